package com.selvinex;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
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

/** pdEditPathIP is the pathDefinition type dialog that lets you insert points 
  * on the picked path objects on a control plot.
  */
class PDEditPathIP extends BufferedResetableDialog {
    CoPlot coPlot;  //the associated controlPlot

    //things I use on a regular basis
    Path path;
    Drawing drawing;
    NPS nps;
    ResetableDialog parent;
        
    //things used when processing
    Graphics graphics;
    int insertMarkedPoint = -1, 
        nObjectsPicked,
        insertObjectIndex, insertObjectN, insertPointN, 
        rubberX1, rubberX2, rubberX3,      //location of rubberband line
        rubberY1, rubberY2, rubberY3;
    ArrayInt objectN = new ArrayInt();  //objectN for picked objects[objectIndex]
    ArrayInt point0At = new ArrayInt(); //the marked point index for
        //picked object's first point is [picked object index]
    ArrayInt //one element for each change (used for undo)
        undoInsertMarkedPoint = new ArrayInt(), 
        undoObjectIndex = new ArrayInt(),
        undoPointN = new ArrayInt();
    CloseToLineSegment closeToLineSegment = new CloseToLineSegment();

    //the components
    O2Button undo;
    O2Button close;
    PDragMouse pDragMouse;

    KeyAdapter       keyListener;
    MouseListener mouseListener;
    MouseMotionAdapter motionAdapter;
    MouseAdapter     mouseAdapter;
    
    //------------------------------------------------------------------


    /**
     * This makes the initial keyboard focus of the dialog.
     */
    public void setInitialFocus() {
        close.requestFocus();
    }

 
    /** Create an O2Button with the key and mouse listeners.
     */
    O2Button newButton(String s) {
        O2Button button = new O2Button(s);
        button.addKeyListener(keyListener);
        button.addMouseListener(mouseListener);
        return button;
    }

    /** For searching for a new point location
      */
    void lowDrag(double drawingDragX, double drawingDragY) { 

        if (coPlot.markedX.getSize() == 0)  //picked objects have no points
            return;

        // Coordinates above 1e295 are treated as not over the sheet and are ignored.
        if (drawingDragX > 1e295 ||
            drawingDragY > 1e295)
            return;

        if (insertMarkedPoint < 0) {  //first time -- no previous rubber band
            //deal with stale mouse drag/move messages (already processed releaseMouse) 
            coPlot.cancelRedraw();

            //search all objects for closest point
            double minDistance = 1e300;
            for (int i = 0; i < objectN.getSize(); i++) {
                double distance = drawing.getPointToObjectDistance(
                    objectN.get(i), drawingDragX, drawingDragY);
                // Using <= means a tie goes to the later picked object. closestPoint is read right
                // after each distance call, so it belongs to the object just measured.
                if (distance <= minDistance) {
                    minDistance = distance;
                    insertObjectIndex = i;
                    insertPointN = drawing.closestPoint;
                }
            }
            insertObjectN = objectN.get(insertObjectIndex); //will be used by releaseMouse
            // The insertion is decided once, at the press. Later calls skip this search, so the
            // new point always goes into this object at this position.
            insertMarkedPoint = point0At.get(insertObjectIndex) + insertPointN; 

            //if nearest the last point, insert after it
            drawing.storageToAtt(insertObjectN);
            int nPnts = drawing.points.getSize()/2;
            if (insertPointN == nPnts-1) {
                drawing.storageToAtt(insertObjectN);
                double dx = drawing.points.peek(-2);
                double dy = drawing.points.peek(-1);
                double distanceToEnd = Math2.hypot(drawingDragX-dx, drawingDragY-dy);
                // Appends after the last point when the drag is about as close to the end point as
                // to the object. If the end point is itself the nearest feature, both distances
                // are equal and the .99 factor lets the test pass. Example: minDistance 5.0 and
                // distanceToEnd 5.05 gives 5.0 <= 5.0, so insertPointN goes from nPnts-1 to nPnts.
                if (distanceToEnd * .99 <= minDistance) {
                    insertPointN += 1;
                    insertMarkedPoint += 1;
                }
            }

            //figure out rubberband line
            if (insertPointN == 0)
                rubberX1 = 2000000000; //flag: not a coordinate
            else {
                // points holds interleaved x,y pairs, so point k is at indices 2k and 2k+1.
                // Example: insertPointN 2 links the band to point 1 (indices 2,3) and point 2
                // (indices 4,5).
                rubberX1 = nps.pointToPixelX(drawing.points.get((insertPointN - 1) * 2));
                rubberY1 = nps.pointToPixelY(drawing.points.get(2 * (insertPointN - 1) + 1)); 
            }
            if (insertPointN >= nPnts)
                rubberX3 = 2000000000; //flag: not a coordinate
            else {
                rubberX3 = nps.pointToPixelX(drawing.points.get(2 * insertPointN));
                rubberY3 = nps.pointToPixelY(drawing.points.get(2 * insertPointN + 1)); 
            }

        } else {
            // drawRubber draws in XOR mode, so drawing the same lines again erases them. The
            // rubberX1/X3 end points stay fixed for the whole drag; only rubberX2/Y2 follows the
            // mouse.
            drawRubber(); //erase old rubberband
        }

        //draw new rubberband
        rubberX2 = nps.pointToPixelX(drawingDragX);
        rubberY2 = nps.pointToPixelY(drawingDragY);
        drawRubber();
        coPlot.setStatusXY(drawingDragX, drawingDragY);

    }

    /** Insert the new point. 
      */
    void releaseMouse(double releaseX, double releaseY) {
  	    //the mouse may have been pressed on the sheet material,
        //but it has to be released over the sheet 
        if (insertMarkedPoint < 0 || 
            releaseX > 1e295 ||
            releaseY > 1e295)
            return; 
        
        // insertMarkedPoint is already set here, so lowDrag only moves the band to the release
        // point and does not search again.
        lowDrag(releaseX, releaseY);  //update where needed
    
    
        //*** do it
        //erase any rubber band
        coPlot.cancelRedraw();
        drawRubber(); 
            
        //erase marked points
        coPlot.drawMarkedPoints(); 
        // markedX and markedY grow together, keeping the x and y of each marked point at the same
        // index.
        int insertN = insertMarkedPoint;
        coPlot.markedX.insert(insertN, 1, false);  
        coPlot.markedX.set(insertN, releaseX); 
        coPlot.markedY.insert(insertN, 1, false);  
        coPlot.markedY.set(insertN, releaseY); 
        //redraw marked points
        coPlot.drawMarkedPoints();

        //save for undo
        undoInsertMarkedPoint.add(insertMarkedPoint);
        undoObjectIndex.add(insertObjectIndex);
        undoPointN.add(insertPointN);
        // Every later picked object's first marked point moves up by one, so point0At stays in
        // step with markedX. Example: objects with 3 and 4 points start with point0At [0,3]; an
        // insertion into object 0 makes it [0,4].
        for (int i = insertObjectIndex+1; i < nObjectsPicked; i++)
            point0At.ar[i] += 1;

        //update the undo button (so user knows if anything has changed)
        undo.setLabel("Undo #" + undoObjectIndex.getSize());
        undo.setEnabled(true);

        coPlot.redraw(15, 
            new String[] {insertObjectN + "",
                          insertPointN + "",
                          String2.gen(releaseX, 9, 0),
                          String2.gen(releaseY, 9, 0)});
        // Resetting to -1 ends this insertion; the next press starts a new nearest-object search.
        insertMarkedPoint = -1;
    }

    /** Undo the last change to the path.
      */
    public String pressUndo() { 
        // Recorded even when there is nothing to undo, so a replayed macro makes the same calls.
        addToMacro("pressUndo", ""); //do before undo/redo

        if (undoObjectIndex.getSize() == 0) return ""; //return quietly

        // A drag in progress is abandoned: its band is erased and no point is inserted for it.
        if (insertMarkedPoint >= 0) { //something is shown: undo rubber band
            drawRubber();
            insertMarkedPoint = -1;
        }
        
        //get saved info
        int undoInsertN = undoInsertMarkedPoint.pop();
        // The undo arrays are parallel stacks popped together. Insertions must be undone
        // last-first, because each one shifted the marked indices and point0At entries that later
        // entries were saved against.
        int objectIndex = undoObjectIndex.pop();
        int undoObjectN = objectN.get(objectIndex);
        int oPN = undoPointN.pop();

        //update point0At
        for (int i = objectIndex+1; i < nObjectsPicked; i++)
            point0At.ar[i] -= 1;

        //update the undo button (user knows something has changed)
        undo.setLabel("Undo #" + undoObjectIndex.getSize());
        // Disabled once the stack is empty, so the button only offers real undos.
        undo.setEnabled(undoObjectIndex.getSize() > 0);

        coPlot.drawMarkedPoints();         //erase marked points
        // Removes the single marked point that the matching insertion added.
        coPlot.markedX.delete(undoInsertN, undoInsertN);
        coPlot.markedY.delete(undoInsertN, undoInsertN);
        coPlot.drawMarkedPoints();         //redraw marked points

        coPlot.redraw(14,  
             new String[] {undoObjectN + "",
                           oPN + ""});
        return "";
    }



    /** Draw the rubber band for an existing line. 
      */
    void drawRubber() {
        graphics = coPlot.canvas.getGraphics();
        O2Graphics.setXORMode(graphics, coPlot.canvas.getBackground());
        // 2000000000 marks a missing neighbour (inserting before the first point or after the
        // last), so that side of the band is skipped.
        if (rubberX1 < 250000000){
            O2Graphics.drawLine(graphics, rubberX1, rubberY1, rubberX2, rubberY2);
        }
        if (rubberX3 < 250000000)
            O2Graphics.drawLine(graphics, rubberX2, rubberY2, rubberX3, rubberY3);
        O2Graphics.setPaintMode(graphics);
        graphics.dispose();
    }


    /** For ResetableDialog: Close this, remove listeners. */
    public String tryToClose() {
        // Without removing these, the canvas would keep sending mouse events to this closed
        // dialog.
        coPlot.canvas.removeMouseMotionListener(motionAdapter);
        coPlot.canvas.removeMouseListener(mouseAdapter);

        coPlot.deinitializeMarkedPoints(); 

        coPlot.setStatusLine(" "); 
        lowClose();
        return "";

    }

    /** lowClose closes the window. */
    public void lowClose() {
        super.lowClose();
        parent.reset(false, ""); 
    }

    /** An interface to allow a recorded macro to be played. */
    public void addToMacro(String methodName, String otherInfo) {
        parent.addToMacro("pdEditPathIP." + methodName, otherInfo);
    }


    /** An interface to allow a recorded macro to be played. */
    public static String isMethod(String methodName) {
        // Both recordable methods take no parameters; processMethod rejects any call with
        // parameters.
        if (methodName.equals("pressUndo"))       return "s()";
        if (methodName.equals("pressCloseWindow"))return "s()";
        return "";
    }

    /** An interface to allow a recorded macro to be played. 
      */
    public String processMethod(String methodName, String[] ar) {
        int nPar = ar == null? 0 : ar.length;

        if (methodName.equals("pressUndo") && nPar == 0)       return pressUndo();
        if (methodName.equals("pressCloseWindow") && nPar == 0)return pressCloseWindow();
           
        return Translate.MethodNotRecognized + methodName + 
        " with " + nPar + " parameters.";
    }

    /**
     * This constructs a PDEditPathIP.
     */
    PDEditPathIP(CoPlot coPlot, ResetableDialog parent) {
        super(coPlot, "Insert Point", false); 

        this.coPlot = coPlot;
        this.drawing = this.coPlot.drawing;
        this.nps = drawing.nps;
        this.path = drawing.path;
        this.parent = parent;

        //store selected objects' locations in markedPoints
        coPlot.markedX.clear(); 
        coPlot.markedY.clear();
        // Marked points list every point of each picked object in drawing order, and point0At
        // records where each object's points begin. With nothing picked, markedX stays empty and
        // lowDrag returns at once.
        for (int i = 0, size = drawing.getSize(); i < size; i++) {
            if (drawing.getPicked(i)) {
                objectN.add(i);
                point0At.add(coPlot.markedX.getSize());
                drawing.storageToAtt(i);
                for (int pnt = 0, lastPointN = drawing.points.getSize() / 2;
                    pnt < lastPointN; pnt++) {
                    coPlot.markedX.add(drawing.points.get(pnt * 2));
                    coPlot.markedY.add(drawing.points.get(pnt * 2 + 1));
                }
            }
        }
        coPlot.setMarkedStyle(1);  
        coPlot.drawMarkedPoints();

        //compose the dialog
        nObjectsPicked = objectN.getSize();

        setResizable(false); 
        setLayout(new GridBagLayout());

        keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent event){
                if       (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow(); event.consume();
                } else if (event.getKeyCode() == KeyEvent.VK_ENTER) {
                    Object source = event.getSource();
                    if       (source == close) { pressCloseWindow(); 
                    } else if (source == undo)       pressUndo();
                } else if (coPlot.pressMacroKey(event.getKeyCode(),
                                                event.getModifiers())) {
                    event.consume();
                }
            }
        };

        mouseListener = new MouseAdapter() {
            public void mousePressed(MouseEvent event){
                Object source = event.getSource();
                if (source instanceof O2Button) {
                    // Buttons act on press, not on click, and the event is consumed.
                    if       (source == undo) pressUndo(); 
                    else if (source == close) pressCloseWindow();
                    event.consume();
                }
            }
        

            public void mouseEntered(MouseEvent event) {
                Object source = event.getSource();
                PTranslate t = coPlot.pTranslate;
                //**** set the statusLine
                if  (source == undo)  coPlot.setStatusLine(t.undoLastChange());
                else if (source == close) coPlot.setStatusLine(t.close());
            }

            public void mouseExited(MouseEvent event) {
                coPlot.setStatusLine(" ");
            }
        };


        //**** motion adapters
        motionAdapter = new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent event) {
                // Drags only matter after a press on the canvas has started an insertion.
                if (insertMarkedPoint >= 0)
                    lowDrag(drawing.screenToGridX(event.getX()), 
                            drawing.screenToGridY(event.getY()));
            }

            public void mouseMoved(MouseEvent event) {
                coPlot.setStatusXY(drawing.screenToGridX(event.getX()), 
                                   drawing.screenToGridY(event.getY()));
            }
        };
        coPlot.canvas.addMouseMotionListener(motionAdapter);


        //**** set the mouse adapters
        mouseAdapter = new MouseAdapter() {
            public void mouseReleased(MouseEvent event) {
                // Ignores releases with no insertion in progress, including presses made with the
                // right button.
                if (insertMarkedPoint < 0) return; //nothing to do here
                double sx = drawing.screenToGridX(event.getX());
                double sy = drawing.screenToGridY(event.getY());
                releaseMouse(sx, sy);
            }

            public void mousePressed(MouseEvent event){
                if ((event.getModifiers() & InputEvent.BUTTON3_MASK) == 0) //ignore right-button presses
                    lowDrag(drawing.screenToGridX(event.getX()), 
                            drawing.screenToGridY(event.getY()));
            }
        };
        coPlot.canvas.addMouseListener(mouseAdapter);
        //**** The components
        O2Panel messagePanel = O2.multiLineLabel(coPlot.pTranslate.insertPointMessage(), 
            0, false, coPlot.getScreenFontSize());
        O2Label
            thenLabel1 = new O2Label("4) Then:"),
            thenLabel2 = new O2Label("Insert another point (steps 1, 2, 3), or "),
            thenLabel3 = new O2Label("  Undo the last insertion, or ");
        undo = newButton  ("  Undo #0  ");
        O2Label thenLabel4 = new O2Label("  Close this dialog.");
        close = newButton("Close");

        addWindowListener(new WindowAdapter() {public void windowClosing(WindowEvent event) {pressCloseWindow();}});
        undo.setEnabled(false);

        O2.constrain(this, close,               2,5, 1,1, 0,0,0, 100);  
        O2.constrain(this, thenLabel4,          3,5, 1,1, 0,0,0, GridBagConstraints.WEST); 
        O2.constrain(this, O2.getCorner(),      0,0, 1,1, 0,0,0, GridBagConstraints.WEST); 
        O2.constrain(this, messagePanel,        1,1, 3,1, 0,0,0, GridBagConstraints.WEST); 

        O2.constrain(this, thenLabel1,          1,2, 3,1, 0,0,0, GridBagConstraints.WEST); 
        O2.constrain(this, O2.getCorner(),      1,3, 1,1, 0,0,0, GridBagConstraints.WEST); 
        O2.constrain(this, thenLabel2,          2,3, 2,1, 0,0,0, GridBagConstraints.WEST); 

        O2.constrain(this, undo,                2,4, 1,1, 0,0,0, 100); 
        O2.constrain(this, thenLabel3,          3,4, 1,1, 1,0,0, GridBagConstraints.WEST); 

        O2.constrain(this, O2.getCorner(),      4,6, 1,1, 0,0,0, GridBagConstraints.WEST); 
        O2Window.pack(this); //pack the dialog
    }

}
