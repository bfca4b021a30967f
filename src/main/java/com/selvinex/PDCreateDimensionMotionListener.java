/*
 * While the mouse moves over the canvas, this keeps the last marked point under the pointer and
 * shows its grid position in the status line.
 */
package com.selvinex;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** 
 * PDCreateDimension Mouse Motion Listener
 */
class PDCreateDimensionMotionListener extends MouseMotionAdapter {
    private final PDCreateDimension dialog;

    public void mouseMoved(MouseEvent e) {
        double x = dialog.drawing.screenToGridX(e.getX());
        double y = dialog.drawing.screenToGridY(e.getY());

        // This moves only the last marked point, the one not yet fixed by a click.
        dialog.coPlot.moveMarkedPoint(dialog.markedX.getSize() - 1, x, y);

        dialog.coPlot.setStatusXY(x, y);
    }

    PDCreateDimensionMotionListener(PDCreateDimension tDialog) {
        dialog = tDialog;
    }
}
