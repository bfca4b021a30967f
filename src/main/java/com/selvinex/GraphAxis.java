package com.selvinex;

/**
 * The axes of a graph (graph.axis): per-axis settings (index 0 = X, 1 = Y, 2 = Z, 3 = T;
 * setters accept -1 = all axes, getters give axis 0's value for -1), the axis parts
 * (labels, titles, lines), the conic parallels, and the conversions between graph values and
 * drawing coordinates.
 *
 * <p>Value to drawing: linearize(type) -&gt; linearToNormal (0..1 across the real low..high)
 * -&gt; the projection of the graph type (XY box, 3D with spin/attitude, polar, triangle,
 * conic/Mercator/orthographic with x = longitude, y = latitude in degrees) -&gt; rotated by the
 * graph's angle about its centre.
 *
 * <p>Low/high &gt;= 1e295 = automatic: validate() then sets the real low/high from the data and
 * functions (graph.dataset/function.getCumRangeMin/Max), and the suggested divisions.
 *
 * <p>Adding a field? Handle it in clone(), toPrintToAble() and call().
 */
public class GraphAxis {

    /** The axis types, in choice order (typeChoice / typeOrder). Codes 2, 7, 8, 9 are fixed by PDGraphAxis. */
    public final static int TypeLinear = 0, TypeLog = 1, TypeDegrees = 2, TypeDate = 7, 
        TypeTime = 8, TypePi = 9;
    /** The axis type codes in choice order. */
    public final static int[] TypeCodes = {TypeLinear, TypeLog, TypeDate, TypeTime, TypeDegrees, TypePi};
    /** The names of the axis types, parallel to TypeCodes. */
    public final static String[] TypeChoiceNames = {"Linear", "Log", "Date", "Time", "Degrees", "Pi"};

    /** The default centre shift: percent of the range moved by one centre step (PDGraphAxis). */
    public final static double defaultCenterShift = 1;

    //the parts
    public GraphAxisLabels labels;
    public GraphAxisTitle title1, title2;
    public GraphAxisLine axisLine, ticks1, ticks2, grid1, grid2, zeroLine;

    /** Maps typeChoice index -&gt; axis type code (typeOrder.get(i)); typeOrder.indexOf(code, 0) for the reverse. */
    public ArrayInt typeOrder;

    /** Set by drawToGraphCoordinates: the graph values at a drawing point; graphX &gt;= 1e295 = not on the graph. */
    public double graphX, graphY, graphZ;
    /** Set by where: the drawing point of graph values. */
    public double whereX, whereY;
    /** Set by validate() for conic graphs: the suggested standard parallels (degrees latitude). */
    public double suggestConic1 = 1e300, suggestConic2 = 1e300;

    private Graph graph;
    private int[]    type        = new int[4];
    private double[] low         = new double[4];
    private double[] high        = new double[4];
    private double[] offset      = new double[4];
    private double[] centerShift = new double[4];
    private int[]    color       = new int[4];
    private double conicParallel1 = 1e300, conicParallel2 = 1e300;
    //derived, set by validate()
    private double[] realLow     = new double[4];
    private double[] realHigh    = new double[4];
    private double[] suggestedDivision1 = new double[4];
    private double[] suggestedDivision2 = new double[4];
    /** The real low and high in linear space (linearize), set by validate(). */
    private double[] linLow      = {0, 0, 0, 0};
    private double[] linHigh     = {1, 1, 1, 1};
    //the map projection, set by validate()
    private double lon0 = 0, lat0 = 0, conicN = 0, conicF = 1, conicRho0 = 0, 
        mapCX = 0, mapCY = 0, mapScale = 1;
    //results of the geometry helpers
    private double mx, my, nX, nY, nZ;
    /** Set by drawingToLocal (and the projection): a point in the graph's unrotated frame. */
    double lu, lv;
    /** Set by toDrawing, localToDrawing, axisPoint, gridPoint: a drawing point. */
    double px, py;
    /** Set by outward: unit vectors (drawing coordinates) away from the plot and along the axis. */
    double ox, oy, tx, ty;
    /** Set by setLocalBounds: the extent of the plot in the graph's unrotated frame. */
    double boundsLeft, boundsRight, boundsBottom, boundsTop;

    /** The constructor makes the parts and sets the defaults for every axis. */
    public GraphAxis(Graph graph) {
        this.graph = graph;
        labels   = new GraphAxisLabels(graph);
        title1   = new GraphAxisTitle(graph, true);
        title2   = new GraphAxisTitle(graph, false);
        axisLine = new GraphAxisLine(graph, true,   0, 2, 0, 0);
        ticks1   = new GraphAxisLine(graph, true,   0, 0, 0, 0.08);
        ticks2   = new GraphAxisLine(graph, false,  0, 0, 0, 0.04);
        grid1    = new GraphAxisLine(graph, true,  -1, 0, 0, 0);
        grid2    = new GraphAxisLine(graph, false, -1, 0, 0, 0);
        zeroLine = new GraphAxisLine(graph, true,  -1, 0, 0, 0);
        typeOrder = new ArrayInt();
        for (int i = 0; i < TypeCodes.length; i++)
            typeOrder.add(TypeCodes[i]);
        for (int a = 0; a < 4; a++) {
            type[a] = TypeLinear;
            low[a] = 1e300;
            high[a] = 1e300;
            offset[a] = 0;
            centerShift[a] = defaultCenterShift;
            color[a] = 0;
            realLow[a] = 0;
            realHigh[a] = 1;
            suggestedDivision1[a] = 0.2;
            suggestedDivision2[a] = 0.1;
        }
    }

    /** For getters: axis a, or 0 for -1 (or any bad index). */
    static int one(int a)   {return a < 0 || a > 3? 0 : a;}
    /** For setters: the first axis to change (-1 = all; a bad index changes none). */
    static int first(int a) {return a < 0? 0 : a > 3? 4 : a;}
    /** For setters: the last axis to change (-1 = all). */
    static int last(int a)  {return a < 0 || a > 3? 3 : a;}

    /** Deep-copies these settings and all the parts into dest. */
    public void clone(GraphAxis dest) {
        System.arraycopy(type, 0, dest.type, 0, 4);
        System.arraycopy(low, 0, dest.low, 0, 4);
        System.arraycopy(high, 0, dest.high, 0, 4);
        System.arraycopy(offset, 0, dest.offset, 0, 4);
        System.arraycopy(centerShift, 0, dest.centerShift, 0, 4);
        System.arraycopy(color, 0, dest.color, 0, 4);
        System.arraycopy(realLow, 0, dest.realLow, 0, 4);
        System.arraycopy(realHigh, 0, dest.realHigh, 0, 4);
        System.arraycopy(linLow, 0, dest.linLow, 0, 4);
        System.arraycopy(linHigh, 0, dest.linHigh, 0, 4);
        System.arraycopy(suggestedDivision1, 0, dest.suggestedDivision1, 0, 4);
        System.arraycopy(suggestedDivision2, 0, dest.suggestedDivision2, 0, 4);
        dest.conicParallel1 = conicParallel1;
        dest.conicParallel2 = conicParallel2;
        dest.suggestConic1 = suggestConic1;
        dest.suggestConic2 = suggestConic2;
        labels.clone(dest.labels);
        title1.clone(dest.title1);
        title2.clone(dest.title2);
        GraphAxisLine lines[] = getLines(), destLines[] = dest.getLines();
        for (int k = 0; k < lines.length; k++) lines[k].clone(destLines[k]);
    }

    /**
     * Writes these settings as .draw statements "graph.axis.attribute(a0, a1, a2, a3);" plus
     * the conic parallels, then each part's toPrintToAble.
     *
     * @return "" or the first error from printTo
     */
    public String toPrintToAble(PrintToAble printTo) {
        String e = Graph.print(printTo, "", "graph.axis.type(" + Graph.args(type) + ")");
        e = Graph.print(printTo, e, "graph.axis.low(" + Graph.args(low) + ")");
        e = Graph.print(printTo, e, "graph.axis.high(" + Graph.args(high) + ")");
        e = Graph.print(printTo, e, "graph.axis.offset(" + Graph.args(offset) + ")");
        e = Graph.print(printTo, e, "graph.axis.centerShift(" + Graph.args(centerShift) + ")");
        e = Graph.print(printTo, e, "graph.axis.color(" + Graph.colorArgs(color) + ")");
        e = Graph.print(printTo, e, "graph.axis.setConicParallel1(" + conicParallel1 + ")");
        e = Graph.print(printTo, e, "graph.axis.setConicParallel2(" + conicParallel2 + ")");
        if (e.length() == 0) e = labels.toPrintToAble(printTo);
        if (e.length() == 0) e = title1.toPrintToAble(printTo, "title1");
        if (e.length() == 0) e = title2.toPrintToAble(printTo, "title2");
        String names[] = {"axisLine", "ticks1", "ticks2", "grid1", "grid2", "zeroLine"};
        GraphAxisLine lines[] = getLines();
        for (int k = 0; k < lines.length; k++) 
            if (e.length() == 0) e = lines[k].toPrintToAble(printTo, names[k]);
        return e;
    }

    /**
     * Reads one statement written by toPrintToAble, routing "labels.", "title1." ... "zeroLine."
     * to that part.
     *
     * @param method the text after "graph.axis.", including "(", e.g. "low(" or "ticks1.width("
     * @return true if recognized
     */
    public boolean call(String method, ArrayString args) {
        if (method.startsWith("labels.")) return labels.call(method.substring(7), args);
        if (method.startsWith("title1.")) return title1.call(method.substring(7), args);
        if (method.startsWith("title2.")) return title2.call(method.substring(7), args);
        String names[] = {"axisLine.", "ticks1.", "ticks2.", "grid1.", "grid2.", "zeroLine."};
        GraphAxisLine lines[] = getLines();
        for (int k = 0; k < lines.length; k++) 
            if (method.startsWith(names[k])) return lines[k].call(method.substring(names[k].length()), args);
        String v[] = Graph.values(args);
        if (method.equals("setConicParallel1(") && v.length == 1) {setConicParallel1(String2.toDouble(v[0])); return true;}
        if (method.equals("setConicParallel2(") && v.length == 1) {setConicParallel2(String2.toDouble(v[0])); return true;}
        for (int j = 0; j < v.length && j < 4; j++) {
            double d = String2.toDouble(v[j]);
            if      (method.equals("type("))        setType(j, String2.toInt(v[j]));
            else if (method.equals("low("))         setLow(j, d);
            else if (method.equals("high("))        setHigh(j, d);
            else if (method.equals("offset("))      setOffset(j, d);
            else if (method.equals("centerShift(")) setCenterShift(j, d);
            else if (method.equals("color("))       color[j] = Graph.toColor(v[j]);
            else return false;
        }
        return true;
    }

    /** Changes each colour (here and in the parts) equal to oldColor to newColor. */
    public void changeColor(int oldColor, int newColor) {
        Graph.changeColor(color, oldColor, newColor);
        labels.changeColor(oldColor, newColor);
        title1.changeColor(oldColor, newColor);
        title2.changeColor(oldColor, newColor);
        GraphAxisLine lines[] = getLines();
        for (int k = 0; k < lines.length; k++) lines[k].changeColor(oldColor, newColor);
    }

    /**
     * Called by Graph.validate (after the datasets and functions): sets the real low/high of each
     * axis (the setting, or automatic from the cumulative data+function range, widened to nice
     * values of the division; log axes to whole decades), the suggested divisions, and the
     * conic suggestions suggestConic1/2 (1/6 of the latitude range in from each end) and the map
     * projection's constants.
     *
     * @return "" or an error message
     */
    public String validate() {
        int gType = graph.getType();
        boolean isMap = gType >= Graph.TypeConic && gType <= Graph.TypeOrthographic;
        for (int a = 0; a < 4; a++) {
            int t = type[a];
            double min = cumMin(a), max = cumMax(a);
            //the graph types' own automatic ranges are used as they are (not widened)
            boolean exact = true;
            int divType = t == TypeLinear && isMap && a < 2? TypeDegrees : t;
            if (gType == Graph.TypeTriangle && a < 2) {
                //both axes of a triangle graph: fractions 0..1 or percents 0..100
                double m = Math.max(cumMax(0) < 1e295? cumMax(0) : 0, cumMax(1) < 1e295? cumMax(1) : 0);
                min = 0; 
                max = m > 1? 100 : 1;
            } else if (gType == Graph.TypePolar && a == 0) {
                boolean compass = graph.getDrawPolarGraphAsCompassGraph();
                min = 0;
                max = compass? 360 : 2 * Math.PI;
                if (t == TypeLinear) divType = compass? TypeDegrees : TypePi;
            } else if (isMap && a < 2 && (Graph.isMissing(min) || Graph.isMissing(max))) {
                max = a == 0? (gType == Graph.TypeOrthographic? 90 : 180) : 
                    gType == Graph.TypeMercator? 80 : 90;
                min = gType == Graph.TypeConic && a == 1? 10 : -max;
                if (gType == Graph.TypeConic && a == 1) max = 70;
            } else {
                exact = false;
                if (gType == Graph.TypePolar && a == 1 && (Graph.isMissing(min) || min > 0)) min = 0;
            }
            boolean lowSet = !Graph.isMissing(low[a]) && (t != TypeLog || low[a] > 0);
            boolean highSet = !Graph.isMissing(high[a]) && (t != TypeLog || high[a] > 0);
            double lMin = linearize(t, min), lMax = linearize(t, max);
            if (Graph.isMissing(lMin) && !Graph.isMissing(lMax)) lMin = lMax - (t == TypeLog? 1 : 0);
            if (Graph.isMissing(lMax) && !Graph.isMissing(lMin)) lMax = lMin;
            if (Graph.isMissing(lMin)) {lMin = 0; lMax = 1;}
            if (lowSet)  lMin = linearize(t, low[a]);
            if (highSet) lMax = linearize(t, high[a]);
            if (lMin == lMax && !(lowSet && highSet)) {
                double d = t == TypeLog? 1 : lMin == 0? 1 : Math.abs(lMin) / 10;
                if (!lowSet)  lMin -= d;
                if (!highSet) lMax += d;
            }
            double div = niceDivision(divType, Math.abs(lMax - lMin) / 5);
            if (!lowSet && !exact)  lMin = lMin <= lMax? Math.floor(lMin / div + 1e-9) * div : Math.ceil(lMin / div - 1e-9) * div;
            if (!highSet && !exact) lMax = lMax >= lMin? Math.ceil(lMax / div - 1e-9) * div : Math.floor(lMax / div + 1e-9) * div;
            if (lMin == lMax) lMax = lMin + div;
            linLow[a] = lMin;
            linHigh[a] = lMax;
            realLow[a] = lowSet? low[a] : unlinearize(t, lMin);
            realHigh[a] = highSet? high[a] : unlinearize(t, lMax);
            suggestedDivision1[a] = niceDivision(divType, Math.abs(lMax - lMin) / 5);
            suggestedDivision2[a] = minorDivision(t, suggestedDivision1[a]);
        }
        suggestConic1 = realLow[1] + (realHigh[1] - realLow[1]) / 6;
        suggestConic2 = realHigh[1] - (realHigh[1] - realLow[1]) / 6;
        if (isMap) setupMap(gType);
        return "";
    }

    /** The minimum of the datasets' and functions' cumulative range along axis a (1e300 if none). */
    private double cumMin(int a) {
        double d = graph.dataset.getCumRangeMin(a), f = graph.function.getCumRangeMin(a);
        return Graph.isMissing(d)? f : Graph.isMissing(f)? d : Math.min(d, f);
    }

    /** The maximum of the datasets' and functions' cumulative range along axis a (1e300 if none). */
    private double cumMax(int a) {
        double m = Math.max(graph.dataset.getCumRangeMax(a), graph.function.getCumRangeMax(a));
        return m <= -1e295? 1e300 : m;
    }

    /** The nice division (in linear space) at least d for an axis of type t: 1, 2 or 5 times a power of 10, whole decades for log axes, clock steps for dates and times, degree steps, fractions of pi. */
    static double niceDivision(int t, double d) {
        if (Graph.isMissing(d) || !(d > 0)) return 1;
        if (t == TypeLog) return Math.max(1, Math.ceil(niceUp(d)));
        if (t == TypeDate || t == TypeTime) {
            double steps[] = {1, 2, 5, 10, 15, 30, 60, 120, 300, 600, 900, 1800, 3600, 7200, 10800, 
                21600, 43200, 86400, 172800, 604800, 1209600, 2592000, 7776000, 15552000, 31536000};
            for (int i = 0; i < steps.length; i++) 
                if (steps[i] >= d) return steps[i];
            return niceUp(d / 31536000) * 31536000;
        }
        if (t == TypeDegrees && d > 5) {
            double steps[] = {10, 15, 30, 45, 90, 180};
            for (int i = 0; i < steps.length; i++) 
                if (steps[i] >= d) return steps[i];
        }
        if (t == TypePi) {
            double q = d / Math.PI;
            return (q <= 0.25? niceUp(q) : q <= 0.5? 0.5 : niceUp(q)) * Math.PI;
        }
        return niceUp(d);
    }

    /** The smallest number 1, 2, 5 or 10 times a power of 10 that is &gt;= d (d &gt; 0). */
    static double niceUp(double d) {
        double p = Math.pow(10, Math.floor(Math.log10(d)));
        double m = d / p;
        return (m <= 1 + 1e-9? 1 : m <= 2 + 1e-9? 2 : m <= 5 + 1e-9? 5 : 10) * p;
    }

    /** The minor division for a major division d1 of an axis of type t (log axes: d1; their minor ticks are the 2..9 multiples). */
    static double minorDivision(int t, double d1) {
        if (t == TypeLog) return d1;
        double m = d1 / Math.pow(10, Math.floor(Math.log10(d1)));
        return Math.abs(m - 1) < 1e-6 || Math.abs(m - 5) < 1e-6? d1 / 5 : 
            Math.abs(m - 2) < 1e-6? d1 / 4 : d1 / 2;
    }

    /**
     * Draws (or covers) axis a (-1 = all): its grids and zero line, its lines, labels and
     * titles. Only the axes in use (X, Y; and Z on 3D graphs) are drawn.
     *
     * @return "" or an error message
     */
    public String draw(int a) {
        String error = "";
        for (int j = first(a); j <= last(a); j++) {
            error = String2.setError(error, drawGrids(j));
            error = String2.setError(error, drawLines(j));
        }
        return error;
    }

    /** Draws (or covers) the grid lines and the zero line of axis a. */
    String drawGrids(int a) {
        if (a >= graph.nVisibleAxes) return "";
        String error = grid2.draw(a);
        error = String2.setError(error, grid1.draw(a));
        return String2.setError(error, zeroLine.draw(a));
    }

    /** Draws (or covers) the axis line, ticks, labels and titles of axis a. */
    String drawLines(int a) {
        if (a >= graph.nVisibleAxes) return "";
        String error = axisLine.draw(a);
        error = String2.setError(error, ticks2.draw(a));
        error = String2.setError(error, ticks1.draw(a));
        error = String2.setError(error, labels.draw(a));
        error = String2.setError(error, title1.draw(a));
        return String2.setError(error, title2.draw(a));
    }

    /** Fills the plot area (3D: the floor and the two back walls) with color. */
    String drawBackground(int color) {
        int gType = graph.getType();
        double x[] = new double[260], y[] = new double[260];
        if (gType == Graph.Type3D) {
            double c[][] = {{0,0,0, 1,0,0, 1,1,0, 0,1,0}, {0,0,0, 0,1,0, 0,1,1, 0,0,1}, {0,1,0, 1,1,0, 1,1,1, 0,1,1}};
            String error = "";
            for (int k = 0; k < 3; k++) {
                int n = 0;
                for (int i = 0; i < 4; i++) 
                    if (toDrawing(c[k][3 * i], c[k][3 * i + 1], c[k][3 * i + 2])) {x[n] = px; y[n++] = py;}
                error = String2.setError(error, graph.path.fillPolygon(x, y, n, color, -1, 0, 0, 0));
            }
            return error;
        }
        int n = outline(x, y);
        return graph.path.fillPolygon(x, y, n, color, -1, 0, 0, 0);
    }

    /** Puts the outline of the plot area (2D graph types; 3D: the floor) in x, y (room for 260 points); returns the number of points. */
    private int outline(double x[], double y[]) {
        int gType = graph.getType(), n = 0;
        if (gType == Graph.TypePolar) {
            for (int i = 0; i < 256; i++) 
                if (toDrawing(i / 256.0, 1, 0)) {x[n] = px; y[n++] = py;}
            return n;
        }
        if (gType == Graph.TypeTriangle) {
            double c[] = {0, 0, 1, 0, 0, 1};
            for (int i = 0; i < 3; i++) 
                if (toDrawing(c[2 * i], c[2 * i + 1], 0)) {x[n] = px; y[n++] = py;}
            return n;
        }
        int steps = isStraight()? 1 : 64;
        for (int side = 0; side < 4; side++) {
            for (int i = 0; i < steps; i++) {
                double t = i / (double)steps;
                double nx = side == 0? t : side == 1? 1 : side == 2? 1 - t : 0;
                double ny = side == 0? 0 : side == 1? t : side == 2? 1 : 1 - t;
                if (toDrawing(nx, ny, 0)) {x[n] = px; y[n++] = py;}
            }
        }
        return n;
    }

    /** 
     * Sets boundsLeft/Right/Bottom/Top to the extent of the plot area in the graph's unrotated
     * frame (centre = 0,0): used for the default positions of the titles and the legend.
     */
    void setLocalBounds() {
        double x[] = new double[441], y[] = new double[441];
        int n = outline(x, y), gType = graph.getType();
        if (gType == Graph.Type3D) {
            n = 0;
            for (int i = 0; i < 8; i++) 
                if (toDrawing(i & 1, (i >> 1) & 1, (i >> 2) & 1)) {x[n] = px; y[n++] = py;}
        } else if (gType == Graph.TypeOrthographic) { //the outline may be on the far side
            n = 0;
            for (int i = 0; i < 441; i++) 
                if (toDrawing((i % 21) / 20.0, (i / 21) / 20.0, 0)) {x[n] = px; y[n++] = py;}
        }
        boundsLeft = boundsBottom = 1e300;
        boundsRight = boundsTop = -1e300;
        for (int i = 0; i < n; i++) {
            drawingToLocal(x[i], y[i]);
            boundsLeft   = Math.min(boundsLeft, lu);
            boundsRight  = Math.max(boundsRight, lu);
            boundsBottom = Math.min(boundsBottom, lv);
            boundsTop    = Math.max(boundsTop, lv);
        }
        if (n == 0) {
            boundsLeft = -graph.getXAxisSize() / 2;
            boundsRight = -boundsLeft;
            boundsBottom = -graph.getYAxisSize() / 2;
            boundsTop = -boundsBottom;
        }
    }

    /** Returns a choice of the axis types (TypeChoiceNames), item dflt selected. */
    public O2Choice typeChoice(int dflt) {
        O2Choice choice = new O2Choice();
        for (int i = 0; i < TypeChoiceNames.length; i++)
            choice.add(TypeChoiceNames[i]);
        if (dflt >= 0 && dflt < TypeChoiceNames.length) 
            choice.select(dflt);
        return choice;
    }

    /** Maps a value of an axis of this type into linear space (log10 for TypeLog); missing or impossible values give 1e300. */
    public static double linearize(int type, double d) {
        if (Graph.isMissing(d)) return 1e300;
        if (type == TypeLog) return d > 0? Math.log10(d) : 1e300;
        return d;
    }

    /** The inverse of linearize. */
    public static double unlinearize(int type, double d) {
        if (Graph.isMissing(d)) return 1e300;
        if (type == TypeLog) {
            double v = Math.pow(10, d);
            //whole decades exactly (e.g. 1000, not 999.9999999999998)
            return d == Math.rint(d) && Math.abs(d) < 300? Double.parseDouble("1e" + (long)d) : v;
        }
        return d;
    }

    /** Maps a linearized value of axis a to 0..1 across its (linearized) real low..high. */
    public double linearToNormal(int a, double d) {
        a = one(a);
        if (Graph.isMissing(d)) return 1e300;
        double range = linHigh[a] - linLow[a];
        return range == 0? 0.5 : (d - linLow[a]) / range;
    }

    /** The inverse of linearToNormal. */
    public double normalToLinear(int a, double d) {
        a = one(a);
        if (Graph.isMissing(d)) return 1e300;
        return linLow[a] + d * (linHigh[a] - linLow[a]);
    }

    /** The axis value (unlinearized) at normal position n of axis a. */
    double normalToValue(int a, double n) {
        return unlinearize(type[one(a)], normalToLinear(a, n));
    }

    /** The normal position (0..1 across the real range) of axis value v of axis a; 1e300 if missing or impossible. */
    double valueToNormal(int a, double v) {
        return linearToNormal(a, linearize(type[one(a)], v));
    }

    /**
     * Converts a drawing point to graph values: sets graphX, graphY, graphZ (graphZ for 3D graphs
     * on the plane z = real low, else 1e300); graphX = 1e300 if the point can't be mapped.
     */
    public void drawToGraphCoordinates(double x, double y) {
        graphX = graphY = graphZ = 1e300;
        if (Graph.isMissing(x) || Graph.isMissing(y)) return;
        drawingToLocal(x, y);
        double tu = lu, tv = lv, nx = 0.5, ny = 0.5;
        if (graph.getType() == Graph.TypePolar) {
            double ang = graph.getDrawPolarGraphAsCompassGraph()? Math.atan2(tu, tv) : Math.atan2(tv, tu);
            if (ang < 0) ang += 2 * Math.PI;
            nx = ang / (2 * Math.PI);
            ny = Math.hypot(tu, tv) / polarRadius();
        } else {
            //Newton's method on the projection (one step for the linear graph types)
            boolean found = false;
            for (int iteration = 0; iteration < 50 && !found; iteration++) {
                if (!local(nx, ny, 0)) return;
                double fu = lu, fv = lv, eu = tu - fu, ev = tv - fv, h = 1e-6;
                if (Math.abs(eu) + Math.abs(ev) < 1e-10) {found = true; break;}
                if (!local(nx + h, ny, 0)) return;
                double a11 = (lu - fu) / h, a21 = (lv - fv) / h;
                if (!local(nx, ny + h, 0)) return;
                double a12 = (lu - fu) / h, a22 = (lv - fv) / h;
                double det = a11 * a22 - a12 * a21;
                if (det == 0) return;
                double dx = (eu * a22 - ev * a12) / det, dy = (a11 * ev - a21 * eu) / det;
                double m = Math.max(Math.abs(dx), Math.abs(dy));
                if (m > 1) {dx /= m; dy /= m;}
                nx += dx;
                ny += dy;
            }
            if (!found) return;
        }
        graphX = normalToValue(0, nx);
        graphY = normalToValue(1, ny);
        graphZ = graph.getType() == Graph.Type3D? realLow[2] : 1e300;
    }

    /**
     * Converts graph values to a drawing point: sets whereX, whereY.
     *
     * @return 0 if the point could be mapped (inside or outside the plot); 1 if a value is
     *    missing or impossible (e.g. log of a value &lt;= 0); 2 if the point can't be shown
     *    (the far side of an orthographic globe)
     */
    public int where(double gx, double gy, double gz) {
        whereX = whereY = 1e300;
        double nx = valueToNormal(0, gx), ny = valueToNormal(1, gy);
        double nz = graph.getType() == Graph.Type3D? valueToNormal(2, gz) : 0;
        if (Graph.isMissing(nx) || Graph.isMissing(ny) || Graph.isMissing(nz)) return 1;
        if (!toDrawing(nx, ny, nz)) return 2;
        whereX = px;
        whereY = py;
        return 0;
    }

    /**
     * The spacing in use for a line or labels of axis a (in linear space: decades on log axes):
     * division "." (or ".=...") = the suggested division (1 if isPrimary, else 2); a single
     * value = that value; a CSV list = 1e300.
     */
    public double getRealDivision(int a, boolean isPrimary, String division) {
        a = one(a);
        double suggested = isPrimary? suggestedDivision1[a] : suggestedDivision2[a];
        if (isDefaultDivision(division)) return suggested;
        if (division.indexOf(',') >= 0) return 1e300;
        double d = String2.toDouble(division);
        return Graph.isMissing(d) || d <= 0? suggested : d;
    }

    /** True for the default division: null, "", "." or ".=..." (as the dialogs show it). */
    static boolean isDefaultDivision(String division) {
        if (division == null) return true;
        division = division.trim();
        return division.length() == 0 || division.equals(".") || division.startsWith(".=");
    }

    /**
     * The values (linear space, ascending) where the lines or labels of a division of axis a go:
     * the multiples of the real division within the real range, or the listed values within it.
     * The default minor division of a log axis gives the 2..9 multiples of each decade.
     */
    ArrayDouble getDivisionValues(int a, boolean isPrimary, String division) {
        a = one(a);
        ArrayDouble values = new ArrayDouble();
        double lo = Math.min(linLow[a], linHigh[a]), hi = Math.max(linLow[a], linHigh[a]);
        double eps = (hi - lo) * 1e-9;
        if (!isDefaultDivision(division) && division.indexOf(',') >= 0) {
            String items[] = division.split(",");
            double v[] = new double[items.length];
            int n = 0;
            for (int i = 0; i < items.length; i++) {
                double d = linearize(type[a], String2.toDouble(items[i]));
                if (d >= lo - eps && d <= hi + eps) v[n++] = d;
            }
            java.util.Arrays.sort(v, 0, n);
            for (int i = 0; i < n; i++) values.add(v[i]);
            return values;
        }
        double d = getRealDivision(a, isPrimary, division);
        if (type[a] == TypeLog && !isPrimary && isDefaultDivision(division) && suggestedDivision1[a] <= 1) {
            for (double decade = Math.floor(lo); decade <= hi; decade++) 
                for (int k = 2; k <= 9; k++) {
                    double v = decade + Math.log10(k);
                    if (v >= lo - eps && v <= hi + eps) values.add(v);
                }
            return values;
        }
        if (!(d > 0) || Graph.isMissing(d) || hi - lo > d * 10000) return values;
        for (long k = (long)Math.ceil(lo / d - 1e-9); k <= (long)Math.floor(hi / d + 1e-9); k++) 
            values.add(k * d);
        return values;
    }

    /* ---- the projection: normal coordinates (0..1 across each axis' real range) -> drawing ---- */

    /** True for the graph types whose axes are straight lines (XY, 3D, triangle). */
    boolean isStraight() {
        int gType = graph.getType();
        return gType == Graph.TypeXY || gType == Graph.Type3D || gType == Graph.TypeTriangle;
    }

    /** The radius of a polar graph's circle: half the smaller axis size. */
    private double polarRadius() {
        return Math.min(graph.getXAxisSize(), graph.getYAxisSize()) / 2;
    }

    /** Sets lu, lv: the point of normal coordinates nx, ny, nz in the graph's unrotated frame (centre = 0,0); false if it can't be shown. */
    private boolean local(double nx, double ny, double nz) {
        int gType = graph.getType();
        double xs = graph.getXAxisSize(), ys = graph.getYAxisSize();
        if (gType == Graph.Type3D) {
            double x = (nx - 0.5) * xs, y = (ny - 0.5) * ys, z = (nz - 0.5) * graph.getZAxisSize();
            double spin = Math.toRadians(graph.getZ3DSpin()), tilt = Math.toRadians(graph.getZ3DAttitude());
            lu = x * Math.cos(spin) - y * Math.sin(spin);
            lv = z * Math.cos(tilt) + (x * Math.sin(spin) + y * Math.cos(spin)) * Math.sin(tilt);
        } else if (gType == Graph.TypePolar) {
            double r = ny * polarRadius(), ang = 2 * Math.PI * nx;
            boolean compass = graph.getDrawPolarGraphAsCompassGraph();
            lu = r * (compass? Math.sin(ang) : Math.cos(ang));
            lv = r * (compass? Math.cos(ang) : Math.sin(ang));
        } else if (gType == Graph.TypeTriangle) {
            lu = (nx + ny / 2 - 0.5) * xs;
            lv = (ny - 0.5) * ys;
            if (graph.getDrawTriangleGraphReversed()) lu = -lu;
        } else if (gType >= Graph.TypeConic && gType <= Graph.TypeOrthographic) {
            if (!mapProject(gType, normalToValue(0, nx), normalToValue(1, ny))) return false;
            lu = (mx - mapCX) * mapScale;
            lv = (my - mapCY) * mapScale;
        } else {
            lu = (nx - 0.5) * xs;
            lv = (ny - 0.5) * ys;
        }
        return true;
    }

    /** Sets px, py: the drawing point of normal coordinates nx, ny, nz; false if it can't be shown. */
    boolean toDrawing(double nx, double ny, double nz) {
        if (Graph.isMissing(nx) || Graph.isMissing(ny) || Graph.isMissing(nz) || !local(nx, ny, nz)) 
            return false;
        localToDrawing(lu, lv);
        return true;
    }

    /** Sets px, py: the drawing point of u, v in the graph's unrotated frame (rotated by the graph's angle about its centre). */
    void localToDrawing(double u, double v) {
        double r = Math.toRadians(graph.getAngle()), c = Math.cos(r), s = Math.sin(r);
        px = graph.getCenterX() + u * c - v * s;
        py = graph.getCenterY() + u * s + v * c;
    }

    /** Sets lu, lv: a drawing point in the graph's unrotated frame. */
    void drawingToLocal(double x, double y) {
        double r = Math.toRadians(graph.getAngle()), c = Math.cos(r), s = Math.sin(r);
        double dx = x - graph.getCenterX(), dy = y - graph.getCenterY();
        lu = dx * c + dy * s;
        lv = -dx * s + dy * c;
    }

    /** Sets mx, my: the projection (graph type 2 conic, 3 Mercator, 4 orthographic) of lon, lat (degrees); false if it can't be shown. */
    private boolean mapProject(int gType, double lon, double lat) {
        if (Graph.isMissing(lon) || Graph.isMissing(lat)) return false;
        double phi = Math.toRadians(Math.max(-89.9, Math.min(89.9, lat)));
        double lambda = Math.toRadians(lon - lon0);
        if (gType == Graph.TypeOrthographic) {
            double phi0 = Math.toRadians(lat0);
            if (Math.sin(phi0) * Math.sin(phi) + Math.cos(phi0) * Math.cos(phi) * Math.cos(lambda) < -1e-9)
                return false;
            mx = Math.cos(phi) * Math.sin(lambda);
            my = Math.cos(phi0) * Math.sin(phi) - Math.sin(phi0) * Math.cos(phi) * Math.cos(lambda);
        } else if (gType == Graph.TypeConic && Math.abs(conicN) > 1e-6) {
            //Lambert conformal conic
            double rho = conicF / Math.pow(Math.tan(Math.PI / 4 + phi / 2), conicN);
            mx = rho * Math.sin(conicN * lambda);
            my = conicRho0 - rho * Math.cos(conicN * lambda);
        } else {
            mx = lambda;
            my = Math.log(Math.tan(Math.PI / 4 + phi / 2));
        }
        return true;
    }

    /** Sets the map projection's constants (centre, conic cone) and its scale: the real X, Y ranges fill the axis sizes. */
    private void setupMap(int gType) {
        lon0 = normalToValue(0, 0.5);
        lat0 = normalToValue(1, 0.5);
        double p1 = Math.toRadians(Graph.isMissing(conicParallel1)? suggestConic1 : conicParallel1);
        double p2 = Math.toRadians(Graph.isMissing(conicParallel2)? suggestConic2 : conicParallel2);
        conicN = Math.abs(p1 - p2) < 1e-9? Math.sin(p1) :
            Math.log(Math.cos(p1) / Math.cos(p2)) / 
            Math.log(Math.tan(Math.PI / 4 + p2 / 2) / Math.tan(Math.PI / 4 + p1 / 2));
        if (Math.abs(conicN) > 1e-6) {
            conicF = Math.cos(p1) * Math.pow(Math.tan(Math.PI / 4 + p1 / 2), conicN) / conicN;
            conicRho0 = conicF / Math.pow(Math.tan(Math.PI / 4 + Math.toRadians(lat0) / 2), conicN);
        }
        double minX = 1e300, maxX = -1e300, minY = 1e300, maxY = -1e300;
        for (int i = 0; i <= 20; i++) 
            for (int j = 0; j <= 20; j++) 
                if (mapProject(gType, normalToValue(0, i / 20.0), normalToValue(1, j / 20.0))) {
                    minX = Math.min(minX, mx); maxX = Math.max(maxX, mx);
                    minY = Math.min(minY, my); maxY = Math.max(maxY, my);
                }
        if (minX > maxX) {minX = maxX = minY = maxY = 0;}
        mapCX = (minX + maxX) / 2;
        mapCY = (minY + maxY) / 2;
        mapScale = Math.min(graph.getXAxisSize() / Math.max(1e-9, maxX - minX), 
                            graph.getYAxisSize() / Math.max(1e-9, maxY - minY));
    }

    /* ---- axis geometry (used by the lines, labels and titles) ---- */

    /**
     * Sets nX, nY, nZ: the normal coordinates of the point t (0..1) along axis a on side
     * (0 main, 1 opposite). If !standard, the main side of an origin graph crosses the other
     * axis at 0.
     */
    private void axisNormals(int a, int side, double t, boolean standard) {
        int gType = graph.getType();
        double s = side == 0? 0 : 1;
        nZ = 0;
        if (gType == Graph.Type3D) {
            if (a == 0)      {nX = t; nY = s;}
            else if (a == 1) {nX = s; nY = t;}
            else             {nX = s; nY = 1 - s; nZ = t;}
        } else if (gType == Graph.TypePolar) {
            if (a == 0) {nX = t; nY = 1;}
            else        {nX = side == 0? 0 : 0.5; nY = t;}
        } else if (gType == Graph.TypeTriangle) {
            if (a == 0) {nX = t; nY = side == 0? 0 : 1 - t;}
            else        {nX = side == 0? 0 : 1 - t; nY = t;}
        } else {
            if (side == 0 && !standard && gType == Graph.TypeXY && graph.getDrawXYGraphAsOriginGraph()) {
                double o = valueToNormal(a == 0? 1 : 0, 0);
                if (!Graph.isMissing(o)) s = Math.max(0, Math.min(1, o));
            }
            if (a == 0) {nX = t; nY = s;}
            else        {nX = s; nY = t;}
        }
    }

    /** Sets px, py: the drawing point at t (0..1) along axis a on side, pushed out by the axis offset. */
    boolean axisPoint(int a, int side, double t) {
        a = one(a);
        axisNormals(a, side, t, false);
        if (!toDrawing(nX, nY, nZ)) return false;
        double off = Graph.OffsetAllowed[graph.getType()]? offset[a] : 0;
        if (off != 0) {
            double x = px, y = py;
            if (!outward(a, side, t)) return false;
            px = x + off * ox;
            py = y + off * oy;
        }
        return true;
    }

    /**
     * Sets ox, oy: the unit vector (drawing coordinates) perpendicular to axis a at t on side,
     * pointing away from the plot; and tx, ty: the unit vector along the axis (increasing values).
     */
    boolean outward(int a, int side, double t) {
        a = one(a);
        double t1 = Math.max(0, t - 0.001), t2 = Math.min(1, t + 0.001);
        axisNormals(a, side, t1, true);
        if (!toDrawing(nX, nY, nZ)) return false;
        double x1 = px, y1 = py;
        axisNormals(a, side, t2, true);
        if (!toDrawing(nX, nY, nZ)) return false;
        double dx = px - x1, dy = py - y1, len = Math.hypot(dx, dy);
        if (len == 0) return false;
        tx = dx / len;
        ty = dy / len;
        ox = -ty;
        oy = tx;
        int gType = graph.getType();
        double r = gType == Graph.TypeTriangle? 1 / 3.0 : 0.5;
        if (!toDrawing(gType == Graph.TypePolar? 0.25 : r, r, 0.5)) return false;
        if ((x1 + dx / 2 - px) * ox + (y1 + dy / 2 - py) * oy < 0) { //point to the reference point inside the plot
            ox = -ox;
            oy = -oy;
        }
        return true;
    }

    /** The number of pieces of a grid line of axis a (2 for the Z axis of 3D graphs: two back walls). */
    int nGridPieces(int a) {
        return graph.getType() == Graph.Type3D && a == 2? 2 : 1;
    }

    /** Sets px, py: the point s (0..1) along piece k of the grid line at t (normal) of axis a. */
    boolean gridPoint(int a, double t, int k, double s) {
        int gType = graph.getType();
        double nx, ny, nz = 0;
        if (gType == Graph.Type3D && a == 2) {nx = k == 0? 0 : s; ny = k == 0? s : 1; nz = t;}
        else if (gType == Graph.TypeTriangle) {nx = a == 0? t : s * (1 - t); ny = a == 0? s * (1 - t) : t;}
        else {nx = a == 0? t : s; ny = a == 0? s : t;}
        return toDrawing(nx, ny, nz);
    }

    //validate
    public static double validateOffset(double d)         {return Graph.clamp(-100, 100, 0, d);}
    public static double validateCenterShift(double d)    {return Graph.clamp(1e-10, 100, defaultCenterShift, d);}
    /** Degrees latitude -90..90; &gt;= 1e295 stays 1e300 (= use the suggestion). */
    public static double validateConicParallel(double d)  {return Graph.clamp(-90, 90, 1e300, d);}

    //get
    public int    getType(int a)                {return type[one(a)];}
    public double getLow(int a)                 {return low[one(a)];}
    public double getHigh(int a)                {return high[one(a)];}
    /** The low actually used (set by validate). */
    public double getRealLow(int a)             {return realLow[one(a)];}
    /** The high actually used (set by validate). */
    public double getRealHigh(int a)            {return realHigh[one(a)];}
    /** The automatic division 1 (major ticks, grid1, labels) of axis a (set by validate). */
    public double getSuggestedDivision1(int a)  {return suggestedDivision1[one(a)];}
    /** The automatic division 2 (minor ticks, grid2) of axis a (set by validate). */
    public double getSuggestedDivision2(int a)  {return suggestedDivision2[one(a)];}
    public double getOffset(int a)              {return offset[one(a)];}
    public double getCenterShift(int a)         {return centerShift[one(a)];}
    /** The colour last given to the whole axis (setColorGE0), default 0 (black). */
    public int    getColor(int a)               {return color[one(a)];}
    public double getConicParallel1()           {return conicParallel1;}
    public double getConicParallel2()           {return conicParallel2;}

    //set
    /** An axis type code (TypeCodes); an unknown code gives TypeLinear. */
    public void setType(int a, int i) {
        if (typeOrder.indexOf(i, 0) < 0) i = TypeLinear;
        for (int j = first(a); j <= last(a); j++) type[j] = i;
    }
    /** &gt;= 1e295 = automatic (validate regenerates the real low). */
    public void setLow(int a, double d)         {if (Graph.isMissing(d)) d = 1e300; for (int j = first(a); j <= last(a); j++) low[j] = d;}
    /** &gt;= 1e295 = automatic (validate regenerates the real high). */
    public void setHigh(int a, double d)        {if (Graph.isMissing(d)) d = 1e300; for (int j = first(a); j <= last(a); j++) high[j] = d;}
    public void setOffset(int a, double d)      {d = validateOffset(d); for (int j = first(a); j <= last(a); j++) offset[j] = d;}
    public void setCenterShift(int a, double d) {d = validateCenterShift(d); for (int j = first(a); j <= last(a); j++) centerShift[j] = d;}
    public void setConicParallel1(double d)     {conicParallel1 = validateConicParallel(d);}
    public void setConicParallel2(double d)     {conicParallel2 = validateConicParallel(d);}

    /** Wizard: sets the division of ticks1, grid1 and the labels of axis a. */
    public void setDivision1(int a, String s) {
        ticks1.setDivision(a, s);
        grid1.setDivision(a, s);
        labels.setDivision(a, s);
    }

    /** Wizard: sets the division of ticks2 and grid2 of axis a. */
    public void setDivision2(int a, String s) {
        ticks2.setDivision(a, s);
        grid2.setDivision(a, s);
    }

    /** Wizard: sets which side(s) (0 main, 1 opposite, 2 both) all lines, the labels and the titles of axis a are drawn on. */
    public void setVisible(int a, int i) {
        setAllLinesVisible(a, i);
        labels.setVisible(a, i);
        setAllTitlesVisible(a, i);
    }

    /** Wizard: sets the axis colour, and the colour of each part of axis a that is drawn (colour &gt;= 0). */
    public void setColorGE0(int a, int i) {
        for (int j = first(a); j <= last(a); j++) {
            color[j] = i;
            if (labels.getColor(j) >= 0) labels.setColor(j, i);
        }
        setAllLinesColorGE0(a, i);
        setAllTitlesColorGE0(a, i);
    }

    /** Wizard: sets the colour of the axis and of every part of axis a (drawn or not) back to its default: black (the grids and the zero line: not drawn). */
    public void setColorDefault(int a) {
        for (int j = first(a); j <= last(a); j++) 
            color[j] = 0;
        labels.setColor(a, 0);
        title1.setColor(a, 0);
        title2.setColor(a, 0);
        GraphAxisLine[] lines = getLines();
        for (int k = 0; k < lines.length; k++)
            lines[k].setColor(a, lines[k].defaultColor);
    }

    /** The 6 line parts: axisLine, ticks1, ticks2, grid1, grid2, zeroLine. */
    GraphAxisLine[] getLines() {
        return new GraphAxisLine[]{axisLine, ticks1, ticks2, grid1, grid2, zeroLine};
    }

    //set all lines
    public void setAllLinesType(int a, int i)            {GraphAxisLine l[] = getLines(); for (int k = 0; k < l.length; k++) l[k].setType(a, i);}
    public void setAllLinesDashsize(int a, double d)     {GraphAxisLine l[] = getLines(); for (int k = 0; k < l.length; k++) l[k].setDashsize(a, d);}
    public void setAllLinesWidth(int a, double d)        {GraphAxisLine l[] = getLines(); for (int k = 0; k < l.length; k++) l[k].setWidth(a, d);}
    public void setAllLinesDivision(int a, String s)     {GraphAxisLine l[] = getLines(); for (int k = 0; k < l.length; k++) l[k].setDivision(a, s);}
    public void setAllLinesIn(int a, double d)           {GraphAxisLine l[] = getLines(); for (int k = 0; k < l.length; k++) l[k].setIn(a, d);}
    public void setAllLinesOut(int a, double d)          {GraphAxisLine l[] = getLines(); for (int k = 0; k < l.length; k++) l[k].setOut(a, d);}
    public void setAllLinesVisible(int a, int i)         {GraphAxisLine l[] = getLines(); for (int k = 0; k < l.length; k++) l[k].setVisible(a, i);}
    public void setAllLinesArrowHeadsize(int a, double d) {GraphAxisLine l[] = getLines(); for (int k = 0; k < l.length; k++) l[k].setArrowHeadsize(a, d);}
    public void setAllLinesArrowHeadVisible(int a, int i) {GraphAxisLine l[] = getLines(); for (int k = 0; k < l.length; k++) l[k].setArrowHeadVisible(a, i);}
    /** Sets the colour of each line of axis a that is drawn (colour &gt;= 0). */
    public void setAllLinesColorGE0(int a, int i) {
        GraphAxisLine l[] = getLines(); 
        for (int k = 0; k < l.length; k++) 
            for (int j = first(a); j <= last(a); j++) 
                if (l[k].getColor(j) >= 0) l[k].setColor(j, i);
    }

    //set both titles
    public void setAllTitlesText(int a, String s)      {title1.setText(a, s);      title2.setText(a, s);}
    public void setAllTitlesFont(int a, int i)         {title1.setFont(a, i);      title2.setFont(a, i);}
    public void setAllTitlesFontStyle(int a, int i)    {title1.setFontStyle(a, i); title2.setFontStyle(a, i);}
    public void setAllTitlesHeight(int a, double d)    {title1.setHeight(a, d);    title2.setHeight(a, d);}
    public void setAllTitlesAngle(int a, double d)     {title1.setAngle(a, d);     title2.setAngle(a, d);}
    public void setAllTitlesHAlign(int a, int i)       {title1.setHAlign(a, i);    title2.setHAlign(a, i);}
    public void setAllTitlesVisible(int a, int i)      {title1.setVisible(a, i);   title2.setVisible(a, i);}
    /** Sets the colour of each title of axis a that is drawn (colour &gt;= 0). */
    public void setAllTitlesColorGE0(int a, int i) {
        for (int j = first(a); j <= last(a); j++) {
            if (title1.getColor(j) >= 0) title1.setColor(j, i);
            if (title2.getColor(j) >= 0) title2.setColor(j, i);
        }
    }

}
