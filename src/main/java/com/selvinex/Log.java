package com.selvinex;

/**
 * The diagnostic log: messages go to System.err.
 */
public class Log {

    /**
     * This prints a diagnostic message on its own line.
     *
     * @param s the message
     */
    public static void println(String s) {
        System.err.println(s);
    }
}
