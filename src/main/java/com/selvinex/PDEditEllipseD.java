package com.selvinex;

/** This class is used by PD to ask the user "Delete - Are you sure?" */
class PDEditEllipseD extends YesNoDialog {

    CoPlot coPlot;
    PDEditEllipse pdEditEllipse;

    /** This is set to false if user clicks YES or NO or Cancel. */
    boolean waitingForAction = true;


    /**
     * This method is called when the user clicks the Yes button. */
    public String pressYes() {
        addToMacro("pressYes", "");
        O2.setWaitCursor(this);
        // Deletes all picked objects while the wait cursor shows. The editor then closes together
        // with this dialog. lowClose does not bring the editor back, because waitingForAction is
        // already false.
        coPlot.drawing.deletePicked();
        O2.setDefaultCursor(this);
        pdEditEllipse.lowClose();
        lowClose();
        return "";
    }

    /**
     * This method is called when the user clicks the No button. */
    public String pressNo() {
        addToMacro("pressNo", "");
        pdEditEllipse.lowMakeVisible(true);
        pdEditEllipse.requestFocus();
        lowClose();
        // Reset runs after the dialog is closed. No and Cancel behave alike, and both keep the
        // picked objects.
        pdEditEllipse.reset(false, "");
        return "";
    }

    /**
     * This method is called when the user clicks the Cancel button. */
    public String pressCancel() {
        addToMacro("pressCancel", "");
        pdEditEllipse.lowMakeVisible(true);
        pdEditEllipse.requestFocus();
        lowClose();
        pdEditEllipse.reset(false, "");
        return "";
    }

    /**
     * This is a convenience method for all PDEditEllipseD methods that need to
     * write to the macro. 
     */
    public void addToMacro(String routine, String comment) {
        // Every button handler calls this first. This lets lowClose tell a button press from any
        // other way of closing. Entries read "pdEditEllipseD." plus the routine, e.g.
        // "pdEditEllipseD.pressYes".
        waitingForAction = false;
        pdEditEllipse.addToMacro("pdEditEllipseD." + routine, comment);
    }

    /** This is overridden to make the controlWindow visible. */
    public void lowClose() {
        // Only when no button was pressed: show the editor again and give it focus, so it is not
        // left hidden.
        if (waitingForAction) {
            pdEditEllipse.lowMakeVisible(true);
            pdEditEllipse.requestFocus();
        }
        super.lowClose();
    }

    /**
     * The constructor.
     *
     */
    PDEditEllipseD(CoPlot coplot, PDEditEllipse pdeditellipse) { 

        // Three buttons and no text field. The dialog text uses the screen font size of coplot.
        super(coplot, "Delete", "Are you sure?", "Yes", "No", "Cancel", 
            null, //no text field
            coplot.getScreenFontSize());
        coPlot = coplot;
        pdEditEllipse = pdeditellipse;
    }


}
