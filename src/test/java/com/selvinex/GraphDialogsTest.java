/*
 * Tests the graph dialogs reached from Create and from Edit : Graph, each on a drawing with
 * yields.txt in slot 1. Tests build graphs through newGraph or the Create dialogs, then load
 * objects with storageToAtt to check the drawing's fields, or check the drawing text. Most steps
 * expect an empty string on success and a non-empty message when refused, and Undo or Undo All
 * must restore the drawing. The helpers newGraphArray, nPicked and name set up graph arrays, count
 * picked objects and read an object's characters. Two tests record macros and check the lines
 * written or that playback rebuilds the drawing.
 */
package com.selvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;

/**
 * The graph dialogs: Create : Graph / Bar Graph / Pie Chart / Graph Array,
 * Edit : Graph Array, Edit : Graph and its Overview, Drawing Order, Save As Drawing Objects and
 * Get dialogs, each with a datafile in slot 1 and driven as a macro drives it.
 */
public class GraphDialogsTest extends Program {

    /** Slot 1 holds the datafile yields.txt. */
    @Before
    public void loadYields() throws Exception {
        loadDatafile();
    }

    /** Create : Graph Array, type t (5 = Separate Graphs), nColumns x nRows; Y1..Yn = columns 3, 4... */
    PDGraphArray newGraphArray(int t, int nColumns, int nRows) {
        PDGraphArray d = (PDGraphArray)open("pdCreateGraphArray");
        d.setType(t);
        d.setNColumns("" + nColumns);
        d.setNRows("" + nRows);
        // Every column's X is column 2; row i's Y is column 2 + i, so row 1 plots column 3 and row
        // 2 plots column 4.
        for (int i = 1; i <= nColumns; i++) assertEquals("", d.setX(i, 2));
        for (int i = 1; i <= nRows; i++) assertEquals("", d.setY(i, 2 + i));
        // Apply creates the graphs, and the dialog is returned for later steps on the same array.
        assertEquals("", d.pressApply());
        return d;
    }

    @Test
    public void createGraphMakesAGraphAndOpensEditGraphOnIt() {
        ((PDCreateGraph)open("pdCreateGraph")).setXPosition("x"); //not a position: ignored
        // The bad X position made nothing, so the drawing is still empty before newGraph.
        assertEquals(0, drawing.getSize());
        PDEditGraph edit = newGraph(4, 5);
        assertEquals(1, drawing.getSize());
        // The new graph is object 0, of type 0, and is left picked with Edit : Graph's graph
        // controls enabled.
        assertEquals(0, drawing.getType(0));
        assertTrue(drawing.getPicked(0));
        assertTrue(edit.graph.isEnabled());
        String text = drawText();
        // The object's points are the place given to newGraph, and the graph's centre X is that
        // place's x.
        assertTrue(text, text.contains("setPoints(\"4.0, 5.0\");\nsetCharacters(\"Graph #1\");"));
        assertTrue(text, text.contains("graph.setCenterX(4.0);"));
    }

    @Test
    public void createBarGraphPlotsTheChosenColumnsWithTheLabels() {
        PDCreateBarGraph d = (PDCreateBarGraph)open("pdCreateBarGraph");
        assertEquals("", d.setLabelsColumn(2));
        // Data column 0 leaves the third slot empty, so only columns 3 and 4 become datasets.
        assertEquals("", d.setDataColumn(1, 3));
        assertEquals("", d.setDataColumn(2, 4));
        assertEquals("", d.setDataColumn(3, 0));
        assertEquals("", d.setGraphType(PDCreateBarGraph.AStacked));
        assertEquals("", d.setGraphTitle("Yields"));
        assertEquals("", d.clickMouse(5, 5, true));
        assertEquals(1, drawing.getSize());
        // After storageToAtt(i) the test reads object i through drawing.graph, drawing.type and
        // drawing.characters.
        drawing.storageToAtt(0);
        Graph g = drawing.graph;
        assertEquals(2, g.dataset.getNDatasets());
        // Dataset 2 plots data column 4, the second column chosen.
        assertEquals(4, g.dataset.getVariable2(2));
        assertEquals(44, g.dataset.getRepresentation(1));
        // The labels column gives X labels with a blank first label: a leading comma, then the
        // quoted years.
        assertEquals(",\"1990\",\"1991\",\"1992\",\"1993\",", g.axis.labels.getText(0));
        assertTrue(g.dataset.getValid(1));
        String text = drawText();
        assertTrue(text, text.contains("graph.title.text(\"Yields\""));
        //Undo deletes it
        assertEquals("", d.pressUndo());
        assertEquals(0, drawing.getSize());
    }

    @Test
    public void createBarGraphWithoutDataColumnsMakesNothing() {
        PDCreateBarGraph d = (PDCreateBarGraph)open("pdCreateBarGraph");
        // Setting every data column up to maxDataColumn to 0 leaves nothing to plot, so the click
        // adds no object.
        for (int i = 1; i <= d.maxDataColumn; i++) d.setDataColumn(i, 0);
        d.clickMouse(5, 5, true);
        assertEquals(0, drawing.getSize());
    }

    @Test
    public void createPieChartMakesOneWhiteEdgedSlicePerValue() {
        PDCreatePieChart d = (PDCreatePieChart)open("pdCreatePieChart");
        assertEquals("", d.setLabelsColumn(2));
        assertEquals("", d.setDataColumn(3)); //yield: 2.5 . 4 3.5 -> 3 slices
        assertEquals("", d.setLegendType(2));
        assertEquals("", d.clickMouse(5, 4, true));
        assertEquals(3, drawing.getSize());
        drawing.storageToAtt(1);
        assertEquals(3, drawing.type);
        assertEquals("1992 (4)", drawing.characters.toString());
        // Slices follow the row order over a total of 2.5 + 4 + 3.5 = 10. The 1992 slice starts
        // after 2.5, at 90 degrees, and ends at 6.5/10 of the circle, at 234 degrees.
        assertEquals(2.5 / 10 * 360, drawing.ellipseStart, 1e-9);
        assertEquals(6.5 / 10 * 360, drawing.ellipseFinish, 1e-9);
        // Each slice has line colour 0xffffff, the white edge.
        assertEquals(0xffffff, drawing.lineColor);
        // Undo removes all three slices at once.
        assertEquals("", d.pressUndo());
        assertEquals(0, drawing.getSize());
    }

    @Test
    public void createGraphArrayLaysOutOneGraphACellAndEditGraphArrayRelaysThem() {
        PDGraphArray d = newGraphArray(5, 2, 2);
        // Type 5 with 2 x 2 cells gives four graphs, each plotting column 2 as X.
        assertEquals(4, drawing.getSize());
        double x[] = new double[4], y[] = new double[4];
        for (int i = 0; i < 4; i++) {
            drawing.storageToAtt(i);
            x[i] = drawing.graph.getCenterX();
            y[i] = drawing.graph.getCenterY();
            assertEquals(1, drawing.graph.dataset.getNDatasets());
            assertEquals(2, drawing.graph.dataset.getVariable1(1));
        }
        assertEquals(4, drawing.graph.dataset.getVariable2(1)); //row 2: Y2 = column 4
        assertEquals(3.4, x[1] - x[0], 1e-9); //the default distance between columns
        // Graph 2 is the first of row 2, one cell below graph 0, so its centre is 3.4 lower.
        assertEquals(-3.4, y[2] - y[0], 1e-9);
        assertEquals("", d.pressCloseWindow());

        d = (PDGraphArray)open("pdEditGraphArray");
        assertEquals("Edit : Graph Array", d.getTitle());
        // Three columns over the same two rows make six graphs, now 3 apart.
        assertEquals("", d.setNColumns("3"));
        assertEquals("", d.setBetweenColumns("3"));
        assertEquals("", d.pressApply());
        assertEquals(6, drawing.getSize());
        drawing.storageToAtt(0);
        double x0 = drawing.graph.getCenterX();
        drawing.storageToAtt(1);
        assertEquals(3, drawing.graph.getCenterX() - x0, 1e-9);
        // Undo All goes back to the 2 x 2 layout and its 3.4 spacing.
        assertEquals("", d.pressUndoAll());
        assertEquals(4, drawing.getSize());
        drawing.storageToAtt(1);
        assertEquals(x[1], drawing.graph.getCenterX(), 1e-9);
        assertEquals("", coPlot.macroRecord(new File(home, "a.macro").getPath()));
        d.nColumns.setText("1"); //typed: recorded ahead of the press, which picks 1 x 2 graphs
        assertEquals("", d.pressEditTheGraphs());
        assertEquals(2, nPicked());
        // The typed column count must be a step of its own before the press, so playback picks the
        // same graphs.
        assertMacroEndsWith("pdEditGraphArray.changeNColumns(\"1\")", 
            "pdEditGraphArray.pressEditTheGraphs()");
    }

    /** Column choices and counts out of range are refused; a bad count leaves the kept one (no endless boxes). */
    @Test
    public void graphArrayRejectsChoicesAndCountsOutOfRange() {
        PDGraphArray d = (PDGraphArray)open("pdCreateGraphArray");
        // There is no X column 11 and no Y row 0, so both calls return a message.
        assertTrue(d.setX(11, 2).length() > 0);
        assertTrue(d.setY(0, 2).length() > 0);
        assertEquals("", d.setNColumns("2"));
        // "abc" and "0" return "" but are not kept: the column count stays 2 and the row count
        // stays the drawing's, which is at least 1.
        assertEquals("", d.setNColumns("abc"));
        assertEquals("", d.setNRows("0"));
        assertEquals("2", d.getNColumns());
        assertEquals("" + drawing.getGraphArrayNRows(), d.getNRows());
        assertTrue(drawing.getGraphArrayNRows() >= 1);
    }

    @Test
    public void editGraphPicksHidesShowsMovesCopiesAndDeletes() {
        newGraph(3, 3);
        PDEditGraph edit = newGraph(6, 6); //on top; only it is picked
        // With nothing picked, Edit : Graph's graph controls are disabled.
        assertEquals("", edit.pressUnpickAll());
        assertFalse(edit.graph.isEnabled());
        assertEquals("", edit.pressPickOne());
        // The click at (3, 3) lands on the first graph, which was made there, and picks only it.
        assertEquals("", ((PDPickOne)edit.rDialog).clickMouse(3, 3, true));
        assertTrue(drawing.getPicked(0));
        assertFalse(drawing.getPicked(1));
        //Hide puts the picked graph first, Show last
        assertEquals("", edit.pressShow());
        // The picked graph is read by its place in the drawing, last after Show and first after
        // Hide.
        assertEquals("Graph #1", name(1));
        assertEquals("", edit.pressHide());
        // The name is read only after coPlot.waitForRedraw returns.
        coPlot.waitForRedraw();
        assertEquals("Graph #1", name(0));
        //Visible: the picked graph is not drawn
        assertEquals("", edit.setIsVisible(false));
        assertTrue(drawText().contains("graph.setVisible(false);"));
        assertEquals("", edit.setIsVisible(true));
        //Move and Copy
        assertEquals("", edit.pressMove());
        PDMove move = (PDMove)edit.rDialog;
        move.setOriginX("3");
        move.setOriginY("3");
        move.setDestinationX("4");
        move.setDestinationY("2");
        // Origin (3, 3) to destination (4, 2) moves the picked graph by (+1, -1), from centre (3,
        // 3) to (4, 2).
        assertEquals("", move.pressOK());
        drawing.storageToAtt(0);
        assertEquals(4, drawing.graph.getCenterX(), 1e-9);
        assertEquals(2, drawing.graph.getCenterY(), 1e-9);
        assertEquals("", edit.pressCopy());
        PDCopy copy = (PDCopy)edit.rDialog;
        copy.setOriginX("0");
        copy.setOriginY("0");
        copy.setDestinationX("1");
        copy.setDestinationY("0");
        // Copy with offset (1, 0) appends a third graph at centre x 4 + 1 = 5.
        assertEquals("", copy.pressOK());
        assertEquals(3, drawing.getSize());
        drawing.storageToAtt(2);
        assertEquals(5, drawing.graph.getCenterX(), 1e-9);
        //Delete (Yes) deletes the picked graphs and closes Edit : Graph
        edit.pressUnpickAll();
        assertEquals("", edit.pressPickAll());
        assertEquals(3, nPicked());
        assertEquals("", edit.pressDelete());
        assertEquals("", ((PDEditGraphD)edit.rDialog).pressYes());
        assertEquals(0, drawing.getSize());
        assertFalse(edit.isShowing());
    }

    /**
     * Counts the objects in the drawing that are picked.
     */
    int nPicked() {
        int n = 0;
        for (int i = 0; i < drawing.getSize(); i++) 
            if (drawing.getPicked(i)) n++;
        return n;
    }

    /**
     * Loads object i and returns its characters, which for a graph hold its name, such as "Graph
     * #1".
     */
    String name(int i) {
        drawing.storageToAtt(i);
        return drawing.characters.toString();
    }

    @Test
    public void editGraphUndoAllRestoresTheDrawing() {
        PDEditGraph edit = newGraph(4, 5);
        String before = drawText();
        // Calls setAngle on the Overview dialog through its dotted path from pdEditGraph.
        assertEquals("", coPlot.processMethod("pdEditGraph.pdGraph.setAngle", new String[] {"45"}));
        assertFalse(before.equals(drawText()));
        //the Overview's Undo All
        assertEquals("", coPlot.processMethod("pdEditGraph.pdGraph.pressUndoAll", null));
        assertEquals(before, drawText());
        assertEquals("", coPlot.processMethod("pdEditGraph.pdGraph.setAngle", new String[] {"45"}));
        // Edit : Graph's own Undo All must undo both the Overview's angle and this group change,
        // and leave the graph picked.
        assertEquals("", edit.setGroup("7"));
        assertFalse(before.equals(drawText()));
        assertEquals("", edit.pressUndoAll());
        assertEquals(before, drawText());
        assertTrue(drawing.getPicked(0));
    }

    @Test
    public void editGraphSavesThePickedGraphsInAFile() throws Exception {
        newGraph(3, 3);
        final PDEditGraph edit = newGraph(6, 6);
        drawing.setFileDirectory(home.getPath() + File.separator);
        drawing.setFileName("picked.draw");
        final String result[] = new String[1];
        // pressSaveInFile waits while the AWT FileDialog is shown, so it runs on its own thread
        // while the test finds the dialog and hides it.
        Thread t = new Thread() {
            public void run() {result[0] = edit.pressSaveInFile();}
        };
        t.start();
        java.awt.FileDialog fd = waitForShown(java.awt.FileDialog.class, 10000);
        assertEquals("Save In File", fd.getTitle());
        fd.setVisible(false); //as if OK were pressed on the name shown: picked.draw in home
        // join waits up to 5 seconds for the save to end before its result is checked.
        t.join(5000);
        assertEquals("", result[0]);
        String saved = new String(Files.readAllBytes(new File(home, "picked.draw").toPath()), "ISO-8859-1");
        // Only the picked graph, the second one made, is saved.
        assertTrue(saved, saved.contains("Graph #2"));
        assertFalse(saved, saved.contains("Graph #1"));
    }

    @Test
    public void editGraphOpensEachSubDialog() {
        PDEditGraph edit = newGraph(4, 5);
        String graphOptions[] = {"Overview...", "Title 1...", "Title 2...", "Drawing Order...", 
            "Get...", "Make Map...", "Save As Drawing Objects..."};
        Class<?> graphDialogs[] = {PDGraph.class, PDGraphTitle.class, PDGraphTitle.class, 
            PDGraphDrawingOrder.class, PDGraphGet.class, PDMakeMap.class, 
            PDGraphSaveAsDrawingObjects.class};
        for (int i = 0; i < graphOptions.length; i++) {
            assertEquals("", edit.setGraph(graphOptions[i]));
            // The message names the option whose dialog class is wrong.
            assertEquals(graphOptions[i], graphDialogs[i], edit.rDialog.getClass());
        }
        Class<?> axisDialogs[] = {null, PDGraphAxis.class, PDGraphAxisTitle.class, 
            PDGraphAxisTitle.class, PDGraphAxisLabels.class, PDGraphAxisLine.class};
        for (int i = 1; i < PDEditGraph.AxisOptions.length; i++) {
            assertEquals("", edit.setYAxis(PDEditGraph.AxisOptions[i]));
            // Options past index 5 all open the line dialog, so the index into axisDialogs is
            // capped at 5; index 0 is skipped.
            assertEquals(axisDialogs[Math.min(i, 5)], edit.rDialog.getClass());
        }
        edit.pressLegend();
        assertEquals(PDGraphLegend.class, edit.rDialog.getClass());
        edit.setDataset(1);  //New Dataset
        assertEquals(PDGraphDataset.class, edit.rDialog.getClass());
        edit.setFunction(1); //New Function
        assertEquals(PDGraphFunction.class, edit.rDialog.getClass());
        edit.setMap(1);      //New Layer
        assertEquals(PDGraphMap.class, edit.rDialog.getClass());
        edit.setComment(1);  //New Comment
        assertEquals(PDGraphComment.class, edit.rDialog.getClass());
        assertEquals("", edit.pressCloseWindow());
    }

    @Test
    public void editGraphOpensNoSubDialogWithNoGraphPicked() {
        PDEditGraph edit = newGraph(4, 5);
        // With nothing picked, neither a graph option nor Move opens a sub-dialog.
        drawing.clearPicked();
        edit.setGraph("Overview...");
        assertNull(edit.rDialog);
        edit.pressMove();
        assertNull(edit.rDialog);
    }

    @Test
    public void overviewChangesTypeSizeAngleCenterAndBackground() {
        PDEditGraph edit = newGraph(4, 5);
        assertEquals("", edit.setGraph("Overview..."));
        PDGraph d = (PDGraph)edit.rDialog;
        assertEquals("Edit : Graph : Overview", d.getTitle());
        // Item 1 of the type list is 3D, which enables the spin angle.
        assertEquals("", d.setType(d.type.getItem(1))); //3D
        assertTrue(d.spinAngle.isEnabled());
        assertEquals("", d.setXAxisSize("3"));
        assertEquals("", d.setAngle("25"));
        // From 25 the + button gives 30.
        press(d.anglePlus); //the + button
        assertEquals("30", d.getAngle());
        assertEquals("", d.setCenterX("6"));
        assertEquals("", d.pressBackgroundColor());
        assertEquals("", ((PDGraphBC)d.rDialog).setColor(0xFF0000));
        String text = drawText();
        // Centre X 6 moves the object's first point to (6, 5); 3D is written as setType(1) and red
        // as 16711680.
        assertTrue(text, text.contains("setPoints(\"6.0, 5.0\");"));
        assertTrue(text, text.contains("graph.setType(1);"));
        assertTrue(text, text.contains("graph.setXAxisSize(3.0);"));
        assertTrue(text, text.contains("graph.setAngle(30.0);"));
        assertTrue(text, text.contains("graph.setBackgroundColor(16711680);"));
        assertEquals("Red", d.backgroundColor.getLabel());
    }

    @Test
    public void overviewSpinsAndTiltsA3DGraph() throws Exception {
        PDEditGraph edit = newGraph(4, 5);
        edit.setGraph("Overview...");
        PDGraph d = (PDGraph)edit.rDialog;
        d.setType(d.type.getItem(1));
        Graph g = d.graph;
        // The starting spin and attitude are kept to measure the changes against.
        double spin = g.getZ3DSpin(), attitude = g.getZ3DAttitude();
        assertEquals("", d.setSpinAngleIncrement("10"));
        assertEquals("", d.pressSpinAngleRight());
        // Right turns the spin by the increment, 10.
        assertEquals(spin + 10, g.getZ3DSpin(), 1e-9);
        assertEquals("", d.pressAttitudeUp());
        assertTrue(g.getZ3DAttitude() != attitude);
        //the animation turns the graph until Stop
        assertEquals("", d.pressSpinAngleForward());
        Thread.sleep(500);
        assertEquals("", d.pressSpinAngleStop());
        // After half a second of animation the spin has moved at least another 10, and the
        // dialog's field shows the graph's spin as String2.gen formats it.
        assertTrue(Math.abs(g.getZ3DSpin() - (spin + 10)) >= 10);
        assertEquals(String2.gen(g.getZ3DSpin(), 13, 0), d.getSpinAngle());
    }

    @Test
    public void drawingOrderMovesAPartAndUndoes() {
        PDEditGraph edit = newGraph(4, 5);
        assertEquals("", edit.setGraph("Drawing Order..."));
        PDGraphDrawingOrder d = (PDGraphDrawingOrder)edit.rDialog;
        assertEquals("", d.pressDown(6)); //Dataset 1 after Dataset 2...
        assertEquals("", d.pressDown(7)); //... and after the Legend
        assertEquals("", d.pressUp(0)); //no row above the first: ignored
        // Dataset 1 is part 7; after the two moves down it sits in row 8 of the list.
        assertEquals("  7)   Dataset 1", d.label[8].getText());
        drawing.storageToAtt(0);
        assertTrue(drawText().contains("graph.setDrawingOrder(\"1, 2, 3, 4, 5, 6, 8, 9, 7, 10, 11\");"));
        int parts[] = drawing.graph.getDrawingOrderParts();
        // The stored order 1 to 6, 8, 9, 7, 10, 11 puts part 9 at index 7 and part 7 at index 8.
        assertEquals(9, parts[7]);
        assertEquals(7, parts[8]);
        // Two Undos reverse the two moves and restore Graph.DefaultDrawingOrder.
        assertEquals("", d.pressUndo());
        assertEquals("", d.pressUndo());
        assertEquals(Graph.DefaultDrawingOrder, drawing.graph.getDrawingOrder());
    }

    @Test
    public void saveAsDrawingObjectsReplacesTheGraphWithObjects() {
        PDCreateBarGraph bar = (PDCreateBarGraph)open("pdCreateBarGraph");
        bar.setDataColumn(1, 3);
        bar.clickMouse(5, 5, true);
        // Edit opens Edit : Graph on the new bar graph as coPlot's current dialog.
        assertEquals("", bar.pressEdit());
        PDEditGraph edit = (PDEditGraph)coPlot.rDialog;
        assertEquals("", edit.setGraph("Save As Drawing Objects..."));
        PDGraphSaveAsDrawingObjects d = (PDGraphSaveAsDrawingObjects)edit.rDialog;
        assertEquals("", d.setGroupForNewObjects("3"));
        // The graph stays as object 0 but is hidden, and every object drawn from it follows it in
        // group 3.
        assertEquals("", d.pressOK());
        int n = drawing.getSize();
        assertTrue(n > 20);
        assertEquals("", d.pressOK()); //once only
        assertEquals(n, drawing.getSize());
        drawing.storageToAtt(0);
        assertFalse(drawing.graph.getVisible());
        boolean text = false, path = false;
        for (int i = 1; i < n; i++) {
            assertEquals(3, drawing.getGroup(i));
            // Object types 5 and 1 must both occur among the new objects.
            text |= drawing.getType(i) == 5;
            path |= drawing.getType(i) == 1;
        }
        assertTrue(text && path);
        // Undo removes every new object and shows the graph again.
        assertEquals("", d.pressUndo());
        assertEquals(1, drawing.getSize());
        drawing.storageToAtt(0);
        assertTrue(drawing.graph.getVisible());
    }

    @Test
    public void getPrintsDataPointsAndCoordinatesToCoText() {
        // One graph of year against yield; Edit The Graphs opens Edit : Graph on it.
        newGraphArray(5, 1, 1);
        PDGraphArray array = (PDGraphArray)coPlot.rDialog;
        array.pressEditTheGraphs();
        PDEditGraph edit = (PDEditGraph)coPlot.rDialog;
        assertEquals("", edit.setGraph("Get..."));
        PDGraphGet d = (PDGraphGet)edit.rDialog;
        drawing.storageToAtt(0);
        Graph g = drawing.graph;
        g.validate();
        // where maps the data point (1992, 4) to drawing coordinates in whereX and whereY, and the
        // click is placed 0.01 off that point.
        g.axis.where(1992, 4, 0);
        assertEquals("", d.setWhat("Data Point"));
        assertEquals("", d.setDrawingXY(g.axis.whereX + 0.01, g.axis.whereY - 0.01));
        assertEquals("", d.setWhat("Data Interpolate X"));
        // Interpolating at 1991 uses the neighbours (1990, 2.5) and (1992, 4): 2.5 + (4 - 2.5) / 2
        // = 3.25.
        assertEquals("", d.setGraphXY("1991"));
        // Both Get results are printed to the CoText window, whose text is read here.
        String text = coPlot.getCoText().textArea.getText();
        assertTrue(text, text.contains("GRAPH GET: Data Point"));
        assertTrue(text, text.matches("(?s).*\n +1 +1 +3 +1992 +4 .*"));
        assertTrue(text, text.contains("Y = 3.25"));
    }

    @Test
    public void aRecordedGraphMacroPlaysBack() throws Exception {
        File macro = new File(home, "graph.macro");
        // The steps' results are not checked here, only the lines written and the drawing the
        // macro rebuilds.
        assertEquals("", coPlot.macroRecord(macro.getPath()));
        PDEditGraph edit = newGraph(4, 5);
        edit.setGraph("Overview...");
        PDGraph d = (PDGraph)edit.rDialog;
        d.setType(d.type.getItem(2));
        d.setYAxisSize("1.5");
        d.pressBackgroundColor();
        ((PDGraphBC)d.rDialog).setColor(0x00FF00);
        edit.setGraph("Drawing Order...");
        ((PDGraphDrawingOrder)edit.rDialog).pressDown(9);
        edit.pressVisibleGroups();
        ((PDVisibleGroups)edit.rDialog).setVisibleGroups("0, 4");
        edit.pressCloseWindow();
        assertEquals("", coPlot.macroRecord(null));
        String lines = new String(Files.readAllBytes(macro.toPath()), "ISO-8859-1");
        assertTrue(lines, lines.contains("pdEditGraph.pdGraph.pdGraphBC.setColor(65280)"));
        // The setDatafileName lines are removed from made, and the replayed drawing's text must
        // equal the rest.
        String made = drawText().replaceAll("setDatafileName.*\n", "");
        assertTrue(made, made.contains("setVisibleGroups(\"0, 4\");"));

        // File New empties the drawing, so playback starts from nothing.
        assertEquals("", coPlot.fileNew());
        assertEquals(0, drawing.getSize());
        assertEquals("", coPlot.macroPlay(macro.getPath()));
        assertEquals(made, drawText());
    }
}
