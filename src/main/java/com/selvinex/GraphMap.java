package com.selvinex;

import java.util.ArrayList;

/**
 * The map layers of a graph (graph.map): each draws one .mp map file (opened, as MapSearch
 * opens them, as System.getProperty("cohort") + the file name + ".mp"; the layout MapSearch
 * reads, see readMapFile) with its line, fill, marker and text attributes, x = longitude and
 * y = latitude in degrees. objectDetail and textDetail are .lists of item levels 1..15 ("." =
 * the default, all levels; "all"; ranges allowed). lineDetail (graph-wide) is 0 = automatic,
 * 1 coarse .. 9 fine.
 *
 * <p>Index w: 0 = all layers, 1..n = one layer, n+1 = "New". Setters with 0 change all;
 * getters with 0 give layer 1's value, and with an index that is not a layer the default.
 * Colours may be -1 (not drawn) or Color2.MapDefault (the map file's own colours).
 *
 * <p>Adding a field? Handle it in Item and in Attributes, getAttribute and setAttribute (.draw files).
 */
public class GraphMap extends GraphItemList<GraphMap.Item> {

    public final static double DefaultLineWidth = Path.DefaultLineWidth, DefaultLineDashsize = 0.1,
        DefaultMarkerSize = 0.05, DefaultTextHeight = 0.08;

    /** The settings of one map layer. */
    static class Item extends GraphItemList.Item {
        String mapFile = "";
        String objectDetail = ".", textDetail = ".";
        int backgroundColor = Color2.MapDefault, lineColor = Color2.MapDefault, 
            markerColor = Color2.MapDefault, textColor = Color2.MapDefault;
        int lineType = 0;
        double lineDashsize = DefaultLineDashsize, lineWidth = DefaultLineWidth;
        double markerSize = DefaultMarkerSize, textHeight = DefaultTextHeight;
    }

    private int lineDetail = 0;

    /** The constructor makes an empty list of layers. */
    public GraphMap(Graph graph) {
        super(graph, Item::new);
    }

    /** The names of the attributes in .draw files (toPrintToAble, call), in Item's order. */
    private final static String[] Attributes = {"mapFile", "objectDetail", "textDetail", 
        "backgroundColor", "lineColor", "markerColor", "textColor", "lineType", "lineDashsize", 
        "lineWidth", "markerSize", "textHeight"};

    /** Attribute a of it, as written in a .draw file (strings quoted). */
    String getAttribute(Item it, int a) {
        switch (a) {
            case 0:  return String2.quote(it.mapFile);
            case 1:  return String2.quote(it.objectDetail);
            case 2:  return String2.quote(it.textDetail);
            case 3:  return Color2.intToColor2Name(it.backgroundColor);
            case 4:  return Color2.intToColor2Name(it.lineColor);
            case 5:  return Color2.intToColor2Name(it.markerColor);
            case 6:  return Color2.intToColor2Name(it.textColor);
            case 7:  return "" + it.lineType;
            case 8:  return "" + it.lineDashsize;
            case 9:  return "" + it.lineWidth;
            case 10: return "" + it.markerSize;
            default: return "" + it.textHeight;
        }
    }

    /** Sets attribute a of it from the (unquoted) text v. */
    private static void setAttribute(Item it, int a, String v) {
        double d = String2.toDouble(v);
        switch (a) {
            case 0:  it.mapFile = v; break;
            case 1:  it.objectDetail = v; break;
            case 2:  it.textDetail = v; break;
            case 3:  it.backgroundColor = Color2.nameToInt(v); break;
            case 4:  it.lineColor = Color2.nameToInt(v); break;
            case 5:  it.markerColor = Color2.nameToInt(v); break;
            case 6:  it.textColor = Color2.nameToInt(v); break;
            case 7:  it.lineType = Math.max(0, Graph.clamp(0, 1000, 0, String2.toInt(v))); break;
            case 8:  it.lineDashsize = validateLineDashsize(d); break;
            case 9:  it.lineWidth = validateLineWidth(d); break;
            case 10: it.markerSize = validateMarkerSize(d); break;
            default: it.textHeight = validateTextHeight(d);
        }
    }

    /** Deep-copies the layers and lineDetail into dest (a GraphMap). */
    @Override
    public void clone(GraphItemList<Item> dest) {
        super.clone(dest);
        ((GraphMap)dest).lineDetail = lineDetail;
    }

    /**
     * Writes the layers as .draw statements: "graph.map.setLineDetail(i);",
     * "graph.map.setNLayers(n);" then one statement per attribute with one argument per layer
     * (strings quoted), e.g. "graph.map.mapFile("NATION", "STATE");".
     *
     * @return "" or the first error from printTo
     */
    public String toPrintToAble(PrintToAble printTo) {
        String error = printTo.print("graph.map.setLineDetail(" + lineDetail + ");" + String2.newline +
            "graph.map.setNLayers(" + items.size() + ");" + String2.newline);
        return printAttributes(printTo, error, "graph.map.", Attributes);
    }

    /**
     * Reads one statement written by toPrintToAble.
     *
     * @param method the text after "graph.map.", including "("
     * @return true if recognized
     */
    public boolean call(String method, ArrayString args) {
        if (method.equals("setLineDetail(") && args.getSize() == 1) {
            setLineDetail(String2.toInt(args.get(0)));
            return true;
        }
        if (method.equals("setNLayers(") && args.getSize() == 1) {
            setNLayers(Math.max(0, Graph.clamp(0, 10000, 0, String2.toInt(args.get(0)))));
            return true;
        }
        int a = attribute(Attributes, method);
        if (a < 0) return false;
        String[] v = a <= 2? Graph.strings(args) : Graph.values(args);
        for (int w = 0; w < v.length && w < items.size(); w++) 
            setAttribute(items.get(w), a, v[w].trim());
        return true;
    }

    /** Changes each colour equal to oldColor to newColor. */
    public void changeColor(int oldColor, int newColor) {
        for (int i = 0; i < items.size(); i++) {
            Item it = items.get(i);
            if (it.backgroundColor == oldColor) it.backgroundColor = newColor;
            if (it.lineColor == oldColor) it.lineColor = newColor;
            if (it.markerColor == oldColor) it.markerColor = newColor;
            if (it.textColor == oldColor) it.textColor = newColor;
        }
    }

    //----- map files -----

    /** The .mp record types (a record whose 9th byte is 0: type, value). */
    final static int FileType = 2000000199, EndOfItem = 2000000100, ItemLevel = 2000000110, 
        ItemColor = 2000000120, LabelChars = 2000000140;
    /** The kinds of items (the value of the EndOfItem record). */
    final static int KindLine = 1, KindArea = 2, KindMarker = 3, KindLabel = 0x1e;

    /** One item of a map file. */
    static class MapItem {
        int kind, level = 1, color = -1;
        /** lon, lat in degrees; 1e300 starts a new piece. */
        double[] x, y;
        /** The label (HTML-like text; KindLabel). */
        String label = "";
    }

    /** The items of the map files read, by full name + date + length. */
    private static java.util.HashMap<String, MapItem[]> cache = new java.util.HashMap<String, MapItem[]>();

    /** The full name of map file name: System.getProperty("cohort") + name (+ ".mp" if it hasn't that extension). */
    static String fullName(String name) {
        String dir = System.getProperty("cohort");
        return (dir == null? "" : dir) + name + (name.toLowerCase().endsWith(".mp")? "" : ".mp");
    }

    /**
     * Reads the items of a map file (the layout MapSearch reads): a header (int 2000000199,
     * int version 1, 1 byte), then 9-byte records of two little-endian ints and a flag byte.
     * Flag != 0: a point, x, y = longitude, latitude in millionths of degrees; flag 2 goes on
     * with the current piece, any other flag starts a new piece. Flag 0: a (type, value)
     * record: ItemLevel (the item's detail level 1..15), ItemColor (0xRRGGBB, used where the
     * layer's colour is mapDefault), LabelChars (4 characters, low byte first, 0 = none) and
     * EndOfItem, whose value is the item's kind (KindLine, KindArea, KindMarker, KindLabel: at
     * its last point). Other types are skipped.
     *
     * @param error receives "" or an error message
     * @return the items (null if error)
     */
    static MapItem[] readMapFile(String fullName, String[] error) {
        java.io.File f = new java.io.File(fullName);
        String key = f.getAbsolutePath() + "|" + f.lastModified() + "|" + f.length();
        MapItem[] items = cache.get(key);
        error[0] = "";
        if (items != null) return items;
        FileInput file = new FileInput();
        error[0] = file.open(fullName);
        if (error[0].length() > 0) return null;
        int type = file.readIntelInt(), version = file.readIntelInt();
        file.readByte();
        if (file.error.length() == 0 && (type != FileType || version != 1)) 
            file.error = fullName + " is not a version 1 map file.";
        if (file.error.length() > 0) {
            error[0] = file.error;
            file.close();
            return null;
        }
        ArrayList<MapItem> list = new ArrayList<MapItem>();
        ArrayDouble x = new ArrayDouble(), y = new ArrayDouble();
        ArrayChar chars = new ArrayChar(), html = new ArrayChar();
        MapItem item = new MapItem();
        byte[] buffer = new byte[9 * 1000];
        while (true) {
            int n = file.read(buffer, 0, buffer.length) / 9 * 9;
            if (n < 9) break;
            for (int po = 0; po < n; po += 9) {
                int a = intelInt(buffer, po), b = intelInt(buffer, po + 4), flag = buffer[po + 8];
                if (flag != 0) {
                    if (flag != 2 && x.getSize() > 0) {x.add(1e300); y.add(1e300);}
                    x.add(a / 1000000.0);
                    y.add(b / 1000000.0);
                } else if (a == ItemLevel) item.level = b;
                else if (a == ItemColor) item.color = b & 0xffffff;
                else if (a == LabelChars) {
                    for (int i = 0; i < 4; i++, b >>= 8) 
                        if ((b & 0xff) != 0) chars.add((char)(b & 0xff));
                } else if (a == EndOfItem) {
                    item.kind = b;
                    item.x = java.util.Arrays.copyOf(x.ar, x.getSize());
                    item.y = java.util.Arrays.copyOf(y.ar, y.getSize());
                    if (chars.getSize() > 0) {
                        ImportDra.embeddedToHTML(chars, html, 
                            new String[]{"HELVET", "HELVET", "HELVET", "TMSRMN", "TMSRMN", "GREEK"}, 
                            new byte[]{0, 0, 1, 0, 1, 0}, -1, 4, -1, -1, -1, 1);
                        item.label = html.toString();
                    }
                    list.add(item);
                    item = new MapItem();
                    x.clear();
                    y.clear();
                    chars.clear();
                }
            }
        }
        file.close();
        items = list.toArray(new MapItem[list.size()]);
        cache.put(key, items);
        return items;
    }

    /** The little-endian int at buffer[po]. */
    private static int intelInt(byte[] buffer, int po) {
        return (buffer[po] & 0xff) | (buffer[po + 1] & 0xff) << 8 | 
            (buffer[po + 2] & 0xff) << 16 | (buffer[po + 3] & 0xff) << 24;
    }

    /** The levels 1..15 of a detail .list ("." and "all" = all): [level] = shown. */
    static boolean[] levels(String detail) {
        boolean[] levels = new boolean[16];
        String s = validateObjectDetail(detail);
        if (s.equals(".") || s.equals("all")) {
            java.util.Arrays.fill(levels, true);
            return levels;
        }
        String[] parts = s.split(",");
        for (int i = 0; i < parts.length; i++) {
            String[] ab = parts[i].split("-");
            int a = String2.toInt(ab[0]), b = ab.length > 1? String2.toInt(ab[1]) : a;
            for (int k = Math.min(a, b); k <= Math.max(a, b); k++) levels[k] = true;
        }
        return levels;
    }

    /**
     * Draws (or covers) map layer w (0 = all) with graph.path: reads the map file, keeps the
     * items of the detail levels, thins lines per lineDetail, projects through graph.axis.where
     * (x = longitude, y = latitude), clipped to the plot. Colours: -1 = not drawn, mapDefault =
     * the item's colour in the file (else black lines, markers and text, light gray areas).
     *
     * @return "" or an error message (e.g. the map file is not found)
     */
    public String draw(int w) {
        if (w == 0) return drawEach();
        if (w < 1 || w > items.size()) return "";
        Item it = items.get(w - 1);
        if (it.mapFile.length() == 0) return "";
        String[] error = {""};
        MapItem[] mapItems = readMapFile(fullName(it.mapFile), error);
        if (mapItems == null) return error[0];
        boolean[] objectLevels = levels(it.objectDetail), textLevels = levels(it.textDetail);
        //lineDetail: points closer than this many degrees (on the X axis) are left out
        GraphAxis axis = graph.axis;
        double tolerance = (lineDetail == 0? 0.01 : 0.1 * Math.pow(10, -(lineDetail - 1) / 4.0)) *
            Math.abs(axis.getRealHigh(0) - axis.getRealLow(0)) / graph.getXAxisSize();
        if (!(tolerance < 1e295)) tolerance = 0;
        double[] n = new double[3], xy = new double[2];
        String err = "";
        for (int i = 0; i < mapItems.length && !graph.path.nps.getCancelRedraw(); i++) {
            MapItem m = mapItems[i];
            int level = Math.max(0, Math.min(15, m.level));
            if (m.kind == KindLabel) {
                int color = color(it.textColor, m.color, 0);
                int last = m.x.length - 1;
                if (!textLevels[level] || color < 0 || last < 0 || m.label.length() == 0 ||
                    !GraphDataset.toNormal(graph, m.x[last], m.y[last], GraphDataset.floorZ(graph), n) || 
                    !GraphDataset.inside(graph, n) ||
                    !GraphDataset.where(graph, m.x[last], m.y[last], GraphDataset.floorZ(graph), xy)) continue;
                err = String2.setError(err, graph.path.drawText(m.label, xy[0], xy[1], 0, 0, 
                    it.textHeight, graph.getAngle(), color, 4, 10));
                continue;
            }
            if (!objectLevels[level]) continue;
            if (m.kind == KindMarker) {
                int color = color(it.markerColor, m.color, 0);
                for (int k = 0; k < m.x.length && color >= 0; k++) {
                    if (m.x[k] >= 1e295 || 
                        !GraphDataset.toNormal(graph, m.x[k], m.y[k], GraphDataset.floorZ(graph), n) || 
                        !GraphDataset.inside(graph, n) || 
                        !GraphDataset.where(graph, m.x[k], m.y[k], GraphDataset.floorZ(graph), xy)) continue;
                    err = String2.setError(err, graph.path.drawMarker(xy[0], xy[1], 3, 9, 
                        it.markerSize, color, color)); //the marker font's filled circle
                }
                continue;
            }
            //thin the points
            ArrayDouble tx = new ArrayDouble(), ty = new ArrayDouble();
            for (int k = 0; k < m.x.length; k++) {
                int last = tx.getSize() - 1;
                boolean pieceEnd = k == m.x.length - 1 || m.x[k + 1] >= 1e295;
                if (m.x[k] < 1e295 && last >= 0 && tx.get(last) < 1e295 && !pieceEnd &&
                    Math.abs(m.x[k] - tx.get(last)) < tolerance && 
                    Math.abs(m.y[k] - ty.get(last)) < tolerance) continue;
                tx.add(m.x[k]);
                ty.add(m.y[k]);
            }
            int lineColor = color(it.lineColor, m.kind == KindLine? m.color : -1, 0);
            if (m.kind == KindArea) {
                int fill = color(it.backgroundColor, m.color, 0xE0E0E0);
                for (int k = 0; k < tx.getSize(); ) { //each piece is a polygon
                    int j = k;
                    while (j < tx.getSize() && tx.get(j) < 1e295) j++;
                    if (j - k >= 3) err = String2.setError(err, GraphDataset.fillGraphPolygon(graph, 
                        java.util.Arrays.copyOfRange(tx.ar, k, j), java.util.Arrays.copyOfRange(ty.ar, k, j), 
                        j - k, fill, -1, 0, 0.1, it.lineWidth, lineColor, it.lineType, it.lineDashsize));
                    k = j + 1;
                }
            } else {
                err = String2.setError(err, GraphDataset.drawGraphLine(graph, tx.ar, ty.ar, null, 
                    tx.getSize(), lineColor, it.lineWidth, it.lineType, it.lineDashsize, 0));
            }
        }
        return err;
    }

    /** The colour to draw with: the layer's colour, or (mapDefault) the file's colour, else def. */
    private static int color(int layerColor, int fileColor, int def) {
        return layerColor != Color2.MapDefault? layerColor : fileColor >= 0? fileColor : def;
    }

    /**
     * Fills (or makes, if old is null) a choice of the layers: [allLabel if not null],
     * "1) " + mapFile ... "n) ...", [newLabel if not null]; selects the first item.
     *
     * @return the choice
     */
    public O2Choice whichChoice(O2Choice old, String allLabel, String newLabel) {
        return fillChoice(old, allLabel, newLabel, 0, w -> w + ") " + items.get(w - 1).mapFile);
    }

    /** Makes the number of layers n: deletes the extra ones or appends new default ones (used by call()). */
    public void setNLayers(int n) {setNItems(n);}

    public int getNLayers() {return items.size();}

    //validate
    /** Returns "." for "" or "."; else a valid .list of levels 1..15 ("all", values, ranges "a-b"), or "." if bad. */
    public static String validateObjectDetail(String s) {
        s = s == null? "" : s.trim();
        if (s.length() == 0 || s.equals(".")) return ".";
        if (s.equalsIgnoreCase("all")) return "all";
        String[] parts = s.split(",");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            String[] ab = parts[i].trim().split("\\s*-\\s*");
            if (ab.length > 2) return ".";
            for (int k = 0; k < ab.length; k++) {
                int level = String2.toInt(ab[k]);
                if (level < 1 || level > 15) return ".";
                sb.append(k == 0? (i == 0? "" : ", ") : "-").append(level);
            }
        }
        return sb.toString();
    }
    /** As validateObjectDetail. */
    public static String validateTextDetail(String s) {return validateObjectDetail(s);}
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
