package com.selvinex;

/** The colour choice of PDEditEllipse's text color. */
class PDEditEllipseTC extends PDColorChoice {

    PDEditEllipse owner;

    PDEditEllipseTC(PDEditEllipse tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdEditEllipseTC.", tOwner.getTitle() + " : Text Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setTextColor. */
    String lowSetColor(int tColor) {
        return owner.setTextColor(tColor);
    }
}
