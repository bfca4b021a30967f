/*
 * Edits three drawing settings: which groups are visible, the animation frame rate, and the group
 * that new objects join. Buttons, Enter in a text field and scripted calls all go through public
 * set or press methods. Each one first tries to close rDialog, then records the step with
 * addToMacro, then applies it to the Drawing through a private low method that shows the stored
 * value back in the field. The o fields track the last text shown so change calls record only real
 * edits. The undo fields hold the values seen when the dialog opened. The animation buttons start
 * a coPlot redraw with the value 20, and lowStop cancels that redraw before other changes.
 */
package com.selvinex;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseListener;

/**
 * Built on ResetableDialog, whose tryToCloseRDialog, lowClose and packO2BufferedPanel it uses; it
 * is created with a CoPlot and works on that owner's drawing.
 */
class PDDrawingGroups extends ResetableDialog {

    /**
     * Owner application that supplies the drawing, the screen font size, translations, macro
     * recording and redraw control.
     */
    CoPlot coPlot;
    /**
     * Drawing whose group settings are read and written here; taken from coPlot.drawing in the
     * constructor.
     */
    Drawing drawing;
    /**
     * A non-empty message is shown once by resetComponents and then cleared, so the same message
     * is not shown twice.
     */
    String error = "";
    /**
     * Holds every component; its grid layout is built at the end of the constructor.
     */
    O2BufferedPanel panel = new O2BufferedPanel();

    /**
     * Editable fields; pressing Enter in any of them applies its text through actionListener.
     */
    O2TextField visibleGroups;
    O2TextField framesPerSecond;
    O2TextField groupForNewObjects;
    /**
     * Last text shown or recorded for each field. The change methods compare new text with these,
     * so an edit that repeats the previous text adds no macro entry.
     */
    String oVisibleGroups = "";
    String oGroupForNewObjects = "";
    String oFramesPerSecond = "";
    /**
     * Snapshot of the three fields, taken in the constructor right after resetComponents and
     * restored by pressUndoAll.
     */
    String undoVisibleGroups, undoGroupForNewObjects, undoFramesPerSecond;

    /**
     * Each button acts through the mouse listener when pressed and through the key listener on
     * Enter; both listeners match buttons by identity with these fields.
     */
    O2Button visibleGroups0, visibleGroupsAll, visibleGroupsPlus, visibleGroupsMinus;
    O2Button animationRewind, animationPlus, animationMinus,
        animationForward, animationStop, animationBack, animationFastForward;
    O2Button groupForNewObjectsPlus, groupForNewObjectsMinus;
    O2Button framesPerSecondDefault, framesPerSecondPlus, framesPerSecondMinus;
    O2Button undoAll, close;

    /**
     * Sub-dialog that every action asks ResetableDialog.tryToCloseRDialog to close first; a
     * non-empty reply stops the action and is returned to the caller unchanged.
     */
    ResetableDialog rDialog;
    /**
     * Listeners shared by all components; they are created in the constructor before any component
     * that uses them.
     */
    KeyAdapter keyListener;
    ActionListener actionListener;
    MouseListener mouseListener;
    ItemListener itemListener;

    /**
     * Highest group holding objects, read once in the constructor. It sets the end point of the
     * animation buttons and of Minus when All groups are visible.
     */
    int lastGroupWithObjects;


/** Override this to set the initial focus. */
public void setInitialFocus() {
    panel.requestFocus();
    visibleGroups.requestFocus();
}

/**
 * Creates a button that uses this dialog's key and mouse listeners.
 */
O2Button newButton(String s) {
    // The key listener makes Enter press the focused button, and the mouse listener acts on press
    // and shows the status help.
    O2Button o = new O2Button(s);
    o.addKeyListener(keyListener);
    o.addMouseListener(mouseListener);
    return o;
}

/**
 * Builds a text field whose Enter key fires actionListener to apply the text. It also gets the
 * shared key and mouse listeners for Escape, macro keys and status help.
 */
O2TextField newTextField(String s, int w) {
    O2TextField o = new O2TextField(s, w);
    o.addActionListener(actionListener);
    o.addKeyListener(keyListener);
    o.addMouseListener(mouseListener);
    return o;
}

/**
 * Reloads the text fields from the drawing's current settings
 * and shows any pending error message.
 */
void resetComponents() {
    // Fields are filled from the drawing, not from the o values, so any typing not yet applied is
    // discarded.
    visibleGroups.setText(drawing.getVisibleGroups());
    // Formatted by String2.gen with the same arguments as lowSetFramesPerSecond, so both give the
    // same text for a given rate.
    framesPerSecond.setText(String2.gen(drawing.getGroupsFramesPerSecond(), 9, 0));
    groupForNewObjects.setText("" + drawing.getGroupForNewObjects());
    if (error.length() > 0){
        GUI.showBadNewsDialog(coPlot, this, error, true, coPlot.getScreenFontSize());
        error = "";
    }
}

/**
 * Entry point for scripts and for Enter in the field; it records the quoted text, then applies it.
 */
public String setVisibleGroups(String tTo) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("setVisibleGroups", String2.quote(tTo));
    return lowSetVisibleGroups(tTo);
}
/**
 * If the text already equals the drawing's value, only the field and oVisibleGroups are synced,
 * with no stop and no redraw. Otherwise a running animation is cancelled before the drawing
 * changes. The field then shows what the drawing stored, not the raw input.
 */
private String lowSetVisibleGroups(String tTo) {
    if (tTo.equals(drawing.getVisibleGroups())) {
        oVisibleGroups = tTo;
        visibleGroups.setText(tTo);
    } else {
        lowStop();
        drawing.setVisibleGroups(tTo);
        oVisibleGroups = drawing.getVisibleGroups();
        visibleGroups.setText(oVisibleGroups);
        coPlot.conditionalRedraw();
    }
    return "";
}
/**
 * Records a typed edit without applying it to the drawing. setVisibleGroups applies it later.
 */
public String changeVisibleGroups(String tNewVal) {
    visibleGroups.setText(tNewVal);
    if (!tNewVal.equals(oVisibleGroups))
        addToMacro("changeVisibleGroups", String2.quote(tNewVal));
    oVisibleGroups = tNewVal;
    return "";
}
/**
 * Returns the field's text, which may hold typing not yet applied, rather than the drawing's
 * value.
 */
public String getVisibleGroups() {
    return visibleGroups.getText();
}
public String pressVisibleGroups0() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressVisibleGroups0", "");
    return lowSetVisibleGroups("0");
}
public String pressVisibleGroupsAll() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressVisibleGroupsAll", "");
    return lowSetVisibleGroups("All");
}
/**
 * Moves the last visible group up by one and shows only that group. From All, last is -1, so the
 * result is "0". If getLastVisibleGroup gives 3, the result is "4". A value below -1 is raised to
 * -1, giving "0".
 */
public String pressVisibleGroupsPlus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressVisibleGroupsPlus", "");
    lowStop();
    int last = drawing.getVisibleGroups().equals("All")?
        -1 : Math.max(-1, drawing.getLastVisibleGroup());
    lowSetVisibleGroups("" + (last + 1));
    return "";
}
/**
 * Moves down by one, never below "0". From All with lastGroupWithObjects 5, last becomes 6 and the
 * result is "5", the top group. Last 3 gives "2", and last 0 gives "0".
 */
public String pressVisibleGroupsMinus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressVisibleGroupsMinus", "");
    lowStop();
    int last = drawing.getVisibleGroups().equals("All")?
        lastGroupWithObjects + 1 : drawing.getLastVisibleGroup();
    lowSetVisibleGroups(last < 1? "0" : "" + (last - 1));
    return "";
}
public String pressAnimationRewind() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressAnimationRewind", "");
    // Sets the range "0, 1", the same start that Back and Minus fall back to.
    return lowSetVisibleGroups("0, 1");
}
/**
 * Moves the end of the range "0, n" up by one, never past lastGroupWithObjects. With
 * lastGroupWithObjects 4, last 2 gives "0, 3" and last 4 stays "0, 4". From All, last counts as 0,
 * so the result is "0, 1", or "0, 0" if lastGroupWithObjects is 0.
 */
public String pressAnimationPlus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressAnimationPlus", "");
    lowStop();
    int last = drawing.getVisibleGroups().equals("All")? 0
        : Math.max(0, drawing.getLastVisibleGroup());
    lowSetVisibleGroups("0, " + Math.min(last + 1, lastGroupWithObjects));
    return "";
}
/**
 * Moves the end of the range down by one, never below "0, 1". From All with lastGroupWithObjects
 * 4, last becomes 5 and the result is "0, 4". Last 3 gives "0, 2", and last 1 or less gives "0,
 * 1".
 */
public String pressAnimationMinus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressAnimationMinus", "");
    lowStop();
    int last = drawing.getVisibleGroups().equals("All")?
        lastGroupWithObjects + 1 : drawing.getLastVisibleGroup();
    lowSetVisibleGroups(last < 2? "0, 1" : "0, " + (last - 1));
    return "";
}
/**
 * Jumps to "0, lastGroupWithObjects"; when lastGroupWithObjects is 0 or less, the range is "0, 1"
 * instead.
 */
public String pressAnimationFastForward() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressAnimationFastForward", "");
    lowStop();
    return lowSetVisibleGroups(lastGroupWithObjects <= 0? 
        "0, 1" : "0, " + lastGroupWithObjects);
}
/**
 * Starts a redraw with the value 20 and the arguments "1" and lastGroupWithObjects. The field is
 * set straight to the end state. The drawing is not changed here, so a later lowStop reloads the
 * field from whatever the drawing then holds.
 */
public String pressAnimationForward() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressAnimationForward", "");
    lowStop();
    oVisibleGroups = "0, " + lastGroupWithObjects;
    visibleGroups.setText(oVisibleGroups);
    coPlot.redraw(20, new String[]{"1", "" + lastGroupWithObjects});
    return "";
}
/**
 * Same as pressAnimationForward, but passes "0" as the first argument and shows "0, 1" as the end
 * state.
 */
public String pressAnimationBack() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressAnimationBack", "");
    lowStop();
    oVisibleGroups = "0, 1";
    visibleGroups.setText(oVisibleGroups);
    coPlot.redraw(20, new String[]{"0", "" + lastGroupWithObjects});
    return "";
}
/**
 * Records the stop, then cancels the animation redraw through lowStop.
 */
public String pressAnimationStop() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressAnimationStop", "");
    return lowStop();
}
/** Stops a running animation redraw, if any, and redraws the current state. */
private String lowStop() {
    // Only a cancelled redraw of value 20, the one the animation buttons start, triggers the
    // reload. In that case the fields are refilled from the drawing, and a redraw is issued and
    // waited for, so the caller's next change begins after it ends.
    if (coPlot.cancelRedraw() == 20) {
        resetComponents();
        coPlot.conditionalRedraw();
        coPlot.waitForRedraw();
    }
    return "";
}

public String setFramesPerSecond(String s) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("setFramesPerSecond", String2.quote(s));
    return lowSetFramesPerSecond(s);
}
/**
 * The field shows the rate read back from the drawing after setting, so the text matches what the
 * drawing kept. Unlike the other low setters, this one does not call lowStop.
 */
private String lowSetFramesPerSecond(String s) {
    drawing.setGroupsFramesPerSecond(String2.toDouble(s));
    oFramesPerSecond = String2.gen(drawing.getGroupsFramesPerSecond(), 9, 0);
    framesPerSecond.setText(oFramesPerSecond);
    return "";
}
/**
 * Records the typed rate only when it differs from oFramesPerSecond; the drawing is not changed
 * until setFramesPerSecond.
 */
public String changeFramesPerSecond(String snew) {
    framesPerSecond.setText(snew);
    if (!snew.equals(oFramesPerSecond))
        addToMacro("changeFramesPerSecond", String2.quote(snew));
    oFramesPerSecond = snew;
    return "";
}
public String getFramesPerSecond() {
    return framesPerSecond.getText();
}
/**
 * The "." button lands here; it sends empty text through the same parse and read-back path as
 * typed input.
 */
public String pressFramesPerSecondDefault() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressFramesPerSecondDefault", "");
    lowSetFramesPerSecond("");
    return "";
}
public String pressFramesPerSecondPlus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressFramesPerSecondPlus", "");
    // The base for String2.bigger, and for String2.smaller below, is the field's current text,
    // which may include typing not yet applied.
    lowSetFramesPerSecond(String2.bigger(getFramesPerSecond()));
    return "";
}
public String pressFramesPerSecondMinus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressFramesPerSecondMinus", "");
    lowSetFramesPerSecond(String2.smaller(getFramesPerSecond()));
    return "";
}

public String setGroupForNewObjects(String tTo) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("setGroupForNewObjects", String2.quote(tTo));
    return lowSetGroupForNewObjects(tTo);
}
/**
 * Stops any animation, parses the text with String2.toInt, and shows the group the drawing stored,
 * which may differ from the input.
 */
private String lowSetGroupForNewObjects(String tTo) {
    lowStop();
    drawing.setGroupForNewObjects(String2.toInt(tTo));
    oGroupForNewObjects = "" + drawing.getGroupForNewObjects();
    groupForNewObjects.setText(oGroupForNewObjects);
    return "";
}
/**
 * Records the typed group only when it differs from oGroupForNewObjects; the drawing changes only
 * through setGroupForNewObjects.
 */
public String changeGroupForNewObjects(String tNewVal) {
    groupForNewObjects.setText(tNewVal);
    if (!tNewVal.equals(oGroupForNewObjects))
        addToMacro("changeGroupForNewObjects", String2.quote(tNewVal));
    oGroupForNewObjects = tNewVal;
    return "";
}
/**
 * Reads the drawing, not the field, so typing not yet applied is not returned; the Plus and Minus
 * buttons and the constructor's undo snapshot use this value.
 */
public String getGroupForNewObjects() {
    return "" + drawing.getGroupForNewObjects();
}
public String pressGroupForNewObjectsPlus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressGroupForNewObjectsPlus", "");
    // Both the number and its text come from the drawing, so typing in the field has no effect on
    // the step. Minus below works the same way with String2.smallerInt.
    lowSetGroupForNewObjects(
        String2.biggerInt(0, 65535, drawing.getGroupForNewObjects(), 1, 
            getGroupForNewObjects()));
    return "";
}
public String pressGroupForNewObjectsMinus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressGroupForNewObjectsMinus", "");
    lowSetGroupForNewObjects(
        String2.smallerInt(0, 65535, drawing.getGroupForNewObjects(), 1, 
            getGroupForNewObjects()));
    return "";
}
public String pressGroupForNewObjects0() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressGroupForNewObjects0", "");
    return lowSetGroupForNewObjects("0");
}

/**
 * Restores all three snapshot values into the drawing, the fields and the o trackers, so later
 * change calls compare against the restored text. lowStop runs first, so a running animation is
 * cancelled before the drawing changes.
 */
public String pressUndoAll() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressUndoAll", "");
    lowStop();
    drawing.setVisibleGroups(undoVisibleGroups);
    visibleGroups.setText(undoVisibleGroups);
    oVisibleGroups = undoVisibleGroups;
    drawing.setGroupForNewObjects(String2.toInt(undoGroupForNewObjects));
    groupForNewObjects.setText(undoGroupForNewObjects);
    oGroupForNewObjects = undoGroupForNewObjects;
    drawing.setGroupsFramesPerSecond(String2.toDouble(undoFramesPerSecond));
    framesPerSecond.setText(undoFramesPerSecond);
    oFramesPerSecond = undoFramesPerSecond;
    coPlot.conditionalRedraw();
    return "";
}

/* Tries to close this dialog, unless a sub-dialog refuses to close. */
public String tryToClose() {
    // While rDialog refuses to close, this dialog stays open and the refusal text is returned.
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    lowClose();
    return "";
}

/** This overrides the parent and stops all pendingRedraws immediately. */
public void lowClose() {
    // lowStop runs before the parent closes the window, so a running animation redraw is cancelled
    // and its final redraw completes first.
    lowStop();
    super.lowClose();
}

/**
 * Prefixes the name with "pdDrawingGroups."; processMethod matches the same names without the
 * prefix.
 */
public void addToMacro(String name, String msg) {
    coPlot.addToMacro("pdDrawingGroups." + name, msg);
}


/** Given a name of a method, return the scripter method listing info string. 
 * <br>"" means it is not a scripter method name.
 */
public static String isMethod(String name) {
    // Each listing matches the parameter count that processMethod requires: "s(s)" for one string
    // argument and "s()" for none, both returning a string.
    if      (name.equals("setVisibleGroups")) return "s(s)";
    else if (name.equals("changeVisibleGroups")) return "s(s)";
    else if (name.equals("getVisibleGroups")) return "s()";
    else if (name.equals("pressVisibleGroups0")) return "s()";
    else if (name.equals("pressVisibleGroupsAll")) return "s()";
    else if (name.equals("pressVisibleGroupsPlus")) return "s()";
    else if (name.equals("pressVisibleGroupsMinus")) return "s()";
    else if (name.equals("pressAnimationRewind")) return "s()";
    else if (name.equals("pressAnimationPlus")) return "s()";
    else if (name.equals("pressAnimationMinus")) return "s()";
    else if (name.equals("pressAnimationForward")) return "s()";
    else if (name.equals("pressAnimationStop")) return "s()";
    else if (name.equals("pressAnimationBack")) return "s()";
    else if (name.equals("pressAnimationFastForward")) return "s()";
    else if (name.equals("setFramesPerSecond")) return "s(s)";
    else if (name.equals("changeFramesPerSecond")) return "s(s)";
    else if (name.equals("getFramesPerSecond")) return "s()";
    else if (name.equals("pressFramesPerSecondDefault")) return "s()";
    else if (name.equals("pressFramesPerSecondPlus")) return "s()";
    else if (name.equals("pressFramesPerSecondMinus")) return "s()";
    else if (name.equals("setGroupForNewObjects")) return "s(s)";
    else if (name.equals("changeGroupForNewObjects")) return "s(s)";
    else if (name.equals("getGroupForNewObjects")) return "s()";
    else if (name.equals("pressGroupForNewObjects0")) return "s()";
    else if (name.equals("pressGroupForNewObjectsPlus")) return "s()";
    else if (name.equals("pressGroupForNewObjectsMinus")) return "s()";
    else if (name.equals("pressUndoAll")) return "s()";
    else if (name.equals("pressCloseWindow")) return "s()";
    else return "";
}

/** A scripter class calls this to do the specified method(s). */
public String processMethod(String methodName, String[] param) {
    // A null array counts as zero parameters. A known name with the wrong count falls through to
    // the not-recognized message.
    int params = param == null? 0 : param.length;
    if      (methodName.equals("setVisibleGroups") && params==1) return setVisibleGroups(param[0]);
    else if (methodName.equals("changeVisibleGroups") && params==1) return changeVisibleGroups(param[0]);
    else if (methodName.equals("getVisibleGroups") && params==0) return getVisibleGroups();
    else if (methodName.equals("pressVisibleGroups0") && params==0) return pressVisibleGroups0();
    else if (methodName.equals("pressVisibleGroupsAll") && params==0) return pressVisibleGroupsAll();
    else if (methodName.equals("pressVisibleGroupsPlus") && params==0) return pressVisibleGroupsPlus();
    else if (methodName.equals("pressVisibleGroupsMinus") && params==0) return pressVisibleGroupsMinus();
    else if (methodName.equals("pressAnimationRewind") && params==0) return pressAnimationRewind();
    else if (methodName.equals("pressAnimationPlus") && params==0) return pressAnimationPlus();
    else if (methodName.equals("pressAnimationMinus") && params==0) return pressAnimationMinus();
    else if (methodName.equals("pressAnimationForward") && params==0) return pressAnimationForward();
    else if (methodName.equals("pressAnimationStop") && params==0) return pressAnimationStop();
    else if (methodName.equals("pressAnimationBack") && params==0) return pressAnimationBack();
    else if (methodName.equals("pressAnimationFastForward") && params==0) return pressAnimationFastForward();
    else if (methodName.equals("setFramesPerSecond") && params==1) return setFramesPerSecond(param[0]);
    else if (methodName.equals("changeFramesPerSecond") && params==1) return changeFramesPerSecond(param[0]);
    else if (methodName.equals("getFramesPerSecond") && params==0) return getFramesPerSecond();
    else if (methodName.equals("pressFramesPerSecondDefault") && params==0) return pressFramesPerSecondDefault();
    else if (methodName.equals("pressFramesPerSecondPlus") && params==0) return pressFramesPerSecondPlus();
    else if (methodName.equals("pressFramesPerSecondMinus") && params==0) return pressFramesPerSecondMinus();
    else if (methodName.equals("setGroupForNewObjects") && params==1) return setGroupForNewObjects(param[0]);
    else if (methodName.equals("changeGroupForNewObjects") && params==1) return changeGroupForNewObjects(param[0]);
    else if (methodName.equals("getGroupForNewObjects") && params==0) return getGroupForNewObjects();
    else if (methodName.equals("pressGroupForNewObjects0") && params==0) return pressGroupForNewObjects0();
    else if (methodName.equals("pressGroupForNewObjectsPlus") && params==0) return pressGroupForNewObjectsPlus();
    else if (methodName.equals("pressGroupForNewObjectsMinus") && params==0) return pressGroupForNewObjectsMinus();
    else if (methodName.equals("pressUndoAll") && params==0) return pressUndoAll();
    else if (methodName.equals("pressCloseWindow") && params==0) return pressCloseWindow();
    else return Translate.MethodNotRecognized + methodName + " with " + params + " parameters.";
}


//***************************************************************************e
//* INITIALIZATION ***********************************************************e
//***************************************************************************e

PDDrawingGroups(CoPlot coPlot) {
    super(coPlot, "Drawing : Groups", false);
    this.coPlot = coPlot;
    drawing = coPlot.drawing;
    // Any redraw still running is cancelled before lastGroupWithObjects is read from the drawing.
    coPlot.cancelRedraw(); //if any
    lastGroupWithObjects = drawing.getLastGroupWithObjects();

    //create the listening adaptors for this dialog
    keyListener = new PDDrawingGroupsKeyListener(this);
    // Visible groups and frame rate are applied through their getters. The new-objects group uses
    // the field text directly, because getGroupForNewObjects reads the drawing instead.
    actionListener = new ActionListener() { //i.e., hitting enter in textField  
        public void actionPerformed(ActionEvent ae) {
            Object source = ae.getSource();
            if (source == visibleGroups)
                setVisibleGroups(getVisibleGroups());
            else if (source == groupForNewObjects) 
                setGroupForNewObjects(groupForNewObjects.getText());
            else if (source == framesPerSecond)   
                setFramesPerSecond(getFramesPerSecond());
        }
    };

    mouseListener = new PDDrawingGroupsMouseListener(this);

    //create the labels, buttons and textfields
    PTranslate pTranslate = coPlot.pTranslate;
    // Description text comes from the translation object and is sized to the screen font.
    O2Panel description = O2.multiLineLabel(pTranslate.groupsDescription(), 0, false, 
        coPlot.getScreenFontSize());

    O2Label vl = new O2Label("Visible Groups: ");
    visibleGroups = newTextField("", 9);
    visibleGroups0 = newButton("0");
    visibleGroupsAll = newButton("All");
    visibleGroupsPlus = newButton("+");
    visibleGroupsMinus = newButton("-");

    O2Label al = new O2Label("     Animation: ");
    animationRewind = newButton("|<");
    animationPlus = newButton("+");
    animationMinus = newButton("-");
    animationBack = newButton("<");
    animationStop = newButton("[]");
    animationForward = newButton(">");
    animationFastForward = newButton(">|");

    O2Label fl = new O2Label("     Frames Per Second: ");
    framesPerSecond = newTextField("", 9);
    framesPerSecondDefault = newButton(".");
    framesPerSecondPlus = newButton("+");
    framesPerSecondMinus = newButton("-");

    O2Label newL = new O2Label("Group For New Objects: ");
    groupForNewObjects = newTextField("", 9);
    groupForNewObjectsPlus = newButton("+");
    groupForNewObjectsMinus = newButton("-");

    undoAll = newButton("Undo All");
    close = newButton("Close");

    //window listener 
    addWindowListener(new PDDrawingGroupsWindowListener(this));

    //get values from the drawing
    resetComponents();

    //do undo preparation
    undoVisibleGroups = getVisibleGroups();
    // The snapshot is taken after resetComponents, as undoVisibleGroups above is, so undo holds
    // the drawing's own formatted values, not empty fields.
    undoFramesPerSecond = getFramesPerSecond();
    undoGroupForNewObjects = getGroupForNewObjects();

    //*** layout
    int tRow=0, tCol=0;
    // Rows from top to bottom: a corner, the description spanning 9 columns, visible groups,
    // animation, frames per second, group for new objects, a row with only a corner, then Undo All
    // and Close, and a last corner at column 10. tCol returns to 1 at each row and grows by each
    // component's width.
    panel.setLayout(new GridBagLayout());
    O2.constrain(panel,O2.getCorner(),
        tCol++,tRow,1,1,  0,             0,0,GridBagConstraints.WEST);
    tCol=1; tRow++;
    O2.constrain(panel,description,      
        tCol,tRow,9,1,    0,             0,0,GridBagConstraints.WEST);
    tCol=1; tRow++;
    O2.constrain(panel,vl,               
        tCol,tRow,1,1,    0,             0,0,GridBagConstraints.WEST);
    tCol++;
    // Field widths make each row's last button end at column 9: 4 columns here, 5 for frames per
    // second and 6 for the new-objects group, while the animation label spans 2 before its seven
    // buttons.
    O2.constrain(panel,visibleGroups,    
        tCol,tRow,4,1,    0,             0,0,100);
    tCol+=4;
    O2.constrain(panel,visibleGroupsAll, 
        tCol,tRow,1,1,    0,             0,0,100);
    tCol++;
    O2.constrain(panel,visibleGroups0,   
        tCol,tRow,1,1,    0,             0,0,100);
    tCol++;
    O2.constrain(panel,visibleGroupsPlus,   
        tCol,tRow,1,1,    0,             0,0,100);
    tCol++;
    O2.constrain(panel,visibleGroupsMinus,   
        tCol,tRow,1,1,    0,             0,0,100);
    tCol=1; tRow++;
    O2.constrain(panel,al,               
        tCol,tRow,2,1,    0,             0,0,GridBagConstraints.WEST);
    tCol+=2;
    O2.constrain(panel,animationRewind,  
        tCol,tRow,1,1,    0,             0,0,100);
    tCol++;
    O2.constrain(panel,animationMinus,   
        tCol,tRow,1,1,    0,             0,0,100);
    tCol++;
    O2.constrain(panel,animationBack,   
        tCol,tRow,1,1,    0,             0,0,100);
    tCol++;
    O2.constrain(panel,animationStop,   
        tCol,tRow,1,1,    0,             0,0,100);
    tCol++;
    O2.constrain(panel,animationForward,   
        tCol,tRow,1,1,    0,             0,0,100);
    tCol++;
    O2.constrain(panel,animationPlus,   
        tCol,tRow,1,1,    0,             0,0,100);
    tCol++;
    O2.constrain(panel,animationFastForward,   
        tCol,tRow,1,1,    0,             0,0,100);
    tCol=1; tRow++;
    O2.constrain(panel,fl,               
        tCol,tRow,1,1,    0,             0,0,GridBagConstraints.WEST);
    tCol++;
    O2.constrain(panel,framesPerSecond,  
        tCol,tRow,5,1,    0,             0,0,100);
    tCol+=5;
    O2.constrain(panel,framesPerSecondDefault, 
        tCol,tRow,1,1,    0,             0,0,100);
    tCol++;
    O2.constrain(panel,framesPerSecondPlus, 
        tCol,tRow,1,1,    0,             0,0,100);
    tCol++;
    O2.constrain(panel,framesPerSecondMinus, 
        tCol,tRow,1,1,    0,             0,0,100);
    tCol=1; tRow++;
    O2.constrain(panel,newL,               
        tCol,tRow,1,1,    0,             0,0,GridBagConstraints.WEST);
    tCol++;
    O2.constrain(panel,groupForNewObjects,             
        tCol,tRow,6,1,    0,             0,0,100);
    tCol+=6;
    O2.constrain(panel,groupForNewObjectsPlus,    
        tCol,tRow,1,1,    0,             0,0,100);
    tCol++;
    O2.constrain(panel,groupForNewObjectsMinus,    
        tCol,tRow,1,1,    0,             0,0,100);
    tCol=2; tRow++;
    O2.constrain(panel,O2.getCorner(),
        tCol,tRow,1,1,    1,             0,0,GridBagConstraints.WEST);
    tCol=1; tRow++;
    O2.constrain(panel,undoAll,          
        tCol,tRow,1,1,    0,             0,0,GridBagConstraints.WEST);
    tCol=5;
    // Close starts at column 5 and spans 5 columns, ending at column 9 like the rows above, and
    // sits at the east side of that span.
    O2.constrain(panel,close,            
        tCol,tRow,5,1,    0,             0,0,GridBagConstraints.EAST);
    tCol=10; tRow++;
    O2.constrain(panel,O2.getCorner(),
        tCol,tRow,1,1,    0,             0,0,GridBagConstraints.WEST);

    packO2BufferedPanel(panel, visibleGroups);
}


}
