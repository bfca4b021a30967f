package com.selvinex;

/** The colour choice of PDGraphComment's line color. */
class PDGraphCommentLC extends PDColorChoice {

    PDGraphComment owner;

    PDGraphCommentLC(PDGraphComment tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdGraphCommentLC.", tOwner.getTitle() + " : Line Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setLineColor (as a colour name). */
    String lowSetColor(int tColor) {
        return owner.setLineColor(Color2.intToName(tColor));
    }
}
