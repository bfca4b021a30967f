package com.selvinex;

/**
 * A window with a list of the equation functions and operators, and of the datafile's columns
 * as col(n). A click on an item inserts it into the equation (or keep-if) field at the caret
 * (DInsertList).
 */
class DInsertFunction extends DInsertList {

    /** The functions and operators of equations, as they are inserted. */
    static final String[] Functions = {
        "x", "pi", "e", "+", "-", "*", "/", "^", "(", ")", 
        "abs(", "sqrt(", "exp(", "ln(", "log10(", "sin(", "cos(", "tan(", 
        "asin(", "acos(", "atan(", "floor(", "ceil(", "round(", 
        "=", "!=", "<", "<=", ">", ">=", " and ", " or ", "not("};

    /**
     * The constructor.
     *
     * @param tCoPlot the main window
     * @param tParent the dialog that holds the field
     * @param data the datafile whose columns are offered, or null for none
     * @param tField the text field the items are inserted into
     */
    DInsertFunction(CoPlot tCoPlot, ResetableDialog tParent, Data data, O2TextField tField) {
        super(tCoPlot, tParent, tField, "Insert Function");
        for (int i = 0; i < Functions.length; i++) 
            addItem(Functions[i].trim(), Functions[i]);
        if (data != null) {
            for (int col = 1; col <= data.nCols(); col++) 
                addItem("col(" + col + ")   " + col + ") " + data.getName(col), "col(" + col + ")");
        }
        packParts(coPlot.multiLineLabel(coPlot.pTranslate.insertFunction()), list);
    }

}
