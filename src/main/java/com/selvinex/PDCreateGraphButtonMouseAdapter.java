package com.selvinex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This class (a subclass of MouseAdapter) responds to mouse pressed.
 * When a button is pressed, this calls the dialog's matching
 * press method.
 */
class PDCreateGraphButtonMouseAdapter extends MouseAdapter {

    private final PDCreateGraph dialog;

    public void mousePressed(MouseEvent e) {
        Object source = e.getSource();
        // A press on any O2Button is consumed, even one not matched below. The action happens on
        // press, not on release.
        if (source instanceof O2Button) { //for efficiency
            if (source == dialog.groupForNewObjectsPlus)
                dialog.pressGroupForNewObjectsPlus();
            else if (source == dialog.groupForNewObjectsMinus)
                dialog.pressGroupForNewObjectsMinus();                     
            else if (source == dialog.close)
                dialog.pressCloseWindow();
            e.consume();
        }
    }

    /**
     * The constructor.
     */
    PDCreateGraphButtonMouseAdapter(PDCreateGraph tDialog) {
        dialog = tDialog;
    }
}
