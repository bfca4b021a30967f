package com.selvinex;

/**
 * The long help texts of CoPlot (the lessons and the quick help), in one language.
 * PTranslate2English and PTranslate2Portuguese implement it; CoPlot.getPTranslate2(lang)
 * returns the one for a language.
 */
public interface PTranslate2 {

    String lesson1();
    String lesson2();
    String lesson3();
    String lesson4();
    String lesson5();
    String lesson6();
    String unusedLesson10();
    String unusedlesson11();
    String switchingFromDOS();
    String helpQuickGraph();
    String helpQuickMap();
}
