/*
 * Tests the Edit : Path dialog on two paths that Create : Path makes before each test; Start
 * records their points. points() flattens the coordinates of the drawing's objects into one
 * string, so each edit and each undo can be checked by comparing with Start or with a traced
 * result. The editor opens from its menu item via openEditor, from Create : Path's Edit button or
 * from a right press on a path. The tool dialogs its buttons open are then found in edit.rDialog,
 * and each point tool has its own Undo. The last test records the edits, plays them back and
 * checks both the recorded lines and the result.
 */
package com.selvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * Edit : Path: every attribute it offers on the picked paths, its colour choices and
 * marker type, Undo All, Delete, the point tools (Insert Point, Delete Point, Break Path, Join
 * Paths), its opening from Create : Path and from a click, the pick and move tools opened from
 * its buttons (Unpick One, Copy), and its recorded lines played back.
 */
public class EditPathTest extends Program {

    /** The points of the two paths that Create : Path makes before each test. */
    static final String Start = "1.0, 1.0, 2.0, 1.0, 2.0, 2.0 | 4.0, 4.0, 5.0, 4.0";

    /** Create : Path: a click on the last point again ends a path. */
    @Before
    public void createPaths() {
        // Coordinates come in x,y pairs. Clicking 2,2 a second time ends the first path after 1,1,
        // 2,1 and 2,2, and clicking 5,4 again ends the second after 4,4 and 5,4. The repeated
        // clicks add no point, which gives Start.
        String[] xy = {"1", "1", "2", "1", "2", "2", "2", "2", "4", "4", "5", "4", "5", "4"};
        for (int i = 0; i < xy.length; i += 2) 
            assertEquals("", coPlot.processMethod("pdCreatePath.clickMouse", 
                new String[] {xy[i], xy[i + 1], "true"}));
    }

    /** Edit : Path, as its menu item opens it, with every path picked. */
    PDEditPath openEditor() {
        // The editor opens with no path picked, so Pick All is pressed first.
        PDEditPath edit = (PDEditPath)open("pdEditPath");
        assertEquals("", edit.pressPickAll());
        return edit;
    }

    /** Each object's points, "x, y, x, y | x, y...". */
    String points() {
        coPlot.waitForRedraw();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < drawing.getSize(); i++) {
            double[] p = drawing.getPoints(i);
            // Objects are separated by " | " and coordinates by ", ". Doubles print as 1.0,
            // matching Start, and an object with no points leaves an empty piece after its
            // separator, as the Join Paths test shows.
            sb.append(i == 0? "" : " | ");
            for (int j = 0; j < p.length; j++) 
                sb.append(j == 0? "" : ", ").append(p[j]);
        }
        return sb.toString();
    }

    @Test
    public void everyAttributeGoesToEveryPickedPath() {
        PDEditPath edit = (PDEditPath)open("pdEditPath");
        // The label counts picked paths out of all path objects, and attribute fields stay
        // disabled while none is picked.
        assertEquals("0 of 2 path objects are picked.", edit.nPickedLabel.getText());
        assertFalse(edit.lineWidth.isEnabled());
        edit.pressPickAll();
        assertEquals("2 of 2 path objects are picked.", edit.nPickedLabel.getText());
        // Each value set below is checked on both paths. Spline is stored as pathType 1, and the
        // Not Drawn line colour as -1.
        edit.setPathType("Spline");
        edit.pressBackgroundColorWhite();
        edit.pressFillColorBlack();
        edit.setFillType(3);
        edit.setFillSize("0.2");
        edit.setFillLinewidth("0.01");
        edit.pressLineColorNotDrawn();
        edit.setLineType(2);
        edit.setLineDashsize("0.25");
        edit.setLineWidth("0.02");
        edit.setArrowTypeStart(1);
        edit.setArrowTypeFinish(2);
        edit.setArrowAngle("20");
        edit.setArrowHeadsize("0.3");
        edit.pressMarkerColorBlack();
        edit.pressMarkerBackgroundColorWhite();
        edit.setMarkerSize("0.4");
        edit.setGroup("3");
        for (int i = 0; i < 2; i++) {
            load(i);
            assertEquals(1, drawing.pathType);
            assertEquals(0xFFFFFF, drawing.backgroundColor);
            assertEquals(0, drawing.fillColor);
            assertEquals(3, drawing.fillType);
            assertEquals(0.2, drawing.fillSize, 0);
            assertEquals(0.01, drawing.fillLinewidth, 0);
            assertEquals(-1, drawing.lineColor);
            assertEquals(2, drawing.lineType);
            assertEquals(0.25, drawing.lineDashsize, 0);
            assertEquals(0.02, drawing.lineWidth, 0);
            assertEquals(1, drawing.arrowTypeStart);
            assertEquals(2, drawing.arrowTypeFinish);
            assertEquals(20, drawing.arrowAngle);
            assertEquals(0.3, drawing.arrowHeadsize, 0);
            assertEquals(0, drawing.markerColor);
            assertEquals(0xFFFFFF, drawing.markerBackgroundColor);
            assertEquals(0.4, drawing.markerSize, 0);
            assertEquals(3, drawing.group);
        }
        String text = drawText();
        assertTrue(text.contains("setArrowTypeFinish(2);"));
        // 16777215 is 0xFFFFFF written in decimal, the white set by the marker background button.
        assertTrue(text.contains("setMarkerBackgroundColor(16777215);"));
        // After the group is set to 3, that group is visible.
        assertTrue(drawing.isGroupVisible(3));
    }

    @Test
    public void colorButtonsAndMarkerTypeOpenTheirChoices() {
        PDEditPath edit = openEditor();
        // presses and choices are parallel: press i must open a dialog of class choices[i]. That
        // dialog then gets the colour 0x10 times (i + 1), so background gets 0x10 and marker
        // background 0x50.
        String[] presses = {"pressBackgroundColor", "pressFillColor", "pressLineColor", 
            "pressMarkerColor", "pressMarkerBackgroundColor"};
        Class<?>[] choices = {PDEditPathBC.class, PDEditPathFC.class, PDEditPathLC.class, 
            PDEditPathMC.class, PDEditPathMBC.class};
        for (int i = 0; i < presses.length; i++) {
            // processMethod on the editor itself takes the bare method name, without the
            // pdEditPath prefix.
            assertEquals("", edit.processMethod(presses[i], null));
            assertTrue(choices[i].isInstance(edit.rDialog));
            ((PDColorChoice)edit.rDialog).setColor(0x000010 * (i + 1));
        }
        assertEquals("", edit.pressMarkerType());
        PDEditPathMT markerType = (PDEditPathMT)edit.rDialog;
        assertEquals("", markerType.setMarkerType(200)); //clamped to 127
        // The marker type label shows the font and the clamped type, so font 2 with type 127 reads
        // COUR #127.
        assertEquals("", markerType.setMarkerFont(2));
        load(1);
        assertEquals(0x10, drawing.backgroundColor);
        assertEquals(0x20, drawing.fillColor);
        assertEquals(0x30, drawing.lineColor);
        assertEquals(0x40, drawing.markerColor);
        assertEquals(0x50, drawing.markerBackgroundColor);
        assertEquals(127, drawing.markerType);
        assertEquals(2, drawing.markerFont);
        // The line colour label is the name Color2 gives to 0x30.
        assertEquals(Color2.intToName(0x30), edit.lineColor.getLabel());
        assertEquals("COUR #127", edit.markerType.getLabel());
    }

    @Test
    public void undoAllRestoresTheDrawingAndDeleteAsksFirst() {
        String before = drawText();
        PDEditPath edit = openEditor();
        assertEquals("", edit.pressUndoAll());
        assertEquals(coPlot.pTranslate.nothingToUndo(), coPlot.statusText);
        assertEquals("", coPlot.processMethod("pdEditPath.setLineWidth", new String[] {"0.1"}));
        assertEquals("", coPlot.processMethod("pdEditPath.pressDelete", null));
        // The confirmation is reached by the nested name pdEditPath.pdEditPathD, and No keeps both
        // paths.
        assertEquals("", coPlot.processMethod("pdEditPath.pdEditPathD.pressNo", null));
        assertEquals(2, drawing.getSize());
        assertEquals("", coPlot.processMethod("pdEditPath.pressUndoAll", null));
        // Undo All drops the 0.1 line width, restoring the text taken before the editor opened.
        assertEquals(before, drawText());

        assertEquals("", edit.pressDelete());
        // After Delete, rDialog holds the confirmation; Yes removes both picked paths and closes
        // the editor.
        assertEquals("", ((PDEditPathD)edit.rDialog).pressYes());
        assertEquals(0, drawing.getSize());
        assertFalse(edit.isShowing());
    }

    @Test
    public void insertAndDeletePointChangeTheNearestPath() {
        PDEditPath edit = openEditor();
        assertEquals("", edit.pressInsertPoint());
        PDEditPathIP insert = (PDEditPathIP)edit.rDialog;
        // Insert Point works on a press and a release: the press picks the nearest segment and the
        // release places the new point. So 1.5,0.9 lands between 1,1 and 2,1 of the first path.
        insert.lowDrag(1.5, 0.8);     //the press: nearest segment 1,1 - 2,1
        insert.releaseMouse(1.5, 0.9);
        insert.lowDrag(5.5, 4);       //beyond the last point: appended
        insert.releaseMouse(1e300, 4); //released off the sheet: ignored
        // The second insert is appended after 5,4 because its press lies beyond the second path's
        // last point. The release at 1e300 adds nothing; the next release, at 5.5,4, does.
        insert.releaseMouse(5.5, 4);
        assertEquals("1.0, 1.0, 1.5, 0.9, 2.0, 1.0, 2.0, 2.0 | 4.0, 4.0, 5.0, 4.0, 5.5, 4.0", 
            points());
        assertEquals("", insert.pressUndo());
        // Each insert is one undo step, so two undos give back Start.
        assertEquals("", insert.pressUndo());
        assertEquals(Start, points());

        assertEquals("", edit.pressDeletePoint());
        PDEditPathDP delete = (PDEditPathDP)edit.rDialog;
        // The click at 2.1,1.1 removes the nearest point, 2,1 of the first path.
        assertEquals("", delete.leftClickOn(2.1, 1.1));
        assertEquals("", delete.leftClickOn(1e300, 1)); //ignored
        assertEquals("1.0, 1.0, 2.0, 2.0 | 4.0, 4.0, 5.0, 4.0", points());
        // The Undo label counts the steps that can be undone: one, after the single deletion.
        assertEquals("Undo #1", delete.undo.getLabel());
        assertEquals("", delete.pressUndo());
        assertEquals(Start, points());
    }

    /** Each click breaks the path at its nearest point, the later paths too (their numbers move). */
    @Test
    public void breakPathBreaksEveryClickedPoint() {
        PDEditPath edit = openEditor();
        assertEquals("", edit.pressBreakPath());
        PDEditPathBP breakPath = (PDEditPathBP)edit.rDialog;
        // Breaking at an inner point keeps that point in both pieces, so 2,1 ends 1,1-2,1 and
        // starts 2,1-2,2. The click at 4.1,4 hits the start of the former second path, now object
        // 2, and leaves a one-point path at 4,4. The click at 2,1.9 does the same at 2,2, the end
        // of object 1.
        assertEquals("", breakPath.leftClickOn(2.1, 1.1));
        assertEquals("", breakPath.leftClickOn(4.1, 4));
        assertEquals("", breakPath.leftClickOn(2, 1.9));
        assertEquals("1.0, 1.0, 2.0, 1.0 | 2.0, 1.0, 2.0, 2.0 | 2.0, 2.0 | " + 
            "4.0, 4.0 | 4.0, 4.0, 5.0, 4.0", points());
        assertEquals("", breakPath.pressUndo());
        assertEquals("", breakPath.pressUndo());
        // Each break is one undo step, so two undos leave only the first break.
        assertEquals("1.0, 1.0, 2.0, 1.0 | 2.0, 1.0, 2.0, 2.0 | 4.0, 4.0, 5.0, 4.0", points());
        assertEquals("", breakPath.pressUndo());
        assertEquals("", breakPath.pressCloseWindow());
        assertEquals(Start, points());
        // After the last undo and the closing of the tool, the two original paths are back and
        // both are still picked.
        assertEquals("2 of 2 path objects are picked.", edit.nPickedLabel.getText());
    }

    /** A dragged end joins the nearest end of another picked path; closing deletes the emptied one. */
    @Test
    public void joinPathsJoinsTheDraggedEndToTheNearestEnd() {
        PDEditPath edit = openEditor();
        assertEquals("", edit.pressJoinPaths());
        PDEditPathJP join = (PDEditPathJP)edit.rDialog;
        // The join reverses the first path so that its dragged start becomes the joint, then
        // appends the second path from its end backwards. The emptied second path stays as an
        // object with no points.
        join.setPosition(0, 5.1, 4); //the first path's start to the second path's end
        assertEquals("2.0, 2.0, 2.0, 1.0, 1.0, 1.0, 5.0, 4.0, 4.0, 4.0 | ", points());
        assertEquals("", join.pressUndo());
        // Undo separates the paths but leaves both in their reversed order.
        assertEquals("2.0, 2.0, 2.0, 1.0, 1.0, 1.0 | 5.0, 4.0, 4.0, 4.0", points());
        // The second drag joins 2,2, the start of the reversed path, to 4,4, the end of the other
        // path, which reverses both again.
        join.setPosition(0, 4, 4.1);  //the (reversed) first path's start to 4,4
        assertEquals("", join.pressCloseWindow());
        // Closing the tool deletes the emptied object, leaving the single path from 1,1 to 5,4.
        assertEquals("1.0, 1.0, 2.0, 1.0, 2.0, 2.0, 4.0, 4.0, 5.0, 4.0", points());
    }

    @Test
    public void createPathEditAClickAndItsPickAndMoveToolsOpenTheEditor() {
        assertEquals("", coPlot.processMethod("pdCreatePath.pressEdit", null));
        PDEditPath edit = (PDEditPath)coPlot.rDialog;
        // Create : Path's Edit button picks only the last path made, object 1.
        assertEquals("1 of 2 path objects are picked.", edit.nPickedLabel.getText());
        assertTrue(drawing.getPicked(1));
        edit.pressCloseWindow();

        // The point 1.5,1 lies on the first path's first segment, so the right press opens the
        // editor with only that path picked.
        coPlot.lowRightPressMouse(1.5, 1); //on the first path
        edit = (PDEditPath)coPlot.rDialog;
        assertTrue(edit.isShowing());
        assertTrue(drawing.getPicked(0) && !drawing.getPicked(1));
        assertEquals("", edit.pressCopy());
        PDMoveCopy copy = (PDMoveCopy)edit.rDialog;
        // Adding 5 to moveCopyX as the destination x puts the copy 5 to the right of the original,
        // so 1,1 becomes 6,1, and the copy is added as object 2.
        copy.setDestinationX("" + (edit.moveCopyX + 5));
        assertEquals("", copy.pressOK());
        assertEquals(Start + " | 6.0, 1.0, 7.0, 1.0, 7.0, 2.0", points());

        edit.pressPickAll();
        // After Pick All over the three paths, Unpick One at 4.5,4 on the second path leaves 2 of
        // 3 picked.
        assertEquals("", edit.pressUnpickOne());
        assertTrue(edit.rDialog instanceof PDUnpickOne);
        ((PDPickUnpickOne)edit.rDialog).clickMouse(4.5, 4, true);
        assertFalse(drawing.getPicked(1));
        assertEquals("2 of 3 path objects are picked.", edit.nPickedLabel.getText());
    }

    /** The lines of the editor and of its tools (pdEditPathBP. is recorded without the editor's prefix). */
    @Test
    public void recordedEditsPlayBack() throws Exception {
        String file = recordOnANewDrawing();
        createPaths();
        PDEditPath edit = openEditor();
        edit.pressLineColor();
        ((PDColorChoice)edit.rDialog).setColor(0xFF0000);
        edit.pressMarkerType();
        ((PDEditPathMT)edit.rDialog).setMarkerType(70);
        edit.pressBreakPath();
        ((PDEditPathBP)edit.rDialog).leftClickOn(2, 1);
        ((PDEditPathBP)edit.rDialog).pressUndo();
        edit.setLineWidth("0.05");
        String lines = assertPlaysBack(file);
        assertTrue(lines.contains("pdEditPath.pdEditPathMT.setMarkerType(70)"));
        assertTrue(lines.contains("pdEditPathBP.pressUndo()"));
        // After assertPlaysBack, object 1 has marker type 70, the value set through the marker
        // type dialog.
        load(1);
        assertEquals(70, drawing.markerType);
    }
}
