package com.selvinex;

/**
 * Yes/No/Cancel confirmation before the picked items are deleted.
 */
class PDEditTxtD extends YesNoDialog {
    CoPlot coPlot;
    PDEditTxt pdEditTxt;
    /**
     * Stays true until a button is pressed; addToMacro clears it, and lowClose uses it.
     */
    boolean waitingForAction=true;

    /**
     *
     * Handle the results.
     *
     */
    public String pressYes() { 
        // Recorded first, so waitingForAction is already false when lowClose runs below.
        addToMacro("pressYes", ""); 
        O2.setWaitCursor(this); 
        coPlot.drawing.deletePicked();
        O2.setDefaultCursor(this); 
        // Yes closes both this dialog and the edit dialog.
        pdEditTxt.lowClose();
        lowClose();
        return ""; 
    }

    public String pressNo() { 
        addToMacro("pressNo", ""); 
        // No and Cancel behave the same: the edit dialog is shown, focused and reset.
        pdEditTxt.lowMakeVisible(true);
        pdEditTxt.requestFocus();
        lowClose();
        pdEditTxt.reset(false, "");
        return ""; 
    }

    public String pressCancel() { 
        addToMacro("pressCancel", ""); 
        pdEditTxt.lowMakeVisible(true);
        pdEditTxt.requestFocus();
        lowClose();
        pdEditTxt.reset(false, "");
        return ""; 
    }

    /** 
     * This records commands for the macro.
     *
     */
    public void addToMacro(String s, String extra) {
        waitingForAction=false;
        pdEditTxt.addToMacro("pdEditTxtD." + s, extra);
    }

    /**
     * Closes this dialog; if no button was pressed, the edit dialog is shown again first.
     */
    public void lowClose() {
        // Closing without a button, for example from the window frame, still brings the edit
        // dialog back.
        if (waitingForAction) {
            pdEditTxt.lowMakeVisible(true);
            pdEditTxt.requestFocus();
        }
        super.lowClose();
    }

    /** 
     * This is the constructor for PDEditTxtD.
     *
     * @param         tcp the associated CoPlot
     * @param         tpdEditTxt the associated dialog that spawned this
     */
    PDEditTxtD(CoPlot tcp,  PDEditTxt tpdEditTxt) {
        super(tcp, "Delete", "Are you sure?", 
            "Yes", "No", "Cancel",  //button labels 
            null,
            tcp.getScreenFontSize());
        coPlot=tcp;
        pdEditTxt=tpdEditTxt;
    }

}
