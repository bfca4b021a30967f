package com.selvinex;

/** The PDMoveCopy dialog in the mode that moves the picked objects. */
class PDMove extends PDMoveCopy {

    PDMove(CoPlot coPlot, ResetableDialog parent, double x0, double y0) {
        super(coPlot, parent, true, x0, y0);
    }
}
