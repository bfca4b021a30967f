/*
 * Handles key presses for the PDDrawingCoordinates dialog and calls back into it through the
 * coordinates reference. Every press first makes sure undoDraw is set up. Then Escape closes the
 * dialog, Enter runs the action of whichever control sent the event, and any other key is offered
 * to coPlot as a macro key.
 */
package com.selvinex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** This listens for key presses and deals with them. */
class PDDrawingCoordinates$1 extends KeyAdapter { 
    /**
     * This is the dialog whose controls are compared by identity with each event source and whose
     * press methods run the actions.
     */
    private final PDDrawingCoordinates coordinates;

    public void keyPressed(KeyEvent e) {
        // Undo is set up lazily on the first key, so undoDraw exists before any action below
        // changes the dialog.
        if (coordinates.undoDraw == null) coordinates.setupUndo();
        // Escape is consumed after closing, so it goes no further.
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            coordinates.pressCloseWindow();
            e.consume();
        } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            Object source = e.getSource();
            // Enter on drawGrid flips its current value; the mouse listener has no branch for it.
            // A source that matches no branch does nothing, and its Enter event is not consumed.
            if      (source == coordinates.drawGrid)         coordinates.setDrawGrid(!coordinates.getDrawGrid());
            else if (source == coordinates.unitsNameASCII)   coordinates.pressUnitsNameASCII();
            else if (source == coordinates.xMinBoundPlus)    coordinates.pressXMinBoundPlus();
            else if (source == coordinates.xMinBoundMinus)   coordinates.pressXMinBoundMinus();
            else if (source == coordinates.xMaxBoundPlus)    coordinates.pressXMaxBoundPlus();
            else if (source == coordinates.xMaxBoundMinus)   coordinates.pressXMaxBoundMinus();
            else if (source == coordinates.yMinBoundPlus)    coordinates.pressYMinBoundPlus();
            else if (source == coordinates.yMinBoundMinus)   coordinates.pressYMinBoundMinus();
            else if (source == coordinates.yMaxBoundPlus)    coordinates.pressYMaxBoundPlus();
            else if (source == coordinates.yMaxBoundMinus)   coordinates.pressYMaxBoundMinus();
            else if (source == coordinates.gridSizePlus)     coordinates.pressGridSizePlus();
            else if (source == coordinates.gridSizeMinus)    coordinates.pressGridSizeMinus();
            else if (source == coordinates.leftMarginPlus)   coordinates.pressLeftMarginPlus();
            else if (source == coordinates.leftMarginMinus)  coordinates.pressLeftMarginMinus();
            else if (source == coordinates.leftMarginCMPlus)  coordinates.pressLeftMarginCMPlus();
            else if (source == coordinates.leftMarginCMMinus) coordinates.pressLeftMarginCMMinus();
            else if (source == coordinates.bottomMarginPlus)   coordinates.pressBottomMarginPlus();
            else if (source == coordinates.bottomMarginMinus)  coordinates.pressBottomMarginMinus();
            else if (source == coordinates.bottomMarginCMPlus)  coordinates.pressBottomMarginCMPlus();
            else if (source == coordinates.bottomMarginCMMinus) coordinates.pressBottomMarginCMMinus();
            else if (source == coordinates.centerTheDrawing) coordinates.pressCenterTheDrawing();
            else if (source == coordinates.undoAll)          coordinates.pressUndoAll();
            else if (source == coordinates.close)            coordinates.pressCloseWindow();
        } else if (coordinates.coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) 
            e.consume();
    } 

    /**
     * This keeps the dialog that every branch reads.
     */
    PDDrawingCoordinates$1(PDDrawingCoordinates coordinates) {
        this.coordinates = coordinates;
    }
}
