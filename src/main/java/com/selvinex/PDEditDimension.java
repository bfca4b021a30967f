/*
 * Provides an editing window whose widgets show and change the text, line, arrow, group,
 * visibility and position settings of picked drawing objects of type code 6, and replays recorded
 * macro calls against the same operations. Most user actions go through a public method that first
 * asks the open secondary dialog (rDialog) to close, records itself with addToMacro, then updates
 * a widget and asks coPlot to redraw with a numeric code and string arguments. The set methods
 * record their own call with the raw value, while the Plus/Minus buttons record the press and then
 * share the low helper that validates, formats and redraws. processMethod is the macro entry
 * point: it takes an undo snapshot if none exists, dispatches by name and argument count, and
 * forwards prefixed names to the matching sub-dialog, opening it first when needed. reset reloads
 * every editing widget from the drawing, so it can only run once all widgets exist.
 */
package com.selvinex;

import java.awt.GridBagLayout;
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

/**
 * This provides a dialog for editing the Dimensions.
 *
 */
class PDEditDimension extends ResetableDialog {
    //see also conditionalRedraw() and redraw()

    CoPlot coPlot;
    /**
     * Taken from drawing.path in the constructor and used only to build the font choice and the
     * two arrow type choices.
     */
    Path path;
    /**
     * The coPlot's drawing, cached in the constructor; reset, the group, pick, show and undo
     * methods read and change it directly rather than through coPlot.
     */
    Drawing drawing;

    //things you must keep track of
    boolean objectsPicked = false;
    /**
     * Start point handed to the Move, Copy and Move All dialogs; reset copies it from the first
     * two values of drawing.points after setDefaultsFrom has run.
     */
    double moveCopyX = 0;
    double moveCopyY = 0;
    /**
     * Group number from the last reset, passed to the group Plus/Minus stepping helpers along with
     * the current field text.
     */
    int defaultGroup = 0;
    /**
     * Holds every widget in a grid-bag layout; it is packed at the end of the constructor and is
     * the first component given focus in setInitialFocus.
     */
    O2BufferedPanel panel = new O2BufferedPanel();
    /**
     * Each choice is wired by addListenersToChoice, so a new selection commits through the
     * matching set method.
     */
    O2Choice textFont, lineType, arrowTypeStart, arrowTypeFinish;
    /**
     * Each of these fires actionListener on Enter, which commits the field's current text through
     * the matching set method.
     */
    O2TextField text, textHeight, 
        lineDashsize, lineWidth,  
        arrowHeadsize, arrowAngle, 
        group;
    /**
     * Last committed or changed text for each field; the change methods compare against these so
     * that repeating the same value adds no macro entry, and the low set helpers overwrite them
     * with the validated text.
     */
    String oText = "", oTextHeight = "", 
        oLineDashsize = "", oLineWidth = "", 
        oArrowHeadsize = "", oArrowAngle = "", 
        oGroup = ""; //originals
    /**
     * All buttons are made by newButton and share keyListener and mouseListener; those that edit
     * picked objects are enabled or disabled in reset according to objectsPicked.
     */
    O2Button textAmpersand, textTag, 
        textColor, textColorBlack, textColorNotDrawn, 
        lineColor, lineColorBlack, lineColorNotDrawn, 
        textHeightPlus, textHeightMinus, 
        lineDashsizePlus, lineDashsizeMinus,
        lineWidthPlus, lineWidthMinus,  
        arrowHeadsizePlus, arrowHeadsizeMinus, 
        arrowAnglePlus, arrowAngleMinus, 
        groupPlus, groupMinus,
        pickOne, unpickOne, pickBox,  
        pickGroups, pickColor, pickList, unpickAll, pickAll,  
        move, copy, delete, moveOnePoint, moveOne, moveAll,
        hide, show, visibleGroups, makeVisible,
        saveInFile, undoAll, close;
    /**
     * Shows the count message built by Drawing.nPickedMessage and is refreshed on each reset.
     */
    O2Label nPickedLabel = new O2Label("");
    /**
     * Only one secondary dialog is tracked; each method here that opens one first calls
     * tryToCloseRDialog on it and stops with that error when it cannot close, so a new dialog does
     * not replace one that refused to close.
     */
    ResetableDialog rDialog; //the currently active secondary dialog

    //for the Undo All button
    ArrayByte undoDraw;
    /**
     * Picked flags saved at the same moment as undoDraw and put back with setPickedArray after the
     * drawing is rebuilt.
     */
    ArrayBoolean undoPicked;

    //listeners
    KeyAdapter            keyListener;
    ActionListener        actionListener;
    MouseListener         mouseListener;
    ItemListener          itemListener;

    //**** General utility methods *******************************************************

    /** After the window is displayed, this will   make certain the window has the initial focus. */
    public void setInitialFocus() {
        // The panel takes focus first; then the text colour button gets it if reset enabled it,
        // which happens only when objects are picked, otherwise the Pick One button, which reset
        // leaves enabled.
        panel.requestFocus();        
        if (textColor.isEnabled()) textColor.requestFocus(); else pickOne.requestFocus();
    }

    /**
     * Each factory wires a new widget to the shared listeners so keys, mouse clicks and Enter are
     * handled alike everywhere; they must only be called after the listener fields are assigned.
     */
    O2Button newButton(String label) {O2Button b = new O2Button(label); b.addKeyListener(keyListener); b.addMouseListener(mouseListener); return b;}    
    O2TextField newTextField(String text) {
        O2TextField ct = new O2TextField(text); 
        ct.addActionListener(actionListener); ct.addKeyListener(keyListener); ct.addMouseListener(mouseListener);
        return ct;
    }     
    /**
     * Same as the one-argument form but passes a column count to the field; only the text field is
     * built this way.
     */
    O2TextField newTextField(String text, int nChars) {
        O2TextField ct = new O2TextField(text, nChars); 
        ct.addActionListener(actionListener); ct.addKeyListener(keyListener); ct.addMouseListener(mouseListener);
        return ct;
    }
    /**
     * Choices get the item listener instead of the action listener, plus the same key and mouse
     * listeners as the other widgets.
     */
    void addListenersToChoice(O2Choice ch) {        
        ch.addItemListener(itemListener); ch.addKeyListener(keyListener); ch.addMouseListener(mouseListener);
    }

    /** This refreshes the widgets from the last (maybe picked) dimension in the drawing.
    *
    */
    public void reset(boolean codeWillReset, String fromTool) {
        coPlot.waitForRedraw(); //let any pending redraw finish before reset's info is gathered
        // The index found here is handed to setDefaultsFrom, after which the drawing's own fields
        // (picked, points, group, colours, sizes, types) are what the widgets below display.
        int from = drawing.findLastOfTypeMaybePicked(6);
        nPickedLabel.setText(Drawing.nPickedMessage(drawing.nOfTypePicked, drawing.nOfTypeTotal, 6));
        drawing.setDefaultsFrom(from);
        // objectsPicked gates every editing widget below; pressMove and pressCopy also check it
        // before opening their dialogs.
        objectsPicked = drawing.picked;
        // Points 0 and 1 become the default start position for the Move, Copy and Move All
        // dialogs.
        moveCopyX = drawing.points.get(0);
        moveCopyY = drawing.points.get(1);
        defaultGroup = drawing.group;
        text.setText(drawing.characters.toString());
        text.setEnabled(objectsPicked);
        textAmpersand.setEnabled(objectsPicked);
        textTag.setEnabled(objectsPicked);
        // This local textColor shadows the button field of the same name, so the button is reached
        // through this.textColor on the next lines.
        int textColor = drawing.textColor;
        this.textColor.setLabel(Color2.intToName(textColor));
        this.textColor.setEnabled(objectsPicked);
        textColorBlack.setEnabled(objectsPicked);
        textColorNotDrawn.setEnabled(objectsPicked);
        O2.select(textFont, drawing.textFont);
        textFont.setEnabled(objectsPicked);
        // Sizes are formatted with String2.gen and the same arguments the low set helpers use, so
        // the field shows them as a committed value would appear.
        textHeight.setText(String2.gen(drawing.textHeight, 13, 0));  
        textHeight.setEnabled(objectsPicked);
        textHeightPlus.setEnabled(objectsPicked);
        textHeightMinus.setEnabled(objectsPicked);
        lineColor.setLabel(Color2.intToName(drawing.lineColor));
        lineColor.setEnabled(objectsPicked);
        lineColorBlack.setEnabled(objectsPicked);
        lineColorNotDrawn.setEnabled(objectsPicked);
        O2.select(lineType, drawing.lineType);
        lineType.setEnabled(objectsPicked);
        lineDashsize.setText(String2.gen(drawing.lineDashsize, 13, 0));  
        lineDashsize.setEnabled(objectsPicked);
        lineDashsizePlus.setEnabled(objectsPicked);
        lineDashsizeMinus.setEnabled(objectsPicked);
        lineWidth.setText(String2.gen(drawing.lineWidth, 13, 0));  
        lineWidth.setEnabled(objectsPicked);
        lineWidthPlus.setEnabled(objectsPicked);
        lineWidthMinus.setEnabled(objectsPicked);
        O2.select(arrowTypeStart, drawing.arrowTypeStart);  
        arrowTypeStart.setEnabled(objectsPicked);
        O2.select(arrowTypeFinish, drawing.arrowTypeFinish);  
        arrowTypeFinish.setEnabled(objectsPicked);
        arrowHeadsize.setText(String2.gen(drawing.arrowHeadsize, 13, 0));  
        arrowHeadsize.setEnabled(objectsPicked);
        arrowHeadsizePlus.setEnabled(objectsPicked);
        arrowHeadsizeMinus.setEnabled(objectsPicked);
        // The arrow angle and group are integers and are shown with plain string concatenation,
        // not String2.gen.
        arrowAngle.setText(drawing.arrowAngle + "");  
        arrowAngle.setEnabled(objectsPicked);
        arrowAnglePlus.setEnabled(objectsPicked);
        arrowAngleMinus.setEnabled(objectsPicked);
        group.setText(drawing.group + "");
        group.setEnabled(objectsPicked);
        groupPlus.setEnabled(objectsPicked);
        groupMinus.setEnabled(objectsPicked);
        // The pick buttons other than the unpick ones, and Visible Groups, are not touched here,
        // so objects can still be picked when none are.
        unpickOne.setEnabled(objectsPicked);
        unpickAll.setEnabled(objectsPicked);
        move.setEnabled(objectsPicked);
        copy.setEnabled(objectsPicked);
        delete.setEnabled(objectsPicked);
        moveOnePoint.setEnabled(objectsPicked);
        moveOne.setEnabled(objectsPicked);
        moveAll.setEnabled(objectsPicked);
        hide.setEnabled(objectsPicked);
        show.setEnabled(objectsPicked);
        makeVisible.setEnabled(objectsPicked);
        saveInFile.setEnabled(objectsPicked); 
    }
    
    /** This sets the text of the picked dimensions. */
    public String setText(String newText) {
        // Like most actions here, this stops with the secondary dialog's error text when that
        // dialog cannot be closed, before anything is changed or recorded.
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        text.setText(newText);
        oText = newText; //so no possible double add to macro
        addToMacro("setText", String2.quote(newText)); //not changeText
        // Unlike the size fields, the text goes to the redraw as given, without any validation
        // step.
        coPlot.redraw(151, new String[]{newText});
        // Puts the caret back at the start of the field after the commit.
        text.setCaretPosition(0);
        return "";
    }
    
    /** This does the actual work. */
    public String changeText(String newText) {
        // Only updates the field and the macro; nothing is redrawn and the drawing is left alone
        // until setText runs.
        text.setText(newText);
        // Records a changeText entry only when the text differs from oText; with oText "ab",
        // changeText("ab") records nothing, while changeText("abc") records one entry and oText
        // becomes "abc".
        if (!newText.equals(oText)) addToMacro("changeText", String2.quote(newText));
        oText = newText;
        return "";
    }

    public String getText() {
        return text.getText();
    }

    /**
     * Opens PDEntity on the text field, placed with showLeftWindow beside this window; unlike the
     * colour buttons this press is not recorded in the macro.
     */
    public String pressTextAmpersand() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        // The wait cursor covers only the dialog's construction and is put back before the window
        // is shown.
        O2.setWaitCursor(this);
        rDialog = new PDEntity(coPlot, this, text);
        O2.setDefaultCursor(this);
        O2.showLeftWindow(rDialog, getBounds()); 
        GUI.setInitialFocus(rDialog);
        return "";
    }
       
    /**
     * Same flow as pressTextAmpersand, but opens DInsertTag on the text field; this press is not
     * recorded either.
     */
    public String pressTextTag() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        O2.setWaitCursor(this);
        rDialog = new DInsertTag(coPlot, this, text);
        O2.setDefaultCursor(this);
        O2.showLeftWindow(rDialog, getBounds()); 
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /**
     * Records the press before opening PDEditDimensionTC seeded with the colour number parsed back
     * from the button label, so a replayed macro reopens the same dialog for the
     * pdEditDimensionTC. calls that follow.
     */
    public String pressTextColor() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressTextColor", "");
        O2.setWaitCursor(this);
        rDialog = new PDEditDimensionTC(this, Color2.nameToInt(textColor.getLabel()));
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds()); 
        GUI.setInitialFocus(rDialog);
        return "";
    }
    
    /**
     * Both shortcut buttons record their own press, then pass colour 0 or -1 to setTextColor.
     */
    public String pressTextColorBlack() {String error = tryToCloseRDialog(rDialog); if (error.length() > 0) return error; addToMacro("pressTextColorBlack", ""); return setTextColor(0);}
    public String pressTextColorNotDrawn() {String error = tryToCloseRDialog(rDialog); if (error.length() > 0) return error; addToMacro("pressTextColorNotDrawn", ""); return setTextColor(-1);}
    /** This does the actual work. */
    String setTextColor(int color) {
        // Called by the two shortcut presses, it neither closes dialogs nor records a macro
        // itself; the button shows the colour's name and the redraw gets the colour number and the
        // string "false".
        textColor.setLabel(Color2.intToName(color));
        coPlot.redraw(140, new String[]{color + "", "false"});
        return "";
    }
    
    public String setTextFont(int index) {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        // The redraw receives getSelectedIndex rather than the raw argument, so the drawing gets
        // whatever index the choice actually holds after select.
        O2.select(textFont, index);
        addToMacro("setTextFont", "" + index);
        coPlot.redraw(141, new String[]{textFont.getSelectedIndex() + ""});
        return "";
    }

    public int getTextFont() {
        return textFont.getSelectedIndex();
    }

    public String setTextHeight(String newValue) {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        // Records the value as typed, before validation, so replaying calls setTextHeight with the
        // same raw text and validates it again.
        addToMacro("setTextHeight", String2.quote(newValue));

        return lowSetTextHeight(newValue);
    }

    /** This does the actual work. */
    String lowSetTextHeight(String newValue) {
        // The typed text is parsed to a double, passed through Drawing.validateTextHeight and
        // reformatted; that formatted text becomes the field text and oTextHeight and is what the
        // redraw receives.
        oTextHeight = String2.gen(Drawing.validateTextHeight(String2.toDouble(newValue)), 
            13, 0);
        textHeight.setText(oTextHeight);
        coPlot.redraw(144, new String[]{oTextHeight});
        return "";
    }
    
    /** This does the actual work. */
    public String changeTextHeight(String tempValue) {
        textHeight.setText(tempValue);
        // Tracks typing without committing: the field and oTextHeight follow tempValue, and a
        // macro entry is added only when it differs from oTextHeight.
        if (!tempValue.equals(oTextHeight)) addToMacro("changeTextHeight", String2.quote(tempValue));
        oTextHeight = tempValue;
        return "";
    }

    public String getTextHeight() {
        return textHeight.getText();
    }
    
    public String pressTextHeightPlus() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressTextHeightPlus", "");
        // Records the press rather than the resulting value, then steps the current field text
        // with String2.bigger and commits through lowSetTextHeight, so validation and redraw match
        // those of a typed value.
        return lowSetTextHeight(String2.bigger(getTextHeight()));
    }
    
    public String pressTextHeightMinus() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressTextHeightMinus", "");
        // Mirror of the Plus press, stepping with String2.smaller.
        return lowSetTextHeight(String2.smaller(getTextHeight()));
    }
    
        
    /** This does the actual work. */
    String setLineColor(int color) {
        // Shared by the Black and Not Drawn presses, which pass 0 and -1; the colour name goes on
        // the button before the redraw.
        lineColor.setLabel(Color2.intToName(color));
        // A negative colour also puts the line type choice back to index 0 and the dash size and
        // width fields back to 0.02 and 0.003, formatted as in reset; these lines only change the
        // widgets.
        if (color < 0) {
            O2.select(lineType, 0);
            lineDashsize.setText(String2.gen(0.02, 13, 0));  
            lineWidth.setText(String2.gen(0.003, 13, 0));  
        }
        // The redraw gets the colour number and "false", the same argument shape as the text
        // colour redraw.
        coPlot.redraw(110, new String[]{color + "", "false"});
        return "";
    }
    
    public String pressLineColorBlack()     {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressLineColorBlack", ""); 
        // Records its own press and delegates to setLineColor(0); the Not Drawn press below does
        // the same with -1.
        return setLineColor(0);    

    }
    public String pressLineColorNotDrawn() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressLineColorNotDrawn", ""); 
        return setLineColor(-1);    
    }

    public String pressLineColor() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressLineColor", "");
        O2.setWaitCursor(this);
        // Opens PDEditDimensionLC seeded from the colour number on the button label; the press is
        // recorded so a macro can replay pdEditDimensionLC. calls into the reopened dialog.
        rDialog = new PDEditDimensionLC(this, Color2.nameToInt(lineColor.getLabel()));
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds()); 
        GUI.setInitialFocus(rDialog);
        return "";

    }

    public String setLineType(int index) {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        // Selects the index, records it and redraws with the index the choice then reports.
        O2.select(lineType, index);
        addToMacro("setLineType", "" + index);
        coPlot.redraw(111, new String[]{lineType.getSelectedIndex() + ""});
        return "";
    }
    
    public int getLineType() {
        return lineType.getSelectedIndex();
    }   

    public String setLineDashsize(String newValue) {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        // Same pattern as setTextHeight: the raw text is recorded, then lowSetLineDashsize
        // validates and applies it.
        addToMacro("setLineDashsize", String2.quote(newValue));
        return lowSetLineDashsize(newValue);
    }

    /** This does the actual work. */
    String lowSetLineDashsize(String newValue) {
        // Parsed, passed through Drawing.validateLineDashsize and reformatted; the result is
        // shown, stored in oLineDashsize and sent with the redraw.
        oLineDashsize = String2.gen(Drawing.validateLineDashsize(String2.toDouble(newValue)), 
            13, 0);
        lineDashsize.setText(oLineDashsize);
        coPlot.redraw(112, new String[]{oLineDashsize});
        return "";
    }
    
    /** this does the actual work. */
    public String changeLineDashsize(String tempValue) {
        lineDashsize.setText(tempValue);
        // Follows typing without a redraw; a macro entry is added only when the text differs from
        // oLineDashsize, which then takes the new text.
        if (!tempValue.equals(oLineDashsize)) addToMacro("changeLineDashsize", String2.quote(tempValue));
        oLineDashsize = tempValue;
        return "";
    }

    public String getLineDashsize() {
        return lineDashsize.getText();
    }
       
    public String pressLineDashsizePlus() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressLineDashsizePlus", "");
        // Steps the shown text with String2.bigger; the press, not the new value, goes into the
        // macro.
        return lowSetLineDashsize(String2.bigger(getLineDashsize()));
    }

    public String pressLineDashsizeMinus() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressLineDashsizeMinus", "");
        // Steps down with String2.smaller and commits through the same low helper.
        return lowSetLineDashsize(String2.smaller(getLineDashsize()));
    }

    public String setLineWidth(String newValue) {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        // Records the raw width text, then lowSetLineWidth validates and applies it.
        addToMacro("setLineWidth", String2.quote(newValue));
        
        return lowSetLineWidth(newValue);
    }

    /** This does the actual work. */
    String lowSetLineWidth(String newValue) {
        // Parsed, passed through Drawing.validateLineWidth and reformatted; the result is shown,
        // stored in oLineWidth and sent with the redraw.
        oLineWidth = String2.gen(Drawing.validateLineWidth(String2.toDouble(newValue)), 
            13, 0);
        lineWidth.setText(oLineWidth);
        coPlot.redraw(113, new String[]{oLineWidth});
        return "";
    }
    
    /** This does the actual work. */
    public String changeLineWidth(String tempValue) {
        lineWidth.setText(tempValue);
        // A macro entry is added only when the text differs from oLineWidth; nothing is redrawn
        // until the width is committed.
        if (!tempValue.equals(oLineWidth)) addToMacro("changeLineWidth", String2.quote(tempValue));
        oLineWidth = tempValue;
        return "";
    }

    public String getLineWidth() {
        return lineWidth.getText();
    }

    public String pressLineWidthPlus() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressLineWidthPlus", "");
        // Steps the width text with String2.bigger and records only the press.
        return lowSetLineWidth(String2.bigger(getLineWidth()));
    }

    public String pressLineWidthMinus() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressLineWidthMinus", "");
        return lowSetLineWidth(String2.smaller(getLineWidth()));
    }

    public String setArrowTypeStart(int index) {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        // Sets the start arrow choice and redraws with the index it then reports.
        O2.select(arrowTypeStart, index);
        addToMacro("setArrowTypeStart", "" + index);
        coPlot.redraw(121, new String[]{arrowTypeStart.getSelectedIndex() + ""});
        return "";
    }

    public int getArrowTypeStart() {
        return arrowTypeStart.getSelectedIndex();
    }

    public String setArrowTypeFinish(int index) {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        // Same as the start arrow, but for the finish choice and its own redraw code.
        O2.select(arrowTypeFinish, index);
        addToMacro("setArrowTypeFinish", "" + index);
        coPlot.redraw(124, new String[]{arrowTypeFinish.getSelectedIndex() + ""});
        return "";
    }
   
    public int getArrowTypeFinish() {
        return arrowTypeFinish.getSelectedIndex();
    }
  
    public String setArrowHeadsize(String newValue) {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        // Records the raw head size text, then lowSetArrowHeadsize validates and applies it.
        addToMacro("setArrowHeadsize", String2.quote(newValue));

        return lowSetArrowHeadsize(newValue);
    }

    /** This does the actual work. */
    String lowSetArrowHeadsize(String newValue) {
        // Parsed, passed through Drawing.validateArrowHeadsize and reformatted; the result is
        // shown, stored in oArrowHeadsize and sent with the redraw.
        oArrowHeadsize = String2.gen(Drawing.validateArrowHeadsize(String2.toDouble(newValue)),
            13, 0);
        arrowHeadsize.setText(oArrowHeadsize);
        coPlot.redraw(122, new String[]{oArrowHeadsize});
        return "";
    }

    /** This does the actual work. */
    public String changeArrowHeadsize(String tempValue) {
        arrowHeadsize.setText(tempValue);
        // A macro entry is added only when the text differs from oArrowHeadsize; the drawing is
        // not touched here.
        if (!tempValue.equals(oArrowHeadsize)) addToMacro("changeArrowHeadsize", String2.quote(tempValue));
        oArrowHeadsize = tempValue;
        return "";
    }

    public String getArrowHeadsize() {
        return arrowHeadsize.getText();
    }

    public String pressArrowHeadsizePlus() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressArrowHeadsizePlus", "");
        // Steps the head size with String2.bigger and records only the press.
        return lowSetArrowHeadsize(String2.bigger(getArrowHeadsize()));
    }

    public String pressArrowHeadsizeMinus() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressArrowHeadsizeMinus", "");
        return lowSetArrowHeadsize(String2.smaller(getArrowHeadsize()));
    }

    public String setArrowAngle(String newValue) {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        // Records the raw angle text, then lowSetArrowAngle validates and applies it.
        addToMacro("setArrowAngle", String2.quote(newValue));

        return lowSetArrowAngle(newValue);
    }

    /** This does the actual work. */
    String lowSetArrowAngle(String newValue) {
        // Unlike the sizes, the angle goes through String2.toInt and plain concatenation instead
        // of String2.gen, so the field shows a whole number.
        int tValue = Drawing.validateArrowAngle(String2.toInt(newValue));
        oArrowAngle = tValue + "";
        arrowAngle.setText(oArrowAngle);
        coPlot.redraw(123, new String[]{oArrowAngle});
        return "";
    }
    
    /** This does the actual work. */
    public String changeArrowAngle(String tempValue) {
        arrowAngle.setText(tempValue);
        // A macro entry is added only when the text differs from oArrowAngle.
        if (!tempValue.equals(oArrowAngle)) addToMacro("changeArrowAngle", String2.quote(tempValue));
        oArrowAngle = tempValue;
        return "";
    }

    public String getArrowAngle() {
        return arrowAngle.getText();
    }

    public String pressArrowAnglePlus() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressArrowAnglePlus", "");
        // Uses String2.biggerAngle rather than String2.bigger to step the angle.
        return lowSetArrowAngle(String2.biggerAngle(getArrowAngle()));
    }

    public String pressArrowAngleMinus() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressArrowAngleMinus", "");
        // Uses String2.smallerAngle to step the angle down.
        return lowSetArrowAngle(String2.smallerAngle(getArrowAngle()));
    }
    
    public String setGroup(String newValue) {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        // Records the raw group text, then lowSetGroup validates it and applies it to the picked
        // objects.
        addToMacro("setGroup", String2.quote(newValue));
        return lowSetGroup(newValue);
    }

    /** This does the actual work. */
    String lowSetGroup(String newValue) {
        // drawing.validateGroup is called on the drawing instance, unlike the static Drawing
        // validators used for the sizes.
        int tgrp = drawing.validateGroup(String2.toInt(newValue));
        oGroup = tgrp + "";
        group.setText(oGroup);

        //assign new group to any picked dimension;
        //a redraw is needed if one was pending
        int numPossiblyVisible = coPlot.cancelRedraw() < 0? 0 : 1;
        // The count starts at 1 only when cancelRedraw reported a pending redraw (a non-negative
        // result), so that cancelled redraw is issued again below; the picked objects get the new
        // group only after that cancel.
        drawing.setGroupIfPicked(tgrp);

        //Do the visible groups include tgrp?
        if (!drawing.isGroupVisible(tgrp)) {
            // Adds tgrp to the visible groups list so the regrouped objects stay on screen; with
            // visible groups "0,1" and tgrp 5 the list becomes "0,1,5" and the count rises by one.
            numPossiblyVisible++;
            drawing.setVisibleGroups(drawing.getVisibleGroups() + "," + tgrp);
        }

        // Redraws only when a redraw was cancelled or the visible groups grew; if the group was
        // already visible and nothing was pending, only the widgets change.
        if (numPossiblyVisible > 0) 
            coPlot.conditionalRedraw();
        return "";
    }

    /** This does the actual work. */
    public String changeGroup(String tempValue) {
        group.setText(tempValue);
        // A macro entry is added only when the text differs from oGroup; the picked objects keep
        // their group until it is committed.
        if (!tempValue.equals(oGroup)) addToMacro("changeGroup", String2.quote(tempValue));
        oGroup = tempValue;
        return "";
    }

    public String getGroup() {
        return group.getText();
    }

    public String pressGroupPlus() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressGroupPlus", "");
        // Steps the group text with String2.biggerInt, passing 0, 65535, defaultGroup and 1 along
        // with the current text, and commits the result through lowSetGroup.
        return lowSetGroup(String2.biggerInt(0, 65535, defaultGroup, 1, getGroup()));
    }

    public String pressGroupMinus() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressGroupMinus", "");
        // Same as the Plus press but with String2.smallerInt.
        return lowSetGroup(String2.smallerInt(0, 65535, defaultGroup, 1, getGroup()));
    }

    public String pressPickOne() {
        // Split from showPickOne so the press is recorded here while showPickOne can open the
        // dialog without a macro entry; the entry is added before the secondary dialog is asked to
        // close.
        addToMacro("pressPickOne", "");
        return showPickOne();
    }

    public String showPickOne() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        O2.setWaitCursor(this);
        // PDPickOne is given coPlot, this editor and the type code 6, and placed offset from this
        // window.
        rDialog = new PDPickOne(coPlot, this, 6);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds()); 
        GUI.setInitialFocus(rDialog);
        return "";
    }

    public String pressUnpickOne() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressUnpickOne", "");
        O2.setWaitCursor(this);
        // The unpick, box, groups and colour pickers follow the same pattern, each given coPlot,
        // this editor and type code 6.
        rDialog = new PDUnpickOne(coPlot, this, 6);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds()); 
        GUI.setInitialFocus(rDialog);
        return "";
    }
 
    public String pressPickBox() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressPickBox", "");
        O2.setWaitCursor(this);
        rDialog = new PDPickBox(coPlot, this, 6);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds()); 
        GUI.setInitialFocus(rDialog);
        return "";
    }
  
    public String pressPickGroups() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressPickGroups", "");
        O2.setWaitCursor(this);
        rDialog = new PDPickGroups(coPlot, this, 6);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds()); 
        GUI.setInitialFocus(rDialog);
        return "";
    }
  
    public String pressPickColor() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressPickColor", "");
        O2.setWaitCursor(this);
        rDialog = new PDPickColor(coPlot, this, 6);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds()); 
        GUI.setInitialFocus(rDialog);
        return "";
    }

    public String pressPickList() {
        // Like pressPickOne, recorded here and opened by showPickList, which can run without
        // recording.
        addToMacro("pressPickList", "");
        return showPickList();
    }

    public String showPickList() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        O2.setWaitCursor(this);
        rDialog = new PDPickList(coPlot, this, 6);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds()); 
        GUI.setInitialFocus(rDialog);
        return "";
    }

    public String pressPickAll() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressPickAll", "");
        O2.setWaitCursor(this);     
        // Cancels any pending redraw, picks the type 6 objects in the currently visible groups,
        // then reset reloads the widgets and the picked count.
        coPlot.cancelRedraw();
        drawing.pickGroups(6, drawing.getVisibleGroups());
        O2.setDefaultCursor(this);       
        reset(false, "");
        return "";
    }

    public String pressUnpickAll() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressUnpickAll", "");
        O2.setWaitCursor(this);     
        // Cancels a pending redraw and clears every pick; reset then reloads the widgets and the
        // count from the drawing.
        coPlot.cancelRedraw();
        drawing.clearPicked();
        O2.setDefaultCursor(this);       
        reset(false, "");
        return "";
    }
 
    public String pressMove() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        // Returns an empty string without recording when reset found nothing picked; otherwise the
        // dialog starts from moveCopyX and moveCopyY.
        if (!objectsPicked) return "";
        addToMacro("pressMove", "");
        O2.setWaitCursor(this);
        rDialog = new PDMove(coPlot, this, moveCopyX, moveCopyY);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds()); 
        GUI.setInitialFocus(rDialog);
        return "";
    } 

    public String pressCopy() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        // Same rule as Move: nothing is recorded or opened when no objects are picked.
        if (!objectsPicked) return "";
        addToMacro("pressCopy", "");
        O2.setWaitCursor(this);
        rDialog = new PDCopy(coPlot, this, moveCopyX, moveCopyY);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds()); 
        GUI.setInitialFocus(rDialog);
        return "";
    } 
 
    public String pressDelete() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressDelete", "");
        O2.setWaitCursor(this);
        // lowMakeVisible(false) runs before the dialog opens, which also switches the Make Visible
        // button label.
        lowMakeVisible(false); //make picked invisible
        rDialog = new PDEditDimensionD(coPlot, this);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds()); 
        GUI.setInitialFocus(rDialog);
        return "";
    }     

    public String pressMoveOnePoint() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressMoveOnePoint", "");
        O2.setWaitCursor(this);
        // Unlike Move and Copy, this and the other move dialogs open without checking
        // objectsPicked.
        rDialog = new PDMoveOnePoint(coPlot, this);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds()); 
        GUI.setInitialFocus(rDialog);
        return "";
    } 

    public String pressMoveOne() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressMoveOne", "");
        O2.setWaitCursor(this);
        rDialog = new PDMoveOne(coPlot, this); 
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds()); 
        GUI.setInitialFocus(rDialog);
        return "";
    } 
    
    public String pressMoveAll() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressMoveAll", "");
        O2.setWaitCursor(this);
        // Move All gets the same start point as Move and Copy.
        rDialog = new PDMoveAll(coPlot, this, moveCopyX, moveCopyY);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds()); 
        GUI.setInitialFocus(rDialog);
        return "";
    } 
 
    public String pressMakeVisible() { 
        // Unlike most presses this does not try to close the secondary dialog; the label is the
        // state, so "Make Visible" gives a new setting of true and any other label gives false.
        addToMacro("pressMakeVisible", "");
        return lowMakeVisible(makeVisible.getLabel().equals("Make Visible"));
    }

    /** This does the actual work. */
    String lowMakeVisible(boolean newSetting) {
        // The label names the opposite action of newSetting, so the first press from "Make
        // Invisible" sets false and shows "Make Visible"; redraw code 2 receives the setting as
        // "true" or "false".
        makeVisible.setLabel(newSetting? "Make Invisible" : "Make Visible");
        coPlot.redraw(2, new String[]{newSetting + ""});
        return "";
    }

    public String pressHide() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressHide", "");
        // Hides through redraw code 3 with no arguments; the Make Visible button label is left as
        // it is.
        coPlot.redraw(3, null);
        return "";
    }
    
    public String pressShow() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressShow", "");       
        // The pending redraw is cancelled before showPicked changes the drawing, and
        // lowMakeVisible(true) then issues the redraw and sets the button to Make Invisible.
        coPlot.cancelRedraw();
        O2.setWaitCursor(this);     
        drawing.showPicked();
        O2.setDefaultCursor(this);            
        lowMakeVisible(true);
        return "";
    }
 
    public String pressVisibleGroups() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressVisibleGroups", "");
        O2.setWaitCursor(this);
        // Opens PDVisibleGroups given only coPlot and this editor, with no type code.
        rDialog = new PDVisibleGroups(coPlot, this);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds()); 
        GUI.setInitialFocus(rDialog);
        return "";
    } 
   
    public String pressSaveInFile() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressSaveInFile", "");
        // Returns whatever coPlot.showSaveAsDialog returns, so its error text reaches a macro
        // caller.
        return coPlot.showSaveAsDialog(0, true);
    }
  
    public String pressUndoAll() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressUndoAll", "");
        // Cancels any pending redraw before checking for a snapshot; with no snapshot only the
        // status line changes.
        coPlot.cancelRedraw();    
        if (undoDraw == null) {
            coPlot.setStatusLine(coPlot.pTranslate.nothingToUndo());
            return "";
        }
        O2.setWaitCursor(this);     
        // Zoom and centre are read before drawing.reset and reapplied at the end, so the view
        // after the undo matches the view before it.
        double undoZoom = drawing.getZoom();
        double undoCenterX = coPlot.getCenterX();
        double undoCenterY = coPlot.getCenterY();
        drawing.reset();
        FileInput fi = new FileInput(); 
        // The stream covers undoDraw.ar from 0 to getSize, and processDraw rebuilds the drawing
        // from those bytes.
        fi.open(new ByteArrayInputStream(undoDraw.ar, 0, undoDraw.getSize()));
        drawing.processDraw(fi);
        // Picks are restored once the objects exist again, then reset reloads the widgets from
        // them.
        drawing.setPickedArray(undoPicked);
        reset(false, ""); 
        O2.setDefaultCursor(this);
        coPlot.setZoomCenter(undoZoom, undoCenterX, undoCenterY);
        return "";
    }   
    
    /** Call this to set up an Undo All button. 
     * This either sets it up or re-establishes the current state as an undo point.
     * No redraw is needed.
     */
    public String setupUndo() {
        // Does nothing when Undo All is disabled for the drawing, leaving undoDraw null, so each
        // later macro call or listener event tries setupUndo again.
        if (drawing.getEnableUndoAll()) {  //this is an available option
            coPlot.setStatusLine(coPlot.pTranslate.settingUpUndoAll());
            O2.setWaitCursor(this);       
            // The snapshot and picked flags are taken together; calling this again replaces both
            // with the current state.
            undoDraw = coPlot.getArrayByteWithDraw(); //so setup for undoAll
            undoPicked = drawing.getPickedArray();
            coPlot.setStatusLine(" ");
            O2.setDefaultCursor(this);       
        }
        return ""; 
    }

    public String tryToClose() {
        // Closes this window through lowClose only after the secondary dialog agrees to close;
        // otherwise it returns that dialog's error and stays open.
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        lowClose();
        return "";
    }

    //******* methods which process GUI interactions *******************************

    public void addToMacro(String method, String name) {
        // Each entry is named "pdEditDimension." plus the method, with the argument text already
        // quoted by the callers that pass one.
        coPlot.addToMacro("pdEditDimension." + method, name);
    }

    //********** methods which process methods *************************

    public static String isMethod(String method) {
        // Tells whether a macro name exists and gives its signature, a return letter then argument
        // letters, s for a String and d for an int: setTextFont(int) gives "s(d)" and getTextFont
        // gives "d()".
        if (method.equals("setText"))                 return "s(s)"; 
        if (method.equals("changeText"))              return "s(s)"; 
        if (method.equals("getText"))                 return "s()"; 
        if (method.equals("pressTextColor"))          return "s()"; 
        if (method.equals("pressTextColorBlack"))     return "s()"; 
        if (method.equals("pressTextColorNotDrawn"))  return "s()";   
        // A prefixed name is cut up to and including the first '.' and handed to that dialog's own
        // isMethod, so "pdEditDimensionTC.x" is looked up there as "x".
        if (method.startsWith("pdEditDimensionTC."))  return PDEditDimensionTC.isMethod(
            String2.delete(method, 0, method.indexOf('.') + 1)); 
        if (method.equals("setTextFont"))             return "s(d)"; 
        if (method.equals("getTextFont"))             return "d()"; 
        if (method.equals("setTextHeight"))           return "s(s)"; 
        if (method.equals("changeTextHeight"))        return "s(s)"; 
        if (method.equals("getTextHeight"))           return "s()"; 
        if (method.equals("pressTextHeightPlus"))     return "s()"; 
        if (method.equals("pressTextHeightMinus"))    return "s()"; 
        if (method.equals("pressLineColor"))          return "s()"; 
        if (method.equals("pressLineColorBlack"))     return "s()"; 
        if (method.equals("pressLineColorNotDrawn"))  return "s()";    
        if (method.startsWith("pdEditDimensionLC."))  return PDEditDimensionLC.isMethod(
            String2.delete(method, 0, method.indexOf('.') + 1)); 
        if (method.equals("setLineType"))             return "s(d)"; 
        if (method.equals("getLineType"))             return "d()"; 
        if (method.equals("setLineDashsize"))         return "s(s)"; 
        if (method.equals("changeLineDashsize"))      return "s(s)"; 
        if (method.equals("getLineDashsize"))         return "s()"; 
        if (method.equals("pressLineDashsizePlus"))   return "s()"; 
        if (method.equals("pressLineDashsizeMinus"))  return "s()"; 
        if (method.equals("setLineWidth"))            return "s(s)"; 
        if (method.equals("changeLineWidth"))         return "s(s)"; 
        if (method.equals("getLineWidth"))            return "s()"; 
        if (method.equals("pressLineWidthPlus"))      return "s()"; 
        if (method.equals("pressLineWidthMinus"))     return "s()"; 
        if (method.equals("setArrowTypeStart"))       return "s(d)"; 
        if (method.equals("getArrowTypeStart"))       return "d()"; 
        if (method.equals("setArrowTypeFinish"))      return "s(d)"; 
        if (method.equals("getArrowTypeFinish"))      return "d()"; 
        if (method.equals("setArrowHeadsize"))        return "s(s)"; 
        if (method.equals("changeArrowHeadsize"))     return "s(s)"; 
        if (method.equals("getArrowHeadsize"))        return "s()"; 
        if (method.equals("pressArrowHeadsizePlus"))  return "s()"; 
        if (method.equals("pressArrowHeadsizeMinus")) return "s()"; 
        if (method.equals("setArrowAngle"))           return "s(s)"; 
        if (method.equals("changeArrowAngle"))        return "s(s)"; 
        if (method.equals("getArrowAngle"))           return "s()"; 
        if (method.equals("pressArrowAnglePlus"))     return "s()"; 
        if (method.equals("pressArrowAngleMinus"))    return "s()"; 
        if (method.equals("setGroup"))                return "s(s)"; 
        if (method.equals("changeGroup"))             return "s(s)"; 
        if (method.equals("getGroup"))                return "s()"; 
        if (method.equals("pressGroupPlus"))          return "s()"; 
        if (method.equals("pressGroupMinus"))         return "s()"; 
        if (method.equals("pressPickOne"))            return "s()"; 
        if (method.startsWith("pdPickOne."))          return PDPickOne.isMethod( 
            String2.delete(method, 0, method.indexOf('.') + 1)); 
        if (method.equals("pressUnpickOne"))          return "s()"; 
        if (method.startsWith("pdUnpickOne."))        return PDUnpickOne.isMethod( 
            String2.delete(method, 0, method.indexOf('.') + 1)); 
        if (method.equals("pressPickBox"))            return "s()"; 
        if (method.startsWith("pdPickBox."))          return PDPickBox.isMethod( 
            String2.delete(method, 0, method.indexOf('.') + 1)); 
        if (method.equals("pressPickGroups"))         return "s()"; 
        if (method.startsWith("pdPickGroups."))       return PDPickGroups.isMethod( 
            String2.delete(method, 0, method.indexOf('.') + 1)); 
        if (method.equals("pressPickColor"))          return "s()"; 
        if (method.startsWith("pdPickColor."))        return PDPickColor.isMethod( 
            String2.delete(method, 0, method.indexOf('.') + 1)); 
        if (method.equals("pressPickList"))           return "s()"; 
        if (method.startsWith("pdPickList."))         return PDPickList.isMethod( 
            String2.delete(method, 0, method.indexOf('.') + 1)); 
        if (method.equals("pressPickAll"))            return "s()"; 
        if (method.equals("pressUnpickAll"))          return "s()"; 
        if (method.equals("pressMove"))               return "s()"; 
        if (method.startsWith("pdMove."))             return PDMove.isMethod( 
            String2.delete(method, 0, method.indexOf('.') + 1)); 
        if (method.equals("pressCopy"))               return "s()";
        if (method.startsWith("pdCopy."))             return PDCopy.isMethod( 
            String2.delete(method, 0, method.indexOf('.') + 1)); 
        if (method.equals("pressDelete"))             return "s()";
        if (method.startsWith("pdEditDimensionD."))   return PDEditDimensionD.isMethod( 
            String2.delete(method, 0, method.indexOf('.') + 1)); 
        if (method.equals("pressMoveOnePoint"))       return "s()"; 
        if (method.startsWith("pdMoveOnePoint."))     return PDMoveOnePoint.isMethod( 
            String2.delete(method, 0, method.indexOf('.') + 1)); 
        if (method.equals("pressMoveOne"))            return "s()"; 
        if (method.startsWith("pdMoveOne."))          return PDMoveOne.isMethod( 
            String2.delete(method, 0, method.indexOf('.') + 1)); 
        if (method.equals("pressMoveAll"))            return "s()"; 
        if (method.startsWith("pdMoveAll."))          return PDMoveAll.isMethod( 
            String2.delete(method, 0, method.indexOf('.') + 1)); 
        if (method.equals("pressMakeVisible"))        return "s()"; 
        if (method.equals("pressHide"))               return "s()";
        if (method.equals("pressShow"))               return "s()"; 
        if (method.equals("pressVisibleGroups"))      return "s()";
        if (method.startsWith("pdVisibleGroups."))    return PDVisibleGroups.isMethod( 
            String2.delete(method, 0, method.indexOf('.') + 1)); 
        if (method.equals("pressSaveInFile"))         return "s()"; 
        if (method.equals("pressUndoAll"))            return "s()";    
        // pressCloseWindow is dispatched by processMethod and is also what the window listener
        // calls when the window is closing.
        if (method.equals("pressCloseWindow"))        return "s()";
        // The empty string means the name belongs neither to this editor nor to any of its
        // sub-dialogs.
        return "";
    }

    public String processMethod(String method, String args[]) {            
        //set up the undo point if not done yet
        if (undoDraw == null) setupUndo(); 
        // A null args array counts as zero arguments, so a call that takes none may pass null.
        int nArgs = args == null? 0 : args.length;

        // A name matches only with its expected argument count; setText with two arguments falls
        // through every branch to the not-recognized message.
        if      (method.equals("setText")          && nArgs == 1) return setText(args[0]);
        else if (method.equals("changeText")       && nArgs == 1) return changeText(args[0]);
        else if (method.equals("getText")          && nArgs == 0) return getText();
        else if (method.equals("pressTextColor")          && nArgs == 0) return pressTextColor();
        else if (method.equals("pressTextColorBlack")     && nArgs == 0) return pressTextColorBlack();
        else if (method.equals("pressTextColorNotDrawn")  && nArgs == 0) return pressTextColorNotDrawn();
        else if (method.startsWith("pdEditDimensionTC.")) {
            // When PDEditDimensionTC is not the open dialog, pressTextColor opens it; the name
            // after the first '.' then goes to rDialog.processMethod with the same args.
            if (rDialog instanceof PDEditDimensionTC)
                  ;
            else  pressTextColor();
            return rDialog.processMethod(String2.delete(method, 0, method.indexOf('.') + 1), args);
        }
        else if (method.equals("setTextFont")      && nArgs == 1) return setTextFont(String2.toInt(args[0]));
        else if (method.equals("getTextFont")      && nArgs == 0) return "" + getTextFont();
        else if (method.equals("setTextHeight")    && nArgs == 1) return setTextHeight(args[0]);
        else if (method.equals("changeTextHeight") && nArgs == 1) return changeTextHeight(args[0]);
        else if (method.equals("getTextHeight")    && nArgs == 0) return getTextHeight();
        else if (method.equals("pressTextHeightPlus")  && nArgs == 0) return pressTextHeightPlus();
        else if (method.equals("pressTextHeightMinus") && nArgs == 0) return pressTextHeightMinus();
        else if (method.equals("pressLineColor")          && nArgs == 0) return pressLineColor();
        else if (method.equals("pressLineColorBlack")     && nArgs == 0) return pressLineColorBlack();
        else if (method.equals("pressLineColorNotDrawn")  && nArgs == 0) return pressLineColorNotDrawn();
        else if (method.startsWith("pdEditDimensionLC.")) {
            // Same forwarding for the line colour dialog, opened through pressLineColor when it is
            // not the open one.
            if (rDialog instanceof PDEditDimensionLC)
                  ;
            else  pressLineColor();
            return rDialog.processMethod(String2.delete(method, 0, method.indexOf('.') + 1), args);
        }
        else if (method.equals("setLineType")      && nArgs == 1) return setLineType(String2.toInt(args[0]));
        else if (method.equals("getLineType")      && nArgs == 0) return "" + getLineType();
        else if (method.equals("setLineDashsize")    && nArgs == 1) return setLineDashsize(args[0]);
        else if (method.equals("changeLineDashsize") && nArgs == 1) return changeLineDashsize(args[0]);
        else if (method.equals("getLineDashsize")    && nArgs == 0) return getLineDashsize();
        else if (method.equals("pressLineDashsizePlus")  && nArgs == 0) return pressLineDashsizePlus();
        else if (method.equals("pressLineDashsizeMinus") && nArgs == 0) return pressLineDashsizeMinus();
        else if (method.equals("setLineWidth")       && nArgs == 1) return setLineWidth(args[0]);
        else if (method.equals("changeLineWidth")    && nArgs == 1) return changeLineWidth(args[0]);
        else if (method.equals("getLineWidth")       && nArgs == 0) return getLineWidth();
        else if (method.equals("pressLineWidthPlus")     && nArgs == 0) return pressLineWidthPlus();
        else if (method.equals("pressLineWidthMinus")    && nArgs == 0) return pressLineWidthMinus();
        else if (method.equals("setArrowTypeStart")      && nArgs == 1) return setArrowTypeStart(String2.toInt(args[0]));
        else if (method.equals("getArrowTypeStart")      && nArgs == 0) return "" + getArrowTypeStart();
        else if (method.equals("setArrowTypeFinish")     && nArgs == 1) return setArrowTypeFinish(String2.toInt(args[0]));
        else if (method.equals("getArrowTypeFinish")     && nArgs == 0) return "" + getArrowTypeFinish();
        else if (method.equals("setArrowHeadsize")       && nArgs == 1) return setArrowHeadsize(args[0]);
        else if (method.equals("changeArrowHeadsize")    && nArgs == 1) return changeArrowHeadsize(args[0]);
        else if (method.equals("getArrowHeadsize")       && nArgs == 0) return getArrowHeadsize();
        else if (method.equals("pressArrowHeadsizePlus") && nArgs == 0) return pressArrowHeadsizePlus();
        else if (method.equals("pressArrowHeadsizeMinus")&& nArgs == 0) return pressArrowHeadsizeMinus();
        else if (method.equals("setArrowAngle")          && nArgs == 1) return setArrowAngle(args[0]);
        else if (method.equals("changeArrowAngle")       && nArgs == 1) return changeArrowAngle(args[0]);
        else if (method.equals("getArrowAngle")          && nArgs == 0) return getArrowAngle();
        else if (method.equals("pressArrowAnglePlus")    && nArgs == 0) return pressArrowAnglePlus();
        else if (method.equals("pressArrowAngleMinus")   && nArgs == 0) return pressArrowAngleMinus();
        else if (method.equals("setGroup")       && nArgs == 1) return setGroup(args[0]);
        else if (method.equals("changeGroup")    && nArgs == 1) return changeGroup(args[0]);
        else if (method.equals("getGroup")       && nArgs == 0) return getGroup();
        else if (method.equals("pressGroupPlus")     && nArgs == 0) return pressGroupPlus();
        else if (method.equals("pressGroupMinus")    && nArgs == 0) return pressGroupMinus();
        else if (method.equals("pressPickOne")       && nArgs == 0) return pressPickOne();
        else if (method.startsWith("pdPickOne.")) {
            // If PDPickOne is not open, pressPickOne tries to open it; when it is still not open
            // because the current dialog refused to close, that error is returned instead of
            // forwarding.
            if (rDialog instanceof PDPickOne); else {String error = pressPickOne(); if (!(rDialog instanceof PDPickOne)) return error;}
            return rDialog.processMethod(String2.delete(method, 
                0, method.indexOf('.') + 1), args);
        } 
        else if (method.equals("pressUnpickOne")     && nArgs == 0) return pressUnpickOne();
        else if (method.startsWith("pdUnpickOne.")) {
            // The unpick, box, groups, colour and list branches repeat this open-then-forward
            // check for their own dialog types.
            if (rDialog instanceof PDUnpickOne); else {String error = pressUnpickOne(); if (!(rDialog instanceof PDUnpickOne)) return error;}
            return rDialog.processMethod(String2.delete(method, 
                0, method.indexOf('.') + 1), args);
        } 
        else if (method.equals("pressPickBox")       && nArgs == 0) return pressPickBox();
        else if (method.startsWith("pdPickBox.")) {
            if (rDialog instanceof PDPickBox); else {String error = pressPickBox(); if (!(rDialog instanceof PDPickBox)) return error;}
            return rDialog.processMethod(String2.delete(method, 
                0, method.indexOf('.') + 1), args);
        } 
        else if (method.equals("pressPickGroups")    && nArgs == 0) return pressPickGroups();
        else if (method.startsWith("pdPickGroups.")) {
            if (rDialog instanceof PDPickGroups); else {String error = pressPickGroups(); if (!(rDialog instanceof PDPickGroups)) return error;}
            return rDialog.processMethod(String2.delete(method, 
                0, method.indexOf('.') + 1), args);
        } 
        else if (method.equals("pressPickColor")     && nArgs == 0) return pressPickColor();
        else if (method.startsWith("pdPickColor.")) {
            if (rDialog instanceof PDPickColor); else {String error = pressPickColor(); if (!(rDialog instanceof PDPickColor)) return error;}
            return rDialog.processMethod(String2.delete(method, 
                0, method.indexOf('.') + 1), args);
        } 
        else if (method.equals("pressPickList")      && nArgs == 0) return pressPickList();
        else if (method.startsWith("pdPickList.")) {
            if (rDialog instanceof PDPickList); else {String error = pressPickList(); if (!(rDialog instanceof PDPickList)) return error;}
            return rDialog.processMethod(String2.delete(method, 
                0, method.indexOf('.') + 1), args);
        } 
        else if (method.equals("pressPickAll")       && nArgs == 0) return pressPickAll();
        else if (method.equals("pressUnpickAll")     && nArgs == 0) return pressUnpickAll();
        else if (method.equals("pressMove")          && nArgs == 0) return pressMove();
        else if (method.startsWith("pdMove.")) {
            // pressMove returns an empty string without opening PDMove when nothing is picked, so
            // this branch then returns that empty string and the call is not forwarded.
            if (rDialog instanceof PDMove); else {String error = pressMove(); if (!(rDialog instanceof PDMove)) return error;}
            return rDialog.processMethod(String2.delete(method, 
                0, method.indexOf('.') + 1), args);
        } 
        else if (method.equals("pressCopy")          && nArgs == 0) return pressCopy();
        else if (method.startsWith("pdCopy.")) {
            // pressCopy follows the same rule, so with nothing picked a pdCopy. call returns an
            // empty string unforwarded.
            if (rDialog instanceof PDCopy); else {String error = pressCopy(); if (!(rDialog instanceof PDCopy)) return error;}
            return rDialog.processMethod(String2.delete(method, 
                0, method.indexOf('.') + 1), args);
        } 
        else if (method.equals("pressDelete")        && nArgs == 0) return pressDelete();
        else if (method.startsWith("pdEditDimensionD.")) {
            // pressDelete hides the picked objects before opening PDEditDimensionD, so a forwarded
            // call runs with them already invisible.
            if (rDialog instanceof PDEditDimensionD); else {String error = pressDelete(); if (!(rDialog instanceof PDEditDimensionD)) return error;}
            return rDialog.processMethod(String2.delete(method, 
                0, method.indexOf('.') + 1), args);
        } 
        else if (method.equals("pressMoveOnePoint")  && nArgs == 0) return pressMoveOnePoint();
        else if (method.startsWith("pdMoveOnePoint.")) {
            if (rDialog instanceof PDMoveOnePoint); else {String error = pressMoveOnePoint(); if (!(rDialog instanceof PDMoveOnePoint)) return error;}
            return rDialog.processMethod(String2.delete(method, 
                0, method.indexOf('.') + 1), args);
        } 
        else if (method.equals("pressMoveOne")       && nArgs == 0) return pressMoveOne();
        else if (method.startsWith("pdMoveOne.")) {
            if (rDialog instanceof PDMoveOne); else {String error = pressMoveOne(); if (!(rDialog instanceof PDMoveOne)) return error;}
            return rDialog.processMethod(String2.delete(method, 
                0, method.indexOf('.') + 1), args);
        } 
        else if (method.equals("pressMoveAll")     && nArgs == 0) return pressMoveAll();
        else if (method.startsWith("pdMoveAll.")) {
            // Move All opens without a picked check, so only a refusal to close the current dialog
            // stops forwarding here.
            if (rDialog instanceof PDMoveAll); else {String error = pressMoveAll(); if (!(rDialog instanceof PDMoveAll)) return error;}
            return rDialog.processMethod(String2.delete(method, 
                0, method.indexOf('.') + 1), args);
        } 
        else if (method.equals("pressMakeVisible")  && nArgs == 0) return pressMakeVisible();
        else if (method.equals("pressHide")         && nArgs == 0) return pressHide();
        else if (method.equals("pressShow")         && nArgs == 0) return pressShow();
        else if (method.equals("pressVisibleGroups") && nArgs == 0) return pressVisibleGroups();
        else if (method.startsWith("pdVisibleGroups.")) {
            // Visible Groups follows the same open-then-forward check with PDVisibleGroups.
            if (rDialog instanceof PDVisibleGroups); else {String error = pressVisibleGroups(); if (!(rDialog instanceof PDVisibleGroups)) return error;}
            return rDialog.processMethod(String2.delete(method, 
                0, method.indexOf('.') + 1), args);
        } 
        else if (method.equals("pressSaveInFile")   && nArgs == 0) return pressSaveInFile();
        
        else if (method.equals("pressUndoAll")      && nArgs == 0) return pressUndoAll();
        else if (method.equals("pressCloseWindow")  && nArgs == 0) return pressCloseWindow();
        else return Translate.MethodNotRecognized + method + " with " + nArgs + " parameters.";
    }

    /** Constructor */
    PDEditDimension(CoPlot coPlot) {
        super(coPlot, "Edit : Dimension", false);
        
        //set up
        this.coPlot = coPlot; 
        // drawing and path come from coPlot, so coPlot.drawing must already be set when this
        // editor is built.
        drawing = this.coPlot.drawing;
        path = drawing.path; 

        //KeyListener
        keyListener = new PDEditDimension$1(this);

        //ActionListener
        actionListener = new ActionListener() {
            // Enter in a text field commits it: the snapshot is taken first if missing, then the
            // matching set method validates, records and redraws.
            public void actionPerformed(ActionEvent e) {
                //a non-macro way of pressing Enter
                if (undoDraw == null) setupUndo();
                Object eventSrc = e.getSource();
                // Sources are compared by reference against the field variables; an event from any
                // other component does nothing.
                if      (eventSrc == text)           setText(getText());
                else if (eventSrc == textHeight)     setTextHeight(getTextHeight());
                else if (eventSrc == lineDashsize)   setLineDashsize(getLineDashsize());
                else if (eventSrc == lineWidth)      setLineWidth(getLineWidth());
                else if (eventSrc == arrowHeadsize)  setArrowHeadsize(getArrowHeadsize());
                else if (eventSrc == arrowAngle)     setArrowAngle(getArrowAngle());
                else if (eventSrc == group)          setGroup(getGroup());
            }
        };

        //MouseListener
        mouseListener = new PDEditDimension$3(this);

        //ItemListener
        itemListener = new ItemListener() { 
            public void itemStateChanged(ItemEvent e) {
                //a non-macro way of selecting a choice
                if (undoDraw == null) setupUndo();
                Object eventSrc = e.getSource();
                // A choice selection commits through the matching set method, which reselects the
                // same index, records it and redraws.
                if      (eventSrc == textFont)       setTextFont(getTextFont());
                else if (eventSrc == lineType)       setLineType(getLineType());
                else if (eventSrc == arrowTypeStart)    setArrowTypeStart(getArrowTypeStart());
                else if (eventSrc == arrowTypeFinish)   setArrowTypeFinish(getArrowTypeFinish());
            }
        };

        //create the widgets
        O2Label label = new O2Label(""); //for spacing
        // Labels are local variables since nothing refers to them after layout.
        O2Label textColorLabel = new O2Label("Text Color: "); 
        textColor              = newButton("");
        textColorBlack         = newButton("B"); 
        textColorNotDrawn      = newButton(" ");

        O2Label textLabel = new O2Label("Text: "); 
        text              = newTextField("", 15);
        textAmpersand     = newButton("&"); 
        textTag           = newButton(Translate.tag); 

        O2Label textFontLabel  = new O2Label("Text Font: "); 
        textFont               = path.fontChoice(0);
        addListenersToChoice(textFont); 

        O2Label textHeightLabel  = new O2Label("Text Height: "); 
        textHeight               = newTextField("");
        textHeightPlus           = newButton("+");  
        textHeightMinus          = newButton(" - ");

        O2Label lineColorLabel = new O2Label("Line Color: "); 
        lineColor              = newButton("");
        lineColorBlack         = newButton("B"); 
        lineColorNotDrawn      = newButton(" ");

        O2Label lineTypeLabel = new O2Label("Line Type: "); 
        lineType          = Path.lineTypeChoice(0);        
        addListenersToChoice(lineType); 

        O2Label lineDashsizeLabel = new O2Label("Line Dashsize: "); 
        lineDashsize             = newTextField("");
        lineDashsizePlus         = newButton("+");  
        lineDashsizeMinus        = newButton(" - ");

        O2Label lineWidthLabel      = new O2Label("Line Width: "); 
        lineWidth                   = newTextField("");
        lineWidthPlus               = newButton("+");  
        lineWidthMinus              = newButton(" - ");

        O2Label arrowTypeStartLabel = new O2Label("Arrow Type Start: "); 
        arrowTypeStart              = path.arrowTypeChoice();        
        addListenersToChoice(arrowTypeStart);

        O2Label arrowTypeFinishLabel = new O2Label("Arrow Type Finish: "); 
        arrowTypeFinish      = path.arrowTypeChoice();        
        addListenersToChoice(arrowTypeFinish);
 
        O2Label arrowHeadsizeLabel = new O2Label("Arrow Headsize: "); 
        arrowHeadsize               = newTextField("");
        arrowHeadsizePlus           = newButton("+");  
        arrowHeadsizeMinus          = newButton(" - ");

        O2Label arrowAngleLabel = new O2Label("Arrow Angle: "); 
        arrowAngle              = newTextField("");
        arrowAnglePlus          = newButton("+");  
        arrowAngleMinus         = newButton(" - ");

        O2Label groupLabel = new O2Label("Group: "); 
        group              = newTextField("");
        groupPlus          = newButton("+");  
        groupMinus         = newButton(" - ");

        pickOne            = newButton("Pick One...");
        unpickOne          = newButton("Unpick One...");
        pickBox            = newButton("Pick Box...");
        pickGroups         = newButton("Pick Groups...");
        pickColor          = newButton("Pick Color...");
        pickList           = newButton("Pick List...");
        pickAll            = newButton("Pick All");
        unpickAll          = newButton("Unpick All");

        move               = newButton("Move...");
        copy               = newButton("Copy...");
        delete             = newButton("Delete...");
        moveOnePoint       = newButton("Move One Point...");
        moveOne            = newButton("Move One...");
        moveAll            = newButton("Move All...");

        // Starts labelled Make Invisible, so the first press calls lowMakeVisible(false).
        makeVisible        = newButton("Make Invisible");
        hide               = newButton("Hide");
        show               = newButton("Show");
        visibleGroups      = newButton("Visible Groups...");
        saveInFile         = newButton("Save In File...");
        undoAll            = newButton("Undo All");
        // Undo All is enabled once, here, from the drawing's setting; reset does not change it.
        undoAll.setEnabled(drawing.getEnableUndoAll());

        // close is the last widget created; reset, called next, touches nearly every field above,
        // so it has to stay after all of them.
        close              = newButton("Close");
            
        //init the window listener
        addWindowListener(new WindowAdapter() {public void 
            windowClosing(WindowEvent e) {pressCloseWindow();}});
        
        //call reset to finish initialization
        reset(false, "");    
        
        //add widgets to panel
        panel.setLayout(new GridBagLayout());
        // row counts grid rows; blank rows are skipped with extra increments, and O2.getCorner
        // spacers sit in column 0 at rows 0, 8, 13 and 19.
        int row = 0;
        O2.constrain(panel, O2.getCorner(),     0, row, 1, 1, 0, 0, 0, 17);  //start row 0
        row += 2;                                                            //begin row 2
        // Labels span columns 1 and 2, the main widget columns 3 and 4, and the shortcut or
        // Plus/Minus buttons columns 5 and 6; choices span columns 3 to 6.
        O2.constrain(panel, textColorLabel, 1, row, 2, 1, 0, 0, 0, 17);
        O2.constrain(panel, textColor,    3, row, 2, 1, 0, 0, 0,  100);
        O2.constrain(panel, textColorBlack, 5, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, textColorNotDrawn, 6, row,  1, 1, 0, 0, 0,  100);
        row++;                                                               //begin row 3
        O2.constrain(panel, textLabel,    1, row, 2, 1, 0, 0, 0, 17);
        O2.constrain(panel, text,        3, row, 2, 1, 0, 0, 0,  100);
        O2.constrain(panel, textAmpersand, 5, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, textTag,       6, row, 1, 1, 0, 0, 0, 100);
        row++;                                                               //begin row 4
        row++;                                                               //begin row 5
        row++;                                                               //begin row 6
        O2.constrain(panel, textFontLabel, 1, row, 2, 1, 0, 0, 0, 17);
        O2.constrain(panel, textFont,     3, row, 4, 1, 0, 0, 0,  100);
        row++;                                                               //begin row 7
        O2.constrain(panel, textHeightLabel, 1, row, 2, 1, 0, 0, 0, 17);
        O2.constrain(panel, textHeight,   3, row, 2, 1, 0, 0, 0,  100);
        O2.constrain(panel, textHeightPlus, 5, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, textHeightMinus,6, row, 1,  1, 0, 0, 0,  100);
        row++;                                                               //start row 8
        O2.constrain(panel, O2.getCorner(),     0, row, 1, 1, 0, 0, 0, 17);
        row++;                                                               //begin row 9
        O2.constrain(panel, lineColorLabel,  1, row, 2, 1, 0, 0, 0, 17);
        O2.constrain(panel, lineColor,    3, row, 2, 1, 0, 0, 0,  100);
        O2.constrain(panel, lineColorBlack, 5, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineColorNotDrawn, 6, row,  1, 1, 0, 0, 0,  100);
        row++;                                                               //begin row 10
        O2.constrain(panel, lineTypeLabel,    1, row, 2, 1, 0, 0, 0, 17);
        O2.constrain(panel, lineType,       3, row, 4, 1, 0, 0, 0,  100);
        row++;                                                               //begin row 11
        O2.constrain(panel, lineDashsizeLabel, 1, row, 2, 1, 0, 0, 0, 17);
        O2.constrain(panel, lineDashsize,   3, row, 2, 1, 0, 0, 0,  100);
        O2.constrain(panel, lineDashsizePlus, 5, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineDashsizeMinus,6, row, 1,  1, 0, 0, 0,  100);
        row++;                                                               //begin row 12
        O2.constrain(panel, lineWidthLabel, 1, row, 2, 1, 0, 0, 0, 17);
        O2.constrain(panel, lineWidth,   3, row, 2, 1, 0, 0, 0,  100);
        O2.constrain(panel, lineWidthPlus, 5, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineWidthMinus,6, row, 1,  1, 0, 0, 0,  100);
        row++;                                                               //start row 13
        O2.constrain(panel, O2.getCorner(),     0, row, 1, 1, 0, 0, 0, 17);
        row++;                                                               //begin row 14
        row++;                                                               //begin row 15
        O2.constrain(panel, arrowTypeStartLabel, 1, row, 2, 1, 0, 0, 0, 17);
        O2.constrain(panel, arrowTypeStart,   3, row, 4, 1, 0, 0, 0, 100);
        row++;                                                               //begin row 16
        O2.constrain(panel, arrowTypeFinishLabel, 1, row, 2, 1, 0, 0, 0, 17);
        O2.constrain(panel, arrowTypeFinish,     3, row, 4, 1, 0, 0, 0, 100);
        row++;                                                               //begin row 17
        O2.constrain(panel, arrowHeadsizeLabel,  1, row, 2, 1, 0, 0, 0, 17);
        O2.constrain(panel, arrowHeadsize,    3, row, 2, 1, 0, 0, 0,  100);
        O2.constrain(panel, arrowHeadsizePlus,  5, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, arrowHeadsizeMinus, 6, row, 1, 1, 0, 0, 0,  100);
        row++;                                                               //begin row 18
        O2.constrain(panel, arrowAngleLabel,    1, row, 2, 1, 0, 0, 0, 17);
        O2.constrain(panel, arrowAngle,      3, row, 2, 1, 0, 0, 0,  100);
        O2.constrain(panel, arrowAnglePlus,    5, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, arrowAngleMinus,   6, row, 1, 1, 0, 0, 0,  100);
        row++;                                                               //start row 19
        O2.constrain(panel, O2.getCorner(),     0, row, 1, 1, 0, 0, 0, 17);
        row++;                                                               //begin row 20
        O2.constrain(panel, groupLabel,    1, row, 2, 1, 0, 0, 0, 17);
        O2.constrain(panel, group,      3, row, 2, 1, 0, 0, 0,  100);
        O2.constrain(panel, groupPlus,    5, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, groupMinus,   6, row, 1,  1, 0, 0, 0,  100);
        row++;                                                               //begin row 21
        O2.constrain(panel, O2.getCorner(),     4, row, 1, 1, 1, 0, 0, 100);
        row++;                                                               //begin row 22
        // The picked-count label spans columns 1 to 6 above the pick buttons.
        O2.constrain(panel, nPickedLabel,    1, row, 6, 1, 0, 0, 0, 100);
        row++;                                                               //begin row 23
        // Action buttons sit three to a row, in columns 1 and 2, column 3, and columns 4 to 6.
        O2.constrain(panel, pickOne,    1, row, 2, 1, 0, 0, 0, 100);
        O2.constrain(panel, pickBox,    3, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, pickList,   4, row, 3, 1, 0, 0, 0, 100);

        row++;                                                               //begin row 24
        O2.constrain(panel, unpickOne,    1, row, 2, 1, 0, 0, 0, 100);
        O2.constrain(panel, pickColor,    3, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, pickGroups,   4, row, 3, 1, 0, 0, 0, 100);

        row++;                                                               //begin row 25
        O2.constrain(panel, unpickAll,  1, row, 2, 1, 0, 0, 0, 100);
        O2.constrain(panel, pickAll,    3, row, 1, 1, 0, 0, 0, 100);

        row++;                                                               //begin row 26
        O2.constrain(panel, move,       1, row, 2, 1, 0, 0, 0, 100);
        O2.constrain(panel, copy,       3, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, delete,     4, row, 3, 1, 0, 0, 0, 100);

        row++;                                                               //begin row 27
        O2.constrain(panel, moveOne,    1, row, 2, 1, 0, 0, 0, 100);
        O2.constrain(panel, moveAll,    3, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, moveOnePoint,   4, row, 3, 1, 0, 0, 0, 100);
        row++;                                                               //begin row 28
        O2.constrain(panel, hide,       1, row, 2, 1, 0, 0, 0, 100);
        O2.constrain(panel, show,       3, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, makeVisible,   4, row, 3, 1, 0, 0, 0, 100);

        row++;                                                               //begin row 29
        O2.constrain(panel, saveInFile,  3, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, visibleGroups,    4, row, 3, 1, 0, 0, 0, 100);

        row++;                                                               //begin row 30
        // Undo All and Close share the last button row, in columns 1 and 2 and columns 4 to 6.
        O2.constrain(panel, undoAll,    1, row, 2, 1, 0, 0, 0, 17);
        O2.constrain(panel, close,    4, row, 3, 1, 0, 0, 0, 13);
        row++;                                                               //begin row 31
        // The last spacer sits in column 7, to the right of the six columns the widgets use.
        O2.constrain(panel, O2.getCorner(),     7, row, 1, 1, 0, 0, 0, 17); //end panel
        packO2BufferedPanel(panel, lineType); 
    }
                                                    
}
