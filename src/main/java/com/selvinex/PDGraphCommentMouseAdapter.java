/*
 * Connects mouse activity on the comment editor's widgets to status-line help and to the
 * PDGraphComment actions. When the pointer enters a widget, a description built from
 * coPlot.pTranslate is written to coPlot's status line, chosen by the identity of the event
 * source. Leaving any widget overwrites the status line with a single space. A press on an
 * O2Button runs the matching press method, the same mapping PDGraphCommentKeyAdapter uses for
 * Enter, and the press is then consumed. mouseExited and mousePressed create the undo information
 * first when undoDraw is null, but mouseEntered does not.
 */
package com.selvinex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** 
 * An adapter for the mousePressed, mouseEntered & mouseExited events in PDGraphComment.
 *
 */
class PDGraphCommentMouseAdapter extends MouseAdapter {

    /** The comment this inner class is associated with. */
    private final PDGraphComment comment;

    /*
     * PDGraphCommentMouseAdapter constructor.
     * @param tComment This is the comment that this inner class is
     *    associated with.
     */ 
    PDGraphCommentMouseAdapter(PDGraphComment tComment) {
        // The reference is final and is assigned before init runs, so all three handlers work on
        // the same comment. It is not null-checked; a null argument would fail on the first mouse
        // event, because each handler dereferences comment or its fields.
        comment = tComment;

        // init has an empty body, so this call has no effect now; setup added there would already
        // see comment assigned.
        init(tComment);
    }

    /**
     * Additional initialization for PDGraphCommentMouseAdapter instances.
     * This is called by the constructor; it currently does nothing.
     */
    private final void init(PDGraphComment tComment) {
    }         

    /**
     * mouseEntered.
     * This responds when the mouse enters a widget.
     * It displays the widget's regular (short fixed) description.
     * @param event the MouseEvent
     */
    public void mouseEntered(MouseEvent event) {
        // Only the event source decides which message is shown. A source that matches none of the
        // branches leaves the status line unchanged until mouseExited overwrites it.
        Object source = event.getSource();
        // pTranslate is read from coPlot on every event, not cached in a field, so if
        // coPlot.pTranslate is replaced with another object, the next message comes from the new
        // one.
        PTranslate pTranslate = comment.coPlot.pTranslate;

        // The status helper is chosen by the kind of widget: setStatusSpecify, setStatusSpecifyDC
        // or setStatusSpecifyDegrees for entry fields, setStatusChoice for choice lists,
        // setStatusPlus, setStatusMinus, setStatusDefault or setStatus0 for step buttons, and
        // setStatusColor, setStatusWhite, setStatusBlack or setStatusNotDrawn for colour buttons.
        // Each helper receives the item's name from pTranslate. For graphX, graphY and graphZ, the
        // axis letter is placed between commentXYZ1() and commentXYZ2(), so the three axes share
        // one message pattern; the leading "" + makes the expression a String concatenation
        // whatever type commentXYZ1 returns. whichPlus and whichMinus both show whichDataset, so
        // their help text is identical.
        if      (source == comment.text) comment.coPlot.setStatusSpecify(pTranslate.theText());
        else if (source == comment.graphX) comment.coPlot.setStatusLine("" + pTranslate.commentXYZ1() + "X" + pTranslate.commentXYZ2());
        else if (source == comment.graphY) comment.coPlot.setStatusLine("" + pTranslate.commentXYZ1() + "Y" + pTranslate.commentXYZ2());
        else if (source == comment.graphZ) comment.coPlot.setStatusLine("" + pTranslate.commentXYZ1() + "Z" + pTranslate.commentXYZ2());
        else if (source == comment.textHeight) comment.coPlot.setStatusSpecifyDC(pTranslate.theTextHeight());
        else if (source == comment.shapeWidth) comment.coPlot.setStatusSpecifyDC(pTranslate.theShapeWidth());
        else if (source == comment.shapeHeight) comment.coPlot.setStatusSpecifyDC(pTranslate.theShapeHeight());
        else if (source == comment.shapeBorder) comment.coPlot.setStatusSpecify(pTranslate.theShapeBorder());
        else if (source == comment.shapeAngle) comment.coPlot.setStatusSpecifyDegrees(pTranslate.theShapeAngle());
        else if (source == comment.lineDashsize) comment.coPlot.setStatusSpecifyDC(pTranslate.theLineDashsize());
        else if (source == comment.lineWidth) comment.coPlot.setStatusSpecifyDC(pTranslate.theLineWidth());

        else if (source == comment.which) comment.coPlot.setStatusLine(pTranslate.whichComment());
        else if (source == comment.shapeType) comment.coPlot.setStatusChoice(pTranslate.theShapeType());
        else if (source == comment.shapeHAlign) comment.coPlot.setStatusChoice(pTranslate.theShapeHAlign());
        else if (source == comment.shapeVAlign) comment.coPlot.setStatusChoice(pTranslate.theShapeVAlign());
        else if (source == comment.shapeShadow) comment.coPlot.setStatusChoice(pTranslate.theShapeShadow());
        else if (source == comment.lineType) comment.coPlot.setStatusLine(pTranslate.lineTypeDescription());
        else if (source == comment.textFont) comment.coPlot.setStatusChoice(pTranslate.theTextFont());
        else if (source == comment.textPosition) comment.coPlot.setStatusChoice(pTranslate.theShapeTextPosition());

        else if (source == comment.clickEquals) comment.coPlot.setStatusLine(pTranslate.clickEquals());
        else if (source == comment.textAmpersand) comment.coPlot.setStatusLine(pTranslate.insertEntity());
        else if (source == comment.textTag) comment.coPlot.setStatusLine(pTranslate.insertHTMLTag());

        else if (source == comment.textDefault) comment.coPlot.setStatusDefault(pTranslate.theText());
        
        else if (source == comment.up) comment.coPlot.setStatusLine(pTranslate.commentUp());
        else if (source == comment.down) comment.coPlot.setStatusLine(pTranslate.commentDown());
        else if (source == comment.copy) comment.coPlot.setStatusLine(pTranslate.commentCopy());
        else if (source == comment.delete) comment.coPlot.setStatusLine(pTranslate.commentDelete());
        
        else if (source == comment.whichPlus) comment.coPlot.setStatusLine(pTranslate.whichDataset());
        else if (source == comment.whichMinus) comment.coPlot.setStatusLine(pTranslate.whichDataset());
        else if (source == comment.graphXPlus) comment.coPlot.setStatusPlus(pTranslate.thePositionX());
        else if (source == comment.graphXMinus) comment.coPlot.setStatusMinus(pTranslate.thePositionX());
        else if (source == comment.graphYPlus) comment.coPlot.setStatusPlus(pTranslate.thePositionY());
        else if (source == comment.graphYMinus) comment.coPlot.setStatusMinus(pTranslate.thePositionY());
        else if (source == comment.graphZPlus) comment.coPlot.setStatusPlus(pTranslate.thePositionZ());
        else if (source == comment.graphZMinus) comment.coPlot.setStatusMinus(pTranslate.thePositionZ());
        else if (source == comment.textHeightPlus) comment.coPlot.setStatusPlus(pTranslate.theTextHeight());
        else if (source == comment.textHeightMinus) comment.coPlot.setStatusMinus(pTranslate.theTextHeight());
        else if (source == comment.textHeightDefault) comment.coPlot.setStatusDefault(pTranslate.theTextHeight());
        else if (source == comment.shapeWidthPlus) comment.coPlot.setStatusPlus(pTranslate.theShapeWidth());
        else if (source == comment.shapeWidthMinus) comment.coPlot.setStatusMinus(pTranslate.theShapeWidth());
        else if (source == comment.shapeWidthDefault) comment.coPlot.setStatusDefault(pTranslate.theShapeWidth());
        else if (source == comment.shapeHeightPlus) comment.coPlot.setStatusPlus(pTranslate.theShapeHeight());
        else if (source == comment.shapeHeightMinus) comment.coPlot.setStatusMinus(pTranslate.theShapeHeight());
        else if (source == comment.shapeHeightDefault) comment.coPlot.setStatusDefault(pTranslate.theShapeHeight());
        else if (source == comment.shapeBorderPlus) comment.coPlot.setStatusPlus(pTranslate.theShapeBorder());
        else if (source == comment.shapeBorderMinus) comment.coPlot.setStatusMinus(pTranslate.theShapeBorder());
        else if (source == comment.shapeBorderDefault) comment.coPlot.setStatusDefault(pTranslate.theShapeBorder());
        else if (source == comment.shapeAnglePlus) comment.coPlot.setStatusPlus(pTranslate.theShapeAngle());
        else if (source == comment.shapeAngleMinus) comment.coPlot.setStatusMinus(pTranslate.theShapeAngle());
        else if (source == comment.shapeAngle0) comment.coPlot.setStatus0(pTranslate.theShapeAngle());

        else if (source == comment.backgroundColor) comment.coPlot.setStatusColor(pTranslate.theBackgroundColor());
        else if (source == comment.backgroundColorWhite) comment.coPlot.setStatusWhite(pTranslate.theBackgroundColor());
        else if (source == comment.backgroundColorNotDrawn) comment.coPlot.setStatusNotDrawn(pTranslate.theBackgroundColor());
        else if (source == comment.lineColor) comment.coPlot.setStatusColor(pTranslate.theLineColor());
        else if (source == comment.lineColorBlack) comment.coPlot.setStatusBlack(pTranslate.theLineColor());
        else if (source == comment.lineColorNotDrawn) comment.coPlot.setStatusNotDrawn(pTranslate.theLineColor());
        else if (source == comment.lineDashsizePlus) comment.coPlot.setStatusPlus(pTranslate.theLineDashsize());
        else if (source == comment.lineDashsizeMinus) comment.coPlot.setStatusMinus(pTranslate.theLineDashsize());
        else if (source == comment.lineDashsizeDefault) comment.coPlot.setStatusDefault(pTranslate.theLineDashsize());
        else if (source == comment.lineWidthPlus) comment.coPlot.setStatusPlus(pTranslate.theLineWidth());
        else if (source == comment.lineWidthMinus) comment.coPlot.setStatusMinus(pTranslate.theLineWidth());
        else if (source == comment.lineWidthDefault) comment.coPlot.setStatusDefault(pTranslate.theLineWidth());
        else if (source == comment.textColor) comment.coPlot.setStatusColor(pTranslate.theTextColor());
        else if (source == comment.textColorBlack) comment.coPlot.setStatusBlack(pTranslate.theTextColor());
        else if (source == comment.textColorNotDrawn) comment.coPlot.setStatusNotDrawn(pTranslate.theTextColor());
        else if (source == comment.undoAll) comment.coPlot.setStatusLine(pTranslate.undoDialog());
        else if (source == comment.close) comment.coPlot.setStatusLine(pTranslate.close());
    }
    

    /**
     * mouseExited.
     * This responds when the mouse exits the widget's area.
     * It clears the status text field.
     * @param event the MouseEvent
     */
    public void mouseExited(MouseEvent event) {

        //make sure the undo information exists
        if (comment.undoDraw == null) 
            comment.setupUndo();

        // The status line is overwritten on every exit, including from widgets whose entry wrote
        // nothing. The undo setup above runs first, so the undo information is in place even if
        // the user leaves without clicking anything.
        comment.coPlot.setStatusLine(" ");
    }

    /**
     * mousePressed (in this case, a click)
     * This indirectly (but immediately) reponds to a button click by calling the methods that
     * actually do the work.
     * @param event the MouseEvent.
     */
    public void mousePressed(MouseEvent event) {

        //make sure the undo information exists
        if (comment.undoDraw == null) 
            comment.setupUndo();

        //only O2Buttons are handled here
        Object source = event.getSource();
        // The undo setup has already run, so presses on any component create it. Only O2Button
        // sources go on to the dispatch chain. Presses on other components, such as the entry
        // fields and choice lists that mouseEntered describes, return here without being consumed,
        // so those components' own press handling is left untouched.
        if (!(source instanceof O2Button)) return;

        // Sources are compared with ==, and the chain is the same widget-to-method mapping used
        // for Enter in PDGraphCommentKeyAdapter.keyPressed. A new button needs a branch in both
        // places, or a click and a press of Enter would behave differently. An O2Button that
        // matches no branch runs no action but is still consumed below.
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
        
        // This is reached for every O2Button press, matched or not. Consuming the event marks it
        // as handled, so later listeners and the button itself can see that the click has already
        // been acted on.
        event.consume();
    }
}
