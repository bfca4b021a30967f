package com.selvinex;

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

/** This builds a PDEditObjects dialog box, which lets you interactively
 * 1) Hide, 2) Show (in front of non-selected items), or 3) Delete objects in the graph.
 * <p> */
class PDEditObjects extends BufferedResetableDialog {

    public static int modeHide = 0, modeShow = 1, modeDelete = 2;

    CoPlot coPlot;
    Drawing drawing;
    MouseMotionAdapter motionAdapter;
    MouseAdapter mouseAdapter;
    int mode;

    O2TextField xPosition, yPosition; //the position of the pointer
    String oXPosition="", oYPosition="";
    O2Button undo, redraw, close;
    ArrayInt whichObject = new ArrayInt(); //keep track of which objects were selected

    public void setInitialFocus() {
        xPosition.requestFocus();
    }

    /** Check if one of the position strings was changed and needs to be updated. */
    void checkPositionStrings() {
        // Records a pending edit of either field, but only if it differs from the last recorded
        // value. On replay both fields then hold the text they had before the set call.
        changeXPosition(getXPosition());
        changeYPosition(getYPosition());
    }

    public String setXPosition(String newPosition) {
        xPosition.setText(newPosition);
        // The stored value is updated before checkPositionStrings runs, so changeXPosition sees no
        // change and records no extra changeXPosition.
        oXPosition = newPosition;
        checkPositionStrings();
        // This is recorded before positionAction, which calls mouseAction directly. Replaying
        // setXPosition therefore reproduces the click without also recording a clickMouse.
        addToMacro("setXPosition", String2.quote(newPosition));
        positionAction();
        return "";
    }

    public String changeXPosition(String newPosition) {
        xPosition.setText(newPosition);
        if (!newPosition.equals(oXPosition))
            addToMacro("changeXPosition", String2.quote(newPosition));
        oXPosition = newPosition;
        return "";
    }

    /** This returns the xPosition from the user (a String of a number) .*/
    public String getXPosition() {return xPosition.getText();}

    public String setYPosition(String newPosition) {
        yPosition.setText(newPosition);
        oYPosition = newPosition;
        // Same order as setXPosition: store first, then check both fields, then record and act.
        checkPositionStrings();
        addToMacro("setYPosition",  String2.quote(newPosition));
        positionAction();
        return "";
    }

    public String changeYPosition(String newPosition) {
        yPosition.setText(newPosition);
        if (!newPosition.equals(oYPosition))
            addToMacro("changeYPosition",  String2.quote(newPosition));
        oYPosition = newPosition;
        return "";
    }

    /** This returns the yPosition from the user (a String of a number) .*/
    public String getYPosition() {return yPosition.getText();}

    /** This is called by setXPosition or setYPosition */
    void positionAction() {
        // A typed position always counts as a pick, never as a status-only update.
        mouseAction(String2.toDouble(xPosition.getText()), 
            String2.toDouble(yPosition.getText()), true);
    }

    /** This is called by the interactive mouse listener or by macros.
     * It records the click in the macro and then calls mouseAction.
     *
     * @param x the point's x value
     * @param y the point's y value
     * @param pick true causes a specific object to be picked and to be effected;
     *   false just causes the status info to be updated.
     */
    public String clickMouse(double x, double y, boolean pick) {
        addToMacro("clickMouse", 
            String2.gen(x, 9, 0) + ", " + String2.gen(y, 9, 0) +
            ", " + pick);
        mouseAction(x, y, pick);
        return "";
    }

    /** The actual work for a click is done here. */
    void mouseAction(double x, double y, boolean pick) {
        // Coordinates at or above 1e295 are ignored: the fields, status line and drawing stay
        // untouched, but clickMouse has already recorded the call in the macro.
        if (x >= 1e295 || y >= 1e295) 
            return;  

        xPosition.setText(String2.gen(x, 13, 0));
        yPosition.setText(String2.gen(y, 13, 0));

        if (!pick) {
            coPlot.setStatusXY(x, y);
            return;
        }

        // Any pending redraw is cancelled before the drawing's order or flags change.
        coPlot.cancelRedraw();
        int pick1 = drawing.pickOne(-1, x, y, false);
        if (pick1 >= 0) {
            // Each pick is pushed before its effect is applied. pressUndo pops them in reverse
            // order, and that only lines up if nothing else reorders the drawing in between.
            whichObject.add(pick1);
            resetUndo();
            if (mode == modeHide) {
                //hide it
                drawing.setPicked(pick1, false);
                // Moving the object to index 0 makes it the first one drawn, so later objects
                // paint over it.
                drawing.move(pick1, pick1, 0);
                coPlot.conditionalRedraw();
            } else if (mode == modeShow) {
                //show it
                drawing.setPicked(pick1, false);
                // Moving to getSize() puts the object last, so it is drawn in front; the redraw is
                // given that new last index.
                drawing.move(pick1, pick1, drawing.getSize());
                coPlot.redraw(1,
                    new String[]{"" + (drawing.getSize() - 1)});
            } else if (mode == modeDelete) {
                //delete it 
                coPlot.redraw(4, 
                    new String[]{"" + pick1});
            }
            coPlot.setStatusLine("Found object #" + pick1 + ".");
            Math2.incgc(1000);
        } else {
            coPlot.setStatusLine("No object found.");
            Math2.incgc(1000);
        }
            
    }

    /**
     * This is called by the Undo button.
     * It undoes the previous effect(s) of the dialog box.
     */
    public String pressUndo() {
        addToMacro("pressUndo", "");
        // With an empty stack, nothing changes except that the call is still recorded and the
        // button is refreshed.
        if (whichObject.getSize() > 0) {
            coPlot.cancelRedraw();
            int pick1 = whichObject.pop();
            if (mode == modeHide) {
                // Reverses the hide-mode move of the most recent pick to index 0, sending the
                // object at the front of the list back toward its earlier position.
                drawing.move(0, 0, pick1 + 1);
                coPlot.conditionalRedraw(); 
            } else if (mode == modeShow) {
                // Reverses the show-mode move by taking the last object back to its earlier index.
                drawing.move(drawing.getSize() - 1, drawing.getSize() - 1, pick1);
                coPlot.conditionalRedraw(); 
            } else if (mode == modeDelete) {
                // Clearing the flag keeps actuallyDelete from removing this object at close.
                drawing.setPicked(pick1, false);
                coPlot.redraw(1,
                    new String[]{"" + pick1});
            }
        }
        resetUndo();
        return "";
    }

    void resetUndo() {
        // The button is enabled only while there is a pick to undo, and its label shows the stack
        // size.
        undo.setEnabled(whichObject.getSize() > 0);
        undo.setLabel("Undo #" + String2.left("" + whichObject.getSize(), 5));
    }

    /** Delete all objects that still have their picked flag set to true. */
    void actuallyDelete() {
        if (mode != modeDelete) return;
        coPlot.cancelRedraw();
        // Going from the end means each deletion only shifts indexes that have already been
        // checked.
        for (int i = drawing.getSize() - 1; i >= 0; i--) {
            if (drawing.getPicked(i)) 
                drawing.delete(i, i);
        }
    }

    /**
     * This is called by the Redraw button.
     * It redraws the graph.
     */
    public String pressRedraw() {
        addToMacro("pressRedraw", "");
        coPlot.redraw(8, null);
        return "";
    }

    /** This closes the window in a subclass-specific manner. */
    public void lowClose() {
        if (mode == modeDelete) 
            actuallyDelete(); //so ones not picked remain
        // Detaching the canvas listeners stops later canvas clicks from reaching this closed
        // dialog.
        coPlot.canvas.removeMouseMotionListener(motionAdapter); 
        coPlot.canvas.removeMouseListener(mouseAdapter); 
        coPlot.deinitializeMarkAll();
        coPlot.setStatusLine(" ");
        super.lowClose();
    }

    public void addToMacro(String currentMethod, String parameters) {
        // The prefix chosen by mode sends macro replay to a dialog of the same mode.
        coPlot.addToMacro((mode == modeHide? "pdObjectsHide." :
            mode == modeShow? "pdObjectsShow." :
                "pdObjectsDelete.") +
            currentMethod, parameters);
    }

    /** This returns the signature of the specified method if a macro can call it.
     *
     * @param methodName the method's name
     * @return the method's signature, or "" if methodName isn't one of the supported methods.
     */
    public static String isMethod(String methodName) {
        if (methodName.equals("setXPosition"))                   return "s(s)";
        if (methodName.equals("changeXPosition"))                return "s(s)";
        if (methodName.equals("getXPosition"))                   return "s()";
        if (methodName.equals("setYPosition"))                   return "s(s)";
        if (methodName.equals("changeYPosition"))                return "s(s)";
        if (methodName.equals("getYPosition"))                   return "s()";
        if (methodName.equals("pressUndo"))                      return "s()";
        if (methodName.equals("pressRedraw"))                    return "s()";
        if (methodName.equals("pressCloseWindow"))               return "s()";
        if (methodName.equals("clickMouse"))                     return "s(d,d,d)";
        return "";
    }

    /** Process a method. 
     * @param methodName the method's name
     * @return the method's result, or an error message if the method isn't recognized. 
     */
    public String processMethod(String methodName, String params[]) {
        // A null params array is treated as zero parameters.
        int nParams = params == null? 0 : params.length;
        if (      methodName.equals("setXPosition")   && nParams == 1) return setXPosition(params[0]);
        else if (methodName.equals("changeXPosition") && nParams == 1) return changeXPosition(params[0]);
        else if (methodName.equals("getXPosition")    && nParams == 0) return getXPosition();
        // All the earlier branches return, so this separate chain acts as a continuation of the
        // one above.
        if (      methodName.equals("setYPosition")   && nParams == 1) return setYPosition(params[0]);
        else if (methodName.equals("changeYPosition") && nParams == 1) return changeYPosition(params[0]);
        else if (methodName.equals("getYPosition")    && nParams == 0) return getYPosition();
        else if (methodName.equals("pressUndo")       && nParams == 0) return pressUndo();
        else if (methodName.equals("pressRedraw")     && nParams == 0) return pressRedraw();
        else if (methodName.equals("pressCloseWindow")   && nParams == 0) return pressCloseWindow();
        else if (methodName.equals("clickMouse")      && nParams == 3) return clickMouse(
            String2.toDouble(params[0]), String2.toDouble(params[1]), 
            String2.toBoolean(params[2])); 
        else return Translate.MethodNotRecognized + methodName + " with " + nParams + " parameters.";
    }

    /**
     * This creates the dialog.
     * It isn't shown until show is called. It is your responsibility to show it 
     *   via this.show() or this.setVisible(true).
     */
    PDEditObjects(CoPlot coPlot, int mode) {
        super(coPlot, "Edit : Objects : " + 
            (mode == modeHide? "Hide" :
             mode == modeShow? "Show" :
                 "Delete"), false); //false=not alwaysAllowClose
        if (mode < 0 || mode > 2) {
            Log.println("PDPickOne: bad mode: " + mode);
            return;
        }
        this.coPlot = coPlot;
        this.drawing = this.coPlot.drawing;
        this.mode = mode;
        // Leftover picked flags would otherwise be deleted by actuallyDelete when a Delete dialog
        // closes.
        drawing.clearPicked(); //start fresh
        coPlot.initializeMarkAll(-1, true, false);
        setResizable(false); 
        setLayout(new GridBagLayout());

        //make a key listener for this and all textFields
        KeyAdapter keyListener = new KeyAdapter() { 
            public void keyPressed(KeyEvent e) {  
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    e.consume();  //don't let parent window receive the generic keypress
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Enter on a focused button does the same as clicking it.
                    if (e.getSource() == undo)   pressUndo();
                    if (e.getSource() == redraw) pressRedraw();
                    if (e.getSource() == close)  pressCloseWindow();

                } else if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) 
                    e.consume();        
            }};
  
        //make an action listener for this
        ActionListener actionListener = new ActionListener() { 
            public void actionPerformed(ActionEvent event) {
                // Enter in either text field is treated as a set of that field, which picks at the
                // typed point.
                if (event.getSource() == xPosition) setXPosition(getXPosition());
                if (event.getSource() == yPosition) setYPosition(getYPosition());
            }};

        //make a mouseListener for this
        MouseAdapter mouseListener = new MouseAdapter() { 
            public void mousePressed(MouseEvent e) { 
                Object source = e.getSource();
                // Only presses on the dialog's buttons are handled and consumed.
                if (source instanceof O2Button) {
                    if (source == undo)   pressUndo();
                    if (source == redraw) pressRedraw();
                    if (source == close)  pressCloseWindow();
                    e.consume();
                }
            }};

        //*** construct the dialog box 
        O2Panel rocker = O2.multiLineLabel( 
                mode == modeHide?   coPlot.pTranslate.hideMessage() :
                mode == modeShow?   coPlot.pTranslate.showMessage() :
                                    coPlot.pTranslate.deleteMessage(),    
            0, false, coPlot.getScreenFontSize()); 
        O2Label  label  = new O2Label( "      X Y: ");

        xPosition = new O2TextField("", 9); //columns
        xPosition.addActionListener(actionListener);
        xPosition.addKeyListener(keyListener);
        yPosition = new O2TextField("", 9); 
        yPosition.addActionListener(actionListener);
        yPosition.addKeyListener(keyListener);
        // undo has to exist before resetUndo runs. whichObject is still empty here, so the button
        // starts disabled.
        undo = new O2Button(""); resetUndo(); undo.addMouseListener(mouseListener); undo.addKeyListener(keyListener);
        redraw  =  new O2Button("Redraw");  redraw.addMouseListener(mouseListener);  redraw.addKeyListener(keyListener);
        close = new O2Button("Close"); close.addMouseListener(mouseListener); close.addKeyListener(keyListener);

        //build the dialog
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                pressCloseWindow();
            }});
        O2.constrain(this, O2.getCorner(), 0,0, 1,1,   0,0,0, 17);
        O2.constrain(this, rocker,         1,1, 3,1,   0,0,0, 17);
        O2.constrain(this, label,          1,2, 1,1,   0,0,0, 13);
        O2.constrain(this, xPosition,      2,2, 1,1,   1,0,0, 100);
        O2.constrain(this, yPosition,      3,2, 1,1,   1,0,0, 100);
        O2.constrain(this, O2.getCorner(), 0,3, 1,1,   0,0,0, 17);
        O2.constrain(this, undo,           1,4, 1,1,   0,0,0, 10);
        O2.constrain(this, redraw,         2,4, 1,1,   0,0,0, 10);
        O2.constrain(this, close,          3,4, 1,1,   0,0,0, 10);
        O2.constrain(this, O2.getCorner(), 4,5, 1,1,   0,0,0, 17);
        O2Window.pack(this);

        //for interactive marks
        motionAdapter = new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
                double x = drawing.nps.pixelToPointX(e.getX());
                double y = drawing.nps.pixelToPointY(e.getY());
                coPlot.setStatusXY(x, y); 
            }};
        coPlot.canvas.addMouseMotionListener(motionAdapter);
        mouseAdapter = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                double x = drawing.nps.pixelToPointX(e.getX());
                double y = drawing.nps.pixelToPointY(e.getY());
                // A press with the meta modifier, as a right click sets it, only updates the
                // status. It is still recorded as a clickMouse.
                clickMouse(x, y,
                    (e.getModifiers() & KeyEvent.META_MASK) == 0);  //not via rightclick!
            }};
        coPlot.canvas.addMouseListener(mouseAdapter);
    }

}
