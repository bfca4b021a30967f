package com.selvinex;

import java.awt.GridBagLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** 
 * This class manages a Graph Drawing Order dialog window.
 */
class PDGraphDrawingOrder extends ResetableDialog {

    /**
     * Has drawingOrderSize+1 entries because the drawingOrder values run from 1 to
     * drawingOrderSize and 0 is the blank entry.
     */
    final static String names[] = {
        //index is the drawingOrder value; 0 is blank
        "  ", //blank
        "  1)   Map Layer 1-6",  //first integer is order
        "  2)   Map Layer 7...", 
        "  3)   Axis: Grid and Zero Lines",
        "  4)   Axis: Lines, Ticks, Labels, Titles",
        "  5)   Function 1",
        "  6)   Function 2...",
        "  7)   Dataset 1",
        "  8)   Dataset 2...",
        "  9)   Legend",
        "  10) Graph Title",
        "  11) Comments"};

    /* class variables */
    CoPlot coPlot;
    PDEditGraph pdEditGraph;
    Drawing drawing;

    //dialog-specific variables
    ArrayObject graphs = new ArrayObject(); //selected graphs
    O2BufferedPanel panel = new O2BufferedPanel();
    String error = "";
    int drawingOrderSize = 11;  //number of rows
    ArrayInt localOrder = new ArrayInt();
    O2Label     label[]       = new O2Label[drawingOrderSize];
    O2Button    up[]          = new O2Button[drawingOrderSize];
    O2Button    down[]        = new O2Button[drawingOrderSize];
    O2Button    undo, defaults, close;
    ArrayInt    undoWhich     = new ArrayInt();  //-1 means pressDefaults; else, upOrDown row
    ArrayString undoInitial   = new ArrayString();
    ArrayString undoDefaults  = new ArrayString();
    KeyAdapter keyListener;
    MouseListener mouseListener;

/** Focus stuff. */
public void setInitialFocus() {down[0].requestFocus();}

/** Used by constructor to make a button and add the keyListener and mouseListener. */
O2Button newButton(String s) {
    O2Button newButton = new O2Button(s);
    newButton.addKeyListener(keyListener);
    newButton.addMouseListener(mouseListener);
    return newButton;
}

/**
 * Reset the components and thus dialog based on the current drawing order of the selected Graphs.
 */
void resetComponents() {

    //resetComponents
    localOrder.resetWithCSV(((Graph)graphs.peek(-1)).getDrawingOrder());
    // Pads or trims to exactly drawingOrderSize entries so the label loop and swaps stay in range
    // even if the stored CSV is short.
    localOrder.setSizeAndValue(drawingOrderSize, 0); //ensure size and 0'd
    for (int row = 0; row < drawingOrderSize; row++) {
        // The bounds 0 and drawingOrderSize match the drawingOrderSize+1 entries of names, so the
        // value is a valid index.
        int order = Math2.minMaxDef(0, drawingOrderSize, 0, localOrder.get(row));
        label[row].setText(names[order]);
    }

    //adjust undo button
    int siz = undoWhich.getSize();
    undo.setLabel("Undo #" + siz);
    undo.setEnabled(siz > 0);
}

/**
 * This is called when user presses on upTrif in row.
 *
 * @param row
 * @return "" if successful or an error message.
 */
public String pressUp(int row) {
    // The macro line is recorded before the row is checked, so ignored presses are recorded too.
    addToMacro("pressUp", "" + row);
    // Row 0 has no up button. Out-of-range rows, which can arrive from a macro, are ignored and
    // return "" with nothing recorded for undo.
    if (row >= 1 && row <= drawingOrderSize - 1) {
        localOrder.swap(row-1, row);
        // The lower index of the swapped pair is recorded, the same as pressDown stores, so
        // pressUndo can swap (row, row+1) again for either button.
        undoWhich.add(row-1);
        return change();
    }
    return "";
}

/**
 * This is called when user presses on dtrif in row.
 *
 * @param row
 * @return "" if successful or an error message.
 */
public String pressDown(int row) {
    addToMacro("pressDown", "" + row);
    // The last row has no down button, so valid rows are 0 to drawingOrderSize-2.
    if (row >= 0 && row < drawingOrderSize - 1) {
        localOrder.swap(row, row+1);
        undoWhich.add(row);
        return change();
    }
    return "";
}

/**
 * Update Graphs with localOrder and reset components
 * @return "" if successful or an error message.
 */
String change() {
    // Redraws are held back while every graph is updated, then done once at the end.
    coPlot.cancelRedraw();
    //write to Graphs
    ArrayChar csvChar = new ArrayChar(128);
    // All selected graphs receive the same CSV, so after any change they share one order.
    localOrder.toPrintToAble(csvChar, "", ""); //csv
    for (int i = 0; i < graphs.getSize(); i++) 
        ((Graph)graphs.get(i)).setDrawingOrder(csvChar.toString());

    //reset the components    
    resetComponents();
    coPlot.conditionalRedraw();
    return "";
}

/**
 * This is called when Undo is pressed.
 *
 * @return "" if successful or an error message
 */
public String pressUndo() {
    addToMacro("pressUndo", "");
    int siz = undoWhich.getSize();
    if (siz == 0)
        return "";
    // Only the first change is popped here; the branches below handle the oldest entry
    // differently.
    int row = undoWhich.pop();
    // When this undoes the oldest change, each graph gets back its own starting order from
    // undoInitial. change() would instead write one shared order to every selected graph.
    if (siz == 1) {
        //back to the initial drawing orders
        if (row == -1)
            undoDefaults.pop();
        coPlot.cancelRedraw();
        for (int i = 0; i < graphs.getSize(); i++) 
            ((Graph)graphs.get(i)).setDrawingOrder(undoInitial.get(i));
        resetComponents();
        coPlot.conditionalRedraw();
        return "";
    }
    //reverse the last change
    if (row == -1)
        localOrder.resetWithCSV(undoDefaults.pop());
    else localOrder.swap(row, row+1);
    // Swapping the same pair again reverses a swap; for example, pressUp(3) stored 2, and undo
    // swaps rows 2 and 3 back.
    return change();
}

/**
 * This is called when the Defaults button is pressed
 *
 * @return "" if successful or an error message
 */
public String pressDefaults() {
    addToMacro("pressDefaults", "");
    undoWhich.add(-1);
    // Saves the order of the last selected graph, which is the one resetComponents loads into
    // localOrder, so undo can restore exactly what was shown.
    undoDefaults.add(((Graph)graphs.peek(-1)).getDrawingOrder());
    // The default is the identity order, where row n shows entry n of names.
    localOrder.resetWithCSV("1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11"); //  these ints are drawingOrder
    return change();
}

/**
 * This adds a line of info to a macro recording a user action.
 *
 * @param methodName The name of the method (minus reference to this class,
 *    e.g., "pressOK").
 * @param parameters The method's parameters separated by commas 
 *   (minus surrounding parentheses, e.g., "5, 6").
 */
public void addToMacro(String methodName, String parameters) {
    pdEditGraph.addToMacro("pdGraphDrawingOrder." + methodName, parameters);
}

/**
 * This returns what types of parameters this method uses (in general terms).
 *
 * @param methodName The name of the method (minus reference to this class,
 *   e.g., "pressOK").
 * @returns a String indicating the general types of the parameters (or "" if
 *   methodName isn't recognized).
 */
public static String isMethod(String methodName) {
    if (methodName.equals("pressUp"))          return "s(d)";
    if (methodName.equals("pressDown"))        return "s(d)";
    if (methodName.equals("pressUndo"))        return "s()";
    if (methodName.equals("pressDefaults"))    return "s()";
    if (methodName.equals("pressCloseWindow")) return "s()";
    return "";
}

/**
 * This runs a macro line.
 *
 * @param methodName e.g., "pressUp"
 * @param parameters e.g., new String[]{ "5" } 
 * @return "" if ok, or an error message
 */
public String processMethod(String methodName, String parameters[]) {
    // A null parameters array counts as zero parameters.
    int nPar = parameters == null? 0 : parameters.length;
    if      (methodName.equals("pressUp") && nPar == 1)          return pressUp(String2.toInt(parameters[0]));
    else if (methodName.equals("pressDown") && nPar == 1)        return pressDown(String2.toInt(parameters[0]));
    else if (methodName.equals("pressUndo") && nPar == 0)        return pressUndo();
    else if (methodName.equals("pressDefaults") && nPar == 0)    return pressDefaults();
    else if (methodName.equals("pressCloseWindow") && nPar == 0) return pressCloseWindow();
    // Reached for unknown names and also for a known name with the wrong parameter count.
    return Translate.MethodNotRecognized + methodName + " with " + nPar + " parameters.";
}

/**
 * The constructor.
 */
PDGraphDrawingOrder(CoPlot coPlot, PDEditGraph pdEditGraph) {
    super(coPlot, "Edit : Graph : Drawing Order", false);

    //set class values
    this.coPlot = coPlot;
    this.pdEditGraph = pdEditGraph;
    drawing = this.coPlot.drawing; 

    //collect the selected graphs
    coPlot.cancelRedraw();
    int n = drawing.getSize();
    for (int i = 0; i < n; i++) {
        if (drawing.getPicked(i)) {
            //note that graphs will only have Graph
            drawing.storageToAtt(i);  //must be called before atts are accessed
            graphs.add(drawing.graph);
            // Added together with graphs, so undoInitial.get(i) belongs to graphs.get(i).
            undoInitial.add(drawing.graph.getDrawingOrder());
        }
    }

    //define keyListener
    keyListener = new KeyAdapter() { 
        public void keyPressed(KeyEvent keyEvent) {

            if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
                pressCloseWindow();
                keyEvent.consume();
            } else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
                Object source = keyEvent.getSource();
                for (int i = 0; i < drawingOrderSize; i++) {
                    // Enter on a focused button acts like a mouse press on it.
                    if (source == up[i])   pressUp(i);
                    if (source == down[i]) pressDown(i);
                }
                if (source == undo)     pressUndo();
                if (source == defaults) pressDefaults();
                if (source == close)    pressCloseWindow();
            } else if (coPlot.pressMacroKey(keyEvent.getKeyCode(), keyEvent.getModifiers())) {
                keyEvent.consume();
            }
        }
    };

    //define mouseListener
    mouseListener = new MouseAdapter() {
        public void mousePressed(MouseEvent mouseEvent) {
            Object source = mouseEvent.getSource();
            // Only presses on buttons are acted on and consumed.
            if (source instanceof O2Button) { 
                for (int i = 0; i < drawingOrderSize; i++) {
                    if (source == up[i])   pressUp(i);
                    if (source == down[i]) pressDown(i);
                }
                if (source == undo)     pressUndo();
                if (source == defaults) pressDefaults();
                if (source == close)    pressCloseWindow();
                mouseEvent.consume();
            }
        }
        public void mouseEntered(MouseEvent mouseEvent) {
            Object source = mouseEvent.getSource();
            PTranslate pTranslate = coPlot.pTranslate;
            for (int i = 0; i < drawingOrderSize; i++) {
                if (source == up[i])   coPlot.setStatusLine(pTranslate.orderUp());
                if (source == down[i]) coPlot.setStatusLine(pTranslate.orderDown());
            }
            if (source == undo)     coPlot.setStatusLine(pTranslate.undoLastChange());
            if (source == defaults) coPlot.setStatusLine(pTranslate.defaults());
            if (source == close)    coPlot.setStatusLine(pTranslate.close());
        }
        public void mouseExited(MouseEvent mouseEvent) {
            coPlot.setStatusLine(" ");
        }
    };
    
    //create the components
    O2Panel instructions = O2.multiLineLabel(
        this.coPlot.pTranslate.graphDrawingOrder(), 0, false, 
        this.coPlot.getScreenFontSize());            
    for (int i = 0; i < drawingOrderSize; i++) {
        up[i]    = newButton("&utrif;");
        down[i]  = newButton("&dtrif;");
        label[i] = new O2Label("");
    }
    undo = newButton("  Undo #0  ");
    // Starts disabled because the undo list is empty; resetComponents keeps this in step after
    // that.
    undo.setEnabled(false);
    defaults = newButton("Defaults");
    close = newButton("Close");

    //make window listener
    addWindowListener(new WindowAdapter () {
        public void windowClosing(WindowEvent event) {
            pressCloseWindow();
        }});
            
    //initialize the components
    resetComponents();

    //lay out the button panel   (use my 'constrain' in O2.java)
    panel.setLayout(new GridBagLayout());
    O2.constrain(panel, O2.getCorner(), 0, 0,  1, 1, 0, 0, 0, 17);
    O2.constrain(panel, instructions,   1, 1,  5, 1, 0, 0, 0, 17);
    int row = 2;
    for (int i = 0; i < drawingOrderSize; i++) {
        // These checks match the row limits in pressUp and pressDown. The unused up[0] and the
        // unused last down button are created but never laid out.
        if (i > 0)                   O2.constrain(panel, up[i],   1, row, 1, 1, 0, 0, 0, 100);
        if (i < drawingOrderSize-1)  O2.constrain(panel, down[i], 2, row, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, label[i], 3, row, 3, 1, 0, 0, 0, 100);
        row++;
    }
    O2.constrain(panel, O2.getCorner(),  0, row+1, 1, 1,  0, 0, 0, 17);
    O2.constrain(panel, undo,     1, row+2,  3,  1, 1, 0, 0, 100);
    O2.constrain(panel, defaults, 4, row+2,  1,  1, 1, 0, 0, 10);
    O2.constrain(panel, close,    5, row+2,  1,  1, 1, 0, 0, 13);
    O2.constrain(panel, O2.getCorner(), 6, row+3, 1, 1,  0, 0, 0, 17);

    //finish making the dialog window
    packO2BufferedPanel(panel, close); 

}
}
