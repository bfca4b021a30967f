/*
 * Drives the PDEditTxt controls from the mouse and keeps the CoPlot status line in step with the
 * pointer. A press on an O2Button field of the dialog runs that button's press method and consumes
 * the event. Entering a listened component writes a help line built from PTranslate strings,
 * chosen by which field the source is. Exiting any component resets the status line to a single
 * space. Pressing and exiting both call setupUndo while undoDraw is null; entering does not, so
 * merely hovering never triggers undo setup.
 */
package com.selvinex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * One instance serves every component it is registered on. It tells them apart only by comparing
 * the event source with the dialog's fields, so it holds no per-component state.
 */
class PDEditTxtMouseAdapter extends MouseAdapter {
    /**
     * Final, so the adapter stays bound to the one dialog it was built for; the dialog's fields
     * are still read fresh on each event.
     */
    private final PDEditTxt pdEditTxt;

    /** This is the mousePressed listener */
    public void mousePressed(MouseEvent e) {
        // Done before the source is even checked, so a press anywhere this listener is registered
        // counts, including on non-button components. Any press method called below therefore runs
        // after setupUndo whenever undoDraw started out null.
        if (pdEditTxt.undoDraw == null) pdEditTxt.setupUndo()  ;
        // Read once and reused by every comparison in the chain below.
        Object source = e.getSource();
		// Only O2Button sources are dispatched and consumed. Presses on other components, such as
		// text fields or choice lists, leave this method untouched and unconsumed, so those
		// components keep their own mouse behaviour.
		if (source instanceof O2Button) {
            // The same reference-equality chain as the Enter branch of the key adapter, in the
            // same order, so a click and Enter on a focused button run the same press method. Only
            // the first matching field runs. Because each field is compared by identity, two
            // fields holding one button would always resolve to the earlier one in this list.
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
            // Reached for every O2Button source, whether or not any branch above matched. So a
            // press on a button that is not one of the listed fields is still consumed and goes no
            // further.
            e.consume();
		}
    }

    /** This is the mouseEntered listener */
    public void mouseEntered(MouseEvent e) {
        // No instanceof check here. Unlike mousePressed, this covers the dialog's input components
        // (the size, angle, text and group fields and the choice lists) as well as its buttons.
        Object source = e.getSource();
        // Fetched once per event and used as the source of every status string below. The status
        // text therefore follows whatever PTranslate the CoPlot holds at the moment the pointer
        // enters.
        PTranslate ptcd = pdEditTxt.coPlot.pTranslate;

        // The status method is picked by the control's role. Value fields use a Specify variant
        // (DC, Degrees for the angle, or plain). Choice lists use setStatusChoice. Step buttons
        // use Plus, Minus or Default with the same PTranslate noun as their field. Colour presets
        // use White, Black or NotDrawn. The pick buttons pass bigText when currentType equals 8
        // and text otherwise: entering pickBox with currentType 8 calls
        // setStatusPickBox(ptcd.bigText()), while any other value, say 7, passes ptcd.text().
        if (source == pdEditTxt.shapeWidth)           pdEditTxt.coPlot.setStatusSpecifyDC(ptcd.theShapeWidth());             else 
        if (source == pdEditTxt.shapeHeight)          pdEditTxt.coPlot.setStatusSpecifyDC(ptcd.theShapeHeight());            else 
        if (source == pdEditTxt.shapeBorder)          pdEditTxt.coPlot.setStatusSpecify(ptcd.theShapeBorder());             else 
        if (source == pdEditTxt.shapeAngle)           pdEditTxt.coPlot.setStatusSpecifyDegrees(ptcd.theShapeAngle());           else 

        if (source == pdEditTxt.lineDashsize)         pdEditTxt.coPlot.setStatusLine(ptcd.lineDashsizeDescription());       else 
        if (source == pdEditTxt.lineWidth)            pdEditTxt.coPlot.setStatusSpecifyDC(ptcd.theLineWidth());              else 
        if (source == pdEditTxt.text)                 pdEditTxt.coPlot.setStatusSpecify(ptcd.theText());                   else 
        if (source == pdEditTxt.textHeight)           pdEditTxt.coPlot.setStatusSpecifyDC(ptcd.theTextHeight());             else 
        if (source == pdEditTxt.group)                pdEditTxt.coPlot.setStatusSpecify(ptcd.theGroup());                    else 

        if (source == pdEditTxt.shapeType)            pdEditTxt.coPlot.setStatusChoice(ptcd.theShapeType());          else 
        if (source == pdEditTxt.vAlign)               pdEditTxt.coPlot.setStatusChoice(ptcd.theShapeVAlign());        else 
        if (source == pdEditTxt.hAlign)               pdEditTxt.coPlot.setStatusChoice(ptcd.theShapeHAlign());        else 
        if (source == pdEditTxt.shapeShadow)          pdEditTxt.coPlot.setStatusChoice(ptcd.theShapeShadow());    else
        
        if (source == pdEditTxt.lineType)             pdEditTxt.coPlot.setStatusLine(ptcd.lineTypeDescription());           else 
        if (source == pdEditTxt.textFont)             pdEditTxt.coPlot.setStatusChoice(ptcd.theTextFont());             else 
        if (source == pdEditTxt.textPosition)         pdEditTxt.coPlot.setStatusChoice(ptcd.theShapeTextPosition());    else 

        if (source == pdEditTxt.textAmpersand)        pdEditTxt.coPlot.setStatusLine(ptcd.insertEntity());                  else   
        if (source == pdEditTxt.textTag)              pdEditTxt.coPlot.setStatusLine(ptcd.insertHTMLTag());                 else   
 
        if (source == pdEditTxt.shapeWidthPlus)       pdEditTxt.coPlot.setStatusPlus(ptcd.theShapeWidth());                  else 
        if (source == pdEditTxt.shapeWidthMinus)      pdEditTxt.coPlot.setStatusMinus(ptcd.theShapeWidth());               else 
        if (source == pdEditTxt.shapeWidthDefault)    pdEditTxt.coPlot.setStatusDefault(ptcd.theShapeWidth());             else 
        if (source == pdEditTxt.shapeHeightPlus)      pdEditTxt.coPlot.setStatusPlus(ptcd.theShapeHeight());               else 
        if (source == pdEditTxt.shapeHeightMinus)     pdEditTxt.coPlot.setStatusMinus(ptcd.theShapeHeight());              else 
        if (source == pdEditTxt.shapeHeightDefault)   pdEditTxt.coPlot.setStatusDefault(ptcd.theShapeHeight());            else 
        if (source == pdEditTxt.shapeBorderPlus)      pdEditTxt.coPlot.setStatusPlus(ptcd.theShapeBorder());               else 
        if (source == pdEditTxt.shapeBorderMinus)     pdEditTxt.coPlot.setStatusMinus(ptcd.theShapeBorder());              else 
        if (source == pdEditTxt.shapeBorderDefault)   pdEditTxt.coPlot.setStatusDefault(ptcd.theShapeBorder());            else 
        if (source == pdEditTxt.shapeAnglePlus)       pdEditTxt.coPlot.setStatusPlus(ptcd.theShapeAngle());                  else 
        if (source == pdEditTxt.shapeAngleMinus)      pdEditTxt.coPlot.setStatusMinus(ptcd.theShapeAngle());               else 
        
        if (source == pdEditTxt.backgroundColor)      pdEditTxt.coPlot.setStatusLine(ptcd.backgroundColorDescription());  else 
        if (source == pdEditTxt.backgroundColorWhite) pdEditTxt.coPlot.setStatusWhite(ptcd.theBackgroundColor());           else 
        if (source == pdEditTxt.backgroundColorNotDrawn) pdEditTxt.coPlot.setStatusNotDrawn(ptcd.theBackgroundColor());     else 
        if (source == pdEditTxt.lineColor)            pdEditTxt.coPlot.setStatusColor(ptcd.theLineColor());             else 
        if (source == pdEditTxt.lineColorBlack)       pdEditTxt.coPlot.setStatusBlack(ptcd.theLineColor());             else 
        if (source == pdEditTxt.lineColorNotDrawn)    pdEditTxt.coPlot.setStatusNotDrawn(ptcd.theLineColor());          else
        if (source == pdEditTxt.lineDashsizePlus)     pdEditTxt.coPlot.setStatusPlus(ptcd.theLineDashsize());             else
        if (source == pdEditTxt.lineDashsizeMinus)    pdEditTxt.coPlot.setStatusMinus(ptcd.theLineDashsize());            else
        if (source == pdEditTxt.lineWidthPlus)        pdEditTxt.coPlot.setStatusPlus(ptcd.theLineWidth());                else 
        if (source == pdEditTxt.lineWidthMinus)       pdEditTxt.coPlot.setStatusMinus(ptcd.theLineWidth());               else 
        if (source == pdEditTxt.editTheText)          pdEditTxt.coPlot.setStatusLine(ptcd.textEditor());                  else                
        if (source == pdEditTxt.textHeightPlus)       pdEditTxt.coPlot.setStatusPlus(ptcd.theTextHeight());               else 
        if (source == pdEditTxt.textHeightMinus)      pdEditTxt.coPlot.setStatusMinus(ptcd.theTextHeight());              else 
        if (source == pdEditTxt.textColor)            pdEditTxt.coPlot.setStatusColor(ptcd.theTextColor());               else 
        if (source == pdEditTxt.textColorBlack)       pdEditTxt.coPlot.setStatusBlack(ptcd.theTextColor());               else 
        if (source == pdEditTxt.textColorNotDrawn)    pdEditTxt.coPlot.setStatusNotDrawn(ptcd.theTextColor());            else
          
        if (source == pdEditTxt.groupPlus)            pdEditTxt.coPlot.setStatusPlus(ptcd.theGroup());                   else     
        if (source == pdEditTxt.groupMinus)           pdEditTxt.coPlot.setStatusMinus(ptcd.theGroup());                  else 

        if (source == pdEditTxt.pickOne)              pdEditTxt.coPlot.setStatusPickOne(pdEditTxt.currentType == 8 ? 
                                                                         ptcd.bigText() : ptcd.text());                     else 
        if (source == pdEditTxt.unpickOne)            pdEditTxt.coPlot.setStatusUnpickOne(pdEditTxt.currentType == 8 ? 
                                                                         ptcd.bigText() : ptcd.text());                     else 
        if (source == pdEditTxt.pickBox)              pdEditTxt.coPlot.setStatusPickBox(pdEditTxt.currentType == 8 ? 
                                                                         ptcd.bigText() : ptcd.text());                     else 
        if (source == pdEditTxt.pickGroups)           pdEditTxt.coPlot.setStatusPickGroups(pdEditTxt.currentType == 8 ? 
                                                                         ptcd.bigText() : ptcd.text());                     else 
        if (source == pdEditTxt.pickColor)            pdEditTxt.coPlot.setStatusPickColor(pdEditTxt.currentType == 8 ? 
                                                                         ptcd.bigText() : ptcd.text());                     else 
        if (source == pdEditTxt.unpickAll)            pdEditTxt.coPlot.setStatusUnpickAll(pdEditTxt.currentType == 8 ? 
                                                                         ptcd.bigText() : ptcd.text());                     else 
        if (source == pdEditTxt.pickAll)              pdEditTxt.coPlot.setStatusPickAll(pdEditTxt.currentType == 8 ?     
                                                                         ptcd.bigText() : ptcd.text());                     else 

        if (source == pdEditTxt.move)                 pdEditTxt.coPlot.setStatusLine(ptcd.scaleRotateMove());            else 
        if (source == pdEditTxt.copy)                 pdEditTxt.coPlot.setStatusLine(ptcd.makeCopies());                 else 
        if (source == pdEditTxt.delete)               pdEditTxt.coPlot.setStatusLine(ptcd.deleteAll());                  else 
        if (source == pdEditTxt.moveOne)              pdEditTxt.coPlot.setStatusLine(ptcd.moveOne());                    else   
        if (source == pdEditTxt.moveAll)              pdEditTxt.coPlot.setStatusLine(ptcd.moveAll());                    else   
 
        if (source == pdEditTxt.hide)                 pdEditTxt.coPlot.setStatusLine(ptcd.hide());                       else 
        if (source == pdEditTxt.show)                 pdEditTxt.coPlot.setStatusLine(ptcd.show());                       else 
        if (source == pdEditTxt.visibleGroups)        pdEditTxt.coPlot.setStatusLine(ptcd.visibleGroups());              else 
        if (source == pdEditTxt.makeVisible)          pdEditTxt.coPlot.setStatusLine(ptcd.makeVisible());                else 

        if (source == pdEditTxt.saveInFile)           pdEditTxt.coPlot.setStatusLine(ptcd.saveInDrawFile());             else 
        if (source == pdEditTxt.undoAll)              pdEditTxt.coPlot.setStatusLine(ptcd.undoDialog());                 else 
        if (source == pdEditTxt.close)                pdEditTxt.coPlot.setStatusLine(ptcd.close());                      ;
    }

    /** This is the mouseExited listener */
    public void mouseExited(MouseEvent e) {
        // Leaving a component also triggers lazy undo setup. Moving the pointer across the dialog
        // without clicking can therefore be the first thing that calls setupUndo.
        if (pdEditTxt.undoDraw == null) pdEditTxt.setupUndo();
        // Applied for every source, with no check of which component was left. It overwrites any
        // help text mouseEntered wrote, including text set for a component the pointer entered
        // earlier.
        pdEditTxt.coPlot.setStatusLine(" ");
    }

	/** 
	 * This is the constructor for PDEditTxtMouseAdapter.
	 *
	 * @param         tempPDEditTxt the associated dialog
	 */
    PDEditTxtMouseAdapter(PDEditTxt tempPDEditTxt) {
        // Stored before init runs, so the field is already set by the time init is called.
        pdEditTxt=tempPDEditTxt;
        // init has an empty body, so this call adds nothing beyond the assignment above.
        init(tempPDEditTxt);
    }

    /**
     * Empty; the constructor passes the same argument it has just stored, and nothing is done with
     * it here.
     */
    private final void init(PDEditTxt tempPDEditTxt) {
    }

};
