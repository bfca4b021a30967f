/*
 * Tests for a Graph built on a Drawing, checked only through its public results. The .draw
 * statements are printed with toPrintToAble and parsed back through FileInput and FileParser into
 * a fresh Graph with call, and the two texts must match; clone must produce the same text without
 * sharing comment storage. The axis tests run validate first, then read the ranges, divisions and
 * label texts it worked out from a small temporary datafile. The projection tests send a point
 * through where and drawToGraphCoordinates for each graph type, and the drawing tests probe the
 * image's pixels with isDark.
 */
package com.selvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import org.junit.Test;

/**
 * Graph model I: a graph's .draw statements and clone, the axes' automatic ranges and
 * divisions (linear and log), the projection of each graph type, and a drawn (and covered)
 * graph on the drawing's image.
 */
public class GraphModelTest {

    /** The graph's .draw statements. */
    static String text(Graph g) {
        ArrayChar ac = new ArrayChar();
        // toPrintToAble appends to ac and returns an error text, so asserting "" makes any write
        // error fail the calling test.
        assertEquals("", g.toPrintToAble(ac));
        return ac.toString();
    }

    /** A drawing whose datafile slot 1 holds a small datafile (x 0.3..9.7, y 3..700). */
    static Drawing drawingWithData() throws Exception {
        Drawing drawing = new Drawing();
        // The "." in row 2's y is the missing value the log-axis test steps over, and y spans
        // 3..700, which rounds out to 1..1000 on a log axis.
        drawing.setDatafileName(1, Program.tempFile(".txt", "x\ty\n0.3\t3\n5\t.\n9.7\t700\n").getPath());
        return drawing;
    }

    @Test
    public void drawStatementsReadBackIntoANewGraphAndCloneCopiesAll() throws Exception {
        Drawing drawing = drawingWithData();
        Graph g = new Graph(drawing);
        g.setType(Graph.TypePolar);
        g.setAngle(30);
        g.setBackgroundColor(0xFFFFCC);
        g.setDrawPolarGraphAsCompassGraph(true);
        g.axis.setType(1, GraphAxis.TypeLog);
        g.axis.setLow(0, -2.5);
        g.axis.setDivision1(0, "1, 2, 5");
        // The list has an empty first item, a quoted item holding a comma, and an item with an
        // escaped quote; the parseList check below reads item 2 back as c"d, so quoting must
        // survive printing and parsing.
        g.axis.labels.setText(0, ",\"a, b\",\"c\\\"d\",");
        g.axis.labels.setSuffix(1, "%");
        g.axis.title1.setText(1, "Yield <b>kg</b>");
        g.axis.title2.setRadius(0, 1.118);
        g.axis.grid1.setColor(-1, 0x808080);
        g.title.radius("2.03, 1.87");
        g.title.setText(1, "Second");
        g.legend.setCustomLegendText("one\ntwo");
        g.legend.setEncodedX(-1);
        g.comment.insert(1, 2);
        g.comment.setText(2, "Peak, \"high\"");
        g.comment.setGraphX(1, 3.5);
        g.dataset.setNDatasets(1);
        g.function.insert(1, 1);
        g.function.setEquation(1, "x^2");
        // t is the reference text that both the parsed graph and the clone must print exactly.
        String t = text(g);

        //read the statements as Drawing's reader does: FileParser, then graph.call
        FileInput in = new FileInput();
        // ISO-8859-1 maps each byte to one char, so the text is read back unchanged.
        in.open(new ByteArrayInputStream(t.getBytes("ISO-8859-1")));
        FileParser fp = new FileParser();
        fp.openPascalStyle(in);
        Graph g2 = new Graph(drawing);
        // The opening newGraph( statement is consumed here and never passed to g2; call must
        // accept every later statement, and a failure names the command.
        assertTrue(fp.next());
        assertEquals("newGraph(", fp.command.toString());
        while (fp.next()) 
            assertTrue(fp.command.toString(), g2.call(fp.command, fp.params));
        assertEquals(t, text(g2));
        assertEquals("c\"d", GraphAxisLabels.parseList(g2.axis.labels.getText(0))[2]);

        Graph g3 = new Graph(drawing);
        // clone writes into its argument; changing g3's comment afterwards must leave g's text as
        // it was, which shows the two do not share it.
        g.clone(g3);
        assertEquals(t, text(g3));
        g3.comment.setText(2, "changed");
        assertEquals("Peak, \"high\"", g.comment.getText(2));
    }

    @Test
    public void axesGetNiceRangesAndDivisionsLinearAndLog() throws Exception {
        Graph g = new Graph(drawingWithData());
        g.dataset.setNDatasets(1);
        g.dataset.setVariable1(1, 1);
        g.dataset.setVariable2(1, 2);
        g.axis.setType(1, GraphAxis.TypeLog);
        assertEquals("", g.validate());
        GraphAxis axis = g.axis;

        //linear X: data 0.3..9.7
        assertEquals(0, axis.getRealLow(0), 0);
        // Data 0.3..9.7 rounds out to 0..10 with major steps of 2 and minor steps of 0.5, giving
        // six labels and 21 minor values (0, 0.5, ..., 10).
        assertEquals(10, axis.getRealHigh(0), 0);
        assertEquals(2, axis.getSuggestedDivision1(0), 1e-12);
        assertEquals(0.5, axis.getSuggestedDivision2(0), 1e-12);
        assertArrayEquals(new String[]{"0", "2", "4", "6", "8", "10"}, axis.labels.getLabelTexts(0));
        assertEquals(21, axis.getDivisionValues(0, false, ".").getSize());
        // An uneven list "1, 3" yields 1e300 rather than a step, while "2.5" gives the five values
        // 0, 2.5, 5, 7.5 and 10.
        assertEquals(1e300, axis.getRealDivision(0, true, "1, 3"), 0);
        assertEquals(5, axis.getDivisionValues(0, true, "2.5").getSize());

        //log Y: data 3..700 (a missing value between)
        assertEquals(1, axis.getRealLow(1), 0);
        assertEquals(1000, axis.getRealHigh(1), 0);
        assertEquals(1, axis.getSuggestedDivision1(1), 0);
        assertArrayEquals(new String[]{"1", "10", "100", "1000"}, axis.labels.getLabelTexts(1));
        ArrayDouble minor = axis.getDivisionValues(1, false, ".");
        // Three decades (1..1000) with minor marks at 2..9 in each give 3 * 8 = 24 values; the
        // first is log10(2), so these values are in log10 units.
        assertEquals(24, minor.getSize());
        assertEquals(Math.log10(2), minor.get(0), 1e-12);
        // Of 5, 50 and 5000, only the first two lie within 1..1000.
        assertEquals(2, axis.getDivisionValues(1, true, "5, 50, 5000").getSize());
        // 31.6227766 is about the square root of 1000, whose log10 of 1.5 is halfway across 0..3,
        // hence 0.5.
        assertEquals(0.5, axis.linearToNormal(1, GraphAxis.linearize(GraphAxis.TypeLog, 31.6227766)), 1e-6);

        //a low that is set is kept; the other end stays nice
        axis.setLow(0, -1);
        axis.setHigh(1, 500);
        g.validate();
        assertEquals(-1, axis.getRealLow(0), 0);
        assertEquals(10, axis.getRealHigh(0), 0);
        assertEquals(500, axis.getRealHigh(1), 0);
        //custom label texts replace the numbers from the low end; the end labels can be suppressed
        axis.setLow(0, 1e300);
        axis.labels.setText(0, ",\"a\",b");
        axis.labels.setDrawFirstLabel(0, false);
        g.validate();
        assertArrayEquals(new String[]{"", "a", "b", "", "", ""}, axis.labels.getLabelTexts(0));
    }

    @Test
    public void whereAndDrawToGraphCoordinatesAreInversesForEveryGraphType() {
        Graph g = new Graph(new Drawing());
        g.setAngle(30);
        g.axis.setLow(0, 10);
        g.axis.setHigh(0, 50);
        g.axis.setLow(1, 20);
        g.axis.setHigh(1, 40);
        for (int type = 0; type < Graph.TypeNames.length; type++) {
            g.setType(type);
            assertEquals("", g.validate());
            // where returns 0 for a point inside the plot and writes whereX and whereY;
            // drawToGraphCoordinates must map those back to 25, 33 for each type.
            assertEquals(Graph.TypeNames[type], 0, g.axis.where(25, 33, 0));
            double x = g.axis.whereX, y = g.axis.whereY;
            g.axis.drawToGraphCoordinates(x, y);
            assertEquals(Graph.TypeNames[type], 25, g.axis.graphX, 1e-6);
            assertEquals(Graph.TypeNames[type], 33, g.axis.graphY, 1e-6);
        }
        g.setType(Graph.TypeXY);
        g.validate();
        //the plot's lower left corner, turned 30 degrees about the centre
        g.axis.where(10, 20, 0);
        // h is half the default axis size, so the corner (10, 20) sits at offset (-h, -h) from the
        // centre; turning it by 30 degrees gives x = -h cos + h sin and y = -h sin - h cos.
        double r = Math.toRadians(30), h = Graph.DefaultAxisSize / 2;
        assertEquals(g.getCenterX() - h * Math.cos(r) + h * Math.sin(r), g.axis.whereX, 1e-9);
        assertEquals(g.getCenterY() - h * Math.sin(r) - h * Math.cos(r), g.axis.whereY, 1e-9);
        // An X of 1e300 makes where return 1 instead of 0.
        assertEquals(1, g.axis.where(1e300, 30, 0));
    }

    @Test
    public void aDrawnGraphPutsPixelsOnItsAxesAndCoveringErasesThem() {
        Drawing drawing = new Drawing();
        drawing.resetPath(400, 500);
        drawing.clearImage();
        NPS nps = drawing.nps;
        Graph g = drawing.graph;
        g.setCenterX(4);
        g.setCenterY(5);
        drawing.characters.assign("Graph #1");
        assertEquals("", g.draw());
        BufferedImage image = (BufferedImage)nps.getImage();
        // The X axis is probed 0.3 right of centre on the plot's bottom edge and the Y axis 0.3
        // above centre on its left edge; 4.1, 5.1 lies inside the plot and must stay light.
        int xAxisX = nps.pointToPixelX(4.3), xAxisY = nps.pointToPixelY(5 - Graph.DefaultAxisSize / 2);
        int yAxisX = nps.pointToPixelX(4 - Graph.DefaultAxisSize / 2), yAxisY = nps.pointToPixelY(5.3);
        assertTrue(isDark(image, xAxisX, xAxisY));
        assertTrue(isDark(image, yAxisX, yAxisY));
        assertTrue(!isDark(image, nps.pointToPixelX(4.1), nps.pointToPixelY(5.1)));

        //cover (as CoPlotRedraw does before a change), then the grid appears where it is set
        nps.drawIt = false;
        g.axis.draw(-1);
        nps.drawIt = true;
        assertTrue(!isDark(image, xAxisX, xAxisY));
        g.axis.grid1.setColor(0, 0);
        assertEquals("", g.axis.draw(0));
        // 4 - 0.1 * size is 40% of the width in from the plot's left edge, where a vertical line
        // of the black grid is expected after draw(0).
        assertTrue(isDark(image, nps.pointToPixelX(4 - 0.1 * Graph.DefaultAxisSize), nps.pointToPixelY(5.1)));
    }

    @Test
    public void commentsMoveUpDownAndCopy() {
        GraphComment c = new Graph(new Drawing()).comment;
        c.insert(1, 3);
        c.setText(1, "a");
        c.setText(2, "b");
        c.setText(3, "c");
        c.move(true, 2, 2, 1);  //Up
        // After c is moved down with target 3, it lands before the old third item; copying item 3
        // to 4 appends a second c, and deleting item 1 leaves b c c.
        assertEquals("b a c", c.getText(1) + " " + c.getText(2) + " " + c.getText(3));
        c.move(true, 1, 1, 3);  //Down
        assertEquals("a b c", c.getText(1) + " " + c.getText(2) + " " + c.getText(3));
        c.move(false, 3, 3, 4); //Copy
        c.delete(1, 1);
        assertEquals(3, c.getNComments());
        assertEquals("b c c", c.getText(1) + " " + c.getText(2) + " " + c.getText(3));
    }

    @Test
    public void aNewGraphGetsTheFirstFreeNumber() {
        Drawing drawing = new Drawing();
        String names[] = {"Graph #1", "Graph #3", "#2 in Graph Array"};
        // Each pass puts type 0, point 4, 5 and the name on the drawing, and addAttToStorage then
        // stores them in graphArray.
        for (int i = 0; i < names.length; i++) {
            drawing.type = 0;
            drawing.points.clear();
            drawing.points.add(4.0);
            drawing.points.add(5.0);
            drawing.characters.assign(names[i]);
            drawing.addAttToStorage();
        }
        assertEquals(1, drawing.graphArray.findFirstNotInUse());
    }

    /** True if a pixel at or next to x, y is dark. */
    static boolean isDark(BufferedImage image, int x, int y) {
        // The 3x3 neighbourhood tolerates one pixel of rounding between point and pixel
        // coordinates; alpha is masked off, and a gray level below 128 counts as dark.
        for (int dx = -1; dx <= 1; dx++) 
            for (int dy = -1; dy <= 1; dy++) 
                if (Color2.grayLevel(image.getRGB(x + dx, y + dy) & 0xFFFFFF) < 128) return true;
        return false;
    }
}
