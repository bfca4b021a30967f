package com.selvinex;

/** The colour choice of PDEditPath's line color. */
class PDEditPathLC extends PDColorChoice {

    PDEditPath owner;

    PDEditPathLC(PDEditPath tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdEditPathLC.", tOwner.getTitle() + " : Line Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setLineColor. */
    String lowSetColor(int tColor) {
        return owner.setLineColor(tColor);
    }
}
