/*
 * A non-modal dialog lets the user set two corners of a box, by typing, pressing nudge buttons or
 * dragging, and then picks the drawing's objects of one type inside it. Each step can be undone,
 * most recent first. Corner edits go through set, change and low setters; these normalize the
 * text, keep the o-prefixed copies and move the matching point of a PDragMouse, whose callback
 * sends dragged positions back through setX1Y1 and setX2Y2. User-driven methods record themselves
 * with addToMacro, and processMethod replays them by name. pressOK pushes onto three parallel
 * history lists that pressUndo pops, and the constructor creates pDragMouse last because every
 * setter moves it.
 */
package com.selvinex;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 *  A dialog window to pick the objects in a box in the drawing.
 *
 */
class PDPickBox extends BufferedResetableDialog {

    /**
     * Shared context: coPlot supplies the marking, blinking and redraw services, parent receives
     * macro entries and reset calls, and drawing is coPlot's drawing, captured once in the
     * constructor.
     */
    CoPlot coPlot;
    ResetableDialog parent;
    Drawing drawing;

    /**
     * Object type handed to drawing.pickBox, Drawing.nPickedMessage and coPlot.initializeMarkAll,
     * so every pick in this dialog is limited to one type.
     */
    int type;
    /**
     * Drag tool whose point 0 follows corner X1,Y1 and point 1 follows X2,Y2; it is created at the
     * end of the constructor and set to null in lowClose.
     */
    PDragMouse pDragMouse;
    /**
     * Corner text fields; a field's text can differ from its o-prefixed copy until a setter
     * normalizes it.
     */
    O2TextField x1, y1, x2, y2;
    /**
     * Last accepted text of each coordinate, written by String2.gen(value, 9, 0); the low setters
     * fall back to it when input is missing, and changeX1 and its siblings compare against it to
     * decide whether to record a macro entry.
     */
    String oX1 = "", oY1 = "";
    String oX2 = "", oY2 = "";
    /**
     * Nudge buttons that move one coordinate by the drawing's grid size; they react on mouse press
     * or Enter, not on action events.
     */
    O2Button x1Plus, x1Minus, y1Plus, y1Minus, 
        x2Plus, x2Minus, y2Plus, y2Minus;
    O2Button makeVisible, ok, undo, close;
    O2Label nPickedLabel;
    /**
     * Counts read from the drawing when the dialog opens; resetComponents adds objectN's size to
     * oNPicked, so the label shows the original picks plus this dialog's picks.
     */
    int oNPicked, oNTotal; //oN are for when dialog is opened  

    //information about the history
    ArrayDouble lastXY = new ArrayDouble();  //x1 y1 x2 y2  for picked box
    /**
     * Object numbers picked by every OK step, appended in order; lastXY holds four corner values
     * per step.
     */
    ArrayInt    objectN = new ArrayInt(); //objectNumber
    /**
     * Index into objectN where each step's objects begin, one entry per step. Example: a first
     * pick of 3 objects and a second of 2 give startsAt [0, 3], objectN size 5 and lastXY size 8.
     */
    ArrayInt startsAt = new ArrayInt(); //start of objects picked at that step


    //listeners 
    KeyAdapter keyListener;
    /**
     * Both listeners are built in the constructor before any widget, because newTextField and
     * newButton attach them at creation time.
     */
    ActionListener actionListener;
    MouseListener mouseListener;

    /**
     * Puts the caret in the X1 field so typing can start at once.
     */
    public void setInitialFocus() {
        x1.requestFocus();
    }

    /** 
     * This makes a TextField for use with this class.
     *
     * @param contents is the initial material in the text field
     * @param nColumns is the size of the text field
     */
    O2TextField newTextField(String contents, int nColumns) {
        // Enter in the field reaches actionListener, and Escape or macro keys reach keyListener.
        O2TextField tf = new O2TextField(contents, nColumns);
        tf.addActionListener(actionListener);
        tf.addKeyListener(keyListener);
        return tf;
    } 

    /** 
     * This is a variant for making a Button for use with this class.
     *
     * @param label is the label for the button
     */
    O2Button newButton(String label) {
        // Buttons get no action listener; mouseListener handles presses and keyListener handles
        // Enter or Escape while the button has focus.
        O2Button b = new O2Button(label);
        b.addKeyListener(keyListener);
        b.addMouseListener(mouseListener);
        return b;
    } 


    /**
     * The corners are added to markedX and markedY in order, corner 1 then corner 2, so their
     * indexes match the point ids 0 and 1 used by the callback and by lowMovePoint.
     */
    void openPDragMouse(double x1, double y1, double x2, double y2) {
        coPlot.markedX.clear();
        coPlot.markedY.clear();
        coPlot.markedX.add(x1);
        coPlot.markedY.add(y1);
        coPlot.markedX.add(x2);
        coPlot.markedY.add(y2);
        pDragMouse = new PDragMouse(coPlot, 1, new ListenerID2() {
            public void changeTo(int id, double x, double y) {
                // A drag goes through the public setters, so it is recorded in the macro and
                // normalized with the same String2.gen(…, 9, 0) format as typed input.
                if (id == 0) setX1Y1(String2.gen(x, 9, 0), String2.gen(y, 9, 0));
                if (id == 1) setX2Y2(String2.gen(x, 9, 0), String2.gen(y, 9, 0));
            }
        });
    }

    /** this sets x1 and records it in the macro */
    public String setX1(String contents) {
        // Records even when the text is unchanged; the field's action listener uses this.
        addToMacro("setX1", String2.quote(contents));
        return lowSetX1(contents);
    }

    /**
     * Records only when the text differs from oX1, so re-applying unchanged text, as pressOK and
     * the nudge methods do, adds nothing to the macro.
     */
    public String changeX1(String contents) {
        if (!contents.equals(oX1))
            addToMacro("changeX1", String2.quote(contents));
        return lowSetX1(contents);
    }

    public String lowSetX1(String contents) {      
        double tdValue = String2.toDouble(contents);  
        if (tdValue > 1E295) {                            //ignore missing value
            tdValue = String2.toDouble(oX1);
        }
        oX1 = String2.gen(tdValue, 9, 0);
        // The drag point moves with the new X and the current oY1, so the box on screen tracks the
        // field.
        x1.setText(oX1); //do set here, so text is adjusted

        //move the dragPoint
        pDragMouse.lowMovePoint(0, tdValue, String2.toDouble(oY1));
        return "";
    }

    public String getX1() {
        return x1.getText();
    }

    /** this adds/subtracts gridSize */
    public String pressX1Plus() {
        // The other coordinate's typed text is applied and recorded first, so a pending Y1 edit is
        // kept and appears in the macro before the press. The nudge then starts from the field's
        // current text, not from oX1.
        changeY1(getY1());
        addToMacro("pressX1Plus", ""); 
        return lowSetX1(String2.biggerDouble(1E300, drawing.getGridSize(), getX1()));
    }

    /** this adds/subtracts gridSize */
    public String pressX1Minus() {
        // Same order as pressX1Plus, but uses smallerDouble to step down.
        changeY1(getY1());
        addToMacro("pressX1Minus", ""); 
        return lowSetX1(String2.smallerDouble(1E300, drawing.getGridSize(), getX1()));
    }

    /** this sets y1 and records it in the macro */
    public String setY1(String contents) {
        addToMacro("setY1", String2.quote(contents));
        return lowSetY1(contents);
    }

    /**
     * Records only when the text differs from oY1, as changeX1 does.
     */
    public String changeY1(String contents) {
        if (!contents.equals(oY1))
            addToMacro("changeY1", String2.quote(contents));
        return lowSetY1(contents);
    }

    /**
     * Mirror of lowSetX1 for Y1: missing input falls back to oY1, and point 0 moves with the
     * current oX1.
     */
    public String lowSetY1(String contents) {      
        double tdValue = String2.toDouble(contents);  
        if (tdValue > 1E295) {                            //ignore missing value
            tdValue = String2.toDouble(oY1);
        }
        oY1 = String2.gen(tdValue, 9, 0);
        y1.setText(oY1); //do set here, so text is adjusted

        //move the dragPoint
        pDragMouse.lowMovePoint(0, String2.toDouble(oX1), tdValue);
        return "";
    }

    public String getY1() {
        return y1.getText();
    }

    /** this adds/subtracts gridSize */
    public String pressY1Plus() {
        // Applies the typed X1 before nudging Y1, mirroring pressX1Plus.
        changeX1(getX1());
        addToMacro("pressY1Plus", ""); 
        return lowSetY1(String2.biggerDouble(1E300, drawing.getGridSize(), getY1()));
    }

    /** this adds/subtracts gridSize */
    public String pressY1Minus() {
        changeX1(getX1());
        addToMacro("pressY1Minus", ""); 
        return lowSetY1(String2.smallerDouble(1E300, drawing.getGridSize(), getY1()));
    }

    /** this sets the dragging point from x1 and y1 */
    public String setX1Y1(String x1, String y1) {
        // Both coordinates are recorded as one macro entry, each falls back to its own last value
        // on its own, and the drag point moves once with the final pair instead of once per
        // coordinate.
        addToMacro("setX1Y1", String2.quote(x1) + ", " + String2.quote(y1));
        double tX1 = String2.toDouble(x1);
        double tY1 = String2.toDouble(y1);
        if (tX1 > 1E295) tX1 = String2.toDouble(oX1);
        if (tY1 > 1E295) tY1 = String2.toDouble(oY1);
        oX1 = String2.gen(tX1, 9, 0); oY1 = String2.gen(tY1, 9, 0);
        this.x1.setText(oX1); this.y1.setText(oY1); //do set here, so text is adjusted
        pDragMouse.lowMovePoint(0, tX1, tY1);
        return "";
    }

    /** this sets x2 and records it in the macro */
    public String setX2(String contents) {
        addToMacro("setX2", String2.quote(contents));
        return lowSetX2(contents);
    }

    /**
     * Records only when the text differs from oX2.
     */
    public String changeX2(String contents) {
        if (!contents.equals(oX2))
            addToMacro("changeX2", String2.quote(contents));
        return lowSetX2(contents);
    }

    /**
     * Mirror of lowSetX1 for corner 2, which moves drag point 1.
     */
    public String lowSetX2(String contents) {      
        double tdValue = String2.toDouble(contents);  
        if (tdValue > 1E295) {                            //ignore missing value
            tdValue = String2.toDouble(oX2);
        }
        oX2 = String2.gen(tdValue, 9, 0);
        x2.setText(oX2); //do set here, so text is adjusted

        //move the dragPoint
        pDragMouse.lowMovePoint(1, tdValue, String2.toDouble(oY2));
        return "";
    }

    public String getX2() {
        return x2.getText();
    }

    /** this adds/subtracts gridSize */
    public String pressX2Plus() {
        // Applies the typed Y2 before nudging X2.
        changeY2(getY2());
        addToMacro("pressX2Plus", ""); 
        return lowSetX2(String2.biggerDouble(1E300, drawing.getGridSize(), getX2()));
    }

    /** this adds/subtracts gridSize */
    public String pressX2Minus() {
        changeY2(getY2());
        addToMacro("pressX2Minus", ""); 
        return lowSetX2(String2.smallerDouble(1E300, drawing.getGridSize(), getX2()));
    }

    /** this sets y2 and records it in the macro */
    public String setY2(String contents) {
        addToMacro("setY2", String2.quote(contents));
        return lowSetY2(contents);
    }

    /**
     * Records only when the text differs from oY2.
     */
    public String changeY2(String contents) {
        if (!contents.equals(oY2))
            addToMacro("changeY2", String2.quote(contents));
        return lowSetY2(contents);
    }

    /**
     * Mirror of lowSetY1 for corner 2: missing input falls back to oY2, and point 1 moves with the
     * current oX2.
     */
    public String lowSetY2(String contents) {      
        double tdValue = String2.toDouble(contents);  
        if (tdValue > 1E295) {                            //ignore missing value
            tdValue = String2.toDouble(oY2);
        }
        oY2 = String2.gen(tdValue, 9, 0);
        y2.setText(oY2); //do set here, so text is adjusted

        //move the dragPoint
        pDragMouse.lowMovePoint(1, String2.toDouble(oX2), tdValue);
        return "";
    }

    public String getY2() {
        return y2.getText();
    }

    /** this adds/subtracts gridSize */
    public String pressY2Plus() {
        // Applies the typed X2 before nudging Y2.
        changeX2(getX2());
        addToMacro("pressY2Plus", ""); 
        return lowSetY2(String2.biggerDouble(1E300, drawing.getGridSize(), getY2()));
    }

    /** this adds/subtracts gridSize */
    public String pressY2Minus() {
        changeX2(getX2());
        addToMacro("pressY2Minus", ""); 
        return lowSetY2(String2.smallerDouble(1E300, drawing.getGridSize(), getY2()));
    }

    /** this sets the dragging point from x2 and y2 */
    public String setX2Y2(String x2, String y2) {
        // Corner-2 counterpart of setX1Y1, reached by dragging point 1.
        addToMacro("setX2Y2", String2.quote(x2) + ", " + String2.quote(y2));
        double tX2 = String2.toDouble(x2);
        double tY2 = String2.toDouble(y2);
        if (tX2 > 1E295) tX2 = String2.toDouble(oX2);
        if (tY2 > 1E295) tY2 = String2.toDouble(oY2);
        oX2 = String2.gen(tX2, 9, 0); oY2 = String2.gen(tY2, 9, 0);
        this.x2.setText(oX2); this.y2.setText(oY2); //do set here, so text is adjusted
        pDragMouse.lowMovePoint(1, tX2, tY2);
        return "";
    }

    /** This is called when the OK button is pressed. */
    public String pressOK() {

        // The pressOK entry is recorded before the change calls below, so any changeX1 and similar
        // entries they add come after it in the macro.
        addToMacro("pressOK", "");
        
        //if user don't hit enter: make interpreted widget settings and current (typed) settings agree
        changeX1(getX1());
        changeY1(getY1());
        changeX2(getX2());
        changeY2(getY2());

        //get the values
        double x1 = String2.toDouble(getX1());
        double y1 = String2.toDouble(getY1());
        double x2 = String2.toDouble(getX2());
        double y2 = String2.toDouble(getY2());
        String error = "";
        String msg = "PickBox.pressOK";
        // Only the first coordinate that is not a number is reported, checked in the order X1, Y1,
        // X2, Y2; an empty error means all four parsed.
        if (x1 > 1E295) error = MustBe.aNumber(msg, "X1");
        else if (y1 > 1E295) error = MustBe.aNumber(msg, "Y1");
        else if (x2 > 1E295) error = MustBe.aNumber(msg, "X2");
        else if (y2 > 1E295) error = MustBe.aNumber(msg, "Y2");
        if (error.length() > 0) { 
            coPlot.showBadNewsDialog(error);
            return error;
        }

        //pick the objects
        int n = drawing.pickBox(type, x1, y1, x2, y2);

        //record info about the objects picked
        lastXY.add(x1);
        lastXY.add(y1);
        lastXY.add(x2);
        lastXY.add(y2);
        // The step's start is recorded before its objects are added. Example: objectN size 3 and a
        // new pick of 2 push 3 here, then objectN grows to 5.
        startsAt.add(objectN.getSize());
        // Copies the first n entries of drawing.justPicked, n being the count pickBox returned.
        for (int i = 0; i < n; i++)
            objectN.add(drawing.justPicked.get(i));

        // Updates the picked count and the Undo button for the new step.
        resetComponents();

        parent.reset(false, "");
        coPlot.blinkJustPicked(n + " object(s) found."); //at end so User sees it
        return error;
    }

    public String pressUndo() {
        addToMacro("pressUndo", "");
        // With no steps the method returns at once, but the pressUndo entry is already recorded.
        if (startsAt.getSize() == 0)
            return "";

        //restore x1 y1 x2 y2 values
        setY2(String2.gen(lastXY.pop(),9,0));
        setX2(String2.gen(lastXY.pop(),9,0));
        setY1(String2.gen(lastXY.pop(),9,0));
        setX1(String2.gen(lastXY.pop(),9,0));

        //move the last pick's objects back into justPicked
        int start = startsAt.pop();
        // Moves the last step's objects back into justPicked. Example: startsAt [0, 3] and objectN
        // size 5 give start 3, and the loop pops two numbers, last picked first.
        drawing.justPicked.clear();
        while (objectN.getSize() > start) 
            drawing.justPicked.add(objectN.pop());

        //blink new state and ask drawing to undo
        coPlot.blinkJustPicked("Unpicking objects.");
        // The unpicked objects blink first; the method then waits for the redraw before the
        // drawing undoes the pick and the image is copied to the canvas.
        coPlot.waitForRedraw();
        drawing.undoJustPicked();
        coPlot.copyImageToCanvas();
        resetComponents();

        parent.reset(false, "");
        return "";
    }

    /**
     * Needs nPickedLabel and undo to exist, so the constructor calls it only after creating them.
     * The label and button then reflect the current history size.
     */
    void resetComponents() {
        //update counts
        nPickedLabel.setText(Drawing.nPickedMessage(
            oNPicked + objectN.getSize(), oNTotal, type));

        //update undo button
        undo.setEnabled(startsAt.getSize() > 0);
        // The step count is padded by String2.left, so after two picks the label begins "Undo #2".
        undo.setLabel("Undo #" +  String2.left("" + startsAt.getSize(), 5));
    }

    public String pressMakeVisible() {
        addToMacro("pressMakeVisible", "");
        // The button label holds the current state: "Make Visible" means the objects are hidden,
        // so true is passed to show them.
        return lowMakeVisible(makeVisible.getLabel().equals("Make Visible"));
    }
    String lowMakeVisible(boolean visible) {
        // The label flips to the opposite action, and the new state is passed to coPlot.redraw as
        // the string "true" or "false".
        makeVisible.setLabel(visible? "Make Invisible" : "Make Visible");
        coPlot.redraw(2, new String[]{"" + visible});
        return "";
    }

    public String pressCloseWindow() {
        // Focus goes back to the parent dialog before the superclass closes this window.
        parent.requestFocus();
        return super.pressCloseWindow();
    }

    public void lowClose() {
        // Ends the marking that the constructor started with initializeMarkAll and clears the
        // status line.
        coPlot.deinitializeMarkAll();
        coPlot.setStatusLine(" ");
        // The drag tool is closed and dropped only once, even if lowClose runs again.
        if (pDragMouse != null) {
            pDragMouse.close();
            pDragMouse = null;
        }
        super.lowClose();
        // The parent resets after this dialog closes, so it sees the final state.
        parent.reset(false, "");
    }

     /** This saves info about what was done, 
      * so that the macro can later be run automatically.
      * Only "user caused" methods need call this.
      */
    public void addToMacro(String methodName, String args) {
        // The "pdPickBox." prefix lets the parent's macro route the entry back to this dialog's
        // processMethod.
        parent.addToMacro("pdPickBox." + methodName, args);
    }

    /** Return "" if methodName is not a macro method.
      * Return "s(s)" or "si(s),df()" for the methods available 
      *   via addToMacro().
      */
    public static String isMethod(String methodName) {
        // Signatures read as result(arguments), with s standing for a String; for example setX1Y1
        // takes two strings and returns one. The names must stay in step with processMethod so
        // that a macro method listed here can also be run.
        if (methodName.equals("setX1")) return "s(s)";
        if (methodName.equals("changeX1")) return "s(s)";
        if (methodName.equals("getX1")) return "s()";
        if (methodName.equals("pressX1Plus")) return "s()";
        if (methodName.equals("pressX1Minus")) return "s()";
        if (methodName.equals("setY1")) return "s(s)";
        if (methodName.equals("changeY1")) return "s(s)";
        if (methodName.equals("getY1")) return "s()";
        if (methodName.equals("pressY1Plus")) return "s()";
        if (methodName.equals("pressY1Minus")) return "s()";
        if (methodName.equals("setX1Y1")) return "s(s,s)";
        if (methodName.equals("setX2")) return "s(s)";
        if (methodName.equals("changeX2")) return "s(s)";
        if (methodName.equals("getX2")) return "s()";
        if (methodName.equals("pressX2Plus")) return "s()";
        if (methodName.equals("pressX2Minus")) return "s()";
        if (methodName.equals("setY2")) return "s(s)";
        if (methodName.equals("changeY2")) return "s(s)";
        if (methodName.equals("getY2")) return "s()";
        if (methodName.equals("pressY2Plus")) return "s()";
        if (methodName.equals("pressY2Minus")) return "s()";
        if (methodName.equals("setX2Y2")) return "s(s,s)";
        if (methodName.equals("pressOK")) return "s()";
        if (methodName.equals("pressUndo")) return "s()";
        if (methodName.equals("pressMakeVisible")) return "s()";
        if (methodName.equals("pressCloseWindow")) return "s()";
        return ""; 
    }

     /** Process a macro method.
      * @return the method's result, or an error message 
      *    if the method isn't recognized
      */
    public String processMethod(String methodName, String[] parameters) {
        
        //parse methodName
        int nParameters = parameters == null? 0 : parameters.length;
        // A call runs only if both the name and the argument count match; a wrong count falls
        // through to the error message. A null parameter array counts as zero arguments.
        if (methodName.equals("setX1")                  && nParameters == 1) return setX1(parameters[0]);
        if (methodName.equals("changeX1")               && nParameters == 1) return changeX1(parameters[0]);
        if (methodName.equals("getX1")                  && nParameters == 0) return getX1();
        if (methodName.equals("pressX1Plus")            && nParameters == 0) return pressX1Plus();
        if (methodName.equals("pressX1Minus")           && nParameters == 0) return pressX1Minus();
        if (methodName.equals("setY1")                  && nParameters == 1) return setY1(parameters[0]);
        if (methodName.equals("changeY1")               && nParameters == 1) return changeY1(parameters[0]);
        if (methodName.equals("getY1")                  && nParameters == 0) return getY1();
        if (methodName.equals("pressY1Plus")            && nParameters == 0) return pressY1Plus();
        if (methodName.equals("pressY1Minus")           && nParameters == 0) return pressY1Minus();
        if (methodName.equals("setX1Y1")                && nParameters == 2) return setX1Y1(parameters[0], parameters[1]);
        if (methodName.equals("setX2")                  && nParameters == 1) return setX2(parameters[0]);
        if (methodName.equals("changeX2")               && nParameters == 1) return changeX2(parameters[0]);
        if (methodName.equals("getX2")                  && nParameters == 0) return getX2();
        if (methodName.equals("pressX2Plus")            && nParameters == 0) return pressX2Plus();
        if (methodName.equals("pressX2Minus")           && nParameters == 0) return pressX2Minus();
        if (methodName.equals("setY2")                  && nParameters == 1) return setY2(parameters[0]);
        if (methodName.equals("changeY2")               && nParameters == 1) return changeY2(parameters[0]);
        if (methodName.equals("getY2")                  && nParameters == 0) return getY2();
        if (methodName.equals("pressY2Plus")            && nParameters == 0) return pressY2Plus();
        if (methodName.equals("pressY2Minus")           && nParameters == 0) return pressY2Minus();
        if (methodName.equals("setX2Y2")                && nParameters == 2) return setX2Y2(parameters[0], parameters[1]);
        if (methodName.equals("pressOK")                && nParameters == 0) return pressOK();
        if (methodName.equals("pressUndo")              && nParameters == 0) return pressUndo();
        if (methodName.equals("pressMakeVisible")       && nParameters == 0) return pressMakeVisible();
        if (methodName.equals("pressCloseWindow")       && nParameters == 0) return pressCloseWindow();

        // The error is returned as text, not thrown, so a macro run can report it.
        return Translate.MethodNotRecognized + methodName + 
                " with " + nParameters + " parameters."; 
    }

    /**
     * Built as a non-modal dialog; the steps that follow run in an order the later code depends
     * on.
     */
    PDPickBox(CoPlot coPlot, ResetableDialog parent, int type) { 
        super(coPlot, "Pick Box", false);
        this.coPlot = coPlot;
        this.parent = parent;
        this.drawing = this.coPlot.drawing;

        // Stops pending redraws and empties justPicked before counting, so the dialog starts with
        // no picks of its own.
        this.coPlot.cancelRedraw();
        drawing.justPicked.clear();
 
        //type
        this.type = type;
        
        //get the picked and total counts for this type
        this.coPlot.cancelRedraw(); //stop all redraws
        // Fills the drawing's nOfTypePicked and nOfTypeTotal, which are read on the next two
        // lines.
        drawing.findLastOfTypeMaybePicked(type);
        oNPicked = drawing.nOfTypePicked;
        oNTotal = drawing.nOfTypeTotal;

        //start markAll
        this.coPlot.initializeMarkAll(type, true, false);

        //other info
        setResizable(false);

        //set up the widget grid layout
        setLayout(new GridBagLayout());

        //set up listeners
        keyListener = new KeyAdapter() {
            // Escape closes the dialog from any widget. Enter presses the button that has focus,
            // while Enter in a text field is left to actionListener. Other keys are offered to
            // coPlot as macro keys and consumed only if coPlot handles them.
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    e.consume();
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    Object source = e.getSource();
                    if    (source == x1Plus)               pressX1Plus();
                    if    (source == x1Minus)              pressX1Minus();
                    if    (source == y1Plus)               pressY1Plus();
                    if    (source == y1Minus)              pressY1Minus();
                    if    (source == x2Plus)               pressX2Plus();
                    if    (source == x2Minus)              pressX2Minus();
                    if    (source == y2Plus)               pressY2Plus();
                    if    (source == y2Minus)              pressY2Minus();
                    if    (source == makeVisible)          pressMakeVisible();
                    if    (source == ok)                   pressOK();
                    if    (source == undo)                 pressUndo();
                    if    (source == close)                pressCloseWindow();
                } else if (PDPickBox.this.coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) {
                    e.consume();
                }
            }
        };

        // Enter in a coordinate field applies it with the recording setter, even if the text is
        // unchanged.
        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object source = e.getSource();
                if    (source == x1) setX1(getX1());
                if    (source == y1) setY1(getY1());
                if    (source == x2) setX2(getX2());
                if    (source == y2) setY2(getY2());
            }
        };

        // Buttons act on mouse press rather than on click or release, and the event is consumed so
        // nothing else handles it.
        mouseListener = new MouseAdapter() {
            public void mousePressed(MouseEvent e) { 
                Object source = e.getSource();
                if (source instanceof O2Button) {
                    if    (source == x1Plus)               pressX1Plus();
                    if    (source == x1Minus)              pressX1Minus();
                    if    (source == y1Plus)               pressY1Plus();
                    if    (source == y1Minus)              pressY1Minus();
                    if    (source == x2Plus)               pressX2Plus();
                    if    (source == x2Minus)              pressX2Minus();
                    if    (source == y2Plus)               pressY2Plus();
                    if    (source == y2Minus)              pressY2Minus();
                    if    (source == makeVisible)          pressMakeVisible();
                    if    (source == ok)                   pressOK();
                    if    (source == undo)                 pressUndo();
                    if    (source == close)                pressCloseWindow();
                    e.consume();
                }
            }
        };



        //get the widgets
        //1. Pick 1 2D box
        O2Panel instructionPanel = 
            this.coPlot.multiLineLabel(
            this.coPlot.pTranslate.pickBox1a() + Drawing.getTypeName(type) + 
            this.coPlot.pTranslate.pickBox1b());

        //initial corner values
        double x1PD = drawing.screenToGridX(20); 
        // The starting corners are the drawing's grid values for screen positions 20 and 100 on
        // each axis. The Y inputs are swapped relative to X, so corner 1 and corner 2 start at
        // opposite corners of that square.
        double y1PD = drawing.screenToGridY(100);
        double x2PD = drawing.screenToGridX(100);  
        double y2PD = drawing.screenToGridY(20);

        O2Label x1Label = new O2Label("X1, Y1: ");
        // Each o-copy starts as the field's own text, so applying the untouched field later
        // records nothing.
        x1 = newTextField(String2.gen(x1PD, 9, 0), 9);  oX1 = getX1();
        x1Plus = newButton("+");
        x1Minus = newButton("-");
        y1 =  newTextField(String2.gen(y1PD, 9, 0), 9);  oY1 = getY1();
        y1Plus = newButton("+");
        y1Minus = newButton("-");
        O2Label x2Label = new O2Label("X2, Y2: ");
        x2 = newTextField(String2.gen(x2PD, 9, 0), 9);  oX2 = getX2();
        x2Plus = newButton("+");
        x2Minus = newButton("-");
        y2 =  newTextField(String2.gen(y2PD, 9, 0), 9);  oY2 = getY2();
        y2Plus = newButton("+");
        y2Minus = newButton("-");

        //2. Press OK
        O2Label ok1Label = new O2Label("2) Press OK: ");
        ok = newButton("OK");

        //3. Then
        O2Label then = new O2Label("3) ");
            O2Label then2 = new O2Label("Then:");
            O2Label or = new O2Label("Pick the objects in another box (steps 1 and 2), or");
            O2Label undo1 = new O2Label(" Undo the last pick, or");
            // The label is left empty here and set to "Undo #0" by resetComponents, which also
            // disables the button until a pick exists.
            undo = newButton("");
            O2Label close1 = new O2Label(" Close this dialog box.");
            close = newButton("Close");

        //draw a line
        O2Spacer horizontalLine = new O2Spacer(1, 1, Color.black);
    
        //picked count and visibility button
        nPickedLabel = new O2Label("");
        // The starting label offers "Make Invisible", meaning the marked objects start out shown;
        // pressMakeVisible toggles from this label.
        makeVisible = newButton("Make Invisible");  

        // Runs after nPickedLabel and undo exist, which it needs.
        resetComponents();

        /* * Respond to the window being closed */
        addWindowListener(
            new WindowAdapter() {
                // Closing from the window frame takes the same path as the Close button, so focus
                // returns to the parent and lowClose cleanup runs.
                public void windowClosing(WindowEvent e) {pressCloseWindow();}
            });

        //lay out the widgets
        O2.constrain(this,O2.getCorner(),  0,0, 1,1, 0,0, 0, 17);
        O2.constrain(this,instructionPanel,1,1, 8,1, 0,0, 0, 17);

        O2.constrain(this,x1Label,         2,2, 1,1, 0,0, 0, 17);
        O2.constrain(this,x1,              3,2, 1,1, 1,0, 0, 100);
        O2.constrain(this,x1Plus,          4,2, 1,1, 0,0, 0, 100);
        O2.constrain(this,x1Minus,         5,2, 1,1, 0,0, 0, 100);
        O2.constrain(this,y1,              6,2, 1,1, 1,0, 0, 100);
        O2.constrain(this,y1Plus,          7,2, 1,1, 0,0, 0, 100);
        O2.constrain(this,y1Minus,         8,2, 1,1, 0,0, 0, 100);
        O2.constrain(this,x2Label,         2,3, 1,1, 0,0, 0, 17);
        O2.constrain(this,x2,              3,3, 1,1, 0,0, 0, 100);
        O2.constrain(this,x2Plus,          4,3, 1,1, 0,0, 0, 100);
        O2.constrain(this,x2Minus,         5,3, 1,1, 0,0, 0, 100);
        O2.constrain(this,y2,              6,3, 1,1, 0,0, 0, 100);
        O2.constrain(this,y2Plus,          7,3, 1,1, 0,0, 0, 100);
        O2.constrain(this,y2Minus,         8,3, 1,1, 0,0, 0, 100);

        O2.constrain(this,O2.getCorner(),  0,4, 1,1, 0,0, 0, 17);
        O2.constrain(this,ok1Label,        1,5, 8,1, 0,0, 0, 17);
        O2.constrain(this,ok,              3,5, 6,1, 0,0, 0, 17);
        O2.constrain(this,O2.getCorner(),  0,6, 1,1, 0,0, 0, 17);
        O2.constrain(this,then,            1,7, 1,1, 0,0, 0, 17);
        O2.constrain(this,then2,           2,7, 7,1, 0,0, 0, 17);
        O2.constrain(this,or,              2,8, 7,1, 0,0, 0, 17);
        O2.constrain(this,undo,            2,9, 1,1, 0,0, 0, 17);
        O2.constrain(this,undo1,           3,9, 6,1, 0,0, 0, 17);
        O2.constrain(this,close,           2,10, 1,1, 0,0, 0, 17);
        O2.constrain(this,close1,          3,10, 6,1, 0,0, 0, 17);

        O2.constrain(this,O2.getCorner(),  0,11,1,1, 0,0, 0, 17); 
        O2.constrain(this,O2.getCorner(),  0,12, 1,1, 0,0, 0, 17);
        O2.constrain(this,horizontalLine,  1,13,8,1, 0,0, 0, 100);
        O2.constrain(this,nPickedLabel,    1,14,8,1, 0,0, 0, 100);
        O2.constrain(this,makeVisible,     1,15,8,1, 0,0, 0, 17);

        O2.constrain(this,O2.getCorner(),  9,16, 1,1, 0,0, 0, 17);

        //ensure this dialog is big enough to hold everything
        O2Window.pack(this);        

        // Created last, after the fields and o-copies exist, because the drag callback calls
        // setX1Y1 and setX2Y2, which read and write them.
        openPDragMouse(x1PD, y1PD,x2PD, y2PD);
   }
}
