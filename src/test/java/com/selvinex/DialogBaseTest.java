/*
 * Checks ResetableDialog.tryToCloseRDialog, O2.select on an O2Choice, and the styles of
 * Format.format that the axes use. Child overrides tryToClose and lowClose, so a test can make a
 * dialog refuse and can count how often it really closes. A Frame owns the dialogs and is disposed
 * in finally, so a failed assertion does not leave it open.
 */
package com.selvinex;

import static org.junit.Assert.assertEquals;

import java.awt.Frame;
import org.junit.Test;

/** The dialog base's closing rules, and the choice and label-format rules the dialogs rest on. */
public class DialogBaseTest {

    /** A child dialog that counts its closes and may refuse to close. */
    static class Child extends ResetableDialog {
        /**
         * Counts lowClose calls, which shows whether a close really happened.
         */
        int nLowClose = 0;
        /**
         * When not empty, tryToClose returns this text and does not close.
         */
        String refusal = "";
        Child(Frame f) {super(f, "child", false); pack();}
        public String tryToClose() {
            if (refusal.length() > 0) return refusal;
            lowClose();
            return "";
        }
        public void lowClose() {
            nLowClose++;
            super.lowClose();
        }
    }

    @Test
    public void tryToCloseRDialogClosesOnceAndPassesOnARefusal() {
        Frame frame = new Frame();
        try {
            // A null dialog needs no close and gives "".
            assertEquals("", ResetableDialog.tryToCloseRDialog(null));
            Child child = new Child(frame);
            child.refusal = "busy";
            assertEquals("busy", ResetableDialog.tryToCloseRDialog(child));
            assertEquals(0, child.nLowClose);
            child.refusal = "";
            assertEquals("", ResetableDialog.tryToCloseRDialog(child));
            // The second call on an already closed child returns "" and does not call lowClose
            // again, so the count stays 1.
            assertEquals("", ResetableDialog.tryToCloseRDialog(child)); //already closed
            assertEquals(1, child.nLowClose);
            // An unknown method name gives the not-recognized text with the name and parameter
            // count; null parameters count as 0.
            assertEquals(Translate.MethodNotRecognized + "x with 0 parameters.", 
                new Child(frame).processMethod("x", null));
        } finally {
            frame.dispose();
        }
    }

    @Test
    public void choiceSelectIgnoresOutOfRange() {
        O2Choice choice = new O2Choice();
        // The list ends with two items; index 1 holds "c", and the index past the end, -1 and the
        // absent "z" all leave "c" selected.
        choice.add(new String[] {"a", "b", "c"}, 1, 2);
        O2.select(choice, 1);
        choice.select(choice.getSelectedIndex() + 1); //"+" at the end
        O2.select(choice, -1);
        O2.select(choice, "z");
        assertEquals("c", choice.getSelectedItem());
        assertEquals(2, choice.getItemCount());
    }

    @Test
    public void axisLabelFormats() {
        //the formats PDGraphAxis uses for date, time and degrees axes
        assertEquals("1971-01-01 00:00:01", Format.format(365 * 86400 + 1, 10, 35, 0, "", "", ".", false));
        assertEquals("1970-01-01 00:00:01.250", Format.format(1.25, 10, 39, 0, "", "", ".", false));
        assertEquals("01:01:01", Format.format(3661, 11, 1, 0, "", "", ".", false));
        assertEquals("01:01:01.500", Format.format(3661.5, 11, 8, 0, "", "", ".", false));
        // -12.5 degrees prints as -12 degrees 30 minutes.
        assertEquals("-12\u00B030'", Format.format(-12.5, 12, 9, 0, "", "", ".", false));
        // The missing value prints as ".".
        assertEquals(".", Format.format(1e300, 12, 9, 0, "", "", ".", false));
        // 1234.5 prints with "$", a period between thousands and a comma before the decimals.
        assertEquals("$1.234,50", Format.format(1234.5, 4, 2, 1, "$", "", ".", false));
        // 2.75 prints as the mixed fraction 2 3/4.
        assertEquals("2 3/4", Format.format(2.75, 6, 8, 0, "", "", ".", false));
    }
}
