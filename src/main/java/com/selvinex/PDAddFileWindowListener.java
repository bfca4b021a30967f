package com.selvinex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This is used to make the WindowListener for PDAddFile.
 *
 */
class PDAddFileWindowListener extends WindowAdapter {

    private final PDAddFile pdAddFile;

    /**
     * The close box takes the same path as Escape and the Close button.
     */
    public void windowClosing(WindowEvent event)
        {pdAddFile.pressCloseWindow();}

    /**
     * This is the constructor for PDAddFileWindowListener.
     *
     * @param tPDAddFile 
     */
    PDAddFileWindowListener(PDAddFile tPDAddFile) {
        pdAddFile = tPDAddFile;
    }
}
