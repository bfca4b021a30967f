package com.selvinex;

/** This shows helpful stuff to the user. 
 */
class PDHelpLesson5 extends DHelp {

    /** The constructor. */
    PDHelpLesson5(CoPlot tframe) {
        super(tframe, "Help : Lesson 5 - Different Types of Drawings", 11, 70, false, true);
    }

    public String getText() {return CoPlot.getPTranslate2(frame.getScreenLanguage()).lesson5() + String2.oneLineCopyright("CoPlot", true);
    }

}
