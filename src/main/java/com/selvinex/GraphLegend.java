package com.selvinex;

/**
 * The legend of a graph (graph.legend): a title, then one entry per function and dataset in
 * legend order (an example — marker, line or fill, scaled by exampleSize — and the item's
 * legend text: "." = default, " " = no entry), laid out by type (0 horizontal, 1 vertical,
 * 2 interlaced) and interline, in a box (shape, align, shadow, border, background and line
 * colours, lineWidth). Datasets and functions with colour-grid representations show the Z axis
 * colours and labels, per gridColors (0 main colour, 1 bold colours, 2 all colours). With useCustomLegend,
 * customLegendText (one line per entry, as generateStandardText makes it) replaces the text.
 *
 * <p>The position is stored encoded (encodedX, encodedY): the anchor in units of half the X
 * and Y axis sizes from the graph centre, in the graph's unrotated frame, so it follows the
 * graph's size and angle; 1e300 = the default (0.5 right of the plot, level with its top).
 * The box is put at the anchor by shapeHAlign (3 left, 4 centre, 5 right) and shapeVAlign
 * (3 top, 7 bottom, else middle). A text colour of -1 hides the whole legend.
 *
 * <p>Adding a field? Handle it in clone(), toPrintToAble() and call().
 */
public class GraphLegend {

    /** The legend order (getOrder): 20 ranks (functions 1-9, 10+, datasets 1-9, 10+; see PDGraphLegendOrder.names). */
    public final static String DefaultOrder = 
        "1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20";
    public final static double DefaultHeight = 0.1, DefaultInterline = 1.2, DefaultExampleSize = 0.5,
        DefaultLineWidth = Path.DefaultLineWidth;

    /** Filled by getXY and getDefaultXY (drawing coordinates). */
    public double positionX, positionY;

    private Graph graph;
    private String title = "";
    private int font = 0, fontStyle = 0;
    private double height = DefaultHeight, angle = 0;
    private int type = 1;
    private double interline = DefaultInterline, exampleSize = DefaultExampleSize;
    private double lineWidth = DefaultLineWidth;
    private int textColor = 0, backgroundColor = -1, lineColor = -1;
    private int gridColors = 0;
    private int shapeType = 0, shapeVAlign = 3, shapeHAlign = 3, shapeShadow = 0;
    private double shapeBorder = 1e300;
    private boolean useCustomLegend = false;
    private String customLegendText = "";
    private String order = DefaultOrder;
    private double encodedX = 1e300, encodedY = 1e300;

    /** The constructor sets the defaults. */
    public GraphLegend(Graph graph) {
        this.graph = graph;
    }

    /** Deep-copies these settings into dest. */
    public void clone(GraphLegend dest) {
        dest.title = title;
        dest.font = font;
        dest.fontStyle = fontStyle;
        dest.height = height;
        dest.angle = angle;
        dest.type = type;
        dest.interline = interline;
        dest.exampleSize = exampleSize;
        dest.lineWidth = lineWidth;
        dest.textColor = textColor;
        dest.backgroundColor = backgroundColor;
        dest.lineColor = lineColor;
        dest.gridColors = gridColors;
        dest.shapeType = shapeType;
        dest.shapeVAlign = shapeVAlign;
        dest.shapeHAlign = shapeHAlign;
        dest.shapeShadow = shapeShadow;
        dest.shapeBorder = shapeBorder;
        dest.useCustomLegend = useCustomLegend;
        dest.customLegendText = customLegendText;
        dest.order = order;
        dest.encodedX = encodedX;
        dest.encodedY = encodedY;
    }

    /**
     * Writes these settings as .draw statements "graph.legend.setXxx(...);" (strings quoted).
     *
     * @return "" or the first error from printTo
     */
    public String toPrintToAble(PrintToAble printTo) {
        String pre = "graph.legend.";
        String e = Graph.print(printTo, "", pre + "setTitle(" + String2.quote(title) + ")");
        e = Graph.print(printTo, e, pre + "setFont(" + font + ")");
        e = Graph.print(printTo, e, pre + "setFontStyle(" + fontStyle + ")");
        e = Graph.print(printTo, e, pre + "setHeight(" + height + ")");
        e = Graph.print(printTo, e, pre + "setAngle(" + angle + ")");
        e = Graph.print(printTo, e, pre + "setType(" + type + ")");
        e = Graph.print(printTo, e, pre + "setInterline(" + interline + ")");
        e = Graph.print(printTo, e, pre + "setExampleSize(" + exampleSize + ")");
        e = Graph.print(printTo, e, pre + "setLineWidth(" + lineWidth + ")");
        e = Graph.print(printTo, e, pre + "setTextColor(" + Color2.intToColor2Name(textColor) + ")");
        e = Graph.print(printTo, e, pre + "setBackgroundColor(" + Color2.intToColor2Name(backgroundColor) + ")");
        e = Graph.print(printTo, e, pre + "setLineColor(" + Color2.intToColor2Name(lineColor) + ")");
        e = Graph.print(printTo, e, pre + "setGridColors(" + gridColors + ")");
        e = Graph.print(printTo, e, pre + "setShapeType(" + shapeType + ")");
        e = Graph.print(printTo, e, pre + "setShapeVAlign(" + shapeVAlign + ")");
        e = Graph.print(printTo, e, pre + "setShapeHAlign(" + shapeHAlign + ")");
        e = Graph.print(printTo, e, pre + "setShapeShadow(" + shapeShadow + ")");
        e = Graph.print(printTo, e, pre + "setShapeBorder(" + shapeBorder + ")");
        e = Graph.print(printTo, e, pre + "setUseCustomLegend(" + useCustomLegend + ")");
        e = Graph.print(printTo, e, pre + "setCustomLegendText(" + String2.quote(customLegendText) + ")");
        e = Graph.print(printTo, e, pre + "setOrder(" + String2.quote(order) + ")");
        e = Graph.print(printTo, e, pre + "setEncodedX(" + encodedX + ")");
        return Graph.print(printTo, e, pre + "setEncodedY(" + encodedY + ")");
    }

    /**
     * Reads one statement written by toPrintToAble.
     *
     * @param method the text after "graph.legend.", including "("
     * @return true if recognized
     */
    public boolean call(String method, ArrayString args) {
        if (args.getSize() != 1) return false;
        String s = args.get(0);
        double d = String2.toDouble(s);
        int i = String2.toInt(s);
        if      (method.equals("setTitle("))            setTitle(s);
        else if (method.equals("setFont("))             setFont(i);
        else if (method.equals("setFontStyle("))        setFontStyle(i);
        else if (method.equals("setHeight("))           setHeight(d);
        else if (method.equals("setAngle("))            setAngle(d);
        else if (method.equals("setType("))             setType(i);
        else if (method.equals("setInterline("))        setInterline(d);
        else if (method.equals("setExampleSize("))      setExampleSize(d);
        else if (method.equals("setLineWidth("))        setLineWidth(d);
        else if (method.equals("setTextColor("))        setTextColor(Graph.toColor(s));
        else if (method.equals("setBackgroundColor("))  setBackgroundColor(Graph.toColor(s));
        else if (method.equals("setLineColor("))        setLineColor(Graph.toColor(s));
        else if (method.equals("setGridColors("))       setGridColors(i);
        else if (method.equals("setShapeType("))        setShapeType(i);
        else if (method.equals("setShapeVAlign("))      setShapeVAlign(i);
        else if (method.equals("setShapeHAlign("))      setShapeHAlign(i);
        else if (method.equals("setShapeShadow("))      setShapeShadow(i);
        else if (method.equals("setShapeBorder("))      setShapeBorder(d);
        else if (method.equals("setUseCustomLegend("))  setUseCustomLegend(String2.toBoolean(s));
        else if (method.equals("setCustomLegendText(")) setCustomLegendText(s);
        else if (method.equals("setOrder("))            setOrder(s);
        else if (method.equals("setEncodedX("))         setEncodedX(d);
        else if (method.equals("setEncodedY("))         setEncodedY(d);
        else return false;
        return true;
    }

    /** Changes each colour equal to oldColor to newColor. */
    public void changeColor(int oldColor, int newColor) {
        if (textColor == oldColor)       textColor = newColor;
        if (backgroundColor == oldColor) backgroundColor = newColor;
        if (lineColor == oldColor)       lineColor = newColor;
    }

    /**
     * The entries in legend order: {kind (0 function, 1 dataset), item number} for each function
     * and dataset whose legend text isn't " ".
     */
    private int[][] getEntries() {
        String ranks[] = order.split(",");
        if (ranks.length != 20) ranks = DefaultOrder.split(",");
        double r[] = new double[20];
        for (int i = 0; i < 20; i++) r[i] = String2.toDouble(ranks[i]);
        boolean used[] = new boolean[20];
        int nFunctions = graph.function.getNFunctions(), nDatasets = graph.dataset.getNDatasets();
        java.util.ArrayList<int[]> entries = new java.util.ArrayList<int[]>();
        for (int k = 0; k < 20; k++) {
            int row = -1;
            for (int i = 0; i < 20; i++) 
                if (!used[i] && (row < 0 || r[i] < r[row])) row = i;
            used[row] = true;
            int kind = row < 10? 0 : 1, j = row % 10, n = kind == 0? nFunctions : nDatasets;
            for (int w = j + 1; w <= (j == 9? n : Math.min(j + 1, n)); w++) 
                if (getItemText(kind, w).length() > 0) entries.add(new int[]{kind, w});
        }
        return entries.toArray(new int[entries.size()][]);
    }

    /** The legend text ("" = no entry) of function (kind 0) or dataset (kind 1) w. */
    private String getItemText(int kind, int w) {
        return kind == 0? graph.function.getLegendText(w) : graph.dataset.getLegendText(w);
    }

    /** True if function (kind 0) or dataset (kind 1) w is drawn as a colour grid (Grid/2D/colored cells, Grid/3D/colored surface). */
    private boolean isColorGrid(int kind, int w) {
        int rep = kind == 0? graph.function.getRepresentation(w) : graph.dataset.getRepresentation(w);
        return rep == 22 || rep == 30;
    }

    /**
     * Draws (or covers) the legend with graph.path: nothing if its text colour is -1, or if it
     * has no entries and no title. The layout turns with the graph's angle plus the legend's.
     *
     * @return "" or an error message
     */
    public String draw() {
        if (textColor < 0) return "";
        int entries[][] = getEntries();
        String customLines[] = customLegendText.split("\n", -1);
        //the rows: {text, kind (-1 title, 0 function, 1 dataset, 2 colour patch), w, colour}
        java.util.ArrayList<Object[]> rows = new java.util.ArrayList<Object[]>();
        if (title.length() > 0) rows.add(new Object[]{title, -1, 0, 0});
        GraphAxis axis = graph.axis;
        for (int i = 0; i < entries.length; i++) {
            int kind = entries[i][0], w = entries[i][1];
            String s = !useCustomLegend? getItemText(kind, w) : 
                i < customLines.length? customLines[i] : "";
            rows.add(new Object[]{s, kind, w, 0});
            if (gridColors > 0 && isColorGrid(kind, w)) {
                String texts[] = axis.labels.getLabelTexts(2);
                ArrayDouble values = axis.getDivisionValues(2, gridColors == 1, 
                    gridColors == 1? axis.labels.getDivision(2) : axis.ticks2.getDivision(2));
                for (int j = values.getSize() - 1; j >= 0; j--) {
                    double z = GraphAxis.unlinearize(axis.getType(2), values.get(j));
                    rows.add(new Object[]{gridColors == 1 && j < texts.length? texts[j] : 
                        axis.labels.formatValue(2, z), 2, w, GraphDataset.gridColor(graph, z)});
                }
            }
        }
        if (rows.size() == 0) return "";

        //the layout, in the legend's frame (x right, y up; 0,0 = the box's upper left corner)
        Path path = graph.path;
        double lineHeight = height * interline, gap = height / 2, exWidth = exampleSize;
        double border = Graph.isMissing(shapeBorder)? height / 2 : shapeBorder;
        int n = rows.size(), nColumns = type == 0? n : type == 2? 2 : 1;
        double colWidth[] = new double[nColumns], rowX[] = new double[n], rowY[] = new double[n];
        for (int i = 0; i < n; i++) {
            Object row[] = rows.get(i);
            double w = path.getTextWidth((String)row[0], font, fontStyle, height) +
                (((Integer)row[1]).intValue() >= 0? exWidth + gap : 0);
            colWidth[i % nColumns] = Math.max(colWidth[i % nColumns], w);
        }
        double width = 0;
        for (int c = 0; c < nColumns; c++) width += colWidth[c] + (c > 0? 2 * gap : 0);
        int nRows = (n + nColumns - 1) / nColumns;
        for (int i = 0; i < n; i++) {
            double x = border;
            for (int c = 0; c < i % nColumns; c++) x += colWidth[c] + 2 * gap;
            rowX[i] = x;
            rowY[i] = -border - (i / nColumns + 0.5) * lineHeight;
        }
        double boxWidth = width + 2 * border, boxHeight = nRows * lineHeight + 2 * border;

        //the box's upper left corner from the anchor and the alignment
        getXY();
        double ax = positionX, ay = positionY;
        double x0 = shapeHAlign == 4? -boxWidth / 2 : shapeHAlign == 5? -boxWidth : 0;
        double y0 = shapeVAlign == 7? boxHeight : shapeVAlign == 3? 0 : boxHeight / 2;
        double rad = Math.toRadians(graph.getAngle() + angle), cos = Math.cos(rad), sin = Math.sin(rad);
        String error = "";
        if (shapeType != 0 || backgroundColor >= 0 || lineColor >= 0) {
            double cx = x0 + boxWidth / 2, cy = y0 - boxHeight / 2;
            error = path.drawTextShape("", ax + cx * cos - cy * sin, ay + cx * sin + cy * cos, 
                font, fontStyle, height, textColor, 0, shapeType, 4, 10, boxWidth, boxHeight, 
                graph.getAngle() + angle, shapeShadow, 0, backgroundColor, lineColor, 0, 
                GraphComment.DefaultLineDashsize, lineWidth);
        }
        for (int i = 0; i < n; i++) {
            Object row[] = rows.get(i);
            int kind = ((Integer)row[1]).intValue(), w = ((Integer)row[2]).intValue();
            double x = x0 + rowX[i], y = y0 + rowY[i];
            if (kind >= 0) {
                double ex = x + exWidth / 2;
                double px = ax + ex * cos - y * sin, py = ay + ex * sin + y * cos;
                if (kind == 0) error = String2.setError(error, graph.function.drawLegendExample(w, px, py, exWidth, height));
                else if (kind == 1) error = String2.setError(error, graph.dataset.drawLegendExample(w, px, py, exWidth, height));
                else {
                    double bx[] = new double[4], by[] = new double[4];
                    for (int k = 0; k < 4; k++) {
                        double u = ex + (k == 1 || k == 2? 1 : -1) * exWidth / 2;
                        double v = y + (k >= 2? 1 : -1) * height * 0.4;
                        bx[k] = ax + u * cos - v * sin;
                        by[k] = ay + u * sin + v * cos;
                    }
                    error = String2.setError(error, path.fillPolygon(bx, by, 4, 
                        ((Integer)row[3]).intValue(), -1, 0, 0, 0));
                }
                x += exWidth + gap;
            }
            error = String2.setError(error, path.drawText((String)row[0], ax + x * cos - y * sin, 
                ay + x * sin + y * cos, font, fontStyle, height, graph.getAngle() + angle, textColor, 3, 10));
            if (path.nps.getCancelRedraw()) break;
        }
        return error;
    }

    /** Returns the standard legend text: one line per entry (in legend order) with its current legend text. */
    public String generateStandardText() {
        int entries[][] = getEntries();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < entries.length; i++) 
            sb.append(i == 0? "" : "\n").append(getItemText(entries[i][0], entries[i][1]));
        return sb.toString();
    }

    /** Sets positionX/Y to the legend's current anchor (drawing coordinates). */
    public void getXY() {
        getDefaultXY();
        GraphAxis axis = graph.axis;
        axis.drawingToLocal(positionX, positionY);
        axis.localToDrawing(
            Graph.isMissing(encodedX)? axis.lu : encodedX * graph.getXAxisSize() / 2, 
            Graph.isMissing(encodedY)? axis.lv : encodedY * graph.getYAxisSize() / 2);
        positionX = axis.px;
        positionY = axis.py;
    }

    /** Sets positionX/Y to the legend's default anchor (drawing coordinates): 0.5 right of the plot, level with its top (in the graph's unrotated frame). */
    public void getDefaultXY() {
        GraphAxis axis = graph.axis;
        axis.setLocalBounds();
        axis.localToDrawing(axis.boundsRight + 0.5, axis.boundsTop);
        positionX = axis.px;
        positionY = axis.py;
    }

    /** Moves the legend's anchor to x,y (drawing coordinates), storing encodedX/Y; a value &gt;= 1e295 = that coordinate's default. */
    public void setXY(double x, double y) {
        GraphAxis axis = graph.axis;
        getDefaultXY();
        axis.drawingToLocal(Graph.isMissing(x)? positionX : x, Graph.isMissing(y)? positionY : y);
        encodedX = Graph.isMissing(x)? 1e300 : axis.lu / (graph.getXAxisSize() / 2);
        encodedY = Graph.isMissing(y)? 1e300 : axis.lv / (graph.getYAxisSize() / 2);
    }

    //validate
    public static double validateHeight(double d)      {return Graph.clamp(0.001, 100, DefaultHeight, d);}
    public static double validateAngle(double d)       {return Graph.clamp(-360, 360, 0, d);}
    /** The line spacing, in text heights. */
    public static double validateInterline(double d)   {return Graph.clamp(0, 100, DefaultInterline, d);}
    /** The example's size, in drawing units. */
    public static double validateExampleSize(double d) {return Graph.clamp(0, 100, DefaultExampleSize, d);}
    public static double validateLineWidth(double d)   {return Graph.clamp(0, 10, DefaultLineWidth, d);}
    /** &gt;= 1e295 stays 1e300 (automatic). */
    public static double validateShapeBorder(double d) {return Graph.clamp(0, 1000, 1e300, d);}

    //get
    public String  getTitle()            {return title;}
    public int     getFont()             {return font;}
    public int     getFontStyle()        {return fontStyle;}
    public double  getHeight()           {return height;}
    public double  getAngle()            {return angle;}
    /** 0 horizontal, 1 vertical, 2 interlaced. */
    public int     getType()             {return type;}
    public double  getInterline()        {return interline;}
    public double  getExampleSize()      {return exampleSize;}
    public double  getLineWidth()        {return lineWidth;}
    public int     getTextColor()        {return textColor;}
    public int     getBackgroundColor()  {return backgroundColor;}
    public int     getLineColor()        {return lineColor;}
    /** 0 main colour, 1 bold colours, 2 all colours. */
    public int     getGridColors()       {return gridColors;}
    public int     getShapeType()        {return shapeType;}
    public int     getShapeVAlign()      {return shapeVAlign;}
    public int     getShapeHAlign()      {return shapeHAlign;}
    public int     getShapeShadow()      {return shapeShadow;}
    public double  getShapeBorder()      {return shapeBorder;}
    public boolean getUseCustomLegend()  {return useCustomLegend;}
    public String  getCustomLegendText() {return customLegendText;}
    /** The legend order as CSV of 20 ranks. */
    public String  getOrder()            {return order;}

    //set
    public void setTitle(String s)            {title = s == null? "" : s;}
    public void setFont(int i)                {font = Graph.clamp(0, 14, 0, i);}
    public void setFontStyle(int i)           {fontStyle = Graph.clamp(0, 3, 0, i);}
    public void setHeight(double d)           {height = validateHeight(d);}
    public void setAngle(double d)            {angle = validateAngle(d);}
    public void setType(int i)                {type = Graph.clamp(0, 2, 1, i);}
    public void setInterline(double d)        {interline = validateInterline(d);}
    public void setExampleSize(double d)      {exampleSize = validateExampleSize(d);}
    public void setLineWidth(double d)        {lineWidth = validateLineWidth(d);}
    public void setTextColor(int i)           {textColor = i;}
    public void setBackgroundColor(int i)     {backgroundColor = i;}
    public void setLineColor(int i)           {lineColor = i;}
    public void setGridColors(int i)          {gridColors = Graph.clamp(0, 2, 0, i);}
    public void setShapeType(int i)           {shapeType = Math.max(0, i);}
    public void setShapeVAlign(int i)         {shapeVAlign = Math.max(0, i);}
    public void setShapeHAlign(int i)         {shapeHAlign = Math.max(0, i);}
    public void setShapeShadow(int i)         {shapeShadow = Math.max(0, i);}
    public void setShapeBorder(double d)      {shapeBorder = validateShapeBorder(d);}
    public void setUseCustomLegend(boolean b) {useCustomLegend = b;}
    public void setCustomLegendText(String s) {customLegendText = s == null? "" : s;}
    /** Stores the CSV of 20 ranks as given; draw() falls back to the default order if it is bad. */
    public void setOrder(String s)            {order = s == null? DefaultOrder : s;}
    /** Sets the stored encoded x of the anchor (see the class comment); &gt;= 1e295 = default. */
    public void setEncodedX(double d)         {encodedX = Graph.isMissing(d)? 1e300 : d;}
    /** Sets the stored encoded y of the anchor (see the class comment); &gt;= 1e295 = default. */
    public void setEncodedY(double d)         {encodedY = Graph.isMissing(d)? 1e300 : d;}

}
