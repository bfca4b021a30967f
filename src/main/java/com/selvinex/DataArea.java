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
        String context = "DataArea";
        error = "";
        if (data == null) {
            error = MustBe.error(context, "No datafile.");
            return;
        }
        double area = 0, minX = 1e300, maxX = -1e300, lastX = 1e300, lastY = 1e300;
        int n = 0;
        for (int row = 1; row <= data.nRows(); row++) {
            double x = data.getDouble(xCol, row), y = data.getDouble(yCol, row);
            if (x >= 1e295 || y >= 1e295) {
                if (!ignoreMissing) lastX = 1e300; //a gap
                continue;
            }
            if (lastX < 1e295) area += (x - lastX) * (y + lastY) / 2;
            lastX = x;
            lastY = y;
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            n++;
        }
        if (n < 2) {
            error = MustBe.error(context, Translate.NotEnoughData + " (fewer than 2 points).");
            return;
        }
        if (coText != null) coText.print(String2.newline + "DATA AREA (trapezoids, X column " + 
            xCol + ", Y column " + yCol + ")" + String2.newline +
            "n = " + n + ", X from " + String2.gen(minX, 13, 0) + " to " + String2.gen(maxX, 13, 0) + 
            String2.newline + "Area = " + String2.gen(area, 13, 0) + String2.newline);
    }

    /** "" or the error of run. */
    public String getError() {return error;}

}
