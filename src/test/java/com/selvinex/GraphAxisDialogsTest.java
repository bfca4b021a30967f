package com.selvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** 
 * Edit : Graph's axis dialogs (issue 11, K2's part): Axis : Overview, Labels (with Get Axis Labels
 * From A Datafile), Lines, Title. Each job is recorded as a macro, checked in the .draw text and on
 * the canvas, played back on a new drawing, and undone with Undo All.
 * GraphTextDialogsTest uses the static helpers.
 */
public class GraphAxisDialogsTest {

    File home;
    CoPlot coPlot;

    @Before
    public void start() throws Exception {
        home = Files.createTempDirectory("coplot").toFile();
        System.setProperty("user.home", home.getPath());
        coPlot = CoPlot.start();
        loadDatafile(coPlot, home);
    }

    @After
    public void close() {
        coPlot.close();
        for (Window w : Window.getWindows()) 
            w.dispose();
    }

    /** Writes a small datafile and loads it into slot 1, as Datafile : 1 and its File : Open : ASCII do. */
    static void loadDatafile(CoPlot coPlot, File home) throws Exception {
        File f = new File(home, "yields.txt");
        Files.write(f.toPath(), ("plot, year, yield, weight\n1, 1990, 2.5, 10\n2, 1991, ., 12\n" +
            "3, 1992, 4, 11\n4, 1993, 3.5, 15\n").getBytes("ISO-8859-1"));
        assertEquals("", coPlot.showDatafile(1));
        assertEquals("", coPlot.getCoStat(1).openASCII(f.getPath()));
        coPlot.getCoStat(1).exit();
    }

    /** Create : Graph, a click on the page: the new graph's Edit : Graph. */
    static PDEditGraph newGraph(CoPlot coPlot) {
        assertEquals("", coPlot.openDialog("pdCreateGraph"));
        assertEquals("", ((PDCreateGraph)coPlot.rDialog).clickMouse(4, 5, true));
        return (PDEditGraph)coPlot.rDialog;
    }

    /** Starts recording a macro, then makes a graph of slot 1's data (Create : Graph, Dataset : New); its Edit : Graph. */
    static PDEditGraph recordNewGraph(CoPlot coPlot, File home) {
        assertEquals("", coPlot.macroRecord(new File(home, "job.macro").getPath()));
        PDEditGraph edit = newGraph(coPlot);
        assertEquals("", edit.setDataset(1));
        assertEquals("", ResetableDialog.tryToCloseRDialog(edit.rDialog));
        return edit;
    }

    /** The graph's statements of the drawing's .draw text. */
    static String graphText(CoPlot coPlot) {
        coPlot.waitForRedraw();
        ArrayByte bytes = coPlot.getArrayByteWithDraw();
        String s = new String(bytes.ar, 0, bytes.getSize(), java.nio.charset.StandardCharsets.ISO_8859_1);
        return s.substring(s.indexOf("newGraph("));
    }

    /** True if the canvas' image shows the colour rgb somewhere. */
    static boolean shows(CoPlot coPlot, int rgb) {
        coPlot.waitForRedraw();
        BufferedImage image = (BufferedImage)coPlot.drawing.nps.getImage();
        for (int x = 0; x < image.getWidth(); x++) 
            for (int y = 0; y < image.getHeight(); y++) 
                if ((image.getRGB(x, y) & 0xFFFFFF) == rgb) return true;
        return false;
    }

    /** 
     * Stops the recording, plays the macro on a new drawing (File : New, slot 1 reloaded) and checks
     * that it makes the same graph; returns the dialog the macro left open in Edit : Graph.
     */
    static ResetableDialog assertReplays(CoPlot coPlot, File home, String expected) throws Exception {
        assertEquals("", coPlot.macroRecord(null));
        assertEquals("", coPlot.fileNew());
        loadDatafile(coPlot, home);
        assertEquals("", coPlot.macroPlay(new File(home, "job.macro").getPath()));
        assertEquals(expected, graphText(coPlot));
        return ((PDEditGraph)coPlot.rDialog).rDialog;
    }

    static String p(ResetableDialog d, String method, String... params) {
        return d.processMethod(method, params);
    }

    @Test
    public void axisOverviewSetsTheRangeAndColor() throws Exception {
        PDEditGraph edit = recordNewGraph(coPlot, home);
        String before = graphText(coPlot);
        assertEquals("", edit.setYAxis("Overview..."));
        PDGraphAxis d = (PDGraphAxis)edit.rDialog;
        assertEquals("", p(d, "setLow", "-2"));
        assertEquals("", p(d, "setHigh", "9"));
        assertEquals("", p(d, "setDivision1", "3"));
        assertEquals("", p(d, "pressColor"));
        assertEquals("", p(d, "pdGraphAxisC.setColor", "16711680"));
        String after = graphText(coPlot);
        assertTrue(after, after.contains("graph.axis.low(1.0E300, -2.0, 1.0E300, 1.0E300);"));
        assertTrue(after, after.contains("graph.axis.high(1.0E300, 9.0, 1.0E300, 1.0E300);"));
        assertTrue(after, after.contains("graph.axis.ticks1.division(\".\", \"3\", "));
        assertTrue(after, after.contains("graph.axis.color(0, 16711680, 0, 0);"));
        assertTrue(shows(coPlot, 0xFF0000));

        d = (PDGraphAxis)assertReplays(coPlot, home, after);
        assertEquals("", p(d, "pressUndoAll"));
        assertEquals(before, graphText(coPlot));
        assertTrue(d.getLow(), d.getLow().startsWith(".=")); //the automatic low again
    }

    @Test
    public void axisLabelsComeFromADatafileColumn() throws Exception {
        PDEditGraph edit = recordNewGraph(coPlot, home);
        String before = graphText(coPlot);
        assertEquals("", edit.setXAxis("Labels..."));
        PDGraphAxisLabels d = (PDGraphAxisLabels)edit.rDialog;
        assertEquals("", p(d, "pressGetAxisLabelsFromADatafile"));
        assertEquals("", p(d, "pdGraphAxisLabelsGALFAD.setColumnWithLabels", "2")); //year
        assertEquals("", p(d, "pdGraphAxisLabelsGALFAD.setInsertABlankFirstLabel", "true"));
        assertEquals("", p(d, "pdGraphAxisLabelsGALFAD.pressOK"));
        assertEquals(",\"1990\",\"1991\",\"1992\",\"1993\",", d.getText());
        assertEquals("", p(d, "setDrawFirstLabel", "false"));
        assertEquals("", p(d, "pressColor"));
        assertEquals("", p(d, "pdGraphAxisLabelsC.setColor", "255"));
        String after = graphText(coPlot);
        assertTrue(after, after.contains("graph.axis.labels.text(\",\\\"1990\\\",\\\"1991\\\",\\\"1992\\\",\\\"1993\\\",\", \".\", "));
        assertTrue(after, after.contains("graph.axis.labels.drawFirstLabel(false, true, "));
        assertTrue(after, after.contains("graph.axis.labels.color(255, 0, "));
        assertTrue(shows(coPlot, 0x0000FF));

        d = (PDGraphAxisLabels)assertReplays(coPlot, home, after);
        assertEquals("", p(d, "pressUndoAll"));
        assertEquals(before, graphText(coPlot));
    }

    @Test
    public void axisLinesSetWidthTypeAndColor() throws Exception {
        PDEditGraph edit = recordNewGraph(coPlot, home);
        String before = graphText(coPlot);
        assertEquals("", edit.setYAxis("Grid 1..."));
        PDGraphAxisLine d = (PDGraphAxisLine)edit.rDialog;
        assertEquals("", p(d, "pressColor"));
        assertEquals("", p(d, "pdGraphAxisLineC.setColor", "65280"));
        assertEquals("", p(d, "setTheWidth", "0.02"));
        assertEquals("", p(d, "setPart", "Axis Line"));
        assertEquals("", p(d, "setType", "1"));
        String after = graphText(coPlot);
        assertTrue(after, after.contains("graph.axis.grid1.color(-1, 65280, -1, -1);"));
        assertTrue(after, after.contains("graph.axis.grid1.width(0.003, 0.02, 0.003, 0.003);"));
        assertTrue(after, after.contains("graph.axis.axisLine.type(0, 1, 0, 0);"));
        assertTrue(shows(coPlot, 0x00FF00));

        d = (PDGraphAxisLine)assertReplays(coPlot, home, after);
        assertEquals("", p(d, "pressUndoAll"));
        assertEquals(before, graphText(coPlot));
    }

    @Test
    public void axisTitleSetsTextAndColor() throws Exception {
        PDEditGraph edit = recordNewGraph(coPlot, home);
        String before = graphText(coPlot);
        assertEquals("", edit.setXAxis("Title 1..."));
        PDGraphAxisTitle d = (PDGraphAxisTitle)edit.rDialog;
        assertEquals("", p(d, "setText", "Plot Number"));
        assertEquals("", p(d, "setTheHeight", "0.3"));
        assertEquals("", p(d, "pressColor"));
        assertEquals("", p(d, "pdGraphAxisTitleC.setColor", "16711935"));
        String after = graphText(coPlot);
        assertTrue(after, after.contains("graph.axis.title1.text(\"Plot Number\", \".\", "));
        assertTrue(after, after.contains("graph.axis.title1.height(0.3, 0.14, "));
        assertTrue(after, after.contains("graph.axis.title1.color(16711935, 0, "));
        assertTrue(shows(coPlot, 0xFF00FF));

        d = (PDGraphAxisTitle)assertReplays(coPlot, home, after);
        assertEquals("", p(d, "pressUndoAll"));
        assertEquals(before, graphText(coPlot));
    }

    /** The overview shows the data's range, also when the graph has no function (and "." with no data at all). */
    @Test
    public void axisOverviewShowsTheDataAndFunctionRange() {
        PDEditGraph edit = newGraph(coPlot);
        assertEquals("", edit.setYAxis("Overview..."));
        PDGraphAxis d = (PDGraphAxis)edit.rDialog;
        assertTrue(d.dtFnMaxLabel.getText(), d.dtFnMaxLabel.getText().endsWith("Maximum: ."));
        assertEquals("", edit.setDataset(1));
        assertEquals("", edit.setYAxis("Overview..."));
        d = (PDGraphAxis)edit.rDialog;
        assertTrue(d.dtFnMinLabel.getText(), d.dtFnMinLabel.getText().endsWith("Minimum: 1"));
        assertTrue(d.dtFnMaxLabel.getText(), d.dtFnMaxLabel.getText().endsWith("Maximum: 4"));
    }

    /** Get Axis Labels From A Datafile with an empty slot changes nothing. */
    @Test
    public void labelsFromAnEmptySlotLeaveTheLabels() {
        PDEditGraph edit = newGraph(coPlot);
        assertEquals("", edit.setXAxis("Labels..."));
        PDGraphAxisLabels d = (PDGraphAxisLabels)edit.rDialog;
        String before = graphText(coPlot);
        assertEquals("", p(d, "pressGetAxisLabelsFromADatafile"));
        assertEquals("", p(d, "pdGraphAxisLabelsGALFAD.setDatafile", "2"));
        assertEquals("", p(d, "pdGraphAxisLabelsGALFAD.pressOK"));
        assertEquals(".", d.getText());
        assertEquals(before, graphText(coPlot));
    }
}
