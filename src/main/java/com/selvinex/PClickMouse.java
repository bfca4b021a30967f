package com.selvinex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * This class handles mouse movement and clicks on CoPlot's canvas.
 */


public class PClickMouse {

    CoPlot coPlot;
    /**
     * This is the drawing at construction time; a later replacement of coPlot.drawing is not seen
     * here.
     */
    Drawing drawing; //the drawing on screen
    NPS nps;
    ListenerID2 listenerID2;

    /**
     * The adapters are kept in fields so close can remove exactly these listeners from the shared
     * canvas.
     */
    MouseMotionAdapter motionAdapter;

    MouseAdapter mouseAdapter;


    //global cached constants
    static final int size = 5;

    /**
     * This converts from pixels to point values and shows them in the status line.
     *
     * @param xPixel
     * @param yPixel
     */
    void setStatusPXY(int xPixel, int yPixel) {

        // The conversion uses drawing.nps as it is at the moment of the event.
        coPlot.setStatusXY(
            drawing.nps.pixelToPointX(xPixel),
            drawing.nps.pixelToPointY(yPixel));
    }
            
    /**
     * This transitions the user interface to this state
     *
     */
    public void changeTo(int state, double pointX, double pointY) {
        listenerID2.changeTo(state, pointX, pointY);
    }

    /** 
     * This removes the mouse listeners from the canvas
     * and clears the status line.
     */
    public void close() {
        // The listeners stay attached until this is called.
        coPlot.canvas.removeMouseMotionListener(motionAdapter);
        coPlot.canvas.removeMouseListener(      mouseAdapter);
        coPlot.setStatusLine(" ");
    }

    /**
     * The constructor.
     *
     * @param tCoPlot the CoPlot whose canvas is listened to
     * @param tListenerID2 is notified when the user clicks
     */
    public PClickMouse(CoPlot tCoPlot, ListenerID2 tListenerID2) {
        coPlot = tCoPlot;
        drawing  = coPlot.drawing;
        nps = coPlot.drawing.nps;
        listenerID2 = tListenerID2;

        //add this MouseMotionListener to the canvas (drawing) 
        motionAdapter = new MouseMotionAdapter() { 
            // Moving and dragging both show the pointer's point coordinates in the status line.
            public void mouseMoved(MouseEvent e) {
                setStatusPXY(e.getX(), e.getY()); }
            public void mouseDragged(MouseEvent e) {
                setStatusPXY(e.getX(), e.getY());
            }
        };
        coPlot.canvas.addMouseMotionListener(motionAdapter);

        //add this MouseListener to the canvas (drawing) 
        mouseAdapter = new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                // The click is taken on release. The point is marked before the state change is
                // passed to listenerID2.
                double x = drawing.nps.pixelToPointX(e.getX());
                double y = drawing.nps.pixelToPointY(e.getY());
                coPlot.markOneLocation(1, x, y);
                changeTo(0, x, y);
            }
        };
        coPlot.canvas.addMouseListener(mouseAdapter);
    }


}
