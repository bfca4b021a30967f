/*
 * Runs a non-modal editing dialog whose buttons act on the picked objects of the drawing owned by
 * the CoPlot passed to the constructor. Mouse presses, Enter on a focused control and macro calls
 * through processMethod all lead to the same press and set methods. Most of these try to close the
 * secondary dialog held in rDialog, record the call with addToMacro, and then either change the
 * drawing directly or open a new secondary dialog and keep it in rDialog. reset refreshes the
 * picked-count label, the default group and the reference point, and it enables the
 * object-dependent buttons only while something is picked. setupUndo takes a snapshot of the
 * drawing and its picked flags when an event or macro call finds none, provided undo is enabled
 * for the drawing, and pressUndoAll restores that snapshot.
 */
package com.selvinex;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;

/**
 * The main Edit : Any Type dialog.
 */
class PDEditAnyType extends BufferedResetableDialog {

    /**
     * The owner of the status line, redraws, zoom and macro recording. The constructor copies
     * drawing and path from it once, so they keep referring to the objects coPlot held at that
     * moment.
     */
    CoPlot coPlot;
    Path path;
    Drawing drawing;

    //save here to enable sensible defaults in sub-windows
    boolean objectsPicked = false;
    /**
     * Filled by reset from the first two values of drawing.points and handed to PDMove, PDCopy and
     * PDMoveAll as their reference point.
     */
    double moveCopyX = 0, moveCopyY = 0; //reference point passed to the move/copy dialogs
    /**
     * Refreshed by reset from drawing.group, and passed to String2.biggerInt and
     * String2.smallerInt by the plus and minus buttons.
     */
    int defaultGroup = 0;

    /**
     * oGroup holds the last group text applied by lowSetGroup or seen by changeGroup. changeGroup
     * compares new text against it, so unchanged text is not recorded in the macro again.
     */
    O2TextField group;
    String oGroup = "";
    O2Button groupPlus, groupMinus;
    O2Button pickOne, unpickOne, pickBox, pickGroups, 
        unpickAll, pickAll;
    O2Button pickList, pickColor;
    O2Button move, copy, delete;
    O2Button moveOnePoint, moveOne, moveAll;
    O2Button hide, show,
        visibleGroups, makeVisible,
        saveInFile, addFile,
        undoAll, close;
    /**
     * Empty until the constructor's call to reset fills it with the picked-count message.
     */
    O2Label nPickedLabel = new O2Label("");



    //undo
    ResetableDialog rDialog; //the secondary dialog currently showing (e.g., PDPickOne), or null

    /* for undoAll */
    ArrayByte undoDraw; //set by setupUndo()
    /**
     * undoDraw and undoPicked are written together by setupUndo. pressUndoAll tests only undoDraw
     * and relies on the pair being set at the same time.
     */
    ArrayBoolean undoPicked; //set by setupUndo()

    /**
     * This sets the focus to the first control.
     */
    public void setInitialFocus() {
        // Focus goes to Pick One, which the layout below places first in the picking rows.
        pickOne.requestFocus();
    }

    //GUI items are connected to these listeners..
    KeyAdapter       keyListener;
    /**
     * These shared listeners are built in the constructor. newButton and newTextField read the
     * fields at the moment they are called, so the listeners must be assigned before any control
     * is created.
     */
    ActionListener   actionListener;
    MouseListener    mouseListener;
    ItemListener     itemListener;

    /**
     * This constructs a button which has this as a keyListener and mouseListener and has only the name field set.
     */
    O2Button newButton(String name) {
        // Only key and mouse listeners are attached. A button therefore acts from mousePressed or
        // from Enter in keyPressed, and never through an ActionListener.
        O2Button b = new O2Button(name);
        b.addKeyListener(keyListener);
        b.addMouseListener(mouseListener);
        return b;
    }

    /**
     * This constructs a textfield which has this as a keyListener, actionListener for Enter, and
     * mouseListener and has only the name field set.
     */
    O2TextField newTextField(String text, int length) {
        O2TextField f = new O2TextField(text, length);
        // The actionListener fires on Enter in the field and is what applies the typed text
        // through setGroup. The key listener's Enter branch matches no text field, so it does
        // nothing for this one.
        f.addActionListener(actionListener);
        f.addKeyListener(keyListener);
        f.addMouseListener(mouseListener);
        return f;
    }


    /** 
     * This updates the picked count and enables/disables the controls
     * depending on whether any objects are picked.
     */
    public void reset(boolean forceEnable, String msg) {
        //special cancelRedraw: go deeply in
        coPlot.waitForRedraw();

        //update the attributes of the highlighted item 
        //so the proper attributes will be used for highlighted items pickAll'd
        int hi = drawing.findLastOfTypeMaybePicked(-1);
        // A negative index means no object matched, and the current attributes are then left
        // unchanged.
        if (hi >= 0) {
            drawing.storageToAtt(hi);
        }

        //show the number of picked objects
        nPickedLabel.setText(Drawing.nPickedMessage(drawing.nOfTypePicked, 
            drawing.nOfTypeTotal, -1));

        // This flag drives every setEnabled call below, and pressMove and pressCopy also use it to
        // return early. The picking buttons, Pick All, Visible Groups, Add File, Undo All and
        // Close are never disabled here.
        objectsPicked = (drawing.nOfTypePicked > 0);

        //save current reference point and default group
        moveCopyX = drawing.points.get(0); //prefer first point
        // Indices 0 and 1 are read as the x and y of the move/copy reference point. They are
        // refreshed on every reset, so a dialog opened later receives the values from the most
        // recent reset.
        moveCopyY = drawing.points.get(1); 
        defaultGroup = drawing.group;
        // This overwrites whatever the user typed in the group field but leaves oGroup alone, so
        // changeGroup may later record the same text again.
        group.setText("" + drawing.group);
        group.setEnabled(objectsPicked);

        //enable/disable the buttons
        groupPlus.setEnabled(objectsPicked);
        groupMinus.setEnabled(objectsPicked);
        unpickOne.setEnabled(objectsPicked);
        unpickAll.setEnabled(objectsPicked);

        move.setEnabled(objectsPicked);
        copy.setEnabled(objectsPicked);
        delete.setEnabled(objectsPicked);

        moveOnePoint.setEnabled(objectsPicked);
        moveOne.setEnabled(objectsPicked);
        moveAll.setEnabled(objectsPicked);

        hide.setEnabled(objectsPicked);
        show.setEnabled(objectsPicked);
        makeVisible.setEnabled(objectsPicked);

        saveInFile.setEnabled(objectsPicked);
    }

 
    /** User sets the default group. 
     */
    public String setGroup(String str) {
        // A non-empty message from tryToCloseRDialog means the secondary dialog stayed open. The
        // call then returns that message without recording a macro step or changing the group, and
        // the same guard opens most press methods below.
        String errorMsg = tryToCloseRDialog(rDialog);
        if (errorMsg.length() > 0)
            return errorMsg;
        // The step is recorded before lowSetGroup runs and uses the raw text, so a replayed macro
        // sends the same string through the same validation.
        addToMacro("setGroup", String2.quote(str));
        return lowSetGroup(str);
    }

    /**
     * Applies a group without recording a macro step. setGroup and the plus and minus buttons
     * record their own steps and then share this method. It returns "" in every case.
     */
    String lowSetGroup(String str) {
        // The text is parsed with String2.toInt and then corrected by drawing.validateGroup. The
        // corrected value, not the typed text, goes back into the field and into oGroup.
        int g = drawing.validateGroup(String2.toInt(str));
        oGroup = "" + g;
        group.setText(oGroup);                       
        // cancelRedraw is called before the picked objects change. A non-negative result is taken
        // to mean a redraw is needed once the change is done.
        boolean redraw = coPlot.cancelRedraw() >= 0;
        drawing.setGroupIfPicked(g);  
        //redraw if g wasn't visible
        if (!drawing.isGroupVisible(g)) {
            redraw = true;
            // Example: with visible groups "1,2" and g = 5, the list becomes "1,2,5", and a redraw
            // is forced even if none was cancelled, so the newly assigned group is shown.
            drawing.setVisibleGroups(drawing.getVisibleGroups() + "," + g);
        }
        // conditionalRedraw runs only once, whether the need came from the cancelled redraw or
        // from the newly visible group.
        if (redraw) coPlot.conditionalRedraw();
        return "";
    }

    /** This changes the group text field and records a change in the macro.
      *  */
    public String changeGroup(String str) {
        // This only mirrors typed text into the field; the drawing's group is not touched until
        // setGroup runs. A macro step is added only when the text differs from oGroup, so repeated
        // identical text is recorded once.
        group.setText(str);
        if (!str.equals(oGroup))
            addToMacro("changeGroup", String2.quote(str));
        oGroup = str;
        return "";
    }
    /**
     * Returns the field text as typed, unparsed; setGroup and the plus and minus buttons validate
     * it later.
     */
    public String getGroup() {
        return group.getText();
    }

  

    /** 
     * This performs the actions when this button is pressed.
     */
    public String pressGroupPlus() {
        String errorMsg = tryToCloseRDialog(rDialog);
        if (errorMsg.length() > 0)
            return errorMsg;
        addToMacro("pressGroupPlus", "");
        // The old value is the field text, which may have been edited but not yet applied. It is
        // passed to String2.biggerInt together with defaultGroup and the numbers 0, 65535 and 1,
        // and the result is applied through lowSetGroup.
        String oldGroup = getGroup();
        String newGroup = String2.biggerInt(0, 65535, 
                defaultGroup, 1, oldGroup);
        return lowSetGroup(newGroup);
    }

    /** 
     * This performs the actions when this button is pressed.
     */
    public String pressGroupMinus() {
        String errorMsg = tryToCloseRDialog(rDialog);
        if (errorMsg.length() > 0)
            return errorMsg;
        addToMacro("pressGroupMinus", "");
        String oldGroup = getGroup();
        // This mirrors pressGroupPlus, using String2.smallerInt with the same arguments.
        String newGroup = String2.smallerInt(0, 65535, 
               defaultGroup, 1, oldGroup);
        return lowSetGroup(newGroup);
    }

    /** 
     * This performs the actions when this button is pressed.
     */
    public String pressPickOne() {
        // The macro step is recorded here and not in showPickOne, so calling showPickOne directly
        // opens the dialog without adding a step.
        addToMacro("pressPickOne", "");
        return showPickOne();
    }

    /** user wants pickOne dialog */
    public String showPickOne() {
        String errorMsg = tryToCloseRDialog(rDialog);
        if (errorMsg.length() > 0)
            return errorMsg;
        // The wait cursor covers only the construction of PDPickOne; the dialog is shown after the
        // default cursor is restored.
        O2.setWaitCursor(this);
        rDialog = new PDPickOne(coPlot, this, -1);
        O2.setDefaultCursor(this);
        // The new dialog is placed offset from this dialog's bounds and then given focus. rDialog
        // now holds it, so the next action tries to close it first.
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog); 
        return "";
    }

    /** 
     * This performs the actions when this button is pressed.
     */
    public String pressUnpickOne() {
        String errorMsg = tryToCloseRDialog(rDialog);
        if (errorMsg.length() > 0)
            return errorMsg;
        addToMacro("pressUnpickOne", "");
        O2.setWaitCursor(this);
        rDialog = new PDUnpickOne(coPlot, this, -1); 
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog); 
        return "";
    }

    /** 
     * This performs the actions when this button is pressed.
     */
    public String pressPickBox() {
        String errorMsg = tryToCloseRDialog(rDialog);
        if (errorMsg.length() > 0)
            return errorMsg;
        addToMacro("pressPickBox", "");
        O2.setWaitCursor(this);
        rDialog = new PDPickBox(coPlot, this, -1);  
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog); 
        return "";
    }

    /** 
     * This performs the actions when this button is pressed.
     */
    public String pressPickGroups() {
        String errorMsg = tryToCloseRDialog(rDialog);
        if (errorMsg.length() > 0)
            return errorMsg;
        addToMacro("pressPickGroups", "");
        O2.setWaitCursor(this);
        rDialog = new PDPickGroups(coPlot, this, -1);  
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog); 
        return "";
    }

    /** 
     * This performs the actions when this button is pressed.
     */
    public String pressPickList() {
        // As with Pick One, the step is recorded here, so calling showPickList alone records
        // nothing.
        addToMacro("pressPickList", "");
        return showPickList();
    }

    /** user wants pickList dialog */
    public String showPickList() {
        String errorMsg = tryToCloseRDialog(rDialog);
        if (errorMsg.length() > 0)
            return errorMsg;
        O2.setWaitCursor(this);
        rDialog = new PDPickList(coPlot, this, -1);  
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog); 
        return "";
    }

    /** 
     * This performs the actions when this button is pressed.
     */
    public String pressPickColor() {
        String errorMsg = tryToCloseRDialog(rDialog);
        if (errorMsg.length() > 0)
            return errorMsg;
        addToMacro("pressPickColor", "");
        O2.setWaitCursor(this);
        rDialog = new PDPickColor(coPlot, this, -1);  
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog); 
        return "";
    }

    /** 
     * This performs the actions when this button is pressed.
     */
    public String pressPickAll() {
        String errorMsg = tryToCloseRDialog(rDialog);
        if (errorMsg.length() > 0)
            return errorMsg;
        addToMacro("pressPickAll", "");
        O2.setWaitCursor(this);
        coPlot.cancelRedraw();
        drawing.pickGroups(-1, drawing.getVisibleGroups());  //-1 = all
        O2.setDefaultCursor(this);
        // reset refreshes the count label and the button states, because pickGroups changes what
        // is picked without touching this dialog.
        reset(false, "");
        return "";
    }

    /** 
     * This performs the actions when this button is pressed.
     */
    public String pressUnpickAll() {
        String errorMsg = tryToCloseRDialog(rDialog);
        if (errorMsg.length() > 0)
            return errorMsg;
        addToMacro("pressUnpickAll", "");
        O2.setWaitCursor(this);
        coPlot.cancelRedraw();
        // This follows the same pattern as Pick All: cancel the redraw, change the picked set,
        // then reset so the buttons that need a selection are disabled.
        drawing.clearPicked();
        O2.setDefaultCursor(this);
        reset(false, "");
        return "";
    }

    /** 
     * This performs the actions when this button is pressed.
     */
    public String pressMove() {
        String errorMsg = tryToCloseRDialog(rDialog);
        if (errorMsg.length() > 0)
            return errorMsg;
        // With nothing picked, the call returns "" after closing any old secondary dialog but
        // before recording a step or opening PDMove. For any "pdMove." call, processMethod then
        // finds no PDMove in rDialog and returns that empty string.
        if (!objectsPicked)
            return "";
        addToMacro("pressMove", "");
        O2.setWaitCursor(this);
        // moveCopyX and moveCopyY come from the most recent reset.
        rDialog = new PDMove(coPlot, this, moveCopyX, moveCopyY);  
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog); 
        return "";
    }

    /** 
     * This performs the actions when this button is pressed.
     */
    public String pressCopy() {
        String errorMsg = tryToCloseRDialog(rDialog);
        if (errorMsg.length() > 0)
            return errorMsg;
        // This is the same early return as in pressMove, so a "pdCopy." macro call with nothing
        // picked also returns "".
        if (!objectsPicked)
            return "";
        addToMacro("pressCopy", "");
        O2.setWaitCursor(this);
        rDialog = new PDCopy(coPlot, this, moveCopyX, moveCopyY);  
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog); 
        return "";
    }

    /** 
     * This performs the actions when this button is pressed.
     */
    public String pressDelete() {
        String errorMsg = tryToCloseRDialog(rDialog);
        if (errorMsg.length() > 0)
            return errorMsg;
        addToMacro("pressDelete", "");
        O2.setWaitCursor(this);
        // Before the delete dialog opens, the make-visible button is set to its "Make Visible"
        // label and a redraw is requested with "false", exactly as a press of that button in its
        // other state would do.
        lowMakeVisible(false);
        rDialog = new PDEditAnyTypeD(coPlot, this); 
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog); 
        return "";
    }

    /** 
     * This performs the actions when this button is pressed.
     */
    public String pressMoveOnePoint() {
        String errorMsg = tryToCloseRDialog(rDialog);
        if (errorMsg.length() > 0)
            return errorMsg;
        addToMacro("pressMoveOnePoint", "");
        O2.setWaitCursor(this);
        rDialog = new PDMoveOnePoint(coPlot, this); 
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog); 
        return "";
    }

    /** 
     * This performs the actions when this button is pressed.
     */
    public String pressMoveOne() {
        String errorMsg = tryToCloseRDialog(rDialog);
        if (errorMsg.length() > 0)
            return errorMsg;
        addToMacro("pressMoveOne", "");
        O2.setWaitCursor(this);
        rDialog = new PDMoveOne(coPlot, this); 
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog); 
        return "";
    }

    /** 
     * This performs the actions when this button is pressed.
     */
    public String pressMoveAll() {
        String errorMsg = tryToCloseRDialog(rDialog);
        if (errorMsg.length() > 0)
            return errorMsg;
        addToMacro("pressMoveAll", "");
        O2.setWaitCursor(this);
        // PDMoveAll receives the reference point, while PDMoveOne and PDMoveOnePoint receive only
        // coPlot and this dialog.
        rDialog = new PDMoveAll(coPlot, this, moveCopyX, moveCopyY); 
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog); 
        return "";
    }

    /** 
     * This performs the actions when this button is pressed.
     */
    public String pressMakeVisible() {
        // Unlike most press methods here, this one neither checks nor closes rDialog.
        addToMacro("pressMakeVisible", "");
        // The button label is the only record of the toggle state. When it reads "Make Visible",
        // the press passes true and the label flips to "Make Invisible", and the reverse. The
        // constructor starts it at "Make Invisible", so the first press passes false.
        boolean vis = makeVisible.getLabel().equals("Make Visible");
        return lowMakeVisible(vis);
    }

    String lowMakeVisible(boolean vis) {
        makeVisible.setLabel(vis? "Make Invisible" : "Make Visible");
        // The new state goes to coPlot.redraw as a one-element string array holding "true" or
        // "false", together with the number 2.
        coPlot.redraw(2, new String[]{"" + vis});
        return "";
    }

    /** 
     * This performs the actions when this button is pressed.
     */
    public String pressHide() {
        String errorMsg = tryToCloseRDialog(rDialog);
        if (errorMsg.length() > 0)
            return errorMsg;
        addToMacro("pressHide", "");
        // Hiding is left entirely to coPlot.redraw with 3 and no arguments; this method changes
        // neither the drawing nor the picked count.
        coPlot.redraw(3, null);
        return "";
    }

    /** 
     * This performs the actions when this button is pressed.
     */
    public String pressShow() {
        String errorMsg = tryToCloseRDialog(rDialog);
        if (errorMsg.length() > 0)
            return errorMsg;
        addToMacro("pressShow", "");
        O2.setWaitCursor(this);
        coPlot.cancelRedraw();
        // showPicked returns the number of objects it changed. That count is reported on the
        // status line after the redraw request.
        int changed = drawing.showPicked();
        O2.setDefaultCursor(this);
        lowMakeVisible(true); //changes button text and requests coPlot.redraw()
        coPlot.setStatusLine(changed + " object(s) shown.");
        return "";
    }

    /** 
     * This performs the actions when this button is pressed.
     */
    public String pressVisibleGroups() {
        String errorMsg = tryToCloseRDialog(rDialog);
        if (errorMsg.length() > 0)
            return errorMsg;
        addToMacro("pressVisibleGroups", "");
        O2.setWaitCursor(this);
        rDialog = new PDVisibleGroups(coPlot, this); 
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog); 
        return "";
    }

    /** 
     * This performs the actions when this button is pressed.
     */
    public String pressSaveInFile() {
        String errorMsg = tryToCloseRDialog(rDialog);
        if (errorMsg.length() > 0)
            return errorMsg;
        addToMacro("pressSaveInFile", "");
        // Whatever string showSaveAsDialog returns becomes this call's result, including when the
        // call comes through processMethod.
        return coPlot.showSaveAsDialog(0, true);
    }

    /** 
     * This performs the actions when this button is pressed.
     */
    public String pressAddFile() {
        String errorMsg = tryToCloseRDialog(rDialog);
        if (errorMsg.length() > 0)
            return errorMsg;
        addToMacro("pressAddFile", "");
        O2.setWaitCursor(this);
        rDialog = new PDAddFile(coPlot, this); 
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog); 
        return "";
    }

    /** 
     * This performs the actions when this button is pressed.
     */
    public String pressUndoAll() {
        String errorMsg = tryToCloseRDialog(rDialog);
        if (errorMsg.length() > 0)
            return errorMsg;
        addToMacro("pressUndoAll", "");
        coPlot.cancelRedraw();
        // Without a snapshot nothing is reloaded. This is the case when undo is disabled for the
        // drawing, because setupUndo fills undoDraw only when getEnableUndoAll is true.
        if (undoDraw == null) {
            coPlot.setStatusLine(coPlot.pTranslate.nothingToUndo());
            return "";
        }
   
        //wait cursor
        O2.setWaitCursor(this);

        //get ready to put zoom back
        double oldZoom = drawing.getZoom(); 
        // Zoom and centre are read before drawing.reset() and the reload, then restored at the
        // end, so Undo All changes the objects but leaves the view where it was.
        double oldCenterX = coPlot.getCenterX(); 
        double oldCenterY = coPlot.getCenterY(); 

        //get the array
        drawing.reset();
        // The snapshot bytes are read through a FileInput over a ByteArrayInputStream limited to
        // getSize(), so only the used part of undoDraw.ar is parsed by processDraw.
        FileInput fileInput = new FileInput();
        fileInput.open(new ByteArrayInputStream(undoDraw.ar, 0, undoDraw.getSize()));
        drawing.processDraw(fileInput);
        // The picked flags are restored after processDraw rebuilds the objects and before reset.
        // The count label and the button states therefore reflect the restored selection.
        drawing.setPickedArray(undoPicked);
        reset(false, "");

        //done with wait cursor
        O2.setDefaultCursor(this);

        //set oldZoom
        coPlot.setZoomCenter(oldZoom, oldCenterX, oldCenterY);
        // undoDraw is kept after use, so pressing Undo All again restores the same snapshot rather
        // than an intermediate state.
        return "";
    }

    /** 
     * This gets undoArray just before first change to objects in drawing. 
     */
    public String setupUndo() {
        // When undo is disabled, nothing is stored and undoDraw stays null, so every later event
        // calls this method again and finds undo still disabled.
        if (drawing.getEnableUndoAll()) {
            coPlot.setStatusLine(coPlot.pTranslate.settingUpUndoAll());
            O2.setWaitCursor(this);
            // The whole drawing is serialised to bytes by coPlot. The listeners and processMethod
            // call this only while undoDraw is null, so through them later edits never replace the
            // first snapshot.
            undoDraw = coPlot.getArrayByteWithDraw();
            // The picked flags are stored alongside the drawing so that Undo All restores the
            // selection as well as the objects.
            undoPicked = drawing.getPickedArray();
            coPlot.setStatusLine(" ");
            O2.setDefaultCursor(this);
        }
        return "";
    }



    /** This closes the dialog, unless the secondary dialog can't be closed. */
    public String tryToClose() {
        // The whole dialog stays open when the secondary dialog will not close. Otherwise lowClose
        // runs and "" is returned.
        String errorMsg = tryToCloseRDialog(rDialog);
        if (errorMsg.length() > 0)
            return errorMsg;
        lowClose();
        return "";
    }
                                    


    /** This adds a call to methodName, prefixed with this dialog's name, to the macro.
     */
    public void addToMacro(String methodName, String parameters) {
        // Each step is stored as "pdEditAnyType." plus the method name. This is the same dotted
        // form that processMethod strips when it forwards "pdPickOne." and similar calls to
        // secondary dialogs.
        coPlot.addToMacro("pdEditAnyType." + methodName, parameters);
    }

    /** This determines if methodName() is available. 
     * @return "s(s)"-style arg types and return type, or "" if methodName isn't recognized. */
    public static String isMethod(String methodName) {
        // "s(s)" means one string argument and a string result, and "s()" means no arguments and a
        // string result.
        if (methodName.equals("setGroup"))               return "s(s)";//parm is new default group
        if (methodName.equals("changeGroup"))            return "s(s)";//-> the textfield
        if (methodName.equals("getGroup"))               return "s()"; //-> the textfield

        if (methodName.equals("pressGroupPlus"))         return "s()";
        if (methodName.equals("pressGroupMinus"))        return "s()";
        if (methodName.equals("pressPickOne"))           return "s()";
        // For a secondary-dialog name, everything up to and including the first dot is removed and
        // the remainder is checked by that dialog's own isMethod. For "pdPickOne.x" the dot is at
        // index 9, so the deletion ends at 10 and "x" is passed on.
        if (methodName.startsWith("pdPickOne."))         {
            return PDPickOne.isMethod(String2.delete(methodName,0,methodName.indexOf('.')+1));
        }
        if (methodName.equals("pressUnpickOne"))         return "s()";
        if (methodName.startsWith("pdUnpickOne."))       {
            return PDUnpickOne.isMethod(String2.delete(methodName,0,methodName.indexOf('.')+1));
        }
        if (methodName.equals("pressPickBox"))           return "s()";
        if (methodName.startsWith("pdPickBox."))         {
            return PDPickBox.isMethod(String2.delete(methodName,0,methodName.indexOf('.')+1));
        }
        if (methodName.equals("pressPickGroups"))        return "s()";
        if (methodName.startsWith("pdPickGroups."))      {
            return PDPickGroups.isMethod(String2.delete(methodName,0,methodName.indexOf('.')+1));
        }
        if (methodName.equals("pressPickList"))          return "s()";
        if (methodName.startsWith("pdPickList."))        {
            return PDPickList.isMethod(String2.delete(methodName,0,methodName.indexOf('.')+1));
        }
        if (methodName.equals("pressPickColor"))         return "s()";
        if (methodName.startsWith("pdPickColor."))       {
            return PDPickColor.isMethod(String2.delete(methodName,0,methodName.indexOf('.')+1));
        }

        if (methodName.equals("pressPickAll"))           return "s()";
        if (methodName.equals("pressUnpickAll"))         return "s()";
        if (methodName.equals("pressMove"))              return "s()";
        // Each prefix ends in a dot, so "pdMove." matches neither "pdMoveOne.x" nor
        // "pdMoveOnePoint.x", and the order of these tests does not change which dialog answers.
        if (methodName.startsWith("pdMove."))            {
            return PDMove.isMethod(String2.delete(methodName,0,methodName.indexOf('.')+1));
        }
        if (methodName.equals("pressCopy"))              return "s()";
        if (methodName.startsWith("pdCopy."))            {
            return PDCopy.isMethod(String2.delete(methodName,0,methodName.indexOf('.')+1));
        }
        if (methodName.equals("pressDelete"))            return "s()";
        if (methodName.startsWith("pdEditAnyTypeD.")) {
            return PDEditAnyTypeD.isMethod(String2.delete(methodName,0,methodName.indexOf('.')+1));
        }
        if (methodName.equals("pressMoveOnePoint"))      return "s()";
        if (methodName.startsWith("pdMoveOnePoint.")) {
            return PDMoveOnePoint.isMethod(String2.delete(methodName,0,methodName.indexOf('.') + 1));
        }
        if (methodName.equals("pressMoveOne"))           return "s()";
        if (methodName.startsWith("pdMoveOne."))         {
            return PDMoveOne.isMethod(String2.delete(methodName,0,methodName.indexOf('.')+1));
        }
        if (methodName.equals("pressMoveAll"))           return "s()";
        if (methodName.startsWith("pdMoveAll."))         {
            return PDMoveAll.isMethod(String2.delete(methodName,0,methodName.indexOf('.')+1));
        }
        if (methodName.equals("pressMakeVisible"))       return "s()";
        if (methodName.equals("pressHide"))              return "s()";
        if (methodName.equals("pressShow"))              return "s()";
        if (methodName.equals("pressVisibleGroups"))     return "s()";
        if (methodName.startsWith("pdVisibleGroups."))   {
            return PDVisibleGroups.isMethod(String2.delete(methodName,0,methodName.indexOf('.')+1));
        }
        if (methodName.equals("pressSaveInFile"))        return "s()";
        if (methodName.equals("pressAddFile"))           return "s()";
        if (methodName.startsWith("pdAddFile."))         {
            return PDAddFile.isMethod(String2.delete(methodName,0,methodName.indexOf('.')+1));
        }
        if (methodName.equals("pressUndoAll"))           return "s()";
        //close
        if (methodName.equals("pressCloseWindow"))       return "s()";

        // Unknown names, including unknown dotted prefixes, give "".
        return "";
    }

    /** This is used in a macro to perform a method.
      * Calls to a secondary dialog ("pdFoo.method") are passed on to that dialog,
      * which is opened first if it isn't already showing.
      *
      * @param methodName
      * @param parameters is a String[] with the method's parameters
      * @return the method's result, or an error message if methodName with
      *    that number of parameters isn't recognized.
      */
    public String processMethod(String methodName, String parameters[])
            {  //don't catch Exception -- let caller do so
        //make undoarray if it doesn't already exist
        if (undoDraw == null) 
            setupUndo();

        //for efficiency: find nParameters to help decide what to check for
        int nParameters = parameters == null? 0 : parameters.length; 

        //decide which method to call
        if (methodName.equals("setGroup") && 
                nParameters == 1) {
            // Names are matched together with the parameter count. "setGroup" with zero
            // parameters, for example, falls through to the not-recognized message at the end.
            return setGroup(parameters[0]);
        }
        if (methodName.equals("changeGroup") && 
                nParameters == 1) {
            return changeGroup(parameters[0]);
        }
        if (methodName.equals("getGroup") && 
                nParameters == 0) {
            return getGroup();
        }
        if (methodName.equals("pressGroupPlus") && 
                nParameters == 0) {
            return pressGroupPlus();
        }
        if (methodName.equals("pressGroupMinus") && 
                nParameters == 0) {
            return pressGroupMinus();
        }
        if (methodName.equals("pressPickOne") && 
                nParameters == 0) {
            return pressPickOne();
        }
        // Secondary-dialog calls are not checked for parameter count here. The stripped name and
        // the full parameter array go to that dialog's own processMethod.
        if (methodName.startsWith("pdPickOne.")) {
            // If another dialog or none is showing, pressPickOne opens PDPickOne. That also
            // records a "pressPickOne" macro step and tries to close the previous dialog.
            if (!(rDialog instanceof PDPickOne)) {
                String errorMsg = pressPickOne();
                // When the old dialog could not be closed, rDialog still holds it. Its error
                // message is returned so the call is not forwarded to the wrong dialog.
                if (!(rDialog instanceof PDPickOne)) return errorMsg;
            }
            return rDialog.processMethod(String2.delete(methodName, 
                0, methodName.indexOf('.') + 1), parameters);
        }
        if (methodName.equals("pressUnpickOne") && 
                nParameters == 0) {
            return pressUnpickOne();
        }
        if (methodName.startsWith("pdUnpickOne.")) {
            if (!(rDialog instanceof PDUnpickOne)) {
                String errorMsg = pressUnpickOne();
                if (!(rDialog instanceof PDUnpickOne)) return errorMsg;
            }
            return rDialog.processMethod(String2.delete(methodName, 
                0, methodName.indexOf('.') + 1), parameters);
        }
        if (methodName.equals("pressPickBox") && 
                nParameters == 0) {
            return pressPickBox();
        }
        if (methodName.startsWith("pdPickBox.")) {
            if (!(rDialog instanceof PDPickBox)) {
                String errorMsg = pressPickBox();
                if (!(rDialog instanceof PDPickBox)) return errorMsg;
            }
            return rDialog.processMethod(String2.delete(methodName, 
                0, methodName.indexOf('.') + 1), parameters);
        }
        if (methodName.equals("pressPickGroups") && 
                nParameters == 0) {
            return pressPickGroups();
        }
        if (methodName.startsWith("pdPickGroups.")) {
            if (!(rDialog instanceof PDPickGroups)) {
                String errorMsg = pressPickGroups();
                if (!(rDialog instanceof PDPickGroups)) return errorMsg;
            }
            return rDialog.processMethod(String2.delete(methodName, 
                0, methodName.indexOf('.') + 1), parameters);
        }
        if (methodName.equals("pressPickList") && 
                nParameters == 0) {
            return pressPickList();
        }
        if (methodName.startsWith("pdPickList.")) {
            if (!(rDialog instanceof PDPickList)) {
                String errorMsg = pressPickList();
                if (!(rDialog instanceof PDPickList)) return errorMsg;
            }
            return rDialog.processMethod(String2.delete(methodName, 
                0, methodName.indexOf('.') + 1), parameters);
        }
        if (methodName.equals("pressPickColor") && 
                nParameters == 0) {
            return pressPickColor();
        }
        if (methodName.startsWith("pdPickColor.")) {
            if (!(rDialog instanceof PDPickColor)) {
                String errorMsg = pressPickColor();
                if (!(rDialog instanceof PDPickColor)) return errorMsg;
            }
            return rDialog.processMethod(String2.delete(methodName, 
                0, methodName.indexOf('.') + 1), parameters);
        }
        if (methodName.equals("pressPickAll") && 
                nParameters == 0) {
            return pressPickAll();
        }
        if (methodName.equals("pressUnpickAll") && 
                nParameters == 0) {
            return pressUnpickAll();
        }
        if (methodName.equals("pressMove") && 
                nParameters == 0) {
            return pressMove();
        }
        if (methodName.startsWith("pdMove.")) {
            if (!(rDialog instanceof PDMove)) {
                String errorMsg = pressMove();
                if (!(rDialog instanceof PDMove))
                    return errorMsg;
            }
            return rDialog.processMethod(String2.delete(methodName, 
                0, methodName.indexOf('.') + 1), parameters);
        }
        if (methodName.equals("pressCopy") && 
               nParameters == 0) {
            return pressCopy();
        }
        if (methodName.startsWith("pdCopy.")) {
            if (!(rDialog instanceof PDCopy)) {
                String errorMsg = pressCopy();
                if (!(rDialog instanceof PDCopy)) return errorMsg;
            }
            return rDialog.processMethod(String2.delete(methodName, 
                0, methodName.indexOf('.') + 1), parameters);
        }
        if (methodName.equals("pressDelete") && 
                nParameters == 0) {
            return pressDelete();
        }
        if (methodName.startsWith("pdEditAnyTypeD.")) {
            if (!(rDialog instanceof PDEditAnyTypeD)) {
                String errorMsg = pressDelete();
                if (!(rDialog instanceof PDEditAnyTypeD)) return errorMsg;
            }
            return rDialog.processMethod(String2.delete(methodName, 
                0, methodName.indexOf('.') + 1), parameters);
        }
        if (methodName.equals("pressMoveOnePoint") && 
                nParameters == 0) {
            return pressMoveOnePoint();
        }
        if (methodName.startsWith("pdMoveOnePoint.")) {
            if (!(rDialog instanceof PDMoveOnePoint)) {
                String errorMsg = pressMoveOnePoint();
                if (!(rDialog instanceof PDMoveOnePoint)) return errorMsg;
            }
            return rDialog.processMethod(String2.delete(methodName, 
                0, methodName.indexOf('.') + 1), parameters);
        }
        if (methodName.equals("pressMoveOne") && 
                nParameters == 0) {
            return pressMoveOne();
        }
        if (methodName.startsWith("pdMoveOne.")) {
            if (!(rDialog instanceof PDMoveOne)) {
                String errorMsg = pressMoveOne();
                if (!(rDialog instanceof PDMoveOne)) return errorMsg;
            }
            return rDialog.processMethod(String2.delete(methodName, 
                0, methodName.indexOf('.') + 1), parameters);
        }
        if (methodName.equals("pressMoveAll") && 
                nParameters == 0) {
            return pressMoveAll();
        }
        if (methodName.startsWith("pdMoveAll.")) {
            if (!(rDialog instanceof PDMoveAll)) {
                String errorMsg = pressMoveAll();
                if (!(rDialog instanceof PDMoveAll)) return errorMsg;
            }
            return rDialog.processMethod(String2.delete(methodName,
                0, methodName.indexOf('.') + 1), parameters);
        }
        if (methodName.equals("pressMakeVisible") && 
                nParameters == 0) {
            return pressMakeVisible();
        }
        if (methodName.equals("pressHide") && 
                nParameters == 0) {
            return pressHide();
        }
        if (methodName.equals("pressShow") && 
                nParameters == 0) {
            return pressShow();
        }
        if (methodName.equals("pressVisibleGroups") && 
                nParameters == 0) {
            return pressVisibleGroups();
        }
        if (methodName.startsWith("pdVisibleGroups.")) {
            if (!(rDialog instanceof PDVisibleGroups)) {
                String errorMsg = pressVisibleGroups();
                if (!(rDialog instanceof PDVisibleGroups)) return errorMsg;
            }
            return rDialog.processMethod(String2.delete(methodName, 
                0, methodName.indexOf('.') + 1), parameters);
        }
        if (methodName.equals("pressSaveInFile") && 
                nParameters == 0) {
            return pressSaveInFile();
        }
        if (methodName.equals("pressAddFile") && 
                nParameters == 0) {
            return pressAddFile();
        }
        if (methodName.startsWith("pdAddFile.")) {
            if (!(rDialog instanceof PDAddFile)) {
                String errorMsg = pressAddFile();
                if (!(rDialog instanceof PDAddFile)) return errorMsg;
            }
            return rDialog.processMethod(String2.delete(methodName, 
                0, methodName.indexOf('.') + 1), parameters);
        }
        if (methodName.equals("pressUndoAll") && 
                nParameters == 0) {
            return pressUndoAll();
        }
        // This is the last test. Names that match nothing, or match with the wrong number of
        // parameters, reach the message built from Translate.MethodNotRecognized, the name and the
        // count.
        if (methodName.equals("pressCloseWindow") && 
                nParameters == 0) {
            return pressCloseWindow();
        }

        //give up
        return Translate.MethodNotRecognized + methodName + " with " + nParameters + " parameters.";
    }

    /** Constructor (doesn't show it) */
    PDEditAnyType(CoPlot coPlot) {

        super(coPlot, "Edit : Any Type", false); //non-modal
        this.coPlot = coPlot;
        // The drawing and its path are captured once here, and every method of this dialog works
        // on these instances.
        drawing = coPlot.drawing;
        path = drawing.path;
        setResizable(false);

        setLayout(new GridBagLayout());

        //define the listeners, which call the press methods
        keyListener = new KeyAdapter() {
            // Undo setup runs on any key press before the key is examined, so even a keystroke
            // that changes nothing creates the snapshot.
            public void keyPressed(KeyEvent e) {
                //make undoarray if it doesn't already exist
                if (undoDraw == null) 
                   setupUndo(); 

                // Escape closes the dialog from any control and is consumed so it travels no
                // further.
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    e.consume();
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Enter on a focused button runs the same press method as a mouse press on it.
                    // Enter from any other source, such as the group field, does nothing in this
                    // branch.
                    Object obj = e.getSource();
                    if (obj == groupPlus) { pressGroupPlus();
                    } else if (obj == groupMinus) { pressGroupMinus();
                    } else if (obj == pickOne) { pressPickOne();
                    } else if (obj == unpickOne) { pressUnpickOne();
                    } else if (obj == pickBox) { pressPickBox();
                    } else if (obj == pickGroups) { pressPickGroups();
                    } else if (obj == pickList) { pressPickList();
                    } else if (obj == pickColor) { pressPickColor();
                    } else if (obj == unpickAll) { pressUnpickAll();
                    } else if (obj == pickAll) { pressPickAll();
                    } else if (obj == move) { pressMove();
                    } else if (obj == copy) { pressCopy();
                    } else if (obj == delete) { pressDelete();
                    } else if (obj == moveOnePoint) { pressMoveOnePoint();
                    } else if (obj == moveOne) { pressMoveOne();
                    } else if (obj == moveAll) { pressMoveAll();
                    } else if (obj == hide) { pressHide();
                    } else if (obj == show) { pressShow();
                    } else if (obj == visibleGroups) { pressVisibleGroups();
                    } else if (obj == makeVisible) { pressMakeVisible();
                    } else if (obj == saveInFile) { pressSaveInFile();
                    } else if (obj == addFile) { pressAddFile();
                    } else if (obj == undoAll) { pressUndoAll();
                    } else if (obj == close) { pressCloseWindow();
                    }
                } else if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) {
                    // Any other key is offered to coPlot's macro keys and is consumed only if
                    // coPlot handled it.
                    e.consume();
                }
            }
        };

        // Only the group field carries this listener. Enter there applies the typed group through
        // setGroup, which validates the value and records the step.
        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                //make undoarray if it doesn't already exist
                if (undoDraw == null) 
                    setupUndo(); 

                Object obj = e.getSource();               
                if (obj == group) { setGroup(getGroup());
                }
            }
        };

        mouseListener = new MouseAdapter() {

            // Buttons act on mousePressed rather than on click or release, so the action runs as
            // soon as the button goes down.
            public void mousePressed(MouseEvent e) {
                //make undoarray if it doesn't already exist
                if (undoDraw == null) 
                    setupUndo(); 

                Object obj = e.getSource();
                if (obj instanceof O2Button) {
                    if (obj == groupPlus) { pressGroupPlus();
                    } else if (obj == groupMinus) { pressGroupMinus();
                    } else if (obj == pickOne) { pressPickOne();
                    } else if (obj == unpickOne) { pressUnpickOne();
                    } else if (obj == pickBox) { pressPickBox();
                    } else if (obj == pickGroups) { pressPickGroups();
                    } else if (obj == pickList) { pressPickList();
                    } else if (obj == pickColor) { pressPickColor();
                    } else if (obj == unpickAll) { pressUnpickAll();
                    } else if (obj == pickAll) { pressPickAll();
                    } else if (obj == move) { pressMove();
                    } else if (obj == copy) { pressCopy();
                    } else if (obj == delete) { pressDelete();
                    } else if (obj == moveOnePoint) { pressMoveOnePoint();
                    } else if (obj == moveOne) { pressMoveOne();
                    } else if (obj == moveAll) { pressMoveAll();
                    } else if (obj == hide) { pressHide();
                    } else if (obj == show) { pressShow();
                    } else if (obj == visibleGroups) { pressVisibleGroups();
                    } else if (obj == makeVisible) { pressMakeVisible();
                    } else if (obj == saveInFile) { pressSaveInFile();
                    } else if (obj == addFile) { pressAddFile();
                    } else if (obj == undoAll) { pressUndoAll();
                    } else if (obj == close) { pressCloseWindow();
                    }
                    // The event is consumed for every O2Button source, whether or not one of the
                    // branches above matched it.
                    e.consume();
                }
            }

            // Hovering over a control puts a help line in the status bar. Unlike mousePressed and
            // mouseExited, this handler does not set up undo.
            public void mouseEntered(MouseEvent e) {
                Object obj = e.getSource();               
                PTranslate t = coPlot.pTranslate;
                // The group controls and the picking buttons use coPlot's dedicated setStatus
                // methods with the group or any-type wording. The remaining buttons pass a
                // translated sentence to setStatusLine.
                if (obj == group) {
                    coPlot.setStatusSpecify(t.theGroup());
                } else if (obj == groupPlus) {
                    coPlot.setStatusPlus(t.theGroup());
                } else if (obj == groupMinus) {
                    coPlot.setStatusMinus(t.theGroup());
                } else if (obj == pickOne) {
                    coPlot.setStatusPickOne(t.anyType());
                } else if (obj == unpickOne) {
                    coPlot.setStatusUnpickOne(t.anyType());
                } else if (obj == pickBox) {
                    coPlot.setStatusPickBox(t.anyType());
                } else if (obj == pickGroups) {
                    coPlot.setStatusPickGroups(t.anyType());
                } else if (obj == pickList) {
                    coPlot.setStatusPickList(t.anyType());
                } else if (obj == pickColor) {
                    coPlot.setStatusPickColor(t.anyType());
                } else if (obj == unpickAll) {
                    coPlot.setStatusUnpickAll(t.anyType());
                } else if (obj == pickAll) {
                    coPlot.setStatusPickAll(t.anyType());
                } else if (obj == move) {
                    coPlot.setStatusLine(t.scaleRotateMove());
                } else if (obj == copy) {
                    coPlot.setStatusLine(t.makeCopies());
                } else if (obj == delete) {
                    coPlot.setStatusLine(t.deleteAll());
                } else if (obj == moveOnePoint) {
                    coPlot.setStatusLine(t.moveOnePoint());
                } else if (obj == moveOne) {
                    coPlot.setStatusLine(t.moveOne());
                } else if (obj == moveAll) {
                    coPlot.setStatusLine(t.moveAll());
                } else if (obj == hide) {
                    coPlot.setStatusLine(t.hide());
                } else if (obj == show) {
                    coPlot.setStatusLine(t.show());
                } else if (obj == visibleGroups) {
                    coPlot.setStatusLine(t.visibleGroups());
                } else if (obj == makeVisible) {
                    coPlot.setStatusLine(t.makeVisible());
                } else if (obj == saveInFile) {
                    coPlot.setStatusLine(t.saveInDrawFile());
                } else if (obj == addFile) {
                    coPlot.setStatusLine(t.addFile());
                } else if (obj == undoAll) {
                    coPlot.setStatusLine(t.undoDialog());
                } else if (obj == close) {
                    coPlot.setStatusLine(t.close());
                }
            }
            // Leaving any control clears the status line. Undo setup also runs here, so simply
            // moving the mouse over and off a control can take the snapshot.
            public void mouseExited(MouseEvent e) {
                //make undoarray if it doesn't already exist
                if (undoDraw == null) 
                   setupUndo(); 

                coPlot.setStatusLine(" ");
            }
        };

        //create the components
        O2Label groupLabel = new O2Label("Group: ");
        // These calls attach the listener fields assigned above. Controls created before the
        // listeners would receive null listeners and would not respond.
        group = newTextField("", 15);
        groupPlus      = newButton("+");
        groupMinus     = newButton(" - ");


        pickOne        = newButton("Pick One...");
        unpickOne      = newButton("Unpick One...");
        pickBox        = newButton("Pick Box...");
        pickGroups     = newButton("Pick Groups...");
        pickList       = newButton("Pick List...");
        pickColor      = newButton("Pick Color...");
        pickAll        = newButton("Pick All");
        unpickAll      = newButton("Unpick All");

        move           = newButton("Move...");
        copy           = newButton("Copy...");
        delete         = newButton("Delete...");
        moveOnePoint   = newButton("Move One Point...");
        moveOne        = newButton("Move One...");
        moveAll        = newButton("Move All...");
        // The button starts in the "Make Invisible" state, which pressMakeVisible reads back from
        // the label.
        makeVisible    = newButton("Make Invisible");
        hide           = newButton("Hide");
        show           = newButton("Show");
        visibleGroups  = newButton("Visible Groups...");
        saveInFile     = newButton("Save In File...");
        addFile        = newButton("Add File...");
        undoAll        = newButton("Undo All");
        // Undo All is enabled once, from the drawing's setting; reset never changes it.
        undoAll.setEnabled(drawing.getEnableUndoAll());
        close          = newButton("Close");

        //window listener
        addWindowListener(new WindowAdapter() {
            // Closing the window frame goes through pressCloseWindow, the same as Escape and the
            // Close button.
            public void windowClosing(WindowEvent e) {
                pressCloseWindow();
            }
        });

        //make menu enabled correctly and define with constrain
        reset(false, "");
        // reset runs just above, only after every control it touches exists, since a null field
        // there would fail. It sets the initial label and button states before the controls are
        // laid out and the dialog is packed.
        O2.constrain(this, pickOne,      1, 7, 1, 1, 0,0,0, 100);
        O2.constrain(this, pickBox,      2, 7, 1, 1, 1,0,0, 100);
        O2.constrain(this, pickList,     3, 7, 3, 1, 0,0,0, 100);
        O2.constrain(this, O2.getCorner(), 0, 0, 1, 1, 0,0,0, 100);
        O2.constrain(this, groupLabel,   1, 4, 1, 1, 0,0,0, 17);
        O2.constrain(this, group,        2, 4, 2, 1, 0,0,0, 100);
        O2.constrain(this, groupPlus,    4, 4, 1, 1, 0,0,0, 100);
        O2.constrain(this, groupMinus,   5, 4, 1, 1, 0,0,0, 100);
        O2.constrain(this, O2.getCorner(), 3, 5, 1, 1, 1,0,0, 17);
        O2.constrain(this, nPickedLabel, 1, 6, 3, 1, 0, 0, 0, 100);
        O2.constrain(this, unpickOne,    1, 8, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, pickColor,    2, 8, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, pickGroups,   3, 8, 3, 1, 0,0,0, 100);
        O2.constrain(this, unpickAll,    1, 9, 1, 1, 0,0,0, 100);
        O2.constrain(this, pickAll,      2, 9, 1, 1, 0,0,0, 100);
        O2.constrain(this, move,         1,10, 1, 1, 0,0,0, 100);
        O2.constrain(this, copy,         2,10, 1, 1, 0,0,0, 100);
        O2.constrain(this, delete,       3,10, 3, 1, 0,0,0, 100);
        O2.constrain(this, moveOne,      1,11, 1, 1, 0,0,0, 100);
        O2.constrain(this, moveAll,      2,11, 1, 1, 0,0,0, 100);
        O2.constrain(this, moveOnePoint, 3,11, 3, 1, 0,0,0, 100);
        O2.constrain(this, hide,         1,12, 1, 1, 0,0,0, 100);
        O2.constrain(this, show,         2,12, 1, 1, 0,0,0, 100);
        O2.constrain(this, makeVisible,  3,12, 3, 1, 0,0,0, 100);
        O2.constrain(this, saveInFile,   2,13, 1, 1, 0,0,0, 100);
        O2.constrain(this, visibleGroups,3,13, 3, 1, 0,0,0, 100);
        O2.constrain(this, undoAll,      1,14, 1, 1, 0,0,0, 17);
        O2.constrain(this, addFile,      2,14, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, close,        3,14, 3, 1, 0,0,0, 13);
        O2.constrain(this, O2.getCorner(), 6,15, 1, 1, 0,0,0, 100);

        //pack the dialog; showing is left to the caller
        O2Window.pack(this);
    }

}
