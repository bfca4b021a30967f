package com.selvinex;

/** The PDPickUnpickOne dialog in the mode that unpicks objects one by one. */
class PDUnpickOne extends PDPickUnpickOne {

    PDUnpickOne(CoPlot coPlot, ResetableDialog parent, int type) {
        super(false, coPlot, parent, type);
    }
}
