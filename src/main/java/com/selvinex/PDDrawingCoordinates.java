/*
 * A dialog for editing how a drawing maps onto paper: its units name, its x and y bounds, its
 * scale per inch or per cm, its grid, its display units, its left and bottom margins and its page
 * size. Each value has a set method that applies it, a change method that only edits the text
 * field, and press methods that step it. The low-level setters remember the screen center, write
 * the value into the shared Drawing, read the stored value back into the fields, then recenter,
 * redraw and rebuild the drag handles. GUI listeners, drag handles and macro playback through
 * processMethod all call these same public methods.
 */
package com.selvinex;

import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;

/** This sets the bounds, scale, grid, margins, and pageWidth/Height. 
 */
class PDDrawingCoordinates extends ResetableDialog {
    /**
     * The owning plot window. It supplies the canvas bounds, redraw control, marker lists for the
     * drag handles, status line and macro recorder used throughout.
     */
    CoPlot coPlot;
    Drawing drawing;
    /**
     * Cached from drawing.nps in the constructor. The drag handles and Center The Drawing read
     * bounds, sizes and page size from it, while resetSizeLabels goes through drawing.nps
     * directly.
     */
    NPS nps;
    /**
     * Holds the whole GridBag layout. It is handed to packO2BufferedPanel at the end of the
     * constructor.
     */
    O2BufferedPanel panel = new O2BufferedPanel();
    
    /**
     * Read-only labels showing the resulting drawing size. They are refreshed after any bound or
     * scale change, not after margin or page changes.
     */
    O2Label sizeIN, sizeCM;
    O2TextField scale, scaleCM, unitsName, 
        xMinBound, yMinBound, xMaxBound, yMaxBound, gridSize,
        leftMargin, bottomMargin, 
        leftMarginCM, bottomMarginCM,
        pageWidth, pageHeight,
        pageWidthCM, pageHeightCM;
    /**
     * The last text recorded for each field, written by both its set and its change method. A
     * change method adds a macro line only when the new text differs from this, so repeating the
     * same text logs once. They start as "", so the first non-empty change is always logged.
     */
    String oScale="", oScaleCM="", oUnitsName="", oXMinBound="", oYMinBound="",
        oXMaxBound="", oYMaxBound="", oGridSize="", oLeftMargin="", oBottomMargin="", 
        oLeftMarginCM="", oBottomMarginCM="", oPageWidth="", oPageHeight="", 
        oPageWidthCM="", oPageHeightCM="";

    O2Button unitsNameASCII,
        xMinBoundPlus, xMinBoundMinus,
        xMaxBoundPlus, xMaxBoundMinus,
        yMinBoundPlus, yMinBoundMinus,
        yMaxBoundPlus, yMaxBoundMinus,
        gridSizePlus, gridSizeMinus,
        leftMarginPlus, leftMarginMinus,
        leftMarginCMPlus, leftMarginCMMinus,
        bottomMarginPlus, bottomMarginMinus,
        bottomMarginCMPlus, bottomMarginCMMinus,
        centerTheDrawing,
        undoAll, close;
    O2Choice displayUnits, commonNames, commonSizes;
    O2Checkbox drawGrid;
    KeyAdapter keyListener;
    ActionListener actionListener; 
    MouseListener mouseListener; 
    /**
     * The child dialog opened from this one, which here is the units-name picker. Most actions
     * first pass it to tryToCloseRDialog and stop if that returns a non-empty message.
     */
    ResetableDialog rDialog;
    /**
     * The current drag handler on the plot, or null after closePDragMouse. Whenever the plot
     * shifts it is replaced by a new one, not updated.
     */
    PDragMouse pDragMouse; 
    ArrayByte undoDraw; //all that is needed to draw
    ArrayBoolean undoPicked; //picked state for 'undo all'
    double oCenterX, oCenterY; //for recording where screen is centered in scaleLineX/Y values
    public void setInitialFocus() {
        unitsName.requestFocus();}

    /**
     * Builds a text field wired to the shared listeners, so its action event applies its text
     * through actionListener. The listeners must already exist, which is why the constructor
     * creates them before any field.
     */
    O2TextField newTextField(String s, int width) {
        O2TextField df = new O2TextField(s, width);
        df.addActionListener(actionListener);
        df.addKeyListener(keyListener);
        df.addMouseListener(mouseListener);
        return df;
    }

    /**
     * Buttons get only key and mouse listeners and no ActionListener. Their presses therefore
     * arrive through keyListener and mouseListener.
     */
    O2Button newButton(String s) {
        O2Button but = new O2Button(s);
        but.addKeyListener(keyListener);
        but.addMouseListener(mouseListener);
        return but;
    }

    /**
     * The size comes from nps, so it reflects only applied values, never unapplied text. The cm
     * figures are inches times 2.54: for example, 8 x 10.5 inches becomes 20.32 x 26.67 cm.
     */
    void resetSizeLabels() {
        double x = drawing.nps.getSizeX();
        double y = drawing.nps.getSizeY();
        sizeIN.setText(String2.gen(x, 9,0) + " x " + String2.gen(y, 9,0) + " inches");
        sizeCM.setText(String2.gen(x * 2.54, 9,0) + " x " + 
                       String2.gen(y * 2.54, 9,0) + " cm");
    }

    /**
     * Copies the applied values from Drawing into the widgets, overwriting any unapplied text. It
     * is used at construction and after Undo All. The o-strings and the two common-value choices
     * are left as they are.
     */
    void resetComponents() {        
        unitsName.setText(drawing.getUnitsName());
        xMinBound.setText( String2.gen(drawing.getXMinBound(), 9,0));
        xMaxBound.setText( String2.gen(drawing.getXMaxBound(), 9,0));
        yMinBound.setText( String2.gen(drawing.getYMinBound(), 9,0));
        yMaxBound.setText( String2.gen(drawing.getYMaxBound(), 9,0));
        scale.setText(     String2.gen(drawing.getScale(), 9,0));
        // The per-cm scale is the per-inch scale passed through Math2.cmToInches. The margin and
        // page fields use Math2.inchesToCM because a rate per length converts the opposite way
        // from a length.
        scaleCM.setText(   String2.gen(Math2.cmToInches(drawing.getScale()), 9,0));
        resetSizeLabels();
        O2.select(displayUnits, drawing.getDisplayUnits());
        gridSize.setText(String2.gen(drawing.getGridSize(), 9,0));
        drawGrid.setState(drawing.getDrawGrid());
        leftMargin.setText(   String2.gen(drawing.getLeftMargin(), 9,0));
        bottomMargin.setText( String2.gen(drawing.getBottomMargin(), 9,0));
        leftMarginCM.setText( String2.gen(Math2.inchesToCM(drawing.getLeftMargin()), 9,0));
        bottomMarginCM.setText(   String2.gen(Math2.inchesToCM(drawing.getBottomMargin()), 9,0));
        pageWidth.setText(    String2.gen(drawing.getPageWidth(), 9,0));
        pageHeight.setText(   String2.gen(drawing.getPageHeight(), 9,0));
        pageWidthCM.setText( String2.gen(Math2.inchesToCM(drawing.getPageWidth()), 9,0));
        pageHeightCM.setText(String2.gen(Math2.inchesToCM(drawing.getPageHeight()), 9,0));
   }

    /** This records the current center for later recall of the center.
     * Call this before doing anything that will shift plot. */
    private void preChange() {
        // The drag handles are closed first so none stay live while the plot shifts. postChange
        // opens fresh ones placed on the new bounds.
        closePDragMouse();

        //compute center of current screen
        //which scaleLineX/Y value is at middle of screen now?
        Rectangle rect = coPlot.canvas.getBounds();
        // Converts the canvas's middle pixel into drawing coordinates. For example, a 600 x 400
        // canvas samples pixel (300, 200). Integer division drops the half pixel when a side is
        // odd.
        oCenterX = drawing.nps.pixelToPointX(rect.width / 2);
        oCenterY = drawing.nps.pixelToPointY(rect.height / 2);
    }

    /** This recenters the screen at the new value. */
    private void postChange() {

        //set the upperLeftPixel so center is at correct scaleLineX/Y value
        coPlot.setUpperLeftPixel(oCenterX, oCenterY);

        //draw
        coPlot.conditionalRedraw();

        //reset pdragmouse 
        openPDragMouse();
    }

    //**** methods which take parameters

    /** This changes (and applies) the units name. */
    public String setUnitsName(String s) {
        // The shared guard. If closing the child dialog yields a non-empty message, that message
        // is returned, and nothing is recorded or applied.
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        //do the dialog box
        unitsName.setText(s);
        // Recording s as the last-known text means a following changeUnitsName with the same text
        // adds no macro line.
        oUnitsName = s;
        addToMacro("setUnitsName", String2.quote(s));

        //do the action
        drawing.setUnitsName(unitsName.getText());
        // The name is read back from Drawing, so the field shows what Drawing kept rather than the
        // raw typed text.
        unitsName.setText(drawing.getUnitsName());
        return "";
    }

    /** This changes the units name text field, but doesn't automatically 'apply' it. */
    public String changeUnitsName(String s) {
        // Only the field and the macro are touched. Drawing keeps its old name until setUnitsName
        // runs.
        unitsName.setText(s);
        if (!s.equals(oUnitsName))
            addToMacro("changeUnitsName", String2.quote(s));
        oUnitsName = s;
        return "";
    }
    /** This gets the unitsName from the text field (not Drawing). */
    public String getUnitsName() {return unitsName.getText();}

    /** This is called when user presses the 'A' button. */
    public String pressUnitsNameASCII() {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        // The picker receives the unitsName field itself and is kept in rDialog, so later actions
        // can close it first. It is placed offset from this dialog's bounds and then given initial
        // focus.
        rDialog = new TDASCII(coPlot, this, unitsName);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /** This changes the units name to the indicated item index. */
    void setCommonNames(int i) {
        // Index 0 is the blank first entry, so choosing it only moves the selection. Any other
        // index applies that entry's text through setUnitsName: index 2, for example, applies
        // "inches".
        O2.select(commonNames, i);
        if (i != 0) 
            setUnitsName(commonNames.getSelectedItem());
    }

    public String setXMinBound(String s) {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        //record any pending edit of the other bound
        changeXMaxBound(getXMaxBound());  //"" result ignored
        // The partner bound's pending text is logged before this set's own macro line, so replay
        // restores the partner field before applying this one. Updating oXMinBound here stops a
        // later identical change from being logged again.
        oXMinBound = s;
        addToMacro("setXMinBound", String2.quote(s));
        return lowSetXMinBound(s);
    }
      
    /**
     * This applies the value without the guard or a macro line, so setXMinBound and both press
     * methods can share it after each records its own entry. cancelRedraw and preChange run before
     * Drawing moves the bound, so the screen center is measured on the old plot.
     */
    String lowSetXMinBound(String s) {
        coPlot.cancelRedraw();
        preChange();

        //set new value
        drawing.setXMinBound(String2.toDouble(s));
        // The stored bound is read back, so the field shows the value Drawing kept rather than the
        // typed text.
        xMinBound.setText(String2.gen(drawing.getXMinBound(), 9,0));
        // Bounds change the drawing size, so both size labels are refreshed here. The margin and
        // page setters skip this step.
        resetSizeLabels();
       
        postChange();
        return "";
    }

    public String changeXMinBound(String s) {
        xMinBound.setText(s); 
        // The text is compared with the last recorded text, not with Drawing, so only edits that
        // differ from the previous recorded one add macro lines.
        if (!s.equals(oXMinBound))
            addToMacro("changeXMinBound", String2.quote(s));
        oXMinBound = s;
        return "";}
    public String getXMinBound() {return xMinBound.getText();}

    public String pressXMinBoundPlus() {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        // The press is recorded without its resulting value, so replay recomputes the step from
        // whatever the field holds at that moment.
        addToMacro("pressXMinBoundPlus", "");
        // The step starts from the field's text, not from Drawing, so an unapplied edit becomes
        // the base. The step size comes from drawing.getSmallIncrement().
        return lowSetXMinBound(String2.biggerDouble(0, drawing.getSmallIncrement(), getXMinBound()));
    }
    public String pressXMinBoundMinus() {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        addToMacro("pressXMinBoundMinus", "");
        // This is the downward counterpart of the plus button, with the same 0 first argument and
        // the same small increment, passed to String2.smallerDouble.
        return lowSetXMinBound(String2.smallerDouble(0, drawing.getSmallIncrement(), getXMinBound()));
    }

    /**
     * This mirrors setXMinBound with the two X fields' roles swapped: here the pending X Min text
     * is logged first.
     */
    public String setXMaxBound(String s) {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        //record any pending edit of the other bound
        changeXMinBound(getXMinBound());  //"" result ignored;
        oXMaxBound = s;
        addToMacro("setXMaxBound", String2.quote(s));
        return lowSetXMaxBound(s);
    }
    
    /**
     * The same order as lowSetXMinBound: cancel the redraw, record the center, store the value,
     * read it back, refresh the sizes, then recenter.
     */
    String lowSetXMaxBound(String s) {
        coPlot.cancelRedraw();
        preChange();

        //set new value
        drawing.setXMaxBound(String2.toDouble(s));
        xMaxBound.setText(String2.gen(drawing.getXMaxBound(), 9,0));
        resetSizeLabels();
       
        postChange();
        return "";
    }

    public String changeXMaxBound(String s) {
        xMaxBound.setText(s); 
        if (!s.equals(oXMaxBound))
            addToMacro("changeXMaxBound", String2.quote(s));
        oXMaxBound = s;
        return "";}
    public String getXMaxBound() {return xMaxBound.getText();}

    public String pressXMaxBoundPlus() {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        addToMacro("pressXMaxBoundPlus", "");
        // Same stepping as X Min, but String2.biggerDouble gets 8 as its first argument instead of
        // 0.
        return lowSetXMaxBound(String2.biggerDouble(8, drawing.getSmallIncrement(), getXMaxBound()));
    }
    public String pressXMaxBoundMinus() {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        addToMacro("pressXMaxBoundMinus", "");
        return lowSetXMaxBound(String2.smallerDouble(8, drawing.getSmallIncrement(), getXMaxBound()));
    }

   /**
    * This mirrors setXMinBound for the Y axis, logging any pending Y Max text before its own line.
    */
   public String setYMinBound(String s) {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        //record any pending edit of the other bound
        changeYMaxBound(getYMaxBound());  //"" result ignored;
        oYMinBound = s;
        addToMacro("setYMinBound", String2.quote(s));
        return lowSetYMinBound(s);
    }
     
    /**
     * This follows the same order as the X setters, so the screen center is taken before the Y
     * bound changes.
     */
    String lowSetYMinBound(String s) {
        coPlot.cancelRedraw();
        preChange();

        //set new value
        drawing.setYMinBound(String2.toDouble(s));
        yMinBound.setText(String2.gen(drawing.getYMinBound(), 9,0));
        resetSizeLabels();
       
        postChange();
        return "";
    }

    public String changeYMinBound(String s) { 
        yMinBound.setText(s); 
        if (!s.equals(oYMinBound))
            addToMacro("changeYMinBound", String2.quote(s));
        oYMinBound = s;
        return "";}
    public String getYMinBound() {return yMinBound.getText();}


    public String pressYMinBoundPlus() {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        addToMacro("pressYMinBoundPlus", "");
        // Steps from the Y Min field's text with 0 and the small increment, like the X Min
        // buttons.
        return lowSetYMinBound(String2.biggerDouble(0, drawing.getSmallIncrement(), getYMinBound()));
    }
    public String pressYMinBoundMinus() {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        addToMacro("pressYMinBoundMinus", "");
        return lowSetYMinBound(String2.smallerDouble(0, drawing.getSmallIncrement(), getYMinBound()));
    }


    public String setYMaxBound(String s) {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        //record any pending edit of the other bound
        changeYMinBound(getYMinBound());  //"" result ignored;
        oYMaxBound = s;
        addToMacro("setYMaxBound", String2.quote(s));
        return lowSetYMaxBound(s);
    }
    
    String lowSetYMaxBound(String s) {
        coPlot.cancelRedraw();
        preChange();

        //set new value
        drawing.setYMaxBound(String2.toDouble(s));
        yMaxBound.setText(String2.gen(drawing.getYMaxBound(), 9,0));
        resetSizeLabels();
       
        postChange();
        return "";
    }

    public String changeYMaxBound(String s) {
        yMaxBound.setText(s);
        if (!s.equals(oYMaxBound))
            addToMacro("changeYMaxBound", String2.quote(s));
        oYMaxBound = s;
        return "";}
    public String getYMaxBound() {return yMaxBound.getText();}

    public String pressYMaxBoundPlus() {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        addToMacro("pressYMaxBoundPlus", "");
        // Y Max steps pass 10.5 as the first argument to String2.biggerDouble and smallerDouble,
        // where X Max passes 8 and both min bounds pass 0.
        return lowSetYMaxBound(String2.biggerDouble(10.5, drawing.getSmallIncrement(), getYMaxBound()));
    }
    public String pressYMaxBoundMinus() {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        addToMacro("pressYMaxBoundMinus", "");
        return lowSetYMaxBound(String2.smallerDouble(10.5, drawing.getSmallIncrement(), getYMaxBound()));
    }


    /** This sets the scaleLine. */
    public String setScale(String s) {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        //do the dialog box
        scale.setText(s);
        // Unlike the bound setters, this writes s into the field first. lowSetScale then replaces
        // it with Drawing's formatted value.
        oScale = s;
        addToMacro("setScale", String2.quote(s));

        //do the action
        double d = String2.toDouble(s);
        // lowSetScale rewrites both the inch and cm scale fields, so whichever one was edited, the
        // other follows it.
        lowSetScale(d);
        return "";
    }
  
    /** This changes the scale. */
    public String changeScale(String s) {
        // Only the inch field changes here. scaleCM keeps its old text until a set method runs.
        scale.setText(s);        
        if (!s.equals(oScale))
            addToMacro("changeScale", String2.quote(s));
        oScale = s;
        return "";
    }
    /** This gets the scale from the text field (not Drawing). */
    public String getScale() {return scale.getText();}

    /** This changes the scale for cm. */
    public String setScaleCM(String s) {
        // The same guard, macro and apply sequence as setScale, except that the typed text is a
        // rate per cm.
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        //do the dialog box
        scaleCM.setText(s);
        oScaleCM = s;
        addToMacro("setScaleCM", String2.quote(s));

        //do the action
        double d = Math2.inchesToCM(String2.toDouble(s));
        // The units-per-cm text is converted with Math2.inchesToCM to get units per inch. This is
        // the opposite direction from the cmToInches used for margin and page lengths, because a
        // rate per length converts inversely.
        lowSetScale(d);
        return "";
    }

    public String changeScaleCM(String s) {
        scaleCM.setText(s);        
        if (!s.equals(oScaleCM))
            addToMacro("changeScaleCM", String2.quote(s));
        
        oScaleCM = s;
        return "";
    }
    public String getScaleCM() {return scaleCM.getText();}


    /**
     * Unlike the other low setters this returns nothing, so setScale and setScaleCM return ""
     * themselves.
     */
    void lowSetScale(double d) {
        coPlot.cancelRedraw();
        preChange();
        
        //apply the new value
        drawing.setScale(d);
        // Both scale fields are regenerated from Drawing's per-inch value, so rounding shown in
        // the cm field reaches Drawing only if the cm field itself is applied.
        scale.setText(String2.gen(drawing.getScale(),9,0));
        scaleCM.setText(String2.gen(Math2.cmToInches(drawing.getScale()),9,0));
        // Scale changes the drawing's physical size, so the size labels follow it.
        resetSizeLabels();
        
        postChange();
    }


    /** This changes the display units. */
    public String setDisplayUnits(String s) {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        //do the dialog box
        O2.select(displayUnits, s);
        // The macro stores the item's text, not its index. Drawing then receives the index the
        // choice reports after O2.select.
        addToMacro("setDisplayUnits", String2.quote(s));

        //do the action
        drawing.setDisplayUnits(displayUnits.getSelectedIndex());
        //no auto redraw
        return "";        
    }
    /** This gets the displayUnits from the dialog box (not Drawing). */
    public String getDisplayUnits() {return displayUnits.getSelectedItem();}
    

    /** This changes the grid size. */
    public String setGridSize(String s) {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        //do the dialog box
        oGridSize = s;
        // The grid field is not set from s here. lowSetGridSize writes it from Drawing's stored
        // value.
        addToMacro("setGridSize", String2.quote(s));

        //do the action
        return lowSetGridSize(s);
    }
    
    /**
     * Grid size does not move the plot, so there is no preChange or postChange, and the drag
     * handles stay open. A redraw happens only while the grid is drawn.
     */
    String lowSetGridSize(String s) {
        coPlot.cancelRedraw();

        //set new value
        drawing.setGridSize(String2.toDouble(s));
        gridSize.setText(String2.gen(drawing.getGridSize(),9,0));
        
        //redraw
        if (drawing.getDrawGrid())
              coPlot.conditionalRedraw();
        return "";
    }
  
    public String changeGridSize(String s) {
        gridSize.setText(s);        
        if (!s.equals(oGridSize))
            addToMacro("changeGridSize", String2.quote(s));
        oGridSize = s;
        return "";
    }
    public String getGridSize() {return gridSize.getText();}

    public String pressGridSizePlus() {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        addToMacro("pressGridSizePlus", "");
        // Steps the field's text with String2.bigger15. The rule that picks the next value lives
        // in String2.
        return lowSetGridSize(String2.bigger15(getGridSize()));
    }
    public String pressGridSizeMinus() {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        addToMacro("pressGridSizeMinus", "");
        // The downward step uses String2.smaller15 on the field's text and applies it through the
        // same low setter.
        return lowSetGridSize(String2.smaller15(getGridSize()));
    }


    public String setDrawGrid(boolean b) {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        drawGrid.setState(b); //just set it, if it isn't already
        // The boolean is stored as plain text, which processMethod turns back into a boolean with
        // String2.toBoolean.
        addToMacro("setDrawGrid", "" + b);
        coPlot.cancelRedraw();
        // Keeps the plot window's own grid checkbox in step with this one, so both show the same
        // state.
        coPlot.drawGridCheckbox.setState(b);
        drawing.setDrawGrid(b);
        coPlot.conditionalRedraw();
        return "";        
    } 
    public boolean getDrawGrid() {return drawGrid.getState();}
 

    /** This opens the pDragMouse. */
    void openPDragMouse() {
        // The corners run counterclockwise from the lower left: 0 is (xMin,yMin), 1 is
        // (xMax,yMin), 2 is (xMax,yMax) and 3 is (xMin,yMax).
        double boxX[] = new double[4];
        double boxY[] = new double[4];
        boxX[0] = nps.getXMinBound(); boxY[0] = nps.getYMinBound();
        boxX[1] = nps.getXMaxBound(); boxY[1] = nps.getYMinBound();
        boxX[2] = nps.getXMaxBound(); boxY[2] = nps.getYMaxBound();
        boxX[3] = nps.getXMinBound(); boxY[3] = nps.getYMaxBound();

        //drag boxes: lower left corner, then the middle of each edge
        coPlot.markedX.clear();
        // Both lists are emptied so only the five handles added below remain. Their order must
        // match the which cases in changeTo. With x 0..8 and y 0..10.5, the handles are (0,0),
        // (4,0), (8,5.25), (4,10.5) and (0,5.25).
        coPlot.markedY.clear();
        coPlot.markedX.add(boxX[0]); coPlot.markedY.add(boxY[0]);          
        coPlot.markedX.add((boxX[0]+boxX[1])/2); coPlot.markedY.add(boxY[0]);          
        coPlot.markedX.add(boxX[1]); coPlot.markedY.add((boxY[0]+boxY[2])/2);          
        coPlot.markedX.add((boxX[2]+boxX[3])/2); coPlot.markedY.add(boxY[2]);          
        coPlot.markedX.add(boxX[3]); coPlot.markedY.add((boxY[3]+boxY[0])/2);          

        // Receives the dragged handle and its new drawing position. The first drag takes the Undo
        // All snapshot if none exists, and each case goes through a public setter, so a drag is
        // guarded and recorded like typed input.
        ListenerID2 pdlc = new ListenerID2() {
            public void changeTo(int which, double x, double y) {
                if (undoDraw == null) 
                    setupUndo();

                double lm, bm, x0, y0;
                lm = drawing.getLeftMargin();   //old values
                bm = drawing.getBottomMargin();   //old values
                x0 = drawing.getXMinBound(); //old values
                y0 = drawing.getYMinBound(); //old values

                //What bound or margin have changed?  
                if (which == 0) { //both margins have changed: left bottom corner moved
                    // The corner's offset from xMinBound and yMinBound is divided by the
                    // drawing scale and added to the old margin. The same scale factor is used for
                    // both axes. For example, with lm 1, x0 0, x 0.5 and scale 2, the new left
                    // margin is 1 + 0.5/2 = 1.25.
                    double scaleX = drawing.getScale();
                    setLeftMargin(String2.gen(lm + (x-x0)/scaleX, 9,0));
                    setBottomMargin(String2.gen(bm + (y-y0)/scaleX, 9,0));
                } else if (which == 1) { //yMin
                    // Only the coordinate along the handle's free axis is used. For the
                    // bottom-edge handle, x is ignored.
                    setYMinBound(String2.gen(y, 9,0));
                } else if (which == 2) { //xMax
                    // The right-edge handle sets X Max from x alone, and its y position is
                    // ignored.
                    setXMaxBound(String2.gen(x, 9,0));
                } else if (which == 3) { //yMax
                    setYMaxBound(String2.gen(y, 9,0));
                } else if (which == 4) { //xMin
                    setXMinBound(String2.gen(x, 9,0));
                }
            }
        };
        // Built after the marker lists are filled. It stays in pDragMouse until closePDragMouse
        // replaces it with null.
        pDragMouse = new PDragMouse(coPlot, 0, pdlc);
    }

    /** This closes the pDragMouse. */
    void closePDragMouse() {
        // The null check lets repeated closes pass quietly. preChange, pressUndoAll and lowClose
        // all call this method.
        if (pDragMouse != null) {
            pDragMouse.close();
            pDragMouse = null;
        }
      
    }

    /** This sets (and applies) the left margin. */
    public String setLeftMargin(String s) {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        //set it
        oLeftMargin = s;
        addToMacro("setLeftMargin", String2.quote(s));

        //do the action
        double d = String2.toDouble(s);
        // Margins are in inches. The cm setter converts to inches and then reaches this same
        // lowSetLeftMargin.
        return lowSetLeftMargin(d);      
    }

    /**
     * Refills both the inch and cm margin fields from Drawing. Margins leave the drawing size
     * alone, so resetSizeLabels is not called, but preChange and postChange still wrap the change.
     */
    String lowSetLeftMargin(double d) {
        coPlot.cancelRedraw();    

        preChange();
        
        //do the action
        drawing.setLeftMargin(d);
        leftMargin.setText(String2.gen(drawing.getLeftMargin(),9,0));
        leftMarginCM.setText(String2.gen(Math2.inchesToCM(drawing.getLeftMargin()),9,0));

        postChange();
        return "";      
    }


    /** This changes the left margin, but doesn't apply it. */
    public String changeLeftMargin(String s) {
        leftMargin.setText(s);
        if (!s.equals(oLeftMargin))
            addToMacro("changeLeftMargin", String2.quote(s));
        oLeftMargin = s;
        return "";}
    public String getLeftMargin() {return leftMargin.getText();}

    public String pressLeftMarginPlus() {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        addToMacro("pressLeftMarginPlus", "");
        // Steps the inch margin from the field's text using Math2.biggerDouble with 0.1 and 0.1.
        // The cm buttons instead step the cm text with 0.2 and then convert.
        return lowSetLeftMargin(Math2.biggerDouble(0.1, 0.1, String2.toDouble(getLeftMargin())));
    }
    public String pressLeftMarginMinus() {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        addToMacro("pressLeftMarginMinus", "");
        return lowSetLeftMargin(Math2.smallerDouble(0.1, 0.1, String2.toDouble(getLeftMargin())));
    }

    /** This sets (and applies) the bottom margin. */
    public String setBottomMargin(String s) {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        //set it
        oBottomMargin = s;
        addToMacro("setBottomMargin", String2.quote(s));

        //do the action
        double d = String2.toDouble(s);
        // Same path as the left margin: the parsed inches go to lowSetBottomMargin, which redraws
        // and rebuilds the handles.
        return lowSetBottomMargin(d);      
    }

    /**
     * This mirrors lowSetLeftMargin: both bottom-margin fields are refilled from Drawing, and the
     * screen center is kept.
     */
    String lowSetBottomMargin(double d) {
        coPlot.cancelRedraw();    

        preChange();
        
        //do the action
        drawing.setBottomMargin(d);
        bottomMargin.setText(String2.gen(drawing.getBottomMargin(),9,0));
        bottomMarginCM.setText(String2.gen(Math2.inchesToCM(drawing.getBottomMargin()),9,0));

        postChange();
        return "";      
    }

    /** This changes the bottom margin, but doesn't apply it. */
    public String changeBottomMargin(String s) {
        bottomMargin.setText(s);
        if (!s.equals(oBottomMargin))
            addToMacro("changeBottomMargin", String2.quote(s));
        oBottomMargin = s;
        return "";}
    public String getBottomMargin() {return bottomMargin.getText();}

    public String pressBottomMarginPlus() {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        addToMacro("pressBottomMarginPlus", "");
        // Same stepping as the left margin, using Math2.biggerDouble with 0.1 and 0.1 on the
        // bottom-margin inch text.
        return lowSetBottomMargin(Math2.biggerDouble(0.1, 0.1, String2.toDouble(getBottomMargin())));
    }
    public String pressBottomMarginMinus() {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        addToMacro("pressBottomMarginMinus", "");
        return lowSetBottomMargin(Math2.smallerDouble(0.1, 0.1, String2.toDouble(getBottomMargin())));
    }

    /** This sets the left margin (cm). */
    public String setLeftMarginCM(String s) {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        //set it
        oLeftMarginCM = s;
        addToMacro("setLeftMarginCM", String2.quote(s));

        //do the action
        double d = Math2.cmToInches(String2.toDouble(s));
        // The cm text is converted to inches before storing. lowSetLeftMargin then refills the cm
        // field from Drawing, so it shows the round-tripped value, not the typed one.
        return lowSetLeftMargin(d);      
    }

    /** This changes the left margin (cm), but doesn't apply it. */
    public String changeLeftMarginCM(String s) {
        leftMarginCM.setText(s); 
        if (!s.equals(oLeftMarginCM))
            addToMacro("changeLeftMarginCM", String2.quote(s));
        oLeftMarginCM = s;
        return "";
    }
    public String getLeftMarginCM() {return leftMarginCM.getText();}

    public String pressLeftMarginCMPlus() {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        addToMacro("pressLeftMarginCMPlus", "");
        // The step is taken on the cm field's text using 0.2 and 0.2, and the result is converted
        // to inches with Math2.cmToInches before it is applied.
        return lowSetLeftMargin(Math2.cmToInches(Math2.biggerDouble(0.2, 0.2, String2.toDouble(getLeftMarginCM()))));
    }
    public String pressLeftMarginCMMinus() {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        addToMacro("pressLeftMarginCMMinus", "");
        return lowSetLeftMargin(Math2.cmToInches(Math2.smallerDouble(0.2, 0.2, String2.toDouble(getLeftMarginCM()))));
    }

    
    /** This sets the bottom margin (cm). */
    public String setBottomMarginCM(String s) {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        //set it
        oBottomMarginCM = s;
        addToMacro("setBottomMarginCM", String2.quote(s));

        //do the action
        double d = Math2.cmToInches(String2.toDouble(s));
        // Converted to inches and applied through lowSetBottomMargin, which refills both
        // bottom-margin fields.
        return lowSetBottomMargin(d);        
    }

    /** This changes the bottom margin (cm), but doesn't apply it. */
    public String changeBottomMarginCM(String s) {
        bottomMarginCM.setText(s); 
        if (!s.equals(oBottomMarginCM))
            addToMacro("changeBottomMarginCM", String2.quote(s));
        oBottomMarginCM = s;
        return "";
    }
    public String getBottomMarginCM() {return bottomMarginCM.getText();}

    public String pressBottomMarginCMPlus() {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        addToMacro("pressBottomMarginCMPlus", "");
        // Same cm stepping as the left-margin cm buttons, applied to the bottom margin.
        return lowSetBottomMargin(Math2.cmToInches(Math2.biggerDouble(0.2, 0.2, String2.toDouble(getBottomMarginCM()))));
    }
    public String pressBottomMarginCMMinus() {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        addToMacro("pressBottomMarginCMMinus", "");
        return lowSetBottomMargin(Math2.cmToInches(Math2.smallerDouble(0.2, 0.2, String2.toDouble(getBottomMarginCM()))));
    }

    /** This sets margins to get this plot on the page. */
    public String pressCenterTheDrawing() {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        addToMacro("pressCenterTheDrawing", "");
        // The left margin is half the spare page width: a page 8.5 in wide and a drawing 8 in wide
        // give (8.5 - 8)/2 = 0.25 in. A drawing wider than the page gives a negative margin, so a
        // 10 in drawing gives -0.75.
        String err = lowSetLeftMargin((nps.getPageWidth() - nps.getSizeX())/2);        
        // The bottom margin is set only when the left returned no message. lowSetLeftMargin as
        // written returns "".
        if (err.length() == 0)
            err = lowSetBottomMargin((nps.getPageHeight() - nps.getSizeY())/2);
        return err;
    }

    /** This sets (and applies) the page width. */
    public String setPageWidth(String s) {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        //set it
        oPageWidth = s;
        addToMacro("setPageWidth", String2.quote(s));

        //do the action
        double d = String2.toDouble(s);
        // Page width is in inches. The cm setter converts its text and reaches the same
        // lowSetPageWidth.
        return lowSetPageWidth(d);
    }

    /**
     * Follows the same order as the margin setters. The margins are not recomputed here, so the
     * drawing keeps its offset on the resized page.
     */
    String lowSetPageWidth(double d) {
        coPlot.cancelRedraw();    

        preChange();
        
        //do the action
        drawing.setPageWidth(d);
        pageWidth.setText(String2.gen(drawing.getPageWidth(),9,0));
        pageWidthCM.setText(String2.gen(Math2.inchesToCM(drawing.getPageWidth()),9,0));

        postChange();
        return "";      
    }

    /** This changes the page width, but doesn't apply it. */
    public String changePageWidth(String s) {
        pageWidth.setText(s);
        if (!s.equals(oPageWidth))
            addToMacro("changePageWidth", String2.quote(s));
        oPageWidth = s;
        return "";}
    public String getPageWidth() {return pageWidth.getText();}

    /** This sets (and applies) the page height. */
    public String setPageHeight(String s) {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        //set it
        oPageHeight = s;
        addToMacro("setPageHeight", String2.quote(s));

        //do the action
        double d = String2.toDouble(s);
        return lowSetPageHeight(d);
    }

    /**
     * This mirrors lowSetPageWidth for the height, refilling both height fields from Drawing.
     */
    String lowSetPageHeight(double d) {
        coPlot.cancelRedraw();    

        preChange();
        
        //do the action
        drawing.setPageHeight(d);
        pageHeight.setText(String2.gen(drawing.getPageHeight(),9,0));
        pageHeightCM.setText(String2.gen(Math2.inchesToCM(drawing.getPageHeight()),9,0));

        postChange();
        return "";      
    }

    /** This changes the page height, but doesn't apply it. */
    public String changePageHeight(String s) {
        pageHeight.setText(s);
        if (!s.equals(oPageHeight))
            addToMacro("changePageHeight", String2.quote(s));
        oPageHeight = s;
        return "";}
    public String getPageHeight() {return pageHeight.getText();}

    /** This sets the page width (cm). */
    public String setPageWidthCM(String s) {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        //set it
        oPageWidthCM = s;
        addToMacro("setPageWidthCM", String2.quote(s));

        //do the action
        double d = Math2.cmToInches(String2.toDouble(s));
        // The cm text is converted to inches first, so Drawing always stores inches.
        return lowSetPageWidth(d);
    }

    /** This changes the page width (cm), but doesn't apply it. */
    public String changePageWidthCM(String s) {
        pageWidthCM.setText(s); 
        if (!s.equals(oPageWidthCM))
            addToMacro("changePageWidthCM", String2.quote(s));
        oPageWidthCM = s;
        return "";
    }
    public String getPageWidthCM() {return pageWidthCM.getText();}

    /** This sets the page height (cm). */
    public String setPageHeightCM(String s) {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        //set it
        oPageHeightCM = s;
        addToMacro("setPageHeightCM", String2.quote(s));

        //do the action
        double d = Math2.cmToInches(String2.toDouble(s));
        // The cm height is converted to inches and applied through lowSetPageHeight.
        return lowSetPageHeight(d);        
    }

    /** This changes the page height (cm), but doesn't apply it. */
    public String changePageHeightCM(String s) {
        pageHeightCM.setText(s); 
        if (!s.equals(oPageHeightCM))
            addToMacro("changePageHeightCM", String2.quote(s));
        oPageHeightCM = s;
        return "";
    }
    public String getPageHeightCM() {return pageHeightCM.getText();}

    /** This sets the page size to the common sizes. */
    void setCommonSizes(int i) {
        // The entry is selected first so the choice shows it. Index 0, the blank entry, and any
        // index above 20 match no case, so they only move the selection.
        O2.select(commonSizes, i);
        // Each size is applied as two separate set calls, each guarded and recorded on its own.
        // Landscape entries set the height first with the numbers swapped: index 2, for example,
        // gives 11 wide by 8.5 high.
        switch (i) {
            case  1: setPageWidth("8.5");  setPageHeight("11"); break;
            case  2: setPageHeight("8.5"); setPageWidth("11"); break;
            case  3: setPageWidth("8.5"); setPageHeight("14"); break;
            case  4: setPageHeight("8.5"); setPageWidth("14"); break;
            case  5: setPageWidth("7.25"); setPageHeight("10.5"); break;
            case  6: setPageHeight("7.25"); setPageWidth("10.5"); break;
            case  7: setPageWidth("11"); setPageHeight("17");break;
            case  8: setPageHeight("11"); setPageWidth("17"); break;
            case  9: setPageWidth("17"); setPageHeight("22"); break;
            case 10: setPageHeight("17"); setPageWidth("22"); break;
            case 11: setPageWidth("22"); setPageHeight("34"); break;
            case 12: setPageHeight("22"); setPageWidth("34"); break;

            // Indexes 13 to 20 go through the cm setters, which convert to inches before storing.
            // Index 13, for example, gives 21.0 by 29.7 cm.
            case 13: setPageWidthCM("21.0"); setPageHeightCM("29.7"); break;
            case 14: setPageHeightCM("21.0"); setPageWidthCM("29.7"); break;
            case 15: setPageWidthCM("29.7"); setPageHeightCM("42.0"); break;
            case 16: setPageHeightCM("29.7"); setPageWidthCM("42.0"); break;
            case 17: setPageWidthCM("42.0"); setPageHeightCM("59.4"); break;
            case 18: setPageHeightCM("42.0"); setPageWidthCM("59.4"); break;
            case 19: setPageWidthCM("59.4"); setPageHeightCM("84.1"); break;
            case 20: setPageHeightCM("59.4"); setPageWidthCM("84.1"); break;
        }
    }

    /** This undoes all changes since setupUndo was called. */        
    public String pressUndoAll() {
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;

        // The press is recorded even when there turns out to be nothing to undo.
        addToMacro("pressUndoAll", "");
        coPlot.cancelRedraw(); 
        // undoDraw stays null until setupUndo has run with Undo All enabled. In that case this
        // reports on the status line and returns "" rather than an error.
        if (undoDraw == null) {
            coPlot.setStatusLine(coPlot.pTranslate.nothingToUndo());
            return "";
        }
        O2.setWaitCursor(this);
        // The handles are closed before the rebuild and reopened at the end, once the restored
        // bounds are in place.
        closePDragMouse(); 

        //keep same zoom and center
        double zoom   = drawing.getZoom();
        double xCen   = coPlot.getCenterX();
        double yCen   = coPlot.getCenterY();

        //do the undo
        drawing.reset();
        FileInput fileInput = new FileInput();
        // Only the first getSize() bytes of undoDraw.ar are wrapped and read back as draw
        // commands.
        fileInput.open(new ByteArrayInputStream(undoDraw.ar, 0, undoDraw.getSize()));
        drawing.processDraw(fileInput);
        // The picked state is reapplied after the replay, from the array saved alongside the draw
        // bytes.
        drawing.setPickedArray(undoPicked);
        // The fields are refilled from the rebuilt Drawing. This method leaves undoDraw set, so a
        // later Undo All returns to the same snapshot.
        resetComponents();

        O2.setDefaultCursor(this);
        coPlot.setZoomCenter(zoom, xCen, yCen); //restore zoom and center
        openPDragMouse();
        return "";
    }

    /** This calls getArrayByteWithDraw to save current draw (actions) for 'undo all'. */
    public String setupUndo() { 
        // Does nothing when Undo All is disabled, leaving undoDraw null. Callers that test
        // undoDraw therefore try again on every later event.
        if (drawing.getEnableUndoAll()) {
            coPlot.setStatusLine(coPlot.pTranslate.settingUpUndoAll());
            O2.setWaitCursor(this);
            // The snapshot is the plot's full draw stream plus the picked array. Because the
            // callers invoke this lazily, it is taken at the first edit, not when the dialog
            // opens.
            undoDraw = coPlot.getArrayByteWithDraw();   //get undo ready
            undoPicked = drawing.getPickedArray();      //get undo ready
            // A single space clears the setting-up message from the status line.
            coPlot.setStatusLine(" ");
            O2.setDefaultCursor(this);
        }
        return "";
    }

//Special Code: ------------------------------------------------------------- 

    /** This tries to close the child dialog, then this dialog. */
    public String tryToClose() {  //and don't setUndo()
        // If the child dialog gives a message, this dialog stays open and returns that message.
        String tError = tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError; 
        return super.tryToClose();
    }

    /**
     * The drag handles are removed from the plot before the dialog itself closes, so they do not
     * outlive it.
     */
    public void lowClose() {
        closePDragMouse();
        super.lowClose();
    }


//**** Macro methods ****------------------------------------------------------------- 
    /** This adds a command to a macro. */
    public void addToMacro(String method, String parameters) {
        // Every entry is prefixed with "pdDrawingCoordinates." to name this dialog in the plot's
        // shared macro.
        coPlot.addToMacro("pdDrawingCoordinates." + method, parameters);}

    /** This returns "" if the method isn't valid, 
     * or a parameter description if it is a valid method. */
    public static String isMethod(String method) {
        // Returns a signature for each name processMethod handles, and "" for anything else. The
        // two lists must be kept in step. setDrawGrid and getDrawGrid are the only entries using
        // d, and both carry the grid's boolean.
        if (method.equals("setUnitsName"          )) return "s(s)";
        if (method.equals("changeUnitsName"       )) return "s(s)";        
        if (method.equals("getUnitsName"          )) return "s()"; 
        if (method.equals("setXMinBound"          )) return "s(s)"; 
        if (method.equals("changeXMinBound"       )) return "s(s)";        
        if (method.equals("getXMinBound"          )) return "s()"; 
        if (method.equals("pressXMinBoundPlus"    )) return "s()"; 
        if (method.equals("pressXMinBoundMinus"   )) return "s()";
        if (method.equals("setYMinBound"          )) return "s(s)";
        if (method.equals("changeYMinBound"       )) return "s(s)";        
        if (method.equals("getYMinBound"          )) return "s()";
        if (method.equals("pressYMinBoundPlus"    )) return "s()"; 
        if (method.equals("pressYMinBoundMinus"   )) return "s()";
        if (method.equals("setXMaxBound"          )) return "s(s)"; 
        if (method.equals("changeXMaxBound"       )) return "s(s)";        
        if (method.equals("getXMaxBound"          )) return "s()"; 
        if (method.equals("pressXMaxBoundPlus"    )) return "s()"; 
        if (method.equals("pressXMaxBoundMinus"   )) return "s()";
        if (method.equals("setYMaxBound"          )) return "s(s)";
        if (method.equals("changeYMaxBound"       )) return "s(s)";        
        if (method.equals("getYMaxBound"          )) return "s()";
        if (method.equals("pressYMaxBoundPlus"    )) return "s()"; 
        if (method.equals("pressYMaxBoundMinus"   )) return "s()";
        if (method.equals("setScale"              )) return "s(s)";
        if (method.equals("changeScale"           )) return "s(s)";        
        if (method.equals("getScale"              )) return "s()";
        if (method.equals("setScaleCM"            )) return "s(s)";
        if (method.equals("changeScaleCM"         )) return "s(s)";        
        if (method.equals("getScaleCM"            )) return "s()";
        if (method.equals("setDisplayUnits"       )) return "s(s)";
        if (method.equals("getDisplayUnits"       )) return "s()";
        if (method.equals("setGridSize"           )) return "s(s)";
        if (method.equals("changeGridSize"        )) return "s(s)";        
        if (method.equals("getGridSize"           )) return "s()"; 
        if (method.equals("pressGridSizePlus"     )) return "s()"; 
        if (method.equals("pressGridSizeMinus"    )) return "s()";
        if (method.equals("setDrawGrid"           )) return "s(d)";
        if (method.equals("getDrawGrid"           )) return "d()";
        if (method.equals("setLeftMargin"         )) return "s(s)";
        if (method.equals("changeLeftMargin"      )) return "s(s)";        
        if (method.equals("getLeftMargin"         )) return "s()";
        if (method.equals("pressLeftMarginPlus"   )) return "s()"; 
        if (method.equals("pressLeftMarginMinus"  )) return "s()";
        if (method.equals("setBottomMargin"       )) return "s(s)";
        if (method.equals("changeBottomMargin"    )) return "s(s)";        
        if (method.equals("getBottomMargin"       )) return "s()"; 
        if (method.equals("pressBottomMarginPlus" )) return "s()"; 
        if (method.equals("pressBottomMarginMinus")) return "s()";
        if (method.equals("setLeftMarginCM"       )) return "s(s)"; 
        if (method.equals("changeLeftMarginCM"    )) return "s(s)";        
        if (method.equals("getLeftMarginCM"       )) return "s()"; 
        if (method.equals("pressLeftMarginCMPlus" )) return "s()";
        if (method.equals("pressLeftMarginCMMinus")) return "s()";
        if (method.equals("setBottomMarginCM"     )) return "s(s)";
        if (method.equals("changeBottomMarginCM"  )) return "s(s)";        
        if (method.equals("getBottomMarginCM"     )) return "s()"; 
        if (method.equals("pressBottomMarginCMPlus" )) return "s()";
        if (method.equals("pressBottomMarginCMMinus")) return "s()";
        if (method.equals("pressCenterTheDrawing" )) return "s()";
        if (method.equals("setPageWidth"          )) return "s(s)";
        if (method.equals("changePageWidth"       )) return "s(s)";        
        if (method.equals("getPageWidth"          )) return "s()"; 
        if (method.equals("setPageHeight"         )) return "s(s)";
        if (method.equals("changePageHeight"      )) return "s(s)";        
        if (method.equals("getPageHeight"         )) return "s()"; 
        if (method.equals("setPageWidthCM"        )) return "s(s)"; 
        if (method.equals("changePageWidthCM"     )) return "s(s)";        
        if (method.equals("getPageWidthCM"        )) return "s()";
        if (method.equals("setPageHeightCM"       )) return  "s(s)";
        if (method.equals("changePageHeightCM"    )) return  "s(s)";        
        if (method.equals("getPageHeightCM"       )) return "s()";
        if (method.equals("pressUndoAll"          )) return "s()";
        if (method.equals("pressCloseWindow"      )) return "s()";
        
        return "";
    }

    /** This processes commands (from the command line or via macros). 
     *
     * @return "" if ok, or an error message if trouble
     */
    public String processMethod(String method, String parameters[]) {
        // Any scripted command, even a plain get, takes the Undo All snapshot first if none exists
        // yet.
        if (undoDraw == null) setupUndo();
        // The default result is the not-recognized message. An unknown name and a known name with
        // the wrong count both return it: setScale with no parameters, for example, reports 0
        // parameters.
        String result = Translate.MethodNotRecognized + method + " with " + 
            (parameters == null? 0 : parameters.length) + " parameters.";
        // A null parameter array counts as zero parameters, matching the count in the message
        // above.
        int n = parameters == null? 0 : parameters.length;

        // Each branch needs both the exact name and the exact count. Set and change names take one
        // parameter, and get and press names take none.
        if (method.equals("setUnitsName") && n==1) { result =
            setUnitsName(parameters[0]);}
        else if (method.equals("changeUnitsName") && n==1) {   
            result = changeUnitsName(parameters[0]);}  
        else if (method.equals("getUnitsName") && n==0) { 
            result = getUnitsName();}
        else if (method.equals("setXMinBound") && n==1) { 
            result = setXMinBound(parameters[0]);}
        else if (method.equals("changeXMinBound") && n==1) {   
            result = changeXMinBound(parameters[0]);}  
        else if (method.equals("getXMinBound") && n==0) { 
            result = getXMinBound();}
        else if (method.equals("pressXMinBoundPlus") && n==0) { 
            result = pressXMinBoundPlus();}
        else if (method.equals("pressXMinBoundMinus") && n==0) { 
            result = pressXMinBoundMinus();}
        else if (method.equals("setYMinBound") && n==1) { 
            result = setYMinBound(parameters[0]);}
        else if (method.equals("changeYMinBound") && n==1) {   
            result = changeYMinBound(parameters[0]);}  
        else if (method.equals("getYMinBound") && n==0) { 
            result = getYMinBound();}
        else if (method.equals("pressYMinBoundPlus") && n==0) { 
            result = pressYMinBoundPlus();}
        else if (method.equals("pressYMinBoundMinus") && n==0) { 
            result = pressYMinBoundMinus();}
        else if (method.equals("setXMaxBound") && n==1) { 
            result = setXMaxBound(parameters[0]);}
        else if (method.equals("changeXMaxBound") && n==1) {   
            result = changeXMaxBound(parameters[0]);}  
        else if (method.equals("getXMaxBound") && n==0) { 
            result = getXMaxBound();}
        else if (method.equals("pressXMaxBoundPlus") && n==0) { 
            result = pressXMaxBoundPlus();}
        else if (method.equals("pressXMaxBoundMinus") && n==0) { 
            result = pressXMaxBoundMinus();}
        else if (method.equals("setYMaxBound") && n==1) { 
            result = setYMaxBound(parameters[0]);}
        else if (method.equals("changeYMaxBound") && n==1) {   
            result = changeYMaxBound(parameters[0]);}  
        else if (method.equals("getYMaxBound") && n==0) { 
            result = getYMaxBound();}
        else if (method.equals("pressYMaxBoundPlus") && n==0) { 
            result = pressYMaxBoundPlus();}
        else if (method.equals("pressYMaxBoundMinus") && n==0) { 
            result = pressYMaxBoundMinus();}
        else if (method.equals("setScale") && n==1) {
            result = setScale(parameters[0]);}
        else if (method.equals("changeScale") && n==1) {
            result = changeScale(parameters[0]);}
        else if (method.equals("getScale") && n==0) { 
            result = getScale();}
        else if (method.equals("setScaleCM") && n==1) {
            result = setScaleCM(parameters[0]);}
        else if (method.equals("changeScaleCM") && n==1) {
            result = changeScaleCM(parameters[0]);}
        else if (method.equals("getScaleCM") && n==0) { 
            result = getScaleCM();}
        else if (method.equals("setDisplayUnits") && n==1) { 
            result = setDisplayUnits(parameters[0]);}
        else if (method.equals("getDisplayUnits") && n==0) { 
            result = getDisplayUnits();}
        else if (method.equals("setGridSize") && n==1) { 
            result = setGridSize(parameters[0]);}
        else if (method.equals("changeGridSize") && n==1) {  
            result = changeGridSize(parameters[0]);}  
        else if (method.equals("getGridSize") && n==0) { 
            result = getGridSize();}
        else if (method.equals("pressGridSizePlus") && n==0) { 
            result = pressGridSizePlus();}
        else if (method.equals("pressGridSizeMinus") && n==0) { 
            result = pressGridSizeMinus();}
        else if (method.equals("setDrawGrid") && n==1) { 
            // The parameter text is converted with String2.toBoolean before it is applied.
            result = setDrawGrid(String2.toBoolean(parameters[0]));}
        else if (method.equals("getDrawGrid") && n==0) { 
            // The boolean is turned into text, since every result here is a String.
            result = "" + getDrawGrid();}
        else if (method.equals("setLeftMargin") && n==1) { 
            result = setLeftMargin(parameters[0]);}
        else if (method.equals("changeLeftMargin") && n==1) {  
            result = changeLeftMargin(parameters[0]);}  
        else if (method.equals("getLeftMargin") && n==0) { 
            result = getLeftMargin();}
        else if (method.equals("pressLeftMarginPlus") && n==0) { 
            result = pressLeftMarginPlus();}
        else if (method.equals("pressLeftMarginMinus") && n==0) { 
            result = pressLeftMarginMinus();}
        else if (method.equals("setBottomMargin") && n==1) { 
            result = setBottomMargin(parameters[0]);}
        else if (method.equals("changeBottomMargin") && n==1) {  
            result = changeBottomMargin(parameters[0]);}  
        else if (method.equals("getBottomMargin") && n==0) { 
            result = getBottomMargin();}
        else if (method.equals("pressBottomMarginPlus") && n==0) { 
            result = pressBottomMarginPlus();}
        else if (method.equals("pressBottomMarginMinus") && n==0) { 
            result = pressBottomMarginMinus();}
        else if (method.equals("setLeftMarginCM") && n==1) { 
            result = setLeftMarginCM(parameters[0]);}
        else if (method.equals("changeLeftMarginCM") && n==1) {  
            result = changeLeftMarginCM(parameters[0]);}  
        else if (method.equals("getLeftMarginCM") && n==0) { 
            result = getLeftMarginCM();}
        else if (method.equals("pressLeftMarginCMPlus") && n==0) { 
            result = pressLeftMarginCMPlus();}
        else if (method.equals("pressLeftMarginCMMinus") && n==0) { 
            result = pressLeftMarginCMMinus();}
        else if (method.equals("setBottomMarginCM") && n==1) { 
            result = setBottomMarginCM(parameters[0]);}
        else if (method.equals("changeBottomMarginCM") && n==1) {  
            result = changeBottomMarginCM(parameters[0]);}  
        else if (method.equals("getBottomMarginCM") && n==0) { 
            result = getBottomMarginCM();}
        else if (method.equals("pressBottomMarginCMPlus") && n==0) { 
            result = pressBottomMarginCMPlus();}
        else if (method.equals("pressBottomMarginCMMinus") && n==0) { 
            result = pressBottomMarginCMMinus();}
        else if (method.equals("pressCenterTheDrawing") && n==0) { 
            result = pressCenterTheDrawing();}
        else if (method.equals("setPageWidth") && n==1) { 
            result = setPageWidth(parameters[0]);}
        else if (method.equals("changePageWidth") && n==1) {  
            result = changePageWidth(parameters[0]);}  
        else if (method.equals("getPageWidth") && n==0) { 
            result = getPageWidth();}
        else if (method.equals("setPageHeight") && n==1) {  
            result = setPageHeight(parameters[0]);}
        else if (method.equals("changePageHeight") && n==1) {  
            result = changePageHeight(parameters[0]);}  
        else if (method.equals("getPageHeight") && n==0) { 
            result = getPageHeight();}
        else if (method.equals("setPageWidthCM") && n==1) {   
            result = setPageWidthCM(parameters[0]);}
        else if (method.equals("changePageWidthCM") && n==1) {  
            result = changePageWidthCM(parameters[0]);}  
        else if (method.equals("getPageWidthCM") && n==0) {  
            result = getPageWidthCM();}
        else if (method.equals("setPageHeightCM") && n==1) {  
            result = setPageHeightCM(parameters[0]);}
        else if (method.equals("changePageHeightCM") && n==1) {  
            result = changePageHeightCM(parameters[0]);}  
        else if (method.equals("getPageHeightCM") && n==0) { 
            result = getPageHeightCM();}
        else if (method.equals("pressUndoAll") && n==0) { 
            result = pressUndoAll();}
        else if (method.equals("pressCloseWindow") && n==0) {  
            result = pressCloseWindow();}
        
        return result;
    }

    /**
     * Creates the listeners first, then the widgets, then fills them from Drawing and opens the
     * drag handles, and lays out the panel last. newTextField and newButton need the listeners to
     * exist already.
     */
    PDDrawingCoordinates(CoPlot coPlot) {
        super(coPlot, "Drawing : Coordinates", false);
        this.coPlot = coPlot;
        // The Drawing reference is kept from this point on and is not re-read from coPlot later.
        drawing = this.coPlot.drawing;
        nps = drawing.nps;

        // Escape closes the window; Enter on a button presses it (PDDrawingCoordinates$1).
        keyListener = new PDDrawingCoordinates$1(this);

        // Handles a text field's action event by applying that field's current text through its
        // set method, taking the Undo All snapshot first if none exists.
        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (undoDraw == null) 
                    setupUndo();
                Object source = evt.getSource();
                // Sources are compared by identity with the fields, so each field maps to exactly
                // one setter.
                if (source == scale) {
                    setScale(getScale());
                } else if (source == scaleCM) {
                    setScaleCM(getScaleCM());
                } else if (source == unitsName) {
                    setUnitsName(getUnitsName());
                } else if (source == xMinBound) {
                    setXMinBound(getXMinBound());
                } else if (source == yMinBound) {
                    setYMinBound(getYMinBound());
                } else if (source == xMaxBound) {
                    setXMaxBound(getXMaxBound());
                } else if (source == yMaxBound) {
                    setYMaxBound(getYMaxBound());
                } else if (source == gridSize) {
                    setGridSize(getGridSize());
                } else if (source == leftMargin) {
                    setLeftMargin(getLeftMargin());
                } else if (source == bottomMargin) {
                    setBottomMargin(getBottomMargin());
                } else if (source == leftMarginCM) {
                    setLeftMarginCM(getLeftMarginCM());
                } else if (source == bottomMarginCM) {
                    setBottomMarginCM(getBottomMarginCM());
                } else if (source == pageWidth) {
                    setPageWidth(getPageWidth());
                } else if (source == pageHeight) {
                    setPageHeight(getPageHeight());
                } else if (source == pageWidthCM) {
                    setPageWidthCM(getPageWidthCM());
                } else if (source == pageHeightCM) {
                    setPageHeightCM(getPageHeightCM());
                }
            } //end of actionPerformed
        };

        //presses the buttons; affects undoDraw (PDDrawingCoordinates$3)
        mouseListener = new PDDrawingCoordinates$3(this);

        // Uses independent if statements, not else-if. Each event has one source and the four
        // widgets are distinct, so at most one branch runs.
        ItemListener itemListener = new ItemListener() {
            public void itemStateChanged(ItemEvent event) { 
                if (undoDraw == null) setupUndo();
                Object source = event.getSource();
                if (source == displayUnits)
                    setDisplayUnits(getDisplayUnits());
                // A name entry is applied through setCommonNames, and its blank first entry
                // changes nothing.
                if (source == commonNames)          
                    setCommonNames(commonNames.getSelectedIndex());         
                // A page-size entry is applied through setCommonSizes, which may issue two set
                // calls.
                if (source == commonSizes)          
                    setCommonSizes(commonSizes.getSelectedIndex());         
                if (source == drawGrid)
                    setDrawGrid(getDrawGrid());}
        };

        O2Label introLabel = new O2Label(
            "You can use any units name for the drawing's coordinates:");
        O2Label unitsNameLabel       = new O2Label("    Units Name: ");
        unitsName  = newTextField("", 9);
        unitsNameASCII = newButton("A");
      
        O2Label commonNamesLabel = new O2Label("        Common Names: ");
        commonNames = new O2Choice();
        // The blank entry at index 0 is the choice that setCommonNames does not apply. This order
        // fixes which text each index applies.
        commonNames.add("");
        commonNames.add("drawing units");
        commonNames.add("inches");
        commonNames.add("feet");
        commonNames.add("yards");
        commonNames.add("miles");
        commonNames.add("mm");
        commonNames.add("cm");
        commonNames.add("m");
        commonNames.add("km");
        commonNames.add("pixels");                    
        commonNames.addItemListener(itemListener);
        commonNames.addMouseListener(mouseListener);
        commonNames.addKeyListener(keyListener);

        O2Label boundsLabel          = new O2Label("Drawing Bounds (units): drag a box on an edge, or enter: ");
        O2Label xMinBoundLabel       = new O2Label("    X Min Bound: "); 
        xMinBound    = newTextField("", 9);
        xMinBoundPlus= newButton(   "+");  
        xMinBoundMinus=newButton(   "-");
        O2Label xMaxBoundLabel       = new O2Label("    X Max Bound: ");
        xMaxBound    = newTextField("", 9);
        xMaxBoundPlus= newButton(   "+");  
        xMaxBoundMinus=newButton(   "-");
        O2Label yMinBoundLabel       = new O2Label("    Y Min Bound: "); 
        yMinBound    = newTextField("", 9);
        yMinBoundPlus= newButton(   "+");  
        yMinBoundMinus=newButton(   "-");
        O2Label yMaxBoundLabel       = new O2Label("    Y Max Bound: ");
        yMaxBound    = newTextField("", 9);
        yMaxBoundPlus= newButton(   "+");  
        yMaxBoundMinus=newButton(   "-");

        O2Label scaleLabel           = new O2Label("Scale (units per inch): ");
        scale        = newTextField("", 9);
        O2Label scaleCMLabel         = new O2Label("    (units per cm): "); 
        scaleCM      = newTextField("", 9);

        O2Label sizeINLabel          = new O2Label("Resulting Size (inches): ");
        sizeIN       = new O2Label("");
        sizeIN.addMouseListener(mouseListener);
        O2Label sizeCMLabel         = new O2Label("    (cm): ");
        sizeCM       = new O2Label("");
        sizeCM.addMouseListener(mouseListener);
        // Filled once sizeIN and sizeCM exist. resetComponents repeats this later along with all
        // the other fields.
        resetSizeLabels();

        O2Label displayLabel         = new O2Label ("Display: ");
        displayUnits = new O2Choice();
        // This order fixes the index that setDisplayUnits passes to Drawing: 0 is User's Units, 1
        // is inches and 2 is cm.
        displayUnits.add("User's Units");
        displayUnits.add("inches");
        displayUnits.add("cm");
        displayUnits.addItemListener(itemListener);
        displayUnits.addMouseListener(mouseListener);
        displayUnits.addKeyListener(keyListener);

        O2Label gridSizeLabel        = new O2Label("Grid Size (units): ");
        gridSize     = newTextField("", 9);
        gridSizePlus = newButton(   "+");  
        gridSizeMinus= newButton(   "-");
        // The checkbox starts from Drawing's grid state. resetComponents sets it again later.
        drawGrid = new O2Checkbox("Draw grid      (Solid lines indicate Grid Size is tiny.)", 
            drawing.getDrawGrid());
        drawGrid.addItemListener(itemListener);
        drawGrid.addMouseListener(mouseListener);
        drawGrid.addKeyListener(keyListener);

        O2Label marginsLabel         = new O2Label("Margins: drag the lower left box, or enter: ");
        O2Label leftMarginLabel      = new O2Label("    Left Margin (inches): ");
        leftMargin   = newTextField("", 9);
        leftMarginPlus = newButton(   "+");  
        leftMarginMinus= newButton(   "-");
        O2Label leftMarginCMLabel    = new O2Label("        (cm): "); 
        leftMarginCM = newTextField("", 9);
        leftMarginCMPlus = newButton(   "+");  
        leftMarginCMMinus= newButton(   "-");

        O2Label bottomMarginLabel    = new O2Label("    Bottom Margin (inches): "); 
        bottomMargin = newTextField("", 9);
        bottomMarginPlus = newButton(   "+");  
        bottomMarginMinus= newButton(   "-");
        O2Label bottomMarginCMLabel    = new O2Label("        (cm): "); 
        bottomMarginCM = newTextField("", 9);
        bottomMarginCMPlus = newButton(   "+");  
        bottomMarginCMMinus= newButton(   "-");
        centerTheDrawing = newButton(   "Center The Drawing");

        O2Label pageSizeLabel        = new O2Label("Page Size (light gray on the screen; use 'Zoom-' button): ");
        O2Label pageNoteLabel        = new O2Label("    (Set Page Size and Orientation here, not in 'File : Print'.)");
        O2Label pageWidthLabel       = new O2Label("    Page Width (inches): "); 
        pageWidth    = newTextField("", 9);
        O2Label pageWidthCMLabel     = new O2Label("        (cm): "); 
        pageWidthCM  = newTextField("", 9);
        O2Label pageHeightLabel      = new O2Label("    Page Height (inches): ");  
        pageHeight   = newTextField("", 9);
        O2Label pageHeightCMLabel    = new O2Label("        (cm): "); 
        pageHeightCM = newTextField("", 9);

        O2Label commonSizesLabel       = new O2Label("    Common Sizes: ");  
        commonSizes = new O2Choice(25);
        // Entry order must match the case numbers in setCommonSizes: the blank entry is 0,
        // portrait and landscape alternate from 1, and the cm sizes start at 13.
        commonSizes.add("");
        commonSizes.add("A (Letter): 8.5 x 11 in.");
        commonSizes.add("A (Letter): Landscape");
        commonSizes.add("Legal: 8.5 x 14 in.");
        commonSizes.add("Legal: Landscape");
        commonSizes.add("Executive: 7.25 x 10.5 in.");
        commonSizes.add("Executive: Landscape");
        commonSizes.add("B: 11 x 17 in.");
        commonSizes.add("B: Landscape");
        commonSizes.add("C: 17 x 22 in.");
        commonSizes.add("C: Landscape");
        commonSizes.add("D: 22 x 34 in.");
        commonSizes.add("D: Landscape");
        commonSizes.add("A4: 21.0 x 29.7 cm");
        commonSizes.add("A4: Landscape");
        commonSizes.add("A3: 29.7 x 42.0 cm");
        commonSizes.add("A3: Landscape");
        commonSizes.add("A2: 42.0 x 59.4 cm");
        commonSizes.add("A2: Landscape");
        commonSizes.add("A1: 59.4 x 84.1 cm");
        commonSizes.add("A1: Landscape");
        commonSizes.addItemListener(itemListener);
        commonSizes.addMouseListener(mouseListener);
        commonSizes.addKeyListener(keyListener);


        undoAll = newButton(   "Undo All");
        // The Undo All button is enabled only when Drawing allows Undo All, the same flag that
        // setupUndo checks.
        undoAll.setEnabled(drawing.getEnableUndoAll());
        close = newButton(   "Close");

        // Called only after every field exists, since it writes into all of them. openPDragMouse
        // then places handles for the current bounds.
        resetComponents();
        openPDragMouse();

        // Closing from the title bar goes through pressCloseWindow (PDDrawingCoordinates$5).
        addWindowListener(new PDDrawingCoordinates$5(this));

        //*** THE GUI
        panel.setLayout(new GridBagLayout());
        // row counts GridBag rows down the panel, and each statement that ends a row advances it.
        int row;
        // A corner spacer sits at column 0, row 0, while the content uses columns 1 to 5.
        row=0; O2.constrain(panel, O2.getCorner(), 0,row,  1,1,  0,0, 0,17); row++;
        // The intro label spans five columns, and row then jumps by 3, leaving two rows empty
        // before the units name.
        O2.constrain(panel, introLabel,            1,row,  5,1,  0,0, 0,17);     row += 3;

        O2.constrain(panel, unitsNameLabel,        1,row,  1,1,  0,0, 0,17);  
        // The units name field spans columns 2 to 4, and its picker button sits in column 5.
        O2.constrain(panel, unitsName,             2,row,  3,1,  0,0, 0,100);
        O2.constrain(panel, unitsNameASCII,        5,row,  1,1,  0,0, 0,100);   row++; 
        O2.constrain(panel, commonNamesLabel,      1,row,  1,1,  0,0, 0,17);
        O2.constrain(panel, commonNames,           2,row,  4,1,  0,0, 0,100);   row++;   

        O2.constrain(panel, boundsLabel,           1,row,  5,1,  0,0, 0,17);     row++;

        O2.constrain(panel, xMinBoundLabel,        1,row,  1,1,  0,0, 0,17);
        // Each bound row places its field across columns 2 and 3 and its + and - buttons in
        // columns 4 and 5.
        O2.constrain(panel, xMinBound,             2,row,  2,1,  0,0, 0,100); 
        O2.constrain(panel, xMinBoundPlus,         4,row,  1,1,  0,0, 0,100);  
        O2.constrain(panel, xMinBoundMinus,        5,row,  1,1,  0,0, 0,100);     row++;
        O2.constrain(panel, xMaxBoundLabel,        1,row,  1,1,  0,0, 0,100);
        O2.constrain(panel, xMaxBound,             2,row,  2,1,  0,0, 0,100); 
        O2.constrain(panel, xMaxBoundPlus,         4,row,  1,1,  0,0, 0,100);  
        O2.constrain(panel, xMaxBoundMinus,        5,row,  1,1,  0,0, 0,100);     row++;
        O2.constrain(panel, yMinBoundLabel,        1,row,  1,1,  0,0, 0,17);
        O2.constrain(panel, yMinBound,             2,row,  2,1,  0,0, 0,100); 
        O2.constrain(panel, yMinBoundPlus,         4,row,  1,1,  0,0, 0,100);  
        O2.constrain(panel, yMinBoundMinus,        5,row,  1,1,  0,0, 0,100);     row++;
        O2.constrain(panel, yMaxBoundLabel,        1,row,  1,1,  0,0, 0,17);
        O2.constrain(panel, yMaxBound,             2,row,  2,1,  0,0, 0,100); 
        O2.constrain(panel, yMaxBoundPlus,         4,row,  1,1,  0,0, 0,100);  
        O2.constrain(panel, yMaxBoundMinus,        5,row,  1,1,  0,0, 0,100);     row++;

        O2.constrain(panel, scaleLabel,            1,row,  1,1,  0,0, 0,17);
        O2.constrain(panel, scale,                 2,row,  4,1,  0,0, 0,100);     row++;
        O2.constrain(panel, scaleCMLabel,          1,row,  1,1,  0,0, 0,17);
        // The cm scale field starts at column 3, under the inch field that starts at column 2.
        O2.constrain(panel, scaleCM,               3,row,  3,1,  0,0, 0,100);     row++;        
        O2.constrain(panel, sizeINLabel,           1,row,  1,1,  0,0, 0,17);
        O2.constrain(panel, sizeIN,                2,row,  4,1,  0,0, 0,100);     row++;
        O2.constrain(panel, sizeCMLabel,           1,row,  1,1,  0,0, 0,17);
        O2.constrain(panel, sizeCM,                3,row,  3,1,  0,0, 0,100);     row++;

        O2.constrain(panel, displayLabel,          1,row,  1,1,  0,0, 0,17);
        O2.constrain(panel, displayUnits,          2,row,  4,1,  0,0, 0,100);     row++;  

        // A spacer row separates the display choice from the grid controls.
        O2.constrain(panel, O2.getCorner(),        1,row,  1,1,  0,0, 0,17);   row++;
        O2.constrain(panel, gridSizeLabel,         1,row,  1,1,  0,0, 0,17);
        O2.constrain(panel, gridSize,              2,row,  2,1,  0,0, 0,100); 
        O2.constrain(panel, gridSizePlus,          4,row,  1,1,  0,0, 0,100);  
        O2.constrain(panel, gridSizeMinus,         5,row,  1,1,  0,0, 0,100);     row++;
        O2.constrain(panel, drawGrid,              1,row,  5,1,  0,0, 0,17);       row++;

        // Two spacers in columns 2 and 3 separate the grid section from the page section.
        O2.constrain(panel, O2.getCorner(),        2,row,  1,1,  1,0, 0,17);
        O2.constrain(panel, O2.getCorner(),        3,row,  1,1,  1,0, 0,17);         row++;

        // In the layout the page section comes before the margins, although the margin widgets are
        // created first above.
        O2.constrain(panel, pageSizeLabel,         1,row,  5,1,  0,0, 0,17);     row++;
        O2.constrain(panel, pageNoteLabel,         1,row,  5,1,  0,0, 0,17);     row++;
        O2.constrain(panel, pageWidthLabel,        1,row,  1,1,  0,0, 0,17);
        O2.constrain(panel, pageWidth,             2,row,  4,1,  0,0, 0,100);     row++;   
        O2.constrain(panel, pageWidthCMLabel,      1,row,  1,1,  0,0, 0,17);
        O2.constrain(panel, pageWidthCM,           3,row,  3,1,  0,0, 0,100);     row++;  
        O2.constrain(panel, pageHeightLabel,       1,row,  1,1,  0,0, 0,17);
        O2.constrain(panel, pageHeight,            2,row,  4,1,  0,0, 0,100);     row++;   
        O2.constrain(panel, pageHeightCMLabel,     1,row,  1,1,  0,0, 0,17);
        O2.constrain(panel, pageHeightCM,          3,row,  3,1,  0,0, 0,100);     row++;  

        O2.constrain(panel, commonSizesLabel,      1,row, 1,1,  0,0, 0,17);
        O2.constrain(panel, commonSizes,           2,row, 4,1,  0,0, 0,100);      row++;
        O2.constrain(panel, marginsLabel,          1,row,5,1,  0,0, 0,17);     row++;


        O2.constrain(panel, leftMarginLabel,       1,row, 1,1,  0,0, 0,17);
        O2.constrain(panel, leftMargin,            2,row, 2,1,  0,0, 0,100); 
        O2.constrain(panel, leftMarginPlus,        4,row, 1,1,  0,0, 0,100);  
        O2.constrain(panel, leftMarginMinus,       5,row, 1,1,  0,0, 0,100);      row++;
        O2.constrain(panel, leftMarginCMLabel,     1,row, 1,1,  0,0, 0,17);
        // Each cm margin field takes only column 3, leaving columns 4 and 5 for its own + and -
        // buttons.
        O2.constrain(panel, leftMarginCM,          3,row, 1,1,  0,0, 0,100);
        O2.constrain(panel, leftMarginCMPlus,      4,row, 1,1,  0,0, 0,100);  
        O2.constrain(panel, leftMarginCMMinus,     5,row, 1,1,  0,0, 0,100);      row++;
        O2.constrain(panel, bottomMarginLabel,     1,row, 1,1,  0,0, 0,17);
        O2.constrain(panel, bottomMargin,          2,row, 2,1,  0,0, 0,100); 
        O2.constrain(panel, bottomMarginPlus,      4,row, 1,1,  0,0, 0,100);  
        O2.constrain(panel, bottomMarginMinus,     5,row, 1,1,  0,0, 0,100);      row++;
        O2.constrain(panel, bottomMarginCMLabel,   1,row, 1,1,  0,0, 0,17);
        O2.constrain(panel, bottomMarginCM,        3,row, 1,1,  0,0, 0,100);
        O2.constrain(panel, bottomMarginCMPlus,    4,row, 1,1,  0,0, 0,100);  
        O2.constrain(panel, bottomMarginCMMinus,   5,row, 1,1,  0,0, 0,100);      row++;
        // The Center The Drawing button spans columns 2 to 5, under the margin rows it recomputes.
        O2.constrain(panel, centerTheDrawing,      2,row, 4,1,  0,0, 0,100);      row++;
        O2.constrain(panel, O2.getCorner(),        0,row, 1,1,  0,0, 0,17);   row++;
        
        // Undo All sits in column 1, and Close spans columns 3 to 5 on the same row.
        O2.constrain(panel, undoAll,               1,row, 1,1,  0,0, 0,17);
        O2.constrain(panel, close,                 3,row, 3,1,  0,0, 0,13);        row++;
        // The final spacer sits in column 6, beyond the content columns.
        O2.constrain(panel, O2.getCorner(),        6,row, 1,1,  0,0, 0,17);        

        //*** set up the dialog 
        packO2BufferedPanel(panel, close);
    }
}
