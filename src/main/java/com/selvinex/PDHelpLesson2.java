package com.selvinex;

/** This shows helpful stuff to the user. 
 */
class PDHelpLesson2 extends DHelp {

    /** The constructor. */
    PDHelpLesson2(CoPlot tframe) {
        super(tframe, "Help : Lesson 2 - The 'Edit', 'Drawing', and 'Screen' Menus", 15, 60, 
            false, true);
    }

    public String getText() {return CoPlot.getPTranslate2(frame.getScreenLanguage()).lesson2() + String2.oneLineCopyright("CoPlot", true);
    }

}
