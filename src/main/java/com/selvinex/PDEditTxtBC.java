package com.selvinex;

/** The colour choice of PDEditTxt's background color. */
class PDEditTxtBC extends PDColorChoice {

    PDEditTxt owner;

    PDEditTxtBC(PDEditTxt tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdEditTxtBC.", tOwner.getTitle() + " : Background Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setBackgroundColor. */
    String lowSetColor(int tColor) {
        return owner.setBackgroundColor(tColor);
    }
}
