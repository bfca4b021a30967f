package com.selvinex;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** GUI helpers: the screen font sizes, the initial focus and the error message box. */
public class GUI {

    /** The screen font sizes (points), in the order of fontSizeChoice's items. */
    public static final int[] FontSizes = {9, 10, 11, 12, 13, 14, 16, 18, 20, 24};

    /** Returns an O2Choice of FontSizes, with the size nearest currentSize selected. */
    public static O2Choice fontSizeChoice(int currentSize) {
        O2Choice choice = new O2Choice();
        int best = 0;
        for (int i = 0; i < FontSizes.length; i++) {
            choice.add("" + FontSizes[i]);
            if (Math.abs(FontSizes[i] - currentSize) < Math.abs(FontSizes[best] - currentSize)) 
                best = i;
        }
        choice.select(best);
        return choice;
    }

    /** After d is shown, this gives the focus to d's initial component. */
    public static void setInitialFocus(final ResetableDialog d) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                if (d.isDisplayable()) 
                    d.setInitialFocus();
            }
        });
    }

    /**
     * This shows msg in a (modeless) error box with an OK button, offset from parent; a long msg
     * scrolls.
     *
     * @param owner the owner of the box (e.g., CoPlot)
     * @param parent the window the error came from 
     * @param beep true beeps too
     * @param fontSize the message's font size
     */
    public static void showBadNewsDialog(Window owner, Window parent, String msg, 
            boolean beep, int fontSize) {
        if (beep) 
            Toolkit.getDefaultToolkit().beep();
        final Dialog dialog = new Dialog(owner, "Error", Dialog.ModalityType.MODELESS);
        final O2Button ok = new O2Button(Translate.ecOk);
        ok.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                dialog.dispose();
                e.consume();
            }
        });
        ok.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER || 
                    e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    dialog.dispose();
                    e.consume();
                }
            }
        });
        dialog.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {dialog.dispose();}
            public void windowOpened(WindowEvent e) {ok.requestFocus();}
        });
        O2BufferedPanel panel = new O2BufferedPanel();
        O2.constrain(panel, O2.getCorner(), 0, 0, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        //a message of more than 20 lines is shown in a scrolling text area, so the box fits the screen
        Component text;
        if (msg.split("\n").length > 20) {
            TextArea area = new TextArea(msg, 20, 80, TextArea.SCROLLBARS_BOTH);
            area.setEditable(false);
            text = area;
        } else text = O2.multiLineLabel(msg, 0, false, fontSize);
        O2.constrain(panel, text,           1, 1, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, O2.getCorner(), 1, 2, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, ok,             1, 3, 1, 1, 0, 0, 0, GridBagConstraints.CENTER);
        O2.constrain(panel, O2.getCorner(), 2, 4, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        dialog.add(panel);
        O2Window.pack(dialog);
        O2.showOffsetWindow(dialog, parent == null? owner.getBounds() : parent.getBounds());
    }
}
