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

class PDGraphDatasetRegression extends BufferedResetableDialog {

    /** The standard equations names (the first is ""). */
    static final String StandardEqNames[] = {
        "",
        "Polynomial, degree = 1",
        "Polynomial, degree = 2",
        "Polynomial, degree = 3",
        "Polynomial, degree = 4",
        "Polynomial, degree = 5",
        "Polynomial, degree = 6",
        "Polynomial, degree = 7",
        "Polynomial, degree = 8",
        "Polynomial, degree = 9",
        "Polynomial, degree = 10",
        "Polynomial, degree = 1, through origin",
        "Polynomial, degree = 2, through origin",
        "Polynomial, degree = 3, through origin",
        "Polynomial, degree = 4, through origin",
        "Polynomial, degree = 5, through origin",
        "Square Root: y=a+b*x^0.5",
        "Power: y=a*x^b",
        "Inverse: y=a+b/x",
        "Inverse Power: y=a*e^(b/x)",
        "Hyperbola: y=x/(a*x+b)",
        "Exponential: y=a*e^(b*x)",
        "Logarithmic: y=a+b*ln(x)",
        "Hoerl's: y=a*x^b*e^(c*x)",
        "1) y=1/(a+b*e^-x)",
        "2) y=e^(a+b*x)",
        "3) y=1-e^(-a*x)"};

    CoPlot coPlot;
    PDGraphDataset pdGraphDataset;
    Drawing drawing;

    Graph graph;
    ResetableDialog rDialog;

    O2Choice standardEq, saveAsFn;
    O2Button equationASCII, equationFn, undoAll, close;
    int whichDataset;
    String error = "";
    O2TextField equation;
    String oEquation = "";
    /**
     * This prefix is added to every method name recorded by addToMacro.
     */
    String className = "pdGraphDatasetRegression.";
    ArrayByte undoDraw;
    ArrayBoolean undoPicked;
    KeyAdapter keyListener;
    ActionListener actionListener;
    MouseListener mouseListener;
    ItemListener itemListener;

    /** setInitialFocus */
    public void setInitialFocus() {
        equation.requestFocus();
    }

    /**  
    newButton
    @param s The text of the button.
    @return     the button, with the key and mouse listeners added 
    */
    O2Button newButton(String s) {
        O2Button b = new O2Button(s);
        b.addKeyListener(keyListener);
        b.addMouseListener(mouseListener);
        return b;
    }

    /** 
     * Set the SaveAsFn
     *
     * @param whichPosn 0..
     * @return NoError or an explanation if trouble
     */
    public String setSaveAsFn(int whichPosn) {
        //if rDialog is up, try to close it
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        O2.select(saveAsFn, whichPosn);
        addToMacro("setSaveAsFn", "" + whichPosn);
        return "";
    }

    /** 
     * Get the SaveAsFn
     *
     * @return  position
     */
    public int getSaveAsFn() {
        return saveAsFn.getSelectedIndex();
    }

    /** 
     * Add the fn to the saveAsFn, posn in saveAsFn; also causes saveAsFn to be selected.
     *
     * @param fn
     */
    private void addSaveAsFn(String fn) {
        int posn = getSaveAsFn();
        if (posn == 0) return;
        // Index 0 is the blank entry, so nothing is stored there. The last entry is "New
        // Function". Any other position is replaced in place. Choosing the last one inserts a new
        // numbered entry ahead of it, so "New Function" stays last. Example: with items "", "1)
        // a", "New Function" (count 3), picking 2 inserts "2) fn" at 2 and "New Function" moves to
        // 3. Picking 1 removes "1) a" and inserts "1) fn" there.
        if (posn < saveAsFn.getItemCount()-1) saveAsFn.remove(posn);
        saveAsFn.insert(posn + ") " + fn, posn);
        saveAsFn.select(posn);
    }

    /** 
     * Set the StandardEq
     *
     * @param name  The name of the fn
     * @return NoError or an explanation if trouble
     */
    public String setStandardEq(String name) {
        //if rDialog is up, try to close it
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        O2.select(standardEq, name);
        addToMacro("setStandardEq", String2.quote(name));
        int whichEq = standardEq.getSelectedIndex();
        // Choosing the blank entry is still recorded in the macro, but it triggers no function
        // slot change and no redraw.
        if (whichEq == 0) return ""; //select ("") -> no change
        addSaveAsFn(getStandardEq());

        // The redraw gets the dataset, the target function position and the chosen equation index,
        // all as strings.
        coPlot.redraw(1598,
            new String[]{"" + whichDataset, "" + getSaveAsFn(),
            "" + whichEq});

        return error;
    }

    /** 
     * Get the StandardEq
     *
     * @return  name of the function.
     */
    public String getStandardEq() {
        return standardEq.getSelectedItem();
    }

    /** 
     * Add the equation
     *
     * @param equation.
     * @return NoError or an explanation if trouble
     */
    public String setEquation(String equation) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        this.equation.setText(equation);
        oEquation = equation;
        addToMacro("setEquation", String2.quote(equation));
        addSaveAsFn(equation);

        coPlot.redraw(1599,
            new String[]{"" + whichDataset, "" + getSaveAsFn(),
            equation});
        return "";
    }

    /**
     * Sets the equation text without redrawing.
     */
    public String changeEquation(String equation) {
        this.equation.setText(equation);

        //easy way to avoid repeats/duplications
        if (!equation.equals(oEquation))
            addToMacro("changeEquation", String2.quote(equation));
        oEquation = equation;
        return "";
    }

    /**
     * Get the equation
     */
    public String getEquation() {
        return equation.getText();
    }

    /**
     * Make the dialog box for ASCII source help.
     */
    public String pressEquationASCII() {
        //if rDialog is up, try to close it
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        // Only one helper dialog exists at a time, because any earlier one was closed or refused
        // above. It edits the equation field directly.
        rDialog = new TDASCII(coPlot, this, equation);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /**
     * Make the dialog box for FN help.
     */
    public String pressEquationFn() {
        //if rDialog is up, try to close it
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        //load the datafile used by this dataset
        int dataset = graph.dataset.getDatafile(whichDataset);
        drawing.getDatafile(dataset);
        rDialog = new DInsertFunction(coPlot, this,
            drawing.datafile, equation);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /**
     * This undoes all edits since this dialog was opened.
     * If there was problem, this will post a messageBox.
     *
     * @return NoError or an explanation if trouble
     */
    public String pressUndoAll() {
        //if rDialog is up, try to close it
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        addToMacro("pressUndoAll", "");
        // Any pending redraw is cancelled before the drawing is replaced, so it cannot run against
        // the old state.
        coPlot.cancelRedraw(); //cancel any pending redraw

        // There is no snapshot when undo is disabled or nothing has been touched yet. Only a
        // status message is shown.
        if (undoDraw == null) {
            coPlot.setStatusLine(coPlot.pTranslate.nothingToUndo());
            return "";
        }

        O2.setWaitCursor(this);

        //save zoom and center
        double zoom = drawing.getZoom();
        double centerX = coPlot.getCenterX();
        double centerY = coPlot.getCenterY();

        //redo via processDraw
        drawing.reset();
        FileInput draw = new FileInput();
        draw.open(new ByteArrayInputStream(undoDraw.ar, 0, undoDraw.getSize()));
        drawing.processDraw(draw);
        // The picked flags are restored after the replay, so the selection matches the snapshot.
        drawing.setPickedArray(undoPicked);

        // Replaying rebuilds the drawing, so the old Graph reference is stale and must be fetched
        // again. If none is found, the error is shown and the dialog closes.
        graph = pdGraphDataset.pdEditGraph.resetCGraph();
        if (graph == null) {
            GUI.showBadNewsDialog(coPlot, this,
                MustBe.notNull("PDGraphDatasetRegression.undo", "graph"),
                true, coPlot.getScreenFontSize());
            tryToClose();
            return "";
        }
        this.resetComponents();
        O2.setDefaultCursor(this);

        coPlot.setZoomCenter(zoom, centerX, centerY);
        return "";
    }

    /**
     * This is called by each method that may change the 
     * graph, just before the change is made.
     */
    public String setupUndo() {
        // A snapshot is taken only when undo-all is enabled. Callers check that undoDraw is null,
        // so the snapshot is made once, at the first interaction, and "Undo All" returns to that
        // state.
        if (drawing.getEnableUndoAll()) {
            coPlot.setStatusLine(coPlot.pTranslate.settingUpUndoAll());
            O2.setWaitCursor(this);
            //don't save zoom extent or center values; redraw will use current values
            undoDraw = coPlot.getArrayByteWithDraw();
            undoPicked = drawing.getPickedArray();
            coPlot.setStatusLine(" ");
            O2.setDefaultCursor(this);
        }
        return "";
    }

    /**
     * If the user wants to close the window, this is called.
     *
     * @return NoError or an explanation if trouble
     */
    public String tryToClose() {
        //if rDialog is up, try to close it
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        // A helper dialog that refuses to close keeps this dialog open as well.
        if (error.length() > 0) return error;

        //try to close the dialog
        return super.tryToClose();
    }

    /**
     * This is called by tryToClose to close the window;
     * it resets pdEditGraph and returns focus to pdGraphDataset.
     */
    public void lowClose() {
        // pdEditGraph is reset before focus goes back to pdGraphDataset.
        pdGraphDataset.pdEditGraph.reset(false, "");

        pdGraphDataset.requestFocus();
        super.lowClose();

    }

    /**
     * This is called by pressUndoAll and constructor just after graph and Drawing are changed
     * sets the components to match current status of graph and drawing
     * (based on graph).
     */
    void resetComponents() {
        // The standard-equation choice goes back to blank because the graph may no longer match
        // any previous pick. The function list is rebuilt from the graph's current functions.
        standardEq.select(0);
        saveAsFn = graph.function.whichChoice(saveAsFn, "", "New Function");
        saveAsFn.select(saveAsFn.getItemCount() - 1); //last is "New Function"

        //was there an problem resetting?
        if (error.length() > 0) {
            // Errors gathered by setError are shown once and then cleared, so the same message is
            // not shown on the next reset.
            GUI.showBadNewsDialog(coPlot, this, error, true, coPlot.getScreenFontSize());
            error = "";
        }
    }

    /**
     * setError retains the first error set.
     */
    void setError(String error) {
        // Later errors are dropped until the first one has been shown and cleared.
        if (this.error.length() == 0)
            this.error = error;
    }

    /** 
     * addToMacro
     */
    public void addToMacro(String methodName, String methodParameters) {
        pdGraphDataset.addToMacro(className + methodName, methodParameters);
    }

    /** 
     * A fairly standard form -- this needs to correspond to
     * all the public methods that the Macro object knows about.
     */
    public static String isMethod(String methodName) {
        // The signature codes here must stay in step with processMethod. Every name listed needs a
        // branch there that takes the same number of parameters.
        if (methodName.equals("setSaveAsFn")) return "s(d)";
        if (methodName.equals("getSaveAsFn")) return "d()";
        if (methodName.equals("setStandardEq")) return "s(s)";
        if (methodName.equals("getStandardEq")) return "s()";
        if (methodName.equals("setEquation")) return "s(s)";
        if (methodName.equals("changeEquation")) return "s(s)";
        if (methodName.equals("getEquation")) return "s()";
        if (methodName.equals("pressUndoAll")) return "s()";
        if (methodName.equals("pressCloseWindow")) return "s()";
        return "";
    }

    /** 
     * This needs to correspond to
     * all the public methods that the Macro object knows about
     * (see isMethod).
     */
    public String processMethod(String methodName, String strings[]) {
        // Macro playback takes the undo snapshot too, so edits made by a macro can be undone.
        if (undoDraw == null)
            setupUndo();
        // A null parameter array counts as zero parameters.
        int nStrings = strings == null? 0 : strings.length;

        if (methodName.equals("setSaveAsFn") && nStrings == 1) return setSaveAsFn(String2.toInt(strings[0]));
        if (methodName.equals("getSaveAsFn") && nStrings == 0) return "" + getSaveAsFn();
        if (methodName.equals("setStandardEq") && nStrings == 1) return setStandardEq(strings[0]);
        if (methodName.equals("getStandardEq") && nStrings == 0) return getStandardEq();
        if (methodName.equals("setEquation") && nStrings == 1) return setEquation(strings[0]);
        if (methodName.equals("changeEquation") && nStrings == 1) return changeEquation(strings[0]);
        if (methodName.equals("getEquation") && nStrings == 0) return getEquation();
        if (methodName.equals("pressUndoAll") && nStrings == 0) return pressUndoAll();
        if (methodName.equals("pressCloseWindow") && nStrings == 0) return pressCloseWindow();

        // A known name called with the wrong number of parameters also ends up here.
        return Translate.MethodNotRecognized + methodName + " with " + nStrings + " parameters.";
    }

    /**
     * The constructor.
     */
    PDGraphDatasetRegression(CoPlot tColoPlot, PDGraphDataset tPdGraphDataset,
            Graph tGraph, int tWhichDataset) {

        super(tColoPlot, "Edit Graph Dataset Regression", false);
        coPlot = tColoPlot;
        pdGraphDataset = tPdGraphDataset;
        graph = tGraph;
        drawing = coPlot.drawing;
        // Any redraw in progress must finish before the drawing and graph are read.
        coPlot.waitForRedraw();

        whichDataset = tWhichDataset;
        setResizable(false);

        //set layout
        setLayout(new GridBagLayout());

        //define the key listener
        keyListener = new KeyAdapter() {

            public void keyPressed(KeyEvent evt) {
                if (undoDraw == null)
                    setupUndo();
                // Escape closes the dialog. Enter on a focused button acts like pressing it. Any
                // other key may be a macro key and is consumed only if it is handled.
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    evt.consume();

                } else if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    Object source = evt.getSource();
                    if (source == equationASCII) {
                        pressEquationASCII();
                    } else if (source == equationFn) {
                        pressEquationFn();
                    } else if (source == undoAll) {
                        pressUndoAll();
                    } else if (source == close) {
                        pressCloseWindow();
                    }

                } else if (coPlot.pressMacroKey(evt.getKeyCode(), evt.getModifiers())) {
                    evt.consume();
                }

            }
        }
        ;

        //define the action listener
        actionListener = new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                if (undoDraw == null)
                    setupUndo();
                Object source = evt.getSource();
                // This runs only for the equation field, when Return is pressed in it. The typed
                // text is applied and redrawn.
                if (source == equation)  //pressing Return in a TextField does Action
                    setEquation(getEquation());
            }
        }
        ;

        //define the mouse listener
        mouseListener = new MouseAdapter() {

            // Buttons act on mouse press, not on release or click.
            public void mousePressed(MouseEvent evt) {
                if (undoDraw == null)
                    setupUndo();
                Object source = evt.getSource();

                //buttons
                if (source instanceof O2Button) {
                    if (source == equationASCII) {
                        pressEquationASCII();
                    } else if (source == equationFn) {
                        pressEquationFn();
                    } else if (source == undoAll) {
                        pressUndoAll();
                    } else if (source == close) {
                        pressCloseWindow();
                    }
                    evt.consume();
                }
            }
        }
        ;

        //define the item state listener
        itemListener = new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                if (undoDraw == null)
                    setupUndo();
                Object source = evt.getSource();

                if (source == standardEq) {
                    setStandardEq(getStandardEq());

                } else if (source == saveAsFn) {
                    setSaveAsFn(getSaveAsFn());
                }
            }
        }
        ;

        O2Label l0 =            new O2Label("1) Save result as Graph Function #: ");
        saveAsFn =              graph.function.whichChoice(saveAsFn, "", "New Function");
        saveAsFn.addItemListener(itemListener);
        saveAsFn.addKeyListener(keyListener);

        O2Label l1 =            new O2Label("2a) Select a standard function: ");
        standardEq =            new O2Choice();
        standardEq.add(StandardEqNames, 0, StandardEqNames.length);
        standardEq.addItemListener(itemListener);
        standardEq.addKeyListener(keyListener);

        O2Label l2a =           new O2Label("2b) Or enter an equation: y = ");
        equation =              new O2TextField("e^(u1+u2*x)", 18);
        equation.addActionListener(actionListener);
        equation.addKeyListener(keyListener);
        equationASCII =         newButton("A");
        equationFn =            newButton(Translate.fn);
        undoAll =               newButton("Undo All");
        // The button is disabled when undo-all is off, and setupUndo then takes no snapshot
        // either.
        undoAll.setEnabled(drawing.getEnableUndoAll());
        close =                 newButton("Close");

        //WINDOW_CLOSING
        addWindowListener(
            new WindowAdapter() {

                public void windowClosing(WindowEvent evt) {
                    pressCloseWindow();
                }
            });

        //set ALL components' states; add components to window
        resetComponents();
        O2.constrain(this, l2a,                 1, 4, 1, 1, 0, 0, 0,   GridBagConstraints.WEST);
        O2.constrain(this, equation,            2, 4, 1, 1, 1, 0, 0,   100);
        O2.constrain(this, equationASCII,       3, 4, 1, 1, 0, 0, 0,   100);
        O2.constrain(this, equationFn,          4, 4, 1, 1, 0, 0, 0,   100);

        O2.constrain(this, O2.getCorner(),      0, 5, 1, 1, 0, 0, 0,   100);
        O2.constrain(this, undoAll,             1, 6, 1, 1, 0, 0, 0,   GridBagConstraints.WEST);
        O2.constrain(this, close,               2, 6, 3, 1, 0, 0, 0,   GridBagConstraints.EAST);
        O2.constrain(this, O2.getCorner(),      5, 7, 1, 1, 0, 0, 0,   GridBagConstraints.WEST);

        O2.constrain(this, O2.getCorner(),      0, 0, 1, 1, 0, 0, 0,   GridBagConstraints.WEST);
        O2.constrain(this, l0,                  1, 1, 1, 1, 0, 0, 0,   GridBagConstraints.WEST);
        O2.constrain(this, saveAsFn,            2, 1, 3, 1, 0, 0, 0,   100);

        O2.constrain(this, O2.getCorner(),      0, 2, 1, 1, 0, 0, 0,   100);
        O2.constrain(this, l1,                  1, 3, 1, 1, 0, 0, 0,   GridBagConstraints.WEST);
        O2.constrain(this, standardEq,          2, 3, 3, 1, 0, 0, 0,   100);

        //show the window
        O2Window.pack(this);
    }
}
