package com.selvinex;

/**
 * Static math methods. A double &gt;= 1e295 is a missing value.
 */
public class Math2 {

    /** Powers of two: Two[i] == 1 &lt;&lt; i (for bit masks). */
    public static final int[] Two = new int[31];
    static {
        for (int i = 0; i < Two.length; i++) 
            Two[i] = 1 << i;
    }

    /** The nice steps within a decade used by bigger() and smaller(). */
    static final double[] NiceSteps = {1, 1.2, 1.5, 2, 2.5, 3, 4, 5, 6, 8};

    /** This returns v clamped to min..max. */
    public static int minMax(int min, int max, int v) {
        return v < min? min : v > max? max : v;
    }

    /** This returns v if it is in min..max, else def. */
    public static int minMaxDef(int min, int max, int def, int v) {
        return v < min || v > max? def : v;
    }

    /** This returns v if it is in min..max, else def (also if v is NaN). */
    public static double minMaxDef(double min, double max, double def, double v) {
        return v >= min && v <= max? v : def;
    }

    /** This returns v, or def if v is missing (&gt;= 1e295 or NaN). */
    public static double def(double def, double v) {
        return v >= 1e295 || Double.isNaN(v)? def : v;
    }

    /** This returns a / b, or 1e300 (missing) if b is 0. */
    public static double divide(double a, double b) {
        return b == 0? 1e300 : a / b;
    }

    /** This returns a - b, or 1e300 if either is missing. */
    public static double subtract(double a, double b) {
        return a >= 1e295 || b >= 1e295? 1e300 : a - b;
    }

    /** This rounds d to the nearest int (clamped to the int range; NaN gives Integer.MAX_VALUE). */
    public static int roundi(double d) {
        if (Double.isNaN(d) || d >= Integer.MAX_VALUE) return Integer.MAX_VALUE;
        if (d <= Integer.MIN_VALUE) return Integer.MIN_VALUE;
        return (int)Math.floor(d + 0.5);
    }

    /** This rounds d to the nearest whole number. */
    public static double roundd(double d) {
        return Math.floor(d + 0.5);
    }

    /** This rounds d to nDecimals digits after the decimal point. */
    public static double roundTo(double d, int nDecimals) {
        if (d >= 1e295 || Double.isNaN(d)) return d;
        double f = Math.pow(10, Math.abs(nDecimals));
        return nDecimals >= 0? Math.floor(d * f + 0.5) / f : Math.floor(d / f + 0.5) * f;
    }

    /** This returns a / b rounded to the nearest int. */
    public static int roundDiv(int a, int b) {
        return roundi(a / (double)b);
    }

    /** This returns a / b rounded up (e.g., bytes needed for a number of bits: hiDiv(bits, 8)). */
    public static int hiDiv(int a, int b) {
        return -Math.floorDiv(-a, b);
    }

    /** This returns true if i is odd. */
    public static boolean odd(int i) {
        return (i & 1) != 0;
    }

    /** This returns sqrt(x*x + y*y). */
    public static double hypot(double x, double y) {
        return Math.hypot(x, y);
    }

    /** This returns d*d. */
    public static double sqr(double d) {
        return d * d;
    }

    /** This returns the square root of d (missing if d &lt; 0 or missing). */
    public static double sqrt(double d) {
        return d < 0 || d >= 1e295 || Double.isNaN(d)? 1e300 : Math.sqrt(d);
    }

    /** This returns the angle (in radians, -PI..PI) of the vector (x, y). */
    public static double atanXY(double x, double y) {
        return Math.atan2(y, x);
    }

    /** This converts radians to degrees. */
    public static double degrees(double radians) {
        return Math.toDegrees(radians);
    }

    /** This converts degrees to radians. */
    public static double radians(double degrees) {
        return Math.toRadians(degrees);
    }

    /** This returns the angle (in degrees) normalized to 0 .. &lt;360. */
    public static double angle0360(double degrees) {
        double d = degrees % 360;
        return d < 0? d + 360 : d;
    }

    /** This returns true if a and b are equal to about 9 significant digits. */
    public static boolean almostEqual(double a, double b) {
        if (a == b) return true;
        return Math.abs(a - b) <= 1e-9 * Math.max(Math.abs(a), Math.abs(b));
    }

    /** This returns 10^floor(log10(|d|)) (e.g., 100 for 345), or 1 for 0 or a missing value. */
    public static double exponent(double d) {
        d = Math.abs(d);
        if (d == 0 || d >= 1e295 || Double.isNaN(d)) return 1;
        int k = (int)Math.floor(Math.log10(d));
        double e = k >= 0? Math.pow(10, k) : 1 / Math.pow(10, -k);
        //correct log10 rounding at the decade edges
        if (e > d) e = k > 0? Math.pow(10, k - 1) : 1 / Math.pow(10, 1 - k);
        else if (e * 10 <= d) e = k >= -1? Math.pow(10, k + 1) : 1 / Math.pow(10, -k - 1);
        return e;
    }

    /** This returns |d| / exponent(d), which is 1 .. &lt;10 (e.g., 3.45 for 345). */
    public static double mantissa(double d) {
        return Math.abs(d) / exponent(d);
    }

    /** This rounds d to 12 significant digits, to remove tiny binary arithmetic errors. */
    static double tidy(double d) {
        if (d == 0 || d >= 1e295 || Double.isNaN(d) || Double.isInfinite(d)) return d;
        return new java.math.BigDecimal(d).round(new java.math.MathContext(12)).doubleValue();
    }

    /**
     * This returns the next value of a series of nice numbers (the steps of one decade,
     * repeated in every decade), above (up) or below d.
     * Missing values stay missing; 0 goes to 1 or -1.
     */
    static double nextInSeries(double d, double[] steps, boolean up) {
        if (d >= 1e295 || Double.isNaN(d)) return d;
        if (d < 0) return -nextInSeries(-d, steps, !up);
        if (d == 0) return up? 1 : -1;
        double e = exponent(d);
        double m = d / e;
        if (up) {
            for (int i = 0; i < steps.length; i++) 
                if (steps[i] > m * (1 + 1e-9)) return tidy(steps[i] * e);
            return tidy(10 * steps[0] * e);  
        } else {
            for (int i = steps.length - 1; i >= 0; i--) 
                if (steps[i] < m * (1 - 1e-9)) return tidy(steps[i] * e);
            return tidy(steps[steps.length - 1] * e / 10);
        }
    }

    /** This returns the next larger nice number (1, 1.2, 1.5, 2, 2.5, 3, 4, 5, 6, 8, 10, ...). */
    public static double bigger(double d) {
        return nextInSeries(d, NiceSteps, true);
    }

    /** This returns the next smaller nice number (see bigger()). */
    public static double smaller(double d) {
        return nextInSeries(d, NiceSteps, false);
    }

    /** This returns v + increment, or def if v is missing. */
    public static double biggerDouble(double def, double increment, double v) {
        return v >= 1e295 || Double.isNaN(v)? def : tidy(v + increment);
    }

    /** This returns v - increment, or def if v is missing. */
    public static double smallerDouble(double def, double increment, double v) {
        return v >= 1e295 || Double.isNaN(v)? def : tidy(v - increment);
    }

    /** This converts centimeters to inches (also: per inch to per centimeter). */
    public static double cmToInches(double cm) {
        return cm >= 1e295? cm : cm / 2.54;
    }

    /** This converts inches to centimeters. */
    public static double inchesToCM(double inches) {
        return inches >= 1e295? inches : inches * 2.54;
    }

    /** This sleeps for ms milliseconds (an interrupt just ends the sleep). */
    public static void sleep(int ms) {
        try {
            Thread.sleep(Math.max(0, ms));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** 
     * This asks for a garbage collection, then sleeps ms milliseconds 
     * (which gives the screen time to update).
     */
    public static void incgc(int ms) {
        System.gc();
        if (ms > 0) sleep(ms);
    }
}
