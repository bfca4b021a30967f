/*
 * Handles mouse activity on the map dialog's controls. A press on an O2Button runs the same dialog
 * action that the key listener runs for Enter. Entering a control puts a hint about it on the
 * plot's status line, and leaving clears that hint. Press and exit both set up undo first if it is
 * missing, but entering a control does not. Apart from its reference to the dialog, the listener
 * keeps no state.
 */
package com.selvinex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This class listens for clicking on the buttons.
 * When the user clicks a button, an event occurs.
 * This object then catches the event and calls
 *    the routine that handles that button.
 */
class PDGraphMapMouseListener extends MouseAdapter {
    /**
     * The dialog whose control fields are compared with event sources and whose press and status
     * methods are called.
     */
    private final PDGraphMap graphMap;

/**
 * This processes the "pressed" events.
 */
public void mousePressed(MouseEvent event) {
    // Undo is set up only while undoDraw is null, so any action chosen below runs after undo
    // exists.
    if (graphMap.undoDraw == null)
        graphMap.setupUndo();
    Object tSource = event.getSource();

    // A source that is not an O2Button is ignored here and its press is not consumed.
    if (tSource instanceof O2Button) { //only buttons are handled

        // Each branch compares the source by identity with one control field, and only the first
        // match runs. The list matches the Enter branch of the key listener, so clicking a button
        // and pressing Enter on it do the same thing.
        if (tSource == graphMap.lineDashsizePlus) graphMap.pressLineDashsizePlus();
        else if (tSource == graphMap.lineDashsizeMinus) graphMap.pressLineDashsizeMinus();
    
        else if (tSource == graphMap.whichPlus    ) graphMap.pressWhichPlus();
        else if (tSource == graphMap.whichMinus   ) graphMap.pressWhichMinus();
    
        else if (tSource == graphMap.objectHelp   ) graphMap.pressObjectHelp();
        else if (tSource == graphMap.textHelp     ) graphMap.pressTextHelp();
    
        else if (tSource == graphMap.lineWidthPlus   ) graphMap.pressLineWidthPlus();
        else if (tSource == graphMap.lineWidthMinus  ) graphMap.pressLineWidthMinus();
        else if (tSource == graphMap.markerSizePlus  ) graphMap.pressMarkerSizePlus();
        else if (tSource == graphMap.markerSizeMinus ) graphMap.pressMarkerSizeMinus();
        else if (tSource == graphMap.textHeightPlus  ) graphMap.pressTextHeightPlus();
        else if (tSource == graphMap.textHeightMinus ) graphMap.pressTextHeightMinus();
    
        else if (tSource == graphMap.backgroundColor         ) graphMap.pressBackgroundColor();
        else if (tSource == graphMap.backgroundColorMapDefault) graphMap.pressBackgroundColorMapDefault();
        else if (tSource == graphMap.backgroundColorNotDrawn ) graphMap.pressBackgroundColorNotDrawn();
        else if (tSource == graphMap.lineColor               ) graphMap.pressLineColor();
        else if (tSource == graphMap.lineColorMapDefault     ) graphMap.pressLineColorMapDefault();
        else if (tSource == graphMap.lineColorNotDrawn       ) graphMap.pressLineColorNotDrawn();
        else if (tSource == graphMap.markerColor             ) graphMap.pressMarkerColor();
        else if (tSource == graphMap.markerColorMapDefault   ) graphMap.pressMarkerColorMapDefault();
        else if (tSource == graphMap.markerColorNotDrawn     ) graphMap.pressMarkerColorNotDrawn();
        else if (tSource == graphMap.textColor               ) graphMap.pressTextColor();
        else if (tSource == graphMap.textColorMapDefault     ) graphMap.pressTextColorMapDefault();
        else if (tSource == graphMap.textColorNotDrawn       ) graphMap.pressTextColorNotDrawn();
                                             
        else if (tSource == graphMap.up       ) graphMap.pressUp();              
        else if (tSource == graphMap.down     ) graphMap.pressDown();              
        else if (tSource == graphMap.copy     ) graphMap.pressCopy();              
        else if (tSource == graphMap.delete   ) graphMap.pressDelete();              
        else if (tSource == graphMap.undoAll  ) graphMap.pressUndoAll();
        else if (tSource == graphMap.close    ) graphMap.pressCloseWindow();

        // An O2Button press is consumed even when no branch above matched it.
        event.consume();
    }
} //end of mousePressed

/**
 * This processes the "entered" events.
 */
public void mouseEntered(MouseEvent event) {
    Object tSource = event.getSource();
    // The translation object is fetched once per event, and each hint text below comes from one of
    // its methods.
    PTranslate pTranslate = graphMap.coPlot.pTranslate;

    // Hints come in several forms: a plain status line, a specify hint for the value fields, plus
    // and minus hints for the step buttons, and color, map default and not drawn hints for the
    // color buttons. The map default hint goes through graphMap.setStatusMapDefault instead of
    // coPlot. Both which buttons share the whichDataset text, and both help buttons share mapHelp.
    // A source that matches no branch leaves the status line as it is.
    if (tSource == graphMap.objectDetail) graphMap.coPlot.setStatusLine(pTranslate.objectDetail());
    else if (tSource == graphMap.lineDashsize) graphMap.coPlot.setStatusSpecifyDC(pTranslate.theLineDashsize());
    else if (tSource == graphMap.lineWidth   ) graphMap.coPlot.setStatusSpecifyDC(pTranslate.theLineWidth());
    else if (tSource == graphMap.markerSize  ) graphMap.coPlot.setStatusSpecifyDC(pTranslate.theMarkerSize());
    else if (tSource == graphMap.textHeight  ) graphMap.coPlot.setStatusSpecifyDC(pTranslate.theTextHeight());
    else if (tSource == graphMap.textDetail  ) graphMap.coPlot.setStatusLine(pTranslate.textDetail());
    
    else if (tSource == graphMap.mapFile     ) graphMap.coPlot.setStatusLine(pTranslate.mapFile());
    else if (tSource == graphMap.which       ) graphMap.coPlot.setStatusLine(pTranslate.whichMapLayer());
    else if (tSource == graphMap.lineType    ) graphMap.coPlot.setStatusLine(pTranslate.lineTypeDescription());
    
    else if (tSource == graphMap.whichPlus    ) graphMap.coPlot.setStatusLine(pTranslate.whichDataset());
    else if (tSource == graphMap.whichMinus   ) graphMap.coPlot.setStatusLine(pTranslate.whichDataset());
    else if (tSource == graphMap.objectHelp   ) graphMap.coPlot.setStatusLine(pTranslate.mapHelp());
    else if (tSource == graphMap.textHelp     ) graphMap.coPlot.setStatusLine(pTranslate.mapHelp());
    
    else if (tSource == graphMap.lineDashsizePlus ) graphMap.coPlot.setStatusPlus(pTranslate.theLineDashsize());
    else if (tSource == graphMap.lineDashsizeMinus) graphMap.coPlot.setStatusMinus(pTranslate.theLineDashsize());
    
    else if (tSource == graphMap.lineWidthPlus   ) graphMap.coPlot.setStatusPlus(pTranslate.theLineWidth());
    else if (tSource == graphMap.lineWidthMinus) graphMap.coPlot.setStatusMinus(pTranslate.theLineWidth());
    else if (tSource == graphMap.markerSizePlus  ) graphMap.coPlot.setStatusPlus(pTranslate.theMarkerSize());
    else if (tSource == graphMap.markerSizeMinus) graphMap.coPlot.setStatusMinus(pTranslate.theMarkerSize());
    else if (tSource == graphMap.textHeightPlus  ) graphMap.coPlot.setStatusPlus(pTranslate.theTextHeight());
    else if (tSource == graphMap.textHeightMinus) graphMap.coPlot.setStatusMinus(pTranslate.theTextHeight());
    
    else if (tSource == graphMap.backgroundColor         ) graphMap.coPlot.setStatusColor(pTranslate.theBackgroundColor());
    else if (tSource == graphMap.backgroundColorMapDefault) graphMap.setStatusMapDefault(pTranslate.theBackgroundColor());
    else if (tSource == graphMap.backgroundColorNotDrawn) graphMap.coPlot.setStatusNotDrawn(pTranslate.theBackgroundColor());
    else if (tSource == graphMap.lineColor               ) graphMap.coPlot.setStatusColor(pTranslate.theLineColor());
    else if (tSource == graphMap.lineColorMapDefault     ) graphMap.setStatusMapDefault(pTranslate.theLineColor());
    else if (tSource == graphMap.lineColorNotDrawn       ) graphMap.coPlot.setStatusNotDrawn(pTranslate.theLineColor());
    else if (tSource == graphMap.markerColor             ) graphMap.coPlot.setStatusColor(pTranslate.theMarkerColor());
    else if (tSource == graphMap.markerColorMapDefault   ) graphMap.setStatusMapDefault(pTranslate.theMarkerColor());
    else if (tSource == graphMap.markerColorNotDrawn     ) graphMap.coPlot.setStatusNotDrawn(pTranslate.theMarkerColor());
    else if (tSource == graphMap.textColor               ) graphMap.coPlot.setStatusColor(pTranslate.theTextColor());
    else if (tSource == graphMap.textColorMapDefault     ) graphMap.setStatusMapDefault(pTranslate.theTextColor());
    else if (tSource == graphMap.textColorNotDrawn       ) graphMap.coPlot.setStatusNotDrawn(pTranslate.theTextColor());
    
    else if (tSource == graphMap.up       ) graphMap.coPlot.setStatusLine(pTranslate.mapLayerUp());              
    else if (tSource == graphMap.down     ) graphMap.coPlot.setStatusLine(pTranslate.mapLayerDown());              
    else if (tSource == graphMap.copy     ) graphMap.coPlot.setStatusLine(pTranslate.mapLayerCopy());              
    else if (tSource == graphMap.delete   ) graphMap.coPlot.setStatusLine(pTranslate.mapLayerDelete());              
    else if (tSource == graphMap.undoAll  ) graphMap.coPlot.setStatusLine(pTranslate.undoDialog());
    else if (tSource == graphMap.close    ) graphMap.coPlot.setStatusLine(pTranslate.close());
    
} //end of mouseEntered

/**
 * Runs for every control this listener is attached to, whatever its type.
 */
public void mouseExited(MouseEvent event) {
    // Moving onto a control and off again therefore sets up undo even when the control is never
    // clicked.
    if (graphMap.undoDraw == null)
        graphMap.setupUndo();
    // The hint is cleared by writing a single space to the status line.
    graphMap.coPlot.setStatusLine(" ");
}

/**
 * This constructs the mouse listener.
 */
PDGraphMapMouseListener(PDGraphMap gm) {
    // The reference is stored before init runs, so mouse events that arrive later can reach the
    // dialog's fields.
    graphMap = gm;
    init(gm);
}
private final void init(PDGraphMap gm) {
}

} //end of PDGraphMapMouseListener class
