package com.selvinex;

import java.awt.List;

/** The dialogs' list box. */
public class O2List extends List {

    public O2List(int rows) {
        super(rows);
    }
}
