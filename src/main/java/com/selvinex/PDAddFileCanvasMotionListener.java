package com.selvinex;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * This is used to make the MouseMotionListener for moving the
 * to-be-added files in the drawing area in PDAddFile. 
 *
 */
class PDAddFileCanvasMotionListener extends MouseMotionAdapter {

    private final PDAddFile pdAddFile;


    /**
     * Screen pixels are converted to drawing grid coordinates. Moves only redraw marked point 0
     * and the status line and record no macro line.
     */
    public void mouseMoved(MouseEvent event) {
        double tX = pdAddFile.drawing.screenToGridX(event.getX());
        double tY = pdAddFile.drawing.screenToGridY(event.getY());
        pdAddFile.coPlot.moveMarkedPoint(0, tX, tY);
        pdAddFile.coPlot.setStatusXY(tX, tY);
    }

    /**
     * This is the constructor for PDAddFileCanvasMotionListener.
     * 
     */
    PDAddFileCanvasMotionListener(PDAddFile tPDAddFile) {
        pdAddFile = tPDAddFile;
    }
}
