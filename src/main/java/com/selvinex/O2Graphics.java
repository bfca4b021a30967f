package com.selvinex;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.ImageObserver;

/** Graphics calls used for rubber bands and images. */
public class O2Graphics {

    public static void drawLine(Graphics g, int x1, int y1, int x2, int y2) {
        g.drawLine(x1, y1, x2, y2);
    }

    /** Draws in XOR mode with c (draw twice to erase). */
    public static void setXORMode(Graphics g, Color c) {
        g.setXORMode(c);
    }

    public static void setPaintMode(Graphics g) {
        g.setPaintMode();
    }

    /** Draws img scaled to w x h at x,y. */
    public static boolean drawImage(Graphics g, Image img, int x, int y, int w, int h, 
            ImageObserver observer) {
        return g.drawImage(img, x, y, w, h, observer);
    }

    /** Draws img through the transform at. */
    public static boolean drawImage(Graphics2D g, Image img, AffineTransform at, 
            ImageObserver observer) {
        return g.drawImage(img, at, observer);
    }
}
