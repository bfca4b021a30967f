package com.selvinex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This is used to make the MouseListener for the buttons in PDAddFile. 
 *
 */
class PDAddFileButtonMouseListener extends MouseAdapter {

    private final PDAddFile pdAddFile;

    /**
     * Acts on press, not release. Any O2Button press is consumed, even one not matched here.
     */
    public void mousePressed(MouseEvent event) {
        Object source = event.getSource();
        if (source instanceof O2Button) {
            if      (source == pdAddFile.fileNameASCII) 
                pdAddFile.pressFileNameASCII(); 
            else if (source == pdAddFile.close)       
                pdAddFile.pressCloseWindow();
            else if (source == pdAddFile.undo)      
                pdAddFile.pressUndo();
            event.consume(); //so nothing else will use it
        }
    }           

    /**
     * This is the constructor for PDAddFileButtonMouseListener
     * 
     * @param tPDAddFile 
     */
    PDAddFileButtonMouseListener(PDAddFile tPDAddFile) {
        pdAddFile = tPDAddFile;
    }
}
