package com.selvinex;

import java.awt.Color;
import java.util.HashMap;

/**
 * Static methods for colors. A color is an int 0xRRGGBB; 
 * -1 means "not drawn" and -2 means "use the map's default color".
 *
 * <p>The palette has the order of the cells of the 10 column x 15 row palette image 
 * (index = row * 10 + column). Cells 4..9 of row 0 aren't colors.
 * Row 0 has Black, White, Gray and LightGray; row 1 has 10 grays (Gray1..Gray10, 
 * dark to light); each other row has a hue (e.g., Red): columns 0..3 are darker shades 
 * (Red0..Red3), column 4 is the hue itself (Red) and columns 5..9 are lighter tints 
 * (Red5..Red9).
 */
public class Color2 {

    /** The color value meaning "use the map's default color". */
    public static final int MapDefault = -2;

    /** The number of columns and rows of the palette. */
    private static final int nColumns = 10, nRows = 15;

    /** The palette colors (index = row * 10 + column). */
    public static final int[] palette = new int[nColumns * nRows];

    /** The names of the palette colors ("" for the cells which aren't colors). */
    private static final String[] paletteNames = new String[palette.length];

    private static final HashMap<String, Integer> nameToColor = new HashMap<String, Integer>();
    private static final HashMap<Integer, String> colorToName = new HashMap<Integer, String>();

    static {
        String[] hueNames = {"Red", "Orange", "Yellow", "Chartreuse", "Green", "SpringGreen", 
            "Cyan", "Azure", "Blue", "Violet", "Magenta", "Rose", "Brown"};
        int[] hues = {0xff0000, 0xff8000, 0xffff00, 0x80ff00, 0x00ff00, 0x00ff80,
            0x00ffff, 0x0080ff, 0x0000ff, 0x8000ff, 0xff00ff, 0xff0080, 0x996633};
        String[] row0Names = {"Black", "White", "Gray", "LightGray"};
        int[] row0 = {0x000000, 0xffffff, 0x808080, 0xc0c0c0};
        for (int i = 0; i < nColumns; i++) {
            palette[i] = i < 4? row0[i] : 0xffffff;
            paletteNames[i] = i < 4? row0Names[i] : "";
            int level = Math.round(255f * (i + 1) / 11);
            palette[nColumns + i] = rgbToInt(level, level, level);
            paletteNames[nColumns + i] = "Gray" + (i + 1);
        }
        for (int row = 2; row < nRows; row++) {
            int hue = hues[row - 2];
            for (int col = 0; col < nColumns; col++) {
                int po = row * nColumns + col;
                palette[po] = col < 4? mix(hue, 0, (4 - col) / 5.0) :   //toward black
                                       mix(hue, 0xffffff, (col - 4) / 6.0); //toward white
                paletteNames[po] = hueNames[row - 2] + (col == 4? "" : "" + col);
            }
        }
        for (int i = 0; i < palette.length; i++) {
            if (i >= 4 && i <= 9) continue;
            nameToColor.put(paletteNames[i].toLowerCase(), palette[i]);
            if (!colorToName.containsKey(palette[i])) 
                colorToName.put(palette[i], paletteNames[i]);
        }
    }

    /** This moves each component of color c the fraction f of the way toward color to. */
    private static int mix(int c, int to, double f) {
        return rgbToInt(
            (int)Math.round(red(c)   + (red(to)   - red(c))   * f),
            (int)Math.round(green(c) + (green(to) - green(c)) * f),
            (int)Math.round(blue(c)  + (blue(to)  - blue(c))  * f));
    }

    /** The red component (0..255) of an rgb color. */
    public static int red(int rgb) {
        return (rgb >> 16) & 255;
    }

    /** The green component (0..255) of an rgb color. */
    public static int green(int rgb) {
        return (rgb >> 8) & 255;
    }

    /** The blue component (0..255) of an rgb color. */
    public static int blue(int rgb) {
        return rgb & 255;
    }

    /** This makes an rgb color from components (each is clamped to 0..255). */
    public static int rgbToInt(int r, int g, int b) {
        return (Math2.minMax(0, 255, r) << 16) | (Math2.minMax(0, 255, g) << 8) | 
            Math2.minMax(0, 255, b);
    }

    /** This returns a java.awt.Color for an rgb color (the alpha bits are ignored). */
    public static Color intToColor(int rgb) {
        return new Color(rgb & 0xffffff);
    }

    /** This returns the palette color at index (a bad index gives palette[0]). */
    public static int indexToInt(int index) {
        return palette[Math2.minMaxDef(0, palette.length - 1, 0, index)];
    }

    /** This returns the palette index of exactly this color, or -1 if it isn't in the palette. */
    public static int intToIndex(int rgb) {
        for (int i = 0; i < palette.length; i++) 
            if (palette[i] == rgb && (i < 4 || i > 9)) 
                return i;
        return -1;
    }

    /** This returns the palette index of the closest color (a negative color is taken as white). */
    public static int intToClosestIndex(int rgb) {
        if (rgb < 0) rgb = 0xffffff;
        int r = red(rgb), g = green(rgb), b = blue(rgb);
        int best = 0, bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < palette.length; i++) {
            if (i >= 4 && i <= 9) continue;
            int c = palette[i];
            int dr = red(c) - r, dg = green(c) - g, db = blue(c) - b;
            int distance = 3 * dr * dr + 4 * dg * dg + 2 * db * db;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
                if (distance == 0) break;
            }
        }
        return best;
    }

    /** This returns the gray level (0..255, by perceived brightness) of an rgb color. */
    public static int grayLevel(int rgb) {
        return (red(rgb) * 299 + green(rgb) * 587 + blue(rgb) * 114 + 500) / 1000;
    }

    /** This returns the gray rgb color with the color's gray level. */
    public static int intToGray(int rgb) {
        return grayLevel(rgb) * 0x010101;
    }

    /**
     * This makes a color lighter (step &gt; 0) or darker (step &lt; 0).
     *
     * @param step -10 .. 10; 10 moves each component 80% of the way to white, 
     *    -10 80% of the way to black
     */
    public static int changeBrightness(int rgb, int step) {
        double f = Math2.minMax(-10, 10, step) * 0.08;
        return f >= 0? mix(rgb, 0xffffff, f) : mix(rgb, 0, -f);
    }

    /**
     * This increases (step &gt; 0) or decreases (step &lt; 0) a color's contrast:
     * each component moves away from or toward the middle (128).
     *
     * @param step -10 .. 10; 10 doubles each component's distance from 128, 
     *    -10 reduces it to 20%
     */
    public static int changeContrast(int rgb, int step) {
        step = Math2.minMax(-10, 10, step);
        double f = step >= 0? 1 + step * 0.1 : 1 + step * 0.08;
        return rgbToInt(
            (int)Math.round(128 + (red(rgb)   - 128) * f),
            (int)Math.round(128 + (green(rgb) - 128) * f),
            (int)Math.round(128 + (blue(rgb)  - 128) * f));
    }

    /**
     * This returns a bright, saturated color whose hue is given by fraction,
     * so that different fractions (e.g., i/n for n slices) give distinct colors.
     *
     * @param fraction 0 .. &lt;1 (red, yellow, green, cyan, blue, magenta, ...)
     * @param x not used (the callers pass 0 or white)
     */
    public static int brightColor(double fraction, int x) {
        return Color.HSBtoRGB((float)(fraction - Math.floor(fraction)), 1f, 1f) & 0xffffff;
    }

    /** This returns c if it is a valid color (-1 or 0..0xFFFFFF), else -1 (not drawn). */
    public static int validate(int c) {
        return c >= -1 && c <= 0xffffff? c : -1;
    }

    /**
     * This returns the name of a color: "notDrawn" (-1), "mapDefault" (-2), 
     * a palette name (e.g., "Red"), or else the hexadecimal value (e.g., "0x12ab34").
     * nameToInt(intToName(c)) == c for every c.
     */
    public static String intToName(int c) {
        if (c == -1) return "notDrawn";
        if (c == MapDefault) return "mapDefault";
        String name = colorToName.get(c);
        if (name != null) return name;
        String hex = Integer.toHexString(c);
        while (hex.length() < 6) hex = "0" + hex;
        return "0x" + hex;
    }

    /**
     * This returns the color with the name (case doesn't matter): "notDrawn", "mapDefault",
     * a palette name, a hexadecimal value "0x..." or a decimal value.
     * An unknown name gives 0 (black).
     */
    public static int nameToInt(String name) {
        name = name.trim().toLowerCase();
        if (name.equals("notdrawn")) return -1;
        if (name.equals("mapdefault")) return MapDefault;
        Integer c = nameToColor.get(name);
        if (c != null) return c.intValue();
        try {
            if (name.startsWith("0x")) return (int)Long.parseLong(name.substring(2), 16);
            return Integer.parseInt(name);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 
     * This returns the color as a decimal number (e.g., "-1", "16711680"), the form 
     * which macros and files store and which both nameToInt and String2.toInt read.
     */
    public static String intToColor2Name(int c) {
        return "" + c;
    }
}
