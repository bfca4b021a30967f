/*
 * Handles mouse events for the PDDrawingCoordinates dialog. A press on one of its buttons runs the
 * matching press method. Entering a control shows that control's help text, taken from coPlot's
 * PTranslate, on coPlot's status line, and leaving a control blanks the line. Both a press and an
 * exit first create the undo state if undoDraw is still null, so it already exists before any
 * button changes the drawing.
 */
package com.selvinex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** This listens for presses and deals with them. */
class PDDrawingCoordinates$3 extends MouseAdapter {
    /**
     * This is the dialog whose fields are matched by identity against event sources and whose
     * methods carry out each action.
     */
    private final PDDrawingCoordinates coordinates;

    /**
     * This reacts on the press itself rather than on a completed click.
     */
    public void mousePressed(MouseEvent e) {
        // Creating undo here, before the branch runs, means the first change made by any button
        // already has undoDraw set.
        if (coordinates.undoDraw == null) coordinates.setupUndo();
        Object source = e.getSource();
        // Only O2Button sources act. drawGrid has no branch here, unlike in the key listener, so a
        // mouse press on it runs none of these actions.
        if (source instanceof O2Button) {
            if      (source == coordinates.unitsNameASCII)   coordinates.pressUnitsNameASCII();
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
            // The event is consumed for any O2Button, whether or not it matched a branch.
            e.consume();
        }
    }

    /**
     * This sets the status line only for the sources listed. Entering any other component keeps
     * the previous text until mouseExited blanks it.
     */
    public void mouseEntered(MouseEvent event) {
        CoPlot coPlot = coordinates.coPlot;
        // Each help message comes from this PTranslate, read through coPlot on every entry.
        PTranslate pt = coPlot.pTranslate;
        Object source = event.getSource();
        // Related controls share one message. Both x bounds and their four plus and minus buttons
        // show xMinMaxBounds, and the y group shows yMinMaxBounds. The inch margins and their
        // buttons show margins, and the CM margins and their buttons show marginsCM. Page width
        // and height show pageSize or pageSizeCM, and sizeIN and sizeCM both show resultingSize.
        // gridSize and its two buttons show gridSize, and unitsNameASCII shows insertASCII, not
        // unitsName.
        if      (source == coordinates.scale)         coPlot.setStatusLine(pt.scale());
        else if (source == coordinates.scaleCM)       coPlot.setStatusLine(pt.scaleCM());
        else if (source == coordinates.unitsName)     coPlot.setStatusLine(pt.unitsName());
        else if (source == coordinates.unitsNameASCII) 
                                                      coPlot.setStatusLine(pt.insertASCII());
        else if (source == coordinates.xMinBound)     coPlot.setStatusLine(pt.xMinMaxBounds());
        else if (source == coordinates.xMaxBound)     coPlot.setStatusLine(pt.xMinMaxBounds());
        else if (source == coordinates.yMinBound)     coPlot.setStatusLine(pt.yMinMaxBounds());
        else if (source == coordinates.yMaxBound)     coPlot.setStatusLine(pt.yMinMaxBounds());
        else if (source == coordinates.gridSize)      coPlot.setStatusLine(pt.gridSize());
        else if (source == coordinates.leftMargin)    coPlot.setStatusLine(pt.margins());
        else if (source == coordinates.bottomMargin)  coPlot.setStatusLine(pt.margins());
        else if (source == coordinates.leftMarginCM)  coPlot.setStatusLine(pt.marginsCM());
        else if (source == coordinates.bottomMarginCM) coPlot.setStatusLine(pt.marginsCM());
        else if (source == coordinates.pageWidth)     coPlot.setStatusLine(pt.pageSize());
        else if (source == coordinates.pageHeight)    coPlot.setStatusLine(pt.pageSize());
        else if (source == coordinates.pageWidthCM)   coPlot.setStatusLine(pt.pageSizeCM());
        else if (source == coordinates.pageHeightCM)  coPlot.setStatusLine(pt.pageSizeCM());
        else if (source == coordinates.displayUnits)  coPlot.setStatusLine(pt.display());
        else if (source == coordinates.commonNames)   coPlot.setStatusLine(pt.commonNames());
        else if (source == coordinates.commonSizes)   coPlot.setStatusLine(pt.commonSizes());
        else if (source == coordinates.drawGrid)      coPlot.setStatusLine(pt.drawGrid());
        else if (source == coordinates.xMinBoundPlus) coPlot.setStatusLine(pt.xMinMaxBounds());
        else if (source == coordinates.xMinBoundMinus) coPlot.setStatusLine(pt.xMinMaxBounds());
        else if (source == coordinates.xMaxBoundPlus) coPlot.setStatusLine(pt.xMinMaxBounds());
        else if (source == coordinates.xMaxBoundMinus) coPlot.setStatusLine(pt.xMinMaxBounds());
        else if (source == coordinates.yMinBoundPlus) coPlot.setStatusLine(pt.yMinMaxBounds());
        else if (source == coordinates.yMinBoundMinus) coPlot.setStatusLine(pt.yMinMaxBounds());
        else if (source == coordinates.yMaxBoundPlus) coPlot.setStatusLine(pt.yMinMaxBounds());
        else if (source == coordinates.yMaxBoundMinus) coPlot.setStatusLine(pt.yMinMaxBounds());
        else if (source == coordinates.gridSizePlus)  coPlot.setStatusLine(pt.gridSize());
        else if (source == coordinates.gridSizeMinus) coPlot.setStatusLine(pt.gridSize());
        else if (source == coordinates.leftMarginPlus) coPlot.setStatusLine(pt.margins());
        else if (source == coordinates.leftMarginMinus) coPlot.setStatusLine(pt.margins());
        else if (source == coordinates.leftMarginCMPlus) coPlot.setStatusLine(pt.marginsCM());
        else if (source == coordinates.leftMarginCMMinus) coPlot.setStatusLine(pt.marginsCM());
        else if (source == coordinates.bottomMarginPlus) coPlot.setStatusLine(pt.margins());
        else if (source == coordinates.bottomMarginMinus) coPlot.setStatusLine(pt.margins());
        else if (source == coordinates.bottomMarginCMPlus) coPlot.setStatusLine(pt.marginsCM());
        else if (source == coordinates.bottomMarginCMMinus) coPlot.setStatusLine(pt.marginsCM());
        else if (source == coordinates.centerTheDrawing) coPlot.setStatusLine(pt.centerTheDrawing());
        else if (source == coordinates.undoAll)       coPlot.setStatusLine(pt.undoDialog());
        else if (source == coordinates.close)         coPlot.setStatusLine(pt.close());
        else if (source == coordinates.sizeIN)        coPlot.setStatusLine(pt.resultingSize());
        else if (source == coordinates.sizeCM)        coPlot.setStatusLine(pt.resultingSize());
    }

    /**
     * Undo is set up here as well, so simply moving the pointer off a control is enough to create
     * undoDraw.
     */
    public void mouseExited(MouseEvent e)    {
        if (coordinates.undoDraw == null) coordinates.setupUndo();
        // A single space is written, which leaves the status line blank.
        coordinates.coPlot.setStatusLine(" ");
    }

    /**
     * This keeps the dialog that each handler reads from.
     */
    PDDrawingCoordinates$3(PDDrawingCoordinates coordinates) {
        this.coordinates = coordinates;
    }
}
