package com.selvinex;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import javax.imageio.ImageIO;

/**
 * An ImageProducer for a .PNG file (read with ImageIO). The stream is read and closed by the
 * constructor; a file that can't be read produces an image error.
 */
public class PNGImageProducer extends ImageProducer2 {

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

}
