package com.selvinex;

/** The colour choice of PDGraphMap's line color. */
class PDGraphMapLC extends PDColorChoice {

    PDGraphMap owner;

    PDGraphMapLC(PDGraphMap tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdGraphMapLC.", tOwner.getTitle() + " : Line Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setLineColor (as a colour name). */
    String lowSetColor(int tColor) {
        return owner.setLineColor(Color2.intToName(tColor));
    }
}
