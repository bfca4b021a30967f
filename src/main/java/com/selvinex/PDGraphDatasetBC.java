package com.selvinex;

/** The colour choice of PDGraphDataset's background color. */
class PDGraphDatasetBC extends PDColorChoice {

    PDGraphDataset owner;

    PDGraphDatasetBC(PDGraphDataset tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdGraphDatasetBC.", tOwner.getTitle() + " : Background Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setBackgroundColor (as a colour name). */
    String lowSetColor(int tColor) {
        return owner.setBackgroundColor(Color2.intToName(tColor));
    }
}
