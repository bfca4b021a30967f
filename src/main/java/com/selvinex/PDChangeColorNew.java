package com.selvinex;

/** The colour choice of PDChangeColor's new color. */
class PDChangeColorNew extends PDColorChoice {

    PDChangeColor owner;

    PDChangeColorNew(PDChangeColor tOwner, int initialColor) {
        super(tOwner.coPlot, tOwner, "pdChangeColorNew.", tOwner.getTitle() + " : New Color", initialColor);
        owner = tOwner;
    }

    /** Sets the owner's new color and its button. */
    String lowSetColor(int tColor) {
        owner.iNewColor = tColor;
        owner.newColor.setLabel(Color2.intToName(tColor));
        return "";
    }
}
