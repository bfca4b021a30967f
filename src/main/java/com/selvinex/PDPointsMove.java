/*
 * A modeless dialog for moving single points of the drawing's visible objects, either by dragging
 * marked points on the plot or by typing or grid-stepping X and Y values. On opening it flattens
 * every point of each object in a visible group into the parallel lists objectN and pointN, and
 * coPlot's marked-point lists hold the matching coordinates; an index into these lists (called
 * which) names a point everywhere else. Each public action first records itself with addToMacro
 * and then calls a low* method, which updates the fields and moves the point through
 * lowSetPosition. processMethod replays recorded actions by name. Three parallel stacks keep
 * earlier coordinates so pressUndo can restore them.
 */
package com.selvinex;

import java.awt.GridBagConstraints;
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

class PDPointsMove extends BufferedResetableDialog {

    CoPlot coPlot;
    Path path;
    Drawing drawing;

    /**
     * objectN and pointN always grow together, so entry which gives the 0-based object and the
     * 0-based point within it for marked point which.
     */
    ArrayInt objectN = new ArrayInt();
    ArrayInt pointN = new ArrayInt();
    /**
     * Undo stack stored as three parallel lists whose last entries are the top; the top's which
     * also names the point the X and Y fields currently edit.
     */
    ArrayInt undoWhich = new ArrayInt();
    ArrayDouble undoX = new ArrayDouble();
    ArrayDouble undoY = new ArrayDouble();

    String objectNumberText = "    Object Number (1..n): ";
    String pointNumberText  = "    Point Number (1..n): ";

    O2Label objectNumber,
           pointNumber,
           positionXLabel,    positionYLabel;
    O2TextField
           positionX,         positionY;
    /**
     * Last text shown or recorded in each field; changePositionX and changePositionY compare
     * against it, so an unedited field adds nothing to the macro.
     */
    String oPositionX = "", oPositionY = "";
    O2Button
           positionXPlus,     positionXMinus,
           positionYPlus,     positionYMinus,
           undo,
           close;

    PDragMouse pDragMouse;
    KeyAdapter keyListener;
    ActionListener actionListener;
    MouseListener mouseListener;

    public void setInitialFocus() {close.requestFocus();}

    /**
     * The listeners are attached as they are at the time of the call, so the constructor builds
     * them before it creates any field.
     */
    O2TextField newTextField(String initialContents, int width) {
        O2TextField tf = new O2TextField(initialContents, width);
        tf.addActionListener(actionListener);
        tf.addKeyListener(keyListener);
        tf.addMouseListener(mouseListener);
        return tf;
    }

    /**
     * Buttons get no ActionListener; they react through the mouse and key listeners, on mouse
     * press and on Enter.
     */
    O2Button newButton(String label) {
        O2Button button = new O2Button(label);
        button.addKeyListener(keyListener);
        button.addMouseListener(mouseListener);
        return button;
    }

    /**
     * Points are stored as interleaved x,y pairs, so an object whose drawing.points holds
     * [x0,y0,x1,y1] adds two entries, (which,0) and (which,1), each with its own marked
     * coordinate. Objects in hidden groups add nothing, so a marked index is generally not an
     * object index.
     */
    void openPDragMouse() {
        coPlot.cancelRedraw();
        coPlot.markedX.clear();
        coPlot.markedY.clear();
        int nObjects = drawing.getSize();
        for (int which = 0; which < nObjects; which++) {
            drawing.storageToAtt(which);
            if (drawing.isGroupVisible(drawing.group)) {
                int nPoints = drawing.points.getSize() / 2;
                for (int point = 0; point < nPoints; point++) {
                    objectN.add(which);
                    pointN.add(point);
                    coPlot.markedX.add(drawing.points.get(point * 2));
                    coPlot.markedY.add(drawing.points.get(point * 2 + 1));
                } //for point
            }
        } //for object

        // Drags call setPosition, which records the move in the macro.
        pDragMouse = new PDragMouse(coPlot, 0, new ListenerID2() {
            // The drag handler reports the marked index of the dragged point and its new
            // coordinates.
            public void changeTo(int which, double x, double y) {
                setPosition(which, x, y);
            }
        });
    }

    void closePDragMouse() {pDragMouse.close();}

    /**
     * The Y field is settled first so that any pending Y edit reaches the macro before this X
     * change and replays in the same order.
     */
    public String setPositionX(String tX) {
        // set y first so macro does in correct order
        changePositionY(getPositionY());
        addToMacro("setPositionX", String2.quote(tX));
        return lowSetPositionX(tX);
    }

    String lowSetPositionX(String tX) {
        // Values above 1E295 leave both the field and the point untouched.
        double x = String2.toDouble(tX);
        if (x > 1E295) return ""; //changes are ignored
        coPlot.cancelRedraw();
        // The field shows the reformatted number, and oPositionX keeps that text so a later
        // changePositionX with the same text records nothing.
        positionX.setText(String2.gen(x, 13, 0));
        oPositionX = positionX.getText();
        if (undoWhich.getSize() == 0) return ""; //no point has been selected yet
        // The point moved is the one on top of the undo stack, and its Y is taken from the Y field
        // as it now reads.
        return lowSetPosition(undoWhich.peek(-1), x,
            String2.toDouble(getPositionY()));
    }

    /**
     * Only normalises the field and records the edit; no point moves. The raw input is compared
     * with oPositionX, but the reformatted text is what gets recorded.
     */
    public String changePositionX(String tX) {
        double x = String2.toDouble(tX);
        if (x > 1E295) return ""; //changes are ignored
        positionX.setText(String2.gen(x, 13, 0));
        //but record result there, because it may change (e.g., format)
        if (!tX.equals(oPositionX)) 
             addToMacro("changePositionX", String2.quote(getPositionX()));
        oPositionX = getPositionX();
        return ""; 
    }
    public String getPositionX() {return positionX.getText();}

    /**
     * Steps the X value to the next larger value on the drawing's grid, starting from the field's
     * text, then moves the selected point there.
     */
    public String pressPositionXPlus() {
        // set y first so macro does in correct order
        changePositionY(getPositionY());
        addToMacro("pressPositionXPlus", "");
        return lowSetPositionX(
            String2.biggerDouble(1E300, drawing.getGridSize(), 
                getPositionX()));
    }

    public String pressPositionXMinus() {
        changePositionY(getPositionY());
        addToMacro("pressPositionXMinus", "");
        return lowSetPositionX(
            String2.smallerDouble(1E300, drawing.getGridSize(), 
                getPositionX()));
    }

    public String setPositionY(String tY) {
        // set x first so macro does in correct order
        changePositionX(getPositionX());
        addToMacro("setPositionY", String2.quote(tY));
        return lowSetPositionY(tY);
    }

    /**
     * Mirror of lowSetPositionX: parse, reformat, remember, then move the top-of-stack point using
     * the X field's current value.
     */
    String lowSetPositionY(String tY) {
        double y = String2.toDouble(tY);
        if (y > 1E295) return ""; //changes are ignored
        coPlot.cancelRedraw();
        positionY.setText(String2.gen(y, 13, 0));
        oPositionY = positionY.getText();
        if (undoWhich.getSize() == 0) return ""; //no point has been selected yet
        return lowSetPosition(undoWhich.peek(-1),
            String2.toDouble(getPositionX()), y);
    }

    /**
     * Like changePositionX: it only records a real edit of the Y field in the macro.
     */
    public String changePositionY(String tY) {
        double y = String2.toDouble(tY);
        if (y > 1E295) return ""; //changes are ignored
        positionY.setText(String2.gen(y, 13, 0));
        if (!tY.equals(oPositionY)) 
            addToMacro("changePositionY", String2.quote(getPositionY()));
        oPositionY = getPositionY();
        return ""; 
    }
    public String getPositionY() {return positionY.getText();}

    /**
     * The X field is recorded first so the macro replays the pending X edit before this Y step.
     */
    public String pressPositionYPlus() {
        // set x first so macro does in correct order
        changePositionX(getPositionX());
        addToMacro("pressPositionYPlus", "");
        return lowSetPositionY(
            String2.biggerDouble(1E300, drawing.getGridSize(), 
                getPositionY()));
    }

    public String pressPositionYMinus() {
        changePositionX(getPositionX());
        addToMacro("pressPositionYMinus", "");
        return lowSetPositionY(
            String2.smallerDouble(1E300, drawing.getGridSize(), 
                getPositionY()));
    }

    /**
     * Used for both drags and replay; the macro stores the marked index and the coordinates
     * formatted with String2.gen(…, 9, 0).
     */
    public String setPosition(int which, double x, double y) {
        addToMacro("setPosition", which + ", " + String2.gen(x, 9, 0) + ", " + String2.gen(y, 9, 0));
        return lowSetPosition(which, x, y);
    }

    /**
     * Core move: it validates, shows the values, selects the point, pushes its old coordinates for
     * undo, and moves the marker. An out-of-range index or an oversized coordinate returns before
     * anything but the redraw cancel happens.
     */
    String lowSetPosition(int which, double x, double y) {
        coPlot.cancelRedraw();
        if (which < 0 || which >= objectN.getSize()) return "";
        if (x > 1E295) return ""; //changes are ignored
        if (y > 1E295) return ""; //changes are ignored
        positionX.setText(String2.gen(x, 13, 0));
        positionY.setText(String2.gen(y, 13, 0));
        oPositionX = getPositionX();
        oPositionY = getPositionY();
        int object = objectN.get(which);
        int point = pointN.get(which);
        // Labels are 1-based for the user, while objectN and pointN hold 0-based values.
        objectNumber.setText(objectNumberText + (object + 1));
        pointNumber.setText(pointNumberText + (point + 1));
        //enableChangeButtons
        positionXLabel.setEnabled(true);
        positionYLabel.setEnabled(true);
        positionX.setEnabled(true);
        positionY.setEnabled(true);
        positionXPlus.setEnabled(true);
        positionYPlus.setEnabled(true);
        positionXMinus.setEnabled(true);
        positionYMinus.setEnabled(true);

        //load the object's points
        drawing.storageToAtt(object);

        //store point for possible undoing
        //a point that wasn't the last one moved is stored twice, otherwise once
        int nTime = (undoWhich.getSize() == 0 || undoWhich.peek(-1) != which ) ? 2 : 1;
        for (int time = 0; time < nTime; time++) {
            undoWhich.add(which);
            undoX.add(drawing.points.get(point * 2));
            undoY.add(drawing.points.get(point * 2 + 1));
        }
        // The label counts stack entries, so duplicates count too.
        undo.setLabel("Undo #" + undoWhich.getSize());
        undo.setEnabled(true);

        // The marker moves at once, and the redraw request carries the 0-based object, the point
        // and the new coordinates.
        coPlot.moveMarkedPoint(which, x, y);
        coPlot.redraw(13, new String[]{
            "" + object, //these are different from 1..n used in GUI
            "" + point,  //these are different from 1..n used in GUI
             String2.gen(x, 9, 0),
             String2.gen(y, 9, 0)});
        return "";
    }

    /**
     * Pops one entry and puts that point's marker back at the popped coordinates. The fields then
     * show the new top point: the popped values if it is the same point, or that point's stored
     * coordinates otherwise.
     */
    public String pressUndo() {
        addToMacro("pressUndo", "");
        // The action is recorded even when the stack is empty, but then nothing else happens.
        if (undoWhich.getSize() == 0) return "";
        coPlot.cancelRedraw();
        int which = undoWhich.pop();
        double undoItemX = undoX.pop();
        double undoItemY = undoY.pop();
        coPlot.moveMarkedPoint(which, undoItemX, undoItemY);

        boolean moreUndos = undoWhich.getSize() > 0;
        double lastX, lastY;
        if (moreUndos) {
            int lastWhich = undoWhich.peek(-1);
            int object = objectN.get(lastWhich);
            int point = pointN.get(lastWhich);
            objectNumber.setText(objectNumberText + (object + 1));
            pointNumber.setText(pointNumberText + (point + 1));

            if (which != lastWhich) {
                // A different point is now on top, so its object is loaded to read where that
                // point currently is.
                drawing.storageToAtt(object);
                lastX = drawing.points.get(point * 2);
                lastY = drawing.points.get(point * 2 + 1);
            } else {
                lastX = undoItemX;
                lastY = undoItemY;
            }
            oPositionX = String2.gen(lastX, 13, 0);
            oPositionY = String2.gen(lastY, 13, 0);
        } else {
            // Stack empty: no point is selected any more, so the labels and fields are cleared and
            // every editing control is disabled until the next move.
            objectNumber.setText(objectNumberText);
            pointNumber.setText(pointNumberText);
            oPositionX = "";
            oPositionY = "";
            //disableChangeButtons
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

        // The redraw describes the point that was restored, not the new top point.
        coPlot.redraw(13, new String[]{
            "" + objectN.get(which), 
            "" + pointN.get(which),  
             String2.gen(undoItemX, 9, 0),
             String2.gen(undoItemY, 9, 0)});
        return "";
    }

    /**
     * The drag handler is closed before the dialog goes away, so no further drags call setPosition
     * on a closed dialog.
     */
    public String  tryToClose() {
        closePDragMouse();
        coPlot.markedX.trimToSize(false);
        coPlot.markedY.trimToSize(false);
        lowClose();
        return "";
    }


    /**
     * The prefix lets macro playback send the entry back to this dialog's processMethod with the
     * bare method name.
     */
    public void addToMacro(String meth, String pars) {
        coPlot.addToMacro("pdPointsMove." + meth, pars);
    }

    //for macro editing
    public static String isMethod(String meth) {
        // Each name maps to a return kind and parameter kinds in the form s(...); unknown names
        // give an empty string.
        if (meth.equals("setPositionX"))               return "s(s)";
        else if (meth.equals("changePositionX"))       return "s(s)";
        else if (meth.equals("getPositionX"))          return "s()";
        else if (meth.equals("pressPositionXPlus"))    return "s()";
        else if (meth.equals("pressPositionXMinus"))   return "s()";
        else if (meth.equals("setPositionY"))          return "s(s)";
        else if (meth.equals("changePositionY"))       return "s(s)";
        else if (meth.equals("getPositionY"))          return "s()";
        else if (meth.equals("pressPositionYPlus"))    return "s()";
        else if (meth.equals("pressPositionYMinus"))   return "s()";
        else if (meth.equals("setPosition"))           return "s(d,d,d)";
        else if (meth.equals("pressUndo"))             return "s()";
        else if (meth.equals("pressCloseWindow"))      return "s()";
        else return ""; 
    }       

    //macro
    public String processMethod(String meth, String par[]) {
        // A null parameter array counts as zero parameters. A call runs only when both the name
        // and the exact parameter count match; anything else returns an error text naming the
        // method and the count.
        int nPar = (par == null? 0 : par.length);
        if (meth.equals("setPositionX") && nPar ==1) 
            return setPositionX(par[0]);
        else if (meth.equals("changePositionX") && nPar ==1) 
            return changePositionX(par[0]);
        else if (meth.equals("getPositionX") && nPar ==0) 
            return getPositionX();
        else if (meth.equals("pressPositionXPlus") && nPar ==0) 
            return pressPositionXPlus();
        else if (meth.equals("pressPositionXMinus") && nPar ==0) 
            return pressPositionXMinus();
        else if (meth.equals("setPositionY") && nPar ==1) 
            return setPositionY(par[0]);
        else if (meth.equals("changePositionY") && nPar ==1) 
            return changePositionY(par[0]);
        else if (meth.equals("getPositionY") && nPar ==0) 
            return getPositionY();
        else if (meth.equals("pressPositionYPlus") && nPar ==0) 
            return pressPositionYPlus();
        else if (meth.equals("pressPositionYMinus") && nPar ==0) 
            return pressPositionYMinus();
        else if (meth.equals("setPosition") && nPar ==3) 
            return setPosition(String2.toInt(par[0]), String2.toDouble(par[1]), String2.toDouble(par[2]));
        else if (meth.equals("pressUndo") && nPar ==0) 
            return pressUndo();
        else if (meth.equals("pressCloseWindow") && nPar ==0) 
            return pressCloseWindow();
        else return Translate.MethodNotRecognized + meth + " with " + nPar + " parameters.";
    }


    /**
     * Gathers the points and starts drag handling first, then builds the listeners, then the
     * widgets that use them.
     */
    PDPointsMove(CoPlot thisCoPlot) {
        super(thisCoPlot, "Edit : Points Move", false);
        coPlot = thisCoPlot;
        drawing = coPlot.drawing;
        path = drawing.path;

        openPDragMouse();
        // All editing controls start disabled and are enabled by the first move in lowSetPosition.
        setResizable(false);
        setLayout(new GridBagLayout());

 
        keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                // Escape closes the dialog; Enter on a focused button acts like pressing it; any
                // other key is offered to coPlot's macro keys and consumed only if coPlot handles
                // it.
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    e.consume();
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    Object source = e.getSource();
                          if (source == positionXPlus)  pressPositionXPlus();
                    else  if (source == positionXMinus) pressPositionXMinus();
                    else  if (source == positionYPlus)  pressPositionYPlus();
                    else  if (source == positionYMinus) pressPositionYMinus();
                    else  if (source == close)          pressCloseWindow();
                    else  if (source == undo)           pressUndo();
                } else {
                      if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) e.consume();
                }
            }
        };

        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object source = e.getSource();
                      // Enter in a text field commits it, which moves the selected point.
                      if (source == positionX)  setPositionX(getPositionX());
                else  if (source == positionY)  setPositionY(getPositionY());
            }
        };

        mouseListener = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                 Object source = e.getSource();
                 // Only buttons react here, on press rather than release; the event is consumed
                 // after the matching action runs.
                 if (source instanceof O2Button) {
                          if (source == positionXPlus)  pressPositionXPlus();
                    else  if (source == positionXMinus) pressPositionXMinus();
                    else  if (source == positionYPlus)  pressPositionYPlus();
                    else  if (source == positionYMinus) pressPositionYMinus();
                    else  if (source == undo)           pressUndo();
                    else  if (source == close)          pressCloseWindow();
                    e.consume();
                }
            }

            // Hovering over a control shows its help text on coPlot's status line, and leaving any
            // control clears it.
            public void mouseEntered(MouseEvent e) {
                Object source = e.getSource();
                PTranslate pTranslate = coPlot.pTranslate;
                      if (source == positionX)       coPlot.setStatusSpecifyDC(pTranslate.thePositionX());
                else  if (source == positionY)       coPlot.setStatusSpecifyDC(pTranslate.thePositionY());
                else  if (source == positionXPlus)   coPlot.setStatusPlusGrid( pTranslate.thePositionX());
                else  if (source == positionXMinus)  coPlot.setStatusMinusGrid(pTranslate.thePositionX());
                else  if (source == positionYPlus)   coPlot.setStatusPlusGrid( pTranslate.thePositionY());
                else  if (source == positionYMinus)  coPlot.setStatusMinusGrid(pTranslate.thePositionY());
                else  if (source == undo)            coPlot.setStatusLine(pTranslate.undoLastChange());
                else  if (source == close)           coPlot.setStatusLine(pTranslate.close());
            }
            public void mouseExited(MouseEvent e) { coPlot.setStatusLine(" "); }
        };

        // Instruction text shown above the object and point labels.
        O2Panel p0 = O2.multiLineLabel(
            coPlot.pTranslate.moveOnePoint1(),
            0, false, coPlot.getScreenFontSize());

        objectNumber = new O2Label(objectNumberText);
        pointNumber = new O2Label(pointNumberText);

        O2Panel p1 = O2.multiLineLabel(
            coPlot.pTranslate.moveOnePoint2(),
            0, false, coPlot.getScreenFontSize());

        positionXLabel = new O2Label("    Position X: ");
        positionXLabel.setEnabled(false);

        // Both text fields are 9 columns wide and start empty and disabled.
        positionX = newTextField("", 9);
        positionX.setEnabled(false);

        positionXPlus = newButton("+");
        positionXPlus.setEnabled(false);

        positionXMinus = newButton("-");
        positionXMinus.setEnabled(false);

        positionYLabel = new O2Label("    Position Y: ");
        positionYLabel.setEnabled(false);

        positionY = newTextField("", 9);
        positionY.setEnabled(false);

        positionYPlus = newButton("+");
        positionYPlus.setEnabled(false);

        positionYMinus = newButton("-");
        positionYMinus.setEnabled(false);

        // The undo label later shows the current stack size.
        undo = newButton("Undo #0");
        undo.setEnabled(false);

        close = newButton("Close");

        // Closing the window goes through pressCloseWindow, the same as Escape and the Close
        // button.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {pressCloseWindow();}
        });

        // Each call places one component in the grid; the second number matches the row named in
        // the comments, and empty corner cells pad the rows between groups.
        O2.constrain(this, O2.getCorner(),  0, 0, 1, 1, 0, 0, 0, GridBagConstraints.WEST); //row 0: corner

        O2.constrain(this, p0,        1, 1, 4, 1, 0, 0, 0, GridBagConstraints.WEST); //row 1: text
        O2.constrain(this, objectNumber, 1, 3, 4, 1, 0, 0, 0, 100);
        O2.constrain(this, pointNumber,  1, 4, 4, 1, 0, 0, 0, 100);
        O2.constrain(this, O2.getCorner(),  0, 5, 1, 1, 0, 0, 0, GridBagConstraints.WEST); //row 5: corner, and blank line

        O2.constrain(this, p1, 1, 6, 4, 1, 0, 0, 0, GridBagConstraints.WEST); //row 6: text

        O2.constrain(this, positionXLabel, 1, 8, 1, 1, 0, 0, 0, GridBagConstraints.WEST); //row 8: Position X ...
        O2.constrain(this, positionX, 2, 8, 1, 1, 1, 0, 0, 100);

        O2.constrain(this, positionXPlus, 3, 8, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, positionXMinus, 4, 8, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, positionYLabel, 1, 9, 1, 1, 0, 0, 0, GridBagConstraints.WEST); //row 9: Position Y ...

        O2.constrain(this, positionY, 2, 9, 1, 1, 0, 0, 0, 100);

        O2.constrain(this, positionYPlus, 3, 9, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, positionYMinus ,4, 9, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, O2.getCorner(),  0, 10, 1, 1, 0, 0, 0, GridBagConstraints.WEST); //row 10: corner

        O2.constrain(this, undo, 1, 11, 1, 1, 0, 0, 0, 100); //row 11: undo ... close
        O2.constrain(this, close, 2, 11, 1, 1, 0, 0, 0, GridBagConstraints.CENTER);
        O2.constrain(this, O2.getCorner(), 5, 12, 1, 1, 0, 0, 0, GridBagConstraints.WEST); //row 12: corner

        // Sizes the dialog to its laid-out contents, which cannot change afterwards because
        // resizing is turned off.
        O2Window.pack(this);
    }
}
