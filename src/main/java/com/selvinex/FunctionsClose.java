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
        String context = "FunctionsClose";
        Expression f1 = new Expression(), f2 = new Expression();
        error = FunctionEvaluate.parse(f1, equation1, context);
        if (error.length() == 0) error = FunctionEvaluate.parse(f2, equation2, context);
        if (error.length() > 0) return;
        if (startX >= 1e295) {error = MustBe.aNumber(context, "X"); return;}
        Expression[] f = {f1, f2};
        resultX = findRoot(f, new double[]{0}, startX, step);
        String how = "equal";
        if (resultX >= 1e295) { //no crossing: where the distance is smallest
            how = "closest";
            resultX = FunctionMinMax.findMin(f, startX, step, true);
        }
        if (resultX >= 1e295) {
            error = MustBe.error(context, "The functions weren't found close to each other near X=" + 
                startX + ".");
            return;
        }
        resultY1 = f1.at(resultX);
        if (coText != null) coText.print("FUNCTIONS CLOSE: y1 = " + equation1 + ", y2 = " + equation2 + 
            String2.newline + "The functions are " + how + " at X = " + String2.gen(resultX, 13, 0) + 
            ": Y1 = " + String2.gen(resultY1, 13, 0) + ", Y2 = " + String2.gen(f2.at(resultX), 13, 0) + 
            String2.newline);
    }

    /** The number of steps searched on each side of the start. */
    final static int MaxSteps = 10000;

    /**
     * g(x) = f[0](x) - (f.length == 2? f[1](x) : target[0]); 1e300 if undefined.
     */
    static double g(Expression[] f, double[] target, double x) {
        double a = f[0].at(x);
        double b = f.length == 2? f[1].at(x) : target[0];
        return a >= 1e295 || b >= 1e295? 1e300 : a - b;
    }

    /** A usable step: |step|, or 1% of |x| (at least 0.01) if step is 0 or missing. */
    static double step(double step, double x) {
        step = Math.abs(step);
        return step > 0 && step < 1e295? step : Math.max(Math.abs(x), 1) / 100;
    }

    /**
     * Finds an x near startX where g (see above) is 0: steps outward (alternately right and
     * left) until g changes sign, then bisects.
     *
     * @return x, or 1e300 if not found within MaxSteps steps on each side
     */
    static double findRoot(Expression[] f, double[] target, double startX, double step) {
        step = step(step, startX);
        double g0 = g(f, target, startX);
        if (g0 == 0) return startX;
        double[] lastX = {startX, startX}, lastG = {g0, g0};
        for (int k = 1; k <= MaxSteps; k++) {
            for (int side = 0; side < 2; side++) {
                double x = startX + (side == 0? k : -k) * step;
                double gx = g(f, target, x);
                if (gx < 1e295 && lastG[side] < 1e295 && gx * lastG[side] <= 0) {
                    double a = lastX[side], b = x, ga = lastG[side];
                    if (gx == 0) return x;
                    for (int i = 0; i < 200; i++) {
                        double m = (a + b) / 2;
                        if (m == a || m == b) break;
                        double gm = g(f, target, m);
                        if (gm >= 1e295) break;
                        if (gm == 0) return m;
                        if (gm * ga < 0) b = m;
                        else {a = m; ga = gm;}
                    }
                    return (a + b) / 2;
                }
                lastX[side] = x;
                lastG[side] = gx;
            }
        }
        return 1e300;
    }

    /** "" or the error of run. */
    public String getError() {return error;}

    public double getResultX() {return resultX;}

    /** equation1 at resultX. */
    public double getResultY1() {return resultY1;}

}
