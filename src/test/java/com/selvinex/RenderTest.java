/*
 * Checks how drawing objects come out as pixels. Most tests build a fresh Drawing with
 * Program.surface, a 0..10 by 0..10 user space on a 200 by 200 image at 20 pixels a unit. They set
 * its current attributes and points, call a Path draw method, then read colours back at user
 * coordinates with rgb or near, or count non-white pixels with inked. One test runs the whole
 * program so that six stored objects go through a .draw save, open and canvas redraw. The others
 * need no window and share no state, since each call to surface makes a new Drawing.
 */
package com.selvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.selvinex.Program.inked;
import static com.selvinex.Program.near;
import static com.selvinex.Program.points;
import static com.selvinex.Program.rgb;
import static com.selvinex.Program.surface;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import org.junit.Test;

/**
 * Drawing the objects: each type, opened from a .draw file and drawn on the canvas,
 * an image object, and the rules drawing rests on (dash patterns, subpath breaks, fills, 
 * markers, text tags and alignment, erasing, colour modes, cancel, capture, the print device).
 */
public class RenderTest {

    @Test
    public void objectsOfEachTypeInADrawFileShowOnTheCanvas() throws Exception {
        // RenderTest does not extend Program, so JUnit runs no start or close for it: this test
        // starts its own Program, with its own empty home directory, and closes it in the finally
        // block so its windows cannot outlive a failing assertion.
        Program program = new Program();
        program.start();
        try {
            CoPlot coPlot = program.coPlot;
            Drawing d = coPlot.drawing;
            d.setDefaults(); //a dashed red path in 2 parts, an arrow, blue square markers
            d.lineColor = 0xff0000; d.lineWidth = 0.05; d.lineType = 7; d.lineDashsize = 1; 
            d.arrowTypeFinish = 2; d.arrowHeadsize = 0.5; 
            d.markerColor = 0x0000ff; d.markerType = 'B'; d.markerSize = 0.3;
            // The pair 1e300, 3 takes one point's place and breaks the path, so part one runs 1,9
            // to 3,9 and part two 5,9 to 7,9; that is why the check at 4,9 expects white.
            points(d, 1, 9, 3, 9, 1e300, 3, 5, 9, 7, 9);
            d.type = 1;
            d.addAttToStorage();
            d.setDefaults(); //a yellow area with green horizontal hatching
            d.backgroundColor = 0xffff00; d.fillColor = 0x008000; d.fillType = 1; d.fillSize = 0.5;
            d.fillLinewidth = 0.05;
            points(d, 1, 5, 4, 5, 4, 8, 1, 8);
            d.type = 1;
            d.addAttToStorage();
            d.setDefaults(); //a cyan donut
            d.backgroundColor = 0x00ffff; d.ellipseSize = 1.5; d.ellipseInnerSize = 0.6;
            points(d, 6, 6.5);
            d.type = 3;
            d.addAttToStorage();
            d.setDefaults(); //text on a magenta rectangle
            d.characters.assign("<b>Hi</b> &alpha;"); d.textHeight = 0.5; d.backgroundColor = 0xff00ff;
            d.shapeHAlign = 4; d.shapeVAlign = 10;
            points(d, 3, 3);
            d.type = 5;
            d.addAttToStorage();
            d.setDefaults(); //big text on green, wrapped in 1 inch
            d.characters.assign("one two three four five six seven"); d.backgroundColor = 0x00ff00;
            d.lineColor = -1; d.shapeWidth = 1; d.shapeHAlign = 0; d.shapeVAlign = 0;
            points(d, 5.5, 4);
            d.type = 8;
            d.addAttToStorage();
            d.setDefaults(); //an olive dimension with its length as text
            d.characters.assign("<dimension 2>"); d.lineColor = 0x808000; d.textColor = 0;
            d.arrowTypeStart = 2; d.arrowTypeFinish = 2;
            points(d, 1, 1, 7, 1);
            d.type = 6;
            d.addAttToStorage();

            File file = new File(program.home, "all.draw");
            // Saving and reopening means the checks below test what the .draw file reproduces, not
            // the objects built in memory; getSize 6 confirms that all six came back.
            assertEquals("", coPlot.saveAs(file.getPath(), 0, false));
            assertEquals("", coPlot.fileOpen(file.getPath()));
            assertEquals(6, d.getSize());
            // Pixels are read only after waitForRedraw, so no check can see a half-finished
            // canvas.
            coPlot.redraw(9, null);
            coPlot.waitForRedraw();

            assertEquals(0xff0000, rgb(d, 1.3, 9.0));   //a dash
            assertEquals(0xffffff, rgb(d, 2.5, 9.0));   //a gap
            assertEquals(0xffffff, rgb(d, 4.0, 9.0));   //the break between the parts
            assertEquals(0xff0000, rgb(d, 6.75, 9.0));  //the arrow head, in a gap
            assertEquals(0x0000ff, rgb(d, 3.0, 9.0));   //a marker
            assertEquals(0xffff00, rgb(d, 2.5, 6.25));  //the area
            assertTrue(near(d, 2.5, 6.0, 0x008000, 1)); //a hatch line
            assertEquals(0x00ffff, rgb(d, 7.0, 6.5));   //the donut
            assertEquals(0xffffff, rgb(d, 6.0, 6.5));   //its hole
            assertTrue(near(d, 3, 3, 0xff00ff, 3) && near(d, 3, 3, 0, 3)); //text on its shape
            assertEquals(0x00ff00, rgb(d, 5.54, 3.9));  //big text's shape, below the point
            // Worked number: 0.15 * 1.2 = 0.18, so the next check looks at y 4 - 0.54 = 3.46,
            // inside the fourth wrapped line, which must still show the green shape.
            double lineHeight = 0.15 * 1.2;             //4 lines
            assertEquals(0x00ff00, rgb(d, 5.54, 4 - 3 * lineHeight));
            assertEquals(0x808000, rgb(d, 2.0, 1.0));   //the dimension line
            // The dimension runs from 1,1 to 7,1, so its length text sits at the midpoint 4,1: no
            // olive line within 1 pixel there, but black text ink within 2.
            assertFalse(near(d, 4.0, 1.0, 0x808000, 1)); //broken by its text, "6"
            assertTrue(near(d, 4.0, 1.0, 0, 2));
        } finally {
            program.close();
        }
    }

    @Test
    public void anImageObjectLoadsAndDraws() throws Exception {
        File dir = Files.createTempDirectory("coplot").toFile();
        BufferedImage png = new BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB);
        png.setRGB(0, 0, 0xff0000);
        png.setRGB(1, 0, 0x0000ff);
        ImageIO.write(png, "png", new File(dir, "a.png"));
        FileOutputStream out = new FileOutputStream(new File(dir, "a.ppm"));
        // A plain-text P3 pixmap, 2 by 1 with a maximum of 255, holding the same red then blue
        // pixels as the PNG, so both formats must give the same colours.
        out.write("P3\n# red, blue\n2 1\n255\n255 0 0  0 0 255\n".getBytes("ISO-8859-1"));
        out.close();
        for (String name : new String[]{"a.png", "a.ppm"}) {
            Drawing d = surface();
            d.setFileDirectory(dir.getPath() + File.separator);
            d.setCharacters(name);
            d.newImage();
            // The checks bear out that the 2 by 1 image at size 4 about 5,5 spans x 3..7 and y
            // 4..6: the red pixel covers x 4, the blue covers x 6, the black outline runs along y
            // 6, and y 6.5 lies outside it.
            d.image.setSize(4);
            d.image.setLineColor(0);
            assertEquals("", d.create("image", "5, 5"));
            assertEquals("", d.draw(0, true));
            assertEquals(name, 0xff0000, rgb(d, 4.0, 5.0));
            assertEquals(name, 0x0000ff, rgb(d, 6.0, 5.0));
            assertEquals(name, 0, rgb(d, 5.0, 6.0));     //the outline
            assertEquals(name, 0xffffff, rgb(d, 5.0, 6.5));
        }
        //the Icons images are missing: a blank icon stands in
        Drawing d = surface();
        d.setCharacters("Icons:Arrows:12");
        d.newImage();
        d.image.setSize(2);
        d.image.setLineColor(0);
        // Only draw's result and the outline are checked here; create's result is not.
        d.create("image", "5, 5");
        assertEquals("", d.draw(0, true));
        assertEquals(0, rgb(d, 5.0, 6.0));
    }

    @Test
    public void dashPatternsRepeatTheirDashesAndSpaces() {
        Drawing d = surface();
        d.lineColor = 0;
        d.lineType = 9;            //"---  ": dash 3 units, space 2, at 0.5 = 30 and 20 pixels
        d.lineDashsize = 0.5;
        d.lineWidth = 0.1;
        points(d, 0, 5, 10, 5);
        d.path.drawPath();
        // Walks the pixel row at y 5 and, at each colour change, appends the length of the run
        // just ended; the run still open at px 199 is never appended. The first 18 characters are
        // exactly six runs, starting with a dash because the line starts at x 0.
        int py = d.nps.pointToPixelY(5), run = 0, last = 0;
        StringBuilder runs = new StringBuilder();
        for (int px = 0; px < 200; px++) {
            int c = rgb(d, px, py);
            if (px > 0 && c != last) {
                runs.append(run).append(',');
                run = 0;
            }
            last = c;
            run++;
        }
        assertEquals("30,20,30,20,30,20,", runs.substring(0, 18));

        d = surface();             //39: separate segments 0-1, 2-3
        d.lineColor = 0;
        // The four points pair up as two separate segments, 1..3 and 5..7, so x 4 stays white even
        // though the points are in line.
        d.lineType = Path.DisjointLineType;
        d.lineWidth = 0.1;
        points(d, 1, 5, 3, 5, 5, 5, 7, 5);
        d.path.drawPath();
        assertEquals(0, rgb(d, 2.0, 5.0));
        assertEquals(0xffffff, rgb(d, 4.0, 5.0));
        assertEquals(0, rgb(d, 6.0, 5.0));
    }

    @Test
    public void subpathBreaksSplitLinesAndCutHoles() {
        Drawing d = surface();
        d.lineColor = 0;
        d.lineWidth = 0.1;
        d.markerColor = 0x0000ff;
        d.markerType = 'B';
        d.markerSize = 0.2;
        d.backgroundColor = 0xff0000;
        //a square with a square hole
        points(d, 1, 1, 9, 1, 9, 9, 1, 9, 1, 1, 1e300, 3, 4, 4, 6, 4, 6, 6, 4, 6, 4, 4);
        d.path.drawPath();
        assertEquals(0xff0000, rgb(d, 2.0, 2.5));
        assertEquals(0xffffff, rgb(d, 5.0, 5.5));  //the hole
        assertEquals(0, rgb(d, 5.0, 4.0));         //the hole's edge
        assertEquals(0xff0000, rgb(d, 2.5, 4.0));  //no line from 1,1 to 4,4
        assertEquals(0xff0000, rgb(d, 2.5, 2.5));
        assertEquals(0x0000ff, rgb(d, 4.0, 4.0));  //a marker at each point
        //a graph's polyline breaks the same way
        d = surface();
        // The same 1e300 value in the x array breaks a graph's polyline: 2,5 is inked, 4,5 in the
        // gap is not, and 6,5 is inked again.
        d.path.drawPolyline(new double[]{1, 3, 1e300, 5, 7}, new double[]{5, 5, 5, 5, 5}, 5, 0, 
            0.1, 0, 0.1);
        assertEquals(0, rgb(d, 2.0, 5.0));
        assertEquals(0xffffff, rgb(d, 4.0, 5.0));
        assertEquals(0, rgb(d, 6.0, 5.0));
    }

    @Test
    public void markersAreShapesChosenByTypeOrTextFontCharacters() {
        Drawing d = surface();
        d.markerColor = 0;
        d.markerBackgroundColor = 0xffff00;
        d.markerSize = 1;
        // Markers of size 1 go at x 2, 5 and 8. The checks land inside the filled square at
        // 2.3,5.3, in the circle's yellow background at its centre and on its black rim at 5.45,
        // and on the plus's vertical bar at 8,5.3 but not off it at 8.3.
        String types = "Ba4";      //filled square, circle (with its background), plus
        for (int i = 0; i < types.length(); i++) {
            d.markerType = types.charAt(i);
            points(d, 2 + 3 * i, 5);
            d.path.drawPath();
        }
        assertEquals(0, rgb(d, 2.3, 5.3));
        assertEquals(0xffff00, rgb(d, 5.0, 5.0));
        assertEquals(0, rgb(d, 5.0, 5.45));
        assertEquals(0, rgb(d, 8.0, 5.3));
        assertEquals(0xffffff, rgb(d, 8.3, 5.3));
        //a marker font slot holding a text font draws the character: 'I' has no ink to its side
        d = surface();
        d.markerColor = 0;
        d.markerSize = 2;
        d.markerFont = 1;  //tmsrmn
        d.markerType = 'I';
        points(d, 5, 5);
        d.path.drawPath();
        assertEquals(0, rgb(d, 5.0, 5.0));
        assertEquals(0xffffff, rgb(d, 5.8, 5.0));
    }

    @Test
    public void textTagsAndEntities() {
        // A bare Drawing is enough here, since getTextWidth only measures. Each check compares a
        // tagged or escaped string with the plain text it should measure as.
        Path p = new Drawing().path;
        double ab = p.getTextWidth("ab", 0, 0, 1);
        assertEquals(ab, p.getTextWidth("a<!-- not <b>shown</b> -->b", 0, 0, 1), 1e-6);
        assertEquals(ab, p.getTextWidth("a<unknown tag>b", 0, 0, 1), 1e-6);
        assertEquals(ab, p.getTextWidth("ab<br>a<p>b", 0, 0, 1), 1e-6);  //the widest line
        assertEquals(p.getTextWidth("a b", 0, 0, 1), p.getTextWidth(" a  \n b ", 0, 0, 1), 1e-6);
        assertEquals(p.getTextWidth("\u03b1\u00e9", 0, 0, 1), p.getTextWidth("&alpha;&eacute;", 0, 0, 1), 1e-6);
        assertEquals(p.getTextWidth("&zz;", 0, 0, 1), p.getTextWidth("&amp;zz;", 0, 0, 1), 1e-6);
        assertEquals(p.getTextWidth("a<", 0, 0, 1), p.getTextWidth("a&lt;", 0, 0, 1), 1e-6);
        assertTrue(p.getTextWidth("<b>ab</b>", 0, 0, 1) > ab);
        // The third argument set to 1 gives the same width as a <b> tag, which ties the bold tag
        // to that argument.
        assertEquals(p.getTextWidth("<b>ab</b>", 0, 0, 1), p.getTextWidth("ab", 0, 1, 1), 1e-6);
        assertTrue(p.getTextWidth("x<sup>2</sup>", 0, 0, 1) < p.getTextWidth("x2", 0, 0, 1));
        assertTrue(p.getTextWidth("<small>ab", 0, 0, 1) < ab);
        // The <rt=1> tag adds exactly 1 unit to the width of "ab".
        assertEquals(ab + 1, p.getTextWidth("a<rt=1>b", 0, 0, 1), 1e-6);
        assertEquals(2 * ab, p.getTextWidth("ab", 0, 0, 2), 1e-6);
        assertTrue(p.getTextWidth("<tt>ii</tt>", 0, 0, 1) > p.getTextWidth("ii", 0, 0, 1));
        //drawn: underline, and text wrapped in a shape's width
        Drawing d = surface();
        p = d.path;
        // The same call is made with and without <u>: ink just below the baseline at 5.4,4.85 may
        // appear only once the underline is on.
        p.drawTextShape("ii", 5, 5, 0, 0, 1, 0, 0, 0, 3, 6, 1e300, 1e300, 0, 0, 0, -1, -1, 0, 0, 0);
        assertFalse(near(d, 5.4, 4.8, 0, 1));
        p.drawTextShape("<u>ii</u>", 5, 5, 0, 0, 1, 0, 0, 0, 3, 6, 1e300, 1e300, 0, 0, 0, -1, -1, 0, 0, 0);
        assertTrue(near(d, 5.4, 4.85, 0, 1));
        d = surface();
        // The wrap width 2.5 breaks "aa aa aa" into 3 lines under a red background. At 1.2 units a
        // line from y 9, y 9 - 3.6 + 0.1 = 5.5 is still red and y 9 - 4.8 - 0.1 = 4.1 is white.
        d.path.drawTextShape("aa aa aa", 1, 9, 0, 0, 1, 0, 0, 0, 0, 0, 2.5, 1e300, 0, 0, 1e300, 
            0xff0000, -1, 0, 0, 0);
        assertEquals(0xff0000, rgb(d, 1.1, 9 - 3 * 1.2 + 0.1));  //3 lines
        assertEquals(0xffffff, rgb(d, 1.1, 9 - 4 * 1.2 - 0.1));
    }

    @Test
    public void textAlignsOnItsAnchorAndRotates() {
        Drawing d = surface();
        d.path.drawText("HH", 5, 5, 0, 0, 1, 0, 0, 3, 6);  //left, base
        // Presence is tested within 4 pixels and absence within 2, which leaves room for
        // anti-aliased edges near the anchor.
        assertTrue(near(d, 5.3, 5.3, 0, 4));
        assertFalse(near(d, 4.7, 5.3, 0, 2) || near(d, 5.3, 4.7, 0, 2));
        d = surface();
        d.path.drawText("HH", 5, 5, 0, 0, 1, 0, 0, 5, 3);  //right, top
        assertTrue(near(d, 4.7, 4.7, 0, 4));
        assertFalse(near(d, 5.3, 4.7, 0, 2) || near(d, 4.7, 5.3, 0, 2));
        d = surface();
        d.path.drawText("HH", 5, 5, 0, 0, 1, 90, 0, 3, 6);  //rotated: up from the anchor
        assertTrue(near(d, 4.7, 5.5, 0, 4));
        assertFalse(near(d, 5.5, 4.7, 0, 2));
    }

    @Test
    public void erasingCoversExactlyWhatWasDrawn() {
        Drawing d = surface();
        points(d, 1, 1, 8, 2, 3, 8);
        d.lineColor = 0xff0000; d.lineWidth = 0.1; d.lineType = 4; d.backgroundColor = 0x00ff00; 
        d.fillColor = 0; d.fillType = 15; d.arrowTypeStart = 1; d.arrowTypeFinish = 3; 
        d.markerColor = 0x0000ff; d.pathType = 1;
        d.characters.assign("Hi <i>there</i> &beta;<br>x<sup>2</sup>");
        d.shapeType = 4; d.shapeShadow = 2; d.shapeAngle = 30; d.textColor = 0;
        // With drawIt false, the same calls erase instead of inking. Pass 0 erases on the blank
        // image and must leave it blank; pass 1 draws arrows, fill, shadowed shape, tagged text
        // and dimension. The erase after the loop must then bring every pixel back to white.
        for (int pass = 0; pass < 2; pass++) {
            d.nps.drawIt = pass == 1;
            d.path.drawPath();
            d.path.drawText();
            d.path.drawEllipse();
            d.path.drawDimension();
            assertTrue(pass == 1 || inked(d) == 0);
        }
        assertTrue(inked(d) > 1000);
        d.nps.drawIt = false;
        d.path.drawPath();
        d.path.drawText();
        d.path.drawEllipse();
        d.path.drawDimension();
        assertEquals(0, inked(d));
    }

    @Test
    public void colorsAsGraysOrBlackAndTheCancelFlag() {
        Drawing d = surface();
        d.backgroundColor = 0xff0000;
        points(d, 1, 1, 9, 1, 9, 9);
        // Mode 1 draws each colour as its gray, so the red fill at 8,3, inside the triangle 1,1
        // 9,1 9,9, comes out as Color2.intToGray of red. Mode 2 draws it black, while white stays
        // white.
        d.setDrawColorsAs(1);
        d.path.drawPath();
        assertEquals(Color2.intToGray(0xff0000), rgb(d, 8.0, 3.0));
        d.setDrawColorsAs(2);
        d.path.drawPath();
        assertEquals(0, rgb(d, 8.0, 3.0));
        d.backgroundColor = 0xffffff;
        d.path.drawPath();
        assertEquals(0xffffff, rgb(d, 8.0, 3.0));
        d = surface();
        d.backgroundColor = 0xff0000;
        points(d, 1, 1, 9, 1, 9, 9);
        // The cancel flag set before drawPath stops all drawing, so inked stays 0. It is cleared
        // right after so that it holds only for this call.
        d.nps.setCancelRedraw(true);
        d.path.drawPath();
        d.nps.setCancelRedraw(false);
        assertEquals(0, inked(d));
    }

    @Test
    public void captureModeTurnsPrimitivesIntoObjects() {
        Drawing d = surface();
        d.lineColor = 0x123456;
        d.setGroupForNewObjects(7);
        // In capture mode, each primitive call stores an object instead of inking. The three calls
        // give three stored objects in group 7, the image stays blank, and the current lineColor
        // 0x123456 is restored afterwards.
        d.setCaptureAsDrawingObjects(true);
        Path p = d.path;
        assertEquals("", p.drawPolyline(new double[]{1, 2}, new double[]{3, 4}, 2, 0xff0000, 0.02, 9, 0.2));
        assertEquals("", p.drawMarker(5, 5, 3, 'B', 0.2, 0x0000ff, -1));
        assertEquals("", p.drawText("T", 6, 6, 1, 1, 0.3, 45, 0, 4, 10));
        d.setCaptureAsDrawingObjects(false);
        assertEquals(0, inked(d));
        assertEquals(0x123456, d.lineColor);  //the current attributes are back
        assertEquals(3, d.getSize());
        d.storageToAtt(0);
        assertEquals(1, d.type);
        assertEquals(7, d.group);
        assertEquals(0xff0000, d.lineColor);
        assertEquals(9, d.lineType);
        assertEquals(-1, d.markerColor);
        // Two x,y points are stored as 4 values.
        assertEquals(4, d.points.getSize());
        d.storageToAtt(1);
        assertEquals(0x0000ff, d.markerColor);
        assertEquals(-1, d.lineColor);
        d.storageToAtt(2);
        assertEquals(5, d.type);
        // The text primitive is stored as type 5, with a <b> tag in front of its characters and
        // its angle 45 as shapeAngle.
        assertEquals("<b>T", d.characters.toString());
        assertEquals(45, d.shapeAngle, 0);
        assertEquals(-1, d.backgroundColor);
        //drawn, they look like the primitives
        d.drawAll();
        assertTrue(near(d, 1.2, 3.2, 0xff0000, 1));
        assertEquals(0x0000ff, rgb(d, 5.0, 5.0));
    }

    @Test
    public void thePrintDevicePlacesTheDrawingOnThePageInTwips() {
        Drawing d = surface();
        d.setScale(2);             //10 units = 5 inches
        d.setPageHeight(11);
        NPS nps = d.nps;
        nps.setMargins(0.5, 1);
        BufferedImage page = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        nps.setTo(NPS.ToGraphics2D, page.createGraphics());
        // At 1440 twips an inch, the 0.5 inch margin gives 720 for x 0. At scale 2, 10 units is 5
        // inches, or 7200 twips.
        assertEquals(720, nps.pointToPixelX(0));
        assertEquals(720 + 7200, nps.pointToPixelX(10));
        // User y 0 lands at the page height less the 1 inch margin: 10 inches, or 14400 twips.
        assertEquals((11 - 1) * 1440, nps.pointToPixelY(0));
        assertEquals(720, nps.userSizeToSize1X(1));
        // One user unit is 0.5 inch, or 720 twips, so 720 + 1440 twips is 2 units in from the
        // margin.
        assertEquals(2.0, nps.pixelToPointX(720 + 1440), 1e-6);
        // Back on the image device, the mapping returns to 20 pixels a unit: x 5 gives pixel 100.
        nps.setTo(NPS.ToImage, null);
        assertEquals(100, nps.pointToPixelX(5));
    }
}
