package com.selvinex;

import java.awt.GridBagLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** 
 * This is the join paths utility.  It uses PDragMouse.
 * If it is open, dragging an end point of a picked path joins it 
 * to the nearest end point of another picked path.
 */
class PDEditPathJP extends BufferedResetableDialog {

    CoPlot coPlot;
    Path path;
    Drawing drawing;
    ResetableDialog parent;

    /** The object number for each pair of marked end points. */
    ArrayInt objectN       = new ArrayInt();
    /** These 4 items are associated together. 
     * objectNumber1,nPoints1
     *  objectNumber2,nPoints2 */
    ArrayInt undoStuff     = new ArrayInt();
    /**
     * Object numbers of the paths picked when the dialog opened. Closing checks each of them and
     * deletes any that has no points left.
     */
    ArrayInt oPicked = new ArrayInt();
    O2Button undo;
    O2Button close;
    PDragMouse pDragMouse;
    KeyAdapter keyListener;
    MouseListener mouseListener;

    /**
     * This sets the initial favorite widget for keyboard events.
     */
    public void setInitialFocus() {
        close.requestFocus();
    }

    /** This makes a button. */
    O2Button newButton(String s) {        
        O2Button b = new O2Button(s);
        b.addKeyListener(keyListener); 
        b.addMouseListener(mouseListener);
        return b;
    }

    /** This opens a PDragMouse to monitor changes. */
    void openPDragMouse() {

        // Any pending redraw is stopped before the end points are read from the drawing.
        coPlot.cancelRedraw();

        //collect the end points of the picked paths
        objectN.clear();
        // objectN, markedX and markedY are rebuilt together. Marked index i belongs to path
        // objectN.get(i / 2): an even i is that path's first point and an odd i is its last.
        coPlot.markedX.clear();
        coPlot.markedY.clear();
        int nObject = drawing.getSize();
        for (int object = 0; object < nObject; object++) {
            if (drawing.getPicked(object)) {
                // drawing.points is read after this call. It holds x,y pairs in sequence, so 3
                // points give size 6, with the last point at peek(-2), peek(-1).
                drawing.storageToAtt(object);
                int nPoints = drawing.points.getSize();
                // Empty paths get no objectN entry, which keeps every objectN entry matched to
                // exactly two marked points.
                if (nPoints > 0) {
                    objectN.add(object);
                    coPlot.markedX.add(drawing.points.get(0));
                    coPlot.markedY.add(drawing.points.get(1));
                    coPlot.markedX.add(drawing.points.peek(-2));
                    coPlot.markedY.add(drawing.points.peek(-1));
                }
            }
        }
        // The ID passed to changeTo is a marked-point index, as laid out above.
        pDragMouse = new PDragMouse(coPlot, 0,                
            //listener            
            new ListenerID2() {
                public void changeTo(int ID, double x, double y) {
                    setPosition(ID, x, y);
                }
            });
    }
    
    /** This closes the pDragMouse. */
    void closePDragMouse() {
        pDragMouse.close();
    }

    /** This sets the position of a point. 
     * However, the value is changed to the nearest
     * other point's value, and the 2 paths will be joined at that point.
     *
     * @param id The ID is the pointNumber.
     * @param requestedX the x position where the mouse was released
     * @param requestedY the y position where the mouse was released
     */
    void setPosition(int id, double requestedX, double requestedY) {

        coPlot.cancelRedraw();

        // IDs outside the current marked points are ignored.
        if (id < 0 || id >= coPlot.markedX.getSize()) 
            return;
        // Positions above 1E295 are ignored.
        if (requestedX > 1E295
            || requestedY > 1E295) 
            return;

        //which path?
        int objectNumber1 = objectN.get(id / 2);

        //which point?
        int partner = Math2.odd(id)? id - 1 : id + 1;
        // The dragged point and its partner (the other end of the same path) are skipped, so a
        // path is never joined to itself. With only one path marked, nothing qualifies.
        int nearestCauseID = -1;
        int size = coPlot.markedX.getSize();
        double nearDistance = 1E300;
        for (int i = 0; i < size; i++) {
            if (i != id && i != partner) {
                double ss = Math2.hypot(requestedX - coPlot.markedX.get(i), 
                                         requestedY - coPlot.markedY.get(i));
                if (ss < nearDistance) {
                    nearDistance = ss;
                    nearestCauseID = i;
                }                
            }
        }            
        // No other path end exists, so there is nothing to join.
        if (nearestCauseID == -1)
            return;
        int objectNumber2 = objectN.get(nearestCauseID / 2);
        
        //dispose of drawingMouse
        closePDragMouse();
        
        //remember info for undo
        undoStuff.add(objectNumber1);
        // Point counts are taken before the join so that undo can split the paths again. The count
        // is the size divided by 2, for example 6 coordinates give 3 points.
        drawing.storageToAtt(objectNumber1);
        int nPoints1 = drawing.points.getSize() / 2;
        
        undoStuff.add(nPoints1);
        
        undoStuff.add(objectNumber2);
        drawing.storageToAtt(objectNumber2);
        int nPoints2 = drawing.points.getSize() / 2; 
        undoStuff.add(nPoints2);

        //update the undo button
        undo.setLabel("Undo #" + (undoStuff.getSize() / 4));
        // The label counts joins as groups of 4 stored ints: 8 ints give "Undo #2".
        undo.setEnabled(true);  
            
        //join the paths
        coPlot.redraw(21, new String[] {"" + objectNumber1, //object A
                      Math2.odd(id)? "0" : "1", //end of object A
                      "" + objectNumber2, //object B
                      Math2.odd(nearestCauseID)? "1" : "0"}); //end of object B
        // The join must finish before openPDragMouse collects the end points again from the
        // changed paths.
        coPlot.waitForRedraw();

        //restart listeners
        openPDragMouse();
    }

    /** The buttons call this. */
    public String pressUndo() {
        // The press is recorded even when there is nothing to undo.
        addToMacro("pressUndo", "");
        // Fewer than 4 entries means no complete join is stored.
        if (undoStuff.getSize() < 4) 
            return "";

        //stop any pending redraw
        coPlot.cancelRedraw();

        closePDragMouse();
        // Entries are popped in the reverse of the order setPosition pushed them.
        int nPoints2   = undoStuff.pop(); //nPoints of object B
        int objNum2    = undoStuff.pop(); //object B
        int nPoints1   = undoStuff.pop(); //nPoints of object A
        int objNum1    = undoStuff.pop(); //object A

        //tweek the undo button
        undo.setLabel("Undo #" + (undoStuff.getSize() / 4));
        // Undo is disabled once the last group is gone.
        undo.setEnabled(undoStuff.getSize() > 0);  
           
        //undo the join        
        coPlot.redraw(22, new String[] {
            "" + objNum1, "" + nPoints1,
            "" + objNum2, "" + nPoints2});
        // The split must finish before the end points are collected again.
        coPlot.waitForRedraw();

        //restart listeners
        openPDragMouse();

        return "";

    }

    /** Calling this tries to close the window. */
    public String tryToClose() {

        //turn off the drawingMouse
        closePDragMouse();

        //stop any pending redraw
        coPlot.cancelRedraw();

        //delete any empty path
        for (int i = oPicked.getSize() - 1; i >= 0; i--) {
            // Walking from the last entry down means that, if a deletion shifts the numbers of
            // later objects, the entries still to be visited keep their numbers.
            int o = oPicked.get(i);
            drawing.storageToAtt(o);
            if (drawing.points.getSize() == 0)
                drawing.delete(o, o);
        }

        lowClose();
        return "";
    }

    /** This does the actual closing of the window.
     *  This is called by tryToClose. */
    public void lowClose() {
        super.lowClose();
        // The parent is reset after this dialog closes.
        parent.reset(false, "");
    }

    /** Add to the command list. */
    public void addToMacro(String methodName, String parameters) {
        // The prefix lets recorded commands be routed back to this dialog.
        parent.addToMacro("pdEditPathJP." + methodName, parameters);
    }
    
    /**  This gets the parameterHelp of a pdEditPathJP method.
     * @param methodName the name of the method
     * @return "s()" if it is a known pdEditPathJP method, or "" if not found.
     */
    public static String isMethod(String methodName) {

        if (methodName.equals("pressUndo")) 
            return "s()";
        if (methodName.equals("pressCloseWindow")) 
            return "s()";
        return "";
    }
      
    
    /** This processes any pdEditPathJP method. 
     * @param methodName the name of the method
     * @param parameters the parameters for the method (may be null)
     * @return the method's result, or an error message if the method 
     *   isn't recognized
     */
    public String processMethod(String methodName, String parameters[]) {

        // A null parameter array counts as zero parameters.
        int nParams = parameters == null? 0 : parameters.length;
        if (      methodName.equals("pressUndo") && nParams == 0) {
            return pressUndo();

        } else if (methodName.equals("pressCloseWindow") && nParams == 0) {
            return pressCloseWindow();

        //no match
        } else return Translate.MethodNotRecognized + 
                methodName + " with " + nParams + " parameters.";    
    }




    /** This is called when the user wants to start this action. */
    PDEditPathJP(CoPlot tCoPlot, ResetableDialog tParent) {
        super(tCoPlot, "Join Paths", false);
        coPlot = tCoPlot;
        drawing = coPlot.drawing;
        path = drawing.path;
        parent = tParent;

        // The end points are collected before the buttons exist. undo is only touched by
        // setPosition and pressUndo.
        openPDragMouse();

        //make oPicked
        int nAllObjects = drawing.getSize();
        for (int i = 0; i < nAllObjects; i++) 
            if (drawing.getPicked(i)) 
                oPicked.add(i);

        setResizable(false);
        setLayout(new GridBagLayout());


        //listeners
        keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent event) {
                // Escape closes the dialog. Enter activates the focused button. Other keys are
                // offered to the macro keys.
                if (event.getKeyCode() == KeyEvent.VK_ESCAPE) { //close
                    pressCloseWindow();
                    event.consume();
                } else if (event.getKeyCode() == KeyEvent.VK_ENTER) { 
                    Object source = event.getSource();
                    if (source == close) 
                        pressCloseWindow();
                    else if (source == undo) 
                        pressUndo();
                } else if (coPlot.pressMacroKey(
                    event.getKeyCode(), event.getModifiers()))
                    event.consume();
            }
        };
        //define a mouse listener for the buttons
        mouseListener = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                Object source = e.getSource();
                // Only presses on this dialog's buttons are handled and consumed.
                if (source instanceof O2Button) {
                    if (source == undo) 
                        pressUndo();
                    else if (source == close) 
                        pressCloseWindow();
                    e.consume();
                }
            }
            public void mouseEntered(MouseEvent e) {
                Object source = e.getSource();
                PTranslate p = coPlot.pTranslate;
                if (source == undo) 
                    coPlot.setStatusLine(p.undoLastChange());
                else if (source == close) 
                    coPlot.setStatusLine(p.close());
            }
            public void mouseExited(MouseEvent e) {
                coPlot.setStatusLine(" ");
            }
        };


        //define gui components 
        O2Panel label = O2.multiLineLabel(coPlot.pTranslate.joinPathsMessage(),
            0, false, coPlot.getScreenFontSize());
        undo = newButton("  Undo #0  ");
        // Undo stays disabled until the first join.
        undo.setEnabled(false);
        close = newButton("Close");

        // Closing the window goes through the same path as the Close button.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {pressCloseWindow();}
        });

        O2.constrain(this, close, 
            2, 3, 1, 1, 
            1, 0, 0, 10);

        O2.constrain(this, O2.getCorner(), 
            0, 0, 1, 1, 
            0, 0, 0, 17);

        O2.constrain(this, label, 
            1, 1, 2, 1, 
            0, 0, 0, 17);

        O2.constrain(this, undo, 
            1, 3, 1, 1, 
            1, 0, 0, 10);


        O2.constrain(this, O2.getCorner(), 
            3, 4, 1, 1, 
            0, 0, 0, 17);

        O2Window.pack(this);

    }

}
