package com.selvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * Edit : Objects : Hide / Show / Delete / Move / Copy, Edit : Pick One, Edit : Points Move and
 * Edit : Points Boxed Move: each changes the objects its input names (the .draw text,
 * the canvas) and its Undo undoes; and their macros, and the pick and move tools' lines, play back.
 */
public class PickMoveTest extends Program {

    /** Create : Ellipse makes ellipses at 2,2, 4,4 and 6,2. */
    @Before
    public void createEllipses() {
        PDCreateEllipse create = (PDCreateEllipse)open("pdCreateEllipse");
        create.clickMouse(2, 2, true);
        create.clickMouse(4, 4, true);
        create.clickMouse(6, 2, true);
        coPlot.waitForRedraw();
    }

    /** The objects' points in the .draw text, in drawing order, e.g. "2.0, 2.0 | 4.0, 4.0". */
    String points() {
        StringBuilder sb = new StringBuilder();
        for (String line : drawText().split("\n")) 
            if (line.startsWith("setPoints(\"")) 
                sb.append(sb.length() == 0? "" : " | ").append(
                    line.substring(11, line.length() - 3));
        return sb.toString();
    }

    static final String Start = "2.0, 2.0 | 4.0, 4.0 | 6.0, 2.0";

    @Test
    public void hideSendsTheClickedObjectBack() {
        PDEditObjects hide = (PDEditObjects)open("pdObjectsHide");
        hide.clickMouse(6, 2, true);
        assertEquals("6.0, 2.0 | 2.0, 2.0 | 4.0, 4.0", points());
        hide.clickMouse(7.5, 9, true);
        assertEquals("No object found.", coPlot.statusText);
        hide.pressUndo();
        assertEquals(Start, points());
    }

    @Test
    public void showBringsTheTypedPositionsObjectForward() {
        PDEditObjects show = (PDEditObjects)open("pdObjectsShow");
        show.changeXPosition("2");
        show.setYPosition("2");
        assertEquals("4.0, 4.0 | 6.0, 2.0 | 2.0, 2.0", points());
        show.pressUndo();
        assertEquals(Start, points());
    }

    /** Delete erases each clicked object at once and deletes those still picked on closing. */
    @Test
    public void deleteDeletesTheClickedObjectsOnClosing() {
        int allInk = ink();
        PDEditObjects delete = (PDEditObjects)open("pdObjectsDelete");
        delete.clickMouse(4, 4, true);
        delete.clickMouse(2, 2, true);
        assertTrue(ink() < allInk);
        delete.pressUndo(); //2,2 stays
        assertEquals(Start, points());
        assertEquals("", delete.pressCloseWindow());
        assertEquals("2.0, 2.0 | 6.0, 2.0", points());
    }

    @Test
    public void moveDragsAnObjectAndCopyDragsACopy() {
        PDObjectsMoveCopy move = (PDObjectsMoveCopy)open("pdObjectsMove");
        move.pressMouse(4.05, 4);  //picked at its point 4,4
        move.releaseMouse(5, 7);
        assertEquals("2.0, 2.0 | 5.0, 7.0 | 6.0, 2.0", points());
        move.pressUndo();
        assertEquals(Start, points());
        move.pressMouse(7.5, 9);
        move.releaseMouse(5, 7);
        assertEquals("No objects found.", coPlot.statusText);

        PDObjectsMoveCopy copy = (PDObjectsMoveCopy)open("pdObjectsCopy");
        copy.pressMouse(2, 2);
        copy.releaseMouse(1, 1);
        assertEquals(Start + " | 1.0, 1.0", points());
        copy.pressUndo();
        assertEquals(Start, points());
    }

    /** A miss leaves Pick One open; a hit opens the clicked object's editor. */
    @Test
    public void pickOneOpensTheClickedObjectsEditor() {
        PDEditPickOne pick = (PDEditPickOne)open("pdEditPickOne");
        pick.clickMouse(7.5, 9, true);
        assertEquals("No object found.", coPlot.statusText);
        assertTrue(pick.isShowing() && coPlot.rDialog == pick);
        pick.clickMouse(6, 2, true);
        assertEquals("pdEditEllipse", coPlot.rDialogPrefix);
        assertTrue(coPlot.rDialog.isShowing() && !pick.isShowing());
        assertTrue(drawing.getPicked(2) && !drawing.getPicked(0));
    }

    /** An editor opened from the Edit menu starts with no picks, so it changes objects of its type alone. */
    @Test
    public void anEditorFromTheMenuChangesOnlyItsOwnType() {
        ((PDCreateBigText)open("pdCreateBigText")).clickMouse(8, 8, true); //picked, in Edit : Big Text
        assertEquals("", coPlot.openMenuDialog("pdEditEllipse"));
        PDEditEllipse edit = (PDEditEllipse)coPlot.rDialog;
        assertEquals("0 of 3 ellipse objects are picked.", edit.nPickedLabel.getText());
        press(edit.pickAll);
        edit.pressBackgroundColorWhite();
        load(3);
        assertEquals(-1, drawing.backgroundColor);
        load(2);
        assertEquals(0xFFFFFF, drawing.backgroundColor);
    }

    @Test
    public void pointsMoveMovesOnePoint() {
        PDPointsMove move = (PDPointsMove)open("pdPointsMove");
        move.setPositionX("5"); //no point chosen yet
        assertEquals(Start, points());
        move.setPosition(1, 4.5, 5); //a drag of marked point 1 (4,4)
        move.setPositionX("5");
        move.setPositionY("abc");    //ignored
        assertEquals("2.0, 2.0 | 5.0, 5.0 | 6.0, 2.0", points());
        move.pressUndo();
        assertEquals("2.0, 2.0 | 4.5, 5.0 | 6.0, 2.0", points());
        move.pressUndo();
        assertEquals(Start, points());
    }

    @Test
    public void pointsBoxedMoveMovesThePointsInTheBox() {
        PDPointsBoxedMove move = (PDPointsBoxedMove)open("pdPointsBoxMove");
        move.setBoxX1("3");
        move.setBoxY1("3");
        move.setBoxX2("7");
        move.setBoxY2("x");  //reverts to the last value
        assertTrue(String2.toDouble(move.getBoxY2()) < 1e295);
        move.setBoxY2("1");
        move.setBaseX("0");
        move.setBaseY("0");
        move.setTipX("1");
        move.setTipY("0.5");
        move.pressOK();
        assertEquals("2.0, 2.0 | 4.0, 4.0 | 7.0, 2.5", points());
        assertEquals("4", move.getBoxX1()); //the box and arrow follow the move
        assertEquals("2", move.getTipX());
        move.pressUndo();
        assertEquals(Start, points());
        assertEquals("3", move.getBoxX1());
    }

    /** Records, then plays on a new drawing what job does; returns the recorded lines. */
    String recordAndPlay(Runnable job) throws Exception {
        String file = recordOnANewDrawing();
        createEllipses();
        job.run();
        String lines = assertPlaysBack(file);
        assertTrue(!points().equals(Start));
        return lines;
    }

    /** The menu items' lines (drags too) play back. */
    @Test
    public void menuItemMacrosPlayBack() throws Exception {
        String lines = recordAndPlay(new Runnable() {public void run() {
            ((PDEditObjects)open("pdObjectsHide")).clickMouse(6, 2, true);
            PDObjectsMoveCopy copy = (PDObjectsMoveCopy)open("pdObjectsCopy");
            copy.pressMouse(2, 2);
            copy.releaseMouse(1, 1);
            PDEditObjects delete = (PDEditObjects)open("pdObjectsDelete");
            delete.clickMouse(4, 4, true);
            delete.pressCloseWindow();
            PDPointsMove move = (PDPointsMove)open("pdPointsMove");
            move.pDragMouse.listenerID2.changeTo(0, 6.5, 2.5); //PDragMouse's end of a drag
            PDPointsBoxedMove boxed = (PDPointsBoxedMove)open("pdPointsBoxMove");
            boxed.pDragMouse.listenerID2.changeTo(0, 0, 0);
            boxed.pDragMouse.listenerID2.changeTo(1, 3, 3);
            boxed.pDragMouse.listenerID2.changeTo(3, 
                String2.toDouble(boxed.getBaseX()) + 1, String2.toDouble(boxed.getBaseY()));
            boxed.pressOK();
        }});
        assertEquals("6.5, 2.5 | 3.0, 2.0 | 2.0, 1.0", points());
        assertTrue(lines.indexOf("pdPointsMove.setPosition(0, 6.5, 2.5)") > 0);
        assertTrue(lines.indexOf("pdPointsBoxMove.setBoxX2(\"3\")") > 0);
    }

    /** 
     * The lines of the tools an editor opens play back through the editor: nested
     * (pdEditAnyType.pdVisibleGroups.) and top-level (pdMoveOne., pdMoveOnePoint.).
     */
    @Test
    public void toolMacrosPlayBackThroughTheirEditor() throws Exception {
        String lines = recordAndPlay(new Runnable() {public void run() {
            PDEditAnyType edit = (PDEditAnyType)open("pdEditAnyType");
            edit.pressUnpickAll();
            edit.pressPickOne();
            ((PDPickOne)edit.rDialog).clickMouse(6, 2, true);
            edit.setGroup("3");
            edit.pressMoveOne();
            ((PDMoveOne)edit.rDialog).pDragMouse.listenerID2.changeTo(0, 7, 3);
            edit.pressMoveOnePoint();
            ((PDMoveOnePoint)edit.rDialog).pDragMouse.listenerID2.changeTo(0, 7, 4);
            edit.pressVisibleGroups();
            ((PDVisibleGroups)edit.rDialog).setVisibleGroups("1");
        }});
        assertEquals("2.0, 2.0 | 4.0, 4.0 | 7.0, 4.0", points());
        assertEquals("1, 3", drawing.getVisibleGroups()); //the picked object's group stays visible
        assertTrue(lines.indexOf("pdMoveOne.setPosition(0, 7, 3)") > 0);
        assertTrue(lines.indexOf("pdEditAnyType.pdVisibleGroups.setVisibleGroups(\"1\")") > 0);
    }
}
