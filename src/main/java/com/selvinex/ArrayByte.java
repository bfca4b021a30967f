package com.selvinex;

/**
 * A resizable array of bytes. ar holds the bytes 0..getSize()-1 (ar.length may be larger).
 * Printing text to it appends the text's ISO-8859-1 bytes (e.g., the lines of a .draw text).
 */
public class ArrayByte implements PrintToAble {

    /** The bytes (ar.length may exceed the size). */
    public byte[] ar = new byte[256];
    private int size = 0;

    /** This returns the number of bytes. */
    public int getSize() {
        return size;
    }

    /** 
     * This appends the characters of s as ISO-8859-1 bytes (a character above #255 becomes '?').
     * @return "" or an error message
     */
    public String print(String s) {
        int n = s.length();
        try {
            if (size + n > ar.length) {
                byte[] tar = new byte[Math.max(size + n, 2 * ar.length)];
                System.arraycopy(ar, 0, tar, 0, size);
                ar = tar;
            }
        } catch (OutOfMemoryError e) {
            return MustBe.throwable("ArrayByte.print", e);
        }
        for (int i = 0; i < n; i++) {
            char ch = s.charAt(i);
            ar[size++] = (byte)(ch > 255? '?' : ch);
        }
        return "";
    }
}
