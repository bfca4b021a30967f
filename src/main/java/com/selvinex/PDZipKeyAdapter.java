/*
 * Keyboard handler for the zip dialog. Escape closes it from any control, Enter triggers whichever
 * button owns the event, and any other key is offered to coPlot as a macro key. Enter in the name
 * field is handled instead by the ActionListener installed in PDZip.
 */
package com.selvinex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PDZipKeyAdapter extends KeyAdapter {
    private final PDZip pdZip;

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == e.VK_ESCAPE) {
            pdZip.pressCloseWindow();
            e.consume();
        } else if (e.getKeyCode() == e.VK_ENTER) {

            if (e.getSource() == pdZip.close)               pdZip.pressCloseWindow();
            else if (e.getSource() == pdZip.saveTheDrawing) pdZip.pressSaveTheDrawing();
            else if (e.getSource() == pdZip.browse)         pdZip.pressBrowse();
            else if (e.getSource() == pdZip.createZipFile)  pdZip.pressCreateZipFile();
            else if (e.getSource() == pdZip.putOnClipboard) pdZip.pressPutOnClipboard();
            
        } else if (pdZip.coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) {
                // The event is consumed only when coPlot reports that it handled the key as a
                // macro key.
                e.consume();
        } 
    }

	PDZipKeyAdapter(PDZip adaptee) {
		pdZip = adaptee;
		init(adaptee);
	}
	private final void init(PDZip adaptee) {
	}
}
