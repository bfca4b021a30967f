package com.selvinex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Handle the windowClosing event.
 * 
 */
class PDEditTxtWindowAdapter extends WindowAdapter {
    private final PDEditTxt pdEditTxt;

    /**
     * Closing the window goes through the same pressCloseWindow as the Close button and the Escape
     * key.
     */
    public void windowClosing(WindowEvent e) {
        pdEditTxt.pressCloseWindow();
    }

  /** 
    * This is the constructor for PDEditTxtWindowAdapter.
    *
    * @param         tempPDEditTxt the associated PDEditTxt.
    */
    PDEditTxtWindowAdapter(PDEditTxt tempPDEditTxt) {
        pdEditTxt=tempPDEditTxt;
        init(tempPDEditTxt);
    }

    private final void init(PDEditTxt tempPDEditTxt) {
        //do nothing
    }


}
