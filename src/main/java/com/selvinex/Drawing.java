package com.selvinex;

import java.util.ArrayList;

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
 * Color2 names; the statements are the public setters' names plus setDefaults(), setGroup(g),
 * setPoints(csv), setDatafileName(slot, name), newImage(), newGraph(), image.xxx(...),
 * graph.xxx(...), create(kind, csv) and addAttToStorage().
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
    private boolean useSystemFonts = false;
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
    private double graphArrayCenterX = 4, graphArrayCenterY = 5, graphArrayXAxisSize = 2, 
        graphArrayYAxisSize = 2, graphArrayBetweenColumns = 0.5, graphArrayBetweenRows = 0.5, 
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

    /** 
     * The constructor: path (and nps), graph, image, graphArray, all groups visible,
     * empty font/datafile/alias slots.
     */
    public Drawing() {
        path = new Path(this);
        nps = path.nps;
        graph = new Graph(this);
        image = new Image2(this);
        graphArray = new GraphArray(this);
        visibleGroups.setSizeAndValue(NGroups, true);
        for (int i = 0; i < fonts.length; i++) fonts[i] = "";
        for (int i = 0; i < datafileNames.length; i++) datafileNames[i] = "";
        for (int i = 0; i < pathAliases.length; i++) {pathAliases[i] = ""; realPaths[i] = "";}
    }

    /* ---- the storage ---- */

    /** The number of stored objects. */
    public int getSize() {return storage.size();}

    /** Loads object i into the current attributes (copy into points/characters; graph/image by reference). */
    public void storageToAtt(int i) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Writes the current attributes back to object i. */
    public void attToStorage(int i) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Appends the current attributes (graph/image cloned) as the new last object; does not reset them. */
    public String addAttToStorage() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** The type of object i, without touching the current attributes. */
    public int getType(int i) {return storage.get(i).type;}

    /** The characters of object i, without touching the current attributes. */
    public String getCharacters(int i) {return storage.get(i).characters;}

    /** Loads only type, group, picked and characters of object i. */
    public void getBasicInfo(int i) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** i >= 0: storageToAtt(i); i < 0: setDefaults(). */
    public void setDefaultsFrom(int i) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Loads the default attributes (picked false, group 0, no points, empty characters, new graph and image). */
    public void setDefaults() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Returns a copy of the current attributes (capture mode saves them around each appended object). */
    Stored saveAtt() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Restores current attributes saved by saveAtt. */
    void restoreAtt(Stored s) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** 
     * kind "graph" or "image": appends a type 0 / 4 object from the current graph / image and
     * characters at the CSV point (graph centre = the point), group = groupForNewObjects.
     */
    public String create(String kind, String xyCSV) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** graph = new Graph(this). */
    public void newGraph() {graph = new Graph(this);}

    /** image = new Image2(this). */
    public void newImage() {image = new Image2(this);}

    /** Inserts copies of objects first..last before the object that was at index dest. */
    public String copy(int first, int last, int dest) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Appends a deep copy of object i shifted by dx,dy. */
    public String copyObject(int i, double dx, double dy) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Translates object i by dx,dy (a graph's centre follows points[0..1]). */
    public String moveObject(int i, double dx, double dy) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Removes objects first..last inclusive. */
    public void delete(int first, int last) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Removes every picked object. */
    public void deletePicked() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Moves objects first..last before the object that was at index dest (dest == size: to the end). */
    public void move(int first, int last, int dest) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** "Hide": moves the picked objects to the start of the list (drawn first). */
    public void hidePicked() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** "Show": moves the picked objects to the end of the list; returns how many. */
    public int showPicked() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Reverses the order of the x,y pairs in points. */
    public void reversePoints() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** The distance from x,y to object i's polyline; sets closestPoint. */
    public double getPointToObjectDistance(int i, double x, double y) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Replaces colour oldC by newC in every colour attribute of every object (images and graphs too). */
    public void changeColor(int oldC, int newC) {
        throw new UnsupportedOperationException("unwritten");
    }

    /* ---- serialization ---- */

    /** 
     * Empties the drawing and sets the default settings (zoom 1); keeps fileDirectory,
     * fileName and the loaded datafiles.
     */
    public void reset() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Reads drawing statements (see the class comment) from f into this drawing; "" or a message. */
    public String processDraw(FileInput f) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** 
     * Carries out one statement read by processDraw (command = "name(", params unquoted);
     * true if recognized.
     */
    boolean call(ArrayChar command, ArrayString params) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** 
     * Writes the drawing (settings, then every object, or only the picked objects) as
     * statements to out; "" or an error.
     */
    public String toPrintToAble(PrintToAble out, boolean onlyPicked) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Statement: sets points from a CSV of x,y pairs. */
    public void setPoints(String csv) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Statement: sets group. */
    public void setGroup(int g) {group = validateGroup(g);}

    /* ---- the image ---- */

    /** Sizes nps's image for a w x h canvas; true iff a new image was allocated. */
    public boolean resetPath(int w, int h) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Fills the image with the drawing background colour. */
    public void clearImage() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Draws (drawIt) or erases object i if its group is visible; "" or error. */
    public String draw(int i, boolean drawIt) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** clearImage, then draws every visible object in order; stops on cancel. */
    public String drawAll() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Draws the visible objects that are not picked (no clear). */
    public String drawNotPicked() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Draws (true) or erases (false) the visible picked objects. */
    public String drawPicked(boolean drawIt) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** false: erases the justPicked objects and draws a cross at each; true: draws them again. */
    public void drawJustPicked(boolean full) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** If getDrawGrid(), plots the grid points. */
    public void drawGrid() {
        throw new UnsupportedOperationException("unwritten");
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
        throw new UnsupportedOperationException("unwritten");
    }

    /** Restores the picked flags (null: no-op; the size may differ). */
    public void setPickedArray(ArrayBoolean a) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Sets the picked flags of first..last (first > last: no-op). */
    public void setPickedSeries(int first, int last, boolean b) {
        for (int i = Math.max(0, first); i <= last && i < storage.size(); i++) 
            storage.get(i).picked = b;
    }

    /** 
     * Toggles the nearest visible object of type (-1 any) that is unpicked (!unpick) or picked
     * (unpick); justPicked = {i}, pickOneX/Y; returns i or -1.
     */
    public int pickOne(int type, double x, double y, boolean unpick) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Picks the unpicked visible objects of type with a point in the box; justPicked = them; returns n. */
    public int pickBox(int type, double x1, double y1, double x2, double y2) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Picks the objects of type in groups (e.g. "0-3, 5") and makes those groups visible; returns n. */
    public int pickGroups(int type, String groups) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Picks the visible objects of type using color; justPicked = them; returns n. */
    public int pickColor(int type, int color) {
        throw new UnsupportedOperationException("unwritten");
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

    /** The last index of type (-1 any), or -1. */
    public int findLastOfType(int type) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** The last picked index of type (-1 any), or -1. */
    public int findLastOfTypePicked(int type) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** The last picked of type, else the last of type, else -1; sets nOfTypePicked/nOfTypeTotal. */
    public int findLastOfTypeMaybePicked(int type) {
        throw new UnsupportedOperationException("unwritten");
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

    /** Moves the picked objects: p' = D + Rot(rotate)·Scale(xScale,yScale)·(p - O); justPicked = moved. */
    public String movePicked(double oX, double oY, double dX, double dY, 
            double xScale, double yScale, double rotate) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Appends n cumulatively transformed copies of each picked object; justPicked = the originals. */
    public String copyPicked(int n, double oX, double oY, double dX, double dY, 
            double xScale, double yScale, double rotate) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** The inverse of movePicked with the same arguments. */
    public void undoMovePicked(double oX, double oY, double dX, double dY, 
            double xScale, double yScale, double rotate) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Deletes the n * justPicked.getSize() copies appended last and picks justPicked again. */
    public void undoCopyPicked(int n) {
        throw new UnsupportedOperationException("unwritten");
    }

    /* ---- groups ---- */

    /** The visible groups as canonical text with ranges ("0-3, 5"), or exactly "All". */
    public String getVisibleGroups() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Parses "All" (any case, anywhere), "0-3, 5", tolerating "All,5" and a trailing ",". */
    public void setVisibleGroups(String s) {
        throw new UnsupportedOperationException("unwritten");
    }

    public boolean isGroupVisible(int g) {return visibleGroups.get(g);}

    /** The live visible-groups array. */
    public ArrayBoolean getVisibleGroupsAB() {return visibleGroups;}

    /** A copy of the visible-groups array. */
    public ArrayBoolean getVisibleGroupsClone() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Copies ab into the visible-groups array. */
    public void setVisibleGroupsClone(ArrayBoolean ab) {
        throw new UnsupportedOperationException("unwritten");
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

    /** nps.pixelToPointX(px) snapped to the nearest multiple of gridSize (if > 0). */
    public double screenToGridX(int px) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** nps.pixelToPointY(py) snapped to the nearest multiple of gridSize (if > 0). */
    public double screenToGridY(int py) {
        throw new UnsupportedOperationException("unwritten");
    }

    public double getXMinBound() {return nps.getXMinBound();}
    public double getXMaxBound() {return nps.getXMaxBound();}
    public double getYMinBound() {return nps.getYMinBound();}
    public double getYMaxBound() {return nps.getYMaxBound();}
    public void setXMinBound(double d) {nps.setXMinBound(d);}
    public void setXMaxBound(double d) {nps.setXMaxBound(d);}
    public void setYMinBound(double d) {nps.setYMinBound(d);}
    public void setYMaxBound(double d) {nps.setYMaxBound(d);}
    public void setXBounds(double min, double max) {nps.setXMinBound(min); nps.setXMaxBound(max);}
    public void setYBounds(double min, double max) {nps.setYMinBound(min); nps.setYMaxBound(max);}
    /** User units per inch. */
    public double getScale() {return nps.getScale();}
    public void setScale(double d) {nps.setScale(d);}
    public double getGridSize() {return gridSize;}
    public void setGridSize(double d) {gridSize = d;}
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
    public void setUnitsName(String s) {unitsName = s;}
    /** Page size and margins in inches. */
    public double getPageWidth() {return nps.getPageWidth();}
    public double getPageHeight() {return nps.getPageHeight();}
    public void setPageWidth(double d) {nps.setPageWidth(d);}
    public void setPageHeight(double d) {nps.setPageHeight(d);}
    public double getLeftMargin() {return leftMargin;}
    public double getBottomMargin() {return bottomMargin;}
    public void setLeftMargin(double d) {leftMargin = d;}
    public void setBottomMargin(double d) {bottomMargin = d;}
    /** The zoom (1 = the bounds fit the canvas); CoPlot.setZoom/setZoomCenter change it. */
    public double getZoom() {return nps.getZoom();}

    /* ---- other settings ---- */
    public String getAuthor() {return author;}
    public void setAuthor(String s) {author = s;}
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

    /** The files the drawing uses: the .draw file, datafiles, images and map files. */
    public ArrayString getListOfFiles() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** 
     * Imports a .draw, .cgm, .dra or image file (fileType from CoPlot.guessFileType) at x,y
     * (size 1e300 = natural); new objects are appended; drawing settings are not changed.
     */
    public String addFile(String fullName, int fileType, double x, double y, double size) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Slot 1..NDatafiles: loads the slot's file if needed and sets datafile (null if empty); "" or error. */
    public String getDatafile(int slot) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Stores datafile (null clears) in slot 1..NDatafiles. */
    public void setDatafile(int slot) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** The file name in slot ("" if empty). */
    public String getDatafileName(int slot) {
        return slot >= 1 && slot <= NDatafiles? datafileNames[slot] : "";
    }

    /** Statement: sets the file name of slot (the file is loaded by getDatafile when needed). */
    public void setDatafileName(int slot, String name) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** An O2Choice of the NDatafiles slots (item index = slot - 1), width characters wide. */
    public O2Choice datafileChoice(int width) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** The font file in slot 0..NFonts-1 ("" if empty). */
    public String getFont(int slot) {return slot >= 0 && slot < NFonts? fonts[slot] : "";}
    public void setFont(int slot, String file) {if (slot >= 0 && slot < NFonts) fonts[slot] = file;}

    /** The slot holding (or now holding) font baseName (e.g. "HELVET"), or -1 if unknown. */
    public int setFontSomewhere(String baseName) {
        throw new UnsupportedOperationException("unwritten");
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
        throw new UnsupportedOperationException("unwritten");
    }

    /** The map searcher (made the first time, on the available map files). */
    public MapSearch getMapSearch() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** An O2Choice of the available map (.mp) files. */
    public O2Choice getMP1FileChoice() {
        throw new UnsupportedOperationException("unwritten");
    }

    /* ---- graph array settings ---- */
    public int getGraphArrayType() {return graphArrayType;}
    public void setGraphArrayType(int i) {graphArrayType = i;}
    public int getGraphArrayNInUse() {return graphArrayNInUse;}
    public void setGraphArrayNInUse(int i) {graphArrayNInUse = i;}
    public int getGraphArrayNColumns() {return graphArrayNColumns;}
    public void setGraphArrayNColumns(int i) {graphArrayNColumns = i;}
    public int getGraphArrayNRows() {return graphArrayNRows;}
    public void setGraphArrayNRows(int i) {graphArrayNRows = i;}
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
    public int getGraphArrayX(int i) {return graphArrayX[i];}
    public int getGraphArrayY(int i) {return graphArrayY[i];}
    public void setGraphArrayX(int i, int col) {graphArrayX[i] = col;}
    public void setGraphArrayY(int i, int col) {graphArrayY[i] = col;}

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
    public void setMarkerBackgroundColor(int c) {markerBackgroundColor = c;}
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
