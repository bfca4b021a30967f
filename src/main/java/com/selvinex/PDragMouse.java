package com.selvinex;

import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseMotionAdapter;

/**
 * Lets the user drag the marked points on the canvas. A new press picks the nearest point, and
 * release reports the new position.
 */
public class PDragMouse  {
    static final int PointsMode = 0;
    static final int BoxMode    = 1;
    static final int ArrowMode  = 2;
    static final int BoxArrowMode= 3;

    CoPlot coPlot;
    PCanvas canvas;
    Drawing drawing;
    NPS nps;
    int mode;
    ListenerID2 listenerID2;

    int which = -1; //index of the marked point being dragged; -1 = none
    int nPoints;
    /**
     * oRubber holds the end of the XOR line now on screen. mouseDown holds the position of the
     * chosen point when the drag began.
     */
    double oRubberX, oRubberY, mouseDownX = 0, mouseDownY = 0; //where to draw lines
    MouseMotionAdapter motionAdapter;
    MouseAdapter mouseAdapter;
    Graphics graphics;

    /** lowMovePoint 
     * This makes the user point jump. */
    void lowMovePoint(int which, double x, double y) {
        // Any drag in progress is ended first, erasing its XOR line in PointsMode, so no stray
        // line stays on screen.
        if (this.which >= 0) { 
            if (mode == PointsMode) 
                drawRubber();
            this.which = -1;
        }
        // An index outside the marked points is ignored.
        if (which >= 0 && which < nPoints) { 
            coPlot.moveMarkedPoint(which, x, y);
        }
    }

    /** lowDrag does the work of mousePressed or mouseDragged.
    * If mouse would be down and dragging to x,y.
    * lowDrag and rest of this class doesn't care if the mouse is really down.
     *
    * @param x and y in grid coordinates
    */
    void lowDrag(double x, double y) {

        if (nPoints <= 0)
            return;

        // The first call of a drag picks the nearest point. Because the test uses <=, ties go to
        // the later index.
        if (which < 0) {
            //set which -- which is the marked point closest to x,y
            double minD2 = 1e300;
            for (int i = 0; i < nPoints; i++) {
                double d2i = Math2.sqr(coPlot.markedX.ar[i] - x) + Math2.sqr(coPlot.markedY.ar[i] - y);
                if (d2i <= minD2) {
                    minD2 = d2i;
                    which = i;
                }
            }
            // The start is the point's own position, not the mouse position. A release exactly
            // there counts as a plain click.
            mouseDownX = coPlot.markedX.ar[which];
            mouseDownY = coPlot.markedY.ar[which];
        } else {
            // The old XOR line must be erased before oRubber changes, or it could no longer be
            // erased.
            if (mode == PointsMode) //erase old rubber
                drawRubber();
        }

        //draw new rubber
        oRubberX = x; //draw new rubber band line
        oRubberY = y;
        if (mode == PointsMode) 
            drawRubber();
        else coPlot.moveMarkedPoint(which, x, y);
        coPlot.setStatusXY(x, y);

    }

    /** draw rubber line or markedPoints */
    void drawRubber() {
        // XOR drawing means a second call with the same oRubber erases the first, so calls must
        // come in pairs.
        if (mode == PointsMode) {
            if (which < 0)
                return;
            //draw rubber from the marked point to the mouse position (XOR, so drawing twice erases)
            graphics = canvas.getGraphics();
            O2Graphics.setXORMode(graphics, canvas.getBackground());
            int px = nps.pointToPixelX(oRubberX);
            int py = nps.pointToPixelY(oRubberY);
            O2Graphics.drawLine(graphics, px, py, 
                nps.pointToPixelX(coPlot.markedX.get(which)), nps.pointToPixelY(coPlot.markedY.get(which)));

            //vertical and horizontal rubbers from mouse pos to canvas height/width
            O2Graphics.drawLine(graphics, px, 0, px, canvas.getHeight());
            O2Graphics.drawLine(graphics, 0, py, canvas.getWidth(), py);

            // Paint mode is restored so later drawing on this Graphics is not XOR.
            O2Graphics.setPaintMode(graphics);
            graphics.dispose();
        } else {
            coPlot.drawMarkedPoints();
        }
    }

    /** typically overridden */
    public void changeTo(int which, double x, double y) {
        ;
    }

    public void close() {
        // Listeners are removed first so no more drag events arrive during cleanup.
        canvas.removeMouseMotionListener(motionAdapter);
        canvas.removeMouseListener(mouseAdapter);
        coPlot.setStatusLine(" ");

        //erase any stuff
        if (mode == PointsMode && which >= 0) 
            drawRubber();

        coPlot.deinitializeMarkedPoints();
    }

    /*
    * @param coPlot to handle macro commands, the plot, etc.
    * This sets markedStyle.
    * Note that this plots markedPoints.
    * @param mode PointsMode (the default), BoxMode, ArrowMode or BoxArrowMode.
    *   If the number of marked points doesn't fit the mode, PointsMode is used.
    * @param listenerID2 will be notified when drag finished (mouse up).
    *   null if none.
    */
    public PDragMouse(CoPlot coPlot, int mode, ListenerID2 listenerID2) {
        this.coPlot = coPlot;
        drawing = coPlot.drawing;
        nps = drawing.nps;
        canvas = coPlot.canvas;
        // Only indices present in both the x and y arrays are used.
        nPoints = Math.min(coPlot.markedX.getSize(), coPlot.markedY.getSize()); 
        // An out-of-range mode becomes PointsMode.
        this.mode = Math2.minMaxDef(PointsMode, BoxArrowMode, PointsMode, mode);

        //do nPoints match the mode? if not, set mode=PointsMode
        if (this.mode == BoxMode   && nPoints != 2) 
            this.mode = PointsMode;
        if (this.mode == ArrowMode && nPoints != 2) 
            this.mode = PointsMode;
        if (this.mode == BoxArrowMode && nPoints != 4) 
            this.mode = PointsMode;

        coPlot.setMarkedStyle(
            this.mode == BoxMode?      4  : 
            this.mode == ArrowMode?    8  : 
            this.mode == BoxArrowMode? 32 : 
                                       1);
        coPlot.drawMarkedPoints();


        this.listenerID2 = listenerID2;

        motionAdapter = new PDragMouseMotionAdapter(this);
        canvas.addMouseMotionListener(motionAdapter);
        mouseAdapter = new PDragMouseAdapter(this);
        canvas.addMouseListener(mouseAdapter);
    }
}
