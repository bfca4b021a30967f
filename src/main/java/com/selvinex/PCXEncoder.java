package com.selvinex;

import java.awt.Image;
import java.awt.image.PixelGrabber;

/**
 * This encodes an image as a PCX (16 color/monochrome or 256 color).
 */
public class PCXEncoder {

    private NPS nps;
    private Image image;
    private boolean colorMode;
    private FileOutput file;
    private int count, countData;

    //4x4 ordered-dither gray level thresholds
    private int dither16[] = {
          8, 136,  40, 168,
        200,  72, 232, 104,
         56, 184,  24, 152,
        248, 120, 216,  88};

  
    /**
     * A repeated value extends the current run; any other value writes the old run and starts a
     * new one.
     */
    private void addData(int data) {
        if (countData == data) {
            count++;
        } else {
            flushData();
            count = 1;
            countData = data;
        }
    }
  
    /**
     * This writes PCX RLE: a count byte 0xC0|n with n up to 63, then the value. A single value
     * below 0xC0 is written bare; one with both top bits set needs a count byte, or it would be
     * read as a count. 130 bytes of 5 become FF 05 FF 05 C4 05.
     */
    private void flushData() {
        if (count <= 0) return;
        while (count >= 63) {
            file.writeByte(0xff);
            file.writeByte(countData);
            count -= 63;
        }
        if (count == 0) return;
        if (count == 1 && (0xc0 != (0xc0 & countData))) {
            file.writeByte(countData);
            count = 0;
            return;
        }
        file.writeByte(0xc0 | count);
        file.writeByte(countData);
        count = 0;
    }

    /**
     * This encodes the image as a PCX.
     *
     * @param nps used to detect printing being canceled
     * @return an error message (or "" if all went ok)
     */
    public String encode(NPS nps) {
        String errorInMethod = "PCXEncoder.encode";
        if (image == null) return MustBe.notNull(errorInMethod, "image");
        if (file == null) return MustBe.notNull(errorInMethod, "file");
        if (nps == null) return MustBe.notNull(errorInMethod, "nps");
        int width = image.getWidth(null);
        int height = image.getHeight(null);


        //write header
        file.writeByte(0x0a);          //PCX ID value
        file.writeByte(colorMode? 5:2);//PCX Version number
        file.writeByte(1);             //1 = pcx run length encoding
        file.writeByte(colorMode? 8:1);//bits/pixel for each color plane
        file.writeIntelShort(0);       //left margin
        file.writeIntelShort(0);       //upper margin
        file.writeIntelShort(width-1); //right margin
        file.writeIntelShort(height-1);//lower margin
        file.writeIntelShort(100);     //horizontal DPI
        file.writeIntelShort(100);     //vertical DPI
        // The 16-color header palette is black first, then white, then 14 black entries, 48 bytes in all.
        file.writeByte(0);    file.writeByte(0);    file.writeByte(0);
        file.writeByte(0xff); file.writeByte(0xff); file.writeByte(0xff);
        for (int i = 2; i < 16; i++) {
        file.writeByte(0);    file.writeByte(0);    file.writeByte(0);
        }
        file.writeByte(0);             //reserved
        file.writeByte(1);             //number of color planes=1
        file.writeIntelShort(colorMode? width : Math2.hiDiv(width, 8));//number of bytes per line
        file.writeIntelShort(colorMode? 1 : 0); //palette type
        file.writeIntelShort(width);   //horizontal size
        file.writeIntelShort(height);  //vertical size
        for (int i = 0; i < 54; i++)
            file.writeByte(0);         //future use
        // The header is 128 bytes, and the pixel data follows right after it.
        if (file.error.length() > 0)
            return file.error;


        //write the image
        if (nps.getCancelRedraw()) { 
            return "";
        }
        // Pixels are grabbed 100 rows at a time, so the array holds width*100 ints and is reused
        // for each block.
        int chunkHeight = 100;
        int pixels[] = new int[width * chunkHeight];
        PixelGrabber pg;
        int y = 0;
        long getMs = 0, encodeMs = 0, millis;
        //loop through data blocks 
        while (y < height) {
            //read the data block
            millis = System.currentTimeMillis();
            int tHeight = Math.min(height - y, chunkHeight);
            // A scansize of width puts row r of the block at pixels[r*width], which the running po
            // below follows.
            pg = new PixelGrabber(image, 0, y, width, tHeight, pixels, 0, width);
            try {
                if (!pg.grabPixels(4000))
                    return MustBe.error(errorInMethod, "The image pixels could not be obtained.");
            } catch (Throwable t) {
                return MustBe.throwable(errorInMethod, t);
            }
            getMs += System.currentTimeMillis() - millis;
            millis = System.currentTimeMillis();

            //process it
            int po = 0;
            while (tHeight > 0) {
                if (file.error.length() > 0) 
                    return file.error;
                // Cancel returns "" as with success. The file then ends after the last full
                // scanline written.
                if (nps.getCancelRedraw()) { 
                    return "";
                }

                //compress scanline
                count = 0;
                // -1 equals no byte value, so the first addData starts a new run. Flushing per
                // line keeps runs from crossing scanlines.
                countData = -1;
                
                if (colorMode) {
                    for (int i = 0; i < width; i++) 
                        addData(Color2.intToClosestIndex(0xffffff & pixels[po++]));
                    flushData();

                } else {
                    int packByte = 0;
                    for (int i = 0; i < width; i++) {
                        packByte <<= 1;
                        // The threshold comes from row y mod 4 and column x mod 4 of the 4x4
                        // matrix; pixel (5,2) uses index 9, threshold 184. Bits fill from the high
                        // end, so the first pixel of each group of 8 is bit 7.
                        if (Color2.grayLevel(0xffffff & pixels[po++]) > dither16[(i & 3) + ((y & 3) << 2)])
                            packByte |= 1;

                        if ((i & 7) == 7) {
                            addData(packByte);
                            packByte = 0;
                        }
                    }

                    //if width is not a multiple of 8, add the last unfilled data byte
                    if ((width & 7) != 0) {
                        // Shifting left leaves the unused low bits 0. With width 10, the last 2
                        // pixels are shifted up by 6 into the top of the byte.
                        addData(packByte << (8 - (width & 7)));
                    }
                    flushData();
                }
                // y counts image rows overall and feeds the dither; tHeight counts the rows left
                // in this block.
                y++;
                tHeight--;
            }
            encodeMs += System.currentTimeMillis() - millis;
        }

        if (colorMode) {
            // The trailing palette follows Color2.palette order, which the indices above refer to.
            // Entries past its end are padded with black up to 256.
            file.writeByte(0x0c); //1 byte, value = 12 ==> indicating there is a 256 color palette of 768 values following  
            for (int i = 0; i < Color2.palette.length; i++) {
                int c = Color2.palette[i];
                file.writeByte(Color2.red(c));
                file.writeByte(Color2.green(c));
                file.writeByte(Color2.blue(c));
            }
            for (int i = Color2.palette.length; i < 256; i++) {
                file.writeByte(0);
                file.writeByte(0);
                file.writeByte(0);
            }
        }

        return file.error; //"" if no error
    }
  
    /** 
     * The constructor. 
     *
     * @param image the Image that will be encoded
     */
    public PCXEncoder(Image image, boolean colorMode, FileOutput file) {
        this.image = image;
        this.colorMode = colorMode;
        this.file = file;
    }

}
