/*
 * Converts each press on the plot canvas to grid coordinates and passes them to the dialog's
 * clickMouse.
 */
package com.selvinex;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** 
 * PDCreateDimensionCanvasMouse Listener.
 */
class PDCreateDimensionCanvasMouseListener extends MouseAdapter {
    private final PDCreateDimension dialog;

    public void mousePressed(MouseEvent e) {
        double x = dialog.drawing.screenToGridX(e.getX());
        double y = dialog.drawing.screenToGridY(e.getY());
        // doAction is true unless META_MASK is set, so a press with that flag removes the last
        // marked point instead of adding one.
        dialog.clickMouse(x, y, (e.getModifiers() & InputEvent.META_MASK) == 0); //right click?
    }


    PDCreateDimensionCanvasMouseListener(PDCreateDimension tDialog) {
        dialog = tDialog;
    }
}
