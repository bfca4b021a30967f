/*
 * Edits the graph settings of the picked items in the drawing through a dialog of choices, text
 * fields, checkboxes and buttons, and records each user action as a macro line. Most public set
 * and press methods first ask the child dialog in rDialog to close and stop any spin animation
 * with lowStop. They then add a "pdGraph."-prefixed line through pdEditGraph and apply the value,
 * many of them through a low method that validates and reformats the text before calling change.
 * change loads each picked item into drawing.graph, sets one property, writes it back and
 * refreshes the widgets from graph. isMethod and processMethod expose the same public methods by
 * name and parameter count, and pressUndoAll rebuilds the drawing from a byte snapshot that is
 * taken lazily before the first change.
 */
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

class PDGraph extends ResetableDialog {

    final static double SizePlusAmount = 1.05;

    //send to change
    final static int ChangeXAxisSize = 0;
    /**
     * Selectors passed to change, which compares which against them one at a time, so the values
     * must stay distinct. ChangeSize sets all three axis sizes in one pass, ChangeCenter shifts
     * the stored center point, and ChangeSpinAngleIncrement is the one selector after which change
     * skips the redraw.
     */
    final static int ChangeYAxisSize = 1;
    final static int ChangeZAxisSize = 2;
    final static int ChangeAngle = 3;
    final static int ChangeSpinAngle = 4;
    final static int ChangeAttitudeAngle = 5;
    final static int ChangeCenter = 6;
    final static int ChangeDatasetLabelsFont = 7;   
    final static int ChangeDrawXYGraphAsOriginGraph = 8;   
    final static int ChangeDrawPolarGraphAsCompassGraph = 9;   
    final static int ChangeDrawTriangleGraphReversed = 10;   
    final static int ChangeSize = 11;   
    final static int ChangeSpinAngleIncrement = 12;   
    final static int ChangeDrawColorArraysDarkToLight = 13;  
    final static int ChangeDatasetLabelsFontStyle = 14;  

    //attributes
    CoPlot coPlot;
    /**
     * The parent editor: macro lines are forwarded to it, pressUndoAll asks it for the reset
     * graph, and lowClose gives it keyboard focus back.
     */
    PDEditGraph pdEditGraph;
    Drawing drawing;
    /**
     * Graph the widgets are read from. change, setType and setBackgroundColor reassign it to
     * drawing.graph for each picked item, so after such a loop it holds the last picked item's
     * graph; pressUndoAll replaces it with the graph pdEditGraph returns.
     */
    Graph graph;
    O2BufferedPanel panel = new O2BufferedPanel();
    /**
     * When non-empty, resetComponents shows it once in a bad-news dialog and then sets it back to
     * empty.
     */
    String error = "";

    //components
    O2Choice type;  
    O2Choice datasetLabelsFont;  
    O2Choice datasetLabelsFontStyle;  
    O2Checkbox drawXYGraphAsOriginGraph;
    O2Checkbox drawPolarGraphAsCompassGraph;
    O2Checkbox drawTriangleGraphReversed;
    O2Checkbox drawColorArraysDarkToLight;
    O2TextField centerX, centerY, spinAngle, spinAngleIncrement, framesPerSecond, attitudeAngle,
        xAxisSize, yAxisSize, zAxisSize, angle;
    /**
     * Last text recorded for the matching text field. A changeX method adds a macro line only when
     * its text differs from this value, and the low set methods store their reformatted text here.
     * Example: after lowSetAngle stores the reformatted angle, a changeAngle call with that same
     * text records no line.
     */
    String oCenterX="", oCenterY="", oSpinAngle="", oSpinAngleIncrement="", oAttitudeAngle="",
        oXAxisSize="", oYAxisSize="", oZAxisSize="",
        oAngle="", oFramesPerSecond="";
    O2Button backgroundColor, backgroundColorWhite, backgroundColorNotDrawn, spinAngleForward, spinAngleStop, 
        spinAngleBack, spinAngleLeft, spinAngleRight, spinAngleIncrementDefault, spinAngleIncrementPlus, spinAngleIncrementMinus,
        attitudeUp, attitudeDown, centerXPlus, centerXMinus, centerYPlus, centerYMinus, sizePlus, sizeMinus,
        xAxisSizePlus, xAxisSizeMinus, yAxisSizePlus, yAxisSizeMinus, zAxisSizePlus, zAxisSizeMinus,
        anglePlus, angleMinus, redraw, framesPerSecondDefault, framesPerSecondPlus, framesPerSecondMinus,
        undoAll, close;
    O2Label zAxisSizeLabel, spinLabel, spinAngleAnimationLabel,
        spinAngleIncrementLabel, framesPerSecondLabel, attitudeLabel;
    /**
     * Child dialog opened from this one, such as PDGraphBC for the background color. Most actions
     * pass it to tryToCloseRDialog first and return that message unchanged when it is non-empty,
     * so nothing is applied while the child refuses to close.
     */
    ResetableDialog rDialog;
    /**
     * Handle that lets the mouse drag point 0 of the graph. It is null while closed, is created by
     * openPDragMouse and is released and nulled by closePDragMouse.
     */
    PDragMouse pDragMouse;
    /**
     * True when the type index is 1. resetComponents uses it to enable or disable the z-axis,
     * spin, spin increment, frames per second and attitude controls as one group.
     */
    boolean is3D;

    /**
     * Byte snapshot of the whole drawing used by pressUndoAll. It stays null until setupUndo runs
     * with undo enabled, and the null tests in the listeners, lowSetCenter and processMethod are
     * what start that lazy setup.
     */
    ArrayByte undoDraw;
    /**
     * Picked flags saved together with undoDraw and put back after pressUndoAll rebuilds the
     * drawing.
     */
    ArrayBoolean undoPicked;

    /**
     * Shared by the components built through the newX helpers and addListenersToChoice. The
     * constructor must assign them before any of those helpers run.
     */
    KeyAdapter keyListener;
    ActionListener actionListener;
    MouseListener mouseListener;
    ItemListener itemListener;

    /**
     * Keyboard focus starts on the type choice.
     */
    public void setInitialFocus() {  type.requestFocus();  }

    /**
     * Wires the item, key and mouse listeners, so a toggle reaches itemListener, which passes the
     * new state to the matching set method.
     */
    O2Checkbox newCheckbox(String label, boolean state) {
        O2Checkbox checkbox = new O2Checkbox(label, state);
        checkbox.addItemListener(itemListener);
        checkbox.addKeyListener(keyListener);
        checkbox.addMouseListener(mouseListener);
        return checkbox;
    }

    /**
     * Buttons get only the key and mouse listeners; no action or item listener is attached here.
     */
    O2Button newButton(String label) {
        O2Button button = new O2Button(label);
        button.addKeyListener(keyListener);
        button.addMouseListener(mouseListener);
        return button;
    }

    /**
     * Text fields get actionListener, which commits the field's current text through its set
     * method when the field fires an action event, plus the shared key and mouse listeners.
     */
    O2TextField newTextField(String contents) {
        O2TextField textField = new O2TextField(contents);
        textField.addActionListener(actionListener);
        textField.addKeyListener(keyListener);
        textField.addMouseListener(mouseListener);
        return textField;
    }

    /**
     * Same wiring as the one-argument form, with a column width for the field; the constructor
     * passes widths of 9 and 5.
     */
    O2TextField newTextField(String contents, int columnWidth) {
        O2TextField textField = new O2TextField(contents, columnWidth);
        textField.addActionListener(actionListener);
        textField.addKeyListener(keyListener);
        textField.addMouseListener(mouseListener);
        return textField;
    }

    /**
     * The type and font choices are built by graph and drawing.path, so the shared listeners are
     * attached to them after creation; an item change then reaches itemListener.
     */
    void addListenersToChoice(O2Choice choice) {
        choice.addItemListener(itemListener);
        choice.addKeyListener(keyListener);
        choice.addMouseListener(mouseListener);
    }

    /** This resets the components from the current graph.
     */
    void resetComponents() {

        // Each widget value comes from graph except framesPerSecond, which is read from the
        // drawing. This method sets text, selection, state and enabled flags but does not call
        // addToMacro itself.
        O2.select(type, graph.getType());

        int bcolor = graph.getBackgroundColor();
        // The button shows the color's name from Color2.intToName rather than the raw number.
        backgroundColor.setLabel(Color2.intToName(bcolor));

        // Numbers are formatted by String2.gen with 13 as the second argument here and 9 for
        // frames per second; the set and low methods use the same formatting, so field text and
        // the o-fields compare equal after a round trip.
        centerX.setText(String2.gen(graph.getCenterX(), 13, 0));
        centerY.setText(String2.gen(graph.getCenterY(), 13, 0));
        xAxisSize.setText(String2.gen(graph.getXAxisSize(), 13, 0));
        yAxisSize.setText(String2.gen(graph.getYAxisSize(), 13, 0));
        zAxisSize.setText(String2.gen(graph.getZAxisSize(), 13, 0));
        angle.setText(String2.gen(graph.getAngle(), 13, 0));
        spinAngle.setText(String2.gen(graph.getZ3DSpin(), 13, 0));
        spinAngleIncrement.setText(String2.gen(graph.getZ3DSpinIncrement(), 13, 0));
        framesPerSecond.setText(String2.gen(drawing.getGraphSpinFramesPerSecond(), 9, 0));
        attitudeAngle.setText(String2.gen(graph.getZ3DAttitude(), 13, 0));

        O2.select(datasetLabelsFont, graph.getDatasetLabelsFont());  
        O2.select(datasetLabelsFontStyle, graph.getDatasetLabelsFontStyle());  

        drawXYGraphAsOriginGraph.setState(graph.getDrawXYGraphAsOriginGraph());
        drawPolarGraphAsCompassGraph.setState(graph.getDrawPolarGraphAsCompassGraph());
        drawTriangleGraphReversed.setState(graph.getDrawTriangleGraphReversed());
        drawColorArraysDarkToLight.setState(graph.getDrawColorArraysDarkToLight());

        // A pending error is reported after the widgets have been refreshed, and is cleared so the
        // same message is not shown again on the next refresh.
        if (error.length() > 0) {
            GUI.showBadNewsDialog(coPlot, this, error, true, coPlot.getScreenFontSize());
            error = "";
        }

        // The 3D-only controls below follow is3D as one group; setType recomputes is3D before
        // calling here, so a type change enables or disables them together.
        zAxisSizeLabel.setEnabled(is3D);
        zAxisSize.setEnabled(is3D);
        zAxisSizePlus.setEnabled(is3D);
        zAxisSizeMinus.setEnabled(is3D);

        spinLabel.setEnabled(is3D);
        spinAngle.setEnabled(is3D);
        spinAngleAnimationLabel.setEnabled(is3D);
        spinAngleLeft.setEnabled(is3D);
        spinAngleRight.setEnabled(is3D);
        spinAngleBack.setEnabled(is3D);
        spinAngleStop.setEnabled(is3D);
        spinAngleForward.setEnabled(is3D);

        spinAngleIncrementLabel.setEnabled(is3D);
        spinAngleIncrement.setEnabled(is3D);
        spinAngleIncrementDefault.setEnabled(is3D);
        spinAngleIncrementPlus.setEnabled(is3D);
        spinAngleIncrementMinus.setEnabled(is3D);

        framesPerSecondLabel.setEnabled(is3D);
        framesPerSecond.setEnabled(is3D);
        framesPerSecondDefault.setEnabled(is3D);
        framesPerSecondPlus.setEnabled(is3D);
        framesPerSecondMinus.setEnabled(is3D);

        attitudeLabel.setEnabled(is3D);
        attitudeAngle.setEnabled(is3D);
        attitudeUp.setEnabled(is3D);
        attitudeDown.setEnabled(is3D);
    }

    /** This does the work for all changes but type and backgroundColor.
     */
    private String change(int which) {

        // Stops a running spin animation first, so the stored items are rewritten with no
        // animation redraw in progress; lowStop also reopens the drag handle if it was closed.
        lowStop();
        
        //for ChangeCenter, reposition the graph's Position's point[0]
        double dx = 0.0, dy = 0.0;
        // The offset is taken against the dialog's graph before the loop, because graph is
        // reassigned inside it, and each picked item then moves by the same dx and dy. Example:
        // center X text 150 with graph center 100 gives dx 50, so a picked item whose point is at
        // 20 moves to 70.
        if (which == ChangeCenter) {
            dx = String2.toDouble(getCenterX()) - graph.getCenterX();
            dy = String2.toDouble(getCenterY()) - graph.getCenterY();
        }

        // Each picked item is loaded into drawing.graph and drawing.points by storageToAtt,
        // edited, and saved back by attToStorage; items that are not picked stay as stored. With
        // nothing picked, graph keeps its previous value.
        int size = drawing.getSize();
        for (int i = 0; i < size; i++) {
            if (drawing.getPicked(i)) {
                drawing.storageToAtt(i);
                // graph is pointed at the loaded item so the branch below edits that item and
                // resetComponents later reads the last one edited.
                graph = drawing.graph;
                // Values are read from the widgets, not from parameters, so callers set the field,
                // choice or checkbox first and then call change.
                if (which == ChangeSize)
                {
                    graph.setXAxisSize(String2.toDouble(getXAxisSize()));
                    graph.setYAxisSize(String2.toDouble(getYAxisSize()));
                    graph.setZAxisSize(String2.toDouble(getZAxisSize()));
                } else if (which == ChangeXAxisSize)
                {
                    graph.setXAxisSize(String2.toDouble(getXAxisSize()));
                } else if (which == ChangeYAxisSize)
                {
                    graph.setYAxisSize(String2.toDouble(getYAxisSize()));
                } else if (which == ChangeZAxisSize)
                {
                    graph.setZAxisSize(String2.toDouble(getZAxisSize()));
                } else if (which == ChangeAngle)
                {
                    graph.setAngle(String2.toDouble(getAngle()));
                } else if (which == ChangeSpinAngle)
                {
                    graph.setZ3DSpin(String2.toDouble(getSpinAngle()));
                } else if (which == ChangeSpinAngleIncrement)
                {
                    graph.setZ3DSpinIncrement(String2.toDouble(getSpinAngleIncrement()));
                } else if (which == ChangeAttitudeAngle)
                {
                    graph.setZ3DAttitude(String2.toDouble(getAttitudeAngle()));
                } else if (which == ChangeCenter)
                {
                    //move attributes of graph's Position's point[0]
                    double x = drawing.points.get(0);
                    // Values 0 and 1 of drawing.points are read as the x and y of the first point;
                    // the graph center and that point are set to the same shifted values so they
                    // stay together.
                    double y = drawing.points.get(1);
                    graph.setCenterX(x + dx);
                    graph.setCenterY(y + dy);
                    drawing.points.set(0, x + dx);
                    drawing.points.set(1, y + dy);
                } else if (which == ChangeDatasetLabelsFont)
                {
                    graph.setDatasetLabelsFont(getDatasetLabelsFont());  
                } else if (which == ChangeDatasetLabelsFontStyle)
                {
                    graph.setDatasetLabelsFontStyle(getDatasetLabelsFontStyle());  
                } else if (which == ChangeDrawXYGraphAsOriginGraph)
                {
                    graph.setDrawXYGraphAsOriginGraph(getDrawXYGraphAsOriginGraph());  
                } else if (which == ChangeDrawPolarGraphAsCompassGraph)
                {
                    graph.setDrawPolarGraphAsCompassGraph(getDrawPolarGraphAsCompassGraph());  
                } else if (which == ChangeDrawTriangleGraphReversed)
                {
                    graph.setDrawTriangleGraphReversed(getDrawTriangleGraphReversed());  
                } else if (which == ChangeDrawColorArraysDarkToLight)
                {
                    graph.setDrawColorArraysDarkToLight(getDrawColorArraysDarkToLight());  
                }
                // Without this write-back the edit would stay in drawing.graph and be replaced
                // when the next item is loaded.
                drawing.attToStorage(i);
            }
        }
        // Refreshes the widgets from graph, now the last picked item, so the fields show the
        // stored values.
        resetComponents();
        // A change of the spin increment alone does not redraw; for every other selector
        // conditionalRedraw is called.
        if (which != ChangeSpinAngleIncrement)
            coPlot.conditionalRedraw();
        return "";
    }

    /** This responds to the type Choice.
     */
    public String setType(String s) {
        // The type arrives as a name but is stored as the choice's selected index after O2.select;
        // the macro records the quoted name, so a replay passes the same text back here.
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();

        O2.select(type, s);
        addToMacro("setType", String2.quote(s));

        int size = drawing.getSize();
        for (int i = 0; i < size; i++) {
            if (drawing.getPicked(i)) {
                drawing.storageToAtt(i);
                graph = drawing.graph;
                // Each picked item gets the same type index.
                graph.setType(type.getSelectedIndex());
            }
        }

        // is3D follows the type of graph after the loop and must be set before resetComponents,
        // which enables the 3D group from it.
        is3D = graph.getType() == 1; 
        resetComponents();
        coPlot.conditionalRedraw();
        return "";
    }
    /**
     * Returns the selected name, the same form setType accepts, so a recorded getType value can be
     * fed back to setType.
     */
    public String getTypeName() {
        return type.getSelectedItem();
    }

    /** This changes the backgroundColor. */
    String setBackgroundColor(int color) {
        // Package-private and records no macro line itself; the press methods record theirs before
        // calling it.
        lowStop();

        int size = drawing.getSize();
        for (int i = 0; i < size; i++) {
            if (drawing.getPicked(i)) {
                drawing.storageToAtt(i);
                graph = drawing.graph;
                // Each picked item gets the same color value, and resetComponents then shows its
                // name on the button.
                graph.setBackgroundColor(color);
            }
        }

        resetComponents();
        coPlot.conditionalRedraw();
        return "";
    }

    /** This responds to the backgroundColorWhite button. */
    public String pressBackgroundColorWhite() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("pressBackgroundColorWhite", "");
        // 0xFFFFFF is white in RGB.
        return setBackgroundColor(0xFFFFFF);
    }

    /** This responds to the backgroundColorNotDrawn button. */
    public String pressBackgroundColorNotDrawn() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("pressBackgroundColorNotDrawn", "");
        // Passes -1 as the color value instead of an RGB value.
        return setBackgroundColor(-1);
    }

    /** This responds to the backgroundColor button. */
    public String pressBackgroundColor() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        // The chooser opens with the current graph's color and is placed from this dialog's
        // bounds; it is kept in rDialog so the next action here first tries to close it.
        addToMacro("pressBackgroundColor", "");

        //create PDGraphBC
        rDialog = new PDGraphBC(this, graph.getBackgroundColor());
        // The window is shown before focus is set inside it.
        O2.showOffsetWindow(rDialog, this.getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /** This responds to the centerX TextField. */
    public String setCenterX(String text) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        // Records any pending edit to the Y field before the X line, so a replayed macro sees Y's
        // text in the same order the user left it; changeCenterY adds a line only if that text
        // differs from oCenterY.
        changeCenterY(getCenterY());
        addToMacro("setCenterX", String2.quote(text));
        return lowSetCenterX(text);
    }

    /** This is the actual work method for setCenterX. */
    String lowSetCenterX(String text) {
        lowStop();
        // The typed text is parsed, passed through Graph.validateCenterX and written back
        // reformatted, so the field and oCenterX hold the same string before lowSetCenter reads
        // the field.
        double d = String2.toDouble(text);
        d = Graph.validateCenterX(d);
        centerX.setText(String2.gen(d, 13, 0));
        oCenterX = centerX.getText();
        return lowSetCenter();
    }

    /** This changes the centerX text field. */
    public String changeCenterX(String text) {
        // Updates only the field and the macro; no graph changes until a set or press method runs.
        centerX.setText(text);
        if (!text.equals(oCenterX)) {
            addToMacro("changeCenterX", String2.quote(text));
        }
        oCenterX = text;
        return "";
    }
    public String getCenterX() {
        return centerX.getText();
    }

    /** This responds to the centerXPlus button. */
    public String pressCenterXPlus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        changeCenterY(getCenterY());
        addToMacro("pressCenterXPlus", "");
        // The new X is computed by String2.biggerDouble from the field text with 4.0 and the
        // drawing's grid size, then validated like typed input in lowSetCenterX.
        return lowSetCenterX(String2.biggerDouble(4.0, drawing.getGridSize(), getCenterX()));
    }

    /** This responds to the centerXMinus button. */
    public String pressCenterXMinus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        changeCenterY(getCenterY());
        addToMacro("pressCenterXMinus", "");
        // Mirror of pressCenterXPlus, using String2.smallerDouble with the same arguments.
        return lowSetCenterX(String2.smallerDouble(4.0, drawing.getGridSize(), getCenterX()));
    }

    /** This responds to the centerY TextField. */
    public String setCenterY(String text) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        // Mirror of setCenterX: the pending X text is recorded before the Y line.
        lowStop();
        changeCenterX(getCenterX());
        addToMacro("setCenterY", String2.quote(text));
        return lowSetCenterY(text);
    }

    /** This is the actual work method for setCenterY. */
    String lowSetCenterY(String text) {
        lowStop();
        // Same path as lowSetCenterX, validated by Graph.validateCenterY.
        double d = String2.toDouble(text);
        d = Graph.validateCenterY(d);
        centerY.setText(String2.gen(d, 13, 0));
        oCenterY = centerY.getText();
        return lowSetCenter();
    }

    /** This changes the centerY text field. */
    public String changeCenterY(String text) {
        centerY.setText(text);
        if (!text.equals(oCenterY)) {
            addToMacro("changeCenterY", String2.quote(text));
        }
        oCenterY = text;
        return "";
    }
    public String getCenterY() {
        return centerY.getText();
    }

    /** This responds to the centerYPlus button. */
    public String pressCenterYPlus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        changeCenterX(getCenterX());
        addToMacro("pressCenterYPlus", "");
        // The Y buttons step by String2.biggerDouble and String2.smallerDouble with the same 4.0
        // and grid size as the X buttons.
        return lowSetCenterY(String2.biggerDouble(4.0, drawing.getGridSize(), getCenterY()));
    }

    /** This responds to the centerYMinus button. */
    public String pressCenterYMinus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        changeCenterX(getCenterX());
        addToMacro("pressCenterYMinus", "");
        return lowSetCenterY(String2.smallerDouble(4.0, drawing.getGridSize(), getCenterY()));
    }   

    /** This changes the centerX and centerY TextFields and related information. */
    public String setCenter(double x, double y) {
        // Used by the drag handle's listener and by macros with two numbers. Both values are
        // validated and shown before one "setCenter" line records them unquoted as "x, y",
        // matching the s(d,d) signature in isMethod.
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();

        //update the TextFields
        x = Graph.validateCenterX(x);
        centerX.setText(String2.gen(x, 13, 0));

        y = Graph.validateCenterY(y);
        centerY.setText(String2.gen(y, 13, 0));

        // Storing both o-fields here stops a later changeCenterX or changeCenterY with the same
        // text from recording an extra line.
        oCenterX = getCenterX();
        oCenterY = getCenterY();
        addToMacro("setCenter", getCenterX() + ", " + getCenterY());

        return lowSetCenter();
    }

    /** This does the work common to setCenterX, setCenterY, setCenter.
     */
    String lowSetCenter() {
        lowStop();

        // Takes the undo snapshot before the first center move if none exists yet, so pressUndoAll
        // can restore the layout from before it.
        if (undoDraw == null) 
            setupUndo();

        // Moves the drag handle's point 0 to the new center so the handle follows typed values;
        // skipped when the handle is closed.
        if (pDragMouse != null)
            pDragMouse.lowMovePoint(0, String2.toDouble(getCenterX()), String2.toDouble(getCenterY()));
        // change reads both center fields, so both must already hold their final text.
        return change(ChangeCenter);
    }

    /** This responds to the sizePlus button. */
    public String pressSizePlus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("pressSizePlus", "");

        // The three axis fields are stepped by String2.bigger and the results stored in the
        // o-fields, then ChangeSize writes all three sizes to each picked item in one pass.
        oXAxisSize = String2.bigger(getXAxisSize());
        xAxisSize.setText(oXAxisSize);
        oYAxisSize = String2.bigger(getYAxisSize());
        yAxisSize.setText(oYAxisSize);
        oZAxisSize = String2.bigger(getZAxisSize());
        zAxisSize.setText(oZAxisSize);
        return change(ChangeSize);
    }

    /** This responds to the sizeMinus button. */
    public String pressSizeMinus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("pressSizeMinus", "");

        // Mirror of pressSizePlus using String2.smaller on the three axis fields.
        oXAxisSize = String2.smaller(getXAxisSize());
        xAxisSize.setText(oXAxisSize);
        oYAxisSize = String2.smaller(getYAxisSize());
        yAxisSize.setText(oYAxisSize);
        oZAxisSize = String2.smaller(getZAxisSize());
        zAxisSize.setText(oZAxisSize);
        return change(ChangeSize);
    }

    /** This responds to the xAxisSize TextField. */
    public String setXAxisSize(String text) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("setXAxisSize", String2.quote(text));
        return lowSetXAxisSize(text);
    }

    /** This is the actual work method for setXAxisSize. */
    String lowSetXAxisSize(String text) {
        lowStop();

        // The validated value is formatted back into the field before change reads it, so the
        // graph receives the field's text rather than the raw input.
        double d = String2.toDouble(text);
        d = Graph.validateXAxisSize(d);
        text = String2.gen(d, 13, 0);
        xAxisSize.setText(text);
        oXAxisSize = text;
        return change(ChangeXAxisSize);
    }

    /** This changes the xAxisSize text field. */
    public String changeXAxisSize(String text) {
        xAxisSize.setText(text);
        if (!text.equals(oXAxisSize)) {
            addToMacro("changeXAxisSize", String2.quote(text));
        }
        oXAxisSize = text;
        return "";
    }
    public String getXAxisSize() {
        return xAxisSize.getText();
    }

    /** This responds to the xAxisSizePlus button. */
    public String pressXAxisSizePlus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("pressXAxisSizePlus", "");
        // Steps the current text with String2.biggerDouble using 2.4 and the drawing's small
        // increment; the Y and Z buttons pass the same arguments.
        return lowSetXAxisSize(String2.biggerDouble(2.4, drawing.getSmallIncrement(), getXAxisSize()));
    }

    /** This responds to the xAxisSizeMinus button. */
    public String pressXAxisSizeMinus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("pressXAxisSizeMinus", "");
        // Mirror of pressXAxisSizePlus using String2.smallerDouble.
        return lowSetXAxisSize(String2.smallerDouble(2.4, drawing.getSmallIncrement(), getXAxisSize()));
    }

    /** This responds to the yAxisSize TextField. */
    public String setYAxisSize(String text) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("setYAxisSize", String2.quote(text));
        return lowSetYAxisSize(text);
    }

    /** This is the actual work method for setYAxisSize. */
    String lowSetYAxisSize(String text) {
        lowStop();
        double d = String2.toDouble(text);
        // Same path as lowSetXAxisSize, validated by Graph.validateYAxisSize and applied with
        // ChangeYAxisSize.
        d = Graph.validateYAxisSize(d);
        text = String2.gen(d, 13, 0);
        yAxisSize.setText(text);
        oYAxisSize = text;
        return change(ChangeYAxisSize);
    }

    /** This changes the yAxisSize text field. */
    public String changeYAxisSize(String text) {
        yAxisSize.setText(text);
        if (!text.equals(oYAxisSize)) {
            addToMacro("changeYAxisSize", String2.quote(text));
        }
        oYAxisSize = text;
        return "";
    }
    public String getYAxisSize() {
        return yAxisSize.getText();
    }

    /** This responds to the yAxisSizePlus button. */
    public String pressYAxisSizePlus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("pressYAxisSizePlus", "");
        return lowSetYAxisSize(String2.biggerDouble(2.4, drawing.getSmallIncrement(), getYAxisSize()));
    }

    /** This responds to the yAxisSizeMinus button. */
    public String pressYAxisSizeMinus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("pressYAxisSizeMinus", "");
        return lowSetYAxisSize(String2.smallerDouble(2.4, drawing.getSmallIncrement(), getYAxisSize()));
    }

    /** This responds to the zAxisSize TextField. */
    public String setZAxisSize(String text) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("setZAxisSize", String2.quote(text));
        return lowSetZAxisSize(text);
    }

    /** This is the actual work method for setZAxisSize. */
    String lowSetZAxisSize(String text) {
        lowStop();
        double d = String2.toDouble(text);
        // Same path as lowSetXAxisSize, validated by Graph.validateZAxisSize and applied with
        // ChangeZAxisSize.
        d = Graph.validateZAxisSize(d);
        text = String2.gen(d, 13, 0);
        zAxisSize.setText(text);
        oZAxisSize = text;
        return change(ChangeZAxisSize);
    }

    /** This changes the zAxisSize text field. */
    public String changeZAxisSize(String text) {
        zAxisSize.setText(text);
        if (!text.equals(oZAxisSize)) {
            addToMacro("changeZAxisSize", String2.quote(text));
        }
        oZAxisSize = text;
        return "";
    }
    public String getZAxisSize() {
        return zAxisSize.getText();
    }

    /** This responds to the zAxisSizePlus button. */
    public String pressZAxisSizePlus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("pressZAxisSizePlus", "");
        return lowSetZAxisSize(String2.biggerDouble(2.4, drawing.getSmallIncrement(), getZAxisSize()));
    }

    /** This responds to the zAxisSizeMinus button. */
    public String pressZAxisSizeMinus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("pressZAxisSizeMinus", "");
        return lowSetZAxisSize(String2.smallerDouble(2.4, drawing.getSmallIncrement(), getZAxisSize()));
    }

    /** This responds to the angle TextField. */
    public String setAngle(String text) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("setAngle", String2.quote(text));
        return lowSetAngle(text);
    }

    /** This is the actual work method for setAngle. */
    String lowSetAngle(String text) {
        lowStop();
        double d = String2.toDouble(text);
        // The angle text is validated by Graph.validateAngle and reformatted before ChangeAngle
        // applies it.
        d = Graph.validateAngle(d);
        text = String2.gen(d, 13, 0);
        angle.setText(text);
        oAngle = text;
        return change(ChangeAngle);
    }

    /** This changes the angle text field. */
    public String changeAngle(String text) {
        angle.setText(text);
        if (!text.equals(oAngle)) {
            addToMacro("changeAngle", String2.quote(text));
        }
        oAngle = text;
        return "";
    }
    public String getAngle() {
        return angle.getText();
    }

    /** This responds to the anglePlus button. */
    public String pressAnglePlus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("pressAnglePlus", "");
        // String2.biggerAngle steps the angle text; the result is validated in lowSetAngle like
        // typed input.
        return lowSetAngle(String2.biggerAngle(getAngle()));
    }

    /** This responds to the angleMinus button. */
    public String pressAngleMinus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("pressAngleMinus", "");
        // Mirror of pressAnglePlus using String2.smallerAngle.
        return lowSetAngle(String2.smallerAngle(getAngle()));
    }

    /** This responds to the spinAngle TextField. */
    public String setSpinAngle(String text) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("setSpinAngle", String2.quote(text));
        return lowSetSpinAngle(text);
    }

    /** This is the actual work method for setSpinAngle. */
    String lowSetSpinAngle(String text) {
        lowStop();
        double d = String2.toDouble(text);
        // Spin values pass through Graph.validateZ3DSpin before being stored in the field and
        // oSpinAngle.
        d = Graph.validateZ3DSpin(d);
        text = String2.gen(d, 13, 0);
        spinAngle.setText(text);
        oSpinAngle = text;
        return change(ChangeSpinAngle);
    }

    /** This changes the spinAngle text field. */
    public String changeSpinAngle(String text) {
        spinAngle.setText(text);
        if (!text.equals(oSpinAngle)) {
            addToMacro("changeSpinAngle", String2.quote(text));
        }
        oSpinAngle = text;
        return "";
    }
    public String getSpinAngle() {
        return spinAngle.getText();
    }
    /**
     * Numeric spin for arithmetic, validated the same way lowSetSpinAngle validates typed input.
     */
    private double getSpinAngleDbl() {
        return Graph.validateZ3DSpin(String2.toDouble(spinAngle.getText()));
    }

    /** This responds to the spinAngleLeft button. */
    public String pressSpinAngleLeft() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("pressSpinAngleLeft", "");
        // Left subtracts the increment and Right adds it, formatted with 9 as the second argument.
        // Example: spin 30 with increment 5 gives 25 for Left and 35 for Right, before
        // lowSetSpinAngle validates the result.
        return lowSetSpinAngle(String2.gen(getSpinAngleDbl() - getSpinAngleIncrementDbl(), 9, 0));
    }

    /** This responds to the spinAngleRight button. */
    public String pressSpinAngleRight() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("pressSpinAngleRight", "");
        return lowSetSpinAngle(String2.gen(getSpinAngleDbl() + getSpinAngleIncrementDbl(), 9, 0));
    }

    /** This responds to the spinAngleForward button. */
    public String pressSpinAngleForward() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("pressSpinAngleForward", "");
        // Starts the animation with direction 1; pressSpinAngleBack passes -1.
        return lowSpinFB(1);
    }

    /** This responds to the spinAngleBack button. */
    public String pressSpinAngleBack() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("pressSpinAngleBack", "");
        return lowSpinFB(-1);
    }

    /** This is the actual work method for pressSpinAngleForward and pressSpinAngleBack.
     */
    private String lowSpinFB(int direction) {
        lowStop();
        // lowStop has just reopened the drag handle, so it is closed again here before the
        // animation starts; a later lowStop reopens it once the animation is cancelled.
        closePDragMouse();

        //start the spin animation redraw (1097)
        double increment = direction * getSpinAngleIncrementDbl();
        coPlot.redraw(1097,
            new String[]{getSpinAngle(), String2.gen(increment, 9, 0)});
        return "";
    }

    /** This responds to the spinAngleStop button. */
    public String pressSpinAngleStop() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        // Records the press and returns lowStop's empty result; no graph value is set.
        addToMacro("pressSpinAngleStop", "");
        return lowStop();
    }

    /** This responds to the spinAngleIncrement TextField. */
    public String setSpinAngleIncrement(String text) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("setSpinAngleIncrement", String2.quote(text));
        return lowSetSpinAngleIncrement(text);
    }

    /** This is the actual work method for setSpinAngleIncrement. */
    private String lowSetSpinAngleIncrement(String text) {
        // Goes through change like the other settings, but change skips the redraw for this
        // selector.
        lowStop();
        double d = String2.toDouble(text);
        d = Graph.validateZ3DSpinIncrement(d);
        text = String2.gen(d, 13, 0);
        spinAngleIncrement.setText(text);
        oSpinAngleIncrement = text;
        return change(ChangeSpinAngleIncrement);
    }

    /** This changes the spinAngleIncrement text field. */
    public String changeSpinAngleIncrement(String text) {
        spinAngleIncrement.setText(text);
        if (!text.equals(oSpinAngleIncrement)) {
            addToMacro("changeSpinAngleIncrement", String2.quote(text));
        }
        oSpinAngleIncrement = text;
        return "";
    }
    public String getSpinAngleIncrement() {
        return spinAngleIncrement.getText();
    }
    private double getSpinAngleIncrementDbl() {
        // Numeric increment, validated by Graph.validateZ3DSpinIncrement, used by the Left, Right
        // and animation buttons.
        return Graph.validateZ3DSpinIncrement(String2.toDouble(getSpinAngleIncrement()));
    }

    /** This responds to the spinAngleIncrementDefault button. */
    public String pressSpinAngleIncrementDefault() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("pressSpinAngleIncrementDefault", "");
        // Resets the increment to the text 1.000000E+00, which is validated like typed input.
        return lowSetSpinAngleIncrement("1.000000E+00");
    }

    /** This responds to the spinAngleIncrementPlus button. */
    public String pressSpinAngleIncrementPlus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("pressSpinAngleIncrementPlus", "");
        // String2.bigger steps the increment text; pressSpinAngleIncrementMinus uses
        // String2.smaller.
        return lowSetSpinAngleIncrement(String2.bigger(getSpinAngleIncrement()));
    }

    /** This responds to the spinAngleIncrementMinus button. */
    public String pressSpinAngleIncrementMinus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("pressSpinAngleIncrementMinus", "");
        return lowSetSpinAngleIncrement(String2.smaller(getSpinAngleIncrement()));
    }

    /** This stops the spin animation redraw (if running) and opens the PDragMouse. */
    private String lowStop() {

        // cancelRedraw is called on each stop. Only when it returns the animation id 1097 are the
        // widgets refreshed from graph and a normal redraw run and awaited, so later steps work on
        // a finished picture. Repeat calls, such as a public method and its low method both
        // calling here, add nothing: the second finds no animation, and openPDragMouse does
        // nothing while a handle exists.
        if (coPlot.cancelRedraw() == 1097) {
            resetComponents();
            coPlot.conditionalRedraw();
            coPlot.waitForRedraw();
        }
        openPDragMouse();
        return "";
    }

    /** This responds to the framesPerSecond TextField. */
    public String setFramesPerSecond(String text) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        // Frames per second is kept on the drawing, not on the graphs, so this path does not call
        // lowStop, change or a redraw.
        addToMacro("setFramesPerSecond", String2.quote(text));
        return lowSetFramesPerSecond(text);
    }

    /** This is the actual work method for setFramesPerSecond. */
    private String lowSetFramesPerSecond(String text) {
        // The field is refilled from the value the drawing holds after the set, so it shows what
        // the drawing kept rather than the typed text.
        drawing.setGraphSpinFramesPerSecond(String2.toDouble(text));
        oFramesPerSecond = String2.gen(drawing.getGraphSpinFramesPerSecond(), 9, 0);
        framesPerSecond.setText(oFramesPerSecond);
        return "";
    }

    /** This changes the framesPerSecond text field. */
    public String changeFramesPerSecond(String text) {
        framesPerSecond.setText(text);
        if (!text.equals(oFramesPerSecond)) {
            addToMacro("changeFramesPerSecond", String2.quote(text));
        }
        oFramesPerSecond = text;
        return "";
    }
    public String getFramesPerSecond() {
        return framesPerSecond.getText();
    }

    /** This responds to the framesPerSecondDefault button. */
    public String pressFramesPerSecondDefault() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        addToMacro("pressFramesPerSecondDefault", "");
        // An empty string is passed to lowSetFramesPerSecond, and the field then shows whatever
        // value the drawing holds after that.
        lowSetFramesPerSecond("");
        return "";
    }

    /** This responds to the framesPerSecondPlus button. */
    public String pressFramesPerSecondPlus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        addToMacro("pressFramesPerSecondPlus", "");
        // String2.bigger steps the current text; the Minus button uses String2.smaller.
        lowSetFramesPerSecond(String2.bigger(getFramesPerSecond()));
        return "";
    }

    /** This responds to the framesPerSecondMinus button. */
    public String pressFramesPerSecondMinus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        addToMacro("pressFramesPerSecondMinus", "");
        lowSetFramesPerSecond(String2.smaller(getFramesPerSecond()));
        return "";
    }

    /** This responds to the attitudeAngle TextField. */
    public String setAttitudeAngle(String text) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("setAttitudeAngle", String2.quote(text));
        return lowSetAttitudeAngle(text);
    }

    /** This is the actual work method for setAttitudeAngle. */
    String lowSetAttitudeAngle(String text) {
        lowStop();
        double d = String2.toDouble(text);
        // Attitude values pass through Graph.validateZ3DAttitude and are reformatted before
        // ChangeAttitudeAngle applies them.
        d = Graph.validateZ3DAttitude(d);
        text = String2.gen(d, 13, 0);
        attitudeAngle.setText(text);
        oAttitudeAngle = text;
        return change(ChangeAttitudeAngle);
    }

    /** This changes the attitudeAngle text field. */
    public String changeAttitudeAngle(String text) {
        attitudeAngle.setText(text);
        if (!text.equals(oAttitudeAngle)) {
            addToMacro("changeAttitudeAngle", String2.quote(text));
        }
        oAttitudeAngle = text;
        return "";
    }
    public String getAttitudeAngle() {
        return attitudeAngle.getText();
    }

    /** This responds to the attitudeUp button. */
    public String pressAttitudeUp() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("pressAttitudeUp", "");
        // Up uses String2.smallerInt and Down uses String2.biggerInt with the same arguments, so
        // Up lowers the attitude number; the result is validated in lowSetAttitudeAngle.
        return lowSetAttitudeAngle(String2.smallerInt(
            0, 90, 
            Math2.roundi(20.0), 
            5, getAttitudeAngle()));
    }

    /** This responds to the attitudeDown button. */
    public String pressAttitudeDown() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("pressAttitudeDown", "");
        return lowSetAttitudeAngle(String2.biggerInt(
            0, 90, 
            Math2.roundi(20.0), 
            5, getAttitudeAngle()));
    }

    /** This responds to the datasetLabelsFont Choice. */
    public String setDatasetLabelsFont(int datasetLabelsFont1) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        // The index is validated, selected in the choice, and the validated value is recorded;
        // change then reads the choice's selected index, not the parameter.
        datasetLabelsFont1 = Graph.validateDatasetLabelsFont(datasetLabelsFont1);
        O2.select(datasetLabelsFont, datasetLabelsFont1);

        addToMacro("setDatasetLabelsFont", "" + datasetLabelsFont1);
        return change(ChangeDatasetLabelsFont);
    }   
    public int getDatasetLabelsFont(){
        return datasetLabelsFont.getSelectedIndex();
    }

    /** This responds to the datasetLabelsFontStyle Choice. */
    public String setDatasetLabelsFontStyle(int datasetLabelsFontStyle1) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        // Same path as setDatasetLabelsFont, validated by Graph.validateDatasetLabelsFontStyle and
        // applied with ChangeDatasetLabelsFontStyle.
        datasetLabelsFontStyle1 = Graph.validateDatasetLabelsFontStyle(datasetLabelsFontStyle1);
        O2.select(datasetLabelsFontStyle, datasetLabelsFontStyle1);

        addToMacro("setDatasetLabelsFontStyle", "" + datasetLabelsFontStyle1);
        return change(ChangeDatasetLabelsFontStyle);
    }   
    public int getDatasetLabelsFontStyle(){   
        return datasetLabelsFontStyle.getSelectedIndex();
    }

    /** This responds to the drawXYGraphAsOriginGraph CheckBox. */
    public String setDrawXYGraphAsOriginGraph(boolean drawXYGraphAsOriginGraph1) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        // The checkbox state is set first because change reads it back through the getter; when
        // called from itemListener the state already matches, so this repeats the same value.
        drawXYGraphAsOriginGraph.setState(drawXYGraphAsOriginGraph1);

        addToMacro("setDrawXYGraphAsOriginGraph", "" + drawXYGraphAsOriginGraph1);
        return change(ChangeDrawXYGraphAsOriginGraph);
    }   
    public boolean getDrawXYGraphAsOriginGraph(){
        return drawXYGraphAsOriginGraph.getState();
    }

    /** This responds to the drawPolarGraphAsCompassGraph CheckBox. */
    public String setDrawPolarGraphAsCompassGraph(boolean drawPolarGraphAsCompassGraph1) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        // Same pattern as setDrawXYGraphAsOriginGraph; the three checkbox setters below follow it
        // too.
        drawPolarGraphAsCompassGraph.setState(drawPolarGraphAsCompassGraph1);

        addToMacro("setDrawPolarGraphAsCompassGraph", "" + drawPolarGraphAsCompassGraph1);
        return change(ChangeDrawPolarGraphAsCompassGraph);
    }   
    public boolean getDrawPolarGraphAsCompassGraph(){
        return drawPolarGraphAsCompassGraph.getState();
    }

    /** This responds to the drawTriangleGraphReversed CheckBox. */
    public String setDrawTriangleGraphReversed(boolean drawTriangleGraphReversed1) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        drawTriangleGraphReversed.setState(drawTriangleGraphReversed1);

        addToMacro("setDrawTriangleGraphReversed", "" + drawTriangleGraphReversed1);
        return change(ChangeDrawTriangleGraphReversed);
    }   
    public boolean getDrawTriangleGraphReversed(){
        return drawTriangleGraphReversed.getState();
    }

    /** This responds to the drawColorArraysDarkToLight CheckBox. */
    public String setDrawColorArraysDarkToLight(boolean drawColorArraysDarkToLight1) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        drawColorArraysDarkToLight.setState(drawColorArraysDarkToLight1);

        addToMacro("setDrawColorArraysDarkToLight", "" + drawColorArraysDarkToLight1);
        return change(ChangeDrawColorArraysDarkToLight);
    }   
    public boolean getDrawColorArraysDarkToLight(){
        return drawColorArraysDarkToLight.getState();
    }

    /** This responds to the redraw button. */
    public String pressRedraw() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        // Cancels any redraw without going through lowStop, so the drag handle is not reopened
        // here, and then requests a full redraw rather than conditionalRedraw.
        coPlot.cancelRedraw();
        addToMacro("pressRedraw", "");
        resetComponents();
        coPlot.redraw();
        return "";
    }

    /** This opens the PDragMouse (if it isn't already open). */
    void openPDragMouse() {
        // Makes the graph's center the single marked point in coPlot and creates a handle for
        // point id 0 whose listener calls setCenter, so a drag is applied and recorded the same
        // way as typed center values. Nothing happens while graph is null or a handle already
        // exists.
        if (pDragMouse == null && graph != null) {
            coPlot.markedX.clear();
            coPlot.markedY.clear();
            coPlot.markedX.add(graph.getCenterX());
            coPlot.markedY.add(graph.getCenterY());
            pDragMouse = new PDragMouse(coPlot, 0, 
                new ListenerID2() {
                    public void changeTo(int id, double x, double y) {
                        // The handle is created for id 0, so other ids are ignored.
                        if (id == 0) setCenter(x, y);
                    }
                }
            );
        }
    }

    /** This closes the PDragMouse (if it is open). */
    void closePDragMouse() {
        // Nulling the field lets openPDragMouse create a new handle later.
        if (pDragMouse != null) {
            pDragMouse.close();
            pDragMouse = null;
        }
    }

    /** This responds to the undoAll button. */
    public String pressUndoAll() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowStop();
        addToMacro("pressUndoAll", "");
        // With no snapshot, because undo is disabled or no change has been made yet, only a status
        // message is shown.
        if (undoDraw == null) {
            coPlot.setStatusLine(coPlot.pTranslate.nothingToUndo());
            return "";
        }
        O2.setWaitCursor(this);

        //reset the drawing
        double ozoom = drawing.getZoom();
        double ocx = coPlot.getCenterX();
        double ocy = coPlot.getCenterY();
        // The drawing is cleared and rebuilt by reading the saved bytes as draw input, then the
        // saved picked flags pick the same items as before.
        drawing.reset();
        FileInput fileInput = new FileInput();
        fileInput.open(new ByteArrayInputStream(undoDraw.ar, 0, undoDraw.getSize()));
        drawing.processDraw(fileInput);
        drawing.setPickedArray(undoPicked);

        //close things
        closePDragMouse();

        //update the PDEditGraph
        graph = pdEditGraph.resetCGraph();
        // If pdEditGraph returns no graph, the error is shown, the cursor restored and the dialog
        // closes itself through tryToClose.
        if (graph == null) {
            GUI.showBadNewsDialog(coPlot, this, 
                MustBe.notNull("PDGraph.undo", "graph"), 
                true, coPlot.getScreenFontSize());
            O2.setDefaultCursor(this);
            tryToClose();
            return "";
        }

        //update the graph's components
        resetComponents();

        //open things
        openPDragMouse();

        //finish
        O2.setDefaultCursor(this);
        coPlot.setZoomCenter(ozoom, ocx, ocy);
        return "";
    }

    /** This stores the current drawing and picked state for undo (if undo is enabled).
     */
    public String setupUndo() {
        // Does nothing when the drawing has undo disabled, leaving undoDraw null, so the lazy
        // checks call here again on later actions.
        if (drawing.getEnableUndoAll()) {
            coPlot.setStatusLine(coPlot.pTranslate.settingUpUndoAll());
            O2.setWaitCursor(this);
            // Saves the drawing's byte form and the picked flags together so pressUndoAll can
            // restore both.
            undoDraw = coPlot.getArrayByteWithDraw();
            undoPicked = drawing.getPickedArray();
            coPlot.setStatusLine(" ");
            O2.setDefaultCursor(this);
        }
        return "";
    }

    /**
     * This tries to close the PDGraph.
     *
     * @return "" if closed successfully,
     *    or another message if not.
     */
    public String tryToClose() {
        // A non-empty message from the child dialog blocks the close and is returned to the
        // caller.
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        lowClose();
        return "";
    }

    /**
     * This closes the PDGraph with no checks.
     */
    public void lowClose() {
        // lowStop cancels a running animation and reopens the handle, so the handle is closed
        // after it; focus goes back to the editor before the dialog itself closes.
        lowStop();
        closePDragMouse();
        pdEditGraph.requestFocus();
        super.lowClose();
    }

    /**
     * This adds a line of code to the macro.
     * It is called when a user changes a component in the GUI.
     *
     * @param name  the name of the action
     * @param value  the value associated with name
     */
    public void addToMacro(String name, String value) {
        // Prefixes names with "pdGraph." so the recorded line names this dialog when it reaches
        // pdEditGraph.
        pdEditGraph.addToMacro("pdGraph." + name, value);
    }

    /**
     * Maps a macro method name to a signature string: the letter before the parentheses is the
     * return kind and the letters inside are the parameters, with s for text and d for the double,
     * int and boolean values; "" means the name is unknown.
     */
    public static String isMethod(String name) {
        if (name.equals("setType"))               return "s(s)";
        if (name.equals("getType"))               return "s()";
        if (name.equals("pressBackgroundColor"))        return "s()";
        if (name.equals("pressBackgroundColorWhite"))   return "s()";
        if (name.equals("pressBackgroundColorNotDrawn")) return "s()";
        // Names with the pdGraphBC. prefix are answered by PDGraphBC.isMethod with the text up to
        // and including the first dot removed. Example: for pdGraphBC.x the dot is at index 9, so
        // the first 10 characters go and x remains.
        if (name.startsWith("pdGraphBC."))    return PDGraphBC.isMethod(String2.delete(name, 0, name.indexOf('.') + 1));
        if (name.equals("setCenterX"))            return "s(s)";
        if (name.equals("changeCenterX"))         return "s(s)";
        if (name.equals("getCenterX"))            return "s()";
        if (name.equals("pressCenterXPlus"))      return "s()";
        if (name.equals("pressCenterXMinus"))     return "s()";
        if (name.equals("setCenterY"))            return "s(s)";
        if (name.equals("changeCenterY"))         return "s(s)";
        if (name.equals("getCenterY"))            return "s()";
        if (name.equals("pressCenterYPlus"))      return "s()";
        if (name.equals("pressCenterYMinus"))     return "s()";
        if (name.equals("setCenter"))             return "s(d,d)";
        if (name.equals("setSpinAngle"))          return "s(s)";
        if (name.equals("changeSpinAngle"))       return "s(s)";
        if (name.equals("getSpinAngle"))          return "s()";
        if (name.equals("pressSpinAngleLeft"))    return "s()";
        if (name.equals("pressSpinAngleRight"))   return "s()";
        if (name.equals("pressSpinAngleBack"))    return "s()";
        if (name.equals("pressSpinAngleStop"))    return "s()";
        if (name.equals("pressSpinAngleForward")) return "s()";
        if (name.equals("setFramesPerSecond"))    return "s(s)";
        if (name.equals("changeFramesPerSecond")) return "s(s)";
        if (name.equals("getFramesPerSecond"))    return "s()";
        if (name.equals("pressFramesPerSecondDefault")) return "s()";
        if (name.equals("pressFramesPerSecondPlus")) return "s()";
        if (name.equals("pressFramesPerSecondMinus")) return "s()";
        if (name.equals("setSpinAngleIncrement")) return "s(s)";
        if (name.equals("changeSpinAngleIncrement")) return "s(s)";
        if (name.equals("getSpinAngleIncrement"))    return "s()";
        if (name.equals("pressSpinAngleIncrementDefault")) return "s()";
        if (name.equals("pressSpinAngleIncrementPlus")) return "s()";
        if (name.equals("pressSpinAngleIncrementMinus")) return "s()";
        if (name.equals("setAttitudeAngle"))      return "s(s)";
        if (name.equals("changeAttitudeAngle"))   return "s(s)";
        if (name.equals("getAttitudeAngle"))      return "s()";
        if (name.equals("pressAttitudeUp"))       return "s()";
        if (name.equals("pressAttitudeDown"))     return "s()";
        if (name.equals("pressSizePlus"))         return "s()";
        if (name.equals("pressSizeMinus"))        return "s()";
        if (name.equals("setXAxisSize"))          return "s(s)";
        if (name.equals("changeXAxisSize"))       return "s(s)";
        if (name.equals("getXAxisSize"))          return "s()";
        if (name.equals("pressXAxisSizePlus"))    return "s()";
        if (name.equals("pressXAxisSizeMinus"))   return "s()";
        if (name.equals("setYAxisSize"))          return "s(s)";
        if (name.equals("changeYAxisSize"))       return "s(s)";
        if (name.equals("getYAxisSize"))          return "s()";
        if (name.equals("pressYAxisSizePlus"))    return "s()";
        if (name.equals("pressYAxisSizeMinus"))   return "s()";
        if (name.equals("setZAxisSize"))          return "s(s)";
        if (name.equals("changeZAxisSize"))       return "s(s)";
        if (name.equals("getZAxisSize"))          return "s()";
        if (name.equals("pressZAxisSizePlus"))    return "s()";
        if (name.equals("pressZAxisSizeMinus"))   return "s()";
        if (name.equals("setAngle"))              return "s(s)";
        if (name.equals("changeAngle"))           return "s(s)";
        if (name.equals("getAngle"))              return "s()";
        if (name.equals("pressAnglePlus"))        return "s()";
        if (name.equals("pressAngleMinus"))       return "s()";
        if (name.equals("setDatasetLabelsFont"))  return "s(d)";  
        if (name.equals("getDatasetLabelsFont"))  return "d()";
        if (name.equals("setDatasetLabelsFontStyle"))  return "s(d)";  
        if (name.equals("getDatasetLabelsFontStyle"))  return "d()";
        if (name.equals("setDrawXYGraphAsOriginGraph"))   return "s(d)";  
        if (name.equals("getDrawXYGraphAsOriginGraph"))   return "d()";
        if (name.equals("setDrawPolarGraphAsCompassGraph"))return "s(d)";  
        if (name.equals("getDrawPolarGraphAsCompassGraph"))return "d()";
        if (name.equals("setDrawTriangleGraphReversed"))  return "s(d)";  
        if (name.equals("getDrawTriangleGraphReversed"))  return "d()";
        if (name.equals("setDrawColorArraysDarkToLight")) return "s(d)";  
        if (name.equals("getDrawColorArraysDarkToLight")) return "d()";
        if (name.equals("pressRedraw"))           return "s()";
        if (name.equals("pressUndoAll"))          return "s()";
        if (name.equals("pressCloseWindow"))      return "s()";

        return "";
    }

    /**
     * Runs one macro call: the undo snapshot is taken first if none exists, then the method is
     * chosen by both name and parameter count, so a known name with the wrong count falls through
     * to the message at the end.
     */
    public String processMethod(String name, String[] param) {
        if (undoDraw == null) 
            setupUndo();

        // A null param array counts as zero parameters.
        int np = param == null? 0 : param.length;  //number of parameters
        if (name.equals("setType") && np == 1)
            return setType(param[0]);
        if (name.equals("getType") && np == 0)
            return getTypeName();
        if (name.equals("pressBackgroundColor") && np == 0)
            return pressBackgroundColor();
        if (name.equals("pressBackgroundColorWhite") && np == 0)
            return pressBackgroundColorWhite();
        if (name.equals("pressBackgroundColorNotDrawn") && np == 0)
            return pressBackgroundColorNotDrawn();
        // Calls for the background-color chooser open it through pressBackgroundColor when it is
        // not the current child dialog. If it still is not, that call's message is returned;
        // otherwise the call goes on with the prefix removed.
        if (name.startsWith("pdGraphBC.")) {
            if (!(rDialog instanceof PDGraphBC)) {
                String error = pressBackgroundColor();
                if (!(rDialog instanceof PDGraphBC)) return error;
            }
            return rDialog.processMethod(String2.delete(name, 0, name.indexOf('.') + 1), param);
        }
        if (name.equals("setCenterX") && np == 1)
            return setCenterX(param[0]);
        if (name.equals("changeCenterX") && np == 1)
            return changeCenterX(param[0]);
        if (name.equals("getCenterX") && np == 0)
            return getCenterX();
        if (name.equals("pressCenterXPlus") && np == 0)
            return pressCenterXPlus();
        if (name.equals("pressCenterXMinus") && np == 0)
            return pressCenterXMinus();
        if (name.equals("setCenterY") && np == 1)
            return setCenterY(param[0]);
        if (name.equals("changeCenterY") && np == 1)
            return changeCenterY(param[0]);
        if (name.equals("getCenterY") && np == 0)
            return getCenterY();
        if (name.equals("pressCenterYPlus") && np == 0)
            return pressCenterYPlus();
        if (name.equals("pressCenterYMinus") && np == 0)
            return pressCenterYMinus();
        if (name.equals("setCenter") && np == 2)
            return setCenter(String2.toDouble(param[0]), String2.toDouble(param[1]));
        if (name.equals("setSpinAngle") && np == 1)
            return setSpinAngle(param[0]);
        if (name.equals("changeSpinAngle") && np == 1)
            return changeSpinAngle(param[0]);
        if (name.equals("getSpinAngle") && np == 0)
            return getSpinAngle();
        if (name.equals("pressSpinAngleLeft") && np == 0)
            return pressSpinAngleLeft();
        if (name.equals("pressSpinAngleRight") && np == 0)
            return pressSpinAngleRight();
        if (name.equals("pressSpinAngleBack") && np == 0)
            return pressSpinAngleBack();
        if (name.equals("pressSpinAngleStop") && np == 0)
            return pressSpinAngleStop();
        if (name.equals("pressSpinAngleForward") && np == 0)
            return pressSpinAngleForward();
        if (name.equals("setFramesPerSecond") && np == 1)
            return setFramesPerSecond(param[0]);
        if (name.equals("changeFramesPerSecond") && np == 1)
            return changeFramesPerSecond(param[0]);
        if (name.equals("getFramesPerSecond") && np == 0)
            return getFramesPerSecond();
        if (name.equals("pressFramesPerSecondDefault") && np == 0)
            return pressFramesPerSecondDefault();
        if (name.equals("pressFramesPerSecondPlus") && np == 0)
            return pressFramesPerSecondPlus();
        if (name.equals("pressFramesPerSecondMinus") && np == 0)
            return pressFramesPerSecondMinus();
        if (name.equals("setSpinAngleIncrement") && np == 1)
            return setSpinAngleIncrement(param[0]);
        if (name.equals("changeSpinAngleIncrement") && np == 1)
            return changeSpinAngleIncrement(param[0]);
        if (name.equals("getSpinAngleIncrement") && np == 0)
            return getSpinAngleIncrement();
        if (name.equals("pressSpinAngleIncrementDefault") && np == 0)
            return pressSpinAngleIncrementDefault();
        if (name.equals("pressSpinAngleIncrementPlus") && np == 0)
            return pressSpinAngleIncrementPlus();
        if (name.equals("pressSpinAngleIncrementMinus") && np == 0)
            return pressSpinAngleIncrementMinus();
        if (name.equals("setAttitudeAngle") && np == 1)
            return setAttitudeAngle(param[0]);
        if (name.equals("changeAttitudeAngle") && np == 1)
            return changeAttitudeAngle(param[0]);
        if (name.equals("getAttitudeAngle") && np == 0)
            return getAttitudeAngle();
        if (name.equals("pressAttitudeUp") && np == 0)
            return pressAttitudeUp();
        if (name.equals("pressAttitudeDown") && np == 0)
            return pressAttitudeDown();
        if (name.equals("pressSizePlus") && np == 0)
            return pressSizePlus();
        if (name.equals("pressSizeMinus") && np == 0)
            return pressSizeMinus();
        if (name.equals("setXAxisSize") && np == 1)
            return setXAxisSize(param[0]);
        if (name.equals("changeXAxisSize") && np == 1)
            return changeXAxisSize(param[0]);
        if (name.equals("getXAxisSize") && np == 0)
            return getXAxisSize();
        if (name.equals("pressXAxisSizePlus") && np == 0)
            return pressXAxisSizePlus();
        if (name.equals("pressXAxisSizeMinus") && np == 0)
            return pressXAxisSizeMinus();
        if (name.equals("setYAxisSize") && np == 1)
            return setYAxisSize(param[0]);
        if (name.equals("changeYAxisSize") && np == 1)
            return changeYAxisSize(param[0]);
        if (name.equals("getYAxisSize") && np == 0)
            return getYAxisSize();
        if (name.equals("pressYAxisSizePlus") && np == 0)
            return pressYAxisSizePlus();
        if (name.equals("pressYAxisSizeMinus") && np == 0)
            return pressYAxisSizeMinus();
        if (name.equals("setZAxisSize") && np == 1)
            return setZAxisSize(param[0]);
        if (name.equals("changeZAxisSize") && np == 1)
            return changeZAxisSize(param[0]);
        if (name.equals("getZAxisSize") && np == 0)
            return getZAxisSize();
        if (name.equals("pressZAxisSizePlus") && np == 0)
            return pressZAxisSizePlus();
        if (name.equals("pressZAxisSizeMinus") && np == 0)
            return pressZAxisSizeMinus();
        if (name.equals("setAngle") && np == 1)
            return setAngle(param[0]);
        if (name.equals("changeAngle") && np == 1)
            return changeAngle(param[0]);
        if (name.equals("getAngle") && np == 0)
            return getAngle();
        if (name.equals("pressAnglePlus") && np == 0)
            return pressAnglePlus();
        if (name.equals("pressAngleMinus") && np == 0)
            return pressAngleMinus();
        // Int and boolean setters parse their text here, and their getters are turned back into
        // text with "" + because processMethod returns a String.
        if (name.equals("setDatasetLabelsFont") && np == 1)    
            return setDatasetLabelsFont(String2.toInt(param[0]));
        if (name.equals("getDatasetLabelsFont") && np == 0)
            return "" + getDatasetLabelsFont();
        if (name.equals("setDatasetLabelsFontStyle") && np == 1)    
            return setDatasetLabelsFontStyle(String2.toInt(param[0]));
        if (name.equals("getDatasetLabelsFontStyle") && np == 0)
            return "" + getDatasetLabelsFontStyle();
        if (name.equals("setDrawXYGraphAsOriginGraph") && np == 1)
            return setDrawXYGraphAsOriginGraph(String2.toBoolean(param[0]));
        if (name.equals("getDrawXYGraphAsOriginGraph") && np == 0)
            return "" + getDrawXYGraphAsOriginGraph();
        if (name.equals("setDrawPolarGraphAsCompassGraph") && np == 1)
            return setDrawPolarGraphAsCompassGraph(String2.toBoolean(param[0]));
        if (name.equals("getDrawPolarGraphAsCompassGraph") && np == 0)
            return "" + getDrawPolarGraphAsCompassGraph();
        if (name.equals("setDrawTriangleGraphReversed") && np == 1)
            return setDrawTriangleGraphReversed(String2.toBoolean(param[0]));
        if (name.equals("getDrawTriangleGraphReversed") && np == 0)
            return "" + getDrawTriangleGraphReversed();
        if (name.equals("setDrawColorArraysDarkToLight") && np == 1)
            return setDrawColorArraysDarkToLight(String2.toBoolean(param[0]));
        if (name.equals("getDrawColorArraysDarkToLight") && np == 0)
            return "" + getDrawColorArraysDarkToLight();
        if (name.equals("pressRedraw") && np == 0)
            return pressRedraw();
        if (name.equals("pressUndoAll") && np == 0)
            return pressUndoAll();
        if (name.equals("pressCloseWindow") && np == 0)
            return pressCloseWindow();

        // Example of the fallthrough: setAngle with two parameters gets the not-recognized text
        // followed by setAngle with 2 parameters.
        return Translate.MethodNotRecognized + name + " with " + np + " parameters.";
    }

    //********** constructor

    /** Closing this window takes the same path as the Close button (PDGraph$5). */
    PDGraph(CoPlot coPlot1, PDEditGraph pdEditGraph1, Graph graph1) {
        super(coPlot1, "Edit : Graph : Overview", false);

        coPlot = coPlot1;
        pdEditGraph = pdEditGraph1;
        drawing = coPlot.drawing;

        //make sure the latest redraw is finished
        coPlot.waitForRedraw(); 

        // is3D is set before resetComponents runs below, since that call enables the 3D group from
        // it.
        graph = graph1;
        is3D = graph.getType() == 1; 

        // The four listeners are built before any component, because the newX helpers attach
        // whatever these fields hold at that moment.
        keyListener = new PDGraph$1(this);
        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                {
                    // Takes the undo snapshot on the first edit, then commits the source field's
                    // current text through its set method, which validates, records and applies
                    // it.
                    if (undoDraw == null)
                        setupUndo();
                    Object source = e.getSource();
                    if      (source == centerX)     setCenterX(getCenterX());
                    else if (source == centerY)     setCenterY(getCenterY());
                    else if (source == spinAngle)   setSpinAngle(getSpinAngle());
                    else if (source == spinAngleIncrement) 
                                                    setSpinAngleIncrement(getSpinAngleIncrement());
                    else if (source == attitudeAngle) 
                                                    setAttitudeAngle(getAttitudeAngle());
                    else if (source == xAxisSize)   setXAxisSize(getXAxisSize());
                    else if (source == yAxisSize)   setYAxisSize(getYAxisSize());
                    else if (source == zAxisSize)   setZAxisSize(getZAxisSize());
                    else if (source == angle)       setAngle(getAngle());
                    else if (source == framesPerSecond) setFramesPerSecond(getFramesPerSecond());
                }
            }
        };
        mouseListener = new PDGraph$3(this);
        itemListener = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // Same lazy undo setup; a choice or checkbox change is applied by passing its
                // current value to the matching set method.
                if (undoDraw == null)
                    setupUndo();
                Object source = e.getSource();
                if      (source == type)       setType(getTypeName());
                else if (source == datasetLabelsFont)       setDatasetLabelsFont(getDatasetLabelsFont()); 
                else if (source == datasetLabelsFontStyle)  setDatasetLabelsFontStyle(getDatasetLabelsFontStyle()); 
                else if (source == drawXYGraphAsOriginGraph)        setDrawXYGraphAsOriginGraph(getDrawXYGraphAsOriginGraph()); 
                else if (source == drawPolarGraphAsCompassGraph)    setDrawPolarGraphAsCompassGraph(getDrawPolarGraphAsCompassGraph()); 
                else if (source == drawTriangleGraphReversed)       setDrawTriangleGraphReversed(getDrawTriangleGraphReversed()); 
                else if (source == drawColorArraysDarkToLight)      setDrawColorArraysDarkToLight(getDrawColorArraysDarkToLight()); 
            }
        };

        //create the components
        O2Label typeLabel = new O2Label("Type: ");
        // The type choice is built by graph and gets the shared listeners afterwards; the font
        // choices below are built the same way by drawing.path.
        type = graph.typeChoice(0);
        addListenersToChoice(type);

        O2Label backgroundColorLabel = new O2Label("Background Color: ");
        backgroundColor      = newButton("");
        backgroundColorWhite = newButton("W");
        backgroundColorNotDrawn    = newButton(" ");

        O2Label dragLabel = new O2Label("Drag the block at the graph's center, or enter: ");
        O2Label centerXLabel = new O2Label("Center X: ");
        centerX = newTextField("", 9);
        centerXPlus  = newButton("+");
        centerXMinus = newButton("-");
        O2Label centerYLabel = new O2Label("Center Y: ");
        centerY = newTextField("", 9);
        centerYPlus  = newButton("+");
        centerYMinus = newButton("-");

        O2Label sizeLabel = new O2Label("Size: ");
        sizePlus  = newButton("+");
        sizeMinus = newButton("-");

        O2Label xAxisSizeLabel = new O2Label("X Axis Size: ");
        xAxisSize      = newTextField("", 9);
        xAxisSizePlus  = newButton("+");
        xAxisSizeMinus = newButton("-");
        O2Label yAxisSizeLabel = new O2Label("Y Axis Size: ");
        yAxisSize      = newTextField("", 9);
        yAxisSizePlus  = newButton("+");
        yAxisSizeMinus = newButton("-");
        zAxisSizeLabel = new O2Label("Z Axis Size: ");
        zAxisSize      = newTextField("", 9);
        zAxisSizePlus  = newButton("+");
        zAxisSizeMinus = newButton("-");

        O2Label angleLabel = new O2Label("Angle: ");
        angle      = newTextField("", 9);
        anglePlus  = newButton("+");
        angleMinus = newButton("-");
        
        spinLabel = new O2Label("3D Spin Angle: ");
        spinAngle        = newTextField("", 5); //short
        spinAngleLeft    = newButton("Left");
        spinAngleRight   = newButton("Right");
        spinAngleAnimationLabel = new O2Label("3D Spin Angle Animation: ");
        spinAngleForward = newButton(">"); 
        spinAngleStop    = newButton("[]");
        spinAngleBack    = newButton("<");

        spinAngleIncrementLabel = new O2Label("3D Spin Angle Increment: ");
        spinAngleIncrement        = newTextField("", 9);
        spinAngleIncrementDefault = newButton(".");
        spinAngleIncrementPlus    = newButton("+");
        spinAngleIncrementMinus   = newButton("-");

        framesPerSecondLabel = new O2Label("Frames Per Second: ");
        framesPerSecond        = newTextField("", 9);
        framesPerSecondDefault = newButton(".");
        framesPerSecondPlus    = newButton("+");
        framesPerSecondMinus   = newButton("-");

        attitudeLabel = new O2Label("3D Attitude Angle: ");
        attitudeAngle     = newTextField("", 5); //short
        attitudeUp        = newButton("Up");
        attitudeDown      = newButton("Down");  

        O2Label datasetLabelsFontLabel = new O2Label("Dataset Labels Font: "); 
        datasetLabelsFont = drawing.path.fontChoice(0); 
        addListenersToChoice(datasetLabelsFont);

        O2Label datasetLabelsFontStyleLabel = new O2Label("Dataset Labels Font Style: "); 
        datasetLabelsFontStyle = drawing.path.fontStyleChoice(0); 
        addListenersToChoice(datasetLabelsFontStyle);

        O2Label drawXYGraphAsOriginGraphLabel = new O2Label("Draw XY Graph As Origin Graph: ");
        drawXYGraphAsOriginGraph = newCheckbox("", false);

        O2Label drawPolarGraphAsCompassGraphLabel = new O2Label("Draw Polar Graph As Compass Graph: ");
        drawPolarGraphAsCompassGraph = newCheckbox("", false);

        O2Label drawTriangleGraphReversedLabel = new O2Label("Draw Triangle Graph Reversed: ");
        drawTriangleGraphReversed = newCheckbox("", false);

        O2Label drawColorArraysDarkToLightLabel = new O2Label("Draw Color Arrays Dark To Light: ");
        // This checkbox starts checked while the other three start unchecked; resetComponents
        // below overwrites all four from graph.
        drawColorArraysDarkToLight = newCheckbox("", true);

        redraw = newButton("Redraw");
        undoAll = newButton("Undo All");
        // Undo All is disabled when the drawing has undo disabled, the same setting that makes
        // setupUndo take no snapshot.
        undoAll.setEnabled(drawing.getEnableUndoAll());
        close = newButton("Close");

        addWindowListener(new PDGraph$5(this));

        // resetComponents must run after the fields, choices, checkboxes and 3D controls exist,
        // because it sets text, state or enabled on them; the drag handle opens once the fields
        // show the graph's center.
        resetComponents(); //sets up the components
        openPDragMouse();

        //assemble the components 
        panel.setLayout(new GridBagLayout());
        // ts is passed to O2.constrain for the choices, fields and buttons, and nc sets the spans
        // of the wide rows: dragLabel starts at column 1 with span nc-1 = 7, and close starts at
        // column 4 with span nc-4 = 4, so both end at column 7.
        int row = 0; final int ts=100; final int nc=8;
        O2.constrain(panel, O2.getCorner(),                                 0, row, 1, 1, 0,  0  , 0,   GridBagConstraints.WEST); row++;
        O2.constrain(panel, typeLabel,                                      1, row, 2, 1, 0,  0  , 0,   GridBagConstraints.WEST);
        O2.constrain(panel, type,                                           3, row, 5, 1, 0,  0  , 0, ts); row++;

        O2.constrain(panel, drawXYGraphAsOriginGraphLabel,                  2, row, 4, 1, 0,  0  , 0,   GridBagConstraints.WEST);   
        O2.constrain(panel, drawXYGraphAsOriginGraph,                       7, row, 2, 1, 0,  0  , 0,   GridBagConstraints.WEST);row++;

        O2.constrain(panel, drawPolarGraphAsCompassGraphLabel,              2, row, 4, 1, 0,  0  , 0,   GridBagConstraints.WEST);   
        O2.constrain(panel, drawPolarGraphAsCompassGraph,                   7, row, 2, 1, 0,  0  , 0,   GridBagConstraints.WEST);row++;

        O2.constrain(panel, drawTriangleGraphReversedLabel,                 2, row, 4, 1, 0,  0  , 0,   GridBagConstraints.WEST);   
        O2.constrain(panel, drawTriangleGraphReversed,                      7, row, 2, 1, 0,  0  , 0,   GridBagConstraints.WEST);row++;
        // Widgets placed before a row++ share one row; this bare row++ leaves an empty row above
        // the background color line.
        row++; //empty row

        O2.constrain(panel, backgroundColorLabel,                           1, row, 2, 1, 0,  0  , 0,   GridBagConstraints.WEST);  
        O2.constrain(panel, backgroundColor,                                3, row, 3, 1, 0,  0  , 0, ts);         
        O2.constrain(panel, backgroundColorWhite,                           6, row, 1, 1, 0,  0  , 0, ts);         
        O2.constrain(panel, backgroundColorNotDrawn,                        7, row, 1, 1, 0,  0  , 0, ts);row++;        

        O2.constrain(panel, drawColorArraysDarkToLightLabel,                1, row, 5, 1, 0,  0  , 0,   GridBagConstraints.WEST); 
        O2.constrain(panel, drawColorArraysDarkToLight,                     7, row, 2, 1, 0,  0  , 0,   GridBagConstraints.WEST); row++;

        O2.constrain(panel, datasetLabelsFontLabel,                         1, row, 2, 1, 0,  0  , 0,   GridBagConstraints.WEST); 
        O2.constrain(panel, datasetLabelsFont,                              3, row, 5, 1, 0,  0  , 0, ts); row++;

        O2.constrain(panel, datasetLabelsFontStyleLabel,                    1, row, 2, 1, 0,  0  , 0,   GridBagConstraints.WEST); 
        O2.constrain(panel, datasetLabelsFontStyle,                         3, row, 5, 1, 0,  0  , 0, ts); row++;

        O2.constrain(panel, O2.getCorner(),                                 1, row, 1, 1, 0,  0  , 0,   GridBagConstraints.WEST); row++;

        // The drag hint takes its own row across the columns before the center X and Y rows.
        O2.constrain(panel, dragLabel,                                      1, row, nc-1,1, 0,0  , 0,   GridBagConstraints.WEST);     row++;
        O2.constrain(panel, centerXLabel,                                   2, row, 1, 1, 0,  0  , 0,   GridBagConstraints.WEST);    
        O2.constrain(panel, centerX,                                        3, row, 3, 1, 0,  0  , 0, ts);
        O2.constrain(panel, centerXPlus,                                    6, row, 1, 1, 0,  0  , 0, ts);
        O2.constrain(panel, centerXMinus,                                   7, row, 1, 1, 0,  0  , 0, ts);        row++;
        O2.constrain(panel, centerYLabel,                                   2, row, 1, 1, 0,  0  , 0,   GridBagConstraints.WEST);    
        O2.constrain(panel, centerY,                                        3, row, 3, 1, 0,  0  , 0, ts);
        O2.constrain(panel, centerYPlus,                                    6, row, 1, 1, 0,  0  , 0, ts);
        O2.constrain(panel, centerYMinus,                                   7, row, 1, 1, 0,  0  , 0, ts);        row++;
        O2.constrain(panel, sizeLabel,                                      1, row, 2, 1, 0,  0  , 0,   GridBagConstraints.WEST);     
        O2.constrain(panel, sizePlus,                                       6, row, 1, 1, 0,  0  , 0, ts); 
        O2.constrain(panel, sizeMinus,                                      7, row, 1, 1, 0,  0  , 0, ts);        row++;
        O2.constrain(panel, xAxisSizeLabel,                                 2, row, 1, 1, 0,  0  , 0,   GridBagConstraints.WEST);   
        O2.constrain(panel, xAxisSize,                                      3, row, 3, 1, 0,  0  , 0, ts);
        O2.constrain(panel, xAxisSizePlus,                                  6, row, 1, 1, 0,  0  , 0, ts);
        O2.constrain(panel, xAxisSizeMinus,                                 7, row, 1, 1, 0,  0  , 0, ts);        row++;
        O2.constrain(panel, yAxisSizeLabel,                                 2, row, 1, 1, 0,  0  , 0,   GridBagConstraints.WEST);    
        O2.constrain(panel, yAxisSize,                                      3, row, 3, 1, 0,  0  , 0, ts);
        O2.constrain(panel, yAxisSizePlus,                                  6, row, 1, 1, 0,  0  , 0, ts);
        O2.constrain(panel, yAxisSizeMinus,                                 7, row, 1, 1, 0,  0  , 0, ts);        row++;
        O2.constrain(panel, zAxisSizeLabel,                                 2, row, 1, 1, 0,  0  , 0,   GridBagConstraints.WEST);     
        O2.constrain(panel, zAxisSize,                                      3, row, 3, 1, 0,  0  , 0, ts);
        O2.constrain(panel, zAxisSizePlus,                                  6, row, 1, 1, 0,  0  , 0, ts);
        O2.constrain(panel, zAxisSizeMinus,                                 7, row, 1, 1, 0,  0  , 0, ts);        row++;
        O2.constrain(panel, angleLabel,                                     1, row, 2, 1, 0,  0  , 0,   GridBagConstraints.WEST);    
        O2.constrain(panel, angle,                                          3, row, 3, 1, 0,  0  , 0, ts); 
        O2.constrain(panel, anglePlus,                                      6, row, 1, 1, 0,  0  , 0, ts); 
        O2.constrain(panel, angleMinus,                                     7, row, 1, 1, 0,  0  , 0, ts);        row++;
        O2.constrain(panel, spinLabel,                                      1, row, 2, 1, 0,  0  , 0,   GridBagConstraints.WEST);  
        O2.constrain(panel, spinAngle,                                      3, row, 1, 1, 1,  0  , 0, ts); 
        O2.constrain(panel, spinAngleLeft,                                  4, row, 2, 1, 0,  0  , 0, ts);
        O2.constrain(panel, spinAngleRight,                                 6, row, 2, 1, 0,  0  , 0, ts);        row++;
        O2.constrain(panel, spinAngleAnimationLabel,                        2, row, 3, 1, 0,  0  , 0, ts);   
        O2.constrain(panel, spinAngleBack,                                  5, row, 1, 1, 0,  0  , 0, ts);         
        O2.constrain(panel, spinAngleStop,                                  6, row, 1, 1, 0,  0  , 0, ts);         
        O2.constrain(panel, spinAngleForward,                               7, row, 1, 1, 0,  0  , 0, ts);  row++;
        O2.constrain(panel, framesPerSecondLabel,                           2, row, 1, 1, 0,  0  , 0,   GridBagConstraints.WEST);  
        O2.constrain(panel, framesPerSecond,                                3, row, 2, 1, 0,  0  , 0, ts); 
        O2.constrain(panel, framesPerSecondDefault,                         5, row, 1, 1, 0,  0  , 0, ts);         
        O2.constrain(panel, framesPerSecondPlus,                            6, row, 1, 1, 0,  0  , 0, ts);         
        O2.constrain(panel, framesPerSecondMinus,                           7, row, 1, 1, 0,  0  , 0, ts);   row++;
        O2.constrain(panel, spinAngleIncrementLabel,                        2, row, 1, 1, 0,  0  , 0,   GridBagConstraints.WEST);  
        O2.constrain(panel, spinAngleIncrement,                             3, row, 2, 1, 1,  0  , 0, ts);  
        O2.constrain(panel, spinAngleIncrementDefault,                      5, row, 1, 1, 0,  0  , 0, ts);         
        O2.constrain(panel, spinAngleIncrementPlus,                         6, row, 1, 1, 0,  0  , 0, ts);         
        O2.constrain(panel, spinAngleIncrementMinus,                        7, row, 1, 1, 0,  0  , 0, ts); row++;  
        O2.constrain(panel, attitudeLabel,                                  1, row, 2, 1, 0,  0  , 0,   GridBagConstraints.WEST);   
        O2.constrain(panel, attitudeAngle,                                  3, row, 1, 1, 0,  0  , 0, ts);
        O2.constrain(panel, attitudeDown,                                   4, row, 2, 1, 0,  0  , 0, ts); 
        O2.constrain(panel, attitudeUp,                                     6, row, 2, 1, 0,  0  , 0, ts); row++;
        O2.constrain(panel, undoAll,                                        1, row, 2, 1, 0,  0  , 0,   GridBagConstraints.WEST);  
        O2.constrain(panel, close,                                          4, row, nc-4,1,0, 0  , 0,   GridBagConstraints.EAST); row++;  
        O2.constrain(panel, O2.getCorner(),                                 4, row, 1, 1, 1,  0  , 0,   GridBagConstraints.WEST);
        // The last row places a corner component at column nc = 8, one past column 7, the last
        // column the widgets use.
        O2.constrain(panel, O2.getCorner(),                                 nc,row, 1, 1, 0,  0  , 0,   GridBagConstraints.WEST); row++;
        packO2BufferedPanel(panel, attitudeUp); 
    }
}
