package com.selvinex;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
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
 */
public class NPS {

    /** getTo() value: the offscreen image, drawn with getGraphics(). */
    public static final int ToImage = -1;
    /** getTo() value: a Graphics2D device (printing) drawn at 0.05 scale (Image2.draw). */
    public static final int ToGraphics2D = 12;
    /** Indexed by getTo() (0..12): true for devices that draw into a raster image. */
    public static final boolean[] UsesImage = new boolean[13];

    /** False makes the primitives paint in getSafeDrawingBackgroundColor() (erase). */
    public boolean drawIt = true;

    /** The shared cancel flag; raised by CoPlot.cancelRedraw, polled by long drawing loops. */
    private volatile boolean cancelRedraw = false;
    /** The output device: ToImage, ToGraphics2D, or another device number. */
    private int to = ToImage;
    /** The offscreen image (null until setImageSize). */
    private BufferedImage image;
    /** The Graphics of the image, or of the device when to != ToImage. */
    private Graphics2D graphics2D;
    /** The current colour (0xRRGGBB). */
    private int color = 0;

    /** The transform state: bounds (user units), scale (user units per inch), page (inches). */
    private double xMinBound = 0, xMaxBound = 8, yMinBound = 0, yMaxBound = 10.5;
    private double scale = 1, pageWidth = 8.5, pageHeight = 11;
    /** Zoom (1 = bounds fit the image) and the user point at the image centre. */
    private double zoom = 1, centerX = 4, centerY = 5.25;
    /** 0 colours, 1 grays, 2 black. */
    private int drawColorsAs = 0;
    /** The drawing (page) background colour; -1 = not drawn (white is used). */
    private int drawingBackgroundColor = -1;

    /** The zoom limits of validateZoom. */
    public static final double MinZoom = 0.01, MaxZoom = 1000;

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
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Makes the image w x h pixels if it is not that size already.
     * @return true iff a new image was allocated (the caller then clears it)
     */
    public boolean setImageSize(int w, int h) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Returns the offscreen image (for CoPlot.copyImageToCanvas and the PCX export); may be null. */
    public Image getImage() {return image;}

    /** Returns the Graphics of the offscreen image. */
    public Graphics getGraphics() {return graphics2D;}

    /** Returns the Graphics2D of the current device (ToGraphics2D) or of the image. */
    public Graphics2D getGraphics2D() {return graphics2D;}

    /** Returns the image width in pixels (0 if none). */
    public int getImageWidth() {return image == null? 0 : image.getWidth();}

    /** Returns the image height in pixels (0 if none). */
    public int getImageHeight() {return image == null? 0 : image.getHeight();}

    /** Returns the pixels per user unit at the current zoom (see the class comment). */
    public double getPixelsPerUnit() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** User x to pixel x. */
    public int pointToPixelX(double x) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** User y to pixel y (y increases upward in user units). */
    public int pointToPixelY(double y) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Pixel x to user x. */
    public double pixelToPointX(int px) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Pixel y to user y. */
    public double pixelToPointY(int py) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** A user length in x to pixels at the current zoom. */
    public int userSizeToSize1X(double len) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** A user length in y to pixels at the current zoom. */
    public int userSizeToSize1Y(double len) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Clamps a zoom to [MinZoom, MaxZoom]; a missing or bad value gives 1. */
    public double validateZoom(double z) {return Math2.minMaxDef(MinZoom, MaxZoom, 1, z);}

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

    /** Maps a colour through getDrawColorsAs(): itself, its gray, or black (-1 stays -1). */
    public int drawColorAs(int rgb) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** The drawing (page) background colour; -1 = not drawn. */
    public int getDrawingBackgroundColor() {return drawingBackgroundColor;}
    public void setDrawingBackgroundColor(int c) {drawingBackgroundColor = c;}

    /** The drawing background colour, or white (0xFFFFFF) if it is -1. */
    public int getSafeDrawingBackgroundColor() {
        return drawingBackgroundColor < 0? 0xFFFFFF : drawingBackgroundColor;
    }

    /** Sets the current colour (0xRRGGBB) of the following primitives. */
    public void setColor(int rgb) {
        throw new UnsupportedOperationException("unwritten");
    }

    /**
     * Fills the polygon of n pixel points in the current colour; 
     * alsoStroke (true only when erasing) also strokes its edge.
     */
    public void fillPolygon(int[] x, int[] y, int n, boolean alsoStroke) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Draws a polyline of n pixel points, widthPx pixels wide, in the current colour. */
    public void drawWidePolyline(int[] x, int[] y, int n, int widthPx) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Fills a pixel-space rectangle in the current colour. */
    public void fillRect(int x, int y, int w, int h) {
        throw new UnsupportedOperationException("unwritten");
    }

}
