package com.selvinex;

import java.util.ArrayList;

/**
 * The map layers of a graph (graph.map): each draws one .mp map file (opened, as MapSearch
 * opens them, as System.getProperty("cohort") + the file name; the format MapSearch reads: 9-byte records of
 * lon/lat micro-degrees, item ends and packed label chars) with its line, fill, marker and text
 * attributes, x = longitude and y = latitude in degrees. objectDetail and textDetail are .lists
 * of item levels 1..15 ("." default, "all", ranges allowed). lineDetail (graph-wide) is
 * 0 = automatic, 1 coarse .. 9 fine.
 *
 * <p>Index w: 0 = all layers, 1..n = one layer, n+1 = "New". Setters with 0 change all;
 * getters with 0 give layer 1's value, and with an index that is not a layer the default.
 * Colours may be -1 (not drawn) or Color2.MapDefault (the map file's own colours).
 *
 * <p>Adding a field? Handle it in Item, clone(), toPrintToAble() and call().
 */
public class GraphMap {

    public final static double DefaultLineWidth = Path.DefaultLineWidth, DefaultLineDashsize = 0.1,
        DefaultMarkerSize = 0.05, DefaultTextHeight = 0.08;

    /** The settings of one map layer. */
    static class Item {
        String mapFile = "";
        String objectDetail = ".", textDetail = ".";
        int backgroundColor = Color2.MapDefault, lineColor = Color2.MapDefault, 
            markerColor = Color2.MapDefault, textColor = Color2.MapDefault;
        int lineType = 0;
        double lineDashsize = DefaultLineDashsize, lineWidth = DefaultLineWidth;
        double markerSize = DefaultMarkerSize, textHeight = DefaultTextHeight;
    }

    private Graph graph;
    private ArrayList<Item> items = new ArrayList<Item>();
    private final Item defaultItem = new Item();
    private int lineDetail = 0;

    /** The constructor makes an empty list of layers. */
    public GraphMap(Graph graph) {
        this.graph = graph;
    }

    /** Item w (0 = item 1); the default item if w is not a layer. */
    private Item item(int w) {
        if (w == 0) w = 1;
        return w >= 1 && w <= items.size()? items.get(w - 1) : defaultItem;
    }
    /** For setters: the first layer to change (0 = all). */
    private int first(int w) {return w <= 0? 1 : w;}
    /** For setters: the last layer to change (0 = all; not a layer = none). */
    private int last(int w)  {return w == 0? items.size() : w < 0? 0 : Math.min(w, items.size());}

    /** Deep-copies the layers and lineDetail into dest. */
    public void clone(GraphMap dest) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Writes the layers as .draw statements: "graph.map.setLineDetail(i);",
     * "graph.map.setNLayers(n);" then one "graph.map.attribute("v1, v2, ...");" per attribute
     * (a CSV of the n layers' values, strings quoted).
     *
     * @return "" or the first error from printTo
     */
    public String toPrintToAble(PrintToAble printTo) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Reads one statement written by toPrintToAble.
     *
     * @param method the text after "graph.map.", including "("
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
     * Draws (or covers) map layer w (0 = all) with graph.path: reads the map file, keeps the
     * items of the detail levels, thins lines per lineDetail, projects through graph.axis.where.
     *
     * @return "" or an error message (e.g. the map file is not found)
     */
    public String draw(int w) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Fills (or makes, if old is null) a choice of the layers: [allLabel if not null],
     * "1: " + mapFile ... "n: ...", [newLabel if not null]; selects the first item.
     *
     * @return the choice
     */
    public O2Choice whichChoice(O2Choice old, String allLabel, String newLabel) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Inserts n new layers (default settings) before layer at (1..n+1). */
    public void insert(int at, int n) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Deletes layers first..last (1-based, inclusive). */
    public void delete(int first, int last) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Moves (isMove) or copies layers first..last to before layer 'before' (as GraphDataset.move). */
    public void move(boolean isMove, int first, int last, int before) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Makes the number of layers n: deletes the extra ones or appends new default ones (used by call()). */
    public void setNLayers(int n) {
        throw new UnsupportedOperationException("unwritten");
    }

    public int getNLayers() {return items.size();}

    //validate
    /** Returns "." for "" or "."; else a valid .list of levels 1..15 ("all", values, ranges "a-b"), or "." if bad. */
    public static String validateObjectDetail(String s) {
        throw new UnsupportedOperationException("unwritten");
    }
    /** As validateObjectDetail. */
    public static String validateTextDetail(String s) {
        throw new UnsupportedOperationException("unwritten");
    }
    public static double validateLineDashsize(double d) {return Graph.clamp(0.001, 100, DefaultLineDashsize, d);}
    public static double validateLineWidth(double d)    {return Graph.clamp(0, 10, DefaultLineWidth, d);}
    public static double validateMarkerSize(double d)   {return Graph.clamp(0, 100, DefaultMarkerSize, d);}
    public static double validateTextHeight(double d)   {return Graph.clamp(0.001, 100, DefaultTextHeight, d);}

    //get
    /** The map file as listed by drawing.getMP1FileChoice() ("" = none chosen yet). */
    public String getMapFile(int w)         {return item(w).mapFile;}
    public String getObjectDetail(int w)    {return item(w).objectDetail;}
    public String getTextDetail(int w)      {return item(w).textDetail;}
    public int    getBackgroundColor(int w) {return item(w).backgroundColor;}
    public int    getLineColor(int w)       {return item(w).lineColor;}
    public int    getMarkerColor(int w)     {return item(w).markerColor;}
    public int    getTextColor(int w)       {return item(w).textColor;}
    /** An index of Path.lineTypeChoice. */
    public int    getLineType(int w)        {return item(w).lineType;}
    public double getLineDashsize(int w)    {return item(w).lineDashsize;}
    public double getLineWidth(int w)       {return item(w).lineWidth;}
    public double getMarkerSize(int w)      {return item(w).markerSize;}
    public double getTextHeight(int w)      {return item(w).textHeight;}
    /** 0 = automatic, 1 coarse .. 9 fine (graph-wide). */
    public int    getLineDetail()           {return lineDetail;}

    //set
    public void setMapFile(int w, String s)       {if (s == null) s = ""; for (int j = first(w); j <= last(w); j++) items.get(j - 1).mapFile = s;}
    /** Stores the .list as given (callers validate it with validateObjectDetail). */
    public void setObjectDetail(int w, String s)  {if (s == null) s = "."; for (int j = first(w); j <= last(w); j++) items.get(j - 1).objectDetail = s;}
    /** Stores the .list as given (callers validate it with validateTextDetail). */
    public void setTextDetail(int w, String s)    {if (s == null) s = "."; for (int j = first(w); j <= last(w); j++) items.get(j - 1).textDetail = s;}
    /** Sets the background colour of layer w; for w = 0 (all), only of the layers whose background is not -1 (not drawn). */
    public void setBackgroundColorNEM1(int w, int i) {
        for (int j = first(w); j <= last(w); j++) 
            if (w != 0 || items.get(j - 1).backgroundColor != -1) items.get(j - 1).backgroundColor = i;
    }
    /** Sets the line colour of layer w; for w = 0 (all), only of the layers whose line colour is not -1. */
    public void setLineColorNEM1(int w, int i) {
        for (int j = first(w); j <= last(w); j++) 
            if (w != 0 || items.get(j - 1).lineColor != -1) items.get(j - 1).lineColor = i;
    }
    /** Sets the marker colour of layer w; for w = 0 (all), only of the layers whose marker colour is not -1. */
    public void setMarkerColorNEM1(int w, int i) {
        for (int j = first(w); j <= last(w); j++) 
            if (w != 0 || items.get(j - 1).markerColor != -1) items.get(j - 1).markerColor = i;
    }
    /** Sets the text colour of layer w; for w = 0 (all), only of the layers whose text colour is not -1. */
    public void setTextColorNEM1(int w, int i) {
        for (int j = first(w); j <= last(w); j++) 
            if (w != 0 || items.get(j - 1).textColor != -1) items.get(j - 1).textColor = i;
    }
    public void setLineType(int w, int i)         {i = Math.max(0, i);          for (int j = first(w); j <= last(w); j++) items.get(j - 1).lineType = i;}
    public void setLineDashsize(int w, double d)  {d = validateLineDashsize(d); for (int j = first(w); j <= last(w); j++) items.get(j - 1).lineDashsize = d;}
    public void setLineWidth(int w, double d)     {d = validateLineWidth(d);    for (int j = first(w); j <= last(w); j++) items.get(j - 1).lineWidth = d;}
    public void setMarkerSize(int w, double d)    {d = validateMarkerSize(d);   for (int j = first(w); j <= last(w); j++) items.get(j - 1).markerSize = d;}
    public void setTextHeight(int w, double d)    {d = validateTextHeight(d);   for (int j = first(w); j <= last(w); j++) items.get(j - 1).textHeight = d;}
    public void setLineDetail(int i)              {lineDetail = Graph.clamp(0, 9, 0, i);}

}
