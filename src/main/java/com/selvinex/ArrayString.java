package com.selvinex;

/**
 * A resizable array of Strings. ar holds the strings 0..getSize()-1 (ar.length may be larger).
 */
public class ArrayString {

    /** The strings (ar.length may exceed the size). */
    public String[] ar;
    private int size = 0;

    /** A constructor. */
    public ArrayString() {
        this(8);
    }

    /** A constructor, with room for capacity strings. */
    public ArrayString(int capacity) {
        ar = new String[Math.max(1, capacity)];
    }

    /** This returns the number of strings. */
    public int getSize() {
        return size;
    }

    /** This removes all strings. */
    public void clear() {
        java.util.Arrays.fill(ar, 0, size, null);
        size = 0;
    }

    /** This adds a string at the end. */
    public void add(String s) {
        if (size == ar.length) {
            String[] tar = new String[2 * ar.length + 8];
            System.arraycopy(ar, 0, tar, 0, size);
            ar = tar;
        }
        ar[size++] = s;
    }

    /** This returns the string at index (0..size-1). */
    public String get(int index) {
        if (index < 0 || index >= size) 
            throw new IndexOutOfBoundsException("ArrayString.get(" + index + "), size=" + size);
        return ar[index];
    }

    /** This removes and returns the last string. */
    public String pop() {
        String s = get(size - 1);
        ar[--size] = null;
        return s;
    }

    /** This puts a copy of the string at index into dest (replacing dest's characters). */
    public void getArrayChar(int index, ArrayChar dest) {
        dest.assign(get(index));
    }
}
