/*
 * Routes keyboard input from the dimension editor's window to that editor. Escape asks the editor
 * to close, Enter runs the action of whichever editor control is the event source, and any other
 * key goes to the program's macro-key handler. Each control is matched by reference against the
 * editor's own fields, so a key runs the same press methods as a mouse click. Before any key is
 * handled, the editor's undo support is created on first use.
 */
package com.selvinex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

  /** This receives key press events directly to the frame. */
class PDEditDimension$1 extends KeyAdapter {
    /**
     * The editor whose control fields are compared with the event source and whose press methods
     * do the work; the constructor assigns it once and it is never replaced.
     */
    private final PDEditDimension pdEditDimension;

    PDEditDimension$1(PDEditDimension pdEditDimension) {
      this.pdEditDimension = pdEditDimension;
    }

    /**
     * Exactly one of three branches runs for each key: Escape, Enter, or everything else. Because
     * of this, Escape and Enter are never passed to the macro handler.
     */
    public void keyPressed(KeyEvent e) {
      // This check runs on every key press rather than once. The first key after the window is
      // visible calls setupUndo, and later presses skip it because undoDraw is then non-null.
      if (pdEditDimension.undoDraw == null) pdEditDimension.setupUndo();  //delayed until this gui is visible
      if (      e.getKeyCode() == KeyEvent.VK_ESCAPE) {
        pdEditDimension.pressCloseWindow(); //but don't call close();   the object is still being used
        // Marks the Escape event consumed once the close has been requested.
        e.consume();
      }

      //test for ENTER in textfields and combos
      else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
        // Sources are compared with ==, so a match needs the very component object held in the
        // editor field. Enter from a component not in the chain does nothing, and the event is
        // left unconsumed.
        Object source = e.getSource();
             // The else-if chain stops at the first match, so each Enter runs at most one press
             // method. For example, Enter in textHeightPlus calls only pressTextHeightPlus.
             if (source == pdEditDimension.textAmpersand) pdEditDimension.pressTextAmpersand();
        else if (source == pdEditDimension.textTag) pdEditDimension.pressTextTag();
        else if (source == pdEditDimension.textColor) pdEditDimension.pressTextColor();
        else if (source == pdEditDimension.textColorBlack) pdEditDimension.pressTextColorBlack();
        else if (source == pdEditDimension.textColorNotDrawn) pdEditDimension.pressTextColorNotDrawn();
        else if (source == pdEditDimension.lineColor) pdEditDimension.pressLineColor();
        else if (source == pdEditDimension.lineColorBlack) pdEditDimension.pressLineColorBlack();
        else if (source == pdEditDimension.lineColorNotDrawn) pdEditDimension.pressLineColorNotDrawn();
        else if (source == pdEditDimension.textHeightPlus) pdEditDimension.pressTextHeightPlus();
        else if (source == pdEditDimension.textHeightMinus) pdEditDimension.pressTextHeightMinus();
        else if (source == pdEditDimension.lineDashsizePlus) pdEditDimension.pressLineDashsizePlus();
        else if (source == pdEditDimension.lineDashsizeMinus) pdEditDimension.pressLineDashsizeMinus();
        else if (source == pdEditDimension.lineWidthPlus) pdEditDimension.pressLineWidthPlus();
        else if (source == pdEditDimension.lineWidthMinus) pdEditDimension.pressLineWidthMinus();
        else if (source == pdEditDimension.arrowHeadsizePlus) pdEditDimension.pressArrowHeadsizePlus();
        else if (source == pdEditDimension.arrowHeadsizeMinus) pdEditDimension.pressArrowHeadsizeMinus();
        else if (source == pdEditDimension.arrowAnglePlus) pdEditDimension.pressArrowAnglePlus();
        else if (source == pdEditDimension.arrowAngleMinus) pdEditDimension.pressArrowAngleMinus();
        else if (source == pdEditDimension.groupPlus) pdEditDimension.pressGroupPlus();
        else if (source == pdEditDimension.groupMinus) pdEditDimension.pressGroupMinus();
        else if (source == pdEditDimension.pickOne) pdEditDimension.pressPickOne();
        else if (source == pdEditDimension.unpickOne) pdEditDimension.pressUnpickOne();
        else if (source == pdEditDimension.pickBox) pdEditDimension.pressPickBox();
        else if (source == pdEditDimension.pickGroups) pdEditDimension.pressPickGroups();
        else if (source == pdEditDimension.pickColor) pdEditDimension.pressPickColor();
        else if (source == pdEditDimension.pickList) pdEditDimension.pressPickList();
        else if (source == pdEditDimension.unpickAll) pdEditDimension.pressUnpickAll();
        else if (source == pdEditDimension.pickAll) pdEditDimension.pressPickAll();
        else if (source == pdEditDimension.move) pdEditDimension.pressMove();
        else if (source == pdEditDimension.copy) pdEditDimension.pressCopy();
        else if (source == pdEditDimension.delete) pdEditDimension.pressDelete();
        else if (source == pdEditDimension.moveOnePoint) pdEditDimension.pressMoveOnePoint();
        else if (source == pdEditDimension.moveOne) pdEditDimension.pressMoveOne();
        else if (source == pdEditDimension.moveAll) pdEditDimension.pressMoveAll();
        else if (source == pdEditDimension.hide) pdEditDimension.pressHide();
        else if (source == pdEditDimension.show) pdEditDimension.pressShow();
        else if (source == pdEditDimension.visibleGroups) pdEditDimension.pressVisibleGroups();
        else if (source == pdEditDimension.makeVisible) pdEditDimension.pressMakeVisible();
        else if (source == pdEditDimension.saveInFile) pdEditDimension.pressSaveInFile();
        else if (source == pdEditDimension.undoAll) pdEditDimension.pressUndoAll();
        else if (source == pdEditDimension.close) pdEditDimension.pressCloseWindow(); //but don't call close();   the object is still being used
      } else {          //if not enter, test for macro keys
        // The key code and modifier mask go to the macro handler, which reports whether it used
        // the key. Only a true result consumes the event, so unbound keys pass on untouched.
        if (pdEditDimension.coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers()))
            e.consume();
      }

    }
}
