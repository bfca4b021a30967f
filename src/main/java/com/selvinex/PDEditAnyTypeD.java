package com.selvinex;

/** The dialog asking the user to confirm deleting the picked objects. 
 */
class PDEditAnyTypeD extends YesNoDialog {  
    CoPlot coPlot;
    PDEditAnyType pdEditAnyType;
    /**
     * Stays true until any answer passes through addToMacro. lowClose uses it to bring
     * pdEditAnyType back when the dialog is closed without an answer.
     */
    boolean waitingForAction = true;

    /** This deletes the picked objects and closes both dialogs. */
    public String pressYes() {
        // Recording clears waitingForAction, so lowClose below does not make pdEditAnyType visible
        // again.
        addToMacro("pressYes", "");
        O2.setWaitCursor(this);
        coPlot.drawing.deletePicked();
        O2.setDefaultCursor(this);
        // Both dialogs close after the deletion, the parent first.
        pdEditAnyType.lowClose();
        lowClose();
        return "";
    }

    /** This returns to pdEditAnyType without deleting. */
    public String pressNo() {
        addToMacro("pressNo", "");
        // The parent is shown explicitly because addToMacro has already cleared waitingForAction.
        pdEditAnyType.lowMakeVisible(true);
        pdEditAnyType.requestFocus();
        lowClose();
        pdEditAnyType.reset(false, "");
        return "";
    }

    /** This returns to pdEditAnyType without deleting. */
    public String pressCancel() {
        addToMacro("pressCancel", "");
        pdEditAnyType.lowMakeVisible(true);
        pdEditAnyType.requestFocus();
        lowClose();
        pdEditAnyType.reset(false, "");
        return "";
    }

    /** This passes the action, prefixed with "pdEditAnyTypeD.", to pdEditAnyType's addToMacro. */
    public void addToMacro(String actionCaption, String parameter) {
        // Every answer passes through here, so after any press lowClose leaves pdEditAnyType
        // alone.
        waitingForAction = false;
        pdEditAnyType.addToMacro("pdEditAnyTypeD." + actionCaption, parameter);
    }

    /** This closes the dialog, making pdEditAnyType visible again if no action was taken. */
    public void lowClose() {
        if (waitingForAction) {
            pdEditAnyType.lowMakeVisible(true);
            pdEditAnyType.requestFocus();
        }
        super.lowClose();
    }

    /** The constructor for a user interface asking the user if they are sure about
     * what they are doing. 
     *
     * @param coPlot the main CoPlot instance
     */
    PDEditAnyTypeD(CoPlot coPlot, PDEditAnyType pdEditAnyType) {
        super(coPlot, "Delete", "Are you sure?", "Yes", "No", "Cancel", null, coPlot.getScreenFontSize());
        this.coPlot = coPlot;
        this.pdEditAnyType = pdEditAnyType;
    }
}
