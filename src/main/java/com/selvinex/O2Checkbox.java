package com.selvinex;

import java.awt.Checkbox;

/** 
 * The dialogs' checkbox. A click toggles it and fires an ItemEvent; setState fires none,
 * and Enter doesn't toggle it (the dialogs' key listeners do that).
 */
public class O2Checkbox extends Checkbox {

    public O2Checkbox(String label) {
        super(label);
    }

    public O2Checkbox(String label, boolean state) {
        super(label, state);
    }
}
