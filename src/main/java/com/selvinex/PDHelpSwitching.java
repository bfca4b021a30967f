package com.selvinex;

/**
 * Class to add a Frame (a daughter of the applet) to help user
 *  switch from CoPlot for DOS to Java CoPlot.
 */
class PDHelpSwitching extends DHelp {

    /** This should be implemented by the subclasses to show different 
     *  text. */
    public String getText() {
        PTranslate2 pTranslate = CoPlot.getPTranslate2(frame.getScreenLanguage());
        return pTranslate.switchingFromDOS() + String2.oneLineCopyright("CoPlot", true);
    }

    /** The constructor. */
    PDHelpSwitching(CoPlot tCoPlot) {
        super(tCoPlot, "Help : Switching from DOS CoPlot To Java CoPlot", 
            15, 70, false, true);
    }

}
