/*
 * Routes key presses in the legend window to PDGraphLegend actions. Escape closes the window,
 * Enter runs the press method for whichever control is the event source, and any other key is
 * offered to the plot as a macro key. Before any key is handled, the legend's undo state is
 * created if it is missing, so every press method runs after setupUndo. The listener holds only
 * the legend reference and finds the source by comparing it with the legend's component fields.
 */
package com.selvinex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This is a KeyListener for a PDGraphLegend window.
 *
 * @see com.selvinex.PDGraphLegend
 */
class PDGraphLegendKeyListener extends KeyAdapter {

    /**
     * The legend whose undo state, components and press methods every handler below reads and
     * calls.
     */
    private final PDGraphLegend pd;

    PDGraphLegendKeyListener(PDGraphLegend PDGraphLegend) {
        pd = PDGraphLegend;
    }

    /**
     * Handles one key press by dispatching on the key code, in the order Escape, Enter, then macro
     * keys.
     */
    public void keyPressed(KeyEvent event) {

        // Creates the undo state lazily on the first key press, before any press method can change
        // the legend.
        if (pd.undoDraw == null) pd.setupUndo();
        if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
            //escape
            pd.pressCloseWindow();
            // Consumed so that nothing else acts on the Escape after the window has been asked to
            // close.
            event.consume();

        } else if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            //ENTER
            Object o = event.getSource();
            // A separate if, outside the chain below, so the chain is still checked afterwards. It
            // toggles by reading the current setting and storing its negation.
            if (o == pd.useCustomLegend) pd.setUseCustomLegend(!pd.getUseCustomLegend());

            // The source is matched by reference against each component field. A source that
            // matches none does nothing, and Enter presses are never consumed here.
            if (o == pd.titleAmpersand) pd.pressTitleAmpersand();
            else if (o == pd.titleTag) pd.pressTitleTag();
            else if (o == pd.order) pd.pressOrder();
            else if (o == pd.xPositionPlus) pd.pressXPositionPlus();
            else if (o == pd.xPositionMinus) pd.pressXPositionMinus();
            else if (o == pd.yPositionPlus) pd.pressYPositionPlus();
            else if (o == pd.yPositionMinus) pd.pressYPositionMinus();
            else if (o == pd.heightPlus) pd.pressHeightPlus();
            else if (o == pd.heightMinus) pd.pressHeightMinus();
            else if (o == pd.heightDefault) pd.pressHeightDefault();
            else if (o == pd.anglePlus) pd.pressAnglePlus();
            else if (o == pd.angleMinus) pd.pressAngleMinus();
            else if (o == pd.angle0) pd.pressAngle0();
            else if (o == pd.interlinePlus) pd.pressInterlinePlus();
            else if (o == pd.interlineMinus) pd.pressInterlineMinus();
            else if (o == pd.interlineDefault) pd.pressInterlineDefault();
            else if (o == pd.exampleSizePlus) pd.pressExampleSizePlus();
            else if (o == pd.exampleSizeMinus) pd.pressExampleSizeMinus();
            else if (o == pd.exampleSizeDefault) pd.pressExampleSizeDefault();
            else if (o == pd.lineWidthPlus) pd.pressLineWidthPlus();
            else if (o == pd.lineWidthMinus) pd.pressLineWidthMinus();
            else if (o == pd.lineWidthDefault) pd.pressLineWidthDefault();
            else if (o == pd.shapeBorderPlus) pd.pressShapeBorderPlus();
            else if (o == pd.shapeBorderMinus) pd.pressShapeBorderMinus();
            else if (o == pd.shapeBorderDefault) pd.pressShapeBorderDefault();

            else if (o == pd.textColor) pd.pressTextColor();
            else if (o == pd.textColorBlack) pd.pressTextColorBlack();
            else if (o == pd.textColorNotDrawn) pd.pressTextColorNotDrawn();
            else if (o == pd.backgroundColor) pd.pressBackgroundColor();
            else if (o == pd.backgroundColorWhite) pd.pressBackgroundColorWhite();
            else if (o == pd.backgroundColorNotDrawn) pd.pressBackgroundColorNotDrawn();
            else if (o == pd.lineColor) pd.pressLineColor();
            else if (o == pd.lineColorBlack) pd.pressLineColorBlack();
            else if (o == pd.lineColorNotDrawn) pd.pressLineColorNotDrawn();

            else if (o == pd.edit) pd.pressEdit();
            else if (o == pd.resetToDefault) pd.pressResetToDefault();
            else if (o == pd.undoAll) pd.pressUndoAll();
            else if (o == pd.close) pd.pressCloseWindow();


        } else if (pd.coPlot.pressMacroKey(event.getKeyCode(), event.getModifiers())) {
            //a macro key was handled by the plot
            event.consume();
        }
    }
}
