package com.selvinex;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;

/**
 * This is used by CoPlot to handle the Create : Graph dialog
 * box.
 */
class PDCreateGraph extends BufferedResetableDialog implements ArrowKeyListener {

    CoPlot coPlot;
    Drawing drawing;
    ArrayDouble markedX;
    ArrayDouble markedY;

    /** the canvas listeners */
    MouseMotionAdapter motionAdapter;
    MouseAdapter mouseAdapter;

    /** the layout components */
    O2TextField xPosition, yPosition, groupForNewObjects;

    /** original values */
    String oXPosition = "", oYPosition = "", oGroupForNewObjects = "";

    /** the buttons */
    O2Button edit, close, groupForNewObjectsPlus, groupForNewObjectsMinus;

    /** the listeners */
    KeyAdapter keyListener = new PDCreateGraphKeyAdapter(this);
    /**
     * Enter in a text field commits its text through the set method, so the edit is recorded in
     * the macro. For X or Y, it also creates a graph at once.
     */
    ActionListener actionListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            Object source = e.getSource();
            if (source == xPosition) 
                setXPosition(getXPosition());
            else if (source == yPosition) 
                setYPosition(getYPosition());
            else if (source == groupForNewObjects) 
                setGroupForNewObjects(groupForNewObjects.getText());
       }
    };
    MouseListener mouseListener = new PDCreateGraphButtonMouseAdapter(this);
    ItemListener itemListener;

    /**
     * The X field gets focus first because the position is the first thing entered.
     */
    public void setInitialFocus() {
        xPosition.requestFocus();
    }

    /** The factory method that creates buttons for this dialog box. */
    O2Button newButton(String s) {
        // Buttons get both listeners so that Enter and a mouse press reach the same press method.
        O2Button b = new O2Button(s);
        b.addKeyListener(keyListener);
        b.addMouseListener(mouseListener);
        return b;
    }

    /** The factory method that creates textFields for this dialog box. */
    O2TextField newTextField(String initialValue, int chars) {
        O2TextField tf = new O2TextField(initialValue, chars);
        tf.addActionListener(actionListener);
        tf.addKeyListener(keyListener);
        return tf;
    }

    /** This records changes of the position text fields in the macro. */
    void macroCheckStrings() {
        // Records any pending edit of either position field as a change command before a set
        // command, so a replayed macro restores the other field's text too.
        changeXPosition(getXPosition());
        changeYPosition(getYPosition());
    }

    /**
     * Set the value for X Position.
     */
    public String setXPosition(String s) {
        // oXPosition is updated before macroCheckStrings, so X is not recorded again as a change.
        // Only a differing Y is recorded.
        xPosition.setText(s); 
        oXPosition = s;
        macroCheckStrings();  //for setX, not changeX
        addToMacro("setXPosition", String2.quote(s));
        positionAction();
        return "";
    }

    /**
     * Change the value for X Position.
     */
    public String changeXPosition(String s) {
        xPosition.setText(s); 
        // A change is recorded only when the text differs from the last recorded value, so
        // repeating the same text adds nothing.
        if (!s.equals(oXPosition))
            addToMacro("changeXPosition", String2.quote(s));
        oXPosition = s;
        return "";
    }

    /**
     * Get the value for X Position.
     */
    public String getXPosition() {
        return xPosition.getText();
    }

    /**
     * Set the value for Y Position.
     */
    public String setYPosition(String s) {
        yPosition.setText(s); 
        oYPosition = s;
        macroCheckStrings(); //for setX, not changeX
        addToMacro("setYPosition", String2.quote(s));
        positionAction();
        return "";
    }

    /**
     * Change the value for Y Position.
     */
    public String changeYPosition(String s) {
        yPosition.setText(s); 
        if (!s.equals(oYPosition))
            addToMacro("changeYPosition", String2.quote(s));
        oYPosition = s;
        return "";
    }

    /**
     * Get the value for Y Position.
     */
    public String getYPosition() {
        return yPosition.getText();
    }

    /**
     * The positionAction creates a new graph at the x,y in the text fields.
     */
    void positionAction() {
        // This calls lowClickMouse, not clickMouse, so the macro holds only the set command, and
        // replaying that command recreates the graph.
        lowClickMouse(String2.toDouble(xPosition.getText()), 
                      String2.toDouble(yPosition.getText()), true);
    }

    /** This opens the edit graph dialog. */
    void edit() {
        // Picks only the last object in the drawing. This relies on lowClickMouse having just
        // appended the new graph.
        drawing.clearPicked();
        drawing.setPicked(drawing.getSize() - 1, true);
        coPlot.showEditGraphDialog();
    }

    /**
     * Set the value for Group For New Objects.
     */
    public String setGroupForNewObjects(String s) {
        // The command is recorded with the raw text. The value actually applied is whatever the
        // drawing accepts.
        addToMacro("setGroupForNewObjects", String2.quote(s));
        return lowSetGroupForNewObjects(s);
    }

    private String lowSetGroupForNewObjects(String s) {
        // Any pending redraw is cancelled before the drawing changes.
        coPlot.cancelRedraw();  
        drawing.setGroupForNewObjects(String2.toInt(s));
        // The field and oGroupForNewObjects are reset from the drawing, so they show the value the
        // drawing accepted, not the typed text.
        oGroupForNewObjects = "" + drawing.getGroupForNewObjects();
        groupForNewObjects.setText(oGroupForNewObjects);
        return "";
    }

    /**
     * Change the value for Group For New Objects.
     */
    public String changeGroupForNewObjects(String s) {
        // Only the text and the macro change. The drawing's group is updated only by a set or a
        // press.
        groupForNewObjects.setText(s); 
        if (!s.equals(oGroupForNewObjects))
            addToMacro("changeGroupForNewObjects", String2.quote(s));
        oGroupForNewObjects = s;
        return "";
    }

    /**
     * Get the value for Group For New Objects.
     */
    public String getGroupForNewObjects() {
        // Reads the drawing, not the text field, so typed but uncommitted text is ignored.
        return "" + drawing.getGroupForNewObjects();
    }

    /** Press GroupForNewObjectsPlus. */
    public String pressGroupForNewObjectsPlus() {
        // The macro records the press, not the resulting number. The step is 1 and the value stays
        // within 0 to 65535.
        addToMacro("pressGroupForNewObjectsPlus", "");
        lowSetGroupForNewObjects(
            String2.biggerInt(0, 65535, drawing.getGroupForNewObjects(), 1, getGroupForNewObjects()));
        return "";
    }

    /** Press GroupForNewObjectsMinus. */
    public String pressGroupForNewObjectsMinus() {
        addToMacro("pressGroupForNewObjectsMinus", "");
        lowSetGroupForNewObjects(
            String2.smallerInt(0, 65535, drawing.getGroupForNewObjects(), 1, getGroupForNewObjects()));
        return "";
    }

    /** 
     * This is called when the window is closed.
     * It removes the canvas listeners and the marked points.
     */
    public void lowClose() {  
        // Undoes every registration the constructor made: both canvas listeners, the arrow key
        // listener and the marked points.
        coPlot.canvas.removeMouseMotionListener(motionAdapter);
        coPlot.canvas.removeMouseListener(mouseAdapter);
        coPlot.setStatusLine(" ");
        coPlot.removeArrowKeyListener();
        coPlot.deinitializeMarkedPoints();
        super.lowClose();
    }

    /**
     * This is called when the plot canvas is clicked.
     * It adds the click to the macro and calls lowClickMouse.
     *
     * @param mouseX (not screen units)
     * @param mouseY (not screen units)
     * @param click if true, a new graph is created at mouseX,mouseY
     * @return ""
     */
    public String clickMouse(double mouseX, double mouseY, boolean click) {
        // Records the click before performing it, so replay repeats the same grid position and
        // button choice.
        addToMacro("clickMouse",  
            String2.gen(mouseX, 9, 0) + ", " + String2.gen(mouseY, 9, 0) + ", " + click);
        lowClickMouse(mouseX, mouseY, click);
        return "";
    }

    public void lowClickMouse(double mouseX, double mouseY, boolean click) {

        // A coordinate of 1E295 or more means there is no usable position, so nothing changes, not
        // even the status line.
        if (mouseX >= 1E295 || mouseY >= 1E295) 
            return;
        
        xPosition.setText(String2.gen(mouseX, 13, 0));
        yPosition.setText(String2.gen(mouseY, 13, 0));
        if (click) {
            //make new graph here
            coPlot.cancelRedraw(); //since adds to drawing
            coPlot.moveMarkedPoint(0, mouseX, mouseY);
            // The drawing's current-object fields are filled in and then stored as a new object by
            // addAttToStorage.
            drawing.group = drawing.groupForNewObjects;
            drawing.picked = false;
            drawing.type = 0; //graph
            // The points are cleared so the graph holds exactly one point, its center (mouseX,
            // mouseY).
            drawing.points.clear();
            drawing.points.add(mouseX);
            drawing.points.add(mouseY);
            // For example, if findFirstNotInUse returns 2, the graph is named "Graph #3".
            drawing.characters.assign("Graph #" + 
                (1 + drawing.graphArray.findFirstNotInUse()));
            drawing.addAttToStorage();

            //make sure new object will be visible
            int gfno = String2.toInt(getGroupForNewObjects());
            // If the group is visible, only the new object, at index getSize() - 1, is redrawn.
            // Otherwise the group is appended to the visible list, e.g. "1,2" becomes "1,2,5" for
            // group 5, and the whole drawing may be redrawn.
            if (drawing.isGroupVisible(gfno)) {
                coPlot.redraw(1,
                    new String[]{"" + (drawing.getSize() - 1)});
            } else {
                drawing.setVisibleGroups(drawing.getVisibleGroups() + "," + gfno);
                coPlot.conditionalRedraw();
            }
            // The redraw must finish before the edit dialog opens on the new graph.
            coPlot.waitForRedraw(); //since editing the graph
            //show editGraph dialog
            edit();
        }
        // Runs even when click is false, so a right click only updates the fields and the status
        // line.
        coPlot.setStatusXY(mouseX, mouseY);
    }

    /** 
     * This adds the command to the macro list.
     *
     * @param command
     * @param otherStuff
     */
    public void addToMacro(String command, String otherStuff) {
        // The prefix routes replayed commands back to this dialog.
        coPlot.addToMacro("pdCreateGraph." + command, otherStuff);
    }

    /** 
     * This is used by runMacro to test if a method is a valid command.
     *
     * @param command
     * @return "" if command is not for PDCreateGraph,
     *   else the method's signature (e.g., s(s))
     */
    public static String isMethod(String command) {
        // The names and signatures here must stay in step with processMethod.
        if (command.equals("setXPosition")) 
            return "s(s)";
        if (command.equals("changeXPosition")) 
            return "s(s)";
        if (command.equals("getXPosition")) 
            return "s()";
        if (command.equals("setYPosition")) 
            return "s(s)";
        if (command.equals("changeYPosition")) 
            return "s(s)";
        if (command.equals("getYPosition")) 
            return "s()";
        if (command.equals("pressCloseWindow")) 
            return "s()";
        if (command.equals("setGroupForNewObjects")) 
            return "s(s)";
        if (command.equals("changeGroupForNewObjects")) 
            return "s(s)";
        if (command.equals("getGroupForNewObjects")) 
            return "s()";
        if (command.equals("pressGroupForNewObjectsPlus")) 
            return "s()";
        if (command.equals("pressGroupForNewObjectsMinus")) 
            return "s()";
        if (command.equals("clickMouse")) 
            return "s(d,d,d)";

        return "";
    }

    /**
     * This runs the command with the parameters.
     * If the command isn't recognized, this returns an error message.
     *
     * @param command
     */
    public String processMethod(String command, String[] parameters) {

        //setXPosition
        int np = parameters == null? 0 : parameters.length;
        // Each command needs an exact parameter count. A null array counts as zero parameters.
        if (command.equals("setXPosition") && np == 1) 
            return setXPosition(parameters[0]);
        
        //changeXPosition
        if (command.equals("changeXPosition") && np == 1) 
            return changeXPosition(parameters[0]);
        
        //getXPosition
        if (command.equals("getXPosition") && np == 0) 
            return getXPosition();
        
        //setYPosition
        if (command.equals("setYPosition") && np == 1) 
            return setYPosition(parameters[0]);
        
        //changeYPosition
        if (command.equals("changeYPosition") && np == 1) 
            return changeYPosition(parameters[0]);
        
        //getYPosition
        if (command.equals("getYPosition") && np == 0) 
            return getYPosition();
        
        //pressClose
        if (command.equals("pressCloseWindow") && np == 0) 
            return pressCloseWindow();

        //setGroupForNewObjects
        if (command.equals("setGroupForNewObjects") && np == 1) 
            return setGroupForNewObjects(parameters[0]);
        
        //changeGroupForNewObjects
        if (command.equals("changeGroupForNewObjects") && np == 1) 
            return changeGroupForNewObjects(parameters[0]);
        
        //getGroupForNewObjects
        if (command.equals("getGroupForNewObjects") && np == 0) 
            return getGroupForNewObjects();
        
        //pressGroupForNewObjectsPlus
        if (command.equals("pressGroupForNewObjectsPlus") && np == 0) 
            return pressGroupForNewObjectsPlus();
        
        //pressGroupForNewObjectsMinus
        if (command.equals("pressGroupForNewObjectsMinus") && np == 0) 
            return pressGroupForNewObjectsMinus();
        
        //clickMouse
        if (command.equals("clickMouse") && np == 3) 
            return clickMouse(String2.toDouble(parameters[0]),
                              String2.toDouble(parameters[1]),
                              String2.toBoolean(parameters[2]));
        
        // Reached for an unknown name or a known name with the wrong count.
        return Translate.MethodNotRecognized + command + " with " + np + " parameters.";
    }



    /** 
     * This creates the PDCreateGraph dialog.
     */
    PDCreateGraph(CoPlot coPlot) {

        super(coPlot, "Create : Graph", false);
        this.coPlot = coPlot;
        // These share coPlot's arrays rather than holding separate ones.
        markedX = coPlot.markedX;
        markedY = coPlot.markedY;
        drawing = coPlot.drawing;

        //gui
        setResizable(false);
        setLayout(new GridBagLayout());

        //the layout components
        O2Panel pInstructions = O2.multiLineLabel(coPlot.pTranslate.graphDescription(), 
            0, false, coPlot.getScreenFontSize());
        O2Label lInstructions = new O2Label("Click on the center point (or enter x,y below).");
        O2Label lPosition     = new O2Label("      Center X Y: ");
        xPosition       = newTextField("", 9);
        yPosition       = newTextField("", 9);
        O2Spacer lineHor = new O2Spacer(1, 1, Color.black);
        O2Label lGroupForNewObjects = new O2Label("Group For New Objects: ");
        groupForNewObjects = newTextField("" + drawing.getGroupForNewObjects(), 6);
        groupForNewObjectsPlus  = newButton("+");
        groupForNewObjectsMinus = newButton("-");
        close        = newButton("Close");

        //make the GUI
        addWindowListener(new PDCreateGraphWindowAdapter(this));
        O2.constrain(this,            O2.getCorner(), 0, 0,  1, 1, 0,   0, 0, GridBagConstraints.WEST);
        O2.constrain(this, pInstructions,           1, 1,  5, 1, 0,   0, 0, GridBagConstraints.WEST);
        O2.constrain(this,            O2.getCorner(), 3, 2,  1, 1, 1,   0, 0, GridBagConstraints.WEST);
        O2.constrain(this, lInstructions,           1, 4,  5, 1, 0,   0, 0, GridBagConstraints.WEST);
        O2.constrain(this, lPosition,               1, 5,  1, 1, 0,   0, 0, GridBagConstraints.WEST);
            O2.constrain(this, xPosition,           2, 5,  1, 1, 1,   0, 0, 100); //expandable
            O2.constrain(this, yPosition,           3, 5,  3, 1, 0,   0, 0, 100);
        O2.constrain(this,            O2.getCorner(), 0, 10, 1, 1, 0,   0, 0, GridBagConstraints.WEST);
        O2.constrain(this,            O2.getCorner(), 0, 11, 1, 1, 0,   0, 0, GridBagConstraints.WEST);
            O2.constrain(this, lineHor,             1, 12, 5, 1, 0,   0, 0, 100);
        O2.constrain(this,            O2.getCorner(), 0, 13, 1, 1, 0,   0, 0, GridBagConstraints.WEST);
        O2.constrain(this, lGroupForNewObjects,     1, 14, 2, 1, 0,   0, 0, GridBagConstraints.WEST);
            O2.constrain(this, groupForNewObjects,      3, 14, 1, 1, 0,   0, 0, 100);
            O2.constrain(this, groupForNewObjectsPlus,  4, 14, 1, 1, 0,   0, 0, 100);
            O2.constrain(this, groupForNewObjectsMinus, 5, 14, 1, 1, 0,   0, 0, 100);
        O2.constrain(this,            O2.getCorner(), 0, 15, 1, 1, 0,   0, 0, GridBagConstraints.WEST);           
        O2.constrain(this, close,                   3, 16, 3, 1, 0,   0, 0, GridBagConstraints.EAST);
        O2.constrain(this,            O2.getCorner(), 6, 17, 1, 1, 0,   0, 0, GridBagConstraints.WEST);
        O2Window.pack(this);

        //add the markedXxx points
        coPlot.initializeMarkedPoints(128);
        coPlot.addArrowKeyListener(this);
        motionAdapter = new PDCreateGraphMotionAdapter(this);
        coPlot.canvas.addMouseMotionListener(motionAdapter);
        mouseAdapter = new PDCreateGraphCanvasMouseAdapter(this);
        coPlot.canvas.addMouseListener(mouseAdapter);
    }

}
