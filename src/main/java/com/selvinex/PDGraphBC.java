package com.selvinex;

/** The colour choice of PDGraph's background color. */
class PDGraphBC extends PDColorChoice {

    PDGraph owner;

    PDGraphBC(PDGraph tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdGraphBC.", tOwner.getTitle() + " : Background Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setBackgroundColor. */
    String lowSetColor(int tColor) {
        return owner.setBackgroundColor(tColor);
    }
}
