/*
 * Converts the commands of a DRA file into shapes on a Drawing, and turns DRA text with embedded
 * backslash codes into the tag-and-entity markup the Drawing stores as characters. process reads
 * each command through FileParser and keeps the current line, marker, fill and color attributes in
 * locals and fields. For most drawing commands it loads drawing.points and the drawing's
 * attributes, then calls addAttToStorage; images go through drawing.create instead. Colors,
 * markers, line types and fonts go through lookup tables: static ones shared by all instances,
 * plus per-instance copies of the colors and font slots that SC and SF commands change. Earlier
 * window, transform, overlay and code-page commands change how later coordinates, sizes and text
 * are converted.
 */
package com.selvinex;

/**
 * <p>This class converts a DRA file to a Drawing object.
 *
 */
public class ImportDra  {

    /** The characters in various characters sets, for high ASCII characters 128..255. */
    private final static String EnglishHighASCII =
        "\u00c7\u00fc\u00e9\u00e2\u00e4\u00e0\u00e5\u00e7\u00ea\u00eb\u00e8\u00ef\u00ee\u00ec\u00c4" +
        "\u00c5\u00c9\u00e6\u00c6\u00f4\u00f6\u00f2\u00fb\u00f9\u00ff\u00d6\u00dc\u00a2\u00a3\u00a5" +
        "\u00d7?\u00e1\u00ed\u00f3\u00fa\u00f1\u00d1\u00aa\u00ba\u00bf?\u00ac\u00bd\u00bc\u00a1\u00ab\u00bb" +
        "????????????????????????????????????????????????????????????????????????????????";
    /**
     * Read for font set 2 by highASCIIToAmpname at index c - 128, like the table above. Entries
     * written as '?' come back as a literal question mark, and 0x9f and 0xd0 are handled before
     * this table is read.
     */
    private final static String MultilingualHighASCII =
        "\u00c7\u00fc\u00e9\u00e2\u00e4\u00e0\u00e5\u00e7\u00ea\u00eb\u00e8\u00ef\u00ee\u00ec\u00c4" +
        "\u00c5\u00c9\u00e6\u00c6\u00f4\u00f6\u00f2\u00fb\u00f9\u00ff\u00d6\u00dc\u00f8\u00a3\u00d8" +
        "\u00d7?\u00e1\u00ed\u00f3\u00fa\u00f1\u00d1\u00aa\u00ba\u00bf\u00ae\u00ac\u00bd\u00bc\u00a1\u00ab\u00bb" +
        "?????\u00c1\u00c2\u00c0\u00a9????\u00a2\u00a5???????\u00e3\u00c3???????\u00a4?\u00d0" +
        "\u00ca\u00cb?\u00cd\u00ce\u00cf?????\u00a6\u00cc?\u00d3\u00df\u00d4\u00d2\u00f5\u00d5" +
        "\u00b5\u00de\u00fe\u00da\u00db\u00d9\u00fd\u00dd\u00af\u00b4\u00ad\u00b1=\u00be\u00b6" +
        "\u00a7\u00f7\u0091\u00b0\u00a8\u00b7\u00b9\u00b3\u00b2??";
    /**
     * Read for font set 4 at index c - 128. Codes 0xe0..0xff are answered by ASCII224 first, so
     * the entries from index 96 on are never returned.
     */
    private final static String PortugalHighASCII =
        "\u00c7\u00fc\u00e9\u00e2\u00e3\u00e0\u00c1\u00e7\u00ea\u00ca\u00e8\u00cc\u00d4\u00ec\u00c3" +
        "\u00c2\u00c9\u00c0\u00c8\u00f4\u00f5\u00f2\u00da\u00f9\u00cc\u00d5\u00dc\u00a2\u00a3\u00d9" +
        "?\u00d3\u00e1\u00ed\u00f3\u00fa\u00f1\u00d1\u00aa\u00ba\u00bf\u00d2\u00ac\u00bd\u00bc\u00a1\u00ab\u00bb" +
        "????????????????????????????????????????????????????????????????????????????????";
    /**
     * Read for font set 5 at index c - 128. As with the English and Portugal tables, 0xe0..0xff go
     * to ASCII224, so only the first 96 positions matter.
     */
    private final static String CanadianHighASCII =
        "\u00c7\u00fc\u00e9\u00e2\u00c2\u00e0\u00b6\u00e7\u00ea\u00eb\u00e8\u00ef\u00ee=\u00c0\u00a7\u00c9" +
        "\u00c8\u00ca\u00f4\u00cb\u00cf\u00fb\u00fa\u00a4\u00d4\u00dc\u00a2\u00a3\u00d9\u00db?\u00a6" +
        "\u0092\u00f3\u00fa\u00a8\u00b8\u00b3\u00af\u00ce?\u00ac\u00bd\u00bc\u00be\u00ab\u00bb" +
        "????????????????????????????????????????????????????????????????????????????????";

    /** The replacements for characters 0xe0..0xff. */
    private final static String[] ASCII224 = {
        "&alpha;", "&beta;", "&Gamma;", "&pi;", "&Sigma;", "&sigma;", "\u00b5", "&gamma;", //e0
        "&Phi;", "&theta;", "&Omega;", "&delta;", "&omega;", "&omegat;", "&epsi;", "&cap;", //e8
        "&equiv;", "\u00b1", "&ge;", "&le;", "&int;", "&int;", "\u00f7", "&ap;",  //f0
        "\u00b0", "\u00b7", "\u00b7", "&radic;", "<sup>n</sup>", "\u00b2", "?", " " //f8
        };

    /**
     * Nine color sets of sixteen RGB values each; newColor picks the row with a 1-based set number
     * and the column with a 0-based index. Each ImportDra works on its own copy in draColorArray,
     * and only the static block assigns this table.
     */
    private static int[][] colorArray;
    private static byte[]   markerTypeArray;
    private static byte[]   lineTypeArray;
    private static double[] lineTypeScaleArray;
    static {
        // Rows 0..8 match color sets 1..9 in newColor. In every row column 0 is white and column
        // 15 is black, and 15 is the fallback index newColor passes to Math2.minMaxDef.
        colorArray=new int[][] { //these are RGB colors, so alpha=0
            //slot 0=white, slot 15=black
            { 0xffffff,0x0000ff,0x00ff00,0x00c0c0,0xff0000,0xa000a0,0xa87050,0xb8b8b8,  0x606060,0x0060c0,0x80ff80,0x80ffff,0xff0000, 0xff00ff, 0xffff00, 0x000000},
            { 0xffffff,0x800080,0xc000c0,0xff00ff,0x8000ff,0x0000ff,0x0080ff,0x00e000,0x00ff00,0x80ff80,0xffff00,0xc0c000,0xff7000,0xe06000,0xff0000, 0x000000},
            { 0xffffff,0x000080,0x0000c0,0x0000ff,0x0080ff,0x80c0ff,0x00ffff,0x00e000,0x00ff00,0x80ff80,0xffff00,0xc0c000,0xff7000,0xe06000,0xff0000, 0x000000},
            { 0xffffff,0x000080,0x0000c0,0x0000e0,0x0000ff,0x0060c0,0x0080ff,0x80c0ff,0x00c0c0,0x00ffff,0x00c000,0x00ff00,0x40ff40,0x80ff80,0xc0ffc0, 0x000000},
            //blue only
            { 0xffffff,0x000060,0x000080,0x0000a0,0x0000b0,0x0000c0,0x0000d0,0x0000e0,0x0000ef,0x0000ff,0x2020ff,0x4040ff,0x8080ff,0xc0c0ff,0xe0e0ff, 0x000000},
            //red only
            { 0xffffff,0x600000,0x800000,0xa00000,0xb00000,0xc00000,0xd00000,0xe00000,0xf00000,0xff0000,0xff2020,0xff4040,0xff8080,0xffc0c0,0xffe0e0, 0x000000},
            { 0xffffff,0x000080,0x0000c0,0x0000e0,0x0000ff,0x8000ff,0xc000c0,0xff00ff,0xe000e0,0xe00070,0xff0080,0xff0000,0xff4040,0xff8080,0xffc0c0, 0x000000},
            { 0xffffff,0xff0000,0x0000ff,0x00ff00,0xff00ff,0xff7000,0xff7000,0xff7000,0xff7000,0xff7000,0xff7000,0xff7000,0xff7000,0xff7000,0xff7000, 0x000000},
            //gray only
            { 0xffffff,0xf0f0f0,0xe0e0e0,0xb8b8b8,0xaaaaaa,0xa0a0a0,0x909090,0x808080,0x787878,0x707070,0x686868,0x606060,0x505050,0x404040,0x303030, 0x000000}};

        // Character codes that newMarkerType returns for GKS marker types 1..16, with entry i-1
        // for type i. newMarkerFont pairs every one of them with font 3, so they are drawn as
        // characters of that font.
        markerTypeArray = new byte[] { //draMarker i (i=1..16)
            (byte)'~', (byte)'4', (byte)'7', (byte)'a', 
            (byte)'5', (byte)'!', (byte)'A', (byte)'Z',
            (byte)'.', (byte)'b', (byte)'"', (byte)'B', 
            (byte)'[', (byte)'/', (byte)'h',  (byte)'g'
        };

        // Drawing line types for DRA line indexes 1..16, with entry i-1 for index i. Several
        // indexes share a type and are told apart by lineTypeScaleArray: indexes 3, 5, 6 and 7 all
        // give type 7, with scales 0.4, 0.8, 1.6 and 2.4.
        lineTypeArray = new byte[] { //draLine i (i=1..16); 
            (byte)0,   //1
            (byte)8,   //2
            (byte)7,   //3
            (byte)10,  //4
            (byte)7,   //5
            (byte)7,   //6
            (byte)7,   //7
            (byte)3,   //8
            (byte)24,  //9
            (byte)4,   //10
            (byte)25,  //11
            (byte)11,  //12
            (byte)25,  //13
            (byte)12,  //14
            (byte)1,   //15
            (byte)2    //16
        };
        // Per-index multipliers for the dash length, which process computes as
        // newLineTypeScale(index) * linePattern * ratio. For index 3, the starting linePattern 50
        // and ratio 0.0008, that is 0.4 * 50 * 0.0008 = 0.016.
        lineTypeScaleArray = new double[]{
            1,
            1.2,
            0.4,
            0.7,
            0.8,                                               
            1.6,
            2.4,
            0.6,            
            1,
            0.8,
            0.5333333333333333,
            1.3333333333333333,
            0.7333333333333333,
            0.7333333333333333,
            1,
            1
        };
    }


    /**
     * This returns the <amp name> corresponding to the specified "high ASCII" character.
     * In GKS, text can use fonts 0-5 for which the byte values are sometimes
     * 128-255 (which is undefined ASCII). So each font defines what the
     * corresponding characters should be.
     *
     * @param fontSetting 1 or 3 (English), 2 (multilingual), 4 (Portugal), 
     *     5 (Canadian), 6 (English, with a few different characters)
     * @param c the character
     * @return one or more characters (a string)
     */
    public static String highASCIIToAmpname(int fontSetting, char c) {

        // The font setting is bounded to 1..6 with 1 as the fallback. Setting 3 is folded into 1
        // because both read the English table.
        int fontSet = Math2.minMaxDef(1,6, 1, fontSetting);
        if (fontSet == 3) fontSet = 1;

        // Characters outside 128..255 are not high ASCII and pass through unchanged as a
        // one-character string.
        if (c < 128 || c > 255)
            return c + "";
        // Sets 1 and 6 share the English table. Set 6 differs only at 0x9b, 0x9d and 0xaf, which
        // are tested first so they win over the table.
        if (fontSet == 1 || fontSet == 6) {
            if (fontSet==6 && c==0x9b) return "\u00f8";
            if (fontSet==6 && c==0x9d) return "\u00d8";
            if (fontSet==6 && c==0xaf) return "\u00a4";
            // 0x9e and 0x9f return markup strings, so the result can be several characters long;
            // callers concatenate it as it is.
            if (c==0x9e) return "P<rt=-.2><size=.5>t<size=2>";
            if (c==0x9f) return "<i>f</i>";
            // Codes 0xe0..0xff use the 32-entry ASCII224 list at c - 0xe0, so every code in that
            // range has an entry. For example 0xe3 gives ASCII224[3], "&pi;".
            if (c>=0xe0) return ASCII224[c-0xe0];
            // The remaining codes 0x80..0xdf each read one character at index c - 128; 0x80 reads
            // index 0.
            return String2.copy(EnglishHighASCII, c - 128, 1); 
        }
        // Set 2 never uses ASCII224: everything except 0x9f and 0xd0, including 0xe0..0xff, comes
        // from its own table.
        if (fontSet == 2){
            if (c==0x9f) return "<i>f</i>";
            if (c==0xd0) return "&delta;";
            return String2.copy(MultilingualHighASCII, c - 128, 1);
        }
        // Set 4 intercepts 0x9e like set 1, but not 0x9f, which is read from PortugalHighASCII.
        if (fontSet == 4) {
            if (c==0x9e) return "P<rt=-.2><size=.5>t<size=2>"; //p t, approximate
            if (c>=0xe0) return ASCII224[c-0xe0];
            return String2.copy(PortugalHighASCII, c - 128, 1);
        }
        // Set 5 intercepts 0x9f but not 0x9e.
        if (fontSet == 5) {
            if (c==0x9f) return "<i>f</i>";
            if (c>=0xe0) return ASCII224[c-0xe0];
            return String2.copy(CanadianHighASCII, c - 128, 1);
        }
        // Reached only for a font set other than 1, 2, 4, 5 or 6.
        return "?";
    }


    /** This object's own copy of the color sets, which DRA color commands may change. */
    private int[][] draColorArray = copyColorArray();

    /**
     * Clones each row, so SC commands in process, which write into draColorArray, leave the static
     * colorArray and other instances unchanged.
     */
    private static int[][] copyColorArray() {
        int[][] copy = new int[colorArray.length][];
        for (int i = 0; i < colorArray.length; i++)
            copy[i] = colorArray[i].clone();
        return copy;
    }

    /** Get the new color (the RGB color given the DRA color set and index). */
    public int newColor(int colorSet, int colorIndex) {
        // The color set is bounded to 1..9 with fallback 2, then 1 is subtracted to get the row;
        // the index is bounded to 0..15 with fallback 15. For example newColor(1, 4) reads
        // draColorArray[0][4], which is 0xff0000 unless an SC command replaced it.
        return draColorArray[Math2.minMaxDef(1,9, 2, colorSet)-1][
        Math2.minMaxDef(0, 15, 15, colorIndex)];
    }

    /** Get the style of a marker.
     * '1' to '16' are predefined GKS marker types.
     * Other values are an ASCII character code.
     */
    public int newMarkerType(int markerIndex) {
        // GKS marker types 1..16 map through markerTypeArray. markerIndex 1 gives entry 0, the
        // same value process installs as the initial marker type.
        if (markerIndex >= 1 && markerIndex <= 16)
            return markerTypeArray[markerIndex - 1];
        // Any other index is taken as a character code, bounded to 32..127 with 'A' as the
        // fallback.
        return Math2.minMaxDef(32, 127, 'A', markerIndex);
    }

    /** Get the font of a marker. */
    public int newMarkerFont(int markerIndex, int fontIndex) {
        // Predefined types always use font 3, the font their markerTypeArray characters are meant
        // for. Character markers use the Java font that GKS slot fontIndex maps to.
        if (markerIndex >= 1 && markerIndex <= 16)
            return 3;
        return newFontNumber(fontIndex);
    }

    /** Get the type of a line (e.g., solid, -, ...). */
    public static int newLineType(int lineIndex) {
        // Line indexes are 1-based, so 1 is subtracted after bounding to 1..16 with fallback 1.
        return lineTypeArray[Math2.minMaxDef(1, 16, 1, lineIndex)-1];
    }

    /** Get the relative size of a line type (e.g., solid, -, --, ...). */
    public static double newLineTypeScale(int lineIndex) {
        // Uses the same indexing as newLineType, so one line index always reads its type and its
        // scale from the same position.
        return lineTypeScaleArray[Math2.minMaxDef(1,16, 1, lineIndex) - 1];
    }


    /** The font names and weights for the GKS slots.
     * fontWeight are 0=none, 1=bold */
    private String[] draFontName = 
        {"HELVET", "HELVET", "HELVET", "TMSRMN", "TMSRMN", "GREEK"};
    /**
     * Weights per GKS slot 0..5, parallel to draFontName; slots 2 and 4 start bold. Slot 0 is the
     * default slot: newDefaultFontNumber overwrites it, and embeddedToHTML takes its starting bold
     * state from it.
     */
    private byte[] draFontWeight = {0, 0, 1, 0, 1, 0};
    /**
     * Each holds the slot whose font is GREEK, ELEC, INTER, MAP or LANDSC, or -1 if no slot has
     * it; greekN starts at 5 to match draFontName[5]. embeddedToHTML compares the current font
     * slot against these to decide how plain characters are translated.
     */
    private byte greekN=5, elecN=-1, interN=-1, mapN=-1, landscN=-1; //the slotN in which GREEK, ELEC, ... appears

    /** draFontInJavaSlot gives the java slot corresponding to the GKS slot.
     * It is 0.. for newFontNumber in Drawing.
     */
    private byte[] draFontInJavaSlot = {0, 0, 0, 1, 1, 4};

    /** Set the font corresponding to a GKS slot. The first slot=1.
     * A last character 'B' in the font name marks a bold font.
     * @return an error string (or "" if no error). 
     **/
    public String setFont(int slot, String fontName) {
        // Errors are returned, not thrown; the empty string means success.
        String result = "";
        String source = "ImportDra.setFont";
        // Slot 0 is not accepted here, because it holds the default font that newDefaultFontNumber
        // copies from another slot.
        if (slot>=1 && slot<=5) {
            if (fontName.length() == 0) {
                result = MustBe.error(source, "'fontName' is ''.");
            } else {
                byte s = (byte)slot;
                // Only a final B, in either case, makes the slot bold; L, U and every other letter
                // give weight 0. For "TMSRMN-B" the last character is B, so the weight becomes 1.
                char lastChar = Character.toUpperCase(fontName.charAt(fontName.length() - 1));
                draFontWeight[s] = (byte)(lastChar == 'B'? 1 : //Bold
                    lastChar == 'L'? 0 : //Light
                    lastChar == 'U'? 0 : //underline
                    0); 
                // Drops any special-font role this slot held before the slot is reassigned, so a
                // slot given a normal font is no longer translated as Greek, ELEC and so on. From
                // the initial state, setFont(5, "HELVET") sets greekN to -1.
                if (greekN == s) greekN = -1;
                if (elecN == s) elecN = -1;
                if (interN == s) interN = -1;
                if (mapN == s) mapN = -1;
                if (landscN == s) landscN = -1;
                // The base name decides both the special role below and the font looked up in the
                // Drawing; "TMSRMN-B" becomes "TMSRMN".
                draFontName[s] = getBaseFontName(fontName);
                if (draFontName[s].equals("GREEK")) greekN = s;
                else if (draFontName[s].equals("ELEC")) elecN = s;
                else if (draFontName[s].equals("INTER")) interN = s;
                else if (draFontName[s].equals("MAP")) mapN = s;
                else if (draFontName[s].equals("LANDSC")) landscN = s;
                // The Drawing resolves the name to its own font index, and a negative result means
                // the name was not recognized. The error is logged and returned, but the slot is
                // still given a Java slot below.
                int fi = drawing.setFontSomewhere(draFontName[s]);
                if (fi < 0) {
                    result = MustBe.error(source, "Font not recognized: " +
                        fontName + " (" + draFontName[s] + ").");
                    Log.println(result);
                }
                // The Java slot is bounded to 0..14 with 0 as the fallback, so a negative index
                // from an unrecognized font still leaves the slot mapped.
                draFontInJavaSlot[s] = (byte)Math2.minMaxDef(0, 14, 0, fi);
            }
        } else result = MustBe.error(source, "'slot' must be between 1 and 5 (" + slot + ").");
        return result;
    }

    /** Get the new font number corresponding to a GKS slot.
     * The first slot=1. */
    public int newFontNumber(int slot) {
        // Unlike setFont, slot 0 is valid here and returns that slot's entry. Values outside 0..5
        // are bounded with fallback 1.
        return draFontInJavaSlot[Math2.minMaxDef(0, 5, 1, slot)]; 
    }

    /** Return true if the specified GKS slot is for bold fonts. */
    public boolean newFontBold(int slot) {
        // A weight above 0 means bold; setFont only ever stores 0 or 1.
        return draFontWeight[Math2.minMaxDef(0, 5, 1, slot)] > 0; 
    }

    /** Set the font corresponding to slot 0 to the specified slot.
     * @return the new font number corresponding to slot 0. */
    public int newDefaultFontNumber(int slot) {
        // Copying the name and weight into slot 0 makes later embeddedToHTML calls start with this
        // slot's weight, since they read draFontWeight[0] for the initial bold state. With the
        // initial tables, slot 2 (HELVET, weight 1) makes later text open with <B>.
        int s = Math2.minMaxDef(0, 5, 1, slot);
        draFontName[0] = draFontName[s]; 
        draFontWeight[0] = draFontWeight[s]; 
        return draFontInJavaSlot[s]; 
    }

    /** This simplifies the specified font name by doing the remapping:
     * CENTUR->TMSRMN, MONO->COUR, names starting with a known base name
     * -> the base name, and otherwise removing a -U, -L, -P, -O or -B suffix.
     * 
     * @param fontName a GKS font name 
     * @return the base GKS font name  
     **/
    public static String getBaseFontName(String fontName) {
        // Upper-casing first makes every prefix and suffix test case-insensitive, and the returned
        // name is always upper case.
        String tName = fontName.toUpperCase();

        // Prefix tests run in order and return at the first match, so "HELVET-B" and "HELVETICA"
        // both become HELVET and no suffix is stripped. CENTUR is merged into TMSRMN.
        if (tName.startsWith("HELVET")) return "HELVET";
        if (tName.startsWith("TMSRMN")) return "TMSRMN";
        if (tName.startsWith("CENTUR")) return "TMSRMN";
        if (tName.startsWith("COUR"))   return "COUR";
        if (tName.startsWith("GREEK"))  return "GREEK";
        if (tName.startsWith("ELEC"))   return "ELEC";
        if (tName.startsWith("INTER"))  return "INTER";
        if (tName.startsWith("MAP"))    return "MAP";
        if (tName.startsWith("LANDSC")) return "LANDSC";

        // These names have no special role in embeddedToHTML; MONO is merged into COUR.
        if (tName.startsWith("ARCH"))   return "ARCH";
        if (tName.startsWith("MONO"))   return "COUR";
        if (tName.startsWith("SCRIPT")) return "SCRIPT";
        if (tName.startsWith("CODE39")) return "CODE39";
        if (tName.startsWith("GOTHIC")) return "GOTHIC";
        if (tName.startsWith("KATA"))   return "KATA";

        // Only names matching no prefix reach here. A two-character -U, -L, -P, -O or -B suffix is
        // removed, so "FOO-B" gives "FOO", while "FOO" stays "FOO".
        if (tName.endsWith("-U") || tName.endsWith("-L") || 
            tName.endsWith("-P") || tName.endsWith("-O") || 
            tName.endsWith("-B"))
            return String2.copy(tName, 0, tName.length() - 2); 
        else return tName;
    }

    /** Call embeddedToHTML using the font settings of this object. */
    public void embeddedToHTML(ArrayChar c, ArrayChar sa) {
        // Passes this object's current font tables, special-slot numbers and codePage field, so
        // the output depends on the SF, TF and SO commands process has already handled.
        embeddedToHTML(c, sa, draFontName, draFontWeight, 
            elecN, greekN, interN, landscN, mapN, codePage);
    }

    /** 
     * This converts text with embedded 
     * DRA command codes (e.g., \0) to HTML. 
     *
     * @param c the DRA text
     * @param sa where the HTML-formatted output goes
     */
    public static void embeddedToHTML(ArrayChar c, ArrayChar sa,
        String[] draFontName, byte[] draFontWeight,
        int elecN, int greekN, int interN, int landscN, int mapN,
        int codePage) {

        // The output buffer is cleared first, so one sa can be reused for every call, as process
        // does with eb.
        int len = c.getSize();
        sa.clear();
        // Each toggle is 0 or 1 and flips with every matching code, choosing whether the opening
        // or the closing tag is written.
        int inComment = 0, 
            flipped = 0, 
            italic = 0, 
            overline = 0,
            strike = 0,
            underlined = 0;
        // Set by a backslash; the next character is then read as a command code instead of text.
        int nextIsCode = 0;
        char ch;

        // Slot of the font chosen by the last backslash-digit code. It starts at 0 and decides
        // whether plain characters go through a special-font mapping.
        int currFontNumber = 0;
        // The bold depth starts at the default slot's weight and is stepped up or down to the
        // weight of each newly chosen font.
        int boldNow = draFontWeight[0];

        int subOrSup = 0; 
        // Markup for the sixteen marker glyphs chosen by a backslash M code followed by a letter
        // A..P.
        final String markStrings[] = {"&middot;", "&mCross;", "&mAst8;", "&circle;", 
            "&mX;", "&utri;", "&sqr;", "&dia;",      
            "&dtri;", "&circf;", "&utrif;", "&sqrf;",       
            "&diaf;", "&dtrif;", "&circsf;", "&circef;"};
        // Markup for the codes 0x20..0x7e, indexed by code - 32. It is used by the backslash G
        // code and for every printable character while the Greek slot is current; for example 'a'
        // (0x61) gives index 65, "&alpha;".
        final String draSymbolStrings[] = { 
            "&spsymbol;", "&para;", "&huml;", "&radic;",           //20..23
            "&pound;",    "&deg;", "&prop;", "&acute;",            //24..27
            "&prime;",    "&therefore;", "&times;", "&dag;",       //28..2b
            "&cedil;",    "&angle;", "&bull;", "&divide;",         //2c..2f
            "&oplus;",   "&otimes;", "&frac12;", "&frac34;",       //30..33 
            "&frac14;",  "&int;", "&cup;", "&cap;",                //34..37 
            "&sqcup;",   "&sqcap;", "&uml;", "&uarr;",             //38..3b 
            "&rarr;",     //3c 
            "&uArr;",     //3d 
            "&rArr;",     //3e 
            "&lrarr;",   "&xcirc;",                                //3f..40 
            "\u00a7",     //41
            "&Beta;",     //42 
            "&enter;",    //43 
            "&Delta;",    //44 
            "&epsi;",     //45 
            "&Phi;",      //46 
            "&Gamma;",    //47 
            "&and;",      //48 
            "&or;",       //49 
            "&thetav;",   //4a alternate form of &theta;
            "&not;",      //4b
            "&Lambda;",   //4c
            "&nabla;",    //4d 
            "&lrArr;",    //4e 
            "&lrharr;",   //4f
            "&Pi;",       //50
            "&Theta;",    //51
            "&thetav;",   //52
            "&Sigma;",    //53 
            "&partial;",  //54
            "&Upsi;",     //55
            "&sigmav;",   //56
            "&Omega;",    //57
            "&Xi;",       //58
            "&Psi;",      //59
            "&infin;",    //5a  Infinity
            "&ldsqb;",    //5b  Left double square bracket
            "&breve;",    //5c
            "&rdsqb;",    //5d  Right double square bracket
            "&circ;",     //5e
            "&equiv;",    //5f
            "&grave;",    //60
            "&alpha;",    //61
            "&beta;",     //62
            "&chi;",      //63
            "&delta;",    //64
            "&epsiv;",    //65 alternate form of &epsi;
            "&phi;",      //66
            "&gamma;",    //67
            "&eta;",      //68
            "&iota;",     //69
            "&phiv;",     //6a
            "&kappa;",    //6b
            "&lambda;",   //6c
            "\u00b5",     //6d
            "&nu;",       //6e
            "&omicron;",  //6f
            "&pi;",       //70
            "&theta;",    //71
            "&rho;",      //72
            "&sigma;",    //73
            "&tau;",      //74
            "&upsi;",     //75
            "&piv;",      //76
            "&omega;",    //77
            "&xi;",       //78
            "&psi;",      //79
            "&zeta;",     //7a
            "&caron;",    //7b 
            "&verbar;",   //7c
            " ",          //7d 
            "&tilde;"     //7e
        };

        // Opens bold at once when the default slot's weight is positive.
        if (boldNow < 0) sa.concat("</B>");
        else if (boldNow > 0) sa.concat("<B>");

        // Set to 1 when the previous character was a space; the space branch below uses it to turn
        // runs of spaces into non-breaking ones.
        int lastWasSpace = 0;
        for (int i = 0; i < len; i++) {
            ch = c.ar[i]; 
            // This character is the code after a backslash. The flag is cleared at once, so one
            // backslash governs only one code.
            if (nextIsCode > 0) {
                nextIsCode = 0;
                // Single-letter codes write tags directly, while F, G, M, t, the accents and the
                // symbol prefixes also consume the next character with i++. H and L share the
                // subOrSup counter: from level 0, H writes <sup> and rises to 1, and a following L
                // writes </sup> and returns to 0. From 0, L writes <sub>, and an H at -1 writes
                // </sub>. u and d both toggle underline.
                if (ch == 'c') {sa.concat("<small><small>"); }
                else if (ch == 'd') {sa.concat(underlined > 0? "</u>" : "<u>"); underlined = 1-underlined; }
                else if (ch == 'e') {sa.concat("<big><big>"); }
                else if (ch == 'f') {sa.concat(flipped > 0? "</flip>" : "<flip>"); flipped = 1-flipped; }
                else if (ch == 'F') {i++; ch = c.get(i); sa.concat("<dimension " + ch + ">");} //dimension
                else if (ch == 'G') {i++; char symbol = c.get(i); if (symbol>=' ' && symbol <= '~') sa.concat(draSymbolStrings[symbol - 32]);} //symbol [0x20 ... 0x7e]
                else if (ch == 'h') {sa.concat("<up=0.33>"); }
                else if (ch == 'H') {sa.concat(subOrSup >= 0? "<sup>" : "</sub>"); subOrSup++; } //raise
                else if (ch == 'i') {sa.concat(italic > 0? "</i>" : "<i>"); italic = 1-italic; }
                else if (ch == 'l') {sa.concat("<up=-0.33>"); }
                else if (ch == 'L') {sa.concat(subOrSup <= 0? "<sub>" : "</sup>"); subOrSup--; } //lower
                else if (ch == 'M') {i++; sa.concat(markStrings[Math2.minMaxDef(0, 15, 0, c.get(i) - 'A')]);} //marker 'A' to 'P'
                else if (ch == 'n') {sa.concat("<br>"); }
                else if (ch == 'o') {sa.concat(overline > 0? "</ov>" : "<ov>"); overline = 1-overline; }
                else if (ch == 's') {sa.concat(strike > 0? "</strike>" : "<strike>"); strike = 1-strike; }
                else if (ch == 't') {i++; //get the 2nd character
                    // t takes a second letter naming a placeholder tag: t is time, d date, b both,
                    // and p and P the drawing name. Any other letter writes nothing.
                    ch=c.get(i);
                    if      (ch == 't') sa.concat("<time>");
                    else if (ch == 'd') sa.concat("<date>");
                    else if (ch == 'b') sa.concat("<date><time>");
                    else if (ch == 'p') sa.concat("<drawingName>"); 
                    else if (ch == 'P') sa.concat("<fullDrawingName>"); 
                }
                else if (ch == 'u') {sa.concat( underlined > 0? "</u>" : "<u>"); underlined = 1-underlined; }
                else if (ch == '*') {sa.concat((inComment > 0)? " -->" : "<!-- "); inComment = 1-inComment; }
                else if ((ch >= '0') && (ch <= '5')) {
                    // A digit 0..5 switches the font slot and writes its name from draFontName, so
                    // a backslash followed by 3 writes <font=TMSRMN> with the initial tables.
                    currFontNumber = ch - '0'; 
                    sa.concat("<font=" + draFontName[currFontNumber] + ">");
                    //turn bold on or off
                    while (boldNow < draFontWeight[currFontNumber]) {boldNow++; sa.concat("<B>");}
                    // Adds or removes B tags one at a time until the bold depth equals the new
                    // slot's weight. Going from slot 2 (weight 1) to slot 3 (weight 0) writes one
                    // </B>.
                    while (boldNow > draFontWeight[currFontNumber]) {boldNow--; sa.concat("</B>");}
                } //change Current font
                else if (ch == '\\') {sa.concat("\\"); }
                else if (ch == '\n') {sa.concat("\n<BR>"); }
                else if (ch == '`') {i++; ch = c.get(i); //grave accent
                    // The letter's position in the vowel list picks the same position in the
                    // accented list; after a grave code, e sits at index 6. Other letters become
                    // an entity named after them, such as &xgrave; for x, and a zero character
                    // writes nothing.
                    int po = "AEIOUaeiou".indexOf(ch);
                    if (po >= 0) sa.add("\u00c0\u00c8\u00cc\u00d2\u00d9\u00e0\u00e8\u00ec\u00f2\u00f9".charAt(po));
                    else if (ch > 0) sa.concat("&" + ch + "grave;");
                }
                else if (ch == '\'') {i++; ch = c.get(i); //acute accent
                    int po = "AEIOUYaeiouy".indexOf(ch);
                    if (po >= 0) sa.add("\u00c1\u00c9\u00cd\u00d3\u00da\u00dd\u00e1\u00e9\u00ed\u00f3\u00fa\u00fd".charAt(po));
                    else if (ch > 0) sa.concat("&" + ch + "acute;");
                }
                else if (ch == '^') {i++; ch = c.get(i); //circumflex
                    int po = "AEIOUaeiou".indexOf(ch);
                    if (po >= 0) sa.add("\u00c2\u00ca\u00ce\u00d4\u00db\u00e2\u00ea\u00ee\u00f4\u00fb".charAt(po));
                    else if (ch > 0) sa.concat("&" + ch + "circ;");
                }
                else if (ch == ':') {i++; ch = c.get(i);
                    // After a colon, a hyphen gives division and a dot gives therefore. Other
                    // letters get a diaeresis with the same lists as the double-quote code.
                    if (ch == '-') sa.concat("&divide;");
                    else if (ch == '.') sa.concat("&therefore;");
                    else {
                        int po = "AEIOUaeiouy".indexOf(ch);
                        if (po >= 0) sa.add("\u00c4\u00cb\u00cf\u00d6\u00dc\u00e4\u00eb\u00ef\u00f6\u00fc\u00ff".charAt(po));
                        else if (ch > 0) sa.concat("&" + ch + "uml;");
                    }
                }
                else if (ch == '"') {i++; ch = c.get(i); //umlaut
                    int po = "AEIOUaeiouy".indexOf(ch);
                    if (po >= 0) sa.add("\u00c4\u00cb\u00cf\u00d6\u00dc\u00e4\u00eb\u00ef\u00f6\u00fc\u00ff".charAt(po));
                    else if (ch > 0) sa.concat("&" + ch + "uml;");
                }
                else if (ch == '~') {i++; ch = c.get(i);
                    // A doubled tilde means approximately equal; otherwise A, N, O and their
                    // lower-case forms get a precomposed tilde.
                    if (ch == '~') sa.concat("&ap;");
                    else {
                        int po = "ANOano".indexOf(ch);
                        if (po >= 0) sa.add("\u00c3\u00d1\u00d5\u00e3\u00f1\u00f5".charAt(po));
                        else if (ch > 0) sa.concat("&" + ch + "tilde;");
                    }
                }
                else if (ch == '-') {i++; ch = c.get(i);
                    // After a hyphen, the listed characters give operators, dashes and arrows; any
                    // other character becomes an entity with a macron suffix.
                    if      (ch == ':') sa.concat("&divide;");
                    else if (ch == '=') sa.concat("&equiv;");
                    else if (ch == '+') sa.concat("&mnplus;");
                    else if (ch == '2') sa.concat("&ndash;");
                    else if (ch == '3') sa.concat("&mdash;");
                    else if (ch == '^') sa.concat("&uarr;");
                    else if (ch == 'v') sa.concat("&darr;");
                    else if (ch == '<') sa.concat("&larr;");
                    else if (ch == '>') sa.concat("&rarr;");
                    else if (ch == '&') sa.concat("&lrarr;");
                    else if (ch > 0) sa.concat("&" + ch + "macr;");
                }
                else if (ch == '.') {i++; ch = c.get(i);
                    if      (ch == ':') sa.concat("&vellip;");
                    else if (ch == ' ') sa.concat("&middot;");
                    else if (ch > 0) sa.concat("&" + ch + "dot;");
                }
                else if (ch == 'U') {i++; ch = c.get(i);
                    if (ch > 0) sa.concat("&" + ch + "breve;");
                }
                else if (ch == 'V') {i++; ch = c.get(i);
                    if (ch > 0) sa.concat("&" + ch + "caron;");
                }
                else if (ch == '>') {i++; ch = c.get(i);
                    // A character not listed after > or < writes nothing, but it is still
                    // consumed.
                    if      (ch == '=') sa.concat("&ge;");
                    else if (ch == '>') sa.concat("&Gt;");
                }
                else if (ch == '<') {i++; ch = c.get(i);
                    if      (ch == '=') sa.concat("&le;");
                    else if (ch == '<') sa.concat("&Lt;");
                    else if (ch == '>') sa.concat("&ne;");
                }
                else if (ch == '%') {i++; ch = c.get(i);
                    // After a percent sign, a space gives the degree sign and S the section sign;
                    // A and a get a ring.
                    if      (ch == ' ') sa.concat("&deg;");
                    else if (ch == 'S') sa.concat("&sect;");
                    else {
                        int po = "Aa".indexOf(ch);
                        if (po >= 0) sa.add("\u00c5\u00e5".charAt(po));
                        else if (ch > 0) sa.concat("&" + ch + "ring;");
                    }
                }
                else if (ch == '@') {i++; ch = c.get(i);
                    // For the @, /, |, D and _ prefixes, an unlisted character is written inside
                    // <ov> and </ov> together with the prefix's own mark.
                    if      (ch == 'C') sa.concat("&copy;");
                    else if (ch == 'R') sa.concat("&reg;");
                    else if (ch == '+') sa.concat("&oplus;");
                    else if (ch == 'x') sa.concat("&otimes;");
                    else if (ch > 0) sa.concat("<ov>" + ch + "&xcirc;</ov>");
                }
                else if (ch == '/') {i++; ch = c.get(i);
                    if (ch == '=') sa.concat("&ne;");
                    else {
                        int po = "Oo".indexOf(ch);
                        if (po >= 0) sa.add("\u00d8\u00f8".charAt(po));
                        else if (ch > 0) sa.concat("<ov>" + ch + "/</ov>");
                    }
                }
                else if (ch == '|') {i++; ch = c.get(i);
                    if      (ch == 'P') sa.concat("&para;");
                    else if (ch == '-') sa.concat("&dag;");
                    else if (ch > 0) sa.concat("<ov>" + ch + "|</ov>");
                }
                else if (ch == 'D') {i++; ch = c.get(i);
                    if (ch == ':') sa.concat("&vellip;");
                    else if (ch > 0) sa.concat("<ov>" + ch + "<up=-.3>.<up=.3></ov>");
                }
                else if (ch == '_') {i++; ch = c.get(i);
                    if      (ch == '+') sa.concat("&plusmn;");
                    else if (ch == '=') sa.concat("&equiv;");
                    else if (ch > 0) sa.concat("<ov>" + ch + "_</ov>");
                }
                else if (ch == ',') {i++; ch = c.get(i); //cedilla
                    int po = "Cc".indexOf(ch);
                    if (po >= 0) sa.add("\u00c7\u00e7".charAt(po));
                    else if (ch > 0) sa.concat("&" + ch + "cedil;");
                }
                else if (ch == '(') {i++; ch = c.get(i);
                    if      (ch == '^') sa.concat("&cup;");
                    else if (ch == 'v') sa.concat("&cap;");
                    else if (ch == '<') sa.concat("&sup;");
                    else if (ch == '>') sa.concat("&sub;");
                }
                else if (ch == '[') {i++; ch = c.get(i);
                    if      (ch == '^') sa.concat("&sqcup;");
                    else if (ch == 'v') sa.concat("&sqcap;");
                    else if (ch == '<') sa.concat("&sqsup;");
                    else if (ch == '>') sa.concat("&sqsub;");
                }
                else if (ch == '=') {i++; ch = c.get(i);
                    if      (ch == '^') sa.concat("&uArr;");
                    else if (ch == 'v') sa.concat("&dArr;");
                    else if (ch == '<') sa.concat("&lArr;");
                    else if (ch == '>') sa.concat("&rArr;");
                }
                else if (ch == ' ') {i++; //horizontal shift
                    // A backslash followed by a space starts a horizontal shift, whose size comes
                    // from the next character. Capital letters shift right by 0.2 per letter and
                    // lower-case letters shift left, so B gives <rt=0.4> and b gives <rt=-0.4>.
                    // Unlisted characters give a non-breaking space.
                    char shift = c.get(i);
                    if      (shift >= 'A' && shift <= 'Z') sa.concat("<rt=" + ((shift - 64) * 0.2) + ">");
                    else if (shift >= 'a' && shift <= 'z') sa.concat("<rt=" + ((shift - 96) * -0.2) + ">");
                    else if (shift == '-') sa.concat("<rt=-1>");
                    else if (shift == '<') sa.concat("<rt=-.5>");
                    else if (shift == '(') sa.concat("<rt=-.01>");
                    else if (shift == ')') sa.concat("<rt=.01>");
                    else if (shift == '>') sa.concat("<rt=.5>");
                    else if (shift == '+') sa.concat("<rt=1>");
                    else sa.concat("&nbsp;");
                }

            } else if (ch == '\\') {
                // A lone backslash writes nothing and marks the next character as a code; a
                // doubled backslash writes one backslash.
                nextIsCode = 1;    
            } else if (ch == '\n') {
                // The newline itself is kept. A following space adds <br> and a space and is
                // skipped here; a following newline adds <p> and is then handled as its own
                // newline.
                sa.add(ch); //new lines do matter in this type of GKS text
                char nextCh = c.get(i + 1);
                if (nextCh == ' ') {sa.concat("<br> "); i++; }
                else if (nextCh == '\n') {sa.concat("<p>"); }
            } else if (ch >= 0x80 && ch <= 0xff) {
                // Bytes 0x80..0xff go through the code-page table before any special-font test, so
                // they are never remapped by the Greek or private-use fonts.
                sa.concat(highASCIIToAmpname(codePage, ch));

            } else if (currFontNumber == greekN) { // if in greek font
                // In the Greek slot, printable characters become symbol markup; any other
                // character here is dropped.
                if (ch>=' ' && ch <= '~') sa.concat(draSymbolStrings[ch-32]);
                
            } else if (currFontNumber == elecN) { // if in Electrical font
                // ELEC, INTER, MAP and LANDSC each shift the character into its own private-use
                // block (0xe000, 0xe100, 0xe200, 0xe300) before converting it to an entity name;
                // 'A' in the ELEC slot becomes 0xe041. A slot number of -1 never equals
                // currFontNumber, so an unassigned special font never matches.
                sa.concat(Text.unicodeToAmpname((char)(0xe000 + ch))); //private use

            } else if (currFontNumber == interN) { // if in International font
                sa.concat(Text.unicodeToAmpname((char)(0xe100 + ch))); //private use

            } else if (currFontNumber == mapN) { // if in Map font
                sa.concat(Text.unicodeToAmpname((char)(0xe200 + ch))); //private use

            } else if (currFontNumber == landscN) { // if in Landscape font
                sa.concat(Text.unicodeToAmpname((char)(0xe300 + ch))); //private use
            
            } else {
                // In normal text a run of spaces keeps one real space at its end and turns the
                // rest into &nbsp;. "a  b" gives "a&nbsp; b", and three spaces give "&nbsp;&nbsp;
                // ".
                if (ch == ' ' && lastWasSpace==1) {
                    // lastWasSpace can be 1 while the output does not end in a space, for example
                    // after a backslash-space shift code, because ch is still the space. In that
                    // case &nbsp; is appended and nothing is removed.
                    if (sa.peek(-1) == ' ') {
                        sa.pop();
                        sa.concat("&nbsp; ");
                    } else {
                        sa.concat("&nbsp; ");
                    }
                } else if (ch == '<') {
                    // <, > and & in plain text are escaped because the output is itself markup.
                    sa.concat("&lt;");
                } else  if (ch == '>') {
                    sa.concat("&gt;");  
                } else  if (ch == '&') {
                    sa.concat("&amp;");  
                } else sa.add(ch);
            }
            // Uses ch as it stands after any lookahead, so a two-character code ending in a space,
            // or a shift code, also counts as a space.
            lastWasSpace = (ch == ' ')? 1 : 0;
        }
    }


    // *** following is stuff to implement reading of DRA codes ***
    /** drawing is the currently active Drawing to be added to */
    private Drawing drawing;

    /**
     * overlayMode and the overlay range come from process's arguments. In overlay mode each ST
     * command copies a window into the transform range, and the convert methods map that range
     * onto the overlay.
     */
    boolean overlayMode = false;
    double overlayXMin = 0, overlayXMax = 8, overlayYMin = 0, overlayYMax = 8;
    /**
     * Bounded to 0..1 by SV commands and reset to the unit square when degenerate.
     */
    double viewportXMin=0, viewportXMax=1, viewportYMin=0, viewportYMax=1;
    /**
     * Starts at 0..8 to match the default windows, so before any ST command the convert methods
     * map 0..8 onto the overlay range.
     */
    double transformXMin=0, transformXMax=8, transformYMin=0, transformYMax=8;
    /**
     * Code page used by embeddedToHTML for bytes 0x80..0xff; it starts at 1 (English) and SO
     * commands replace it.
     */
    int codePage = 1;

    /**
     * This closes a path, given the data already in drawing.points.
     * It ensures that the beginning point is the same as the end point.
     * Closing is done differently for bezier and spline.
     */
    public void closePath() {
        // Needs at least one point (two values) in drawing.points. The first point is appended
        // only when the last point differs: (0,0),(1,0),(1,1) gets (0,0), while a path already
        // ending at (0,0) is left alone.
        double pathStartX = drawing.points.get(0);
        double pathStartY = drawing.points.get(1);
        if (pathStartX != drawing.points.peek(-2)  ||
            pathStartY != drawing.points.peek(-1)) {
                drawing.points.add(pathStartX);
                drawing.points.add(pathStartY);
            }
    }
    /**
     * When the path is open, appends the last point again and then the first point twice, so the
     * closing piece is built only from the existing end points.
     */
    public void closeBezierPath() {
        double pathStartX = drawing.points.get(0);
        double pathStartY = drawing.points.get(1);
        double lastDataX = drawing.points.peek(-2);
        double lastDataY = drawing.points.peek(-1);

        //last, first, first are added so it closes nicely
        if (pathStartX != lastDataX  ||
            pathStartY != lastDataY) {
            drawing.points.add(lastDataX);
            drawing.points.add(lastDataY);
            drawing.points.add(pathStartX);
            drawing.points.add(pathStartY);
            drawing.points.add(pathStartX);
            drawing.points.add(pathStartY);
        }
    }
    /**
     * Used only for FN splines. An already closed path gets nothing appended, not even the (2e300,
     * 3.0) pair.
     */
    public void closeSplinePath() {
        double pathStartX = drawing.points.get(0);
        double pathStartY = drawing.points.get(1);
        double lastDataX = drawing.points.peek(-2);
        double lastDataY = drawing.points.peek(-1);

        //a marker pair, then last and first, so it closes nicely
        if (pathStartX != lastDataX  ||
            pathStartY != lastDataY) {
            drawing.points.add(2e300);
            drawing.points.add(3.0);
            drawing.points.add(lastDataX);
            drawing.points.add(lastDataY);
            drawing.points.add(pathStartX);
            drawing.points.add(pathStartY);
        }
    }

    /** 
     * This converts an X coordinate from a DRA file in world coordinates 
     * to a drawing coordinate.
     */
    private double convertXCoordinate(String xs) {
        // Outside overlay mode, coordinates are used as read. In overlay mode the transform range
        // maps linearly onto the overlay range: with transform 0..8 and overlay 0..4, x = 2
        // becomes 0 + (2 - 0) / 8 * 4 = 1.
        double ux = String2.toDouble(xs);
        return overlayMode? overlayXMin + (ux - transformXMin) 
            / (transformXMax - transformXMin) * (overlayXMax - overlayXMin) : ux;
    } 

    /** 
     * This converts a Y coordinate from a DRA file in world coordinates 
     * to a drawing coordinate.
     */
    private double convertYCoordinate(String ys) {
        // The same linear mapping, on the y ranges.
        double vy = String2.toDouble(ys);
        return overlayMode? overlayYMin + (vy - transformYMin) 
            / (transformYMax - transformYMin) * (overlayYMax - overlayYMin) : vy;
    }

    /** 
     * This converts a size from a DRA file in world coordinates 
     * to a drawing size.
     */
    private double convertSize(String ss) {
        // Sizes use only the x ranges and no offset, since a size is a length. With transform 0..8
        // and overlay 0..4, a size of 0.5 becomes 0.25 whatever the y ranges are.
        double s = String2.toDouble(ss);
        return overlayMode? s / (transformXMax - transformXMin) * (overlayXMax - overlayXMin) : s;
    }

    /** Process the dra file.
     * @param fileIn a DRA file
     * @param dataToObject if true, the coordinates are transformed to the overlay range
     * @param xMin the overlay x min
     * @param xMax the overlay x max
     * @param yMin the overlay y min
     * @param yMax the overlay y max
     * @return "" if no error or info; 
     *   or a string describing parsing problems
     */
    public String process(FileInput fileIn, boolean dataToObject, 
            double xMin, double xMax, double yMin, double yMax) {  

        // Stored in fields because convertXCoordinate, convertYCoordinate and convertSize read
        // them for every coordinate in the file.
        this.overlayMode = dataToObject;
        overlayXMin = xMin;
        overlayXMax = xMax;
        overlayYMin = yMin; 
        overlayYMax = yMax;

        // Holds the report of unrecognized commands and errors; each fp.notRecognized call takes
        // the current text and returns the replacement.
        String draNotRecognized = "";

        // Two windows, set by SW and chosen by ST; both start at 0..8.
        double[] windowXMin = {0, 0}, windowXMax = {8, 8};
        double[] windowYMin = {0, 0}, windowYMax = {8, 8};
        // Zero-based index of the window chosen by the last ST; SS uses it to recompute the
        // drawing scale.
        int windowNumber = 0;
        double scaleXMin = 0, scaleXMax = 8;
        double scaleYMin = 0, scaleYMax = 8;
        // Converts DRA widths, sizes and dash lengths, given in ten-thousandths of the window
        // width, into drawing units. It starts at 8 / 10000 for the default window and is
        // recomputed by ST. Line widths are multiplied when each shape is stored, but MS and FD
        // sizes are converted when they are read.
        double ratio = 0.0008;
        int r = 0, g = 0, b = 0;

        //attributes
        int GKSColorSet = 1;
        // Colors hold RGB ints from newColor, and 0 is black.
        int lineColor = 0, //black
            markerColor = 0, 
            fillColor = 0;

        // Raw width for LL and LA, multiplied by ratio when drawn: 10 * 0.0008 = 0.008 for the
        // default window.
        int lineWidth0 = 10; 
        // Width of the line joining markers. At 0 the marker line gets color -1, so only the
        // markers show.
        int lineWidthM = 0;  //0=not visible
        int fillLineWidth = 1;
        int lineType0 = 1, lineTypeM = 1;
        // Dash lengths before scaling: linePattern for lines and outlines, complexLine for marker
        // lines.
        int linePattern = 50, complexLine = 50;
        int markerStyle = 1, markerType = 1, fillStyle = 1;
        int arrowAngle;
        // Reused text buffers: dc receives the raw DRA text and eb the converted markup.
        ArrayChar dc = new ArrayChar(); 
        ArrayChar eb = new ArrayChar(); 

        
        String result = "";
        String header = "ImportDRA:" + String2.newline;
        FileParser fp = new FileParser();

        // command and parameters are taken from fp once and read again after every fp.next call.
        fp.openPascalStyle(fileIn);
        ArrayChar command = fp.command;
        ArrayString parameters = fp.params;
        // Drawing attributes that no DRA command sets directly start here: no arrows, marker type
        // 1 in font 3, and marker color off. The alignments equal what TL(1) and TV(4) would set.
        drawing.setMinimumLineWidth(0.003);
        drawing.setArrowTypeStart(0);
        drawing.setArrowTypeFinish(0);
        drawing.setMarkerType(newMarkerType(1)); 
        drawing.setMarkerFont(3);
        drawing.setMarkerColor(-1);
        drawing.setShapeHAlign(3); 
        drawing.setShapeVAlign(6);
        drawing.setTextPosition(0);

        // Each command is two letters followed by '(' and its parameters; the letters are
        // upper-cased, but the parenthesis must be literal.
        while (fp.next()) {
            //process the command and parameters
            char ch0 = Character.toUpperCase(command.get(0));
            char ch1 = Character.toUpperCase(command.get(1));
            char ch2 = command.get(2);
            int nParam = parameters.getSize();

            // Anything whose third character is not '(' is reported and skipped.
            if (ch2 != '(') {
                draNotRecognized = fp.notRecognized(draNotRecognized, header);
                continue;
            }

            //do the command
            if (ch0 == 'S') {
                // SW(n, xmin, xmax, ymin, ymax) stores window 1 or 2, with Math2.def supplying 0
                // or 8 as defaults. The window has no effect until an ST selects it.
                if (ch1 == 'W' && nParam == 5) { //Window
                    int wn = Math2.minMaxDef(1, 2, 1, String2.toInt(parameters.get(0))) - 1;
                    windowXMin[wn] = Math2.def(0, String2.toDouble(parameters.get(1)));
                    windowXMax[wn] = Math2.def(8, String2.toDouble(parameters.get(2)));
                    windowYMin[wn] = Math2.def(0, String2.toDouble(parameters.get(3)));
                    windowYMax[wn] = Math2.def(8, String2.toDouble(parameters.get(4)));
                } else if (ch1 == 'V' && nParam == 5) { //ViewPort
                   // SV parameters 1..4 are bounded to 0..1; parameter 0 is not read.
                   viewportXMin = Math2.minMaxDef(0, 1, 0, String2.toDouble(parameters.get(1)));
                   viewportXMax = Math2.minMaxDef(0, 1, 1, String2.toDouble(parameters.get(2))); 
                   viewportYMin = Math2.minMaxDef(0, 1, 0, String2.toDouble(parameters.get(3)));
                   viewportYMax = Math2.minMaxDef(0, 1, 1, String2.toDouble(parameters.get(4)));
                   // A viewport that is empty in either direction, or not square, is replaced by
                   // the unit square.
                   if (Math2.almostEqual(viewportXMin, viewportXMax) || 
                       Math2.almostEqual(viewportYMin, viewportYMax) ||
                       !Math2.almostEqual(viewportXMax - viewportXMin, viewportYMax - viewportYMin)) {
                       //default is square, 0,0 to 1,1
                       viewportXMin=0; viewportXMax=1; viewportYMin=0; viewportYMax=1; 
                   }
                } else if (ch1 == 'T' && nParam == 1) { //Transform 1 or 2
               
                    // ST copies the chosen window at this moment, so a later SW for the same
                    // window changes neither the transform nor the bounds until another ST.
                    windowNumber = Math2.minMaxDef(1, 2, 1, String2.toInt(parameters.get(0))) - 1;
                    // In overlay mode the drawing's bounds are left alone. The window becomes the
                    // source range for conversion, and ratio follows the overlay width.
                    if (overlayMode) {
                       transformXMin = windowXMin[windowNumber]; 
                       transformXMax = windowXMax[windowNumber]; 
                       transformYMin = windowYMin[windowNumber]; 
                       transformYMax = windowYMax[windowNumber]; 
                       ratio = (overlayXMax - overlayXMin) / 10000;
                    } else {
                      // Otherwise the window becomes the drawing's bounds, and the scale is the
                      // window width over the SS scale width; with the default 0..8 for both, the
                      // scale is 1.
                      drawing.setXBounds(windowXMin[windowNumber], windowXMax[windowNumber]);
                      drawing.setYBounds(windowYMin[windowNumber], windowYMax[windowNumber]);
                      ratio = (windowXMax[windowNumber] - windowXMin[windowNumber]) / 10000;
                      drawing.setScale((windowXMax[windowNumber] - windowXMin[windowNumber]) /
                           (scaleXMax - scaleXMin));
                    }
                } else if (ch1 == 'G' && nParam == 1) { //GridSize
                    if (!overlayMode) drawing.setGridSize(String2.toDouble(parameters.get(0)));
                } else if (ch1 == 'F' && nParam == 2) { //Font
                    // A setFont error becomes the report only when nothing has been reported yet.
                    result = setFont(String2.toInt(parameters.get(0)), parameters.get(1));
                    if (draNotRecognized.length() == 0)
                        draNotRecognized = result;
                } else if (ch1 == 'P' && nParam == 1) { //color set
                    // SP chooses the color set that later LC, MC, FC and TC commands read; colors
                    // already chosen keep their values.
                    GKSColorSet = String2.toInt(parameters.get(0));
                } else if (ch1 == 'C' && nParam == 5) { //Color
                    // SC(set, index, r, g, b): the 1-based set becomes a row here, and the index
                    // must be 0..15.
                    int slotOfColor = String2.toInt(parameters.get(0)) - 1;
                    int whichColor = String2.toInt(parameters.get(1));
                    // RGB components arrive as fractions 0..1, so 1.0 becomes 255.
                    r = Math2.roundi(String2.toDouble(parameters.get(2)) * 255); //rgb parameters range 0 to 1
                    g = Math2.roundi(String2.toDouble(parameters.get(3)) * 255);
                    b = Math2.roundi(String2.toDouble(parameters.get(4)) * 255); 
                    // A color outside these ranges is ignored without a report. A change affects
                    // only color commands that read this set and index afterwards.
                    if (slotOfColor >= 0 && slotOfColor <= 8  &&
                        whichColor  >= 0 && whichColor  <= 15 &&
                        r >= 0 && r <= 255 && 
                        g >= 0 && g <= 255 && 
                        b >= 0 && b <= 255)
                    draColorArray[slotOfColor][whichColor] = Color2.rgbToInt(r, g, b);
                } 
                else if (ch1 == 'L' && nParam == 2) { //ignored
                } else if (ch1 == 'S' && nParam == 5) { //Scale
                    // SS stores the scale range. Only its x part feeds the scale, and in overlay
                    // mode the scale is left alone; with window 0..8 and scale 0..4 the scale is
                    // 2.
                    scaleXMin = Math2.def(0, String2.toDouble(parameters.get(0)));
                    scaleXMax = Math2.def(8, String2.toDouble(parameters.get(1)));
                    scaleYMin = Math2.def(0, String2.toDouble(parameters.get(2)));
                    scaleYMax = Math2.def(8, String2.toDouble(parameters.get(3)));
                    if (!overlayMode)
                        drawing.setScale((windowXMax[windowNumber] - windowXMin[windowNumber]) /
                        (scaleXMax - scaleXMin));
                } else if (ch1 == 'O') { //codePage
                    // The code page is the fifth parameter, and this branch checks no parameter
                    // count.
                    codePage = String2.toInt(parameters.get(4));
                } else if (ch1 == 'D' && nParam == 3) { //ignored
                } else {
                    draNotRecognized = fp.notRecognized(draNotRecognized, header);
                }
            } else if (ch0 == 'L') { //begin polyLine commands
                // LL(n, x1, y1, ...): parameter 0 is not read, and points come from the pairs
                // after it. With 5 parameters there are (5 - 1) / 2 = 2 points, and an unpaired
                // trailing value is dropped.
                if (ch1 == 'L' && nParam >= 3) { //polyLine      
                    drawing.setType(1);
                    drawing.setPathType(0);
                    drawing.setLineColor(lineColor);
                    drawing.setFillColor(-1);
                    // Width and dash size use the attributes current at this command, times the
                    // ratio from the last ST.
                    drawing.setLineWidth(lineWidth0 * ratio);
                    drawing.setLineType(newLineType(lineType0));
                    drawing.setLineDashsize(
                        newLineTypeScale(lineType0) * linePattern * ratio);
                    // points is the Drawing's shared buffer; it is cleared for every shape and
                    // must hold this shape's points when addAttToStorage is called.
                    drawing.points.clear();
                    for (int po = 0; po < ((nParam - 1) / 2); po++) {
                        drawing.points.add(convertXCoordinate(parameters.get((po * 2) + 1)));
                        drawing.points.add(convertYCoordinate(parameters.get((po * 2) + 2)));
                    }  
                    drawing.addAttToStorage();
                } else if (ch1 == 'A' && nParam >= 6) { //arrow
                    // LA: parameter 1 is the head size, 2 the angle in degrees, 3 is not read, and
                    // points start at parameter 4. 8 parameters give (8 - 4) / 2 = 2 points.
                    drawing.setType(1);
                    drawing.setPathType(0);
                    drawing.setLineColor(lineColor);
                    drawing.setFillColor(-1);
                    drawing.setLineWidth(lineWidth0 * ratio);
                    drawing.setLineType(newLineType(lineType0));
                    drawing.setLineDashsize(newLineTypeScale(lineType0) * linePattern * ratio);
                    drawing.setArrowHeadsize(convertSize(parameters.get(1)));
                    arrowAngle = String2.toInt(parameters.get(2)); //degrees
                    drawing.setArrowAngle(arrowAngle);
                    // Angles below 180 choose finish arrow type 2; all others choose type 3.
                    drawing.setArrowTypeFinish(arrowAngle < 180? 2 : 3);

                    drawing.points.clear();
                    for (int po = 0; po < ((nParam - 4) / 2); po++) {
                        drawing.points.add(convertXCoordinate(parameters.get((po * 2) + 4)));
                        drawing.points.add(convertYCoordinate(parameters.get((po * 2) + 5))); 
                    }
                    drawing.addAttToStorage();
                    // The finish arrow is switched off right after storing, so later LL lines do
                    // not inherit an arrowhead.
                    drawing.setArrowTypeFinish(0);
                } else if (ch1 == 'T' && nParam == 1) { //Line Type
                    // LT, LW, LC and LD only set state for later line commands. LC resolves its
                    // color at once through the current color set.
                    lineType0 = String2.toInt(parameters.get(0));
                } else if (ch1 == 'W' && nParam == 1) { //Width
                    lineWidth0 = String2.toInt(parameters.get(0));
                } else if (ch1 == 'C' && nParam == 1) { //Color
                    lineColor = newColor(GKSColorSet, String2.toInt(parameters.get(0)));
                } else if (ch1 == 'D' && nParam == 1) { //Dash length
                    linePattern = String2.toInt(parameters.get(0));
                } else 
                    draNotRecognized = fp.notRecognized(draNotRecognized, header);
            } else if (ch0 == 'M') { //begin polyMarker commands
                if (ch1 == 'M' && nParam >= 3) { //polyMarker
                    drawing.setType(1);
                    drawing.setPathType(0);
                    // The joining line is drawn only when ML has set a positive width, and markers
                    // are colored only when MS has set a positive size; -1 switches either off.
                    drawing.setLineColor(lineWidthM > 0? markerColor : -1);
                    drawing.setFillColor(-1);
                    drawing.setMarkerColor(drawing.getMarkerSize() > 0? 
                        markerColor : -1);
                    drawing.setLineWidth(lineWidthM * ratio);
                    drawing.setLineType(newLineType(lineTypeM));
                    drawing.setLineDashsize(newLineTypeScale(lineTypeM) * complexLine * ratio);
                    drawing.points.clear();
                    for (int po = 0; po < ((nParam - 1) / 2); po++) {
                        drawing.points.add(convertXCoordinate(parameters.get((po * 2) + 1)));
                        drawing.points.add(convertYCoordinate(parameters.get((po * 2) + 2)));
                    }                                  
                    // Type and font are resolved for each polymarker from the MT and MF state, so
                    // a character marker uses the font of the MF slot at draw time.
                    drawing.setMarkerType(newMarkerType(markerType));
                    drawing.setMarkerFont(newMarkerFont(markerType, markerStyle));
                    drawing.addAttToStorage();
                    // The marker color is cleared after storing, so the next line or fill does not
                    // carry markers.
                    drawing.setMarkerColor(-1);   //In case the next thing is a line
                } else if (ch1 == 'P' && nParam >= 4) {
                    // MP works like MM but uses path type 1. Its second leading parameter is not
                    // read, and points start at parameter 2.
                    drawing.setType(1);
                    drawing.setPathType(1);
                    drawing.setLineColor(lineWidthM > 0? markerColor : -1);
                    drawing.setFillColor(-1);
                    drawing.setMarkerColor(drawing.getMarkerSize() > 0? 
                        markerColor : -1);
                    drawing.setLineWidth(lineWidthM * ratio);
                    drawing.setLineType(newLineType(lineTypeM));
                    drawing.setLineDashsize(newLineTypeScale(lineTypeM) * complexLine * ratio);
                    drawing.points.clear();
                    for (int po = 0; po < ((nParam - 2) / 2); po++) {
                        drawing.points.add(convertXCoordinate(parameters.get((po * 2) + 2)));
                        drawing.points.add(convertYCoordinate(parameters.get((po * 2) + 3)));
                    }               
                    drawing.setMarkerType(newMarkerType(markerType));
                    drawing.setMarkerFont(newMarkerFont(markerType, markerStyle));
                    drawing.addAttToStorage();
                    drawing.setMarkerColor(-1);  //In case the next thing is a line
                } else if (ch1 == 'T' && nParam == 1) { //Type
                    markerType = String2.toInt(parameters.get(0));           
                } else if (ch1 == 'S' && nParam == 1) { //Size
                    // The marker size is multiplied by the ratio now, so it depends on the ST
                    // commands before it, not after.
                    drawing.setMarkerSize(String2.toInt(parameters.get(0)) * ratio); 
                } else if (ch1 == 'C' && nParam == 1) { //Color
                    markerColor = newColor(GKSColorSet, String2.toInt(parameters.get(0)));
                } else if (ch1 == 'B' && nParam == 1) { //Background, ignored
                } else if (ch1 == 'L' && nParam == 1) { //Line width for polyMarkers
                    lineWidthM = String2.toInt(parameters.get(0));
                } else if (ch1 == 'F' && nParam == 1) { //marker font
                    markerStyle = String2.toInt(parameters.get(0));
                } else if (ch1 == 'I' && nParam == 1) { //line type for polyMarkers
                    lineTypeM = String2.toInt(parameters.get(0));
                } else if (ch1 == 'A' && nParam == 1) { //dash length for polyMarkers
                    complexLine = String2.toInt(parameters.get(0));
                } else 
                    draNotRecognized = fp.notRecognized(draNotRecognized, header);
            } else if (ch0 == 'F') { //begin fill commands
                // FF fill area: fill styles below 16 fill with the fill color, while 16 and above
                // turn the fill off and use the color as background.
                if (ch1 == 'F' && nParam >= 3) { //fill Area
                    drawing.setType(1);
                    drawing.setPathType(0);
                    drawing.setLineColor(fillColor);
                    drawing.setFillColor(fillStyle >= 16? -1 : fillColor);
                    drawing.setBackgroundColor(fillStyle >= 16? fillColor : -1);
                    drawing.setLineWidth(fillLineWidth * ratio); 
                    drawing.setFillLinewidth(fillLineWidth * ratio); 
                    // Fill-area outlines are always solid and drawn in the fill color.
                    drawing.setLineType(0);
                    drawing.setFillType(fillStyle);
                    drawing.points.clear(); 
                    for (int po = 0; po < ((nParam - 1) / 2); po++) {
                        drawing.points.add(convertXCoordinate(parameters.get((po * 2) + 1)));
                        drawing.points.add(convertYCoordinate(parameters.get((po * 2) + 2)));
                    }

                    // Fill areas are closed before storing, so an open outline gets its first
                    // point appended.
                    closePath();
                    drawing.addAttToStorage();
                    // The background is reset after storing so it does not carry into the next
                    // shape.
                    drawing.setBackgroundColor(-1);
                } else if (ch1 == 'B' && nParam >= 4) { //Bezier
                    drawing.setType(1);
                    drawing.setPathType(2); 
                    drawing.setLineColor(fillColor);
                    // A parameter 0 of 1 marks a closed, filled Bezier: its outline is solid and
                    // the path is closed. Otherwise the curve stays open and uses the line type
                    // and dash length from the LT and LD state. Points start at parameter 2.
                    boolean draBit = (String2.toInt(parameters.get(0)) == 1);
                    drawing.setFillColor(draBit && fillStyle < 16? fillColor : -1);
                    // Unlike FF, only fill style exactly 16 moves the color to the background
                    // here; styles above 16 set neither fill nor background.
                    if (draBit && fillStyle == 16) drawing.setBackgroundColor(fillColor);
                    drawing.setLineWidth(fillLineWidth * ratio);
                    drawing.setFillLinewidth(fillLineWidth * ratio); 
                    drawing.setLineType(draBit? 0 : newLineType(lineType0));
                    drawing.setLineDashsize(newLineTypeScale(lineType0) * linePattern * ratio);
                    drawing.setFillType(fillStyle);
                    drawing.points.clear();
                    for (int po = 0; po < ((nParam - 2) / 2); po++) {
                        drawing.points.add(convertXCoordinate(parameters.get((po * 2) + 2)));
                        drawing.points.add(convertYCoordinate(parameters.get((po * 2) + 3)));
                    }
                    if (draBit) closeBezierPath();

                    drawing.addAttToStorage();
                    drawing.setBackgroundColor(-1);
                } else if (ch1 == 'N' && nParam >= 3) { //spline
                    // FN spline: same color rules as FF, a solid outline, and always closed. It
                    // sets no line width, so the width last set on the Drawing stays.
                    drawing.setType(1);
                    drawing.setPathType(1);
                    drawing.setLineColor(fillColor);
                    drawing.setFillColor(fillStyle >= 16? -1 : fillColor);
                    drawing.setBackgroundColor(fillStyle >= 16? fillColor : -1);
                    drawing.setLineType(0);
                    drawing.setFillType(fillStyle);
                    drawing.points.clear(); 
                    for (int po = 0; po < ((nParam - 1) / 2); po++) {
                        drawing.points.add(convertXCoordinate(parameters.get((po * 2) + 1)));
                        drawing.points.add(convertYCoordinate(parameters.get((po * 2) + 2)));
                    }
                    closeSplinePath();
                    drawing.addAttToStorage();
                    drawing.setBackgroundColor(-1);
                } else if (ch1 == 'P' && nParam == 9) { //ellipse arc
                    // FP(flag, start, finish, nSides, x, y, size, innerSize, width) is an arc or
                    // ellipse centered at x, y. Size and inner size go through convertSize, start,
                    // finish, nSides and width are used as read, and angle and skew are set to 0.
                    drawing.setType(3);
                    drawing.setCharacters("");
                    drawing.setLineColor(fillColor);
                    boolean draBit = (String2.toInt(parameters.get(0)) == 1);
                    drawing.setFillColor(draBit && fillStyle < 16? fillColor : -1);
                    drawing.setBackgroundColor(draBit && fillStyle >= 16? fillColor : -1);
                    drawing.setLineType(draBit? 0 : newLineType(lineType0));
                    drawing.setFillType(fillStyle);
                    drawing.setLineWidth(fillLineWidth * ratio);
                    drawing.setFillLinewidth(fillLineWidth * ratio); 
                    drawing.setLineDashsize(newLineTypeScale(lineType0) * linePattern * ratio);

                    drawing.setEllipseStart(String2.toDouble(parameters.get(1)));
                    drawing.setEllipseFinish(String2.toDouble(parameters.get(2)));
                    drawing.setEllipseNSides(String2.toInt(parameters.get(3)));
                    drawing.points.clear();
                    drawing.points.add(convertXCoordinate(parameters.get(4)));
                    drawing.points.add(convertYCoordinate(parameters.get(5)));
                    drawing.setEllipseSize(convertSize(parameters.get(6)));
                    drawing.setEllipseInnerSize(convertSize(parameters.get(7)));
                    drawing.setEllipseWidth(String2.toDouble(parameters.get(8)));
                    drawing.setEllipseAngle(0);
                    drawing.setEllipseSkew(0);
                    
                    drawing.addAttToStorage();
                    drawing.setBackgroundColor(-1);
                } else if (ch1 == 'E' && nParam == 11) { //ellipse given 3 points
                    // FE(flag, start, finish, nSides, x1, y1, x2, y2, x3, y3, inner): point 1 is
                    // the center and the only point stored, and points 2 and 3 set size, width,
                    // angle and skew.
                    drawing.setType(3);
                    drawing.setLineColor(fillColor);
                    boolean draBit = (String2.toInt(parameters.get(0)) == 1);
                    drawing.setFillColor(draBit && fillStyle < 16? fillColor : -1);
                    if (draBit && fillStyle == 16) drawing.setBackgroundColor(fillColor);
                    drawing.setCharacters("");
                    drawing.setLineType(draBit? 0 : newLineType(lineType0));
                    drawing.setFillType(fillStyle);
                    drawing.setLineWidth(fillLineWidth * ratio);
                    drawing.setFillLinewidth(fillLineWidth * ratio); 
                    drawing.setLineDashsize(newLineTypeScale(lineType0) * linePattern * ratio);
                    drawing.setEllipseStart(String2.toDouble(parameters.get(1)));
                    drawing.setEllipseFinish(String2.toDouble(parameters.get(2)));
                    drawing.setEllipseNSides(String2.toInt(parameters.get(3)));
                    double p1x = convertXCoordinate(parameters.get(4));
                    double p1y = convertYCoordinate(parameters.get(5));
                    drawing.points.clear();
                    drawing.points.add(p1x);
                    drawing.points.add(p1y);
                    double p2x = convertXCoordinate(parameters.get(6));
                    double p2y = convertYCoordinate(parameters.get(7));
                    double p3x = convertXCoordinate(parameters.get(8));
                    double p3y = convertYCoordinate(parameters.get(9));
                    // c1Dist and c2Dist are the distances from the center to points 2 and 3. With
                    // center (0,0), p2 (2,0), p3 (0,1) and parameter 10 of 0.5, the size is 1, the
                    // width 2 / 1 = 2, and the inner size 0.5 * 2 = 1.
                    double c1Dist = Math2.hypot(p2x - p1x, p2y - p1y); 
                    double c2Dist = Math2.hypot(p3x - p1x, p3y - p1y); 
                    double p2Angle = Math2.degrees(Math2.atanXY(p2x - p1x, p2y - p1y));
                    double p3Angle = Math2.degrees(Math2.atanXY(p3x - p1x, p3y - p1y));
                    drawing.setEllipseSize(c2Dist);
                    drawing.setEllipseInnerSize(String2.toDouble(parameters.get(10)) * c1Dist);
                    drawing.setEllipseWidth(Math2.divide(c1Dist, c2Dist));
                    // The angle is the direction of point 2 from the center. The skew measures how
                    // far point 3's direction is from 90 degrees past point 2's, so a skew of 0
                    // means the two directions are perpendicular.
                    drawing.setEllipseAngle(p2Angle);
                    drawing.setEllipseSkew(p2Angle + 90 - p3Angle);
                    drawing.addAttToStorage();
                    drawing.setBackgroundColor(-1);
                } else if (ch1 == 'I' && nParam == 1) { //Interior style, ignored
                } else if (ch1 == 'T' && nParam == 1) { //fill style
                    // FT, FC, FD and FL set state for later fill commands; FD's size is multiplied
                    // by the ratio now.
                    fillStyle = String2.toInt(parameters.get(0));
                } else if (ch1 == 'C' && nParam == 1) { //Color
                    fillColor = newColor(GKSColorSet, String2.toInt(parameters.get(0))); //15 = black 
                } else if (ch1 == 'D' && nParam == 1) { //fill size
                    drawing.setFillSize(String2.toInt(parameters.get(0)) * ratio);
                } else if (ch1 == 'L' && nParam == 1) { //LineWidth
                    fillLineWidth = String2.toInt(parameters.get(0));
                } else 
                    draNotRecognized = fp.notRecognized(draNotRecognized, header);
            } else if (ch0 == 'T') { //begin text commands
                // TT(x, y, text): the text is converted with this object's font settings and
                // stored as type 5.
                if (ch1 == 'T' && nParam == 3) { //text at a position
                    drawing.setType(5);
                    drawing.points.clear();
                    drawing.points.add(convertXCoordinate(parameters.get(0)));
                    drawing.points.add(convertYCoordinate(parameters.get(1)));
                    
                    parameters.getArrayChar(2, dc);
                    embeddedToHTML(dc, eb);
                    drawing.setCharacters((eb).toString());
                    // Background and line color are cleared for this store only and restored
                    // afterwards, so later shapes keep them.
                    int bColor = drawing.backgroundColor;
                    int lColor = drawing.lineColor;
                    drawing.backgroundColor = -1;
                    drawing.lineColor = -1;

                    drawing.addAttToStorage();
                    drawing.backgroundColor = bColor;
                    drawing.lineColor = lColor;
                } else if (ch1 == '2' && nParam == 6) {
                    //place the text from a file in a box
                    drawing.setType(8);
                    drawing.points.clear();
                    drawing.points.add(convertXCoordinate(parameters.get(1)));
                    drawing.points.add(convertYCoordinate(parameters.get(2)));

                    FileInput textFile = new FileInput();
                    // T2: parameter 5 names a file, looked up relative to the DRA file's
                    // directory. Parameters 1 and 2 give the position and 3 the width; 0 and 4 are
                    // not read.
                    String fileName = File2.whereIsFile(parameters.get(5), 
                        File2.dirPart(fileIn.getFullFileName()));
                    // A missing or unopenable file is reported, if nothing was reported yet, and
                    // nothing is stored for this command.
                    if (fileName.length() == 0) {
                        if (draNotRecognized.length() == 0) draNotRecognized = 
                            header + "T2(): File not found:\n" + parameters.get(5);
                    } else {
                        if (textFile.open(fileName).length() > 0) {
                            if (draNotRecognized.length() == 0) draNotRecognized = 
                                header + "T2(): Unable to open file:\n" + fileName;
                        } else {
                            dc.clear();
                            // Lines are read until textFile.error is non-empty, which this loop
                            // takes as the end of the file. Each line gets a '\n' so
                            // embeddedToHTML sees the line breaks.
                            String s = textFile.readLine();
                            while (textFile.error.length() == 0) {
                                dc.concat(s);
                                dc.add('\n');
                                s = textFile.readLine();
                            } 
                            textFile.close();

                            embeddedToHTML(dc, eb);
                            // The box width is the given width plus one text height on each side;
                            // after storing, the width is set back to 1e300.
                            drawing.setShapeWidth(String2.toDouble(parameters.get(3)) + 2 * drawing.getTextHeight());
                            drawing.setCharacters((eb).toString());
                            int bColor = drawing.backgroundColor;
                            int lColor = drawing.lineColor;
                            drawing.backgroundColor = -1;
                            drawing.lineColor = -1;

                            drawing.addAttToStorage();
                            drawing.backgroundColor = bColor;
                            drawing.lineColor = lColor;
                            drawing.setShapeWidth(1e300);
                        }
                    }
                } else if (ch1 == 'D' && nParam == 5) { //dimension line
                    // TD(x1, y1, x2, y2, text): a solid dimension line in the text color, with
                    // 45-degree arrowheads at both ends sized 0.75 of the text height; a text
                    // height of 0.2 gives heads of 0.15.
                    drawing.setType(6);
                    drawing.setLineColor(drawing.getTextColor());
                    drawing.setLineType(0);//solid
                    drawing.setArrowHeadsize(drawing.getTextHeight() * 0.75);
                    drawing.setArrowAngle(45);
                    drawing.setArrowTypeStart(2);
                    drawing.setArrowTypeFinish(2);

                    drawing.points.clear();
                    for (int po = 0; po < 2; po++) {
                        drawing.points.add(convertXCoordinate(parameters.get(0 + (po * 2))));
                        drawing.points.add(convertYCoordinate(parameters.get(1 + (po * 2))));
                    }               
                    parameters.getArrayChar(4, dc);
                    embeddedToHTML(dc, eb);
                    drawing.setCharacters(eb.toString());
                    drawing.addAttToStorage();
                    // Both arrow types are reset, so later lines start without heads.
                    drawing.setArrowTypeStart(0);
                    drawing.setArrowTypeFinish(0);
                } else if (ch1 == 'H' && nParam == 1) { //Height
                    // The text height goes through convertSize, while the angle below is used as
                    // read.
                    drawing.setTextHeight(convertSize(parameters.get(0)));
                } else if (ch1 == 'A' && nParam == 1) { //Angle
                    drawing.setShapeAngle(String2.toDouble(parameters.get(0)));
                } else if (ch1 == 'C' && nParam == 1) { //Color
                    drawing.setTextColor(newColor(GKSColorSet, String2.toInt(parameters.get(0)))); 
                } else if (ch1 == 'L' && nParam == 1) { //align horizontal
                    // TL(n) sets horizontal alignment n + 2 and text position n - 1, so TL(1)
                    // gives 3 and 0, the values set before the loop.
                    drawing.setShapeHAlign(String2.toInt(parameters.get(0)) + 2);
                    drawing.setTextPosition(String2.toInt(parameters.get(0)) - 1);
                } else if (ch1 == 'V' && nParam == 1) { //align Vertical
                    // TV(n) sets vertical alignment n + 2, so TV(4) gives the initial 6.
                    drawing.setShapeVAlign(String2.toInt(parameters.get(0)) + 2);
                } else if (ch1 == 'F' && nParam == 1) { //Font
                    // TF copies the chosen slot into slot 0, so later converted text also starts
                    // with that slot's bold state.
                    drawing.setTextFont(newDefaultFontNumber(String2.toInt(parameters.get(0)))); 
                } else if ((ch1 == 'W' && nParam == 1) || //textWidth irrelevant
                           (ch1 == 'S' && nParam == 1) || //textSpacing irrelevant
                           (ch1 == 'I' && nParam == 1)) {
                    //ignore
                } else 
                    draNotRecognized = fp.notRecognized(draNotRecognized, header);
            } else if (ch0 == 'I') { //begin image commands
                // II(x1, y1, x2, y2, name): the name becomes the characters and is passed to
                // convert2To1Points with the two converted corners. The first two returned values
                // go into the create command.
                if (ch1 == 'I' && nParam == 5) {
                    drawing.setCharacters(parameters.get(4));
                    drawing.newImage();
                    double[] p = drawing.image.convert2To1Points(parameters.get(4),
                        convertXCoordinate(parameters.get(0)), convertYCoordinate(parameters.get(1)),
                        convertXCoordinate(parameters.get(2)), convertYCoordinate(parameters.get(3)));
                    drawing.create("image", 
                        String2.gen(p[0], 13, 0) + ", " + String2.gen(p[1], 13, 0));
                } else 
                    draNotRecognized = fp.notRecognized(draNotRecognized, header);
            } else
                draNotRecognized = fp.notRecognized(draNotRecognized, header);
        }
        // Empty when every command was recognized and no font or file error occurred.
        return draNotRecognized; //return failure message, if any
    }
        
    /**
     * A constructor.
     * @param drawing the Drawing to be added to
     */
    public ImportDra(Drawing drawing) {
        // process and setFont call methods on drawing directly, so it must be set before either is
        // used.
        this.drawing = drawing;        
    }

}
