package com.selvinex;

/** The colour choice of PDGraphComment's background color. */
class PDGraphCommentBC extends PDColorChoice {

    PDGraphComment owner;

    PDGraphCommentBC(PDGraphComment tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdGraphCommentBC.", tOwner.getTitle() + " : Background Color", initialColor);
        owner = tOwner;
    }

    /** Hands the colour to the owner's setBackgroundColor (as a colour name). */
    String lowSetColor(int tColor) {
        return owner.setBackgroundColor(Color2.intToName(tColor));
    }
}
