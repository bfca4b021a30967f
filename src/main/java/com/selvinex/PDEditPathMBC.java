package com.selvinex;

/** The colour choice of PDEditPath's marker background color. */
class PDEditPathMBC extends PDColorChoice {

    PDEditPath owner;

    PDEditPathMBC(PDEditPath tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdEditPathMBC.", tOwner.getTitle() + " : Marker Background Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setMarkerBackgroundColor. */
    String lowSetColor(int tColor) {
        return owner.setMarkerBackgroundColor(tColor);
    }
}
