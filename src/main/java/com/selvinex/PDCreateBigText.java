/*
 * Runs a dialog for placing a new big-text object on the CoPlot drawing, either by clicking the
 * canvas or by typing an x,y position. The constructor hooks mouse, motion and arrow-key listeners
 * onto coPlot and sets up marked points, and lowClose undoes each of these. Canvas presses and
 * macro clickMouse calls both end in lowClickMouse, which fills the fields and, when asked,
 * appends the object, picks it, redraws and opens the edit dialog. Each public action records
 * itself through addToMacro, and processMethod dispatches recorded names back to the same methods.
 * The o* strings hold the last recorded values so that change* methods record only real changes.
 */
package com.selvinex;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** The create big text dialog window. */
class PDCreateBigText extends BufferedResetableDialog implements ArrowKeyListener {

    /**
     * Owner of the canvas, the drawing, the marked points and the macro recorder that every action
     * here goes through.
     */
    CoPlot coPlot;
    Drawing drawing;
    ArrayDouble markedX, markedY;

    /**
     * Both adapters are kept in fields because lowClose needs the same instances to remove them
     * from coPlot.canvas; without that the canvas would keep calling into a closed dialog.
     */
    MouseMotionAdapter motionAdapter;
    MouseAdapter mouseAdapter;

    /**
     * Found once in the constructor; each created object copies its defaults from this entry, so
     * objects made later in the same session don't change it.
     */
    int lastOfType;

    //public controls
    O2TextField xPosition, yPosition;
    /**
     * Last values written to the macro; changeXPosition and changeYPosition compare against these
     * so identical text isn't recorded twice.
     */
    String oXPosition = "", oYPosition = "";

    O2TextField groupForNewObjects;
    /**
     * Holds the group text last shown or recorded, in the same way as oXPosition.
     */
    String oGroupForNewObjects = "";
    O2Button groupForNewObjectsPlus, groupForNewObjectsMinus;

    O2Button close;
    /**
     * These listeners are assigned in the constructor before newButton and newTextField are
     * called, since those helpers attach whatever the fields hold at that moment.
     */
    KeyAdapter keyListener;
    ActionListener actionListener;
    MouseListener mouseListener;
    ItemListener itemListener;

    /** This sets the initial focus for the window. */
    public void setInitialFocus() {xPosition.requestFocus();}

    /** This creates an O2Button with a keyListener and a mouseListener */
    O2Button newButton(String label) {
        // Every button shares the same key and mouse listeners, which tell buttons apart by
        // comparing the event source.
        O2Button tButton = new O2Button(label);
        tButton.addKeyListener(keyListener);
        tButton.addMouseListener(mouseListener);
        return tButton;
    }

    /** This creates an O2TextField with an ActionListener and a KeyListener */
    O2TextField newTextField(String defaultContents, int width) {
        O2TextField tTextField = new O2TextField(defaultContents, width);
        tTextField.addActionListener(actionListener);
        tTextField.addKeyListener(keyListener);
        return tTextField;
    }

    /**
     * Passes each field's current text through its change method, so text typed into the other
     * field without pressing Enter is recorded before the set entry. For example, after y is typed
     * as 4 and x is then set, changeYPosition records "4", while the x field already matches
     * oXPosition and records nothing.
     */
    void macroCheckStrings() {
        changeXPosition(getXPosition());
        changeYPosition(getYPosition());
    }

    /**
     * Updates oXPosition before macroCheckStrings so the x value isn't recorded twice, then
     * records the set and creates the object at the typed position.
     */
    public String setXPosition(String newValue) {
        xPosition.setText(newValue);
        oXPosition = newValue;
        macroCheckStrings();
        addToMacro("setXPosition", String2.quote(newValue));
        positionAction();
        return "";
    }
    /**
     * Only updates the field and the macro record; unlike setXPosition it never creates an object.
     */
    public String changeXPosition(String newValue) {
        xPosition.setText(newValue);
        if (!newValue.equals(oXPosition)) 
            addToMacro("changeXPosition", String2.quote(newValue));
        oXPosition = newValue;
        return "";
    }
    public String getXPosition() {
        return xPosition.getText();
    }

    public String setYPosition(String newValue) {
        yPosition.setText(newValue);
        oYPosition = newValue;
        macroCheckStrings();
        addToMacro("setYPosition", String2.quote(newValue));
        positionAction();
        return "";
    }
    public String changeYPosition(String newValue) {
        yPosition.setText(newValue);
        if (!newValue.equals(oYPosition)) 
            addToMacro("changeYPosition", String2.quote(newValue));
        oYPosition = newValue;
        return "";
    }
    public String getYPosition() {
        return yPosition.getText();
    }

    /** positionAction makes it possible for macro to specify dummy values 
    and click and have things happen. */
    void positionAction() {
        // Passes true as specialMask, so pressing Enter in a position field creates an object just
        // as a left click would: with x "3" and y "4" the new text sits at (3, 4).
        lowClickMouse(String2.toDouble(xPosition.getText()),
                      String2.toDouble(yPosition.getText()),
                      true);
    }

    public String setGroupForNewObjects(String newValue) {
        // Recorded before applying, so the macro entry exists even though lowSetGroupForNewObjects
        // returns nothing useful.
        addToMacro("setGroupForNewObjects", String2.quote(newValue));
        return lowSetGroupForNewObjects(newValue);
    }

    private String lowSetGroupForNewObjects(String newValue) {
        // Reads the group back from the drawing after setting it, so the field shows the value the
        // drawing kept, not the raw input.
        coPlot.cancelRedraw();
        drawing.setGroupForNewObjects(String2.toInt(newValue));
        oGroupForNewObjects = "" + drawing.getGroupForNewObjects();
        groupForNewObjects.setText(oGroupForNewObjects);
        return "";
    }

    public String changeGroupForNewObjects(String newValue) {
        groupForNewObjects.setText(newValue);
        // Records only when the text differs from the last recorded group.
        if (!newValue.equals(oGroupForNewObjects)) 
            addToMacro("changeGroupForNewObjects", String2.quote(newValue));
        oGroupForNewObjects = newValue;
        return "";
    }
    public String getGroupForNewObjects() {
        // Comes from the drawing, not the text field, so text typed but not yet entered isn't
        // returned.
        return "" + drawing.getGroupForNewObjects();
    }

    public String pressGroupForNewObjectsPlus() {
        addToMacro("pressGroupForNewObjectsPlus", "");
        // Hands the current group, the range 0 to 65535 and a step of 1 to String2.biggerInt, and
        // routes the result through lowSetGroupForNewObjects so the drawing and the field agree.
        return lowSetGroupForNewObjects(String2.biggerInt(0, 65535, 
            drawing.getGroupForNewObjects(), 
            1, getGroupForNewObjects()));
    }

    public String pressGroupForNewObjectsMinus() {
        // The same as the plus button, but uses String2.smallerInt.
        addToMacro("pressGroupForNewObjectsMinus", "");
        return lowSetGroupForNewObjects(String2.smallerInt(0, 65535, 
            drawing.getGroupForNewObjects(), 
            1, getGroupForNewObjects()));
    }


    /** This removes the motionListener, mouseListener and arrow key listener,
     * clears the statusLine and the marked points, then closes the window.
     */
    public void lowClose() {
        // Removes exactly what the constructor added: the two canvas adapters, the arrow-key
        // listener and the marked points.
        coPlot.canvas.removeMouseMotionListener(motionAdapter);
        coPlot.canvas.removeMouseListener(mouseAdapter);
        coPlot.setStatusLine(" ");
        coPlot.removeArrowKeyListener();
        coPlot.deinitializeMarkedPoints();
        super.lowClose();
    }

    /** clickMouse and lowClickMouse make it possible for macro to specify 
     * dummy mouse values and click and have things happen. */
    public String clickMouse(double x, double y, boolean specialMask) {
        // The coordinates are written with String2.gen before the click is carried out, so
        // replaying the macro repeats the same click.
        addToMacro("clickMouse", String2.gen(x, 9, 0) + ", " + String2.gen(y, 9, 0) + ", " + specialMask);
        lowClickMouse(x, y, specialMask);
        return "";
    }
    public void lowClickMouse(double x, double y, boolean specialMask) {
        //ignore missing values
        if (x >= 1E295 || y >= 1E295) return;

        //set the fields
        xPosition.setText(String2.gen(x, 13, 0));
        yPosition.setText(String2.gen(y, 13, 0));

        //create the component immediately?                               
        if (specialMask) {
            // Redraws are cancelled before the drawing's shared attributes are changed.
            coPlot.cancelRedraw();

            //move the marked point to position
            coPlot.moveMarkedPoint(0, x, y);

            //get default settings
            drawing.setDefaultsFrom(lastOfType);
            if (lastOfType < 0) drawing.lineColor = -1;

            //get the settings from the dialog and this
            drawing.group = drawing.groupForNewObjects;
            drawing.picked = false;
            drawing.type = 8;
            drawing.points.clear();
            drawing.points.add(x);
            drawing.points.add(y);
            drawing.characters.assign("[Edit The Text]");
            // Appends the object, so getSize() - 1 is its index in the lines that follow.
            drawing.addAttToStorage(); 

            //select the new point
            drawing.clearPicked();
            // Leaves the new object as the only picked one, which the edit dialog opened below
            // then works on.
            drawing.setPicked(drawing.getSize() - 1, true);

            int group = String2.toInt(getGroupForNewObjects());
            // A visible group needs only the new object redrawn; otherwise the group is added to
            // the visible list and a full conditional redraw follows.
            if (drawing.isGroupVisible(group)) {
                coPlot.redraw(1,
                    new String[]{"" + (drawing.getSize() - 1)});
            } else {
                drawing.setVisibleGroups(drawing.getVisibleGroups() + "," + group);
                coPlot.conditionalRedraw();
            }
            // Waits for the redraw to finish before the edit dialog opens over the canvas.
            coPlot.waitForRedraw();

            //automatically initiate the edit
            coPlot.showEditBigTextDialog();
        }
        // Runs for every non-missing click, including right clicks that create nothing.
        coPlot.setStatusXY(x, y);
    }


    /** This adds the specified command to the macro. */
    public void addToMacro(String command, String value){coPlot.addToMacro("pdCreateBigText." + command, value);}

    /**
     * This returns the parameter signatures of the Methods (as used by Macro).
     *
     * @param methodName the name of the method
     * @return the parameter signatures of methodName or "" if not a Method name.
     */
    public static String isMethod(String methodName) {
        // Each name listed here is one that processMethod dispatches, and any other name returns
        // "".
        if (methodName.equals("setXPosition"))                 return "s(s)";  //isMethod returns method type
        if (methodName.equals("changeXPosition"))              return "s(s)";
        if (methodName.equals("getXPosition"))                 return "s()";
        if (methodName.equals("setYPosition"))                 return "s(s)";
        if (methodName.equals("changeYPosition"))              return "s(s)";
        if (methodName.equals("getYPosition"))                 return "s()";
        if (methodName.equals("pressCloseWindow"))             return "s()";
        if (methodName.equals("setGroupForNewObjects"))        return "s(s)";
        if (methodName.equals("changeGroupForNewObjects"))     return "s(s)";
        if (methodName.equals("getGroupForNewObjects"))        return "s()";
        if (methodName.equals("pressGroupForNewObjectsPlus"))  return "s()";
        if (methodName.equals("pressGroupForNewObjectsMinus")) return "s()";
        if (methodName.equals("clickMouse"))                   return "s(d,d,d)";
        return "";
    }

    /**
     * This processes the named method and any additional parameters.
     *
     * @param methodName the name of one of the methods
     * @param parameters a String array with the method's parameters (if any)
     * @return the method's result, or an error message if the method
     *   or its number of parameters isn't recognized.
     */
    public String processMethod(String methodName, String[] parameters) {
        // A null parameters array counts as zero parameters. A right name with the wrong count,
        // such as getXPosition with 1, falls through to the error text ending " with 1
        // parameters."
        int nParameters = parameters == null? 0 : parameters.length;
        String errorInMethodName = Translate.MethodNotRecognized + methodName;
        String errorInMethodParameters = " with " + nParameters + " parameters.";

        if (methodName.equals("setXPosition")           && nParameters == 1) return setXPosition(parameters[0]);  
        if (methodName.equals("changeXPosition")        && nParameters == 1) return changeXPosition(parameters[0]);  
        if (methodName.equals("getXPosition")           && nParameters == 0) return getXPosition();  
        if (methodName.equals("setYPosition")           && nParameters == 1) return setYPosition(parameters[0]);  
        if (methodName.equals("changeYPosition")        && nParameters == 1) return changeYPosition(parameters[0]);  
        if (methodName.equals("getYPosition")           && nParameters == 0) return getYPosition();
        if (methodName.equals("pressCloseWindow")       && nParameters == 0) return pressCloseWindow();
        if (methodName.equals("setGroupForNewObjects")  && nParameters == 1) return setGroupForNewObjects(parameters[0]); 
        if (methodName.equals("changeGroupForNewObjects") && nParameters == 1) return changeGroupForNewObjects(parameters[0]); 
        if (methodName.equals("getGroupForNewObjects")  && nParameters == 0) return getGroupForNewObjects();  
        if (methodName.equals("pressGroupForNewObjectsPlus") && nParameters == 0) return pressGroupForNewObjectsPlus(); 
        if (methodName.equals("pressGroupForNewObjectsMinus") && nParameters == 0) return pressGroupForNewObjectsMinus(); 
        if (methodName.equals("clickMouse")       && nParameters == 3) 
            return clickMouse(String2.toDouble(parameters[0]), String2.toDouble(parameters[1]), String2.toBoolean(parameters[2]));
        return errorInMethodName + errorInMethodParameters;
    }


    /** This constructs the pdCreateBigText dialog window. */
    PDCreateBigText(CoPlot tCoPlot) {
        super(tCoPlot, "Create : Big Text", false);

        //set source and other var's
        coPlot = tCoPlot;
        markedX = coPlot.markedX;
        markedY = coPlot.markedY;
        drawing = coPlot.drawing;
        // Redraws are cancelled before the drawing is searched.
        coPlot.cancelRedraw();
        // Looks up the last object with the type code that lowClickMouse gives new objects.
        lastOfType = drawing.findLastOfType(8);

        //setup the window     
        setResizable(false);
        setLayout(new GridBagLayout());

        //listeners
        keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                // Escape closes the dialog, and Enter on a button acts like a press. Any other key
                // goes to coPlot.pressMacroKey and is consumed only when that returns true.
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    evt.consume();
                } else if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    Object source = evt.getSource();
                    if (source == groupForNewObjectsPlus) pressGroupForNewObjectsPlus();
                    else if (source == groupForNewObjectsMinus) pressGroupForNewObjectsMinus();
                    else if (source == close) pressCloseWindow();
                } else {
                    //else do the default so that pressMacroKey occurs
                    if (coPlot.pressMacroKey(evt.getKeyCode(), evt.getModifiers()))
                        evt.consume();
                }
            }
        };
        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Object source = evt.getSource();
                // Enter in a text field commits it through the matching set method, which also
                // records it in the macro.
                if (source == xPosition) setXPosition(getXPosition());
                else if (source == yPosition) setYPosition(getYPosition());
                else if (source == groupForNewObjects)   setGroupForNewObjects(groupForNewObjects.getText());
            }
        };
        mouseListener = new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                Object source = evt.getSource();
                // Only button presses are consumed here; presses on other components pass through
                // untouched.
                if (source instanceof O2Button) { 
                    if (source == groupForNewObjectsPlus) pressGroupForNewObjectsPlus();
                    else if (source == groupForNewObjectsMinus) pressGroupForNewObjectsMinus();
                    else if (source == close) pressCloseWindow();
                    evt.consume();
                }
            }
        };

        //create the components
        O2Panel bigTextDescriptionLabel = O2.multiLineLabel(
            coPlot.pTranslate.bigTextDescription(), 0, false, coPlot.getScreenFontSize());
        O2Label instruction = new O2Label("Click on the position (or enter x,y below).");
        O2Label positionLabel = new O2Label("      X Y Position: ");
        xPosition =   newTextField("", 9); 
        yPosition =   newTextField("", 9);
        O2Spacer spacer = new O2Spacer(1, 1, Color.black);
        O2Label groupForNewObjectsLabel = new O2Label("Group For New Objects: ");
        // Starts from the drawing's current group, so the field matches getGroupForNewObjects.
        groupForNewObjects = newTextField("" + drawing.getGroupForNewObjects(), 6);
        groupForNewObjectsPlus = newButton("+");
        groupForNewObjectsMinus = newButton("-");
        close = newButton("Close");

        // Closing the window frame goes through pressCloseWindow, the same handler that Escape and
        // the Close button use.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                pressCloseWindow();
            }
        });

        //place the components
        O2.constrain(this, O2.getCorner(),            0,0, 1,1, 0,0,0, 17);
        O2.constrain(this, bigTextDescriptionLabel,   1,1, 5,1, 0,0,0, 17);
        O2.constrain(this, O2.getCorner(),            1,2, 1,1, 0,0,0, 17);
        O2.constrain(this, instruction,               1,4, 5,1, 0,0,0, 17);
        O2.constrain(this, positionLabel,             1,5, 1,1, 0,0,0, 17);
        O2.constrain(this, xPosition,                 2,5, 1,1, 1,0,0, 100);
        O2.constrain(this, yPosition,                 3,5, 3,1, 0,0,0, 100);
        O2.constrain(this, O2.getCorner(),            3,6, 1,1, 1,0,0, 17);
        O2.constrain(this, O2.getCorner(),            3,7, 1,1, 1,0,0, 17);
        O2.constrain(this, spacer,                    1,8, 5,1, 0,0,0, 100);

        O2.constrain(this, O2.getCorner(),            0,9,  1,1, 0,0,0, 17);
        O2.constrain(this, groupForNewObjectsLabel,   1,10, 2,1, 0,0,0, 17);
        O2.constrain(this, groupForNewObjects,        3,10, 1,1, 0,0,0, 100);
        O2.constrain(this, groupForNewObjectsPlus,    4,10, 1,1, 0,0,0, 100);
        O2.constrain(this, groupForNewObjectsMinus,   5,10, 1,1, 0,0,0, 100);
        O2.constrain(this, O2.getCorner(),            3,11, 1,1, 0,0,0, 17);
        O2.constrain(this, close,                     3,12, 3,1, 0,0,0, 13);
        O2.constrain(this, O2.getCorner(),            6,13, 1,1, 0,0,0, 17);

        // Sizes the non-resizable dialog to fit the components placed above.
        O2Window.pack(this);

        //markers
        coPlot.initializeMarkedPoints(130);

        //listen for arrow keys
        coPlot.addArrowKeyListener(this);

        //set the mouse listener
        motionAdapter = new MouseMotionAdapter() {
            // Moves marked point 0 with the pointer, the same point that lowClickMouse moves on a
            // click.
            public void mouseMoved(MouseEvent evt) {
                double x = drawing.screenToGridX(evt.getX());
                double y = drawing.screenToGridY(evt.getY());
                coPlot.moveMarkedPoint(0, x, y);
                coPlot.setStatusXY(x, y);
            }
        };
        coPlot.canvas.addMouseMotionListener(motionAdapter);
        mouseAdapter = new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                double x = drawing.screenToGridX(evt.getX());
                double y = drawing.screenToGridY(evt.getY());
                //create the component unless it is a right click
                clickMouse(x, y, (evt.getModifiers() & MouseEvent.BUTTON3_MASK) == 0);
            }
        };
        // This adapter and motionAdapter are the two listeners that lowClose removes from the
        // canvas.
        coPlot.canvas.addMouseListener(mouseAdapter);

    }

}
