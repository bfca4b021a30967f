package com.selvinex;

/** 
 * This class does a slow but "accurate" map search.
 */
public class MapSearch {

    /**
     * className is used as the method prefix in error messages from setTop10MinMax.
     */
    private String className = "MapSearch";

    ArrayString mpFileNames;

    static final int oneMillion = 1000000;
    static final double oneMillionD = 1000000;

    /**
     * Records in the file are 9 bytes long. The buffer has to hold whole records, because any
     * partial record left after a read is dropped.
     */
    private static final int bufferMax = 900; //needs to be divisible by 9
    private byte buffer[] = new byte[bufferMax];
    private int bufferPo, bufferHas;
    /**
     * This holds the last record whose 9th byte was nonzero. Its first two little-endian ints
     * become the x,y of the next item that ends. It is never reset, so the value carries over
     * between items and files.
     */
    private byte buffer9[] = new byte[] {0,0,0,0,0,0,0,0,0}; //the last 9 byte chunk read
    private FileInput file = new FileInput();
    ArrayChar cAr = new ArrayChar(2);
    ArrayChar html  = new ArrayChar(2);
    private String searchString = "";

    //top10X and top10Y contain values in map units; *10^-6 to get double degrees
    //Search <!>item</!> text for -90 to 90[NS] and -180 to 180[EW].
    //  or <!>item</!> ... [#-90S to#S #-180W to#W]
    //If no <!> string, min,maxX,Y fields are set from the saved top10 x,y fields.
    int top10NToFind;
    /**
     * top10, top10X and top10Y are parallel lists: entry i in each one describes the same item.
     */
    public ArrayString top10  = new ArrayString(2); //html-encoded
    public ArrayInt    top10X = new ArrayInt(2);
    public ArrayInt    top10Y = new ArrayInt(2);
    public double top10MinX, top10MinY, top10MaxX, top10MaxY; //set by setTop10MinMax

    private String  draFontName[] =   {"HELVET", "HELVET", "HELVET", "TMSRMN", "TMSRMN", "GREEK"};
    private byte    draFontWeight[] = {0,        0,        1,        0,        1,        0};
    private int greekN     = 4;     //default greek font
    private int elecN      = -1;
    private int interN     = -1;
    private int mapN       = -1;
    private int landscN    = -1;
    private int codePage   = 1;

    /** 
    * This opens the specified MP file (the name is prefixed with the "cohort" system property)
    * and returns an error message ("" if all ok). 
    *
    * @param fileName  for example "a.mp"
    * @return an error message ("" if all ok). 
    */
    private String openFile(String fileName) {
        if (fileName.length() == 0) //e.g., itemFileName=""
            return "Map File=\"\".";

        String cPath = System.getProperty("cohort");
        if (cPath == null)
            cPath = ""; //to make the code below easier
        // The property is prepended as is, with no separator added, so it must end with one.
        String error = file.open(cPath + fileName);
        if (error.length() > 0)
            return error;
           

        //see if it is a valid file
        int type = file.readIntelInt();
        int version = file.readIntelInt();
        file.readByte();
        // A failure in any of the three header reads shows up in file.error, so it is checked
        // before the values are compared.
        if (file.error.length() > 0) {
            error = file.error;
        } else if (type != 2000000199) {
            error = fileName + " is not a CoHort MAP file.";
        } else if (version != 1) {
            error = fileName + " is from a future version of CoPlot.";
        }
        if (error.length() > 0)
            file.close();
        return error;
    }

    /** A constructor which sets the mpFileNames.
     * 
     */
    public MapSearch(ArrayString mpFileNames) {
        this.mpFileNames = mpFileNames;
    }


    /**
     * This returns the searchString which was used for the last search.
     *
     * @return searchString
     */
    public String getSearchString() {
        return searchString;
    }
       
    

    /**
     * This finds the next n top10 results for the searchString.
     *
     * @param searchString
     * @param n
     * @param nowProcessing is the element in a choice which updates the user
     *    on the progress of the search
     * @return number of cases found
     */
    public int findTop10(String searchString, int n, O2Choice nowProcessing) {

        this.searchString = searchString;
        top10.clear();
        top10X.clear();
        top10Y.clear();
        // An n below 1 still searches for one item. The results start over on each call, since the
        // lists were just cleared.
        top10NToFind = Math.max(1, n);

        // The search text gets the same accent removal and upper-casing as the item text, so
        // indexOf compares both in one form.
        cAr.assign(searchString);
        removeAccents(cAr, html); //accents -> letter
        html.fancyToUpperCase();
        String upperSearch = html.toString();

        //remove all items from nowProcessing
        nowProcessing.setVisible(false);
        nowProcessing.removeAll();
        nowProcessing.setVisible(true);

        //loop through mpFileNames
        int nMP = mpFileNames.getSize();
        for (int i = 0; i < nMP; i++) {
            // Files are searched in order. Once enough items are found, the remaining files are
            // not opened.
            if (top10.getSize() < top10NToFind) {
                nowProcessing.removeAll();
                // The count shown includes the file about to be searched; three files show 3, 2,
                // 1.
                nowProcessing.add("Searching (" +
                    (nMP - i) +
                    ")..."); 
                checkOneFile(mpFileNames.get(i), upperSearch);
            } else break;
        }

        //remove all items from nowProcessing
        nowProcessing.setVisible(false);
        nowProcessing.removeAll();
        nowProcessing.setVisible(true);
        return top10.getSize();
    }

    private int readIntelInt(byte buffer[], int po) {
        return readIntelInt(buffer[po], buffer[po+1], buffer[po+2], buffer[po+3]);
    }

    private int readIntelInt(byte b0, byte b1, byte b2, byte b3) {
        // Little-endian: the bytes 01 02 03 04 give 0x04030201. The 0xff masks stop negative bytes
        // from sign-extending.
        return (((((b3 & 0xff) << 8) | (b2 &0xff)) << 8) | (b1 &0xff)) << 8 | (b0 &0xff);
    }
    
    /**
     * This scans one map file record by record. A record whose 9th byte is 0 carries a type int
     * and a value int; any other record is saved in buffer9 as a position. Matches are appended
     * until top10NToFind is reached.
     */
    private void checkOneFile(String mpName, String upperSearch) {
        
        //open the file
        String error = openFile(mpName);
        if (error.length() > 0) {
            return;
        }

        int len4 = 4;
        cAr.clear();
        bufferPo = 0;
        bufferHas = 0;

        //while not at end of file
        while (true) {
            // Fewer than 9 unread bytes means no whole record is left, so the buffer is refilled
            // from its start.
            if (bufferHas - bufferPo < 9) {
                bufferHas = file.read(buffer, 0, bufferMax);
                bufferHas = bufferHas / 9 * 9; //throw away any partial 9-byte chunk
                // A read count below 9, including a negative one, becomes less than 9 after the
                // division and ends the scan.
                bufferPo = 0;
                //if at end of file
                if (bufferHas < 9) 
                    break;
            }

            if (buffer[bufferPo + 8] == 0) {
                int type9            = readIntelInt(buffer,  bufferPo);
                int valueInt         = readIntelInt(buffer,  bufferPo + len4);
                // Types below 2000000100 are skipped. Only the end-of-item and label types below
                // are acted on.
                if (type9 >= 2000000100 /*itemSpecificMin*/) {
                    // An end record always clears the collected text. It is tested against the
                    // search only when its value is 0x1e and some label text was collected.
                    if (type9 == 2000000100) {
                        //end of item
                        if (valueInt == 0x1e && cAr.getSize() > 0) {
                            ImportDra.embeddedToHTML(cAr, html, 
                               draFontName, draFontWeight, 
                               elecN, greekN, interN, landscN, mapN, codePage);
                            // html keeps the display form, while cAr gets the accent-free,
                            // upper-cased copy used for matching.
                            removeAccents(html, cAr);
                            cAr.fancyToUpperCase();

                            //found?
                            int x = readIntelInt(buffer9, 0);
                            int y = readIntelInt(buffer9, 4);
                            // An empty search string matches every item that has label text.
                            if (upperSearch.length() == 0 || 
                                cAr.indexOf(upperSearch, 0) >= 0) {
                                top10.add(         html.toString());
                                top10X.add(x);
                                top10Y.add(y);
                                // Leaving the loop here still reaches file.close below.
                                if (top10.getSize() >= top10NToFind) 
                                    break; // out of outer loop
                            }
                        }
                        cAr.clear();
                    }
                    

                    if (type9 == 2000000140 /*itemStartLabel*/) {
                        //absorb information 
                        for (int i = 0; i < 4; i++) {
                            // Four characters are packed low byte first, so 0x00004241 adds 'A'
                            // then 'B'. Zero padding bytes are skipped.
                            if ((valueInt & 0xff) > 0) //don't add if just read all zeroes
                                cAr.add((char)(valueInt & 0xff)); 
                            valueInt >>= 8;
                        }
                    }
                }
            } else System.arraycopy(buffer, bufferPo, buffer9, 0, 9);

            //next
            bufferPo += 9;
        }

        //close the file
        file.close();
    }

    /**
     * This removes accents
     * by converting &Aring; to A, etc.
     *
     * @param cAr0 The source ArrayChar.
     * @param cAr1  The destination ArrayChar.
     */
    public static void removeAccents(ArrayChar cAr0, ArrayChar cAr1) {
        // Only a base letter followed by a known accent name is reduced, so "&eacute;" becomes
        // "e". Any other "&...;" keeps its '&' and the rest is copied character by character, so
        // "&amp;" is unchanged. cAr1 is cleared first, so it must not be the same array as cAr0.
        int cArSize = cAr0.getSize();
        cAr1.clear(); 
        for (int i = 0; i < cArSize; i++) {
            char ch = cAr0.ar[i];
            if (ch == '&') {
                //find the end of the character reference
                int j = i+2; 
                while (j < i+10 && j < cArSize && cAr0.ar[j] != ';') j++;
                // The ';' is looked for only up to i+9, so the accent name after the base letter
                // can be at most 7 characters.
                if (cAr0.get(j) == ';') {
                    String tChar = cAr0.substring(i+2, j);
                    if (tChar.equals("acute") || tChar.equals("breve") || 
                        tChar.equals("caron") || tChar.equals("cedil") || 
                        tChar.equals("circ") || tChar.equals("die") || 
                        tChar.equals("dot") || tChar.equals("grave") || 
                        tChar.equals("macr") || tChar.equals("ogon") ||
                        tChar.equals("ring") || tChar.equals("slash") ||
                        tChar.equals("tilde") || tChar.equals("uml")) {

                        // The base letter is the character right after '&'.
                        cAr1.add(cAr0.ar[i+1]);
                        i = j; //i will be incremented
                    } else {
                        cAr1.add(ch);
                    }
                } else {
                    cAr1.add(ch);
                }

            } else {
                cAr1.add(ch);
            }
        }
    }

    /**
     * This sets top10min,maxX,Y  using x,y from the savedPo'th element of top10.
     *
     * @param savedPo must be a valid value
     */
    private void setTop10MinMaxFromXY (int savedPo) {

        // Map units are degrees times 10^6, so this makes a box 10 degrees each side of the point.
        // For example, x = -122500000 gives minX -132.5 and maxX -112.5. The max is computed from
        // the min before the min is divided.
        top10MinX = top10X.ar[savedPo] - 10000000;
        top10MaxX = (top10MinX + 20000000) / oneMillionD;
        top10MinX /= oneMillionD;

        top10MinY = top10Y.ar[savedPo] - 10000000;
        top10MaxY = (top10MinY + 20000000) / oneMillionD;
        top10MinY /= oneMillionD;
    }



    /**
     * This sets top10MinMax and returns error message.
     * 
     * @param savedPo must be a valid value
     * @return errorMessage ("" if all's ok)
     */
    public String setTop10MinMax (int savedPo) {

        // An out-of-range index returns a message and leaves the min/max fields unchanged.
        if (savedPo < 0 || savedPo >= top10.getSize())
            return MustBe.between(className + ".setTop10MinMax", 
                "item", savedPo, 0.0, top10.getSize()-1);
        String s = top10.get(savedPo);
        // This reads the first "[...]" after "<!" as lat min, lon min, lat max, lon max, each
        // ended by a space or a hemisphere letter; S and W negate. "[10S20W30N40E]" and "[-10 -20
        // 30 40]" both give minY -10, minX -20, maxY 30, maxX 40, in degrees rather than map
        // units.
        int po = s.indexOf("<!");
        if (po >= 0) {
            int po2 = s.indexOf("[", po+1);
            if (po2 >= 0) {
                int po3 = s.indexOf("]", po2+1);
                if (po3 >= 0) { //a valid [ ]

                    int po4 = po2 + 1;
        
                    //lat min
                    while (po4 < po3 && " NS".indexOf(s.charAt(po4)) < 0) po4++;
                    // Reaching ']' before a terminator falls back to the point box, which also
                    // overwrites any values already parsed.
                    if (po4 == po3) {
                        //if no range info, set min/max to the point
                        setTop10MinMaxFromXY(savedPo);
                        return "";
                    }
                    top10MinY = String2.toDouble(s.substring(po2+1, po4)) * 
                                (s.charAt(po4) == 'S'? -1 : 1);
    
                    //lon min
                    int po5 = po4+1;
                    while (po5 < po3 && " EW".indexOf(s.charAt(po5)) < 0) po5++;
                    if (po5 == po3) {
                        //if no range info, set min/max to the point
                        setTop10MinMaxFromXY(savedPo);
                        return "";
                    }
                    top10MinX = String2.toDouble(s.substring(po4+1, po5)) * 
                                (s.charAt(po5) == 'W'? -1 : 1);
    
                    //lat max
                    int po6 = po5+1;
                    while (po6 < po3 && " NS".indexOf(s.charAt(po6)) < 0) po6++;
                    if (po6 == po3) {setTop10MinMaxFromXY(savedPo); return ""; }
                    top10MaxY = String2.toDouble(s.substring(po5+1, po6)) * 
                                (s.charAt(po6) == 'S'? -1 : 1);
    
                    //lon max
                    int po7 = po6+1;
                    while (po7 < po3 && " EW".indexOf(s.charAt(po7)) < 0) po7++;
                    // The last number may be ended by ']' itself, so this step has no fallback.
                    top10MaxX = String2.toDouble(s.substring(po6+1, po7)) * 
                                (s.charAt(po7) == 'W'? -1 : 1);

                } else setTop10MinMaxFromXY(savedPo);
            } else setTop10MinMaxFromXY(savedPo);
        } else setTop10MinMaxFromXY(savedPo);
        
        return "";
    }
         
}
