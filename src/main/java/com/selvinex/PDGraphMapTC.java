package com.selvinex;

/** The colour choice of PDGraphMap's text color. */
class PDGraphMapTC extends PDColorChoice {

    PDGraphMap owner;

    PDGraphMapTC(PDGraphMap tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdGraphMapTC.", tOwner.getTitle() + " : Text Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setTextColor (as a colour name). */
    String lowSetColor(int tColor) {
        return owner.setTextColor(Color2.intToName(tColor));
    }
}
