package com.selvinex;

/** This shows helpful stuff to the user. 
 */
class PDHelpLesson6 extends DHelp {

    /** The constructor. */
    PDHelpLesson6(CoPlot tframe) {
        super(tframe, "Help : Lesson 6 - Creating Graphs", 11, 70, false, true);
    }

    public String getText() {return CoPlot.getPTranslate2(frame.getScreenLanguage()).lesson6() + String2.oneLineCopyright("CoPlot", true);
    }

}
