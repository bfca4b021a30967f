package com.selvinex;

/**
 * A dialog for getting the user's follow up decision (yes/no).
 */
class PDEditPathD extends YesNoDialog {

    CoPlot     coPlot;
    PDEditPath dadWindow; //the dialog from which this window was made
    /**
     * This stays true until a Yes, No or Cancel press records a macro step. While it is true,
     * closing restores the parent dialog.
     */
    boolean waitingForAction = true; 

    /**
     * <tt>this.yes</tt> 's action.
     */
    public String pressYes() {
        // Recording first clears waitingForAction, so lowClose below does not show the parent that
        // dadWindow.lowClose has just closed.
        addToMacro("pressYes", "");
        O2.setWaitCursor(this);
        coPlot.drawing.deletePicked();
        O2.setDefaultCursor(this);
        dadWindow.lowClose(); 
        lowClose();
        return "";
    }

    /**
     * <tt>this.no</tt> 's action.
     */
    public String pressNo() {
        addToMacro("pressNo", "");
        // The parent is shown here directly because addToMacro has already cleared
        // waitingForAction.
        dadWindow.lowMakeVisible(true);
        dadWindow.requestFocus();
        lowClose();
        dadWindow.reset(false, ""); //NO further action
        return "";
    }

    /**
     * <tt>this.cancel</tt> 's action.
     */
    public String pressCancel() {
        addToMacro("pressCancel", "");
        dadWindow.lowMakeVisible(true);
        dadWindow.requestFocus();
        lowClose();
        dadWindow.reset(false, ""); //NO further action
        return "";
    }

    /**
     * This adds an item to macro.
     *
     * @param name the method name
     * @param parameter  the method's parameter
     */
    public void addToMacro(String name, String parameter) {
        waitingForAction = false;
        dadWindow.addToMacro("pdEditPathD." + name, parameter);
    }

    /**
     * This closes the dialog box.
     */
    public void lowClose() {
        // Only a close without any button press reaches this branch.
        if (waitingForAction) {
            dadWindow.lowMakeVisible(true);
            dadWindow.requestFocus();
        }
        super.lowClose(); 
    }


    PDEditPathD(CoPlot tcoPlot, PDEditPath tdadWindow) {
        super(tcoPlot, "Delete", "Are you sure?",
            "Yes", "No", "Cancel", null, tcoPlot.getScreenFontSize());
        coPlot = tcoPlot;
        dadWindow = tdadWindow;
    }


}
