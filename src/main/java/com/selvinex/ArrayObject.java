package com.selvinex;

/**
 * A resizable array of Objects. ar holds the objects 0..getSize()-1 (ar.length may be larger).
 */
public class ArrayObject {

    /** The objects (ar.length may exceed the size). */
    public Object[] ar = new Object[8];
    private int size = 0;

    /** This returns the number of objects. */
    public int getSize() {
        return size;
    }

    /** This adds an object at the end. */
    public void add(Object o) {
        if (size == ar.length) {
            Object[] tar = new Object[2 * ar.length + 8];
            System.arraycopy(ar, 0, tar, 0, size);
            ar = tar;
        }
        ar[size++] = o;
    }

    /** This returns the object at index (0..size-1). */
    public Object get(int index) {
        if (index < 0 || index >= size) 
            throw new IndexOutOfBoundsException("ArrayObject.get(" + index + "), size=" + size);
        return ar[index];
    }

    /** This returns the object at index; a negative index counts from the end (-1 is the last). */
    public Object peek(int index) {
        return get(index < 0? size + index : index);
    }

    /** This removes and returns the last object. */
    public Object pop() {
        Object o = get(size - 1);
        ar[--size] = null;
        return o;
    }
}
