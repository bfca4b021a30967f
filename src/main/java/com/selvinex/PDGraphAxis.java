/*
 * Builds and runs the dialog that edits one axis, or all axes, of the picked graphs in the
 * drawing: type, low, high, center, range, center-shift animation, offset, tick divisions, color
 * and visibility. Button presses, Enter in a text field, choice changes and macro calls through
 * processMethod all reach public set or press methods. Most of these methods ask the color
 * subdialog to close, stop any running center animation with lowStop, record themselves with
 * addToMacro, and then call a low* worker. Type and range edits go through change, which writes to
 * each picked graph and then refreshes every widget with resetComponents. Offset, divisions, color
 * and visibility are sent as numbered requests to coPlot.redraw. The text fields carry the working
 * values between steps, and a serialized copy of the drawing, taken when undo is enabled, lets
 * Undo All rebuild it.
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
 * In Drawing, make the user interface for a graph's axis dialog.
 *
 */
class PDGraphAxis extends ResetableDialog {
    /**
     * Modes passed to change(int), each selecting which displayed value is written to the picked
     * graphs. Any other number makes change store an internal error message in the error field
     * instead.
     */
    private final static int 
        ChangeType               = 0, 
        ChangeLow                = 1, 
        ChangeHigh               = 2, 
        ChangeCenter             = 3,
        ChangeRange              = 4,
        ChangeLowHighDivisionsDefault = 5,
        ChangeCenterShift        = 6;

    CoPlot coPlot;
    PDEditGraph pdEditGraph;
    Graph graph;
    Drawing drawing;
    /**
     * Set by change when the mode is not recognized. resetComponents shows it in a dialog and then
     * empties it, so each message is shown only once.
     */
    String error = "";
    /**
     * Holds every widget of the dialog. The constructor lays it out with a GridBagLayout and packs
     * it at its end.
     */
    O2BufferedPanel panel = new O2BufferedPanel();

    O2Choice axis, type, visible;
    /**
     * Derived from the axis choice index minus one. It is passed to every graph.axis getter and
     * setter here and is the first parameter of each redraw request.
     */
    int cAxis; //-1=all,0=x,1=y,2=z,3=t
    /**
     * Color index of the current axis, reloaded by resetComponents. The color button shows this
     * index's name as its label.
     */
    int tColor = 0;

    O2TextField low, high, center, centerShift, range, offset, 
        division1, division2, framesPerSecond;
    O2Label dtFnMinLabel, dtFnMaxLabel;
    /**
     * Label prefixes. resetComponents appends the smaller of the dataset and function cumulative
     * minima to one, and the larger of their maxima to the other.
     */
    String dtFnMin = "     Data+Function Minimum: ";
    String dtFnMax = "     Data+Function Maximum: ";
    /**
     * Last text recorded or applied for each field. A changeX method adds an edit to the macro
     * only when the new text differs from this value, and the lowSetX workers store the text they
     * apply here.
     */
    String oLow = "", oHigh = "", oCenter = "", oCenterShift = "", oRange = "", oOffset = "", 
        oDivision1 = "", oDivision2 = "", oFramesPerSecond = "";
    O2Button axisPlus, axisMinus, 
        lowDefault, lowPlus, lowMinus, 
        highDefault, highPlus, highMinus, 
        centerRewind, centerForward, centerStop, centerBack, centerFastForward, 
        centerDefault, centerPlus, centerMinus, centerShiftDefault, centerShiftPlus, 
        centerShiftMinus, rangeDefault, rangePlus, rangeMinus,
        offsetDefault, offsetPlus, offsetMinus, 
        division1Default, division1Plus, division1Minus, 
        division2Default, division2Plus, division2Minus, lowHighDivisionsDefault, 
        color, colorBlack, colorDefault, colorNotDrawn, framesPerSecondDefault, framesPerSecondPlus,
        framesPerSecondMinus, undoAll, close;
    /**
     * Color subdialog opened by pressColor, or null. Most public actions first pass it to
     * ResetableDialog.tryToCloseRDialog and give up, returning that message, if it reports an
     * error.
     */
    ResetableDialog rDialog;

    /**
     * Snapshot for Undo All, taken by setupUndo: the drawing as bytes, plus which elements were
     * picked. undoDraw stays null until a snapshot exists, and the listeners and processMethod use
     * that null to know they must try setupUndo again.
     */
    ArrayByte undoDraw;
    ArrayBoolean undoPicked;

    /** The KeyListener attached to this dialog's components. */
    KeyAdapter keyListener;    

    /** The ActionListener attached to this dialog's text fields. */
    ActionListener actionListener;

    /** The MouseListener attached to this dialog's components. */
    MouseListener mouseListener;

    /** The ItemListener attached to this dialog's choices. */
    ItemListener itemListener;


    /**
     * Use this after the window is opened to make some things initially focused.
     */
    public void setInitialFocus() {   
        panel.requestFocus();
        type.requestFocus();
    }

    /**
     * This makes and returns a button properly attached to keyListener and mouseListener.
     *
     * @param text e.g. "Close"
     * @return button
     */
    O2Button newButton(String text) {
        // The listener fields are read when this runs, so the constructor must create keyListener
        // and mouseListener before making any button. AWT ignores a null listener, so a button
        // made earlier would silently react to nothing.
        O2Button b = new O2Button(text);
        b.addKeyListener(keyListener);
        b.addMouseListener(mouseListener);
        return b;
    }

    /**
     * This makes and returns a TextField properly attached to actionListener,
     * keyListener and mouseListener.
     */
    O2TextField newTextField(String text) {
        // Same ordering rule as newButton, and actionListener must also exist already, because it
        // is what makes Enter apply the field.
        O2TextField tf = new O2TextField(text);
        tf.addActionListener(actionListener);
        tf.addKeyListener(keyListener);
        tf.addMouseListener(mouseListener);
        return tf;
    }

    /** Like newTextField(text), but with the specified number of columns. */
    O2TextField newTextField(String text, int columns) {
        O2TextField tf = new O2TextField(text, columns);
        tf.addActionListener(actionListener);
        tf.addKeyListener(keyListener);
        tf.addMouseListener(mouseListener);
        return tf;
    }


    /**
     * This attaches itemListener, keyListener and mouseListener to the choice.
     *
     * @param choice
     */
    void addListenersToChoice(O2Choice choice) {
        // Choices are the only components that get itemListener. Buttons react through
        // mouseListener and text fields through actionListener.
        choice.addItemListener(itemListener); 
        choice.addKeyListener(keyListener);
        choice.addMouseListener(mouseListener);
    }

    /** 
     * This returns the current range of the axis, as a formatted string.
     */
    String getCurrentRange() {
        // Works from the displayed text, not from the axis. getRealHigh and getRealLow strip a
        // leading ".=", so a low shown as ".=0" and a high of "10" give a range of 10. The low and
        // high fields must therefore be filled before this is called.
        return String2.gen(String2.toDouble(getRealHigh()) - String2.toDouble(getRealLow()), 
            13, 0);
    }



    /**
     * This generates a string representation of a double based on the type of the axis.
     */
    private String appropriateFormat(int axisType, double d) {
        // The formatter is chosen by the axis type code. Types without a case here, and type 8
        // values outside its interval, fall through to the generic String2.gen form at the end.
        if (axisType == 2) 
            return Format.format(d, 12, 9, 0, "", "", ".", false);
        // Type 7 uses the shorter pattern only for whole values. For example, 5.0 equals
        // roundd(5.0) and gets that pattern, while 5.25 does not and gets the pattern that keeps
        // three fractional digits.
        if (axisType == 7) {
            if (d == Math2.roundd(d)) 
                return Format.format(d, 10, 35, 0, "", "", ".", false);  //no precision
            else 
                return Format.format(d, 10, 39, 0, "", "", ".", false); //3 digits after . for seconds
        }
        // Only values from 0 up to, but not including, 86400 get the type 8 patterns. The test
        // rounds to thousandths: 3600.5 gives roundi(3600500) % 1000 = 500, so the fractional
        // pattern is used. 3600.0004 rounds to 3600000, which leaves remainder 0 and selects the
        // plain pattern.
        if (axisType == 8 && d >= 0 && d < 86400) {
            if (Math2.roundi(d*1000) % 1000 == 0) 
                return Format.format(d, 11, 1, 0, "", "", ".", false);  //no precision
            else 
                return Format.format(d, 11, 8, 0, "", "", ".", false); //3 digits after . for seconds
        }

        // The value is written as a multiple of pi. For example, 2*Math.PI becomes String2.gen(2,
        // 9, 0) followed by "pi".
        if (axisType == 9) {
            return String2.gen(d/Math.PI, 9, 0) + "pi";
        }
        return String2.gen(d, 13, 0);
    }


    /** This resets all the components in the dialog (except for axis). */
    void resetComponents() {

        //type
        int axisType = graph.axis.getType(cAxis);
        // The type choice lists types in graph.axis.typeOrder order, so the type code is turned
        // into its position in that list. change(ChangeType) maps the selected position back
        // through the same list.
        O2.select(type, graph.axis.typeOrder.indexOf(axisType, 0));

        //range
        String prefix = "";
        // A low above 1E295 means the low is unset. The field then shows ".=" plus the computed
        // real low, and getRealLow strips the prefix before the text is used in arithmetic.
        double d = graph.axis.getLow(cAxis);
        if (d > 1E295) { //not set, so show the real low
            prefix = ".=";
            d = graph.axis.getRealLow(cAxis); //so how it is displayed is consistent
        }
        low.setText(prefix + appropriateFormat(axisType, d));

        // Same treatment for the high: an unset high shows ".=" plus the computed real high.
        prefix = "";
        d = graph.axis.getHigh(cAxis);
        if (d > 1E295) { //not set, so show the real high
            prefix = ".=";
            d = graph.axis.getRealHigh(cAxis); //so how it is displayed is consistent
        }
        high.setText(prefix + appropriateFormat(axisType, d));

        // The center is taken from the two field texts just written, so it must come after them.
        // For example, a low of 0 and a high of 10 give 5.
        center.setText(appropriateFormat(axisType, 
            (String2.toDouble(getRealHigh()) + String2.toDouble(getRealLow())) / 2));

        centerShift.setText(String2.gen(graph.axis.getCenterShift(cAxis), 13, 0));

        // Frames per second belongs to the drawing, not to an axis, so the same value appears
        // whichever axis is selected.
        framesPerSecond.setText(String2.gen(drawing.getGraphAxisFramesPerSecond(), 9, 0));

        // The range also depends on the freshly written low and high. Type 7 shows it with the
        // generic String2.gen form rather than appropriateFormat's type 7 patterns.
        String range2 = getCurrentRange();
        double currentRange = String2.toDouble(range2);
        range.setText(
            axisType == 7? String2.gen(currentRange, 13, 0) :
                           appropriateFormat(axisType, currentRange));

        //dataFnMin, Max
        dtFnMinLabel.setText(dtFnMin +
            appropriateFormat(axisType, Math.min(graph.dataset.getCumRangeMin(cAxis), 
                        graph.function.getCumRangeMin(cAxis))));
        // Paired with the minimum label just above, this brackets every dataset and function value
        // on the current axis, formatted like the low and high fields.
        dtFnMaxLabel.setText(dtFnMax +
            appropriateFormat(axisType, Math.max(graph.dataset.getCumRangeMax(cAxis), 
                        graph.function.getCumRangeMax(cAxis))));

        //offset
        offset.setText(String2.gen(graph.axis.getOffset(cAxis), 13, 0));
        // Whether offset can be edited depends on the graph type, through Graph.OffsetAllowed. The
        // offset field and its three buttons are enabled or disabled together.
        boolean enableOffset = Graph.OffsetAllowed[graph.getType()];
        offset.setEnabled(enableOffset);
        offsetDefault.setEnabled(enableOffset);
        offsetPlus.setEnabled(enableOffset);
        offsetMinus.setEnabled(enableOffset);

        //divisions
        division1.setText(graph.axis.ticks1.getDivision(cAxis));
        division2.setText(graph.axis.ticks2.getDivision(cAxis));

        //color
        tColor = graph.axis.getColor(cAxis);
        // The color button shows the color's name. setColor and pressColorDefault update this
        // label in the same way, because they do not call resetComponents.
        color.setLabel(Color2.intToName(tColor));

        //update new error if there is one
        if (error.length() > 0) {
            // An error left by change is shown here and then cleared, so a later refresh does not
            // repeat it.
            GUI.showBadNewsDialog(coPlot, this, error, true, 
                coPlot.getScreenFontSize());
            error = "";
        }
    }

    /**
     * This does the work for any changes of type or range.
     * 
     * @return "" or an error message
     */
    String change(int what) {
        // Stops a center animation that may still be running before any graph value is changed.
        lowStop(); //e.g., in middle of animation

        // The change is applied to every picked element, not only to the one shown. Each picked
        // element is loaded with storageToAtt and its graph is modified in turn. After the loop,
        // graph refers to the last picked element's graph, and validate and resetComponents then
        // work on that graph.
        int nDpc = drawing.getSize();
        for (int dpc = 0; dpc < nDpc; dpc++) {
            if (drawing.getPicked(dpc)) {
                drawing.storageToAtt(dpc);
                graph = drawing.graph;
                // The selected position in the type choice is mapped back to a type code through
                // typeOrder.
                if (what == ChangeType)
                    graph.axis.setType(cAxis, 
                        graph.axis.typeOrder.get(type.getSelectedIndex()));

                else if (what == ChangeLow)
                    graph.axis.setLow(cAxis, String2.toDouble(getLow()));

                else if (what == ChangeHigh)
                    graph.axis.setHigh(cAxis, String2.toDouble(getHigh()));

                else if (what == ChangeCenter) {
                    // Center edits arrive here as a new low and high that lowSetCenter has already
                    // written into the text fields. This mode only copies those two fields into
                    // the axis.
                    graph.axis.setLow( cAxis, String2.toDouble(getLow()));
                    graph.axis.setHigh(cAxis, String2.toDouble(getHigh()));
                }

                else if (what == ChangeRange) {
                    graph.axis.setLow( cAxis, String2.toDouble(getLow()));
                    graph.axis.setHigh(cAxis, String2.toDouble(getHigh()));
                    // A range change writes the fields' low and high and also resets both
                    // divisions to ".", the same text the division default buttons send.
                    graph.axis.setDivision1(cAxis, ".");
                    graph.axis.setDivision2(cAxis, ".");
                }

                else if (what == ChangeLowHighDivisionsDefault) {
                    // 1E300 is above the 1E295 threshold used throughout for unset values.
                    // lowCenterFFR writes the same value to obtain the default limits.
                    graph.axis.setLow(cAxis, 1E300); //trigger regeneration
                    graph.axis.setHigh(cAxis, 1E300); //trigger regeneration
                    graph.axis.setDivision1(cAxis, ".");
                    graph.axis.setDivision2(cAxis, ".");
                }

                else if (what == ChangeCenterShift)
                    graph.axis.setCenterShift(cAxis, String2.toDouble(getCenterShift()));

                else error = "pdGraphAxis: Internal: change mode=" + what + "!";
        }   }

        // validate runs once, on the graph left by the loop, and only after that are the widgets
        // refreshed from it.
        graph.validate();

        resetComponents();
        // Only a center-shift change skips the redraw. In this dialog the shift is read only to
        // size the steps of the center buttons and the center animation.
        if (what != ChangeCenterShift) 
            coPlot.conditionalRedraw();
        return error;
    }


    /**
     * This selects the axis to be edited.
     * @param s the name of the axis choice item
     */
    public String setAxis(String s) {
        // Pattern shared by the public actions. They stop with the color subdialog's message if it
        // refuses to close, stop any animation, record the call in the macro, and then do the work
        // in a low* method. Other methods reuse the low* method so that a call is not recorded
        // twice.
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("setAxis", String2.quote(s));
        return lowSetAxis(s);
    }

    private String lowSetAxis(String s) {
        O2.select(axis, s);
        // Index 0 is "(All)", so "X" at index 1 gives 0 and "T" at index 4 gives 3.
        cAxis = axis.getSelectedIndex() - 1; //-1=all, 0=x, 1=y, 2=z, 3=t
        resetComponents();
        return "";
    }

    public String getAxis() {return axis.getSelectedItem();}

    public String pressAxisPlus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressAxisPlus", "");
        // The index is clamped to the last item, so pressing + on "T" stays on "T". pressAxisMinus
        // clamps at index 0, "(All)".
        return lowSetAxis(axis.getItem(Math.min(axis.getSelectedIndex() + 1, 
            axis.getItemCount() - 1)));
    }

    public String pressAxisMinus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressAxisMinus", "");
        return lowSetAxis(axis.getItem(Math.max(axis.getSelectedIndex() - 1, 0)));
    }

    public String setType(String s) {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        // The choice is selected before change runs, because change reads type.getSelectedIndex
        // rather than s.
        O2.select(type, s);
        addToMacro("setType", String2.quote(s));
        return change(ChangeType); 
    }

    /**
     * Macros call this as "getType". processMethod maps that name here.
     */
    public String getType_2() {return type.getSelectedItem(); }

    public String setLow(String s) {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("setLow", String2.quote(s));
        return lowSetLow(s);
    }

    /**
     * s may be "." to ask for the default. It is written into the field because change parses the
     * field, not s.
     */
    String lowSetLow(String s) {
        oLow = s;
        low.setText(oLow);
        return change(ChangeLow); 
    }

    /**
     * Only mirrors an edit into the field and, if the text changed, into the macro. Nothing
     * reaches the graph until setLow runs or Enter is pressed.
     */
    public String changeLow(String s) {
        low.setText(s);
        if (!s.equals(oLow))
            addToMacro("changeLow", String2.quote(s));
        oLow = s;
        return "";
    }

    public String getLow() {return low.getText(); }

    /** This returns the low value of getLow(). */
    private String getRealLow() {
        // Example: ".=-3.5" becomes "-3.5". Text without the prefix is returned unchanged.
        String tLow = getLow();
        if (tLow.startsWith(".=")) 
            tLow = String2.delete(tLow, 0, 2);
        return tLow;
    }


    public String pressLowDefault() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressLowDefault", "");
        return lowSetLow(".");
    }

    public String pressLowPlus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressLowPlus", "");
        // Keeps the axis' real high fixed and places low so the span becomes Math2.smaller of the
        // range field. For example, with a real high of 10 and a range of 4, the low becomes 10
        // minus Math2.smaller(4). pressLowMinus uses Math2.bigger instead.
        return lowSetLow(String2.gen(
            graph.axis.getRealHigh(cAxis) - 
                Math2.smaller(String2.toDouble(getRange())),
            13, 0));
    }

    public String pressLowMinus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressLowMinus", "");
        return lowSetLow(String2.gen(
            graph.axis.getRealHigh(cAxis) - 
                Math2.bigger(String2.toDouble(getRange())),
            13, 0));
    }

    public String setHigh(String s) {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("setHigh", String2.quote(s));
        return lowSetHigh(s);
    }

    String lowSetHigh(String s) {
        oHigh = s;
        high.setText(oHigh);
        return change(ChangeHigh); 
    }

    public String changeHigh(String s) {
        high.setText(s);
        if (!s.equals(oHigh))
            addToMacro("changeHigh", String2.quote(s));
        oHigh = s;
        return "";
    }

    public String getHigh() {return high.getText(); }

    /** This returns the high value of getHigh(). */
    private String getRealHigh() {
        String tHigh = getHigh();
        if (tHigh.startsWith(".=")) 
            tHigh = String2.delete(tHigh, 0, 2);
        return tHigh;
    }



    public String pressHighDefault() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressHighDefault", "");
        return lowSetHigh(".");
    }

    public String pressHighPlus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressHighPlus", "");
        // Anchors at the axis' real low: the high becomes the real low plus Math2.bigger of the
        // range field. The low buttons pair Plus with smaller because a smaller span raises the
        // low. pressHighMinus uses Math2.smaller.
        return lowSetHigh(String2.gen(
            graph.axis.getRealLow(cAxis) + 
                Math2.bigger(String2.toDouble(getRange())),
            13, 0));
    }

    public String pressHighMinus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressHighMinus", "");
        return lowSetHigh(String2.gen(
            graph.axis.getRealLow(cAxis) + 
                Math2.smaller(String2.toDouble(getRange())),
            13, 0));
    }

    public String setCenter(String s) {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("setCenter", String2.quote(s));

        // A center above 1E295 is handled like rewind. The current range is centered half a range
        // above the default low.
        if (String2.toDouble(s) > 1E295)
            return lowCenterFFR(false);
        return lowSetCenter(s);
    }

    private String lowSetCenter(String s) {
        lowStop();
        // Shifts low and high by the same amount so the span is kept. For example, a center of 7
        // with a low of 0 and a high of 10 gives halfRange 5, so high becomes 12 and low becomes
        // 2. If any of the three parses above 1E295, only the center field is changed.
        double d = String2.toDouble(s);
        oCenter = String2.gen(d, 13, 0);
        center.setText(oCenter);

        //just change low and high
        double tHigh = String2.toDouble(getRealHigh());
        double tLow = String2.toDouble(getRealLow());
        if (d < 1E295 && 
            tHigh < 1E295 &&
            tLow < 1E295) {
            double halfRange = (tHigh - tLow) / 2;
            high.setText( String2.gen(d + halfRange, 13, 0));
            low.setText(  String2.gen(d - halfRange, 13, 0));
            // change reads the new values back from the low and high fields, so they must be
            // written first.
            change(ChangeCenter); 
        }
        return "";
    }

    public String changeCenter(String s) {
        center.setText(s);
        if (!s.equals(oCenter))
            addToMacro("changeCenter", String2.quote(s));
        oCenter = s;
        return "";
    }

    public String getCenter() {return center.getText(); }

    public String pressCenterRewind() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressCenterRewind", "");
        return lowCenterFFR(false);
    }

    public String pressCenterFastForward() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressCenterFastForward", "");
        return lowCenterFFR(true);
    }

    /**
     * Temporarily sets low and high to 1E300 and validates, to learn the axis' default limits,
     * then writes the original low and high back. The new center keeps the current range and sits
     * half a range inside one limit. For example, with defaults of 0 to 100 and a range of 10,
     * fast forward gives 95 and rewind gives 5.
     */
    private String lowCenterFFR(boolean fastForward) {
        lowStop();

        //find the default low and high for cAxis,
        //which are the limits for the new center
        double oL = graph.axis.getLow( cAxis);
        double oH = graph.axis.getHigh(cAxis);
        graph.axis.setLow(  cAxis, 1E300); //trigger regeneration
        graph.axis.setHigh( cAxis, 1E300); //trigger regeneration
        graph.validate();
        double newL = graph.axis.getRealLow( cAxis);
        double newH = graph.axis.getRealHigh(cAxis);
        //restore state
        graph.axis.setLow(  cAxis, oL);
        graph.axis.setHigh( cAxis, oH);

        //get the current range as a double
        double tRange = String2.toDouble(getRange());
        // Nothing changes if the default low or the range text is above 1E295.
        if (newL < 1E295 && tRange < 1E295) 
            return lowSetCenter(String2.gen(
                fastForward? newH - tRange/2 : newL + tRange/2, 13, 0));
        return "";
    }

    public String pressCenterForward() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressCenterForward", "");
        return lowCenterFB(1);
    }

    public String pressCenterBack() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressCenterBack", "");
        return lowCenterFB(-1);
    }

    private String lowCenterFB(int amount) {
        lowStop();
        // amount is +1 or -1, so going back makes the step negative. The step per frame is that
        // percentage of the range: a range of 20 and a shift of 10 give 2, or -2 going back.
        // Request 1098 carries the axis, the current center text and this step, and 1098 is the
        // code lowStop looks for when cancelling.
        double centerShiftDouble = amount * //will be negative if back
            GraphAxis.validateCenterShift(String2.toDouble(getCenterShift()));

        //get the current range as a double
        double tRangeDouble = String2.toDouble(getRange());
        // If the range text is above 1E295, the axis' real span is used instead, and 10 if that
        // span is also above the threshold.
        if (tRangeDouble > 1E295) {
            tRangeDouble = graph.axis.getRealHigh(cAxis) - graph.axis.getRealLow(cAxis);
            if (tRangeDouble > 1E295) 
                tRangeDouble = 10;
        }

        //trigger this animation and set animation parameters in coPlot
        coPlot.redraw(1098, new String[]{"" + cAxis,
            getCenter(), String2.gen(tRangeDouble*centerShiftDouble/100, 13, 0)});
        return "";
    }

    /**
     * Here lowStop is the action itself, and its result is returned.
     */
    public String pressCenterStop() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressCenterStop", "");
        return lowStop();
    }

    /**
     * This stops any center button animation;
     * if one was running, the components are reset and the drawing is redrawn.
     *
     * @return ""
     */
    private String lowStop() {
        // cancelRedraw reports the code of the redraw it cancelled. Only the animation code 1098
        // causes the fields to be refreshed and the plot redrawn, so the dialog shows where the
        // animation stopped. waitForRedraw is called before control returns to the caller.
        if (coPlot.cancelRedraw() == 1098) {
            resetComponents();
            coPlot.conditionalRedraw();
            coPlot.waitForRedraw();
        }
        return "";
    }

    /**
     * Frames-per-second actions do not call lowStop, so they leave a running animation alone.
     */
    public String setFramesPerSecond(String s) {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("setFramesPerSecond", String2.quote(s));
        return lowSetFramesPerSecond(s);
    }

    /**
     * This is the common method which actually sets the framesPerSecond
     * (and make sure it is valid)
     */
    private String lowSetFramesPerSecond(String s) {
        // The drawing stores the value, and the field is refilled from what the drawing reports
        // back, so the user sees the stored value rather than s. pressFramesPerSecondDefault
        // passes "".
        drawing.setGraphAxisFramesPerSecond(String2.toDouble(s));
        oFramesPerSecond = String2.gen(drawing.getGraphAxisFramesPerSecond(), 9, 0);
        framesPerSecond.setText(oFramesPerSecond);
        return "";
    }

    public String changeFramesPerSecond(String s) {
        framesPerSecond.setText(s);
        if (!s.equals(oFramesPerSecond))
            addToMacro("changeFramesPerSecond", String2.quote(s));
        oFramesPerSecond = s;
        return "";
    }

    public String getFramesPerSecond() {return framesPerSecond.getText(); }


    public String pressFramesPerSecondDefault() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressFramesPerSecondDefault", "");
        lowSetFramesPerSecond("");
        return "";
    }

    public String pressFramesPerSecondPlus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressFramesPerSecondPlus", "");
        // Plus and minus step the field's current text with String2.bigger and String2.smaller
        // before storing it.
        lowSetFramesPerSecond(String2.bigger(getFramesPerSecond()));
        return "";
    }

    public String pressFramesPerSecondMinus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressFramesPerSecondMinus", "");
        lowSetFramesPerSecond(String2.smaller(getFramesPerSecond()));
        return "";
    }

    public String pressCenterDefault() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressCenterDefault", "");
        // The default center is the same as rewind: the current range placed half a range above
        // the default low.
        return lowCenterFFR(false);
    }

    public String pressCenterPlus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressCenterPlus", "");
        return lowPressCenterPM(1);
    }

    public String pressCenterMinus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressCenterMinus", "");
        return lowPressCenterPM(-1);
    }

    /**
     * Example: a center of 50, a shift of 10 and a range of 20 with multiplier 1 give 50 +
     * 20*10/100 = 52, and 48 with -1. If any of the three values parses above 1E295, nothing
     * changes.
     */
    private String lowPressCenterPM(int multiplier) {
        lowStop();
        double d  = String2.toDouble(getCenter());
        double d2 = String2.toDouble(getCenterShift());
        double d3 = String2.toDouble(getRange());
        if (d  < 1E295 &&
            d2 < 1E295 && 
            d3 < 1E295) 
                return lowSetCenter(String2.gen(
            d + multiplier * d3 * d2 / 100, //shift by centerShift% of the range
                13, 0));
        return "";
    }

    public String setCenterShift(String s) {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("setCenterShift", String2.quote(s));
        return lowSetCenterShift(s);
    }

    /**
     * The field shows the validated value, not s. change(ChangeCenterShift) then copies it from
     * the field to every picked graph without a redraw.
     */
    String lowSetCenterShift(String s) {
        lowStop();
        double d = GraphAxis.validateCenterShift(String2.toDouble(s));
        oCenterShift = String2.gen(d, 13, 0);
        centerShift.setText(oCenterShift);
        change(ChangeCenterShift); 
        return "";
    }

    public String changeCenterShift(String s) {
        centerShift.setText(s);
        if (!s.equals(oCenterShift))
            addToMacro("changeCenterShift", String2.quote(s));
        oCenterShift = s;
        return "";
    }

    public String getCenterShift() {return centerShift.getText(); }

    public String pressCenterShiftDefault() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressCenterShiftDefault", "");
        return lowSetCenterShift(String2.gen(GraphAxis.defaultCenterShift, 13, 0));
    }

    public String pressCenterShiftPlus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressCenterShiftPlus", "");
        // Plus and minus pass 100.0 or 1.0e-10, the default shift and the current text to
        // String2.oneDigitBigger or oneDigitSmaller. lowSetCenterShift still validates the result.
        return lowSetCenterShift(String2.oneDigitBigger(100.0, 
            GraphAxis.defaultCenterShift, getCenterShift()));
    }

    public String pressCenterShiftMinus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressCenterShiftMinus", "");
        return lowSetCenterShift(String2.oneDigitSmaller(1.0e-10,
            GraphAxis.defaultCenterShift, getCenterShift()));
    }

    public String setRange(String s) {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("setRange", String2.quote(s));
        return lowSetRange(s);
    }

    /**
     * Grows or shrinks the span evenly about its middle. For example, a range of 20 with a low of
     * 0 and a high of 10 gives halfChange 5, so high becomes 15 and low becomes -5. A range above
     * 1E295 falls back to the current span shown by low and high.
     */
    String lowSetRange(String s) {
        lowStop();
        double d = String2.toDouble(s);
        if (d > 1E295) 
            d = String2.toDouble(getCurrentRange());
        oRange = String2.gen(d, 13, 0);
        range.setText(oRange);

        //just change low and high
        double tHigh = String2.toDouble(getRealHigh());
        double tLow = String2.toDouble(getRealLow());
        if (d < 1E295 && 
            tHigh < 1E295 &&
            tLow < 1E295) {
            double halfChange = (d - (tHigh - tLow)) / 2;
            high.setText(String2.gen(tHigh + halfChange, 13, 0));
            low.setText( String2.gen(tLow  - halfChange, 13, 0));
            change(ChangeRange); 
        }
        return "";
    }

    public String changeRange(String s) {
        range.setText(s);
        if (!s.equals(oRange))
            addToMacro("changeRange", String2.quote(s));
        oRange = s;
        return "";
    }

    public String getRange() {return range.getText(); }

    public String pressRangeDefault() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressRangeDefault", "");
        // Passes the current span, so halfChange is 0 and low and high stay where they are, but
        // change(ChangeRange) still resets both divisions.
        return lowSetRange(getCurrentRange());
    }

    public String pressRangePlus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressRangePlus", "");
        return lowSetRange(String2.bigger(getRange()));
    }

    public String pressRangeMinus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        addToMacro("pressRangeMinus", "");
        return lowSetRange(String2.smaller(getRange()));
    }

    public String setOffset(String s) {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("setOffset", String2.quote(s));
        return lowSetOffset(s);
    }

    String lowSetOffset(String s) {
        lowStop();
        // Offset is not applied through change. The validated value is sent as redraw request 1003
        // with the axis, and the field shows the validated text.
        double d = GraphAxis.validateOffset(String2.toDouble(s));
        oOffset = String2.gen(d, 13, 0);
        offset.setText(oOffset);
        coPlot.redraw(1003, new String[]{"" + cAxis, oOffset});
        return "";
    }

    public String changeOffset(String s) {
        offset.setText(s);
        if (!s.equals(oOffset))
            addToMacro("changeOffset", String2.quote(s));
        oOffset = s;
        return "";
    }

    public String getOffset() {return offset.getText(); }


    public String pressOffsetDefault() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressOffsetDefault", "");
        // The default offset is the text "0".
        return lowSetOffset("0");
    }

    public String pressOffsetPlus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressOffsetPlus", "");
        return lowSetOffset(String2.bigger(getOffset()));
    }

    public String pressOffsetMinus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressOffsetMinus", "");
        return lowSetOffset(String2.smaller(getOffset()));
    }

    public String setDivision1(String s) {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("setDivision1", String2.quote(s));
        return lowSetDivision1(s);
    }


    String lowSetDivision1(String s) {
        lowStop();
        oDivision1 = s;
        division1.setText(oDivision1);
        // The division text, "." for the default, is sent unchanged as redraw request 1001.
        // Division 2 uses request 1002.
        coPlot.redraw(1001, 
            new String[]{"" + cAxis, oDivision1});
        return "";
    }

    public String changeDivision1(String s) {
        division1.setText(s);
        if (!s.equals(oDivision1))
            addToMacro("changeDivision1", String2.quote(s));
        oDivision1 = s;
        return "";
    }

    public String getDivision1() {return division1.getText(); }

    public String pressDivision1Default() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressDivision1Default", "");
        return lowSetDivision1(".");
    }

    public String pressDivision1Plus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressDivision1Plus", "");
        // Plus and minus pass the current text together with graph.axis's suggested division to
        // String2.biggerDef or smallerDef.
        return lowSetDivision1(String2.biggerDef(getDivision1(), 
            graph.axis.getSuggestedDivision1(cAxis)));
    }

    public String pressDivision1Minus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressDivision1Minus", "");
        return lowSetDivision1(String2.smallerDef(getDivision1(), 
            graph.axis.getSuggestedDivision1(cAxis)));
    }

    public String setDivision2(String s) {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("setDivision2", String2.quote(s));
        return lowSetDivision2(s);
    }

    String lowSetDivision2(String s) {
        lowStop();
        oDivision2 = s;
        division2.setText(oDivision2);
        coPlot.redraw(1002, 
            new String[]{"" + cAxis, oDivision2});
        return "";
    }

    public String changeDivision2(String s) {
        division2.setText(s);
        if (!s.equals(oDivision2))
            addToMacro("changeDivision2", String2.quote(s));
        oDivision2 = s;
        return "";
    }

    public String getDivision2() {return division2.getText(); }

    public String pressDivision2Default() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressDivision2Default", "");
        return lowSetDivision2(".");
    }

    public String pressDivision2Plus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressDivision2Plus", "");
        return lowSetDivision2(String2.biggerDef(getDivision2(), 
            graph.axis.getSuggestedDivision2(cAxis)));
    }

    public String pressDivision2Minus() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressDivision2Minus", "");
        return lowSetDivision2(String2.smallerDef(getDivision2(), 
            graph.axis.getSuggestedDivision2(cAxis)));
    }

    public String pressLowHighDivisionsDefault() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressLowHighDivisionsDefault", "");
        // Resets low, high and both divisions on every picked graph through change, then redraws.
        return change(ChangeLowHighDivisionsDefault); 
    }

    /**
     * Sets the color of the current axis.
     * @param c a color index, or -1 for not drawn.
     */
    String setColor(int c) {
        // Not recorded in the macro itself; its callers record the press. The index is sent as
        // request 1000, with -1 for not drawn.
        lowStop();
        coPlot.redraw(1000, 
            new String[]{"" + cAxis, "" + c});
        color.setLabel(Color2.intToName(c)); 
        return "";
    }

    public String pressColorBlack() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressColorBlack", "");
        setColor(0);
        return "";
    }

    public String pressColorDefault() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressColorDefault", "");
        // Request 1099 sends only the axis. The label is set to the name of color index 0.
        coPlot.redraw(1099, new String[]{"" + cAxis});
        color.setLabel(Color2.intToName(0)); 
        return "";
    }

    public String pressColorNotDrawn() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressColorNotDrawn", ""); 
        setColor(-1); //not drawn
        return "";
    }

    /**
     * This opens the axis color dialog
     * and returns "" or an error message.
     */
    public String pressColor() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressColor", "");

        //try to open the dialog
        rDialog = new PDGraphAxisC(this, Color2.nameToInt(color.getLabel()));
        O2.showOffsetWindow(rDialog, getBounds()); 
        GUI.setInitialFocus(rDialog);
        return "";
    }



    public String setVisible(int choice) {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        // Index 0, "(No Change)", is only selected and recorded. Indexes 1 to 3 send request 1004
        // with the index minus one, so "Both Axes" sends 2.
        O2.select(visible, choice);

        addToMacro("setVisible", choice + "");
        if (choice >= 1 && choice <= 3)
            coPlot.redraw(1004, 
                new String[]{"" + cAxis, "" + (getVisible() - 1)});
        return "";
    }

    public int getVisible() {return visible.getSelectedIndex(); }


  public String pressUndoAll() {
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowStop();
        addToMacro("pressUndoAll", "");
        // Without a snapshot, only a status message is shown.
        if (undoDraw == null) {
            coPlot.setStatusLine(coPlot.pTranslate.nothingToUndo());
            return "";
        }
        O2.setWaitCursor(this);

        //save some state data
        double oldZoom = drawing.getZoom();
        double oldCenterX = coPlot.getCenterX();
        double oldCenterY = coPlot.getCenterY();

        //restore the state
        drawing.reset();
        FileInput fileInput = new FileInput();
        // Reads the snapshot through FileInput, using only the first undoDraw.getSize() bytes of
        // its backing array.
        fileInput.open(new ByteArrayInputStream(
            undoDraw.ar, 0, undoDraw.getSize()));
        drawing.processDraw(fileInput);
        drawing.setPickedArray(undoPicked);
        // After reloading, the dialog's graph is fetched again. If none is found, an error is
        // shown and the dialog closes instead of refreshing.
        graph = pdEditGraph.resetCGraph();
        if (graph == null) {
            GUI.showBadNewsDialog(coPlot, this, 
                MustBe.notNull("PDGraphAxis.undo", "graph"), 
                true, coPlot.getScreenFontSize());
            tryToClose();
            return "";
        }

        //Actually update things
        resetComponents();
        O2.setDefaultCursor(this);

        //restore some other state data
        coPlot.setZoomCenter(oldZoom, oldCenterX, oldCenterY);
        return "";
    }

    public String setupUndo() {
        // Does nothing when the drawing disables Undo All. undoDraw then stays null, so every
        // later action tries again.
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

    public String tryToClose() {
        // Closing is refused, and the color subdialog's message is returned, while that subdialog
        // will not close.
        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tError.length() > 0) return tError;
        lowClose();
        return "";
    }

    public void lowClose() {
        // Stops any animation and gives focus back to the edit-graph dialog before the inherited
        // close runs.
        lowStop();
        pdEditGraph.requestFocus();
        super.lowClose();     //this does the closing
    }

    public void addToMacro(String name, String info) {
        // Names are prefixed "pdGraphAxis." before being passed to the parent dialog's macro.
        pdEditGraph.addToMacro("pdGraphAxis." + name, info);
    }

    public static String isMethod(String methodName) {
        // Reports each name's call shape: "s(s)" for one String argument, "s()" for none, "s(d)"
        // for setVisible's int and "d()" for getVisible's int result. "" means the name is
        // unknown.
        if (methodName.equals("setAxis"))                          return "s(s)";
        if (methodName.equals("getAxis"))                          return "s()";
        if (methodName.equals("pressAxisPlus"))                    return "s()";
        if (methodName.equals("pressAxisMinus"))                   return "s()";
        if (methodName.equals("setType"))                          return "s(s)";
        if (methodName.equals("getType"))                          return "s()";
        if (methodName.equals("setLow"))                           return "s(s)";
        if (methodName.equals("changeLow"))                        return "s(s)";
        if (methodName.equals("getLow"))                           return "s()";
        if (methodName.equals("pressLowDefault"))                  return "s()";
        if (methodName.equals("pressLowPlus"))                     return "s()";
        if (methodName.equals("pressLowMinus"))                    return "s()";
        if (methodName.equals("setHigh"))                          return "s(s)";
        if (methodName.equals("changeHigh"))                       return "s(s)";
        if (methodName.equals("getHigh"))                          return "s()";
        if (methodName.equals("pressHighDefault"))                 return "s()";
        if (methodName.equals("pressHighPlus"))                    return "s()";
        if (methodName.equals("pressHighMinus"))                   return "s()";
        if (methodName.equals("setCenter"))                        return "s(s)";
        if (methodName.equals("changeCenter"))                     return "s(s)";
        if (methodName.equals("getCenter"))                        return "s()";
        if (methodName.equals("pressCenterRewind"))                return "s()";
        if (methodName.equals("pressCenterForward"))               return "s()";
        if (methodName.equals("pressCenterStop"))                  return "s()";
        if (methodName.equals("pressCenterBack"))                  return "s()";
        if (methodName.equals("pressCenterFastForward"))           return "s()";
        if (methodName.equals("pressCenterDefault"))               return "s()";
        if (methodName.equals("pressCenterPlus"))                  return "s()";
        if (methodName.equals("pressCenterMinus"))                 return "s()";
        if (methodName.equals("setFramesPerSecond"))               return "s(s)";
        if (methodName.equals("changeFramesPerSecond"))            return "s(s)";
        if (methodName.equals("getFramesPerSecond"))               return "s()";
        if (methodName.equals("pressFramesPerSecondDefault"))      return "s()";
        if (methodName.equals("pressFramesPerSecondPlus"))         return "s()";
        if (methodName.equals("pressFramesPerSecondMinus"))        return "s()";
        if (methodName.equals("setCenterShift"))                   return "s(s)";
        if (methodName.equals("changeCenterShift"))                return "s(s)";
        if (methodName.equals("getCenterShift"))                   return "s()";
        if (methodName.equals("pressCenterShiftDefault"))          return "s()";
        if (methodName.equals("pressCenterShiftPlus"))             return "s()";
        if (methodName.equals("pressCenterShiftMinus"))            return "s()";
        if (methodName.equals("setRange"))                         return "s(s)";
        if (methodName.equals("changeRange"))                      return "s(s)";
        if (methodName.equals("getRange"))                         return "s()";
        if (methodName.equals("pressRangeDefault"))                return "s()";
        if (methodName.equals("pressRangePlus"))                   return "s()";
        if (methodName.equals("pressRangeMinus"))                  return "s()";
        if (methodName.equals("setOffset"))                        return "s(s)";
        if (methodName.equals("changeOffset"))                     return "s(s)";
        if (methodName.equals("getOffset"))                        return "s()";
        if (methodName.equals("pressOffsetDefault"))               return "s()";
        if (methodName.equals("pressOffsetPlus"))                  return "s()";
        if (methodName.equals("pressOffsetMinus"))                 return "s()";
        if (methodName.equals("setDivision1"))                     return "s(s)";
        if (methodName.equals("changeDivision1"))                  return "s(s)";
        if (methodName.equals("getDivision1"))                     return "s()";
        if (methodName.equals("pressDivision1Default"))            return "s()";
        if (methodName.equals("pressDivision1Plus"))               return "s()";
        if (methodName.equals("pressDivision1Minus"))              return "s()";
        if (methodName.equals("setDivision2"))                     return "s(s)";
        if (methodName.equals("changeDivision2"))                  return "s(s)";
        if (methodName.equals("getDivision2"))                     return "s()";
        if (methodName.equals("pressDivision2Default"))            return "s()";
        if (methodName.equals("pressDivision2Plus"))               return "s()";
        if (methodName.equals("pressDivision2Minus"))              return "s()";
        if (methodName.equals("pressLowHighDivisionsDefault"))     return "s()";
        if (methodName.equals("pressColor"))                       return "s()";
        if (methodName.equals("pressColorBlack"))                  return "s()";
        if (methodName.equals("pressColorDefault"))                return "s()";
        if (methodName.equals("pressColorNotDrawn"))               return "s()";
        // Names under "pdGraphAxisC." are stripped and asked of the color subdialog. The dot is at
        // index 12, so deleting through index 12 leaves the name after it.
        if (methodName.startsWith("pdGraphAxisC."))
            return PDGraphAxisC.isMethod(String2.delete(methodName, 
                0, methodName.indexOf('.') + 1));
        if (methodName.equals("setVisible"))                       return "s(d)";
        if (methodName.equals("getVisible"))                       return "d()";
        if (methodName.equals("pressUndoAll"))                     return "s()";
        if (methodName.equals("pressCloseWindow"))                 return "s()";
        return "";
    }

    public String processMethod(String methodName, String parameters[]) {
        // A snapshot for Undo All is taken on the first macro call, as the listeners do for user
        // actions.
        if (undoDraw == null) setupUndo();

        // A null array counts as zero parameters. A name whose parameter count does not match
        // falls through to the not-recognized message.
        int nPar = parameters == null? 0 : parameters.length;
        if (          methodName.equals("setAxis")               && nPar == 1) return setAxis(              parameters[0]);
        if (          methodName.equals("getAxis")               && nPar == 0) return getAxis();
        if (          methodName.equals("pressAxisPlus")         && nPar == 0) return pressAxisPlus();
        if (          methodName.equals("pressAxisMinus")        && nPar == 0) return pressAxisMinus();
        if (          methodName.equals("setType")               && nPar == 1) return setType(              parameters[0]);
        if (          methodName.equals("getType")               && nPar == 0) return getType_2();
        if (          methodName.equals("setLow")                && nPar == 1) return setLow(               parameters[0]);
        if (          methodName.equals("changeLow")             && nPar == 1) return changeLow(             parameters[0]);
        if (          methodName.equals("getLow")                && nPar == 0) return getLow();
        if (          methodName.equals("pressLowDefault")       && nPar == 0) return pressLowDefault();
        if (          methodName.equals("pressLowPlus")          && nPar == 0) return pressLowPlus();
        if (          methodName.equals("pressLowMinus")         && nPar == 0) return pressLowMinus();
        if (          methodName.equals("setHigh")               && nPar == 1) return setHigh(              parameters[0]);
        if (          methodName.equals("changeHigh")            && nPar == 1) return changeHigh(            parameters[0]);
        if (          methodName.equals("getHigh")               && nPar == 0) return getHigh();
        if (          methodName.equals("pressHighDefault")      && nPar == 0) return pressHighDefault();
        if (          methodName.equals("pressHighPlus")         && nPar == 0) return pressHighPlus();
        if (          methodName.equals("pressHighMinus")        && nPar == 0) return pressHighMinus();
        if (          methodName.equals("setCenter")             && nPar == 1) return setCenter(            parameters[0]);
        if (          methodName.equals("changeCenter")          && nPar == 1) return changeCenter(          parameters[0]);
        if (          methodName.equals("getCenter")             && nPar == 0) return getCenter();
        if (          methodName.equals("pressCenterRewind")     && nPar == 0) return pressCenterRewind();
        if (          methodName.equals("pressCenterForward")    && nPar == 0) return pressCenterForward();
        if (          methodName.equals("pressCenterStop")       && nPar == 0) return pressCenterStop();
        if (          methodName.equals("pressCenterBack")       && nPar == 0) return pressCenterBack();
        if (          methodName.equals("pressCenterFastForward")&& nPar == 0) return pressCenterFastForward();
        if (          methodName.equals("pressCenterDefault")    && nPar == 0) return pressCenterDefault();
        if (          methodName.equals("pressCenterPlus")       && nPar == 0) return pressCenterPlus();
        if (          methodName.equals("pressCenterMinus")      && nPar == 0) return pressCenterMinus();
        if (          methodName.equals("setFramesPerSecond")             && nPar == 1) return setFramesPerSecond(parameters[0]);
        if (          methodName.equals("changeFramesPerSecond")          && nPar == 1) return changeFramesPerSecond(parameters[0]);
        if (          methodName.equals("getFramesPerSecond")             && nPar == 0) return getFramesPerSecond();
        if (          methodName.equals("pressFramesPerSecondDefault")    && nPar == 0) return pressFramesPerSecondDefault();
        if (          methodName.equals("pressFramesPerSecondPlus")       && nPar == 0) return pressFramesPerSecondPlus();
        if (          methodName.equals("pressFramesPerSecondMinus")      && nPar == 0) return pressFramesPerSecondMinus();
        if (          methodName.equals("setCenterShift")        && nPar == 1) return setCenterShift(       parameters[0]);
        if (          methodName.equals("changeCenterShift")     && nPar == 1) return changeCenterShift(     parameters[0]);
        if (          methodName.equals("getCenterShift")        && nPar == 0) return getCenterShift();
        if (          methodName.equals("pressCenterShiftDefault")&&nPar == 0) return pressCenterShiftDefault();
        if (          methodName.equals("pressCenterShiftPlus")  && nPar == 0) return pressCenterShiftPlus();
        if (          methodName.equals("pressCenterShiftMinus") && nPar == 0) return pressCenterShiftMinus();
        if (          methodName.equals("setRange")              && nPar == 1) return setRange(             parameters[0]);
        if (          methodName.equals("changeRange")           && nPar == 1) return changeRange(           parameters[0]);
        if (          methodName.equals("getRange")              && nPar == 0) return getRange();
        if (          methodName.equals("pressRangeDefault")     && nPar == 0) return pressRangeDefault();
        if (          methodName.equals("pressRangePlus")        && nPar == 0) return pressRangePlus();
        if (          methodName.equals("pressRangeMinus")       && nPar == 0) return pressRangeMinus();
        if (          methodName.equals("setOffset")             && nPar == 1) return setOffset(            parameters[0]);
        if (          methodName.equals("changeOffset")          && nPar == 1) return changeOffset(          parameters[0]);
        if (          methodName.equals("getOffset")             && nPar == 0) return getOffset();
        if (          methodName.equals("pressOffsetDefault")    && nPar == 0) return pressOffsetDefault();
        if (          methodName.equals("pressOffsetPlus")       && nPar == 0) return pressOffsetPlus();
        if (          methodName.equals("pressOffsetMinus")      && nPar == 0) return pressOffsetMinus();
        if (          methodName.equals("setDivision1")          && nPar == 1) return setDivision1(         parameters[0]);
        if (          methodName.equals("changeDivision1")       && nPar == 1) return changeDivision1(       parameters[0]);
        if (          methodName.equals("getDivision1")          && nPar == 0) return getDivision1();
        if (          methodName.equals("pressDivision1Default") && nPar == 0) return pressDivision1Default();
        if (          methodName.equals("pressDivision1Plus")    && nPar == 0) return pressDivision1Plus();
        if (          methodName.equals("pressDivision1Minus")   && nPar == 0) return pressDivision1Minus();
        if (          methodName.equals("setDivision2")          && nPar == 1) return setDivision2(         parameters[0]);
        if (          methodName.equals("changeDivision2")       && nPar == 1) return changeDivision2(       parameters[0]);
        if (          methodName.equals("getDivision2")          && nPar == 0) return getDivision2();
        if (          methodName.equals("pressDivision2Default") && nPar == 0) return pressDivision2Default();
        if (          methodName.equals("pressDivision2Plus")    && nPar == 0) return pressDivision2Plus();
        if (          methodName.equals("pressDivision2Minus")   && nPar == 0) return pressDivision2Minus();
        if (          methodName.equals("pressLowHighDivisionsDefault") &&nPar == 0) return pressLowHighDivisionsDefault();
        if (          methodName.equals("pressColor")            && nPar == 0) return pressColor();
        if (          methodName.equals("pressColorBlack")       && nPar == 0) return pressColorBlack();
        if (          methodName.equals("pressColorDefault")     && nPar == 0) return pressColorDefault();
        if (          methodName.equals("pressColorNotDrawn")    && nPar == 0) return pressColorNotDrawn();
        if (          methodName.startsWith("pdGraphAxisC.")) { //shorten the method name
            // A call meant for the color subdialog first opens it if needed. If it still is not
            // open, pressColor's message is returned.
            if (!(rDialog instanceof PDGraphAxisC)) {
                String error = pressColor();
                if (!(rDialog instanceof PDGraphAxisC)) return error;
            }
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1),
                parameters);
        }
        // The single parameter is parsed with String2.toInt before setVisible uses it.
        if (          methodName.equals("setVisible")            && nPar == 1) return setVisible(   String2.toInt(parameters[0]));
        if (          methodName.equals("getVisible")            && nPar == 0) return getVisible() + "";
        if (          methodName.equals("pressUndoAll")          && nPar == 0) return pressUndoAll();
        if (          methodName.equals("pressCloseWindow")      && nPar == 0) return pressCloseWindow();
        return Translate.MethodNotRecognized + methodName + " with " + nPar + " parameters.";
    }


    /**
     * This constructs the dialog which lets the user view/edit the
     *    axis parameters.
     * All changes are immediately applied to the graph.
     *
     * @param coPlot2    a reference to the parent coPlot.
     * @param pdEditGraph2 a reference to the parent PDEditGraph dialog.
     * @param initialAxis -1=all, 0=x, 1=y, 2=z
     */
    PDGraphAxis(CoPlot coPlot2, PDEditGraph pdEditGraph2, int initialAxis) {
        super(coPlot2, "Edit : Graph : Axis : Overview", false);

        coPlot = coPlot2;
        pdEditGraph = pdEditGraph2;
        drawing = coPlot.drawing;

        //get the graph
        coPlot.cancelRedraw();
        // Any pending redraw is cancelled first. Then the last picked element of type 0 is loaded,
        // and its graph becomes the dialog's graph.
        drawing.storageToAtt(drawing.findLastOfTypePicked(0));
        graph = drawing.graph;

        // The listeners are built before any widget, because newButton, newTextField and
        // addListenersToChoice attach whatever these fields hold at that moment.
        keyListener = new KeyAdapter() {  
            public void keyPressed(KeyEvent e) {
                // The close keystrokes close the dialog through tryToClose, and the event is
                // consumed so nothing else handles it.
                if (O2.CLOSE_WINDOW_KEY_STROKES.match(e)) {
                    tryToClose();
                    e.consume();
                }
            }
        };

        //respond to Enter in the text fields
        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Enter applies the field's current text through the matching set method, which
                // also records it in the macro.
                if (undoDraw == null) setupUndo();
                Object source = e.getSource();
                if (source == low) 
                    setLow(getLow());
                else if (source == high) 
                    setHigh(getHigh()) ;
                else if (source == center) 
                    setCenter(getCenter()) ;
                else if (source == centerShift) 
                    setCenterShift(getCenterShift()) ;
                else if (source == range) 
                    setRange(getRange()) ;
                else if (source == offset) 
                    setOffset(getOffset()) ;
                else if (source == division1) 
                    setDivision1(getDivision1()) ;
                else if (source == division2) 
                    setDivision2(getDivision2()) ;
                else if (source == framesPerSecond) 
                    setFramesPerSecond(getFramesPerSecond()) ;
            }};

        //respond to button presses
        mouseListener = new MouseAdapter() {  
            public void mousePressed(MouseEvent e) {
                Object source = e.getSource();
                // Only buttons react. Text fields and choices share this listener but are ignored
                // here.
                if (!(source instanceof O2Button)) 
                    return;
                // Close and Undo All are handled before setupUndo, so neither takes a snapshot.
                if (source == close) { 
                    tryToClose();
                    return;
                }
                if (source == undoAll) {
                    pressUndoAll();
                    return;
                }
                if (undoDraw == null) setupUndo();
                if      (source == axisPlus)                pressAxisPlus();
                else if (source == axisMinus)               pressAxisMinus();
                else if (source == lowDefault)              pressLowDefault();
                else if (source == lowPlus)                 pressLowPlus();
                else if (source == lowMinus)                pressLowMinus();
                else if (source == highDefault)             pressHighDefault();
                else if (source == highPlus)                pressHighPlus();
                else if (source == highMinus)               pressHighMinus();
                else if (source == centerRewind)            pressCenterRewind();
                else if (source == centerBack)              pressCenterBack();
                else if (source == centerStop)              pressCenterStop();
                else if (source == centerForward)           pressCenterForward();
                else if (source == centerFastForward)       pressCenterFastForward();
                else if (source == centerDefault)           pressCenterDefault();
                else if (source == centerPlus)              pressCenterPlus();
                else if (source == centerMinus)             pressCenterMinus();
                else if (source == centerShiftDefault)      pressCenterShiftDefault();
                else if (source == centerShiftPlus)         pressCenterShiftPlus();
                else if (source == centerShiftMinus)        pressCenterShiftMinus();
                else if (source == framesPerSecondDefault)  pressFramesPerSecondDefault();
                else if (source == framesPerSecondPlus)     pressFramesPerSecondPlus();
                else if (source == framesPerSecondMinus)    pressFramesPerSecondMinus();
                else if (source == rangeDefault)            pressRangeDefault();
                else if (source == rangePlus)               pressRangePlus();
                else if (source == rangeMinus)              pressRangeMinus();
                else if (source == offsetDefault)           pressOffsetDefault();
                else if (source == offsetPlus)              pressOffsetPlus();
                else if (source == offsetMinus)             pressOffsetMinus();
                else if (source == division1Default)        pressDivision1Default();
                else if (source == division1Plus)           pressDivision1Plus();
                else if (source == division1Minus)          pressDivision1Minus();
                else if (source == division2Default)        pressDivision2Default();
                else if (source == division2Plus)           pressDivision2Plus();
                else if (source == division2Minus)          pressDivision2Minus();
                else if (source == lowHighDivisionsDefault) pressLowHighDivisionsDefault();
                else if (source == color)                   pressColor();
                else if (source == colorBlack)              pressColorBlack();
                else if (source == colorDefault)            pressColorDefault();
                else if (source == colorNotDrawn)           pressColorNotDrawn();
            }
        }; 

        //respond to choices    
        itemListener = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // A choice change applies the newly selected item through setAxis, setType or
                // setVisible, after making sure an undo snapshot exists.
                if (undoDraw == null) setupUndo();
                Object source = e.getSource();
                if (source == axis) 
                    setAxis(getAxis());
                else if (source == type) 
                    setType(getType_2());
                    else if (source == visible) 
                    setVisible(getVisible());
            }};

        //** make the widgets for the panel 
        O2Label axisLabel = new O2Label("Which Axis: ");
        axis = new O2Choice();
        axis.addItem("(All)");
        axis.addItem("X");
        axis.addItem("Y");
        axis.addItem("Z");
        axis.addItem("T");
        // The choice index is one more than cAxis, matching the -1 offset used by lowSetAxis.
        cAxis = Math2.minMaxDef(-1, 2, 0, initialAxis);  //X axis
        O2.select(axis, cAxis + 1);
        addListenersToChoice(axis);
        axisPlus = newButton("+");
        axisMinus = newButton(" - ");

        O2Label typeLabel = new O2Label("Type: ");
        // The type choice comes from graph.axis, and resetComponents selects in it by typeOrder
        // position.
        type = graph.axis.typeChoice(0);
        addListenersToChoice(type);

        O2Label rangeLabel = new O2Label("Specify the axis range: ");
        rangeLabel.setFont(coPlot.getBoldDialogFont());
        O2Label lowLabel = new O2Label("Low: ");
        low = newTextField("", 9);
        lowDefault = newButton(".");
        lowPlus = newButton("+");
        lowMinus = newButton(" - ");
        O2Label highLabel = new O2Label("High: ");
        high = newTextField("", 9);
        highDefault = newButton(".");
        highPlus = newButton("+");
        highMinus = newButton(" - ");
        O2Label centerLabel = new O2Label("Center: ");
        center = newTextField("", 9);
        O2Label centerAnimationLabel = new O2Label("     Center Animation: ");
        centerRewind = newButton("|<");
        centerBack = newButton("<");
        centerStop = newButton("[]");
        centerForward = newButton(">");
        centerFastForward = newButton(">|");
        centerDefault = newButton(".");
        centerPlus = newButton("+");
        centerMinus = newButton(" - ");
        O2Label centerShiftLabel = new O2Label("     Center Shift%: ");
        centerShift = newTextField("", 9);
        centerShiftDefault = newButton(".");
        centerShiftPlus = newButton("+");
        centerShiftMinus = newButton(" - ");
        O2Label framesPerSecondLabel = new O2Label("     Frames Per Second: ");
        framesPerSecond = newTextField("", 9);
        framesPerSecondDefault = newButton(".");
        framesPerSecondPlus = newButton("+");
        framesPerSecondMinus = newButton("-");
        O2Label rangeLabel2 = new O2Label("Range: ");
        range = newTextField("", 9);
        rangeDefault = newButton(".");
        rangePlus = newButton("+");
        rangeMinus = newButton(" - ");
        dtFnMinLabel = new O2Label("");
        dtFnMaxLabel = new O2Label("");

        O2Label editAllLabel = new O2Label("Edit all axis components: ");
        editAllLabel.setFont(coPlot.getBoldDialogFont());
        O2Label offsetLabel = new O2Label("Offset: ");
        offset = newTextField("", 9);
        offsetDefault = newButton(".");
        offsetPlus = newButton("+");
        offsetMinus = newButton(" - ");
        O2Label division1Label = new O2Label("Division 1: ");
        division1 = newTextField("", 9);
        division1Default = newButton(".");
        division1Plus = newButton("+");
        division1Minus = newButton("-");
        O2Label division2Label = new O2Label("Division 2: ");
        division2 = newTextField("", 9);
        division2Default = newButton(".");
        division2Plus = newButton("+");
        division2Minus = newButton("-");
        lowHighDivisionsDefault = newButton("Set Low, High, and Divisions to default.");
        O2Label colorLabel = new O2Label("Color (if visible): ");
        // The label is empty until resetComponents sets it to the current color's name.
        color = newButton(""); //set colored in resetComponents
        colorBlack = newButton("B");
        colorDefault = newButton(".");
        colorNotDrawn = newButton(" ");
        O2Label visibleLabel = new O2Label("Visible: ");
        visible = new O2Choice();
        visible.addItem("(No Change)");
        visible.addItem("Main Axis");
        visible.addItem("Opposite Axis");
        visible.addItem("Both Axes");
        addListenersToChoice(visible);

        undoAll = newButton("Undo All");
        // Undo All can be pressed only if the drawing enables it, the same condition setupUndo
        // checks.
        undoAll.setEnabled(drawing.getEnableUndoAll());
        close = newButton("Close");

        // The window's close box goes through tryToClose, like the Close button and the close
        // keystroke.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                tryToClose();
            }
        });

        //***  get things ready for show 
        resetComponents(); 

        //use Constrain to place the widgets in the panel
        panel.setLayout(new GridBagLayout());
        // resetComponents has already filled every field, which is why it runs only after all
        // widgets exist. Row 1 is skipped here, and the axis label, choice and buttons are placed
        // there explicitly after the other rows.
        int row = 0;
        O2.constrain(panel, O2.getCorner(), 0, row, 1,1, 0,0, 0, 17);
        row += 2; //row 1 is for the axis widgets, placed below

        O2.constrain(panel, O2.getCorner(), 0, row, 1,1, 0,0, 0, 17);
        row++;

        O2.constrain(panel, typeLabel, 1, row, 1,1, 0,0, 0, 17);
        O2.constrain(panel, type, 2, row, 7,1, 0,0, 0, 100);
        row++;

        O2.constrain(panel, O2.getCorner(), 3, row, 1,1, 1,0, 0, 17);
        row++;

        O2.constrain(panel, rangeLabel, 1, row, 8,1, 0,0, 0, 17);
        row++;

        // Each editable row uses the same columns: label in column 1, field starting at column 2,
        // and the default, plus and minus buttons in columns 6, 7 and 8.
        O2.constrain(panel, lowLabel, 1, row, 1,1, 0,0, 0, 17);
        O2.constrain(panel, low, 2, row, 4,1, 0,0, 0, 100);
        O2.constrain(panel, lowDefault, 6, row, 1,1, 0,0, 0, 100);
        O2.constrain(panel, lowPlus, 7, row, 1,1, 0,0, 0, 100);
        O2.constrain(panel, lowMinus, 8, row, 1,1, 0,0, 0, 100);
        row++;

        O2.constrain(panel, highLabel, 1, row, 1,1, 0,0, 0, 17);
        O2.constrain(panel, high, 2, row, 4,1, 0,0, 0, 100);
        O2.constrain(panel, highDefault, 6, row, 1,1, 0,0, 0, 100);
        O2.constrain(panel, highPlus, 7, row, 1,1, 0,0, 0, 100);
        O2.constrain(panel, highMinus, 8, row, 1,1, 0,0, 0, 100);
        row++;

        O2.constrain(panel, dtFnMinLabel, 1, row, 8,1, 0,0, 0, 100);
        row++;
        O2.constrain(panel, dtFnMaxLabel, 1, row, 8,1, 0,0, 0, 100);
        row++;

        O2.constrain(panel, centerLabel, 1, row, 1,1, 0,0, 0, 17);
        O2.constrain(panel, center, 2, row, 4,1, 0,0, 0, 100);
        O2.constrain(panel, centerDefault, 6, row, 1,1, 0,0, 0, 100);
        O2.constrain(panel, centerPlus, 7, row, 1,1, 0,0, 0, 100);
        O2.constrain(panel, centerMinus, 8, row, 1,1, 0,0, 0, 100);
        row++;

        O2.constrain(panel, centerAnimationLabel, 1, row, 2,1, 0,0, 0, 17);
        O2.constrain(panel, centerRewind, 4, row, 1,1, 0,0, 0, 100);
        O2.constrain(panel, centerBack, 5, row, 1,1, 0,0, 0, 100);
        O2.constrain(panel, centerStop, 6, row, 1,1, 0,0, 0, 100);
        O2.constrain(panel, centerForward, 7, row, 1,1, 0,0, 0, 100);
        O2.constrain(panel, centerFastForward, 8, row, 1,1, 0,0, 0, 100);
        row++;

        O2.constrain(panel, framesPerSecondLabel, 1, row, 2,1, 0,0, 0, 17);
        O2.constrain(panel, framesPerSecond, 3, row, 3,1, 0,0, 0, 100);
        O2.constrain(panel, framesPerSecondDefault, 6, row, 1,1, 0,0, 0, 100);
        O2.constrain(panel, framesPerSecondPlus, 7, row, 1,1, 0,0, 0, 100);
        O2.constrain(panel, framesPerSecondMinus, 8, row, 1,1, 0,0, 0, 100);
        row++;

        O2.constrain(panel, centerShiftLabel, 1, row, 1,1, 0,0, 0, 17);
        O2.constrain(panel, centerShift, 2, row, 4,1, 0,0, 0, 100);
        O2.constrain(panel, centerShiftDefault, 6, row, 1,1, 0,0, 0, 100);
        O2.constrain(panel, centerShiftPlus, 7, row, 1,1, 0,0, 0, 100);
        O2.constrain(panel, centerShiftMinus, 8, row, 1,1, 0,0, 0, 100);
        row++;

        O2.constrain(panel, rangeLabel2, 1, row, 1,1, 0,0, 0, 17);
        O2.constrain(panel, range, 2, row, 5,1, 0,0, 0, 100);
        O2.constrain(panel, rangePlus, 7, row, 1,1, 0,0, 0, 100);
        O2.constrain(panel, rangeMinus, 8, row, 1,1, 0,0, 0, 100);
        row++;

        O2.constrain(panel, O2.getCorner(), 0, row, 1,1, 0,0, 0, 17);
        row++;

        O2.constrain(panel, editAllLabel, 1, row, 8,1, 0,0, 0, 17);
        row++;

        O2.constrain(panel, offsetLabel, 1, row, 1,1, 0,0, 0, 17);
        O2.constrain(panel, offset, 2, row, 4,1, 0,0, 0, 100);
        O2.constrain(panel, offsetDefault, 6, row, 1,1, 0,0, 0, 100);
        O2.constrain(panel, offsetPlus, 7, row, 1,1, 0,0, 0, 100);
        O2.constrain(panel, offsetMinus, 8, row, 1,1, 0,0, 0, 100);
        row++;

        O2.constrain(panel, colorLabel, 1, row, 1,1, 0,0, 0, 17);
        O2.constrain(panel, color, 2, row, 4,1, 0,0, 0, 100);
        O2.constrain(panel, colorDefault, 6, row, 1,1, 0,0, 0, 100);
        O2.constrain(panel, colorBlack, 7, row, 1,1, 0,0, 0, 100);
        O2.constrain(panel, colorNotDrawn, 8, row, 1,1, 0,0, 0, 100);
        row++;

        O2.constrain(panel, division1Label, 1, row, 1,1, 0,0, 0, 17);
        O2.constrain(panel, division1, 2, row, 4,1, 0,0, 0, 100);
        O2.constrain(panel, division1Default, 6, row, 1,1, 0,0, 0, 100);
        O2.constrain(panel, division1Plus, 7, row, 1,1, 0,0, 0, 100);
        O2.constrain(panel, division1Minus, 8, row, 1,1, 0,0, 0, 100);
        row++;

        O2.constrain(panel, division2Label, 1, row, 1,1, 0,0, 0, 17);
        O2.constrain(panel, division2, 2, row, 4,1, 0,0, 0, 100);
        O2.constrain(panel, division2Default, 6, row, 1,1, 0,0, 0, 100);
        O2.constrain(panel, division2Plus, 7, row, 1,1, 0,0, 0, 100);
        O2.constrain(panel, division2Minus, 8, row, 1,1, 0,0, 0, 100);
        row++;

        O2.constrain(panel, visibleLabel, 1, row, 1,1, 0,0, 0, 17);
        O2.constrain(panel, visible, 2, row, 7,1, 0,0, 0, 100);
        row++;

        O2.constrain(panel, lowHighDivisionsDefault, 1,row, 8,1, 0,0, 0, 100);
        row++;

        O2.constrain(panel, undoAll, 1, row, 1,1, 0,0, 0, 17);
        O2.constrain(panel, close, 6, row, 3,1, 0,0, 0, 13);
        row++;

        // A corner in column 9, after the last row, closes the grid before the axis row is added.
        O2.constrain(panel, O2.getCorner(), 9, row, 1,1, 0,0, 0, 17);
        O2.constrain(panel, axisLabel, 1, 1, 1,1, 0,0, 0, 17);
        O2.constrain(panel, axis, 2, 1, 5,1, 0,0, 0, 100);
        O2.constrain(panel, axisPlus, 7, 1, 1,1, 0,0, 0, 100);
        O2.constrain(panel, axisMinus, 8, 1, 1,1, 0,0, 0, 100);

        packO2BufferedPanel(panel, visible);  
    }  

} //end of class PDGraphAxis
