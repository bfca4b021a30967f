/*
 * Handles keys on the dialog's widgets: Escape closes the dialog, Enter on a button acts like
 * pressing it, and other keys may be taken as macro keys.
 */
package com.selvinex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** 
 * PDCreateDimension Key Listener.
 */
class PDCreateDimensionKeyListener extends KeyAdapter {
    private final PDCreateDimension dialog;

    //key events
    public void keyPressed(KeyEvent e) {
        // Escape is checked first, so it closes the dialog whichever widget has focus.
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            dialog.pressCloseWindow();
            e.consume();
        } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {

            // Enter is never consumed here, and no text field is among the sources compared, so
            // Enter in a field does nothing in this listener.
            Object source = e.getSource();
            if      (source == dialog.textAmpersand)        dialog.pressTextAmpersand();
            else if (source == dialog.textTag)              dialog.pressTextTag();
            else if (source == dialog.removeLastPoint)      dialog.pressRemoveLastPoint();
            else if (source == dialog.edit)                 dialog.pressEdit();
            else if (source == dialog.close)                dialog.pressCloseWindow();
            else if (source == dialog.groupForNewObjectsPlus)    dialog.pressGroupForNewObjectsPlus();
            else if (source == dialog.groupForNewObjectsMinus)   dialog.pressGroupForNewObjectsMinus();
            else if (source == dialog.undo)                 dialog.pressUndo();
        } else if (dialog.coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) e.consume();
    }

    PDCreateDimensionKeyListener(PDCreateDimension tDialog) {
        dialog = tDialog;
    }
}
