package com.selvinex;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This is used to make the MouseListener for clicking in the drawing area
 * in PDAddFile. 
 */
class PDAddFileCanvasMouseListener extends MouseAdapter {

    private final PDAddFile pdAddFile;

    public void mousePressed(MouseEvent event) {
        double tX = pdAddFile.drawing.screenToGridX(event.getX());
        double tY = pdAddFile.drawing.screenToGridY(event.getY());
        // A right-button press only updates the position fields and status line; any other button
        // adds the file. Each press records a clickMouse macro line.
        pdAddFile.clickMouse(tX, tY, // doAdd? true unless right button
            (event.getModifiers() & InputEvent.BUTTON3_MASK) == 0);
    }

    /**
     * This is the constructor for PDAddFileCanvasMouseListener.
     * 
     */
    PDAddFileCanvasMouseListener(PDAddFile tPDAddFile) {
        pdAddFile = tPDAddFile;
    }
}
