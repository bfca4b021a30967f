/*
 * Follows the pointer over the canvas in grid coordinates, moving marked point 0 and updating the
 * status line's x,y readout without creating anything.
 */
package com.selvinex;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class GraphMouseMotionHandler extends MouseMotionAdapter {

  private final PDCreateBarGraph graph;

  GraphMouseMotionHandler(PDCreateBarGraph g) {graph = g;}

  public void mouseMoved(MouseEvent e) {
    double x = graph.drawing.screenToGridX(e.getX());
    double y = graph.drawing.screenToGridY(e.getY());
    graph.coPlot.moveMarkedPoint(0, x, y);
    graph.coPlot.setStatusXY(x, y);
  }
}
