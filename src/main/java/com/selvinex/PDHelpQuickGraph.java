package com.selvinex;

/**
 * This shows helpful stuff to the user.
 */
class PDHelpQuickGraph extends DHelp {

    public String getText() {return CoPlot.getPTranslate2(frame.getScreenLanguage()).helpQuickGraph() + String2.oneLineCopyright("CoPlot", true);
    }

    /**
     * The constructor. 
     */
    PDHelpQuickGraph(CoPlot tframe) {
        super(tframe, "Help : Quick : Plot your data on a graph", 15, 70, false, true);
    }

}
