package com.selvinex;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;

/** 
 * This is the dialog for creating a new dimension object. */
class PDCreateDimension extends BufferedResetableDialog implements ArrowKeyListener {

    CoPlot coPlot;
    Drawing drawing;
    ResetableDialog rDialog;
    /**
     * These references are read right after coPlot's add, pop and move calls, so they must be the
     * arrays coPlot changes. The last entry is the point that follows the mouse, and the entries
     * before it are fixed.
     */
    ArrayDouble markedX;
    ArrayDouble markedY;
    MouseMotionAdapter motionAdapter;
    MouseAdapter mouseAdapter;
    //values when the dialog was opened:
    int lastOfType;
    /**
     * Undo never goes below this count, so objects that existed before the dialog opened are never
     * removed by it.
     */
    int oDrawingGetSize;  //num objects in drawing
    //last values added to the macro (to detect if user changed them):
    String oText = "";
    /**
     * Each of these holds the last value written to the macro, so change* methods record only real
     * changes. The set* methods update them so a following change* call adds nothing.
     */
    String oXPosition = "";
    String oYPosition = "";
    String oGroupForNewObjects = "";
    //gui 
    O2TextField text, xPosition, yPosition, groupForNewObjects;
    O2Button removeLastPoint, textAmpersand, textTag;
    O2Button edit, close, groupForNewObjectsPlus, groupForNewObjectsMinus, undo;

    KeyAdapter      keyListener;
    ActionListener  actionListener;
    MouseListener   mouseListener;
    ItemListener    itemListener;

    /** 
     *{@inheritDoc}
     * This sets keyboard focus to  'text'. */
    public void setInitialFocus() {
        text.requestFocus();
    }

    /**
     * Every button needs both listeners: the key listener handles Enter and Escape, and the mouse
     * listener handles presses. undo is built without this method and must be given the same two.
     */
    O2Button newButton(String text) {
        O2Button button = new O2Button(text);
        button.addKeyListener(keyListener);
        button.addMouseListener(mouseListener);
        return button;
    }

    /**
     * Enter in a field fires actionListener, which applies the field through its set* method.
     */
    O2TextField newTextField(String text, int width) {
        O2TextField tf = new O2TextField(text, width);
        tf.addActionListener(actionListener);
        tf.addKeyListener(keyListener);
        return tf;
    }

    /** 
     * This adds the current text and x, y position values to the macro (if they changed).
     */
    void macroCheckStrings() {
        // setXPosition and setYPosition call this first, so edits to the other fields are recorded
        // before the set entry and macro replay keeps the same order.
        changeText(getText());
        changeXPosition(getXPosition());
        changeYPosition(getYPosition());
    }

    /** 
     * setText after closing any open rDialog, and add it to the macro. 
     * If the rDialog can't be closed, its message is returned. */
    public String setText(String tValue) {
        // If the open rDialog refuses to close, nothing is changed or recorded and its message is
        // returned. The other set* and press* methods follow the same rule.
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        text.setText(tValue);
        addToMacro("setText", String2.quote(tValue));
        // Record the value so that a later changeText with the same string adds no macro entry.
        oText = tValue;
        return "";  //return success with no error message
    }

    /** 
     * changeText even if rDialog is open but don't move keyboard focus to the text. */
    public String changeText(String tValue) {
        // There is no rDialog check here. A macro line is added only when the value differs from
        // the last recorded one.
        text.setText(tValue);

        //don't move keyboard focus to this new text

        //add to macro
        if (!tValue.equals(oText)) 
            addToMacro("changeText", String2.quote(tValue));
        oText = tValue;
        return ""; //success
    }

    /** 
     * get the text even if rDialog is open. */
    public String getText() {
        return text.getText();
    }

    /** 
     * The user pressed the text ampersand button. */
    public String pressTextAmpersand() {  //public so accessible by macros
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        O2.setWaitCursor(this);

        // The helper dialog is given the text field. It is kept in rDialog so the next set* or
        // press* call can close it first.
        rDialog = new PDEntity(coPlot, this, text);
        O2.setDefaultCursor(this);
        O2.showLeftWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /** 
     * The user pressed the text tag button. */
    public String pressTextTag() {  //public so accessible by macros
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        O2.setWaitCursor(this);

        rDialog = new DInsertTag(coPlot, this, text); 
        O2.setDefaultCursor(this);
        O2.showLeftWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /** 
     * setXPosition after closing any open rDialog and move the drawn points there. */
    public String setXPosition(String tValue) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        xPosition.setText(tValue);
        // oXPosition is set before macroCheckStrings, so that call records no changeXPosition for
        // this value; setXPosition is recorded instead.
        oXPosition = tValue;
        macroCheckStrings();
        addToMacro("setXPosition", String2.quote(tValue));
        // A typed position acts like a left click at that spot.
        positionAction();
        return "";
    }

    /** 
     * changeXPosition even if rDialog is open, 
     * but don't move keyboard focus to text. */
    public String changeXPosition(String tValue) {
        xPosition.setText(tValue);

        //don't move keyboard focus to this new text

        //add to macro 
        if (!tValue.equals(oXPosition)) 
            addToMacro("changeXPosition", String2.quote(tValue));
        oXPosition = tValue;
        return ""; //success
    }

    /** 
     * get the xPosition even if rDialog is open. */
    public String getXPosition() {
        return xPosition.getText();
    }
    /** 
     * setYPosition after closing any open rDialog and move the drawn points there. */
    public String setYPosition(String tValue) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        yPosition.setText(tValue);
        // oYPosition is set first for the same reason as in setXPosition.
        oYPosition = tValue;
        macroCheckStrings();
        addToMacro("setYPosition", String2.quote(tValue));
        positionAction();
        return "";
    }

    /** 
     * changeYPosition even if rDialog is open,
     * but don't move keyboard focus to text. */
    public String changeYPosition(String tValue) {
        yPosition.setText(tValue);

        //don't move keyboard focus to this new text

        //add to macro 
        if (!tValue.equals(oYPosition)) 
            addToMacro("changeYPosition", String2.quote(tValue));
        oYPosition = tValue;
        return ""; //success
    }

    /** 
     * get the yPosition even if rDialog is open. */
    public String getYPosition() {
        return yPosition.getText();
    }

    /** 
     * This responds to edits of the x, y position fields (only). */
    void positionAction() {
        // This is treated as a marking click. lowClickMouse ignores values at or above 1e295.
        lowClickMouse(String2.toDouble(xPosition.getText()), String2.toDouble(yPosition.getText()),true);
    }

    /** 
     * The user pressed the removeLastPoint button. 
     * <br>If there are no drawn points left, this does nothing. */
    public String pressRemoveLastPoint() {  //public so accessible by macros
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        addToMacro("pressRemoveLastPoint", "");
        removeLastPoint();
        coPlot.canvas.requestFocus(); //something should get focus, so keyboard can still work
        return "";  //success
    }

    /**
     * With one marked point, only the mouse-following point is left and there is nothing to
     * remove. Otherwise a non-action click at the current last point pops it and moves the
     * previous one there: points A, B, C become A, B, with B at C's spot.
     */
    void removeLastPoint() {
        //do we have a point to remove?
        if (markedX.getSize() <= 1) return;

        //'click' there without action, which removes the last point
        lowClickMouse(markedX.peek(-1), markedY.peek(-1), false);
    }

    /** 
     * The user pressed the edit button. */
    public String pressEdit() {  //public so accessible by macros
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        addToMacro("pressEdit", "");
        edit();
        return "";
    }

    /** 
     * This responds to the edit button. */
    void edit() {
        //make this object 'picked'
        drawing.clearPicked();
        // This assumes the newest object is the one just created. Edit is enabled only after a
        // creation, and Undo disables it when none remain.
        drawing.setPicked(drawing.getSize() - 1, true);

        //open the edit dialog box
        coPlot.showEditDimensionDialog(); 
    }

    /** 
     * setGroupForNewObjects after closing any open rDialog. */
    public String setGroupForNewObjects(String tValue) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        addToMacro("setGroupForNewObjects", String2.quote(tValue));
        return lowSetGroupForNewObjects(tValue);
    }

    /** 
     * lowSetGroupFor even if rDialog is open. */
    private String lowSetGroupForNewObjects(String tValue) {

        //make the drawing change, cancel redraws from change
        coPlot.cancelRedraw();
        drawing.setGroupForNewObjects(String2.toInt(tValue));
        // The field shows the value the drawing holds after the set, not the raw text, so any
        // change the drawing makes to the input shows here.
        oGroupForNewObjects = "" + drawing.getGroupForNewObjects();
        groupForNewObjects.setText(oGroupForNewObjects); 
        return ""; //success
    }

    /** 
     * changeGroupFor even if rDialog is open but don't move keyboard focus to text. */
    public String changeGroupForNewObjects(String tValue) {
        // Only the field and the macro record change here; the drawing is not updated.
        groupForNewObjects.setText(tValue);

        //don't move keyboard focus to this new text

        //add to macro 
        if (!tValue.equals(oGroupForNewObjects)) 
            addToMacro("changeGroupForNewObjects", String2.quote(tValue));
        oGroupForNewObjects = tValue;
        return ""; //success
    }

    /** 
     * get the groupFor even if rDialog is open. */
    public String getGroupForNewObjects() {
        return "" + drawing.getGroupForNewObjects();
    }

    /** 
     * The user pressed the groupForNewObjectsPlus button. 
     * <br>groupForNewObjects range = 0..65535
     */
    public String pressGroupForNewObjectsPlus() {
        //close any open rDialog
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        addToMacro("pressGroupForNewObjectsPlus", "");
        // Steps up by 1 within 0..65535, starting from the drawing's current group.
        lowSetGroupForNewObjects(String2.biggerInt(0, 65535,
                drawing.getGroupForNewObjects(), 1, getGroupForNewObjects()));
        return "";
    }

    /** 
     * The user pressed the groupForNewObjectsMinus button. 
     * groupForNewObjects range = 0..65535
     */
    public String pressGroupForNewObjectsMinus() {
        //close any open rDialog
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        addToMacro("pressGroupForNewObjectsMinus", "");
        // Steps down by 1 within 0..65535, starting from the drawing's current group.
        lowSetGroupForNewObjects(String2.smallerInt(0, 65535,
                drawing.getGroupForNewObjects(), 1, getGroupForNewObjects()));
        return "";
    }

    /**
     * This tries to gracefully close this window.
     * @return "" if the window will be closed. Otherwise, a message is returned.
     */
    public String tryToClose() {
        //rDialog is open?
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;

        //yes, close myself
        lowClose();
        return "";
    }

    /** 
     * lowClose stuff. */
    public void lowClose() {
        // The exact instances added in the constructor must be removed, or canvas clicks and
        // motion would keep moving marked points after the dialog is gone.
        coPlot.canvas.removeMouseMotionListener(motionAdapter);
        coPlot.canvas.removeMouseListener(mouseAdapter);

        coPlot.setStatusLine(" ");
        coPlot.removeArrowKeyListener();
        coPlot.deinitializeMarkedPoints();

        super.lowClose();
    }

    /** 
     * For macros: click the mouse on the specified graph position.
     * This does everything that clicking the mouse does.
     *
     * @param x the grid x position
     * @param y the grid y position
     * @param doAction If true, the point is marked there (and once two points
     *   are marked, the dimension object is created).  If false, the last 
     *   marked point is removed and the previous one is moved to the new spot.
     */
    public String clickMouse(double x, double y, boolean doAction) {
        //update the text and add to macro (if changed)
        changeText(getText());

        // The click is recorded before it is acted on, so it stays in the macro even if
        // lowClickMouse returns early. The changeText call above records any typed text first,
        // since the click may use it.
        addToMacro("clickMouse", 
            String2.gen(x, 9, 0) + ", " +
            String2.gen(y, 9, 0) + ", " + 
            doAction);

        lowClickMouse(x, y, doAction);
        return "";
    }

    /** 
     * This is the body of clickMouse. 
     * This is used internally and not added to macro. */
    public void lowClickMouse(double x, double y, boolean doAction) {
        if (x >= 1e295 || y >= 1e295) 
            return;  //mouse has not moved over graph area

        //update the text fields
        xPosition.setText(String2.gen(x, 13, 0));
        yPosition.setText(String2.gen(y, 13, 0));

        // With only the mouse-following point left, nothing moves, but the fields and status line
        // still update.
        if (!doAction) {
            //remove the last marked point and move the previous one to this position
            if (markedX.getSize() > 1) {
                coPlot.popMarkedPoint();
                coPlot.moveMarkedPoint(markedX.getSize() - 1, x, y);
            }
        } else if (markedX.getSize() == 2) {
            //close any open rDialog
            String error = ResetableDialog.tryToCloseRDialog(rDialog);
            // If rDialog stays open, no object is made, and the buttons and status line are left
            // as they were.
            if (error.length() > 0) return;

            // With two points, the first is already fixed, and the mouse-following second one is
            // fixed here. The pair then becomes the object.
            coPlot.moveMarkedPoint(markedX.getSize() - 1, x, y);

            //make the drawing change, cancel redraws from change
            coPlot.cancelRedraw();

            //create the new object
            drawing.setDefaultsFrom(lastOfType); 
            //if defaults weren't from a dimension object, set the arrow types
            if (lastOfType < 0) {
                // lastOfType is negative when the drawing had no dimension object, so the arrow
                // types are set here instead of copied.
                drawing.arrowTypeStart =  1; 
                drawing.arrowTypeFinish = 1; 
            }
            drawing.group = drawing.groupForNewObjects;
            drawing.picked = false;
            // This must match the type the constructor searches for with findLastOfType(6).
            drawing.type = 6;
            if (text.getText().length() > 0) {
                if (drawing.textColor < 0) 
                    drawing.textColor = 0; //change automatic (-1) to black=0
            }
            drawing.points.clear();
            // Points are stored interleaved: (x0,y0),(x1,y1) become x0, y0, x1, y1.
            for (int i = 0; i < markedX.getSize(); i++) {
                drawing.points.add(markedX.ar[i]);
                drawing.points.add(markedY.ar[i]);
            }
            drawing.characters.assign(text.getText());
            coPlot.resetMarkedPoints1(); //regardless of number of points
            // After this, the new object is the last one, at index getSize() - 1, which redraw,
            // edit and Undo rely on.
            drawing.addAttToStorage();

            //update the undo button
            int doIndex = drawing.getSize() - oDrawingGetSize;
            // This counts objects created since the dialog opened. For example, opened with 10
            // objects and now holding 12, the label is "Undo #2".
            undo.setLabel("Undo #" + doIndex + "    ");
            undo.setEnabled(doIndex > 0);

            //redraw just this object?  
            int newGroup = String2.toInt(getGroupForNewObjects());
            // Only the new object is redrawn if its group is shown. Otherwise its group is
            // appended to the comma-separated visible list and the redraw is left to
            // conditionalRedraw.
            if (drawing.isGroupVisible(newGroup)) {
                coPlot.redraw(1, 
                    new String[]{"" + (drawing.getSize() - 1)});
            } else {
                //make group visible
                drawing.setVisibleGroups(
                    drawing.getVisibleGroups() + "," + newGroup);
                coPlot.conditionalRedraw();
            }
            // Wait so the drawing is finished before Edit becomes usable.
            coPlot.waitForRedraw();

            //activate edit button
            edit.setEnabled(true);
        } else {
            //fix the last marked point here and start a new one
            coPlot.moveMarkedPoint(markedX.getSize() - 1, x, y);
            // Fix the current point here and add a new one that will follow the mouse.
            coPlot.addMarkedPoint(x, y);
        }

        //set button enabled
        resetButtons();

        //show the position in the status line
        coPlot.setStatusXY(x, y);
    }

    void resetButtons() {
        // Enabled only when there is a fixed point besides the mouse-following one.
        removeLastPoint.setEnabled(markedX.getSize() > 1);
    }

    /** 
     * The user pressed the undo button. */
    public String pressUndo() {  //public so accessible by macros
        //hitting the undo button doesn't close any open rDialog

        addToMacro("pressUndo", "");

        //undo the last addition?
        int drawingGetSize = drawing.getSize();
        // If nothing was created since opening, the press is still recorded but nothing changes.
        if (drawingGetSize <= oDrawingGetSize) return "";

        // Redraw mode 7 is applied to the newest index; the count below assumes it takes that
        // object away.
        coPlot.redraw(7, 
            new String[]{"" + (drawingGetSize - 1)});

        //update the button name and enabled
        int doIndex = drawingGetSize - oDrawingGetSize - 1;
        // doIndex counts what remains after this undo. For example, opened with 10 objects and now
        // holding 12, the label becomes "Undo #1".
        undo.setLabel("Undo #" + doIndex + "    ");
        undo.setEnabled(doIndex > 0);
        // Edit follows Undo, because edit() picks the newest object, which would otherwise be one
        // from before the dialog opened.
        edit.setEnabled(doIndex > 0);
        return "";
    }

    public void addToMacro(String name, String params) {
        coPlot.addToMacro("pdCreateDimension." + name, params);
    }


    /**
     * This returns the parameter list for the specified method (or "" if method not recognized).
     *
     * @param methodName must be camelCasedMethodName
     */
    public static String isMethod(String methodName) {
        // Every name here must also be handled in processMethod. The number of letters inside the
        // parentheses must match the parameter count checked there.
        if        (methodName.equals(  "setText"    ))  { return "s(s)";
        } else if (methodName.equals(  "changeText"))  { return "s(s)";
        } else if (methodName.equals(  "getText"    ))  { return "s()";
        } else if (methodName.equals(  "setXPosition"    ))  { return "s(s)";
        } else if (methodName.equals(  "changeXPosition"))  { return "s(s)";
        } else if (methodName.equals(  "getXPosition"    ))  { return "s()";
        } else if (methodName.equals(  "setYPosition"    ))  { return "s(s)";
        } else if (methodName.equals(  "changeYPosition"))  { return "s(s)";
        } else if (methodName.equals(  "getYPosition"    ))  { return "s()";
        } else if (methodName.equals(  "pressRemoveLastPoint"))  { return "s()";
        } else if (methodName.equals(  "pressEdit"))  { return "s()";
        } else if (methodName.equals(  "pressUndo"))  { return "s()";
        } else if (methodName.equals(  "pressCloseWindow"))  { return "s()";
        } else if (methodName.equals(  "setGroupForNewObjects"    ))  { return "s(s)";
        } else if (methodName.equals(  "changeGroupForNewObjects"))  { return "s(s)";
        } else if (methodName.equals(  "getGroupForNewObjects"    ))  { return "s()";
        } else if (methodName.equals(  "pressGroupForNewObjectsPlus"))  { return "s()";
        } else if (methodName.equals(  "pressGroupForNewObjectsMinus"))  { return "s()";
        } else if (methodName.equals(  "clickMouse"))  { return "s(d,d,d)";
        } else return "";
    }

    /**
     * This does the methodName with the specified parameters.
     * If the method and number of parameters aren't recognized, an error message is returned.
     */
    public String processMethod(String methodName, String p[]) {
        // A null parameter array counts as zero parameters, so only the no-argument methods can
        // match it.
        int nParams = p == null? 0 : p.length;
  
        if        (methodName.equals(  "setText"    ) && nParams == 1)  { return setText(   p[0]);
        } else if (methodName.equals(  "changeText") && nParams == 1)  { return changeText(p[0]); 
        } else if (methodName.equals(  "getText"    ) && nParams == 0)  { return getText();
        } else if (methodName.equals(  "setXPosition"    ) && nParams == 1)  { return setXPosition(   p[0]);
        } else if (methodName.equals(  "changeXPosition") && nParams == 1)  { return changeXPosition(p[0]); 
        } else if (methodName.equals(  "getXPosition"    ) && nParams == 0)  { return getXPosition();
        } else if (methodName.equals(  "setYPosition"    ) && nParams == 1)  { return setYPosition(   p[0]);
        } else if (methodName.equals(  "changeYPosition") && nParams == 1)  { return changeYPosition(p[0]); 
        } else if (methodName.equals(  "getYPosition"    ) && nParams == 0)  { return getYPosition();
        } else if (methodName.equals(  "pressRemoveLastPoint"        ) && nParams == 0)  { return pressRemoveLastPoint();
        } else if (methodName.equals(  "pressEdit"        ) && nParams == 0)  { return pressEdit();
        } else if (methodName.equals(  "pressUndo"        ) && nParams == 0)  { return pressUndo();
        } else if (methodName.equals(  "pressCloseWindow" ) && nParams == 0)  { return pressCloseWindow();
        } else if (methodName.equals(  "setGroupForNewObjects"    ) && nParams == 1)  { return setGroupForNewObjects(   p[0]);
        } else if (methodName.equals(  "changeGroupForNewObjects") && nParams == 1)  { return changeGroupForNewObjects(p[0]); 
        } else if (methodName.equals(  "getGroupForNewObjects"    ) && nParams == 0)  { return getGroupForNewObjects();
        } else if (methodName.equals(  "pressGroupForNewObjectsPlus") && nParams == 0)  { return pressGroupForNewObjectsPlus();
        } else if (methodName.equals(  "pressGroupForNewObjectsMinus") && nParams == 0)  { return pressGroupForNewObjectsMinus();
        } else if (methodName.equals(  "clickMouse") && nParams == 3)  { return clickMouse(String2.toDouble(p[0]), String2.toDouble(p[1]), String2.toBoolean(p[2]));
        } else return Translate.MethodNotRecognized + methodName + " with " + nParams + " parameters."; }


    /** Constructor. */
    PDCreateDimension(CoPlot coPlot) {
        super(coPlot, "Create : Dimension", false); 
        this.coPlot = coPlot;
        markedX = coPlot.markedX;
        markedY = coPlot.markedY;
        drawing = coPlot.drawing;

        //cancel any pending redraw
        coPlot.cancelRedraw();
                
        //values when the dialog was opened
        //remember last of type dimension (search from end of drawing so most recent object)
        lastOfType = drawing.findLastOfType(6);
        // Fixed at open, this bounds Undo and numbers the Undo label.
        oDrawingGetSize = drawing.getSize();

        //window stuff
        setResizable(false);
        setLayout(new GridBagLayout());
        keyListener     = new PDCreateDimensionKeyListener(this);
        actionListener  = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object source = e.getSource();
                // Enter in a field goes through the same set* method a macro would call, so the
                // rDialog check and macro recording apply.
                if (source == text) setText(getText());
                else if (source == xPosition) setXPosition(getXPosition());
                else if (source == yPosition) setYPosition(getYPosition());
                else if (source == groupForNewObjects) setGroupForNewObjects(groupForNewObjects.getText());
            }
        };
        mouseListener   = new PDCreateDimensionButtonMouseListener(this); 

        //initialize the gui 
        //text panel
        O2Panel mlPanel = O2.multiLineLabel(coPlot.pTranslate.dimensionDescription(), 0, false, coPlot.getScreenFontSize());
        O2Label label0 = new O2Label("1) Enter the text: ");
        text = newTextField(    "", 18);
        textAmpersand = newButton("&");
        textTag = newButton(    Translate.tag); 

        O2Label label1 = new O2Label("2) Click on the left and right points");
        O2Label label2 = new O2Label("(or enter x,y's below).");
        O2Label label3 = new O2Label("X Y Position: ");
        xPosition =     newTextField(   "", 9);
        yPosition =     newTextField(   "", 9);
        removeLastPoint= newButton("Remove Last Point");
        // This must run after removeLastPoint is created, since it sets that button's state.
        resetButtons();

        O2Label label6 = new O2Label("3) ");
        O2Label label6a= new O2Label("Then:");
        O2Label label6b= new O2Label("Create another dimension object (steps 1 and 2), or");
        O2Label label6d= new O2Label("Edit the object you just created, or");
        edit =          newButton("Edit");
        edit.setEnabled(false);  //until done creating one
        O2Label label6e= new O2Label("Delete the object you just created, or");
        // Built without newButton, so the key and mouse listeners are added by hand below.
        undo =          new O2Button("Undo #0    ", 0);
        undo.addKeyListener(keyListener);
        undo.addMouseListener(mouseListener);
        undo.setEnabled(false); //until 1st one
        O2Label label6f= new O2Label("Close this dialog box.");
        close =         newButton("Close");

        O2Spacer spacer1 = new O2Spacer(1, 1, Color.black);

        O2Label labelG = new O2Label("Group For New Objects: ");
        groupForNewObjects = newTextField(  "" + drawing.getGroupForNewObjects(), 6);
        groupForNewObjectsPlus = newButton("+");
        groupForNewObjectsMinus = newButton("-");

        addWindowListener(new PDCreateDimensionWindowListener(this));

        //layout of the widgets
        int row = 0;
        O2.constrain(this, O2.getCorner(), 0, row++, 1, 1, 0,0,0, 17);
        O2.constrain(this, mlPanel, 1, row++, 7, 1, 0,0,0, 17);
        O2.constrain(this, O2.getCorner(), 1, row++, 1, 1, 0,0,0, 17);

        O2.constrain(this, label0, 1, row, 3, 1, 0,0,0, 17);
        O2.constrain(this, text, 4, row, 2, 1, 0,0,0, 100);
        O2.constrain(this, textAmpersand, 6, row, 1, 1, 0,0,0, 100);
        O2.constrain(this, textTag, 7, row++, 1, 1, 0,0,0, 100);
        row += 2;

        O2.constrain(this, O2.getCorner(), 1, row++, 1, 1, 0,0,0, 17);
        O2.constrain(this, label1, 1, row++, 7, 1, 0,0,0, 17);
        O2.constrain(this, label2, 2, row++, 6, 1, 0,0,0, 17);

        O2.constrain(this, label3, 2, row, 2, 1, 0,0,0, 17);
        O2.constrain(this, xPosition, 4, row, 1, 1, 1,0,0, 100);
        O2.constrain(this, yPosition, 5, row++, 3, 1, 0,0,0, 100);

        O2.constrain(this, removeLastPoint, 4, row++, 4, 1, 0,0,0, 100);

        O2.constrain(this, O2.getCorner(), 5, row++, 1, 1, 1,0,0, 17);

        O2.constrain(this, label6,1, row, 1, 1, 0,0,0, 17);
        O2.constrain(this, label6a, 2, row++, 6, 1, 0,0,0, 17);
        O2.constrain(this, label6b, 2, row++, 6, 1, 0,0,0, 17);
        O2.constrain(this, edit, 2, row, 1, 1, 0,0,0, 17);
        O2.constrain(this, label6d, 4, row++, 4, 1, 0,0,0, 17);
        O2.constrain(this, undo, 2, row, 1, 1, 0,0,0, 17);
        O2.constrain(this, label6e, 4, row++, 4, 1, 0,0,0, 17);
        O2.constrain(this, close, 2, row, 1, 1, 0,0,0, 17);
        O2.constrain(this, label6f, 4, row++, 4, 1, 0,0,0, 17);

        O2.constrain(this, O2.getCorner(), 3, row++, 1, 1, 0,0,0, 17);
        O2.constrain(this, spacer1, 1, row++, 4, 1, 0,0,0, 100);
        O2.constrain(this, labelG, 1, row, 4, 1, 0,0,0, 17);
        O2.constrain(this, groupForNewObjects, 5, row, 1, 1, 0,0,0, 100);
        O2.constrain(this, groupForNewObjectsPlus, 6, row, 1, 1, 0,0,0, 100);
        O2.constrain(this, groupForNewObjectsMinus, 7, row++, 1, 1, 0,0,0, 100);

        O2.constrain(this, O2.getCorner(), 8, row++, 1, 1, 0,0,0, 17);

        //finish up
        O2Window.pack(this);

        //start with fresh marked points
        coPlot.initializeMarkedPoints(130);

        coPlot.addArrowKeyListener(this);

        //cursor events
        motionAdapter = new PDCreateDimensionMotionListener(this);
        // These listeners are added last, after the marked points are initialized, because both
        // move the last marked point. lowClose removes these same instances.
        coPlot.canvas.addMouseMotionListener(motionAdapter);  //set new position
        mouseAdapter = new PDCreateDimensionCanvasMouseListener(this);
        coPlot.canvas.addMouseListener(mouseAdapter);  //click to set point

    }

}
