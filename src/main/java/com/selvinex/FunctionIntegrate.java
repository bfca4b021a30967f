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
        String context = "FunctionIntegrate";
        Expression expression = new Expression();
        String tError = FunctionEvaluate.parse(expression, equation, context);
        if (tError.length() == 0 && (low >= 1e295 || high >= 1e295)) 
            tError = MustBe.aNumber(context, low >= 1e295? "Low" : "High");
        double sum = 0;
        if (tError.length() == 0) {
            try {
                int nPanels = 16;
                double h = (high - low) / nPanels;
                for (int i = 0; i < nPanels; i++) {
                    double a = low + i * h, b = i == nPanels - 1? high : a + h;
                    double fa = f(expression, a), fb = f(expression, b), fm = f(expression, (a + b) / 2);
                    sum += simpson(expression, a, b, fa, fm, fb, 
                        (b - a) / 6 * (fa + 4 * fm + fb), 1e-12, 50);
                }
                if (Double.isNaN(sum) || Double.isInfinite(sum)) 
                    tError = MustBe.error(context, "The integral doesn't converge.");
            } catch (IllegalArgumentException e) {
                tError = MustBe.error(context, e.getMessage());
            }
        }
        error = tError;
        if (error.length() > 0) {
            if (coText != null) coText.print(error + String2.newline);
            return;
        }
        result = sum;
        if (coText != null) coText.print("FUNCTION INTEGRATE: y = " + equation + String2.newline +
            "The integral from X = " + String2.gen(low, 13, 0) + " to " + String2.gen(high, 13, 0) + 
            " is " + String2.gen(result, 13, 0) + String2.newline);
    }

    /** f(x); throws IllegalArgumentException if undefined. */
    private static double f(Expression expression, double x) {
        double y = expression.at(x);
        if (y >= 1e295) throw new IllegalArgumentException("The equation is undefined at X=" + x + ".");
        return y;
    }

    /** Adaptive Simpson's rule on a..b (whole = the estimate for a..b). */
    private double simpson(Expression expression, double a, double b, double fa, double fm, 
            double fb, double whole, double eps, int depth) {
        double m = (a + b) / 2, lm = (a + m) / 2, rm = (m + b) / 2;
        double flm = f(expression, lm), frm = f(expression, rm);
        double left = (m - a) / 6 * (fa + 4 * flm + fm), right = (b - m) / 6 * (fm + 4 * frm + fb);
        double delta = left + right - whole;
        if (depth <= 0 || Math.abs(delta) <= 15 * eps * Math.max(1, Math.abs(left + right))) 
            return left + right + delta / 15;
        return simpson(expression, a, m, fa, flm, fm, left, eps / 2, depth - 1) +
               simpson(expression, m, b, fm, frm, fb, right, eps / 2, depth - 1);
    }

    /** "" or the error of run. */
    public String getError() {return error;}

    /** The integral (1e300 if not computed). */
    public double getResult() {return result;}

}
