/*
 * Runs each Drawing menu dialog through its setters and button presses. The tests then check the
 * drawing's .draw text (drawText), its values and sampled screen colors, and that Undo or Undo All
 * restores the text taken beforehand. The tests before the divider do one job per dialog; those
 * after it check the limits the jobs keep: refused values, clamped zoom, a font slot out of range
 * and a zip with no name. open, press, click, color, pixels, drawText, home, coPlot and drawing
 * all come from Program. addRedSquare puts known pixels into a group, and toolbarButton finds a
 * button by its label anywhere in the window.
 */
package com.selvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.imageio.ImageIO;
import org.junit.Test;

/**
 * The Drawing menu: Coordinates, Groups, Other, Zoom Box (and the toolbar's Zoom
 * buttons), Load Fonts, and List Of Files (the zip of the drawing and its files); then the rules
 * those jobs rest on.
 */
public class DrawingMenuTest extends Program {

    /** Asserts that text holds each statement. */
    static void assertHas(String text, String... statements) {
        // The message holds the statement and the whole text, so a failure shows what was written.
        for (String s : statements) 
            assertTrue(s + " in\n" + text, text.contains(s));
    }

    /** Adds a red filled square in group g, 1 unit wide, with its lower left corner at x,1. */
    void addRedSquare(int g, double x) {
        drawing.setDefaults();
        // The type and colour are set on the fields; red fill lets color() read 0xFF0000 inside
        // the square.
        drawing.type = 1;
        drawing.setGroup(g);
        drawing.backgroundColor = 0xFF0000;
        // For x = 1 the corners are 1,1 2,1 2,2 1,2.
        drawing.setPoints(x + ", 1, " + (x + 1) + ", 1, " + (x + 1) + ", 2, " + x + ", 2");
        drawing.addAttToStorage();
    }

    /** The main window's toolbar button labelled label. */
    static O2Button toolbarButton(Container c, String label) {
        // A depth-first search that returns the first match, or null when no button has that
        // label.
        for (Component child : c.getComponents()) {
            if (child instanceof O2Button && ((O2Button)child).getLabel().equals(label)) 
                return (O2Button)child;
            if (child instanceof Container) {
                O2Button b = toolbarButton((Container)child, label);
                if (b != null) 
                    return b;
            }
        }
        return null;
    }

    @Test
    public void coordinatesSetUnitsBoundsScaleGridPageAndMargins() {
        PDDrawingCoordinates d = (PDDrawingCoordinates)open("pdDrawingCoordinates");
        String before = drawText();
        // X Max goes from 8 to 8.1, one grid step.
        press(d.xMaxBoundPlus);  //a press takes the Undo All snapshot; + steps by the grid size
        assertEquals("8.1", d.getXMaxBound());
        assertEquals("", d.setXMaxBound("20.1"));
        d.setCommonNames(9);     //km
        assertEquals("", d.setScale("2"));
        // Scale 2 halves the 20.1-unit width to 10.05 inches.
        assertEquals("10.05 x 5.25 inches", d.sizeIN.getText());
        assertEquals("", d.setDisplayUnits("cm"));
        assertEquals("", d.setGridSize("0.5"));
        assertEquals("", d.setDrawGrid(true));
        assertTrue(coPlot.drawGridCheckbox.getState());
        d.setCommonSizes(14);    //A4 landscape
        press(d.centerTheDrawing);
        assertEquals(29.7 / 2.54, drawing.getPageWidth(), 1e-9);
        // The drawing is centred on the page: (29.7 / 2.54 - 10.05) / 2, about 0.82 inches, on
        // each side.
        assertEquals((29.7 / 2.54 - 10.05) / 2, drawing.getLeftMargin(), 1e-9);
        assertEquals((21 / 2.54 - 5.25) / 2, drawing.getBottomMargin(), 1e-9);
        String text = drawText();
        assertHas(text, "setUnitsName(\"km\");", "setXBounds(0.0, 20.1);", "setScale(2.0);", 
            "setDisplayUnits(2);", "setGridSize(0.5);", "setDrawGrid(true);", 
            "setPageWidth(" + drawing.getPageWidth() + ");", 
            "setLeftMargin(" + drawing.getLeftMargin() + ");");
        //the grid dots and the bounds' drag boxes on the screen
        assertEquals(0, color(2, 3));
        assertEquals(20.1, coPlot.markedX.get(2), 1e-9);  //the X Max box
        coPlot.setZoomCenter(0.5, 10, 5);  //the page: light gray out to the margins
        assertEquals(Color2.nameToInt("LightGray"), color(-0.3, 5.2));
        assertEquals(0xFFFFFF, color(-3.3, 5.2));

        // Undo All goes back to the snapshot taken at the first press, and the fields follow it: X
        // Max back to 8, left margin back to 0.25.
        press(d.undoAll);
        assertEquals(before, drawText());
        assertEquals("8", d.getXMaxBound());
        assertEquals("0.25", d.getLeftMargin());
    }

    /** Waits for the group animation (waitForRedraw would stop it) to end at visible groups last. */
    void waitForAnimation(String last) throws InterruptedException {
        // join returns after 10 s even if the animation is still running; then the group check
        // below fails.
        coPlot.redrawThread.join(10000);
        assertEquals(last, drawing.getVisibleGroups());
    }

    @Test
    public void groupsSetVisibleGroupsAnimateThemAndPickTheGroupForNewObjects() throws Exception {
        // Squares start at x = 1, 2.5, 4 and 5.5 for groups 0 to 3, so x = 3, 4.5 and 6 fall
        // inside groups 1, 2 and 3.
        for (int g = 0; g < 4; g++) 
            addRedSquare(g, 1 + 1.5 * g);
        PDDrawingGroups d = (PDDrawingGroups)open("pdDrawingGroups");
        String before = drawText();
        assertEquals("", d.setVisibleGroups("0,2"));
        // The getter gives the groups back as "0, 2".
        assertEquals("0, 2", d.getVisibleGroups());
        assertEquals(0xFF0000, color(4.5, 1.5));  //group 2
        assertEquals(0xFFFFFF, color(3, 1.5));    //group 1
        assertHas(drawText(), "setVisibleGroups(\"0, 2\");");

        assertEquals("", d.setFramesPerSecond("50"));
        // Forward moves the last shown group up by one while group 0 stays shown.
        press(d.animationForward);   //shows group 3 after group 2
        waitForAnimation("0, 3");
        assertEquals(0xFF0000, color(6, 1.5));
        press(d.animationBack);      //down to group 1
        // Back moves it down; the adjacent groups 0 and 1 are written as the range "0-1".
        waitForAnimation("0-1");
        assertEquals(0xFF0000, color(3, 1.5));
        assertEquals(0xFFFFFF, color(6, 1.5));

        press(d.groupForNewObjectsPlus);
        assertEquals("", d.setGroupForNewObjects("7"));
        assertHas(drawText(), "setGroupsFramesPerSecond(50.0);", "setGroupForNewObjects(7);");
        press(d.undoAll);
        assertEquals(before, drawText());
        // Undo All also reset this, so group 7 is set again before the new ellipse is made.
        assertEquals("", d.setGroupForNewObjects("7"));
        assertEquals("", d.setVisibleGroups("All"));
        ((PDCreateEllipse)open("pdCreateEllipse")).clickMouse(5, 5, true);
        // The new ellipse is the last object stored and takes the group set for new objects.
        assertEquals(7, drawing.getGroup(drawing.getSize() - 1));
    }

    @Test
    public void otherSetsAuthorLineWidthColorsAndTheDrawingFlags() {
        addRedSquare(0, 1);
        PDDrawingOther d = (PDDrawingOther)open("pdDrawingOther");
        String before = drawText();
        assertEquals("", d.setAuthor("Jane Doe"));
        assertEquals("", d.setMinimumLineWidth("0.05"));
        press(d.minimumLineWidthPlus);
        assertEquals("", d.setDrawColorsAs("Grays"));
        // In Grays mode red is drawn as its gray.
        assertEquals(Color2.intToGray(0xFF0000), color(1.5, 1.5));
        assertTrue(d.getUseSystemFonts());  //checked by default, as its '*' says
        assertEquals("", d.setUseSystemFonts(false));
        assertEquals("", d.setDrawBoldMarkers(true));
        assertEquals("", d.setDrawLinesThroughMarkers(false));
        assertEquals("", d.setDrawErrorBarsThroughMarkers(false));
        assertEquals("", d.setDrawCapsOnErrorBars(false));
        assertEquals("", d.setMissingValuesMakeGaps(false));
        assertEquals("", d.setEnableUndoAll(false));
        assertHas(drawText(), "setAuthor(\"Jane Doe\");", 
            "setMinimumLineWidth(" + drawing.getMinimumLineWidth() + ");", "setDrawColorsAs(1);", 
            "setUseSystemFonts(false);", "setDrawBoldMarkers(true);", 
            "setDrawLinesThroughMarkers(false);", "setDrawErrorBarsThroughMarkers(false);",
            "setDrawCapsOnErrorBars(false);", "setMissingValuesMakeGaps(false);", 
            "setEnableUndoAll(false);");
        // The Plus press raised the width above the 0.05 typed before it.
        assertTrue(drawing.getMinimumLineWidth() > 0.05);
        press(d.undoAll);
        assertEquals(before, drawText());
        // After Undo All the square is drawn red again.
        assertEquals(0xFF0000, color(1.5, 1.5));
    }

    @Test
    public void zoomBoxZoomsToTheBoxAndTheToolbarZoomsInAndOut() {
        addRedSquare(0, 1);
        PDDrawingZoomBox d = (PDDrawingZoomBox)open("pdDrawingZoomBox");
        assertEquals("", d.setX1Y1("1", "1"));
        assertEquals("", d.setX2Y2("2", "2"));
        assertEquals("", d.pressOK());
        // The view centres on the middle of the 1..2 box.
        assertEquals(1.5, coPlot.getCenterX(), 1e-9);
        assertEquals(1.5, coPlot.getCenterY(), 1e-9);
        assertTrue(drawing.getZoom() > 5);
        //the square fills the canvas' height
        BufferedImage image = (BufferedImage)drawing.nps.getImage();
        // The image is taken first and read only after waitForRedraw, so the pixel comes from the
        // finished frame.
        coPlot.waitForRedraw();
        // Pixel row 2, near the top of the canvas, is still inside the square.
        assertEquals(0xFF0000, image.getRGB(image.getWidth() / 2, 2) & 0xFFFFFF);
        // The label counts the undo steps; the zoom box added one.
        assertEquals("Undo #1", d.undo.getLabel());
        press(d.undo);
        assertEquals(1, drawing.getZoom(), 1e-9);
        assertEquals(0xFFFFFF, color(4, 4));
        // Zoom In doubles 1 to 2; the toolbar then doubles it to 4 and halves it twice back to 1.
        press(d.zoomIn);
        assertEquals(2, drawing.getZoom(), 1e-9);
        assertEquals("2", d.getZoomFactor());
        assertEquals("", d.pressCloseWindow());

        click(toolbarButton(coPlot, "Zoom +"));
        assertEquals(4, drawing.getZoom(), 1e-9);
        click(toolbarButton(coPlot, "Zoom -"));
        click(toolbarButton(coPlot, "Zoom -"));
        assertEquals(1, drawing.getZoom(), 1e-9);
    }

    @Test
    public void loadFontsPutsAFontInASlot() {
        drawing.setDefaults();
        drawing.type = 5;
        drawing.setTextFont(1);
        // Narrow i's change width in a monospaced font, so changing font slot 1 changes the
        // pixels.
        drawing.setCharacters("iiiii");
        drawing.setPoints("1, 1");
        drawing.addAttToStorage();
        coPlot.redraw();
        String before = drawText();
        int[] pixels = pixels();
        PDLoadFonts d = (PDLoadFonts)open("pdLoadFonts");
        assertEquals("tmsrmn.fnt", d.getFont(1));
        assertEquals("", d.setFont(1, "cour.fnt"));
        assertEquals("cour.fnt", drawing.getFont(1));
        assertHas(drawText(), "setFont(1, \"cour.fnt\");");
        assertFalse(java.util.Arrays.equals(pixels, pixels()));  //monospaced i's are wider
        assertEquals("Undo #1", d.undo.getLabel());
        press(d.undo);
        assertEquals(before, drawText());
        assertTrue(java.util.Arrays.equals(pixels, pixels()));
    }

    @Test
    public void listOfFilesZipsTheDrawingWithItsFiles() throws Exception {
        // A 4 x 4 gif in home, shown by a type 4 object whose characters hold the gif's path.
        File gif = new File(home, "pic.gif");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "gif", gif);
        drawing.setDefaults();
        drawing.type = 4;
        drawing.setCharacters(gif.getPath());
        drawing.setPoints("4, 4");
        drawing.addAttToStorage();
        File draw = new File(home, "a.draw");
        // Saved before the square is added, so the zip shows whether Save The Drawing wrote the
        // current drawing.
        assertEquals("", coPlot.saveAs(draw.getPath(), CoPlot.DrawFile, false));
        addRedSquare(0, 1);  //saved by Save The Drawing

        PDZip d = (PDZip)open("pdListOfFiles");
        assertEquals("Drawing : List Of Files", d.getTitle());
        press(d.saveTheDrawing);
        // The list holds the drawing file first, then the image it uses.
        assertEquals(2, d.list.getItemCount());
        assertEquals(draw.getPath(), d.list.getItem(0));
        assertEquals(gif.getPath(), d.list.getItem(1));
        press(d.putOnClipboard);
        // The clipboard holds one path per line, with ",\n" between them and "\n" at the end.
        assertEquals(draw.getPath() + ",\n" + gif.getPath() + "\n", Toolkit.getDefaultToolkit()
            .getSystemClipboard().getData(DataFlavor.stringFlavor));
        // A plain name puts both.zip next to the drawing; the dialog then closes.
        assertEquals("", d.setNameForZipFile("both"));  //in the drawing's directory
        assertFalse(d.isShowing());

        List<String> names = new ArrayList<String>();
        String drawEntry = "";
        ZipInputStream in = new ZipInputStream(new FileInputStream(new File(home, "both.zip")));
        // readAllBytes reads only the current entry.
        for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
            names.add(e.getName());
            if (e.getName().endsWith("a.draw")) 
                drawEntry = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        in.close();
        assertEquals(2, names.size());
        assertTrue(names.get(1).endsWith("pic.gif"));
        // The zipped drawing holds the square's points, so the second save wrote it.
        assertHas(drawEntry, "setCharacters(", "setPoints(\"1.0, 1.0, 2.0, 1.0, 2.0, 2.0, 1.0, 2.0\");");
    }

    @Test
    public void recordedDrawingMenuMacroPlaysBackOnANewDrawing() {
        String macro = new File(home, "d.macro").getPath();
        // Recording starts; the dialog actions below go into the macro, and typed text goes in
        // when its dialog closes or OK is pressed.
        assertEquals("", coPlot.macroRecord(macro));
        PDDrawingCoordinates c = (PDDrawingCoordinates)open("pdDrawingCoordinates");
        assertEquals("", c.setYMaxBound("9"));
        assertEquals("", c.setXMaxBound("12"));
        press(c.gridSizePlus);
        press(c.centerTheDrawing);
        press(c.close);
        PDDrawingGroups g = (PDDrawingGroups)open("pdDrawingGroups");
        assertEquals("", g.setVisibleGroups("0, 3"));
        press(g.groupForNewObjectsPlus);
        assertEquals("", g.pressCloseWindow());
        PDDrawingOther o = (PDDrawingOther)open("pdDrawingOther");
        o.author.setText("J");  //typed: applied when the dialog closes
        assertEquals("", o.setDrawColorsAs("Black"));
        assertEquals("", o.pressCloseWindow());
        PDLoadFonts f = (PDLoadFonts)open("pdLoadFonts");
        assertEquals("", f.setFont(2, "greek.fnt"));
        assertEquals("", f.pressCloseWindow());
        PDDrawingZoomBox z = (PDDrawingZoomBox)open("pdDrawingZoomBox");
        z.x1.setText("1");  //typed, then OK
        z.y1.setText("1");
        z.x2.setText("3");
        z.y2.setText("2");
        press(z.ok);
        // An empty name stops recording.
        assertEquals("", coPlot.macroRecord(""));
        String recorded = drawText();
        double zoom = drawing.getZoom(), centerX = coPlot.getCenterX();
        // The zoom box 1..3 has centre x 2.
        assertEquals(2, centerX, 1e-9);
        assertHas(recorded, "setXBounds(0.0, 12.0);", "setAuthor(\"J\");", "setGridSize(0.5);", 
            "setGroupForNewObjects(1);");

        // fileNew gives a different drawing; playing the macro must restore the text, zoom and
        // centre exactly.
        assertEquals("", coPlot.fileNew());
        assertNotEquals(recorded, drawText());
        assertEquals("", coPlot.macroPlay(macro));
        assertEquals(recorded, drawText());
        assertEquals(zoom, drawing.getZoom(), 1e-9);
        assertEquals(centerX, coPlot.getCenterX(), 1e-9);
    }

    /* ---- the rules the jobs rest on ---- */

    @Test
    public void coordinatesFieldsShowWhatTheDrawingAcceptedAndUndoAllNeedsItsSnapshot() {
        // With Undo All off, no snapshot exists, so pressUndoAll below only reports that there is
        // nothing to undo and the grid size stays 2.
        drawing.setEnableUndoAll(false);  //so no Undo All snapshot is taken
        PDDrawingCoordinates d = (PDDrawingCoordinates)open("pdDrawingCoordinates");
        // processMethod calls the dialog's setter by name; the refused value still returns "", and
        // the field shows the kept scale.
        assertEquals("", coPlot.processMethod("pdDrawingCoordinates.setScale", new String[] {"-2"}));
        assertEquals("1", d.getScale());  //refused: a scale must be > 0
        // A value that is not a number returns "" and the field goes back to 0.
        assertEquals("", d.setXMinBound("abc"));
        assertEquals("0", d.getXMinBound());
        assertEquals("", d.setGridSize("2"));
        assertEquals("2", d.getGridSize());
        assertEquals("", d.pressUndoAll());
        assertEquals(coPlot.pTranslate.nothingToUndo(), coPlot.statusText);
        assertEquals(2, drawing.getGridSize(), 0);
    }

    @Test
    public void groupsAndOtherFieldsShowWhatTheDrawingAccepted() {
        PDDrawingGroups g = (PDDrawingGroups)open("pdDrawingGroups");
        assertEquals("", g.setVisibleGroups("5, 1-3, 2"));
        // The groups come back sorted, with the repeated 2 merged and adjacent groups as a range.
        assertEquals("1-3, 5", g.getVisibleGroups());
        assertEquals("", g.setVisibleGroups("all"));
        assertEquals("All", g.getVisibleGroups());
        assertEquals("", g.setGroupForNewObjects("70000"));  //groups are 0..65535
        assertEquals("0", g.groupForNewObjects.getText());
        assertEquals("", g.setFramesPerSecond("0"));         //0.01..100
        assertEquals("10", g.getFramesPerSecond());
        assertEquals("", g.pressCloseWindow());
        PDDrawingOther o = (PDDrawingOther)open("pdDrawingOther");
        assertEquals("", o.setMinimumLineWidth("-1"));
        // A negative width is refused, and the field shows Path.DefaultLineWidth formatted by
        // String2.gen.
        assertEquals(String2.gen(Path.DefaultLineWidth, 13, 0), o.getMinimumLineWidth());
    }

    @Test
    public void zoomBoxKeepsTheLastGoodCornerAndZoomStaysInItsLimits() {
        PDDrawingZoomBox d = (PDDrawingZoomBox)open("pdDrawingZoomBox");
        String x1 = d.getX1();
        // A value that is not a number leaves X1 at its last good value.
        assertEquals("", d.changeX1("left"));
        assertEquals(x1, d.getX1());
        d.y2.setText("top");  //typed: OK takes the last good value
        assertEquals("", d.pressOK());
        // OK still zoomed, so one undo step was added.
        assertEquals("Undo #1", d.undo.getLabel());
        assertEquals("", d.pressUndo());
        // A second Undo with nothing left returns "" and changes nothing.
        assertEquals("", d.pressUndo());  //nothing more to undo
        assertEquals("Undo #0", d.undo.getLabel());
        assertEquals(1, drawing.getZoom(), 1e-9);
        assertEquals("", d.setZoomFactor("5000"));
        // 5000 is clamped to NPS.MaxZoom, and Zoom In at the maximum stays there.
        assertEquals(NPS.MaxZoom, drawing.getZoom(), 0);
        press(d.zoomIn);
        assertEquals(NPS.MaxZoom, drawing.getZoom(), 0);
        assertEquals("", d.setZoomFactor("0.001"));
        // 0.001 is clamped to NPS.MinZoom.
        assertEquals(NPS.MinZoom, drawing.getZoom(), 0);
    }

    @Test
    public void loadFontsRefusesASlotOutOfRange() {
        PDLoadFonts d = (PDLoadFonts)open("pdLoadFonts");
        String error = d.setFont(15, "cour.fnt");
        // Slot 15 is refused with a message, and no undo step is added.
        assertTrue(error, error.contains("which"));
        assertEquals("Undo #0", d.undo.getLabel());
        // Slot 14 is accepted, while slot 15 still reads as "".
        assertEquals("", coPlot.processMethod("pdLoadFonts.setFont", new String[] {"14", "cour.fnt"}));
        assertEquals("cour.fnt", drawing.getFont(14));
        assertEquals("", d.getFont(15));
    }

    @Test
    public void listOfFilesNeedsASavedDrawingAndANameForTheZip() throws Exception {
        PDZip d = (PDZip)open("pdListOfFiles");
        // The drawing has no file yet, so saving it fails, and with the list empty Create Zip File
        // is disabled and does nothing.
        assertTrue(d.pressSaveTheDrawing().length() > 0);  //the drawing has no name yet
        assertFalse(d.createZipFile.isEnabled());
        assertEquals("", d.createZipFile());                //nothing to zip
        File draw = new File(home, "a.draw");
        assertEquals("", coPlot.saveAs(draw.getPath(), CoPlot.DrawFile, false));
        assertEquals("", d.pressSaveTheDrawing());
        assertEquals(1, d.list.getItemCount());
        assertTrue(d.createZipFile.isEnabled());
        // A blank name is refused: the message names the field, the dialog stays open and no zip
        // is written in home.
        d.nameForZipFile.setText(" ");  //typed
        String error = d.pressCreateZipFile();
        assertTrue(error, error.contains("Name For Zip File"));
        assertTrue(d.isShowing());
        assertEquals(0, home.list((dir, name) -> name.endsWith(".zip")).length);
    }
}
