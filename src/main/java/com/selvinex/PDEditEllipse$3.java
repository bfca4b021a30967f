/*
 * Mouse listener for the ellipse-editing window's controls, tying each control to an action and a
 * status-line hint. On a press it finds which O2Button was hit and calls the matching press method
 * on the PDEditEllipse it holds. On entry it shows a translated hint for the control under the
 * cursor in that window's coPlot status line, and on exit it blanks the line. All three handlers
 * find the control by comparing the event source by identity against the window's control fields,
 * so one instance can be attached to many controls. The press and exit handlers both set up undo
 * data lazily before the editor changes anything.
 */
package com.selvinex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Extends MouseAdapter so only pressed, entered and exited need bodies; clicks, releases and other
 * mouse events fall through to the adapter's empty methods and do nothing here.
 */
class PDEditEllipse$3 extends MouseAdapter{//anonymous class
    /**
     * The editor whose control fields are matched and whose press methods are called; it is final
     * and set once in the constructor, so every event this listener sees is routed to the same
     * window.
     */
    private final PDEditEllipse pdEditEllipse;

    /**
     * The tests run in a fixed order and the first identical control wins, so at most one press
     * method runs per event. A press on an O2Button that matches no branch still reaches the
     * consume call below, while any other kind of source is ignored and left unconsumed.
     */
    public void mousePressed(MouseEvent e) {
        // setupUndo is called only while undoDraw is null, and always before the press method
        // runs, so a change made by this press comes after the undo setup rather than before it.
        if (pdEditEllipse.undoDraw == null) pdEditEllipse.setupUndo();
        // Sources are compared with ==, so only the exact control objects stored in the editor's
        // fields match; a different object that looks the same would fall through every branch.
        Object obj = e.getSource();
        // Only buttons are dispatched here; value fields and choices such as fillSize or textFont
        // have hints in mouseEntered but no branch in this chain, so presses on them get no action
        // from this listener.
        if (obj instanceof O2Button) {
            // Example: a press on ellipseSizePlus fails the textAmpersand and textTag tests,
            // matches the third test and calls pressEllipseSizePlus, and no later test is
            // evaluated. Adding a button means adding a branch here and, for its hint, another in
            // mouseEntered.
            if (obj == pdEditEllipse.textAmpersand) pdEditEllipse.pressTextAmpersand();
            else if (obj == pdEditEllipse.textTag) pdEditEllipse.pressTextTag();
            else if (obj == pdEditEllipse.ellipseSizePlus) pdEditEllipse.pressEllipseSizePlus(); 
            else if (obj == pdEditEllipse.ellipseSizeMinus) pdEditEllipse.pressEllipseSizeMinus();
            else if (obj == pdEditEllipse.ellipseInnerSizePlus) pdEditEllipse.pressEllipseInnerSizePlus(); 
            else if (obj == pdEditEllipse.ellipseInnerSizeMinus) pdEditEllipse.pressEllipseInnerSizeMinus();
            else if (obj == pdEditEllipse.ellipseWidthPlus) pdEditEllipse.pressEllipseWidthPlus(); 
            else if (obj == pdEditEllipse.ellipseWidthMinus) pdEditEllipse.pressEllipseWidthMinus(); 
            else if (obj == pdEditEllipse.ellipseStartPlus) pdEditEllipse.pressEllipseStartPlus(); 
            else if (obj == pdEditEllipse.ellipseStartMinus) pdEditEllipse.pressEllipseStartMinus(); 
            else if (obj == pdEditEllipse.ellipseFinishPlus) pdEditEllipse.pressEllipseFinishPlus(); 
            else if (obj == pdEditEllipse.ellipseFinishMinus) pdEditEllipse.pressEllipseFinishMinus(); 
            else if (obj == pdEditEllipse.ellipseAnglePlus) pdEditEllipse.pressEllipseAnglePlus(); 
            else if (obj == pdEditEllipse.ellipseAngleMinus) pdEditEllipse.pressEllipseAngleMinus(); 
            else if (obj == pdEditEllipse.ellipseSkewPlus) pdEditEllipse.pressEllipseSkewPlus(); 
            else if (obj == pdEditEllipse.ellipseSkewMinus) pdEditEllipse.pressEllipseSkewMinus(); 
            else if (obj == pdEditEllipse.fillSizePlus) pdEditEllipse.pressFillSizePlus(); 
            else if (obj == pdEditEllipse.fillSizeMinus) pdEditEllipse.pressFillSizeMinus(); 
            else if (obj == pdEditEllipse.fillLinewidthPlus) pdEditEllipse.pressFillLinewidthPlus(); 
            else if (obj == pdEditEllipse.fillLinewidthMinus) pdEditEllipse.pressFillLinewidthMinus(); 
            else if (obj == pdEditEllipse.lineDashsizePlus) pdEditEllipse.pressLineDashsizePlus(); 
            else if (obj == pdEditEllipse.lineDashsizeMinus) pdEditEllipse.pressLineDashsizeMinus(); 
            else if (obj == pdEditEllipse.lineWidthPlus) pdEditEllipse.pressLineWidthPlus(); 
            else if (obj == pdEditEllipse.lineWidthMinus) pdEditEllipse.pressLineWidthMinus(); 
            else if (obj == pdEditEllipse.arrowHeadsizePlus) pdEditEllipse.pressArrowHeadsizePlus(); 
            else if (obj == pdEditEllipse.arrowHeadsizeMinus) pdEditEllipse.pressArrowHeadsizeMinus(); 
            else if (obj == pdEditEllipse.arrowAnglePlus) pdEditEllipse.pressArrowAnglePlus(); 
            else if (obj == pdEditEllipse.arrowAngleMinus) pdEditEllipse.pressArrowAngleMinus(); 
            else if (obj == pdEditEllipse.textHeightPlus) pdEditEllipse.pressTextHeightPlus(); 
            else if (obj == pdEditEllipse.textHeightMinus) pdEditEllipse.pressTextHeightMinus();
            else if (obj == pdEditEllipse.textColor) pdEditEllipse.pressTextColor(); 
            else if (obj == pdEditEllipse.textColorBlack) pdEditEllipse.pressTextColorBlack(); 
            else if (obj == pdEditEllipse.textColorNotDrawn) pdEditEllipse.pressTextColorNotDrawn(); 
            else if (obj == pdEditEllipse.groupPlus) pdEditEllipse.pressGroupPlus(); 
            else if (obj == pdEditEllipse.groupMinus) pdEditEllipse.pressGroupMinus();

            //pick row
            else if (obj == pdEditEllipse.pickOne) pdEditEllipse.pressPickOne();
            else if (obj == pdEditEllipse.unpickOne) pdEditEllipse.pressUnpickOne();
            else if (obj == pdEditEllipse.pickBox) pdEditEllipse.pressPickBox();
            else if (obj == pdEditEllipse.pickGroups) pdEditEllipse.pressPickGroups();
            else if (obj == pdEditEllipse.pickColor) pdEditEllipse.pressPickColor();
            else if (obj == pdEditEllipse.pickList) pdEditEllipse.pressPickList();
            else if (obj == pdEditEllipse.unpickAll) pdEditEllipse.pressUnpickAll();
            else if (obj == pdEditEllipse.pickAll) pdEditEllipse.pressPickAll();

            else if (obj == pdEditEllipse.move) pdEditEllipse.pressMove();
            else if (obj == pdEditEllipse.copy) pdEditEllipse.pressCopy();
            else if (obj == pdEditEllipse.delete) pdEditEllipse.pressDelete();
            else if (obj == pdEditEllipse.moveOne) pdEditEllipse.pressMoveOne();
            else if (obj == pdEditEllipse.moveAll) pdEditEllipse.pressMoveAll();
            else if (obj == pdEditEllipse.hide) pdEditEllipse.pressHide();
            else if (obj == pdEditEllipse.show) pdEditEllipse.pressShow();
            else if (obj == pdEditEllipse.visibleGroups) pdEditEllipse.pressVisibleGroups();
            else if (obj == pdEditEllipse.makeVisible) pdEditEllipse.pressMakeVisible();
            else if (obj == pdEditEllipse.saveInFile) pdEditEllipse.pressSaveInFile();
            else if (obj == pdEditEllipse.undoAll) pdEditEllipse.pressUndoAll();
            else if (obj == pdEditEllipse.close) pdEditEllipse.pressCloseWindow(); 

            else if (obj == pdEditEllipse.backgroundColor) pdEditEllipse.pressBackgroundColor(); 
            else if (obj == pdEditEllipse.backgroundColorWhite) pdEditEllipse.pressBackgroundColorWhite(); 
            else if (obj == pdEditEllipse.backgroundColorNotDrawn) pdEditEllipse.pressBackgroundColorNotDrawn(); 

            else if (obj == pdEditEllipse.fillColor) pdEditEllipse.pressFillColor(); 
            else if (obj == pdEditEllipse.fillColorBlack) pdEditEllipse.pressFillColorBlack(); 
            else if (obj == pdEditEllipse.fillColorNotDrawn) pdEditEllipse.pressFillColorNotDrawn(); 

            else if (obj == pdEditEllipse.lineColor) pdEditEllipse.pressLineColor(); 
            else if (obj == pdEditEllipse.lineColorBlack) pdEditEllipse.pressLineColorBlack(); 
            else if (obj == pdEditEllipse.lineColorNotDrawn) pdEditEllipse.pressLineColorNotDrawn(); 

            // Marks the press as handled so other listeners that check isConsumed can skip it;
            // this runs for every O2Button press, matched or not, and never for other sources.
            e.consume();

        }
    }

    /** When the cursor moves over a control, this displays a status message. */
    public void mouseEntered(MouseEvent e) {
        //status bar messages
        Object obj = e.getSource();
        // The translator is fetched once per entry, and every hint below is built from one of its
        // methods, so all status wording for this window comes from this one object.
        PTranslate tTranslate = pdEditEllipse.coPlot.pTranslate;
        // Value fields mostly get a "specify" message in the unit that suits them: DC for sizes
        // and widths, degrees for angles, plain for counts, text and group. Plus and minus buttons
        // get a plus or minus message naming the same quantity, so ellipseSize, ellipseSizePlus
        // and ellipseSizeMinus all pass theEllipseSize. The pick buttons pass ellipse() as the
        // kind of object picked. textTag joins insertHTMLTag, a space, the bracketed forExample
        // text and a sample tag. A source matching no branch leaves the status line as it was.
        if      (obj == pdEditEllipse.fillSize)       pdEditEllipse.coPlot.setStatusLine(tTranslate.fillSizeDescription());
        else if (obj == pdEditEllipse.fillLinewidth)  pdEditEllipse.coPlot.setStatusSpecifyDC(tTranslate.theFillLinewidth());
        else if (obj == pdEditEllipse.lineDashsize)   pdEditEllipse.coPlot.setStatusLine(tTranslate.lineDashsizeDescription());
        else if (obj == pdEditEllipse.lineWidth)      pdEditEllipse.coPlot.setStatusSpecifyDC(tTranslate.theLineWidth());
        else if (obj == pdEditEllipse.arrowHeadsize)  pdEditEllipse.coPlot.setStatusSpecifyDC(tTranslate.theArrowSize());
        else if (obj == pdEditEllipse.arrowAngle)     pdEditEllipse.coPlot.setStatusSpecifyDegrees(tTranslate.theArrowAngle());
        else if (obj == pdEditEllipse.ellipseAngle)   pdEditEllipse.coPlot.setStatusSpecifyDegrees(tTranslate.theEllipseAngle());
        else if (obj == pdEditEllipse.ellipseSkew)    pdEditEllipse.coPlot.setStatusSpecifyDegrees(tTranslate.theEllipseSkewAngle());
        else if (obj == pdEditEllipse.ellipseSize)       pdEditEllipse.coPlot.setStatusSpecifyDC(tTranslate.theEllipseSize());
        else if (obj == pdEditEllipse.ellipseInnerSize)  pdEditEllipse.coPlot.setStatusSpecifyDC(tTranslate.theEllipseInnerSize());
        else if (obj == pdEditEllipse.ellipseWidth)      pdEditEllipse.coPlot.setStatusSpecify(tTranslate.theEllipseWidth());
        else if (obj == pdEditEllipse.ellipseStart)      pdEditEllipse.coPlot.setStatusSpecifyDegrees(tTranslate.theEllipseStart());
        else if (obj == pdEditEllipse.ellipseFinish)     pdEditEllipse.coPlot.setStatusSpecifyDegrees(tTranslate.theEllipseFinish());
        else if (obj == pdEditEllipse.ellipseNSides)     pdEditEllipse.coPlot.setStatusSpecify(tTranslate.theEllipseNSides());
        else if (obj == pdEditEllipse.text)           pdEditEllipse.coPlot.setStatusSpecify(tTranslate.theText());
        else if (obj == pdEditEllipse.textHeight)     pdEditEllipse.coPlot.setStatusSpecifyDC(tTranslate.theTextHeight());
        else if (obj == pdEditEllipse.group)          pdEditEllipse.coPlot.setStatusSpecify(tTranslate.theGroup());
        else if (obj == pdEditEllipse.fillType)       pdEditEllipse.coPlot.setStatusLine(tTranslate.fillTypeDescription());
        else if (obj == pdEditEllipse.lineType)       pdEditEllipse.coPlot.setStatusLine(tTranslate.lineTypeDescription());
        else if (obj == pdEditEllipse.arrowTypeStart)   pdEditEllipse.coPlot.setStatusChoice(tTranslate.theArrowType1());
        else if (obj == pdEditEllipse.arrowTypeFinish)  pdEditEllipse.coPlot.setStatusChoice(tTranslate.theArrowType2());

        else if (obj == pdEditEllipse.textFont) pdEditEllipse.coPlot.setStatusChoice(tTranslate.theTextFont());
        else if (obj == pdEditEllipse.textPosition) pdEditEllipse.coPlot.setStatusChoice(tTranslate.theTextPosition());
        else if (obj == pdEditEllipse.textAmpersand) pdEditEllipse.coPlot.setStatusLine(tTranslate.insertEntity());
        else if (obj == pdEditEllipse.textTag) 
            pdEditEllipse.coPlot.setStatusLine(tTranslate.insertHTMLTag() + " (" + tTranslate.forExample() + "<arcdimension d g>.)");
        else if (obj == pdEditEllipse.ellipseSizePlus)    pdEditEllipse.coPlot.setStatusPlus(tTranslate.theEllipseSize());
        else if (obj == pdEditEllipse.ellipseSizeMinus)   pdEditEllipse.coPlot.setStatusMinus(tTranslate.theEllipseSize());
        else if (obj == pdEditEllipse.ellipseInnerSizePlus)  pdEditEllipse.coPlot.setStatusPlus(tTranslate.theEllipseInnerSize());
        else if (obj == pdEditEllipse.ellipseInnerSizeMinus) pdEditEllipse.coPlot.setStatusMinus(tTranslate.theEllipseInnerSize());
        else if (obj == pdEditEllipse.ellipseWidthPlus)   pdEditEllipse.coPlot.setStatusPlus(tTranslate.theEllipseWidth());
        else if (obj == pdEditEllipse.ellipseWidthMinus)  pdEditEllipse.coPlot.setStatusMinus(tTranslate.theEllipseWidth());
        else if (obj == pdEditEllipse.ellipseStartPlus)   pdEditEllipse.coPlot.setStatusPlus(tTranslate.theEllipseStart());
        else if (obj == pdEditEllipse.ellipseStartMinus)  pdEditEllipse.coPlot.setStatusMinus(tTranslate.theEllipseStart());
        else if (obj == pdEditEllipse.ellipseFinishPlus)  pdEditEllipse.coPlot.setStatusPlus(tTranslate.theEllipseFinish());
        else if (obj == pdEditEllipse.ellipseFinishMinus) pdEditEllipse.coPlot.setStatusMinus(tTranslate.theEllipseFinish());
        else if (obj == pdEditEllipse.ellipseAnglePlus)   pdEditEllipse.coPlot.setStatusPlus(tTranslate.theEllipseAngle());
        else if (obj == pdEditEllipse.ellipseAngleMinus)  pdEditEllipse.coPlot.setStatusMinus(tTranslate.theEllipseAngle());
        else if (obj == pdEditEllipse.ellipseSkewPlus)    pdEditEllipse.coPlot.setStatusPlus(tTranslate.theEllipseSkewAngle());
        else if (obj == pdEditEllipse.ellipseSkewMinus)   pdEditEllipse.coPlot.setStatusMinus(tTranslate.theEllipseSkewAngle());

        else if (obj == pdEditEllipse.fillSizePlus)      pdEditEllipse.coPlot.setStatusPlus(tTranslate.theFillSize());
        else if (obj == pdEditEllipse.fillSizeMinus)     pdEditEllipse.coPlot.setStatusMinus(tTranslate.theFillSize());
        else if (obj == pdEditEllipse.fillLinewidthPlus) pdEditEllipse.coPlot.setStatusPlus(tTranslate.theFillLinewidth());
        else if (obj == pdEditEllipse.fillLinewidthMinus) pdEditEllipse.coPlot.setStatusMinus(tTranslate.theFillLinewidth());

        else if (obj == pdEditEllipse.lineDashsizePlus) pdEditEllipse.coPlot.setStatusPlus(tTranslate.theLineDashsize());
        else if (obj == pdEditEllipse.lineDashsizeMinus) pdEditEllipse.coPlot.setStatusMinus(tTranslate.theLineDashsize());
        else if (obj == pdEditEllipse.lineWidthPlus) pdEditEllipse.coPlot.setStatusPlus(tTranslate.theLineWidth());
        else if (obj == pdEditEllipse.lineWidthMinus) pdEditEllipse.coPlot.setStatusMinus(tTranslate.theLineWidth());

        else if (obj == pdEditEllipse.arrowHeadsizePlus) pdEditEllipse.coPlot.setStatusPlus(tTranslate.theArrowSize());
        else if (obj == pdEditEllipse.arrowHeadsizeMinus) pdEditEllipse.coPlot.setStatusMinus(tTranslate.theArrowSize());
        else if (obj == pdEditEllipse.arrowAnglePlus) pdEditEllipse.coPlot.setStatusPlus(tTranslate.theArrowAngle());
        else if (obj == pdEditEllipse.arrowAngleMinus) pdEditEllipse.coPlot.setStatusMinus(tTranslate.theArrowAngle());

        else if (obj == pdEditEllipse.textHeightPlus) pdEditEllipse.coPlot.setStatusPlus(tTranslate.theTextHeight());
        else if (obj == pdEditEllipse.textHeightMinus) pdEditEllipse.coPlot.setStatusMinus(tTranslate.theTextHeight());
        else if (obj == pdEditEllipse.textColor) pdEditEllipse.coPlot.setStatusColor(tTranslate.theTextColor());
        else if (obj == pdEditEllipse.textColorBlack) pdEditEllipse.coPlot.setStatusBlack(tTranslate.theTextColor());
        else if (obj == pdEditEllipse.textColorNotDrawn) pdEditEllipse.coPlot.setStatusNotDrawn(tTranslate.theTextColor());
        else if (obj == pdEditEllipse.backgroundColor) pdEditEllipse.coPlot.setStatusLine(tTranslate.backgroundColorDescription());
        else if (obj == pdEditEllipse.backgroundColorWhite) pdEditEllipse.coPlot.setStatusWhite(tTranslate.theBackgroundColor());
        else if (obj == pdEditEllipse.backgroundColorNotDrawn) pdEditEllipse.coPlot.setStatusNotDrawn(tTranslate.theBackgroundColor());
        else if (obj == pdEditEllipse.fillColor) pdEditEllipse.coPlot.setStatusColor(tTranslate.theFillColor());
        else if (obj == pdEditEllipse.fillColorBlack) pdEditEllipse.coPlot.setStatusBlack(tTranslate.theFillColor());
        else if (obj == pdEditEllipse.fillColorNotDrawn) pdEditEllipse.coPlot.setStatusNotDrawn(tTranslate.theFillColor());
        else if (obj == pdEditEllipse.lineColor) pdEditEllipse.coPlot.setStatusColor(tTranslate.theLineColor());
        else if (obj == pdEditEllipse.lineColorBlack) pdEditEllipse.coPlot.setStatusBlack(tTranslate.theLineColor());
        else if (obj == pdEditEllipse.lineColorNotDrawn) pdEditEllipse.coPlot.setStatusNotDrawn(tTranslate.theLineColor());
        else if (obj == pdEditEllipse.groupPlus) pdEditEllipse.coPlot.setStatusPlus(tTranslate.theGroup());
        else if (obj == pdEditEllipse.groupMinus) pdEditEllipse.coPlot.setStatusMinus(tTranslate.theGroup());

        else if (obj == pdEditEllipse.pickOne) pdEditEllipse.coPlot.setStatusPickOne(tTranslate.ellipse());
        else if (obj == pdEditEllipse.unpickOne) pdEditEllipse.coPlot.setStatusUnpickOne(tTranslate.ellipse());
        else if (obj == pdEditEllipse.pickBox) pdEditEllipse.coPlot.setStatusPickBox(tTranslate.ellipse());
        else if (obj == pdEditEllipse.pickGroups) pdEditEllipse.coPlot.setStatusPickGroups(tTranslate.ellipse());
        else if (obj == pdEditEllipse.pickList) pdEditEllipse.coPlot.setStatusPickList(tTranslate.ellipse());
        else if (obj == pdEditEllipse.pickColor) pdEditEllipse.coPlot.setStatusPickColor(tTranslate.ellipse());
        else if (obj == pdEditEllipse.unpickAll) pdEditEllipse.coPlot.setStatusUnpickAll(tTranslate.ellipse());
        else if (obj == pdEditEllipse.pickAll) pdEditEllipse.coPlot.setStatusPickAll(tTranslate.ellipse());

        else if (obj == pdEditEllipse.move) pdEditEllipse.coPlot.setStatusLine(tTranslate.scaleRotateMove());
        else if (obj == pdEditEllipse.copy) pdEditEllipse.coPlot.setStatusLine(tTranslate.makeCopies());
        else if (obj == pdEditEllipse.delete) pdEditEllipse.coPlot.setStatusLine(tTranslate.deleteAll());
        else if (obj == pdEditEllipse.moveOne) pdEditEllipse.coPlot.setStatusLine(tTranslate.moveOne());
        else if (obj == pdEditEllipse.moveAll) pdEditEllipse.coPlot.setStatusLine(tTranslate.moveAll());

        else if (obj == pdEditEllipse.hide) pdEditEllipse.coPlot.setStatusLine(tTranslate.hide());
        else if (obj == pdEditEllipse.show) pdEditEllipse.coPlot.setStatusLine(tTranslate.show());
        else if (obj == pdEditEllipse.visibleGroups) pdEditEllipse.coPlot.setStatusLine(tTranslate.visibleGroups());
        else if (obj == pdEditEllipse.makeVisible) pdEditEllipse.coPlot.setStatusLine(tTranslate.makeVisible());

        else if (obj == pdEditEllipse.saveInFile) pdEditEllipse.coPlot.setStatusLine(tTranslate.saveInDrawFile());
        else if (obj == pdEditEllipse.undoAll) pdEditEllipse.coPlot.setStatusLine(tTranslate.undoDialog());
        else if (obj == pdEditEllipse.close)  pdEditEllipse.coPlot.setStatusLine(tTranslate.close());
    }

    /**
     * Blanks the status line when the cursor leaves any control so no stale hint stays shown. It
     * also repeats the lazy undo setup from mousePressed, so undo data may already exist when the
     * first press arrives.
     */
    public void mouseExited(MouseEvent e) {
        if (pdEditEllipse.undoDraw == null) pdEditEllipse.setupUndo();
        pdEditEllipse.coPlot.setStatusLine(" ");
    }
    PDEditEllipse$3(PDEditEllipse pdeditellipse) {
        // This must be set before the listener receives events, because every handler dereferences
        // pdEditEllipse at once; a null argument would surface as a NullPointerException on the
        // first mouse event.
        pdEditEllipse = pdeditellipse;
        init(pdeditellipse);
    }

    private final void init(PDEditEllipse pdeditellipse) {
    }
}
