package com.selvinex;

/**
 * The base of the colour-choice dialogs (PDEditPathLC, PDGraphTitleC, PDChangeColorOld, ...):
 * the user picks a colour from the palette (or types red, green, blue values, or "not drawn"),
 * and each choice is handed to the owner through lowSetColor, which the subclass binds to the
 * owner's set...Color method. Macro lines are recorded as parent's addToMacro(macroPrefix +
 * method, params), e.g. "pdEditEllipseBC.setColor(...)" inside the owner's prefix; the owner
 * routes them back here through processMethod.
 */
public abstract class PDColorChoice extends ResetableDialog {

    CoPlot coPlot;
    /** The owner, which opened this dialog and routes its macro lines. */
    ResetableDialog parent;
    /** The prefix of this dialog's macro lines, e.g. "pdEditEllipseBC.". */
    String macroPrefix;
    /** The colour the dialog started with, and the current choice (0xRRGGBB, -1 = not drawn). */
    int originalColor, color;

    /**
     * The constructor builds the palette, the red/green/blue fields and the buttons 
     * (the caller shows the dialog).
     *
     * @param tCoPlot the main window
     * @param tParent the owner
     * @param tMacroPrefix the macro prefix, e.g. "pdEditEllipseBC."
     * @param title the window's title
     * @param initialColor the owner's current colour
     */
    PDColorChoice(CoPlot tCoPlot, ResetableDialog tParent, String tMacroPrefix, 
            String title, int initialColor) {
        super(tCoPlot, title, false);
        coPlot = tCoPlot;
        parent = tParent;
        macroPrefix = tMacroPrefix;
        originalColor = initialColor;
        color = initialColor;
    }

    /** The owner's callback: applies the chosen colour to the owner; "" or an error. */
    abstract String lowSetColor(int tColor);

    /** Chooses tColor (records setColor, updates the palette and fields, calls lowSetColor). */
    public String setColor(int tColor) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** The current colour. */
    public int getColor() {return color;}

    /** Records method(params) in the owner's macro, with this dialog's prefix. */
    public void addToMacro(String method, String params) {
        parent.addToMacro(macroPrefix + method, params);
    }

    /** The signature code of a macro method of the colour choices ("s(s)"...), "" if unknown. */
    public static String isMethod(String methodName) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Plays one macro method of this dialog; "" or an error. */
    public String processMethod(String methodName, String[] params) {
        throw new UnsupportedOperationException("unwritten");
    }

}
