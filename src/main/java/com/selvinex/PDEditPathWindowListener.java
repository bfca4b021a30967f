/*
 * Closing the editor window through its close control calls pressCloseWindow. That is the same
 * action as Escape and the close button.
 */
package com.selvinex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PDEditPathWindowListener extends WindowAdapter {
  
  private final PDEditPath ep;
  
  //constructor
  PDEditPathWindowListener(PDEditPath ep) {
    this.ep = ep;
    init(ep);
  }
  
  
  private final void init(PDEditPath ep) {
  }
  
  
  //the action
  public void windowClosing(WindowEvent e) {
    ep.pressCloseWindow();
  }
  
  
  
} //end WindowAdapter class definition
