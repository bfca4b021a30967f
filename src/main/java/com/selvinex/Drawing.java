package com.selvinex;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Drawing is the model of CoPlot: the list of drawing objects (the storage), the "current
 * attributes" that storageToAtt(i) loads and attToStorage(i)/addAttToStorage() store, and the
 * drawing-level settings (bounds, scale, grid, fonts, datafiles, groups, ...).
 * There is one Drawing for a run of the program.
 *
 * <p>Object types: 0 graph, 1 path, 3 ellipse, 4 image, 5 text (and rectangle),
 * 6 dimension, 8 big text (2 and 7 are unused); -1 means "any type" where a type is asked for.
 * <p>Invariants: points, characters and justPicked are never reassigned (callers cache them);
 * nps == path.nps; after storageToAtt(i), graph and image ARE object i's Graph and Image2
 * (held by reference), so addAttToStorage, create and the copy methods store clones
 * (g = new Graph(this); graph.clone(g) copies graph into g; the same for Image2).
 * <p>The serialized form (getArrayByteWithDraw, fileSave, processDraw) is ISO-8859-1 text,
 * one statement a line, "name(arg, arg);", strings quoted with String2.quote, colours as
 * Color2.intToColor2Name; the statements are the public setters' names plus setDefaults(),
 * setGroup(g), setPoints(csv), setDatafileName(slot, name), newImage(), newGraph(),
 * image.xxx(...), graph.xxx(...), create(kind, csv) and addAttToStorage().
 * Data and image file names that begin with a real path are written with its path alias,
 * and read back with the real path.
 */
public class Drawing {

    /** The number of datafile slots (1..NDatafiles) and font slots (0..NFonts-1). */
    public static final int NDatafiles = 15, NFonts = 15;
    /** The number of groups (0..NGroups-1). */
    public static final int NGroups = 65536;
    /** The number of path alias slots (1..NPathAliases). */
    public static final int NPathAliases = 10;
    /** The names of the object types, indexed by type. */
    public static final String[] TypeNames = {"graph", "path", "", "ellipse", "image", 
        "text", "dimension", "", "big text"};
    /** The fonts of the font slots of a new drawing (slot 3 holds the markers). */
    public static final String[] DefaultFonts = {"helvet.fnt", "tmsrmn.fnt", "cour.fnt", 
        "marker.fnt", "greek.fnt"};
    /** pickOne finds objects within this many pixels of the click. */
    public static final int PickTolerance = 10;

    /* ---- the current attributes ---- */
    public int type = 1;
    /** Flat x,y pairs; (x >= 1e295, y = 3) is a subpath break. Never reassigned. */
    public final ArrayDouble points = new ArrayDouble();
    public int group = 0;
    public boolean picked = false;
    /** Text (5, 6, 8, the label of 3), graph name (0) or image file name (4). Never reassigned. */
    public final ArrayChar characters = new ArrayChar();
    public int backgroundColor = -1;
    public int fillColor = -1;
    public int fillType = 0;
    public double fillSize = 0.1;
    public double fillLinewidth = 0.003;
    public int lineColor = 0;
    public int lineType = 0;
    public double lineDashsize = 0.1;
    public double lineWidth = 0.003;
    public int arrowTypeStart = 0;
    public int arrowTypeFinish = 0;
    public double arrowHeadsize = 0.1;
    public int arrowAngle = 30;
    public int markerColor = -1;
    public int markerBackgroundColor = -1;
    public int markerFont = 3;
    public int markerType = 126;
    public double markerSize = 0.1;
    public int textColor = 0;
    public int textFont = 0;
    public double textHeight = 0.15;
    public int textPosition = 0;
    public int pathType = 0;
    public double ellipseSize = 1;
    public double ellipseInnerSize = 0;
    public double ellipseWidth = 1;
    public double ellipseStart = 0;
    public double ellipseFinish = 360;
    public int ellipseNSides = 72;
    public double ellipseAngle = 0;
    public double ellipseSkew = 0;
    public int ellipseTextPosition = 0;
    public int shapeType = 0;
    public int shapeVAlign = 6;
    public int shapeHAlign = 3;
    public double shapeWidth = 1e300;
    public double shapeHeight = 1e300;
    public double shapeAngle = 0;
    public int shapeShadow = 0;
    public double shapeBorder = 1e300;
    /** The current Graph (type 0); never null. */
    public Graph graph;
    /** The current Image2 (type 4); never null. */
    public Image2 image;

    /* ---- the renderer and surface ---- */
    /** The renderer; it owns nps. */
    public Path path;
    /** The drawing surface; the same object as path.nps. */
    public NPS nps;
    /** The graph-array helper. */
    public GraphArray graphArray;
    /** While true, CoPlot.copyImageToCanvas overlays the graph-array cell boxes. */
    public boolean graphArrayBoxesActive = false;

    /* ---- results of the last operations ---- */
    /** The indices touched by the last pick, move or copy. Never reassigned. */
    public final ArrayInt justPicked = new ArrayInt();
    /** Set by findLastOfTypeMaybePicked: the number of picked objects / objects of that type. */
    public int nOfTypePicked = 0, nOfTypeTotal = 0;
    /** Set by getPointToObjectDistance: index k of the nearest segment's end (segment k-1..k). */
    public int closestPoint = 0;
    /** Set by pickOne: the object point nearest the click. */
    public double pickOneX = 0, pickOneY = 0;

    /* ---- datafiles ---- */
    /** The datafile loaded by getDatafile(slot); null if that slot is empty. */
    public Data datafile;
    /** Told ("data.nameChange", null) when a datafile slot's name changes (CoPlot sets it). */
    public CoPlot datafileNameChangeListener;
    /** The file names of the datafile slots 1..NDatafiles ("" = empty). */
    private final String[] datafileNames = new String[NDatafiles + 1];
    /** The loaded datafiles of the slots (null = not loaded or empty). */
    private final Data[] datafiles = new Data[NDatafiles + 1];
    /** The names the datafiles were loaded under (a slot renamed since is loaded again). */
    private final String[] loadedNames = new String[NDatafiles + 1];

    /* ---- remembered dialog settings ---- */
    public String lastBarGraphGraphType = "";
    public int lastBarGraphDatafile = 1;
    public String lastBarGraphGraphTitle = "";
    public String lastBarGraphYAxisTitle = "";
    public int lastPieChartDatafile = 1;
    public int lastPieChartLabelsColumn = 0;
    public int lastPieChartDataColumn = 1;
    public String lastPieChartKeepIf = "";
    public String lastPieChartInitialAngle = "0";
    public int lastPieChartLegendType = 0;

    /* ---- drawing-level settings (bounds, scale, page, zoom, colours-as and the drawing
       background live in nps) ---- */
    private double gridSize = 0.1;
    private boolean drawGrid = false;
    private int displayUnits = 0;
    private String unitsName = "inches";
    private double leftMargin = 0.25, bottomMargin = 0.25;
    private String author = "";
    private double minimumLineWidth = 0.003;
    private boolean useSystemFonts = true;
    private boolean drawBoldMarkers = false;
    private boolean drawLinesThroughMarkers = false;
    private boolean drawErrorBarsThroughMarkers = false;
    private boolean drawCapsOnErrorBars = true;
    private boolean missingValuesMakeGaps = true;
    private boolean enableUndoAll = true;
    private double datasetFramesPerSecond = 10, graphAxisFramesPerSecond = 10, 
        graphSpinFramesPerSecond = 10, groupsFramesPerSecond = 10;
    public int groupForNewObjects = 0;
    /** The visible groups, NGroups entries. getVisibleGroupsAB returns this live array. */
    private final ArrayBoolean visibleGroups = new ArrayBoolean();
    /** The font file names of the font slots ("" = empty). */
    private final String[] fonts = new String[NFonts];
    /** The path aliases and their real paths, slots 1..NPathAliases. */
    private final String[] pathAliases = new String[NPathAliases + 1];
    private final String[] realPaths = new String[NPathAliases + 1];
    /** The directory (with trailing separator) and name.ext of the .draw file. */
    private String fileDirectory = "", fileName = "";
    /** While true, graph and path drawing append drawing objects instead of painting. */
    private boolean captureAsDrawingObjects = false;
    private MapSearch mapSearch;

    /* ---- graph array settings ---- */
    private int graphArrayType = 0, graphArrayNInUse = 0, graphArrayNColumns = 2, 
        graphArrayNRows = 2, graphArrayDatafile = 1;
    private double graphArrayCenterX = 4, graphArrayCenterY = 5.5, graphArrayXAxisSize = 2.4, 
        graphArrayYAxisSize = 2.4, graphArrayBetweenColumns = 3.4, graphArrayBetweenRows = 3.4, 
        graphArrayYAxisOffset = 0;
    /** The column numbers of the graph-array traces 0..10. */
    private final int[] graphArrayX = new int[11], graphArrayY = new int[11];

    /** One stored object: a copy of every current attribute. */
    static class Stored {
        int type, group;
        boolean picked;
        double[] points;
        String characters;
        int backgroundColor, fillColor, fillType, lineColor, lineType, arrowTypeStart, 
            arrowTypeFinish, arrowAngle, markerColor, markerBackgroundColor, markerFont, 
            markerType, textColor, textFont, textPosition, pathType, ellipseNSides, 
            ellipseTextPosition, shapeType, shapeVAlign, shapeHAlign, shapeShadow;
        double fillSize, fillLinewidth, lineDashsize, lineWidth, arrowHeadsize, markerSize, 
            textHeight, ellipseSize, ellipseInnerSize, ellipseWidth, ellipseStart, 
            ellipseFinish, ellipseAngle, ellipseSkew, shapeWidth, shapeHeight, shapeAngle, 
            shapeBorder;
        /** The object's Graph (type 0) / Image2 (type 4); null for other types. */
        Graph graph;
        Image2 image;
    }

    /** The stored objects, in drawing order. */
    private final ArrayList<Stored> storage = new ArrayList<Stored>();

    /** The default attributes (setDefaults) and settings (reset), as made by the constructor. */
    private final Stored defaultAtt;
    private final ArrayByte defaultSettings = new ArrayByte();

    /** The point of the object nearest the point given to distance(). */
    private double nearX, nearY;

    /** 
     * The constructor: path (and nps), graph, image, graphArray, all groups visible,
     * the default fonts, empty datafile and alias slots.
     */
    public Drawing() {
        path = new Path(this);
        nps = path.nps;
        graph = new Graph(this);
        image = new Image2(this);
        graphArray = new GraphArray(this);
        visibleGroups.setSizeAndValue(NGroups, true);
        for (int i = 0; i < fonts.length; i++) fonts[i] = i < DefaultFonts.length? DefaultFonts[i] : "";
        for (int i = 0; i < datafileNames.length; i++) {datafileNames[i] = ""; loadedNames[i] = "";}
        for (int i = 0; i < pathAliases.length; i++) {pathAliases[i] = ""; realPaths[i] = "";}
        points.add(0);  //the Edit dialogs read the first point even when no object is found
        points.add(0);
        defaultAtt = saveAtt();
        settingsToPrintToAble(defaultSettings);
    }

    /* ---- the storage ---- */

    /** The number of stored objects. */
    public int getSize() {return storage.size();}

    /** Returns a new Stored holding the current attributes (graph/image by reference, by type). */
    private Stored toStored() {
        Stored s = new Stored();
        s.type = type; s.group = group; s.picked = picked;
        s.points = Arrays.copyOf(points.ar, points.getSize());
        s.characters = characters.toString();
        s.backgroundColor = backgroundColor; s.fillColor = fillColor; s.fillType = fillType;
        s.fillSize = fillSize; s.fillLinewidth = fillLinewidth;
        s.lineColor = lineColor; s.lineType = lineType; s.lineDashsize = lineDashsize;
        s.lineWidth = lineWidth;
        s.arrowTypeStart = arrowTypeStart; s.arrowTypeFinish = arrowTypeFinish;
        s.arrowHeadsize = arrowHeadsize; s.arrowAngle = arrowAngle;
        s.markerColor = markerColor; s.markerBackgroundColor = markerBackgroundColor;
        s.markerFont = markerFont; s.markerType = markerType; s.markerSize = markerSize;
        s.textColor = textColor; s.textFont = textFont; s.textHeight = textHeight;
        s.textPosition = textPosition; s.pathType = pathType;
        s.ellipseSize = ellipseSize; s.ellipseInnerSize = ellipseInnerSize;
        s.ellipseWidth = ellipseWidth; s.ellipseStart = ellipseStart;
        s.ellipseFinish = ellipseFinish; s.ellipseNSides = ellipseNSides;
        s.ellipseAngle = ellipseAngle; s.ellipseSkew = ellipseSkew;
        s.ellipseTextPosition = ellipseTextPosition;
        s.shapeType = shapeType; s.shapeVAlign = shapeVAlign; s.shapeHAlign = shapeHAlign;
        s.shapeWidth = shapeWidth; s.shapeHeight = shapeHeight; s.shapeAngle = shapeAngle;
        s.shapeShadow = shapeShadow; s.shapeBorder = shapeBorder;
        s.graph = type == 0? graph : null;
        s.image = type == 4? image : null;
        return s;
    }

    /** Loads s into the current attributes (its graph/image by reference, if it has them). */
    private void fromStored(Stored s) {
        type = s.type; group = s.group; picked = s.picked;
        points.clear();
        for (int i = 0; i < s.points.length; i++) points.add(s.points[i]);
        characters.assign(s.characters);
        backgroundColor = s.backgroundColor; fillColor = s.fillColor; fillType = s.fillType;
        fillSize = s.fillSize; fillLinewidth = s.fillLinewidth;
        lineColor = s.lineColor; lineType = s.lineType; lineDashsize = s.lineDashsize;
        lineWidth = s.lineWidth;
        arrowTypeStart = s.arrowTypeStart; arrowTypeFinish = s.arrowTypeFinish;
        arrowHeadsize = s.arrowHeadsize; arrowAngle = s.arrowAngle;
        markerColor = s.markerColor; markerBackgroundColor = s.markerBackgroundColor;
        markerFont = s.markerFont; markerType = s.markerType; markerSize = s.markerSize;
        textColor = s.textColor; textFont = s.textFont; textHeight = s.textHeight;
        textPosition = s.textPosition; pathType = s.pathType;
        ellipseSize = s.ellipseSize; ellipseInnerSize = s.ellipseInnerSize;
        ellipseWidth = s.ellipseWidth; ellipseStart = s.ellipseStart;
        ellipseFinish = s.ellipseFinish; ellipseNSides = s.ellipseNSides;
        ellipseAngle = s.ellipseAngle; ellipseSkew = s.ellipseSkew;
        ellipseTextPosition = s.ellipseTextPosition;
        shapeType = s.shapeType; shapeVAlign = s.shapeVAlign; shapeHAlign = s.shapeHAlign;
        shapeWidth = s.shapeWidth; shapeHeight = s.shapeHeight; shapeAngle = s.shapeAngle;
        shapeShadow = s.shapeShadow; shapeBorder = s.shapeBorder;
        if (s.graph != null) graph = s.graph;
        if (s.image != null) image = s.image;
    }

    /** Sets the graph's centre to points[0..1] (a graph object's one point). */
    private void syncCenter(Graph g) {
        if (points.getSize() >= 2) {
            g.setCenterX(points.get(0));
            g.setCenterY(points.get(1));
        }
    }

    /** Returns a new Stored of the current attributes with clones of the graph/image. */
    private Stored toStoredClone() {
        Stored s = toStored();
        if (s.graph != null) {
            s.graph = new Graph(this);
            graph.clone(s.graph);
            syncCenter(s.graph);
        }
        if (s.image != null) {
            s.image = new Image2(this);
            image.clone(s.image);
        }
        return s;
    }

    /** Loads object i into the current attributes (copy into points/characters; graph/image by reference). */
    public void storageToAtt(int i) {
        fromStored(storage.get(i));
    }

    /** Writes the current attributes back to object i. */
    public void attToStorage(int i) {
        if (type == 0) syncCenter(graph);
        storage.set(i, toStored());
    }

    /** Appends the current attributes (graph/image cloned) as the new last object; does not reset them. */
    public String addAttToStorage() {
        storage.add(toStoredClone());
        return "";
    }

    /** The type of object i, without touching the current attributes. */
    public int getType(int i) {return storage.get(i).type;}

    /** The characters of object i, without touching the current attributes. */
    public String getCharacters(int i) {return storage.get(i).characters;}

    /** The group of object i, without touching the current attributes. */
    public int getGroup(int i) {return storage.get(i).group;}

    /** The stored x,y pairs of object i (read only), without touching the current attributes. */
    public double[] getPoints(int i) {return storage.get(i).points;}

    /** Loads only type, group, picked and characters of object i. */
    public void getBasicInfo(int i) {
        Stored s = storage.get(i);
        type = s.type;
        group = s.group;
        picked = s.picked;
        characters.assign(s.characters);
    }

    /** i >= 0: storageToAtt(i); i < 0: setDefaults(). */
    public void setDefaultsFrom(int i) {
        if (i >= 0 && i < storage.size()) storageToAtt(i);
        else setDefaults();
    }

    /** Loads the default attributes (picked false, group 0, one point 0,0, empty characters, new graph and image). */
    public void setDefaults() {
        fromStored(defaultAtt);
        newGraph();
        newImage();
    }

    /** Returns a copy of the current attributes (capture mode saves them around each appended object). */
    Stored saveAtt() {
        Stored s = toStored();
        s.graph = graph;
        s.image = image;
        return s;
    }

    /** Restores current attributes saved by saveAtt. */
    void restoreAtt(Stored s) {
        fromStored(s);
    }

    /** 
     * kind "graph" or "image": appends a type 0 / 4 object from the current graph / image and
     * characters at the CSV point (graph centre = the point), group = groupForNewObjects.
     * A graph gets the first free name "Graph #n".
     */
    public String create(String kind, String xyCSV) {
        if (!kind.equals("graph") && !kind.equals("image"))
            return MustBe.error("Drawing.create", "Unknown kind: " + kind + ".");
        setPoints(xyCSV);
        if (points.getSize() < 2)
            return MustBe.error("Drawing.create", "No x,y: " + xyCSV + ".");
        points.delete(2, points.getSize() - 1);
        type = kind.equals("graph")? 0 : 4;
        group = groupForNewObjects;
        if (type == 0) 
            characters.assign("Graph #" + (1 + graphArray.findFirstNotInUse()));
        return addAttToStorage();
    }

    /** graph = new Graph(this). */
    public void newGraph() {graph = new Graph(this);}

    /** image = new Image2(this). */
    public void newImage() {image = new Image2(this);}

    /** Inserts copies of objects first..last before the object that was at index dest. */
    public String copy(int first, int last, int dest) {
        ArrayList<Stored> copies = new ArrayList<Stored>();
        Stored saved = saveAtt();
        for (int i = first; i <= last; i++) {
            storageToAtt(i);
            copies.add(toStoredClone());
        }
        restoreAtt(saved);
        storage.addAll(Math.max(0, Math.min(storage.size(), dest)), copies);
        return "";
    }

    /** Appends a deep copy of object i shifted by dx,dy. */
    public String copyObject(int i, double dx, double dy) {
        storageToAtt(i);
        translatePoints(dx, dy);
        return addAttToStorage();
    }

    /** Translates object i by dx,dy (a graph's centre follows points[0..1]). */
    public String moveObject(int i, double dx, double dy) {
        storageToAtt(i);
        translatePoints(dx, dy);
        attToStorage(i);
        return "";
    }

    /** Adds dx,dy to every point of the current points (subpath breaks stay). */
    private void translatePoints(double dx, double dy) {
        for (int p = 0; p + 1 < points.getSize(); p += 2) {
            if (points.get(p) >= 1e295) continue;
            points.set(p, points.get(p) + dx);
            points.set(p + 1, points.get(p + 1) + dy);
        }
    }

    /** Removes objects first..last inclusive. */
    public void delete(int first, int last) {
        first = Math.max(0, first);
        last = Math.min(storage.size() - 1, last);
        if (first <= last) storage.subList(first, last + 1).clear();
    }

    /** Removes every picked object. */
    public void deletePicked() {
        for (int i = storage.size() - 1; i >= 0; i--)
            if (storage.get(i).picked) storage.remove(i);
    }

    /** Moves objects first..last before the object that was at index dest (dest == size: to the end). */
    public void move(int first, int last, int dest) {
        if (first < 0 || last >= storage.size() || first > last || 
            (dest >= first && dest <= last + 1)) 
            return;
        ArrayList<Stored> block = new ArrayList<Stored>(storage.subList(first, last + 1));
        storage.subList(first, last + 1).clear();
        storage.addAll(dest > last? dest - block.size() : dest, block);
    }

    /** Moves the picked objects to the start (toStart) or the end, keeping their order; returns how many. */
    private int movePickedTo(boolean toStart) {
        ArrayList<Stored> pickedOnes = new ArrayList<Stored>(), others = new ArrayList<Stored>();
        for (int i = 0; i < storage.size(); i++) 
            (storage.get(i).picked? pickedOnes : others).add(storage.get(i));
        storage.clear();
        storage.addAll(toStart? pickedOnes : others);
        storage.addAll(toStart? others : pickedOnes);
        return pickedOnes.size();
    }

    /** "Hide": moves the picked objects to the start of the list (drawn first). */
    public void hidePicked() {
        movePickedTo(true);
    }

    /** "Show": moves the picked objects to the end of the list; returns how many. */
    public int showPicked() {
        return movePickedTo(false);
    }

    /** Reverses the order of the x,y pairs in points. */
    public void reversePoints() {
        int n = points.getSize() / 2;
        for (int i = 0; i < n / 2; i++) {
            int j = n - 1 - i;
            double x = points.get(2 * i), y = points.get(2 * i + 1);
            points.set(2 * i, points.get(2 * j));
            points.set(2 * i + 1, points.get(2 * j + 1));
            points.set(2 * j, x);
            points.set(2 * j + 1, y);
        }
    }

    /** 
     * The distance from x,y to the polyline of pts (subpath breaks split it), 1e300 if it has
     * no points. Sets closestPoint (the index before which a point nearest x,y would be
     * inserted: k for segment k-1..k, 0 before the first point) and nearX/nearY (the point of
     * pts nearest x,y).
     */
    private double distance(double[] pts, double x, double y) {
        double best = 1e300, bestVertex = 1e300;
        closestPoint = 0;
        for (int k = 0; k + 1 < pts.length; k += 2) {
            double x1 = pts[k], y1 = pts[k + 1];
            if (x1 >= 1e295) continue;
            double d = Math2.hypot(x - x1, y - y1);
            if (d < bestVertex) {bestVertex = d; nearX = x1; nearY = y1;}
            if (d < best) {best = d; closestPoint = k / 2;}
            if (k >= 2 && pts[k - 2] < 1e295) {
                double x0 = pts[k - 2], y0 = pts[k - 1], dx = x1 - x0, dy = y1 - y0;
                double len2 = dx * dx + dy * dy;
                double t = len2 == 0? 0 : 
                    Math.max(0, Math.min(1, ((x - x0) * dx + (y - y0) * dy) / len2));
                d = Math2.hypot(x - (x0 + t * dx), y - (y0 + t * dy));
                if (d < best) {best = d; closestPoint = k / 2;}
            }
        }
        return best;
    }

    /** The distance from x,y to object i's polyline; sets closestPoint. */
    public double getPointToObjectDistance(int i, double x, double y) {
        return distance(storage.get(i).points, x, y);
    }

    /** Replaces colour oldC by newC in every colour attribute of every object (images and graphs too). */
    public void changeColor(int oldC, int newC) {
        for (int i = 0; i < storage.size(); i++) {
            Stored s = storage.get(i);
            if (s.backgroundColor == oldC) s.backgroundColor = newC;
            if (s.fillColor == oldC) s.fillColor = newC;
            if (s.lineColor == oldC) s.lineColor = newC;
            if (s.markerColor == oldC) s.markerColor = newC;
            if (s.markerBackgroundColor == oldC) s.markerBackgroundColor = newC;
            if (s.textColor == oldC) s.textColor = newC;
            if (s.image != null) s.image.changeColor(oldC, newC);
            if (s.graph != null) s.graph.changeColor(oldC, newC);
        }
    }

    /* ---- serialization ---- */

    /** 
     * Empties the drawing and sets the default settings (zoom 1, centred); keeps fileDirectory,
     * fileName and the loaded datafiles.
     */
    public void reset() {
        storage.clear();
        justPicked.clear();
        setDefaults();
        for (int i = 1; i <= NDatafiles; i++) datafileNames[i] = "";
        processBytes(defaultSettings);
        nps.setZoom(1);
        nps.setCenter((getXMinBound() + getXMaxBound()) / 2, (getYMinBound() + getYMaxBound()) / 2);
    }

    /** Reads the statements in bytes (see processDraw); "" or a message. */
    private String processBytes(ArrayByte bytes) {
        FileInput f = new FileInput();
        f.open(new ByteArrayInputStream(bytes.ar, 0, bytes.getSize()));
        return processDraw(f);
    }

    /** Reads drawing statements (see the class comment) from f into this drawing; "" or a message. */
    public String processDraw(FileInput f) {
        FileParser fp = new FileParser();
        String msg = fp.openPascalStyle(f);
        while (fp.next()) {
            if (!call(fp.command, fp.params))
                msg = fp.notRecognized(msg, "Drawing.processDraw: unknown statements:" + String2.newline);
        }
        return msg;
    }

    /** 
     * Carries out one statement read by processDraw (command = "name(", params unquoted);
     * true if recognized.
     */
    boolean call(ArrayChar command, ArrayString params) {
        if (command.startsWith("image.", 0)) return image.call(command, params);
        if (command.startsWith("graph.", 0)) return graph.call(command, params);
        if (command.getSize() == 0 || command.peek(-1) != '(') return false;
        String name = command.substring(0, command.getSize() - 1);
        return callAttribute(name, params) || callSetting(name, params);
    }

    /** Carries out an object statement (current attributes, newImage, addAttToStorage...). */
    private boolean callAttribute(String name, ArrayString p) {
        int n = p.getSize();
        if (n == 0) {
            if      (name.equals("setDefaults"))     setDefaults();
            else if (name.equals("newImage"))        newImage();
            else if (name.equals("newGraph"))        newGraph();
            else if (name.equals("addAttToStorage")) addAttToStorage();
            else return false;
            return true;
        }
        if (n == 2 && name.equals("create")) 
            return create(p.get(0), p.get(1)).length() == 0;
        if (n != 1) return false;
        String s = p.get(0);
        int i = String2.toInt(s), c = Color2.nameToInt(s);
        double d = String2.toDouble(s);
        if      (name.equals("setType"))                  setType(i);
        else if (name.equals("setGroup"))                 setGroup(i);
        else if (name.equals("setPoints"))                setPoints(s);
        else if (name.equals("setCharacters"))            setCharacters(type == 4? fromAlias(s) : s);
        else if (name.equals("setBackgroundColor"))       setBackgroundColor(c);
        else if (name.equals("setFillColor"))             setFillColor(c);
        else if (name.equals("setFillType"))              setFillType(i);
        else if (name.equals("setFillSize"))              setFillSize(d);
        else if (name.equals("setFillLinewidth"))         setFillLinewidth(d);
        else if (name.equals("setLineColor"))             setLineColor(c);
        else if (name.equals("setLineType"))              setLineType(i);
        else if (name.equals("setLineDashsize"))          setLineDashsize(d);
        else if (name.equals("setLineWidth"))             setLineWidth(d);
        else if (name.equals("setArrowTypeStart"))        setArrowTypeStart(i);
        else if (name.equals("setArrowTypeFinish"))       setArrowTypeFinish(i);
        else if (name.equals("setArrowHeadsize"))         setArrowHeadsize(d);
        else if (name.equals("setArrowAngle"))            setArrowAngle(i);
        else if (name.equals("setMarkerColor"))           setMarkerColor(c);
        else if (name.equals("setMarkerBackgroundColor")) setMarkerBackgroundColor(c);
        else if (name.equals("setMarkerFont"))            setMarkerFont(i);
        else if (name.equals("setMarkerType"))            setMarkerType(i);
        else if (name.equals("setMarkerSize"))            setMarkerSize(d);
        else if (name.equals("setTextColor"))             setTextColor(c);
        else if (name.equals("setTextFont"))              setTextFont(i);
        else if (name.equals("setTextHeight"))            setTextHeight(d);
        else if (name.equals("setTextPosition"))          setTextPosition(i);
        else if (name.equals("setPathType"))              setPathType(i);
        else if (name.equals("setEllipseSize"))           setEllipseSize(d);
        else if (name.equals("setEllipseInnerSize"))      setEllipseInnerSize(d);
        else if (name.equals("setEllipseWidth"))          setEllipseWidth(d);
        else if (name.equals("setEllipseStart"))          setEllipseStart(d);
        else if (name.equals("setEllipseFinish"))         setEllipseFinish(d);
        else if (name.equals("setEllipseNSides"))         setEllipseNSides(i);
        else if (name.equals("setEllipseAngle"))          setEllipseAngle(d);
        else if (name.equals("setEllipseSkew"))           setEllipseSkew(d);
        else if (name.equals("setEllipseTextPosition"))   setEllipseTextPosition(i);
        else if (name.equals("setShapeType"))             setShapeType(i);
        else if (name.equals("setShapeVAlign"))           setShapeVAlign(i);
        else if (name.equals("setShapeHAlign"))           setShapeHAlign(i);
        else if (name.equals("setShapeWidth"))            setShapeWidth(d);
        else if (name.equals("setShapeHeight"))           setShapeHeight(d);
        else if (name.equals("setShapeAngle"))            setShapeAngle(d);
        else if (name.equals("setShapeShadow"))           setShapeShadow(i);
        else if (name.equals("setShapeBorder"))           setShapeBorder(d);
        else return false;
        return true;
    }

    /** Carries out a drawing-level statement (bounds, fonts, datafiles, groups...). */
    private boolean callSetting(String name, ArrayString p) {
        int n = p.getSize();
        String s = n > 0? p.get(0) : "";
        int i = String2.toInt(s);
        double d = String2.toDouble(s);
        boolean b = String2.toBoolean(s);
        if (n == 2) {
            String s1 = p.get(1);
            int i1 = String2.toInt(s1);
            double d1 = String2.toDouble(s1);
            if      (name.equals("setXBounds"))      setXBounds(d, d1);
            else if (name.equals("setYBounds"))      setYBounds(d, d1);
            else if (name.equals("setFont"))         setFont(i, s1);
            else if (name.equals("setDatafileName")) setDatafileName(i, fromAlias(s1));
            else if (name.equals("setGraphArrayX"))  setGraphArrayX(i, i1);
            else if (name.equals("setGraphArrayY"))  setGraphArrayY(i, i1);
            else return false;
            return true;
        }
        if (n != 1) return false;
        if      (name.equals("setAuthor"))                      setAuthor(s);
        else if (name.equals("setUnitsName"))                   setUnitsName(s);
        else if (name.equals("setScale"))                       setScale(d);
        else if (name.equals("setDisplayUnits"))                setDisplayUnits(i);
        else if (name.equals("setGridSize"))                    setGridSize(d);
        else if (name.equals("setDrawGrid"))                    setDrawGrid(b);
        else if (name.equals("setPageWidth"))                   setPageWidth(d);
        else if (name.equals("setPageHeight"))                  setPageHeight(d);
        else if (name.equals("setLeftMargin"))                  setLeftMargin(d);
        else if (name.equals("setBottomMargin"))                setBottomMargin(d);
        else if (name.equals("setDrawingBackgroundColor"))      setDrawingBackgroundColor(Color2.nameToInt(s));
        else if (name.equals("setMinimumLineWidth"))            setMinimumLineWidth(d);
        else if (name.equals("setDrawColorsAs"))                setDrawColorsAs(i);
        else if (name.equals("setUseSystemFonts"))              setUseSystemFonts(b);
        else if (name.equals("setDrawBoldMarkers"))             setDrawBoldMarkers(b);
        else if (name.equals("setDrawLinesThroughMarkers"))     setDrawLinesThroughMarkers(b);
        else if (name.equals("setDrawErrorBarsThroughMarkers")) setDrawErrorBarsThroughMarkers(b);
        else if (name.equals("setDrawCapsOnErrorBars"))         setDrawCapsOnErrorBars(b);
        else if (name.equals("setMissingValuesMakeGaps"))       setMissingValuesMakeGaps(b);
        else if (name.equals("setEnableUndoAll"))               setEnableUndoAll(b);
        else if (name.equals("setDatasetFramesPerSecond"))      setDatasetFramesPerSecond(d);
        else if (name.equals("setGraphAxisFramesPerSecond"))    setGraphAxisFramesPerSecond(d);
        else if (name.equals("setGraphSpinFramesPerSecond"))    setGraphSpinFramesPerSecond(d);
        else if (name.equals("setGroupsFramesPerSecond"))       setGroupsFramesPerSecond(d);
        else if (name.equals("setGraphArrayType"))              setGraphArrayType(i);
        else if (name.equals("setGraphArrayNInUse"))            setGraphArrayNInUse(i);
        else if (name.equals("setGraphArrayNColumns"))          setGraphArrayNColumns(i);
        else if (name.equals("setGraphArrayNRows"))             setGraphArrayNRows(i);
        else if (name.equals("setGraphArrayDatafile"))          setGraphArrayDatafile(i);
        else if (name.equals("setGraphArrayCenterX"))           setGraphArrayCenterX(d);
        else if (name.equals("setGraphArrayCenterY"))           setGraphArrayCenterY(d);
        else if (name.equals("setGraphArrayXAxisSize"))         setGraphArrayXAxisSize(d);
        else if (name.equals("setGraphArrayYAxisSize"))         setGraphArrayYAxisSize(d);
        else if (name.equals("setGraphArrayBetweenColumns"))    setGraphArrayBetweenColumns(d);
        else if (name.equals("setGraphArrayBetweenRows"))       setGraphArrayBetweenRows(d);
        else if (name.equals("setGraphArrayYAxisOffset"))       setGraphArrayYAxisOffset(d);
        else if (name.equals("setGroupForNewObjects"))          setGroupForNewObjects(i);
        else if (name.equals("setVisibleGroups"))               setVisibleGroups(s);
        else return false;
        return true;
    }

    /** Appends the statement name(value); and a newline to sb. */
    private static void line(StringBuilder sb, String name, Object value) {
        sb.append(name).append('(').append(value).append(");").append(String2.newline);
    }

    /** Writes the drawing-level settings as statements to out; "" or an error. */
    private String settingsToPrintToAble(PrintToAble out) {
        StringBuilder sb = new StringBuilder();
        line(sb, "setAuthor", String2.quote(author));
        line(sb, "setUnitsName", String2.quote(unitsName));
        line(sb, "setXBounds", getXMinBound() + ", " + getXMaxBound());
        line(sb, "setYBounds", getYMinBound() + ", " + getYMaxBound());
        line(sb, "setScale", getScale());
        line(sb, "setDisplayUnits", displayUnits);
        line(sb, "setGridSize", gridSize);
        line(sb, "setDrawGrid", drawGrid);
        line(sb, "setPageWidth", getPageWidth());
        line(sb, "setPageHeight", getPageHeight());
        line(sb, "setLeftMargin", leftMargin);
        line(sb, "setBottomMargin", bottomMargin);
        line(sb, "setDrawingBackgroundColor", Color2.intToColor2Name(getDrawingBackgroundColor()));
        line(sb, "setMinimumLineWidth", minimumLineWidth);
        line(sb, "setDrawColorsAs", getDrawColorsAs());
        line(sb, "setUseSystemFonts", useSystemFonts);
        line(sb, "setDrawBoldMarkers", drawBoldMarkers);
        line(sb, "setDrawLinesThroughMarkers", drawLinesThroughMarkers);
        line(sb, "setDrawErrorBarsThroughMarkers", drawErrorBarsThroughMarkers);
        line(sb, "setDrawCapsOnErrorBars", drawCapsOnErrorBars);
        line(sb, "setMissingValuesMakeGaps", missingValuesMakeGaps);
        line(sb, "setEnableUndoAll", enableUndoAll);
        line(sb, "setDatasetFramesPerSecond", datasetFramesPerSecond);
        line(sb, "setGraphAxisFramesPerSecond", graphAxisFramesPerSecond);
        line(sb, "setGraphSpinFramesPerSecond", graphSpinFramesPerSecond);
        line(sb, "setGroupsFramesPerSecond", groupsFramesPerSecond);
        for (int i = 0; i < NFonts; i++) 
            line(sb, "setFont", i + ", " + String2.quote(fonts[i]));
        for (int i = 1; i <= NDatafiles; i++) 
            if (datafileNames[i].length() > 0)
                line(sb, "setDatafileName", i + ", " + String2.quote(toAlias(datafileNames[i])));
        line(sb, "setGraphArrayType", graphArrayType);
        line(sb, "setGraphArrayNInUse", graphArrayNInUse);
        line(sb, "setGraphArrayNColumns", graphArrayNColumns);
        line(sb, "setGraphArrayNRows", graphArrayNRows);
        line(sb, "setGraphArrayDatafile", graphArrayDatafile);
        line(sb, "setGraphArrayCenterX", graphArrayCenterX);
        line(sb, "setGraphArrayCenterY", graphArrayCenterY);
        line(sb, "setGraphArrayXAxisSize", graphArrayXAxisSize);
        line(sb, "setGraphArrayYAxisSize", graphArrayYAxisSize);
        line(sb, "setGraphArrayBetweenColumns", graphArrayBetweenColumns);
        line(sb, "setGraphArrayBetweenRows", graphArrayBetweenRows);
        line(sb, "setGraphArrayYAxisOffset", graphArrayYAxisOffset);
        for (int i = 0; i < graphArrayX.length; i++) {
            line(sb, "setGraphArrayX", i + ", " + graphArrayX[i]);
            line(sb, "setGraphArrayY", i + ", " + graphArrayY[i]);
        }
        line(sb, "setGroupForNewObjects", groupForNewObjects);
        line(sb, "setVisibleGroups", String2.quote(getVisibleGroups()));
        return out.print(sb.toString());
    }

    /** Writes the attributes of s (after setDefaults()) as statements to sb. */
    private void objectToText(Stored s, StringBuilder sb) {
        line(sb, "setDefaults", "");
        line(sb, "setType", s.type);
        line(sb, "setGroup", s.group);
        line(sb, "setPoints", String2.quote(Graph.args(s.points)));
        line(sb, "setCharacters", String2.quote(s.type == 4? toAlias(s.characters) : s.characters));
        line(sb, "setBackgroundColor", Color2.intToColor2Name(s.backgroundColor));
        line(sb, "setFillColor", Color2.intToColor2Name(s.fillColor));
        line(sb, "setFillType", s.fillType);
        line(sb, "setFillSize", s.fillSize);
        line(sb, "setFillLinewidth", s.fillLinewidth);
        line(sb, "setLineColor", Color2.intToColor2Name(s.lineColor));
        line(sb, "setLineType", s.lineType);
        line(sb, "setLineDashsize", s.lineDashsize);
        line(sb, "setLineWidth", s.lineWidth);
        line(sb, "setArrowTypeStart", s.arrowTypeStart);
        line(sb, "setArrowTypeFinish", s.arrowTypeFinish);
        line(sb, "setArrowHeadsize", s.arrowHeadsize);
        line(sb, "setArrowAngle", s.arrowAngle);
        line(sb, "setMarkerColor", Color2.intToColor2Name(s.markerColor));
        line(sb, "setMarkerBackgroundColor", Color2.intToColor2Name(s.markerBackgroundColor));
        line(sb, "setMarkerFont", s.markerFont);
        line(sb, "setMarkerType", s.markerType);
        line(sb, "setMarkerSize", s.markerSize);
        line(sb, "setTextColor", Color2.intToColor2Name(s.textColor));
        line(sb, "setTextFont", s.textFont);
        line(sb, "setTextHeight", s.textHeight);
        line(sb, "setTextPosition", s.textPosition);
        line(sb, "setPathType", s.pathType);
        line(sb, "setEllipseSize", s.ellipseSize);
        line(sb, "setEllipseInnerSize", s.ellipseInnerSize);
        line(sb, "setEllipseWidth", s.ellipseWidth);
        line(sb, "setEllipseStart", s.ellipseStart);
        line(sb, "setEllipseFinish", s.ellipseFinish);
        line(sb, "setEllipseNSides", s.ellipseNSides);
        line(sb, "setEllipseAngle", s.ellipseAngle);
        line(sb, "setEllipseSkew", s.ellipseSkew);
        line(sb, "setEllipseTextPosition", s.ellipseTextPosition);
        line(sb, "setShapeType", s.shapeType);
        line(sb, "setShapeVAlign", s.shapeVAlign);
        line(sb, "setShapeHAlign", s.shapeHAlign);
        line(sb, "setShapeWidth", s.shapeWidth);
        line(sb, "setShapeHeight", s.shapeHeight);
        line(sb, "setShapeAngle", s.shapeAngle);
        line(sb, "setShapeShadow", s.shapeShadow);
        line(sb, "setShapeBorder", s.shapeBorder);
    }

    /** 
     * Writes the drawing (settings, then every object, or only the picked objects) as
     * statements to out; "" or an error.
     */
    public String toPrintToAble(PrintToAble out, boolean onlyPicked) {
        String error = settingsToPrintToAble(out);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < storage.size() && error.length() == 0; i++) {
            Stored s = storage.get(i);
            if (onlyPicked && !s.picked) continue;
            sb.setLength(0);
            objectToText(s, sb);
            error = out.print(sb.toString());
            if (error.length() == 0 && s.graph != null) error = s.graph.toPrintToAble(out);
            if (error.length() == 0 && s.image != null) error = s.image.toPrintToAble(out);
            if (error.length() == 0) error = out.print("addAttToStorage();" + String2.newline);
        }
        return error;
    }

    /** Statement: sets points from a CSV of x,y pairs. */
    public void setPoints(String csv) {
        points.clear();
        String[] items = csv.split(",");
        for (int i = 0; i < items.length; i++) 
            if (items[i].trim().length() > 0) points.add(String2.toDouble(items[i]));
    }

    /** Statement: sets group. */
    public void setGroup(int g) {group = validateGroup(g);}

    /* ---- the image ---- */

    /** Sizes nps's image for a w x h canvas; true iff a new image was allocated. */
    public boolean resetPath(int w, int h) {
        return nps.setImageSize(w, h);
    }

    /** 
     * Fills the image with the drawing background colour; on the image (the screen), the page
     * (its size, the drawing placed on it by the margins) shows light gray around the drawing.
     */
    public void clearImage() {
        nps.clearImage();
        if (nps.getTo() != NPS.ToImage) return;
        double s = getScale(), x0 = getXMinBound() - leftMargin * s, y0 = getYMinBound() - bottomMargin * s;
        fillBox(x0, y0, x0 + getPageWidth() * s, y0 + getPageHeight() * s, Color2.nameToInt("LightGray"));
        fillBox(getXMinBound(), getYMinBound(), getXMaxBound(), getYMaxBound(), 
            nps.getSafeDrawingBackgroundColor());
    }

    /** Fills the box x0,y0 - x1,y1 (user units) in colour c (as the colours are drawn). */
    private void fillBox(double x0, double y0, double x1, double y1, int c) {
        nps.setColor(nps.drawColorAs(c));
        int px = nps.pointToPixelX(x0), py = nps.pointToPixelY(y1);
        nps.fillRect(px, py, nps.pointToPixelX(x1) - px, nps.pointToPixelY(y0) - py);
    }

    /** Draws (drawIt) or erases object i if its group is visible; "" or error. */
    public String draw(int i, boolean drawIt) {
        if (i < 0 || i >= storage.size() || !isGroupVisible(storage.get(i).group)) 
            return "";
        storageToAtt(i);
        nps.drawIt = drawIt;
        String error = "";
        if (type == 0) {
            syncCenter(graph);
            error = graph.draw();
        } else if (type == 1) error = path.drawPath();
        else if (type == 3) error = path.drawEllipse();
        else if (type == 4) error = image.draw(characters.toString(), points.get(0), points.get(1));
        else if (type == 5 || type == 8) error = path.drawText();
        else if (type == 6) error = path.drawDimension();
        nps.drawIt = true;
        return error;
    }

    /** 
     * Draws the visible objects whose picked flag is in which (0 not picked, 1 picked, 
     * 2 either), drawn (drawIt) or erased; stops on cancel; "" or the errors.
     */
    private String drawSome(int which, boolean drawIt) {
        String error = "";
        for (int i = 0; i < storage.size() && !nps.getCancelRedraw(); i++) 
            if (which == 2 || storage.get(i).picked == (which == 1))
                error = String2.setError(error, draw(i, drawIt));
        return error;
    }

    /** clearImage, then draws every visible object in order; stops on cancel. */
    public String drawAll() {
        clearImage();
        return drawSome(2, true);
    }

    /** Draws the visible objects that are not picked (no clear). */
    public String drawNotPicked() {
        return drawSome(0, true);
    }

    /** Draws (true) or erases (false) the visible picked objects. */
    public String drawPicked(boolean drawIt) {
        return drawSome(1, drawIt);
    }

    /** false: erases the justPicked objects and draws a cross at each; true: draws them again. */
    public void drawJustPicked(boolean full) {
        for (int j = 0; j < justPicked.getSize(); j++) {
            int i = justPicked.get(j);
            if (i < 0 || i >= storage.size() || !isGroupVisible(storage.get(i).group) ||
                storage.get(i).points.length < 2)
                continue;
            double x = storage.get(i).points[0], y = storage.get(i).points[1];
            if (full) {
                nps.setColor(nps.drawColorAs(nps.getSafeDrawingBackgroundColor()));
                path.drawCross(x, y);
                draw(i, true);
            } else {
                draw(i, false);
                nps.setColor(nps.drawColorAs(0));
                path.drawCross(x, y);
            }
        }
    }

    /** If getDrawGrid(), plots the grid points (black dots) that are at least 3 pixels apart. */
    public void drawGrid() {
        int w = nps.getImageWidth(), h = nps.getImageHeight();
        if (!drawGrid || gridSize <= 0 || nps.userSizeToSize1X(gridSize) < 3 || w == 0) 
            return;
        double x0 = Math.min(nps.pixelToPointX(0), nps.pixelToPointX(w));
        double x1 = Math.max(nps.pixelToPointX(0), nps.pixelToPointX(w));
        double y0 = Math.min(nps.pixelToPointY(0), nps.pixelToPointY(h));
        double y1 = Math.max(nps.pixelToPointY(0), nps.pixelToPointY(h));
        nps.setColor(nps.drawColorAs(0));
        for (double x = Math.ceil(x0 / gridSize) * gridSize; x <= x1; x += gridSize) {
            if (nps.getCancelRedraw()) return;
            for (double y = Math.ceil(y0 / gridSize) * gridSize; y <= y1; y += gridSize) 
                nps.fillRect(nps.pointToPixelX(x), nps.pointToPixelY(y), 1, 1);
        }
    }

    /** While true, graph and path drawing append drawing objects (group = groupForNewObjects). */
    public void setCaptureAsDrawingObjects(boolean b) {captureAsDrawingObjects = b;}
    public boolean getCaptureAsDrawingObjects() {return captureAsDrawingObjects;}

    /* ---- picking ---- */

    public boolean getPicked(int i) {return storage.get(i).picked;}
    public void setPicked(int i, boolean b) {storage.get(i).picked = b;}

    /** Unpicks every object. */
    public void clearPicked() {
        for (int i = 0; i < storage.size(); i++) storage.get(i).picked = false;
    }

    /** Returns a copy of the picked flags. */
    public ArrayBoolean getPickedArray() {
        ArrayBoolean ab = new ArrayBoolean();
        for (int i = 0; i < storage.size(); i++) ab.add(storage.get(i).picked);
        return ab;
    }

    /** Restores the picked flags (null: no-op; the size may differ: objects beyond it are unpicked). */
    public void setPickedArray(ArrayBoolean a) {
        if (a == null) return;
        for (int i = 0; i < storage.size(); i++) 
            storage.get(i).picked = i < a.getSize() && a.get(i);
    }

    /** Sets the picked flags of first..last (first > last: no-op). */
    public void setPickedSeries(int first, int last, boolean b) {
        for (int i = Math.max(0, first); i <= last && i < storage.size(); i++) 
            storage.get(i).picked = b;
    }

    /** True if object s is of type (-1 any), in a visible group, and picked is as asked. */
    private boolean eligible(Stored s, int type, boolean pickedNow) {
        return (type < 0 || s.type == type) && s.picked == pickedNow && isGroupVisible(s.group);
    }

    /** 
     * Toggles the nearest visible object of type (-1 any) that is unpicked (!unpick) or picked
     * (unpick), within PickTolerance pixels of x,y; justPicked = {i}, pickOneX/Y = its point 
     * nearest x,y; returns i or -1.
     */
    public int pickOne(int type, double x, double y, boolean unpick) {
        double ppu = nps.getPixelsPerUnit();
        double best = ppu > 0 && ppu < 1e295? PickTolerance / ppu : 1e300;
        int found = -1;
        for (int i = 0; i < storage.size(); i++) {
            Stored s = storage.get(i);
            if (!eligible(s, type, unpick)) continue;
            double d = distance(s.points, x, y);
            if (d <= best) {
                best = d;
                found = i;
                pickOneX = nearX;
                pickOneY = nearY;
            }
        }
        if (found < 0) return -1;
        storage.get(found).picked = !unpick;
        justPicked.clear();
        justPicked.add(found);
        return found;
    }

    /** Picks the unpicked visible objects of type with a point in the box; justPicked = them; returns n. */
    public int pickBox(int type, double x1, double y1, double x2, double y2) {
        justPicked.clear();
        for (int i = 0; i < storage.size(); i++) {
            Stored s = storage.get(i);
            if (!eligible(s, type, false)) continue;
            for (int p = 0; p + 1 < s.points.length; p += 2) {
                double x = s.points[p], y = s.points[p + 1];
                if (x >= Math.min(x1, x2) && x <= Math.max(x1, x2) && 
                    y >= Math.min(y1, y2) && y <= Math.max(y1, y2)) {
                    s.picked = true;
                    justPicked.add(i);
                    break;
                }
            }
        }
        return justPicked.getSize();
    }

    /** Picks the objects of type in groups (e.g. "0-3, 5") and makes those groups visible; returns n. */
    public int pickGroups(int type, String groups) {
        ArrayBoolean ab = new ArrayBoolean();
        parseGroups(groups, ab);
        for (int g = 0; g < NGroups; g++) 
            if (ab.get(g)) visibleGroups.set(g, true);
        justPicked.clear();
        for (int i = 0; i < storage.size(); i++) {
            Stored s = storage.get(i);
            if (ab.get(s.group) && eligible(s, type, false)) {
                s.picked = true;
                justPicked.add(i);
            }
        }
        return justPicked.getSize();
    }

    /** Picks the visible objects of type using color; justPicked = them; returns n. */
    public int pickColor(int type, int color) {
        justPicked.clear();
        for (int i = 0; i < storage.size(); i++) {
            Stored s = storage.get(i);
            if (eligible(s, type, false) && 
                (s.backgroundColor == color || s.fillColor == color || s.lineColor == color ||
                 s.markerColor == color || s.markerBackgroundColor == color || s.textColor == color ||
                 (s.image != null && (s.image.getBackgroundColor() == color || 
                     s.image.getLineColor() == color)))) {
                s.picked = true;
                justPicked.add(i);
            }
        }
        return justPicked.getSize();
    }

    /** Unpicks every index in justPicked. */
    public void undoJustPicked() {
        for (int i = 0; i < justPicked.getSize(); i++) 
            setPicked(justPicked.get(i), false);
    }

    /** Sets the group of every picked object. */
    public void setGroupIfPicked(int g) {
        for (int i = 0; i < storage.size(); i++) 
            if (storage.get(i).picked) storage.get(i).group = validateGroup(g);
    }

    /** The last index of type (-1 any) which is picked (if onlyPicked), or -1. */
    private int findLast(int type, boolean onlyPicked) {
        for (int i = storage.size() - 1; i >= 0; i--) 
            if ((type < 0 || storage.get(i).type == type) && (!onlyPicked || storage.get(i).picked))
                return i;
        return -1;
    }

    /** The last index of type (-1 any), or -1. */
    public int findLastOfType(int type) {
        return findLast(type, false);
    }

    /** The last picked index of type (-1 any), or -1. */
    public int findLastOfTypePicked(int type) {
        return findLast(type, true);
    }

    /** The last picked of type, else the last of type, else -1; sets nOfTypePicked/nOfTypeTotal. */
    public int findLastOfTypeMaybePicked(int type) {
        nOfTypePicked = 0;
        nOfTypeTotal = 0;
        for (int i = 0; i < storage.size(); i++) {
            if (type >= 0 && storage.get(i).type != type) continue;
            nOfTypeTotal++;
            if (storage.get(i).picked) nOfTypePicked++;
        }
        int i = findLast(type, true);
        return i >= 0? i : findLast(type, false);
    }

    /** A label such as "3 of 10 path objects are picked." */
    public static String nPickedMessage(int nPicked, int nTotal, int type) {
        return nPicked + " of " + nTotal + " " + getTypeName(type) + 
            (type < 0? "" : " ") + "objects are picked.";
    }

    /** The name of type (TypeNames); "" for -1 or an unused type. */
    public static String getTypeName(int type) {
        return type >= 0 && type < TypeNames.length? TypeNames[type] : "";
    }

    /** "" if the move/copy arguments are usable, else the error. */
    private static String checkTransform(String context, double oX, double oY, double dX, 
            double dY, double xScale, double yScale, double rotate) {
        double[] v = {oX, oY, dX, dY, xScale, yScale, rotate};
        String[] names = {"Origin X", "Origin Y", "Destination X", "Destination Y", 
            "X Scale", "Y Scale", "Rotate"};
        for (int i = 0; i < v.length; i++) 
            if (!(v[i] < 1e295)) return MustBe.aNumber(context, names[i]);
        if (xScale == 0 || yScale == 0) 
            return MustBe.error(context, "The scale factors must not be 0.");
        return "";
    }

    /** 
     * Transforms the current attributes: p' = D + Rot(rotate)·Scale(xScale,yScale)·(p - O)
     * (or its inverse); text, ellipse, shape, image and graph sizes are scaled and their 
     * angles turned.
     */
    private void transformAtt(double oX, double oY, double dX, double dY, 
            double xScale, double yScale, double rotate, boolean inverse) {
        double rad = Math.toRadians(rotate), cos = Math.cos(rad), sin = Math.sin(rad);
        for (int p = 0; p + 1 < points.getSize(); p += 2) {
            double x = points.get(p), y = points.get(p + 1);
            if (x >= 1e295) continue;
            if (inverse) {
                double ux = x - dX, uy = y - dY;
                points.set(p,     oX + (ux * cos + uy * sin) / xScale);
                points.set(p + 1, oY + (uy * cos - ux * sin) / yScale);
            } else {
                double sx = (x - oX) * xScale, sy = (y - oY) * yScale;
                points.set(p,     dX + sx * cos - sy * sin);
                points.set(p + 1, dY + sx * sin + sy * cos);
            }
        }
        double fx = inverse? 1 / Math.abs(xScale) : Math.abs(xScale);
        double fy = inverse? 1 / Math.abs(yScale) : Math.abs(yScale);
        double turn = inverse? -rotate : rotate;
        setTextHeight(textHeight * fy);
        if (shapeWidth < 1e295) setShapeWidth(shapeWidth * fx);
        if (shapeHeight < 1e295) setShapeHeight(shapeHeight * fy);
        setShapeAngle(shapeAngle + turn);
        setEllipseSize(ellipseSize * fy);
        setEllipseInnerSize(ellipseInnerSize * fy);
        setEllipseWidth(ellipseWidth * fx / fy);
        setEllipseAngle(ellipseAngle + turn);
        if (type == 4) {
            image.setSize(image.getSize() * fx);
            image.setAngle(image.getAngle() + turn);
        } else if (type == 0) {
            graph.setXAxisSize(graph.getXAxisSize() * fx);
            graph.setYAxisSize(graph.getYAxisSize() * fy);
            graph.setAngle(graph.getAngle() + turn);
        }
    }

    /** Moves the picked objects: p' = D + Rot(rotate)·Scale(xScale,yScale)·(p - O); justPicked = moved. */
    public String movePicked(double oX, double oY, double dX, double dY, 
            double xScale, double yScale, double rotate) {
        String error = checkTransform("Drawing.movePicked", oX, oY, dX, dY, xScale, yScale, rotate);
        if (error.length() > 0) return error;
        justPicked.clear();
        for (int i = 0; i < storage.size(); i++) {
            if (!storage.get(i).picked) continue;
            storageToAtt(i);
            transformAtt(oX, oY, dX, dY, xScale, yScale, rotate, false);
            attToStorage(i);
            justPicked.add(i);
        }
        return "";
    }

    /** 
     * Appends n cumulatively transformed copies of each picked object (copy k is copy k-1
     * transformed with O and D moved on by (k-1)·(D - O)); the originals are unpicked and the
     * last copies picked; justPicked = the originals.
     */
    public String copyPicked(int n, double oX, double oY, double dX, double dY, 
            double xScale, double yScale, double rotate) {
        String error = checkTransform("Drawing.copyPicked", oX, oY, dX, dY, xScale, yScale, rotate);
        if (error.length() == 0 && (n < 1 || n == Integer.MAX_VALUE))
            error = MustBe.atLeast("Drawing.copyPicked", "Number of Copies", n, 1);
        if (error.length() > 0) return error;
        justPicked.clear();
        for (int i = 0; i < storage.size(); i++) 
            if (storage.get(i).picked) justPicked.add(i);
        int m = justPicked.getSize(), first = storage.size();
        for (int k = 1; k <= n; k++) {
            for (int j = 0; j < m; j++) {
                storageToAtt(k == 1? justPicked.get(j) : first + (k - 2) * m + j);
                picked = k == n;
                addAttToStorage();
                storageToAtt(storage.size() - 1);
                transformAtt(oX + (k - 1) * (dX - oX), oY + (k - 1) * (dY - oY), 
                    dX + (k - 1) * (dX - oX), dY + (k - 1) * (dY - oY), 
                    xScale, yScale, rotate, false);
                attToStorage(storage.size() - 1);
            }
        }
        for (int j = 0; j < m; j++) setPicked(justPicked.get(j), false);
        return "";
    }

    /** The inverse of movePicked with the same arguments. */
    public void undoMovePicked(double oX, double oY, double dX, double dY, 
            double xScale, double yScale, double rotate) {
        if (checkTransform("", oX, oY, dX, dY, xScale, yScale, rotate).length() > 0) return;
        for (int i = 0; i < storage.size(); i++) {
            if (!storage.get(i).picked) continue;
            storageToAtt(i);
            transformAtt(oX, oY, dX, dY, xScale, yScale, rotate, true);
            attToStorage(i);
        }
    }

    /** Deletes the n * justPicked.getSize() copies appended last and picks justPicked again. */
    public void undoCopyPicked(int n) {
        delete(storage.size() - n * justPicked.getSize(), storage.size() - 1);
        for (int j = 0; j < justPicked.getSize(); j++) setPicked(justPicked.get(j), true);
    }

    /* ---- groups ---- */

    /** 
     * Sets ab to NGroups flags, true for the groups in s: "All" (any case, anywhere), or
     * numbers and ranges such as "0-3, 5"; empty and bad items are skipped.
     */
    static void parseGroups(String s, ArrayBoolean ab) {
        ab.setSizeAndValue(NGroups, false);
        ab.setAll(s.toUpperCase().indexOf("ALL") >= 0);
        String[] items = s.split(",");
        for (int i = 0; i < items.length; i++) {
            String t = items[i].trim();
            int dash = t.indexOf('-', 1);
            int a = String2.toInt(dash > 0? t.substring(0, dash) : t);
            int b = dash > 0? String2.toInt(t.substring(dash + 1)) : a;
            if (a == Integer.MAX_VALUE || b == Integer.MAX_VALUE) continue;
            for (int g = Math.max(0, a); g <= Math.min(NGroups - 1, b); g++) ab.set(g, true);
        }
    }

    /** The visible groups as canonical text with ranges ("0-3, 5"), or exactly "All". */
    public String getVisibleGroups() {
        String s = visibleGroups.bitsToString();
        return s.equals("0-" + (NGroups - 1))? "All" : s;
    }

    /** Parses "All" (any case, anywhere), "0-3, 5", tolerating "All,5" and a trailing ",". */
    public void setVisibleGroups(String s) {
        parseGroups(s, visibleGroups);
    }

    public boolean isGroupVisible(int g) {return visibleGroups.get(g);}

    /** The live visible-groups array. */
    public ArrayBoolean getVisibleGroupsAB() {return visibleGroups;}

    /** A copy of the visible-groups array. */
    public ArrayBoolean getVisibleGroupsClone() {
        ArrayBoolean ab = new ArrayBoolean();
        ab.setSizeAndValue(NGroups, false);
        System.arraycopy(visibleGroups.ar, 0, ab.ar, 0, NGroups);
        return ab;
    }

    /** Copies ab into the visible-groups array. */
    public void setVisibleGroupsClone(ArrayBoolean ab) {
        for (int g = 0; g < NGroups; g++) 
            visibleGroups.set(g, g < ab.getSize() && ab.get(g));
    }

    /** The highest visible group, or -1. */
    public int getLastVisibleGroup() {
        for (int g = NGroups - 1; g >= 0; g--) 
            if (visibleGroups.get(g)) return g;
        return -1;
    }

    /** The highest group of any object, or -1. */
    public int getLastGroupWithObjects() {
        int last = -1;
        for (int i = 0; i < storage.size(); i++) last = Math.max(last, storage.get(i).group);
        return last;
    }

    public int getGroupForNewObjects() {return groupForNewObjects;}
    public void setGroupForNewObjects(int g) {groupForNewObjects = validateGroup(g);}
    /** Clamps a group to 0..NGroups-1 (0 if bad). */
    public static int validateGroup(int g) {return Math2.minMaxDef(0, NGroups - 1, 0, g);}
    public double getGroupsFramesPerSecond() {return groupsFramesPerSecond;}
    public void setGroupsFramesPerSecond(double d) {groupsFramesPerSecond = validateFramesPerSecond(d);}
    /** Clamps frames per second to [0.01, 100] (10 if bad). */
    public static double validateFramesPerSecond(double d) {return Math2.minMaxDef(0.01, 100, 10, d);}

    /* ---- coordinates ---- */

    /** d snapped to the nearest multiple of gridSize (if > 0), rounded to 12 digits. */
    private double toGrid(double d) {
        return gridSize > 0 && d < 1e295? 
            String2.toDouble(String2.gen(Math.rint(d / gridSize) * gridSize, 12, 0)) : d;
    }

    /** nps.pixelToPointX(px) snapped to the nearest multiple of gridSize (if > 0). */
    public double screenToGridX(int px) {
        return toGrid(nps.pixelToPointX(px));
    }

    /** nps.pixelToPointY(py) snapped to the nearest multiple of gridSize (if > 0). */
    public double screenToGridY(int py) {
        return toGrid(nps.pixelToPointY(py));
    }

    /* The setters of the settings ignore missing (and, for sizes, non-positive) values. */
    public double getXMinBound() {return nps.getXMinBound();}
    public double getXMaxBound() {return nps.getXMaxBound();}
    public double getYMinBound() {return nps.getYMinBound();}
    public double getYMaxBound() {return nps.getYMaxBound();}
    public void setXMinBound(double d) {if (d < 1e295) nps.setXMinBound(d);}
    public void setXMaxBound(double d) {if (d < 1e295) nps.setXMaxBound(d);}
    public void setYMinBound(double d) {if (d < 1e295) nps.setYMinBound(d);}
    public void setYMaxBound(double d) {if (d < 1e295) nps.setYMaxBound(d);}
    public void setXBounds(double min, double max) {setXMinBound(min); setXMaxBound(max);}
    public void setYBounds(double min, double max) {setYMinBound(min); setYMaxBound(max);}
    /** User units per inch. */
    public double getScale() {return nps.getScale();}
    public void setScale(double d) {if (d > 0 && d < 1e295) nps.setScale(d);}
    public double getGridSize() {return gridSize;}
    public void setGridSize(double d) {if (d >= 0 && d < 1e295) gridSize = d;}
    /** The step of the +/- buttons of bounds and centres: gridSize if > 0, else a hundredth of the x span. */
    public double getSmallIncrement() {
        return gridSize > 0? gridSize : (getXMaxBound() - getXMinBound()) / 100;
    }
    public boolean getDrawGrid() {return drawGrid;}
    public void setDrawGrid(boolean b) {drawGrid = b;}
    /** 0 user units, 1 inches, 2 cm (status line x,y). */
    public int getDisplayUnits() {return displayUnits;}
    public void setDisplayUnits(int i) {displayUnits = Math2.minMaxDef(0, 2, 0, i);}
    public String getUnitsName() {return unitsName;}
    public void setUnitsName(String s) {unitsName = s == null? "" : s;}
    /** Page size and margins in inches. */
    public double getPageWidth() {return nps.getPageWidth();}
    public double getPageHeight() {return nps.getPageHeight();}
    public void setPageWidth(double d) {if (d > 0 && d < 1e295) nps.setPageWidth(d);}
    public void setPageHeight(double d) {if (d > 0 && d < 1e295) nps.setPageHeight(d);}
    public double getLeftMargin() {return leftMargin;}
    public double getBottomMargin() {return bottomMargin;}
    public void setLeftMargin(double d) {if (d < 1e295) leftMargin = d;}
    public void setBottomMargin(double d) {if (d < 1e295) bottomMargin = d;}
    /** The zoom (1 = the bounds fit the canvas); CoPlot.setZoom/setZoomCenter change it. */
    public double getZoom() {return nps.getZoom();}

    /* ---- other settings ---- */
    public String getAuthor() {return author;}
    public void setAuthor(String s) {author = s == null? "" : s;}
    public int getBackgroundColor() {return backgroundColor;}
    public int getLineColor() {return lineColor;}
    public int getTextColor() {return textColor;}
    public double getTextHeight() {return textHeight;}
    public double getMarkerSize() {return markerSize;}
    /** The page background (-1 = not drawn), kept in nps. */
    public void setDrawingBackgroundColor(int c) {nps.setDrawingBackgroundColor(Color2.validate(c));}
    public int getDrawingBackgroundColor() {return nps.getDrawingBackgroundColor();}
    public double getMinimumLineWidth() {return minimumLineWidth;}
    /** Also sets path.minimumLineWidth. */
    public void setMinimumLineWidth(double d) {
        minimumLineWidth = Path.validateLineWidthDbl(d);
        path.minimumLineWidth = minimumLineWidth;
    }
    /** 0 colours, 1 grays, 2 black (kept in nps). */
    public int getDrawColorsAs() {return nps.getDrawColorsAs();}
    public void setDrawColorsAs(int i) {nps.setDrawColorsAs(Math2.minMaxDef(0, 2, 0, i));}
    public boolean getUseSystemFonts() {return useSystemFonts;}
    public void setUseSystemFonts(boolean b) {useSystemFonts = b;}
    public boolean getDrawBoldMarkers() {return drawBoldMarkers;}
    public void setDrawBoldMarkers(boolean b) {drawBoldMarkers = b;}
    public boolean getDrawLinesThroughMarkers() {return drawLinesThroughMarkers;}
    public void setDrawLinesThroughMarkers(boolean b) {drawLinesThroughMarkers = b;}
    public boolean getDrawErrorBarsThroughMarkers() {return drawErrorBarsThroughMarkers;}
    public void setDrawErrorBarsThroughMarkers(boolean b) {drawErrorBarsThroughMarkers = b;}
    public boolean getDrawCapsOnErrorBars() {return drawCapsOnErrorBars;}
    public void setDrawCapsOnErrorBars(boolean b) {drawCapsOnErrorBars = b;}
    public boolean getMissingValuesMakeGaps() {return missingValuesMakeGaps;}
    public void setMissingValuesMakeGaps(boolean b) {missingValuesMakeGaps = b;}
    /** False: dialogs take no undo snapshots. */
    public boolean getEnableUndoAll() {return enableUndoAll;}
    public void setEnableUndoAll(boolean b) {enableUndoAll = b;}
    public double getDatasetFramesPerSecond() {return datasetFramesPerSecond;}
    public void setDatasetFramesPerSecond(double d) {datasetFramesPerSecond = validateFramesPerSecond(d);}
    public double getGraphAxisFramesPerSecond() {return graphAxisFramesPerSecond;}
    public void setGraphAxisFramesPerSecond(double d) {graphAxisFramesPerSecond = validateFramesPerSecond(d);}
    public double getGraphSpinFramesPerSecond() {return graphSpinFramesPerSecond;}
    public void setGraphSpinFramesPerSecond(double d) {graphSpinFramesPerSecond = validateFramesPerSecond(d);}

    /* ---- files ---- */

    /** The directory of the .draw file, with the trailing separator. */
    public String getFileDirectory() {return fileDirectory;}
    public void setFileDirectory(String s) {fileDirectory = s;}
    /** The name.ext of the .draw file. */
    public String getFileName() {return fileName;}
    public void setFileName(String s) {fileName = s;}

    /** name as found (File2.whereIsFile, near the .draw file), or as is if not found. */
    private String findFile(String name) {
        String found = File2.whereIsFile(name, fileDirectory);
        return found.length() > 0? found : name;
    }

    /** Adds name to list unless it is "" or already there. */
    private static void addOnce(ArrayString list, String name) {
        if (name.length() == 0) return;
        for (int i = 0; i < list.getSize(); i++) 
            if (list.get(i).equals(name)) return;
        list.add(name);
    }

    /** The files the drawing uses: the .draw file, datafiles, images and map files. */
    public ArrayString getListOfFiles() {
        ArrayString list = new ArrayString();
        if (fileName.length() > 0) addOnce(list, fileDirectory + fileName);
        for (int slot = 1; slot <= NDatafiles; slot++) 
            if (datafileNames[slot].length() > 0) addOnce(list, findFile(datafileNames[slot]));
        String cohort = System.getProperty("cohort");
        for (int i = 0; i < storage.size(); i++) {
            Stored s = storage.get(i);
            if (s.type == 4 && !s.characters.startsWith("Icons:")) 
                addOnce(list, findFile(s.characters));
            if (s.graph != null) {
                for (int w = 1; w <= s.graph.map.getNLayers(); w++) {
                    String mp = s.graph.map.getMapFile(w);
                    if (mp.length() > 0) addOnce(list, (cohort == null? "" : cohort) + mp + 
                        (mp.toLowerCase().endsWith(".mp")? "" : ".mp"));
                }
            }
        }
        return list;
    }

    /**
     * Reads the opened file f of fileType (CoPlot.DrawFile, CGMFile or DraFile) into the
     * drawing, then closes f: add = true adds its objects (a .dra scaled into x1..x2, y1..y2),
     * false reads it as the whole drawing (a .dra: into the drawing's bounds).
     *
     * @return "" or an error message
     */
    String readFile(FileInput f, int fileType, boolean add, double x1, double x2, double y1, double y2) {
        String error;
        if (fileType == CoPlot.DrawFile) {
            error = processDraw(f);
        } else if (fileType == CoPlot.CGMFile) {
            ImportCGM importCGM = new ImportCGM();
            importCGM.reset(this, f, add, 0, 0);
            importCGM.run();
            error = importCGM.error;
        } else {
            error = new ImportDra(this).process(f, add, x1, x2, y1, y2);
        }
        f.close();
        return error;
    }

    /** 
     * Imports a .draw, .cgm, .dra or image file (fileType from CoPlot.guessFileType: DrawFile,
     * CGMFile, DraFile, ImageFile) with its centre
     * at x,y (size 1e300 = natural; else the width of an image or .dra file); the new objects are 
     * appended and picked; drawing settings are not changed, but empty datafile and font slots
     * may be filled.
     */
    public String addFile(String fullName, int fileType, double x, double y, double size) {
        setDefaults();
        group = groupForNewObjects;
        picked = true;
        if (fileType == CoPlot.ImageFile) {
            setCharacters(fullName);
            image.setFileName(fullName);
            if (size < 1e295) image.setSize(size);
            return create("image", x + ", " + y);
        }
        if (fileType != CoPlot.DrawFile && fileType != CoPlot.CGMFile && fileType != CoPlot.DraFile)
            return MustBe.error("Drawing.addFile", "Unrecognized file type: " + fileType + ".");
        FileInput f = new FileInput();
        String error = f.open(fullName);
        if (error.length() > 0) return error;
        ArrayByte settings = new ArrayByte();
        settingsToPrintToAble(settings);
        String[] oldFonts = fonts.clone();
        int oldSize = storage.size();
        double width = size < 1e295? size : 8 * getScale();
        error = readFile(f, fileType, true, x - width / 2, x + width / 2, y - width / 2, y + width / 2);
        //x,y is the center point (PDAddFile: "Click on the center point")
        double dx = fileType == CoPlot.DraFile? 0 : x - (getXMinBound() + getXMaxBound()) / 2;
        double dy = fileType == CoPlot.DraFile? 0 : y - (getYMinBound() + getYMaxBound()) / 2;
        String[] newFonts = fonts.clone();
        processBytes(settings);
        for (int i = 0; i < NFonts; i++) 
            if (oldFonts[i].length() == 0) fonts[i] = newFonts[i];
        for (int i = oldSize; i < storage.size(); i++) {
            moveObject(i, dx, dy);
            setPicked(i, true);
        }
        return error;
    }

    /** 
     * The file name with a path alias at its start replaced by its real path (reading), 
     * or (toAlias) a real path at its start replaced by its alias (writing).
     */
    private String fromAlias(String name) {return swapStart(name, pathAliases, realPaths);}
    private String toAlias(String name)   {return swapStart(name, realPaths, pathAliases);}
    /** name with from[i] at its start replaced by to[i] (the first alias i whose both parts are set). */
    private static String swapStart(String name, String[] from, String[] to) {
        for (int i = 1; i <= NPathAliases; i++) 
            if (from[i].length() > 0 && to[i].length() > 0 && name.startsWith(from[i])) 
                return to[i] + name.substring(from[i].length());
        return name;
    }

    /** Slot 1..NDatafiles: loads the slot's file if needed and sets datafile (null if empty); "" or error. */
    public String getDatafile(int slot) {
        datafile = null;
        if (slot < 1 || slot > NDatafiles || datafileNames[slot].length() == 0) 
            return "";
        if (datafiles[slot] == null || !datafileNames[slot].equals(loadedNames[slot])) {
            String name = File2.whereIsFile(datafileNames[slot], fileDirectory);
            if (name.length() == 0) 
                return Translate.FileNotFound + datafileNames[slot] + ".";
            Data data = new Data();
            String error = data.readASCII(name);
            if (error.length() > 0) return error;
            datafiles[slot] = data;
            loadedNames[slot] = datafileNames[slot];
        }
        datafile = datafiles[slot];
        return "";
    }

    /** Stores datafile (null clears) in slot 1..NDatafiles. */
    public void setDatafile(int slot) {
        if (slot < 1 || slot > NDatafiles) return;
        datafiles[slot] = datafile;
        if (datafile == null) datafileNames[slot] = "";
        else if (datafile.getFileName().length() > 0) datafileNames[slot] = datafile.getFileName();
        loadedNames[slot] = datafileNames[slot];
    }

    /** The file name in slot ("" if empty). */
    public String getDatafileName(int slot) {
        return slot >= 1 && slot <= NDatafiles? datafileNames[slot] : "";
    }

    /** Statement: sets the file name of slot (the file is loaded by getDatafile when needed). */
    public void setDatafileName(int slot, String name) {
        if (slot >= 1 && slot <= NDatafiles) datafileNames[slot] = name == null? "" : name;
    }

    /** An O2Choice of the NDatafiles slots (item index = slot - 1), width characters wide. */
    public O2Choice datafileChoice(int width) {
        O2Choice choice = new O2Choice();
        for (int slot = 1; slot <= NDatafiles; slot++) 
            choice.add(String2.copy(slot + ") " + File2.namePart(datafileNames[slot]), 0, width));
        return choice;
    }

    /** The font file in slot 0..NFonts-1 ("" if empty). */
    public String getFont(int slot) {return slot >= 0 && slot < NFonts? fonts[slot] : "";}
    public void setFont(int slot, String file) {if (slot >= 0 && slot < NFonts) fonts[slot] = file == null? "" : file;}

    /** 
     * The slot holding font baseName (e.g. "HELVET", compared with ImportDra.getBaseFontName
     * of the slots' file names), else the first empty slot, which now holds baseName's
     * ".fnt" file; -1 if there is none.
     */
    public int setFontSomewhere(String baseName) {
        int empty = -1;
        for (int i = 0; i < NFonts; i++) {
            if (fonts[i].length() == 0) {
                if (empty < 0) empty = i;
            } else if (ImportDra.getBaseFontName(File2.forceExtension(
                    File2.namePart(fonts[i]), "")).equalsIgnoreCase(baseName)) {
                return i;
            }
        }
        if (empty >= 0) fonts[empty] = baseName.toLowerCase() + ".fnt";
        return empty;
    }

    /** The number of path alias slots (numbered from 1). */
    public static int getNPathAliases() {return NPathAliases;}
    public String getPathAlias(int which) {return pathAliases[which];}
    public void setPathAlias(int which, String s) {pathAliases[which] = validatePathAlias(s);}
    public String getRealPath(int which) {return realPaths[which];}
    public void setRealPath(int which, String s) {realPaths[which] = validateRealPath(s);}

    /** Trims a path alias. */
    public static String validatePathAlias(String s) {return s == null? "" : s.trim();}

    /** Trims a real path and adds a trailing separator if it is not empty. */
    public static String validateRealPath(String s) {
        s = s == null? "" : s.trim();
        return s.length() == 0 || s.endsWith("/") || s.endsWith("\\")? s : s + File.separator;
    }

    /** The .mp map files in the "cohort" directory, sorted (with ".mp"). */
    private static ArrayString mpFileNames() {
        String dir = System.getProperty("cohort");
        String[] names = new File(dir == null || dir.length() == 0? "." : dir).list();
        ArrayString list = new ArrayString();
        if (names == null) return list;
        Arrays.sort(names);
        for (int i = 0; i < names.length; i++) 
            if (names[i].toLowerCase().endsWith(".mp")) list.add(names[i]);
        return list;
    }

    /** The map searcher (made the first time, on the available map files). */
    public MapSearch getMapSearch() {
        if (mapSearch == null) mapSearch = new MapSearch(mpFileNames());
        return mapSearch;
    }

    /** An O2Choice of the available map (.mp) files, by name without ".mp". */
    public O2Choice getMP1FileChoice() {
        O2Choice choice = new O2Choice();
        ArrayString names = mpFileNames();
        for (int i = 0; i < names.getSize(); i++) 
            choice.add(File2.forceExtension(names.get(i), ""));
        return choice;
    }

    /* ---- graph array settings ---- */
    public int getGraphArrayType() {return graphArrayType;}
    public void setGraphArrayType(int i) {graphArrayType = i;}
    public int getGraphArrayNInUse() {return graphArrayNInUse;}
    public void setGraphArrayNInUse(int i) {graphArrayNInUse = i;}
    public int getGraphArrayNColumns() {return graphArrayNColumns;}
    /** Keeps a valid count (1..PDGraphArray.NMax); another leaves the old one. */
    public void setGraphArrayNColumns(int i) {if (i >= 1 && i <= PDGraphArray.NMax) graphArrayNColumns = i;}
    public int getGraphArrayNRows() {return graphArrayNRows;}
    public void setGraphArrayNRows(int i) {if (i >= 1 && i <= PDGraphArray.NMax) graphArrayNRows = i;}
    public int getGraphArrayDatafile() {return graphArrayDatafile;}
    public void setGraphArrayDatafile(int i) {graphArrayDatafile = i;}
    public double getGraphArrayCenterX() {return graphArrayCenterX;}
    public void setGraphArrayCenterX(double d) {graphArrayCenterX = d;}
    public double getGraphArrayCenterY() {return graphArrayCenterY;}
    public void setGraphArrayCenterY(double d) {graphArrayCenterY = d;}
    public double getGraphArrayXAxisSize() {return graphArrayXAxisSize;}
    public void setGraphArrayXAxisSize(double d) {graphArrayXAxisSize = d;}
    public double getGraphArrayYAxisSize() {return graphArrayYAxisSize;}
    public void setGraphArrayYAxisSize(double d) {graphArrayYAxisSize = d;}
    public double getGraphArrayBetweenColumns() {return graphArrayBetweenColumns;}
    public void setGraphArrayBetweenColumns(double d) {graphArrayBetweenColumns = d;}
    public double getGraphArrayBetweenRows() {return graphArrayBetweenRows;}
    public void setGraphArrayBetweenRows(double d) {graphArrayBetweenRows = d;}
    public double getGraphArrayYAxisOffset() {return graphArrayYAxisOffset;}
    public void setGraphArrayYAxisOffset(double d) {graphArrayYAxisOffset = d;}
    /** The x / y column of graph-array trace i (0..10). */
    public int getGraphArrayX(int i) {return i >= 0 && i < graphArrayX.length? graphArrayX[i] : 0;}
    public int getGraphArrayY(int i) {return i >= 0 && i < graphArrayY.length? graphArrayY[i] : 0;}
    public void setGraphArrayX(int i, int col) {if (i >= 0 && i < graphArrayX.length) graphArrayX[i] = col;}
    public void setGraphArrayY(int i, int col) {if (i >= 0 && i < graphArrayY.length) graphArrayY[i] = col;}


    /* ---- setters of the current attributes (they store the validated value only) ---- */
    public void setType(int i) {type = i;}
    public void setPathType(int i) {pathType = validatePathType(i);}
    public void setLineColor(int c) {lineColor = Color2.validate(c);}
    public void setFillColor(int c) {fillColor = Color2.validate(c);}
    /** The current object's background colour (not the page's). */
    public void setBackgroundColor(int c) {backgroundColor = Color2.validate(c);}
    public void setMarkerColor(int c) {markerColor = Color2.validate(c);}
    public void setTextColor(int c) {textColor = Color2.validate(c);}
    public void setLineWidth(double d) {lineWidth = validateLineWidth(d);}
    public void setLineType(int i) {lineType = validateLineType(i);}
    public void setLineDashsize(double d) {lineDashsize = validateLineDashsize(d);}
    public void setFillType(int i) {fillType = validateFillType(i);}
    public void setFillSize(double d) {fillSize = validateFillSize(d);}
    public void setFillLinewidth(double d) {fillLinewidth = validateFillLinewidth(d);}
    public void setArrowTypeStart(int i) {arrowTypeStart = validateArrowType(i);}
    public void setArrowTypeFinish(int i) {arrowTypeFinish = validateArrowType(i);}
    public void setArrowHeadsize(double d) {arrowHeadsize = validateArrowHeadsize(d);}
    public void setArrowAngle(int i) {arrowAngle = validateArrowAngle(i);}
    public void setMarkerType(int i) {markerType = validateMarkerType(i);}
    public void setMarkerFont(int i) {markerFont = validateMarkerFont(i);}
    public void setMarkerSize(double d) {markerSize = validateMarkerSize(d);}
    public void setMarkerBackgroundColor(int c) {markerBackgroundColor = Color2.validate(c);}
    public void setTextFont(int i) {textFont = validateTextFont(i);}
    public void setTextHeight(double d) {textHeight = validateTextHeight(d);}
    public void setTextPosition(int i) {textPosition = validateTextPosition(i);}
    /** characters.assign(s). */
    public void setCharacters(String s) {characters.assign(s);}
    public void setEllipseStart(double d) {ellipseStart = validateEllipseStart(d);}
    public void setEllipseFinish(double d) {ellipseFinish = validateEllipseFinish(d);}
    public void setEllipseSize(double d) {ellipseSize = validateEllipseSize(d);}
    public void setEllipseInnerSize(double d) {ellipseInnerSize = validateEllipseInnerSize(d);}
    public void setEllipseWidth(double d) {ellipseWidth = validateEllipseWidth(d);}
    public void setEllipseNSides(int i) {ellipseNSides = validateEllipseNSides(i);}
    public void setEllipseAngle(double d) {ellipseAngle = validateEllipseAngle(d);}
    public void setEllipseSkew(double d) {ellipseSkew = validateEllipseSkew(d);}
    public void setEllipseTextPosition(int i) {ellipseTextPosition = validateEllipseTextPosition(i);}
    public void setShapeType(int i) {shapeType = i;}
    public void setShapeWidth(double d) {shapeWidth = validateShapeWidth(d);}
    public void setShapeHeight(double d) {shapeHeight = validateShapeHeight(d);}
    public void setShapeAngle(double d) {shapeAngle = validateShapeAngle(d);}
    public void setShapeHAlign(int i) {shapeHAlign = validateShapeHAlign(i);}
    public void setShapeVAlign(int i) {shapeVAlign = validateShapeVAlign(i);}
    public void setShapeShadow(int i) {shapeShadow = validateShapeShadow(i);}
    public void setShapeBorder(double d) {shapeBorder = validateShapeBorder(d);}

    /* ---- validation: out-of-range or missing values give the default ---- */
    public static int validateArrowAngle(int i) {return Math2.minMaxDef(0, 360, 30, i);}
    public static double validateArrowHeadsize(double d) {return Math2.minMaxDef(0, 1e6, 0.1, d);}
    public static int validateArrowType(int i) {return Math2.minMaxDef(0, 99, 0, i);}
    public static double validateEllipseAngle(double d) {return Math2.minMaxDef(-1e6, 1e6, 0, d);}
    public static double validateEllipseFinish(double d) {return Math2.minMaxDef(-1e6, 1e6, 360, d);}
    public static double validateEllipseInnerSize(double d) {return Math2.minMaxDef(0, 1e6, 0, d);}
    public static int validateEllipseNSides(int i) {return Math2.minMaxDef(3, 10000, 72, i);}
    public static double validateEllipseSize(double d) {return Math2.minMaxDef(0, 1e6, 1, d);}
    public static double validateEllipseSkew(double d) {return Math2.minMaxDef(-89, 89, 0, d);}
    public static double validateEllipseStart(double d) {return Math2.minMaxDef(-1e6, 1e6, 0, d);}
    public static int validateEllipseTextPosition(int i) {return Math2.minMaxDef(0, 99, 0, i);}
    public static double validateEllipseWidth(double d) {return Math2.minMaxDef(0, 1e6, 1, d);}
    public static double validateFillLinewidth(double d) {return Math2.minMaxDef(0, 1e6, 0.003, d);}
    public static double validateFillSize(double d) {return Math2.minMaxDef(0, 1e6, 0.1, d);}
    public static int validateFillType(int i) {return Math2.minMaxDef(0, 15, 0, i);}
    public static double validateLineDashsize(double d) {return Math2.minMaxDef(0, 1e6, 0.1, d);}
    public static int validateLineType(int i) {return Math2.minMaxDef(0, 39, 0, i);}
    public static double validateLineWidth(double d) {return Path.validateLineWidthDbl(d);}
    public static int validateMarkerFont(int i) {return Math2.minMaxDef(0, NFonts - 1, 3, i);}
    public static double validateMarkerSize(double d) {return Math2.minMaxDef(0, 1e6, 0.1, d);}
    public static int validateMarkerType(int i) {return Math2.minMaxDef(32, 127, 126, i);}
    public static int validatePathType(int i) {return Math2.minMaxDef(0, 2, 0, i);}
    public static double validateShapeAngle(double d) {return Math2.minMaxDef(-1e6, 1e6, 0, d);}
    /** 1e300 = the default border. */
    public static double validateShapeBorder(double d) {return Math2.minMaxDef(0, 1e6, 1e300, d);}
    public static int validateShapeHAlign(int i) {return Math2.minMaxDef(0, 5, 3, i);}
    /** 1e300 = automatic. */
    public static double validateShapeHeight(double d) {return Math2.minMaxDef(0, 1e6, 1e300, d);}
    public static int validateShapeShadow(int i) {return Math2.minMaxDef(0, 99, 0, i);}
    public static int validateShapeVAlign(int i) {return Math2.minMaxDef(0, 10, 6, i);}
    /** 1e300 = automatic. */
    public static double validateShapeWidth(double d) {return Math2.minMaxDef(0, 1e6, 1e300, d);}
    public static int validateTextFont(int i) {return Math2.minMaxDef(0, NFonts - 1, 0, i);}
    public static double validateTextHeight(double d) {return Math2.minMaxDef(0, 1e6, 0.15, d);}
    public static int validateTextPosition(int i) {return Math2.minMaxDef(0, 99, 0, i);}

}
