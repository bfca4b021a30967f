package com.selvinex;

/** The marker type dialog of PDEditPath. */
class PDEditPathMT extends PDMarkerType {

    PDEditPath owner;

    PDEditPathMT(PDEditPath tOwner) {
        super(tOwner.coPlot, tOwner, "pdEditPathMT.", tOwner.getTitle() + " : Marker Type", 
            tOwner.getMarkerFont(), tOwner.getMarkerType());
        owner = tOwner;
    }

    /** Hands the marker type to the owner. */
    String lowSetMarkerType(int type) {
        return owner.setMarkerType(type);
    }

    /** Hands the marker font to the owner. */
    String lowSetMarkerFont(int font) {
        return owner.setMarkerFont(font);
    }
}
