package com.selvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import javax.imageio.ImageIO;
import org.junit.Test;

/**
 * Export and import: File : Save As GIF89a and PCX, File : Print (to a PostScript
 * file here), and File : Open of a DOS .dra and of a .cgm file, through the running program.
 */
public class ImportExportTest extends Program {

    /** The current object's points as text. */
    String points() {
        return Arrays.toString(Arrays.copyOf(drawing.points.ar, drawing.points.getSize()));
    }

    /** Adds a red square 1..3 x 1..3 to the drawing (0..8 x 0..10.5 inches). */
    void addRedSquare() {
        drawing.setDefaults();
        drawing.type = 1;
        drawing.backgroundColor = 0xff0000;
        drawing.setPoints("1, 1, 3, 1, 3, 3, 1, 3");
        drawing.addAttToStorage();
    }

    @Test
    public void saveAsGifWritesAnImageOfTheDrawing() throws Exception {
        addRedSquare();
        File file = new File(home, "a.gif");
        assertEquals("", coPlot.saveAs(file.getPath(), 1, false));
        BufferedImage image = ImageIO.read(file);
        assertEquals(800, image.getWidth());   //100 pixels an inch
        assertEquals(1050, image.getHeight());
        assertEquals(0xff0000, image.getRGB(200, 850) & 0xffffff);  //2, 2
        assertEquals(0xffffff, image.getRGB(500, 500) & 0xffffff);
    }

    @Test
    public void saveAsPcxWritesAnImageThatImage2Reads() throws Exception {
        addRedSquare();
        File file = new File(home, "a.pcx");
        assertEquals("", coPlot.saveAs(file.getPath(), 2, false));
        //as an image object 8 units wide in a drawing of 20 pixels a unit, centred at 5,5
        Drawing d = surface();
        d.setCharacters(file.getPath());
        d.newImage();
        d.image.setSize(8);
        d.create("image", "5, 5");
        assertEquals("", d.draw(0, true));
        assertEquals(800, d.image.getWidth());
        assertEquals(1050, d.image.getHeight());
        assertEquals(0xff0000, rgb(d, 3.0, 1.75));
        assertEquals(0xffffff, rgb(d, 5.0, 5.0));
    }

    @Test
    public void printWritesThePage() throws Exception {
        addRedSquare();
        File file = new File(home, "a.ps");
        assertEquals("", coPlot.printToFile(file.getPath()));
        String ps = new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
        assertTrue(ps.startsWith("%!PS-Adobe"));
        assertEquals(1, ps.split("%%Page: ").length - 1);
        assertTrue(ps.matches("(?s).*1\\.0 0\\.0 0\\.0 +SC.*"));  //the red square
    }

    @Test
    public void openDraImportsItsObjects() throws Exception {
        File file = new File(home, "a.dra");
        FileOutputStream out = new FileOutputStream(file);
        out.write(("SW(1, 0, 8, 0, 10)\nST(1)\nLC(4)\nLW(20)\nLT(2)\nLL(3, 1,1, 4,1, 4,3)\n" +
            "LA(2, 0.2, 30, 0, 1,5, 3,5)\nMT(4)\nMS(100)\nMC(2)\nMM(2, 5,7, 6,7)\n" +
            "FC(4)\nFT(16)\nFF(4, 1,8, 2,8, 2,9, 1,9)\nFP(1, 0, 270, 36, 6, 3, 1, 0.5, 1)\n" +
            "TH(0.3)\nTC(15)\nTL(2)\nTT(2, 6, 'Hi \\ithere\\i & <you>')\n" +
            "SF(1, 'ELEC')\nTT(2, 5, '\\1A\\Gr')\nTD(1, 2, 5, 2, '\\F4 in')\n" +
            "T2(0, 1, 4, 3, 0, 'missing.txt')\n").getBytes("ISO-8859-1"));
        out.close();
        String error = coPlot.fileOpen(file.getPath());
        assertTrue(error, error.contains("T2(): File not found"));
        assertEquals(8, drawing.getXMaxBound(), 0);
        assertEquals(10, drawing.getYMaxBound(), 0);
        assertEquals(8, drawing.getSize());
        drawing.storageToAtt(0);  //a red dashed line
        assertEquals(1, drawing.type);
        assertEquals("[1.0, 1.0, 4.0, 1.0, 4.0, 3.0]", points());
        assertEquals(0xff0000, drawing.lineColor);
        assertEquals(ImportDra.newLineType(2), drawing.lineType);
        assertEquals(20 * 8 / 10000.0, drawing.lineWidth, 1e-12);
        drawing.storageToAtt(1);  //an arrow
        assertEquals(2, drawing.arrowTypeFinish);
        assertEquals(0.2, drawing.arrowHeadsize, 1e-12);
        drawing.storageToAtt(2);  //green circle markers
        assertEquals(0x00ff00, drawing.markerColor);
        assertEquals('a', drawing.markerType);
        assertEquals(-1, drawing.lineColor);
        drawing.storageToAtt(3);  //a solid red area, closed
        assertEquals(0xff0000, drawing.backgroundColor);
        assertEquals(10, drawing.points.getSize());
        drawing.storageToAtt(4);  //an ellipse arc
        assertEquals(3, drawing.type);
        assertEquals(270, drawing.ellipseFinish, 0);
        assertEquals(0.5, drawing.ellipseInnerSize, 0);
        drawing.storageToAtt(5);  //text, its codes as tags
        assertEquals(5, drawing.type);
        assertEquals("Hi <i>there</i> &amp; &lt;you&gt;", drawing.characters.toString());
        assertEquals(0.3, drawing.textHeight, 1e-12);
        assertEquals(4, drawing.shapeHAlign);
        drawing.storageToAtt(6);  //the Electrical font's A and a Greek symbol
        assertTrue(drawing.characters.toString(), drawing.characters.toString().endsWith("&elec65;&rho;"));
        drawing.storageToAtt(7);  //a dimension
        assertEquals(6, drawing.type);
        assertEquals("<dimension 4> in", drawing.characters.toString());
        assertEquals(2, drawing.arrowTypeStart);
    }

    /** The bytes of a binary CGM element: class/id code, then the parameters (padded). */
    static void element(DataOutputStream out, int code, int... bytes) throws Exception {
        out.writeShort(code | bytes.length);
        for (int b : bytes) out.writeByte(b);
        if (bytes.length % 2 == 1) out.writeByte(0);
    }

    /** 16-bit values as bytes, then a Pascal string if s isn't null. */
    static int[] words(String s, int... v) {
        int n = 2 * v.length, len = s == null? 0 : s.length() + 1;
        int[] b = new int[n + len];
        for (int i = 0; i < v.length; i++) {
            b[2 * i] = (v[i] >> 8) & 255;
            b[2 * i + 1] = v[i] & 255;
        }
        if (s != null) b[n] = s.length();
        for (int i = 1; i < len; i++) b[n + i] = s.charAt(i - 1);
        return b;
    }

    @Test
    public void openCgmImportsItsObjects() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        element(out, 0x0020, words("test"));                   //BEGIN METAFILE
        element(out, 0x20C0, words(null, 0, 0, 1000, 1000));    //VDC EXTENT
        element(out, 0x2040, words(null, 1));                   //direct colours
        element(out, 0x2060, words(null, 0));                   //absolute line widths
        element(out, 0x5080, 255, 0, 0);                        //LINE COLOR
        element(out, 0x5060, words(null, 10));                  //LINE WIDTH
        element(out, 0x4020, words(null, 100, 100, 500, 100, 500, 300));  //POLYLINE
        element(out, 0x52C0, words(null, 1));                   //solid interior
        element(out, 0x52E0, 0, 0, 255);                        //FILL COLOR
        element(out, 0x40E0, words(null, 600, 600, 900, 600, 900, 900));  //POLYGON
        element(out, 0x51C0, 0, 128, 0);                        //TEXT COLOR
        element(out, 0x51E0, words(null, 50));                  //CHARACTER HEIGHT
        element(out, 0x4080, words("Hi & bye", 100, 800, 1));   //TEXT
        element(out, 0x4220, words(null, 700, 300, 900, 300, 700, 400));  //ELLIPSE
        element(out, 0x4180, words(null, 300, 500, 100));       //CIRCLE
        element(out, 0x41A0, words(null, 600, 500, 560, 580, 500, 600));  //3 POINT ARC
        element(out, 0x0040);                                   //END METAFILE
        File file = new File(home, "a.cgm");
        FileOutputStream fos = new FileOutputStream(file);
        fos.write(bytes.toByteArray());
        fos.close();

        assertEquals("", coPlot.fileOpen(file.getPath()));
        assertEquals(1000, drawing.getXMaxBound(), 0);
        assertEquals(200, drawing.getScale(), 0);   //5 inches wide
        assertEquals(6, drawing.getSize());
        drawing.storageToAtt(0);
        assertEquals(1, drawing.type);
        assertEquals("[100.0, 100.0, 500.0, 100.0, 500.0, 300.0]", points());
        assertEquals(0xff0000, drawing.lineColor);
        assertEquals(10, drawing.lineWidth, 0);
        drawing.storageToAtt(1);
        assertEquals(0x0000ff, drawing.backgroundColor);
        assertEquals(-1, drawing.lineColor);
        drawing.storageToAtt(2);
        assertEquals(5, drawing.type);
        assertEquals("Hi &amp; bye", drawing.characters.toString());
        assertEquals(0x008000, drawing.textColor);
        assertEquals(50, drawing.textHeight, 0);
        drawing.storageToAtt(3);  //an ellipse 200 wide, 100 high
        assertEquals(3, drawing.type);
        assertEquals(100, drawing.ellipseSize, 0);
        assertEquals(2, drawing.ellipseWidth, 0);
        drawing.storageToAtt(4);  //a circle after it
        assertEquals(100, drawing.ellipseSize, 0);
        assertEquals(1, drawing.ellipseWidth, 0);
        drawing.storageToAtt(5);  //an arc of the circle around 500,500
        assertEquals(500, drawing.points.get(0), 1e-9);
        assertEquals(500, drawing.points.get(1), 1e-9);
    }
}
