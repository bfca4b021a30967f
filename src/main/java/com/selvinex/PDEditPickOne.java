package com.selvinex;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** 
 * This dialog picks one point, by a mouse click on the canvas
 * or by typed X Y coordinates.
 */
class PDEditPickOne extends BufferedResetableDialog {

    CoPlot coPlot;
    Drawing drawing;
    NPS nps;
    MouseMotionAdapter motionAdapter;
    MouseAdapter mouseAdapter;
    ListenerID2 listenerID2;
    KeyAdapter keyListener;
    O2TextField xPosition;
    O2TextField yPosition;    
    /**
     * The last text recorded in the macro for each field. It stops repeated identical
     * changeXPosition and changeYPosition entries.
     */
    String oXPosition = "";
    String oYPosition = "";
    O2Button close;

    /**
     * This sets the initial favorite widget for keyboard events.
     */
    public void setInitialFocus() {
        xPosition.requestFocus();
    }

    /** This sets the x coordinate of the pick. 
     * 
     * @param x the x position in the current xAxis units.
     * @return "" (no error msg)
     */
    public String setXPosition(String x) {

        // Storing oXPosition before checkPositionStrings means only a pending y edit can still be
        // recorded. After that, setXPosition itself is recorded and the pick is made.
        xPosition.setText(x);
        oXPosition = x;
        checkPositionStrings();
        addToMacro("setXPosition", String2.quote(x));
        positionAction();
        return "";
    }

    /** This responds to the user typing a character in the X_POSITION textfield. */
    public String changeXPosition(String x) {
        xPosition.setText(x);
        // Only text that differs from the last recorded value is added to the macro.
        if (!x.equals(oXPosition))
            addToMacro("changeXPosition", String2.quote(x));
        oXPosition = x;

        return "";
    }

    /** This gets the x coordinate of the pick. 
     * 
     * @return the x position in the current xAxis units.
     */
    public String getXPosition() {
        return xPosition.getText();
    }

    /** This records the current text of both position textfields. */
    void checkPositionStrings() {
        // Records any typed but unrecorded text in either field before a set command is recorded.
        changeXPosition(getXPosition());
        changeYPosition(getYPosition());
    }

    /** This sets the y coordinate of the pick. 
     * 
     * @param y the y position in the current yAxis units.
     * @return "" (no error msg)
     */
    public String setYPosition(String y) {

        yPosition.setText(y);
        oYPosition = y;
        checkPositionStrings();
        addToMacro("setYPosition", String2.quote(y));
        positionAction();
        return "";
    }

    /** This responds to the user typing a character in the Y_POSITION textfield. */
    public String changeYPosition(String y) {
        yPosition.setText(y);
        if (!y.equals(oYPosition))
            addToMacro("changeYPosition", String2.quote(y));
        oYPosition = y;

        return "";
    }

    /** This gets the y coordinate of the pick. 
     * 
     * @return the y position in the current yAxis units.
     */
    public String getYPosition() {
        return yPosition.getText();
    }


    /** This pretends that a mouse was clicked at the specified
     *  X_POSITION and Y_POSITION coordinates. */
    void positionAction() {
        // The field texts are parsed here. Results at or above 1E295 make mousePress do nothing.
        mousePress(String2.toDouble(xPosition.getText()), 
            String2.toDouble(yPosition.getText()));
    }

    /**  This 'presses' the mouse at specified X and Y coordinates.
     *
     * @param x the x axis position (in the coordinates of the current xAxis)
     * @param y the y axis position (in the coordinates of the current yAxis)
     * @param plainClick if true, it isn't a right-button click.
     * @return "" (no error msg)
     */
    public String clickMouse(double x, double y, boolean plainClick) {
        // Recorded before acting, so replaying the macro repeats the press.
        addToMacro("clickMouse", String2.gen(x, 9, 0) + ", " + String2.gen(y, 9, 0) + 
            ", " + plainClick);
        mousePress(x, y);
        return "";
    }

    /** This 'presses' the mouse for 
     * positionAction() and clickMouse().
     */
    void mousePress(double x, double y) {
        // Coordinates at or above 1E295 are ignored, and the readouts are left unchanged.
        if (x >= 1E295 || y >= 1E295) 
            return;
        //"pressing" the mouse: update the position readouts
        xPosition.setText(String2.gen(x, 13, 0));
        // Both readouts show the pressed position, even when the press came from the canvas.
        yPosition.setText(String2.gen(y, 13, 0));

        //do the button-press action
        coPlot.deinitializeMarkAll();
        // Earlier marks were cleared just above, so only this press is marked.
        coPlot.lowRightPressMouse(x, y);
    }

    /** Remove listeners, remove the markAll, clear the status line. */
    public void lowClose() {
        // The canvas listeners added in the constructor must be removed here, or they would keep
        // reacting after the dialog closes.
        coPlot.canvas.removeMouseMotionListener(motionAdapter);
        coPlot.canvas.removeMouseListener(mouseAdapter);
        coPlot.deinitializeMarkAll();
        coPlot.setStatusLine(" ");
        super.lowClose();
    }

    /** Add to the command list. */
    public void addToMacro(String methodName, String parameters) {
        // The prefix lets recorded commands be routed back to this dialog.
        coPlot.addToMacro("pdEditPickOne." + methodName, parameters);
    }

    /**  This gets the parameterHelp of a pdEditPickOne method.
     * @param methodName the name of the method
     * @return the parameterHelp variant, or "" if not found
     */
    public static String isMethod(String methodName) {
        if (methodName.equals("setXPosition")) 
            return "s(s)";
        if (methodName.equals("changeXPosition")) 
            return "s(s)";
        if (methodName.equals("getXPosition")) 
            return "s()";
        if (methodName.equals("setYPosition")) 
            return "s(s)";
        if (methodName.equals("changeYPosition")) 
            return "s(s)";
        if (methodName.equals("getYPosition")) 
            return "s()";
        if (methodName.equals("pressCloseWindow")) 
            return "s()";
        if (methodName.equals("clickMouse")) 
            return "s(d,d,d)";
        return "";
    }
      
    /** This processes any pdEditPickOne method. 
     * @param methodName the name of the method
     * @param parameters the parameters for the method (may be null)
     * @return the method's result, or an error message if the method 
     *   isn't recognized
     */
    public String processMethod(String methodName, String parameters[]) {

        // A null parameter array counts as zero parameters.
        int nParams = parameters == null? 0 : parameters.length;
        if (methodName.equals("setXPosition") && nParams == 1) {
            return setXPosition(parameters[0]);
        } else if (methodName.equals("changeXPosition") && nParams == 1) {
            return changeXPosition(parameters[0]);
        } else if (methodName.equals("getXPosition") && nParams == 0) {
            return getXPosition();
        } else if (methodName.equals("setYPosition") && nParams == 1) {
            return setYPosition(parameters[0]);
        } else if (methodName.equals("changeYPosition") && nParams == 1) {
            return changeYPosition(parameters[0]);
        } else if (methodName.equals("getYPosition") && nParams == 0) {
            return getYPosition();

        } else if (methodName.equals("pressCloseWindow") && nParams == 0) {
            return pressCloseWindow();

        } else if (methodName.equals("clickMouse") && nParams == 3) {
            // All three parameters arrive as text and are parsed before the call.
            return clickMouse(String2.toDouble(parameters[0]), String2.toDouble(parameters[1]), String2.toBoolean(parameters[2]));

        //no match
        } else return Translate.MethodNotRecognized + 
                methodName + " with " + nParams + " parameters.";    
    }




    /** 
     * This creates the Pick One dialog.
     */
    PDEditPickOne(CoPlot tCoPlot) {
        super(tCoPlot, "Edit : Pick One", false);
        coPlot = tCoPlot;
        drawing = coPlot.drawing;
        nps = drawing.nps;

        // Pending redraws stop and the mark-all state is set up before the dialog is built.
        // lowClose undoes the mark-all.
        coPlot.cancelRedraw();
        coPlot.initializeMarkAll(-1, false, false);


        setResizable(false);
        setLayout(new GridBagLayout());

        //listeners
        keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.VK_ESCAPE) { //close
                    pressCloseWindow();
                    event.consume();
                } else if (event.getKeyCode() == KeyEvent.VK_ENTER) {
                    if (event.getSource() == close)
                        pressCloseWindow();
                } else if (coPlot.pressMacroKey(
                        event.getKeyCode(), event.getModifiers()))
                    event.consume();
            }
        };
        // Enter in either field commits that field as a set command, which records it and makes
        // the pick.
        ActionListener positionListener = new ActionListener() {public void actionPerformed(ActionEvent event) {
            if (event.getSource() == xPosition) 
                setXPosition(getXPosition());
            if (event.getSource() == yPosition) 
                setYPosition(getYPosition());
        }};
        // Every press on the Close button is consumed, whether or not it closes the dialog.
        MouseAdapter closeListener = new MouseAdapter() {public void mousePressed(MouseEvent e) {
            if (e.getSource() == close)
                pressCloseWindow();
            e.consume();
        }};


        //define every gui component 
        O2Panel label = O2.multiLineLabel(coPlot.pTranslate.editPickOne(), 
            0, false, coPlot.getScreenFontSize());
        O2Label xLabel = new O2Label("      X Y: ");
        xPosition = new O2TextField("", 9);
        xPosition.addActionListener(positionListener);
        xPosition.addKeyListener(keyListener);
        yPosition = new O2TextField("", 9);
        yPosition.addActionListener(positionListener);
        yPosition.addKeyListener(keyListener);
        close = new O2Button("Close");
        close.addMouseListener(closeListener);
        close.addKeyListener(keyListener);

        addWindowListener(new WindowAdapter() {public void windowClosing(WindowEvent e) {
            pressCloseWindow();
        }});

        //add the components (left to right)
        O2.constrain(this, O2.getCorner(), 
            0, 0, 1, 1, 
            0, 0, 0, 17);

        O2.constrain(this, label, 
            1, 1, 3, 1, 
            0, 0, 0, 17);

        O2.constrain(this, xLabel, 
            1, 2, 1, 1, 
            0, 0, 0, 17);
        O2.constrain(this, xPosition, 
            2, 2, 1, 1, 
            1, 0, 0, 100);
        O2.constrain(this, yPosition, 
            3, 2, 1, 1, 
            1, 0, 0, 100);

        O2.constrain(this, O2.getCorner(), 
            0, 3, 1, 1, 
            0, 0, 0, 17);

        O2.constrain(this, close, 
            3, 4, 1, 1, 
            1, 0, 0, 13);

        O2.constrain(this, O2.getCorner(), 
            4, 5, 1, 1, 
            0, 0, 0, 17);

        O2Window.pack(this);


        //mouse moves show the position in the status line
        motionAdapter = new MouseMotionAdapter() {public void mouseMoved(MouseEvent event) {
            // Canvas pixels are converted to point coordinates for the status line.
            double prX = nps.pixelToPointX(event.getX());
            double prY = nps.pixelToPointY(event.getY());
            coPlot.setStatusXY(prX, prY);
        }};
        // This listener is on the shared canvas, not the dialog, so lowClose must remove it.
        coPlot.canvas.addMouseMotionListener(motionAdapter);

        //mouse clicked makes the selection and does a redraw
        mouseAdapter = new MouseAdapter() {public void mousePressed(MouseEvent event) {
            // plainClick is true unless button 3 is part of the event's modifiers.
            clickMouse(
                nps.pixelToPointX(event.getX()), 
                nps.pixelToPointY(event.getY()), 
                (event.getModifiers() & InputEvent.BUTTON3_MASK) == 0);
        }};
        coPlot.canvas.addMouseListener(mouseAdapter);             
    }

}
