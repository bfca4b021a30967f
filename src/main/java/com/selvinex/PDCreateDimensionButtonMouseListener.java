/*
 * Routes mouse presses on the create-dimension dialog's buttons to the dialog's matching press
 * methods, comparing the event source by identity against the dialog's button fields.
 */
package com.selvinex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** 
 * PDCreateDimension Button Mouse Listener
 */
class PDCreateDimensionButtonMouseListener extends MouseAdapter {
    private final PDCreateDimension dialog;

    public void mousePressed(MouseEvent e) {
        //button events
        Object source = e.getSource();
        // Only O2Button sources are handled, and any other source is left unconsumed.
        if (source instanceof O2Button) {
            if      (source == dialog.textAmpersand)        dialog.pressTextAmpersand();
            else if (source == dialog.textTag)              dialog.pressTextTag();
            else if (source == dialog.removeLastPoint)      dialog.pressRemoveLastPoint();
            else if (source == dialog.edit)                 dialog.pressEdit();
            else if (source == dialog.close)                dialog.pressCloseWindow();
            else if (source == dialog.groupForNewObjectsPlus)    dialog.pressGroupForNewObjectsPlus();
            else if (source == dialog.groupForNewObjectsMinus)   dialog.pressGroupForNewObjectsMinus();
            else if (source == dialog.undo)                 dialog.pressUndo();
            // The event is consumed even when the button matches none of the listed fields.
            e.consume();
        }
    }

    PDCreateDimensionButtonMouseListener(PDCreateDimension tDialog) {
        dialog = tDialog;
    }
}
