package com.selvinex;

/**
 * The legend of a graph (graph.legend): a title, then one entry per function and dataset in
 * legend order (an example — marker, line or fill, scaled by exampleSize — and the item's
 * legend text: "." = default, " " = no entry), laid out by type (0 horizontal, 1 vertical,
 * 2 interlaced) and interline, in a box (shape, align, shadow, border, background and line
 * colours, lineWidth). Datasets with colour-grid representations show the Z axis colours and
 * labels, per gridColors (0 main colour, 1 bold colours, 2 all colours). With useCustomLegend,
 * customLegendText (one line per entry, as generateStandardText makes it) replaces the text.
 *
 * <p>The position is stored encoded (encodedX, encodedY): the anchor in units of the X and Y
 * axis sizes from the lower left corner of the plot, in the graph's unrotated frame, so it
 * follows the graph's size and angle; 1e300 = the default (right of the plot).
 *
 * <p>Adding a field? Handle it in clone(), toPrintToAble() and call().
 */
public class GraphLegend {

    /** The legend order (getOrder): 20 ranks (functions 1-9, 10+, datasets 1-9, 10+; see PDGraphLegendOrder.names). */
    public final static String DefaultOrder = 
        "1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20";
    public final static double DefaultHeight = 0.1, DefaultInterline = 1.2, DefaultExampleSize = 0.5,
        DefaultLineWidth = Path.DefaultLineWidth;

    /** Filled by getXY and getDefaultXY (drawing coordinates). */
    public double positionX, positionY;

    private Graph graph;
    private String title = "";
    private int font = 0, fontStyle = 0;
    private double height = DefaultHeight, angle = 0;
    private int type = 1;
    private double interline = DefaultInterline, exampleSize = DefaultExampleSize;
    private double lineWidth = DefaultLineWidth;
    private int textColor = 0, backgroundColor = -1, lineColor = -1;
    private int gridColors = 0;
    private int shapeType = 0, shapeVAlign = 5, shapeHAlign = 3, shapeShadow = 0;
    private double shapeBorder = 1e300;
    private boolean useCustomLegend = false;
    private String customLegendText = "";
    private String order = DefaultOrder;
    private double encodedX = 1e300, encodedY = 1e300;

    /** The constructor sets the defaults. */
    public GraphLegend(Graph graph) {
        this.graph = graph;
    }

    /** Deep-copies these settings into dest. */
    public void clone(GraphLegend dest) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Writes these settings as .draw statements "graph.legend.setXxx(...);" (strings quoted).
     *
     * @return "" or the first error from printTo
     */
    public String toPrintToAble(PrintToAble printTo) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Reads one statement written by toPrintToAble.
     *
     * @param method the text after "graph.legend.", including "("
     * @return true if recognized
     */
    public boolean call(String method, ArrayString args) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Changes each colour equal to oldColor to newColor. */
    public void changeColor(int oldColor, int newColor) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Draws (or covers) the legend with graph.path (nothing if it has no entries and no title).
     *
     * @return "" or an error message
     */
    public String draw() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Returns the standard legend text: one line per entry (in legend order) with its current legend text. */
    public String generateStandardText() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Sets positionX/Y to the legend's current anchor (drawing coordinates). */
    public void getXY() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Sets positionX/Y to the legend's default anchor (drawing coordinates). */
    public void getDefaultXY() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Moves the legend's anchor to x,y (drawing coordinates), storing encodedX/Y; a value &gt;= 1e295 = that coordinate's default. */
    public void setXY(double x, double y) {
        throw new UnsupportedOperationException("unwritten");
    }

    //validate
    public static double validateHeight(double d)      {return Graph.clamp(0.001, 100, DefaultHeight, d);}
    public static double validateAngle(double d)       {return Graph.clamp(-360, 360, 0, d);}
    /** The line spacing, in text heights. */
    public static double validateInterline(double d)   {return Graph.clamp(0, 100, DefaultInterline, d);}
    /** The example's size, in drawing units. */
    public static double validateExampleSize(double d) {return Graph.clamp(0, 100, DefaultExampleSize, d);}
    public static double validateLineWidth(double d)   {return Graph.clamp(0, 10, DefaultLineWidth, d);}
    /** &gt;= 1e295 stays 1e300 (automatic). */
    public static double validateShapeBorder(double d) {return Graph.clamp(0, 1000, 1e300, d);}

    //get
    public String  getTitle()            {return title;}
    public int     getFont()             {return font;}
    public int     getFontStyle()        {return fontStyle;}
    public double  getHeight()           {return height;}
    public double  getAngle()            {return angle;}
    /** 0 horizontal, 1 vertical, 2 interlaced. */
    public int     getType()             {return type;}
    public double  getInterline()        {return interline;}
    public double  getExampleSize()      {return exampleSize;}
    public double  getLineWidth()        {return lineWidth;}
    public int     getTextColor()        {return textColor;}
    public int     getBackgroundColor()  {return backgroundColor;}
    public int     getLineColor()        {return lineColor;}
    /** 0 main colour, 1 bold colours, 2 all colours. */
    public int     getGridColors()       {return gridColors;}
    public int     getShapeType()        {return shapeType;}
    public int     getShapeVAlign()      {return shapeVAlign;}
    public int     getShapeHAlign()      {return shapeHAlign;}
    public int     getShapeShadow()      {return shapeShadow;}
    public double  getShapeBorder()      {return shapeBorder;}
    public boolean getUseCustomLegend()  {return useCustomLegend;}
    public String  getCustomLegendText() {return customLegendText;}
    /** The legend order as CSV of 20 ranks. */
    public String  getOrder()            {return order;}

    //set
    public void setTitle(String s)            {title = s == null? "" : s;}
    public void setFont(int i)                {font = Graph.clamp(0, 14, 0, i);}
    public void setFontStyle(int i)           {fontStyle = Graph.clamp(0, 3, 0, i);}
    public void setHeight(double d)           {height = validateHeight(d);}
    public void setAngle(double d)            {angle = validateAngle(d);}
    public void setType(int i)                {type = Graph.clamp(0, 2, 1, i);}
    public void setInterline(double d)        {interline = validateInterline(d);}
    public void setExampleSize(double d)      {exampleSize = validateExampleSize(d);}
    public void setLineWidth(double d)        {lineWidth = validateLineWidth(d);}
    public void setTextColor(int i)           {textColor = i;}
    public void setBackgroundColor(int i)     {backgroundColor = i;}
    public void setLineColor(int i)           {lineColor = i;}
    public void setGridColors(int i)          {gridColors = Graph.clamp(0, 2, 0, i);}
    public void setShapeType(int i)           {shapeType = Math.max(0, i);}
    public void setShapeVAlign(int i)         {shapeVAlign = Math.max(0, i);}
    public void setShapeHAlign(int i)         {shapeHAlign = Math.max(0, i);}
    public void setShapeShadow(int i)         {shapeShadow = Math.max(0, i);}
    public void setShapeBorder(double d)      {shapeBorder = validateShapeBorder(d);}
    public void setUseCustomLegend(boolean b) {useCustomLegend = b;}
    public void setCustomLegendText(String s) {customLegendText = s == null? "" : s;}
    /** Stores the CSV of 20 ranks as given; draw() falls back to the default order if it is bad. */
    public void setOrder(String s)            {order = s == null? DefaultOrder : s;}
    /** Sets the stored encoded x of the anchor (see the class comment); &gt;= 1e295 = default. */
    public void setEncodedX(double d)         {encodedX = Graph.isMissing(d)? 1e300 : d;}
    /** Sets the stored encoded y of the anchor (see the class comment); &gt;= 1e295 = default. */
    public void setEncodedY(double d)         {encodedY = Graph.isMissing(d)? 1e300 : d;}

}
