package com.selvinex;

/** A dialog that records macro steps and can take the focus back from its child. */
public interface AddToMacroRequestFocus {
    void addToMacro(String method, String params);
    void requestFocus();
}
