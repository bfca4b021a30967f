/*
 * Closing the window from its frame runs pressCloseWindow, the same method that Escape and the
 * close control reach.
 */
package com.selvinex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PDGraphAxis$5
  extends WindowAdapter
{
  private final PDGraphAxis graphAxis;
  
  PDGraphAxis$5(PDGraphAxis graphAxis)
  {
    this.graphAxis = graphAxis;init(graphAxis);
  }
  
  private final void init(PDGraphAxis graphAxis) {}
  
  public void windowClosing(WindowEvent e)
  {
    this.graphAxis.pressCloseWindow();
  }
}
