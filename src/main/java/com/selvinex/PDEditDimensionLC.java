package com.selvinex;

/** The colour choice of PDEditDimension's line color. */
class PDEditDimensionLC extends PDColorChoice {

    PDEditDimension owner;

    PDEditDimensionLC(PDEditDimension tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdEditDimensionLC.", tOwner.getTitle() + " : Line Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setLineColor. */
    String lowSetColor(int tColor) {
        return owner.setLineColor(tColor);
    }
}
