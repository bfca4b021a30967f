package com.selvinex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class is used to intercept the windowClosing events
 * when the user clicks on the window's close button.
 */
class PDCreateGraphWindowAdapter extends WindowAdapter {

    private final PDCreateGraph dialog;
    /**
     * The window's close box takes the same path as the Close button and Escape.
     */
    public void windowClosing(WindowEvent e) {
        dialog.pressCloseWindow();
    }

    /**
     * The constructor.
     */
    PDCreateGraphWindowAdapter(PDCreateGraph tDialog) {
        dialog = tDialog;
    }
}
