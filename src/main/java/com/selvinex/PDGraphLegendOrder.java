/*
 * Lets the user reorder the 20 legend slots (functions, then datasets) of the picked graphs, one
 * adjacent swap at a time, with multi-step undo. The constructor collects the picked graphs and
 * their starting orders, builds one row per slot with up and down buttons, then fills the labels
 * through resetComponents. Each press, whether from the mouse, the Enter key or a macro replayed
 * through processMethod, is logged to the macro, edits localOrder, pushes undo info and goes
 * through change. change writes one CSV order to all graphs, rereads the last graph to refresh the
 * labels, and redraws.
 */
package com.selvinex;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** This is the dialog box to set the user-preferred order of the contents of the legend boxes in graphs.
 */
class PDGraphLegendOrder extends ResetableDialog {

    // class variables
    static final int legendOrderSize = 20;
    /**
     * Index 0 is a blank label for slot value 0, which resetComponents uses as its default;
     * entries 1 to 20 line up with the slot numbers in the order CSV, so names has
     * legendOrderSize+1 entries.
     */
    static final String[] names = {
        "  ",
        "  1)   Function 1",
        "  2)   Function 2",
        "  3)   Function 3",
        "  4)   Function 4",
        "  5)   Function 5",
        "  6)   Function 6",
        "  7)   Function 7",
        "  8)   Function 8",
        "  9)   Function 9",
        "  10) Function 10..n",

        "  11) Dataset 1",
        "  12) Dataset 2",
        "  13) Dataset 3",
        "  14) Dataset 4",
        "  15) Dataset 5",
        "  16) Dataset 6",
        "  17) Dataset 7",
        "  18) Dataset 8",
        "  19) Dataset 9",
        "  20) Dataset 10..n",
    };

    // set by constructor
    CoPlot coPlot;
    PDGraphLegend pdGraphLegend;
    Drawing drawing; //convenience  (coPlot.drawing)

    // working for all graphs
    ArrayObject graphs = new ArrayObject(); //Graph
    /**
     * Holds the whole grid layout built in the constructor and is handed to packO2BufferedPanel at
     * the end.
     */
    O2BufferedPanel panel = new O2BufferedPanel();

    // working for one graph
    String error = "";

    // the order being edited and its components
    ArrayInt localOrder = new ArrayInt();
    /**
     * One label and one up and down button per slot row; row i shows names[localOrder.get(i)].
     */
    O2Label[] label = new O2Label[legendOrderSize];
    O2Button[] up   = new O2Button[legendOrderSize];
    O2Button[] down = new O2Button[legendOrderSize];
    O2Button undo;
    O2Button defaults, close;

    //undo info
    /** If which=-1, this is a defaults change and you need to retrieve the item from undoDefaults.
     *    It is a lifo list. */
    ArrayInt undoWhich = new ArrayInt();
    /**
     * Filled alongside graphs in the constructor, so entry i is the starting order of graph i;
     * used only when the last undo entry is popped.
     */
    ArrayString undoInitial  = new ArrayString(); //the initial legend order for each graph
    /**
     * Holds one saved order for each -1 in undoWhich, pushed and popped in the same LIFO order.
     */
    ArrayString undoDefaults = new ArrayString();

    // event handling
    KeyAdapter keyListener; 
    MouseListener mouseListener;

    /** This causes the initial focus to be on the first item. */
    public void setInitialFocus() {
        // The down button of row 0 gets focus because up[0] is never added to the panel.
        down[0].requestFocus();
    }

    O2Button newButton(String tName) {
        // Every button shares the same key and mouse listeners, which find the pressed button by
        // comparing the event source with the fields.
        O2Button o2Button = new O2Button(tName);
        o2Button.addKeyListener(keyListener);
        o2Button.addMouseListener(mouseListener);
        return o2Button;
    }

    /** This sets the components to match the settings for graphs.peek(-1). */
    void resetComponents() { 
        // The displayed order is reread from the last graph rather than taken from localOrder, so
        // the labels show what the legend actually kept.
        localOrder.resetWithCSV(((Graph)graphs.peek(-1)).legend.getOrder()); 
        // Pads or cuts the list to exactly 20 slots, filling with 0, so label[i] always has a
        // value to show.
        localOrder.setSizeAndValue(legendOrderSize, 0);
        for (int i = 0; i < legendOrderSize; i++) 
            label[i].setText(names[Math2.minMaxDef(0, legendOrderSize, 0, localOrder.get(i))]);

        // The undo button shows the stack depth, e.g. "Undo #2" after two presses, and is disabled
        // when the stack is empty.
        int which = undoWhich.getSize();
        undo.setLabel("Undo #" + which);
        undo.setEnabled(which > 0);
    }

    /** This is called when the Up button is clicked in 1..legendOrderSize. */
    public String pressUp(int which) {
        addToMacro("pressUp", "" + which);
        if (which >= 1 && which <= legendOrderSize) {
            // Moving row which up is the same swap as moving row which-1 down, so which-1 is
            // pushed; e.g. pressUp(3) swaps rows 2 and 3 and pushes 2.
            localOrder.swap(which-1, which);
            undoWhich.add(which-1);
            return change();
        }
        return "";
    }

   
    /** This is called when the Down button is clicked in 0..legendOrderSize-1. */
    public String pressDown(int which) {
        addToMacro("pressDown", "" + which);
        if (which >= 0 && which <= legendOrderSize-1) {
            // pressDown(0) swaps the first two rows and pushes 0, which pressUndo reapplies to
            // reverse the swap.
            localOrder.swap(which, which+1);
            undoWhich.add(which);
            return change();
        }
        return "";
    }

    /** This is called by pressUp, pressDown, pressUndo and pressDefaults (with no undo info to update). */
    String change() {
        // Redraws are held off while each graph's legend is updated, so the drawing is repainted
        // once by conditionalRedraw at the end.
        coPlot.cancelRedraw();
        ArrayChar legendOrderCsv = new ArrayChar(128);
        localOrder.toPrintToAble(legendOrderCsv, "", "");
        // All graphs get the same CSV, even if their starting orders differed; only undoInitial
        // keeps their separate originals.
        for (int g = 0; g < graphs.getSize(); g++) {
            Graph graph = (Graph)graphs.get(g);
            graph.legend.setOrder(legendOrderCsv.toString());
        }
        resetComponents();
        coPlot.conditionalRedraw();
        return "";
    }

    /** This is called when "Undo" is clicked. */
    public String pressUndo() {
        addToMacro("pressUndo", "");
        int undoSize = undoWhich.getSize();
        // An empty stack makes undo do nothing.
        if (undoSize == 0) return "";
        int which = undoWhich.pop();

        // When the popped entry was the last one, each graph is restored to its own starting order
        // instead of reversing the single step, so graphs that began with different orders get
        // them back.
        if (undoSize == 1) {
            // The matching saved order is dropped to keep undoDefaults in step with undoWhich.
            if (which == -1) undoDefaults.pop();
            coPlot.cancelRedraw();
            for (int i = 0; i < graphs.getSize(); i++) 
                ((Graph)graphs.get(i)).legend.setOrder(undoInitial.get(i));
            resetComponents();
            coPlot.conditionalRedraw();
            return "";
        } else {
            // Example: pressUp(3) then pressDefaults leaves the stack as [2, -1]; the first undo
            // restores the order saved before Defaults, and the second restores undoInitial.
            if (which == -1) localOrder.resetWithCSV(undoDefaults.pop());
            else             localOrder.swap(which, which+1); //swap is symmetric
            return change();
        }
    }

    /** This resets the order to the program's defaults. */
    public String pressDefaults() {
        addToMacro("pressDefaults", "");
        // The pre-defaults order of the last graph is saved so the change can be undone, because
        // it can't be rebuilt by a swap.
        undoWhich.add(-1); //-1 -> need to get from undoDefaults
        undoDefaults.add(((Graph)graphs.peek(-1)).legend.getOrder());
        localOrder.resetWithCSV("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20");
        return change();
    }

    /** This adds the specified methodName and param to the macro. */
    public void addToMacro(String methodName, String parameter) {
        // The prefix lets the parent dialog's macro tell this dialog's commands apart from its
        // own.
        pdGraphLegend.addToMacro("pdGraphLegendOrder." + methodName, parameter);
    }
    
    /** This indicates if 'name' is a method supported by this dialog. */
    public static String isMethod(String name) {
        // Returns a non-empty signature for each command processMethod accepts, and "" for any
        // other name.
        if (name.equals("pressUp"))          return "s(d)";
        if (name.equals("pressDown"))        return "s(d)";
        if (name.equals("pressUndo"))        return "s()";
        if (name.equals("pressDefaults"))    return "s()";
        if (name.equals("pressCloseWindow")) return "s()";
        return "";        
    }

    /** This executes a command.
     * 
     * @param command e.g., pressUp(7)
     * @return "" if nothing bad happens
     *   or an error message if a problem occurs
     */
    public String processMethod(String command, String[] param) {
        // A null param array is treated as zero parameters, so pressUndo, pressDefaults and
        // pressCloseWindow can be called with null.
        int np = param == null? 0 : param.length;
        // Both the name and the parameter count must match; any other combination falls through to
        // the error message below.
        if (command.equals("pressUp")          && np == 1) return pressUp(   String2.toInt(param[0]));
        if (command.equals("pressDown")        && np == 1) return pressDown( String2.toInt(param[0]));
        if (command.equals("pressUndo")        && np == 0) return pressUndo();
        if (command.equals("pressDefaults")    && np == 0) return pressDefaults();
        if (command.equals("pressCloseWindow") && np == 0) return pressCloseWindow();
        return Translate.MethodNotRecognized + command + " with " + np + " parameters.";
    }

    /** This is the constructor. */
    PDGraphLegendOrder(CoPlot tCoPlot, PDGraphLegend tPDGraphLegend) {
        // false makes the dialog non-modal, so the drawing stays usable while the order is edited.
        super(tCoPlot, "Edit : Graph : Legend : Order", 
            false); //isModal
        coPlot = tCoPlot;
        pdGraphLegend = tPDGraphLegend;
        drawing = coPlot.drawing;
        coPlot.cancelRedraw();
        int n = drawing.getSize();
        // storageToAtt loads picked item i into drawing.graph, which is then collected, with its
        // order, at the same index in graphs and undoInitial.
        for (int i = 0; i < n; i++)
            if (drawing.getPicked(i)) {
                drawing.storageToAtt(i);
                graphs.add(drawing.graph);
                undoInitial.add(drawing.graph.legend.getOrder());
            }

        // event handling
        keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent event) {
                // Escape closes the dialog and Enter acts like clicking the focused button; any
                // other key is consumed only if coPlot handles it as a macro key.
                if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    event.consume();
                } else if (event.getKeyCode() == KeyEvent.VK_ENTER) {
                    Object o = event.getSource();
                    for (int i = 0; i < legendOrderSize; i++) {
                        // Row index i is passed straight to pressUp, which accepts 1 and above;
                        // this matches the layout, where up[0] is never placed.
                        if (o == up[  i]) pressUp(i);
                        if (o == down[i]) pressDown(i);
                    } 
                    if (o == undo)     pressUndo();
                    if (o == defaults) pressDefaults();
                    if (o == close)    pressCloseWindow();
                } else if (coPlot.pressMacroKey(event.getKeyCode(), 
                    event.getModifiers())) event.consume();
            }
        };
        mouseListener = new MouseAdapter() {
            // Buttons act on mouse press, not on release or click, and the event is consumed
            // afterwards.
            public void mousePressed(MouseEvent event) {
                Object source = event.getSource();
                if (source instanceof O2Button) {
                    Object o = event.getSource();
                    for (int i = 0; i < legendOrderSize; i++) {
                        if (o == up[  i]) pressUp(i);
                        if (o == down[i]) pressDown(i);
                    } 
                    if (o == undo)     pressUndo();
                    if (o == defaults) pressDefaults();
                    if (o == close)    pressCloseWindow();
                    event.consume();
                }
            }
            // Shows a hint for the hovered button on the status line; mouseExited clears it to a
            // single space.
            public void mouseEntered(MouseEvent event) {
                Object o = event.getSource();
                PTranslate pt = coPlot.pTranslate;
                for (int i = 0; i < legendOrderSize; i++) { 
                    if (o == up[  i]) coPlot.setStatusLine(pt.orderUp());
                    if (o == down[i]) coPlot.setStatusLine(pt.orderDown());
                } 
                if (o == undo)     coPlot.setStatusLine(pt.undoLastChange());
                if (o == defaults) coPlot.setStatusLine(pt.defaults());
                if (o == close)    coPlot.setStatusLine(pt.close());
            }
            public void mouseExited(MouseEvent event) {
                coPlot.setStatusLine(" ");
            }
        };

        //create the components
        O2Panel instructions = O2.multiLineLabel(
            coPlot.pTranslate.graphLegendOrder(),
            0, false, //isTransparent
            coPlot.getScreenFontSize());
        for (int i = 0; i < legendOrderSize; i++) {
            up[i]    = newButton("&utrif;");
            down[i]  = newButton("&dtrif;");  
            label[i] = new O2Label("");    
        } 
        // The undo button starts disabled to match the empty undo stack before resetComponents
        // runs.
        undo = newButton("    Undo #0    "); undo.setEnabled(false);
        defaults = newButton("Defaults");
        close = newButton("Close");
        // Closing the window from its frame takes the same path as the Close button and the Escape
        // key.
        addWindowListener(new WindowAdapter() {public void windowClosing(WindowEvent event) {pressCloseWindow();}});
        // Labels must be filled, and the undo label set, before the layout is packed so the sizes
        // are computed from real text.
        resetComponents();

        panel.setLayout(new GridBagLayout());
        O2.constrain(panel, O2.getCorner(), 
            0, 0, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, instructions, 
            1, 1, 5, 1, 0, 0, 0, GridBagConstraints.WEST);

        // Slot rows start at grid row 2, below the corner at row 0 and the instructions at row 1.
        int y = 2;
        for (int i = 0; i < legendOrderSize; i++) {
            // The first row gets no up button and the last row no down button, since those moves
            // would leave the list.
            if (i > 0) O2.constrain(panel, up[  i],    
                1, y, 1, 1, 0, 0, 0, 100);
            if (i < legendOrderSize-1) O2.constrain(panel, down[i],  
                2, y, 1, 1, 0, 0, 0, 100);
            O2.constrain(panel, label[i], 
                3, y, 3, 1, 0, 0, 0, 100);
            y++;
        }

        // After the loop y is 22, so the corner goes at row 23 and the Undo, Defaults and Close
        // buttons at row 24.
        O2.constrain(panel, O2.getCorner(), 
            0, y+1, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, undo, 
            1, y+2, 3, 1, 1, 0, 0, 100);
        O2.constrain(panel, defaults, 
            4, y+2, 1, 1, 1, 0, 0, GridBagConstraints.CENTER);
        O2.constrain(panel, close, 
            5, y+2, 1, 1, 1, 0, 0, GridBagConstraints.EAST); 

        // This corner sits in column 6, past the last button column, and one row below them.
        O2.constrain(panel, O2.getCorner(), 
            6, y+3, 1, 1, 0, 0, 0, GridBagConstraints.WEST);

        packO2BufferedPanel(panel, close);
    }


}
