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
        reset(data, xCol, yCol, nInterpolations, interpolateType, option, xOut, yOut);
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
        String context = "DataInterpolate";
        error = "";
        if (xOut == null || yOut == null) {
            error = MustBe.error(context, "No output arrays.");
            return;
        }
        xOut.clear();
        yOut.clear();
        if (data == null) {
            error = MustBe.error(context, "No datafile.");
            return;
        }
        int nRows = data.nRows();
        double[] x = new double[nRows], y = new double[nRows];
        int n = 0;
        for (int row = 1; row <= nRows; row++) {
            double tx = data.getDouble(xCol, row), ty = data.getDouble(yCol, row);
            if (tx < 1e295 && ty < 1e295) {
                x[n] = tx;
                y[n++] = ty;
            }
        }
        if (n < 2) {
            error = MustBe.error(context, Translate.NotEnoughData + " (fewer than 2 points).");
            return;
        }
        spline(x, y, n, interpolateType == 1? nInterpolations : 0, xOut, yOut);
        if (xOut.getSize() < 2) 
            error = MustBe.error(context, Translate.NotEnoughData + " (fewer than 2 different X values).");
    }

    /**
     * Makes the polyline of the points x, y (n of them) sorted by x (stable, so equal x keep
     * their order) into xOut/yOut (cleared first): with nInterpolations 0 the points
     * themselves; else a natural cubic spline through them (the y's of equal x averaged) with
     * nInterpolations points added between each two.
     */
    static void spline(double[] x, double[] y, int n, int nInterpolations, ArrayDouble xOut, 
            ArrayDouble yOut) {
        xOut.clear();
        yOut.clear();
        Integer[] order = new Integer[n];
        for (int i = 0; i < n; i++) order[i] = i;
        final double[] fx = x;
        java.util.Arrays.sort(order, new java.util.Comparator<Integer>() {
            public int compare(Integer a, Integer b) {return Double.compare(fx[a], fx[b]);}});
        double[] sx = new double[n], sy = new double[n];
        for (int i = 0; i < n; i++) {
            sx[i] = x[order[i]];
            sy[i] = y[order[i]];
        }
        if (nInterpolations <= 0) {
            for (int i = 0; i < n; i++) {
                xOut.add(sx[i]);
                yOut.add(sy[i]);
            }
            return;
        }
        int m = 0; //a spline needs distinct x: average the y's of equal x
        for (int i = 0; i < n; ) {
            int j = i;
            double sum = 0;
            while (j < n && sx[j] == sx[i]) sum += sy[j++];
            sx[m] = sx[i];
            sy[m++] = sum / (j - i);
            i = j;
        }
        n = m;
        if (n < 2) {
            if (n == 1) {xOut.add(sx[0]); yOut.add(sy[0]);}
            return;
        }
        //the second derivatives m2 (a tridiagonal solve; 0 at the ends)
        double[] m2 = new double[n], c = new double[n], d = new double[n];
        for (int i = 1; i < n - 1; i++) {
            double h0 = sx[i] - sx[i - 1], h1 = sx[i + 1] - sx[i];
            double b = 2 * (h0 + h1) - h0 * c[i - 1];
            c[i] = h1 / b;
            d[i] = (6 * ((sy[i + 1] - sy[i]) / h1 - (sy[i] - sy[i - 1]) / h0) - h0 * d[i - 1]) / b;
        }
        for (int i = n - 2; i >= 1; i--) m2[i] = d[i] - c[i] * m2[i + 1];
        for (int i = 0; i < n - 1; i++) {
            double h = sx[i + 1] - sx[i];
            for (int k = 0; k <= nInterpolations; k++) {
                double t = k / (nInterpolations + 1.0), a = 1 - t;
                xOut.add(sx[i] + t * h);
                yOut.add(a * sy[i] + t * sy[i + 1] + 
                    ((a * a * a - a) * m2[i] + (t * t * t - t) * m2[i + 1]) * h * h / 6);
            }
        }
        xOut.add(sx[n - 1]);
        yOut.add(sy[n - 1]);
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
        String context = "DataInterpolate.findYResults";
        int n = xOut == null? 0 : xOut.getSize();
        if (n < 2) return MustBe.error(context, Translate.NotEnoughData + ".");
        if (value >= 1e295) return MustBe.aNumber(context, interpolateY? "X" : "Y");
        String nl = String2.newline;
        StringBuilder sb = new StringBuilder();
        if (interpolateY) {
            double lo = xOut.get(0), hi = xOut.get(n - 1);
            if (value < lo || value > hi) 
                return MustBe.error(context, "X=" + value + " is outside of the data's X range (" + 
                    lo + " to " + hi + ").");
            int i = 0;
            while (i < n - 2 && xOut.get(i + 1) < value) i++;
            double x0 = xOut.get(i), x1 = xOut.get(i + 1), y0 = yOut.get(i), y1 = yOut.get(i + 1);
            double y = x1 == x0? y0 : y0 + (value - x0) * (y1 - y0) / (x1 - x0);
            sb.append("Interpolate X: X = " + String2.gen(value, 13, 0) + 
                ", Y = " + String2.gen(y, 13, 0) + nl);
        } else {
            int count = 0;
            double last = 1e300;
            for (int i = 0; i < n - 1; i++) {
                double x0 = xOut.get(i), x1 = xOut.get(i + 1), y0 = yOut.get(i), y1 = yOut.get(i + 1);
                if ((y0 - value) * (y1 - value) > 0 || (y0 == y1 && y0 != value)) continue;
                double x = y1 == y0? x0 : x0 + (value - y0) * (x1 - x0) / (y1 - y0);
                if (x == last) continue; //a point shared by two segments
                last = x;
                count++;
                sb.append("Interpolate Y: Y = " + String2.gen(value, 13, 0) + 
                    ", X = " + String2.gen(x, 13, 0) + nl);
            }
            if (count == 0) 
                return MustBe.error(context, "Y=" + value + " wasn't found in the data's Y values.");
        }
        if (coText != null) coText.print(String2.newline + sb);
        return "";
    }

}
