package com.selvinex;

import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;

/**
 * The base of the image file decoders (PpmDecoder, PNGImageProducer): an ImageProducer that
 * hands everything to source, the producer of the decoded image; while source is null (the
 * file couldn't be read) it produces an image error.
 */
public abstract class ImageProducer2 implements ImageProducer {

    /** The producer of the decoded image, or null if the file couldn't be read. */
    protected ImageProducer source;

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
