package com.selvinex;

/** The colour choice of PDGraphLegend's line color. */
class PDGraphLegendLC extends PDColorChoice {

    PDGraphLegend owner;

    PDGraphLegendLC(PDGraphLegend tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdGraphLegendLC.", tOwner.getTitle() + " : Line Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setLineColor (as a colour name). */
    String lowSetColor(int tColor) {
        return owner.setLineColor(Color2.intToName(tColor));
    }
}
