package com.selvinex;

/** The colour choice of PDGraphComment's text color. */
class PDGraphCommentTC extends PDColorChoice {

    PDGraphComment owner;

    PDGraphCommentTC(PDGraphComment tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdGraphCommentTC.", tOwner.getTitle() + " : Text Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setTextColor (as a colour name). */
    String lowSetColor(int tColor) {
        return owner.setTextColor(Color2.intToName(tColor));
    }
}
