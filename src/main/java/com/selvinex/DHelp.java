package com.selvinex;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A window that shows help text (the lessons, the quick helps and other details) in a
 * read-only text area with a Close button. Subclasses override getText(); with fill true the
 * constructor puts getText() in the text area. The caller shows the window.
 */
class DHelp extends ResetableDialog {

    /** The main window (subclasses read its screen language). */
    CoPlot frame;
    /** The text area that holds the help text. */
    TextArea textArea;
    O2Button close;

    /** The help text; subclasses override it. */
    public String getText() {return "";}

    public void setInitialFocus() {
        close.requestFocus();
    }

    /**
     * The constructor.
     *
     * @param tFrame the main window
     * @param title the window's title
     * @param rows the text area's rows
     * @param cols the text area's columns
     * @param modal true for a modal window
     * @param fill true to put getText() in the text area
     */
    DHelp(CoPlot tFrame, String title, int rows, int cols, boolean modal, boolean fill) {
        super(tFrame, title, modal);
        frame = tFrame;

        KeyAdapter keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE || 
                    (e.getKeyCode() == KeyEvent.VK_ENTER && e.getSource() == close)) {
                    pressCloseWindow();
                    e.consume();
                } else if (frame.pressMacroKey(e.getKeyCode(), e.getModifiers())) 
                    e.consume();
            }
        };

        textArea = new TextArea("", rows, cols, TextArea.SCROLLBARS_VERTICAL_ONLY);
        textArea.setEditable(false);
        textArea.setFont(new Font("Monospaced", Font.PLAIN, frame.getScreenFontSize()));
        textArea.addKeyListener(keyListener);
        if (fill) textArea.setText(getText());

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

        Panel buttons = new Panel();
        buttons.add(close);
        setLayout(new BorderLayout());
        add(textArea, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        O2Window.pack(this);
    }

}
