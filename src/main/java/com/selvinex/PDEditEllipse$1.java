/*
 * Handles key presses for a PDEditEllipse owner. Before anything else it calls setupUndo whenever
 * the owner's undoDraw is still null. Escape calls pressCloseWindow and consumes the event. Enter
 * checks the event source by reference against the owner's control fields and calls the press
 * method named for the first field that matches. Any other key goes to coPlot.pressMacroKey with
 * its key code and modifiers, and the event is consumed only when that call returns true.
 */
package com.selvinex;

/**
 * This class shows how to take over the underlying editing when someone 
 * presses the ESCAPE or ENTER key.
 */

class PDEditEllipse$1 extends java.awt.event.KeyAdapter {
    /**
     * Set once in the constructor and read by every branch of keyPressed; there is no null check,
     * so a null owner makes the first key press throw a NullPointerException at the undoDraw test.
     */
    private final PDEditEllipse owner;

    /**
     * Runs once for each key press. The undo check comes before the key branches, so Escape, Enter
     * and macro keys all pass through it.
     */
    public void keyPressed(java.awt.event.KeyEvent e) {

        // The only test is whether undoDraw is null, so setupUndo runs again on a later press for
        // as long as undoDraw stays null.
        if (owner.undoDraw == null) { //getting here w/ 1st press 
            owner.setupUndo();        //so do this here
        }

        // Calling consume marks the event as handled, so later listeners and default processing
        // that check isConsumed skip the Escape key.
        if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE) {
            owner.pressCloseWindow();
            e.consume();
        } else if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
            // The source is the component that received the key. Comparisons use ==, so only the
            // exact objects stored in the owner's fields match. For example, Enter with focus on
            // ellipseSizePlus calls pressEllipseSizePlus. A source that matches no field falls
            // through with no action, and unlike Escape, the Enter event is never consumed.
            Object source = e.getSource();
            // The chain stops at the first match, so a component stored in two of these fields
            // only triggers the earlier branch. Enter on close calls pressCloseWindow, the same
            // method Escape calls.
            if (source == owner.textAmpersand) owner.pressTextAmpersand();
            else if (source == owner.textTag) owner.pressTextTag();
            else if (source == owner.ellipseSizePlus) owner.pressEllipseSizePlus();
            else if (source == owner.ellipseSizeMinus) owner.pressEllipseSizeMinus();
            else if (source == owner.ellipseInnerSizePlus) owner.pressEllipseInnerSizePlus();
            else if (source == owner.ellipseInnerSizeMinus) owner.pressEllipseInnerSizeMinus();
            else if (source == owner.ellipseWidthPlus) owner.pressEllipseWidthPlus();
            else if (source == owner.ellipseWidthMinus) owner.pressEllipseWidthMinus();
            else if (source == owner.ellipseStartPlus) owner.pressEllipseStartPlus();
            else if (source == owner.ellipseStartMinus) owner.pressEllipseStartMinus();
            else if (source == owner.ellipseFinishPlus) owner.pressEllipseFinishPlus();
            else if (source == owner.ellipseFinishMinus) owner.pressEllipseFinishMinus();
            else if (source == owner.ellipseAnglePlus) owner.pressEllipseAnglePlus();
            else if (source == owner.ellipseAngleMinus) owner.pressEllipseAngleMinus();
            else if (source == owner.ellipseSkewPlus) owner.pressEllipseSkewPlus();
            else if (source == owner.ellipseSkewMinus) owner.pressEllipseSkewMinus();
            else if (source == owner.fillSizePlus) owner.pressFillSizePlus();
            else if (source == owner.fillSizeMinus) owner.pressFillSizeMinus();
            else if (source == owner.fillLinewidthPlus) owner.pressFillLinewidthPlus();
            else if (source == owner.fillLinewidthMinus) owner.pressFillLinewidthMinus();
            else if (source == owner.lineDashsizePlus) owner.pressLineDashsizePlus();
            else if (source == owner.lineDashsizeMinus) owner.pressLineDashsizeMinus();
            else if (source == owner.lineWidthPlus) owner.pressLineWidthPlus();
            else if (source == owner.lineWidthMinus) owner.pressLineWidthMinus();
            else if (source == owner.arrowHeadsizePlus) owner.pressArrowHeadsizePlus();
            else if (source == owner.arrowHeadsizeMinus) owner.pressArrowHeadsizeMinus();
            else if (source == owner.arrowAnglePlus) owner.pressArrowAnglePlus();
            else if (source == owner.arrowAngleMinus) owner.pressArrowAngleMinus();
            else if (source == owner.textHeightPlus) owner.pressTextHeightPlus();
            else if (source == owner.textHeightMinus) owner.pressTextHeightMinus();
            else if (source == owner.textColor) owner.pressTextColor();
            else if (source == owner.textColorBlack) owner.pressTextColorBlack();
            else if (source == owner.textColorNotDrawn) owner.pressTextColorNotDrawn();
            else if (source == owner.groupPlus) owner.pressGroupPlus();
            else if (source == owner.groupMinus) owner.pressGroupMinus();
            else if (source == owner.pickOne) owner.pressPickOne();
            else if (source == owner.unpickOne) owner.pressUnpickOne();
            else if (source == owner.pickBox) owner.pressPickBox();
            else if (source == owner.pickGroups) owner.pressPickGroups();
            else if (source == owner.pickColor) owner.pressPickColor();
            else if (source == owner.pickList) owner.pressPickList();
            else if (source == owner.unpickAll) owner.pressUnpickAll();
            else if (source == owner.pickAll) owner.pressPickAll();
            else if (source == owner.move) owner.pressMove();
            else if (source == owner.copy) owner.pressCopy();
            else if (source == owner.delete) owner.pressDelete();
            else if (source == owner.moveOne) owner.pressMoveOne();
            else if (source == owner.moveAll) owner.pressMoveAll();
            else if (source == owner.hide) owner.pressHide();
            else if (source == owner.show) owner.pressShow();
            else if (source == owner.visibleGroups) owner.pressVisibleGroups();
            else if (source == owner.makeVisible) owner.pressMakeVisible();
            else if (source == owner.saveInFile) owner.pressSaveInFile();
            else if (source == owner.undoAll) owner.pressUndoAll();
            else if (source == owner.close) owner.pressCloseWindow();
            else if (source == owner.backgroundColor) owner.pressBackgroundColor();
            else if (source == owner.backgroundColorWhite) owner.pressBackgroundColorWhite();
            else if (source == owner.backgroundColorNotDrawn) owner.pressBackgroundColorNotDrawn();
            else if (source == owner.fillColor) owner.pressFillColor();
            else if (source == owner.fillColorBlack) owner.pressFillColorBlack();
            else if (source == owner.fillColorNotDrawn) owner.pressFillColorNotDrawn();
            else if (source == owner.lineColor) owner.pressLineColor();
            else if (source == owner.lineColorBlack) owner.pressLineColorBlack();
            else if (source == owner.lineColorNotDrawn) owner.pressLineColorNotDrawn();
            
        } else {
            //See if CoPlot handles it.
            if (owner.coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers()))
                e.consume();  
        }
    }

    /**
     * The listener keeps only the owner reference and has no state of its own.
     */
    PDEditEllipse$1(PDEditEllipse editEllipse)
    {
        // The owner must be stored before any key event arrives, because keyPressed reads it on
        // every call.
        owner = editEllipse;
        init(editEllipse);
    }

    private final void init(PDEditEllipse editEllipse) {}
}
