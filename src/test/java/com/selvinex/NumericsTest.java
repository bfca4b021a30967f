/*
 * Exercises the numeric jobs: the dataset regression through a running program's redraw, then
 * DataRegressionXY, Regression, DataRegressionNonlinear, DataInterpolate and DataArea on small
 * tables built by Program.data, and the function tools, Rotate and CloseToLineSegment on their
 * own. Each job is built with its inputs, started with run(), directly or on a fresh thread that
 * is joined at once, and then read through getError() and its result getters; an empty error
 * string means success. Fitted equations are checked by parsing them back with Expression and
 * evaluating at a point, so the tests hold whatever form the equation text takes. Cancellation is
 * tested by setting cancelled to 1 before run().
 */
package com.selvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.selvinex.Program.data;

import java.io.File;
import org.junit.Test;

/**
 * The numerics: the regressions (on their own threads, as the dataset regression
 * job runs them), interpolation, area, the function tools, Rotate and CloseToLineSegment, each
 * on data made for it.
 */
public class NumericsTest {

    /** The equation at x. */
    static double at(String equation, double x) {
        Expression e = new Expression();
        // Parsing must succeed first, so an unparsable equation fails here rather than yielding a
        // wrong number.
        assertEquals("", e.parse(equation));
        return e.at(x);
    }

    /** Runs r on its own thread, as CoPlotRedraw does, and waits for it. */
    static void runOnThread(Runnable r) throws Exception {
        Thread t = new Thread(r);
        // join makes the caller wait, so the job's results can be read as soon as this returns.
        t.start();
        t.join();
    }

    @Test
    public void theDatasetRegressionJobWritesTheFittedLineAsAFunction() throws Exception {
        Program program = new Program();
        program.start(); //the new window's redraws done: a redraw cancels a regression
        // The finally block closes the program even when an assertion fails.
        try {
            CoPlot coPlot = program.coPlot;
            Drawing drawing = coPlot.drawing;
            // The rows lie exactly on y = 2x + 1.
            File f = program.write("line.txt", "x\ty\n0\t1\n1\t3\n2\t5\n3\t7\n");
            drawing.setDatafileName(1, f.getPath());
            drawing.newGraph();
            drawing.graph.dataset.setNDatasets(1);
            drawing.graph.dataset.setVariable1(1, 1);
            drawing.graph.dataset.setVariable2(1, 2);
            assertEquals("", drawing.create("graph", "4, 5"));
            // The new graph, the last stored object, is marked picked before the regression
            // redraw.
            drawing.setPicked(drawing.getSize() - 1, true);
            coPlot.redraw(1598, new String[]{"1", "1", "1"}); //dataset 1, new function 1, degree 1
            coPlot.waitForRedraw();
            // The graph is copied back out of storage so that the function the job added can be
            // read.
            drawing.storageToAtt(drawing.getSize() - 1);
            assertEquals(1, drawing.graph.function.getNFunctions());
            assertEquals(21, at(drawing.graph.function.getEquation(1), 10), 1e-9);

            // Since exp(0*x) is 1, this form is u1*x + u2, the same line, checked with a looser
            // tolerance.
            coPlot.redraw(1599, new String[]{"1", "2", "u1*x+u2*exp(0*x)"}); //the same line, fitted
            coPlot.waitForRedraw();
            assertEquals(2, drawing.graph.function.getNFunctions());
            assertEquals(21, at(drawing.graph.function.getEquation(2), 10), 1e-6);
        } finally {
            program.close();
        }
    }

    @Test
    public void regressionXYFitsALineSkippingMissingAndFilteredRowsAndStopsWhenCancelled() throws Exception {
        // Rows 0 to 3 lie on y = 2x + 1; the next has a missing y, the one after a missing x, and
        // 5, 100 fails the col(1) < 5 filter, leaving n = 4.
        Data d = data("x\ty\n0\t1\n1\t3\n2\t5\n3\t7\n4\t.\n.\t9\n5\t100\n");
        DataRegressionXY reg = new DataRegressionXY(d, Regression.cPolynomial, 1, 2, 1, "col(1) < 5", 
            true, false, 0, null);
        runOnThread(reg);
        assertEquals("", reg.getError());
        assertEquals(100, reg.percentDone.get());
        assertEquals(4, reg.reg.n);
        assertEquals(1, reg.reg.coefficients[0], 1e-12);
        assertEquals(2, reg.reg.coefficients[1], 1e-12);
        // An exact line gives an r-square of 1.
        assertEquals(1, reg.reg.rSquare, 1e-12);
        assertEquals(21, at(reg.reg.equation(false), 10), 1e-9);

        //through the origin: y = 3x fitted with no constant
        Data d2 = data("x y\n1 3\n2 6\n3 9\n");
        // With false where the first call passed true, the constant coefficient comes out exactly
        // 0 and the slope 3.
        reg = new DataRegressionXY(d2, Regression.cPolynomial, 1, 2, 1, "", false, false, 0, null);
        runOnThread(reg);
        assertEquals(0, reg.reg.coefficients[0], 0);
        assertEquals(3, reg.reg.coefficients[1], 1e-12);

        reg = new DataRegressionXY(d, Regression.cPolynomial, 1, 2, 1, "", true, false, 0, null);
        // Setting cancelled before run() makes the job stop with a Cancelled error; run() is
        // called directly since there is nothing to wait for.
        reg.cancelled.set(1);
        reg.run();
        assertTrue(reg.getError().indexOf("Cancelled") >= 0);
        // A null table must give an error rather than a result.
        reg = new DataRegressionXY(null, Regression.cPolynomial, 1, 2, 1, "", true, false, 0, null);
        reg.run();
        assertTrue(reg.getError().length() > 0);
    }

    @Test
    public void eachStandardFormRecoversItsCoefficientsAndWritesAUsableEquation() {
        // Every x is above 0, so the forms built on logs, roots, inverses and powers of x are
        // defined at each point.
        double[] x = {0.5, 1, 1.5, 2, 3, 4};
        int[] types = {Regression.cPolynomial, Regression.cSquareRoot, Regression.cPower, 
            Regression.cInverse, Regression.cInversePower, Regression.cHyperbola, 
            Regression.cExponential, Regression.cLogarithmic, Regression.cHoerls, 
            Regression.cType1, Regression.cType2, Regression.cType3};
        // Each row holds the true coefficients for the type at the same index, so types and c must
        // stay the same length and order.
        double[][] c = {{1, -2, 0.5}, {1, 2}, {2, 1.5}, {3, -2}, {2, 0.5}, {0.5, 2}, {2, -0.3}, 
            {1, 2}, {2, 0.5, -0.2}, {0.5, 2}, {0.2, -0.7}, {0.8}};
        for (int k = 0; k < types.length; k++) {
            Regression truth = new Regression(types[k], 2, true);
            truth.coefficients = c[k];
            double[] y = new double[x.length];
            // y comes exactly from the true coefficients, so fit must recover them to 1e-9 and the
            // equation text must agree at 2.5, a point not in x.
            for (int i = 0; i < x.length; i++) y[i] = truth.evaluate(x[i]);
            Regression r = new Regression(types[k], 2, true);
            assertEquals("type " + types[k], "", r.fit(x, y, x.length));
            for (int j = 0; j < c[k].length; j++) 
                assertEquals("type " + types[k], c[k][j], r.coefficients[j], 1e-9);
            assertEquals("type " + types[k], truth.evaluate(2.5), at(r.equation(false), 2.5), 1e-9);
        }
        //the domain, too few points, a singular matrix
        assertTrue(new Regression(Regression.cPower, 1, true).fit(new double[]{-1, 1}, new double[]{1, 1}, 2).length() > 0);
        assertTrue(new Regression(Regression.cPolynomial, 3, true).fit(x, x, 2).length() > 0);
        assertTrue(new Regression(Regression.cPolynomial, 1, true).fit(new double[]{2, 2, 2}, new double[]{1, 2, 3}, 3).length() > 0);
    }

    @Test
    public void nonlinearRegressionRecoversKnownParametersAndTurnsTheColumnBackIntoX() throws Exception {
        StringBuilder sb = new StringBuilder("n\tx\ty\n");
        // Nine rows with x = 0.5n and y = 3e^(0.4x).
        for (int i = 0; i <= 8; i++) sb.append(i + "\t" + i * 0.5 + "\t" + 3 * Math.exp(0.4 * i * 0.5) + "\n");
        Data d = data(sb.toString());
        DataRegressionNonlinear reg = new DataRegressionNonlinear(d, "u1*e^(u2*col(2))", 
            new double[]{1, 1}, 3, 1, "", false, 0, null);
        runOnThread(reg);
        assertEquals("", reg.getError());
        String eq = reg.getEquationWithX();
        // getEquationWithX puts x in place of col(2) and the fitted numbers in place of the u's,
        // so neither may remain.
        assertTrue(eq, eq.indexOf("col") < 0 && eq.indexOf("u1") < 0);
        // 3e^(0.4·1.7) at x = 1.7, which lies between data points.
        assertEquals(3 * Math.exp(0.4 * 1.7), at(eq, 1.7), 1e-6);

        // A trailing + makes the equation unparsable.
        reg = new DataRegressionNonlinear(d, "u1*col(2)+", new double[]{1}, 3, 1, "", false, 0, null);
        reg.run();
        assertTrue(reg.getError().length() > 0);
        reg = new DataRegressionNonlinear(d, "u1*col(2)", new double[]{1}, 3, 1, "", false, 0, null);
        reg.cancelled.set(1);
        reg.run();
        assertTrue(reg.getError().indexOf("Cancelled") >= 0);
    }

    @Test
    public void interpolationFindsYAtXAndEveryXAtYOnLinesAndOnTheSpline() throws Exception {
        // The rows are out of x order and one has a missing x; the job drops that row and sorts
        // the rest, leaving (1,1), (2,4), (3,9), (4,1).
        Data d = data("x,y\n3,9\n1,1\n2,4\n.,5\n4,1\n");
        ArrayDouble xs = new ArrayDouble(), ys = new ArrayDouble();
        // It is built empty and given its inputs by reset, which is also how it is reused below.
        DataInterpolate di = new DataInterpolate(null, 0, 0, 0, 0, 0, null, null);
        di.reset(d, 1, 2, 0, 0, 0, xs, ys);
        di.run();
        assertEquals("", di.getError());
        assertEquals(4, xs.getSize());
        assertEquals(1, xs.get(0), 0); //sorted by x
        CoText coText = new CoText();
        try {
            // On the segment from (2,4) to (3,9), x = 2.5 gives 4 + 0.5·5 = 6.5.
            assertEquals("", di.findYResults(true, 2.5, coText));
            assertTrue(coText.textArea.getText(), coText.textArea.getText().indexOf("Y = 6.5") >= 0);
            // Y = 5 is reached twice: from (2,4) to (3,9) at x = 2 + 1/5 = 2.2, and from (3,9) to
            // (4,1) at x = 3 + 4/8 = 3.5.
            assertEquals("", di.findYResults(false, 5, coText)); //between 2 and 3, and between 3 and 4
            assertTrue(coText.textArea.getText().indexOf("X = 2.2") >= 0);
            assertTrue(coText.textArea.getText().indexOf("X = 3.5") >= 0);
            // 7 is beyond the largest x, 4, and 20 below is above the largest y, 9.
            assertTrue(di.findYResults(true, 7, coText).length() > 0); //out of range
            assertTrue(di.findYResults(false, 20, coText).length() > 0); //never reached
        } finally {
            coText.dispose();
        }
        //the smoothed line (representation 17): 9 points between rows, through the data
        di.reset(d, 1, 2, 9, 1, 0, xs, ys);
        di.run();
        assertEquals(3 * 10 + 1, xs.getSize());
        assertEquals(4, ys.get(10), 1e-12);
        assertEquals(1.5, xs.get(5), 1e-12);
        assertTrue(ys.get(5) != 2.5); //curved, not the straight line
        // A single row is too little to interpolate.
        di.reset(data("x y\n1 1\n"), 1, 2, 0, 0, 0, xs, ys);
        di.run();
        assertTrue(di.getError().length() > 0);
    }

    @Test
    public void areaUsesTrapezoidsAndMissingValuesSplitThePolylineOnlyWhenTheyMakeGaps() throws Exception {
        // The row with a missing x sits between x = 2 and x = 3; the fourth constructor argument
        // decides whether it breaks the polyline.
        Data d = data("x y\n0 0\n1 2\n2 2\n. 7\n3 0\n");
        CoText coText = new CoText();
        try {
            new DataArea(d, 1, 2, true, coText).run(); //ignore the missing row: 1 + 2 + 1
            assertTrue(coText.textArea.getText(), coText.textArea.getText().indexOf("Area = 4") >= 0);
            coText.textArea.setText("");
            // With the break, the trapezoid from (2,2) to (3,0), worth 1, is left out.
            new DataArea(d, 1, 2, false, coText).run(); //a gap: 1 + 2
            assertTrue(coText.textArea.getText(), coText.textArea.getText().indexOf("Area = 3") >= 0);
        } finally {
            coText.dispose();
        }
        // A null table must give an error.
        DataArea da = new DataArea(null, 1, 2, true, null);
        da.run();
        assertTrue(da.getError().length() > 0);
    }

    @Test
    public void functionToolsEvaluateIntegrateAndFindExtremesRootsAndCrossings() {
        FunctionEvaluate fe = new FunctionEvaluate("2*x+1", 0, 4, 5, null);
        fe.run();
        assertEquals("", fe.getError());
        // getY(4) is 9, which is 2·4 + 1; the empty equation that follows must give an error.
        assertEquals(9, fe.getY(4), 1e-12);
        fe = new FunctionEvaluate("", 0, 1, 1, null);
        fe.run();
        assertTrue(fe.getError().length() > 0);

        FunctionIntegrate fi = new FunctionIntegrate("x", 0, 2, null);
        fi.run();
        assertEquals("", fi.getError());
        // The integral of x from 0 to 2 is 2, and that of sin(x) from 0 to π is also 2.
        assertEquals(2, fi.getResult(), 1e-12);
        fi = new FunctionIntegrate("sin(x)", 0, Math.PI, null);
        fi.run();
        assertEquals(2, fi.getResult(), 1e-9);
        fi = new FunctionIntegrate("1/x", -1, 1, null); //undefined at 0
        fi.run();
        assertTrue(fi.getError().length() > 0);

        FunctionMinMax mm = new FunctionMinMax("(x-3)^2+1", true, 0, 0.1, null);
        mm.run();
        assertEquals("", mm.getError());
        // The minimum of (x-3)² + 1 is 1, at x = 3.
        assertEquals(3, mm.getResultX(), 1e-6);
        assertEquals(1, mm.getResultY(), 1e-9);
        // An upward parabola has no maximum, so this search must report an error.
        mm = new FunctionMinMax("(x-3)^2+1", false, 0, 0.1, null); //no maximum
        mm.run();
        assertTrue(mm.getError().length() > 0);

        FunctionEqualsY ey = new FunctionEqualsY("x^2", 1, 0.1, 9, null);
        ey.run();
        // x² = 9 gives 3 from a start of 1 and -3 from a start of -1; x² never equals -1, so that
        // search must fail.
        assertEquals(3, ey.getResultX(), 1e-9);
        assertEquals(9, ey.getResultY(), 1e-9);
        ey = new FunctionEqualsY("x^2", -1, 0.1, 9, null); //the root nearer the start
        ey.run();
        assertEquals(-3, ey.getResultX(), 1e-9);
        ey = new FunctionEqualsY("x^2", 1, 0.1, -1, null);
        ey.run();
        assertTrue(ey.getError().length() > 0);

        FunctionsClose fc = new FunctionsClose("x", "4-x", 0, 0.1, null);
        fc.run();
        // x and 4 - x cross at x = 2, where both are 2.
        assertEquals(2, fc.getResultX(), 1e-9);
        assertEquals(2, fc.getResultY1(), 1e-9);
        fc = new FunctionsClose("x^2+1", "0", 2, 0.1, null); //never equal: closest at 0
        fc.run();
        // Finding only a closest point is still a result, not an error.
        assertEquals("", fc.getError());
        assertEquals(0, fc.getResultX(), 1e-6);
    }

    @Test
    public void rotateTurnsOffsetsCounterClockwiseAndTheSegmentDistanceClampsToItsEnds() {
        Rotate r = new Rotate(1, 2, 90);
        r.xy(1, 0);
        // xy takes an offset from the centre: (1, 0) turned 90° counter-clockwise is (0, 1), and
        // adding the centre (1, 2) gives (1, 3).
        assertEquals(1, r.newX, 1e-12);
        assertEquals(3, r.newY, 1e-12);
        r.reset(0, 0, 180);
        r.xy(1, 1);
        // Turning (1, 1) by 180° about the origin gives (-1, -1).
        assertEquals(-1, r.newX, 1e-12);
        assertEquals(-1, r.newY, 1e-12);

        CloseToLineSegment c = new CloseToLineSegment();
        // From (1,1) the foot on the segment (0,0)-(2,0) is (1,0), halfway along, so t = 0.5 and
        // the distance is 1.
        assertEquals(1, c.distance(1, 1, 0, 0, 2, 0), 1e-12);
        assertEquals(0.5, c.t, 1e-12);
        // (5,4) projects past (2,0), so t stays at 1 and the distance from (2,0) is √(9 + 16) = 5.
        assertEquals(5, c.distance(5, 4, 0, 0, 2, 0), 1e-12); //beyond the end: to (2,0)
        assertEquals(1, c.t, 0);
        assertEquals(2, c.closestX, 0);
        // A segment of zero length at the origin gives the distance to that point, √2.
        assertEquals(Math.sqrt(2), c.distance(1, 1, 0, 0, 0, 0), 1e-12);
    }
}
