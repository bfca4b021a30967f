package com.selvinex;

/**
 * The tick labels of the four axes (graph.axis.labels), per axis (0 = X, 1 = Y, 2 = Z, 3 = T;
 * setters accept -1 = all axes, getters give axis 0's value for -1).
 *
 * <p>The labels are drawn at the division values (division "." = the axis' suggested
 * division 1), formatted with Format.format(value, format1, format2, decimalPoint, prefix,
 * suffix, "", false) — or, when text is not "" or ".", the CSV of texts (optionally
 * "quoted") is used instead, one per division value from the low end. drawFirstLabel and
 * drawLastLabel suppress the end labels. The axis 2 labels also appear in the legend's colour
 * scale.
 *
 * <p>The labels' angle is relative to the graph's angle. The position is stored as an offset (dx, dy, drawing units, in the graph's unrotated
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
        System.arraycopy(text, 0, dest.text, 0, 4);
        System.arraycopy(font, 0, dest.font, 0, 4);
        System.arraycopy(fontStyle, 0, dest.fontStyle, 0, 4);
        System.arraycopy(height, 0, dest.height, 0, 4);
        System.arraycopy(angle, 0, dest.angle, 0, 4);
        System.arraycopy(hAlign, 0, dest.hAlign, 0, 4);
        System.arraycopy(division, 0, dest.division, 0, 4);
        System.arraycopy(format1, 0, dest.format1, 0, 4);
        System.arraycopy(format2, 0, dest.format2, 0, 4);
        System.arraycopy(decimalPoint, 0, dest.decimalPoint, 0, 4);
        System.arraycopy(prefix, 0, dest.prefix, 0, 4);
        System.arraycopy(suffix, 0, dest.suffix, 0, 4);
        System.arraycopy(visible, 0, dest.visible, 0, 4);
        System.arraycopy(color, 0, dest.color, 0, 4);
        System.arraycopy(drawFirstLabel, 0, dest.drawFirstLabel, 0, 4);
        System.arraycopy(drawLastLabel, 0, dest.drawLastLabel, 0, 4);
        System.arraycopy(dx, 0, dest.dx, 0, 4);
        System.arraycopy(dy, 0, dest.dy, 0, 4);
    }

    /**
     * Writes these settings as .draw statements "graph.axis.labels.attribute(a0, a1, a2, a3);"
     * (one argument per axis, strings quoted).
     *
     * @return "" or the first error from printTo
     */
    public String toPrintToAble(PrintToAble printTo) {
        String pre = "graph.axis.labels.";
        String e = Graph.print(printTo, "", pre + "text(" + Graph.args(text) + ")");
        e = Graph.print(printTo, e, pre + "font(" + Graph.args(font) + ")");
        e = Graph.print(printTo, e, pre + "fontStyle(" + Graph.args(fontStyle) + ")");
        e = Graph.print(printTo, e, pre + "height(" + Graph.args(height) + ")");
        e = Graph.print(printTo, e, pre + "angle(" + Graph.args(angle) + ")");
        e = Graph.print(printTo, e, pre + "hAlign(" + Graph.args(hAlign) + ")");
        e = Graph.print(printTo, e, pre + "division(" + Graph.args(division) + ")");
        e = Graph.print(printTo, e, pre + "format1(" + Graph.args(format1) + ")");
        e = Graph.print(printTo, e, pre + "format2(" + Graph.args(format2) + ")");
        e = Graph.print(printTo, e, pre + "decimalPoint(" + Graph.args(decimalPoint) + ")");
        e = Graph.print(printTo, e, pre + "prefix(" + Graph.args(prefix) + ")");
        e = Graph.print(printTo, e, pre + "suffix(" + Graph.args(suffix) + ")");
        e = Graph.print(printTo, e, pre + "visible(" + Graph.args(visible) + ")");
        e = Graph.print(printTo, e, pre + "color(" + Graph.colorArgs(color) + ")");
        e = Graph.print(printTo, e, pre + "drawFirstLabel(" + Graph.args(drawFirstLabel) + ")");
        e = Graph.print(printTo, e, pre + "drawLastLabel(" + Graph.args(drawLastLabel) + ")");
        e = Graph.print(printTo, e, pre + "dx(" + Graph.args(dx) + ")");
        return Graph.print(printTo, e, pre + "dy(" + Graph.args(dy) + ")");
    }

    /**
     * Reads one statement written by toPrintToAble.
     *
     * @param method the attribute name after "graph.axis.labels.", including "("
     * @return true if recognized
     */
    public boolean call(String method, ArrayString args) {
        boolean isText = method.equals("text(") || method.equals("division(") || 
            method.equals("prefix(") || method.equals("suffix(");
        String v[] = isText? Graph.strings(args) : Graph.values(args);
        for (int j = 0; j < v.length && j < 4; j++) {
            double d = String2.toDouble(v[j]);
            int i = String2.toInt(v[j]);
            if      (method.equals("text("))           setText(j, v[j]);
            else if (method.equals("font("))           setFont(j, i);
            else if (method.equals("fontStyle("))      setFontStyle(j, i);
            else if (method.equals("height("))         setHeight(j, d);
            else if (method.equals("angle("))          setAngle(j, d);
            else if (method.equals("hAlign("))         setHAlign(j, i);
            else if (method.equals("division("))       setDivision(j, v[j]);
            else if (method.equals("format1("))        setFormat1(j, i);
            else if (method.equals("format2("))        setFormat2(j, i);
            else if (method.equals("decimalPoint("))   setDecimalPoint(j, i);
            else if (method.equals("prefix("))         setPrefix(j, v[j]);
            else if (method.equals("suffix("))         setSuffix(j, v[j]);
            else if (method.equals("visible("))        setVisible(j, i);
            else if (method.equals("color("))          setColor(j, Graph.toColor(v[j]));
            else if (method.equals("drawFirstLabel(")) setDrawFirstLabel(j, String2.toBoolean(v[j]));
            else if (method.equals("drawLastLabel("))  setDrawLastLabel(j, String2.toBoolean(v[j]));
            else if (method.equals("dx("))             dx[j] = Graph.isMissing(d)? 1e300 : d;
            else if (method.equals("dy("))             dy[j] = Graph.isMissing(d)? 1e300 : d;
            else return false;
        }
        return true;
    }

    /** Changes each colour equal to oldColor to newColor. */
    public void changeColor(int oldColor, int newColor) {
        Graph.changeColor(color, oldColor, newColor);
    }

    /**
     * Draws (or covers) the labels of axis a (not -1) on the visible side(s): nothing if the
     * colour is -1.
     *
     * @return "" or an error message
     */
    public String draw(int a) {
        if (a < 0 || a > 3 || color[a] < 0) return "";
        String texts[] = getLabelTexts(a);
        String error = "";
        for (int side = 0; side < 2; side++) {
            if (visible[a] != 2 && visible[a] != side) continue;
            for (int i = 0; i < texts.length; i++) {
                if (texts[i].length() == 0 || !anchor(a, side, i, true)) continue;
                error = String2.setError(error, graph.path.drawText(texts[i], anchorX, anchorY, 
                    font[a], fontStyle[a], height[a], drawAngle(a), color[a], anchorHAlign, anchorVAlign));
                if (graph.path.nps.getCancelRedraw()) return error;
            }
        }
        return error;
    }

    /** The angle (degrees, drawing) of the labels of axis a: their angle relative to the graph's. */
    private double drawAngle(int a) {
        return graph.getAngle() + angle[a];
    }

    /**
     * The texts of the labels of axis a, one per division value from the low end ("" = not
     * drawn: the first or last when suppressed, or no custom text left).
     */
    String[] getLabelTexts(int a) {
        ArrayDouble values = graph.axis.getDivisionValues(a, true, division[a]);
        String custom[] = parseList(text[a]);
        int n = values.getSize();
        String texts[] = new String[n];
        for (int i = 0; i < n; i++) {
            texts[i] = custom == null? formatValue(a, GraphAxis.unlinearize(graph.axis.getType(a), values.get(i))) :
                i < custom.length? custom[i] : "";
            if ((i == 0 && !drawFirstLabel[a]) || (i == n - 1 && !drawLastLabel[a])) texts[i] = "";
        }
        //the angles of a polar graph go round: a last label on top of the first isn't drawn
        if (graph.getType() == Graph.TypePolar && a == 0 && n > 1 && 
            Math.abs(graph.axis.linearToNormal(a, values.get(n - 1)) - 
                     graph.axis.linearToNormal(a, values.get(0))) > 1 - 1e-9) 
            texts[n - 1] = "";
        return texts;
    }

    /**
     * The list of custom label texts (CSV, items optionally in double quotes); null if text is
     * "" or "." (the numbers are used).
     */
    static String[] parseList(String text) {
        if (text.trim().length() == 0 || text.trim().equals(".")) return null;
        java.util.ArrayList<String> list = new java.util.ArrayList<String>();
        StringBuilder sb = new StringBuilder();
        boolean inQuotes = false, wasQuoted = false;
        for (int i = 0; i <= text.length(); i++) {
            char ch = i < text.length()? text.charAt(i) : ',';
            if (inQuotes) {
                if (ch == '\\' && i + 1 < text.length()) sb.append(text.charAt(++i));
                else if (ch == '"') inQuotes = false;
                else sb.append(ch);
            } else if (ch == ',') {
                list.add(wasQuoted? sb.toString() : sb.toString().trim());
                sb.setLength(0);
                wasQuoted = false;
            } else if (ch == '"' && sb.toString().trim().length() == 0) {
                sb.setLength(0);
                inQuotes = wasQuoted = true;
            } else sb.append(ch);
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * A value of axis a as its labels show it: Format.format with the labels' format, decimal
     * point, prefix and suffix. With the General/Auto format, date, time, degree and pi axes
     * (and the radians of a polar graph) get their own formats.
     */
    String formatValue(int a, double v) {
        a = GraphAxis.one(a);
        int type = graph.axis.getType(a);
        int f1 = format1[a], f2 = format2[a];
        if (f1 == 0 && f2 == 0) {
            if (type == GraphAxis.TypeDate) {f1 = 10; f2 = v % 86400 == 0? 0 : 35;}
            else if (type == GraphAxis.TypeTime) {f1 = 11; f2 = v % 60 == 0? 0 : 1;}
            else if (type == GraphAxis.TypeDegrees) {f1 = 12; f2 = 1;}
            else if ((type == GraphAxis.TypePi || (type == GraphAxis.TypeLinear && a == 0 && 
                graph.getType() == Graph.TypePolar && !graph.getDrawPolarGraphAsCompassGraph())) && 
                !Graph.isMissing(v)) {
                double m = Math.rint(v / Math.PI * 1e9) / 1e9;
                String s = m == 0? "0" : m == 1? "\u03C0" : m == -1? "-\u03C0" : String2.gen(m, 9, 0) + "\u03C0";
                return prefix[a] + s + suffix[a];
            }
        }
        return Format.format(v, f1, f2, decimalPoint[a], prefix[a], suffix[a], "", false);
    }

    /** The distance from axis a's line to its labels on side: the ticks' outward length and a gap. */
    double getGap(int a, int side) {
        GraphAxis axis = graph.axis;
        double out = 0;
        GraphAxisLine ticks[] = {axis.ticks1, axis.ticks2};
        for (int k = 0; k < 2; k++) 
            if (ticks[k].getColor(a) >= 0 && (ticks[k].getVisible(a) == 2 || ticks[k].getVisible(a) == side))
                out = Math.max(out, ticks[k].getOut(a));
        return out + 0.4 * height[a];
    }

    /** 
     * The largest extent of axis a's labels on side, away from the axis line beyond the gap 
     * (0 if they aren't drawn there): for the default positions of the axis titles.
     */
    double getExtent(int a, int side) {
        if (color[a] < 0 || (visible[a] != 2 && visible[a] != side)) return 0;
        GraphAxis axis = graph.axis;
        if (!axis.outward(a, side, 0.5)) return 0;
        double delta = Math.atan2(axis.oy, axis.ox) - Math.toRadians(drawAngle(a));
        String texts[] = getLabelTexts(a);
        double extent = 0;
        for (int i = 0; i < texts.length; i++) 
            if (texts[i].length() > 0) 
                extent = Math.max(extent, 
                    Math.abs(graph.path.getTextWidth(texts[i], font[a], fontStyle[a], height[a]) * Math.cos(delta)) +
                    Math.abs(height[a] * Math.sin(delta)));
        return extent;
    }

    //set by anchor()
    private double anchorX, anchorY;
    private int anchorHAlign, anchorVAlign;

    /**
     * Sets anchorX/Y and the alignment (drawing text codes: h 3 left, 4 centre, 5 right;
     * v 3 top, 10 centre, 7 bottom) of label i of axis a on side (i = -1: the middle of the 
     * axis), with (withOffset) or without the position offset.
     */
    private boolean anchor(int a, int side, int i, boolean withOffset) {
        GraphAxis axis = graph.axis;
        double t = 0.5;
        if (i >= 0) t = axis.linearToNormal(a, axis.getDivisionValues(a, true, division[a]).get(i));
        if (!axis.axisPoint(a, side, t)) return false;
        double x = axis.px, y = axis.py;
        if (!axis.outward(a, side, t)) return false;
        double gap = getGap(a, side);
        anchorX = x + gap * axis.ox;
        anchorY = y + gap * axis.oy;
        if (withOffset && !Graph.isMissing(dx[a])) {
            double r = Math.toRadians(graph.getAngle());
            anchorX += dx[a] * Math.cos(r) - dy[a] * Math.sin(r);
            anchorY += dx[a] * Math.sin(r) + dy[a] * Math.cos(r);
        }
        int align[] = autoAlign(axis.ox, axis.oy, drawAngle(a));
        anchorHAlign = hAlign[a] == 3? align[0] : 3 + hAlign[a];
        anchorVAlign = align[1];
        return true;
    }

    /**
     * The alignment of a text at textAngle (degrees, drawing) put on the outward side (ox, oy) 
     * of its anchor, so it extends away from the anchor: {h (3 left, 4 centre, 5 right), 
     * v (3 top, 10 centre, 7 bottom)}.
     */
    static int[] autoAlign(double ox, double oy, double textAngle) {
        double delta = Math.atan2(oy, ox) - Math.toRadians(textAngle);
        double c = Math.cos(delta), s = Math.sin(delta);
        return new int[]{c > 0.5? 3 : c < -0.5? 5 : 4, s > 0.5? 7 : s < -0.5? 3 : 10};
    }

    /**
     * Sets positionX/Y to the current anchor of axis a's labels (at the middle of the axis, 
     * main side).
     *
     * @param inDrawingUnits true = drawing coordinates (the only use)
     */
    public void getPositionXY(int a, boolean inDrawingUnits) {
        a = GraphAxis.one(a);
        if (anchor(a, 0, -1, true)) {positionX = anchorX; positionY = anchorY;}
        else positionX = positionY = 1e300;
    }

    /** Sets positionX/Y to the default anchor (drawing coordinates) of axis a's labels. */
    public void getDefaultXY(int a) {
        a = GraphAxis.one(a);
        if (anchor(a, 0, -1, false)) {positionX = anchorX; positionY = anchorY;}
        else positionX = positionY = 1e300;
    }

    /** Moves the labels of axis a so the anchor's x is d (drawing coordinates); d &gt;= 1e295 = default. */
    public void setPositionX(int a, double d) {
        getPositionXY(a, true);
        setPositionXY(a, d, Graph.isMissing(d)? d : positionY);
    }

    /** Moves the labels of axis a so the anchor's y is d (drawing coordinates); d &gt;= 1e295 = default. */
    public void setPositionY(int a, double d) {
        getPositionXY(a, true);
        setPositionXY(a, Graph.isMissing(d)? d : positionX, d);
    }

    /** setPositionX and setPositionY together: stored as the offset from the default anchor in the graph's unrotated frame; both &gt;= 1e295 = default. */
    public void setPositionXY(int a, double x, double y) {
        for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) {
            getDefaultXY(j);
            if ((Graph.isMissing(x) && Graph.isMissing(y)) || Graph.isMissing(positionX)) {
                dx[j] = dy[j] = 1e300;
                continue;
            }
            double ddx = Graph.isMissing(x)? 0 : x - positionX, ddy = Graph.isMissing(y)? 0 : y - positionY;
            double r = Math.toRadians(graph.getAngle());
            dx[j] = ddx * Math.cos(r) + ddy * Math.sin(r);
            dy[j] = -ddx * Math.sin(r) + ddy * Math.cos(r);
        }
    }

    //validate
    public static double validateHeight(double d) {return Graph.clamp(0.001, 100, DefaultHeight, d);}
    public static double validateAngle(double d)  {return Graph.clamp(-360, 360, 0, d);}
    /** Returns "." for "", "." or ".=..." (the default); else a .list of valid numbers (one value &gt; 0 or a CSV), or "." if bad. */
    public static String validateDivision(String s) {
        return GraphAxisLine.validateDivision(s);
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
    /** Stores the division, validated (validateDivision: ".=..." as the dialogs show a default becomes "."). */
    public void setDivision(int a, String s)      {s = validateDivision(s); for (int j = GraphAxis.first(a); j <= GraphAxis.last(a); j++) division[j] = s;}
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
