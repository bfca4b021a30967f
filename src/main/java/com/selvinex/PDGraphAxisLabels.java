/*
 * Provides a non-modal dialog that edits the axis label settings of one graph, either for one axis
 * or for all axes at once (cAxis of -1). Most actions, whether from the user or a macro, take the
 * same path: close any subsidiary dialog through tryToCloseRDialog and return its error if that
 * fails, record the step with addToMacro, update the widget and its remembered o-value, then ask
 * coPlot to redraw with the axis index and the new value. resetComponents reads the stored
 * settings back into the widgets whenever the axis changes or undo runs. For a single axis a
 * PDragMouse lets the user drag the labels and reports back through setXYPosition; it is closed
 * and reopened around every position or axis change. A snapshot of the drawing is taken on the
 * first interaction so pressUndoAll can rebuild it, and isMethod and processMethod expose the same
 * actions to macros, forwarding prefixed names to the subsidiary dialogs.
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
 * PD for editing Graph's Axis's labels.
 */
class PDGraphAxisLabels extends ResetableDialog {

    /**
     * The owner of the drawing, redraw requests, status line and marked points; most edits made
     * here reach the graph as coPlot.redraw calls carrying the axis index, not as direct writes to
     * graphAxisLabels.
     */
    CoPlot coPlot;
    /**
     * The parent dialog: it receives this dialog's macro entries under a prefix, gets focus back
     * when this dialog closes, and supplies a fresh Graph through resetCGraph after undo.
     */
    PDEditGraph pdEditGraph;
    /**
     * pressUndoAll swaps in the Graph returned by pdEditGraph.resetCGraph and re-reads
     * graphAxisLabels from it, so these two fields must always be updated together.
     */
    Graph graph;
    Drawing drawing;
    /**
     * Source of every value resetComponents shows for cAxis; its positionX and positionY fields
     * also act as scratch, filled by getPositionXY or getDefaultXY just before they are read.
     */
    GraphAxisLabels graphAxisLabels;
    /**
     * Pending message shown by resetComponents and then cleared; setError keeps only the first
     * one, so later errors before the next reset are dropped.
     */
    String error = "";

    /* the components */
    O2BufferedPanel panel = new O2BufferedPanel();
    /**
     * Items are (All), X, Y, Z, T, so the selected index minus one gives cAxis: (All) at index 0
     * gives -1 and Y at index 2 gives 1.
     */
    O2Choice axis;
    O2Choice font, fontStyle;
    O2Choice hAlign;
    O2Choice format1, format2, decimalPoint, visible;
    /**
     * Sent as the first redraw argument in every redraw from this dialog; when it equals allAxes
     * the position widgets are disabled and no drag helper is opened.
     */
    int cAxis;   //the current axis (or -1 for all)
    /**
     * Compared with cAxis; -1 matches choice index 0, (All), minus one.
     */
    int allAxes = -1;
    /**
     * Holds the color read for the current axis in resetComponents; the button label is what the
     * color methods read back.
     */
    int tColor = 0;
    O2TextField text;
    O2TextField xPosition, yPosition, height, angle, 
        division, prefix, suffix;
    /**
     * Last committed or changed text of each text field; the change methods compare against these
     * so a macro entry is added only when the text really differs, e.g. two changeText calls with
     * the same text record one entry.
     */
    String oText = "";
    String oXPosition = "";
    String oYPosition = "";
    String oHeight = "";
    String oAngle = "";
    String oDivision = "";
    String oPrefix = "";
    String oSuffix = "";

    /**
     * Plus and minus buttons step a value, the "." buttons request a default, the & buttons open a
     * PDEntity dialog on their field; none has an action listener, they act through the mouse and
     * key listeners.
     */
    O2Button xPositionPlus;
    O2Button xPositionMinus;
    O2Button yPositionPlus;
    O2Button yPositionMinus;
    O2Button axisPlus;
    O2Button axisMinus;
    O2Button textDefault;
    O2Button textAmpersand;
    O2Button textTag;
    O2Button getAxisLabelsFromADatafile;
    O2Button prefixAmpersand;
    O2Button suffixAmpersand;
    O2Button divisionDefault;
    O2Button divisionPlus;
    O2Button divisionMinus;
    O2Button color;
    O2Button colorBlack;
    O2Button colorNotDrawn;
    O2Button heightPlus, heightMinus, heightDefault;
    O2Button anglePlus, angleMinus, angle0;
    O2Button undoAll;
    O2Button close;
    O2Checkbox drawFirstLabel;
    O2Checkbox drawLastLabel;

    /**
     * The single subsidiary dialog tracked at a time; nearly every action first calls
     * tryToCloseRDialog on it and stops with its error when it will not close, so a new subsidiary
     * dialog is not opened over an open one.
     */
    ResetableDialog rDialog;
    /**
     * Created in openPDragMouse only when one axis is selected; it stays null if (All) has been
     * the only selection, which is why closePDragMouse also returns early for all axes.
     */
    PDragMouse pDragMouse;

    /**
     * Serialized drawing captured by setupUndo; null means no snapshot yet, which every listener
     * and processMethod test so one is taken before the first change. When undo all is disabled
     * for the drawing it stays null and pressUndoAll reports nothing to undo.
     */
    ArrayByte undoDraw;
    /**
     * Picked state saved with undoDraw and restored with setPickedArray after the drawing is
     * rebuilt.
     */
    ArrayBoolean undoPicked;
 
    /**
     * Shared by all widgets; they must be created in the constructor before any newButton,
     * newTextField or addListenersToChoice call, because those helpers attach these fields as they
     * stand at that moment.
     */
    KeyAdapter keyListener;
    ActionListener actionListener;
    MouseListener mouseListener;
    ItemListener itemListener;


    /** This gives the initial focus to the text field. */
    public void setInitialFocus() {
        panel.requestFocus();
        text.requestFocus();
    }

    /** Help functions for creating the components */
    O2Button newButton(String label) {
        // Buttons get key and mouse listeners but no action listener: a click is handled in
        // mousePressed and Enter on a focused button in keyPressed.
        O2Button button = new O2Button(label);
        button.addKeyListener(keyListener);
        button.addMouseListener(mouseListener);
        return button;
    } 
    O2TextField newTextField(String contents) {
        // Text fields get the action listener so Enter commits the field through its set method,
        // which records a macro entry and redraws; the key and mouse listeners add Escape, macro
        // keys and status help.
        O2TextField tf = new O2TextField(contents);
        tf.addActionListener(actionListener);
        tf.addKeyListener(keyListener);
        tf.addMouseListener(mouseListener);
        return tf;
    }
    /**
     * Same wiring as the one-argument helper, with a column width for the field.
     */
    O2TextField newTextField(String contents, int nColumns) {
        O2TextField tf = new O2TextField(contents, nColumns);
        tf.addActionListener(actionListener);
        tf.addKeyListener(keyListener);
        tf.addMouseListener(mouseListener);
        return tf;
    }
    void addListenersToChoice(O2Choice choice) {
        // Choices commit on item change through itemListener; the key and mouse listeners add
        // Escape handling, macro keys and status-line help.
        choice.addItemListener(itemListener);
        choice.addKeyListener(keyListener);
        choice.addMouseListener(mouseListener);
    }

    void replaceFormat2() {
        // Rebuilds the format2 menu to fit format1's current selection and selects the stored
        // format2 of cAxis; the result replaces the field, so code must read format2 after this
        // call, not through a reference kept from before.
        format2 = Format.format2Choice(
            format2, 
            format1.getSelectedIndex(), 
            graphAxisLabels.getFormat2(cAxis));
    }

    /** 
     * This resets each component so that it reflects the current settings of the axis labels.
     * This is called from the constructor, when the axis changes, and from undo.
     */
    void resetComponents() {
        // Called first, before any stored setting is read for the widgets.
        coPlot.waitForRedraw();
        //cAxis doesn't reset here

        //text
        String tText = graphAxisLabels.getText(cAxis);
        // A blank text is shown as "." so the field never looks empty: a stored "  " displays as
        // ".".
        text.setText(tText.trim().length() == 0? "." : tText);
 
        //x,y position
        graphAxisLabels.getPositionXY(cAxis, true);
        // getPositionXY fills positionX and positionY for cAxis, and both are formatted into the
        // position fields.
        xPosition.setText(String2.gen(graphAxisLabels.positionX, 9, 0));
        yPosition.setText(String2.gen(graphAxisLabels.positionY, 9, 0));
        // A position belongs to one axis, so with (All) selected all six position widgets are
        // disabled, matching openPDragMouse, which opens no drag helper in that case.
        xPosition.setEnabled(cAxis != allAxes);
        xPositionPlus.setEnabled(cAxis != allAxes);
        xPositionMinus.setEnabled(cAxis != allAxes);
        yPosition.setEnabled(cAxis != allAxes);
        yPositionPlus.setEnabled(cAxis != allAxes);
        yPositionMinus.setEnabled(cAxis != allAxes);

        //colors
        tColor = graphAxisLabels.getColor(cAxis);
        // The color button carries the color's name as its label; getColor and pressColor read the
        // color back from that label, not from tColor.
        color.setLabel(Color2.intToName(tColor));

        //font  
        O2.select(font, graphAxisLabels.getFont(cAxis));

        //font style  
        O2.select(fontStyle, graphAxisLabels.getFontStyle(cAxis));

        //height
        height.setText(String2.gen(graphAxisLabels.getHeight(cAxis), 13, 0));

        //angle
        angle.setText(String2.gen(graphAxisLabels.getAngle(cAxis), 13, 0));

        //hAlign
        O2.select(hAlign, graphAxisLabels.getHAlign(cAxis));

        //division
        String tDivision = graphAxisLabels.getDivision(cAxis);
        // tDivisionV shows whether the stored division string holds a number below 1E295;
        // tSuggestedDivV is what getRealDivision returns for the axis given that string.
        double tDivisionV      =                       String2.toDouble(tDivision);
        double tSuggestedDivV = graph.axis.getRealDivision(cAxis, true, tDivision);
        // If the returned division is at or above 1E295 the stored string is shown unchanged;
        // otherwise the number is shown, prefixed with ".=" when the stored string's value was at
        // or above 1E295, e.g. such a string with a returned 5.0 shows ".=5.0".
        if (tSuggestedDivV >= 1E295) {
            division.setText(tDivision);
        } else {
            division.setText(
                (tDivisionV >= 1E295 ? ".=" : "") + tSuggestedDivV);
        }


        //format1  (if format1 changes, need to change format2 menu)
        if (format1.getSelectedIndex() == graphAxisLabels.getFormat1(cAxis)) {
            O2.select(format2, graphAxisLabels.getFormat2(cAxis));
        } else {
            O2.select(format1, graphAxisLabels.getFormat1(cAxis));
            replaceFormat2();
        }

        //decimalPoint
        O2.select(decimalPoint, graphAxisLabels.getDecimalPoint(cAxis));

        //prefix
        String tPrefix = graphAxisLabels.getPrefix(cAxis);
        prefix.setText(tPrefix);

        //suffix
        String tSuffix = graphAxisLabels.getSuffix(cAxis);
        suffix.setText(tSuffix);

        //visible
        int tVisible = graphAxisLabels.getVisible(cAxis);
        // The stored visibility is bounded to 0..2 so it always fits the three items of the
        // visible choice.
        O2.select(visible, Math2.minMax(0, 2, tVisible));

        drawFirstLabel.setState(graphAxisLabels.getDrawFirstLabel(cAxis));
        drawLastLabel.setState( graphAxisLabels.getDrawLastLabel(cAxis));


        //show any errors dialog
        if (error.length() > 0) {
            GUI.showBadNewsDialog(coPlot, this, error, true, coPlot.getScreenFontSize()); 
            error = "";
        }

    } //end of resetComponents


    /**
     * Keeps the first error only; later ones are dropped until resetComponents shows and clears
     * it.
     */
    void setError(String newError) {
        if (error.length() == 0)
            error = newError;
    }


    /** 
     * This opens the PDragMouse so the user can drag the labels of the current axis.
     */
    void openPDragMouse() {
        // With (All) selected no drag helper opens, since one position cannot apply to every axis.
        if (cAxis == allAxes) return;
        // The marked point lists are emptied and given the position currently in the fields, so
        // the only marked point is the label position of cAxis.
        coPlot.markedX.clear();
        coPlot.markedY.clear();
        coPlot.markedX.add(String2.toDouble(getXPosition()));
        coPlot.markedY.add(String2.toDouble(getYPosition()));
        // The callback sends each dragged position to setXYPosition, which records and redraws it
        // the same way as a typed position.
        pDragMouse = new PDragMouse(coPlot, 0,
            new ListenerID2() {
                public void changeTo(int id, double xPos, double yPos) { 
                    setXYPosition(xPos, yPos);
                }
            });
    }
    /**
     * Called by the drag helper and by macros: it closes any subsidiary dialog, takes an undo
     * snapshot if none exists, formats both coordinates into the fields, records one macro entry
     * holding both values and redraws through positionAction(3).
     */
    public String setXYPosition(double xPos, double yPos) {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        if (undoDraw == null) setupUndo();
        xPosition.setText(String2.gen(xPos, 9, 0));
        yPosition.setText(String2.gen(yPos, 9, 0));
        // The o-values are synced so a later change call with the same text adds no extra macro
        // entry.
        oXPosition = getXPosition();
        oYPosition = getYPosition();
        addToMacro("setXYPosition", getXPosition() + ", " + getYPosition());
        positionAction(3);
        return "";
    }
    /**
     * Tests the cAxis current at call time, so callers must close the helper before changing
     * cAxis; lowSetAxis does this.
     */
    void closePDragMouse() {
        if (cAxis == allAxes) return;
        pDragMouse.close();
    }

    //****** at this level ******
    //actions for each component on user request  

    /** This sets the axis currently being edited. */
    public String setAxis(String tAxis) {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        addToMacro("setAxis", String2.quote(tAxis));

        // lowSetAxis does the work without recording, so pressAxisPlus and pressAxisMinus can
        // record their own entry and reuse it.
        return lowSetAxis(tAxis); 
    }
    private String lowSetAxis(String tAxis) {
        //make change
        O2.select(axis, tAxis);
        // The drag helper must be closed while cAxis still names the old axis, and reopened only
        // after resetComponents has loaded the new axis's position into the fields that
        // openPDragMouse reads.
        closePDragMouse();
        // Index 0 is (All), so subtracting one gives -1 for all axes and 0 to 3 for X, Y, Z, T.
        cAxis = axis.getSelectedIndex() - 1;
        resetComponents();
        openPDragMouse();
        return "";
    }
    public String getAxis() {return axis.getSelectedItem();}
    public String pressAxisPlus() {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        addToMacro("pressAxisPlus", "");

        // Steps to the next item but holds at the last one: from T at index 4 it stays at T.
        return lowSetAxis(axis.getItem(Math.min(
           axis.getSelectedIndex() + 1, 
           axis.getItemCount() - 1)));
    }
    public String pressAxisMinus() {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        addToMacro("pressAxisMinus", "");

        // Steps back but holds at index 0, so from (All) it stays at (All).
        return lowSetAxis(axis.getItem(Math.max(
           axis.getSelectedIndex() - 1, 
           0)));
    }

    /** This sets the axis text. */
    public String setText(String tText) {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        addToMacro("setText", String2.quote(tText));

        // lowSetText does not record, so pressTextDefault can record its own press and reuse it.
        return lowSetText(tText);
    }
    String lowSetText(String tText) {
        //make change
        text.setText(tText);
        oText = tText;
        // The field and oText are updated before the redraw, which carries the axis index and the
        // raw text.
        coPlot.redraw(1100, new String[] {"" + cAxis, tText});
        return "";
    }

    /** This changes the text textfield without redrawing. */
    public String changeText(String tText) {
        // Updates the field without redrawing; a macro entry is added only if the text differs
        // from oText.
        text.setText(tText);
        if (!tText.equals(oText)) addToMacro("changeText", String2.quote(tText));
        oText = tText;
        return "";
    }
    public String getText() {return text.getText();}
    public String pressTextDefault() {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        addToMacro("pressTextDefault", "");

        // The default is requested as ".", the same text resetComponents shows for a blank label.
        return lowSetText(".");
    }
    public String pressTextAmpersand() {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;

        // The wait cursor covers building the PDEntity dialog, which is given the text field to
        // edit; opening it is not recorded as a macro step.
        O2.setWaitCursor(this);
        rDialog = new PDEntity(coPlot, this, text);
        O2.setDefaultCursor(this);
        O2.showLeftWindow(rDialog, getBounds());

        GUI.setInitialFocus(rDialog); //give initial focus to the dialog
        return "";
    }
    public String pressTextTag() {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;

        O2.setWaitCursor(this);
        // DInsertTag is given the same text field; like the & button, opening it is not recorded
        // as a macro step.
        rDialog = new DInsertTag(coPlot, this, text);
        O2.setDefaultCursor(this);
        O2.showLeftWindow(rDialog, getBounds());

        GUI.setInitialFocus(rDialog); //give initial focus to the dialog
        return "";
    }
    public String pressGetAxisLabelsFromADatafile() {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        // Unlike the & and tag buttons, opening this dialog is recorded, and processMethod calls
        // this method to open it before forwarding pdGraphAxisLabelsGALFAD. commands.
        addToMacro("pressGetAxisLabelsFromADatafile", "");

        O2.setWaitCursor(this);
        rDialog = new PDGraphAxisLabelsGALFAD(coPlot, this);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());

        GUI.setInitialFocus(rDialog); //give initial focus to the dialog
        return "";
    }

    /** This sets the axis label X position. */
    public String setXPosition(String tXPosition) {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        addToMacro("setXPosition", String2.quote(tXPosition));

        return lowSetXPosition(tXPosition);
    }
    /**
     * Stores the text as typed; positionAction parses it and puts the default position in both
     * fields when the parsed value is at or above 1E295.
     */
    String lowSetXPosition(String tXPosition) {
        //make change  
        xPosition.setText(tXPosition);
        oXPosition = tXPosition;
        positionAction(1);
        return "";
    }
    /** This changes the X position textfield without redrawing. */
    public String changeXPosition(String tXPosition) {
        // Updates the field without redrawing; a macro entry is added only when the text differs
        // from oXPosition.
        xPosition.setText(tXPosition);
        if (!tXPosition.equals(oXPosition)) 
            addToMacro("changeXPosition", String2.quote(tXPosition));
        oXPosition = tXPosition;
        return "";
    }
    public String getXPosition() {return xPosition.getText();}
    public String pressXPositionPlus() {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        addToMacro("pressXPositionPlus", "");

        // The new text comes from String2.biggerDouble given 1E300, the drawing's grid size and
        // the current field text, and goes through lowSetXPosition so the macro holds only the
        // press.
        return lowSetXPosition(String2.biggerDouble(1E300, 
           drawing.getGridSize(), getXPosition()));
    }
    public String pressXPositionMinus() {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        addToMacro("pressXPositionMinus", "");

        // Same as the plus button but through String2.smallerDouble, again stepping by the
        // drawing's grid size.
        return lowSetXPosition(String2.smallerDouble(1E300, 
           drawing.getGridSize(), getXPosition()));
    }

    /** This sets the axis label Y position. */
    public String setYPosition(String tYPosition) {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        addToMacro("setYPosition", String2.quote(tYPosition));

        return lowSetYPosition(tYPosition);
    }
    String lowSetYPosition(String tYPosition) {
        //make change
        yPosition.setText(tYPosition);
        oYPosition = tYPosition;
        positionAction(2);
        return "";
    }
    public String changeYPosition(String tYPosition) {
        yPosition.setText(tYPosition);
        if (!tYPosition.equals(oYPosition)) 
            addToMacro("changeYPosition", String2.quote(tYPosition));
        oYPosition = tYPosition;
        return "";
    }
    public String getYPosition() {return yPosition.getText();}
    public String pressYPositionPlus() {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        addToMacro("pressYPositionPlus", "");

        return lowSetYPosition(String2.biggerDouble(1E300, 
           drawing.getGridSize(), getYPosition()));
    }
    public String pressYPositionMinus() {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        addToMacro("pressYPositionMinus", "");

        return lowSetYPosition(String2.smallerDouble(1E300, 
           drawing.getGridSize(), getYPosition()));
    }

    /** what = 1 for xPosition, 2= for yPosition, 3=both. */ 
    void positionAction(int what) {
        // The drag helper is closed first and reopened at the end, so it starts again from the
        // position now in the fields.
        closePDragMouse();
        String sx = getXPosition();
        String sy = getYPosition();
        // Both coordinates are parsed before any default is put in the fields, so tx and ty keep
        // the values as entered.
        double tx = String2.toDouble(sx);
        double ty = String2.toDouble(sy);
        coPlot.cancelRedraw();
        // Only the coordinates named by what are tested: with what 1 an unusable Y is ignored. If
        // a tested one is at or above 1E295, both fields get the default position from
        // getDefaultXY.
        if ((what&1)==1 && tx >= 1E295 || 
            (what&2)==2 && ty >= 1E295) {
            graphAxisLabels.getDefaultXY(cAxis); //sets positionX,Y to default
            xPosition.setText(String2.gen(graphAxisLabels.positionX, 9, 0));
            yPosition.setText(String2.gen(graphAxisLabels.positionY, 9, 0));
        }
        // Refreshes positionX and positionY to the axis's current position so the redraw can be
        // sent as an offset from it.
        graphAxisLabels.getPositionXY(cAxis, true);
        //redraw with the offset from the current position
        if (tx <= 1E295)  tx -= graphAxisLabels.positionX;
        if (ty <= 1E295)  ty -= graphAxisLabels.positionY;
        // what selects the redraw: 1 and 2 send one offset, 3 sends both; any other value sends no
        // redraw.
        if      (what == 1) coPlot.redraw(1114, 
            new String[] {"" +cAxis, String2.gen(tx, 9, 0)});
        else if (what == 2) coPlot.redraw(1115, 
            new String[] {"" +cAxis, String2.gen(ty, 9, 0)});
        else if (what == 3) coPlot.redraw(1199, 
            new String[] {"" +cAxis, String2.gen(tx, 9, 0), 
            String2.gen(ty, 9, 0)});
        openPDragMouse();
    }

    /** This change the color of the text and redraws. */
    String setColor(String colorName) {
        color.setLabel(colorName);
        coPlot.redraw(1113, new String[] {"" + cAxis,
            "" + Color2.nameToInt(colorName)});
        return "";
    }
    public String getColor() {return color.getLabel();}

    /** This sets the color to black. */
    public String pressColorBlack() {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        addToMacro("pressColorBlack", "");
        setColor("black");
        return "";
    }

    public String pressColorNotDrawn() {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        addToMacro("pressColorNotDrawn", "");
        // The name "notDrawn" goes through Color2.nameToInt like any other color name.
        setColor("notDrawn");
        return "";
    }

    /** 
     * This opens the PDGraphAxisLabelsC dialog so the user can pick a color.
     */
    public String pressColor() {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        addToMacro("pressColor", "");

        // The color dialog receives this dialog and the current color, read back from the button
        // label.
        ResetableDialog rDialogTemp = new PDGraphAxisLabelsC(this, 
            Color2.nameToInt(color.getLabel()));
        rDialog = rDialogTemp;
        O2.showOffsetWindow(rDialogTemp, getBounds());
        GUI.setInitialFocus(rDialogTemp); //give initial focus to the dialog
        return "";
    }

    //****** font methods (not size) *******

    /** This changes the font number. */
    public String setFontNumber(int fontNumber) {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;

        //make change  
        O2.select(font, fontNumber);
        addToMacro("setFontNumber", fontNumber + "");
        // The redraw reads the index back from the choice rather than using fontNumber, so the
        // drawing gets whatever the choice shows.
        coPlot.redraw(1101, 
            new String[] {"" + cAxis, "" + font.getSelectedIndex()});
    
        return "";
    }
    /** This returns the font number. */
    public int getFontNumber() {return font.getSelectedIndex();}

    /** This changes the font style. */
    public String setFontStyle(String fontStyleString) {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;

        //make change
        O2.select(fontStyle, fontStyleString);
        addToMacro("setFontStyle", String2.quote(fontStyleString));
        // The style is chosen by its label but sent to the redraw as its index.
        coPlot.redraw(1102, 
            new String[] {"" + cAxis, "" + fontStyle.getSelectedIndex()});
    
        return "";
    }
    /** This returns the selected font style. */
    public String getFontStyle() {return fontStyle.getSelectedItem();}

    //****** size methods ******        

    /** This changes the text height.
     * @param tHeight a string representation of a double.
     */
    public String setTheHeight(String tHeight) {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        addToMacro("setTheHeight", String2.quote(tHeight));

        return lowsetTheHeight(tHeight);
    }

    String lowsetTheHeight(String tHeight) {

        // The text is parsed, passed through GraphAxisLabels.validateHeight and reformatted, so
        // the field and oHeight show the validated value rather than what was typed;
        // pressHeightDefault's "." goes through the same steps.
        oHeight = String2.gen(GraphAxisLabels.validateHeight(
            String2.toDouble(tHeight)), 13, 0);
        height.setText(oHeight);
        coPlot.redraw(1103, new String[] {"" + cAxis, oHeight});
    
        return "";
    }
    /** This changes the height textfield without redrawing. */
    public String changeTheHeight(String tHeight) {
        height.setText(tHeight);
        if (!tHeight.equals(oHeight)) 
            addToMacro("changeTheHeight", String2.quote(tHeight));
        oHeight = tHeight;
        return "";
    }

    /** This returns the height text. */
    public String getTheHeight() {return height.getText();}

    public String pressHeightPlus() {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        addToMacro("pressHeightPlus", "");

        // String2.bigger and String2.smaller work on the field text; their result still passes the
        // validation in lowsetTheHeight.
        return lowsetTheHeight(String2.bigger(getTheHeight()));
    }

    public String pressHeightMinus() {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        addToMacro("pressHeightMinus", "");

        return lowsetTheHeight(String2.smaller(getTheHeight()));
    }

    public String pressHeightDefault() {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        addToMacro("pressHeightDefault", "");
        return lowsetTheHeight(".");
    } 


    //****** rotation methods ******        

    /** This changes the text angle.
     * @param tAngle a string representation of a double.
     */
    public String setAngle(String tAngle) {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        addToMacro("setAngle", String2.quote(tAngle));

        return lowSetAngle(tAngle);
    }
    String lowSetAngle(String tAngle) {
        //make change
        oAngle = String2.gen(graphAxisLabels.validateAngle(String2.toDouble(tAngle)), 13, 0);
        angle.setText(oAngle);
        coPlot.redraw(1104, new String[]{"" + cAxis, oAngle});
    
        return "";
    }
    /** This changes the angle textfield without redrawing. */
    public String changeAngle(String tAngle) {
        angle.setText(tAngle);
        if (!tAngle.equals(oAngle)) 
            addToMacro("changeAngle", String2.quote(tAngle));
        oAngle = tAngle;
        return "";
    }

    /** This returns the angle text. */
    public String getAngle() {return angle.getText();}

    public String pressAnglePlus() {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        addToMacro("pressAnglePlus", "");

        // String2.biggerAngle and smallerAngle step the field text; lowSetAngle then validates the
        // result.
        return lowSetAngle(String2.biggerAngle(getAngle()));
    }

    public String pressAngleMinus() {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        addToMacro("pressAngleMinus", "");

        return lowSetAngle(String2.smallerAngle(getAngle()));
    }

    public String pressAngle0() {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        addToMacro("pressAngle0", "");
        // Sends "0" through the same validation as a typed angle.
        return lowSetAngle("0");
    } 

    //****** hAlign methods
    public String setHAlign(String tHAlign) {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        // The label selects the item; the redraw sends the selected index, so the item order Left,
        // Center, Right, (Automatic) gives 0 to 3.
        O2.select(hAlign, tHAlign);
        addToMacro("setHAlign", String2.quote(tHAlign));
        coPlot.redraw(1105, 
            new String[] {"" + cAxis, "" + hAlign.getSelectedIndex()});
        return "";
    }
    public String getHAlign() {return hAlign.getSelectedItem();}

    //****** division methods      
    /** This changes the axis label division.
     * @param tDivision the division string
     */
    public String setDivision(String tDivision) {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        addToMacro("setDivision", String2.quote(tDivision));

        return lowSetDivision(tDivision);
    } 
    /**
     * The field first shows the text, then the result of GraphAxisLabels.validateDivision, while
     * oDivision and the redraw keep the text as given.
     */
    String lowSetDivision(String tDivision) {
        //make change
        division.setText(tDivision);
        oDivision = tDivision;
        String validDivision = GraphAxisLabels.validateDivision(tDivision); 
        division.setText(validDivision);
        coPlot.redraw(1106, new String[] {"" + cAxis, tDivision});
    
        return "";
    }
    /** This changes the division textfield without redrawing. */
    public String changeDivision(String tDivision) {
        division.setText(tDivision);
        if (!tDivision.equals(oDivision)) 
            addToMacro("changeDivision", String2.quote(tDivision));
        oDivision = tDivision;
        return "";
    }

    /** This returns the division string. */
    public String getDivision() {return division.getText();}

    public String pressDivisionDefault() {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        addToMacro("pressDivisionDefault", "");
        // The default is ".=" followed by the axis's first suggested division, the same prefix
        // resetComponents shows when the stored division is at or above 1E295.
        return lowSetDivision(".=" + graph.axis.getSuggestedDivision1(cAxis));
    } 

    public String pressDivisionPlus() {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        addToMacro("pressDivisionPlus", "");
        // The suggested division is passed along with the field text to String2.biggerDef and
        // smallerDef, and the result goes through lowSetDivision.
        return lowSetDivision(String2.biggerDef(getDivision(),
            graph.axis.getSuggestedDivision1(cAxis)));
    } 

    public String pressDivisionMinus() {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        addToMacro("pressDivisionMinus", "");
        return lowSetDivision(String2.smallerDef(getDivision(),
            graph.axis.getSuggestedDivision1(cAxis)));
    } 

    //****** changing format methods *******
  

    /** This changes the first format option. 
     * @return error String ("" if no error) 
     */
    public String setFormat1(String label) {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;

        //temporarily set the new format1 so the format2 menu matches it
        O2.select(format1, label);  
        // Pending redraws are cancelled before the model is written directly below.
        coPlot.cancelRedraw();
        // The stored formats are saved, format1 is set in the model and the graph validated so
        // replaceFormat2 builds the format2 menu for the new format1; then both old values go
        // back, leaving the real change to the redraw request below.
        int oldFormat1 = graphAxisLabels.getFormat1(cAxis);
        int oldFormat2 = graphAxisLabels.getFormat2(cAxis);
        graphAxisLabels.setFormat1(cAxis, format1.getSelectedIndex());
        graph.validate();
        //then replace format2 menu
        replaceFormat2();  
        //restore the format settings for now
        graphAxisLabels.setFormat1(cAxis, oldFormat1);  
        graphAxisLabels.setFormat2(cAxis, oldFormat2);
        addToMacro("setFormat1", String2.quote(label));

        // The redraw sends the new format1 index; the rebuilt format2 menu already matches it.
        coPlot.redraw(1107, 
            new String[] {"" + cAxis, "" + format1.getSelectedIndex()});
        return "";
    }
    public String getFormat1() {return format1.getSelectedItem();}

    /** This changes the format option. */
    public String setFormat2(String label) {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;

        // Selects by label and redraws with the index within the current format2 menu, which
        // depends on format1.
        O2.select(format2, label);
        addToMacro("setFormat2", String2.quote(label));

        coPlot.redraw(1108, 
            new String[] {"" + cAxis, "" + format2.getSelectedIndex()});
        return "";
    }
    public String getFormat2() {return format2.getSelectedItem();}

    /** This changes the decimalpoint. */
    public String setDecimalPoint(String label) {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        O2.select(decimalPoint, label);
        addToMacro("setDecimalPoint", String2.quote(label));
        coPlot.redraw(1109, 
            new String[] {"" + cAxis, "" + decimalPoint.getSelectedIndex()});
        return "";
    }
    public String getDecimalPoint() {return decimalPoint.getSelectedItem();}

    //****** prefix, suffix methods
    /** This changes the prefix. */
    public String setPrefix(String tPrefix) {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        // Prefix and suffix have no low-level method: the field, oPrefix, macro entry and redraw
        // are all done here.
        prefix.setText(tPrefix);
        oPrefix = tPrefix;
        addToMacro("setPrefix", String2.quote(tPrefix));
        coPlot.redraw(1110, new String[] {"" + cAxis, tPrefix});
        return "";
    }
    /** This changes the prefix textfield without redrawing. */
    public String changePrefix(String tPrefix) {
        prefix.setText(tPrefix);
        if (!tPrefix.equals(oPrefix)) 
            addToMacro("changePrefix", String2.quote(tPrefix));
        oPrefix = tPrefix;
        return "";
    }
    public String getPrefix() {return prefix.getText();}

    public String pressPrefixAmpersand() {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;

        O2.setWaitCursor(this);
        // PDEntity is given the prefix field to edit; opening it is not recorded as a macro step.
        rDialog = new PDEntity(coPlot, this, prefix);
        O2.setDefaultCursor(this);
        O2.showLeftWindow(rDialog, getBounds());

        GUI.setInitialFocus(rDialog); //give initial focus to the dialog
        return "";
    }

    /** This changes the suffix. */
    public  String setSuffix(String tSuffix) {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        suffix.setText(tSuffix);
        oSuffix = tSuffix;
        addToMacro("setSuffix", String2.quote(tSuffix));
        coPlot.redraw(1111, new String[] {"" + cAxis, tSuffix});
        return "";
    }
    /** This changes the suffix textfield without redrawing. */
    public String changeSuffix(String tSuffix) {
        suffix.setText(tSuffix);
        if (!tSuffix.equals(oSuffix)) 
            addToMacro("changeSuffix", String2.quote(tSuffix));
        oSuffix = tSuffix;
        return "";
    }
    public String getSuffix() {return suffix.getText();}

    public String pressSuffixAmpersand() {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;

        O2.setWaitCursor(this);
        rDialog = new PDEntity(coPlot, this, suffix);
        O2.setDefaultCursor(this);
        O2.showLeftWindow(rDialog, getBounds());

        GUI.setInitialFocus(rDialog); //give initial focus to the dialog
        return "";
    }

    //****** visible methods
    /** This changes where the labels are visible. */
    public String setVisible(String tVisible) {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        O2.select(visible, tVisible);
        addToMacro("setVisible", String2.quote(tVisible));
        coPlot.redraw(1112, 
            new String[] {"" + cAxis, "" + visible.getSelectedIndex()});
        return "";
    }
    public String getVisible() {return visible.getSelectedItem();}


    public String setDrawFirstLabel(boolean tState) {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        // Sets the checkbox state as well, because this is reached from Enter and macros as well
        // as from the checkbox's own item event; the redraw gets "true" or "false".
        drawFirstLabel.setState(tState);
        addToMacro("setDrawFirstLabel", "" + tState);
        coPlot.redraw(1117, 
            new String[] {"" +cAxis, "" + tState});
        return "";
    }
    public boolean getDrawFirstLabel() {return drawFirstLabel.getState();}

    public String setDrawLastLabel(boolean tState) {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        drawLastLabel.setState(tState);
        addToMacro("setDrawLastLabel", "" + tState);
        coPlot.redraw(1116, 
            new String[] {"" + cAxis, "" + tState});
        return "";
    }
    public boolean getDrawLastLabel() {return drawLastLabel.getState();}


    /** This restores the original versions from undo arrays. */
    public String pressUndoAll() {
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        addToMacro("pressUndoAll", "");
        // Pending redraws are cancelled before the drawing is rebuilt.
        coPlot.cancelRedraw();
        // With no snapshot only a status message is shown; this happens when undo all is disabled
        // for the drawing, since setupUndo then leaves undoDraw null.
        if (undoDraw == null) { 
            coPlot.setStatusLine(coPlot.pTranslate.nothingToUndo());
            return ""; 
        }

        //lengthy redo
        O2.setWaitCursor(this);

        //save zoom state
        double tZoom = drawing.getZoom();
        // Zoom and center are saved here and restored after the drawing has been rebuilt.
        double tCenterX = coPlot.getCenterX();
        double tCenterY = coPlot.getCenterY();

        //recreate original 
        drawing.reset();
        // The drawing is cleared and the saved bytes replayed through processDraw; only the first
        // undoDraw.getSize() bytes of its array are read.
        FileInput fis = new FileInput();
        fis.open(new ByteArrayInputStream(undoDraw.ar, 0, undoDraw.getSize()));

        drawing.processDraw(fis);
        // Restores the picked state saved alongside the drawing.
        drawing.setPickedArray(undoPicked);

        // cAxis is unchanged, so this closes the helper opened for it before the graph is
        // replaced.
        closePDragMouse();

        // The rebuilt drawing needs a fresh Graph from the parent; if none comes back the error is
        // shown and this dialog closes.
        graph = pdEditGraph.resetCGraph();
        if (graph == null) {
            GUI.showBadNewsDialog(coPlot, this, MustBe.notNull("PDGraphAxisLabels.undo", "graph"),
                true, coPlot.getScreenFontSize());
            tryToClose(); //cancel this dialog
            return "";
        }
        // graphAxisLabels must be re-read from the new graph before resetComponents fills the
        // widgets from it.
        graphAxisLabels = graph.axis.labels;
        resetComponents();

        openPDragMouse();

        //restore zoom state
        O2.setDefaultCursor(this);
        coPlot.setZoomCenter(tZoom, tCenterX, tCenterY);

        return "";
    }

    /** 
     * This deletes and recreates the undo arrays 
     * to reflect the current contents of the dialog.
     */
  public String setupUndo() {
        // Captures the whole drawing as bytes plus the picked array, only when the drawing allows
        // undo all; otherwise undoDraw stays null and callers keep calling this.
        if (drawing.getEnableUndoAll()) {
            coPlot.setStatusLine(coPlot.pTranslate.settingUpUndoAll());
            O2.setWaitCursor(this);
            undoDraw = coPlot.getArrayByteWithDraw();

            undoPicked = drawing.getPickedArray();
            coPlot.setStatusLine(" ");
            O2.setDefaultCursor(this);
        }
        return "";
    }

    /** This closes this dialog, unless the subsidiary dialog can't be closed. */
    public String tryToClose() {
        // Closing is refused, returning the subsidiary dialog's error, when that dialog cannot be
        // closed first.
        String errorInMethod = ResetableDialog.tryToCloseRDialog(rDialog);
        if (errorInMethod.length() > 0) return errorInMethod;
        lowClose();
        return "";
    }
    /** Call this to ignore rDialog and unconditionally close this dialog. */
    public void lowClose() {
        // The drag helper is closed and focus handed to the parent before the base class closes
        // the window.
        closePDragMouse();
        pdEditGraph.requestFocus();
        super.lowClose();
    }

    //****** Macro methods

    public void addToMacro(String command, String parameters) {
        // Each command is prefixed, e.g. setAxis for Y is recorded as pdGraphAxisLabels.setAxis
        // with the quoted axis name.
        pdEditGraph.addToMacro("pdGraphAxisLabels." + command, parameters);
    }

    /** This returns the signature of the named macro method, or "" if it isn't supported. */
    public static String isMethod(String methodName) {
        // Signatures take the form result(arguments), with s for a string and d for the int and
        // boolean parameters: setFontNumber and setDrawFirstLabel are both listed with d. An
        // unknown name gives "".
        if (methodName.equals("setAxis"))                   return "s(s)";
        if (methodName.equals("getAxis"))                   return "s()";
        if (methodName.equals("pressAxisPlus"))             return "s()";
        if (methodName.equals("pressAxisMinus"))            return "s()";
        if (methodName.equals("setText"))                   return "s(s)";
        if (methodName.equals("changeText"))                return "s(s)";
        if (methodName.equals("getText"))                   return "s()";
        if (methodName.equals("pressTextDefault"))          return "s()";
        if (methodName.equals("pressGetAxisLabelsFromADatafile")) return "s()";
        // Names with a subsidiary dialog's prefix are checked by that dialog after everything up
        // to the first '.' is removed, so pdGraphAxisLabelsGALFAD.name is asked as name.
        if (methodName.startsWith("pdGraphAxisLabelsGALFAD.")) 
            return PDGraphAxisLabelsGALFAD.isMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("setXPosition"))              return "s(s)";
        if (methodName.equals("changeXPosition"))           return "s(s)";
        if (methodName.equals("getXPosition"))              return "s()";
        if (methodName.equals("pressXPositionPlus"))        return "s()";
        if (methodName.equals("pressXPositionMinus"))       return "s()";
        if (methodName.equals("setYPosition"))              return "s(s)";
        if (methodName.equals("changeYPosition"))           return "s(s)";
        if (methodName.equals("getYPosition"))              return "s()";
        if (methodName.equals("pressYPositionPlus"))        return "s()";
        if (methodName.equals("pressYPositionMinus"))       return "s()";
        if (methodName.equals("pressColor"))                return "s()";
        if (methodName.equals("pressColorBlack"))           return "s()";
        if (methodName.equals("pressColorNotDrawn"))        return "s()";
        if (methodName.startsWith("pdGraphAxisLabelsC.")) 
            return PDGraphAxisLabelsC.isMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("setFontNumber"))             return "s(d)";
        if (methodName.equals("getFontNumber"))             return "d()";
        if (methodName.equals("setFontStyle"))              return "s(s)";
        if (methodName.equals("getFontStyle"))              return "s()";
        if (methodName.equals("setTheHeight"))              return "s(s)";
        if (methodName.equals("changeTheHeight"))           return "s(s)";
        if (methodName.equals("getTheHeight"))              return "s()";
        if (methodName.equals("pressHeightPlus"))           return "s()";
        if (methodName.equals("pressHeightMinus"))          return "s()";
        if (methodName.equals("pressHeightDefault"))        return "s()";
        if (methodName.equals("setAngle"))                  return "s(s)";
        if (methodName.equals("changeAngle"))               return "s(s)";
        if (methodName.equals("getAngle"))                  return "s()";
        if (methodName.equals("pressAnglePlus"))            return "s()";
        if (methodName.equals("pressAngleMinus"))           return "s()";
        if (methodName.equals("pressAngle0"))               return "s()";
        if (methodName.equals("setHAlign"))                 return "s(s)";
        if (methodName.equals("getHAlign"))                 return "s()";
        if (methodName.equals("setDivision"))               return "s(s)";
        if (methodName.equals("changeDivision"))            return "s(s)";
        if (methodName.equals("getDivision"))               return "s()";
        if (methodName.equals("pressDivisionDefault"))      return "s()";
        if (methodName.equals("pressDivisionPlus"))         return "s()";
        if (methodName.equals("pressDivisionMinus"))        return "s()";
        if (methodName.equals("setFormat1"))                return "s(s)";
        if (methodName.equals("getFormat1"))                return "s()";
        if (methodName.equals("setFormat2"))                return "s(s)";
        if (methodName.equals("getFormat2"))                return "s()";
        if (methodName.equals("setDecimalPoint"))           return "s(s)";
        if (methodName.equals("getDecimalPoint"))           return "s()";
        if (methodName.equals("setPrefix"))                 return "s(s)";
        if (methodName.equals("changePrefix"))              return "s(s)";
        if (methodName.equals("getPrefix"))                 return "s()";
        if (methodName.equals("setSuffix"))                 return "s(s)";
        if (methodName.equals("changeSuffix"))              return "s(s)";
        if (methodName.equals("getSuffix"))                 return "s()";
        if (methodName.equals("setVisible"))                return "s(s)";
        if (methodName.equals("getVisible"))                return "s()";
        if (methodName.equals("setDrawFirstLabel"))         return "s(d)";
        if (methodName.equals("getDrawFirstLabel"))         return "d()";
        if (methodName.equals("setDrawLastLabel"))          return "s(d)";
        if (methodName.equals("getDrawLastLabel"))          return "d()";
        if (methodName.equals("pressUndoAll"))              return "s()";
        if (methodName.equals("pressCloseWindow"))          return "s()";

        // The only entry with two arguments, both parsed as doubles in processMethod.
        if (methodName.equals("setXYPosition"))             return "s(d,d)";

        return "";
    }

    /**
     * This runs the named macro method with the given arguments.
     * Methods of subsidiary dialogs are passed along to them.
     *
     * @return the method's result, or an error message
     */
    public String processMethod(String methodName, String[] args) {
        // An undo snapshot is taken before any macro step, as the listeners do before user
        // actions.
        if (undoDraw == null) setupUndo();
        // A null args array counts as zero arguments, so methods with no parameters can be called
        // with null.
        int nArgs = args == null? 0 : args.length;
        // A method runs only when both its name and argument count match; any mismatch falls
        // through to the error at the end.
        if (methodName.equals("setAxis") && nArgs == 1)
            return setAxis(args[0]);
        if (methodName.equals("getAxis") && nArgs == 0)
            return getAxis();
        if (methodName.equals("pressAxisPlus") && nArgs == 0)
            return pressAxisPlus();
        if (methodName.equals("pressAxisMinus") && nArgs == 0)
            return pressAxisMinus();
        if (methodName.equals("setText") && nArgs == 1)
            return setText(args[0]);
        if (methodName.equals("changeText") && nArgs == 1)
            return changeText(args[0]);
        if (methodName.equals("getText") && nArgs == 0)
            return getText();
        if (methodName.equals("pressTextDefault") && nArgs == 0)
            return pressTextDefault();
        if (methodName.equals("pressGetAxisLabelsFromADatafile") && nArgs == 0)
            return pressGetAxisLabelsFromADatafile();
        // If the matching subsidiary dialog is not open it is opened by its button method; if it
        // is still not open, that method's error is returned. The rest of the name after the first
        // '.' is then passed to the dialog with the same args.
        if (methodName.startsWith("pdGraphAxisLabelsGALFAD.")) {
            if (!(rDialog instanceof PDGraphAxisLabelsGALFAD)) {
                String error = pressGetAxisLabelsFromADatafile();
                if (!(rDialog instanceof PDGraphAxisLabelsGALFAD)) return error;
            }
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1),
                args);
        }
        if (methodName.equals("setXPosition") && nArgs == 1)
            return setXPosition(args[0]);
        if (methodName.equals("changeXPosition") && nArgs == 1)
            return changeXPosition(args[0]);
        if (methodName.equals("getXPosition") && nArgs == 0)
            return getXPosition();
        if (methodName.equals("pressXPositionPlus") && nArgs == 0)
            return pressXPositionPlus();
        if (methodName.equals("pressXPositionMinus") && nArgs == 0)
            return pressXPositionMinus();
        if (methodName.equals("setYPosition") && nArgs == 1)
            return setYPosition(args[0]);
        if (methodName.equals("changeYPosition") && nArgs == 1)
            return changeYPosition(args[0]);
        if (methodName.equals("getYPosition") && nArgs == 0)
            return getYPosition();
        if (methodName.equals("pressYPositionPlus") && nArgs == 0)
            return pressYPositionPlus();
        if (methodName.equals("pressYPositionMinus") && nArgs == 0)
            return pressYPositionMinus();
        if (methodName.equals("pressColor") && nArgs == 0)
            return pressColor();
        if (methodName.equals("pressColorBlack") && nArgs == 0)
            return pressColorBlack();
        if (methodName.equals("pressColorNotDrawn") && nArgs == 0)
            return pressColorNotDrawn();
        if (methodName.startsWith("pdGraphAxisLabelsC.")) {
            if (!(rDialog instanceof PDGraphAxisLabelsC)) {
                String error = pressColor();
                if (!(rDialog instanceof PDGraphAxisLabelsC)) return error;
            }
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1),
                args);
        }
        if (methodName.equals("setFontNumber") && nArgs == 1)
            return setFontNumber(String2.toInt(args[0])); 
        if (methodName.equals("getFontNumber") && nArgs == 0)
            return getFontNumber() + ""; 
        if (methodName.equals("setFontStyle") && nArgs == 1)
            return setFontStyle(args[0]); 
        if (methodName.equals("getFontStyle") && nArgs == 0)
            return getFontStyle(); 
        if (methodName.equals("setTheHeight") && nArgs == 1)
            return setTheHeight(args[0]); 
        if (methodName.equals("changeTheHeight") && nArgs == 1)
            return changeTheHeight(args[0]); 
        if (methodName.equals("getTheHeight") && nArgs == 0)
            return getTheHeight(); 
        if (methodName.equals("pressHeightPlus") && nArgs == 0)
            return pressHeightPlus(); 
        if (methodName.equals("pressHeightMinus") && nArgs == 0)
            return pressHeightMinus(); 
        if (methodName.equals("pressHeightDefault") && nArgs == 0)
            return pressHeightDefault(); 
        if (methodName.equals("setAngle") && nArgs == 1)
            return setAngle(args[0]); 
        if (methodName.equals("changeAngle") && nArgs == 1)
            return changeAngle(args[0]); 
        if (methodName.equals("getAngle") && nArgs == 0)
            return getAngle(); 
        if (methodName.equals("pressAnglePlus") && nArgs == 0)
            return pressAnglePlus(); 
        if (methodName.equals("pressAngleMinus") && nArgs == 0)
            return pressAngleMinus(); 
        if (methodName.equals("pressAngle0") && nArgs == 0)
            return pressAngle0(); 
        if (methodName.equals("setHAlign") && nArgs == 1)
            return setHAlign(args[0]); 
        if (methodName.equals("getHAlign") && nArgs == 0)
            return getHAlign(); 
        if (methodName.equals("setDivision") && nArgs == 1)
            return setDivision(args[0]); 
        if (methodName.equals("changeDivision") && nArgs == 1)
            return changeDivision(args[0]); 
        if (methodName.equals("getDivision") && nArgs == 0)
            return getDivision(); 
        if (methodName.equals("pressDivisionDefault") && nArgs == 0)
            return pressDivisionDefault(); 
        if (methodName.equals("pressDivisionPlus") && nArgs == 0)
            return pressDivisionPlus(); 
        if (methodName.equals("pressDivisionMinus") && nArgs == 0)
            return pressDivisionMinus(); 
        if (methodName.equals("setFormat1") && nArgs == 1)
            return setFormat1(args[0]); 
        if (methodName.equals("getFormat1") && nArgs == 0)
            return getFormat1(); 
        if (methodName.equals("setFormat2") && nArgs == 1)
            return setFormat2(args[0]); 
        if (methodName.equals("getFormat2") && nArgs == 0)
            return getFormat2(); 
        if (methodName.equals("setDecimalPoint") && nArgs == 1)
            return setDecimalPoint(args[0]); 
        if (methodName.equals("getDecimalPoint") && nArgs == 0)
            return getDecimalPoint(); 
        if (methodName.equals("setPrefix") && nArgs == 1)
            return setPrefix(args[0]); 
        if (methodName.equals("changePrefix") && nArgs == 1)
            return changePrefix(args[0]); 
        if (methodName.equals("getPrefix") && nArgs == 0)
            return getPrefix(); 
        if (methodName.equals("setSuffix") && nArgs == 1)
            return setSuffix(args[0]); 
        if (methodName.equals("changeSuffix") && nArgs == 1)
            return changeSuffix(args[0]); 
        if (methodName.equals("getSuffix") && nArgs == 0)
            return getSuffix(); 
        if (methodName.equals("setVisible") && nArgs == 1)
            return setVisible(args[0]); 
        if (methodName.equals("getVisible") && nArgs == 0)
            return getVisible(); 
        if (methodName.equals("setDrawFirstLabel") && nArgs == 1)
            return setDrawFirstLabel(String2.toBoolean(args[0])); 
        if (methodName.equals("getDrawFirstLabel") && nArgs == 0)
            return getDrawFirstLabel() + ""; 
        if (methodName.equals("setDrawLastLabel") && nArgs == 1)
            return setDrawLastLabel(String2.toBoolean(args[0])); 
        if (methodName.equals("getDrawLastLabel") && nArgs == 0)
            return getDrawLastLabel() + ""; 
        if (methodName.equals("pressUndoAll") && nArgs == 0)
            return pressUndoAll();
        if (methodName.equals("pressCloseWindow") && nArgs == 0)
            return pressCloseWindow();

        if (methodName.equals("setXYPosition") && nArgs == 2)
            return setXYPosition(
                String2.toDouble(args[0]), String2.toDouble(args[1])); 

        // Unmatched calls return a message naming the method and the argument count.
        return Translate.MethodNotRecognized + methodName + " with " + nArgs + " parameters.";
    }


    /** The constructor. */
    PDGraphAxisLabels(CoPlot coPlot, PDEditGraph pdEditGraph, Graph graph, int initialAxis) {

        // Fields are assigned before any widget exists, because resetComponents and the datafile
        // check below read coPlot, drawing and graphAxisLabels.
        super(coPlot, "Edit : Graph : Axis : Labels", false); //modal = false
        this.coPlot = coPlot;
        this.pdEditGraph = pdEditGraph;
        this.drawing = this.coPlot.drawing;
        this.graph = graph;
        graphAxisLabels = this.graph.axis.labels;

        //listeners
        keyListener = new KeyAdapter() { 
            // Escape closes through pressCloseWindow; Enter activates the focused button or
            // toggles a focused checkbox; other keys go to coPlot's macro key handling and are
            // consumed if it takes them.
            public void keyPressed(KeyEvent e) {
                if (undoDraw == null) setupUndo();
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow(); 
                    e.consume();  //keyevent doesn't do anything else with it
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    Object source = e.getSource();
                    // The checkbox tests sit outside the else-if chain, but a source is one
                    // component, so at most one branch runs.
                    if (source == drawFirstLabel)
                        setDrawFirstLabel(!getDrawFirstLabel());
                    if (source == drawLastLabel)
                        setDrawLastLabel( !getDrawLastLabel());
                    if      (source == textAmpersand) pressTextAmpersand();
                    else if (source == textTag)       pressTextTag();
                    else if (source == textDefault)   pressTextDefault();
                    else if (source == getAxisLabelsFromADatafile) pressGetAxisLabelsFromADatafile();
                    else if (source == divisionDefault) pressDivisionDefault();
                    else if (source == divisionPlus)  pressDivisionPlus();
                    else if (source == divisionMinus) pressDivisionMinus();
                    else if (source == prefixAmpersand) pressPrefixAmpersand();
                    else if (source == suffixAmpersand) pressSuffixAmpersand();
                    else if (source == xPositionPlus) pressXPositionPlus();
                    else if (source == xPositionMinus) pressXPositionMinus();
                    else if (source == yPositionPlus) pressYPositionPlus();
                    else if (source == yPositionMinus) pressYPositionMinus();
                    else if (source == axisPlus)      pressAxisPlus();
                    else if (source == axisMinus)     pressAxisMinus();
                    else if (source == color)         pressColor();
                    else if (source == colorBlack)    pressColorBlack();
                    else if (source == colorNotDrawn) pressColorNotDrawn();
                    else if (source == heightPlus)    pressHeightPlus();
                    else if (source == heightMinus)   pressHeightMinus();
                    else if (source == heightDefault) pressHeightDefault();
                    else if (source == anglePlus)     pressAnglePlus();
                    else if (source == angleMinus)    pressAngleMinus();
                    else if (source == angle0)        pressAngle0();
                    else if (source == undoAll)       pressUndoAll();
                    else if (source == close)         pressCloseWindow();
                } else if (PDGraphAxisLabels.this.coPlot.pressMacroKey(
                    e.getKeyCode(), e.getModifiers())) e.consume();
            }
        };

        actionListener = new ActionListener() {   
            public void actionPerformed(ActionEvent e) {
                // Enter in a text field commits its current text through the field's set method,
                // which records a macro entry and redraws.
                if (undoDraw == null) setupUndo();
                Object source = e.getSource();
                if (source == text) setText(getText());
                else if (source == xPosition) setXPosition(getXPosition());
                else if (source == yPosition) setYPosition(getYPosition());
                else if (source == height) setTheHeight(getTheHeight());
                else if (source == angle) setAngle(getAngle());
                else if (source == division) setDivision(getDivision());
                else if (source == prefix) setPrefix(getPrefix());
                else if (source == suffix) setSuffix(getSuffix());
            }
        };

        mouseListener = new MouseAdapter() {
            // Buttons act on press rather than on click, and the event is consumed; a press on any
            // other component only takes the undo snapshot.
            public void mousePressed(MouseEvent e) { 
                if (undoDraw == null) setupUndo();
                Object source = e.getSource();
                if (source instanceof O2Button) {
                    if      (source == axisPlus)      pressAxisPlus();
                    else if (source == axisMinus)     pressAxisMinus();
                    else if (source == xPositionPlus) pressXPositionPlus();
                    else if (source == xPositionMinus)pressXPositionMinus();
                    else if (source == yPositionPlus) pressYPositionPlus();
                    else if (source == yPositionMinus)pressYPositionMinus();
                    else if (source == textAmpersand) pressTextAmpersand();
                    else if (source == textTag)       pressTextTag();
                    else if (source == textDefault)   pressTextDefault();
                    else if (source == getAxisLabelsFromADatafile) pressGetAxisLabelsFromADatafile();
                    else if (source == divisionDefault) pressDivisionDefault();
                    else if (source == divisionPlus)  pressDivisionPlus();
                    else if (source == divisionMinus) pressDivisionMinus();
                    else if (source == prefixAmpersand) pressPrefixAmpersand();
                    else if (source == suffixAmpersand) pressSuffixAmpersand();
                    else if (source == color)         pressColor();
                    else if (source == colorBlack)    pressColorBlack();
                    else if (source == colorNotDrawn) pressColorNotDrawn();
                    else if (source == heightPlus)    pressHeightPlus();
                    else if (source == heightMinus)   pressHeightMinus();
                    else if (source == heightDefault) pressHeightDefault();
                    else if (source == anglePlus)     pressAnglePlus();
                    else if (source == angleMinus)    pressAngleMinus();
                    else if (source == angle0)        pressAngle0();
                    else if (source == undoAll)       pressUndoAll();
                    else if (source == close)         pressCloseWindow();
                    e.consume(); 
                }
            }
            // Puts help for the component under the pointer on the status line, with text from
            // pTranslate; the setStatus helpers for plus, minus, default, color and degree values
            // wrap that text.
            public void mouseEntered(MouseEvent e) {    
                Object source = e.getSource();
                PTranslate pt = PDGraphAxisLabels.this.coPlot.pTranslate;

                if (source == text)           PDGraphAxisLabels.this.coPlot.setStatusLine(pt.labelList());
                else if (source == xPosition) PDGraphAxisLabels.this.coPlot.setStatusLine(pt.specifyXPosition());
                else if (source == yPosition) PDGraphAxisLabels.this.coPlot.setStatusLine(pt.specifyYPosition());
                else if (source == height)    PDGraphAxisLabels.this.coPlot.setStatusSpecifyDC(pt.theTextHeight());
                else if (source == angle)     PDGraphAxisLabels.this.coPlot.setStatusSpecifyDegrees(pt.theTextAngle());
                else if (source == division)  PDGraphAxisLabels.this.coPlot.setStatusLine(pt.labelDivision());
                else if (source == prefix)    PDGraphAxisLabels.this.coPlot.setStatusLine(pt.specifyPrefix());
                else if (source == suffix)    PDGraphAxisLabels.this.coPlot.setStatusLine(pt.specifySuffix());
                else if (source == axis)      PDGraphAxisLabels.this.coPlot.setStatusLine(pt.chooseXYZAllAxis());
                else if (source == font)      PDGraphAxisLabels.this.coPlot.setStatusChoice(pt.theTextFont());
                else if (source == fontStyle) PDGraphAxisLabels.this.coPlot.setStatusLine(pt.chooseTextStyle());
                else if (source == hAlign)    PDGraphAxisLabels.this.coPlot.setStatusLine(pt.chooseTextHAlign());
                else if (source == format1)   PDGraphAxisLabels.this.coPlot.setStatusLine(pt.chooseFormat1());
                else if (source == format2)   PDGraphAxisLabels.this.coPlot.setStatusLine(pt.chooseFormat2());
                else if (source == decimalPoint) PDGraphAxisLabels.this.coPlot.setStatusLine(pt.chooseDecimalPoint());
                else if (source == visible)     PDGraphAxisLabels.this.coPlot.setStatusLine(pt.chooseWhereVisible());
                else if (source == drawFirstLabel) PDGraphAxisLabels.this.coPlot.setStatusLine(pt.drawFirstLabel());
                else if (source == drawLastLabel) PDGraphAxisLabels.this.coPlot.setStatusLine(pt.drawLastLabel());
                else if (source == axisPlus)   PDGraphAxisLabels.this.coPlot.setStatusLine(pt.chooseXYZAllAxis());
                else if (source == axisMinus)     PDGraphAxisLabels.this.coPlot.setStatusLine(pt.chooseXYZAllAxis());
                else if (source == xPositionPlus) PDGraphAxisLabels.this.coPlot.setStatusPlusGrid(pt.thePositionX());
                else if (source == xPositionMinus)PDGraphAxisLabels.this.coPlot.setStatusMinusGrid(pt.thePositionX());
                else if (source == yPositionPlus) PDGraphAxisLabels.this.coPlot.setStatusPlusGrid(pt.thePositionY());
                else if (source == yPositionMinus)PDGraphAxisLabels.this.coPlot.setStatusMinusGrid(pt.thePositionY());
                else if (source == textDefault)   PDGraphAxisLabels.this.coPlot.setStatusDefault(pt.theText());
                else if (source == divisionDefault) PDGraphAxisLabels.this.coPlot.setStatusLine(pt.dotEqualsDefault());
                else if (source == divisionPlus)  PDGraphAxisLabels.this.coPlot.setStatusPlus(pt.labelDivision());
                else if (source == divisionMinus) PDGraphAxisLabels.this.coPlot.setStatusMinus(pt.labelDivision());
                else if (source == textAmpersand) PDGraphAxisLabels.this.coPlot.setStatusLine(pt.insertEntity());
                else if (source == textTag)       PDGraphAxisLabels.this.coPlot.setStatusLine(pt.insertHTMLTag());
                else if (source == getAxisLabelsFromADatafile) PDGraphAxisLabels.this.coPlot.setStatusLine(pt.getAxisLabelsFromADatafile());
                else if (source == prefixAmpersand) PDGraphAxisLabels.this.coPlot.setStatusLine(pt.insertEntity());
                else if (source == suffixAmpersand) PDGraphAxisLabels.this.coPlot.setStatusLine(pt.insertEntity());
                else if (source == color)         PDGraphAxisLabels.this.coPlot.setStatusColor(pt.theTextColor());
                else if (source == colorBlack)    PDGraphAxisLabels.this.coPlot.setStatusBlack(pt.theTextColor());
                else if (source == colorNotDrawn) PDGraphAxisLabels.this.coPlot.setStatusNotDrawn(pt.theTextColor());
                else if (source == heightPlus)    PDGraphAxisLabels.this.coPlot.setStatusPlus(pt.theTextHeight());
                else if (source == heightMinus)   PDGraphAxisLabels.this.coPlot.setStatusMinus(pt.theTextHeight());
                else if (source == heightDefault) PDGraphAxisLabels.this.coPlot.setStatusDefault(pt.theTextHeight());
                else if (source == anglePlus)     PDGraphAxisLabels.this.coPlot.setStatusPlus(pt.theTextAngle());
                else if (source == angleMinus)    PDGraphAxisLabels.this.coPlot.setStatusMinus(pt.theTextAngle());
                else if (source == angle0)        PDGraphAxisLabels.this.coPlot.setStatus0(pt.theTextAngle());
                else if (source == undoAll)       PDGraphAxisLabels.this.coPlot.setStatusLine(pt.undoDialog());
                else if (source == close)         PDGraphAxisLabels.this.coPlot.setStatusLine(pt.close());
            }
            public void mouseExited(MouseEvent e) {     
                // Leaving a component clears the status line, and also takes the undo snapshot if
                // none exists.
                if (undoDraw == null) setupUndo();
                PDGraphAxisLabels.this.coPlot.setStatusLine(" ");
            }
        };

        itemListener = new ItemListener() {
            // Choice and checkbox changes are committed by reading the widget's current value and
            // passing it to its set method, which records and redraws.
            public void itemStateChanged(ItemEvent ie) { 
                if (undoDraw == null) setupUndo();
                Object source = ie.getSource();
                if (source == axis)                   setAxis(getAxis());
                else if (source == font)              setFontNumber(getFontNumber());
                else if (source == fontStyle)            setFontStyle(getFontStyle());
                else if (source == hAlign)            setHAlign(getHAlign());
                else if (source == format1)           setFormat1(getFormat1());
                else if (source == format2)           setFormat2(getFormat2());
                else if (source == decimalPoint)      setDecimalPoint(getDecimalPoint());
                else if (source == visible)           setVisible(getVisible());
                else if (source == drawFirstLabel)    setDrawFirstLabel(getDrawFirstLabel());
                else if (source == drawLastLabel)     setDrawLastLabel(getDrawLastLabel());
            } 
        };

        //*** item area

        //widgets
        O2Label  axisLabel = new O2Label("Which Axis: ");
        // Item order is what makes cAxis equal the selected index minus one.
        axis = new O2Choice();
        axis.addItem("(All)");
        axis.addItem("X"); 
        axis.addItem("Y");
        axis.addItem("Z");
        axis.addItem("T");
        // initialAxis is bounded to -1..3 with 0 passed as the fallback, then shown as choice
        // index cAxis+1, e.g. 1 selects Y.
        cAxis = Math2.minMaxDef(-1, 3, 0, initialAxis); 
        O2.select(axis, cAxis+1); 
        addListenersToChoice(axis);
        axisPlus = newButton("+");
        axisMinus = newButton("-");

        O2Label textLabel = new O2Label("Text (.list): ");
        text = newTextField("", 9);
        textDefault = newButton(".");
        textAmpersand = newButton("&");
        textTag = newButton(Translate.tag);
        getAxisLabelsFromADatafile = newButton("Get axis labels from a datafile...");

        //turn off button if no datafiles
        int tDi = 1;
        while (tDi <= 15 && drawing.getDatafileName(tDi).length() <= 0) tDi++;
        // The loop above stops at the first datafile slot from 1 to 15 with a non-empty name; if
        // all are empty tDi ends at 16 and the button is disabled. With only slot 3 named, tDi
        // stops at 3 and the button stays enabled.
        if (tDi > 15) getAxisLabelsFromADatafile.setEnabled(false);

        O2Label dragLabel = new O2Label("Drag the labels, or enter: ");
        O2Label positionLabel = new O2Label("X Y Position: ");
        xPosition = newTextField("", 7);
        yPosition = newTextField("", 7);
        xPositionPlus = newButton("+");
        xPositionMinus = newButton("-");
        yPositionPlus = newButton("+");
        yPositionMinus = newButton("-");

        O2Label colorLabel = new O2Label("Color: ");
        color = newButton("");
        colorBlack = newButton("B");
        colorNotDrawn = newButton(" ");

        O2Label fontLabel = new O2Label("Font: ");
        // Font and style choices are built by graph.path; resetComponents then selects the values
        // stored for the axis.
        font = this.graph.path.fontChoice(0);
        addListenersToChoice(font);
        O2Label fontStyleLabel = new O2Label("Font Style: ");
        fontStyle = this.graph.path.fontStyleChoice(0);
        addListenersToChoice(fontStyle);

        O2Label heightLabel = new O2Label("Height: ");
        height = newTextField("", 9);
        heightPlus = newButton("+");
        heightMinus = newButton("-");
        heightDefault = newButton(".");

        O2Label angleLabel = new O2Label("Angle: ");
        angle = newTextField("", 9);
        anglePlus = newButton("+");
        angleMinus = newButton("-");
        angle0 = newButton("0");

        O2Label hAlignLabel = new O2Label("H Align: ");
        // Item order matters: setHAlign sends the selected index, so Left, Center, Right,
        // (Automatic) become 0 to 3.
        hAlign = new O2Choice();
        hAlign.addItem("Left");
        hAlign.addItem("Center");
        hAlign.addItem("Right");
        hAlign.addItem("(Automatic)");
        addListenersToChoice(hAlign);

        O2Label divisionLabel = new O2Label("Division (.list): ");
        division = newTextField("", 9);
        divisionDefault = newButton(".");
        divisionPlus = newButton("+");
        divisionMinus = newButton("-");

        O2Label format1Label = new O2Label("Format 1: ");
        // resetComponents later selects the axis's stored format1 and, when it differs from the
        // current selection, rebuilds format2 through replaceFormat2.
        format1 = Format.format1Choice(
            format1, 0);
        addListenersToChoice(format1);
        O2Label format2Label = new O2Label("Format 2: ");
        format2 = Format.format2Choice(
            format2, 0, 0);
        addListenersToChoice(format2);

        O2Label decimalPointLabel = new O2Label("Decimal Point: ");
        decimalPoint = Format.decimalPointChoice(0);
        addListenersToChoice(decimalPoint);

        O2Label prefixSuffixLabel = new O2Label("Prefix, Suffix: ");
        prefix = newTextField("", 9);
        suffix = newTextField("", 9);
        prefixAmpersand = newButton("&");
        suffixAmpersand = newButton("&");

        O2Label  visibleLabel = new O2Label("Visible: ");
        // Three items, matching the 0..2 bound in resetComponents; setVisible sends the selected
        // index.
        visible = new O2Choice();
        visible.addItem("Main Axis");
        visible.addItem("Opposite Axis");
        visible.addItem("Both Axes");
        addListenersToChoice(visible);

        // Checkboxes are wired by hand because addListenersToChoice takes an O2Choice; they need
        // the item listener for clicks and the key listener for Enter.
        drawFirstLabel = new O2Checkbox("Draw First Label");
        drawFirstLabel.addItemListener(itemListener);
        drawFirstLabel.addMouseListener(mouseListener);
        drawFirstLabel.addKeyListener(keyListener);

        drawLastLabel = new O2Checkbox("Draw Last Label");
        drawLastLabel.addItemListener(itemListener);
        drawLastLabel.addMouseListener(mouseListener);
        drawLastLabel.addKeyListener(keyListener);

        //footer
        close = newButton("Close");

        undoAll = newButton("Undo All");
        //only enabled if undo is enabled for the drawing
        undoAll.setEnabled(drawing.getEnableUndoAll());

        //close the dialog when the window is closed
        this.addWindowListener(new WindowAdapter() {public void windowClosing(WindowEvent e) {pressCloseWindow(); }});

        resetComponents(); //do after making the component, before displaying the component
        // openPDragMouse reads the position fields, so it must run after resetComponents has
        // filled them.
        openPDragMouse();

        //add the items to the grid bag panel
        panel.setLayout(new GridBagLayout());

        //make up dot.list
        O2Label dotListLabel = new O2Label(coPlot.pTranslate.dotList());

        O2.constrain(panel, O2.getCorner(), 5, 2, 1, 1, 1,0, 0, 100);

        O2.constrain(panel, textLabel,     1, 3, 1, 1, 0, 0, 0, 17); 
        O2.constrain(panel, text,          2, 3, 4, 1, 0, 0, 0, 100);
        O2.constrain(panel, textDefault,    6, 3, 1, 1, 0, 0, 0, 100); 
        O2.constrain(panel, textAmpersand, 7, 3, 1, 1, 0, 0, 0, 100); 
        O2.constrain(panel, textTag,    8, 3, 1, 1, 0, 0, 0, 100);

        O2.constrain(panel, getAxisLabelsFromADatafile, 2, 4, 7, 1, 0,0, 0,13);

        O2.constrain(panel, dragLabel,    1, 6, 8, 1, 0, 0, 0, 17);

        O2.constrain(panel, positionLabel, 1, 7, 1, 1, 0, 0, 0, 17); 
        O2.constrain(panel, xPosition,     2, 7, 1, 1, 1, 0, 0, 100);
        O2.constrain(panel, xPositionPlus,  3, 7, 1, 1, 0, 0, 0, 100); 
        O2.constrain(panel, xPositionMinus, 4, 7, 1, 1, 0, 0, 0, 100); 
        O2.constrain(panel, yPosition,     5, 7, 2, 1, 0, 0, 0, 100);
        O2.constrain(panel, yPositionPlus,  7, 7, 1, 1, 0, 0, 0, 100); 
        O2.constrain(panel, yPositionMinus, 8, 7, 1, 1, 0, 0, 0, 100); 

        O2.constrain(panel, colorLabel,     1, 8, 1, 1,  0, 0, 0, 17); 
        O2.constrain(panel, color,          2, 8, 5, 1, 0, 0, 0, 100);
        O2.constrain(panel, colorBlack,     7, 8, 1, 1, 0, 0, 0, 100); 
        O2.constrain(panel, colorNotDrawn,  8, 8, 1, 1, 0, 0, 0, 100); 

        O2.constrain(panel, fontLabel,      1, 9, 1, 1, 0, 0, 0, 17); 
        O2.constrain(panel, font,           2, 9, 7, 1, 0, 0, 0, 100);
        O2.constrain(panel, fontStyleLabel, 1, 10, 1, 1, 0, 0, 0, 17);
        O2.constrain(panel, fontStyle,      2, 10, 7, 1, 0, 0, 0, 100);

        O2.constrain(panel, heightLabel,    1, 11, 1, 1, 0, 0, 0, 17); 
        O2.constrain(panel, height,         2, 11, 4, 1, 0, 0, 0, 100);
        O2.constrain(panel, heightDefault,  6, 11, 1, 1, 0, 0, 0, 100); 
        O2.constrain(panel, heightPlus,     7, 11, 1, 1, 0, 0, 0, 100); 
        O2.constrain(panel, heightMinus,    8, 11, 1, 1, 0, 0, 0, 100); 

        O2.constrain(panel, angleLabel,     1, 12,  1, 1, 0, 0, 0, 17); 
        O2.constrain(panel, angle,          2, 12, 4, 1, 0, 0, 0, 100);
        O2.constrain(panel, angle0,         6, 12, 1, 1, 0, 0, 0, 100); 
        O2.constrain(panel, anglePlus,      7, 12, 1, 1, 0, 0, 0, 100); 
        O2.constrain(panel, angleMinus,     8, 12, 1, 1, 0, 0, 0, 100); 

        O2.constrain(panel, hAlignLabel,    1, 13, 1, 1, 0, 0, 0, 17); 
        O2.constrain(panel, hAlign,         2, 13, 7, 1, 0, 0, 0, 100);

        O2.constrain(panel, divisionLabel,    1, 14, 1, 1, 0, 0, 0, 17); 
        O2.constrain(panel, division,         2, 14, 4, 1, 0, 0, 0, 100);
        O2.constrain(panel, divisionDefault,  6, 14, 1, 1, 0, 0, 0, 100); 
        O2.constrain(panel, divisionPlus,     7, 14, 1, 1, 0, 0, 0, 100); 
        O2.constrain(panel, divisionMinus,    8, 14, 1, 1, 0, 0, 0, 100); 

        O2.constrain(panel, format1Label,   1, 15, 1, 1, 0, 0, 0, 17); 
        O2.constrain(panel, format1,        2, 15, 7, 1, 0, 0, 0, 100);
        O2.constrain(panel, format2Label,   1, 16, 1, 1, 0, 0, 0, 17); 
        O2.constrain(panel, format2,        2, 16, 7, 1, 0, 0, 0, 100);

        O2.constrain(panel, decimalPointLabel, 1, 17, 1, 1, 0, 0, 0, 17); 
        O2.constrain(panel, decimalPoint,      2, 17, 7, 1, 0, 0, 0, 100);

        O2.constrain(panel, prefixSuffixLabel, 1, 18, 1, 1,  0, 0, 0, 17); 
        O2.constrain(panel, prefix,            2, 18, 2, 1, 0, 0, 0, 100);
        O2.constrain(panel, prefixAmpersand,   4, 18, 1, 1, 0, 0, 0, 100); 
        O2.constrain(panel, suffix,            5, 18, 3, 1,  0, 0, 0, 100);
        O2.constrain(panel, suffixAmpersand,   8, 18, 1, 1, 0, 0, 0, 100); 

        O2.constrain(panel, visibleLabel,     1, 20, 1, 1, 0, 0, 0, 17); 
        O2.constrain(panel, visible,          2, 20, 7, 1, 0, 0, 0, 100);

        O2.constrain(panel, drawFirstLabel,  1, 21, 8, 1, 0, 0, 0, 17);
        O2.constrain(panel, drawLastLabel,  1, 22, 8, 1, 0, 0, 0, 17);

        O2.constrain(panel, dotListLabel,   1, 23, 8, 1, 0, 0, 0, 100);

        O2.constrain(panel, undoAll,  1, 24, 1, 1, 0, 0, 0, 17); 
        O2.constrain(panel, close,        5, 24, 4, 1, 0, 0, 0, 13); 

        O2.constrain(panel, O2.getCorner(), 9, 25, 1, 1, 0, 0, 0, 100);

        O2.constrain(panel, O2.getCorner(), 0, 0, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, axisLabel,   1, 1, 1, 1, 0, 0, 0, 17); 
        O2.constrain(panel, axis,        2, 1, 5, 1, 0, 0, 0, 100);
        O2.constrain(panel, axisPlus,    7, 1, 1, 1, 0, 0, 0, 100); 
        O2.constrain(panel, axisMinus,   8, 1, 1, 1, 0, 0, 0, 100); 

        //display the panel
        packO2BufferedPanel(panel, format1);
    }

} //PDGraphAxisLabels
