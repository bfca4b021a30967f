package com.selvinex;

/** The colour choice of PDEditEllipse's line color. */
class PDEditEllipseLC extends PDColorChoice {

    PDEditEllipse owner;

    PDEditEllipseLC(PDEditEllipse tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdEditEllipseLC.", tOwner.getTitle() + " : Line Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setLineColor. */
    String lowSetColor(int tColor) {
        return owner.setLineColor(tColor);
    }
}
