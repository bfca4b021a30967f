package com.selvinex;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** This pops up a Pick Groups dialog. */
class PDPickGroups extends BufferedResetableDialog {
    CoPlot coPlot;
    ResetableDialog parent;
    Drawing drawing;
    int type;
    O2TextField groups;
    String oGroups = "";
    O2Button groupsAll;
    O2Button makeVisible;
    O2Button ok;
    O2Button undo;
    O2Button close;
    O2Label nPickedLabel;
    int oNPicked, oNTotal;

    //for undo
    ArrayObject  lastVisibleGroups = new ArrayObject();
    ArrayString  lastGroups        = new ArrayString();
    ArrayInt     objectN           = new ArrayInt();
    ArrayInt     startsAt          = new ArrayInt();


    /** Set the initial focus. */
    public void setInitialFocus() {
        groups.requestFocus();
    }

    /** This changes the groups string.
     * This assumes a macro action is occurring.
     */
    public String setGroups(String newGroups) {
        addToMacro("setGroups", String2.quote(newGroups)); //record the action
        return lowSetGroups(newGroups);
    }

    /** This changes the groups string.
     * This doesn't assume a macro action is occurring;
     *   it records a macro action only if oGroups is different from newGroups.
     */
    public String changeGroups(String newGroups) {
        // Pressing OK again with unchanged text adds no duplicate changeGroups entry to the macro.
        if (!newGroups.equals(oGroups))
            addToMacro("changeGroups", String2.quote(newGroups)); //record the action
        return lowSetGroups(newGroups);
    }

    /** This sets the groups string without recording a macro action. */
    public String lowSetGroups(String newGroups) {
        oGroups = newGroups;
        groups.setText(oGroups);
        return "";
    }

    /** This gets the groups string */
    public String getGroups() {
        return groups.getText();
    }

    /** This uses All from the groups. */
    public String pressGroupsAll() {
        addToMacro("pressGroupsAll", "");  //record the action
        return lowSetGroups("All");
    }

    /** This is called when the "OK" button is pushed. */
    public String pressOK() {
        // This picks up text typed without pressing Enter, recorded ahead of the press.
        changeGroups(getGroups()); //do the action
        addToMacro("pressOK", "");  //record the action
 
        //pick, do the prep for undo
        lastVisibleGroups.add(drawing.getVisibleGroupsClone());
        // pickGroups leaves this pick's objects at the front of drawing.justPicked and returns
        // their count, so only the first nNewPicked entries are copied.
        int nNewPicked = drawing.pickGroups(type, getGroups());
        lastGroups.add(getGroups());
        // startsAt records where this pick's objects begin in objectN. For example, picks of 3 and
        // then 2 objects give startsAt [0, 3] and an objectN size of 5.
        startsAt.add(objectN.getSize());
        for (int i = 0; i < nNewPicked; i++) 
            objectN.add(drawing.justPicked.get(i));

        resetComponents(); //for nPickedLabel and Undo button
        parent.reset(false, ""); //reset the parent
        coPlot.blinkJustPicked(nNewPicked + " object(s) found.");
        return "";
    }

    /** This is called when the "Undo" button is pushed. */
    public String pressUndo() {
        // This is recorded even when there is nothing left to undo.
        addToMacro("pressUndo", ""); //record the action

        //undo the pick
        if (startsAt.getSize() == 0) 
            return "";
        setGroups(lastGroups.pop());
        // Everything in objectN at or past this index belongs to the last pick. With startsAt [0,
        // 3] and size 5, entries 4 and 3 are moved back into justPicked.
        int odpgStartAt = startsAt.pop();
        // undoJustPicked works on justPicked, so it must hold exactly the last pick's objects
        // before that call.
        drawing.justPicked.clear();
        while (objectN.getSize() > odpgStartAt)
            drawing.justPicked.add(objectN.pop());
        coPlot.blinkJustPicked("Unpicking objects.");
        coPlot.waitForRedraw();
        drawing.undoJustPicked();
        coPlot.copyImageToCanvas();
        // Visibility is restored only after the objects are unpicked and the image is copied.
        drawing.setVisibleGroupsClone((ArrayBoolean)lastVisibleGroups.pop());  //do as part of Undo
        resetComponents(); 
        parent.reset(false, ""); //reset the parent
 
        return "";
    }

    /** This updates nPickedLabel and undo button label */
    void resetComponents() {
        // The count shown is the number picked before the dialog opened plus every object still
        // picked through this dialog.
        nPickedLabel.setText(Drawing.nPickedMessage(oNPicked + objectN.getSize(), oNTotal, type));
        // The Undo button is enabled only while at least one pick can be undone, and its label
        // shows how many can.
        undo.setEnabled(startsAt.getSize() > 0);
        undo.setLabel("Undo #" + String2.left("" + startsAt.getSize(), 5));
    }

    /** This is called when the "Make Visible" or "Make Invisible" button is pushed. */
   public String pressMakeVisible() {
        addToMacro("pressMakeVisible", "");  //record the action
        // The button's label holds the current state. "Make Visible" means the groups are hidden
        // now, so this press shows them.
        return lowMakeVisible(makeVisible.getLabel().equals("Make Visible"));
    } 

    /** This actually does the work to make the picked groups visible or invisible.
     * @param visible true to make them visible
     */
    String lowMakeVisible(boolean visible) {
        makeVisible.setLabel(visible? "Make Invisible" : "Make Visible");
        coPlot.redraw(2, new String[] {"" + visible});
        return "";
    }


    /** This closes the window */
    public String pressCloseWindow() {
        // Focus goes back to the parent before this dialog closes.
        parent.requestFocus();
        return super.pressCloseWindow();
    }

    /** This low level closes the window and turns off the marks */
    public void lowClose() {
        // Marks are turned off before the parent is reset, so the reset redraws without them.
        coPlot.deinitializeMarkAll();
        coPlot.setStatusLine(" ");
        super.lowClose();
        parent.reset(false, ""); //remove marks
    }

    /** This adds the action to the macro. */
    public void addToMacro(String msg, String otherMsg) {
        // The prefix lets the parent's macro route these actions back to this dialog.
        parent.addToMacro("pdPickGroups." + msg, otherMsg);
    }

    /** This returns the parameter list for a method,
     * or "" if the method isn't recognized.
     */
    public static String isMethod(String methodName) {
        // These codes must match the names and argument counts accepted by processMethod.
        if (methodName.equals("setGroups")) return "s(s)";
        if (methodName.equals("changeGroups")) return "s(s)";
        if (methodName.equals("getGroups")) return "s()";
        if (methodName.equals("pressGroupsAll")) return "s()";
        if (methodName.equals("pressOK")) return "s()";
        if (methodName.equals("pressUndo")) return "s()";
        if (methodName.equals("pressMakeVisible")) return "s()";
        if (methodName.equals("pressCloseWindow")) return "s()";
        return "";
    }

    /** This runs a specific method. See isMethod.
     */
    public String processMethod(String name, String argValues[]) {
        // A null argValues counts as no arguments. A name with the wrong count falls through to
        // the not-recognized message.
        int nArgs = argValues == null? 0 : argValues.length;
        if      (name.equals("setGroups") && nArgs == 1) return setGroups(argValues[0]);
        else if (name.equals("changeGroups") && nArgs == 1) return changeGroups(argValues[0]);
        else if (name.equals("getGroups") && nArgs == 0) return getGroups();

        else if (name.equals("pressGroupsAll") && nArgs == 0) return pressGroupsAll();
        else if (name.equals("pressOK") && nArgs == 0) return pressOK();
        else if (name.equals("pressUndo") && nArgs == 0) return pressUndo();
        else if (name.equals("pressMakeVisible") && nArgs == 0) return pressMakeVisible();
        else if (name.equals("pressCloseWindow") && nArgs == 0) return pressCloseWindow();

        else return Translate.MethodNotRecognized + name + " with " + nArgs + " parameters.";
    }

    PDPickGroups(CoPlot coPlot, ResetableDialog parent, int type) {
        super(coPlot, "Pick Groups", false);
        this.coPlot = coPlot;
        this.parent = parent;
        drawing = this.coPlot.drawing;
        this.type = type;

        coPlot.cancelRedraw();

        //get original nPicked and nTotal
        drawing.justPicked.clear();
        drawing.findLastOfTypeMaybePicked(this.type); //populates nOfTypeTotal and nOfTypePicked
        // Baseline counts are taken before any pick made here, and resetComponents adds this
        // dialog's picks to them.
        oNPicked = drawing.nOfTypePicked;
        oNTotal = drawing.nOfTypeTotal;
        coPlot.initializeMarkAll(type, true, false);

        setResizable(false);
        setLayout(new GridBagLayout());

        final KeyAdapter keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    evt.consume();
                } else if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    //same actions as mouseListener
                    Object obj = evt.getSource();
                    // Enter on a button does the same as a mouse press. Enter in the groups field
                    // is handled only by actionListener.
                    if (obj == groupsAll) pressGroupsAll();
                    if (obj == makeVisible) pressMakeVisible();
                    if (obj == ok) pressOK();
                    if (obj == undo) pressUndo();
                    if (obj == close) pressCloseWindow();
                } else if (coPlot.pressMacroKey(evt.getKeyCode(), evt.getModifiers())) {
                    //a macro key was pressed
                    evt.consume();
                }
            }
        };

        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Enter in the text field fires an action, which records the typed groups as
                // setGroups.
                if (evt.getSource() == groups) setGroups(getGroups());
            }
        };

        MouseAdapter mouseListener = new MouseAdapter() {
            // Buttons act on mousePressed rather than on action events. Clicks elsewhere are not
            // consumed.
            public void mousePressed(MouseEvent evt) {
                Object obj = evt.getSource();
                if (obj instanceof O2Button) {
                    if (obj == groupsAll) pressGroupsAll();
                    if (obj == makeVisible) pressMakeVisible();
                    if (obj == ok) pressOK();
                    if (obj == undo) pressUndo();
                    if (obj == close) pressCloseWindow();
                    evt.consume();
                }
            }
        };

        O2Panel hit = coPlot.multiLineLabel(
            coPlot.pTranslate.pickGroups1a() + Drawing.getTypeName(type) + 
                coPlot.pTranslate.pickGroups1b());
        O2Label groupsLabel = new O2Label("Groups: ");
        groups = new O2TextField("", 15);
        groups.addActionListener(actionListener);
        groups.addKeyListener(keyListener);
        groupsAll = new O2Button("All");
        groupsAll.addMouseListener(mouseListener);
        groupsAll.addKeyListener(keyListener);

        O2Label ok02Label = new O2Label("2) Press OK: ");
        ok = new O2Button("OK");
        ok.addMouseListener(mouseListener);
        ok.addKeyListener(keyListener);
        O2Label ok03Label = new O2Label("3) ");
        O2Label ok04Label = new O2Label("Then:");
        O2Label ok05Label = new O2Label("Pick the objects in other groups (steps 1 and 2), or");
        O2Label ok06Label = new O2Label(" Undo the last pick, or");
        // The label stays empty until resetComponents sets it.
        undo = new O2Button("");
        undo.addMouseListener(mouseListener);
        undo.addKeyListener(keyListener);
        O2Label ok07Label = new O2Label(" Close this dialog box.");
        close = new O2Button("Close");
        close.addMouseListener(mouseListener);
        close.addKeyListener(keyListener);

        O2Spacer spacer = new O2Spacer(1, 1, Color.black);
        nPickedLabel = new O2Label("");

        // The groups start visible, so the first press makes them invisible.
        makeVisible = new O2Button("Make Invisible");
        makeVisible.addMouseListener(mouseListener);
        makeVisible.addKeyListener(keyListener);

        // This must run after nPickedLabel and undo exist. It sets the Undo label and disables the
        // button, since no pick has been made yet.
        resetComponents();

        //set up the window
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                pressCloseWindow();
            }});

        //finish layout
        int row = 0;
        O2.constrain(this, O2.getCorner(),    0, row, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        row++;
        O2.constrain(this, hit,               1, row, 4, 1, 0, 0, 0, GridBagConstraints.WEST);
        row++;
        O2.constrain(this, groupsLabel,       2, row, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, groups,            3, row, 1, 1, 1, 0, 0, 100);
        O2.constrain(this, groupsAll,         4, row, 1, 1, 0, 0, 0, 100);

        // Two increments leave an empty grid row between the groups row and step 2.
        row++;
        row++;
        O2.constrain(this, O2.getCorner(),    0, row, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        row++;
        O2.constrain(this, ok02Label,         1, row, 2, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, ok,                3, row, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        row++;
        O2.constrain(this, O2.getCorner(),    0, row, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        row++;
        O2.constrain(this, ok03Label,         1, row, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, ok04Label,         2, row, 3, 1, 0, 0, 0, GridBagConstraints.WEST);
        row++;
        O2.constrain(this, ok05Label,         2, row, 3, 1, 0, 0, 0, GridBagConstraints.WEST);
        row++;
        O2.constrain(this, undo,              2, row, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, ok06Label,         3, row, 2, 1, 0, 0, 0, GridBagConstraints.WEST);
        row++;
        O2.constrain(this, close,             2, row, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, ok07Label,         3, row, 2, 1, 0, 0, 0, GridBagConstraints.WEST);

        row++;
        O2.constrain(this, O2.getCorner(),    0, row, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        row++;
        O2.constrain(this, O2.getCorner(),    0, row, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        row++;
        O2.constrain(this, spacer,            1, row, 4, 1, 0, 0, 0, 100);
        row++;
        O2.constrain(this, nPickedLabel,      1, row, 4, 1, 0, 0, 0, 100);
        row++;
        O2.constrain(this, makeVisible,       1, row, 4, 1, 0, 0, 0, GridBagConstraints.WEST);

        row++;
        O2.constrain(this, O2.getCorner(),    5, row, 1, 1, 0, 0, 0, GridBagConstraints.WEST);

        //make the window the proper size
        O2Window.pack(this);
    }

}
