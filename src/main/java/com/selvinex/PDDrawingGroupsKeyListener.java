/*
 * Turns key presses in the groups dialog into dialog actions. Escape closes the dialog, Enter
 * fires the focused button's press method, and any other key is offered to the application's macro
 * keys. Buttons are found by identity against the dialog's fields.
 */
package com.selvinex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This class handles keyboard events for pdDrawingGroups.
 */
class PDDrawingGroupsKeyListener extends KeyAdapter {

    //constructor
    private final PDDrawingGroups dialog;
    PDDrawingGroupsKeyListener(PDDrawingGroups dialog) {
        this.dialog = dialog;
    }

    /**
     * Enter on a text field matches no branch here; those fields apply their text through the
     * dialog's action listener. Escape is always consumed after closing.
     */
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) { //Close
            dialog.pressCloseWindow();
            e.consume();
        } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            Object source = e.getSource();
            if (source == dialog.visibleGroups0)
                dialog.pressVisibleGroups0();
            else if (source == dialog.visibleGroupsAll)
                dialog.pressVisibleGroupsAll();
            else if (source == dialog.visibleGroupsPlus)
                dialog.pressVisibleGroupsPlus();
            else if (source == dialog.visibleGroupsMinus)
                dialog.pressVisibleGroupsMinus();
            else if (source == dialog.animationRewind)
                dialog.pressAnimationRewind();
            else if (source == dialog.animationPlus)
                dialog.pressAnimationPlus();
            else if (source == dialog.animationMinus)
                dialog.pressAnimationMinus();
            else if (source == dialog.animationForward)
                dialog.pressAnimationForward();
            else if (source == dialog.animationStop)
                dialog.pressAnimationStop();
            else if (source == dialog.animationBack)
                dialog.pressAnimationBack();
            else if (source == dialog.animationFastForward)
                dialog.pressAnimationFastForward();
            else if (source == dialog.groupForNewObjectsPlus)
                dialog.pressGroupForNewObjectsPlus();
            else if (source == dialog.groupForNewObjectsMinus)
                dialog.pressGroupForNewObjectsMinus();
            else if (source == dialog.framesPerSecondDefault) 
                dialog.pressFramesPerSecondDefault();
            else if (source == dialog.framesPerSecondPlus)
                dialog.pressFramesPerSecondPlus();
            else if (source == dialog.framesPerSecondMinus)
                dialog.pressFramesPerSecondMinus();
            else if (source == dialog.undoAll)
                dialog.pressUndoAll();
            else if (source == dialog.close)
                dialog.pressCloseWindow();
        } else {
            //macro key?
            CoPlot coPlot = dialog.coPlot;
            // The key code and modifier flags together select the macro; the event is consumed
            // only when pressMacroKey reports that it used the key.
            if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers()))
                e.consume();
        }
    }

}
