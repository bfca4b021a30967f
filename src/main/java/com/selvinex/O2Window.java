/*
 * Keeps a packed window on the screen: its size is capped at the screen's, it is laid out again if
 * it shrank, then it is moved inside.
 */
package com.selvinex;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;

/** Window helpers. */
public class O2Window {

    /** This packs w, then keeps its size and location within the screen. */
    public static void pack(Window w) {
        w.pack();
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        int width  = Math.min(w.getWidth(),  screen.width);
        int height = Math.min(w.getHeight(), screen.height);
        if (width != w.getWidth() || height != w.getHeight()) {
            w.setSize(width, height);
            w.validate();
        }
        // Clamping is to the right or bottom edge first, then to 0; e.g. screen 1024, width 300, x
        // 900 gives 724.
        w.setLocation(
            Math.max(0, Math.min(w.getX(), screen.width  - width)),
            Math.max(0, Math.min(w.getY(), screen.height - height)));
    }
}
