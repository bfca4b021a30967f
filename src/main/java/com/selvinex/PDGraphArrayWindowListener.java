package com.selvinex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class listens for Window activity of the PDGraphArray dialog box.
 */
class PDGraphArrayWindowListener extends WindowAdapter {

    //define the links to the dialog box
    private final PDGraphArray graphArray;

    /**
     * Closing the window acts as though "Close" was pressed.
     *
     * @param event (ignored)
     */
    public void windowClosing(WindowEvent event) {
        // The close box goes through pressCloseWindow, the same path as the Close button and
        // Escape, so closing is handled in one place.
        graphArray.pressCloseWindow();
    }

    /**
     * The constructor is passed the GraphArray dialog box
     * which it should use for the actions.
     *
     * @param pgraphArray the GraphArray dialog box
     */
    PDGraphArrayWindowListener(PDGraphArray pgraphArray) {
        // Set the link before init so init can use it.
        graphArray = pgraphArray;
        init(graphArray); //init the private parts here
    } //end of constructor

    /**
     * Because no objects are constructed here, this does nothing.
     *
     * @param pgraphArray the GraphArray dialog box
     */
    private final void init(PDGraphArray pgraphArray) {
    }

}
