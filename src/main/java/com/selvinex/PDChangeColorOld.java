package com.selvinex;

/** The colour choice of PDChangeColor's old color. */
class PDChangeColorOld extends PDColorChoice {

    PDChangeColor owner;

    PDChangeColorOld(PDChangeColor tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdChangeColorOld.", tOwner.getTitle() + " : Old Color", initialColor);
        owner = tOwner;
    }

    /** Sets the owner's old color and its button. */
    String lowSetColor(int tColor) {
        owner.iOldColor = tColor;
        owner.oldColor.setLabel(Color2.intToName(tColor));
        return "";
    }
}
