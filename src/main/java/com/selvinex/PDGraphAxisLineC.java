package com.selvinex;

/** The colour choice of PDGraphAxisLine's color. */
class PDGraphAxisLineC extends PDColorChoice {

    PDGraphAxisLine owner;

    PDGraphAxisLineC(PDGraphAxisLine tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdGraphAxisLineC.", tOwner.getTitle() + " : Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setColor (as a colour name). */
    String lowSetColor(int tColor) {
        return owner.setColor(Color2.intToName(tColor));
    }
}
