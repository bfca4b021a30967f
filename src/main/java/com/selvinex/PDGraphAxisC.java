package com.selvinex;

/** The colour choice of PDGraphAxis's color. */
class PDGraphAxisC extends PDColorChoice {

    PDGraphAxis owner;

    PDGraphAxisC(PDGraphAxis tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdGraphAxisC.", tOwner.getTitle() + " : Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setColor. */
    String lowSetColor(int tColor) {
        return owner.setColor(tColor);
    }
}
