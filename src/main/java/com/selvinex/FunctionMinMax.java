package com.selvinex;

/**
 * Finds a local minimum (findMin) or maximum of the equation y = f(x) (Expression syntax) near
 * startX: walks downhill (uphill) in steps of step, then narrows (e.g. golden section);
 * prints the result to coText.
 */
public class FunctionMinMax {

    private String equation;
    private boolean findMin;
    private double startX, step;
    private CoText coText;
    private double resultX = 1e300, resultY = 1e300;
    private String error = "";

    /** The constructor only stores the settings. */
    public FunctionMinMax(String equation, boolean findMin, double startX, double step, 
            CoText coText) {
        this.equation = equation;
        this.findMin = findMin;
        this.startX = startX;
        this.step = step;
        this.coText = coText;
    }

    /** Searches; sets resultX/Y or the error (e.g. no extreme found within a bounded number of steps). */
    public void run() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** "" or the error of run. */
    public String getError() {return error;}

    public double getResultX() {return resultX;}

    public double getResultY() {return resultY;}

}
