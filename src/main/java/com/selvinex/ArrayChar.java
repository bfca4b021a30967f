package com.selvinex;

import java.text.Normalizer;

/**
 * A resizable array of chars (like a StringBuilder). ar holds the characters 
 * 0..getSize()-1 (ar.length may be larger). Printing to it appends the text.
 */
public class ArrayChar implements PrintToAble {

    /** The characters (ar.length may exceed the size). */
    public char[] ar;
    private int size = 0;

    /** A constructor. */
    public ArrayChar() {
        this(16);
    }

    /** A constructor, with room for capacity characters. */
    public ArrayChar(int capacity) {
        ar = new char[Math.max(1, capacity)];
    }

    /** This makes room for at least n characters. */
    private void ensureCapacity(int n) {
        if (n > ar.length) {
            char[] tar = new char[Math.max(n, 2 * ar.length + 16)];
            System.arraycopy(ar, 0, tar, 0, size);
            ar = tar;
        }
    }

    /** This returns the number of characters. */
    public int getSize() {
        return size;
    }

    /** This removes all characters. */
    public void clear() {
        size = 0;
    }

    /** This adds a character at the end. */
    public void add(char ch) {
        ensureCapacity(size + 1);
        ar[size++] = ch;
    }

    /** This appends s. */
    public void concat(String s) {
        int n = s.length();
        ensureCapacity(size + n);
        s.getChars(0, n, ar, size);
        size += n;
    }

    /** This replaces the characters with s. */
    public void assign(String s) {
        size = 0;
        concat(s);
    }

    /** This appends s (as a PrintToAble). @return "" */
    public String print(String s) {
        concat(s);
        return "";
    }

    /** This returns the character at index, or '\0' if index isn't 0..size-1. */
    public char get(int index) {
        return index < 0 || index >= size? '\0' : ar[index];
    }

    /** This returns the character at index; a negative index counts from the end (-1 is the last). */
    public char peek(int index) {
        return get(index < 0? size + index : index);
    }

    /** This removes and returns the last character ('\0' if there is none). */
    public char pop() {
        if (size == 0) return '\0';
        return ar[--size];
    }

    /** This removes the characters first through last (inclusive); last &lt; first removes none. */
    public void delete(int first, int last) {
        first = Math.max(0, first);
        last = Math.min(size - 1, last);
        if (last < first) return;
        System.arraycopy(ar, last + 1, ar, first, size - last - 1);
        size -= last - first + 1;
    }

    /** This returns the index of the first occurrence of s at or after start, or -1. */
    public int indexOf(String s, int start) {
        int n = s.length();
        for (int po = Math.max(0, start); po + n <= size; po++) 
            if (startsWith(s, po)) return po;
        return -1;
    }

    /** This returns true if the characters starting at index match s. */
    public boolean startsWith(String s, int index) {
        int n = s.length();
        if (index < 0 || index + n > size) return false;
        for (int i = 0; i < n; i++) 
            if (ar[index + i] != s.charAt(i)) return false;
        return true;
    }

    /** This returns the characters start .. end-1 (clamped to 0..size) as a String. */
    public String substring(int start, int end) {
        start = Math2.minMax(0, size, start);
        end = Math2.minMax(start, size, end);
        return new String(ar, start, end - start);
    }

    /** 
     * This changes the characters to upper case, and accented letters to their plain 
     * upper case letters (e.g., '\u00e9' to 'E'), so texts can be compared in one form.
     */
    public void fancyToUpperCase() {
        for (int i = 0; i < size; i++) {
            char ch = ar[i];
            if (ch > 127) 
                ch = Normalizer.normalize(String.valueOf(ch), Normalizer.Form.NFD).charAt(0);
            ar[i] = Character.toUpperCase(ch);
        }
    }

    /** This copies the characters of this array into dest (replacing dest's characters). */
    public String clone(ArrayChar dest) {
        dest.size = 0;
        dest.ensureCapacity(size);
        System.arraycopy(ar, 0, dest.ar, 0, size);
        dest.size = size;
        return "";
    }

    /** This returns the characters as a String. */
    public String toString() {
        return new String(ar, 0, size);
    }
}
