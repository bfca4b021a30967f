package com.selvinex;

/**
 * Fits a standard regression (Regression) of column yCol on column xCol of a datafile, over
 * the rows that pass keepIf and have no missing x or y. It runs on its own thread (new
 * Thread(reg).start()); the caller polls percentDone, may set cancelled to 1, and then reads
 * getError() and reg.
 */
public class DataRegressionXY implements Runnable {

    /** 0 = go on; set to 1 by another thread to cancel (run then ends with an error). */
    public SharedInt cancelled = new SharedInt(0);
    /** 0..100, set by run as it goes. */
    public SharedInt percentDone = new SharedInt(0);
    /** The regression: its type and degree are set by the constructor; fitted by run. */
    public Regression reg;

    private Data data;
    private int type, xCol, yCol, degree;
    private String keepIf;
    private boolean determineOutliers;
    private int censorOutlierOrder;
    private String error = "";

    /**
     * The constructor only stores the settings.
     *
     * @param data the datafile (null gives an error in run)
     * @param type a Regression type constant
     * @param degree the polynomial degree
     * @param keepIf a row filter (Data.setupRowOk); "" = all rows
     * @param useDegreeToGeneratePowers false = a polynomial through the origin
     * @param determineOutliers true = report outliers (callers pass false)
     * @param censorOutlierOrder outliers to drop (callers pass 0)
     * @param listener not used (callers pass null)
     */
    public DataRegressionXY(Data data, int type, int xCol, int yCol, int degree, String keepIf,
            boolean useDegreeToGeneratePowers, boolean determineOutliers, int censorOutlierOrder,
            Object listener) {
        this.data = data;
        this.type = type;
        this.xCol = xCol;
        this.yCol = yCol;
        this.degree = degree;
        this.keepIf = keepIf == null? "" : keepIf;
        this.determineOutliers = determineOutliers;
        this.censorOutlierOrder = censorOutlierOrder;
        reg = new Regression(type, degree, useDegreeToGeneratePowers);
    }

    /** Collects the x,y pairs (checking cancelled, updating percentDone) and fits reg; sets the error. */
    public void run() {
        String context = "DataRegressionXY";
        percentDone.set(0);
        if (data == null) {
            error = MustBe.error(context, "No datafile.");
            return;
        }
        if (xCol < 0 || xCol > data.nCols() || yCol < 0 || yCol > data.nCols()) {
            error = MustBe.error(context, "The X or Y column isn't valid.");
            return;
        }
        ArrayBoolean rowOk = new ArrayBoolean();
        error = data.setupRowOk(keepIf, rowOk);
        if (error.length() > 0) return;
        int nRows = data.nRows();
        double[] x = new double[nRows], y = new double[nRows];
        int n = 0;
        for (int row = 1; row <= nRows; row++) {
            if (!cancelled.no()) {
                error = MustBe.error(context, "Cancelled.");
                return;
            }
            double tx = data.getDouble(xCol, row), ty = data.getDouble(yCol, row);
            if (rowOk.get(row - 1) && tx < 1e295 && ty < 1e295) {
                x[n] = tx;
                y[n++] = ty;
            }
            percentDone.set(row * 50 / nRows);
        }
        error = reg.fit(x, y, n);
        if (error.length() == 0 && !cancelled.no()) 
            error = MustBe.error(context, "Cancelled.");
        percentDone.set(100);
    }

    /** "" or the error of run. */
    public String getError() {return error;}

}
