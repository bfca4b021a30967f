package com.selvinex;

/**
 * The titles of a graph (graph.title): 2 parts, 0 = Title 1 and 1 = Title 2 (setters accept
 * -1 = both parts; getters give part 0's value for -1). Text may hold tags and entities;
 * "." = the default text (Title 1: the graph's name, drawing.characters of the graph object;
 * Title 2: none).
 *
 * <p>The position is stored as a polar offset of the anchor (the left, centre or right end of
 * the text's bottom, by hAlign) from the graph centre: radius (drawing units) and theta
 * (degrees counter-clockwise from the graph's up direction), relative to the graph's angle so
 * it follows the graph; 1e300 = the default (left-aligned above the plot's upper left corner,
 * Title 2 below Title 1).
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
    private int[]    hAlign    = {0, 0};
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
        System.arraycopy(text, 0, dest.text, 0, 2);
        System.arraycopy(font, 0, dest.font, 0, 2);
        System.arraycopy(fontStyle, 0, dest.fontStyle, 0, 2);
        System.arraycopy(height, 0, dest.height, 0, 2);
        System.arraycopy(angle, 0, dest.angle, 0, 2);
        System.arraycopy(hAlign, 0, dest.hAlign, 0, 2);
        System.arraycopy(color, 0, dest.color, 0, 2);
        System.arraycopy(radius, 0, dest.radius, 0, 2);
        System.arraycopy(theta, 0, dest.theta, 0, 2);
    }

    /**
     * Writes these settings as .draw statements "graph.title.attribute(p0, p1);" (one argument
     * per part, strings quoted), e.g. graph.title.radius(2.03, 1.87).
     *
     * @return "" or the first error from printTo
     */
    public String toPrintToAble(PrintToAble printTo) {
        String pre = "graph.title.";
        String e = Graph.print(printTo, "", pre + "text(" + Graph.args(text) + ")");
        e = Graph.print(printTo, e, pre + "font(" + Graph.args(font) + ")");
        e = Graph.print(printTo, e, pre + "fontStyle(" + Graph.args(fontStyle) + ")");
        e = Graph.print(printTo, e, pre + "height(" + Graph.args(height) + ")");
        e = Graph.print(printTo, e, pre + "angle(" + Graph.args(angle) + ")");
        e = Graph.print(printTo, e, pre + "hAlign(" + Graph.args(hAlign) + ")");
        e = Graph.print(printTo, e, pre + "color(" + Graph.colorArgs(color) + ")");
        e = Graph.print(printTo, e, pre + "radius(" + Graph.args(radius) + ")");
        return Graph.print(printTo, e, pre + "theta(" + Graph.args(theta) + ")");
    }

    /**
     * Reads one statement written by toPrintToAble.
     *
     * @param method the text after "graph.title.", including "(", e.g. "radius("
     * @return true if recognized
     */
    public boolean call(String method, ArrayString args) {
        String v[] = method.equals("text(")? Graph.strings(args) : Graph.values(args);
        for (int j = 0; j < v.length && j < 2; j++) {
            double d = String2.toDouble(v[j]);
            int i = String2.toInt(v[j]);
            if      (method.equals("text("))      setText(j, v[j]);
            else if (method.equals("font("))      setFont(j, i);
            else if (method.equals("fontStyle(")) setFontStyle(j, i);
            else if (method.equals("height("))    setHeight(j, d);
            else if (method.equals("angle("))     setAngle(j, d);
            else if (method.equals("hAlign("))    setHAlign(j, i);
            else if (method.equals("color("))     setColor(j, Graph.toColor(v[j]));
            else if (method.equals("radius("))    radius[j] = Graph.isMissing(d)? 1e300 : d;
            else if (method.equals("theta("))     theta[j] = Graph.isMissing(d)? 1e300 : d;
            else return false;
        }
        return true;
    }

    /** Changes each colour equal to oldColor to newColor. */
    public void changeColor(int oldColor, int newColor) {
        Graph.changeColor(color, oldColor, newColor);
    }

    /**
     * Draws (or covers) title part p (-1 = both) with graph.path: nothing for a part whose 
     * colour is -1 or whose text is empty. The text's angle is relative to the graph's.
     *
     * @return "" or an error message
     */
    public String draw(int p) {
        String error = "";
        for (int j = first(p); j <= last(p); j++) {
            String s = getCurrentText(j);
            if (color[j] < 0 || s.length() == 0) continue;
            getPositionXY(j);
            error = String2.setError(error, graph.path.drawText(s, positionX, positionY, 
                font[j], fontStyle[j], height[j], graph.getAngle() + angle[j], color[j], 
                3 + hAlign[j], 7));
        }
        return error;
    }

    /** Returns the text drawn for part p: its text with "." resolved to the default text (Title 1: the graph's name, drawing.characters; Title 2: ""). */
    public String getCurrentText(int p) {
        p = one(p);
        if (!text[p].trim().equals(".")) return text[p];
        Drawing drawing = graph.getDrawing();
        return p == 0 && drawing != null? drawing.characters.toString() : "";
    }

    /** Sets positionX/Y to part p's current anchor (drawing coordinates). */
    public void getPositionXY(int p) {
        p = one(p);
        if (Graph.isMissing(radius[p]) || Graph.isMissing(theta[p])) {
            getDefaultXY(p);
            return;
        }
        double th = Math.toRadians(theta[p]);
        graph.axis.localToDrawing(-radius[p] * Math.sin(th), radius[p] * Math.cos(th));
        positionX = graph.axis.px;
        positionY = graph.axis.py;
    }

    /** Sets positionX/Y to the default anchor (drawing coordinates) of Title 1 (part 0). */
    public void getDefaultXY() {
        getDefaultXY(0);
    }

    /** 
     * Sets positionX/Y to the default anchor of part p: above the upper left corner of the 
     * plot (in the graph's unrotated frame), Title 2 below Title 1.
     */
    private void getDefaultXY(int p) {
        GraphAxis axis = graph.axis;
        axis.setLocalBounds();
        axis.localToDrawing(axis.boundsLeft - 0.02, axis.boundsTop + (p == 0? 0.42 : 0.22));
        positionX = axis.px;
        positionY = axis.py;
    }

    /** Moves part p so its anchor's x is d (drawing coordinates), storing radius/theta; &gt;= 1e295 = default. */
    public void setPositionX(int p, double d) {
        getPositionXY(one(p));
        setPositionXY(p, d, Graph.isMissing(d)? d : positionY);
    }

    /** Moves part p so its anchor's y is d (drawing coordinates), storing radius/theta; &gt;= 1e295 = default. */
    public void setPositionY(int p, double d) {
        getPositionXY(one(p));
        setPositionXY(p, Graph.isMissing(d)? d : positionX, d);
    }

    /** 
     * setPositionX and setPositionY together (a coordinate &gt;= 1e295 = the default's): stored 
     * as the polar offset from the graph centre (theta from the graph's up direction,
     * counter-clockwise), relative to the graph's angle.
     */
    public void setPositionXY(int p, double x, double y) {
        for (int j = first(p); j <= last(p); j++) {
            if (Graph.isMissing(x) && Graph.isMissing(y)) {
                radius[j] = theta[j] = 1e300;
                continue;
            }
            getDefaultXY(j);
            GraphAxis axis = graph.axis;
            axis.drawingToLocal(Graph.isMissing(x)? positionX : x, Graph.isMissing(y)? positionY : y);
            radius[j] = Math.hypot(axis.lu, axis.lv);
            theta[j] = Math.toDegrees(Math.atan2(-axis.lu, axis.lv));
        }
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
    public void radius(String csv) {setCsv(radius, csv);}
    /** Bulk setter: the theta of parts 0 and 1 from a CSV (see the class comment). */
    public void theta(String csv)  {setCsv(theta, csv);}
    /** Sets a[0], a[1] from a CSV of numbers (missing = 1e300, the default). */
    private static void setCsv(double a[], String csv) {
        String[] parts = csv.split(",");
        for (int j = 0; j < parts.length && j < 2; j++) {
            double d = String2.toDouble(parts[j]);
            a[j] = Graph.isMissing(d)? 1e300 : d;
        }
    }

}
