package com.selvinex;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** 
 * An adapter for mouse clicks in PDGraphComment.
 *
 */
class PDGraphCommentClickAdapter extends MouseAdapter {

    /** The comment this inner class is associated with. */
    private final PDGraphComment comment;

    /*
     * PDGraphCommentClickAdapter constructor.
     * @param tComment This is the comment that this inner class is
     *    associated with.
     */
    PDGraphCommentClickAdapter(PDGraphComment tComment) {
        comment = tComment;

        init(tComment);
    }

    /**
     * Additional initialization for PDGraphCommentClickAdapter instances.
     * This is called by the constructor; it currently does nothing.
     */
    private final void init(PDGraphComment tComment) {
    }         

    /**
     * mousePressed.
     * This responds when the mouse is pressed in the graph.
     * @param event The MouseEvent.
     */
    public void mousePressed(MouseEvent event) {

        //do nothing if the BUTTON3_MASK bit is set
        if ((event.getModifiers() & InputEvent.BUTTON3_MASK) != 0) 
            return;

        // This is reached for any press without the button 3 bit. The position uses the same nps
        // conversion as the motion adapter, so the clicked point matches the last coordinates
        // shown on the status line.
        comment.clickOn(comment.drawing.nps.pixelToPointX(event.getX()),
                        comment.drawing.nps.pixelToPointY(event.getY()));
    }
}
