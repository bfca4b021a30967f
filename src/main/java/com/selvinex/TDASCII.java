package com.selvinex;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A character table (the printable characters 32..126 and 160..255). A click on a character
 * inserts it into the text field at the caret; the user then presses Enter in the field.
 */
class TDASCII extends ResetableDialog {

    CoPlot coPlot;
    ResetableDialog parent;
    O2TextField field;
    List list;
    O2Button close;

    /** The character of list item i. */
    static char charOf(int i) {
        return (char)(i < 95? 32 + i : 160 + i - 95);
    }

    /** Inserts the character of list item i into the field. */
    public String insertChar(int i) {
        if (i < 0 || i >= 95 + 96) return "";
        DInsertTag.insert(field, "" + charOf(i));
        return "";
    }

    public void setInitialFocus() {
        list.requestFocus();
    }

    /** Closes this window and gives the focus back to the field. */
    public String pressCloseWindow() {
        field.requestFocus();
        return super.pressCloseWindow();
    }

    /**
     * The constructor.
     *
     * @param tCoPlot the main window
     * @param tParent the dialog that holds the field
     * @param tField the text field the characters are inserted into
     */
    TDASCII(CoPlot tCoPlot, ResetableDialog tParent, O2TextField tField) {
        super(tCoPlot, "ASCII", false);
        coPlot = tCoPlot;
        parent = tParent;
        field = tField;

        KeyAdapter keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    e.consume();
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    if (e.getSource() == close) pressCloseWindow();
                    else insertChar(list.getSelectedIndex());
                    e.consume();
                } else if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) 
                    e.consume();
            }
        };
        list = new List(16);
        list.setFont(new Font("Monospaced", Font.PLAIN, coPlot.getScreenFontSize()));
        for (int i = 0; i < 95 + 96; i++) 
            list.add(String2.right("" + (int)charOf(i), 4) + "   " + charOf(i));
        list.addKeyListener(keyListener);
        list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 1) insertChar(list.getSelectedIndex());
            }
        });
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
        add(list, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        O2Window.pack(this);
    }

}
