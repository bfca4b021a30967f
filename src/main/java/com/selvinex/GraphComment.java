package com.selvinex;

/**
 * The comments of a graph (graph.comment): each is a text in a shape box (like a type-5
 * text/rectangle object) placed at graph coordinates graphX/Y/Z (graph.axis.where), drawn with
 * graph.path.drawTextShape. Text "." shows the Y value at that point (Z on 3-axis graphs).
 *
 * <p>Index w: 0 = all comments, 1..n = one comment, n+1 = "New". Setters with 0 change all;
 * getters with 0 give comment 1's value, and with an index that is not a comment the default.
 * Shape and text values are those of drawing objects (Path.shapeTypeName/Number,
 * shapeHAlign 3 left/4 centre/5 right, shapeVAlign 0..10, Path.shapeTextPositionChoice).
 *
 * <p>Adding a field? Handle it in Item, Attributes, getAttribute() and call().
 */
public class GraphComment extends GraphItemList<GraphComment.Item> {

    public final static double DefaultLineWidth = Path.DefaultLineWidth, DefaultLineDashsize = 0.1,
        DefaultTextHeight = 0.12;

    /** The settings of one comment. */
    static class Item extends GraphItemList.Item {
        double graphX = 1e300, graphY = 1e300, graphZ = 1e300;
        int shapeType = 0, shapeHAlign = 4, shapeVAlign = 10;
        double shapeWidth = 1e300, shapeHeight = 1e300, shapeBorder = 1e300, shapeAngle = 0;
        int shapeShadow = 0;
        int backgroundColor = -1, lineColor = -1, textColor = 0;
        int lineType = 0;
        double lineDashsize = DefaultLineDashsize, lineWidth = DefaultLineWidth;
        String text = "";
        int textFont = 0;
        double textHeight = DefaultTextHeight;
        int textPosition = 0;
    }

    /** The constructor makes an empty list of comments. */
    public GraphComment(Graph graph) {
        super(graph, Item::new);
    }

    /** The names of the attributes in the .draw statements, in the order written. */
    private final static String Attributes[] = {"graphX", "graphY", "graphZ", "shapeType", 
        "shapeHAlign", "shapeVAlign", "shapeWidth", "shapeHeight", "shapeBorder", "shapeAngle", 
        "shapeShadow", "backgroundColor", "lineColor", "textColor", "lineType", "lineDashsize", 
        "lineWidth", "text", "textFont", "textHeight", "textPosition"};

    /** The value of attribute k (of Attributes) of item it, as a statement argument. */
    String getAttribute(Item it, int k) {
        switch (k) {
            case 0:  return "" + it.graphX;
            case 1:  return "" + it.graphY;
            case 2:  return "" + it.graphZ;
            case 3:  return "" + it.shapeType;
            case 4:  return "" + it.shapeHAlign;
            case 5:  return "" + it.shapeVAlign;
            case 6:  return "" + it.shapeWidth;
            case 7:  return "" + it.shapeHeight;
            case 8:  return "" + it.shapeBorder;
            case 9:  return "" + it.shapeAngle;
            case 10: return "" + it.shapeShadow;
            case 11: return Color2.intToColor2Name(it.backgroundColor);
            case 12: return Color2.intToColor2Name(it.lineColor);
            case 13: return Color2.intToColor2Name(it.textColor);
            case 14: return "" + it.lineType;
            case 15: return "" + it.lineDashsize;
            case 16: return "" + it.lineWidth;
            case 17: return String2.quote(it.text);
            case 18: return "" + it.textFont;
            case 19: return "" + it.textHeight;
            default: return "" + it.textPosition;
        }
    }

    /**
     * Writes the comments as .draw statements: "graph.comment.setNComments(n);" then one
     * "graph.comment.attribute(v1, v2, ...);" per attribute (one argument per comment,
     * strings quoted).
     *
     * @return "" or the first error from printTo
     */
    public String toPrintToAble(PrintToAble printTo) {
        String e = Graph.print(printTo, "", "graph.comment.setNComments(" + items.size() + ")");
        return printAttributes(printTo, e, "graph.comment.", Attributes);
    }

    /**
     * Reads one statement written by toPrintToAble.
     *
     * @param method the text after "graph.comment.", including "("
     * @return true if recognized
     */
    public boolean call(String method, ArrayString args) {
        if (method.equals("setNComments(") && args.getSize() == 1) {
            setNComments(String2.toInt(args.get(0)));
            return true;
        }
        String v[] = method.equals("text(")? Graph.strings(args) : Graph.values(args);
        for (int j = 1; j <= v.length && j <= items.size(); j++) {
            String s = v[j - 1];
            double d = String2.toDouble(s);
            int i = String2.toInt(s);
            if      (method.equals("graphX("))          setGraphX(j, d);
            else if (method.equals("graphY("))          setGraphY(j, d);
            else if (method.equals("graphZ("))          setGraphZ(j, d);
            else if (method.equals("shapeType("))       setShapeType(j, i);
            else if (method.equals("shapeHAlign("))     setShapeHAlign(j, i);
            else if (method.equals("shapeVAlign("))     setShapeVAlign(j, i);
            else if (method.equals("shapeWidth("))      setShapeWidth(j, d);
            else if (method.equals("shapeHeight("))     setShapeHeight(j, d);
            else if (method.equals("shapeBorder("))     setShapeBorder(j, d);
            else if (method.equals("shapeAngle("))      setShapeAngle(j, d);
            else if (method.equals("shapeShadow("))     setShapeShadow(j, i);
            else if (method.equals("backgroundColor(")) setBackgroundColorGE0(j, Graph.toColor(s));
            else if (method.equals("lineColor("))       setLineColorGE0(j, Graph.toColor(s));
            else if (method.equals("textColor("))       setTextColorGE0(j, Graph.toColor(s));
            else if (method.equals("lineType("))        setLineType(j, i);
            else if (method.equals("lineDashsize("))    setLineDashsize(j, d);
            else if (method.equals("lineWidth("))       setLineWidth(j, d);
            else if (method.equals("text("))            setText(j, s);
            else if (method.equals("textFont("))        setTextFont(j, i);
            else if (method.equals("textHeight("))      setTextHeight(j, d);
            else if (method.equals("textPosition("))    setTextPosition(j, i);
            else return false;
        }
        return true;
    }

    /** Changes each colour equal to oldColor to newColor. */
    public void changeColor(int oldColor, int newColor) {
        for (int i = 0; i < items.size(); i++) {
            Item it = items.get(i);
            if (it.backgroundColor == oldColor) it.backgroundColor = newColor;
            if (it.lineColor == oldColor)       it.lineColor = newColor;
            if (it.textColor == oldColor)       it.textColor = newColor;
        }
    }

    /** Makes comment w (0 = all) consistent before its getters are read: missing graph coordinates become the middle of the axis ranges. */
    public void validate(int w) {
        GraphAxis axis = graph.axis;
        for (int j = first(w); j <= last(w); j++) {
            Item it = items.get(j - 1);
            if (Graph.isMissing(it.graphX)) it.graphX = axis.normalToValue(0, 0.5);
            if (Graph.isMissing(it.graphY)) it.graphY = axis.normalToValue(1, 0.5);
            if (Graph.isMissing(it.graphZ)) it.graphZ = axis.normalToValue(2, 0.5);
        }
    }

    /**
     * Draws (or covers) comment w (0 = all) with graph.path.drawTextShape at its graph 
     * coordinates; its angle is relative to the graph's. Text "." shows the Y value (Z on 
     * 3-axis graphs) as that axis' labels format it.
     *
     * @return "" or an error message
     */
    public String draw(int w) {
        String error = "";
        GraphAxis axis = graph.axis;
        for (int j = first(w); j <= last(w); j++) {
            Item it = items.get(j - 1);
            if (axis.where(it.graphX, it.graphY, it.graphZ) != 0) continue;
            String s = it.text;
            if (s.trim().equals(".")) 
                s = graph.nVisibleAxes == 3? axis.labels.formatValue(2, it.graphZ) : 
                    axis.labels.formatValue(1, it.graphY);
            error = String2.setError(error, graph.path.drawTextShape(s, axis.whereX, axis.whereY, 
                it.textFont, 0, it.textHeight, it.textColor, it.textPosition, it.shapeType, 
                it.shapeHAlign, it.shapeVAlign, it.shapeWidth, it.shapeHeight, 
                graph.getAngle() + it.shapeAngle, it.shapeShadow, it.shapeBorder, 
                it.backgroundColor, it.lineColor, it.lineType, it.lineDashsize, it.lineWidth));
            if (graph.path.nps.getCancelRedraw()) break;
        }
        return error;
    }

    /**
     * Fills (or makes, if old is null) a choice of the comments: [allLabel if not null],
     * "1: " + the start of its text ... "n: ...", [newLabel if not null]; selects item select.
     *
     * @return the choice
     */
    public O2Choice whichChoice(O2Choice old, String allLabel, String newLabel, int select) {
        return fillChoice(old, allLabel, newLabel, select, w -> {
            String s = items.get(w - 1).text.replace('\n', ' ');
            return w + ": " + (s.length() > 20? s.substring(0, 20) + "..." : s);
        });
    }

    /** 
     * Moves (isMove) or copies comments first..last to before comment 'before' (as
     * GraphItemList.move), the indexes first brought into range.
     */
    @Override
    public void move(boolean isMove, int first, int last, int before) {
        super.move(isMove, Math.max(1, first), Math.min(items.size(), last), 
            Math.max(1, Math.min(items.size() + 1, before)));
    }

    /** Makes the number of comments n (at most 10000): deletes the extra ones or appends new default ones (used by call()). */
    public void setNComments(int n) {setNItems(Math.max(0, Math.min(10000, n)));}

    public int getNComments() {return items.size();}

    //validate
    /** &gt;= 1e295 stays 1e300 (= the middle of the axis range). */
    public static double validateGraphX(double d)       {return Graph.clamp(-1e294, 1e294, 1e300, d);}
    public static double validateGraphY(double d)       {return Graph.clamp(-1e294, 1e294, 1e300, d);}
    public static double validateGraphZ(double d)       {return Graph.clamp(-1e294, 1e294, 1e300, d);}
    /** &gt;= 1e295 stays 1e300 (= automatic, fit to the text). */
    public static double validateShapeWidth(double d)   {return Graph.clamp(0, 1000, 1e300, d);}
    public static double validateShapeHeight(double d)  {return Graph.clamp(0, 1000, 1e300, d);}
    public static double validateShapeBorder(double d)  {return Graph.clamp(0, 1000, 1e300, d);}
    public static double validateShapeAngle(double d)   {return Graph.clamp(-360, 360, 0, d);}
    public static double validateLineDashsize(double d) {return Graph.clamp(0.001, 100, DefaultLineDashsize, d);}
    public static double validateLineWidth(double d)    {return Graph.clamp(0, 10, DefaultLineWidth, d);}
    public static double validateTextHeight(double d)   {return Graph.clamp(0.001, 100, DefaultTextHeight, d);}

    //get
    public double getGraphX(int w)          {return item(w).graphX;}
    public double getGraphY(int w)          {return item(w).graphY;}
    public double getGraphZ(int w)          {return item(w).graphZ;}
    public int    getShapeType(int w)       {return item(w).shapeType;}
    public int    getShapeHAlign(int w)     {return item(w).shapeHAlign;}
    public int    getShapeVAlign(int w)     {return item(w).shapeVAlign;}
    public double getShapeWidth(int w)      {return item(w).shapeWidth;}
    public double getShapeHeight(int w)     {return item(w).shapeHeight;}
    public double getShapeBorder(int w)     {return item(w).shapeBorder;}
    public double getShapeAngle(int w)      {return item(w).shapeAngle;}
    public int    getShapeShadow(int w)     {return item(w).shapeShadow;}
    public int    getBackgroundColor(int w) {return item(w).backgroundColor;}
    public int    getLineColor(int w)       {return item(w).lineColor;}
    public int    getTextColor(int w)       {return item(w).textColor;}
    public int    getLineType(int w)        {return item(w).lineType;}
    public double getLineDashsize(int w)    {return item(w).lineDashsize;}
    public double getLineWidth(int w)       {return item(w).lineWidth;}
    public String getText(int w)            {return item(w).text;}
    public int    getTextFont(int w)        {return item(w).textFont;}
    public double getTextHeight(int w)      {return item(w).textHeight;}
    public int    getTextPosition(int w)    {return item(w).textPosition;}

    //set
    public void setGraphX(int w, double d)       {d = validateGraphX(d);      for (int j = first(w); j <= last(w); j++) items.get(j - 1).graphX = d;}
    public void setGraphY(int w, double d)       {d = validateGraphY(d);      for (int j = first(w); j <= last(w); j++) items.get(j - 1).graphY = d;}
    public void setGraphZ(int w, double d)       {d = validateGraphZ(d);      for (int j = first(w); j <= last(w); j++) items.get(j - 1).graphZ = d;}
    public void setShapeType(int w, int i)       {i = Math.max(0, i);         for (int j = first(w); j <= last(w); j++) items.get(j - 1).shapeType = i;}
    public void setShapeHAlign(int w, int i)     {i = Math.max(0, i);         for (int j = first(w); j <= last(w); j++) items.get(j - 1).shapeHAlign = i;}
    public void setShapeVAlign(int w, int i)     {i = Math.max(0, i);         for (int j = first(w); j <= last(w); j++) items.get(j - 1).shapeVAlign = i;}
    public void setShapeWidth(int w, double d)   {d = validateShapeWidth(d);  for (int j = first(w); j <= last(w); j++) items.get(j - 1).shapeWidth = d;}
    public void setShapeHeight(int w, double d)  {d = validateShapeHeight(d); for (int j = first(w); j <= last(w); j++) items.get(j - 1).shapeHeight = d;}
    public void setShapeBorder(int w, double d)  {d = validateShapeBorder(d); for (int j = first(w); j <= last(w); j++) items.get(j - 1).shapeBorder = d;}
    public void setShapeAngle(int w, double d)   {d = validateShapeAngle(d);  for (int j = first(w); j <= last(w); j++) items.get(j - 1).shapeAngle = d;}
    public void setShapeShadow(int w, int i)     {i = Math.max(0, i);         for (int j = first(w); j <= last(w); j++) items.get(j - 1).shapeShadow = i;}
    /** Sets the background colour of comment w; for w = 0 (all), only of the comments whose background is drawn (&gt;= 0). */
    public void setBackgroundColorGE0(int w, int i) {
        for (int j = first(w); j <= last(w); j++) 
            if (w != 0 || items.get(j - 1).backgroundColor >= 0) items.get(j - 1).backgroundColor = i;
    }
    /** Sets the line colour of comment w; for w = 0 (all), only of the comments whose line is drawn (&gt;= 0). */
    public void setLineColorGE0(int w, int i) {
        for (int j = first(w); j <= last(w); j++) 
            if (w != 0 || items.get(j - 1).lineColor >= 0) items.get(j - 1).lineColor = i;
    }
    /** Sets the text colour of comment w; for w = 0 (all), only of the comments whose text is drawn (&gt;= 0). */
    public void setTextColorGE0(int w, int i) {
        for (int j = first(w); j <= last(w); j++) 
            if (w != 0 || items.get(j - 1).textColor >= 0) items.get(j - 1).textColor = i;
    }
    /** An index of Path.lineTypeChoice. */
    public void setLineType(int w, int i)        {i = Math.max(0, i);          for (int j = first(w); j <= last(w); j++) items.get(j - 1).lineType = i;}
    public void setLineDashsize(int w, double d) {d = validateLineDashsize(d); for (int j = first(w); j <= last(w); j++) items.get(j - 1).lineDashsize = d;}
    public void setLineWidth(int w, double d)    {d = validateLineWidth(d);    for (int j = first(w); j <= last(w); j++) items.get(j - 1).lineWidth = d;}
    public void setText(int w, String s)         {if (s == null) s = "";       for (int j = first(w); j <= last(w); j++) items.get(j - 1).text = s;}
    public void setTextFont(int w, int i)        {i = Graph.clamp(0, 14, 0, i); for (int j = first(w); j <= last(w); j++) items.get(j - 1).textFont = i;}
    public void setTextHeight(int w, double d)   {d = validateTextHeight(d);   for (int j = first(w); j <= last(w); j++) items.get(j - 1).textHeight = d;}
    public void setTextPosition(int w, int i)    {i = Math.max(0, i);          for (int j = first(w); j <= last(w); j++) items.get(j - 1).textPosition = i;}

}
