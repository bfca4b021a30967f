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

/** A dialog for moving everything by changing the marked position, by typing or by dragging with PDragMouse. */
class PDMoveAll extends BufferedResetableDialog {

    CoPlot coPlot;
    Path path;
    Drawing drawing;
    ResetableDialog parent;
    double lastX, lastY;
    ArrayInt    undoWhich = new ArrayInt();
    ArrayDouble undoDX    = new ArrayDouble();
    ArrayDouble undoDY    = new ArrayDouble();
    O2TextField positionX;
    O2TextField positionY;
    String oPositionX="", oPositionY=""; //old string values 
    O2Button positionXPlus,  positionXMinus,
                positionYPlus,  positionYMinus,
                undo, close;

    /** Lets the user drag the marked point with the mouse. */
    PDragMouse pDragMouse;
    /**
     * With focus on Close, pressing ENTER right away closes the dialog rather than moving
     * anything.
     */
    public void setInitialFocus() {close.requestFocus();}

    /** Create a text field with the common listeners. */
    O2TextField newTextField(String text, int columns) {
        O2TextField component = new O2TextField(text, columns);
        component.addActionListener(actionListener);
        component.addKeyListener(keyListener);
        component.addMouseListener(mouseListener);
        return component;
    }

    /** Create a button with the common listeners. */
    O2Button newButton(String label) {
        O2Button component = new O2Button(label);
        component.addKeyListener(keyListener);
        component.addMouseListener(mouseListener);
        return component;
    }

    /** Turn off the PDragMouse */
    void closePDragMouse() {
        pDragMouse.close();
    }

    /** Set the positionX value and apply the move.
     *
     * @param def the position
     * @return "" */
    public String setPositionX(String def) {
        // The move reads both fields, so any unapplied edit in the Y field is first recorded to
        // the macro; otherwise a replayed macro would move with a different Y than the user saw.
        changePositionY(getPositionY());
        addToMacro("setPositionX", String2.quote(def));
        return lowSetPositionX(def);
    }

    /** Set the positionX value without recording a macro step, then apply the move. */
    String lowSetPositionX(String def) {
        double dx = String2.toDouble(def);
        // Values above 1E295 are treated as bad input: the call returns without changing the
        // field, the last position or the undo stack.
        if (dx > 1E295) return "";
        coPlot.cancelRedraw();
        positionX.setText(String2.gen(dx, 13, 0)); //normalizes it
        oPositionX = positionX.getText();
        return lowSetPosition();
    }

    /** Set the positionX text without applying the move.
     * A macro step is recorded only if the displayed value changed. */
    public String changePositionX(String def) {
        double dx = String2.toDouble(def);
        if (dx > 1E295) return "";
        positionX.setText(String2.gen(dx, 13, 0)); //normalizes it
        // The raw input is compared with the last stored text, but the normalized text is what
        // gets recorded. oPositionX starts as "", so the first call records a step unless the
        // input is empty.
        if (!def.equals(oPositionX)) {
            //addToMacro only if there was a change in displayed value
            addToMacro("changePositionX", String2.quote(getPositionX()));
        }
        oPositionX = getPositionX();
        return "";
    }

    /** Get the current text value. */
    public String getPositionX() {return positionX.getText();}

    /** Increment/decrement Position x */
    public String pressPositionXPlus() {
        // Records any pending Y edit first, for the same reason as in setPositionX. The step size
        // comes from the drawing's grid size.
        changePositionY(getPositionY());
        addToMacro("pressPositionXPlus", "");
        return lowSetPositionX(String2.biggerDouble(1E300, 
            drawing.getGridSize(), getPositionX()));
    }
    public String pressPositionXMinus() {
        changePositionY(getPositionY());
        addToMacro("pressPositionXMinus", "");
        return lowSetPositionX(String2.smallerDouble(1E300, 
            drawing.getGridSize(), getPositionX()));
    }

    public String setPositionY(String def) {
        // Records any pending X edit first, because the move reads both fields.
        changePositionX(getPositionX());
        addToMacro("setPositionY", String2.quote(def));
        return lowSetPositionY(def);
    }

    /** Set the positionY value without recording a macro step, then apply the move. */
    String lowSetPositionY(String def) {
        double dy = String2.toDouble(def);
        if (dy > 1E295) return "";
        coPlot.cancelRedraw();
        positionY.setText(String2.gen(dy, 13, 0)); //normalizes it
        oPositionY = positionY.getText();
        return lowSetPosition();
    }

    /** Set the positionY text without applying the move.
     * A macro step is recorded only if the displayed value changed. */
    public String changePositionY(String def) {
        double dy = String2.toDouble(def);
        if (dy > 1E295) return "";
        positionY.setText(String2.gen(dy, 13, 0)); //normalizes it
        if (!def.equals(oPositionY)) {
            //addToMacro only if there was a change in displayed value
            addToMacro("changePositionY", String2.quote(getPositionY()));
        }
        oPositionY = getPositionY();
        return "";
    }

    /** Get the current text value. */
    public String getPositionY() {return positionY.getText();}

    /** Increment/decrement Position y */
    public String pressPositionYPlus() {
        changePositionX(getPositionX());
        addToMacro("pressPositionYPlus", "");
        return lowSetPositionY(String2.biggerDouble(1E300, 
            drawing.getGridSize(), getPositionY()));
    }
    public String pressPositionYMinus() {
        changePositionX(getPositionX());
        addToMacro("pressPositionYMinus", "");
        return lowSetPositionY(String2.smallerDouble(1E300, 
            drawing.getGridSize(), getPositionY()));
    }

    /** Set both positions and apply the move. */
    public String setPosition(double x, double y) {
        // Both values are checked before either field is changed, so a bad value leaves both
        // fields untouched.
        if (x > 1E295 ||
            y > 1E295) return "";
        positionX.setText(String2.gen(x, 13, 0)); //normalizes it
        positionY.setText(String2.gen(y, 13, 0)); //normalizes it
        oPositionX = getPositionX();
        oPositionY = getPositionY();
        addToMacro("setPosition", getPositionX() + ", " + getPositionY());
        return lowSetPosition();
    }

    /** This processes a change made by the dialog.
     * On entry, positionX and positionY are the newly specified values.
     */
    String lowSetPosition() {
        coPlot.cancelRedraw();
        // Both fields are re-read here, so an edit left in the other field is applied by this move
        // too.
        double oldX = String2.toDouble(getPositionX());
        double oldY = String2.toDouble(getPositionY());
        if (oldX > 1E295 ||
            oldY > 1E295) return ""; //bad value
        // Only the change since the last applied position is stored. For example, if lastX is 2
        // and the field now holds 5, dx is 3, and undoing subtracts 3 to return to 2.
        double dx = oldX - lastX;
        double dy = oldY - lastY;
        lastX = oldX;
        lastY = oldY;
        positionX.setText(String2.gen(oldX, 13, 0)); //normalizes it
        positionY.setText(String2.gen(oldY, 13, 0)); //normalizes it
        oPositionX = getPositionX();
        oPositionY = getPositionY();

        //undo
        undoDX.add(dx);
        // undoDX and undoDY are always pushed and popped together, so they keep the same size.
        // Each pair is one move, and the Undo label shows how many moves are stored.
        undoDY.add(dy);
        undo.setLabel("Undo #" + undoDX.getSize());
        undo.setEnabled(true);

        // Marked point 0 is the single point set up in the constructor; dragging with PDragMouse
        // moves the same index.
        coPlot.moveMarkedPoint(0, oldX, oldY);
        coPlot.redraw(18, new String[] {
            String2.gen(dx, 9, 0),
            String2.gen(dy, 9, 0)});
        return ""; 
    }

    /** Undo the last action. */
    public String pressUndo() {
        addToMacro("pressUndo", "");
        // The macro step is recorded before the empty-stack check, so a replayed macro repeats
        // even undo presses that did nothing.
        if (undoDX.getSize() == 0) return "";
        double dx = undoDX.pop();
        double dy = undoDY.pop();
        // The popped deltas are subtracted from the last applied position, not from the field
        // text, so an unapplied edit in either field is discarded.
        lastX -= dx;
        lastY -= dy;
        positionX.setText(String2.gen(lastX, 13, 0)); //normalizes it
        positionY.setText(String2.gen(lastY, 13, 0)); //normalizes it
        oPositionX = getPositionX();
        oPositionY = getPositionY();
        undo.setLabel("Undo #" + undoDX.getSize());
        undo.setEnabled(undoDX.getSize() > 0);
        coPlot.moveMarkedPoint(0, lastX, lastY);

        // The redraw gets the negated deltas, so it reports the reverse of the move being undone.
        coPlot.redraw(18, new String[] {
            String2.gen(-dx, 9, 0),
            String2.gen(-dy, 9, 0)});
        return "";
    }

    /** Stop dragging and close the dialog.
     *
     * @return ""
     */
    public String tryToClose() { //overwrites superclasses -- no need for superclass's code
        // Dragging is stopped before the dialog closes, so the mouse does not keep moving the
        // point.
        closePDragMouse();
        lowClose();
        return "";
    }

    /**
     * Closes the dialog and resets the parent.
     */
    public void lowClose() { //overwrites superclass's
        super.lowClose();
        // The parent is reset only after this dialog has closed.
        parent.reset(false, "");
    }

    public void addToMacro(String methodName, String params) {
        coPlot.addToMacro("pdMoveAll." + methodName, params);
    }

    public static String isMethod(String methodName) {
        if (methodName.equals("setPositionX"))         return "s(s)";
        if (methodName.equals("changePositionX"))      return "s(s)";
        if (methodName.equals("getPositionX"))         return "s()";
        if (methodName.equals("pressPositionXPlus"))   return "s()";
        if (methodName.equals("pressPositionXMinus"))  return "s()";

        if (methodName.equals("setPositionY"))         return "s(s)";
        if (methodName.equals("changePositionY"))      return "s(s)";
        if (methodName.equals("getPositionY"))         return "s()";
        if (methodName.equals("pressPositionYPlus"))   return "s()";
        if (methodName.equals("pressPositionYMinus"))  return "s()";

        if (methodName.equals("setPosition"))          return "s(d,d)";

        if (methodName.equals("pressUndo"))            return "s()";
        if (methodName.equals("pressCloseWindow"))     return "s()";

        return "";
    }

    public String processMethod(String methodName, String[] params) {
        // A null parameter array counts as zero parameters. A name whose parameter count does not
        // match falls through to the "not recognized" message.
        int nParams = params == null? 0 : params.length;
        if (methodName.equals("setPositionX") && nParams == 1)
            return setPositionX(params[0]);
        if (methodName.equals("changePositionX") && nParams == 1)
            return changePositionX(params[0]);
        if (methodName.equals("getPositionX") && nParams == 0)
            return getPositionX();
        if (methodName.equals("pressPositionXPlus") && nParams == 0)
            return pressPositionXPlus();
        if (methodName.equals("pressPositionXMinus") && nParams == 0)
            return pressPositionXMinus();

        if (methodName.equals("setPositionY") && nParams == 1)
            return setPositionY(params[0]);
        if (methodName.equals("changePositionY") && nParams == 1)
            return changePositionY(params[0]);
        if (methodName.equals("getPositionY") && nParams == 0)
            return getPositionY();
        if (methodName.equals("pressPositionYPlus") && nParams == 0)
            return pressPositionYPlus();
        if (methodName.equals("pressPositionYMinus") && nParams == 0)
            return pressPositionYMinus();

        if (methodName.equals("setPosition") && nParams == 2)
            return setPosition(String2.toDouble(params[0]), 
                               String2.toDouble(params[1]));

        if (methodName.equals("pressUndo") && nParams == 0)
            return pressUndo();
        if (methodName.equals("pressCloseWindow") && nParams == 0)
            return pressCloseWindow();

        return Translate.MethodNotRecognized + methodName + " with " + nParams + " parameters.";
    }
    
    /**
     * The constructor.
     * @param coPlot
     * @param parent
     * @param x   the current position
     * @param y   the current position
     */
    PDMoveAll(CoPlot coPlot, ResetableDialog parent, double x, double y) {
        super(coPlot, "Move All", false /*is modal*/);
        this.coPlot = coPlot;
        drawing = coPlot.drawing;
        path = drawing.path;
        this.parent = parent;
        this.lastX = x;
        this.lastY = y;
        // The marked list is cleared and given exactly one point, so that index 0 always refers to
        // the position shown in this dialog.
        coPlot.markedX.clear();
        coPlot.markedY.clear();
        coPlot.markedX.add(x);
        coPlot.markedY.add(y);

        // setPosition records the macro step itself, so the drag listener adds none.
        ListenerID2 dragMouseListener = new ListenerID2() {public void changeTo(int newPointNumber, double x, double y) {
            //addToMacro? no, will be done by setPosition
            setPosition(x, y);
        }};
        pDragMouse = new PDragMouse(coPlot, 0, dragMouseListener);

        setResizable(true);
        setLayout(new GridBagLayout());

        O2Label label;
        O2.constrain(this, O2.getCorner(),   0, 0, 1, 1, 0, 0, 0, 17);

        //row 1 header
        O2Panel header = O2.multiLineLabel(coPlot.pTranslate.moveAll1(),
            0, false, coPlot.getScreenFontSize());
        O2.constrain(this, header,           1, 1, 4, 1, 0, 0, 0, 17);

        //row 4
        label = new O2Label("Position X: ");
        // The initial text uses the same formatting as later updates, so the displayed values stay
        // consistent.
        positionX =      newTextField(String2.gen(lastX, 13, 0), 9);
        positionXPlus =  newButton("+");
        positionXMinus = newButton("-");

        O2.constrain(this, label,            1, 4, 1, 1, 0, 0, 0, 17);
        O2.constrain(this, positionX,        2, 4, 1, 1, 1, 0, 0, 100);
        O2.constrain(this, positionXPlus,    3, 4, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, positionXMinus,   4, 4, 1, 1, 0, 0, 0, 100);

        //row 5
        label = new O2Label("Position Y: ");
        positionY =      newTextField(String2.gen(lastY, 13, 0), 9);
        positionYPlus =  newButton("+");
        positionYMinus = newButton("-");

        O2.constrain(this, label,            1, 5, 1, 1, 0, 0, 0, 17);
        O2.constrain(this, positionY,        2, 5, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, positionYPlus,    3, 5, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, positionYMinus,   4, 5, 1, 1, 0, 0, 0, 100);

        //row 6
        O2.constrain(this, O2.getCorner(),   0, 6, 1, 1, 0, 0, 0, 17);

        //row 7
        undo =                newButton("     Undo #0     ");
        // Undo starts disabled because the undo stack is empty.
        undo.setEnabled(false);
        close =               newButton("Close");
        O2.constrain(this, undo,             1, 7, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, close,            2, 7, 1, 1, 0, 0, 0, 10);

        //row 8
        O2.constrain(this, O2.getCorner(),   5, 8, 1, 1, 0, 0, 0, 17);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {pressCloseWindow();}
        });
        O2Window.pack(this);

    } //end of ctor
    
    /** This responds to keyEvents: ESCAPE closes the dialog, ENTER
     * presses the appropriate button; else it just calls coPlot. */
    KeyAdapter keyListener = new KeyAdapter() {
        public void keyPressed(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
                pressCloseWindow();
                event.consume(); //consume signals no further KeyEvent processing
            } else if (event.getKeyCode() == KeyEvent.VK_ENTER) {
                Object source = event.getSource();
                if      (source == positionXPlus  ) pressPositionXPlus();
                else if (source == positionXMinus ) pressPositionXMinus();
                else if (source == positionYPlus  ) pressPositionYPlus();
                else if (source == positionYMinus ) pressPositionYMinus();
                else if (source == close          ) pressCloseWindow();
                else if (source == undo           ) pressUndo();
            } else {
                // Keys other than ESCAPE and ENTER are offered to coPlot as macro keys, and are
                // consumed only if coPlot handles one.
                if (coPlot.pressMacroKey(event.getKeyCode(), event.getModifiers()))
                       event.consume(); //consume signals no further KeyEvent processing
            }
        }
    };
    /** This responds to actionEvents (e.g, when user presses ENTER in a 
     * textfield). */
    ActionListener actionListener = new ActionListener() {
        public void actionPerformed(ActionEvent event) {
            Object source = event.getSource();
            // ENTER in a text field applies that field's value and records a macro step.
            if (source == positionX) setPositionX(getPositionX());
            else if (source == positionY) setPositionY(getPositionY());
        }
    };

    /** Listen to mouseEvents. */
    MouseListener mouseListener = new MouseAdapter() {
        public void mousePressed(MouseEvent event) {
            Object source = event.getSource();
            // Buttons act on mouse press rather than on click, and the event is consumed so it is
            // not processed further.
            if (source instanceof O2Button) { 
                if      (source == positionXPlus  ) pressPositionXPlus();
                else if (source == positionXMinus ) pressPositionXMinus();
                else if (source == positionYPlus  ) pressPositionYPlus();
                else if (source == positionYMinus ) pressPositionYMinus();
                else if (source == undo           ) pressUndo();
                else if (source == close          ) pressCloseWindow();
                event.consume(); //consume signals no further MouseEvent processing
            }
        }

        public void mouseEntered(MouseEvent event) {
            Object source = event.getSource();
            PTranslate pTranslate = coPlot.pTranslate;
            if (source == positionX)
                coPlot.setStatusSpecifyDC(pTranslate.thePositionX());
            else if (source == positionY) 
                coPlot.setStatusSpecifyDC(pTranslate.thePositionY());
            else if (source == positionXPlus)  
                coPlot.setStatusPlusGrid( pTranslate.thePositionX());
            else if (source == positionXMinus) 
                coPlot.setStatusMinusGrid(pTranslate.thePositionX());
            else if (source == positionYPlus)  
                coPlot.setStatusPlusGrid( pTranslate.thePositionY());
            else if (source == positionYMinus) 
                coPlot.setStatusMinusGrid(pTranslate.thePositionY());
            else if (source == undo)           
                coPlot.setStatusLine(pTranslate.undoLastChange());
            else if (source == close)          
                coPlot.setStatusLine(pTranslate.close());
        }

        public void mouseExited(MouseEvent event) {
            // The status line is set to a single space rather than emptied.
            coPlot.setStatusLine(" ");
        }

    };
   



}
