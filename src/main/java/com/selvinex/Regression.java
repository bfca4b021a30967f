package com.selvinex;

/**
 * A least-squares regression of y on x of one of the standard forms (the type constants; the
 * equations' names are PDGraphDatasetRegression.StandardEqNames): it holds the fitted
 * coefficients and writes the fitted equation. DataRegressionXY collects the x,y pairs and
 * calls fit. The non-polynomial forms are fitted through a linearizing transform (e.g. Power:
 * ln y = ln a + b ln x); Hoerl's and Type 1 likewise.
 */
public class Regression {

    /** The types: Polynomial (degree 1..10; y = a + b*x + c*x^2 ..., or through the origin). */
    public final static int cPolynomial = 0;
    /** y = a + b*x^0.5 */
    public final static int cSquareRoot = 1;
    /** y = a*x^b */
    public final static int cPower = 2;
    /** y = a + b/x */
    public final static int cInverse = 3;
    /** y = a*e^(b/x) */
    public final static int cInversePower = 4;
    /** y = x/(a*x + b) */
    public final static int cHyperbola = 5;
    /** y = a*e^(b*x) */
    public final static int cExponential = 6;
    /** y = a + b*ln(x) */
    public final static int cLogarithmic = 7;
    /** y = a*x^b*e^(c*x) */
    public final static int cHoerls = 8;
    /** y = 1/(a + b*e^-x) */
    public final static int cType1 = 9;
    /** y = e^(a + b*x) */
    public final static int cType2 = 10;
    /** y = 1 - e^(-a*x) */
    public final static int cType3 = 11;

    /** The fitted coefficients a, b, c... (a = the constant of a polynomial; for a polynomial through the origin, [0] = 0). */
    public double[] coefficients = new double[0];
    /** The coefficient of determination of the fit (1e300 if not fitted). */
    public double rSquare = 1e300;
    /** The number of x,y pairs used. */
    public int n = 0;

    private int type, degree;
    private boolean useDegreeToGeneratePowers;

    /**
     * The constructor sets the form of the equation.
     *
     * @param type one of the type constants
     * @param degree the polynomial degree 1..10 (ignored by the other types)
     * @param useDegreeToGeneratePowers false = a polynomial through the origin (no constant term)
     */
    public Regression(int type, int degree, boolean useDegreeToGeneratePowers) {
        this.type = type;
        this.degree = degree;
        this.useDegreeToGeneratePowers = useDegreeToGeneratePowers;
    }

    /**
     * Fits the equation to the n pairs x[i], y[i] (no missing values; pairs outside the form's
     * domain, e.g. x &lt;= 0 for Power, are an error), setting coefficients, rSquare and n.
     *
     * @return "" or an error message (e.g. not enough data, a singular matrix)
     */
    public String fit(double[] x, double[] y, int n) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** The fitted y at x (1e300 if undefined). */
    public double evaluate(double x) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * The fitted equation in x.
     *
     * @param withNames true = the form with a, b, c followed by their values (for reports);
     *    false = the plain equation with the numbers put in (full precision), in the Expression
     *    syntax, usable as a GraphFunction equation, e.g. "1.5+2.25*x-0.5*x^2"
     */
    public String equation(boolean withNames) {
        throw new UnsupportedOperationException("unwritten");
    }

}
