package com.selvinex;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Stand-in for CoText, a separate text-editor program that CoPlot uses as its text editor
 * (big text, custom legends) and output window (Graph : Get results). This small window is a
 * plain editable text area: text is added at the end, and each change made in the window is
 * handed to the ListenerS set by the caller.
 */
public class CoText extends Frame implements PrintToAble {

    TextArea textArea;
    String fileDirectory = "", fileName = "";
    ListenerS listenerS;
    /** True while the program (not the user) changes the text, so the listener isn't told. */
    private boolean programChange = false;

    /** The constructor makes the (hidden) window. */
    public CoText() {
        super("CoText");
        textArea = new TextArea("", 24, 80, TextArea.SCROLLBARS_BOTH);
        textArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
        textArea.addTextListener(new TextListener() {
            public void textValueChanged(TextEvent e) {
                if (!programChange && listenerS != null) listenerS.changeTo(textArea.getText());
            }
        });
        setLayout(new BorderLayout());
        add(textArea, BorderLayout.CENTER);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exit();}});
        pack();
    }

    /** Appends s as a line: after a line break if the text doesn't end with one. */
    public void add(String s) {
        programChange = true;
        String text = textArea.getText();
        textArea.append(text.length() == 0 || text.endsWith("\n")? s : "\n" + s);
        programChange = false;
    }

    /** Appends the characters as a line (see add(String)). */
    public void add(ArrayChar ac) {
        add(ac.toString());
    }

    /** Appends s to the text as it is; returns "". */
    public String print(String s) {
        programChange = true;
        textArea.append(s);
        programChange = false;
        return "";
    }

    /** Starts a new, empty text (no file name); the listener stays (Legend's Reset To Default keeps editing the legend). */
    public void fileNew() {
        programChange = true;
        textArea.setText("");
        programChange = false;
        setFileName("");
    }

    public void setFileDirectory(String dir) {fileDirectory = dir == null? "" : dir;}

    public void setFileName(String name) {
        fileName = name;
        setTitle(name.length() == 0? "CoText" : "CoText - " + name);
    }

    /** Each change made in the window is handed to listener (with the whole text). */
    public void setListenerS(ListenerS listener) {listenerS = listener;}

    /** Puts the caret at the end of the text. */
    public void goToEnd(boolean b) {
        textArea.setCaretPosition(textArea.getText().length());
    }

    /** Scrolls so the end of the text shows (the caret goes to the end). */
    public void putEndAtTop(boolean b) {
        goToEnd(b);
    }

    /** Repaints the window. */
    public void redraw() {
        textArea.repaint();
    }

    /** This stand-in opens no child dialogs, so there is nothing to close: returns "". */
    public String tryToCloseRDialog() {
        return "";
    }

    /** Closes the window (it can be shown again). */
    public void exit() {
        setVisible(false);
        dispose();
    }

}
