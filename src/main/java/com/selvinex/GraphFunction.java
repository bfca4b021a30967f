package com.selvinex;

import java.util.ArrayList;

/**
 * The functions of a graph (graph.function): each draws an equation (Expression syntax) as
 * y = f(x) (x from 'from' to 'to', default the X axis' real range, at xEvaluate points), or, for
 * the Grid representations, z = f(x, y) on an xEvaluate by yEvaluate grid (contours at
 * zDivision1, bold ones at zDivision2, or a coloured surface). Regression results are written
 * here (setEquation).
 *
 * <p>Index w: 0 = all functions, 1..n = one function, n+1 = "New". Setters with 0 change all;
 * getters with 0 give function 1's value, and with an index that is not a function the default.
 *
 * <p>Adding a field? Handle it in Item, clone(), toPrintToAble() and call().
 */
public class GraphFunction {

    /** The representation codes (getRepresentation), in choice order; the Grid codes match GraphDataset's. */
    public final static int[] RepCodes = {0, 1, 20, 21, 22, 30};
    /** The names of the representations, parallel to RepCodes. */
    public final static String[] RepNames = {"Line", "Filled Area", "Grid/2D/lines", 
        "Grid/2D/bold nth line", "Grid/2D/colored cells", "Grid/3D/colored surface"};
    /** The label of the fill size field of each representation (parallel to RepCodes); "" = not used. */
    private final static String[] RepSizeNames = {"", "Fill Size: ", "", "", "", ""};

    public final static double DefaultFillSize = 0.05, DefaultLineWidth = Path.DefaultLineWidth, 
        DefaultLineDashsize = 0.1;
    public final static int DefaultXEvaluate = 100, DefaultYEvaluate = 20;

    /** The settings of one function. */
    static class Item {
        String equation = "", legend = ".";
        int representation = 0;
        int color = 0, backgroundColor = -1;
        int fillType = 0;
        double fillSize = DefaultFillSize;
        int lineType = 0;
        double lineWidth = DefaultLineWidth, lineDashsize = DefaultLineDashsize;
        int xEvaluate = DefaultXEvaluate, yEvaluate = DefaultYEvaluate;
        double from = 1e300, to = 1e300;
        String zDivision1 = ".", zDivision2 = ".";
    }

    private Graph graph;
    private ArrayList<Item> items = new ArrayList<Item>();
    private final Item defaultItem = new Item();
    //derived, set by validate
    private double[] cumRangeMin = {1e300, 1e300, 1e300, 1e300};
    private double[] cumRangeMax = {1e300, 1e300, 1e300, 1e300};

    /** The constructor makes an empty list of functions. */
    public GraphFunction(Graph graph) {
        this.graph = graph;
    }

    /** Item w (0 = item 1); the default item if w is not a function. */
    private Item item(int w) {
        if (w == 0) w = 1;
        return w >= 1 && w <= items.size()? items.get(w - 1) : defaultItem;
    }
    /** For setters: the first function to change (0 = all). */
    private int first(int w) {return w <= 0? 1 : w;}
    /** For setters: the last function to change (0 = all; not a function = none). */
    private int last(int w)  {return w == 0? items.size() : w < 0? 0 : Math.min(w, items.size());}
    /** The index of representation code rep in RepCodes (0 if unknown). */
    private static int repIndex(int rep) {
        for (int i = 0; i < RepCodes.length; i++)
            if (RepCodes[i] == rep) return i;
        return 0;
    }

    /** Deep-copies the functions into dest. */
    public void clone(GraphFunction dest) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Writes the functions as .draw statements: "graph.function.setNFunctions(n);" then one
     * "graph.function.attribute("v1, v2, ...");" per attribute (a CSV of the n functions'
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
     * @param method the text after "graph.function.", including "("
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
     * Called by Graph.validate: sets the cumulative ranges of the functions along each axis
     * (y over the X range for y = f(x); z for the Grid representations).
     *
     * @return "" or an error message (e.g. an equation that doesn't parse)
     */
    public String validate() {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Draws (or covers) function w (0 = all) with graph.path.
     *
     * @return "" or an error message
     */
    public String draw(int w) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Fills (or makes, if old is null) a choice of the functions: [allLabel if not null],
     * "1: " + equation ... "n: ...", [newLabel if not null]; selects the first item.
     *
     * @return the choice
     */
    public O2Choice whichChoice(O2Choice old, String allLabel, String newLabel) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Inserts n new functions (default settings) before function at (1..n+1). */
    public void insert(int at, int n) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Deletes functions first..last (1-based, inclusive). */
    public void delete(int first, int last) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Moves (isMove) or copies functions first..last to before function 'before' (as GraphDataset.move). */
    public void move(boolean isMove, int first, int last, int before) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Makes the number of functions n: deletes the extra ones or appends new default ones (used by call()). */
    public void setNFunctions(int n) {
        throw new UnsupportedOperationException("unwritten");
    }

    public int getNFunctions() {return items.size();}

    //representations
    /** A choice of the representation names (RepNames). */
    public O2Choice repChoice() {
        O2Choice choice = new O2Choice();
        for (int i = 0; i < RepNames.length; i++)
            choice.add(RepNames[i]);
        return choice;
    }
    /** The representation code of the selected item of a repChoice. */
    public int getRepChoice(O2Choice choice) {
        int i = choice.getSelectedIndex();
        return i >= 0 && i < RepCodes.length? RepCodes[i] : 0;
    }
    /** Selects representation code rep in a repChoice. */
    public void setRepChoice(O2Choice choice, int rep) {
        choice.select(repIndex(rep));
    }
    /** The label of function w's fill size field; "" if its representation doesn't fill. */
    public String getSizeName(int w) {return RepSizeNames[repIndex(item(w).representation)];}

    //validate
    public static double validateFillSize(double d)     {return Graph.clamp(0.001, 100, DefaultFillSize, d);}
    public static double validateLineWidth(double d)    {return Graph.clamp(0, 10, DefaultLineWidth, d);}
    public static double validateLineDashsize(double d) {return Graph.clamp(0.001, 100, DefaultLineDashsize, d);}
    public static int    validateXEvaluate(int i)       {return Graph.clamp(2, 10000, DefaultXEvaluate, i);}
    public static int    validateYEvaluate(int i)       {return Graph.clamp(2, 1000, DefaultYEvaluate, i);}
    /** &gt;= 1e295 stays 1e300 (= the X axis' real low). */
    public static double validateFrom(double d)         {return Graph.clamp(-1e294, 1e294, 1e300, d);}
    /** &gt;= 1e295 stays 1e300 (= the X axis' real high). */
    public static double validateTo(double d)           {return Graph.clamp(-1e294, 1e294, 1e300, d);}
    /** Returns "." for "" or "."; else a .list of valid numbers (one value or a CSV), or "." if bad. */
    public static String validateZDivision1(String s) {
        throw new UnsupportedOperationException("unwritten");
    }
    /** As validateZDivision1. */
    public static String validateZDivision2(String s) {
        throw new UnsupportedOperationException("unwritten");
    }

    //cumulative ranges (set by validate)
    /** The minimum of the functions' values along axis a (1e300 if none). */
    public double getCumRangeMin(int a) {return cumRangeMin[GraphAxis.one(a)];}
    /** The maximum of the functions' values along axis a (1e300 if none). */
    public double getCumRangeMax(int a) {return cumRangeMax[GraphAxis.one(a)];}

    //get
    /** The equation, e.g. "2*x+1", in the Expression syntax. */
    public String getEquation(int w)        {return item(w).equation;}
    /** The legend text: "." = default (the equation), " " = none. */
    public String getLegend(int w)          {return item(w).legend;}
    public int    getRepresentation(int w)  {return item(w).representation;}
    public int    getColor(int w)           {return item(w).color;}
    public int    getBackgroundColor(int w) {return item(w).backgroundColor;}
    /** An index of Path.fillTypeChoice. */
    public int    getFillType(int w)        {return item(w).fillType;}
    public double getFillSize(int w)        {return item(w).fillSize;}
    /** An index of Path.lineTypeChoice. */
    public int    getLineType(int w)        {return item(w).lineType;}
    public double getLineWidth(int w)       {return item(w).lineWidth;}
    public double getLineDashsize(int w)    {return item(w).lineDashsize;}
    public int    getXEvaluate(int w)       {return item(w).xEvaluate;}
    public int    getYEvaluate(int w)       {return item(w).yEvaluate;}
    public double getFrom(int w)            {return item(w).from;}
    public double getTo(int w)              {return item(w).to;}
    public String getZDivision1(int w)      {return item(w).zDivision1;}
    public String getZDivision2(int w)      {return item(w).zDivision2;}

    //set
    public void setEquation(int w, String s)      {if (s == null) s = ""; for (int j = first(w); j <= last(w); j++) items.get(j - 1).equation = s;}
    public void setLegend(int w, String s)        {if (s == null) s = "."; for (int j = first(w); j <= last(w); j++) items.get(j - 1).legend = s;}
    public void setRepresentation(int w, int i)   {i = RepCodes[repIndex(i)]; for (int j = first(w); j <= last(w); j++) items.get(j - 1).representation = i;}
    /** Sets the colour of function w; for w = 0 (all), only of the functions whose colour is drawn (&gt;= 0). */
    public void setColorGE0(int w, int i) {
        for (int j = first(w); j <= last(w); j++) 
            if (w != 0 || items.get(j - 1).color >= 0) items.get(j - 1).color = i;
    }
    /** Sets the fill colour of function w; for w = 0 (all), only of the functions whose fill colour is drawn (&gt;= 0). */
    public void setBackgroundColorGE0(int w, int i) {
        for (int j = first(w); j <= last(w); j++) 
            if (w != 0 || items.get(j - 1).backgroundColor >= 0) items.get(j - 1).backgroundColor = i;
    }
    public void setFillType(int w, int i)         {i = Graph.clamp(0, 15, 0, i); for (int j = first(w); j <= last(w); j++) items.get(j - 1).fillType = i;}
    public void setFillSize(int w, double d)      {d = validateFillSize(d);      for (int j = first(w); j <= last(w); j++) items.get(j - 1).fillSize = d;}
    public void setLineType(int w, int i)         {i = Math.max(0, i);           for (int j = first(w); j <= last(w); j++) items.get(j - 1).lineType = i;}
    public void setLineWidth(int w, double d)     {d = validateLineWidth(d);     for (int j = first(w); j <= last(w); j++) items.get(j - 1).lineWidth = d;}
    public void setLineDashsize(int w, double d)  {d = validateLineDashsize(d);  for (int j = first(w); j <= last(w); j++) items.get(j - 1).lineDashsize = d;}
    public void setXEvaluate(int w, int i)        {i = validateXEvaluate(i);     for (int j = first(w); j <= last(w); j++) items.get(j - 1).xEvaluate = i;}
    public void setYEvaluate(int w, int i)        {i = validateYEvaluate(i);     for (int j = first(w); j <= last(w); j++) items.get(j - 1).yEvaluate = i;}
    public void setFrom(int w, double d)          {d = validateFrom(d);          for (int j = first(w); j <= last(w); j++) items.get(j - 1).from = d;}
    public void setTo(int w, double d)            {d = validateTo(d);            for (int j = first(w); j <= last(w); j++) items.get(j - 1).to = d;}
    /** Stores the .list as given (callers validate it with validateZDivision1). */
    public void setZDivision1(int w, String s)    {if (s == null) s = "."; for (int j = first(w); j <= last(w); j++) items.get(j - 1).zDivision1 = s;}
    /** Stores the .list as given (callers validate it with validateZDivision2). */
    public void setZDivision2(int w, String s)    {if (s == null) s = "."; for (int j = first(w); j <= last(w); j++) items.get(j - 1).zDivision2 = s;}

}
