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
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Writes this line's settings as .draw statements "graph.axis.name.attribute("a0, a1, a2, a3");"
     * (one CSV of the 4 axes' values per attribute), name being axisLine, ticks1, ... .
     *
     * @return "" or the first error from printTo
     */
    public String toPrintToAble(PrintToAble printTo, String name) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Reads one statement written by toPrintToAble.
     *
     * @param method the attribute name after "graph.axis.name.", including "(", e.g. "width("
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
     * Draws (or covers) this line of axis a (not -1), using the axis' real low/high and
     * graph.axis.getRealDivision(a, isPrimary, division) for ticks and grids, and the arrow heads.
     *
     * @return "" or an error message
     */
    public String draw(int a) {
        throw new UnsupportedOperationException("unwritten");
    }

    //validate
    public static double validateDashsize(double d)      {return Graph.clamp(0.001, 100, defaultDashsize, d);}
    public static double validateWidth(double d)         {return Graph.clamp(0, 10, defaultWidth, d);}
    public static double validateIn(double d)            {return Graph.clamp(0, 100, 0, d);}
    public static double validateOut(double d)           {return Graph.clamp(0, 100, 0, d);}
    public static double validateArrowHeadsize(double d) {return Graph.clamp(0, 100, 0, d);}
    /** Returns "." for "" or "."; else a .list of valid numbers (one value or a CSV), or "." if bad. */
    public static String validateDivision(String s) {
        throw new UnsupportedOperationException("unwritten");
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
    /** Stores the division as given (callers validate it with validateDivision). */
    public void setDivision(int a, String s) {if (s == null) s = "."; for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) division[j] = s;}
    public void setIn(int a, double d)       {d = validateIn(d);       for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) in[j] = d;}
    public void setOut(int a, double d)      {d = validateOut(d);      for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) out[j] = d;}
    /** 0 = main axis, 1 = opposite axis, 2 = both. */
    public void setVisible(int a, int i)     {i = Graph.clamp(0, 2, 0, i); for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) visible[j] = i;}
    /** 0 = at the low end, 1 = at the high end, 2 = both. */
    public void setArrowHeadVisible(int a, int i) {i = Graph.clamp(0, 2, 1, i); for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) arrowHeadVisible[j] = i;}
    /** 0 = no arrow head. */
    public void setArrowHeadsize(int a, double d) {d = validateArrowHeadsize(d); for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) arrowHeadsize[j] = d;}

}
