/*
 * Mouse handler for the zip dialog's buttons. Actions fire on mouse press rather than on release
 * or click, and presses on anything other than an O2Button are ignored. The source is matched by
 * identity against the dialog's button fields.
 */
package com.selvinex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PDZipMouseAdapter extends MouseAdapter {
    private final PDZip pdZip;
    public void mousePressed(MouseEvent e) {
        Object o = e.getSource();
        if (!(o instanceof O2Button))
            return;

        if (o == pdZip.close)
            pdZip.pressCloseWindow();
        else if (e.getSource() == pdZip.saveTheDrawing) 
            pdZip.pressSaveTheDrawing();
        else if (e.getSource() == pdZip.browse)         
            pdZip.pressBrowse();
        else if (e.getSource() == pdZip.createZipFile)  
            pdZip.pressCreateZipFile();
        else if (o == pdZip.putOnClipboard)
            pdZip.pressPutOnClipboard();
        // Reached for every O2Button press, including one that matches none of the dialog's
        // buttons.
        e.consume();
    }

	PDZipMouseAdapter(PDZip adaptee) {
		pdZip = adaptee;
		init(adaptee);
	}
	private final void init(PDZip adaptee) {
	}
}
