package com.selvinex;

/**
 * A resizable array of doubles. ar holds the values 0..getSize()-1 (ar.length may be larger).
 */
public class ArrayDouble {

    /** The values (ar.length may exceed the size). */
    public double[] ar;
    private int size = 0;

    /** A constructor. */
    public ArrayDouble() {
        ar = new double[8];
    }

    /** This makes room for at least n values. */
    private void ensureCapacity(int n) {
        if (n > ar.length) {
            double[] tar = new double[Math.max(n, 2 * ar.length + 8)];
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
    public void add(double d) {
        ensureCapacity(size + 1);
        ar[size++] = d;
    }

    /** This adds all of the values of another ArrayDouble at the end. */
    public void add(ArrayDouble other) {
        int n = other.size;
        ensureCapacity(size + n);
        System.arraycopy(other.ar, 0, ar, size, n);
        size += n;
    }

    /** This returns the value at index (0..size-1). */
    public double get(int index) {
        if (index < 0 || index >= size) 
            throw new IndexOutOfBoundsException("ArrayDouble.get(" + index + "), size=" + size);
        return ar[index];
    }

    /** This returns the value at index; a negative index counts from the end (-1 is the last). */
    public double peek(int index) {
        return get(index < 0? size + index : index);
    }

    /** This sets the value at index (0..size-1). */
    public void set(int index, double d) {
        get(index);
        ar[index] = d;
    }

    /** This removes and returns the last value. */
    public double pop() {
        double d = get(size - 1);
        size--;
        return d;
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
            throw new IndexOutOfBoundsException("ArrayDouble.insert(" + index + "), size=" + size);
        ensureCapacity(size + n);
        System.arraycopy(ar, index, ar, index + n, size - index);
        size += n;
        if (clear) java.util.Arrays.fill(ar, index, index + n, 0);
    }

    /** 
     * This makes the backing array just big enough for the values.
     * @param b not used (always false in the callers)
     */
    public void trimToSize(boolean b) {
        if (ar.length != size) {
            double[] tar = new double[size];
            System.arraycopy(ar, 0, tar, 0, size);
            ar = tar;
        }
    }

    /** This copies the values of this array into dest (replacing dest's values). */
    public String clone(ArrayDouble dest) {
        try {
            dest.size = 0;
            dest.add(this);
            return "";
        } catch (OutOfMemoryError e) {
            return MustBe.throwable("ArrayDouble.clone", e);
        }
    }
}
