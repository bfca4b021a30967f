package com.selvinex;

/** The colour choice of PDEditTxt's text color. */
class PDEditTxtTC extends PDColorChoice {

    PDEditTxt owner;

    PDEditTxtTC(PDEditTxt tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdEditTxtTC.", tOwner.getTitle() + " : Text Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setTextColor. */
    String lowSetColor(int tColor) {
        return owner.setTextColor(tColor);
    }
}
