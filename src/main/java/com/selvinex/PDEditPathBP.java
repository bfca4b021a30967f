package com.selvinex;

import java.awt.GridBagLayout;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** 
 * Breaks some paths 
 * Draw dialog and process events to implement breaking paths 
 */
class PDEditPathBP extends BufferedResetableDialog {

    CoPlot coPlot;
    Path path;
    Drawing drawing;
    NPS nps;
    ResetableDialog parent;

    /**
     * markedX and markedY hold the points of all picked objects end to end. point0At.get(i) is
     * where object i's points start, and objectN.get(i) is that object's number in the drawing.
     * The two lists stay in step, and point0At stays ascending.
     */
    ArrayInt objectN          = new ArrayInt();
    ArrayInt point0At         = new ArrayInt();
    ArrayInt undoObjectIndex  = new ArrayInt(); //the ith broken point is in object objectN.get(undoObjectIndex.get(ith))
    int nObjectsPicked;

    O2Button undo, close;
    KeyAdapter keyListener;
    MouseListener mouseListener;
    MouseMotionAdapter motionAdapter;
    MouseAdapter mouseAdapter;


    /** 
     * This gives the close button the focus. 
     */
    public void setInitialFocus() {


        close.requestFocus();


    }

    /** 
     * This makes a new close or undo button 
     */
    O2Button newButton(String s) {
        // This uses keyListener and mouseListener, so they must already exist when a button is
        // made.
        O2Button b = new O2Button(s);
        b.addKeyListener(keyListener); 
        b.addMouseListener(mouseListener);
        return b;
    }


    /** 
     * This handles a left click on the plot at 'x,y'.
     * It makes the point temporarily a marked point and adds a new marked point next to it.
     * This will actually return ""
     */
    public String leftClickOn(double x, double y) {


        coPlot.cancelRedraw();
        // With no points shown there is nothing to break. Coordinates at or above 1e300 are not
        // treated as a point on the plot.
        if (coPlot.markedX.getSize() == 0 || 
            x >= 1e300 || y >= 1e300) return "";

        //find nearest point
        double minD = 1e300;
        int tNearest = 0;
        int tn = coPlot.markedX.getSize(); 
        for (int i = 0; i < tn; i++) {
            double t = coPlot.markedX.ar[i];
            if (!(t < 1e295)) //ignore terminator nan markers
                continue; 
            double d = Math2.sqr(t - x) + Math2.sqr(coPlot.markedY.ar[i] - y);
            // Because the test is <=, a tie goes to the later point.
            if (d <= minD) {
                minD = d; 
                tNearest = i;
            }
        }

        double xNearest = coPlot.markedX.ar[tNearest];
        double yNearest = coPlot.markedY.ar[tNearest];

        //which arrays is xNearest in?
        int whichObject = nObjectsPicked - 1; 
        // Walk back from the last object to the first one that starts at or before tNearest.
        // Object 0 is the fallback.
        while (whichObject > 0 && tNearest < point0At.get(whichObject)) 
            whichObject--;

        //remember this object and that this object should be in the list
        int whichPathN      = objectN.get(whichObject);
        int whichPathPoint0 = tNearest - point0At.get(whichObject);
        undoObjectIndex.add(whichObject);
        undo.setLabel("Undo #" + undoObjectIndex.getSize());
        undo.setEnabled(true);

        //change the nearest point to a marked point
        coPlot.drawMarkedPoints(); //erase old marked points
        // The nearest point is now stored twice, at tNearest and tNearest + 1. The second copy
        // starts the new piece.
        coPlot.markedX.insert(tNearest, 1, false);
        coPlot.markedX.set(tNearest, xNearest);
        coPlot.markedY.insert(tNearest, 1, false);
        coPlot.markedY.set(tNearest, yNearest);
        coPlot.drawMarkedPoints();

        //and add a duplicate, immediately after
        for (int i = whichObject + 1; i < nObjectsPicked; i++) 
            point0At.set(i, point0At.get(i) + 1);
        // For example, with point0At [0,5], objectN [a,b] and tNearest 2 in object 0, point0At
        // becomes [0,3,6] and objectN becomes [a,a+1,b+1]. Object a keeps points 0..2, and a+1
        // starts at the copy, index 3.
        point0At.insert(whichObject + 1, 1, false);
        point0At.set(whichObject + 1, point0At.get(whichObject) + whichPathPoint0 + 1);
        objectN.insert(whichObject + 1, 1, false);
        objectN.set(whichObject + 1, whichPathN + 1); //new one is nearly identical
        nObjectsPicked++; //the later objects' numbers move up with the inserted copy
        for (int i = whichObject + 2; i < nObjectsPicked; i++)
            objectN.set(i, objectN.get(i) + 1);

        //redraw the broken path
        coPlot.redraw(16, 
            new String[]{"" + whichPathN, "" + whichPathPoint0});
        return "";
    }

    /** 
     * This undoes the most recent break.
     */
    public String pressUndo() {

        // This is recorded before the empty check, so a macro keeps the press even when there is
        // nothing to undo.
        addToMacro("pressUndo", "");

        if (undoObjectIndex.getSize() == 0) 
            return "";
        // undoObjectIndex works as a stack, so the latest break is undone first. Its new piece is
        // the entry just after 'which'.
        int which = undoObjectIndex.pop();
        int whichPathN = objectN.get(which);

        //stop highlighting  
        undo.setLabel("Undo #" + undoObjectIndex.getSize());
        undo.setEnabled(undoObjectIndex.getSize() > 0);
        // Calling drawMarkedPoints before the arrays change erases the current markers. The call
        // after the change draws the new ones.
        coPlot.drawMarkedPoints(); 

        //stop the extra marker and delete it
        int firstToDelete = point0At.get(which + 1);
        coPlot.markedX.delete(firstToDelete, firstToDelete);
        coPlot.markedY.delete(firstToDelete, firstToDelete);
        coPlot.drawMarkedPoints(); 

        //stop the extra path
        objectN.delete(which + 1, which + 1);
        point0At.delete(which + 1, which + 1);
        nObjectsPicked--; //the later objects' numbers move down with the deleted copy
        for (int i = which + 1; i < nObjectsPicked; i++) {
            point0At.set(i, point0At.get(i) - 1);
            objectN.set(i, objectN.get(i) - 1);
        }

        //redraw path objects: need object #'s and pointN's to be redrawn
        coPlot.redraw(
            17,
            new String[]{"" + whichPathN, "0",
                         "" + (whichPathN + 1), "0"});

        return "";
    }

    /** 
     * This closes the dialog.
     * 
     */
    public String tryToClose() {

        //delete paths that have no points
        point0At.add(coPlot.markedX.getSize()); //temporary last point
        // The appended end index lets point0At.get(i + 1) work for the last object. An object
        // whose start equals the next start has no markers and is deleted from the drawing. Going
        // from the last object back deletes higher numbers first.
        for (int i = objectN.getSize() - 1; i >= 0; i--) {
            if (point0At.get(i) == point0At.get(i + 1)) {
                //empty path
                drawing.delete(objectN.get(i), objectN.get(i));
            }
        }

        //de-initialize
        coPlot.canvas.removeMouseMotionListener(motionAdapter);
        // Removing the canvas listeners stops clicks from breaking paths, and the status from
        // updating, once the dialog is gone.
        coPlot.canvas.removeMouseListener(mouseAdapter);
        coPlot.deinitializeMarkedPoints(); 
        coPlot.setStatusLine(" ");
        lowClose();
        return "";
    }


    /**
     * This closes this dialog. 
     * It leaves the graphItems selected.
     */
    public void lowClose() {
        // The parent is reset after this dialog closes, so the plot becomes active again.
        super.lowClose(); 

        //make CoPlot active
        parent.reset(false, ""); //NO further action
    }


    /**
     * This adds an item to macro.
     *
     * @param name the method name
     * @param parameters  the method's parameters
     */
    public void addToMacro(String name, String parameters) {
        coPlot.addToMacro("pdEditPathBP." + name, parameters);
    }

    /**
     * Is 'name' a method?
     *
     * @param name the method
     * @return "s()" for a known method, else ""
     */
    public static String isMethod(String name) {
        // These are the same names that processMethod accepts, each with no parameters.
        if (name.equals("pressUndo")) { return "s()"; }
        if (name.equals("pressCloseWindow")) { return "s()"; }
        return "";
    }

    /**
     * This executes a method.
     *
     * @param name  the method name
     * @param parameters  the method's parameters (may be null)
     * @return the method's result, or an error message if the method
     *    isn't recognized
     */
    public String processMethod(String name, String[] parameters) {
        // Null parameters count as none. Any other count returns the error message instead of
        // running the method.
        int np = parameters == null? 0 : parameters.length;

        if (name.equals("pressUndo") && np == 0) {
            return pressUndo();

        } else if (name.equals("pressCloseWindow") && np == 0) {
            return pressCloseWindow();

        } else return 
            Translate.MethodNotRecognized + name + 
            " with " + np + " parameters.";

    }


    /** 
     * This constructs the dialog window. 
     */
    PDEditPathBP(CoPlot tCoPlot, ResetableDialog tResetableDialog) {
        super(tCoPlot, "Break Path", false); //not modal
        coPlot = tCoPlot;
        drawing = coPlot.drawing;
        nps = drawing.nps;
        parent = tResetableDialog;
        setResizable(false);
        setLayout(new GridBagLayout());

        //make the listeners that will be used
        keyListener = new KeyAdapter() {
                // Escape closes from any component. Enter acts on whichever button has focus.
                // Other keys are consumed only when the plot handles them as macro keys.
                public void keyPressed(KeyEvent evt) {
                    if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                        pressCloseWindow(); 
                        evt.consume();
                    } else if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                        Object source = evt.getSource();
                        if (source == close) pressCloseWindow();
                        else if (source == undo) pressUndo(); 
                    } else if (coPlot.pressMacroKey(evt.getKeyCode(), evt.getModifiers())) {
                        evt.consume();
                    }
                }
            };
        mouseListener = new MouseAdapter() {
                // Buttons act on mouse press rather than on release, and the event is consumed.
                public void mousePressed(MouseEvent evt) {
                    Object source = evt.getSource(); 
                    if (source instanceof O2Button) {
                        if (source == undo) pressUndo(); 
                        else if (source == close) pressCloseWindow();
                        evt.consume();
                    }
                }
                public void mouseEntered(MouseEvent evt) {
                    Object source = evt.getSource(); 
                    PTranslate translate = coPlot.pTranslate;
                    if (source == undo) 
                        coPlot.setStatusLine(translate.undoLastChange());
                    else if (source == close) 
                        coPlot.setStatusLine(translate.close());
                }
                public void mouseExited(MouseEvent evt) {
                    coPlot.setStatusLine(" ");
                }
            };
        motionAdapter = new MouseMotionAdapter() {
                public void mouseMoved(MouseEvent evt) {
                    coPlot.setStatusXY(drawing.nps.pixelToPointX(evt.getX()),
                        drawing.nps.pixelToPointY(evt.getY()));
                }
            };
        // This shows the plot coordinates under the pointer on the status line.
        coPlot.canvas.addMouseMotionListener(motionAdapter);

        //put markers on drawing
        mouseAdapter = new MouseAdapter() {
                public void mousePressed(MouseEvent evt) {
                    if ((evt.getModifiers() & InputEvent.BUTTON3_MASK) == 0) { //i.e., not right click
                        leftClickOn(
                            drawing.nps.pixelToPointX(evt.getX()),
                            drawing.nps.pixelToPointY(evt.getY()));
                    }
                }
            };
        coPlot.canvas.addMouseListener(mouseAdapter);



        //find selected object(s)
        coPlot.markedX.clear(); 
        coPlot.markedY.clear(); 
        int ttn = drawing.getSize();
        for (int t = 0; t < ttn; t++) {
            if (drawing.getPicked(t)) {
                // storageToAtt loads object t, so drawing.points holds its x,y values interleaved.
                // nPoints is the number of pairs.
                drawing.storageToAtt(t);                            
                int nPoints = drawing.points.getSize() / 2;
                objectN.add(t);
                // Each picked object's start index is recorded before its points are appended.
                point0At.add(coPlot.markedX.getSize());
                for (int point = 0; point < nPoints; point++) {
                    coPlot.markedX.add(drawing.points.get(point * 2));
                    coPlot.markedY.add(drawing.points.get(point * 2 + 1));
                }
            }
        }

        //display the selected markers
        coPlot.setMarkedStyle(1);
        coPlot.drawMarkedPoints();
        // This is set once, after all picked objects are loaded.
        nObjectsPicked = objectN.getSize();

        //display the instructionPanel
        O2Panel instructionPanel = O2.multiLineLabel(coPlot.pTranslate.breakPathMessage(), 
            0, false, coPlot.getScreenFontSize());
        // Undo stays disabled until the first break.
        undo = newButton("  Undo #0  "); 
        undo.setEnabled(false);
        close = newButton("Close"); 

        // Closing the window takes the same path as the Close button, so the canvas listeners are
        // removed.
        addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent evt) {
                    pressCloseWindow();
                }
            });

        //add components to dialog
        O2.constrain(this, close, 3, 3, 1, 1, 1, 0, 0, 10);

        O2.constrain(this, O2.getCorner(), 0, 0, 1, 1, 0, 0, 0, 17);
        O2.constrain(this, instructionPanel, 1, 1, 3, 1, 0, 0, 0, 17);
        O2.constrain(this, O2.getCorner(), 2, 2, 1, 1, 0, 0, 0, 17);
        O2.constrain(this, undo, 1, 3, 1, 1, 1, 0, 0, 100);
        O2.constrain(this, O2.getCorner(), 4, 4, 1, 1, 0, 0, 0, 17);

        O2Window.pack(this);
    }


}
