/*
 * Tracks the mouse over the plot canvas, converting screen coordinates to grid units, moving
 * marked point 0 there and showing the position in the status line.
 */
package com.selvinex;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class PDCreateGraphMotionAdapter extends MouseMotionAdapter {

    private final PDCreateGraph dialog;
    public void mouseMoved(MouseEvent e) {
        double gridX = dialog.drawing.screenToGridX(e.getX());
        double gridY = dialog.drawing.screenToGridY(e.getY());
        dialog.coPlot.moveMarkedPoint(0, gridX, gridY);
        dialog.coPlot.setStatusXY(gridX, gridY);
    }
    PDCreateGraphMotionAdapter(PDCreateGraph tDialog) {
        dialog = tDialog;
    }
};
