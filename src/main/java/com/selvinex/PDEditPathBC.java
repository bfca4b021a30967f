package com.selvinex;

/** The colour choice of PDEditPath's background color. */
class PDEditPathBC extends PDColorChoice {

    PDEditPath owner;

    PDEditPathBC(PDEditPath tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdEditPathBC.", tOwner.getTitle() + " : Background Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setBackgroundColor. */
    String lowSetColor(int tColor) {
        return owner.setBackgroundColor(tColor);
    }
}
