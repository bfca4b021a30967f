/*
 * Checks the helper library's conventions directly, with no program window: how unreadable numbers
 * read and print, how colour ints turn into names and back, how FileParser splits statements into
 * a command and parameters, and how the growable arrays index and delete. The tests share no
 * state; each builds its own input.
 */
package com.selvinex;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import org.junit.Test;

/** Tests of the helper library's rules that the dialogs, files and macros rest on. */
public class LibraryRulesTest {

    /** Bad text reads as the missing marker (> 1e295, never NaN), which prints as ".". */
    @Test
    public void missingNumbers() {
        // The list includes null, the empty string and 1e999, which overflows a double.
        String[] bad = {"abc", "", " . ", "NaN", "1e999", null};
        for (String s : bad) {
            double d = String2.toDouble(s);
            assertTrue(s, d > 1e295 && !Double.isNaN(d));
            assertEquals(".", String2.gen(d, 9, 0));
        }
        // toInt gives Integer.MAX_VALUE for text it can't read.
        assertEquals(Integer.MAX_VALUE, String2.toInt("x1"));
        // Here the "." comes back padded on the left to five characters.
        assertEquals("    .", String2.gen(1e300, 9, 5));
        // 0.1 + 0.2 is 0.30000000000000004 as a double, and gen rounds it so it prints as 0.3.
        assertEquals("0.3", String2.gen(0.1 + 0.2, 13, 0));
        assertEquals("1.5E-7", String2.gen(1.5e-7, 9, 0));
        // The 1.5E-7 form reads back to exactly the same double.
        assertEquals(1.5e-7, String2.toDouble(String2.gen(1.5e-7, 9, 0)), 0);
        assertEquals(1e300, Math2.subtract(1e300, 2), 0);
        // biggerDouble returns the fallback "." when given 1e300.
        assertEquals(".", String2.biggerDouble(1e300, 0.1, "."));
    }

    /** Color names round trip for the palette, the special values and any other int. */
    @Test
    public void colorNames() {
        for (int i = 0; i < Color2.palette.length; i++) {
            if (i >= 4 && i <= 9) continue;
            int c = Color2.palette[i];
            String name = Color2.intToName(c);
            assertFalse(name, name.startsWith("0x"));
            // Upper-casing the name still maps back to the same int, so names match regardless of
            // case.
            assertEquals(name, c, Color2.nameToInt(name.toUpperCase()));
            // Each checked palette colour must be found at its own index, so those entries must be
            // distinct.
            assertEquals(i, Color2.intToClosestIndex(c));
        }
        assertEquals("notDrawn", Color2.intToName(-1));
        assertEquals("mapDefault", Color2.intToName(-2));
        // Other negative values and both int extremes must also survive both name forms, and
        // intToColor2Name's text must also read back through String2.toInt.
        int[] others = {-1, -2, 0x123456, -5, 0x7fffffff, Integer.MIN_VALUE};
        for (int c : others) {
            assertEquals(c, Color2.nameToInt(Color2.intToName(c)));
            assertEquals(c, String2.toInt(Color2.intToColor2Name(c)));
            assertEquals(c, Color2.nameToInt(Color2.intToColor2Name(c)));
        }
    }

    /** .draw / macro / .dra statements, with quoted strings read back unchanged. */
    @Test
    public void fileParser() {
        // Quotes, commas, parentheses, backslashes, control characters, non-ASCII letters and the
        // empty string each test quoting.
        String[] tricky = {"He said \"hi\", then (1, 2)", "c:\\data\\a.dt", 
            "line1\nline2\ttab", "\u03b1 caf\u00e9", ""};
        ArrayByte bytes = new ArrayByte();
        bytes.print("//a comment line\n");
        for (int i = 0; i < tricky.length; i++)
            bytes.print("setCharacters(" + String2.quote(tricky[i]) + ", 2.5, Red);  //note\n");
        // Two statements share a line, LL holds a single-quoted string with a doubled quote, the
        // clickMouse call runs onto the next line, and XY has no parentheses.
        bytes.print("newImage(); image.setSize(2);\nLL(3, 'It''s, ok', 4)\n" +
            "pdCreatePath.clickMouse(1.5,\n   2, true)\nXY\n");
        FileInput f = new FileInput();
        f.open(new ByteArrayInputStream(bytes.ar, 0, bytes.getSize()));
        FileParser fp = new FileParser();
        assertEquals("", fp.openPascalStyle(f));
        for (int i = 0; i < tricky.length; i++) {
            assertTrue(fp.next());
            assertEquals("setCharacters(", fp.command.toString());
            assertEquals(3, fp.params.getSize());
            assertEquals(tricky[i], fp.params.get(0));
            assertEquals("2.5", fp.params.get(1));
            assertEquals("Red", fp.params.get(2));
        }
        assertTrue(fp.next());
        assertEquals("newImage(", fp.command.toString());
        assertEquals(0, fp.params.getSize());
        assertTrue(fp.next());
        // The offset 6 skips the "image." prefix kept in the command.
        assertTrue(fp.command.startsWith("setSize(", 6));
        assertEquals("2", fp.params.get(0));
        assertTrue(fp.next());
        assertEquals("LL(", fp.command.toString());
        assertEquals("It's, ok", fp.params.get(1));
        assertTrue(fp.next());
        assertEquals("pdCreatePath.clickMouse(", fp.command.toString());
        assertEquals("true", fp.params.get(2));
        assertTrue(fp.next());
        assertEquals("XY", fp.command.toString());
        // The command buffer ends in a '\0' right after XY.
        assertEquals('\0', fp.command.get(2));
        String msg = fp.notRecognized("", "Header:\n");
        assertEquals("Header:\nline 11: XY", msg);
        assertFalse(fp.next());
    }

    /** peek(-1) is the last element; delete(first, last) is inclusive. */
    @Test
    public void arrays() {
        ArrayDouble ad = new ArrayDouble();
        for (int i = 0; i < 5; i++) ad.add(i);
        assertEquals(4, ad.peek(-1), 0);
        // From 0..4, deleting indexes 1 to 2 leaves 0, 3, 4, so get(1) below is 3.
        ad.delete(1, 2);
        ad.delete(0, -1); //none
        assertEquals(3, ad.getSize());
        assertEquals(3, ad.get(1), 0);

        ArrayInt ai = new ArrayInt();
        assertEquals("", ai.resetWithCSV("3, 1, 2"));
        // Swapping the ends of 3, 1, 2 gives 2, 1, 3.
        ai.swap(0, 2);
        ArrayChar csv = new ArrayChar();
        ai.toPrintToAble(csv, "", "");
        assertEquals("2, 1, 3", csv.toString());
        assertEquals(3, ai.peek(-1));

        ArrayBoolean ab = new ArrayBoolean();
        ab.setSizeAndValue(10, false);
        ab.set(0, true); ab.set(1, true); ab.set(2, true); ab.set(5, true);
        // Runs of set bits are joined as ranges: 0, 1, 2 become 0-2.
        assertEquals("0-2, 5", ab.bitsToString());
    }
}
