/*
 * Checks Edit : Dimension on the two dimensions that createDimensions makes: index 0 at 1,1-3,1
 * and index 1 at 1,4-3,4. Attributes are set through the editor's methods. Each object is then
 * read from the drawing's public fields after load(i), or checked in the drawing's text or the
 * button labels. Sub-dialogs come from edit.rDialog after the button that opens them. When Create
 * : Dimension or a click opens the editor, it is read from coPlot.rDialog.
 */
package com.selvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * Edit : Dimension: every attribute it offers on the picked dimensions, its colour
 * choices, Undo All, Delete, its opening from Create : Dimension and from a click, and the
 * move tools opened from its buttons (Move One, Move One Point, Copy).
 */
public class EditDimensionTest extends Program {

    /** Create : Dimension makes 1,1-3,1 and 1,4-3,4. */
    @Before
    public void createDimensions() throws Exception {
        // Four clicks, two per dimension, one at each end.
        double[] xy = {1, 1, 3, 1, 1, 4, 3, 4};
        for (int i = 0; i < xy.length; i += 2) 
            assertEquals("", coPlot.processMethod("pdCreateDimension.clickMouse", 
                new String[] {"" + xy[i], "" + xy[i + 1], "true"}));
        assertEquals(2, drawing.getSize());
    }

    /** Edit : Dimension, as its menu item opens it, with every dimension picked. */
    PDEditDimension openEditorPickAll() {
        PDEditDimension edit = (PDEditDimension)open("pdEditDimension");
        // Pressing pickAll as a button runs the editor's first-press setup, so undoDraw is set by
        // the next check.
        press(edit.pickAll); //its button, as the mouse presses it
        assertTrue(edit.undoDraw != null);
        return edit;
    }

    @Test
    public void everyAttributeGoesToEveryPickedDimension() {
        PDEditDimension edit = openEditorPickAll();
        assertEquals("2 of 2 dimension objects are picked.", edit.nPickedLabel.getText());
        // The ampersand button opens an entity choice. Choosing index 0 adds to the field's text,
        // and setText of that text applies it to both dimensions, so the text becomes longer than
        // "2 m".
        edit.setText("2 m");
        assertEquals("", edit.pressTextAmpersand());
        ((DEntity)edit.rDialog).setIndex(0);
        assertEquals("", edit.setText(edit.getText()));
        String text = edit.getText();
        assertTrue(text.contains("2 m") && text.length() > 3);
        // The NotDrawn buttons set the colour to -1, which is read back below.
        edit.pressTextColorNotDrawn();
        edit.setTextFont(2);
        edit.setTextHeight("0.3");
        edit.pressLineColorNotDrawn();
        edit.setLineType(3);
        edit.setLineDashsize("0.2");
        edit.setLineWidth("0.01");
        edit.setArrowTypeStart(2);
        edit.setArrowTypeFinish(0);
        edit.setArrowHeadsize("0.25");
        edit.setArrowAngle("45");
        edit.setGroup("4");
        // Both dimensions must carry every value after load(i).
        for (int i = 0; i < 2; i++) {
            load(i);
            assertEquals(6, drawing.type);
            assertEquals(text, drawing.characters.toString());
            assertEquals(-1, drawing.textColor);
            assertEquals(2, drawing.textFont);
            assertEquals(0.3, drawing.textHeight, 0);
            assertEquals(-1, drawing.lineColor);
            assertEquals(3, drawing.lineType);
            assertEquals(0.2, drawing.lineDashsize, 0);
            assertEquals(0.01, drawing.lineWidth, 0);
            assertEquals(2, drawing.arrowTypeStart);
            assertEquals(0, drawing.arrowTypeFinish);
            assertEquals(0.25, drawing.arrowHeadsize, 0);
            assertEquals(45, drawing.arrowAngle);
            assertEquals(4, drawing.group);
        }
        // arrowAngle is compared as a whole number, and the text records it without a decimal.
        assertTrue(drawText().contains("setArrowAngle(45);"));
    }

    @Test
    public void colorButtonsOpenTheirChoicesWhichSetTheColor() {
        PDEditDimension edit = openEditorPickAll();
        assertEquals("", edit.pressTextColor());
        // Text Color and Line Color each open their own choice class, and each choice applies to
        // both picked dimensions.
        assertTrue(edit.rDialog instanceof PDEditDimensionTC);
        ((PDColorChoice)edit.rDialog).setColor(0x0000FF);
        assertEquals("", edit.pressLineColor());
        assertTrue(edit.rDialog instanceof PDEditDimensionLC);
        ((PDColorChoice)edit.rDialog).setColor(0xFF0000);
        load(0);
        assertEquals(0x0000FF, drawing.textColor);
        assertEquals(0xFF0000, drawing.lineColor);
        // The button's label takes the colour's name.
        assertEquals("Blue", edit.textColor.getLabel());
    }

    @Test
    public void undoAllRestoresTheDrawing() {
        openEditorPickAll();
        // Captured before the first press's undo setup and the line width change, so Undo All also
        // removes the picks.
        String before = drawText();
        assertEquals("", coPlot.processMethod("pdEditDimension.setLineWidth", new String[] {"0.1"}));
        assertEquals("", coPlot.processMethod("pdEditDimension.pressUnpickAll", null));
        assertEquals("", coPlot.processMethod("pdEditDimension.pressUndoAll", null));
        assertEquals(before, drawText());
        assertFalse(drawing.getPicked(0)); //as when the first press set up the undo
    }

    @Test
    public void deleteAsksThenDeletesThePickedDimensions() {
        PDEditDimension edit = openEditorPickAll();
        // No leaves both dimensions. Yes deletes both and closes the editor.
        assertEquals("", edit.pressDelete());
        assertEquals("", ((PDEditDimensionD)edit.rDialog).pressNo());
        assertEquals(2, drawing.getSize());
        assertEquals("", edit.pressDelete());
        assertEquals("", ((PDEditDimensionD)edit.rDialog).pressYes());
        assertEquals(0, drawing.getSize());
        assertFalse(edit.isShowing());
    }

    @Test
    public void createDimensionEditAndAClickOpenTheEditorOnThatDimension() {
        // Edit in Create : Dimension opens the editor with only the last dimension made, index 1,
        // picked.
        assertEquals("", coPlot.processMethod("pdCreateDimension.pressEdit", null));
        PDEditDimension edit = (PDEditDimension)coPlot.rDialog;
        assertEquals("1 of 2 dimension objects are picked.", edit.nPickedLabel.getText());
        assertTrue(drawing.getPicked(1));
        edit.pressCloseWindow();

        // A press just off dimension 0's start at 1,1 reopens the editor with only that dimension
        // picked.
        coPlot.lowRightPressMouse(1, 1.01);
        edit = (PDEditDimension)coPlot.rDialog;
        assertTrue(edit.isShowing());
        assertEquals("1 of 2 dimension objects are picked.", edit.nPickedLabel.getText());
        assertTrue(drawing.getPicked(0));
    }

    @Test
    public void moveOneMovesOneWholeDimension() {
        PDEditDimension edit = openEditorPickAll();
        assertEquals("", edit.pressMoveOne());
        PDMoveOne moveOne = (PDMoveOne)edit.rDialog;
        // Dimension 1 moves whole, both ends by 0.5,1: 1,4-3,4 becomes 1.5,5-3.5,5, while
        // dimension 0 keeps y 1.
        assertEquals("", moveOne.processMethod("setPosition", new String[] {"1", "1.5", "5"}));
        load(1);
        assertEquals(1.5, drawing.points.get(0), 1e-9);
        assertEquals(3.5, drawing.points.get(2), 1e-9);
        assertEquals(5, drawing.points.get(1), 1e-9);
        assertEquals(5, drawing.points.get(3), 1e-9);
        load(0);
        assertEquals(1, drawing.points.get(1), 1e-9);
    }

    @Test
    public void moveOnePointMovesOnlyThatPoint() {
        PDEditDimension edit = openEditorPickAll();
        assertEquals("", edit.pressMoveOnePoint());
        PDMoveOnePoint movePoint = (PDMoveOnePoint)edit.rDialog;
        // Only dimension 0's end 3,1 moves, to 3.5,2; its start stays at 1.
        assertEquals("", movePoint.processMethod("setPosition", new String[] {"1", "3.5", "2"}));
        load(0);
        assertEquals(1, drawing.points.get(0), 1e-9);
        assertEquals(3.5, drawing.points.get(2), 1e-9);
        assertEquals(2, drawing.points.get(3), 1e-9);
    }

    @Test
    public void copyMakesCopiesOfThePickedDimensions() {
        PDEditDimension edit = openEditorPickAll();
        assertEquals("", edit.pressCopy());
        PDMoveCopy copy = (PDMoveCopy)edit.rDialog;
        // A destination 2 above moveCopyY copies both picked dimensions 2 higher. The copy of
        // 1,4-3,4 lands at index 3 with y 6.
        assertEquals("", copy.setDestinationY("" + (edit.moveCopyY + 2)));
        assertEquals("", copy.pressOK());
        coPlot.waitForRedraw();
        assertEquals(4, drawing.getSize());
        load(3);
        assertEquals(6, drawing.points.get(1), 1e-9);
    }
}
