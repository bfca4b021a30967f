package com.selvinex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This is a WindowListener for a PDGraphLegend window.
 *
 * @see com.selvinex.PDGraphLegend
 */
class PDGraphLegendWindowListener extends WindowAdapter {

    private final PDGraphLegend pd;

    PDGraphLegendWindowListener(PDGraphLegend pd) {
        this.pd = pd;
    }

    /**
     * Closing from the window frame runs the same action as Close and Escape.
     */
    public void windowClosing(WindowEvent event) {
        pd.pressCloseWindow();
    }
}
