package com.selvinex;

import java.awt.Font;
import java.awt.TextArea;

/**
 * A window that shows help text (the lessons, the quick helps and other details) in a
 * read-only text area with a Close button. Subclasses override getText(); with fill true the
 * constructor puts getText() in the text area. The caller shows the window.
 */
class DHelp extends DSmallWindow {

    /** The main window (subclasses read its screen language). */
    CoPlot frame;
    /** The text area that holds the help text. */
    TextArea textArea;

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

        textArea = new TextArea("", rows, cols, TextArea.SCROLLBARS_VERTICAL_ONLY);
        textArea.setEditable(false);
        textArea.setFont(new Font("Monospaced", Font.PLAIN, frame.getScreenFontSize()));
        textArea.addKeyListener(keyListener);
        if (fill) textArea.setText(getText());
        packParts(null, textArea);
    }

}
