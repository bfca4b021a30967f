/*
 * Builds and runs a non-modal editing dialog for one dataset, selected by the index cWhich, of
 * every picked graph in the drawing. It keeps the controls in step with the values stored in the
 * current graph. User actions arrive through four shared listeners, or through processMethod when
 * a recorded macro is replayed. Most public actions follow the same order: try to close the open
 * sub-dialog in rDialog, stop any animation with lowStop, record a macro step with addToMacro,
 * then either write to each picked graph loaded through storageToAtt or hand coPlot a numbered
 * redraw request. resetComponents copies the dataset's values back into the controls and enables
 * only those that apply. A byte snapshot of the drawing, taken before the first change, lets
 * pressUndoAll restore the whole drawing.
 */
package com.selvinex;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;

/**
 * The field graph is reassigned each time a loop loads a picked graph through storageToAtt. After
 * such a loop it refers to the last picked graph visited, and whichChoice and resetComponents then
 * read from that graph.
 */
class PDGraphDataset extends ResetableDialog {

    CoPlot coPlot;
    PDEditGraph pdEditGraph;
    Drawing drawing;
    Graph graph;
    /**
     * Which-list index captured once in the constructor; pressUndoAll sets cWhich back to it after
     * reloading the drawing.
     */
    int oWhich;
    /**
     * Pending message that is set through setError, which keeps only the first one.
     * resetComponents shows it in a dialog at its end and then clears it.
     */
    String error = "";

    O2BufferedPanel panel = new O2BufferedPanel();

    /**
     * Index into the which list. pressDelete treats 0 as all datasets, and 1 up to the dataset
     * count picks one dataset. whichAction treats count + 1 as a request to insert a new dataset.
     * Most setters send it as the first redraw parameter.
     */
    int cWhich = 1;

    O2Choice which;
    O2TextField extra2, zDivision1, zDivision2, legend, keepIf,
        size, fillSize, lineDashsize, lineWidth, errorWidth, framesPerSecond;

    /**
     * Sizes the label and choice arrays and bounds the 1-based which argument that lowSetVariable
     * and getVariable accept, so valid values are 1 to 9.
     */
    int maxVariable = 9;
    /**
     * The nine variable modes run 101 to 109 without gaps, because lowSetVariable computes
     * bigChangeVariable1 + which - 1. For which = 4 that gives 104, the value of
     * bigChangeVariable4. Changing one of these values alone would break that sum.
     */
    private int bigChangeVariable1 = 101;
    private int bigChangeVariable2 = 102;
    private int bigChangeVariable3 = 103;
    private int bigChangeVariable4 = 104;
    private int bigChangeVariable5 = 105;
    private int bigChangeVariable6 = 106;
    private int bigChangeVariable7 = 107;
    private int bigChangeVariable8 = 108;
    private int bigChangeVariable9 = 109;
    /**
     * The two color modes lie outside 101 to 109, so bigChange's range check for refreshing the
     * which list never matches them.
     */
    private int bigChangeColor = 120;
    private int bigChangeBackgroundColor = 121;
    /**
     * Slot i of these arrays serves dataset variable i + 1. resetComponents disables a choice
     * whose label text comes back empty for the current representation.
     */
    O2Label[] variableLabel = new O2Label[maxVariable];
    O2Choice[] variable = new O2Choice[maxVariable];
    O2Label yAnimationLabel, zAnimationLabel, framesPerSecondLabel,
        extra1Label, extra2Label, sizeLabel;
    O2Choice representation, datafile, fillType, lineType, extra1;
    String className = "pdGraphDataset.";

    //last values shown in the text fields
    String oExtra2 = "", oZDivision1 = "", oZDivision2 = "", 
        oLegend = "", oKeepIf = "", oSize = "", oFillSize = "", 
        oLineDashsize = "", oLineWidth = "", oErrorWidth = "", 
        oFramesPerSecond = "";
    /**
     * Both values are copied from the dataset in resetComponents. setMarkerType and setMarkerFont
     * replace them after validation, and resetMarkerTypeLabel shows them on the markerType button.
     */
    int cMarkerType;  //user-friendly types
    int cMarkerFont;

    //buttons
    O2Button whichPlus, whichMinus, regression, up, down, copy, delete,
        keepIfASCII, keepIfFn, legendDefault, legendAmpersand, legendTag;

    O2Button yRewind, yForward, yStop, yBack, yFastForward;
    O2Button zRewind, zForward, zStop, zBack, zFastForward;
    O2Button xPlus, xMinus, yPlus, yMinus, zPlus, zMinus;
    O2Button sizePlus, sizeMinus, sizeDefault,
        fillSizePlus, fillSizeMinus, fillSizeDefault,
        lineWidth0, lineWidthDefault, lineWidthPlus, lineWidthMinus,
        lineDashsizePlus, lineDashsizeMinus, lineDashsizeDefault,
        errorWidthPlus, errorWidthMinus, errorWidthDefault,
        backgroundColor, backgroundColorWhite, backgroundColorNotDrawn,
        color, colorBlack, colorNotDrawn,
        zDivision1Default, zDivision2Default, markerType, 
        undoAll, close;

    O2Button framesPerSecondDefault, framesPerSecondPlus, framesPerSecondMinus;
    /**
     * Holds the one open sub-dialog. Each press that opens a sub-dialog stores it here, and
     * tryToCloseRDialog(rDialog) must return empty text before most actions go on. processMethod
     * tests its runtime type to decide whether a sub-dialog command needs its dialog opened first.
     */
    ResetableDialog rDialog;

    //undo information
    ArrayByte undoDraw;
    /**
     * Pairs with undoDraw. Both stay null until setupUndo runs while undo-all is enabled. A null
     * undoDraw makes pressUndoAll report that there is nothing to undo.
     */
    ArrayBoolean undoPicked;

    //listeners
    KeyAdapter keyListener;
    /**
     * All four listener fields are assigned in the constructor before any component is created,
     * because the factory methods below attach whatever these fields hold at that moment.
     */
    ActionListener actionListener;
    MouseListener mouseListener;
    ItemListener itemListener;

    //** utility methods   *************************************************************
    private void resetMarkerTypeLabel() {
        // Builds the label from the font name that drawing.path gives for cMarkerFont, then " #"
        // and cMarkerType. A marker type of 5 makes the label end in " #5".
        markerType.setLabel(drawing.path.getTextFontName(cMarkerFont) + " #" + cMarkerType);
    }

    /**
     * Focus is requested on the panel first and then on the representation choice, so the choice
     * receives it last.
     */
    public void setInitialFocus() {
        panel.requestFocus();
        representation.requestFocus();
    }

    /*``END OF UTILITY METHODS`````````````````````````````````````*/

    //************************* constructor *****************************
    PDGraphDataset(CoPlot coPlot, PDEditGraph pdEditGraph, Graph graph, int next) {
        // The constructor creates the listeners, then every control, then fills the controls
        // through resetComponents, and only then lays out and packs the panel. Each of those steps
        // depends on the ones before it.
        super(coPlot, "Edit : Graph : Dataset", false);
        this.coPlot = coPlot;
        this.pdEditGraph = pdEditGraph;
        this.graph = graph;
        drawing = this.coPlot.drawing;
        this.coPlot.cancelRedraw();

        //use the current copy of the last picked graph
        int loc = drawing.findLastOfTypePicked(0);
        drawing.storageToAtt(loc);
        // The graph argument is used only up to here. From now on this.graph is the drawing's
        // graph after storageToAtt(loc) loaded the last picked item found by
        // findLastOfTypePicked(0).
        this.graph = drawing.graph;

        // The listeners must be assigned before the first newButton, newTextField or
        // addListenersToChoice call below. Those calls attach the current field values, so
        // assigning the listeners later would leave the components without handlers.
        keyListener = new PDGraphDataset$1(this);

        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // The undo snapshot is taken before the change is dispatched, so it holds the
                // state from before the first edit. While undoDraw stays null, for example with
                // undo-all disabled, setupUndo is tried again on every event.
                if (undoDraw == null) setupUndo();

                Object source = event.getSource();
                // Pressing Enter in a field re-applies that field's own text through the matching
                // setter, which validates it, records a macro step and requests a redraw.
                if (source == extra2) setExtra2(getExtra2());
                else if (source == zDivision1) setZDivision1(getZDivision1());
                else if (source == zDivision2) setZDivision2(getZDivision2());
                else if (source == legend) setLegend(getLegend());
                else if (source == keepIf) setKeepIf(getKeepIf());
                else if (source == size) setTheSize(getTheSize());
                else if (source == fillSize) setFillSize(getFillSize());
                else if (source == lineDashsize) setLineDashsize(getLineDashsize());
                else if (source == lineWidth) setLineWidth(getLineWidth());
                else if (source == errorWidth) setErrorWidth(getErrorWidth());
                else if (source == framesPerSecond) setFramesPerSecond(getFramesPerSecond());
            }
        };

        //the buttons' presses and status line hints are in PDGraphDataset$3
        mouseListener = java.awt.AWTEventMulticaster.add((MouseListener)new PDGraphDataset$3(this), new MouseAdapter() {

            public void mouseReleased(MouseEvent event) {
                // On every release coPlot.clickLock(0, true) is called. coPlot is repainted only
                // when the source is a button other than undoAll.
                coPlot.clickLock(0, true);
                Object source = event.getSource();
                if (source instanceof O2Button &&
                    source != undoAll) coPlot.repaint();
            }

        });

        itemListener = new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                // Same lazy undo snapshot as in the action listener, taken before the selection
                // change is applied.
                if (undoDraw == null) setupUndo();

                Object source = event.getSource();
                // A change in variable[i] is reported as variable i + 1, so variable[2] becomes
                // setVariable(3, column). The if-chain below can then still match the other
                // choices, because a variable choice matches none of them.
                for (int i = 0; i < maxVariable; i++) {
                    if (source == variable[i]) setVariable(i + 1, getVariable(i + 1));
                }
                if (source == which) setWhich(getWhich());
                else if (source == representation) setRepresentation(getRepresentation());
                else if (source == datafile) setDatafile(getDatafile());
                else if (source == fillType) setFillType(getFillType());
                else if (source == lineType) setLineType(getLineType());
                else if (source == extra1) setExtra1(getExtra1());
            }
        };

        //first row
        O2Label whichLabel = new O2Label("Which Dataset: ");
        // cWhich takes the caller's index before the which list is built from it. oWhich is then
        // read back from the built list, which makes it the index that pressUndoAll later returns
        // to.
        cWhich = next;
        which = this.graph.dataset.whichChoice(which, "All", "New Dataset", cWhich);
        addListenersToChoice(which);
        oWhich = getWhich();
        whichPlus = newButton("+");
        whichMinus = newButton(" - ");
        regression = newButton("Regression...");
        up = newButton("Up");
        down = newButton("Down");
        copy = newButton("Copy");
        delete = newButton("Delete");

        //second row
        O2Label representationLabel = new O2Label("Representation: ");
        // The representation choice comes from the dataset object, and setRepresentation later
        // converts the selection back with getRepChoice on the same object.
        representation = this.graph.dataset.repChoice();
        addListenersToChoice(representation);
        O2Label datafileLabel = new O2Label("Datafile: ");
        datafile = drawing.datafileChoice(20);
        addListenersToChoice(datafile);
        for (int i = 0; i < maxVariable; i++) {
            variableLabel[i] = new O2Label("");
        }
        // resetColumnChoices creates or refills every variable[i], so it must run before the loop
        // below, which adds listeners to each slot and would otherwise find null entries.
        resetColumnChoices();
        for (int i = 0; i < maxVariable; i++) {
            addListenersToChoice(variable[i]);
        }
        O2Label optionalNoteLabel = new O2Label("     (Opt.)=an optional variable");
        xPlus = newButton("+");
        xMinus = newButton(" - ");
        yPlus = newButton("+");
        yMinus = newButton(" - ");
        zPlus = newButton("+");
        zMinus = newButton(" - ");
        yAnimationLabel = new O2Label("");
        yRewind = newButton("|<");
        yBack = newButton("<");
        yStop = newButton("[]");
        yForward = newButton(">");
        yFastForward = newButton(">|");
        zAnimationLabel = new O2Label("");
        zRewind = newButton("|<");
        zBack = newButton("<");
        zStop = newButton("[]");
        zForward = newButton(">");
        zFastForward = newButton(">|");
        framesPerSecondLabel = new O2Label("");
        framesPerSecond = newTextField("", 9);
        framesPerSecondDefault = newButton(".");
        framesPerSecondPlus     = newButton("+");
        framesPerSecondMinus = newButton("-");

        extra1Label = new O2Label("");
        extra1 = new O2Choice();
        addListenersToChoice(extra1);
        extra2Label = new O2Label("");
        extra2 = newTextField("", 9);
        O2Label markerTypeLabel = new O2Label( "Marker Type: "); 
        markerType = newButton("");
        sizeLabel = new O2Label("");
        size = newTextField("", 9);
        sizePlus = newButton("+");
        sizeMinus = newButton(" - ");
        sizeDefault = newButton(".");

        O2Label fillSizeLabel = new O2Label("Fill Size: ");
        fillSize = newTextField("", 9);
        fillSizePlus = newButton("+");
        fillSizeMinus = newButton(" - ");
        fillSizeDefault = newButton(".");
        O2Label fillTypeLabel = new O2Label( "Fill Type: "); 
        fillType = Path.fillTypeChoice(0);
        addListenersToChoice(fillType);
        O2Label backgroundColorLabel = new O2Label("Background Color: ");
        backgroundColor = newButton("");
        backgroundColorWhite    = newButton("W");
        backgroundColorNotDrawn = newButton(" ");
        O2Label lineWidthLabel = new O2Label("Line Width: ");
        lineWidth = newTextField("", 9);
        lineWidth0 = newButton("0");
        lineWidthDefault = newButton(".");
        lineWidthPlus = newButton("+");
        lineWidthMinus = newButton(" - ");
        O2Label lineTypeLabel = new O2Label( "Line Type: "); 
        lineType = Path.lineTypeChoice(0);
        addListenersToChoice(lineType);
        O2Label lineDashsizeLabel = new O2Label("Line Dashsize: ");
        lineDashsize = newTextField("", 9);
        lineDashsizePlus = newButton("+");
        lineDashsizeMinus = newButton(" - ");
        lineDashsizeDefault = newButton(".");
        O2Label errorWidthLabel = new O2Label("Error Width: ");
        errorWidth = newTextField("", 9);
        errorWidthPlus = newButton("+");
        errorWidthMinus = newButton(" - ");
        errorWidthDefault = newButton(".");
        O2Label colorLabel = new O2Label("Color: ");
        color = newButton("");
        colorBlack    = newButton("B");
        colorNotDrawn = newButton(" ");
        O2Label zDivisionLabel = new O2Label("Z Division 1, 2 (.list): ");
        zDivision1 = newTextField("", 7);
        zDivision2 = newTextField("", 7);
        zDivision1Default = newButton(" . ");
        zDivision2Default = newButton(" . ");
        O2Label legendLabel = new O2Label("Legend: ");
        legend = newTextField("", 9);
        legendDefault = newButton(".");
        legendAmpersand = newButton("&");
        legendTag = newButton(Translate.tag);
        O2Label keepIfLabel = new O2Label("Keep If: ");
        keepIf = newTextField("", 9);
        keepIfASCII = newButton("A");
        keepIfFn = newButton(Translate.fn);
        O2Label dotListLabel = new O2Label(coPlot.pTranslate.dotList());

        //last row
        undoAll = newButton("Undo All");
        // This uses the same getEnableUndoAll flag that setupUndo checks, so the button is
        // disabled exactly when no snapshot would ever be taken.
        undoAll.setEnabled( drawing.getEnableUndoAll());
        close = newButton("Close");
        // Closing the window goes through tryToClose, so an open sub-dialog that refuses to close
        // also keeps this dialog open.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                tryToClose();
            }
        });

        //reset the components
        resetComponents();

        //reset the panel
        panel.setLayout(new GridBagLayout());
        O2.constrain(panel, O2.getCorner(),             3, 3, 1, 1, 1, 0, 0, 17);
        O2.constrain(panel, representationLabel,        1, 4, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, representation,             2, 4, 8, 1, 0, 0, 0, 100);
        O2.constrain(panel, datafileLabel,              1, 5, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, datafile,                   2, 5, 8, 1, 0, 0, 0, 100);
        O2.constrain(panel, variableLabel[0],           1, 6, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, variable[0],                2, 6, 6, 1, 0, 0, 0, 100);
        O2.constrain(panel, xPlus,                      8, 6, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, xMinus,                     9, 6, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, variableLabel[1],           1, 7, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, variable[1],                2, 7, 6, 1, 0, 0, 0, 100);
        O2.constrain(panel, yPlus,                      8, 7, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, yMinus,                     9, 7, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, yAnimationLabel,            1, 8, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, yRewind,                    5, 8, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, yBack,                      6, 8, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, yStop,                      7, 8, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, yForward,                   8, 8, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, yFastForward,               9, 8, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, framesPerSecondLabel,       1, 9, 2, 1, 0, 0, 0, 100);
        O2.constrain(panel, framesPerSecond,            3, 9, 4, 1, 0, 0, 0, 100); 
        O2.constrain(panel, framesPerSecondDefault,     7, 9, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, framesPerSecondPlus,        8, 9, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, framesPerSecondMinus,       9, 9, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, variableLabel[2],           1, 10, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, variable[2],                2, 10, 6, 1, 0, 0, 0, 100);
        O2.constrain(panel, zPlus,                      8, 10, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, zMinus,                     9, 10, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, zAnimationLabel,            1, 11, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, zRewind,                    5, 11, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, zBack,                      6, 11, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, zStop,                      7, 11, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, zForward,                   8, 11, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, zFastForward,               9, 11, 1, 1, 0, 0, 0, 100);
        // Variables 4 to 9 continue the second coordinate after 11, which the z animation controls
        // use: i = 3 gives 12 and i = 8 gives 17. The optional-variable note follows at 19.
        for (int i = 3; i < maxVariable; i++) {
            O2.constrain(panel, variableLabel[i],       1, 9 + i, 1, 1, 0, 0, 0, 100);
            O2.constrain(panel, variable[i],            2, 9 + i, 8, 1, 0, 0, 0, 100);
        }
        O2.constrain(panel, optionalNoteLabel,          1, 19, 9, 1, 0, 0, 0, 100);

        O2.constrain(panel, O2.getCorner(),             1, 20, 1, 1, 0, 0, 0, 17);
        O2.constrain(panel, extra1Label,                1, 21, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, extra1,                     2, 21, 8, 1, 0, 0, 0, 100);
        O2.constrain(panel, extra2Label,                1, 22, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, extra2,                     2, 22, 8, 1, 0, 0, 0, 100);
        O2.constrain(panel, backgroundColorLabel,       1, 23, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, backgroundColor,            2, 23, 6, 1, 0, 0, 0, 100);
        O2.constrain(panel, backgroundColorWhite,       8, 23, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, backgroundColorNotDrawn,    9, 23, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, colorLabel,                 1, 24, 1, 1, 0, 0, 0, 100);    
        O2.constrain(panel, color,                      2, 24, 6, 1, 0, 0, 0, 100);
        O2.constrain(panel, colorBlack,                 8, 24, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, colorNotDrawn,              9, 24, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, sizeLabel,                  1, 25, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, size,                       2, 25, 5, 1, 0, 0, 0, 100);
        O2.constrain(panel, sizeDefault,                7, 25, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, sizePlus,                   8, 25, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, sizeMinus,                  9, 25, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, markerTypeLabel,            1, 26, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, markerType,                 2, 26, 8, 1, 0, 0, 0, 100);
        O2.constrain(panel, fillTypeLabel,              1, 27, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, fillType,                   2, 27, 8, 1, 0, 0, 0, 100);
        O2.constrain(panel, fillSizeLabel,              1, 28, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, fillSize,                   2, 28, 5, 1, 0, 0, 0, 100);
        O2.constrain(panel, fillSizeDefault,            7, 28, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, fillSizePlus,               8, 28, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, fillSizeMinus,              9, 28, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineWidthLabel,             1, 29, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineWidth,                  2, 29, 4, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineWidth0,                 6, 29, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineWidthDefault,           7, 29, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineWidthPlus,              8, 29, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineWidthMinus,             9, 29, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineTypeLabel,              1, 30, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineType,                   2, 30, 8, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineDashsizeLabel,          1, 31, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineDashsize,               2, 31, 5, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineDashsizeDefault,        7, 31, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineDashsizePlus,           8, 31, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineDashsizeMinus,          9, 31, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, errorWidthLabel,            1, 32, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, errorWidth,                 2, 32, 5, 1, 0, 0, 0, 100);
        O2.constrain(panel, errorWidthDefault,          7, 32, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, errorWidthPlus,             8, 32, 1, 1, 0, 0, 0, 100); 
        O2.constrain(panel, errorWidthMinus,            9, 32, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, zDivisionLabel,             1, 33, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, zDivision1,                 2, 33, 2, 1, 0, 0, 0, 100);
        O2.constrain(panel, zDivision1Default,          4, 33, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, zDivision2,                 5, 33, 4, 1, 0, 0, 0, 100);
        O2.constrain(panel, zDivision2Default,          9, 33, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, legendLabel,                1, 34, 1, 1, 0, 0, 0, 100); 
        O2.constrain(panel, legend,                     2, 34, 5, 1, 0, 0, 0, 100);
        O2.constrain(panel, legendDefault,              7, 34, 1, 1, 0, 0, 0, 100); 
        O2.constrain(panel, legendAmpersand,            8, 34, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, legendTag,                  9, 34, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, keepIfLabel,                1, 36, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, keepIf,                     2, 36, 6, 1, 0, 0, 0, 100);
        O2.constrain(panel, keepIfASCII,                8, 36, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, keepIfFn,                   9, 36, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, dotListLabel,               1, 38, 9, 1, 0, 0, 0, 17);
        O2.constrain(panel, undoAll,                    1, 39, 1, 1, 0, 0, 0, 17);
        O2.constrain(panel, close,                      6, 39, 4, 1, 0, 0, 0, 13);
        O2.constrain(panel, O2.getCorner(),             10, 40, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, O2.getCorner(),             0, 0, 1, 1, 0, 0, 0, 17);
        O2.constrain(panel, whichLabel,                 1, 1, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, which,                      2, 1, 6, 1, 0, 0, 0, 100);
        O2.constrain(panel, whichPlus,                  8, 1, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, whichMinus,                 9, 1, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, regression,                 1, 2, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, up,                         2, 2, 1, 1, 1, 0, 0, 100);
        O2.constrain(panel, down,                       3, 2, 2, 1, 0, 0, 0, 100);
        O2.constrain(panel, copy,                       5, 2, 2, 1, 0, 0, 0, 100);
        O2.constrain(panel, delete,                     7, 2, 3, 1, 0, 0, 0, 100);

        //NOW SHOW IT
        packO2BufferedPanel(panel, lineType);
    }

    //************************ other protected methods ***************************
    O2Button newButton(String s) {
        // Buttons register no ActionListener. Their presses reach the dialog only through the
        // shared mouseListener, and key events go through keyListener.
        O2Button b = new O2Button(s);
        b.addKeyListener(keyListener);
        b.addMouseListener(mouseListener);
        return b;
    }

    /**
     * Text fields also get actionListener, so pressing Enter applies the typed text through the
     * matching setter.
     */
    O2TextField newTextField(String tt) {
        O2TextField ta = new O2TextField(tt);
        ta.addActionListener(actionListener);
        ta.addKeyListener(keyListener);
        ta.addMouseListener(mouseListener);
        return ta;
    }

    /**
     * Same wiring as the one-argument form, with size passed through to the O2TextField
     * constructor; every field in the constructor is built with this form.
     */
    O2TextField newTextField(String tt, int size) {
        O2TextField ta = new O2TextField(tt, size);
        ta.addActionListener(actionListener);
        ta.addKeyListener(keyListener);
        ta.addMouseListener(mouseListener);
        return ta;
    }
    /**
     * Choices get itemListener for selection changes, plus the shared key and mouse listeners that
     * buttons and fields also use.
     */
    void addListenersToChoice(O2Choice choice) {
        choice.addItemListener(itemListener);
        choice.addKeyListener(keyListener);
        choice.addMouseListener(mouseListener);
    }

    /**
     * Looks up the datafile number of dataset cWhich, asks the drawing to make that file current,
     * and rebuilds each variable choice from its columns. When drawing.datafile comes back null,
     * each slot is created if still null and emptied with removeAll, and the method returns early.
     * The constructor therefore still ends up with nine non-null choices.
     */
    void resetColumnChoices() {
        int dataset = graph.dataset.getDatafile(cWhich);
        drawing.getDatafile(dataset);
        if (drawing.datafile == null)     {	 //in case deleted
            for (int i = 0; i < maxVariable; i++) {
                if (variable[i] == null) variable[i] = new O2Choice();
                variable[i].removeAll();
            }
            return;
        }
        // columnChoice receives the existing choice, which is null on the first call, and its
        // return value replaces the slot. Code that holds an older reference to a variable choice
        // may therefore point at a component that is no longer in the array.
        for (int i = 0; i < maxVariable; i++) {
            variable[i] = drawing.datafile.columnChoice(variable[i],
                Data.Unused, 0, null, 0);
        }
    }

    //apply a change to the current dataset of every picked graph
    String bigChange(int mode) {
        // Applies the control value selected by mode to dataset cWhich of every picked graph,
        // loading each one through storageToAtt. If no dataset exists, newFirst's message is
        // returned and nothing changes. An unrecognised mode puts an internal message in s, but
        // the loop still visits every picked graph, and that returned text is the only trace of
        // the problem.
        String s = newFirst();
        if (s.length() > 0) return s;

        lowStop();
        int n = drawing.getSize();
        for (int i = 0; i < n; i++) {
            if (drawing.getPicked(i)) {
                drawing.storageToAtt(i);
                graph = drawing.graph;
                if (mode == bigChangeVariable1) {
                    // getVariable reads the dialog's own choice, so every picked graph receives
                    // the same column index whatever datafile each graph uses.
                    graph.dataset.setVariable1(cWhich, getVariable(1));
                } else if (mode == bigChangeVariable2) {
                    graph.dataset.setVariable2(cWhich, getVariable(2));
                } else if (mode == bigChangeVariable3) {
                    graph.dataset.setVariable3(cWhich, getVariable(3));
                } else if (mode == bigChangeVariable4) {
                    graph.dataset.setVariable4(cWhich, getVariable(4));
                } else if (mode == bigChangeVariable5) {
                    graph.dataset.setVariable5(cWhich, getVariable(5));
                } else if (mode == bigChangeVariable6) {
                    graph.dataset.setVariable6(cWhich, getVariable(6));
                } else if (mode == bigChangeVariable7) {
                    graph.dataset.setVariable7(cWhich, getVariable(7));
                } else if (mode == bigChangeVariable8) {
                    graph.dataset.setVariable8(cWhich, getVariable(8));
                } else if (mode == bigChangeVariable9) {
                    graph.dataset.setVariable9(cWhich, getVariable(9));
                } else if (mode == bigChangeColor) {
                    // The color is taken from the button's label and turned into a number by
                    // Color2.nameToInt. The label therefore carries the value, and setColor has to
                    // set it before calling bigChange.
                    graph.dataset.setColorGE0(cWhich, Color2.nameToInt(getColor()));
                } else if (mode == bigChangeBackgroundColor) {
                    graph.dataset.setBackgroundColorGE0(cWhich, Color2.nameToInt(getBackgroundColor()));
                } else {
                    s = "pdGraphFunction: Internal: bigChange mode=" + mode + "!";
                }
            }
        }

        // Only modes 101 to 107 rebuild the which list and call pdEditGraph.resetDataset. Modes
        // 108, 109 and both color modes skip straight to resetComponents.
        if (mode >= bigChangeVariable1 && mode <= bigChangeVariable7) {
            which = graph.dataset.whichChoice(which, "All", "New Dataset", cWhich);
            pdEditGraph.resetDataset();
        }
        // resetComponents reads graph, which now refers to the last picked graph loaded in the
        // loop above.
        resetComponents();
        coPlot.conditionalRedraw();
        return s;
    }

    /*``WHICH`````````````````````````````````````````````````````*/
    public String setWhich(int which_) {
        // Every public action starts this way: if the open sub-dialog cannot be closed, its
        // message is returned and nothing else happens.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        //note which, not cWhich
        O2.select(which, which_);
        addToMacro("setWhich", "" + which_);
        // whichAction receives getWhich(), the index the list actually holds after selection, not
        // the which_ argument itself.
        whichAction(getWhich());
        return "";
    }

    /**
     * Returns the 0-based selected index, the same numbering cWhich uses, so 0 is the All
     * position.
     */
    public int getWhich() {return which.getSelectedIndex();}

    /**
     * Steps up only while the new index stays within the datasets. With 3 datasets the list has 5
     * items, so indexes 0 to 2 may step up and 3 stays put; index 4, which whichAction treats as a
     * new dataset, cannot be reached with this button. A press that moves nothing records no macro
     * step.
     */
    public String pressWhichPlus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        int cWhich_ = getWhich();
        if (cWhich_ < which.getItemCount() - 2) {
            addToMacro("pressWhichPlus", "");
            O2.select(which, cWhich_ + 1);
            whichAction(cWhich_ + 1);
        }
        return "";
    }

    /**
     * Steps down until index 0, the All position. At 0 nothing is recorded or changed.
     */
    public String pressWhichMinus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        int cWhich_ = getWhich();
        if (cWhich_ > 0) {
            addToMacro("pressWhichMinus", "");
            O2.select(which, cWhich_ - 1);
            whichAction(cWhich_ - 1);
        }
        return "";
    }

    /**
     * Indexes outside the list are ignored. Otherwise cWhich takes the index, and each picked
     * graph whose dataset count plus one equals cWhich gets graph.dataset.insert(cWhich, 1). With
     * 2 datasets, choosing index 3 inserts at 3. A redraw is requested only when at least one
     * insertion happened, while the which list, the controls and pdEditGraph are refreshed in
     * every accepted case.
     */
    public void whichAction(int cNewWhich_) {
        if (cNewWhich_ >= 0 && cNewWhich_ < which.getItemCount()) {
            lowStop();
            cWhich = cNewWhich_;

            //if 'New Dataset' was chosen, insert a new dataset in each picked graph
            boolean redraw = false;
            int n = drawing.getSize();
            for (int j = 0; j < n; j++) {
                if (drawing.getPicked(j)) {
                    drawing.storageToAtt(j);
                    graph = drawing.graph;
                    if (cWhich == graph.dataset.getNDatasets() + 1) {
                        graph.dataset.insert(cWhich, 1);
                        redraw = true;
                    }
                }
            }

            // The list is rebuilt after the loop so that it includes any dataset just inserted. It
            // uses the last graph loaded, as the other rebuilds do.
            which = graph.dataset.whichChoice(which, "All", "New Dataset", cWhich);
            resetComponents();
            pdEditGraph.resetDataset();

            if (redraw) coPlot.conditionalRedraw();
        }
    }

    /**
     * Opens the regression sub-dialog for one dataset. The dataset count is the list size minus
     * its two extra entries, so 5 items means 3 datasets and cWhich must be 1 to 3. Both the All
     * position and the new-dataset position fail the check, and the MustBe.between message is
     * shown and returned. The macro step is recorded before the check, so a rejected press is
     * still recorded.
     */
    public String pressRegression() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        //create it    don't allow 'All'
        lowStop();
        s = newFirst();
        if (s.length() > 0) return s;

        addToMacro("pressRegression", "");
        int nDatasets_ = which.getItemCount() - 2;
        if (cWhich == 0 || cWhich > nDatasets_) {
            s = MustBe.between("PDGraphDataset.pressRegression", "Which", cWhich, 1.0, nDatasets_);
            GUI.showBadNewsDialog(coPlot, this, s, true, coPlot.getScreenFontSize());
            return s;
        }
        rDialog = new PDGraphDatasetRegression(coPlot, this, graph, cWhich);

        O2.showOffsetWindow(rDialog, this.getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    //use cWhich
    public String pressUp() {
        // The macro step is recorded before the enabled check, so pressing a disabled Up is
        // recorded but does nothing. Otherwise redraw code 1581 gets cWhich and cWhich - 1, for
        // example "3" and "2". The method waits for that redraw, decrements cWhich to 2, and then
        // refreshes the which list, pdEditGraph and the controls in that order.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        addToMacro("pressUp", "");

        if (!up.isEnabled()) return "";
        coPlot.redraw(1581, 
            new String[]{cWhich + "", (cWhich - 1) + ""});

        coPlot.waitForRedraw();
        cWhich--;
        which = graph.dataset.whichChoice(which, "All", "New", cWhich);
        which.requestFocus();

        pdEditGraph.resetDataset();
        resetComponents();
        return "";
    }

    //use cWhich
    public String pressDown() {
        // Same sequence as pressUp, with code 1581 and parameters cWhich and cWhich + 2. From
        // dataset 3 it sends "3" and "5" and then sets cWhich to 4. resetComponents enables Down
        // only for datasets 1 up to one below the last.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        addToMacro("pressDown", "");

        if (!down.isEnabled()) return "";
        coPlot.redraw(1581, 
            new String[]{cWhich + "", (cWhich + 2) + ""});

        coPlot.waitForRedraw();
        cWhich++;
        which = graph.dataset.whichChoice(which, "All", "New", cWhich);
        which.requestFocus();

        pdEditGraph.resetDataset();
        resetComponents();
        return "";
    }

    //copy dataset. use cWhich
    public String pressCopy() {
        // Sends redraw code 1582 with cWhich and cWhich + 1, for example "2" and "3". After the
        // redraw finishes, cWhich becomes 3, and the list and controls are rebuilt from that
        // index.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        addToMacro("pressCopy", "");
        if (!copy.isEnabled()) return "";

        coPlot.redraw(1582, 
            new String[]{cWhich + "", (cWhich + 1) + ""});

        coPlot.waitForRedraw();
        cWhich++;
        which = graph.dataset.whichChoice(which, "All", "New", cWhich);
        which.requestFocus();

        pdEditGraph.resetDataset();
        resetComponents();
        return "";
    }

    //delete dataset. use cWhich
    public String pressDelete() {
        // With cWhich 0, each picked graph deletes datasets 1 through its own count. Otherwise
        // each picked graph deletes only dataset cWhich. Afterwards cWhich drops by one unless it
        // was 0, so deleting dataset 1 leaves the selection at 0. resetComponents enables Delete
        // from the All position up to the last dataset.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        addToMacro("pressDelete", "");
        if (!delete.isEnabled()) return "";

        //delete
        int n = drawing.getSize();
        for (int j = 0; j < n; j++) {
            if (drawing.getPicked(j)) {
                drawing.storageToAtt(j);
                graph = drawing.graph;
                if (cWhich == 0) //all
                    graph.dataset.delete(1, graph.dataset.getNDatasets());
                else graph.dataset.delete(cWhich, cWhich);
            }
        }
        if (cWhich != 0) cWhich--;
        which = graph.dataset.whichChoice(which, "All", "New", cWhich);
        resetComponents();
        pdEditGraph.resetDataset();
        coPlot.conditionalRedraw();
        return "";
    }

    /*``REPRESENTATION```````````````````````````````````````````*/
    //use cWhich
    public String setRepresentation(String s) { 

        // The macro step is recorded before newFirst runs, so it is kept even when no dataset
        // exists. Each picked graph stores the value that getRepChoice derives from the
        // representation control after selection, not the string s itself. resetComponents then
        // relabels the variable, extra and size controls for that representation.
        String s2 = tryToCloseRDialog(rDialog);
        if (s2.length() > 0) return s2;

        lowStop();
        O2.select(representation, s);
        addToMacro("setRepresentation", String2.quote(s));

        s2 = newFirst();
        if (s2.length() > 0) return s2;

        int n = drawing.getSize();
        for (int i = 0; i < n; i++) {
            if (drawing.getPicked(i)) {
                drawing.storageToAtt(i);
                graph = drawing.graph;
                graph.dataset.setRepresentation(cWhich, graph.dataset.getRepChoice(representation));
            }
        }
        resetComponents();
        coPlot.conditionalRedraw();
        return "";
    }

    public String getRepresentation() {return representation.getSelectedItem();}

    /*``DATAFILE```````````````````````````````````````````````*/
    //use cWhich
    public String setDatafile(int newDatafile) {
        // newDatafile is 1-based while the choice index is 0-based: datafile 2 selects index 1,
        // and getDatafile adds the 1 back. The column choices are rebuilt here explicitly, because
        // resetComponents rebuilds them only when the choice and the stored datafile differ, and
        // at this point they already agree.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        O2.select(datafile, newDatafile - 1);
        addToMacro("setDatafile", "" + newDatafile);

        s = newFirst();
        if (s.length() > 0) return s;

        int n = drawing.getSize();
        for (int i = 0; i < n; i++) {
            if (drawing.getPicked(i)) {
                drawing.storageToAtt(i);
                graph = drawing.graph;
                graph.dataset.setDatafile(cWhich, newDatafile);
            }
        }
        resetColumnChoices();
        resetComponents();
        coPlot.conditionalRedraw();
        return "";
    }

    public int getDatafile() {return datafile.getSelectedIndex() + 1;}

    /*``GENERAL```````````````````````````````````````````````*/
    //use cWhich
    public String setVariable(int which, int newColumn) { 

        // which is the 1-based variable number. newColumn is a column number in which -1 matches
        // choice index 0. Range checking is left to lowSetVariable, after the step has been
        // recorded.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        addToMacro("setVariable", which + ", " + newColumn);

        return lowSetVariable(which, newColumn);
    }

    /**
     * The choice index is newColumn + 1, so column 0 selects index 1 and -1 selects index 0. The
     * bigChange mode is computed from which: which = 2 gives 102, bigChangeVariable2. A which
     * outside 1 to 9 returns a MustBe.between message and changes nothing.
     */
    String lowSetVariable(int which, int newColumn) {
        if (which >= 1 && which <= maxVariable) {
            O2.select(variable[which-1], newColumn + 1);
            bigChange(bigChangeVariable1 + which - 1);
            return "";
        } else return MustBe.between("PDGraphDataset.setVariable", "Which", which, 1.0, maxVariable);
    }

    /**
     * Reverses the +1 offset, so a selected index of 3 returns column 2. A which outside 1 to 9
     * returns 0 rather than an error text.
     */
    public int getVariable(int which) {
        if (which >= 1 && which <= maxVariable) return variable[which-1].getSelectedIndex() - 1;
        else return 0;
    }

    /*``X variable`` */
    public String pressXPlus() {
        // Moves variable 1 one column up from the current choice through lowSetVariable. The minus
        // button and the y and z plus and minus buttons below do the same with -1 or with
        // variables 2 and 3.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        addToMacro("pressXPlus", "");

        return lowSetVariable(1, getVariable(1) + 1);
    }

    public String pressXMinus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        addToMacro("pressXMinus", "");

        return lowSetVariable(1, getVariable(1) - 1);
    }

    /*``Y animation`` */
    public String pressYPlus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        addToMacro("pressYPlus", "");

        return lowSetVariable(2, getVariable(2) + 1);
    }

    public String pressYMinus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        addToMacro("pressYMinus", "");

        return lowSetVariable(2, getVariable(2) - 1);
    }

    /**
     * Unlike the plus and minus presses, the rewind and fast-forward presses call lowStop only
     * inside lowYFFR or lowZFFR, after the macro step has been recorded.
     */
    public String pressYRewind() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressYRewind", "");
        return lowYFFR(false);
    }

    public String pressYFastForward() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressYFastForward", "");
        return lowYFFR(true);
    }

    /**
     * Fast-forward selects the last item of the variable 2 choice. Rewind selects the fixed index
     * 3, which getVariable reads back as column 2. Either selection is then applied to every
     * picked graph through bigChange.
     */
    private String lowYFFR(boolean fastForward) {
        lowStop();
        int newIndex = fastForward? variable[1].getItemCount() - 1: 3;
        O2.select(variable[1], newIndex); 
        bigChange(bigChangeVariable2);
        return "";
    }

    public String pressYForward() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressYForward", "");
        return lowYFB(1);
    }

    public String pressYBack() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressYBack", "");
        return lowYFB(-1);
    }

    /**
     * Starts stepping by sending redraw code 1095 with the dataset, its stored variable 2 column
     * and the direction, +1 from Forward or -1 from Back. For dataset 2 at column 5 moving back,
     * the parameters are "2", "5" and "-1". lowStop recognises this code when it cancels the
     * redraw later.
     */
    private String lowYFB(int dir) {
        lowStop();
        coPlot.redraw(1095,
            new String[]{cWhich + "", graph.dataset.getVariable2(cWhich) + "", dir + ""});
        return ""; //and the rest happens via CoPlot and Graph
    }

    /**
     * Stopping is the same for y and z: both stop presses end in lowStop, which always returns
     * empty text.
     */
    public String pressYStop() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressYStop", "");
        return lowStop();
    }

    /*``Z animation`` */
    public String pressZPlus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        addToMacro("pressZPlus", "");

        return lowSetVariable(3, getVariable(3) + 1);
    }

    public String pressZMinus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        addToMacro("pressZMinus", "");

        return lowSetVariable(3, getVariable(3) - 1);
    }

    public String pressZRewind() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressZRewind", "");
        return lowZFFR(false);
    }

    public String pressZFastForward() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressZFastForward", "");
        return lowZFFR(true);
    }

    /**
     * Same as lowYFFR but for variable 3, using mode 103. Rewind selects index 4, which
     * getVariable reads as column 3.
     */
    private String lowZFFR(boolean fastForward) {
        lowStop();
        int newIndex = fastForward? variable[2].getItemCount() - 1: 4; 
        O2.select(variable[2], newIndex); 
        bigChange(bigChangeVariable3);
        return "";
    }

    public String pressZForward() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressZForward", "");
        return lowZFB(1);
    }

    public String pressZBack() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressZBack", "");
        return lowZFB(-1);
    }

    /**
     * Same as lowYFB but for variable 3, using code 1096, the other code lowStop checks for.
     */
    private String lowZFB(int dir) { 
        lowStop();
        coPlot.redraw(1096,
            new String[]{cWhich + "", graph.dataset.getVariable3(cWhich) + "", dir + ""});
        return ""; //and the rest happens via CoPlot and Graph
    }

    public String pressZStop() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressZStop", "");
        return lowStop();
    }

    //the general stop button
    private String lowStop() {
        // The value returned by cancelRedraw is compared with the two codes that lowYFB and lowZFB
        // send. Only when one of those was cancelled do the variable 2 and 3 choices select the
        // columns now stored in dataset cWhich, followed by a redraw that is allowed to finish.
        // Any other cancelled redraw is simply dropped.
        int code = coPlot.cancelRedraw();
        if (code == 1095 || code == 1096) {
            O2.select(variable[1], graph.dataset.getVariable2(cWhich) + 1);
            O2.select(variable[2], graph.dataset.getVariable3(cWhich) + 1);
            coPlot.conditionalRedraw();
            coPlot.waitForRedraw();
        }
        return "";
    }

    /**
     * Frames per second is set on the drawing, not on dataset cWhich. No redraw code is sent, and
     * unlike the dataset setters this path never calls lowStop.
     */
    public String setFramesPerSecond(String framesPerSecond_) {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("setFramesPerSecond", String2.quote(framesPerSecond_));
        return lowSetFramesPerSecond(framesPerSecond_);
    }

    private String lowSetFramesPerSecond(String framesPerSecond_) {
        drawing.setDatasetFramesPerSecond(String2.toDouble(framesPerSecond_));
        //get, since it is validated
        oFramesPerSecond = String2.gen(drawing.getDatasetFramesPerSecond(), 9, 0);
        framesPerSecond.setText(oFramesPerSecond);
        return "";
    }

    //from textField
    public String changeFramesPerSecond(String framesPerSecond_) {
        // Nothing is applied or redrawn here. The text is only shown, and it is recorded when it
        // differs from oFramesPerSecond, so identical repeated text adds no macro steps. The
        // change methods for the other fields follow the same pattern.
        framesPerSecond.setText(framesPerSecond_);
        if (!framesPerSecond_.equals(oFramesPerSecond))
            addToMacro("changeFramesPerSecond", String2.quote(framesPerSecond_));
        oFramesPerSecond = framesPerSecond_;
        return "";
    }

    public String getFramesPerSecond() {return framesPerSecond.getText();}

    //from buttons
    public String pressFramesPerSecondDefault() {
        // The default press passes empty text to lowSetFramesPerSecond and leaves the resulting
        // value to the drawing's validation.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressFramesPerSecondDefault", "");
        lowSetFramesPerSecond("");
        return "";
    }

    /**
     * The field's current text goes through String2.bigger before the drawing validates and stores
     * it, so a replayed macro step always starts from whatever the field shows.
     */
    public String pressFramesPerSecondPlus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressFramesPerSecondPlus", "");
        lowSetFramesPerSecond(String2.bigger(getFramesPerSecond()));
        return "";
    }

    public String pressFramesPerSecondMinus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressFramesPerSecondMinus", "");
        lowSetFramesPerSecond(String2.smaller(getFramesPerSecond()));
        return "";
    }
    
    /*``EXTRA 1, 2`` */
    public String setExtra1(int newI) {
        // The selected index, not newI itself, is sent as the second parameter of redraw code
        // 1500, together with cWhich.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        addToMacro("setExtra1", "" + newI);
        O2.select(extra1, newI);
        coPlot.redraw(1500, 
            new String[]{cWhich + "", getExtra1() + ""});
        return "";
    }

    public int getExtra1() {return extra1.getSelectedIndex();}

    //use cWhich
    public String setExtra2(String newS) {
        // oExtra2 keeps the text exactly as given, while the field is rewritten with the value
        // produced by GraphDataset.validateExtra2. The redraw parameter is read back from the
        // field, so code 1501 receives the validated value, not the raw input.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        extra2.setText(newS);
        oExtra2 = newS;
        addToMacro("setExtra2", String2.quote(newS));

        double d = GraphDataset.validateExtra2(String2.toDouble(newS));
        extra2.setText(String2.gen(d, 13, 0));

        coPlot.redraw(1501, new String[]{cWhich + "", getExtra2()});
        return "";
    }

    //from textField
    public String changeExtra2(String newS) {
        extra2.setText(newS);
        if (!newS.equals(oExtra2))
            addToMacro("changeExtra2", String2.quote(newS));
        oExtra2 = newS;
        return "";
    }

    public String getExtra2() {return extra2.getText();}

    /*``MARKER TYPE`` */
    //use cWhich
    public String setMarkerFont(int markerFont) { 
        // Unlike most setters, setMarkerFont and setMarkerType neither close rDialog nor record a
        // macro step. They validate, relabel the marker button and send codes 1502 or 1503 with
        // cWhich.
        lowStop();
        cMarkerFont = GraphDataset.validateMarkerFont(markerFont); //user-friendly
        resetMarkerTypeLabel();
        coPlot.redraw(1502, 
            new String[]{cWhich + "", cMarkerFont + ""});
        return "";
    }

    public int getMarkerFont() {return cMarkerFont;}

    //use cWhich
    public String pressMarkerType() {
        // The wait cursor spans only the construction of PDGraphDatasetMT. The dialog is shown
        // after the default cursor has been restored.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        s = newFirst();
        if (s.length() > 0) return s;
        addToMacro("pressMarkerType", ""); //at end, so know if succeeded

        O2.setWaitCursor(this);
        rDialog = new PDGraphDatasetMT(this);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, this.getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    //use cWhich
    public String setMarkerType(int markerType_) { 
        lowStop();
        cMarkerType = GraphDataset.validateMarkerType(markerType_); //user-friendly
        resetMarkerTypeLabel();
        coPlot.redraw(1503, 
            new String[]{cWhich + "", cMarkerType + ""});
        return "";
    }

    public int getMarkerType() {return cMarkerType;}

    /*``SIZE```` */
    //use cWhich
    public String setTheSize(String newS) {

        // Size, fill size, line width, line dashsize and error width all follow this split: the
        // public setter checks rDialog and records the step, and the low method does the work
        // shared with the plus, minus and default buttons.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("setTheSize", String2.quote(newS));
        return lowSetTheSize(newS);
    }

    String lowSetTheSize(String newS) {
        // The validated number is formatted once into oSize. That same text is shown in the field
        // and sent with redraw code 1504, so the field, oSize and the redraw parameter always
        // agree.
        lowStop();
        double d = GraphDataset.validateSize(String2.toDouble(newS));
        oSize = String2.gen(d, 13, 0);
        size.setText(oSize);
        coPlot.redraw(1504, new String[]{cWhich + "", oSize});
        return "";
    }

    //from textField
    public String changeTheSize(String newS) {
        size.setText(newS);
        if (!newS.equals(oSize)) addToMacro("changeTheSize", String2.quote(newS));
        oSize = newS;
        return "";
    }

    public String getTheSize() {return size.getText();}

    //from buttons
    public String pressSizePlus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressSizePlus", "");
        return lowSetTheSize(String2.bigger(getTheSize()));
    }

    public String pressSizeMinus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressSizeMinus", "");
        return lowSetTheSize(String2.smaller(getTheSize()));
    }
    
    /**
     * The default press formats 0.1 and passes it through the same validation as typed input.
     */
    public String pressSizeDefault() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressSizeDefault", "");
        return lowSetTheSize(String2.gen(0.1, 9, 0));
    }

    /*``FILL TYPE``` */
    //use cWhich
    public String setFillType(int fillType_) { 

        // The selected fill type index is sent with redraw code 1505 and cWhich.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        O2.select(fillType, fillType_);
        addToMacro("setFillType", "" + fillType_);
        coPlot.redraw(1505,
            new String[]{cWhich + "", getFillType() + ""});
        return "";
    }

    public int getFillType() {return fillType.getSelectedIndex();}

    /*``FILL SIZE```` */
    //use cWhich
    public String setFillSize(String fillSize_) {

        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("setFillSize", String2.quote(fillSize_));
        return lowSetFillSize(fillSize_);
    }

    String lowSetFillSize(String fillSize_) {
        // Same pattern as lowSetTheSize: validateFillSize, then the formatted text goes to
        // oFillSize, the field and redraw code 1514.
        lowStop();
        double d = GraphDataset.validateFillSize(String2.toDouble(fillSize_));
        oFillSize = String2.gen(d, 13, 0);
        fillSize.setText(oFillSize);
        coPlot.redraw(1514, 
            new String[]{cWhich + "", oFillSize});
        return "";
    }

    //from textField
    public String changeFillSize(String fillSize_) {
        fillSize.setText(fillSize_);
        if (!fillSize_.equals(oFillSize)) addToMacro("changeFillSize", String2.quote(fillSize_));
        oFillSize = fillSize_;
        return "";
    }

    public String getFillSize() {return fillSize.getText();}

    //from buttons
    public String pressFillSizePlus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressFillSizePlus", "");
        return lowSetFillSize(String2.bigger(getFillSize()));
    }

    public String pressFillSizeMinus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressFillSizeMinus", "");
        return lowSetFillSize(String2.smaller(getFillSize()));
    }

    public String pressFillSizeDefault() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressFillSizeDefault", "");
        return lowSetFillSize(String2.gen(0.1, 9, 0));
    }

    /*``BACKGROUND COLOR``` */
    String setBackgroundColor(String backgroundColor_) {
        // This package-private method takes no rDialog check and records no macro step; its
        // callers do both. The label must be a name that Color2.nameToInt accepts, because
        // bigChange reads it back from the button.
        backgroundColor.setLabel(backgroundColor_);
        bigChange(bigChangeBackgroundColor);
        return "";
    }

    public String getBackgroundColor() {return backgroundColor.getLabel();}

    //from buttons
    public String pressBackgroundColorWhite() { 
        // Records the step, then applies "white" as the background color of dataset cWhich in
        // every picked graph through bigChange.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        addToMacro("pressBackgroundColorWhite", "");
        setBackgroundColor("white");
        return "";
    }

    public String pressBackgroundColorNotDrawn() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        addToMacro("pressBackgroundColorNotDrawn", "");
        setBackgroundColor("notDrawn");
        return "";
    }

    public String pressBackgroundColor() { 
        // PDGraphDatasetBC starts from the number that Color2.nameToInt gives for the current
        // label. The macro step is recorded only after newFirst finds a dataset.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        s = newFirst();
        if (s.length() > 0) return s;
        addToMacro("pressBackgroundColor", ""); //at end, so know if succeeded

        rDialog = new PDGraphDatasetBC(this, Color2.nameToInt(backgroundColor.getLabel()));
        O2.showOffsetWindow(rDialog, this.getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /*``LINE WIDTH`` */
    //use cWhich
    public String setLineWidth(String newS) { 

        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("setLineWidth", String2.quote(newS));

        return lowSetLineWidth(newS);
    }

    String lowSetLineWidth(String newS) { 
        // The validated width is sent with redraw code 1508. The 0 button passes "0" and the
        // default button passes empty text, and both go through validateLineWidth.
        lowStop();
        double d = GraphDataset.validateLineWidth(String2.toDouble(newS));
        oLineWidth = String2.gen(d, 13, 0);
        lineWidth.setText(oLineWidth);
        coPlot.redraw(1508, new String[]{cWhich + "", oLineWidth});
        return "";
    }

    //from textField
    public String changeLineWidth(String newS) {
        lineWidth.setText(newS);
        if (!newS.equals(oLineWidth)) addToMacro("changeLineWidth", String2.quote(newS));
        oLineWidth = newS;
        return "";
    }
    public String getLineWidth() {return lineWidth.getText();}

    //from buttons
    public String pressLineWidth0() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressLineWidth0", "");
        return lowSetLineWidth("0");
    }

    public String pressLineWidthDefault() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressLineWidthDefault", "");
        return lowSetLineWidth("");
    }

    public String pressLineWidthPlus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressLineWidthPlus", "");
        return lowSetLineWidth(String2.bigger(getLineWidth()));
    }

    public String pressLineWidthMinus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        addToMacro("pressLineWidthMinus", "");
        return lowSetLineWidth(String2.smaller(getLineWidth()));
    }

    /*``LINE TYPE`` */
    //use cWhich
    public String setLineType(int newS) { 
        // The selected line type index is sent with redraw code 1509 and cWhich.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        O2.select(lineType, newS);
        addToMacro("setLineType", "" + newS);
        coPlot.redraw(1509, 
            new String[]{cWhich + "", getLineType() + ""});
        return "";
    }

    public int getLineType() {return lineType.getSelectedIndex();}

    /*``LINE DASHSIZE``` */
    //use cWhich
    public String setLineDashsize(String newS) { 

        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("setLineDashsize", String2.quote(newS));
        return lowSetLineDashsize(newS);
    }

    String lowSetLineDashsize(String newS) { 
        // Validated through validateLineDashsize and sent with redraw code 1510. The default
        // button supplies 0.02, formatted the same way as the other defaults.
        lowStop();
        double d = GraphDataset.validateLineDashsize(String2.toDouble(newS));
        oLineDashsize = String2.gen(d, 13, 0);
        lineDashsize.setText(oLineDashsize);
        coPlot.redraw(1510, new String[]{cWhich + "", oLineDashsize});
        return "";
    }

    //from textField
    public String changeLineDashsize(String newS) {
        lineDashsize.setText(newS);
        if (!newS.equals(oLineDashsize)) addToMacro("changeLineDashsize", String2.quote(newS));
        oLineDashsize = newS;
        return "";
    }

    public String getLineDashsize() {return lineDashsize.getText();}

    //from buttons
    public String pressLineDashsizePlus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressLineDashsizePlus", "");
        return lowSetLineDashsize(String2.bigger(getLineDashsize()));
    }

    public String pressLineDashsizeMinus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressLineDashsizeMinus", "");
        return lowSetLineDashsize(String2.smaller(getLineDashsize()));
    }

    public String pressLineDashsizeDefault() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressLineDashsizeDefault", "");
        return lowSetLineDashsize(String2.gen(0.02, 9, 0));
    }

    /*``ERROR WIDTH`` */
    //use cWhich
    public String setErrorWidth(String newS) { 

        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("setErrorWidth", String2.quote(newS));

        return lowSetErrorWidth(newS);
    }

    String lowSetErrorWidth(String newS) { 
        // Validated through validateErrorWidth and sent with redraw code 1511. The default button
        // supplies 0.003.
        lowStop();
        double d = GraphDataset.validateErrorWidth(String2.toDouble(newS));
        oErrorWidth = String2.gen(d, 13, 0);
        errorWidth.setText(oErrorWidth);
        coPlot.redraw(1511, new String[]{cWhich + "", oErrorWidth});
        return "";
    }

    //from textField
    public String changeErrorWidth(String newS) {
        errorWidth.setText(newS);
        if (!newS.equals(oErrorWidth)) addToMacro("changeErrorWidth", String2.quote(newS));
        oErrorWidth = newS;
        return "";
    }

    public String getErrorWidth() {return errorWidth.getText();}

    //from buttons
    public String pressErrorWidthPlus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressErrorWidthPlus", "");
        return lowSetErrorWidth(String2.bigger(getErrorWidth()));
    }

    public String pressErrorWidthMinus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressErrorWidthMinus", "");
        return lowSetErrorWidth(String2.smaller(getErrorWidth()));
    }

    public String pressErrorWidthDefault() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressErrorWidthDefault", "");
        return lowSetErrorWidth(String2.gen(0.003, 9, 0));
    }

    /*``COLOR`` */
    String setColor(String colorName) {
        // As with the background color, the button label carries the value that bigChange converts
        // with Color2.nameToInt and writes to every picked graph.
        color.setLabel(colorName);
        bigChange(bigChangeColor);
        return "";
    }

    public String getColor() {return color.getLabel();}

    //from buttons
    public String pressColorBlack() { 
        // Records the step, then applies "black" as the color of dataset cWhich in every picked
        // graph.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        addToMacro("pressColorBlack", "");
        setColor("black");
        return "";
    }

    public String pressColorNotDrawn() { 
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        addToMacro("pressColorNotDrawn", "");
        setColor("notDrawn");
        return "";
    }

    public String pressColor() { 
        // PDGraphDatasetC opens on the number that Color2.nameToInt gives for the current color
        // label. Like the background color press, it records its step only after newFirst
        // succeeds.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        s = newFirst();
        if (s.length() > 0) return s;

        addToMacro("pressColor", ""); //at end, so know if succeeded
        rDialog = new PDGraphDatasetC(this, Color2.nameToInt(color.getLabel()));
        O2.showOffsetWindow(rDialog, this.getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /*``Z DIVISION 1, 2`` */
    //use cWhich
    public String setZDivision1(String newS) {

        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("setZDivision1", String2.quote(newS));
        return lowSetZDivision1(newS);
    }

    String lowSetZDivision1(String newS) {
        // The text returned by validateZDivision1 is shown, kept as oZDivision1 and sent with
        // redraw code 1506. The default press passes "." through the same validation.
        // lowSetZDivision2 mirrors this with code 1507.
        lowStop();
        newS = GraphDataset.validateZDivision1(newS);
        zDivision1.setText(newS);
        oZDivision1 = newS;
        coPlot.redraw(1506, new String[]{cWhich + "", newS});
        return "";
    }

    //from textField
    public String changeZDivision1(String newS) {
        zDivision1.setText(newS);
        if (!newS.equals(oZDivision1)) addToMacro("changeZDivision1", String2.quote(newS));
        oZDivision1 = newS;
        return "";
    }

    public String getZDivision1() {return zDivision1.getText();}

    //use cWhich
    public String pressZDivision1Default() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressZDivision1Default", "");

        return lowSetZDivision1(".");
    }

    //use cWhich
    public String setZDivision2(String newS) {

        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("setZDivision2", String2.quote(newS));

        return lowSetZDivision2(newS);
    }

    String lowSetZDivision2(String newS) {
        lowStop();
        newS = GraphDataset.validateZDivision2(newS);
        zDivision2.setText(newS);
        oZDivision2 = newS;
        coPlot.redraw(1507, new String[]{cWhich + "", newS});
        return "";
    }

    //from textField
    public String changeZDivision2(String newS) {
        zDivision2.setText(newS);
        if (!newS.equals(oZDivision2)) addToMacro("changeZDivision2", String2.quote(newS));
        oZDivision2 = newS;
        return "";
    }

    public String getZDivision2() {return zDivision2.getText();}

    //use cWhich
    public String pressZDivision2Default() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressZDivision2Default", "");

        return lowSetZDivision2(".");
    }

    /*``LEGEND`` */
    //use cWhich
    public String setLegend(String newS) {

        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("setLegend", String2.quote(newS));
        return lowSetLegend(newS);
    }

    //can be called by other methods
    String lowSetLegend(String newS) {
        // The legend text is sent unvalidated with redraw code 1580. The which list is rebuilt
        // from graph.dataset only after that redraw completes, and pdEditGraph is refreshed last.
        lowStop();
        legend.setText(newS);
        oLegend = newS;
        coPlot.redraw(1580, new String[]{cWhich + "", newS});
        coPlot.waitForRedraw(); //before use which
        which = graph.dataset.whichChoice(which, "All", "New Dataset", cWhich);
        pdEditGraph.resetDataset();
        return "";
    }

    //from textField
    public String changeLegend(String newS) {
        legend.setText(newS);
        if (!newS.equals(oLegend)) addToMacro("changeLegend", String2.quote(newS));
        oLegend = newS;
        return "";
    }

    public String getLegend() {return legend.getText();}

    //use cWhich
    public String pressLegendDefault() {
        // The default press passes "." to lowSetLegend, which sends it as the legend text without
        // any check of its own.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("pressLegendDefault", "");
        return lowSetLegend(".");
    }

    //use cWhich
    public String pressLegendAmpersand() {
        // Records no macro step. PDEntity receives the legend field itself, and the window is
        // placed with showLeftWindow instead of the offset placement the other sub-dialogs use.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        s = newFirst();
        if (s.length() > 0) return s;
        O2.setWaitCursor(this);
        rDialog = new PDEntity(coPlot, this, legend);
        O2.setDefaultCursor(this);
        O2.showLeftWindow(rDialog, this.getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    //use cWhich
    public String pressLegendTag() {
        // Like the ampersand press, it needs at least one dataset and records nothing. DInsertTag
        // works directly on the legend field.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        s = newFirst();
        if (s.length() > 0) return s;
        O2.setWaitCursor(this);
        rDialog = new DInsertTag(coPlot, this, legend);
        O2.setDefaultCursor(this);
        O2.showLeftWindow(rDialog, this.getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /*``KEEP IF`` */
    //use cWhich
    public String setKeepIf(String newS) {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();

        // Validation happens before addToMacro, so the recorded text is the validated one. Most
        // other setters record their input before it is validated.
        newS = GraphDataset.validateKeepIf(newS);
        keepIf.setText(newS);
        oKeepIf = newS;
        addToMacro("setKeepIf", String2.quote(newS));
        coPlot.redraw(1513, new String[]{cWhich + "", newS});
        return "";
    }

    //from textField
    public String changeKeepIf(String newS) {
        // Unlike the other change methods, the typed text is validated before it is shown and
        // compared, so oKeepIf always holds validated text.
        newS = GraphDataset.validateKeepIf(newS);
        keepIf.setText(newS);
        if (!newS.equals(oKeepIf)) addToMacro("changeKeepIf", String2.quote(newS));
        oKeepIf = newS;
        return "";
    }

    public String getKeepIf() {return keepIf.getText();}

    public String pressKeepIfASCII() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        // Opens TDASCII on the keepIf field without checking for datasets and without recording a
        // macro step.
        lowStop();
        rDialog = new TDASCII(coPlot, this, keepIf);
        O2.showOffsetWindow(rDialog, this.getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    //use cWhich
    public String pressKeepIfFn() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        // Loads the datafile of dataset cWhich into the drawing first, so the drawing.datafile
        // handed to DInsertFunction belongs to the dataset being edited.
        int currentDatafile = graph.dataset.getDatafile(cWhich);
        drawing.getDatafile(currentDatafile); //load
        rDialog = new DInsertFunction(coPlot, this, drawing.datafile, keepIf);
        O2.showOffsetWindow(rDialog, this.getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /*``UNDO ALL``` */
    public String pressUndoAll() {
        //don't allow nested dialogs 
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowStop();
        addToMacro("pressUndoAll", "");

        // The drawing is rebuilt from the snapshot: reset, read the first getSize() bytes of
        // undoDraw.ar through FileInput, processDraw, and then restore the picked flags. If
        // pdEditGraph then supplies no graph, a message is shown and the dialog closes. Otherwise
        // cWhich returns to oWhich and every control is refreshed.
        if (undoDraw == null) {
            coPlot.setStatusLine(coPlot.pTranslate.nothingToUndo());
            return "";
        }
        O2.setWaitCursor(this);
        // Zoom and centre are read before drawing.reset and restored by setZoomCenter at the end,
        // so undoing does not move the view.
        double oldZoom = drawing.getZoom();
        double oldMidX = coPlot.getCenterX();
        double oldMidY = coPlot.getCenterY();
        drawing.reset();
        FileInput fileInput = new FileInput();
        fileInput.open(new ByteArrayInputStream(undoDraw.ar, 0, undoDraw.getSize()));
        drawing.processDraw(fileInput);
        drawing.setPickedArray(undoPicked);
        graph = pdEditGraph.resetCGraph();
        if (graph == null) {
            GUI.showBadNewsDialog(coPlot, this, MustBe.notNull("PDGraphDataset.undo", "graph"), true,coPlot.getScreenFontSize());
            tryToClose();
            return "";
        }
        cWhich = oWhich;
        which = graph.dataset.whichChoice(which, "All", "New Dataset", cWhich);
        pdEditGraph.resetDataset();
        resetComponents();
        O2.setDefaultCursor(this);
        coPlot.setZoomCenter(oldZoom, oldMidX, oldMidY);
        return "";
    }

    //store the drawing and picked objects so pressUndoAll can restore them
    public String setupUndo() {
        // Nothing happens unless undo-all is enabled. While coPlot writes the drawing into
        // undoDraw and the picked flags are copied into undoPicked, the status line shows a
        // message and the wait cursor is on. Once undoDraw is set, the lazy calls in the listeners
        // and in processMethod skip this method, so the snapshot stays the state from before the
        // first edit.
        if (drawing.getEnableUndoAll()) {  //else no interest
            coPlot.setStatusLine(coPlot.pTranslate.settingUpUndoAll());
            O2.setWaitCursor(this);
            undoDraw = coPlot.getArrayByteWithDraw();
            undoPicked = drawing.getPickedArray();
            coPlot.setStatusLine(" ");
            O2.setDefaultCursor(this);
        }
        return "";
    }

    /*``CLOSE BUTTON``` */
    public String tryToClose() {
        // An open sub-dialog that refuses to close blocks closing, and its message is returned
        // unchanged.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        lowClose();
        return "";
    }

    //override the superclass method to stop animation and give focus to pdEditGraph when closing
    public void lowClose() {
        // Stops any animation and passes focus to pdEditGraph before the superclass closes the
        // window.
        lowStop();
        pdEditGraph.requestFocus();
        super.lowClose();
    }

    /*``MISC UTILITY METHODS```````````````````````````````````````*/
    void resetComponents() {
        // Copies dataset cWhich of graph into every control. graph.dataset.validate(cWhich) runs
        // first. With 3 datasets: whichPlus is enabled for indexes 0 to 2; whichMinus for 1 and
        // above; regression and copy for 1 to 3; up for 2 to 3; down for 1 to 2; delete for 0 to
        // 3.
        int nDatasets_ = graph.dataset.getNDatasets();
        graph.dataset.validate(cWhich);

        //enable buttons
        whichPlus.setEnabled(cWhich < nDatasets_);
        whichMinus.setEnabled(cWhich > 0);
        regression.setEnabled(cWhich > 0 && cWhich <= nDatasets_);
        up.setEnabled(cWhich > 1 && cWhich <= nDatasets_);
        down.setEnabled(cWhich > 0 && cWhich < nDatasets_);
        copy.setEnabled(cWhich > 0 && cWhich <= nDatasets_);
        delete.setEnabled(cWhich <= nDatasets_);

        //set each component to current cWhich's value   don't do listeners
        int representation_ = graph.dataset.getRepresentation(cWhich);
        graph.dataset.setRepChoice(representation, representation_);
        int current = datafile.getSelectedIndex() + 1;
        int dataset_ = graph.dataset.getDatafile(cWhich);
        // The column choices are rebuilt only when the stored datafile differs from the selected
        // one. This must happen before the variable selections below, which index into the rebuilt
        // choices.
        if (current != dataset_) {
            O2.select(datafile, dataset_ - 1);
            resetColumnChoices();
        }

        for (int i = 0; i < maxVariable; i++) {
            variableLabel[i].setText(GraphDataset.getVariableNameColon(representation_, i + 1));
            // A variable choice is enabled only when getVariableNameColon gives its slot a
            // non-empty name for this representation.
            variable[i].setEnabled(variableLabel[i].getText().length() > 0);
        }
        // The x plus and minus buttons follow variable 1, the y animation row follows variable 2,
        // and the z animation and frames-per-second rows follow variable 3. The frames-per-second
        // text is read from the drawing whether or not its row is enabled.
        boolean willBeEnabled = variable[0].isEnabled();
        xPlus.setEnabled(willBeEnabled);
        xMinus.setEnabled(willBeEnabled);
        willBeEnabled = variable[1].isEnabled();
        yPlus.setEnabled(willBeEnabled);
        yMinus.setEnabled(willBeEnabled);
        yAnimationLabel.setText(willBeEnabled? "     Y Animation: " : "");
        yRewind.setEnabled(willBeEnabled);
        yForward.setEnabled(willBeEnabled);
        yStop.setEnabled(willBeEnabled);
        yBack.setEnabled(willBeEnabled);
        yFastForward.setEnabled(willBeEnabled);
        willBeEnabled = variable[2].isEnabled();
        zAnimationLabel.setText(willBeEnabled? "     Z Animation: " : "");
        zRewind.setEnabled(willBeEnabled);
        zForward.setEnabled(willBeEnabled);
        zStop.setEnabled(willBeEnabled);
        zBack.setEnabled(willBeEnabled);
        zFastForward.setEnabled(willBeEnabled);
        zPlus.setEnabled(willBeEnabled);
        zMinus.setEnabled(willBeEnabled);
        framesPerSecondLabel.setText(willBeEnabled? "     Frames Per Second: " : "");
        framesPerSecond.setText(String2.gen(drawing.getDatasetFramesPerSecond(), 9, 0));
        framesPerSecond.setEnabled(    willBeEnabled);
        framesPerSecondPlus.setEnabled( willBeEnabled);
        framesPerSecondMinus.setEnabled(willBeEnabled);
        framesPerSecondDefault.setEnabled(willBeEnabled);
        // Each stored column is shifted by +1 into a choice index, the inverse of getVariable, so
        // a stored -1 selects index 0.
        O2.select(variable[0], graph.dataset.getVariable1(cWhich) + 1);
        O2.select(variable[1], graph.dataset.getVariable2(cWhich) + 1);
        O2.select(variable[2], graph.dataset.getVariable3(cWhich) + 1);
        O2.select(variable[3], graph.dataset.getVariable4(cWhich) + 1);
        O2.select(variable[4], graph.dataset.getVariable5(cWhich) + 1);
        O2.select(variable[5], graph.dataset.getVariable6(cWhich) + 1);
        O2.select(variable[6], graph.dataset.getVariable7(cWhich) + 1);
        O2.select(variable[7], graph.dataset.getVariable8(cWhich) + 1);
        O2.select(variable[8], graph.dataset.getVariable9(cWhich) + 1);

        extra1Label.setText(GraphDataset.getExtraName(representation_, 1));
        graph.dataset.resetExtra1Choice(extra1, cWhich);
        extra2Label.setText(GraphDataset.getExtraName(representation_, 2));
        extra2.setEnabled(extra2Label.getText().length() > 0);
        extra2.setText(String2.gen(graph.dataset.getExtra2(cWhich), 13, 0));

        int legendType_ = graph.dataset.getLegendType(cWhich);
        // The marker type button is enabled only for legend types 2 and 10, and the fill type
        // choice below only for legend type 0.
        markerType.setEnabled(legendType_ == 2 || legendType_ == 10);
        cMarkerFont = graph.dataset.getMarkerFont(cWhich);
        cMarkerType = graph.dataset.getMarkerType(cWhich);
        resetMarkerTypeLabel();
        sizeLabel.setText(graph.dataset.getSizeName(cWhich));
        size.setText(String2.gen(graph.dataset.getSize(cWhich), 13, 0));
        // The size field and its three buttons are enabled only when the dataset returns a
        // non-empty size name.
        willBeEnabled = sizeLabel.getText().length() > 0;
        size.setEnabled(    willBeEnabled);
        sizePlus.setEnabled( willBeEnabled);
        sizeMinus.setEnabled(willBeEnabled);
        sizeDefault.setEnabled(willBeEnabled);

        fillType.setEnabled(legendType_ == 0);
        int fillType_ = graph.dataset.getFillType(cWhich);
        O2.select(fillType, fillType_);
        fillSize.setText(String2.gen(graph.dataset.getFillSize(cWhich), 13, 0));

        int backgroundColor_ = graph.dataset.getBackgroundColor(cWhich);
        backgroundColor.setLabel(Color2.intToName(backgroundColor_));
        lineWidth.setText(String2.gen(graph.dataset.getLineWidth(cWhich), 13, 0));
        int lineType_ = graph.dataset.getLineType(cWhich);
        O2.select(lineType, lineType_);
        lineDashsize.setText(String2.gen(graph.dataset.getLineDashsize(cWhich), 13, 0));
        errorWidth.setText(String2.gen(graph.dataset.getErrorWidth(cWhich), 13, 0));
        int color_ = graph.dataset.getColor(cWhich);
        color.setLabel(Color2.intToName(color_));

        zDivision1.setText(graph.dataset.getZDivision1(cWhich));
        zDivision2.setText(graph.dataset.getZDivision2(cWhich));
        legend.setText(graph.dataset.getLegend(cWhich));
        keepIf.setText(graph.dataset.getKeepIf(cWhich));

        // A pending error is shown once, at the end of the refresh, and then cleared so the next
        // refresh does not show it again.
        if (error.length() > 0) {
            GUI.showBadNewsDialog(coPlot, this, error, true, coPlot.getScreenFontSize());
            error = "";
        }
    }

    /**
     * Keeps only the first error reported before the next resetComponents. Later messages are
     * dropped until that one has been shown.
     */
    void setError(String error_) {
        if (error.length() == 0) error = error_;
    }

    /**
     * A which list with exactly two items holds only its two extra entries, meaning no datasets
     * exist. In that case the message is shown and returned, and callers stop before writing
     * anything.
     */
    String newFirst() {
        String s = "";
        if (which.getItemCount() == 2) {
            s = "No dataset objects exist.\n" +
                "Click on \"Which Dataset: New Dataset\"\n" +
                "to create a dataset object.";
            GUI.showBadNewsDialog(coPlot, this, s, false,coPlot.getScreenFontSize());
        }
        return s;
    }

    /*``MACRO`````````````````````````````````````````````````````*/
    public void addToMacro(String method, String parameters) {
        // Every step is recorded under "pdGraphDataset." plus the method name, so a legend change
        // is stored as "pdGraphDataset.setLegend" with the quoted text.
        pdEditGraph.addToMacro(className + method, parameters);
    }

    /**
     * Maps a macro method name to a signature string: "s()" takes no arguments, "s(s)" one string,
     * "s(d)" one number and "s(d,d)" two. The "d()" and "d(d)" forms mark getters that return a
     * number. An unknown name returns empty text.
     */
    public static String isMethod(String methodName) {
        String TF = "s()",
            STR = "s(s)",
            D   = "d()",
            SI  = "s(d)",
            SII = "s(d,d)",
            DI  = "d(d)";
        if (methodName.equals("setWhich")) return SI;
        if (methodName.equals("getWhich")) return D;
        if (methodName.equals("pressWhichPlus")) return TF;
        if (methodName.equals("pressWhichMinus")) return TF;
        if (methodName.equals("pressRegression")) return TF;
        // Names for a sub-dialog lose everything up to and including the first '.', so
        // "pdGraphDatasetRegression.setX" is checked as "setX" by that class's own isMethod.
        if (methodName.startsWith("pdGraphDatasetRegression.")) return PDGraphDatasetRegression.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1)); //inclusive
        if (methodName.equals("pressUp")) return TF;
        if (methodName.equals("pressDown")) return TF;
        if (methodName.equals("pressCopy")) return TF;
        if (methodName.equals("pressDelete")) return TF;
        if (methodName.equals("setRepresentation")) return STR;
        if (methodName.equals("getRepresentation")) return TF;
        if (methodName.equals("setDatafile")) return SI;
        if (methodName.equals("getDatafile")) return D;
        if (methodName.equals("setVariable")) return SII;
        if (methodName.equals("getVariable")) return DI;
        if (methodName.equals("pressYRewind")) return TF;
        if (methodName.equals("pressYForward")) return TF;
        if (methodName.equals("pressYStop")) return TF;
        if (methodName.equals("pressYBack")) return TF;
        if (methodName.equals("pressYFastForward")) return TF;
        if (methodName.equals("pressZRewind")) return TF;
        if (methodName.equals("pressZForward")) return TF;
        if (methodName.equals("pressZStop")) return TF;
        if (methodName.equals("pressZBack")) return TF;
        if (methodName.equals("pressZFastForward")) return TF;
        if (methodName.equals("pressXPlus")) return TF;
        if (methodName.equals("pressXMinus")) return TF;
        if (methodName.equals("pressYPlus")) return TF;
        if (methodName.equals("pressYMinus")) return TF;
        if (methodName.equals("pressZPlus")) return TF;
        if (methodName.equals("pressZMinus")) return TF;
        if (methodName.equals("setFramesPerSecond")) return STR;
        if (methodName.equals("changeFramesPerSecond")) return STR;
        if (methodName.equals("getFramesPerSecond")) return TF;
        if (methodName.equals("pressFramesPerSecondDefault")) return TF;
        if (methodName.equals("pressFramesPerSecondPlus")) return TF;
        if (methodName.equals("pressFramesPerSecondMinus")) return TF;
        if (methodName.equals("setExtra1")) return SI;
        if (methodName.equals("getExtra1")) return D;
        if (methodName.equals("setExtra2")) return STR;
        if (methodName.equals("changeExtra2")) return STR;
        if (methodName.equals("getExtra2")) return TF;
        if (methodName.equals("setMarkerFont")) return SI;
        if (methodName.equals("getMarkerFont")) return D;
        if (methodName.equals("setMarkerType")) return SI;
        if (methodName.equals("getMarkerType")) return D;
        if (methodName.equals("pressMarkerType")) return TF;
        if (methodName.startsWith("pdGraphDatasetMT.")) return PDGraphDatasetMT.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1)); //inclusive
        if (methodName.equals("setTheSize")) return STR;
        if (methodName.equals("changeTheSize")) return STR;
        if (methodName.equals("getTheSize")) return TF;
        if (methodName.equals("pressSizePlus")) return TF;
        if (methodName.equals("pressSizeMinus")) return TF;
        if (methodName.equals("pressSizeDefault")) return TF;
        if (methodName.equals("setFillType")) return SI;
        if (methodName.equals("getFillType")) return D;
        if (methodName.equals("setFillSize")) return STR;
        if (methodName.equals("changeFillSize")) return STR;
        if (methodName.equals("getFillSize")) return TF;
        if (methodName.equals("pressFillSizePlus")) return TF;
        if (methodName.equals("pressFillSizeMinus")) return TF;
        if (methodName.equals("pressFillSizeDefault")) return TF;
        if (methodName.equals("pressBackgroundColor")) return TF;
        if (methodName.equals("pressBackgroundColorWhite")) return TF;
        if (methodName.equals("pressBackgroundColorNotDrawn")) return TF;
        if (methodName.startsWith("pdGraphDatasetBC.")) return PDGraphDatasetBC.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1)); //inclusive
        if (methodName.equals("setLineWidth")) return STR;
        if (methodName.equals("changeLineWidth")) return STR;
        if (methodName.equals("getLineWidth")) return TF;
        if (methodName.equals("pressLineWidth0")) return TF;
        if (methodName.equals("pressLineWidthDefault")) return TF;
        if (methodName.equals("pressLineWidthPlus")) return TF;
        if (methodName.equals("pressLineWidthMinus")) return TF;
        if (methodName.equals("setLineType")) return SI;
        if (methodName.equals("getLineType")) return D;
        if (methodName.equals("setLineDashsize")) return STR;
        if (methodName.equals("changeLineDashsize")) return STR;
        if (methodName.equals("getLineDashsize")) return TF;
        if (methodName.equals("pressLineDashsizePlus")) return TF;
        if (methodName.equals("pressLineDashsizeMinus")) return TF;
        if (methodName.equals("pressLineDashsizeDefault")) return TF;
        if (methodName.equals("setErrorWidth")) return STR;
        if (methodName.equals("changeErrorWidth")) return STR;
        if (methodName.equals("getErrorWidth")) return TF;
        if (methodName.equals("pressErrorWidthPlus")) return TF;
        if (methodName.equals("pressErrorWidthMinus")) return TF;
        if (methodName.equals("pressErrorWidthDefault")) return TF;
        if (methodName.equals("pressColor")) return TF;
        if (methodName.equals("pressColorBlack")) return TF;
        if (methodName.equals("pressColorNotDrawn")) return TF;
        if (methodName.startsWith("pdGraphDatasetC.")) return PDGraphDatasetC.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1)); //inclusive
        if (methodName.equals("setZDivision1")) return STR;
        if (methodName.equals("changeZDivision1")) return STR;
        if (methodName.equals("getZDivision1")) return TF;
        if (methodName.equals("pressZDivision1Default")) return TF;
        if (methodName.equals("setZDivision2")) return STR;
        if (methodName.equals("changeZDivision2")) return STR;
        if (methodName.equals("getZDivision2")) return TF;
        if (methodName.equals("pressZDivision2Default")) return TF;
        if (methodName.equals("setLegend")) return STR;
        if (methodName.equals("changeLegend")) return STR;
        if (methodName.equals("getLegend")) return TF;
        if (methodName.equals("pressLegendDefault")) return TF;
        if (methodName.equals("setKeepIf")) return STR;
        if (methodName.equals("changeKeepIf")) return STR;
        if (methodName.equals("getKeepIf")) return TF;
        if (methodName.equals("pressUndoAll")) return TF;
        if (methodName.equals("pressCloseWindow")) return TF;
        return "";
    }

    /**
     * Dispatches on the method name together with an exact parameter count. A known name with the
     * wrong count, for example setLegend with two parameters, falls through to the final message.
     * The undo snapshot is taken first, as in the listeners. Numeric parameters are converted with
     * String2.toInt.
     */
    public String processMethod(String cmd, String[] parameters) {
        if (undoDraw == null) setupUndo();
        int npars = parameters == null? 0 : parameters.length;

        if (cmd.equals("setWhich") && npars == 1) return setWhich(String2.toInt(parameters[0]));
        if (cmd.equals("getWhich") && npars == 0) return getWhich() + "";
        if (cmd.equals("pressWhichPlus") && npars == 0) return pressWhichPlus();
        if (cmd.equals("pressWhichMinus") && npars == 0) return pressWhichMinus();
        if (cmd.equals("pressRegression") && npars == 0) return pressRegression();
        // If the regression dialog is not open yet, pressRegression is tried. If rDialog still is
        // not that type, the press's message is returned. Otherwise the command, without its
        // prefix, is forwarded to the open dialog. The marker type, background color and color
        // prefixes below use the same routine.
        if (cmd.startsWith("pdGraphDatasetRegression.")) {
            if (!(rDialog instanceof PDGraphDatasetRegression)) {
                String error = pressRegression();
                if (!(rDialog instanceof PDGraphDatasetRegression)) return error;
            }
            return rDialog.processMethod(String2.delete(cmd, 0, cmd.indexOf('.') + 1), parameters); //inclusive
        }
        if (cmd.equals("pressUp") && npars == 0) return pressUp();
        if (cmd.equals("pressDown") && npars == 0) return pressDown();
        if (cmd.equals("pressCopy") && npars == 0) return pressCopy();
        if (cmd.equals("pressDelete") && npars == 0) return pressDelete();
        if (cmd.equals("setRepresentation") && npars == 1) return setRepresentation(parameters[0]);
        if (cmd.equals("getRepresentation") && npars == 0) return getRepresentation();
        if (cmd.equals("setDatafile") && npars == 1) return setDatafile(String2.toInt(parameters[0]));
        if (cmd.equals("getDatafile") && npars == 0) return getDatafile() + "";
        if (cmd.equals("setVariable") && npars == 2) 
            return setVariable(String2.toInt(parameters[0]), String2.toInt(parameters[1]));
        if (cmd.equals("getVariable") && npars == 1) 
            return getVariable(String2.toInt(parameters[0])) + "";
        if (cmd.equals("pressYRewind") && npars == 0) return pressYRewind();
        if (cmd.equals("pressYForward") && npars == 0) return pressYForward();
        if (cmd.equals("pressYStop") && npars == 0) return pressYStop();
        if (cmd.equals("pressYBack") && npars == 0) return pressYBack();
        if (cmd.equals("pressYFastForward") && npars == 0) return pressYFastForward();
        if (cmd.equals("pressZRewind") && npars == 0) return pressZRewind();
        if (cmd.equals("pressZForward") && npars == 0) return pressZForward();
        if (cmd.equals("pressZStop") && npars == 0) return pressZStop();
        if (cmd.equals("pressZBack") && npars == 0) return pressZBack();
        if (cmd.equals("pressZFastForward") && npars == 0) return pressZFastForward();
        if (cmd.equals("pressXPlus") && npars == 0) return pressXPlus();
        if (cmd.equals("pressXMinus") && npars == 0) return pressXMinus();
        if (cmd.equals("pressYPlus") && npars == 0) return pressYPlus();
        if (cmd.equals("pressYMinus") && npars == 0) return pressYMinus();
        if (cmd.equals("pressZPlus") && npars == 0) return pressZPlus();
        if (cmd.equals("pressZMinus") && npars == 0) return pressZMinus();
        if (cmd.equals("setFramesPerSecond") && npars == 1) return setFramesPerSecond(parameters[0]);
        if (cmd.equals("changeFramesPerSecond") && npars == 1) return changeFramesPerSecond(parameters[0]);
        if (cmd.equals("getFramesPerSecond") && npars == 0) return getFramesPerSecond();
        if (cmd.equals("pressFramesPerSecondDefault") && npars == 0) return pressFramesPerSecondDefault();
        if (cmd.equals("pressFramesPerSecondPlus") && npars == 0) return pressFramesPerSecondPlus();
        if (cmd.equals("pressFramesPerSecondMinus") && npars == 0) return pressFramesPerSecondMinus();
        if (cmd.equals("setExtra1") && npars == 1) return setExtra1(String2.toInt(parameters[0]));
        if (cmd.equals("getExtra1") && npars == 0) return getExtra1() + "";
        if (cmd.equals("setExtra2") && npars == 1) return setExtra2(parameters[0]);
        if (cmd.equals("changeExtra2") && npars == 1) return changeExtra2(parameters[0]);
        if (cmd.equals("getExtra2") && npars == 0) return getExtra2();
        if (cmd.equals("setMarkerFont") && npars == 1) return setMarkerFont(String2.toInt(parameters[0]));
        if (cmd.equals("getMarkerFont") && npars == 0) return getMarkerFont() + "";
        if (cmd.equals("pressMarkerType") && npars == 0) return pressMarkerType();
        if (cmd.equals("setMarkerType") && npars == 1) return setMarkerType(String2.toInt(parameters[0]));
        if (cmd.equals("getMarkerType") && npars == 0) return getMarkerType() + "";
        if (cmd.startsWith("pdGraphDatasetMT.")) {
            if (!(rDialog instanceof PDGraphDatasetMT)) {
                String error = pressMarkerType();
                if (!(rDialog instanceof PDGraphDatasetMT)) return error;
            }
            return rDialog.processMethod(String2.delete(cmd, 0, cmd.indexOf('.') + 1), parameters); //inclusive
        }
        if (cmd.equals("setTheSize") && npars == 1) return setTheSize(parameters[0]);
        if (cmd.equals("changeTheSize") && npars == 1) return changeTheSize(parameters[0]);
        if (cmd.equals("getTheSize") && npars == 0) return getTheSize();
        if (cmd.equals("pressSizePlus") && npars == 0) return pressSizePlus();
        if (cmd.equals("pressSizeMinus") && npars == 0) return pressSizeMinus();
        if (cmd.equals("pressSizeDefault") && npars == 0) return pressSizeDefault();
        if (cmd.equals("setFillType") && npars == 1) return setFillType(String2.toInt(parameters[0]));
        if (cmd.equals("getFillType") && npars == 0) return getFillType() + "";
        if (cmd.equals("setFillSize") && npars == 1) return setFillSize( parameters[0]);
        if (cmd.equals("changeFillSize") && npars == 1) return changeFillSize( parameters[0]);
        if (cmd.equals("getFillSize") && npars == 0) return getFillSize();
        if (cmd.equals("pressFillSizePlus") && npars == 0) return pressFillSizePlus();
        if (cmd.equals("pressFillSizeMinus") && npars == 0) return pressFillSizeMinus();
        if (cmd.equals("pressFillSizeDefault") && npars == 0) return pressFillSizeDefault();
        if (cmd.equals("pressBackgroundColor") && npars == 0) return pressBackgroundColor();
        if (cmd.equals("pressBackgroundColorWhite") && npars == 0) return pressBackgroundColorWhite();
        if (cmd.equals("pressBackgroundColorNotDrawn") && npars == 0) return pressBackgroundColorNotDrawn();
        if (cmd.startsWith("pdGraphDatasetBC.")) {
            if (!(rDialog instanceof PDGraphDatasetBC)) {
                String error = pressBackgroundColor();
                if (!(rDialog instanceof PDGraphDatasetBC)) return error;
            }
            return rDialog.processMethod(String2.delete(cmd, 0, cmd.indexOf('.') + 1), parameters); //inclusive
        }
        if (cmd.equals("setLineWidth") && npars == 1) return setLineWidth(parameters[0]);
        if (cmd.equals("changeLineWidth") && npars == 1) return changeLineWidth(parameters[0]);
        if (cmd.equals("getLineWidth") && npars == 0) return getLineWidth();
        if (cmd.equals("pressLineWidth0") && npars == 0) return pressLineWidth0();
        if (cmd.equals("pressLineWidthDefault") && npars == 0) return pressLineWidthDefault();
        if (cmd.equals("pressLineWidthPlus") && npars == 0) return pressLineWidthPlus();
        if (cmd.equals("pressLineWidthMinus") && npars == 0) return pressLineWidthMinus();
        if (cmd.equals("setLineType") && npars == 1) return setLineType(String2.toInt(parameters[0]));
        if (cmd.equals("getLineType") && npars == 0) return getLineType() + "";
        if (cmd.equals("setLineDashsize") && npars == 1) return setLineDashsize(parameters[0]);
        if (cmd.equals("changeLineDashsize") && npars == 1) return changeLineDashsize(parameters[0]);
        if (cmd.equals("getLineDashsize") && npars == 0) return getLineDashsize();
        if (cmd.equals("pressLineDashsizePlus") && npars == 0) return pressLineDashsizePlus();
        if (cmd.equals("pressLineDashsizeMinus") && npars == 0) return pressLineDashsizeMinus();
        if (cmd.equals("pressLineDashsizeDefault") && npars == 0) return pressLineDashsizeDefault();
        if (cmd.equals("setErrorWidth") && npars == 1) return setErrorWidth(parameters[0]);
        if (cmd.equals("changeErrorWidth") && npars == 1) return changeErrorWidth(parameters[0]);
        if (cmd.equals("getErrorWidth") && npars == 0) return getErrorWidth();
        if (cmd.equals("pressErrorWidthPlus") && npars == 0) return pressErrorWidthPlus();
        if (cmd.equals("pressErrorWidthMinus") && npars == 0) return pressErrorWidthMinus();
        if (cmd.equals("pressErrorWidthDefault") && npars == 0) return pressErrorWidthDefault();
        if (cmd.equals("pressColor") && npars == 0) return pressColor();
        if (cmd.equals("pressColorBlack") && npars == 0) return pressColorBlack();
        if (cmd.equals("pressColorNotDrawn") && npars == 0) return pressColorNotDrawn();
        if (cmd.startsWith("pdGraphDatasetC.")) {
            if (!(rDialog instanceof PDGraphDatasetC)) {
                String error = pressColor();
                if (!(rDialog instanceof PDGraphDatasetC)) return error;
            }
            return rDialog.processMethod(String2.delete(cmd, 0, cmd.indexOf('.') + 1), parameters); //inclusive
        }
        if (cmd.equals("setZDivision1") && npars == 1) return setZDivision1(parameters[0]);
        if (cmd.equals("changeZDivision1") && npars == 1) return changeZDivision1(parameters[0]);
        if (cmd.equals("getZDivision1") && npars == 0) return getZDivision1();
        if (cmd.equals("pressZDivision1Default") && npars == 0) return pressZDivision1Default();
        if (cmd.equals("setZDivision2") && npars == 1) return setZDivision2(parameters[0]);
        if (cmd.equals("changeZDivision2") && npars == 1) return changeZDivision2(parameters[0]);
        if (cmd.equals("getZDivision2") && npars == 0) return getZDivision2();
        if (cmd.equals("pressZDivision2Default") && npars == 0) return pressZDivision2Default();
        if (cmd.equals("setLegend") && npars == 1) return setLegend(parameters[0]);
        if (cmd.equals("changeLegend") && npars == 1) return changeLegend(parameters[0]);
        if (cmd.equals("getLegend") && npars == 0) return getLegend();
        if (cmd.equals("pressLegendDefault") && npars == 0) return pressLegendDefault();
        if (cmd.equals("setKeepIf") && npars == 1) return setKeepIf(parameters[0]);
        if (cmd.equals("changeKeepIf") && npars == 1) return changeKeepIf(parameters[0]);
        if (cmd.equals("getKeepIf") && npars == 0) return getKeepIf();

        if (cmd.equals("pressUndoAll") && npars == 0) return pressUndoAll();
        if (cmd.equals("pressCloseWindow") && npars == 0) return pressCloseWindow();
        // Reached for unknown names and for wrong parameter counts. The message repeats the
        // command and the count it received.
        return Translate.MethodNotRecognized + cmd + " with " + npars + " parameters.";
    }


}
