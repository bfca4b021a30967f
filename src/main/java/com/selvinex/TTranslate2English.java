package com.selvinex;

/**
 * This is one of the translation classes for CoPlot.
 * This class is English.
 */
public class TTranslate2English implements TTranslate2 {

    /** The constructor. */
    public TTranslate2English() {
    }

    /**
     * The instructions at the top of the 'Pick Color' dialog box.
     *
     * @return the instructions (no final line break)
     */
    public String clickColor() {
    return 
                "Click on a color (or use the arrow keys) to pick the objects\n" +
                "which use that color.  Or, enter the Red, Green, and Blue values\n" +
                "of a custom color and press 'Apply'.";
    }

    /**
     * The shortcut keys of the dialog boxes. Lesson 3 appends this to its list of shortcuts,
     * so it has the same layout: for each shortcut, one "* " line saying what it does and one
     * "* " line saying how.
     *
     * @return the text
     */
    public String dialogShortcuts() {
    return 
                "* Move the focus to another part of a dialog box.\n" +
                "* Press Tab to move to the next text box, button, or list.  Press\n" +
                "  Shift Tab to move to the previous one.\n" +
                "\n" +
                "* Press the button which has the focus.\n" +
                "* Press Enter.  That is the same as clicking on the button with the\n" +
                "  mouse.\n" +
                "\n" +
                "* Enter the value which you typed in a text box.\n" +
                "* Press Enter.  Until you do, the change has no effect.\n" +
                "\n" +
                "* Choose another cell of a palette (for example, in 'Pick Color').\n" +
                "* When the palette has the focus, press the arrow keys.\n" +
                "\n" +
                "* Undo all changes in, or close, the 'Edit : Graph : Function' dialog box.\n" +
                "* Press Ctrl Z (the same as 'Undo All') or Ctrl W (the same as closing\n" +
                "  the window).\n" +
                "\n";
    }

    /**
     * The first part of lesson 4.
     *
     * @return the text
     */
    public String macroMenu() {
    return 
                "==================== The 'Macro' Menu ====================\n" +
                "\n" +
                "A macro is a recorded series of commands.  While you record a macro,\n" +
                "each thing that you do in a dialog box (for example, pressing a button,\n" +
                "entering a value, or clicking on the drawing) is recorded as one line\n" +
                "of a macro file: the name of the command and its parameters.  Later,\n" +
                "you can play the macro to do the same things again.\n" +
                "\n";
    }

    /**
     * The middle part of lesson 4: CoPlot's 'Macro' menu items.
     *
     * @return the text
     */
    public String macroMenuCoPlot() {
    return 
                "* 'Macro : Record' - starts recording a macro.  Choose it again to\n" +
                "  stop recording.  The recorded lines are saved in a macro file.\n" +
                "  For example, clicking on the drawing in the 'Create : Path' dialog\n" +
                "  box is recorded as:\n" +
                "      pdCreatePath.clickMouse(1.5, 2, true)\n" +
                "\n" +
                "* 'Macro : Play' - plays the recorded lines of a macro file, one after\n" +
                "  the other.  If a line belongs to a dialog box which isn't open, that\n" +
                "  dialog box is opened first, just as its menu item would open it.\n" +
                "\n";
    }

    /**
     * The last part of lesson 4.
     *
     * @return the text
     */
    public String macroMenu2() {
    return 
                "Hints:\n" +
                "\n" +
                "* A macro records named commands, not keystrokes or mouse positions on\n" +
                "  the screen.  So it still works when the dialog boxes are at other\n" +
                "  places on the screen.\n" +
                "\n" +
                "* A macro file is a plain text file with one command per line.  You can\n" +
                "  look at it, or change it, with a text editor.\n" +
                "\n";
    }
}
