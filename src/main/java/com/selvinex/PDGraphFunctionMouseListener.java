/*
 * Handles mouse activity on the function-graph dialog. Pressing one of its buttons runs the
 * matching owner action, entering a component shows a translated help message in the plot's status
 * line, and leaving a component replaces that message with a single space. Pressing and exiting
 * both create the owner's undo state first if it is absent, while entering does not. Every status
 * text comes from the plot's PTranslate instance, either passed straight to setStatusLine or
 * handed as a topic phrase to a plot helper such as setStatusPlus, setStatusDefault or
 * setStatusColor.
 */
package com.selvinex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PDGraphFunctionMouseListener extends MouseAdapter {
  /**
   * Dialog whose fields identify event sources and whose methods perform the actions and hold the
   * plot reference.
   */
  private final PDGraphFunction owner;

  public void mousePressed(MouseEvent e) {
		// Undo state is created before any press action runs, the same lazy setup the key listener
		// does.
		if (owner.undoDraw == null)
	  	owner.setupUndo();
		Object source = e.getSource();
		// Only O2Button sources are handled; presses on any other component are ignored and left
		// unconsumed.
		if (source instanceof O2Button) {
			// This identity chain lists the same buttons in the same order as the Enter branch of
			// the key listener, so a new button needs an entry in both to work by click and by
			// keyboard.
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
			// The event is consumed for every O2Button source, including one that matched none of
			// the checks above.
			e.consume();
		}
  }

  /**
   * Picks a help message by event source; a source absent from the chain leaves the status line as
   * it was.
   */
  public void mouseEntered(MouseEvent e) {
    Object source = e.getSource();
		// Read once so every branch below takes its text from the same translator.
		PTranslate pTranslate = owner.coPlot.pTranslate;
    // Value components get a direct message, except line dash size and line width, which go
    // through setStatusSpecifyDC. Plus, minus and default buttons pass one topic phrase, for
    // example theFillSize, to setStatusPlus, setStatusMinus or setStatusDefault, so the three
    // related buttons share one phrase. Several default buttons instead show the shared
    // dotEqualsDefault text. For X and Y evaluation, the letter is placed between evaluate1 and
    // evaluate2, so both share one translated pattern and differ only in that letter.
    if (source == owner.equation)   owner.coPlot.setStatusLine(pTranslate.functionEquation());
    else if (source == owner.legend)   owner.coPlot.setStatusLine(pTranslate.legendText());
    else if (source == owner.fillSize)   owner.coPlot.setStatusLine(pTranslate.fillSizeDescription());
    else if (source == owner.lineDashsize) owner.coPlot.setStatusSpecifyDC(pTranslate.theLineDashsize());
    else if (source == owner.lineWidth) owner.coPlot.setStatusSpecifyDC(pTranslate.theLineWidth());
    else if (source == owner.xEvaluate)   owner.coPlot.setStatusLine(pTranslate.evaluate1() + "X" + pTranslate.evaluate2());
    else if (source == owner.yEvaluate)   owner.coPlot.setStatusLine(pTranslate.evaluate1() + "Y" + pTranslate.evaluate2());
    else if (source == owner.zDivision1)  owner.coPlot.setStatusLine(pTranslate.zDivision1());
    else if (source == owner.zDivision2)  owner.coPlot.setStatusLine(pTranslate.zDivision2());
    else if (source == owner.from)  owner.coPlot.setStatusLine(pTranslate.functionFrom());
    else if (source == owner.to)  owner.coPlot.setStatusLine(pTranslate.functionTo());
    else if (source == owner.which)  owner.coPlot.setStatusLine(pTranslate.whichFunction());
    else if (source == owner.rep)  owner.coPlot.setStatusLine(pTranslate.functionRepresentation());
    else if (source == owner.fillType)   owner.coPlot.setStatusLine(pTranslate.fillTypeDescription());
    else if (source == owner.lineType)   owner.coPlot.setStatusLine(pTranslate.lineTypeDescription());
    else if (source == owner.legendAmpersand)  owner.coPlot.setStatusLine(pTranslate.insertEntity());
    else if (source == owner.legendTag)  owner.coPlot.setStatusLine(pTranslate.insertHTMLTag());
    else if (source == owner.legendDefault)  owner.coPlot.setStatusLine(pTranslate.dotEqualsDefault());
    else if (source == owner.fromDefault)  owner.coPlot.setStatusLine(pTranslate.dotEqualsDefault());
    else if (source == owner.toDefault)  owner.coPlot.setStatusLine(pTranslate.dotEqualsDefault());
    else if (source == owner.equationASCII)  owner.coPlot.setStatusLine(pTranslate.insertASCII());
    else if (source == owner.equationFn)  owner.coPlot.setStatusLine(pTranslate.insertFunction());
    else if (source == owner.whichPlus)   owner.coPlot.setStatusLine(pTranslate.whichDataset());
    else if (source == owner.whichMinus)   owner.coPlot.setStatusLine(pTranslate.whichDataset());
    else if (source == owner.fillSizePlus)    owner.coPlot.setStatusPlus(pTranslate.theFillSize());
    else if (source == owner.fillSizeMinus)   owner.coPlot.setStatusMinus(pTranslate.theFillSize());
    else if (source == owner.fillSizeDefault) owner.coPlot.setStatusDefault(pTranslate.theFillSize());
    else if (source == owner.lineDashsizePlus)    owner.coPlot.setStatusPlus(pTranslate.theLineDashsize());
    else if (source == owner.lineDashsizeMinus)   owner.coPlot.setStatusMinus(pTranslate.theLineDashsize());
    else if (source == owner.lineDashsizeDefault) owner.coPlot.setStatusDefault(pTranslate.theLineDashsize());
    else if (source == owner.lineWidthPlus)    owner.coPlot.setStatusPlus(pTranslate.theLineWidth());
    else if (source == owner.lineWidthMinus)   owner.coPlot.setStatusMinus(pTranslate.theLineWidth());
    else if (source == owner.lineWidthDefault) owner.coPlot.setStatusDefault(pTranslate.theLineWidth());
    else if (source == owner.xEvaluateDefault)  owner.coPlot.setStatusLine(pTranslate.dotEqualsDefault());
    else if (source == owner.yEvaluateDefault)  owner.coPlot.setStatusLine(pTranslate.dotEqualsDefault());
    else if (source == owner.zDivision1Default) owner.coPlot.setStatusLine(pTranslate.dotEqualsDefault());
    else if (source == owner.zDivision1Plus)   owner.coPlot.setStatusPlus(pTranslate.zDivision1());
    else if (source == owner.zDivision1Minus)  owner.coPlot.setStatusMinus(pTranslate.zDivision1());
    else if (source == owner.zDivision2Default) owner.coPlot.setStatusLine(pTranslate.dotEqualsDefault());
    else if (source == owner.zDivision2Plus)   owner.coPlot.setStatusPlus(pTranslate.zDivision2());
    else if (source == owner.zDivision2Minus)  owner.coPlot.setStatusMinus(pTranslate.zDivision2());
    else if (source == owner.backgroundColor) owner.coPlot.setStatusColor(pTranslate.theBackgroundColor());
    else if (source == owner.backgroundColorWhite) owner.coPlot.setStatusWhite(pTranslate.theBackgroundColor());
    else if (source == owner.backgroundColorNotDrawn) owner.coPlot.setStatusNotDrawn(pTranslate.theBackgroundColor());
    else if (source == owner.color) owner.coPlot.setStatusColor(pTranslate.theColor());
    else if (source == owner.colorBlack) owner.coPlot.setStatusBlack(pTranslate.theColor());
    else if (source == owner.colorNotDrawn) owner.coPlot.setStatusNotDrawn(pTranslate.theColor());
    else if (source == owner.up)  owner.coPlot.setStatusLine(pTranslate.functionUp());
    else if (source == owner.down)  owner.coPlot.setStatusLine(pTranslate.functionDown());
    else if (source == owner.copy)  owner.coPlot.setStatusLine(pTranslate.functionCopy());
    else if (source == owner.delete)  owner.coPlot.setStatusLine(pTranslate.functionDelete());
    else if (source == owner.undoAll)  owner.coPlot.setStatusLine(pTranslate.undoDialog());
    else if (source == owner.close)  owner.coPlot.setStatusLine(pTranslate.close());
  }

  /**
   * Leaving any watched component clears the hint shown by mouseEntered, and also sets up undo if
   * nothing has done so yet.
   */
  public void mouseExited(MouseEvent e) {
		if (owner.undoDraw == null)
	  	owner.setupUndo();
    // A single space is written rather than any per-component text, so the same reset serves every
    // source.
    owner.coPlot.setStatusLine(" ");
  }

  /**
   * Stores the dialog used by all three handlers, then calls init with it.
   */
  PDGraphFunctionMouseListener(PDGraphFunction o) {
    owner = o;
    init(o);
  }

  private final void init(PDGraphFunction o) {
  }
}
