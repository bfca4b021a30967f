package com.selvinex;

/** The colour choice of PDEditDimension's text color. */
class PDEditDimensionTC extends PDColorChoice {

    PDEditDimension owner;

    PDEditDimensionTC(PDEditDimension tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdEditDimensionTC.", tOwner.getTitle() + " : Text Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setTextColor. */
    String lowSetColor(int tColor) {
        return owner.setTextColor(tColor);
    }
}
