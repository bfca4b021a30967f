package com.selvinex;

/**
 * Finds an x near startX where two equations (Expression syntax) are equal (f1 - f2 changes
 * sign: step outward by step, then bisect), or else where they are closest; prints the result
 * to coText.
 */
public class FunctionsClose {

    private String equation1, equation2;
    private double startX, step;
    private CoText coText;
    private double resultX = 1e300, resultY1 = 1e300;
    private String error = "";

    /** The constructor only stores the settings. */
    public FunctionsClose(String equation1, String equation2, double startX, double step, 
            CoText coText) {
        this.equation1 = equation1;
        this.equation2 = equation2;
        this.startX = startX;
        this.step = step;
        this.coText = coText;
    }

    /** Searches; sets resultX/Y1 or the error. */
    public void run() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** "" or the error of run. */
    public String getError() {return error;}

    public double getResultX() {return resultX;}

    /** equation1 at resultX. */
    public double getResultY1() {return resultY1;}

}
