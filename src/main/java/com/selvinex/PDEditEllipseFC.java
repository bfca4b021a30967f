package com.selvinex;

/** The colour choice of PDEditEllipse's fill color. */
class PDEditEllipseFC extends PDColorChoice {

    PDEditEllipse owner;

    PDEditEllipseFC(PDEditEllipse tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdEditEllipseFC.", tOwner.getTitle() + " : Fill Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setFillColor. */
    String lowSetColor(int tColor) {
        return owner.setFillColor(tColor);
    }
}
