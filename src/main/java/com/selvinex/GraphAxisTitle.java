package com.selvinex;

/**
 * One title of the four axes (graph.axis.title1, title2), per axis (0 = X, 1 = Y, 2 = Z, 3 = T;
 * setters accept -1 = all axes, getters give axis 0's value for -1).
 *
 * <p>text "." = the default (title1: the name of the first dataset's data column on that axis;
 * title2: nothing). angle &gt;= 1e295 = automatic (along the axis); else it is relative to the
 * graph's angle. The position is stored as a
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
        System.arraycopy(text, 0, dest.text, 0, 4);
        System.arraycopy(font, 0, dest.font, 0, 4);
        System.arraycopy(fontStyle, 0, dest.fontStyle, 0, 4);
        System.arraycopy(height, 0, dest.height, 0, 4);
        System.arraycopy(angle, 0, dest.angle, 0, 4);
        System.arraycopy(hAlign, 0, dest.hAlign, 0, 4);
        System.arraycopy(visible, 0, dest.visible, 0, 4);
        System.arraycopy(color, 0, dest.color, 0, 4);
        System.arraycopy(radius, 0, dest.radius, 0, 4);
        System.arraycopy(theta, 0, dest.theta, 0, 4);
    }

    /**
     * Writes these settings as .draw statements "graph.axis.name.attribute(a0, a1, a2, a3);",
     * name being title1 or title2 (one argument per axis, strings quoted).
     *
     * @return "" or the first error from printTo
     */
    public String toPrintToAble(PrintToAble printTo, String name) {
        String pre = "graph.axis." + name + ".";
        String e = Graph.print(printTo, "", pre + "text(" + Graph.args(text) + ")");
        e = Graph.print(printTo, e, pre + "font(" + Graph.args(font) + ")");
        e = Graph.print(printTo, e, pre + "fontStyle(" + Graph.args(fontStyle) + ")");
        e = Graph.print(printTo, e, pre + "height(" + Graph.args(height) + ")");
        e = Graph.print(printTo, e, pre + "angle(" + Graph.args(angle) + ")");
        e = Graph.print(printTo, e, pre + "hAlign(" + Graph.args(hAlign) + ")");
        e = Graph.print(printTo, e, pre + "visible(" + Graph.args(visible) + ")");
        e = Graph.print(printTo, e, pre + "color(" + Graph.colorArgs(color) + ")");
        e = Graph.print(printTo, e, pre + "radius(" + Graph.args(radius) + ")");
        return Graph.print(printTo, e, pre + "theta(" + Graph.args(theta) + ")");
    }

    /**
     * Reads one statement written by toPrintToAble.
     *
     * @param method the attribute name after "graph.axis.name.", including "("
     * @return true if recognized
     */
    public boolean call(String method, ArrayString args) {
        String v[] = method.equals("text(")? Graph.strings(args) : Graph.values(args);
        for (int j = 0; j < v.length && j < 4; j++) {
            double d = String2.toDouble(v[j]);
            int i = String2.toInt(v[j]);
            if      (method.equals("text("))      setText(j, v[j]);
            else if (method.equals("font("))      setFont(j, i);
            else if (method.equals("fontStyle(")) setFontStyle(j, i);
            else if (method.equals("height("))    setHeight(j, d);
            else if (method.equals("angle("))     setAngle(j, d);
            else if (method.equals("hAlign("))    setHAlign(j, i);
            else if (method.equals("visible("))   setVisible(j, i);
            else if (method.equals("color("))     setColor(j, Graph.toColor(v[j]));
            else if (method.equals("radius("))    setRadius(j, d);
            else if (method.equals("theta("))     setTheta(j, d);
            else return false;
        }
        return true;
    }

    /** Changes each colour equal to oldColor to newColor. */
    public void changeColor(int oldColor, int newColor) {
        Graph.changeColor(color, oldColor, newColor);
    }

    /**
     * Draws (or covers) this title of axis a (not -1) on the visible side(s): nothing if the
     * colour is -1 or the text is empty.
     *
     * @return "" or an error message
     */
    public String draw(int a) {
        if (a < 0 || a > 3 || color[a] < 0) return "";
        String s = getCurrentText(a);
        if (s.length() == 0) return "";
        String error = "";
        for (int side = 0; side < 2; side++) {
            if ((visible[a] != 2 && visible[a] != side) || !anchor(a, side)) continue;
            error = String2.setError(error, graph.path.drawText(s, anchorX, anchorY, font[a], 
                fontStyle[a], height[a], anchorAngle, color[a], 3 + hAlign[a], anchorVAlign));
        }
        return error;
    }

    /**
     * The text drawn for axis a: the text, with "." resolved: title1's default is the name of 
     * the data column the first dataset plots on that axis (variable 1, 2, 3 for X, Y, Z); 
     * title2's is "".
     */
    String getCurrentText(int a) {
        a = GraphAxis.one(a);
        if (!text[a].trim().equals(".")) return text[a];
        GraphDataset dataset = graph.dataset;
        if (!isTitle1 || dataset.getNDatasets() == 0 || a > 2) return "";
        Data data = dataset.peekData(1);
        if (data == null) return "";
        int col = a == 0? dataset.getVariable1(1) : a == 1? dataset.getVariable2(1) : dataset.getVariable3(1);
        return col >= 0 && col <= data.nCols()? data.getName(col) : "";
    }

    //set by anchor()
    private double anchorX, anchorY, anchorAngle;
    private int anchorVAlign;

    /** The default distance of this title from axis a's line on side: beyond the labels (title2: beyond title1). */
    private double defaultRadius(int a, int side) {
        GraphAxis axis = graph.axis;
        double r = axis.labels.getGap(a, side) + axis.labels.getExtent(a, side) + 0.4 * height[a];
        if (!isTitle1 && axis.title1.getColor(a) >= 0 && axis.title1.getCurrentText(a).length() > 0) 
            r += axis.title1.getHeight(a) * 1.4;
        return r;
    }

    /**
     * Sets anchorX/Y, anchorAngle and anchorVAlign for this title of axis a on side: at radius
     * from the middle of the axis line, theta degrees counter-clockwise from the outward 
     * direction; the automatic angle runs along the axis (readable).
     */
    private boolean anchor(int a, int side) {
        GraphAxis axis = graph.axis;
        double r = Graph.isMissing(radius[a])? defaultRadius(a, side) : radius[a];
        double th = Graph.isMissing(theta[a])? 0 : Math.toRadians(theta[a]);
        if (!axis.axisPoint(a, side, 0.5)) return false;
        double x = axis.px, y = axis.py;
        if (!axis.outward(a, side, 0.5)) return false;
        double ox = axis.ox, oy = axis.oy;
        anchorX = x + r * (Math.cos(th) * ox - Math.sin(th) * oy);
        anchorY = y + r * (Math.sin(th) * ox + Math.cos(th) * oy);
        if (Graph.isMissing(angle[a])) {
            anchorAngle = Math.toDegrees(Math.atan2(axis.ty, axis.tx));
            if (anchorAngle > 90.001) anchorAngle -= 180;
            if (anchorAngle <= -89.999) anchorAngle += 180;
        } else anchorAngle = graph.getAngle() + angle[a];
        anchorVAlign = GraphAxisLabels.autoAlign(ox, oy, anchorAngle)[1];
        return true;
    }

    /**
     * Sets positionX/Y to the current anchor of axis a's title (main side).
     *
     * @param inDrawingUnits true = drawing coordinates (the only use)
     */
    public void getPositionXY(int a, boolean inDrawingUnits) {
        a = GraphAxis.one(a);
        if (anchor(a, 0)) {positionX = anchorX; positionY = anchorY;}
        else positionX = positionY = 1e300;
    }

    /** Sets positionX/Y to the default anchor (drawing coordinates) of axis a's title. */
    public void getDefaultXY(int a) {
        a = GraphAxis.one(a);
        double r = radius[a], th = theta[a];
        radius[a] = theta[a] = 1e300;
        getPositionXY(a, true);
        radius[a] = r;
        theta[a] = th;
    }

    /** Moves axis a's title so the anchor's x is d (drawing coordinates), storing radius/theta; &gt;= 1e295 = default. */
    public void setPositionX(int a, double d) {
        getPositionXY(a, true);
        setPositionXY(a, d, Graph.isMissing(d)? d : positionY);
    }

    /** Moves axis a's title so the anchor's y is d (drawing coordinates), storing radius/theta; &gt;= 1e295 = default. */
    public void setPositionY(int a, double d) {
        getPositionXY(a, true);
        setPositionXY(a, Graph.isMissing(d)? d : positionX, d);
    }

    /** setPositionX and setPositionY together (a coordinate &gt;= 1e295 = the default anchor's). */
    public void setPositionXY(int a, double x, double y) {
        GraphAxis axis = graph.axis;
        for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) {
            if (Graph.isMissing(x) && Graph.isMissing(y)) {
                radius[j] = theta[j] = 1e300;
                continue;
            }
            getDefaultXY(j);
            double tx = Graph.isMissing(x)? positionX : x, ty = Graph.isMissing(y)? positionY : y;
            if (!axis.axisPoint(j, 0, 0.5)) continue;
            double px = axis.px, py = axis.py;
            if (!axis.outward(j, 0, 0.5)) continue;
            radius[j] = Math.hypot(tx - px, ty - py);
            theta[j] = Math.toDegrees(Math.atan2(ty - py, tx - px) - Math.atan2(axis.oy, axis.ox));
            if (theta[j] > 180) theta[j] -= 360;
            if (theta[j] <= -180) theta[j] += 360;
        }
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
