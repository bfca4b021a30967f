/*
 * Drives the dataset editor window's mouse behaviour. A press on one of its buttons runs that
 * button's action, entering a component shows a hint for it in coPlot's status line, and leaving a
 * component blanks the hint. Presses and exits first make sure undo state is set up, as the key
 * handler does, so undo is prepared before a button action runs; entering does not touch undo.
 * Every decision compares the event source by reference against the component fields of the shared
 * PDGraphDataset, and the hint texts come from coPlot's PTranslate object, one method per kind of
 * component.
 */
package com.selvinex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PDGraphDataset$3 extends MouseAdapter {
    /**
     * Enclosing dataset window; every component field and press method used below is reached
     * through this reference, which is fixed at construction.
     */
    private final PDGraphDataset dataset;

    PDGraphDataset$3(PDGraphDataset dataset) {
        this.dataset = dataset;
    }

    /**
     * Fires on the press itself, not on release or click, so the action runs even if the pointer
     * is dragged off the button before release.
     */
    public void mousePressed(MouseEvent e) {
	//setupUndo
	if (dataset.undoDraw == null)
	    dataset.setupUndo();

	//process mouse click
		Object source = e.getSource();
        // Sources that are not O2Button skip dispatch and keep their event unconsumed, so their
        // own mouse handling still runs.
        if (source instanceof O2Button) {
            // Same button-to-method pairs as the Enter branch of the key handler, matched by
            // reference and stopping at the first hit. An O2Button that is not listed here runs
            // nothing but still has its press consumed below.
            if(source == dataset.keepIfASCII)          {dataset.pressKeepIfASCII();}
            else if(source == dataset.keepIfFn)             {dataset.pressKeepIfFn();}
            else if(source == dataset.yRewind)              {dataset.pressYRewind();} 
            else if(source == dataset.yForward)             {dataset.pressYForward();} 
            else if(source == dataset.yStop)                {dataset.pressYStop();} 
            else if(source == dataset.yBack)                {dataset.pressYBack();} 
            else if(source == dataset.yFastForward)         {dataset.pressYFastForward();} 
            else if(source == dataset.zRewind)              {dataset.pressZRewind();} 
            else if(source == dataset.zForward)             {dataset.pressZForward();} 
            else if(source == dataset.zStop)                {dataset.pressZStop();} 
            else if(source == dataset.zBack)                {dataset.pressZBack();} 
            else if(source == dataset.zFastForward)         {dataset.pressZFastForward();} 
            else if(source == dataset.whichPlus)            {dataset.pressWhichPlus();} 
            else if(source == dataset.whichMinus)           {dataset.pressWhichMinus();} 
            else if(source == dataset.xPlus)                {dataset.pressXPlus();} 
            else if(source == dataset.xMinus)               {dataset.pressXMinus();} 
            else if(source == dataset.yPlus)                {dataset.pressYPlus();} 
            else if(source == dataset.yMinus)               {dataset.pressYMinus();} 
            else if(source == dataset.zPlus)                {dataset.pressZPlus();} 
            else if(source == dataset.zMinus)               {dataset.pressZMinus();} 
            else if(source == dataset.sizePlus)             {dataset.pressSizePlus();} 
            else if(source == dataset.sizeMinus)            {dataset.pressSizeMinus();}
            else if(source == dataset.sizeDefault)          {dataset.pressSizeDefault();}
            else if(source == dataset.fillSizePlus)         {dataset.pressFillSizePlus();}
            else if(source == dataset.fillSizeMinus)        {dataset.pressFillSizeMinus();}
            else if(source == dataset.fillSizeDefault)      {dataset.pressFillSizeDefault();}
            else if(source == dataset.lineDashsizePlus)     {dataset.pressLineDashsizePlus();}
            else if(source == dataset.lineDashsizeMinus)    {dataset.pressLineDashsizeMinus();}
            else if(source == dataset.lineDashsizeDefault)  {dataset.pressLineDashsizeDefault();}
            else if(source == dataset.lineWidth0)           {dataset.pressLineWidth0();} 
            else if(source == dataset.lineWidthDefault)     {dataset.pressLineWidthDefault();}
            else if(source == dataset.lineWidthPlus)        {dataset.pressLineWidthPlus();} 
            else if(source == dataset.lineWidthMinus)       {dataset.pressLineWidthMinus();} 
            else if(source == dataset.errorWidthPlus)       {dataset.pressErrorWidthPlus();} 
            else if(source == dataset.errorWidthMinus)      {dataset.pressErrorWidthMinus();} 
            else if(source == dataset.errorWidthDefault)    {dataset.pressErrorWidthDefault();} 
            else if(source == dataset.backgroundColor)      {dataset.pressBackgroundColor();} 
            else if(source == dataset.backgroundColorWhite) {dataset.pressBackgroundColorWhite();} 
            else if(source == dataset.backgroundColorNotDrawn) {dataset.pressBackgroundColorNotDrawn();}
            else if(source == dataset.color)                {dataset.pressColor();}
            else if(source == dataset.colorBlack)           {dataset.pressColorBlack();}
            else if(source == dataset.colorNotDrawn)        {dataset.pressColorNotDrawn();}
            else if(source == dataset.zDivision1Default)    {dataset.pressZDivision1Default();}
            else if(source == dataset.zDivision2Default)    {dataset.pressZDivision2Default();}
            else if(source == dataset.markerType)           {dataset.pressMarkerType();}
            else if(source == dataset.up)                   {dataset.pressUp();}
            else if(source == dataset.down)                 {dataset.pressDown();}
            else if(source == dataset.copy)                 {dataset.pressCopy();}
            else if(source == dataset.delete)               {dataset.pressDelete();}
            else if(source == dataset.regression)           {dataset.pressRegression();}
            else if(source == dataset.framesPerSecondDefault) {dataset.pressFramesPerSecondDefault();} 
            else if(source == dataset.framesPerSecondPlus)    {dataset.pressFramesPerSecondPlus();} 
            else if(source == dataset.framesPerSecondMinus)   {dataset.pressFramesPerSecondMinus();} 
            else if(source == dataset.legendDefault)          {dataset.pressLegendDefault();} 
            else if(source == dataset.legendAmpersand)        {dataset.pressLegendAmpersand();} 
            else if(source == dataset.legendTag)              {dataset.pressLegendTag();} 
            else if(source == dataset.undoAll)    {dataset.pressUndoAll();  }
            else if(source == dataset.close)      {dataset.pressCloseWindow(); }
            e.consume();  //Only consume if it was a button
        }
    }

  /**
   * Two independent else-if chains and a loop run one after another, so a source is tested against
   * all three, and each chain makes at most one status call. The first chain covers zDivision1,
   * zDivision2, legend, keepIf, the size and width fields and framesPerSecond; it uses
   * setStatusSpecifyDC for the size and width fields and setStatusSpecify for framesPerSecond. A
   * source that matches nothing leaves the status line unchanged, for example still holding the
   * blank that mouseExited wrote when the pointer left the previous component.
   */
  public void mouseEntered(MouseEvent e) {
	//show a status line hint for the component
    Object source = e.getSource();
    // Read once, so every branch below takes its text from the same translator object.
    PTranslate pTranslate = dataset.coPlot.pTranslate;
    // The empty branch ends this chain for extra2 without a hint, but extra2 is still tested by
    // the loop and the second chain below.
    if(source == dataset.extra2) 
        { } //no hint for extra2
    else if (source == dataset.zDivision1)   dataset.coPlot.setStatusLine(pTranslate.zDivision1());
    else if (source == dataset.zDivision2)   dataset.coPlot.setStatusLine(pTranslate.zDivision2());
    else if (source == dataset.legend)       dataset.coPlot.setStatusLine(pTranslate.legendText());
    else if (source == dataset.keepIf)       dataset.coPlot.setStatusLine(pTranslate.keepIf());
    else if (source == dataset.size)         dataset.coPlot.setStatusSpecifyDC(pTranslate.theDatasetSize());
    else if (source == dataset.fillSize)     dataset.coPlot.setStatusSpecifyDC(pTranslate.theFillSize());
    else if (source == dataset.lineDashsize) dataset.coPlot.setStatusSpecifyDC(pTranslate.theLineDashsize());
    else if (source == dataset.lineWidth)    dataset.coPlot.setStatusSpecifyDC(pTranslate.theLineWidth());
    else if (source == dataset.errorWidth)   dataset.coPlot.setStatusSpecifyDC(pTranslate.theErrorLinewidth());
    else if (source == dataset.framesPerSecond) dataset.coPlot.setStatusSpecify(pTranslate.framesPerSecond());
    
    // Scans indices 0 to maxVariable-1, so variable must hold at least maxVariable entries, or
    // this throws ArrayIndexOutOfBoundsException. There is no break, so every slot is compared
    // even after a match: with maxVariable 3 and the pointer on variable[1], slots 0, 1 and 2 are
    // all checked, and only slot 1 sets a hint.
    for (int i = 0; i < dataset.maxVariable; i++) {
        if (source == dataset.variable[i]) {
        	// Every variable slot gets the same whichColumn text, so all column selectors share
        	// one hint.
        	dataset.coPlot.setStatusLine(pTranslate.whichColumn());
        }
    }

    // In the second chain, which, whichPlus and whichMinus share the whichDataset text, and the y
    // and z animation buttons share the same five animation texts; entering zBack, for example,
    // shows the same animationBack hint as yBack. The x, y and z plus and minus buttons pass the
    // literal axis letter rather than translated text. extra1 returns early, which has the same
    // effect as an empty branch, since nothing follows this chain.
    if (source == dataset.which)                 dataset.coPlot.setStatusLine(pTranslate.whichDataset());
    else if (source == dataset.representation)   dataset.coPlot.setStatusLine(pTranslate.dataRepresentation());
    else if (source == dataset.datafile)         dataset.coPlot.setStatusLine(pTranslate.dataDatafile());
    else if (source == dataset.fillType)         dataset.coPlot.setStatusLine(pTranslate.fillTypeDescription());
    else if (source == dataset.lineType)         dataset.coPlot.setStatusLine(pTranslate.lineTypeDescription());
    else if (source == dataset.extra1) 
        return;
    else if (source == dataset.keepIfASCII)         dataset.coPlot.setStatusLine(pTranslate.insertASCII());
    else if (source == dataset.keepIfFn)            dataset.coPlot.setStatusLine(pTranslate.insertFunction());
    else if (source == dataset.yRewind)             dataset.coPlot.setStatusLine(pTranslate.animationRewind());
    else if (source == dataset.yBack)               dataset.coPlot.setStatusLine(pTranslate.animationBack());
    else if (source == dataset.yStop)               dataset.coPlot.setStatusLine(pTranslate.animationStop());
    else if (source == dataset.yForward)            dataset.coPlot.setStatusLine(pTranslate.animationForward());
    else if (source == dataset.yFastForward)        dataset.coPlot.setStatusLine(pTranslate.animationFastForward());
    else if (source == dataset.zRewind)             dataset.coPlot.setStatusLine(pTranslate.animationRewind());
    else if (source == dataset.zBack)               dataset.coPlot.setStatusLine(pTranslate.animationBack());
    else if (source == dataset.zStop)               dataset.coPlot.setStatusLine(pTranslate.animationStop());
    else if (source == dataset.zForward)            dataset.coPlot.setStatusLine(pTranslate.animationForward());
    else if (source == dataset.zFastForward)        dataset.coPlot.setStatusLine(pTranslate.animationFastForward());
    else if (source == dataset.whichPlus)           dataset.coPlot.setStatusLine(pTranslate.whichDataset());
    else if (source == dataset.whichMinus)          dataset.coPlot.setStatusLine(pTranslate.whichDataset());
    else if (source == dataset.xPlus)               dataset.coPlot.setStatusPlus("X");
    else if (source == dataset.xMinus)              dataset.coPlot.setStatusMinus("X");
    else if (source == dataset.yPlus)               dataset.coPlot.setStatusPlus("Y");
    else if (source == dataset.yMinus)              dataset.coPlot.setStatusMinus("Y");
    else if (source == dataset.zPlus)               dataset.coPlot.setStatusPlus("Z");
    else if (source == dataset.zMinus)              dataset.coPlot.setStatusMinus("Z");
    else if (source == dataset.sizePlus)            dataset.coPlot.setStatusPlus(pTranslate.theDatasetSize());
    else if (source == dataset.sizeMinus)           dataset.coPlot.setStatusMinus(pTranslate.theDatasetSize());
    else if (source == dataset.sizeDefault)         dataset.coPlot.setStatusDefault(pTranslate.theDatasetSize());
    else if (source == dataset.fillSizePlus)        dataset.coPlot.setStatusPlus(pTranslate.theFillSize());
    else if (source == dataset.fillSizeMinus)       dataset.coPlot.setStatusMinus(pTranslate.theFillSize());
    else if (source == dataset.fillSizeDefault)     dataset.coPlot.setStatusDefault(pTranslate.theFillSize());
    else if (source == dataset.lineDashsizePlus)    dataset.coPlot.setStatusPlus(pTranslate.theLineDashsize());
    else if (source == dataset.lineDashsizeMinus)   dataset.coPlot.setStatusMinus(pTranslate.theLineDashsize());
    else if (source == dataset.lineDashsizeDefault) dataset.coPlot.setStatusDefault(pTranslate.theLineDashsize());
    else if (source == dataset.lineWidth0)          dataset.coPlot.setStatus0(pTranslate.theLineWidth());
    else if (source == dataset.lineWidthDefault)    dataset.coPlot.setStatusDefault(pTranslate.theLineWidth());
    else if (source == dataset.lineWidthPlus)       dataset.coPlot.setStatusPlus(pTranslate.theLineWidth());
    else if (source == dataset.lineWidthMinus)      dataset.coPlot.setStatusMinus(pTranslate.theLineWidth());
    else if (source == dataset.errorWidthPlus)      dataset.coPlot.setStatusPlus(pTranslate.theErrorLinewidth());
    else if (source == dataset.errorWidthMinus)     dataset.coPlot.setStatusMinus(pTranslate.theErrorLinewidth());
    else if (source == dataset.errorWidthDefault)   dataset.coPlot.setStatusDefault(pTranslate.theErrorLinewidth());
    else if (source == dataset.backgroundColor)     dataset.coPlot.setStatusColor(pTranslate.theBackgroundColor());
    else if (source == dataset.backgroundColorWhite) dataset.coPlot.setStatusWhite(pTranslate.theBackgroundColor());
    else if (source == dataset.backgroundColorNotDrawn) dataset.coPlot.setStatusNotDrawn(pTranslate.theBackgroundColor());
    else if (source == dataset.color)               dataset.coPlot.setStatusColor(pTranslate.theColor());
    else if (source == dataset.colorBlack)          dataset.coPlot.setStatusBlack(pTranslate.theColor());
    else if (source == dataset.colorNotDrawn)       dataset.coPlot.setStatusNotDrawn(pTranslate.theColor());
    else if (source == dataset.zDivision1Default)   dataset.coPlot.setStatusLine(pTranslate.dotEqualsDefault());
    else if (source == dataset.zDivision2Default)   dataset.coPlot.setStatusLine(pTranslate.dotEqualsDefault());
    else if (source == dataset.markerType)          dataset.coPlot.setStatusChoice(pTranslate.theMarkerType());
    else if (source == dataset.up)                  dataset.coPlot.setStatusLine(pTranslate.datasetUp());
    else if (source == dataset.down)                dataset.coPlot.setStatusLine(pTranslate.datasetDown());
    else if (source == dataset.copy)                dataset.coPlot.setStatusLine(pTranslate.datasetCopy());
    else if (source == dataset.delete)              dataset.coPlot.setStatusLine(pTranslate.datasetDelete());
    else if (source == dataset.regression)          dataset.coPlot.setStatusLine(pTranslate.datasetRegression());
    else if (source == dataset.framesPerSecondDefault) dataset.coPlot.setStatusDefault(pTranslate.framesPerSecond());
    else if (source == dataset.framesPerSecondPlus) dataset.coPlot.setStatusPlus( pTranslate.framesPerSecond());
    else if (source == dataset.framesPerSecondMinus) dataset.coPlot.setStatusMinus( pTranslate.framesPerSecond());
    else if (source == dataset.legendDefault)        dataset.coPlot.setStatusDefault(pTranslate.theText());
    else if (source == dataset.legendAmpersand)      dataset.coPlot.setStatusLine(pTranslate.insertEntity());
    else if (source == dataset.legendTag)            dataset.coPlot.setStatusLine(pTranslate.insertHTMLTag());
    else if (source == dataset.undoAll)              dataset.coPlot.setStatusLine(pTranslate.undoDialog());
    else if (source == dataset.close)                dataset.coPlot.setStatusLine(pTranslate.close());
}

  /**
   * Prepares undo in the same lazy way as mousePressed, so merely moving the pointer off a
   * component can be what first sets up undo state.
   */
  public void mouseExited(MouseEvent e) {
	    //setupUndo
	    if (dataset.undoDraw == null)
    	    dataset.setupUndo();

        // A single space replaces whatever hint mouseEntered showed, so the status line stays
        // blank until the next component with a hint is entered.
        dataset.coPlot.setStatusLine(" ");
    }
}
