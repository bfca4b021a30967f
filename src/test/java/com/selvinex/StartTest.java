/*
 * These JUnit tests drive the CoPlot program through the members inherited from Program, such as
 * the shared coPlot instance, open, restart, write, press and home. Most steps call a dialog's
 * setter or press method and check its returned string, where "" means success. Dialogs open one
 * at a time in coPlot.rDialog, so opening one can close the one before. Settings that go to
 * coplot.pref are checked again after restart().
 */
package com.selvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;

/**
 * The start: the program as main starts it, its Help and Screen menus, Save As and
 * Open, macros recorded and played, and the rules of the macro routing.
 */
public class StartTest extends Program {

    /** Closes everything; Help : Register is disposed unclosed (closing it would exit). */
    @After
    public void close() {
        // Clearing rDialog after the dispose leaves super.close() with no Register dialog to
        // close.
        if (coPlot.rDialog instanceof PDHelpRegister) {
            coPlot.rDialog.dispose();
            coPlot.rDialog = null;
        }
        super.close();
    }

    @Test
    public void helpWindowsShowTheirTextsInEnglishAndPortuguese() {
        // Language 0 and language 1 each get the full set of help windows checked.
        for (int lang = 0; lang <= 1; lang++) {
            coPlot.setScreenLanguage(lang);
            PTranslate2 t = CoPlot.getPTranslate2(lang);
            // The texts are in help-index order, so texts[i] is what showHelp(i) should show for i
            // from 0 to 8.
            String[] texts = {t.lesson1(), t.lesson2(), t.lesson3(), t.lesson4(), t.lesson5(), 
                t.lesson6(), t.helpQuickGraph(), t.helpQuickMap(), t.switchingFromDOS()};
            for (int i = 0; i < texts.length; i++) {
                assertEquals("", coPlot.showHelp(i));
                DHelp help = (DHelp)coPlot.rDialog;
                assertTrue(help.isShowing());
                // Only indices 6 and 7, the quick graph and quick map helps, get "Quick : " in the
                // title. For example, i = 6 gives "Help : Quick : " followed by helpTitle(6).
                assertEquals("Help : " + (i == 6 || i == 7? "Quick : " : "") + CoPlot.helpTitle(i),
                    help.getTitle());
                assertEquals(texts[i] + String2.oneLineCopyright("CoPlot", true), 
                    help.textArea.getText());
            }
        }
        // The loop ends on language 1, so the translator is left as the Portuguese one. This shows
        // that setScreenLanguage switches the translator as well as the help texts.
        assertTrue(coPlot.pTranslate instanceof PTranslatePortuguese);
    }

    @Test
    public void registerRefusesEveryNameAndNumber() {
        // Index 9, one past the nine help texts, opens Help : Register.
        assertEquals("", coPlot.showHelp(9));
        PDHelpRegister register = (PDHelpRegister)coPlot.rDialog;
        register.setYourName("Jane Doe");
        register.setRegistrationNumber("1073741825");
        register.pressAmIRegistered();
        // The match label reads " No", with its leading space, for this name and number.
        assertEquals(" No", register.match.getText());
        // The name is kept even though the registration is refused.
        assertEquals("Jane Doe", coPlot.getYourName());
        assertFalse(coPlot.isRegistered());
        assertTrue(String2.isExpired()); //so closing Register would end the program
    }

    @Test
    public void fontSizeChangesTheDialogsFont() throws Exception {
        PDFontSize fontSize = (PDFontSize)open("pdFontSize");
        // setFontSize returns the size it replaces, "12", rather than "".
        assertEquals("12", fontSize.setFontSize("18"));
        assertEquals(18, coPlot.getScreenFontSize());
        assertEquals(18, fontSize.fontSizeLabel.getFont().getSize());
        assertEquals("", coPlot.openDialog("pdPathAliases"));
        // Opening another dialog closes the Font Size dialog.
        assertFalse(fontSize.isDisplayable());
        assertEquals(18, coPlot.rDialog.getFont().getSize()); //a dialog opened later
        restart(); //kept in coplot.pref
        assertEquals(18, coPlot.getScreenFontSize());
    }

    @Test
    public void pathAliasesStoreAnAlias() throws Exception {
        PDPathAliases aliases = (PDPathAliases)open("pdPathAliases");
        // The path ends with a separator, and it is checked back unchanged.
        String dir = home.getPath() + File.separator;
        // The alias is given with spaces around it and read back trimmed, so " data " becomes
        // "data".
        assertEquals("", aliases.setPathAlias(2, " data "));
        assertEquals("", aliases.setRealPath(2, dir));
        assertEquals("", aliases.pressCloseWindow());
        assertEquals("data", coPlot.drawing.getPathAlias(2));
        assertEquals(dir, coPlot.drawing.getRealPath(2));
        restart(); //kept in coplot.pref
        assertEquals("data", coPlot.drawing.getPathAlias(2));
        assertEquals(dir, coPlot.drawing.getRealPath(2));
    }

    /** Makes an ellipse and a text through their Create dialogs. */
    void createTwoObjects() {
        assertEquals("", ((PDCreateEllipse)open("pdCreateEllipse")).clickMouse(2, 3, true));
        PDCreateText text = (PDCreateText)open("pdCreateText");
        assertEquals("", text.setText("Hi <b>there</b>"));
        assertEquals("", text.clickMouse(4, 5, true));
        // The test waits for the redraw before counting, then expects exactly the ellipse and the
        // text.
        coPlot.waitForRedraw();
        assertEquals(2, coPlot.drawing.getSize());
    }

    @Test
    public void saveAsThenOpenGivesTheSameDrawing() throws Exception {
        createTwoObjects();
        File first = new File(home, "a.draw"), second = new File(home, "b.draw");
        // Saving sets the drawing's file name to the bare name, without its directory.
        assertEquals("", coPlot.saveAs(first.getPath(), 0, false));
        assertEquals("a.draw", coPlot.drawing.getFileName());
        assertEquals("", coPlot.fileNew());
        assertEquals(0, coPlot.drawing.getSize());
        assertEquals("", coPlot.fileOpen(first.getPath()));
        assertEquals(2, coPlot.drawing.getSize());
        assertEquals("", coPlot.saveAs(second.getPath(), 0, false));
        // Decoding as ISO-8859-1 maps each byte to one char, so this compares the two files byte
        // for byte.
        assertEquals(new String(Files.readAllBytes(first.toPath()), "ISO-8859-1"), 
            new String(Files.readAllBytes(second.toPath()), "ISO-8859-1"));
    }

    @Test
    public void aRecordedMacroPlaysBack() throws Exception {
        File macro = new File(home, "test.macro");
        // From here on, dialog actions are written to the file as prefix.method(args) lines.
        assertEquals("", coPlot.macroRecord(macro.getPath()));
        ((PDFontSize)open("pdFontSize")).setFontSize("16");
        coPlot.rDialog.pressCloseWindow();
        createTwoObjects();
        coPlot.rDialog.pressCloseWindow();
        assertFalse(coPlot.pressMacroKey(KeyEvent.VK_R, 0)); //no macro key
        //Macro : Record's key, a second time: stops and saves
        assertTrue(coPlot.pressMacroKey(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        assertEquals(null, coPlot.macroRecording);
        List<String> lines = Files.readAllLines(macro.toPath());
        // The first two recorded lines are the Font Size actions, and the last is the Create Text
        // dialog's close.
        assertEquals(Arrays.asList("pdFontSize.setFontSize(\"16\")", "pdFontSize.pressCloseWindow()"),
            lines.subList(0, 2));
        assertEquals("pdCreateText.pressCloseWindow()", lines.get(lines.size() - 1));

        // Font size and drawing are reset so that playback alone must bring back size 16 and two
        // objects.
        coPlot.setScreenFontSize(12);
        coPlot.fileNew();
        coPlot.addToMacro("pdFontSize.setFontSize", "\"9\""); //not recording: nothing happens
        assertEquals("", coPlot.macroPlay(macro.getPath()));
        assertEquals(16, coPlot.getScreenFontSize());
        assertEquals(2, coPlot.drawing.getSize());
        // The last played line closed its dialog, so none is left open, and macroIsPlaying returns
        // to "" when play ends.
        assertFalse(CoPlot.isOpen(coPlot.rDialog));
        assertEquals("", coPlot.macroIsPlaying);
    }

    @Test
    public void macroLinesAreRoutedByPrefix() throws Exception {
        //a top-level prefix opens its dialog (as its menu item does) and hands it the rest
        assertEquals("12", coPlot.processMethod("pdFontSize.getFontSize", null));
        ResetableDialog fontSize = coPlot.rDialog;
        assertTrue(fontSize instanceof PDFontSize && fontSize.isShowing());
        //the next line of the same prefix goes to the same dialog
        assertEquals("12", coPlot.processMethod("pdFontSize.getFontSize", new String[0]));
        assertSame(fontSize, coPlot.rDialog);
        //another prefix closes it and opens its own dialog; a prefix can choose the mode
        coPlot.processMethod("pdObjectsHide.getXPosition", null);
        assertFalse(fontSize.isDisplayable());
        ResetableDialog hide = coPlot.rDialog;
        assertEquals("Edit : Objects : Hide", hide.getTitle());
        coPlot.processMethod("pdObjectsDelete.getXPosition", null);
        assertNotSame(hide, coPlot.rDialog);
        assertEquals("Edit : Objects : Delete", coPlot.rDialog.getTitle());
        //a child's line recorded without its owner's prefix goes to the open dialog
        createTwoObjects();
        PDEditAnyType anyType = (PDEditAnyType)open("pdEditAnyType");
        coPlot.processMethod("pdMoveAll.getPositionX", null);
        assertTrue(anyType.rDialog instanceof PDMoveAll);
        //unknown names, and CoPlot's own lines
        anyType.pressCloseWindow();
        // The error is MethodNotRecognized followed by the full name and the parameter count.
        assertEquals(Translate.MethodNotRecognized + "pdNoSuchDialog.x with 1 parameters.",
            coPlot.processMethod("pdNoSuchDialog.x", new String[] {"1"}));
        assertFalse(CoPlot.isOpen(coPlot.rDialog));
        // isMethod gives a nonempty signature for a known name and "" for an unknown one.
        assertEquals("s(s)", CoPlot.isMethod("pdFontSize.setFontSize"));
        assertEquals("s(d,d)", CoPlot.isMethod("rightPressMouse"));
        assertEquals("", CoPlot.isMethod("pdNoSuchDialog.x"));
        //a macro file stops at a line that isn't recognized
        File macro = write("bad.macro", "pdFontSize.setFontSize(\"14\")\npdFontSize.noSuchMethod()\n" +
            "pdFontSize.setFontSize(\"20\")\n");
        // Play should stop with an error that quotes the bad line and its number.
        String error = coPlot.macroPlay(macro.getPath());
        assertTrue(error, error.indexOf("line 2: pdFontSize.noSuchMethod()") >= 0);
        // A size of 14 shows the first line ran and the third, which sets 20, never did.
        assertEquals(14, coPlot.getScreenFontSize());
    }

    /** File : Open of a long garbled .draw: its Error box fits the screen and closes with OK. */
    @Test
    public void aLongErrorBoxFitsTheScreen() throws Exception {
        String junk = "";
        // A hundred bad lines make an error message of more than 100 lines.
        for (int i = 0; i < 100; i++) junk += "these are no statements\n";
        String error = coPlot.fileOpen(write("junk.draw", junk).getPath());
        assertTrue(error.split("\n").length > 100);
        coPlot.showError(error);
        Dialog box = null;
        // The box may appear later on the event thread, so each pass flushes the event queue and
        // then scans for a showing dialog titled "Error", up to 50 times.
        for (int i = 0; i < 50 && box == null; i++) {
            EventQueue.invokeAndWait(() -> {});
            for (Window w : Window.getWindows()) 
                if (w.isShowing() && w instanceof Dialog && ((Dialog)w).getTitle().equals("Error")) 
                    box = (Dialog)w;
        }
        assertTrue(box.getHeight() < Toolkit.getDefaultToolkit().getScreenSize().height);
        // This depends on OK being the fourth component in the box's first container.
        press(((Container)box.getComponent(0)).getComponent(3)); //OK
        assertFalse(box.isShowing());
    }

    @Test
    public void fileTypesAreGuessedFromTheExtension() {
        assertEquals(CoPlot.DrawFile, CoPlot.guessFileType(".draw"));
        // Extensions are matched regardless of case, so ".CGM" is recognized.
        assertEquals(CoPlot.CGMFile, CoPlot.guessFileType(".CGM"));
        assertEquals(CoPlot.DraFile, CoPlot.guessFileType(".dra"));
        assertEquals(CoPlot.ImageFile, CoPlot.guessFileType(".gif"));
        // An extension that is unknown, or no extension at all, gives -1.
        assertEquals(-1, CoPlot.guessFileType(".txt"));
        assertEquals(-1, CoPlot.guessFileType(""));
    }
}
