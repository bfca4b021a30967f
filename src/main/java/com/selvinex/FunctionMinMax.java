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
        String context = "FunctionMinMax";
        Expression expression = new Expression();
        error = FunctionEvaluate.parse(expression, equation, context);
        if (error.length() > 0) return;
        if (startX >= 1e295) {error = MustBe.aNumber(context, "X"); return;}
        resultX = findMin(new Expression[]{expression}, startX, step, findMin);
        String what = findMin? "minimum" : "maximum";
        if (resultX >= 1e295) {
            error = MustBe.error(context, "No " + what + " was found near X=" + startX + ".");
            return;
        }
        resultY = expression.at(resultX);
        if (coText != null) coText.print("FUNCTION " + what.toUpperCase() + ": y = " + equation + 
            String2.newline + "The local " + what + " is at X = " + String2.gen(resultX, 13, 0) + 
            ", Y = " + String2.gen(resultY, 13, 0) + String2.newline);
    }

    /**
     * h(x): f[0](x) if findMin, else -f[0](x); with 2 functions, |f[0](x) - f[1](x)|.
     * An undefined value is +infinity.
     */
    private static double h(Expression[] f, boolean findMin, double x) {
        double a = f[0].at(x);
        if (f.length == 2) {
            double b = f[1].at(x);
            return a >= 1e295 || b >= 1e295? Double.POSITIVE_INFINITY : Math.abs(a - b);
        }
        return a >= 1e295? Double.POSITIVE_INFINITY : findMin? a : -a;
    }

    /**
     * Finds the x of a local minimum of h (see above) near startX: walks downhill in steps of
     * step until h goes up again, then narrows the bracket by golden section search.
     *
     * @return x, or 1e300 if h is undefined at startX or no minimum is found within
     *    FunctionsClose.MaxSteps steps
     */
    static double findMin(Expression[] f, double startX, double step, boolean findMin) {
        step = FunctionsClose.step(step, startX);
        double h0 = h(f, findMin, startX);
        if (h0 == Double.POSITIVE_INFINITY) return 1e300;
        double hr = h(f, findMin, startX + step), hl = h(f, findMin, startX - step);
        double a, c; //the bracket
        if (hr >= h0 && hl >= h0) {
            a = startX - step;
            c = startX + step;
        } else {
            double dir = hr < hl? step : -step;
            double b = startX + dir, hb = Math.min(hr, hl);
            int k = 0;
            while (true) {
                double hn = h(f, findMin, b + dir);
                if (hn >= hb) break;
                b += dir;
                hb = hn;
                if (++k > FunctionsClose.MaxSteps) return 1e300;
            }
            a = Math.min(b - dir, b + dir);
            c = Math.max(b - dir, b + dir);
        }
        //golden section search in a..c
        double r = (Math.sqrt(5) - 1) / 2;
        double x1 = c - r * (c - a), x2 = a + r * (c - a);
        double h1 = h(f, findMin, x1), h2 = h(f, findMin, x2);
        for (int i = 0; i < 200 && c - a > 1e-15 * Math.max(1, Math.abs(a)); i++) {
            if (h1 <= h2) {
                c = x2; x2 = x1; h2 = h1;
                x1 = c - r * (c - a); h1 = h(f, findMin, x1);
            } else {
                a = x1; x1 = x2; h1 = h2;
                x2 = a + r * (c - a); h2 = h(f, findMin, x2);
            }
        }
        return (a + c) / 2;
    }

    /** "" or the error of run. */
    public String getError() {return error;}

    public double getResultX() {return resultX;}

    public double getResultY() {return resultY;}

}
