package com.selvinex;

/**
 * PDEditImagePI is an extension of PDIcons that passes name changes
 * on to PDEditImage via lowSetName.
 */
public class PDEditImagePI extends PDIcons {

    CoPlot coPlot;
    PDEditImage pdEditImage;

    /** This does the actual setting of the name. */
    String lowSetName(String fileName) {
        return pdEditImage.lowSetFileName(fileName);
    }

    public PDEditImagePI(CoPlot coPlot, PDEditImage pdEditImage, String imageTitle) {
        super(coPlot, pdEditImage, imageTitle);
        this.coPlot = coPlot;
        this.pdEditImage = pdEditImage;
    }

}
