package com.selvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import org.junit.Before;
import org.junit.Test;

/**
 * The colour choice: a colour chosen in an owner's colour-choice dialog, Edit : Change
 * Color, and the rules of the choice dialog's palette, fields and macro methods.
 */
public class ColorChoiceTest extends Program {

    /** Create : Ellipse makes one ellipse at 1,1. */
    @Before
    public void createEllipse() throws Exception {
        ((PDCreateEllipse)open("pdCreateEllipse")).clickMouse(1, 1, true);
        coPlot.waitForRedraw();
    }

    /** The stored ellipse's colours: background, line. */
    int[] ellipseColors() {
        load(0);
        return new int[] {drawing.backgroundColor, drawing.lineColor};
    }

    @Test
    public void ellipseBackgroundColorIsChosenInItsColorChoice() throws Exception {
        assertEquals("", coPlot.macroRecord(new File(home, "m.macro").getPath()));
        assertEquals("", ((PDCreateEllipse)coPlot.rDialog).pressEdit()); //edits the new ellipse
        PDEditEllipse edit = (PDEditEllipse)coPlot.rDialog;
        assertEquals("", edit.pressBackgroundColor());
        PDEditEllipseBC choice = (PDEditEllipseBC)edit.rDialog;
        assertEquals("", choice.setColor(Color2.nameToInt("Red")));
        assertEquals(0xFF0000, ellipseColors()[0]);
        assertEquals("Red", edit.backgroundColor.getLabel());
        String line = coPlot.macroRecording.get(coPlot.macroRecording.getSize() - 1);
        assertEquals("pdEditEllipse.pdEditEllipseBC.setColor(16711680)", line);

        //a typed value is recorded ahead of Apply, so a replay applies it
        choice.red.setText("0");
        assertEquals("", choice.pressApply());
        assertMacroEndsWith("pdEditEllipse.pdEditEllipseBC.changeRed(\"0\")", 
            "pdEditEllipse.pdEditEllipseBC.pressApply()");

        //played back with the dialogs closed, the line opens the owner, which opens its choice
        assertEquals("", edit.pressCloseWindow());
        assertEquals("s(d)", CoPlot.isMethod("pdEditEllipse.pdEditEllipseBC.setColor"));
        assertEquals("", coPlot.processMethod("pdEditEllipse.pdEditEllipseBC.setColor", 
            new String[] {"255"}));
        assertEquals(0x0000FF, ellipseColors()[0]);
        assertTrue(((PDEditEllipse)coPlot.rDialog).rDialog instanceof PDEditEllipseBC);
        assertTrue(((PDEditEllipse)coPlot.rDialog).rDialog.isShowing());
    }

    @Test
    public void changeColorGivesObjectsOfTheOldColorTheNewOne() {
        assertEquals(0, ellipseColors()[1]); //black line, background not drawn
        assertEquals(-1, ellipseColors()[0]);
        PDChangeColor change = (PDChangeColor)open("pdChangeColor");
        assertEquals("", change.pressOldColor());
        ((PDColorChoice)change.rDialog).setColor(Color2.nameToInt("Black"));
        assertEquals("", change.pressNewColor());
        ((PDColorChoice)change.rDialog).setColor(Color2.nameToInt("Blue"));
        assertEquals("Blue", change.newColor.getLabel());
        assertEquals("", change.pressOK());
        assertEquals(0x0000FF, ellipseColors()[1]);
        assertEquals(-1, ellipseColors()[0]);
        assertEquals("", change.pressUndoAll());
        assertEquals(0, ellipseColors()[1]);
    }

    /** Presses the palette cell (column, row), as a mouse press does. */
    static void pressCell(PDColorChoice choice, int column, int row) {
        choice.imageList.dispatchEvent(new MouseEvent(choice.imageList, MouseEvent.MOUSE_PRESSED,
            System.currentTimeMillis(), 0, 60 + column * 20 + 10, 20 + row * 20 + 10, 1, false));
    }

    @Test
    public void paletteFieldsAndMacroMethodsOfTheChoice() {
        PDChangeColor change = (PDChangeColor)open("pdChangeColor");
        change.iNewColor = 0x123456; //a colour that is in no palette cell
        assertEquals("", change.pressNewColor());
        PDColorChoice choice = (PDColorChoice)change.rDialog;
        assertEquals(-1, choice.imageList.getSelectedColumn());
        assertEquals("52", choice.getGreen());

        //cells 4..9 of row 0 are no colours; a cell's colour goes to the owner at once
        pressCell(choice, 5, 0);
        assertEquals(0x123456, change.iNewColor);
        pressCell(choice, 4, 2);
        assertEquals(Color2.nameToInt("Red"), change.iNewColor);
        assertEquals("255", choice.getRed());

        //typed values are clamped; Apply makes them the colour; Original goes back
        assertEquals("", choice.processMethod("setGreen", new String[] {"300"}));
        assertEquals("", choice.processMethod("changeBlue", new String[] {"-5"}));
        assertEquals("", choice.processMethod("pressApply", null));
        assertEquals(0xFFFF00, change.iNewColor);
        assertEquals(4, choice.imageList.getSelectedColumn()); //the palette's Yellow
        assertEquals(4, choice.imageList.getSelectedRow());
        assertEquals("", choice.pressOriginal());
        assertEquals(0x123456, change.iNewColor);
        assertEquals(Translate.MethodNotRecognized + "setColor with 0 parameters.", 
            choice.processMethod("setColor", null));
        assertEquals("", PDChangeColorNew.isMethod("setColour"));

        //a double click on a cell chooses it and closes the choice
        pressCell(choice, 0, 1);
        pressCell(choice, 0, 1);
        assertEquals(Color2.nameToInt("Gray1"), change.iNewColor);
        assertFalse(choice.isShowing());
    }
}
