package com.selvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The graph dialogs (issue 11, K1's part): Create : Graph / Bar Graph / Pie Chart / Graph Array, Edit : Graph. */
public class GraphDialogsTest {

    File home;
    CoPlot coPlot;

    /** Starts the program as main does, with a datafile in slot 1 (loaded as Datafile : 1 does). */
    @Before
    public void start() throws Exception {
        home = Files.createTempDirectory("coplot").toFile();
        System.setProperty("user.home", home.getPath());
        File f = new File(home, "yields.txt");
        Files.write(f.toPath(), ("plot, year, yield, weight\n1, 1990, 2.5, 10\n2, 1991, ., 12\n" +
            "3, 1992, 4, 11\n4, 1993, 3.5, 15\n").getBytes("ISO-8859-1"));
        coPlot = CoPlot.start();
        assertEquals("", coPlot.showDatafile(1));
        assertEquals("", coPlot.getCoStat(1).openASCII(f.getPath()));
        coPlot.getCoStat(1).exit();
    }

    @After
    public void close() {
        coPlot.close();
        for (Window w : Window.getWindows()) 
            w.dispose();
    }

    /** The drawing as .draw text. */
    String drawText() {
        coPlot.waitForRedraw();
        ArrayByte bytes = coPlot.getArrayByteWithDraw();
        return new String(bytes.ar, 0, bytes.getSize(), java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    @Test
    public void createGraphMakesAGraphAndOpensEditGraph() {
        assertEquals("", coPlot.openDialog("pdCreateGraph"));
        PDCreateGraph d = (PDCreateGraph)coPlot.rDialog;
        assertEquals("", d.clickMouse(4, 5, true));
        Drawing drawing = coPlot.drawing;
        assertEquals(1, drawing.getSize());
        assertEquals(0, drawing.getType(0));
        assertTrue(coPlot.rDialog instanceof PDEditGraph);
        String text = drawText();
        System.out.println(text);
        assertTrue(text, text.contains("Graph #1"));
    }

    /** Create : Graph at x,y, leaving Edit : Graph open on it. */
    PDEditGraph newGraph(double x, double y) {
        assertEquals("", coPlot.openDialog("pdCreateGraph"));
        assertEquals("", ((PDCreateGraph)coPlot.rDialog).clickMouse(x, y, true));
        return (PDEditGraph)coPlot.rDialog;
    }

    @Test
    public void overviewChangesTypeSizeAngleAndBackground() {
        PDEditGraph edit = newGraph(4, 5);
        assertEquals("", edit.setGraph("Overview..."));
        PDGraph d = (PDGraph)edit.rDialog;
        assertEquals("", d.setType(d.type.getItem(1)));
        assertEquals("", d.setXAxisSize("3"));
        assertEquals("", d.setAngle("30"));
        assertEquals("", d.pressBackgroundColor());
        PDGraphBC bc = (PDGraphBC)d.rDialog;
        assertEquals("", bc.setColor(0xFF0000));
        assertEquals("", d.setCenterX("6"));
        String text = drawText();
        int i = text.indexOf("setType(0)"); System.out.println(text.substring(i, i + 1500));
    }
}
