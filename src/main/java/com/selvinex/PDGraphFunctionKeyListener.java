/*
 * Turns keystrokes on the function-graph dialog's components into the same press actions that
 * clicks trigger, so a focused button can be fired from the keyboard. Each key first makes sure
 * the owner's undo state exists. Escape then closes the window, Enter dispatches on the event
 * source, and any other key is offered to the plot's macro handler.
 */
package com.selvinex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PDGraphFunctionKeyListener extends KeyAdapter {
  /**
   * Dialog whose component fields are compared against each event source and whose press methods
   * carry out every action.
   */
  private final PDGraphFunction owner;

  public void keyPressed(KeyEvent e) {
		// The undo state is set up lazily on the first key, before any press method below runs, so
		// it is in place before the first action can change the dialog.
		if (owner.undoDraw == null)
	  	owner.setupUndo();
    // Escape is consumed after closing, so the key does no further default processing on the
    // component that had focus.
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) { //close this window
			owner.pressCloseWindow();
			e.consume();
    } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			// Sources are matched by reference against the owner's button fields in a fixed order.
			// A source matching none of them does nothing, and unlike Escape, the Enter event is
			// not consumed.
			Object source = e.getSource();
			if (source == owner.legendAmpersand) owner.pressLegendAmpersand();
			else if (source == owner.legendTag) owner.pressLegendTag();
			else if (source == owner.legendDefault) owner.pressLegendDefault();
			else if (source == owner.fromDefault) owner.pressFromDefault();
			else if (source == owner.toDefault) owner.pressToDefault();
			else if (source == owner.equationASCII) owner.pressEquationASCII();
			else if (source == owner.equationFn) owner.pressEquationFn();
			else if (source == owner.fillSizePlus) owner.pressFillSizePlus();
			else if (source == owner.fillSizeMinus) owner.pressFillSizeMinus();
			else if (source == owner.fillSizeDefault) owner.pressFillSizeDefault();
			else if (source == owner.whichPlus) owner.pressWhichPlus();
			else if (source == owner.whichMinus) owner.pressWhichMinus();
			else if (source == owner.lineDashsizePlus) owner.pressLineDashsizePlus();
			else if (source == owner.lineDashsizeMinus) owner.pressLineDashsizeMinus();
			else if (source == owner.lineDashsizeDefault) owner.pressLineDashsizeDefault();
			else if (source == owner.lineWidthPlus) owner.pressLineWidthPlus();
			else if (source == owner.lineWidthMinus) owner.pressLineWidthMinus();
			else if (source == owner.lineWidthDefault) owner.pressLineWidthDefault();
			else if (source == owner.xEvaluatePlus) owner.pressXEvaluatePlus();
			else if (source == owner.xEvaluateMinus) owner.pressXEvaluateMinus();
			else if (source == owner.xEvaluateDefault) owner.pressXEvaluateDefault();
			else if (source == owner.yEvaluatePlus) owner.pressYEvaluatePlus();
			else if (source == owner.yEvaluateMinus) owner.pressYEvaluateMinus();
			else if (source == owner.yEvaluateDefault) owner.pressYEvaluateDefault();
			else if (source == owner.zDivision1Default) owner.pressZDivision1Default();
			else if (source == owner.zDivision1Plus) owner.pressZDivision1Plus();
			else if (source == owner.zDivision1Minus) owner.pressZDivision1Minus();
			else if (source == owner.zDivision2Default) owner.pressZDivision2Default();
			else if (source == owner.zDivision2Plus) owner.pressZDivision2Plus();
			else if (source == owner.zDivision2Minus) owner.pressZDivision2Minus();
			else if (source == owner.backgroundColor) owner.pressBackgroundColor();
			else if (source == owner.backgroundColorWhite) owner.pressBackgroundColorWhite();
			else if (source == owner.backgroundColorNotDrawn) owner.pressBackgroundColorNotDrawn();
			else if (source == owner.color) owner.pressColor();
			else if (source == owner.colorBlack) owner.pressColorBlack();
			else if (source == owner.colorNotDrawn) owner.pressColorNotDrawn();
			else if (source == owner.up) owner.pressUp();
			else if (source == owner.down) owner.pressDown();
			else if (source == owner.copy) owner.pressCopy();
			else if (source == owner.delete) owner.pressDelete();
			else if (source == owner.undoAll) owner.pressUndoAll();
			else if (source == owner.close) owner.pressCloseWindow();
    } else {
      // Any other key goes to the plot's macro handler with its key code and modifier mask. The
      // event is consumed only when that handler returns true, so keys it does not claim continue
      // to the component as usual.
      if (owner.coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers()))
	e.consume();
    }
  }

  /**
   * Keeps the dialog for later events before calling init with the same object.
   */
  PDGraphFunctionKeyListener(PDGraphFunction o) {
    owner = o;
    init(o);
  }

  private final void init(PDGraphFunction o) {
  }
}
