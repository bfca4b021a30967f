/*
 * Routes keystrokes from the axis dialog's controls to PDGraphAxis: Escape closes the window,
 * Enter runs the press method matched to the focused control, and any other key is offered to
 * coPlot as a macro key. Before any of that, keyPressed calls setupUndo whenever undoDraw is still
 * null, so setup happens ahead of the first handler. The listener keeps no state of its own. It
 * reads the dialog's control fields and calls its press methods directly through the PDGraphAxis
 * reference it was built with.
 */
package com.selvinex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PDGraphAxis$1
  extends KeyAdapter
{
  /**
   * Dialog whose control fields are compared against event sources and whose press methods are
   * called; set once in the constructor.
   */
  private final PDGraphAxis graphAxis;
  
  PDGraphAxis$1(PDGraphAxis graphAxis)
  {
    this.graphAxis = graphAxis;init(graphAxis);
  }
  
  private final void init(PDGraphAxis graphAxis) {}
  
  public void keyPressed(KeyEvent e)
  {
    // Runs for every key, Escape, Enter and macro keys alike, before any handler below, so
    // setupUndo has already run whenever a press method is reached.
    if (this.graphAxis.undoDraw == null) {
      this.graphAxis.setupUndo();
    }
    // 27 is KeyEvent.VK_ESCAPE; it closes the dialog and is consumed so no other listener acts on
    // it.
    if (e.getKeyCode() == 27)
    {
      this.graphAxis.pressCloseWindow();
      e.consume();
    }
    else if (e.getKeyCode() == 10)
    {
      // For Enter (KeyEvent.VK_ENTER, 10), the source is matched by identity against each control
      // field. PDGraphAxis$3.mousePressed maps the same fields to the same methods, so a control
      // added here needs the matching branch there. An Enter from an unlisted source does nothing
      // and, unlike Escape, is not consumed.
      Object obj = e.getSource();
      if (obj == this.graphAxis.axisPlus) {
        this.graphAxis.pressAxisPlus();
      } else if (obj == this.graphAxis.axisMinus) {
        this.graphAxis.pressAxisMinus();
      } else if (obj == this.graphAxis.color) {
        this.graphAxis.pressColor();
      } else if (obj == this.graphAxis.colorBlack) {
        this.graphAxis.pressColorBlack();
      } else if (obj == this.graphAxis.colorDefault) {
        this.graphAxis.pressColorDefault();
      } else if (obj == this.graphAxis.colorNotDrawn) {
        this.graphAxis.pressColorNotDrawn();
      } else if (obj == this.graphAxis.lowDefault) {
        this.graphAxis.pressLowDefault();
      } else if (obj == this.graphAxis.lowPlus) {
        this.graphAxis.pressLowPlus();
      } else if (obj == this.graphAxis.lowMinus) {
        this.graphAxis.pressLowMinus();
      } else if (obj == this.graphAxis.highDefault) {
        this.graphAxis.pressHighDefault();
      } else if (obj == this.graphAxis.highPlus) {
        this.graphAxis.pressHighPlus();
      } else if (obj == this.graphAxis.highMinus) {
        this.graphAxis.pressHighMinus();
      } else if (obj == this.graphAxis.centerRewind) {
        this.graphAxis.pressCenterRewind();
      } else if (obj == this.graphAxis.centerForward) {
        this.graphAxis.pressCenterForward();
      } else if (obj == this.graphAxis.centerStop) {
        this.graphAxis.pressCenterStop();
      } else if (obj == this.graphAxis.centerBack) {
        this.graphAxis.pressCenterBack();
      } else if (obj == this.graphAxis.centerFastForward) {
        this.graphAxis.pressCenterFastForward();
      } else if (obj == this.graphAxis.centerDefault) {
        this.graphAxis.pressCenterDefault();
      } else if (obj == this.graphAxis.centerPlus) {
        this.graphAxis.pressCenterPlus();
      } else if (obj == this.graphAxis.centerMinus) {
        this.graphAxis.pressCenterMinus();
      } else if (obj == this.graphAxis.centerShiftDefault) {
        this.graphAxis.pressCenterShiftDefault();
      } else if (obj == this.graphAxis.centerShiftPlus) {
        this.graphAxis.pressCenterShiftPlus();
      } else if (obj == this.graphAxis.centerShiftMinus) {
        this.graphAxis.pressCenterShiftMinus();
      } else if (obj == this.graphAxis.rangeDefault) {
        this.graphAxis.pressRangeDefault();
      } else if (obj == this.graphAxis.rangePlus) {
        this.graphAxis.pressRangePlus();
      } else if (obj == this.graphAxis.rangeMinus) {
        this.graphAxis.pressRangeMinus();
      } else if (obj == this.graphAxis.offsetDefault) {
        this.graphAxis.pressOffsetDefault();
      } else if (obj == this.graphAxis.offsetPlus) {
        this.graphAxis.pressOffsetPlus();
      } else if (obj == this.graphAxis.offsetMinus) {
        this.graphAxis.pressOffsetMinus();
      } else if (obj == this.graphAxis.division1Default) {
        this.graphAxis.pressDivision1Default();
      } else if (obj == this.graphAxis.division1Plus) {
        this.graphAxis.pressDivision1Plus();
      } else if (obj == this.graphAxis.division1Minus) {
        this.graphAxis.pressDivision1Minus();
      } else if (obj == this.graphAxis.division2Default) {
        this.graphAxis.pressDivision2Default();
      } else if (obj == this.graphAxis.division2Plus) {
        this.graphAxis.pressDivision2Plus();
      } else if (obj == this.graphAxis.division2Minus) {
        this.graphAxis.pressDivision2Minus();
      } else if (obj == this.graphAxis.lowHighDivisionsDefault) {
        this.graphAxis.pressLowHighDivisionsDefault();
      } else if (obj == this.graphAxis.framesPerSecondDefault) {
        this.graphAxis.pressFramesPerSecondDefault();
      } else if (obj == this.graphAxis.framesPerSecondPlus) {
        this.graphAxis.pressFramesPerSecondPlus();
      } else if (obj == this.graphAxis.framesPerSecondMinus) {
        this.graphAxis.pressFramesPerSecondMinus();
      } else if (obj == this.graphAxis.undoAll) {
        this.graphAxis.pressUndoAll();
      } else if (obj == this.graphAxis.close) {
        // Enter on the close control and Escape both reach pressCloseWindow.
        this.graphAxis.pressCloseWindow();
      }
    }
    else if (this.graphAxis.coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers()))
    {
      // Only keys that pressMacroKey reports as handled are consumed; the rest continue to other
      // listeners.
      e.consume();
    }
  }
}
