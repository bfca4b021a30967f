/*
 * A modeless dialog that edits map graphs: it searches place names through mapSearch, lists the
 * matches in the pick choice, and applies axis, line-detail and conic-parallel changes to every
 * picked graph in the drawing. Each public set or press method first records itself with
 * addToMacro, and processMethod maps macro calls back onto those same methods, so the GUI and
 * macro replay share one path. Axis edits compute new limits into the tLow/tHigh fields, then
 * change() applies them to each picked graph, validates, refreshes the text fields through
 * resetComponents and redraws. Before the first edit, the listeners or processMethod call
 * setupUndo to snapshot the drawing, which pressUndoAll replays.
 */
package com.selvinex;

import java.awt.GridBagConstraints;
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
 * PDMakeMap allows the user to make a map graph more easily.
 * PDMakeMap uses 
 *   1.drawing.mapsearch to display and choose search results, and 
 *   2.pdEditGraph.cGraph to edit the map
 *     which is also used by PDEditGraph.
 * When undoing, PDMakeMap resets the cGraph held by PDEditGraph.
 *
 * <p>Changes are applied to all picked graphs.
 */
class PDMakeMap extends ResetableDialog {
    
    //axis indices
    private final static int XAxis=0;
    private final static int YAxis=1;

    /**
     * pick entries are cut to this many characters after the "; x=... y=..." suffix is appended,
     * so a long region name can lose part or all of its coordinates in the list.
     */
    private final static int DisplayNChar = 50; //nChar in displayed name of region

    /**
     * Codes passed to change() to choose which edit branch runs on each picked graph; any other
     * value makes change() set error instead of editing.
     */
    private final static int 
        ChangeLineDetail = 0,
        ChangeConicParallel1 = 1,
        ChangeConicParallel2 = 2,
        ChangeMakeIsotropic = 3,
        ChangePick = 4,
        ChangeCenterX = 5,
        ChangeCenterY = 6,
        ChangeRangeX = 7,
        ChangeRangeY = 8;

    /**
     * Supplies redraw control, the status line, macro recording, zoom/center and the undo byte
     * snapshot.
     */
    CoPlot             coPlot;
    /**
     * Gives back a fresh graph after undo (resetCGraph) and receives focus when this dialog
     * closes.
     */
    PDEditGraph        pdEditGraph;
    /**
     * Holds all graphs and their picked flags; change() loads each picked graph with storageToAtt
     * and reads it back from drawing.graph.
     */
    Drawing            drawing;
    Path               path;
    /**
     * change() loops from the last graph index down to 0, so afterwards this refers to the
     * lowest-index picked graph, and resetComponents shows that graph's values; with nothing
     * picked it keeps its previous graph.
     */
    Graph              graph;    //the graph currently being edited
    /**
     * Holds the search results (top10 names, top10X/top10Y coordinates) and the bounds
     * top10MinX..top10MaxY that setTop10MinMax fills for ChangePick.
     */
    MapSearch          mapSearch;

    //screen objects
    O2BufferedPanel panel = new O2BufferedPanel();
    /**
     * In pick, item 0 is always a heading or message line, so item n stands for search result n-1.
     */
    O2Choice pick, lineDetail;
    O2TextField searchFor, centerX, centerY, rangeX, rangeY,
        conicParallel1, conicParallel2;
    /**
     * Last text recorded for each field; the change... methods add a macro step only when the new
     * text differs from it, so repeated identical text is recorded once.
     */
    String oSearchFor="", oConicParallel1="", oConicParallel2="",
        oCenterX="", oCenterY="", oRangeX="", oRangeY="";
    O2Button go, conicParallel1Default, conicParallel2Default,
        centerXPlus, centerXMinus, centerYPlus, centerYMinus,
        rangeXPlus, rangeXMinus, rangeYPlus, rangeYMinus,
        makeIsotropic, undoAll, close;
    /**
     * Created in the constructor before any component, because newButton, newTextField and the
     * choice setup attach these references.
     */
    KeyAdapter       keyListener;
    ActionListener   actionListener;
    MouseListener    mouseListener;
    ItemListener     itemListener;

    //other variables
    ArrayByte undoDraw;
    ArrayBoolean undoPicked;
    /**
     * Scratch axis limits: the lowSet... methods compute them and change() copies them into each
     * picked graph, so they must be set before calling change with a center or range code.
     */
    double tLowX, tHighX, tLowY, tHighY;
    /**
     * Set by change() on an unknown mode; resetComponents shows it once and clears it.
     */
    String error = "";

    /**
     * This sets the initial focus for this dialog.
     */
    public void setInitialFocus() {
        panel.requestFocus();
        searchFor.requestFocus();
    }

    /**
     * This makes a button with the key and mouse listeners. 
     *
     * @param label
     * @return the button.
     */
    O2Button newButton(String label) {
        // Enter and mouse press on a button are both dispatched by comparing the event source with
        // the button fields, so a new button must also be assigned to a field and added to both
        // listeners' chains.
        O2Button button = new O2Button(label);
        button.addKeyListener(keyListener);
        button.addMouseListener(mouseListener);
        return button;
    }

    /**
     * This makes a textField.
     *
     * @param text
     * @param columns
     * @return the TextField.
     */
    O2TextField newTextField(String text, int columns) {
        // The action listener makes Enter in a text field commit its value through the matching
        // set... method.
        O2TextField tf = new O2TextField(text, columns);
        tf.addActionListener(actionListener);
        tf.addKeyListener(keyListener);
        tf.addMouseListener(mouseListener);
        return tf;
    }

    /** 
     * This sets the components to match the graph's axes
     * and shows any pending error.
     */
    void resetComponents() {

        // Center is the midpoint of the real limits and range is their difference, e.g. low -130
        // and high -110 give center -120 and range 20.
        centerX.setText(String2.gen((graph.axis.getRealHigh(XAxis) + graph.axis.getRealLow(XAxis)) / 2, 9, 0));
        centerY.setText(String2.gen((graph.axis.getRealHigh(YAxis) + graph.axis.getRealLow(YAxis)) / 2, 9, 0));
        rangeX.setText( String2.gen( graph.axis.getRealHigh(XAxis) - graph.axis.getRealLow(XAxis), 9, 0));
        rangeY.setText( String2.gen( graph.axis.getRealHigh(YAxis) - graph.axis.getRealLow(YAxis), 9, 0));
        // The last argument of genMv is the text used when the parallel has no value: for graph
        // type 2 it is ".=" followed by the suggested parallel, otherwise just ".".
        conicParallel1.setText(String2.genMv(graph.axis.getConicParallel1(),              13, 0, 
            graph.getType() == 2? ".=" + String2.gen(graph.axis.suggestConic1, 13, 0) : "."));
        conicParallel2.setText(String2.genMv(graph.axis.getConicParallel2(),              13, 0, 
            graph.getType() == 2? ".=" + String2.gen(graph.axis.suggestConic2, 13, 0) : "."));
        // Showing the error here means any caller of change() reports it after the fields are
        // refreshed; clearing it stops the same message appearing on the next reset.
        if (error.length() > 0) {
            GUI.showBadNewsDialog(coPlot, this, error,
                true, coPlot.getScreenFontSize());
            error = "";
        }
    }

    /** 
     * This applies a change to all picked graphs.
     *
     * @param which indicates what changed (one of the Change... values)
     * @return error (if any errors, or "")
     */
    String change(int which) {
        // Redraw is cancelled before touching the graphs and requested once at the end, so the
        // screen is not redrawn part-way through a multi-graph change.
        coPlot.cancelRedraw();
        // storageToAtt loads graph i into drawing.graph, which is then edited in place; unpicked
        // graphs are left untouched.
        for (int i = drawing.getSize() - 1; i >= 0; i--) {
            if (drawing.getPicked(i)) {
                drawing.storageToAtt(i);
                graph = drawing.graph;
                // Center changes move both limits by the values prepared in tLowX/tHighX and keep
                // the range; makeIsotropic is then applied to the graph.
                if (which == ChangeCenterX) {
                    graph.axis.setLow( XAxis, tLowX);
                    graph.axis.setHigh(XAxis, tHighX);
                    graph.makeIsotropic();
                } else if (which == ChangeCenterY) {
                    graph.axis.setLow( YAxis, tLowY);
                    graph.axis.setHigh(YAxis, tHighY);
                    graph.makeIsotropic();
                } else if (which == ChangeRangeX) {
                    graph.axis.setLow( XAxis, tLowX);
                    graph.axis.setHigh(XAxis, tHighX);
                    // Unlike the center branches, range changes also set both division settings of
                    // that axis to ".".
                    graph.axis.setDivision1(XAxis, ".");
                    graph.axis.setDivision2(XAxis, ".");
                    graph.makeIsotropic();
                } else if (which == ChangeRangeY) {
                    graph.axis.setLow( YAxis, tLowY);
                    graph.axis.setHigh(YAxis, tHighY);
                    graph.axis.setDivision1(YAxis, ".");
                    graph.axis.setDivision2(YAxis, ".");
                    graph.makeIsotropic();
                } else if (which == ChangeLineDetail) {
                    graph.map.setLineDetail(lineDetail.getSelectedIndex());
                } else if (which == ChangeConicParallel1) {
                    // Reads the text field rather than a parameter, so lowSetConicParallel1 must
                    // set the field text before calling change.
                    graph.axis.setConicParallel1(String2.toDouble(getConicParallel1()));
                } else if (which == ChangeConicParallel2) {
                    graph.axis.setConicParallel2(String2.toDouble(getConicParallel2()));
                } else if (which == ChangeMakeIsotropic) {
                    graph.makeIsotropic();
                } else if (which == ChangePick) {
                    //change axis limits
                    graph.axis.setLow(          XAxis, mapSearch.top10MinX);
                    graph.axis.setHigh(         XAxis, mapSearch.top10MaxX);
                    graph.axis.setLow(          YAxis, mapSearch.top10MinY);
                    graph.axis.setHigh(         YAxis, mapSearch.top10MaxY);
                    graph.axis.setDivision1(XAxis, ".");
                    graph.axis.setDivision2(XAxis, ".");
                    graph.axis.setDivision1(YAxis, ".");
                    graph.axis.setDivision2(YAxis, ".");
                    graph.makeIsotropic();
                } else {
                    // The loop continues, so an unknown mode still validates, refreshes and
                    // redraws; the message is shown by resetComponents and returned.
                    error = "pdMakeMap: Internal: change mode=" + which + "!";
                }
            }
        }

        //redraw the graph
        graph.validate(); 
        resetComponents(); //so components are neat
        coPlot.conditionalRedraw();

        return error;
    }

    /**
     * Commits a search: records it, runs findTop10 under a wait cursor and rebuilds the pick list;
     * it always returns "".
     */
    public String setSearchFor(String s) {
        searchFor.setText(s);
        oSearchFor = s;
        addToMacro("setSearchFor", String2.quote(s));
        coPlot.cancelRedraw();
        O2.setWaitCursor(this);
        mapSearch.findTop10(s, 100, pick);
        // The message appears as the only item when the search found nothing.
        repopulatePick("(No matches. Use 'Search For' again...)");
        O2.setDefaultCursor(this);
        return "";
    }

    /**
     * Updates only the text and the macro record; no search runs until setSearchFor or Go.
     */
    public String changeSearchFor(String s) {
        searchFor.setText(s);
        if (!s.equals(oSearchFor))
            addToMacro("changeSearchFor", String2.quote(s));
        oSearchFor = s;
        return "";
    }
    public String getSearchFor() {
        return searchFor.getText();
    }
    /**
     * Go reuses setSearchFor with the current text, so the macro records a setSearchFor step.
     */
    public String pressGo() {
        return setSearchFor(getSearchFor());
    }

    /**
     * Rebuilds pick from mapSearch.top10: item 0 is the message when there are no results or "---
     * Choose from ---" otherwise, then one entry per result with HTML tags stripped and the
     * coordinates appended.
     */
    private void repopulatePick(String message) {
        //hidden while the items are replaced
        pick.setVisible(false); 
        pick.removeAll();
        int size = mapSearch.top10.getSize();
        pick.add(size == 0? message : "--- Choose from ---");
        // Both buffers are reused for every result; getArrayChar refills the large one and
        // removeHTMLTags clears the small one before copying.
        ArrayChar largeStringAC = new ArrayChar(80);
        ArrayChar smallStringAC = new ArrayChar(80);
        for (int i = 0; i < size; i++) {
            mapSearch.top10.getArrayChar(i, largeStringAC);
            removeHTMLTags(largeStringAC, smallStringAC);
            // Stored coordinates are divided by 1000000.0 before formatting, e.g. a stored
            // -122500000 becomes -122.5.
            smallStringAC.concat(
                    "; x=" + String2.fix(mapSearch.top10X.get(i) / 1000000.0,  2, 0, false, true) +
                      " y=" + String2.fix(mapSearch.top10Y.get(i) / 1000000.0, 2, 0, false, true));
            pick.addItem(String2.copy(smallStringAC.toString(), 0, DisplayNChar));
        }
        pick.setVisible(true);
    }

    /**
     * n is a pick index: 0 is the heading, so only n >= 1 edits the graphs, using result n-1; the
     * selection and macro step are recorded even for 0.
     */
    public String setPick(int n) {
        O2.select(pick, n);
        addToMacro("setPick", "" + n);
        if (n <= 0) return "";
        // An error from setting the bounds is shown and returned, and no graph is changed.
        String er = mapSearch.setTop10MinMax(n - 1);
        if (er.length() > 0) {
            coPlot.showBadNewsDialog(er);
            return er;
        }

        change(ChangePick);
        return "";
    }
    public int getPick() {
        return pick.getSelectedIndex();
    }

    /**
     * Copies source to dest, skipping each run from '<' up to and including the next '>', e.g.
     * "a<b>c" becomes "ac"; a "<!" pair is kept as the two characters and copying continues after
     * it, so "<!x" stays "<!x".
     */
    private static void removeHTMLTags(ArrayChar source, ArrayChar dest) {
        int sSize = source.getSize();
        dest.clear();
        for (int i = 0; i < sSize; i++) {
            char ch = source.ar[i];
            if (ch == '<') {
                ch = source.get(++i);
                if (ch == '!') {
                    dest.add('<');
                    dest.add('!');
                } else {
                    // Stops at the last character, so an unclosed tag drops everything after its
                    // '<'.
                    while ((ch != '>') && (i < sSize - 1))
                        ch = source.get(++i);
                }
            } else {
                dest.add(ch);
            }
        }
        
        //remove some unwanted leading HTML entities.
        if (dest.startsWith("&middot; ", 0))      dest.delete(0, 8);
        if (dest.startsWith("&circf; ", 0))      dest.delete(0, 7);
        if (dest.startsWith("&circle; ", 0))     dest.delete(0, 8);
    }


    /**
     * Records the new center and applies it; the field oCenterX is updated here because the
     * parameter of lowSetCenterX shadows it.
     */
    public String setCenterX(String s) {
        oCenterX = s;
        addToMacro("setCenterX", String2.quote(s));
        return lowSetCenterX(s);
    }
    /**
     * Keeps the current X range and moves its middle to d, e.g. low 10, high 30, d 50 gives half
     * range 10 and limits 40..60.
     */
    private String lowSetCenterX(String oCenterX) {
        coPlot.cancelRedraw();
        double d = String2.toDouble(oCenterX);
        tHighX = graph.axis.getRealHigh( XAxis) ;
        tLowX =  graph.axis.getRealLow(  XAxis) ;
        // If d or either limit is NaN or at least 1E295, the comparison fails and no graph is
        // changed, but the field is still rewritten below.
        if (d < 1E295   &&
            tHighX < 1E295 &&  //well within double range
            tLowX < 1E295) {
            double tRange = (tHighX - tLowX) / 2;
            tHighX = d + tRange;  
            tLowX  = d - tRange;
            change(ChangeCenterX);
        }
        // Runs after change()'s own resetComponents, so the field shows d rather than the computed
        // midpoint.
        centerX.setText(String2.gen(d, 13, 0));
        return "";
    }
    /**
     * Typing updates only the text and the macro; the graphs change only when setCenterX runs.
     */
    public String changeCenterX(String s) {
        centerX.setText(s);
        if (!s.equals(oCenterX))
            addToMacro("changeCenterX", String2.quote(s));
        oCenterX = s;
        return "";
    }
    public String getCenterX() {
        return centerX.getText();
    }
    public String pressCenterXPlus() {
        addToMacro("pressCenterXPlus", "");
        return lowPressCenterXPM(1);
    }
    public String pressCenterXMinus() {
        addToMacro("pressCenterXMinus", "");
        return lowPressCenterXPM(-1);
    }
    /**
     * Steps the center by 10% of the range shown in the fields, e.g. center 100, range 20 and plus
     * give 102; it calls lowSetCenterX directly, so only the press is recorded as a macro step.
     */
    private String lowPressCenterXPM(int plusMinus) {
        coPlot.cancelRedraw();
        double d = String2.toDouble(getCenterX());
        double ran = String2.toDouble(getRangeX());
        if (d < 1E295 && ran < 1E295)
            return lowSetCenterX(String2.gen(d + plusMinus * ran * 0.10, 13, 0));
        return "";
    }

    public String setCenterY(String s) {
        oCenterY = s;
        addToMacro("setCenterY", String2.quote(s));
        return lowSetCenterY(s);
    }
    /**
     * Same as lowSetCenterX for the Y axis: keeps the Y range and centers it on d, leaving the
     * field oCenterY to setCenterY.
     */
    private String lowSetCenterY(String oCenterY) {
        coPlot.cancelRedraw();
        double d = String2.toDouble(oCenterY);
        tHighY = graph.axis.getRealHigh( YAxis) ;
        tLowY =  graph.axis.getRealLow(  YAxis) ;
        if (d < 1E295  &&
            tHighY < 1E295 &&
            tLowY < 1E295) {
            double tRange = (tHighY - tLowY) / 2;
            tHighY = d + tRange;  
            tLowY  = d - tRange;
            change(ChangeCenterY);
        }
        centerY.setText(String2.gen(d, 13, 0));
        return "";
    }
    public String changeCenterY(String s) {
        centerY.setText(s);
        if (!s.equals(oCenterY))
            addToMacro("changeCenterY", String2.quote(s));
        oCenterY = s;
        return "";
    }
    public String getCenterY() {
        return centerY.getText();
    }
    public String pressCenterYPlus() {
        addToMacro("pressCenterYPlus", "");
        return lowPressCenterYPM(1);
    }
    public String pressCenterYMinus() {
        addToMacro("pressCenterYMinus", "");
        return lowPressCenterYPM(-1);
    }
    /**
     * Steps the Y center by 10% of the Y range shown in the fields, recording only the press.
     */
    private String lowPressCenterYPM(int plusMinus) {
        coPlot.cancelRedraw();
        double d = String2.toDouble(getCenterY());
        double ran = String2.toDouble(getRangeY());
        if (d < 1E295 && ran < 1E295)
            return lowSetCenterY(String2.gen(d + plusMinus * ran * 0.10, 13, 0));
        return "";
    }

    public String setRangeX(String s) {
        oRangeX = s;
        addToMacro("setRangeX", String2.quote(s));
        return lowSetRangeX(s);
    }   
    /**
     * Keeps the center and spreads the difference evenly, e.g. low 10, high 30, d 40 gives incr 10
     * and limits 0..40; a smaller d gives a negative incr that narrows the axis.
     */
    String lowSetRangeX(String oRangeX) {
        coPlot.cancelRedraw();
        double d = String2.toDouble(oRangeX);
        tHighX = graph.axis.getRealHigh(  XAxis) ;
        tLowX =  graph.axis.getRealLow(   XAxis) ;
        if (d < 1E295 &&
            tHighX < 1E295 &&
            tLowX < 1E295) {
            double incr = (d - (tHighX - tLowX)) / 2;
            tHighX = tHighX + incr;
            tLowX =  tLowX - incr;        
            change(ChangeRangeX);
        }
        rangeX.setText(String2.gen(d, 13, 0));
        return "";
    }
    public String changeRangeX(String s) {
        rangeX.setText(s);
        if (!s.equals(oRangeX))
            addToMacro("changeRangeX", String2.quote(s));
        oRangeX = s;
        return "";
    }
    public String getRangeX() {
        return rangeX.getText();
    }
    /**
     * Sends String2.bigger of the current text through lowSetRangeX, so only the press is
     * recorded, not a setRangeX.
     */
    public String pressRangeXPlus() {
        addToMacro("pressRangeXPlus", "");
        return lowSetRangeX(String2.bigger(getRangeX()));
    }
    public String pressRangeXMinus() {
        addToMacro("pressRangeXMinus", "");
        return lowSetRangeX(String2.smaller(getRangeX()));
    }
    //******************************************************************

    public String setRangeY(String s) {
        oRangeY = s;
        addToMacro("setRangeY", String2.quote(s));
        return lowSetRangeY(s);
    }   
    /**
     * Same as lowSetRangeX for Y: keeps the Y center and sets the Y range to d, e.g. low 0, high
     * 10, d 4 gives incr -3 and limits 3..7.
     */
    String lowSetRangeY(String oRangeY) {
        coPlot.cancelRedraw();
        double d = String2.toDouble(oRangeY);
        tHighY = graph.axis.getRealHigh(  YAxis) ;
        tLowY =  graph.axis.getRealLow(   YAxis) ;
        if (d < 1E295 &&
            tHighY < 1E295 &&
            tLowY < 1E295) {
            double incr = (d - (tHighY - tLowY)) / 2;
            tHighY = tHighY + incr;
            tLowY =  tLowY - incr;        
            change(ChangeRangeY);
        }
        rangeY.setText(String2.gen(d, 13, 0));
        return "";
    }
    public String changeRangeY(String s) {
        rangeY.setText(s);
        if (!s.equals(oRangeY))
            addToMacro("changeRangeY", String2.quote(s));
        oRangeY = s;
        return "";
    }
    public String getRangeY() {
        return rangeY.getText();
    }
    /**
     * Uses String2.bigger or String2.smaller on the current Y range text, bypassing setRangeY so
     * only the press is recorded.
     */
    public String pressRangeYPlus() {
        addToMacro("pressRangeYPlus", "");
        return lowSetRangeY(String2.bigger(getRangeY()));
    }
    public String pressRangeYMinus() {
        addToMacro("pressRangeYMinus", "");
        return lowSetRangeY(String2.smaller(getRangeY()));
    }

    //**********************************************************************

    public String setLineDetail(int which) {
        O2.select(lineDetail, which);
        addToMacro("setLineDetail", "" + which);
        change(ChangeLineDetail);
        return "";
    }
    public int getLineDetail() {
        return lineDetail.getSelectedIndex();
    }
    public String setConicParallel1(String s) {
        addToMacro("setConicParallel1", String2.quote(s));
        return lowSetConicParallel1(s);
    }
    /**
     * Stores the raw text, shows the validated value (or "." when it has none), then change()
     * parses that shown text into each picked graph.
     */
    String lowSetConicParallel1(String oConicParallel1) {
        this.oConicParallel1 = oConicParallel1;
        conicParallel1.setText(String2.genMv(
            GraphAxis.validateConicParallel(String2.toDouble(oConicParallel1)), 9, 0, "."));
        change(ChangeConicParallel1);
        return "";
    }
    public String changeConicParallel1(String s) {
        conicParallel1.setText(s);
        if (!s.equals(oConicParallel1))
            addToMacro("changeConicParallel1", String2.quote(s));
        oConicParallel1 = s;
        return "";
    }
    public String getConicParallel1() {
        return conicParallel1.getText();
    }
    /**
     * Sends "." through the same path as typed input, so the macro records only the press.
     */
    public String pressConicParallel1Default() {
        addToMacro("pressConicParallel1Default", "");
        return lowSetConicParallel1(".");
    }

    //************************************************************
    public String setConicParallel2(String s) {
        addToMacro("setConicParallel2", String2.quote(s));
        return lowSetConicParallel2(s);
    }
    /**
     * Same as lowSetConicParallel1 for the second parallel: the text is validated and shown before
     * change() reads it back.
     */
    String lowSetConicParallel2(String oConicParallel2) {
        this.oConicParallel2 = oConicParallel2;
        conicParallel2.setText(String2.genMv(
            GraphAxis.validateConicParallel(String2.toDouble(oConicParallel2)), 9, 0, "."));
        change(ChangeConicParallel2);
        return "";
    }
    public String changeConicParallel2(String s) {
        conicParallel2.setText(s);
        if (!s.equals(oConicParallel2))
            addToMacro("changeConicParallel2", String2.quote(s));
        oConicParallel2 = s;
        return "";
    }
    public String getConicParallel2() {
        return conicParallel2.getText();
    }
    public String pressConicParallel2Default() {
        addToMacro("pressConicParallel2Default", "");
        return lowSetConicParallel2(".");
    }

    /**
     * Applies makeIsotropic to every picked graph even though the button is only enabled for type
     * 0 graphs.
     */
    public String pressMakeIsotropic() {
        addToMacro("pressMakeIsotropic", "");
        change(ChangeMakeIsotropic);
        return "";
    }

    /**
     * Replays the snapshot from setupUndo: the zoom and center are captured before drawing.reset()
     * and reapplied at the end, so the view stays where it was.
     */
    public String pressUndoAll() {
        addToMacro("pressUndoAll", "");
        coPlot.cancelRedraw();
        // Without a snapshot (undo disabled or not yet taken) only a status message is shown.
        if (undoDraw == null) {
            coPlot.setStatusLine(coPlot.pTranslate.nothingToUndo());
            return "";
        }
        O2.setWaitCursor(this);

        double zoom = drawing.getZoom();
        double xCenter = coPlot.getCenterX();
        double yCenter = coPlot.getCenterY();
        drawing.reset();
        FileInput sdi = new FileInput();
        sdi.open(new ByteArrayInputStream(undoDraw.ar, 0, undoDraw.getSize()));
        drawing.processDraw(sdi);
        // Restores the picked flags saved with the snapshot, so later edits apply to the same
        // graphs as before.
        drawing.setPickedArray(undoPicked);
        graph = pdEditGraph.resetCGraph();  //graph reference changed
        // Without a graph the dialog cannot refresh its fields, so it reports the problem and
        // closes.
        if (graph == null) {
            GUI.showBadNewsDialog(coPlot, this,
                MustBe.notNull("PDMakeMap.undo", "graph"), 
                true, coPlot.getScreenFontSize());
            tryToClose(); 
            return "";
        }
        resetComponents();

        O2.setDefaultCursor(this);
        coPlot.setZoomCenter(zoom, xCenter, yCenter);
        return "";
    }

    /**
     * Takes the snapshot only when the drawing allows Undo All; otherwise undoDraw stays null and
     * each later event calls this again without effect.
     */
    public String setupUndo() {
        if (drawing.getEnableUndoAll()) {
            coPlot.setStatusLine(coPlot.pTranslate.settingUpUndoAll());
            O2.setWaitCursor(this);
            undoDraw = coPlot.getArrayByteWithDraw(); //saves all graphs
            undoPicked = drawing.getPickedArray();
            coPlot.setStatusLine(" ");
            O2.setDefaultCursor(this);
        }
        return "";
    }

    /**
     * This is called when the window is closed.
     */
    public void lowClose() {
        // Focus goes back to the graph editor before the base class closes the dialog.
        pdEditGraph.requestFocus();
        super.lowClose();
    }

    /**
     * This adds a top-level macro to the macroBuffer.
     *
     * @param name  the name of the command  (e.g., "setWrap")
     * @param parameters For a method, all the parameters in parentheses, 
     *   in proper order and separated by commas (e.g., "false,true").
     */ 
    public void addToMacro(String name, String parameters) {
        // Each name is prefixed with "pdMakeMap." before coPlot stores it.
        coPlot.addToMacro("pdMakeMap." + name, parameters);
    }

    /**
     * This is used by macros to see if this command is allowed by a macro.
     * PDMakeMap assumes the method is allowed if it is recognized.
     *
     * @param methodName
     * @return the method's signature (e.g., "s(s)"), or "" if not recognized.
     */
    public static String isMethod(String methodName) {
         // Signatures read as return type then parameters, with s for a String and d for an int,
         // e.g. setPick is "s(d)" because processMethod parses its argument with String2.toInt.
         if (methodName.equals("setSearchFor"))     return "s(s)";
    else if (methodName.equals("changeSearchFor"))  return "s(s)";
    else if (methodName.equals("getSearchFor"))     return "s()";
    else if (methodName.equals("setPick"))          return "s(d)";
    else if (methodName.equals("getPick"))          return "d()";
    else if (methodName.equals("setCenterX"))       return "s(s)";
    else if (methodName.equals("changeCenterX"))    return "s(s)";
    else if (methodName.equals("getCenterX"))       return "s()";
    else if (methodName.equals("pressCenterXPlus")) return "s()";
    else if (methodName.equals("pressCenterXMinus")) return "s()";
    else if (methodName.equals("setCenterY"))       return "s(s)";
    else if (methodName.equals("changeCenterY"))    return "s(s)";
    else if (methodName.equals("getCenterY"))       return "s()";
    else if (methodName.equals("pressCenterYPlus")) return "s()";
    else if (methodName.equals("pressCenterYMinus")) return "s()";
    else if (methodName.equals("setRangeX"))        return "s(s)";
    else if (methodName.equals("changeRangeX"))     return "s(s)";
    else if (methodName.equals("getRangeX"))        return "s()";
    else if (methodName.equals("pressRangeXPlus"))  return "s()";
    else if (methodName.equals("pressRangeXMinus")) return "s()";
    else if (methodName.equals("setRangeY"))        return "s(s)";
    else if (methodName.equals("changeRangeY"))     return "s(s)";
    else if (methodName.equals("getRangeY"))        return "s()";
    else if (methodName.equals("pressRangeYPlus"))  return "s()";
    else if (methodName.equals("pressRangeYMinus")) return "s()";
    else if (methodName.equals("setLineDetail"))    return "s(d)";
    else if (methodName.equals("getLineDetail"))    return "d()";
    else if (methodName.equals("setConicParallel1")) return "s(s)";
    else if (methodName.equals("changeConicParallel1")) return "s(s)";
    else if (methodName.equals("getConicParallel1")) return "s()";
    else if (methodName.equals("pressConicParallel1Default")) return "s()";
    else if (methodName.equals("setConicParallel2")) return "s(s)";
    else if (methodName.equals("changeConicParallel2")) return "s(s)";
    else if (methodName.equals("getConicParallel2")) return "s()";
    else if (methodName.equals("pressConicParallel2Default")) return "s()";
    else if (methodName.equals("pressMakeIsotropic")) return "s()";
    else if (methodName.equals("pressUndoAll"))     return "s()";
    else if (methodName.equals("pressCloseWindow")) return "s()";
    else return "";
    }

    /**
     * This runs a method called by a macro.
     *
     * @param methodName
     * @param p the parameters (may be null)
     * @return the method's result, or an error message if the method 
     *    (with that number of parameters) isn't recognized.
     */
    public String processMethod(String methodName, String p[]) {
        // Takes the undo snapshot before any macro edit, as the listeners do for the GUI.
        if (undoDraw == null) 
            setupUndo();
        // A null parameter array counts as zero parameters; the name and the count must both
        // match, or an error message is returned.
        int nParams = p == null? 0 : p.length;
        if      (methodName.equals("setSearchFor")     && nParams == 1) return setSearchFor(p[0]);
        else if (methodName.equals("changeSearchFor")  && nParams == 1) return changeSearchFor(p[0]);
        else if (methodName.equals("getSearchFor")     && nParams == 0) return getSearchFor();
        else if (methodName.equals("setPick")          && nParams == 1) return setPick(String2.toInt(p[0]));
        else if (methodName.equals("getPick")          && nParams == 0) return "" + getPick();
        else if (methodName.equals("setCenterX")       && nParams == 1) return setCenterX(p[0]);
        else if (methodName.equals("changeCenterX")    && nParams == 1) return changeCenterX(p[0]);
        else if (methodName.equals("getCenterX")       && nParams == 0) return getCenterX();
        else if (methodName.equals("pressCenterXPlus") && nParams == 0) return pressCenterXPlus();
        else if (methodName.equals("pressCenterXMinus") && nParams == 0) return pressCenterXMinus();
        else if (methodName.equals("setCenterY")       && nParams == 1) return setCenterY(p[0]);
        else if (methodName.equals("changeCenterY")    && nParams == 1) return changeCenterY(p[0]);
        else if (methodName.equals("getCenterY")       && nParams == 0) return getCenterY();
        else if (methodName.equals("pressCenterYPlus") && nParams == 0) return pressCenterYPlus();
        else if (methodName.equals("pressCenterYMinus") && nParams == 0) return pressCenterYMinus();
        else if (methodName.equals("setRangeX")        && nParams == 1) return setRangeX(p[0]);
        else if (methodName.equals("changeRangeX")     && nParams == 1) return changeRangeX(p[0]);
        else if (methodName.equals("getRangeX")        && nParams == 0) return getRangeX();
        else if (methodName.equals("pressRangeXPlus")  && nParams == 0) return pressRangeXPlus();
        else if (methodName.equals("pressRangeXMinus") && nParams == 0) return pressRangeXMinus();
        else if (methodName.equals("setRangeY")        && nParams == 1) return setRangeY(p[0]);
        else if (methodName.equals("changeRangeY")     && nParams == 1) return changeRangeY(p[0]);
        else if (methodName.equals("getRangeY")        && nParams == 0) return getRangeY();
        else if (methodName.equals("pressRangeYPlus")  && nParams == 0) return pressRangeYPlus();
        else if (methodName.equals("pressRangeYMinus") && nParams == 0) return pressRangeYMinus();
        else if (methodName.equals("setLineDetail")    && nParams == 1) return setLineDetail(String2.toInt(p[0]));
        else if (methodName.equals("getLineDetail")    && nParams == 0) return "" + getLineDetail();
        else if (methodName.equals("setConicParallel1") && nParams == 1) return setConicParallel1(p[0]); 
        else if (methodName.equals("changeConicParallel1") && nParams == 1) return changeConicParallel1(p[0]); 
        else if (methodName.equals("getConicParallel1") && nParams == 0) return getConicParallel1(); 
        else if (methodName.equals("pressConicParallel1Default") && nParams == 0) return pressConicParallel1Default(); 
        else if (methodName.equals("setConicParallel2") && nParams == 1) return setConicParallel2(p[0]); 
        else if (methodName.equals("changeConicParallel2") && nParams == 1) return changeConicParallel2(p[0]); 
        else if (methodName.equals("getConicParallel2") && nParams == 0) return getConicParallel2(); 
        else if (methodName.equals("pressConicParallel2Default") && nParams == 0) return pressConicParallel2Default(); 
        else if (methodName.equals("pressMakeIsotropic") && nParams == 0) return pressMakeIsotropic();
        else if (methodName.equals("pressUndoAll")     && nParams == 0) return pressUndoAll();
        else if (methodName.equals("pressCloseWindow") && nParams == 0) return pressCloseWindow();
        else return Translate.MethodNotRecognized + methodName + 
            " with " + nParams + " parameters.";
    }

    /**
     * Constructor for PDMakeMap
     */
    PDMakeMap(CoPlot coPlot, PDEditGraph pdEditGraph, Graph graph) {
        // Assigns every listener before building any component, because the component helpers
        // attach the listener fields as they are at that moment.
        super(coPlot, "Edit : Graph : Make Map", false); //false=modeless
        this.coPlot = coPlot;
        this.pdEditGraph = pdEditGraph;
        drawing = this.coPlot.drawing;
        path = drawing.path;
        this.graph = graph;
        mapSearch = drawing.getMapSearch();

        //Listeners         
        keyListener = new KeyAdapter() {
            // Escape closes the dialog and Enter on a button acts like pressing it; Enter returns
            // without the macro-key check, and Enter in text fields is handled by the action
            // listener.
            public void keyPressed(KeyEvent event) {
                if (undoDraw == null) 
                    setupUndo();
                if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();                   
                    event.consume();
                    return;
                }

                if (event.getKeyCode() == KeyEvent.VK_ENTER) {
                    Object src = event.getSource();
                    if      (src == makeIsotropic)  pressMakeIsotropic();
                    else if (src == go)             pressGo();
                    else if (src == conicParallel1Default) pressConicParallel1Default();
                    else if (src == conicParallel2Default) pressConicParallel2Default();
                    else if (src == centerXPlus)    pressCenterXPlus();
                    else if (src == centerXMinus)   pressCenterXMinus();
                    else if (src == centerYPlus)    pressCenterYPlus();
                    else if (src == centerYMinus)   pressCenterYMinus();
                    else if (src == rangeXPlus)     pressRangeXPlus();
                    else if (src == rangeXMinus)    pressRangeXMinus();
                    else if (src == rangeYPlus)     pressRangeYPlus();
                    else if (src == rangeYMinus)    pressRangeYMinus();
                    else if (src == undoAll)        pressUndoAll();
                    else if (src == close)          pressCloseWindow();
                    return;
                }
            
                //check macroKeys
                if (PDMakeMap.this.coPlot.pressMacroKey(event.getKeyCode(), 
                        event.getModifiers()))
                    event.consume();
            }
        };

        // Enter in a text field commits its current text through the matching set... method, which
        // records it and edits the graphs.
        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                if (undoDraw == null)
                    setupUndo(); 
                Object src = event.getSource();
                if      (src == searchFor)      setSearchFor(getSearchFor());
                else if (src == centerX)        setCenterX(getCenterX());
                else if (src == centerY)        setCenterY(getCenterY());
                else if (src == rangeX)         setRangeX(getRangeX());
                else if (src == rangeY)         setRangeY(getRangeY());
                else if (src == conicParallel1) setConicParallel1(getConicParallel1());
                else if (src == conicParallel2) setConicParallel2(getConicParallel2());
            }
        };

        mouseListener = new MouseAdapter() {
            // Buttons act on mouse press rather than release, and the event is consumed; presses
            // on other components are ignored here.
            public void mousePressed(MouseEvent e) { 
                if (undoDraw == null)
                    setupUndo();
                Object src = e.getSource();
                if (src instanceof O2Button) { 
                    if      (src == makeIsotropic)  pressMakeIsotropic();
                    else if (src == go)             pressGo();
                    else if (src == conicParallel1Default) pressConicParallel1Default();
                    else if (src == conicParallel2Default) pressConicParallel2Default();
                    else if (src == centerXPlus)    pressCenterXPlus();
                    else if (src == centerXMinus)   pressCenterXMinus();
                    else if (src == centerYPlus)    pressCenterYPlus();
                    else if (src == centerYMinus)   pressCenterYMinus();
                    else if (src == rangeXPlus)     pressRangeXPlus();
                    else if (src == rangeXMinus)    pressRangeXMinus();
                    else if (src == rangeYPlus)     pressRangeYPlus();
                    else if (src == rangeYMinus)    pressRangeYMinus();
                    else if (src == undoAll)        pressUndoAll();
                    else if (src == close)          pressCloseWindow();
                    e.consume();
                }
            }
            // Shows a help line for the component under the mouse; the x or y is inserted between
            // the translated phrase parts.
            public void mouseEntered(MouseEvent e) {
                Object src = e.getSource();
                PTranslate pTranslate = PDMakeMap.this.coPlot.pTranslate;
                if (src == searchFor)                            PDMakeMap.this.coPlot.setStatusLine(pTranslate.searchFor());
                else if (src == go)                              PDMakeMap.this.coPlot.setStatusLine(pTranslate.searchFor());
                else if (src == centerX)                         PDMakeMap.this.coPlot.setStatusLine(pTranslate.specify() + pTranslate.theCenter()     + "x" + pTranslate.theCenter2()     + ".");
                else if (src == centerY)                         PDMakeMap.this.coPlot.setStatusLine(pTranslate.specify() + pTranslate.theCenter()     + "y" + pTranslate.theCenter2()     + ".");
                else if (src == rangeX)                          PDMakeMap.this.coPlot.setStatusLine(pTranslate.specify() + pTranslate.theRange()      + "x" + pTranslate.theRange2()      + ".");
                else if (src == rangeY)                          PDMakeMap.this.coPlot.setStatusLine(pTranslate.specify() + pTranslate.theRange()      + "y" + pTranslate.theRange2()      + ".");
                else if (src == conicParallel1)                  PDMakeMap.this.coPlot.setStatusLine(pTranslate.conicParallel());
                else if (src == conicParallel2)                  PDMakeMap.this.coPlot.setStatusLine(pTranslate.conicParallel());
                else if (src == pick)                            PDMakeMap.this.coPlot.setStatusLine(pTranslate.pick());
                else if (src == lineDetail)                      PDMakeMap.this.coPlot.setStatusLine(pTranslate.lineDetail());
                else if (src == conicParallel1Default)           PDMakeMap.this.coPlot.setStatusLine(pTranslate.dotEqualsDefault());
                else if (src == conicParallel2Default)           PDMakeMap.this.coPlot.setStatusLine(pTranslate.dotEqualsDefault());
                else if (src == makeIsotropic)                   PDMakeMap.this.coPlot.setStatusLine(pTranslate.isotropic());
                else if (src == centerXPlus)                     PDMakeMap.this.coPlot.setStatusLine(pTranslate.increase()  + pTranslate.theCenter()     + "x" + pTranslate.theCenter2()     + pTranslate.aLittleBit());
                else if (src == centerXMinus)                    PDMakeMap.this.coPlot.setStatusLine(pTranslate.decrease()  + pTranslate.theCenter()     + "x" + pTranslate.theCenter2()     + pTranslate.aLittleBit());
                else if (src == centerYPlus)                     PDMakeMap.this.coPlot.setStatusLine(pTranslate.increase()  + pTranslate.theCenter()     + "y" + pTranslate.theCenter2()     + pTranslate.aLittleBit());
                else if (src == centerYMinus)                    PDMakeMap.this.coPlot.setStatusLine(pTranslate.decrease()  + pTranslate.theCenter()     + "y" + pTranslate.theCenter2()     + pTranslate.aLittleBit());
                else if (src == rangeXPlus)                      PDMakeMap.this.coPlot.setStatusLine(pTranslate.increase()  + pTranslate.theRange()      + "x" + pTranslate.theRange2()      + pTranslate.aLittleBit());
                else if (src == rangeXMinus)                     PDMakeMap.this.coPlot.setStatusLine(pTranslate.decrease()  + pTranslate.theRange()      + "x" + pTranslate.theRange2()      + pTranslate.aLittleBit());
                else if (src == rangeYPlus)                      PDMakeMap.this.coPlot.setStatusLine(pTranslate.increase()  + pTranslate.theRange()      + "y" + pTranslate.theRange2()      + pTranslate.aLittleBit());
                else if (src == rangeYMinus)                     PDMakeMap.this.coPlot.setStatusLine(pTranslate.decrease()  + pTranslate.theRange()      + "y" + pTranslate.theRange2()      + pTranslate.aLittleBit());
                else if (src == undoAll)                         PDMakeMap.this.coPlot.setStatusLine(pTranslate.undoDialog());
                else if (src == close)                           PDMakeMap.this.coPlot.setStatusLine(pTranslate.close());
            }
            // Clears the help line; it also takes the undo snapshot if none exists.
            public void mouseExited(MouseEvent e) {
                if (undoDraw == null)  
                    setupUndo(); 
                PDMakeMap.this.coPlot.setStatusLine(" ");
            }
        };

        // A selection in pick runs a search-result zoom and a selection in lineDetail changes line
        // detail, both on all picked graphs.
        itemListener = new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                if (undoDraw == null) 
                    setupUndo();
                Object src = event.getSource();
                if      (src == pick)          setPick(getPick());
                else if (src == lineDetail)    setLineDetail(getLineDetail());
            }
        };

        //make the components
        O2Label searchLabel = new O2Label("Search For: ");
        // Starts with the search string mapSearch already holds.
        searchFor = newTextField(mapSearch.getSearchString(), 15);
        go = newButton("Go");

        O2Label pickLabel = new O2Label("Pick: ");
        pick = new O2Choice();
        // Filled before the item listener is attached; any results mapSearch already holds are
        // listed immediately.
        repopulatePick("(Use 'Search For' first...)");
        pick.addItemListener(     itemListener);
        pick.addMouseListener(    mouseListener);
        pick.addKeyListener(      keyListener);

        O2Label centerLabel = new O2Label("Center X,Y: ");
        centerX = newTextField("", 9);
        centerXPlus = newButton("+");
        centerXMinus = newButton("-");
        centerY = newTextField("", 9);
        centerYPlus = newButton("+");
        centerYMinus = newButton("-");

        O2Label rangeLabel = new O2Label("Range X,Y: ");  
        rangeX = newTextField("", 9);
        rangeXPlus = newButton("+");
        rangeXMinus = newButton("-");
        rangeY = newTextField("", 9);
        rangeYPlus = newButton("+");
        rangeYMinus = newButton("-");

        O2Label lineDetailLabel = new O2Label("Line Detail: ");
        lineDetail = new O2Choice();
        // The item order gives indices 0 to 9, which setLineDetail passes to
        // graph.map.setLineDetail.
        lineDetail.addItem("0) automatic");
        lineDetail.addItem("1) coarse");
        lineDetail.addItem("2) ");
        lineDetail.addItem("3) ");
        lineDetail.addItem("4) ");
        lineDetail.addItem("5) medium");
        lineDetail.addItem("6) ");
        lineDetail.addItem("7) ");
        lineDetail.addItem("8) ");
        lineDetail.addItem("9) fine");
        // Starts on the current graph's line detail.
        O2.select(lineDetail, graph.map.getLineDetail());
        lineDetail.addItemListener(itemListener);
        lineDetail.addMouseListener(mouseListener);
        lineDetail.addKeyListener(  keyListener);

        O2Label conicLabel = new O2Label("Conic Parallel 1, 2: ");
        conicParallel1 = newTextField("", 15);
        conicParallel2 = newTextField("", 15);
        conicParallel1Default = newButton(".");
        conicParallel2Default = newButton(".");
        makeIsotropic = newButton("Make XY Graph Isotropic");
        // Only type 0 graphs enable this button; the state is set once here and not updated later.
        makeIsotropic.setEnabled(graph.getType() == 0);

        undoAll = newButton("Undo All");    
        // Enabled from the drawing's Undo All setting, the same flag that setupUndo checks.
        undoAll.setEnabled(drawing.getEnableUndoAll());
        close = newButton("Close");

        //the window listener  (the dialog is modeless)
        addWindowListener(new WindowAdapter() {public void windowClosing(WindowEvent e) {pressCloseWindow();}});
        
        //do a reset of all the components
        resetComponents();

        //final assembly
        panel.setLayout(new GridBagLayout());     int row = 0; 
        // Corner components in otherwise empty rows and in column 8 act as spacers; the row
        // counter is advanced with ++row at the start of each new line.
        O2.constrain(panel, O2.getCorner(),          0,  row, 1, 1, 0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, searchLabel,             1, ++row, 1, 1, 0,0,0, GridBagConstraints.WEST);          
        O2.constrain(panel, searchFor,               2,  row, 4, 1, 0,0,0, 100);
        O2.constrain(panel, go,                      6,  row, 2, 1, 0,0,0, 100);
        O2.constrain(panel, pickLabel,               1, ++row, 1, 1, 0,0,0, 100);
        O2.constrain(panel, pick,                    2,  row, 6, 1, 0,0,0, 100);
        O2.constrain(panel, O2.getCorner(),          0, ++row, 1, 1, 0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, centerLabel,             1, ++row, 1, 1, 0,0,0, GridBagConstraints.WEST);          
        O2.constrain(panel, centerX,                 2,  row, 1, 1, 1,0,0, 100);
        O2.constrain(panel, centerXPlus,             3,  row, 1, 1, 0,0,0, 100);
        O2.constrain(panel, centerXMinus,            4,  row, 1, 1, 0,0,0, 100);
        O2.constrain(panel, centerY,                 5,  row, 1, 1, 1,0,0, 100);
        O2.constrain(panel, centerYPlus,             6,  row, 1, 1, 0,0,0, 100);
        O2.constrain(panel, centerYMinus,            7,  row, 1, 1, 0,0,0, 100);
        O2.constrain(panel, rangeLabel,              1, ++row, 1, 1, 0,0,0, GridBagConstraints.WEST);          
        O2.constrain(panel, rangeX,                  2,  row, 1, 1, 0,0,0, 100);
        O2.constrain(panel, rangeXPlus,              3,  row, 1, 1, 0,0,0, 100);
        O2.constrain(panel, rangeXMinus,             4,  row, 1, 1, 0,0,0, 100);
        O2.constrain(panel, rangeY,                  5,  row, 1, 1, 0,0,0, 100);
        O2.constrain(panel, rangeYPlus,              6,  row, 1, 1, 0,0,0, 100);
        O2.constrain(panel, rangeYMinus,             7,  row, 1, 1, 0,0,0, 100);
        O2.constrain(panel, O2.getCorner(),          0, ++row, 1, 1, 0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, conicLabel,              1, ++row, 1, 1, 0,0,0, GridBagConstraints.WEST);          
        O2.constrain(panel, conicParallel1,          2,  row, 2, 1, 0,0,0, 100);
        O2.constrain(panel, conicParallel1Default,   4,  row, 1, 1, 0,0,0, 100);
        O2.constrain(panel, conicParallel2,          5,  row, 2, 1, 0,0,0, 100);
        O2.constrain(panel, conicParallel2Default,   7,  row, 1, 1, 0,0,0, 100);
        O2.constrain(panel, lineDetailLabel,         1, ++row, 1, 1, 0,0,0, GridBagConstraints.WEST);          
        O2.constrain(panel, lineDetail,              2,  row, 3, 1, 0,0,0, 100);
        O2.constrain(panel, makeIsotropic,           2, ++row, 6, 1, 0,0,0, 100);
        O2.constrain(panel, O2.getCorner(),          8, ++row, 1, 1, 0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, undoAll,                 1, ++row, 1, 1, 0,0,0, GridBagConstraints.WEST); 
        O2.constrain(panel, close,                   2,  row, 6, 1, 0,0,0, GridBagConstraints.EAST);
        O2.constrain(panel, O2.getCorner(),          8, ++row, 1, 1, 0,0,0, GridBagConstraints.WEST);

        // Passing pick here ties the dialog packing to the pick choice as well as the panel.
        packO2BufferedPanel(panel, pick); 
    }


}
