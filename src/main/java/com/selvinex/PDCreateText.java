/*
 * Runs a non-modal dialog for placing text objects in the coPlot's drawing: the user types the
 * text, then clicks on the canvas or enters x and y. The constructor hooks mouse listeners onto
 * the canvas; they turn screen positions into grid positions and pass presses to clickMouse, which
 * records a macro line before lowClickMouse fills the drawing's attribute fields, stores the
 * object and redraws it. Each public set, change and press method records a "pdCreateText." macro
 * line, and isMethod and processMethod let a macro call the same methods back. A child dialog is
 * kept in rDialog, and most actions first try to close it and stop if it refuses. lowClose removes
 * what the constructor hooked onto the coPlot.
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

/** The constructor and other methods for the CreateText Dialog (this is a non-modal dialog).
 */
class PDCreateText extends BufferedResetableDialog implements ArrowKeyListener {
    
    /** The controlling coPlot, its drawing, and the currently open child dialog. */
    CoPlot coPlot;
    Drawing drawing;
    ResetableDialog rDialog;
    ArrayDouble markedX, markedY;

    /** Listeners attached to the coPlot's canvas. */    
    MouseMotionAdapter motionAdapter;
    MouseAdapter mouseAdapter;

    /**
     * lastOfType is the index used for default attributes; it is found once in the constructor and
     * never updated, so every object made in one session copies the same source. When it is
     * negative, lowClickMouse also sets lineColor to -1. oDrawingGetSize is the drawing size when
     * the dialog opened; the undo count is the current size minus this value.
     */
    int lastOfType, oDrawingGetSize;

    /** These are for the guis in this dialog.. */
    O2TextField text, xPosition, yPosition, groupForNewObjects;
    
    /** These are also for the guis in this dialog. */
    String oText = "",      oXPosition = "", oYPosition = "",
        oGroupForNewObjects = "";
    
    /** The buttons in this dialog. */
    O2Button textAmpersand, textTag, edit, close, groupForNewObjectsPlus, groupForNewObjectsMinus,
        undo;
    
    /** The listeners for the components in this dialog. */
    KeyAdapter keyListener;
    ActionListener actionListener;
    MouseListener mouseListener;
    ItemListener itemListener;

    /** Set the initial focus on the described component. */
    public void setInitialFocus() {text.requestFocus();}
    /**
     * Wires the shared key and mouse listeners, so a button acts on Enter or on a mouse press
     * through the source checks in those listeners. The constructor creates the listeners before
     * it calls this.
     */
    O2Button newButton(String tName) {
        O2Button tb = new O2Button(tName); tb.addKeyListener(keyListener); tb.addMouseListener(mouseListener); return tb;}
    /**
     * Action events from the field go to actionListener, which calls the set method that matches
     * the field; key events go to the shared keyListener.
     */
    O2TextField newTextField(String tName, int tCol) {
        O2TextField tb = new O2TextField(tName, tCol); tb.addActionListener(actionListener);
        tb.addKeyListener(keyListener); return tb;}

    /** Make macro statements to reflect any change in the text fields when the action occurred. */
    void macroCheckStrings() {
        // Each change method records a macro line only when the field differs from its stored o
        // copy. Calling all three before a set or click captures edits that were typed but not yet
        // committed, so a replay sees the same field contents.
        changeText(  getText());
        changeXPosition( getXPosition());
        changeYPosition( getYPosition());
    }

    //*** text
    public String setText(String tText) {
        // tryToCloseRDialog returns "" when there is no child or it closed; otherwise the call
        // stops and its message is returned unchanged.
        String ret = ResetableDialog.tryToCloseRDialog(rDialog); if (ret.length() > 0) return ret;
        text.setText(tText);
        // The macro line is recorded first and oText is then updated, so a later changeText with
        // the same string adds nothing to the macro.
        addToMacro("setText", String2.quote(tText));
        oText = tText;
        return "";
    }

    public String changeText(String tText) {
        // The field and oText are always updated, but the macro records only differences. With
        // oText "A", changeText("A") records nothing and changeText("B") records changeText "B".
        text.setText(tText);
        if (!tText.equals(oText)) {
            addToMacro("changeText", String2.quote(tText));
        }
        oText = tText;
        return "";
    }

    public String getText() {return text.getText();}

    public String pressTextAmpersand() {
        // Opens PDEntity as the new child dialog, hands it the text field, shows it to the left of
        // this dialog and focuses it. The wait cursor covers only its construction. No macro line
        // is recorded for this press.
        String ret = ResetableDialog.tryToCloseRDialog(rDialog); if (ret.length() > 0) return ret;
        O2.setWaitCursor(this);
        rDialog = new PDEntity(coPlot, this, text);
        O2.setDefaultCursor(this);
        O2.showLeftWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    public String pressTextTag() {
        // Same pattern as pressTextAmpersand, but the child dialog is DInsertTag.
        String ret = ResetableDialog.tryToCloseRDialog(rDialog); if (ret.length() > 0) return ret;
        O2.setWaitCursor(this);
        rDialog = new DInsertTag(coPlot, this, text);
        O2.setDefaultCursor(this);
        O2.showLeftWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    //*** x and y position
    public String setXPosition(String tText) {
        String ret = ResetableDialog.tryToCloseRDialog(rDialog); if (ret.length() > 0) return ret;
        xPosition.setText(tText);
        // oXPosition is set before macroCheckStrings runs, so the changeXPosition call inside it
        // finds no difference and records no extra line. Text and y changes are still captured
        // before the setXPosition line.
        oXPosition = tText;
        macroCheckStrings();
        addToMacro("setXPosition", String2.quote(tText));
        // Creates an object at the typed position through lowClickMouse with mark true. No
        // clickMouse line is recorded, because replaying setXPosition repeats this step.
        positionAction();
        return "";
    }

    public String changeXPosition(String tText) {
        xPosition.setText(tText);
        if (!tText.equals(oXPosition)) {
            addToMacro("changeXPosition", String2.quote(tText));
        }
        oXPosition = tText;
        return "";
    }

    public String getXPosition() {return xPosition.getText();}

    public String setYPosition(String tText) {
        String ret = ResetableDialog.tryToCloseRDialog(rDialog); if (ret.length() > 0) return ret;
        yPosition.setText(tText);
        // Follows the same order as setXPosition, so the set line is not preceded by a redundant
        // changeYPosition line.
        oYPosition = tText;
        macroCheckStrings();
        addToMacro("setYPosition", String2.quote(tText));
        positionAction();
        return "";
    }

    public String changeYPosition(String tText) {
        yPosition.setText(tText);
        if (!tText.equals(oYPosition)) {
            addToMacro("changeYPosition", String2.quote(tText));
        }
        oYPosition = tText;
        return "";
    }

    public String getYPosition() {return yPosition.getText();}

    void positionAction() {
        // Both fields are parsed again here, so a set through one field uses the other field's
        // current text as well.
        lowClickMouse(
            String2.toDouble(xPosition.getText()), String2.toDouble(yPosition.getText()), true);
    }

    //*** edit
    public String pressEdit() {
        String ret = ResetableDialog.tryToCloseRDialog(rDialog); if (ret.length() > 0) return ret;
        addToMacro("pressEdit", "");
        // Only macro presses and button presses come here; Edit is enabled once lowClickMouse has
        // created an object.
        edit();
        return "";
    }
    
    /** Call this when the object "edit" button is pressed (by a human or macro). */
    void edit() {
        // Picks only the object at index getSize()-1, the last one stored, which is the object
        // lowClickMouse has just added, and then opens the coPlot's text edit dialog for it.
        drawing.clearPicked();
        drawing.setPicked(drawing.getSize() - 1, true);
        coPlot.showEditTextDialog();
    }

    //*** GroupForNewObjects
    public String setGroupForNewObjects(String tText) {
        String ret = ResetableDialog.tryToCloseRDialog(rDialog); if (ret.length() > 0) return ret;
        addToMacro("setGroupForNewObjects", String2.quote(tText));
        // The macro records the raw text, and lowSetGroupForNewObjects does the parsing.
        return lowSetGroupForNewObjects(tText);
    }        

    /** Do the actual work. */
    private String lowSetGroupForNewObjects(String tText) {
        // Reads the group back from the drawing after setting it, so the field and
        // oGroupForNewObjects show the value the drawing holds rather than the typed text.
        coPlot.cancelRedraw();
        drawing.setGroupForNewObjects(String2.toInt(tText));
        oGroupForNewObjects = "" + drawing.getGroupForNewObjects();
        groupForNewObjects.setText(oGroupForNewObjects);
        return "";
    }

    public String changeGroupForNewObjects(String tText) {
        // Only updates the field and the macro. The drawing's group is not changed until
        // setGroupForNewObjects runs.
        groupForNewObjects.setText(tText);
        if (!tText.equals(oGroupForNewObjects)) {
            addToMacro("changeGroupForNewObjects", String2.quote(tText));
        }
        oGroupForNewObjects = tText;
        return "";
    }

    /**
     * Returns the drawing's value, not the field's text, so digits typed but not committed are not
     * reflected.
     */
    public String getGroupForNewObjects() {return "" + drawing.getGroupForNewObjects();}

    public String pressGroupForNewObjectsPlus() {
        String ret = ResetableDialog.tryToCloseRDialog(rDialog); if (ret.length() > 0) return ret;
        addToMacro("pressGroupForNewObjectsPlus", "");
        // String2.biggerInt gets the current group, the bounds 0 and 65535 and 1. Its result goes
        // through lowSetGroupForNewObjects, so the drawing and the field stay in step.
        lowSetGroupForNewObjects(
            String2.biggerInt(0,65535, drawing.getGroupForNewObjects(), 1, getGroupForNewObjects()));
        return "";
    }

    public String pressGroupForNewObjectsMinus() {
        String ret = ResetableDialog.tryToCloseRDialog(rDialog); if (ret.length() > 0) return ret;
        addToMacro("pressGroupForNewObjectsMinus", "");
        // Mirror of the plus button, using String2.smallerInt.
        lowSetGroupForNewObjects(
            String2.smallerInt(0,65535, drawing.getGroupForNewObjects(), 1, getGroupForNewObjects()));
        return "";
    }

    //*** close

    /** Closes the window if the child dialog (if any) can be closed.
     *
     * @return "" if successful. Otherwise, return an error message.
     */
    public String tryToClose() {
        // If the child dialog refuses to close, this dialog stays open and the child's message is
        // returned.
        String ret = ResetableDialog.tryToCloseRDialog(rDialog); if (ret.length() > 0) return ret;
        lowClose();
        return "";
    }
    /** Call this after all the checks have passed. This should only be called if trying to close. */
    public void lowClose() {
        // Removing the canvas listeners first stops later moves and presses from reaching a closed
        // dialog. The status line, arrow key listener and marked points that the constructor set
        // up are then released before the superclass closes the window.
        coPlot.canvas.removeMouseMotionListener(motionAdapter);
        coPlot.canvas.removeMouseListener(mouseAdapter);
        coPlot.setStatusLine(" ");
        coPlot.removeArrowKeyListener();
        coPlot.deinitializeMarkedPoints();
        super.lowClose();
    }

    //*** clickMouse
    /** The user clicked the mouse at gridX, gridY, or a macro called clickMouse(gridXString, gridYString, mark).
     * mark indicates if a new object should be created. 
     *
     * @return "".
     */
    public String clickMouse(double gridX, double gridY, boolean mark) {
        // changeText runs first so any unrecorded edit to the text is in the macro before the
        // click line. Coordinates are written with String2.gen(value, 9, 0) together with the mark
        // flag.
        changeText(getText());
        addToMacro("clickMouse",
            "" + String2.gen(gridX,9,0) + ", " + String2.gen(gridY,9,0) + ", " + mark);
        lowClickMouse(gridX, gridY, mark);
        return "";
    }

    /** Call this for the actual work. */
    public void lowClickMouse(double gridX1, double gridY1, boolean mark) {
          // If either coordinate is at or above 1e295, the call returns before any field, object
          // or status line is touched.
          if (
            gridX1 >= 1e295 || 
            gridY1 >= 1e295) return; 
        // The position fields are updated even when mark is false, so a right-click only moves the
        // fields and the status line.
        xPosition.setText(String2.gen(gridX1,13,0));
        yPosition.setText(String2.gen(gridY1,13,0));
        if (mark) { 
            //If this isn't closable, don't create the object.
            String ret = ResetableDialog.tryToCloseRDialog(rDialog); 
            if (ret.length() > 0) 
                return;
            // For empty or whitespace-only text, it opens PDCreateTextText as the child dialog,
            // offset from this one, and returns without creating anything.
            if (text.getText().trim().length() == 0) {
                //textBox isn't filled in, so don't make object. 
                O2.setWaitCursor(this);
                rDialog = new PDCreateTextText(coPlot, this);
                O2.setDefaultCursor(this);
                O2.showOffsetWindow(rDialog, getBounds());
                GUI.setInitialFocus(rDialog);
                return;
            }

            //ok, do it
            coPlot.cancelRedraw();

            //move the marked point
            coPlot.moveMarkedPoint(0, gridX1, gridY1); //x, y

            //create the text object
            drawing.setDefaultsFrom(lastOfType);
            // setDefaultsFrom has just loaded the defaults; with no earlier source object the line
            // colour is forced to -1.
            if (lastOfType < 0)      
                drawing.lineColor = -1;
            // The drawing's public fields act as a working record. They are filled with group,
            // type 5, one x,y point and the characters, then addAttToStorage stores it, and the
            // code below treats index getSize()-1 as the new object.
            drawing.group = drawing.groupForNewObjects;
            drawing.picked = false;
            drawing.type = 5; //text object
            drawing.points.clear(); 
            drawing.points.add(gridX1); 
            drawing.points.add(gridY1); 
            drawing.characters.assign(text.getText());
            drawing.addAttToStorage();

            //add to Undo stuff
            int uCount = drawing.getSize() - oDrawingGetSize;
            undo.setLabel("Undo #" + uCount + "    "); 
            undo.setEnabled(uCount > 0);

            //redraw the new obj 
            int ttVG = String2.toInt(getGroupForNewObjects());
            if (drawing.isGroupVisible(ttVG)) //the group is visible, so just draw the new object
                coPlot.redraw(1, new String[]{"" + (drawing.getSize()-1)});
            else {
                //make visibleGroupsString include 'group'
                drawing.setVisibleGroups(drawing.getVisibleGroups() + "," + ttVG);
                coPlot.conditionalRedraw();
            }

            // Waits for the redraw started above before Edit is enabled.
            coPlot.waitForRedraw();

            //enable Edit button here
            edit.setEnabled(true);
        }
        // Reached for right-clicks and for created objects alike; the early returns above skip it.
        coPlot.setStatusXY(gridX1, gridY1);
    }

    //*** undo
    /** Undo the last object created during this session.
     * If someone pressed the Undo button or someone called the Undo method. 
     */
    public String pressUndo() {
        // The macro line is recorded even when there is nothing to undo.
        addToMacro("pressUndo", "");

        // Objects that existed before the dialog opened are never undone here, because the size
        // must exceed the starting size.
        int size = drawing.getSize();
        if (size <= oDrawingGetSize)  //i.e., nothing to undo
            return "";

        //undo it
        coPlot.redraw(7, new String[]{"" + (size-1)});

        // Uses the size from before the undo, hence the extra -1. If oDrawingGetSize is 10 and the
        // size was 12, the label becomes "Undo #1". At zero, Undo and Edit are both disabled.
        int uCount = size - oDrawingGetSize - 1;
        undo.setLabel("Undo #" + uCount + "    "); 
        undo.setEnabled(uCount > 0);

        //Edit stays enabled only while objects from this session remain
        edit.setEnabled(uCount > 0);

        return "";
    }

    /** This adds the currently generated macro fragment to the coPlot's macro. */
    public void addToMacro(String tName, String params) {
        // The "pdCreateText." prefix lets the coPlot route recorded lines back to this dialog's
        // processMethod.
        coPlot.addToMacro("pdCreateText." + tName, params);
    }


    // macro commands -----------------------------------------------------------
    /** Identify actions for CoPlots to find out what methods a macro can handle. 
     * The first character indicates the method's return value's type: f=float, d=double, s=String, or other. 
     * Next are the parameter types in parentheses.
     */
    public static String isMethod(String methodName) {
        // Each name maps to a fixed signature string; a name not listed returns "".
        if (methodName.equals("setText"))  return "s(s)";
        if (methodName.equals("changeText"))  return "s(s)";
        if (methodName.equals("getText")) return "s()";    
        if (methodName.equals("setXPosition"))  return "s(s)";
        if (methodName.equals("changeXPosition"))  return "s(s)";
        if (methodName.equals("getXPosition")) return "s()";    
        if (methodName.equals("setYPosition"))  return "s(s)";
        if (methodName.equals("changeYPosition"))  return "s(s)";
        if (methodName.equals("getYPosition")) return "s()";    
        if (methodName.equals("pressEdit"))     return "s()";
        if (methodName.equals("pressUndo"))     return "s()";
        if (methodName.equals("pressCloseWindow")) return "s()";
        if (methodName.equals("setGroupForNewObjects"))  return "s(s)";
        if (methodName.equals("changeGroupForNewObjects"))  return "s(s)";
        if (methodName.equals("getGroupForNewObjects")) return "s()";    
        if (methodName.equals("pressGroupForNewObjectsPlus")) return "s()";    
        if (methodName.equals("pressGroupForNewObjectsMinus")) return "s()";    
        if (methodName.equals("clickMouse"))    return "s(d,d,d)";
        return "";
    }

    /** This processes the macro commands. */
    public String processMethod(String methodName, String[] params) {

        // A null params array counts as zero parameters. A call runs only when both the name and
        // the exact count match; otherwise the message names both, e.g. "setText" with 2
        // parameters.
        int nParams = params == null? 0 : params.length;
        if (          methodName.equals("setText")  && nParams == 1)  
            return setText(params[0]);
        if (          methodName.equals("changeText")  && nParams == 1)  
            return changeText(params[0]);
        if (          methodName.equals("getText") && nParams == 0)     
            return getText();
        if (          methodName.equals("setXPosition")  && nParams == 1)  
            return setXPosition(params[0]);
        if (          methodName.equals("changeXPosition")  && nParams == 1)  
            return changeXPosition(params[0]);
        if (          methodName.equals("getXPosition") && nParams == 0)     
            return getXPosition();
        if (          methodName.equals("setYPosition")  && nParams == 1)  
            return setYPosition(params[0]);
        if (          methodName.equals("changeYPosition")  && nParams == 1)  
            return changeYPosition(params[0]);
        if (          methodName.equals("getYPosition") && nParams == 0)     
            return getYPosition();
        if (          methodName.equals("pressEdit") && nParams == 0)     
            return pressEdit();
        if (          methodName.equals("pressUndo") && nParams == 0)     
            return pressUndo();
        if (          methodName.equals("pressCloseWindow") && nParams == 0)    
            return pressCloseWindow();
        if (          methodName.equals("setGroupForNewObjects")  && nParams == 1)  
            return setGroupForNewObjects(params[0]);
        if (          methodName.equals("changeGroupForNewObjects")  && nParams == 1)  
            return changeGroupForNewObjects(params[0]);
        if (          methodName.equals("getGroupForNewObjects") && nParams == 0)     
            return getGroupForNewObjects();
        if (          methodName.equals("pressGroupForNewObjectsPlus") && nParams == 0)     
            return pressGroupForNewObjectsPlus();
        if (          methodName.equals("pressGroupForNewObjectsMinus") && nParams == 0)     
            return pressGroupForNewObjectsMinus();
        if (          methodName.equals("clickMouse") && nParams == 3) 
            return clickMouse(
                String2.toDouble(params[0]), String2.toDouble(params[1]), String2.toBoolean(params[2]));

        return Translate.MethodNotRecognized + methodName + " with " + nParams + " parameters.";
    }

    //--------------------------------------------------------------------------
    //end of macro commands

    /** The constructor.
     * @param tCoPlot the controlling coPlot
     */
    PDCreateText(CoPlot tCoPlot) {
        // The false argument makes the dialog non-modal, so the canvas stays usable while it is
        // open.
        super(tCoPlot, "Create : Text", false);
        coPlot = tCoPlot;
        markedX = coPlot.markedX;
        markedY = coPlot.markedY;
        drawing = coPlot.drawing;
        coPlot.cancelRedraw();

        // The default source is fixed here; see lastOfType.
        lastOfType = drawing.findLastOfType(5); //text object
        // Objects at this index or later are the ones this session created and Undo may remove.
        oDrawingGetSize = drawing.getSize();

        setResizable(false);
        setLayout(new GridBagLayout());

        //intialize the adapters
        keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent e) { 
                // Escape closes the dialog. Enter acts only when a button has the key listener's
                // focus; Enter in a text field is left to actionListener. Any other key is offered
                // to coPlot.pressMacroKey and is consumed if that returns true.
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    e.consume();
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    Object src = e.getSource();
                    if      (src == textAmpersand) pressTextAmpersand();
                    else if (src == textTag) pressTextTag();
                    else if (src == edit)     pressEdit();
                    else if (src == close)    pressCloseWindow();
                    else if (src == groupForNewObjectsPlus) pressGroupForNewObjectsPlus();
                    else if (src == groupForNewObjectsMinus) pressGroupForNewObjectsMinus();
                    else if (src == undo)     pressUndo();
                } else if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) {
                    e.consume();
                }
            }};

        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object source = e.getSource();
            // Enter in a field commits it through the matching set method, which records the macro
            // line; the x and y fields also create an object through positionAction.
            if       (source == text) setText(getText());
            else if (source == xPosition) setXPosition(getXPosition());
            else if (source == yPosition) setYPosition(getYPosition());
            else if (source == groupForNewObjects) 
                setGroupForNewObjects(groupForNewObjects.getText());
            }};

        // Buttons act on mousePressed, not on a full click, and the event is consumed after
        // dispatch.
        mouseListener = new MouseAdapter() { //for buttons only
            public void mousePressed(MouseEvent e) { 
                Object src = e.getSource();
                if (src instanceof O2Button) {
                    if             (src == textAmpersand) pressTextAmpersand();
                    else if        (src == textTag) pressTextTag();
                    else if        (src == edit)     pressEdit();
                    else if        (src == close)    pressCloseWindow();
                    else if        (src == groupForNewObjectsPlus) pressGroupForNewObjectsPlus();
                    else if        (src == groupForNewObjectsMinus) pressGroupForNewObjectsMinus();
                    else if        (src == undo)     pressUndo();
                    e.consume();
                }
            }};

        //tell user what to do
        O2Panel tptPanel = O2.multiLineLabel(coPlot.pTranslate.textDescription(), 
            0, false, coPlot.getScreenFontSize());

        O2Label tpt1a = new O2Label(    "1) Enter the text: ");  
        text  = newTextField("",  18); 
        textAmpersand = newButton("&"); 
        textTag   = newButton(Translate.tag);

        O2Label tpt2a = new O2Label(    "2) Click on the position (or enter x,y below). "); 
        O2Label tpt2b = new O2Label(                          "X Y Position: "); 
        xPosition = newTextField("", 9); 
        yPosition = newTextField("", 9); 

        O2Label tpt3a = new O2Label(    "3) "); 
        O2Label tpt3b = new O2Label(                     "Then:");
        O2Label tpt3c = new O2Label("Create another text object (steps 1 and 2), or");
        O2Label tpt3d = new O2Label("Edit the object you just created, or"); 
        edit          = newButton("Edit"); 
        // Stays disabled until the first object is created; pressUndo disables it again when the
        // count falls to zero.
        edit.setEnabled(false);
        O2Label tpt3e = new O2Label("Delete the object you just created, or");
        // Built with the two-argument O2Button constructor instead of newButton, so the two
        // listeners are added by hand.
        undo          = new O2Button("Undo #0    ", 0); 
        undo.addKeyListener(keyListener); 
        undo.addMouseListener(mouseListener); 
        undo.setEnabled(false);
        O2Label tpt3f = new O2Label("Close this dialog box.");
        close         = newButton("Close"); 

        //group For New Objects
        O2Spacer groupLine = new O2Spacer(1,1,Color.black);
        O2Label tptgfnoa = new O2Label("Group For New Objects: ");
        // Starts from the drawing's current group for new objects, not from oGroupForNewObjects,
        // which is still "".
        groupForNewObjects          = newTextField("" + drawing.getGroupForNewObjects(), 6);
        groupForNewObjectsPlus          = newButton("+"); 
        groupForNewObjectsMinus          = newButton("-"); 

        //detect user closing window
        addWindowListener(new WindowAdapter() {public void windowClosing(WindowEvent e) {pressCloseWindow();}});
            
        //assemble the gui
        O2.constrain(this, O2.getCorner(),  0,  0, 1, 1,   0, 0, 0, 17);
        O2.constrain(this, tptPanel,        1,  1, 7, 1,   0, 0, 0, 17);
        O2.constrain(this, O2.getCorner(),  1,  2, 1, 1,   0, 0, 0, 17);
        O2.constrain(this, tpt1a,           1,  3, 3, 1,   0, 0, 0, 17); O2.constrain(this, text,         4,  3, 2, 1,   0, 0, 0, 100); O2.constrain(this, textAmpersand,       6,  3, 1, 1,   0, 0, 0, 100); O2.constrain(this, textTag, 7,  3, 1, 1,   0, 0, 0, 100);
        O2.constrain(this, O2.getCorner(),  5,  6, 1, 1,   1, 0, 0, 100);
        O2.constrain(this, tpt2a,           1,  7, 7, 1,   0, 0, 0, 17);
        O2.constrain(this, tpt2b,           2,  8, 2, 1,   0, 0, 0, 17); O2.constrain(this, xPosition,    4,  8, 1, 1,   1, 0, 0, 100); O2.constrain(this, yPosition,          5,  8, 3, 1,   0, 0, 0, 100);
        O2.constrain(this, O2.getCorner(),  1,  9, 1, 1,   0, 0, 0, 17);
        O2.constrain(this, tpt3a,           1, 10, 1, 1,   0, 0, 0, 17); O2.constrain(this,   tpt3b,      2, 10, 6, 1,   0, 0, 0, 17);
        O2.constrain(this, tpt3c,           2, 11, 6, 1,   0, 0, 0, 17);
        O2.constrain(this, edit,            2, 12, 1, 1,   0, 0, 0, 17); O2.constrain(this, tpt3d,        4, 12, 4, 1,   0, 0, 0, 17);
        O2.constrain(this, undo,            2, 13, 1, 1,   0, 0, 0, 17); O2.constrain(this, tpt3e,        4, 13, 4, 1,   0, 0, 0, 17);
        O2.constrain(this, close,           2, 14, 1, 1,   0, 0, 0, 17); O2.constrain(this, tpt3f,        4, 14, 4, 1,   0, 0, 0, 17);
        O2.constrain(this, O2.getCorner(),  3, 15, 1, 1,   0, 0, 0, 17);
        O2.constrain(this, groupLine,       1, 16, 4, 1,   0, 0, 0, 100);
        O2.constrain(this, tptgfnoa,        1, 17, 4, 1,   0, 0, 0, 17); O2.constrain(this, groupForNewObjects,        5, 17, 1, 1,   0, 0, 0, 100); 
        O2.constrain(this, groupForNewObjectsPlus,        6, 17, 1, 1,   0, 0, 0, 100); O2.constrain(this, groupForNewObjectsMinus,        7, 17, 1, 1,   0, 0, 0, 100);
        O2.constrain(this, O2.getCorner(),  8, 18, 1, 1,   0, 0, 0, 17);
        
        //adjust window properties 
        O2Window.pack(this);

        // *** do things *** 
        coPlot.initializeMarkedPoints(128);
        // The dialog registers itself for arrow keys; lowClose removes it.
        coPlot.addArrowKeyListener(this);

        //for mouseMoved; x and y must be converted -> gridX,Y; then use to move the cursor   
        motionAdapter = new MouseMotionAdapter() {
            // Hovering only moves marked point 0 and the status line; no field, object or macro
            // line changes.
            public void mouseMoved(MouseEvent e) { 
                double gridX1 = drawing.screenToGridX(e.getX());
                double gridY1 = drawing.screenToGridY(e.getY());

                //move the marked point
                coPlot.moveMarkedPoint(0, gridX1, gridY1); //x, y

                //show gridX and gridY on the status line
                coPlot.setStatusXY(gridX1, gridY1);
            }
        };
        // The canvas listeners are attached last, after the window is built and the marked points
        // are set up.
        coPlot.canvas.addMouseMotionListener(motionAdapter);

        //for mousePressed   
        mouseAdapter = new  MouseAdapter() {
            // A press with button 3 gives mark false and only updates the position; any other
            // press creates an object. Both kinds go through clickMouse and are recorded.
            public void mousePressed(MouseEvent e) {
                double gridX1 = drawing.screenToGridX(e.getX());
                double gridY1 = drawing.screenToGridY(e.getY());

                //mark unless the right mouse button was used
                boolean mark = (e.getModifiers() & MouseEvent.BUTTON3_MASK) == 0;

                //actually do the work of clickMouse
                clickMouse(gridX1, gridY1, mark);
            }
        };
        // lowClose removes this listener and the motion listener.
        coPlot.canvas.addMouseListener(mouseAdapter);
    }

}
