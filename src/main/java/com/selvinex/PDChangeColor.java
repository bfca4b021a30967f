/*
 * Shows a non-modal dialog that asks the drawing to change one color to another, with an Undo All
 * that restores the drawing as it was before the first change. Button clicks, Enter and Escape
 * keys, window closing and macro playback through processMethod all reach the same press methods.
 * Each press records itself through addToMacro so it can be replayed. Old and new colors are
 * picked in a subdialog held in rDialog, and most presses first try to close that subdialog,
 * returning its message instead of acting if it stays open. The undo fields are filled by pressOK
 * and read by pressUndoAll.
 */
package com.selvinex;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;

/** The Dialog used by CoPlot to change one color to another. */
class PDChangeColor extends BufferedResetableDialog {

    /** variables */
    CoPlot coPlot;
    Drawing drawing;
    /**
     * Color codes, both starting at 0; each is handed to its subdialog as the starting choice, and
     * both go to drawing.changeColor on OK.
     */
    int
        iOldColor = 0,
        iNewColor = 0;
    O2Button
        oldColor,
        newColor,
        ok,
        undoAll,
        close;
    /**
     * The subdialog opened most recently by Old Color or New Color, or null before the first one.
     */
    ResetableDialog rDialog;

    /**
     * Byte snapshot of the drawing, paired with the picked flags below; taken at most once, on the
     * first OK while undo-all is enabled, and null means there is nothing to undo.
     */
    ArrayByte undoDraw;
    ArrayBoolean undoPicked;


    /** Get Any Initial Focus */
    public void setInitialFocus() {
        oldColor.requestFocus();
    }

    /**
     * Respond to a press of Old Color.
     */
    public String pressOldColor() {
        // A non-empty string means the open subdialog would not close, so that message is returned
        // and no new subdialog is opened.
        String s = ResetableDialog.tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressOldColor", "");
        O2.setWaitCursor(this);
        // The subdialog starts from the current old color; the wait cursor covers only its
        // construction.
        rDialog = new PDChangeColorOld(this, iOldColor);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());

        return "";
    }

    /**
     * Respond to a press of NewColor.
     */
    public String pressNewColor() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressNewColor", "");
        O2.setWaitCursor(this);
        rDialog = new PDChangeColorNew(this, iNewColor);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());

        return "";
    }

    /**
     * Respond to a press of OK.
     */
    public String pressOK() {
        addToMacro("pressOK", "");
        coPlot.cancelRedraw();
        O2.setWaitCursor(this);
        // Taking the snapshot only while undoDraw is null keeps the state from before the first
        // OK, so after two OK presses Undo All reverts both changes, not just the second.
        if (undoDraw == null && drawing.getEnableUndoAll()) { 
            undoDraw   = coPlot.getArrayByteWithDraw();
            undoPicked = drawing.getPickedArray();
        }
        drawing.changeColor(iOldColor, iNewColor);
        O2.setDefaultCursor(this);
        coPlot.conditionalRedraw();
        return "";
    }

    /**
     * Respond to a press of UndoAll.
     */
    public String pressUndoAll() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressUndoAll", "");
        coPlot.cancelRedraw();
        // Without a snapshot, the status line says so and the drawing is left untouched.
        if (undoDraw == null) {
            coPlot.setStatusLine(coPlot.pTranslate.nothingToUndo());
            return "";
        }
        O2.setWaitCursor(this);
        // Zoom and center are saved before reset and reapplied at the end, so the restored drawing
        // keeps the current view rather than whatever reset and reloading leave behind.
        double tZoom = drawing.getZoom();
        double tCenterX = coPlot.getCenterX();
        double tCenterY = coPlot.getCenterY();
        drawing.reset();
        FileInput f = new FileInput();
        // Reading stops at getSize() rather than at the array length. The snapshot is not cleared,
        // so pressing Undo All again restores the same state.
        f.open(new ByteArrayInputStream(undoDraw.ar, 0, undoDraw.getSize()));
        drawing.processDraw(f);
        // The picked flags are applied after processDraw has rebuilt the drawing from the stream.
        drawing.setPickedArray(undoPicked);
        O2.setDefaultCursor(this);
        coPlot.setZoomCenter(tZoom, tCenterX, tCenterY);
        return "";
    }

    /**
     * Try to close this dialog (after closing any open subdialog).
     */
    public String tryToClose() {
        // The subdialog is closed first; if it refuses, this dialog stays open and the subdialog's
        // message is returned.
        String s = ResetableDialog.tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowClose();
        return "";
    }

   
    /** Add to the macro. */
    public void addToMacro(String name, String value) { 
        // The prefix lets a macro line such as pdChangeColor.pressOK be routed back to this
        // dialog.
        coPlot.addToMacro("pdChangeColor." + name, value);
    }

    /** 
     * This determines if the methodName and methodParams are valid for this class.
     *
     * @param tName
     * @return "" if valid, or an error message
     **/
    public static String isMethod(String tName) { 
        // Returns the signature "s()" for each recognized press name and "" for any other name. A
        // name with a subdialog prefix loses everything through the first dot and is checked by
        // that subdialog, so pdChangeColorOld.pressOK is checked as pressOK.
        if (tName.equals("pressOldColor")) return "s()";
        if (tName.startsWith("pdChangeColorOld.")) return 
            PDChangeColorOld.isMethod(String2.delete(tName, 0, tName.indexOf('.')+1));
        if (tName.equals("pressNewColor")) return "s()";
        if (tName.startsWith("pdChangeColorNew.")) return 
            PDChangeColorNew.isMethod(String2.delete(tName, 0, tName.indexOf('.')+1));
        if (tName.equals("pressOK")) return "s()";
        if (tName.equals("pressUndoAll")) return "s()";
        if (tName.equals("pressCloseWindow")) return "s()";
        return "";
    } 

    /**
     * Replays a macro call by name. Press names match only with zero parameters, and a null
     * parameter array counts as zero. An unmatched call returns a message giving the name and the
     * parameter count.
     */
    public String processMethod(String methodName, String[] methodParams) {
        int nParams = methodParams == null? 0 : methodParams.length;
        if (    methodName.equals("pressOldColor")    && nParams == 0) return pressOldColor();
        if (    methodName.startsWith("pdChangeColorOld.")) { 
            // If the old-color subdialog is not the one open, it is opened first so the forwarded
            // call has a target, and any failure message is returned. The prefix through the first
            // dot is stripped, so pdChangeColorOld.x reaches the subdialog as x.
            if (!(rDialog instanceof PDChangeColorOld)) {
                String s = pressOldColor();
                if (s.length() > 0) return s;
            }
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1), methodParams); 
        }
        if (    methodName.equals("pressNewColor")    && nParams == 0) return pressNewColor();
        if (    methodName.startsWith("pdChangeColorNew.")) { 
            // Same routing as the old-color branch, for the new-color subdialog.
            if (!(rDialog instanceof PDChangeColorNew)) {
                String s = pressNewColor();
                if (s.length() > 0) return s;
            }
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1), methodParams); 
        }
        if (    methodName.equals("pressOK")          && nParams == 0) return pressOK();
        if (    methodName.equals("pressUndoAll")     && nParams == 0) return pressUndoAll();
        if (    methodName.equals("pressCloseWindow") && nParams == 0) return pressCloseWindow();
        return Translate.MethodNotRecognized + methodName + " with " + nParams + " parameters.";
    }

    /**
     * Constructor.
     */
     PDChangeColor(CoPlot tCoPlot) {
        // The false flag makes the dialog non-modal, so the plot window stays usable while it is
        // open.
        super(tCoPlot, "Edit : Change Color", false);
        coPlot = tCoPlot;
        drawing = coPlot.drawing;
        setResizable(false);
        setLayout(new GridBagLayout());

        //create the components and add them
        KeyAdapter kl = new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                // Escape closes the dialog and is consumed. Enter fires whichever of the five
                // buttons has focus, as a click would. Any other key is offered to the plot's
                // macro keys and consumed only when one of them handles it.
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    e.consume();
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    Object obj = e.getSource();
                    if (      obj == oldColor) pressOldColor();
                    else if ( obj == newColor) pressNewColor();
                    else if ( obj == ok)        pressOK();
                    else if ( obj == undoAll)   pressUndoAll();
                    else if ( obj == close)     pressCloseWindow();
                } else {
                    if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) 
                        e.consume();
                }
            }
        };
        ActionListener al = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object obj = e.getSource();
                if (      obj == oldColor) pressOldColor();
                else if ( obj == newColor) pressNewColor();
                else if ( obj == ok)        pressOK();
                else if ( obj == undoAll)   pressUndoAll();
                else if ( obj == close)     pressCloseWindow();
            }
        };
        O2Panel labelPanel = coPlot.multiLineLabel(coPlot.pTranslate.changeColor()); 
        O2Label l1 = new O2Label("Old Color: ");
        // The padding spaces make the old-color button wider than its color name alone.
        oldColor = new O2Button(           "     " + Color2.intToName(iNewColor) + "     ");
        oldColor.addActionListener(al);
        oldColor.addKeyListener(kl);
        O2Label l2 = new O2Label("New Color: ");
        newColor = new O2Button(Color2.intToName(iNewColor));
        newColor.addActionListener(al);
        newColor.addKeyListener(kl);

        ok = new O2Button(Translate.ecOk);
        ok.addActionListener(al);
        ok.addKeyListener(kl);
        undoAll = new O2Button("Undo All");
        undoAll.addActionListener(al);
        undoAll.addKeyListener(kl);
        // Undo All is enabled only when the drawing allows undo-all, the same condition under
        // which pressOK takes a snapshot.
        undoAll.setEnabled(drawing.getEnableUndoAll());
        close = new O2Button(Translate.closeButton);
        close.addActionListener(al);
        close.addKeyListener(kl);

        // Closing from the window frame takes the same path as the Close button and Escape.
        addWindowListener(new WindowAdapter() {public void windowClosing(WindowEvent e) {pressCloseWindow();}});
        O2.constrain(this, O2.getCorner(),       0, 0, 1, 1, 0, 0, 0,  17);
        O2.constrain(this, labelPanel,           1, 1, 3, 1, 0, 0, 0,  17);
        O2.constrain(this,        l1,            1, 2, 1, 1, 0, 0, 0,  100);
        O2.constrain(this,   oldColor,           2, 2, 2, 1, 0, 0, 0,  100);
        O2.constrain(this,        l2,            1, 3, 1, 1, 0, 0, 0,  100);
        O2.constrain(this,   newColor,           2, 3, 2, 1, 0, 0, 0,  100);
        O2.constrain(this, O2.getCorner(),       0, 4, 1, 1, 0, 0, 0,  17);
        O2.constrain(this,          ok,          1, 5, 1, 1, 0, 0, 0,  10);
        O2.constrain(this,       undoAll,        2, 5, 1, 1, 1, 0, 0,  10);
        O2.constrain(this,       close,          3, 5, 1, 1, 0, 0, 0,  10);
        O2.constrain(this, O2.getCorner(),       4, 6, 1, 1, 0, 0, 0,  17);

        // Sizes the dialog to its laid-out components; the constructor does not show it.
        O2Window.pack(this);
    }

}
