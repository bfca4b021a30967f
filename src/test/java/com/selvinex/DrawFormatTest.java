/*
 * Round-trips drawings through their .draw text: text(d) writes a drawing, read parses it back
 * into a reset drawing with processDraw, and the test compares the two texts and every attribute
 * field. attributeFields uses reflection to find each public non-static int or double field of
 * Drawing that has a setter of matching name and type, so an attribute added that way is checked
 * with no change here. Further tests cover writing only the picked objects, adding a .draw file
 * into an existing drawing, and hand-written text with comments and bad statements.
 */
package com.selvinex;

import static org.junit.Assert.*;
import static com.selvinex.Program.tempFile;
import static com.selvinex.Program.text;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import org.junit.Test;

/** The rules of the .draw text (Drawing.toPrintToAble / processDraw), which files and undo use. */
public class DrawFormatTest {

    /** Reads text into d (reset first); returns processDraw's message. */
    static String read(Drawing d, String text) {
        // The reset clears what an earlier read left, so the result holds only this text's
        // objects.
        d.reset();
        FileInput f = new FileInput();
        // ISO-8859-1 turns each char below 256 into one byte, so characters such as "é" in the
        // author survive.
        f.open(new ByteArrayInputStream(text.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)));
        return d.processDraw(f);
    }

    /** The int/double attribute fields that have a setter of their name (setLineColor...). */
    static ArrayList<Field> attributeFields() throws Exception {
        ArrayList<Field> list = new ArrayList<Field>();
        for (Field f : Drawing.class.getFields()) {
            Class<?> c = f.getType();
            // Static constants and fields that are not numbers are skipped.
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) || 
                (c != int.class && c != double.class)) continue;
            String setter = "set" + Character.toUpperCase(f.getName().charAt(0)) + f.getName().substring(1);
            try {
                // getMethod throws NoSuchMethodException when there is no setter, and then the
                // field is left out.
                Drawing.class.getMethod(setter, c);
                list.add(f);
            } catch (NoSuchMethodException e) {
            }
        }
        return list;
    }

    /** Gives every attribute a value its setter keeps, other than the default where one is kept. */
    static void setEveryAttribute(Drawing d) throws Exception {
        for (Field f : attributeFields()) {
            String name = "set" + Character.toUpperCase(f.getName().charAt(0)) + f.getName().substring(1);
            Method m = Drawing.class.getMethod(name, f.getType());
            // The values are tried in order and the loop stops at the first one the field holds
            // after the setter runs; several tries let fields with narrow ranges still change.
            Object[] tries = f.getType() == int.class? new Object[]{40, 5, 2} : new Object[]{45.5, 0.5};
            for (Object v : tries) {
                m.invoke(d, v);
                // f.get boxes the field to the same wrapper type as v, so equals compares the
                // values.
                if (f.get(d).equals(v)) break;
            }
        }
    }

    /** Every attribute of every object type, and the settings, survive write, read, write. */
    @Test
    public void everyAttributeRoundTrips() throws Exception {
        Drawing d = new Drawing();
        // With the alias mapped to the real path, written file names use the alias, as the asserts
        // on text1 show.
        d.setPathAlias(1, "data::");
        d.setRealPath(1, "/tmp/coplot-test/");
        // Quotes, an apostrophe, a non-ASCII letter and a newline test how strings are escaped.
        d.setAuthor("Jane \"J\" O'Neil, caf\u00e9\n2nd line");
        d.setXBounds(-1, 9.25);
        d.setScale(2.5);
        d.setFont(7, "script.fnt");
        d.setDatafileName(2, "/tmp/coplot-test/a.dt");
        d.setGraphArrayX(10, 3);
        // One object of each type, with the graph (0) stored last.
        int[] types = {1, 3, 4, 5, 6, 8, 0};
        for (int t : types) {
            // setDefaults first, so each object starts from the same state before
            // setEveryAttribute changes it.
            d.setDefaults();
            setEveryAttribute(d);
            d.setType(t);
            d.setGroup(t);
            // Type 1 gets a 1e300 subpath break inside its points, type 6 gets two points, and the
            // others get one.
            d.setPoints(t == 1? "0, 0, 1, 2.5, 1e300, 3, 4, 5" : t == 6? "1, 1, 3, 1" : "2, 3");
            // Type 4 gets a file under the aliased path; the others get text with markup, an
            // entity, quotes, a comma and parentheses.
            d.setCharacters(t == 4? "/tmp/coplot-test/logo.gif" : "Hi <b>there</b> &alpha; \"q\", (x)");
            if (t == 4) d.image.setSize(2.5);
            if (t == 0) d.graph.setXAxisSize(3.5);
            d.addAttToStorage();
        }
        d.setVisibleGroups("0-2, 5");
        String text1 = text(d);
        assertTrue(text1.contains("setDatafileName(2, \"data::a.dt\");"));
        assertTrue(text1.contains("setCharacters(\"data::logo.gif\");"));

        Drawing d2 = new Drawing();
        d2.setPathAlias(1, "data::");
        d2.setRealPath(1, "/tmp/coplot-test/");
        assertEquals("", read(d2, text1));
        // The second write matches the first, so reading keeps all that writing puts out.
        assertEquals(text1, text(d2));
        assertEquals(types.length, d2.getSize());
        // Reading turns the alias back into the real path.
        assertEquals("/tmp/coplot-test/a.dt", d2.getDatafileName(2));
        for (int i = 0; i < types.length; i++) {
            // storageToAtt loads object i into the attribute fields, so both drawings are compared
            // one object at a time.
            d.storageToAtt(i);
            d2.storageToAtt(i);
            for (Field f : attributeFields()) 
                assertEquals(types[i] + " " + f.getName(), f.get(d), f.get(d2));
            assertArrayEquals(java.util.Arrays.copyOf(d.points.ar, d.points.getSize()),
                java.util.Arrays.copyOf(d2.points.ar, d2.points.getSize()), 0);
            assertEquals(d.characters.toString(), d2.characters.toString());
        }
        // The graph's only point is 2,3, so its centre x is 2.
        assertEquals(2, d2.graph.getCenterX(), 0); //the graph (loaded last): its centre is its point
        assertEquals(3.5, d2.graph.getXAxisSize(), 0);
        // Storage index 2 is the type 4 image.
        d2.storageToAtt(2);
        assertEquals(2.5, d2.image.getSize(), 0);

        //only the picked objects
        d.setPicked(1, true);
        ArrayByte bytes = new ArrayByte();
        // true writes only the picked objects, here object 1, which has type 3.
        d.toPrintToAble(bytes, true);
        // The bytes become a string with the same encoding read uses.
        assertEquals("", read(d2, new String(bytes.ar, 0, bytes.getSize(), "ISO-8859-1")));
        assertEquals(1, d2.getSize());
        assertEquals(3, d2.getType(0));
    }

    /** addFile (.draw): the centre of the file's bounds goes to x,y, new objects picked, settings kept. */
    @Test
    public void addDrawFile() throws Exception {
        Drawing other = new Drawing();
        other.setXBounds(10, 20);
        other.setYBounds(10, 20);
        other.setGridSize(2);
        other.setVisibleGroups("3");
        other.setDefaults();
        other.setPoints("10, 10, 12, 11");
        other.addAttToStorage();
        java.io.File file = tempFile(".draw", text(other));

        Drawing d = new Drawing();
        d.setDefaults();
        d.setPoints("0, 0");
        d.addAttToStorage();
        // The text before the first setDefaults() holds the drawing settings; adding a file must
        // leave them the same.
        String before = text(d).substring(0, text(d).indexOf("setDefaults()"));
        assertEquals("", d.addFile(file.getPath(), CoPlot.DrawFile, 1, 2, 1e300));
        assertEquals(2, d.getSize());
        assertTrue(d.getPicked(1) && !d.getPicked(0));
        // The bounds 10..20 have centre 15,15, and moving it to 1,2 shifts by -14,-13: 10,10 goes
        // to -4,-3 and 12,11 goes to -2,-2.
        assertArrayEquals(new double[]{-4, -3, -2, -2}, d.getPoints(1), 0); //bounds' centre 15,15 at 1,2
        assertTrue(text(d).startsWith(before));
    }

    /** Comments, quoted strings, subpath breaks; unknown statements are reported and skipped. */
    @Test
    public void handWrittenText() {
        Drawing d = new Drawing();
        // "bogus" and "frob" are unknown, and setLineWidth is given two arguments; the objects
        // around them must still load.
        String msg = read(d, 
            "//a drawing\n" +
            "setDefaults(); setType(1); setLineColor(Red); bogus(1, \"x\");\n" +
            "setPoints(\"0, 0, 1, 1, 1e300, 3, 2, 2\");\n" +
            "setCharacters(\"a \\\"b\\\", (c)\\nd\"); addAttToStorage();\n" +
            "frob\n" +
            "setDefaults(); setType(5); setPoints(\"3, 4\"); setLineWidth(0.5, 2); addAttToStorage();\n");
        // Each bad statement appears in the message, with the quotes of its strings removed, as in
        // bogus(1, x).
        assertTrue(msg, msg.contains("bogus(1, x)") && msg.contains("frob") && 
            msg.contains("setLineWidth(0.5, 2)"));
        // Both objects were added despite the bad statements.
        assertEquals(2, d.getSize());
        d.storageToAtt(0);
        assertEquals(Color2.nameToInt("Red"), d.lineColor);
        assertEquals(8, d.points.getSize());
        // The 1e300 break stays at index 4, with the next subpath starting at x = 3.
        assertTrue(d.points.get(4) >= 1e295 && d.points.get(5) == 3);
        // The escaped quotes and \n come back as a quote and a newline.
        assertEquals("a \"b\", (c)\nd", d.characters.toString());
        d.storageToAtt(1);
        assertEquals(5, d.type);
        // The two-argument setLineWidth does not set 0.5; lineWidth reads 0.003.
        assertEquals(0.003, d.lineWidth, 0);
    }
}
