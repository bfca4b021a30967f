package com.selvinex;

/**
 * Static methods which build standard error messages.
 * The caller tests the condition; these just return the text,
 * always starting with the context (e.g., "PDGraph.setWhich: ").
 */
public class MustBe {

    /** A number as it appears in a message (e.g., 3, not 3.0). */
    private static String n(double d) {
        return String2.gen(d, 9, 0);
    }

    /** The name is not a number (or is missing). */
    public static String aNumber(String context, String name) {
        return context + ": " + name + " must be a number.";
    }

    /** The value is less than min. */
    public static String atLeast(String context, String name, double value, double min) {
        return context + ": " + name + " (" + n(value) + ") must be at least " + n(min) + ".";
    }

    /** The value is not between min and max (inclusive). */
    public static String between(String context, String name, double value, 
            double min, double max) {
        return context + ": " + name + " (" + n(value) + ") must be between " + 
            n(min) + " and " + n(max) + ".";
    }

    /** The value is not greater than min. */
    public static String greaterThan(String context, String name, double value, double min) {
        return context + ": " + name + " (" + n(value) + ") must be greater than " + n(min) + ".";
    }

    /** The name is empty. */
    public static String notEmpty(String context, String name) {
        return context + ": " + name + " must not be empty.";
    }

    /** The name is null. */
    public static String notNull(String context, String name) {
        return context + ": " + name + " must not be null.";
    }

    /** A general error. */
    public static String error(String context, String message) {
        return context + ": " + message;
    }

    /** Something that should never happen. */
    public static String internalError(String context, String message) {
        return context + ": internal error: " + message;
    }

    /** An exception or error was caught. The stack trace goes to the log. */
    public static String throwable(String context, Throwable t) {
        t.printStackTrace();
        return context + ": " + t.toString();
    }
}
