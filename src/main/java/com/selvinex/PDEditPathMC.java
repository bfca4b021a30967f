package com.selvinex;

/** The colour choice of PDEditPath's marker color. */
class PDEditPathMC extends PDColorChoice {

    PDEditPath owner;

    PDEditPathMC(PDEditPath tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdEditPathMC.", tOwner.getTitle() + " : Marker Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setMarkerColor. */
    String lowSetColor(int tColor) {
        return owner.setMarkerColor(tColor);
    }
}
