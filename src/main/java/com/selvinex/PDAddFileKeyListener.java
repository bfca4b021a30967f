package com.selvinex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This is used to make the KeyListener for PDAddFile.
 *
 */
class PDAddFileKeyListener extends KeyAdapter {

    private final PDAddFile pdAddFile;

    /**
     * Pressing ESCAPE triggers "close window".
     * Pressing ENTER when focus is on button triggers "do button".
     * Other keys may be used by coPlot as macro keys.
     * 
     * @param event
     */
    public void keyPressed(KeyEvent event) {
        // Consumed so the key isn't also handled elsewhere.
        if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
            pdAddFile.pressCloseWindow();       
            event.consume(); //so nothing else will use it
        } else if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            Object source = event.getSource(); //focus
            if (source == pdAddFile.fileNameASCII) 
                pdAddFile.pressFileNameASCII(); 
            else if (source == pdAddFile.close)       
                pdAddFile.pressCloseWindow();
            else if (source == pdAddFile.undo)      
                pdAddFile.pressUndo();
        } else {
            // Other keys go to coPlot's macro keys and are consumed only if one was used.
            if (pdAddFile.coPlot.pressMacroKey(event.getKeyCode(), event.getModifiers()))
                event.consume();
        }
    }           
    
    /**
     * This is the constructor for PDAddFileKeyListener.
     *
     * @param tPDAddFile 
     */
    PDAddFileKeyListener(PDAddFile tPDAddFile) {
        pdAddFile = tPDAddFile;
    }
}
