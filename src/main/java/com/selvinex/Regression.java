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
        String context = "Regression.fit";
        coefficients = new double[0];
        rSquare = 1e300;
        this.n = n;
        boolean poly = type == cPolynomial;
        int nCoef = poly? Math.max(1, degree) + 1 : type == cHoerls? 3 : type == cType3? 1 : 2;
        //the columns of the linearized fit: ty = sum of c[j]*basis[j]
        double[][] a = new double[n][];
        double[] ty = new double[n];
        for (int i = 0; i < n; i++) {
            double xi = x[i], yi = y[i];
            boolean ok = 
                type == cSquareRoot?   xi >= 0 :
                type == cPower || type == cHoerls? xi > 0 && yi > 0 :
                type == cInverse?      xi != 0 :
                type == cInversePower? xi != 0 && yi > 0 :
                type == cHyperbola?    xi != 0 && yi != 0 :
                type == cExponential || type == cType2? yi > 0 :
                type == cLogarithmic?  xi > 0 :
                type == cType1?        yi != 0 :
                type == cType3?        yi < 1 : true;
            if (!ok) return MustBe.error(context, "x=" + xi + ", y=" + yi + 
                " is outside the domain of the equation.");
            if (poly) {
                a[i] = new double[nCoef];
                for (int j = 0; j < nCoef; j++) 
                    a[i][j] = j == 0? (useDegreeToGeneratePowers? 1 : 0) : Math.pow(xi, j);
                ty[i] = yi;
            } else if (type == cSquareRoot)   {a[i] = new double[]{1, Math.sqrt(xi)};      ty[i] = yi;}
            else if (type == cPower)          {a[i] = new double[]{1, Math.log(xi)};       ty[i] = Math.log(yi);}
            else if (type == cInverse)        {a[i] = new double[]{1, 1 / xi};             ty[i] = yi;}
            else if (type == cInversePower)   {a[i] = new double[]{1, 1 / xi};             ty[i] = Math.log(yi);}
            else if (type == cHyperbola)      {a[i] = new double[]{1, 1 / xi};             ty[i] = 1 / yi;}
            else if (type == cExponential || type == cType2) 
                                              {a[i] = new double[]{1, xi};                 ty[i] = Math.log(yi);}
            else if (type == cLogarithmic)    {a[i] = new double[]{1, Math.log(xi)};       ty[i] = yi;}
            else if (type == cHoerls)         {a[i] = new double[]{1, Math.log(xi), xi};   ty[i] = Math.log(yi);}
            else if (type == cType1)          {a[i] = new double[]{1, Math.exp(-xi)};      ty[i] = 1 / yi;}
            else if (type == cType3)          {a[i] = new double[]{xi};                    ty[i] = -Math.log(1 - yi);}
            else return MustBe.error(context, "Unknown type=" + type + ".");
        }
        if (poly && !useDegreeToGeneratePowers) { //drop the constant column
            for (int i = 0; i < n; i++) {
                double[] t = new double[nCoef - 1];
                System.arraycopy(a[i], 1, t, 0, nCoef - 1);
                a[i] = t;
            }
        }
        int nFit = a.length == 0? nCoef : a[0].length;
        if (n < nFit) return MustBe.error(context, Translate.NotEnoughData + 
            " (n=" + n + ", but " + nFit + " coefficients).");
        double[] c = leastSquares(a, ty);
        if (c == null) return MustBe.error(context, "The matrix is singular (e.g. too few different x values).");
        if (poly && !useDegreeToGeneratePowers) {
            coefficients = new double[nCoef];
            System.arraycopy(c, 0, coefficients, 1, nCoef - 1);
        } else coefficients = c;
        //undo the transform of a: ln a -> a
        if (type == cPower || type == cInversePower || type == cExponential || type == cHoerls) 
            coefficients[0] = Math.exp(coefficients[0]);

        //rSquare on the original scale
        double mean = 0;
        for (int i = 0; i < n; i++) mean += y[i];
        mean /= n;
        double ssRes = 0, ssTot = 0;
        for (int i = 0; i < n; i++) {
            ssRes += Math2.sqr(y[i] - evaluate(x[i]));
            ssTot += Math2.sqr(y[i] - mean);
        }
        rSquare = ssTot == 0? 1e300 : 1 - ssRes / ssTot;
        return "";
    }

    /**
     * Solves the least-squares problem a*c = b (a has m rows of p columns, m &gt;= p) by
     * Householder QR on scaled columns (a and b are changed).
     *
     * @return c, or null if a's columns are (nearly) dependent
     */
    static double[] leastSquares(double[][] a, double[] b) {
        int m = a.length, p = m == 0? 0 : a[0].length;
        if (m < p || p == 0) return null;
        double[] scale = new double[p];
        for (int j = 0; j < p; j++) {
            double s = 0;
            for (int i = 0; i < m; i++) s += a[i][j] * a[i][j];
            s = Math.sqrt(s);
            if (s == 0 || Double.isNaN(s) || Double.isInfinite(s)) return null;
            scale[j] = s;
            for (int i = 0; i < m; i++) a[i][j] /= s;
        }
        for (int k = 0; k < p; k++) {
            double norm = 0;
            for (int i = k; i < m; i++) norm += a[i][k] * a[i][k];
            norm = Math.sqrt(norm);
            if (norm < 1e-12) return null;
            double alpha = a[k][k] > 0? -norm : norm;
            double[] v = new double[m - k];
            for (int i = k; i < m; i++) v[i - k] = a[i][k];
            v[0] -= alpha;
            double vv = 0;
            for (int i = 0; i < v.length; i++) vv += v[i] * v[i];
            if (vv == 0) continue;
            for (int j = k; j < p; j++) {
                double s = 0;
                for (int i = k; i < m; i++) s += v[i - k] * a[i][j];
                s = 2 * s / vv;
                for (int i = k; i < m; i++) a[i][j] -= s * v[i - k];
            }
            double s = 0;
            for (int i = k; i < m; i++) s += v[i - k] * b[i];
            s = 2 * s / vv;
            for (int i = k; i < m; i++) b[i] -= s * v[i - k];
        }
        double[] c = new double[p];
        for (int k = p - 1; k >= 0; k--) {
            double s = b[k];
            for (int j = k + 1; j < p; j++) s -= a[k][j] * c[j];
            c[k] = s / a[k][k];
        }
        for (int j = 0; j < p; j++) c[j] /= scale[j];
        return c;
    }

    /** The fitted y at x (1e300 if undefined). */
    public double evaluate(double x) {
        double[] c = coefficients;
        if (c.length == 0 || x >= 1e295) return 1e300;
        double y;
        if (type == cPolynomial) {
            y = 0;
            for (int j = c.length - 1; j >= 0; j--) y = y * x + c[j];
        } else if (type == cSquareRoot)   y = c[0] + c[1] * Math.sqrt(x);
        else if (type == cPower)          y = c[0] * Math.pow(x, c[1]);
        else if (type == cInverse)        y = c[0] + c[1] / x;
        else if (type == cInversePower)   y = c[0] * Math.exp(c[1] / x);
        else if (type == cHyperbola)      y = x / (c[0] * x + c[1]);
        else if (type == cExponential)    y = c[0] * Math.exp(c[1] * x);
        else if (type == cLogarithmic)    y = c[0] + c[1] * Math.log(x);
        else if (type == cHoerls)         y = c[0] * Math.pow(x, c[1]) * Math.exp(c[2] * x);
        else if (type == cType1)          y = 1 / (c[0] + c[1] * Math.exp(-x));
        else if (type == cType2)          y = Math.exp(c[0] + c[1] * x);
        else                              y = 1 - Math.exp(-c[0] * x); //cType3
        return Double.isNaN(y) || Double.isInfinite(y) || Math.abs(y) >= 1e295? 1e300 : y;
    }

    /** d in a multiplicative place: negative numbers in parentheses. */
    private static String mul(double d) {return d < 0? "(" + d + ")" : "" + d;}

    /** d as an added term: "+d" or "-|d|". */
    private static String add(double d) {return d < 0? "-" + (-d) : "+" + d;}

    /**
     * The fitted equation in x.
     *
     * @param withNames true = the form with a, b, c followed by their values (for reports);
     *    false = the plain equation with the numbers put in (full precision), in the Expression
     *    syntax, usable as a GraphFunction equation, e.g. "1.5+2.25*x-0.5*x^2"
     */
    public String equation(boolean withNames) {
        double[] c = coefficients;
        if (c.length == 0) return "";
        if (withNames) {
            String names = "abcdefghijk";
            StringBuilder sb = new StringBuilder();
            if (type == cPolynomial) {
                sb.append("y = ");
                int first = useDegreeToGeneratePowers? 0 : 1;
                for (int j = first; j < c.length; j++) 
                    sb.append(j == first? "" : " + ").append(names.charAt(j - first))
                      .append(j == 0? "" : j == 1? "*x" : "*x^" + j);
                sb.append(String2.newline);
                for (int j = first; j < c.length; j++) 
                    sb.append(names.charAt(j - first) + " = " + c[j] + String2.newline);
            } else {
                String[] forms = {"", "y = a + b*x^0.5", "y = a*x^b", "y = a + b/x", 
                    "y = a*e^(b/x)", "y = x/(a*x + b)", "y = a*e^(b*x)", "y = a + b*ln(x)", 
                    "y = a*x^b*e^(c*x)", "y = 1/(a + b*e^-x)", "y = e^(a + b*x)", "y = 1 - e^(-a*x)"};
                sb.append(forms[type] + String2.newline);
                for (int j = 0; j < c.length; j++) 
                    sb.append(names.charAt(j) + " = " + c[j] + String2.newline);
            }
            sb.append("n = " + n + ", R^2 = " + String2.gen(rSquare, 9, 0) + String2.newline);
            return sb.toString();
        }
        if (type == cPolynomial) {
            StringBuilder sb = new StringBuilder();
            for (int j = useDegreeToGeneratePowers? 0 : 1; j < c.length; j++) {
                String term = j == 0? "" : j == 1? "*x" : "*x^" + j;
                sb.append(sb.length() == 0? "" + c[j] : add(c[j])).append(term);
            }
            return sb.toString();
        }
        return 
            type == cSquareRoot?   c[0] + add(c[1]) + "*x^0.5" :
            type == cPower?        mul(c[0]) + "*x^" + mul(c[1]) :
            type == cInverse?      c[0] + add(c[1]) + "/x" :
            type == cInversePower? mul(c[0]) + "*e^(" + c[1] + "/x)" :
            type == cHyperbola?    "x/(" + c[0] + "*x" + add(c[1]) + ")" :
            type == cExponential?  mul(c[0]) + "*e^(" + c[1] + "*x)" :
            type == cLogarithmic?  c[0] + add(c[1]) + "*ln(x)" :
            type == cHoerls?       mul(c[0]) + "*x^" + mul(c[1]) + "*e^(" + c[2] + "*x)" :
            type == cType1?        "1/(" + c[0] + add(c[1]) + "*e^-x)" :
            type == cType2?        "e^(" + c[0] + add(c[1]) + "*x)" :
                                   "1-e^(" + (-c[0]) + "*x)";
    }

}
