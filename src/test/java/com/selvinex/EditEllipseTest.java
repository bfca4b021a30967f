/*
 * Checks Edit : Ellipse on the two ellipses that createEllipses makes: index 0 at 2,2 and index 1
 * at 5,5. The tests cover each attribute the editor sets on every picked ellipse, the colour
 * buttons' choice dialogs, Undo All and Delete, and the pick and move tools. Values are read back
 * from the drawing's public fields after load(i), or from its text. Sub-dialogs come from
 * edit.rDialog after the button that opens them. The Pick Box test adds a dimension to show that
 * the ellipse tools leave other types alone.
 */
package com.selvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * Edit : Ellipse: every attribute it offers on the picked ellipses, its colour
 * choices, Undo All, Delete, its opening from Create : Ellipse and from a click, and the pick
 * and move tools opened from its buttons (Pick Box, Pick List, Move, Move All).
 */
public class EditEllipseTest extends Program {

    /** Create : Ellipse makes ellipses at 2,2 and 5,5. */
    @Before
    public void createEllipses() throws Exception {
        // Index 0 is the ellipse at 2,2, index 1 the one at 5,5.
        assertEquals("", coPlot.processMethod("pdCreateEllipse.clickMouse", 
            new String[] {"2", "2", "true"}));
        assertEquals("", coPlot.processMethod("pdCreateEllipse.clickMouse", 
            new String[] {"5", "5", "true"}));
    }

    /** Edit : Ellipse, as its menu item opens it. */
    PDEditEllipse openEditor() {
        return (PDEditEllipse)open("pdEditEllipse");
    }

    @Test
    public void everyAttributeGoesToEveryPickedEllipse() {
        PDEditEllipse edit = openEditor();
        // Nothing is picked when the editor opens, and the attribute fields stay disabled until
        // something is.
        assertEquals("0 of 2 ellipse objects are picked.", edit.nPickedLabel.getText());
        assertFalse(edit.ellipseSize.isEnabled());
        press(edit.pickAll); //its button, as the mouse presses it
        assertEquals("2 of 2 ellipse objects are picked.", edit.nPickedLabel.getText());
        edit.setEllipseSize("2");
        edit.setEllipseInnerSize("0.5");
        edit.setEllipseWidth("0.4");
        edit.setEllipseStart("10");
        edit.setEllipseFinish("300");
        edit.setEllipseNSides("6");
        edit.setEllipseAngle("45");
        edit.setEllipseSkew("15");
        // White sets 0xFFFFFF, Black sets 0 and NotDrawn sets -1; all are read back below.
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
        edit.setArrowHeadsize("0.3");
        edit.setArrowAngle("20");
        edit.setText("Hi");
        edit.pressTextColorNotDrawn();
        edit.setTextFont(1);
        edit.setTextHeight("0.4");
        edit.setTextPosition(1);
        edit.setGroup("3");
        // Both ellipses must carry every value after load(i).
        for (int i = 0; i < 2; i++) {
            load(i);
            assertEquals(3, drawing.type);
            assertEquals(2, drawing.ellipseSize, 0);
            assertEquals(0.5, drawing.ellipseInnerSize, 0);
            assertEquals(0.4, drawing.ellipseWidth, 0);
            assertEquals(10, drawing.ellipseStart, 0);
            assertEquals(300, drawing.ellipseFinish, 0);
            assertEquals(6, drawing.ellipseNSides);
            assertEquals(45, drawing.ellipseAngle, 0);
            assertEquals(15, drawing.ellipseSkew, 0);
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
            assertEquals(0.3, drawing.arrowHeadsize, 0);
            assertEquals(20, drawing.arrowAngle);
            assertEquals("Hi", drawing.characters.toString());
            assertEquals(-1, drawing.textColor);
            assertEquals(1, drawing.textFont);
            assertEquals(0.4, drawing.textHeight, 0);
            assertEquals(1, drawing.ellipseTextPosition);
            assertEquals(3, drawing.group);
        }
        String text = drawText();
        assertTrue(text.contains("setEllipseSkew(15.0);"));
        assertTrue(text.contains("setGroup(3);"));
        assertTrue(text.contains("setCharacters(\"Hi\");"));
        // Setting group 3 also makes it visible.
        assertTrue(drawing.isGroupVisible(3));
    }

    @Test
    public void colorButtonsOpenTheirChoicesWhichSetTheColor() {
        // Each colour button opens its own choice class. Each choice applies to both picked
        // ellipses and is checked on index 1.
        PDEditEllipse edit = openEditor();
        edit.pressPickAll();
        assertEquals("", edit.pressFillColor());
        assertTrue(edit.rDialog instanceof PDEditEllipseFC);
        ((PDColorChoice)edit.rDialog).setColor(0x00FF00);
        assertEquals("", edit.pressLineColor());
        assertTrue(edit.rDialog instanceof PDEditEllipseLC);
        ((PDColorChoice)edit.rDialog).setColor(0xFF0000);
        assertEquals("", edit.pressTextColor());
        assertTrue(edit.rDialog instanceof PDEditEllipseTC);
        ((PDColorChoice)edit.rDialog).setColor(0x0000FF);
        load(1);
        assertEquals(0x00FF00, drawing.fillColor);
        assertEquals(0xFF0000, drawing.lineColor);
        assertEquals(0x0000FF, drawing.textColor);
        // The Line Color button's label takes the colour's name.
        assertEquals("Red", edit.lineColor.getLabel());
    }

    @Test
    public void undoAllRestoresTheDrawing() {
        // Captured before the editor opens. The size change is undone, and the Delete answered No
        // changes nothing, so the text must match again.
        String before = drawText();
        openEditor().pressPickAll();
        assertEquals("", coPlot.processMethod("pdEditEllipse.setEllipseSize", new String[] {"3"}));
        assertEquals("", coPlot.processMethod("pdEditEllipse.pressDelete", null));
        assertEquals("", coPlot.processMethod("pdEditEllipse.pdEditEllipseD.pressNo", null));
        assertEquals("", coPlot.processMethod("pdEditEllipse.pressUndoAll", null));
        assertEquals(before, drawText());
        // Both ellipses are still picked after Undo All, and coPlot.rDialog holds the open editor.
        assertEquals("2 of 2 ellipse objects are picked.", 
            ((PDEditEllipse)coPlot.rDialog).nPickedLabel.getText());
    }

    @Test
    public void deleteAsksThenDeletesThePickedEllipses() {
        PDEditEllipse edit = openEditor();
        // Picks only ellipse 5,5.
        assertEquals("", edit.pressPickOne());
        ((PDPickUnpickOne)edit.rDialog).clickMouse(5, 5, true);
        assertEquals("", edit.pressDelete());
        PDEditEllipseD yesNo = (PDEditEllipseD)edit.rDialog;
        // Cancel keeps both ellipses and leaves the editor open. Yes removes index 1, so the
        // ellipse at 2,2 remains and the editor closes.
        assertEquals("", yesNo.pressCancel());
        assertEquals(2, drawing.getSize());
        assertTrue(edit.isShowing());
        assertEquals("", edit.pressDelete());
        assertEquals("", ((PDEditEllipseD)edit.rDialog).pressYes());
        assertEquals(1, drawing.getSize());
        assertEquals(2, drawing.getPoints(0)[0], 0);
        assertFalse(edit.isShowing());
    }

    @Test
    public void createEllipseEditAndAClickOpenTheEditorOnThatEllipse() {
        // Edit in Create : Ellipse picks only the last ellipse made, index 1.
        assertEquals("", coPlot.processMethod("pdCreateEllipse.pressEdit", null));
        PDEditEllipse edit = (PDEditEllipse)coPlot.rDialog;
        assertEquals("1 of 2 ellipse objects are picked.", edit.nPickedLabel.getText());
        assertTrue(drawing.getPicked(1));
        edit.pressCloseWindow();

        // The earlier pick of index 1 is cleared: only the clicked ellipse is picked.
        coPlot.lowRightPressMouse(2.01, 2); //on the first ellipse's centre
        edit = (PDEditEllipse)coPlot.rDialog;
        assertTrue(edit.isShowing());
        assertTrue(drawing.getPicked(0));
        assertFalse(drawing.getPicked(1));
    }

    @Test
    public void anOutOfRangeValueBecomesTheDefaultInFieldAndDrawing() {
        PDEditEllipse edit = openEditor();
        edit.pressPickAll();
        // An out-of-range value falls back to the default, not to the last good value. Size -3
        // gives 1 although 3 came before, and 2 sides give 72 although 5 came before. The drawing
        // gets the same values as the field.
        edit.setEllipseSize("3");
        edit.setEllipseSize("-3");
        assertEquals("1", edit.getEllipseSize());
        edit.setEllipseNSides("5");
        edit.setEllipseNSides("2");
        assertEquals("72", edit.getEllipseNSides());
        load(0);
        assertEquals(1, drawing.ellipseSize, 0);
        assertEquals(72, drawing.ellipseNSides);
    }

    @Test
    public void pickBoxPicksOnlyEllipses() {
        // These two clicks make one dimension, 4,4-6,6, at index 2, inside the box along with
        // ellipse 5,5.
        assertEquals("", coPlot.processMethod("pdCreateDimension.clickMouse", 
            new String[] {"4", "4", "true"}));
        assertEquals("", coPlot.processMethod("pdCreateDimension.clickMouse", 
            new String[] {"6", "6", "true"}));
        int n = drawing.getSize();
        PDEditEllipse edit = openEditor();
        assertEquals("", edit.pressPickBox());
        PDPickBox box = (PDPickBox)edit.rDialog;
        box.processMethod("setX1", new String[] {"3"});
        box.processMethod("setY1", new String[] {"3"});
        box.processMethod("setX2", new String[] {"7"});
        box.processMethod("setY2", new String[] {"7"});
        assertEquals("", box.pressOK());
        // The box 3,3-7,7 holds ellipse 5,5 and the dimension, but only the ellipse is picked, and
        // the label counts ellipses alone.
        assertEquals("1 of 2 ellipse objects are picked.", edit.nPickedLabel.getText());
        for (int i = 0; i < n; i++) 
            assertEquals(i == 1, drawing.getPicked(i));
    }

    @Test
    public void pickListPicksByItsList() {
        PDEditEllipse edit = openEditor();
        assertEquals("", edit.pressPickList());
        PDPickList list = (PDPickList)edit.rDialog;
        // List entry 1 picks drawing object 0 here, and only that object.
        assertEquals("", list.setPicked(1, true));
        assertTrue(drawing.getPicked(0));
        assertFalse(drawing.getPicked(1));
        assertEquals("1 of 2 ellipse objects are picked.", edit.nPickedLabel.getText());
    }

    @Test
    public void moveScalesAndMovesThePickedEllipses() {
        PDEditEllipse edit = openEditor();
        edit.pressPickAll();
        assertEquals("", edit.pressMove());
        PDMoveCopy move = (PDMoveCopy)edit.rDialog;
        // A destination one past moveCopyX shifts both ellipses by 1 in x: 2 becomes 3 and 5
        // becomes 6, while y stays at 5.
        move.setDestinationX("" + (edit.moveCopyX + 1));
        assertEquals("", move.pressOK());
        load(0);
        assertEquals(3, drawing.points.get(0), 1e-9);
        load(1);
        assertEquals(6, drawing.points.get(0), 1e-9);
        assertEquals(5, drawing.points.get(1), 1e-9);
    }

    @Test
    public void moveAllFollowsTheMarkedPosition() {
        PDEditEllipse edit = openEditor();
        edit.pressPickAll();
        assertEquals("", edit.pressMoveAll());
        PDMoveAll moveAll = (PDMoveAll)edit.rDialog;
        // An offset of 0.5 in x and -1 in y from the marked position moves ellipse 0 from 2,2 to
        // 2.5,1.
        assertEquals("", moveAll.setPosition(edit.moveCopyX + 0.5, edit.moveCopyY - 1));
        load(0);
        assertEquals(2.5, drawing.points.get(0), 1e-9);
        assertEquals(1, drawing.points.get(1), 1e-9);
        // After Undo, the ellipse at 5,5 is back at x 5.
        assertEquals("", moveAll.pressUndo());
        load(1);
        assertEquals(5, drawing.points.get(0), 1e-9);
    }
}
