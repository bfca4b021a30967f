package com.selvinex;

/** The colour choice of PDGraphLegend's background color. */
class PDGraphLegendBC extends PDColorChoice {

    PDGraphLegend owner;

    PDGraphLegendBC(PDGraphLegend tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdGraphLegendBC.", tOwner.getTitle() + " : Background Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setBackgroundColor (as a colour name). */
    String lowSetColor(int tColor) {
        return owner.setBackgroundColor(Color2.intToName(tColor));
    }
}
