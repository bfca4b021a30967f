package com.selvinex;

/**
 * Builds the polyline of a dataset's y(x) data (rows with missing x or y skipped, sorted by x)
 * into xOut/yOut — type 0: the data points; type 1: also nInterpolations smoothed (spline)
 * points between each two rows, as representation 17 draws it — and then finds y at a given x,
 * or every x where y has a given value, on that polyline.
 */
public class DataInterpolate {

    private Data data;
    private int xCol, yCol, nInterpolations, interpolateType, option;
    private ArrayDouble xOut, yOut;
    private String error = "";

    /** The constructor stores the settings (see reset); all may be null/0. */
    public DataInterpolate(Data data, int xCol, int yCol, int nInterpolations, 
            int interpolateType, int option, ArrayDouble xOut, ArrayDouble yOut) {
        this.data = data;
        this.xCol = xCol;
        this.yCol = yCol;
        this.nInterpolations = nInterpolations;
        this.interpolateType = interpolateType;
        this.option = option;
        this.xOut = xOut;
        this.yOut = yOut;
    }

    /**
     * Stores new settings (run must follow).
     *
     * @param nInterpolations the points added between two rows (0 for type 0)
     * @param interpolateType 0 = straight lines, 1 = smoothed (spline)
     * @param option 0, the only value used
     * @param xOut receives the polyline's x values
     * @param yOut receives the polyline's y values
     */
    public void reset(Data data, int xCol, int yCol, int nInterpolations, 
            int interpolateType, int option, ArrayDouble xOut, ArrayDouble yOut) {
        this.data = data;
        this.xCol = xCol;
        this.yCol = yCol;
        this.nInterpolations = nInterpolations;
        this.interpolateType = interpolateType;
        this.option = option;
        this.xOut = xOut;
        this.yOut = yOut;
        error = "";
    }

    /** Builds the polyline into xOut/yOut; sets the error (e.g. no datafile, fewer than 2 points). */
    public void run() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** "" or the error of run. */
    public String getError() {return error;}

    /**
     * Finds, on the polyline, y at x = value (interpolateY true) or every x where y = value
     * (false), and prints the results (a line per result) to coText.
     *
     * @return "" or an error message (e.g. value is outside the data's range)
     */
    public String findYResults(boolean interpolateY, double value, CoText coText) {
        throw new UnsupportedOperationException("unwritten");
    }

}
