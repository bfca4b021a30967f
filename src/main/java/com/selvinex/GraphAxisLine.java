package com.selvinex;

/**
 * One kind of line of the four axes (graph.axis.axisLine, ticks1, ticks2, grid1, grid2,
 * zeroLine): its settings for each axis (index 0 = X, 1 = Y, 2 = Z, 3 = T; setters accept -1 =
 * all axes, getters give axis 0's value for -1).
 *
 * <p>axisLine is the axis itself; ticks1/ticks2 are the major/minor tick marks (lengths in and
 * out of the plot); grid1/grid2 are the major/minor grid lines across the plot; zeroLine is the
 * line at value 0. visible: 0 = main axis, 1 = opposite axis, 2 = both. Division is a .list:
 * "." (automatic: the axis' suggested division 1 or 2), one spacing, or a CSV of values.
 *
 * <p>Adding a field? Handle it in clone(), toPrintToAble() and call().
 */
public class GraphAxisLine {

    public final static double defaultDashsize = 0.1;
    public final static double defaultWidth = Path.DefaultLineWidth;

    /** True for the lines that use division 1 (axisLine, ticks1, grid1, zeroLine); false for ticks2, grid2. */
    public boolean isPrimary;
    /** The colour of a new graph's line (setColorDefault goes back to it). */
    final int defaultColor;

    private Graph graph;
    private int[]    type              = new int[4];
    private double[] dashsize          = new double[4];
    private double[] width             = new double[4];
    private int[]    color             = new int[4];
    private String[] division          = new String[4];
    private double[] in                = new double[4];
    private double[] out               = new double[4];
    private int[]    visible           = new int[4];
    private int[]    arrowHeadVisible  = new int[4];
    private double[] arrowHeadsize     = new double[4];

    /**
     * The constructor sets the defaults for every axis.
     *
     * @param graph the graph this belongs to
     * @param isPrimary see the field
     * @param defaultColor e.g. 0 (black) for axisLine and ticks, -1 (not drawn) for grids and zeroLine
     * @param defaultVisible 0, 1 or 2 (see the class comment)
     * @param defaultIn the inward tick length (0 for non-tick lines)
     * @param defaultOut the outward tick length (0 for non-tick lines)
     */
    public GraphAxisLine(Graph graph, boolean isPrimary, int defaultColor, int defaultVisible,
            double defaultIn, double defaultOut) {
        this.graph = graph;
        this.isPrimary = isPrimary;
        this.defaultColor = defaultColor;
        for (int a = 0; a < 4; a++) {
            type[a] = 0;
            dashsize[a] = defaultDashsize;
            width[a] = defaultWidth;
            color[a] = defaultColor;
            division[a] = ".";
            in[a] = defaultIn;
            out[a] = defaultOut;
            visible[a] = defaultVisible;
            arrowHeadVisible[a] = 1;
            arrowHeadsize[a] = 0;
        }
    }

    /** Deep-copies this line's settings into dest. */
    public void clone(GraphAxisLine dest) {
        System.arraycopy(type, 0, dest.type, 0, 4);
        System.arraycopy(dashsize, 0, dest.dashsize, 0, 4);
        System.arraycopy(width, 0, dest.width, 0, 4);
        System.arraycopy(color, 0, dest.color, 0, 4);
        System.arraycopy(division, 0, dest.division, 0, 4);
        System.arraycopy(in, 0, dest.in, 0, 4);
        System.arraycopy(out, 0, dest.out, 0, 4);
        System.arraycopy(visible, 0, dest.visible, 0, 4);
        System.arraycopy(arrowHeadVisible, 0, dest.arrowHeadVisible, 0, 4);
        System.arraycopy(arrowHeadsize, 0, dest.arrowHeadsize, 0, 4);
    }

    /**
     * Writes this line's settings as .draw statements "graph.axis.name.attribute(a0, a1, a2, a3);"
     * (one argument per axis), name being axisLine, ticks1, ... .
     *
     * @return "" or the first error from printTo
     */
    public String toPrintToAble(PrintToAble printTo, String name) {
        String pre = "graph.axis." + name + ".";
        String e = Graph.print(printTo, "", pre + "type(" + Graph.args(type) + ")");
        e = Graph.print(printTo, e, pre + "dashsize(" + Graph.args(dashsize) + ")");
        e = Graph.print(printTo, e, pre + "width(" + Graph.args(width) + ")");
        e = Graph.print(printTo, e, pre + "color(" + Graph.colorArgs(color) + ")");
        e = Graph.print(printTo, e, pre + "division(" + Graph.args(division) + ")");
        e = Graph.print(printTo, e, pre + "in(" + Graph.args(in) + ")");
        e = Graph.print(printTo, e, pre + "out(" + Graph.args(out) + ")");
        e = Graph.print(printTo, e, pre + "visible(" + Graph.args(visible) + ")");
        e = Graph.print(printTo, e, pre + "arrowHeadVisible(" + Graph.args(arrowHeadVisible) + ")");
        return Graph.print(printTo, e, pre + "arrowHeadsize(" + Graph.args(arrowHeadsize) + ")");
    }

    /**
     * Reads one statement written by toPrintToAble.
     *
     * @param method the attribute name after "graph.axis.name.", including "(", e.g. "width("
     * @return true if recognized
     */
    public boolean call(String method, ArrayString args) {
        String v[] = method.equals("division(")? Graph.strings(args) : Graph.values(args);
        for (int j = 0; j < v.length && j < 4; j++) {
            double d = String2.toDouble(v[j]);
            int i = String2.toInt(v[j]);
            if      (method.equals("type("))             setType(j, i);
            else if (method.equals("dashsize("))         setDashsize(j, d);
            else if (method.equals("width("))            setWidth(j, d);
            else if (method.equals("color("))            setColor(j, Graph.toColor(v[j]));
            else if (method.equals("division("))         setDivision(j, v[j]);
            else if (method.equals("in("))               setIn(j, d);
            else if (method.equals("out("))              setOut(j, d);
            else if (method.equals("visible("))          setVisible(j, i);
            else if (method.equals("arrowHeadVisible(")) setArrowHeadVisible(j, i);
            else if (method.equals("arrowHeadsize("))    setArrowHeadsize(j, d);
            else return false;
        }
        return true;
    }

    /** Changes each colour equal to oldColor to newColor. */
    public void changeColor(int oldColor, int newColor) {
        Graph.changeColor(color, oldColor, newColor);
    }

    /**
     * Draws (or covers) this line of axis a (not -1), using the axis' real low/high and
     * graph.axis.getRealDivision(a, isPrimary, division) for ticks and grids, and the arrow heads.
     * Grids and the zero line go across the plot once; the axis line and ticks go on the
     * visible side(s). Nothing is drawn if the colour is -1.
     *
     * @return "" or an error message
     */
    public String draw(int a) {
        if (a < 0 || a > 3 || color[a] < 0) return "";
        GraphAxis axis = graph.axis;
        Path path = graph.path;
        int steps = axis.isStraight()? 1 : 96;
        ArrayDouble xs = new ArrayDouble(), ys = new ArrayDouble();
        if (this == axis.grid1 || this == axis.grid2 || this == axis.zeroLine) {
            ArrayDouble values;
            if (this == axis.zeroLine) {
                values = new ArrayDouble();
                double n = axis.valueToNormal(a, 0);
                if (n >= -1e-9 && n <= 1 + 1e-9) values.add(axis.normalToLinear(a, n));
            } else values = axis.getDivisionValues(a, isPrimary, division[a]);
            for (int i = 0; i < values.getSize(); i++) {
                double t = axis.linearToNormal(a, values.get(i));
                for (int k = 0; k < axis.nGridPieces(a); k++) {
                    for (int j = 0; j <= steps; j++) 
                        if (axis.gridPoint(a, t, k, j / (double)steps)) {xs.add(axis.px); ys.add(axis.py);}
                        else breakLine(xs, ys);
                    breakLine(xs, ys);
                }
            }
        } else {
            for (int side = 0; side < 2; side++) {
                if (visible[a] != 2 && visible[a] != side) continue;
                if (this == axis.axisLine) {
                    for (int j = 0; j <= steps; j++) 
                        if (axis.axisPoint(a, side, j / (double)steps)) {xs.add(axis.px); ys.add(axis.py);}
                        else breakLine(xs, ys);
                    breakLine(xs, ys);
                    String error = arrowHead(a, side, 0, arrowHeadVisible[a] != 1);
                    error = String2.setError(error, arrowHead(a, side, 1, arrowHeadVisible[a] != 0));
                    if (error.length() > 0) return error;
                } else { //ticks
                    ArrayDouble values = axis.getDivisionValues(a, isPrimary, division[a]);
                    for (int i = 0; i < values.getSize(); i++) {
                        double t = axis.linearToNormal(a, values.get(i));
                        if (!axis.axisPoint(a, side, t)) continue;
                        double x = axis.px, y = axis.py;
                        if (!axis.outward(a, side, t)) continue;
                        xs.add(x - in[a] * axis.ox);
                        ys.add(y - in[a] * axis.oy);
                        xs.add(x + out[a] * axis.ox);
                        ys.add(y + out[a] * axis.oy);
                        breakLine(xs, ys);
                    }
                }
            }
        }
        if (xs.getSize() == 0) return "";
        return path.drawPolyline(xs.ar, ys.ar, xs.getSize(), color[a], width[a], type[a], dashsize[a]);
    }

    /** Adds a break (1e300, 3) to a polyline unless it is empty or already ends with one. */
    private static void breakLine(ArrayDouble xs, ArrayDouble ys) {
        if (xs.getSize() > 0 && xs.peek(-1) < 1e295) {
            xs.add(1e300);
            ys.add(3);
        }
    }

    /** Draws (if draw and the arrow head size &gt; 0) the arrow head at end t (0 or 1) of the axis line of axis a on side. */
    private String arrowHead(int a, int side, double t, boolean draw) {
        double size = arrowHeadsize[a];
        GraphAxis axis = graph.axis;
        if (!draw || size <= 0 || !axis.axisPoint(a, side, t)) return "";
        double x = axis.px, y = axis.py;
        if (!axis.outward(a, side, t)) return "";
        double dx = t == 0? -axis.tx : axis.tx, dy = t == 0? -axis.ty : axis.ty;
        double bx = x - dx * size, by = y - dy * size, w = size * 0.35;
        return graph.path.fillPolygon(
            new double[]{x, bx - dy * w, bx + dy * w}, new double[]{y, by + dx * w, by - dx * w}, 3, 
            color[a], -1, 0, 0, 0);
    }

    //validate
    public static double validateDashsize(double d)      {return Graph.clamp(0.001, 100, defaultDashsize, d);}
    public static double validateWidth(double d)         {return Graph.clamp(0, 10, defaultWidth, d);}
    public static double validateIn(double d)            {return Graph.clamp(0, 100, 0, d);}
    public static double validateOut(double d)           {return Graph.clamp(0, 100, 0, d);}
    public static double validateArrowHeadsize(double d) {return Graph.clamp(0, 100, 0, d);}
    /** Returns "." for "", "." or ".=..." (the default); else a .list of valid numbers (one value &gt; 0 or a CSV), or "." if bad. */
    public static String validateDivision(String s) {
        if (GraphAxis.isDefaultDivision(s)) return ".";
        String items[] = s.split(",");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            double d = String2.toDouble(items[i]);
            if (Graph.isMissing(d) || (items.length == 1 && d <= 0)) return ".";
            sb.append(i == 0? "" : ", ").append(items[i].trim());
        }
        return sb.toString();
    }

    //get
    public int    getType(int a)             {return type[GraphAxis.one(a)];}
    public double getDashsize(int a)         {return dashsize[GraphAxis.one(a)];}
    public double getWidth(int a)            {return width[GraphAxis.one(a)];}
    public int    getColor(int a)            {return color[GraphAxis.one(a)];}
    public String getDivision(int a)         {return division[GraphAxis.one(a)];}
    public double getIn(int a)               {return in[GraphAxis.one(a)];}
    public double getOut(int a)              {return out[GraphAxis.one(a)];}
    public int    getVisible(int a)          {return visible[GraphAxis.one(a)];}
    public int    getArrowHeadVisible(int a) {return arrowHeadVisible[GraphAxis.one(a)];}
    public double getArrowHeadsize(int a)    {return arrowHeadsize[GraphAxis.one(a)];}

    //set
    /** An index of Path.lineTypeChoice. */
    public void setType(int a, int i)        {for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) type[j] = Math.max(0, i);}
    public void setDashsize(int a, double d) {d = validateDashsize(d); for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) dashsize[j] = d;}
    public void setWidth(int a, double d)    {d = validateWidth(d);    for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) width[j] = d;}
    public void setColor(int a, int i)       {for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) color[j] = i;}
    /** Stores the division, validated (validateDivision: ".=..." as the dialogs show a default becomes "."). */
    public void setDivision(int a, String s) {s = validateDivision(s); for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) division[j] = s;}
    public void setIn(int a, double d)       {d = validateIn(d);       for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) in[j] = d;}
    public void setOut(int a, double d)      {d = validateOut(d);      for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) out[j] = d;}
    /** 0 = main axis, 1 = opposite axis, 2 = both. */
    public void setVisible(int a, int i)     {i = Graph.clamp(0, 2, 0, i); for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) visible[j] = i;}
    /** 0 = at the low end, 1 = at the high end, 2 = both. */
    public void setArrowHeadVisible(int a, int i) {i = Graph.clamp(0, 2, 1, i); for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) arrowHeadVisible[j] = i;}
    /** 0 = no arrow head. */
    public void setArrowHeadsize(int a, double d) {d = validateArrowHeadsize(d); for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) arrowHeadsize[j] = d;}

}
