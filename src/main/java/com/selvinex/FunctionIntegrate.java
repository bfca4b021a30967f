package com.selvinex;

/**
 * Integrates the equation y = f(x) (Expression syntax) from low to high (adaptive Simpson's
 * rule) and prints the result to coText. It is run by WorkingText.getWorkingDialog on a
 * background thread.
 */
public class FunctionIntegrate implements Runnable {

    private String equation;
    private double low, high;
    private CoText coText;
    private volatile double result = 1e300;
    private volatile String error = "";

    /** The constructor only stores the settings. */
    public FunctionIntegrate(String equation, double low, double high, CoText coText) {
        this.equation = equation;
        this.low = low;
        this.high = high;
        this.coText = coText;
    }

    /** Integrates and prints; sets the result or the error (e.g. the equation doesn't parse, the integral doesn't converge). */
    public void run() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** "" or the error of run. */
    public String getError() {return error;}

    /** The integral (1e300 if not computed). */
    public double getResult() {return result;}

}
