package com.selvinex;

/**
 * This PDIcons subclass is used by PDCreateImage.
 */
public class PDCreateImagePI extends PDIcons {

    CoPlot coPlot;
    PDCreateImage pdCreateImage;

    /** 
     * The constructor. 
     */
    public PDCreateImagePI(CoPlot tCoPlot, PDCreateImage tPdCreateImage, String keyPrefix) {
        // Keeps its own references in addition to handing them to PDIcons.
        super(tCoPlot, tPdCreateImage, keyPrefix);
        coPlot = tCoPlot;
        pdCreateImage = tPdCreateImage;
    }

    /**
     * This lowSetName calls pdCreateImage.lowSetFileName.
     *
     * @param s the name
     * @return the result of lowSetFileName
     */
    String lowSetName(String s) {
        // The icon set's name is the image's file name.
        return pdCreateImage.lowSetFileName(s);
    }
}
