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
        Expression expression = new Expression();
        error = parse(expression, equation, "FunctionEvaluate");
        if (error.length() > 0) return;
        y = new double[Math.max(0, n)];
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            double x = n == 1? fromX : fromX + i * (toX - fromX) / (n - 1);
            y[i] = expression.at(x);
            sb.append(String2.gen(x, 13, 14) + String2.gen(y[i], 13, 14) + String2.newline);
        }
        if (coText != null) coText.print(sb.toString());
    }

    /** Parses equation into expression: "" or an error (an empty equation is an error). */
    static String parse(Expression expression, String equation, String context) {
        if (equation == null || equation.trim().length() == 0) 
            return MustBe.notEmpty(context, "Equation");
        return expression.parse(equation);
    }

    /** "" or the error of run. */
    public String getError() {return error;}

    /** The y of point i (0..n-1); 1e300 if missing or out of range. */
    public double getY(int i) {return i >= 0 && i < y.length? y[i] : 1e300;}

}
