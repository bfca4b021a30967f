package com.selvinex;

/** An ArrayString that can be searched (e.g., CoPlot's list of font file names). */
public class O2ArrayString extends ArrayString {

    /** This returns the index of the first s at or after start, or -1 if there is none. */
    public int indexOf(String s, int start) {
        for (int i = Math.max(0, start); i < getSize(); i++) 
            if (ar[i].equals(s)) 
                return i;
        return -1;
    }
}
