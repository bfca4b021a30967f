package com.selvinex;

/**
 * A resizable array of booleans. ar holds the values 0..getSize()-1 (ar.length may be larger).
 */
public class ArrayBoolean {

    /** The values (ar.length may exceed the size). */
    public boolean[] ar = new boolean[8];
    private int size = 0;

    /** This makes room for at least n values. */
    private void ensureCapacity(int n) {
        if (n > ar.length) {
            boolean[] tar = new boolean[Math.max(n, 2 * ar.length + 8)];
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
    public void add(boolean b) {
        ensureCapacity(size + 1);
        ar[size++] = b;
    }

    /** This returns the value at index (0..size-1). */
    public boolean get(int index) {
        if (index < 0 || index >= size) 
            throw new IndexOutOfBoundsException("ArrayBoolean.get(" + index + "), size=" + size);
        return ar[index];
    }

    /** This returns the value at index; a negative index counts from the end (-1 is the last). */
    public boolean peek(int index) {
        return get(index < 0? size + index : index);
    }

    /** This sets the value at index (0..size-1). */
    public void set(int index, boolean b) {
        get(index);
        ar[index] = b;
    }

    /** This sets all of the values to b. */
    public void setAll(boolean b) {
        java.util.Arrays.fill(ar, 0, size, b);
    }

    /** This sets the size to n; new values (if it grows) are set to value. */
    public void setSizeAndValue(int n, boolean value) {
        ensureCapacity(n);
        if (n > size) java.util.Arrays.fill(ar, size, n, value);
        size = Math.max(0, n);
    }

    /** 
     * This replaces the values with those in a comma separated list of 
     * 1/0 (or true/false), e.g., "0,1,1".
     * @return "" or an error message (an unknown item is stored as false)
     */
    public String resetWithCSV(String csv) {
        clear();
        String error = "";
        if (csv.trim().length() == 0) return error;
        String[] items = csv.split(",", -1);
        for (int i = 0; i < items.length; i++) {
            String s = items[i].trim();
            boolean b = s.equals("1") || s.equalsIgnoreCase("true");
            if (!b && !s.equals("0") && !s.equalsIgnoreCase("false") && error.length() == 0)
                error = MustBe.error("ArrayBoolean.resetWithCSV", "\"" + s + "\" isn't 0 or 1.");
            add(b);
        }
        return error;
    }

    /** 
     * This returns the indices of the true values as a comma separated list,
     * with runs written as ranges (e.g., "0-3, 5, 9"), or "" if none are true.
     */
    public String bitsToString() {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < size) {
            if (!ar[i]) {
                i++;
                continue;
            }
            int last = i;
            while (last + 1 < size && ar[last + 1]) last++;
            sb.append(sb.length() == 0? "" : ", ").append(i);
            if (last > i) sb.append('-').append(last);
            i = last + 1;
        }
        return sb.toString();
    }
}
