package com.selvinex;

/** The colour choice of PDGraphAxisLabels's color. */
class PDGraphAxisLabelsC extends PDColorChoice {

    PDGraphAxisLabels owner;

    PDGraphAxisLabelsC(PDGraphAxisLabels tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdGraphAxisLabelsC.", tOwner.getTitle() + " : Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setColor (as a colour name). */
    String lowSetColor(int tColor) {
        return owner.setColor(Color2.intToName(tColor));
    }
}
