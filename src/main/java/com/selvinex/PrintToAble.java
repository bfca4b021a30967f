package com.selvinex;

/**
 * Something that text can be printed to, one piece at a time
 * (e.g., an ArrayChar, an ArrayByte, or the CoText window).
 */
public interface PrintToAble {

    /**
     * This prints (appends) s.
     *
     * @param s the text to be printed
     * @return "" if no error, or an error message
     */
    String print(String s);
}
