/*
 * Runs one redraw or edit request for a CoPlot window as a Runnable. reset stores a numeric change
 * code and its string parameters, and run decodes the code, parses the strings into ints, doubles
 * and booleans, and edits the shared Drawing: its objects, points, visible groups or graph parts.
 * When automatic redraw mode is on, run then draws only what the change touched. Most edits load
 * one object with storageToAtt, change the drawing's working fields, and write them back with
 * attToStorage. Messages from every step are merged into one string that run shows in a dialog at
 * the end, and getError returns it. Some codes loop as animations until the cancel flag in nps is
 * raised.
 */
package com.selvinex;

import java.awt.Rectangle;

/** 
 * CoPlotRedraw is a class used for CoPlot to do a complete or partial drawing off the main thread.
 * Do not call directly. Used by CoPlot.
 *
 */
public class CoPlotRedraw implements Runnable {

    private CoPlot coPlot;
    /**
     * drawing, path and nps are read through coPlot once, in the constructor, so every run works
     * on the objects that existed when this runner was built, and run reaches the cancel flag only
     * through nps.
     */
    private Drawing drawing;
    private Path path;
    private NPS nps;
    /**
     * The change code run acts on. Codes 0 to 9 are whole-object changes and full redraws. Codes
     * 10 to 29 edit points, paths and text, and play group animations. Codes 30 and up change
     * attributes of picked objects, images, axes, comments, datasets, regressions, functions,
     * legends and titles.
     */
    private int changeWhat; 
    /**
     * Raw string parameters. run parses each one where it is used, so one branch may read the same
     * string as an int, a double, a boolean or plain text.
     */
    private String params[];
    /**
     * Length of params, or 0 when reset got null. Most branches in run test it for an exact count,
     * so a code given the wrong number of parameters falls through to notRecognized. Codes 0, 3,
     * 8, 9, 10, 11 and 12 test no count and run anyway.
     */
    private int nParams;
    /**
     * Messages collected during one run and merged through String2.setError as each step returns
     * one. It is set to "" when run starts, shown through showBadNewsDialog at the end when not
     * empty, and readable afterwards with getError.
     */
    private String error;

    /**
     * Public status text for a running redraw. It tells the user that a left click cancels and a
     * right click peeks.
     */
    public static final String drawingMsg = "Redrawing (left click here to Cancel; right click to Peek)...";

    /**
     * Whether run's finish-up copies the image to the canvas. It is volatile because
     * setCopyImageToCanvasWhenFinished may be called from another thread while run is working.
     * reset sets it back to true, and the animation loops set it to false when a frame is
     * cancelled.
     */
    private volatile boolean copyImageToCanvasWhenFinished = true; 


    /** 
     * The constructor.
     *
     * @param tCoPlot the CoPlot object
     */
    public CoPlotRedraw(CoPlot tCoPlot) {
        // The constructor follows coPlot.drawing, then drawing.path, then path.nps, so coPlot must
        // already hold a drawing with a path when this runner is built.
        coPlot = tCoPlot;
        drawing = coPlot.drawing;
        path = drawing.path; 
        nps = path.nps; 
    }

    /** 
     * This prepares to redraw.
     *
     * @param tChangeWhat An int specifying the change was made (see CoPlot.redraw for details).
     * @param tParams The parameters specifying what to change and how.
     *     <br>The strings are parsed to the correct type and sometimes limited, e.g., if important.
     *     <br>If the parameters are still invalid, those changes just aren't made.
     *     <br> (CoPlot.redraw converts selected objects/etc to objects, and ints to Strings first.)
     *     <br> (CoPlotRedraw converts the Strings to ints and doubles, as needed.)
     *     <br>null for change=0=complete redraw
     */
    public void reset(int tChangeWhat, String tParams[]) {
        // Stores the request that the next run carries out. run reads changeWhat, params and
        // nParams but never changes them.
        changeWhat = tChangeWhat;
        params = tParams;
        // A null params (used for a complete redraw, code 0) becomes a count of 0, so run never
        // dereferences the null array for that code.
        nParams = params == null? 0 : params.length;

        // Lowering the cancel flag before each request keeps a cancel left over from an earlier
        // redraw from stopping this one at its first check.
        coPlot.lowerCancelRedraw(false);  //redraw=lower the cancel flag
        // Each new request starts out copying its image. Only a later setter call or a cancelled
        // animation frame turns that off.
        copyImageToCanvasWhenFinished = true;
    }

    /**
     * Lets another thread decide, before run's finish-up, whether the finished image goes to the
     * canvas. The field is volatile, so run sees the latest value.
     */
    public void setCopyImageToCanvasWhenFinished(boolean tCopyIt) {
        copyImageToCanvasWhenFinished = tCopyIt;
    }

    /**
     * Returns the code stored by the last reset, so a caller can tell which kind of request this
     * runner holds.
     */
    public int getChangeWhat() {
        return changeWhat;
    }


    /** 
     * This draws/redraws the graph -- the main method in this class!
     * This actually does the work.
     *
     */
    public void run() {
        // Start time of this run, read again in the finish-up block after the image has been
        // copied.
        long startTime = System.currentTimeMillis();
        try { 

            // Cleared at the start so messages from an earlier run are not shown again.
            error = "";
            // The canvas size is read on every run because the window may have been resized since
            // the last one. The animation loops below reuse this width and height for every frame.
            Rectangle tBounds = coPlot.canvas.getBounds(); //use this; don't assume anything (may have changed)
            // resetPath receives the current canvas size. When it returns true a new image exists,
            // which is logged and cleared before anything draws on it.
            if (drawing.resetPath(tBounds.width, tBounds.height)) {
                Log.println("CoPlotRedraw newImage!");
                drawing.clearImage();
            }

            // Automatic redraw mode is read once, so toggling it while this run works does not
            // change which draw calls the run makes. Edits that do not depend on the mode still
            // happen when it is off.
            boolean tAutomaticRedrawMode = coPlot.automaticRedrawMode;
            // Number of drawable objects before any edit. The loops over picked objects use this
            // count, while the copy case (6) reads the size again because copyObject adds an
            // object.
            int nDrawings = drawing.getSize();

            //quit immediately if cancel
            if (nps.getCancelRedraw() && changeWhat == 0) 
                return;
            // A cancelled complete redraw (code 0) has already returned above, before this cursor
            // change. It therefore skips the whole finish-up block: no copy to the canvas, no
            // cursor reset, no gc call and no dialog. Every other code carries on even when the
            // cancel flag is up.
            O2.setWaitCursor(coPlot);

            //0-9
            if (changeWhat <= 9) {
                // Code 0 draws nothing unless automatic redraw mode is on. Code 9 below draws
                // everything whatever the mode.
                if (changeWhat == 0) {            
                    //complete redraw
                    if (tAutomaticRedrawMode) {
                        // drawAll's message becomes error, and drawGrid runs after it, so the grid
                        // is drawn after all objects.
                        error = drawing.drawAll();
                        drawing.drawGrid();
                    }
                } else if (changeWhat == 1 && nParams == 1) {
                    //redrawOneObject(int index)
                    if (tAutomaticRedrawMode) error = drawing.draw(String2.toInt(params[0]), true);
                } else if (changeWhat == 2 && nParams == 1) {
                    //redrawPicked(boolean onlyIfGroupVisible)
                    if (tAutomaticRedrawMode) error = drawing.drawPicked(String2.toBoolean(params[0]));
                } else if (changeWhat == 3) {
                    //hide picked, redraw all
                    drawing.hidePicked();
                    // The picked objects are hidden even when automatic redraw mode is off. Only
                    // the full redraw that follows depends on the mode.
                    if (tAutomaticRedrawMode) error = String2.setError(error, drawing.drawAll());
                } else if (changeWhat == 4 && nParams == 1) {
                    //hideOneObject(int index)
                    if (tAutomaticRedrawMode) drawing.draw(String2.toInt(params[0]), false);
                } else if (changeWhat == 5 && nParams == 3) {
                    //moveOneObject(int index, double dxWorld, double dyWorld) and redraw
                    int index = String2.toInt(params[0]);
                    // The move follows a fixed pattern. The object is first drawn with false, the
                    // same call the hide case 4 uses. moveObject then shifts it by the world
                    // offsets, and it is drawn again with true at its new place. moveObject's
                    // message goes through String2.setError together with the redraw's message.
                    if (tAutomaticRedrawMode) drawing.draw(index, false);
                    error = drawing.moveObject(index, String2.toDouble(params[1]), String2.toDouble(params[2]));
                    if (tAutomaticRedrawMode) error = String2.setError(error, drawing.draw(index, true));
                } else if (changeWhat == 6 && nParams == 3) {
                    //copyOneObject(int index, double xWorld, double yWorld) and redraw
                    int index = String2.toInt(params[0]);
                    // The redraw below treats the last object, getSize() - 1, as the copy, so this
                    // case relies on copyObject appending the new object at the end.
                    error = drawing.copyObject(index, String2.toDouble(params[1]), String2.toDouble(params[2]));
                    if (tAutomaticRedrawMode) error = String2.setError(error, drawing.draw(drawing.getSize() - 1, true));
                } else if (changeWhat == 7 && nParams == 1) {
                    //deleteSegments(int index)
                    int index = String2.toInt(params[0]);
                    // The object is drawn with false while it still exists at index. delete(index,
                    // index) then removes that one object, and later objects move down one index
                    // (the join in case 17 relies on the same shift).
                    if (tAutomaticRedrawMode) drawing.draw(index, false);
                    drawing.delete(index, index);
                } else if (changeWhat == 8) {
                    //drawLowerObjects redraw
                    drawing.clearImage();
                    // Code 8 clears the whole image and then draws only the objects that are not
                    // picked, followed by the grid. It does this whatever the automatic redraw
                    // mode.
                    error = drawing.drawNotPicked();
                    drawing.drawGrid();
                } else if (changeWhat == 9) {            
                    //drawAll()
                    error = drawing.drawAll();
                    // Code 9 redraws everything without checking automatic redraw mode, so it
                    // draws even with that mode off.
                    drawing.drawGrid();

                } else notRecognized(changeWhat, nParams); 

            //10-29
            } else if (changeWhat <= 29) { 
                // Code 10 runs the code 11 step, copies the image to the canvas so that state
                // reaches the screen, waits 300 ms, and then runs the code 12 step, so the user
                // sees both states in turn. Without the copy only the final state would show.
                // Nothing happens when no object was just picked or automatic mode is off.
                if (changeWhat == 10) {
                    //redraw just justPicked
                    if (tAutomaticRedrawMode && drawing.justPicked.getSize() > 0) {
                        drawing.drawJustPicked(false);
                        coPlot.copyImageToCanvas();
                        Math2.sleep(300);
                        drawing.drawJustPicked(true);
                    }

                } else if (changeWhat == 11) {
                    //shrink to cross (mouse is down)
                    if (tAutomaticRedrawMode) drawing.drawJustPicked(false);                    

                } else if (changeWhat == 12) {
                    //grow from cross (mouse is up)
                    if (tAutomaticRedrawMode) drawing.drawJustPicked(true);

                } else if (changeWhat == 13 && nParams == 4) {
                    //moveOnePoint(int index, int point, double xWorld, double yWorld)
                    int index = String2.toInt(params[0]);
                    // Points are stored as interleaved x,y values, so point p's x sits at slot 2p
                    // and its y at slot 2p + 1. For point 3 these are slots 6 and 7 of
                    // drawing.points.
                    int point = String2.toInt(params[1]);
                    // The object is drawn with false before its points change and with true
                    // afterwards, the same pairing as the move case. Between the two draws,
                    // storageToAtt loads the object's points into drawing.points and attToStorage
                    // writes them back.
                    if (tAutomaticRedrawMode) drawing.draw(index, false);
                    drawing.storageToAtt(index);
                    drawing.points.set(point*2, String2.toDouble(params[2]));
                    drawing.points.set(point*2+1, String2.toDouble(params[3]));
                    drawing.attToStorage(index);
                    if (tAutomaticRedrawMode) drawing.draw(index, true);
                } else if (changeWhat == 14 && nParams == 2) {
                    //deleteOnePoint(int index, int point) and redraw
                    int index = String2.toInt(params[0]);
                    // A point is deleted only when the loaded object's type is 1. For other types
                    // the object is just drawn again unchanged.
                    int point = String2.toInt(params[1]);
                    if (tAutomaticRedrawMode) drawing.draw(index, false);
                    drawing.storageToAtt(index);
                    if (drawing.type == 1) {
                        // delete takes an inclusive range of slots, so the range 2p to 2p + 1
                        // removes exactly one x,y pair. Deleting point 2 removes slots 4 and 5,
                        // and the following points move up.
                        drawing.points.delete(point*2,   point*2+1);
                        drawing.attToStorage(index);
                    }
                    if (tAutomaticRedrawMode) drawing.draw(index, true);

                } else if (changeWhat == 15 && nParams == 4) {
                    //insertOnePoint(int index, int afterPoint, double xWorld, double yWorld) 
                    int index = String2.toInt(params[0]);
                    int afterPoint = String2.toInt(params[1]);
                    if (tAutomaticRedrawMode) drawing.draw(index, false);
                    drawing.storageToAtt(index);
                    if (drawing.type == 1) {
                        // The insert call makes room at slot 2 * afterPoint, and the two set calls
                        // fill that slot and the next one. The new point therefore takes number
                        // afterPoint, and the old point with that number becomes afterPoint + 1.
                        // With afterPoint 2 the new x and y land in slots 4 and 5, and the old
                        // point 2 moves to slots 6 and 7. Only type 1 objects change.
                        drawing.points.insert(afterPoint*2, 2, false);
                        drawing.points.set(afterPoint*2, String2.toDouble(params[2]));
                        drawing.points.set(afterPoint*2+1, String2.toDouble(params[3]));
                        drawing.attToStorage(index);
                    }
                    if (tAutomaticRedrawMode) drawing.draw(index, true);

                } else if (changeWhat == 16 && nParams == 2) {
                    //newPathAtCtrlPt(int index, int afterPoint)  
                    int index = String2.toInt(params[0]);
                    int afterPoint = String2.toInt(params[1]);
                    if (tAutomaticRedrawMode) drawing.draw(index, false);
                    // copy(index, index, index + 1) places a duplicate of the object at index + 1,
                    // and the two objects are then trimmed so the path splits at afterPoint.
                    // nPoints below counts slots (two per point), not points.
                    error = drawing.copy(index, index, index+1);
                    drawing.storageToAtt(index);
                    int nPoints = drawing.points.getSize();
                    // The first object keeps points 0 through afterPoint, and the second drops
                    // points 0 through afterPoint - 1, so both keep point afterPoint as a shared
                    // end. With 5 points and afterPoint 2, the first keeps points 0, 1 and 2 and
                    // the second keeps 2, 3 and 4.
                    drawing.points.delete((afterPoint+1)*2, nPoints-1);
                    drawing.attToStorage(index);
                    drawing.storageToAtt(index+1);
                    drawing.points.delete(0, afterPoint*2-1);
                    drawing.attToStorage(index+1);
                    if (tAutomaticRedrawMode) {
                        drawing.draw(index, true);
                        drawing.draw(index+1, true);
                    }

                } else if (changeWhat == 17 && nParams == 4) {
                    //appendPathCtrlPt(int index1, boolean ends0in1,  int index2, boolean ends0in2) 
                    int index1         = String2.toInt(params[0]);
                    // The two booleans say whether each path is reversed before joining, so any
                    // pair of ends can be joined. The second path's points are copied into tpoints
                    // after its optional reversal. The first path is then loaded and optionally
                    // reversed, and tpoints is appended to its end.
                    boolean ends0in1   = String2.toBoolean(params[1]);
                    int index2         = String2.toInt(params[2]);
                    boolean ends0in2   = String2.toBoolean(params[3]);
                    if (tAutomaticRedrawMode) {
                        drawing.draw(index1, false);
                        drawing.draw(index2, false);
                    }
                    drawing.storageToAtt(index2);
                    ArrayDouble tpoints = new ArrayDouble();
                    if (ends0in2) drawing.reversePoints();
                    // clone copies drawing.points into tpoints and returns a message. If the
                    // message is not empty, neither object is stored and both are drawn again as
                    // they were.
                    error = drawing.points.clone(tpoints); 
                    if (error.length() == 0) {
                        drawing.storageToAtt(index1);
                        if (ends0in1) drawing.reversePoints();
                        // If the first path ends where the second begins (within almostEqual), the
                        // first path's last x and y are popped so the meeting point appears once.
                        // Joining (0,0)-(3,4) with (3,4)-(6,8) gives (0,0)-(3,4)-(6,8), with no
                        // doubled (3,4).
                        if (Math2.almostEqual(drawing.points.peek(-2), tpoints.get(0)) &&
                            Math2.almostEqual(drawing.points.peek(-1), tpoints.get(1))) {
                            drawing.points.pop();
                            drawing.points.pop();
                        }
                        drawing.points.add(tpoints);
                        drawing.attToStorage(index1);
                        // Deleting index2 shifts later objects down by one, so when index2 came
                        // before index1 the joined path now sits at index1 - 1. With index1 5 and
                        // index2 2, the path is redrawn at index 4.
                        drawing.delete(index2, index2);
                        if (tAutomaticRedrawMode) drawing.draw(index2 < index1? index1 - 1 : index1, true);
                    } else {
                        if (tAutomaticRedrawMode) {
                            drawing.draw(index1, true);
                            drawing.draw(index2, true);
                        }
                    }

                } else if (changeWhat == 18 && nParams == 2) {
                    //translatePath(double xWorld, double yWorld)
                    if (tAutomaticRedrawMode) drawing.drawPicked(false);
                    // Translation applies to every picked object. drawPicked(false) draws them all
                    // with false once, each one's points are shifted by the world offsets, and
                    // drawPicked(true) draws them again.
                    double worldDx = String2.toDouble(params[0]);
                    double worldDy = String2.toDouble(params[1]);
                    for (int index = 0; index < nDrawings; index++) {
                        if (drawing.getPicked(index)) {

                            //move it
                            drawing.storageToAtt(index);
                            int nPoints = drawing.points.getSize();
                            // The bound point < nPoints - 1 keeps each step on a complete x,y
                            // pair, so an odd trailing slot is never read. Each pair gets worldDx
                            // added to x and worldDy added to y.
                            for (int point=0; point<nPoints-1; point+=2) {
                                drawing.points.set(point,   drawing.points.get(point)   + worldDx);
                                drawing.points.set(point+1, drawing.points.get(point+1) + worldDy);
                            }
                            // For type 0 objects the graph's center is also set to the shifted
                            // first point, so the center and the points move together.
                            if (drawing.type == 0) {
                                drawing.graph.setCenterX(drawing.points.get(0));
                                drawing.graph.setCenterY(drawing.points.get(1));
                            }
                            drawing.attToStorage(index);
                        }
                    }
                    if (tAutomaticRedrawMode) error = String2.setError(error, drawing.drawPicked(true));

                } else if (changeWhat == 19 && nParams == 2) {
                    //changeTextCharacters(String characters)
                    int index = String2.toInt(params[0]);
                    // Code 19 takes the object index in params[0] and the new text in params[1].
                    // It loads the object, sets its characters and stores it back between the
                    // false and true draws.
                    if (tAutomaticRedrawMode) drawing.draw(index, false);
                    drawing.storageToAtt(index);
                    drawing.setCharacters(params[1]);
                    drawing.attToStorage(index);
                    if (tAutomaticRedrawMode) drawing.draw(index, true);

                //20-29
                } else if (changeWhat == 20 && nParams == 2) {
                    // ** Play Files animation: 
                    boolean animateUp = String2.toBoolean(params[0]);
                    // Start of a group play animation. getLastVisibleGroup gives the current
                    // frame, raised to 0 if negative. runToGroup is the target when playing up,
                    // and playing down always stops at group 1.
                    int newNVisibleGroup = Math.max(0, drawing.getLastVisibleGroup()); //0..
                    int runToGroup = String2.toInt(params[1]); 
                    int limitNVisibleGroup = animateUp? runToGroup : 1;

                    long previousTime = 0;
                    // All groups are hidden, then group 0 and the current group are shown, so each
                    // frame displays group 0 plus at most one other group.
                    ArrayBoolean visibleGroups = drawing.getVisibleGroupsAB();
                    visibleGroups.setAll(false);
                    visibleGroups.set(0, true); //make group0 (background) always visible
                    visibleGroups.set(newNVisibleGroup, true); //make 1st group always visible

                    // Each pass hides the current group (group 0 stays shown), steps one group up
                    // or down, shows the new group and redraws everything. The loop ends at the
                    // limit, on cancel, or at once if automatic mode is off. Playing up from group
                    // 2 with runToGroup 5 draws frames for groups 3, 4 and 5. If the start is
                    // already at or past the limit, no frame is drawn.
                    while (tAutomaticRedrawMode &&
                               !nps.getCancelRedraw()) {  

                        if (newNVisibleGroup != 0) 
                            visibleGroups.set(newNVisibleGroup, false);
                        if (animateUp) {
                            if (newNVisibleGroup >= limitNVisibleGroup)
                                break;
                            newNVisibleGroup++;
                        } else { //run down
                            if (newNVisibleGroup <= limitNVisibleGroup) 
                                break;
                            newNVisibleGroup--;
                        }
                        visibleGroups.set(newNVisibleGroup, true);
                        // resetPath is called before every frame, so each drawAll starts from a
                        // path sized to the canvas bounds read at the start of run.
                        drawing.resetPath(tBounds.width, tBounds.height);
                        error = String2.setError(error, drawing.drawAll());

                        // A frame interrupted by cancel is not copied. The flag set here also
                        // stops the finish-up copy, so the canvas keeps the last complete frame.
                        if (nps.getCancelRedraw()) {
                            copyImageToCanvasWhenFinished = false; //interrupted redraw can leave image in unknown state; don't copy it!
                        } else {

                            //wait to set correct framerate
                            long minTime = Math2.roundi(1000.0 / drawing.getGroupsFramesPerSecond());
                            while (true) {
                                long time = System.currentTimeMillis();                       
                                if (time - previousTime >= minTime) {
                                    previousTime = time;
                                    break;
                                }
                            }

                            // Each finished frame is copied to the canvas here rather than in
                            // finish-up, so every step of the animation is seen. Math2.incgc(0)
                            // then runs once per frame.
                            coPlot.copyImageToCanvas();
                            Math2.incgc(0);
                        }
                    }

                    // After the loop, the visible groups are set to group 0 plus the group
                    // reached, as a list such as "0, 5", or just "0" when the loop ended on group
                    // 0. This rebuild also shows again the group that the last pass hid before
                    // breaking.
                    String tsVisibleGroups = "0";
                    if (newNVisibleGroup > 0)
                        tsVisibleGroups += ", " + newNVisibleGroup;
                    drawing.setVisibleGroups(tsVisibleGroups);

                } else if (changeWhat == 21 && nParams == 4) {
                    //appendPathAtAtC(int index1, boolean ends0in1,  int index2, boolean ends0in2) 
                    int index1         = String2.toInt(params[0]);
                    // Code 21 joins two paths the same way as code 17: it reverses each as its
                    // boolean asks and drops a doubled meeting point. The second object is kept
                    // with its points cleared instead of being deleted, so no object index
                    // changes.
                    boolean ends0in1   = String2.toBoolean(params[1]);
                    int index2         = String2.toInt(params[2]);
                    boolean ends0in2   = String2.toBoolean(params[3]);
                    if (tAutomaticRedrawMode) {
                        drawing.draw(index1, false);
                        drawing.draw(index2, false);
                    }
                    drawing.storageToAtt(index2);
                    ArrayDouble tpoints = new ArrayDouble();
                    if (ends0in2) drawing.reversePoints();
                    error = drawing.points.clone(tpoints); 
                    if (error.length() == 0) {
                        drawing.storageToAtt(index1);
                        if (ends0in1) drawing.reversePoints();
                        if (Math2.almostEqual(drawing.points.peek(-2), tpoints.get(0)) &&
                            Math2.almostEqual(drawing.points.peek(-1), tpoints.get(1))) {
                            drawing.points.pop();
                            drawing.points.pop();
                        }
                        drawing.points.add(tpoints);
                        drawing.attToStorage(index1);
                        // The second object is loaded, emptied and stored, so its slot stays in
                        // the drawing with no points. Only index1 is drawn again.
                        drawing.storageToAtt(index2);
                        drawing.points.clear();
                        drawing.attToStorage(index2);
                        if (tAutomaticRedrawMode) drawing.draw(index1, true);
                    } else {
                        if (tAutomaticRedrawMode) {
                            drawing.draw(index1, true);
                            drawing.draw(index2, true);
                        }
                    }

                } else if (changeWhat == 22 && nParams == 4) {
                    //extractPoints1(int srcIndex, int firstPoint, int destIndex, int nPoints) 
                    int srcIndex       = String2.toInt(params[0]);
                    // Code 22 moves points from one object to another. The last nPoints points of
                    // srcIndex are copied to tpoints, srcIndex is cut from firstPoint onward, and
                    // tpoints then replaces destIndex's points.
                    int firstPoint     = String2.toInt(params[1]);
                    int destIndex      = String2.toInt(params[2]);
                    int nPoints        = String2.toInt(params[3]);
                    if (tAutomaticRedrawMode) drawing.draw(srcIndex, false);

                    drawing.storageToAtt(srcIndex);
                    int nPointsSrc = drawing.points.getSize();
                    ArrayDouble tpoints = new ArrayDouble();
                    // The copy starts nPoints * 2 slots before the end of the source's slots. With
                    // 5 points (10 slots) and nPoints 2, it copies slots 6 to 9, which are points
                    // 3 and 4.
                    for (int i = nPointsSrc - nPoints*2; i < nPointsSrc; i+= 2) {
                        tpoints.add(drawing.points.get(i));
                        tpoints.add(drawing.points.get(i+1));
                    }
                    // The cut begins at firstPoint, while the copy above is sized by nPoints. The
                    // two cover the same points only when firstPoint + nPoints equals the source's
                    // point count, as with firstPoint 3 and nPoints 2 for 5 points.
                    drawing.points.delete(firstPoint*2, nPointsSrc-1);
                    drawing.attToStorage(srcIndex);

                    drawing.storageToAtt(destIndex);
                    // tpoints is cloned into drawing.points after destIndex is loaded, so the
                    // destination's old points are replaced rather than extended.
                    tpoints.clone(drawing.points);
                    drawing.attToStorage(destIndex);

                    if (tAutomaticRedrawMode) {
                        drawing.draw(srcIndex, true);
                        drawing.draw(destIndex, true);
                    }

                } else notRecognized(changeWhat, nParams); 

            //30+
            } else { 

                //changeBackgroundColor(int drawables, int color)
                //changeFillColor(int drawables, int color)
                //changeLineColor(int drawables, int color)
                //changeMarkerColor(int drawables, int color)
                //changeTextColor(int drawables, int color)
                if (nParams == 2 && 
                    (changeWhat == 100 || 
                     changeWhat == 101 || 
                     changeWhat == 110 ||
                     changeWhat == 130 ||
                     changeWhat == 140)) {

                    // Color changes read the new color from params[0] and a boolean from
                    // params[1]. All picked objects are drawn with false once. Each is then loaded
                    // and, if the rule below allows, given the color and stored. Finally
                    // drawPicked(true) redraws them all.
                    if (tAutomaticRedrawMode) drawing.drawPicked(false);
                    int newColor = String2.toInt(params[0]);
                    boolean tOnlyIfDifferent = String2.toBoolean(params[1]);
                    for (int i = 0; i < nDrawings; i++) {
                        if (drawing.getPicked(i)) {
                            
                            drawing.storageToAtt(i);

                            //change color if different
                            if         (changeWhat == 100) {
                                // The rule for all five color codes: change only when the color
                                // differs and either the old color is at least 0 or the params[1]
                                // flag is false. An old color of -1 with the flag true stays -1.
                                // An old -1 with the flag false, or an old 3, becomes newColor.
                                // Objects that keep their color are not stored back.
                                if (drawing.backgroundColor != newColor &&
                                    (drawing.backgroundColor >= 0 || !tOnlyIfDifferent)) {
                                    drawing.backgroundColor = newColor;
                                    drawing.attToStorage(i);
                                }
                            } else if (changeWhat == 101) {
                                if (drawing.fillColor != newColor &&
                                    (drawing.fillColor >= 0 || !tOnlyIfDifferent)) {
                                    drawing.fillColor = newColor;
                                    drawing.attToStorage(i);
                                }
                            } else if (changeWhat == 110) {
                                if (drawing.lineColor != newColor &&
                                    (drawing.lineColor >= 0 || !tOnlyIfDifferent)) {
                                    drawing.lineColor = newColor;
                                    drawing.attToStorage(i);
                                }
                            } else if (changeWhat == 130) {
                                if (drawing.markerColor != newColor &&
                                    (drawing.markerColor >= 0 || !tOnlyIfDifferent)) {
                                    drawing.markerColor = newColor;
                                    drawing.attToStorage(i);
                                }
                            } else { //if (changeWhat == 140)
                                if (drawing.textColor != newColor &&
                                    (drawing.textColor >= 0 || !tOnlyIfDifferent)) {
                                    drawing.textColor = newColor;
                                    drawing.attToStorage(i);
                                }
                            }
                        }
                    }
                    if (tAutomaticRedrawMode) error = String2.setError(error, drawing.drawPicked(true));

                //30-200
                } else if (changeWhat <= 200) {

                    //changeXxx(int drawables, int value)
                    //changeXxx(int drawables, double value)
                    if (nParams == 1) {
                        // Other codes up to 200 take one value. params[0] is parsed both as an int
                        // and as a double, the form a code uses passes through the matching
                        // Drawing.validate method, and the result is assigned to every picked
                        // object. Codes 134 and 151 take the value unvalidated, and code 180
                        // converts params[0] with Path.shapeTypeNumber.
                        if (tAutomaticRedrawMode) drawing.drawPicked(false);
                        int newValueInt = String2.toInt(params[0]);
                        double newValueD = String2.toDouble(params[0]);
                        if      (changeWhat == 102) newValueInt = Drawing.validateFillType(newValueInt);
                        else if (changeWhat == 103) newValueD   = Drawing.validateFillSize(newValueD);
                        else if (changeWhat == 104) newValueD   = Drawing.validateFillLinewidth(newValueD);
                        else if (changeWhat == 111) newValueInt = Drawing.validateLineType(newValueInt);
                        else if (changeWhat == 112) newValueD   = Drawing.validateLineDashsize(newValueD);
                        else if (changeWhat == 113) newValueD   = Drawing.validateLineWidth(newValueD);
                        else if (changeWhat == 121) newValueInt = Drawing.validateArrowType(newValueInt);
                        else if (changeWhat == 122) newValueD   = Drawing.validateArrowHeadsize(newValueD);
                        else if (changeWhat == 123) newValueInt = Drawing.validateArrowAngle(newValueInt);
                        else if (changeWhat == 124) newValueInt = Drawing.validateArrowType(newValueInt);
                        else if (changeWhat == 131) newValueInt = Drawing.validateMarkerFont(newValueInt);
                        else if (changeWhat == 132) newValueInt = Drawing.validateMarkerType(newValueInt);
                        else if (changeWhat == 133) newValueD   = Drawing.validateMarkerSize(newValueD);
                        else if (changeWhat == 134) ;  //marker background color is used as is
                        else if (changeWhat == 141) newValueInt = Drawing.validateTextFont(newValueInt);
                        else if (changeWhat == 142) newValueInt = Drawing.validateTextPosition(newValueInt);
                        else if (changeWhat == 144) newValueD   = Drawing.validateTextHeight(newValueD);
                        else if (changeWhat == 150) newValueInt = Drawing.validatePathType(newValueInt);
                        else if (changeWhat == 151) ;  //changeTextCharacters(String characters)
                        else if (changeWhat == 160) newValueD   = Drawing.validateEllipseSize(newValueD);
                        else if (changeWhat == 161) newValueD   = Drawing.validateEllipseInnerSize(newValueD);
                        else if (changeWhat == 162) newValueInt = Drawing.validateEllipseTextPosition(newValueInt);
                        else if (changeWhat == 163) newValueD   = Drawing.validateEllipseWidth(newValueD);
                        else if (changeWhat == 164) newValueD   = Drawing.validateEllipseStart(newValueD);
                        else if (changeWhat == 165) newValueD   = Drawing.validateEllipseFinish(newValueD);
                        else if (changeWhat == 166) newValueInt = Drawing.validateEllipseNSides(newValueInt);
                        else if (changeWhat == 167) newValueD   = Drawing.validateEllipseAngle(newValueD);
                        else if (changeWhat == 168) newValueD   = Drawing.validateEllipseSkew(newValueD);
                        else if (changeWhat == 180) newValueInt = Path.shapeTypeNumber(params[0]); //shapeType(int drawables, String newValue)
                        else if (changeWhat == 181) newValueInt = Drawing.validateShapeVAlign(newValueInt);
                        else if (changeWhat == 182) newValueInt = Drawing.validateShapeHAlign(newValueInt);
                        else if (changeWhat == 183) newValueD   = Drawing.validateShapeWidth(newValueD);
                        else if (changeWhat == 184) newValueD   = Drawing.validateShapeHeight(newValueD);
                        else if (changeWhat == 185) newValueD   = Drawing.validateShapeAngle(newValueD);
                        else if (changeWhat == 186) newValueInt = Drawing.validateShapeShadow(newValueInt);
                        else if (changeWhat == 187) newValueD   = Drawing.validateShapeBorder(newValueD);
                        else notRecognized(changeWhat, nParams); 
                        // An unlisted code is logged by notRecognized above, but this loop still
                        // runs and loads and stores each picked object without setting any field.
                        for (int i = 0; i < nDrawings; i++) {
                            if (drawing.getPicked(i)) {
                                drawing.storageToAtt(i);
                                // The assignments are grouped by code range (below 130, 130 to
                                // 159, 160 to 179, 180 to 199), so each code is tested only
                                // against its own group. The value was validated above, so each
                                // line here just stores it.
                                if      (changeWhat < 130) {
                                    if      (changeWhat == 102) drawing.fillType = newValueInt;
                                    else if (changeWhat == 103) drawing.fillSize = newValueD;
                                    else if (changeWhat == 104) drawing.fillLinewidth = newValueD;
                                    else if (changeWhat == 111) drawing.lineType = newValueInt;
                                    else if (changeWhat == 112) drawing.lineDashsize = newValueD;
                                    else if (changeWhat == 113) drawing.lineWidth = newValueD;
                                    else if (changeWhat == 121) drawing.arrowTypeStart = newValueInt;
                                    else if (changeWhat == 122) drawing.arrowHeadsize = newValueD;
                                    else if (changeWhat == 123) drawing.arrowAngle = newValueInt;
                                    else if (changeWhat == 124) drawing.arrowTypeFinish = newValueInt;
                                } else if (changeWhat < 160) {
                                    if      (changeWhat == 131) drawing.markerFont = newValueInt;
                                    else if (changeWhat == 132) drawing.markerType = newValueInt;
                                    else if (changeWhat == 133) drawing.markerSize = newValueD;
                                    else if (changeWhat == 134) drawing.markerBackgroundColor = newValueInt;
                                    else if (changeWhat == 141) drawing.textFont = newValueInt;
                                    else if (changeWhat == 142) drawing.textPosition = newValueInt;
                                    else if (changeWhat == 144) drawing.textHeight = newValueD;
                                    else if (changeWhat == 150) drawing.pathType = newValueInt;
                                    else if (changeWhat == 151) drawing.characters.assign(params[0]);  //changeTextCharacters(String characters)
                                } else if (changeWhat < 180) {
                                    if      (changeWhat == 160) drawing.ellipseSize = newValueD;
                                    else if (changeWhat == 161) drawing.ellipseInnerSize = newValueD;
                                    else if (changeWhat == 162) drawing.ellipseTextPosition = newValueInt;
                                    else if (changeWhat == 163) drawing.ellipseWidth = newValueD;
                                    else if (changeWhat == 164) drawing.ellipseStart = newValueD;
                                    else if (changeWhat == 165) drawing.ellipseFinish = newValueD;
                                    else if (changeWhat == 166) drawing.ellipseNSides = newValueInt;
                                    else if (changeWhat == 167) drawing.ellipseAngle = newValueD;
                                    else if (changeWhat == 168) drawing.ellipseSkew = newValueD;
                                } else if (changeWhat < 200) {
                                    // Code 180 stores the number that Path.shapeTypeNumber
                                    // returned for params[0]. The other codes in this group store
                                    // the validated int or double.
                                    if      (changeWhat == 180) drawing.shapeType = newValueInt; //shapeType(int drawables, String newValue)
                                    else if (changeWhat == 181) drawing.shapeVAlign = newValueInt;
                                    else if (changeWhat == 182) drawing.shapeHAlign = newValueInt;
                                    else if (changeWhat == 183) drawing.shapeWidth = newValueD;
                                    else if (changeWhat == 184) drawing.shapeHeight = newValueD;
                                    else if (changeWhat == 185) drawing.shapeAngle = newValueD;
                                    else if (changeWhat == 186) drawing.shapeShadow = newValueInt;
                                    else if (changeWhat == 187) drawing.shapeBorder = newValueD;
                                }
                                // Each picked object is stored right after its field is set,
                                // before the next object is loaded into the same working fields.
                                drawing.attToStorage(i);
                            }
                        }
                        if (tAutomaticRedrawMode) error = String2.setError(error, drawing.drawPicked(true));
                    } else notRecognized(changeWhat, nParams); 

                //900-914
                } else if (changeWhat >= 900 && changeWhat <= 914 && nParams == 1) {

                    // Codes 900 to 914 change picked objects one at a time: each is drawn with
                    // false, loaded, changed and drawn with true. Code 900 sets the text
                    // characters and stores the object. Codes 901 to 914 call setters on
                    // drawing.image after the object is loaded, passing params[0] as an int, a
                    // double, a boolean or the raw string, as each setter takes.
                    int newValueInt = String2.toInt(params[0]);
                    double newValueD = String2.toDouble(params[0]);
                    for (int i = 0; i < nDrawings; i++) {
                        if (drawing.getPicked(i)) {
                            if (tAutomaticRedrawMode) drawing.draw(i, false);
                            drawing.storageToAtt(i);
                            if      (changeWhat == 900) {
                                drawing.setCharacters(params[0]);
                                drawing.attToStorage(i);
                            } else if (changeWhat == 901) drawing.image.setTopMargin(newValueInt);
                            else if (changeWhat == 902) drawing.image.setBottomMargin(newValueInt);
                            else if (changeWhat == 903) drawing.image.setLeftMargin(newValueInt);
                            else if (changeWhat == 904) drawing.image.setRightMargin(newValueInt);
                            else if (changeWhat == 905) drawing.image.setNotDrawnColor(newValueInt);
                            else if (changeWhat == 906) drawing.image.setNegativeColors(String2.toBoolean(params[0]));
                            else if (changeWhat == 907) drawing.image.setContrast(params[0]);
                            else if (changeWhat == 908) drawing.image.setBrightness(params[0]);
                            else if (changeWhat == 909) drawing.image.setLineColor(newValueInt);
                            else if (changeWhat == 910) drawing.image.setLineWidth(newValueD);
                            else if (changeWhat == 911) drawing.image.setSize(newValueD);
                            else if (changeWhat == 912) drawing.image.setAngle(newValueD);
                            else if (changeWhat == 913) drawing.image.setBackgroundColor(newValueInt);
                            else if (changeWhat == 914) drawing.image.setPaletteColorsOnly(String2.toBoolean(params[0]));
                            else notRecognized(changeWhat, nParams);                                 
                            if (tAutomaticRedrawMode) error = String2.setError(error, drawing.draw(i, true));
                        }
                    }

                //1000-1199
                } else if (changeWhat >= 1000 && changeWhat <= 1004 && nParams == 2) {

                    //changeXxx(int axis, int value)
                    int axis = String2.toInt(params[0]);
                    // Axis codes 1000 to 1004 take an axis number and a new value. For each picked
                    // object the graph is validated, and the axis is drawn once with nps.drawIt
                    // false. The setter then runs, and the axis is drawn again with drawIt true.
                    // drawIt is set back to true for each object before the next one.
                    for (int i = 0; i < nDrawings; i++) {
                        if (drawing.getPicked(i)) {
                            drawing.storageToAtt(i);
                            error = String2.setError(error, drawing.graph.validate());
                            nps.drawIt = false;
                            if (tAutomaticRedrawMode) error = String2.setError(error, drawing.graph.axis.draw(axis));
                            if      (changeWhat == 1000) drawing.graph.axis.setColorGE0(axis, String2.toInt(params[1]));
                            else if (changeWhat == 1001) drawing.graph.axis.setDivision1(axis, params[1]);
                            else if (changeWhat == 1002) drawing.graph.axis.setDivision2(axis, params[1]);
                            else if (changeWhat == 1003) drawing.graph.axis.setOffset(axis, String2.toDouble(params[1]));
                            else if (changeWhat == 1004) drawing.graph.axis.setVisible(axis, String2.toInt(params[1]));
                            else notRecognized(changeWhat, nParams); 
                            nps.drawIt = true;
                            if (tAutomaticRedrawMode) error = String2.setError(error, drawing.graph.axis.draw(axis));
                        }
                    }
                
                //animate dataset variable2
                } else if (changeWhat == 1095 && nParams == 3) { 
                    // Code 1095 animates dataset variable 2. Each frame adds tIncrement to tMin,
                    // sets that value on each picked object's dataset for tAxis, redraws
                    // everything and copies the frame. With automatic mode on, the only exit is
                    // the cancel flag. Starting from tMin 0 with tIncrement 2, the frames use 2,
                    // 4, 6 and so on.
                    int tAxis = String2.toInt(params[0]);
                    int tMin = String2.toInt(params[1]);
                    int tIncrement = String2.toInt(params[2]);
                    long previousTime = 0;
                    while (tAutomaticRedrawMode &&
                               !nps.getCancelRedraw()) {  

                        //increment Var2
                        tMin += tIncrement;

                        //change var2
                        for (int i = 0; i < nDrawings; i++) {
                            if (drawing.getPicked(i)) {
                                drawing.storageToAtt(i);
                                drawing.graph.dataset.setVariable2(tAxis, tMin);
                            }
                        }

                        //update display
                        drawing.resetPath(tBounds.width, tBounds.height);
                        error = String2.setError(error, drawing.drawAll());

                        // Frame handling matches the group animation. A cancelled frame is not
                        // copied and turns off the finish-up copy. Otherwise the loop waits out
                        // the period from getDatasetFramesPerSecond and copies the image.
                        if (nps.getCancelRedraw()) {
                            //interrupted may have image in unknown state; don't copy
                            copyImageToCanvasWhenFinished = false; 
                        } else {

                            //wait to set correct framerate
                            long minTime = Math2.roundi(1000.0 / drawing.getDatasetFramesPerSecond());
                            while (true) {
                                long time = System.currentTimeMillis();                       
                                if (time - previousTime >= minTime) {
                                    previousTime = time;
                                    break;
                                }
                            }

                            coPlot.copyImageToCanvas();
                            Math2.incgc(0);
                        }
                    }
                
                //animate dataset variable3
                } else if (changeWhat == 1096 && nParams == 3) {
                    // Code 1096 is the same animation as 1095, but it steps dataset variable 3
                    // through setVariable3.
                    int tAxis = String2.toInt(params[0]);
                    int tMin = String2.toInt(params[1]);
                    int tIncrement = String2.toInt(params[2]);
                    long previousTime = 0;
                    while (tAutomaticRedrawMode && 
                               !nps.getCancelRedraw()) {  

                        //increment Var3
                        tMin += tIncrement;

                        //change var3
                        for (int i = 0; i < nDrawings; i++) {
                            if (drawing.getPicked(i)) {
                                drawing.storageToAtt(i);
                                drawing.graph.dataset.setVariable3(tAxis, tMin);
                            }
                        }

                        //update display
                        drawing.resetPath(tBounds.width, tBounds.height);
                        error = String2.setError(error, drawing.drawAll());

                        if (nps.getCancelRedraw()) {
                            //interrupted may have image in unknown state; don't copy
                            copyImageToCanvasWhenFinished = false; 
                        } else {

                            //wait to set correct framerate
                            long minTime = Math2.roundi(1000.0 / drawing.getDatasetFramesPerSecond());
                            while (true) {
                                long time = System.currentTimeMillis();                       
                                if (time - previousTime >= minTime) {
                                    previousTime = time;
                                    break;
                                }
                            }

                            coPlot.copyImageToCanvas();
                            Math2.incgc(0);
                        }
                    }
                
                //spin z 
                } else if (changeWhat == 1097 && nParams == 2) { 
                    // Code 1097 spins the graph around z. The starting angle passes through
                    // Graph.validateZ3DSpin, and the per-frame step passes through
                    // Math2.minMaxDef(-90, 90, 1, value). Each frame adds the step and wraps the
                    // sum with Math2.angle0360, so 350 plus 20 becomes 10.
                    double tFFoffset = Graph.validateZ3DSpin(String2.toDouble(params[0]));
                    double tDegrees = Math2.minMaxDef(-90, 90, 1, String2.toDouble(params[1]));
                    long previousTime = 0;
                    while (tAutomaticRedrawMode && 
                               !nps.getCancelRedraw()) {  

                        //change z3DSpin
                        tFFoffset = Math2.angle0360(tFFoffset + tDegrees);   //meaning 0..360
                        for (int i = 0; i < nDrawings; i++) {
                            if (drawing.getPicked(i)) {
                                drawing.storageToAtt(i);
                                // Every picked object's graph gets the same new angle each frame.
                                // The frame period comes from getGraphSpinFramesPerSecond.
                                drawing.graph.setZ3DSpin(tFFoffset);
                            }
                        }

                        //update display
                        drawing.resetPath(tBounds.width, tBounds.height);
                        error = String2.setError(error, drawing.drawAll());

                        if (nps.getCancelRedraw()) {
                            //interrupted image may be in unknown state; don't copy
                            copyImageToCanvasWhenFinished = false; 
                        } else {

                            //wait to set correct framerate
                            long minTime = Math2.roundi(1000.0 / drawing.getGraphSpinFramesPerSecond());
                            while (true) {
                                long time = System.currentTimeMillis();                       
                                if (time - previousTime >= minTime) {
                                    previousTime = time;
                                    break;
                                }
                            }

                            coPlot.copyImageToCanvas();
                            Math2.incgc(0);
                        }
                    }
                
                //axis scroll: change min+max by same amount
                } else if (changeWhat == 1098 && nParams == 3) { 
                    // Code 1098 scrolls an axis. Each frame adds axisIncrement to axisMin and then
                    // recentres each picked graph's axis on that value, keeping its current width.
                    // The range slides without changing size.
                    int tAxis = String2.toInt(params[0]);
                    double axisMin = String2.toDouble(params[1]);
                    double axisIncrement = String2.toDouble(params[2]);
                    long previousTime = 0;
                    while (tAutomaticRedrawMode &&
                               !nps.getCancelRedraw()) {  

                        //increment min
                        axisMin += axisIncrement;

                        //change min+max by same amount
                        for (int i = 0; i < nDrawings; i++) {
                            if (drawing.getPicked(i)) {
                                drawing.storageToAtt(i);
                                Graph tGraph = drawing.graph;
                                // Half the current range is read again each frame, so low becomes
                                // axisMin - half and high becomes axisMin + half. With a range of
                                // 0 to 10 and axisMin moved to 21, the new range is 16 to 26.
                                double realLow = tGraph.axis.getRealLow(tAxis);
                                double width = (tGraph.axis.getRealHigh(tAxis) - realLow) / 2;
                                tGraph.axis.setLow( tAxis, axisMin - width);
                                tGraph.axis.setHigh(tAxis, axisMin + width);
                            }
                        }

                        //update display
                        drawing.resetPath(tBounds.width, tBounds.height);
                        error = String2.setError(error, drawing.drawAll());
                        if (nps.getCancelRedraw()) {
                            //interrupted image may be in unknown state; don't copy
                            copyImageToCanvasWhenFinished = false; 
                        } else {

                            //wait to set correct framerate
                            long minTime = Math2.roundi(1000.0 / drawing.getGraphAxisFramesPerSecond());
                            while (true) {
                                long time = System.currentTimeMillis();                       
                                if (time - previousTime >= minTime) {
                                    previousTime = time;
                                    break;
                                }
                            }

                            coPlot.copyImageToCanvas();
                            Math2.incgc(0);
                        }
                    }

                //changeXxx(int axis)
                } else if (changeWhat == 1099 && nParams == 1) {
                    // Code 1099 resets one axis's color to its default. It uses the same drawIt
                    // false and true pairing around the change as the other axis codes.
                    int axis = String2.toInt(params[0]);
                    for (int i = 0; i < nDrawings; i++) {
                        if (drawing.getPicked(i)) {
                            drawing.storageToAtt(i);
                            error = String2.setError(error, drawing.graph.validate());
                            nps.drawIt = false;
                            if (tAutomaticRedrawMode) error = String2.setError(error, drawing.graph.axis.draw(axis));
                            drawing.graph.axis.setColorDefault(axis);
                            nps.drawIt = true;
                            if (tAutomaticRedrawMode) error = String2.setError(error, drawing.graph.axis.draw(axis));
                        }
                    }

                //changeXxx(int axis, int value)
                //changeXxx(int axis, double value)
                } else if (changeWhat >= 1100 && changeWhat <= 1117 && nParams == 2) {

                    // Axis label codes 1100 to 1117 read params[1] as an int (labels), as a double
                    // and as the raw string, and each code uses the form its setter takes. When
                    // the axis is 2 or -1, the legend is drawn along with the axis, both before
                    // and after the change.
                    int axis = String2.toInt(params[0]);
                    int labels = String2.toInt(params[1]);
                    double params1Double = String2.toDouble(params[1]);
                    for (int i = 0; i < nDrawings; i++) {
                        if (drawing.getPicked(i)) {
                            drawing.storageToAtt(i);
                            error = String2.setError(error, drawing.graph.validate());
                            GraphAxisLabels gal = drawing.graph.axis.labels;
                            nps.drawIt = false;
                            if (tAutomaticRedrawMode) {
                                drawing.graph.axis.draw(axis); //to cover old axis labels (e.g., change angle of centered labels)
                                if (axis == 2 || axis == -1)
                                    drawing.graph.legend.draw();
                            }
                            if      (changeWhat == 1100) gal.setText(             axis, params[1]);
                            else if (changeWhat == 1101) gal.setFont(             axis, labels);
                            else if (changeWhat == 1102) gal.setFontStyle(        axis, labels);
                            else if (changeWhat == 1103) gal.setHeight(           axis, params1Double);
                            else if (changeWhat == 1104) gal.setAngle(            axis, params1Double);
                            else if (changeWhat == 1105) gal.setHAlign(           axis, labels);
                            else if (changeWhat == 1106) gal.setDivision(         axis, params[1]);
                            else if (changeWhat == 1107) gal.setFormat1(          axis, labels);
                            else if (changeWhat == 1108) gal.setFormat2(          axis, labels);
                            else if (changeWhat == 1109) gal.setDecimalPoint(     axis, labels);
                            else if (changeWhat == 1110) gal.setPrefix(           axis, params[1]);
                            else if (changeWhat == 1111) gal.setSuffix(           axis, params[1]);
                            else if (changeWhat == 1112) gal.setVisible(          axis, labels);
                            else if (changeWhat == 1113) gal.setColor(            axis, labels);
                            else if (changeWhat == 1114) {gal.getPositionXY(axis, true);
                                                      // Codes 1114 and 1115 move the labels.
                                                      // getPositionXY(axis, true) loads the current place
                                                      // into gal.positionX and gal.positionY. The value is
                                                      // used as is when above 1e295 and added as an offset
                                                      // otherwise. positionX 10 with 2.5 gives 12.5, while
                                                      // 1e300 is passed through unchanged.
                                                      gal.setPositionX(axis, 
                                                      params1Double > 1e295? params1Double :
                                                      gal.positionX + params1Double); //relative movement
                                }
                            else if (changeWhat == 1115) {gal.getPositionXY(axis, true);
                                                      gal.setPositionY(axis, 
                                                      params1Double > 1e295? params1Double :
                                                      gal.positionY + params1Double); //relative movement
                                }
                            else if (changeWhat == 1116) gal.setDrawLastLabel(    axis, String2.toBoolean(params[1]));
                            else if (changeWhat == 1117) gal.setDrawFirstLabel(   axis, String2.toBoolean(params[1]));
                            else notRecognized(changeWhat, nParams); 
                            nps.drawIt = true;
                            if (tAutomaticRedrawMode) {
                                error = String2.setError(error, drawing.graph.axis.draw(axis));
                                if (axis == 2 || axis == -1)
                                    error = String2.setError(error, drawing.graph.legend.draw());
                            }
                        }
                    }

                //changeXxx(int axis, double value1, double value2)
                } else if (changeWhat == 1199 && nParams == 3) {
                    // Code 1199 moves one axis's labels by dx and dy in one call. The 1e295 rule
                    // is applied to each coordinate separately, so one coordinate can be absolute
                    // while the other is relative.
                    int axis = String2.toInt(params[0]);
                    double tDX = String2.toDouble(params[1]);
                    double tDY = String2.toDouble(params[2]);
                    for (int i = 0; i < nDrawings; i++) {
                        if (drawing.getPicked(i)) {
                            drawing.storageToAtt(i);
                            error = String2.setError(error, drawing.graph.validate());
                            nps.drawIt = false;
                            if (tAutomaticRedrawMode) {
                                drawing.graph.axis.draw(axis); //to cover old
                            }
                            {GraphAxisLabels gal = drawing.graph.axis.labels;
                                gal.getPositionXY(axis, true);
                                gal.setPositionXY(axis, 
                                    tDX > 1e295? tDX : gal.positionX + tDX,
                                    tDY > 1e295? tDY : gal.positionY + tDY);  //i.e., move by tDX, tDY
                            }
                            nps.drawIt = true;
                            if (tAutomaticRedrawMode) {
                                error = String2.setError(error, drawing.graph.axis.draw(axis));
                            }
                        }
                    }

                //changeXxx(int axis, int lineType, int value)
                //changeXxx(int axis, int lineType, double value)
                } else if (changeWhat >= 1200 && changeWhat <= 1209 && nParams == 3) {

                    // Axis line codes 1200 to 1209: params[1] picks the line. 1 is the axis line,
                    // 2 and 3 the two tick sets, 4 and 5 the two grids, and 6 the zero line; any
                    // other nonzero number falls back to ticks1. 0 calls the setAllLines methods,
                    // so every line of the axis changes.
                    int axis = String2.toInt(params[0]);
                    int lineType = String2.toInt(params[1]);
                    int a3 = String2.toInt(params[2]);
                    double params2Double = String2.toDouble(params[2]);
                    for (int i = 0; i < nDrawings; i++) {
                        if (drawing.getPicked(i)) {
                            drawing.storageToAtt(i);
                            error = String2.setError(error, drawing.graph.validate());
                            GraphAxisLine gal;
                            if      (lineType == 1) gal = drawing.graph.axis.axisLine;
                            else if (lineType == 2) gal = drawing.graph.axis.ticks1;
                            else if (lineType == 3) gal = drawing.graph.axis.ticks2;
                            else if (lineType == 4) gal = drawing.graph.axis.grid1;
                            else if (lineType == 5) gal = drawing.graph.axis.grid2;
                            else if (lineType == 6) gal = drawing.graph.axis.zeroLine;
                            else                    gal = drawing.graph.axis.ticks1; //default
                            nps.drawIt = false;
                            if (tAutomaticRedrawMode) {
                                drawing.graph.axis.draw(axis); //to cover old
                            }
                            // Each code test wraps an inner if/else on lineType without braces.
                            // Java binds each inner else to the inner if and the next else if to
                            // the outer code test, so adding a statement or braces here can change
                            // which code runs.
                            if      (changeWhat == 1200) 
                                if (lineType == 0) drawing.graph.axis.setAllLinesType(axis, a3);  //0: all lines
                                else                      gal.setType(                      axis, a3);
                            else if (changeWhat == 1201)
                                if (lineType == 0) drawing.graph.axis.setAllLinesDashsize(axis, params2Double);
                                else                      gal.setDashsize(                  axis, params2Double);
                            else if (changeWhat == 1202)
                                if (lineType == 0) drawing.graph.axis.setAllLinesWidth(axis, params2Double);
                                else                      gal.setWidth(                     axis, params2Double);
                            else if (changeWhat == 1203)
                                if (lineType == 0) drawing.graph.axis.setAllLinesDivision(axis, params[2]); 
                                else                      gal.setDivision(                  axis, params[2]); 
                            else if (changeWhat == 1204)
                                if (lineType == 0) drawing.graph.axis.setAllLinesIn(axis, params2Double);
                                else                      gal.setIn(                        axis, params2Double);
                            else if (changeWhat == 1205)
                                if (lineType == 0) drawing.graph.axis.setAllLinesOut(axis, params2Double);
                                else                      gal.setOut(                       axis, params2Double);
                            else if (changeWhat == 1206)
                                if (lineType == 0) drawing.graph.axis.setAllLinesVisible(axis, a3);
                                else                      gal.setVisible(                   axis, a3); 
                            else if (changeWhat == 1207)
                                if (lineType == 0) drawing.graph.axis.setAllLinesColorGE0(axis, a3);
                                else                      gal.setColor(                     axis, a3); 
                            else if (changeWhat == 1208)
                                if (lineType == 0) drawing.graph.axis.setAllLinesArrowHeadsize(axis, params2Double);
                                else                      gal.setArrowHeadsize(             axis, params2Double);
                            else if (changeWhat == 1209)
                                if (lineType == 0) drawing.graph.axis.setAllLinesArrowHeadVisible(axis, a3);
                                else                      gal.setArrowHeadVisible(          axis, a3);
                            else notRecognized(changeWhat, nParams); 
                            nps.drawIt = true;
                            if (tAutomaticRedrawMode) {
                                error = String2.setError(error, drawing.graph.axis.draw(axis));
                            }
                        }
                    }

                //changeXxx(int axis, int titles, int value)
                //changeXxx(int axis, int titles, double value)
                } else if (changeWhat >= 1300 && changeWhat <= 1309 && nParams == 3) {

                    // Axis title codes 1300 to 1309: title 0 calls the setAllTitles methods, 2
                    // uses title2, and any other value uses title1.
                    int axis = String2.toInt(params[0]);
                    int title = String2.toInt(params[1]); //0=all titles, else only title1 or title2
                    int a3 = String2.toInt(params[2]);
                    double params2Double = String2.toDouble(params[2]);
                    for (int i = 0; i < nDrawings; i++) {
                        if (drawing.getPicked(i)) {
                            drawing.storageToAtt(i);
                            Graph tGraph = drawing.graph;
                            error = String2.setError(error, tGraph.validate());
                            GraphAxisTitle gat = title == 2? tGraph.axis.title2 : tGraph.axis.title1; 
                            nps.drawIt = false;
                            if (tAutomaticRedrawMode) {
                                tGraph.axis.draw(axis); //to cover old axis title
                            }
                            if      (changeWhat == 1300) 
                                if (title == 0) tGraph.axis.setAllTitlesText(          axis, params[2]);
                                else                   gat.setText(                    axis, params[2]);
                            else if (changeWhat == 1301)
                                if (title == 0) tGraph.axis.setAllTitlesFont(          axis, a3);
                                else                   gat.setFont(                    axis, a3);
                            else if (changeWhat == 1302)
                                if (title == 0) tGraph.axis.setAllTitlesFontStyle(     axis, a3);
                                else                   gat.setFontStyle(               axis, a3);
                            else if (changeWhat == 1303)
                                if (title == 0) tGraph.axis.setAllTitlesHeight(        axis, params2Double);
                                else                   gat.setHeight(                  axis, params2Double);
                            else if (changeWhat == 1304)
                                if (title == 0) tGraph.axis.setAllTitlesAngle(         axis, params2Double);
                                else                   gat.setAngle(                   axis, params2Double);
                            else if (changeWhat == 1305)
                                if (title == 0) tGraph.axis.setAllTitlesHAlign(        axis, a3);
                                else                   gat.setHAlign(                  axis, a3); 
                            else if (changeWhat == 1306) 
                                if (title == 0) tGraph.axis.setAllTitlesVisible(       axis, a3);
                                else                   gat.setVisible(                 axis, a3);
                            else if (changeWhat == 1307)
                                if (title == 0) tGraph.axis.setAllTitlesColorGE0(      axis, a3);
                                else                   gat.setColor(                   axis, a3);
                            //1308 and 1309 move by given amount (not to specific point)
                            else if (changeWhat == 1308) 
                                if (title == 0) {tGraph.axis.title1.getPositionXY(     axis, true);
                                                 // For title 0, the relative move is applied to
                                                 // title1 and title2 separately, each from its own
                                                 // position just read with getPositionXY. Both shift
                                                 // by the same offset, or both take the same value
                                                 // above 1e295.
                                                 tGraph.axis.title1.setPositionX(      axis, 
                                                    params2Double > 1e295? params2Double :
                                                    tGraph.axis.title1.positionX + params2Double);
                                                 tGraph.axis.title2.getPositionXY(     axis, true);
                                                 tGraph.axis.title2.setPositionX(      axis, 
                                                    params2Double > 1e295? params2Double :
                                                    tGraph.axis.title2.positionX + params2Double);
                                    } else       {gat.getPositionXY(                    axis, true);
                                                  gat.setPositionX(                     axis, 
                                                    params2Double > 1e295? params2Double :
                                                    gat.positionX + params2Double); //relative movement  
                                    }
                            else if (changeWhat == 1309) 
                                if (title == 0) {tGraph.axis.title1.getPositionXY(     axis, true);
                                                 tGraph.axis.title1.setPositionY(      axis, 
                                                    params2Double > 1e295? params2Double :
                                                    tGraph.axis.title1.positionY + params2Double);
                                                 tGraph.axis.title2.getPositionXY(     axis, true);
                                                 tGraph.axis.title2.setPositionY(      axis, 
                                                    params2Double > 1e295? params2Double :
                                                    tGraph.axis.title2.positionY + params2Double);
                                    } else       {gat.getPositionXY(                    axis, true);
                                                  gat.setPositionY(                     axis, 
                                                    params2Double > 1e295? params2Double :
                                                    gat.positionY + params2Double); //relative movement
                            }
                            else notRecognized(changeWhat, nParams); 
                            nps.drawIt = true;
                            if (tAutomaticRedrawMode) {
                                error = String2.setError(error, tGraph.axis.draw(axis));
                            }
                        }
                    }

                //changeXT1_Xxx(int axis, int title, double value1, double value2)
                } else if (changeWhat == 1399 && nParams == 4) {
                    // Code 1399 moves one axis title by dx and dy, using title2 when title is 2
                    // and title1 otherwise, with the 1e295 rule per coordinate.
                    int axis = String2.toInt(params[0]);
                    int title = String2.toInt(params[1]);
                    double tDX = String2.toDouble(params[2]);
                    double tDY = String2.toDouble(params[3]);
                    for (int i = 0; i < nDrawings; i++) {
                        if (drawing.getPicked(i)) {
                            drawing.storageToAtt(i);
                            error = String2.setError(error, drawing.graph.validate());
                            {GraphAxisTitle gat = title == 2? 
                                drawing.graph.axis.title2 : drawing.graph.axis.title1;
                            nps.drawIt = false;
                            if (tAutomaticRedrawMode) {
                                drawing.graph.axis.draw(axis); //to cover old
                            }
                                gat.getPositionXY(axis, true);
                                gat.setPositionXY(axis, 
                                    tDX > 1e295? tDX : gat.positionX + tDX,
                                    tDY > 1e295? tDY : gat.positionY + tDY);  //i.e., move by tDX, tDY
                            }
                            nps.drawIt = true;
                            if (tAutomaticRedrawMode) {
                                error = String2.setError(error, drawing.graph.axis.draw(axis));
                            }
                        }
                    }

                //changeXxx(int index, int value)
                } else if (changeWhat >= 1400 && changeWhat <= 1420 && nParams == 2) {

                    // Graph comment codes 1400 to 1420 take the comment index in params[0] and the
                    // value in params[1]. Codes 1400 to 1402 set graph x, y or z to the value
                    // itself, so they place the comment rather than move it. Only the comment with
                    // that index is drawn before and after.
                    int index = String2.toInt(params[0]);
                    int value = String2.toInt(params[1]);
                    double params1Double = String2.toDouble(params[1]);
                    for (int i = 0; i < nDrawings; i++) {
                        if (drawing.getPicked(i)) {
                            drawing.storageToAtt(i);
                            error = String2.setError(error, drawing.graph.validate());
                            GraphComment gc = drawing.graph.comment;
                            nps.drawIt = false;
                            if (tAutomaticRedrawMode) {
                                gc.draw(index);
                            }
                            if      (changeWhat == 1400) gc.setGraphX(     index, params1Double);
                            else if (changeWhat == 1401) gc.setGraphY(     index, params1Double);
                            else if (changeWhat == 1402) gc.setGraphZ(     index, params1Double);
                            else if (changeWhat == 1403) gc.setShapeType(  index, value);
                            else if (changeWhat == 1404) gc.setShapeHAlign(index, value);
                            else if (changeWhat == 1405) gc.setShapeVAlign(index, value);
                            else if (changeWhat == 1406) gc.setShapeWidth( index, params1Double);
                            else if (changeWhat == 1407) gc.setShapeHeight(index, params1Double);
                            else if (changeWhat == 1408) gc.setShapeAngle( index, params1Double);
                            else if (changeWhat == 1409) gc.setShapeShadow(index, value);
                            else if (changeWhat == 1410) gc.setBackgroundColorGE0(index, value);
                            else if (changeWhat == 1411) gc.setLineColorGE0(      index, value);
                            else if (changeWhat == 1412) gc.setLineType(   index, value);
                            else if (changeWhat == 1413) gc.setLineDashsize(index,params1Double);
                            else if (changeWhat == 1414) gc.setLineWidth(  index, params1Double);
                            else if (changeWhat == 1415) gc.setText(       index, params[1]);
                            else if (changeWhat == 1416) gc.setTextColorGE0(index, value);
                            else if (changeWhat == 1417) gc.setTextFont(   index, value);
                            else if (changeWhat == 1418) gc.setTextHeight( index, params1Double);
                            else if (changeWhat == 1419) gc.setTextPosition(index, value);
                            else if (changeWhat == 1420) gc.setShapeBorder(index, params1Double);
                            else notRecognized(changeWhat, nParams); 
                            nps.drawIt = true;
                            if (tAutomaticRedrawMode) {
                                error = String2.setError(error, gc.draw(index));
                            }
                        }
                    }

                //changeXT1_Xxx int index  double gx gy gz
                } else if (changeWhat == 1499 && nParams == 4) {
                    // Code 1499 sets a comment's graph x, y and z to the three values as given,
                    // with no offset and no 1e295 test.
                    int index = String2.toInt(params[0]);
                    double tDX = String2.toDouble(params[1]);
                    double tDY = String2.toDouble(params[2]);
                    double tDZ = String2.toDouble(params[3]);
                    for (int i = 0; i < nDrawings; i++) {
                        if (drawing.getPicked(i)) {
                            drawing.storageToAtt(i);
                            error = String2.setError(error, drawing.graph.validate());
                            nps.drawIt = false;
                            {GraphComment gc = drawing.graph.comment;
                                if (tAutomaticRedrawMode) {
                                    gc.draw(index);
                                }
                                gc.setGraphX(index, tDX);
                                gc.setGraphY(index, tDY);
                                gc.setGraphZ(index, tDZ);
                            }
                            nps.drawIt = true;
                            if (tAutomaticRedrawMode) {
                                error = String2.setError(error, drawing.graph.comment.draw(index));
                            }
                        }
                    }

                //changeDatasetXxx(int dataset, int value)
                //changeDatasetXxx(int dataset, double value)
                } else if (changeWhat >= 1500 && changeWhat <= 1514 && nParams == 2) {

                    // Dataset codes 1500 to 1514 take the dataset number in params[0]. Both the
                    // dataset and the legend are drawn before and after the change. Code 1512 has
                    // no setter here and goes to notRecognized.
                    int dataset = String2.toInt(params[0]);
                    int value = String2.toInt(params[1]);
                    double params1Double = String2.toDouble(params[1]);
                    for (int i = 0; i < nDrawings; i++) {
                        if (drawing.getPicked(i)) {
                            drawing.storageToAtt(i);
                            error = String2.setError(error, drawing.graph.validate());
                            GraphDataset gd = drawing.graph.dataset;
                            nps.drawIt = false;
                            if (tAutomaticRedrawMode) {
                                gd.draw(dataset); //to cover old
                                drawing.graph.legend.draw();
                            }
                            if      (changeWhat == 1500) gd.setExtra1(           dataset, value);
                            else if (changeWhat == 1501) gd.setExtra2(           dataset, params1Double);
                            else if (changeWhat == 1502) gd.setMarkerFont(       dataset, value);
                            else if (changeWhat == 1503) gd.setMarkerType(       dataset, value);
                            else if (changeWhat == 1504) gd.setSize(             dataset, params1Double);
                            else if (changeWhat == 1505) gd.setFillType(         dataset, value);
                            else if (changeWhat == 1506) gd.setZDivision1(             dataset, params[1]);
                            else if (changeWhat == 1507) gd.setZDivision2(             dataset, params[1]);
                            else if (changeWhat == 1508) gd.setLineWidth(          dataset, params1Double);
                            else if (changeWhat == 1509) gd.setLineType(           dataset, value);
                            else if (changeWhat == 1510) gd.setLineDashsize(       dataset, params1Double);
                            else if (changeWhat == 1511) gd.setErrorWidth(       dataset, params1Double);
                            else if (changeWhat == 1513) gd.setKeepIf(           dataset, params[1]); 
                            else if (changeWhat == 1514) gd.setFillSize(         dataset, params1Double);
                            else notRecognized(changeWhat, nParams); 
                            nps.drawIt = true;
                            if (tAutomaticRedrawMode) {
                                error = String2.setError(error, gd.draw(dataset));
                                error = String2.setError(error, drawing.graph.legend.draw());
                            }
                        }
                    }

                //legend moveDatasetUp(int value)  
                } else if (changeWhat >= 1580 && changeWhat <= 1589 && nParams == 2) {
                    // Dataset legend codes: 1580 sets the dataset's legend text, and 1581 and 1582
                    // call move with true or false and the amount in params[1]. Only the legend is
                    // drawn before and after.
                    int dataset = String2.toInt(params[0]);
                    int value = String2.toInt(params[1]);
                    String2.toDouble(params[1]);
                    for (int i = 0; i < nDrawings; i++) {
                        if (drawing.getPicked(i)) {
                            drawing.storageToAtt(i);
                            error = String2.setError(error, drawing.graph.validate());
                            GraphDataset gd = drawing.graph.dataset;
                            nps.drawIt = false;
                            if (tAutomaticRedrawMode) {
                                drawing.graph.legend.draw();
                            }
                            if      (changeWhat == 1580) gd.setLegend(           dataset, params[1]);
                            else if (changeWhat == 1581) gd.move(true,   dataset, dataset, value); 
                            else if (changeWhat == 1582) gd.move(false,  dataset, dataset, value); 
                            else notRecognized(changeWhat, nParams); 
                            nps.drawIt = true;
                            if (tAutomaticRedrawMode) {
                                error = String2.setError(error, drawing.graph.legend.draw());
                            }
                        }
                    }

                //regression simple
                } else if (changeWhat == 1598 && nParams == 3) {

                    //get the dataset (sequence 1,..)
                    int tWhichDataset     = String2.toInt(params[0]);  //sequence 1,   
                    // Code 1598 fits a standard equation to one dataset and stores it as a graph
                    // function. Dataset and function numbers count from 1, and a value below 1
                    // adds an error message.
                    int tWhichFunction    = String2.toInt(params[1]);  //sequence 1,
                    int tStandardEquation = String2.toInt(params[2]);
                    String context = "Edit Graph Dataset Regression";  //as caption in messages

                    if (tWhichDataset < 1) 
                        error = String2.setError(error, 
                            MustBe.atLeast(context, "Which Dataset",  tWhichDataset,    1));

                    if (tWhichFunction < 1) 
                        error = String2.setError(error, 
                            MustBe.atLeast(context, "Graph Function #",  tWhichFunction,    1));

                    //parse the input
                    int type = 1;
                    int degree = 1;
                    boolean fUseDegreeToGeneratePowers = true; 
                    if (error.length() == 0) {
                        // Standard equation numbers: 1 to 10 are polynomials of that degree, and
                        // 11 to 15 are polynomials of degree n - 10 with
                        // fUseDegreeToGeneratePowers false. 16 to 26 each pick one Regression
                        // type. For example, 13 gives a degree 3 polynomial with that flag false,
                        // and 27 produces MustBe.between's range message.
                        if      (tStandardEquation >=  1 && tStandardEquation <=  10) {type = Regression.cPolynomial; degree = tStandardEquation;}
                        else if (tStandardEquation >= 11 && tStandardEquation <=  15) {type = Regression.cPolynomial; degree = tStandardEquation - 10; fUseDegreeToGeneratePowers = false;}
                        else if (tStandardEquation == 16) type = Regression.cSquareRoot;
                        else if (tStandardEquation == 17) type = Regression.cPower;
                        else if (tStandardEquation == 18) type = Regression.cInverse;
                        else if (tStandardEquation == 19) type = Regression.cInversePower;
                        else if (tStandardEquation == 20) type = Regression.cHyperbola;
                        else if (tStandardEquation == 21) type = Regression.cExponential;
                        else if (tStandardEquation == 22) type = Regression.cLogarithmic;
                        else if (tStandardEquation == 23) type = Regression.cHoerls;
                        else if (tStandardEquation == 24) type = Regression.cType1;
                        else if (tStandardEquation == 25) type = Regression.cType2;
                        else if (tStandardEquation == 26) type = Regression.cType3;
                        else error = MustBe.between(context, "Standard Equation", tStandardEquation, 1, 26);
                    }

                    if (error.length() == 0) {

                        // Each picked object is fitted in turn. The loop checks the cancel flag
                        // before each object and stops at the first cancel.
                        for (int i = 0; i < nDrawings; i++) {
                            if (nps.getCancelRedraw()) 
                                break;

                            if (drawing.getPicked(i)) {
                                drawing.storageToAtt(i);
                                Graph tGraph = drawing.graph;
                                int count = 0;
                                tGraph.validate();
                                // A fit runs only when the dataset is valid and the function
                                // number is at most one past the last function. With 2 functions,
                                // numbers 1 to 3 are accepted: 3 adds a new function, and 1 or 2
                                // replace an existing equation.
                                if (tGraph.dataset.getValid(tWhichDataset) &&
                                    tGraph.function.getNFunctions() + 1 >= tWhichFunction) {
                                    // The x and y columns come from the dataset's variables 1 and
                                    // 2, and the dataset's keep-if setting is passed to the
                                    // regression.
                                    int xCol = tGraph.dataset.getVariable1(tWhichDataset);
                                    int yCol = tGraph.dataset.getVariable2(tWhichDataset);

                                    DataRegressionXY reg = new DataRegressionXY(
                                        tGraph.dataset.getData(tWhichDataset),
                                        type, xCol, yCol, degree, 
                                        tGraph.dataset.getKeepIf(tWhichDataset),
                                        fUseDegreeToGeneratePowers, 
                                        false, 0, //boolean tDetermineOutliers, int tCensorOutlierOrder,
                                        null); //DataRegressionListener listener
                                    // The regression runs on its own thread while this one polls
                                    // every 100 ms. A cancel sets reg.cancelled to 1, but polling
                                    // continues until the thread ends, so the regression has
                                    // finished before this run moves on. The status line shows the
                                    // percent done on every tenth poll, about once a second.
                                    Thread thread = new Thread(reg);
                                    thread.setName("RegressXY");
                                    thread.start();
                                    while (thread.isAlive()) {
                                        if (nps.getCancelRedraw()) 
                                            reg.cancelled.set(1); //but don't break

                                        if (count % 10 == 0) 
                                            coPlot.setStatusLine(i + ": " + reg.percentDone.get() + "% done.");
                                        count++;
                                        Math2.sleep(100);
                                    }
                                    // After a cancelled fit the loop breaks before the result is
                                    // used, so no function changes for this object or any later
                                    // one.
                                    if (nps.getCancelRedraw()) 
                                        break;
                                    error = String2.setError(error, reg.getError());

                                    if (reg.getError().length() == 0) {
                                        // When the function number is one past the last, a
                                        // function is inserted first so setEquation has one to
                                        // write to. The stored equation comes from
                                        // reg.reg.equation(false).
                                        if (tGraph.function.getNFunctions() + 1 == tWhichFunction) 
                                            tGraph.function.insert(tWhichFunction, 1);
                                        tGraph.function.setEquation(tWhichFunction, 
                                            reg.reg.equation(false));
                                    }
                                }
                            }
                        }
                        // The status line is cleared and everything is redrawn only when no cancel
                        // came and automatic mode is on. After a cancel the image is left as it
                        // was.
                        if (!nps.getCancelRedraw()) {
                            if (tAutomaticRedrawMode) {
                                coPlot.setStatusLine(" ");
                                drawing.resetPath(tBounds.width, tBounds.height);
                                error = String2.setError(error, drawing.drawAll());
                            }
                        }
                    }
                  
                //regression advanced 
                } else if (changeWhat == 1599 && nParams == 3) {

                    // Code 1599 fits a user-written equation with unknowns u1 to u9 and stores the
                    // result as a graph function. The checks below add an error for an empty
                    // equation, or for a dataset or function number below 1.
                    int tWhichDataset    = String2.toInt(params[0]);
                    int tWhichFunction   = String2.toInt(params[1]);
                    // Trimmed first, so an equation of only spaces counts as empty below.
                    String tRegrEquation = params[2].trim();
                    double estInitValue[] = null;

                    String context = "Edit Graph Dataset Regression";
                    if (tRegrEquation.length() == 0) 
                        error = String2.setError(error, //as caption in messages
                            MustBe.notEmpty(context, "Equation"));
                    if (tWhichDataset < 1) 
                        error = String2.setError(error, 
                            MustBe.atLeast(context, "Which Dataset",  tWhichDataset,    1));
                    if (tWhichFunction < 1) 
                        error = String2.setError(error, 
                            MustBe.atLeast(context, "Graph Function #",  tWhichFunction,    1));

                    if (error.length() == 0) {
                        int maxUnknowns = 0;
                        // maxUnknowns is the highest n from 1 to 9 for which the text u followed
                        // by n appears, not the number of distinct unknowns. "u1+u2*x" gives 2,
                        // and "u1*exp(u3*x)" gives 3. Every unknown's starting estimate is 1.
                        for (int ii = 1; ii <= 9; ii++) {
                            if (tRegrEquation.indexOf("u" + ii) >= 0)
                                maxUnknowns = ii;
                        }
                        // When none of u1 to u9 is found, the error is set. The empty estimate
                        // array made next is not used, because the fitting block runs only when
                        // error is empty.
                        if (maxUnknowns == 0) 
                            error = String2.setError(error, 
                                MustBe.between(context, "n Unknowns", 
                                    maxUnknowns,    1, 9));

                        estInitValue = new double[maxUnknowns];
                        for (int ii = 0; ii < maxUnknowns; ii++)
                            estInitValue[ii] = 1;
                    }

                    if (error.length() == 0) {
                        for (int i = 0; i < nDrawings; i++) {
                            if (nps.getCancelRedraw()) 
                                break;

                            if (drawing.getPicked(i)) {
                                drawing.storageToAtt(i);
                                Graph tGraph = drawing.graph;
                                int count = 0;
                                tGraph.validate();
                                if (tGraph.dataset.getValid(tWhichDataset) &&
                                    tGraph.function.getNFunctions() + 1 >= tWhichFunction) {
                                    int xCol = tGraph.dataset.getVariable1(tWhichDataset);
                                    int yCol = tGraph.dataset.getVariable2(tWhichDataset);

                                    // Every x or X that is not next to a letter is replaced by
                                    // col(xCol). With xCol 0, "u1*x+u2" becomes "u1*col(0)+u2",
                                    // while the x inside "exp" is left alone.
                                    String tYEquation = tRegrEquation.replaceAll("(?i)(?<![a-z])x(?![a-z])", 
                                        "col(" + xCol + ")"); //"x->col(xCol)"
                                    // The nonlinear regression gets the same dataset data and
                                    // keep-if setting as the simple fit, with yCol as the y column
                                    // and estInitValue as the starting estimates.
                                    DataRegressionNonlinear reg = new DataRegressionNonlinear(
                                        tGraph.dataset.getData(tWhichDataset),
                                        tYEquation, estInitValue,
                                        yCol, 1,
                                        tGraph.dataset.getKeepIf(tWhichDataset),
                                        false, 0, //boolean tDetermineOutliers, int tCensorOutlierOrder,
                                        null); //DataRegressionListener listener
                                    Thread thread = new Thread(reg);
                                    thread.setName("RegressNonlinear");
                                    thread.start();
                                    while (thread.isAlive()) {
                                        // The cancel is passed to the regression only once, while
                                        // reg.cancelled is still 0, and polling then continues
                                        // until the thread ends. The status line shows
                                        // reg.shortMessage on polls 1, 11, 21 and so on.
                                        if (nps.getCancelRedraw() &&
                                            reg.cancelled.no()) { //only check 0->1
                                            //Cancel the redraw (e.g., change the window)
                                            reg.cancelled.set(1); //but don't break    
                                        }
                                        if (count % 10 == 1)
                                            coPlot.setStatusLine(
                                                "(click here to cancel) " + i + ": " + reg.shortMessage);
                                        count++;
                                        Math2.sleep(100);
                                    }
                                    if (nps.getCancelRedraw()) 
                                        break;
                                    error = String2.setError(error, reg.getError());

                                    if (reg.getError().length() == 0) {
                                        if (tGraph.function.getNFunctions() + 1 == tWhichFunction) 
                                            tGraph.function.insert(tWhichFunction, 1);
                                        // The stored equation is reg.getEquationWithX(). As in
                                        // code 1598, a new function is inserted first when the
                                        // number is one past the last.
                                        tGraph.function.setEquation(tWhichFunction, 
                                            reg.getEquationWithX()); 
                                    }
                                }
                            }
                        }
                        if (!nps.getCancelRedraw()) {
                            if (tAutomaticRedrawMode) {
                                coPlot.setStatusLine(" ");
                                drawing.resetPath(tBounds.width, tBounds.height);
                                error = String2.setError(error, drawing.drawAll());
                            }
                        }
                    }

                //changeXxx(int which, int value)
                //changeXxx(int which, double value)
                } else if (changeWhat >= 1600 && changeWhat <= 1608 && nParams == 2) { 

                    // Graph function codes 1600 to 1608 take the function number in params[0]. The
                    // function and the legend are drawn before and after the change. Codes 1600
                    // and 1607 have no setter here and go to notRecognized.
                    int which = String2.toInt(params[0]);
                    int value = String2.toInt(params[1]);
                    double params1Double = String2.toDouble(params[1]);
                    for (int i = 0; i < nDrawings; i++) {
                        if (drawing.getPicked(i)) {
                            drawing.storageToAtt(i);
                            error = String2.setError(error, drawing.graph.validate());
                            GraphFunction gf = drawing.graph.function;
                            nps.drawIt = false;
                            if (tAutomaticRedrawMode) {
                                gf.draw(which); //to cover old
                                drawing.graph.legend.draw();
                            }
                            if      (changeWhat == 1601) gf.setFillType(    which, value);
                            else if (changeWhat == 1602) gf.setFillSize(    which, params1Double);
                            else if (changeWhat == 1603) gf.setLineType(    which, value);
                            else if (changeWhat == 1604) gf.setLineDashsize(which, params1Double);
                            else if (changeWhat == 1605) gf.setLineWidth(   which, params1Double);
                            else if (changeWhat == 1606) gf.setZDivision1(  which, params[1]);
                            else if (changeWhat == 1608) gf.setZDivision2(  which, params[1]);
                            else notRecognized(changeWhat, nParams); 
                            nps.drawIt = true;
                            if (tAutomaticRedrawMode) {
                                error = String2.setError(error, gf.draw(which));
                                error = String2.setError(error, drawing.graph.legend.draw());
                            }
                        }
                    }

                //legend moveFunctionUp(int which)  
                } else if (changeWhat >= 1680 && changeWhat <= 1689  && nParams == 2) {
                    // Function legend codes 1680 to 1682 mirror the dataset legend codes: they set
                    // the legend text, or move the function with true or false by params[1]. Only
                    // the legend is drawn.
                    int which = String2.toInt(params[0]);
                    int value = String2.toInt(params[1]);
                    for (int i = 0; i < nDrawings; i++) {
                        if (drawing.getPicked(i)) {
                            drawing.storageToAtt(i);
                            error = String2.setError(error, drawing.graph.validate());
                            GraphFunction gf = drawing.graph.function;
                            nps.drawIt = false;
                            if (tAutomaticRedrawMode) {
                                drawing.graph.legend.draw();
                            }
                            if      (changeWhat == 1680) gf.setLegend(   which, params[1]);
                            else if (changeWhat == 1681) gf.move(true,   which, which, value); 
                            else if (changeWhat == 1682) gf.move(false,  which, which, value); 
                            else notRecognized(changeWhat, nParams); 
                            nps.drawIt = true;
                            if (tAutomaticRedrawMode) {
                                error = String2.setError(error, drawing.graph.legend.draw());
                            }
                        }
                    }

                //changeXxx(int value)
                //changeXxx(double value)
                } else if (changeWhat >= 1700 && changeWhat <= 1721 && nParams == 1) {
                    // Legend codes 1700 to 1721 take one value, parsed as an int and as a double.
                    // It is applied to the legend of each picked graph, with the legend drawn
                    // before and after.
                    int value = String2.toInt(params[0]);
                    double params1Double = String2.toDouble(params[0]);
                    for (int i = 0; i < nDrawings; i++) {
                        if (drawing.getPicked(i)) {
                            drawing.storageToAtt(i);
                            error = String2.setError(error, drawing.graph.validate());
                            GraphLegend gl = drawing.graph.legend;
                            nps.drawIt = false;
                            if (tAutomaticRedrawMode) {
                                gl.draw();
                            }
                            if      (changeWhat == 1700) gl.setTitle(        params[0]);
                            else if (changeWhat == 1701) gl.setFont(         value);
                            else if (changeWhat == 1702) gl.setFontStyle(    value);
                            else if (changeWhat == 1703) gl.setHeight(       params1Double);
                            else if (changeWhat == 1704) gl.setAngle(        params1Double);
                            else if (changeWhat == 1705) gl.setType(         value);
                            else if (changeWhat == 1706) gl.setInterline(    params1Double);
                            else if (changeWhat == 1707) gl.setExampleSize(  params1Double);
                            else if (changeWhat == 1708) gl.setLineWidth(    params1Double);
                            else if (changeWhat == 1709) gl.setTextColor(    value);
                            else if (changeWhat == 1710) gl.setBackgroundColor(value);
                            else if (changeWhat == 1711) gl.setLineColor(    value);
                            else if (changeWhat == 1712) {gl.getXY();
                                                      // Codes 1712 and 1713 move the legend along one
                                                      // axis. getXY loads positionX and positionY, one
                                                      // coordinate follows the 1e295 rule, and the other
                                                      // is passed back unchanged.
                                                      gl.setXY(
                                                      params1Double > 1e295? params1Double :
                                                      gl.positionX + params1Double, 
                                                      gl.positionY); }
                            else if (changeWhat == 1713) {gl.getXY();
                                                      gl.setXY(
                                                      gl.positionX, params1Double > 1e295? params1Double :
                                                      gl.positionY + params1Double); }
                            else if (changeWhat == 1714) gl.setGridColors(   value);
                            else if (changeWhat == 1715) gl.setShapeType(    value);
                            else if (changeWhat == 1716) gl.setShapeVAlign(  value);
                            else if (changeWhat == 1717) gl.setShapeHAlign(  value);
                            else if (changeWhat == 1718) gl.setShapeShadow(  value);
                            else if (changeWhat == 1719) gl.setCustomLegendText(params[0]);
                            else if (changeWhat == 1720) gl.setUseCustomLegend(String2.toBoolean(params[0]));
                            else if (changeWhat == 1721) gl.setShapeBorder(  params1Double);
                            else notRecognized(changeWhat, nParams); 
                            nps.drawIt = true;
                            if (tAutomaticRedrawMode) {
                                error = String2.setError(error, gl.draw());
                            }
                        }
                    }

                //regenerate button clicked
                } else if (changeWhat == 1780 && nParams == 0) { 

                    // Code 1780 replaces each picked graph's custom legend text with
                    // generateStandardText's result, drawing the legend before and after.
                    for (int i = 0; i < nDrawings; i++) {
                        if (drawing.getPicked(i)) {
                            drawing.storageToAtt(i);
                            error = String2.setError(error, drawing.graph.validate());
                            GraphLegend gl = drawing.graph.legend;
                            nps.drawIt = false;
                            if (tAutomaticRedrawMode) {
                                gl.draw();
                            }
                            gl.setCustomLegendText(gl.generateStandardText());
                            nps.drawIt = true;
                            if (tAutomaticRedrawMode) {
                                error = String2.setError(error, gl.draw());
                            }
                        }
                    }

                //changeGXt1_Legend double gx gy
                } else if (changeWhat == 1799 && nParams == 2) {
                    // Code 1799 moves the legend by dx and dy, with each coordinate taken as
                    // absolute above 1e295 and as relative otherwise.
                    double tDX = String2.toDouble(params[0]);
                    double tDY = String2.toDouble(params[1]);
                    for (int i = 0; i < nDrawings; i++) {
                        if (drawing.getPicked(i)) {
                            drawing.storageToAtt(i);
                            error = String2.setError(error, drawing.graph.validate());
                            GraphLegend gl = drawing.graph.legend;
                            nps.drawIt = false;
                            if (tAutomaticRedrawMode) {
                                gl.draw(); 
                            }
                            gl.getXY();
                            gl.setXY(
                                tDX > 1e295? tDX : gl.positionX + tDX,
                                tDY > 1e295? tDY : gl.positionY + tDY);  //i.e., move by tDX, tDY
                            nps.drawIt = true;
                            if (tAutomaticRedrawMode) {
                                error = String2.setError(error, gl.draw());
                            }
                        }
                    }
                    
                //changeGTitle1_Xxx(int axis, int value)
                //changeGTitle1_Xxx(int axis, double value)
                } else if (changeWhat >= 1800 && changeWhat <= 1808 && nParams == 2) {
                    // Graph title codes 1800 to 1808 take the title number in params[0], and only
                    // that title is drawn before and after. Codes 1807 and 1808 move it from the
                    // position getPositionXY loads, using the 1e295 rule.
                    int axis = String2.toInt(params[0]);
                    int value = String2.toInt(params[1]);
                    double params1Double = String2.toDouble(params[1]);
                    for (int i = 0; i < nDrawings; i++) {
                        if (drawing.getPicked(i)) {
                            drawing.storageToAtt(i);
                            error = String2.setError(error, drawing.graph.validate());
                            GraphTitle gt = drawing.graph.title;
                            nps.drawIt = false;
                            if (tAutomaticRedrawMode) {
                                gt.draw(axis);  //to cover old 
                            }
                            if      (changeWhat == 1800) gt.setText(     axis, params[1]);
                            else if (changeWhat == 1801) gt.setFont(     axis, value);
                            else if (changeWhat == 1802) gt.setFontStyle(axis, value);
                            else if (changeWhat == 1803) gt.setHeight(   axis, params1Double);
                            else if (changeWhat == 1804) gt.setAngle(    axis, params1Double);
                            else if (changeWhat == 1805) gt.setHAlign(   axis, value);
                            else if (changeWhat == 1806) gt.setColorGE0( axis, value);
                            else if (changeWhat == 1807) {gt.getPositionXY(axis);
                                                          gt.setPositionX(axis, 
                                                      params1Double > 1e295? params1Double :
                                                      gt.positionX + params1Double); } //relative movement
                            else if (changeWhat == 1808) {gt.getPositionXY(axis);
                                                          gt.setPositionY(axis, 
                                                      params1Double > 1e295? params1Double :
                                                      gt.positionY + params1Double); } //relative movement
                            else notRecognized(changeWhat, nParams); 
                            nps.drawIt = true;
                            if (tAutomaticRedrawMode) {
                                error = String2.setError(error, gt.draw(axis));
                            }
                        }
                    }

                //changeGTitle1_Xxx(int axis, double value1, double value2)
                } else if (changeWhat == 1899 && nParams == 3) {
                    // Code 1899 moves one graph title by dx and dy, with the 1e295 rule applied to
                    // each coordinate.
                    int axis = String2.toInt(params[0]);
                    double tDX = String2.toDouble(params[1]);
                    double tDY = String2.toDouble(params[2]);
                    for (int i = 0; i < nDrawings; i++) {
                        if (drawing.getPicked(i)) {
                            drawing.storageToAtt(i);
                            GraphTitle gt = drawing.graph.title;
                            nps.drawIt = false;
                            if (tAutomaticRedrawMode) {
                                gt.draw(axis);   //to cover old
                            }
                            gt.getPositionXY(axis); 
                            gt.setPositionXY(axis, 
                                tDX > 1e295? tDX : gt.positionX + tDX,
                                tDY > 1e295? tDY : gt.positionY + tDY);  //i.e., move by tDX, tDY
                            nps.drawIt = true;
                            if (tAutomaticRedrawMode) {
                                error = String2.setError(error, gt.draw(axis));
                            }
                        }
                    }
                } else notRecognized(changeWhat, nParams); 
            }

        } catch (Throwable t) {
            // Any exception or error thrown in a branch ends the work, and its MustBe.throwable
            // text replaces the messages collected so far. The finish-up below still runs.
            error = MustBe.throwable("CoPlotRedraw.run", t);
        }

        //finish up
        if (copyImageToCanvasWhenFinished) {
            // Finish-up copies the image to the canvas unless a cancelled animation frame or
            // setCopyImageToCanvasWhenFinished turned that off.
            coPlot.copyImageToCanvas();
            long time = System.currentTimeMillis() - startTime;
            nps.getCancelRedraw();
        }
        // Every request that reached the wait cursor gets the default cursor back here, whether it
        // ended normally, by cancel or by exception.
        O2.setDefaultCursor(coPlot); 
        // The gc call is skipped for codes 11 and 12, the shrink and grow steps sent on mouse down
        // and up.
        if (changeWhat != 11 && changeWhat != 12)  //11 and 12 are very frequent
            Math2.incgc(0);
        // The collected error is shown only after the image has been copied and the cursor
        // restored.
        if (error.length() > 0) {
            coPlot.showBadNewsDialog(error);
        }
    }

    /**
     * Builds an internal-error message from the code and the parameter count, such as a detail of
     * "1512 2 not recognized.", and logs it. It keeps the message as error only when error is
     * still empty, so the first problem of a run is the one reported.
     */
    private void notRecognized(int tChangeWhat, int tNParams) {
        String msg = MustBe.internalError("CoPlotRedraw.run", 
            tChangeWhat + " " + tNParams + " not recognized.");
        Log.println(msg);
        if (error.length() == 0) error = msg;
    }

    /**
     * After a run, returns that run's messages, or "" when it had none. This is the same text run
     * shows in the dialog.
     */
    public String getError() {
        return error;
    }


}
