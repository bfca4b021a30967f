package com.selvinex;

import java.awt.Font;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.FlatteningPathIterator;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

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
 * <p>Fonts: a font slot holds a font file name (e.g. "tmsrmn.fnt"; the vector .fnt files
 * aren't used): text is drawn with the Java font family of its base name (JavaFonts), bold
 * if the name ends with "-b". Markers are drawn as shapes chosen by marker type (MarkerChars),
 * or, if the marker font slot holds a text font, as that character.
 * <p>Text is HTML-like: tags &lt;b&gt; &lt;i&gt; &lt;u&gt; &lt;ov&gt; &lt;strike&gt; &lt;sub&gt; 
 * &lt;sup&gt; &lt;flip&gt; &lt;tt&gt; (and their ends), &lt;small&gt; &lt;big&gt; &lt;br&gt; 
 * &lt;p&gt; &lt;date&gt; &lt;time&gt; &lt;drawingName&gt; &lt;fullDrawingName&gt; 
 * &lt;dimension g&gt; &lt;arcdimension d g&gt; &lt;size=f&gt; &lt;up=f&gt; &lt;rt=f&gt; 
 * &lt;font=NAME&gt;, comments &lt;!-- --&gt;, and entities &amp;name; (Text.ampnameToUnicode);
 * white space collapses to one space. textHeight is the font's size (em).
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

    /** 
     * The line types (dash patterns): '-' is a dash and ' ' a space, each lineDashsize long;
     * '.' is a dot. "" (0) is solid; 39 draws each pair of points as a separate segment.
     * 2 is CGM's dot, 9 dash, 10 dash-dot, 11 dash-dot-dot; ImportDra.newLineType uses 
     * 0, 1, 2, 3, 4, 7, 8, 10, 11, 12, 24 and 25.
     */
    public static final String[] LineTypes = {"", "-- ", ". ", ".  ", "- . ", "-- . ", 
        "--- . ", "- ", "--  ", "---  ", "---  .  ", "---  .  .  ", "----  ", "----  .  ", 
        "-----  ", "------   ", "- . . ", "-- . . ", "--- . . . ", ". . -  ", "-  ", "-   ", 
        "--   ", "---   ", "-- - ", "--- - ", "---- - ", "---- -- ", "------ -- ", "-- -- - ", 
        "--- -- - ", "----  . . ", ".   ", ".    ", "-    ", "--    ", "----    ", 
        "--------  ", "--------  .  ", ""};
    /** The line type that draws separate segments (pairs of points). */
    public static final int DisjointLineType = 39;

    /** The arrow head types; 0 = none. */
    public static final String[] ArrowTypes = {"None", "Lines", "Filled", "Outline", "Bar", 
        "Circle", "Filled Circle"};

    /** The shapes of text objects (shapeType); shown by name. */
    public static final String[] ShapeTypes = {"Rectangle", "Rounded Rectangle", "Ellipse", 
        "Ellipse, 2 wide", "Diamond", "Hexagon", "Octagon", "Triangle Up", "Triangle Down", 
        "Parallelogram"};
    /** How much each shape is wider and taller than the text box it surrounds (automatic size). */
    private static final double[] ShapeFactorX = {1, 1, Math.sqrt(2), 2, 2, 1.5, Math.sqrt(2), 
        3, 3, 1.7};
    private static final double[] ShapeFactorY = {1, 1, Math.sqrt(2), 2 / Math.sqrt(3), 2, 
        1.5, Math.sqrt(2), 3, 3, 1};

    /** 
     * Where the anchor point is on the shape (shapeVAlign): 0..2 the shape's edges and centre;
     * 3..7 the first line of text (CGM's top, cap, half, base, bottom); 8, 9 the last line;
     * 10 the centre.
     */
    public static final String[] ShapeVAligns = {"Shape Top", "Shape Center", "Shape Bottom", 
        "Text Top", "Text Cap", "Text Half", "Text Base", "Text Bottom", "Last Line Base", 
        "Last Line Bottom", "Text Center"};
    /** Where the anchor point is on the shape (shapeHAlign): 0..2 the shape's, 3..5 the text's. */
    public static final String[] ShapeHAligns = {"Shape Left", "Shape Center", "Shape Right", 
        "Left", "Center", "Right"};
    /** The shadows of shapes (shapeShadow). */
    public static final String[] ShapeShadows = {"None", "Lower Right", "Lower Left", 
        "Upper Right", "Upper Left"};
    /** 
     * The positions of text in its shape (textPosition): horizontal = value % 3 (left, center,
     * right; also the lines' justification), vertical = value / 3 (middle, top, bottom).
     */
    public static final String[] TextPositions = {"Left", "Center", "Right", "Top Left", 
        "Top Center", "Top Right", "Bottom Left", "Bottom Center", "Bottom Right"};
    /** The positions of an ellipse's label (ellipseTextPosition). */
    public static final String[] EllipseTextPositions = {"Outside", "Inside", "Center", 
        "Above", "Below"};
    /** The font styles of graph text (bit 1 bold, bit 2 italic). */
    public static final String[] FontStyles = {"Plain", "Bold", "Italic", "Bold Italic"};

    /** Pairs: the base name of a font file and the Java font family that draws it. */
    public static final String[] JavaFonts = {"HELVET", "SansSerif", "TMSRMN", "Serif", 
        "COUR", "Monospaced", "GREEK", "Serif", "ARCH", "SansSerif", "SCRIPT", "Serif", 
        "GOTHIC", "Serif"};

    /** 
     * The marker types of the 16 marker shapes (dot, plus, asterisk, circle, x, triangle up,
     * square, diamond, triangle down, then filled circle, triangle up, square, diamond,
     * triangle down, and circles with the lower / right half filled), as ImportDra and
     * ImportCGM set them; other types use shape (type % 16).
     */
    public static final String MarkerChars = "~47a5!AZ.b\"B[/hg";

    /** Text metrics, as fractions of the font size: top, cap height, descent, line spacing. */
    private static final double Ascent = 0.8, Cap = 0.72, Descent = 0.22, Leading = 1.2;

    /** getTextWidth measures at 1000 pixels with fractional metrics, so widths scale with the height. */
    private static final FontRenderContext FrcFractional = new FontRenderContext(null, false, true);

    /** The values of the &lt;dimension g&gt; and &lt;arcdimension d g&gt; tags while drawing. */
    private double dimensionValue = 1e300, arcDimensionValue = 1e300;

    /** The constructor makes the NPS. */
    public Path(Drawing tDrawing) {
        drawing = tDrawing;
        nps = new NPS();
    }

    /** Clamps a line width to [0, 1e6]; a missing or bad value gives DefaultLineWidth. */
    public static double validateLineWidthDbl(double tValue) {
        return Math2.minMaxDef(0, 1e6, DefaultLineWidth, tValue);
    }

    /** An O2Choice of items (numbered "i) item" if numbered), dflt selected. */
    private static O2Choice choice(String[] items, int dflt, boolean numbered) {
        O2Choice choice = new O2Choice();
        for (int i = 0; i < items.length; i++) 
            choice.add(numbered? i + ") " + items[i] : items[i]);
        O2.select(choice, dflt);
        return choice;
    }

    /** The file name in font slot without its directory and extension (e.g. "tmsrmn"). */
    private String fontFileStem(int slot) {
        String name = drawing.getFont(slot);
        name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        int po = name.lastIndexOf('.');
        return po > 0? name.substring(0, po) : name;
    }

    /** An O2Choice of the 15 font slots (the names of the loaded fonts), dflt selected. */
    public O2Choice fontChoice(int dflt) {
        String[] items = new String[Drawing.NFonts];
        for (int i = 0; i < items.length; i++) 
            items[i] = fontFileStem(i);
        return choice(items, dflt, true);
    }

    /** An O2Choice of the font styles for graph text (plain, bold, italic, ...), dflt selected. */
    public O2Choice fontStyleChoice(int dflt) {return choice(FontStyles, dflt, false);}

    /** The base font name in font slot (e.g. "HELVET"), used for "fs" + name + ".gif". */
    public String getTextFontName(int slot) {
        return ImportDra.getBaseFontName(fontFileStem(slot));
    }

    /** The Java family of a base font name (JavaFonts), or null if it isn't a text font. */
    private static String javaFamily(String baseName) {
        for (int i = 0; i < JavaFonts.length; i += 2)
            if (JavaFonts[i].equalsIgnoreCase(baseName)) 
                return JavaFonts[i + 1];
        return null;
    }

    /** An O2Choice of the arrow head types; item 0 = none. */
    public O2Choice arrowTypeChoice() {return choice(ArrowTypes, 0, true);}

    /** 
     * An O2Choice of the line (dash) types, dflt selected: 0 solid ... 39 disjoint segment
     * pairs; it covers the types ImportDra.newLineType and ImportCGM return.
     */
    public static O2Choice lineTypeChoice(int dflt) {
        String[] items = new String[LineTypes.length];
        for (int i = 0; i < items.length; i++) {
            String s = LineTypes[i];
            while (s.length() > 0 && s.length() < 12) s += LineTypes[i];
            items[i] = i == 0? "solid" : i == DisjointLineType? "disjoint segments" : s;
        }
        return choice(items, dflt, true);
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
    public static O2Choice ellipseTextPositionChoice() {return choice(EllipseTextPositions, 0, false);}

    /** An O2Choice of the shape names (none, rectangle, ...); callers select by name. */
    public static O2Choice shapeTypeChoice() {return choice(ShapeTypes, 0, false);}

    /** The name of shape type number i. */
    public static String shapeTypeName(int i) {
        return ShapeTypes[i >= 0 && i < ShapeTypes.length? i : 0];
    }

    /** The number of shape type name s (0 if unknown). */
    public static int shapeTypeNumber(String s) {
        for (int i = 0; i < ShapeTypes.length; i++)
            if (ShapeTypes[i].equalsIgnoreCase(s == null? "" : s.trim())) 
                return i;
        return 0;
    }

    /** An O2Choice of vertical alignments 0..10 (3 top .. 7 bottom, 6 base, 10 text centre). */
    public static O2Choice shapeVAlignChoice(int dflt) {return choice(ShapeVAligns, dflt, false);}

    /** An O2Choice of horizontal alignments 0..5 (3 left, 4 centre, 5 right). */
    public static O2Choice shapeHAlignChoice(int dflt) {return choice(ShapeHAligns, dflt, false);}

    /** An O2Choice of the shape shadow styles (0 = none). */
    public static O2Choice shapeShadowChoice(int dflt) {return choice(ShapeShadows, dflt, false);}

    /** An O2Choice of the text positions inside a shape (values of drawing.textPosition). */
    public static O2Choice shapeTextPositionChoice(int dflt) {return choice(TextPositions, dflt, false);}

    /* ---- geometry helpers (pixel space) ---- */

    /** Pixels per user unit. */
    private double ppu() {return nps.getPixelsPerUnit();}

    /** True for a subpath break (or a missing point). */
    private static boolean isBreak(double x, double y) {return x >= 1e295 || y >= 1e295;}

    /** The x (even) and y (odd) values of drawing.points as arrays {x[], y[]}. */
    private double[][] drawingPoints() {
        int n = drawing.points.getSize() / 2;
        double[][] xy = new double[2][n];
        for (int i = 0; i < n; i++) {
            xy[0][i] = drawing.points.ar[2 * i];
            xy[1][i] = drawing.points.ar[2 * i + 1];
        }
        return xy;
    }

    /**
     * The pixel-space curves of the subpaths of n user points (breaks split them): pathType
     * 0 straight lines, 1 a spline through the points (closed if the first point is the last),
     * 2 cubic Bezier curves (end, control, control, end, ...; left-over points are joined by lines).
     */
    private ArrayList<Path2D.Double> subpaths(double[] x, double[] y, int n, int pathType) {
        ArrayList<Path2D.Double> list = new ArrayList<Path2D.Double>();
        int i = 0;
        while (i < n) {
            while (i < n && isBreak(x[i], y[i])) i++;
            int first = i;
            while (i < n && !isBreak(x[i], y[i])) i++;
            int m = i - first;
            if (m == 0) break;
            double[] px = new double[m], py = new double[m];
            for (int j = 0; j < m; j++) {
                px[j] = nps.pointToPixelXDbl(x[first + j]);
                py[j] = nps.pointToPixelYDbl(y[first + j]);
            }
            Path2D.Double p = new Path2D.Double();
            p.moveTo(px[0], py[0]);
            if (pathType == 1 && m > 2) {
                boolean closed = m > 3 && px[0] == px[m - 1] && py[0] == py[m - 1];
                for (int j = 0; j < m - 1; j++) {
                    int j0 = j > 0? j - 1 : closed? m - 2 : 0;
                    int j3 = j + 2 < m? j + 2 : closed? 1 : m - 1;
                    p.curveTo(px[j] + (px[j + 1] - px[j0]) / 6, py[j] + (py[j + 1] - py[j0]) / 6,
                        px[j + 1] - (px[j3] - px[j]) / 6, py[j + 1] - (py[j3] - py[j]) / 6,
                        px[j + 1], py[j + 1]);
                }
            } else {
                int j = 1;
                if (pathType == 2) 
                    for (; j + 2 < m; j += 3)
                        p.curveTo(px[j], py[j], px[j + 1], py[j + 1], px[j + 2], py[j + 2]);
                for (; j < m; j++) 
                    p.lineTo(px[j], py[j]);
            }
            list.add(p);
        }
        return list;
    }

    /** All subpaths as one shape: open (for lines) or closed, even-odd (for fills). */
    private static Path2D.Double join(ArrayList<Path2D.Double> subs, boolean closed) {
        Path2D.Double p = new Path2D.Double(Path2D.WIND_EVEN_ODD);
        for (Path2D.Double s : subs) {
            p.append(s, false);
            if (closed) p.closePath();
        }
        return p;
    }

    /** The pixel segments between points 0-1, 2-3, ... (line type 39). */
    private Path2D.Double disjoint(double[] x, double[] y, int n) {
        Path2D.Double p = new Path2D.Double();
        for (int i = 0; i + 1 < n; i += 2) {
            if (isBreak(x[i], y[i]) || isBreak(x[i + 1], y[i + 1])) continue;
            p.moveTo(nps.pointToPixelXDbl(x[i]), nps.pointToPixelYDbl(y[i]));
            p.lineTo(nps.pointToPixelXDbl(x[i + 1]), nps.pointToPixelYDbl(y[i + 1]));
        }
        return p;
    }

    /**
     * The dash pattern (pixels) of a line type, unitPx the size of one '-' or ' ';
     * null for solid (0) and disjoint (39) lines.
     */
    static float[] dashPattern(int lineType, double unitPx, double widthPx) {
        String s = lineType > 0 && lineType < LineTypes.length? LineTypes[lineType] : "";
        if (s.length() == 0) return null;
        unitPx = Math.max(1, unitPx);
        ArrayList<Float> list = new ArrayList<Float>();
        int i = 0;
        while (i < s.length()) {
            char ch = s.charAt(i);
            int j = i;
            while (j < s.length() && s.charAt(j) == ch) j++;
            list.add((float)(ch == '.'? Math.max(1, widthPx) : (j - i) * unitPx));
            i = ch == '.'? i + 1 : j;
        }
        float[] dash = new float[list.size()];
        for (i = 0; i < dash.length; i++) dash[i] = list.get(i);
        return dash;
    }

    /** The pixel width of a user line width (not less than minimumLineWidth). */
    private double widthPx(double lineWidth) {
        return Math.max(minimumLineWidth, lineWidth) * ppu();
    }

    /** Strokes s (pixels) in color (-1 = not drawn) with a line width, type and dash size. */
    private void strokeLine(Shape s, int color, double lineWidth, int lineType, double dashSize) {
        if (color < 0) return;
        double w = widthPx(lineWidth);
        nps.setColor(nps.drawColorAs(color));
        nps.draw(s, w, dashPattern(lineType, dashSize * ppu(), w), null);
    }

    /** 
     * Fills a pixel-space area with a solid background colour and/or a hatch (-1 = none): 
     * lines fillSize apart, fillLinewidth wide, in the fillType directions, anchored to the
     * drawing's lower left corner.
     */
    private void fillArea(Shape area, int backgroundColor, int fillColor, int fillType, 
            double fillSize, double fillLinewidth) {
        if (backgroundColor >= 0) {
            nps.setColor(nps.drawColorAs(backgroundColor));
            nps.fill(area, null);
        }
        if (fillColor < 0 || (fillType & 15) == 0 || !(fillSize > 0)) return;
        double s = Math.max(2, fillSize * ppu());
        Rectangle2D r = area.getBounds2D();
        if (nps.getTo() == NPS.ToImage) 
            r = r.createIntersection(new Rectangle2D.Double(-2, -2, 
                nps.getImageWidth() + 4, nps.getImageHeight() + 4));
        if (r.isEmpty()) return;
        double ox = nps.pointToPixelXDbl(nps.getXMinBound()), oy = nps.pointToPixelYDbl(nps.getYMinBound());
        Path2D.Double hatch = new Path2D.Double();
        if ((fillType & 1) != 0)
            for (double y = oy + Math.ceil((r.getMinY() - oy) / s) * s; y <= r.getMaxY(); y += s) {
                hatch.moveTo(r.getMinX(), y);  hatch.lineTo(r.getMaxX(), y);}
        if ((fillType & 2) != 0)
            for (double x = ox + Math.ceil((r.getMinX() - ox) / s) * s; x <= r.getMaxX(); x += s) {
                hatch.moveTo(x, r.getMinY());  hatch.lineTo(x, r.getMaxY());}
        double sd = s * Math.sqrt(2);
        if ((fillType & 4) != 0) //up slope: x + y = c
            for (double c = ox + oy + Math.ceil((r.getMinX() + r.getMinY() - ox - oy) / sd) * sd; 
                    c <= r.getMaxX() + r.getMaxY(); c += sd) {
                hatch.moveTo(c - r.getMinY(), r.getMinY());  hatch.lineTo(c - r.getMaxY(), r.getMaxY());}
        if ((fillType & 8) != 0) //down slope: y - x = c
            for (double c = oy - ox + Math.ceil((r.getMinY() - r.getMaxX() - oy + ox) / sd) * sd; 
                    c <= r.getMaxY() - r.getMinX(); c += sd) {
                hatch.moveTo(r.getMinX(), r.getMinX() + c);  hatch.lineTo(r.getMaxX(), r.getMaxX() + c);}
        nps.setColor(nps.drawColorAs(fillColor));
        nps.draw(hatch, widthPx(fillLinewidth), null, area);
    }

    /** 
     * The end of a pixel-space curve: {tipX, tipY, dirX, dirY} (dir points into the tip), 
     * or null if the curve has no length.
     */
    private static double[] curveEnd(Shape s, boolean atStart) {
        ArrayList<double[]> pts = new ArrayList<double[]>();
        double[] c = new double[6];
        for (PathIterator it = new FlatteningPathIterator(s.getPathIterator(null), 0.25); 
                !it.isDone(); it.next()) {
            it.currentSegment(c);
            pts.add(new double[]{c[0], c[1]});
        }
        int n = pts.size();
        if (n < 2) return null;
        double[] tip = pts.get(atStart? 0 : n - 1);
        for (int i = 1; i < n; i++) {
            double[] from = pts.get(atStart? i : n - 1 - i);
            double dx = tip[0] - from[0], dy = tip[1] - from[1];
            if (dx * dx + dy * dy > 1e-6) 
                return new double[]{tip[0], tip[1], dx, dy};
        }
        return null;
    }

    /** 
     * Draws an arrow head (ArrowTypes) with its tip at tx,ty pointing along dx,dy (pixels),
     * headPx long, angle degrees to each side.
     */
    private void drawArrow(int type, double tx, double ty, double dx, double dy, double headPx,
            int angle, int color, double lineWidth) {
        double len = Math.hypot(dx, dy);
        if (type <= 0 || type >= ArrowTypes.length || color < 0 || len == 0) return;
        double ux = dx / len, uy = dy / len, a = Math.toRadians(angle);
        double cos = Math.cos(a), sin = Math.sin(a);
        double b1x = tx - headPx * (ux * cos - uy * sin), b1y = ty - headPx * (uy * cos + ux * sin);
        double b2x = tx - headPx * (ux * cos + uy * sin), b2y = ty - headPx * (uy * cos - ux * sin);
        double w = widthPx(lineWidth);
        Path2D.Double p = new Path2D.Double();
        nps.setColor(nps.drawColorAs(color));
        if (type == 1 || type == 2 || type == 3) {
            p.moveTo(b1x, b1y);  p.lineTo(tx, ty);  p.lineTo(b2x, b2y);
            if (type == 1) {
                nps.draw(p, w, null, null);
                return;
            }
            p.closePath();
            if (type == 2) nps.fill(p, null);
            nps.draw(p, w, null, null);
        } else if (type == 4) {
            double half = headPx * sin;
            p.moveTo(tx - uy * half, ty + ux * half);  p.lineTo(tx + uy * half, ty - ux * half);
            nps.draw(p, w, null, null);
        } else {
            Ellipse2D.Double e = new Ellipse2D.Double(tx - ux * headPx / 2 - headPx / 2, 
                ty - uy * headPx / 2 - headPx / 2, headPx, headPx);
            if (type == 6) nps.fill(e, null);
            nps.draw(e, w, null, null);
        }
    }

    /** Draws the drawing's start and finish arrows on the ends of a pixel-space curve. */
    private void drawArrows(Shape curve, int color, double lineWidth) {
        Drawing d = drawing;
        for (int end = 0; end < 2; end++) {
            int type = end == 0? d.arrowTypeStart : d.arrowTypeFinish;
            double[] e = type > 0? curveEnd(curve, end == 0) : null;
            if (e != null)
                drawArrow(type, e[0], e[1], e[2], e[3], d.arrowHeadsize * ppu(), d.arrowAngle, 
                    color, lineWidth);
        }
    }

    /* ---- markers ---- */

    /** The unit marker shape i (0..15, see MarkerChars) centred on 0,0, 1 tall. */
    private static Shape markerShape(int i) {
        Path2D.Double p = new Path2D.Double();
        int s = i >= 10 && i <= 13? i - 5 : i; //the filled shapes are drawn like the hollow ones
        double r = 0.5, h = 0.45;
        if (s == 0) return new Ellipse2D.Double(-0.1, -0.1, 0.2, 0.2);
        if (s == 1) {p.moveTo(-r, 0); p.lineTo(r, 0); p.moveTo(0, -r); p.lineTo(0, r);}
        else if (s == 2) {
            for (int k = 0; k < 4; k++) {
                double a = k * Math.PI / 4;
                p.moveTo(-r * Math.cos(a), -r * Math.sin(a));  p.lineTo(r * Math.cos(a), r * Math.sin(a));}
        } else if (s == 4) {p.moveTo(-h, -h); p.lineTo(h, h); p.moveTo(-h, h); p.lineTo(h, -h);}
        else if (s == 5) {p.moveTo(0, -r); p.lineTo(r, r * 0.7); p.lineTo(-r, r * 0.7); p.closePath();}
        else if (s == 6) {p.moveTo(-h, -h); p.lineTo(h, -h); p.lineTo(h, h); p.lineTo(-h, h); p.closePath();}
        else if (s == 7) {p.moveTo(0, -r); p.lineTo(r, 0); p.lineTo(0, r); p.lineTo(-r, 0); p.closePath();}
        else if (s == 8) {p.moveTo(0, r); p.lineTo(r, -r * 0.7); p.lineTo(-r, -r * 0.7); p.closePath();}
        else return new Ellipse2D.Double(-h, -h, 2 * h, 2 * h); //3, 9, 14, 15
        return p;
    }

    /** Draws a marker centred at pixel x,y, sizePx tall (see drawMarker). */
    private void lowDrawMarker(double x, double y, int markerFont, int markerType, 
            double sizePx, int color, int backgroundColor) {
        if (color < 0 || sizePx <= 0) return;
        String family = javaFamily(getTextFontName(markerFont));
        if (family != null) { //a text font: the character itself
            String s = String.valueOf((char)markerType);
            Font f = new Font(family, Font.PLAIN, 1).deriveFont((float)sizePx);
            Rectangle2D b = f.createGlyphVector(nps.getFontRenderContext(), s).getVisualBounds();
            nps.setColor(nps.drawColorAs(color));
            nps.drawString(s, f, AffineTransform.getTranslateInstance(
                x - b.getCenterX(), y - b.getCenterY()));
            return;
        }
        int i = MarkerChars.indexOf((char)markerType);
        if (i < 0) i = Math.abs(markerType) % 16;
        AffineTransform at = new AffineTransform(sizePx, 0, 0, sizePx, x, y);
        Shape s = at.createTransformedShape(markerShape(i));
        boolean filled = i == 0 || (i >= 9 && i <= 13);
        if (!filled && backgroundColor >= 0 && i != 1 && i != 2 && i != 4) {
            nps.setColor(nps.drawColorAs(backgroundColor));
            nps.fill(s, null);
        }
        nps.setColor(nps.drawColorAs(color));
        if (filled) 
            nps.fill(s, null);
        else if (i >= 14) //half filled circles
            nps.fill(s, new Rectangle2D.Double(i == 15? x : x - sizePx, i == 14? y : y - sizePx, 
                sizePx * (i == 15? 1 : 2), sizePx * (i == 14? 1 : 2)));
        nps.draw(s, Math.max(1, sizePx / (drawing.getDrawBoldMarkers()? 5 : 10)), null, null);
    }

    /* ---- text ---- */

    /** A run of characters in one style, placed on a line (pixels), or a space or a break. */
    private static class Piece {
        static final int Text = 0, Space = 1, Break = 2, Shift = 3;
        int kind;
        String s = "";
        Font font;
        double x, up, width, size;
        boolean underline, overline, strike, flip;
    }

    /** A laid-out line: its pieces, width, size and baseline (below the first baseline). */
    private static class Line {
        final ArrayList<Piece> pieces = new ArrayList<Piece>();
        double width, size, baseline;
    }

    /** The state of the text style while tags are parsed. */
    private static class Style implements Cloneable {
        String family;
        int javaStyle;
        double size, up;
        boolean underline, overline, strike, flip, tt;

        Style copy() {
            try {return (Style)clone();} catch (CloneNotSupportedException e) {return this;}
        }
    }

    /** Text laid out in lines (pixels; y grows down from the first baseline). */
    private class TextBlock {
        final ArrayList<Line> lines = new ArrayList<Line>();
        /** The widest line, and the top of the first and bottom of the last line. */
        double width, top, bottom;
        private final ArrayList<Piece> atoms = new ArrayList<Piece>();
        private final ArrayList<Style> stack = new ArrayList<Style>();
        private final StringBuilder sb = new StringBuilder();
        private final FontRenderContext frc;
        private final double base;
        private Style st = new Style();

        /** Lays text out in font slot (fontStyle: 1 bold, 2 italic), sizePx, wrapped at wrapPx (if > 0). */
        TextBlock(String text, int fontSlot, int fontStyle, double sizePx, double wrapPx, 
                FontRenderContext frc) {
            this.frc = frc;
            base = sizePx;
            String family = javaFamily(getTextFontName(fontSlot));
            st.family = family == null? "SansSerif" : family;
            st.javaStyle = ((fontStyle & 1) != 0 || fontFileStem(fontSlot).toUpperCase().endsWith("-B")? 
                Font.BOLD : 0) | ((fontStyle & 2) != 0? Font.ITALIC : 0);
            st.size = sizePx;
            parse(text);
            fill(wrapPx);
        }

        /** Splits text into atoms (pieces, spaces, breaks), applying the tags and entities. */
        private void parse(String text) {
            int len = text.length(), i = 0;
            while (i < len) {
                char ch = text.charAt(i);
                if (ch == '<' && text.startsWith("<!--", i)) {
                    int e = text.indexOf("-->", i + 4);
                    flush();
                    i = e < 0? len : e + 3;
                    continue;
                } else if (ch == '<' && text.indexOf('>', i) > i) {
                    int e = text.indexOf('>', i);
                    flush();
                    tag(text.substring(i + 1, e).trim());
                    i = e + 1;
                    continue;
                } else if (ch == '&' && text.indexOf(';', i) > i + 1 && text.indexOf(';', i) < i + 24) {
                    int e = text.indexOf(';', i);
                    String name = text.substring(i + 1, e), u = Text.ampnameToUnicode(name);
                    if (u == null && name.startsWith("#")) {
                        int code = String2.toInt(name.substring(1));
                        u = code > 0 && code < 0xffff? String.valueOf((char)code) : null;
                    }
                    if (u != null) {
                        sb.append(u);
                        i = e + 1;
                        continue;
                    }
                } else if (ch <= ' ') {
                    flush();
                    Piece last = atoms.isEmpty()? null : atoms.get(atoms.size() - 1);
                    if (last != null && last.kind != Piece.Space && last.kind != Piece.Break)
                        add(Piece.Space, " ");
                    i++;
                    continue;
                }
                sb.append(ch);
                i++;
            }
            flush();
        }

        /** Adds an atom of kind with the current style. */
        private Piece add(int kind, String s) {
            Piece p = new Piece();
            p.kind = kind;
            p.s = s;
            p.size = st.size;
            p.up = st.up;
            p.font = new Font(st.tt? "Monospaced" : st.family, st.javaStyle, 1).deriveFont((float)st.size);
            p.width = kind == Piece.Break? 0 : p.font.getStringBounds(s, frc).getWidth();
            p.underline = st.underline;
            p.overline = st.overline;
            p.strike = st.strike;
            p.flip = st.flip;
            atoms.add(p);
            return p;
        }

        /** Adds the characters collected so far as a piece. */
        private void flush() {
            if (sb.length() > 0) add(Piece.Text, sb.toString());
            sb.setLength(0);
        }

        /** Applies a tag (its text between '&lt;' and '&gt;'). */
        private void tag(String tag) {
            String t = tag.toLowerCase();
            int eq = t.indexOf('=');
            double v = eq > 0? String2.toDouble(t.substring(eq + 1)) : 0;
            String[] words = t.split("\\s+");
            if      (t.equals("b"))       st.javaStyle |= Font.BOLD;
            else if (t.equals("/b"))      st.javaStyle &= ~Font.BOLD;
            else if (t.equals("i"))       st.javaStyle |= Font.ITALIC;
            else if (t.equals("/i"))      st.javaStyle &= ~Font.ITALIC;
            else if (t.equals("u") || t.equals("/u"))           st.underline = t.equals("u");
            else if (t.equals("ov") || t.equals("/ov"))         st.overline = t.equals("ov");
            else if (t.equals("strike") || t.equals("/strike")) st.strike = t.equals("strike");
            else if (t.equals("flip") || t.equals("/flip"))     st.flip = t.equals("flip");
            else if (t.equals("tt") || t.equals("/tt"))         st.tt = t.equals("tt");
            else if (t.equals("small"))   st.size *= 0.8;
            else if (t.equals("/small"))  st.size /= 0.8;
            else if (t.equals("big"))     st.size *= 1.25;
            else if (t.equals("/big"))    st.size /= 1.25;
            else if (t.equals("sub") || t.equals("sup")) {
                stack.add(st.copy());
                st.up += (t.equals("sup")? 0.4 : -0.25) * st.size;
                st.size *= 0.7;
            } else if (t.equals("/sub") || t.equals("/sup")) {
                if (!stack.isEmpty()) st = stack.remove(stack.size() - 1);
            } else if (t.equals("br"))    add(Piece.Break, "");
            else if (t.equals("p")) {
                if (!atoms.isEmpty() && atoms.get(atoms.size() - 1).kind != Piece.Break) 
                    add(Piece.Break, "");
                add(Piece.Break, "");
            } else if (t.startsWith("size=") && v < 1e295 && v > 0) st.size *= v;
            else if (t.startsWith("up=") && v < 1e295)  st.up += v * base;
            else if (t.startsWith("rt=") && v < 1e295)  add(Piece.Shift, "").width = v * base;
            else if (t.startsWith("font=")) {
                String family = javaFamily(ImportDra.getBaseFontName(tag.substring(eq + 1).trim()));
                if (family != null) st.family = family;
            } else if (t.equals("date"))  sb.append(DateFormat.getDateInstance().format(new Date()));
            else if (t.equals("time"))    sb.append(DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date()));
            else if (t.equals("drawingname"))     sb.append(drawing.getFileName());
            else if (t.equals("fulldrawingname")) sb.append(drawing.getFileDirectory() + drawing.getFileName());
            else if (words[0].equals("dimension") && dimensionValue < 1e295) 
                sb.append(String2.gen(dimensionValue, words.length > 1? String2.toInt(words[1]) : 4, 0));
            else if (words[0].equals("arcdimension") && arcDimensionValue < 1e295) {
                boolean degrees = words.length < 2 || String2.toInt(words[1]) != 0;
                sb.append(String2.gen(degrees? arcDimensionValue : Math.toRadians(arcDimensionValue), 
                    words.length > 2? String2.toInt(words[2]) : 4, 0) + (degrees? "\u00b0" : ""));
            }
            flush();
        }

        /** Fills the lines with the atoms, wrapping words at wrapPx (if > 0). */
        private void fill(double wrapPx) {
            Line line = newLine();
            int i = 0, n = atoms.size();
            while (i < n) {
                Piece a = atoms.get(i);
                if (a.kind == Piece.Break) {
                    line = newLine();
                    i++;
                } else if (a.kind == Piece.Space) {
                    if (!line.pieces.isEmpty()) place(line, a);
                    i++;
                } else {
                    int j = i;
                    double w = 0;
                    while (j < n && (atoms.get(j).kind == Piece.Text || atoms.get(j).kind == Piece.Shift)) 
                        w += atoms.get(j++).width;
                    if (wrapPx > 0 && !line.pieces.isEmpty() && trimmedWidth(line) + w > wrapPx) {
                        trim(line);
                        line = newLine();
                    }
                    for (; i < j; i++) place(line, atoms.get(i));
                }
            }
            double baseline = 0;
            for (int k = 0; k < lines.size(); k++) {
                Line l = lines.get(k);
                trim(l);
                for (Piece p : l.pieces) 
                    if (p.kind == Piece.Text) l.size = Math.max(l.size, p.size);
                if (l.size == 0) l.size = base;
                if (k > 0) baseline += Leading * l.size;
                l.baseline = baseline;
                width = Math.max(width, l.width);
            }
            top = -Ascent * lines.get(0).size;
            bottom = baseline + Descent * lines.get(lines.size() - 1).size;
        }

        private Line newLine() {
            Line l = new Line();
            lines.add(l);
            return l;
        }

        private void place(Line line, Piece p) {
            p.x = line.width;
            line.width += p.width;
            line.pieces.add(p);
        }

        private double trimmedWidth(Line line) {
            Piece last = line.pieces.isEmpty()? null : line.pieces.get(line.pieces.size() - 1);
            return line.width - (last != null && last.kind == Piece.Space? last.width : 0);
        }

        /** Drops the trailing space of a line. */
        private void trim(Line line) {
            line.width = trimmedWidth(line);
            if (!line.pieces.isEmpty() && line.pieces.get(line.pieces.size() - 1).kind == Piece.Space)
                line.pieces.remove(line.pieces.size() - 1);
        }

        /** 
         * Draws the text in color: at maps block coordinates to pixels; the block's left edge
         * is at blockX; each line is justified by hJust (0 left, 1 centre, 2 right).
         */
        void draw(AffineTransform at, double blockX, int hJust, int color) {
            nps.setColor(nps.drawColorAs(color));
            for (Line l : lines) {
                double lx = blockX + (width - l.width) * hJust / 2;
                for (Piece p : l.pieces) {
                    if (p.kind != Piece.Text) continue;
                    AffineTransform t = new AffineTransform(at);
                    t.translate(lx + p.x, l.baseline - p.up);
                    AffineTransform tf = new AffineTransform(t);
                    if (p.flip) { //upside down, in the same band
                        tf.scale(1, -1);
                        tf.translate(0, Cap * p.size);
                    }
                    nps.drawString(p.s, p.font, tf);
                    double th = Math.max(nps.getTo() == NPS.ToImage? 1 : 20, 0.06 * p.size);
                    if (p.underline) decorate(t, p, 0.1 * p.size, th);
                    if (p.overline)  decorate(t, p, -Ascent * p.size - th, th);
                    if (p.strike)    decorate(t, p, -0.3 * p.size, th);
                }
            }
        }

        private void decorate(AffineTransform t, Piece p, double y, double th) {
            nps.fill(t.createTransformedShape(new Rectangle2D.Double(0, y, p.width, th)), null);
        }
    }

    /** The outline of shape type in the box [0,w]x[0,h]. */
    private static Shape shapeOutline(int type, double w, double h) {
        if (type == 1) return new RoundRectangle2D.Double(0, 0, w, h, 0.4 * Math.min(w, h), 0.4 * Math.min(w, h));
        if (type == 2 || type == 3) return new Ellipse2D.Double(0, 0, w, h);
        double[] p = type == 4? new double[]{0.5, 0, 1, 0.5, 0.5, 1, 0, 0.5} :
            type == 5? new double[]{0.25, 0, 0.75, 0, 1, 0.5, 0.75, 1, 0.25, 1, 0, 0.5} :
            type == 6? new double[]{0.29, 0, 0.71, 0, 1, 0.29, 1, 0.71, 0.71, 1, 0.29, 1, 0, 0.71, 0, 0.29} :
            type == 7? new double[]{0.5, 0, 1, 1, 0, 1} :
            type == 8? new double[]{0, 0, 1, 0, 0.5, 1} :
            type == 9? new double[]{0.2, 0, 1, 0, 0.8, 1, 0, 1} : 
            new double[]{0, 0, 1, 0, 1, 1, 0, 1};
        Path2D.Double s = new Path2D.Double();
        s.moveTo(p[0] * w, p[1] * h);
        for (int i = 2; i < p.length; i += 2) 
            s.lineTo(p[i] * w, p[i + 1] * h);
        s.closePath();
        return s;
    }

    /** 
     * Draws text in its shape (see drawTextShape; here without capture): the shape's size, 
     * alignment on the anchor x,y, angle, shadow, outline and the text.
     */
    private String lowDrawTextShape(String text, double x, double y, int textFont, 
            int textFontStyle, double textHeight, int textColor, int textPosition, int shapeType, 
            int shapeHAlign, int shapeVAlign, double shapeWidth, double shapeHeight, 
            double shapeAngle, int shapeShadow, double shapeBorder, int backgroundColor, 
            int lineColor, int lineType, double lineDashsize, double lineWidth) {
        if (nps.getCancelRedraw() || isBreak(x, y)) return "";
        double ppu = ppu(), size = textHeight * ppu;
        double gap = (shapeBorder < 1e295? shapeBorder : 1) * size / 2;
        TextBlock b = new TextBlock(text, textFont, textFontStyle, size, 
            shapeWidth < 1e295? shapeWidth * ppu - 2 * gap : 0, nps.getFontRenderContext());
        int type = shapeType >= 0 && shapeType < ShapeTypes.length? shapeType : 0;
        double bh = b.bottom - b.top;
        double sw = Math.max((b.width + 2 * gap) * ShapeFactorX[type], shapeWidth < 1e295? shapeWidth * ppu : 0);
        double sh = Math.max((bh + 2 * gap) * ShapeFactorY[type], shapeHeight < 1e295? shapeHeight * ppu : 0);
        double innerW = sw / ShapeFactorX[type] - 2 * gap, innerH = sh / ShapeFactorY[type] - 2 * gap;
        int hPos = Math2.minMaxDef(0, 8, 0, textPosition) % 3, vPos = Math2.minMaxDef(0, 8, 0, textPosition) / 3;
        double bx = (sw - innerW) / 2 + (innerW - b.width) * hPos / 2;
        double by = (sh - innerH) / 2 + (innerH - bh) * (vPos == 0? 0.5 : vPos == 1? 0 : 1) - b.top;
        Line first = b.lines.get(0), last = b.lines.get(b.lines.size() - 1);
        double ax = shapeHAlign == 0? 0 : shapeHAlign == 2? sw : shapeHAlign == 3? bx : 
            shapeHAlign == 4? bx + b.width / 2 : shapeHAlign == 5? bx + b.width : sw / 2;
        double ay = shapeVAlign == 0? 0 : shapeVAlign == 2? sh : shapeVAlign == 3? by + b.top :
            shapeVAlign == 4? by - Cap * first.size : shapeVAlign == 5? by - Cap / 2 * first.size : 
            shapeVAlign == 6? by : shapeVAlign == 7? by + Descent * first.size : 
            shapeVAlign == 8? by + last.baseline : shapeVAlign == 9? by + b.bottom : 
            shapeVAlign == 10? by + (b.top + b.bottom) / 2 : sh / 2;
        AffineTransform at = AffineTransform.getTranslateInstance(
            nps.pointToPixelXDbl(x), nps.pointToPixelYDbl(y));
        at.rotate(-Math.toRadians(shapeAngle < 1e295? shapeAngle : 0));
        at.translate(-ax, -ay);
        Shape outline = shapeOutline(type, sw, sh);
        if (shapeShadow > 0 && shapeShadow < ShapeShadows.length && 
                (backgroundColor >= 0 || lineColor >= 0)) {
            double o = 0.08 * Math.min(sw, sh);
            AffineTransform st = new AffineTransform(at);
            st.translate(shapeShadow % 2 == 1? o : -o, shapeShadow <= 2? o : -o);
            nps.setColor(nps.drawColorAs(0x808080));
            nps.fill(st.createTransformedShape(outline), null);
        }
        outline = at.createTransformedShape(outline);
        fillArea(outline, backgroundColor, -1, 0, 0, 0);
        strokeLine(outline, lineColor, lineWidth, lineType, lineDashsize);
        if (textColor >= 0) {
            at.translate(0, by);
            b.draw(at, bx, hPos, textColor);
        }
        return "";
    }

    /* ---- object renderers (Drawing.draw calls these after storageToAtt) ---- */

    /** Renders the drawing's current attributes as a path (type 1): line, fill, arrows, markers. */
    public String drawPath() {
        if (nps.getCancelRedraw()) return "";
        Drawing d = drawing;
        double[][] xy = drawingPoints();
        int n = xy[0].length;
        ArrayList<Path2D.Double> subs = subpaths(xy[0], xy[1], n, d.pathType);
        fillArea(join(subs, true), d.backgroundColor, d.fillColor, d.fillType, d.fillSize, 
            d.fillLinewidth);
        Path2D.Double line = join(subs, false);
        strokeLine(d.lineType == DisjointLineType? disjoint(xy[0], xy[1], n) : line, 
            d.lineColor, d.lineWidth, d.lineType, d.lineDashsize);
        if (d.lineColor >= 0 && !subs.isEmpty()) {
            drawArrows(line, d.lineColor, d.lineWidth);
        }
        if (d.markerColor >= 0) {
            double sizePx = d.markerSize * ppu();
            for (int i = 0; i < n; i++) {
                if (nps.getCancelRedraw()) return "";
                if (!isBreak(xy[0][i], xy[1][i]))
                    lowDrawMarker(nps.pointToPixelXDbl(xy[0][i]), nps.pointToPixelYDbl(xy[1][i]),
                        d.markerFont, d.markerType, sizePx, d.markerColor, d.markerBackgroundColor);
            }
        }
        return "";
    }

    /** 
     * The user point at ellipse angle t (degrees) and radius r of the current ellipse: 
     * x radius r * ellipseWidth, the y axis skewed by ellipseSkew, all rotated by ellipseAngle.
     */
    private double[] ellipsePoint(double t, double r) {
        Drawing d = drawing;
        double tr = Math.toRadians(t), skew = Math.toRadians(d.ellipseSkew), 
            a = Math.toRadians(d.ellipseAngle);
        double lx = r * d.ellipseWidth * Math.cos(tr) + r * Math.sin(tr) * Math.sin(skew);
        double ly = r * Math.sin(tr) * Math.cos(skew);
        return new double[]{d.points.get(0) + lx * Math.cos(a) - ly * Math.sin(a), 
                            d.points.get(1) + lx * Math.sin(a) + ly * Math.cos(a)};
    }

    /** 
     * Adds the current ellipse's curve at radius r from angle t0 to t1 (degrees) to p: its 
     * corners are at the multiples of 360 / ellipseNSides between them.
     */
    private void ellipseCurve(Path2D.Double p, double t0, double t1, double r, boolean moveTo) {
        double step = 360.0 / Math.max(3, drawing.ellipseNSides);
        int dir = t1 >= t0? 1 : -1;
        ArrayList<Double> ts = new ArrayList<Double>();
        ts.add(t0);
        double k = dir > 0? Math.floor(t0 / step + 1e-9) + 1 : Math.ceil(t0 / step - 1e-9) - 1;
        for (; dir * (k * step - t1) < -1e-9; k += dir) 
            ts.add(k * step);
        ts.add(t1);
        for (int i = 0; i < ts.size(); i++) {
            double[] u = ellipsePoint(ts.get(i), r);
            double px = nps.pointToPixelXDbl(u[0]), py = nps.pointToPixelYDbl(u[1]);
            if (i == 0 && moveTo) p.moveTo(px, py); else p.lineTo(px, py);
        }
    }

    /** Renders the current attributes as an ellipse (type 3) with its label. */
    public String drawEllipse() {
        if (nps.getCancelRedraw()) return "";
        Drawing d = drawing;
        double start = d.ellipseStart, finish = d.ellipseFinish, size = d.ellipseSize, 
            inner = Math.min(d.ellipseInnerSize, size);
        boolean full = Math.abs(finish - start) >= 360 - 1e-9 || finish == start;
        if (full) finish = start + 360;
        boolean filled = d.backgroundColor >= 0 || (d.fillColor >= 0 && d.fillType > 0);
        Path2D.Double p = new Path2D.Double(Path2D.WIND_EVEN_ODD);
        ellipseCurve(p, start, finish, size, true);
        boolean open = false;
        if (full) {
            p.closePath();
            if (inner > 0) {
                ellipseCurve(p, start, finish, inner, true);
                p.closePath();
            }
        } else if (inner > 0) {
            ellipseCurve(p, finish, start, inner, false);
            p.closePath();
        } else if (filled) {
            p.lineTo(nps.pointToPixelXDbl(d.points.get(0)), nps.pointToPixelYDbl(d.points.get(1)));
            p.closePath();
        } else open = true;
        fillArea(p, d.backgroundColor, d.fillColor, d.fillType, d.fillSize, d.fillLinewidth);
        strokeLine(p, d.lineColor, d.lineWidth, d.lineType, d.lineDashsize);
        if (open && d.lineColor >= 0)
            drawArrows(p, d.lineColor, d.lineWidth);

        //the label
        if (d.characters.getSize() == 0 || d.textColor < 0) return "";
        double mid = full? 90 : (start + finish) / 2, th = d.textHeight;
        double[] u = ellipsePoint(mid, d.ellipseTextPosition == 1 && !full? (size + inner) / 2 : size);
        int hAlign = 4, vAlign = 5;
        if (d.ellipseTextPosition == 0) {
            double dx = u[0] - d.points.get(0), dy = u[1] - d.points.get(1), len = Math.hypot(dx, dy);
            if (len > 0) {
                u[0] += dx / len * th / 2;
                u[1] += dy / len * th / 2;
                hAlign = dx > 0.3 * len? 3 : dx < -0.3 * len? 5 : 4;
                vAlign = dy > 0.3 * len? 7 : dy < -0.3 * len? 3 : 5;
            }
        } else if (d.ellipseTextPosition == 2 || (d.ellipseTextPosition == 1 && full)) {
            u = new double[]{d.points.get(0), d.points.get(1)};
        } else if (d.ellipseTextPosition >= 3) {
            Rectangle2D r = p.getBounds2D();
            boolean above = d.ellipseTextPosition == 3;
            u = new double[]{d.points.get(0), nps.pixelToPointY((int)Math.round(
                above? r.getMinY() : r.getMaxY())) + (above? th / 2 : -th / 2)};
            vAlign = above? 7 : 3;
        }
        arcDimensionValue = finish - start;
        String error = lowDrawTextShape(d.characters.toString(), u[0], u[1], d.textFont, 0, th, 
            d.textColor, 1, 0, hAlign, vAlign, 1e300, 1e300, 0, 0, 0, -1, -1, 0, 0, 0);
        arcDimensionValue = 1e300;
        return error;
    }

    /** Renders the current attributes as text in its shape (type 5, and big text type 8). */
    public String drawText() {
        Drawing d = drawing;
        if (d.points.getSize() < 2) return "";
        return lowDrawTextShape(d.characters.toString(), d.points.get(0), d.points.get(1), 
            d.textFont, 0, d.textHeight, d.textColor, d.textPosition, d.shapeType, d.shapeHAlign, 
            d.shapeVAlign, d.shapeWidth, d.shapeHeight, d.shapeAngle, d.shapeShadow, 
            d.shapeBorder, d.backgroundColor, d.lineColor, d.lineType, d.lineDashsize, d.lineWidth);
    }

    /** 
     * Renders the current attributes as a dimension (type 6): the text (along the line, 
     * centred between the 2 points; textColor -1 = the line colour) and a line with arrows 
     * from each side of the text to the points.
     */
    public String drawDimension() {
        Drawing d = drawing;
        if (nps.getCancelRedraw() || d.points.getSize() < 4) return "";
        double x0 = d.points.get(0), y0 = d.points.get(1), x1 = d.points.get(2), y1 = d.points.get(3);
        double px0 = nps.pointToPixelXDbl(x0), py0 = nps.pointToPixelYDbl(y0);
        double px1 = nps.pointToPixelXDbl(x1), py1 = nps.pointToPixelYDbl(y1);
        double len = Math.hypot(px1 - px0, py1 - py0);
        double ux = len > 0? (px1 - px0) / len : 1, uy = len > 0? (py1 - py0) / len : 0;
        String text = d.characters.toString();
        int textColor = d.textColor >= 0? d.textColor : d.lineColor;
        double half = 0;
        dimensionValue = Math.hypot(x1 - x0, y1 - y0);
        if (text.length() > 0 && textColor >= 0) {
            double angle = Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
            if (angle > 90.001 || angle <= -90) angle += 180;
            half = Math.min(len / 2, new TextBlock(text, d.textFont, 0, d.textHeight * ppu(), 0, 
                nps.getFontRenderContext()).width / 2 + 
                d.textHeight * ppu() / 4);
            lowDrawTextShape(text, (x0 + x1) / 2, (y0 + y1) / 2, d.textFont, 0, d.textHeight, 
                textColor, 1, 0, 4, 10, 1e300, 1e300, angle, 0, 0, -1, -1, 0, 0, 0);
        }
        dimensionValue = 1e300;
        double mx = (px0 + px1) / 2, my = (py0 + py1) / 2;
        for (int end = 0; end < 2; end++) {
            double sign = end == 0? -1 : 1;
            double tx = end == 0? px0 : px1, ty = end == 0? py0 : py1;
            Path2D.Double p = new Path2D.Double();
            p.moveTo(mx + sign * half * ux, my + sign * half * uy);
            p.lineTo(tx, ty);
            if (len / 2 > half)
                strokeLine(p, d.lineColor, d.lineWidth, d.lineType, d.lineDashsize);
            drawArrow(end == 0? d.arrowTypeStart : d.arrowTypeFinish, tx, ty, sign * ux, sign * uy, 
                d.arrowHeadsize * ppu(), d.arrowAngle, d.lineColor, d.lineWidth);
        }
        return "";
    }

    /** Draws a cross at user point x,y in the current nps colour (Drawing.drawJustPicked). */
    public void drawCross(double x, double y) {
        double px = nps.pointToPixelXDbl(x), py = nps.pointToPixelYDbl(y), 
            r = nps.getTo() == NPS.ToImage? 4 : 80;
        Path2D.Double p = new Path2D.Double();
        p.moveTo(px - r, py);  p.lineTo(px + r, py);
        p.moveTo(px, py - r);  p.lineTo(px, py + r);
        nps.draw(p, 1, null, null);
    }

    /* ---- capture mode ---- */

    /** 
     * Capture mode: saves the current attributes, and sets them to a new object of type at
     * points x,y (n) in the group for new objects, with nothing drawn yet (colours -1).
     */
    private Drawing.Stored captureStart(int type, double[] x, double[] y, int n) {
        Drawing.Stored saved = drawing.saveAtt();
        drawing.setDefaults();
        drawing.type = type;
        drawing.group = drawing.getGroupForNewObjects();
        drawing.picked = false;
        drawing.points.clear();
        for (int i = 0; i < n; i++) {
            drawing.points.add(isBreak(x[i], y[i])? 1e300 : x[i]);
            drawing.points.add(isBreak(x[i], y[i])? 3 : y[i]);
        }
        drawing.backgroundColor = -1;
        drawing.fillColor = -1;
        drawing.lineColor = -1;
        drawing.markerColor = -1;
        drawing.textColor = -1;
        drawing.arrowTypeStart = 0;
        drawing.arrowTypeFinish = 0;
        return saved;
    }

    /** Capture mode: appends the object that captureStart began, then restores the attributes. */
    private String captureEnd(Drawing.Stored saved) {
        String error = drawing.addAttToStorage();
        drawing.restoreAtt(saved);
        return error;
    }

    /* ---- primitives for Graph (user units; "" or error) ---- */

    /** Draws a polyline of n points (x >= 1e295 breaks it). */
    public String drawPolyline(double[] x, double[] y, int n, int color, 
            double lineWidth, int lineType, double dashSize) {
        if (nps.getCancelRedraw() || color < 0) return "";
        if (drawing.getCaptureAsDrawingObjects()) {
            Drawing.Stored saved = captureStart(1, x, y, n);
            drawing.lineColor = color;
            drawing.lineWidth = lineWidth;
            drawing.lineType = lineType;
            drawing.lineDashsize = dashSize;
            return captureEnd(saved);
        }
        strokeLine(lineType == DisjointLineType? disjoint(x, y, n) : join(subpaths(x, y, n, 0), false), 
            color, lineWidth, lineType, dashSize);
        return "";
    }

    /** Fills a polygon of n points with a solid backgroundColor and/or a hatch fill (-1 = none). */
    public String fillPolygon(double[] x, double[] y, int n, int backgroundColor, 
            int fillColor, int fillType, double fillSize, double fillLinewidth) {
        if (nps.getCancelRedraw() || (backgroundColor < 0 && fillColor < 0)) return "";
        if (drawing.getCaptureAsDrawingObjects()) {
            Drawing.Stored saved = captureStart(1, x, y, n);
            drawing.backgroundColor = backgroundColor;
            drawing.fillColor = fillColor;
            drawing.fillType = fillType;
            drawing.fillSize = fillSize;
            drawing.fillLinewidth = fillLinewidth;
            return captureEnd(saved);
        }
        fillArea(join(subpaths(x, y, n, 0), true), backgroundColor, fillColor, fillType, 
            fillSize, fillLinewidth);
        return "";
    }

    /** Draws one marker (glyph markerType of font slot markerFont) centred at x,y. */
    public String drawMarker(double x, double y, int markerFont, int markerType, 
            double size, int color, int backgroundColor) {
        if (nps.getCancelRedraw() || color < 0 || isBreak(x, y)) return "";
        if (drawing.getCaptureAsDrawingObjects()) {
            Drawing.Stored saved = captureStart(1, new double[]{x}, new double[]{y}, 1);
            drawing.markerColor = color;
            drawing.markerBackgroundColor = backgroundColor;
            drawing.markerFont = markerFont;
            drawing.markerType = markerType;
            drawing.markerSize = size;
            return captureEnd(saved);
        }
        lowDrawMarker(nps.pointToPixelXDbl(x), nps.pointToPixelYDbl(y), markerFont, markerType, 
            size * ppu(), color, backgroundColor);
        return "";
    }

    /** 
     * Draws text (with its tags and entities) at x,y, rotated by angle degrees;
     * hAlign/vAlign as drawing.shapeHAlign/shapeVAlign.
     */
    public String drawText(String text, double x, double y, int font, int fontStyle, 
            double height, double angle, int color, int hAlign, int vAlign) {
        return drawTextShape(text, x, y, font, fontStyle, height, color, hAlign - 3, 0, hAlign, 
            vAlign, 1e300, 1e300, angle, 0, 1e300, -1, -1, 0, 0, 0);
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
        if (nps.getCancelRedraw()) return "";
        if (drawing.getCaptureAsDrawingObjects()) {
            if (textColor < 0 && backgroundColor < 0 && lineColor < 0) return "";
            Drawing.Stored saved = captureStart(5, new double[]{x}, new double[]{y}, 1);
            drawing.characters.assign(((textFontStyle & 1) != 0? "<b>" : "") + 
                ((textFontStyle & 2) != 0? "<i>" : "") + text);
            drawing.textFont = textFont;
            drawing.textHeight = textHeight;
            drawing.textColor = textColor;
            drawing.textPosition = textPosition;
            drawing.shapeType = shapeType;
            drawing.shapeHAlign = shapeHAlign;
            drawing.shapeVAlign = shapeVAlign;
            drawing.shapeWidth = shapeWidth;
            drawing.shapeHeight = shapeHeight;
            drawing.shapeAngle = shapeAngle;
            drawing.shapeShadow = shapeShadow;
            drawing.shapeBorder = shapeBorder;
            drawing.backgroundColor = backgroundColor;
            drawing.lineColor = lineColor;
            drawing.lineType = lineType;
            drawing.lineDashsize = lineDashsize;
            drawing.lineWidth = lineWidth;
            return captureEnd(saved);
        }
        return lowDrawTextShape(text, x, y, textFont, textFontStyle, textHeight, textColor, 
            textPosition, shapeType, shapeHAlign, shapeVAlign, shapeWidth, shapeHeight, 
            shapeAngle, shapeShadow, shapeBorder, backgroundColor, lineColor, lineType, 
            lineDashsize, lineWidth);
    }

    /** The width (user units) that drawText would give text. */
    public double getTextWidth(String text, int font, int fontStyle, double height) {
        return new TextBlock(text, font, fontStyle, 1000, 0, FrcFractional).width / 1000 * height;
    }

}
