package com.selvinex;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Static String methods: number formatting and parsing, quoting, padding,
 * the +/- steps of the dialogs' text fields, and error joining.
 * A double &gt;= 1e295 is a missing value; it is written as ".".
 */
public class String2 {

    /** The end of line used in texts and files. */
    public static String newline = "\n";

    /** The steps within a decade used by bigger15() and smaller15(). */
    private static final double[] Steps15 = {1, 5};

    //*********************************************************************
    //numbers to text

    /** 
     * This formats d with up to sigDigits significant digits (trailing 0's removed),
     * in scientific notation (e.g., 1.5E-7) only if it is very small or large.
     *
     * @param d the number; a missing value (&gt;= 1e295, NaN or infinite) gives "."
     * @param sigDigits the number of significant digits
     * @param width if &gt; 0, the result is right-justified in this width
     * @return the text
     */
    public static String gen(double d, int sigDigits, int width) {
        return genMv(d, sigDigits, width, ".");
    }

    /** This is like gen, but a missing value is written as mvText. */
    public static String genMv(double d, int sigDigits, int width, String mvText) {
        if (d >= 1e295 || Double.isNaN(d) || Double.isInfinite(d)) return right(mvText, width);
        if (d == 0) return right("0", width);
        int sig = Math.max(1, sigDigits);
        BigDecimal bd = new BigDecimal(d).round(new MathContext(sig)).stripTrailingZeros();
        int mag = bd.precision() - bd.scale() - 1; //the power of 10 of the first digit
        String s = mag >= -5 && mag < sig? bd.toPlainString() :
            bd.movePointLeft(mag).toPlainString() + "E" + mag;
        return right(s, width);
    }

    /**
     * This formats d with a fixed number of decimal digits (rounded half up),
     * e.g., fix(123.456789, 2, 0, false, false) gives "123.46".
     *
     * @param d the number; a missing value gives "."
     * @param nDecimals the number of digits after the decimal point
     * @param width if &gt; 0, the result is right-justified in this width
     * @param b1 not used (always false in the callers)
     * @param trim if true, trailing 0's after the decimal point (and a final '.') are removed
     * @return the text
     */
    public static String fix(double d, int nDecimals, int width, boolean b1, boolean trim) {
        if (d >= 1e295 || Double.isNaN(d) || Double.isInfinite(d)) return right(".", width);
        String s = new BigDecimal(d).setScale(Math.max(0, nDecimals), RoundingMode.HALF_UP)
            .toPlainString();
        if (trim && s.indexOf('.') >= 0) {
            int end = s.length();
            while (s.charAt(end - 1) == '0') end--;
            if (s.charAt(end - 1) == '.') end--;
            s = s.substring(0, end);
        }
        return right(s, width);
    }

    /** This returns i as an upper case hexadecimal number, padded with 0's to nDigits. */
    public static String hexString(int i, int nDigits) {
        String s = Integer.toHexString(i).toUpperCase();
        while (s.length() < nDigits) s = "0" + s;
        return s;
    }

    //*********************************************************************
    //text to numbers

    /**
     * This parses the (trimmed) text as a double.
     *
     * @return the value, or Double.MAX_VALUE (a missing value, never NaN) 
     *    if s is null, "", "." or not a finite number
     */
    public static double toDouble(String s) {
        if (s == null) return Double.MAX_VALUE;
        s = s.trim();
        if (s.length() == 0) return Double.MAX_VALUE;
        try {
            double d = Double.parseDouble(s);
            return Double.isNaN(d) || Double.isInfinite(d)? Double.MAX_VALUE : d;
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    /**
     * This parses the (trimmed) text as an int (a number with decimals is rounded).
     *
     * @return the value, or Integer.MAX_VALUE if s isn't a number
     */
    public static int toInt(String s) {
        if (s == null) return Integer.MAX_VALUE;
        s = s.trim();
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            double d = toDouble(s);
            return d >= 1e295? Integer.MAX_VALUE : Math2.roundi(d);
        }
    }

    /** This returns true if the trimmed text is "true" (in any case) or "1", else false. */
    public static boolean toBoolean(String s) {
        return s != null && (s.trim().equalsIgnoreCase("true") || s.trim().equals("1"));
    }

    //*********************************************************************
    //quoting

    /**
     * This adds backslashes before '"' and '\', and writes newline, return, tab, 
     * other control characters and characters above #255 as Java escapes
     * (\n, \r, \t, \\uXXXX), so the text stays on one line of an ISO-8859-1 file.
     * FileParser reverses this.
     */
    public static String addSlashToQuotes(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 8);
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if      (ch == '\\') sb.append("\\\\");
            else if (ch == '"')  sb.append("\\\"");
            else if (ch == '\n') sb.append("\\n");
            else if (ch == '\r') sb.append("\\r");
            else if (ch == '\t') sb.append("\\t");
            else if (ch < 32 || ch > 255) sb.append("\\u").append(hexString(ch, 4));
            else sb.append(ch);
        }
        return sb.toString();
    }

    /** This returns s in double quotes, with addSlashToQuotes applied. */
    public static String quote(String s) {
        return "\"" + addSlashToQuotes(s) + "\"";
    }

    //*********************************************************************
    //substrings and padding

    /** This removes n characters, starting at start (clamped to the string). */
    public static String delete(String s, int start, int n) {
        int len = s.length();
        start = Math2.minMax(0, len, start);
        int end = Math2.minMax(start, len, n > len - start? len : start + n);
        return s.substring(0, start) + s.substring(end);
    }

    /** This returns length characters, starting at start (clamped to the string). */
    public static String copy(String s, int start, int length) {
        int len = s.length();
        start = Math2.minMax(0, len, start);
        int end = Math2.minMax(start, len, length > len - start? len : start + length);
        return s.substring(start, end);
    }

    /** This pads s with spaces on the right to width (s isn't truncated). */
    public static String left(String s, int width) {
        StringBuilder sb = new StringBuilder(s);
        while (sb.length() < width) sb.append(' ');
        return sb.toString();
    }

    /** This pads s with spaces on the left to width (s isn't truncated). */
    public static String right(String s, int width) {
        if (s.length() >= width) return s;
        StringBuilder sb = new StringBuilder(width);
        for (int i = s.length(); i < width; i++) sb.append(' ');
        return sb.append(s).toString();
    }

    /** This pads s with spaces on both sides to width (s isn't truncated). */
    public static String center(String s, int width) {
        return left(right(s, (width + s.length()) / 2), width);
    }

    /** This replaces every occurrence of the literal text from with to. */
    public static String replaceAll(String s, String from, String to) {
        return from.length() == 0? s : s.replace(from, to);
    }

    //*********************************************************************
    //the +/- steps of text fields (the results go through the fields' validation)

    /** The next larger nice number (1, 1.2, 1.5, 2, 2.5, 3, 4, 5, 6, 8, 10...); "." stays ".". */
    public static String bigger(String s) {
        return gen(Math2.bigger(toDouble(s)), 13, 0);
    }

    /** The next smaller nice number (see bigger). */
    public static String smaller(String s) {
        return gen(Math2.smaller(toDouble(s)), 13, 0);
    }

    /** The next larger value of the series 1, 5, 10, 50... (for grid sizes). */
    public static String bigger15(String s) {
        return gen(Math2.nextInSeries(toDouble(s), Steps15, true), 13, 0);
    }

    /** The next smaller value of the series 1, 5, 10, 50... (for grid sizes). */
    public static String smaller15(String s) {
        return gen(Math2.nextInSeries(toDouble(s), Steps15, false), 13, 0);
    }

    /** The next larger multiple of 15 (degrees). */
    public static String biggerAngle(String s) {
        double d = toDouble(s);
        return gen(d >= 1e295? d : (Math.floor(d / 15 + 1e-9) + 1) * 15, 13, 0);
    }

    /** The next smaller multiple of 15 (degrees). */
    public static String smallerAngle(String s) {
        double d = toDouble(s);
        return gen(d >= 1e295? d : (Math.ceil(d / 15 - 1e-9) - 1) * 15, 13, 0);
    }

    /** Like bigger(), but def is returned if s isn't a number. */
    public static String biggerDef(String s, double def) {
        double d = toDouble(s);
        return gen(d >= 1e295? def : Math2.bigger(d), 13, 0);
    }

    /** Like smaller(), but def is returned if s isn't a number. */
    public static String smallerDef(String s, double def) {
        double d = toDouble(s);
        return gen(d >= 1e295? def : Math2.smaller(d), 13, 0);
    }

    /** s + increment, or def if s isn't a number (def may be 1e300, missing). */
    public static String biggerDouble(double def, double increment, String s) {
        return gen(Math2.biggerDouble(def, increment, toDouble(s)), 13, 0);
    }

    /** s - increment, or def if s isn't a number. */
    public static String smallerDouble(double def, double increment, String s) {
        return gen(Math2.smallerDouble(def, increment, toDouble(s)), 13, 0);
    }

    /** s + step (or def if s isn't an int), clamped to min..max. */
    public static String biggerInt(int min, int max, int def, int step, String s) {
        int i = toInt(s);
        return "" + Math2.minMax(min, max, i == Integer.MAX_VALUE? def : i + step);
    }

    /** s - step (or def if s isn't an int), clamped to min..max. */
    public static String smallerInt(int min, int max, int def, int step, String s) {
        int i = toInt(s);
        return "" + Math2.minMax(min, max, i == Integer.MAX_VALUE? def : i - step);
    }

    /** 
     * This adds 1 to the leading digit of s (e.g., 3 to 4, 0.5 to 0.6, 10 to 20), 
     * but not above max. If s isn't a positive number, this returns def.
     */
    public static String oneDigitBigger(double max, double def, String s) {
        double d = toDouble(s);
        if (d >= 1e295 || d <= 0) return gen(def, 13, 0);
        return gen(Math.min(max, Math2.tidy(d + Math2.exponent(d))), 13, 0);
    }

    /** 
     * This subtracts 1 from the leading digit of s (e.g., 4 to 3, 1 to 0.9, 20 to 10),
     * but not below min. If s isn't a positive number, this returns def.
     */
    public static String oneDigitSmaller(double min, double def, String s) {
        double d = toDouble(s);
        if (d >= 1e295 || d <= 0) return gen(def, 13, 0);
        double e = Math2.exponent(d);
        if (Math2.almostEqual(d, e)) e /= 10;
        return gen(Math.max(min, Math2.tidy(d - e)), 13, 0);
    }

    //*********************************************************************
    //other

    /** 
     * This joins error messages: it returns newError if oldError is "", 
     * oldError if newError is "", else both on separate lines.
     */
    public static String setError(String oldError, String newError) {
        if (oldError.length() == 0) return newError;
        if (newError.length() == 0) return oldError;
        return oldError + newline + newError;
    }

    /** 
     * A one line copyright notice for the end of a help text.
     *
     * @param program the program's name
     * @param onNewLine if true, the notice starts after a blank line
     */
    public static String oneLineCopyright(String program, boolean onNewLine) {
        return (onNewLine? newline + newline : "") + 
            program + " is copyrighted software. All rights reserved.";
    }

    /** 
     * This indicates if the evaluation period is over. No evaluation period is 
     * granted, so this is always true: an unregistered copy is expired. 
     */
    public static boolean isExpired() {
        return true;
    }

    /** This prints the expiration notice to System.err. */
    public static void printExpired() {
        System.err.println(
            "This copy is not registered and its evaluation period is over." + newline +
            "The program will now close.");
    }

    /** This returns the Java version, e.g., 1.8 or 17.0. */
    public static double getJavaVersion() {
        return toDouble(System.getProperty("java.specification.version", "1.0"));
    }
}
