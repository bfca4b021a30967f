package com.selvinex;

/**
 * PDEditImageD is the basic dialog that asks
 * "are you sure" you want to delete the picked images
 * when the "delete" button is pressed on a PDEditImage.
 */
class PDEditImageD extends YesNoDialog {

    CoPlot coPlot;
    PDEditImage pdEditImage;

    /** true until the user has chosen an action */
    boolean waitingForAction = true;

    PDEditImageD(CoPlot coPlot, PDEditImage pdEditImage) {
        super(coPlot, "Delete", "Are you sure?", "Yes", "No", "Cancel", null, coPlot.getScreenFontSize());
        this.coPlot = coPlot;
        this.pdEditImage = pdEditImage;
    }

    /**
     * This does the first part of processing when user "presses" the Yes button.
     */
    public String pressYes() {
        // addToMacro runs first, which also clears waitingForAction. Because of that, the lowClose
        // below does not re-show the editor.
        addToMacro("pressYes", "");
        O2.setWaitCursor(this);
        // The wait cursor is shown only while the picked items are deleted.
        coPlot.drawing.deletePicked();
        O2.setDefaultCursor(this);
        // Yes closes the editor as well as this dialog, while No and Cancel bring the editor back
        // instead.
        pdEditImage.lowClose();
        lowClose();
        return "";
    }

    /**
     * This does the first part of processing when user "presses" the No button.
     */
    public String pressNo() {
        addToMacro("pressNo", "");
        pdEditImage.lowMakeVisible(true);
        pdEditImage.requestFocus();
        lowClose();
        // The editor is reset only after this dialog has closed.
        pdEditImage.reset(false, "");
        return "";
    }

    /**
     * This does the first part of processing when user "presses" the Cancel button.
     */
    public String pressCancel() {
        addToMacro("pressCancel", "");
        pdEditImage.lowMakeVisible(true);
        pdEditImage.requestFocus();
        lowClose();
        pdEditImage.reset(false, "");
        return "";
    }

    /** Add the action to the macro. */
    public void addToMacro(String action, String data) {
        // Any recorded button choice counts as the user having acted. The macro name is prefixed
        // so it is replayed on this dialog.
        waitingForAction = false;
        pdEditImage.addToMacro("pdEditImageD." + action, data);
    }

    /**
     * This does low level processing to close the dialog window.
     */
    public void lowClose() {
        // If the dialog closes without a button choice, the editor is made visible and focused
        // again.
        if (waitingForAction) {
            pdEditImage.lowMakeVisible(true);
            pdEditImage.requestFocus();
        }
        super.lowClose();
    }

}
