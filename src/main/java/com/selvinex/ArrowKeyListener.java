package com.selvinex;

/** 
 * A dialog that CoPlot tells when the arrow keys or Enter move or click the cursor
 * (as if the mouse were clicked at x,y).
 */
public interface ArrowKeyListener {
    /** The public (macro-recording) click. Returns "" or an error message. */
    String clickMouse(double x, double y, boolean leftButton);
    /** The click without a macro step. */
    void lowClickMouse(double x, double y, boolean leftButton);
}
