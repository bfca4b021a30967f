package com.selvinex;

/** The PDMoveCopy dialog in the mode that copies the picked objects. */
class PDCopy extends PDMoveCopy {

    PDCopy(CoPlot coPlot, ResetableDialog parent, double x0, double y0) {
        super(coPlot, parent, false, x0, y0);
    }
}
