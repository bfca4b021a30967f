/*
 * Tests that draw graph parts onto a 400x500 image and read back pixel colours at chosen graph
 * points. drawing builds the Drawing (optionally with a temporary datafile in slot 1) and centres
 * the graph, and rgb turns a graph point into a pixel through axis.where before reading it with
 * Program.rgb. Each test sets up datasets, functions or a map layer, calls validate or draw, and
 * compares colours or computed ranges. draw returns "" on success and a non-empty message for a
 * bad keep-if, a bad equation or a map file that is not found. The map test writes a .mp file into
 * a temporary directory and points the "cohort" system property at it.
 */
package com.selvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.selvinex.Program.mapFile;
import static com.selvinex.Program.point;
import static com.selvinex.Program.record;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

/**
 * Graph model II: datasets from a datafile drawn as markers, lines and bars, a
 * function's curve, a map layer read from a generated .mp file (and found by MapSearch), and
 * the rules the dialogs rely on (.draw statements, move/copy, cumulative ranges, the nearest
 * data point).
 */
public class GraphPartsTest {

    /**
     * Colours are plain 0xRRGGBB ints, compared directly with the values Program.rgb returns.
     */
    static final int Red = 0xFF0000, Blue = 0x0000FF, Green = 0x00C000, White = 0xFFFFFF;

    /** A drawing with a 400x500 image, datafile slot 1 = text, and a graph centred at 4,5. */
    static Drawing drawing(String text) throws Exception {
        Drawing drawing = new Drawing();
        // With null, no datafile is set, which suits the tests that draw functions and maps.
        if (text != null) 
            drawing.setDatafileName(1, Program.tempFile(".txt", text).getPath());
        drawing.resetPath(400, 500);
        drawing.clearImage();
        drawing.graph.setCenterX(4);
        drawing.graph.setCenterY(5);
        return drawing;
    }

    /** The RGB of the pixel at graph point gx, gy. */
    static int rgb(Drawing drawing, double gx, double gy) {
        GraphAxis axis = drawing.graph.axis;
        // where must return 0, meaning the point is inside the plot, so the test cannot read an
        // unrelated pixel.
        assertEquals(0, axis.where(gx, gy, 0));
        return Program.rgb(drawing, axis.whereX, axis.whereY);
    }

    @Test
    public void datasetsFromADatafileDrawMarkersAndLinesAndCoverThem() throws Exception {
        // z of row 3 is ".", a missing value; the line tests below depend on it.
        Drawing drawing = drawing("x\ty\tz\n1\t1\t4\n2\t4\t3\n3\t2\t.\n4\t3\t1\n");
        Graph g = drawing.graph;
        g.axis.setLow(-1, 0);
        g.axis.setHigh(-1, 5);
        g.dataset.setNDatasets(2);
        g.dataset.setVariable1(0, 1);
        g.dataset.setVariable2(1, 2);
        g.dataset.setVariable2(2, 3);
        g.dataset.setColorGE0(1, Red);
        g.dataset.setSize(1, 0.2);
        g.dataset.setRepresentation(2, 2); //Lines
        g.dataset.setColorGE0(2, Blue);
        g.dataset.setLineWidth(2, 0.05);
        assertEquals("", g.draw());
        assertEquals(Red, rgb(drawing, 2, 4));     //a marker
        // 1.5, 3.5 is the midpoint of (1, 4) and (2, 3), the z values of rows 1 and 2.
        assertEquals(Blue, rgb(drawing, 1.5, 3.5)); //on the line from (1,4) to (2,3)
        assertEquals(White, rgb(drawing, 3.5, 3.5)); //z of row 3 is missing: no line 2..4...
        drawing.setMissingValuesMakeGaps(false);
        assertEquals("", g.dataset.draw(2));
        // Without the gap, row 2's (2, 3) joins row 4's (4, 1), and their midpoint is (3, 2).
        assertEquals(Blue, rgb(drawing, 3, 2));       //...unless missing values make no gaps

        drawing.nps.drawIt = false; //cover, as CoPlotRedraw does before a change
        // With drawIt false, draw(0) covers what was drawn: the red marker and the blue line both
        // read white afterwards.
        g.dataset.draw(0);
        drawing.nps.drawIt = true;
        assertEquals(White, rgb(drawing, 2, 4));
        assertEquals(White, rgb(drawing, 1.5, 3.5));

        g.dataset.setKeepIf(1, "col(1) != 2"); //the keep-if leaves row 2 out
        g.dataset.draw(1);
        assertEquals(White, rgb(drawing, 2, 4));
        assertEquals(Red, rgb(drawing, 3, 2));
        // An unfinished expression makes draw return a non-empty message.
        g.dataset.setKeepIf(1, "col(1) >");
        assertTrue(g.dataset.draw(1).length() > 0);
    }

    @Test
    public void barGraphsGroupStackAndScaleTheirDatasetsRowByRow() throws Exception {
        // Rows are (2, 6) and (4, 4), so the stacked totals are 8 per row and row 1's share of a
        // is 2/8 = 25% and row 2's is 4/8 = 50%.
        Drawing drawing = drawing("a b\n2 6\n4 4\n");
        Graph g = drawing.graph;
        g.dataset.setNDatasets(2);
        g.dataset.variable2("1,2");
        g.dataset.setRepresentation(0, 44); //stacked; X = Row #
        g.dataset.setBackgroundColor(1, Red);
        g.dataset.setBackgroundColor(2, Green);
        assertEquals("", g.validate());
        assertEquals(0, g.dataset.getCumRangeMin(0), 0); //rows 1..2 with a row's room each side
        assertEquals(3, g.dataset.getCumRangeMax(0), 0);
        // The stacked maximum is row 1's 2 + 6 = 8.
        assertEquals(8, g.dataset.getCumRangeMax(1), 0);
        assertEquals("", g.draw());
        assertEquals(Red, rgb(drawing, 1, 1));
        assertEquals(Green, rgb(drawing, 1, 5));   //on top of row 1's 2
        assertEquals(White, rgb(drawing, 1, 8.5));
        // A bar 0.8 wide centred on row 1 spans 0.6..1.4, so 1.45 is outside it.
        assertEquals(White, rgb(drawing, 1.45, 1)); //bars are 0.8 wide

        drawing.clearImage();
        g.dataset.setRepresentation(0, 43); //grouped: side by side
        g.validate();
        g.draw();
        assertEquals(Red, rgb(drawing, 0.8, 1));
        assertEquals(Green, rgb(drawing, 1.2, 5));
        // Side by side, row 1's red bar is on the left and reaches only to 2, so 0.8, 3 is above
        // it.
        assertEquals(White, rgb(drawing, 0.8, 3));

        g.dataset.setRepresentation(0, 45); //100%
        g.validate();
        assertEquals(100, g.dataset.getCumRangeMax(1), 0);
        drawing.clearImage();
        g.draw();
        assertEquals(Red, rgb(drawing, 1, 20));   //row 1: 25% red, then green
        assertEquals(Green, rgb(drawing, 1, 30));
        // Row 1 is red up to 25 and green from 25 to 100; row 2 is red up to 50.
        assertEquals(Red, rgb(drawing, 2, 45));   //row 2: 50%
    }

    @Test
    public void aFunctionDrawsItsCurveAndItsFilledAreaAndSetsItsRange() throws Exception {
        Drawing drawing = drawing(null);
        Graph g = drawing.graph;
        g.axis.setLow(0, 0);
        g.axis.setHigh(0, 2);
        g.function.insert(1, 1);
        g.function.setEquation(1, "x^2");
        g.function.setLineWidth(1, 0.05);
        g.function.setColorGE0(1, Blue);
        assertEquals("", g.validate());
        assertEquals(0, g.function.getCumRangeMin(1), 1e-12); //y over the X range
        // x^2 over the X range 0..2 spans 0..4.
        assertEquals(4, g.function.getCumRangeMax(1), 1e-12);
        assertEquals("", g.draw());
        assertEquals(Blue, rgb(drawing, 1, 1));
        assertEquals(Blue, rgb(drawing, 1.5, 2.25));
        // 1.5, 1 lies below the curve (2.25 there), so the line alone leaves it white.
        assertEquals(White, rgb(drawing, 1.5, 1));

        g.function.setRepresentation(1, 1); //filled area
        g.function.setBackgroundColorGE0(1, Green);
        g.draw();
        assertEquals(Green, rgb(drawing, 1.5, 1));
        // With fill, 1.5, 1 under the curve turns green, while 0.5, 3 lies above the curve (0.25
        // there) and stays white.
        assertEquals(White, rgb(drawing, 0.5, 3));

        g.function.setEquation(1, "x*");
        // An unfinished equation makes draw return a message.
        assertTrue(g.draw().length() > 0);
    }

    @Test
    public void aMapLayerFromAGeneratedMpFileDrawsAndMapSearchFindsItsLabel() throws Exception {
        ByteArrayOutputStream out = mapFile();
        //a level 1 line, a level 2 line, a red area, a label "Paris" at 2,48
        point(out, 0, 45, 1);
        point(out, 10, 45, 2);
        record(out, GraphMap.EndOfItem, GraphMap.KindLine);
        point(out, 0, 42, 1);
        point(out, 10, 42, 2);
        record(out, GraphMap.ItemLevel, 2);
        record(out, GraphMap.EndOfItem, GraphMap.KindLine);
        point(out, 4, 46, 1);
        point(out, 8, 46, 2);
        point(out, 8, 49, 2);
        point(out, 4, 49, 2);
        record(out, GraphMap.ItemColor, Red);
        record(out, GraphMap.EndOfItem, GraphMap.KindArea);
        point(out, 2.35, 48.85, 1);
        // The label text is packed four characters per int, with the first character in the low
        // byte: "Pari", then "s".
        record(out, GraphMap.LabelChars, 'P' | 'a' << 8 | 'r' << 16 | 'i' << 24);
        record(out, GraphMap.LabelChars, 's');
        record(out, GraphMap.EndOfItem, GraphMap.KindLabel);
        File dir = Files.createTempDirectory("maps").toFile();
        Files.write(new File(dir, "EUROPE.mp").toPath(), out.toByteArray());
        // The trailing separator matters because the file name is appended to this property to
        // find EUROPE.mp; the failing "ASIA" draw below shows an unknown name is reported.
        System.setProperty("cohort", dir.getPath() + File.separator);

        Drawing drawing = drawing(null);
        Graph g = drawing.graph;
        g.axis.setLow(0, 0);
        g.axis.setHigh(0, 10);
        g.axis.setLow(1, 40);
        g.axis.setHigh(1, 50);
        g.map.insert(1, 1);
        g.map.setMapFile(1, "EUROPE");
        g.map.setLineWidth(1, 0.03);
        // An object detail of 1 keeps level 1 items, so the level 2 line at y 42 is not drawn.
        g.map.setObjectDetail(1, GraphMap.validateObjectDetail(" 1 "));
        g.map.setTextColorNEM1(1, -1);
        assertEquals("", g.draw());
        assertEquals(0, rgb(drawing, 5, 45));       //the level 1 line in the default black
        assertEquals(White, rgb(drawing, 5, 42));   //level 2 is left out
        assertEquals(Red, rgb(drawing, 6, 47.5));   //the area in the file's colour
        g.map.setBackgroundColorNEM1(1, Green);
        g.draw();
        // A background colour set on the layer overrides the area's colour from the file.
        assertEquals(Green, rgb(drawing, 6, 47.5));
        assertEquals("1-3, 5", GraphMap.validateObjectDetail("1 - 3,5"));
        assertEquals(".", GraphMap.validateObjectDetail("0, 2"));
        g.map.setMapFile(1, "ASIA");
        assertTrue(g.draw().length() > 0);

        MapSearch search = new MapSearch(new ArrayString());
        search.mpFileNames.add("EUROPE.mp");
        assertEquals(1, search.findTop10("par", 10, new O2Choice()));
        assertEquals("Paris", search.top10.get(0));
        // The label's x of 2.35 is stored as 2350000, that is scaled by a million.
        assertEquals(2350000, search.top10X.get(0));
        assertEquals("", search.setTop10MinMax(0));
        assertEquals(38.85, search.top10MinY, 1e-9);
        // Both bounds are the label's point (2.35, 48.85) shifted by 10: 48.85 - 10 and 2.35 + 10.
        assertEquals(12.35, search.top10MaxX, 1e-9);
    }

    @Test
    public void datasetStatementsMovesCopiesAndTheNearestPoint() throws Exception {
        Drawing drawing = drawing("x y\n1 1\n2 4\n");
        Graph g = drawing.graph;
        g.dataset.setNDatasets(3);
        g.dataset.setLegend(2, "Yield, \"kg\"");
        g.dataset.setRepresentation(3, 17);
        g.dataset.variable2("1, 2, 1");
        ArrayChar text = new ArrayChar();
        assertEquals("", g.dataset.toPrintToAble(text));
        FileInput in = new FileInput();
        in.open(new java.io.ByteArrayInputStream(text.toString().getBytes("ISO-8859-1")));
        FileParser fp = new FileParser();
        fp.openPascalStyle(in);
        Graph g2 = new Graph(drawing);
        while (fp.next()) {
            String c = fp.command.toString();
            // Every printed statement starts with "graph.dataset.", whose 14 characters are
            // stripped before dataset.call.
            assertTrue(c, c.startsWith("graph.dataset.") && g2.dataset.call(c.substring(14), fp.params));
        }
        ArrayChar text2 = new ArrayChar();
        g2.dataset.toPrintToAble(text2);
        assertEquals(text.toString(), text2.toString());
        assertEquals("Yield, \"kg\"", g2.dataset.getLegend(2));

        g.dataset.move(true, 3, 3, 2);  //up
        assertEquals(17, g.dataset.getRepresentation(2));
        g.dataset.move(true, 1, 1, 3);  //down
        assertEquals(17, g.dataset.getRepresentation(1));
        // The up move gives order D1, D3, D2; moving D1 down to before position 3 gives D3, D1,
        // D2, so representation 17 is first and the legend is third.
        assertEquals("Yield, \"kg\"", g.dataset.getLegend(3));
        g.dataset.move(false, 3, 3, 4); //copy
        assertEquals(4, g.dataset.getNDatasets());
        assertEquals("Yield, \"kg\"", g.dataset.getLegend(4));
        g.dataset.setVariable2(4, 99); //past the last column (an animation): wraps
        g.dataset.validate(4);
        assertEquals(1, g.dataset.getVariable2(4));
        // Only four datasets exist, so index 5 is not valid.
        assertEquals(false, g.dataset.getValid(5));

        g.dataset.delete(2, 4);
        g.dataset.setRepresentation(1, 0);
        g.dataset.setVariable1(1, 1);
        g.dataset.setVariable2(1, 2);
        g.validate();
        g.axis.where(2, 4, 0);
        double x = g.axis.whereX, y = g.axis.whereY;
        // The target is a little off the pixel of (2, 4); in distance mode, draw finds the nearest
        // data point instead of painting, which is row 2 of dataset 1, and records its x as CX.
        g.dataset.setDistanceMode(true, x + 0.01, y - 0.02);
        g.dataset.draw(0);
        g.dataset.setDistanceMode(false, 0, 0);
        assertEquals(1, g.dataset.getDistanceDataset());
        assertEquals(2, g.dataset.getDistanceRow());
        assertEquals(x, g.dataset.getDistanceCX(), 1e-12);
        assertEquals(White, rgb(drawing, 2, 4)); //nothing was drawn
    }
}
