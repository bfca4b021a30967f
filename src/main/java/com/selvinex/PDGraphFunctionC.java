package com.selvinex;

/** The colour choice of PDGraphFunction's color. */
class PDGraphFunctionC extends PDColorChoice {

    PDGraphFunction owner;

    PDGraphFunctionC(PDGraphFunction tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdGraphFunctionC.", tOwner.getTitle() + " : Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setColor (as a colour name). */
    String lowSetColor(int tColor) {
        return owner.setColor(Color2.intToName(tColor));
    }
}
