package com.selvinex;

import java.awt.image.MemoryImageSource;

/**
 * An ImageProducer for a .PPM file: "P3" (ASCII) or "P6" (binary) with a header of width,
 * height and the maximum value (comments start with '#'). The file is read and closed by the
 * constructor; a bad file produces an image error (see error).
 */
public class PpmDecoder extends ImageProducer2 {

    /** "" or the reason the file couldn't be decoded. */
    public String error = "";
    private FileInput in;
    /** The next byte, not yet used by a header token (-1 = none). */
    private int pending = -1;

    /** The constructor decodes the opened file (and closes it). */
    public PpmDecoder(FileInput fileInput) {
        in = fileInput;
        try {
            error = in.error;
            if (error.length() == 0) error = decode();
        } catch (Exception e) {
            error = MustBe.throwable("PpmDecoder", e);
        }
        try {in.close();} catch (Exception e) {}
        if (error.length() > 0) {
            source = null;
            Log.println(error);
        }
    }

    /** The next byte of the file, or -1 at the end. */
    private int nextByte() {
        if (pending >= 0) {int b = pending; pending = -1; return b;}
        int b = in.readUnsignedByte();
        return in.error.length() > 0? -1 : b;
    }

    /** The next whitespace-separated header token (comments skipped), "" at the end. */
    private String nextToken() {
        StringBuilder sb = new StringBuilder();
        int b = nextByte();
        while (true) {
            while (b == ' ' || b == '\t' || b == '\r' || b == '\n') b = nextByte();
            if (b != '#') break;
            while (b >= 0 && b != '\n' && b != '\r') b = nextByte();
        }
        while (b > ' ' && b != '#') {
            sb.append((char)b);
            b = nextByte();
        }
        if (b == '#') pending = b;
        //the one whitespace after the maximum value ends the header of P6
        return sb.toString();
    }

    /** Reads the header and the pixels into source; "" or an error. */
    private String decode() {
        String magic = nextToken();
        if (!magic.equals("P3") && !magic.equals("P6")) 
            return MustBe.error("PpmDecoder", "The file is not a P3 or P6 .PPM file.");
        int width = String2.toInt(nextToken());
        int height = String2.toInt(nextToken());
        int maxValue = String2.toInt(nextToken());
        if (width <= 0 || height <= 0 || width == Integer.MAX_VALUE || height == Integer.MAX_VALUE ||
            maxValue <= 0 || maxValue > 65535)
            return MustBe.error("PpmDecoder", "The .PPM header is bad.");
        int[] pixels = new int[width * height];
        int[] rgb = new int[3];
        for (int i = 0; i < pixels.length; i++) {
            for (int c = 0; c < 3; c++) {
                int v;
                if (magic.equals("P3")) {
                    v = String2.toInt(nextToken());
                } else if (maxValue < 256) {
                    v = nextByte();
                } else {
                    int hi = nextByte();
                    v = hi < 0? -1 : (hi << 8) | nextByte();
                }
                if (v < 0 || v > maxValue) 
                    return MustBe.error("PpmDecoder", "The .PPM file ends early or has a bad value.");
                rgb[c] = v * 255 / maxValue;
            }
            pixels[i] = 0xFF000000 | (rgb[0] << 16) | (rgb[1] << 8) | rgb[2];
        }
        source = new MemoryImageSource(width, height, pixels, 0, width);
        return "";
    }

}
