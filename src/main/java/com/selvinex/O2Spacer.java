package com.selvinex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

/** 
 * A lightweight component of fixed preferred size, for spacing, for lines 
 * (e.g., 1x1 black, stretched) and for color samples (its background).
 */
public class O2Spacer extends Component {

    private Dimension size;
    private Color fill;

    /** A color sample: it paints its background color. */
    public O2Spacer() {
        this(20, 20, null);
    }

    /** An empty spacer. */
    public O2Spacer(int width, int height) {
        this(width, height, null);
    }

    /** A spacer filled with fill. */
    public O2Spacer(int width, int height, Color fill) {
        size = new Dimension(width, height);
        this.fill = fill;
    }

    public Dimension getPreferredSize() {return new Dimension(size);}
    public Dimension getMinimumSize()   {return new Dimension(size);}

    /** Paints the fill color, or the background if it was set. */
    public void paint(Graphics g) {
        Color c = fill != null? fill : isBackgroundSet()? getBackground() : null;
        if (c == null) 
            return;
        g.setColor(c);
        g.fillRect(0, 0, getWidth(), getHeight());
    }

    /** Repaints it (e.g., after setBackground). */
    public void myRepaint() {
        repaint();
    }
}
