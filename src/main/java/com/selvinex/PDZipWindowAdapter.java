/*
 * Routes the window's close box to pressCloseWindow, the same call used by Close and Escape.
 */
package com.selvinex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PDZipWindowAdapter extends WindowAdapter {
	private final PDZip pdZip;

	public void windowClosing(WindowEvent e) {
        pdZip.pressCloseWindow();
	}

	PDZipWindowAdapter(PDZip adaptee) {
		pdZip = adaptee;
		init(adaptee);
	}
	private final void init(PDZip adaptee) {
	}
}
