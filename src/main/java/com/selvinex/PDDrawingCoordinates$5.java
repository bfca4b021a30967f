package com.selvinex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** This listens for the window closing and deals with it. */
class PDDrawingCoordinates$5 extends WindowAdapter { 
    private final PDDrawingCoordinates coordinates;

    /**
     * Closing from the window frame takes the same path as Escape and the Close button.
     */
    public void windowClosing(WindowEvent e) {
        coordinates.pressCloseWindow();
    }

    PDDrawingCoordinates$5(PDDrawingCoordinates coordinates) {
        this.coordinates = coordinates;
    }
}
