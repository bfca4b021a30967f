/*
 * Runs a non-modal dialog that picks or unpicks objects of one type in a CoPlot drawing, one
 * object at a time, either by a click on the canvas or by typed x,y values. Canvas clicks, Enter
 * in a text field and replayed macro calls all reach mouseAction, which asks drawing.pickOne for
 * an object at the point, pushes the returned index onto lastPicked and refreshes the parent
 * dialog and the undo button. pressUndo pops that stack and reverses the newest change. The
 * constructor snapshots the picked and total counts, turns on point marking and attaches listeners
 * to the canvas; lowClose detaches them and turns marking off, so the two must stay paired. Each
 * user action is also recorded through addToMacro, and processMethod replays those recorded calls
 * by name.
 */
package com.selvinex;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This dialog lets the user pick (or unpick) one object at a time
 * by clicking on it in the CoPlot canvas or by entering x,y.
 */
class PDPickUnpickOne extends BufferedResetableDialog {

    /**
     * True when a hit picks the object and false when it unpicks it; pickOne, setPicked and
     * initializeMarkAll all receive the negation of this flag.
     */
    boolean pickMode;
    CoPlot coPlot;
    ResetableDialog parent;
    Drawing drawing;

    /**
     * Kept in fields so that lowClose can remove exactly these listener instances from the shared
     * canvas.
     */
    MouseMotionAdapter motionAdapter;
    MouseAdapter mouseAdapter;

    int type;
    O2TextField xPosition, yPosition;
    /**
     * The last text seen in each field; the change methods compare against it so that a macro step
     * is recorded only when the text really differs.
     */
    String oXPosition = "", oYPosition = "";
    O2Button makeVisible;
    O2Button undo;
    O2Button close;
    /**
     * Created at field initialization because resetUndo, which the constructor calls, writes into
     * this label.
     */
    O2Label nPickedLabel = new O2Label("");

    /**
     * resetUndo derives the current picked count from these snapshot values plus or minus the size
     * of lastPicked, rather than asking the drawing again.
     */
    int oNPicked, oNTotal;//on this object's creation
    /**
     * Indexes of the objects changed by this dialog, in order; pressUndo pops the newest one.
     */
    ArrayInt lastPicked = new ArrayInt(16);

    public void setInitialFocus() { 
        xPosition.requestFocus();
    }

    //** macro stuff

    /** checkPositionStrings */
    void checkPositionStrings() {
        // Sends both fields through the change methods so that a pending edit in the other field
        // is recorded before the set step, which keeps the replay order right.
        changeXPosition(getXPosition());
        changeYPosition(getYPosition());
    }

    /** setXPosition */
    public String setXPosition(String s) {
        xPosition.setText(s);
        // The old value is updated before checkPositionStrings, so no redundant changeXPosition
        // step is recorded for this same field.
        oXPosition = s;
        checkPositionStrings();
        addToMacro("setXPosition", String2.quote(s));
        // Picks at the values now in both fields, not only at the value just set.
        positionAction();
        return "";
    }

    /** changeXPosition */
    public String changeXPosition(String s) {
        xPosition.setText(s);
        // Calling this twice with the same text records only one macro step.
        if (!s.equals(oXPosition)) addToMacro("changeXPosition", String2.quote(s));
        oXPosition = s;
        return "";
    }

    /** getXPosition */
    public String getXPosition(){return xPosition.getText();}

    /** setYPosition */
    public String setYPosition(String s) {
        yPosition.setText(s);
        oYPosition = s;
        checkPositionStrings();
        addToMacro("setYPosition", String2.quote(s));
        positionAction();
        return "";
    }

    /** changeYPosition */
    public String changeYPosition(String s) {
        yPosition.setText(s);
        if (!s.equals(oYPosition)) addToMacro("changeYPosition", String2.quote(s));
        oYPosition = s;
        return "";
    }


    /** getYPosition */
    public String getYPosition(){return yPosition.getText();}


    /** positionAction */
    void positionAction() {
        // mouseAction ignores coordinates at or above 1e295, so a text conversion that yields such
        // a value leaves the picked state unchanged.
        mouseAction(
            String2.toDouble(xPosition.getText()),
            String2.toDouble(yPosition.getText()),
            true);
    }

    /** clickMouse */
    public String clickMouse(double x, double y, boolean PickMode) { 
        // The click is recorded before it acts, so replaying the macro repeats the same pick at
        // the same coordinates.
        addToMacro("clickMouse", String2.gen(x, 9, 0) + ", " + 
                                 String2.gen(y, 9, 0) + ", " + 
                                 PickMode);
        mouseAction(x, y, PickMode);
        return "";
    }

    /** mouseAction */
    void mouseAction(double x, double y, boolean PickMode) {
        //very large values are not valid positions
        if (x >= 1e295 || y >= 1e295)
            return;
        // The fields echo the position for every click, including a click that only shows the
        // position.
        xPosition.setText(String2.gen(x, 13, 0));
        yPosition.setText(String2.gen(y, 13, 0));
        // The parameter PickMode says whether to act at all, while the field pickMode says which
        // way; a false parameter only updates the status position.
        if (!PickMode)
            coPlot.setStatusXY(x, y);
        else {
            // Pending redraws are cancelled before the picked state of the drawing changes.
            coPlot.cancelRedraw();
            // A non-negative result is the index of the object whose state changed; a negative
            // result means that nothing was found at the point.
            int ndi = drawing.pickOne(type, x, y, !pickMode);
            if (ndi >= 0) {
                parent.reset(false, ""); //so parent shows the new number picked
                coPlot.blinkJustPicked("Found object #" + ndi + ".");   
                // The index is kept so that pressUndo can reverse this exact change later.
                lastPicked.add(ndi);
            } else {
                coPlot.setStatusLine("No object found.");
                Math2.incgc(1000);
            }
            // Runs whether or not an object was found, so the count label and the undo button
            // always reflect lastPicked.
            resetUndo();
        }
    }

    /** pressUndo */
    public String pressUndo() { 
        // The step is recorded even when the stack is empty, so a replay reproduces the same
        // sequence of presses.
        addToMacro("pressUndo", "");
        if (lastPicked.getSize() > 0) {
            coPlot.cancelRedraw();
            int newPick = lastPicked.pop();
            // justPicked is reduced to the popped index alone, so blinkJustPicked highlights only
            // the object being restored. Example: in pick mode with picks 7 then 12, undo pops 12,
            // blinks it and sets it back to unpicked.
            drawing.justPicked.clear();
            drawing.justPicked.add(newPick);
            coPlot.blinkJustPicked("Unpicking object #" + newPick + ".");
            drawing.setPicked(newPick, !pickMode); 
        }
        resetUndo();
        parent.reset(false, ""); //so parent shows the new number picked
        return "";
    }

    /** resetUndo keeps track of the lastPicked curves and updates the undo button */
    void resetUndo() {
         // Example: with oNPicked 3 and two entries on the stack, pick mode shows 5 and unpick
         // mode shows 1; this assumes each entry changed its object's state exactly once.
         nPickedLabel.setText(Drawing.nPickedMessage(oNPicked + (pickMode? 1 : -1) * lastPicked.getSize(), oNTotal, type));
         undo.setLabel("Undo #" + String2.left("" + lastPicked.getSize(), 5));
         // With an empty stack there is nothing to reverse, so the button is disabled.
         undo.setEnabled(lastPicked.getSize() > 0);
    }

    /** pressMakeVisible */
    public String pressMakeVisible() { 
        addToMacro("pressMakeVisible", "");
        // The current button label encodes the state: "Make Visible" means the marks are hidden
        // now, so true is passed to show them.
        return lowMakeVisible(makeVisible.getLabel().equals("Make Visible"));
    }

    /** lowMakeVisible  */
    String lowMakeVisible(boolean newVisible) {
        // The label flips to name the opposite action, and the new visibility goes to redraw as a
        // string.
        makeVisible.setLabel(newVisible? "Make Invisible" : "Make Visible");
        coPlot.redraw(2, new String[]{newVisible + ""});
        return "";
    }

    public String pressCloseWindow() { 
        // The parent dialog takes focus before the window closes.
        parent.requestFocus(); //so you can see it
        return super.pressCloseWindow(); 
    }

    /** lowClose */
    public void lowClose() {
        // Removes the listeners that the constructor added; without this step, clicks on the
        // canvas would keep picking through a dialog that is already closed.
        coPlot.canvas.removeMouseMotionListener(motionAdapter);
        coPlot.canvas.removeMouseListener(mouseAdapter);
        // Reverses the initializeMarkAll call made in the constructor.
        coPlot.deinitializeMarkAll();
        coPlot.setStatusLine(" ");
        super.lowClose();
        // The parent is reset after the close so that it shows the final picked count.
        parent.reset(false, "");
    }

    

    //** macro stuff

    /** Add to the macro */
    public void addToMacro(String method, String parameters) {
        // The prefix depends on the mode, so replayed steps reach a pick dialog or an unpick
        // dialog as the recording requires.
        parent.addToMacro((pickMode? "pdPickOne." : "pdUnpickOne.") + 
            method, parameters);
    }

    /** This determines if the method exists and gives its signature.
     * 
     * @param method
     * @return the signature, e.g., "s(s)" (returns a String, takes a String),
     *    or "" (no such method).
     */
    public static String isMethod(String method) { 
        // Each name listed here has a matching branch in processMethod.
        if (method.equals("setXPosition"))       return "s(s)"; 
        if (method.equals("changeXPosition"))    return "s(s)";
        if (method.equals("getXPosition"))       return "s()"; 
        if (method.equals("setYPosition"))       return "s(s)"; 
        if (method.equals("changeYPosition"))    return "s(s)";
        if (method.equals("getYPosition"))       return "s()"; 
        if (method.equals("pressUndo"))          return "s()";
        if (method.equals("pressMakeVisible"))   return "s()";
        if (method.equals("pressCloseWindow"))   return "s()";
        if (method.equals("clickMouse"))         return "s(d,d,d)";
        return "";
    }

    /** This processes a method.
     * 
     * @param method the method name
     * @param args the String parameters of the method.
     * @return the method's result, or an error String if the method
     *     isn't recognized.
     */
    public String processMethod(String method, String[] args) { 
        // A null args array counts as zero arguments.
        int nArgs = args == null? 0 : args.length;

        // A branch runs only when the argument count matches; otherwise control falls through to
        // the error string.
        if (method.equals("setXPosition") && nArgs == 1) {
            return setXPosition(args[0]); }
        if (method.equals("changeXPosition") && nArgs == 1) {
            return changeXPosition(args[0]); }
        if (method.equals("getXPosition") && nArgs == 0) {
            return getXPosition(); }
        if (method.equals("setYPosition") && nArgs == 1) {
            return setYPosition(args[0]); }
        if (method.equals("changeYPosition") && nArgs == 1) {
            return changeYPosition(args[0]); }
        if (method.equals("getYPosition") && nArgs == 0) {
            return getYPosition(); }
        if (method.equals("pressUndo") && nArgs == 0) {
            return pressUndo(); }
        if (method.equals("pressMakeVisible") && nArgs == 0) {
            return pressMakeVisible(); }
        if (method.equals("pressCloseWindow") && nArgs == 0) {
            return pressCloseWindow(); }
        if (method.equals("clickMouse") && nArgs == 3) {
            return clickMouse(String2.toDouble(args[0]),
                              String2.toDouble(args[1]),
                              String2.toBoolean(args[2])); }

        // Returned for an unknown name or a wrong number of arguments; the text is built from the
        // method name and the argument count.
        return Translate.MethodNotRecognized + method + " with " + nArgs + " parameters.";
    }


    /**
     * This is a dialog box for picking (or unpicking) one object at a time.
     *
     * @param pickMode true if buttons pick, false if they unpick.
     * @param coPlot this CoPlot window
     * @param parent the parent ResetableDialog
     * @param type the type of object to pick
     */
    PDPickUnpickOne(boolean pickMode, CoPlot coPlot, ResetableDialog parent, int type) {
        super(coPlot, pickMode? "Pick One" : "Unpick One", false);
        this.pickMode = pickMode;
        this.coPlot = coPlot;
        this.parent = parent;
        this.drawing = this.coPlot.drawing;
        this.type = type; 
        // Cancels pending redraws before the counts and marks are set up.
        coPlot.cancelRedraw();

        //set oNPicked, oNTotal
        drawing.findLastOfTypeMaybePicked(this.type);
        // findLastOfTypeMaybePicked, called just above, fills these counts on drawing.
        this.oNPicked = drawing.nOfTypePicked;
        this.oNTotal = drawing.nOfTypeTotal;

        // Marks the points that this mode can act on; lowClose calls deinitializeMarkAll to undo
        // it.
        this.coPlot.initializeMarkAll(this.type, true, !this.pickMode);  //lowClose does deinitialize

        setResizable(false);        
        this.setLayout(new GridBagLayout());

        //create the listener classes
        KeyAdapter keyListener = new KeyAdapter() {
            // Escape closes the dialog, Enter activates the focused button, and any other key is
            // offered to the macro keys of coPlot and consumed when handled.
            public void keyPressed(KeyEvent e) {  
                //Escape closes, Enter presses the focused button, other keys may be macro keys
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();  
                    e.consume();
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Enter in a text field matches none of these buttons; it arrives through
                    // positionListener as an action event.
                    if      (e.getSource() == makeVisible)  pressMakeVisible();
                    if      (e.getSource() == undo)         pressUndo();
                    if      (e.getSource() == close)        pressCloseWindow();
                } else if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) {
                    e.consume();
                }            
            }
        };
        ActionListener positionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Enter in either field runs the set method, which records the step and picks at
                // both field values.
                if (e.getSource() == xPosition) setXPosition(getXPosition());
                if (e.getSource() == yPosition) setYPosition(getYPosition());
            } };
        MouseAdapter buttonListener = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                Object source = e.getSource();
                // Only presses on buttons are consumed here.
                if (source instanceof O2Button) {
                    if (source == makeVisible) pressMakeVisible();
                    if (source == undo        ) pressUndo();
                    if (source == close       ) pressCloseWindow();
                    e.consume();
                }
            } 
        };
        //create the dialog's components
        O2Label lab1 =   new O2Label("1) Click on another " + 
            Drawing.getTypeName(this.type) + " object that");
        O2Label lab2 =   new O2Label("you want to " + (pickMode? "" : "un") + "pick (or enter x,y below).");
        O2Label lab3 =   new O2Label(pickMode? "(Points in not-yet-picked " + 
                              Drawing.getTypeName(this.type) :
                              "(Points in picked " + Drawing.getTypeName(this.type) + " objects");
        O2Label lab4 =   new O2Label(pickMode? 
            "objects are marked with blocks.)" :
            "are marked with blocks.)");
        O2Label labXY =  new O2Label(                     "X Y: ");
        xPosition =      new O2TextField("",   9);  
        xPosition.addActionListener(positionListener);     
        xPosition.addKeyListener(keyListener);     
        yPosition =      new O2TextField("",   9);  
        yPosition.addActionListener(positionListener);     
        yPosition.addKeyListener(keyListener);     
        O2Spacer spacer = new O2Spacer(1, 1, Color.black);
        O2Label lab5 =   new O2Label("2) ");
        O2Label lab6 =   new O2Label("Then:");
        O2Label lab7 =   new O2Label((pickMode? "P" : "Unp") + 
            "ick another " + Drawing.getTypeName(this.type) + " object (step 1), or");
        O2Label lab8 =   new O2Label("  Undo the last " + (pickMode? "" : "un") + "pick, or");
        undo =           new O2Button("");                         
        undo.addMouseListener(buttonListener);
        undo.addKeyListener(keyListener);
        // Must run after undo and nPickedLabel exist; with an empty stack it shows a count of zero
        // and disables the button.
        resetUndo();    //updates label   
        O2Label lab9 =   new O2Label("  Close this dialog box.");
        close =          new O2Button("Close");                         
        close.addMouseListener(buttonListener);
        close.addKeyListener(keyListener);
        // The button starts as "Make Invisible" because initializeMarkAll has just made the marks
        // visible.
        makeVisible =    new O2Button("Make Invisible");  
        makeVisible.addMouseListener(buttonListener);
        makeVisible.addKeyListener(keyListener);


        //add the dialog's components
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {pressCloseWindow();}
        });
        // Each constrain call gets a column, a row, a width and a height; row++ moves to the next
        // row after a component is placed.
        int row = 0;
        int col = 0;

        O2.constrain(this, O2.getCorner(),                   col+0, row++, 1, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, lab1,                             col+1, row++, 4, 1, 0, 0, 0, GridBagConstraints.WEST); 

        O2.constrain(this, lab2,                             col+2, row++, 3, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, lab3,                             col+2, row++, 3, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, lab4,                             col+2, row++, 3, 1, 0, 0, 0, GridBagConstraints.WEST); 

        O2.constrain(this, labXY,                            col+2, row,   1, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, xPosition,                        col+3, row,   1, 1, 0, 0, 0, 100); 
        O2.constrain(this, yPosition,                        col+4, row++, 1, 1, 0, 0, 0, 100); 

        O2.constrain(this, O2.getCorner(),                   col+0, row++, 1, 1, 0, 0, 0, GridBagConstraints.WEST); 

        O2.constrain(this, lab5,                             col+1, row,   1, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, lab6,                             col+2, row++, 3, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, lab7,                             col+2, row++, 3, 1, 0, 0, 0, GridBagConstraints.WEST); 

        O2.constrain(this, undo,                             col+2, row,   1, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, lab8,                             col+3, row++, 2, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, close,                            col+2, row,   1, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, lab9,                             col+3, row++, 2, 1, 0, 0, 0, GridBagConstraints.WEST); 

        O2.constrain(this, O2.getCorner(),                   col+0, row++, 1, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, O2.getCorner(),                   col+0, row++, 1, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, spacer,                           col+1, row++, 4, 1, 0, 0, 0, 100); 
        O2.constrain(this, nPickedLabel,                     col+1, row++, 4, 1, 0, 0, 0, 100); 

        O2.constrain(this, makeVisible,                      col+1, row++, 4, 1, 0, 0, 0, GridBagConstraints.WEST);

        O2.constrain(this, O2.getCorner(),                   col+5, row++, 1, 1, 0, 0, 0, GridBagConstraints.WEST); 

        // The window is packed first, and the canvas listeners are attached only after the dialog
        // is complete.
        O2Window.pack(this);
        //do the rest when dialog is complete
        //create motionAdapter
        motionAdapter = new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
                // Converts pixel positions to data coordinates through drawing.nps, which is the
                // same conversion used for clicks.
                double x = drawing.nps.pixelToPointX(e.getX());
                double y = drawing.nps.pixelToPointY(e.getY());
                coPlot.setStatusXY(x, y);
            } };
        this.coPlot.canvas.addMouseMotionListener(motionAdapter);

        //create mouseAdapter
        mouseAdapter = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                // A press without button 3 picks; a right click passes false and only shows the
                // position.
                clickMouse(drawing.nps.pixelToPointX(e.getX()), 
                           drawing.nps.pixelToPointY(e.getY()), 
                           (e.getModifiers() & MouseEvent.BUTTON3_MASK) == 0); //a right click only shows the position
            } };
        this.coPlot.canvas.addMouseListener(mouseAdapter);        
    }

}
