package com.selvinex;

/** The colour choice of PDGraphFunction's background color. */
class PDGraphFunctionBC extends PDColorChoice {

    PDGraphFunction owner;

    PDGraphFunctionBC(PDGraphFunction tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdGraphFunctionBC.", tOwner.getTitle() + " : Background Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setBackgroundColor (as a colour name). */
    String lowSetColor(int tColor) {
        return owner.setBackgroundColor(Color2.intToName(tColor));
    }
}
