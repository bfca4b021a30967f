package com.selvinex;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Number formats for axis labels. A format is a family (format1, an index of Format1Options)
 * and a sub-format (format2, an index of format2Options(format1)). Dates are seconds since
 * 1970-01-01 00:00:00 UTC; times are seconds (since midnight).
 */
public class Format {

    /** The families. Date (10), Time (11) and Degrees (12) are fixed by PDGraphAxis. */
    public static final String[] Format1Options = {
        "General", "Fixed", "Scientific", "Engineering", "Thousands", "Percent", 
        "Fraction", "Hexadecimal", "Roman", "Name", "Date", "Time", "Degrees"};

    private static final String[] decimalOptions = {
        "0 decimal places", "1 decimal place", "2 decimal places", "3 decimal places", 
        "4 decimal places", "5 decimal places", "6 decimal places", "7 decimal places", 
        "8 decimal places", "9 decimal places", "10 decimal places"};

    private static final String[] generalOptions = {
        "Auto", "1 significant digit", "2 significant digits", "3 significant digits", 
        "4 significant digits", "5 significant digits", "6 significant digits", 
        "7 significant digits", "8 significant digits", "9 significant digits", 
        "10 significant digits", "11 significant digits", "12 significant digits", 
        "13 significant digits", "14 significant digits", "15 significant digits"};

    private static final String[] fractionOptions = {
        "Halves (1/2)", "Quarters (3/4)", "Eighths (3/8)", "Sixteenths (5/16)", 
        "32nds (7/32)", "64ths (9/64)", "100ths (33/100)", 
        "Up to 1 digit (2/3)", "Up to 2 digits (25/67)", "Up to 3 digits (312/943)"};
    private static final int[] fractionDenominators = {2, 4, 8, 16, 32, 64, 100, -9, -99, -999};

    private static final String[] hexOptions = {"1F", "0x1F", "1f"};
    private static final String[] romanOptions = {"XIV", "xiv"};

    /** 1 = Jan or Monday. */
    private static final String[] nameOptions = {"Jan", "January", "Mon", "Monday", "A", "a"};

    /** Date patterns: 35 has whole seconds, 39 three digits after '.' (see PDGraphAxis). */
    private static final String[] datePatterns = {
        "yyyy-MM-dd", "yyyy-MM", "yyyy", "MM/dd/yyyy", "MM/dd/yy", "MM/dd", 
        "dd/MM/yyyy", "dd/MM/yy", "dd/MM", "dd.MM.yyyy", 
        "MMM d, yyyy", "MMM d", "MMM yyyy", "MMM", "MMMM d, yyyy", "MMMM yyyy", "MMMM", 
        "d MMM yyyy", "d MMMM yyyy", "EEE, MMM d, yyyy", "EEEE, MMMM d, yyyy", "EEE", "EEEE", 
        "yyyy-DDD", "MM/dd/yyyy HH:mm", "MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy h:mm a", 
        "dd/MM/yyyy HH:mm", "dd/MM/yyyy HH:mm:ss", "MMM d, yyyy HH:mm", "MMM d, yyyy h:mm a", 
        "d MMM yyyy HH:mm", "yyyy-MM-dd HH", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", 
        "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss.S", "yyyy-MM-dd HH:mm:ss.SS", 
        "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss.SSS"};

    /** Time patterns: 1 has whole seconds, 8 three digits after '.' (see PDGraphAxis). */
    private static final String[] timePatterns = {
        "HH:mm", "HH:mm:ss", "h:mm a", "h:mm:ss a", "mm:ss", "HH", 
        "HH:mm:ss.S", "HH:mm:ss.SS", "HH:mm:ss.SSS", "mm:ss.SSS"};

    private static final String[] degreeOptions = {
        "12.5", "12.5\u00B0", "12\u00B030'", "12\u00B030.25'", "12\u00B030'15\"", 
        "12.5\u00B0N/S", "12.5\u00B0E/W", "12\u00B030'N/S", "12\u00B030'E/W", 
        "12\u00B030'15\" (no zero parts)"};

    /** The decimal point options: 0 = period, 1 = comma. */
    private static final String[] decimalPointOptions = {"Period (1.5)", "Comma (1,5)"};

    /** The sub-formats of family format1. */
    static String[] format2Options(int format1) {
        switch (format1) {
            case 1: case 2: case 3: case 4: case 5: return decimalOptions;
            case 6:  return fractionOptions;
            case 7:  return hexOptions;
            case 8:  return romanOptions;
            case 9:  return nameOptions;
            case 10: return datePatterns;
            case 11: return timePatterns;
            case 12: return degreeOptions;
            default: return generalOptions;
        }
    }

    /** This fills choice (or a new O2Choice if null) with items and selects selected. */
    private static O2Choice fill(O2Choice choice, String[] items, int selected) {
        if (choice == null) 
            choice = new O2Choice();
        else choice.removeAll();
        choice.add(items, 0, items.length);
        choice.select(selected);
        return choice;
    }

    /** Returns choice (refilled; or a new one if null) listing the families. */
    public static O2Choice format1Choice(O2Choice choice, int selected) {
        return fill(choice, Format1Options, selected);
    }

    /** Returns choice (refilled; or a new one if null) listing family format1's sub-formats. */
    public static O2Choice format2Choice(O2Choice choice, int format1, int selected) {
        return fill(choice, format2Options(format1), selected);
    }

    /** Returns a new choice of the decimal point options (0 = period, 1 = comma). */
    public static O2Choice decimalPointChoice(int selected) {
        return fill(null, decimalPointOptions, selected);
    }

    /** Returns the current local date and time, e.g., "2024-01-31 13:45:00". */
    public static String standardCurrentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * This formats d.
     *
     * @param format1 the family (an index of Format1Options)
     * @param format2 the sub-format (an index of format2Options(format1))
     * @param decimalPoint 0 = '.', 1 = ',' (with '.' between thousands)
     * @param prefix, suffix text put before and after the number
     * @param mvText the text for a missing value (d >= 1e295)
     * @param b not used (every caller passes false)
     */
    public static String format(double d, int format1, int format2, int decimalPoint, 
            String prefix, String suffix, String mvText, boolean b) {
        if (Double.isNaN(d) || Double.isInfinite(d) || d >= 1e295) 
            return mvText;
        String options[] = format2Options(format1);
        if (format2 < 0 || format2 >= options.length) 
            format2 = 0;
        String s;
        switch (format1) {
            case 1:  s = fixed(d, format2); break;
            case 2:  s = scientific(d, format2, 1); break;
            case 3:  s = scientific(d, format2, 3); break;
            case 4:  s = thousands(fixed(d, format2)); break;
            case 5:  s = fixed(BigDecimal.valueOf(d).movePointRight(2).doubleValue(), format2) + "%"; break;
            case 6:  s = fraction(d, fractionDenominators[format2]); break;
            case 7:  s = hex(d, format2); break;
            case 8:  s = roman(d, format2 == 1); break;
            case 9:  s = name(d, format2); break;
            case 10: 
            case 11: s = dateTime(d, format1 == 10? datePatterns[format2] : timePatterns[format2]); break;
            case 12: s = degrees(d, format2); break;
            default: s = String2.gen(d, format2 == 0? 13 : format2, 0);
        }
        if (decimalPoint == 1 && (format1 <= 6 || format1 == 12)) {
            //swap '.' and ','
            StringBuilder sb = new StringBuilder(s);
            for (int i = 0; i < sb.length(); i++) {
                char ch = sb.charAt(i);
                if (ch == '.') sb.setCharAt(i, ',');
                else if (ch == ',') sb.setCharAt(i, '.');
            }
            s = sb.toString();
        }
        return prefix + s + suffix;
    }

    /** d with nDecimals digits after the '.'. */
    private static String fixed(double d, int nDecimals) {
        return BigDecimal.valueOf(d).setScale(nDecimals, RoundingMode.HALF_UP).toPlainString();
    }

    /** d as mantissa (nDecimals after the '.') E exponent (a multiple of step: 1 or 3). */
    private static String scientific(double d, int nDecimals, int step) {
        if (d == 0) 
            return fixed(0, nDecimals) + "E0";
        BigDecimal bd = BigDecimal.valueOf(d);
        if (step == 1) 
            bd = bd.round(new MathContext(nDecimals + 1, RoundingMode.HALF_UP));
        int e = bd.precision() - bd.scale() - 1;
        e = Math.floorDiv(e, step) * step;
        BigDecimal m = bd.movePointLeft(e).setScale(nDecimals, RoundingMode.HALF_UP);
        if (m.abs().compareTo(BigDecimal.TEN.pow(step)) >= 0) { //rounding made it 1000
            e += step;
            m = bd.movePointLeft(e).setScale(nDecimals, RoundingMode.HALF_UP);
        }
        return m.toPlainString() + "E" + e;
    }

    /** s (from fixed) with ',' between the thousands. */
    private static String thousands(String s) {
        int start = s.startsWith("-")? 1 : 0;
        int end = s.indexOf('.');
        if (end < 0) 
            end = s.length();
        StringBuilder sb = new StringBuilder(s);
        for (int i = end - 3; i > start; i -= 3) 
            sb.insert(i, ',');
        return sb.toString();
    }

    /** 
     * d as whole part and fraction, e.g., "2 3/4".
     * @param denominator &gt; 0: this denominator (reduced); &lt; 0: the closest fraction 
     *     with a denominator up to -denominator.
     */
    private static String fraction(double d, int denominator) {
        String sign = d < 0? "-" : "";
        double a = Math.abs(d);
        long whole = (long)Math.floor(a);
        double frac = a - whole;
        long num, den;
        if (denominator > 0) {
            den = denominator;
            num = Math.round(frac * den);
        } else {
            den = 1;
            num = Math.round(frac);
            for (long tDen = 2; tDen <= -denominator; tDen++) {
                long tNum = Math.round(frac * tDen);
                if (Math.abs(frac - tNum / (double)tDen) < Math.abs(frac - num / (double)den)) {
                    num = tNum;
                    den = tDen;
                }
            }
        }
        if (num == den) {
            whole++;
            num = 0;
        }
        if (num == 0) 
            return whole == 0? "0" : sign + whole;
        long gcd = java.math.BigInteger.valueOf(num).gcd(java.math.BigInteger.valueOf(den)).longValue();
        String f = (num / gcd) + "/" + (den / gcd);
        return sign + (whole == 0? f : whole + " " + f);
    }

    /** d (rounded) in hexadecimal: 0 = "1F", 1 = "0x1F", 2 = "1f". */
    private static String hex(double d, int format2) {
        long i = Math.round(d);
        String s = Long.toHexString(Math.abs(i));
        s = format2 == 2? s : format2 == 1? "0x" + s.toUpperCase() : s.toUpperCase();
        return i < 0? "-" + s : s;
    }

    /** d (rounded, 1..3999) in Roman numerals; others as with gen. */
    private static String roman(double d, boolean lowerCase) {
        long i = Math.round(d);
        if (i < 1 || i > 3999) 
            return String2.gen(d, 13, 0);
        int values[] = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
        String numerals[] = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < values.length; j++) {
            while (i >= values[j]) {
                sb.append(numerals[j]);
                i -= values[j];
            }
        }
        return lowerCase? sb.toString().toLowerCase() : sb.toString();
    }

    /** d (rounded) as a month (1..12), a weekday (1..7, Monday first) or a letter (1..26). */
    private static String name(double d, int format2) {
        long i = Math.round(d);
        if (format2 >= 4) {
            if (i < 1 || i > 26) 
                return String2.gen(d, 13, 0);
            return "" + (char)((format2 == 4? 'A' : 'a') + i - 1);
        }
        boolean month = format2 < 2;
        if (i < 1 || i > (month? 12 : 7)) 
            return String2.gen(d, 13, 0);
        java.text.DateFormatSymbols dfs = java.text.DateFormatSymbols.getInstance(Locale.US);
        //DateFormatSymbols' weekdays run from Sunday (1) to Saturday (7)
        String names[] = month? 
            (format2 == 0? dfs.getShortMonths() : dfs.getMonths()) :
            (format2 == 2? dfs.getShortWeekdays() : dfs.getWeekdays());
        return month? names[(int)i - 1] : names[(int)(i % 7) + 1];
    }

    /** 
     * d (seconds since 1970-01-01 00:00:00 UTC) with the SimpleDateFormat pattern, 
     * rounded to the seconds' digits that a final ".S", ".SS" or ".SSS" asks for.
     */
    private static String dateTime(double d, String pattern) {
        int nDigits = pattern.length() - 1 - pattern.lastIndexOf('.');
        if (pattern.indexOf('.') < 0 || !pattern.endsWith("S")) 
            nDigits = 0;
        long scale = nDigits == 1? 10 : nDigits == 2? 100 : nDigits == 3? 1000 : 1;
        long units = Math.round(d * scale);
        SimpleDateFormat sdf = new SimpleDateFormat(
            nDigits == 0? pattern : pattern.substring(0, pattern.length() - nDigits - 1), Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String s = sdf.format(new Date(Math.floorDiv(units, scale) * 1000));
        if (nDigits > 0) 
            s += "." + String.valueOf(scale + Math.floorMod(units, scale)).substring(1);
        return s;
    }

    /** d (degrees) in the degreeOptions format format2. */
    private static String degrees(double d, int format2) {
        if (format2 == 0) 
            return String2.gen(d, 9, 0);
        String deg = "\u00B0";
        double a = Math.abs(d);
        String s;
        if (format2 == 1 || format2 == 5 || format2 == 6) {
            s = String2.gen(a, 9, 0) + deg;
        } else if (format2 == 3) {
            long micro = Math.round(a * 60e6); //millionths of minutes
            s = (micro / 60000000) + deg + String2.gen((micro % 60000000) / 1e6, 9, 0) + "'";
        } else if (format2 == 4 || format2 == 9) {
            long sec = Math.round(a * 3600);
            long m = (sec / 60) % 60, ss = sec % 60;
            s = (sec / 3600) + deg;
            if (format2 == 4 || m != 0 || ss != 0) s += m + "'";
            if (format2 == 4 || ss != 0) s += ss + "\"";
        } else { //2, 7, 8
            long min = Math.round(a * 60);
            s = (min / 60) + deg + (min % 60) + "'";
        }
        if (d == 0 || !s.matches(".*[1-9].*")) //it rounded to 0
            return s;
        if (format2 >= 5 && format2 <= 8) 
            return s + (format2 % 2 == 1? (d > 0? "N" : "S") : (d > 0? "E" : "W"));
        return d < 0? "-" + s : s;
    }
}
