package com.selvinex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Routes the window's close box through pressCloseWindow, the same path used by Esc and the close
 * button.
 */
class PDEditImageWindowListener extends WindowAdapter {

    private final PDEditImage pdEditImage;

    /** Standard constructor. */
    PDEditImageWindowListener(PDEditImage pdEditImage) {
        this.pdEditImage = pdEditImage;
        init(pdEditImage);
    }

    /** Extra construction steps (none). */
    private final void init(PDEditImage pdEditImage) {}

    /**
     * Clicking the "X" closes the window via pressCloseWindow.
     *
     * @param event the window is being closed.
     */
    public void windowClosing(WindowEvent event) {
        pdEditImage.pressCloseWindow();
    }

}
