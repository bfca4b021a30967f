package com.selvinex;

/**
 * Fits a nonlinear equation (Expression syntax, with unknowns u1..u9 and data columns col(n))
 * to column yCol of a datafile by least squares (e.g. Levenberg-Marquardt), over the rows that
 * pass keepIf and have no missing values. It runs on its own thread; the caller polls
 * shortMessage, may set cancelled to 1, and then reads getError() and getEquationWithX().
 */
public class DataRegressionNonlinear implements Runnable {

    /** 0 = go on; set to 1 by another thread to cancel (run then ends with an error). */
    public SharedInt cancelled = new SharedInt(0);
    /** A one-line progress report for the status line (e.g. the iteration and sum of squares). */
    public volatile String shortMessage = "";

    private Data data;
    private String yEquation;
    private double[] estimates;
    private int yCol, mode;
    private String keepIf;
    private boolean determineOutliers;
    private int censorOutlierOrder;
    private String error = "";

    /**
     * The constructor only stores the settings.
     *
     * @param data the datafile (null gives an error in run)
     * @param yEquation the equation for y, e.g. "u1*col(2)+u2" (CoPlotRedraw made col(xCol) from x)
     * @param initialEstimates the starting values of u1..un (n = the highest u used)
     * @param yCol the column fitted
     * @param mode 1 = ordinary (unweighted) least squares, the only mode used
     * @param keepIf a row filter (Data.setupRowOk); "" = all rows
     * @param determineOutliers true = report outliers (callers pass false)
     * @param censorOutlierOrder outliers to drop (callers pass 0)
     * @param listener not used (callers pass null)
     */
    public DataRegressionNonlinear(Data data, String yEquation, double[] initialEstimates, 
            int yCol, int mode, String keepIf, boolean determineOutliers, int censorOutlierOrder, 
            Object listener) {
        this.data = data;
        this.yEquation = yEquation;
        this.estimates = initialEstimates == null? new double[0] : (double[])initialEstimates.clone();
        this.yCol = yCol;
        this.mode = mode;
        this.keepIf = keepIf == null? "" : keepIf;
        this.determineOutliers = determineOutliers;
        this.censorOutlierOrder = censorOutlierOrder;
    }

    /**
     * Fits the unknowns by Levenberg-Marquardt (forward-difference derivatives), checking
     * cancelled and updating shortMessage; sets the error.
     */
    public void run() {
        String context = "DataRegressionNonlinear";
        int nU = estimates.length;
        if (data == null) {
            error = MustBe.error(context, "No datafile.");
            return;
        }
        if (yCol < 0 || yCol > data.nCols()) {
            error = MustBe.error(context, "The Y column isn't valid.");
            return;
        }
        Expression expression = new Expression();
        error = expression.parse(yEquation);
        if (error.length() > 0) return;
        expression.data = data;
        ArrayBoolean rowOk = new ArrayBoolean();
        error = data.setupRowOk(keepIf, rowOk);
        if (error.length() > 0) return;

        //the rows used: kept, y not missing, the equation defined at the first estimates
        u = estimates.clone();
        ArrayInt rows = new ArrayInt();
        ArrayDouble ys = new ArrayDouble();
        for (int row = 1; row <= data.nRows(); row++) {
            double y = data.getDouble(yCol, row);
            if (rowOk.get(row - 1) && y < 1e295 && f(expression, row) < 1e295) {
                rows.add(row);
                ys.add(y);
            }
        }
        int n = rows.getSize();
        if (n < nU || n == 0) {
            error = MustBe.error(context, Translate.NotEnoughData + " (n=" + n + ").");
            return;
        }

        double lambda = 1e-3;
        double ss = sumOfSquares(expression, rows, ys, u);
        for (int iteration = 1; iteration <= 500; iteration++) {
            if (!cancelled.no()) {
                error = MustBe.error(context, "Cancelled.");
                return;
            }
            shortMessage = "Iteration " + iteration + ": SS=" + String2.gen(ss, 9, 0);
            //the Jacobian of the fitted values and the residuals
            double[][] jacobian = new double[n][nU];
            double[] residual = new double[n];
            for (int i = 0; i < n; i++) {
                double fi = f(expression, rows.get(i));
                residual[i] = ys.get(i) - fi;
                for (int j = 0; j < nU; j++) {
                    double h = 1e-7 * Math.max(Math.abs(u[j]), 1e-3);
                    double old = u[j];
                    u[j] = old + h;
                    double fh = f(expression, rows.get(i));
                    u[j] = old;
                    jacobian[i][j] = fh >= 1e295? 0 : (fh - fi) / h;
                }
            }
            //try steps with growing damping until the sum of squares goes down
            boolean improved = false;
            double newSS = ss;
            double[] newU = null;
            while (lambda < 1e12) {
                double[][] a = new double[n + nU][nU];
                double[] b = new double[n + nU];
                for (int i = 0; i < n; i++) {
                    System.arraycopy(jacobian[i], 0, a[i], 0, nU);
                    b[i] = residual[i];
                }
                for (int j = 0; j < nU; j++) {
                    double d = 0;
                    for (int i = 0; i < n; i++) d += jacobian[i][j] * jacobian[i][j];
                    a[n + j][j] = Math.sqrt(lambda * Math.max(d, 1e-12));
                }
                double[] step = Regression.leastSquares(a, b);
                if (step != null) {
                    newU = u.clone();
                    for (int j = 0; j < nU; j++) newU[j] += step[j];
                    newSS = sumOfSquares(expression, rows, ys, newU);
                    if (newSS < ss) {
                        improved = true;
                        break;
                    }
                }
                lambda *= 10;
            }
            if (!improved) break;
            double change = ss - newSS;
            u = newU;
            ss = newSS;
            lambda = Math.max(lambda / 10, 1e-12);
            if (change <= 1e-12 * ss || ss == 0) break;
        }
        shortMessage = "Done: SS=" + String2.gen(ss, 9, 0);
    }

    /** The fitted values u1..un ([0] = u1; the initial estimates until run has fitted them). */
    private double[] u = new double[0];

    /** The equation at row with unknowns u (1e300 if undefined). */
    private double f(Expression expression, int row) {
        for (int j = 0; j < u.length && j < 9; j++) expression.u[j + 1] = u[j];
        expression.row = row;
        return expression.evaluate();
    }

    /** The sum of squared residuals with the unknowns tu (1e300 if undefined somewhere). */
    private double sumOfSquares(Expression expression, ArrayInt rows, ArrayDouble ys, double[] tu) {
        double[] old = u;
        u = tu;
        double ss = 0;
        for (int i = 0; i < rows.getSize(); i++) {
            double fi = f(expression, rows.get(i));
            if (fi >= 1e295) {
                ss = 1e300;
                break;
            }
            ss += Math2.sqr(ys.get(i) - fi);
        }
        u = old;
        return ss;
    }

    /** "" or the error of run. */
    public String getError() {return error;}

    /**
     * The fitted equation as a GraphFunction equation: yEquation with each u replaced by its
     * fitted value and the col(n) reference made from x turned back into x (x's column is the
     * one column that the equation refers to; if it refers to several, the first one).
     */
    public String getEquationWithX() {
        StringBuilder sb = new StringBuilder();
        String eq = yEquation;
        String xColText = null;
        int i = 0, len = eq.length();
        while (i < len) {
            char ch = eq.charAt(i);
            boolean wordStart = i == 0 || !Character.isLetterOrDigit(eq.charAt(i - 1));
            if (wordStart && (ch == 'u' || ch == 'U') && i + 1 < len && 
                eq.charAt(i + 1) >= '1' && eq.charAt(i + 1) <= '9' &&
                (i + 2 >= len || !Character.isLetterOrDigit(eq.charAt(i + 2)))) {
                int j = eq.charAt(i + 1) - '1';
                double[] v = u.length > 0? u : estimates;
                double d = j < v.length? v[j] : 1e300;
                sb.append(d < 0? "(" + d + ")" : "" + d);
                i += 2;
            } else if (wordStart && eq.regionMatches(true, i, "col(", 0, 4) && eq.indexOf(')', i) > 0) {
                String colText = eq.substring(i, eq.indexOf(')', i) + 1);
                if (xColText == null) xColText = colText.toLowerCase().replace(" ", "");
                sb.append(colText.toLowerCase().replace(" ", "").equals(xColText)? "x" : colText);
                i += colText.length();
            } else {
                sb.append(ch);
                i++;
            }
        }
        return sb.toString();
    }

}
