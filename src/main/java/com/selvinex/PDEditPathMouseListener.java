/*
 * Handles mouse activity over the path editor's components. Pressing a button runs its press
 * action, the same one the key listener runs on Enter. Entering a component writes a translated
 * hint to coPlot's status line, and leaving any component blanks it. mousePressed and mouseExited
 * first create the editor's undo state while undoDraw is null; mouseEntered does not. All hint
 * text comes from ep.coPlot.pTranslate, and each hint goes to a status setter picked by the kind
 * of control: plus, minus, color, black, white, not-drawn, or plain line.
 */
package com.selvinex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Extends MouseAdapter, so clicks, releases and other mouse events fall through to the adapter's
 * empty methods and have no effect here.
 */
class PDEditPathMouseListener extends MouseAdapter {
  
  /**
   * The editor whose components are matched against event sources; set once in the constructor and
   * never reassigned.
   */
  private final PDEditPath ep;
  
  
  /**
   * Stores the editor before init runs.
   */
  PDEditPathMouseListener(PDEditPath ep) {
    this.ep = ep;
    init(ep);
  }
  
  /**
   * Has an empty body, so construction only stores the editor.
   */
  private final void init(PDEditPath ep) {
  }
  
  
  /**
   * Actions fire when the mouse button goes down, not on a full click, so releasing outside the
   * button does not cancel them.
   */
  public void mousePressed(MouseEvent e) {
    
    // Runs before the O2Button check, so even a press on a non-button component creates undo state
    // when none exists yet.
    if (ep.undoDraw == null) ep.setupUndo();
    
    //only buttons react; the pressed one gets the focus
    Object eSource = e.getSource();
    // Events from anything that is not an O2Button return here unconsumed. A pressed button takes
    // focus, so a later Enter key, which the key listener routes by source, repeats that button's
    // action.
    if (!(eSource instanceof O2Button))
      return;
    ((O2Button)eSource).requestFocus();    
    // Identity comparisons against the editor's fields select at most one action. An O2Button
    // listed nowhere here still gets focus and has its event consumed, but nothing else happens.
    // Example: pressing ep.close calls pressCloseWindow, the same method Escape and the window's
    // close control use.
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
    
    // Reached for every O2Button, matched or not, so no other mouse listener on that button sees
    // the press.
    e.consume();
  }
  
  
  /**
   * Unlike the other two handlers, this one does not set up undo, so hovering alone never creates
   * undo state. It also reacts to components that are not O2Button, such as the value and type
   * fields.
   */
  public void mouseEntered(MouseEvent e) {
    
    //virtual labels
    Object eSource = e.getSource();
    // The translator supplies every string passed to the status setters below.
    PTranslate pTrans = ep.coPlot.pTranslate;
    // The first group labels the value and choice components themselves, handing each translated
    // name to the setter for its kind of field. The buttons after it reuse the name of the field
    // they change. For example, arrowAnglePlus and arrowAngleMinus both pass theArrowAngle, to
    // setStatusPlus and setStatusMinus. All pick buttons pass pTrans.path() and differ only in the
    // setter called. A component matching no branch leaves the status line as it was.
    if      (eSource == ep.fillSize)    ep.coPlot.setStatusLine(pTrans.fillSizeDescription());
    else if (eSource == ep.fillLinewidth) ep.coPlot.setStatusSpecifyDC(pTrans.theFillLinewidth());
    else if (eSource == ep.lineDashsize) ep.coPlot.setStatusLine(pTrans.lineDashsizeDescription());
    else if (eSource == ep.lineWidth) ep.coPlot.setStatusSpecifyDC(pTrans.theLineWidth());
    else if (eSource == ep.arrowHeadsize) ep.coPlot.setStatusSpecifyDC(pTrans.theArrowSize());
    else if (eSource == ep.arrowAngle) ep.coPlot.setStatusSpecifyDegrees(pTrans.theArrowAngle());
    else if (eSource == ep.markerSize) ep.coPlot.setStatusSpecifyDC(pTrans.theMarkerSize());
    else if (eSource == ep.group) ep.coPlot.setStatusSpecify(pTrans.theGroup());
    else if (eSource == ep.pathType) ep.coPlot.setStatusLine(pTrans.pathTypeDetermines());
    else if (eSource == ep.fillType) ep.coPlot.setStatusLine(pTrans.fillTypeDescription());
    else if (eSource == ep.lineType) ep.coPlot.setStatusLine(pTrans.lineTypeDescription());
    else if (eSource == ep.arrowTypeStart)   ep.coPlot.setStatusChoice(pTrans.theArrowType1());
    else if (eSource == ep.arrowTypeFinish)  ep.coPlot.setStatusChoice(pTrans.theArrowType2());
    //these mimic the labels
    else if (eSource == ep.fillSizePlus)    ep.coPlot.setStatusPlus(  pTrans.theFillSize());
    else if (eSource == ep.fillSizeMinus)   ep.coPlot.setStatusMinus( pTrans.theFillSize());
    else if (eSource == ep.fillLinewidthPlus) ep.coPlot.setStatusPlus(  pTrans.theFillLinewidth());
    else if (eSource == ep.fillLinewidthMinus) ep.coPlot.setStatusMinus( pTrans.theFillLinewidth());
    else if (eSource == ep.lineDashsizePlus)  ep.coPlot.setStatusPlus(  pTrans.theLineDashsize());
    else if (eSource == ep.lineDashsizeMinus) ep.coPlot.setStatusMinus( pTrans.theLineDashsize());
    else if (eSource == ep.lineWidthPlus)    ep.coPlot.setStatusPlus(  pTrans.theLineWidth());
    else if (eSource == ep.lineWidthMinus)   ep.coPlot.setStatusMinus( pTrans.theLineWidth());
    else if (eSource == ep.arrowHeadsizePlus) ep.coPlot.setStatusPlus(  pTrans.theArrowSize());
    else if (eSource == ep.arrowHeadsizeMinus) ep.coPlot.setStatusMinus( pTrans.theArrowSize());
    else if (eSource == ep.arrowAnglePlus)   ep.coPlot.setStatusPlus(  pTrans.theArrowAngle());
    else if (eSource == ep.arrowAngleMinus)  ep.coPlot.setStatusMinus( pTrans.theArrowAngle());
    else if (eSource == ep.markerSizePlus)   ep.coPlot.setStatusPlus(  pTrans.theMarkerSize());
    else if (eSource == ep.markerSizeMinus)  ep.coPlot.setStatusMinus( pTrans.theMarkerSize());
    else if (eSource == ep.markerType)       ep.coPlot.setStatusLine(  pTrans.selectTheMarkerType());
    else if (eSource == ep.backgroundColor) ep.coPlot.setStatusLine( pTrans.backgroundColorDescription());
    else if (eSource == ep.backgroundColorWhite) ep.coPlot.setStatusWhite(   pTrans.theBackgroundColor());
    else if (eSource == ep.backgroundColorNotDrawn) ep.coPlot.setStatusNotDrawn(pTrans.theBackgroundColor());
    else if (eSource == ep.fillColor)          ep.coPlot.setStatusColor(    pTrans.theFillColor());
    else if (eSource == ep.fillColorBlack)     ep.coPlot.setStatusBlack(    pTrans.theFillColor());
    else if (eSource == ep.fillColorNotDrawn)  ep.coPlot.setStatusNotDrawn(pTrans.theFillColor());
    else if (eSource == ep.lineColor)          ep.coPlot.setStatusColor(    pTrans.theLineColor());
    else if (eSource == ep.lineColorBlack)     ep.coPlot.setStatusBlack(    pTrans.theLineColor());
    else if (eSource == ep.lineColorNotDrawn)  ep.coPlot.setStatusNotDrawn(pTrans.theLineColor());
    else if (eSource == ep.markerColor)         ep.coPlot.setStatusColor(    pTrans.theMarkerColor());
    else if (eSource == ep.markerColorBlack)    ep.coPlot.setStatusBlack(    pTrans.theMarkerColor());
    else if (eSource == ep.markerColorNotDrawn)  ep.coPlot.setStatusNotDrawn(pTrans.theMarkerColor());
    else if (eSource == ep.markerBackgroundColor) ep.coPlot.setStatusColor(   pTrans.theMarkerBackgroundColor());
    else if (eSource == ep.markerBackgroundColorWhite) ep.coPlot.setStatusWhite(    pTrans.theMarkerBackgroundColor());
    else if (eSource == ep.markerBackgroundColorNotDrawn) ep.coPlot.setStatusNotDrawn(pTrans.theMarkerBackgroundColor());
    else if (eSource == ep.groupPlus) ep.coPlot.setStatusPlus( pTrans.theGroup());
    else if (eSource == ep.groupMinus) ep.coPlot.setStatusMinus(pTrans.theGroup());
    else if (eSource == ep.pickOne) ep.coPlot.setStatusPickOne(pTrans.path());
    else if (eSource == ep.unpickOne) ep.coPlot.setStatusUnpickOne(pTrans.path());
    else if (eSource == ep.pickBox) ep.coPlot.setStatusPickBox(pTrans.path());
    else if (eSource == ep.pickGroups) ep.coPlot.setStatusPickGroups(pTrans.path());
    else if (eSource == ep.pickList) ep.coPlot.setStatusPickList(pTrans.path());
    else if (eSource == ep.pickColor) ep.coPlot.setStatusPickColor(pTrans.path());
    else if (eSource == ep.unpickAll) ep.coPlot.setStatusUnpickAll(pTrans.path());
    else if (eSource == ep.pickAll) ep.coPlot.setStatusPickAll(pTrans.path());
    else if (eSource == ep.move) ep.coPlot.setStatusLine(pTrans.scaleRotateMove());
    else if (eSource == ep.copy) ep.coPlot.setStatusLine(pTrans.makeCopies());
    else if (eSource == ep.delete) ep.coPlot.setStatusLine(pTrans.deleteAll());
    else if (eSource == ep.insertPoint) ep.coPlot.setStatusLine(pTrans.insertPoint());
    else if (eSource == ep.deletePoint) ep.coPlot.setStatusLine(pTrans.deletePoint());
    else if (eSource == ep.moveOnePoint) ep.coPlot.setStatusLine(pTrans.moveOnePoint());
    else if (eSource == ep.moveOne) ep.coPlot.setStatusLine(pTrans.moveOne());
    else if (eSource == ep.moveAll) ep.coPlot.setStatusLine(pTrans.moveAll());
    else if (eSource == ep.breakPath) ep.coPlot.setStatusLine(pTrans.breakPath());
    else if (eSource == ep.joinPaths) ep.coPlot.setStatusLine(pTrans.joinPaths());
    else if (eSource == ep.hide) ep.coPlot.setStatusLine(pTrans.hide());
    else if (eSource == ep.show) ep.coPlot.setStatusLine(pTrans.show());
    else if (eSource == ep.visibleGroups) ep.coPlot.setStatusLine(pTrans.visibleGroups());
    else if (eSource == ep.makeVisible) ep.coPlot.setStatusLine(pTrans.makeVisible());
    else if (eSource == ep.saveInFile) ep.coPlot.setStatusLine(pTrans.saveInDrawFile());
    else if (eSource == ep.undoAll) ep.coPlot.setStatusLine(pTrans.undoDialog());
    else if (eSource == ep.close) ep.coPlot.setStatusLine(pTrans.close());
    
  }
  
  
  /**
   * Fires on leaving any component, including those mouseEntered ignores, so a hint never outlives
   * the pointer's stay.
   */
  public void mouseExited(MouseEvent e) {
    
    // Creates undo state if it is still missing, so just moving the pointer out of a component can
    // call setupUndo.
    if (ep.undoDraw == null) ep.setupUndo();
    
    // Writes a single space, which blanks the hint until the pointer enters another component.
    ep.coPlot.setStatusLine(" ");
  }
  
  
  
} //end MouseListener class definition
