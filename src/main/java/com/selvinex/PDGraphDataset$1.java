/*
 * Handles key presses in the dataset editor window. Each key first makes sure undo state exists;
 * then Escape closes the window, Enter runs the action of the component the key arrived on, and
 * any other key is offered to coPlot as a possible macro key. For Enter, the event source is
 * compared by reference against each button field of the shared PDGraphDataset, and the matching
 * press method is called, so keyboard use mirrors the mouse handler's button dispatch. Only Escape
 * and a recognised macro key consume the event.
 */
package com.selvinex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PDGraphDataset$1 extends KeyAdapter {
    /**
     * Enclosing dataset window whose component fields are compared against event sources and whose
     * press methods carry out every action; fixed at construction.
     */
    private final PDGraphDataset dataset;

    PDGraphDataset$1(PDGraphDataset dataset) {
        this.dataset = dataset;
    }

	/**
	 * Three mutually exclusive branches are tried in order: Escape, Enter, then macro lookup.
	 * Because Escape is tested first, it closes the window no matter which component received the
	 * key.
	 */
	public void keyPressed(KeyEvent e) {
		// Runs before any branch, so undo setup can happen even for a key that ends up doing
		// nothing, such as a plain letter typed into a field.
		if (dataset.undoDraw == null)
			dataset.setupUndo();

		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) { //process ESCAPE
			dataset.pressCloseWindow();
			// Consuming stops this Escape from reaching further listeners once the close has been
			// requested.
			e.consume();
            //but others are left to be processed as usual

        } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
  		    // Sources are matched by reference, so only the exact objects stored in these fields
  		    // react; the first match wins, and Enter on any other component does nothing. Unlike
  		    // Escape, this branch never consumes the event, so the component itself still receives
  		    // Enter.
  		    Object source = e.getSource();
                 // Each line pairs one button with its press method, and the mouse handler repeats
                 // the same pairs; keep both lists in step, or a button will answer clicks but not
                 // Enter, or the reverse.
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
  		} else if (dataset.coPlot.pressMacroKey(e.getKeyCode(),e.getModifiers())) {
      		// Consumed only when pressMacroKey reports true for this key code and modifier mask;
      		// otherwise the key goes on to its normal handling, for example ordinary typing into a
      		// text field.
      		e.consume();
        }
    }
}
