/*
 * Handles mouse activity on the axis dialog's controls. A press on an O2Button runs the matching
 * PDGraphAxis press method, entering a control puts a help message on coPlot's status line, and
 * leaving a control blanks that line. Presses and exits first call setupUndo when undoDraw is
 * null; entering does not. All state lives in the shared PDGraphAxis, and this listener only
 * compares the event's source or component by identity against its control fields.
 */
package com.selvinex;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PDGraphAxis$3
  extends MouseAdapter
{
  private final PDGraphAxis graphAxis;
  
  PDGraphAxis$3(PDGraphAxis graphAxis)
  {
    this.graphAxis = graphAxis;init(graphAxis);
  }
  
  private final void init(PDGraphAxis graphAxis) {}
  
  public void mousePressed(MouseEvent e)
  {
    // Runs before the O2Button check, so even a press on some other kind of component triggers the
    // lazy undo setup.
    if (this.graphAxis.undoDraw == null) {
      this.graphAxis.setupUndo();
    }
    Object obj = e.getSource();
    // Presses on anything that is not an O2Button are neither dispatched nor consumed, leaving
    // them to the component's own handling.
    if ((obj instanceof O2Button))
    {
      // Same field-to-method table as the Enter branch of PDGraphAxis$1.keyPressed, so the two
      // must change together. Matching is by reference, and the first matching branch wins.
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
        this.graphAxis.pressCloseWindow();
      }
      // Consumed for every O2Button press, including one that matched no branch above.
      e.consume();
    }
  }
  
  public void mouseEntered(MouseEvent e)
  {
    // Uses getComponent rather than getSource. A component matching no branch leaves the current
    // status text in place.
    Component comp = e.getComponent();
    PTranslate pt = this.graphAxis.coPlot.pTranslate;
    // The selected axis is read on every enter, although only the center and range messages use
    // it. This means axis must be non-null before the listener is attached.
    String axisS = this.graphAxis.axis.getSelectedItem();
    if (comp == this.graphAxis.low)
    {
      // Editable value controls such as low, high, centerShift and framesPerSecond go through
      // setStatusSpecify. center and range instead build their own line because their wording
      // includes the axis name.
      this.graphAxis.coPlot.setStatusSpecify(pt.theAxisRangeLow());
    }
    else if (comp == this.graphAxis.high)
    {
      this.graphAxis.coPlot.setStatusSpecify(pt.theAxisRangeHigh());
    }
    else if (comp == this.graphAxis.center)
    {
      // With selected axis S, the line becomes specify() + theCenter() + S + theCenter2() + ".".
      // The range branch below has the same shape, using theRange and theRange2.
      this.graphAxis.coPlot.setStatusLine(pt.specify() + pt.theCenter() + axisS + pt.theCenter2() + ".");
    }
    else if (comp == this.graphAxis.centerShift)
    {
      this.graphAxis.coPlot.setStatusSpecify(pt.theCenterShift());
    }
    else if (comp == this.graphAxis.range)
    {
      this.graphAxis.coPlot.setStatusLine(pt.specify() + pt.theRange() + axisS + pt.theRange2() + ".");
    }
    else if (comp == this.graphAxis.offset)
    {
      // offset alone among the value controls uses setStatusSpecifyDC.
      this.graphAxis.coPlot.setStatusSpecifyDC(pt.theAxisOffset());
    }
    else if (comp == this.graphAxis.division1)
    {
      this.graphAxis.coPlot.setStatusLine(pt.division1());
    }
    else if (comp == this.graphAxis.division2)
    {
      this.graphAxis.coPlot.setStatusLine(pt.division2());
    }
    else if (comp == this.graphAxis.framesPerSecond)
    {
      this.graphAxis.coPlot.setStatusSpecify(pt.framesPerSecond());
    }
    else if (comp == this.graphAxis.axis)
    {
      // axis, axisPlus and axisMinus all show the same chooseXYZAllAxis message.
      this.graphAxis.coPlot.setStatusLine(pt.chooseXYZAllAxis());
    }
    else if (comp == this.graphAxis.type)
    {
      this.graphAxis.coPlot.setStatusLine(pt.typeOfAxis());
    }
    else if (comp == this.graphAxis.visible)
    {
      this.graphAxis.coPlot.setStatusLine(pt.chooseWhereVisible());
    }
    else if (comp == this.graphAxis.axisPlus)
    {
      this.graphAxis.coPlot.setStatusLine(pt.chooseXYZAllAxis());
    }
    else if (comp == this.graphAxis.axisMinus)
    {
      this.graphAxis.coPlot.setStatusLine(pt.chooseXYZAllAxis());
    }
    else if (comp == this.graphAxis.color)
    {
      // The four color controls pass the same theColor phrase; which setter receives it (Color,
      // Black, Default, NotDrawn) marks the button's effect.
      this.graphAxis.coPlot.setStatusColor(pt.theColor());
    }
    else if (comp == this.graphAxis.colorBlack)
    {
      this.graphAxis.coPlot.setStatusBlack(pt.theColor());
    }
    else if (comp == this.graphAxis.colorDefault)
    {
      this.graphAxis.coPlot.setStatusDefault(pt.theColor());
    }
    else if (comp == this.graphAxis.colorNotDrawn)
    {
      this.graphAxis.coPlot.setStatusNotDrawn(pt.theColor());
    }
    else if (comp == this.graphAxis.lowDefault)
    {
      // Each Default/Plus/Minus button passes its value's phrase to setStatusDefault,
      // setStatusPlus or setStatusMinus. So a value and its three buttons share one phrase, and
      // only the setter differs.
      this.graphAxis.coPlot.setStatusDefault(pt.theAxisRangeLow());
    }
    else if (comp == this.graphAxis.lowPlus)
    {
      this.graphAxis.coPlot.setStatusPlus(pt.theAxisRangeLow());
    }
    else if (comp == this.graphAxis.lowMinus)
    {
      this.graphAxis.coPlot.setStatusMinus(pt.theAxisRangeLow());
    }
    else if (comp == this.graphAxis.highDefault)
    {
      this.graphAxis.coPlot.setStatusDefault(pt.theAxisRangeHigh());
    }
    else if (comp == this.graphAxis.highPlus)
    {
      this.graphAxis.coPlot.setStatusPlus(pt.theAxisRangeHigh());
    }
    else if (comp == this.graphAxis.highMinus)
    {
      this.graphAxis.coPlot.setStatusMinus(pt.theAxisRangeHigh());
    }
    else if (comp == this.graphAxis.centerRewind)
    {
      // The animation buttons show fixed lines with no Default/Plus/Minus wrapping.
      this.graphAxis.coPlot.setStatusLine(pt.animationRewind());
    }
    else if (comp == this.graphAxis.centerBack)
    {
      this.graphAxis.coPlot.setStatusLine(pt.animationBack());
    }
    else if (comp == this.graphAxis.centerStop)
    {
      this.graphAxis.coPlot.setStatusLine(pt.animationStop());
    }
    else if (comp == this.graphAxis.centerForward)
    {
      this.graphAxis.coPlot.setStatusLine(pt.animationForward());
    }
    else if (comp == this.graphAxis.centerFastForward)
    {
      this.graphAxis.coPlot.setStatusLine(pt.animationFastForward());
    }
    else if (comp == this.graphAxis.centerDefault)
    {
      // The center buttons use theCenterOfTheAxis, not the theCenter wording that hovering the
      // center field itself builds.
      this.graphAxis.coPlot.setStatusDefault(pt.theCenterOfTheAxis());
    }
    else if (comp == this.graphAxis.centerPlus)
    {
      this.graphAxis.coPlot.setStatusPlus(pt.theCenterOfTheAxis());
    }
    else if (comp == this.graphAxis.centerMinus)
    {
      this.graphAxis.coPlot.setStatusMinus(pt.theCenterOfTheAxis());
    }
    else if (comp == this.graphAxis.centerShiftDefault)
    {
      this.graphAxis.coPlot.setStatusDefault(pt.theCenterShift());
    }
    else if (comp == this.graphAxis.centerShiftPlus)
    {
      this.graphAxis.coPlot.setStatusPlus(pt.theCenterShift());
    }
    else if (comp == this.graphAxis.centerShiftMinus)
    {
      this.graphAxis.coPlot.setStatusMinus(pt.theCenterShift());
    }
    else if (comp == this.graphAxis.rangeDefault)
    {
      this.graphAxis.coPlot.setStatusDefault(pt.theAxisRange());
    }
    else if (comp == this.graphAxis.rangePlus)
    {
      this.graphAxis.coPlot.setStatusPlus(pt.theAxisRange());
    }
    else if (comp == this.graphAxis.rangeMinus)
    {
      this.graphAxis.coPlot.setStatusMinus(pt.theAxisRange());
    }
    else if (comp == this.graphAxis.offsetDefault)
    {
      this.graphAxis.coPlot.setStatusDefault(pt.theAxisOffset());
    }
    else if (comp == this.graphAxis.offsetPlus)
    {
      this.graphAxis.coPlot.setStatusPlus(pt.theAxisOffset());
    }
    else if (comp == this.graphAxis.offsetMinus)
    {
      this.graphAxis.coPlot.setStatusMinus(pt.theAxisOffset());
    }
    else if (comp == this.graphAxis.division1Default)
    {
      this.graphAxis.coPlot.setStatusDefault(pt.division1());
    }
    else if (comp == this.graphAxis.division1Plus)
    {
      this.graphAxis.coPlot.setStatusPlus(pt.division1());
    }
    else if (comp == this.graphAxis.division1Minus)
    {
      this.graphAxis.coPlot.setStatusMinus(pt.division1());
    }
    else if (comp == this.graphAxis.division2Default)
    {
      this.graphAxis.coPlot.setStatusDefault(pt.division2());
    }
    else if (comp == this.graphAxis.division2Plus)
    {
      this.graphAxis.coPlot.setStatusPlus(pt.division2());
    }
    else if (comp == this.graphAxis.division2Minus)
    {
      this.graphAxis.coPlot.setStatusMinus(pt.division2());
    }
    else if (comp == this.graphAxis.lowHighDivisionsDefault)
    {
      // lowHighDivisionsDefault uses a dedicated line instead of setStatusDefault.
      this.graphAxis.coPlot.setStatusLine(pt.lowHighDivisionsDefault());
    }
    else if (comp == this.graphAxis.framesPerSecondDefault)
    {
      this.graphAxis.coPlot.setStatusDefault(pt.framesPerSecond());
    }
    else if (comp == this.graphAxis.framesPerSecondPlus)
    {
      this.graphAxis.coPlot.setStatusPlus(pt.framesPerSecond());
    }
    else if (comp == this.graphAxis.framesPerSecondMinus)
    {
      this.graphAxis.coPlot.setStatusMinus(pt.framesPerSecond());
    }
    else if (comp == this.graphAxis.undoAll)
    {
      this.graphAxis.coPlot.setStatusLine(pt.undoDialog());
    }
    else if (comp == this.graphAxis.close)
    {
      this.graphAxis.coPlot.setStatusLine(pt.close());
    }
  }
  
  /**
   * Exit also calls setupUndo when undoDraw is null, so merely moving across controls can trigger
   * the undo setup.
   */
  public void mouseExited(MouseEvent e)
  {
    if (this.graphAxis.undoDraw == null) {
      this.graphAxis.setupUndo();
    }
    // Fires on leaving any listened component, including ones mouseEntered ignored. The status
    // line is overwritten with a single space.
    this.graphAxis.coPlot.setStatusLine(" ");
  }
}
