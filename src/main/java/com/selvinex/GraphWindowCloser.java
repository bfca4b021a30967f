/*
 * Sends the window's close request through pressCloseWindow, the same route as the Close button.
 */
package com.selvinex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class GraphWindowCloser extends WindowAdapter {

  private final PDCreateBarGraph graph;

  GraphWindowCloser(PDCreateBarGraph g) {graph = g;}

  public void windowClosing(WindowEvent e) {graph.pressCloseWindow(); }
}
