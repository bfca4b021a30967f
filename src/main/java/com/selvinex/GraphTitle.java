package com.selvinex;

/**
 * The titles of a graph (graph.title): 2 parts, 0 = Title 1 and 1 = Title 2 (setters accept
 * -1 = both parts; getters give part 0's value for -1). Text may hold tags and entities;
 * "." = the default text (Title 1: the graph's name, drawing.characters of the graph object;
 * Title 2: none).
 *
 * <p>The position is stored as a polar offset of the anchor from the graph centre: radius
 * (drawing units) and theta (degrees, counter-clockwise), relative to the graph's angle so it
 * follows the graph; 1e300 = the default (above the plot, Title 2 below Title 1).
 *
 * <p>Adding a field? Handle it in clone(), toPrintToAble() and call().
 */
public class GraphTitle {

    public final static double DefaultHeight = 0.16;

    /** Filled by getPositionXY and getDefaultXY (drawing coordinates). */
    public double positionX, positionY;

    private Graph graph;
    private String[] text      = {".", ""};
    private int[]    font      = {0, 0};
    private int[]    fontStyle = {0, 0};
    private double[] height    = {DefaultHeight, DefaultHeight};
    private double[] angle     = {0, 0};
    private int[]    hAlign    = {1, 1};
    private int[]    color     = {0, 0};
    private double[] radius    = {1e300, 1e300};
    private double[] theta     = {1e300, 1e300};

    /** The constructor sets the defaults. */
    public GraphTitle(Graph graph) {
        this.graph = graph;
    }

    /** For getters: part p, or 0 for -1 (or any bad index). */
    private static int one(int p)   {return p == 1? 1 : 0;}
    /** For setters: the first part to change (-1 = both; a bad index changes none). */
    private static int first(int p) {return p < 0? 0 : p > 1? 2 : p;}
    /** For setters: the last part to change (-1 = both). */
    private static int last(int p)  {return p < 0 || p > 1? 1 : p;}

    /** Deep-copies these settings into dest. */
    public void clone(GraphTitle dest) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Writes these settings as .draw statements "graph.title.attribute("p0, p1");" (one CSV of
     * the 2 parts per attribute, strings quoted), e.g. graph.title.radius("2.03, 1.87").
     *
     * @return "" or the first error from printTo
     */
    public String toPrintToAble(PrintToAble printTo) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Reads one statement written by toPrintToAble.
     *
     * @param method the text after "graph.title.", including "(", e.g. "radius("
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
     * Draws (or covers) title part p (-1 = both) with graph.path.
     *
     * @return "" or an error message
     */
    public String draw(int p) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Returns the text drawn for part p: its text with "." resolved to the default text. */
    public String getCurrentText(int p) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Sets positionX/Y to part p's current anchor (drawing coordinates). */
    public void getPositionXY(int p) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Sets positionX/Y to the default anchor (drawing coordinates) of Title 1 (part 0). */
    public void getDefaultXY() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Moves part p so its anchor's x is d (drawing coordinates), storing radius/theta; &gt;= 1e295 = default. */
    public void setPositionX(int p, double d) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Moves part p so its anchor's y is d (drawing coordinates), storing radius/theta; &gt;= 1e295 = default. */
    public void setPositionY(int p, double d) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** setPositionX and setPositionY together. */
    public void setPositionXY(int p, double x, double y) {
        throw new UnsupportedOperationException("unwritten");
    }

    //validate
    public static double validateHeight(double d) {return Graph.clamp(0.001, 100, DefaultHeight, d);}
    public static double validateAngle(double d)  {return Graph.clamp(-360, 360, 0, d);}

    //get
    public String getText(int p)      {return text[one(p)];}
    public int    getFont(int p)      {return font[one(p)];}
    public int    getFontStyle(int p) {return fontStyle[one(p)];}
    public double getHeight(int p)    {return height[one(p)];}
    public double getAngle(int p)     {return angle[one(p)];}
    /** 0 left, 1 center, 2 right. */
    public int    getHAlign(int p)    {return hAlign[one(p)];}
    public int    getColor(int p)     {return color[one(p)];}

    //set
    public void setText(int p, String s)   {if (s == null) s = "."; for (int j = first(p); j <= last(p); j++) text[j] = s;}
    public void setFont(int p, int i)      {i = Graph.clamp(0, 14, 0, i); for (int j = first(p); j <= last(p); j++) font[j] = i;}
    public void setFontStyle(int p, int i) {i = Graph.clamp(0, 3, 0, i);  for (int j = first(p); j <= last(p); j++) fontStyle[j] = i;}
    public void setHeight(int p, double d) {d = validateHeight(d); for (int j = first(p); j <= last(p); j++) height[j] = d;}
    public void setAngle(int p, double d)  {d = validateAngle(d);  for (int j = first(p); j <= last(p); j++) angle[j] = d;}
    public void setHAlign(int p, int i)    {i = Graph.clamp(0, 2, 1, i); for (int j = first(p); j <= last(p); j++) hAlign[j] = i;}
    public void setColor(int p, int i)     {for (int j = first(p); j <= last(p); j++) color[j] = i;}
    /** Sets the colour of part p; for p = -1 (both), only of the parts that are drawn (colour &gt;= 0). */
    public void setColorGE0(int p, int i) {
        for (int j = first(p); j <= last(p); j++) 
            if (p >= 0 || color[j] >= 0) color[j] = i;
    }
    /** Bulk setter: the radius of parts 0 and 1 from a CSV (see the class comment). */
    public void radius(String csv) {
        String[] parts = csv.split(",");
        for (int j = 0; j < parts.length && j < 2; j++) {
            double d = String2.toDouble(parts[j]);
            radius[j] = Graph.isMissing(d)? 1e300 : d;
        }
    }
    /** Bulk setter: the theta of parts 0 and 1 from a CSV (see the class comment). */
    public void theta(String csv) {
        String[] parts = csv.split(",");
        for (int j = 0; j < parts.length && j < 2; j++) {
            double d = String2.toDouble(parts[j]);
            theta[j] = Graph.isMissing(d)? 1e300 : d;
        }
    }

}
