package com.selvinex;

import java.awt.TextField;

/** The dialogs' text field. Enter fires an ActionEvent; setText fires none. */
public class O2TextField extends TextField {

    public O2TextField(String text) {
        super(text);
    }

    public O2TextField(String text, int columns) {
        super(text, columns);
    }
}
