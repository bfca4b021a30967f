/*
 * Sends key presses on the map dialog's controls to the matching actions on the PDGraphMap passed
 * to the constructor. Escape closes the window, Enter runs the action of the control that has
 * focus, and any other key goes to the plot as a possible macro key. Every key press first checks
 * that undo has been set up on the dialog. The listener keeps no state except its reference to the
 * dialog.
 */
package com.selvinex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This class listens for key presses on the buttons.
 * When the user presses a key, an event occurs.
 * This object then catches the event and calls
 *    the routine that handles that button.
 */
class PDGraphMapKeyListener extends KeyAdapter {
    /**
     * The dialog whose control fields are compared with each event source and whose press methods
     * are called; set once in the constructor.
     */
    private final PDGraphMap graphMap;

/**
 * This processes the "pressed" events.
 * <br> It doesn't (need to) process the "typed" event.
 */
public void keyPressed(KeyEvent event) {
    // Undo is set up lazily, only while undoDraw is still null, so it happens before any action
    // below can change the dialog.
    if (graphMap.undoDraw == null)
        graphMap.setupUndo();
    // Escape is checked before Enter, so it closes the window whichever control has focus.
    if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
        graphMap.pressCloseWindow();
        // Consuming Escape keeps it from going on to other listeners after the window has been
        // asked to close.
        event.consume();
    } else if (event.getKeyCode() == KeyEvent.VK_ENTER) {
        // For Enter, the source is compared by identity with each control field in turn, and only
        // the first match runs. A source that matches none of them does nothing.
        Object tSource = event.getSource();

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
            
    //send other keys to the plot as macro keys
    } else if (graphMap.coPlot.pressMacroKey(event.getKeyCode(), event.getModifiers())) { 
        // Another key is consumed only when coPlot.pressMacroKey returns true; otherwise it passes
        // on unhandled.
        event.consume();
    }

} //end of keyPressed
/**
 * This constructs the key listener.
 */
PDGraphMapKeyListener(PDGraphMap gm) {
    // The reference is stored before init runs, so graphMap is set by the time any key event can
    // arrive.
    graphMap = gm;
    init(gm);
}
private final void init(PDGraphMap gm) {
}

} //end of PDGraphMapKeyListener class
