package com.selvinex;

import java.awt.GridBagConstraints;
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
 * This is the dialog used to set the properties of a Graph's axis title.
 *
 */
class PDGraphAxisTitle extends BufferedResetableDialog { 

    //fields
    CoPlot coPlot;
    PDEditGraph pdEditGraph;
    Drawing drawing; 
    Graph graph;
    GraphAxisTitle graphAxisTitle;
    /**
     * This holds at most one pending error message, which resetComponents shows. It is empty when
     * there is none.
     */
    String error = "";
    O2Choice part, axis, font, fontStyle, hAlign, visible;
    /**
     * The axis choice index is always cAxis + 1.
     */
    int cAxis      = -1; //currently selected axis (-1 = All, 0=x, 1=y, 2=z, 3=t)   (Graph graphAxisTitle is for cAxis)
    int allAxes    = -1;
    int cPart      =  1; //currently selected title (0=All, 1=title1, 2=title2)
    int allParts   =  0;
    int tColor     =  0; //color shown on the color button
    O2TextField text, xPosition, yPosition, height, angle;
    /**
     * These are the last values recorded in the macro for each text field. The change* methods
     * compare new text against them to avoid duplicate steps.
     */
    String
        oText      = "",
        oXPosition = "",
        oYPosition = "",
        oHeight    = "",
        oAngle     = "";
    O2Button xPositionPlus, xPositionMinus, 
        yPositionPlus, yPositionMinus, axisPlus, axisMinus,
        textDefault, textAmpersand, textTag,
        color, colorBlack, colorNotDrawn,
        heightPlus, heightMinus, angleDefault, anglePlus, angleMinus,
        undoAll, close;

    /**
     * This is the single child dialog (entity, tag or palette). Each action must close it before
     * doing anything else.
     */
    ResetableDialog rDialog;
    //lets the user drag the title on the drawing
    PDragMouse pDragMouse;
    /**
     * This is a snapshot of the drawing taken when the dialog is first used. It stays null until
     * setupUndo succeeds.
     */
    ArrayByte undoDraw;
    ArrayBoolean undoPicked;

    KeyAdapter keyListener;
    ActionListener actionListener;
    MouseListener mouseListener;
    ItemListener itemListener;


    /**
     * This is called when this dialog becomes visible, to set the initial focus.
     */
    public void setInitialFocus() {
        text.requestFocus();
    }

    /** Common things done when any component is created. */
    O2Button newButton(String label) {
        // All three listeners must be assigned before this is called. The constructor creates them
        // before any widget, because AWT ignores a null listener, so the widget would silently get
        // none.
        O2Button tb = new O2Button(label);
        tb.addKeyListener(keyListener);
        tb.addMouseListener(mouseListener);
        return tb;
    }

    /** Common things done when any component is created. */
    O2TextField newTextField(String label) {
        O2TextField tb = new O2TextField(label);
        tb.addActionListener(actionListener);
        tb.addKeyListener(keyListener);
        tb.addMouseListener(mouseListener);
        return tb;
    }
    /** Common things done when any component is created. */
    O2TextField newTextField(String label, int cols) {
        O2TextField tb = new O2TextField(label, cols);
        tb.addActionListener(actionListener);
        tb.addKeyListener(keyListener);
        tb.addMouseListener(mouseListener);
        return tb;
    }

    /** Common things done when any O2Choice is created. */
    void addListenersToChoice(O2Choice tc) {
        tc.addItemListener(itemListener);
        tc.addKeyListener(keyListener);
        tc.addMouseListener(mouseListener);
    }

    /** Set graphAxisTitle to graph.axis.title1 or 2, depending on cPart. */
    void setGraphAxisTitle() {
        // Part 0 (All) falls through to title1. With (All) selected, the dialog therefore shows
        // title1's settings.
        if (cPart == 2) graphAxisTitle = graph.axis.title2;
        else graphAxisTitle = graph.axis.title1;
    }

    /** This resets all things related to cPart. */
    void resetPart() {
        setGraphAxisTitle();
        resetComponents();
    }

    /** This checks if an error occured already; if so, do nothing; else set
     * this.error to "err".  Then if resetComponents is called, an 
     * errorMessage will be showed.  
     */
    void setError(String err) {
        // Only the first error is kept. resetComponents shows it once and then clears it.
        if (error.length() == 0) 
            error = err;
    }

    /** This resets all components, using the settings from Graph. */
    void resetComponents() {
        //text
        text.setText(graphAxisTitle.getText(cAxis));

        //xPosition and yPosition
        graphAxisTitle.getPositionXY(cAxis, true); //currentInUnits (and draw radioButton)
        xPosition.setText(String2.gen(graphAxisTitle.positionX,9,0));
        yPosition.setText(String2.gen(graphAxisTitle.positionY,9,0));
            //enable textFields and buttons if appropriate
        xPosition.setEnabled(cPart != allParts && cAxis != allAxes);
        yPosition.setEnabled(cPart != allParts && cAxis != allAxes);
        xPositionPlus.setEnabled(cPart != allParts && cAxis != allAxes);
        xPositionMinus.setEnabled(cPart != allParts && cAxis != allAxes);
        yPositionPlus.setEnabled(cPart != allParts && cAxis != allAxes);
        yPositionMinus.setEnabled(cPart != allParts && cAxis != allAxes);

        //color 
        tColor = graphAxisTitle.getColor(cAxis);
        color.setLabel(Color2.intToName(tColor));
        O2.select(font, graphAxisTitle.getFont(cAxis));
        O2.select(fontStyle, graphAxisTitle.getFontStyle(cAxis));
        height.setText(String2.gen(graphAxisTitle.getHeight(cAxis), 13, 0));
        angle.setText(String2.genMv(graphAxisTitle.getAngle(cAxis), 13, 0, "."));
        O2.select(hAlign, graphAxisTitle.getHAlign(cAxis));
        // getVisible is clamped to 0..2 to match the three items of the visible choice.
        O2.select(visible, Math2.minMax(0, 2, graphAxisTitle.getVisible(cAxis)));

        // Any error queued by setError is shown after the components have been refilled, then
        // cleared, so it is not shown again.
        if (error.length() > 0) {
            GUI.showBadNewsDialog(coPlot, this, error, true, coPlot.getScreenFontSize());
            error = "";
        }
    }

    /**
     * Set the axis (one of x, y, z, t) and populate the other components. 
     * 
     * <p>Macro Command: setAxis(String), where String must be x, X, y, Y, z, Z, t, T or (All)
     * @param which
     * @return "" if no error, or error message.
     */
    public String setAxis(String which) {
        // This pattern starts every public action: any child dialog must close first. If it
        // refuses, its message is returned, and nothing is recorded or changed.
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        // The step is recorded before it runs, so it is in the macro even if the redraw it starts
        // is later cancelled.
        addToMacro("setAxis", String2.quote(which));
        return lowSetAxis(which);
    }
    private String lowSetAxis(String which) {
        O2.select(axis, which);
        // This must run while cAxis still holds the old selection. closePDragMouse only closes a
        // drag session when a single axis and a single part are selected, and that test has to
        // describe the session that was actually opened. If cAxis were updated first, going from X
        // to (All) would skip closing the open session, and going from (All) to X would close one
        // that was never opened.
        closePDragMouse(); //before cAxis set
        // Item 0 of the axis choice is "(All)", so subtracting 1 gives allAxes (-1) for it. The
        // other items map to 0..3; for example "Y" is index 2, which gives cAxis 1.
        cAxis = axis.getSelectedIndex() - 1;
        resetComponents();
        openPDragMouse();
        return "";
    }
    /**
     * Get the currently selected axis (one of x, y, z, t or (All)).
     * 
     * <p>Macro Command: getAxis()
     * @return the currently selected axis (one of x, y, z, t or (All))
     */
    public String getAxis() {return axis.getSelectedItem(); }

    /**
     * This presses the axisPlus button, which increments and displays the next item in the axis choice.
     * 
     * <p>Macro Command: pressAxisPlus()
     * @return "" if no error or an error message.
     */
    public String pressAxisPlus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressAxisPlus", "");
        // The index is clamped to the last item, so pressing plus on "T" stays on "T" and does not
        // wrap around to "(All)".
        return lowSetAxis(axis.getItem(
            Math.min(axis.getSelectedIndex() + 1, axis.getItemCount()-1)));
    }

    /**
     * This presses the axisMinus button, which decrements and displays the item in the axis choice.
     * 
     * <p>Macro Command: pressAxisMinus()
     * @return "" if no error or an error message.
     */
    public String pressAxisMinus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressAxisMinus", "");
        // The index is clamped at 0, so pressing minus on "(All)" stays there.
        return lowSetAxis(axis.getItem(
            Math.max(0, axis.getSelectedIndex() - 1)));
    }

    /**
     * Set the part (one of Title 1, Title 2 or (All)). 
     * 
     * <p>Macro Command: setPart(String)  where String is one of (All), Title 1, Title 2
     * @param which
     * @return "" if no error, or error message.
     */
    public String setPart(String which) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        O2.select(part, which);
        addToMacro("setPart", String2.quote(which));
        // For the same reason as in lowSetAxis, the drag session is closed while cPart still holds
        // the old part, and reopened only after the new part's components have been filled in.
        closePDragMouse(); //before cPart set
        // Part items are ordered (All), Title 1, Title 2, so the choice index is cPart itself,
        // with 0 being allParts.
        cPart = part.getSelectedIndex();
        resetPart();
        openPDragMouse();
        return "";
    }

    /**
     * Get the currently selected part (one of Title 1, Title 2, or (All)).
     * 
     * <p>Macro Command: getPart()
     * @return the currently selected part (one of Title 1, Title 2, or (All))
     */
    public String getPart() {return part.getSelectedItem(); }

    /**
     * Set the text to be displayed for the graph axis title 
     * (and referenced by the macro command changeText).
     * 
     * <p>Macro Command: setText(String) where String is the Title's text.
     * @param txt The text to set in the textField.
     * @return "" if no error, or error message.
     */
    public String setText(String txt) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("setText", String2.quote(txt));
        return lowSetText(txt);
    }
    String lowSetText(String txt) {
        text.setText(txt);
        oText = txt;
        // The redraw request carries the axis, the part and the new value as strings. Every redraw
        // in this dialog follows that same leading pair (cAxis, cPart).
        coPlot.redraw(1300, new String[]{"" + cAxis, "" + cPart, txt});
        return "";
    }

    /** 
     * This is called (as a macro command) every time the text is changed.
     * This doesn't redraw the graph -- so the changes accumulate.
     * 
     * <p>Macro Command: changeText(String)  where String is the full text
     * @param txt The text to set in the text field.
     * @return "" (there is no error message)
     */
    public String changeText(String txt) {
        text.setText(txt);
        // Only text that differs from the last recorded value is added to the macro, so repeated
        // events with the same text add nothing. No redraw happens here. The accumulated text is
        // applied by setText, for example when Enter fires the text field's action.
        if (!txt.equals(oText)) {
            addToMacro("changeText", String2.quote(txt));
        }
        oText = txt;
        return "";
    }
    /** 
     * Get the text from the TextField.
     * 
     * <p>Macro Command: getText()
     */
    public String getText() {return text.getText(); }

    /**
     * This presses the textDefault (".") button, which sets the text to the default ("."), displays it,
     * and redraws with this value.
     * 
     * <p>Macro Command: pressTextDefault()
     * @return "" if no error or an error message.
     */
    public String pressTextDefault() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressTextDefault", "");
        return lowSetText(".");
    }

    /**
     * This presses the textAmpersand ("&") button,
     * which brings up an ampersand dialog.
     * 
     * <p>Macro Command: pressTextAmpersand()
     * @return "" if no error or an error message.
     */
    public String pressTextAmpersand() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        O2.setWaitCursor(this);
        // The entity dialog is handed the text field and works on it directly. Opening it is not
        // recorded in the macro, and isMethod does not list it.
        rDialog = new PDEntity(coPlot, this, text);
        O2.setDefaultCursor(this);
        O2.showLeftWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /**
     * This presses the textTag button,
     * which brings up a tag dialog.
     * 
     * <p>Macro Command: pressTextTag()
     * @return "" if no error or an error message.
     */
    public String pressTextTag() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        O2.setWaitCursor(this);
        rDialog = new DInsertTag(coPlot, this, text); 
        O2.setDefaultCursor(this);
        O2.showLeftWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /**
     * Set the xPosition.
     * 
     * <p>Macro Command: setXPosition(String)  where String is the new position in axis units
     * @param pos The xPosition to set in the textField.
     * @return "" if no error, or error message.
     */
    public String setXPosition(String pos) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("setXPosition", String2.quote(pos));
        return lowSetXPosition(pos);
    }
    String lowSetXPosition(String pos) {
        xPosition.setText(pos);
        oXPosition = pos;
        positionAction(1);
        return "";
    }

     /** 
     * This is called (as a macro command) every time Position X changes.
     * This doesn't redraw the graph -- so the changes accumulate.
     * 
     * <p>Macro Command: changeXPosition(String)  where String is the full X position
     * @param pos The x position to set in the text field.
     * @return "" (there is no error message)
     */
    public String changeXPosition(String pos) {
        xPosition.setText(pos);
        if (!pos.equals(oXPosition)) {
            addToMacro("changeXPosition", String2.quote(pos));
        }
        oXPosition = pos;
        return "";
    }
    /** 
     * Get the xPosition from the TextField.
     * 
     * <p>Macro Command: getXPosition()
     */
    public String getXPosition() {return xPosition.getText(); }

    /**
     * Increment xPosition by GridSize.
     * 
     * <p>Macro Command: pressXPositionPlus()
     * @return "" if no error or an error message.
     */
    public String pressXPositionPlus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressXPositionPlus", "");
        return lowSetXPosition(String2.biggerDouble(1e300, drawing.getGridSize(), getXPosition()));
    }

    /**
     * Decrement xPosition by GridSize.
     * 
     * <p>Macro Command: pressXPositionMinus()
     * @return "" if no error or an error message.
     */
    public String pressXPositionMinus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressXPositionMinus", "");
        return lowSetXPosition(String2.smallerDouble(1e300, drawing.getGridSize(), getXPosition()));
    }

    /**
     * Set the yPosition.
     * 
     * <p>Macro Command: setYPosition(String)  where String is the new Y position in axis units
     * @param pos The yPosition to set in the textField.
     * @return "" if no error, or error message.
     */
    public String setYPosition(String pos) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("setYPosition", String2.quote(pos));
        return lowSetYPosition(pos);
    }
    String lowSetYPosition(String pos) {
        yPosition.setText(pos);
        oYPosition = pos;
        positionAction(2);
        return "";
    }
     /** 
     * This is called (as a macro command) every time Position Y changes.
     * This doesn't redraw the graph -- so the changes accumulate.
     * 
     * <p>Macro Command: changeYPosition(String)  where String is the full Y position
     * @param pos The y position to set in the text field.
     * @return "" (there is no error message)
     */
    public String changeYPosition(String pos) {
        yPosition.setText(pos);
        if (!pos.equals(oYPosition)) {
            addToMacro("changeYPosition", String2.quote(pos));
        }
        oYPosition = pos;
        return "";
    }
    /** 
     * Get the yPosition from the TextField.
     * 
     * <p>Macro Command: getYPosition()
     */
    public String getYPosition() {return yPosition.getText(); }

    /**
     * Increment yPosition by GridSize.
     * 
     * <p>Macro Command: pressYPositionPlus()
     * @return "" if no error or an error message.
     */
    public String pressYPositionPlus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressYPositionPlus", "");
        return lowSetYPosition(String2.biggerDouble(1e300, drawing.getGridSize(), getYPosition()));
    }

    /**
     * Decrement yPosition by GridSize.
     * 
     * <p>Macro Command: pressYPositionMinus()
     * @return "" if no error or an error message.
     */
    public String pressYPositionMinus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressYPositionMinus", "");
        return lowSetYPosition(String2.smallerDouble(1e300, drawing.getGridSize(), getYPosition()));
    }

    /** 
     * This changes one or both axes positions by the difference between the 
     * current position(s) (as defined in Graph) and the position(s) 
     * specified in the position text box(es).
     *
     * @param which 1=the x position 2=the y position, 3=both
     */
    void positionAction(int which) {
        // The drag session is closed before the fields and the title change, and it is reopened at
        // the end. That way openPDragMouse marks the position from the updated text fields.
        closePDragMouse(); //before I change the variables

        String sx = getXPosition();
        String sy = getYPosition();
        double x = String2.toDouble(sx);
        double y = String2.toDouble(sy);
        coPlot.cancelRedraw(); //cancel any old description

        //if a changed position is missing, show the default position
        if (((which & 1) == 1) && x >= 1e295 ||
            ((which & 2) == 2) && y >= 1e295) {
            // getDefaultXY leaves the default in positionX/positionY only until getPositionXY
            // below overwrites them with the current position. The default therefore reaches the
            // text fields but not the deltas.
            graphAxisTitle.getDefaultXY(cAxis); 
            xPosition.setText(String2.gen(graphAxisTitle.positionX,9,0));
            yPosition.setText(String2.gen(graphAxisTitle.positionY,9,0));
        }

        //get the old position (in axis units)
        graphAxisTitle.getPositionXY(cAxis, true); //currentInUnits (and draw radioButton)

        //compute changes (missing values are passed on unchanged)
        x = x > 1e295? x : x - graphAxisTitle.positionX;
        // With the line above, this turns each typed position into a change relative to the
        // current position. For example, a typed x of 5 with positionX 3 sends 2. A value above
        // 1e295 is passed through unchanged as a missing value. The local x and y are never
        // replaced by the default shown above, so a missing value still reaches the redraw as
        // missing.
        y = y > 1e295? y : y - graphAxisTitle.positionY;


        //send the changes relative to the old position
        if      (which == 1) coPlot.redraw(1308, 
            new String[]{"" + cAxis, "" + cPart, String2.gen(x, 9, 0)});
        else if (which == 2) coPlot.redraw(1309, 
            new String[]{"" + cAxis, "" + cPart, String2.gen(y, 9, 0)});
        else if (which == 3) coPlot.redraw(1399, 
            new String[]{"" + cAxis, "" + cPart, 
            String2.gen(x, 9, 0), String2.gen(y, 9, 0)});        
        // openPDragMouse reads the text fields, so the marked point on the drawing follows
        // whatever position was just sent.
        openPDragMouse();
    }

    /** 
     * Set the colorButton's label and executes redraw action.
     * 
     * @param s The new color name
     * @return "" (no error message possible)
     */
    String setColor(String s) {
        color.setLabel(s);
        // Color names are shown on the button, but the redraw is sent the color as an int.
        coPlot.redraw(1307, new String[]{"" + cAxis, "" + cPart, "" + Color2.nameToInt(s)});
        return "";
    }
    /**
     * Get the currently selected Color (the color button's label).
     * 
     * <p>Macro Command: getColor()
     * @return the current color
     */
    public String getColor() {return color.getLabel(); }

    /**
     * This presses the colorBlack button, which is just like pressColor except the newColor is set to black.
     * 
     * <p>Macro Command: pressColorBlack()
     * @return "" if no error or an error message.
     */
    public String pressColorBlack() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressColorBlack", "");
        setColor("black");
        return "";
    }

    /**
     * This presses the colorNotDrawn button, which is just like pressColor except the newColor is set to notDrawn.
     * 
     * <p>Macro Command: pressColorNotDrawn()
     * @return "" if no error or an error message.
     */
    public String pressColorNotDrawn() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressColorNotDrawn", "");
        setColor("notDrawn");
        return "";
    }

    /**
     * This presses the color button, which brings up the Palette dialog.
     * 
     * <p>Macro Command: pressColor()
     * @return "" if no error or an error message.
     */
    public String pressColor() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressColor", "");
        // The palette dialog starts from the int value of the color currently on the button label.
        rDialog = new PDGraphAxisTitleC(this, 
            Color2.nameToInt(color.getLabel()));
        O2.showOffsetWindow(rDialog, getBounds());
 	    GUI.setInitialFocus(rDialog);
        return "";
    }

    /**
     * Set the font (fontNumber).
     * 
     * <p>Macro Command: setFontNumber(int)
     * @param number the new font number
     * @return "" if no error or an error message.
     */
    public String setFontNumber(int number) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        O2.select(font, number);
        addToMacro("setFontNumber", "" + number);
        // The macro keeps the raw number, but the redraw uses the index the choice actually ended
        // up with.
        coPlot.redraw(1301, new String[]{"" + cAxis, "" + cPart, 
            "" + font.getSelectedIndex()});   //because number may be bad
        return "";
    }

    /**
     * Get the currently selected fontNumber.
     * 
     * <p>Macro Command: getFontNumber()
     * @return the currently selected fontNumber.
     */
    public int getFontNumber() {return font.getSelectedIndex(); }

    /**
     * Set the fontStyle.
     * 
     * <p>Macro Command: setFontStyle(String) where String is one of the fontStyles.
     * @param fs The new fontStyle
     * @return "" if no error or an error message.
     */
    public String setFontStyle(String fs) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        O2.select(fontStyle, fs);
        addToMacro("setFontStyle", String2.quote(fs));
        coPlot.redraw(1302, new String[]{"" + cAxis, "" + cPart, "" + fontStyle.getSelectedIndex()});
        return "";
    }

    /**
     * Get the currently selected fontStyle.
     * 
     * <p>Macro Command: getFontStyle()
     * @return the currently selected fontStyle.
     */
    public String getFontStyle() {return fontStyle.getSelectedItem(); }

    /**
     * Set the height.
     * 
     * <p>Macro Command: setTheHeight(String) where String is the height
     * @param h The height of the title as a number
     * @return "" if no error or an error message.
     */
    public String setTheHeight(String h) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("setTheHeight", String2.quote(h));
        return lowSetTheHeight(h);
    }
    String lowSetTheHeight(String h) {
        // The height is validated and then written back in normalized form. oHeight is set to
        // exactly the text shown, so a following changeHeight with that text records nothing.
        double d = GraphAxisTitle.validateHeight(String2.toDouble(h));
        oHeight = String2.gen(d, 13, 0);
        height.setText(oHeight);
        coPlot.redraw(1303, new String[]{"" + cAxis, "" + cPart, oHeight});
        return "";
    }
    /** 
     * This is called (as a macro command) every time the height is changed.
     * This doesn't redraw the graph -- so the changes accumulate.
     * 
     * <p>Macro Command: changeHeight(String)  where String is the full height
     * @param h The height to set in the text field.
     * @return "" (there is no error message)
     */
    public String changeHeight(String h) {
        height.setText(h);
        if (!h.equals(oHeight)) {
            addToMacro("changeHeight", String2.quote(h));
        }
        oHeight = h;
        return "";
    }
    /** 
     * Get the height from the TextField.
     * 
     * <p>Macro Command: getTheHeight()
     */
    public String getTheHeight() {return height.getText(); }

    /**
     * Increment the height.
     * 
     * <p>Macro Command: pressHeightPlus()
     * @return "" if no error or an error message.
     */
    public String pressHeightPlus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressHeightPlus", "");
        return lowSetTheHeight(String2.bigger(getTheHeight()));
    }

    /**
     * Decrement the height.
     * 
     * <p>Macro Command: pressHeightMinus()
     * @return "" if no error or an error message.
     */
    public String pressHeightMinus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressHeightMinus", "");
        return lowSetTheHeight(String2.smaller(getTheHeight()));
    }

    /**
     * Set the angle.
     * 
     * <p>Macro Command: setAngle(String) where String is the angle
     * @param a The angle as a number (".", "0" to "360")
     * @return "" if no error or an error message.
     */
    public String setAngle(String a) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("setAngle", String2.quote(a));
        return lowSetAngle(a);
    }
    String lowSetAngle(String a) {
        double d = graphAxisTitle.validateAngle(String2.toDouble(a));
        // The "." argument is the text genMv writes for a missing value. This matches the "."
        // default button.
        oAngle = String2.genMv(d, 13, 0, ".");
        angle.setText(oAngle);
        coPlot.redraw(1304, new String[]{"" + cAxis, "" + cPart, oAngle});
        return "";
    }

    /** 
     * This is called (as a macro command) every time the angle is changed.
     * This doesn't redraw the graph -- so the changes accumulate.
     * 
     * <p>Macro Command: changeAngle(String)  where String is the full angle
     * @param a The angle to set in the text field.
     * @return "" (there is no error message)
     */
    public String changeAngle(String a) {
        angle.setText(a);
        if (!a.equals(oAngle)) {
            addToMacro("changeAngle", String2.quote(a));
        }
        oAngle = a;
        return "";
    }
    /** 
     * Get the angle from the TextField.
     * 
     * <p>Macro Command: getAngle()
     */
    public String getAngle() {return angle.getText(); }

    /**
     * Set the angle to the default (".").
     * 
     * <p>Macro Command: pressAngleDefault()
     * @return "" if no error or an error message.
     */
    public String pressAngleDefault() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressAngleDefault", "");
        return lowSetAngle(".");
    }


    /**
     * Increment the angle.
     * 
     * <p>Macro Command: pressAnglePlus()
     * @return "" if no error or an error message.
     */
    public String pressAnglePlus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressAnglePlus", "");
        return lowSetAngle(String2.biggerAngle(getAngle()));
    }

    /**
     * Decrement the angle.
     * 
     * <p>Macro Command: pressAngleMinus()
     * @return "" if no error or an error message.
     */
    public String pressAngleMinus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressAngleMinus", "");
        return lowSetAngle(String2.smallerAngle(getAngle()));
    }

    /**
     * Set the hAlign (a Graph variable).
     * 
     * <p>Macro Command: setHAlign(String) where String is "Left", "Center", or "Right"
     * @param ha The hAlign
     * @return "" if no error or an error message.
     */
    public String setHAlign(String ha) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        O2.select(hAlign, ha);
        addToMacro("setHAlign", String2.quote(ha));
        coPlot.redraw(1305, new String[]{"" + cAxis, "" + cPart, "" + hAlign.getSelectedIndex()});
        return "";
    }

    /**
     * Get the currently selected hAlign.
     * 
     * <p>Macro Command: getHAlign()
     * @return the currently selected hAlign.
     */
    public String getHAlign() {return hAlign.getSelectedItem(); }

    /**
     * Set the visible (a Graph variable).
     * 
     * <p>Macro Command: setVisible(String) where String is "Main Axis", "Opposite Axis", or "Both Axes"
     * @param ha The visible setting
     * @return "" if no error or an error message.
     */
    public String setVisible(String ha) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        O2.select(visible, ha);
        addToMacro("setVisible", String2.quote(ha));
        coPlot.redraw(1306, new String[]{"" + cAxis, "" + cPart, "" + visible.getSelectedIndex()});
        return "";
    }

    /**
     * Get the currently selected visible.
     * 
     * <p>Macro Command: getVisible()
     * @return the currently selected visible.
     */
    public String getVisible() {return visible.getSelectedItem(); }

    /**
     * This restores this dialog and the drawing to the state 
     * it was in before the dialog was created.
     * 
     * <p>Macro Command: pressUndoAll()
     * @return "" if no error or an error message.
     */
    public String pressUndoAll() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressUndoAll", "");
        // A redraw may still be pending, so it is cancelled before the drawing is rebuilt.
        coPlot.cancelRedraw(); //a redraw may still be in progress

        // undoDraw stays null until setupUndo has captured a snapshot. When the drawing has
        // undo-all disabled, it is never set.
        if (undoDraw == null) {
            coPlot.setStatusLine(coPlot.pTranslate.nothingToUndo());
            return "";
        }
        O2.setWaitCursor(this);

        //undo 
        //doesn't depend on current attributes, but things get changed
        double z = drawing.getZoom();
        double cx = coPlot.getCenterX();
        double cy = coPlot.getCenterY();
        drawing.reset(); 
        FileInput sda = new FileInput(); 
        // Only the first getSize() bytes of undoDraw.ar are valid, so only those are read back.
        sda.open(new ByteArrayInputStream(undoDraw.ar, 0, undoDraw.getSize()));
        drawing.processDraw(sda);
        // The picked state is restored so that resetCGraph works with the same selection the
        // dialog was opened on.
        drawing.setPickedArray(undoPicked);

        // The drag session belongs to the graph being replaced, so it is closed before graph
        // changes.
        closePDragMouse(); //since old variables
        graph = pdEditGraph.resetCGraph();
        // Without a graph, the components cannot be refilled, so the dialog reports the problem
        // and closes.
        if (graph == null) {
            GUI.showBadNewsDialog(coPlot, this,  
                MustBe.notNull("PDGraphAxisTitle.undo", "graph"), 
                true, coPlot.getScreenFontSize());
            //couldn't update the dialog so close it
            tryToClose();
            return "";
        } else {
            setGraphAxisTitle(); 
            resetComponents(); 
            openPDragMouse();
        }
        O2.setDefaultCursor(this);
        coPlot.setZoomCenter(z, cx, cy);
        return "";
    }

    /** This sets up undo. */
    public String setupUndo() {
        //save the current drawing
        if (drawing.getEnableUndoAll()) {
            coPlot.setStatusLine(coPlot.pTranslate.settingUpUndoAll());
            O2.setWaitCursor(this);
    
            //set undoDraw
            undoDraw = coPlot.getArrayByteWithDraw();  
            // Both parts of the snapshot, the drawing bytes and the picked array, are consumed
            // together by pressUndoAll.
            undoPicked = drawing.getPickedArray();
            coPlot.setStatusLine(" ");
            O2.setDefaultCursor(this);
        }
        return "";
    }

    /** 
     * This tries to close rDialog, and then this dialog.
     *
     * @return "" if no error, or the error message from closing rDialog
     */
    public String tryToClose() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        lowClose();
        return "";
    }

    /** This actually closes the dialog (without asking ResetableDialog for
     * permission and without checking rDialog). */
    public void lowClose() {  
        // The drag session is closed before the dialog goes away, and focus goes back to the graph
        // editor.
        closePDragMouse();
        pdEditGraph.requestFocus();
        super.lowClose();
    }

    /**
     * Mark the current position and start letting the user drag the title
     * (only if a single axis and a single part are selected).
     */
    void openPDragMouse() {
        // Both markedX and markedY hold exactly one point, read from the position text fields.
        // Those fields must already be filled, which is why the constructor calls resetPart first.
        if (cAxis == allAxes || cPart == allParts) return;
        
        coPlot.markedX.clear();
        coPlot.markedY.clear();
        coPlot.markedX.add(String2.toDouble(getXPosition()));
        coPlot.markedY.add(String2.toDouble(getYPosition()));

        ListenerID2 listener = new ListenerID2() {
            public void changeTo(int which, double x, double y) {
                // Drag updates go through setXYPosition, so a whole x/y move is recorded in the
                // macro as one step, not as separate x and y edits.
                setXYPosition(x, y);
            }
        };

        pDragMouse = new PDragMouse(coPlot, 0, listener); 
    }

    /** Set XY position to XY.
     * <br>This appears as a single action in the macro.
     * @return "" if no error or an error message. */
    public String setXYPosition(double x, double y) {
        // A drag can arrive before any key, mouse or item event in this dialog, so the undo
        // snapshot may not exist yet and must be taken before the first change.
        if (undoDraw == null) setupUndo();

        xPosition.setText(String2.gen(x, 9, 0));
        yPosition.setText(String2.gen(y, 9, 0));
        // Both baselines are updated so that a later changeXPosition or changeYPosition with the
        // same text does not record a duplicate macro step.
        oXPosition = getXPosition(); 
        oYPosition = getYPosition();
        addToMacro("setXYPosition", getXPosition() + ", " + getYPosition());

        positionAction(3);
        return "";
    }

    /** 
     * Close pDragMouse.
     */
    void closePDragMouse() {
        // This guard must stay identical to the one in openPDragMouse. pDragMouse is only created
        // when a single axis and a single part are selected, so under any other selection there is
        // no session to close.
        if (cAxis == allAxes || cPart == allParts) return;
        //stop letting the user drag the title
        pDragMouse.close();
    }

    /** Add the command to the macro (but if recording is paused, this does nothing).
     * @param command
     * @param param 
     */
    public void addToMacro(String command, String param) {
        // Every step is stored under the "pdGraphAxisTitle." prefix. isMethod and processMethod
        // receive names with that prefix already removed.
        pdEditGraph.addToMacro("pdGraphAxisTitle." + command, param);
    }

    /** This doesn't add to the macro; it just allows pd's to be specified
     * in macros.
     * @param methodName with the pdGraphAxisTitle. prefix deleted, e.g., "getText").
     * @return params or "" if not a known methodName
     */
    public static String isMethod(String methodName) {
        // Each signature is written as the return type followed by the parameter types. "s" is a
        // string and "d" is a number, as in getFontNumber, which returns "d()".
        if (methodName.equals("setAxis"))               return "s(s)";
        if (methodName.equals("getAxis"))               return "s()";
        if (methodName.equals("pressAxisPlus"))         return "s()";
        if (methodName.equals("pressAxisMinus"))        return "s()";
        if (methodName.equals("setPart"))               return "s(s)";
        if (methodName.equals("getPart"))               return "s()";

        if (methodName.equals("setText"))               return "s(s)";
        if (methodName.equals("changeText"))            return "s(s)";
        if (methodName.equals("getText"))               return "s()";
        if (methodName.equals("pressTextDefault"))      return "s()";

        if (methodName.equals("setXPosition"))          return "s(s)";
        if (methodName.equals("changeXPosition"))       return "s(s)";
        if (methodName.equals("getXPosition"))          return "s()";
        if (methodName.equals("pressXPositionPlus"))    return "s()";
        if (methodName.equals("pressXPositionMinus"))   return "s()";
        if (methodName.equals("setYPosition"))          return "s(s)";
        if (methodName.equals("changeYPosition"))       return "s(s)";
        if (methodName.equals("getYPosition"))          return "s()";
        if (methodName.equals("pressYPositionPlus"))    return "s()";
        if (methodName.equals("pressYPositionMinus"))   return "s()";

        if (methodName.equals("pressColor"))            return "s()";
        if (methodName.equals("pressColorBlack"))       return "s()";
        if (methodName.equals("pressColorNotDrawn"))    return "s()";
        // Names for the palette dialog are nested. Everything up to and including the first '.' is
        // removed before the rest is passed on.
        if (methodName.startsWith("pdGraphAxisTitleC."))
            return PDGraphAxisTitleC.isMethod(String2.delete(methodName, 
                0, methodName.indexOf('.') + 1));

        if (methodName.equals("setFontNumber"))         return "s(d)";
        if (methodName.equals("getFontNumber"))         return "d()";
        if (methodName.equals("setFontStyle"))          return "s(s)";
        if (methodName.equals("getFontStyle"))          return "s()";

        if (methodName.equals("setTheHeight"))          return "s(s)";
        if (methodName.equals("changeHeight"))          return "s(s)";
        if (methodName.equals("getTheHeight"))          return "s()";
        if (methodName.equals("pressHeightPlus"))       return "s()";
        if (methodName.equals("pressHeightMinus"))      return "s()";
        if (methodName.equals("setAngle"))              return "s(s)";
        if (methodName.equals("changeAngle"))           return "s(s)";
        if (methodName.equals("getAngle"))              return "s()";
        if (methodName.equals("pressAngleDefault"))     return "s()";
        if (methodName.equals("pressAnglePlus"))        return "s()";
        if (methodName.equals("pressAngleMinus"))       return "s()";
        if (methodName.equals("setHAlign"))             return "s(s)";
        if (methodName.equals("getHAlign"))             return "s()";
        if (methodName.equals("setVisible"))            return "s(s)";
        if (methodName.equals("getVisible"))            return "s()";

        if (methodName.equals("pressUndoAll"))          return "s()";
        if (methodName.equals("pressCloseWindow"))      return "s()";

        if (methodName.equals("setXYPosition"))         return "s(d,d)"; //!different

        // An unknown name gives "", never null.
        return ""; //return non-null string (so not an error condition)
    }

    /**
     * Process the method with name methodName and args[].
     * 
     * @param methodName 
     * @param args a string array
     * @return the command's return value or an error message.
     */
    public String processMethod(String methodName, String[] args) {
        // Playback sets up undo just as a user event would, so a macro can be undone with Undo
        // All.
        if (undoDraw == null) setupUndo();

        // A null args array is treated the same as no arguments.
        int nArgs = args == null? 0 : args.length;
        String arg0 = nArgs >= 1? args[0] : "";
        String arg1 = nArgs >= 2? args[1] : "";

        // Both the name and the argument count must match. Any mismatch falls through to the "not
        // recognized" message at the end.
        if (methodName.equals("setAxis") && nArgs == 1)              return setAxis(args[0]);
        if (methodName.equals("getAxis") && nArgs == 0)              return getAxis();
        if (methodName.equals("pressAxisPlus") && nArgs == 0)        return pressAxisPlus();
        if (methodName.equals("pressAxisMinus") && nArgs == 0)       return pressAxisMinus();
        if (methodName.equals("setPart") && nArgs == 1)              return setPart(args[0]);
        if (methodName.equals("getPart") && nArgs == 0)              return getPart();

        if (methodName.equals("setText") && nArgs == 1)              return setText(args[0]);
        if (methodName.equals("changeText") && nArgs == 1)           return changeText(args[0]);
        if (methodName.equals("getText") && nArgs == 0)              return getText();
        if (methodName.equals("pressTextDefault") && nArgs == 0)     return pressTextDefault();

        if (methodName.equals("setXPosition") && nArgs == 1)         return setXPosition(args[0]);
        if (methodName.equals("changeXPosition") && nArgs == 1)      return changeXPosition(args[0]);
        if (methodName.equals("getXPosition") && nArgs == 0)         return getXPosition();
        if (methodName.equals("pressXPositionPlus") && nArgs == 0)   return pressXPositionPlus();
        if (methodName.equals("pressXPositionMinus") && nArgs == 0)  return pressXPositionMinus();
        if (methodName.equals("setYPosition") && nArgs == 1)         return setYPosition(args[0]);
        if (methodName.equals("changeYPosition") && nArgs == 1)      return changeYPosition(args[0]);
        if (methodName.equals("getYPosition") && nArgs == 0)         return getYPosition();
        if (methodName.equals("pressYPositionPlus") && nArgs == 0)   return pressYPositionPlus();
        if (methodName.equals("pressYPositionMinus") && nArgs == 0)  return pressYPositionMinus();

        if (methodName.equals("pressColor") && nArgs == 0)           return pressColor();
        if (methodName.equals("pressColorBlack") && nArgs == 0)      return pressColorBlack();
        if (methodName.equals("pressColorNotDrawn") && nArgs == 0)   return pressColorNotDrawn();
        if (methodName.startsWith("pdGraphAxisTitleC.")) {
            // If the palette is not open, it is opened first. That pressColor call also records
            // "pressColor" in the macro.
            if (!(rDialog instanceof PDGraphAxisTitleC)) {
                String err = pressColor();
                if (err.length() > 0) return err;
            }
            return rDialog.processMethod(String2.delete(methodName, 
                0, methodName.indexOf('.') + 1), args);
        }

        if (methodName.equals("setFontNumber") && nArgs == 1)        return setFontNumber(String2.toInt(args[0]));
        if (methodName.equals("getFontNumber") && nArgs == 0)        return "" + getFontNumber();
        if (methodName.equals("setFontStyle") && nArgs == 1)         return setFontStyle(args[0]);
        if (methodName.equals("getFontStyle") && nArgs == 0)         return getFontStyle();

        if (methodName.equals("setTheHeight") && nArgs == 1)         return setTheHeight(args[0]);
        if (methodName.equals("changeHeight") && nArgs == 1)         return changeHeight(args[0]);
        if (methodName.equals("getTheHeight") && nArgs == 0)         return getTheHeight();
        if (methodName.equals("pressHeightPlus") && nArgs == 0)      return pressHeightPlus();
        if (methodName.equals("pressHeightMinus") && nArgs == 0)     return pressHeightMinus();
        if (methodName.equals("setAngle") && nArgs == 1)             return setAngle(args[0]);
        if (methodName.equals("changeAngle") && nArgs == 1)          return changeAngle(args[0]);
        if (methodName.equals("getAngle") && nArgs == 0)             return getAngle();
        if (methodName.equals("pressAngleDefault") && nArgs == 0)    return pressAngleDefault();
        if (methodName.equals("pressAnglePlus") && nArgs == 0)       return pressAnglePlus();
        if (methodName.equals("pressAngleMinus") && nArgs == 0)      return pressAngleMinus();
        if (methodName.equals("setHAlign") && nArgs == 1)            return setHAlign(args[0]);
        if (methodName.equals("getHAlign") && nArgs == 0)            return getHAlign();
        if (methodName.equals("setVisible") && nArgs == 1)           return setVisible(args[0]);
        if (methodName.equals("getVisible") && nArgs == 0)           return getVisible();

        if (methodName.equals("pressUndoAll") && nArgs == 0)         return pressUndoAll();
        if (methodName.equals("pressCloseWindow") && nArgs == 0)     return pressCloseWindow();

        // This is the one command that takes two numeric arguments. Unlike the others, it is not
        // quoted when recorded.
        if (methodName.equals("setXYPosition") && nArgs == 2)        return setXYPosition( //!diff
             String2.toDouble(arg0), String2.toDouble(arg1));

        return Translate.MethodNotRecognized + methodName + " with " + nArgs + " parameters.";
    }


    /**
     * The constructor.
     *
     * @param coPlot 
     * @param pdEditGraph 
     * @param whichAxis the initially selected axis (-1 = All, 0=x, 1=y, 2=z, 3=t)
     * @param whichPart the initially selected part (0=All, 1=title1, 2=title2)
     */
    PDGraphAxisTitle(CoPlot coPlot, PDEditGraph pdEditGraph, int whichAxis, int whichPart) {
        super(coPlot, "Edit : Graph : Axis : Title", false);
        this.coPlot = coPlot;
        this.pdEditGraph = pdEditGraph;
        drawing = coPlot.drawing;
        coPlot.cancelRedraw(); //cancel any old description

        //get the graph
        drawing.storageToAtt(drawing.findLastOfTypePicked(0));
        graph = drawing.graph;

        //not resizable
        setResizable(false);

        setLayout(new GridBagLayout());

        //anonymous classes for listeners
        keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                // Undo is set up lazily on the first key, mouse or item event. This way the
                // snapshot is taken before the first change the user makes.
                if (undoDraw == null) setupUndo();
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    e.consume(); //I handled it
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    Object source = e.getSource();
                    if (source == axisPlus) pressAxisPlus();
                    else if (source == axisMinus) pressAxisMinus();
                    else if (source == xPositionPlus) pressXPositionPlus();
                    else if (source == xPositionMinus) pressXPositionMinus();
                    else if (source == yPositionPlus) pressYPositionPlus();
                    else if (source == yPositionMinus) pressYPositionMinus();
                    else if (source == textAmpersand) pressTextAmpersand();
                    else if (source == textTag) pressTextTag();
                    else if (source == textDefault) pressTextDefault();
                    else if (source == color) pressColor();
                    else if (source == colorBlack) pressColorBlack();
                    else if (source == colorNotDrawn) pressColorNotDrawn();
                    else if (source == heightPlus) pressHeightPlus();
                    else if (source == heightMinus) pressHeightMinus();
                    else if (source == angleDefault) pressAngleDefault();
                    else if (source == anglePlus) pressAnglePlus();
                    else if (source == angleMinus) pressAngleMinus();
                    else if (source == undoAll) pressUndoAll();
                    else if (source == close) pressCloseWindow();
                } else if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers()))
                    e.consume(); //I handled it

                //other keystrokes are ignored, although remaining object can get them

            }
        };

        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (undoDraw == null) setupUndo();
                Object source = e.getSource();
                if      (source == text) setText(getText());
                else if (source == xPosition) setXPosition(getXPosition());
                else if (source == yPosition) setYPosition(getYPosition());
                else if (source == height) setTheHeight(getTheHeight());
                else if (source == angle) setAngle(getAngle());
            }
        };

        mouseListener = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (undoDraw == null) setupUndo();
                Object source = e.getSource();
                // Only button presses are consumed. Acting on mousePressed means a button fires on
                // press, not on release.
                if (source instanceof O2Button) {
                    if (source == axisPlus) pressAxisPlus();
                    else if (source == axisMinus) pressAxisMinus();
                    else if (source == xPositionPlus) pressXPositionPlus();
                    else if (source == xPositionMinus) pressXPositionMinus();
                    else if (source == yPositionPlus) pressYPositionPlus();
                    else if (source == yPositionMinus) pressYPositionMinus();
                    else if (source == textDefault) pressTextDefault();
                    else if (source == textAmpersand) pressTextAmpersand();
                    else if (source == textTag) pressTextTag();
                    else if (source == color) pressColor();
                    else if (source == colorBlack) pressColorBlack();
                    else if (source == colorNotDrawn) pressColorNotDrawn();
                    else if (source == heightPlus) pressHeightPlus();
                    else if (source == heightMinus) pressHeightMinus();
                    else if (source == angleDefault) pressAngleDefault();
                    else if (source == anglePlus) pressAnglePlus();
                    else if (source == angleMinus) pressAngleMinus();
                    else if (source == undoAll) pressUndoAll();
                    else if (source == close) pressCloseWindow();
                    e.consume();
                }
            }
            public void mouseEntered(MouseEvent e) { 
                Object source = e.getSource();
                PTranslate t = coPlot.pTranslate;
                if      (source == text) coPlot.setStatusSpecify(t.theText());
                else if (source == xPosition) coPlot.setStatusLine(t.specifyXPosition());
                else if (source == yPosition) coPlot.setStatusLine(t.specifyYPosition());
                else if (source == height) coPlot.setStatusSpecifyDC(t.theTextHeight());
                else if (source == angle) coPlot.setStatusSpecifyDegrees(t.theTextAngle());
                else if (source == part) coPlot.setStatusLine(t.whichAxisPart());
                else if (source == axis) coPlot.setStatusLine(t.chooseXYZAllAxis());
                else if (source == font) coPlot.setStatusChoice(t.theTextFont());
                else if (source == fontStyle) coPlot.setStatusLine(t.chooseTextStyle());
                else if (source == hAlign) coPlot.setStatusLine(t.chooseTextHAlign());
                else if (source == visible) coPlot.setStatusLine(t.chooseWhereVisible());
                else if (source == xPositionPlus) coPlot.setStatusPlusGrid(t.thePositionX());
                else if (source == xPositionMinus) coPlot.setStatusMinusGrid(t.thePositionX());
                else if (source == yPositionPlus) coPlot.setStatusPlusGrid(t.thePositionY());
                else if (source == yPositionMinus) coPlot.setStatusMinusGrid(t.thePositionY());
                else if (source == axisPlus) coPlot.setStatusLine(t.chooseXYZAllAxis());
                else if (source == axisMinus) coPlot.setStatusLine(t.chooseXYZAllAxis());
                else if (source == textDefault) coPlot.setStatusDefault(t.theText());
                else if (source == textAmpersand) coPlot.setStatusLine(t.insertEntity());
                else if (source == textTag) coPlot.setStatusLine(t.insertHTMLTag());
                else if (source == color) coPlot.setStatusColor(t.theTextColor());
                else if (source == colorBlack) coPlot.setStatusBlack(t.theTextColor());
                else if (source == colorNotDrawn) coPlot.setStatusNotDrawn(t.theTextColor());
                else if (source == heightPlus) coPlot.setStatusPlus(t.theTextHeight());
                else if (source == heightMinus) coPlot.setStatusMinus(t.theTextHeight());
                else if (source == angleDefault) coPlot.setStatusDefault(t.theTextAngle());
                else if (source == anglePlus) coPlot.setStatusPlus(t.theTextAngle());
                else if (source == angleMinus) coPlot.setStatusMinus(t.theTextAngle());
                else if (source == undoAll) coPlot.setStatusLine(t.undoDialog());
                else if (source == close) coPlot.setStatusLine(t.close());
            }
            public void mouseExited(MouseEvent e) {
                // Moving the mouse out of a component also triggers the lazy undo setup, before
                // any change can be made.
                if (undoDraw == null) setupUndo();
                coPlot.setStatusLine(" ");
            }
        };

        itemListener = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (undoDraw == null) setupUndo();
                Object source = e.getSource();
                // Choice changes go through the public setters, so user actions are recorded in
                // the macro the same way playback runs them.
                if      (source == part) setPart(getPart()); 
                else if (source == axis) setAxis(getAxis()); 
                else if (source == font) setFontNumber(getFontNumber());
                else if (source == fontStyle) setFontStyle(getFontStyle());
                else if (source == hAlign) setHAlign(getHAlign());
                else if (source == visible) setVisible(getVisible());
            }
        };

        //make the widgets
        //The code makes this very inflexible for axes and parts that don't exist

        O2Label axisLabel = new O2Label("Which Axis: ");
        axis = new O2Choice();
        axis.addItem("(All)");
        axis.addItem("X");
        axis.addItem("Y");
        axis.addItem("Z");
        axis.addItem("T");
        // cAxis is kept within -1..3, with 0 (x) as the default.
        cAxis = Math2.minMaxDef(-1, 3, 0, whichAxis);
        // The choice index is cAxis + 1 because "(All)" is item 0.
        O2.select(axis, cAxis+1); //selectComponent
        addListenersToChoice(axis);
        axisPlus = newButton("+");
        axisMinus = newButton(" - ");

        O2Label partLabel = new O2Label("Which Part: ");
        part = new O2Choice();
        part.addItem("(All)");
        part.addItem("Title 1");
        part.addItem("Title 2");
        // cPart is kept within 0..2, with 1 (Title 1) as the default. Its value is also the part
        // choice index.
        cPart = Math2.minMaxDef(0, 2, 1, whichPart);
        O2.select(part, cPart);
        addListenersToChoice(part);

        O2Label textLabel = new O2Label("Text: ");
        text = newTextField("", 9);
        textDefault = newButton(".");
        textAmpersand = newButton("&");
        textTag = newButton(Translate.tag);

        O2Label dragLabel = new O2Label("Drag the Title, or enter: ");
        O2Label xyPositionLabel = new O2Label("X Y Position: ");
        xPosition = newTextField("", 9);
        yPosition = newTextField("", 9);
        xPositionPlus = newButton("+");
        xPositionMinus = newButton("-");
        yPositionPlus = newButton("+");
        yPositionMinus = newButton("-");

        O2Label colorLabel = new O2Label("Color: ");
        color = newButton("");
        colorBlack = newButton("B");
        colorNotDrawn = newButton(" ");

        O2Label fontLabel = new O2Label("Font: ");
        font = graph.path.fontChoice(0);
        addListenersToChoice(font);

        O2Label fontStyleLabel = new O2Label("Font Style: ");
        fontStyle = graph.path.fontStyleChoice(0);
        addListenersToChoice(fontStyle);

        O2Label heightLabel = new O2Label("Height: ");
        height = newTextField("", 9);
        heightPlus = newButton("+");
        heightMinus = newButton(" - ");

        O2Label angleLabel = new O2Label("Angle: ");
        angle = newTextField("", 9);
        angleDefault = newButton(" . ");
        anglePlus = newButton("+");
        angleMinus = newButton(" - ");

        O2Label hAlignLabel = new O2Label("H Align: ");
        hAlign = new O2Choice();
        hAlign.addItem("Left");
        hAlign.addItem("Center");
        hAlign.addItem("Right");
        addListenersToChoice(hAlign);

        O2Label visibleLabel = new O2Label("Visible: ");
        visible = new O2Choice();
        visible.addItem("Main Axis");
        visible.addItem("Opposite Axis");
        visible.addItem("Both Axes");
        addListenersToChoice(visible);

        undoAll = newButton("Undo All");
        // Undo All can only be used when the drawing has undo-all enabled, which is the same
        // condition setupUndo checks.
        undoAll.setEnabled(drawing.getEnableUndoAll());

        close = newButton("Close");

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                pressCloseWindow();
            }
        });

        //populate the widgets
        resetPart();
        // resetPart has to run before this line, because openPDragMouse reads the position fields
        // that resetComponents fills.
        openPDragMouse();

        //place the widgets
        int row = 0;
        //spacer
        O2.constrain(this, O2.getCorner(),                
            0, row, 1, 1, 0, 0, 0, 100);

        //spacer between the part row and the text row
        O2.constrain(this, O2.getCorner(),                
            5, 3, 1, 1, 1, 0, 0, 100);

        row = 4; //rows 1 and 2 hold the axis and part rows (placed below)
        O2.constrain(this, textLabel,       1, row, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, text,            2, row, 4, 1, 0, 0, 0, 100);
        O2.constrain(this, textDefault,     6, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, textAmpersand,   7, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, textTag,         8, row++, 1, 1, 0, 0, 0, 100);

        row = 7;
        O2.constrain(this, dragLabel,       1, row++, 8, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, xyPositionLabel, 1, row, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, xPosition,       2, row, 1, 1, 1, 0, 0, 100);
        O2.constrain(this, xPositionPlus,   3, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, xPositionMinus,  4, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, yPosition,       5, row, 2, 1, 0, 0, 0, 100);
        O2.constrain(this, yPositionPlus,   7, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, yPositionMinus,  8, row++, 1, 1, 0, 0, 0, 100);

        O2.constrain(this, colorLabel,      1, row, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, color,           2, row, 5, 1, 0, 0, 0, 100);
        O2.constrain(this, colorBlack,      7, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, colorNotDrawn,   8, row++, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, fontLabel,       1, row, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, font,            2, row++, 7, 1, 0, 0, 0, 100);
        O2.constrain(this, fontStyleLabel,  1, row, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, fontStyle,       2, row++, 7, 1, 0, 0, 0, 100);

        O2.constrain(this, heightLabel,     1, row, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, height,          2, row, 5, 1, 0, 0, 0, 100);
        O2.constrain(this, heightPlus,      7, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, heightMinus,     8, row++, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, angleLabel,      1, row, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, angle,           2, row, 4, 1, 0, 0, 0, 100);
        O2.constrain(this, angleDefault,    6, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, anglePlus,       7, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, angleMinus,      8, row++, 1, 1, 0, 0, 0, 100);

        O2.constrain(this, hAlignLabel,     1, row, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, hAlign,          2, row++, 7, 1, 0, 0, 0, 100);
        O2.constrain(this, visibleLabel,    1, row, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, visible,         2, row++, 7, 1, 0, 0, 0, 100);

        O2.constrain(this, undoAll,         1, row, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, close,           6, row++, 3, 1, 0, 0, 0, GridBagConstraints.EAST);

        //spacer
        O2.constrain(this, O2.getCorner(),                
            9, row, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        //axis and part rows (rows 1 and 2)
        O2.constrain(this, axisLabel,       1, 1, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, axis,            2, 1, 5, 1, 0, 0, 0, 100);
        O2.constrain(this, axisPlus,        7, 1, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, axisMinus,       8, 1, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, partLabel,       1, 2, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, part,            2, 2, 7, 1, 0, 0, 0, 100);

        // Packing happens last, after every component has been placed, so the dialog is sized to
        // fit all of them.
        O2Window.pack(this);
    }
}
