/*
 * Reads a binary CGM (Computer Graphics Metafile) one command at a time and turns its graphic
 * primitives into shapes stored in a Drawing. reset must be called first: it binds the drawing,
 * the input file and the x/y offsets, and loads the default precisions and attributes. run then
 * calls process once per command until the End Metafile command, an error or a cancel request
 * stops it, and finally sets the grid size and scale from the x bounds. process decodes each
 * command header and updates the shared precision, mode and attribute fields. For each primitive
 * it copies those attributes onto the drawing, fills the drawing's points list and stores the
 * shape through addIt. Unsupported elements are logged once each through ignore, while the first
 * fatal problem is kept in error and sets status to 1, which ends the loop.
 */
package com.selvinex;

public class ImportCGM { 

    /* the input file */
    FileInput file;

    /* Other globals */
    int currentLayer = 0;
    /**
     * Caps how many distinct ignored commands are remembered and logged, so a file full of
     * unsupported elements cannot grow ignoreAr without limit.
     */
    int maxNIgnore = 100;
    /**
     * Encoding state set by the metafile descriptor and control commands in process and restored
     * by setDefaults. status is 0 while reading, 1 after error(...) and 2 after End Metafile; any
     * nonzero value ends the loop in run. The precision fields hold bit counts, except
     * realPrecision and vdcRealPrecision, which hold the 0..3 format codes that getReal
     * understands, or -1 when the declared format is not recognized.
     */
    int status, lineWidthMode, markerSizeMode,
        realPrecision, integerPrecision, vdcType,
        vdcIntegerPrecision, vdcRealPrecision,
        colorSelectionMode, indexPrecision,
        colorPrecision, colorIndexPrecision,
        colorValueExtent;

    /**
     * Codes of commands already reported by ignore, so each unsupported command is logged only
     * once per import.
     */
    ArrayInt ignoreAr = new ArrayInt(16);

    /* other globals */
    String error = "";
    /**
     * Also kept between commands, so the last Pascal string read is still available to later debug
     * output.
     */
    String ts;  //used in various temporary ways, e.g., for a String that needs to persist

    /** Other globals */
    String methodName = "ImportCGM";

    /** drawing and its quick references */
    Drawing drawing;
    /**
     * Shared with the drawing in reset; run polls its cancel flag between commands.
     */
    NPS nps;  //for convenience
    /**
     * This is the drawing's own points list, not a copy: x,y pairs stored flat, which each
     * primitive clears and refills before addIt stores the shape.
     */
    ArrayDouble points;  //just for convenience
    /**
     * Colour table loaded by the COLOR TABLE command and looked up by getColor when
     * colorSelectionMode is 0.
     */
    ArrayInt palette = new ArrayInt();
    /**
     * tr1 is scratch space for a real value. offsetX and offsetY are added to every stored point
     * by adjustPoints. centerX and centerY are the outputs of lowFindCenter, set to 1e300 when no
     * center can be found.
     */
    double tr1, offsetX, offsetY, centerX, centerY;
    /**
     * Indexed by fontIndex - 1 (CGM font indexes start at 1); each entry is a font code as listed
     * in setDefaults, and fontBold and fontItalic run in parallel with it.
     */
    ArrayInt fontConvert = new ArrayInt();
    ArrayBoolean fontBold = new ArrayBoolean(),
        fontItalic = new ArrayBoolean();

    /* These are stored globals for "bundled" graphic attributes */
    int count, printlnCount,
        command, ti1, ti2, ti3,
        listLength;
    /**
     * File position just after the current command header; bytesRead measures parameter bytes from
     * here.
     */
    long initialBytesRead;
    /**
     * Current primitive attributes set by the attribute commands in process and copied onto the
     * drawing by the set...Attributes helpers just before each primitive is stored.
     */
    int lineColor, lineType,
        markerColor, markerType, fontIndex, interiorStyle,
        hatchIndex, fillColor, edgeColor, edgeType;
    double markerSize, lineWidth, edgeWidth;
    boolean edgeVisible;

    // debug 
    private boolean debug = false;


/** Prints at most 100 lines. */
private void println(String s) {
    // printlnCount is reset to 0 in setDefaults, so each import logs at most 100 lines; each line
    // is prefixed with count, the number of the command being processed.
    if (printlnCount < 100) {
        printlnCount++;
        Log.println(count + ": " + s);
    }
}



    /* Center (of a circle) of a 3 point arc */
    private void lowFindCenter(double x1, double y1, double x2, double y2, 
        double x3, double y3) {
        // a and b come from subtracting circle equations pairwise: (x2²+y2²-x1²-y1²)/(x2-x1) and
        // the same for point 3. Any value at or above 1e295 is treated below as unusable and
        // turned into the 1e300 sentinel. Example: points (0,1), (1,0), (-1,0) give a = 0 and b =
        // 0.
        double a = Math2.divide(-x1*x1+x2*x2-y1*y1+y2*y2, x2 - x1);
        double b = Math2.divide(-x1*x1+x3*x3-y1*y1+y3*y3, x3 - x1);
        // With a and b usable, centerY is the solution of the two linear equations. For the
        // example, centerY = 0·1·(-1) / (2·((-1)(-1) - (-1)(1))) = 0/4 = 0.
        if (a < 1e295 && b < 1e295)
            centerY = Math2.divide((a-b)*(x2 - x1)*(x3 - x1),
                2*((y2 - y1)*(x3 - x1) - (y3 - y1)*(x2 - x1)));
        else centerY = 1e300;
        // The sentinel is passed on so that callers only need to check one coordinate; process
        // checks centerX before storing an arc.
        if (centerY > 1e295) centerX = 1e300;
        else {
            // Back-substitutes centerY into the first equation. For the example, centerX = (1 - 1
            // - 0)/(2·1) = 0, so the center is (0,0).
            centerX = Math2.divide(-x1*x1+x2*x2-y1*y1+y2*y2-2*centerY*(y2-y1), 
                2*(x2 - x1));
            // If centerX cannot be computed, centerY is marked unusable as well, so neither
            // coordinate is used on its own.
            if (centerX > 1e295) centerY = 1e300;
        }
    }

    /* Center (of a circle) of a 3 point arc */
    private void findCenter(double x1, double y1, double x2, double y2, 
        double x3, double y3) {
        // lowFindCenter divides by the x distances from its first point to the other two, so the
        // point whose nearer x neighbour is farthest away is passed first. This keeps both
        // divisors as large as possible. f1, f2 and f3 are those nearest x distances for points 1,
        // 2 and 3.
        double f1 = Math.min(Math.abs(x2 - x1), Math.abs(x3 - x1));
        double f2 = Math.min(Math.abs(x1 - x2), Math.abs(x3 - x2));
        double f3 = Math.min(Math.abs(x1 - x3), Math.abs(x2 - x3));
        // Ties go to the earlier point. For (0,1), (1,0), (-1,0), all three values are 1, so point
        // 1 stays first.
        if (f1 >= f2 && f1 >= f3) {
            lowFindCenter(x1, y1, x2, y2, x3, y3);
        } else if (f2 >= f1 && f2 >= f3) {
            lowFindCenter(x2, y2, x1, y1, x3, y3);
        } else {
            lowFindCenter(x3, y3, x1, y1, x2, y2);
        }
    }

/**
 * Maps CGM line types 2..5 to the drawing's line type codes. Type 1 and every unknown type fall
 * back to 0.
 */
private int convertLineType(int type) {
    if (debug) println("convertLineType " + type);
    // Example: an edge or line type of 3 is stored as drawing line type 2.
    if (type == 2) return 9;   //cgm dash
    else if (type == 3) return 2;  //cgm dot
    else if (type == 4) return 10;   //cgm dash-dot
    else if (type == 5) return 11;   //cgm dash-dot-dot
    else return 0;
}


/**
 * Maps CGM marker types 2..5 to the drawing's marker codes. Type 1 and any other value fall to the
 * last branch.
 */
private int convertMarkerType(int type) {
    if (debug) println("convertMarkerType " + type);
    // Example: marker type 4 is stored as 97, and marker type 7 as 126.
    if (type == 2) return 52;
    else if (type == 3) return 55;
    else if (type == 4) return 97;
    else if (type == 5) return 53;
    else return 126;
}



/* setFillAttributes
 */
private void setFillAttributes() {
    //hollow or empty interior
    if (interiorStyle == 0 || interiorStyle == 4) {
        // Interior styles 0 and 4 get neither a solid background nor a fill pattern, so only the
        // outline is drawn.
        drawing.setBackgroundColor(-1);
        drawing.setFillColor(-1);            
    } 
    
    //solid interior
    else if (interiorStyle == 1) {
        // Solid interiors are carried by the background colour; the pattern fill colour stays off.
        drawing.setBackgroundColor(fillColor);   
        drawing.setFillColor(-1);            
    }

    //pattern or hatch fill
    else if (interiorStyle == 2 || interiorStyle == 3) {
        //set the fill
        drawing.setBackgroundColor(-1);
        // Pattern (2) and hatch (3) both become a line fill in fillColor. The fill type comes only
        // from hatchIndex, since PATTERN INDEX is ignored in process.
        drawing.setFillColor(fillColor);
        // CGM hatch indexes 1..6 are translated to the drawing's fill-type codes named in the
        // comments; 3 and 12 combine the single-direction codes 1+2 and 4+8.
        if (hatchIndex == 1) {
            drawing.setFillType(1); //:  horizontal line
        } else if (hatchIndex == 2) {
            drawing.setFillType(2);  //:  vertical line
        } else if (hatchIndex == 3) {
            drawing.setFillType(4); //:  positive slope 
        } else if (hatchIndex == 4) {
            drawing.setFillType(8); //:  negative slope 
        } else if (hatchIndex == 5) {
            drawing.setFillType(3); //:  horizontal/vertical crosshatch
        } else if (hatchIndex == 6) {
            drawing.setFillType(12); //:  positive/negative slope crosshatch
        } else {
            // Unknown hatch indexes, including 0 and negative values, fall back to horizontal
            // lines.
            drawing.setFillType(1);
        }
    }

    //set outline color
    drawing.setLineColor(edgeVisible? 
        (edgeColor >= 0? edgeColor:fillColor):
        -1);
    // The edge is drawn only when visible. It uses edgeColor when one was set (setDefaults leaves
    // it at -1) and fillColor otherwise, so a plain visible edge matches the interior.
    drawing.setLineType(convertLineType(edgeType));
    drawing.setLineWidth(edgeWidth);
    // Markers are switched off so a filled shape does not also carry the colour left from an
    // earlier polymarker.
    drawing.setMarkerColor(-1);
}


/** SetLineAttributes
 */
private void setLineAttributes() {
    //outline color
    drawing.setLineColor(lineColor);
    // Unlike the fill path, lines use the line attributes rather than the edge attributes, and
    // fill and marker colours are cleared so a polyline is never filled.
    drawing.setLineType(convertLineType(lineType));
    drawing.setLineWidth(lineWidth);            
    drawing.setBackgroundColor(-1);
    drawing.setFillColor(-1);
    drawing.setMarkerColor(-1);
}



/** SetMarkerAttributes
 */
private void setMarkerAttributes() {
    //marker color
    drawing.setMarkerColor(markerColor);
    // Marker size is taken as given; process only updates markerSize when MARKER SIZE mode is 0.
    drawing.setMarkerType(convertMarkerType(markerType));
    drawing.setMarkerSize(markerSize);            
    drawing.setBackgroundColor(-1);
    drawing.setFillColor(-1);
    // Fill and outline are cleared so only the marker symbol is drawn, and the alignment values
    // put that symbol at each point.
    drawing.setLineColor(-1);
    drawing.setShapeHAlign(3);
    drawing.setShapeVAlign(6);
    drawing.setTextPosition(0);
}





/**
 * Logs the message only the first time a given command code is seen, and stops recording new codes
 * once maxNIgnore distinct ones are stored. Later occurrences are silent but are still skipped by
 * the byte-count check at the end of process.
 */
private void ignore(int cmd, String s) {
    if (ignoreAr.indexOf(cmd, 0) < 0 && ignoreAr.getSize() < maxNIgnore) {
        ignoreAr.add(cmd);
        println(s + " ignored"); 
    }
}
    

/* setDefaults
 */
private void setDefaults() {
    // Reset per import, so one file's log lines and ignored commands do not affect the next.
    printlnCount = 0;
    ignoreAr.clear();

    // Binary CGM defaults: integer VDC with 16-bit integers, fixed-point 32-bit reals (code 2),
    // 16-bit indexes, indexed colour with 8-bit colour and colour-index precision, and a colour
    // value extent of 255.
    vdcType = 0;
    realPrecision = 2;
    integerPrecision = 16;
    vdcIntegerPrecision = 16;
    vdcRealPrecision = 2;
    indexPrecision = 16;
    colorSelectionMode = 0;
    colorValueExtent = 255;
    colorPrecision = 8;
    colorIndexPrecision = 8;
    // Mode 1 means line and marker sizes are not read as absolute VDC values: LINE WIDTH, EDGE
    // WIDTH and MARKER SIZE commands are skipped until a mode-0 command arrives.
    lineWidthMode = 1;
    markerSizeMode = 1;

    // Initial attribute bundle; edgeColor -1 means "use fillColor" in setFillAttributes, and the
    // widths and marker size are in drawing units.
    lineColor = 0;
    lineType = 1;
    markerColor = 0;
    markerType = 1;
    fontIndex = 1;
    interiorStyle = 0;
    hatchIndex = 1;
    fillColor = 0;
    edgeColor = -1;
    edgeType = 1;
    markerSize = .1;
    lineWidth = .003;
    edgeWidth = .003;
    edgeVisible = false;
    drawing.setArrowTypeStart(0);
    drawing.setArrowTypeFinish(0);

    //default font list: font, bold and italic for each font index
    fontConvert.resetWithCSV("1,1,1,1,0,0,0,0,2,2,2,2");  //0=sans, 1=times, 2=mono, 3=symbol
    // Twelve default font indexes in groups of four: index 1 regular, 2 italic, 3 bold, 4 bold
    // italic, repeated for each font in fontConvert. Example: font index 4 reads entry 3 and gives
    // font 1, bold and italic.
    fontBold.resetWithCSV( "0,0,1,1,0,0,1,1,0,0,1,1");
    fontItalic.resetWithCSV("0,1,0,1,0,1,0,1,0,1,0,1");

}

    //error
    private void error(int num, String s) {
        // Only the first error is kept; later calls leave both the message and status unchanged.
        if (error.length() > 0) return;
        if (num == 1)
            error = MustBe.error(methodName, "ListLength too long.");
        else if (num == 3)
            error = MustBe.error(methodName, s + " not supported.");
        else if (num == 4)
            error = MustBe.error(methodName, s + ".");
        else if (num == 5)
            error = MustBe.error(methodName, "Not enough memory.");
        else 
            error = MustBe.error(methodName, "Unidentified error.");
        // Setting status to 1 stops further reads in process and ends the loop in run.
        status = 1;
    }

    //get Real
    private double getReal() {
        // The format is chosen by vdcRealPrecision, the code set by the REAL PRECISION / VDC REAL
        // PRECISION handler in process; an unrecognized code (-1) returns 0 without reading any
        // bytes.
        if (vdcRealPrecision == 0) { //flt
            return file.readFloat();
        } else if (vdcRealPrecision == 1) { //dbl
            return file.readDouble();
        } else if (vdcRealPrecision == 2) { //fx
            // 32-bit fixed point: a signed whole part plus an unsigned 16-bit fraction. Example:
            // whole -2 and fraction 32768 give -2 + 0.5 = -1.5.
            return file.readShort() + file.readUnsignedShort()/65536.0;
        } else if (vdcRealPrecision == 3) { //fp 
            // 64-bit fixed point: a signed whole part plus a 32-bit fraction divided by 2^32. The
            // fraction is read as a signed int, so values at or above 2^31 come out negative.
            return file.readInt() + file.readInt() / 4.294967296E9; //can be neg and hibyte
        } else return 0;
    }

    //get VDC, an integer or real depending on VDC Type
    private double getVDC() {
        // Integer VDC uses 16-bit values when vdcIntegerPrecision is 16, and 32-bit for any other
        // value; the precision handler in process only accepts 16 or 32.
        if (vdcType == 0) { // integer
            if (vdcIntegerPrecision == 16) return file.readShort();
            else return file.readInt();
        } else {
            return getReal();
        }
    }


    /* adjustpoints
     */
    private void adjustPoints() {
        // With no offset there is nothing to shift, so the points are left untouched.
        if (offsetX == 0 && offsetY == 0)
            return;
        int n = points.getSize() / 2;
        int p = 0;
        for (int i = 0; i < n; i++) {
            // Pairs whose x is at or above 1e295 are sub-path breaks written by lowGetPathObject;
            // shifting them would turn the marker into a real coordinate.
            if (points.ar[p] < 1e295) {  //adjust number but leave break alone
                points.ar[p] += offsetX;
                points.ar[p+1] += offsetY;
            }
            p += 2;
        }
    }

    /* This version gets passed the number of points.
    */
    private void lowGetPathObject(boolean wClearBetweenShapes, int nPoints) {
        // Reads nPoints VDC pairs into the drawing's points list and stores them as one shape.
        points.clear();
        if (nPoints > 0) {
            if (wClearBetweenShapes) {
                // sx at or above 1e295 means "no sub-polygon open"; the first point read after
                // that becomes the start point used to close the ring.
                double sx=1e300, sy = 3;
                for (int i = 0; i < nPoints; i++) {
                    double tx = getVDC();
                    double ty = getVDC();
                    points.add(tx);
                    points.add(ty);
                    if (sx > 1e295) {
                        sx = tx;
                        sy = ty;
                    }
                    // In POLYGON SET every vertex is followed by a 16-bit edge flag. Flags 2 and 3
                    // end the current sub-polygon: it is closed back to its start and followed by
                    // the break pair (1e300, 3), and the next vertex starts a new ring.
                    short flag = file.readShort();
                    if (flag == 2 || //stop. conn end to start
                        flag == 3) { //close
                        points.add(sx);
                        points.add(sy);
                        points.add(1e300);
                        points.add(3);
                        sx = 1e300;
                        sy = 3;
                    }
                }
                // A final sub-polygon with no closing flag is still closed back to its start.
                if (sx < 1e295) {
                    points.add(sx);
                    points.add(sy);
                }
            } else {
                for (int i = 0; i < nPoints; i++) {
                    points.add(getVDC());
                    points.add(getVDC());
                }
            }
        } else {
            // A command with no points still stores a single point at (0,0), so the stored shape
            // always has at least one pair.
            points.add(0);
            points.add(0);
        }

        if (status == 0) addIt(1);
    }

    /** Get PATH OBJECT: */
    private void getPathObject(boolean wClearBetweenShapes) {
        // compute nPoints from Listlength  
        int addPerPoint;
        // Bytes per point come from the declared precisions. Integer VDC uses two coordinates of
        // precision/8 bytes each, which is vdcIntegerPrecision/4: 4 bytes at 16 bits, 8 at 32. The
        // odd real codes (1 double, 3 fixed 64-bit) use 16 bytes; the even ones use 8.
        if (vdcType == 0)
            addPerPoint = vdcIntegerPrecision / 4;
        else // 1-real
        if (Math2.odd(vdcRealPrecision))
            addPerPoint = 16;
        else //flt 
            addPerPoint = 8;
        
        // POLYGON SET adds a 2-byte edge flag per vertex. Example: listLength 24 with 16-bit
        // integer VDC gives 24 / (4 + 2) = 4 points.
        if (wClearBetweenShapes)
            addPerPoint += 2;
        int nPoints = listLength / addPerPoint;

        if (status == 0) lowGetPathObject(wClearBetweenShapes, nPoints);
    }


    /* getIndex reads an index with indexPrecision bits.
     */
    private int getIndex() {
        // 8-bit indexes are read unsigned, 32-bit as int, and every other precision, including the
        // default 16, as a signed short.
        if (indexPrecision == 8)  return file.readUnsignedByte(); 
        else if (indexPrecision == 32) return file.readInt();
        else return file.readShort();
    }



    /* cleanComponent adjusts to 0..255. */
    private int cleanComponent(double d) {
        // Rescales a component from 0..colorValueExtent to 0..255 and clamps it. Example: extent
        // 51 and value 10 give 10/51·255 = 50.
        return Math2.minMax(0, 255, 
            Math2.roundi(d / colorValueExtent * 255));
    }


    /* Reads an RGB color and returns it as an int.
     */
    private int getRGBColor() {
        // Colour precisions other than 8 or 16 read no bytes and produce black (all components 0).
        int r=0, g=0, b=0;
        if (colorPrecision == 8) {
            r = file.readUnsignedByte();
            g = file.readUnsignedByte();
            b = file.readUnsignedByte();
        } else if (colorPrecision == 16) {
            r = file.readUnsignedShort();
            g = file.readUnsignedShort();
            b = file.readUnsignedShort();
        }
        if (debug) println("getRGBColor " + r + " " + g + " " + b);
        return Color2.rgbToInt(cleanComponent(r), 
            cleanComponent(g), 
            cleanComponent(b));
    }


    /* getColorIndex
       Returns the color table index, or -1 if not available.
     */
    private int getColorIndex() {
        // Only indexed selection (mode 0) has an index in the data. Direct colour mode reads
        // nothing here and returns -1, as does any unsupported index precision.
        if (colorSelectionMode == 0) { 
            if (colorIndexPrecision == 8) 
                return file.readUnsignedByte();
            else if (colorIndexPrecision == 16) 
                return file.readUnsignedShort();
            else if (colorIndexPrecision == 32)  
                return file.readInt();  //32
            else return -1;
        } else { //mode==1
            // Reached for every mode other than 0.
            return -1;
        }
    }
    
    //get Color
    private int getColor() {
        if (colorSelectionMode == 0) { //indexed color selection 
            // Indexed mode looks the colour up in the palette loaded by COLOR TABLE; the other
            // modes read a direct RGB value instead.
            return palette.get(getColorIndex());
        } else return getRGBColor();
    }


    /** setTransform */
    private void setTransform(double x1, double x2, double y1, double y2) {
        // Note the argument order (x1, x2, y1, y2); the VDC EXTENT handler reads corners as x1,
        // y1, x2, y2 and reorders them in its call.
        drawing.setXBounds(x1, x2);
        drawing.setYBounds(y1, y2);
    }

    /** from start of data, not whole file                      
      getBytesRead returns number of bytes read
    */
    private int bytesRead() {
        // Counts the parameter bytes consumed since the current command header. process compares
        // this with listLength to skip unread data or detect over-reading.
        return (int)(file.bytesRead() - initialBytesRead);
    }

    /** A way to wrap up the addItem call and some of its attributes 
     */
    private void addIt(int type) {
        // Sets the shape type, applies the import offsets to points, then stores the current
        // attributes and points. A non-empty message returned by the drawing becomes a fatal
        // error.
        drawing.setType(type);
        adjustPoints();
        // This local error shadows the error field; the next line still reaches the error(int,
        // String) method.
        String error = drawing.addAttToStorage();
        if (error.length() > 0)
            error(4, error);
    }

    /** The main command processing routine */
    private void process() {

        // The 16-bit header keeps the element class and id in the upper 11 bits (mask 0xFFE0) and
        // the parameter length in the low 5 bits. Example: 0x4028 is POLYLINE (0x4020) with 8
        // parameter bytes.
        command = file.readUnsignedShort(); 
        listLength = command & 31;
        command &= 65504;
        // A short length of 31 announces the long form, where the next 16 bits hold the length.
        if (listLength == 31) {
            listLength = file.readUnsignedShort();
            // A set top bit in the long-form length is rejected with error 1.
            if (status == 0 && Math2.odd(listLength >> 15)) 
                error(1, "");
        }
        // Recorded after the header, including the long-form length, so bytesRead counts parameter
        // bytes only.
        initialBytesRead = file.bytesRead();
        if (file.error.length() > 0) 
            error(4, file.error);
        
        // All command handlers run only while no error is pending.
        if (status == 0) {
            if (command == 0x0020) { //BEGIN METAFILE 
                ts = file.readPascalString(0);
                if (debug) println("Begin Metafile: " + ts);
                
            } else if (command == 0x0040) { //END METAFILE
                println("End Metafile");
                // Status 2 ends the loop in run without recording an error.
                status = 2;
                
            } else if (command == 0x0060) { //BEGIN PICTURE
                ts = file.readPascalString(0);
                if (debug) println("Begin Picture: " + ts);
                
            } else if (command == 0x0080) { //BEGIN PICTURE BODY
                //attributes are kept from the previous picture
                if (debug) println("Begin Picture Body");
                
            } else if (command == 0x00A0) { //END PICTURE
                // The counter grows with each picture; the notice is printed only once, when the
                // second picture ends.
                currentLayer++;
                if (currentLayer == 2) {
                    println("Multiple cgm pictures now stored on different layers.");
                }
                if (debug) println("End Picture");
                
            } else if (command == 0x1020) { //METAFILE VERSION
                if (debug) println("Metafile Version");

            } else if (command == 0x1040) { //METAFILE DESCRIPTION
                ts = file.readPascalString(0);
                println("Metafile Description: " + ts);

            } else if (command == 0x1060) { //VDC TYPE 
                vdcType = file.readShort();
                if (debug) println("VDC type " + vdcType);
                // Choosing a VDC type also sets default drawing bounds: the positive 16-bit range
                // for integers, and the unit square for reals.
                if (vdcType == 0) 
                    setTransform(0, 32767, 0, 32767);
                else if (vdcType == 1) //VDCTP_LOWRANGE
                    setTransform(0,1,0,1);
                else error(3, "VDC type " + vdcType);

            } else if (command == 0x1080) { //INTEGER PRECISION
                ti1 = file.readShort();
                if (debug) println("Integer precision " + ti1);
                if (ti1 == 16) 
                    integerPrecision = ti1;
                else error(3, "Integer precision " + ti1);

            } else if (command == 0x10A0 || //REAL PRECISION 
                       command == 0x3040) { //VDC REAL PRECISION 
                // Both precision commands send (form, exponent or whole bits, fraction bits). Only
                // four combinations are recognized, mapped to the codes getReal uses: (0,9,23)
                // gives 0, (0,12,52) gives 1, (1,16,16) gives 2, and (1,32,32) gives 3.
                ti1 = file.readShort(); //fixed point rep (0 = fl, 1 = fx)
                ti2 = file.readShort(); //whole part
                ti3 = file.readShort(); //frac part
                int precision = -1;
                if (status == 0) {
                    if (ti1 == 0 && ti2 == 9  && ti3 == 23) precision = 0; //single-prec
                    if (ti1 == 0 && ti2 == 12 && ti3 == 52) precision = 1; //double-prec
                    if (ti1 == 1 && ti2 == 16 && ti3 == 16) precision = 2; //fx32-prec
                    if (ti1 == 1 && ti2 == 32 && ti3 == 32) precision = 3; //fx64-prec
                }
                // The result is stored even when it is -1, so after an unsupported precision
                // getReal returns 0 without reading.
                if (command == 0x10A0) realPrecision = precision;
                else vdcRealPrecision = precision;
                if (debug) {
                    if (command == 0x10A0)
                        println("Real precision " + precision);
                    else println("VDC real precision " + precision);
                }
                if (precision == -1)  {
                    if (command == 0x10A0)
                      error(3, "Real precision " + precision);
                    else error(3, "VDC real precision " + precision);
                }

            } else if (command == 0x10C0) { //INDEX PRECISION
                ti1 = file.readShort();
                if (status == 0) {
                    // Only 8, 16 or 32 are accepted; any other value is a fatal error and leaves
                    // the previous precision in place.
                    if (ti1 == 8 || ti1 == 16 || ti1 == 32) {
                        indexPrecision = ti1;
                        if (debug) println("Index precision " + ti1);
                    } else error(3, "Index precision " + ti1);
                }

            } else if (command == 0x10E0) { //COLOR PRECISION
                ti1 = file.readShort();
                if (status == 0) {
                    if (ti1 == 8 || ti1 == 16) {
                        colorPrecision = ti1;
                        if (debug) println("Color precision " + ti1);
                    } else {
                        ignore(0x10E0, "Color precision " + ti1);
                        // -1 marks colour precision as unusable: BACKGROUND COLOR and COLOR TABLE
                        // then skip their data, and COLOR VALUE EXTENT falls back to 255.
                        colorPrecision = -1;                        
                    }
                }
                
            } else if (command == 0x1100) { //COLOR INDEX PRECISION
                ti1 = file.readShort();
                if (status == 0) {
                    if (ti1 == 8 || ti1 == 16 || ti1 == 32) {
                        colorIndexPrecision = ti1;
                        if (debug) println("Color index precision " + ti1);
                    } else {
                        ignore(0x1100, "Color index precision " + ti1);
                        // -1 makes getColorIndex return -1 without reading.
                        colorIndexPrecision = -1;                        
                    }
                }

            } else if (command == 0x1120) { //MAXIMUM COLOR INDEX  
                ignore(0x1120, "Maximum color index");
            
            } else if (command == 0x1140) { //COLOR VALUE EXTENT
                // Six values (minimum and maximum for red, green and blue) are read, but only the
                // last one, the blue maximum, is kept as the extent for all components.
                if (colorPrecision == 8) {
                    for (int i = 0; i < 6; i++)          
                        //extent for each rgb component
                        colorValueExtent = file.readUnsignedByte();
                } else if (colorPrecision == 16) {
                    for (int i = 0; i < 6; i++)
                        colorValueExtent = file.readUnsignedShort();
                } else {
                    colorValueExtent = 255;
                }
                if (debug) println("Color value extent " + colorValueExtent);

            } else if (command == 0x1160) { //METAFILE ELEMENT LIST
                ignore(0x1160, "Element list");

            } else if (command == 0x1180) { //METAFILE DEFAULTS REPLACEMENT 
                ignore(0x1180, "Default Replacement");

            } else if (command == 0x11A0) { //FONT LIST
                // A font list replaces the default list from setDefaults, so font indexes refer to
                // this list from now on.
                fontConvert.clear();
                fontBold.clear();
                fontItalic.clear();
                int nFonts = 0;
                // Names are read until at most one byte of the parameter list is left, which
                // allows for the pad byte.
                while (bytesRead() < listLength - 1) {
                    nFonts++;
                    // Upper-casing makes the keyword tests case-insensitive.
                    ts = file.readPascalString(0).toUpperCase();

                    //select font
                    if (ts.indexOf("GREEK") >= 0) {
                        fontConvert.add(4); //greek
                    } else if (ts.indexOf("MARKER") >= 0 ||
                        ts.indexOf("SYMBOL") >= 0 ||
                        ts.indexOf("DINGBATS") >= 0) {
                        fontConvert.add(3); //symbol
                    } else if (ts.indexOf("COURIER") >= 0 || 
                        ts.indexOf("MONOSPACE") >= 0 ||
                        ts.indexOf("TEKTON") >= 0) {
                        fontConvert.add(2); //courier
                    } else if (ts.indexOf("SANS") >= 0) {
                        fontConvert.add(0); //sans serif
                    } else if (ts.indexOf("TIMES") >= 0 || 
                        ts.startsWith("ROMAN") || 
                        ts.indexOf("SERIF") >= 0 ||
                        ts.indexOf("CENTURY") >= 0 ||
                        ts.indexOf("BOOKMAN") >= 0 ||
                        ts.indexOf("PALATINO") >= 0 ||
                        ts.indexOf("GARAMOND") >= 0) {
                        fontConvert.add(1); //times
                    } else {
                        fontConvert.add(0); //sans serif
                    }
                    if (ts.indexOf("BOLD") >= 0 || 
                        ts.indexOf("HEAVY") >= 0 || 
                        ts.indexOf("DEMI") >= 0) {
                        fontBold.add(true);
                    } else {
                        fontBold.add(false);
                    }
                    if (ts.indexOf("ITALIC") >= 0 ||
                        ts.indexOf("OBLIQUE") >= 0) {
                        fontItalic.add(true);
                    } else {
                        fontItalic.add(false);
                    }
                }                    
 
            } else if (command == 0x11C0) { //CHARACTER SET LIST 
                ignore(0x11C0, "Character set");

            } else if (command == 0x11E0) { //CHARACTER CODING 
                ignore(0x11E0, "Character coding");

            } else if (command == 0x2020) { //SCALING MODE 
                ti1 = file.readShort();
                // Both values are read so that their bytes are consumed; they are only logged.
                tr1 = getReal();
                if (debug) println("Scaling mode " + ti1 + " " + tr1);

            } else if (command == 0x2040) { //COLOR SELECTION MODE 
                colorSelectionMode = file.readShort();
                if (debug) println("Color selection mode " + colorSelectionMode);
                // Direct colour is still read through getColor, but the mode is reported once as
                // ignored.
                if (colorSelectionMode != 0)  {
                    ignore(0x2040, "Color selection mode " + colorSelectionMode);
                }

            } else if (command == 0x2060) { //LINE WIDTH SPECIFICATION MODE 
                lineWidthMode = file.readShort();
                if (debug) println("Line width mode " + lineWidthMode);
                // Any mode other than 0 (absolute) is reported, and LINE WIDTH and EDGE WIDTH
                // commands are then skipped.
                if (lineWidthMode != 0)  {
                    ignore(0x2060, "Line width mode " + lineWidthMode);
                }
                
            } else if (command == 0x2080) { //MARKER SIZE SPECIFICATION MODE 
                markerSizeMode = file.readShort();
                if (debug) println("Marker size mode " + markerSizeMode);
                if (markerSizeMode != 0)  {
                    ignore(0x2080, "Marker size mode " + markerSizeMode);
                }
                
            } else if (command == 0x20A0) { //EDGE WIDTH SPECIFICATION MODE 
                ignore(0x20A0, "Edge width spec mode");

            } else if (command == 0x20C0) { //VDC EXTENT
                // Two VDC corner points, first corner then second; setTransform takes them as x
                // range then y range.
                double x1 = getVDC();
                double y1 = getVDC();
                double x2 = getVDC();
                double y2 = getVDC();
                setTransform(x1,x2,y1,y2);
                if (debug) println("VDC extent " + x1 + " " + y1 + " " + x2 + " " + y2);
                
            } else if (command == 0x20E0) { //BACKGROUND COLOR
                // The background colour is read as direct RGB whatever the colour selection mode,
                // and is skipped when colour precision is unusable.
                if (colorPrecision != -1) {
                    ti1 = getRGBColor();
                    if (debug) println("Background color " + String2.hexString(ti1, 8));
                    drawing.setDrawingBackgroundColor(ti1);
                }

            } else if (command == 0x3020) { //VDC INTEGER PRECISION
                ti1 = file.readShort();
                // Only 16 or 32 bits are accepted; anything else is a fatal error.
                if (ti1 == 16 || ti1 == 32) {
                    vdcIntegerPrecision = ti1;
                } else error(3, "VDC Integer precision " + ti1);
                if (debug) println("VDC Integer precision " + ti1);
              
            } else if (command == 0x3060) { //AUXILLARY COLOR  
                ignore(0x3060, "Auxillary color");

            } else if (command == 0x3080) { //TRANSPARENCY  
                ignore(0x3080, "Transparency");

            } else if (command == 0x30A0) { //CLIP RECTANGLE  
                ignore(0x30A0, "Clip rectangle");

            } else if (command == 0x30C0) { //CLIP INDICATOR  
                ignore(0x30C0, "Clip indicator");

            } else if (command == 0x4020 || //POLYLINE                
                command == 0x4040) { //DISJOINT POLYLINE               
                // Disjoint polylines share the plain polyline path but override the line type with
                // drawing code 39 after the line attributes are applied.
                setLineAttributes();
                if (command == 0x4040)
                    drawing.setLineType(39);  
                getPathObject(false); 
                
            } else if (command == 0x4060) { //POLYMARKER                
                setMarkerAttributes();
                getPathObject(false); 
                
            } else if (command == 0x4080) { //TEXT                
                // TEXT stores one anchor point. The 16-bit final/not-final flag after it is read
                // only to advance past it.
                points.clear();
                points.add(getVDC());
                points.add(getVDC());
                if (status == 0) 
                    ti1 = file.readShort();
                // The font index is 1-based, so entry fontIndex - 1 supplies the bold and italic
                // flags, which become HTML tags in front of the converted string.
                if (status == 0) 
                    drawing.setCharacters(
                        (fontBold.get(fontIndex - 1)? "<b>" : "") +
                        (fontItalic.get(fontIndex - 1)? "<i>" : "") +
                        Text.convertTextToHTML(file.readPascalString(0)));
                if (status == 0) {
                    //text gets no background and no outline
                    int oldFill = drawing.backgroundColor;
                    int oldLine = drawing.lineColor;
                    drawing.backgroundColor = -1;
                    drawing.lineColor = -1;
                    drawing.textFont = fontConvert.get(fontIndex - 1);
                    addIt(5);
                    drawing.backgroundColor=oldFill;
                    drawing.lineColor=oldLine;
                }
                // Cleared even on error, so no later shape carries the text.
                drawing.setCharacters("");
                if (debug) println("Text: " + ts);
                
            } else if (command == 0x40A0) { //RESTRICTED TEXT               
                // Logged under the TEXT code, so it shares that code's single log entry in
                // ignoreAr.
                ignore(0x4080, "Restricted Text");
                
            } else if (command == 0x40C0) { //APPEND TEXT               
                ignore(0x40C0, "Append Text");
                
            } else if (command == 0x40E0) { //POLYGON                
                // Polygons take fill and edge attributes; POLYGON SET also reads per-vertex edge
                // flags through getPathObject(true).
                setFillAttributes();
                getPathObject(false);
                
            } else if (command == 0x4100) { //POLYGON SET                
                boolean tb = edgeVisible;
                setFillAttributes();
                edgeVisible = tb;
                getPathObject(true);
                
            } else if (command == 0x4120) { //CELL ARRAY                
                ignore(0x4120, "Cell array");
    
            } else if (command == 0x4140) { //GENERALIZED DRAWING PRIMITIVE
                ignore(0x4140, "Gen Draw Prim");                

            } else if (command == 0x4160) { //RECTANGLE
                if (debug) println("Rectangle");
                // The two opposite corners (p1,p2) and (p3,p4) become a closed five-point path
                // (p1,p2), (p1,p4), (p3,p4), (p3,p2), (p1,p2), stored as a filled shape.
                double p1 = getVDC(), p2 = getVDC(); //p and q are corners 
                double p3 = getVDC(), p4 = getVDC();

                points.clear();
                points.add(p1);  points.add(p2);
                points.add(p1);  points.add(p4);
                points.add(p3);  points.add(p4);
                points.add(p3);  points.add(p2);
                points.add(p1);  points.add(p2);
                if (status == 0) {
                    setFillAttributes();
                    addIt(1);
                }
                
            } else if (command == 0x4180) { //CIRCLE
                setFillAttributes();
                points.clear();
                points.add(getVDC()); 
                points.add(getVDC()); 
                // The third VDC value is the radius; a full 0..360 sweep makes it a complete
                // circle.
                drawing.ellipseSize = getVDC();                
                drawing.ellipseStart = 0;                
                drawing.ellipseFinish = 360;   
                if (debug) println("Circle " + points.get(0) + " " + points.get(1) + 
                    " " + drawing.ellipseSize);                
                addIt(3);
                
            } else if (command == 0x41A0 || //CIRCULAR ARC 3 POINT                
                       command == 0x41C0) { //CIRCULAR ARC 3 POINT CLOSE
                // The closed form is filled; the open arc uses line attributes only.
                if (command == 0x41C0) 
                    setFillAttributes();
                else setLineAttributes();
                double p1 = getVDC(), p2 = getVDC(); 
                double p3 = getVDC(), p4 = getVDC(); 
                double p5 = getVDC(), p6 = getVDC(); 
                // Three points on the arc (start, middle, end) define the circle. If no center can
                // be found, the arc is not stored.
                if (status == 0) 
                    findCenter(p1, p2, p3, p4, p5, p6);
                points.clear();
                points.add(centerX); 
                points.add(centerY); 
                if (status == 0 && points.get(0) < 1e295) {
                    if (debug) println("Circ arc 3pt " + points.get(0) + " " + points.get(1));                    
                    // Start and finish angles are measured from the center to the first and third
                    // points.
                    drawing.ellipseStart = Math2.degrees(Math2.atanXY(p1-points.get(0), p2-points.get(1)));                
                    drawing.ellipseFinish = Math2.degrees(Math2.atanXY(p5-points.get(0), p6-points.get(1)));                
                    addIt(3);
                }
                
            } else if (command == 0x41E0 || //CIRCULAR ARC CENTER      
                       command == 0x4200) { //CIRCULAR ARC CENTER CLOSE             
                if (command == 0x4200) 
                    setFillAttributes();
                else setLineAttributes();
                points.clear();
                points.add(getVDC()); 
                points.add(getVDC()); 
                // Two direction vectors from the center give the start and finish angles, followed
                // by the radius.
                double p1 = getVDC(), p2 = getVDC(); //start vector
                double p3 = getVDC(), p4 = getVDC(); //finish vector
                drawing.setEllipseSize(getVDC()); 
                if (status == 0) {
                    p1 = Math2.degrees(Math2.atanXY(p1, p2));                
                    p2 = Math2.degrees(Math2.atanXY(p3, p4));                
                    // This keeps the sweep positive. Example: a start at 350° and a finish at 10°
                    // become 350 to 370.
                    if (p2 <= p1) p2 += 360; 
                    drawing.setEllipseStart(p1); 
                    drawing.setEllipseFinish(p2); 
                    if (debug) println("Circ Arc Center " + points.get(0) + " " + points.get(1) + 
                        " " + drawing.ellipseSize + " " + drawing.ellipseStart + " " +
                            drawing.ellipseFinish);                
                    addIt(3);
                }
                
            } else if (command == 0x4220 || //ELLIPSE 
                       command == 0x4240 || //ELLIPTICAL ARC 
                       command == 0x4260) { //ELLIPTICAL ARC CLOSE 
                if (command == 0x4240)
                    setLineAttributes();
                else setFillAttributes();
                // The ellipse is given by its center and the endpoints of two conjugate diameters,
                // q and r.
                double p1 = getVDC(), p2 = getVDC();  //center 
                double q1 = getVDC(), q2 = getVDC();  //a axis
                double r1 = getVDC(), r2 = getVDC();  //r1,r2 b axis
                points.clear();
                points.add(p1);
                points.add(p2);
                // The rotation is the direction of the first diameter. The size is the length of
                // the second, and the width is the ratio of the first to the second. Example:
                // center (0,0), q (2,0) and r (0,1) give angle 0, size 1 and width 2.
                double angle = Math2.degrees(Math2.atanXY(q1-p1, q2-p2));
                drawing.setEllipseAngle(angle);
                drawing.setEllipseSkew(Math2.angle0360(
                    Math2.degrees(Math2.atanXY(r1-p1, r2-p2)) + 90 - angle));
                drawing.setEllipseSize(Math2.hypot(r1-p1, r2-p2));
                drawing.setEllipseWidth(Math2.divide(Math2.hypot(q1-p1, q2-p2), Math2.hypot(r1-p1, r2-p2)));

                if (command == 0x4220) {
                    drawing.ellipseStart = 0;
                    drawing.ellipseFinish = 360;
                    if (debug) println("Ellipse " + points.ar[0] + " " + points.ar[1]);                
                } else {  //0x4240 or 0x4260
                    // The arcs add start and finish vectors; their angles are made relative to the
                    // ellipse rotation before the finish is pushed past the start.
                    p1 = getVDC();  p2 = getVDC();  //start vector in horizontal ellipse space 
                    q1 = getVDC();  q2 = getVDC();  //finish vector in horizontal ellipse space    
                    if (status == 0) {
                        double tf, tg;
                        tf = Math2.degrees(Math2.atanXY(p1, p2)) - angle;
                        tg = Math2.degrees(Math2.atanXY(q1, q2)) - angle;
                        // Same wrap as the circular arc: a finish at or before the start gets 360
                        // added.
                        if (tg <= tf) tg = tg + 360; 
                        drawing.setEllipseStart(tf);
                        drawing.setEllipseFinish(tg);             
                    }
                    if (debug) println("Ellip arc (close) " + points.ar[0] + 
                        " " + points.ar[1]);                
                }
                
                if (status == 0 && points.ar[0] < 1e295) {
                    addIt(3);
                }
                
               // Angle, skew and width are reset after each ellipse so later circles and arcs are
               // not distorted.
               drawing.setEllipseAngle(0);
               drawing.setEllipseSkew(0);
               drawing.setEllipseWidth(1);
                
            //Line, Marker, Text, Fill Bundle Representations 
            } else if (command == 0x5020) { //LINE BUNDLE INDEX              
                ignore(0x5020, "Line bundle index");

            } else if (command == 0x5040) { //LINE TYPE 
                // Line, marker, hatch and edge types and the font index are read with index
                // precision, not integer precision.
                lineType = getIndex();
            
            } else if (command == 0x5060) { //LINE WIDTH 
                // The width is used only in absolute mode (0); otherwise the bytes are skipped by
                // the length check and the previous width stays.
                if (lineWidthMode == 0) {
                    //raw == scaled
                    lineWidth = getVDC();
                    if (debug) println("Line width " + tr1);
                }
            
            } else if (command == 0x5080) { //LINE COLOR
                lineColor = getColor();
                if (debug) println("Line color " + String2.hexString(lineColor, 8));
            
            } else if (command == 0x50A0) { //MARKER BUNDLE INDEX                
                ignore(0x50A0, "Marker bundle index");

            } else if (command == 0x50C0) { //MARKER TYPE                
                markerType = getIndex();
            
            } else if (command == 0x50E0) { //MARKER SIZE            
                // As with line width, only absolute mode (0) updates the marker size.
                if (markerSizeMode == 0) {
                    markerSize = getVDC();
                    if (debug) println("Marker size " + tr1);
                }
            
            } else if (command == 0x5100) { //MARKER COLOR                
                markerColor = getColor();
                if (debug) println("Marker color " + String2.hexString(markerColor, 8));
            
            } else if (command == 0x5120) { //TEXT BUNDLE INDEX                
                ignore(0x5120, "Text bundle index");

            } else if (command == 0x5140) { //TEXT FONT INDEX                
                fontIndex = getIndex();
                if (debug) println("Font Index " + fontIndex);
                // Indexes outside the current font list are reported and replaced by 1, so later
                // TEXT lookups stay in range.
                if (fontIndex < 1 || fontIndex > fontConvert.getSize()) {
                    ignore(0x5140, "Font Index " + fontIndex);
                    fontIndex = 1;
                }
            
            } else if (command == 0x5160) { //TEXT PRECISION 
                ignore(0x5160, "Text precision");

            } else if (command == 0x5180) { //CHARACTER EXPANSION FACTOR                 
                ignore(0x5180, "Char expansion");
                
            } else if (command == 0x51A0) { //CHARACTER SPACING                
                ignore(0x51A0, "Char spacing");
                
            } else if (command == 0x51C0) { //TEXT COLOR
                // Text colour and height go straight to the drawing instead of into an attribute
                // field.
                ti1 = getColor();                
                if (debug) println("Text color " + String2.hexString(ti1, 8));
                drawing.setTextColor(ti1);
            
            } else if (command == 0x51E0) { //CHARACTER HEIGHT            
                tr1 = getVDC();
                if (debug) println("Text height " + tr1);
                drawing.setTextHeight(tr1); //not scaled
            
            } else if (command == 0x5200) { //CHARACTER ORIENTATION             
                //the up vector is skipped; the base vector gives the angle
                double p1 = getVDC(); //raw==scaled
                // The first pair read is the up vector and is overwritten; only the base vector
                // sets the text angle.
                double p2 = getVDC();
                p1 = getVDC();
                p2 = getVDC();
                drawing.setShapeAngle(Math2.degrees(Math2.atanXY(p1, p2)));
                if (debug) println("Text orientation " + drawing.shapeAngle);
            
            } else if (command == 0x5220) { //TEXT PATH                
                ignore(0x5220, "Text path");
                
            } else if (command == 0x5240) { //TEXT ALIGNMENT                 
                ti1 = file.readShort();
                ti2 = file.readShort();
                if (debug) println("Text alignment " + ti1 + " " + ti2);
                // CGM value 0 ("normal") becomes left (1) horizontally and base (4) vertically.
                // Other out-of-range values are reported and get the same fallback.
                if (ti1 == 0) ti1 = 1;
                if (ti1 < 1 || ti1 > 3) {
                    ignore(0x5240, "Text HAlign " + ti1);
                    ti1 = 1;
                }
                // Horizontal values 1..3 become drawing codes 3..5 and vertical values 1..5 become
                // 3..7. Example: horizontal 2 (center) gives 4.
                drawing.setShapeHAlign(2 + ti1); 
                if (ti2 == 0) ti2 = 4;
                if (ti2 < 1 || ti2 > 5) {
                    ignore(0x5240, "Text VAlign " + ti2);
                    ti2 = 4;
                }
                drawing.setShapeVAlign(2 + ti2);
 
            } else if (command == 0x5260) { //CHARACTER SET INDEX                
                ignore(0x5260, "Char set index");

            } else if (command == 0x5280) { //ALTERNATE CHARACTER SET INDEX                
                ignore(0x5280, "Alt char set index");

            } else if (command == 0x52A0) { //FILL BUNDLE INDEX                
                ignore(0x52A0, "Fill bundle index");

            } else if (command == 0x52C0) { //INTERIOR STYLE                
                interiorStyle = getIndex();
                if (debug) println("Interior style " + interiorStyle);
                // Styles outside 0..4 are reported and replaced by 3 (hatch).
                if (interiorStyle < 0 || interiorStyle > 4) {
                    ignore(0x52C0, "Interior style " + interiorStyle );
                    interiorStyle = 3;
                }
            
            } else if (command == 0x52E0) { //FILL COLOR                
                fillColor = getColor();
                if (debug) println("Fill color " + String2.hexString(fillColor, 8));
            
            } else if (command == 0x5300) { //HATCH INDEX 
                hatchIndex = getIndex();
                if (debug) println("Hatch Index " + hatchIndex);
            
            } else if (command == 0x5320) { //PATTERN INDEX                
                ignore(0x5320, "Pattern index");
                
            } else if (command == 0x5340) { //EDGE BUNDLE INDEX                
                ignore(0x5340, "Edge bundle index");

            } else if (command == 0x5360) { //EDGE TYPE                 
                edgeType = getIndex();
                if (debug) println("Edge Type " + edgeType);
            
            } else if (command == 0x5380) { //EDGE WIDTH                 
                if (lineWidthMode == 0) {
                    edgeWidth = getVDC();
                    if (debug) println("Edge Width " + edgeWidth);
                }
            
            } else if (command == 0x53A0) { //EDGE COLOR              
                edgeColor = getColor();
                if (debug) println("Edge Color " + String2.hexString(edgeColor, 8));
            
            } else if (command == 0x53C0) { //EDGE VISIBILITY             
                // Any nonzero value makes edges visible.
                edgeVisible = getIndex() != 0;
                if (debug) println("Edge Visible " + edgeVisible);
            
            } else if (command == 0x53E0) { //FILL REFERENCE POINT 
                ignore(0x53E0, "Fill reference point");
   
            } else if (command == 0x5400) { //PATTERN  TABLE 
                ignore(0x5400, "Pattern table");
                
            } else if (command == 0x5420) { //PATTERN SIZE 
                ignore(0x5420, "Pattern size");

            } else if (command == 0x5440) { //COLOR TABLE 
                // The table is skipped when colour precision or colour-index precision is
                // unusable.
                if (colorPrecision != -1) { 
                    ti1 = getColorIndex();   //start
                    if (ti1 >= 0) {
                        // The colour count comes from the bytes left after the start index, at
                        // three components per colour. Example: 8-bit precisions with listLength
                        // 16 give (16 - 1) / 3 = 5 colours.
                        ti2 = (listLength - bytesRead()) / (3 * (colorPrecision / 8));    
                        if (debug) println("Color Table  start=" + ti1 + " n=" + ti2);
                        // Guards the sum ti1 + ti2 against int overflow before it is used as the
                        // new palette size.
                        if (ti2 > 0 && ti1 > Integer.MAX_VALUE - ti2) {
                            error(4, "Color table start index " + ti1 + " is too large");
                        } else {
                            try {
                                // The palette only grows, so entries from earlier tables outside
                                // this range are kept. Running out of memory becomes error 5, and
                                // the loop below then stops because status is set.
                                palette.setSize(Math.max(palette.getSize(), ti1 + ti2)); 
                            } catch (OutOfMemoryError e) {
                                error(5, "");
                            }
                        }
                        while (ti2 > 0 && status == 0) {
                            int ico = getRGBColor();
if (debug) println(ti1 + " color table " + String2.hexString(ico, 8));
                            palette.set(ti1++, ico);
                            ti2--;
                        }
                    }
                }

            } else if (command == 0x5460) { //ASPECT SOURCE FLAGS 
                ignore(0x5460, "Aspect souce flags");

            } else if (command == 0x6020) { //ESCAPE 
                ignore(0x6020, "Escape");

            } else if (command == 0x7020) { //MESSAGE  
                // The action flag is read only to reach the message string, which is always
                // logged.
                ti1 = getIndex(); //action flag
                ts = file.readPascalString(0);
                println("Message: " + ts);

            } else if (command == 0x7040) { //APPLICATION DATA 
                ignore(0x7040, "Application data");

            } else {
                // Any command not listed above is logged once by its code, and its parameters are
                // skipped below.
                ignore(command, "Command " + String2.hexString(command, 8));
            }

        }
        if (status == 0) {
           // Parameter lists are padded to an even byte count, so an odd length is rounded up
           // before comparing it with what was read.
           if (Math2.odd(listLength)) listLength++;  //'pad' byte
           int t = listLength - bytesRead();
           if (debug && t != 0) {
              println("  remain=" + t);
           }
           // Bytes a handler did not read, such as those of ignored commands, are skipped so the
           // next header is read from the right place.
           if (t > 0) {
              file.skipBytes(t);
           }
           else if (t < 0) {
              // Reading past the parameter list means the handler and the data disagree about the
              // format. This is fatal because the next header would be misread.
              error(4, "A command read too much data\n(cmd=" + String2.hexString(command, 4) +
                ", count=" + count +
                ", remain=" + t + ")");
           }
        }
    }


    /* SetScaleAndGridSize is a post-run routine used to fix grid and scale.
    */
    private void setScaleAndGridSize() {
        //grid
        double xspan = drawing.getXMaxBound() - drawing.getXMinBound();
        // The grid divisor depends on the mantissa of the x span: 10 when it is at least 6.6, 20
        // when it is at least 3.3, and 50 otherwise. Example: a mantissa of 7 gives a divisor of
        // 10.
        double mant = Math2.mantissa(xspan);
        double gridDiv = mant >= 6.6? 10 :mant >= 3.3? 20 : 50;
        drawing.setGridSize(Math2.exponent(xspan)/gridDiv);

        //scale
        drawing.setScale(xspan / 5);
    }



    /**  Prepares to import into the drawing from the file. */
    public void reset(Drawing drawing, 
            FileInput file, boolean picked, double offsetX, double offsetY) {
        // The drawing's nps and points are shared, not copied; all primitives write straight into
        // the drawing's points list.
        this.drawing = drawing;
        nps = this.drawing.nps;
        points = this.drawing.points;

        this.drawing.picked = picked;

        this.file = file;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        // Defaults must be restored before run, because process relies on the precisions and font
        // lists being set.
        setDefaults();
    }

    /**  This repeatedly calls process() until a done or cancel state is triggered.
     */
    public void run() {
        // Both are cleared here so that a second run on the same object starts fresh; setDefaults
        // runs only in reset.
        error = "";
        status = 0;

count=0;
// Each pass handles exactly one command. The loop ends on End Metafile (status 2), an error
// (status 1) or a cancel request.
while (status == 0 && nps.getCancelRedraw() == false) {
    process();
    count++;
    // Logs progress every 10,000 commands, within the 100-line log limit.
    if (count%10000==0)
        println("item #" + count);
}

        // Runs after every stop, including errors and cancels, using whatever bounds the commands
        // set.
        setScaleAndGridSize();
    }

};  //end of ImportCGM class
