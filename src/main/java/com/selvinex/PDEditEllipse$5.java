/*
 * When the user closes the window, this calls the ellipse editor's pressCloseWindow, the same
 * method the close button uses.
 */
package com.selvinex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

    class PDEditEllipse$5 extends WindowAdapter{
    private final PDEditEllipse pdEditEllipse;

    public void windowClosing(WindowEvent windowEvent) {
        pdEditEllipse.pressCloseWindow();
    }
    PDEditEllipse$5(PDEditEllipse pdeditellipse) {
        pdEditEllipse = pdeditellipse;
        init(pdeditellipse);
    }

    private final void init(PDEditEllipse pdeditellipse) {
    }
}
