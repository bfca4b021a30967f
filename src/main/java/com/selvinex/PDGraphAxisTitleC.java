package com.selvinex;

/** The colour choice of PDGraphAxisTitle's color. */
class PDGraphAxisTitleC extends PDColorChoice {

    PDGraphAxisTitle owner;

    PDGraphAxisTitleC(PDGraphAxisTitle tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdGraphAxisTitleC.", tOwner.getTitle() + " : Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setColor (as a colour name). */
    String lowSetColor(int tColor) {
        return owner.setColor(Color2.intToName(tColor));
    }
}
