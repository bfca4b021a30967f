/*
 * Handles mouse activity in the legend window. A press on an O2Button calls the matching
 * PDGraphLegend press method, entering a component writes help text about it to the plot's status
 * line, and leaving any component blanks that line. The press and exit handlers first create the
 * legend's undo state if it is missing, but the enter handler does not. Each source is found by
 * reference comparison against the legend's component fields, so only the exact objects held in
 * those fields are matched. The help wording comes from the plot's PTranslate object and is chosen
 * separately for each component.
 */
package com.selvinex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This is a MouseListener for a PDGraphLegend window.
 *
 * @see com.selvinex.PDGraphLegend
 */
class PDGraphLegendMouseListener extends MouseAdapter {

    /**
     * The legend whose components identify event sources and whose coPlot receives status
     * messages.
     */
    private final PDGraphLegend pd;

    PDGraphLegendMouseListener(PDGraphLegend pd) {
        this.pd = pd;
    }

    /**
     * Respond to mouse presses in the legend window.
     *
     * @param event a MouseEvent
     */
    public void mousePressed(MouseEvent event) {
        // Undo state is set up before any press method can change the legend, as the key listener
        // also does.
        if (pd.undoDraw == null) pd.setupUndo();

        // Compared by reference below, so each source must be the very object stored in the
        // matching legend field.
        Object o = event.getSource();

        //only process events done with O2Buttons in this window
        if (!(o instanceof O2Button))
            return;

        //execute the event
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
        // Reached for any O2Button source, including one that matches none of the fields above, so
        // such a press does nothing but is still consumed.
        event.consume(); //every O2Button press is consumed
    }

    /**
     * Shows help for the component under the pointer and changes nothing in the legend, which is
     * why undo is not set up here.
     */
    public void mouseEntered(MouseEvent event) {
        Object o = event.getSource();
        // Fetched once per event and used to supply the text passed to each status setter.
        PTranslate pt = pd.coPlot.pTranslate;
        // Input components use the "specify", "choice" or plain-line setters. Each button reuses
        // its field's text with a setter that describes the button's action; for example, entering
        // xPositionPlus calls setStatusPlusGrid(pt.thePositionX()), while heightDefault calls
        // setStatusDefault(pt.theTextHeight()). A source that matches none leaves the status line
        // as it was.
        if (o == pd.title) pd.coPlot.setStatusSpecify(pt.theTitle());
        else if (o == pd.height) pd.coPlot.setStatusSpecifyDC(pt.theTextHeight());
        else if (o == pd.angle) pd.coPlot.setStatusSpecifyDegrees(pt.theTextAngle());
        else if (o == pd.interline) pd.coPlot.setStatusSpecify(pt.theLegendInterline());
        else if (o == pd.exampleSize) pd.coPlot.setStatusSpecify(pt.theLegendExampleSize());
        else if (o == pd.xPosition) pd.coPlot.setStatusLine(pt.specifyXPosition());
        else if (o == pd.yPosition) pd.coPlot.setStatusLine(pt.specifyYPosition());
        else if (o == pd.lineWidth) pd.coPlot.setStatusSpecifyDC(pt.theLineWidth());
        else if (o == pd.shapeBorder) pd.coPlot.setStatusSpecify(pt.theShapeBorder());
        else if (o == pd.font) pd.coPlot.setStatusChoice(pt.theTextFont());
        else if (o == pd.fontStyle) pd.coPlot.setStatusLine(pt.chooseTextStyle());
        else if (o == pd.type) pd.coPlot.setStatusLine(pt.legendType());
        else if (o == pd.gridColors) pd.coPlot.setStatusLine(pt.legendGridColors());
        else if (o == pd.shapeType) pd.coPlot.setStatusChoice(pt.theShapeType());
        else if (o == pd.shapeVAlign) pd.coPlot.setStatusChoice(pt.theShapeVAlign());
        else if (o == pd.shapeHAlign) pd.coPlot.setStatusChoice(pt.theShapeHAlign());
        else if (o == pd.shapeShadow) pd.coPlot.setStatusChoice(pt.theShapeShadow());

        else if (o == pd.useCustomLegend) pd.coPlot.setStatusLine(pt.legendUseCustomLegend());
        else if (o == pd.titleAmpersand) pd.coPlot.setStatusLine(pt.insertEntity());
        else if (o == pd.titleTag) pd.coPlot.setStatusLine(pt.insertHTMLTag());
        else if (o == pd.order) pd.coPlot.setStatusLine(pt.legendOrder());
        else if (o == pd.xPositionPlus) pd.coPlot.setStatusPlusGrid(pt.thePositionX());
        else if (o == pd.xPositionMinus) pd.coPlot.setStatusMinusGrid(pt.thePositionX());
        else if (o == pd.yPositionPlus) pd.coPlot.setStatusPlusGrid(pt.thePositionY());
        else if (o == pd.yPositionMinus) pd.coPlot.setStatusMinusGrid(pt.thePositionY());
        else if (o == pd.heightPlus) pd.coPlot.setStatusPlus(pt.theTextHeight());
        else if (o == pd.heightMinus) pd.coPlot.setStatusMinus(pt.theTextHeight());
        else if (o == pd.heightDefault) pd.coPlot.setStatusDefault(pt.theTextHeight());
        else if (o == pd.anglePlus) pd.coPlot.setStatusPlus(pt.theTextAngle());
        else if (o == pd.angleMinus) pd.coPlot.setStatusMinus(pt.theTextAngle());
        else if (o == pd.angle0) pd.coPlot.setStatus0(pt.theTextAngle());
        else if (o == pd.interlinePlus) pd.coPlot.setStatusPlus(pt.theLegendInterline());
        else if (o == pd.interlineMinus) pd.coPlot.setStatusMinus(pt.theLegendInterline());
        else if (o == pd.interlineDefault) pd.coPlot.setStatusDefault(pt.theLegendInterline());
        else if (o == pd.exampleSizePlus) pd.coPlot.setStatusPlus(pt.theLegendExampleSize());
        else if (o == pd.exampleSizeMinus) pd.coPlot.setStatusMinus(pt.theLegendExampleSize());
        else if (o == pd.exampleSizeDefault) pd.coPlot.setStatusDefault(pt.theLegendExampleSize());
        else if (o == pd.lineWidthPlus) pd.coPlot.setStatusPlus(pt.theLineWidth());
        else if (o == pd.lineWidthMinus) pd.coPlot.setStatusMinus(pt.theLineWidth());
        else if (o == pd.lineWidthDefault) pd.coPlot.setStatusDefault(pt.theLineWidth());
        else if (o == pd.shapeBorderPlus) pd.coPlot.setStatusPlus(pt.theShapeBorder());
        else if (o == pd.shapeBorderMinus) pd.coPlot.setStatusMinus(pt.theShapeBorder());
        else if (o == pd.shapeBorderDefault) pd.coPlot.setStatusDefault(pt.theShapeBorder());

        else if (o == pd.textColor) pd.coPlot.setStatusColor(pt.theTextColor());
        else if (o == pd.textColorBlack) pd.coPlot.setStatusBlack(pt.theTextColor());
        else if (o == pd.textColorNotDrawn) pd.coPlot.setStatusNotDrawn(pt.theTextColor());
        else if (o == pd.backgroundColor) pd.coPlot.setStatusColor(pt.theBackgroundColor());
        else if (o == pd.backgroundColorWhite) pd.coPlot.setStatusWhite(pt.theBackgroundColor());
        else if (o == pd.backgroundColorNotDrawn) pd.coPlot.setStatusNotDrawn(pt.theBackgroundColor());
        else if (o == pd.lineColor) pd.coPlot.setStatusColor(pt.theLineColor());
        else if (o == pd.lineColorBlack) pd.coPlot.setStatusBlack(pt.theLineColor());
        else if (o == pd.lineColorNotDrawn) pd.coPlot.setStatusNotDrawn(pt.theLineColor());

        else if (o == pd.edit) pd.coPlot.setStatusLine(pt.legendEdit());
        else if (o == pd.resetToDefault) pd.coPlot.setStatusLine(pt.legendResetToDefault());
        else if (o == pd.undoAll) pd.coPlot.setStatusLine(pt.undoDialog());
        else if (o == pd.close) pd.coPlot.setStatusLine(pt.close());
    }

    /**
     * Runs for every component this listener is attached to, whatever the component type.
     */
    public void mouseExited(MouseEvent event) {
        // Also creates undo state lazily, so it exists even if the pointer only passed over the
        // window without a press.
        if (pd.undoDraw == null) pd.setupUndo();
        // Replaces whatever mouseEntered showed, so no help text stays visible after the pointer
        // leaves the component.
        pd.coPlot.setStatusLine(" ");
    }
}
