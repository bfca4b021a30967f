/*
 * Tests that each axis sub-dialog of Edit : Graph changes both the graph's .draw text and its
 * canvas. Each of the first four tests records a new graph and keeps its graphText. It then drives
 * one dialog, expecting an empty string from every step, and checks substrings of the text and a
 * colour on the canvas with shows. Last, it replays the text with assertReplays and presses Undo
 * All to get the kept text back. The last two tests start from newGraph and cover edge cases: the
 * range labels with and without data, and an empty datafile slot.
 */
package com.selvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** 
 * Edit : Graph's axis dialogs : Axis : Overview, Labels (with Get Axis Labels
 * From A Datafile), Lines, Title. Each job is recorded as a macro, checked in the .draw text and on
 * the canvas, played back on a new drawing, and undone with Undo All.
 */
public class GraphAxisDialogsTest extends Program {

    /** Slot 1 holds the datafile yields.txt. */
    @Before
    public void loadYields() throws Exception {
        // Runs before every test, so the label tests can read the year column of yields.txt from
        // slot 1.
        loadDatafile();
    }

    @Test
    public void axisOverviewSetsTheRangeAndColor() throws Exception {
        PDEditGraph edit = recordNewGraph();
        String before = graphText();
        assertEquals("", edit.setYAxis("Overview..."));
        PDGraphAxis d = (PDGraphAxis)edit.rDialog;
        // The Y axis is the second of four slots in each graph.axis line, so low -2 and high 9
        // appear as the second argument while the other slots keep 1.0E300.
        assertEquals("", p(d, "setLow", "-2"));
        assertEquals("", p(d, "setHigh", "9"));
        assertEquals("", p(d, "setDivision1", "3"));
        assertEquals("", p(d, "pressColor"));
        // 16711680 is 0xFF0000, the red that shows(0xFF0000) then looks for on the canvas.
        assertEquals("", p(d, "pdGraphAxisC.setColor", "16711680"));
        String after = graphText();
        assertTrue(after, after.contains("graph.axis.low(1.0E300, -2.0, 1.0E300, 1.0E300);"));
        assertTrue(after, after.contains("graph.axis.high(1.0E300, 9.0, 1.0E300, 1.0E300);"));
        assertTrue(after, after.contains("graph.axis.ticks1.division(\".\", \"3\", "));
        assertTrue(after, after.contains("graph.axis.color(0, 16711680, 0, 0);"));
        assertTrue(shows(0xFF0000));

        // The replay returns the dialog reopened on its drawing; Undo All there must give back the
        // text kept before any change.
        d = (PDGraphAxis)assertReplays(after);
        assertEquals("", p(d, "pressUndoAll"));
        assertEquals(before, graphText());
        assertTrue(d.getLow(), d.getLow().startsWith(".=")); //the automatic low again
    }

    @Test
    public void axisLabelsComeFromADatafileColumn() throws Exception {
        PDEditGraph edit = recordNewGraph();
        String before = graphText();
        assertEquals("", edit.setXAxis("Labels..."));
        PDGraphAxisLabels d = (PDGraphAxisLabels)edit.rDialog;
        assertEquals("", p(d, "pressGetAxisLabelsFromADatafile"));
        assertEquals("", p(d, "pdGraphAxisLabelsGALFAD.setColumnWithLabels", "2")); //year
        assertEquals("", p(d, "pdGraphAxisLabelsGALFAD.setInsertABlankFirstLabel", "true"));
        assertEquals("", p(d, "pdGraphAxisLabelsGALFAD.pressOK"));
        // Column 2 with a blank first label gives a leading comma for the blank label, then one
        // quoted year per row, each followed by a comma.
        assertEquals(",\"1990\",\"1991\",\"1992\",\"1993\",", d.getText());
        assertEquals("", p(d, "setDrawFirstLabel", "false"));
        assertEquals("", p(d, "pressColor"));
        assertEquals("", p(d, "pdGraphAxisLabelsC.setColor", "255"));
        String after = graphText();
        // In the .draw text the label string is quoted again, so each inner quote becomes \" and
        // the X axis slot comes first.
        assertTrue(after, after.contains("graph.axis.labels.text(\",\\\"1990\\\",\\\"1991\\\",\\\"1992\\\",\\\"1993\\\",\", \".\", "));
        assertTrue(after, after.contains("graph.axis.labels.drawFirstLabel(false, true, "));
        assertTrue(after, after.contains("graph.axis.labels.color(255, 0, "));
        assertTrue(shows(0x0000FF));

        d = (PDGraphAxisLabels)assertReplays(after);
        assertEquals("", p(d, "pressUndoAll"));
        assertEquals(before, graphText());
    }

    @Test
    public void axisLinesSetWidthTypeAndColor() throws Exception {
        PDEditGraph edit = recordNewGraph();
        String before = graphText();
        // Grid 1 on the Y axis: color and width land in the second slot, while the other slots
        // keep -1 and 0.003.
        assertEquals("", edit.setYAxis("Grid 1..."));
        PDGraphAxisLine d = (PDGraphAxisLine)edit.rDialog;
        assertEquals("", p(d, "pressColor"));
        assertEquals("", p(d, "pdGraphAxisLineC.setColor", "65280"));
        assertEquals("", p(d, "setTheWidth", "0.02"));
        // Switching the part to Axis Line after the width is set makes the next setType write
        // graph.axis.axisLine, while the width stays on grid1.
        assertEquals("", p(d, "setPart", "Axis Line"));
        assertEquals("", p(d, "setType", "1"));
        String after = graphText();
        assertTrue(after, after.contains("graph.axis.grid1.color(-1, 65280, -1, -1);"));
        assertTrue(after, after.contains("graph.axis.grid1.width(0.003, 0.02, 0.003, 0.003);"));
        assertTrue(after, after.contains("graph.axis.axisLine.type(0, 1, 0, 0);"));
        assertTrue(shows(0x00FF00));

        d = (PDGraphAxisLine)assertReplays(after);
        assertEquals("", p(d, "pressUndoAll"));
        assertEquals(before, graphText());
    }

    @Test
    public void axisTitleSetsTextAndColor() throws Exception {
        PDEditGraph edit = recordNewGraph();
        String before = graphText();
        assertEquals("", edit.setXAxis("Title 1..."));
        PDGraphAxisTitle d = (PDGraphAxisTitle)edit.rDialog;
        assertEquals("", p(d, "setText", "Plot Number"));
        assertEquals("", p(d, "setTheHeight", "0.3"));
        assertEquals("", p(d, "pressColor"));
        // 16711935 is 0xFF00FF, the colour shows(0xFF00FF) looks for.
        assertEquals("", p(d, "pdGraphAxisTitleC.setColor", "16711935"));
        String after = graphText();
        assertTrue(after, after.contains("graph.axis.title1.text(\"Plot Number\", \".\", "));
        assertTrue(after, after.contains("graph.axis.title1.height(0.3, 0.14, "));
        assertTrue(after, after.contains("graph.axis.title1.color(16711935, 0, "));
        assertTrue(shows(0xFF00FF));

        d = (PDGraphAxisTitle)assertReplays(after);
        assertEquals("", p(d, "pressUndoAll"));
        assertEquals(before, graphText());
    }

    /** The overview shows the data's range, also when the graph has no function (and "." with no data at all). */
    @Test
    public void axisOverviewShowsTheDataAndFunctionRange() {
        // With no dataset the maximum reads "."; after New Dataset the labels show the data range,
        // 1 to 4.
        PDEditGraph edit = newGraph(4, 5);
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
        PDEditGraph edit = newGraph(4, 5);
        assertEquals("", edit.setXAxis("Labels..."));
        PDGraphAxisLabels d = (PDGraphAxisLabels)edit.rDialog;
        String before = graphText();
        assertEquals("", p(d, "pressGetAxisLabelsFromADatafile"));
        // Slot 2 holds no datafile here, so OK leaves the label text at "." and the graph text as
        // it was.
        assertEquals("", p(d, "pdGraphAxisLabelsGALFAD.setDatafile", "2"));
        assertEquals("", p(d, "pdGraphAxisLabelsGALFAD.pressOK"));
        assertEquals(".", d.getText());
        assertEquals(before, graphText());
    }
}
