package com.selvinex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** 
 * An adapter for the windowEvents in PDGraphComment.
 *
 */
class PDGraphCommentWindowAdapter extends WindowAdapter {

    /** The comment this inner class is associated with. */
    private final PDGraphComment comment;

    /*
     * PDGraphCommentWindowAdapter constructor.
     * @param tComment This is the comment that this inner class is
     *    associated with.
     */
    PDGraphCommentWindowAdapter(PDGraphComment tComment) {
        comment = tComment;

        init(tComment);
    }

    /**
     * Additional initialization for PDGraphCommentWindowAdapter instances.
     * This is called by the constructor; it currently does nothing.
     */
    private final void init(PDGraphComment tComment) {
    }         

    /**
     * windowClosing.
     * This responds when the close button on the window's system menu is pressed.
     * @param event The WindowEvent.
     */
    public void windowClosing(WindowEvent event) { 
        // The system menu close takes the same path as Escape and the close button, so all three
        // share pressCloseWindow's behavior.
        comment.pressCloseWindow();
    }
}
