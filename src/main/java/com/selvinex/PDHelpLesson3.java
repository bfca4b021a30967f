package com.selvinex;

/** This shows helpful stuff to the user. 
 */
class PDHelpLesson3 extends DHelp {

    /** The constructor. */
    PDHelpLesson3(CoPlot tframe) {
        super(tframe, "Help : Lesson 3 - Shortcuts", 15, 60, false, true);
    }

    public String getText() {return CoPlot.getPTranslate2(frame.getScreenLanguage()).lesson3() + String2.oneLineCopyright("CoPlot", true);
    }

}
