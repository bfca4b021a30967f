package com.selvinex;

/** This shows helpful stuff to the user. 
 */
class PDHelpLesson4 extends DHelp {

    /** The constructor. */
    PDHelpLesson4(CoPlot tframe) {
        super(tframe, "Help : Lesson 4 - Macros", 15, 60, false, true);
    }

    public String getText() {return CoPlot.getPTranslate2(frame.getScreenLanguage()).lesson4() + String2.oneLineCopyright("CoPlot", true);
    }

}
