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
 * <p>Adding a field? Handle it in Item and in Attributes, getAttribute and setAttribute (.draw files).
 */
public class GraphDataset extends GraphItemList<GraphDataset.Item> {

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
        "Marker Size: ", "Marker Size: ", "", "Marker Size: ", "Marker Size: ", "",
        "", "", "", "", "", "", "", "", ""};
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
    static class Item extends GraphItemList.Item {
        int datafile = 1;
        int representation = 0;
        int[] variable = {-1, 0, 1, -1, -1, -1, -1, -1, -1, -1}; //[1..9] used; X = Row #, Y = column 1
        int extra1 = 0;
        double extra2 = DefaultExtra2;
        int markerFont = 3, markerType = 'b'; //the marker font's filled circle (Path.MarkerChars)
        double size = DefaultSize;
        int fillType = 0;
        double fillSize = DefaultFillSize;
        int lineType = 0;
        double lineWidth = DefaultLineWidth, lineDashsize = DefaultLineDashsize, 
            errorWidth = DefaultErrorWidth;
        int color = 0, backgroundColor = -1;
        String zDivision1 = ".", zDivision2 = ".", legend = ".", keepIf = "";

        /** A deep copy. */
        Item copy() {
            Item it = (Item)super.copy();
            it.variable = variable.clone();
            return it;
        }
    }

    //derived, set by validate
    private final Ranges cumRange = new Ranges(graph);
    //distance mode
    private boolean distanceMode = false;
    private double distanceX, distanceY, distanceCX = 1e300, distanceCY = 1e300, distanceBest = 1e300;
    private int distanceDataset = 0, distanceRow = 0;

    /** The constructor makes an empty list of datasets. */
    public GraphDataset(Graph graph) {
        super(graph, Item::new);
    }

    /** The index of representation code rep in RepCodes (0 if unknown). */
    private static int repIndex(int rep) {
        for (int i = 0; i < RepCodes.length; i++)
            if (RepCodes[i] == rep) return i;
        return 0;
    }

    /** The names of the attributes in .draw files (toPrintToAble, call), in Item's order. */
    private final static String[] Attributes = {"datafile", "representation", 
        "variable1", "variable2", "variable3", "variable4", "variable5", "variable6", 
        "variable7", "variable8", "variable9", "extra1", "extra2", "markerFont", "markerType", 
        "size", "fillType", "fillSize", "lineType", "lineWidth", "lineDashsize", "errorWidth", 
        "color", "backgroundColor", "zDivision1", "zDivision2", "legend", "keepIf"};

    /** Attribute a of it, as written in a .draw file (strings quoted). */
    String getAttribute(Item it, int a) {
        String name = Attributes[a];
        if (name.startsWith("variable")) return "" + it.variable[name.charAt(8) - '0'];
        switch (a) {
            case 0:  return "" + it.datafile;
            case 1:  return "" + it.representation;
            case 11: return "" + it.extra1;
            case 12: return "" + it.extra2;
            case 13: return "" + it.markerFont;
            case 14: return "" + it.markerType;
            case 15: return "" + it.size;
            case 16: return "" + it.fillType;
            case 17: return "" + it.fillSize;
            case 18: return "" + it.lineType;
            case 19: return "" + it.lineWidth;
            case 20: return "" + it.lineDashsize;
            case 21: return "" + it.errorWidth;
            case 22: return Color2.intToColor2Name(it.color);
            case 23: return Color2.intToColor2Name(it.backgroundColor);
            case 24: return String2.quote(it.zDivision1);
            case 25: return String2.quote(it.zDivision2);
            case 26: return String2.quote(it.legend);
            default: return String2.quote(it.keepIf);
        }
    }

    /** Sets attribute a of it from the (unquoted) text v. */
    private static void setAttribute(Item it, int a, String v) {
        String name = Attributes[a];
        int i = String2.toInt(v);
        double d = String2.toDouble(v);
        if (name.startsWith("variable")) {it.variable[name.charAt(8) - '0'] = Math.max(-1, Graph.clamp(-1, 100000, -1, i)); return;}
        switch (a) {
            case 0:  it.datafile = Graph.clamp(1, 15, 1, i); break;
            case 1:  it.representation = RepCodes[repIndex(i)]; break;
            case 11: it.extra1 = Math.max(0, Graph.clamp(0, 8, 0, i)); break;
            case 12: it.extra2 = validateExtra2(d); break;
            case 13: it.markerFont = validateMarkerFont(i); break;
            case 14: it.markerType = validateMarkerType(i); break;
            case 15: it.size = validateSize(d); break;
            case 16: it.fillType = Graph.clamp(0, 15, 0, i); break;
            case 17: it.fillSize = validateFillSize(d); break;
            case 18: it.lineType = Math.max(0, Graph.clamp(0, 1000, 0, i)); break;
            case 19: it.lineWidth = validateLineWidth(d); break;
            case 20: it.lineDashsize = validateLineDashsize(d); break;
            case 21: it.errorWidth = validateErrorWidth(d); break;
            case 22: it.color = Color2.nameToInt(v); break;
            case 23: it.backgroundColor = Color2.nameToInt(v); break;
            case 24: it.zDivision1 = v; break;
            case 25: it.zDivision2 = v; break;
            case 26: it.legend = v; break;
            default: it.keepIf = v;
        }
    }

    /**
     * Writes the datasets as .draw statements: "graph.dataset.setNDatasets(n);" then one
     * statement per attribute with one argument per dataset (strings quoted), e.g.
     * "graph.dataset.variable2(3, 5);".
     *
     * @return "" or the first error from printTo
     */
    public String toPrintToAble(PrintToAble printTo) {
        String error = Graph.print(printTo, "", "graph.dataset.setNDatasets(" + items.size() + ")");
        return printAttributes(printTo, error, "graph.dataset.", Attributes);
    }

    /**
     * Reads one statement written by toPrintToAble (or a bulk setter such as
     * variable2("3,5")).
     *
     * @param method the text after "graph.dataset.", including "(", e.g. "variable2("
     * @return true if recognized
     */
    public boolean call(String method, ArrayString args) {
        if (method.equals("setNDatasets(") && args.getSize() == 1) {
            setNDatasets(Math.max(0, Graph.clamp(0, 10000, 0, String2.toInt(args.get(0)))));
            return true;
        }
        int a = attribute(Attributes, method);
        if (a < 0) return false;
        String[] v = a >= 24? Graph.strings(args) : Graph.values(args);
        for (int w = 0; w < v.length && w < items.size(); w++) 
            setAttribute(items.get(w), a, a >= 24? v[w] : v[w].trim());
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
     * Called by Graph.validate: validates every dataset (validate(w)) and sets the cumulative
     * ranges of the data of the valid datasets along each axis (getCumRangeMin/Max); values
     * that an axis of its type can't show (e.g. &lt;= 0 on a log axis) are left out.
     *
     * @return "" or an error message (e.g. a keepIf that doesn't parse)
     */
    public String validate() {
        String error = "";
        cumRange.clear();
        Data old = graph.getDrawing().datafile;
        for (int w = 1; w <= items.size(); w++) {
            validate(w);
            if (!getValid(w)) continue;
            Item it = items.get(w - 1);
            int rep = it.representation;
            if (rep >= 43 && rep <= 45) {
                double[][] bars = bars(w, 0);
                if (bars == null) continue;
                for (int i = 0; i < bars[0].length; i++) {
                    cumRange.extend(0, bars[5][i] - bars[4][1]);
                    cumRange.extend(0, bars[5][i] + bars[4][1]);
                    cumRange.extend(1, bars[1][i]);
                    cumRange.extend(1, bars[2][i]);
                }
                continue;
            }
            Points p = new Points();
            error = String2.setError(error, points(w, p));
            boolean grid = isGrid(rep);
            for (int i = 0; i < p.n; i++) {
                cumRange.extend(0, p.x[i]);
                cumRange.extend(1, p.y[i]);
                if (grid) cumRange.extend(2, p.z[i]);
                if (rep == 4 && p.z[i] < 1e295) {
                    cumRange.extend(1, p.y[i] - Math.abs(p.z[i]));
                    cumRange.extend(1, p.y[i] + Math.abs(p.z[i]));
                }
            }
            if (rep == 5 && p.n > 0) { //histogram: the bars' sides and the baseline
                double[][] sides = histogramSides(p);
                for (int i = 0; i < p.n; i++) {
                    cumRange.extend(0, sides[0][i]);
                    cumRange.extend(0, sides[1][i]);
                }
                cumRange.extend(1, 0);
            }
            if (rep == 31 && p.n > 0) cumRange.extend(2, 0);
        }
        graph.getDrawing().datafile = old;
        return error;
    }

    /**
     * Makes dataset w (0 = all) consistent before its getters are read: a variable beyond its
     * datafile's last column (as the Y and Z animations leave them) wraps around to the
     * columns 1..nCols.
     */
    public void validate(int w) {
        if (w == 0) {
            for (int i = 1; i <= items.size(); i++) validate(i);
            return;
        }
        if (w < 1 || w > items.size()) return;
        Data data = getData(w);
        if (data == null || data.nCols() == 0) return;
        int nCols = data.nCols();
        Item it = items.get(w - 1);
        for (int v = 1; v <= 9; v++) 
            if (it.variable[v] > nCols) it.variable[v] = (it.variable[v] - 1) % nCols + 1;
    }

    /** True if dataset w can be drawn: its datafile slot holds data and the variables its representation needs are valid columns. */
    public boolean getValid(int w) {
        if (w == 0) w = 1;
        if (w < 1 || w > items.size()) return false;
        Data data = getData(w);
        if (data == null) return false;
        Item it = items.get(w - 1);
        int needed = isGrid(it.representation)? 3 : 2;
        for (int v = 1; v <= needed; v++) 
            if (it.variable[v] < 0 || it.variable[v] > data.nCols()) return false;
        return true;
    }

    /**
     * Draws (or covers) dataset w (0 = all) with graph.path; in distance mode, finds the nearest
     * data point instead. Honours the drawing's graph options (bold markers, lines/error bars
     * through markers, caps, missing values make gaps) and the rows' keepIf.
     *
     * @return "" or an error message
     */
    public String draw(int w) {
        if (w == 0) return drawEach();
        if (w > items.size()) return "";
        Drawing drawing = graph.getDrawing();
        Data old = drawing.datafile;
        if (!getValid(w)) {drawing.datafile = old; return "";}
        Item it = items.get(w - 1);
        int rep = it.representation;
        String error = "";
        if (rep >= 43 && rep <= 45) {
            double[][] bars = bars(w, baseline(1));
            for (int i = 0; bars != null && i < bars[0].length; i++) {
                double x0 = bars[0][i] - bars[4][0], x1 = bars[0][i] + bars[4][0];
                if (distanceMode) distance(w, (int)bars[3][i], bars[0][i], bars[2][i], floorZ(graph));
                else error = String2.setError(error, fillGraphPolygon(graph, 
                    new double[]{x0, x1, x1, x0}, new double[]{bars[1][i], bars[1][i], bars[2][i], bars[2][i]}, 
                    4, it.backgroundColor, it.color, it.fillType, it.fillSize, it.lineWidth, 
                    it.color, it.lineType, it.lineDashsize));
            }
        } else {
            Points p = new Points();
            error = points(w, p);
            if (error.length() == 0) {
                if (distanceMode) {
                    boolean use3 = is3D(graph) && (rep == 30 || rep == 31);
                    for (int i = 0; i < p.n; i++) 
                        distance(w, p.row[i], p.x[i], p.y[i], use3? p.z[i] : floorZ(graph));
                } else if (rep == 31) error = draw3DHistogram(it, p);
                else if (isGrid(rep)) error = drawGrid(graph, rep, grid(p), it.zDivision1, it.zDivision2, 
                    it.color, it.backgroundColor, it.lineWidth, it.lineType, it.lineDashsize, 
                    it.fillType, it.fillSize);
                else error = drawXY(w, it, p);
            }
        }
        drawing.datafile = old;
        return error;
    }

    /** True for the representations of gridded x, y, z data. */
    static boolean isGrid(int rep) {return rep >= 20 && rep <= 31;}

    /** The kept rows of a dataset (x and y not missing), in data order. */
    private static class Points {
        int n;
        double[] x, y, z; //z = variable 3's value (1e300 if unused or missing)
        int[] row;
        boolean[] gap;    //a row with a missing x or y came just before this point
    }

    /** Fills p with dataset w's points; "" or an error (e.g. the keepIf doesn't parse). */
    private String points(int w, Points p) {
        Item it = items.get(w - 1);
        Data data = getData(w);
        int nRows = data == null? 0 : data.nRows();
        p.x = new double[nRows];
        p.y = new double[nRows];
        p.z = new double[nRows];
        p.row = new int[nRows];
        p.gap = new boolean[nRows];
        p.n = 0;
        if (data == null) return "";
        ArrayBoolean rowOk = new ArrayBoolean();
        String error = data.setupRowOk(it.keepIf, rowOk);
        if (error.length() > 0) return error;
        boolean gap = false;
        for (int row = 1; row <= nRows; row++) {
            if (!rowOk.get(row - 1)) continue;
            double x = data.getDouble(it.variable[1], row), y = data.getDouble(it.variable[2], row);
            if (x >= 1e295 || y >= 1e295) {
                gap = true;
                continue;
            }
            int i = p.n++;
            p.x[i] = x;
            p.y[i] = y;
            p.z[i] = it.variable[3] >= 0? data.getDouble(it.variable[3], row) : 1e300;
            p.row[i] = row;
            p.gap[i] = gap;
            gap = false;
        }
        return "";
    }

    /** In distance mode: keeps row of dataset w if its drawing point is the nearest so far. */
    private void distance(int w, int row, double gx, double gy, double gz) {
        double[] n = new double[3], xy = new double[2];
        if (!toNormal(graph, gx, gy, gz, n) || !inside(graph, n) || !where(graph, gx, gy, gz, xy)) 
            return;
        double d = Math.hypot(xy[0] - distanceX, xy[1] - distanceY);
        if (d < distanceBest) {
            distanceBest = d;
            distanceDataset = w;
            distanceRow = row;
            distanceCX = xy[0];
            distanceCY = xy[1];
        }
    }

    /** Draws the XY representations: markers, labels, lines, error bars, histogram, smoothed line. */
    private String drawXY(int w, Item it, Points p) {
        Drawing drawing = graph.getDrawing();
        int rep = it.representation;
        String error = "";
        double fz = floorZ(graph);
        //lines
        if (rep == 2 || rep == 3 || rep == 17) {
            ArrayDouble lx = new ArrayDouble(), ly = new ArrayDouble();
            if (rep == 17) {
                DataInterpolate.spline(p.x, p.y, p.n, 9, lx, ly);
            } else {
                boolean gaps = drawing.getMissingValuesMakeGaps();
                for (int i = 0; i < p.n; i++) {
                    if (gaps && p.gap[i]) {lx.add(1e300); ly.add(1e300);}
                    lx.add(p.x[i]);
                    ly.add(p.y[i]);
                }
            }
            error = drawGraphLine(graph, lx.ar, ly.ar, null, lx.getSize(), it.color, it.lineWidth, 
                it.lineType, it.lineDashsize, 
                rep == 3 && !drawing.getDrawLinesThroughMarkers()? it.size / 2 : 0);
        }
        //histogram bars
        if (rep == 5) {
            double[][] sides = histogramSides(p);
            double base = baseline(1);
            for (int i = 0; i < p.n; i++) 
                error = String2.setError(error, fillGraphPolygon(graph, 
                    new double[]{sides[0][i], sides[1][i], sides[1][i], sides[0][i]}, 
                    new double[]{base, base, p.y[i], p.y[i]}, 4, it.backgroundColor, it.color, 
                    it.fillType, it.fillSize, it.lineWidth, it.color, it.lineType, it.lineDashsize));
        }
        //error bars
        if (rep == 4 && it.color >= 0) {
            ArrayDouble lx = new ArrayDouble(), ly = new ArrayDouble();
            double gap = drawing.getDrawErrorBarsThroughMarkers()? 0 : it.size / 2;
            boolean caps = drawing.getDrawCapsOnErrorBars();
            double[] seg = new double[4];
            boolean[] clipped = new boolean[2];
            for (int i = 0; i < p.n; i++) {
                if (p.z[i] >= 1e295) continue;
                double e = Math.abs(p.z[i]);
                for (int side = -1; side <= 1; side += 2) {
                    if (!clipSegment(graph, p.x[i], p.y[i], fz, p.x[i], p.y[i] + side * e, fz, seg, clipped)) 
                        continue;
                    double dx = seg[2] - seg[0], dy = seg[3] - seg[1], len = Math.hypot(dx, dy);
                    if (len <= (clipped[0]? 0 : gap)) continue;
                    double t = clipped[0]? 0 : gap / len;
                    lx.add(1e300); ly.add(1e300);
                    lx.add(seg[0] + t * dx); ly.add(seg[1] + t * dy);
                    lx.add(seg[2]); ly.add(seg[3]);
                    if (caps && !clipped[1] && len > 0) { //a cap across the bar's end
                        double cx = -dy / len * it.size / 2, cy = dx / len * it.size / 2;
                        lx.add(1e300); ly.add(1e300);
                        lx.add(seg[2] - cx); ly.add(seg[3] - cy);
                        lx.add(seg[2] + cx); ly.add(seg[3] + cy);
                    }
                }
            }
            if (lx.getSize() > 0) error = String2.setError(error, graph.path.drawPolyline(
                lx.ar, ly.ar, lx.getSize(), it.color, it.errorWidth, 0, it.lineDashsize));
        }
        //markers and labels
        if (rep == 0 || rep == 1 || rep == 3 || rep == 4) {
            Data data = rep == 1 && it.variable[3] >= 0? getData(w) : null;
            double[] n = new double[3], xy = new double[2];
            int col = it.extra1 % 3, level = Math.min(2, it.extra1 / 3);
            double offset = it.size / 2 + it.extra2 / 4;
            Rotate rotate = new Rotate(0, 0, graph.getAngle());
            rotate.xy((col - 1) * offset, (level - 1) * offset);
            for (int i = 0; i < p.n && !graph.path.nps.getCancelRedraw(); i++) {
                if (!toNormal(graph, p.x[i], p.y[i], fz, n) || !inside(graph, n) || 
                    !where(graph, p.x[i], p.y[i], fz, xy)) continue;
                if (it.color >= 0) //Path draws them bold if drawing.getDrawBoldMarkers()
                    error = String2.setError(error, graph.path.drawMarker(xy[0], xy[1], 
                        it.markerFont, it.markerType, it.size, it.color, it.backgroundColor));
                if (data != null && it.color >= 0) 
                    error = String2.setError(error, graph.path.drawText(
                        data.getFormattedString(it.variable[3], p.row[i]), 
                        xy[0] + rotate.newX, xy[1] + rotate.newY, graph.getDatasetLabelsFont(), 
                        graph.getDatasetLabelsFontStyle(), it.extra2, graph.getAngle(), it.color, 
                        col == 0? 5 : col == 1? 4 : 3, level == 0? 3 : level == 1? 10 : 7));
            }
        }
        return error;
    }

    /** The left [0][i] and right [1][i] sides of histogram bar i: halfway to the neighbouring x values. */
    private static double[][] histogramSides(Points p) {
        double[] xs = distinct(p.x, p.n);
        double[][] sides = new double[2][p.n];
        for (int i = 0; i < p.n; i++) {
            int k = java.util.Arrays.binarySearch(xs, p.x[i]);
            double left  = k > 0? (xs[k - 1] + xs[k]) / 2 : 1e300;
            double right = k < xs.length - 1? (xs[k] + xs[k + 1]) / 2 : 1e300;
            if (left >= 1e295)  left  = right >= 1e295? xs[k] - 0.5 : 2 * xs[k] - right;
            if (right >= 1e295) right = 2 * xs[k] - left;
            sides[0][i] = left;
            sides[1][i] = right;
        }
        return sides;
    }

    /** The distinct values of d[0..n-1], sorted. */
    static double[] distinct(double[] d, int n) {
        double[] s = java.util.Arrays.copyOf(d, n);
        java.util.Arrays.sort(s);
        int m = 0;
        for (int i = 0; i < n; i++) 
            if (i == 0 || s[i] != s[m - 1]) s[m++] = s[i];
        return java.util.Arrays.copyOf(s, m);
    }

    /** The smallest gap between the distinct values of d[0..n-1] (1 if none). */
    private static double spacing(double[] d, int n) {
        double[] s = distinct(d, n);
        double min = 1e300;
        for (int i = 1; i < s.length; i++) min = Math.min(min, s[i] - s[i - 1]);
        return min >= 1e295? 1 : min;
    }

    /** The base of bars along axis a: 0, moved into the axis' real range (its low end on a log axis). */
    private double baseline(int a) {
        double lo = graph.axis.getRealLow(a), hi = graph.axis.getRealHigh(a);
        if (lo >= 1e295 || hi >= 1e295) return 0;
        double min = Math.min(lo, hi), max = Math.max(lo, hi);
        if (GraphAxis.linearize(graph.axis.getType(a), 0) >= 1e295) return min;
        return 0 < min? min : 0 > max? max : 0;
    }

    /**
     * The bars of bar-graph dataset w (representations 43 grouped, 44 stacked, 45 100%), which
     * shares the x positions with the other valid datasets of its representation (its group)
     * row by row: [0][i] the bar's centre x, [1][i] bottom, [2][i] top, [3][i] row, [5][i] the
     * row's x; [4] = {half the bar's width, the x spacing}. Bars are 0.8 of the x spacing wide
     * (a grouped bar its share of that). null if the dataset has no points.
     */
    private double[][] bars(int w, double base) {
        int rep = items.get(w - 1).representation;
        ArrayInt group = new ArrayInt();
        for (int j = 1; j <= items.size(); j++) 
            if (items.get(j - 1).representation == rep && getValid(j)) group.add(j);
        int k = group.indexOf(w, 0), m = group.getSize();
        Points p = new Points();
        points(w, p);
        if (p.n == 0 || k < 0) return null;
        //the group's y values by row (1e300 = missing or not kept)
        double[][] yByRow = new double[m][];
        Points q = new Points();
        for (int g = 0; g < m; g++) {
            if (group.get(g) == w) q = p;
            else points(group.get(g), q);
            yByRow[g] = new double[p.row[p.n - 1] + 1];
            java.util.Arrays.fill(yByRow[g], 1e300);
            for (int i = 0; i < q.n; i++) 
                if (q.row[i] < yByRow[g].length) yByRow[g][q.row[i]] = q.y[i];
            q = new Points();
        }
        double spacing = spacing(p.x, p.n), width = 0.8 * spacing;
        double[][] bars = new double[6][p.n];
        bars[4] = new double[]{rep == 43? width / m / 2 : width / 2, spacing};
        for (int i = 0; i < p.n; i++) {
            int row = p.row[i];
            double y = p.y[i], total = 0, sumPos = 0, sumNeg = 0;
            for (int g = 0; g < m; g++) {
                double gy = yByRow[g][row];
                if (gy >= 1e295) continue;
                total += Math.abs(gy);
                if (g < k) {
                    if (gy >= 0) sumPos += gy;
                    else sumNeg += gy;
                }
            }
            double scale = rep == 45? (total == 0? 0 : 100 / total) : 1;
            bars[0][i] = rep == 43? p.x[i] - width / 2 + (k + 0.5) * width / m : p.x[i];
            bars[1][i] = rep == 43? base : (y >= 0? sumPos : sumNeg) * scale;
            bars[2][i] = rep == 43? y : bars[1][i] + y * scale;
            bars[3][i] = row;
            bars[5][i] = p.x[i];
        }
        return bars;
    }

    /**
     * Draws representation 31 (3D Histogram): a column from the Z axis' base up to z at each
     * x, y; the columns' outlines are filled with the background colour (the z's colour if it
     * isn't drawn) and drawn with the colour, the far ones first.
     */
    private String draw3DHistogram(Item it, Points p) {
        double hx = spacing(p.x, p.n) * 0.4, hy = spacing(p.y, p.n) * 0.4, base = baseline(2);
        double zLo = 1e300, zHi = -1e300;
        for (int i = 0; i < p.n; i++) 
            if (p.z[i] < 1e295) {zLo = Math.min(zLo, p.z[i]); zHi = Math.max(zHi, p.z[i]);}
        ArrayList<double[]> shapes = new ArrayList<double[]>(); //depth, colour, 8 x's, 8 y's
        double[] xy = new double[2];
        for (int i = 0; i < p.n; i++) {
            if (p.z[i] >= 1e295) continue;
            double[] shape = new double[18];
            boolean ok = where(graph, p.x[i], p.y[i], base, xy);
            shape[0] = xy[1];
            shape[1] = it.backgroundColor >= 0? it.backgroundColor : gridColor(graph, p.z[i], zLo, zHi);
            for (int c = 0; c < 8 && ok; c++) {
                ok = where(graph, p.x[i] + ((c & 1) == 0? -hx : hx), p.y[i] + ((c & 2) == 0? -hy : hy), 
                    (c & 4) == 0? base : p.z[i], xy);
                shape[2 + c] = xy[0];
                shape[10 + c] = xy[1];
            }
            if (ok) shapes.add(shape);
        }
        sortFarFirst(shapes);
        String error = "";
        for (int s = 0; s < shapes.size() && !graph.path.nps.getCancelRedraw(); s++) {
            double[] shape = shapes.get(s);
            double[] hull = convexHull(shape, 2, 10, 8);
            int nh = hull.length / 2;
            double[] x = java.util.Arrays.copyOf(hull, nh), y = java.util.Arrays.copyOfRange(hull, nh, 2 * nh);
            error = String2.setError(error, graph.path.fillPolygon(x, y, nh, (int)shape[1], 
                it.color, it.fillType, it.fillSize, it.lineWidth));
            if (it.color >= 0) {
                double[] ox = new double[nh + 7], oy = new double[nh + 7];
                for (int j = 0; j <= nh; j++) {ox[j] = x[j % nh]; oy[j] = y[j % nh];}
                int[] top = {4, 5, 7, 6, 4}; //the top face
                ox[nh + 1] = 1e300; oy[nh + 1] = 1e300;
                for (int j = 0; j < 5; j++) {ox[nh + 2 + j] = shape[2 + top[j]]; oy[nh + 2 + j] = shape[10 + top[j]];}
                error = String2.setError(error, graph.path.drawPolyline(ox, oy, nh + 7, it.color, 
                    it.lineWidth, it.lineType, it.lineDashsize));
            }
        }
        return error;
    }

    /** Sorts shapes (each starting with the drawing y of its base on the floor) so the far ones (high on the floor) come first. */
    static void sortFarFirst(ArrayList<double[]> shapes) {
        java.util.Collections.sort(shapes, new java.util.Comparator<double[]>() {
            public int compare(double[] a, double[] b) {return Double.compare(b[0], a[0]);}});
    }

    /** The convex hull (x's then y's, counter-clockwise) of the n points x = d[xi..], y = d[yi..]. */
    private static double[] convexHull(double[] d, int xi, int yi, int n) {
        final double[][] pts = new double[n][];
        for (int i = 0; i < n; i++) pts[i] = new double[]{d[xi + i], d[yi + i]};
        java.util.Arrays.sort(pts, new java.util.Comparator<double[]>() {
            public int compare(double[] a, double[] b) {
                return a[0] != b[0]? Double.compare(a[0], b[0]) : Double.compare(a[1], b[1]);}});
        double[][] hull = new double[2 * n][];
        int k = 0;
        for (int pass = 0; pass < 2; pass++) { //lower hull, then upper hull
            int start = k;
            for (int j = 0; j < n; j++) {
                double[] q = pts[pass == 0? j : n - 1 - j];
                while (k >= start + 2 && (hull[k - 1][0] - hull[k - 2][0]) * (q[1] - hull[k - 2][1]) - 
                    (hull[k - 1][1] - hull[k - 2][1]) * (q[0] - hull[k - 2][0]) <= 0) k--;
                hull[k++] = q;
            }
            k--; //the last point starts the other half
        }
        double[] out = new double[2 * Math.max(k, 1)];
        for (int i = 0; i < k; i++) {out[i] = hull[i][0]; out[k + i] = hull[i][1];}
        if (k == 0) {out[0] = pts[0][0]; out[1] = pts[0][1];}
        return out;
    }

    //----- grids (datasets and functions) -----

    /** A rectangular grid of z values: z[i][j] at xs[i], ys[j] (1e300 = missing). */
    static class Grid {
        double[] xs, ys;
        double[][] z;
    }

    /** The grid of the points' x, y, z: their distinct x's and y's. */
    private static Grid grid(Points p) {
        Grid g = new Grid();
        g.xs = distinct(p.x, p.n);
        g.ys = distinct(p.y, p.n);
        g.z = new double[g.xs.length][g.ys.length];
        for (int i = 0; i < g.xs.length; i++) java.util.Arrays.fill(g.z[i], 1e300);
        for (int i = 0; i < p.n; i++) 
            g.z[java.util.Arrays.binarySearch(g.xs, p.x[i])][java.util.Arrays.binarySearch(g.ys, p.y[i])] = p.z[i];
        return g;
    }

    /**
     * The z levels of a .list: "." = every autoSpacing (none if autoSpacing is 0), one value =
     * every that much, a CSV = those values; only levels within lo..hi.
     */
    static double[] levels(String list, double lo, double hi, double autoSpacing) {
        list = list == null? "." : list.trim();
        if (lo >= 1e295 || hi >= 1e295) return new double[0];
        ArrayDouble levels = new ArrayDouble();
        double spacing = 0;
        if (list.equals(".") || list.length() == 0) spacing = autoSpacing;
        else if (list.indexOf(',') >= 0) {
            String[] parts = list.split(",");
            for (int i = 0; i < parts.length; i++) {
                double d = String2.toDouble(parts[i]);
                if (d >= lo && d <= hi) levels.add(d);
            }
        } else spacing = String2.toDouble(list);
        if (spacing > 0 && spacing < 1e295) {
            double first = Math.ceil(lo / spacing);
            for (int k = 0; k < 1000 && (first + k) * spacing <= hi * (1 + 1e-12) + 1e-300; k++) 
                levels.add((first + k) * spacing);
        }
        return java.util.Arrays.copyOf(levels.ar, levels.getSize());
    }

    /** About a tenth of hi - lo, rounded to 1, 2 or 5 times a power of 10 (0 if hi &lt;= lo). */
    static double niceSpacing(double lo, double hi) {
        double range = hi - lo;
        if (!(range > 0) || range >= 1e295) return 0;
        double r = range / 10, p = Math.pow(10, Math.floor(Math.log10(r))), m = r / p;
        return (m < 1.5? 1 : m < 3.5? 2 : m < 7.5? 5 : 10) * p;
    }

    /**
     * The fill colour of z in the colour grids: blue (the Z axis' real low) .. red (high),
     * dark to light if graph.getDrawColorArraysDarkToLight(). -1 if z is missing.
     */
    public static int gridColor(Graph graph, double z) {
        return gridColor(graph, z, 1e300, 1e300);
    }

    /** As gridColor(graph, z), using zLo..zHi if the Z axis has no real range. */
    static int gridColor(Graph graph, double z, double zLo, double zHi) {
        if (z >= 1e295) return -1;
        GraphAxis axis = graph.axis;
        double f = 1e300;
        if (axis.getRealLow(2) < 1e295 && axis.getRealHigh(2) < 1e295) {
            double lz = GraphAxis.linearize(axis.getType(2), z);
            if (lz < 1e295) f = axis.linearToNormal(2, lz);
        }
        if (!(f < 1e295)) f = zHi > zLo && zHi < 1e295? (z - zLo) / (zHi - zLo) : 0.5;
        f = Math.max(0, Math.min(1, f));
        float hue = (float)((1 - f) * 2 / 3);
        return java.awt.Color.HSBtoRGB(hue, 1f, 
            graph.getDrawColorArraysDarkToLight()? (float)(0.3 + 0.7 * f) : 1f) & 0xffffff;
    }

    /**
     * Draws a grid in representation rep: 20 contour lines at zDivision1 (auto: about 10) and
     * thin ones at zDivision2 (auto: none); 21 bold lines at zDivision1 and thin ones at
     * zDivision2 (auto: 5 per bold step); 22 cells coloured by z; 30 (on 3D graphs) a surface
     * of quadrilaterals coloured by z, the far ones first, outlined with color.
     */
    static String drawGrid(Graph graph, int rep, Grid g, String zDivision1, String zDivision2, 
            int color, int backgroundColor, double lineWidth, int lineType, double lineDashsize, 
            int fillType, double fillSize) {
        int nx = g.xs.length, ny = g.ys.length;
        double zLo = 1e300, zHi = -1e300;
        for (int i = 0; i < nx; i++) 
            for (int j = 0; j < ny; j++) 
                if (g.z[i][j] < 1e295) {zLo = Math.min(zLo, g.z[i][j]); zHi = Math.max(zHi, g.z[i][j]);}
        if (zLo >= 1e295) return "";
        String error = "";
        if (rep == 20 || rep == 21) {
            double auto = niceSpacing(zLo, zHi);
            double[] levels1 = levels(zDivision1, zLo, zHi, auto);
            double[] levels2 = levels(zDivision2, zLo, zHi, rep == 21? auto / 5 : 0);
            for (int pass = 0; pass < 2; pass++) {
                double[] levels = pass == 0? levels2 : levels1;
                ArrayDouble ox = new ArrayDouble(), oy = new ArrayDouble();
                for (int k = 0; k < levels.length; k++) {
                    if (pass == 0 && java.util.Arrays.binarySearch(levels1, levels[k]) >= 0) continue;
                    contour(g, levels[k], ox, oy);
                }
                double width = pass == 1? (rep == 21? Math.max(3 * lineWidth, 0.01) : lineWidth) : 
                    (rep == 21? lineWidth : lineWidth / 2);
                error = String2.setError(error, drawGraphLine(graph, ox.ar, oy.ar, null, ox.getSize(), 
                    color, width, lineType, lineDashsize, 0));
            }
        } else if (rep == 30 && is3D(graph)) {
            ArrayList<double[]> quads = new ArrayList<double[]>(); //depth, colour, 4 x's, 4 y's
            double[] xy = new double[2];
            for (int i = 0; i < nx - 1; i++) {
                for (int j = 0; j < ny - 1; j++) {
                    double[] quad = new double[10];
                    int[] ci = {i, i + 1, i + 1, i}, cj = {j, j, j + 1, j + 1};
                    boolean ok = true;
                    double sum = 0;
                    for (int c = 0; c < 4 && ok; c++) {
                        double z = g.z[ci[c]][cj[c]];
                        ok = z < 1e295 && where(graph, g.xs[ci[c]], g.ys[cj[c]], z, xy);
                        quad[2 + c] = xy[0];
                        quad[6 + c] = xy[1];
                        sum += z;
                    }
                    if (!ok || !where(graph, (g.xs[i] + g.xs[i + 1]) / 2, (g.ys[j] + g.ys[j + 1]) / 2, 
                        graph.axis.getRealLow(2), xy)) continue;
                    quad[0] = xy[1];
                    quad[1] = gridColor(graph, sum / 4, zLo, zHi);
                    quads.add(quad);
                }
            }
            sortFarFirst(quads);
            for (int q = 0; q < quads.size() && !graph.path.nps.getCancelRedraw(); q++) {
                double[] quad = quads.get(q);
                double[] x = {quad[2], quad[3], quad[4], quad[5], quad[2]}, 
                         y = {quad[6], quad[7], quad[8], quad[9], quad[6]};
                error = String2.setError(error, graph.path.fillPolygon(x, y, 4, (int)quad[1], 
                    color, fillType, fillSize, lineWidth));
                if (color >= 0) error = String2.setError(error, graph.path.drawPolyline(x, y, 5, 
                    color, lineWidth, lineType, lineDashsize));
            }
        } else { //coloured cells
            for (int i = 0; i < nx && !graph.path.nps.getCancelRedraw(); i++) {
                double x0 = i > 0? (g.xs[i - 1] + g.xs[i]) / 2 : 1e300, x1 = i < nx - 1? (g.xs[i] + g.xs[i + 1]) / 2 : 1e300;
                if (x0 >= 1e295) x0 = x1 >= 1e295? g.xs[i] - 0.5 : 2 * g.xs[i] - x1;
                if (x1 >= 1e295) x1 = 2 * g.xs[i] - x0;
                for (int j = 0; j < ny; j++) {
                    if (g.z[i][j] >= 1e295) continue;
                    double y0 = j > 0? (g.ys[j - 1] + g.ys[j]) / 2 : 1e300, y1 = j < ny - 1? (g.ys[j] + g.ys[j + 1]) / 2 : 1e300;
                    if (y0 >= 1e295) y0 = y1 >= 1e295? g.ys[j] - 0.5 : 2 * g.ys[j] - y1;
                    if (y1 >= 1e295) y1 = 2 * g.ys[j] - y0;
                    error = String2.setError(error, fillGraphPolygon(graph, 
                        new double[]{x0, x1, x1, x0}, new double[]{y0, y0, y1, y1}, 4, 
                        gridColor(graph, g.z[i][j], zLo, zHi), -1, 0, fillSize, lineWidth, -1, 0, 0));
                }
            }
        }
        return error;
    }

    /** Adds the contour line segments of level (each followed by a break) to ox, oy (marching squares). */
    private static void contour(Grid g, double level, ArrayDouble ox, ArrayDouble oy) {
        double[] v = new double[4], cx = new double[4], cy = new double[4], px = new double[4], py = new double[4];
        for (int i = 0; i < g.xs.length - 1; i++) {
            for (int j = 0; j < g.ys.length - 1; j++) {
                v[0] = g.z[i][j]; v[1] = g.z[i + 1][j]; v[2] = g.z[i + 1][j + 1]; v[3] = g.z[i][j + 1];
                if (v[0] >= 1e295 || v[1] >= 1e295 || v[2] >= 1e295 || v[3] >= 1e295) continue;
                cx[0] = g.xs[i]; cx[1] = g.xs[i + 1]; cx[2] = g.xs[i + 1]; cx[3] = g.xs[i];
                cy[0] = g.ys[j]; cy[1] = g.ys[j];     cy[2] = g.ys[j + 1]; cy[3] = g.ys[j + 1];
                int m = 0;
                for (int k = 0; k < 4; k++) { //edge k joins corners k and k+1
                    int a = k, b = (k + 1) % 4;
                    if ((v[a] >= level) != (v[b] >= level)) {
                        double t = (level - v[a]) / (v[b] - v[a]);
                        px[k] = cx[a] + t * (cx[b] - cx[a]);
                        py[k] = cy[a] + t * (cy[b] - cy[a]);
                        m++;
                    } else px[k] = 1e300;
                }
                if (m == 2) {
                    for (int k = 0; k < 4; k++) 
                        if (px[k] < 1e295) {ox.add(px[k]); oy.add(py[k]);}
                    ox.add(1e300); oy.add(1e300);
                } else if (m == 4) { //a saddle: cut off the corners on the other side from the centre
                    boolean centre = (v[0] + v[1] + v[2] + v[3]) / 4 >= level;
                    for (int c = 0; c < 4; c++) {
                        if ((v[c] >= level) == centre) continue;
                        int e0 = (c + 3) % 4;
                        ox.add(px[e0]); oy.add(py[e0]);
                        ox.add(px[c]);  oy.add(py[c]);
                        ox.add(1e300);  oy.add(1e300);
                    }
                }
            }
        }
    }

    //----- drawing in graph values (datasets, functions, map layers) -----

    /** How far outside 0..1 (in normal units) a point may be and still count as inside the plot. */
    final static double Eps = 1e-9;

    /** True for a 3D graph (z is used). */
    static boolean is3D(Graph graph) {return graph.getType() == Graph.Type3D;}

    /** The z at which 2D things are drawn: the Z axis' real low on 3D graphs, else 0. */
    static double floorZ(Graph graph) {return is3D(graph)? graph.axis.getRealLow(2) : 0;}

    /**
     * Sets n to the normal coordinates of a graph point (0..1 across each axis' real range; z
     * only on 3D graphs, else 0.5); false if the point can't be mapped.
     */
    static boolean toNormal(Graph graph, double gx, double gy, double gz, double[] n) {
        GraphAxis axis = graph.axis;
        if (gx >= 1e295 || gy >= 1e295) return false;
        double lx = GraphAxis.linearize(axis.getType(0), gx), ly = GraphAxis.linearize(axis.getType(1), gy);
        if (lx >= 1e295 || ly >= 1e295) return false;
        n[0] = axis.linearToNormal(0, lx);
        n[1] = axis.linearToNormal(1, ly);
        n[2] = 0.5;
        if (is3D(graph)) {
            double lz = gz >= 1e295? 1e300 : GraphAxis.linearize(axis.getType(2), gz);
            if (lz >= 1e295) return false;
            n[2] = axis.linearToNormal(2, lz);
        }
        return n[0] < 1e295 && n[1] < 1e295 && n[2] < 1e295 && 
            n[0] > -1e295 && n[1] > -1e295 && n[2] > -1e295;
    }

    /** True if normal point n is in the plot. */
    static boolean inside(Graph graph, double[] n) {
        for (int a = 0; a < 3; a++) 
            if (n[a] < -Eps || n[a] > 1 + Eps) return false;
        return true;
    }

    /** The graph value of normal value d on axis a. */
    static double fromNormal(Graph graph, int a, double d) {
        return GraphAxis.unlinearize(graph.axis.getType(a), graph.axis.normalToLinear(a, d));
    }

    /** Sets xy to the drawing point of a graph point; false if it can't be mapped. */
    static boolean where(Graph graph, double gx, double gy, double gz, double[] xy) {
        if (graph.axis.where(gx, gy, gz) != 0) return false;
        xy[0] = graph.axis.whereX;
        xy[1] = graph.axis.whereY;
        return xy[0] < 1e295 && xy[1] < 1e295;
    }

    /** Sets xy to the drawing point of the normal point a + t*(b - a); false if it can't be mapped. */
    private static boolean whereNormal(Graph graph, double[] a, double[] b, double t, double[] xy) {
        double[] g = new double[3];
        for (int k = 0; k < 3; k++) g[k] = fromNormal(graph, k, a[k] + t * (b[k] - a[k]));
        return where(graph, g[0], g[1], is3D(graph)? g[2] : 0, xy);
    }

    /**
     * Clips the normal segment n0-n1 to the plot (Liang-Barsky): t = the kept part's start and
     * end (0..1); false if nothing is kept.
     */
    static boolean clip(Graph graph, double[] n0, double[] n1, double[] t) {
        double t0 = 0, t1 = 1;
        for (int a = 0; a < (is3D(graph)? 3 : 2); a++) {
            double d = n1[a] - n0[a];
            for (int k = 0; k < 2; k++) {
                double p = k == 0? -d : d, q = k == 0? n0[a] + Eps : 1 + Eps - n0[a];
                if (p == 0) {
                    if (q < 0) return false;
                } else {
                    double r = q / p;
                    if (p < 0) t0 = Math.max(t0, r);
                    else       t1 = Math.min(t1, r);
                }
            }
        }
        t[0] = t0;
        t[1] = t1;
        return t0 <= t1;
    }

    /**
     * Clips the graph segment (x0,y0,z0)-(x1,y1,z1) to the plot: seg = the drawing x0, y0, x1,
     * y1 of the kept part, clipped[0|1] = that end was cut; false if nothing is kept.
     */
    static boolean clipSegment(Graph graph, double x0, double y0, double z0, double x1, double y1, 
            double z1, double[] seg, boolean[] clipped) {
        double[] n0 = new double[3], n1 = new double[3], t = new double[2], xy = new double[2];
        if (!toNormal(graph, x0, y0, z0, n0) || !toNormal(graph, x1, y1, z1, n1) || 
            !clip(graph, n0, n1, t)) return false;
        clipped[0] = t[0] > 0;
        clipped[1] = t[1] < 1;
        if (!(clipped[0]? whereNormal(graph, n0, n1, t[0], xy) : where(graph, x0, y0, z0, xy))) return false;
        seg[0] = xy[0];
        seg[1] = xy[1];
        if (!(clipped[1]? whereNormal(graph, n0, n1, t[1], xy) : where(graph, x1, y1, z1, xy))) return false;
        seg[2] = xy[0];
        seg[3] = xy[1];
        return true;
    }

    /**
     * Draws a line through graph points (x &gt;= 1e295 breaks it; gz null = the floor), clipped
     * to the plot. shrink &gt; 0: each segment is drawn alone, shortened by shrink (drawing
     * units) at each end that is a point (lines that don't go through the markers).
     */
    static String drawGraphLine(Graph graph, double[] gx, double[] gy, double[] gz, int n, int color, 
            double lineWidth, int lineType, double lineDashsize, double shrink) {
        if (color < 0 || n < 2) return "";
        ArrayDouble ox = new ArrayDouble(), oy = new ArrayDouble();
        double[] seg = new double[4];
        boolean[] clipped = new boolean[2];
        boolean continues = false;
        double fz = floorZ(graph);
        for (int i = 1; i < n; i++) {
            if (graph.path.nps.getCancelRedraw()) return "";
            if (!clipSegment(graph, gx[i - 1], gy[i - 1], gz == null? fz : gz[i - 1], 
                    gx[i], gy[i], gz == null? fz : gz[i], seg, clipped)) {
                continues = false;
                continue;
            }
            if (shrink > 0) {
                double dx = seg[2] - seg[0], dy = seg[3] - seg[1], len = Math.hypot(dx, dy);
                double t0 = clipped[0]? 0 : shrink / len, t1 = clipped[1]? 1 : 1 - shrink / len;
                if (!(t0 < t1)) continue;
                ox.add(1e300); oy.add(1e300);
                ox.add(seg[0] + t0 * dx); oy.add(seg[1] + t0 * dy);
                ox.add(seg[0] + t1 * dx); oy.add(seg[1] + t1 * dy);
                continue;
            }
            if (!continues || clipped[0]) {
                if (ox.getSize() > 0) {ox.add(1e300); oy.add(1e300);}
                ox.add(seg[0]);
                oy.add(seg[1]);
            }
            ox.add(seg[2]);
            oy.add(seg[3]);
            continues = !clipped[1];
        }
        return ox.getSize() < 2? "" : 
            graph.path.drawPolyline(ox.ar, oy.ar, ox.getSize(), color, lineWidth, lineType, lineDashsize);
    }

    /**
     * Fills the polygon of graph points (at the floor z) clipped to the plot (Sutherland-Hodgman)
     * with backgroundColor and/or the hatch fillType in fillColor, and outlines it in
     * outlineColor (each -1 = not drawn).
     */
    static String fillGraphPolygon(Graph graph, double[] gx, double[] gy, int n, int backgroundColor,
            int fillColor, int fillType, double fillSize, double lineWidth, int outlineColor, 
            int lineType, double lineDashsize) {
        boolean fill = backgroundColor >= 0 || (fillType > 0 && fillColor >= 0);
        if (!fill && outlineColor < 0) return "";
        double fz = floorZ(graph);
        ArrayList<double[]> poly = new ArrayList<double[]>();
        for (int i = 0; i < n; i++) {
            double[] nrm = new double[3];
            if (!toNormal(graph, gx[i], gy[i], fz, nrm)) return "";
            poly.add(nrm);
        }
        for (int edge = 0; edge < 4 && poly.size() > 0; edge++) { //x >= 0, x <= 1, y >= 0, y <= 1
            int a = edge / 2;
            double sign = edge % 2 == 0? 1 : -1, limit = edge % 2 == 0? -Eps : -1 - Eps;
            ArrayList<double[]> out = new ArrayList<double[]>();
            for (int i = 0; i < poly.size(); i++) {
                double[] p = poly.get(i), q = poly.get((i + 1) % poly.size());
                double dp = sign * p[a] - limit, dq = sign * q[a] - limit; //>= 0 = inside
                if (dp >= 0) out.add(p);
                if ((dp >= 0) != (dq >= 0)) {
                    double t = dp / (dp - dq);
                    out.add(new double[]{p[0] + t * (q[0] - p[0]), p[1] + t * (q[1] - p[1]), p[2]});
                }
            }
            poly = out;
        }
        int m = poly.size();
        if (m < 3) return "";
        double[] x = new double[m + 1], y = new double[m + 1], xy = new double[2];
        for (int i = 0; i < m; i++) {
            if (!whereNormal(graph, poly.get(i), poly.get(i), 0, xy)) return "";
            x[i] = xy[0];
            y[i] = xy[1];
        }
        x[m] = x[0];
        y[m] = y[0];
        String error = "";
        if (fill) error = graph.path.fillPolygon(x, y, m, backgroundColor, fillColor, fillType, 
            fillSize, lineWidth);
        if (outlineColor >= 0) error = String2.setError(error, 
            graph.path.drawPolyline(x, y, m + 1, outlineColor, lineWidth, lineType, lineDashsize));
        return error;
    }

    /** Dataset w's legend text: "." = the name of its Y column (Z for the grids); " " = "". */
    public String getLegendText(int w) {
        Item it = item(w);
        if (it.legend.trim().length() == 0) return "";
        if (!it.legend.equals(".")) return it.legend;
        Data data = peekData(w);
        return data == null? "" : data.getName(it.variable[isGrid(it.representation)? 3 : 2]);
    }

    /**
     * Draws dataset w's legend example in the box centred at x, y (drawing units): a marker
     * (legend types 2, 10; with a line for Lines+Markers), a line (1) or a filled box (0).
     */
    public String drawLegendExample(int w, double x, double y, double width, double height) {
        Item it = item(w);
        int type = getLegendType(w);
        String error = "";
        if (type == 1 || it.representation == 3) 
            error = graph.path.drawPolyline(new double[]{x - width / 2, x + width / 2}, 
                new double[]{y, y}, 2, it.color, it.lineWidth, it.lineType, it.lineDashsize);
        if (type == 0) {
            int bg = isGrid(it.representation) && it.backgroundColor < 0? 
                java.awt.Color.HSBtoRGB(1f / 3, 1f, 1f) & 0xffffff : it.backgroundColor; //a grid colour
            double[] bx = {x - width / 2, x + width / 2, x + width / 2, x - width / 2, x - width / 2}, 
                     by = {y - height / 2, y - height / 2, y + height / 2, y + height / 2, y - height / 2};
            error = graph.path.fillPolygon(bx, by, 4, bg, it.color, it.fillType, it.fillSize, it.lineWidth);
            if (it.color >= 0) error = String2.setError(error, 
                graph.path.drawPolyline(bx, by, 5, it.color, it.lineWidth, it.lineType, it.lineDashsize));
        }
        if ((type == 2 || type == 10) && (it.color >= 0 || it.backgroundColor >= 0)) 
            error = String2.setError(error, graph.path.drawMarker(x, y, it.markerFont, it.markerType, 
                Math.min(it.size, height), it.color, it.backgroundColor));
        return error;
    }

    /**
     * Fills (or makes, if old is null) a choice of the datasets: [allLabel if not null],
     * "1) " + a short description ... "n) ...", [newLabel if not null]; selects item select.
     *
     * @return the choice
     */
    public O2Choice whichChoice(O2Choice old, String allLabel, String newLabel, int select) {
        return fillChoice(old, allLabel, newLabel, select, w -> {
            Item it = items.get(w - 1);
            Data data = peekData(w);
            String s = w + ") " + RepNames[repIndex(it.representation)];
            return data == null? s : s + ": " + data.getName(it.variable[2]) + " vs " + data.getName(it.variable[1]);
        });
    }

    /** Makes the number of datasets n: deletes the extra ones or appends new default ones. */
    public void setNDatasets(int n) {setNItems(n);}

    public int getNDatasets() {return items.size();}

    /**
     * The Data of dataset w's datafile slot (drawing.getDatafile(slot), then drawing.datafile);
     * null if the slot is empty or w is not a dataset (e.g. 0 = no nearest point found).
     */
    public Data getData(int w) {
        if (w < 1 || w > items.size()) return null;
        Drawing drawing = graph.getDrawing();
        drawing.getDatafile(item(w).datafile);
        return drawing.datafile;
    }

    /** The Data of dataset w, as getData, leaving drawing.datafile as it was. */
    Data peekData(int w) {
        Drawing drawing = graph.getDrawing();
        Data old = drawing.datafile;
        Data data = getData(w);
        drawing.datafile = old;
        return data;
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
            distanceBest = 1e300;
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
    /** A font slot 0..14 (3 = the marker font). */
    public static int    validateMarkerFont(int i)      {return Graph.clamp(0, 14, 3, i);}
    /** A character of the marker font, 0..255 (PDMarkerType offers 32..127). */
    public static int    validateMarkerType(int i)      {return Graph.clamp(0, 255, 'b', i);}
    public static double validateSize(double d)         {return Graph.clamp(0, 100, DefaultSize, d);}
    public static double validateFillSize(double d)     {return Graph.clamp(0.001, 100, DefaultFillSize, d);}
    public static double validateLineWidth(double d)    {return Graph.clamp(0, 10, DefaultLineWidth, d);}
    public static double validateLineDashsize(double d) {return Graph.clamp(0.001, 100, DefaultLineDashsize, d);}
    public static double validateErrorWidth(double d)   {return Graph.clamp(0, 10, DefaultErrorWidth, d);}
    /** Returns "." for "" or "."; else a .list of valid numbers (one value or a CSV), or "." if bad. */
    public static String validateZDivision1(String s) {
        if (s == null) return ".";
        String[] parts = s.split(",");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            String t = parts[i].trim();
            if (String2.toDouble(t) >= 1e295) return ".";
            sb.append(i == 0? "" : ", ").append(t);
        }
        return sb.toString();
    }
    /** As validateZDivision1. */
    public static String validateZDivision2(String s) {return validateZDivision1(s);}
    /**
     * Returns the trimmed keepIf expression ("" = keep all rows). It is checked (Expression)
     * when the rows are chosen, so that text being typed isn't lost.
     */
    public static String validateKeepIf(String s) {return s == null? "" : s.trim();}

    //cumulative ranges (set by validate)
    /** The minimum of the valid datasets' data along axis a (1e300 if none). */
    public double getCumRangeMin(int a) {return cumRange.getMin(a);}
    /** The maximum of the valid datasets' data along axis a (-Infinity if none, which String2.gen shows as missing: Math.max of two parts' maxima works). */
    public double getCumRangeMax(int a) {return cumRange.getMax(a);}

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
