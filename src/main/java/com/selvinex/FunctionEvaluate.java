package com.selvinex;

/**
 * Evaluates an equation y = f(x) (Expression syntax) at n evenly spaced x from fromX to toX
 * (n = 1: x = fromX), printing a line per point to coText if it isn't null.
 */
public class FunctionEvaluate {

    private String equation;
    private double fromX, toX;
    private int n;
    private CoText coText;
    private double[] y = new double[0];
    private String error = "";

    /** The constructor only stores the settings (coText may be null). */
    public FunctionEvaluate(String equation, double fromX, double toX, int n, CoText coText) {
        this.equation = equation;
        this.fromX = fromX;
        this.toX = toX;
        this.n = n;
        this.coText = coText;
    }

    /** Evaluates the equation at the n points; sets the error (e.g. the equation doesn't parse). */
    public void run() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** "" or the error of run. */
    public String getError() {return error;}

    /** The y of point i (0..n-1); 1e300 if missing or out of range. */
    public double getY(int i) {return i >= 0 && i < y.length? y[i] : 1e300;}

}
