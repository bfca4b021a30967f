package com.selvinex;

import java.awt.BorderLayout;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A window with a list of the text tags (bold, italics, subscript, ...). A click on a tag's
 * name inserts the tag into the text field at the caret (replacing the selection); the user
 * then presses Enter in the field to enter the change, so only that change is recorded.
 */
class DInsertTag extends ResetableDialog {

    /** The tags' names and the tags, in the same order. */
    static final String[] TagNames = {
        "bold - on", "bold - off", "italics - on", "italics - off", 
        "underline - on", "underline - off", "overline - on", "overline - off", 
        "strikethrough - on", "strikethrough - off", "subscript - on", "subscript - off", 
        "superscript - on", "superscript - off", "flip - on", "flip - off", 
        "typewriter - on", "typewriter - off", "smaller", "bigger", "line break", "paragraph", 
        "date", "time", "drawing name", "full drawing name", 
        "dimension (g significant digits)", "arc dimension (d degrees, g digits)", 
        "comment - on", "comment - off"};
    static final String[] Tags = {
        "<b>", "</b>", "<i>", "</i>", "<u>", "</u>", "<ov>", "</ov>", 
        "<strike>", "</strike>", "<sub>", "</sub>", "<sup>", "</sup>", "<flip>", "</flip>", 
        "<tt>", "</tt>", "<small>", "<big>", "<br>", "<p>", 
        "<date>", "<time>", "<drawingName>", "<fullDrawingName>", 
        "<dimension 4>", "<arcdimension 1 4>", "<!-- ", " -->"};

    CoPlot coPlot;
    ResetableDialog parent;
    O2TextField field;
    List list;
    O2Button close;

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

    /** Inserts tag i into the field. */
    public String insertTag(int i) {
        if (i < 0 || i >= Tags.length) return "";
        insert(field, Tags[i]);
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
     * @param tField the text field the tags are inserted into
     */
    DInsertTag(CoPlot tCoPlot, ResetableDialog tParent, O2TextField tField) {
        super(tCoPlot, "Insert Tag", false);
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
                    else insertTag(list.getSelectedIndex());
                    e.consume();
                } else if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) 
                    e.consume();
            }
        };
        list = new List(Math.min(16, TagNames.length));
        for (int i = 0; i < TagNames.length; i++) 
            list.add(TagNames[i] + "   " + Tags[i]);
        list.addKeyListener(keyListener);
        list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 1) insertTag(list.getSelectedIndex());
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
        add(coPlot.multiLineLabel(coPlot.pTranslate.insertHTMLTag()), BorderLayout.NORTH);
        add(list, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        O2Window.pack(this);
    }

}
