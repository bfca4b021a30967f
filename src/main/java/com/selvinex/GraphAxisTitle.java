package com.selvinex;

/**
 * One title of the four axes (graph.axis.title1, title2), per axis (0 = X, 1 = Y, 2 = Z, 3 = T;
 * setters accept -1 = all axes, getters give axis 0's value for -1).
 *
 * <p>text "." = the default (title1: the name of the first dataset's data column on that axis;
 * title2: nothing). angle &gt;= 1e295 = automatic (along the axis). The position is stored as a
 * polar offset from the middle of the axis (on its main side): radius (drawing units, outward,
 * away from the plot) and theta (degrees from the outward direction, counter-clockwise), both
 * relative to the graph's angle so they follow it; 1e300 = the default (title2 further out
 * than title1).
 *
 * <p>Adding a field? Handle it in clone(), toPrintToAble() and call().
 */
public class GraphAxisTitle {

    public final static double DefaultHeight = 0.14;

    /** Filled by getPositionXY and getDefaultXY (drawing coordinates). */
    public double positionX, positionY;

    private Graph graph;
    private boolean isTitle1;
    private String[] text      = new String[4];
    private int[]    font      = new int[4];
    private int[]    fontStyle = new int[4];
    private double[] height    = new double[4];
    private double[] angle     = new double[4];
    private int[]    hAlign    = new int[4];
    private int[]    visible   = new int[4];
    private int[]    color     = new int[4];
    private double[] radius    = new double[4];
    private double[] theta     = new double[4];

    /**
     * The constructor sets the defaults for every axis.
     *
     * @param isTitle1 true for title1 (default text "."), false for title2 (default text "")
     */
    public GraphAxisTitle(Graph graph, boolean isTitle1) {
        this.graph = graph;
        this.isTitle1 = isTitle1;
        for (int a = 0; a < 4; a++) {
            text[a] = isTitle1? "." : "";
            font[a] = 0;
            fontStyle[a] = 0;
            height[a] = DefaultHeight;
            angle[a] = 1e300;
            hAlign[a] = 1;
            visible[a] = 0;
            color[a] = 0;
            radius[a] = 1e300;
            theta[a] = 1e300;
        }
    }

    /** Deep-copies these settings into dest. */
    public void clone(GraphAxisTitle dest) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Writes these settings as .draw statements "graph.axis.name.attribute("a0, a1, a2, a3");",
     * name being title1 or title2 (strings quoted inside the CSV).
     *
     * @return "" or the first error from printTo
     */
    public String toPrintToAble(PrintToAble printTo, String name) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Reads one statement written by toPrintToAble.
     *
     * @param method the attribute name after "graph.axis.name.", including "("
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
     * Draws (or covers) this title of axis a (not -1) on the visible side(s).
     *
     * @return "" or an error message
     */
    public String draw(int a) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Sets positionX/Y to the current anchor of axis a's title (main side).
     *
     * @param inDrawingUnits true = drawing coordinates (the only use)
     */
    public void getPositionXY(int a, boolean inDrawingUnits) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Sets positionX/Y to the default anchor (drawing coordinates) of axis a's title. */
    public void getDefaultXY(int a) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Moves axis a's title so the anchor's x is d (drawing coordinates), storing radius/theta; &gt;= 1e295 = default. */
    public void setPositionX(int a, double d) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Moves axis a's title so the anchor's y is d (drawing coordinates), storing radius/theta; &gt;= 1e295 = default. */
    public void setPositionY(int a, double d) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** setPositionX and setPositionY together. */
    public void setPositionXY(int a, double x, double y) {
        throw new UnsupportedOperationException("unwritten");
    }

    //validate
    public static double validateHeight(double d) {return Graph.clamp(0.001, 100, DefaultHeight, d);}
    /** &gt;= 1e295 stays 1e300 (automatic). */
    public static double validateAngle(double d)  {return Graph.clamp(-360, 360, 1e300, d);}

    //get
    public String getText(int a)      {return text[GraphAxis.one(a)];}
    public int    getFont(int a)      {return font[GraphAxis.one(a)];}
    public int    getFontStyle(int a) {return fontStyle[GraphAxis.one(a)];}
    public double getHeight(int a)    {return height[GraphAxis.one(a)];}
    public double getAngle(int a)     {return angle[GraphAxis.one(a)];}
    /** 0 left, 1 center, 2 right. */
    public int    getHAlign(int a)    {return hAlign[GraphAxis.one(a)];}
    public int    getVisible(int a)   {return visible[GraphAxis.one(a)];}
    public int    getColor(int a)     {return color[GraphAxis.one(a)];}

    //set
    public void setText(int a, String s)      {if (s == null) s = "."; for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) text[j] = s;}
    public void setFont(int a, int i)         {i = Graph.clamp(0, 14, 0, i); for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) font[j] = i;}
    public void setFontStyle(int a, int i)    {i = Graph.clamp(0, 3, 0, i);  for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) fontStyle[j] = i;}
    public void setHeight(int a, double d)    {d = validateHeight(d); for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) height[j] = d;}
    public void setAngle(int a, double d)     {d = validateAngle(d);  for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) angle[j] = d;}
    public void setHAlign(int a, int i)       {i = Graph.clamp(0, 2, 1, i); for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) hAlign[j] = i;}
    /** 0 = main axis, 1 = opposite axis, 2 = both. */
    public void setVisible(int a, int i)      {i = Graph.clamp(0, 2, 0, i); for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) visible[j] = i;}
    public void setColor(int a, int i)        {for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) color[j] = i;}
    /** The encoded distance from the axis (see the class comment); &gt;= 1e295 = default. */
    public void setRadius(int a, double d)    {if (Graph.isMissing(d)) d = 1e300; for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) radius[j] = d;}
    /** The encoded direction from the axis, degrees (see the class comment); &gt;= 1e295 = default. */
    public void setTheta(int a, double d)     {if (Graph.isMissing(d)) d = 1e300; for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) theta[j] = d;}

}
