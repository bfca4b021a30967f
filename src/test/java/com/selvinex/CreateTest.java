/*
 * A JUnit suite for the Create dialogs, each test opened through Program's helpers and checked
 * three ways: the drawing's object count and points, ink() becoming positive once something is
 * drawn, and the object's statements in the saved .draw text. A test drives a dialog the way the
 * user would, by clicks, typed fields and buttons, and then inspects the stored object. The last
 * test records a macro of all seven creations, clears the drawing and replays it to get identical
 * saved text.
 */
package com.selvinex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import org.junit.Test;

/**
 * The Create menu: each item adds its object at a click, at the cursor or at a typed
 * x,y, stores it (the .draw file), draws it, records it (a macro plays it back), undoes it and
 * opens its editor; and the error paths of its dialog.
 */
public class CreateTest extends Program {

    /** Object i's statements in the .draw text (between its setDefaults and addAttToStorage). */
    String object(String draw, int i) {
        // Piece 0 of the first split is the text before the first setDefaults, so object i is
        // piece i + 1; for "h setDefaults(); A addAttToStorage... setDefaults(); B
        // addAttToStorage...", i = 1 gives " B ". Asking for an object beyond the last one throws
        // ArrayIndexOutOfBoundsException.
        return draw.split("setDefaults\\(\\);")[i + 1].split("addAttToStorage")[0];
    }

    @Test
    public void ellipseIsAddedAtAClickDrawnSavedUndoneAndEdited() throws Exception {
        PDCreateEllipse d = (PDCreateEllipse)open("pdCreateEllipse");
        assertEquals(0, ink());
        assertEquals("", d.clickMouse(3, 4, true));
        assertEquals(1, drawing.getSize());
        assertTrue(ink() > 0);
        String e = object(saved(), 0);
        // The ellipse is saved as type 3 with its single point as "3.0, 4.0"; the message argument
        // shows the whole text when the check fails.
        assertTrue(e, e.contains("setType(3);") && e.contains("setPoints(\"3.0, 4.0\");"));

        assertEquals("", d.pressUndo());
        assertEquals(0, ink());
        assertEquals(0, drawing.getSize());
        // With the drawing empty, a second Undo still returns "" and changes nothing.
        assertEquals("", d.pressUndo()); //nothing left to undo: nothing happens
        assertEquals(0, drawing.getSize());

        d.clickMouse(3, 4, true);
        assertEquals("", d.pressEdit());
        assertTrue(coPlot.rDialog instanceof PDEditEllipse);
    }

    @Test
    public void secondEllipseTakesTheDefaultsOfTheLastOne() {
        PDCreateEllipse d = (PDCreateEllipse)open("pdCreateEllipse");
        d.clickMouse(1, 1, true);
        coPlot.waitForRedraw();
        // storageToAtt loads object 0 into the drawing's attribute fields first, so attToStorage
        // writes back its other attributes unchanged along with the new size and colour.
        drawing.storageToAtt(0);
        drawing.ellipseSize = 0.25;
        drawing.lineColor = 0xFF0000;
        drawing.attToStorage(0);
        d = (PDCreateEllipse)open("pdCreateEllipse"); //the defaults are read when it opens
        d.clickMouse(5, 5, true);
        coPlot.waitForRedraw();
        drawing.storageToAtt(1);
        assertEquals(0.25, drawing.ellipseSize, 0);
        assertEquals(0xFF0000, drawing.lineColor);
    }

    @Test
    public void typedPositionAndEnterAtTheCursorAddObjectsAndBadPositionsAreIgnored() {
        PDCreateEllipse d = (PDCreateEllipse)open("pdCreateEllipse");
        d.setXPosition("abc"); //not a number: ignored
        d.setYPosition("2");
        assertEquals(0, drawing.getSize());
        // With y already 2, the first valid x completes the pair and the object is added at once,
        // at (1.5, 2).
        d.setXPosition("1.5");
        assertEquals(1, drawing.getSize());
        assertArrayEquals(new double[] {1.5, 2}, drawing.getPoints(0), 1e-9);

        d.clickMouse(2, 2, false); //a right click adds nothing
        assertEquals(1, drawing.getSize());
        coPlot.pressRight(); //the arrow keys move the cursor a grid step (0.1)
        coPlot.pressUp();
        coPlot.pressEnter();
        assertEquals(2, drawing.getSize());
        // The cursor moves from the typed point: 1.5 + 0.1 and 2 + 0.1. The 1e-9 tolerance is
        // needed because 1.5 + 0.1 is not exact in binary.
        assertArrayEquals(new double[] {1.6, 2.1}, drawing.getPoints(1), 1e-9);
    }

    @Test
    public void rectangleIsMadeFromTwoCornersWithItsShapeAndText() throws Exception {
        PDCreateRectangle d = (PDCreateRectangle)open("pdCreateRectangle");
        assertEquals("", d.pressUndo()); //nothing created yet: nothing happens
        d.setShapeType("Rectangle");
        d.setText("Box");
        d.clickMouse(9, 9, true);
        d.pressRemoveLastPoint(); //drops that corner
        d.clickMouse(1, 2, true);
        // A single corner is held and adds nothing until the second one.
        assertEquals(0, drawing.getSize());
        d.clickMouse(5, 8, true);
        assertEquals(1, drawing.getSize());
        assertTrue(ink() > 0);
        String r = object(saved(), 0);
        // Corners (1, 2) and (5, 8) give the centre (3, 5), width 5 - 1 = 4 and height 8 - 2 = 6.
        // The rectangle is stored as type 5, the same type as a text, which is why its editor is
        // PDEditTxt.
        assertTrue(r, r.contains("setType(5);") && r.contains("setPoints(\"3.0, 5.0\");") &&
            r.contains("setCharacters(\"Box\");") && r.contains("setShapeWidth(4.0);") &&
            r.contains("setShapeHeight(6.0);") && 
            r.contains("setShapeType(" + Path.shapeTypeNumber("Rectangle") + ");"));
        d.groupForNewObjects.setText("7"); //Enter applies the typed group
        // Setting the text alone does not apply the group; the ActionEvent is what a press of
        // Enter in the field sends.
        d.groupForNewObjects.dispatchEvent(new ActionEvent(d.groupForNewObjects, ActionEvent.ACTION_PERFORMED, ""));
        assertEquals(7, drawing.getGroupForNewObjects());
        assertEquals("", d.pressEdit());
        assertTrue(coPlot.rDialog instanceof PDEditTxt);
    }

    @Test
    public void textIsAddedWithItsTextAndEntities() throws Exception {
        PDCreateText d = (PDCreateText)open("pdCreateText");
        d.setText("");
        // The ampersand button opens an entity picker as the dialog's rDialog; choosing group 0,
        // index 3 puts "&name;" into the empty text field, and coPlot keeps that index.
        assertEquals("", d.pressTextAmpersand());
        PDEntity entity = (PDEntity)d.rDialog;
        entity.setGroup(0);
        entity.setIndex(3);
        assertEquals("&" + Text.entityNames[0][3] + ";", d.getText());
        assertEquals(3, coPlot.getEntityIndex());

        d.clickMouse(2, 6, true);
        assertEquals(1, drawing.getSize());
        assertTrue(ink() > 0);
        String t = object(saved(), 0);
        assertTrue(t, t.contains("setType(5);") && t.contains("setPoints(\"2.0, 6.0\");") &&
            t.contains("setCharacters(\"&" + Text.entityNames[0][3] + ";\");"));
        assertEquals("", d.pressEdit());
        assertTrue(coPlot.rDialog instanceof PDEditTxt);
    }

    @Test
    public void emptyTextAsksForTheTextThenMakesTheObject() {
        PDCreateText d = (PDCreateText)open("pdCreateText");
        // A text of only spaces counts as empty, so the click opens the Enter The Text dialog
        // instead of adding an object, and the clicked point (4, 5) is used once OK is pressed.
        d.setText("  ");
        d.clickMouse(4, 5, true);
        assertEquals(0, drawing.getSize());
        PDCreateTextText enter = (PDCreateTextText)d.rDialog;
        assertEquals("Create : Text : Enter The Text", enter.getTitle());
        assertTrue(enter.isShowing());

        enter.text.setText("Late");
        assertEquals("", enter.pressOK());
        assertEquals(1, drawing.getSize());
        assertEquals("Late", drawing.getCharacters(0));
        assertArrayEquals(new double[] {4, 5}, drawing.getPoints(0), 1e-9);

        //Cancel clears the text and makes nothing
        d.setText("");
        d.clickMouse(1, 1, true);
        // Closing the Enter The Text window acts as Cancel: the text stays empty and the object
        // count stays 1.
        assertEquals("", ((PDCreateTextText)d.rDialog).pressCloseWindow());
        assertEquals("", d.getText());
        assertEquals(1, drawing.getSize());
    }

    @Test
    public void bigTextIsAddedAndItsEditorOpens() throws Exception {
        PDCreateBigText d = (PDCreateBigText)open("pdCreateBigText");
        // An x of 1e300 is not taken as a position, so nothing is added.
        d.clickMouse(1e300, 2, true); //no position: ignored
        assertEquals(0, drawing.getSize());
        d.clickMouse(2, 3, true);
        assertEquals(1, drawing.getSize());
        assertTrue(ink() > 0);
        String t = object(saved(), 0);
        // A big text starts with the placeholder characters; its editor is already open and the
        // new object is picked, without any pressEdit.
        assertTrue(t, t.contains("setType(8);") && t.contains("setCharacters(\"[Edit The Text]\");"));
        assertTrue(coPlot.rDialog instanceof PDEditTxt);
        assertTrue(drawing.getPicked(0));
    }

    @Test
    public void pathEndsWhenAPointIsClickedTwice() throws Exception {
        PDCreatePath d = (PDCreatePath)open("pdCreatePath");
        assertEquals("", d.pressClosePath()); //no points: nothing happens
        d.clickMouse(1, 1, true);
        d.clickMouse(2, 3, true);
        d.clickMouse(4, 1, true);
        d.pressMakeSubpath();
        d.clickMouse(6, 1, true);
        d.clickMouse(7, 2, true);
        // Close Path adds the subpath's first point, so the click on (6, 1) that follows repeats
        // the last point and ends the path without storing it again.
        d.pressClosePath(); //back to the subpath's first point (6, 1)
        d.clickMouse(6, 1, true); //the same point again: the path ends
        assertEquals(1, drawing.getSize());
        assertTrue(ink() > 0);
        String p = object(saved(), 0);
        // The pair that begins with 1.0E300 sits where pressMakeSubpath was pressed, between (4,
        // 1) and (6, 1).
        assertTrue(p, p.contains("setType(1);") && p.contains(
            "setPoints(\"1.0, 1.0, 2.0, 3.0, 4.0, 1.0, 1.0E300, 3.0, 6.0, 1.0, 7.0, 2.0, 6.0, 1.0\");"));
        assertEquals("", d.pressUndo());
        coPlot.waitForRedraw();
        assertEquals(0, drawing.getSize());
    }

    @Test
    public void dimensionJoinsTwoPointsWithArrowsAndText() throws Exception {
        PDCreateDimension d = (PDCreateDimension)open("pdCreateDimension");
        d.pressRemoveLastPoint(); //no fixed point: nothing happens
        d.setText("<dimension g>");
        d.setXPosition("1");
        // The typed x,y become the first point, so a single click at (5, 3) completes the
        // dimension.
        d.setYPosition("3"); //x,y typed: the first point (x alone: not a number yet)
        d.clickMouse(5, 3, true);
        assertEquals(1, drawing.getSize());
        assertTrue(ink() > 0);
        String t = object(saved(), 0);
        // Type 6 with arrow type 1 at both the start and the finish, and the typed text as the
        // characters.
        assertTrue(t, t.contains("setType(6);") && t.contains("setPoints(\"1.0, 3.0, 5.0, 3.0\");") &&
            t.contains("setArrowTypeStart(1);") && t.contains("setArrowTypeFinish(1);") &&
            t.contains("setCharacters(\"<dimension g>\");"));
        assertEquals("", d.pressEdit());
        assertTrue(coPlot.rDialog instanceof PDEditDimension);
    }

    @Test
    public void imageIsAddedFromItsFileAndBadFilesAreRefused() throws Exception {
        File png = new File(home, "pic.png");
        BufferedImage bi = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 20; x++) for (int y = 0; y < 10; y++) bi.setRGB(x, y, 0xFF0000);
        ImageIO.write(bi, "png", png);
        File txt = new File(home, "notes.txt");
        // A one-byte text file exists but has an extension that is refused, so this case differs
        // from the missing file.
        Files.write(txt.toPath(), "x".getBytes());

        PDCreateImage d = (PDCreateImage)open("pdCreateImage");
        d.setFileName("");
        d.clickMouse(2, 2, true);
        // badNews() gives the message for each refusal: an empty name, a missing file and an
        // unsupported extension. None of them adds an object.
        assertEquals("The File Name field is empty.", badNews());
        d.setFileName(new File(home, "none.png").getPath());
        d.clickMouse(2, 2, true);
        assertTrue(badNews().contains(Translate.FileNotFound));
        d.setFileName(txt.getPath());
        d.clickMouse(2, 2, true);
        assertTrue(badNews().contains("Image files with the extension '.txt' are not supported."));
        assertEquals(0, drawing.getSize());

        d.setFileName(png.getPath());
        d.clickMouse(2, 2, true);
        assertEquals(1, drawing.getSize());
        assertTrue(ink() > 0);
        String t = object(saved(), 0);
        // The image is type 4, and its characters are the file's path quoted by String2.quote.
        assertTrue(t, t.contains("setType(4);") && 
            t.contains("setCharacters(" + String2.quote(png.getPath()) + ");"));
        assertEquals("", d.pressEdit());
        assertTrue(coPlot.rDialog instanceof PDEditImage);
    }

    @Test
    public void iconPickerNamesTheChosenIcon() throws Exception {
        String cohort = System.getProperty("cohort");
        try {
            File icons = new File(home, "IconsTools.gif");
            ImageIO.write(new BufferedImage(240, 340, BufferedImage.TYPE_INT_RGB), "gif", icons);
            // The cohort property is set to the folder that holds IconsTools.gif and is restored
            // in finally, so the tests that follow see the earlier value.
            System.setProperty("cohort", home.getPath() + File.separator);
            coPlot.iconFileNames = null;
            PDCreateImage d = (PDCreateImage)open("pdCreateImage");
            d.setBrowse("Icons");
            PDCreateImagePI picker = shown(PDCreateImagePI.class);
            assertEquals("Tools", picker.getGroup());
            picker.setIndex(23); //column 2, row 3
            // A picked icon is named by its group and index rather than by a file path, and that
            // name is stored as the image's characters.
            assertEquals("Icons:Tools:23", d.getFileName());
            assertEquals("", picker.pressCloseWindow());
            d.clickMouse(3, 3, true);
            assertEquals("Icons:Tools:23", drawing.getCharacters(0));
            assertTrue(ink() > 0);
        } finally {
            System.setProperty("cohort", cohort);
        }
    }

    @Test
    public void recordedCreationsPlayBackToTheSameDrawing() throws Exception {
        File png = new File(home, "pic.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        File macro = new File(home, "m.macro");
        assertEquals("", coPlot.macroRecord(macro.getPath()));
        ((PDCreateEllipse)open("pdCreateEllipse")).clickMouse(1, 1, true);
        PDCreateRectangle r = (PDCreateRectangle)open("pdCreateRectangle");
        r.clickMouse(1, 2, true);
        r.clickMouse(3, 3, true);
        PDCreateText t = (PDCreateText)open("pdCreateText");
        // Because the text is empty, the click opens Enter The Text, and setText on that dialog
        // makes the object.
        t.clickMouse(4, 4, true); //no text yet: Enter The Text
        ((PDCreateTextText)t.rDialog).setText("Hi");
        PDCreatePath p = (PDCreatePath)open("pdCreatePath");
        p.clickMouse(1, 5, true);
        p.clickMouse(2, 6, true);
        // A repeated point ends the path after two points.
        p.clickMouse(2, 6, true);
        PDCreateDimension m = (PDCreateDimension)open("pdCreateDimension");
        m.clickMouse(1, 7, true);
        m.clickMouse(3, 7, true);
        PDCreateImage i = (PDCreateImage)open("pdCreateImage");
        i.setFileName(png.getPath());
        i.setXPosition("5");
        i.setYPosition("5");
        // Undo removes the image that the typed (5, 5) added, so the image at (6, 6) is the only
        // one kept. The seven objects are the ellipse, rectangle, text, path, dimension, image and
        // big text.
        i.pressUndo();
        i.clickMouse(6, 6, true);
        ((PDCreateBigText)open("pdCreateBigText")).clickMouse(7, 7, true);
        // An empty name stops the recording, so the macro file is complete before it is played.
        assertEquals("", coPlot.macroRecord(""));
        String recorded = saved();
        assertEquals(7, drawing.getSize());

        assertEquals("", coPlot.fileNew());
        assertEquals(0, drawing.getSize());
        assertEquals("", coPlot.macroPlay(macro.getPath()));
        // The replay of a new, empty drawing has to produce .draw text identical to the recorded
        // drawing's text.
        assertEquals(recorded, saved());
    }
}
