package com.selvinex;

/**
 * The short texts that many dialogs share: error message prefixes and button labels.
 * The fields are not final, so a change of language can reassign them.
 */
public class Translate {

    /** Followed by the method's name, e.g., MethodNotRecognized + name + " with " + n + " parameters.". */
    public static String MethodNotRecognized = "Method not recognized: ";
    /** Followed by the file's name and ".". */
    public static String FileNotFound = "File not found: ";
    /** Followed by ".". */
    public static String NotEnoughData = "Not enough data";
    public static String closeButton = "Close";
    public static String ecOk = "OK";
    /** The label of the buttons that insert an HTML-like tag into a text field. */
    public static String tag = "<>";
    /** The label of the buttons that insert a function into an equation field. */
    public static String fn = "f()";

    /**
     * The help text at the top of the 'Help : Register' dialog.
     *
     * @param program the name of the program, e.g., "CoPlot"
     * @return the text (several lines)
     */
    public static String helpRegister(String program) {
        return 
            "If you have registered " + program + ", enter your name and your\n" +
            "registration number below, exactly as you received them.\n" +
            "Then press 'Am I Registered?' to check them.\n ";
    }
}
