package com.selvinex;

/**
 * Static methods for treating an int as a set of 32 bit flags.
 */
public class IntBits {

    /**
     * This indicates if a bit is set.
     *
     * @param bit the bit number (0..31)
     * @param flags the flags
     * @return true if the bit is set
     */
    public static boolean get(int bit, int flags) {
        return ((flags >>> bit) & 1) != 0;
    }

    /**
     * This sets or clears a bit.
     *
     * @param bit the bit number (0..31)
     * @param flags the flags
     * @param value the new value of the bit
     * @return the new flags
     */
    public static int set(int bit, int flags, boolean value) {
        return value? flags | (1 << bit) : flags & ~(1 << bit);
    }
}
