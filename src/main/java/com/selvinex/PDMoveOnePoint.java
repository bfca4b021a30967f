package com.selvinex;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * PDMoveOnePoint is the Point Drag (PD) pop up window that handles "moving
 * one point".
 *
 * <BR>coPlot's PDragMouse is used to modify the position of single points
 *     based on mouse drags.
 * <BR>
 * You must call closePDragMouse() if you close this window for some reason!
 */
class PDMoveOnePoint extends BufferedResetableDialog { 


    /**
     * The dialog acts on the drawing that belongs to coPlot. It reports moves back through
     * coPlot.moveMarkedPoint and coPlot.redraw.
     */
    CoPlot coPlot;   //the parent
    Path path;
    Drawing drawing;
    ResetableDialog parent; 

    //marked points and undo data
    ArrayInt    objectN = new ArrayInt();
    /**
     * objectN, pointN, coPlot.markedX and coPlot.markedY share one index. Entry i is point
     * pointN[i] of object objectN[i], and PDragMouse passes that i to setPosition. objectN and
     * pointN are 0-based.
     */
    ArrayInt    pointN  = new ArrayInt();
    /**
     * Undo stack. Each entry holds a marked-point index and the position that point had before a
     * move. The top entry's index is treated as the currently selected point.
     */
    ArrayInt    undoWhich  = new ArrayInt();
    ArrayDouble undoX      = new ArrayDouble();
    ArrayDouble undoY      = new ArrayDouble();

    //gui items
    String objectNumberText = "    Object Number (1..n): ";
    String pointNumberText  = "    Point Number (1..n): ";
    O2Label  objectNumber, pointNumber;
    O2Label  positionXLabel;
    O2Label  positionYLabel;
    O2TextField positionX;
    O2TextField positionY;
    /**
     * The last text written to or committed from each field. The changePosition methods record a
     * macro step only when the field text differs from this.
     */
    String oPositionX = "", oPositionY = "";
    O2Button positionXPlus;
    O2Button positionXMinus;
    O2Button positionYPlus;
    O2Button positionYMinus;
    O2Button undo;
    O2Button close;
    PDragMouse pDragMouse;
    KeyAdapter   keyListener;
    ActionListener actionListener;
    MouseListener mouseListener;

    /** set initial focus */
    public void setInitialFocus() {
        // The buttons and fields start disabled, so Close is a control that can always take the
        // focus.
        close.requestFocus();
    }

    /** newTextField used by constructor to make TextFields for this dialog */
    O2TextField newTextField(String text, int vis) {
        O2TextField tf = new O2TextField(text, vis);
        // Only text fields get the action listener, so pressing Enter in a field commits it.
        // Buttons act through the mouse and key listeners instead.
        tf.addActionListener(actionListener);
        tf.addKeyListener(keyListener);
        tf.addMouseListener(mouseListener);
        return tf;
    }

    /** newButton used by constructor to make Buttons for this dialog */
    O2Button newButton(String text) {
        O2Button b = new O2Button(text);
        b.addKeyListener(keyListener);
        b.addMouseListener(mouseListener);
        return b;
    }

    void openPDragMouse() {
        // Marks every point of every picked object. The order of the nested loops fixes the index
        // each point gets in objectN, pointN and coPlot.markedX/Y.
        coPlot.cancelRedraw();

        ListenerID2 listenerA;
        int nObjects =  drawing.getSize();

        //highlight attached points
        coPlot.markedX.clear();
        // Cleared so marked indices start at 0 and match objectN/pointN.
        coPlot.markedY.clear();
        for (int objectn = 0; objectn < nObjects; objectn++) {
            if (drawing.getPicked(objectn)) {
                // Loads this object's points into drawing.points before they are read.
                drawing.storageToAtt(objectn);
                // drawing.points holds interleaved x,y pairs. For example, 6 values means 3
                // points, and point 1 is at offsets 2 and 3.
                int nPoints = drawing.points.getSize() / 2;
                for (int pointn = 0; pointn < nPoints; pointn++) {
                    // == mark the point ==
                    objectN.add(objectn);
                    pointN.add(pointn);
                    coPlot.markedX.add(drawing.points.get(pointn * 2));
                    coPlot.markedY.add(drawing.points.get(pointn * 2 + 1));
                }
            }
        }

        //drags of a marked point are passed on to setPosition
        listenerA = new ListenerID2() {public void changeTo( //changeTo
            int index, //index of the marked point
            double x, //desired x of the marked point
            double y) {setPosition(index, x, y);}
        };
        pDragMouse = //opens pDragMouse 
            new PDragMouse(coPlot, 0, listenerA);

    }

    void closePDragMouse() {
        // This must run whenever the window closes; tryToClose does it before lowClose.
        pDragMouse.close();
    }

    
    /** This responds to the setPositionX textField. */
    public String setPositionX(String sx) {
        //record old y
        changePositionY(getPositionY()); 
        // The step is recorded before lowSetPositionX runs, so the macro lists steps in call
        // order. The call above first commits any pending y edit, so a replay has the same y.
        addToMacro("setPositionX", String2.quote(sx)); //addToMacro before lowSet
        return lowSetPositionX(sx);
    }

    /** lowSetPositionX calls setPosition which calls redraw() */
    String lowSetPositionX(String sx) {
        //setPositionXY are defensive in parsing
        double dx = String2.toDouble(sx);
        // Values above 1E295 are refused and change nothing.
        if (dx > 1E295) return "";

        coPlot.cancelRedraw();
        positionX.setText(String2.gen(dx, 13, 0));
        oPositionX = positionX.getText();

        // With no undo entry no point has been selected yet, so only the field text changes.
        // Otherwise the point last moved is moved again, using the y currently in positionY.
        if (undoWhich.getSize() == 0) {
            return "";

        } else {
            //change this position in the graph
           return lowSetPosition(undoWhich.peek(-1), dx, String2.toDouble(getPositionY()));
        }
    }

    /** This does the work of changePositionX responding to the positionX textField. */
    public String changePositionX(String sx) {
        //setPositionXY are defensive in parsing
        double dx = String2.toDouble(sx);
        // Values above 1E295 are refused and change nothing.
        if (dx > 1E295) return "";

        //there is no change, unless enter or tab

        positionX.setText(String2.gen(dx, 13, 0));
        // Only the reformatted text is committed here; no point moves. A macro step is recorded
        // only when the text differs from the last committed text, so repeated calls with the same
        // text add nothing.
        if (!sx.equals(oPositionX)) { //changePositionX == enter or tab was really pressed
            addToMacro("changePositionX", String2.quote(getPositionX())); //addToMacro before lowSet
        }

        oPositionX = getPositionX();

return "";
    }

    /** This returns the current positionX. */
    public String getPositionX() {
        return positionX.getText();
    }

    /** This responds to the positionXPlus button. */
    public String pressPositionXPlus() {
        //record old y
        changePositionY(getPositionY()); 
        addToMacro("pressPositionXPlus", ""); 
        // Steps the current x by the drawing's grid size, then goes through the same path as
        // typing a value.
        return lowSetPositionX(String2.biggerDouble(1E300,
            drawing.getGridSize(), getPositionX()));
    }

    /** This responds to the positionXMinus button. */
    public String pressPositionXMinus() {
        //record old y
        changePositionY(getPositionY());
        addToMacro("pressPositionXMinus", ""); 
        return lowSetPositionX(String2.smallerDouble(1E300,
            drawing.getGridSize(), getPositionX()));
    }


    /** This responds to the setPositionY textField. */
    public String setPositionY(String sy) {
        //record old x
        changePositionX(getPositionX());
        addToMacro("setPositionY", String2.quote(sy)); //addToMacro before lowSet
        return lowSetPositionY(sy);
    }

    /** lowSetPositionY calls setPosition which calls redraw() */
    String lowSetPositionY(String sy) {
        //setPositionXY are defensive in parsing
        double dy = String2.toDouble(sy);
        // Values above 1E295 are refused and change nothing.
        if (dy > 1E295) return "";

        coPlot.cancelRedraw();
        positionY.setText(String2.gen(dy, 13, 0));
        oPositionY = positionY.getText();

        // With no undo entry no point has been selected yet, so only the field text changes.
        // Otherwise the point last moved is moved again, using the x currently in positionX.
        if (undoWhich.getSize() == 0) {
            return "";

        } else {
            //change marked point in the picture
            return lowSetPosition(undoWhich.peek(-1), String2.toDouble(getPositionX()), dy);
        }
    }

    /** This does the work of changePositionY responding to the positionY textField. */
    public String changePositionY(String sy) {
        //setPositionXY are defensive in parsing
        double dy = String2.toDouble(sy);
        if (dy > 1E295) return "";

        //there is no change, unless enter or tab

        positionY.setText(String2.gen(dy, 13, 0));
        // Only the reformatted text is committed here; no point moves. A macro step is recorded
        // only when the text differs from the last committed text.
        if (!sy.equals(oPositionY)) {  //changePositionY == enter or tab was really pressed
            addToMacro("changePositionY", String2.quote(getPositionY())); //addToMacro before lowSet
        }
        oPositionY = getPositionY();

return "";
    }

    /** This returns the current positionY. */
    public String getPositionY() {
        return positionY.getText();
    }

    /** This responds to the positionYPlus button. */
    public String pressPositionYPlus() {
        //record old x
        changePositionX(getPositionX());
        addToMacro("pressPositionYPlus", ""); 
        return lowSetPositionY(String2.biggerDouble(1E300,
            drawing.getGridSize(), getPositionY()));
    }

    /** This responds to the positionYMinus button. */
    public String pressPositionYMinus() {
        //record old x
        changePositionX(getPositionX());
        addToMacro("pressPositionYMinus", ""); 
        return lowSetPositionY(String2.smallerDouble(1E300,
            drawing.getGridSize(), getPositionY()));
    }

    /** setPosition typically called when user presses the mouse button to drag.
     *
     * @param index indicates the picked point
     * @param x the new x for the indexth point
     * @param y the new y for the indexth point
     */
    public String setPosition(int index, double x, double y) {  
        // PDragMouse calls this when a drag ends; the move is recorded in the macro.
        addToMacro("setPosition", index + ", " + String2.gen(x, 9, 0) + ", " + String2.gen(y, 9, 0));
        return lowSetPosition(index, x, y);
    }

    /** This is the low level method used by setPosition, setPositionX, and setPositionY.
     * It just does the actual work of changing the position and setting up for undo. 
     */
    String lowSetPosition(int index, double x, double y) {

        coPlot.cancelRedraw();

        // An out-of-range index or a coordinate above 1E295 leaves the drawing, GUI and undo stack
        // unchanged.
        if (index < 0 || index >= objectN.getSize() || x > 1E295 ||
                                                       y > 1E295) 
            return ""; //index should be ok

        //update the GUI
        positionX.setText(String2.gen(x, 13, 0));
        positionY.setText(String2.gen(y, 13, 0));
        // Both fields are committed, so a later changePositionX/Y with this text records no macro
        // step.
        oPositionX = getPositionX();
        oPositionY = getPositionY();
        
        int objectNo = objectN.get(index);
        int pointNo  = pointN.get(index);
        // Shown 1-based; stored 0-based.
        objectNumber.setText(objectNumberText + (objectNo + 1)); //type 1..n
        pointNumber.setText( pointNumberText  + (pointNo + 1)); //type 1..n
        positionXLabel.setEnabled(true);
        positionYLabel.setEnabled(true);
        positionX.setEnabled(true);
        positionY.setEnabled(true);
        positionXPlus.setEnabled(true);
        positionYPlus.setEnabled(true);
        positionXMinus.setEnabled(true);
        positionYMinus.setEnabled(true);

        //save the old undo item
        drawing.storageToAtt(objectNo);
        // The first move of a point that is not already on top of the stack pushes its old
        // position twice; later moves of the same point push once. Example: moving A from (1,1) to
        // (2,2) gives [A(1,1), A(1,1)]. Moving A on to (3,3) adds A(2,2), so the label shows "Undo
        // #3". Undo restores (2,2), then (1,1). A third undo pops the copy, which moves nothing
        // but leaves the stack empty or shows the previous point. The copy keeps A on top after
        // its first move is undone, so the fields still show it and lowSetPositionX/Y still target
        // it.
        int nExtraTimesToStore = 
            undoWhich.getSize() == 0 || undoWhich.peek(-1) != index? 2 : 1;
        for (int i = 0; i < nExtraTimesToStore; i++) {
            undoWhich.add(index);
            undoX.add(drawing.points.get(pointNo * 2));
            undoY.add(drawing.points.get(pointNo * 2 + 1));
        }
        // The label counts stack entries, including the duplicate copies.
        undo.setLabel("Undo #" + undoWhich.getSize());
        undo.setEnabled(true);

        //change the marked point in the picture?
        coPlot.moveMarkedPoint(index, x, y);  

        //change the points in the drawing
        coPlot.redraw(13, 
            new String[]{"" + objectNo, "" + pointNo, 
            String2.gen(x, 9, 0), String2.gen(y, 9, 0)}); 
        return "";
    }


    /** This responds to the undo button. */
    public String pressUndo() {
        addToMacro("pressUndo", "");
        // An empty stack changes nothing, though the press is still recorded.
        if (undoWhich.getSize() == 0) //there is no change, but this shouldn't happen
            return "";

        coPlot.cancelRedraw();

        //undo from the list of undo items
        int oldToMark =       undoWhich.pop();
        double oldMarkedX =   undoX.pop();
        double oldMarkedY =   undoY.pop();

        coPlot.moveMarkedPoint(oldToMark, oldMarkedX, oldMarkedY);

        //update the GUI
        boolean gotone = undoWhich.getSize() > 0;
        if (gotone) {
            int scrap2 = undoWhich.peek(-1);
            int objectNo = objectN.get(scrap2);
            int pointNo  = pointN.get( scrap2);
            objectNumber.setText(objectNumberText + (objectNo + 1)); //type 1..n
            pointNumber.setText( pointNumberText  + (pointNo + 1)); //type 1..n
            // If the top is the same point, its position is now the one just restored. A different
            // point has not moved since its entry, so its current position is read from the
            // drawing's storage.
            if (oldToMark == scrap2) {
                //use undo values
                oPositionX = String2.gen(oldMarkedX, 13, 0);
                oPositionY = String2.gen(oldMarkedY, 13, 0);
            } else {
                //fetch previous values
                drawing.storageToAtt(objectNo);                
                oPositionX = String2.gen(drawing.points.get(pointNo * 2),     13, 0);
                oPositionY = String2.gen(drawing.points.get(pointNo * 2 + 1), 13, 0);
            }

        } else {
            //that's last one undone   
            objectNumber.setText(objectNumberText);
            pointNumber.setText( pointNumberText );
            oPositionX = oPositionY = "";
            //disable the window
            positionXLabel.setEnabled(false);
            positionYLabel.setEnabled(false);
            positionX.setEnabled(false);
            positionY.setEnabled(false);
            positionXPlus.setEnabled(false);
            positionYPlus.setEnabled(false);
            positionXMinus.setEnabled(false);
            positionYMinus.setEnabled(false);
            undo.setEnabled(false);
        }
        positionX.setText(oPositionX);
        positionY.setText(oPositionY);
        undo.setLabel("Undo #" + undoWhich.getSize());

        //undo the marked point in the picture
        coPlot.redraw(13, 
            new String[]{"" + objectN.get(oldToMark), "" + pointN.get(oldToMark), 
                String2.gen(oldMarkedX, 9, 0), String2.gen(oldMarkedY, 9, 0)}); 
        return "";
    }

    /** This is called if user does a file/close or hits the close button. */
    public String tryToClose() {

        // The drag handler is closed before the dialog so that drags stop reaching setPosition.
        closePDragMouse();

        lowClose();
        return "";  //it worked
    }

    /** Don't call this directly. Only lowClose or tryToClose should call this. */
    public void lowClose() {

        super.lowClose();

        //reset the parent dialog
        parent.reset(false, "");
    }

    /*
     * This is used when a method wants to add itself to the macro. */
    public void addToMacro(String methodName, String parameters) {
            coPlot.addToMacro("pdMoveOnePoint." + methodName, parameters);
    }

    /** This is used to support macros.
     */
    public static String isMethod(String methodName) {
        // Each signature must match a branch in processMethod with the same parameter count.
        if (methodName.equals("setPositionX")) return "s(s)";
        if (methodName.equals("changePositionX")) return "s(s)";
        if (methodName.equals("getPositionX")) return "s()";

        if (methodName.equals("pressPositionXPlus")) return "s()";
        if (methodName.equals("pressPositionXMinus")) return "s()";

        if (methodName.equals("setPositionY")) return "s(s)";
        if (methodName.equals("changePositionY")) return "s(s)";
        if (methodName.equals("getPositionY")) return "s()";

        if (methodName.equals("pressPositionYPlus")) return "s()";
        if (methodName.equals("pressPositionYMinus")) return "s()";

        if (methodName.equals("setPosition")) return "s(d,d,d)"; 

        if (methodName.equals("pressUndo")) return "s()";

        if (methodName.equals("pressCloseWindow")) return "s()";

        return "";
    }

    /**
     * This is used to support macros.
     * This is called to do the work of handling this method.
     * All public methods that can be called from a macro should
     * be listed here.
     *
     * @param methodName the name of the method
     * @param parameters the method's parameters (may be null)
     * @return the method's result, or an error message
     *   if methodName with that number of parameters is not recognized.
     */
    public String processMethod(String methodName, String[] parameters) {
        // Calls are chosen by name and parameter count. A known name with the wrong count falls
        // through to the error message.
        int n = parameters == null? 0 : parameters.length;

        if (methodName.equals("setPositionX") && n == 1) return setPositionX(parameters[0]);
        if (methodName.equals("changePositionX") && n == 1) return changePositionX(parameters[0]);
        if (methodName.equals("getPositionX") && n == 0) return getPositionX();

        if (methodName.equals("pressPositionXPlus") && n == 0) return pressPositionXPlus();
        if (methodName.equals("pressPositionXMinus") && n == 0) return pressPositionXMinus();

        if (methodName.equals("setPositionY") && n == 1) return setPositionY(parameters[0]);
        if (methodName.equals("changePositionY") && n == 1) return changePositionY(parameters[0]);
        if (methodName.equals("getPositionY") && n == 0) return getPositionY();

        if (methodName.equals("pressPositionYPlus") && n == 0) return pressPositionYPlus();
        if (methodName.equals("pressPositionYMinus") && n == 0) return pressPositionYMinus();

        if (methodName.equals("setPosition") && n == 3) return setPosition(
            String2.toInt(parameters[0]), 
            String2.toDouble(parameters[1]), 
            String2.toDouble(parameters[2])); 

        if (methodName.equals("pressUndo") && n == 0) return pressUndo();

        if (methodName.equals("pressCloseWindow") && n == 0) return pressCloseWindow();

        return Translate.MethodNotRecognized + methodName + " with " + n + " parameters.";
    }

    /**
     * The constructor.
     *
     * @param tCoPlot the parent
     * @param tParent the parent resetableDialog that will be reset when this window closes
     */
    PDMoveOnePoint(CoPlot tCoPlot, ResetableDialog tParent) {
 
        super(tCoPlot, "Move One Point", false);

        // These fields must be set before openPDragMouse, which reads drawing and coPlot.
        coPlot = tCoPlot;
        drawing = coPlot.drawing;
        path = drawing.path;
        parent = tParent;

        openPDragMouse();

        setResizable(false);
        setLayout(new GridBagLayout());

        // The listeners must exist before newTextField/newButton run, because those attach these
        // fields.
        keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                // Escape closes the window. Enter on a focused button acts like pressing it. Other
                // keys may be consumed as macro keys.
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    e.consume();
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER) { 
                    Object source = e.getSource();
                    if (source == positionXPlus) pressPositionXPlus();
                    else if (source == positionXMinus) pressPositionXMinus();
                    else if (source == positionYPlus) pressPositionYPlus();
                    else if (source == positionYMinus) pressPositionYMinus();
                    else if (source == close) pressCloseWindow();
                    else if (source == undo) pressUndo();
                } else if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) {
                    e.consume();
                }
            }
        };                

        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object source = e.getSource();
                if (source == positionX) setPositionX(getPositionX());
                else if (source == positionY) setPositionY(getPositionY());
            }
        };                

        mouseListener = new MouseAdapter() {
           public void mousePressed(MouseEvent e) {
               Object source = e.getSource();
               // Buttons act on mouse press rather than on click or action events, and the event
               // is consumed.
               if (source instanceof O2Button) { //=TextFields & Checkbox handle by themselves
                   if (source == positionXPlus) pressPositionXPlus();
                   else if (source == positionXMinus) pressPositionXMinus();
                   else if (source == positionYPlus) pressPositionYPlus();
                   else if (source == positionYMinus) pressPositionYMinus();
                   else if (source == undo) pressUndo();
                   else if (source == close) pressCloseWindow();
                   e.consume();
               }
           }
           // Each control shows a status-line hint while the mouse is over it; leaving any control
           // clears it.
           public void mouseEntered(MouseEvent e) {
               PTranslate tPTranslate = coPlot.pTranslate;
               Object source = e.getSource();
               if      (source == positionX) coPlot.setStatusSpecifyDC(tPTranslate.thePositionX());
               else if (source == positionY) coPlot.setStatusSpecifyDC(tPTranslate.thePositionY());
               else if (source == positionXPlus) coPlot.setStatusPlusGrid(tPTranslate.thePositionX()); 
               else if (source == positionXMinus) coPlot.setStatusMinusGrid(tPTranslate.thePositionX()); 
               else if (source == positionYPlus) coPlot.setStatusPlusGrid(tPTranslate.thePositionY());
               else if (source == positionYMinus) coPlot.setStatusMinusGrid(tPTranslate.thePositionY());
               else if (source == undo) coPlot.setStatusLine(tPTranslate.undoLastChange());
               else if (source == close) coPlot.setStatusLine(tPTranslate.close());
           } 
           public void mouseExited(MouseEvent e) {
               coPlot.setStatusLine(" ");
           } 
        };

        //build the gui          
        O2Panel label1           = O2.multiLineLabel(coPlot.pTranslate.moveOnePoint1(),     0, 
            false, coPlot.getScreenFontSize() ); 
        objectNumber     = new O2Label(objectNumberText);
        pointNumber      = new O2Label(pointNumberText);
        O2Panel label2           = O2.multiLineLabel(coPlot.pTranslate.moveOnePoint2(),     0, 
            false, coPlot.getScreenFontSize() ); 
        positionXLabel   = new O2Label("    Position X: "); 
        // Position controls and undo stay disabled until a point has been moved.
        positionXLabel.setEnabled(false);
        positionX        = newTextField("", 9);
        positionX.setEnabled(false);
        positionXPlus    = newButton("+");
        positionXPlus.setEnabled(false);
        positionXMinus   = newButton("-");
        positionXMinus.setEnabled(false);
        positionYLabel   = new O2Label("    Position Y: "); 
        positionYLabel.setEnabled(false);
        positionY        = newTextField("", 9);
        positionY.setEnabled(false);
        positionYPlus    = newButton("+");
        positionYPlus.setEnabled(false);
        positionYMinus   = newButton("-");
        positionYMinus.setEnabled(false);
        undo             = newButton("Undo #0");
        undo.setEnabled(false);
        close            = newButton("Close");


        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Closing from the window frame goes through the same path as the Close button.
                pressCloseWindow();
            }
        });

        O2.constrain(this, O2.getCorner(),  0, 0,  1, 1, 0, 0, 0, 17); 
        O2.constrain(this, label1,          1, 1,  4, 1, 0, 0, 0, 17); 
        O2.constrain(this, objectNumber,    1, 3,  4, 1, 0, 0, 0, 100); 
        O2.constrain(this, pointNumber,     1, 4,  4, 1, 0, 0, 0, 100); 
        O2.constrain(this, O2.getCorner(),  0, 5,  1, 1, 0, 0, 0, 17); 
        O2.constrain(this, label2,          1, 6,  4, 1, 0, 0, 0, 17); 
        O2.constrain(this, positionXLabel,  1, 8,  1, 1, 0, 0, 0, 17);     
        O2.constrain(this, positionX,       2, 8,  1, 1, 1, 0, 0, 100);     
        O2.constrain(this, positionXPlus,   3, 8,  1, 1, 0, 0, 0, 100);     
        O2.constrain(this, positionXMinus,  4, 8,  1, 1, 0, 0, 0, 100);     
        O2.constrain(this, positionYLabel,  1, 9,  1, 1, 0, 0, 0, 17);     
        O2.constrain(this, positionY,       2, 9,  1, 1, 0, 0, 0, 100);     
        O2.constrain(this, positionYPlus,   3, 9,  1, 1, 0, 0, 0, 100);     
        O2.constrain(this, positionYMinus,  4, 9,  1, 1, 0, 0, 0, 100);     
        O2.constrain(this, O2.getCorner(),  0, 10, 1, 1, 0, 0, 0, 17); 
        O2.constrain(this, undo,            1, 11, 1, 1, 0, 0, 0, 100); 
        O2.constrain(this, close,           2, 11, 1, 1, 0, 0, 0, 10); 
        O2.constrain(this, O2.getCorner(),  5, 12, 1, 1, 0, 0, 0, 17); 
        O2Window.pack(this);


    }
}
