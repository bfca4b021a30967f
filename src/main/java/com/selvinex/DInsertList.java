package com.selvinex;

import java.awt.List;
import java.awt.TextField;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A window with a list of texts (DInsertTag, DInsertFunction, TDASCII). A click on an item, or
 * Enter, inserts its text into the text field at the caret (replacing the selection); the user
 * then presses Enter in the field to enter the change, so only that change is recorded.
 */
class DInsertList extends DSmallWindow {

    CoPlot coPlot;
    O2TextField field;
    List list = new List(16);
    /** The text each list item inserts. */
    ArrayString inserts = new ArrayString();

    /** 
     * Inserts s into tf at the caret, replacing the selected text, and puts the caret after it. 
     * The owner's field is not committed: the user presses Enter in it.
     */
    static void insert(TextField tf, String s) {
        String text = tf.getText();
        int start = Math.max(0, Math.min(text.length(), tf.getSelectionStart()));
        int end = Math.max(start, Math.min(text.length(), tf.getSelectionEnd()));
        tf.setText(text.substring(0, start) + s + text.substring(end));
        tf.setCaretPosition(start + s.length());
    }

    /** Adds an item to the list: its label, and the text it inserts. */
    void addItem(String label, String insert) {
        list.add(label);
        inserts.add(insert);
    }

    /** Inserts list item i into the field. */
    public String insertItem(int i) {
        if (i < 0 || i >= inserts.getSize()) return "";
        insert(field, inserts.get(i));
        return "";
    }

    boolean enterKey(Object source) {
        insertItem(list.getSelectedIndex());
        return true;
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
     * The constructor makes the empty list; the subclass adds the items and packs the window.
     *
     * @param tCoPlot the main window
     * @param tParent the dialog that holds the field (not kept)
     * @param tField the text field the items are inserted into
     * @param title the window's title
     */
    DInsertList(CoPlot tCoPlot, ResetableDialog tParent, O2TextField tField, String title) {
        super(tCoPlot, title, false);
        coPlot = tCoPlot;
        field = tField;
        list.addKeyListener(keyListener);
        list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 1) insertItem(list.getSelectedIndex());
            }
        });
    }

}
