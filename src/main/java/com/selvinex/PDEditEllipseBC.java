package com.selvinex;

/** The colour choice of PDEditEllipse's background color. */
class PDEditEllipseBC extends PDColorChoice {

    PDEditEllipse owner;

    PDEditEllipseBC(PDEditEllipse tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdEditEllipseBC.", tOwner.getTitle() + " : Background Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setBackgroundColor. */
    String lowSetColor(int tColor) {
        return owner.setBackgroundColor(tColor);
    }
}
