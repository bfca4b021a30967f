package com.selvinex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** This nested class is used by PDGraph. */
class PDGraph$5 extends WindowAdapter {
private final PDGraph graph;

    /**
     * The close box takes the same path as the Close button.
     */
    public void windowClosing(WindowEvent e) {
        graph.pressCloseWindow();
        }

PDGraph$5(PDGraph graph) {
this.graph = graph;
}
}
