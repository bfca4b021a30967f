package com.selvinex;

/** The colour choice of PDEditImage's not drawn color. */
class PDEditImageNDC extends PDColorChoice {

    PDEditImage owner;

    PDEditImageNDC(PDEditImage tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdEditImageNDC.", tOwner.getTitle() + " : Not Drawn Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setNotDrawnColor. */
    String lowSetColor(int tColor) {
        return owner.setNotDrawnColor(tColor);
    }
}
