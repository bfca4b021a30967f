/*
 * Routes mouse presses on the bar graph dialog's buttons to the matching press method of the
 * dialog, so a click does the same as the macro-callable action. Only O2Button sources are
 * handled. The fixed buttons are matched by identity in an else-if chain, and the per-row data
 * column buttons are then checked in a loop.
 */
package com.selvinex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class GraphButtonMouseListener extends MouseAdapter {

  private final PDCreateBarGraph graph;

  GraphButtonMouseListener(PDCreateBarGraph g) {graph = g;}

  public void mousePressed(MouseEvent e) {
    Object source = e.getSource();
    if (source instanceof O2Button) {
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

      // The loop runs after the chain for every button. The row index col is zero-based while the
      // press methods take the one-based row, so the button in row 0 passes 1.
      for (int col = 0; col < graph.maxDataColumn; col++) {
        if (source == graph.dataColumnBlank[col]) 
          graph.pressDataColumnBlank(col + 1);
        if (source == graph.dataColumnPlus[col]) 
          graph.pressDataColumnPlus(col + 1);
        if (source == graph.dataColumnMinus[col]) 
          graph.pressDataColumnMinus(col + 1);
      }
      // Marks the press as consumed once a button has handled it.
      e.consume();
      return;
    }
  }

}
