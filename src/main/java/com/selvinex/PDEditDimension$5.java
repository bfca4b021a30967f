package com.selvinex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PDEditDimension$5 extends WindowAdapter {
    private final PDEditDimension pdEditDimension;

    PDEditDimension$5(PDEditDimension pdEditDimension) {
      this.pdEditDimension = pdEditDimension;
    }

    /**
     * Closing the frame goes through the same path as the Close button and Escape.
     */
    public void windowClosing(WindowEvent e) {
      pdEditDimension.pressCloseWindow();  //but don't call close();   the object is still being used
    }
}
