package com.selvinex;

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
 * <p>Adding a field? Handle it in Item and in Attributes, getAttribute and setAttribute (.draw files).
 */
public class GraphFunction extends GraphItemList<GraphFunction.Item> {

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
    static class Item extends GraphItemList.Item {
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

    //derived, set by validate
    private final Ranges cumRange = new Ranges(graph);

    /** The constructor makes an empty list of functions. */
    public GraphFunction(Graph graph) {
        super(graph, Item::new);
    }

    /** The index of representation code rep in RepCodes (0 if unknown). */
    private static int repIndex(int rep) {
        for (int i = 0; i < RepCodes.length; i++)
            if (RepCodes[i] == rep) return i;
        return 0;
    }

    /** The names of the attributes in .draw files (toPrintToAble, call), in Item's order. */
    private final static String[] Attributes = {"equation", "legend", "representation", "color", 
        "backgroundColor", "fillType", "fillSize", "lineType", "lineWidth", "lineDashsize", 
        "xEvaluate", "yEvaluate", "from", "to", "zDivision1", "zDivision2"};

    /** Attribute a of it, as written in a .draw file (strings quoted). */
    String getAttribute(Item it, int a) {
        switch (a) {
            case 0:  return String2.quote(it.equation);
            case 1:  return String2.quote(it.legend);
            case 2:  return "" + it.representation;
            case 3:  return Color2.intToColor2Name(it.color);
            case 4:  return Color2.intToColor2Name(it.backgroundColor);
            case 5:  return "" + it.fillType;
            case 6:  return "" + it.fillSize;
            case 7:  return "" + it.lineType;
            case 8:  return "" + it.lineWidth;
            case 9:  return "" + it.lineDashsize;
            case 10: return "" + it.xEvaluate;
            case 11: return "" + it.yEvaluate;
            case 12: return "" + it.from;
            case 13: return "" + it.to;
            case 14: return String2.quote(it.zDivision1);
            default: return String2.quote(it.zDivision2);
        }
    }

    /** Sets attribute a of it from the (unquoted) text v. */
    private static void setAttribute(Item it, int a, String v) {
        int i = String2.toInt(v);
        double d = String2.toDouble(v);
        switch (a) {
            case 0:  it.equation = v; break;
            case 1:  it.legend = v; break;
            case 2:  it.representation = RepCodes[repIndex(i)]; break;
            case 3:  it.color = Color2.nameToInt(v); break;
            case 4:  it.backgroundColor = Color2.nameToInt(v); break;
            case 5:  it.fillType = Graph.clamp(0, 15, 0, i); break;
            case 6:  it.fillSize = validateFillSize(d); break;
            case 7:  it.lineType = Math.max(0, Graph.clamp(0, 1000, 0, i)); break;
            case 8:  it.lineWidth = validateLineWidth(d); break;
            case 9:  it.lineDashsize = validateLineDashsize(d); break;
            case 10: it.xEvaluate = validateXEvaluate(i); break;
            case 11: it.yEvaluate = validateYEvaluate(i); break;
            case 12: it.from = validateFrom(d); break;
            case 13: it.to = validateTo(d); break;
            case 14: it.zDivision1 = v; break;
            default: it.zDivision2 = v;
        }
    }

    /**
     * Writes the functions as .draw statements: "graph.function.setNFunctions(n);" then one
     * statement per attribute with one argument per function (strings quoted), e.g.
     * "graph.function.equation("2*x+1", "x^2");".
     *
     * @return "" or the first error from printTo
     */
    public String toPrintToAble(PrintToAble printTo) {
        String error = Graph.print(printTo, "", "graph.function.setNFunctions(" + items.size() + ")");
        return printAttributes(printTo, error, "graph.function.", Attributes);
    }

    /**
     * Reads one statement written by toPrintToAble.
     *
     * @param method the text after "graph.function.", including "("
     * @return true if recognized
     */
    public boolean call(String method, ArrayString args) {
        if (method.equals("setNFunctions(") && args.getSize() == 1) {
            setNFunctions(Math.max(0, Graph.clamp(0, 10000, 0, String2.toInt(args.get(0)))));
            return true;
        }
        int a = attribute(Attributes, method);
        if (a < 0) return false;
        String[] v = a <= 1 || a >= 14? Graph.strings(args) : Graph.values(args);
        for (int w = 0; w < v.length && w < items.size(); w++) 
            setAttribute(items.get(w), a, a <= 1? v[w] : v[w].trim());
        return true;
    }

    /** Changes each colour equal to oldColor to newColor. */
    public void changeColor(int oldColor, int newColor) {
        for (int i = 0; i < items.size(); i++) {
            Item it = items.get(i);
            if (it.color == oldColor) it.color = newColor;
            if (it.backgroundColor == oldColor) it.backgroundColor = newColor;
        }
    }

    /**
     * The range low..high ([0], [1]) of function w's x (axis 0) or y (axis 1): from/to (x
     * only), else the axis' low/high if set, else its real low/high (of the last validate),
     * else the datasets' range; null if none is known.
     */
    private double[] range(int w, int a) {
        GraphAxis axis = graph.axis;
        Item it = item(w);
        double[][] tries = {
            {a == 0? it.from : 1e300, a == 0? it.to : 1e300},
            {axis.getLow(a), axis.getHigh(a)},
            {axis.getRealLow(a), axis.getRealHigh(a)},
            {graph.dataset.getCumRangeMin(a), graph.dataset.getCumRangeMax(a)}};
        double lo = 1e300, hi = 1e300;
        for (int t = 0; t < tries.length; t++) {
            if (lo >= 1e295) lo = tries[t][0];
            if (hi >= 1e295) hi = tries[t][1];
        }
        return lo >= 1e295 || hi >= 1e295 || lo == hi? null : new double[]{lo, hi};
    }

    /**
     * n values evenly spaced (in the axis' linear space, e.g. log10 on a log axis) from
     * range[0] to range[1]; values the axis type can't show are 1e300.
     */
    private double[] evenly(int a, double[] range, int n) {
        int type = graph.axis.getType(a);
        double lo = GraphAxis.linearize(type, range[0]), hi = GraphAxis.linearize(type, range[1]);
        double[] d = new double[n];
        for (int i = 0; i < n; i++) 
            d[i] = lo >= 1e295 || hi >= 1e295? 1e300 : 
                GraphAxis.unlinearize(type, lo + i * (hi - lo) / (n - 1));
        return d;
    }

    /**
     * Called by Graph.validate: sets the cumulative ranges of the functions along each axis
     * (y over the X range for y = f(x); z for the Grid representations).
     *
     * @return "" or an error message (e.g. an equation that doesn't parse)
     */
    public String validate() {
        String error = "";
        cumRange.clear();
        for (int w = 1; w <= items.size(); w++) {
            Item it = items.get(w - 1);
            if (it.equation.trim().length() == 0) continue;
            Expression expression = new Expression();
            String tError = expression.parse(it.equation);
            if (tError.length() > 0) {
                error = String2.setError(error, "Function #" + w + ": " + tError);
                continue;
            }
            if (it.from < 1e295) cumRange.extend(0, it.from);
            if (it.to < 1e295) cumRange.extend(0, it.to);
            double[] xRange = range(w, 0);
            if (xRange == null) continue;
            double[] xs = evenly(0, xRange, it.xEvaluate);
            if (GraphDataset.isGrid(it.representation)) {
                double[] yRange = range(w, 1);
                if (yRange == null) continue;
                double[] ys = evenly(1, yRange, it.yEvaluate);
                for (int i = 0; i < xs.length; i++) {
                    for (int j = 0; j < ys.length; j++) {
                        expression.y = ys[j];
                        if (xs[i] < 1e295 && ys[j] < 1e295) cumRange.extend(2, expression.at(xs[i]));
                    }
                }
            } else {
                for (int i = 0; i < xs.length; i++) if (xs[i] < 1e295) cumRange.extend(1, expression.at(xs[i]));
                if (it.representation == 1) cumRange.extend(1, 0);
            }
        }
        return error;
    }

    /**
     * Draws (or covers) function w (0 = all) with graph.path: Line = the curve y = f(x) at
     * xEvaluate points from 'from' to 'to' (default the X axis' real range), clipped to the
     * plot and broken where f is undefined; Filled Area = the area between the curve and the
     * base (y = 0, or the nearest end of the Y axis) filled, then the curve; the Grids: z =
     * f(x, y) on xEvaluate by yEvaluate points across the X and Y axes (GraphDataset.drawGrid).
     *
     * @return "" or an error message
     */
    public String draw(int w) {
        if (w == 0) return drawEach();
        if (w < 1 || w > items.size()) return "";
        Item it = items.get(w - 1);
        if (it.equation.trim().length() == 0) return "";
        Expression expression = new Expression();
        String error = expression.parse(it.equation);
        if (error.length() > 0) return "Function #" + w + ": " + error;
        GraphAxis axis = graph.axis;
        double[] xRange = {
            it.from < 1e295? it.from : axis.getRealLow(0), 
            it.to   < 1e295? it.to   : axis.getRealHigh(0)};
        if (xRange[0] >= 1e295 || xRange[1] >= 1e295) return "";
        double[] xs = evenly(0, xRange, it.xEvaluate);
        int rep = it.representation;
        if (GraphDataset.isGrid(rep)) {
            double[] yRange = {axis.getRealLow(1), axis.getRealHigh(1)};
            if (yRange[0] >= 1e295 || yRange[1] >= 1e295) return "";
            GraphDataset.Grid g = new GraphDataset.Grid();
            g.xs = xs;
            g.ys = evenly(1, yRange, it.yEvaluate);
            g.z = new double[xs.length][g.ys.length];
            for (int i = 0; i < xs.length; i++) {
                for (int j = 0; j < g.ys.length; j++) {
                    expression.y = g.ys[j];
                    g.z[i][j] = xs[i] >= 1e295 || g.ys[j] >= 1e295? 1e300 : expression.at(xs[i]);
                }
            }
            if (xs[0] > xs[xs.length - 1]) { //a range may run high to low
                reverse(g.xs);
                reverse(g.z);
            }
            if (g.ys[0] > g.ys[g.ys.length - 1]) {
                reverse(g.ys);
                for (int i = 0; i < xs.length; i++) reverse(g.z[i]);
            }
            return GraphDataset.drawGrid(graph, rep, g, it.zDivision1, it.zDivision2, it.color, 
                it.backgroundColor, it.lineWidth, it.lineType, it.lineDashsize, it.fillType, 
                it.fillSize);
        }
        double[] ys = new double[xs.length];
        for (int i = 0; i < xs.length; i++) ys[i] = xs[i] >= 1e295? 1e300 : expression.at(xs[i]);
        for (int i = 0; i < xs.length; i++) if (ys[i] >= 1e295) xs[i] = 1e300; //a break
        if (rep == 1) { //filled area: a polygon down to the base for each defined piece
            double base = baseline();
            for (int i = 0; i < xs.length; ) {
                int j = i;
                while (j < xs.length && xs[j] < 1e295) j++;
                if (j - i >= 2) {
                    double[] px = new double[j - i + 2], py = new double[j - i + 2];
                    for (int k = i; k < j; k++) {px[k - i] = xs[k]; py[k - i] = ys[k];}
                    px[j - i] = xs[j - 1]; py[j - i] = base;
                    px[j - i + 1] = xs[i]; py[j - i + 1] = base;
                    error = String2.setError(error, GraphDataset.fillGraphPolygon(graph, px, py, 
                        px.length, it.backgroundColor, it.color, it.fillType, it.fillSize, 
                        it.lineWidth, -1, 0, 0));
                }
                i = j + 1;
            }
        }
        return String2.setError(error, GraphDataset.drawGraphLine(graph, xs, ys, null, xs.length, 
            it.color, it.lineWidth, it.lineType, it.lineDashsize, 0));
    }

    /** Reverses the order of the elements of a. */
    private static void reverse(Object[] a) {java.util.Collections.reverse(java.util.Arrays.asList(a));}

    /** Reverses the order of the elements of a. */
    private static void reverse(double[] a) {
        for (int i = 0, j = a.length - 1; i < j; i++, j--) {double t = a[i]; a[i] = a[j]; a[j] = t;}
    }

    /** The base of filled areas: y = 0, moved into the Y axis' real range (its low end on a log axis). */
    private double baseline() {
        double lo = graph.axis.getRealLow(1), hi = graph.axis.getRealHigh(1);
        if (lo >= 1e295 || hi >= 1e295) return 0;
        double min = Math.min(lo, hi), max = Math.max(lo, hi);
        if (GraphAxis.linearize(graph.axis.getType(1), 0) >= 1e295) return min;
        return 0 < min? min : 0 > max? max : 0;
    }

    /** Function w's legend text: "." = its equation; " " = "". */
    public String getLegendText(int w) {
        Item it = item(w);
        return it.legend.trim().length() == 0? "" : it.legend.equals(".")? it.equation : it.legend;
    }

    /**
     * Draws function w's legend example in the box centred at x, y (drawing units): a filled
     * box for Filled Area and the coloured grids, else a line.
     */
    public String drawLegendExample(int w, double x, double y, double width, double height) {
        Item it = item(w);
        int rep = it.representation;
        if (rep == 1 || rep == 22 || rep == 30) {
            double[] bx = {x - width / 2, x + width / 2, x + width / 2, x - width / 2, x - width / 2}, 
                     by = {y - height / 2, y - height / 2, y + height / 2, y + height / 2, y - height / 2};
            int bg = rep == 1 || it.backgroundColor >= 0? it.backgroundColor : 
                java.awt.Color.HSBtoRGB(1f / 3, 1f, 1f) & 0xffffff; //a grid colour
            String error = graph.path.fillPolygon(bx, by, 4, bg, it.color, it.fillType, it.fillSize, 
                it.lineWidth);
            return it.color < 0? error : String2.setError(error, 
                graph.path.drawPolyline(bx, by, 5, it.color, it.lineWidth, it.lineType, it.lineDashsize));
        }
        return it.color < 0? "" : graph.path.drawPolyline(new double[]{x - width / 2, x + width / 2}, 
            new double[]{y, y}, 2, it.color, it.lineWidth, it.lineType, it.lineDashsize);
    }

    /**
     * Fills (or makes, if old is null) a choice of the functions: [allLabel if not null],
     * "1) " + equation ... "n) ...", each cut to 20 characters, [newLabel if not null]; selects
     * the first item.
     *
     * @return the choice
     */
    public O2Choice whichChoice(O2Choice old, String allLabel, String newLabel) {
        return fillChoice(old, allLabel, newLabel, 0, 
            w -> String2.copy(w + ") " + items.get(w - 1).equation, 0, 20));
    }

    /** Makes the number of functions n: deletes the extra ones or appends new default ones (used by call()). */
    public void setNFunctions(int n) {setNItems(n);}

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
    public static String validateZDivision1(String s) {return GraphDataset.validateZDivision1(s);}
    /** As validateZDivision1. */
    public static String validateZDivision2(String s) {return GraphDataset.validateZDivision1(s);}

    //cumulative ranges (set by validate)
    /** The minimum of the functions' values along axis a (1e300 if none). */
    public double getCumRangeMin(int a) {return cumRange.getMin(a);}
    /** The maximum of the functions' values along axis a (-Infinity if none, which String2.gen shows as missing: Math.max of two parts' maxima works). */
    public double getCumRangeMax(int a) {return cumRange.getMax(a);}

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
