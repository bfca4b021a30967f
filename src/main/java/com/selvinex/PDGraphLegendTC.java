package com.selvinex;

/** The colour choice of PDGraphLegend's text color. */
class PDGraphLegendTC extends PDColorChoice {

    PDGraphLegend owner;

    PDGraphLegendTC(PDGraphLegend tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdGraphLegendTC.", tOwner.getTitle() + " : Text Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setTextColor (as a colour name). */
    String lowSetColor(int tColor) {
        return owner.setTextColor(Color2.intToName(tColor));
    }
}
