package com.selvinex;

import java.util.ArrayList;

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
 * <p>Adding a field? Handle it in Item, clone(), toPrintToAble() and call().
 */
public class GraphComment {

    public final static double DefaultLineWidth = Path.DefaultLineWidth, DefaultLineDashsize = 0.1,
        DefaultTextHeight = 0.12;

    /** The settings of one comment. */
    static class Item {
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

    private Graph graph;
    private ArrayList<Item> items = new ArrayList<Item>();
    private final Item defaultItem = new Item();

    /** The constructor makes an empty list of comments. */
    public GraphComment(Graph graph) {
        this.graph = graph;
    }

    /** Item w (0 = item 1); the default item if w is not a comment. */
    private Item item(int w) {
        if (w == 0) w = 1;
        return w >= 1 && w <= items.size()? items.get(w - 1) : defaultItem;
    }
    /** For setters: the first comment to change (0 = all). */
    private int first(int w) {return w <= 0? 1 : w;}
    /** For setters: the last comment to change (0 = all; not a comment = none). */
    private int last(int w)  {return w == 0? items.size() : w < 0? 0 : Math.min(w, items.size());}

    /** Deep-copies the comments into dest. */
    public void clone(GraphComment dest) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Writes the comments as .draw statements: "graph.comment.setNComments(n);" then one
     * "graph.comment.attribute("v1, v2, ...");" per attribute (a CSV of the n comments'
     * values, strings quoted).
     *
     * @return "" or the first error from printTo
     */
    public String toPrintToAble(PrintToAble printTo) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Reads one statement written by toPrintToAble.
     *
     * @param method the text after "graph.comment.", including "("
     * @return true if recognized
     */
    public boolean call(String method, ArrayString args) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Changes each colour equal to oldColor to newColor. */
    public void changeColor(int oldColor, int newColor) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Makes comment w (0 = all) consistent before its getters are read (e.g. missing graph coordinates = the middle of the axis ranges). */
    public void validate(int w) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Draws (or covers) comment w (0 = all) with graph.path.
     *
     * @return "" or an error message
     */
    public String draw(int w) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Fills (or makes, if old is null) a choice of the comments: [allLabel if not null],
     * "1: " + the start of its text ... "n: ...", [newLabel if not null]; selects item select.
     *
     * @return the choice
     */
    public O2Choice whichChoice(O2Choice old, String allLabel, String newLabel, int select) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Inserts n new comments (default settings) before comment at (1..n+1). */
    public void insert(int at, int n) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Deletes comments first..last (1-based, inclusive). */
    public void delete(int first, int last) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Moves (isMove) or copies comments first..last to before comment 'before' (as GraphDataset.move). */
    public void move(boolean isMove, int first, int last, int before) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Makes the number of comments n: deletes the extra ones or appends new default ones (used by call()). */
    public void setNComments(int n) {
        throw new UnsupportedOperationException("unwritten");
    }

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
