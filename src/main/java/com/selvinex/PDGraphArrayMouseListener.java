/*
 * Routes mouse activity on the PDGraphArray dialog's components back to that dialog and to its
 * coPlot status line. A press on an O2Button is matched by object identity against the dialog's
 * button fields and sent to the matching press method, then consumed. Entering a component shows a
 * hint built from coPlot's pTranslate texts, and leaving any component blanks the status line. All
 * three handlers read the dialog's public component fields each time an event arrives, through the
 * one dialog reference fixed in the constructor.
 */
package com.selvinex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** 
 * This class listens for mouse activity in the PDGraphArray dialog box.
 *<br>
 * MousePress occurs when a mouse button is pushed down.<br>
 * MouseRelease occurs when a mouse button is let up.<br>
 * MouseClick is the same as press/release but on same spot and very quick pair of press/release.<br>
 * The listener class methods are in MouseListener and MouseMotionListener.
 */
class PDGraphArrayMouseListener extends MouseAdapter{

    //define the links to the dialog 
    private final PDGraphArray graphArray;

    /**
     * This deals with mousePressed on the dialog's buttons.
     * A press on an O2Button is handled and consumed.
     */
    public void mousePressed(MouseEvent event) {
        // Matching uses == rather than equals, so only the exact component objects held in the
        // dialog's fields at event time will match.
        Object source = event.getSource();
        // Presses on anything other than an O2Button, such as the text fields, skip this block
        // entirely and are left unconsumed, so their normal handling goes on.
        if (source instanceof O2Button) { 

            // The else-if chain stops at the first match; only an O2Button that matches none of
            // these named buttons goes on to the column button loop below.
            if      (source == graphArray.nColumnsPlus)        {graphArray.pressNColumnsPlus(); }
            else if (source == graphArray.nColumnsMinus)       {graphArray.pressNColumnsMinus();}
            else if (source == graphArray.nRowsPlus)           {graphArray.pressNRowsPlus();   }
            else if (source == graphArray.nRowsMinus)          {graphArray.pressNRowsMinus();  }

            else if (source == graphArray.centerXPlus )        {graphArray.pressCenterXPlus();         }
            else if (source == graphArray.centerXMinus)        {graphArray.pressCenterXMinus();        }
            else if (source == graphArray.centerYPlus )        {graphArray.pressCenterYPlus();         }
            else if (source == graphArray.centerYMinus)        {graphArray.pressCenterYMinus();        }
            else if (source == graphArray.xAxisSizePlus)       {graphArray.pressXAxisSizePlus();       }
            else if (source == graphArray.xAxisSizeMinus)      {graphArray.pressXAxisSizeMinus();      }
            else if (source == graphArray.yAxisSizePlus)       {graphArray.pressYAxisSizePlus();       }
            else if (source == graphArray.yAxisSizeMinus)      {graphArray.pressYAxisSizeMinus();      }

            else if (source == graphArray.betweenColumnsPlus)  {graphArray.pressBetweenColumnsPlus();  }
            else if (source == graphArray.betweenColumnsMinus) {graphArray.pressBetweenColumnsMinus(); }
            else if (source == graphArray.betweenRowsPlus   )  {graphArray.pressBetweenRowsPlus();     }
            else if (source == graphArray.betweenRowsMinus  )  {graphArray.pressBetweenRowsMinus();    }
            else if (source == graphArray.yAxisOffsetPlus)     {graphArray.pressYAxisOffsetPlus();     }
            else if (source == graphArray.yAxisOffsetMinus)    {graphArray.pressYAxisOffsetMinus();    }
          
            else if (source == graphArray.groupForNewObjectsPlus) {graphArray.pressGroupForNewObjectsPlus();    }
            else if (source == graphArray.groupForNewObjectsMinus){graphArray.pressGroupForNewObjectsMinus();   }

            else if (source == graphArray.editTheGraphs)       {graphArray.pressEditTheGraphs();  }
            else if (source == graphArray.apply    )           {graphArray.pressApply();          }
            else if (source == graphArray.undoAll  )           {graphArray.pressUndoAll();        }
            else if (source == graphArray.close    )           {graphArray.pressCloseWindow();    }

            else {
                //check x+-; y+-
                for (int i = 0; i < 10; i++) {
                    // The loop reads indexes 0 to 9 of all four arrays, so each must hold at least
                    // 10 elements. The press methods take a 1-based column number, so the button
                    // stored at xPlus[2] calls pressXPlus(3).
                    if (source == graphArray.xPlus[i] ) graphArray.pressXPlus( i + 1);
                    if (source == graphArray.xMinus[i]) graphArray.pressXMinus(i + 1);
                    if (source == graphArray.yPlus[i] ) graphArray.pressYPlus( i + 1);
                    if (source == graphArray.yMinus[i]) graphArray.pressYMinus(i + 1);
                }
            }
           
            // The press is consumed for every O2Button that reaches this block, including one that
            // matched no button above.
            event.consume();
        }
    }

    /**
     * This deals with mouseEntered by showing a hint in the status line.
     *
     */
    public void mouseEntered(MouseEvent event) {
    
        // Three separate groups run in turn with no early return: the value fields, the column
        // selectors, then the buttons. If a component matched in more than one group, the status
        // text set last would be the one left showing.
        Object source = event.getSource();
        // Held in a local so every branch below takes its hint text from the same translation
        // object.
        PTranslate pTranslate = graphArray.coPlot.pTranslate;

        // Counts and the group use setStatusSpecify, while the center, axis size, spacing and
        // offset fields use setStatusSpecifyDC; the datafile field gets its text through
        // setStatusLine.
        if      (source == graphArray.nColumns     )  {graphArray.coPlot.setStatusSpecify(   pTranslate.theNColumns());   }
        else if (source == graphArray.nRows        )  {graphArray.coPlot.setStatusSpecify(   pTranslate.theNRows()  );    }
        else if (source == graphArray.centerX      )  {graphArray.coPlot.setStatusSpecifyDC( pTranslate.theXCenter());    }
        else if (source == graphArray.centerY      )  {graphArray.coPlot.setStatusSpecifyDC( pTranslate.theYCenter());    }
        else if (source == graphArray.xAxisSize    )  {graphArray.coPlot.setStatusSpecifyDC( pTranslate.theXAxisSize());  }
        else if (source == graphArray.yAxisSize    )  {graphArray.coPlot.setStatusSpecifyDC( pTranslate.theYAxisSize());  }
        else if (source == graphArray.betweenColumns)  {graphArray.coPlot.setStatusSpecifyDC( pTranslate.theBetweenColumns());}
        else if (source == graphArray.betweenRows  )   {graphArray.coPlot.setStatusSpecifyDC( pTranslate.theBetweenRows()  );}
        else if (source == graphArray.yAxisOffset  )   {graphArray.coPlot.setStatusSpecifyDC( pTranslate.theYAxisOffset());   }
        else if (source == graphArray.groupForNewObjects){graphArray.coPlot.setStatusSpecify(pTranslate.groupForNewObjects());}
        else if (source == graphArray.datafile    )    {graphArray.coPlot.setStatusLine(     pTranslate.dataDatafile());  }

        // Every x and y column selector shows the same whichColumn hint, whatever its index in the
        // array.
        for (int i = 0; i < 10; i++) {
            if (source == graphArray.x[i]) graphArray.coPlot.setStatusLine(pTranslate.whichColumn());
            if (source == graphArray.y[i]) graphArray.coPlot.setStatusLine(pTranslate.whichColumn());
        }                        
                                                    

        // The center, axis size and between spacing buttons use the Grid variants of the plus and
        // minus hints; the column and row counts, the y axis offset and the group buttons use the
        // plain setStatusPlus and setStatusMinus.
        if      (source == graphArray.nColumnsPlus )     {graphArray.coPlot.setStatusPlus( pTranslate.theNColumns()); }
        else if (source == graphArray.nColumnsMinus)     {graphArray.coPlot.setStatusMinus(pTranslate.theNColumns()); }
        else if (source == graphArray.nRowsPlus)         {graphArray.coPlot.setStatusPlus( pTranslate.theNRows());    }
        else if (source == graphArray.nRowsMinus)        {graphArray.coPlot.setStatusMinus(pTranslate.theNRows());    }
        else if (source == graphArray.centerXPlus )      {graphArray.coPlot.setStatusPlusGrid( pTranslate.theXCenter());     }
        else if (source == graphArray.centerXMinus)      {graphArray.coPlot.setStatusMinusGrid(pTranslate.theXCenter());     }
        else if (source == graphArray.centerYPlus )      {graphArray.coPlot.setStatusPlusGrid( pTranslate.theYCenter());     }
        else if (source == graphArray.centerYMinus)      {graphArray.coPlot.setStatusMinusGrid(pTranslate.theYCenter());     }
        else if (source == graphArray.xAxisSizePlus)     {graphArray.coPlot.setStatusPlusGrid( pTranslate.theXAxisSize());   }
        else if (source == graphArray.xAxisSizeMinus)    {graphArray.coPlot.setStatusMinusGrid(pTranslate.theXAxisSize());   }
        else if (source == graphArray.yAxisSizePlus)     {graphArray.coPlot.setStatusPlusGrid( pTranslate.theYAxisSize());   }
        else if (source == graphArray.yAxisSizeMinus)    {graphArray.coPlot.setStatusMinusGrid(pTranslate.theYAxisSize());   }
        else if (source == graphArray.betweenColumnsPlus) {graphArray.coPlot.setStatusPlusGrid( pTranslate.theBetweenColumns());}
        else if (source == graphArray.betweenColumnsMinus){graphArray.coPlot.setStatusMinusGrid(pTranslate.theBetweenColumns());}
        else if (source == graphArray.betweenRowsPlus)    {graphArray.coPlot.setStatusPlusGrid( pTranslate.theBetweenRows());    }
        else if (source == graphArray.betweenRowsMinus   ){graphArray.coPlot.setStatusMinusGrid(pTranslate.theBetweenRows());    }
        else if (source == graphArray.yAxisOffsetPlus    ){graphArray.coPlot.setStatusPlus( pTranslate.theYAxisOffset());     }
        else if (source == graphArray.yAxisOffsetMinus   ){graphArray.coPlot.setStatusMinus(pTranslate.theYAxisOffset());     }

        else if (source == graphArray.editTheGraphs)     {graphArray.coPlot.setStatusLine(pTranslate.editTheGraphs());    }
        else if (source == graphArray.apply       )      {graphArray.coPlot.setStatusLine(pTranslate.apply());            }
        else if (source == graphArray.undoAll     )      {graphArray.coPlot.setStatusLine(pTranslate.undoDialog());       }
        else if (source == graphArray.close       )      {graphArray.coPlot.setStatusLine(pTranslate.close());            }
        
        else if (source == graphArray.groupForNewObjectsPlus) {graphArray.coPlot.setStatusPlus( pTranslate.groupForNewObjects());  }
        else if (source == graphArray.groupForNewObjectsMinus){graphArray.coPlot.setStatusMinus(pTranslate.groupForNewObjects());  }

        // The per-column plus and minus buttons reuse the whichColumn hint of the selectors rather
        // than a plus or minus hint, so this loop also reads indexes 0 to 9 of each of the four
        // arrays.
        for (int i = 0; i < 10; i++) {
            if (source == graphArray.xPlus[i] ) {graphArray.coPlot.setStatusLine(pTranslate.whichColumn());}
            if (source == graphArray.xMinus[i]) {graphArray.coPlot.setStatusLine(pTranslate.whichColumn());}
            if (source == graphArray. yPlus[i]) {graphArray.coPlot.setStatusLine(pTranslate.whichColumn());}
            if (source == graphArray.yMinus[i]) {graphArray.coPlot.setStatusLine(pTranslate.whichColumn());}
        }
    }

    /**
     * This deals with mouseExited by clearing the status line.
     *
     */
    public void mouseExited(MouseEvent event) {
        // Runs for every component the listener is attached to, whatever the source, so a hint
        // stays only while the pointer is over that component.
        graphArray.coPlot.setStatusLine(" ");
    }


    /**
     * The constructor is passed the GraphArray dialog box
     * which it should use for actions.
     *
     * @param pgraphArray the GraphArray dialog box
     */
    PDGraphArrayMouseListener(PDGraphArray pgraphArray) {
        super();
        // Stored in a final field, so every handler in this listener acts on this one dialog for
        // as long as the listener exists.
        graphArray = pgraphArray;
        // init has an empty body, so this call changes no state.
        init(graphArray); //init the private parts here
    } //end of constructor

    /**
     * Because no objects are constructed here, this does nothing.
     *
     * @param pgraphArray the GraphArray dialog box
     */
    private final void init(PDGraphArray pgraphArray) {
    }

}
