/*
 * Sends the window's close request to the dialog's pressCloseWindow, the same action that Escape
 * and the close button run.
 */
package com.selvinex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PDGraphFunctionWindowListener extends WindowAdapter {
  private final PDGraphFunction owner;

  public void windowClosing(WindowEvent e) {
    owner.pressCloseWindow();
  }

  PDGraphFunctionWindowListener(PDGraphFunction o) {
    owner = o;
    init(o);
  }

  private final void init(PDGraphFunction o) {
  }
}
