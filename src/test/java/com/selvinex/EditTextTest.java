/*
 * Tests the Edit : Text and Edit : Big Text dialogs, both handled as PDEditTxt, on two texts
 * reading Hi that Create : Text makes before each test; some tests add a big text made by Create :
 * Big Text. openEditor chooses the dialog by object type. Other tests reach it from Create :
 * Text's Edit button, from a right press, or from a Create : Big Text click, which leaves it in
 * coPlot.rDialog. Attributes are changed through the dialog or through coPlot.processMethod with a
 * dotted name, then read from drawing after load and from drawText. Big text is edited in a CoText
 * window, whose text is written back to the picked object.
 */
package com.selvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import org.junit.Before;
import org.junit.Test;

/**
 * Edit : Text and Edit : Big Text: every attribute they offer on the picked texts, their
 * colour choices, big text edited in CoText, Undo All, Delete, their opening from Create : Text /
 * Big Text and from a click, the pick and move tools opened from their buttons (Pick Groups, Move
 * One), and the big text editor's recorded lines played back.
 */
public class EditTextTest extends Program {

    /** Create : Text makes "Hi" at 1,1 and 4,4. */
    @Before
    public void createTexts() {
        // The text is set before the clicks, so objects 0 and 1 both read Hi.
        assertEquals("", coPlot.processMethod("pdCreateText.setText", new String[] {"Hi"}));
        assertEquals("", coPlot.processMethod("pdCreateText.clickMouse", 
            new String[] {"1", "1", "true"}));
        assertEquals("", coPlot.processMethod("pdCreateText.clickMouse", 
            new String[] {"4", "4", "true"}));
    }

    /** Edit : Text (type 5) or Big Text (8), as its menu item opens it, with every one picked. */
    PDEditTxt openEditor(int type) {
        // Type 8 opens the big text editor; any other value opens the plain text editor.
        PDEditTxt edit = (PDEditTxt)open(type == 8? "pdEditBigText" : "pdEditText");
        assertEquals("", edit.pressPickAll());
        return edit;
    }

    @Test
    public void everyAttributeGoesToEveryPickedText() {
        PDEditTxt edit = (PDEditTxt)open("pdEditText");
        assertEquals("Edit : Text", edit.getTitle());
        // Attribute fields stay disabled until a text is picked.
        assertFalse(edit.text.isEnabled());
        edit.pressPickAll();
        assertEquals("2 of 2 text objects are picked.", edit.nPickedLabel.getText());
        // Ellipse is stored as shapeType 2, and the Not Drawn buttons store -1 for the line and
        // text colours, as the checks below show.
        edit.setShapeType("Ellipse");
        edit.setVAlign(2);
        edit.setHAlign(1);
        edit.setShapeWidth("2");
        edit.setShapeHeight("0.5");
        edit.setShapeBorder("0.1");
        edit.setShapeAngle("15");
        edit.setShapeShadow(2);
        edit.pressBackgroundColorWhite();
        edit.pressLineColorNotDrawn();
        edit.setLineType(1);
        edit.setLineDashsize("0.2");
        edit.setLineWidth("0.02");
        edit.setText("World");
        edit.pressTextColorNotDrawn();
        edit.setTextFont(1);
        edit.setTextHeight("0.3");
        edit.setTextPosition(1);
        edit.setGroup("2");
        for (int i = 0; i < 2; i++) {
            load(i);
            assertEquals(5, drawing.type);
            assertEquals(2, drawing.shapeType);
            assertEquals(2, drawing.shapeVAlign);
            assertEquals(1, drawing.shapeHAlign);
            assertEquals(2, drawing.shapeWidth, 0);
            assertEquals(0.5, drawing.shapeHeight, 0);
            assertEquals(0.1, drawing.shapeBorder, 0);
            assertEquals(15, drawing.shapeAngle, 0);
            assertEquals(2, drawing.shapeShadow);
            assertEquals(0xFFFFFF, drawing.backgroundColor);
            assertEquals(-1, drawing.lineColor);
            assertEquals(1, drawing.lineType);
            assertEquals(0.2, drawing.lineDashsize, 0);
            assertEquals(0.02, drawing.lineWidth, 0);
            assertEquals("World", drawing.characters.toString());
            assertEquals(-1, drawing.textColor);
            assertEquals(1, drawing.textFont);
            assertEquals(0.3, drawing.textHeight, 0);
            assertEquals(1, drawing.textPosition);
            assertEquals(2, drawing.group);
        }
        String text = drawText();
        assertTrue(text.contains("setShapeShadow(2);"));
        // drawText writes the text as a quoted setCharacters call.
        assertTrue(text.contains("setCharacters(\"World\");"));

        //"." is the default width
        edit.setShapeWidth(".");
        load(1);
        // The width is stored as a value of at least 1e295, while the field reads back ".".
        assertTrue(drawing.shapeWidth >= 1e295);
        assertEquals(".", edit.getShapeWidth());
    }

    @Test
    public void colorButtonsOpenTheirChoicesWhichSetTheColor() {
        PDEditTxt edit = openEditor(5);
        assertEquals("", edit.pressBackgroundColor());
        // Each colour button leaves its own choice dialog in rDialog, and setColor on that dialog
        // goes straight to the picked texts.
        assertTrue(edit.rDialog instanceof PDEditTxtBC);
        ((PDColorChoice)edit.rDialog).setColor(0x00FF00);
        assertEquals("", edit.pressLineColor());
        assertTrue(edit.rDialog instanceof PDEditTxtLC);
        ((PDColorChoice)edit.rDialog).setColor(0xFF0000);
        assertEquals("", edit.pressTextColor());
        assertTrue(edit.rDialog instanceof PDEditTxtTC);
        ((PDColorChoice)edit.rDialog).setColor(0x0000FF);
        load(0);
        assertEquals(0x00FF00, drawing.backgroundColor);
        assertEquals(0xFF0000, drawing.lineColor);
        assertEquals(0x0000FF, drawing.textColor);
        // The Text Color button's label follows the colour, so 0x0000FF reads Blue.
        assertEquals("Blue", edit.textColor.getLabel());
    }

    /** Create : Big Text opens Edit : Big Text; its text is edited in CoText, which writes it back. */
    @Test
    public void bigTextIsEditedInCoText() throws Exception {
        PDEditTxt text = openEditor(5);
        assertEquals("", text.pressEditTheText()); //only big text has the editor
        // coText stays null, so the plain text editor made no CoText window.
        assertNull(text.coText);

        // A Create : Big Text click at 3,3 makes object 2 and opens Edit : Big Text with only that
        // object picked. The label counts big text objects only, so it reads 1 of 1.
        assertEquals("", coPlot.processMethod("pdCreateBigText.clickMouse", 
            new String[] {"3", "3", "true"}));
        PDEditTxt big = (PDEditTxt)coPlot.rDialog;
        assertEquals("Edit : Big Text", big.getTitle());
        assertEquals("1 of 1 big text objects are picked.", big.nPickedLabel.getText());
        assertEquals("", big.pressEditTheText());
        assertTrue(big.coText.isVisible());
        assertEquals("[Edit The Text]", big.coText.textArea.getText());
        big.coText.textArea.setText("line 1\nline 2"); //the user's typing
        // invokeAndWait with an empty Runnable returns only after events already on the AWT event
        // queue have run, so events queued by setText are handled before load(2) reads the object.
        EventQueue.invokeAndWait(new Runnable() {public void run() {}});
        load(2);
        assertEquals("line 1\nline 2", drawing.characters.toString());
        // drawText escapes the newline, so the setter call holds a backslash and n.
        assertTrue(drawText().contains("setCharacters(\"line 1\\nline 2\");"));
        load(0);
        // Object 0 keeps Hi, so the CoText text went only to the picked big text.
        assertEquals("Hi", drawing.characters.toString());
        assertEquals("", big.pressCloseWindow());
        // Closing the editor also hides CoText.
        assertFalse(big.coText.isVisible());
    }

    @Test
    public void undoAllRestoresTheDrawingAndDeleteAsksFirst() {
        String before = drawText();
        PDEditTxt edit = openEditor(5);
        assertEquals("", edit.pressUndoAll());
        assertEquals(coPlot.pTranslate.nothingToUndo(), coPlot.statusText);
        assertEquals("", coPlot.processMethod("pdEditText.setTextHeight", new String[] {"1"}));
        assertEquals("", coPlot.processMethod("pdEditText.pressDelete", null));
        // The confirmation is reached by the nested name pdEditText.pdEditTxtD; Cancel keeps both
        // texts and leaves the editor open.
        assertEquals("", coPlot.processMethod("pdEditText.pdEditTxtD.pressCancel", null));
        assertEquals(2, drawing.getSize());
        assertTrue(edit.isShowing());
        assertEquals("", coPlot.processMethod("pdEditText.pressUndoAll", null));
        // Undo All drops the text height of 1, restoring the text taken before the editor opened.
        assertEquals(before, drawText());

        assertEquals("", edit.pressDelete());
        // Yes removes both picked texts and closes the editor.
        assertEquals("", ((PDEditTxtD)edit.rDialog).pressYes());
        assertEquals(0, drawing.getSize());
        assertFalse(edit.isShowing());
    }

    @Test
    public void createTextEditAClickAndItsPickAndMoveToolsOpenTheEditor() {
        // Create : Text's Edit button picks only the last text made, object 1.
        assertEquals("", coPlot.processMethod("pdCreateText.pressEdit", null));
        PDEditTxt edit = (PDEditTxt)coPlot.rDialog;
        assertEquals("1 of 2 text objects are picked.", edit.nPickedLabel.getText());
        assertTrue(drawing.getPicked(1));
        edit.pressCloseWindow();

        coPlot.lowRightPressMouse(1, 1); //on the first text
        edit = (PDEditTxt)coPlot.rDialog;
        assertTrue(edit.isShowing());
        assertTrue(drawing.getPicked(0) && !drawing.getPicked(1));
        assertEquals("", edit.pressMoveOne());
        ((PDMoveOne)edit.rDialog).setPosition(0, 2, 3);
        // setPosition(0, 2, 3) moves object 0's point to 2,3. points holds x then y, which are
        // read with a 1e-9 tolerance.
        load(0);
        assertEquals(2, drawing.points.get(0), 1e-9);
        assertEquals(3, drawing.points.get(1), 1e-9);

        assertEquals("", edit.pressPickGroups());
        PDPickGroups groups = (PDPickGroups)edit.rDialog;
        groups.setGroups("0");
        // Picking group "0" also picks object 1, so both texts are in group 0 here and the label
        // reads 2 of 2.
        assertEquals("", groups.pressOK());
        assertTrue(drawing.getPicked(1));
        assertEquals("2 of 2 text objects are picked.", edit.nPickedLabel.getText());
    }

    /** The big text editor's lines (prefix pdEditBigText.) play back on a new drawing. */
    @Test
    public void recordedBigTextEditsPlayBack() throws Exception {
        String file = recordOnANewDrawing();
        assertEquals("", coPlot.processMethod("pdCreateBigText.clickMouse", 
            new String[] {"3", "3", "true"}));
        PDEditTxt big = (PDEditTxt)coPlot.rDialog;
        big.setShapeType("Rounded Rectangle");
        big.pressTextColor();
        ((PDColorChoice)big.rDialog).setColor(0xFF0000);
        big.pressTextHeightPlus();
        String lines = assertPlaysBack(file);
        // The red text colour is recorded in decimal, 0xFF0000 as 16711680, under the name
        // pdEditBigText.pdEditTxtTC.
        assertTrue(lines.contains("pdEditBigText.pdEditTxtTC.setColor(16711680)"));
        load(0);
        // Rounded Rectangle is stored as shapeType 1, and the played-back object is a big text,
        // type 8.
        assertEquals(1, drawing.shapeType);
        assertEquals(8, drawing.type);
    }
}
