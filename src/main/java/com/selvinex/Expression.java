package com.selvinex;

/**
 * The expression evaluator shared by Data (keepIf), GraphFunction, the Function* classes and
 * DataRegressionNonlinear. parse() once, then set the variables and evaluate() as often as
 * needed.
 *
 * <p>Syntax: numbers, the variables x and y, u1..u9 (regression unknowns), col(n) (column n of
 * data at row; col(0) = the row number), e, pi; + - * / ^ (power, right-associative), unary -,
 * parentheses; comparisons = == != &lt;&gt; &lt; &lt;= &gt; &gt;= and and/or/not (also &amp;&amp; || !),
 * giving 1 (true) or 0 (false); functions sin, cos, tan, asin, acos, atan, exp, ln, log
 * (= ln), log10, sqrt, abs, floor, ceil, round. Case-insensitive.
 */
class Expression {

    /** The variables x and y. */
    public double x, y;
    /** The unknowns u1..u9 are u[1]..u[9]. */
    public double[] u = new double[10];
    /** The datafile and row (1..nRows) that col(n) reads. */
    public Data data;
    public int row;

    /**
     * Parses text into an internal form for evaluate.
     *
     * @return "" or an error message (e.g. "Expression: unknown name 'q' in ...")
     */
    public String parse(String text) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Evaluates the parsed expression with the current variables. A missing value (&gt;= 1e295)
     * anywhere, or an undefined result (division by 0, sqrt(-1), NaN, infinity), gives 1e300.
     */
    public double evaluate() {
        throw new UnsupportedOperationException("unwritten");
    }

}
