package com.selvinex;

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

/** This dialog lets the user move or copy drawing objects with the mouse,
 * with undo and close buttons.
 */
class PDObjectsMoveCopy extends BufferedResetableDialog {
    CoPlot coPlot;
    Drawing drawing;
    NPS nps;
    boolean moveMode; //vs copy

    //undo information
    int cWhichObject = -1; //index of the currently picked object, or -1
    ArrayInt whichObject = new ArrayInt(); //the indices of the moved/copied objects, for undo
    ArrayDouble oldDX = new ArrayDouble();
    ArrayDouble oldDY = new ArrayDouble();

    //gui
    O2Button undo, close;
    MouseMotionAdapter motionAdapter;
    MouseAdapter mouseAdapter;

    public void setInitialFocus() {
        undo.requestFocus();
    }

    /** Handles a right click at grid position (tx, ty). */
    public String rightClickMouse(double tx, double ty) {
        addToMacro("rightClickMouse", String2.gen(tx, 9, 0) + ", " + String2.gen(ty, 9, 0));
        coPlot.rightPressMouse(tx, ty);
        return "";
    }

    /** Release the mouse, complete the move/copy. */
    public String releaseMouse(double tx, double ty) {
        // Fewer than two marked points means no object was picked, so the release is ignored and
        // is not recorded in the macro.
        if (coPlot.markedX.getSize() < 2)
            return "";

        addToMacro("releaseMouse", String2.gen(tx, 9, 0) + ", " + String2.gen(ty, 9, 0)); //before other methods
        // Point 0 was moved to the pick site in handleMouseDragged, so the offset runs from the
        // pick site to the release point, e.g. pick at (2, 3) and release at (5, 1) gives dx=3,
        // dy=-2.
        double dx = tx - coPlot.markedX.get(0);
        double dy = ty - coPlot.markedY.get(0);
        // Removes the dragged point, leaving one marked point, which then serves as the cursor
        // again.
        coPlot.popMarkedPoint();

        //make sure cursor is at right place 
        moveCursorTo(tx, ty);

        // With no picked object, nothing is moved, but the extra marked point has already been
        // removed.
        if (cWhichObject < 0) {
            coPlot.setStatusLine("No objects found.");
            Math2.incgc(1000); //time for screen update
            return "";
        }
        // The pick highlight is cleared before the object is moved or copied.
        drawing.setPicked(cWhichObject, false); 

        oldDX.add(dx); //before next 2 lines, to be prepared for undo even if another thread
        oldDY.add(dy); 
        // For a copy, the returned index is the new object's index, so undo removes the copy
        // rather than the original.
        cWhichObject = moveCopyObject(moveMode, cWhichObject, dx, dy);
        whichObject.add(cWhichObject); 
        resetUndo();
        cWhichObject = -1; //other threads can pick something to copy
        return "";
    }

    /** PressMouse starts pick of object to move or copy. */
    public String pressMouse(double tx, double ty) {
        addToMacro("pressMouse", String2.gen(tx, 9, 0) + ", " +
            String2.gen(ty, 9, 0));
        handleMouseDragged(tx, ty);
        return "";
    }

    /** MouseMotion in canvas moves cursor and maintains pick of object to move or copy. */
    void handleMouseDragged(double tx, double ty) {
        // One marked point means nothing is picked yet, so this tries a pick; with more points a
        // drag is underway and only the cursor follows.
        if (coPlot.markedX.getSize() == 1) {

            cWhichObject = drawing.pickOne(-1, tx, ty, false);
            if (cWhichObject < 0) {
                coPlot.setStatusLine("No objects found.");
                Math2.incgc(1000); //time for screen update
                return;
            }
            // The cursor snaps to the pick site reported by drawing, so the move offset is
            // measured from there rather than from the press point.
            double px = drawing.pickOneX;
            double py = drawing.pickOneY;

            //make sure cursor is at right place (perhaps move to pick site)
            moveCursorTo(px, py);
            // The second marked point is what releaseMouse and pressUndo test to tell that a drag
            // is in progress.
            coPlot.addMarkedPoint(px, py);
        } else {
            moveCursorTo(tx, ty);
        }
    }

    /** Undo the last move/copy. */
    public String pressUndo() {
        addToMacro("pressUndo", "");
        // Undo is refused while a drag is in progress, so the undo stacks stay in step with the
        // marked points.
        if (coPlot.markedX.getSize() > 1)
            return "";

        //do the undo
        if (whichObject.getSize() > 0) {
            // The three stacks are pushed and popped together, so undo runs in last-in, first-out
            // order.
            double dx = oldDX.pop();
            double dy = oldDY.pop();
            int index = whichObject.pop();
            // A move is undone by moving back by the negated offset; a copy is undone by removing
            // the copied object with redraw request 7.
            if (moveMode) moveCopyObject(moveMode, index, -dx, -dy); //move back
            else 
                coPlot.redraw(7, new String[]{"" + index}); //remove the copy
            resetUndo();
        }
        return "";
    }

    /** Update and enable/disable the undo button. */
    void resetUndo() {
        // Enabled only while there is something to undo; the label shows how many steps remain.
        undo.setEnabled(whichObject.getSize() > 0);
        undo.setLabel("Undo #" + 
            String2.left("" + whichObject.getSize(), 5));
    }

    /**
     * Listeners are removed first, so canvas events can no longer reach this dialog after it
     * closes.
     */
    public void lowClose() {
        //stop listening to the canvas
        coPlot.canvas.removeMouseMotionListener(motionAdapter);
        coPlot.canvas.removeMouseListener(mouseAdapter);

        //clean up CoPlot.canvas
        coPlot.setStatusLine(" ");
        coPlot.deinitializeMarkedPoints();
        coPlot.deinitializeMarkAll();
        super.lowClose();
    }

    /** This moves or copies an object via a ReDraw request.
     * Coordinates are in grid units.
     *
     * @param moveMode true for Move, false for Copy
     * @param index the index of the object to move/copy
     * @param dx the offset to move/copy it
     * @param dy the offset to move/copy it
     * @return the index of the copy (or index if move)
     */
    int moveCopyObject(boolean moveMode, int index, double dx, double dy) {

        // Any pending redraw is cancelled before the move or copy request is queued.
        coPlot.cancelRedraw();
        // A copy is appended, so its index is the current size, e.g. with 4 objects the copy gets
        // index 4.
        int newIndex = moveMode? index : drawing.getSize(); //provide index of newly added object
        coPlot.redraw(moveMode? 5 : 6, //move : copy
                new String [] {"" + index,
                    String2.gen(dx, 13, 0),  
                    String2.gen(dy, 13, 0)});
        //it will make sure it is fully drawn
        coPlot.waitForRedraw();

        return newIndex;
    }

    /** This moves the cursor to (tx, ty) and shows the position in the status line.
     * 
     * @param tx gridX
     * @param ty gridY
     */
    void moveCursorTo(double tx, double ty) {

        // The last marked point is the one that acts as the cursor.
        coPlot.moveMarkedPoint(coPlot.markedX.getSize() - 1,
            tx, ty);

        coPlot.setStatusXY(tx, ty);
    }

    /** This records a call of one of this dialog's methods in the macro.
     *
     * @param method the name of the method (without parameters)
     * @param params the parameters for the method separated by ','
     */
    public void addToMacro(String method, String params) {
        // The prefix depends on the mode, so a replayed macro reaches a dialog in the same mode.
        coPlot.addToMacro((moveMode ? "pdObjectsMove." : "pdObjectsCopy.") + 
            method, params);                  
    }

    /** Returns a list of the parameters for the method.
     *  Example: the method "pressMouse" would return "s(d,d)".
     * 
     * @param method a methodID without the parameters, e.g., "someMethod";
     *     this is case sensitive.
     * 
     * @return a list of the parameters for the method, e.g., "s(d,d)"
     *  or "" if none.
     */
    public static String isMethod(String method) {
        // These names and parameter counts must match the ones processMethod accepts.
        if (method.equals("pressUndo"))   return "s()";
        if (method.equals("rightClickMouse")) return "s(d,d)";
        if (method.equals("releaseMouse")) return "s(d,d)";
        if (method.equals("pressMouse"))   return "s(d,d)";
        if (method.equals("pressCloseWindow")) return "s()";
        return "";
    }

    /** This processes/runs one method (e.g., pressMouse(5,6))
     * 
     * @param method a methodID without the parameters, e.g., "someMethod";
     *     this is case sensitive.
     * @param a the parameters
     * @return error text (or "" for no error)
     */
    public String processMethod(String method, String[] a) {
        // Null parameters count as zero parameters.
        int na = a == null? 0 : a.length;
        if (method.equals("pressUndo") && na == 0)
            return pressUndo();
        if (method.equals("rightClickMouse") && na == 2)
            return rightClickMouse(String2.toDouble(a[0]), String2.toDouble(a[1]));
        if (method.equals("releaseMouse") && na == 2)
            return releaseMouse(String2.toDouble(a[0]), String2.toDouble(a[1]));
        if (method.equals("pressMouse") && na == 2)
            return pressMouse(String2.toDouble(a[0]), String2.toDouble(a[1]));
        if (method.equals("pressCloseWindow") && na == 0)
            return pressCloseWindow();

        // An unknown name or a wrong parameter count returns error text instead of throwing.
        return Translate.MethodNotRecognized + method + " with " + na + " parameters.";
    }


    /** This constructs the GUI for moving or copying objects of the drawing.
     */
    PDObjectsMoveCopy(CoPlot coPlot, boolean moveMode) {
        super(coPlot, "Edit : Objects : " + (moveMode? "Move" : "Copy"), false);

        this.coPlot = coPlot;
        drawing = this.coPlot.drawing;
        nps = drawing.nps;
        this.coPlot.initializeMarkedPoints(130);
        drawing.clearPicked();

        this.moveMode = moveMode; //because runMacro will do an action and then call this

        this.coPlot.initializeMarkAll(-1, false, false);

        setResizable(false);
        setLayout(new GridBagLayout());

        //define the components
        KeyAdapter keyListener = 
            new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {                        
                        pressCloseWindow();
                        e.consume();
                    } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        if (e.getSource() == undo) pressUndo(); 
                        if (e.getSource() == close) pressCloseWindow(); 
                    } else if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) {
                        e.consume();
                    }
                } };

        new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                }
            };
        MouseAdapter mouseListener = new MouseAdapter() {
                public void mousePressed(MouseEvent e) {
                    Object source = e.getSource();
                    if (source instanceof O2Button) {
                        if (source == undo) pressUndo(); 
                        else if (source == close) pressCloseWindow();
                        e.consume();
                    }
                }
            };

        //what-to-do instructions
        O2Panel contents = O2.multiLineLabel(moveMode? coPlot.pTranslate.moveObject() :
            coPlot.pTranslate.copyObject(),
             0, false, coPlot.getScreenFontSize());

        undo = new O2Button("");
        resetUndo();
        undo.addMouseListener(mouseListener);
        undo.addKeyListener(keyListener);

        close = new O2Button("Close"); 
        close.addMouseListener(mouseListener); 
        close.addKeyListener(keyListener);

        //mouse motion moves cursor
        motionAdapter = new MouseMotionAdapter() { //always on
                public void mouseDragged(MouseEvent e) {
                    // A drag with no pick acts like a press, so dragging onto an object picks it.
                    if (coPlot.markedX.getSize() > 1) 
                        handleMouseDragged(drawing.screenToGridX(e.getX()), 
                            drawing.screenToGridY(e.getY())); 
                    else pressMouse(drawing.screenToGridX(e.getX()), drawing.screenToGridY(e.getY())); 
                }
                public void mouseMoved(MouseEvent e) {
                    moveCursorTo(drawing.screenToGridX(e.getX()), 
                        drawing.screenToGridY(e.getY())); 
                }
            }; 
        coPlot.canvas.addMouseMotionListener(motionAdapter);
        mouseAdapter = new MouseAdapter() {
                public void mousePressed(MouseEvent e) {
                    double gx = drawing.screenToGridX(e.getX());
                    double gy = drawing.screenToGridY(e.getY());
                    // Any press without button 3 counts as a left press.
                    if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) == 0)  //left
                        pressMouse(gx, gy); 
                    else  //right
                        rightClickMouse(gx, gy);
                }
                public void mouseReleased(MouseEvent e) {
                    // Every release is forwarded; releaseMouse ignores it if nothing was picked.
                    releaseMouse(drawing.screenToGridX(e.getX()), 
                        drawing.screenToGridY(e.getY()));
                }
            }; 
        coPlot.canvas.addMouseListener(mouseAdapter);

        addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    pressCloseWindow();
                } });

        //add the components to GridBagLayout
        O2.constrain(this, O2.getCorner(),
                     0, 0, 1, 1, 0, 0, 0, GridBagConstraints.CENTER);
        O2.constrain(this, contents, 1, 1, 2, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, undo,
                     1, 4, 1, 1, 1, 0, 0, GridBagConstraints.CENTER);
        O2.constrain(this, close, 
                     2, 4, 1, 1, 1, 0, 0, GridBagConstraints.CENTER);
        O2.constrain(this, O2.getCorner(),
                     3, 5, 1, 1, 0, 0, 0, GridBagConstraints.CENTER);
        O2Window.pack(this); 
    }

}
