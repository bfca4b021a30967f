package com.selvinex;

import java.awt.Label;

/** The dialogs' text label. setText resizes (invalidates) and repaints it. */
public class O2Label extends Label {

    public O2Label() {
        super();
    }

    public O2Label(String text) {
        super(text);
    }

    /** @param align Label.LEFT, CENTER or RIGHT */
    public O2Label(String text, int align) {
        super(text, align);
    }
}
