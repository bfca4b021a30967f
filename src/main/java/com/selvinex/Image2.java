package com.selvinex;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.FileInputStream;

//** <CODE>This class holds an image read from a file.
//** The fileName can also be "Icons:name:index" to indicate
//** one of the icons in an Icons gif file.
//**
//** <BR>Adding a field?  Handle it in clone(),
//** toPrintToAble() , and call().
public class Image2 {

    public final static String[] brightnessLevels = {
        "10 Lighter", "9 Lighter", "8 Lighter", "7 Lighter",
        "6 Lighter", "5 Lighter", "4 Lighter", "3 Lighter",
        "2 Lighter", "1 Lighter",
        "Regular",
        "1 Darker", "2 Darker", "3 Darker", "4 Darker",
        "5 Darker", "6 Darker", "7 Darker", "8 Darker",
        "9 Darker", "10 Darker"};
    /**
     * This must equal the index of "Regular" in brightnessLevels. Brightness is stored as an index
     * into that table.
     */
    public final static int regularBrightness = 10;
    public final static String[] contrastLevels = {
        "10 More", "9 More", "8 More", "7 More",
        "6 More", "5 More", "4 More", "3 More",
        "2 More", "1 More", 
        "Regular",
        "1 Less", "2 Less", "3 Less", "4 Less",
        "5 Less", "6 Less", "7 Less", "8 Less",
        "9 Less", "10 Less"};
    /**
     * This must equal the index of "Regular" in contrastLevels.
     */
    public final static int regularContrast = 10;

    public final static String[] browse = {
        "--- Choose From ---",
        "Icons", "*.*", "*.gif", "*.jpg", "*.pcx", "*.png", "*.ppm"};
    /**
     * These are upper case to match the upper-cased extension compared in load.
     */
    public final static String allowedExtensions[] = {".GIF", ".JPG", ".JPEG", ".PCX", 
        ".PNG", ".PPM"};

    private static double defaultSize = 1;

    //the global size for the printerImage
    private static int printerImageSize = 500;

    //********************** Instance Variables
    private Drawing drawing; //set by constructor
    private NPS nps;
    private Path path; //used by draw
    private String fileName = "";
    private int p1x, p1y; //pixel values of p1,p2,p3,p4 in draw()
    private int p2x, p2y, p3x, p3y, p4x, p4y;
    private int dx, dy; //dx,dy = difference between p1 and p2
    private double radians; //rotation of the p1,p2 line
    private double radians2; //radians when pixels2 was made
    private double displayScale;
    /**
     * The caches are built in order: pixels0 holds the file as read; pixels2 is pixels0 cropped,
     * flipped and rotated at scale2; image3 is pixels2 scaled down and color-adjusted for drawing.
     */
    private int[] pixels0,        //as read from file
                  pixels2;        //after rotation
    private int leftMargin=0,  //pixels omitted during draw() 
                image2LeftMargin=0,  //pixels omitted during draw() 
                                     //that produced pixels2
                bottomMargin=0,  //pixels omitted during draw() 
                image2BottomMargin=0,  //pixels omitted during draw() 
                                     //that produced pixels2
                topMargin=0,     //pixels omitted during draw() 
                image2TopMargin=0,     //pixels omitted during draw() 
                                     //that produced pixels2
                rightMargin=0,   //pixels omitted during draw() 
                image2RightMargin=0,   //pixels omitted during draw() 
                                     //that produced pixels2
                notDrawnColor=-1,image3NotDrawnColor=-1; //a color in the image that won't be drawn; -1=none
    private int backgroundColor=-1, lineColor=-1;
    private int image3DrawColorsAs = 0;
    private Image image3; //references the small, ready-to-draw image
    private int brightness = regularBrightness;
    private int image3Brightness = regularBrightness;
    private int contrast = regularContrast;
    private int image3Contrast = regularContrast;
    private int image0width, image0height,
                image1width, 
                image1height, //image0* minus the margins
                image2width, image2height, offsetx2, offsety2, //pixels2 is image1* rotated
                image3width, image3height, offsetx3, offsety3;
    private boolean negativeColors    = false;
    private boolean image3NegativeColors = false;
    private boolean paletteColorsOnly = false;
    private boolean image3PaletteColorsOnly = false;
    private boolean image2SizePositive = true;

    private double size      = defaultSize, //on screen, Pts
                   angle,    //degrees, p1 to p2 line in draw()
                   scale2,   //scale of resampled pixels2 image
                   scale3,   //scale of image3
                   lineWidth = 0.003;

    //running sums used to average colors when scaling down
    private int averageB, averageG, averageR, averageA, averageN;

    private String newline = String2.newline;
    private Rotate rotate = new Rotate(0.0, 0.0, 0.0);
    private Image printerImage;


    /** Sets the fileName (trimmed). 
     * If it changed, the loaded pixels are discarded. */
    public void setFileName(String fileName1) {
        // fileName1 must not be null. Only a change of name drops the cached pixels and images.
        String tFileName = fileName1.trim();
        if (!tFileName.equals(fileName)) {
            fileName = tFileName;
            pixels0 = null;
            pixels2 = null;
            image3 = null;
        }
    }

    public String getFileName() {return fileName;}

    /**
     * This loads the fileName 
     *   and makes pixels0 and image0width/Height.
     *
     * @returns a string describing the error (or "" if no error).
     */
    String load() {
        pixels0 = null;
        pixels2 = null;
        image3 = null;
        image0width = 0;
        image0height = 0;

        if (fileName.length() > 0) {
            try {
                //if fileName starts with "Icons:", set it to full pathName
                //Icons:name:index
                String tFileName = fileName;
                int tIconsCol = -1; //col*10 + row -> position in icons
                if (fileName.startsWith("Icons:")) {
                    String tName = String2.copy(fileName, 6, fileName.length()-6);
                    int colonPo = tName.indexOf(':');
                    // colonPo > 0 requires a non-empty name before the second colon.
                    if (colonPo > 0) {
                        tIconsCol = String2.toInt(String2.copy(tName, colonPo + 1, tName.length() - (colonPo+1)));
                        tFileName = System.getProperty("cohort") + "Icons" + 
                            String2.copy(tName, 0, colonPo) + ".gif";
                        // The icon index is col*10 + row and must be 0 to 59. Anything else makes
                        // the whole string a plain file name.
                        if (tIconsCol < 0 || tIconsCol > 59) {
                            tFileName = fileName;
                            tIconsCol = -1;
                        }
   
                    } else tFileName = fileName;
                }
                String tFullName = File2.whereIsFile(tFileName, drawing.getFileDirectory());
                if (tFullName.length() == 0 && tIconsCol >= 0) {
                    //the Icons images are missing art: a blank icon stands in
                    image0width = image0height = 32;
                    pixels0 = new int[32 * 32];
                    java.util.Arrays.fill(pixels0, 0xffffffff);
                    return "";
                }
                if (tFullName.length() == 0)
                    return MustBe.error("Image2.load", 
                        Translate.FileNotFound + tFileName + ".");
                // Icon names keep their "Icons:" form so makeImage3 can still recognize them.
                if (tIconsCol < 0)
                    fileName = tFullName;

                String tExt2 = File2.extensionPart(tFullName).toUpperCase();
                if (tExt2.equals(".PCX")) {
                    String tError = loadPCX(tFullName);  //sets pixels0, image0width, image0height
                    if (tError.length() > 0) {
                        // fileName is cleared so that later draws don't try this file again.
                        fileName = "";
                        return tError;
                    }
                } else {

                    long lineStartTime = System.currentTimeMillis();
                    //  createImage
                 
                    Image image0 = null;
                    Toolkit toolkit = Toolkit.getDefaultToolkit();  
                    if (tExt2.equals(".PPM")) {
                        //filter for .PPM
                        FileInput fileInput = new FileInput();
                        fileInput.open(tFullName);  
                        image0 = toolkit.createImage(new PpmDecoder(fileInput));
                    } else if (String2.getJavaVersion() < 1.3 && tExt2.equals(".PNG")) {
                        image0 = toolkit.createImage(new PNGImageProducer(
                            new FileInputStream(tFullName))); 
                    } else {  //GIF, JPG, PNG
                        if (tExt2.equals(".JPG") ||
                            tExt2.equals(".JPEG") ||
                            tExt2.equals(".PNG") ||
                            tExt2.equals(".GIF"))
                            image0 = toolkit.createImage(tFullName);
                        else return MustBe.error("Image2.load",
                            "File type not supported: " + tExt2);
                    }

                    //wait until the image data is ready (max of 20 seconds)
                    long lineEndTime = System.currentTimeMillis();
                    int timeOut = 0;
                    // This waits up to 200 tries of 100 ms, about 20 seconds. On time-out it only
                    // logs and goes on with whatever is ready.
                    while (timeOut < 200 && 
                        !toolkit.prepareImage(image0, -1, -1, null)) {
                        Math2.sleep(100);
                        timeOut++;
                    }
                    if (timeOut >= 200)
                        Log.println("Image2: prepare image time out: " + tFullName);

                    //get the size
                    if (tIconsCol < 0) {
                        image0width = image0.getWidth(null);
                        image0height = image0.getHeight(null);
                    } else {
                        // Each icon is a 32x32 cell in the Icons gif.
                        image0width = 32;  //in Icons gif file
                        image0height = 32;
                    }

                    //get the pixels into pixels0
                    lineStartTime = System.currentTimeMillis();
                    pixels0 = new int[image0width * image0height];
                    // The cell's origin is at 21 + 34*(index/10) in x and 21 + 34*(index%10) in y.
                    // For example, index 23 starts at x=89, y=123.
                    PixelGrabber pixelGrabber = 
                        new PixelGrabber(image0, 
                                         tIconsCol < 0? 0 : 21 + 34*(tIconsCol / 10), 
                                         tIconsCol < 0? 0 : 21 + 34*(tIconsCol % 10), 
                                         image0width, image0height, 
                                         pixels0, 0, image0width);
                    // grabPixels waits up to 2000 ms, and its result is not checked.
                    pixelGrabber.grabPixels(2000);
                    lineStartTime = System.currentTimeMillis();
                }

            } catch (Throwable t) {
                fileName = "";
                pixels0 = null;
                image0width = 0;
                image0height = 0;
                return MustBe.throwable("Image2.load", t);
            }
        }

        //done
        return "";
    }

    private String loadPCX(String tFileName) {

            int tUnderlinePalette[] = new int[256];
            int tReverseBits[] = new int[256];
            String tError1 = "Image2.loadPCX:" + newline;

//Pixelmap Format 

//The pixelmap consists of 128-byte header followed by pixel data. The header is structured as follows:
//Byte offset    Length (bytes)     Description 
//0     1     Manufacturer. Always 10 indicates ZSoft. 
//1     1     Version:
//v_2_5 0
//v_2_8_w_palette 2
//v_2_8_wo_palette 3
//v_3_0 4
//v_3_0_plus 5
//8-bit VGA palette(256 colors) 
//2     1     Encoding. Always 1 indicates Run-Length Encoding (RLE).  
//3     1     Number of bits to represent a pixel (per Plane).
//4-5     2     Logical Xmin 
//6-7     2     Logical Ymin 
//8-9     2     Logical Xmax 
//10-11     2     Logical Ymax 
//12-13     2     HDpi. (Horizontal Resolution of image in DPI). 
//14-15     2     Vdpi. (Vertical Resolution of image in DPI).
//16-63     48     16-entry, 3 byte per entry (Red:Green:Blue), color palette setting. 
//64     1     Reserved. Must be 0. 
//65     1     Number of color planes. 
//66-67     2     Number of bytes per line per color plane. 
//68-69     2     Palette info:
//1 Colors or B/W
//2 Grayscale 
//70-71     2     Source Hor. size.
//72-73     2     Source Vert. size.
//74-127     54     Filler. 

//Decoding Algorithm

//decode_PCX_data: read a byte
//    if byte >= 192 then (count=byte & 63 and pixel=next_byte)
//    else (count=1 and pixel=byte)
//    write pixel value count times.
//    if count of pixels decoded = (# of bytes per scan line) * (# of planes) done
//    else go to decode_PCX_data

            FileInput fileInput = new FileInput();
            fileInput.open(tFileName);  
            if (fileInput.error.length() > 0)
                return tError1 + fileInput.error;
            int tA = 0;  //reads of unused info
            int tB = 0;
            int tD = 0;

            try {
                if (fileInput.readByte() != 10) {
                    fileInput.close();
                    return tError1 + "'" + tFileName + "'" + newline + "is not a .pcx file.";
                }
                int tVersion = fileInput.readByte();  

                int tEncoding = fileInput.readByte();  //1=RLE
                // A non-RLE encoding is only logged; decoding below still assumes RLE.
                if (tEncoding != 1)
                    Log.println("Image2.loadPCX encoding " + tEncoding + "= 1!");

                //tNColors: number of bits per pixel per plane (1,2,4,  or 8 accepted here)
                int tNColors = fileInput.readByte(); 

                int tXMin = fileInput.readIntelUnsignedShort();
                int tYMin = fileInput.readIntelUnsignedShort();
                // Inclusive bounds: xMin 0 and xMax 639 give 640.
                image0width = fileInput.readIntelUnsignedShort() - tXMin + 1;
                image0height = fileInput.readIntelUnsignedShort() - tYMin + 1;  
                tA = fileInput.readIntelShort() ; //hDpi
                tB = fileInput.readIntelShort() ; //vDpi

                //16 color palette
                for (int icol=0; icol<16; icol++){
                    tUnderlinePalette[icol] = 0xff000000 | 
                        Color2.rgbToInt(fileInput.readUnsignedByte(), 
                                        fileInput.readUnsignedByte(),  
                                        fileInput.readUnsignedByte());
                }
                tD = fileInput.readByte(); //reserved

                int nColorPlanes = fileInput.readByte();
                final int nBits = nColorPlanes * tNColors;
                final int bytesPerLine = fileInput.readIntelUnsignedShort();
                final int linePlanes = bytesPerLine * nColorPlanes;
                int tPaletteInfo = fileInput.readIntelUnsignedShort(); 
                tA = fileInput.readIntelUnsignedShort(); //source hor. size
                tB = fileInput.readIntelUnsignedShort(); //source vert. size

                //filler
                fileInput.skipBytes(54);

                String type = ""; //a string to describe the palette

                if (nBits == 1) {
                    //mono image: black and white
                    type = "Mono image, ";
                    tUnderlinePalette[0] = 0xff000000;
                    tUnderlinePalette[1] = 0xffffffff;

                } else {
                    // Version 3, or palette info 2, is treated as grayscale and its palette is
                    // built here.
                    if (tVersion == 3 || tPaletteInfo == 2) { // grayscale
                        type = "Grayscale (" + nBits+" bit palette), ";

                        //construct the palette here
                        if (nBits==4)
                            for (int i=0; i<16; i++) {
                                // This gives 16 gray levels: i=0 gives 0, i=1 gives 14, and i=15
                                // gives 224.
                                int tVal = Math.max(0, i*15 - 1);
                                tUnderlinePalette[i] = 0xff000000 | 
                                    Color2.rgbToInt(tVal, tVal, tVal);
                            }
                        else
                            for (int i=0; i<256; i++) {
                                tUnderlinePalette[i] = 0xff000000 | 
                                    Color2.rgbToInt(i, i, i);
                            }

                    } else // color palette (already read from the header)
                        type = "Color palette " + (tVersion == 5 ? "256" : "16") + ", ";
                }

                //tShift = number of pixels in each byte
                final int tShift;
                // tShift is the number of pixels held in each byte. It is also the multiplier
                // pcxDraw uses to turn bytes into pixels.
                if (tNColors == 1) {
                    tShift = 8;
                } else if (tNColors == 2) {
                    tShift = 4;
                } else if (tNColors == 4) {
                    tShift = 2;
                } else if (tNColors == 8) {
                    tShift = 1;
                } else {
                    fileInput.close();
                    return tError1 + "Bits per pixel per plane (" + tNColors + ")" + newline +
                        "is not valid (1, 2, 4, or 8).";
                }

                //special case optimization
                if (nColorPlanes == 1 && tNColors == 4) {
                    // pcxDraw takes the low nibble as the first pixel. Swapping the nibbles puts
                    // the file's first (high) pixel there. For example, 0xAB becomes 0xBA.
                    for (int i=0; i<256; i++) 
                        tReverseBits[i] = (i>>4) | ((i&0xf)<<4); //swap the nibbles
                         
                } else if (nColorPlanes == 1 && tNColors == 8) {
                    for (int i=0; i<256; i++)
                        tReverseBits[i] = i; //no reverse needed

                } else {
                    // Full bit reversal, so that pcxDraw's least-significant-bit-first walk visits
                    // the file's most significant bit first. For example, 0x80 becomes 0x01 and
                    // 0x01 becomes 0x80.
                    for (int i=0; i<256; i++) {
                        int t = i;
                        int tReverse = 0;
                        for (int mask = 0; mask < 8; mask++) {
                            int pro = t >> mask; 
                            if (Math2.odd(pro)) 
                                tReverse |= 128 >> mask;  
                        }
                        tReverseBits[i] = tReverse;
                    }
                }

                // These checks run before the allocation. The long casts keep width*height from
                // overflowing int. bytesPerLine*tShift must hold at least one row of pixels; for
                // example, 80 bytes of 1-bit data cover at most 640 pixels.
                if (image0width <= 0 || image0height <= 0 || 
                    bytesPerLine <= 0 || nColorPlanes <= 0 ||
                    (long)image0width * image0height > Integer.MAX_VALUE ||
                    (long)bytesPerLine * tShift < image0width) {
                    fileInput.close();
                    return tError1 + "'" + tFileName + "'" + newline + 
                        "has invalid image dimensions.";
                }

                Log.println("pcx ver=" + tVersion + ", " + type + image0width + "x" + image0height +
                    ", nPlanes=" + nColorPlanes + ", bitsPPPP=" + tNColors + 
                    ", paletteInfo=" + tPaletteInfo); 

                //begin the pcx decoding here
                if (fileInput.error.length() > 0) {
                    fileInput.close();
                    return tError1 + fileInput.error;
                }
                pixels0 = new int[image0width*image0height];
                int totalBytes = linePlanes * image0height;
                int pixelCount = 0;
                int x = 0, y = 0, plane = 0; //x is the byte position in the plane's line, y is the line
                int imageLimit = image0width;
                // Each plane ORs its own bit into the palette index. With 4 one-bit planes, plane
                // 2 adds 4, and the indices range from 0 to 15. A single plane just uses bit 1.
                int planeMask = nColorPlanes == 1 ? 1 : Math2.Two[plane];
                boolean tTrouble = false;
                // totalBytes drops by linePlanes once per completed row, so the loop ends after
                // image0height rows.
                do {
                    int c = fileInput.readUnsignedByte();
                    int runCount = 1;

                    // When the top two bits are set, the low 6 bits are a repeat count and the
                    // next byte is the value. A count of 0 (byte 0xC0) is possible, and then
                    // nothing is drawn.
                    if ((c & 192) == 192) {
                        runCount = c & 63;  //0x3f
                        c = fileInput.readUnsignedByte();
                    }
            
                    if (fileInput.error.length() > 0) {
                        fileInput.close();
                        return tError1 + fileInput.error;
                    }

                    c = tReverseBits[c];

                    //the run reaches the end of the plane's line
                    if (x + runCount >= bytesPerLine)  {  
                        //draw the end of the line
                        pixelCount = pcxDraw(pixelCount, bytesPerLine - x, 
                            c, tNColors, tShift, planeMask, imageLimit);
                        runCount = x + runCount - bytesPerLine;

                        plane++;
                        x = 0;
                        if (plane == nColorPlanes) {
                            plane = 0;
                            y++;
                            totalBytes -= linePlanes; 
                            // imageLimit is the end of the current row in pixels0. Pad bits beyond
                            // image0width are therefore dropped and never spill into the next row.
                            imageLimit = (y+1)*image0width;
                            // Bytes still left after the last plane of a row are logged only once
                            // per file. They are still drawn at the start of the next row.
                            if (runCount != 0 && tTrouble == false) {
                                tTrouble = true;
                                Log.println("Image2.loadPCX: Data left at end of line " + (y-1)); 

                            }
                        }
                        // Every plane of a row starts again at the row's first pixel, because the
                        // planes overlay the same pixels.
                        pixelCount = y * image0width;
                        if (nColorPlanes != 1)
                            planeMask = Math2.Two[plane];
                    }
                    x += runCount;
                    if (runCount > 0) 
                        pixelCount = pcxDraw(pixelCount, runCount, c, tNColors, tShift, planeMask, imageLimit);
                } while (totalBytes > 0);
            
                if (fileInput.error.length() > 0) {
                    fileInput.close();
                    return tError1 + fileInput.error;
                }

                //check for a 256 color palette at end of file
                if (tVersion == 5) {
                    //the 256 color palette is at the end of the file, following a byte with the value 12
                    if (fileInput.available() >= 256*3+1) {
                        fileInput.skip(fileInput.available() - (256*3+1));
                        tD = fileInput.readByte();
                        if (tD == 12) {
                            for (int i=0; i<256; i++) {
                                tUnderlinePalette[i] = 0xff000000 | 
                                    Color2.rgbToInt(fileInput.readUnsignedByte(),
                                                   fileInput.readUnsignedByte(),  
                                                   fileInput.readUnsignedByte());
                            }
                        } else Log.println("Image2.loadPCX: 256 color palette expected but not found (no '12').");
                     
                    } else if (tNColors == 8)
                        Log.println("Image2.loadPCX: 256 color palette expected but not found (" +
                            fileInput.available() + " bytes)."); 
                }

                if (fileInput.error.length() > 0) {
                    fileInput.close();
                    return tError1 + fileInput.error;
                }

                //convert the palette indices in pixels0 to colors
                int size = image0width*image0height; 
                // Until this point pixels0 holds palette indices, not colors. This loop replaces
                // each index with its ARGB palette entry.
                for (int i=0; i<size; i++)
                    pixels0[i] = tUnderlinePalette[pixels0[i]]; 
            
            } catch(Throwable t) {
                fileInput.close();
                return MustBe.throwable("Image2.loadPCX", t);
            }
            fileInput.close();
            return "";
    }

    /** Draws length bytes with value c into pixels0, starting at offset.
     * @returns the new offset */
    private int pcxDraw(int offset, int length, int c, int nBits, int tShift, 
            int planeMask, int imageLimit) {
        int tLen = length * tShift; //number of pixels

        // pixels0 starts all zero, so a zero byte only needs to advance the offset.
        if (c == 0) {
            offset += tLen; //nothing to draw
        } else {
            //this version is cautious about writing beyond imageLimit
            if (nBits == 1) {
                if (c == 255) {
                    //all bits set
                    tLen = Math.min(tLen, imageLimit - offset);
                    for( int p = 0; p < tLen; p++ ) 
                        pixels0[offset++] |= planeMask;
                } else {
                    //each bit is a pixel in this plane
                    for (int i=0; i<length; i++) { //length=#bytes
                        int j = c;
                        // Each byte gives up to 8 pixels, clipped at imageLimit so the row padding
                        // is not written.
                        tLen = Math.min( 8, imageLimit - offset);
                        for( int k=0; k<tLen; k++, j >>= 1, offset++ ) {
                            if( Math2.odd(j) ) 
                                pixels0[offset] |= planeMask;
                        }
                    }
                }

            } else if (nBits == 4) {
                //1 byte == 2 pixels
                int index1 = c >> 4,       //1st 4 bit index value
                    index2 = c & 0x0f;     //2nd 4 bit index value

                for (int i=0; i<length; i++) {
                    if (offset >= imageLimit)
                        break;
                    // The low nibble is written first to match the nibble swap done in loadPCX.
                    pixels0[offset++] = index2;
                    if (offset >= imageLimit)
                        break;
                    pixels0[offset++] = index1;
                }
                
            } else if (nBits == 8) {
                tLen = Math.min(length, imageLimit - offset);
                for (int i=0; i<tLen; i++) {
                    pixels0[offset++] = c; 
                }
                
            } else if (nBits == 2) {
                //1 byte == 4 pixels
                for (int i=0; i<length; i++) {
                    int j = c;
                    for (int k=0; k< 4; k++, j >>= 2, offset++ ) {
                        if (offset >= imageLimit) return offset; //safety check
                        pixels0[offset] = j & 3; 
                    }
                }
            } //else nothing done
        }
        return offset;
    }
    
    public int getWidth() { return image0width; } 

    public int getHeight() { return image0height; }
  

    /** Sets the size of the image in points. The default value is 1.
     *  <BR>A negative size flips the image left to right.
     */    
    public void setSize(double tSize) {size = validateSize(tSize);}
    public static double validateSize(double tSize) {
        return Math2.minMaxDef(-1E295, 1E295, defaultSize, tSize);
    }
    public double getSize() {return size;}
  

    /** Sets the angle (in degrees) to rotate the image.
        0 is the default. */
    public void setAngle(double tAngle) {angle = validateAngle(tAngle);}
    public static double validateAngle(double tAngle) {
        return Math2.minMaxDef(-1E295, 1E295, 0, tAngle);
    }
    public double getAngle() {return angle;}
  
  
    /** The number of pixels to be ignored at the top of the image.
        The default value is 0. */
    public void setTopMargin( int topMargin ) {this.topMargin = validateTopMargin(topMargin);}
    public static int validateTopMargin(int topMargin) {
        return Math2.minMaxDef(0, 32000, 0, topMargin);
    }
    public int getTopMargin() {return topMargin;}
  
  
    /** The number of pixels to be ignored at the bottom of the image.
        The default value is 0. */
    public void setBottomMargin( int bottomMargin ) {this.bottomMargin = validateBottomMargin(bottomMargin);}
    public static int validateBottomMargin(int bottomMargin) {
        return Math2.minMaxDef(0, 32000, 0, bottomMargin);
    }
    public int getBottomMargin() {return bottomMargin;}
  
  
    /** The number of pixels to be ignored at the left of the image.
        The default value is 0. */
    public void setLeftMargin( int leftMargin ) {this.leftMargin = validateLeftMargin(leftMargin);}
    public static int validateLeftMargin(int leftMargin) {
        return Math2.minMaxDef(0, 32000, 0, leftMargin);
    }
    public int getLeftMargin() {return leftMargin;}

  
    /** Omit pixels from the right side of an image. */
    public void setRightMargin( int rightMargin ) {this.rightMargin = validateRightMargin(rightMargin);}
    public static int validateRightMargin(int rightMargin) {
        return Math2.minMaxDef(0, 32000, 0, rightMargin);
    }
    public int getRightMargin() {return rightMargin;}
  

    /** Set the color to be ignored in the image. 
     * -1 (the default) means none. */
    public void setNotDrawnColor(int notDrawnColor){this.notDrawnColor = validateNotDrawnColor(notDrawnColor);}
    public static int validateNotDrawnColor(int notDrawnColor){return Color2.validate(notDrawnColor);}
    public int getNotDrawnColor(){return notDrawnColor;}


    /** Color to be used as the image's backdrop; -1 (the default) means none. */
    public void setBackgroundColor(int tColor) {this.backgroundColor = validateBackgroundColor(tColor);}
    public static int validateBackgroundColor(int tColor) {return Color2.validate(tColor);}
    public int getBackgroundColor() {return backgroundColor;}

    /** Describes color to draw bounding rectangle lines; default displays no rectangle */
    public void setLineColor(int tColor) {this.lineColor = validateLineColor(tColor);}
    public static int validateLineColor(int tColor) {return Color2.validate(tColor);}
    public int getLineColor() {return lineColor;}

    /** Sets the width of the lines bounding this image; the default width is 0.003. */
    public void setLineWidth(double tValue) {this.lineWidth = validateLineWidth(tValue); }
    public static double validateLineWidth(double tValue) {
        return Path.validateLineWidthDbl(tValue);
    }
    public double getLineWidth() { return lineWidth; }


    /** Set the brightness for the image. The class defaults to regular
     * brightness. If newBrightness isn't one of the brightnessLevels,
     * regular brightness is used.
     *
     * @param newBrightness one of brightnessLevels
     */
    public void setBrightness(String newBrightness) {
        brightness = validateBrightness(newBrightness);
    }
    public static int validateBrightness(String newBrightness) {
        int bright = 0;
        while (bright < brightnessLevels.length &&
                !newBrightness.equals(brightnessLevels[bright])) bright++;
        // An unknown name gives regularBrightness.
        return bright == brightnessLevels.length? regularBrightness : bright;
    }
    public String getBrightness() {
        return brightnessLevels[brightness];
    }
    
    /** Set the contrast for the image. The class defaults to regular
     * contrast. If newContrast isn't one of the contrastLevels,
     * regular contrast is used.
     *
     * @param newContrast one of contrastLevels
     */
    public void setContrast(String newContrast) {
        contrast = validateContrast(newContrast);
    }
    public static int validateContrast(String newContrast) {
        int tContrast = 0;
        while (tContrast < contrastLevels.length &&
                !newContrast.equals(contrastLevels[tContrast])) tContrast++;
        return tContrast == contrastLevels.length? regularContrast : tContrast;
    }
    public String getContrast() {
        return contrastLevels[contrast];
    }
    

    /** Invert the RGB colors of the image; default=false */
    public void setNegativeColors(boolean negativeColors) {this.negativeColors = negativeColors;}
    public boolean getNegativeColors() {return negativeColors;}


	/** 
	 *  Clip all the colors to only colors in the palette;  default=false
	 */
    public void setPaletteColorsOnly(boolean paletteColorsOnly) {this.paletteColorsOnly = paletteColorsOnly;}
    public boolean getPaletteColorsOnly() {return paletteColorsOnly;}
	

    /** 
	 *  Replace any instances of color1 with color2 in this image's settings.
     *  <br>This can be used, e.g., when deleting a Color and replacing 
     *    all uses of that color with another color.
     */
    public void changeColor(int color1, int color2) {
        if (backgroundColor == color1)
            setBackgroundColor(color2);
        if (lineColor == color1)
            setLineColor(color2);
    } 
    
    /** Copies the settings of this image to target. */
    public void clone(Image2 target) {
        // The target keeps its loaded pixels when the name is the same.
        target.setFileName(fileName);
        
        target.setSize(getSize());
        target.setAngle(getAngle());
        target.setTopMargin(getTopMargin());
        target.setBottomMargin(getBottomMargin());
        target.setLeftMargin(getLeftMargin());
        target.setRightMargin(getRightMargin());
        target.setNotDrawnColor(notDrawnColor);
        target.setBrightness(getBrightness());
        target.setContrast(getContrast());
        target.setNegativeColors(negativeColors);
        target.setPaletteColorsOnly(paletteColorsOnly);

        target.setBackgroundColor(backgroundColor);
        target.setLineColor(lineColor);
        target.setLineWidth(lineWidth);
    }


    /** This is used to draw the image into the current NPS 
     *  with the current displayScale.
     *
     * @param x and @param y are the user's x,y translation for the image  
     * @param tFileName the image's file name
     * @returns "" or a error String
     */
    public String draw(String tFileName, double x, double y) {
        if (nps.getCancelRedraw())
            return "";
        String error = "";
        int tDrawColorsAs1 = nps.getDrawColorsAs(); //used frequently below
        setFileName(tFileName);

        if (pixels0 == null && fileName.length() > 0) {
            error = load();
        }
        if (error.length() > 0)
            return error;
        if (pixels0 == null)
            return "";
        if (nps.getCancelRedraw())
            return "";

        image1width = image0width - leftMargin - rightMargin;
        image1height = image0height - topMargin - bottomMargin;
        if (image1width <= 0 || image1height <= 0)
            return "";  //nothing to draw (after the margins are removed)

        //make p1,p2
        rotate.reset(x, y, angle);
        // scale is the image's height in points, kept to the cropped aspect ratio. For example,
        // size 2 with a 200x100 image1 gives 1. p1 and p2 are the corners at (-size/2, +height/2)
        // and (+size/2, +height/2) around (x, y), rotated by angle.
        double scale = Math.abs(size) * image1height / image1width;
        rotate.xy(-Math.abs(size) / 2, scale / 2);
        p1x = nps.pointToPixelX(rotate.newX);
        p1y = nps.pointToPixelY(rotate.newY);
        rotate.xy(Math.abs(size) / 2, scale / 2);
        p2x = nps.pointToPixelX(rotate.newX);
        p2y = nps.pointToPixelY(rotate.newY);
        dx = p2x - p1x; 
        dy = p2y - p1y; 
        // With p1 and p2 on the same pixel there is no direction or scale, and displayScale would
        // be 0.
        if (dx == 0 && dy == 0) 
            return "";

        //make rotation and size-related variables
        radians = Math2.atanXY(dx,dy);
        // displayScale is screen pixels per image1 pixel. For example, dx=300 and dy=400 over a
        // width of 250 gives 500/250 = 2.0.
        displayScale = Math2.hypot(dx, dy + 0.0) / image1width;

        //compute p3 and p4
        rotate.xy(-Math.abs(size)/2, -scale/2);
        p3x = nps.pointToPixelX(rotate.newX);
        p3y = nps.pointToPixelY(rotate.newY);
        // p4 is p3 moved by the same dx and dy as the top edge, which keeps the outline a
        // parallelogram.
        p4x = p3x + dx; 
        p4y = p3y + dy; 

        //unless drawing to a device that doesn't use images,
        //only draw the image if it is at least partly visible
        if (nps.getTo() == -1 || NPS.UsesImage[nps.getTo()]) {  
            // Drawing is skipped when the whole rotated rectangle lies outside the image area.
            if (Math.min(Math.min(p1x, p2x), Math.min(p3x, p4x)) > nps.getImageWidth() || 
                Math.max(Math.max(p1x, p2x), Math.max(p3x, p4x)) < 0 ||
                Math.min(Math.min(p1y, p2y), Math.min(p3y, p4y)) > nps.getImageHeight() || 
                Math.max(Math.max(p1y, p2y), Math.max(p3y, p4y)) < 0)
                return "";
        }
        
        // The closed outline runs p1, p2, p4, p3 and back to p1, going around the quad rather than
        // across it.
        int xta[] = {p1x, p2x, p4x, p3x, p1x};
        int yta[] = {p1y, p2y, p4y, p3y, p1y};
        // The width of 3 applies when there is no line color; only the !drawIt outline uses it
        // then.
        int lineWidth1 = lineColor >= 0? nps.userSizeToSize1Y(
            Math.max(path.minimumLineWidth, lineWidth)) : 3;

        //if !drawIt, just draw a box with a line around it 
        if (!nps.drawIt) {
            nps.setColor(nps.getSafeDrawingBackgroundColor());
            nps.fillPolygon(xta, yta, 5, true);
            nps.drawWidePolyline(xta, yta, 5, lineWidth1);
            return "";
        }

        //background rectangle under the image
        if (backgroundColor >= 0) {
            nps.setColor(nps.drawColorAs(backgroundColor));
            nps.fillPolygon(xta, yta, 5, false);
        }

        //make pixels2
        if (pixels2 == null ||
            topMargin != image2TopMargin || 
            bottomMargin != image2BottomMargin || 
            leftMargin != image2LeftMargin || 
            rightMargin != image2RightMargin || 
            (size >= 0) != image2SizePositive ||
            Math2.roundTo(radians, 3) != Math2.roundTo(radians2, 3)) {   //add some tolerance to compare

            image2TopMargin = topMargin;
            image2BottomMargin = bottomMargin;
            image2LeftMargin = leftMargin;
            image2RightMargin = rightMargin;
            image2SizePositive = size >= 0;

            // An unrotated image pointing right only needs cropping (and flipping if size is
            // negative), not makePixels2.
            if (dy == 0 && dx > 0) { //horizontal
                //if no margins and not flipped, don't copy pixels 
                if (topMargin != 0 || leftMargin != 0 || bottomMargin != 0 || rightMargin != 0 ||
                    !(size >= 0)) { 
                    pixels2 = new int[image1width * image1height]; //[y*width+x]
                    for (int ty = 0; ty < image1height; ty++) {
                        int pos0 = (ty+topMargin) * image0width + leftMargin;
                        int pos2 = ty * image1width;
                        if (!image2SizePositive) { //size<0
                            int tmp = pos2 + image1width - 1; //backwards
                            for (int tx = 0; tx < image1width; tx++)
                                pixels2[tmp - tx] = pixels0[pos0 + tx];
                        } else {
                            System.arraycopy(pixels0, pos0, pixels2, pos2, image1width);
                        }
                    }
                } else {
                    // pixels2 shares the pixels0 array here. makePixels2 allocates a new array and
                    // makeImage3 works on a copy, so neither writes into this shared array.
                    pixels2 = pixels0; //saves memory
                }
                image2width = image1width; 
                image2height = image1height;
                scale2 = 1;
                radians2 = 0;
                offsetx2 = offsety2 = 0;
                image3 = null; //force re-make
                
            } else {
                error = makePixels2();   //make pixels2
                if (pixels2 == null || error.length() > 0)
                    return error;
            } 
        }
        if (nps.getCancelRedraw())
            return "";

        //make image3
        if (image3 == null || 
            tDrawColorsAs1 != image3DrawColorsAs ||
            notDrawnColor != image3NotDrawnColor ||
            brightness != image3Brightness ||
            contrast != image3Contrast ||
            negativeColors != image3NegativeColors ||
            paletteColorsOnly != image3PaletteColorsOnly ||
            ((displayScale >= scale2 && scale3 != scale2) ||
             (displayScale <  scale2 && scale3 != displayScale))) {  //if image not the same as before...

            image3DrawColorsAs = tDrawColorsAs1;
            image3NotDrawnColor = notDrawnColor; 
            image3Brightness = brightness;
            image3Contrast = contrast;
            image3NegativeColors = negativeColors;
            image3PaletteColorsOnly = paletteColorsOnly;
            error = makeImage3();  //does exception handling
            if (image3 == null || error.length() > 0) 
                return error;
        }
        if (nps.getCancelRedraw())
            return "";
    

        //scale used when drawing with an AffineTransform
        final float psScale = 0.05f;

        // whackForSpeed is screen pixels per image3 pixel. For example, displayScale 3 with scale3
        // 1 draws each image3 pixel 3x3.
        double whackForSpeed = displayScale / scale3; 
        if (nps.getTo() == -1) {
            // offsetx3 and offsety3 are where the image origin lies inside image3, so subtracting
            // them puts that origin at p1.
            O2Graphics.drawImage(nps.getGraphics(), image3, p1x - 
                Math2.roundi(whackForSpeed * offsetx3),
                p1y - Math2.roundi(whackForSpeed * offsety3),
                Math2.roundi(whackForSpeed * image3width),
                Math2.roundi(whackForSpeed * image3height), 
                null);
        } else if (nps.getTo() == 12 && 
                 (!(whackForSpeed >= 20) || image3width * image3height > 2500)) {

            try {
                Image scaledImage = image3;
                // image3 is first enlarged by the whole factor floor(whackForSpeed/5), and the
                // transform does the rest. For example, 12 gives tmp2 = 2 and a remaining scale of
                // 6.
                int tmp2 = Math.max(1, (int)Math.floor(whackForSpeed / 5));
                if (tmp2 == 1) {
                } else {
                    scaledImage = image3.getScaledInstance(image3width * tmp2, 
                        image3height * tmp2, Image.SCALE_DEFAULT);
                    
                    //wait till scaledImage is completely loaded
                    int count = 0;
                    int MAX = 100; //max of 10 seconds
                    final Toolkit toolkit = Toolkit.getDefaultToolkit();
                    while (count < MAX && !toolkit.prepareImage(scaledImage, 
                        image3width * tmp2, image3height * tmp2, null)) {
                        Math2.sleep(100);
                        count++;
                    }
                    // If the scaled copy never finishes, the image falls back to printImage3.
                    if (count == MAX) {
                        scaledImage = null;
                        Log.println("Image2.drawImage getScaledInstance" +
                            " timed out. " + tmp2);
                        error = printImage3();
                    }
                }
                if (scaledImage != null) {
                    AffineTransform at = AffineTransform.getTranslateInstance(
                        (p1x - (double)whackForSpeed * offsetx3) * psScale, 
                        (p1y - (double)whackForSpeed * offsety3) * psScale);
                    at.scale(whackForSpeed / tmp2 * psScale, 
                          whackForSpeed / tmp2 * psScale);
                    O2Graphics.drawImage(nps.getGraphics2D(), scaledImage, 
                            at, null);
                }
            } catch (Throwable t) {
                Log.println("Image2.drawImage: using safer (but slower) method.");
                error = printImage3();
            }
        } else {
            error = printImage3();
        }

        //draw lines around the image (after the image, so they are on top)
        if (lineColor >= 0 && lineWidth > 0) {
            nps.setColor(nps.drawColorAs(lineColor));
            nps.drawWidePolyline(xta, yta, 5, lineWidth1); 
        } 

        return error;
    }


    //clears the running average color
    private void averageClear() {
        averageB = 0;
        averageG = 0;
        averageR = 0;
        averageA = 0;
        averageN = 0;
    }

    //adds a color to the running average
    private void averageAdd(int tRGB) {
        // Fully transparent pixels are left out of the average, so they don't darken or thin the
        // result.
        if ((tRGB & 0xff000000) == 0) //transparent
            return; //transparent pixels are discarded
        int tB = tRGB; averageB += tB & 255;  
        tRGB >>>= 8;  int tG = tRGB; averageG += tG & 255;  
        tRGB >>>= 8;  int tR = tRGB; averageR += tR & 255;  
        // After three unsigned shifts only the alpha byte remains, from 0 to 255.
        tRGB >>>= 8;  int tA = tRGB; averageA += tA;  //alpha
        averageN++;
    }

    //returns average color (0 if averageN==0)
    private int averageColor() {
        if (averageN <= 0) 
            return 0;

        // The average is packed back as 0xAARRGGBB with rounded averages.
        return ((Math2.roundDiv(averageA, averageN) << 8 |
            Math2.roundDiv(averageR, averageN)) << 8 | 
            Math2.roundDiv(averageG, averageN)) << 8 | 
            Math2.roundDiv(averageB, averageN);
    }

    /** 
     * Make scaled down, brightness/contrast corrected/negativeColors image3 from pixels2.
     *   PixelGrabber and MemoryImageSource operate with 0xaarrggbb.
     *
     * @returns "" if successful. 
     *  If trouble, returns an explanatory error message. 
     */            
    private String makeImage3()                                                 
    {
        long lineStartTime = System.currentTimeMillis(); 

        image3 = null;
    
        try {

            //make pixels3 from pixels2
            int pixels3[];
            // image3 is never enlarged. When the display is at least as fine as scale2, pixels2 is
            // used at scale2 and the enlargement happens when it is drawn.
            if (displayScale >= scale2 || Math2.almostEqual(displayScale, scale2)) {
                //use pixels2
                scale3 = scale2;  
                image3width = image2width;
                image3height = image2height;
                offsetx3 = offsetx2;
                offsety3 = offsety2;
                pixels3 = new int[image3width * image3height];
                // This is a copy because pixels2 is kept for later redraws and may be pixels0
                // itself, while the steps below change pixels3 in place.
                System.arraycopy(pixels2, 0, pixels3, 0, pixels3.length);

                if (nps.getCancelRedraw())
                    return "";
            
            } else { 
                //downscale: pixels2 -> pixels3
                scale3 = displayScale;
                double ratio = displayScale / scale2;
                image3width = Math2.roundi(ratio * image2width);
                image3height = Math2.roundi(ratio * image2height);
                pixels3 = new int[image3width * image3height]; //pixels are initially 0

                offsetx3 = Math2.roundi(ratio * offsetx2);
                offsety3 = Math2.roundi(ratio * offsety2);
                
                //each pixels3 pixel is the average of the pixels2 pixels that it covers
                int hy0 = 0, hy1 = 0, pos3n = 0;

                averageClear();
                for (int y3 = 0; y3 < image3height; y3++) {
                    if (nps.getCancelRedraw())
                        return "";
                    hy0 = hy1;
                    // Integer division makes the boxes tile without gaps. For example, 10 rows
                    // into 3 gives rows 0-3, 3-6 and 6-10. Because image3 is never larger than
                    // image2, every box has at least one row and column.
                    hy1 = ((y3+1) * image2height/image3height);
                    int pos2 = hy0 * image2width;
                    int wx0 = 0, wx1 = 0;
                    for (int x3 = 0; x3 < image3width; x3++) {
                        wx0 = wx1; 
                        wx1 = ((x3+1) * image2width/image3width);

                        //output pixel [x3,y3] = average input pixels [wx0,hy0... wx1,hy1]
                        averageClear();
                        // The inner loop advanced pos2, so it is reset for each output column.
                        pos2 = hy0 * image2width; //reset for every column
                        for (int y2 = hy0; y2 < hy1; y2++) {
                            int posAve = pos2 + wx0;
                            for (int x2 = wx0; x2 < wx1; x2++) {
                                averageAdd(pixels2[posAve++]);
                            }
                            pos2 += image2width;
                        }
                        // A box with only transparent pixels averages to 0, so it stays
                        // transparent.
                        pixels3[pos3n++] = averageColor(); 
                    }
                }
                lineStartTime = System.currentTimeMillis();
            }

            //in icons, 0xfffefefe is transparent
            if (fileName.startsWith("Icons:")) {
                // This runs only for icon names, which load keeps unchanged as "Icons:..." for
                // this check.
                int grey = 0xfffefefe;
                for (int i=image3width*image3height-1; i>=0; i--) {
                    if (pixels3[i] == grey)
                        pixels3[i] = 0;
                }
            }

        
            if (notDrawnColor >= 0) {
                // notDrawnColor has no alpha, so it only matches fully opaque pixels. It is
                // applied before the color changes below so that it matches the file's own colors.
                int tColor = 0xff000000 | notDrawnColor;
                for (int i=image3width*image3height-1; i>=0; i--) {
                    if (pixels3[i] == tColor)
                        pixels3[i] = 0;  //transparent
                }
                lineStartTime = System.currentTimeMillis();
            }
            // This is recorded so the image3 cache check in draw can compare against it.
            image3NotDrawnColor = notDrawnColor;

            //gray
            if (image3DrawColorsAs == 1) {
                if (nps.getCancelRedraw())
                    return "";
                for (int i=image3width*image3height-1; i>=0; i--) {
                    int ih = pixels3[i];
                    pixels3[i] = ih & 0xff000000 | Color2.intToGray(ih & 0x00ffffff);  
                }
                lineStartTime = System.currentTimeMillis();
            }

            //black and white
            if (image3DrawColorsAs == 2) {
                if (nps.getCancelRedraw())
                    return "";
                for (int i=image3width*image3height-1; i>=0; i--) {
                    int tRGB = pixels3[i];
                    // Only pure white stays white; every other color becomes black, with alpha
                    // kept.
                    pixels3[i] = tRGB & 0xff000000 | ((tRGB & 0x00ffffff) == 0xffffff?
                        0xffffff : 0);
                }
                lineStartTime = System.currentTimeMillis();
            }

            //NegativeColors
            if (negativeColors)  {
                if (nps.getCancelRedraw())
                    return "";
                for (int i=image3width*image3height-1; i>=0; i--) {
                    //transparent pixels stay transparent
                    if ((pixels3[i] & 0xff000000) != 0)
                       pixels3[i] = pixels3[i] ^ 0x00ffffff;
                }
                lineStartTime = System.currentTimeMillis();
            }

            //PaletteColorsOnly
            if (paletteColorsOnly)  {
                if (nps.getCancelRedraw())
                    return "";
                for (int i=image3width*image3height-1; i>=0; i--) {
                    // This color is skipped and left as it is.
                    if (pixels3[i] == 0xfffefefe) continue; //transparent pixel for Icons                    
                    if ((pixels3[i] & 0xff000000) == 0) //transparent
                        continue;
                    pixels3[i] = 0xff000000 | Color2.indexToInt(
                        Color2.intToClosestIndex(pixels3[i] & 0x00ffffff));
                }
            }
            //contrast
            if (contrast != regularContrast) {
                if (nps.getCancelRedraw())
                    return "";
                // The index is turned into a signed step: index 0 ("10 More") gives +10, and index
                // 20 ("10 Less") gives -10.
                int tContrast = regularContrast - contrast;
                for (int i=image3width*image3height-1; i>=0; i--) {
                    int ih = pixels3[i];
                    pixels3[i] = ih & 0xff000000 | Color2.changeContrast(ih & 0x00ffffff, tContrast);
                }
                lineStartTime = System.currentTimeMillis();
            }

            //brightness
            if (brightness != regularBrightness) {
                if (nps.getCancelRedraw())
                    return "";
                // Index 0 ("10 Lighter") gives +10, and index 20 ("10 Darker") gives -10.
                int tBrightness = regularBrightness - brightness;
                for (int i=image3width*image3height-1; i>=0; i--) {
                    int ih = pixels3[i];
                    pixels3[i] = ih & 0xff000000 | Color2.changeBrightness(ih & 0x00ffffff, tBrightness);
                }
                lineStartTime = System.currentTimeMillis();
            }

            //make the image
            image3 = createImage(pixels3, image3width, image3height);
            lineStartTime = System.currentTimeMillis();
        } catch (Throwable t) {
            image3 = null;
            return MustBe.throwable("Image2.makeImage3", t);
        }

        return "";
    }

    /**
     * Create an Image from an array of pixels.
     *
     * @param pixels the array of pixels
     * @param width The width of the image 
     * @param height The height of the image
     * @returns the image (or throws exception if trouble)
     */
    public static Image createImage(int pixels[], int width, int height) {
        MemoryImageSource mis = new MemoryImageSource(width, height, pixels, 
                                                      0, width);
        final Toolkit toolkit = Toolkit.getDefaultToolkit();  
        Image image3 = toolkit.createImage(mis);

        //wait till image is completely loaded
        int count = 0;
        int MAX = 40; //max of 4 seconds
        // This waits up to 40 tries of 100 ms. On time-out the image is still returned and the
        // time-out is logged.
        while (count < MAX && !toolkit.prepareImage(image3, width, height, null)) {
            Math2.sleep(100);
            count++;
        }
        if (count == MAX)
            Log.println("Image2.createImage timed out. " + width + " " + height);
        return image3;
    }

    /** This returns the pixel at x,y of image1 (or 0 if outside) */
    private int getColor(int x, int y) {
        return x < 0 || x >= image1width || y < 0 || y >= image1height? 0 : 
            pixels0[(y+topMargin)*image0width + (x+leftMargin)];
    }

 
    /** This draws a line of pixels from x1..x2 on row y in pixels2 using color tRGB. */
    private void drawLine(int tRGB, int x1, int x2, int y) {
        // pixels2 starts all zero, so a transparent run needs no writing.
        if ((tRGB & 0xff000000) == 0) //transparent
            return;

        x1 += offsetx2;
        x2 += offsetx2;
        y  += offsety2;
        if (x1 < 0)
            x1 = 0;
        // x is clipped to the row and rows outside pixels2 are skipped, so rounding at the edges
        // never writes out of bounds.
        if (x2 >= image2width)
            x2 = image2width - 1;
        if (y < 0 || y >= image2height)
            return;
        y *= image2width;
        for (int x = x1; x <= x2; x++)
            pixels2[y + x] = tRGB;
    }

    /** make pixels2 from pixels0 by rotating it (without interpolation)
     * @returns "" if successful.
     * If trouble, returns an explanatory error message. 
     */
    private String makePixels2() {
        
        radians2 = radians;
        double sin = Math.sin(radians2);
        double cos = Math.cos(radians2);

        long lineStartTime = System.currentTimeMillis();
        pixels2 = null;
        image3 = null;

        //calculate scale factor so the rotated image fills the pixels
        if (Math.abs(dy) > Math.abs(dx))
             scale2 = Math.abs(1/sin);
        else scale2 = Math.abs(1/cos);
        double width2 = image1width * scale2; 
        double height2 = image1height * scale2;

        //calc the four corners of the rotated rectangle
        int va = 0,  vb = 0;   //origin
        // u is the rotated top edge, of length width2 along radians. w is the rotated side edge,
        // of length height2, and is u turned by 90 degrees. x = u + w is the corner opposite the
        // origin v.
        int ua = Math2.roundi(width2 * cos),      ub = Math2.roundi(width2 * sin);
        int wa = Math2.roundi(height2 *  Math.cos(-radians-Math.PI/2)),  wb = -Math2.roundi(height2 * Math.sin(-radians-Math.PI/2));
        int xa = wa + ua,    xb = wb + ub;    //opposite corner

        //find the extremes
        int minX, maxX, minY, maxY;
        // The signs of dx and dy choose which of the four corners give the minimum and maximum x
        // and y of the rotated rectangle.
        if (dy >= 0) {
            if (dx >= 0) {
                maxY = xb;
                minX = wa;
                maxX = ua;
                minY = vb;
            } else {
                maxY = ub;
                minX = xa;
                maxX = va;
                minY = wb;
            }
        } else if (dx >= 0) {
            maxY = wb;
            minX = va;
            maxX = xa;
            minY = ub;
        } else {
            maxY = vb;
            minX = ua;
            maxX = wa;
            minY = xb;
        }
        image2width = maxX - minX + 1;
        image2height = maxY - minY + 1;
        // offsetx2 and offsety2 shift the rotated coordinates, whose minimum is minX/minY, so that
        // they start at index 0 in pixels2. They also locate the image origin (p1) inside pixels2.
        offsetx2 = -minX;
        offsety2 = -minY;

        try {
            pixels2 = new int[image2width*image2height];

            //fill it with pixels from image1
            for (int y2=minY; y2<=maxY; y2++) {
                if (nps.getCancelRedraw()) {
                    pixels2 = null;
                    return "";
                }
                //the ends of this row, rotated back into image1 coordinates
                int x2a = minX;
                int x2b = maxX;
                // The two ends of image2 row y2 are rotated back by radians and divided by scale2,
                // giving their positions in image1. The row is then filled by walking the straight
                // line between them in image1.
                int xpT0 = Math2.roundi((x2a * cos - y2 * -sin) / scale2);
                int ypT0 = Math2.roundi((x2a * -sin + y2 * cos) / scale2);
                int xpT1 = Math2.roundi((x2b * cos - y2 * -sin) / scale2);
                int ypT1 = Math2.roundi((x2b * -sin + y2 * cos) / scale2); 

                int t2 = x2a; 
                int xpT = xpT0;
                int ypT = ypT0;

                //walk along the line in image1 (Bresenham), drawing runs of the same color
                int pT = getColor(image2SizePositive? xpT : image1width - xpT - 1, ypT);
                int dx1 = Math.abs(xpT1 - xpT0);
                int dy1 = Math.abs(ypT1 - ypT0);
                int incx1 = (xpT0 < xpT1? 1 : -1);
                int incy1 = (ypT0 < ypT1? 1 : -1);
                int gap1 = x2b - x2a; //left to right of image2
                if (dx1 > dy1) {
                    int dx1incx1 = xpT1 - xpT0;
                    int err = dx1 >> 1;
                    while (xpT != xpT1) {
                        err += dy1;
                        xpT += incx1;
                        if (err >= dx1) {
                            err -= dx1;
                            ypT += incy1;
                        }
                        int pixel1 = getColor(image2SizePositive? xpT : image1width - xpT - 1, ypT);
                        if (pT != pixel1) {
                            // Progress along the image1 line is mapped proportionally back to an
                            // image2 column. For example, with gap1 = 100 and a source line 50
                            // pixels long, each source step advances about 2 columns. The division
                            // is safe because dx1 > dy1 makes dx1incx1 nonzero.
                            int t2Next = x2a + (xpT - xpT0) * gap1 / dx1incx1;
                            drawLine(pT, t2, Math.max(t2, t2Next - 1), y2);
                            t2 = t2Next;
                            pT = pixel1;
                        }
                    }
                } else {
                    int dy1incy1 = ypT1 - ypT0;
                    int err = dy1 >> 1; 
                    while (ypT != ypT1) {
                        err += dx1;
                        ypT += incy1;
                        if (err >= dy1) {
                            err -= dy1;
                            xpT += incx1;
                        }
                        int pixel1 = getColor(image2SizePositive? xpT : image1width - xpT - 1, ypT);
                        if (pT != pixel1) {
                            // dy1incy1 can be 0 only when both ends fall on the same source pixel.
                            // In that case the while loop never runs, so this division is never
                            // reached.
                            int t2Next = x2a + (ypT - ypT0) * gap1 / dy1incy1;
                            drawLine(pT, t2, Math.max(t2, t2Next - 1), y2);
                            t2 = t2Next;
                            pT = pixel1;
                        }
                    }
                }
                // Whatever run is still open is painted through to the right end of the row, x2b.
                if (t2 <= x2b) //paint the end of the row
                    drawLine(pT, t2, x2b, y2);
            }
        } catch (Throwable t) {
            pixels2 = null;
            return MustBe.throwable("Image2.makePixels2", t);
        }
        return "";
    }

    /**
     * This prints the scaled image3 as a series of filled rectangles.
     * Use this instead of O2Graphics.drawImage when portability is paramount.
     * This returns "" or an error message.
     */
    private String printImage3() {
        try {
        Log.println("Image2.printImage3 " + fileName);
        int pixels4[] = new int[image3width * image3height];
        PixelGrabber pixelGrabber = 
            new PixelGrabber(image3, 0, 0, 
                             image3width, image3height, 
                             pixels4, 0, image3width);
        // This waits up to 4000 ms.
        pixelGrabber.grabPixels(4000);

        int pos4 = 0;
        double ratio = displayScale / scale3;
        int xo = p1x - Math2.roundi(ratio * offsetx3);
        int yo = p1y - Math2.roundi(ratio * offsety3);
        int y1i = yo;
        // Column edges are computed once so adjacent rectangles meet exactly. Rounding each width
        // separately could leave gaps.
        int tx0[] = new int[image3width + 1]; //0..image3width inclusive
        for (int tx=0; tx<=image3width; tx++)
            tx0[tx] = xo + (int)(ratio * tx);
        for (int y=1; y<=image3height; y++) {
            if (nps.getCancelRedraw())
                return "";
            int x0 = xo;
            int y0i = y1i;
            y1i = yo + (int)(ratio * y);
            int yi = y1i - y0i;
            // The last row is made 1 pixel taller.
            if (y==image3height)
                yi += 1;
            int pixelA = pixels4[pos4++];
            for (int x = 1; x < image3width; x++) {
                int pixelB = pixels4[pos4++];
                if (pixelB != pixelA) {
                    //draw the run of pixelA (if mostly opaque)
                    int x1 = tx0[x];
                    // Only pixels with alpha above 127 are drawn, as opaque RGB. Runs of equal
                    // color are merged into one fillRect.
                    if (pixelA >>> 24 > 127) {
                        nps.setColor(pixelA & 0xffffff);
                        nps.fillRect(x0, y0i, x1 - x0, yi);
                    }
                    x0 = x1;
                    pixelA = pixelB;
                }
            }
            //draw the last run in the row
            if (pixelA >>> 24 > 127) {
                nps.setColor(pixelA & 0xffffff);
                int x1 = tx0[image3width];
                nps.fillRect(x0, y0i, x1 - x0, yi);
            }
        }

        return "";
        } catch (Throwable t) {
            return MustBe.throwable("Image2.printImage3", t);
        }
    }

    /** 
     * This prints Java source code which recreates this image's settings
     *   to tPrintToAble.
     *
     * @param tPrintToAble an instance of Java class PrintToAble
     * @returns "" or an error message
     */
    public String toPrintToAble(PrintToAble tPrintToAble) {
        String tError = "";

        // Each line is printed only while no error has happened and the setting differs from its
        // default. The first error is returned.
        tError = tError.length() > 0? tError : 
                 tPrintToAble.print("newImage();" + newline);
        tError = tError.length() > 0 || size == defaultSize? tError : 
                 tPrintToAble.print("image.setSize(" + String2.gen(size, 9, 0) + ");" + newline);
        tError = tError.length() > 0 || angle == 0?    tError : 
                 tPrintToAble.print("image.setAngle(" + String2.gen(angle, 9, 0) + ");" + newline);
        tError = tError.length() > 0 || leftMargin == 0?      tError : 
                 tPrintToAble.print("image.setLeftMargin("   + leftMargin   + ");" + newline);
        tError = tError.length() > 0 || rightMargin == 0?     tError : 
                 tPrintToAble.print("image.setRightMargin("  + rightMargin  + ");" + newline);
        tError = tError.length() > 0 || topMargin == 0?       tError : 
                 tPrintToAble.print("image.setTopMargin("    + topMargin    + ");" + newline);
        tError = tError.length() > 0 || bottomMargin == 0?    tError : 
                 tPrintToAble.print("image.setBottomMargin(" + bottomMargin + ");" + newline);
        tError = tError.length() > 0 || notDrawnColor == -1?  tError : 
                 tPrintToAble.print(
                    "image.setNotDrawnColor("    + Color2.intToColor2Name(notDrawnColor) + ");" + newline);
        tError = tError.length() > 0 || !negativeColors?      tError : 
                 tPrintToAble.print("image.setNegativeColors(true);" + newline);
        tError = tError.length() > 0 || !paletteColorsOnly?   tError : 
                 tPrintToAble.print("image.setPaletteColorsOnly(true);" + newline);
        tError = tError.length() > 0 || contrast == regularContrast?   tError : 
                 tPrintToAble.print("image.setContrast(\"" + getContrast() + "\");"     + newline);
        tError = tError.length() > 0 || brightness == regularBrightness? tError :       
                 tPrintToAble.print("image.setBrightness(\"" + getBrightness() + "\");" + newline);
        tError = tError.length() > 0 || backgroundColor == -1? tError : 
                 tPrintToAble.print(
                   "image.setBackgroundColor(" + Color2.intToColor2Name(backgroundColor) + ");" + newline);
        tError = tError.length() > 0 || lineColor == -1? tError : 
                 tPrintToAble.print("image.setLineColor(" + Color2.intToColor2Name(lineColor) + ");" + newline);
        tError = tError.length() > 0 || lineWidth == 0.003? tError : 
                 tPrintToAble.print("image.setLineWidth(" + String2.gen(lineWidth, 9, 0) + ");" + newline);
        return tError;
    } 
   
    /** This responds to a function call to this class. 
        @param function call function name
        @param arg the function's arguments, any number
        @returns true if a valid function call
    */
    public boolean call(ArrayChar function, ArrayString arg) {
        // This skips the 6 characters of "image.". Matching includes "(", so only the whole method
        // name matches.
        int tpo = 6; //skip "image."
        int arguments = arg.getSize();

        if        (function.startsWith("setSize(", tpo) && arguments == 1) { 
            setSize(String2.toDouble(arg.get(0)));
        } else if (function.startsWith("setAngle(", tpo) && arguments == 1) { 
            setAngle(String2.toDouble(arg.get(0)));
        } else if (function.startsWith("setLeftMargin(", tpo) && arguments == 1) { 
            setLeftMargin(String2.toInt(arg.get(0)));
        } else if (function.startsWith("setRightMargin(", tpo) && arguments == 1) { 
            setRightMargin(String2.toInt(arg.get(0)));
        } else if (function.startsWith("setTopMargin(", tpo) && arguments == 1) { 
            setTopMargin(String2.toInt(arg.get(0)));
        } else if (function.startsWith("setBottomMargin(", tpo) && arguments == 1) { 
            setBottomMargin(String2.toInt(arg.get(0)));
        } else if (function.startsWith("setNotDrawnColor(", tpo) && arguments == 1) { 
            setNotDrawnColor(String2.toInt(arg.get(0)));
        } else if (function.startsWith("setNegativeColors(", tpo) && arguments == 1) { 
            setNegativeColors(String2.toBoolean(arg.get(0)));
        } else if (function.startsWith("setPaletteColorsOnly(", tpo) && arguments == 1) { 
            setPaletteColorsOnly(String2.toBoolean(arg.get(0)));
        } else if (function.startsWith("setBrightness(", tpo) && arguments == 1) {
            setBrightness(arg.get(0));
        } else if (function.startsWith("setContrast(", tpo) && arguments == 1) {
            setContrast(arg.get(0));
        } else if (function.startsWith("setBackgroundColor(", tpo) && arguments == 1) {
            setBackgroundColor(String2.toInt(arg.get(0)));
        } else if (function.startsWith("setLineColor(", tpo) && arguments == 1) {
            setLineColor(String2.toInt(arg.get(0)));
        } else if (function.startsWith("setLineWidth(", tpo) && arguments == 1) {
            setLineWidth(String2.toDouble(arg.get(0)));

        } else return false;
        return true;
    }


    /** 
     * This sets the image's angle and size from 2 Path points
     *   and returns the point (in the user's coords) used as the image's x,y.
     *
     * @param fileName the fileName of the image
     * @param pathx0 the x of the pathpoint in the user's coords
     * @param pathy0 the y of the pathpoint in the user's coords
     * @param pathx1 the x of the 2nd pathpoint in the user's coords
     * @param pathy1 the y of the 2nd pathpoint in the user's coords
     * @returns a double{x,y} in the user's coords
     */  
    public double[] convert2To1Points(String fileName, 
            double pathx0, double pathy0, double pathx1, double pathy1) {

        setFileName(fileName);
        if (pixels0 == null && this.fileName.length() > 0) {
            load();
        }

        //angle
        setAngle(Math2.degrees(Math2.atanXY(pathx1 - pathx0, pathy1 - pathy0)));

        //size
        setSize(Math2.hypot(pathx1 - pathx0, pathy1 - pathy0));

        //offset from the midpoint
        double tFrac = Math.max(1, image0height - topMargin - bottomMargin) / 
                Math.max(1.0, image0width - leftMargin - rightMargin);
        // The two points are the ends of the top edge, so the center is half the image height
        // away, at right angles to that edge. For example, (0,0) to (4,0) with a 200x100 image
        // gives size 4, tFrac 0.5 and center (2,-1). draw then puts p1 back at (0,0).
        double tLen = size * tFrac / 2;
        double tRadians = Math2.radians(angle - 90);
        return new double[]{(pathx0 + pathx1) / 2 + Math.cos(tRadians) * tLen, 
                            (pathy0 + pathy1) / 2 + Math.sin(tRadians) * tLen};
    }
    
    /** This creates an Image2 for the drawing. */
    public Image2(Drawing drawing) {
        // path and nps are taken from the drawing once, here.
        this.drawing = drawing;
        path = this.drawing.path;
        nps = path.nps;
    }

}
