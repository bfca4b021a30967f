package com.selvinex;

/** The colour choice of PDEditTxt's line color. */
class PDEditTxtLC extends PDColorChoice {

    PDEditTxt owner;

    PDEditTxtLC(PDEditTxt tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdEditTxtLC.", tOwner.getTitle() + " : Line Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setLineColor. */
    String lowSetColor(int tColor) {
        return owner.setLineColor(tColor);
    }
}
