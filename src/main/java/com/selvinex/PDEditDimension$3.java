/*
 * Handles mouse input on the dimension editor's controls. Pressing a button runs the editor's
 * matching press method, entering a control writes a description of it to the program's status
 * line, and leaving any control blanks that line. Controls are told apart by comparing the event
 * source by reference with the editor's fields, and all descriptive text comes from the program's
 * PTranslate object. Presses and exits also create the editor's undo support on first use, but
 * entering does not.
 */
package com.selvinex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The handlers decide what to do from the event source alone. Adding a control therefore means
 * adding a field test to mousePressed and, if it needs a status message, to mouseEntered.
 */
class PDEditDimension$3 extends MouseAdapter { //buttons are O2Buttons
    /**
     * The editor that supplies the controls to match, the press methods to call and the CoPlot
     * reference used for status messages; the constructor sets it once.
     */
    private final PDEditDimension pdEditDimension;

    PDEditDimension$3(PDEditDimension pdEditDimension) {
      this.pdEditDimension = pdEditDimension;
    }

    /**
     * The action runs as soon as the mouse button goes down, not on release.
     */
    public void mousePressed(MouseEvent e) {
      // Same lazy setup as the key listener: it runs on the first press after the window is shown
      // and is skipped once undoDraw is set.
      if (pdEditDimension.undoDraw == null) pdEditDimension.setupUndo();  //delayed until this gui is visible

      Object source = e.getSource();
      // Only O2Button sources reach the chain. A press on a combo box or any other component is
      // neither acted on nor consumed.
      if (source instanceof O2Button) {

             // The first match wins and runs one press method. The chain tests the same fields in
             // the same order as the key listener's Enter chain, so a click and an Enter on the
             // same button have the same effect.
             if (source == pdEditDimension.textAmpersand) { pdEditDimension.pressTextAmpersand(); }
        else if (source == pdEditDimension.textTag) { pdEditDimension.pressTextTag(); }
        else if (source == pdEditDimension.textColor) { pdEditDimension.pressTextColor(); }
        else if (source == pdEditDimension.textColorBlack) { pdEditDimension.pressTextColorBlack(); }
        else if (source == pdEditDimension.textColorNotDrawn) { pdEditDimension.pressTextColorNotDrawn(); }
        else if (source == pdEditDimension.lineColor) { pdEditDimension.pressLineColor(); }
        else if (source == pdEditDimension.lineColorBlack) { pdEditDimension.pressLineColorBlack(); }
        else if (source == pdEditDimension.lineColorNotDrawn) { pdEditDimension.pressLineColorNotDrawn(); }
        else if (source == pdEditDimension.textHeightPlus) { pdEditDimension.pressTextHeightPlus(); }
        else if (source == pdEditDimension.textHeightMinus) { pdEditDimension.pressTextHeightMinus(); }
        else if (source == pdEditDimension.lineDashsizePlus) { pdEditDimension.pressLineDashsizePlus(); }
        else if (source == pdEditDimension.lineDashsizeMinus) { pdEditDimension.pressLineDashsizeMinus(); }
        else if (source == pdEditDimension.lineWidthPlus) { pdEditDimension.pressLineWidthPlus(); }
        else if (source == pdEditDimension.lineWidthMinus) { pdEditDimension.pressLineWidthMinus(); }
        else if (source == pdEditDimension.arrowHeadsizePlus) { pdEditDimension.pressArrowHeadsizePlus(); }
        else if (source == pdEditDimension.arrowHeadsizeMinus) { pdEditDimension.pressArrowHeadsizeMinus(); }
        else if (source == pdEditDimension.arrowAnglePlus) { pdEditDimension.pressArrowAnglePlus(); }
        else if (source == pdEditDimension.arrowAngleMinus) { pdEditDimension.pressArrowAngleMinus(); }
        else if (source == pdEditDimension.groupPlus) { pdEditDimension.pressGroupPlus(); }
        else if (source == pdEditDimension.groupMinus) { pdEditDimension.pressGroupMinus(); }
        else if (source == pdEditDimension.pickOne) { pdEditDimension.pressPickOne(); }
        else if (source == pdEditDimension.unpickOne) { pdEditDimension.pressUnpickOne(); }
        else if (source == pdEditDimension.pickBox) { pdEditDimension.pressPickBox(); }
        else if (source == pdEditDimension.pickGroups) { pdEditDimension.pressPickGroups(); }
        else if (source == pdEditDimension.pickColor) { pdEditDimension.pressPickColor(); }
        else if (source == pdEditDimension.pickList) { pdEditDimension.pressPickList(); }
        else if (source == pdEditDimension.unpickAll) { pdEditDimension.pressUnpickAll(); }
        else if (source == pdEditDimension.pickAll) { pdEditDimension.pressPickAll(); }
        else if (source == pdEditDimension.move) { pdEditDimension.pressMove(); }
        else if (source == pdEditDimension.copy) { pdEditDimension.pressCopy(); }
        else if (source == pdEditDimension.delete) { pdEditDimension.pressDelete(); }
        else if (source == pdEditDimension.moveOnePoint) { pdEditDimension.pressMoveOnePoint(); }
        else if (source == pdEditDimension.moveOne) { pdEditDimension.pressMoveOne(); }
        else if (source == pdEditDimension.moveAll) { pdEditDimension.pressMoveAll(); }
        else if (source == pdEditDimension.hide) { pdEditDimension.pressHide(); }
        else if (source == pdEditDimension.show) { pdEditDimension.pressShow(); }
        else if (source == pdEditDimension.visibleGroups) { pdEditDimension.pressVisibleGroups(); }
        else if (source == pdEditDimension.makeVisible) { pdEditDimension.pressMakeVisible(); }
        else if (source == pdEditDimension.saveInFile) { pdEditDimension.pressSaveInFile(); }
        else if (source == pdEditDimension.undoAll) { pdEditDimension.pressUndoAll(); }
        else if (source == pdEditDimension.close) { pdEditDimension.pressCloseWindow(); } //but don't call close();   the object is still being used

        // Every O2Button press is marked consumed, including one whose source matched none of the
        // fields above.
        e.consume();
      }
    }

    //display status
    public void mouseEntered(MouseEvent e) {
      // Unlike the press handler, this one also covers the combo boxes (text, textHeight, group
      // and the others tested first), and it does not call setupUndo.
      Object source = e.getSource();
      // Both values are read fresh from their fields on each entry and held in locals to shorten
      // the long chain below.
      CoPlot coPlot = pdEditDimension.coPlot;
      // Each message text comes from pTran, and the setStatus method chosen frames it. For
      // example, entering textHeightPlus sends theTextHeight() to setStatusPlus, while entering
      // textHeight sends the same text to setStatusSpecifyDC. The textTag message is built here:
      // if insertHTMLTag() returns A and forExample() returns B, the line reads "A (B<dimension
      // g>.)". A source that matches no field leaves the status line unchanged.
      PTranslate pTran = coPlot.pTranslate;

      //specify combo boxes
           if (source == pdEditDimension.text) coPlot.setStatusSpecify(pTran.theText()); 
      else if (source == pdEditDimension.textHeight) coPlot.setStatusSpecifyDC(pTran.theTextHeight()); 
      else if (source == pdEditDimension.lineDashsize) coPlot.setStatusLine(pTran.lineDashsizeDescription()); 
      else if (source == pdEditDimension.lineWidth) coPlot.setStatusSpecifyDC(pTran.theLineWidth()); 
      else if (source == pdEditDimension.arrowHeadsize) coPlot.setStatusSpecifyDC(pTran.theArrowSize()); 
      else if (source == pdEditDimension.arrowAngle) coPlot.setStatusSpecifyDegrees(pTran.theArrowAngle()); 
      else if (source == pdEditDimension.group) coPlot.setStatusSpecify(pTran.theGroup());
      else if (source == pdEditDimension.textFont) coPlot.setStatusChoice(pTran.theTextFont()); 
      else if (source == pdEditDimension.lineType) coPlot.setStatusLine(pTran.lineTypeDescription()); 
      else if (source == pdEditDimension.arrowTypeStart) coPlot.setStatusChoice(pTran.theArrowType1());       
      else if (source == pdEditDimension.arrowTypeFinish) coPlot.setStatusChoice(pTran.theArrowType2());     

      //buttons
      else if (source == pdEditDimension.textAmpersand) coPlot.setStatusLine(pTran.insertEntity());
      else if (source == pdEditDimension.textTag) coPlot.setStatusLine(
        pTran.insertHTMLTag() + " (" + pTran.forExample() + "<dimension g>.)"); 
      else if (source == pdEditDimension.textColor) coPlot.setStatusColor(pTran.theTextColor()); 
      else if (source == pdEditDimension.textColorBlack) coPlot.setStatusBlack(pTran.theTextColor()); 
      else if (source == pdEditDimension.textColorNotDrawn) coPlot.setStatusNotDrawn(pTran.theTextColor()); 
      else if (source == pdEditDimension.lineColor) coPlot.setStatusColor(pTran.theLineColor()); 
      else if (source == pdEditDimension.lineColorBlack) coPlot.setStatusBlack(pTran.theLineColor()); 
      else if (source == pdEditDimension.lineColorNotDrawn) coPlot.setStatusNotDrawn(pTran.theLineColor()); 
      else if (source == pdEditDimension.textHeightPlus) coPlot.setStatusPlus(pTran.theTextHeight());       
      else if (source == pdEditDimension.textHeightMinus) coPlot.setStatusMinus(pTran.theTextHeight()); 
      else if (source == pdEditDimension.lineDashsizePlus) coPlot.setStatusPlus(pTran.theLineDashsize());       
      else if (source == pdEditDimension.lineDashsizeMinus) coPlot.setStatusMinus(pTran.theLineDashsize()); 
      else if (source == pdEditDimension.lineWidthPlus) coPlot.setStatusPlus(pTran.theLineWidth());       
      else if (source == pdEditDimension.lineWidthMinus) coPlot.setStatusMinus(pTran.theLineWidth());
      else if (source == pdEditDimension.arrowHeadsizePlus) coPlot.setStatusPlus(pTran.theArrowSize());       
      else if (source == pdEditDimension.arrowHeadsizeMinus) coPlot.setStatusMinus(pTran.theArrowSize());
      else if (source == pdEditDimension.arrowAnglePlus) coPlot.setStatusPlus(pTran.theArrowAngle());       
      else if (source == pdEditDimension.arrowAngleMinus) coPlot.setStatusMinus(pTran.theArrowAngle());
      else if (source == pdEditDimension.groupPlus) coPlot.setStatusPlus(pTran.theGroup());       
      else if (source == pdEditDimension.groupMinus) coPlot.setStatusMinus(pTran.theGroup());
      else if (source == pdEditDimension.pickOne) coPlot.setStatusPickOne(pTran.dimension()); 
      else if (source == pdEditDimension.unpickOne) coPlot.setStatusUnpickOne(pTran.dimension()); 
      else if (source == pdEditDimension.pickBox) coPlot.setStatusPickBox(pTran.dimension()); 
      else if (source == pdEditDimension.pickGroups) coPlot.setStatusPickGroups(pTran.dimension()); 
      else if (source == pdEditDimension.pickColor) coPlot.setStatusPickColor(pTran.dimension()); 
      else if (source == pdEditDimension.pickList) coPlot.setStatusPickList(pTran.dimension()); 
      else if (source == pdEditDimension.unpickAll) coPlot.setStatusUnpickAll(pTran.dimension()); 
      else if (source == pdEditDimension.pickAll) coPlot.setStatusPickAll(pTran.dimension()); 
      else if (source == pdEditDimension.move) coPlot.setStatusLine(pTran.scaleRotateMove()); 
      else if (source == pdEditDimension.copy) coPlot.setStatusLine(pTran.makeCopies()); 
      else if (source == pdEditDimension.delete) coPlot.setStatusLine(pTran.deleteAll()); 
      else if (source == pdEditDimension.moveOnePoint) coPlot.setStatusLine(pTran.moveOnePoint()); 
      else if (source == pdEditDimension.moveOne) coPlot.setStatusLine(pTran.moveOne()); 
      else if (source == pdEditDimension.moveAll) coPlot.setStatusLine(pTran.moveAll()); 
      else if (source == pdEditDimension.hide) coPlot.setStatusLine(pTran.hide()); 
      else if (source == pdEditDimension.show) coPlot.setStatusLine(pTran.show()); 
      else if (source == pdEditDimension.visibleGroups) coPlot.setStatusLine(pTran.visibleGroups()); 
      else if (source == pdEditDimension.makeVisible) coPlot.setStatusLine(pTran.makeVisible()); 
      else if (source == pdEditDimension.saveInFile) coPlot.setStatusLine(pTran.saveInDrawFile()); 
      else if (source == pdEditDimension.undoAll) coPlot.setStatusLine(pTran.undoDialog()); 
      else if (source == pdEditDimension.close) coPlot.setStatusLine(pTran.close()); 
    }

    /**
     * There is no source test here, so leaving any component this listener is attached to clears
     * the message that mouseEntered set.
     */
    public void mouseExited(MouseEvent e) {
      // Exiting also triggers the lazy undo setup, so merely moving the pointer across a control
      // can create it before any press.
      if (pdEditDimension.undoDraw == null) pdEditDimension.setupUndo();  //delayed until this gui is visible
      // Blanks the status line with a single space, whatever message entering had placed there.
      pdEditDimension.coPlot.setStatusLine(" ");
    }
}
