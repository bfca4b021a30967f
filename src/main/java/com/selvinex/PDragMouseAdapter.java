/*
 * Mouse button handling for a PDragMouse: a press picks the nearest marked point and starts a
 * drag, and a release ends the drag and reports the new position.
 */
package com.selvinex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse button handling for PDragMouse. */
class PDragMouseAdapter extends MouseAdapter {
    private final PDragMouse dragMouse;

    /**
     * Acts only while a drag is in progress, which lowDrag marks by setting which to a valid point
     * index.
     */
    public void mouseReleased(MouseEvent e) {
        if (dragMouse.which >= 0 && dragMouse.which < dragMouse.nPoints) {
            double x = dragMouse.drawing.screenToGridX(e.getX());
            double y = dragMouse.drawing.screenToGridY(e.getY());
            dragMouse.lowDrag(x, y);
            // In PointsMode the rubber lines are drawn in XOR mode, so drawing them again removes
            // the last set.
            if (dragMouse.mode == dragMouse.PointsMode) 
                dragMouse.drawRubber(); //to erase anything left
            // The release position is compared with the point's coordinates when the drag began; a
            // release exactly on them reports no change.
            if (dragMouse.mouseDownX != x || dragMouse.mouseDownY != y) { //if it was just a click, ignore
                if (dragMouse.mode == dragMouse.PointsMode) 
                    dragMouse.coPlot.moveMarkedPoint(dragMouse.which, x, y);
                dragMouse.changeTo(dragMouse.which, x, y);
                if (dragMouse.listenerID2 != null) 
                    dragMouse.listenerID2.changeTo(dragMouse.which, x, y);
            }
            // Resetting which ends the drag, so later motion events are ignored until the next
            // press.
            dragMouse.which = -1; //->mouseDown isn't true
        }
    }

    public void mousePressed(MouseEvent e) {
        // A press with the right button held does not start a drag.
        if ((e.getModifiers() & e.BUTTON3_MASK) == 0) 
            dragMouse.lowDrag(
                dragMouse.drawing.screenToGridX(e.getX()), 
                dragMouse.drawing.screenToGridY(e.getY()));
    }

	PDragMouseAdapter(PDragMouse adaptee) {
		dragMouse = adaptee;
		init(adaptee);
	}
	private final void init(PDragMouse adaptee) {
	}
}
