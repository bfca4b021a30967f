package com.selvinex;

/**
 * Finds the area under a dataset's y(x) polyline (trapezoids, rows in data order) and prints
 * it (with the x range and number of points) to coText.
 */
public class DataArea {

    private Data data;
    private int xCol, yCol;
    private boolean ignoreMissing;
    private CoText coText;
    private String error = "";

    /**
     * The constructor only stores the settings.
     *
     * @param ignoreMissing true = rows with a missing x or y are skipped; false = they split the
     *    polyline into separate pieces (drawing's "missing values make gaps")
     * @param coText the output window (may be null)
     */
    public DataArea(Data data, int xCol, int yCol, boolean ignoreMissing, CoText coText) {
        this.data = data;
        this.xCol = xCol;
        this.yCol = yCol;
        this.ignoreMissing = ignoreMissing;
        this.coText = coText;
    }

    /** Computes and prints the area; sets the error (e.g. no datafile, fewer than 2 points). */
    public void run() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** "" or the error of run. */
    public String getError() {return error;}

}
