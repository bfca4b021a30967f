package com.selvinex;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.util.function.Consumer;

/** 
 * A panel that paints its (lightweight) children into an offscreen image first,
 * so they don't flicker.
 */
public class O2BufferedPanel extends O2Panel {

    private Image buffer;

    public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics g) {
        buffer = paintBuffered(this, g, buffer, super::paint);
    }

    /**
     * This paints c (with superPaint, c's inherited paint) into buffer (made anew 
     * if its size is wrong), then copies buffer to g.
     *
     * @return the buffer used
     */
    static Image paintBuffered(Container c, Graphics g, Image buffer, Consumer<Graphics> superPaint) {
        int w = c.getWidth(), h = c.getHeight();
        if (w <= 0 || h <= 0) 
            return buffer;
        if (buffer == null || buffer.getWidth(null) != w || buffer.getHeight(null) != h) 
            buffer = c.createImage(w, h);
        if (buffer == null) { //not displayable
            superPaint.accept(g);
            return null;
        }
        Graphics bg = buffer.getGraphics();
        Rectangle clip = g.getClipBounds();
        if (clip != null) 
            bg.setClip(clip);
        Color back = c.getBackground();
        bg.setColor(back == null? SystemColor.control : back);
        bg.fillRect(0, 0, w, h);
        bg.setColor(c.getForeground());
        bg.setFont(c.getFont());
        superPaint.accept(bg);
        bg.dispose();
        g.drawImage(buffer, 0, 0, null);
        return buffer;
    }
}
