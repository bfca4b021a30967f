/*
 * Turns mouse presses on the dialog's buttons into calls to the matching press method. It also
 * keeps the main window's status line describing the widget under the pointer, and clears that
 * text when the pointer leaves. Widgets are recognised by comparing the event source with the
 * dialog's fields by reference.
 */
package com.selvinex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** This class handles mouse events for the PDGraphSaveAsDrawingObjects dialog. */
class PDGraphSaveAsDrawingObjectsMouseHandler extends MouseAdapter {
    private final PDGraphSaveAsDrawingObjects dialog;

    PDGraphSaveAsDrawingObjectsMouseHandler(PDGraphSaveAsDrawingObjects dialog) {
        this.dialog = dialog;
    }

    public void mousePressed(MouseEvent e) {
        Object source = e.getSource();
        // Only presses on buttons are acted on and consumed; a press on the text field is left
        // unconsumed.
        if (source instanceof O2Button) {
            if (source == dialog.groupForNewObjectsPlus) dialog.pressGroupForNewObjectsPlus();
            if (source == dialog.groupForNewObjectsMinus) dialog.pressGroupForNewObjectsMinus();
            if (source == dialog.ok) dialog.pressOK();
            if (source == dialog.undo) dialog.pressUndo();
            if (source == dialog.close) dialog.pressCloseWindow();
            e.consume();
            return;
        }
    }

    public void mouseEntered(MouseEvent e) {
        Object source = e.getSource();
        PTranslate pTranslate = dialog.coPlot.pTranslate;

        // The text field and both of its step buttons use the same translated description, which
        // setStatusSpecify, setStatusPlus and setStatusMinus each present in their own way.
        if (source == dialog.groupForNewObjects)  dialog.coPlot.setStatusSpecify(pTranslate.groupForNewObjects());
        if (source == dialog.groupForNewObjectsPlus) dialog.coPlot.setStatusPlus(pTranslate.groupForNewObjects());
        if (source == dialog.groupForNewObjectsMinus) dialog.coPlot.setStatusMinus(pTranslate.groupForNewObjects());
        if (source == dialog.ok)   dialog.coPlot.setStatusLine(pTranslate.graphSaveAsDrawingObjects());
        if (source == dialog.undo) dialog.coPlot.setStatusLine(pTranslate.undoDialog());
        if (source == dialog.close) dialog.coPlot.setStatusLine(pTranslate.close());
    }

    public void mouseExited(MouseEvent e) {
        // Whichever widget the pointer leaves, the status line is reset to a single space.
        dialog.coPlot.setStatusLine(" ");
    }
}
