package com.selvinex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** 
 * PDCreateDimension Window Listener
 */
class PDCreateDimensionWindowListener extends WindowAdapter {
    private final PDCreateDimension dialog;

    //window closing: makes X on title bar work
    public void windowClosing(WindowEvent e) {
        // The title-bar close goes through the same pressCloseWindow call as the Close button and
        // Escape.
        dialog.pressCloseWindow();
    }

    PDCreateDimensionWindowListener(PDCreateDimension tDialog) {
        dialog = tDialog;
    }
}
