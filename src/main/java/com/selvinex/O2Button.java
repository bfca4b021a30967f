/*
 * A lightweight AWT button that draws its own two-ring 3D border, focus rectangle and aligned
 * label, and turns raw mouse events into an ActionEvent. processMouseEvent keeps two flags: armed
 * means a press began here and no listener consumed it, and pressed means the pointer is also
 * still inside, which paint shows as a sunken button. A release inside while both are set counts
 * as a click, and it is fired only after super has dispatched the release to mouse listeners.
 */
package com.selvinex;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

/**
 * A lightweight push button. The dialogs act on mousePressed (and consume it) and on Enter in
 * their own key listeners; the button itself fires an ActionEvent only on a mouse click whose 
 * press no listener consumed, never on a key. Disabled, it is greyed and gets no mouse events.
 */
public class O2Button extends Component {

    private String label;
    private int alignment;
    /**
     * armed lasts from an unconsumed press to the release or to setEnabled; pressed is armed with
     * the pointer inside, and draws the button sunken with the label one pixel down and right.
     */
    private boolean armed, pressed;
    /**
     * An AWTEventMulticaster chain, null while no listener is registered.
     */
    private ActionListener actionListener;

    public O2Button(String label) {
        this(label, Label.CENTER);
    }

    /** @param alignment Label.LEFT, CENTER or RIGHT */
    public O2Button(String label, int alignment) {
        // A null label becomes "" so that shownLabel, equals and stringWidth never get null.
        this.label = label == null? "" : label;
        this.alignment = alignment;
        setFocusable(true);
        // Enabling these masks makes processMouseEvent and processFocusEvent run even with no
        // listener registered.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
    }

    public String getLabel() {return label;}

    /** The text shown: the label, or the character of a label that is one entity (e.g., "&amp;utrif;"). */
    private String shownLabel() {
        // The length test keeps a bare "&;" out; if ampnameToUnicode gives null, the raw label is
        // shown.
        String u = label.length() > 2 && label.startsWith("&") && label.endsWith(";")? 
            Text.ampnameToUnicode(label) : null;
        return u == null? label : u;
    }

    public void setLabel(String label) {
        if (label == null) 
            label = "";
        // An unchanged label skips invalidate, so no needless relayout.
        if (label.equals(this.label)) 
            return;
        this.label = label;
        // The preferred size depends on the label's width, so the layout must be redone.
        invalidate();
        repaint();
    }

    /** @param alignment Label.LEFT, CENTER or RIGHT */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
        repaint();
    }

    public void setEnabled(boolean b) {
        super.setEnabled(b);
        // Clearing both flags drops a press in progress, so a release after re-enabling can't
        // fire.
        armed = pressed = false;
        repaint();
    }

    public synchronized void addActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    public synchronized void removeActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.remove(actionListener, l);
    }

    private Font font() {
        Font f = getFont();
        // getFont can give null when no font is set on the button or its parents, and metrics need
        // a font.
        return f == null? new Font("Dialog", Font.PLAIN, 12) : f;
    }

    public Dimension getPreferredSize() {
        FontMetrics fm = getFontMetrics(font());
        // 8 pixels per side matches the 8-pixel margin paint uses for LEFT and RIGHT; e.g. a
        // 40-wide, 15-high label gives 56 x 23.
        return new Dimension(fm.stringWidth(shownLabel()) + 16, fm.getHeight() + 8);
    }

    public Dimension getMinimumSize() {return getPreferredSize();}

    public void paint(Graphics g) {
        int w = getWidth(), h = getHeight();
        Color bg = getBackground();
        if (bg == null) 
            bg = SystemColor.control;
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        boolean up = !pressed;
        // Two nested 3D rectangles make a 2-pixel border, raised when up and sunken while pressed.
        g.draw3DRect(0, 0, w - 1, h - 1, up);
        g.draw3DRect(1, 1, w - 3, h - 3, up);
        if (hasFocus()) {
            g.setColor(Color.darkGray);
            // The focus ring sits 3 pixels inside the edge, just within the border.
            g.drawRect(3, 3, w - 7, h - 7);
        }

        g.setFont(font());
        FontMetrics fm = g.getFontMetrics();
        String label = shownLabel();
        int sw = fm.stringWidth(label);
        // Example with w=100 and sw=40: LEFT gives x=8, RIGHT gives 52, and CENTER gives 30.
        int x = alignment == Label.LEFT?  8 : 
                alignment == Label.RIGHT? w - 8 - sw : (w - sw) / 2;
        // This centres the text line vertically; the baseline is the line's top plus its ascent.
        int y = (h - fm.getHeight()) / 2 + fm.getAscent();
        if (pressed) {
            x++; 
            y++;
        }
        Color fg = getForeground();
        g.setColor(!isEnabled()? Color.gray : fg == null? Color.black : fg);
        g.drawString(label, x, y);
    }

    protected void processMouseEvent(MouseEvent e) {
        if (!isEnabled()) 
            return;
        int id = e.getID();
        if (id == MouseEvent.MOUSE_PRESSED) {
            requestFocus();
            // super dispatches to the MouseListeners first, so a dialog that consumes the press
            // leaves the button unarmed.
            super.processMouseEvent(e);
            //a listener that consumed the press has acted on it
            armed = pressed = !e.isConsumed();
            repaint();
            return;
        }
        boolean click = false;
        if (id == MouseEvent.MOUSE_RELEASED) {
            // For example, press, drag out (exit clears pressed), come back (enter restores it,
            // since armed), release inside: this fires.
            click = armed && pressed && contains(e.getX(), e.getY());
            armed = pressed = false;
            repaint();
        } else if (id == MouseEvent.MOUSE_EXITED && pressed) {
            pressed = false;
            repaint();
        } else if (id == MouseEvent.MOUSE_ENTERED && armed) {
            pressed = true;
            repaint();
        }
        // Listeners' mouseReleased runs before actionPerformed.
        super.processMouseEvent(e);
        // A local copy, so a concurrent removeActionListener can't change it between the null test
        // and the call.
        ActionListener l = actionListener;
        if (click && l != null) 
            l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, label));
    }

    protected void processFocusEvent(FocusEvent e) {
        // The repaint adds or removes the focus ring.
        super.processFocusEvent(e);
        repaint();
    }
}
