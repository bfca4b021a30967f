package com.selvinex;

/**
 * A resizable array of ints. ar holds the values 0..getSize()-1 (ar.length may be larger).
 */
public class ArrayInt {

    /** The values (ar.length may exceed the size). */
    public int[] ar;
    private int size = 0;

    /** A constructor. */
    public ArrayInt() {
        this(8);
    }

    /** A constructor, with room for capacity values. */
    public ArrayInt(int capacity) {
        ar = new int[Math.max(1, capacity)];
    }

    /** This makes room for at least n values. */
    private void ensureCapacity(int n) {
        if (n > ar.length) {
            int[] tar = new int[Math.max(n, 2 * ar.length + 8)];
            System.arraycopy(ar, 0, tar, 0, size);
            ar = tar;
        }
    }

    /** This returns the number of values. */
    public int getSize() {
        return size;
    }

    /** This removes all values. */
    public void clear() {
        size = 0;
    }

    /** This adds a value at the end. */
    public void add(int i) {
        ensureCapacity(size + 1);
        ar[size++] = i;
    }

    /** This returns the value at index (0..size-1). */
    public int get(int index) {
        if (index < 0 || index >= size) 
            throw new IndexOutOfBoundsException("ArrayInt.get(" + index + "), size=" + size);
        return ar[index];
    }

    /** This returns the value at index; a negative index counts from the end (-1 is the last). */
    public int peek(int index) {
        return get(index < 0? size + index : index);
    }

    /** This sets the value at index (0..size-1). */
    public void set(int index, int i) {
        get(index);
        ar[index] = i;
    }

    /** This removes and returns the last value. */
    public int pop() {
        int i = get(size - 1);
        size--;
        return i;
    }

    /** This swaps the values at index1 and index2. */
    public void swap(int index1, int index2) {
        int t = get(index1);
        ar[index1] = get(index2);
        ar[index2] = t;
    }

    /** This returns the index of the first value == i at or after start, or -1. */
    public int indexOf(int i, int start) {
        for (int po = Math.max(0, start); po < size; po++) 
            if (ar[po] == i) return po;
        return -1;
    }

    /** This removes the values first through last (inclusive); last &lt; first removes none. */
    public void delete(int first, int last) {
        first = Math.max(0, first);
        last = Math.min(size - 1, last);
        if (last < first) return;
        System.arraycopy(ar, last + 1, ar, first, size - last - 1);
        size -= last - first + 1;
    }

    /** 
     * This opens n slots at index (the values from index on move up).
     * @param clear if true, the new slots are set to 0; else they hold what was there
     */
    public void insert(int index, int n, boolean clear) {
        if (index < 0 || index > size) 
            throw new IndexOutOfBoundsException("ArrayInt.insert(" + index + "), size=" + size);
        ensureCapacity(size + n);
        System.arraycopy(ar, index, ar, index + n, size - index);
        size += n;
        if (clear) java.util.Arrays.fill(ar, index, index + n, 0);
    }

    /** This sets the size to n; new values are 0. */
    public void setSize(int n) {
        setSizeAndValue(n, 0);
    }

    /** This sets the size to n; new values (if it grows) are set to value. */
    public void setSizeAndValue(int n, int value) {
        ensureCapacity(n);
        if (n > size) java.util.Arrays.fill(ar, size, n, value);
        size = Math.max(0, n);
    }

    /** 
     * This replaces the values with those in a comma separated list (e.g., "1, 2, 3").
     * @return "" or an error message (an item which isn't an int is stored as Integer.MAX_VALUE)
     */
    public String resetWithCSV(String csv) {
        clear();
        String error = "";
        if (csv.trim().length() == 0) return error;
        String[] items = csv.split(",", -1);
        for (int i = 0; i < items.length; i++) {
            int v = String2.toInt(items[i]);
            if (v == Integer.MAX_VALUE && error.length() == 0)
                error = MustBe.aNumber("ArrayInt.resetWithCSV", "\"" + items[i].trim() + "\"");
            add(v);
        }
        return error;
    }

    /** 
     * This prints the values as a comma separated list (e.g., "1, 2, 3"), 
     * which resetWithCSV can read.
     *
     * @param out where it is printed to
     * @param before text printed before the list
     * @param after text printed after the list
     * @return "" or an error message
     */
    public String toPrintToAble(PrintToAble out, String before, String after) {
        StringBuilder sb = new StringBuilder(before);
        for (int i = 0; i < size; i++) 
            sb.append(i == 0? "" : ", ").append(ar[i]);
        return out.print(sb.append(after).toString());
    }
}
