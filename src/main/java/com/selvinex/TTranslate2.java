package com.selvinex;

/**
 * The help texts about the dialog boxes' shortcut keys, the 'Macro' menu and picking a color,
 * in one language. TTranslate2English and TTranslate2Portuguese implement it;
 * coPlot.getTTranslate() returns the one for the screen language.
 * Each text but clickColor ends with a line break, so the texts can be joined.
 */
public interface TTranslate2 {

    /** The instructions at the top of the 'Pick Color' dialog box (no final line break). */
    String clickColor();

    /** The shortcut keys of the dialog boxes, appended to lesson 3. */
    String dialogShortcuts();

    /** The first part of lesson 4: what a macro is. */
    String macroMenu();

    /** The last part of lesson 4: hints about macros. */
    String macroMenu2();

    /** The middle part of lesson 4: CoPlot's 'Macro' menu items. */
    String macroMenuCoPlot();
}
