package com.selvinex;

/** The PDPickUnpickOne dialog in the mode that picks objects one by one. */
class PDPickOne extends PDPickUnpickOne {

    PDPickOne(CoPlot coPlot, ResetableDialog parent, int type) {
        super(true, coPlot, parent, type);
    }
}
