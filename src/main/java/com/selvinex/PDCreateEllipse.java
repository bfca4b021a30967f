/*
 * Dialog that adds ellipses to a plot: each left click on the canvas, or each x/y pair entered in
 * the text fields, appends a new ellipse centered there, starting from the settings of the last
 * ellipse that existed when the dialog opened. The constructor records the drawing's size at
 * opening, so Undo can only remove objects added during this session, and it attaches mouse
 * listeners to the plot canvas that lowClose later detaches. Every user action goes through a
 * public method that first appends a "pdCreateEllipse." macro line and then does the work, and
 * isMethod and processMethod let a macro replay those same calls by name. Edit picks the newest
 * object and opens the ellipse editor.
 */
package com.selvinex;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//****************************************************************************
/** This class asks for stuff needed to create an Ellipse. 
 */
class PDCreateEllipse extends BufferedResetableDialog implements ArrowKeyListener {

    
    CoPlot coPlot;
    Drawing drawing;
    /**
     * These point to coPlot's own marked-point arrays; they are fetched before
     * initializeMarkedPoints runs later in the constructor.
     */
    ArrayDouble markedX, markedY;
    MouseMotionAdapter motionAdapter;
    MouseAdapter mouseAdapter;

    /**
     * lastOfType is looked up once in the constructor and not updated afterwards, so every ellipse
     * created in this dialog copies the same defaults. oDrawingGetSize is the baseline that the
     * undo count and pressUndo's guard subtract from.
     */
    int lastOfType, oDrawingGetSize;
    O2TextField xPosition, yPosition, groupForNewObjects;
    String oXPosition = "", oYPosition = "", oGroupForNewObjects = ""; //helps prevent generating duplicate macro lines
    O2Button edit, close, groupForNewObjectsPlus, groupForNewObjectsMinus, undo;
    KeyAdapter     keyListener;        // 1 listener for all components
    ActionListener actionListener;     //(specific for textfields)
    MouseListener  mouseListener;      //all clicks on all buttons
    ItemListener   itemListener;

    /** The constructor. */
    PDCreateEllipse(CoPlot tCoPlot) {

        super(tCoPlot, "Create : Ellipse", false);

        coPlot = tCoPlot;
        markedX = coPlot.markedX;
        markedY = coPlot.markedY;
        drawing = coPlot.drawing;
        coPlot.cancelRedraw();
        // Index of the most recent ellipse, passed later to drawing.setDefaultsFrom for each new
        // ellipse.
        lastOfType = drawing.findLastOfType(3);  //3 = ellipse
        oDrawingGetSize = drawing.getSize();

        //make the dialog
        setResizable(false);
        setLayout(new GridBagLayout());

        //initialize the listeners
        keyListener = new KeyAdapter() {
            // Escape closes from any component. Enter on a focused button acts like clicking it.
            // Any other key goes to coPlot.pressMacroKey and is consumed only when that call
            // returns true.
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    evt.consume();
                } else if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    Object source = evt.getSource();
                    if (source == edit)                  pressEdit();
                    else if (source == close)            pressCloseWindow();
                    else if (source == groupForNewObjectsPlus)  pressGroupForNewObjectsPlus();
                    else if (source == groupForNewObjectsMinus) pressGroupForNewObjectsMinus();
                    else if (source == undo)             pressUndo();
                } else if (coPlot.pressMacroKey(evt.getKeyCode(), evt.getModifiers())) {
                    evt.consume();
                }
            }
        };
        // Enter in a text field passes the field's current text to the matching set method, which
        // records a macro line. For the position fields it also creates an ellipse at both fields'
        // values.
        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Object source = evt.getSource();
                if (source == xPosition)     setXPosition(getXPosition());
                else if (source == yPosition)     setYPosition(getYPosition());
                else if (source == groupForNewObjects) setGroupForNewObjects(groupForNewObjects.getText());
            }
        };
        // Buttons act on mouse press, not on release or click, and the event is consumed only when
        // it came from an O2Button.
        mouseListener = new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                Object source = evt.getSource();
                if (source instanceof O2Button) {
                    if (source == edit)                  pressEdit();
                    else if (source == close)            pressCloseWindow();
                    else if (source == groupForNewObjectsPlus)  pressGroupForNewObjectsPlus();
                    else if (source == groupForNewObjectsMinus) pressGroupForNewObjectsMinus();
                    else if (source == undo)             pressUndo();
                    evt.consume();
                }
            }
        };

        //components
        O2Panel description = O2.multiLineLabel(coPlot.pTranslate.ellipseDescription(), 0, false, coPlot.getScreenFontSize());
        O2Label labelS1 = new O2Label("1) Click on the center point (or enter x,y below).");
        O2Label center = new O2Label("Center X Y: ");
            xPosition         = newTextField("", 9);
            yPosition         = newTextField("", 9); 
        O2Label labelS2 = new O2Label("2) ");
        O2Label then = new O2Label("Then:");
        O2Label labelC = new O2Label("Create another ellipse (step 1), or");
        O2Label labelE = new O2Label("Edit the ellipse you just created, or");
            // Stays disabled until lowClickMouse creates an ellipse; pressUndo disables it again
            // once the undo count reaches 0.
            edit          = newButton("Edit");                   edit.setEnabled(false);
        O2Label labelD = new O2Label("Delete the object you just created, or");
            // Built directly rather than through newButton, so the shared listeners are attached
            // by hand on the next line. Its label keeps the same padded "Undo #n    " form that
            // lowClickMouse and pressUndo write later.
            undo          = new O2Button("Undo #0    ", 0);
                undo.addKeyListener(keyListener);                    undo.addMouseListener(mouseListener);
                undo.setEnabled(false);
        O2Label labelC1 = new O2Label("Close this dialog box.");
            close         = newButton("Close");
        O2Spacer line = new O2Spacer(1, 1, Color.black);
        O2Label groupForNewObjectsLabel    = new O2Label("Group For New Objects: ");
            // Starts from the drawing's current group, not from any earlier text.
            groupForNewObjects         = newTextField("" + drawing.getGroupForNewObjects(), 6); 
            groupForNewObjectsPlus     = newButton("+");
            groupForNewObjectsMinus    = newButton("-");

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                pressCloseWindow();
            }
        });

        //add the components
        O2.constrain(this, O2.getCorner(),                      0, 0, 1, 1,  0, 0, 0, 17);
        O2.constrain(this, description,                         1, 1, 7, 1,  0, 0, 0, 17);
        O2.constrain(this, O2.getCorner(),                      1, 2, 1, 1,  0, 0, 0, 17);
        O2.constrain(this, labelS1,                             1, 3, 7, 1,  0, 0, 0, 17);
        O2.constrain(this, center,                              2, 4, 2, 1,  0, 0, 0, 17);
        O2.constrain(this, xPosition,                           4, 4, 1, 1,  1, 0, 0, 100);
        O2.constrain(this, yPosition,                           5, 4, 3, 1,  0, 0, 0, 100);
        O2.constrain(this, O2.getCorner(),                      5, 5, 1, 1,  1, 0, 0, 17);
        O2.constrain(this, labelS2,                             1, 6, 1, 1,  0, 0, 0, 17);
        O2.constrain(this, then,                                2, 6, 6, 1,  0, 0, 0, 17);
        O2.constrain(this, labelC,                              2, 7, 6, 1,  0, 0, 0, 17);
        O2.constrain(this, edit,                                2, 8, 1, 1,  0, 0, 0, 17);
        O2.constrain(this, labelE,                              4, 8, 4, 1,  0, 0, 0, 17);
        O2.constrain(this, undo,                                2, 9, 1, 1,  0, 0, 0, 17);
        O2.constrain(this, labelD,                              4, 9, 4, 1,  0, 0, 0, 17);
        O2.constrain(this, close,                               2,10, 1, 1,  0, 0, 0, 17);
        O2.constrain(this, labelC1,                             4,10, 4, 1,  0, 0, 0, 17);
        O2.constrain(this, O2.getCorner(),                      3,11, 1, 1,  0, 0, 0, 17);
        O2.constrain(this, line,                                1,12, 4, 1,  0, 0, 0, 100);
        O2.constrain(this, groupForNewObjectsLabel,                1,13, 4, 1,  0, 0, 0, 17);
        O2.constrain(this, groupForNewObjects,                     5,13, 1, 1,  0, 0, 0, 100);
        O2.constrain(this, groupForNewObjectsPlus,                 6,13, 1, 1,  0, 0, 0, 100);
        O2.constrain(this, groupForNewObjectsMinus,                7,13, 1, 1,  0, 0, 0, 100);
        O2.constrain(this, O2.getCorner(),                      8,14, 1, 1,  0, 0, 0, 17);
        // Packed only after every component has been constrained, so the dialog is sized to the
        // full grid.
        O2Window.pack(this);

        //initialize markedX,Y[0] 
        coPlot.initializeMarkedPoints(128);
        // Paired with removeArrowKeyListener in lowClose; the dialog must be closed through
        // lowClose or this registration stays on coPlot.
        coPlot.addArrowKeyListener(this);

        //add mouse Listeners to set markedPoints[0], redraw, and setMacroBuffer
        motionAdapter = new MouseMotionAdapter() {
            // Marked point 0 follows the cursor and the status line shows grid coordinates. Motion
            // records no macro line, so only clicks are replayed.
            public void mouseMoved(MouseEvent evt) {
                double gridX = drawing.screenToGridX(evt.getX());
                double gridY = drawing.screenToGridY(evt.getY());
                coPlot.moveMarkedPoint(0, gridX, gridY);
                coPlot.setStatusXY(gridX, gridY);
            }
        };
        // Registered on the shared canvas, not on the dialog, which is why lowClose must remove
        // both canvas listeners.
        coPlot.canvas.addMouseMotionListener(motionAdapter);    
        mouseAdapter = new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                double gridX = drawing.screenToGridX(evt.getX());
                double gridY = drawing.screenToGridY(evt.getY());
                coPlot.moveMarkedPoint(0, gridX, gridY);      //single click may not produce moveMouse movement
                // center is true unless the BUTTON3 bit is set. A left click therefore creates an
                // ellipse, while a right click gives false and only updates the fields and the
                // status line.
                clickMouse(gridX, gridY, 0 == (evt.getModifiers() & InputEvent.BUTTON3_MASK));  //right button only moves the point
            }
        };
        coPlot.canvas.addMouseListener(mouseAdapter);
    }

    public void setInitialFocus() {
        xPosition.requestFocus();
    }

    /**
     * Every button gets both shared listeners, so Enter and a mouse press reach the same press
     * methods.
     */
    O2Button newButton(String label) {
        O2Button tButton = new O2Button(label);
        tButton.addKeyListener(keyListener);
        tButton.addMouseListener(mouseListener);
        return tButton;
    }


    /** 
     * Convenience method to create a textfield with a 
     *  keylistener and actionlistener and the proper number of characters.
     */
    O2TextField newTextField(String contents, int nChars) {
        O2TextField tTextField = new O2TextField(contents, nChars);
        tTextField.addActionListener(actionListener);
        tTextField.addKeyListener(keyListener);
        return tTextField;
    }

    //methods shared by macro and textfields
    /** After any change, call this to ensure correct string forms. */
    void macroCheckStrings() {
       // Each change method logs a line only when the text differs from the last recorded value.
       // Because the set methods store their own value first, the field just set never logs a
       // duplicate; the other field logs only if it was edited without pressing Enter.
       changeXPosition(getXPosition());
       changeYPosition(getYPosition());
    }

    /**
     * Order matters: text and oXPosition are set, pending edits are flushed as change lines, the
     * set line is recorded, and only then is an ellipse created from both fields. On replay the
     * lines therefore come back in the same order.
     */
    public String setXPosition(String s) {
        xPosition.setText(s);
        oXPosition = s;
        macroCheckStrings();
        addToMacro("setXPosition", String2.quote(s));
        positionAction();
        return "";
    }
    /**
     * Only updates the text and the macro record; unlike setXPosition it creates no ellipse.
     */
    public String changeXPosition(String s) {
        xPosition.setText(s);
        if (!s.equals(oXPosition)) 
            addToMacro("changeXPosition", String2.quote(s));
        oXPosition = s;
        return "";
    }
    public String getXPosition() {return xPosition.getText();}


    public String setYPosition(String s) {
        yPosition.setText(s);
        oYPosition = s;
        macroCheckStrings();
        addToMacro("setYPosition", String2.quote(s));
        positionAction();
        return "";
    }
    public String changeYPosition(String s) {
        yPosition.setText(s);
        if (!s.equals(oYPosition)) 
            addToMacro("changeYPosition", String2.quote(s));
        oYPosition = s;
        return "";
    }
    public String getYPosition() {return yPosition.getText();}

    //create an ellipse at the position in the textfields
    void positionAction(){
        lowClickMouse(
            String2.toDouble(xPosition.getText()), 
            String2.toDouble(yPosition.getText()), 
            true);
    }


    /** "Edit" button was pressed.  This edits the ellipse that was just created. */
    public String pressEdit() {
        addToMacro("pressEdit", "");
        edit();
        return "";
    }
    void edit() {
        //the created ellipse is the last object in the drawing
        drawing.clearPicked();
        // lowClickMouse appends each new ellipse, so index size-1 is the one just created.
        drawing.setPicked(drawing.getSize() - 1, true);
        coPlot.showEditEllipseDialog();
    }

    public String setGroupForNewObjects(String s) {
        addToMacro("setGroupForNewObjects", String2.quote(s));
        // The macro line stores the raw string; lowSetGroupForNewObjects does the parsing.
        return lowSetGroupForNewObjects(s);
    }
    private String lowSetGroupForNewObjects(String s) {
        coPlot.cancelRedraw();
        drawing.setGroupForNewObjects(String2.toInt(s));
        // The field is refilled with the value read back from the drawing, not with s. It thus
        // shows whatever the drawing kept after String2.toInt(s) was applied.
        oGroupForNewObjects = "" + drawing.getGroupForNewObjects(); //validate s
        groupForNewObjects.setText(oGroupForNewObjects);
        return "";
    }
    /**
     * Changes only the text and the macro record; the drawing's group is set only by the set and
     * press methods.
     */
    public String changeGroupForNewObjects(String s) {
        groupForNewObjects.setText(s);
        if (!s.equals(oGroupForNewObjects)) 
            addToMacro("changeGroupForNewObjects", String2.quote(s));
        oGroupForNewObjects = s;
        return "";
    }
    public String getGroupForNewObjects() {return "" + drawing.getGroupForNewObjects();}
    public String pressGroupForNewObjectsPlus() {
        addToMacro("pressGroupForNewObjectsPlus", "");
        // The result goes through lowSetGroupForNewObjects, so the field and oGroupForNewObjects
        // end up matching the drawing's value.
        return lowSetGroupForNewObjects(String2.biggerInt(0, 65535,
            drawing.getGroupForNewObjects(), 1,
            getGroupForNewObjects()));
    }
    public String pressGroupForNewObjectsMinus() {
        addToMacro("pressGroupForNewObjectsMinus", "");
        return lowSetGroupForNewObjects(String2.smallerInt(0, 65535,
            drawing.getGroupForNewObjects(), 1,
            getGroupForNewObjects()));
    }

    /**
     * Undoes the constructor's registrations on coPlot (canvas listeners, arrow-key listener,
     * marked points) and blanks the status line before the superclass closes the dialog.
     */
    public void lowClose() {   
        coPlot.canvas.removeMouseMotionListener(motionAdapter);
        coPlot.canvas.removeMouseListener(mouseAdapter);
        coPlot.setStatusLine(" ");
        coPlot.removeArrowKeyListener();
        coPlot.deinitializeMarkedPoints();
        super.lowClose();
    }

    /** This uses x,y to set the position.
     * If center is true, it also creates a new ellipse there. */
    public String clickMouse(double x, double y, boolean center) {
        // The macro records coordinates with String2.gen(x, 9, 0), while lowClickMouse writes
        // String2.gen(x, 13, 0) into the fields. A replay passes the recorded values, not the
        // field text.
        addToMacro("clickMouse", String2.gen(x, 9, 0) + ", " + String2.gen(y, 9, 0) + ", " + center);
        lowClickMouse(x, y, center);
        return "";
    }
    public void lowClickMouse(double x, double y, boolean center) {
        // A coordinate of at least 1E295 on either axis counts as not set; nothing changes, not
        // even the fields or the status line.
        if (    x >= 1E295 || y >= 1E295) return; //i.e., not set

        xPosition.setText(String2.gen(x, 13, 0));
        yPosition.setText(String2.gen(y, 13, 0));

        // When center is false, only the fields and the status line change; no object is created.
        if (center){
            coPlot.cancelRedraw();

            //move the marked point  (to the exact right place; it is probably slightly off)
            coPlot.moveMarkedPoint(0, x, y);

            //start from the settings of the last ellipse
            drawing.setDefaultsFrom(lastOfType);
            // These fields of the drawing describe the object that addAttToStorage adds. Group
            // comes from groupForNewObjects, type 3 is an ellipse, and points holds just the
            // center x,y.
            drawing.group = drawing.groupForNewObjects;
            drawing.picked = false;
            drawing.type = 3;  //ellipse
            drawing.points.clear();
            drawing.points.add(x);
            drawing.points.add(y);
            // The new ellipse becomes the last object, which edit() and pressUndo both rely on.
            drawing.addAttToStorage();

            //undo
            int tUndo = drawing.getSize() - oDrawingGetSize;
            undo.setLabel("Undo #" + tUndo + "    ");
            undo.setEnabled(tUndo > 0);
                
            //ensure new object will be visible
            int gFNO = String2.toInt(getGroupForNewObjects());
            if (drawing.isGroupVisible(gFNO))
                coPlot.redraw(1, new String[]{"" + (drawing.getSize() - 1)});
            else {
                drawing.setVisibleGroups(drawing.getVisibleGroups() + "," + gFNO);                    
                coPlot.conditionalRedraw();
            }
            // Edit is enabled only after the redraw finishes.
            coPlot.waitForRedraw();
            edit.setEnabled(true);
         }
         coPlot.setStatusXY(x, y);
    }

    /**
     * The macro line is recorded even when the guard below then does nothing.
     */
    public String pressUndo() {
        addToMacro("pressUndo", "");
        int tSize = drawing.getSize();
        // Objects that existed before the dialog opened can never be removed here.
        if (tSize <= oDrawingGetSize) return ""; //do nothing

        //undo last addition 
        coPlot.redraw(7, new String[]{"" + (tSize - 1)});

        // Computed from the size read before the removal. With a baseline of 5 and size 7, one
        // object is removed and the label reads "Undo #1"; at 0 both Undo and Edit are disabled.
        int tUndo = tSize - oDrawingGetSize - 1;
        undo.setLabel("Undo #" + tUndo + "    ");
        undo.setEnabled(tUndo > 0);
        edit.setEnabled(tUndo > 0);

        //done
        return "";
    }
    
    //********** Macros
    /** 
     * This is called by all data-changing actions to add a command to the macro buffer.
     */
    public void addToMacro(String action, String item) {
        // The prefix names this dialog in the macro so processMethod can route the line back here.
        coPlot.addToMacro("pdCreateEllipse." + action, item);
    }

    /**
     * Returns a non-empty signature for each name processMethod accepts, and "" for any other
     * name. The parameter counts, none, one or three, match the nPar checks in processMethod.
     */
    public static String isMethod(String methodName) {

        if (methodName.equals("setXPosition"))       return "s(s)";
        if (methodName.equals("changeXPosition"))    return "s(s)";
        if (methodName.equals("getXPosition"))       return "s()";

        if (methodName.equals("setYPosition"))       return "s(s)";
        if (methodName.equals("changeYPosition"))    return "s(s)";
        if (methodName.equals("getYPosition"))       return "s()";

        if (methodName.equals("pressEdit"))          return "s()";
        if (methodName.equals("pressUndo"))          return "s()";
        if (methodName.equals("pressCloseWindow"))   return "s()";

        if (methodName.equals("setGroupForNewObjects"))       return "s(s)";
        if (methodName.equals("changeGroupForNewObjects"))    return "s(s)";
        if (methodName.equals("getGroupForNewObjects"))       return "s()";
        if (methodName.equals("pressGroupForNewObjectsPlus"))  return "s()";
        if (methodName.equals("pressGroupForNewObjectsMinus")) return "s()";

        if (methodName.equals("clickMouse"))         return "s(d,d,d)";


        return "";
    }
    public String processMethod(String methodName, String[] parameters) {
        // A null parameter array counts as zero parameters.
        int nPar = parameters == null? 0 : parameters.length;

        if (methodName.equals("setXPosition") && nPar == 1)      
            return setXPosition(parameters[0]);
        if (methodName.equals("changeXPosition") && nPar == 1)     
            return changeXPosition(parameters[0]);
        if (methodName.equals("getXPosition") && nPar == 0)      
            return getXPosition();

        if (methodName.equals("setYPosition") && nPar == 1)      
            return setYPosition(parameters[0]);
        if (methodName.equals("changeYPosition") && nPar == 1)       
            return changeYPosition(parameters[0]);
        if (methodName.equals("getYPosition") && nPar == 0)      
            return getYPosition();

        if (methodName.equals("pressEdit") && nPar == 0)      
            return pressEdit();
        if (methodName.equals("pressUndo") && nPar == 0)      
            return pressUndo();
        if (methodName.equals("pressCloseWindow") && nPar == 0)          
            return pressCloseWindow();

        if (methodName.equals("setGroupForNewObjects") && nPar == 1)      
            return setGroupForNewObjects(parameters[0]);
        if (methodName.equals("changeGroupForNewObjects") && nPar == 1)       
            return changeGroupForNewObjects(parameters[0]);
        if (methodName.equals("getGroupForNewObjects") && nPar == 0)      
            return getGroupForNewObjects();
        if (methodName.equals("pressGroupForNewObjectsPlus") && nPar == 0)       
            return pressGroupForNewObjectsPlus();
        if (methodName.equals("pressGroupForNewObjectsMinus") && nPar == 0)      
            return pressGroupForNewObjectsMinus();

        if (methodName.equals("clickMouse") && nPar == 3)     
            return clickMouse(String2.toDouble(parameters[0]),String2.toDouble(parameters[1]),String2.toBoolean(parameters[2]));

        // An unknown name, or a known name with the wrong parameter count, ends here and returns
        // this error text instead of throwing.
        return Translate.MethodNotRecognized + methodName + " with " + nPar + " parameters.";
    }

}
