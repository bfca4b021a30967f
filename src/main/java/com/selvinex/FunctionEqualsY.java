package com.selvinex;

/**
 * Finds an x near startX where the equation y = f(x) (Expression syntax) equals targetY:
 * steps outward from startX by stepX (both ways) until f - targetY changes sign, then bisects;
 * prints the result to coText.
 */
public class FunctionEqualsY {

    private String equation;
    private double startX, stepX, targetY;
    private CoText coText;
    private double resultX = 1e300, resultY = 1e300;
    private String error = "";

    /** The constructor only stores the settings. */
    public FunctionEqualsY(String equation, double startX, double stepX, double targetY, 
            CoText coText) {
        this.equation = equation;
        this.startX = startX;
        this.stepX = stepX;
        this.targetY = targetY;
        this.coText = coText;
    }

    /** Searches; sets resultX/Y or the error (e.g. not found within a bounded number of steps). */
    public void run() {
        String context = "FunctionEqualsY";
        Expression expression = new Expression();
        error = FunctionEvaluate.parse(expression, equation, context);
        if (error.length() > 0) return;
        if (startX >= 1e295) {error = MustBe.aNumber(context, "X"); return;}
        if (targetY >= 1e295) {error = MustBe.aNumber(context, "Y"); return;}
        Expression[] f = {expression};
        resultX = FunctionsClose.findRoot(f, new double[]{targetY}, startX, stepX);
        if (resultX >= 1e295) {
            error = MustBe.error(context, "Y=" + targetY + " wasn't found near X=" + startX + ".");
            return;
        }
        resultY = expression.at(resultX);
        if (coText != null) coText.print("FUNCTION EQUALS Y: y = " + equation + String2.newline +
            "Y = " + String2.gen(targetY, 13, 0) + " at X = " + String2.gen(resultX, 13, 0) + 
            String2.newline);
    }

    /** "" or the error of run. */
    public String getError() {return error;}

    public double getResultX() {return resultX;}

    public double getResultY() {return resultY;}

}
