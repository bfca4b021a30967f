/*
 * Turns a canvas mouse press into grid coordinates, moves marked point 0 there and places a bar
 * graph, creating one unless the right button is down.
 */
package com.selvinex;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class GraphMouseClickHandler extends MouseAdapter {

  private final PDCreateBarGraph graph;

  GraphMouseClickHandler(PDCreateBarGraph g) {graph = g;}

  public void mousePressed(MouseEvent e) {
    double x = graph.drawing.screenToGridX(e.getX());
    double y = graph.drawing.screenToGridY(e.getY());
    graph.coPlot.moveMarkedPoint(0, x, y);
    graph.clickMouse(x, y, (e.getModifiers() & InputEvent.BUTTON3_MASK) == 0);
  }
}
