package com.selvinex;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Panel;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The base of the small helper windows (DHelp, DEntity, DInsertList): a Close button and the
 * window's close box close the window, and keyListener is the key listener of their parts:
 * Escape, or Enter on the Close button, closes the window; Enter elsewhere is enterKey's; a
 * macro key runs its menu item (CoPlot.pressMacroKey).
 */
class DSmallWindow extends ResetableDialog {

    O2Button close;
    /** The key listener of the window's parts (the subclass adds it to its own). */
    KeyAdapter keyListener;

    /**
     * The constructor makes the Close button.
     *
     * @param coPlot the main window
     * @param title the window's title
     * @param modal true for a modal window
     */
    DSmallWindow(final CoPlot coPlot, String title, boolean modal) {
        super(coPlot, title, modal);
        keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                int code = e.getKeyCode();
                if (code == KeyEvent.VK_ESCAPE || 
                    (code == KeyEvent.VK_ENTER && e.getSource() == close)) {
                    pressCloseWindow();
                    e.consume();
                } else if (code == KeyEvent.VK_ENTER && enterKey(e.getSource())) 
                    e.consume();
                else if (coPlot.pressMacroKey(code, e.getModifiers())) 
                    e.consume();
            }
        };
        close = new O2Button(Translate.closeButton);
        close.addKeyListener(keyListener);
        close.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                pressCloseWindow();
                e.consume();
            }
        });
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                pressCloseWindow();}});
    }

    /** Enter was pressed on part source (not the Close button): does its job; true if that uses the key. */
    boolean enterKey(Object source) {return false;}

    /** Lays out the window: north (if not null) above center, the Close button below; packs it. */
    void packParts(Component north, Component center) {
        Panel buttons = new Panel();
        buttons.add(close);
        setLayout(new BorderLayout());
        if (north != null) add(north, BorderLayout.NORTH);
        add(center, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        O2Window.pack(this);
    }

}
