/*
 * Provides a dialog for editing the line settings of one axis part, or of all parts, on one axis,
 * or on all axes, of the graph being edited in a CoPlot drawing: type, dash size, width, color,
 * division, in and out distances, arrow heads and where the line is visible. User input arrives
 * through the key, mouse, action and item listeners built in the constructor. Macro replays arrive
 * through processMethod, and both paths call the same public set and press methods. Those methods
 * first try to close any open child dialog in rDialog, record themselves as a macro step through
 * pdEditGraph, and then send a coded redraw request to coPlot, in most cases through a low-level
 * method that validates and shows the value. resetComponents reads the values back from the
 * selected GraphAxisLine after waiting for redraws. An Undo All snapshot of the whole drawing is
 * taken lazily, on the first event.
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
 * This is the palette/dialog to get user input to select and change the part of
 * an axis (CoPlot cPlot) when in CoPlot pdEditGraph mode.
 */
class PDGraphAxisLine extends BufferedResetableDialog {

    /**
     * Owning CoPlot; every redraw request, status-line message and error dialog in this class goes
     * through it.
     */
    CoPlot coPlot;
    /**
     * Parent edit mode. It receives every macro step, prefixed "pdGraphAxisLine.", supplies the
     * graph again after Undo All, and gets the focus back when this dialog closes.
     */
    PDEditGraph pdEditGraph;
    /**
     * Taken from coPlot.drawing in the constructor; pressUndoAll resets it and reloads it from the
     * bytes in undoDraw.
     */
    Drawing drawing;
    /**
     * Set from drawing.graph in the constructor and fetched again through
     * pdEditGraph.resetCGraph() after Undo All, because the drawing has been reloaded by then.
     */
    Graph graph;
    /**
     * The line whose values the fields display, chosen from graph.axis by setGraphAxisLine
     * according to cPart; when part 0 (All) is chosen, the fields show the values of ticks1.
     */
    GraphAxisLine graphAxisLine;

    int oAxis; //original axis
    int oPart; //original part 
    /**
     * Pending error text, shown once at the end of resetComponents and then reset to empty;
     * setError keeps only the first text set.
     */
    String error = "";

    /**
     * The selected index of axis is cAxis + 1 and that of part is cPart; arrowHeadVisible and
     * visible each hold three items, indexes 0 to 2, which matches the Math2.minMax(0, 2, ...)
     * clamps in resetComponents.
     */
    O2Choice part, axis, type, arrowHeadVisible, visible;
    /**
     * -1 when "(All)" is chosen, otherwise 0 to 3 for X, Y, Z, T; this is the axis choice index
     * minus one, and it is sent as the first string of every redraw request.
     */
    int cAxis; //current axis
    /**
     * Equals the part choice index: 0 for "(All)", then 1 to 6 for Axis Line, Ticks 1, Ticks 2,
     * Grid 1, Grid 2 and ZeroLine; each is a single digit, which the digit-string tests in
     * resetPart rely on.
     */
    int cPart; //current component/part
    /**
     * Color int read from graphAxisLine in resetComponents; the color button shows it as a name
     * through Color2.intToName.
     */
    int tColor = 0; //current color
    /**
     * Pressing Enter in one of these fields fires actionListener, which passes the field's current
     * text to the matching set method.
     */
    O2TextField dashsize, width, division, in, out, arrowHeadsize;
    /**
     * The last value set or recorded for each field. The low set methods store the validated,
     * formatted text here, and the change methods add a macro step only when new text differs from
     * it.
     */
    String oDashsize = "", oWidth = "", oDivision = "", 
        oIn = "", oOut = "", oArrowHeadsize = ""; //original values for changes
    /**
     * Buttons act on mouse press or on Enter through keyListener and mouseListener; newButton adds
     * no ActionListener to them.
     */
    O2Button axisPlus, axisMinus, dashsizePlus, dashsizeMinus, dashsizeDefault, 
        divisionDefault, divisionPlus, divisionMinus, 
        color, colorBlack, colorNotDrawn, 
        widthPlus, widthMinus, widthDefault,
        inPlus, inMinus, in0, outPlus, outMinus, out0,
        arrowHeadsizePlus, arrowHeadsizeMinus, arrowHeadsize0,
        undoAll, close;

    /**
     * Child dialog opened by pressColor. The public set and press methods hand it to
     * ResetableDialog.tryToCloseRDialog first and return that error text, doing nothing else, when
     * it is not empty.
     */
    ResetableDialog rDialog;

    //things that are enabled/disabled by part
    boolean showDivision, showInOut, showArrowHeadsize;

    //undo all info
    ArrayByte undoDraw; //how the drawing was before editing
    /**
     * Pick flags of the drawing, captured alongside undoDraw; undoDraw stays null until setupUndo
     * captures a snapshot, and pressUndoAll treats null as nothing to undo.
     */
    ArrayBoolean undoPicked;

    //listeners
    KeyAdapter     keyListener;
    /**
     * All four listeners are created in the constructor before any component, so that newButton,
     * newTextField and addListenersToChoice attach real listeners; AWT ignores a null listener,
     * and the components would then get no events.
     */
    ActionListener actionListener; 
    MouseListener  mouseListener;
    ItemListener   itemListener; 


    /**
     * The color button receives the focus when the dialog is first shown.
     */
    public void setInitialFocus() {color.requestFocus(); }

    /** Creates a button which uses this dialog's key and mouse listeners. */
    O2Button newButton(String label) { 
        O2Button b = new O2Button(label);
        // Buttons get only key and mouse listeners, so they are handled in keyPressed on Enter and
        // in mousePressed.
        b.addKeyListener(keyListener);
        b.addMouseListener(mouseListener);
        return b;
    }

    /**
     * The text field is wired to all three listeners; Enter raises an ActionEvent that
     * actionListener sends to the field's set method.
     */
    O2TextField newTextField(String text) {
        O2TextField tf = new O2TextField(text);
        tf.addActionListener(actionListener);
        tf.addKeyListener(keyListener);
        tf.addMouseListener(mouseListener);
        return tf;
    }

    /**
     * The constructor creates every field through this overload, with 9 columns.
     */
    O2TextField newTextField(String text, int nColumns) {
        O2TextField tf = new O2TextField(text, nColumns);
        tf.addActionListener(actionListener);
        tf.addKeyListener(keyListener);
        tf.addMouseListener(mouseListener);
        return tf;
    }

    /**
     * Changes of the selected item go to itemListener, which calls the matching set method.
     */
    void addListenersToChoice(O2Choice c) {
        c.addItemListener(itemListener);        
        c.addKeyListener(keyListener);
        c.addMouseListener(mouseListener);
    }

    /**
     * Maps cPart to one line of graph.axis, for example cPart 4 to grid1 and cPart 6 to zeroLine;
     * any other value, including 0 for All, falls through to ticks1.
     */
    void setGraphAxisLine() {
        if (cPart == 1) graphAxisLine = graph.axis.axisLine;
        else if (cPart == 2) graphAxisLine = graph.axis.ticks1;
        else if (cPart == 3) graphAxisLine = graph.axis.ticks2;
        else if (cPart == 4) graphAxisLine = graph.axis.grid1;
        else if (cPart == 5) graphAxisLine = graph.axis.grid2;
        else if (cPart == 6) graphAxisLine = graph.axis.zeroLine;
        //for part==0(all) and default
        else graphAxisLine = graph.axis.ticks1;
    }

    /** This ensures that the components in the current part 
     * are enabled and filled with current values. */
    //used when set part..
    void resetPart() {
        // Cancels any queued redraw before the dialog switches to another part and reads its
        // values.
        coPlot.cancelRedraw();
        setGraphAxisLine();

        //enable or disable part-specific components 
        boolean showDivision = "02345".indexOf("" + cPart) >= 0;
        // A control group is enabled when the digit of cPart appears in its string. For example,
        // cPart 4 (Grid 1) is found in "02345" but not in "023" or "016", so the division controls
        // are on while the in, out and arrow head controls are off. "0" occurs in every string, so
        // All enables everything.
        division.setEnabled(showDivision);
        divisionDefault.setEnabled(showDivision);
        divisionPlus.setEnabled(showDivision);
        divisionMinus.setEnabled(showDivision);

        // In and out apply only to All, Ticks 1 and Ticks 2.
        boolean showInOut = "023".indexOf("" + cPart) >= 0;
        in.setEnabled(showInOut);
        inPlus.setEnabled(showInOut);
        inMinus.setEnabled(showInOut);
        in0.setEnabled(showInOut);
        out.setEnabled(showInOut);
        outPlus.setEnabled(showInOut);
        outMinus.setEnabled(showInOut);
        out0.setEnabled(showInOut);

        // The arrow head controls apply to All, Axis Line and ZeroLine.
        boolean showArrowHeadsize = "016".indexOf("" + cPart) >= 0;
        arrowHeadVisible.setEnabled(showArrowHeadsize);
        arrowHeadsize.setEnabled(showArrowHeadsize);
        arrowHeadsizePlus.setEnabled(showArrowHeadsize);
        arrowHeadsizeMinus.setEnabled(showArrowHeadsize);
        arrowHeadsize0.setEnabled(showArrowHeadsize);

        // The visible choice is enabled for All, Axis Line, Ticks 1 and Ticks 2.
        boolean show = "0123".indexOf("" + cPart) >= 0;
        visible.setEnabled(show);
        // Filling comes after the enabling, so the fields show the graphAxisLine that
        // setGraphAxisLine has just chosen.
        resetComponents();
    }

    /** This resets most of the components from the instance variables. */
    void resetComponents() {
        //wait for redraw of changes
        coPlot.waitForRedraw();

        //fill with current values
        O2.select(type, graphAxisLine.getType(cAxis));
        // Values are read only after coPlot.waitForRedraw, so edits just sent through
        // coPlot.redraw are already present in graphAxisLine; numbers use the same
        // String2.gen(..., 13, 0) format as the low set methods.
        dashsize.setText(String2.gen(graphAxisLine.getDashsize(cAxis), 13, 0));
        width.setText(String2.gen(graphAxisLine.getWidth(cAxis), 13, 0));
        tColor = graphAxisLine.getColor(cAxis);
        color.setLabel(Color2.intToName(tColor));
        // The division is kept as text, because it may be a list as well as a number;
        // getRealDivision turns it into a value for this axis and for the primary or secondary
        // line.
        String rd = graphAxisLine.getDivision(cAxis);
        double doubleRD = String2.toDouble(rd);
        double dSD = graph.axis.getRealDivision(cAxis, graphAxisLine.isPrimary, rd);
        // When the real division is at or above 1E295, the stored text is shown unchanged.
        // Otherwise the computed value is shown, with a ".=" prefix when the stored text itself
        // converts to 1E295 or more, the same prefix that pressDivisionDefault builds. For
        // example, stored text "5" converts below 1E295, so the computed value is shown without a
        // prefix.
        if (dSD >= 1E295)
            division.setText(rd);    //it is a list, use it                     
        else division.setText((doubleRD >= 1E295 ? ".=" : "") + dSD);
        in.setText(String2.gen(graphAxisLine.getIn(cAxis), 13, 0));
        out.setText(String2.gen(graphAxisLine.getOut(cAxis), 13, 0));
        // The value is clamped to 0 to 2, so it always indexes one of the three items.
        O2.select(arrowHeadVisible, 
            Math2.minMax(0, 2, graphAxisLine.getArrowHeadVisible(cAxis)));
        arrowHeadsize.setText(String2.gen(graphAxisLine.getArrowHeadsize(cAxis), 13, 0));

        O2.select(visible, Math2.minMax(0, 2, graphAxisLine.getVisible(cAxis)));

        // Errors gathered during a change are shown once, after the fields are refreshed, and then
        // cleared so the same message does not appear again.
        if (error.length() > 0) {
            GUI.showBadNewsDialog(coPlot, this, error, true, coPlot.getScreenFontSize());
            error = "";
        } 
    }

    /** Errors accumulate (since may have several changes per pressButton. 
     * After a press, they are displayed (see resetComponents). */
    void setError(String tError) {
        // Only the first error since the last display is kept; later ones are dropped until
        // resetComponents shows and clears it.
        if (error.length() == 0)
            error = tError;
    }

    /**
     * The macro records the axis name; lowSetAxis does the work without recording, so
     * pressAxisPlus and pressAxisMinus record only their own step.
     */
    public String setAxis(String s) {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("setAxis", String2.quote(s));
        return lowSetAxis(s);
    }
    private String lowSetAxis(String s) {
        O2.select(axis, s);
        // The index drops by one for the "(All)" item; for example, choosing "Y" at index 2 gives
        // cAxis 1.
        cAxis = axis.getSelectedIndex() - 1;
        resetComponents();
        return "";
    }
    public String getAxis() {return axis.getSelectedItem();}
    /**
     * With five items the index stops at 4 ("T"), so pressing plus on T keeps T.
     */
    public String pressAxisPlus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressAxisPlus", "");
        return lowSetAxis(axis.getItem(Math.min(axis.getSelectedIndex() + 1, 
            axis.getItemCount() - 1)));
    }
    public String pressAxisMinus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressAxisMinus", "");
        // The index stops at 0, so pressing minus on "(All)" keeps All.
        return lowSetAxis(axis.getItem(Math.max(axis.getSelectedIndex() - 1, 0)));
    }

    /**
     * The part is selected before the macro step is recorded; cPart then comes from the selected
     * index, and resetPart re-enables the controls and refills them for the new part.
     */
    public String setPart(String s) {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        O2.select(part, s);
        addToMacro("setPart", String2.quote(s));
        cPart = part.getSelectedIndex();
        resetPart();
        resetComponents();
        return "";
    }
    public String getPart() {return part.getSelectedItem();}

    public String setType(int i) {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        O2.select(type, i);
        addToMacro("setType", "" + i);
        // Redraw code 1200 carries the type index. Each property has its own code from 1200 to
        // 1209, always sent with the axis and the part as the first two strings.
        coPlot.redraw(1200, 
            new String[]{"" + cAxis, "" + cPart, "" + type.getSelectedIndex()}); 
        return "";
    }
    public int getTheType() {return type.getSelectedIndex();}

    public String setDashsize(String s) {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("setDashsize", String2.quote(s));
        return lowSetDashsize(s);
    }
    /**
     * The text is converted to a double, checked by GraphAxisLine.validateDashsize and formatted.
     * The same formatted text goes into oDashsize, the field and the 1201 redraw request, so the
     * field never keeps unvalidated input.
     */
    String lowSetDashsize(String s) {
        oDashsize = String2.gen(GraphAxisLine.validateDashsize(String2.toDouble(s)), 
            13, 0);
        dashsize.setText(oDashsize);
        coPlot.redraw(1201, 
            new String[]{"" + cAxis, "" + cPart, oDashsize});
        return "";
    }
    /**
     * This only sets the text and records it. There is no redraw and no rDialog check, and a macro
     * step is added only when the text differs from oDashsize; giving "3" twice in a row records
     * one step.
     */
    public String changeDashsize(String s) {
        dashsize.setText(s);
        if (!s.equals(oDashsize)) 
            addToMacro("changeDashsize", String2.quote(s));
        oDashsize = s;
        return "";
    }
    public String getDashsize() {return dashsize.getText();}
    /**
     * String2.bigger steps the current text, and lowSetDashsize then validates the result, so a
     * step outside the allowed range is corrected before the redraw.
     */
    public String pressDashsizePlus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressDashsizePlus", "");
        return lowSetDashsize(String2.bigger(getDashsize()));
    }
    public String pressDashsizeMinus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressDashsizeMinus", "");
        return lowSetDashsize(String2.smaller(getDashsize()));
    }
    public String pressDashsizeDefault() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressDashsizeDefault", "");
        // The default is formatted with String2.gen(..., 9, 0) and then validated and reformatted
        // at 13 by lowSetDashsize.
        return lowSetDashsize(String2.gen(GraphAxisLine.defaultDashsize, 9, 0));
    }

    public String setTheWidth(String s) {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("setTheWidth", String2.quote(s));
        return lowSetTheWidth(s);
    }
    /**
     * Follows the same path as lowSetDashsize, using validateWidth, oWidth and redraw code 1202.
     */
    String lowSetTheWidth(String s) {
        oWidth = String2.gen(GraphAxisLine.validateWidth(String2.toDouble(s)), 
            13, 0);
        width.setText(oWidth);
        coPlot.redraw(1202, 
            new String[]{"" + cAxis, "" + cPart, oWidth});
        return "";
    }
    /**
     * Records a macro step only when the text differs from oWidth; no redraw is sent.
     */
    public String changeTheWidth(String s) {
        width.setText(s);
        if (!s.equals(oWidth)) 
            addToMacro("changeTheWidth", String2.quote(s));
        oWidth = s;
        return "";
    }
    public String getTheWidth() {return width.getText();}
    public String pressWidthPlus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressWidthPlus", "");
        return lowSetTheWidth(String2.bigger(getTheWidth()));
    }
    public String pressWidthMinus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressWidthMinus", "");
        return lowSetTheWidth(String2.smaller(getTheWidth()));
    }
    public String pressWidthDefault() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressWidthDefault", "");
        // Uses GraphAxisLine.defaultWidth, reformatted and validated by lowSetTheWidth.
        return lowSetTheWidth(String2.gen(GraphAxisLine.defaultWidth, 9, 0));
    }

    /**
     * Not public: it makes no rDialog check and adds no macro step, so callers such as
     * pressColorBlack record their own step first. The button label keeps the name, while the 1207
     * redraw request carries the int from Color2.nameToInt.
     */
    String setColor(String s) {
        color.setLabel(s);
        coPlot.redraw(1207, 
            new String[]{"" + cAxis, "" + cPart, 
                "" + Color2.nameToInt(s)});
        return "";
    }
    public String getColor() {return color.getLabel();}
    public String pressColorBlack() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressColorBlack", "");
        setColor("black");
        return "";
    }
    public String pressColorNotDrawn() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressColorNotDrawn", "");
        // The name "notDrawn" is passed through the same Color2.nameToInt conversion as any other
        // color name.
        setColor("notDrawn");
        return "";
    }
    public String pressColor() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressColor", "");
        // Opens the color child dialog with the current color as an int. Keeping it in rDialog
        // makes every later public set or press method try to close it first.
        rDialog = new PDGraphAxisLineC(this, Color2.nameToInt(color.getLabel()));
        // The child window is placed relative to this dialog's bounds and then given its initial
        // focus.
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }


    public String setDivision(String s) {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("setDivision", String2.quote(s));
        return lowSetDivision(s);
    }
    /**
     * No numeric conversion is done here, since a division may be a list. oDivision keeps the text
     * as passed, the field shows the text returned by GraphAxisLine.validateDivision, and the 1203
     * request carries s.
     */
    String lowSetDivision(String s) {
        division.setText(s);
        oDivision = s;
        //GraphAxisLine validates
        String vs = GraphAxisLine.validateDivision(s);
        division.setText(vs);
        coPlot.redraw(1203,
            new String[]{"" + cAxis, "" + cPart, s});
        return "";
    }
    /**
     * Records a macro step only when the text differs from oDivision; no redraw is sent.
     */
    public String changeDivision(String s) {
        division.setText(s);
        if (!s.equals(oDivision)) 
            addToMacro("changeDivision", String2.quote(s));
        oDivision = s;
        return "";
    }
    public String getDivision() {return division.getText();}
    public String pressDivisionDefault() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressDivisionDefault", "");
        // Parts 3 and 5 (Ticks 2, Grid 2) use the axis's second suggested division, and every
        // other part, All included, uses the first; the ".=" prefix marks the text as a suggested
        // value.
        return lowSetDivision(".=" + 
            (cPart == 3 || cPart == 5? 
            graph.axis.getSuggestedDivision2(cAxis) : 
            graph.axis.getSuggestedDivision1(cAxis)));
    }
    public String pressDivisionPlus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressDivisionPlus", "");
        // The suggested division is chosen as in pressDivisionDefault and passed to
        // String2.biggerDef along with the current text.
        return lowSetDivision(String2.biggerDef(getDivision(), 
            (cPart == 3 || cPart == 5? 
            graph.axis.getSuggestedDivision2(cAxis) : 
            graph.axis.getSuggestedDivision1(cAxis))));
    }
    public String pressDivisionMinus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressDivisionMinus", "");
        // The suggestion is chosen the same way and passed to String2.smallerDef with the current
        // text.
        return lowSetDivision(String2.smallerDef(getDivision(), 
            (cPart == 3 || cPart == 5? 
            graph.axis.getSuggestedDivision2(cAxis) : 
            graph.axis.getSuggestedDivision1(cAxis))));
    }

    public String setIn(String s) {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("setIn", String2.quote(s));
        return lowSetIn(s);
    }
    /**
     * Unlike the other fields, the check uses validateIn on the current graphAxisLine object. The
     * result is formatted, kept in oIn and sent with code 1204.
     */
    String lowSetIn(String s) {
        oIn = String2.gen(graphAxisLine.validateIn(String2.toDouble(s)), 13, 0);
        in.setText(oIn);
        coPlot.redraw(1204, 
            new String[]{"" + cAxis, "" + cPart, oIn});
        return "";
    }
    /**
     * Records a macro step only when the text differs from oIn; no redraw is sent.
     */
    public String changeIn(String s) {
        in.setText(s);
        if (!s.equals(oIn)) 
            addToMacro("changeIn", String2.quote(s));
        oIn = s;
        return "";
    }
    public String getIn() {return in.getText();}
    public String pressInPlus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressInPlus", "");
        return lowSetIn(String2.bigger(getIn()));
    }
    public String pressInMinus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressInMinus", "");
        return lowSetIn(String2.smaller(getIn()));
    }
    public String pressIn0() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressIn0", "");
        // Passes "0" through lowSetIn, so even zero goes through validateIn.
        return lowSetIn("0");
    }

    public String setOut(String s) {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("setOut", String2.quote(s));
        return lowSetOut(s);
    }
    String lowSetOut(String s) {        
        // Follows the same path as lowSetIn, but with the static GraphAxisLine.validateOut and
        // code 1205.
        oOut = String2.gen(GraphAxisLine.validateOut(String2.toDouble(s)), 13, 0);
        out.setText(oOut);
        coPlot.redraw(1205, 
            new String[]{"" + cAxis, "" + cPart, oOut}); //send validated
        return "";
    }
    public String changeOut(String s) {
        out.setText(s);
        if (!s.equals(oOut)) 
            addToMacro("changeOut", String2.quote(s));
        oOut = s;
        return "";
    }
    public String getOut() {return out.getText();}
    public String pressOutPlus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressOutPlus", "");
        return lowSetOut(String2.bigger(getOut()));
    }
    public String pressOutMinus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressOutMinus", "");
        return lowSetOut(String2.smaller(getOut()));
    }
    public String pressOut0() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressOut0", "");
        // Passes "0" through lowSetOut, so it is validated like any other input.
        return lowSetOut("0");
    }


    public String setArrowHeadVisible(String s) {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        // The choice is selected by name before the step is recorded, and the 1209 request then
        // sends its index.
        O2.select(arrowHeadVisible, s);
        addToMacro("setArrowHeadVisible", String2.quote(s));
        coPlot.redraw(1209, 
            new String[]{"" + cAxis, "" + cPart, 
                "" + arrowHeadVisible.getSelectedIndex()}); 
        // A second, conditional redraw is requested only when the graph type is 1, the background
        // color is 0 or more, the axis is All or cAxis 2 (Z), and the part is All or Axis Line.
        if (graph.getType() == 1 && graph.getBackgroundColor() >= 0 &&
            (cAxis == -1 || cAxis == 2) && (cPart == 0 || cPart == 1))
            coPlot.conditionalRedraw(); 
        return "";
    }
    public String getArrowHeadVisible() {return arrowHeadVisible.getSelectedItem();}

    public String setArrowHeadsize(String s) {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("setArrowHeadsize", String2.quote(s));
        return lowSetArrowHeadsize(s);
    }
    /**
     * Same pattern as lowSetDashsize, with validateArrowHeadsize, oArrowHeadsize and code 1208.
     */
    String lowSetArrowHeadsize(String s) {
        oArrowHeadsize = String2.gen(GraphAxisLine.validateArrowHeadsize(
            String2.toDouble(s)), 13, 0);
        arrowHeadsize.setText(oArrowHeadsize);
        coPlot.redraw(1208, 
            new String[]{"" + cAxis, "" + cPart, oArrowHeadsize});
        return "";
    }
    /**
     * Records a macro step only when the text differs from oArrowHeadsize; no redraw is sent.
     */
    public String changeArrowHeadsize(String s) {
        arrowHeadsize.setText(s);
        if (!s.equals(oArrowHeadsize)) 
            addToMacro("changeArrowHeadsize", String2.quote(s));
        oArrowHeadsize = s;
        return "";
    }
    public String getArrowHeadsize() {return arrowHeadsize.getText();}
    public String pressArrowHeadsizePlus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressArrowHeadsizePlus", "");
        return lowSetArrowHeadsize(String2.bigger(getArrowHeadsize()));
    }
    public String pressArrowHeadsizeMinus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressArrowHeadsizeMinus", "");
        return lowSetArrowHeadsize(String2.smaller(getArrowHeadsize()));
    }
    public String pressArrowHeadsize0() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressArrowHeadsize0", "");
        // Passes "0" through lowSetArrowHeadsize for validation.
        return lowSetArrowHeadsize("0");
    }

    public String setVisible(String s) {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        // Sends the chosen index with code 1206, followed by the same conditional redraw test as
        // setArrowHeadVisible.
        O2.select(visible, s);
        addToMacro("setVisible", String2.quote(s));
        coPlot.redraw(1206, 
            new String[]{"" + cAxis, "" + cPart, 
                "" + visible.getSelectedIndex()}); 
        if (graph.getType() == 1 && graph.getBackgroundColor() >= 0 &&
            (cAxis == -1 || cAxis == 2) && (cPart == 0 || cPart == 1))
            coPlot.conditionalRedraw(); 
        return "";
    }
    public String getVisible() {return visible.getSelectedItem();}

    /**
     * Restores the drawing from the snapshot taken by setupUndo, then rebinds graph and
     * graphAxisLine to the reloaded drawing and refreshes the fields. The cancelRedraw call first
     * drops any edit still queued.
     */
    public String pressUndoAll() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressUndoAll", "");
        //clear edit if any
        coPlot.cancelRedraw();

        // Without a snapshot, which happens when undo-all is disabled for the drawing, only a
        // status message is shown.
        if (undoDraw == null) {coPlot.setStatusLine(coPlot.pTranslate.nothingToUndo());
            return "";
        }
        O2.setWaitCursor(this); 

        //cache drawing Zoom and center
        double drawingZoom = drawing.getZoom();
        // Zoom and center are read before drawing.reset(), so the view can be put back after the
        // reload.
        double drawingCenterX = coPlot.getCenterX();
        double drawingCenterY = coPlot.getCenterY();      
        
        //reset drawing (and graph)
        drawing.reset();

        //load orig drawing
        FileInput fi = new FileInput();
        // Only the first getSize() bytes of undoDraw.ar are parsed, and processDraw rebuilds the
        // drawing from them.
        fi.open(new ByteArrayInputStream(undoDraw.ar, 0, undoDraw.getSize()));
        drawing.processDraw(fi); 
        // Restoring the pick flags lets pdEditGraph.resetCGraph() find the graph that was being
        // edited.
        drawing.setPickedArray(undoPicked);

        //get the graph being edited again
        graph = pdEditGraph.resetCGraph();
        // If no graph can be found in the reloaded drawing, an error is shown and the dialog
        // closes.
        if (graph == null) {
            GUI.showBadNewsDialog(coPlot, this, 
                MustBe.notNull("PDGraphAxisLine.undo", "graph"), 
                true, coPlot.getScreenFontSize());
            tryToClose();
            return "";
        }               

        //make the gui reflect the graph
        setGraphAxisLine();
        // graphAxisLine must come from the new graph before resetComponents reads it; cAxis and
        // cPart keep the current choices.
        resetComponents();

        O2.setDefaultCursor(this);

        //restore to origZoom
        coPlot.setZoomCenter(drawingZoom, drawingCenterX, drawingCenterY);
        return "";
    }

    /**
     * Captures the drawing as bytes plus its pick flags, but only when drawing.getEnableUndoAll()
     * is true; otherwise undoDraw stays null and each later event checks again.
     */
    public String setupUndo() {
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

    /**
     * Refuses to close while the child dialog refuses to close, and returns its error text.
     */
    public String tryToClose() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);       
        if (tError.length() > 0) return tError; 
        lowClose();
        return "";   
    }
    public void lowClose() {
        // The focus goes back to the edit-graph mode before the superclass closes the dialog.
        pdEditGraph.requestFocus();
        super.lowClose();        
    }

    public void addToMacro(String methodName, String params) {
        // The prefix lets the macro name be sent back to this dialog, as
        // "pdGraphAxisLine.<method>", when the macro is replayed.
        pdEditGraph.addToMacro("pdGraphAxisLine." + methodName, params);
    }

    /** isMethod() returns the paramList or "" if no match. */
    public static String isMethod(String methodNameAndDot) {

        //note order of cases 
        String m = methodNameAndDot;
        // Returns a signature code: the letter before the parentheses is the return kind and the
        // letters inside are the parameter kinds, "s" for String and "d" for the int of setType
        // and getType. An empty string means the name is unknown.
        if (m.equals("setAxis"))                   return "s(s)";
        if (m.equals("getAxis"))                   return "s()";
        if (m.equals("pressAxisPlus"))             return "s()";
        if (m.equals("pressAxisMinus"))            return "s()";

        if (m.equals("setPart"))                   return "s(s)";
        if (m.equals("getPart"))                   return "s()";

        if (m.equals("setType"))                   return "s(d)";
        // The macro name is "getType", while the Java method is getTheType; processMethod bridges
        // the two.
        if (m.equals("getType"))                   return "d()";

        if (m.equals("setDashsize"))               return "s(s)";
        if (m.equals("changeDashsize"))            return "s(s)";
        if (m.equals("getDashsize"))               return "s()";
        if (m.equals("pressDashsizePlus"))         return "s()";
        if (m.equals("pressDashsizeMinus"))        return "s()";
        if (m.equals("pressDashsizeDefault"))      return "s()";

        if (m.equals("setTheWidth"))               return "s(s)";
        if (m.equals("changeTheWidth"))            return "s(s)";
        if (m.equals("getTheWidth"))               return "s()";
        if (m.equals("pressWidthPlus"))            return "s()";
        if (m.equals("pressWidthMinus"))           return "s()";
        if (m.equals("pressWidthDefault"))         return "s()";

        if (m.equals("pressColor"))                return "s()";
        if (m.equals("pressColorBlack"))           return "s()";
        if (m.equals("pressColorNotDrawn"))        return "s()";
        // Names with the child prefix are stripped through the first dot and asked of
        // PDGraphAxisLineC, so the signatures of the color dialog come from that class.
        if (m.startsWith("pdGraphAxisLineC."))
            return PDGraphAxisLineC.isMethod(String2.delete(m, 0, m.indexOf('.') + 1));

        if (m.equals("setDivision"))               return "s(s)";
        if (m.equals("changeDivision"))            return "s(s)";
        if (m.equals("getDivision"))               return "s()";
        if (m.equals("pressDivisionDefault"))      return "s()";
        if (m.equals("pressDivisionPlus"))         return "s()";
        if (m.equals("pressDivisionMinus"))        return "s()";

        if (m.equals("setIn"))                     return "s(s)";
        if (m.equals("changeIn"))                  return "s(s)";
        if (m.equals("getIn"))                     return "s()";
        if (m.equals("pressInPlus"))               return "s()";
        if (m.equals("pressInMinus"))              return "s()";
        if (m.equals("pressIn0"))                  return "s()";

        if (m.equals("setOut"))                    return "s(s)";
        if (m.equals("changeOut"))                 return "s(s)";
        if (m.equals("getOut"))                    return "s()";
        if (m.equals("pressOutPlus"))              return "s()";
        if (m.equals("pressOutMinus"))             return "s()";
        if (m.equals("pressOut0"))                 return "s()";

        if (m.equals("setArrowHeadVisible"))       return "s(s)";
        if (m.equals("getArrowHeadVisible"))       return "s()";

        if (m.equals("setArrowHeadsize"))          return "s(s)";
        if (m.equals("changeArrowHeadsize"))       return "s(s)";
        if (m.equals("getArrowHeadsize"))          return "s()";
        if (m.equals("pressArrowHeadsizePlus"))    return "s()";
        if (m.equals("pressArrowHeadsizeMinus"))   return "s()";
        if (m.equals("pressArrowHeadsize0"))       return "s()";

        if (m.equals("setVisible"))                return "s(s)";
        if (m.equals("getVisible"))                return "s()";

        if (m.equals("pressUndoAll"))              return "s()";
        // pressCloseWindow is not defined here, so it comes from the superclass.
        if (m.equals("pressCloseWindow"))          return "s()";

        return "";
    }

    /** This processes a method.
     * 
     * @param methodNameAndDot
     * @param parameters
     * @return a status line
     */
    public String processMethod(String methodNameAndDot, String parameters[]) {
        // Taking the undo snapshot before any replayed step lets Undo All return to the state
        // before the macro.
        if (undoDraw == null) setupUndo();

        //note order of cases 
        String m = methodNameAndDot;
        // A null parameter array counts as zero parameters.
        int n = parameters == null? 0 : parameters.length;
        // A name matches only with its expected number of parameters; any other count falls
        // through to the not-recognized message at the end.
        if (m.equals("setAxis")                  && n == 1) return setAxis(parameters[0]);
        if (m.equals("getAxis")                  && n == 0) return getAxis();
        if (m.equals("pressAxisPlus")            && n == 0) return pressAxisPlus();
        if (m.equals("pressAxisMinus")           && n == 0) return pressAxisMinus();

        if (m.equals("setPart")                  && n == 1) return setPart(parameters[0]);
        if (m.equals("getPart")                  && n == 0) return getPart();

        if (m.equals("setType")                  && n == 1) return setType(String2.toInt(parameters[0]));
        // The int from getTheType is returned as text, matching the "d()" signature.
        if (m.equals("getType")                  && n == 0) return "" + getTheType();

        if (m.equals("setDashsize")              && n == 1) return setDashsize(parameters[0]);
        if (m.equals("changeDashsize")           && n == 1) return changeDashsize(parameters[0]);
        if (m.equals("getDashsize")              && n == 0) return getDashsize();
        if (m.equals("pressDashsizePlus")        && n == 0) return pressDashsizePlus();
        if (m.equals("pressDashsizeMinus")       && n == 0) return pressDashsizeMinus();
        if (m.equals("pressDashsizeDefault")     && n == 0) return pressDashsizeDefault();

        if (m.equals("setTheWidth")              && n == 1) return setTheWidth(parameters[0]);
        if (m.equals("changeTheWidth")           && n == 1) return changeTheWidth(parameters[0]);
        if (m.equals("getTheWidth")              && n == 0) return getTheWidth();
        if (m.equals("pressWidthPlus")           && n == 0) return pressWidthPlus();
        if (m.equals("pressWidthMinus")          && n == 0) return pressWidthMinus();
        if (m.equals("pressWidthDefault")        && n == 0) return pressWidthDefault();

        if (m.equals("pressColor")               && n == 0) return pressColor();
        if (m.equals("pressColorBlack")          && n == 0) return pressColorBlack();
        if (m.equals("pressColorNotDrawn")       && n == 0) return pressColorNotDrawn();
        // Child-prefixed methods need the color dialog open, so pressColor is called first. If
        // rDialog is still not that dialog afterwards, the error from pressColor is returned.
        if (m.startsWith("pdGraphAxisLineC.")) {
            if (!(rDialog instanceof PDGraphAxisLineC)) {
                String error = pressColor();
                if (!(rDialog instanceof PDGraphAxisLineC)) return error;
            }
            // The method name is sent without its "pdGraphAxisLineC." prefix, and the parameters
            // are passed unchanged.
            return rDialog.processMethod(String2.delete(m, 0, m.indexOf('.') + 1), parameters);
        }

        if (m.equals("setDivision")              && n == 1) return setDivision(parameters[0]);
        if (m.equals("changeDivision")           && n == 1) return changeDivision(parameters[0]);
        if (m.equals("getDivision")              && n == 0) return getDivision();
        if (m.equals("pressDivisionDefault")     && n == 0) return pressDivisionDefault();
        if (m.equals("pressDivisionPlus")        && n == 0) return pressDivisionPlus();
        if (m.equals("pressDivisionMinus")       && n == 0) return pressDivisionMinus();

        if (m.equals("setIn")                    && n == 1) return setIn(parameters[0]);
        if (m.equals("changeIn")                 && n == 1) return changeIn(parameters[0]);
        if (m.equals("getIn")                    && n == 0) return getIn();
        if (m.equals("pressInPlus")              && n == 0) return pressInPlus();
        if (m.equals("pressInMinus")             && n == 0) return pressInMinus();
        if (m.equals("pressIn0")                 && n == 0) return pressIn0();

        if (m.equals("setOut")                   && n == 1) return setOut(parameters[0]);
        if (m.equals("changeOut")                && n == 1) return changeOut(parameters[0]);
        if (m.equals("getOut")                   && n == 0) return getOut();
        if (m.equals("pressOutPlus")             && n == 0) return pressOutPlus();
        if (m.equals("pressOutMinus")            && n == 0) return pressOutMinus();
        if (m.equals("pressOut0")                && n == 0) return pressOut0();

        if (m.equals("setArrowHeadVisible")      && n == 1) return setArrowHeadVisible(parameters[0]);
        if (m.equals("getArrowHeadVisible")      && n == 0) return getArrowHeadVisible();

        if (m.equals("setArrowHeadsize")         && n == 1) return setArrowHeadsize(parameters[0]);
        if (m.equals("changeArrowHeadsize")      && n == 1) return changeArrowHeadsize(parameters[0]);
        if (m.equals("getArrowHeadsize")         && n == 0) return getArrowHeadsize();
        if (m.equals("pressArrowHeadsizePlus")   && n == 0) return pressArrowHeadsizePlus();
        if (m.equals("pressArrowHeadsizeMinus")  && n == 0) return pressArrowHeadsizeMinus();
        if (m.equals("pressArrowHeadsize0")      && n == 0) return pressArrowHeadsize0();

        if (m.equals("setVisible")               && n == 1) return setVisible(parameters[0]);
        if (m.equals("getVisible")               && n == 0) return getVisible();

        if (m.equals("pressUndoAll")             && n == 0) return pressUndoAll();
        if (m.equals("pressCloseWindow")         && n == 0) return pressCloseWindow();

        // Names that match nothing, or match with the wrong number of parameters, produce this
        // message, which includes the count.
        return Translate.MethodNotRecognized + methodNameAndDot + " with " + n + " parameters.";
    }

    /**
     * tAxis and tPart give the first axis and part to show; they are clamped by Math2.minMaxDef
     * below.
     */
    PDGraphAxisLine(CoPlot coPlot, PDEditGraph pdEditGraph, int tAxis, int tPart) {
        super(coPlot, "Edit : Graph : Axis : Lines", false);
        this.coPlot = coPlot;
        this.pdEditGraph = pdEditGraph;
        this.drawing = this.coPlot.drawing;
        // Any queued redraw is cancelled before the drawing is prepared.
        this.coPlot.cancelRedraw();

        //prepare the drawing
        int toai = drawing.findLastOfTypePicked(0);
        // The index of the last picked object of type 0 is passed to drawing.storageToAtt before
        // drawing.graph is read.
        drawing.storageToAtt(toai);

        //get the graph
        graph = drawing.graph;

        setResizable(false);
        setLayout(new GridBagLayout());

        //setup listeners
        keyListener = new KeyAdapter() {
            // Escape closes the dialog, and Enter on a button acts like a press; every other key
            // is offered to coPlot as a macro key.
            public void keyPressed(KeyEvent e) {
                // The lazy undo snapshot happens here, before any change this key could cause.
                if (undoDraw == null) setupUndo();

                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    e.consume();
                    return;
                }

                //Enter
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Text fields are not listed in this branch, because Enter in them is handled
                    // by actionListener; the branch still returns.
                    Object source = e.getSource();
                    if      (source == axisPlus)            pressAxisPlus();
                    else if (source == axisMinus)           pressAxisMinus();

                    else if (source == color)               pressColor();
                    else if (source == colorBlack)          pressColorBlack();
                    else if (source == colorNotDrawn)       pressColorNotDrawn();

                    else if (source == dashsizePlus)        pressDashsizePlus();
                    else if (source == dashsizeMinus)       pressDashsizeMinus();
                    else if (source == dashsizeDefault)     pressDashsizeDefault();

                    else if (source == divisionDefault)     pressDivisionDefault();
                    else if (source == divisionPlus)        pressDivisionPlus();
                    else if (source == divisionMinus)       pressDivisionMinus();

                    else if (source == widthPlus)           pressWidthPlus();
                    else if (source == widthMinus)          pressWidthMinus();
                    else if (source == widthDefault)        pressWidthDefault();

                    else if (source == inPlus)              pressInPlus();
                    else if (source == inMinus)             pressInMinus();
                    else if (source == in0)                 pressIn0();

                    else if (source == outPlus)             pressOutPlus();
                    else if (source == outMinus)            pressOutMinus();
                    else if (source == out0)                pressOut0();

                    else if (source == arrowHeadsizePlus)   pressArrowHeadsizePlus();
                    else if (source == arrowHeadsizeMinus)  pressArrowHeadsizeMinus();
                    else if (source == arrowHeadsize0)      pressArrowHeadsize0();

                    else if (source == undoAll)             pressUndoAll();
                    else if (source == close)               pressCloseWindow();
                    // Returning here keeps Enter from ever reaching pressMacroKey.
                    return;
                }

                //other
                if (PDGraphAxisLine.this.coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) 
                    e.consume();
            }
        };

        // Fires on Enter in a text field and sends that field's text through its set method, which
        // validates it and redraws.
        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (undoDraw == null) setupUndo();

                Object source = e.getSource();
                if (source == dashsize)        setDashsize(getDashsize());
                else if (source == width)      setTheWidth(getTheWidth());
                else if (source == division)   setDivision(getDivision());
                else if (source == in)         setIn(getIn());
                else if (source == out)        setOut(getOut());
                else if (source == arrowHeadsize) setArrowHeadsize(getArrowHeadsize());
            }
        };

        mouseListener = new MouseAdapter() {
            // Buttons act on mouse press, not on release; consuming the event keeps the press from
            // being handled again.
            public void mousePressed(MouseEvent e) {
                if (undoDraw == null) setupUndo();

                Object source = e.getSource();
                // Only O2Button sources are acted on; presses on fields and choices pass through
                // untouched.
                if (source instanceof O2Button) {
                    if      (source == axisPlus)            pressAxisPlus();
                    else if (source == axisMinus)           pressAxisMinus();

                    else if (source == color)               pressColor();
                    else if (source == colorBlack)          pressColorBlack();
                    else if (source == colorNotDrawn)       pressColorNotDrawn();

                    else if (source == dashsizePlus)        pressDashsizePlus();
                    else if (source == dashsizeMinus)       pressDashsizeMinus();
                    else if (source == dashsizeDefault)     pressDashsizeDefault();

                    else if (source == divisionDefault)     pressDivisionDefault();
                    else if (source == divisionPlus)        pressDivisionPlus();
                    else if (source == divisionMinus)       pressDivisionMinus();

                    else if (source == widthPlus)           pressWidthPlus();
                    else if (source == widthMinus)          pressWidthMinus();
                    else if (source == widthDefault)        pressWidthDefault();

                    else if (source == inPlus)              pressInPlus();
                    else if (source == inMinus)             pressInMinus();
                    else if (source == in0)                 pressIn0();

                    else if (source == outPlus)             pressOutPlus();
                    else if (source == outMinus)            pressOutMinus();
                    else if (source == out0)                pressOut0();

                    else if (source == arrowHeadsizePlus)   pressArrowHeadsizePlus();
                    else if (source == arrowHeadsizeMinus)  pressArrowHeadsizeMinus();
                    else if (source == arrowHeadsize0)      pressArrowHeadsize0();

                    else if (source == undoAll)             pressUndoAll();
                    else if (source == close)               pressCloseWindow();
                    e.consume();
                }
            }

            public void mouseEntered(MouseEvent e) {
                //this doesn't handle undoDraw==null
                Object source = e.getSource();
                // Shows help text in coPlot's status line. Each field and its buttons share one
                // translated phrase, and the setStatus variant named for the button (Plus, Minus,
                // Default, 0, Black, NotDrawn) is used with it.
                CoPlot tCoPlot = PDGraphAxisLine.this.coPlot;
                PTranslate tr = tCoPlot.pTranslate;

                if (source == axis)   
                    tCoPlot.setStatusLine(tr.chooseXYZAllAxis());
                else if (source == part)   
                    tCoPlot.setStatusLine(tr.whichAxisPart());
                
                //a Path.lineTypeChoice
                else if (source == type)   
                    tCoPlot.setStatusLine(tr.lineTypeDescription());
               
                else if (source == arrowHeadVisible)   
                    tCoPlot.setStatusLine(tr.chooseWhereVisible());
                else if(source == visible) 
                    tCoPlot.setStatusLine(tr.chooseWhereVisible());

                else if (source == division)    
                    tCoPlot.setStatusLine(tr.lineDivision());
                else if (source == in)          
                    tCoPlot.setStatusSpecifyDC(tr.theDistanceIn());
                else if (source == out)         
                    tCoPlot.setStatusSpecifyDC(tr.theDistanceOut());
                else if (source == arrowHeadsize) 
                    tCoPlot.setStatusSpecifyDC(tr.theArrowSize());
                else if (source == dashsize) 
                    tCoPlot.setStatusSpecifyDC(tr.theLineDashsize());
                else if (source == width)       
                    tCoPlot.setStatusSpecifyDC(tr.theLineWidth());
                else if (source == color)       
                    tCoPlot.setStatusColor(tr.theLineColor());

                else if (source == axisPlus)            tCoPlot.setStatusLine(tr.chooseXYZAllAxis());
                else if (source == axisMinus)           tCoPlot.setStatusLine(tr.chooseXYZAllAxis());

                else if (source == colorBlack)          tCoPlot.setStatusBlack(tr.theLineColor());
                else if (source == colorNotDrawn)       tCoPlot.setStatusNotDrawn(tr.theLineColor());

                else if (source == dashsizePlus)        tCoPlot.setStatusPlus(tr.theLineDashsize());
                else if (source == dashsizeMinus)       tCoPlot.setStatusMinus(tr.theLineDashsize());
                else if (source == dashsizeDefault)     tCoPlot.setStatusDefault(tr.theLineDashsize());

                else if (source == divisionDefault)     tCoPlot.setStatusDefault(tr.lineDivision());
                else if (source == divisionPlus)        tCoPlot.setStatusPlus(tr.lineDivision());
                else if (source == divisionMinus)       tCoPlot.setStatusMinus(tr.lineDivision());

                else if (source == widthPlus)           tCoPlot.setStatusPlus(tr.theLineWidth());
                else if (source == widthMinus)          tCoPlot.setStatusMinus(tr.theLineWidth());
                else if (source == widthDefault)        tCoPlot.setStatusDefault(tr.theLineWidth());

                else if (source == inPlus)              tCoPlot.setStatusPlus(tr.theDistanceIn());
                else if (source == inMinus)             tCoPlot.setStatusMinus(tr.theDistanceIn());
                else if (source == in0)                 tCoPlot.setStatus0(tr.theDistanceIn());

                else if (source == outPlus)             tCoPlot.setStatusPlus(tr.theDistanceOut());
                else if (source == outMinus)            tCoPlot.setStatusMinus(tr.theDistanceOut());
                else if (source == out0)                tCoPlot.setStatus0(tr.theDistanceOut());

                else if (source == arrowHeadsizePlus)   tCoPlot.setStatusPlus(tr.theArrowSize());
                else if (source == arrowHeadsizeMinus)  tCoPlot.setStatusMinus(tr.theArrowSize());
                else if (source == arrowHeadsize0)      tCoPlot.setStatus0(tr.theArrowSize());

                else if (source == undoAll)             
                    tCoPlot.setStatusLine(tr.undoDialog());
                else if (source == close)               
                    tCoPlot.setStatusLine(tr.close());
            }

            // Leaving any component clears the status line back to a single space.
            public void mouseExited(MouseEvent e) {
                if (undoDraw == null) setupUndo();

                PDGraphAxisLine.this.coPlot.setStatusLine(" ");
            }
        };

        itemListener = new ItemListener() {
            // Changes to the choices are turned into set calls, so each change is recorded as a
            // macro step and redrawn.
            public void itemStateChanged(ItemEvent e) {
                if (undoDraw == null) setupUndo();

                Object source= e.getSource();
                if      (source == part)              setPart(getPart());
                else if (source == axis)              setAxis(getAxis());

                else if (source == type)              setType(getTheType());
                else if (source == arrowHeadVisible)  setArrowHeadVisible(getArrowHeadVisible());
                else if (e.getSource() == visible) 
                    setVisible(getVisible());
            }
        };

        //*** build the components
        //which axis
        O2Label axisPrompt = new O2Label("Which Axis: ");
        // Item order fixes the mapping cAxis = index - 1: "(All)" is -1, X is 0, Y is 1, Z is 2, T
        // is 3.
        axis = new O2Choice();
        axis.addItem("(All)");
        axis.addItem("X");
        axis.addItem("Y");
        axis.addItem("Z");
        axis.addItem("T");
        // tAxis is passed to Math2.minMaxDef with the bounds -1 and 3 and with 0 as the default.
        cAxis = Math2.minMaxDef(-1, 3, 0, tAxis);
        // Adding one turns the axis number back into a choice index, so -1 selects "(All)".
        O2.select(axis, cAxis + 1);
        addListenersToChoice(axis);
        axisPlus =  newButton("+");
        axisMinus = newButton(" - ");

        //which part
        O2Label partPrompt = new O2Label("Which Part: ");
        part = new O2Choice();
        part.addItem("(All)");
        part.addItem("Axis Line");   //1
        part.addItem("Ticks 1");     //2
        part.addItem("Ticks 2");     //3
        part.addItem("Grid 1");      //4 
        part.addItem("Grid 2");      //5 
        part.addItem("ZeroLine");    //6
        // Bounds 0 and 6 cover the seven items, and 1 (Axis Line) is passed as the default.
        cPart = Math2.minMaxDef(0, 6, 1, tPart); //default: Axis Line
        O2.select(part, cPart);
        addListenersToChoice(part);

        //type 
        O2Label typePrompt = new O2Label("Type: ");
        // The type choice is built by Path.lineTypeChoice; resetComponents selects the current
        // type in it.
        type = Path.lineTypeChoice(0);
        addListenersToChoice(type);

        //dashsize 
        O2Label dashsizePrompt = new O2Label("Dashsize: ");
        // The fields start empty, and resetPart fills them once all components exist.
        dashsize = newTextField("", 9);
        dashsizePlus = newButton("+");
        dashsizeMinus = newButton(" - ");
        dashsizeDefault = newButton(".");

        //width
        O2Label widthPrompt = new O2Label("Width: ");
        width = newTextField("", 9);
        widthPlus = newButton("+");
        widthMinus = newButton(" - ");
        widthDefault = newButton(".");

        //color
        O2Label colorPrompt = new O2Label("Color: ");
        // The label stays empty until resetComponents writes the color name.
        color = newButton("");
        colorBlack = newButton("B");
        // A blank-labelled button selects "notDrawn".
        colorNotDrawn = newButton(" ");

        //division
        O2Label divisionPrompt = new O2Label("Division (.list): ");
        division = newTextField("", 9);
        divisionDefault = newButton(".");
        divisionPlus = newButton("+");
        divisionMinus = newButton("-");

        //in
        O2Label inPrompt = new O2Label("In: ");
        in = newTextField("", 9);
        inPlus = newButton("+");
        inMinus = newButton(" - ");
        in0 = newButton("0");

        //out
        O2Label outPrompt = new O2Label("Out: ");
        out = newTextField("", 9); //"" at first
        outPlus = newButton("+");
        outMinus = newButton(" - ");
        out0 = newButton("0");

        //arrowHeadVisible
        O2Label arrowHeadVisiblePrompt = new O2Label("Arrow Head Visible: ");
        arrowHeadVisible = new O2Choice();
        arrowHeadVisible.addItem("Low End");
        arrowHeadVisible.addItem("High End");
        arrowHeadVisible.addItem("Both Ends");
        addListenersToChoice(arrowHeadVisible);

        //arrowHeadsize
        O2Label arrowHeadsizePrompt = new O2Label("Arrow Headsize: ");
        arrowHeadsize = newTextField("", 9);
        arrowHeadsizePlus = newButton("+");
        arrowHeadsizeMinus = newButton(" - ");
        arrowHeadsize0 = newButton("0");

        //visible
        O2Label whereVisiblePrompt = new O2Label("Visible: ");
        visible = new O2Choice();
        visible.addItem("Main Axis");
        visible.addItem("Opposite Axis");
        visible.addItem("Both Axes");
        addListenersToChoice(visible);
    
        undoAll = newButton("Undo All");
        // Undo All can be pressed only when the drawing allows undo-all, the same condition
        // setupUndo checks.
        undoAll.setEnabled(drawing.getEnableUndoAll()); 
        close = newButton("Close");
        // Closing the window goes through pressCloseWindow, like the Close button and Escape.
        addWindowListener(
            new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    pressCloseWindow();
                }
            });

        // This must come after every component is built, because it enables and fills all of them,
        // and before packing, so the sizes reflect the filled text.
        resetPart();

        //*** constrain the components   
        int row = 4;
        // The layout rows start at 4, for color, and end at 15 for Undo All and Close; the axis
        // and part rows 1 and 2 are added afterwards.
        O2Label dotListNotice = new O2Label(coPlot.pTranslate.dotList());

        // Corner components sit at column 0, row 0 and at column 3, row 3, around the grid of
        // controls.
        O2.constrain(this, O2.getCorner(), 0, 0, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, O2.getCorner(), 3, 3, 1, 1, 1, 0, 0, 100);
        // Each row puts a prompt in column 1, the field or choice from column 2, and its buttons
        // in columns 4 to 6.
        O2.constrain(this, colorPrompt,       1, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, color,             2, row, 3, 1, 0, 0, 0, 100);
        O2.constrain(this, colorBlack,        5, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, colorNotDrawn,     6, row, 1, 1, 0, 0, 0, 100);
        row++;
        O2.constrain(this, typePrompt,        1, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, type,              2, row, 5, 1, 0, 0, 0, 100);
        row++;
        O2.constrain(this, dashsizePrompt,    1, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, dashsize,          2, row, 2, 1, 0, 0, 0, 100);
        O2.constrain(this, dashsizeDefault,   4, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, dashsizePlus,      5, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, dashsizeMinus,     6, row, 1, 1, 0, 0, 0, 100);
        row++;
        O2.constrain(this, widthPrompt,       1, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, width,             2, row, 2, 1, 0, 0, 0, 100);
        O2.constrain(this, widthDefault,      4, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, widthPlus,         5, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, widthMinus,        6, row, 1, 1, 0, 0, 0, 100);
        row++;
        O2.constrain(this, divisionPrompt,    1, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, division,          2, row, 2, 1, 0, 0, 0, 100);
        O2.constrain(this, divisionDefault,   4, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, divisionPlus,      5, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, divisionMinus,     6, row, 1, 1, 0, 0, 0, 100);
        row++;
        O2.constrain(this, inPrompt,          1, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, in,                2, row, 2, 1, 0, 0, 0, 100);
        O2.constrain(this, in0,               4, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, inPlus,            5, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, inMinus,           6, row, 1, 1, 0, 0, 0, 100);
        row++;
        O2.constrain(this, outPrompt,         1, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, out,               2, row, 2, 1, 0, 0, 0, 100);
        O2.constrain(this, out0,              4, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, outPlus,           5, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, outMinus,          6, row, 1, 1, 0, 0, 0, 100);
        row++;
        O2.constrain(this, arrowHeadVisiblePrompt,  1, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, arrowHeadVisible,  2, row, 5, 1, 0, 0, 0, 100);
        row++;
        O2.constrain(this, arrowHeadsizePrompt,  1, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, arrowHeadsize,     2, row, 2, 1, 0, 0, 0, 100);
        O2.constrain(this, arrowHeadsize0,    4, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, arrowHeadsizePlus, 5, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, arrowHeadsizeMinus,6, row, 1, 1, 0, 0, 0, 100);
        row++;
        O2.constrain(this, whereVisiblePrompt,1, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, visible,           2, row, 5, 1, 0, 0, 0, 100);
        row++;
        O2.constrain(this, dotListNotice,     1, row, 6, 1, 0, 0, 0, 100);
        row++;
        // Undo All and Close share the last row; Close spans columns 2 to 6.
        O2.constrain(this, undoAll,           1, row, 1, 1, 0, 0, 0, 17);
        O2.constrain(this, close,             2, row, 5, 1, 0, 0, 0, 13);
        // A last corner at column 7, row 16 lies just outside the rows and columns that are used.
        O2.constrain(this, O2.getCorner(),    7, 16,   1, 1, 0, 0, 0, 100);

        // The axis and part rows reuse row numbers 1 and 2, above the color row.
        row = 1;
        O2.constrain(this, axisPrompt,        1, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, axis,              2, row, 3, 1, 0, 0, 0, 100);
        O2.constrain(this, axisPlus,          5, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, axisMinus,         6, row, 1, 1, 0, 0, 0, 100);
        row++;
        O2.constrain(this, partPrompt,        1, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, part,              2, row, 5, 1, 0, 0, 0, 100);

        // Sizes the dialog to its components; it cannot be resized afterwards.
        O2Window.pack(this); 
    }

}
