/*
 * Handles key presses for the PDGraph window, reaching the dialog's components and actions through
 * the graph reference given to the constructor. Before any key is handled, it makes sure the
 * graph's undo state has been set up. Escape closes the window. Enter acts on the focused
 * component by matching the event source against the graph's fields. Any other key is offered to
 * coPlot as a macro key.
 */
package com.selvinex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** This nested class is used by PDGraph. */
class PDGraph$1 extends KeyAdapter {
/**
 * The owning dialog: every field and method this handler touches is read from it.
 */
private final PDGraph graph;

    public void keyPressed(KeyEvent e) {
        // setupUndo runs before the key's action changes anything. On later presses it runs again
        // only if undoDraw is still null.
        if (graph.undoDraw == null)
            graph.setupUndo();

        // Escape is consumed after closing, so no further key processing handles it.
        if (e.getKeyCode() == e.VK_ESCAPE) {
            graph.pressCloseWindow();
            e.consume();
        } else if (e.getKeyCode() == e.VK_ENTER) { 
            Object source = e.getSource(); 
            // A toggle flips its setting by passing the negation of its getter's value to its
            // setter; for example, a true drawXYGraphAsOriginGraph becomes false. A button calls
            // its matching press method. The chain is checked in order and stops at the first
            // match. A source that matches none does nothing, and Enter is never consumed here.
            if      (source == graph.drawXYGraphAsOriginGraph)           graph.setDrawXYGraphAsOriginGraph(          !graph.getDrawXYGraphAsOriginGraph());
            else if (source == graph.drawPolarGraphAsCompassGraph)       graph.setDrawPolarGraphAsCompassGraph(      !graph.getDrawPolarGraphAsCompassGraph());
            else if (source == graph.drawTriangleGraphReversed)          graph.setDrawTriangleGraphReversed(         !graph.getDrawTriangleGraphReversed());
            else if (source == graph.drawColorArraysDarkToLight)         graph.setDrawColorArraysDarkToLight(        !graph.getDrawColorArraysDarkToLight());
            else if (source == graph.backgroundColor)                    graph.pressBackgroundColor();            else if (source == graph.backgroundColorWhite)               graph.pressBackgroundColorWhite();            else if (source == graph.backgroundColorNotDrawn)            graph.pressBackgroundColorNotDrawn();            else if (source == graph.centerXPlus)                        graph.pressCenterXPlus();            else if (source == graph.centerXMinus)                       graph.pressCenterXMinus();            else if (source == graph.centerYPlus)                        graph.pressCenterYPlus();            else if (source == graph.centerYMinus)                       graph.pressCenterYMinus();            else if (source == graph.spinAngleLeft)                      graph.pressSpinAngleLeft();            else if (source == graph.spinAngleRight)                     graph.pressSpinAngleRight();            else if (source == graph.spinAngleForward)                   graph.pressSpinAngleForward();            else if (source == graph.spinAngleStop)                      graph.pressSpinAngleStop();            else if (source == graph.spinAngleBack)                      graph.pressSpinAngleBack();            else if (source == graph.spinAngleIncrementDefault)          graph.pressSpinAngleIncrementDefault();            else if (source == graph.spinAngleIncrementPlus)             graph.pressSpinAngleIncrementPlus();            else if (source == graph.spinAngleIncrementMinus)            graph.pressSpinAngleIncrementMinus();            else if (source == graph.attitudeUp)                         graph.pressAttitudeUp();            else if (source == graph.attitudeDown)                       graph.pressAttitudeDown();            else if (source == graph.sizePlus)                           graph.pressSizePlus();            else if (source == graph.sizeMinus)                          graph.pressSizeMinus();            else if (source == graph.xAxisSizePlus)                      graph.pressXAxisSizePlus();            else if (source == graph.xAxisSizeMinus)                     graph.pressXAxisSizeMinus();            else if (source == graph.yAxisSizePlus)                      graph.pressYAxisSizePlus();            else if (source == graph.yAxisSizeMinus)                     graph.pressYAxisSizeMinus();            else if (source == graph.zAxisSizePlus)                      graph.pressZAxisSizePlus();            else if (source == graph.zAxisSizeMinus)                     graph.pressZAxisSizeMinus();            else if (source == graph.anglePlus)                          graph.pressAnglePlus();            else if (source == graph.angleMinus)                         graph.pressAngleMinus();            else if (source == graph.redraw)                             graph.pressRedraw();            else if (source == graph.framesPerSecondDefault)             graph.pressFramesPerSecondDefault();            else if (source == graph.framesPerSecondPlus)                graph.pressFramesPerSecondPlus();            else if (source == graph.framesPerSecondMinus)               graph.pressFramesPerSecondMinus();            else if (source == graph.undoAll)                            graph.pressUndoAll();
            else if (source == graph.close)                              graph.pressCloseWindow();
        } else if (graph.coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) {
            // Keys are consumed only when coPlot reports them handled as macro keys; other keys
            // are left for the focused component.
            e.consume();
        }
    };

/**
 * Keeps the owning PDGraph for use in every later key event.
 */
PDGraph$1(PDGraph graph) {
this.graph = graph;
}
}
