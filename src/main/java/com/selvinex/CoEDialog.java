package com.selvinex;

import java.awt.Font;
import java.awt.Window;

/** Error message boxes. */
public class CoEDialog {

    /** This shows msg in an error box, offset from owner. */
    public static void error2(Window owner, String msg) {
        Font font = owner.getFont();
        GUI.showBadNewsDialog(owner, owner, msg, true, font == null? 12 : font.getSize());
    }
}
