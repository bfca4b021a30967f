package com.selvinex;

import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class EditPathTest {

    File home;
    CoPlot coPlot;
    Drawing drawing;

    @Before
    public void start() throws Exception {
        home = Files.createTempDirectory("coplot").toFile();
        System.setProperty("user.home", home.getPath());
        coPlot = CoPlot.start();
        drawing = coPlot.drawing;
        assertEquals("", coPlot.openDialog("pdCreatePath"));
        PDCreatePath create = (PDCreatePath)coPlot.rDialog;
        create.clickMouse(1, 1, true);
        create.clickMouse(2, 1, true);
        create.clickMouse(2, 2, true);
        create.clickMouse(2, 2, true);
        coPlot.waitForRedraw();
    }

    @After
    public void close() {
        coPlot.close();
        for (Window w : Window.getWindows()) 
            w.dispose();
    }

    String draw() {
        coPlot.waitForRedraw();
        ArrayChar ac = new ArrayChar();
        drawing.toPrintToAble(ac, false);
        return ac.toString();
    }

    @Test
    public void explore() {
        System.out.println(draw());
        assertEquals("", coPlot.openDialog("pdEditPath"));
        PDEditPath edit = (PDEditPath)coPlot.rDialog;
        System.out.println("picked " + edit.objectsPicked);
        assertEquals("", edit.pressPickAll());
        System.out.println("picked " + edit.objectsPicked);
        edit.setupUndo();
        System.out.println(edit.setPathType("Spline"));
        System.out.println(edit.pressBackgroundColorWhite());
        System.out.println(edit.pressFillColorBlack());
        System.out.println(edit.setFillType(3));
        System.out.println(edit.setFillSize("0.2"));
        System.out.println(edit.setFillLinewidth("0.01"));
        System.out.println(edit.pressLineColorNotDrawn());
        System.out.println(edit.setLineType(2));
        System.out.println(edit.setLineDashsize("0.3"));
        System.out.println(edit.setLineWidth("0.05"));
        System.out.println(edit.setArrowTypeStart(1));
        System.out.println(edit.setArrowTypeFinish(2));
        System.out.println(edit.setArrowAngle("30"));
        System.out.println(edit.setArrowHeadsize("0.2"));
        System.out.println(edit.pressMarkerColorBlack());
        System.out.println(edit.pressMarkerBackgroundColorWhite());
        System.out.println(edit.setMarkerSize("0.3"));
        System.out.println(edit.setGroup("3"));
        System.out.println(draw());
        System.out.println(edit.pressUndoAll());
        System.out.println(draw());
    }
}
