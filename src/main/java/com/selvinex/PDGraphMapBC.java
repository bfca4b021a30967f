package com.selvinex;

/** The colour choice of PDGraphMap's background color. */
class PDGraphMapBC extends PDColorChoice {

    PDGraphMap owner;

    PDGraphMapBC(PDGraphMap tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdGraphMapBC.", tOwner.getTitle() + " : Background Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setBackgroundColor (as a colour name). */
    String lowSetColor(int tColor) {
        return owner.setBackgroundColor(Color2.intToName(tColor));
    }
}
