/*
 * Keyboard handling for the bar graph dialog's buttons, text fields and choices. Escape closes the
 * dialog, and Enter on a button runs the same press method a mouse click would. Any other key is
 * offered to the macro recorder/player, which consumes it only when it reports having used it.
 * Enter and Escape return early, so they never reach the macro key handling.
 */
package com.selvinex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class GraphKeyListener extends KeyAdapter {

  private final PDCreateBarGraph graph;

  GraphKeyListener(PDCreateBarGraph g) {graph = g;}

  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      graph.pressCloseWindow();
      e.consume();
      return;
    } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      // Enter in a text field or choice matches none of these sources, so it falls through both
      // the chain and the loop without effect here.
      Object source = e.getSource();
      if (source == graph.graphTypePlus) 
         graph.pressGraphTypePlus();
      else if (source == graph.graphTypeMinus) 
         graph.pressGraphTypeMinus();
      else if (source == graph.labelsColumnBlank) 
         graph.pressLabelsColumnBlank();
      else if (source == graph.labelsColumnPlus) 
         graph.pressLabelsColumnPlus();
      else if (source == graph.labelsColumnMinus) 
         graph.pressLabelsColumnMinus();

      else if (source == graph.graphTitleDefault) 
        graph.pressGraphTitleDefault();
      else if (source == graph.graphTitleAmpersand) 
        graph.pressGraphTitleAmpersand();
      else if (source == graph.graphTitleTag) 
        graph.pressGraphTitleTag();
      else if (source == graph.yAxisTitleDefault) 
        graph.pressYAxisTitleDefault();
      else if (source == graph.yAxisTitleAmpersand) 
        graph.pressYAxisTitleAmpersand();
      else if (source == graph.yAxisTitleTag) 
        graph.pressYAxisTitleTag();

      else if (source == graph.groupForNewObjectsPlus) 
        graph.pressGroupForNewObjectsPlus();
      else if (source == graph.groupForNewObjectsMinus) 
        graph.pressGroupForNewObjectsMinus();

      else if (source == graph.edit) graph.pressEdit();
      else if (source == graph.undo) graph.pressUndo();
      else if (source == graph.close) graph.pressCloseWindow();

      // Same zero-based to one-based row conversion as the mouse listener: the button at index 2
      // maps to data column 3.
      for (int col = 0; col < graph.maxDataColumn; col++) {
        if (source == graph.dataColumnBlank[col]) 
          graph.pressDataColumnBlank(col + 1);
        if (source == graph.dataColumnPlus[col]) 
          graph.pressDataColumnPlus(col + 1);
        if (source == graph.dataColumnMinus[col]) 
          graph.pressDataColumnMinus(col + 1);
      }
      return;
    }

    //handle macro recording/playback
    if (graph.coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers()))
      e.consume();
  }
}
