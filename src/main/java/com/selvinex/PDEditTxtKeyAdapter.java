/*
 * Turns key presses on the PDEditTxt controls into the same actions those controls run on a mouse
 * press. Escape closes the dialog. Enter runs the press method of whichever button field is the
 * event source. Every other key is offered to the CoPlot macro key handler. Before any of that,
 * each key press calls setupUndo while undoDraw is still null, so undo setup happens on the first
 * key event rather than when the adapter is built. The only state is the dialog reference passed
 * to the constructor.
 */
package com.selvinex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keeps no state of its own besides the dialog reference. Every decision reads the dialog's fields
 * at event time, so a button field reassigned after construction is compared by its current value.
 */
class PDEditTxtKeyAdapter extends KeyAdapter {
    private final PDEditTxt pdEditTxt;
	
    /**
     * Handles key presses only; released and typed events fall to the empty KeyAdapter defaults.
     * The three branches are exclusive and tested in order: Escape, then Enter, then any other
     * key.
     */
    public void keyPressed(KeyEvent e) {
        // Runs for every key, including Escape and macro keys. So whenever undoDraw started out
        // null, setupUndo has been called before any press method below is reached.
        if (pdEditTxt.undoDraw == null) pdEditTxt.setupUndo()  ;

        // Escape takes the same path as closing the window. It is consumed so no later listener
        // acts on it once the dialog has been asked to close.
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			pdEditTxt.pressCloseWindow();
			e.consume();
		} else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // The source is matched by reference against each button field in turn, and only the
            // first match runs. A source that matches none, such as a text field holding focus,
            // does nothing here. Unlike Escape, Enter is not consumed in this branch, so other
            // listeners still receive it.
            Object source = e.getSource();
 
            if (source == pdEditTxt.textAmpersand)        pdEditTxt.pressTextAmpersand();        else
            if (source == pdEditTxt.textTag)              pdEditTxt.pressTextTag();              else
 
            if (source == pdEditTxt.shapeWidthPlus)       pdEditTxt.pressShapeWidthPlus();       else
            if (source == pdEditTxt.shapeWidthMinus)      pdEditTxt.pressShapeWidthMinus();      else
            if (source == pdEditTxt.shapeWidthDefault)    pdEditTxt.pressShapeWidthDefault();    else
            if (source == pdEditTxt.shapeHeightPlus)      pdEditTxt.pressShapeHeightPlus();      else
            if (source == pdEditTxt.shapeHeightMinus)     pdEditTxt.pressShapeHeightMinus();     else
            if (source == pdEditTxt.shapeHeightDefault)   pdEditTxt.pressShapeHeightDefault();   else
            if (source == pdEditTxt.shapeBorderPlus)      pdEditTxt.pressShapeBorderPlus();      else
            if (source == pdEditTxt.shapeBorderMinus)     pdEditTxt.pressShapeBorderMinus();     else
            if (source == pdEditTxt.shapeBorderDefault)   pdEditTxt.pressShapeBorderDefault();   else
            if (source == pdEditTxt.shapeAnglePlus)       pdEditTxt.pressShapeAnglePlus();       else
            if (source == pdEditTxt.shapeAngleMinus)      pdEditTxt.pressShapeAngleMinus();      else
        
            if (source == pdEditTxt.backgroundColor)      pdEditTxt.pressBackgroundColor();      else
            if (source == pdEditTxt.backgroundColorWhite) pdEditTxt.pressBackgroundColorWhite(); else
            if (source == pdEditTxt.backgroundColorNotDrawn) pdEditTxt.pressBackgroundColorNotDrawn(); else
            if (source == pdEditTxt.lineColor)            pdEditTxt.pressLineColor();            else
            if (source == pdEditTxt.lineColorBlack)       pdEditTxt.pressLineColorBlack();       else
            if (source == pdEditTxt.lineColorNotDrawn)    pdEditTxt.pressLineColorNotDrawn();    else
            if (source == pdEditTxt.lineDashsizePlus)     pdEditTxt.pressLineDashsizePlus();     else
            if (source == pdEditTxt.lineDashsizeMinus)    pdEditTxt.pressLineDashsizeMinus();    else
            if (source == pdEditTxt.lineWidthPlus)        pdEditTxt.pressLineWidthPlus();        else
            if (source == pdEditTxt.lineWidthMinus)       pdEditTxt.pressLineWidthMinus();       else
            if (source == pdEditTxt.editTheText)          pdEditTxt.pressEditTheText();          else

            if (source == pdEditTxt.textHeightPlus)       pdEditTxt.pressTextHeightPlus();       else
            if (source == pdEditTxt.textHeightMinus)      pdEditTxt.pressTextHeightMinus();      else
            if (source == pdEditTxt.textColor)            pdEditTxt.pressTextColor();            else
            if (source == pdEditTxt.textColorBlack)       pdEditTxt.pressTextColorBlack();       else
            if (source == pdEditTxt.textColorNotDrawn)    pdEditTxt.pressTextColorNotDrawn();    else

            if (source == pdEditTxt.groupPlus)            pdEditTxt.pressGroupPlus();            else
            if (source == pdEditTxt.groupMinus)           pdEditTxt.pressGroupMinus();           else

            if (source == pdEditTxt.pickOne)              pdEditTxt.pressPickOne();              else
            if (source == pdEditTxt.unpickOne)            pdEditTxt.pressUnpickOne();            else
            if (source == pdEditTxt.pickBox)              pdEditTxt.pressPickBox();              else
            if (source == pdEditTxt.pickGroups)           pdEditTxt.pressPickGroups();           else
            if (source == pdEditTxt.pickColor)            pdEditTxt.pressPickColor();            else
            if (source == pdEditTxt.pickList)             pdEditTxt.pressPickList();             else
            if (source == pdEditTxt.unpickAll)            pdEditTxt.pressUnpickAll();            else
            if (source == pdEditTxt.pickAll)              pdEditTxt.pressPickAll();              else

            if (source == pdEditTxt.move)                 pdEditTxt.pressMove();                 else
            if (source == pdEditTxt.copy)                 pdEditTxt.pressCopy();                 else
            if (source == pdEditTxt.delete)               pdEditTxt.pressDelete();               else
            if (source == pdEditTxt.moveOne)              pdEditTxt.pressMoveOne();              else
            if (source == pdEditTxt.moveAll)              pdEditTxt.pressMoveAll();              else
 
            if (source == pdEditTxt.hide)                 pdEditTxt.pressHide();                 else
            if (source == pdEditTxt.show)                 pdEditTxt.pressShow();                 else
            if (source == pdEditTxt.visibleGroups)        pdEditTxt.pressVisibleGroups();        else
            if (source == pdEditTxt.makeVisible)          pdEditTxt.pressMakeVisible();          else

            if (source == pdEditTxt.saveInFile)           pdEditTxt.pressSaveInFile();           else
            if (source == pdEditTxt.undoAll)              pdEditTxt.pressUndoAll();              else
            if (source == pdEditTxt.close)                pdEditTxt.pressCloseWindow();
        } else {
            // Any key other than Escape and Enter goes to the macro handler with its key code and
            // the legacy int modifier mask. The event is consumed only when pressMacroKey returns
            // true, so unbound keys keep their normal effect in the focused component.
            if (pdEditTxt.coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers()))
                e.consume();
        }
    }

    /** 
       * This is the constructor for PDEditTxtKeyAdapter.
       *
       * @param         tempPDEditTxt the associated PDEditTxt
       */
    PDEditTxtKeyAdapter(PDEditTxt tempPDEditTxt) {
        // Stored before init runs, so the field is already set by the time init is called.
        pdEditTxt=tempPDEditTxt;
        init(tempPDEditTxt);
    }

    /**
     * Has an empty body, so the constructor's call to it changes nothing beyond the field
     * assignment.
     */
    private final void init(PDEditTxt tempPDEditTxt) {
    }

};
