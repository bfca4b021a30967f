package com.selvinex;

/** The colour choice of PDGraphMap's marker color. */
class PDGraphMapMC extends PDColorChoice {

    PDGraphMap owner;

    PDGraphMapMC(PDGraphMap tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdGraphMapMC.", tOwner.getTitle() + " : Marker Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setMarkerColor (as a colour name). */
    String lowSetColor(int tColor) {
        return owner.setMarkerColor(Color2.intToName(tColor));
    }
}
