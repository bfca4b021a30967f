package com.selvinex;

/** The colour choice of PDGraphDataset's color. */
class PDGraphDatasetC extends PDColorChoice {

    PDGraphDataset owner;

    PDGraphDatasetC(PDGraphDataset tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdGraphDatasetC.", tOwner.getTitle() + " : Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setColor (as a colour name). */
    String lowSetColor(int tColor) {
        return owner.setColor(Color2.intToName(tColor));
    }
}
