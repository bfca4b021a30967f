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

    /** Fits the unknowns (checking cancelled, updating shortMessage); sets the error. */
    public void run() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** "" or the error of run. */
    public String getError() {return error;}

    /**
     * The fitted equation as a GraphFunction equation: yEquation with each u replaced by its
     * fitted value and the col(n) reference made from x turned back into x.
     */
    public String getEquationWithX() {
        throw new UnsupportedOperationException("unwritten");
    }

}
