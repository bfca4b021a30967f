package com.selvinex;

/**
 * This class is used to create the PDEditDimension Delete dialog box.
 *  
 */
class PDEditDimensionD extends YesNoDialog { 

    /** these are set by the constructor */
    CoPlot coPlot;
    PDEditDimension pdEditDimension;
    /**
     * Stays true until a button handler calls addToMacro. lowClose uses it to tell a plain
     * dismissal apart from a chosen action.
     */
    boolean waitingForAction = true;

    /**
     * Create the initial PDEditDimensionD.
     * @param coPlot the base class for the program
     * @param pdEditDimension the dimension editor that opened this dialog
     */
    PDEditDimensionD(CoPlot coPlot, PDEditDimension pdEditDimension) { 
        super(coPlot, "Delete", "Are you sure?", "Yes", "No", "Cancel", null, 
            coPlot.getScreenFontSize());
        this.coPlot = coPlot;
        this.pdEditDimension = pdEditDimension;
    }

    /** Called when Yes is pressed. */
    public String pressYes() {
        // Each handler records itself first, which clears waitingForAction before lowClose runs.
        addToMacro("pressYes", "");
        O2.setWaitCursor(this);

        // Deletes the picked objects, then closes the editor as well as this dialog.
        coPlot.drawing.deletePicked();
        O2.setDefaultCursor(this);
        pdEditDimension.lowClose();
        lowClose();
        return "";
    }

    /** Called when No is pressed. */
    public String pressNo() {
        addToMacro("pressNo", "");
        // No and Cancel behave the same: the editor is shown again, focused and reset.
        pdEditDimension.lowMakeVisible(true);
        pdEditDimension.requestFocus();
        lowClose();
        pdEditDimension.reset(
            false, "");
        return "";
    }

    /** Called when Cancel is pressed. */
    public String pressCancel() {
        addToMacro("pressCancel", "");
        pdEditDimension.lowMakeVisible(true);
        pdEditDimension.requestFocus();
        lowClose();
        pdEditDimension.reset(
            false, "");
        return "";
    }

    /** This overrides the method in YesNoDialog. */
    public void addToMacro(String name, String value) {
        waitingForAction = false;
        // The prefix marks the entry as coming from this dialog, e.g. "pdEditDimensionD.pressYes".
        pdEditDimension.addToMacro("pdEditDimensionD." + name, value);
    }

    public void lowClose() {
        // True only when the dialog closes without any button handler. In that case the editor is
        // shown again here, because no handler did it.
        if (waitingForAction) {
            pdEditDimension.lowMakeVisible(true);
            pdEditDimension.requestFocus();
        }
        super.lowClose();
    }
}
