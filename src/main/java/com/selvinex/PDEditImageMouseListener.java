/*
 * Turns mouse activity on a PDEditImage dialog's components into dialog actions and status-line
 * help. A press on a button runs the same press method the Enter key would. Entering a component
 * writes a translated description of it to the owning CoPlot's status line, and leaving a
 * component overwrites that line with a single space. Each handler tells components apart only by
 * comparing event.getSource() by identity with the dialog's fields, so a component gets behaviour
 * here only if it is one of those fields and this listener has been added to it.
 */
package com.selvinex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Holds only a final reference to its dialog, so one instance can serve every component of that
 * dialog.
 */
class PDEditImageMouseListener extends MouseAdapter {

    /**
     * The dialog that supplies the components to match against, the press methods, and the CoPlot
     * used for status text.
     */
    private final PDEditImage pdEditImage;

    /** Standard constructor. */
    PDEditImageMouseListener(PDEditImage pdEditImage) {
        this.pdEditImage = pdEditImage;
        // init is empty, so construction does nothing beyond storing the reference.
        init(pdEditImage);
    }

    /** Extra construction steps (none). */
    private final void init(PDEditImage pdEditImage) {}

    /** For any of the buttons, this describes the processing for a "mousePressed" event. */
    public void mousePressed(MouseEvent event) {
        // Undo is prepared on the first press, before the source is checked, so it happens even
        // when the press lands on something that is not an O2Button; once undoDraw is non-null
        // this step is skipped.
        if (pdEditImage.undoDraw == null)
            pdEditImage.setupUndo();
        // The source is whichever component carrying this listener received the press.
        Object source = event.getSource();
        // Only O2Button sources are acted on. A press on any other kind of component returns here
        // without being consumed, which leaves its normal mouse handling intact.
        if (!(source instanceof O2Button))
            return;
        // The chain is checked in order and stops at the first identity match. It mirrors the
        // Enter branch of the key listener but has no entries for negativeColors and
        // paletteColorsOnly, so a press on those runs nothing here. An O2Button that matches no
        // entry runs no action but is still consumed below.
        if (source == pdEditImage.fileNameASCII) pdEditImage.pressFileNameASCII();
        else if (source == pdEditImage.contrastPlus) pdEditImage.pressContrastPlus();
        else if (source == pdEditImage.contrastMinus) pdEditImage.pressContrastMinus();
        else if (source == pdEditImage.brightnessPlus) pdEditImage.pressBrightnessPlus();
        else if (source == pdEditImage.brightnessMinus) pdEditImage.pressBrightnessMinus();
        else if (source == pdEditImage.sizePlus) pdEditImage.pressSizePlus();
        else if (source == pdEditImage.sizeMinus) pdEditImage.pressSizeMinus();
        else if (source == pdEditImage.anglePlus) pdEditImage.pressAnglePlus();
        else if (source == pdEditImage.angleMinus) pdEditImage.pressAngleMinus();
        else if (source == pdEditImage.topMarginPlus) pdEditImage.pressTopMarginPlus();
        else if (source == pdEditImage.topMarginMinus) pdEditImage.pressTopMarginMinus();
        else if (source == pdEditImage.bottomMarginPlus) pdEditImage.pressBottomMarginPlus();
        else if (source == pdEditImage.bottomMarginMinus) pdEditImage.pressBottomMarginMinus();
        else if (source == pdEditImage.leftMarginPlus) pdEditImage.pressLeftMarginPlus();
        else if (source == pdEditImage.leftMarginMinus) pdEditImage.pressLeftMarginMinus();
        else if (source == pdEditImage.rightMarginPlus) pdEditImage.pressRightMarginPlus();
        else if (source == pdEditImage.rightMarginMinus) pdEditImage.pressRightMarginMinus();
        else if (source == pdEditImage.notDrawnColor) pdEditImage.pressNotDrawnColor();
        else if (source == pdEditImage.notDrawnColorWhite) pdEditImage.pressNotDrawnColorWhite();
        else if (source == pdEditImage.notDrawnColorNotDrawn) pdEditImage.pressNotDrawnColorNotDrawn();
        else if (source == pdEditImage.backgroundColor) pdEditImage.pressBackgroundColor();
        else if (source == pdEditImage.backgroundColorWhite) pdEditImage.pressBackgroundColorWhite();
        else if (source == pdEditImage.backgroundColorNotDrawn) pdEditImage.pressBackgroundColorNotDrawn();
        else if (source == pdEditImage.lineColor) pdEditImage.pressLineColor();
        else if (source == pdEditImage.lineColorBlack) pdEditImage.pressLineColorBlack();
        else if (source == pdEditImage.lineColorNotDrawn) pdEditImage.pressLineColorNotDrawn();
        else if (source == pdEditImage.lineWidthPlus) pdEditImage.pressLineWidthPlus();
        else if (source == pdEditImage.lineWidthMinus) pdEditImage.pressLineWidthMinus();
        else if (source == pdEditImage.groupPlus) pdEditImage.pressGroupPlus();
        else if (source == pdEditImage.groupMinus) pdEditImage.pressGroupMinus();
        else if (source == pdEditImage.pickOne) pdEditImage.pressPickOne();
        else if (source == pdEditImage.unpickOne) pdEditImage.pressUnpickOne();
        else if (source == pdEditImage.pickBox) pdEditImage.pressPickBox();
        else if (source == pdEditImage.pickGroups) pdEditImage.pressPickGroups();
        else if (source == pdEditImage.pickColor) pdEditImage.pressPickColor();
        else if (source == pdEditImage.pickList) pdEditImage.pressPickList();
        else if (source == pdEditImage.unpickAll) pdEditImage.pressUnpickAll();
        else if (source == pdEditImage.pickAll) pdEditImage.pressPickAll();
        else if (source == pdEditImage.move) pdEditImage.pressMove();
        else if (source == pdEditImage.copy) pdEditImage.pressCopy();
        else if (source == pdEditImage.delete) pdEditImage.pressDelete();
        else if (source == pdEditImage.moveOne) pdEditImage.pressMoveOne();
        else if (source == pdEditImage.moveAll) pdEditImage.pressMoveAll();
        else if (source == pdEditImage.hide) pdEditImage.pressHide();
        else if (source == pdEditImage.show) pdEditImage.pressShow();
        else if (source == pdEditImage.visibleGroups) pdEditImage.pressVisibleGroups();
        else if (source == pdEditImage.makeVisible) pdEditImage.pressMakeVisible();
        else if (source == pdEditImage.saveInFile) pdEditImage.pressSaveInFile();
        else if (source == pdEditImage.undoAll) pdEditImage.pressUndoAll();
        else if (source == pdEditImage.close) pdEditImage.pressCloseWindow();
        // Every press that passed the O2Button check is consumed, whether or not a press method
        // ran, which marks it as handled for any later processing.
        event.consume();
    }

    /** For any of the components, this describes the processing for a "mouseEntered" event. */
    public void mouseEntered(MouseEvent event) {
        // Entering a component only changes the status line; unlike mousePressed and mouseExited,
        // it does not touch undo state.
        Object source = event.getSource();
        // The translator supplies each phrase, and the CoPlot method picked for the kind of
        // component decides how that phrase is shown. For example, the same theContrast() phrase
        // goes to setStatusChoice for the contrast component, to setStatusPlus for contrastPlus
        // and to setStatusMinus for contrastMinus.
        PTranslate pTranslate = pdEditImage.coPlot.pTranslate;
        // Entry components come first, each paired with a CoPlot method matching the unit in its
        // name: setStatusSpecifyPixels for the four margins, setStatusSpecifyDegrees for angle,
        // and setStatusSpecifyDC for size and line width. After them come the plus and minus
        // buttons, the colour buttons, the pick buttons (all passed pTranslate.image()) and the
        // command buttons. The first identity match wins, and a source matching nothing leaves the
        // status line unchanged.
        if (source == pdEditImage.fileName) pdEditImage.coPlot.setStatusSpecify(pTranslate.theImageFileName());
        else if (source == pdEditImage.size) pdEditImage.coPlot.setStatusSpecifyDC(pTranslate.theSize());
        else if (source == pdEditImage.angle) pdEditImage.coPlot.setStatusSpecifyDegrees(pTranslate.theAngle());
        else if (source == pdEditImage.topMargin) pdEditImage.coPlot.setStatusSpecifyPixels(pTranslate.theTopMargin());
        else if (source == pdEditImage.bottomMargin) pdEditImage.coPlot.setStatusSpecifyPixels(pTranslate.theBottomMargin());
        else if (source == pdEditImage.leftMargin) pdEditImage.coPlot.setStatusSpecifyPixels(pTranslate.theLeftMargin());
        else if (source == pdEditImage.rightMargin) pdEditImage.coPlot.setStatusSpecifyPixels(pTranslate.theRightMargin());
        else if (source == pdEditImage.lineWidth) pdEditImage.coPlot.setStatusSpecifyDC(pTranslate.theLineWidth());
        else if (source == pdEditImage.group) pdEditImage.coPlot.setStatusSpecify(pTranslate.theGroup());
        else if (source == pdEditImage.browse) pdEditImage.coPlot.setStatusLine(pTranslate.browseImageFileTypes());
        else if (source == pdEditImage.contrast) pdEditImage.coPlot.setStatusChoice(pTranslate.theContrast());
        else if (source == pdEditImage.brightness) pdEditImage.coPlot.setStatusChoice(pTranslate.theBrightness());
        else if (source == pdEditImage.negativeColors) pdEditImage.coPlot.setStatusLine(pTranslate.negativeColor());
        else if (source == pdEditImage.paletteColorsOnly) pdEditImage.coPlot.setStatusLine(pTranslate.paletteColorsOnly());
        else if (source == pdEditImage.fileNameASCII) pdEditImage.coPlot.setStatusLine(pTranslate.insertASCII());
        else if (source == pdEditImage.contrastPlus) pdEditImage.coPlot.setStatusPlus(pTranslate.theContrast());
        else if (source == pdEditImage.contrastMinus) pdEditImage.coPlot.setStatusMinus(pTranslate.theContrast());
        else if (source == pdEditImage.brightnessPlus) pdEditImage.coPlot.setStatusPlus(pTranslate.theBrightness());
        else if (source == pdEditImage.brightnessMinus) pdEditImage.coPlot.setStatusMinus(pTranslate.theBrightness());
        else if (source == pdEditImage.sizePlus) pdEditImage.coPlot.setStatusPlus(pTranslate.theSize());
        else if (source == pdEditImage.sizeMinus) pdEditImage.coPlot.setStatusMinus(pTranslate.theSize());
        else if (source == pdEditImage.anglePlus) pdEditImage.coPlot.setStatusPlus(pTranslate.theAngle());
        else if (source == pdEditImage.angleMinus) pdEditImage.coPlot.setStatusMinus(pTranslate.theAngle());
        else if (source == pdEditImage.topMarginPlus) pdEditImage.coPlot.setStatusPlus(pTranslate.theTopMargin());
        else if (source == pdEditImage.topMarginMinus) pdEditImage.coPlot.setStatusMinus(pTranslate.theTopMargin());
        else if (source == pdEditImage.bottomMarginPlus) pdEditImage.coPlot.setStatusPlus(pTranslate.theBottomMargin());
        else if (source == pdEditImage.bottomMarginMinus) pdEditImage.coPlot.setStatusMinus(pTranslate.theBottomMargin());
        else if (source == pdEditImage.leftMarginPlus) pdEditImage.coPlot.setStatusPlus(pTranslate.theLeftMargin());
        else if (source == pdEditImage.leftMarginMinus) pdEditImage.coPlot.setStatusMinus(pTranslate.theLeftMargin());
        else if (source == pdEditImage.rightMarginPlus) pdEditImage.coPlot.setStatusPlus(pTranslate.theRightMargin());
        else if (source == pdEditImage.rightMarginMinus) pdEditImage.coPlot.setStatusMinus(pTranslate.theRightMargin());
        else if (source == pdEditImage.notDrawnColor) pdEditImage.coPlot.setStatusColor(pTranslate.theNotDrawnColor());
        else if (source == pdEditImage.notDrawnColorWhite) pdEditImage.coPlot.setStatusWhite(pTranslate.theNotDrawnColor());
        else if (source == pdEditImage.notDrawnColorNotDrawn) pdEditImage.coPlot.setStatusNotDrawn(pTranslate.theNotDrawnColor());
        else if (source == pdEditImage.backgroundColor) pdEditImage.coPlot.setStatusColor(pTranslate.theBackgroundColor());
        else if (source == pdEditImage.backgroundColorWhite) pdEditImage.coPlot.setStatusWhite(pTranslate.theBackgroundColor());
        else if (source == pdEditImage.backgroundColorNotDrawn) pdEditImage.coPlot.setStatusNotDrawn(pTranslate.theBackgroundColor());
        else if (source == pdEditImage.lineColor) pdEditImage.coPlot.setStatusColor(pTranslate.theLineColor());
        else if (source == pdEditImage.lineColorBlack) pdEditImage.coPlot.setStatusBlack(pTranslate.theLineColor());
        else if (source == pdEditImage.lineColorNotDrawn) pdEditImage.coPlot.setStatusNotDrawn(pTranslate.theLineColor());
        else if (source == pdEditImage.lineWidthPlus) pdEditImage.coPlot.setStatusPlus(pTranslate.theLineWidth());
        else if (source == pdEditImage.lineWidthMinus) pdEditImage.coPlot.setStatusMinus(pTranslate.theLineWidth());
        else if (source == pdEditImage.groupPlus) pdEditImage.coPlot.setStatusPlus(pTranslate.theGroup());
        else if (source == pdEditImage.groupMinus) pdEditImage.coPlot.setStatusMinus(pTranslate.theGroup());
        else if (source == pdEditImage.pickOne) pdEditImage.coPlot.setStatusPickOne(pTranslate.image());
        else if (source == pdEditImage.unpickOne) pdEditImage.coPlot.setStatusUnpickOne(pTranslate.image());
        else if (source == pdEditImage.pickBox) pdEditImage.coPlot.setStatusPickBox(pTranslate.image());
        else if (source == pdEditImage.pickGroups) pdEditImage.coPlot.setStatusPickGroups(pTranslate.image());
        else if (source == pdEditImage.pickGroups) pdEditImage.coPlot.setStatusPickGroups(pTranslate.image());
        else if (source == pdEditImage.pickList) pdEditImage.coPlot.setStatusPickList(pTranslate.image());
        else if (source == pdEditImage.unpickAll) pdEditImage.coPlot.setStatusUnpickAll(pTranslate.image());
        else if (source == pdEditImage.pickAll) pdEditImage.coPlot.setStatusPickAll(pTranslate.image());
        else if (source == pdEditImage.move) pdEditImage.coPlot.setStatusLine(pTranslate.scaleRotateMove());
        else if (source == pdEditImage.copy) pdEditImage.coPlot.setStatusLine(pTranslate.makeCopies());
        else if (source == pdEditImage.delete) pdEditImage.coPlot.setStatusLine(pTranslate.deleteAll());
        else if (source == pdEditImage.moveOne) pdEditImage.coPlot.setStatusLine(pTranslate.moveOne());
        else if (source == pdEditImage.moveAll) pdEditImage.coPlot.setStatusLine(pTranslate.moveAll());
        else if (source == pdEditImage.hide) pdEditImage.coPlot.setStatusLine(pTranslate.hide());
        else if (source == pdEditImage.show) pdEditImage.coPlot.setStatusLine(pTranslate.show());
        else if (source == pdEditImage.visibleGroups) pdEditImage.coPlot.setStatusLine(pTranslate.visibleGroups());
        else if (source == pdEditImage.makeVisible) pdEditImage.coPlot.setStatusLine(pTranslate.makeVisible());
        else if (source == pdEditImage.saveInFile) pdEditImage.coPlot.setStatusLine(pTranslate.saveInDrawFile());
        else if (source == pdEditImage.undoAll) pdEditImage.coPlot.setStatusLine(pTranslate.undoDialog());
        else if (source == pdEditImage.close) pdEditImage.coPlot.setStatusLine(pTranslate.close());
    }  //end mouseEntered

    /** For all of the PDEditImage components, this defines the processing for a "mouseExited" event. */
    public void mouseExited(MouseEvent event) {
        // Leaving a component also prepares undo if it is still unset, so moving the mouse over
        // the dialog alone can run setupUndo before any press.
        if (pdEditImage.undoDraw == null)
            pdEditImage.setupUndo();
        // A single space is written, overwriting whatever mouseEntered put on the status line.
        pdEditImage.coPlot.setStatusLine(" ");
    }

}
