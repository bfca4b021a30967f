/*
 * Drives Edit : Any Type through its press and set methods and through coPlot.processMethod, then
 * checks the drawing, the picked-count label and the drawing's text. Each test starts from the
 * three objects createObjects makes. Sub-dialogs are opened with the editor's buttons, and the one
 * just opened is read from edit.rDialog and cast to the class that button opens. Macro tests reach
 * the same methods by path names such as pdEditAnyType.pressHide, so those names are part of what
 * is checked.
 */
package com.selvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.FileDialog;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.Test;

/**
 * Edit : Any Type: group, hide, show, make visible, delete, Undo All, Save In File and
 * Add File on the picked objects of any type, a recorded session played back, and the pick
 * tools opened from its buttons (Pick One, Unpick One, Pick Groups, Pick Color, Visible Groups).
 */
public class EditAnyTypeTest extends Program {

    /**
     * Set by createObjects before each test; tests that start another editor or a new drawing
     * reassign it when they go on to use it.
     */
    PDEditAnyType edit;

    /** Ellipses at 2,2 and 5,5, a dimension 1,8-3,8, then Edit : Any Type as its menu item opens it. */
    @Before
    public void createObjects() throws Exception {
        // Two dimension clicks make one object from its two ends, so the drawing holds three
        // objects in this order: ellipse 2,2 at index 0, ellipse 5,5 at 1, the dimension 1,8-3,8
        // at 2. The indices and counts below rest on this order.
        String[][] clicks = {{"pdCreateEllipse", "2", "2"}, {"pdCreateEllipse", "5", "5"}, 
            {"pdCreateDimension", "1", "8"}, {"pdCreateDimension", "3", "8"}};
        // Each call returns an empty string on success; "true" is the left button, as the Add File
        // test's right-button click with false shows.
        for (String[] c : clicks) 
            assertEquals("", coPlot.processMethod(c[0] + ".clickMouse", 
                new String[] {c[1], c[2], "true"}));
        // The editor is opened by its path name, the same name its macro lines use.
        edit = (PDEditAnyType)open("pdEditAnyType");
    }

    /** Picks the object whose point is at x,y with Pick One. */
    void pickOne(double x, double y) {
        // Pick One must be pressed first so that rDialog holds the pick dialog that takes the
        // click.
        assertEquals("", edit.pressPickOne());
        assertEquals("", ((PDPickUnpickOne)edit.rDialog).clickMouse(x, y, true));
    }

    @Test
    public void groupButtonsAndFieldMoveThePickedObjectsToAGroup() {
        // Group is disabled while nothing is picked.
        assertFalse(edit.group.isEnabled());
        assertEquals("", edit.pressPickAll());
        assertEquals("3 of 3 objects are picked.", edit.nPickedLabel.getText());
        // Group 7 then Group minus leaves 6 on all three objects, and both 6 and 7 end visible, so
        // each group is made visible as it is set.
        assertEquals("", edit.setGroup("7"));
        assertEquals("", edit.pressGroupMinus());
        assertEquals("6", edit.getGroup());
        for (int i = 0; i < 3; i++) 
            assertEquals(6, drawing.getGroup(i));
        assertTrue(drawing.isGroupVisible(6) && drawing.isGroupVisible(7));
        // The change appears in the drawing's text as a setGroup call.
        assertTrue(drawText().contains("setGroup(6);"));
    }

    @Test
    public void hideDrawsThePickedFirstAndShowDrawsThemLast() {
        // Ellipse 5,5 (index 1) goes to index 0 on Hide and to the last index on Show. After Show
        // the order is ellipse 2,2, then the dimension (type 6) at index 1, then ellipse 5,5.
        pickOne(5, 5);
        assertEquals("", edit.pressHide());
        coPlot.waitForRedraw();
        assertEquals(5, drawing.getPoints(0)[0], 0);
        assertEquals("", edit.pressShow());
        coPlot.waitForRedraw();
        assertEquals(5, drawing.getPoints(2)[0], 0);
        assertEquals(6, drawing.getType(1));
        // The label names the next action, so Make Invisible means the picked objects are drawn.
        assertEquals("Make Invisible", edit.makeVisible.getLabel());
    }

    @Test
    public void makeInvisibleErasesThePickedAndMakeVisibleDrawsThemAgain() {
        // ink() is only compared with itself: positive with everything drawn, 0 while all three
        // are invisible, then back to the first count.
        int all = ink();
        assertTrue(all > 0);
        assertEquals("", edit.pressPickAll());
        assertEquals("", edit.pressMakeVisible());
        assertEquals("Make Visible", edit.makeVisible.getLabel());
        assertEquals(0, ink());
        assertEquals("", edit.pressMakeVisible());
        assertEquals(all, ink());
    }

    @Test
    public void deleteAsksThenDeletesThePickedObjectsOfEveryType() {
        // Picks ellipse 5,5 and the dimension. No leaves all three; Yes leaves only the ellipse at
        // 2,2 and closes the editor.
        pickOne(5, 5);
        pickOne(1, 8);
        assertEquals("", edit.pressDelete());
        assertEquals("", ((PDEditAnyTypeD)edit.rDialog).pressNo());
        assertEquals(3, drawing.getSize());
        assertEquals("", edit.pressDelete());
        assertEquals("", ((PDEditAnyTypeD)edit.rDialog).pressYes());
        assertEquals(1, drawing.getSize());
        assertEquals(2, drawing.getPoints(0)[0], 0);
        assertFalse(edit.isShowing());
    }

    @Test
    public void undoAllRestoresTheDrawing() {
        // Captured before any change, so one Undo All must undo the pick, the group change and the
        // hide together.
        String before = drawText();
        assertEquals("", coPlot.processMethod("pdEditAnyType.pressPickAll", null));
        assertEquals("", coPlot.processMethod("pdEditAnyType.setGroup", new String[] {"2"}));
        assertEquals("", coPlot.processMethod("pdEditAnyType.pressHide", null));
        assertEquals("", coPlot.processMethod("pdEditAnyType.pressUndoAll", null));
        assertEquals(before, drawText());
        // Undo All also clears the picks.
        assertEquals("0 of 3 objects are picked.", edit.nPickedLabel.getText());
    }

    @Test
    public void theEditorsOpenOnAnEmptyDrawing() {
        // On a new, empty drawing each editor must still open, with counts of 0 and Delete
        // disabled.
        assertEquals("", coPlot.fileNew());
        assertEquals("0 of 0 objects are picked.", 
            ((PDEditAnyType)open("pdEditAnyType")).nPickedLabel.getText());
        assertFalse(((PDEditEllipse)open("pdEditEllipse")).delete.isEnabled());
        assertEquals("0 of 0 dimension objects are picked.", 
            ((PDEditDimension)open("pdEditDimension")).nPickedLabel.getText());
    }

    @Test
    public void withoutUndoAllOrPickedObjectsTheButtonsDoNothing() {
        // With Undo All off, the group change below stays, and Undo All only reports nothingToUndo
        // in the status text.
        drawing.setEnableUndoAll(false);
        String before = drawText();
        assertEquals("", coPlot.processMethod("pdEditAnyType.pressPickAll", null));
        assertEquals("", coPlot.processMethod("pdEditAnyType.setGroup", new String[] {"2"}));
        assertEquals("", coPlot.processMethod("pdEditAnyType.pressUndoAll", null));
        assertEquals(coPlot.pTranslate.nothingToUndo(), coPlot.statusText);
        assertEquals("", coPlot.processMethod("pdEditAnyType.pressUnpickAll", null));
        // Everything is unpicked by now, so Move and Copy open no dialog and rDialog stays null.
        assertEquals("", edit.pressMove());
        assertEquals("", edit.pressCopy());
        assertEquals(null, edit.rDialog);
        assertEquals("", p(edit, "pdMove.pressOK")); //a Move dialog's line, while Move can't open
        // Every object was in group 0, so the only change in the text is setGroup(2) in place of
        // setGroup(0).
        assertEquals(before.replace("setGroup(0);", "setGroup(2);"), drawText());
    }

    @Test
    public void saveInFileWritesOnlyThePickedObjects() throws Exception {
        pickOne(5, 5);
        final String[] result = {null};
        // pressSaveInFile runs on its own thread because the test must work the file dialog while
        // that call is still under way. The array carries its return value back.
        Thread t = new Thread(new Runnable() {public void run() {result[0] = edit.pressSaveInFile();}});
        t.start();
        // Waits up to 5000 ms for the file dialog to show.
        FileDialog fd = waitForShown(FileDialog.class, 5000);
        assertEquals("Save In File", fd.getTitle());
        assertEquals(FileDialog.SAVE, fd.getMode());
        File file = new File(home, "picked");
        fd.setDirectory(home.getPath() + File.separator);
        fd.setFile(file.getName());
        fd.dispose(); //as its Save button closes it
        t.join(5000);
        assertEquals("", result[0]);
        // The saved file gets .draw added to the chosen name. ISO-8859-1 maps each byte to one
        // char.
        String saved = new String(Files.readAllBytes(new File(file.getPath() + ".draw").toPath()), 
            "ISO-8859-1");
        // Splitting gives one more piece than there are matches, so this counts exactly one stored
        // object: the picked ellipse.
        assertEquals(1, saved.split("addAttToStorage").length - 1);
        assertTrue(saved.contains("setPoints(\"5.0, 5.0\");"));
    }

    @Test
    public void addFileAddsADrawADraAndAnImageAtTheClickedPositions() throws Exception {
        pickOne(5, 5);
        File draw = new File(home, "one.draw");
        assertEquals("", coPlot.saveAs(draw.getPath(), CoPlot.DrawFile, true));
        File dra = write("line.dra", "SW(1, 0, 8, 0, 10)\nLL(2, 0,0, 8,10)\n");
        File png = new File(home, "dot.png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);

        // Three adds follow: one.draw at 3,1, the .dra file at 1,1 and the image at 6,7. The name
        // for one.draw is given without its extension.
        assertEquals("", edit.pressAddFile());
        PDAddFile add = (PDAddFile)edit.rDialog;
        assertEquals("", add.setFileName(home.getPath() + File.separator + "one"));
        assertEquals("", add.clickMouse(3, 1, true));
        assertEquals("", add.setFileName(dra.getPath()));
        assertEquals("", add.clickMouse(1, 1, true));
        assertEquals("", add.setFileName(png.getPath()));
        assertEquals("", add.changeXPosition("6")); //typed; Enter in Y adds it
        assertEquals("", add.setYPosition("7"));
        coPlot.waitForRedraw();
        assertEquals("", badNews());
        assertEquals(6, drawing.getSize());
        // Worked: moving the bounds' centre 4,5.25 to 3,1 is a shift of -1,-4.25, which takes the
        // ellipse centre 5,5 to 4,0.75.
        drawing.storageToAtt(3);  //the ellipse (5,5) of one.draw, its bounds' centre (4,5.25) at 3,1
        assertEquals(3, drawing.type);
        assertEquals(4, drawing.points.get(0), 1e-9);
        assertEquals(0.75, drawing.points.get(1), 1e-9);
        drawing.storageToAtt(4);  //the .dra line, its 8 inch wide box centred at 1,1
        assertEquals(1, drawing.type);
        assertEquals(-3, drawing.points.get(0), 1e-9);
        assertEquals(-3, drawing.points.get(1), 1e-9);
        drawing.storageToAtt(5);
        assertEquals(4, drawing.type);
        assertEquals(6, drawing.points.get(0), 1e-9);
        assertEquals(7, drawing.points.get(1), 1e-9);

        // Undo removes the last add, the image, leaving 5 objects.
        assertEquals("", add.pressUndo());
        assertEquals(5, drawing.getSize());
        assertEquals("", add.pressCloseWindow());
        // Index 1 is still picked from before, and 3 and 4, the two added objects that remain, are
        // picked too.
        for (int i = 0; i < 5; i++) 
            assertEquals(i == 1 || i >= 3, drawing.getPicked(i)); //5,5 as before, the added ones
        assertEquals("3 of 5 objects are picked.", edit.nPickedLabel.getText());
    }

    @Test
    public void addFileReportsAMissingNameFileTypeOrPosition() throws Exception {
        // Each bad input is reported through badNews and adds nothing: an empty name, a missing
        // file, an unknown extension.
        assertEquals("", edit.pressAddFile());
        PDAddFile add = (PDAddFile)edit.rDialog;
        add.changeFileName("");
        add.clickMouse(1, 1, true);
        assertEquals("The File Name field is empty.", badNews());
        add.changeFileName(new File(home, "none").getPath());
        add.clickMouse(1, 1, true);
        assertTrue(badNews().contains(Translate.FileNotFound));
        File txt = write("a.txt", "x");
        add.changeFileName(txt.getPath());
        add.clickMouse(1, 1, true);
        assertTrue(badNews().contains("Unrecognized file type:.txt"));
        add.changeFileName(new File(home, "coplot.pref").getPath());
        add.clickMouse(1, 1, false); //the right button: only the position fields
        // X takes the clicked 1, and no object is added.
        assertEquals("1", add.getXPosition());
        assertEquals(3, drawing.getSize());
    }

    @Test
    public void aRecordedSessionPlaysBackOnANewDrawing() throws Exception {
        // The steps up to assertPlaysBack form the recorded session on the new drawing; the replay
        // must give the same result.
        String macro = recordOnANewDrawing();
        assertEquals("", coPlot.processMethod("pdCreateEllipse.clickMouse", 
            new String[] {"2", "2", "true"}));
        assertEquals("", coPlot.processMethod("pdCreateEllipse.clickMouse", 
            new String[] {"4", "4", "true"}));
        edit = (PDEditAnyType)open("pdEditAnyType");
        pickOne(4, 4);
        assertEquals("", edit.pressMoveAll());
        // The picked ellipse 4,4 ends at 4.5,3, which the last check finds in the text.
        assertEquals("", ((PDMoveAll)edit.rDialog).setPosition(4.5, 3));
        assertEquals("", edit.setGroup("5"));
        assertEquals("", edit.pressCloseWindow());
        assertPlaysBack(macro);
        assertTrue(drawText().contains("setPoints(\"4.5, 3.0\");"));
    }

    @Test
    public void pickOneAndUnpickOneAndTheirUndo() {
        pickOne(5, 5);
        pickOne(1, 8);
        assertEquals("2 of 3 objects are picked.", edit.nPickedLabel.getText());
        assertEquals("", edit.pressUnpickOne());
        PDPickUnpickOne unpick = (PDPickUnpickOne)edit.rDialog;
        assertEquals("Unpick One", unpick.getTitle());
        // Unpicks ellipse 5,5 (index 1). The click at 7,7 hits nothing but still returns an empty
        // string.
        assertEquals("", unpick.clickMouse(5, 5, true));
        assertFalse(drawing.getPicked(1));
        assertEquals("", unpick.clickMouse(7, 7, true)); //nothing there
        // Undo still brings back index 1's pick after the empty click.
        assertEquals("", unpick.pressUndo());
        assertTrue(drawing.getPicked(1));
        assertEquals("2 of 3 objects are picked.", edit.nPickedLabel.getText());
    }

    @Test
    public void pickGroupsPicksTheObjectsOfTheGroups() {
        // The dimension (index 2) goes to group 4 and is then unpicked, so Pick Groups must pick
        // it again by itself.
        pickOne(1, 8);
        assertEquals("", edit.setGroup("4"));
        assertEquals("", edit.pressUnpickAll());
        assertEquals("", edit.pressPickGroups());
        PDPickGroups groups = (PDPickGroups)edit.rDialog;
        assertEquals("", groups.setGroups("4"));
        assertEquals("", groups.pressOK());
        assertEquals("1 of 3 objects are picked.", edit.nPickedLabel.getText());
        assertTrue(drawing.getPicked(2));

        //groups typed without Enter are recorded ahead of OK, so a replay picks them
        assertEquals("", coPlot.macroRecord(new File(home, "g.macro").getPath()));
        // The field is set directly, with no Enter, yet the macro records changeGroups before
        // pressOK.
        groups.groups.setText("0");
        assertEquals("", groups.pressOK());
        assertMacroEndsWith("pdEditAnyType.pdPickGroups.changeGroups(\"0\")", 
            "pdEditAnyType.pdPickGroups.pressOK()");
    }

    @Test
    public void pickColorPicksTheObjectsOfTheColor() {
        // Ellipse 5,5 (index 1) is given a red line in Edit : Ellipse; Edit : Any Type is then
        // reopened and reassigned.
        PDEditEllipse ellipse = (PDEditEllipse)open("pdEditEllipse");
        ellipse.pressPickOne();
        ((PDPickUnpickOne)ellipse.rDialog).clickMouse(5, 5, true);
        ellipse.pressLineColor();
        ((PDColorChoice)ellipse.rDialog).setColor(0xFF0000);
        ellipse.pressUnpickAll();
        edit = (PDEditAnyType)open("pdEditAnyType");
        assertEquals("", edit.pressPickColor());
        // Only the ellipse with the red line matches: 1 of 3.
        assertEquals("", ((PDPickColor)edit.rDialog).setColor(0xFF0000));
        assertEquals("1 of 3 objects are picked.", edit.nPickedLabel.getText());
        assertTrue(drawing.getPicked(1));

        //a value typed before Apply is recorded ahead of it, so a replay applies it
        assertEquals("", coPlot.macroRecord(new File(home, "c.macro").getPath()));
        PDPickColor pick = (PDPickColor)edit.rDialog;
        pick.green.setText("255");
        assertEquals("", pick.pressApply());
        assertMacroEndsWith("pdEditAnyType.pdPickColor.changeGreen(\"255\")", 
            "pdEditAnyType.pdPickColor.pressApply()");
    }

    @Test
    public void visibleGroupsShowsOnlyTheGroupsAndThoseOfThePicked() {
        // The dimension goes to group 3, and ellipse 2,2 goes to group 2 and stays picked.
        pickOne(1, 8);
        assertEquals("", edit.setGroup("3"));
        assertEquals("", edit.pressUnpickAll());
        pickOne(2, 2);
        assertEquals("", edit.setGroup("2"));
        assertEquals("", edit.pressVisibleGroups());
        assertEquals("", coPlot.processMethod("pdEditAnyType.pdVisibleGroups.setVisibleGroups", 
            new String[] {"3"}));
        // Only group 3 was asked for, yet group 2 is visible because it holds a picked object.
        // Group 0, with ellipse 5,5, is hidden.
        assertTrue(drawing.isGroupVisible(3) && drawing.isGroupVisible(2));
        assertFalse(drawing.isGroupVisible(0));
        // Ellipse 5,5 in hidden group 0 is left out, so two of three are picked.
        assertEquals("", edit.pressPickAll()); //only objects in visible groups
        assertEquals("2 of 3 objects are picked.", edit.nPickedLabel.getText());
    }
}
