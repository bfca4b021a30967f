package com.selvinex;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;

/**
 * The tests' shared helpers. A test class that extends Program gets, before each test, the
 * program as main starts it (with its own empty home directory, the window laid out), and
 * closes it after; the test class's own @Before methods run after start(). A test of the
 * model alone uses the static helpers, or a Program of its own (new Program().start()).
 */
public class Program {

    File home;
    CoPlot coPlot;
    Drawing drawing;
    /** The pixels of the drawing's image at the start (see ink). */
    private int[] blank;

    /** Starts the program as main does, with its own (empty) home directory. */
    @Before
    public void start() throws Exception {
        home = Files.createTempDirectory("coplot").toFile();
        System.setProperty("user.home", home.getPath());
        startProgram();
    }

    /** 
     * Starts the program as main does, and waits for the window's first layout: it resizes the
     * canvas, which redraws on a new image (and would stop a redraw started before it).
     */
    void startProgram() throws Exception {
        coPlot = CoPlot.start();
        drawing = coPlot.drawing;
        for (int i = 0; i < 50; i++) {
            EventQueue.invokeAndWait(() -> {});
            coPlot.waitForRedraw();
            if (drawing.nps.getImageWidth() == coPlot.canvas.getWidth() &&
                drawing.nps.getImageHeight() == coPlot.canvas.getHeight()) 
                break;
            Thread.sleep(20);
        }
        blank = pixels();
    }

    /** Closes the program and every window. */
    @After
    public void close() {
        coPlot.close();
        for (Window w : Window.getWindows()) 
            w.dispose();
    }

    /** Closes the program and starts it again in the same home directory (which holds coplot.pref). */
    void restart() throws Exception {
        coPlot.close();
        startProgram();
    }

    /* ---- driving the program ---- */

    /** Opens a dialog as its menu item does. */
    ResetableDialog open(String prefix) {
        assertEquals("", coPlot.openDialog(prefix));
        return coPlot.rDialog;
    }

    /** Calls a dialog's macro method, as a macro line does. */
    static String p(ResetableDialog d, String method, String... params) {
        return d.processMethod(method, params);
    }

    /** A mouse press on c, as the user's press gives it (the dialogs act on the press). */
    static void press(Component c) {
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 
            0, 1, 1, 1, false));
    }

    /** A click (press and release) on b, as the toolbar buttons act on it. */
    static void click(O2Button b) {
        press(b);
        b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
    }

    /** The showing window of class c (e.g. a dialog's child), or null. */
    static <T> T shown(Class<T> c) {
        for (Window w : Window.getWindows()) 
            if (c.isInstance(w) && w.isShowing()) 
                return c.cast(w);
        return null;
    }

    /** Waits (up to maxMillis, looking every 50 ms) for a window of class c to show; it, or null. */
    static <T> T waitForShown(Class<T> c, int maxMillis) throws InterruptedException {
        T t = null;
        for (int i = 0; i < maxMillis / 50 && t == null; i++) {
            Thread.sleep(50);
            t = shown(c);
        }
        return t;
    }

    /** The text of the bad news ("Error") dialogs that are showing, "" if none; they are closed. */
    static String badNews() {
        String s = "";
        for (Window w : Window.getWindows()) 
            if (w.isShowing() && w instanceof Dialog && ((Dialog)w).getTitle().equals("Error")) {
                s += labels((Container)w);
                w.dispose();
            }
        return s;
    }

    /** The texts of the labels in c. */
    static String labels(Container c) {
        String s = "";
        for (Component k : c.getComponents()) 
            s += k instanceof Label? ((Label)k).getText() : 
                k instanceof Container? labels((Container)k) : "";
        return s;
    }

    /* ---- macros ---- */

    /** File : New, then Macro : Record into m.macro in home; the macro's file name. */
    String recordOnANewDrawing() {
        assertEquals("", coPlot.fileNew());
        String file = new File(home, "m.macro").getPath();
        assertEquals("", coPlot.macroRecord(file));
        return file;
    }

    /** The macro being recorded ends with these lines. */
    void assertMacroEndsWith(String... lines) {
        int size = coPlot.macroRecording.getSize();
        for (int i = 0; i < lines.length; i++) 
            assertEquals(lines[i], coPlot.macroRecording.get(size - lines.length + i));
    }

    /** 
     * Stops the recording, plays the macro on a new drawing (File : New) and asserts that it
     * makes the same drawing; returns the macro's lines.
     */
    String assertPlaysBack(String macro) throws Exception {
        assertEquals("", coPlot.macroRecord(""));
        String recorded = drawText();
        assertEquals("", coPlot.fileNew());
        assertEquals("", coPlot.macroPlay(macro));
        assertEquals(recorded, drawText());
        return new String(Files.readAllBytes(new File(macro).toPath()), "ISO-8859-1");
    }

    /* ---- what the program stores and shows ---- */

    /** The drawing as .draw text (Drawing.toPrintToAble, as files and undo write it). */
    static String text(Drawing d) {
        ArrayByte bytes = new ArrayByte();
        assertEquals("", d.toPrintToAble(bytes, false));
        return new String(bytes.ar, 0, bytes.getSize(), java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /** The drawing as .draw text, once the redraws are done. */
    String drawText() {
        coPlot.waitForRedraw();
        return text(drawing);
    }

    /** The graph's statements of the drawing's .draw text. */
    String graphText() {
        String s = drawText();
        return s.substring(s.indexOf("newGraph("));
    }

    /** The .draw file that File : Save As writes. */
    String saved() throws Exception {
        coPlot.waitForRedraw();
        File f = new File(home, "t.draw");
        assertEquals("", coPlot.saveAs(f.getPath(), CoPlot.DrawFile, false));
        return new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
    }

    /** The current attributes hold stored object i (after the redraws). */
    void load(int i) {
        coPlot.waitForRedraw();
        drawing.storageToAtt(i);
    }

    /** The canvas image's pixels (after the redraw). */
    int[] pixels() {
        coPlot.waitForRedraw();
        BufferedImage image = (BufferedImage)drawing.nps.getImage();
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    /** The number of pixels of the drawing's image drawn since the start (the redraw done). */
    int ink() {
        int[] now = pixels();
        int n = 0;
        for (int i = 0; i < now.length; i++)
            if (now[i] != blank[i]) n++;
        return n;
    }

    /** True if the canvas' image shows the colour rgb somewhere (the redraw done). */
    boolean shows(int rgb) {
        int[] now = pixels();
        for (int i = 0; i < now.length; i++) 
            if ((now[i] & 0xFFFFFF) == rgb) return true;
        return false;
    }

    /** The colour of the canvas image at user point x,y (the redraw done). */
    int color(double x, double y) {
        coPlot.waitForRedraw();
        return rgb(drawing, x, y);
    }

    /* ---- drawings without the program ---- */

    /** A drawing 0..10 x 0..10 on a 200 x 200 image (20 pixels a unit), default attributes. */
    static Drawing surface() {
        Drawing d = new Drawing();
        d.setXBounds(0, 10);
        d.setYBounds(0, 10);
        d.resetPath(200, 200);
        d.nps.setCenter(5, 5);
        d.clearImage();
        d.setDefaults();
        return d;
    }

    /** The current object's points become xy. */
    static void points(Drawing d, double... xy) {
        d.points.clear();
        for (double v : xy) d.points.add(v);
    }

    /** The colour at pixel px,py. */
    static int rgb(Drawing d, int px, int py) {
        return ((BufferedImage)d.nps.getImage()).getRGB(px, py) & 0xffffff;
    }

    /** The colour at user x,y. */
    static int rgb(Drawing d, double x, double y) {
        return rgb(d, d.nps.pointToPixelX(x), d.nps.pointToPixelY(y));
    }

    /** True if a pixel within r pixels of user x,y has color. */
    static boolean near(Drawing d, double x, double y, int color, int r) {
        int px = d.nps.pointToPixelX(x), py = d.nps.pointToPixelY(y);
        for (int i = px - r; i <= px + r; i++)
            for (int j = py - r; j <= py + r; j++)
                if (rgb(d, i, j) == color) return true;
        return false;
    }

    /** The number of pixels that are not white. */
    static int inked(Drawing d) {
        int n = 0;
        for (int i = 0; i < d.nps.getImageWidth(); i++)
            for (int j = 0; j < d.nps.getImageHeight(); j++)
                if (rgb(d, i, j) != 0xffffff) n++;
        return n;
    }

    /* ---- files ---- */

    /** Writes text (ISO-8859-1) to the file name in home; the file. */
    File write(String name, String text) throws Exception {
        File f = new File(home, name);
        Files.write(f.toPath(), text.getBytes("ISO-8859-1"));
        return f;
    }

    /** A temporary file (deleted on exit) that holds text (ISO-8859-1). */
    static File tempFile(String suffix, String text) throws Exception {
        File f = File.createTempFile("coplot", suffix);
        f.deleteOnExit();
        Files.write(f.toPath(), text.getBytes("ISO-8859-1"));
        return f;
    }

    /** A datafile read from text (a temporary file). */
    static Data data(String text) throws Exception {
        Data d = new Data();
        assertEquals("", d.readASCII(tempFile(".txt", text).getPath()));
        return d;
    }

    /** 
     * Writes the datafile yields.txt and loads it into slot 1, as Datafile : 1 and its File : 
     * Open : ASCII do.
     */
    void loadDatafile() throws Exception {
        File f = write("yields.txt", "plot, year, yield, weight\n1, 1990, 2.5, 10\n2, 1991, ., 12\n" +
            "3, 1992, 4, 11\n4, 1993, 3.5, 15\n");
        assertEquals("", coPlot.showDatafile(1));
        assertEquals("", coPlot.getCoStat(1).openASCII(f.getPath()));
        coPlot.getCoStat(1).exit();
    }

    /** The bytes of a .mp map file (GraphMap.readMapFile's layout): its header; point and record add the rest. */
    static ByteArrayOutputStream mapFile() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        intel(out, GraphMap.FileType);
        intel(out, 1);
        out.write(0);
        return out;
    }

    /** Writes a little-endian int (the .mp map files' numbers). */
    static void intel(ByteArrayOutputStream out, int i) {
        for (int k = 0; k < 4; k++) out.write(i >> (8 * k));
    }

    /** A 9-byte .mp record: a point (flag != 0, lon/lat degrees) ... */
    static void point(ByteArrayOutputStream out, double lon, double lat, int flag) {
        intel(out, (int)Math.round(lon * 1e6));
        intel(out, (int)Math.round(lat * 1e6));
        out.write(flag);
    }

    /** ... or a (type, value) record. */
    static void record(ByteArrayOutputStream out, int type, int value) {
        intel(out, type);
        intel(out, value);
        out.write(0);
    }

    /* ---- graphs ---- */

    /** Create : Graph, a click at x,y: the new graph's Edit : Graph. */
    PDEditGraph newGraph(double x, double y) {
        assertEquals("", ((PDCreateGraph)open("pdCreateGraph")).clickMouse(x, y, true));
        return (PDEditGraph)coPlot.rDialog;
    }

    /** Starts recording a macro, then makes a graph of slot 1's data (Create : Graph, Dataset : New); its Edit : Graph. */
    PDEditGraph recordNewGraph() {
        assertEquals("", coPlot.macroRecord(new File(home, "job.macro").getPath()));
        PDEditGraph edit = newGraph(4, 5);
        assertEquals("", edit.setDataset(1));
        assertEquals("", ResetableDialog.tryToCloseRDialog(edit.rDialog));
        return edit;
    }

    /** 
     * Stops the recording, plays the macro on a new drawing (File : New, slot 1 reloaded) and checks
     * that it makes the same graph; returns the dialog the macro left open in Edit : Graph.
     */
    ResetableDialog assertReplays(String expected) throws Exception {
        assertEquals("", coPlot.macroRecord(null));
        assertEquals("", coPlot.fileNew());
        loadDatafile();
        assertEquals("", coPlot.macroPlay(new File(home, "job.macro").getPath()));
        assertEquals(expected, graphText());
        return ((PDEditGraph)coPlot.rDialog).rDialog;
    }
}
