/*
 * Routes the window's close box to the dialog's pressCloseWindow, so closing the window follows
 * the same path as Escape and the Close button.
 */
package com.selvinex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PDDrawingGroupsWindowListener extends WindowAdapter {


    //constructor
    private final PDDrawingGroups dialog;
    PDDrawingGroupsWindowListener(PDDrawingGroups dialog) {
        this.dialog = dialog;
    }

    //close the window
    public void windowClosing(WindowEvent e) {
        dialog.pressCloseWindow();
    }

}
