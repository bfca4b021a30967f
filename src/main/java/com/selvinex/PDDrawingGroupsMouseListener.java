/*
 * Gives the groups dialog its mouse behaviour. Pressing any of its buttons runs that button's
 * action at once. Hovering over a field or button puts translated help on the application's status
 * line, and leaving it clears the line.
 */
package com.selvinex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PDDrawingGroupsMouseListener extends MouseAdapter {


    //constructor
    private final PDDrawingGroups dialog;
    PDDrawingGroupsMouseListener(PDDrawingGroups dialog) {
        this.dialog = dialog;
    }

    //buttons: pressed -> perform action
    public void mousePressed(MouseEvent e) {
        Object source = e.getSource();
        // Acts on mouse press rather than click, so the action runs before the button is released;
        // sources that are not buttons are ignored.
        if (source instanceof O2Button) {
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
            // Consumed for any O2Button, including one matched by no branch above.
            e.consume();
        }
    }


    //everyone entered: display relevant information at statusLine
    public void mouseEntered(MouseEvent e) {
        // Fields use setStatusSpecify, except visible groups, which uses setStatusLine like most
        // buttons. The plus, minus and "." buttons use setStatusPlus, setStatusMinus and
        // setStatusDefault with their field's text. The animation + and - buttons show the
        // one-step forward and back texts.
        Object source = e.getSource();
        PTranslate pTranslate = dialog.coPlot.pTranslate;
        if (source == dialog.visibleGroups)
            dialog.coPlot.setStatusLine(pTranslate.visibleGroups());
        else if (source == dialog.groupForNewObjects)
            dialog.coPlot.setStatusSpecify(pTranslate.groupForNewObjects());
        else if (source == dialog.framesPerSecond)
            dialog.coPlot.setStatusSpecify(pTranslate.framesPerSecond());

        else if (source == dialog.visibleGroups0)
            dialog.coPlot.setStatusLine(pTranslate.visibleGroups0());
        else if (source == dialog.visibleGroupsAll)
            dialog.coPlot.setStatusLine(pTranslate.visibleGroupsAll());
        else if (source == dialog.visibleGroupsPlus)
            dialog.coPlot.setStatusLine(pTranslate.visibleGroupsPlus());
        else if (source == dialog.visibleGroupsMinus)
            dialog.coPlot.setStatusLine(pTranslate.visibleGroupsMinus());
        else if (source == dialog.animationRewind)
            dialog.coPlot.setStatusLine(pTranslate.animationRewind());
        else if (source == dialog.animationPlus)
            dialog.coPlot.setStatusLine(pTranslate.animationForward1Step());
        else if (source == dialog.animationMinus)
            dialog.coPlot.setStatusLine(pTranslate.animationBack1Step());
        else if (source == dialog.animationBack)
            dialog.coPlot.setStatusLine(pTranslate.animationBack());
        else if (source == dialog.animationStop)
            dialog.coPlot.setStatusLine(pTranslate.animationStop());
        else if (source == dialog.animationForward)
            dialog.coPlot.setStatusLine(pTranslate.animationForward());
        else if (source == dialog.animationFastForward)
            dialog.coPlot.setStatusLine(pTranslate.animationFastForward());

        else if (source == dialog.groupForNewObjectsPlus)
            dialog.coPlot.setStatusPlus(pTranslate.groupForNewObjects());
        else if (source == dialog.groupForNewObjectsMinus)
            dialog.coPlot.setStatusMinus(pTranslate.groupForNewObjects());
        else if (source == dialog.framesPerSecondDefault)
            dialog.coPlot.setStatusDefault(pTranslate.framesPerSecond());
        else if (source == dialog.framesPerSecondPlus)
            dialog.coPlot.setStatusPlus(pTranslate.framesPerSecond());
        else if (source == dialog.framesPerSecondMinus)
            dialog.coPlot.setStatusMinus(pTranslate.framesPerSecond());
        else if (source == dialog.undoAll)
            dialog.coPlot.setStatusLine(pTranslate.undoDialog());
        else if (source == dialog.close)
            dialog.coPlot.setStatusLine(pTranslate.close());
    }

    public void mouseExited(MouseEvent e) {
        // Clears the status line on leaving any component, whether or not its entry showed help.
        dialog.coPlot.setStatusLine(" ");
    }

}
