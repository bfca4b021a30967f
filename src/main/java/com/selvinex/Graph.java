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

    /** The drawing order (getDrawingOrder): the 11 parts in the order they are drawn, default 1..11. */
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
        dest.nVisibleAxes = nVisibleAxes;
        dest.type = type;
        dest.visible = visible;
        dest.backgroundColor = backgroundColor;
        dest.centerX = centerX;
        dest.centerY = centerY;
        dest.xAxisSize = xAxisSize;
        dest.yAxisSize = yAxisSize;
        dest.zAxisSize = zAxisSize;
        dest.angle = angle;
        dest.z3DSpin = z3DSpin;
        dest.z3DSpinIncrement = z3DSpinIncrement;
        dest.z3DAttitude = z3DAttitude;
        dest.datasetLabelsFont = datasetLabelsFont;
        dest.datasetLabelsFontStyle = datasetLabelsFontStyle;
        dest.drawXYGraphAsOriginGraph = drawXYGraphAsOriginGraph;
        dest.drawPolarGraphAsCompassGraph = drawPolarGraphAsCompassGraph;
        dest.drawTriangleGraphReversed = drawTriangleGraphReversed;
        dest.drawColorArraysDarkToLight = drawColorArraysDarkToLight;
        dest.drawingOrder = drawingOrder;
        axis.clone(dest.axis);
        dataset.clone(dest.dataset);
        function.clone(dest.function);
        comment.clone(dest.comment);
        map.clone(dest.map);
        legend.clone(dest.legend);
        title.clone(dest.title);
    }

    /**
     * Writes this graph as .draw statements: first "newGraph();", then one "graph.setXxx(...);"
     * line per graph-wide setting, then each part's statements through its own toPrintToAble
     * (per-index settings of a part as one argument per index, e.g.
     * graph.axis.labels.height(0.12, 0.12, 0.12, 0.12);). Colours as Color2.intToColor2Name,
     * numbers as ""+d so they round-trip, strings quoted with String2.quote.
     *
     * @return "" or the first error from printTo
     */
    public String toPrintToAble(PrintToAble printTo) {
        String e = print(printTo, "", "newGraph()");
        e = print(printTo, e, "graph.setType(" + type + ")");
        e = print(printTo, e, "graph.setVisible(" + visible + ")");
        e = print(printTo, e, "graph.setBackgroundColor(" + Color2.intToColor2Name(backgroundColor) + ")");
        e = print(printTo, e, "graph.setCenterX(" + centerX + ")");
        e = print(printTo, e, "graph.setCenterY(" + centerY + ")");
        e = print(printTo, e, "graph.setXAxisSize(" + xAxisSize + ")");
        e = print(printTo, e, "graph.setYAxisSize(" + yAxisSize + ")");
        e = print(printTo, e, "graph.setZAxisSize(" + zAxisSize + ")");
        e = print(printTo, e, "graph.setAngle(" + angle + ")");
        e = print(printTo, e, "graph.setZ3DSpin(" + z3DSpin + ")");
        e = print(printTo, e, "graph.setZ3DSpinIncrement(" + z3DSpinIncrement + ")");
        e = print(printTo, e, "graph.setZ3DAttitude(" + z3DAttitude + ")");
        e = print(printTo, e, "graph.setDatasetLabelsFont(" + datasetLabelsFont + ")");
        e = print(printTo, e, "graph.setDatasetLabelsFontStyle(" + datasetLabelsFontStyle + ")");
        e = print(printTo, e, "graph.setDrawXYGraphAsOriginGraph(" + drawXYGraphAsOriginGraph + ")");
        e = print(printTo, e, "graph.setDrawPolarGraphAsCompassGraph(" + drawPolarGraphAsCompassGraph + ")");
        e = print(printTo, e, "graph.setDrawTriangleGraphReversed(" + drawTriangleGraphReversed + ")");
        e = print(printTo, e, "graph.setDrawColorArraysDarkToLight(" + drawColorArraysDarkToLight + ")");
        e = print(printTo, e, "graph.setDrawingOrder(" + String2.quote(drawingOrder) + ")");
        if (e.length() == 0) e = axis.toPrintToAble(printTo);
        if (e.length() == 0) e = map.toPrintToAble(printTo);
        if (e.length() == 0) e = function.toPrintToAble(printTo);
        if (e.length() == 0) e = dataset.toPrintToAble(printTo);
        if (e.length() == 0) e = legend.toPrintToAble(printTo);
        if (e.length() == 0) e = title.toPrintToAble(printTo);
        if (e.length() == 0) e = comment.toPrintToAble(printTo);
        return e;
    }

    /**
     * Reads one statement written by toPrintToAble: function holds e.g. "graph.setType(" or
     * "graph.axis.labels.height(" and args the unquoted arguments. Graph-wide setters are handled
     * here; "graph.part." statements are routed to that part's call(method, args).
     *
     * @return true if the statement was recognized
     */
    public boolean call(ArrayChar function, ArrayString args) {
        String f = function.toString();
        if (!f.startsWith("graph.")) return false;
        f = f.substring(6);
        if (f.startsWith("axis."))     return axis.call(f.substring(5), args);
        if (f.startsWith("dataset."))  return dataset.call(f.substring(8), args);
        if (f.startsWith("function.")) return this.function.call(f.substring(9), args);
        if (f.startsWith("comment."))  return comment.call(f.substring(8), args);
        if (f.startsWith("map."))      return map.call(f.substring(4), args);
        if (f.startsWith("legend."))   return legend.call(f.substring(7), args);
        if (f.startsWith("title."))    return title.call(f.substring(6), args);
        if (args.getSize() != 1) return false;
        String a = args.get(0);
        double d = String2.toDouble(a);
        int i = String2.toInt(a);
        boolean b = String2.toBoolean(a);
        if      (f.equals("setType("))                      setType(i);
        else if (f.equals("setVisible("))                   setVisible(b);
        else if (f.equals("setBackgroundColor("))           setBackgroundColor(toColor(a));
        else if (f.equals("setCenterX("))                   setCenterX(d);
        else if (f.equals("setCenterY("))                   setCenterY(d);
        else if (f.equals("setXAxisSize("))                 setXAxisSize(d);
        else if (f.equals("setYAxisSize("))                 setYAxisSize(d);
        else if (f.equals("setZAxisSize("))                 setZAxisSize(d);
        else if (f.equals("setAngle("))                     setAngle(d);
        else if (f.equals("setZ3DSpin("))                   setZ3DSpin(d);
        else if (f.equals("setZ3DSpinIncrement("))          setZ3DSpinIncrement(d);
        else if (f.equals("setZ3DAttitude("))               setZ3DAttitude(d);
        else if (f.equals("setDatasetLabelsFont("))         setDatasetLabelsFont(i);
        else if (f.equals("setDatasetLabelsFontStyle("))    setDatasetLabelsFontStyle(i);
        else if (f.equals("setDrawXYGraphAsOriginGraph("))  setDrawXYGraphAsOriginGraph(b);
        else if (f.equals("setDrawPolarGraphAsCompassGraph(")) setDrawPolarGraphAsCompassGraph(b);
        else if (f.equals("setDrawTriangleGraphReversed(")) setDrawTriangleGraphReversed(b);
        else if (f.equals("setDrawColorArraysDarkToLight(")) setDrawColorArraysDarkToLight(b);
        else if (f.equals("setDrawingOrder("))              setDrawingOrder(a);
        else return false;
        return true;
    }

    /**
     * Changes every colour of this graph (and its parts) that equals oldColor to newColor
     * (Drawing's colour change of picked objects).
     */
    public void changeColor(int oldColor, int newColor) {
        if (backgroundColor == oldColor) backgroundColor = newColor;
        axis.changeColor(oldColor, newColor);
        dataset.changeColor(oldColor, newColor);
        function.changeColor(oldColor, newColor);
        comment.changeColor(oldColor, newColor);
        map.changeColor(oldColor, newColor);
        legend.changeColor(oldColor, newColor);
        title.changeColor(oldColor, newColor);
    }

    /**
     * Recomputes the derived values that the getters getReal..., getCum..., nVisibleAxes and the
     * conic suggestions return: validates the datasets (their cumulative ranges), the axes from
     * them (so functions are evaluated over the data's range), the functions, then the real
     * low/high/divisions of each axis (automatic when not set), then the comments.
     *
     * @return "" or an error message
     */
    public String validate() {
        nVisibleAxes = type == Type3D? 3 : 2;
        String error = dataset.validate();
        axis.validate();
        error = String2.setError(error, function.validate());
        error = String2.setError(error, axis.validate());
        comment.validate(0);
        return error;
    }

    /**
     * Draws (or, with nps.drawIt false, covers) the whole graph: nothing if not visible; else
     * validate, fill the background if backgroundColor &gt;= 0, then the parts in drawing order.
     * Also used by dataset distance mode and by capture mode. Stops early on nps.getCancelRedraw().
     *
     * @return "" or an error message
     */
    public String draw() {
        if (!visible) return "";
        String error = validate();
        if (backgroundColor >= 0) 
            error = String2.setError(error, axis.drawBackground(backgroundColor));
        int order[] = getDrawingOrderParts();
        for (int k = 0; k < order.length; k++) {
            if (path.nps.getCancelRedraw()) break;
            int part = order[k];
            String e = "";
            if (part == 1 || part == 2) {
                int n = map.getNLayers();
                for (int w = part == 1? 1 : 7; w <= (part == 1? Math.min(6, n) : n); w++) 
                    e = String2.setError(e, map.draw(w));
            } else if (part == 3) {
                for (int a = 0; a < nVisibleAxes; a++) e = String2.setError(e, axis.drawGrids(a));
            } else if (part == 4) {
                for (int a = 0; a < nVisibleAxes; a++) e = String2.setError(e, axis.drawLines(a));
            } else if (part == 5 || part == 6) {
                int n = function.getNFunctions();
                for (int w = part == 5? 1 : 2; w <= (part == 5? Math.min(1, n) : n); w++) 
                    e = String2.setError(e, function.draw(w));
            } else if (part == 7 || part == 8) {
                int n = dataset.getNDatasets();
                for (int w = part == 7? 1 : 2; w <= (part == 7? Math.min(1, n) : n); w++) 
                    e = String2.setError(e, dataset.draw(w));
            } else if (part == 9)  e = legend.draw();
            else if (part == 10)   e = title.draw(-1);
            else if (part == 11)   e = comment.draw(0);
            error = String2.setError(error, e);
        }
        return error;
    }

    /**
     * The parts (1..11, see PDGraphDrawingOrder.names) in the order they are drawn: the list in
     * getDrawingOrder (the default order if it isn't the 11 parts, each once).
     */
    int[] getDrawingOrderParts() {
        String parts[] = drawingOrder.split(",");
        int result[] = new int[11];
        boolean used[] = new boolean[12];
        for (int k = 0; k < 11; k++) {
            int part = parts.length == 11? String2.toInt(parts[k]) : 0;
            if (part < 1 || part > 11 || used[part]) {
                for (k = 0; k < 11; k++) result[k] = k + 1;
                return result;
            }
            used[part] = true;
            result[k] = part;
        }
        return result;
    }

    /**
     * Makes the X and Y axes the same scale (units per drawing length) by widening the real
     * range of X or of Y around its centre (setLow/setHigh), for maps on XY graphs. Only XY
     * graphs (type 0) change: the map projections already keep the scale.
     */
    public void makeIsotropic() {
        if (type != TypeXY) return;
        validate();
        double xLow = axis.getRealLow(0), xHigh = axis.getRealHigh(0);
        double yLow = axis.getRealLow(1), yHigh = axis.getRealHigh(1);
        double xScale = Math.abs(xHigh - xLow) / xAxisSize, yScale = Math.abs(yHigh - yLow) / yAxisSize;
        if (xScale == 0 || yScale == 0 || xScale == yScale) return;
        if (xScale < yScale) {
            double half = (xHigh - xLow) * (yScale / xScale) / 2, center = (xHigh + xLow) / 2;
            axis.setLow(0, center - half);
            axis.setHigh(0, center + half);
        } else {
            double half = (yHigh - yLow) * (xScale / yScale) / 2, center = (yHigh + yLow) / 2;
            axis.setLow(1, center - half);
            axis.setHigh(1, center + half);
        }
        validate();
    }

    //helpers for the parts' .draw statements
    /** Writes statement + ";" and a newline to printTo, unless error is already set; returns the (new) error. */
    static String print(PrintToAble printTo, String error, String statement) {
        return error.length() > 0? error : printTo.print(statement + ";" + String2.newline);
    }

    /** Changes each of the colours equal to oldColor to newColor. */
    static void changeColor(int colors[], int oldColor, int newColor) {
        for (int i = 0; i < colors.length; i++) 
            if (colors[i] == oldColor) colors[i] = newColor;
    }

    /** Statement arguments "arg(0), arg(1), ..., arg(n-1)". */
    static String join(int n, java.util.function.IntFunction<String> arg) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(i == 0? "" : ", ").append(arg.apply(i));
        return sb.toString();
    }

    /** The values as statement arguments "v0, v1, ...". */
    static String args(double a[])   {return join(a.length, i -> "" + a[i]);}
    /** The values as statement arguments "v0, v1, ...". */
    static String args(int a[])      {return join(a.length, i -> "" + a[i]);}
    /** The colours as statement arguments (Color2.intToColor2Name). */
    static String colorArgs(int a[]) {return join(a.length, i -> Color2.intToColor2Name(a[i]));}
    /** The values as statement arguments "true, false, ...". */
    static String args(boolean a[])  {return join(a.length, i -> "" + a[i]);}
    /** The strings as statement arguments, each quoted with String2.quote. */
    static String args(String a[])   {return join(a.length, i -> String2.quote(a[i]));}

    /** 
     * The values of a statement's arguments: one per argument, or, if there is one argument, 
     * its comma-separated values (the CSV form, e.g. graph.title.radius("2.03, 1.87")).
     */
    static String[] values(ArrayString args) {
        if (args.getSize() == 1) return args.get(0).split(",");
        String s[] = new String[args.getSize()];
        for (int i = 0; i < s.length; i++) s[i] = args.get(i);
        return s;
    }

    /** The strings of a statement's arguments, one per argument. */
    static String[] strings(ArrayString args) {
        String s[] = new String[args.getSize()];
        for (int i = 0; i < s.length; i++) s[i] = args.get(i);
        return s;
    }

    /** A colour written by Color2.intToColor2Name (or a Color2 name). */
    static int toColor(String s) {
        int i = String2.toInt(s);
        return i != Integer.MAX_VALUE? i : Color2.nameToInt(s);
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
    /** The drawing order as CSV: the 11 parts in drawn order (see PDGraphDrawingOrder.names). */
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
    /** Stores the CSV of the 11 parts as given; draw() falls back to the default order if it is bad. */
    public void setDrawingOrder(String s)            {drawingOrder = s == null? DefaultDrawingOrder : s;}

}
