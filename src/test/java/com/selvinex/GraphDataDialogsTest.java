/*
 * Tests the Edit : Graph dialogs for datasets, regression, functions, map layers and Make Map on
 * graphs of the yields datafile. Each test opens its dialog from a new graph, keeps the drawing
 * text as it was on opening and makes changes. It then checks the graph.dataset, graph.function or
 * graph.map lines and the canvas colours, and expects Undo All to restore the kept text. The map
 * tests first write a small map file and point the cohort system property at it; restoreCohort
 * puts that property back after each test. The last test records a macro across several dialogs,
 * restarts, and checks that playing it rebuilds the same drawing.
 */
package com.selvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Edit : Graph's dataset, regression, function, map and Make Map dialogs: each opened
 * from Edit : Graph on a graph of the datafile in slot 1, driven as a macro drives it.
 */
public class GraphDataDialogsTest extends Program {

    /**
     * Holds the cohort property as it was before cohortWithAMap. It is null when that method did
     * not run or the property was unset, and then restoreCohort changes nothing.
     */
    String oldCohort;

    /** Slot 1 holds the datafile yields.txt. */
    @Before
    public void loadYields() throws Exception {
        loadDatafile();
    }

    /** Puts back the cohort directory that cohortWithAMap changed. */
    @After
    public void restoreCohort() {
        if (oldCohort != null) 
            System.setProperty("cohort", oldCohort);
    }

    /** Edit : Graph : Dataset : New Dataset, plotting yield (column 3) against year (column 2). */
    PDGraphDataset yieldDataset(PDEditGraph edit) {
        // setDataset(1) is New Dataset; variable 1 becomes column 2 and variable 2 column 3.
        assertEquals("", edit.setDataset(1));
        PDGraphDataset d = (PDGraphDataset)edit.rDialog;
        assertEquals("", p(d, "setVariable", "1", "2"));
        assertEquals("", p(d, "setVariable", "2", "3"));
        return d;
    }

    /** A cohort directory with EUROPE.mp (GraphMap.readMapFile's layout): a line and the label "Paris". */
    void cohortWithAMap() throws Exception {
        ByteArrayOutputStream out = mapFile();
        // Two points followed by the end-of-item record with KindLine make one line item, drawn at
        // y 45 from x 0 to 10.
        point(out, 0, 45, 1);
        point(out, 10, 45, 2);
        record(out, GraphMap.EndOfItem, GraphMap.KindLine);
        point(out, 2.35, 48.85, 1);
        // LabelChars packs up to four characters into one int, lowest byte first: P, a, r, i here,
        // then s alone in the next record.
        record(out, GraphMap.LabelChars, 'P' | 'a' << 8 | 'r' << 16 | 'i' << 24);
        record(out, GraphMap.LabelChars, 's');
        record(out, GraphMap.EndOfItem, GraphMap.KindLabel);
        File dir = new File(home, "maps");
        dir.mkdir();
        // EUROPE.mp goes in home/maps, and the cohort property is then pointed at that directory
        // with a trailing separator.
        Files.write(new File(dir, "EUROPE.mp").toPath(), out.toByteArray());
        oldCohort = System.getProperty("cohort");
        System.setProperty("cohort", dir.getPath() + File.separator);
    }

    @Test
    public void datasetDialogChangesTheDatasetItsButtonsAndUndoAll() {
        PDEditGraph edit = newGraph(4, 5);
        assertEquals("", edit.setDataset(1)); //New Dataset
        PDGraphDataset d = (PDGraphDataset)edit.rDialog;
        // Kept right after New Dataset, so Undo All is checked against the state the dialog opened
        // on and not against the empty drawing.
        String opened = drawText();
        assertEquals("", p(d, "setVariable", "2", "3"));
        assertEquals("", p(d, "setLegend", "Yield"));
        assertEquals("", p(d, "setTheSize", "0.2"));
        assertEquals("", p(d, "pressColor"));
        assertEquals("", p(d, "pdGraphDatasetC.setColor", "16711680"));
        assertEquals("", p(d, "pressBackgroundColor"));
        assertEquals("", p(d, "pdGraphDatasetBC.setColor", "65280"));
        assertEquals("", p(d, "pressMarkerType"));
        assertEquals("", p(d, "pdGraphDatasetMT.setMarkerType", "65")); //an open square
        String text = drawText();
        // Every change must appear in the drawing text as its own graph.dataset line.
        for (String s : new String[]{"variable2(3)", "legend(\"Yield\")", "size(0.2)", 
                "color(16711680)", "backgroundColor(65280)", "markerType(65)"}) 
            assertTrue(s, text.contains("graph.dataset." + s));
        assertTrue(shows(0xFF0000));
        assertTrue(shows(0x00FF00));
        assertEquals("", p(d, "pdGraphDatasetMT.pressOriginal")); //the new dataset's filled circle
        assertTrue(drawText().contains("graph.dataset.markerType(98)"));

        //a mouse press on a button presses it
        press(d.sizePlus);
        // The + button steps the size from 0.2 as String2.bigger does, and the new size is written
        // to the drawing text.
        assertEquals(String2.bigger("0.2"), d.getTheSize());
        assertTrue(drawText().contains("graph.dataset.size(" + d.getTheSize() + ")"));

        assertEquals("", p(d, "pressUndoAll"));
        assertEquals(opened, drawText());
    }

    @Test
    public void regressionSavesItsFitsAsFunctions() {
        PDEditGraph edit = newGraph(4, 5);
        PDGraphDataset d = yieldDataset(edit);
        String before = drawText();
        assertEquals("", p(d, "pressRegression"));
        PDGraphDatasetRegression r = (PDGraphDatasetRegression)d.rDialog;
        assertEquals("", p(r, "setStandardEq", ""));   //the blank equation changes nothing
        assertEquals(before, drawText());
        assertEquals("", p(r, "setStandardEq", "Polynomial, degree = 1"));
        assertEquals("", p(r, "setSaveAsFn", "2"));     //New Function
        assertEquals("", p(r, "setEquation", "u1+u2*x"));
        Graph g = d.pdEditGraph.resetCGraph();
        assertEquals(2, g.function.getNFunctions());
        //yield on year (1991's yield is missing): slope 0.392857
        for (int f = 1; f <= 2; f++) {
            Expression e = new Expression();
            assertEquals("", e.parse(g.function.getEquation(f)));
            // Least squares on (1990, 2.5), (1992, 4), (1993, 3.5) gives means 1991.667 and 3.333,
            // Sxy = 11/6 and Sxx = 14/3, so the slope is 11/28; both saved fits must rise by that
            // much from 1992 to 1993.
            assertEquals(11 / 28.0, e.at(1993) - e.at(1992), 1e-6);
        }
        assertTrue(drawText().contains("graph.function.setNFunctions(2);"));
        assertEquals("", p(r, "pressUndoAll"));
        assertEquals(before, drawText());

        //a regression needs one dataset
        assertEquals("", r.tryToClose());
        assertEquals("", p(d, "setWhich", "0")); //All
        // With Which set to All, Regression returns a non-empty message instead of opening.
        assertTrue(p(d, "pressRegression").length() > 0);
    }

    @Test
    public void functionDialogChangesTheFunctionsAndUndoAll() {
        PDEditGraph edit = newGraph(4, 5);
        // The yield dataset is made and its dialog closed first, so New Function opens on a graph
        // with data.
        yieldDataset(edit).tryToClose();
        assertEquals("", edit.setFunction(1)); //New Function
        PDGraphFunction f = (PDGraphFunction)edit.rDialog;
        assertEquals(1, f.cWhich);
        String opened = drawText();
        assertEquals("", p(f, "setEquation", "2+(x-1990)/2"));
        assertEquals("", p(f, "setLegend", "fit"));
        assertEquals("", p(f, "setLineWidth", "0.05"));
        assertEquals("", p(f, "setFrom", "1990"));
        assertEquals("", p(f, "setTo", "1992"));
        assertEquals("", p(f, "pressColor"));
        assertEquals("", p(f, "pdGraphFunctionC.setColor", "255"));
        // Copy adds a second function from the first; later settings apply only to the copy, so
        // each graph.function line lists the first value then the copy's, as in fillSize(0.05,
        // 0.5).
        assertEquals("", p(f, "pressCopy"));
        assertEquals("", p(f, "setEquation", "3"));
        assertEquals("", p(f, "pressBackgroundColor"));
        assertEquals("", p(f, "pdGraphFunctionBC.setColor", "65280"));
        assertEquals("", p(f, "setFillType", "1"));
        assertEquals("", p(f, "setFillSize", "0.5"));
        assertEquals("", p(f, "setRepresentation", "Filled Area"));
        String text = drawText();
        for (String s : new String[]{"setNFunctions(2)", "equation(\"2+(x-1990)/2\", \"3\")", 
                "legend(\"fit\", \"fit\")", "lineWidth(0.05, 0.05)", "from(1990.0, 1990.0)", 
                "to(1992.0, 1992.0)", "color(255, 255)", "backgroundColor(-1, 65280)", "fillType(0, 1)", "fillSize(0.05, 0.5)", "representation(0, 1)"}) 
            assertTrue(s, text.contains("graph.function." + s));
        assertTrue(shows(0x0000FF));
        assertTrue(shows(0x00FF00));
        assertEquals("", p(f, "pressUndoAll"));
        assertEquals(opened, drawText());
    }

    @Test
    public void mapDialogDrawsALayerWithItsColours() throws Exception {
        cohortWithAMap();
        PDEditGraph edit = newGraph(4, 5);
        // The range x 0 to 10 and y 40 to 50 holds both map items, the line at y 45 and Paris at
        // (2.35, 48.85), so both colours can be found on the canvas.
        Graph g = edit.resetCGraph(); //Europe
        g.axis.setLow(0, 0);
        g.axis.setHigh(0, 10);
        g.axis.setLow(1, 40);
        g.axis.setHigh(1, 50);
        assertEquals("", edit.setMap(1)); //New Layer
        PDGraphMap m = (PDGraphMap)edit.rDialog;
        String opened = drawText();
        assertEquals("", p(m, "setMapFile", "EUROPE"));
        assertEquals("", p(m, "setLineWidth", "0.05"));
        assertEquals("", p(m, "setTextHeight", "0.3"));
        assertEquals("", p(m, "pressLineColor"));
        assertEquals("", p(m, "pdGraphMapLC.setColor", "255"));
        assertEquals("", p(m, "pressTextColor"));
        assertEquals("", p(m, "pdGraphMapTC.setColor", "16711680"));
        assertEquals("", p(m, "pressMarkerColor"));
        assertEquals("", p(m, "pdGraphMapMC.setColor", "65280"));
        assertEquals("", p(m, "pressBackgroundColor"));
        assertEquals("", p(m, "pdGraphMapBC.setColor", "-1"));
        // The detail typed as "1 - 3" is stored without spaces, as "1-3".
        assertEquals("", p(m, "setObjectDetail", "1 - 3"));
        String text = drawText();
        for (String s : new String[]{"setNLayers(1)", "mapFile(\"EUROPE\")", "lineWidth(0.05)", 
                "textHeight(0.3)", "lineColor(255)", "textColor(16711680)", "markerColor(65280)", 
                "backgroundColor(-1)", "objectDetail(\"1-3\")"}) 
            assertTrue(s, text.contains("graph.map." + s));
        assertTrue(shows(0x0000FF)); //the line
        assertTrue(shows(0xFF0000)); //Paris
        assertEquals("", p(m, "pressUndoAll"));
        assertEquals(opened, drawText());
    }

    @Test
    public void makeMapFindsAPlaceAndSetsTheMapsRange() throws Exception {
        cohortWithAMap();
        PDEditGraph edit = newGraph(4, 5);
        assertEquals("", edit.setGraph("Make Map..."));
        PDMakeMap mm = (PDMakeMap)edit.rDialog;
        String opened = drawText();
        assertEquals("", p(mm, "setSearchFor", "rome"));
        // Item 0 holds the message when nothing matches; with one match, item 1 is Paris and there
        // is no place 2, so picking 2 fails and leaves the drawing unchanged.
        assertEquals("(No matches. Use 'Search For' again...)", mm.pick.getItem(0));
        assertEquals("", p(mm, "setSearchFor", "par"));
        assertEquals("Paris; x=2.35 y=48.85", mm.pick.getItem(1));
        assertTrue(p(mm, "setPick", "2").length() > 0); //no such place
        assertEquals(opened, drawText());
        assertEquals("", p(mm, "setPick", "1"));
        // Picking Paris sets the Y range to 48.85 ± 10, from 38.85 to 58.85, and centres the X
        // range on 2.35.
        Graph g = edit.resetCGraph();
        assertEquals(48.85 - 10, g.axis.getRealLow(1), 1e-9);
        assertEquals(48.85 + 10, g.axis.getRealHigh(1), 1e-9);
        assertEquals(2.35, (g.axis.getRealLow(0) + g.axis.getRealHigh(0)) / 2, 1e-9);
        assertEquals("", p(mm, "setLineDetail", "2"));
        assertTrue(drawText().contains("graph.map.setLineDetail(2);"));
        assertEquals("", p(mm, "pressUndoAll"));
        assertEquals(opened, drawText());
    }

    @Test
    public void macrosRecordedInTheDialogsPlayBack() throws Exception {
        cohortWithAMap();
        File macro = new File(home, "job.macro");
        // Every dialog step from here on is written to job.macro until macroRecord(null) stops the
        // recording.
        assertEquals("", coPlot.macroRecord(macro.getPath()));
        PDEditGraph edit = newGraph(4, 5);
        PDGraphDataset d = yieldDataset(edit);
        assertEquals("", d.pressColor());
        assertEquals("", ((PDColorChoice)d.rDialog).setColor(0xFF0000));
        assertEquals("", d.pressMarkerType());
        assertEquals("", ((PDMarkerType)d.rDialog).setMarkerType(66));
        assertEquals("", d.pressRegression());
        assertEquals("", ((PDGraphDatasetRegression)d.rDialog).setStandardEq("Polynomial, degree = 1"));
        assertEquals("", d.pressCloseWindow());
        assertEquals("", edit.setFunction(2)); //function 1
        PDGraphFunction f = (PDGraphFunction)edit.rDialog;
        assertEquals("", f.setLineWidth("0.05"));
        assertEquals("", f.pressColor());
        assertEquals("", ((PDColorChoice)f.rDialog).setColor(0x0000FF));
        edit.showMakeMapDialog();
        assertEquals("", ((PDMakeMap)edit.rDialog).setSearchFor("par"));
        assertEquals("", ((PDMakeMap)edit.rDialog).setPick(1));
        assertEquals("", edit.setMap(1));
        PDGraphMap m = (PDGraphMap)edit.rDialog;
        assertEquals("", m.setMapFile("EUROPE"));
        assertEquals("", m.pressTextColor());
        assertEquals("", ((PDColorChoice)m.rDialog).setColor(0x00FF00));
        String made = drawText();
        assertEquals("", coPlot.macroRecord(null));
        // Nested dialogs appear in the macro as dotted paths from pdEditGraph down to the method
        // and its argument.
        String lines = new String(Files.readAllBytes(macro.toPath()), "ISO-8859-1");
        assertTrue(lines, lines.contains("pdEditGraph.pdGraphDataset.pdGraphDatasetRegression.setStandardEq("));
        assertTrue(lines, lines.contains("pdEditGraph.pdGraphMap.pdGraphMapTC.setColor(65280)"));

        // A restart and a reload of slot 1 give a fresh program with the same datafile, so playing
        // the macro must rebuild exactly the text kept in made.
        restart();
        loadDatafile();
        assertEquals("", coPlot.macroPlay(macro.getPath()));
        assertEquals(made, drawText());
        assertFalse(made.contains("graph.function.setNFunctions(0)"));
    }
}
