package com.selvinex;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** 
 * An adapter for the MouseMotion events in PDGraphComment.
 *
 */
class PDGraphCommentMouseMotionAdapter extends MouseMotionAdapter {

    /** The comment this inner class is associated with. */
    private final PDGraphComment comment;

    /*
     * PDGraphCommentMouseMotionAdapter constructor.
     * @param tComment This is the comment that this inner class is
     *    associated with.
     */
    PDGraphCommentMouseMotionAdapter(PDGraphComment tComment) {
        comment = tComment;

        init(tComment);
    }

    /**
     * Additional initialization for PDGraphCommentMouseMotionAdapter instances.
     * This is called by the constructor; it currently does nothing.
     */
    private final void init(PDGraphComment tComment) {
    }         

    /**
     * mouseDragged.
     * @param event The MouseEvent.
     */
    public void mouseDragged(MouseEvent event) {
        // The pixel position is converted through comment.drawing.nps into graph coordinates
        // before it is shown. Dragging and moving report alike, so the readout keeps updating
        // while a button is held.
        comment.coPlot.setStatusXY(comment.drawing.nps.pixelToPointX(event.getX()),
                                   comment.drawing.nps.pixelToPointY(event.getY()));
    }

    /**
     * mouseMoved
     * @param event The MouseEvent.
     */
    public void mouseMoved(MouseEvent event) {
        // This matches mouseDragged exactly; keep the two in step.
        comment.coPlot.setStatusXY(comment.drawing.nps.pixelToPointX(event.getX()),
                                   comment.drawing.nps.pixelToPointY(event.getY()));
    }
}
