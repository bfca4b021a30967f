/*
 * Lets the user add rectangle objects to the drawing by marking two corner points on the canvas,
 * with the mouse or by typing x,y values, plus a chosen shape type and optional text. The set and
 * press methods (except pressUndo) first ask any open child rDialog to close, and most then record
 * themselves through addToMacro before calling a low method that does the work. isMethod and
 * processMethod let a recorded macro call those same entry points by name. markedX and markedY are
 * taken from coPlot. lowClickMouse is the hub that grows, shrinks or consumes the marked points.
 * The constructor attaches canvas and arrow-key listeners that lowClose detaches, and
 * oDrawingGetSize, taken at open, limits what Undo may count.
 */
package com.selvinex;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class is the dialog from which the user adds rectangle shapes to the drawing.
 */
class PDCreateRectangle extends BufferedResetableDialog implements ArrowKeyListener {

    /* for controlling this PDCreateRectangle */
    CoPlot coPlot;
    /**
     * The same object as coPlot.drawing; lowClickMouse sets its public attribute fields one by one
     * and then stores them with addAttToStorage.
     */
    Drawing drawing;

    /** This is the currently active rDialog from this dialog box. */
    ResetableDialog rDialog;

    /* other info */
    ArrayDouble markedX, markedY;
    /**
     * Kept in a field only so lowClose can remove the same instance the constructor added to the
     * canvas.
     */
    MouseMotionAdapter motionAdapter;
    /**
     * Kept for the same reason as motionAdapter: lowClose removes exactly this instance.
     */
    MouseAdapter mouseAdapter;
    /**
     * lastOfType is the index, found once at open, of the last existing type-5 object and is
     * reused as the source of defaults for every rectangle made here; oDrawingGetSize is the
     * object count at open, so the current size minus it is the number of objects this dialog has
     * added.
     */
    int lastOfType, oDrawingGetSize;

    /* GUI Elements */
    O2TextField text, xPosition, yPosition, groupForNewObjects;
    /**
     * Last value of each field written to the macro; the change methods compare against these so
     * an unchanged field records nothing.
     */
    String oText = "", 
        oXPosition = "", oYPosition = "", oGroupForNewObjects = "";
    /**
     * All are made through newButton except undo, which uses another O2Button constructor and gets
     * the same two listeners by hand.
     */
    O2Button textAmpersand, textTag, removeLastPoint, edit, close, 
        groupForNewObjectsPlus, groupForNewObjectsMinus, undo;
    /**
     * Its selection, converted by Path.shapeTypeNumber, becomes the shapeType of each new object.
     */
    O2Choice shapeType;
    /**
     * The four listeners are built in the constructor before any component, because newButton,
     * newTextField and addListenersToChoice attach whatever these fields hold at the time they are
     * called.
     */
    KeyAdapter keyListener;
    ActionListener actionListener;
    MouseListener mouseListener;
    ItemListener itemListener;

    /**
     * Puts keyboard input straight into the x field when the dialog receives its initial focus.
     */
    public void setInitialFocus() {xPosition.requestFocus();}
    
    /** Make a new O2Button, add mouse and key listeners. */
    O2Button newButton(String name) {
        O2Button theO2Button = new O2Button(name);
        // Buttons act on Enter through the key listener and on mousePressed through the mouse
        // listener, not through action events, so both listeners are needed.
        theO2Button.addKeyListener(keyListener);
        theO2Button.addMouseListener(mouseListener);
        return theO2Button;
    }

    /** Make a new O2TextField, add action and key listeners. */
    O2TextField newTextField(String tText, int cols) {
        O2TextField theO2TextField = new O2TextField(tText, cols);
        // Enter in a field fires an action that actionListener turns into the matching set call.
        theO2TextField.addActionListener(actionListener);
        theO2TextField.addKeyListener(keyListener);
        return theO2TextField;
    }

    /** Add listeners to a O2Choice. */
    void addListenersToChoice(O2Choice choice) {
        choice.addItemListener(itemListener);
        choice.addKeyListener(keyListener);
    }

    /** Records in the macro any changes to the text fields. */
    void macroCheckStrings() {
        // Flushes typed but uncommitted edits into the macro before the action that follows; each
        // change call records only if its field differs from the last recorded value.
        changeText(getText());
        changeXPosition(getXPosition());
        changeYPosition(getYPosition());
    }


    /** This is called to set this component. Others do similarly. */
    public String setShapeType(String tShapeType) { 
        // If the child dialog refuses to close, the shape type stays as it is and the error text
        // goes back to the caller.
        String error = ResetableDialog.tryToCloseRDialog(rDialog);  //"" if successful
        if (error.length() > 0) return error;

        // Selecting here keeps the choice in step when a macro replays the call; when the user
        // picks an entry, the item listener also ends up here and reselects the same item.
        O2.select(shapeType, tShapeType);
        addToMacro("setShapeType", String2.quote(tShapeType));
        return "";
    }

    public String getShapeType() {return shapeType.getSelectedItem();}
   

    /** This is called to set this component. Others do similarly. */
    public String setText(String tText) { 
        String error = ResetableDialog.tryToCloseRDialog(rDialog);  //"" if successful
        if (error.length() > 0) return error;

        addToMacro("setText", String2.quote(tText));
        // Recorded before the field is updated; lowSetText always returns "".
        return lowSetText(tText);
    }

    /** set the text (but don't add to macro) */
    String lowSetText(String tText) {
        text.setText(tText);
        // Keeping oText equal to the field means a later macroCheckStrings will not record the
        // same text again as a change.
        oText = tText;
        return "";
    }

    /** Sets the text and, if it changed, adds the change to the macro. */
    public String changeText(String tText) { 
        // The field is written even when nothing changed; only the macro entry depends on the
        // comparison, so changeText("A") twice in a row records one entry.
        text.setText(tText);
        if (!tText.equals(oText)) {
            addToMacro("changeText", String2.quote(tText));
        }
        oText = tText;
        return "";
    }

    public String getText() {return text.getText();}

   
    public String pressTextAmpersand() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);  //"" if successful
        if (error.length() > 0) return error;

        // The wait cursor covers only building the child dialog; rDialog then holds it so later
        // tryToCloseRDialog calls can check it.
        O2.setWaitCursor(this);
        rDialog = new PDEntity(coPlot, this, text);
        O2.setDefaultCursor(this);
        O2.showLeftWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /**
     * Same flow as pressTextAmpersand with a DInsertTag child; neither method records itself in
     * the macro.
     */
    public String pressTextTag() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);  //"" if successful
        if (error.length() > 0) return error;

        O2.setWaitCursor(this);
        rDialog = new DInsertTag(coPlot, this, text);
        O2.setDefaultCursor(this);
        O2.showLeftWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }


    public String setXPosition(String tXPosition) { 
        String error = ResetableDialog.tryToCloseRDialog(rDialog);  //"" if successful
        if (error.length() > 0) return error;

        xPosition.setText(tXPosition);
        // oXPosition is updated before macroCheckStrings, so changeXPosition sees no difference
        // and does not record a duplicate change for x, while pending text and y edits are still
        // flushed.
        oXPosition = tXPosition;
        macroCheckStrings();

        // Recorded after the flushed changes, so replay restores the text and y before acting on
        // this position.
        addToMacro("setXPosition", String2.quote(tXPosition));
        // Acts as a left click at the typed x and whatever the y field holds, so it may complete a
        // rectangle when two points are already marked.
        positionAction();
        return "";
    }

    /**
     * Unlike setXPosition, this moves no point; it only updates the field and, on a difference,
     * the macro.
     */
    public String changeXPosition(String tXPosition) { 
        xPosition.setText(tXPosition);
        if (!tXPosition.equals(oXPosition)) {
            addToMacro("changeXPosition", String2.quote(tXPosition));
        }
        oXPosition = tXPosition;
        return "";
    }

    public String getXPosition() {return xPosition.getText();}

    /**
     * Mirror of setXPosition for y, with the same update-then-flush order so no duplicate
     * changeYPosition is recorded.
     */
    public String setYPosition(String tYPosition) { 
        String error = ResetableDialog.tryToCloseRDialog(rDialog);  //"" if successful
        if (error.length() > 0) return error;

        yPosition.setText(tYPosition);
        oYPosition = tYPosition;
        macroCheckStrings();

        addToMacro("setYPosition", String2.quote(tYPosition));
        positionAction();
        return "";
    }

    /**
     * Field-and-macro only, like changeXPosition.
     */
    public String changeYPosition(String tYPosition) { 
        yPosition.setText(tYPosition);
        if (!tYPosition.equals(oYPosition)) {
            addToMacro("changeYPosition", String2.quote(tYPosition));
        }
        oYPosition = tYPosition;
        return "";
    }

    public String getYPosition() {return yPosition.getText();}

    /** setXPosition and setYPosition do this. */
    void positionAction() {
        //move the last point on the drawing to the displayed position and add a new point at that position
        lowClickMouse(String2.toDouble(xPosition.getText()),
                    String2.toDouble(yPosition.getText()), 
                    true); 
    }

    /** This deletes the last point. */
    public String pressRemoveLastPoint() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);  //"" if successful
        if (error.length() > 0) return error;

        // Recorded before acting, so replay repeats the call even when there is nothing left to
        // remove.
        addToMacro("pressRemoveLastPoint", "");
        removeLastPoint();
        coPlot.canvas.requestFocus(); //brings focus back to the canvas
        return "";
    }

    void removeLastPoint() {
        // At least one point is kept, because both the motion listener and lowClickMouse move the
        // entry at index size-1.
        if (markedX.getSize() <= 1) return; //nothing to remove
        // Reuses the right-click path of lowClickMouse with the values peek(-1) gives, so a
        // removal also updates the x,y fields, the buttons and the status line.
        lowClickMouse(markedX.peek(-1), markedY.peek(-1), false);
    }


    public String pressEdit() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);  //"" if successful
        if (error.length() > 0) return error;

        addToMacro("pressEdit", "");
        edit();
        return "";
    }

    void edit() {
        // Leaves the object at the last index as the only picked one before opening the edit
        // dialog; after a rectangle is made, that is the index redraw was given for the new
        // object.
        drawing.clearPicked();
        drawing.setPicked(drawing.getSize() - 1, true);
        coPlot.showEditTextDialog();
    }


    public String setGroupForNewObjects(String txt) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);  //"" if successful
        if (error.length() > 0) return error;
        addToMacro("setGroupForNewObjects", String2.quote(txt));
        return lowSetGroupForNewObjects(txt);
    }

    /**
     * Shared by the set, plus and minus paths and never recorded itself; the redraw is cancelled
     * before the drawing is changed.
     */
    private String lowSetGroupForNewObjects(String txt) {
        coPlot.cancelRedraw();
        // The text is parsed with String2.toInt, and the field is then rewritten from the value
        // the drawing reports, so it shows what was stored rather than what was typed.
        drawing.setGroupForNewObjects(String2.toInt(txt));
        oGroupForNewObjects = "" + drawing.getGroupForNewObjects();
        groupForNewObjects.setText(oGroupForNewObjects);
        return "";
    }

    public String changeGroupForNewObjects(String tGroupForNewObjects) { 
        // Records without touching the drawing; only the set, plus and minus paths change the
        // drawing's group for new objects.
        groupForNewObjects.setText(tGroupForNewObjects);
        if (!tGroupForNewObjects.equals(oGroupForNewObjects)) {
            addToMacro("changeGroupForNewObjects", String2.quote(tGroupForNewObjects));
        }
        oGroupForNewObjects = tGroupForNewObjects;
        return "";
    }

    /**
     * Read from the drawing, not from the text field, so uncommitted typing in the field is not
     * reported.
     */
    public String getGroupForNewObjects() {return "" + drawing.getGroupForNewObjects();}

    public String pressGroupForNewObjectsPlus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);  //"" if successful
        if (error.length() > 0) return error;
        addToMacro("pressGroupForNewObjectsPlus", "");
        // Passes bounds 0 and 65535, the current group, 1 and the group as text to
        // String2.biggerInt, then applies the result through the low setter, which adds no second
        // macro entry.
        lowSetGroupForNewObjects(String2.biggerInt(0, 65535, drawing.getGroupForNewObjects(), 1,
            getGroupForNewObjects()));
        return "";
    }
    public String pressGroupForNewObjectsMinus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);  //"" if successful
        if (error.length() > 0) return error;
        addToMacro("pressGroupForNewObjectsMinus", "");
        // Same as the plus path but with String2.smallerInt.
        lowSetGroupForNewObjects(String2.smallerInt(0, 65535, drawing.getGroupForNewObjects(), 1,
            getGroupForNewObjects()));
        return "";
    }


    /** This is called to close. Returns "" if successful, else an error message. */
    public String tryToClose() { 
        //is the rDialog open?
        String error = ResetableDialog.tryToCloseRDialog(rDialog);  //"" if RDialog closed
        // If the child dialog stays open, this dialog stays open too and its canvas listeners stay
        // attached.
        if (error.length() > 0) return error;

        //do the actual close
        lowClose();
        return "";
    }

    /** Call this when closing the window to change resources to free state. 
     * E.g., remove the listeners from the canvas. */
    public void lowClose() {
        // Removes what the constructor attached to the canvas and coPlot; without these calls the
        // canvas listeners would keep calling into this dialog after it closes.
        coPlot.canvas.removeMouseMotionListener(motionAdapter);
        coPlot.canvas.removeMouseListener(mouseAdapter);
        coPlot.setStatusLine(" ");
        coPlot.removeArrowKeyListener();
        // Pairs with the initializeMarkedPoints call in the constructor.
        coPlot.deinitializeMarkedPoints();     
        super.lowClose();
    }

    /** This responds to a mouse click on the canvas.
     * @return "" 
     */
    public String clickMouse(double gridX, double gridY, boolean showMiddle) {
        addToMacro("clickMouse", String2.gen(gridX, 9, 0) + ", " + 
                                 String2.gen(gridY, 9, 0) + ", " + showMiddle);
        lowClickMouse(gridX, gridY, showMiddle);
        return "";
    }

    /** Put the cursor at a specific point in the drawing. */
    public void lowClickMouse(double gridX, double gridY, boolean showMiddle) {
        // A coordinate at or above 1e295 on either axis is ignored before any field, point or
        // button is touched.
        if (gridX >= 1e295 ||
            gridY >= 1e295) return;

        //show the clicked-on point on the dialog (not necessarily exact, but close)
        xPosition.setText(String2.gen(gridX, 13, 0));
        // The fields receive the click as text, which positionAction parses back, so typed and
        // clicked positions take the same path.
        yPosition.setText(String2.gen(gridY, 13, 0));

        // showMiddle is false for a right-button press (see mouseAdapter) and for removeLastPoint.
        if (!showMiddle) {
            //move the last point on the drawing to the new position
            if (markedX.getSize() > 1) {
                // popMarkedPoint runs first, so the index given to moveMarkedPoint comes from the
                // size after it; if it leaves two of three points, the second one moves to the
                // click.
                coPlot.popMarkedPoint();
                coPlot.moveMarkedPoint(markedX.getSize() - 1, gridX, gridY);
            }
        } else {
            //create the rectangle?
            if (markedX.getSize() == 2) { 
                //close any active rDialog
                String error = ResetableDialog.tryToCloseRDialog(rDialog);  //"" if successful
                // A refusal ends the click after the fields were already updated: no point moves,
                // the buttons are not reset and the status line is not set.
                if (error.length() > 0) return;

                //move the point
                coPlot.moveMarkedPoint(markedX.getSize() - 1, gridX, gridY);

                // The redraw is cancelled before the drawing's attributes are overwritten.
                coPlot.cancelRedraw();

                //set defaults, then override with new info
                drawing.setDefaultsFrom(lastOfType);
                //ensure that new object is in the group for new objects
                drawing.group = drawing.groupForNewObjects;
                drawing.picked = false;
                // Type 5 is the same type the constructor looked up with findLastOfType.
                drawing.type = 5;
                drawing.points.clear();
                // The stored point is the midpoint of the two marks, and the width and height
                // below are absolute differences; marks at (2,3) and (6,1) give point (4,2), width
                // 4 and height 2, so click order does not matter.
                drawing.points.add((markedX.ar[0] + markedX.ar[1])/2);
                drawing.points.add((markedY.ar[0] + markedY.ar[1])/2);
                drawing.setCharacters(getText());
                drawing.shapeType = Path.shapeTypeNumber(getShapeType());
                drawing.setShapeWidth(Math.abs(markedX.ar[1] - markedX.ar[0]));
                drawing.setShapeHeight(Math.abs(markedY.ar[1] - markedY.ar[0]));
                // Alignment and angle are fixed for every rectangle, replacing whatever
                // setDefaultsFrom copied.
                drawing.setShapeHAlign(4);
                drawing.setShapeVAlign(10);
                drawing.setShapeAngle(0);
                // Applies only when both colors are below zero; only the line color is set to 0,
                // and the background is left alone.
                if (drawing.getBackgroundColor() < 0 &&
                    drawing.getLineColor() < 0)
                    drawing.setLineColor(0); //make sure fgColor is drawn if entirely tranparent

                //clear the points
                coPlot.resetMarkedPoints1();

                //add new object
                drawing.addAttToStorage();
                // Counts the objects added since open: if the dialog opened at 10 objects and the
                // size is now 12, the label reads Undo #2.
                int tNUndo = drawing.getSize() - oDrawingGetSize;
                undo.setLabel("Undo #" + tNUndo + "    ");
                undo.setEnabled(tNUndo > 0);

                //new objects aren't necessarily in visibleGroups so show new objects
                int tGroup = String2.toInt(getGroupForNewObjects());
                // When the group is visible, only the object at the last index is redrawn.
                if (drawing.isGroupVisible(tGroup)) { //just redraw new object
                    coPlot.redraw(1, new String[] {"" + (drawing.getSize()-1)});
                } else { //draw all objects since newObject group was hidden
                    // Otherwise the group is appended to the visible-groups list so the new object
                    // shows, and a full conditional redraw runs.
                    drawing.setVisibleGroups(drawing.getVisibleGroups() + "," + tGroup);
                    coPlot.conditionalRedraw();
                }
                coPlot.waitForRedraw();

                //show Edit is available
                edit.setEnabled(true);

            } else {
                //move the point
                coPlot.moveMarkedPoint(markedX.getSize() - 1, gridX, gridY);

                //add new point
                coPlot.addMarkedPoint(gridX, gridY);
            }
        }

        //make buttons consistent
        resetButtons();

        //show the position in the status line
        coPlot.setStatusXY(gridX, gridY);

    }

    /** Adjust buttons based on markedXY size. */
    void resetButtons() {
        //removeLast button
        removeLastPoint.setEnabled(markedX.getSize() > 1);
    }



    /** Undo last object created. */
    public String pressUndo() {
        // Recorded even when there is nothing to undo, so replay makes the same call.
        addToMacro("pressUndo", "");
        int tSize = drawing.getSize();
        // Objects that existed before this dialog opened are never undone from here.
        if (tSize <= oDrawingGetSize) return "";

    
        // Targets the object at the last index; the counter below is one less than before, so a
        // dialog opened at 10 with size 12 shows Undo #1, and Undo and Edit are disabled once the
        // counter reaches 0.
        coPlot.redraw(7, new String[] {"" + (tSize-1)});
        int tNUndo = tSize - oDrawingGetSize - 1;
        undo.setLabel("Undo #" + tNUndo + "    ");
        undo.setEnabled(tNUndo > 0);
        edit.setEnabled(tNUndo > 0);
        return "";
    }




    /* ========  MACRO RECORDING and PLAYBACK ========== */
    /**
     * Call this to add a method+args to the current macro (if any).
     */
    public void addToMacro(String method, String args) {
        // Each recorded name gets the "pdCreateRectangle." prefix, while isMethod and
        // processMethod take the bare name.
        coPlot.addToMacro("pdCreateRectangle." + method, args);
    }

    /** Returns the signature of the named macro method, or "" if it isn't recognized. */
    public static String isMethod(String tName) {
        // Each name here has a branch in processMethod, and the count of letters in parentheses
        // equals the nParams that branch accepts; for example, clickMouse lists three and takes
        // three.
        if (tName.equals("setShapeType"))             return "s(s)";
        if (tName.equals("getShapeType"))             return "s()";
        if (tName.equals("setText"))                  return "s(s)";
        if (tName.equals("changeText"))               return "s(s)";
        if (tName.equals("getText"))                  return "s()";
        if (tName.equals("setXPosition"))             return "s(s)";
        if (tName.equals("changeXPosition"))          return "s(s)";
        if (tName.equals("getXPosition"))             return "s()";
        if (tName.equals("setYPosition"))             return "s(s)";
        if (tName.equals("changeYPosition"))          return "s(s)";
        if (tName.equals("getYPosition"))             return "s()";
        if (tName.equals("pressRemoveLastPoint"))     return "s()";
        if (tName.equals("pressEdit"))                return "s()";
        if (tName.equals("pressUndo"))                return "s()";
        if (tName.equals("pressCloseWindow"))         return "s()";
        if (tName.equals("setGroupForNewObjects"))           return "s(s)";
        if (tName.equals("changeGroupForNewObjects"))        return "s(s)";
        if (tName.equals("getGroupForNewObjects"))           return "s()";
        if (tName.equals("pressGroupForNewObjectsPlus"))     return "s()";
        if (tName.equals("pressGroupForNewObjectsMinus"))    return "s()";


        if (tName.equals("clickMouse"))               return "s(d,d,d)";
        
        return "";
    }

    /** This executes the named method with the parameters. */
    public String processMethod(String tName, String parameters[]) {
        // A null array counts as zero parameters, so zero-argument methods work with null or an
        // empty array.
        int nParams = parameters == null? 0 : parameters.length;


        // Both name and parameter count must match; a known name with the wrong count falls
        // through to the error at the end.
        if (tName.equals("setShapeType") && nParams == 1)
            return setShapeType(parameters[0]);
        if (tName.equals("getShapeType") && nParams == 0)
            return getShapeType();
        if (tName.equals("setText") && nParams == 1)
            return setText(parameters[0]);
        if (tName.equals("changeText") && nParams == 1)
            return changeText(parameters[0]);
        if (tName.equals("getText") && nParams == 0)
            return getText();
        if (tName.equals("setXPosition") && nParams == 1)
            return setXPosition(parameters[0]);
        if (tName.equals("changeXPosition") && nParams == 1)
            return changeXPosition(parameters[0]);
        if (tName.equals("getXPosition") && nParams == 0)
            return getXPosition();
        if (tName.equals("setYPosition") && nParams == 1)
            return setYPosition(parameters[0]);
        if (tName.equals("changeYPosition") && nParams == 1)
            return changeYPosition(parameters[0]);
        if (tName.equals("getYPosition") && nParams == 0)
            return getYPosition();
        if (tName.equals("pressRemoveLastPoint") && nParams == 0)
            return pressRemoveLastPoint();
        if (tName.equals("pressEdit") && nParams == 0)
            return pressEdit();
        if (tName.equals("pressUndo") && nParams == 0)
            return pressUndo();
        if (tName.equals("pressCloseWindow") && nParams == 0)
            return pressCloseWindow();
        if (tName.equals("setGroupForNewObjects") && nParams == 1)
            return setGroupForNewObjects(parameters[0]);
        if (tName.equals("changeGroupForNewObjects") && nParams == 1)
            return changeGroupForNewObjects(parameters[0]);
        if (tName.equals("getGroupForNewObjects") && nParams == 0)
            return getGroupForNewObjects();
        if (tName.equals("pressGroupForNewObjectsPlus") && nParams == 0)
            return pressGroupForNewObjectsPlus();
        if (tName.equals("pressGroupForNewObjectsMinus") && nParams == 0)
            return pressGroupForNewObjectsMinus();



        // All three arguments arrive as text; the third is read with toBoolean and becomes
        // showMiddle.
        if (tName.equals("clickMouse") && nParams == 3)
            return clickMouse(String2.toDouble(parameters[0]),
                              String2.toDouble(parameters[1]),
                              String2.toBoolean(parameters[2]));

        // A non-empty result means failure, matching the "" success convention of the other
        // methods.
        return Translate.MethodNotRecognized + tName + " with " + nParams + " parameters.";
    }



    /** This creates the Create : Rectangle window. */
    PDCreateRectangle(CoPlot coPlot) {
        super(coPlot, "Create : Rectangle", false); //isModal
        this.coPlot = coPlot;
        markedX = this.coPlot.markedX;
        markedY = this.coPlot.markedY;
        drawing = this.coPlot.drawing;
        this.coPlot.cancelRedraw();
        // The last existing type-5 object supplies the starting attributes; oShapeType is read
        // after setDefaultsFrom so the choice can be preselected from it.
        lastOfType = drawing.findLastOfType(5);
        drawing.setDefaultsFrom(lastOfType);
        int oShapeType = drawing.shapeType;
        oDrawingGetSize = drawing.getSize();

        setResizable(false);
        setLayout(new GridBagLayout());

        // Escape closes from any component, Enter on a focused button acts like pressing it, and
        // any other key is offered to coPlot as a macro key, which is consumed when accepted.
        keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    e.consume();
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    Object source = e.getSource();
                    if      (source == textAmpersand)         pressTextAmpersand();
                    else if (source == textTag)               pressTextTag();
                    else if (source == removeLastPoint)       pressRemoveLastPoint();
                    else if (source == edit)                  pressEdit();
                    else if (source == close)                 pressCloseWindow();
                    else if (source == groupForNewObjectsPlus)       pressGroupForNewObjectsPlus();
                    else if (source == groupForNewObjectsMinus)      pressGroupForNewObjectsMinus();
                    else if (source == undo)                  pressUndo();
                } else if (PDCreateRectangle.this.coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) {
                    e.consume(); 
                }
            }
        };
        // Enter in a text field commits it through its set method, so the value is recorded and,
        // for x or y, acted on.
        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object source = e.getSource();
                if      (source == text)            setText(getText());
                else if (source == xPosition)       setXPosition(getXPosition());
                else if (source == yPosition)       setYPosition(getYPosition());
                else if (source == groupForNewObjects)     setGroupForNewObjects(groupForNewObjects.getText());
            }
        };
        // Buttons act on mousePressed rather than on release, and the event is consumed.
        mouseListener = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                Object source = e.getSource();
                if (source instanceof O2Button) {
                    if      (source == textAmpersand)          pressTextAmpersand();
                    else if (source == textTag)                pressTextTag();
                    else if (source == removeLastPoint)        pressRemoveLastPoint();
                    else if (source == edit)                   pressEdit();
                    else if (source == close)                  pressCloseWindow();
                    else if (source == groupForNewObjectsPlus)        pressGroupForNewObjectsPlus();
                    else if (source == groupForNewObjectsMinus)       pressGroupForNewObjectsMinus();
                    else if (source == undo)                   pressUndo();
                    e.consume();
                }
            }
        };
        itemListener = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // Selecting a shape type goes through setShapeType, so the user's pick is recorded
                // like a replayed call.
                if (e.getSource() == shapeType) setShapeType(getShapeType());
            }
        };

        //==row 1
        O2Panel description = O2.multiLineLabel(
            this.coPlot.pTranslate.rectangleDescription(),
            0, false, this.coPlot.getScreenFontSize());

        //== row 3
        O2Label lab3 = new O2Label(
            "1) Set the attributes of the Text object:");

        //== row 4
        O2Label shapeTypeLab = new O2Label("Shape Type: ");
        shapeType = Path.shapeTypeChoice();
        O2.select(shapeType, Path.shapeTypeName(oShapeType));
        addListenersToChoice(shapeType);

        //== row 5
        O2Label textLab = new O2Label("Text (optional): ");
        text = newTextField("", 15);
        textAmpersand = newButton("&");
        textTag = newButton(Translate.tag);

        //== row 7
        O2Label lab7 = new O2Label("2) Click on two points (or enter x,y's below)");

        //== row 8
        O2Label positionLab = new O2Label("X Y Position: ");
        xPosition = newTextField("", 9);
        yPosition = newTextField("", 9);

        //== row 9
        removeLastPoint = newButton("Remove Last Point");
        // Runs once the button exists, so its enabled state matches the current point count.
        resetButtons();

        //== row 11
        O2Label lab11 = new O2Label("3) ");
        O2Label lab11b = new O2Label("Then:");

        //== row 12
        O2Label nextGraph = new O2Label("Create another Text object (step 1), or");

        //== row 13
        O2Label editLabel = new O2Label("Edit the object you just created, or");
        edit = newButton("Edit");
        // Edit stays disabled until the first rectangle is made.
        edit.setEnabled(false);

        //== row 14
        O2Label deleteLabel = new O2Label("Delete the object you just created, or");
        undo = new O2Button("Undo #0    ", 0);
        undo.addKeyListener(keyListener);
        undo.addMouseListener(mouseListener);
        undo.setEnabled(false);

        //== row 15
        O2Label closeLabel = new O2Label("Close this dialog box.");
        close = newButton("Close");


        //== row 17 spacer
        O2Spacer spacer18 = new O2Spacer(1, 1, Color.black); 

        //== row 18
        O2Label groupLab = new O2Label("Group For New Objects: ");
        groupForNewObjects = newTextField("" + drawing.getGroupForNewObjects(), 6);
        groupForNewObjectsPlus = newButton("+");
        groupForNewObjectsMinus = newButton("-");

        // Closing from the window frame goes through pressCloseWindow, as the Close button and
        // Escape do.
        addWindowListener(new WindowAdapter() {public void windowClosing(WindowEvent e) {pressCloseWindow();} });

        // Components on one row share tRow, and only the last one on a row uses tRow++, which
        // moves later calls to the next row; the O2.getCorner() entries take rows of their own.
        int tCol = 0, tRow = 0;
        O2.constrain(this, O2.getCorner(),         tCol+0,  tRow++, 1,1, 0,0,0,17);

        O2.constrain(this, description,            tCol+1,  tRow++, 7, 1, 0,0,0,17);
        O2.constrain(this, O2.getCorner(),         tCol+1,  tRow++, 1,1, 0,0,0,17);
        O2.constrain(this, lab3,                   tCol+1,  tRow++, 7,1, 0,0,0,17);
        O2.constrain(this, shapeTypeLab,           tCol+2,  tRow, 2,1, 0,0,0,17);
        O2.constrain(this, shapeType,              tCol+4,  tRow++, 4, 1, 0,0,0,100);
        O2.constrain(this, textLab,                tCol+2,  tRow, 2,1, 0,0,0,17);
        O2.constrain(this, text,                   tCol+4,  tRow, 2, 1, 0,0,0,100);
        O2.constrain(this, textAmpersand,          tCol+6,  tRow, 1, 1, 0,0,0,100);
        O2.constrain(this, textTag,                tCol+7,  tRow++, 1, 1, 0,0,0,100);
        O2.constrain(this, O2.getCorner(),         tCol+0,  tRow++, 1,1, 0,0,0,17);

        O2.constrain(this, lab7,                   tCol+1,  tRow++, 7,1, 0,0,0,17);
        O2.constrain(this, positionLab,            tCol+2,  tRow, 2,1, 0,0,0,17);
        O2.constrain(this, xPosition,              tCol+4,  tRow, 1, 1, 1,0,0,100);
        O2.constrain(this, yPosition,              tCol+5,  tRow++, 3, 1, 0,0,0,100);
        O2.constrain(this, removeLastPoint,        tCol+4,  tRow++, 4, 1, 0,0,0,100);
        O2.constrain(this, O2.getCorner(),         tCol+5,  tRow++, 1,1, 1,0,0,17);

        O2.constrain(this, lab11,                  tCol+1,  tRow, 1,1, 0,0,0,17);
        O2.constrain(this, lab11b,                 tCol+2,  tRow++, 6,1, 0,0,0,17);
        O2.constrain(this, nextGraph,              tCol+2,  tRow++, 6,1, 0,0,0,17);

        O2.constrain(this, edit,                   tCol+2,  tRow, 1,1, 0,0,0,17);
        O2.constrain(this, editLabel,              tCol+4,  tRow++, 4,1, 0,0,0,17);
        O2.constrain(this, undo,                   tCol+2,  tRow, 1,1, 0,0,0,17);
        O2.constrain(this, deleteLabel,            tCol+4,  tRow++, 4,1, 0,0,0,17);
        O2.constrain(this, close,                  tCol+2,  tRow, 1,1, 0,0,0,17);
        O2.constrain(this, closeLabel,             tCol+4,  tRow++, 4,1, 0,0,0,17);

        O2.constrain(this, O2.getCorner(),         tCol+3,  tRow++, 1,1, 0,0,0,17);

        O2.constrain(this, spacer18,               tCol+1,  tRow++, 4, 1, 0,0,0,100);
        O2.constrain(this, groupLab,               tCol+1,  tRow, 4, 1, 0,0,0,17);
        O2.constrain(this, groupForNewObjects,            tCol+5,  tRow, 1, 1, 0,0,0,100);
        O2.constrain(this, groupForNewObjectsPlus,        tCol+6,  tRow, 1, 1, 0,0,0,100);
        O2.constrain(this, groupForNewObjectsMinus,       tCol+7,  tRow++, 1, 1, 0,0,0,100);

        //south
        O2.constrain(this, O2.getCorner(),         tCol+8,  tRow++, 1,1, 0,0,0,17);

        O2Window.pack(this);

        //add listeners to mainCanvas
        this.coPlot.initializeMarkedPoints(192);
        // Registers this dialog as coPlot's arrow-key listener; lowClose removes it.
        this.coPlot.addArrowKeyListener(this);

        // Each move converts the screen position to grid units and moves the last marked point
        // there, so the unfinished corner follows the cursor; nothing is added to the macro.
        motionAdapter = new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
                double gridX = drawing.screenToGridX(e.getX());
                double gridY = drawing.screenToGridY(e.getY());

                PDCreateRectangle.this.coPlot.moveMarkedPoint(markedX.getSize() - 1, gridX, gridY);
                PDCreateRectangle.this.coPlot.setStatusXY(gridX, gridY);
            }
        };
        this.coPlot.canvas.addMouseMotionListener(motionAdapter);

        mouseAdapter = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                double gridX = drawing.screenToGridX(e.getX());
                double gridY = drawing.screenToGridY(e.getY());
                // Any press without the third-button mask counts as a left click; a right press
                // sets showMiddle false and takes the remove-and-move path.
                boolean showMiddle = (e.getModifiers() & InputEvent.BUTTON3_MASK) == 0;
                // Goes through clickMouse rather than lowClickMouse, so canvas clicks are recorded
                // in the macro.
                PDCreateRectangle.this.clickMouse(gridX, gridY, showMiddle);
            }
        };
        this.coPlot.canvas.addMouseListener(mouseAdapter);

    }

}
