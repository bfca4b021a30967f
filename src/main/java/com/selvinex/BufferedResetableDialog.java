package com.selvinex;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;

/** A ResetableDialog that paints its (lightweight) children offscreen first, so they don't flicker. */
public class BufferedResetableDialog extends ResetableDialog {

    private Image buffer;

    public BufferedResetableDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
    }

    public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics g) {
        buffer = O2BufferedPanel.paintBuffered(this, g, buffer, super::paint);
    }
}
