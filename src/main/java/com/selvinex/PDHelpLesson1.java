package com.selvinex;

/**
 * This shows helpful stuff to the user.
 */
class PDHelpLesson1 extends DHelp {

    public String getText() {return CoPlot.getPTranslate2(frame.getScreenLanguage()).lesson1() + String2.oneLineCopyright("CoPlot", true);
    }

    /**
     * The constructor.
     */
    PDHelpLesson1(CoPlot tframe) {
        super(tframe, "Help : Lesson 1 - Creating and Editing Drawing Objects", 15, 60, false, true);
    }

}
