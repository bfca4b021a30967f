/*
 * Turns key presses in the path editor into the same press actions its buttons trigger. Escape
 * closes the window. Enter runs the action of whichever component sent the event, which is the
 * focused one. Any other key is offered to coPlot's macro handler. Before any of that, each key
 * press makes sure the editor's undo state exists by calling setupUndo while undoDraw is null, so
 * the press methods run after it is in place.
 */
package com.selvinex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PDEditPathKeyListener extends KeyAdapter {
  
  
  /**
   * The editor whose fields are compared against event sources and whose press methods are called;
   * set once in the constructor and never reassigned.
   */
  private final PDEditPath ep;
  
  
  
  /**
   * Stores the editor before calling init, so init already sees a non-null reference.
   */
  PDEditPathKeyListener(PDEditPath ep) {
    this.ep = ep;
    init(ep);
  }
  
  
  /**
   * Has an empty body, so construction does nothing beyond storing ep.
   */
  private final void init(PDEditPath ep) {
  }
  
  
  
  /**
   * The branches are tried in order and at most one runs per key press.
   */
  public void keyPressed(KeyEvent e) {
    
    // Creates undo state on the first key press that reaches this listener, before any press
    // action can change the drawing.
    if (ep.undoDraw == null) ep.setupUndo();
    
    // Escape closes the window whatever component has focus, and is consumed so no other listener
    // reacts to it.
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      ep.pressCloseWindow();
      e.consume();
      
    } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      //Enter presses whichever button has the focus
      Object eSource = e.getSource();
      // Matching is by object identity with the editor's fields, so a source that equals none of
      // them gets no action. The Enter event is never consumed here, matched or not. Example:
      // Enter on ep.close calls pressCloseWindow, the same method Escape uses.
      if      (eSource == ep.fillSizePlus) ep.pressFillSizePlus();
      else if (eSource == ep.fillSizeMinus) ep.pressFillSizeMinus();
      else if (eSource == ep.fillLinewidthPlus) ep.pressFillLinewidthPlus();
      else if (eSource == ep.fillLinewidthMinus) ep.pressFillLinewidthMinus();
      else if (eSource == ep.lineDashsizePlus) ep.pressLineDashsizePlus();
      else if (eSource == ep.lineDashsizeMinus) ep.pressLineDashsizeMinus();
      else if (eSource == ep.lineWidthPlus) ep.pressLineWidthPlus();
      else if (eSource == ep.lineWidthMinus) ep.pressLineWidthMinus();
      else if (eSource == ep.arrowHeadsizePlus) ep.pressArrowHeadsizePlus();
      else if (eSource == ep.arrowHeadsizeMinus) ep.pressArrowHeadsizeMinus();
      else if (eSource == ep.arrowAnglePlus) ep.pressArrowAnglePlus();
      else if (eSource == ep.arrowAngleMinus) ep.pressArrowAngleMinus();
      else if (eSource == ep.markerSizePlus) ep.pressMarkerSizePlus();
      else if (eSource == ep.markerSizeMinus) ep.pressMarkerSizeMinus();
      else if (eSource == ep.groupPlus) ep.pressGroupPlus();
      else if (eSource == ep.groupMinus) ep.pressGroupMinus();
      else if (eSource == ep.pickOne) ep.pressPickOne();
      else if (eSource == ep.unpickOne) ep.pressUnpickOne();
      else if (eSource == ep.pickBox) ep.pressPickBox();
      else if (eSource == ep.pickGroups) ep.pressPickGroups();
      else if (eSource == ep.pickList) ep.pressPickList();
      else if (eSource == ep.pickColor) ep.pressPickColor();
      else if (eSource == ep.unpickAll) ep.pressUnpickAll();
      else if (eSource == ep.pickAll) ep.pressPickAll();
      else if (eSource == ep.move) ep.pressMove();
      else if (eSource == ep.copy) ep.pressCopy();
      else if (eSource == ep.delete) ep.pressDelete();
      else if (eSource == ep.insertPoint) ep.pressInsertPoint();
      else if (eSource == ep.deletePoint) ep.pressDeletePoint();
      else if (eSource == ep.moveOnePoint) ep.pressMoveOnePoint();
      else if (eSource == ep.moveOne) ep.pressMoveOne();
      else if (eSource == ep.moveAll) ep.pressMoveAll();
      else if (eSource == ep.breakPath) ep.pressBreakPath();
      else if (eSource == ep.joinPaths) ep.pressJoinPaths();
      else if (eSource == ep.hide) ep.pressHide();
      else if (eSource == ep.show) ep.pressShow();
      else if (eSource == ep.visibleGroups) ep.pressVisibleGroups();
      else if (eSource == ep.makeVisible) ep.pressMakeVisible();
      else if (eSource == ep.saveInFile) ep.pressSaveInFile();
      else if (eSource == ep.undoAll) ep.pressUndoAll();
      else if (eSource == ep.close) ep.pressCloseWindow();
      else if (eSource == ep.backgroundColor) ep.pressBackgroundColor();
      else if (eSource == ep.backgroundColorWhite) ep.pressBackgroundColorWhite();
      else if (eSource == ep.backgroundColorNotDrawn) ep.pressBackgroundColorNotDrawn();
      else if (eSource == ep.fillColor) ep.pressFillColor();
      else if (eSource == ep.fillColorBlack) ep.pressFillColorBlack();
      else if (eSource == ep.fillColorNotDrawn) ep.pressFillColorNotDrawn();
      else if (eSource == ep.lineColor) ep.pressLineColor();
      else if (eSource == ep.lineColorBlack) ep.pressLineColorBlack();
      else if (eSource == ep.lineColorNotDrawn) ep.pressLineColorNotDrawn();
      else if (eSource == ep.markerColor) ep.pressMarkerColor();
      else if (eSource == ep.markerColorBlack) ep.pressMarkerColorBlack();
      else if (eSource == ep.markerColorNotDrawn) ep.pressMarkerColorNotDrawn();
      else if (eSource == ep.markerBackgroundColor) ep.pressMarkerBackgroundColor();
      else if (eSource == ep.markerBackgroundColorWhite) ep.pressMarkerBackgroundColorWhite();
      else if (eSource == ep.markerBackgroundColorNotDrawn) ep.pressMarkerBackgroundColorNotDrawn();
      else if (eSource == ep.markerType) ep.pressMarkerType();
      
    } else if (ep.coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) {
      // pressMacroKey gets the key code and modifier mask, and the event is consumed only when it
      // returns true, so keys it does not handle stay available to other listeners.
      e.consume();
    }
  }
  
  
} //end KeyAdapter class definition
