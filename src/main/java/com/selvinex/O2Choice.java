package com.selvinex;

import java.awt.Choice;

/** 
 * The dialogs' drop-down list. select(int) ignores an out-of-range index
 * (e.g., "+" on the last item), and, like the other setters, fires no event.
 */
public class O2Choice extends Choice {

    public O2Choice() {
        super();
    }

    /** @param capacity a hint for the number of items (not needed) */
    public O2Choice(int capacity) {
        super();
    }

    /** Selects item index, unless it is out of range. */
    public void select(int index) {
        if (index >= 0 && index < getItemCount()) 
            super.select(index);
    }

    /** Adds count items, starting at items[start]. */
    public void add(String items[], int start, int count) {
        for (int i = start; i < start + count; i++) 
            add(items[i]);
    }
}
