package com.selvinex;

/** The colour choice of PDEditPath's fill color. */
class PDEditPathFC extends PDColorChoice {

    PDEditPath owner;

    PDEditPathFC(PDEditPath tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdEditPathFC.", tOwner.getTitle() + " : Fill Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setFillColor. */
    String lowSetColor(int tColor) {
        return owner.setFillColor(tColor);
    }
}
