/*
 * Tests the Edit : Image dialog on a drawing that holds two icon images, which Create : Image
 * makes before each test. Each test opens the editor in one of three ways: from its menu item via
 * openEditor, from Create : Image's Edit button, or from a right press on an image. It then
 * changes attributes through the dialog's own methods or through coPlot.processMethod with a
 * dotted "dialog.method" name. Sub-dialogs opened by the editor's buttons are fetched with
 * shown(...) or coPlot.rDialog and driven in turn. Results are read from drawing after load, from
 * drawText, from the status text or from the dialog's labels.
 */
package com.selvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.Test;

/**
 * Edit : Image: every attribute it offers on the picked images, its colour choices,
 * the icon picker, Undo All, Delete, its opening from Create : Image and from a click, and the
 * pick and move tools opened from its buttons (Pick One, Hide, Show).
 */
public class EditImageTest extends Program {

    /** Create : Image puts icons at 2,2 and 5,5. */
    @Before
    public void createImages() throws Exception {
        // Each call is expected to return an empty string. The file name is set before the clicks,
        // so both images get Icons:Tools:2, which the icon picker test later finds as index 2.
        assertEquals("", coPlot.processMethod("pdCreateImage.setFileName", 
            new String[] {"Icons:Tools:2"}));
        // The clicks at 2,2 and 5,5 make objects 0 and 1 in that order. The right press at 2,2 and
        // the Pick One clicks at 5,5 further down rely on these positions.
        assertEquals("", coPlot.processMethod("pdCreateImage.clickMouse", 
            new String[] {"2", "2", "true"}));
        assertEquals("", coPlot.processMethod("pdCreateImage.clickMouse", 
            new String[] {"5", "5", "true"}));
    }

    /** Edit : Image, as its menu item opens it, with every image picked. */
    PDEditImage openEditor() {
        // The editor opens with nothing picked, as the disabled size field shows, so Pick All is
        // pressed before any attribute is set.
        PDEditImage edit = (PDEditImage)open("pdEditImage");
        assertEquals("", edit.pressPickAll());
        return edit;
    }

    @Test
    public void everyAttributeGoesToEveryPickedImage() {
        PDEditImage edit = (PDEditImage)open("pdEditImage");
        // Attribute fields stay disabled until an image is picked. After Pick All, each setter
        // below is applied once, and the loop checks that both images took the same value.
        assertFalse(edit.size.isEnabled());
        edit.pressPickAll();
        assertTrue(edit.size.isEnabled());
        edit.setFileName("Icons:Tools:7");
        edit.setTheSize("2");
        edit.setAngle("30");
        edit.setTopMargin("1");
        edit.setBottomMargin("2");
        edit.setLeftMargin("3");
        edit.setRightMargin("4");
        // The White buttons store 0xFFFFFF and Black stores 0, as the checks on the not-drawn,
        // background and line colours below show.
        edit.pressNotDrawnColorWhite();
        edit.setNegativeColors(true);
        edit.setPaletteColorsOnly(true);
        edit.setContrast("3 More");
        edit.setBrightness("2 Lighter");
        edit.pressBackgroundColorWhite();
        edit.pressLineColorBlack();
        edit.setLineWidth("0.02");
        edit.setGroup("4");
        for (int i = 0; i < 2; i++) {
            load(i);
            Image2 image = drawing.image;
            assertEquals(4, drawing.type);
            assertEquals("Icons:Tools:7", drawing.characters.toString());
            assertEquals(2, image.getSize(), 0);
            assertEquals(30, image.getAngle(), 0);
            assertEquals(1, image.getTopMargin());
            assertEquals(2, image.getBottomMargin());
            assertEquals(3, image.getLeftMargin());
            assertEquals(4, image.getRightMargin());
            assertEquals(0xFFFFFF, image.getNotDrawnColor());
            assertTrue(image.getNegativeColors());
            assertTrue(image.getPaletteColorsOnly());
            assertEquals("3 More", image.getContrast());
            assertEquals("2 Lighter", image.getBrightness());
            assertEquals(0xFFFFFF, image.getBackgroundColor());
            assertEquals(0, image.getLineColor());
            assertEquals(0.02, image.getLineWidth(), 0);
            assertEquals(4, drawing.group);
        }
        // drawText writes each attribute as a setter call on image, so the contrast appears as a
        // quoted string and the right margin as a bare integer.
        String text = drawText();
        assertTrue(text.contains("image.setContrast(\"3 More\");"));
        assertTrue(text.contains("image.setRightMargin(4);"));

        //a size that isn't a number is shown as the default
        edit.setTheSize("big");
        assertEquals("1", edit.getTheSize());
    }

    @Test
    public void colorButtonsOpenTheirChoicesWhichSetTheColor() {
        PDEditImage edit = openEditor();
        // Each colour button opens its own choice dialog, found with shown by its class, and
        // setColor on it goes straight to the picked images with no separate OK.
        assertEquals("", edit.pressNotDrawnColor());
        shown(PDEditImageNDC.class).setColor(0x00FF00);
        assertEquals("", edit.pressBackgroundColor());
        shown(PDEditImageBC.class).setColor(0xFF0000);
        assertEquals("", edit.pressLineColor());
        shown(PDEditImageLC.class).setColor(0x0000FF);
        load(1);
        assertEquals(0x00FF00, drawing.image.getNotDrawnColor());
        assertEquals(0xFF0000, drawing.image.getBackgroundColor());
        assertEquals(0x0000FF, drawing.image.getLineColor());
        // The Line Color button's label follows the chosen colour, so 0x0000FF reads Blue.
        assertEquals("Blue", edit.lineColor.getLabel());
    }

    /** Browse : Icons opens the icon picker, whose icon becomes the picked images' file name. */
    @Test
    public void iconPickerSetsTheFileName() throws Exception {
        // The cohort property is saved so the finally block can put it back after it has been
        // pointed at home.
        String cohort = System.getProperty("cohort");
        try {
            // A blank 240 by 340 RGB GIF named IconsTools.gif is written into home, the directory
            // that cohort is then set to, with a trailing separator.
            ImageIO.write(new BufferedImage(240, 340, BufferedImage.TYPE_INT_RGB), "gif", 
                new File(home, "IconsTools.gif"));
            System.setProperty("cohort", home.getPath() + File.separator);
            coPlot.iconFileNames = null;
            PDEditImage edit = openEditor();
            assertEquals("", edit.setBrowse("Icons"));
            PDEditImagePI picker = shown(PDEditImagePI.class);
            // The picker opens on index 2, the icon both images were given.
            assertEquals(2, picker.getIndex()); //the images' icon
            // Setting index 23 changes the editor's file name field and the picked images at once,
            // as load(0) confirms.
            picker.setIndex(23);
            assertEquals("Icons:Tools:23", edit.getFileName());
            load(0);
            assertEquals("Icons:Tools:23", drawing.characters.toString());
            // Original puts back the name the images had when the picker opened, which is checked
            // on object 1 after the picker closes.
            assertEquals("", picker.pressOriginal());
            assertEquals("", picker.pressCloseWindow());
            load(1);
            assertEquals("Icons:Tools:2", drawing.characters.toString());
        } finally {
            System.setProperty("cohort", cohort);
        }
    }

    @Test
    public void undoAllRestoresTheDrawingAndDeleteAsksFirst() {
        // The text of the untouched drawing is kept so the result of Undo All can be compared with
        // it.
        String before = drawText();
        PDEditImage edit = openEditor();
        assertEquals("", edit.pressUndoAll());
        // With no edit made yet, Undo All only sets the status text to the nothing-to-undo
        // message.
        assertEquals(coPlot.pTranslate.nothingToUndo(), coPlot.statusText);
        // Calls by name with the pdEditImage prefix reach the open editor, just as its own methods
        // do.
        assertEquals("", coPlot.processMethod("pdEditImage.setAngle", new String[] {"45"}));
        assertEquals("", coPlot.processMethod("pdEditImage.pressDelete", null));
        // Closing the confirmation counts as no answer: both images stay and the editor remains
        // open.
        assertEquals("", shown(PDEditImageD.class).pressCloseWindow()); //no answer
        assertEquals(2, drawing.getSize());
        assertTrue(edit.isShowing());
        assertEquals("", coPlot.processMethod("pdEditImage.pressUndoAll", null));
        // Undo All removes the 45 degree angle, restoring the text taken before the editor opened.
        assertEquals(before, drawText());

        assertEquals("", edit.pressDelete());
        // Yes deletes both picked images and closes the editor.
        assertEquals("", shown(PDEditImageD.class).pressYes());
        assertEquals(0, drawing.getSize());
        assertFalse(edit.isShowing());
    }

    @Test
    public void createImageEditAClickAndItsPickAndMoveToolsOpenTheEditor() {
        assertEquals("", coPlot.processMethod("pdCreateImage.pressEdit", null));
        // Create : Image's Edit button leaves the editor in rDialog with only the last image made,
        // object 1, picked.
        PDEditImage edit = (PDEditImage)coPlot.rDialog;
        assertTrue(drawing.getPicked(1) && !drawing.getPicked(0));
        edit.pressCloseWindow();

        // A right press on an image opens the editor with only that image picked.
        coPlot.lowRightPressMouse(2, 2); //on the first image
        edit = (PDEditImage)coPlot.rDialog;
        assertTrue(edit.isShowing());
        assertTrue(drawing.getPicked(0) && !drawing.getPicked(1));
        assertEquals("", edit.pressPickOne());
        // Pick One adds the clicked image to the picked set, here object 1 at 5,5.
        shown(PDPickOne.class).clickMouse(5, 5, true);
        assertTrue(drawing.getPicked(1));
        assertEquals("", edit.pressUnpickAll());
        // After Unpick All, Pick One leaves only object 1 picked, so Hide and Show act on it
        // alone.
        assertEquals("", edit.pressPickOne());
        shown(PDPickOne.class).clickMouse(5, 5, true);
        assertEquals("", edit.pressHide()); //sends it back
        coPlot.waitForRedraw();
        // Hide and Show change the image's place in the drawing's order: after Hide the image at
        // 5,5 is object 0, and after Show it is object 1 again.
        assertEquals(5, drawing.getPoints(0)[0], 0);
        assertEquals("", edit.pressShow()); //brings it forward
        assertEquals(5, drawing.getPoints(1)[0], 0);
    }
}
