package com.selvinex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class listens for the window being closed.
 * When the user closes the window, an event occurs.
 * This object then catches the event and calls
 *    the routine that closes the window.
 */
class PDGraphMapWindowListener extends WindowAdapter {
    private final PDGraphMap graphMap;

/**
 * This processes the "windowClosing" event.
 */
public void windowClosing(WindowEvent e) {
    // Closing from the window frame takes the same path as Escape and the close button. Undo is
    // not set up first here.
    graphMap.pressCloseWindow();
} //end of windowClosing

/**
 * This constructs the window listener.
 */
PDGraphMapWindowListener(PDGraphMap gm) {
    graphMap = gm;
    init(gm);
}
private final void init(PDGraphMap gm) {
}

} //end of PDGraphMapWindowListener class
