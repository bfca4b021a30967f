/*
 * Runs a non-modal dialog that reads values off the current graph and appends the results to a
 * shared CoText window. The user picks a 'Get What' mode, then either clicks on the plot (or types
 * drawing coordinates) or fills in a graph X/Y and presses OK. Clicks arrive through a PClickMouse
 * listener into setDrawingXY, which fills the drawing fields and runs xyAction; the OK button and
 * Enter in the graph X/Y field run ok() instead. setWhat resets the per-mode session state (count,
 * previous point, total distance, timer, header flag), and resetComponents enables only the
 * controls that mode reads. Every public setter records itself through addToMacro, and
 * isMethod/processMethod let a recorded macro replay the same calls by name.
 */
package com.selvinex;

import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** GUI for Graph Get. */
class PDGraphGet extends BufferedResetableDialog {


    static String newline = String2.newline;

    CoPlot coPlot;
    Drawing drawing; //of current/last subWindow 
    /**
     * Set in the constructor from drawing.graph after storageToAtt loads the last picked
     * subwindow, so axis, dataset and function queries all refer to that subwindow.
     */
    Graph graph;     //of current/last subWindow 
    PDEditGraph pdEditGraph;
    int slot;

    O2Choice what, dataset, 
        function1, function2;
    O2Label    datasetLabel, 
        function1Label, function2Label,
        graphXYLabel, drawingXYLabel, 
        drawingXLabel, drawingYLabel;
    O2TextField drawingX, drawingY, graphXY;
    /**
     * Last value recorded for each text field; the change... methods compare against these so a
     * macro gets a change entry only when the text actually differs.
     */
    String oDrawingX="", oDrawingY="", oGraphXY="";
    O2Button ok, close;

    PClickMouse pClickMouse;

    /**
     * Index into whatNames of the current mode; it starts at 1 (Data Point), and the constructor
     * selects that entry in the 'what' choice.
     */
    int cWhat = 1;
    /**
     * Number of xyAction calls since the last setWhat; it is printed as the Count column.
     */
    int count = 0;
    /**
     * Dataset and interpolation type that dataInterpolate was last built for successfully; -1
     * means it must be rebuilt before the next interpolation.
     */
    int oDataset = -1,
        oInterpolateType = -1;
    /**
     * Start time in milliseconds for the Time column; xyAction prints the seconds elapsed since
     * construction or the last setWhat.
     */
    long time = System.currentTimeMillis();
    String dateTime = Format.standardCurrentDateTime(); //changes when What is set
    /**
     * Previous point used for distances. ox=1e300 is a sentinel: any ox above 1e295 means there is
     * no previous point, so the first distance is 0. The function modes also use ox, oy as the
     * last marked location and pass it to markOneLocation again before a new search.
     */
    double ox=1e300, oy, oz, totalDistance=0;
    /**
     * False until the first result of the current mode is printed; it decides whether the column
     * header is added and whether CoText is positioned with goToEnd or putEndAtTop.
     */
    boolean headerPrinted = false;
    DataInterpolate dataInterpolate;

    /**
     * Work arrays handed to dataInterpolate.reset and reused on each rebuild.
     */
    ArrayDouble xArray = new ArrayDouble();
    ArrayDouble yArray = new ArrayDouble();

    /** The names of the 'Get What' options; their indexes are the w... constants below. */
    String whatNames[] = {"Data Area", 
        "Data Point", "Data Interpolate X", "Data Interpolate Y", 
        "Drawing Coordinates",
        "Function Equals Y", "Function Evaluate", 
        "Function Integrate", "Function Maxima", "Function Minima", 
        "Functions Close", 
        "Graph Coordinates"};
    /**
     * These indexes must match the order of whatNames, because cWhat is taken straight from the
     * choice's selected index.
     */
    int wDataArea             = 0;
    int wDataPoint            = 1;
    int wDataInterpolateX     = 2;
    int wDataInterpolateY     = 3;
    int wDrawingCoordinates   = 4;
    int wFunctionEqualsY      = 5;
    int wFunctionEvaluate     = 6;
    int wFunctionIntegrate    = 7;
    int wFunctionMaxima       = 8;
    int wFunctionMinima       = 9;
    int wFunctionsClose       = 10;
    int wGraphCoordinates     = 11;

    CoText coText;

    /** Some common listeners shared by the components in this class. */
    KeyAdapter keyListener;
    ActionListener actionListener;
    MouseListener mouseListener;
    ItemListener itemListener;

    public void setInitialFocus() {what.requestFocus(); }

    /** Used by constructor to create Checkboxes. */
    O2Checkbox newCheckbox(String labelString, boolean state) {
        O2Checkbox checkbox = new O2Checkbox(labelString, state);
        checkbox.addItemListener(itemListener);
        checkbox.addKeyListener(keyListener);
        checkbox.addMouseListener(mouseListener);
        return checkbox;
    }

    /** Used by constructor to create Buttons. */
    O2Button newButton(String name) {
        O2Button button = new O2Button(name);
        button.addKeyListener(keyListener);
        button.addMouseListener(mouseListener);
        return button;
    }

    /** Used by constructor to create TextFields. */
    O2TextField newTextField(String text) {
        O2TextField tf = new O2TextField(text);
        tf.addActionListener(actionListener);
        tf.addKeyListener(keyListener);
        tf.addMouseListener(mouseListener);
        return tf;
    }

    /** Used by constructor to create TextFields of a specific size. */
    O2TextField newTextField(String text, int columns) {
        O2TextField tf = new O2TextField(text, columns);
        tf.addActionListener(actionListener);
        tf.addKeyListener(keyListener);
        tf.addMouseListener(mouseListener);
        return tf;
    }

    /** Used by constructor to add listeners to a choice. */
    void addListenersToChoice(O2Choice choice) {
        choice.addItemListener(itemListener);
        choice.addKeyListener(keyListener);
        choice.addMouseListener(mouseListener);
    }

    /** Only enable the components that are relevant for the current operation. */
    void resetComponents() {
        // Captions are blanked rather than removed, so the grid built in the constructor never
        // changes; only label text and enabled state vary with the mode.
        boolean b;

        //dataset
        b = cWhat == wDataPoint || cWhat == wDataInterpolateX || 
            cWhat == wDataInterpolateY ||
            cWhat == wDataArea;
        datasetLabel.setText(b? "Dataset: " : "");
        dataset.setEnabled(b);

        //function1
        b = cWhat == wFunctionEqualsY || cWhat == wFunctionEvaluate; 
        b = b || cWhat == wFunctionIntegrate;
        b = b || cWhat == wFunctionMaxima || cWhat == wFunctionMinima || 
            cWhat == wFunctionsClose;
        function1Label.setText(b? "Function 1: " : "");
        function1.setEnabled(b);
        //function2
        b = cWhat == wFunctionsClose;
        function2Label.setText(b? "Function 2: " : "");
        function2.setEnabled(b);

        //graphXY
        graphXYLabel.setText(cWhat == wDataInterpolateX || cWhat == wFunctionEvaluate? "Graph X: " : 
            cWhat == wDataInterpolateY || cWhat == wFunctionEqualsY? "Graph Y: " : 
            "");
        // Graph X/Y is enabled exactly when one of the four modes above gave its label text, e.g.
        // Function Evaluate shows 'Graph X: ' and Function Equals Y shows 'Graph Y: '.
        graphXY.setEnabled(graphXYLabel.getText().length() > 0);

        //drawingXY
        b = !(cWhat == wDataInterpolateX || cWhat == wDataInterpolateY || cWhat == wDataArea ||
            cWhat == wFunctionEvaluate || cWhat == wFunctionIntegrate);
        // Drawing X/Y are live for the click-driven modes (Data Point, Drawing Coordinates,
        // Function Equals Y, Maxima, Minima, Functions Close, Graph Coordinates), which run
        // xyAction; OK is enabled only for the other five, which are exactly the modes ok()
        // handles.
        drawingXYLabel.setText(b? "Click on the graph, or enter:" : "");
        drawingXLabel.setText( b? "Drawing X: " : "");
        drawingYLabel.setText( b? "Drawing Y: " : "");
        drawingX.setEnabled(b);
        drawingY.setEnabled(b);

        //ok
        ok.setEnabled(!b);
        
    }

    /** Opens the PClickMouse, which passes clicks on the graph to setDrawingXY. */
    void openPClickMouse() {
        // The listener's which argument is ignored; every click becomes a setDrawingXY call, so
        // clicks are recorded in the macro just like typed input.
        pClickMouse = new PClickMouse(coPlot,
            new ListenerID2() {
                public void changeTo(int which, double x, double y) {
                    setDrawingXY(x, y);
                }
            });
    }
    public String setDrawingXY(double x, double y) {
        // While a working dialog (as started by Function Integrate) is still busy, its message is
        // returned and nothing changes. Coordinates are formatted with String2.gen before both
        // display and recording, so a replayed macro sees the same text the user saw.
        String s = coPlot.isWorkingDialogDone(coPlot.workingDialog);
        if (s.length() > 0) return s;
        drawingX.setText(String2.gen(x, 9, 0)); 
        drawingY.setText(String2.gen(y, 9, 0));
        addToMacro("setDrawingXY", String2.gen(x, 9, 0) + ", " + String2.gen(y, 9, 0));
        xyAction(); 
        return "";
    }
    void closePClickMouse() {
        pClickMouse.close();
    }

    /** open and position the CoText dialog */
    void setupCoText() {
        // Reuses the CoText only while it is visible; otherwise it fetches it from coPlot again
        // and places it with its top at this dialog's bottom edge.
        if (coText == null || !coText.isVisible()) {
            //make coText
            O2.setWaitCursor(this);
            coText = coPlot.getCoText();
            Rectangle r = getBounds();
            coText.setLocation(r.x, r.y + r.height);
            coText.setVisible(true);
            O2.setDefaultCursor(this);
        }
    }

    /** the standard header */
    String standardHeader() {
        // Printed once per mode session, gated by headerPrinted, so dateTime is the moment setWhat
        // last ran and the title is that of the graph read in the constructor.
        return 
            newline + "GRAPH GET: " + whatNames[cWhat] + newline +
            dateTime + newline +
            "Graph #" + slot + ": " + graph.title.getCurrentText(0) + newline;
    }

    /** Handle a new drawing x,y for the current 'Get What' and print the results. */
    void xyAction() {
        //get x,y
        double x = String2.toDouble(drawingX.getText());
        // Both coordinates are re-read from the text fields, so clicks, typed values and macro
        // calls all go through the same path.
        double y = String2.toDouble(drawingY.getText());
        // Seconds since the mode was chosen, e.g. 2500 ms elapsed gives 2.5; this local shadows
        // the start-time field.
        double time = (System.currentTimeMillis() - this.time) / 1000.0;
        count++;
        setupCoText();
        // Before this session's header is printed the view is positioned with putEndAtTop; after
        // that goToEnd is used so results continue the same block.
        if (headerPrinted) coText.goToEnd(false);
        else               coText.putEndAtTop(false);

        if (cWhat == wDataPoint) {
            //find closest point
            graph.dataset.setDistanceMode(true, x, y);
            // Distance mode is switched on only around one draw of the chosen representation,
            // during which the dataset records the point nearest (x, y); it is switched off right
            // after so ordinary drawing is unaffected.
            int representation = dataset.getSelectedIndex();
            graph.dataset.draw(representation);
            graph.dataset.setDistanceMode(false, x, y);
            coPlot.markOneLocation(1, x, y);
            ox = graph.dataset.getDistanceCX();
            oy = graph.dataset.getDistanceCY();
            coPlot.markOneLocation(1, ox, oy); //2nd of 2 marks so can see both click and nearest pt
            
            //update text fields
            drawingX.setText(String2.gen(ox, 9, 0)); 
            // The fields now hold the nearest point rather than the click, so a later Enter or
            // edit starts from it.
            drawingY.setText(String2.gen(oy, 9, 0));

            //print info about closest point
            if (!headerPrinted) coText.add(
                standardHeader() + newline +
                "Count Dataset     Row         X         Y         Z" );
            // The nearest point's dataset number i and row j. A row is printed only when i > 0 and
            // that dataset has Data; Z is printed only if the representation uses variable 3,
            // otherwise ten blanks keep the columns aligned.
            int i = graph.dataset.getDistanceDataset();
            int j = graph.dataset.getDistanceRow();
            boolean useVar3 = GraphDataset.getVariableIsUsed(graph.dataset.getRepresentation(i), 3);
            if (i > 0) {
                Data data = graph.dataset.getData(i);
                if (data != null) coText.add(
                    String2.right("" + count, 5) +
                    String2.right("" + i, 8) +
                    String2.right("" + j, 8) + 
                    String2.gen(data.getDouble(graph.dataset.getVariable1(i), j), 9, 10) +
                    String2.gen(data.getDouble(graph.dataset.getVariable2(i), j), 9, 10) +
                    (useVar3? String2.gen(data.getDouble(graph.dataset.getVariable3(i), j), 9, 10) :
                               "          "));

            }

        } else if (cWhat == wDrawingCoordinates) {
            if (!headerPrinted) coText.add(
                standardHeader() + newline +
                "Count         X         Y      Time  Distance   Total D");
            // Distance from the previous point in drawing units, e.g. previous (1, 1) and click
            // (4, 5) give 5. The first click after setWhat sees ox=1e300 and counts 0.
            double distance = ox > 1e295? 0 : Math2.hypot(x - ox, y - oy);
            ox = x;
            oy = y;
            totalDistance += distance;

            coText.add(
                String2.right("" + count, 5) +
                String2.gen(x, 9, 10) +
                String2.gen(y, 9, 10) + " " +
                String2.fix(time, 3, 9, false, false) +
                String2.gen(distance, 9, 10) +
                String2.gen(totalDistance, 9, 10)
                );

        } else if (cWhat == wFunctionEqualsY) {
            //find graph coors
            graph.axis.drawToGraphCoordinates(x, y); //converts x, y to graph values
            // The search starts at the clicked graph X with a step of one hundredth of the X axis
            // range, e.g. axis 0 to 50 gives step 0.5. The target Y comes from the Graph Y field,
            // and function choice index i means equation i + 1.
            coText.putEndAtTop(false);
            coText.print(newline);
            FunctionEqualsY fe = new FunctionEqualsY(
                graph.function.getEquation(function1.getSelectedIndex() + 1),
                graph.axis.graphX, //start
                Math.abs(graph.axis.getRealHigh(0) - graph.axis.getRealLow(0)) / 100, //step
                String2.toDouble(graphXY.getText()),  //target Y
                coText);
            fe.run();

            // On error the marks and fields are left alone; on success the result is converted
            // back to drawing coordinates with axis.where before it is marked and shown.
            if (fe.getError().length() > 0) {
                GUI.showBadNewsDialog(coPlot, this, fe.getError(), false, coPlot.getScreenFontSize());
            } else {
                //set x,y,and text field
                graph.axis.where(fe.getResultX(), fe.getResultY(), 0);
                ox = graph.axis.whereX;
                oy = graph.axis.whereY;
                coPlot.markOneLocation(1, ox, oy); //mark it 
                drawingX.setText(String2.gen(ox, 9, 0)); 
                drawingY.setText(String2.gen(oy, 9, 0));
            }



        } else if (cWhat == wFunctionMinima || cWhat == wFunctionMaxima) {
            //find graph coors
            if (headerPrinted) coPlot.markOneLocation(1, ox, oy); //remove old mark
            graph.axis.drawToGraphCoordinates(x, y); //converts x, y to graph values
            coText.putEndAtTop(false);
            coText.print(newline);
            // Same start and step rules as Function Equals Y; the boolean asks for a minimum in
            // Function Minima mode and a maximum otherwise.
            FunctionMinMax fmm = new FunctionMinMax(
                graph.function.getEquation(function1.getSelectedIndex() + 1),
                cWhat == wFunctionMinima, //find min
                graph.axis.graphX, //start
                Math.abs(graph.axis.getRealHigh(0) - graph.axis.getRealLow(0)) / 100, //step
                coText);
            fmm.run();

            if (fmm.getError().length() > 0) {
                GUI.showBadNewsDialog(coPlot, this, fmm.getError(), false, coPlot.getScreenFontSize());
            } else {
                // The click and the found extreme are both marked, so the user can see where the
                // search began and where it ended.
                coPlot.markOneLocation(1, x, y); //mark initial click location
                //set x,y,and text field
                graph.axis.where(fmm.getResultX(), fmm.getResultY(), 0);
                ox = graph.axis.whereX;
                oy = graph.axis.whereY;
                coPlot.markOneLocation(1, ox, oy); //mark max or min
                drawingX.setText(String2.gen(ox, 9, 0)); 
                drawingY.setText(String2.gen(oy, 9, 0));
            }



        } else if (cWhat == wFunctionsClose) {
            //find graph coors
            if (headerPrinted) coPlot.markOneLocation(1, ox, oy); //remove old mark
            graph.axis.drawToGraphCoordinates(x, y); //converts x, y to graph values
            coText.putEndAtTop(false);
            coText.print(newline);
            // Searches from the clicked X, with the same step, for where the two chosen functions
            // come close; the mark and the fields use the first function's Y at the result.
            FunctionsClose fc = new FunctionsClose(
                graph.function.getEquation(function1.getSelectedIndex() + 1),
                graph.function.getEquation(function2.getSelectedIndex() + 1),
                graph.axis.graphX, //start
                Math.abs(graph.axis.getRealHigh(0) - graph.axis.getRealLow(0)) / 100, //step
                coText);
            fc.run();

            if (fc.getError().length() > 0) {
                GUI.showBadNewsDialog(coPlot, this, fc.getError(), false, coPlot.getScreenFontSize());
            } else {
                coPlot.markOneLocation(1, x, y); //mark initial click location
                //set x,y,and text field
                graph.axis.where(fc.getResultX(), fc.getResultY1(), 0);
                ox = graph.axis.whereX;
                oy = graph.axis.whereY;
                coPlot.markOneLocation(1, ox, oy); //mark the result
                drawingX.setText(String2.gen(ox, 9, 0)); 
                drawingY.setText(String2.gen(oy, 9, 0));
            }



        } else if (cWhat == wGraphCoordinates) {
            if (!headerPrinted) coText.add(
                standardHeader() + newline +
                "Count         X         Y         Z      Time  Distance   Total D");
            graph.axis.drawToGraphCoordinates(x, y); //converts to graph values
            // Distance here is in graph units and 3-D, sqrt(dx²+dy²+dz²), with the Z term dropped
            // while oz is above 1e295; e.g. previous (0,0,0) and now (3,4,12) give 13.
            double distance = ox > 1e295? 0 : Math2.sqrt(
                Math2.sqr(graph.axis.graphX - ox) +
                Math2.sqr(graph.axis.graphY - oy) +
                (oz > 1e295? 0 : Math2.sqr(graph.axis.graphZ - oz)));
            ox = graph.axis.graphX;
            oy = graph.axis.graphY;
            oz = graph.axis.graphZ;
            totalDistance += distance;

            coText.add(
                String2.right("" + count, 5) +
                String2.gen(graph.axis.graphX, 9, 10) +
                String2.gen(graph.axis.graphY, 9, 10) +
                String2.gen(graph.axis.graphZ, 9, 10) + " " +
                String2.fix(time, 3, 9, false, false) +
                String2.gen(distance, 9, 10) +
                String2.gen(totalDistance, 9, 10)
                );

        }
        // headerPrinted is set after every mode, so the next call skips the header and starts with
        // goToEnd.
        coText.redraw();
        headerPrinted = true;
    }

    /** The user pressed "ok". Perform the action. */
    void ok() {
        //were there drawingXY or graphXY?
        double x = String2.toDouble(drawingX.getText());
        double y = String2.toDouble(drawingY.getText());

        //what is being done?
        if (cWhat == wDataInterpolateX || cWhat == wDataInterpolateY) {
            // Built empty once and then kept; later calls refill it through reset.
            if (dataInterpolate == null) 
                dataInterpolate = new DataInterpolate(null, 0, 0, 0, 0, 0, null, null);
            // In Interpolate X mode the user supplies an X and Y values are sought, so
            // interpolateY is true; Interpolate Y mode passes false.
            boolean interpolateY = cWhat == wDataInterpolateX;
            int representation = dataset.getSelectedIndex();
            // Index 0 of the dataset choice is 'All', so the selection is moved to the first
            // single dataset before any work is done.
            if (representation == 0) {
                O2.select(dataset, 1);
                representation = dataset.getSelectedIndex();
            }
            // Representation code 17 selects interpolation type 1 and any other code type 0; type
            // 0 stores 0 interpolations per row, type 1 stores nInterpolations (9).
            int interpolateType = graph.dataset.getRepresentation(representation) == 
                17? 1 : 0;
            double graphXY = String2.toDouble(this.graphXY.getText());
            //get the number of interpolations to store per row
            int nInterpolations = 9;

            //reset the dataInterpolate?
            String error = "";
            // The interpolation is rebuilt only when the dataset or type differs from the last
            // successful build; a failed build sets both markers to -1 so the next OK retries.
            if (representation != oDataset || interpolateType != oInterpolateType) {
                O2.setWaitCursor(this);
                dataInterpolate.reset(graph.dataset.getData(representation),
                    graph.dataset.getVariable1(representation),
                    graph.dataset.getVariable2(representation),
                    interpolateType == 0? 0 : nInterpolations, //0=no interpolation
                    interpolateType, 
                    0,
                    xArray, yArray);
                dataInterpolate.run();
                error = dataInterpolate.getError();

                if (error.length() == 0) {
                    oDataset = representation;
                    oInterpolateType = interpolateType;
                } else {
                    oDataset = -1;
                    oInterpolateType = -1;
                }
                O2.setDefaultCursor(this);
            }
            if (error.length() == 0) {
                setupCoText();
                coText.putEndAtTop(false);
                // findYResults writes its results into CoText and returns an error message, or ""
                // when it succeeded.
                error = dataInterpolate.findYResults(interpolateY, graphXY, coText);
                coText.redraw();
            } 
            if (error.length() == 0) {
                coText.requestFocus();
            } else {
                GUI.showBadNewsDialog(coPlot, this, error, false, coPlot.getScreenFontSize());
            }

        } else if (cWhat == wDataArea) {
            //what dataset?
            setupCoText();
            coText.putEndAtTop(false);

            // Same 'All' redirect as for interpolation, so DataArea always gets a single dataset.
            int representation = dataset.getSelectedIndex();
            if (representation == 0) {
                O2.select(dataset, 1);
                representation = dataset.getSelectedIndex();
            }
            // The boolean mode is true exactly when the drawing's missing values do not make gaps.
            DataArea da = new DataArea(graph.dataset.getData(representation), //dataset to calculate integral on
                graph.dataset.getVariable1(representation), graph.dataset.getVariable2(representation),
                !coPlot.drawing.getMissingValuesMakeGaps(), //boolean mode 
                coText);

            //attempt to calculate area
            da.run();

            coText.redraw();
            if (da.getError().length() == 0) {
                coText.requestFocus();
            } else {
                GUI.showBadNewsDialog(coPlot, this, da.getError(), false, coPlot.getScreenFontSize());
            }

        } else if (cWhat == wFunctionEvaluate) {
            //get the equationI
            int equationI = function1.getSelectedIndex() + 1; //0 ='all' is not allowed
            String equation = graph.function.getEquation(equationI);
            double xValue = String2.toDouble(this.graphXY.getText());
            // A one-point range from xValue to xValue is evaluated, so getY(0) is the single
            // result and no CoText output is produced by the evaluator itself.
            FunctionEvaluate fe = new FunctionEvaluate(equation, xValue, xValue, 1, null); //null=no coText needed 
            fe.run();
            if (fe.getError().length() > 0) 
                GUI.showBadNewsDialog(coPlot, this, fe.getError(), false, coPlot.getScreenFontSize());
            else {
                setupCoText();
                coText.goToEnd(false);
                // This branch prints its own header and sets headerPrinted itself, because ok(),
                // unlike xyAction, does not set it afterward.
                if (!headerPrinted) 
                    coText.add(standardHeader() + "Equation " + equationI + ": " + equation + newline + newline +
                        "             X             Y");
                coText.add(String2.gen(xValue, 13, 14) + 
                          String2.gen(fe.getY(0), 13, 14));
                coText.redraw();
                coText.requestFocus(); 
                headerPrinted = true;
            }

        } else if (cWhat == wFunctionIntegrate) {
            setupCoText();
            coText.putEndAtTop(true);
            //use drawingXY to get graphXY
            graph.axis.drawToGraphCoordinates(x, y);

            //attempt to calculate area
            FunctionIntegrate fi = new FunctionIntegrate(
                graph.function.getEquation(function1.getSelectedIndex() + 1), 
                graph.axis.getRealLow(0),
                graph.axis.getRealHigh(0),
                coText); 
            // Integrates the chosen function over the full X axis range, getRealLow(0) to
            // getRealHigh(0), under a WorkingText dialog stored in coPlot.workingDialog;
            // setDrawingXY, setGraphXY, setDrawingX, setDrawingY and pressOK check that dialog
            // first and return its message while it is not done.
            coPlot.workingDialog = WorkingText.getWorkingDialog(
                coPlot, this, coText, fi, 2, 30, coPlot.getScreenFontSize(), "Function Integrate");
        }
        
    }

    /** This sets the 'Get What' option. Returns "" if no error. */
    public String setWhat(String whatName) {
        // The macro entry is written before the reset, and cWhat comes from the choice's selected
        // index, so whatNames order defines the mode. Setting ox to 1e300 makes the next distance
        // 0, and headerPrinted=false makes the next result print a fresh header; oy and oz keep
        // their old values.
        O2.select(what, whatName);
        addToMacro("setWhat", String2.quote(whatName));
        cWhat = what.getSelectedIndex();

        //reset all the state variables
        dateTime = Format.standardCurrentDateTime();
        count = 0;
        ox = 1e300;
        totalDistance = 0;
        time = System.currentTimeMillis();
        headerPrinted = false;

        resetComponents();
        return "";
    }

    /** Return the 'Get What' currently selected. */
    public String getWhat() {return what.getSelectedItem();}

    /** Set the Dataset. Dataset #0 is "All". */
    public String setDataset(int datasetI) {
        // Only the selection changes and is recorded; nothing is computed until the next click or
        // OK.
        O2.select(dataset, datasetI);
        addToMacro("setDataset", "" + datasetI);
        return "";
    }

    /** Return the Dataset  index currently selected. */
    public int getDataset() {return dataset.getSelectedIndex(); }


    /** Set the Function1 index.  */
    public String setFunction1(int which) {
        O2.select(function1, which);
        addToMacro("setFunction1", "" + which);
        return "";
    }

    /** Return the Function1 index currently selected. */
    public int getFunction1() {return function1.getSelectedIndex();}

    /** Set the Function2 index.  */
    public String setFunction2(int which) {
        O2.select(function2, which);
        addToMacro("setFunction2", "" + which);
        return "";
    }

    /** Return the Function2 index currently selected. */
    public int getFunction2() {return function2.getSelectedIndex();}

    /** Set the Graph X/Y. */
    public String setGraphXY(String value) {
        String s = coPlot.isWorkingDialogDone(coPlot.workingDialog);
        if (s.length() > 0) return s;
        // Unlike changeGraphXY, this records the value unconditionally and then runs ok(), which
        // is what Enter in the field triggers.
        graphXY.setText(value); 
        oGraphXY = value;
        addToMacro("setGraphXY", String2.quote(value));
        ok(); 
        return "";
    }
    /**
     * Records only when the text differs from the last recorded value, so calls from pressOK with
     * unchanged text add nothing to the macro.
     */
    public String changeGraphXY(String value) {
        graphXY.setText(value); 
        if (!value.equals(oGraphXY)) 
            addToMacro("changeGraphXY", String2.quote(value));
        oGraphXY = value;
        return "";
    }
    /** Return the Graph X/Y info currently in the textfield. */
    public String getGraphXY() {return graphXY.getText(); }

    /** Set the Drawing X. */
    public String setDrawingX(String value) {
        String s = coPlot.isWorkingDialogDone(coPlot.workingDialog);
        if (s.length() > 0) return s;
        // Any pending edit to Drawing Y is recorded first, so a replayed macro has both
        // coordinates in place before xyAction reads them.
        changeDrawingY(getDrawingY());
        drawingX.setText(value); 
        oDrawingX = value;
        addToMacro("setDrawingX", String2.quote(value));
        xyAction(); 
        return "";
    }
    public String changeDrawingX(String value) {
        drawingX.setText(value); 
        if (!value.equals(oDrawingX)) 
            addToMacro("changeDrawingX", String2.quote(value));
        oDrawingX = value;
        return "";
    }
    /** Return the Drawing X info currently in the textfield. */
    public String getDrawingX() {return drawingX.getText(); }

    /** Set the Drawing Y. */
    public String setDrawingY(String value) {
        String s = coPlot.isWorkingDialogDone(coPlot.workingDialog);
        if (s.length() > 0) return s;
        // Mirror of setDrawingX: a pending Drawing X edit is recorded before Y is set and xyAction
        // runs.
        changeDrawingX(getDrawingX());
        drawingY.setText(value); 
        oDrawingY = value;
        addToMacro("setDrawingY", String2.quote(value));
        xyAction(); 
        return "";
    }
    public String changeDrawingY(String value) {
        drawingY.setText(value); 
        if (!value.equals(oDrawingY)) 
            addToMacro("changeDrawingY", String2.quote(value));
        oDrawingY = value;
        return "";
    }
    /** Return the Drawing Y info currently in the textfield. */
    public String getDrawingY() {return drawingY.getText(); }

    /** Press "OK". */
    public String pressOK() {
        String s = coPlot.isWorkingDialogDone(coPlot.workingDialog);
        if (s.length() > 0) return s;
        // All three fields are recorded as changes before the press itself, so replay restores
        // typed values that never triggered an action of their own.
        changeGraphXY(getGraphXY());
        changeDrawingX(getDrawingX());
        changeDrawingY(getDrawingY());
        addToMacro("pressOK", "");
        ok(); 
        return "";
    }

    /** A specialized tryToClose method, which defers to coPlot.tryToCloseRDialog. */
    public String tryToClose() {
        // The close decision and its returned message come from coPlot, which is also given the
        // current working dialog.
        return coPlot.tryToCloseRDialog(this, coPlot.workingDialog);
    }

    /** Low level close. 
     * This variant closes pClickMouse and closes the coText.
     */
    public void lowClose() {
        // Closes the click listener first so clicks stop reaching setDrawingXY, hides CoText
        // without discarding it, and returns focus to the editor before the superclass finishes
        // closing.
        closePClickMouse(); //minimal cleanup
        if (coText != null) {
            coText.setVisible(false);
        }
        //focus on parent
        pdEditGraph.requestFocus();
        super.lowClose();
    }


    /**
     * This adds the specified method call to the recorded macro.
     *
     * @param query the name of the method (it is prefixed with "pdGraphGet.")
     * @param firstValue the parameter(s) of the call
     */
    public void addToMacro(String query, String firstValue) {
        pdEditGraph.addToMacro("pdGraphGet." + query, firstValue);
    }

    /**
     * This checks if the specified command is supported and if it is
     * a get (return value) command or a set (change something) command.
     *
     * @return "" if not supported, else the signature of the method,
     *   e.g., "s(s)", "s()", "s(d)", "d()", or "s(d,d)".
     */
    public static String isMethod(String name) {
        // These signatures must agree with the parameter counts processMethod checks, e.g.
        // 's(d,d)' for setDrawingXY matches its n == 2 test; 'd' calls receive their values as
        // text parsed by processMethod.
        if (name.equals("setWhat"))     return "s(s)";
        if (name.equals("getWhat"))     return "s()";
        if (name.equals("setDataset"))  return "s(d)";
        if (name.equals("getDataset"))  return "d()";
        if (name.equals("setFunction1")) return "s(d)";
        if (name.equals("getFunction1")) return "d()";
        if (name.equals("setFunction2")) return "s(d)";
        if (name.equals("getFunction2")) return "d()";
        if (name.equals("setGraphXY"))      return "s(s)";
        if (name.equals("changeGraphXY"))   return "s(s)";
        if (name.equals("getGraphXY"))      return "s()";
        if (name.equals("setDrawingX"))     return "s(s)";
        if (name.equals("changeDrawingX"))  return "s(s)";
        if (name.equals("getDrawingX"))     return "s()";
        if (name.equals("setDrawingY"))     return "s(s)";
        if (name.equals("changeDrawingY"))  return "s(s)";
        if (name.equals("getDrawingY"))     return "s()";
        if (name.equals("pressOK"))         return "s()";
        if (name.equals("pressCloseWindow")) return "s()";
        if (name.equals("setDrawingXY")) return "s(d,d)";
        return ""; 
    }

    /**
     * This processes the specified command.
     *
     * @param sValue the parameters (null or empty for get commands).
     * @return the get value, "" or an error message for set commands,
     *   or an error message if the command isn't recognized
     */
    public String processMethod(String name, String[] sValue) {
        // A null sValue counts as zero parameters. A known name with the wrong count falls through
        // to the not-recognized message, e.g. setWhat with two values.
        int n = sValue == null? 0 : sValue.length;

        //set and get commands
        if (          name.equals("setWhat")      && n == 1) return setWhat(sValue[0]);
        if (          name.equals("getWhat")      && n == 0) return getWhat();
        if (          name.equals("setDataset")   && n == 1) return setDataset(String2.toInt(sValue[0]));
        if (          name.equals("getDataset")   && n == 0) return "" + getDataset();
        if (          name.equals("setFunction1")  && n == 1) return setFunction1(String2.toInt(sValue[0]));
        if (          name.equals("getFunction1")  && n == 0) return "" + getFunction1();
        if (          name.equals("setFunction2")  && n == 1) return setFunction2(String2.toInt(sValue[0]));
        if (          name.equals("getFunction2")  && n == 0) return "" + getFunction2();
        if (          name.equals("setGraphXY")       && n == 1) return setGraphXY(sValue[0]);
        if (          name.equals("changeGraphXY")    && n == 1) return changeGraphXY(sValue[0]);
        if (          name.equals("getGraphXY")       && n == 0) return getGraphXY();
        if (          name.equals("setDrawingX")      && n == 1) return setDrawingX(sValue[0]);
        if (          name.equals("changeDrawingX")   && n == 1) return changeDrawingX(sValue[0]);
        if (          name.equals("getDrawingX")      && n == 0) return getDrawingX();
        if (          name.equals("setDrawingY")      && n == 1) return setDrawingY(sValue[0]);
        if (          name.equals("changeDrawingY")   && n == 1) return changeDrawingY(sValue[0]);
        if (          name.equals("getDrawingY")      && n == 0) return getDrawingY();
        if (          name.equals("pressOK")          && n == 0) return pressOK();
        if (          name.equals("pressCloseWindow") && n == 0) return pressCloseWindow();
        if (          name.equals("setDrawingXY")     && n == 2) return setDrawingXY(String2.toDouble(sValue[0]), String2.toDouble(sValue[1]));

        return Translate.MethodNotRecognized + name + " with " + n + " parameters.";
    }    


    /** ***********  Constructor ********* */
    PDGraphGet(CoPlot coPlot, PDEditGraph pdEditGraph) {
        // Redraws are cancelled, and the last picked subwindow of type 0 is loaded into the
        // drawing's attributes before graph is read, so graph describes that subwindow.
        super(coPlot, "Edit : Graph : Get", false); //isModal
        this.coPlot = coPlot;
        this.pdEditGraph = pdEditGraph;
        drawing = this.coPlot.drawing; 
        this.coPlot.cancelRedraw();

        int subWindow = drawing.findLastOfTypePicked(0);
        drawing.storageToAtt(subWindow);
        graph = drawing.graph;

        setResizable(false);
        setLayout(new GridBagLayout());

        //make the listeners used by components of this object
        keyListener = new KeyAdapter() {
            // Escape closes the dialog; Enter acts only when the OK or Close button has focus; any
            // other key is offered to coPlot as a macro key and consumed if it was one.
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    e.consume();
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    if (e.getSource() == ok)    pressOK();
                    if (e.getSource() == close) pressCloseWindow();
                } else if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) {
                    e.consume();
                }
            }
        };

        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Enter in a text field runs the matching set method, which records the value and
                // then acts on it.
                if (e.getSource() == drawingX)  setDrawingX(getDrawingX());
                if (e.getSource() == drawingY)  setDrawingY(getDrawingY());
                if (e.getSource() == graphXY)  setGraphXY(getGraphXY());
            }
        };

        mouseListener = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                Object source = e.getSource();
                // Buttons act on mouse press rather than through an ActionListener, and the event
                // is consumed.
                if (source instanceof O2Button) {
                    if (source == ok)    pressOK();
                    if (source == close) pressCloseWindow();
                    e.consume();
                }
            }
        };

        itemListener = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                 // Each choice change goes through its setter so it is recorded; choosing a mode
                 // also resets the session through setWhat.
                 if (e.getSource() == what)      setWhat(getWhat());
                 if (e.getSource() == dataset)   setDataset(getDataset());
                 if (e.getSource() == function1)  setFunction1(getFunction1());
                 if (e.getSource() == function2)  setFunction2(getFunction2());
            }
        };

        //what
        O2Label getWhatLabel = new O2Label("Get What:      ");
        what = new O2Choice();
        for (int i = 0; i < whatNames.length; i++)
            what.addItem(whatNames[i]);
        // Starts on cWhat's initial value of 1, Data Point.
        what.select(cWhat);
        addListenersToChoice(what);

        //dataset
        datasetLabel = new O2Label("");
        // The dataset choice gets 'All' at index 0, which is why ok() moves a selection of 0 to 1.
        dataset = graph.dataset.whichChoice(dataset, "All", null, 0);
        addListenersToChoice(dataset);

        //function1
        function1Label = new O2Label("");
        // The function choices have no 'all' entry, so selected index i maps to equation i + 1
        // wherever they are read.
        function1 = graph.function.whichChoice(function1, null, null);
        addListenersToChoice(function1);
        function2Label = new O2Label("");
        function2 = graph.function.whichChoice(function2, null, null);
        addListenersToChoice(function2);

        //graphXY
        graphXYLabel = new O2Label("");
        // Each text field starts with "4" and is 9 columns wide.
        graphXY   = newTextField("4", 9); 

        //drawingXY
        drawingXYLabel = new O2Label("");
        drawingXLabel = new O2Label("");
        drawingX   = newTextField("4", 9); 
        drawingYLabel = new O2Label("");
        drawingY   = newTextField("4", 9); 

        //ok and close buttons
        ok    = newButton("OK");
        close = newButton("Close");
        
        


        //listeners for the window
        addFocusListener(new FocusAdapter() {
            // Regaining focus reopens CoText if the user had closed it.
            public void focusGained(FocusEvent e) {
                setupCoText();
            }
        });

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                pressCloseWindow();
            }
        });



        //layout the components
        resetComponents(); //do before pack
        // The click listener opens here and stays open until lowClose.
        openPClickMouse();
        int row = 0;
        // Labels sit in column 1 and controls in column 2, each pair sharing a row; row++ on the
        // second item of a pair advances to the next row, and getCorner cells fill columns 0 and
        // 3.
        O2.constrain(this, O2.getCorner(),               0, row++, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, getWhatLabel,                 1, row,   1, 1, 0, 0, 0, 100);
        O2.constrain(this, what,                         2, row++, 1, 1, 0, 0, 0, 100);

        O2.constrain(this, O2.getCorner(),               0, row++, 1, 1, 0, 0, 0, 100);

        O2.constrain(this, datasetLabel,                 1, row,   1, 1, 0, 0, 0, 100);
        O2.constrain(this, dataset,                      2, row++, 1, 1, 0, 0, 0, 100);

        O2.constrain(this, function1Label,               1, row,   1, 1, 0, 0, 0, 100);
        O2.constrain(this, function1,                    2, row++, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, function2Label,               1, row,   1, 1, 0, 0, 0, 100);
        O2.constrain(this, function2,                    2, row++, 1, 1, 0, 0, 0, 100);


        O2.constrain(this, graphXYLabel,                 1, row,   1, 1, 0, 0, 0, 100);
        O2.constrain(this, graphXY,                      2, row++, 1, 1, 0, 0, 0, 100);

        O2.constrain(this, drawingXYLabel,               1, row++, 2, 1, 0, 0, 0, 100);
        O2.constrain(this, drawingXLabel,                1, row,   1, 1, 0, 0, 0, 100);
        O2.constrain(this, drawingX,                     2, row++, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, drawingYLabel,                1, row,   1, 1, 0, 0, 0, 100);
        O2.constrain(this, drawingY,                     2, row++, 1, 1, 0, 0, 0, 100);

        O2.constrain(this, O2.getCorner(),               0, row++, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, ok,                           1, row,   1, 1, 0, 0, 0,  10);
        O2.constrain(this, close,                        2, row++, 1, 1, 0, 0, 0,  10);

        O2.constrain(this, O2.getCorner(),               3, row++, 1, 1, 0, 0, 0, 100);

        // Packed after resetComponents, so the size reflects the captions of the initial Data
        // Point mode.
        O2Window.pack(this); //resize window
    }

}
