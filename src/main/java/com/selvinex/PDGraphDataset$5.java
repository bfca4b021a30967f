/*
 * Sends the window's close request to pressCloseWindow, the same action that Escape and the close
 * button run.
 */
package com.selvinex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PDGraphDataset$5 extends WindowAdapter {
    private final PDGraphDataset dataset;

    PDGraphDataset$5(PDGraphDataset dataset) {
        this.dataset = dataset;
    }

    public void windowClosing(WindowEvent e) {
        dataset.pressCloseWindow(); 
    }
}
