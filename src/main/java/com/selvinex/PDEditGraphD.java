package com.selvinex;

/** This class is used by PD to ask the user "Delete - Are you sure?" */
class PDEditGraphD extends YesNoDialog {

    CoPlot coPlot;
    PDEditGraph pdEditGraph;

    /** This is set to false if user clicks YES or NO or Cancel. */
    boolean waitingForAction = true;


    /**
     * This method is called when the user clicks the Yes button. */
    public String pressYes() {
        addToMacro("pressYes", "");
        O2.setWaitCursor(this);
        // Removes the picked objects, then closes the graph editor and this dialog. lowClose skips
        // bringing the editor back, because waitingForAction is false.
        coPlot.drawing.deletePicked();
        O2.setDefaultCursor(this);
        pdEditGraph.lowClose();
        lowClose();
        return "";
    }

    /**
     * This method is called when the user clicks the No button. */
    public String pressNo() {
        addToMacro("pressNo", "");
        // No and Cancel delete nothing. They show and focus the graph editor, then close this
        // dialog.
        pdEditGraph.lowMakeVisible(true);
        pdEditGraph.requestFocus();
        lowClose();
        return "";
    }

    /**
     * This method is called when the user clicks the Cancel button. */
    public String pressCancel() {
        addToMacro("pressCancel", "");
        pdEditGraph.lowMakeVisible(true);
        pdEditGraph.requestFocus();
        lowClose();
        return "";
    }

    /**
     * This is a convenience method for all PDEditGraphD methods that need to
     * write to the macro. 
     */
    public void addToMacro(String routine, String comment) {
        // Cleared before the macro entry is written, so a later lowClose knows a button was
        // pressed. Entries read "pdEditGraphD." plus the routine, e.g. "pdEditGraphD.pressNo".
        waitingForAction = false;
        pdEditGraph.addToMacro("pdEditGraphD." + routine, comment);
    }

    /** This is overridden to make the controlWindow visible. */
    public void lowClose() {
        // Only when no button was pressed: bring the graph editor back and focus it before the
        // dialog closes.
        if (waitingForAction) {
            pdEditGraph.lowMakeVisible(true);
            pdEditGraph.requestFocus();
        }
        super.lowClose();
    }

    /**
     * The constructor.
     *
     */
    PDEditGraphD(CoPlot coplot, PDEditGraph pdeditgraph) { 

        super(coplot, "Delete", "Are you sure?", "Yes", "No", "Cancel", 
            null, //no text field
            coplot.getScreenFontSize());
        coPlot = coplot;
        pdEditGraph = pdeditgraph;
    }


}
