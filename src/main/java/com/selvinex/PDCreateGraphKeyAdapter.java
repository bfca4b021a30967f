/*
 * Routes key presses from the dialog's text fields and buttons: Escape closes the dialog, Enter on
 * a button runs that button's press method, and any other key is offered to the macro key handler,
 * which consumes it only if it claims it.
 */
package com.selvinex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This class with its function is called when the user types a key.
 */
class PDCreateGraphKeyAdapter extends KeyAdapter {

    private final PDCreateGraph dialog;
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            dialog.pressCloseWindow();
            e.consume();
        } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Enter on a text field matches none of these sources, so nothing is done for it here.
            Object source = e.getSource();
            if (source == dialog.groupForNewObjectsPlus)
                dialog.pressGroupForNewObjectsPlus();
            else if (source == dialog.groupForNewObjectsMinus)
                dialog.pressGroupForNewObjectsMinus();    
            else if (source == dialog.close)
                dialog.pressCloseWindow();           
        } else if (dialog.coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) {
            e.consume();
        }
    }

    /**
     * The constructor.
     */
    PDCreateGraphKeyAdapter(PDCreateGraph tDialog) {
        dialog = tDialog;
    }
}
