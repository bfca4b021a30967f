/*
 * Provides an edit dialog for the functions attached to graphs. A choice picks which function to
 * edit: index 0 is "All", the entries after it are the existing functions, and the last entry
 * creates a new one. Text fields, choices and buttons edit that function's equation, legend,
 * colors, fill, line, evaluation counts, z divisions and from/to range. Most actions first ask any
 * open helper dialog to close and record a macro step through the parent editor. They then either
 * write the value into every picked drawing through bigChange or send a numbered redraw request to
 * CoPlot, and resetComponents reloads the widgets from the current graph. A byte snapshot of the
 * drawing and its picked flags is taken before the first change so Undo All can rebuild both.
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

/**
 * This dialog edits the functions of the picked graph(s).
 */
class PDGraphFunction extends ResetableDialog {

    /**
     * Shared application object used for redraw requests, status messages, zoom and the drawing
     * itself; every redraw below goes through it.
     */
    CoPlot coPlot;
    /**
     * Receives macro steps, is asked to refresh its function display after the function list
     * changes, and gets focus back when this dialog closes.
     */
    PDEditGraph pdEditGraph; //parent 

    /**
     * Set from coPlot.drawing in the constructor; its storageToAtt(i) loads drawing i into
     * drawing.graph, which the loops below read.
     */
    Drawing drawing;

    /**
     * The graph that resetComponents and the which choice read from. The loops over picked
     * drawings reassign it, so after a multi-pick change it is the last picked drawing's graph.
     */
    Graph graph;

    /**
     * Holds every widget in a GridBagLayout and is handed to packO2BufferedPanel at the end of the
     * constructor.
     */
    O2BufferedPanel panel = new O2BufferedPanel();

    //which function was selected when the dialog was opened
    int oWhich;
    /**
     * The function selector. It is rebuilt from graph.function after each list change and
     * reassigned, so code must use the field and not a cached reference.
     */
    O2Choice which;

    //which sub-function is being changed, starting with 1  (0=all)
    int cWhich = 1;

    //an error to be shown by the next resetComponents
    String error = "";

    //pointers to contents for resetComponents and maybe others
    O2TextField equation, legend, fillSize, lineDashsize, lineWidth, xEvaluate, yEvaluate,
        zDivision1, zDivision2, from, to;
    /**
     * Each button is built through newButton, so clicks arrive through mouseListener rather than
     * an ActionListener.
     */
    O2Button equationASCII, equationFn,
        legendAmpersand, legendTag, legendDefault, 
        fromDefault, toDefault, 
        whichPlus, whichMinus, 
        fillSizePlus, fillSizeMinus, fillSizeDefault, 
        lineDashsizePlus, lineDashsizeMinus, lineDashsizeDefault, 
        lineWidthPlus, lineWidthMinus, lineWidthDefault, 
        xEvaluatePlus, xEvaluateMinus, xEvaluateDefault, 
        yEvaluatePlus, yEvaluateMinus, yEvaluateDefault, 
        zDivision1Default, zDivision1Plus, zDivision1Minus, 
        zDivision2Default, zDivision2Plus, zDivision2Minus, 
        backgroundColor, backgroundColorWhite, backgroundColorNotDrawn,  color,  colorBlack, colorNotDrawn,  
        up, down, copy, delete, undoAll, close;
    /**
     * Representation choice built by graph.function.repChoice and read back through getRepChoice
     * in bigChange.
     */
    O2Choice rep;
    O2Choice fillType;
    O2Choice lineType;
    /**
     * Kept as a field because resetComponents rewrites its text from getSizeName for the current
     * function.
     */
    O2Label fillSizeLabel;

    /**
     * The one helper dialog (ASCII, function, entity, tag or color picker) that may be open. Every
     * opener calls tryToCloseRDialog on it first and stops if that reports an error, so at most
     * one is open.
     */
    ResetableDialog rDialog;

    //modes for bigChange
    private int bigChangeXEvaluate = 100;
    /**
     * bigChange compares its mode argument against these values to decide which field of the
     * current function to write. Any other value yields an internal error string for each picked
     * drawing.
     */
    private int bigChangeYEvaluate = 101;
    private int bigChangeFrom      = 102;
    private int bigChangeTo        = 103;
    private int bigChangeEquation  = 104;
    private int bigChangeColor     = 105;
    private int bigChangeBackgroundColor = 106;
    private int bigChangeRepresentation  = 107;

    //the initial drawing and picked array, in case undoAll is pressed
    ArrayByte    undoDraw;
    /**
     * Picked flags saved with undoDraw. Both stay null until setupUndo runs with undo enabled, and
     * pressUndoAll treats a null undoDraw as nothing to undo.
     */
    ArrayBoolean undoPicked;

    /**
     * The four listeners are shared by every widget and are attached by newButton, newTextField
     * and addListenersToChoice. They must be assigned before any widget is created, as the
     * constructor does.
     */
    KeyAdapter    keyListener;
    ActionListener actionListener;
    MouseListener mouseListener;
    ItemListener  itemListener;
    // widgets
    public void setInitialFocus() {panel.requestFocus(); equation.requestFocus();}
    /**
     * Creates a button wired to the shared key and mouse listeners. No action listener is added,
     * so a press is handled in mouseListener.mouseClicked.
     */
    O2Button newButton(String name) {
        O2Button b = new O2Button(name); 
        b.addKeyListener(keyListener);
        b.addMouseListener(mouseListener);
        return b;
    }
    /**
     * Creates a text field whose Enter key fires actionListener, which commits the field through
     * its set method. It also gets the key and mouse listeners so Escape and Ctrl shortcuts work
     * while it has focus.
     */
    O2TextField newTextField(String text, int size) {
        O2TextField tf = new O2TextField(text, size); 
        tf.addActionListener(actionListener);
        tf.addKeyListener(keyListener);
        tf.addMouseListener(mouseListener);
        return tf;
    }
    /**
     * Wires a choice to itemListener so a selection runs the matching set method, and to the key
     * listener so shortcuts work from the choice.
     */
    void addListenersToChoice(O2Choice c) {
        c.addItemListener(itemListener); 
        c.addKeyListener(keyListener); 
        c.addMouseListener(mouseListener);
    }

    //*********************** Behavior methods, to deal with changes

    /** This applies the change to the current function of all picked graphs. 
     * This does nothing if newFirst reports that no functions exist.
     *
     * @param mode one of the bigChange modes
     * @return "" if okay, or some error string.
     */
    String bigChange(int mode) {

        // With no functions, newFirst has already shown a message dialog; the message is returned
        // and no drawing is touched.
        String s = newFirst();
        if (s.length() > 0) return s;
        coPlot.cancelRedraw();

        //update the picked drawings
        int n = drawing.getSize();
        // Applies the same new value to function cWhich of each picked drawing. The value is read
        // from the widget text each time, so the lowSet methods must put the validated text into
        // the field before calling here.
        for (int i = 0; i < n; i++) {
            if (drawing.getPicked(i)) {
                // Loads drawing i into drawing.graph, because the setters below work on that graph
                // object.
                drawing.storageToAtt(i);
                graph = drawing.graph;
                // The text fields are parsed again here. For example, lowSetXEvaluate displays the
                // validated integer first, so String2.toInt reads that integer and not the raw
                // input.
                if      (mode == bigChangeXEvaluate) graph.function.setXEvaluate(cWhich, String2.toInt(xEvaluate.getText()));
                else if (mode == bigChangeYEvaluate) graph.function.setYEvaluate(cWhich, String2.toInt(yEvaluate.getText()));
                else if (mode == bigChangeFrom) graph.function.setFrom(cWhich, String2.toDouble(from.getText()));
                else if (mode == bigChangeTo) graph.function.setTo(cWhich, String2.toDouble(to.getText()));
                else if (mode == bigChangeEquation) graph.function.setEquation(cWhich, equation.getText());
                else if (mode == bigChangeColor) graph.function.setColorGE0(cWhich, Color2.nameToInt(getColor()));
                else if (mode == bigChangeBackgroundColor) graph.function.setBackgroundColorGE0(cWhich, Color2.nameToInt(getBackgroundColor()));
                else if (mode == bigChangeRepresentation) 
                    graph.function.setRepresentation(cWhich, graph.function.getRepChoice(rep));
                else s = "pdGraphFunction: Internal: bigChange mode=" + mode + "!";
            }
        }
        // Reloads the widgets from graph, which now refers to the last picked drawing, and shows
        // any error stored by setError.
        resetComponents();

        // The earlier cancelRedraw held off drawing while the loop ran; this lets CoPlot redraw
        // once all picked drawings are updated.
        coPlot.conditionalRedraw();

        // "" when all picked drawings were updated. It holds the internal error text if the mode
        // was not recognised and at least one drawing was picked.
        return s;
    }

    /**
     * Selects entry w and runs whichAction on the index the choice actually reports, so an
     * out-of-range w acts on whatever selection O2.select left.
     */
    public String setWhich(int w) {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        O2.select(which, w);
        addToMacro("setWhich", "" + w); 
        whichAction(getWhich());
        return "";
    }
    /**
     * 0 means "All", 1 to n are functions, and n+1 is the "New Function" entry.
     */
    public int getWhich() { 
        return which.getSelectedIndex();
    }
    /**
     * Moves the selection one function later but never onto "New Function".
     */
    public String pressWhichPlus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        int cw = getWhich();
        // The item count is n+2 ("All", n functions, "New Function"), so cw < n allows steps up to
        // function n. For example, with 3 functions the count is 5, and cw=2 steps to 3 while cw=3
        // stops.
        if (cw < which.getItemCount() - 2) {
            addToMacro("pressWhichPlus", "");
            O2.select(which, cw + 1); 
            whichAction(cw + 1);
        }
        return "";
    }
    /**
     * Steps back one entry and can reach index 0, "All". At 0 it records nothing and does nothing.
     */
    public String pressWhichMinus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        int cw = getWhich();
        if (cw > 0) {
            addToMacro("pressWhichMinus", "");
            O2.select(which, cw - 1); 
            whichAction(cw - 1);
        }
        return "";
    }
    /**
     * Makes w the current function. If w is the "New Function" index, a function is inserted at
     * that index in every picked drawing before the widgets reload.
     */
    public void whichAction(int w) {
        // Guards against indexes from setWhich or macros that lie outside the current choice list.
        if (w < 0 || w >= which.getItemCount()) return;

        cWhich = w;
        coPlot.cancelRedraw();

        //create F if "New F"
        int n = drawing.getSize();
        // With n functions, picking index n+1 inserts one function at position n+1 in each picked
        // drawing whose count is n. Drawings with a different count are left as they are.
        for (int i = 0; i < n; i++) {
            if (drawing.getPicked(i)) {
                drawing.storageToAtt(i);
                graph = drawing.graph;
                if (cWhich == graph.function.getNFunctions() + 1)
                    graph.function.insert(cWhich, 1);
            }
        }
        // The list is rebuilt so the new function has its own entry and the "New Function" entry
        // moves down one place.
        which = graph.function.whichChoice(which, "All", "New Function"); //kludge: strings hard coded
        O2.select(which, cWhich);

        // resetComponents must follow the rebuild, because it reads graph.function at cWhich,
        // which may be the function just inserted.
        resetComponents();  //this handles errors
        pdEditGraph.resetFunction(); //<gets the info from drawing
    }
    /**
     * Moves the current function one place earlier through a numbered CoPlot redraw request.
     * cWhich follows it so the same function stays selected.
     */
    public String pressUp() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressUp", "");
        // The macro step is recorded before this check, so a disabled press still appears in a
        // macro but does nothing.
        if (!up.isEnabled()) return "";
        coPlot.cancelRedraw(); 
        // The arguments are the current index and the one before it; for cWhich=3 they are "3" and
        // "2". waitForRedraw makes the drawing hold the new order before the choice is rebuilt
        // from graph.
        coPlot.redraw( 1681, new String[]{
            "" + cWhich,
            "" + (cWhich - 1)}); coPlot.waitForRedraw(); //swap
        // The moved function now sits one index lower.
        cWhich--;
        which = graph.function.whichChoice(which, "All", "New"); //kludge: strings hard coded
        O2.select(which, cWhich);
        which.requestFocus();
        resetComponents();
        pdEditGraph.resetFunction(); //<gets the info from drawing
        return "";
    }
    /**
     * Moves the current function one place later. It is enabled only when 0 < cWhich < n, so a
     * later function exists.
     */
    public String pressDown() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressDown", "");
        if (!down.isEnabled()) return "";
        coPlot.cancelRedraw(); 
        // The second argument is two past the current index; for cWhich=2 the request carries "2"
        // and "4". As in pressUp, the code waits before reading the graph.
        coPlot.redraw(1681, new String[]{
            "" + cWhich,
            "" + (cWhich + 2)}); coPlot.waitForRedraw(); //mv and swap
        // The moved function now sits one index higher.
        cWhich++;
        which = graph.function.whichChoice(which, "All", "New"); //kludge: strings hard coded
        O2.select(which, cWhich);
        which.requestFocus();
        resetComponents();
        pdEditGraph.resetFunction(); //<gets the info from drawing
        return "";
    }
    /**
     * Duplicates the current function through a numbered redraw request and selects the copy. It
     * is enabled only for a real function (1 to n).
     */
    public String pressCopy() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressCopy", "");
        if (!copy.isEnabled()) return "";
        coPlot.cancelRedraw(); 
        // The arguments are the source index and the index just after it; for cWhich=2 they are
        // "2" and "3".
        coPlot.redraw(1682, new String[]{
            "" + cWhich,
            "" + (cWhich + 1)}); coPlot.waitForRedraw();
        // Selects the copy, which the request places right after the source.
        cWhich++;
        which = graph.function.whichChoice(which, "All", "New"); //kludge: strings hard coded
        O2.select(which, cWhich);
        which.requestFocus();
        resetComponents();
        pdEditGraph.resetFunction(); //<gets the info from drawing
        return "";
    }
    /**
     * Removes the current function, or all functions when "All" (0) is selected, from every picked
     * drawing.
     */
    public String pressDelete() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressDelete", "");
        if (!delete.isEnabled()) return "";
        coPlot.cancelRedraw();
        //delete in selected Drawings
        int n = drawing.getSize();
        for (int i = 0; i < n; i++) {
            if (drawing.getPicked(i)) {
                drawing.storageToAtt(i);
                graph = drawing.graph;
                // On "All", functions 1 through n of each drawing are deleted, using that
                // drawing's own count.
                if (cWhich == 0) graph.function.delete(1, graph.function.getNFunctions());
                else graph.function.delete(cWhich, cWhich);
            }
        }
        // After deleting function k, the one before it becomes current; deleting function 1 leaves
        // "All" selected. After "All" the index stays 0.
        if (cWhich != 0) cWhich--;
        // Rebuilt after the loop so the list matches the reduced function count of the last picked
        // graph.
        which = graph.function.whichChoice(which, "All", "New"); //kludge: strings hard coded
        O2.select(which, cWhich);
        resetComponents();
        pdEditGraph.resetFunction(); //<gets the info from drawing
        coPlot.conditionalRedraw();
        return "";
    }
    /**
     * Commits an equation. It is written into the current graph directly and then, through
     * bigChange, into function cWhich of every picked drawing.
     */
    public String setEquation(String tEquation) {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        // Updating oEquation here means a later changeEquation with the same text records no macro
        // step.
        equation.setText(tEquation); oEquation = tEquation;
        addToMacro("setEquation", String2.quote(tEquation));
        coPlot.cancelRedraw();
        // This first write makes the rebuilt which list reflect the new equation before bigChange
        // runs, because the list is built from graph.function.
        graph.function.setEquation(cWhich, tEquation);
        which = graph.function.whichChoice(which, "All", "New"); //kludge: strings hard coded
        O2.select(which, cWhich);
        pdEditGraph.resetFunction(); //<gets the info from drawing
        // bigChange reads the equation back from the text field set above and shows any
        // no-functions message itself. Its return value is not passed on.
        bigChange(bigChangeEquation);
        return "";
    }
    /**
     * Last equation text recorded or committed; changeEquation compares against it.
     */
    String oEquation = ""; //for change/enter event comparison
    /**
     * Mirrors typed text into the field without touching the drawing. A macro step is recorded
     * only when the text differs from the last recorded value, so repeating the same text adds
     * nothing.
     */
    public String changeEquation(String nEquation) {
        equation.setText(nEquation);
        if (!nEquation.equals(oEquation))
            addToMacro("changeEquation", String2.quote(nEquation));
        oEquation = nEquation;
        return "";
    }
    public String getEquation() {return equation.getText();}
    /**
     * Opens a TDASCII helper tied to the equation field, positioned offset from this dialog's
     * bounds, and keeps it as rDialog.
     */
    public String pressEquationASCII() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        // Any previous helper was closed by the check above, so replacing rDialog does not leave a
        // second helper tracked.
        rDialog = new TDASCII(coPlot, this, equation);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }
    /**
     * Opens the function-insert helper on the equation field. The third constructor argument is
     * passed as null.
     */
    public String pressEquationFn() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        rDialog = new DInsertFunction(coPlot, this, null, equation);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }
    /**
     * Records the macro step and commits through lowSetLegend. The legend goes to CoPlot as a
     * redraw request, not through bigChange.
     */
    public String setLegend(String tLegend) {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("setLegend", String2.quote(tLegend));
        return lowSetLegend(tLegend);
    }
    String oLegend = ""; //for change/enter event comparison
    /**
     * Shared by setLegend and pressLegendDefault. It updates the field and oLegend, then sends the
     * legend for function cWhich as a numbered redraw request.
     */
    String lowSetLegend(String nLegend) {
        legend.setText(nLegend); oLegend = nLegend;
        // The request carries the function index and the legend text. waitForRedraw ensures the
        // graph holds the new legend before the which list is rebuilt from it.
        coPlot.redraw(1680, new String[]{
            "" + cWhich,
            nLegend}); coPlot.waitForRedraw();
        // Rebuilt after the redraw in case the list labels depend on the legend.
        which = graph.function.whichChoice(which, "All", "New Function"); //kludge: strings hard coded
        O2.select(which, cWhich);
        pdEditGraph.resetFunction(); //<gets the info from drawing
        return "";
    }
    /**
     * Like changeEquation: it updates the field and records a macro step only when the text
     * differs from oLegend.
     */
    public String changeLegend(String nLegend) {
        legend.setText(nLegend);
        if (!nLegend.equals(oLegend))
            addToMacro("changeLegend", String2.quote(nLegend));
        oLegend = nLegend;
        return "";
    }
    public String getLegend() {return legend.getText();}
    /**
     * Commits the legend "." through lowSetLegend. This button's macro name differs from
     * setLegend's, so replay calls this method again.
     */
    public String pressLegendDefault() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressLegendDefault", "");
        lowSetLegend(".");
        return "";
    }
    /**
     * Opens the PDEntity helper on the legend field, but only when at least one function exists.
     */
    public String pressLegendAmpersand() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        // newFirst shows its own message dialog; the returned text stops the helper from opening.
        s = newFirst(); if (s.length() > 0) return s;
        // The wait cursor stays on only while the helper is built and is reset before it is shown.
        O2.setWaitCursor(this);
        rDialog = new PDEntity(coPlot, this, legend);
        O2.setDefaultCursor(this);
        O2.showLeftWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }
    /**
     * Same flow as pressLegendAmpersand, with the DInsertTag helper.
     */
    public String pressLegendTag() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        s = newFirst(); if (s.length() > 0) return s;
        O2.setWaitCursor(this);
        rDialog = new DInsertTag(coPlot, this, legend);
        O2.setDefaultCursor(this);
        O2.showLeftWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }
    /**
     * Selects the named representation and applies it to every picked drawing. Unlike most
     * setters, it does not first close rDialog.
     */
    public String setRepresentation(String repName) {
        O2.select(rep, repName); 
        addToMacro("setRepresentation", String2.quote(repName)); 
        bigChange(bigChangeRepresentation);
        return "";
    }
    public String getRepresentation() {return rep.getSelectedItem();}
    /**
     * The color lives only in the button label. bigChange reads it back through getColor and turns
     * the name into an int with Color2.nameToInt. This method records no macro step; the pressing
     * methods do that.
     */
    String setColor(String newColor) {  //shows as label (not text field)
        color.setLabel(newColor);
        bigChange(bigChangeColor);
        return "";
    }
    public String getColor() {return color.getLabel();}
    /**
     * Sets the color to "black" through setColor, which pushes it to all picked drawings.
     */
    public String pressColorBlack() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressColorBlack", "");
        setColor("black");
        return "";
    }
    /**
     * Sets the color name "notDrawn" through setColor. The button's label is a single space.
     */
    public String pressColorNotDrawn() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressColorNotDrawn", "");
        setColor("notDrawn");
        return "";
    }
    /**
     * Opens the PDGraphFunctionC picker, seeded with the current label's color value. It requires
     * at least one function.
     */
    public String pressColor() {
        String s = tryToCloseRDialog(rDialog);  if (s.length() > 0) return s;
        s = newFirst();  if (s.length() > 0) return s;
        addToMacro("pressColor", "");
        // The picker gets this dialog as its parent. processMethod forwards "pdGraphFunctionC."
        // macro steps to it.
        rDialog = new PDGraphFunctionC(this, Color2.nameToInt(color.getLabel()));
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }
    /**
     * Same pattern as setColor for the background color. bigChange reads the label through
     * getBackgroundColor.
     */
    String setBackgroundColor(String newColor) {  //shows as label (not text field)
        backgroundColor.setLabel(newColor);
        bigChange(bigChangeBackgroundColor);
        return "";
    }
    public String getBackgroundColor() {return backgroundColor.getLabel();}
    public String pressBackgroundColorWhite() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressBackgroundColorWhite", "");
        setBackgroundColor("white");
        return "";
    }
    public String pressBackgroundColorNotDrawn() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressBackgroundColorNotDrawn", "");
        setBackgroundColor("notDrawn");
        return "";
    }
    /**
     * Opens the PDGraphFunctionBC picker, seeded with the current background color value. Only one
     * helper can be open, so any other helper must close first.
     */
    public String pressBackgroundColor() {
        String s = tryToCloseRDialog(rDialog);  if (s.length() > 0) return s;
        s = newFirst();  if (s.length() > 0) return s;
        addToMacro("pressBackgroundColor", "");
        // processMethod forwards "pdGraphFunctionBC." macro steps to this dialog, opening it first
        // if needed.
        rDialog = new PDGraphFunctionBC(this, Color2.nameToInt(backgroundColor.getLabel()));
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }
    /**
     * Selects fill type n and sends it as a numbered redraw request for function cWhich. Unlike
     * bigChange, this neither waits for the redraw nor reloads the widgets.
     */
    public String setFillType(int n) {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        O2.select(fillType, n);
        addToMacro("setFillType", "" + n); 
        // The value sent is read back from the choice, so it is the index the choice actually
        // holds after O2.select.
        coPlot.redraw(
            1601,
            new String[]{"" + cWhich, "" + getFillType()});
        return "";
    }
    public int getFillType() { return fillType.getSelectedIndex();}
    String oFillSize = ""; //for change/enter event comparison
    /**
     * Records the raw text as a macro step, then validates and applies it through lowSetFillSize.
     */
    public String setFillSize(String tFillSize) {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("setFillSize", String2.quote(tFillSize));
        return lowSetFillSize(tFillSize);
    }
    /**
     * Parses, clamps and re-formats the size, shows it, and sends it as a numbered redraw request
     * for function cWhich. The plus, minus and default buttons share this path.
     */
    String lowSetFillSize(String nFillSize) {
        double d = String2.toDouble(nFillSize);
        d = GraphFunction.validateFillSize(d);
        // The formatted, validated text becomes oFillSize, so a later changeFillSize with exactly
        // that text records nothing.
        oFillSize = String2.gen(d, 13, 0);
        fillSize.setText(oFillSize);
        coPlot.redraw(1602, new String[]{
            "" + cWhich,
            oFillSize});
        return "";
    }
    /**
     * Like the other change methods: it updates the field and records a macro step only when the
     * text differs from oFillSize.
     */
    public String changeFillSize(String nFillSize) {
        fillSize.setText(nFillSize);
        if (!nFillSize.equals(oFillSize))
            addToMacro("changeFillSize", String2.quote(nFillSize));
        oFillSize = nFillSize;
        return "";
    }
    public String getFillSize() {return fillSize.getText();}
    /**
     * String2.bigger computes the next larger value from the current field text; lowSetFillSize
     * then validates it.
     */
    public String pressFillSizePlus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressFillSizePlus", "");
        return lowSetFillSize(String2.bigger(getFillSize()));
    }
    public String pressFillSizeMinus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressFillSizeMinus", "");
        return lowSetFillSize(String2.smaller(getFillSize()));
    }
    public String pressFillSizeDefault() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressFillSizeDefault", "");
        return lowSetFillSize(".");
    }
    /**
     * Same flow as setFillType, for the line type and with its own request number.
     */
    public String setLineType(int n) {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        O2.select(lineType, n);
        addToMacro("setLineType", "" + n); 
        coPlot.redraw( 
            1603,
            new String[]{"" + cWhich, "" + getLineType()});
        return "";
    }
    public int getLineType() { return lineType.getSelectedIndex();}
    String oLineDashsize = ""; //for change/enter event comparison
    public String setLineDashsize(String tLineDashsize) {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("setLineDashsize", String2.quote(tLineDashsize));
        return lowSetLineDashsize(tLineDashsize);
    }
    /**
     * Same steps as lowSetFillSize, using validateLineDashsize and its own redraw request number.
     */
    String lowSetLineDashsize(String nLineDashsize) {
        double d = String2.toDouble(nLineDashsize);
        d = GraphFunction.validateLineDashsize(d);
        oLineDashsize = String2.gen(d, 13, 0);
        lineDashsize.setText(oLineDashsize);
        coPlot.redraw(1604, new String[]{
            "" + cWhich,
            oLineDashsize});
        return "";
    }
    public String changeLineDashsize(String nLineDashsize) {
        lineDashsize.setText(nLineDashsize);
        if (!nLineDashsize.equals(oLineDashsize))
            addToMacro("changeLineDashsize", String2.quote(nLineDashsize));
        oLineDashsize = nLineDashsize;
        return "";
    }
    public String getLineDashsize() {return lineDashsize.getText();}
    public String pressLineDashsizePlus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressLineDashsizePlus", "");
        return lowSetLineDashsize(String2.bigger(getLineDashsize()));
    }
    public String pressLineDashsizeMinus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressLineDashsizeMinus", "");
        return lowSetLineDashsize(String2.smaller(getLineDashsize()));
    }
    public String pressLineDashsizeDefault() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressLineDashsizeDefault", "");
        return lowSetLineDashsize(".");
    }
    String oLineWidth = ""; //for change/enter event comparison
    public String setLineWidth(String tLineWidth) {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("setLineWidth", String2.quote(tLineWidth));
        return lowSetLineWidth(tLineWidth);
    }
    /**
     * Same steps as lowSetFillSize, using validateLineWidth and its own redraw request number.
     */
    String lowSetLineWidth(String nLineWidth) {
        double d = String2.toDouble(nLineWidth);
        d = GraphFunction.validateLineWidth(d);
        oLineWidth = String2.gen(d, 13, 0);
        lineWidth.setText(oLineWidth);
        coPlot.redraw(1605, new String[]{
            "" + cWhich,
            oLineWidth});
        return "";
    }
    public String changeLineWidth(String nLineWidth) {
        lineWidth.setText(nLineWidth);
        if (!nLineWidth.equals(oLineWidth))
            addToMacro("changeLineWidth", String2.quote(nLineWidth));
        oLineWidth = nLineWidth;
        return "";
    }
    public String getLineWidth() {return lineWidth.getText();}
    public String pressLineWidthPlus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressLineWidthPlus", "");
        return lowSetLineWidth(String2.bigger(getLineWidth()));
    }
    public String pressLineWidthMinus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressLineWidthMinus", "");
        return lowSetLineWidth(String2.smaller(getLineWidth()));
    }
    public String pressLineWidthDefault() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressLineWidthDefault", "");
        return lowSetLineWidth(".");
    }
    String oXEvaluate = ""; //for change/enter event comparison
    public String setXEvaluate(String tXEvaluate) {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("setXEvaluate", String2.quote(tXEvaluate));
        return lowSetXEvaluate(tXEvaluate);
    }
    /**
     * Shows the input, clamps it as an integer with validateXEvaluate and shows the result, then
     * bigChange applies it to all picked drawings.
     */
    String lowSetXEvaluate(String nXEvaluate) {
        // oXEvaluate keeps the raw input, not the validated number shown two steps later.
        xEvaluate.setText(nXEvaluate); oXEvaluate = nXEvaluate;
        int n = GraphFunction.validateXEvaluate(String2.toInt(nXEvaluate));
        // bigChange reads xEvaluate's text, so this must run before it; otherwise the unvalidated
        // value would reach the drawings.
        xEvaluate.setText("" + n); //show value validated immed
        // bigChange's error string is not passed on. A no-functions case still shows its own
        // dialog.
        bigChange(bigChangeXEvaluate);
        return "";
    }
    public String changeXEvaluate(String nXEvaluate) {
        xEvaluate.setText(nXEvaluate);
        if (!nXEvaluate.equals(oXEvaluate))
            addToMacro("changeXEvaluate", String2.quote(nXEvaluate));
        oXEvaluate = nXEvaluate;
        return "";
    }
    public String getXEvaluate() {return xEvaluate.getText();}
    public String pressXEvaluatePlus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressXEvaluatePlus", "");
        return lowSetXEvaluate(String2.bigger(getXEvaluate()));
    }
    public String pressXEvaluateMinus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressXEvaluateMinus", "");
        return lowSetXEvaluate(String2.smaller(getXEvaluate()));
    }
    public String pressXEvaluateDefault() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressXEvaluateDefault", "");
        return lowSetXEvaluate(".");
    }
    String oYEvaluate = ""; //for change/enter event comparison
    public String setYEvaluate(String tYEvaluate) {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("setYEvaluate", String2.quote(tYEvaluate));
        return lowSetYEvaluate(tYEvaluate);
    }
    /**
     * Same steps as lowSetXEvaluate, using validateYEvaluate.
     */
    String lowSetYEvaluate(String nYEvaluate) {
        yEvaluate.setText(nYEvaluate); oYEvaluate = nYEvaluate;
        int n = GraphFunction.validateYEvaluate(String2.toInt(nYEvaluate));
        yEvaluate.setText("" + n); //show value validated immed
        bigChange(bigChangeYEvaluate);
        return "";
    }
    public String changeYEvaluate(String nYEvaluate) {
        yEvaluate.setText(nYEvaluate);
        if (!nYEvaluate.equals(oYEvaluate))
            addToMacro("changeYEvaluate", String2.quote(nYEvaluate));
        oYEvaluate = nYEvaluate;
        return "";
    }
    public String getYEvaluate() {return yEvaluate.getText();}
    public String pressYEvaluatePlus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressYEvaluatePlus", "");
        return lowSetYEvaluate(String2.bigger(getYEvaluate()));
    }
    public String pressYEvaluateMinus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressYEvaluateMinus", "");
        return lowSetYEvaluate(String2.smaller(getYEvaluate()));
    }
    public String pressYEvaluateDefault() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressYEvaluateDefault", "");
        return lowSetYEvaluate(".");
    }
    String oZDivision1 = ""; //for change/enter event comparison
    public String setZDivision1(String nZDivision1) {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("setZDivision1", String2.quote(nZDivision1));
        return lowSetZDivision1(nZDivision1);
    }
    /**
     * Validation works on the text itself, which may be a list. The validated string is shown,
     * stored as oZDivision1, and sent for function cWhich as a numbered redraw request.
     */
    String lowSetZDivision1(String nZDivision1) {
        // The validated text, not the raw input, is what is stored and sent.
        String ZDivision1a = GraphFunction.validateZDivision1(nZDivision1);
        zDivision1.setText(ZDivision1a); oZDivision1 = ZDivision1a;
        zDivision1.setText(ZDivision1a); //show value validated immed
        // This request is not followed by waitForRedraw or resetComponents.
        coPlot.redraw(1606, new String[]{  
            "" + cWhich,
            ZDivision1a});
        return "";
    }
    public String changeZDivision1(String nZDivision1) {
        zDivision1.setText(nZDivision1);
        if (!nZDivision1.equals(oZDivision1))
            addToMacro("changeZDivision1", String2.quote(nZDivision1));
        oZDivision1 = nZDivision1;
        return "";
    }
    public String getZDivision1() {return zDivision1.getText();}
    public String pressZDivision1Default() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressZDivision1Default", "");
        return lowSetZDivision1(".");
    }
    /**
     * String2.biggerDef steps up from the field text. The axis's suggested division for argument 2
     * serves as the fallback value.
     */
    public String pressZDivision1Plus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressZDivision1Plus", "");
        // graph.axis belongs to the current graph, which may be the last picked drawing's graph
        // after a loop.
        return lowSetZDivision1(String2.biggerDef(getZDivision1(),
            graph.axis.getSuggestedDivision1(2)));
    }
    public String pressZDivision1Minus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressZDivision1Minus", "");
        return lowSetZDivision1(String2.smallerDef(getZDivision1(),
            graph.axis.getSuggestedDivision1(2)));
    }
    String oZDivision2 = ""; //for change/enter event comparison
    public String setZDivision2(String nZDivision2) {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("setZDivision2", String2.quote(nZDivision2));
        return lowSetZDivision2(nZDivision2);
    }
    /**
     * Same steps as lowSetZDivision1, using validateZDivision2 and its own request number.
     */
    String lowSetZDivision2(String nZDivision2) {
        String ZDivision2a = GraphFunction.validateZDivision2(nZDivision2);
        zDivision2.setText(ZDivision2a); oZDivision2 = ZDivision2a;
        zDivision2.setText(ZDivision2a); //show value validated immed
        coPlot.redraw(1608, new String[]{  
            "" + cWhich,
            ZDivision2a});
        return "";
    }
    public String changeZDivision2(String nZDivision2) {
        zDivision2.setText(nZDivision2);
        if (!nZDivision2.equals(oZDivision2))
            addToMacro("changeZDivision2", String2.quote(nZDivision2));
        oZDivision2 = nZDivision2;
        return "";
    }
    public String getZDivision2() {return zDivision2.getText();}
    public String pressZDivision2Default() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressZDivision2Default", "");
        return lowSetZDivision2(".");
    }
    /**
     * Like pressZDivision1Plus, with the axis's suggested second division as the fallback value.
     */
    public String pressZDivision2Plus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressZDivision2Plus", "");
        return lowSetZDivision2(String2.biggerDef(getZDivision2(),
            graph.axis.getSuggestedDivision2(2)));
    }
    public String pressZDivision2Minus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressZDivision2Minus", "");
        return lowSetZDivision2(String2.smallerDef(getZDivision2(),
            graph.axis.getSuggestedDivision2(2)));
    }
    String oFrom = ""; //for change/enter event comparison
    public String setFrom(String nFrom) {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("setFrom", String2.quote(nFrom));
        return lowSetFrom(nFrom);
    }
    /**
     * Shows the input, stores it as oFrom, validates it as a double and shows the formatted
     * result. bigChange then parses that text into every picked drawing.
     */
    String lowSetFrom(String nFrom) {
        from.setText(nFrom); oFrom = nFrom;
        double d = String2.toDouble(nFrom);
        d = GraphFunction.validateFrom(d);
        from.setText(String2.gen(d, 13, 0));
        // The value is applied to all picked drawings, unlike most numeric fields, which only send
        // a redraw request.
        bigChange(bigChangeFrom);
        return "";
    }
    public String changeFrom(String nFrom) {
        from.setText(nFrom);
        if (!nFrom.equals(oFrom))
            addToMacro("changeFrom", String2.quote(nFrom));
        oFrom = nFrom;
        return "";
    }
    public String getFrom() {return from.getText();}
    public String pressFromDefault() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressFromDefault", "");
        lowSetFrom(".");
        return "";
    }
    String oTo = ""; //for change/enter event comparison
    public String setTo(String nTo) {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("setTo", String2.quote(nTo));
        return lowSetTo(nTo);
    }
    /**
     * Mirrors lowSetFrom, using validateTo and bigChangeTo.
     */
    String lowSetTo(String nTo) {
        to.setText(nTo); oTo = nTo;
        double d = String2.toDouble(nTo);
        d = GraphFunction.validateTo(d);
        to.setText(String2.gen(d, 13, 0));
        bigChange(bigChangeTo);
        return "";
    }
    public String changeTo(String nTo) {
        to.setText(nTo);
        if (!nTo.equals(oTo))
            addToMacro("changeTo", String2.quote(nTo));
        oTo = nTo;
        return "";
    }
    public String getTo() {return to.getText();}
    /**
     * Applies "." through lowSetTo, so the default is whatever validateTo yields for that text.
     * Any error from lowSetTo is dropped.
     */
    public String pressToDefault() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressToDefault", "");
        lowSetTo(".");
        return "";
    }
    /**
     * Rebuilds the drawing and picked flags from the first snapshot and restores the initially
     * selected function, zoom and center. undoDraw is kept, so pressing again returns to the same
     * snapshot.
     */
    public String pressUndoAll() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressUndoAll", "");

        coPlot.cancelRedraw();
        // No snapshot exists when undo-all is disabled or no action has run yet; only a status
        // line is shown.
        if (undoDraw == null) {
            coPlot.setStatusLine(coPlot.pTranslate.nothingToUndo());
            return "";
        }
        O2.setWaitCursor(this);
   
        // drawing.reset below would lose the view, so the zoom and center are saved here and
        // restored at the end.
        double zSave = drawing.getZoom(); //save for restoration below
        double xSave = coPlot.getCenterX();
        double ySave = coPlot.getCenterY();

        //restore previous drawing and picked
        drawing.reset();
        // The drawing is re-read from the stored bytes, using only the first getSize bytes of the
        // backing array.
        FileInput fi = new FileInput();
        fi.open(new ByteArrayInputStream(undoDraw.ar, 0, undoDraw.getSize()));
        drawing.processDraw(fi);                
        // The picked flags must be restored before resetCGraph so the parent picks its current
        // graph from the restored selection.
        drawing.setPickedArray(undoPicked);

        //reset graph and other updates
        graph = pdEditGraph.resetCGraph();
        // When no graph comes back, an error dialog is shown and this dialog closes instead of
        // editing a missing graph.
        if (graph == null) {
            GUI.showBadNewsDialog(coPlot, this, MustBe.notNull(
                "PDGraphFunction.undo", "graph"), true, coPlot.getScreenFontSize());
            tryToClose();
            return "";
        }
        // oWhich was taken when the dialog opened, so the selection returns to the original
        // function.
        cWhich = oWhich;
        which = graph.function.whichChoice(which, "All", "New Function"); //kludge: strings hard coded
        O2.select(which, cWhich);
         
        //update GUI
        resetComponents();  //this handles errors
        pdEditGraph.resetFunction();
        O2.setDefaultCursor(this);
        // Restored last, after the widgets reload, with the values saved before the reset.
        coPlot.setZoomCenter(zSave, xSave, ySave);
   
        return "";
    }

    /** This sets up the undo information. */
    public String setupUndo() {
        // Runs only when the drawing allows undo-all. It copies the drawing's bytes and picked
        // flags so later edits cannot change the snapshot.
        if (drawing.getEnableUndoAll()) {
            coPlot.setStatusLine(coPlot.pTranslate.settingUpUndoAll());
            O2.setWaitCursor(this);
            // Callers only call here while undoDraw is null, so the snapshot is of the state
            // before the first action of this dialog's life.
            undoDraw = coPlot.getArrayByteWithDraw();
            undoPicked = drawing.getPickedArray();
            coPlot.setStatusLine(" ");
            O2.setDefaultCursor(this);
        }
        return "";
    }

    /**
     * Closes only if the helper dialog agrees to close; otherwise its error is returned and this
     * dialog stays open.
     */
    public String tryToClose() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        lowClose();
        return "";
    }

    /**
     * Gives focus back to the parent editor before the superclass closes this window.
     */
    public void lowClose() {
        pdEditGraph.requestFocus();
        super.lowClose();
    }

    //************************** things called by above methods to do their thing
    /** This ensures the gui components match the drawing's state. */
    void resetComponents() {
        //whichPlus, whichMinus
        int nFunctions = graph.function.getNFunctions();
        // Index n is the last function, so plus stops there and never reaches "New Function". For
        // example, n=3: cWhich=3 disables plus, cWhich=2 enables it.
        whichPlus.setEnabled(cWhich < nFunctions); 
        whichMinus.setEnabled(cWhich > 0);

        //up, down, copy, delete
        up.setEnabled(cWhich > 1 && cWhich <= nFunctions);
        // Up needs a function before it (cWhich ≥ 2), down needs one after it (cWhich ≤ n-1). For
        // n=3 and cWhich=1, up is off and down is on; on "All" both are off.
        down.setEnabled(cWhich > 0 && cWhich < nFunctions);
        copy.setEnabled(cWhich > 0 && cWhich <= nFunctions);
        // Delete is also enabled on "All" (0), which deletes every function in the picked
        // drawings.
        delete.setEnabled(cWhich <= nFunctions);
 
        //equation, legend, rep
        equation.setText(graph.function.getEquation(cWhich));
        legend.setText(  graph.function.getLegend(cWhich));
        // The choice is set from the stored representation value by setRepChoice rather than by
        // index.
        graph.function.setRepChoice(rep, 
            graph.function.getRepresentation(cWhich));
        
        //color
        int intColor = graph.function.getBackgroundColor(cWhich);
        // The stored int colors are shown as names on the button labels, and bigChange turns them
        // back into ints with nameToInt.
        backgroundColor.setLabel(Color2.intToName(intColor));
        intColor     = graph.function.getColor(cWhich);
        color.setLabel( Color2.intToName(intColor));
        
        //fillType, fillSize
        O2.select(fillType, graph.function.getFillType(cWhich));
        // The size label text comes from the function, so it can vary with the current function.
        fillSizeLabel.setText(graph.function.getSizeName(cWhich));
        // Numbers are shown through String2.gen(value, 13, 0), the same formatting the lowSet
        // methods use, so reloaded text matches committed text.
        fillSize.setText(String2.gen(graph.function.getFillSize(cWhich), 13, 0));
        
        //lineType, lineDashsize, lineWidth
        O2.select(lineType, graph.function.getLineType(cWhich));
        lineDashsize.setText(String2.gen(graph.function.getLineDashsize(cWhich), 13, 0));
        lineWidth.setText(   String2.gen(graph.function.getLineWidth(cWhich), 13, 0));

        //x&yEvaluate z&zDivision
        xEvaluate.setText(String2.gen(graph.function.getXEvaluate(cWhich), 13, 0));
        yEvaluate.setText(String2.gen(graph.function.getYEvaluate(cWhich), 13, 0));
        // The z divisions are stored as text and shown unchanged.
        zDivision1.setText(graph.function.getZDivision1(cWhich));
        zDivision2.setText(graph.function.getZDivision2(cWhich));

        //from, to
        from.setText(String2.genMv(graph.function.getFrom(cWhich), 13, 0, "."));
        // genMv receives "." as an extra argument for both from and to, the same text the default
        // buttons send.
        to.setText(  String2.genMv(graph.function.getTo(cWhich), 13, 0, "."));

        // Any pending error is shown once, after the widgets are filled, and then cleared so the
        // next reload does not show it again.
        if (error.length() > 0) {
            GUI.showBadNewsDialog(coPlot, this, error, true, coPlot.getScreenFontSize());
            error = "";
        }
    }


    /** This stores an error to be shown by the next resetComponents, unless an error is already pending. */
    void setError(String s) {
        // Only the first error since the last resetComponents is kept; later ones are dropped
        // until it has been shown.
        if (error.length() == 0) error = s;
    }

    /** 
     * If no functions, this pops up a GUI.ShowBadNewsDialog and returns an error message (else returns ""). 
     */
    String newFirst() {
        // Returns "" when functions exist. Otherwise it returns the message and also shows it in a
        // dialog, so callers just return it.
        String tError = "";
        // Two items means only "All" and "New Function", which is zero functions.
        if (which.getItemCount() == 2) {
            tError = "No function objects exist." +
              "\nClick on \"Which Function: New Function\"" +
              "\nto create a function object.";
            GUI.showBadNewsDialog(coPlot, this, tError, false, coPlot.getScreenFontSize());
        }
        return tError;
    }

    //**************************** input macro methods
    public void addToMacro(String methodName, String parameters) {
        // Prefixes the method name so the parent's macro can route the step back to this dialog.
        pdEditGraph.addToMacro("pdGraphFunction." + methodName, parameters);
    }
    /**
     * Describes a method's macro signature: the letter before the parentheses is the return kind
     * and the letters inside are the parameter kinds, with s for a String and d for an int. For
     * example, "setWhich" gives "s(d)". Unknown names give "".
     */
    public static String isMethod(String methodName) {
        // Names with a "pdGraphFunctionC." or "pdGraphFunctionBC." prefix are answered by the
        // color dialog classes after everything up to the first dot is removed.
        if (                                   methodName.equals("setWhich"))  return "s(d)";                  
        else if (                              methodName.equals("getWhich"))  return "d()"; 
        else if (                              methodName.equals("pressWhichPlus"))  return "s()";        
        else if (                              methodName.equals("pressWhichMinus")) return "s()";        
        else if (                              methodName.equals("pressUp"))   return "s()";              
        else if (                              methodName.equals("pressDown")) return "s()"; 
        else if (                              methodName.equals("pressCopy")) return "s()"; 
        else if (                              methodName.equals("pressDelete")) return "s()"; 
        else if (                              methodName.equals("setEquation")) return "s(s)";              
        else if (                              methodName.equals("changeEquation")) return "s(s)"; 
        else if (                              methodName.equals("getEquation")) return "s()";               
        else if (                              methodName.equals("setLegend"))  return "s(s)";               
        else if (                              methodName.equals("changeLegend"))  return "s(s)"; 
        else if (                              methodName.equals("getLegend"))  return "s()";                
        else if (                              methodName.equals("pressLegendDefault")) return "s()";        
        else if (                              methodName.equals("setRepresentation")) return "s(s)";        
        else if (                              methodName.equals("getRepresentation")) return "s()";         

        else if (                              methodName.equals("pressColor")) return "s()";                
        else if (                              methodName.equals("pressColorBlack")) return "s()";        
        else if (                              methodName.equals("pressColorNotDrawn")) return "s()";        
        else if (methodName.startsWith("pdGraphFunctionC.")) return  PDGraphFunctionC.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));

        else if (                              methodName.equals("pressBackgroundColor")) return "s()";               
        else if (                              methodName.equals("pressBackgroundColorWhite")) return "s()";
        else if (                              methodName.equals("pressBackgroundColorNotDrawn")) return "s()";
        else if (methodName.startsWith("pdGraphFunctionBC.")) return  PDGraphFunctionBC.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));

        else if (                              methodName.equals("setFillType")) return "s(d)";              
        else if (                              methodName.equals("getFillType")) return "d()";               
        else if (                              methodName.equals("setFillSize")) return "s(s)";        
        else if (                              methodName.equals("changeFillSize")) return "s(s)";       
        else if (                              methodName.equals("getFillSize")) return "s()";               
        else if (                              methodName.equals("pressFillSizePlus")) return "s()";        
        else if (                              methodName.equals("pressFillSizeMinus")) return "s()";        
        else if (                              methodName.equals("pressFillSizeDefault")) return "s()";      


        else if (                              methodName.equals("setLineType")) return "s(d)";              
        else if (                              methodName.equals("getLineType")) return "d()";               
        else if (                              methodName.equals("setLineDashsize")) return "s(s)";               
        else if (                              methodName.equals("changeLineDashsize")) return "s(s)";             
        else if (                              methodName.equals("getLineDashsize")) return "s()";               
        else if (                              methodName.equals("pressLineDashsizePlus")) return "s()";    
        else if (                              methodName.equals("pressLineDashsizeMinus")) return "s()";    
        else if (                              methodName.equals("pressLineDashsizeDefault")) return "s()";  
        else if (                              methodName.equals("setLineWidth")) return "s(s)";    
        else if (                              methodName.equals("changeLineWidth")) return "s(s)";         
        else if (                              methodName.equals("getLineWidth")) return "s()";               
        else if (                              methodName.equals("pressLineWidthPlus")) return "s()";           
        else if (                              methodName.equals("pressLineWidthMinus")) return "s()";    
        else if (                              methodName.equals("pressLineWidthDefault")) return "s()"; 

        else if (                              methodName.equals("setXEvaluate")) return "s(s)";  
        else if (                              methodName.equals("changeXEvaluate")) return "s(s)";            
        else if (                              methodName.equals("getXEvaluate")) return "s()"; 
        else if (                              methodName.equals("pressXEvaluatePlus")) return "s()";      
        else if (                              methodName.equals("pressXEvaluateMinus")) return "s()";    
        else if (                              methodName.equals("pressXEvaluateDefault")) return "s()";     

        else if (                              methodName.equals("setYEvaluate")) return "s(s)";            
        else if (                              methodName.equals("changeYEvaluate")) return "s(s)";     
        else if (                              methodName.equals("getYEvaluate")) return "s()"; 
        else if (                              methodName.equals("pressYEvaluatePlus")) return "s()";         
        else if (                              methodName.equals("pressYEvaluateMinus")) return "s()";       
        else if (                              methodName.equals("pressYEvaluateDefault")) return "s()";      

        else if (                              methodName.equals("setZDivision1")) return "s(s)";  
        else if (                              methodName.equals("changeZDivision1")) return "s(s)";      
        else if (                              methodName.equals("getZDivision1")) return "s()";        
        else if (                              methodName.equals("pressZDivision1Default")) return "s()"; 
        else if (                              methodName.equals("pressZDivision1Plus")) return "s()";     
        else if (                              methodName.equals("pressZDivision1Minus")) return "s()";   


        else if (                              methodName.equals("setZDivision2")) return "s(s)";              
        else if (                              methodName.equals("changeZDivision2")) return "s(s)";   
        else if (                              methodName.equals("getZDivision2")) return "s()";   
        else if (                              methodName.equals("pressZDivision2Default")) return "s()";  
        else if (                              methodName.equals("pressZDivision2Plus")) return "s()";    
        else if (                              methodName.equals("pressZDivision2Minus")) return "s()"; 

        else if (                              methodName.equals("setFrom")) return "s(s)";  
        else if (                              methodName.equals("changeFrom")) return "s(s)";  
        else if (                              methodName.equals("getFrom")) return "s()";  
        else if (                              methodName.equals("pressFromDefault")) return "s()";         

        else if (                              methodName.equals("setTo"))  return "s(s)";   
        else if (                              methodName.equals("changeTo"))  return "s(s)";      
        else if (                              methodName.equals("getTo"))  return "s()";   
        else if (                              methodName.equals("pressToDefault")) return "s()";              

        else if (                              methodName.equals("pressUndoAll")) return "s()";        

        else if (                              methodName.equals("pressCloseWindow")) return "s()";
        // "" tells the caller that the name is not a method of this dialog.
        return "";
    }
    /**
     * Replays a macro step by name. A branch runs only when both the name and the parameter count
     * match; otherwise the not-recognized message is returned.
     */
    public String processMethod(String methodName, String parameters[]) {
        // A replayed step gets the same undo snapshot as a user action, taken before its first
        // change.
        if (undoDraw == null) setupUndo();
        // A null parameter array counts as zero parameters, so methods without arguments accept
        // null.
        int nPar = parameters == null? 0 : parameters.length;
        // Numeric parameters arrive as text and are converted with String2.toInt before the call.
        if (               methodName.equals("setWhich") && 
                                nPar==1)   return setWhich(String2.toInt(parameters[0])); 
        else if (          methodName.equals("getWhich") && 
                                nPar==0)   return "" + getWhich();  
        else if (          methodName.equals("pressWhichPlus") && 
                               nPar==0)   return pressWhichPlus();
        else if (          methodName.equals("pressWhichMinus") && 
                               nPar==0)   return pressWhichMinus();
        else if (          methodName.equals("pressUp") && 
                               nPar==0)   return pressUp();
        else if (          methodName.equals("pressDown") && 
                               nPar==0)   return pressDown();
        else if (          methodName.equals("pressCopy") && 
                               nPar==0)   return pressCopy();
        else if (          methodName.equals("pressDelete") && 
                               nPar==0)   return pressDelete();
        else if (          methodName.equals("setEquation") && 
                            nPar==1)        return setEquation(parameters[0]);
        else if (          methodName.equals("changeEquation") && 
                            nPar==1)        return changeEquation(parameters[0]);
        else if (          methodName.equals("getEquation") && 
                            nPar==0)        return getEquation();
        else if (          methodName.equals("setLegend") && 
                            nPar==1)        return setLegend(parameters[0]);
        else if (          methodName.equals("changeLegend") && 
                            nPar==1)        return changeLegend(parameters[0]);
        else if (          methodName.equals("getLegend") && 
                            nPar==0)        return getLegend();
        else if (          methodName.equals("pressLegendDefault") && 
                               nPar==0)   return pressLegendDefault();
        else if (          methodName.equals("setRepresentation") && 
                           nPar==1)        return setRepresentation(parameters[0]); 
        else if (          methodName.equals("getRepresentation") && 
                            nPar==0)       return getRepresentation();
        else if (          methodName.equals("pressColor") && 
                               nPar==0)   return pressColor();
        else if (          methodName.equals("pressColorBlack") && 
                               nPar==0)   return pressColorBlack();
        else if (          methodName.equals("pressColorNotDrawn") && 
                               nPar==0)   return pressColorNotDrawn();
        else if(methodName.startsWith( "pdGraphFunctionC.")) {
            // If the color picker is not the open helper, it is opened first. Any refusal, such as
            // having no functions, is returned instead of forwarding.
            if (!(rDialog instanceof PDGraphFunctionC)) {
                String s = pressColor();
                if (s.length() > 0) return s;
            }
            // Forwards the rest of the name after the first dot. For "pdGraphFunctionC.x" the
            // picker receives "x".
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameters);
        }

        else if (          methodName.equals("pressBackgroundColor") && 
                               nPar==0)   return pressBackgroundColor();
        else if (          methodName.equals("pressBackgroundColorWhite") && 
                               nPar==0)   return pressBackgroundColorWhite();
        else if (          methodName.equals("pressBackgroundColorNotDrawn") && 
                               nPar==0)   return pressBackgroundColorNotDrawn();
        else if(methodName.startsWith( "pdGraphFunctionBC.")) {
            // Same as the color branch, for the background-color picker.
            if (!(rDialog instanceof PDGraphFunctionBC)) {
                String s = pressBackgroundColor();
                if (s.length() > 0) return s;
            }
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameters);
        }

        else if (          methodName.equals("setFillType") && 
                           nPar==1)        return setFillType(String2.toInt(parameters[0])); 
        else if (          methodName.equals("getFillType") && 
                           nPar==0)        return "" + getFillType();
        else if (          methodName.equals("setFillSize") && 
                            nPar==1)        return setFillSize(parameters[0]);
        else if (          methodName.equals("changeFillSize") && 
                            nPar==1)        return changeFillSize(parameters[0]);
        else if (          methodName.equals("getFillSize") && 
                            nPar==0)        return getFillSize();
        else if (          methodName.equals("pressFillSizePlus") && 
                               nPar==0)   return pressFillSizePlus();
        else if (          methodName.equals("pressFillSizeMinus") && 
                               nPar==0)   return pressFillSizeMinus();
        else if (          methodName.equals("pressFillSizeDefault") && 
                               nPar==0)   return pressFillSizeDefault();




        else if (           methodName.equals("setLineType") && 
                           nPar==1)        return setLineType(String2.toInt(parameters[0])); 
        else if (          methodName.equals("getLineType") && 
                           nPar==0)        return "" + getLineType();
        else if (          methodName.equals("setLineDashsize") && 
                            nPar==1)       return setLineDashsize(parameters[0]);
        else if (          methodName.equals("changeLineDashsize") && 
                            nPar==1)       return changeLineDashsize(parameters[0]);
        else if (          methodName.equals("getLineDashsize") && 
                            nPar==0)       return getLineDashsize();
        else if (          methodName.equals("pressLineDashsizePlus") && 
                               nPar==0)   return pressLineDashsizePlus();
        else if (          methodName.equals("pressLineDashsizeMinus") && 
                               nPar==0)   return pressLineDashsizeMinus();
        else if (          methodName.equals("pressLineDashsizeDefault") && 
                               nPar==0)   return pressLineDashsizeDefault();
        else if (          methodName.equals("setLineWidth") && 
                            nPar==1)       return setLineWidth(parameters[0]);
        else if (          methodName.equals("changeLineWidth") && 
                            nPar==1)       return changeLineWidth(parameters[0]);
        else if (          methodName.equals("getLineWidth") && 
                            nPar==0)       return getLineWidth();
        else if (          methodName.equals("pressLineWidthPlus") && 
                               nPar==0)   return pressLineWidthPlus();
        else if (          methodName.equals("pressLineWidthMinus") && 
                               nPar==0)   return pressLineWidthMinus();
        else if (          methodName.equals("pressLineWidthDefault") && 
                               nPar==0)   return pressLineWidthDefault();


        else if (           methodName.equals("setXEvaluate") && 
                            nPar==1)       return setXEvaluate(parameters[0]);
        else if (          methodName.equals("changeXEvaluate") && 
                            nPar==1)       return changeXEvaluate(parameters[0]);
        else if (          methodName.equals("getXEvaluate") && 
                            nPar==0)       return getXEvaluate();
        else if (          methodName.equals("pressXEvaluatePlus") && 
                               nPar==0)       return pressXEvaluatePlus();
        else if (          methodName.equals("pressXEvaluateMinus") && 
                               nPar==0)       return pressXEvaluateMinus();
        else if (          methodName.equals("pressXEvaluateDefault") && 
                               nPar==0)       return pressXEvaluateDefault();
        else if (           methodName.equals("setYEvaluate") && 
                            nPar==1)       return setYEvaluate(parameters[0]);
        else if (          methodName.equals("changeYEvaluate") && 
                            nPar==1)       return changeYEvaluate(parameters[0]);
        else if (          methodName.equals("getYEvaluate") && 
                            nPar==0)       return getYEvaluate();
        else if (          methodName.equals("pressYEvaluatePlus") && 
                               nPar==0)       return pressYEvaluatePlus();
        else if (          methodName.equals("pressYEvaluateMinus") && 
                               nPar==0)       return pressYEvaluateMinus();
        else if (          methodName.equals("pressYEvaluateDefault") && 
                               nPar==0)       return pressYEvaluateDefault();
        else if (           methodName.equals("setZDivision1") && 
                            nPar==1)       return setZDivision1(parameters[0]);
        else if (          methodName.equals("changeZDivision1") && 
                            nPar==1)       return changeZDivision1(parameters[0]);
        else if (          methodName.equals("getZDivision1") && 
                            nPar==0)       return getZDivision1();
        else if (          methodName.equals("pressZDivision1Default") && 
                               nPar==0)    return pressZDivision1Default();
        else if (          methodName.equals("pressZDivision1Plus") && 
                               nPar==0)    return pressZDivision1Plus();
        else if (          methodName.equals("pressZDivision1Minus") && 
                               nPar==0)    return pressZDivision1Minus();
        else if (          methodName.equals("setZDivision2") && 
                            nPar==1)       return setZDivision2(parameters[0]);
        else if (          methodName.equals("changeZDivision2") && 
                            nPar==1)       return changeZDivision2(parameters[0]);
        else if (          methodName.equals("getZDivision2") && 
                            nPar==0)       return getZDivision2();
        else if (          methodName.equals("pressZDivision2Default") && 
                               nPar==0)    return pressZDivision2Default();
        else if (          methodName.equals("pressZDivision2Plus") && 
                               nPar==0)    return pressZDivision2Plus();
        else if (          methodName.equals("pressZDivision2Minus") && 
                               nPar==0)    return pressZDivision2Minus();
        else if (           methodName.equals("setFrom") && 
                            nPar==1)       return setFrom(parameters[0]);
        else if (          methodName.equals("changeFrom") && 
                            nPar==1)       return changeFrom(parameters[0]);
        else if (          methodName.equals("getFrom") && 
                            nPar==0)       return getFrom();
        else if (          methodName.equals("pressFromDefault") && 
                               nPar==0)    return pressFromDefault();
        else if (          methodName.equals("setTo") && 
                            nPar==1)       return setTo(parameters[0]);
        else if (          methodName.equals("changeTo") && 
                            nPar==1)       return changeTo(parameters[0]);
        else if (          methodName.equals("getTo") && 
                            nPar==0)       return getTo();
        else if (          methodName.equals("pressToDefault") && 
                               nPar==0)    return pressToDefault();
        else if (          methodName.equals("pressUndoAll") && 
                               nPar==0)    return pressUndoAll();


        else if (          methodName.equals("pressCloseWindow") && nPar==0) return pressCloseWindow();
        // For example, "setWhich" with two parameters matches no branch and falls through to here.
        return Translate.MethodNotRecognized + methodName + " with " + nPar + " parameters.";
    }

    //**************************** Constructor *****************************
    PDGraphFunction(CoPlot coPlot, PDEditGraph pdEditGraph, Graph graph, int initialWhich) {
        // The string is the window title. The last argument is passed to ResetableDialog as false.
        super(coPlot, "Edit : Graph : Function", false);

        this.coPlot = coPlot;
        this.pdEditGraph = pdEditGraph;
        this.graph = graph;
        // drawing is taken from coPlot and never replaced while the dialog lives.
        this.drawing = this.coPlot.drawing;
        // Holds redraws while the dialog is built.
        this.coPlot.cancelRedraw();

        //listeners: key (for everything)
        keyListener = new KeyAdapter() {
            // Ctrl+Z runs Undo All and Ctrl+W closes. Any other Ctrl combination is also consumed.
            public void keyPressed(KeyEvent event) {
                if (event.isControlDown()) {

                    //Undo
                    if (event.getKeyCode() == KeyEvent.VK_Z) {
                        pressUndoAll();
                    }

                    //Close Window
                    else if (event.getKeyCode() == KeyEvent.VK_W) {
                        pressCloseWindow();
                    }
                    // Consumed for every Ctrl key, not only the two handled ones.
                    event.consume();

                } else if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    // Escape closes the dialog the same way the close button does.
                    pressCloseWindow(); 
                    event.consume();
                }
            }
        };

        //actionListener (for TextFields)
        actionListener = new ActionListener() {
            // Enter in a text field commits that field through its set method, which records a
            // macro step and applies the value.
            public void actionPerformed(ActionEvent event) {
                // The first committed action in the dialog's life takes the undo snapshot before
                // the value changes.
                if (undoDraw == null) setupUndo();
                Object source = event.getSource();
                // Sources are matched by identity with the field objects, so a field reassigned
                // after listener wiring would no longer match.
                if (      source == equation)     setEquation(getEquation());
                else if (source == legend)        setLegend(getLegend());
                else if (source == fillSize)      setFillSize(getFillSize());
                else if (source == lineDashsize)  setLineDashsize(getLineDashsize());
                else if (source == lineWidth)     setLineWidth(getLineWidth());
                else if (source == xEvaluate)     setXEvaluate(getXEvaluate());
                else if (source == yEvaluate)     setYEvaluate(getYEvaluate());
                else if (source == zDivision1)    setZDivision1(getZDivision1());
                else if (source == zDivision2)    setZDivision2(getZDivision2());
                else if (source == from)          setFrom(getFrom());
                else if (source == to)            setTo(getTo());
            }
        };

        //mouseListener (for Buttons)
        mouseListener = new MouseAdapter() {
            // Buttons are handled on mouse click. Each press method takes the snapshot first if
            // needed and then checks its own enabled state.
            public void mouseClicked(MouseEvent event) {
                if (undoDraw == null) setupUndo();
                Object source = event.getSource();
                // Only the listed buttons react. A button missing from this chain does nothing
                // when clicked.
                if (      source == whichPlus) pressWhichPlus();
                else if (source == whichMinus) pressWhichMinus();
                else if (source == up)              pressUp();
                else if (source == copy)          pressCopy();
                else if (source == down)       pressDown();
                else if (source == delete)   pressDelete();
                else if (source == equationASCII)  pressEquationASCII();
                else if (source == equationFn)   pressEquationFn();
                else if (source == legendDefault) pressLegendDefault();
                else if (source == legendAmpersand) pressLegendAmpersand();
                else if (source == legendTag) pressLegendTag();
                else if (source == color)            pressColor();
                else if (source == colorBlack)       pressColorBlack();
                else if (source == colorNotDrawn)    pressColorNotDrawn();
                else if (source == backgroundColor)            pressBackgroundColor();
                else if (source == backgroundColorWhite)       pressBackgroundColorWhite();
                else if (source == backgroundColorNotDrawn)    pressBackgroundColorNotDrawn();
                else if (source == zDivision1Default) pressZDivision1Default();
                else if (source == zDivision1Plus) pressZDivision1Plus();
                else if (source == zDivision1Minus) pressZDivision1Minus();
                else if (source == xEvaluatePlus) pressXEvaluatePlus();
                else if (source == yEvaluatePlus) pressYEvaluatePlus();
                else if (source == fillSizePlus)  pressFillSizePlus();
                else if (source == lineWidthPlus) pressLineWidthPlus();
                else if (source == lineDashsizePlus) pressLineDashsizePlus();
                else if (source == fillSizeMinus)   pressFillSizeMinus();
                else if (source == lineWidthMinus)   pressLineWidthMinus();
                else if (source == lineDashsizeMinus)   pressLineDashsizeMinus();
                else if (source == xEvaluateMinus) pressXEvaluateMinus();
                else if (source == yEvaluateMinus) pressYEvaluateMinus();
                else if (source == fillSizeDefault)  pressFillSizeDefault();
                else if (source == lineWidthDefault) pressLineWidthDefault();
                else if (source == lineDashsizeDefault) pressLineDashsizeDefault();
                else if (source == xEvaluateDefault) pressXEvaluateDefault();
                else if (source == yEvaluateDefault) pressYEvaluateDefault();
                else if (source == zDivision2Default) pressZDivision2Default();
                else if (source == zDivision2Minus) pressZDivision2Minus();
                else if (source == zDivision2Plus) pressZDivision2Plus();
                else if (source == fromDefault)   pressFromDefault();
                else if (source == toDefault)     pressToDefault();
                else if (source == close)          pressCloseWindow();
                else if (source == undoAll)          pressUndoAll();
            }
        };

        //itemListener (for Choices)
        itemListener = new ItemListener() {
            // A selection change commits the new index or name through the matching set method,
            // after the undo snapshot is taken if needed.
            public void itemStateChanged(ItemEvent event) {
                if (undoDraw == null) setupUndo();
                Object source = event.getSource();
                // setWhich reselects the same index and records it, so a choice change and a
                // replayed setWhich go through the same path.
                if (      source == which) setWhich(getWhich());
                else if (source == rep)        setRepresentation(getRepresentation());
                else if (source == fillType)    setFillType(getFillType());
                else if (source == lineType) setLineType(getLineType());
            }
        };

        // *********** make the widgets
        //which plus Up Down Copy Delete
        O2Label whichLabel = new O2Label("Which Function: ");
        // The choice is built from the graph passed in, so its count is that graph's function
        // count plus 2.
        which = graph.function.whichChoice(which, "All", "New Function"); //kludge: strings hard coded
        // initialWhich is clamped to the list. With 2 functions the range is 0 to 3, so 7 becomes
        // 3, the "New Function" entry.
        cWhich = Math2.minMax(0, which.getItemCount() - 1, initialWhich);
        O2.select(which, cWhich);
        addListenersToChoice(which);
        // Saved for pressUndoAll, which returns the selection to this index.
        oWhich = getWhich();
        whichPlus    = newButton("+"); 
        whichMinus   = newButton(" - ");
        up           = newButton("Up"); 
        down         = newButton("Down"); 
        copy         = newButton("Copy"); 
        delete       = newButton("Delete"); 

        //equation legend
        O2Label equationLabel = new O2Label("Equation: ");
        equation = newTextField("", 15);
        equationASCII = newButton("A");
        // Button labels come from Translate for the function and tag helpers; the others are
        // literal text.
        equationFn = newButton(Translate.fn);
        O2Label legendLabel = new O2Label("Legend: ");
        legend        = newTextField("", 15);
        legendAmpersand = newButton("&");
        legendTag       = newButton(Translate.tag);
        legendDefault = newButton(".");

        //representation Color
        O2Label repLabel = new O2Label("Representation: ");
        // The representation options come from graph.function, and resetComponents later selects
        // the stored value.
        rep = graph.function.repChoice();
        addListenersToChoice(rep);
        O2Label colorLabel = new O2Label("Color: ");
        // The color buttons start with empty labels; resetComponents fills in the color names.
        color        = newButton("");
        colorBlack = newButton("B");
        // The "not drawn" buttons use a single space as their label.
        colorNotDrawn = newButton(" ");
        O2Label backgroundLabel = new O2Label("BackgroundColor:");
        backgroundColor        = newButton("");
        backgroundColorWhite = newButton("W");
        backgroundColorNotDrawn = newButton(" ");

        //FillType Size
        O2Label fillTypeLabel = new O2Label("Fill Type: ");
        // Fill and line type choices are built by Path with argument 0. resetComponents then
        // selects the stored type.
        fillType = Path.fillTypeChoice(0);
        addListenersToChoice(fillType);
        //size
        fillSizeLabel = new O2Label("Size (Fill): ");
        fillSize   = newTextField("", 15);
        fillSizePlus = newButton("+");
        fillSizeMinus = newButton(" - ");
        fillSizeDefault = newButton(".");

        //LineType LineDashsize LineWidth
        //lineType  LineDashsize
        O2Label lineTypeLabel = new O2Label("Line Type: ");
        lineType = Path.lineTypeChoice(0);
        addListenersToChoice(lineType);
        O2Label lineDashsizeLabel = new O2Label("Line Dashsize: ");
        lineDashsize        = newTextField("", 15);
        lineDashsizePlus = newButton("+");
        lineDashsizeMinus = newButton(" - ");
        lineDashsizeDefault = newButton(".");
        //lineWidth
        O2Label lineWidthLabel = new O2Label("Line Width: ");
        lineWidth        = newTextField("", 15);
        lineWidthPlus = newButton("+");
        lineWidthMinus = newButton(" - ");
        lineWidthDefault = newButton(".");

        //X&Y Evaluate, Z Division
        O2Label xLabel = new O2Label("X Evaluate: ");
        xEvaluate = newTextField("", 15);
        xEvaluatePlus = newButton("+");
        xEvaluateMinus = newButton("-");
        xEvaluateDefault = newButton(".");
        O2Label yLabel = new O2Label("Y Evaluate: ");
        yEvaluate = newTextField("", 15);
        yEvaluatePlus = newButton("+");
        yEvaluateMinus = newButton("-");
        yEvaluateDefault = newButton(".");
        //zDivision1
        O2Label zDivision1Label = new O2Label("Z Division 1 (.list): ");
        O2Label zDivision2Label = new O2Label("Z Division 2 (.list): ");
        zDivision1 = newTextField("", 6);
        zDivision2 = newTextField("", 6);
        zDivision1Default   = newButton(" . ");
        zDivision1Plus      = newButton("+");
        zDivision1Minus     = newButton("-");
        zDivision2Default   = newButton(" . ");
        zDivision2Plus      = newButton("+");
        zDivision2Minus     = newButton("-");

        //From To
        O2Label fromLabel = new O2Label("From: ");
        from = newTextField("", 15);
        fromDefault = newButton(".");
        O2Label toLabel = new O2Label("To: ");
        to   = newTextField("", 15);
        toDefault   = newButton(".");

        //end of window
        undoAll = newButton("Undo All"); 
        // The button is enabled only when the drawing allows undo-all, the same check setupUndo
        // uses.
        undoAll.setEnabled(drawing.getEnableUndoAll());
        close   = newButton("Close");

        //windowListener
        addWindowListener(new WindowAdapter() {
            // Closing the window from its frame takes the same path as Escape and the close
            // button.
            public void windowClosing(WindowEvent event) {
                pressCloseWindow();  
            }
        });

        //*** layout the gui
        resetComponents();
        // resetComponents has already filled every widget from cWhich, so the layout below places
        // filled components.
        panel.setLayout(new GridBagLayout());
        // The dot-list hint text comes from the translation object and sits above the Undo All and
        // Close row.
        O2Label dotListInfo = new O2Label(this.coPlot.pTranslate.dotList());
        // column and row stay 0. The offsets added to them give each widget's grid cell.
        int column = 0;  //0 to 9
        int row = 0;
 
        //gray areas
        O2.constrain(panel, O2.getCorner(), column, 0, 1, 1, 0, 0, 0, GridBagConstraints.WEST);

        // O2.getCorner components at the outer cells give the panel its gray border areas.
        O2.constrain(panel, O2.getCorner(), column + 3, row + 3, 1, 1, 1, 0, 0, GridBagConstraints.WEST);
        ///equation legend
        O2.constrain(panel, equationLabel, column + 1, row + 4, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        // Equation and legend sit in rows 4 and 6, with their helper buttons in the right-hand
        // columns 6 to 8.
        O2.constrain(panel, equation, column + 2, row + 4, 5, 1, 0, 0, 0, 100);
        O2.constrain(panel, equationASCII, column + 7, row + 4, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, equationFn, column + 8, row + 4, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, legendLabel, column + 1, row + 6, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, legend, column + 2, row + 6, 4, 1, 0, 0, 0, 100);
        O2.constrain(panel, legendDefault, column + 6, row + 6, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, legendAmpersand, column + 7, row + 6, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, legendTag, column + 8, row + 6, 1, 1, 0, 0, 0, 100);

        //repLabel backgroundColor
        O2.constrain(panel, O2.getCorner(), column + 0, row + 10, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        // Representation, background color, color, fill and line settings fill rows 11 to 18 in
        // that order.
        O2.constrain(panel, repLabel, column + 1, row + 11, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, rep, column + 2, row + 11, 7, 1, 0, 0, 0, 100);
        O2.constrain(panel, backgroundLabel, column + 1, row + 12, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, backgroundColor, column + 2, row + 12, 5, 1, 0, 0, 0, 100);
        O2.constrain(panel, backgroundColorWhite, column + 7, row + 12, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, backgroundColorNotDrawn, column + 8, row + 12, 1, 1, 0, 0, 0, 100);
        //colorLabel 
        O2.constrain(panel, colorLabel, column + 1, row + 13, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, color, column + 2, row + 13, 5, 1, 0, 0, 0, 100);
        O2.constrain(panel, colorBlack, column + 7, row + 13, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, colorNotDrawn, column + 8, row + 13, 1, 1, 0, 0, 0, 100);

        //fillType size
        O2.constrain(panel, fillTypeLabel, column + 1, row + 14, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, fillType, column + 2, row + 14, 7, 1, 0, 0, 0, 100);
        //size
        O2.constrain(panel, fillSizeLabel, column + 1, row + 15, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, fillSize, column + 2, row + 15, 4, 1, 0, 0, 0, 100);
        O2.constrain(panel, fillSizeDefault, column + 6, row + 15, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, fillSizePlus, column + 7, row + 15, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, fillSizeMinus, column + 8, row + 15, 1, 1, 0, 0, 0, 100);
        //lineType lineDashsize
        O2.constrain(panel, lineTypeLabel, column + 1, row + 16, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, lineType, column + 2, row + 16, 7, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineDashsizeLabel, column + 1, row + 17, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, lineDashsize, column + 2, row + 17, 4, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineDashsizeDefault, column + 6, row + 17, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineDashsizePlus, column + 7, row + 17, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineDashsizeMinus, column + 8, row + 17, 1, 1, 0, 0, 0, 100);
        //lineWidth
        O2.constrain(panel, lineWidthLabel, column + 1, row + 18, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, lineWidth, column + 2, row + 18, 4, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineWidthDefault, column + 6, row + 18, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineWidthPlus, column + 7, row + 18, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineWidthMinus, column + 8, row + 18, 1, 1, 0, 0, 0, 100);

        //gray areas
        O2.constrain(panel, O2.getCorner(), column + 1, row + 20, 1, 1, 0, 0, 0, GridBagConstraints.WEST);

        O2.constrain(panel, xLabel, column + 1, row + 21, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, xEvaluate, column + 2, row + 21, 4, 1, 0, 0, 0, 100);
        O2.constrain(panel, xEvaluateDefault, column + 6, row + 21, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, xEvaluatePlus, column + 7, row + 21, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, xEvaluateMinus, column + 8, row + 21, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, yLabel, column + 1, row + 22, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, yEvaluate, column + 2, row + 22, 4, 1, 0, 0, 0, 100);
        O2.constrain(panel, yEvaluateDefault, column + 6, row + 22, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, yEvaluatePlus, column + 7, row + 22, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, yEvaluateMinus, column + 8, row + 22, 1, 1, 0, 0, 0, 100);
   
        O2.constrain(panel, zDivision1Label, column + 1, row + 23, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, zDivision1, column + 2, row + 23, 4, 1, 0, 0, 0, 100);
        O2.constrain(panel, zDivision1Default, column + 6, row + 23, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, zDivision1Plus, column + 7, row + 23, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, zDivision1Minus, column + 8, row + 23, 1, 1, 0, 0, 0, 100);

        O2.constrain(panel, zDivision2Label, column + 1, row + 24, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, zDivision2, column + 2, row + 24, 4, 1, 0, 0, 0, 100);
        O2.constrain(panel, zDivision2Default, column + 6, row + 24, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, zDivision2Plus, column + 7, row + 24, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, zDivision2Minus, column + 8, row + 24, 1, 1, 0, 0, 0, 100);

        O2.constrain(panel, fromLabel, column + 1, row + 25, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, from, column + 2, row + 25, 6, 1, 0, 0, 0, 100);
        O2.constrain(panel, fromDefault, column + 8, row + 25, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, toLabel, column + 1, row + 26, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, to, column + 2, row + 26, 6, 1, 0, 0, 0, 100);
        O2.constrain(panel, toDefault, column + 8, row + 26, 1, 1, 0, 0, 0, 100);
        //Undo Close
        O2.constrain(panel, dotListInfo, column + 1, row + 27, 8, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, undoAll, column + 1, row + 28, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, close, column + 6, row + 28, 3, 1, 0, 0, 0, GridBagConstraints.EAST);
        //gray
        O2.constrain(panel, O2.getCorner(), column + 9, row + 29, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        //function
        O2.constrain(panel, whichLabel, column + 1, row + 1, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        // The which selector and its buttons are placed last in code but sit in rows 1 and 2, at
        // the top of the grid.
        O2.constrain(panel, which, column + 2, row + 1, 5, 1, 0, 0, 0, 100);
        O2.constrain(panel, whichPlus, column + 7, row + 1, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, whichMinus, column + 8, row + 1, 1, 1, 0, 0, 0, 100);
        // Up, Down, Copy and Delete share row 2 under the selector.
        O2.constrain(panel, up, column + 2, row + 2, 1, 1, 1, 0, 0, 100);
        O2.constrain(panel, down, column + 3, row + 2, 2, 1, 0, 0, 0, 100);
        O2.constrain(panel, copy, column + 5, row + 2, 1, 1, 1, 0, 0, 100);
        O2.constrain(panel, delete, column + 6, row + 2, 3, 1, 0, 0, 0, 100);

        // Finishes the dialog from the filled panel; lineType is passed along as an extra
        // argument.
        packO2BufferedPanel(panel, lineType);
    }

}
