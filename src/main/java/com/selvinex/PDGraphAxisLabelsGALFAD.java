package com.selvinex;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Get Axis Labels From A Data File Dialog. */
class PDGraphAxisLabelsGALFAD extends BufferedResetableDialog {

    int cAxis;
    CoPlot coPlot;
    Drawing drawing;
    Path path;
    PDGraphAxisLabels pdGraphAxisLabels;

    O2Choice  datafile, columnWithLabels;
    O2Button  columnWithLabelsPlus, columnWithLabelsMinus, ok, undoAll, close;
    O2Checkbox insertABlankFirstLabel;

    KeyAdapter keyListener;
    MouseListener mouseListener; 
    ItemListener itemListener;

    //undo
    ArrayInt   undoObject;
    ArrayString undoText;
    String     undoDialogText;

    /** Set the focus at the start.
     * 
     */
    public void setInitialFocus() {
        datafile.requestFocus();
    }

    O2Button newButton(String initialString) {
        O2Button button = new O2Button(initialString);
        button.addKeyListener(keyListener);
        button.addMouseListener(mouseListener);
        return button;
    }

    void addListenersToChoice(O2Choice choice) {
        choice.addItemListener(itemListener);
        choice.addKeyListener(keyListener);
    }

    O2Checkbox newCheckbox(String initialString, boolean initialValue) {
        O2Checkbox checkbox = new O2Checkbox(initialString, initialValue);
        checkbox.addItemListener(itemListener);
        checkbox.addKeyListener(keyListener);
        return checkbox;
    }

    /** This resets the columnWithLabels valueChoices. */  
    void resetColumnChoices() {
        // Must run after datafile exists, because it reads the current selection from it.
        drawing.getDatafile(getDatafile());
        if (drawing.datafile == null) {
            // With no datafile, an empty choice is kept so that columnWithLabels is never null
            // afterwards; the constructor adds listeners to it right after this call.
            if (columnWithLabels == null)
                columnWithLabels = new O2Choice();
            columnWithLabels.removeAll();
        } else {
            // columnChoice's result is assigned back to the field, so always use the field rather
            // than keeping an earlier reference.
            columnWithLabels = drawing.datafile.columnChoice(
                columnWithLabels, null, 0, null, 
                1);
        }
    }

    //******* methods in this dialog *******
    /** This scrolls to the specified datafile and makes that the current datafile. 
     *
     * @param nDatafile (1..)
     * @return "" if successful, or a message if an error occurs
     */
    public String setDatafile(int nDatafile) {
        // nDatafile is 1-based while the choice index is 0-based; datafile 1 is index 0.
        O2.select(datafile, nDatafile - 1);
        addToMacro("setDatafile", "" + nDatafile);
        // The column list depends on the datafile, so it is rebuilt on every datafile change.
        resetColumnChoices();
        return "";
    }

    /** @return the nDatafile (1..). */
    public int getDatafile() {
        return datafile.getSelectedIndex() + 1;
    }


    /** This scrolls to and sets columnWithLabels. 
     *
     * @param column
     * @return "" if successful, or an error message
     */
    public String setColumnWithLabels(int column) {
        addToMacro("setColumnWithLabels", "" + column);
        return lowSetColumnWithLabels(column);
    }

    /** @return "" */
    String lowSetColumnWithLabels(int column) {
        O2.select(columnWithLabels, column);
        return "";
    }

    /** @return the selectedIndex (0..) */
    public int getColumnWithLabels() {
        return columnWithLabels.getSelectedIndex();
    }

    /** This changes a value in columnWithLabels to the next higher value. */
    public String pressColumnWithLabelsPlus() {
        addToMacro("pressColumnWithLabelsPlus", "");
        // Steps from the current 0-based index; e.g. index 2 becomes 3.
        return lowSetColumnWithLabels(getColumnWithLabels() + 1);
    }

    /** This changes a value in columnWithLabels to the next lower value. */
    public String pressColumnWithLabelsMinus() {
        addToMacro("pressColumnWithLabelsMinus", "");
        return lowSetColumnWithLabels(getColumnWithLabels() - 1);
    }


    /** This sets the insertABlankFirstLabel checkbox. */
    public String setInsertABlankFirstLabel(boolean b) {
        insertABlankFirstLabel.setState(b);
        addToMacro("setInsertABlankFirstLabel", "" + b);
        return "";
    }

    /** @return the state of the insertABlankFirstLabel checkbox. */
    public boolean getInsertABlankFirstLabel() {
        return insertABlankFirstLabel.getState();
    }


    //pressFoo
    /** This presses the OK button. */
    public String pressOK() {
        addToMacro("pressOK", "");
        coPlot.cancelRedraw();

        // Undo state is captured only on the first OK, so Undo All returns to what was there
        // before this dialog first changed anything, not to the previous OK.
        if (undoObject == null) {

            //save info for undo
            undoObject = new ArrayInt();
            undoText   = new ArrayString();
            int  size = drawing.getSize(); 
            for (int i = 0; i < size; i++) {
                if (drawing.getPicked(i)) {
                    // Records the index of each picked object; pressUndoAll restores each one and
                    // then writes its saved label text back for cAxis.
                    undoObject.add(i);
                    undoText.add(drawing.graph.axis.labels.getText(cAxis));
                }
            }

            // The parent dialog's text is saved too, so Undo All can restore what it shows.
            undoDialogText = pdGraphAxisLabels.getText();
            // This runs before the datafile and column checks below, so Undo All is enabled even
            // if this OK then returns without building labels.
            undoAll.setEnabled(true);
        }


        // Reload the datafile chosen now; with none, or with a negative column (nothing selected),
        // OK returns "" and leaves the labels unchanged.
        drawing.getDatafile(getDatafile());
        if (drawing.datafile == null)
            return "";
        int col = getColumnWithLabels();
        if (col < 0 || col > drawing.datafile.nCols())
            return "";

        StringBuffer sb = new StringBuffer();
        // A leading comma makes the first label empty, e.g. ",\"a\",\"b\"," instead of
        // "\"a\",\"b\",".
        if (getInsertABlankFirstLabel()) 
            sb.append(',');
        // At most 100 labels are taken; a datafile with 250 rows gives labels from rows 1..100
        // only.
        int tnRows = Math.min(100, drawing.datafile.nRows());
        for (int i = 1; i <= tnRows; i++) {
            sb.append(
                String2.quote(
                    drawing.datafile.getFormattedString(col, i)));
            // Every label, the last included, is followed by a comma.
            sb.append(',');
        }
        return pdGraphAxisLabels.lowSetText(sb.toString());
    }

    /** This undoes the previous operation(s). */
    public String pressUndoAll() {
        addToMacro("pressUndoAll", "");
        if (undoObject == null)
            return "";
        coPlot.cancelRedraw();
        // undoObject is kept after this, so Undo All can be pressed again and gives the same
        // result.
        for (int i = 0; i < undoObject.getSize(); i++) {
            // Restores the object's stored attributes before its axis label text is written.
            drawing.storageToAtt(undoObject.get(i));
            drawing.graph.axis.labels.setText(cAxis, undoText.get(i));
        }
        // Both the visible text and oText are set to the saved value so that they match.
        pdGraphAxisLabels.text.setText(undoDialogText);
        pdGraphAxisLabels.oText = undoDialogText;

        coPlot.conditionalRedraw();
        return "";
    }

    /** This is used by the many pressFoo methods to put the foo command into the macros file. 
     *
     * @param method 
     * @param params
     */
    public void addToMacro(String method, String params) {
        pdGraphAxisLabels.addToMacro("pdGraphAxisLabelsGALFAD." + method, params);
    }

    /** This is used to specify which methods can be accessed remotely.
     *
     * @param method the name of the method
     * @return "" if this can't be accessed remotely, or
     *    a String describing the parameters and returned value otherwise
     *    (e.g., "s(d)" or "d()").
     */
    public static String isMethod(String method) {

        if (method.equals("setDatafile")) return "s(d)"; 
        if (method.equals("getDatafile")) return "d()"; 

        if (method.equals("setColumnWithLabels")) return "s(d)"; 
        if (method.equals("getColumnWithLabels")) return "d()"; 
        if (method.equals("pressColumnWithLabelsPlus")) return "s()"; 
        if (method.equals("pressColumnWithLabelsMinus")) return "s()"; 

        if (method.equals("setInsertABlankFirstLabel")) return "s(d)"; 
        if (method.equals("getInsertABlankFirstLabel")) return "d()"; 

        if (method.equals("pressUndoAll")) return "s()"; 
        if (method.equals("pressOK")) return "s()"; 

        // The setters and presses return "s", a String that is "" on success; the getters return
        // "d".
        if (method.equals("pressCloseWindow")) return "s()";

        return ""; 
    }

    /** This is used to process methods (only the isMethods are accepted).
     *
     * @param method the name of the method to be processed
     * @param params params[0] is the first parameter, ...
     * @return the method's result, or an error message if the method isn't recognized
     */
    public String processMethod(String method, String params[]) {
        // A null params array counts as zero parameters.
        int nParams = params == null? 0 : params.length;

        if (method.equals("setDatafile") && nParams == 1)     
            return setDatafile(String2.toInt(params[0])); 

        //always return a non-null String so caller knows it worked 
        if (method.equals("getDatafile") && nParams == 0)     
            return "" + getDatafile(); 

        if (method.equals("setColumnWithLabels") && nParams == 1) 
            return setColumnWithLabels(String2.toInt(params[0])); 
        if (method.equals("getColumnWithLabels") && nParams == 0) 
            return "" + getColumnWithLabels(); 

        if (method.equals("pressColumnWithLabelsPlus") && nParams == 0)     
            return pressColumnWithLabelsPlus(); 
        if (method.equals("pressColumnWithLabelsMinus") && nParams == 0)     
            return pressColumnWithLabelsMinus(); 

        if (method.equals("setInsertABlankFirstLabel") && nParams == 1) 
            return setInsertABlankFirstLabel(String2.toBoolean(params[0])); 
        if (method.equals("getInsertABlankFirstLabel") && nParams == 0) 
            return "" + getInsertABlankFirstLabel(); 

        if (method.equals("pressUndoAll") && nParams == 0)     
            return pressUndoAll(); 
        if (method.equals("pressOK") && nParams == 0)     
            return pressOK(); 

        if (method.equals("pressCloseWindow") && nParams == 0) 
            return pressCloseWindow();

        return Translate.MethodNotRecognized + method + " with " + nParams + " parameters."; 
    }

    /**
     * PDGraphAxisLabelsGALFAD Constructor 
     *
     * @param coPlot that created this dialog
     * @param pdGraphAxisLabels the calling PDGraphAxisLabels
     */
    PDGraphAxisLabelsGALFAD(CoPlot coPlot, PDGraphAxisLabels pdGraphAxisLabels) { 

        super(coPlot, "Get Axis Labels From A Datafile", false);
        this.coPlot = coPlot;
        drawing = this.coPlot.drawing;
        path = drawing.path;
        this.pdGraphAxisLabels = pdGraphAxisLabels;
        // cAxis is fixed when the dialog is built; a later change of axis in the parent dialog
        // does not affect it.
        cAxis = this.pdGraphAxisLabels.axis.getSelectedIndex() - 1; //-1 for 0 entry

        setResizable(false);
        setLayout(new GridBagLayout());

        // The listeners are created before any widget, because newButton, newCheckbox and
        // addListenersToChoice attach them at creation.
        keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    e.consume(); //prevent it from triggering other actions 
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    Object source = e.getSource();
                    // Enter on the checkbox toggles it, like a click.
                    if (source == insertABlankFirstLabel)
                        setInsertABlankFirstLabel(!getInsertABlankFirstLabel());
                    else if (source == columnWithLabelsPlus) 
                        pressColumnWithLabelsPlus();
                    else if (source == columnWithLabelsMinus)
                        pressColumnWithLabelsMinus();
                    else if (source == close) 
                        pressCloseWindow();
                    else if (source == ok) 
                        pressOK();
                    else if (source == undoAll) 
                        pressUndoAll();
                } else if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) {
                    //macroKey was pressed
                    e.consume(); //prevent it from triggering other actions 
                } //no general else, because other key presses may be OK
            }
        };

        mouseListener = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                Object source = e.getSource();
                if (source instanceof O2Button) {
                    if (source == columnWithLabelsPlus) 
                        pressColumnWithLabelsPlus();
                    else if (source == columnWithLabelsMinus)
                        pressColumnWithLabelsMinus();
                    else if (source == undoAll) 
                        pressUndoAll();
                    else if (source == ok) 
                        pressOK();
                    else if (source == close) 
                        pressCloseWindow();
                    // Only button presses are consumed; presses on other components pass on.
                    e.consume();
                }
            }
        };

        itemListener = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                Object source = e.getSource();
                // Calling the setter with the value already selected records the user's change in
                // the macro and, for datafile, rebuilds the column list.
                if (source == datafile)
                    setDatafile(getDatafile());
                else if (source == columnWithLabels)
                    setColumnWithLabels(getColumnWithLabels());
                else if (source == insertABlankFirstLabel)
                    setInsertABlankFirstLabel(getInsertABlankFirstLabel());
            }
        };

        //make the widgets
        O2Panel infoLabel = O2.multiLineLabel(
            coPlot.pTranslate.getAxisLabelsFromADatafile2(), 0, false,
            coPlot.getScreenFontSize());
        O2Label datafileLabel = new O2Label("Datafile: ");
        datafile = drawing.datafileChoice(20);
        addListenersToChoice(datafile);
        
        O2Label columnWithLabelsLabel = new O2Label("Column With Labels: ");
        resetColumnChoices();
        addListenersToChoice(columnWithLabels);
        columnWithLabelsPlus = newButton("+");
        columnWithLabelsMinus = newButton("-");

        O2Label addABlankFirstValueLabel = 
            new O2Label("Insert A Blank First Label: ");
        insertABlankFirstLabel = newCheckbox("", true);    

        ok = newButton("OK");
        undoAll = newButton("Undo All");
        // Stays disabled until the first OK saves something to undo.
        undoAll.setEnabled(false);
        close = newButton("Close");

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                pressCloseWindow();
            }
        });

        //position the widgets
        O2.constrain(this, O2.getCorner(), 0, 0, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, infoLabel, 1, 1, 4, 1, 0, 0, 0, GridBagConstraints.WEST);

        O2.constrain(this, datafileLabel, 1, 2, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, datafile, 2, 2, 3, 1, 0, 0, 0, 100);

        O2.constrain(this, columnWithLabelsLabel, 1, 3, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, columnWithLabels, 2, 3, 1, 1, 20, 0, 0, 100);
        O2.constrain(this, columnWithLabelsPlus, 3, 3, 1, 1, 1, 0, 0, 100);
        O2.constrain(this, columnWithLabelsMinus, 4, 3, 1, 1, 0, 0, 0, 100);

        O2.constrain(this, addABlankFirstValueLabel, 1, 4, 3, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, insertABlankFirstLabel, 4, 4, 1, 1, 0, 0, 0, GridBagConstraints.EAST);

        O2.constrain(this, O2.getCorner(), 5, 5, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, undoAll, 1, 6, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, ok, 2, 6, 1, 1, 0, 0, 0, GridBagConstraints.CENTER);
        O2.constrain(this, close, 3, 6, 2, 1, 0, 0, 0, 100);
        O2.constrain(this, O2.getCorner(), 5, 7, 1, 1, 0, 0, 0, GridBagConstraints.WEST);

        // Packing happens last so that the size includes every widget.
        O2Window.pack(this); //after widgets and listeners created
    }
}
