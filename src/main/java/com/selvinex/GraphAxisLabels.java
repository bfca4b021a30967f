package com.selvinex;

/**
 * The tick labels of the four axes (graph.axis.labels), per axis (0 = X, 1 = Y, 2 = Z, 3 = T;
 * setters accept -1 = all axes, getters give axis 0's value for -1).
 *
 * <p>The labels are drawn at the division values (division "." = the axis' suggested
 * division 1), formatted with Format.format(value, format1, format2, decimalPoint, prefix,
 * suffix, ".", false) — or, when text is not "" or ".", the CSV of texts (optionally
 * "quoted") is used instead, one per division value from the low end. drawFirstLabel and
 * drawLastLabel suppress the end labels. The axis 2 labels also appear in the legend's colour
 * scale.
 *
 * <p>The position is stored as an offset (dx, dy, drawing units, in the graph's unrotated
 * frame) from the default position; 1e300 = the default position.
 *
 * <p>Adding a field? Handle it in clone(), toPrintToAble() and call().
 */
public class GraphAxisLabels {

    /** hAlign: 0 left, 1 center, 2 right, 3 automatic (chosen from the label angle and side). */
    public final static int defaultHAlign = 3;
    public final static double DefaultHeight = 0.12;

    /** Filled by getPositionXY and getDefaultXY (drawing coordinates). */
    public double positionX, positionY;

    private Graph graph;
    private String[]  text           = new String[4];
    private int[]     font           = new int[4];
    private int[]     fontStyle      = new int[4];
    private double[]  height         = new double[4];
    private double[]  angle          = new double[4];
    private int[]     hAlign         = new int[4];
    private String[]  division       = new String[4];
    private int[]     format1        = new int[4];
    private int[]     format2        = new int[4];
    private int[]     decimalPoint   = new int[4];
    private String[]  prefix         = new String[4];
    private String[]  suffix         = new String[4];
    private int[]     visible        = new int[4];
    private int[]     color          = new int[4];
    private boolean[] drawFirstLabel = new boolean[4];
    private boolean[] drawLastLabel  = new boolean[4];
    private double[]  dx             = new double[4];
    private double[]  dy             = new double[4];

    /** The constructor sets the defaults for every axis. */
    public GraphAxisLabels(Graph graph) {
        this.graph = graph;
        for (int a = 0; a < 4; a++) {
            text[a] = ".";
            font[a] = 0;
            fontStyle[a] = 0;
            height[a] = DefaultHeight;
            angle[a] = 0;
            hAlign[a] = defaultHAlign;
            division[a] = ".";
            format1[a] = 0;
            format2[a] = 0;
            decimalPoint[a] = 0;
            prefix[a] = "";
            suffix[a] = "";
            visible[a] = 0;
            color[a] = 0;
            drawFirstLabel[a] = true;
            drawLastLabel[a] = true;
            dx[a] = 1e300;
            dy[a] = 1e300;
        }
    }

    /** Deep-copies these settings into dest. */
    public void clone(GraphAxisLabels dest) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Writes these settings as .draw statements "graph.axis.labels.attribute("a0, a1, a2, a3");"
     * (strings quoted inside the CSV).
     *
     * @return "" or the first error from printTo
     */
    public String toPrintToAble(PrintToAble printTo) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Reads one statement written by toPrintToAble.
     *
     * @param method the attribute name after "graph.axis.labels.", including "("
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
     * Draws (or covers) the labels of axis a (not -1) on the visible side(s).
     *
     * @return "" or an error message
     */
    public String draw(int a) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Sets positionX/Y to the current anchor of axis a's labels (of the main side).
     *
     * @param inDrawingUnits true = drawing coordinates (the only use)
     */
    public void getPositionXY(int a, boolean inDrawingUnits) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Sets positionX/Y to the default anchor (drawing coordinates) of axis a's labels. */
    public void getDefaultXY(int a) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Moves the labels of axis a so the anchor's x is d (drawing coordinates); d &gt;= 1e295 = default. */
    public void setPositionX(int a, double d) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Moves the labels of axis a so the anchor's y is d (drawing coordinates); d &gt;= 1e295 = default. */
    public void setPositionY(int a, double d) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** setPositionX and setPositionY together. */
    public void setPositionXY(int a, double x, double y) {
        throw new UnsupportedOperationException("unwritten");
    }

    //validate
    public static double validateHeight(double d) {return Graph.clamp(0.001, 100, DefaultHeight, d);}
    public static double validateAngle(double d)  {return Graph.clamp(-360, 360, 0, d);}
    /** Returns "." for "" or "."; else a .list of valid numbers (one value or a CSV), or "." if bad. */
    public static String validateDivision(String s) {
        throw new UnsupportedOperationException("unwritten");
    }

    //get
    public String  getText(int a)           {return text[GraphAxis.one(a)];}
    public int     getFont(int a)           {return font[GraphAxis.one(a)];}
    public int     getFontStyle(int a)      {return fontStyle[GraphAxis.one(a)];}
    public double  getHeight(int a)         {return height[GraphAxis.one(a)];}
    public double  getAngle(int a)          {return angle[GraphAxis.one(a)];}
    public int     getHAlign(int a)         {return hAlign[GraphAxis.one(a)];}
    public String  getDivision(int a)       {return division[GraphAxis.one(a)];}
    /** An index of Format.format1Choice. */
    public int     getFormat1(int a)        {return format1[GraphAxis.one(a)];}
    /** An index of Format.format2Choice(.., format1, ..). */
    public int     getFormat2(int a)        {return format2[GraphAxis.one(a)];}
    /** 0 = '.', 1 = ','. */
    public int     getDecimalPoint(int a)   {return decimalPoint[GraphAxis.one(a)];}
    public String  getPrefix(int a)         {return prefix[GraphAxis.one(a)];}
    public String  getSuffix(int a)         {return suffix[GraphAxis.one(a)];}
    public int     getVisible(int a)        {return visible[GraphAxis.one(a)];}
    public int     getColor(int a)          {return color[GraphAxis.one(a)];}
    public boolean getDrawFirstLabel(int a) {return drawFirstLabel[GraphAxis.one(a)];}
    public boolean getDrawLastLabel(int a)  {return drawLastLabel[GraphAxis.one(a)];}

    //set
    public void setText(int a, String s)          {if (s == null) s = "."; for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) text[j] = s;}
    public void setFont(int a, int i)             {i = Graph.clamp(0, 14, 0, i); for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) font[j] = i;}
    public void setFontStyle(int a, int i)        {i = Graph.clamp(0, 3, 0, i);  for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) fontStyle[j] = i;}
    public void setHeight(int a, double d)        {d = validateHeight(d); for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) height[j] = d;}
    public void setAngle(int a, double d)         {d = validateAngle(d);  for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) angle[j] = d;}
    public void setHAlign(int a, int i)           {i = Graph.clamp(0, 3, defaultHAlign, i); for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) hAlign[j] = i;}
    /** Stores the division as given (callers validate it with validateDivision). */
    public void setDivision(int a, String s)      {if (s == null) s = "."; for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) division[j] = s;}
    public void setFormat1(int a, int i)          {i = Math.max(0, i); for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) format1[j] = i;}
    public void setFormat2(int a, int i)          {i = Math.max(0, i); for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) format2[j] = i;}
    public void setDecimalPoint(int a, int i)     {i = Graph.clamp(0, 1, 0, i); for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) decimalPoint[j] = i;}
    public void setPrefix(int a, String s)        {if (s == null) s = ""; for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) prefix[j] = s;}
    public void setSuffix(int a, String s)        {if (s == null) s = ""; for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) suffix[j] = s;}
    /** 0 = main axis, 1 = opposite axis, 2 = both. */
    public void setVisible(int a, int i)          {i = Graph.clamp(0, 2, 0, i); for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) visible[j] = i;}
    public void setColor(int a, int i)            {for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) color[j] = i;}
    public void setDrawFirstLabel(int a, boolean b) {for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) drawFirstLabel[j] = b;}
    public void setDrawLastLabel(int a, boolean b)  {for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) drawLastLabel[j] = b;}

}
