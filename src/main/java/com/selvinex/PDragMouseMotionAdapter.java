/*
 * Mouse motion handling for PDragMouse: it follows an active drag and otherwise keeps the status
 * line showing grid coordinates.
 */
package com.selvinex;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Mouse motion handling for PDragMouse. */
class PDragMouseMotionAdapter extends MouseMotionAdapter {
    private final PDragMouse dragMouse;

    public void mouseDragged(MouseEvent e) {

        // Motion only moves a point after a press has selected one; dragging before that does
        // nothing.
        if (dragMouse.which >= 0 && dragMouse.which < dragMouse.nPoints) 
            dragMouse.lowDrag(
                dragMouse.drawing.screenToGridX(e.getX()), 
                dragMouse.drawing.screenToGridY(e.getY()));
    }

    /**
     * Plain movement only shows the pointer's grid coordinates in the status line.
     */
    public void mouseMoved(MouseEvent e) {
        dragMouse.coPlot.setStatusXY(
            dragMouse.drawing.screenToGridX(e.getX()), 
            dragMouse.drawing.screenToGridY(e.getY()));
    }

	PDragMouseMotionAdapter(PDragMouse adaptee) {
		dragMouse = adaptee;
		init(adaptee);
	}
	private final void init(PDragMouse adaptee) {
	}
}
