/*
 * A white AWT component that hands its painting to CoPlot and turns key presses into CoPlot
 * actions. Each key press is first offered to CoPlot as a macro key, and only if CoPlot does not
 * take it are Enter, Esc, the arrow keys, Home, End, PgUp and PgDn mapped to navigation calls,
 * chosen by the modifier keys held.
 */
package com.selvinex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * The Drawing class draws to this.
 */

class PCanvas extends Component 
{  
    CoPlot coPlot;

    /**
     * This copies CoPlot's image to the canvas.
     * 
     * @param g  the graphics context
     */
    public void paint(Graphics g) {
        // The graphics context g is not used; CoPlot draws its own image onto the canvas, so every
        // repaint goes through CoPlot.
        coPlot.copyImageToCanvas();
    }

    /**
     * The constructor
     */
    PCanvas(final CoPlot coPlot) { 
        this.coPlot = coPlot;
        setBackground(Color.white);
        setForeground(Color.white);
        // AWT sends key events to this listener only while the component has keyboard focus.
        this.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                //macro keys take precedence over the navigation keys
                if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) { 
                    e.consume();
                } else {
                    boolean noShift = !e.isShiftDown(); 
                    // cmdCtrl needs Ctrl alone, and noModifier needs no Shift, Ctrl or Alt, so the
                    // two never hold together. For example, Ctrl+Shift+Home sets neither flag and
                    // does nothing.
                    boolean cmdCtrl = noShift && e.isControlDown() && !e.isAltDown(); 
                    boolean noModifier = noShift && !e.isControlDown() && !e.isAltDown(); 
                    switch (e.getKeyCode()) {
                        // Enter, Esc and the arrow keys act only with no modifier, so Ctrl+Left is
                        // ignored.
                        case KeyEvent.VK_ENTER:     if (noModifier) coPlot.pressEnter();   break;
                        case KeyEvent.VK_ESCAPE:    if (noModifier) coPlot.pressEsc();     break;
                        case KeyEvent.VK_LEFT:      if (noModifier) coPlot.pressLeft();    break;
                        case KeyEvent.VK_RIGHT:     if (noModifier) coPlot.pressRight();   break;
                        case KeyEvent.VK_UP:        if (noModifier) coPlot.pressUp();      break;
                        case KeyEvent.VK_DOWN:      if (noModifier) coPlot.pressDown();    break;
                        // Home, End, PgUp and PgDn each have a plain and a Ctrl action. At most
                        // one of them runs, because the two flags exclude each other.
                        case KeyEvent.VK_HOME:      if (noModifier) coPlot.pressHome();  
                                                    if (cmdCtrl)    coPlot.pressCtrlHome(); break;
                        case KeyEvent.VK_END:       if (noModifier) coPlot.pressEnd();  
                                                    if (cmdCtrl)    coPlot.pressCtrlEnd();  break;
                        case KeyEvent.VK_PAGE_UP:   if (noModifier) coPlot.pressPgUp();  
                                                    if (cmdCtrl)    coPlot.pressCtrlPgUp(); break;
                        case KeyEvent.VK_PAGE_DOWN: if (noModifier) coPlot.pressPgDn();  
                                                    if (cmdCtrl)    coPlot.pressCtrlPgDn(); break;
                    }
                }
            }
        });

    }
}
