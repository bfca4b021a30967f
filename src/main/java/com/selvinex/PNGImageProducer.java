package com.selvinex;

import java.awt.image.BufferedImage;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.io.InputStream;
import javax.imageio.ImageIO;

/**
 * An ImageProducer for a .PNG file (read with ImageIO). The stream is read and closed by the
 * constructor; a file that can't be read produces an image error.
 */
public class PNGImageProducer implements ImageProducer {

    /** The producer of the decoded image, or null if the file couldn't be read. */
    private ImageProducer source;

    /** The constructor reads the PNG image from in (and closes in). */
    public PNGImageProducer(InputStream in) {
        try {
            BufferedImage image = ImageIO.read(in);
            if (image != null) source = image.getSource();
        } catch (Exception e) {
            Log.println("PNGImageProducer: " + e);
        } finally {
            try {in.close();} catch (Exception e) {}
        }
    }

    public void addConsumer(ImageConsumer ic) {
        if (source != null) source.addConsumer(ic);
    }

    public boolean isConsumer(ImageConsumer ic) {
        return source != null && source.isConsumer(ic);
    }

    public void removeConsumer(ImageConsumer ic) {
        if (source != null) source.removeConsumer(ic);
    }

    public void startProduction(ImageConsumer ic) {
        if (source == null) ic.imageComplete(ImageConsumer.IMAGEERROR);
        else source.startProduction(ic);
    }

    public void requestTopDownLeftRightResend(ImageConsumer ic) {
        if (source != null) source.requestTopDownLeftRightResend(ic);
    }

}
