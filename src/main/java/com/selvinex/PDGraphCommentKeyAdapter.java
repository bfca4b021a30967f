/*
 * Routes key presses on the comment editor's widgets to the PDGraphComment action methods. Before
 * any key is handled, the comment's undo information is created by setupUndo if undoDraw is still
 * null. Escape closes the window through pressCloseWindow and consumes the event. Enter is
 * dispatched by the identity of the event source to the matching press method, the same
 * source-to-method mapping that PDGraphCommentMouseAdapter.mousePressed uses for button clicks.
 * Any other key is offered to coPlot.pressMacroKey and is consumed only when that call returns
 * true.
 */
package com.selvinex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** 
 * An adapter for the keyPressed events in PDGraphComment.
 *
 */
class PDGraphCommentKeyAdapter extends KeyAdapter {

    /** The comment this inner class is associated with. */
    private final PDGraphComment comment;

    /*
     * PDGraphCommentKeyAdapter constructor.
     * @param tComment This is the comment that this inner class is
     *    associated with.
     */
    PDGraphCommentKeyAdapter(PDGraphComment tComment) {
        // The reference is final and is assigned before init runs, so every handler reads the same
        // comment. A null argument is not checked here; it would surface as a NullPointerException
        // on the first key press, when keyPressed reads comment.undoDraw.
        comment = tComment;

        // init has an empty body, so this call currently has no effect; any setup added there can
        // rely on comment already being assigned.
        init(tComment);
    }

    /**
     * Additional initialization for PDGraphCommentKeyAdapter instances.
     * This is called by the constructor; it currently does nothing.
     */
    private final void init(PDGraphComment tComment) {
    }         

    /**
     * keyPressed.
     * This responds when a Keyboard Acclerator is used.
     * It either reponds by running the function,
     * or by running the appropriate function on coPlot.
     * @param event The KeyEvent.
     */
    public void keyPressed(KeyEvent event) {

        //make sure the undo information exists
        if (comment.undoDraw == null) 
            comment.setupUndo();

        // Escape is handled before any source check, so it closes the window whichever widget has
        // the keyboard focus.
        if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
            comment.pressCloseWindow();
            // Consuming marks the Escape press as used, so later listeners and the focused
            // component can see it was already handled.
            event.consume();

        } else if (event.getKeyCode() == KeyEvent.VK_ENTER) {

            // Sources are compared with ==, so only the exact widget objects held in comment's
            // fields match. Enter on a source not in this chain, such as comment.text, falls
            // through every branch, runs no action and is not consumed.
            Object source = event.getSource();
            // Each branch maps one widget to one press method. A new button needs a branch here
            // and in PDGraphCommentMouseAdapter.mousePressed; otherwise pressing Enter and
            // clicking would behave differently.
            if       (source == comment.textAmpersand) comment.pressTextAmpersand();
            else if  (source == comment.textTag) comment.pressTextTag();
            else if  (source == comment.textDefault) comment.pressTextDefault();

            else if  (source == comment.up) comment.pressUp();
            else if  (source == comment.down) comment.pressDown();
            else if  (source == comment.copy) comment.pressCopy();
            else if  (source == comment.delete) comment.pressDelete();

            else if  (source == comment.whichPlus) comment.pressWhichPlus();
            else if  (source == comment.whichMinus) comment.pressWhichMinus();
            else if  (source == comment.graphXPlus) comment.pressGraphXPlus();
            else if  (source == comment.graphXMinus) comment.pressGraphXMinus();
            else if  (source == comment.graphYPlus) comment.pressGraphYPlus();
            else if  (source == comment.graphYMinus) comment.pressGraphYMinus();
            else if  (source == comment.graphZPlus) comment.pressGraphZPlus();
            else if  (source == comment.graphZMinus) comment.pressGraphZMinus();

            else if  (source == comment.textHeightPlus) comment.pressTextHeightPlus();
            else if  (source == comment.textHeightMinus) comment.pressTextHeightMinus();
            else if  (source == comment.textHeightDefault) comment.pressTextHeightDefault();
            else if  (source == comment.shapeWidthPlus) comment.pressShapeWidthPlus();
            else if  (source == comment.shapeWidthMinus) comment.pressShapeWidthMinus();
            else if  (source == comment.shapeWidthDefault) comment.pressShapeWidthDefault();
            else if  (source == comment.shapeHeightPlus) comment.pressShapeHeightPlus();
            else if  (source == comment.shapeHeightMinus) comment.pressShapeHeightMinus();
            else if  (source == comment.shapeHeightDefault) comment.pressShapeHeightDefault();
            else if  (source == comment.shapeBorderPlus) comment.pressShapeBorderPlus();
            else if  (source == comment.shapeBorderMinus) comment.pressShapeBorderMinus();
            else if  (source == comment.shapeBorderDefault) comment.pressShapeBorderDefault();
            else if  (source == comment.shapeAnglePlus) comment.pressShapeAnglePlus();
            else if  (source == comment.shapeAngleMinus) comment.pressShapeAngleMinus();
            else if  (source == comment.shapeAngle0) comment.pressShapeAngle0();

            else if  (source == comment.backgroundColor) comment.pressBackgroundColor();
            else if  (source == comment.backgroundColorWhite) comment.pressBackgroundColorWhite();
            else if  (source == comment.backgroundColorNotDrawn) comment.pressBackgroundColorNotDrawn();
            else if  (source == comment.lineColor) comment.pressLineColor();
            else if  (source == comment.lineColorBlack) comment.pressLineColorBlack();
            else if  (source == comment.lineColorNotDrawn) comment.pressLineColorNotDrawn();
            else if  (source == comment.lineDashsizePlus) comment.pressLineDashsizePlus();
            else if  (source == comment.lineDashsizeMinus) comment.pressLineDashsizeMinus();
            else if  (source == comment.lineDashsizeDefault) comment.pressLineDashsizeDefault();
            else if  (source == comment.lineWidthPlus) comment.pressLineWidthPlus();
            else if  (source == comment.lineWidthMinus) comment.pressLineWidthMinus();
            else if  (source == comment.lineWidthDefault) comment.pressLineWidthDefault();
            else if  (source == comment.textColor) comment.pressTextColor();
            else if  (source == comment.textColorBlack) comment.pressTextColorBlack();
            else if  (source == comment.textColorNotDrawn) comment.pressTextColorNotDrawn();

            else if  (source == comment.undoAll) comment.pressUndoAll();

            else if  (source == comment.close) comment.pressCloseWindow();
            
        } else {
            //let coPlot handle macro keys
            if (comment.coPlot.pressMacroKey(event.getKeyCode(), event.getModifiers()))
                event.consume();
        }
    }
}
