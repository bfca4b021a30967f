package com.selvinex;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseListener;

/** This is used to let the user save a graph as a drawing object. */
class PDGraphSaveAsDrawingObjects extends BufferedResetableDialog {

    /**
     * Prefix for macro commands and error messages. It starts lowercase, unlike the class name, so
     * recorded macros use this spelling.
     */
    static final String className = "pdGraphSaveAsDrawingObjects";

    /** The usual parent. */
    CoPlot coPlot;
    PDEditGraph pdEditGraph;
    Drawing drawing;

    /** These are Widgets on the screen used by this class. */
    O2TextField groupForNewObjects;
    /**
     * changeGroupForNewObjects compares against this to skip recording a value that hasn't
     * changed.
     */
    String oGroupForNewObjects = ""; //last value set
    O2Button groupForNewObjectsPlus, groupForNewObjectsMinus, 
        ok, undo, close;

    /** These remember the graphs selected and their visibilities.
     * They are initialized in the constructor. */
    ArrayObject graphs = new ArrayObject();
    /**
     * Parallel to graphs: entry i is the visibility graph i had when the dialog opened.
     */
    ArrayBoolean wasVisible = new ArrayBoolean();
    String oVisibleGroups = ""; //used to undo
    /**
     * Count of drawing objects before any capture, so everything at or past this index was added
     * here.
     */
    int oDrawingSize;

    /** Listeners used by several widgets. */
    KeyAdapter     keyListener;
    ActionListener actionListener;
    MouseListener  mouseListener;

    /**
     * With OK focused, Enter presses OK right away through the key handler.
     */
    public void setInitialFocus() {ok.requestFocus();}

    /** This makes a button and sets the standard properties for this dialog. */
    O2Button newButton(String tName) {
        O2Button b = new O2Button(tName);
        b.addKeyListener(keyListener);
        b.addMouseListener(mouseListener);
        return b;
    }

    /** This makes a textField and sets the standard properties for this dialog. */
    O2TextField newTextField(String tName, int tColumns) {
        O2TextField t = new O2TextField(tName, tColumns);
        t.addActionListener(actionListener);
        t.addKeyListener(keyListener);
        t.addMouseListener(mouseListener);
        return t;
    }

    /**
     * Always recorded in the macro, even if the value is unchanged.
     */
    public String setGroupForNewObjects(String data) {
        addToMacro("setGroupForNewObjects", String2.quote(data));
        return lowSetGroupForNewObjects(data);
    }

    private String lowSetGroupForNewObjects(String s) {
        // The field is refilled from drawing, so it shows the value drawing kept, not the raw text
        // typed.
        drawing.setGroupForNewObjects(String2.toInt(s));
        oGroupForNewObjects = "" + drawing.getGroupForNewObjects();
        groupForNewObjects.setText(oGroupForNewObjects);
        return "";
    }

    /**
     * Recorded only when the text differs from the last value set, so committing an unchanged
     * field adds no macro line.
     */
    public String changeGroupForNewObjects(String data) {
        if (!data.equals(oGroupForNewObjects))
            addToMacro("changeGroupForNewObjects", String2.quote(data));
        lowSetGroupForNewObjects(data);
        return "";
    }

    /** This returns the text of groupForNewObjects.
     * It is used by macros, so it is a String, not an int, so errors show up.
     * @return the String value from groupForNewObjects.getText(). */
    public String getGroupForNewObjects() {
        return groupForNewObjects.getText();
    }

    public String pressGroupForNewObjectsPlus() {
        addToMacro("pressGroupForNewObjectsPlus", "");
        // Steps the group up by 1 within 0 to 65535.
        lowSetGroupForNewObjects(String2.biggerInt(0, 65535,
            drawing.getGroupForNewObjects(), 1, getGroupForNewObjects()));
        return "";
    }

    public String pressGroupForNewObjectsMinus() {
        addToMacro("pressGroupForNewObjectsMinus", "");
        // Steps the group down by 1 within 0 to 65535.
        lowSetGroupForNewObjects(String2.smallerInt(0, 65535, 
            drawing.getGroupForNewObjects(), 1, getGroupForNewObjects()));
        return "";
    }

    public String pressOK() {
        // Returns at once after a capture until Undo enables OK again. This also covers Enter
        // presses and macro replays.
        if (!ok.isEnabled())
            return "";
        // Commits any typed but unconfirmed group number before capturing.
        changeGroupForNewObjects(getGroupForNewObjects());
        addToMacro("pressOK", "");
        try {
            O2.setWaitCursor(this);
            coPlot.cancelRedraw();

            //get rid of old drawing objects
            if (drawing.getSize() > oDrawingSize)
                drawing.delete(oDrawingSize, drawing.getSize() - 1);

            //make sure the new group is visible
            int tVis = drawing.getGroupForNewObjects();
            // The group is added to oVisibleGroups, not to the current setting, so undo's restore
            // of oVisibleGroups hides it again.
            if (!drawing.isGroupVisible(tVis))
                drawing.setVisibleGroups(oVisibleGroups + "," + tVis);

            //draw the graphs as drawing objects
            drawing.setCaptureAsDrawingObjects(true); //general graph will store drawing objects
            // Each graph is shown only while it draws into drawing objects, then hidden, so the
            // objects replace the live graph on screen.
            for (int i = 0; i < graphs.getSize(); i++) { 
                Graph g = (Graph)graphs.get(i);
                g.setVisible(true);
                g.draw();
                g.setVisible(false);
            }
            // Capture must be turned off before anything else draws, or later redraws would also
            // store objects.
            drawing.setCaptureAsDrawingObjects(false);
            O2.setDefaultCursor(this);
            // Keeps the edit-graph checkbox in step with the now hidden graphs.
            pdEditGraph.isVisible.setState(false);
            ok.setEnabled(false);
            undo.setEnabled(true);
            coPlot.conditionalRedraw();
            return "";

        } catch (Throwable t) {
            //so it doesn't stay in this mode!
            drawing.setCaptureAsDrawingObjects(false);
            O2.setDefaultCursor(this);
            // Removes any objects from a partial capture and restores visibility, so a failure
            // leaves the drawing as it was.
            lowUndo();
            return MustBe.throwable(className, t);
        }
    }

    public String pressUndo() {
        if (!undo.isEnabled()) 
            return "";
        addToMacro("pressUndo", "");
        return lowUndo();
    }

    /**
     * Also used after a failed OK, so it must work after a partial capture.
     */
    private String lowUndo() {
        coPlot.cancelRedraw();

        //restore oVisibleGroups
        drawing.setVisibleGroups(oVisibleGroups);

        //get rid of new drawing objects
        if (drawing.getSize() > oDrawingSize)
            drawing.delete(oDrawingSize, drawing.getSize() - 1);

        //restore the graphs' visibility
        for (int i = 0; i < graphs.getSize(); i++) 
            ((Graph)graphs.get(i)).setVisible(wasVisible.get(i));

        // The edit-graph checkbox is set back from wasVisible, matching the restored graphs.
        pdEditGraph.isVisible.setState(wasVisible.peek(-1));
        ok.setEnabled(true);
        undo.setEnabled(false);
        coPlot.conditionalRedraw();
        return "";
    }

    /** This adds a command and data to the macro. */
    public void addToMacro(String command, String data) {
        pdEditGraph.addToMacro(className + "." + command, data);
    }

    /** For macros: This returns the signature of the method, or "" if it isn't recognized. */
    public static String isMethod(String tMethod) {
        // The signature "s(s)" means a String result from one String parameter, and "s()" means no
        // parameters.
        if (tMethod.equals("setGroupForNewObjects"))         return "s(s)";
        if (tMethod.equals("changeGroupForNewObjects"))      return "s(s)";
        if (tMethod.equals("getGroupForNewObjects"))         return "s()";
        if (tMethod.equals("pressGroupForNewObjectsPlus"))   return "s()";
        if (tMethod.equals("pressGroupForNewObjectsMinus"))  return "s()";
        if (tMethod.equals("pressOK"))                       return "s()";
        if (tMethod.equals("pressUndo"))                     return "s()";
        if (tMethod.equals("pressCloseWindow"))              return "s()";

        return "";
    }

    /** For macros: This processes this method with these tParameters. */
    public String processMethod(String tMethod, String tParameters[]) {
        // A call runs only with the exact parameter count. Otherwise a not-recognized message is
        // returned rather than thrown.
        int np = tParameters == null? 0 : tParameters.length;
        if (tMethod.equals("setGroupForNewObjects") && np == 1)         return setGroupForNewObjects(        tParameters[0]);
        if (tMethod.equals("changeGroupForNewObjects") && np == 1)      return changeGroupForNewObjects(     tParameters[0]);
        if (tMethod.equals("getGroupForNewObjects") && np == 0)         return getGroupForNewObjects();
        if (tMethod.equals("pressGroupForNewObjectsPlus") && np == 0)   return pressGroupForNewObjectsPlus();
        if (tMethod.equals("pressGroupForNewObjectsMinus") && np == 0)  return pressGroupForNewObjectsMinus();
        if (tMethod.equals("pressOK") && np == 0)                       return pressOK();
        if (tMethod.equals("pressUndo") && np == 0)                     return pressUndo();
        if (tMethod.equals("pressCloseWindow") && np == 0)              return pressCloseWindow();

        return Translate.MethodNotRecognized + tMethod + " with " + np + " parameters.";
    }




    /** This constructs a dialog to help the user save a graph as drawing objects. 
     */
    PDGraphSaveAsDrawingObjects(CoPlot tCoPlot, PDEditGraph tPDEditGraph) {  

        super(tCoPlot, "Edit : Graph : Save As Drawing Objects", false);
        coPlot = tCoPlot;
        pdEditGraph = tPDEditGraph;
        drawing = coPlot.drawing;

        //cancel redraw
        coPlot.cancelRedraw();

        //make a list of the graphs of the originally picked drawing objects
        oDrawingSize = drawing.getSize();
        // Only picked objects are collected. With none picked, OK draws nothing and Undo only
        // restores visible groups.
        for (int i = 0; i < oDrawingSize; i++) {
            if (drawing.getPicked(i)) {
                // After storageToAtt(i), drawing.graph is the graph of picked object i.
                drawing.storageToAtt(i);
                graphs.add(drawing.graph);
                wasVisible.add(drawing.graph.getVisible());
            }
        }
        // Saved before any change so undo can restore it exactly.
        oVisibleGroups = drawing.getVisibleGroups();

        setResizable(false);

        setLayout(new GridBagLayout());

        //LISTENERS
        //key listener (catches ESCape and Enter)
        keyListener = new PDGraphSaveAsDrawingObjectsKeyHandler(this);

        //action listener (catches Enter/Return)
        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {            
                Object source = e.getSource();
                // Enter in the text field commits the number and always records it in the macro.
                if (source == groupForNewObjects) setGroupForNewObjects(getGroupForNewObjects());
            }
        };

        //mouse listener
        mouseListener = new PDGraphSaveAsDrawingObjectsMouseHandler(this);


        //WIDGETS
        O2Panel messagePanel = O2.multiLineLabel(coPlot.pTranslate.graphSaveAsDrawingObjectsMessage(), 0, false,
            coPlot.getScreenFontSize());
        O2Label groupLabel = new O2Label("Group For New Objects: ");
        groupForNewObjects = newTextField("" + drawing.getGroupForNewObjects(), 6);
        groupForNewObjectsPlus = newButton("+");
        groupForNewObjectsMinus = newButton("-");
        ok = newButton("OK");
        undo = newButton("Undo All");
        // Undo stays off until a capture succeeds.
        undo.setEnabled(false);
        close = newButton("Close");

        //windowListener
        addWindowListener(new PDGraphSaveAsDrawingObjectsWindowHandler(this));

        //constraints
        //                                    x  y nX nY wX  wY
        O2.constrain(this, O2.getCorner(),     3, 3, 1, 1, 1, 0, 0,                 17);
        O2.constrain(this, ok,                 1, 4, 1, 1, 0, 0, 0,                 17);
        O2.constrain(this, undo,               2, 4, 1, 1, 0, 0, 0,                 10);
        O2.constrain(this, close,              3, 4, 3, 1, 0, 0, 0,                 13);
        O2.constrain(this, O2.getCorner(),     6, 5, 1, 1, 0, 0, 0,                 17);

        O2.constrain(this, O2.getCorner(),     0, 0, 1, 1, 0, 0, 0,                 17);
        O2.constrain(this, messagePanel,       1, 1, 5, 1, 0, 0, 0,                 17);
        O2.constrain(this, groupLabel,         1, 2, 1, 1, 0, 0, 0,                 17);
        O2.constrain(this, groupForNewObjects, 2, 2, 2, 1, 0, 0, 0,                100);
        O2.constrain(this, groupForNewObjectsPlus,  4, 2, 1, 1, 0, 0, 0,           100);
        O2.constrain(this, groupForNewObjectsMinus, 5, 2, 1, 1, 0, 0, 0,           100);

        //show it    
        O2Window.pack(this);
    }

}
