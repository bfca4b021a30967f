/*
 * Makes closing the window from its frame go through pressCloseWindow, the same call used by the
 * Close button and the Escape key.
 */
package com.selvinex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** This class handles window events for the PDGraphSaveAsDrawingObjects dialog. */
class PDGraphSaveAsDrawingObjectsWindowHandler extends WindowAdapter {
    private final PDGraphSaveAsDrawingObjects dialog;

    PDGraphSaveAsDrawingObjectsWindowHandler(PDGraphSaveAsDrawingObjects dialog) {
        this.dialog = dialog;
    }

    public void windowClosing(WindowEvent e) {
        dialog.pressCloseWindow();
    }

}
