package com.selvinex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
 * NPS is the drawing surface of a Drawing: the offscreen image (or another output device),
 * the transform between user coordinates and pixels, the current colour, and the
 * shared cancel flag of the redraw thread.
 * There is one NPS per Drawing: drawing.nps == drawing.path.nps.
 *
 * <p>Screen mapping (W, H = image size; cx, cy = centre; zoom = 1 fits the bounds):
 * <br>ppu = zoom * min(W / (xMax - xMin), H / (yMax - yMin));
 * <br>px = round(W/2 + (x - cx) * ppu); py = round(H/2 - (y - cy) * ppu).
 * <p>Device ToGraphics2D (printing): a pixel is 1/20 point (1/1440 inch) on the page, the 
 * drawing's lower left corner at the margins (setMargins); the primitives draw with the 
 * device's Graphics2D scaled by 0.05, as Image2.draw does.
 * <p>While drawIt is false, every primitive paints in getSafeDrawingBackgroundColor() (erase).
 * Nothing is antialiased, so erasing covers exactly the pixels that drawing painted.
 */
public class NPS {

    /** getTo() value: the offscreen image, drawn with getGraphics(). */
    public static final int ToImage = -1;
    /** getTo() value: a Graphics2D device (printing) drawn at 0.05 scale (Image2.draw). */
    public static final int ToGraphics2D = 12;
    /** Indexed by getTo() (0..12): true for devices that draw into a raster image. */
    public static final boolean[] UsesImage = new boolean[13];
    /** Device pixels (twips) per inch of ToGraphics2D. */
    public static final double DevicePixelsPerInch = 1440;

    /** False makes the primitives paint in getSafeDrawingBackgroundColor() (erase). */
    public boolean drawIt = true;

    /** The shared cancel flag; raised by CoPlot.cancelRedraw, polled by long drawing loops. */
    private volatile boolean cancelRedraw = false;
    /** The output device: ToImage, ToGraphics2D, or another device number. */
    private int to = ToImage;
    /** The offscreen image (null until setImageSize). */
    private BufferedImage image;
    /** The Graphics of the image. */
    private Graphics2D imageGraphics;
    /** The Graphics2D of the device (to != ToImage), as handed in by setTo. */
    private Graphics2D deviceGraphics;
    /** The Graphics the primitives draw with: the image's, or the device's scaled by 0.05. */
    private Graphics2D graphics2D;
    /** The current colour (0xRRGGBB). */
    private int color = 0;

    /** The transform state: bounds (user units), scale (user units per inch), page (inches). */
    private double xMinBound = 0, xMaxBound = 8, yMinBound = 0, yMaxBound = 10.5;
    private double scale = 1, pageWidth = 8.5, pageHeight = 11;
    /** The margins (inches) of the drawing on the page (device ToGraphics2D). */
    private double leftMargin = 0.25, bottomMargin = 0.25;
    /** Zoom (1 = bounds fit the image) and the user point at the image centre. */
    private double zoom = 1, centerX = 4, centerY = 5.25;
    /** 0 colours, 1 grays, 2 black. */
    private int drawColorsAs = 0;
    /** The drawing (page) background colour; -1 = not drawn (white is used). */
    private int drawingBackgroundColor = -1;

    /** The zoom limits of validateZoom. */
    public static final double MinZoom = 0.01, MaxZoom = 1000;
    /** Pixel values are kept within +-MaxPixel (far off-image points). */
    private static final double MaxPixel = 1e6;

    /** The constructor makes a surface with no image yet. */
    public NPS() {
    }

    /** Returns the shared cancel flag. */
    public boolean getCancelRedraw() {return cancelRedraw;}

    /** Sets the shared cancel flag (CoPlot.lowerCancelRedraw). */
    public void setCancelRedraw(boolean tCancel) {cancelRedraw = tCancel;}

    /** Returns the output device (ToImage = the offscreen image). */
    public int getTo() {return to;}

    /** Sends the following drawing to device tTo with Graphics2D g (null and ToImage = the image). */
    public void setTo(int tTo, Graphics2D g) {
        if (graphics2D != null && graphics2D != imageGraphics)
            graphics2D.dispose();
        if (tTo == ToImage || g == null) {
            to = ToImage;
            deviceGraphics = null;
            graphics2D = imageGraphics;
        } else {
            to = tTo;
            deviceGraphics = g;
            graphics2D = (Graphics2D)g.create();
            graphics2D.scale(0.05, 0.05);
        }
    }

    /** Sets the margins (inches) that place the drawing on the page of device ToGraphics2D. */
    public void setMargins(double left, double bottom) {
        leftMargin = left;
        bottomMargin = bottom;
    }

    /**
     * Makes the image w x h pixels if it is not that size already.
     * @return true iff a new image was allocated (the caller then clears it)
     */
    public boolean setImageSize(int w, int h) {
        w = Math.max(1, w);
        h = Math.max(1, h);
        if (image != null && image.getWidth() == w && image.getHeight() == h)
            return false;
        image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        imageGraphics = image.createGraphics();
        imageGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
            RenderingHints.VALUE_ANTIALIAS_OFF);
        imageGraphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, 
            RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        imageGraphics.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, 
            RenderingHints.VALUE_STROKE_PURE);
        if (to == ToImage) 
            graphics2D = imageGraphics;
        return true;
    }

    /** Returns the offscreen image (for CoPlot.copyImageToCanvas and the PCX export); may be null. */
    public Image getImage() {return image;}

    /** Returns the Graphics the primitives draw with (the offscreen image's when getTo() is ToImage). */
    public Graphics getGraphics() {return graphics2D;}

    /** Returns the Graphics2D of the current device (unscaled; ToGraphics2D) or of the image. */
    public Graphics2D getGraphics2D() {return to == ToImage? imageGraphics : deviceGraphics;}

    /** Returns the image width in pixels (0 if none). */
    public int getImageWidth() {return image == null? 0 : image.getWidth();}

    /** Returns the image height in pixels (0 if none). */
    public int getImageHeight() {return image == null? 0 : image.getHeight();}

    /** Returns the pixels per user unit at the current zoom (see the class comment). */
    public double getPixelsPerUnit() {
        if (to != ToImage) 
            return DevicePixelsPerInch / scale;
        return zoom * Math.min(getImageWidth() / (xMaxBound - xMinBound), 
            getImageHeight() / (yMaxBound - yMinBound));
    }

    /** The unrounded pixel x of user x. */
    public double pointToPixelXDbl(double x) {
        double px = to == ToImage? getImageWidth() / 2.0 + (x - centerX) * getPixelsPerUnit() :
            (leftMargin + (x - xMinBound) / scale) * DevicePixelsPerInch;
        return Math.max(-MaxPixel, Math.min(MaxPixel, px));
    }

    /** The unrounded pixel y of user y. */
    public double pointToPixelYDbl(double y) {
        double py = to == ToImage? getImageHeight() / 2.0 - (y - centerY) * getPixelsPerUnit() :
            (pageHeight - bottomMargin - (y - yMinBound) / scale) * DevicePixelsPerInch;
        return Math.max(-MaxPixel, Math.min(MaxPixel, py));
    }

    /** User x to pixel x. */
    public int pointToPixelX(double x) {return (int)Math.round(pointToPixelXDbl(x));}

    /** User y to pixel y (y increases upward in user units). */
    public int pointToPixelY(double y) {return (int)Math.round(pointToPixelYDbl(y));}

    /** Pixel x to user x. */
    public double pixelToPointX(int px) {
        return to == ToImage? centerX + (px - getImageWidth() / 2.0) / getPixelsPerUnit() :
            xMinBound + (px / DevicePixelsPerInch - leftMargin) * scale;
    }

    /** Pixel y to user y. */
    public double pixelToPointY(int py) {
        return to == ToImage? centerY - (py - getImageHeight() / 2.0) / getPixelsPerUnit() :
            yMinBound + (pageHeight - bottomMargin - py / DevicePixelsPerInch) * scale;
    }

    /** A user length in x to pixels at the current zoom. */
    public int userSizeToSize1X(double len) {
        return (int)Math.round(Math.min(MaxPixel, len * getPixelsPerUnit()));
    }

    /** A user length in y to pixels at the current zoom. */
    public int userSizeToSize1Y(double len) {return userSizeToSize1X(len);}

    /** Clamps a zoom to [MinZoom, MaxZoom]; a missing or bad value gives 1. */
    public double validateZoom(double z) {
        return z >= 1e295 || Double.isNaN(z)? 1 : Math.max(MinZoom, Math.min(MaxZoom, z));}

    public double getZoom() {return zoom;}
    public void setZoom(double z) {zoom = validateZoom(z);}
    public double getCenterX() {return centerX;}
    public double getCenterY() {return centerY;}
    /** Sets the user point shown at the image centre. */
    public void setCenter(double x, double y) {centerX = x; centerY = y;}

    public double getXMinBound() {return xMinBound;}
    public double getXMaxBound() {return xMaxBound;}
    public double getYMinBound() {return yMinBound;}
    public double getYMaxBound() {return yMaxBound;}
    public void setXMinBound(double d) {xMinBound = d;}
    public void setXMaxBound(double d) {xMaxBound = d;}
    public void setYMinBound(double d) {yMinBound = d;}
    public void setYMaxBound(double d) {yMaxBound = d;}
    public double getScale() {return scale;}
    public void setScale(double d) {scale = d;}
    public double getPageWidth() {return pageWidth;}
    public double getPageHeight() {return pageHeight;}
    public void setPageWidth(double d) {pageWidth = d;}
    public void setPageHeight(double d) {pageHeight = d;}

    /** The drawing's width in inches: (xMax - xMin) / scale. */
    public double getSizeX() {return (xMaxBound - xMinBound) / scale;}

    /** The drawing's height in inches: (yMax - yMin) / scale. */
    public double getSizeY() {return (yMaxBound - yMinBound) / scale;}

    /** 0 colours, 1 grays, 2 black. */
    public int getDrawColorsAs() {return drawColorsAs;}
    public void setDrawColorsAs(int i) {drawColorsAs = i;}

    /** 
     * Maps a colour through getDrawColorsAs(): itself, its gray, or black (-1 stays -1). 
     * As for images, white stays white when colours are drawn as black.
     */
    public int drawColorAs(int rgb) {
        if (rgb < 0 || drawColorsAs == 0) return rgb;
        if (drawColorsAs == 1) return Color2.intToGray(rgb);
        return rgb == 0xffffff? rgb : 0;
    }

    /** The drawing (page) background colour; -1 = not drawn. */
    public int getDrawingBackgroundColor() {return drawingBackgroundColor;}
    public void setDrawingBackgroundColor(int c) {drawingBackgroundColor = c;}

    /** The drawing background colour, or white (0xFFFFFF) if it is -1. */
    public int getSafeDrawingBackgroundColor() {
        return drawingBackgroundColor < 0? 0xFFFFFF : drawingBackgroundColor;
    }

    /** Sets the current colour (0xRRGGBB) of the following primitives. */
    public void setColor(int rgb) {color = rgb;}

    /** Returns the current colour. */
    public int getColor() {return color;}

    /** Readies graphics2D for a primitive: the current colour, or the background when erasing. */
    private Graphics2D g() {
        graphics2D.setColor(new Color(drawIt? color & 0xffffff : 
            drawColorAs(getSafeDrawingBackgroundColor())));
        return graphics2D;
    }

    /** 
     * Fills the image (or, on a device, the drawing's area if it has a background colour)
     * with the drawing background colour.
     */
    public void clearImage() {
        if (graphics2D == null) return;
        if (to == ToImage) {
            graphics2D.setColor(new Color(drawColorAs(getSafeDrawingBackgroundColor())));
            graphics2D.fillRect(0, 0, getImageWidth(), getImageHeight());
        } else if (drawingBackgroundColor >= 0) {
            graphics2D.setColor(new Color(drawColorAs(drawingBackgroundColor)));
            int x = pointToPixelX(xMinBound), y = pointToPixelY(yMaxBound);
            graphics2D.fillRect(x, y, pointToPixelX(xMaxBound) - x, pointToPixelY(yMinBound) - y);
        }
    }

    /**
     * Fills the polygon of n pixel points in the current colour; 
     * alsoStroke (true only when erasing) also strokes its edge.
     */
    public void fillPolygon(int[] x, int[] y, int n, boolean alsoStroke) {
        Graphics2D g = g();
        g.fillPolygon(x, y, n);
        if (alsoStroke) 
            g.drawPolygon(x, y, n);
    }

    /** Draws a polyline of n pixel points, widthPx pixels wide, in the current colour. */
    public void drawWidePolyline(int[] x, int[] y, int n, int widthPx) {
        Graphics2D g = g();
        if (widthPx <= 1) {
            g.drawPolyline(x, y, n);
        } else {
            java.awt.Stroke old = g.getStroke();
            g.setStroke(new BasicStroke(widthPx, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            g.drawPolyline(x, y, n);
            g.setStroke(old);
        }
    }

    /** Fills a pixel-space rectangle in the current colour. */
    public void fillRect(int x, int y, int w, int h) {g().fillRect(x, y, w, h);}

    /** Fills a pixel-space shape in the current colour (clip: null or a pixel-space shape). */
    public void fill(Shape s, Shape clip) {
        Graphics2D g = g();
        Shape old = g.getClip();
        if (clip != null) g.clip(clip);
        g.fill(s);
        g.setClip(old);
    }

    /** 
     * Strokes a pixel-space shape in the current colour, widthPx wide (at least 1 pixel),
     * with the dash pattern dashPx (pixels; null = solid); clip: null or a pixel-space shape.
     */
    public void draw(Shape s, double widthPx, float[] dashPx, Shape clip) {
        Graphics2D g = g();
        Shape old = g.getClip();
        java.awt.Stroke oldStroke = g.getStroke();
        if (clip != null) g.clip(clip);
        float w = (float)Math.max(to == ToImage? 1 : 4, widthPx);
        g.setStroke(w <= 1 && dashPx == null? new BasicStroke() : dashPx == null?
            new BasicStroke(w, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND) :
            new BasicStroke(w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10, dashPx, 0));
        g.draw(s);
        g.setStroke(oldStroke);
        g.setClip(old);
    }

    /** The FontRenderContext that text is measured with on the current device. */
    public FontRenderContext getFontRenderContext() {
        return graphics2D == null? new FontRenderContext(null, false, false) : 
            graphics2D.getFontRenderContext();
    }

    /** Draws s in font f (size in pixels) at the pixel-space transform at, in the current colour. */
    public void drawString(String s, Font f, AffineTransform at) {
        Graphics2D g = (Graphics2D)g().create();
        g.transform(at);
        g.setFont(f);
        g.drawString(s, 0, 0);
        g.dispose();
    }

}
