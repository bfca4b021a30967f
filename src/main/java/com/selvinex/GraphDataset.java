package com.selvinex;

import java.util.ArrayList;

/**
 * The datasets of a graph (graph.dataset): each draws columns of a datafile (Data, from one of
 * the drawing's datafile slots 1..15) in one representation (markers, lines, bars, grids...).
 *
 * <p>Index w: 0 = all datasets, 1..n = one dataset, n+1 = "New". Setters with 0 change all;
 * getters with 0 give dataset 1's value, and with an index that is not a dataset (n+1) the
 * default value. Variables are data column numbers: -1 = unused, 0 = "Row #", 1..nCols.
 *
 * <p>Distance mode (setDistanceMode(true, x, y), then draw): drawing finds the data point
 * nearest to x,y (drawing coordinates) instead of drawing; getDistance... give the result.
 *
 * <p>Adding a field? Handle it in Item, clone(), toPrintToAble() and call().
 */
public class GraphDataset {

    /** The representation codes (getRepresentation), in choice order. 17, 43, 44, 45 are fixed by the callers. */
    public final static int[] RepCodes = {0, 1, 2, 3, 4, 5, 17, 20, 21, 22, 30, 31, 43, 44, 45};
    /** The names of the representations, parallel to RepCodes. */
    public final static String[] RepNames = {
        "Markers", "Markers/Labels", "Lines", "Lines+Markers", "Markers/Error Bars", "Histogram", 
        "Smooth Line", "Grid/2D/lines", "Grid/2D/bold nth line", "Grid/2D/colored cells", 
        "Grid/3D/colored surface", "3D Histogram", 
        "BarGraph/Grouped", "BarGraph/Stacked", "BarGraph/100%"};
    /** The names of variables 1..9 of each representation (parallel to RepCodes); "" = unused. */
    private final static String[][] RepVariableNames = {
        {"X: ", "Y: "},                          //Markers
        {"X: ", "Y: ", "Labels: "},              //Markers/Labels
        {"X: ", "Y: "},                          //Lines
        {"X: ", "Y: "},                          //Lines+Markers
        {"X: ", "Y: ", "Y Error: "},             //Markers/Error Bars
        {"X: ", "Y: "},                          //Histogram
        {"X: ", "Y: "},                          //Smooth Line
        {"X: ", "Y: ", "Z: "},                   //Grid/2D/lines
        {"X: ", "Y: ", "Z: "},                   //Grid/2D/bold nth line
        {"X: ", "Y: ", "Z: "},                   //Grid/2D/colored cells
        {"X: ", "Y: ", "Z: "},                   //Grid/3D/colored surface
        {"X: ", "Y: ", "Z: "},                   //3D Histogram
        {"X: ", "Y: "},                          //BarGraph/Grouped
        {"X: ", "Y: "},                          //BarGraph/Stacked
        {"X: ", "Y: "}};                         //BarGraph/100%
    /** The legend example of each representation (parallel to RepCodes): 0 fill, 1 line, 2 marker, 10 marker+label. */
    private final static int[] RepLegendTypes = {2, 10, 1, 2, 2, 0, 1, 1, 1, 0, 0, 0, 0, 0, 0};
    /** The label of the size field of each representation (parallel to RepCodes); "" = size not used. */
    private final static String[] RepSizeNames = {
        "Marker Size: ", "Marker Size: ", "", "Marker Size: ", "Marker Size: ", "Bar Width: ",
        "", "", "", "", "", "Bar Width: ", "Bar Width: ", "Bar Width: ", "Bar Width: "};
    /** The label of extra1 and extra2 of each representation (parallel to RepCodes); "" = not used. */
    private final static String[] RepExtra1Names = {
        "", "Position: ", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    private final static String[] RepExtra2Names = {
        "", "Label Height: ", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    /** The extra1 choice of Markers/Labels: where the label is drawn relative to the point. */
    public final static String[] LabelPositions = {
        "1) Lower Left", "2) Lower Center", "3) Lower Right", 
        "4) Center Left", "5) Center Center", "6) Center Right",
        "7) Upper Left", "8) Upper Center", "9) Upper Right"};

    public final static double DefaultSize = 0.08, DefaultFillSize = 0.05, 
        DefaultLineWidth = Path.DefaultLineWidth, DefaultLineDashsize = 0.1, 
        DefaultErrorWidth = Path.DefaultLineWidth, DefaultExtra2 = 0.1;

    /** The settings of one dataset. */
    static class Item {
        int datafile = 1;
        int representation = 0;
        int[] variable = {-1, 1, 2, -1, -1, -1, -1, -1, -1, -1}; //[1..9] used
        int extra1 = 0;
        double extra2 = DefaultExtra2;
        int markerFont = 0, markerType = 0;
        double size = DefaultSize;
        int fillType = 0;
        double fillSize = DefaultFillSize;
        int lineType = 0;
        double lineWidth = DefaultLineWidth, lineDashsize = DefaultLineDashsize, 
            errorWidth = DefaultErrorWidth;
        int color = 0, backgroundColor = -1;
        String zDivision1 = ".", zDivision2 = ".", legend = ".", keepIf = "";
    }

    private Graph graph;
    private ArrayList<Item> items = new ArrayList<Item>();
    private final Item defaultItem = new Item();
    //derived, set by validate
    private double[] cumRangeMin = {1e300, 1e300, 1e300, 1e300};
    private double[] cumRangeMax = {1e300, 1e300, 1e300, 1e300};
    //distance mode
    private boolean distanceMode = false;
    private double distanceX, distanceY, distanceCX = 1e300, distanceCY = 1e300;
    private int distanceDataset = 0, distanceRow = 0;

    /** The constructor makes an empty list of datasets. */
    public GraphDataset(Graph graph) {
        this.graph = graph;
    }

    /** Item w (0 = item 1); the default item if w is not a dataset. */
    private Item item(int w) {
        if (w == 0) w = 1;
        return w >= 1 && w <= items.size()? items.get(w - 1) : defaultItem;
    }
    /** For setters: the first dataset to change (0 = all). */
    private int first(int w) {return w <= 0? 1 : w;}
    /** For setters: the last dataset to change (0 = all; not a dataset = none). */
    private int last(int w)  {return w == 0? items.size() : w < 0? 0 : Math.min(w, items.size());}
    /** The index of representation code rep in RepCodes (0 if unknown). */
    private static int repIndex(int rep) {
        for (int i = 0; i < RepCodes.length; i++)
            if (RepCodes[i] == rep) return i;
        return 0;
    }

    /** Deep-copies the datasets into dest. */
    public void clone(GraphDataset dest) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Writes the datasets as .draw statements: "graph.dataset.setNDatasets(n);" then one
     * "graph.dataset.attribute("v1, v2, ...");" per attribute (a CSV of the n datasets' values,
     * strings quoted), e.g. graph.dataset.variable2("3, 5").
     *
     * @return "" or the first error from printTo
     */
    public String toPrintToAble(PrintToAble printTo) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Reads one statement written by toPrintToAble.
     *
     * @param method the text after "graph.dataset.", including "(", e.g. "variable2("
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
     * Called by Graph.validate: validates every dataset (validate(w)) and sets the cumulative
     * ranges of the data of the valid datasets along each axis (getCumRangeMin/Max).
     *
     * @return "" or an error message
     */
    public String validate() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Makes dataset w (0 = all) consistent (e.g. variables within its datafile's columns) before its getters are read. */
    public void validate(int w) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** True if dataset w can be drawn: its datafile slot holds data and the variables its representation uses are valid columns. */
    public boolean getValid(int w) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Draws (or covers) dataset w (0 = all) with graph.path; in distance mode, finds the nearest
     * data point instead. Honours the drawing's graph options (bold markers, lines/error bars
     * through markers, caps, missing values make gaps) and the rows' keepIf.
     *
     * @return "" or an error message
     */
    public String draw(int w) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Fills (or makes, if old is null) a choice of the datasets: [allLabel if not null],
     * "1: " + a short description (datafile, columns) ... "n: ...", [newLabel if not null];
     * selects item select.
     *
     * @return the choice
     */
    public O2Choice whichChoice(O2Choice old, String allLabel, String newLabel, int select) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Inserts n new datasets (default settings) before dataset at (1..n+1). */
    public void insert(int at, int n) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Deletes datasets first..last (1-based, inclusive). */
    public void delete(int first, int last) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Moves (isMove) or copies datasets first..last to before dataset 'before' (index as before
     * the move; n+1 = to the end). Up = (true, d, d, d-1), Down = (true, d, d, d+2), Copy =
     * (false, d, d, d+1).
     */
    public void move(boolean isMove, int first, int last, int before) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Makes the number of datasets n: deletes the extra ones or appends new default ones. */
    public void setNDatasets(int n) {
        throw new UnsupportedOperationException("unwritten");
    }

    public int getNDatasets() {return items.size();}

    /**
     * The Data of dataset w's datafile slot (drawing.getDatafile(slot), then drawing.datafile);
     * null if the slot is empty.
     */
    public Data getData(int w) {
        Drawing drawing = graph.getDrawing();
        drawing.getDatafile(item(w).datafile);
        return drawing.datafile;
    }

    //distance mode
    /** Turns distance mode on or off; x,y = the drawing point to find the nearest data point to. Turning it on clears the result. */
    public void setDistanceMode(boolean on, double x, double y) {
        distanceMode = on;
        distanceX = x;
        distanceY = y;
        if (on) {
            distanceDataset = 0;
            distanceRow = 0;
            distanceCX = 1e300;
            distanceCY = 1e300;
        }
    }
    /** The dataset of the nearest point found (0 = none). */
    public int    getDistanceDataset() {return distanceDataset;}
    /** The data row of the nearest point found. */
    public int    getDistanceRow()     {return distanceRow;}
    /** The drawing x of the nearest point found. */
    public double getDistanceCX()      {return distanceCX;}
    /** The drawing y of the nearest point found. */
    public double getDistanceCY()      {return distanceCY;}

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
    /** The label of variable i (1..9) of representation rep, e.g. "X: "; "" if not used. */
    public static String getVariableNameColon(int rep, int i) {
        String names[] = RepVariableNames[repIndex(rep)];
        return i >= 1 && i <= names.length? names[i - 1] : "";
    }
    /** True if representation rep uses variable i (1..9). */
    public static boolean getVariableIsUsed(int rep, int i) {
        return getVariableNameColon(rep, i).length() > 0;
    }
    /** The label of extra 1 or 2 of representation rep; "" if not used. */
    public static String getExtraName(int rep, int which) {
        int r = repIndex(rep);
        return which == 1? RepExtra1Names[r] : which == 2? RepExtra2Names[r] : "";
    }
    /** Fills choice with the extra1 items of dataset w's representation (none if not used) and selects its extra1. */
    public void resetExtra1Choice(O2Choice choice, int w) {
        choice.removeAll();
        if (getExtraName(item(w).representation, 1).length() == 0) {
            choice.add(" ");
            return;
        }
        for (int i = 0; i < LabelPositions.length; i++)
            choice.add(LabelPositions[i]);
        if (item(w).extra1 >= 0 && item(w).extra1 < LabelPositions.length)
            choice.select(item(w).extra1);
    }
    /** The legend example of dataset w: 0 fill, 1 line, 2 marker, 10 marker+label. */
    public int    getLegendType(int w) {return RepLegendTypes[repIndex(item(w).representation)];}
    /** The label of dataset w's size field; "" if its representation doesn't use it. */
    public String getSizeName(int w)   {return RepSizeNames[repIndex(item(w).representation)];}

    //validate
    public static double validateExtra2(double d)       {return Graph.clamp(0, 100, DefaultExtra2, d);}
    /** A font slot 0..14. */
    public static int    validateMarkerFont(int i)      {return Graph.clamp(0, 14, 0, i);}
    /** A glyph index of the marker font, 0..255. */
    public static int    validateMarkerType(int i)      {return Graph.clamp(0, 255, 0, i);}
    public static double validateSize(double d)         {return Graph.clamp(0, 100, DefaultSize, d);}
    public static double validateFillSize(double d)     {return Graph.clamp(0.001, 100, DefaultFillSize, d);}
    public static double validateLineWidth(double d)    {return Graph.clamp(0, 10, DefaultLineWidth, d);}
    public static double validateLineDashsize(double d) {return Graph.clamp(0.001, 100, DefaultLineDashsize, d);}
    public static double validateErrorWidth(double d)   {return Graph.clamp(0, 10, DefaultErrorWidth, d);}
    /** Returns "." for "" or "."; else a .list of valid numbers (one value or a CSV), or "." if bad. */
    public static String validateZDivision1(String s) {
        throw new UnsupportedOperationException("unwritten");
    }
    /** As validateZDivision1. */
    public static String validateZDivision2(String s) {
        throw new UnsupportedOperationException("unwritten");
    }
    /** Returns the trimmed keepIf expression if it parses (Expression) as a condition, else "". */
    public static String validateKeepIf(String s) {
        throw new UnsupportedOperationException("unwritten");
    }

    //cumulative ranges (set by validate)
    /** The minimum of the valid datasets' data along axis a (1e300 if none). */
    public double getCumRangeMin(int a) {return cumRangeMin[GraphAxis.one(a)];}
    /** The maximum of the valid datasets' data along axis a (1e300 if none). */
    public double getCumRangeMax(int a) {return cumRangeMax[GraphAxis.one(a)];}

    //get
    /** The datafile slot, 1..15. */
    public int    getDatafile(int w)       {return item(w).datafile;}
    public int    getRepresentation(int w) {return item(w).representation;}
    public int    getVariable1(int w)      {return item(w).variable[1];}
    public int    getVariable2(int w)      {return item(w).variable[2];}
    public int    getVariable3(int w)      {return item(w).variable[3];}
    public int    getVariable4(int w)      {return item(w).variable[4];}
    public int    getVariable5(int w)      {return item(w).variable[5];}
    public int    getVariable6(int w)      {return item(w).variable[6];}
    public int    getVariable7(int w)      {return item(w).variable[7];}
    public int    getVariable8(int w)      {return item(w).variable[8];}
    public int    getVariable9(int w)      {return item(w).variable[9];}
    public double getExtra2(int w)         {return item(w).extra2;}
    public int    getMarkerFont(int w)     {return item(w).markerFont;}
    public int    getMarkerType(int w)     {return item(w).markerType;}
    public double getSize(int w)           {return item(w).size;}
    /** An index of Path.fillTypeChoice. */
    public int    getFillType(int w)       {return item(w).fillType;}
    public double getFillSize(int w)       {return item(w).fillSize;}
    /** An index of Path.lineTypeChoice. */
    public int    getLineType(int w)       {return item(w).lineType;}
    public double getLineWidth(int w)      {return item(w).lineWidth;}
    public double getLineDashsize(int w)   {return item(w).lineDashsize;}
    public double getErrorWidth(int w)     {return item(w).errorWidth;}
    /** The line and marker colour. */
    public int    getColor(int w)          {return item(w).color;}
    /** The fill colour (bars, areas, marker backgrounds). */
    public int    getBackgroundColor(int w) {return item(w).backgroundColor;}
    public String getZDivision1(int w)     {return item(w).zDivision1;}
    public String getZDivision2(int w)     {return item(w).zDivision2;}
    /** The legend text: "." = default (e.g. the Y column's name), " " = none. */
    public String getLegend(int w)         {return item(w).legend;}
    public String getKeepIf(int w)         {return item(w).keepIf;}

    //set
    public void setDatafile(int w, int i)       {i = Graph.clamp(1, 15, 1, i); for (int j = first(w); j <= last(w); j++) items.get(j - 1).datafile = i;}
    public void setRepresentation(int w, int i) {i = RepCodes[repIndex(i)]; for (int j = first(w); j <= last(w); j++) items.get(j - 1).representation = i;}
    /** Sets variable v (1..9) of dataset w to column i (-1 unused, 0 Row #, 1..nCols; larger values are kept and count as unused until valid). */
    private void setVariable(int w, int v, int i) {i = Math.max(-1, i); for (int j = first(w); j <= last(w); j++) items.get(j - 1).variable[v] = i;}
    public void setVariable1(int w, int i)      {setVariable(w, 1, i);}
    public void setVariable2(int w, int i)      {setVariable(w, 2, i);}
    public void setVariable3(int w, int i)      {setVariable(w, 3, i);}
    public void setVariable4(int w, int i)      {setVariable(w, 4, i);}
    public void setVariable5(int w, int i)      {setVariable(w, 5, i);}
    public void setVariable6(int w, int i)      {setVariable(w, 6, i);}
    public void setVariable7(int w, int i)      {setVariable(w, 7, i);}
    public void setVariable8(int w, int i)      {setVariable(w, 8, i);}
    public void setVariable9(int w, int i)      {setVariable(w, 9, i);}
    /** Bulk setter: variable2 of datasets 1, 2, ... from a CSV of column numbers (as written to .draw files). */
    public void variable2(String csv) {
        String[] parts = csv.split(",");
        for (int j = 0; j < parts.length && j < items.size(); j++) 
            setVariable(j + 1, 2, String2.toInt(parts[j]));
    }
    /** An index of the extra1 choice (resetExtra1Choice). */
    public void setExtra1(int w, int i)         {i = Math.max(0, i); for (int j = first(w); j <= last(w); j++) items.get(j - 1).extra1 = i;}
    public void setExtra2(int w, double d)      {d = validateExtra2(d);       for (int j = first(w); j <= last(w); j++) items.get(j - 1).extra2 = d;}
    public void setMarkerFont(int w, int i)     {i = validateMarkerFont(i);   for (int j = first(w); j <= last(w); j++) items.get(j - 1).markerFont = i;}
    public void setMarkerType(int w, int i)     {i = validateMarkerType(i);   for (int j = first(w); j <= last(w); j++) items.get(j - 1).markerType = i;}
    public void setSize(int w, double d)        {d = validateSize(d);         for (int j = first(w); j <= last(w); j++) items.get(j - 1).size = d;}
    public void setFillType(int w, int i)       {i = Graph.clamp(0, 15, 0, i); for (int j = first(w); j <= last(w); j++) items.get(j - 1).fillType = i;}
    public void setFillSize(int w, double d)    {d = validateFillSize(d);     for (int j = first(w); j <= last(w); j++) items.get(j - 1).fillSize = d;}
    public void setLineType(int w, int i)       {i = Math.max(0, i);          for (int j = first(w); j <= last(w); j++) items.get(j - 1).lineType = i;}
    public void setLineWidth(int w, double d)   {d = validateLineWidth(d);    for (int j = first(w); j <= last(w); j++) items.get(j - 1).lineWidth = d;}
    public void setLineDashsize(int w, double d) {d = validateLineDashsize(d); for (int j = first(w); j <= last(w); j++) items.get(j - 1).lineDashsize = d;}
    public void setErrorWidth(int w, double d)  {d = validateErrorWidth(d);   for (int j = first(w); j <= last(w); j++) items.get(j - 1).errorWidth = d;}
    public void setBackgroundColor(int w, int i) {for (int j = first(w); j <= last(w); j++) items.get(j - 1).backgroundColor = i;}
    /** Sets the colour of dataset w; for w = 0 (all), only of the datasets whose colour is drawn (&gt;= 0). */
    public void setColorGE0(int w, int i) {
        for (int j = first(w); j <= last(w); j++) 
            if (w != 0 || items.get(j - 1).color >= 0) items.get(j - 1).color = i;
    }
    /** Sets the fill colour of dataset w; for w = 0 (all), only of the datasets whose fill colour is drawn (&gt;= 0). */
    public void setBackgroundColorGE0(int w, int i) {
        for (int j = first(w); j <= last(w); j++) 
            if (w != 0 || items.get(j - 1).backgroundColor >= 0) items.get(j - 1).backgroundColor = i;
    }
    /** Stores the .list as given (callers validate it with validateZDivision1). */
    public void setZDivision1(int w, String s)  {if (s == null) s = "."; for (int j = first(w); j <= last(w); j++) items.get(j - 1).zDivision1 = s;}
    /** Stores the .list as given (callers validate it with validateZDivision2). */
    public void setZDivision2(int w, String s)  {if (s == null) s = "."; for (int j = first(w); j <= last(w); j++) items.get(j - 1).zDivision2 = s;}
    public void setLegend(int w, String s)      {if (s == null) s = "."; for (int j = first(w); j <= last(w); j++) items.get(j - 1).legend = s;}
    /** Stores the expression as given (callers validate it with validateKeepIf); "" = keep all rows. */
    public void setKeepIf(int w, String s)      {if (s == null) s = ""; for (int j = first(w); j <= last(w); j++) items.get(j - 1).keepIf = s;}

}
