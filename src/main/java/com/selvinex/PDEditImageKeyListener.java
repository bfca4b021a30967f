/*
 * Turns key presses on the components of a PDEditImage dialog into the same actions its buttons
 * perform. Escape closes the dialog, Enter runs the action tied to whichever component received
 * the event, and any other key is offered to the owning CoPlot as a possible macro key. Before any
 * of this, the dialog's undo state is set up if undoDraw is still null, so setupUndo always comes
 * before the press methods this listener calls.
 */
package com.selvinex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keeps no state besides its dialog, so one instance can serve every component of that dialog,
 * with event.getSource() telling them apart.
 */
class PDEditImageKeyListener extends KeyAdapter {

    /**
     * The dialog whose fields are compared with the event source and whose press methods are
     * called; final, so it cannot be pointed at another dialog after construction.
     */
    private final PDEditImage pdEditImage;

    /** Standard constructor. */
    PDEditImageKeyListener(PDEditImage pdEditImage) {
        this.pdEditImage = pdEditImage;
        // init has an empty body, so construction only stores the dialog reference.
        init(pdEditImage);
    }

    /** Extra construction steps (none). */
    private final void init(PDEditImage pdEditImage) {}

    /**
     * For any of the buttons, this describes the processing for a "keyPressed" event.
     */
    public void keyPressed(KeyEvent event) {
        // Undo is prepared on the first key press rather than at construction, and this runs
        // before any branch, so even Escape finds it prepared; while undoDraw is non-null,
        // setupUndo is not called again.
        if (pdEditImage.undoDraw == null)
            pdEditImage.setupUndo();
        // 27 is the value of KeyEvent.VK_ESCAPE; Escape closes the dialog from any component this
        // listener is on, not just the close button.
        if (event.getKeyCode() == 27) //esc
        {
            pdEditImage.pressCloseWindow();
            // Consuming marks the Escape press as handled for any later processing of the event.
            event.consume();
        } else if (event.getKeyCode() == 10) //enter
        {
            // Enter acts like a click on the component that has the event: the source is matched
            // by identity against the dialog's fields in order, and the first match wins.
            // negativeColors and paletteColorsOnly are not pressed but toggled by reading the
            // current value and setting the opposite, e.g. true becomes false. A source matching
            // no field does nothing, and unlike Escape the Enter event is never consumed.
            Object source = event.getSource();
            if (source == pdEditImage.negativeColors)
                pdEditImage.setNegativeColors(!pdEditImage.getNegativeColors());
            else if (source == pdEditImage.paletteColorsOnly)
                pdEditImage.setPaletteColorsOnly(!pdEditImage.getPaletteColorsOnly());
            else if (source == pdEditImage.fileNameASCII) pdEditImage.pressFileNameASCII();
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
        } else {  //Macro Key
            // Keys other than Escape and Enter go to pressMacroKey with the key code and modifier
            // mask. The event is consumed only when that call returns true, so keys CoPlot does
            // not take keep their normal effect on the component.
            if (pdEditImage.coPlot.pressMacroKey(event.getKeyCode(), event.getModifiers()))
                event.consume(); //it was an intercepted key
        }
    }  //end keyPressed

}
