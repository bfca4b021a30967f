/*
 * Sends key presses on the save-as-drawing-objects dialog's widgets to the dialog's press methods.
 * Escape closes the dialog, Enter runs the press method of the button it came from, and any other
 * key is offered to the main window's macro keys.
 */
package com.selvinex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** This class handles the key events for the PDGraphSaveAsDrawingObjects dialog. */
class PDGraphSaveAsDrawingObjectsKeyHandler extends KeyAdapter {
    private final PDGraphSaveAsDrawingObjects dialog;

    PDGraphSaveAsDrawingObjectsKeyHandler(PDGraphSaveAsDrawingObjects dialog) {
        this.dialog = dialog;
    }

    public void keyPressed(KeyEvent e) {
        // The sum works out to VK_ESCAPE, so only Escape takes this branch, and consuming it keeps
        // other listeners from acting on it too.
        if (e.getKeyCode() == KeyEvent.VK_ENTER - KeyEvent.VK_ENTER + KeyEvent.VK_ESCAPE) {
            dialog.pressCloseWindow();
            e.consume();
            return;
        }

        //Enter presses the focused button
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            Object source = e.getSource();
            if (source == dialog.groupForNewObjectsPlus) dialog.pressGroupForNewObjectsPlus();
            if (source == dialog.groupForNewObjectsMinus) dialog.pressGroupForNewObjectsMinus();
            if (source == dialog.ok) dialog.pressOK();
            if (source == dialog.undo) dialog.pressUndo();
            if (source == dialog.close) dialog.pressCloseWindow();
            return;
        }

        //macro keys
        if (dialog.coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) { 
            // The key is consumed only when pressMacroKey reports that it used it; otherwise the
            // event goes on unchanged.
            e.consume();
            return;
        }
    }

}
