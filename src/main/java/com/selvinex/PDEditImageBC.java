package com.selvinex;

/** The colour choice of PDEditImage's background color. */
class PDEditImageBC extends PDColorChoice {

    PDEditImage owner;

    PDEditImageBC(PDEditImage tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdEditImageBC.", tOwner.getTitle() + " : Background Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setBackgroundColor. */
    String lowSetColor(int tColor) {
        return owner.setBackgroundColor(tColor);
    }
}
