/*
 * Builds and runs a non-modal dialog that lays out a rectangular array of graph objects in the
 * shared drawing, for creating a new array or editing an existing one. Each control has a public
 * set/change/press method that records a macro step prefixed by className and delegates to a low*
 * method; the low* method writes the value to drawing, reads it back into the text field and
 * refreshes the o* copy that change* compares against. pressApply turns the stored values into
 * graph objects, creating, positioning and deleting them as needed, and tracks them in
 * objectNumber. The oo* snapshot taken in the constructor lets pressUndoAll rebuild the starting
 * objects and settings.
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

/**
 * A dialog for creating or editing a graph array.
 */
class PDGraphArray extends ResetableDialog {

    /**
     * Graph array type codes. Each value equals the index of the matching entry in TypeName, so
     * getType_2 can return the type Choice's selected index directly as a type code.
     */
    public final static int TypeLayoutOnly=0, Type2YAxes=1, TypeMultipleYAxes=2,
        TypeNChannel=3, TypeCorrelationMatrix=4, TypeSeparateGraphs=5, NTypes=6;
    /**
     * Labels for the type Choice, in type-code order; NTypes equals the length of this array.
     */
    public static final String[] TypeName = {"Layout Only", "2 Y Axes", "Multiple Y Axes", 
        "N Channel", "Correlation Matrix", "Separate Graphs"};

    /**
     * Also the length of every per-row widget array below; setX, setY and the x/y press methods
     * act only when which is in 1..NVisible.
     */
    static final int NVisible = 10; //max number of x,y choices visible to user
    /**
     * Passed as the upper bound to the String2 stepping calls for the + and - buttons of nColumns
     * and nRows.
     */
    static final int NMax = 100; //max number of columns,rows of graphs
    /**
     * Axis selectors passed as the first argument to the Graph axis setters in pressApply; AllAxes
     * is used where one call covers every axis.
     */
    public static final int AllAxes=-1, XAxis=0, YAxis=1, 
        ZAxis=2, TAxis=3;
    /**
     * When true, every type test in this class uses TypeLayoutOnly instead of the Choice
     * selection, and the type, datafile, n and x/y rows are left out of the layout.
     */
    boolean editMode;
    /**
     * Macro name prefix, "pdEditGraphArray." or "pdCreateGraphArray.", set once in the constructor
     * and prepended by addToMacro.
     */
    String className; //depends on editMode
    CoPlot coPlot;
    Drawing drawing;
    NPS nps;
    Graph graph;
    String error = "";
    O2Label nLabel, betweenLabel, yAxisOffsetLabel, datafileLabel;
    O2TextField nColumns, nRows, centerX, centerY, xAxisSize, yAxisSize,
        betweenRows, betweenColumns, yAxisOffset, groupForNewObjects;
    /**
     * Last committed text of each field. Each change* method compares new input with these and
     * does nothing when they are equal, so re-committing an unchanged field records no macro step
     * and triggers no work.
     */
    String oNColumns, oNRows, oCenterX, oCenterY, oSpinAngle, oAttitudeAngle, 
        oXAxisSize, oYAxisSize, oBetweenRows, oBetweenColumns, oYAxisOffset,
        oGroupForNewObjects;
    O2Button nColumnsPlus, nColumnsMinus, nRowsPlus, nRowsMinus, 
        centerXPlus, centerXMinus, centerYPlus, centerYMinus,
        xAxisSizePlus, xAxisSizeMinus, yAxisSizePlus, yAxisSizeMinus, 
        betweenRowsPlus, betweenRowsMinus, betweenColumnsPlus, betweenColumnsMinus, 
        yAxisOffsetPlus, yAxisOffsetMinus, editTheGraphs, apply, undoAll, close, 
        groupForNewObjectsPlus, groupForNewObjectsMinus;
    O2Choice type, datafile;
    O2Label[] xyLabel = new O2Label[NVisible];
    O2Choice[] x = new O2Choice[NVisible];
    O2Choice[] y = new O2Choice[NVisible];
    O2Button[] xPlus = new O2Button[NVisible];
    O2Button[] yPlus = new O2Button[NVisible];
    O2Button[] xMinus = new O2Button[NVisible];
    O2Button[] yMinus = new O2Button[NVisible]; 
    O2BufferedPanel panel = new O2BufferedPanel();
    PDragMouse pDragMouse;

    /**
     * Drawing object numbers of the graphs in the array, in row-major order (all columns of row 1,
     * then row 2, and so on). pressApply assigns the graph at position obj to grid cell obj, and
     * new numbers are always appended after the last entry.
     */
    ArrayInt objectNumber = new ArrayInt(16); //the objects in the graph array

    //These are the variables of the current objects (before changes)
    ArrayObject ooGraph = new ArrayObject();     
    /**
     * Parallel to objectNumber as captured by the constructor: entry i holds a cloned Graph and
     * the two point coordinates of the i-th array graph, which pressUndoAll uses to restore or
     * rebuild it.
     */
    ArrayDouble ooXLocation = new ArrayDouble();
    ArrayDouble ooYLocation = new ArrayDouble();
    //These are the original values of the drawing attributes
    int ooType, ooNInUse, ooNColumns, ooNRows, ooDatafile;
    double ooCenterX, ooCenterY, ooXAxisSize, ooYAxisSize,
        ooBetweenColumns, ooBetweenRows, ooYAxisOffset;
    /**
     * Filled by the constructor with entries 0..NVisible; pressUndoAll reads entries 1..NVisible
     * so that index i matches the 1-based which of lowSetX and lowSetY.
     */
    ArrayInt ooX = new ArrayInt();
    ArrayInt ooY= new ArrayInt();

    /**
     * setInitialFocus sets the focus to the indicated TextField.
     */
    public void setInitialFocus() { nColumns.requestFocus(); }

    /**
     * Shared listeners, assigned in the constructor before any widget is built; newButton,
     * newTextField and addListenersToChoice attach them, so calling those helpers earlier would
     * attach null listeners.
     */
    KeyAdapter keyListener;
    ActionListener actionListener;
    MouseListener mouseListener;
    ItemListener itemListener;

    /**
     * Buttons get only key and mouse listeners; their presses are handled through the mouse
     * listener rather than an ActionListener.
     */
    O2Button newButton(String caption) {
        O2Button b = new O2Button(caption);
        b.addKeyListener(keyListener);
        b.addMouseListener(mouseListener);
        return b;
    }

    /**
     * Text fields also get the action listener, so pressing Enter in a field commits it through
     * the matching set* method.
     */
    O2TextField newTextField(String content, int columns) {
        O2TextField t = new O2TextField(content, columns);
        t.addActionListener(actionListener);
        t.addKeyListener(keyListener);
        t.addMouseListener(mouseListener);
        return t;
    }

    /**
     * Choices report selection changes through itemListener, which calls the matching set* method.
     */
    void addListenersToChoice(O2Choice c) {
        c.addItemListener(itemListener);
        c.addKeyListener(keyListener);
        c.addMouseListener(mouseListener);
    }

    /**
     * resetEnabled sets which components are enabled and disabled 
     */
    void resetEnabled() {
        // Refreshes labels and enabled states for the current type; it must run after
        // setHiddenValues, because the x/y enabling below reads the nColumns and nRows text that
        // setHiddenValues may have just changed.
        int t = editMode? TypeLayoutOnly : getType_2();
        // Types that force a single column use the n field pair to count Y variables, one per row,
        // so the label changes to match.
        nLabel.setText(
            t==Type2YAxes  || t==TypeMultipleYAxes || t==TypeNChannel?  
            "    n Y Variables: ":  
            "    n Columns, Rows: ");
        // Spacing can be edited only for Layout Only and Separate Graphs; the other types either
        // force betweenRows to 0 or tie the spacing to the axis sizes in setHiddenValues.
        boolean b = t==TypeLayoutOnly || t==TypeSeparateGraphs,
            b2 = t==TypeMultipleYAxes;
        betweenLabel.setEnabled(b);
        betweenColumns.setEnabled(b);
        betweenColumnsPlus.setEnabled(b);
        betweenColumnsMinus.setEnabled(b);
        betweenRows.setEnabled(b);
        betweenRowsPlus.setEnabled(b);
        betweenRowsMinus.setEnabled(b);
        // The Y axis offset is used only by Multiple Y Axes, where pressApply shifts each row's Y
        // axis by a growing offset.
        yAxisOffsetLabel.setEnabled(b2);
        yAxisOffset.setEnabled(b2);
        yAxisOffsetPlus.setEnabled(b2);
        yAxisOffsetMinus.setEnabled(b2);
        // Layout Only graphs get no dataset settings in pressApply, so the datafile Choice is off
        // for that type.
        b = t != TypeLayoutOnly;
        datafileLabel.setEnabled(b);
        datafile.setEnabled(b);

        //is n columns enabled?
        b = t==TypeLayoutOnly || t==TypeCorrelationMatrix || t==TypeSeparateGraphs;
        // The other three types always use one column, fixed by setHiddenValues.
        nColumns.setEnabled(b);
        nColumnsPlus.setEnabled(b);
        nColumnsMinus.setEnabled(b);

        //is n rows enabled?
        b = t != Type2YAxes;
        // Only 2 Y Axes fixes the row count, always at 2.
        nRows.setEnabled(b);
        nRowsPlus.setEnabled(b);
        nRowsMinus.setEnabled(b);

        //labels show X and Y, or just Y for rows after the first when the x is shared
        for (int i=0; i<NVisible; i++)
            xyLabel[i].setText( 
                i==0 || t==TypeCorrelationMatrix || t==TypeSeparateGraphs?
                    "    X" + (i+1) + ", Y" + (i+1) + ": ":  //x,y choices on same line
                    "    Y" + (i+1) + ": ");
        // Both helpers re-commit the nColumns and nRows text before reading it, so the enabled
        // counts match what drawing holds.
        enableXs();
        enableYs();
    }

    /**
     * EnableXs enables x's as appropriate (based on nColumns) and t (plot functioning)
     */
    void enableXs() {
        // Enables one x Choice per column, plus labels for as many lines as the larger of the
        // column and row counts. Layout Only enables none.
        int t = editMode? TypeLayoutOnly : getType_2();
        // Commits any typed but uncommitted column count; this is safe from recursion because
        // lowSetNColumns updates oNColumns before it calls back into enableXs.
        changeNColumns(getNColumns());
        int nX = t==TypeLayoutOnly? 0 : String2.toInt(getNColumns()); //limit number of x's
        changeNRows(getNRows());
        // Example: Correlation Matrix with 3 columns and 4 rows gives nX=3 and n=4, so x[0..2] and
        // labels 1..3 are enabled here, and label 0 is handled by enableYs.
        int n = Math.max(nX,
            t==TypeLayoutOnly? 0 : String2.toInt(getNRows())); //limit number of labels

        //first x is disabled for Layout Only
        x[0].setEnabled(t!=TypeLayoutOnly);
        xPlus[0].setEnabled(t!=TypeLayoutOnly);
        xMinus[0].setEnabled(t!=TypeLayoutOnly);

        // Starts at 1 because x[0] was set above; its label is enabled by enableYs, whose loop
        // starts at 0.
        for (int i=1; i<NVisible; i++) {
            xyLabel[i].setEnabled(i<n); //2..NVisible

            x[i].setEnabled(i<nX);
            xPlus[i].setEnabled(i<nX);
            xMinus[i].setEnabled(i<nX);
        }
    }

    /**
     * EnableYs enables y's as appropriate (based on nRows),
     * and t (plot functioning)
     */
    void enableYs() {
        // Mirror of enableXs: one y Choice per row, with labels for the larger of the two counts,
        // so whichever of these runs last leaves the labels consistent.
        int t = editMode? TypeLayoutOnly : getType_2();
        changeNRows(getNRows());
        int nY = t==TypeLayoutOnly? 0 : String2.toInt(getNRows()); //limit number of y's
        changeNColumns(getNColumns());
        int n = Math.max( 
            t==TypeLayoutOnly? 0 : String2.toInt(getNColumns()), nY); //limit number of labels

        // Example: 1 column and 5 rows (N Channel) gives nY=5 and n=5, so y[0..4] and labels 0..4
        // are enabled and y[5..9] are disabled.
        for (int i=0; i<NVisible; i++) {
            xyLabel[i].setEnabled(i<n);
            y[i].setEnabled(i<nY);
            yPlus[i].setEnabled(i<nY);
            yMinus[i].setEnabled(i<nY);
        }
    }

    /**
     * Set the x and y column lists from the "new" Datafile
     * and the drawing's graph array x,y values
     */
    void resetColumnChoices() {
        // Loads the selected datafile into drawing.datafile; a null result means that file is not
        // open, and every x/y Choice is then emptied.
        drawing.getDatafile(getDatafile());
        if (drawing.datafile == null) { //file is not open
            for (int i=0; i<NVisible; i++) {
                x[i].removeAll();
                y[i].removeAll();
            }
            return; 
        }
        drawing.datafile.nCols();
        // Rebuilds each x and y Choice from the datafile's columns, preselecting the column that
        // drawing stores for that 1-based line.
        for (int i=0; i<NVisible; i++) {
            x[i] = drawing.datafile.columnChoice(x[i], null, 0, null, 
                drawing.getGraphArrayX(i+1));
            y[i] = drawing.datafile.columnChoice(y[i], null, 0, null, 
                drawing.getGraphArrayY(i+1));
        }
    }

    /**
     * setHiddenValues sets the values that the current type fixes
     * and doesn't let the user change.
     */
    void setHiddenValues() {
        // Forces the values that the current type fixes, through the low* setters, so these
        // changes are stored in drawing but not recorded as macro steps.
        int t = editMode? TypeLayoutOnly : getType_2();

        // Two stacked graphs in one column; betweenRows 0 places both at the same spot, so the two
        // Y axes overlap.
        if (t==Type2YAxes) {
            lowSetNColumns("1");
            lowSetNRows("2");
            lowSetBetweenRows("0"); //the user won't see it
        } else if (t==TypeMultipleYAxes) {
            // Any number of rows, all at one position (betweenRows 0); pressApply separates their
            // Y axes through the offset instead.
            lowSetNColumns("1");
            lowSetBetweenRows("0"); //the user won't see it


        //betweenColumns=xAxisSize, betweenRows=yAxisSize
        } else if (t==TypeNChannel) {
            // Graphs touch: the spacing equals the axis length, so for example xAxisSize 2.4 gives
            // betweenColumns 2.4. lowSetXAxisSize and lowSetYAxisSize keep this tie when the sizes
            // change later.
            lowSetNColumns("1");
            lowSetBetweenColumns(getXAxisSize()); 
            lowSetBetweenRows(getYAxisSize()); 
        } else if (t==TypeCorrelationMatrix) {
            lowSetBetweenColumns(getXAxisSize()); 
            lowSetBetweenRows(getYAxisSize()); 
        }
    }

    /**
     * Public entry point for a type change; selects the type, applies its fixed values and
     * enabling, records the macro step and repaints.
     */
    public String setType(int type) {
        lowSetType(type);
        addToMacro("setType", type + ""); 
        coPlot.copyImageToCanvas();

        return "";
    }
    public String lowSetType(int type) {
        // Selecting the Choice first matters: setHiddenValues and resetEnabled read the type back
        // from the Choice through getType_2.
        O2.select(this.type, type);
        drawing.setGraphArrayType(type);
        setHiddenValues(); //e.g., always 1 column, and number of rows
        // Runs after setHiddenValues so that enabling reflects the forced counts, for example
        // nRows 2 for 2 Y Axes.
        resetEnabled();
        return "";
    }
    /**
     * The Choice index is the type code, because TypeName is ordered like the Type constants.
     */
    public int getType_2() { return type.getSelectedIndex(); }

    /**
     * Unconditional set: it always records a macro step, unlike changeNColumns, which skips input
     * that equals oNColumns.
     */
    public String setNColumns(String nColumns) {
        addToMacro("setNColumns", String2.quote(nColumns)); 
        lowSetNColumns(nColumns);
        coPlot.copyImageToCanvas();

        return "";
    }
    /**
     * The text is parsed with String2.toInt, then the field shows whatever count drawing holds
     * afterwards.
     */
    String lowSetNColumns(String nColumns) {
        drawing.setGraphArrayNColumns(String2.toInt(nColumns));
        // Reads the value back from drawing, so the field shows the stored count rather than the
        // raw input.
        this.nColumns.setText("" + drawing.getGraphArrayNColumns());
        // Must be updated before enableXs: enableXs calls changeNColumns(getNColumns()), and a
        // stale oNColumns would make that call lowSetNColumns again.
        oNColumns = getNColumns();
        enableXs();
        return "";
    }
    /**
     * Called when a field may hold uncommitted text, for example from enableXs and pressApply; it
     * records and applies only real changes.
     */
    public String changeNColumns(String nColumns) {
        if(!nColumns.equals(oNColumns)) {
            addToMacro("changeNColumns", String2.quote(nColumns)); 
            lowSetNColumns(nColumns);
            return "";
        }
        return "";
    }
    public String getNColumns() {return nColumns.getText(); }
    /**
     * Steps the current text up through String2.biggerInt with bounds 1 and NMax, then applies the
     * result like typed input.
     */
    public String pressNColumnsPlus()  {
        addToMacro("pressNColumnsPlus",""); 
        lowSetNColumns( String2.biggerInt(1, NMax, 2, 1,
            getNColumns()));
        coPlot.copyImageToCanvas();
        return "";
    }
    public String pressNColumnsMinus() {
        addToMacro("pressNColumnsMinus",""); 
        lowSetNColumns( String2.smallerInt(1, NMax, 2, 1,
            getNColumns())); 
        coPlot.copyImageToCanvas();
        return "";
    }

    public String setNRows(String nRows) {
        addToMacro("setNRows", String2.quote(nRows)); 
        lowSetNRows(nRows);
        coPlot.copyImageToCanvas();
        return "";
    }
    /**
     * Same pattern as lowSetNColumns; oNRows is refreshed before enableYs for the same recursion
     * reason.
     */
    String lowSetNRows(String nRows) {
        drawing.setGraphArrayNRows(String2.toInt(nRows));
        this.nRows.setText("" + drawing.getGraphArrayNRows());
        oNRows = getNRows();
        enableYs();
        return "";
    }
    public String changeNRows(String nRows)  { 
        if(!nRows.equals(oNRows)) {
            addToMacro("changeNRows", String2.quote(nRows)); 
            lowSetNRows(nRows);
        }
        return "";
    }
    public String getNRows() {return nRows.getText(); }
    public String pressNRowsPlus()  { 
        addToMacro("pressNRowsPlus",""); 
        lowSetNRows( String2.biggerInt(1, NMax, 2, 1,
            getNRows()));
        coPlot.copyImageToCanvas();
        return "";
    }
    public String pressNRowsMinus() { 
        addToMacro("pressNRowsMinus",""); 
        lowSetNRows( String2.smallerInt(1, NMax, 2, 1,
            getNRows())); 
        coPlot.copyImageToCanvas();
        return "";
    }

    public String setCenterX(String centerX) {
        addToMacro("setCenterX", String2.quote(centerX)); 
        lowSetCenterX(centerX);
        coPlot.copyImageToCanvas();
        return "";
    }
    /**
     * Moving the center rebuilds the drag handle so that its marked point follows the new center.
     */
    String lowSetCenterX(String centerX) {
        // openPDragMouse reads the center from the text fields, so it must run after setText;
        // closePDragMouse needs pDragMouse to have been opened already, which the constructor does
        // before any center change can happen.
        closePDragMouse();
        drawing.setGraphArrayCenterX(String2.toDouble(centerX));
        // Shows the value read back from drawing, formatted by String2.gen with the same arguments
        // used everywhere in this dialog.
        this.centerX.setText(String2.gen(drawing.getGraphArrayCenterX(), 9, 0));
        oCenterX = getCenterX();
        openPDragMouse();
        return "";
    }
    public String changeCenterX(String centerX) {
        if(!centerX.equals(oCenterX)) {
            addToMacro("changeCenterX", String2.quote(centerX)); 
            lowSetCenterX(centerX);
        }
        return "";
    }
    public String getCenterX()  { return centerX.getText(); }
    /**
     * Steps by the drawing's grid size; the 4 (and 5.5 for Y) passed to String2.biggerDouble and
     * smallerDouble is kept as given.
     */
    public String pressCenterXPlus()  { 
        addToMacro("pressCenterXPlus",""); 
        lowSetCenterX( String2.biggerDouble(4, drawing.getGridSize(), 
            getCenterX())); 
        coPlot.copyImageToCanvas();
        return "";
    }
    public String pressCenterXMinus() { 
        addToMacro("pressCenterXMinus",""); 
        lowSetCenterX( String2.smallerDouble(4, drawing.getGridSize(), 
            getCenterX())); 
        coPlot.copyImageToCanvas();
        return "";
    }

    public String setCenterY(String centerY) {
        addToMacro("setCenterY", String2.quote(centerY)); 
        lowSetCenterY(centerY);
        coPlot.copyImageToCanvas();
        return "";
    }
    String lowSetCenterY(String centerY) {
        closePDragMouse();
        drawing.setGraphArrayCenterY(String2.toDouble(centerY));
        this.centerY.setText(String2.gen(drawing.getGraphArrayCenterY(), 9, 0));
        oCenterY = getCenterY();
        openPDragMouse();
        return "";
    }
    public String changeCenterY(String centerY) {
        if(!centerY.equals(oCenterY)) {
            addToMacro("changeCenterY", String2.quote(centerY)); 
            lowSetCenterY(centerY);
        }
        return "";
    }
    public String getCenterY()  { return centerY.getText(); }
    public String pressCenterYPlus()  { 
        addToMacro("pressCenterYPlus",""); 
        lowSetCenterY( String2.biggerDouble(5.5, drawing.getGridSize(), 
            getCenterY())); 
        coPlot.copyImageToCanvas();
        return "";
    }
    public String pressCenterYMinus() { 
        addToMacro("pressCenterYMinus",""); 
        lowSetCenterY( String2.smallerDouble(5.5, drawing.getGridSize(), 
            getCenterY())); 
        coPlot.copyImageToCanvas();
        return "";
    }

    /**
     * For Correlation Matrix and N Channel, this sets the X Axis Size.
     */
    public String setXAxisSize(String xAxisSize) {
        addToMacro("setXAxisSize", String2.quote(xAxisSize)); 
        lowSetXAxisSize(xAxisSize);
        coPlot.copyImageToCanvas();
        return "";
    }
    /**
     * For Correlation Matrix and N Channel, this also sets the betweenColumns.
     */
    String lowSetXAxisSize(String xAxisSize) {
        // For N Channel and Correlation Matrix, the size change is also copied into betweenColumns
        // so that neighbouring graphs keep touching; the other types leave the spacing alone.
        drawing.setGraphArrayXAxisSize(String2.toDouble(xAxisSize));
        this.xAxisSize.setText(String2.gen(drawing.getGraphArrayXAxisSize(), 9, 0));
        oXAxisSize = getXAxisSize();
        int t = editMode? TypeLayoutOnly : getType_2();
        // The copy uses the text that was just read back from drawing, not the raw argument.
        if (t==TypeNChannel || t==TypeCorrelationMatrix) 
            lowSetBetweenColumns(getXAxisSize());
        return "";
    }
    public String changeXAxisSize(String xAxisSize) {
        if(!xAxisSize.equals(oXAxisSize)) {
            addToMacro("changeXAxisSize", String2.quote(xAxisSize)); 
            lowSetXAxisSize(xAxisSize);
        }
        return "";
    }
    public String getXAxisSize()  { return xAxisSize.getText(); }
    public String pressXAxisSizePlus()  { 
        addToMacro("pressXAxisSizePlus",""); 
        lowSetXAxisSize( String2.biggerDouble(2.4, drawing.getGridSize(), 
            getXAxisSize())); 
        coPlot.copyImageToCanvas();
        return "";
    }
    public String pressXAxisSizeMinus() { 
        addToMacro("pressXAxisSizeMinus",""); 
        lowSetXAxisSize( String2.smallerDouble(2.4, drawing.getGridSize(), 
            getXAxisSize())); 
        coPlot.copyImageToCanvas();
        return "";
    }

    /**
     * For Correlation Matrix and N Channel, this sets the Y Axis Size.
     */
    public String setYAxisSize(String yAxisSize) {
        addToMacro("setYAxisSize", String2.quote(yAxisSize)); 
        lowSetYAxisSize(yAxisSize);
        coPlot.copyImageToCanvas();
        return "";
    }
    /**
     * For Correlation Matrix and N Channel, this also sets the betweenRows.
     */
    String lowSetYAxisSize(String yAxisSize) {
        // Y counterpart of lowSetXAxisSize, keeping betweenRows equal to yAxisSize for the same
        // two types.
        drawing.setGraphArrayYAxisSize(String2.toDouble(yAxisSize));
        this.yAxisSize.setText(String2.gen(drawing.getGraphArrayYAxisSize(), 9, 0));
        oYAxisSize = getYAxisSize();
        int t = editMode? TypeLayoutOnly : getType_2();
        if (t==TypeNChannel || t==TypeCorrelationMatrix) 
            lowSetBetweenRows(getYAxisSize());
        return "";
    }
    public String changeYAxisSize(String yAxisSize) {
        if(!yAxisSize.equals(oYAxisSize)) {
            addToMacro("changeYAxisSize", String2.quote(yAxisSize)); 
            lowSetYAxisSize(yAxisSize);
        }
        return "";
    }
    public String getYAxisSize()  { return yAxisSize.getText(); }
    public String pressYAxisSizePlus()  { 
        addToMacro("pressYAxisSizePlus",""); 
        lowSetYAxisSize( String2.biggerDouble(2.4, drawing.getGridSize(), 
            getYAxisSize())); 
        coPlot.copyImageToCanvas();
        return "";
    }
    public String pressYAxisSizeMinus() { 
        addToMacro("pressYAxisSizeMinus",""); 
        lowSetYAxisSize( String2.smallerDouble(2.4, drawing.getGridSize(), 
            getYAxisSize())); 
        coPlot.copyImageToCanvas();
        return "";
    }

    public String setBetweenColumns(String betweenColumns) {
        addToMacro("setBetweenColumns", String2.quote(betweenColumns)); 
        lowSetBetweenColumns(betweenColumns);
        coPlot.copyImageToCanvas();
        return "";
    }
    /**
     * Only stores and shows the spacing; the graphs move only when pressApply runs.
     */
    String lowSetBetweenColumns(String betweenColumns) {
        drawing.setGraphArrayBetweenColumns(String2.toDouble(betweenColumns));
        this.betweenColumns.setText(String2.gen(drawing.getGraphArrayBetweenColumns(), 9, 0));
        oBetweenColumns = getBetweenColumns();
        return "";
    }
    public String changeBetweenColumns(String betweenColumns) {
        if(!betweenColumns.equals(oBetweenColumns)) {
            addToMacro("changeBetweenColumns", String2.quote(betweenColumns)); 
            lowSetBetweenColumns(betweenColumns);
        }
        return "";
    }
    public String getBetweenColumns()  { return betweenColumns.getText(); }
    public String pressBetweenColumnsPlus()  { 
        addToMacro("pressBetweenColumnsPlus",""); 
        lowSetBetweenColumns( String2.biggerDouble(3.4, drawing.getGridSize(), 
            getBetweenColumns())); 
        coPlot.copyImageToCanvas();
        return "";
    }
    public String pressBetweenColumnsMinus() { 
        addToMacro("pressBetweenColumnsMinus",""); 
        lowSetBetweenColumns( String2.smallerDouble(3.4, drawing.getGridSize(), 
            getBetweenColumns())); 
        coPlot.copyImageToCanvas();
        return "";
    }

    public String setBetweenRows(String betweenRows) {
        addToMacro("setBetweenRows", String2.quote(betweenRows)); 
        lowSetBetweenRows(betweenRows);
        coPlot.copyImageToCanvas();
        return "";
    }
    String lowSetBetweenRows(String betweenRows) {
        drawing.setGraphArrayBetweenRows(String2.toDouble(betweenRows));
        this.betweenRows.setText(String2.gen(drawing.getGraphArrayBetweenRows(), 9, 0));
        oBetweenRows = getBetweenRows();
        return "";
    }
    public String changeBetweenRows(String betweenRows) {
        if(!betweenRows.equals(oBetweenRows)) {
            addToMacro("changeBetweenRows", String2.quote(betweenRows)); 
            lowSetBetweenRows(betweenRows);
        }
        return "";
    }
    public String getBetweenRows()  { return betweenRows.getText(); }
    public String pressBetweenRowsPlus()  { 
        addToMacro("pressBetweenRowsPlus",""); 
        lowSetBetweenRows( String2.biggerDouble(3.4, drawing.getGridSize(), 
            getBetweenRows())); 
        coPlot.copyImageToCanvas();
        return "";
    }
    public String pressBetweenRowsMinus() { 
        addToMacro("pressBetweenRowsMinus",""); 
        lowSetBetweenRows( String2.smallerDouble(3.4, drawing.getGridSize(), 
            getBetweenRows())); 
        coPlot.copyImageToCanvas();
        return "";
    }

    public String setYAxisOffset(String yAxisOffset) {
        addToMacro("setYAxisOffset", String2.quote(yAxisOffset)); 
        lowSetYAxisOffset(yAxisOffset);
        coPlot.copyImageToCanvas();
        return "";
    }
    /**
     * Stored spacing between successive rows' Y axes; pressApply adds it once per row, so row 3
     * gets twice this offset.
     */
    String lowSetYAxisOffset(String yAxisOffset) {
        drawing.setGraphArrayYAxisOffset(String2.toDouble(yAxisOffset));
        this.yAxisOffset.setText(String2.gen(drawing.getGraphArrayYAxisOffset(), 9, 0));
        oYAxisOffset = getYAxisOffset();
        return "";
    }
    public String changeYAxisOffset(String yAxisOffset) {
        if(!yAxisOffset.equals(oYAxisOffset)) {
            addToMacro("changeYAxisOffset", String2.quote(yAxisOffset)); 
            lowSetYAxisOffset(yAxisOffset);
        }
        return "";
    }
    public String getYAxisOffset()  { return yAxisOffset.getText(); }
    /**
     * Unlike the other steppers, this uses String2.bigger and String2.smaller on the text alone,
     * without the drawing's grid size.
     */
    public String pressYAxisOffsetPlus()  { 
        addToMacro("pressYAxisOffsetPlus",""); 
        lowSetYAxisOffset( String2.bigger(getYAxisOffset())); 
        coPlot.copyImageToCanvas();
        return "";
    }
    public String pressYAxisOffsetMinus() { 
        addToMacro("pressYAxisOffsetMinus",""); 
        lowSetYAxisOffset( String2.smaller(getYAxisOffset())); 
        coPlot.copyImageToCanvas();
        return "";
    }

    /** 
     * setDatafile selects the correct datafile, sets graphArrayDatafile, and
     * updates xy choices.
     */
    public String setDatafile(int datafile) {
        // Selects the datafile, stores it and rebuilds the column Choices before the macro step is
        // recorded.
        lowSetDatafile(datafile);
        addToMacro("setDatafile", datafile + ""); 
        coPlot.copyImageToCanvas();
        return "";
    }
    public String lowSetDatafile(int datafile) {
        // Datafile numbers are 1-based while Choice indices start at 0: datafile 2 selects index
        // 1, and getDatafile adds the 1 back.
        O2.select(this.datafile, datafile - 1);
        drawing.setGraphArrayDatafile(datafile);
        resetColumnChoices();
        return "";
    }
    public int getDatafile() { return datafile.getSelectedIndex() + 1; }

    /**
     * These set the x and y Choices at which to put traces.
     */
    public String setX(int which, int column) {
         addToMacro("setX", which + ", " + column);
         return lowSetX(which, column);
     }
    public String setY(int which, int column) {
         addToMacro("setY", which + ", " + column);
         return lowSetY(which, column);
     }
    String lowSetX(int which, int x) {
         // which is 1-based; out-of-range values return the message from MustBe.between and change
         // neither drawing nor the Choice.
         if (!(which>=1 && which<=NVisible))
            return MustBe.between("PDGraphArray.setX", "Which",which,1,NVisible);
         // The requested column goes to drawing first, then the Choice at index which-1 is
         // selected to match.
         drawing.setGraphArrayX(which, x);
         O2.select(this.x[which-1], x); 
         return "";
     }
    String lowSetY(int which, int y) {
         if (!(which>=1 && which<=NVisible))
            return MustBe.between("PDGraphArray.setY", "Which",which,1,NVisible);
         drawing.setGraphArrayY(which, y);
         O2.select(this.y[which-1], y); 
         return "";
     }
    /**
     * Out-of-range which returns 0 rather than failing; pressApply calls this only with which in
     * 1..10.
     */
    public int getX(int which) {
         return which>=1 && which<=NVisible? x[which-1].getSelectedIndex() : 0;
     }
    public int getY(int which) {
         return which>=1 && which<=NVisible? y[which-1].getSelectedIndex() : 0;
     }
    /**
     * Moves the Choice one column later; an out-of-range which does nothing and records nothing.
     */
    public String pressXPlus(int which) {
         if (which>=1 && which<=NVisible) {
             addToMacro("pressXPlus", which + "");
             return lowSetX(which, getX(which) + 1);
        }
         return "";
    }
    public String pressYPlus(int which) {
         if (which>=1 && which<=NVisible) {
             addToMacro("pressYPlus", which + "");
             return lowSetY(which, getY(which) + 1);
        }
         return "";
     }
    public String pressXMinus(int which) {
         if (which>=1 && which<=NVisible) {
             addToMacro("pressXMinus", which + "");
             return lowSetX(which, getX(which) - 1);
        }
         return "";
     }
    public String pressYMinus(int which) {
         if (which>=1 && which<=NVisible) {
            addToMacro("pressYMinus", which + "");
            return lowSetY(which, getY(which) - 1);
        }
         return "";
    }

    /**
     * GroupForNewObjects
     */
    public String setGroupForNewObjects(String groupForNewObjects) {
        // Unlike most setters, this records the macro step but does not repaint the canvas.
        addToMacro("setGroupForNewObjects", String2.quote(groupForNewObjects));
        return lowSetGroupForNewObjects(groupForNewObjects);
    }
    private String lowSetGroupForNewObjects(String groupForNewObjects) {
        // Stops any pending redraw before the group value changes.
        coPlot.cancelRedraw();
        drawing.setGroupForNewObjects(String2.toInt(groupForNewObjects)); 
        // The text and oGroupForNewObjects both come from drawing's stored value, so they show
        // what drawing actually kept.
        oGroupForNewObjects = "" + drawing.getGroupForNewObjects();
        this.groupForNewObjects.setText(oGroupForNewObjects);
        return "";
    }
    public String changeGroupForNewObjects(String groupForNewObjects) {
        // Updates only the field and oGroupForNewObjects; drawing's group value changes only
        // through lowSetGroupForNewObjects.
        this.groupForNewObjects.setText(groupForNewObjects);
        if(!groupForNewObjects.equals(oGroupForNewObjects)) {
            addToMacro("changeGroupForNewObjects", String2.quote(groupForNewObjects)); 
        }
        oGroupForNewObjects = groupForNewObjects;
        return "";
    }
    /**
     * Reads drawing's value, not the text field, so text typed but not yet set is not returned
     * here.
     */
    public String getGroupForNewObjects() {return ""+drawing.getGroupForNewObjects();}
    /**
     * Steps from drawing's stored group within 0..65535 and stores the result through
     * lowSetGroupForNewObjects.
     */
    public String pressGroupForNewObjectsPlus() { 
        addToMacro("pressGroupForNewObjectsPlus", "");
        lowSetGroupForNewObjects(String2.biggerInt(0,            65535, 
            drawing.getGroupForNewObjects(), 1, getGroupForNewObjects())); 
        return "";
    }
    public String pressGroupForNewObjectsMinus() {
        addToMacro("pressGroupForNewObjectsMinus", "");
        lowSetGroupForNewObjects(String2.smallerInt(0,     65535, 
            drawing.getGroupForNewObjects(), 1, 
            getGroupForNewObjects())); 
        return "";
    }

    /**
     * pressEditTheGraphs launches the pdEditGraph dialog where
     * you can change aspects of the individual graphs in the array.
     */
    public String pressEditTheGraphs() {
        // Picks exactly the array's graphs, so the edit dialog opened below acts on them and on
        // nothing else.
        drawing.clearPicked();

        // Commits any typed counts so that the product below uses the current values.
        changeNColumns(getNColumns());
        changeNRows(getNRows());
        addToMacro("pressEditTheGraphs","");

        //needs to pick n objects = the graphs in the array
        int n = String2.toInt(getNColumns()) * String2.toInt(getNRows());
        // Picks only graphs that exist; for example a 3x2 grid with 4 tracked objects picks 4.
        // Apply must run first to create the rest.
        n = Math.min(objectNumber.getSize(), n);
        for (int i=0; i<n; i++) drawing.setPicked(objectNumber.get(i), true);
        // Returns whatever the graph edit dialog reports.
        return coPlot.showEditGraphDialog(); 
    }

    /**
     * Apply makes the array (creating or deleting graphs as necessary)
     */
    public String pressApply() {
        // Turns the stored settings into graph objects in three phases: commit the fields, create
        // or reposition one graph per grid cell, then delete leftover graphs. The wait cursor set
        // here is cleared at the end.
        coPlot.cancelRedraw();
        O2.setWaitCursor(this);

        // Commits every field that the user may have typed into without pressing Enter; each
        // change* call records a step only when the text differs from its o* copy.
        changeNColumns(getNColumns());
        changeNRows(getNRows());

        changeCenterX(getCenterX());
        changeCenterY(getCenterY());

        changeXAxisSize(getXAxisSize());
        changeYAxisSize(getYAxisSize());
        changeBetweenColumns(getBetweenColumns());
        changeBetweenRows(getBetweenRows());
        changeYAxisOffset(getYAxisOffset());
        addToMacro("pressApply","");

        // All layout values come from drawing after the commits, so they already include any
        // rounding that drawing applied.
        int t = editMode? TypeLayoutOnly : drawing.getGraphArrayType();
        int nColumns = drawing.getGraphArrayNColumns();
        int nRows = drawing.getGraphArrayNRows();
        double centerX = drawing.getGraphArrayCenterX();
        double centerY = drawing.getGraphArrayCenterY();
        double xAxisSize = drawing.getGraphArrayXAxisSize();
        double yAxisSize = drawing.getGraphArrayYAxisSize();
        double betweenColumns = drawing.getGraphArrayBetweenColumns();
        double betweenRows = drawing.getGraphArrayBetweenRows();
        double yAxisOffset = drawing.getGraphArrayYAxisOffset(); 
        // Grid cells are visited row by row, so obj equals (row-1)*nColumns + (column-1).
        int obj = 0; //index in objectNumber of the current graph
        // New graphs are numbered after the last tracked graph, or from 0 if none are tracked.
        int newNumber = objectNumber.getSize()==0? 0 : objectNumber.peek(-1) + 1;
        // Y axis offset of the current row; it starts at 0 for row 1 and grows by yAxisOffset per
        // row.
        double currentOffset = 0;

        // Top row first: centerY 10, nRows 2 and betweenRows 4 give row2Y 12 for row 1 and 8 for
        // row 2, centered on 10.
        double row2Y = centerY + (nRows-1)*betweenRows/2.0;
        for (int row=1; row<=nRows; row++) {
            // Example: centerX 5, nColumns 3 and betweenColumns 2 give a start of 3, so the
            // columns sit at 3, 5 and 7.
            double column2X = centerX - (nColumns-1)*betweenColumns/2.0;
            for (int column=1; column<=nColumns; column++) {
            
                //does a new object need to be created?
                if (obj >= objectNumber.getSize()) {
                    // With no graph to copy, a blank object of type 0 with two zero points is
                    // built; its position is overwritten below.
                    if (obj==0) { //the first graph is made from scratch
                        drawing.group = drawing.groupForNewObjects;
                        drawing.picked = false;
                        drawing.type = 0;
                        drawing.points.clear();
                        drawing.points.add(0.0);
                        drawing.points.add(0.0);
                        drawing.characters.assign("#" + (obj+1) + " in Graph Array");
                        // addAttToStorage appends the object at the end of the drawing, and move
                        // then gives it number newNumber before it is loaded back into the working
                        // attributes.
                        drawing.addAttToStorage();
                        drawing.move(drawing.getSize()-1, drawing.getSize()-1, newNumber);
                        objectNumber.add(newNumber);
                           // Loads the new object so that drawing.graph and drawing.points refer
                           // to it for the settings below.
                           drawing.storageToAtt(newNumber);
                        newNumber++;
                    } else {  //others are copies of the previous graph
                        // Later new graphs start as copies of the previous array graph, so they
                        // inherit its settings before the per-type settings below are applied.
                        drawing.copyObject(objectNumber.get(obj-1), 0, 0); //copy and add
                        drawing.move(drawing.getSize()-1, drawing.getSize()-1, newNumber);
                        objectNumber.add(newNumber);
                        drawing.storageToAtt(newNumber); 
                        // The name is set after storageToAtt loads the copy, so attToStorage at
                        // the end of the cell saves it.
                        drawing.characters.assign("#" + (obj+1) + " in Graph Array");
                        newNumber++;
                    }
                } else drawing.storageToAtt(objectNumber.get(obj)); //existing graph

                //position and size the graph
                Graph g = drawing.graph; 
                // The two points hold the graph's position; the cell's center coordinates go here
                // for every graph, new or existing.
                drawing.points.set(0, column2X);
                drawing.points.set(1, row2Y);
                g.setAngle(0);
                g.setXAxisSize(xAxisSize);
                g.setYAxisSize(yAxisSize);

                //others are for all types (except Layout Only)
                if (t != TypeLayoutOnly) {
                    // Every non-layout type starts each graph from the same baseline for title,
                    // axes, labels, divisions and a single dataset; the type blocks below then
                    // adjust single rows or columns.
                    g.title.setColor( -1, -1); 
                    g.axis.setLow(AllAxes, 1E300);
                    g.axis.setHigh(AllAxes, 1E300);
                    g.axis.setOffset(AllAxes, 0);
                    g.axis.setColorDefault(AllAxes);
                    g.axis.setVisible(AllAxes, 0);
                    g.axis.setAllLinesVisible(AllAxes, 0);
                    g.axis.axisLine.setVisible(AllAxes, 2); 
                    g.axis.labels.setDrawLastLabel(AllAxes, true);
                    g.axis.labels.setAngle(XAxis, 0.0); 
                    g.axis.labels.setHAlign(XAxis, g.axis.labels.defaultHAlign); 
                    g.axis.labels.setDivision(AllAxes, ".");
                    g.axis.ticks1.setDivision(AllAxes, ".");
                    g.axis.ticks2.setDivision(AllAxes, ".");
                    g.axis.grid1.setDivision(AllAxes, "."); 
                    g.axis.grid2.setDivision(AllAxes, "."); 
                    g.axis.title1.setAngle(AllAxes, 1E300);
                    g.axis.title1.setHAlign(AllAxes, 1);
                    g.dataset.setNDatasets(1);  //on one dataset
                    g.dataset.setDatafile(1, getDatafile());
                    // Lines past the tenth continue from the tenth Choice: if X10 selects column
                    // 15, column 12 uses 15 + 12 - 10 = 17.
                    g.dataset.setVariable1(1, column>10? getX(10) + column-10 : getX(column));
                    g.dataset.setVariable2(1, row>10? getY(10) + row-10 : getY(row));
                    g.legend.setTextColor(-1); 
                }

                // The first row uses title color argument 0 instead of the baseline -1, and only
                // row 2 turns its Y axis and its lines visible.
                if (t == Type2YAxes) { 
                    if (row==1) g.title.setColor( -1, 0); 
                    if (row==2) {
                        g.axis.setVisible(YAxis, 1); 
                        g.axis.setAllLinesVisible(YAxis, 1);
                    }
                }

                // Rows share one position and differ by Y axis offset; rows after the first turn
                // off their Y axis line.
                if(t == TypeMultipleYAxes) { //multiple y Axes
                    g.axis.setOffset(YAxis, currentOffset);
                    if (row==1) g.title.setColor( -1, 0); 
                    if (row!=1) g.axis.axisLine.setVisible( YAxis, 0); 
                }

                // Only the first row uses title color argument 0; the X title and labels get color
                // -1 on every row but the last, and more than 4 rows sets the Y title angle to 0.
                if (t == TypeNChannel) {
                    if (row==1) g.title.setColor( -1, 0); 
                    if (row!=1) g.axis.labels.setDrawLastLabel(YAxis, false); 
                    if (row!=nRows) {
                        g.axis.title1.setColor( XAxis, -1); 
                        g.axis.title2.setColor( XAxis, -1); 
                        g.axis.labels.setColor( XAxis, -1); 
                    }
                    if (nRows > 4) {
                        g.axis.title1.setAngle(YAxis, 0);
                        g.axis.title1.setHAlign(YAxis, 2);
                    }
                }

                // Only the first row keeps the baseline title call; X titles and labels differ on
                // the bottom row, Y titles and labels on the first column, and the label and title
                // angles change once there are more than 2 or more than 4 columns or rows.
                if (t == TypeCorrelationMatrix) {
                    if (row!=1) {
                        g.title.setColor(-1, -1);
                        g.axis.labels.setDrawLastLabel(YAxis, false);
                    }
                    if (row!=nRows) {
                        g.axis.title1.setColor( XAxis, -1); 
                        g.axis.title2.setColor( XAxis, -1); 
                        g.axis.labels.setColor( XAxis, -1); 
                    }
                    if (column!=1) {
                        g.axis.title1.setColor( YAxis, -1); 
                        g.axis.title2.setColor( YAxis, -1); 
                        g.axis.labels.setColor( YAxis, -1); 
                    }
                    if (column!=nColumns) g.axis.labels.setDrawLastLabel( XAxis, false); 
                    if (nColumns > 2) {
                        g.axis.labels.setAngle(XAxis, 270);
                        g.axis.labels.setHAlign(XAxis, 0);
                    }
                    if (nColumns > 4) {
                        g.axis.title1.setAngle(XAxis, 270);
                        g.axis.title1.setHAlign(XAxis, 0);
                    }
                    if (nRows > 4) {
                        g.axis.title1.setAngle(YAxis, 0);
                        g.axis.title1.setHAlign(YAxis, 2);
                    }
                }

                // Saves the working attributes back into this cell's object; without this step all
                // the settings above would be lost.
                drawing.attToStorage(objectNumber.get(obj));
                obj++;
                column2X += betweenColumns;
            }
            // Moves down one row and adds one more unit of Y axis offset for the next row.
            row2Y -= betweenRows;
            currentOffset += yAxisOffset;
        }

        //store nInUse
        int nInUse = nRows * nColumns;
        // Records how many graphs the array now has, which the constructor uses later to find the
        // array's objects.
        drawing.setGraphArrayNInUse(nInUse);

        //delete extra objects
        for (int i=objectNumber.getSize()-1; i>=nInUse; i--) {
            // Pops from the end of objectNumber, so the graphs beyond nInUse are removed
            // last-added first, and the remaining entries still match cells 0..nInUse-1.
            int j = objectNumber.pop();
            drawing.delete(j,j);
        }

        //make sure the group is visible   
        int g = String2.toInt(getGroupForNewObjects());
        // Appends the group to the visible list when it is hidden; for example "1,2" with group 5
        // becomes "1,2,5".
        if (!drawing.isGroupVisible(g)) {
            drawing.setVisibleGroups(drawing.getVisibleGroups() + "," + g); 
        }

        O2.setDefaultCursor(this);
        coPlot.conditionalRedraw();
        return "";
    }

    /**
     * Undo all returns the array to its original state.
     */
    public String pressUndoAll() {
        // Restores the constructor's snapshot: settings first, then the number of graphs, then
        // each graph's attributes and position.
        addToMacro("pressUndoAll","");
        coPlot.cancelRedraw();
        O2.setWaitCursor(this);

        // Type goes first, because lowSetType runs setHiddenValues, which would otherwise
        // overwrite the counts and spacing restored next.
        lowSetType(ooType);
        lowSetNColumns("" + ooNColumns);
        lowSetNRows("" + ooNRows);
        lowSetDatafile(ooDatafile);

        lowSetCenterX(String2.gen(ooCenterX, 9, 0));
        lowSetCenterY(String2.gen(ooCenterY, 9, 0));
             
        // Axis sizes come before the spacing, because for N Channel and Correlation Matrix
        // lowSetXAxisSize also sets betweenColumns; the original spacing then overwrites that.
        lowSetXAxisSize(String2.gen(ooXAxisSize, 9, 0));
        lowSetYAxisSize(String2.gen(ooYAxisSize, 9, 0));
        lowSetBetweenColumns(String2.gen(ooBetweenColumns, 9, 0));
        lowSetBetweenRows(String2.gen(ooBetweenRows, 9, 0));
        lowSetYAxisOffset(String2.gen(ooYAxisOffset, 9, 0));

        // Index i is 1-based here and matches the ooX entries, which the constructor stored from 0
        // up to NVisible.
        for (int i=1; i<=NVisible; i++) {
            lowSetX(i, ooX.get(i));
            lowSetY(i, ooY.get(i));
        }

        //delete extra objects
        for (int i=objectNumber.getSize()-1; i>=ooNInUse; i--) {
            // Removes graphs that Apply added beyond the original count, last first.
            int j = objectNumber.pop();
            drawing.delete(j,j);
        }

        //recreate missing objects
        int newNumber = objectNumber.getSize()==0? 0 : objectNumber.peek(-1) + 1;
        // Recreates graphs deleted since the snapshot at their saved positions; the saved Graph is
        // cloned into the working attributes, and the loop below writes it to storage.
        for (int i=objectNumber.getSize(); i<ooNInUse; i++) {
            drawing.group = drawing.groupForNewObjects;
            drawing.picked = false;
            drawing.type = 0;
            drawing.points.clear();
            drawing.points.add(ooXLocation.get(i));
            drawing.points.add(ooYLocation.get(i));
            drawing.characters.assign("#" + (i+1) + " in Graph Array");
            drawing.addAttToStorage();
            ((Graph) ooGraph.get(i)).clone(drawing.graph);
            // Gives the appended object the next number after the last tracked graph, as
            // pressApply does.
            drawing.move(drawing.getSize()-1, drawing.getSize()-1, newNumber);
            objectNumber.add(newNumber);
            newNumber++;
        }

        //return objects to original state
        for (int i=0; i<objectNumber.getSize(); i++) {
            // Rewrites every tracked graph, old or recreated, with its saved position and a clone
            // of its saved Graph.
            drawing.storageToAtt(objectNumber.get(i));
            drawing.points.set(0, ooXLocation.get(i));
            drawing.points.set(1, ooYLocation.get(i));
            ((Graph) ooGraph.get(i)).clone(drawing.graph);
            drawing.attToStorage(objectNumber.get(i));
        }

        //make sure the group is visible   
        int g = String2.toInt(getGroupForNewObjects());
        if (!drawing.isGroupVisible(g)) {
            drawing.setVisibleGroups(drawing.getVisibleGroups() + "," + g); 
        }

        O2.setDefaultCursor(this);
        coPlot.conditionalRedraw();
        return "";
    }

    /**
     * Puts one marked point at the center typed in the fields and attaches a drag handle whose
     * changes go through setCenterX and setCenterY.
     */
    void openPDragMouse() {
        coPlot.markedX.clear(); coPlot.markedY.clear();
        coPlot.markedX.add(String2.toDouble(getCenterX())); 
        coPlot.markedY.add(String2.toDouble(getCenterY()));
        // Handle 0 is the array's center; the callback ignores any other handle number.
        pDragMouse = new PDragMouse(
            coPlot, 
            0, 
            new ListenerID2() {
                public void changeTo(int which, double x, double y) {
                    if (which == 0) {
                        // Each drag update is recorded as a macro step, and through lowSetCenterX
                        // it replaces pDragMouse with a new handle at the new center.
                        setCenterX( String2.gen(x, 9, 0));
                        setCenterY( String2.gen(y, 9, 0));
                    }
                }
            }  
        ); 
    }
    /**
     * Requires a prior openPDragMouse; pDragMouse is used without a null check.
     */
    void closePDragMouse() {
        pDragMouse.close();
    }

    /**
     * lowClose hides the dialog
     */
    public void lowClose() {
        // Stops pending redraws, turns off the array boxes and repaints before the drag handle is
        // removed and the dialog hides.
        coPlot.cancelRedraw();
        drawing.graphArrayBoxesActive = false;
        coPlot.copyImageToCanvas();
        closePDragMouse();
        coPlot.requestFocus();
        super.lowClose();
    }
    /**
     * Every recorded step carries the className prefix, so create and edit dialogs replay
     * separately.
     */
    public void addToMacro(String methodName, String params) { 
        coPlot.addToMacro(className + methodName, params);
    }

    /**
     * Returns a signature string for each scripted method name, or "" for names it does not know.
     * The letter before the parentheses is the return kind, and each letter inside is one
     * parameter, with s for a String and d for a number that processMethod parses with
     * String2.toInt.
     */
    public static String isMethod(String tName) {
        if (tName.equals("setType")) return "s(d)";
        if (tName.equals("getType")) return "d()";
        if (tName.equals("setNColumns")) return "s(s)";
        if (tName.equals("changeNColumns")) return "s(s)";
        if (tName.equals("getNColumns")) return "s()";
        if (tName.equals("pressNColumnsPlus")) return "s()";
        if (tName.equals("pressNColumnsMinus")) return "s()";
        if (tName.equals("setNRows")) return "s(s)";
        if (tName.equals("changeNRows")) return "s(s)";
        if (tName.equals("getNRows")) return "s()";
        if (tName.equals("pressNRowsPlus")) return "s()";
        if (tName.equals("pressNRowsMinus")) return "s()";
        if (tName.equals("setCenterX")) return "s(s)";
        if (tName.equals("changeCenterX")) return "s(s)";
        if (tName.equals("getCenterX")) return "s()";
        if (tName.equals("pressCenterXPlus")) return "s()";
        if (tName.equals("pressCenterXMinus")) return "s()";
        if (tName.equals("setCenterY")) return "s(s)";
        if (tName.equals("changeCenterY")) return "s(s)";
        if (tName.equals("getCenterY")) return "s()";
        if (tName.equals("pressCenterYPlus")) return "s()";
        if (tName.equals("pressCenterYMinus")) return "s()";
        if (tName.equals("setXAxisSize")) return "s(s)";
        if (tName.equals("changeXAxisSize")) return "s(s)";
        if (tName.equals("getXAxisSize")) return "s()";
        if (tName.equals("pressXAxisSizePlus")) return "s()";
        if (tName.equals("pressXAxisSizeMinus")) return "s()";
        if (tName.equals("setYAxisSize")) return "s(s)";
        if (tName.equals("changeYAxisSize")) return "s(s)";
        if (tName.equals("getYAxisSize")) return "s()";
        if (tName.equals("pressYAxisSizePlus")) return "s()";
        if (tName.equals("pressYAxisSizeMinus")) return "s()";
        if (tName.equals("setBetweenColumns")) return "s(s)";
        if (tName.equals("changeBetweenColumns")) return "s(s)";
        if (tName.equals("getBetweenColumns")) return "s()";
        if (tName.equals("pressBetweenColumnsPlus")) return "s()";
        if (tName.equals("pressBetweenColumnsMinus")) return "s()";
        if (tName.equals("setBetweenRows")) return "s(s)";
        if (tName.equals("changeBetweenRows")) return "s(s)";
        if (tName.equals("getBetweenRows")) return "s()";
        if (tName.equals("pressBetweenRowsPlus")) return "s()";
        if (tName.equals("pressBetweenRowsMinus")) return "s()";
        if (tName.equals("setYAxisOffset")) return "s(s)";
        if (tName.equals("changeYAxisOffset")) return "s(s)";
        if (tName.equals("getYAxisOffset")) return "s()";
        if (tName.equals("pressYAxisOffsetPlus")) return "s()";
        if (tName.equals("pressYAxisOffsetMinus")) return "s()";
        if (tName.equals("setDatafile")) return "s(d)";
        if (tName.equals("getDatafile")) return "d()";
        if (tName.equals("setX")) return "s(d,d)";
        if (tName.equals("getX")) return "d(d)";
        if (tName.equals("setY")) return "s(d,d)";
        if (tName.equals("getY")) return "d(d)";
        if (tName.equals("pressXPlus")) return "s(d)";
        if (tName.equals("pressXMinus")) return "s(d)";
        if (tName.equals("pressYPlus")) return "s(d)";
        if (tName.equals("pressYMinus")) return "s(d)";
        if (tName.equals("setGroupForNewObjects")) return "s(s)";
        if (tName.equals("changeGroupForNewObjects")) return "s(s)";
        if (tName.equals("getGroupForNewObjects")) return "s()";
        if (tName.equals("pressGroupForNewObjectsPlus")) return "s()";
        if (tName.equals("pressGroupForNewObjectsMinus")) return "s()";
        if (tName.equals("pressEditTheGraphs")) return "s()";
        if (tName.equals("pressDeleteExcessGraphs")) return "s()";
        if (tName.equals("pressApply")) return "s()";
        if (tName.equals("pressUndoAll")) return "s()";
        if (tName.equals("pressCloseWindow")) return "s()";
        return "";
    }

    /**
     * Dispatches a replayed macro call on both name and parameter count; a matching name with the
     * wrong count falls through to the error message at the end.
     */
    public String processMethod(String tName, String[] completeParams) {
        // A null parameter array counts as zero parameters.
        int n = completeParams == null? 0 : completeParams.length;
        if (tName.equals("setType") && n==1) return setType(String2.toInt(completeParams[0]));
        if (tName.equals("getType") && n == 0) return "" + getType_2();
        if (tName.equals("setNColumns") && n==1) return setNColumns(completeParams[0]);
        if (tName.equals("changeNColumns") && n==1) return changeNColumns(completeParams[0]);
        if (tName.equals("getNColumns") && n == 0) return getNColumns();
        if (tName.equals("pressNColumnsPlus") && n == 0) return pressNColumnsPlus();
        if (tName.equals("pressNColumnsMinus") && n == 0) return pressNColumnsMinus();
        if (tName.equals("setNRows") && n==1) return setNRows(completeParams[0]);
        if (tName.equals("changeNRows") && n==1) return changeNRows(completeParams[0]);
        if (tName.equals("getNRows") && n == 0) return getNRows();
        if (tName.equals("pressNRowsPlus") && n == 0) return pressNRowsPlus();
        if (tName.equals("pressNRowsMinus") && n == 0) return pressNRowsMinus();
        if (tName.equals("setCenterX") && n==1) return setCenterX(completeParams[0]);
        if (tName.equals("changeCenterX") && n==1) return changeCenterX(completeParams[0]);
        if (tName.equals("getCenterX") && n == 0) return getCenterX();
        if (tName.equals("pressCenterXPlus") && n == 0) return pressCenterXPlus();
        if (tName.equals("pressCenterXMinus") && n == 0) return pressCenterXMinus();
        if (tName.equals("setCenterY") && n==1) return setCenterY(completeParams[0]);
        if (tName.equals("changeCenterY") && n==1) return changeCenterY(completeParams[0]);
        if (tName.equals("getCenterY") && n == 0) return getCenterY();
        if (tName.equals("pressCenterYPlus") && n == 0) return pressCenterYPlus();
        if (tName.equals("pressCenterYMinus") && n == 0) return pressCenterYMinus();
        if (tName.equals("setXAxisSize") && n==1) return setXAxisSize(completeParams[0]);
        if (tName.equals("changeXAxisSize") && n==1) return changeXAxisSize(completeParams[0]);
        if (tName.equals("getXAxisSize") && n == 0) return getXAxisSize();
        if (tName.equals("pressXAxisSizePlus") && n == 0) return pressXAxisSizePlus();
        if (tName.equals("pressXAxisSizeMinus") && n == 0) return pressXAxisSizeMinus();
        if (tName.equals("setYAxisSize") && n==1) return setYAxisSize(completeParams[0]);
        if (tName.equals("changeYAxisSize") && n==1) return changeYAxisSize(completeParams[0]);
        if (tName.equals("getYAxisSize") && n == 0) return getYAxisSize();
        if (tName.equals("pressYAxisSizePlus") && n == 0) return pressYAxisSizePlus();
        if (tName.equals("pressYAxisSizeMinus") && n == 0) return pressYAxisSizeMinus();
        if (tName.equals("setBetweenColumns") && n==1) return setBetweenColumns(completeParams[0]);
        if (tName.equals("changeBetweenColumns") && n==1) return changeBetweenColumns(completeParams[0]);
        if (tName.equals("getBetweenColumns") && n == 0) return getBetweenColumns();
        if (tName.equals("pressBetweenColumnsPlus") && n == 0) return pressBetweenColumnsPlus();
        if (tName.equals("pressBetweenColumnsMinus") && n == 0) return pressBetweenColumnsMinus();
        if (tName.equals("setBetweenRows") && n==1) return setBetweenRows(completeParams[0]);
        if (tName.equals("changeBetweenRows") && n==1) return changeBetweenRows(completeParams[0]);
        if (tName.equals("getBetweenRows") && n == 0) return getBetweenRows();
        if (tName.equals("pressBetweenRowsPlus") && n == 0) return pressBetweenRowsPlus();
        if (tName.equals("pressBetweenRowsMinus") && n == 0) return pressBetweenRowsMinus();
        if (tName.equals("setYAxisOffset") && n==1) return setYAxisOffset(completeParams[0]);
        if (tName.equals("changeYAxisOffset") && n==1) return changeYAxisOffset(completeParams[0]);
        if (tName.equals("getYAxisOffset") && n == 0) return getYAxisOffset();
        if (tName.equals("pressYAxisOffsetPlus") && n == 0) return pressYAxisOffsetPlus();
        if (tName.equals("pressYAxisOffsetMinus") && n == 0) return pressYAxisOffsetMinus();
        if (tName.equals("setDatafile") && n==1) return setDatafile(String2.toInt(completeParams[0]));
        if (tName.equals("getDatafile") && n == 0) return "" + getDatafile();
        if (tName.equals("setX") && n==2) return setX(String2.toInt(completeParams[0]), String2.toInt(completeParams[1]));
        if (tName.equals("getX") && n==1) return "" + getX(String2.toInt(completeParams[0]));
        if (tName.equals("setY") && n==2) return setY(String2.toInt(completeParams[0]), String2.toInt(completeParams[1]));
        if (tName.equals("getY") && n==1) return "" + getY(String2.toInt(completeParams[0]));
        if (tName.equals("pressXPlus") && n==1) return pressXPlus(String2.toInt(completeParams[0]));
        if (tName.equals("pressXMinus") && n==1) return pressXMinus(String2.toInt(completeParams[0]));
        if (tName.equals("pressYPlus") && n==1) return pressYPlus(String2.toInt(completeParams[0]));
        if (tName.equals("pressYMinus") && n==1) return pressYMinus(String2.toInt(completeParams[0]));
        if (tName.equals("setGroupForNewObjects") && n==1) return setGroupForNewObjects(completeParams[0]);
        if (tName.equals("changeGroupForNewObjects") && n==1) return changeGroupForNewObjects(completeParams[0]);
        if (tName.equals("getGroupForNewObjects") && n == 0) return getGroupForNewObjects();
        if (tName.equals("pressGroupForNewObjectsPlus") && n == 0) return pressGroupForNewObjectsPlus();
        if (tName.equals("pressGroupForNewObjectsMinus") && n == 0) return pressGroupForNewObjectsMinus();
        if (tName.equals("pressEditTheGraphs") && n == 0) return pressEditTheGraphs();
        if (tName.equals("pressApply") && n == 0) return pressApply();
        if (tName.equals("pressUndoAll") && n == 0) return pressUndoAll();
        if (tName.equals("pressCloseWindow") && n == 0) return pressCloseWindow();
        // Unknown names and wrong counts return this message instead of throwing.
        return Translate.MethodNotRecognized + tName + " with " + n + " parameters.";
    }


    /**
     * Constructor.
     * 
     * @param coPlot
     * @param editMode true if editing an existing graph array, or false if
     *    creating one
     */
    PDGraphArray(CoPlot coPlot, boolean editMode) {
        // The title reflects the mode, and the dialog is not modal, so the canvas stays usable for
        // dragging the center.
        super(coPlot, 
            (editMode? "Edit" : "Create") + " : Graph Array", 
            false); //not modal
        this.editMode=editMode;
        // Also fixes the macro prefix for this dialog's whole lifetime.
        className = this.editMode? "pdEditGraphArray." : "pdCreateGraphArray.";

        this.coPlot = coPlot;
        drawing = this.coPlot.drawing;
        nps = drawing.nps;

        //track the original values that the user started with
        ooType = drawing.getGraphArrayType();
        // Snapshot of every stored array setting, taken before any widget can change drawing;
        // pressUndoAll restores from these values.
        ooNInUse = drawing.getGraphArrayNInUse();
        ooNColumns = drawing.getGraphArrayNColumns();
        ooNRows = drawing.getGraphArrayNRows();
        ooDatafile = drawing.getGraphArrayDatafile();
        ooCenterX = drawing.getGraphArrayCenterX(); 
        ooCenterY = drawing.getGraphArrayCenterY();
        ooXAxisSize = drawing.getGraphArrayXAxisSize(); 
        ooYAxisSize = drawing.getGraphArrayYAxisSize(); 
        ooBetweenColumns = drawing.getGraphArrayBetweenColumns();
        ooBetweenRows = drawing.getGraphArrayBetweenRows();
        ooYAxisOffset = drawing.getGraphArrayYAxisOffset();
        // Stores NVisible+1 entries so that ooX.get(i) lines up with the 1-based which used by
        // lowSetX and lowSetY.
        for (int i=0; i<=NVisible; i++) { //entries 1..NVisible are used
            ooX.add(drawing.getGraphArrayX(i));
            ooY.add(drawing.getGraphArrayY(i));
        }

        //save the current graphs, so they can be re-created in undoAll
        this.coPlot.cancelRedraw();
        // Scans drawing objects from the first, taking each type-0 object until ooNInUse have been
        // found; these become the array's graphs in cell order.
        int nObjects = drawing.getSize();
        for (int i=0; i<nObjects; i++) {
            // Stops once the recorded count is reached, so later type-0 objects are not taken into
            // the array.
            if (objectNumber.getSize() == ooNInUse)
                break;
            // Reads the object's basic information, whose drawing.type value is checked next,
            // before the full attributes are loaded.
            drawing.getBasicInfo(i);
            if (drawing.type == 0) {
                objectNumber.add(i);
                drawing.storageToAtt(i);
                // A separate Graph receives the clone, so later edits to the drawing's working
                // graph do not change the snapshot.
                Graph g = new Graph(drawing);
                drawing.graph.clone(g);
                ooGraph.add(g);
                ooXLocation.add(drawing.points.get(0));
                ooYLocation.add(drawing.points.get(1));
            }
        }
        ooNInUse = objectNumber.getSize(); //may be less than the stored count
        // Writes the count actually found back into drawing, so Apply and Undo All start from the
        // same number of graphs.
        drawing.setGraphArrayNInUse(ooNInUse);


        //define the listeners
        keyListener = new PDGraphArrayKeyListener(this);
        // Enter in a text field calls the matching set*, which always records a step, even when
        // the value is unchanged.
        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                Object source = event.getSource(); 
                if (source == nColumns) {
                    setNColumns(getNColumns());
                } else if (source == nRows) {
                    setNRows(getNRows());
                } else if (source == centerX) {
                    setCenterX(getCenterX());
                } else if (source == centerY) {
                    setCenterY(getCenterY());
                } else if (source == xAxisSize) {
                    setXAxisSize(getXAxisSize());
                } else if (source == yAxisSize) {
                    setYAxisSize(getYAxisSize());
                } else if (source == betweenColumns) {
                    setBetweenColumns(getBetweenColumns());
                } else if (source == betweenRows) {
                    setBetweenRows(getBetweenRows());
                } else if (source == yAxisOffset) {
                    setYAxisOffset(getYAxisOffset());
                } else if (source == yAxisOffsetMinus) {
                    pressYAxisOffsetMinus();
                } else if (source == groupForNewObjects) {
                    setGroupForNewObjects(groupForNewObjects.getText());
                }
            }
        };
        mouseListener = new PDGraphArrayMouseListener(this);
        // Choice changes are routed to the set method for that Choice, with 1-based numbers for
        // the x/y lines.
        itemListener = new ItemListener() { //type choice, datafile choice, xy choices
            public void itemStateChanged(ItemEvent event) {
                Object source = event.getSource(); 
                if (source == type) setType(getType_2());
                if (source == datafile) setDatafile(getDatafile());
                for (int i=0; i<NVisible; i++) {
                    if (source == x[i]) setX(i+1, getX(i+1));
                    if (source == y[i]) setY(i+1, getY(i+1));
                }
            }
        };
        
        //Choices
        O2Panel multiLine =  O2.multiLineLabel(
            this.editMode? coPlot.pTranslate.editGraphArray() :
               coPlot.pTranslate.createGraphArray(),
                0, false, coPlot.getScreenFontSize());
        O2Label typeLabel = new O2Label("Type: ");
        type = new O2Choice();
        // Added in TypeName order, so selecting ooType shows the stored type.
        type.add(TypeName, 0, TypeName.length);
        type.select(ooType);
        addListenersToChoice(type);
        
        nLabel = new O2Label();
        nColumns = newTextField(String2.gen(ooNColumns, 9, 0), 9);
        // Each o* copy starts as the field's initial text, so re-committing unchanged startup
        // values records no macro step.
        oNColumns = getNColumns();
        nColumnsPlus = newButton("+");
        nColumnsMinus = newButton("-");
        nRows = newTextField(String2.gen(ooNRows, 9, 0), 9);
        oNRows = getNRows();
        nRowsPlus = newButton("+");
        nRowsMinus = newButton("-");

        //center
        O2Label drag = new O2Label("Drag the block at the array's center, or enter: ");
        O2Label centerLabel = new O2Label("    Center X, Y: ");
        centerX = newTextField(String2.gen(ooCenterX, 9, 0), 9);
        oCenterX = getCenterX();
        centerXPlus = newButton("+");
        centerXMinus = newButton("-");
        centerY = newTextField(String2.gen(ooCenterY, 9, 0), 9);
        oCenterY = getCenterY();
        centerYPlus = newButton("+");
        centerYMinus = newButton("-");
        
        //Axis Size
        O2Label axisSizeLabel = new O2Label("X, Y Axis Size: ");
        xAxisSize = newTextField(String2.gen(ooXAxisSize, 9, 0), 9);
        oXAxisSize = getXAxisSize();
        xAxisSizePlus = newButton("+");
        xAxisSizeMinus = newButton("-");
        yAxisSize = newTextField(String2.gen(ooYAxisSize, 9, 0), 9);
        oYAxisSize = getYAxisSize();
        yAxisSizePlus = newButton("+");
        yAxisSizeMinus = newButton("-");

        //Between
        betweenLabel = new O2Label("Between Cols, Rows: ");
        betweenColumns = newTextField(String2.gen(ooBetweenColumns, 9, 0), 9);
        oBetweenColumns = getBetweenColumns();
        betweenColumnsPlus = newButton("+");
        betweenColumnsMinus = newButton("-");
        betweenRows = newTextField(String2.gen(ooBetweenRows, 9, 0), 9);
        oBetweenRows = getBetweenRows();
        betweenRowsPlus = newButton("+");
        betweenRowsMinus = newButton("-");

        //YAxisOffset
        yAxisOffsetLabel = new O2Label("Y Axis Offset: "); 
        yAxisOffset = newTextField(String2.gen(ooYAxisOffset, 9, 0), 9);
        oYAxisOffset = getYAxisOffset();
        yAxisOffsetPlus = newButton("+");
        yAxisOffsetMinus = newButton("-");

        //Datafile
        datafileLabel = new O2Label("Datafile: "); 
        // The datafile Choice is 0-based, so the 1-based stored datafile is selected at index
        // ooDatafile-1.
        datafile = drawing.datafileChoice(30);
        datafile.select(ooDatafile - 1);
        addListenersToChoice(datafile);

        //and x,y,x1,y1,... choices
        for (int i=0; i<NVisible; i++) {
            // All NVisible lines are always built, even in edit mode where they are not laid out,
            // because the enable and reset methods touch every index.
            xyLabel[i] = new O2Label();
            x[i] = new O2Choice();
            y[i] = new O2Choice();
            addListenersToChoice(x[i]);
            addListenersToChoice(y[i]);
            xPlus[i] = newButton("+");
            yPlus[i] = newButton("+");
            xMinus[i] = newButton("-");
            yMinus[i] = newButton("-");
        }

        editTheGraphs = newButton("Edit The Graphs");
        apply = newButton("Apply");
        undoAll = newButton("Undo All");
        close = newButton("Close");

        //GroupForNewObjects
        O2Label groupForNewObjects = new O2Label("Group For New Objects: ");
        // The local label hides the field of the same name, so the text field must be reached
        // through this.groupForNewObjects.
        this.groupForNewObjects = newTextField("" + drawing.getGroupForNewObjects(), 6);
        oGroupForNewObjects = getGroupForNewObjects();
        groupForNewObjectsPlus = newButton("+");
        groupForNewObjectsMinus = newButton("-");

        //closing the window acts like pressing Close
        addWindowListener(new PDGraphArrayWindowListener(this));
        
        //set enabled/disabled 
        setHiddenValues(); //ensure convenient values of nColumns etc (esp. type=2YAxes)
        // Order matters: forced values first, then column Choices, then enabling that reads both,
        // then the drag handle, which must exist before any center setter runs.
        resetColumnChoices();
        resetEnabled(); //then set enabled based on those values
        openPDragMouse();

        //panel
            panel.setLayout(new GridBagLayout());
            // GridBagLayout rows are counted in row, which is increased after each completed line.
            int row = 0;
            O2.constrain(panel, O2.getCorner(),
                0, row++, 1, 1, 0, 0, 0, 17);
            O2.constrain(panel, multiLine,
                1, row++, 7, 1, 0, 0, 0, 17);
            // In edit mode the type, offset, datafile, n, x/y and group lines are not added,
            // leaving only center, axis sizes and spacing above the buttons.
            if (!this.editMode) {
                O2.constrain(panel, typeLabel,
                    1, row, 1, 1, 0, 0, 0, 17);
                O2.constrain(panel, type,
                    2, row, 6, 1, 0, 0, 0, 100);
            }
            row++; //the type row is left empty in edit mode
            O2.constrain(panel, drag,
                1, row++, 7, 1, 0, 0, 0, 17);
            O2.constrain(panel, centerLabel,
                1, row, 1, 1, 0, 0, 0, 17);
            O2.constrain(panel, centerX,
                2, row, 1, 1, 1, 0, 0, 100);
            O2.constrain(panel, centerXPlus,
                3, row, 1, 1, 0, 0, 0, 100);
            O2.constrain(panel, centerXMinus,
                4, row, 1, 1, 0, 0, 0, 100);
            O2.constrain(panel, centerY,
                5, row, 1, 1, 1, 0, 0, 100);
            O2.constrain(panel, centerYPlus,
                6, row, 1, 1, 0, 0, 0, 100);
            O2.constrain(panel, centerYMinus,
                7, row++, 1, 1, 0, 0, 0, 100);
            O2.constrain(panel, axisSizeLabel,
                1, row, 1, 1, 0, 0, 0, 17);
            O2.constrain(panel, xAxisSize,
                2, row, 1, 1, 0, 0, 0, 100);
            O2.constrain(panel, xAxisSizePlus,
                3, row, 1, 1, 0, 0, 0, 100);
            O2.constrain(panel, xAxisSizeMinus,
                4, row, 1, 1, 0, 0, 0, 100);
            O2.constrain(panel, yAxisSize,
                5, row, 1, 1, 0, 0, 0, 100);
            O2.constrain(panel, yAxisSizePlus,
                6, row, 1, 1, 0, 0, 0, 100);
            O2.constrain(panel, yAxisSizeMinus,
                7, row++, 1, 1, 0, 0, 0, 100);
            O2.constrain(panel, betweenLabel,
                1, row, 1, 1, 0, 0, 0, 17);
            O2.constrain(panel, betweenColumns,
                2, row, 1, 1, 0, 0, 0, 100);
            O2.constrain(panel, betweenColumnsPlus,
                3, row, 1, 1, 0, 0, 0, 100);
            O2.constrain(panel, betweenColumnsMinus,
                4, row, 1, 1, 0, 0, 0, 100);
            O2.constrain(panel, betweenRows,
                5, row, 1, 1, 0, 0, 0, 100);
            O2.constrain(panel, betweenRowsPlus,
                6, row, 1, 1, 0, 0, 0, 100);
            O2.constrain(panel, betweenRowsMinus,
                7, row++, 1, 1, 0, 0, 0, 100);   
            if (!this.editMode) {
                O2.constrain(panel, yAxisOffsetLabel,
                    1, row, 1, 1, 0, 0, 0, 17);
                O2.constrain(panel, yAxisOffset,
                    5, row, 1, 1, 0, 0, 0, 100);
                O2.constrain(panel, yAxisOffsetPlus,
                    6, row, 1, 1, 0, 0, 0, 100);
                O2.constrain(panel, yAxisOffsetMinus,
                    7, row++, 1, 1, 0, 0, 0, 100);
                O2.constrain(panel, datafileLabel,
                    1, row, 1, 1, 0, 0, 0, 100);
                O2.constrain(panel, datafile,
                    2, row++, 6, 1, 0, 0, 0, 100);
                O2.constrain(panel, nLabel,
                    1, row, 1, 1, 0, 0, 0, 17);
                O2.constrain(panel, nColumns,
                    2, row, 1, 1, 0, 0, 0, 100);
                O2.constrain(panel, nColumnsPlus,
                    3, row, 1, 1, 0, 0, 0, 100);
                O2.constrain(panel, nColumnsMinus,
                     4, row, 1, 1, 0, 0, 0, 100);
                O2.constrain(panel, nRows,
                    5, row, 1, 1, 0, 0, 0, 100);
                O2.constrain(panel, nRowsPlus,
                    6, row, 1, 1, 0, 0, 0, 100);
                O2.constrain(panel, nRowsMinus,
                    7, row++, 1, 1, 0, 0, 0, 100);

                //the 10 x,y, lines
                for (int i=0; i<NVisible; i++) {
                    O2.constrain(panel, xyLabel[i],
                       1, row, 1, 1, 0, 0, 0, 17);
                    O2.constrain(panel, x[i],
                        2, row, 1, 1, 0, 0, 0, 100);
                    O2.constrain(panel, xPlus[i],
                        3, row, 1, 1, 0, 0, 0, 100);
                    O2.constrain(panel, xMinus[i],
                        4, row, 1, 1, 0, 0, 0, 100);
                    O2.constrain(panel, y[i],
                        5, row, 1, 1, 0, 0, 0, 100);
                    O2.constrain(panel, yPlus[i],
                        6, row, 1, 1, 0, 0, 0, 100);
                    O2.constrain(panel, yMinus[i],
                        7, row++, 1, 1, 0, 0, 0, 100);
                }
                row++; //one empty row before the group line
                O2.constrain(panel, groupForNewObjects,
                    1, row, 4, 1, 0, 0, 0, 17);
                O2.constrain(panel, this.groupForNewObjects,
                    5, row, 1, 1, 0, 0, 0, 100);
                O2.constrain(panel, groupForNewObjectsPlus,
                    6, row, 1, 1, 0, 0, 0, 100);
                O2.constrain(panel, groupForNewObjectsMinus,
                    7, row++, 1, 1, 0, 0, 0, 100);
            }
            // The last row used in create mode is 21, so the buttons start just below it; in edit
            // mode the unused rows in between hold no components and GridBagLayout gives them no
            // height.
            row = 22; //the bottom rows are at the same place in both modes
            O2.constrain(panel, O2.getCorner(),
                0, row++, 1, 1, 0, 0, 0, 17);
            O2.constrain(panel, apply,
                2, row, 3, 1, 0, 0, 0, 10);
            O2.constrain(panel, editTheGraphs,
                5, row++, 3, 1, 0, 0, 0, 10);
            O2.constrain(panel, O2.getCorner(),
                0, row++, 1, 1, 0, 0, 0, 17);
            O2.constrain(panel, undoAll,
                2, row, 3, 1, 0, 0, 0, 10);
            O2.constrain(panel, close,
                5, row++, 3, 1, 0, 0, 0, 10);
            O2.constrain(panel, O2.getCorner(),
                8, row++, 1, 1, 0, 0, 0, 17);

        // Packs the finished panel into the dialog, with apply passed as the second argument.
        packO2BufferedPanel(panel, apply);

        //show array boxes
        drawing.graphArrayBoxesActive = true;
        // Turns on the array boxes in the drawing and repaints so they appear while the dialog is
        // open; lowClose turns them off again.
        coPlot.copyImageToCanvas();


    } //end constructor

} //end class
