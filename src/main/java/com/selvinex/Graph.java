package com.selvinex;

/**
 * A graph: the model of drawing object type 0. It holds the graph-wide settings (type, centre,
 * axis sizes, angle, 3D view, colours, drawing order) and its parts: axis (with labels, titles
 * and lines), datasets, functions, comments, map layers, legend and graph title.
 *
 * <p>Conventions shared by all Graph* classes: a double &gt;= 1e295 means "missing / not set /
 * automatic" (callers pass 1e300 to ask for the default); a String "." means "default";
 * colours are 0xRRGGBB ints, -1 = not drawn. Drawing holds one Graph per graph object, by
 * reference: after drawing.storageToAtt(i), drawing.graph IS object i's graph.
 *
 * <p>Every part draws only through graph.path (Path primitives, in drawing coordinates), so that
 * nps.drawIt == false (cover with the background), nps.getCancelRedraw() (stop early) and
 * Drawing's capture mode (turn the primitives into drawing objects) all work.
 *
 * <p>Adding a field? Handle it in clone(), toPrintToAble() and call().
 */
public class Graph {

    /** The graph types (getType/setType). The index in typeChoice is the type. */
    public final static int TypeXY = 0, Type3D = 1, TypeConic = 2, TypeMercator = 3,
        TypeOrthographic = 4, TypePolar = 5, TypeTriangle = 6;
    /** The names of the graph types, indexed by type. */
    public final static String[] TypeNames = {"XY", "3D", "Conic", "Mercator", 
        "Orthographic", "Polar", "Triangle"};
    /** Indexed by graph type: may the axis offset be edited (PDGraphAxis)? */
    public final static boolean[] OffsetAllowed = {true, true, false, false, false, false, false};

    /** The parts of the drawing order (getDrawingOrder): 11 ranks, one per part, default 1..11. */
    public final static String DefaultDrawingOrder = "1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11";

    public final static double DefaultCenter = 4, DefaultAxisSize = 2.4, 
        DefaultZ3DSpin = 30, DefaultZ3DSpinIncrement = 1, DefaultZ3DAttitude = 20;

    //the parts
    public GraphAxis axis;
    public GraphDataset dataset;
    public GraphFunction function;
    public GraphComment comment;
    public GraphMap map;
    public GraphLegend legend;
    public GraphTitle title;
    /** = drawing.path: the renderer all parts draw with (its fontChoice is used by the dialogs). */
    public Path path;

    /** The number of axes in use, set by validate(): 3 for 3D graphs, else 2. */
    public int nVisibleAxes = 2;

    //graph-wide settings
    private Drawing drawing;
    private int type = TypeXY;
    private boolean visible = true;
    private int backgroundColor = -1;
    private double centerX = DefaultCenter, centerY = DefaultCenter;
    private double xAxisSize = DefaultAxisSize, yAxisSize = DefaultAxisSize, zAxisSize = DefaultAxisSize;
    private double angle = 0;
    private double z3DSpin = DefaultZ3DSpin, z3DSpinIncrement = DefaultZ3DSpinIncrement, 
        z3DAttitude = DefaultZ3DAttitude;
    private int datasetLabelsFont = 0, datasetLabelsFontStyle = 0;
    private boolean drawXYGraphAsOriginGraph = false, drawPolarGraphAsCompassGraph = false,
        drawTriangleGraphReversed = false, drawColorArraysDarkToLight = false;
    private String drawingOrder = DefaultDrawingOrder;

    /**
     * The constructor makes a graph with default settings and empty parts (no datasets,
     * functions, comments or map layers).
     *
     * @param drawing the one Drawing of the program (its path, nps and datafile slots are used)
     */
    public Graph(Drawing drawing) {
        this.drawing = drawing;
        path = drawing == null? null : drawing.path;
        axis     = new GraphAxis(this);
        dataset  = new GraphDataset(this);
        function = new GraphFunction(this);
        comment  = new GraphComment(this);
        map      = new GraphMap(this);
        legend   = new GraphLegend(this);
        title    = new GraphTitle(this);
    }

    /** Returns the Drawing this graph belongs to. */
    public Drawing getDrawing() {return drawing;}

    /** True if d is a missing value (&gt;= 1e295, or NaN). */
    static boolean isMissing(double d) {return !(d < 1e295);}

    /** Returns def if d is missing, else d clamped to min..max. Used by the validateXxx methods. */
    static double clamp(double min, double max, double def, double d) {
        return isMissing(d)? def : Math.max(min, Math.min(max, d));
    }

    /** Returns def if i is Integer.MAX_VALUE (String2.toInt's bad value), else i clamped to min..max. */
    static int clamp(int min, int max, int def, int i) {
        return i == Integer.MAX_VALUE? def : Math.max(min, Math.min(max, i));
    }

    /**
     * Deep-copies this graph (all settings and all parts) into dest, which keeps its own Drawing.
     * Drawing stores clones: new Graph(drawing) then graph.clone(newGraph).
     */
    public void clone(Graph dest) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Writes this graph as .draw statements: first "newGraph();", then one
     * "graph.setXxx(...);" / "graph.part.xxx(...);" line per setting (per-index settings of a
     * part as one CSV string, e.g. graph.title.radius("2.03, 1.87");), each part through its own
     * toPrintToAble. Colours as Color2.intToColor2Name, numbers as ""+d so they round-trip.
     *
     * @return "" or the first error from printTo
     */
    public String toPrintToAble(PrintToAble printTo) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Reads one statement written by toPrintToAble: function holds e.g. "graph.setType(" or
     * "graph.axis.labels.height(" and args the unquoted arguments. Graph-wide setters are handled
     * here; "graph.part." statements are routed to that part's call(method, args).
     *
     * @return true if the statement was recognized
     */
    public boolean call(ArrayChar function, ArrayString args) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Changes every colour of this graph (and its parts) that equals oldColor to newColor
     * (Drawing's colour change of picked objects).
     */
    public void changeColor(int oldColor, int newColor) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Recomputes the derived values that the getters getReal..., getCum..., nVisibleAxes and the
     * conic suggestions return: validates every part, finds the cumulative data and function
     * ranges, and the real low/high/divisions of each axis (automatic when not set).
     *
     * @return "" or an error message
     */
    public String validate() {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Draws (or, with nps.drawIt false, covers) the whole graph: nothing if not visible; else
     * validate, fill the background if backgroundColor &gt;= 0, then the parts in drawing order.
     * Also used by dataset distance mode and by capture mode. Stops early on nps.getCancelRedraw().
     *
     * @return "" or an error message
     */
    public String draw() {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Makes the X and Y axes the same scale (units per drawing length) by widening the real
     * range of X or of Y around its centre (setLow/setHigh), for maps on XY graphs.
     */
    public void makeIsotropic() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Returns a choice of the graph types (TypeNames), with item dflt selected. */
    public O2Choice typeChoice(int dflt) {
        O2Choice choice = new O2Choice();
        for (int i = 0; i < TypeNames.length; i++)
            choice.add(TypeNames[i]);
        if (dflt >= 0 && dflt < TypeNames.length) 
            choice.select(dflt);
        return choice;
    }

    //validate
    public static double validateCenterX(double d)        {return clamp(-1e10, 1e10, DefaultCenter, d);}
    public static double validateCenterY(double d)        {return clamp(-1e10, 1e10, DefaultCenter, d);}
    public static double validateXAxisSize(double d)      {return clamp(0.01, 1000, DefaultAxisSize, d);}
    public static double validateYAxisSize(double d)      {return clamp(0.01, 1000, DefaultAxisSize, d);}
    public static double validateZAxisSize(double d)      {return clamp(0.01, 1000, DefaultAxisSize, d);}
    public static double validateAngle(double d)          {return clamp(-360, 360, 0, d);}
    /** 0..360 (values outside wrap around). */
    public static double validateZ3DSpin(double d)        {
        if (isMissing(d) || d < -1e10) return DefaultZ3DSpin;
        d %= 360;
        return d < 0? d + 360 : d;
    }
    public static double validateZ3DSpinIncrement(double d) {return clamp(-90, 90, DefaultZ3DSpinIncrement, d);}
    public static double validateZ3DAttitude(double d)    {return clamp(0, 90, DefaultZ3DAttitude, d);}
    /** A font slot 0..14 (Path.fontChoice). */
    public static int validateDatasetLabelsFont(int i)    {return clamp(0, 14, 0, i);}
    /** An index of Path.fontStyleChoice (0 plain, 1 bold, 2 italic, 3 bold italic). */
    public static int validateDatasetLabelsFontStyle(int i) {return clamp(0, 3, 0, i);}

    //get
    public int     getType()                         {return type;}
    public boolean getVisible()                      {return visible;}
    public int     getBackgroundColor()              {return backgroundColor;}
    public double  getCenterX()                      {return centerX;}
    public double  getCenterY()                      {return centerY;}
    public double  getXAxisSize()                    {return xAxisSize;}
    public double  getYAxisSize()                    {return yAxisSize;}
    public double  getZAxisSize()                    {return zAxisSize;}
    public double  getAngle()                        {return angle;}
    public double  getZ3DSpin()                      {return z3DSpin;}
    public double  getZ3DSpinIncrement()             {return z3DSpinIncrement;}
    public double  getZ3DAttitude()                  {return z3DAttitude;}
    public int     getDatasetLabelsFont()            {return datasetLabelsFont;}
    public int     getDatasetLabelsFontStyle()       {return datasetLabelsFontStyle;}
    public boolean getDrawXYGraphAsOriginGraph()     {return drawXYGraphAsOriginGraph;}
    public boolean getDrawPolarGraphAsCompassGraph() {return drawPolarGraphAsCompassGraph;}
    public boolean getDrawTriangleGraphReversed()    {return drawTriangleGraphReversed;}
    public boolean getDrawColorArraysDarkToLight()   {return drawColorArraysDarkToLight;}
    /** The drawing order as CSV: 11 ranks, one per part (see PDGraphDrawingOrder.names). */
    public String  getDrawingOrder()                 {return drawingOrder;}

    //set
    public void setType(int i)                       {type = clamp(0, TypeNames.length - 1, 0, i);}
    public void setVisible(boolean b)                {visible = b;}
    public void setBackgroundColor(int i)            {backgroundColor = i;}
    public void setCenterX(double d)                 {centerX = validateCenterX(d);}
    public void setCenterY(double d)                 {centerY = validateCenterY(d);}
    public void setXAxisSize(double d)               {xAxisSize = validateXAxisSize(d);}
    public void setYAxisSize(double d)               {yAxisSize = validateYAxisSize(d);}
    public void setZAxisSize(double d)               {zAxisSize = validateZAxisSize(d);}
    public void setAngle(double d)                   {angle = validateAngle(d);}
    public void setZ3DSpin(double d)                 {z3DSpin = validateZ3DSpin(d);}
    public void setZ3DSpinIncrement(double d)        {z3DSpinIncrement = validateZ3DSpinIncrement(d);}
    public void setZ3DAttitude(double d)             {z3DAttitude = validateZ3DAttitude(d);}
    public void setDatasetLabelsFont(int i)          {datasetLabelsFont = validateDatasetLabelsFont(i);}
    public void setDatasetLabelsFontStyle(int i)     {datasetLabelsFontStyle = validateDatasetLabelsFontStyle(i);}
    public void setDrawXYGraphAsOriginGraph(boolean b)     {drawXYGraphAsOriginGraph = b;}
    public void setDrawPolarGraphAsCompassGraph(boolean b) {drawPolarGraphAsCompassGraph = b;}
    public void setDrawTriangleGraphReversed(boolean b)    {drawTriangleGraphReversed = b;}
    public void setDrawColorArraysDarkToLight(boolean b)   {drawColorArraysDarkToLight = b;}
    /** Stores the CSV of 11 ranks as given; draw() falls back to the default order if it is bad. */
    public void setDrawingOrder(String s)            {drawingOrder = s == null? DefaultDrawingOrder : s;}

}
