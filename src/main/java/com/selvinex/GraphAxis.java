package com.selvinex;

/**
 * The axes of a graph (graph.axis): per-axis settings (index 0 = X, 1 = Y, 2 = Z, 3 = T;
 * setters accept -1 = all axes, getters give axis 0's value for -1), the axis parts
 * (labels, titles, lines), the conic parallels, and the conversions between graph values and
 * drawing coordinates.
 *
 * <p>Value to drawing: linearize(type) -&gt; linearToNormal (0..1 across the real low..high)
 * -&gt; the projection of the graph type (XY box, 3D with spin/attitude, polar, triangle,
 * conic/Mercator/orthographic with x = longitude, y = latitude in degrees) -&gt; rotated by the
 * graph's angle about its centre.
 *
 * <p>Low/high &gt;= 1e295 = automatic: validate() then sets the real low/high from the data and
 * functions (graph.dataset/function.getCumRangeMin/Max), and the suggested divisions.
 *
 * <p>Adding a field? Handle it in clone(), toPrintToAble() and call().
 */
public class GraphAxis {

    /** The axis types, in choice order (typeChoice / typeOrder). Codes 2, 7, 8, 9 are fixed by PDGraphAxis. */
    public final static int TypeLinear = 0, TypeLog = 1, TypeDegrees = 2, TypeDate = 7, 
        TypeTime = 8, TypePi = 9;
    /** The axis type codes in choice order. */
    public final static int[] TypeCodes = {TypeLinear, TypeLog, TypeDate, TypeTime, TypeDegrees, TypePi};
    /** The names of the axis types, parallel to TypeCodes. */
    public final static String[] TypeChoiceNames = {"Linear", "Log", "Date", "Time", "Degrees", "Pi"};

    /** The default centre shift: percent of the range moved by one centre step (PDGraphAxis). */
    public final static double defaultCenterShift = 1;

    //the parts
    public GraphAxisLabels labels;
    public GraphAxisTitle title1, title2;
    public GraphAxisLine axisLine, ticks1, ticks2, grid1, grid2, zeroLine;

    /** Maps typeChoice index -&gt; axis type code (typeOrder.get(i)); typeOrder.indexOf(code, 0) for the reverse. */
    public ArrayInt typeOrder;

    /** Set by drawToGraphCoordinates: the graph values at a drawing point; graphX &gt;= 1e295 = not on the graph. */
    public double graphX, graphY, graphZ;
    /** Set by where: the drawing point of graph values. */
    public double whereX, whereY;
    /** Set by validate() for conic graphs: the suggested standard parallels (degrees latitude). */
    public double suggestConic1 = 1e300, suggestConic2 = 1e300;

    private Graph graph;
    private int[]    type        = new int[4];
    private double[] low         = new double[4];
    private double[] high        = new double[4];
    private double[] offset      = new double[4];
    private double[] centerShift = new double[4];
    private int[]    color       = new int[4];
    private double conicParallel1 = 1e300, conicParallel2 = 1e300;
    //derived, set by validate()
    private double[] realLow     = new double[4];
    private double[] realHigh    = new double[4];
    private double[] suggestedDivision1 = new double[4];
    private double[] suggestedDivision2 = new double[4];

    /** The constructor makes the parts and sets the defaults for every axis. */
    public GraphAxis(Graph graph) {
        this.graph = graph;
        labels   = new GraphAxisLabels(graph);
        title1   = new GraphAxisTitle(graph, true);
        title2   = new GraphAxisTitle(graph, false);
        axisLine = new GraphAxisLine(graph, true,   0, 2, 0, 0);
        ticks1   = new GraphAxisLine(graph, true,   0, 0, 0, 0.08);
        ticks2   = new GraphAxisLine(graph, false,  0, 0, 0, 0.04);
        grid1    = new GraphAxisLine(graph, true,  -1, 0, 0, 0);
        grid2    = new GraphAxisLine(graph, false, -1, 0, 0, 0);
        zeroLine = new GraphAxisLine(graph, true,  -1, 0, 0, 0);
        typeOrder = new ArrayInt();
        for (int i = 0; i < TypeCodes.length; i++)
            typeOrder.add(TypeCodes[i]);
        for (int a = 0; a < 4; a++) {
            type[a] = TypeLinear;
            low[a] = 1e300;
            high[a] = 1e300;
            offset[a] = 0;
            centerShift[a] = defaultCenterShift;
            color[a] = 0;
            realLow[a] = 0;
            realHigh[a] = 1;
            suggestedDivision1[a] = 0.2;
            suggestedDivision2[a] = 0.1;
        }
    }

    /** For getters: axis a, or 0 for -1 (or any bad index). */
    static int one(int a)   {return a < 0 || a > 3? 0 : a;}
    /** For setters: the first axis to change (-1 = all; a bad index changes none). */
    static int first(int a) {return a < 0? 0 : a > 3? 4 : a;}
    /** For setters: the last axis to change (-1 = all). */
    static int last(int a)  {return a < 0 || a > 3? 3 : a;}

    /** Deep-copies these settings and all the parts into dest. */
    public void clone(GraphAxis dest) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Writes these settings as .draw statements "graph.axis.attribute("a0, a1, a2, a3");" plus
     * the conic parallels, then each part's toPrintToAble.
     *
     * @return "" or the first error from printTo
     */
    public String toPrintToAble(PrintToAble printTo) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Reads one statement written by toPrintToAble, routing "labels.", "title1." ... "zeroLine."
     * to that part.
     *
     * @param method the text after "graph.axis.", including "(", e.g. "low(" or "ticks1.width("
     * @return true if recognized
     */
    public boolean call(String method, ArrayString args) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Changes each colour (here and in the parts) equal to oldColor to newColor. */
    public void changeColor(int oldColor, int newColor) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Called by Graph.validate (after the datasets and functions): sets the real low/high of each
     * axis (the setting, or automatic from the cumulative data+function range, widened to nice
     * values; log axes positive), the suggested divisions, and, for conic graphs, suggestConic1/2.
     *
     * @return "" or an error message
     */
    public String validate() {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Draws (or covers) axis a (-1 = all): its lines, labels and titles.
     *
     * @return "" or an error message
     */
    public String draw(int a) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Returns a choice of the axis types (TypeChoiceNames), item dflt selected. */
    public O2Choice typeChoice(int dflt) {
        O2Choice choice = new O2Choice();
        for (int i = 0; i < TypeChoiceNames.length; i++)
            choice.add(TypeChoiceNames[i]);
        if (dflt >= 0 && dflt < TypeChoiceNames.length) 
            choice.select(dflt);
        return choice;
    }

    /** Maps a value of an axis of this type into linear space (e.g. log10 for TypeLog); missing or impossible values give 1e300. */
    public static double linearize(int type, double d) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** The inverse of linearize. */
    public static double unlinearize(int type, double d) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Maps a linearized value of axis a to 0..1 across its (linearized) real low..high. */
    public double linearToNormal(int a, double d) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** The inverse of linearToNormal. */
    public double normalToLinear(int a, double d) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Converts a drawing point to graph values: sets graphX, graphY, graphZ (graphZ for 3D graphs
     * on the plane z = real low); graphX = 1e300 if the point can't be mapped.
     */
    public void drawToGraphCoordinates(double x, double y) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Converts graph values to a drawing point: sets whereX, whereY.
     *
     * @return 0 if the point could be mapped (inside or outside the plot), else not 0
     */
    public int where(double gx, double gy, double gz) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * The spacing in use for a line or labels of axis a: division "." = the suggested division
     * (1 if isPrimary, else 2); a single value = that value; a CSV list = 1e300.
     */
    public double getRealDivision(int a, boolean isPrimary, String division) {
        throw new UnsupportedOperationException("unwritten");
    }

    //validate
    public static double validateOffset(double d)         {return Graph.clamp(-100, 100, 0, d);}
    public static double validateCenterShift(double d)    {return Graph.clamp(1e-10, 100, defaultCenterShift, d);}
    /** Degrees latitude -90..90; &gt;= 1e295 stays 1e300 (= use the suggestion). */
    public static double validateConicParallel(double d)  {return Graph.clamp(-90, 90, 1e300, d);}

    //get
    public int    getType(int a)                {return type[one(a)];}
    public double getLow(int a)                 {return low[one(a)];}
    public double getHigh(int a)                {return high[one(a)];}
    /** The low actually used (set by validate). */
    public double getRealLow(int a)             {return realLow[one(a)];}
    /** The high actually used (set by validate). */
    public double getRealHigh(int a)            {return realHigh[one(a)];}
    /** The automatic division 1 (major ticks, grid1, labels) of axis a (set by validate). */
    public double getSuggestedDivision1(int a)  {return suggestedDivision1[one(a)];}
    /** The automatic division 2 (minor ticks, grid2) of axis a (set by validate). */
    public double getSuggestedDivision2(int a)  {return suggestedDivision2[one(a)];}
    public double getOffset(int a)              {return offset[one(a)];}
    public double getCenterShift(int a)         {return centerShift[one(a)];}
    /** The colour last given to the whole axis (setColorGE0), default 0 (black). */
    public int    getColor(int a)               {return color[one(a)];}
    public double getConicParallel1()           {return conicParallel1;}
    public double getConicParallel2()           {return conicParallel2;}

    //set
    /** An axis type code (TypeCodes); an unknown code gives TypeLinear. */
    public void setType(int a, int i) {
        if (typeOrder.indexOf(i, 0) < 0) i = TypeLinear;
        for (int j = first(a); j <= last(a); j++) type[j] = i;
    }
    /** &gt;= 1e295 = automatic (validate regenerates the real low). */
    public void setLow(int a, double d)         {if (Graph.isMissing(d)) d = 1e300; for (int j = first(a); j <= last(a); j++) low[j] = d;}
    /** &gt;= 1e295 = automatic (validate regenerates the real high). */
    public void setHigh(int a, double d)        {if (Graph.isMissing(d)) d = 1e300; for (int j = first(a); j <= last(a); j++) high[j] = d;}
    public void setOffset(int a, double d)      {d = validateOffset(d); for (int j = first(a); j <= last(a); j++) offset[j] = d;}
    public void setCenterShift(int a, double d) {d = validateCenterShift(d); for (int j = first(a); j <= last(a); j++) centerShift[j] = d;}
    public void setConicParallel1(double d)     {conicParallel1 = validateConicParallel(d);}
    public void setConicParallel2(double d)     {conicParallel2 = validateConicParallel(d);}

    /** Wizard: sets the division of ticks1, grid1 and the labels of axis a. */
    public void setDivision1(int a, String s) {
        ticks1.setDivision(a, s);
        grid1.setDivision(a, s);
        labels.setDivision(a, s);
    }

    /** Wizard: sets the division of ticks2 and grid2 of axis a. */
    public void setDivision2(int a, String s) {
        ticks2.setDivision(a, s);
        grid2.setDivision(a, s);
    }

    /** Wizard: sets which side(s) (0 main, 1 opposite, 2 both) all lines, the labels and the titles of axis a are drawn on. */
    public void setVisible(int a, int i) {
        setAllLinesVisible(a, i);
        labels.setVisible(a, i);
        setAllTitlesVisible(a, i);
    }

    /** Wizard: sets the axis colour, and the colour of each part of axis a that is drawn (colour &gt;= 0). */
    public void setColorGE0(int a, int i) {
        for (int j = first(a); j <= last(a); j++) {
            color[j] = i;
            if (labels.getColor(j) >= 0) labels.setColor(j, i);
        }
        setAllLinesColorGE0(a, i);
        setAllTitlesColorGE0(a, i);
    }

    /** Wizard: sets the colour of the axis and of every part of axis a (drawn or not) back to the default, black. */
    public void setColorDefault(int a) {
        for (int j = first(a); j <= last(a); j++) 
            color[j] = 0;
        labels.setColor(a, 0);
        title1.setColor(a, 0);
        title2.setColor(a, 0);
        GraphAxisLine[] lines = getLines();
        for (int k = 0; k < lines.length; k++)
            lines[k].setColor(a, 0);
    }

    /** The 6 line parts: axisLine, ticks1, ticks2, grid1, grid2, zeroLine. */
    GraphAxisLine[] getLines() {
        return new GraphAxisLine[]{axisLine, ticks1, ticks2, grid1, grid2, zeroLine};
    }

    //set all lines
    public void setAllLinesType(int a, int i)            {GraphAxisLine l[] = getLines(); for (int k = 0; k < l.length; k++) l[k].setType(a, i);}
    public void setAllLinesDashsize(int a, double d)     {GraphAxisLine l[] = getLines(); for (int k = 0; k < l.length; k++) l[k].setDashsize(a, d);}
    public void setAllLinesWidth(int a, double d)        {GraphAxisLine l[] = getLines(); for (int k = 0; k < l.length; k++) l[k].setWidth(a, d);}
    public void setAllLinesDivision(int a, String s)     {GraphAxisLine l[] = getLines(); for (int k = 0; k < l.length; k++) l[k].setDivision(a, s);}
    public void setAllLinesIn(int a, double d)           {GraphAxisLine l[] = getLines(); for (int k = 0; k < l.length; k++) l[k].setIn(a, d);}
    public void setAllLinesOut(int a, double d)          {GraphAxisLine l[] = getLines(); for (int k = 0; k < l.length; k++) l[k].setOut(a, d);}
    public void setAllLinesVisible(int a, int i)         {GraphAxisLine l[] = getLines(); for (int k = 0; k < l.length; k++) l[k].setVisible(a, i);}
    public void setAllLinesArrowHeadsize(int a, double d) {GraphAxisLine l[] = getLines(); for (int k = 0; k < l.length; k++) l[k].setArrowHeadsize(a, d);}
    public void setAllLinesArrowHeadVisible(int a, int i) {GraphAxisLine l[] = getLines(); for (int k = 0; k < l.length; k++) l[k].setArrowHeadVisible(a, i);}
    /** Sets the colour of each line of axis a that is drawn (colour &gt;= 0). */
    public void setAllLinesColorGE0(int a, int i) {
        GraphAxisLine l[] = getLines(); 
        for (int k = 0; k < l.length; k++) 
            for (int j = first(a); j <= last(a); j++) 
                if (l[k].getColor(j) >= 0) l[k].setColor(j, i);
    }

    //set both titles
    public void setAllTitlesText(int a, String s)      {title1.setText(a, s);      title2.setText(a, s);}
    public void setAllTitlesFont(int a, int i)         {title1.setFont(a, i);      title2.setFont(a, i);}
    public void setAllTitlesFontStyle(int a, int i)    {title1.setFontStyle(a, i); title2.setFontStyle(a, i);}
    public void setAllTitlesHeight(int a, double d)    {title1.setHeight(a, d);    title2.setHeight(a, d);}
    public void setAllTitlesAngle(int a, double d)     {title1.setAngle(a, d);     title2.setAngle(a, d);}
    public void setAllTitlesHAlign(int a, int i)       {title1.setHAlign(a, i);    title2.setHAlign(a, i);}
    public void setAllTitlesVisible(int a, int i)      {title1.setVisible(a, i);   title2.setVisible(a, i);}
    /** Sets the colour of each title of axis a that is drawn (colour &gt;= 0). */
    public void setAllTitlesColorGE0(int a, int i) {
        for (int j = first(a); j <= last(a); j++) {
            if (title1.getColor(j) >= 0) title1.setColor(j, i);
            if (title2.getColor(j) >= 0) title2.setColor(j, i);
        }
    }

}
