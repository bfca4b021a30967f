/*
 * Builds a modeless dialog that turns one numeric column of a datafile into a pie chart made of
 * ellipse-segment objects in the shared drawing. The constructor restores the previous pie
 * settings from drawing fields, lays out the controls and hooks mouse listeners onto the plot
 * canvas. A canvas click without button 3, or committing a center coordinate, runs lowClickMouse,
 * which filters rows with the Keep If expression, sums the values and appends one segment per
 * slice. Each public setter or button handler first asks any open child dialog to close, records
 * itself as a macro command and then acts, while isMethod and processMethod let recorded macros
 * replay those same calls. A stack of drawing sizes lets Undo and Edit find the objects of the
 * latest chart, and lowClose saves the settings back and detaches the canvas listeners.
 */
package com.selvinex;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** This is the Create : Pie Chart dialog window. */
class PDCreatePieChart extends ResetableDialog implements ArrowKeyListener {

    /**
     * The plot controller that owns the canvas, status line, macro recorder and redraw control;
     * the constructor takes the drawing and the marked-point arrays from it.
     */
    CoPlot coPlot;
    Drawing drawing;
    ArrayDouble markedX;
    ArrayDouble markedY;

    /**
     * Holds a pending message; setError only fills it while it is still empty, so the first
     * message wins.
     */
    String error = "";
    /**
     * Index found by drawing.findLastOfType(3) when the dialog opens; lowClickMouse copies default
     * attributes from that object before each new chart.
     */
    int lastOfType;

    O2BufferedPanel panel = new O2BufferedPanel();
    O2Choice datafile, dataColumn, labelsColumn, legendType;
    O2TextField keepIf, initialAngle, centerX, centerY, groupForNewObjects;
    /**
     * Each o* string holds the last value recorded for its text field, so the change* methods can
     * compare against it and add a macro entry only when the text really differs.
     */
    String 
        oKeepIf         = "",
        oInitialAngle   = "",
        oCenterX        = "",
        oCenterY        = "",
        oGroupForNewObjects = "";
    O2Button keepIfASCII, keepIfFn,
        initialAnglePlus, initialAngleMinus,
        groupForNewObjectsPlus, groupForNewObjectsMinus,
        edit, undo, close;
    /**
     * Child dialog opened by the ASCII or Fn button; every action first calls tryToCloseRDialog on
     * it and gives up, returning that message, if it stays open.
     */
    ResetableDialog rDialog;
    /**
     * Each entry is drawing.getSize() taken just before a chart's slices are appended, which is
     * the index of that chart's first object; Undo pops it and Edit peeks at it.
     */
    ArrayInt undoNObjects = new ArrayInt(); //stack
    /**
     * Filled by datafile.setupRowOk from the Keep If expression; entry row-1 tells whether the
     * 1-based datafile row takes part in the chart.
     */
    ArrayBoolean rowOk = new ArrayBoolean();

    /**
     * Kept in fields so lowClose can remove exactly the instances the constructor added to the
     * canvas.
     */
    MouseMotionAdapter motionAdapter;
    MouseAdapter mouseAdapter;


    /** Focuses on the datafile choice. */
    public void setInitialFocus() {datafile.requestFocus(); }

    /**
     * Every button shares keyListener and mouseListener, whose handlers compare the event source
     * with the button fields to pick the action. Those listener fields are initialized before the
     * constructor body runs, so they are never null here.
     */
    O2Button newButton(String callerTag) {
        O2Button oButton = new O2Button(callerTag);
        oButton.addKeyListener(keyListener);
        oButton.addMouseListener(mouseListener);
        return oButton;
    }

    /**
     * Text fields send action events to actionListener, which commits the value through the
     * matching set method, and key events to keyListener; this overload and the next differ only
     * in the column width.
     */
    O2TextField newTextField(String text) {
        O2TextField oTextField = new O2TextField(text);
        oTextField.addActionListener(actionListener);
        oTextField.addKeyListener(keyListener);
        return oTextField;
    }

    O2TextField newTextField(String text, int nColumns) {
        O2TextField oTextField = new O2TextField(text, nColumns);
        oTextField.addActionListener(actionListener);
        oTextField.addKeyListener(keyListener);
        return oTextField;
    }

    void addListenersToChoice(O2Choice oChoice) {
        oChoice.addItemListener(itemListener);
        oChoice.addKeyListener(keyListener);
    }

    void setError(String error2) {
        if (error.length() == 0)
            error = error2;
    }

    /** This is called to set the datafile choice. 
    * The labels and data must be on the same datafile. */
    public String setDatafile(int index) {
        // Same guard as every public action: a non-empty result means the child dialog refused to
        // close, and nothing else happens.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s; 

        // The index is 1-based while the choice is 0-based, so setDatafile(2) selects the second
        // entry.
        O2.select(datafile, index-1);
        addToMacro("setDatafile", "" + index);
        // The current column selections are passed so the repopulated choices can hold on to them
        // when the newly chosen datafile allows it.
        resetColumnChoices(getLabelsColumn(), getDataColumn());
        return "";
    }

    /** This returns the datafile choice (1..). */
    public int getDatafile() {
        return datafile.getSelectedIndex() + 1;
    }

    /** This repopulates the labelsColumn and dataColumn choices based on the datafile choice,
    * trying to keep the old selections. */
    void resetColumnChoices(int oldLabels, int oldData) {
        // drawing.getDatafile loads drawing.datafile for this index; a null result means there is
        // no data to list.
        int altDatafile = getDatafile(); //dialog datafile choice
        drawing.getDatafile(altDatafile);

        if (drawing.datafile == null) {
            // In the constructor this method runs before the column choices exist, so they are
            // created empty here instead of being cleared.
            if (labelsColumn == null) labelsColumn = new O2Choice();
            if (dataColumn == null) dataColumn = new O2Choice();
            labelsColumn.removeAll();  
            dataColumn.removeAll();  
            return;
        }
       
        int nCol = drawing.datafile.nCols();

        // The labels choice accepts index 0, while the data choice starts at 1 with an extra ""
        // argument; lowClickMouse later rejects a data index of 0. Math2.minMaxDef receives 0 or 1
        // and nCol as bounds, a default and the old selection.
        labelsColumn = drawing.datafile.columnChoice(labelsColumn, null, 0, null,
            Math2.minMaxDef(0, nCol, 1, oldLabels));
        dataColumn = drawing.datafile.columnChoice(dataColumn, "", 1, null,
            Math2.minMaxDef(1, nCol, 2, oldData));
    }

    /** This is called to set the labelsColumn. */
    public String setLabelsColumn(int index) {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s; 

        // Column indices go straight to the choice without the offset setDatafile uses.
        O2.select(labelsColumn, index);
        addToMacro("setLabelsColumn", "" + index);
        return "";
    }

    /** This returns the labelsColumn choice. */
    public int getLabelsColumn() {
        return labelsColumn.getSelectedIndex();
    }

    /** This is called to set the data column. */
    public String setDataColumn(int index) {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s; 

        O2.select(dataColumn, index);
        addToMacro("setDataColumn", "" + index);
        return "";
    }

    /** This returns the dataColumn choice. */
    public int getDataColumn() {
        return dataColumn.getSelectedIndex();
    }

    public String setKeepIf(String s) {
        String s2 = tryToCloseRDialog(rDialog);
        if (s2.length() > 0) return s2; 

        keepIf.setText(s);
        addToMacro("setKeepIf", String2.quote(s));
        oKeepIf = s; //ensure next check tests changes
        return "";
    }

    /** This calls addToMacro. */
    public String changeKeepIf(String s) {
        // Unlike setKeepIf this skips the child-dialog guard and records only on a real change:
        // with oKeepIf "A>0", changeKeepIf("A>0") records nothing and changeKeepIf("A>1") records
        // once.
        keepIf.setText(s);
        if (!s.equals(oKeepIf)) 
            addToMacro("changeKeepIf", String2.quote(s));
        oKeepIf = s;
        return "";
    }

    public String getKeepIf() {return keepIf.getText();}

    /** This is called when the ASCII button is clicked. */
    public String pressKeepIfASCII() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s; 

        // The ASCII dialog gets the keepIf field to edit and is kept in rDialog so the next action
        // can close it first.
        rDialog = new TDASCII(coPlot, this, keepIf);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /** This is called when the Fn button is clicked. */
    public String pressKeepIfFn() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s; 

        //make sure drawing knows selected datafile
        drawing.getDatafile(getDatafile());
        // The function dialog receives the datafile just loaded for the current choice along with
        // the keepIf field.
        rDialog = new DInsertFunction(coPlot, this, drawing.datafile, keepIf);  
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    public String setInitialAngle(String s) {
        String s2 = tryToCloseRDialog(rDialog);
        if (s2.length() > 0) return s2; 

        // The set call is recorded before it is applied; lowSetInitialAngle also updates
        // oInitialAngle, so a later change call with the same text adds no second entry.
        addToMacro("setInitialAngle", String2.quote(s));
        return lowSetInitialAngle(s);
    }

    String lowSetInitialAngle(String s) {
        initialAngle.setText(s);
        oInitialAngle = s;
        return "";
    }

    /** This calls addToMacro. */
    public String changeInitialAngle(String s) {
        initialAngle.setText(s);
        if (!s.equals(oInitialAngle)) 
            addToMacro("changeInitialAngle", String2.quote(s));
        oInitialAngle = s;
        return "";
    }

    public String getInitialAngle() {return initialAngle.getText();}

    public String pressInitialAnglePlus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;   
        addToMacro("pressInitialAnglePlus", "");
        // Only the press is recorded, not the resulting number, so replay recomputes it from
        // whatever text is in the field then; String2.biggerInt receives bounds of minus and plus
        // one billion and the current text.
        return lowSetInitialAngle(String2.biggerInt(-1000000000, 1000000000, 45,15, getInitialAngle()));
    }

    public String pressInitialAngleMinus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;  
        addToMacro("pressInitialAngleMinus", "");
        return lowSetInitialAngle(String2.smallerInt(-1000000000, 1000000000, 45,15, getInitialAngle()));
    }


    /**
     * Legend index 0 is None, 1 Labels, 2 Labels (Data) and 3 Labels (Percent), matching the order
     * the constructor adds the items; lowClickMouse builds slice text from these indices.
     */
    public String setLegendType(int d) {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s; 

        O2.select(legendType, d);
        addToMacro("setLegendType", "" + d);
        return "";
    }

    public int getLegendType() {
        return legendType.getSelectedIndex();
    }

    public String setCenterX(String x) {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("setCenterX", String2.quote(x));
        return lowSetCenterX(x);
    }

    /**
     * Storing x first records any pending edit of the Y field through changeCenterY, so the macro
     * holds both coordinates before positionAction builds a chart from the two field texts.
     */
    String lowSetCenterX(String x) {
        centerX.setText(x);
        oCenterX = x;
        changeCenterY(getCenterY()); //records 'y' if it was edited
        positionAction();
        return "";
    }

    /** This calls addToMacro if centerX value changes. */
    public String changeCenterX(String x) {
        centerX.setText(x); 
        if (!x.equals(oCenterX)) 
            addToMacro("changeCenterX", String2.quote(x));
        oCenterX = x;
        return "";
    }

    /** This returns the centerX value. */
    public String getCenterX() {return centerX.getText();}


    public String setCenterY(String y) {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("setCenterY", String2.quote(y));
        return lowSetCenterY(y);
    }

    /**
     * Mirror of lowSetCenterX: a pending X edit is recorded before the chart is built at both
     * coordinates.
     */
    String lowSetCenterY(String y) {
        centerY.setText(y);
        oCenterY = y;
        changeCenterX(getCenterX()); //records 'x' if it was edited
        positionAction();
        return "";
    }

    /** This calls addToMacro if centerY value changes. */
    public String changeCenterY(String y) {
        centerY.setText(y); 
        if (!y.equals(oCenterY))
            addToMacro("changeCenterY", String2.quote(y));
        oCenterY = y;
        return "";
    }

    /** This returns the centerY value. */
    public String getCenterY() {return centerY.getText();}

    /**
     * Always passes true, so committing either center field creates a chart rather than only
     * moving the point; lowClickMouse then rewrites both fields in String2.gen format.
     */
    void positionAction() {
        lowClickMouse(
            String2.toDouble(centerX.getText()),
            String2.toDouble(centerY.getText()),
            true);
    }

    /**
     * Both canvas clicks and macro replay come through here; the coordinates are recorded in
     * String2.gen format together with the build flag.
     */
    public String clickMouse(double x, double y, boolean constructObject) {
        addToMacro("clickMouse", String2.gen(x,9,0) + ", " +
            String2.gen(y,9,0) + ", " + constructObject);
        lowClickMouse(x, y, constructObject);
        return "";
    }

    /** 
     * This updates the centerX and centerY box, and if constructObject, makes the pie chart. 
     */
    public void lowClickMouse(double x, double y, boolean constructObject) {  
        if (x >= 1e295 || y >= 1e295) 
            return; //missing value
        // The fields and status line update even when constructObject is false, which is the whole
        // effect of a button-3 click.
        centerX.setText(String2.gen(x,9,0));
        centerY.setText(String2.gen(y,9,0));
        coPlot.setStatusXY(x, y);
        if (!constructObject) return;
        // When building, a child dialog that will not close stops the chart silently, with no
        // message shown.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return;
        coPlot.cancelRedraw(); //1st thing

        //check for problems
        String context = "CreatePieChart";
        // Reloads the datafile for the current choice, since it may have changed since the dialog
        // opened.
        drawing.getDatafile(getDatafile());
        Data datafile = drawing.datafile;
        int labelsColumnAsInt = 0;
        int dataColumnAsInt = 0;
        double centerXAsDouble;
        double centerYAsDouble;
        // Each failing check assigns s, so a later failure replaces an earlier message; the guard
        // on setupRowOk also keeps a null datafile from being used.
        if (drawing.datafile == null) s = MustBe.notNull(context, "Datafile");
        if (s.length() == 0) {
            labelsColumnAsInt = getLabelsColumn();
            dataColumnAsInt = getDataColumn();
            if (dataColumnAsInt == 0) s = MustBe.greaterThan(context, "Data Column", dataColumnAsInt, 0.0);
        }
        centerXAsDouble = String2.toDouble(getCenterX());
        centerYAsDouble = String2.toDouble(getCenterY());
        if (centerXAsDouble > 1e295) s = MustBe.aNumber(context, "Center X"); 
        if (centerYAsDouble > 1e295) s = MustBe.aNumber(context, "Center Y"); 
        getLegendType();
        if (s.length() == 0) s = datafile.setupRowOk(getKeepIf(), rowOk);

        // Checked after setupRowOk, so a bad angle replaces any message that call produced.
        double initialAngleAsDouble = String2.toDouble(getInitialAngle()); 
        if (initialAngleAsDouble > 1e295) s = MustBe.aNumber(context, "Initial Angle"); 

        int legendType_ = legendType.getSelectedIndex();
        ArrayDouble values = new ArrayDouble();
        ArrayString si = new ArrayString();
        double sum = 0;
        if (s.length() == 0) { 
            // Rows are 1-based and rowOk 0-based. Values at or above 1e295 count as missing and
            // neither add to sum nor get a slice. Labels are gathered only when a legend is shown,
            // and then in step with each kept value, so si.get(i) matches values.get(i).
            for (int row = 1; row <= datafile.nRows(); row++) {
                if (rowOk.get(row - 1)) {
                    double value = datafile.getDouble(dataColumnAsInt, row);
                    if (value < 1e295) {
                        sum += value;
                        values.add(value);
                        if (legendType_ != 0) si.add( datafile.getFormattedString(labelsColumnAsInt, row));
                    }
                }
            }
            // No usable rows means an error and nothing is drawn.
            if (values.getSize() == 0) s = MustBe.error(context, Translate.NotEnoughData + ".");
        }
        // Any error is shown in a dialog and the method returns before the undo stack or the
        // drawing change.
        if (s.length() > 0) {
             GUI.showBadNewsDialog(coPlot, this, s, false, coPlot.getScreenFontSize());
             return;
        }

        //store undo information
        undoNObjects.add(drawing.getSize());
        // The label shows how many charts can still be undone.
        undo.setLabel("Undo #" + String2.left("" + undoNObjects.getSize(), 5));
        edit.setEnabled(true);
        undo.setEnabled(true);

        //initialize attributes
        drawing.setDefaultsFrom(lastOfType);
        drawing.group = drawing.groupForNewObjects;
        drawing.points.clear();
        drawing.points.add(centerXAsDouble);
        drawing.points.add(centerYAsDouble);
        drawing.picked = false;
        drawing.type = 3; //ellipse
        // Masking with 0xffffff keeps the RGB bits of getRGB and drops the alpha byte.
        drawing.lineColor = (Color.white.getRGB() & 0xffffff);
        drawing.fillColor = (Color.white.getRGB() & 0xffffff);
        // A text color equal to the white fill is replaced by 0.
        if (drawing.textColor == (Color.white.getRGB() & 0xffffff)) drawing.textColor = 0;
        drawing.arrowTypeStart = 0;
        drawing.arrowTypeFinish = 0;
        drawing.ellipseNSides = 30 * 3; //divisible by 3
        drawing.ellipseWidth = 1;
        drawing.ellipseTextPosition = 0;
        drawing.ellipseAngle = 0;
        drawing.ellipseSkew = 0;

        //one ellipse segment per slice
        double sum2 = 0;
        // Each boundary is the running total scaled to 360. With values 1, 1, 2 (sum 4) and
        // initial angle 90, the slices span 90 to 180, 180 to 270 and 270 to 450, so the last
        // finish is the initial angle plus 360 up to rounding.
        double previousValue = 0;
        int number = values.getSize();
        for (int i = 0; i < number; i++) {
            double value = values.get(i);
            sum2 += value;
            double newPreviousValue = sum2 * 360 / sum;
            drawing.ellipseStart = initialAngleAsDouble + previousValue;
            drawing.ellipseFinish = initialAngleAsDouble + newPreviousValue;
            // The text is empty for legend 0, the label for 1, the label plus the value for 2, and
            // the label plus value*100/sum for 3; a value 2 out of sum 4 shows as 50 percent.
            drawing.setCharacters(
                (legendType_ == 0? "" : 
                   si.get(i) + (
                   legendType_ == 2? " (" + String2.gen(value, 9, 0) + ")" : 
                   legendType_ == 3? " (" + String2.fix(value * 100 / sum, 1, 0, false, true) + "%)" : 
                   "")));
            // The +0. makes the division floating point, so 4 slices get fractions 0, 0.25, 0.5
            // and 0.75; integer division would give 0 for every slice.
            drawing.backgroundColor = Color2.brightColor(i / (number + 0.), Color.white.getRGB());
            // Appends one object from the current attribute fields; the same fields are reused and
            // only angles, text and background color change between slices.
            drawing.addAttToStorage();
            previousValue = newPreviousValue;
        }


        // If the group that received the chart is hidden, it is added to the comma-separated
        // visible-groups list so the chart appears.
        int newGroup = drawing.groupForNewObjects;
        if (!drawing.isGroupVisible(newGroup))
            drawing.setVisibleGroups(drawing.getVisibleGroups() + "," + newGroup);
        coPlot.conditionalRedraw();
    }

    /** This selects the new objects and shows the edit ellipse dialog. */
    public String pressEdit() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s; 
        addToMacro("pressEdit", "");
        coPlot.cancelRedraw(); //1st thing

        // Nothing has been created yet, so there is nothing to select.
        if (undoNObjects.getSize() == 0) return "";

        //set picks
        drawing.clearPicked();
        int count = drawing.getSize();
        // Selects every object from the latest chart's first index, read with peek(-1), through
        // the current end of the drawing.
        for (int i = undoNObjects.peek(-1); i < count; i++)
            drawing.setPicked(i, true);
        coPlot.showEditEllipseDialog();
        return "";
    }

    /** This removes the most recently created chart. */
    public String pressUndo() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s; 
        addToMacro("pressUndo", "");
        coPlot.cancelRedraw(); //1st thing

        // An empty stack only leaves a status message.
        if (undoNObjects.getSize() == 0) {
            coPlot.setStatusLine(coPlot.pTranslate.nothingToUndo());
            return "";
        }

        // pop gives the chart's first index; in the example above it returns 5 and objects 5
        // through 7 are deleted.
        int numberToRemove = undoNObjects.pop();
        drawing.delete(numberToRemove, drawing.getSize() - 1);

        int count = undoNObjects.getSize();
        undo.setLabel("Undo #" + String2.left("" + count, 5));
        // Both buttons turn off once no chart is left to undo or edit.
        undo.setEnabled(count > 0);
        edit.setEnabled(count > 0);
        coPlot.conditionalRedraw();
        return "";
    }


    /** This is called to set the group for new objects. */
    public String setGroupForNewObjects(String newValue) {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s; 
        addToMacro("setGroupForNewObjects", String2.quote(newValue));
        return lowSetGroupForNewObjects(newValue);
    }

    /**
     * The group is read back from the drawing after setting it, so the field and
     * oGroupForNewObjects show what the drawing stored, which may differ from the typed text.
     */
    private String lowSetGroupForNewObjects(String newValue) {
        coPlot.cancelRedraw(); //1st thing
        drawing.setGroupForNewObjects(String2.toInt(newValue));
        oGroupForNewObjects = "" + drawing.getGroupForNewObjects();
        groupForNewObjects.setText(oGroupForNewObjects);
        return "";
    }

    /** This calls addToMacro. */
    public String changeGroupForNewObjects(String s) {
        groupForNewObjects.setText(s);
        if (!s.equals(oGroupForNewObjects)) 
            addToMacro("changeGroupForNewObjects", String2.quote(s));
        oGroupForNewObjects = s;
        return "";
    }

    /** This returns the group for new objects. */
    public String getGroupForNewObjects() {return "" + drawing.getGroupForNewObjects();}

    public String pressGroupForNewObjectsPlus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressGroupForNewObjectsPlus", "");
        // String2.biggerInt gets the range 0 to 65535, the drawing's current group and the field
        // text; the result goes through the low setter, so only the press is recorded.
        lowSetGroupForNewObjects(String2.biggerInt(0, 65535, drawing.getGroupForNewObjects(), 1, getGroupForNewObjects()));
        return "";
    }

    public String pressGroupForNewObjectsMinus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressGroupForNewObjectsMinus", "");
        lowSetGroupForNewObjects(String2.smallerInt(0, 65535, drawing.getGroupForNewObjects(), 1, getGroupForNewObjects()));
        return "";
    }

    // *** closing method
    public String tryToClose() {
        // Closing is refused while the child dialog stays open.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s; 
        lowClose();        
        return "";
    }
    /** This does the actual work of closing the dialog. */
    public void lowClose() {
        //save values as defaults
        drawing.lastPieChartDatafile = getDatafile();
        drawing.lastPieChartLabelsColumn = getLabelsColumn();
        drawing.lastPieChartDataColumn = getDataColumn();
        drawing.lastPieChartKeepIf = getKeepIf();
        drawing.lastPieChartInitialAngle = getInitialAngle();
        drawing.lastPieChartLegendType = getLegendType();
        // Removing the canvas listeners stops clicks from creating charts once the dialog is gone.
        coPlot.canvas.removeMouseMotionListener(motionAdapter);
        coPlot.canvas.removeMouseListener(mouseAdapter);
        coPlot.setStatusLine(" ");
        coPlot.removeArrowKeyListener();
        coPlot.deinitializeMarkedPoints();
        super.lowClose();
    }


    /** This adds the command to the macro being recorded.
     *
     * @param method e.g., "clickMouse"
     * @param args the arguments for method
     */
    public void addToMacro(String method, String args) {
        // The prefix names this dialog in each entry, such as "pdCreatePieChart.clickMouse".
        coPlot.addToMacro("pdCreatePieChart." + method, args);
    }

    /**
     * This returns the parameter types for the 'method' (just like in a programming language).
     */
    public static String isMethod(String method) {
        // In the shown entries "s" marks a String and "d" a number, the letter before the
        // parentheses giving the result and those inside the arguments; clickMouse lists its
        // boolean also as "d". Unknown names return "".
        if (     method.equals("setDatafile")) return "s(d)";
        else if (method.equals("getDatafile")) return "d()";
        else if (method.equals("setLabelsColumn")) return "s(d)";
        else if (method.equals("getLabelsColumn")) return "d()";
        else if (method.equals("setDataColumn")) return "s(d)";
        else if (method.equals("getDataColumn")) return "d()";
        else if (method.equals("setKeepIf")) return "s(s)";
        else if (method.equals("changeKeepIf")) return "s(s)";
        else if (method.equals("getKeepIf")) return "s()";
        else if (method.equals("setInitialAngle")) return "s(s)";
        else if (method.equals("changeInitialAngle")) return "s(s)";
        else if (method.equals("getInitialAngle")) return "s()";
        else if (method.equals("pressInitialAnglePlus")) return "s()";
        else if (method.equals("pressInitialAngleMinus")) return "s()";
        else if (method.equals("setCenterX")) return "s(s)";
        else if (method.equals("changeCenterX")) return "s(s)";
        else if (method.equals("getCenterX")) return "s()";
        else if (method.equals("setCenterY")) return "s(s)";
        else if (method.equals("changeCenterY")) return "s(s)";
        else if (method.equals("getCenterY")) return "s()";
        else if (method.equals("setLegendType")) return "s(d)";
        else if (method.equals("getLegendType")) return "d()";
        else if (method.equals("pressEdit")) return "s()";
        else if (method.equals("pressUndo")) return "s()";
        else if (     method.equals("setGroupForNewObjects")) return "s(s)";
        else if (method.equals("changeGroupForNewObjects")) return "s(s)";
        else if (method.equals("getGroupForNewObjects")) return "s()";
        else if (method.equals("pressGroupForNewObjectsPlus")) return "s()";
        else if (method.equals("pressGroupForNewObjectsMinus")) return "s()";
        else if (method.equals("pressCloseWindow")) return "s()";
        else if (method.equals("clickMouse")) return "s(d,d,d)";
        else return ""; 
    }

    /**
     * This does the work for doMethod.
     */
    public String processMethod(String method, String args[]) {
        // A null array counts as no arguments, and a name matches only with its exact argument
        // count; anything else returns a message naming the method and count. setDatafile still
        // takes its 1-based index here.
        int cnt = args == null? 0 : args.length;
        if (     method.equals("setDatafile") && cnt == 1) return setDatafile(String2.toInt(args[0]));
        else if (method.equals("getDatafile") && cnt == 0) return getDatafile() + "";
        else if (method.equals("setLabelsColumn") && cnt == 1) return setLabelsColumn(String2.toInt(args[0]));
        else if (method.equals("getLabelsColumn") && cnt == 0) return getLabelsColumn() + "";
        else if (method.equals("setDataColumn") && cnt == 1) return setDataColumn(String2.toInt(args[0]));
        else if (method.equals("getDataColumn") && cnt == 0) return getDataColumn() + "";
        else if (method.equals("setKeepIf") && cnt == 1) return setKeepIf(args[0]);
        else if (method.equals("changeKeepIf") && cnt == 1) return changeKeepIf(args[0]);
        else if (method.equals("getKeepIf") && cnt == 0) return getKeepIf();
        else if (method.equals("setInitialAngle") && cnt == 1) return setInitialAngle(args[0]);
        else if (method.equals("changeInitialAngle") && cnt == 1) return changeInitialAngle(args[0]);
        else if (method.equals("getInitialAngle") && cnt == 0) return getInitialAngle();
        else if (method.equals("pressInitialAnglePlus") && cnt == 0) return pressInitialAnglePlus();
        else if (method.equals("pressInitialAngleMinus") && cnt == 0) return pressInitialAngleMinus();
        else if (method.equals("setCenterX") && cnt == 1) return setCenterX(args[0]);
        else if (method.equals("changeCenterX") && cnt == 1) return changeCenterX(args[0]);
        else if (method.equals("getCenterX") && cnt == 0) return getCenterX();
        else if (method.equals("setCenterY") && cnt == 1) return setCenterY(args[0]);
        else if (method.equals("changeCenterY") && cnt == 1) return changeCenterY(args[0]);
        else if (method.equals("getCenterY") && cnt == 0) return getCenterY();
        else if (method.equals("setLegendType") && cnt == 1) return setLegendType(String2.toInt(args[0]));
        else if (method.equals("getLegendType") && cnt == 0) return getLegendType()+"";
        else if (method.equals("pressEdit") && cnt == 0) return pressEdit();
        else if (method.equals("pressUndo") && cnt == 0) return pressUndo();
        else if (method.equals("pressCloseWindow") && cnt == 0) return pressCloseWindow();
        else if (method.equals("setGroupForNewObjects") && cnt == 1) return setGroupForNewObjects(args[0]);
        else if (method.equals("changeGroupForNewObjects") && cnt == 1) return changeGroupForNewObjects(args[0]);
        else if (method.equals("getGroupForNewObjects") && cnt == 0) return getGroupForNewObjects();
        else if (method.equals("pressGroupForNewObjectsPlus") && cnt == 0) return pressGroupForNewObjectsPlus();
        else if (method.equals("pressGroupForNewObjectsMinus") && cnt == 0) return pressGroupForNewObjectsMinus();
        else if (method.equals("clickMouse") && cnt == 3) return clickMouse(String2.toDouble(args[0]), String2.toDouble(args[1]), String2.toBoolean(args[2]));
        else return Translate.MethodNotRecognized + method + " with " + cnt + " parameters.";
    }


    /**
     * Escape closes the dialog; key code 10 on a button runs that button's action; any other key
     * is offered to coPlot.pressMacroKey and consumed only if it is handled there.
     */
    KeyAdapter keyListener = new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
               pressCloseWindow();
               e.consume();
            } else if (e.getKeyCode() == 10) {
                Object source = e.getSource();
                if (     source == keepIfASCII)                    pressKeepIfASCII();
                else if (source == keepIfFn)                       pressKeepIfFn();
                else if (source == initialAnglePlus)               pressInitialAnglePlus();
                else if (source == initialAngleMinus)              pressInitialAngleMinus();
                else if (source == groupForNewObjectsPlus)         pressGroupForNewObjectsPlus();
                else if (source == groupForNewObjectsMinus)        pressGroupForNewObjectsMinus();
                else if (source == edit)                           pressEdit();
                else if (source == undo)                           pressUndo();
                else if (source == close)                          pressCloseWindow();
            } else if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) {
                e.consume();
            }
        }
    };

    /**
     * Committing a text field calls its set method, which records a macro entry; committing either
     * center field also builds a chart through positionAction.
     */
    ActionListener actionListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            Object source = e.getSource();
            if (e.getSource() == keepIf)                       setKeepIf(getKeepIf()); 
            else if (e.getSource() == initialAngle)            setInitialAngle(getInitialAngle()); 
            else if (source == centerX)                        setCenterX(getCenterX());
            else if (source == centerY)                        setCenterY(getCenterY());
            else if (source == groupForNewObjects)             setGroupForNewObjects(groupForNewObjects.getText()); 
        }
    };

    /**
     * Buttons act on mouse press, not on release, and only events from O2Button sources are
     * consumed.
     */
    MouseListener mouseListener = new MouseAdapter() {
        public void mousePressed(MouseEvent e) {
            Object source = e.getSource();
            if (source instanceof O2Button) {
                if (     source == keepIfASCII)                    pressKeepIfASCII();
                else if (source == keepIfFn)                       pressKeepIfFn();
                else if (source == initialAnglePlus)               pressInitialAnglePlus();
                else if (source == initialAngleMinus)              pressInitialAngleMinus();
                else if (source == groupForNewObjectsPlus)         pressGroupForNewObjectsPlus();
                else if (source == groupForNewObjectsMinus)        pressGroupForNewObjectsMinus();
                else if (source == edit)                           pressEdit();
                else if (source == undo)                           pressUndo();
                else if (source == close)                          pressCloseWindow();
                e.consume();
            }
        }
    };

    /**
     * Each selection change re-runs the setter with the current selection so it is recorded; for
     * the datafile this also repopulates the column choices.
     */
    ItemListener itemListener = new ItemListener() {
        public void itemStateChanged(ItemEvent e) {
            Object source = e.getSource();
            if (     source == datafile)  setDatafile(getDatafile()); 
            else if (source == labelsColumn) setLabelsColumn(getLabelsColumn()); 
            else if (source == dataColumn) setDataColumn( getDataColumn()); 
            else if (source == legendType) setLegendType( getLegendType()); 
        }
    };


    PDCreatePieChart(CoPlot coPlot) {
        super(coPlot, "Create : Pie Chart", false);
        this.coPlot = coPlot;
        markedX  = this.coPlot.markedX;
        markedY  = this.coPlot.markedY;
        drawing  = this.coPlot.drawing;

        this.coPlot.cancelRedraw(); //1st thing
        // Stored once here, so ellipses added while the dialog is open do not change the defaults
        // of later charts.
        lastOfType = drawing.findLastOfType(3); //ellipse

        //description
        O2Panel description = O2.multiLineLabel(coPlot.pTranslate.pieDescription(), 0, false,
            coPlot.getScreenFontSize());

        O2Label  step1Label          = new O2Label("1) Set the chart attributes:");

        O2Label  datafileLabel       = new O2Label("Datafile: ");
        datafile = drawing.datafileChoice(20); 
        // lastPieChartDatafile is 1-based, hence the minus one.
        O2.select(datafile, drawing.lastPieChartDatafile - 1); //datafile index is 1..
        addListenersToChoice(datafile);

        O2Label  labelsLabel         = new O2Label("   Labels: ");
        O2Label  dataLabel           = new O2Label("   Data: ");
        // Must follow the datafile selection because it reads getDatafile; it also creates both
        // column choices before their listeners are added.
        resetColumnChoices(drawing.lastPieChartLabelsColumn, drawing.lastPieChartDataColumn);
        addListenersToChoice(labelsColumn);
        addListenersToChoice(dataColumn);

        O2Label  keepIfLabel         = new O2Label("Keep If: ");
        keepIf = newTextField(drawing.lastPieChartKeepIf, 9);
        // Starting each o* copy at the field's text means an unchanged first commit adds no change
        // entry.
        oKeepIf = getKeepIf();
        keepIfASCII = newButton("A");
        keepIfFn = newButton(Translate.fn);

        O2Label  angleLabel          = new O2Label("Initial Angle: ");
        initialAngle = newTextField(drawing.lastPieChartInitialAngle, 9);   
        oInitialAngle = getInitialAngle();
        initialAnglePlus = newButton("+");
        initialAngleMinus = newButton("-");

        O2Label  legendLabel         = new O2Label("Legend Type: ");
        legendType = new O2Choice(); 
        legendType.addItem("None");
        legendType.addItem("Labels");
        legendType.addItem("Labels (Data)");
        legendType.addItem("Labels (Percent)");
        O2.select(legendType, drawing.lastPieChartLegendType); 
        addListenersToChoice(legendType); 

        O2Label  step2Label          = new O2Label("2) Click on the center point (or enter x,y below).");
        O2Label  centerLabel         = new O2Label("   Center X Y: ");
        // The center fields start empty and are filled by clicks on the canvas or by typing.
        centerX = newTextField("", 7);
        centerY = newTextField("", 7);

        O2Label  step3Label          = new O2Label("3) Then,");
        O2Label  createAnotherLabel  = new O2Label("Create another chart (step 1), or");
        O2Label  editLabel           = new O2Label("Edit the chart you just created, or");
        O2Label  deleteLabel         = new O2Label("Delete the chart you just created, or");
        O2Label  closeLabel          = new O2Label("Close this dialog box.");
        edit                         = newButton("Edit");
            // Edit and Undo stay disabled until a chart exists.
            edit.setEnabled(false);
        undo                         = newButton("Undo #0    ");
            undo.setEnabled(false);
        close                        = newButton("Close");
        
        O2Spacer  spacer              = new O2Spacer(1, 1, Color.black);

        O2Label  groupLabel          = new O2Label("Group For New Objects: ");
        groupForNewObjects = newTextField("" + drawing.getGroupForNewObjects(), 6);
        groupForNewObjectsPlus = newButton("+");
        groupForNewObjectsMinus = newButton("-");

        //add window listener
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {pressCloseWindow();} 
            });

        //display the panel
        panel.setLayout(new GridBagLayout());
        O2.constrain(panel, O2.getCorner(),             0, 0,  1, 1, 0, 0, 0, GridBagConstraints.WEST);

        O2.constrain(panel, description,                1, 1,  8, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, step1Label,                 1, 2,  8, 1, 0, 0, 0, GridBagConstraints.WEST);

        O2.constrain(panel, datafileLabel,              2, 3,  1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, datafile,                   3, 3,  6, 1, 0, 0, 0, 100);

        O2.constrain(panel, labelsLabel,                2, 4,  1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, labelsColumn,               3, 4,  6, 1, 0, 0, 0, 100);
        O2.constrain(panel, dataLabel,                  2, 5,  1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, dataColumn,                 3, 5,  6, 1, 0, 0, 0, 100);
        O2.constrain(panel, keepIfLabel,                2, 6,  1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, keepIf,                     3, 6,  4, 1, 0, 0, 0, 100);
        O2.constrain(panel, keepIfASCII,                7, 6,  1, 1, 0, 0, 0, 100);
        O2.constrain(panel, keepIfFn,                   8, 6,  1, 1, 0, 0, 0, 100);
        O2.constrain(panel, angleLabel,                 2, 7,  1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, initialAngle,               3, 7,  4, 1, 0, 0, 0, 100);
        O2.constrain(panel, initialAnglePlus,           7, 7,  1, 1, 0, 0, 0, 100);
        O2.constrain(panel, initialAngleMinus,          8, 7,  1, 1, 0, 0, 0, 100);
        O2.constrain(panel, legendLabel,                2, 8,  1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, legendType,                 3, 8,  6, 1, 0, 0, 0, 100);

        O2.constrain(panel, O2.getCorner(),             0, 9,  1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, step2Label,                 1, 10, 8, 1, 0, 0, 0, GridBagConstraints.WEST);

        O2.constrain(panel, centerLabel,                2,11,  1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, centerX,                    3,11,  3, 1, 0, 0, 0, 100);
        O2.constrain(panel, centerY,                    6,11,  3, 1, 0, 0, 0, 100);

        O2.constrain(panel, O2.getCorner(),             1,12,  1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, step3Label,                 1,13,  8, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, createAnotherLabel,         2,14,  7, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, edit,                       2,15,  1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, editLabel,                  3,15,  6, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, undo,                       2,16,  1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, deleteLabel,                3,16,  6, 1, 0, 0, 0, GridBagConstraints.WEST);

        O2.constrain(panel, close,                      2,17,  1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, closeLabel,                 3,17,  6, 1, 0, 0, 0, GridBagConstraints.WEST);

        O2.constrain(panel, O2.getCorner(),             3,18,  1, 1, 1, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, spacer,                     1,19,  5, 1, 0, 0, 0, 100); //a spacer between panels

        O2.constrain(panel, groupLabel,                 1,20,  5, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, groupForNewObjects,         6,20,  1, 1, 1, 0, 0, 100);
        O2.constrain(panel, groupForNewObjectsPlus,     7,20,  1, 1, 0, 0, 0, 100);
        O2.constrain(panel, groupForNewObjectsMinus,    8,20,  1, 1, 0, 0, 0, 100);

        O2.constrain(panel, O2.getCorner(),             9, 21, 1,  1,  0, 0, 0, GridBagConstraints.WEST);

        packO2BufferedPanel(panel, datafile);

        // Marked point 0 then tracks the pointer in the adapters below; lowClose deinitializes the
        // marked points.
        coPlot.initializeMarkedPoints(128);
        // Registers this dialog for arrow keys; lowClose removes it.
        coPlot.addArrowKeyListener(this);

        // Pointer movement only previews: it moves marked point 0 and the status line, without
        // touching the center fields or the macro.
        motionAdapter = new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
                double ss = drawing.screenToGridX(e.getX());
                double tt = drawing.screenToGridY(e.getY());
                coPlot.moveMarkedPoint(0, ss, tt);
                coPlot.setStatusXY(ss, tt);
            }
        }; //a MouseMotionListener
        coPlot.canvas.addMouseMotionListener(motionAdapter);

        mouseAdapter = new MouseAdapter() {
            //a right click only moves the center point
            public void mousePressed(MouseEvent e) {
                double ss = drawing.screenToGridX(e.getX());
                double tt = drawing.screenToGridY(e.getY());
                coPlot.moveMarkedPoint(0, ss, tt);
                // The modifier test passes false while button 3 is down, so every press goes
                // through clickMouse and is recorded, but only presses without button 3 build a
                // chart.
                clickMouse(ss, tt, (e.getModifiers() & InputEvent.BUTTON3_MASK) == 0);
            }
        }; //a MouseAdapter
        coPlot.canvas.addMouseListener(mouseAdapter);
    }


}
