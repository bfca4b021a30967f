package com.selvinex;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This class (a subclass of MouseAdapter) responds to mouse pressed.
 */
class PDCreateGraphCanvasMouseAdapter extends MouseAdapter {

    private final PDCreateGraph dialog;

    /**
     * Screen pixels are converted to grid units first. A right-button press only positions, and
     * any other button creates a graph.
     */
    public void mousePressed(MouseEvent e) {
        double gridX = dialog.drawing.screenToGridX(e.getX());
        double gridY = dialog.drawing.screenToGridY(e.getY());
        //create a graph unless it is the right mouse button
        dialog.clickMouse(gridX, gridY, (e.getModifiers() & InputEvent.BUTTON3_MASK) == 0);
    }
    /**
     * The constructor.
     */
    PDCreateGraphCanvasMouseAdapter(PDCreateGraph tDialog) {
        dialog = tDialog;
    }
}
