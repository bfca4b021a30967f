package com.selvinex;

/**
 * Path renders drawing objects (types 1 path, 3 ellipse, 5 text/rectangle, 6 dimension,
 * 8 big text) from a Drawing's current attributes, and offers the drawing primitives
 * that Graph uses (graph.path). It owns the NPS (drawing.nps == drawing.path.nps).
 *
 * <p>Choices: the item index equals the stored value; an int argument is the item shown first.
 * <p>Every renderer honours nps.drawIt (false = erase in the drawing background colour)
 * and stops early when nps.getCancelRedraw() is raised.
 * <p>Capture mode (drawing.getCaptureAsDrawingObjects()): each primitive appends an
 * equivalent drawing object (drawing.saveAtt(), set the attributes, drawing.addAttToStorage(),
 * drawing.restoreAtt(...)) instead of painting.
 */
public class Path {

    /** The drawing surface shared with the drawing (drawing.nps). */
    public NPS nps;

    /** The drawing whose current attributes are rendered. */
    Drawing drawing;

    /** Lines are drawn no thinner than this (= drawing.getMinimumLineWidth()). */
    public double minimumLineWidth = 0.003;

    /** The default line width (user units). */
    public static final double DefaultLineWidth = 0.003;

    /** The fill types: a bitmask of 1 horizontal, 2 vertical, 4 up slope, 8 down slope. */
    public static final String[] FillTypes = {"none", "horizontal", "vertical", 
        "horizontal+vertical", "up", "horizontal+up", "vertical+up", "horizontal+vertical+up", 
        "down", "horizontal+down", "vertical+down", "horizontal+vertical+down", 
        "up+down", "horizontal+up+down", "vertical+up+down", "horizontal+vertical+up+down"};

    /** The constructor makes the NPS. */
    public Path(Drawing tDrawing) {
        drawing = tDrawing;
        nps = new NPS();
    }

    /** Clamps a line width to [0, 1e6]; a missing or bad value gives DefaultLineWidth. */
    public static double validateLineWidthDbl(double tValue) {
        return Math2.minMaxDef(0, 1e6, DefaultLineWidth, tValue);
    }

    /** An O2Choice of the 15 font slots (the names of the loaded fonts), dflt selected. */
    public O2Choice fontChoice(int dflt) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** An O2Choice of the font styles for graph text (plain, bold, italic, ...), dflt selected. */
    public O2Choice fontStyleChoice(int dflt) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** The base font name in font slot (e.g. "HELVET"), used for "fs" + name + ".gif". */
    public String getTextFontName(int slot) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** An O2Choice of the arrow head types; item 0 = none. */
    public O2Choice arrowTypeChoice() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** 
     * An O2Choice of the line (dash) types, dflt selected: 0 solid ... 39 disjoint segment
     * pairs; it covers the types ImportDra.newLineType and ImportCGM return.
     */
    public static O2Choice lineTypeChoice(int dflt) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** An O2Choice of the 16 fill types (FillTypes), dflt selected. */
    public static O2Choice fillTypeChoice(int dflt) {
        O2Choice choice = new O2Choice();
        for (int i = 0; i < FillTypes.length; i++) 
            choice.add(FillTypes[i]);
        O2.select(choice, dflt);
        return choice;
    }

    /** An O2Choice of the ellipse label positions (values of drawing.ellipseTextPosition). */
    public static O2Choice ellipseTextPositionChoice() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** An O2Choice of the shape names (none, rectangle, ...); callers select by name. */
    public static O2Choice shapeTypeChoice() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** The name of shape type number i. */
    public static String shapeTypeName(int i) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** The number of shape type name s (0 if unknown). */
    public static int shapeTypeNumber(String s) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** An O2Choice of vertical alignments 0..10 (3 top .. 7 bottom, 6 base, 10 text centre). */
    public static O2Choice shapeVAlignChoice(int dflt) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** An O2Choice of horizontal alignments 0..5 (3 left, 4 centre, 5 right). */
    public static O2Choice shapeHAlignChoice(int dflt) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** An O2Choice of the shape shadow styles (0 = none). */
    public static O2Choice shapeShadowChoice(int dflt) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** An O2Choice of the text positions inside a shape (values of drawing.textPosition). */
    public static O2Choice shapeTextPositionChoice(int dflt) {
        throw new UnsupportedOperationException("unwritten");
    }

    /* ---- object renderers (Drawing.draw calls these after storageToAtt) ---- */

    /** Renders the drawing's current attributes as a path (type 1): line, fill, arrows, markers. */
    public String drawPath() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Renders the current attributes as an ellipse (type 3) with its label. */
    public String drawEllipse() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Renders the current attributes as text in its shape (type 5, and big text type 8). */
    public String drawText() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Renders the current attributes as a dimension (type 6): line, arrows, text. */
    public String drawDimension() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Draws a cross at user point x,y in the current nps colour (Drawing.drawJustPicked). */
    public void drawCross(double x, double y) {
        throw new UnsupportedOperationException("unwritten");
    }

    /* ---- primitives for Graph (user units; "" or error) ---- */

    /** Draws a polyline of n points (x >= 1e295 breaks it). */
    public String drawPolyline(double[] x, double[] y, int n, int color, 
            double lineWidth, int lineType, double dashSize) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Fills a polygon of n points with a solid backgroundColor and/or a hatch fill (-1 = none). */
    public String fillPolygon(double[] x, double[] y, int n, int backgroundColor, 
            int fillColor, int fillType, double fillSize, double fillLinewidth) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Draws one marker (glyph markerType of font slot markerFont) centred at x,y. */
    public String drawMarker(double x, double y, int markerFont, int markerType, 
            double size, int color, int backgroundColor) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** 
     * Draws text (with its tags and entities) at x,y, rotated by angle degrees;
     * hAlign/vAlign as drawing.shapeHAlign/shapeVAlign.
     */
    public String drawText(String text, double x, double y, int font, int fontStyle, 
            double height, double angle, int color, int hAlign, int vAlign) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** 
     * Draws text in a shape, with the look of a type 5 text/rectangle object (graph comments
     * and legends); shapeWidth/shapeHeight/shapeBorder >= 1e295 = automatic.
     */
    public String drawTextShape(String text, double x, double y, int textFont, int textFontStyle, 
            double textHeight, int textColor, int textPosition, int shapeType, int shapeHAlign, 
            int shapeVAlign, double shapeWidth, double shapeHeight, double shapeAngle, 
            int shapeShadow, double shapeBorder, int backgroundColor, int lineColor, int lineType,
            double lineDashsize, double lineWidth) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** The width (user units) that drawText would give text. */
    public double getTextWidth(String text, int font, int fontStyle, double height) {
        throw new UnsupportedOperationException("unwritten");
    }

}
