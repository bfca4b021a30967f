package com.selvinex;

import java.awt.Font;

/**
 * A character table (the printable characters 32..126 and 160..255). A click on a character
 * inserts it into the text field at the caret (DInsertList).
 */
class TDASCII extends DInsertList {

    /** The character of list item i. */
    static char charOf(int i) {
        return (char)(i < 95? 32 + i : 160 + i - 95);
    }

    /**
     * The constructor.
     *
     * @param tCoPlot the main window
     * @param tParent the dialog that holds the field
     * @param tField the text field the characters are inserted into
     */
    TDASCII(CoPlot tCoPlot, ResetableDialog tParent, O2TextField tField) {
        super(tCoPlot, tParent, tField, "ASCII");
        list.setFont(new Font("Monospaced", Font.PLAIN, coPlot.getScreenFontSize()));
        for (int i = 0; i < 95 + 96; i++) 
            addItem(String2.right("" + (int)charOf(i), 4) + "   " + charOf(i), "" + charOf(i));
        packParts(null, list);
    }

}
