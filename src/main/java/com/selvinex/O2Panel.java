package com.selvinex;

import java.awt.Panel;

/** The dialogs' panel (e.g., the lines of a multiLineLabel). */
public class O2Panel extends Panel {
}
