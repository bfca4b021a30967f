package com.selvinex;

/** The colour choice of PDEditImage's line color. */
class PDEditImageLC extends PDColorChoice {

    PDEditImage owner;

    PDEditImageLC(PDEditImage tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdEditImageLC.", tOwner.getTitle() + " : Line Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setLineColor. */
    String lowSetColor(int tColor) {
        return owner.setLineColor(tColor);
    }
}
