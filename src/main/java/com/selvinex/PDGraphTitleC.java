package com.selvinex;

/** The colour choice of PDGraphTitle's color. */
class PDGraphTitleC extends PDColorChoice {

    PDGraphTitle owner;

    PDGraphTitleC(PDGraphTitle tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdGraphTitleC.", tOwner.getTitle() + " : Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setColor (as a colour name). */
    String lowSetColor(int tColor) {
        return owner.setColor(Color2.intToName(tColor));
    }
}
