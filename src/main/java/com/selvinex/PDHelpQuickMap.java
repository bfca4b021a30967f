package com.selvinex;

/**
 * This shows helpful stuff to the user.
 */
class PDHelpQuickMap extends DHelp {

    public String getText() {return CoPlot.getPTranslate2(frame.getScreenLanguage()).helpQuickMap() + String2.oneLineCopyright("CoPlot", true);
    }

    /**
     * The constructor. 
     */
    PDHelpQuickMap(CoPlot tframe) {
        super(tframe, "Help : Quick : Plot your data on a map", 15, 70, false, true);
    }

}
