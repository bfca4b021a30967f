package com.selvinex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This class listens for keyboard activity in the PDGraphArray dialog box.
 *
 * <p>KeyActivity occurs when a key is pushed down or let up on the keyboard.
 * The activity depends on widget that has focus (e.g., check box or button),
 * so focus needs to be kept on a button or checkbox.
 */
class PDGraphArrayKeyListener extends KeyAdapter {

    //define the links to the dialog box
    private final PDGraphArray graphArray;


    /**
     * This processes a key press in the GraphArray dialog.
     * Escape closes the dialog, Enter activates the button that has focus,
     * and other keys are passed on to CoPlot as macro keys.
     */
    public void keyPressed(KeyEvent event) {
        //Escape closes the dialog
        if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // Escape takes the same close path as the Close button and the window's close box.
            graphArray.pressCloseWindow();
            // Consume the Escape so nothing else acts on it after the dialog has closed.
            event.consume();
            return;
        }

        // Enter acts on whichever component has focus, so the event source identifies the button
        // to press.
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            Object source = event.getSource();

            // Sources are compared by identity with the dialog's own buttons. A source that
            // matches none of them falls through to the column loop below.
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
                    // The arrays must hold at least 10 entries. Indexes are 0-based but the press
                    // methods take 1-based column numbers, so xPlus[0] calls pressXPlus(1).
                    if (source == graphArray.xPlus[i] ) graphArray.pressXPlus( i + 1);
                    if (source == graphArray.xMinus[i]) graphArray.pressXMinus(i + 1);
                    if (source == graphArray.yPlus[i] ) graphArray.pressYPlus( i + 1);
                    if (source == graphArray.yMinus[i]) graphArray.pressYMinus(i + 1);
                }

            }
            // Enter always stops here, even if no button matched, so it never reaches CoPlot as a
            // macro key. It is also not consumed.
            return; //done
        } 

        //pass others on to CoPlot,
        if (graphArray.coPlot.pressMacroKey(event.getKeyCode(), event.getModifiers()))
            event.consume();
    }


    /**
     * The constructor is passed the GraphArray dialog box
     * which it should use for actions.
     *
     * @param pgraphArray the GraphArray dialog box
     */
    PDGraphArrayKeyListener(PDGraphArray pgraphArray) {
        // Set the link before init so init can use it.
        graphArray = pgraphArray;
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
