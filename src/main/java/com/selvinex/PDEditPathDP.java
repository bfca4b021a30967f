/*
 * A non-modal dialog lets the user delete single points from the drawing's picked objects by
 * clicking near them on the canvas. The constructor copies every picked object's points into
 * coPlot.markedX/markedY, recording each object's drawing index in objectN and its first marked
 * index in point0At. Each click in leftClickOn removes the nearest visible marked point, pushes
 * its position onto parallel undo stacks and shifts point0At for later objects; pressUndo pops the
 * stacks and reverses exactly that. tryToClose deletes objects left with no points, detaches the
 * canvas listeners, closes and resets the parent dialog.
 */
package com.selvinex;

import java.awt.GridBagLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** This creates the dialog for deleting points from the picked objects.
 *
 */
class PDEditPathDP extends BufferedResetableDialog {
    CoPlot coPlot;
    Path path;
    Drawing drawing;
    NPS nps;
    ResetableDialog parent;
    
    //accumulates results
    ArrayInt objectN = new ArrayInt(); //index in drawing
    /**
     * Kept in step with deletions, so point j of picked object k is at markedX index point0At[k] +
     * j while the dialog is open.
     */
    ArrayInt point0At = new ArrayInt(); //initial index in coPlot.markedX

    /**
     * The four undo arrays are parallel stacks with one entry per deleted point; they are pushed
     * and popped together.
     */
    ArrayInt  undoObjectIndex = new ArrayInt();  //index in objectN
    ArrayInt  undoWhichMarkedPoint = new ArrayInt();  //index in coPlot.markedX
    ArrayDouble undoX = new ArrayDouble();
    ArrayDouble undoY = new ArrayDouble();

    /**
     * Set at the end of the constructor and used as the loop bound for point0At, so the extra end
     * entry added in tryToClose is never shifted.
     */
    int  nObjectsPicked;

    O2Button undo, close;
    KeyAdapter keyListener;
    MouseListener mouseListener;
    MouseMotionAdapter motionAdapter;
    MouseAdapter mouseAdapter;

    public void setInitialFocus() {close.requestFocus(); }

    O2Button newButton(String s) {
        O2Button button = new O2Button(s);
        button.addKeyListener(keyListener);
        button.addMouseListener(mouseListener);
        return button;
    }

    /** When the user left clicks on the point set. */
    public String leftClickOn(double x, double y) {
        coPlot.cancelRedraw();
        // Nothing happens when no marked points remain or when either coordinate is 1E300 or more.
        if (coPlot.markedX.getSize() == 0 || x >= 1E300 || y >= 1E300)  return "";

        //find nearest point  (from all visible points) 
        int i, thePoint = 0, size = coPlot.markedX.getSize();
        double d, dist;
        // Squared distances are compared, and the <= test lets a later point win a tie.
        dist = 1E300;
        for (i = 0; i < size; i++)
            if (coPlot.markedX.ar[i] < 1E295 && //must be a visible point
                 (d = Math2.sqr(coPlot.markedX.ar[i] - x) + 
                      Math2.sqr(coPlot.markedY.ar[i] - y)) <= dist) {
                dist=d;
                thePoint = i;
            }
        double theX = coPlot.markedX.ar[thePoint];
        double theY = coPlot.markedY.ar[thePoint];

        //get original object info   
        for (i = nObjectsPicked - 1; i>0; i--) if (thePoint >= point0At.get(i)) break;
        int objectNum = objectN.get(i);  //for user
        int pointInObject = thePoint - point0At.get(i);  //for user

        //add to undo stacks
        undoWhichMarkedPoint.add(thePoint);
        // Only the picked-object index is stored; objectNum and pointInObject are worked out again
        // at undo time.
        undoObjectIndex.add(i);
        undoX.add(theX);
        undoY.add(theY);
        undo.setLabel("Undo #" + undoObjectIndex.getSize());
        undo.setEnabled(true);

        //change the marked point list
        coPlot.drawMarkedPoints();
        // The marked points are drawn once with the old arrays and once with the new ones around
        // this removal.
        coPlot.markedX.delete(thePoint, thePoint);
        coPlot.markedY.delete(thePoint, thePoint);
        coPlot.drawMarkedPoints();
        //adjust subsequent point0At values
        for (int ii = i + 1; ii < nObjectsPicked; ii++)
            point0At.set(ii, point0At.get(ii) - 1);

        coPlot.redraw(14, 
            new String[]{"" + objectNum, "" + pointInObject});
        return "";
    }

    /** Undo last click. */
    public String pressUndo() {
        // The macro line is written before the empty check, so a press with nothing to undo is
        // still recorded.
        addToMacro("pressUndo", "");
        if (undoObjectIndex.getSize() == 0) 
            return "";

        //retrieve undo info   
        int thePoint = undoWhichMarkedPoint.pop();
        int i = undoObjectIndex.pop();
        int objectNum = objectN.get(i);  //for user
        // Object i's own start is never shifted by its deletions, so this gives the same in-object
        // position shown when the point was deleted.
        int pointInObject = thePoint - point0At.get(i);  //for user
        double theX = undoX.pop();
        double theY = undoY.pop();
        undo.setLabel("Undo #" + undoObjectIndex.getSize());
        undo.setEnabled(undoObjectIndex.getSize() > 0);
  
        //change the marked point list
        coPlot.drawMarkedPoints();
        // Undo is last-in-first-out, so every later deletion has already been restored and
        // thePoint is again the right slot for the reinserted value.
        coPlot.markedX.insert(thePoint, 1, false); coPlot.markedX.set(thePoint, theX);
        coPlot.markedY.insert(thePoint, 1, false); coPlot.markedY.set(thePoint, theY);
        coPlot.drawMarkedPoints();
        //adjust subsequent point0At values
        for (int ii = i + 1; ii < nObjectsPicked; ii++)
            point0At.set(ii, point0At.get(ii) + 1);

        coPlot.redraw(15, 
            new String[]{"" + objectNum, "" + pointInObject, 
                String2.gen(theX, 9, 0), String2.gen(theY, 9, 0)});
        return "";
    }

    /** The Constructor.
     */
    PDEditPathDP(CoPlot coPlot, ResetableDialog parent) {
        super(coPlot, "Delete Point", false);
        this.coPlot = coPlot;
        drawing = this.coPlot.drawing;
        nps = drawing.nps;
        this.parent = parent;

        setResizable(false);
        setLayout(new GridBagLayout());

        // Escape closes, Enter acts on whichever button has focus, and any other key is offered to
        // the macro key handler.
        keyListener = new KeyAdapter() { 
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow(); e.consume();
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER ) {
                    Object src = e.getSource();
                    if (src == close) pressCloseWindow();
                    else if (src == undo) pressUndo();
                } else if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) e.consume();
            } };
        mouseListener = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                Object src = e.getSource();
                if (src instanceof O2Button) {
                    if (src == undo) pressUndo();
                    else if (src == close) pressCloseWindow();
                    e.consume();
                }
            }
            public void mouseEntered(MouseEvent e) {
                Object src = e.getSource();
                PTranslate pTranslate = coPlot.pTranslate;        
                if (src == undo) coPlot.setStatusLine(pTranslate.undoLastChange());
                else if (src == close) coPlot.setStatusLine(pTranslate.close());
            }
            public void mouseExited(MouseEvent e) {
                coPlot.setStatusLine(" ");
            }};
        motionAdapter = new MouseMotionAdapter() { //motion events
            public void mouseMoved(MouseEvent e) {
                coPlot.setStatusXY(drawing.nps.pixelToPointX(e.getX()),
                    drawing.nps.pixelToPointY(e.getY()));
            }};
        // These canvas listeners outlive the dialog unless tryToClose removes them.
        this.coPlot.canvas.addMouseMotionListener(motionAdapter);

        mouseAdapter = new MouseAdapter() {  //mouse events
            public void mousePressed(MouseEvent e) {
                // Any press without the right button counts as a left click on the data point
                // under the cursor.
                if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) == 0)         //no right button
                    leftClickOn(drawing.nps.pixelToPointX(e.getX()),
                        drawing.nps.pixelToPointY(e.getY()));
            }};
        this.coPlot.canvas.addMouseListener(mouseAdapter);

        //gather info from the picked objects
        coPlot.markedX.clear();
        coPlot.markedY.clear();
        int drawingSize = drawing.getSize();
        for (int which = 0; which < drawingSize; which++) {
            if (!drawing.getPicked(which)) continue;
            drawing.storageToAtt(which);
            // Points are stored as interleaved x, y pairs, so the pair count is half the array
            // size.
            int nPoints = drawing.points.getSize() / 2;
            objectN.add(which);
            // The start is recorded before copying, so an object with no points gets the same
            // start as the next object.
            point0At.add(coPlot.markedX.getSize());
            for (int i = 0; i < nPoints; i++) {
                coPlot.markedX.add(drawing.points.get(i * 2));
                coPlot.markedY.add(drawing.points.get(i * 2 + 1));
            }
        }
        coPlot.setMarkedStyle(1);
        coPlot.drawMarkedPoints();
        nObjectsPicked = objectN.getSize();

        //display the label, undo, and close buttons
        O2Label inst1 = new O2Label("Click on the points you want to delete."); 
        // Stays disabled until the first deletion pushes an undo entry.
        undo = newButton("  Undo #0  ");
        undo.setEnabled(false);
        close = newButton("Close"); 

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {pressCloseWindow();}});

        O2.constrain(this, close,     3,3, 1,1, 1,0, 0, 10);

        O2.constrain(this, O2.getCorner(),                0,0, 1,1, 0,0, 0, 17);

        O2.constrain(this, inst1,                     1,1, 3,1, 0,0, 0, 17);
        O2.constrain(this, O2.getCorner(),                2,2, 1,1, 0,0, 0, 17);

        O2.constrain(this, undo,                      1,3, 1,1, 1,0, 0, 100);

        O2.constrain(this, O2.getCorner(),                4,4, 1,1, 0,0, 0, 17);

        O2Window.pack(this); 
    }

    
    /** This is called just before a dialog is completely closed. */
    public String tryToClose() {
        // This end entry lets object i's range be point0At[i] up to point0At[i + 1] for the last
        // object too.
        point0At.add(coPlot.markedX.getSize());  //for convenience, end point is beginning of next

        //delete objects that have no points left
        for (int i = objectN.getSize() - 1; i >= 0; i--) {   
            // Equal starts mean every point of object i was deleted.
            if (point0At.get(i) == point0At.get(i + 1)) 
                drawing.delete(objectN.get(i), objectN.get(i));
        }     
        coPlot.canvas.removeMouseMotionListener(motionAdapter);
        coPlot.canvas.removeMouseListener(mouseAdapter);
        // The listeners and marked points are torn down before lowClose so the canvas is left
        // without this dialog's state.
        coPlot.deinitializeMarkedPoints();
        coPlot.setStatusLine(" ");

        lowClose(); 
        return "";
    }




    /** This closes the dialog and resets the parent dialog. 
     */
    public void lowClose() {
        // The parent is reset only after this dialog has closed.
        super.lowClose();
        parent.reset(false, "");
    }

    /** This lets this PDEdit... object add a line to the macro. */
    public void addToMacro(String methodName, String params) {
        // The prefix matches the names accepted by isMethod and processMethod, so recorded lines
        // can be replayed.
        coPlot.addToMacro("pdEditPathDP." + methodName, params);
    }

    /** Indicate if this class can generate this method. */
    public static String isMethod(String methodName) {
        // Both macro-callable methods take no arguments and report "s()"; any other name gets an
        // empty string.
        if (methodName.equals("pressUndo"))   //e.g., pdEditPathDP.pressUndo()
            return "s()";
        else if (methodName.equals("pressCloseWindow"))  //e.g., pdEditPathDP.pressCloseWindow()
            return "s()";
        return "";
    }

    /** Process a method from the macro. */
    public String processMethod(String methodName, String params[]) {        
        // A null parameter array is treated as zero parameters, so both no-argument methods still
        // match.
        int n = params == null? 0 : params.length;
        if (methodName.equals("pressUndo") && n == 0)
            return pressUndo();
        else if (methodName.equals("pressCloseWindow") && n == 0)
            return pressCloseWindow();
        else 
            return Translate.MethodNotRecognized + methodName + 
                " with " + n + " parameters.";
    }



   

}
