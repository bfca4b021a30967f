/*
 * Lets the user work on the graphs picked in the drawing: choice menus and buttons open one child
 * parameter dialog at a time, held in rDialog, to edit the last picked graph's overview, titles,
 * map layers, datasets, functions, comments, axes and legend, or to pick, move, copy, delete,
 * hide, show and regroup picked entries. User events are routed to public press and set methods
 * that write a macro line through addToMacro, so processMethod can replay the same names from a
 * script and isMethod can report their signatures. reset and the reset* helpers rebuild menus and
 * enable states from cGraph, which resetCGraph loads from the drawing. A snapshot taken lazily by
 * setupUndo lets pressUndoAll restore the whole drawing and its picks.
 */
package com.selvinex;

import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Window;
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
 * This Parameter Dialog lets the user pick graphs and edit them.
 */
class PDEditGraph extends BufferedResetableDialog {

    /**
     * Shared plot owner; it supplies the drawing and handles redraw control, the status line,
     * macro recording and the Save As dialog for this dialog.
     */
    CoPlot coPlot;
    Path path;
	/**
	 * Taken from coPlot in the constructor; storageToAtt copies one stored entry into its
	 * attribute fields (graph, points, group), and this dialog reads those fields right after each
	 * such call.
	 */
	Drawing drawing;
	GraphArray graphArray;
        
    static final String chooseFrom = "--- Options ---";
    /**
     * Labels for the four axis choices; the chooseFrom entry at index 0 is skipped when the
     * choices are filled, and each remaining label must match the exact strings that setXAxis,
     * setYAxis, setZAxis and setAllAxes compare against, or selecting it opens nothing.
     */
    static final String[] AxisOptions = {chooseFrom,
        "Overview...",
        "Title 1...",
        "Title 2...",
        "Labels...",
        "Axis Line...",
        "Ticks 1...",
        "Ticks 2...",
        "Grid 1...",
        "Grid 2...",
        "Zero Line..."
    };
    /**
     * Start coordinates handed to the Move, Copy and Move All dialogs; reset refreshes them from
     * the first two point values of the last picked graph, and they keep their previous values
     * while nothing is picked.
     */
    double moveCopyX = 0;
    double moveCopyY = 0;
    /**
     * Fallback group handed to the group plus and minus steps; reset copies it from the drawing's
     * group whenever a picked graph is found.
     */
    int defaultGroup = 0;
    String oName = "";
    O2TextField group;
    /**
     * Last group text applied by lowSetGroup or typed through changeGroup; changeGroup writes a
     * macro line only when new text differs from it, so the same text arriving twice is recorded
     * once.
     */
    String oGroup = "";
    O2Checkbox isVisible;
    O2Choice graph, map, dataset, function, xAxis, yAxis, zAxis, allAxes, comment;
    O2Button legend, groupPlus, groupMinus, 
        pickOne, unpickOne, pickBox, pickGroups, pickList,
        unpickAll, pickAll, move, copy, delete, moveOne, moveAll,
        hide, show, visibleGroups, makeVisible, saveInFile, undoAll, close; 
	O2Label groupLabel, isVisibleLabel;
    /**
     * Shows the picked-of-total message; resetCGraph rewrites its text on each call, so it follows
     * every pick change that ends in reset or prepareForRDialog.
     */
    O2Label nPickedLabel = new O2Label("");

    //rDialog
    ResetableDialog rDialog;
    /**
     * Draw-file bytes for the whole drawing captured by setupUndo; it stays null until a snapshot
     * succeeds, and while it is null pressUndoAll only reports that there is nothing to undo.
     */
    ArrayByte undoDraw;
    /**
     * Picked flags captured together with undoDraw, so an undo restores which entries were picked
     * as well as what they contain.
     */
    ArrayBoolean undoPicked;

    //listeners
	KeyAdapter keyListener;
    ActionListener actionListener;
    MouseListener mouseListener;
    ItemListener itemListener;

    /** Set initial focus. */
    public void setInitialFocus() {
		// The graph choice is enabled only when reset found a picked graph, so with nothing picked
		// the focus goes to Pick One, the usual first step.
		if (graph.isEnabled())
			graph.requestFocus();
		else pickOne.requestFocus();
	}

	//**** define the components ******************************
	O2Button newButton(String label) {
		// Buttons get only key and mouse listeners, no action listener: a mouse press or Enter
		// reaches the press methods through mouseListener and keyListener.
		O2Button button = new O2Button(label);
		button.addKeyListener(keyListener);
		button.addMouseListener(mouseListener);
		return button;
	}
	O2Button newButtonLeft(String label) {
		// Same wiring as newButton, but the label is left-aligned; used for the Legend button so
		// it lines up with the axis choices above it.
		O2Button button = new O2Button(label, Label.LEFT);
		button.addKeyListener(keyListener);
		button.addMouseListener(mouseListener);
		return button;
	}
	void addListenersToChoice(O2Choice choice) {
		// Selections reach the set methods through itemListener; the key listener adds Escape and
		// Enter handling and the mouse listener adds status-line help and the undo snapshot.
		choice.addItemListener(itemListener);
		choice.addKeyListener(keyListener);
		choice.addMouseListener(mouseListener);
	}
	O2Checkbox newCheckbox(String label, boolean state) {
		// A checkbox reports changes through itemListener, which calls setIsVisible with its new
		// state.
		O2Checkbox checkbox = new O2Checkbox(label, state);
		checkbox.addItemListener(itemListener);
		checkbox.addKeyListener(keyListener);
		checkbox.addMouseListener(mouseListener);
		return checkbox;
	}

	/** 
	 * Set cGraph as the last picked graph (or null if no graphs picked).
     */
    Graph cGraph;
	/**
	 * Result is also left in the cGraph field, which prepareForRDialog, the dialog openers and the
	 * choice rebuilders read afterwards.
	 */
	Graph resetCGraph() {
		// Waits for any redraw in progress so the pick counts and storage read below are those
		// left after it finishes.
		coPlot.waitForRedraw();
		// Type 0 is the same type argument given to nPickedMessage here and to every pick dialog
		// this class opens; the search may also return an entry that is not picked.
		int which = drawing.findLastOfTypeMaybePicked(0);
		nPickedLabel.setText(drawing.nPickedMessage(drawing.nOfTypePicked, 
			drawing.nOfTypeTotal, 0));
		// When no entry of this type is picked, any index the search found is discarded; e.g.
		// three graphs with none picked give nOfTypePicked 0, so which becomes -1 and cGraph null.
		if (drawing.nOfTypePicked == 0) which = -1;
		if (which < 0) cGraph = null;
		else {
			// Loads stored entry which into the drawing's attribute fields; drawing.graph then
			// refers to that entry's graph, and drawing.points and drawing.group are what reset
			// reads next.
			drawing.storageToAtt(which);
			cGraph = drawing.graph;
			cGraph.validate();
		}
		return cGraph;
	}

	/** 
	 * Reset the components to reflect the currently picked graphs.
	 * The parameters are not used.
     */
    public void reset(boolean useFlags, String flagLabel) {
		// resetCGraph must run first because the four rebuilders below read cGraph's map, dataset,
		// function and comment collections, and the point and group reads after them depend on the
		// entry it loaded.
		resetCGraph();
		resetMap();
		resetDataset();
		resetFunction();
		resetComment();
        if (cGraph != null) {
            // Only after a picked graph was loaded do the drawing's attribute fields belong to it,
            // so its first x and y point values become the default start for Move, Copy and Move
            // All.
            moveCopyX = drawing.points.get(0);
            moveCopyY = drawing.points.get(1);
            defaultGroup = drawing.group;
        }
        // These controls are enabled only with a picked graph; Pick One, Pick Box, Pick Groups,
        // Pick List, Pick All, Visible Groups, Undo All and Close are not touched here, so the
        // user can still make a selection.
        graph.setEnabled(cGraph != null);
        map.setEnabled(cGraph != null);
        dataset.setEnabled(cGraph != null);
        function.setEnabled(cGraph != null);
        xAxis.setEnabled(cGraph != null);
        yAxis.setEnabled(cGraph != null);
        zAxis.setEnabled(cGraph != null);
        allAxes.setEnabled(cGraph != null);
		legend.setEnabled(cGraph != null);
		comment.setEnabled(cGraph != null);
		// With no picked graph the checkbox shows unchecked rather than whatever entry the
		// drawing's attribute fields last held.
		isVisible.setState(cGraph == null? false : cGraph.getVisible());
		isVisible.setEnabled(cGraph != null);
		// The field shows drawing.group even when nothing is picked, i.e. the group of whatever
		// entry was last loaded into the drawing's attribute fields.
		group.setText("" + drawing.group);
		group.setEnabled(cGraph != null);
		groupPlus.setEnabled(cGraph != null);
		groupMinus.setEnabled(cGraph != null);
        unpickOne.setEnabled(cGraph != null);
        unpickAll.setEnabled(cGraph != null);
        move.setEnabled(cGraph != null);
        copy.setEnabled(cGraph != null);
        delete.setEnabled(cGraph != null);
        moveOne.setEnabled(cGraph != null);
        moveAll.setEnabled(cGraph != null);
		hide.setEnabled(cGraph != null);
		show.setEnabled(cGraph != null);
		makeVisible.setEnabled(cGraph != null);
		saveInFile.setEnabled(cGraph != null);
	}

    /** 
	 * Reset map. 
     */
    public void resetMap() {
		// Hidden while its items are removed and re-added, and shown again at the end once the
		// header is selected.
		map.setVisible(false);
        map.removeAll();
        // With no picked graph only the header is added; with a graph that has no layers the list
        // becomes header plus "New Layer" (two items), the case showGraphMapDialog adjusts for;
        // otherwise whichChoice fills it, given "All" and "New Layer" as labels.
        if (cGraph == null)
			map.add("    Map: ");
		else {
			if (cGraph.map.getNLayers() == 0)
				map.add("New Layer");
			else map = cGraph.map.whichChoice(map, "All", "New Layer");
			// The header is inserted at index 0 after filling, so index 0 means no action and the
			// dialog openers ignore it.
			map.insert("    Map:", 0);
		}
        // Puts the header back in view; any earlier selection is lost by the rebuild.
        map.select(0);
		map.setVisible(true);
    }

    /** 
	 * Reset dataset. 
     */
    public void resetDataset() {
		// Same rebuild as resetMap: hidden during the change, header first, header selected at the
		// end.
		dataset.setVisible(false);
        dataset.removeAll();
        if (cGraph == null)
			dataset.add("    Dataset:");
		else {
			// No datasets gives header plus "New Dataset", two items, which showGraphDatasetDialog
			// treats specially; otherwise whichChoice fills the list with the extra argument 0
			// passed through unchanged.
			if (cGraph.dataset.getNDatasets() == 0)
				dataset.add("New Dataset");
			else dataset = cGraph.dataset.whichChoice(
				dataset, "All", "New Dataset", 0);
			// Inserted last so it lands at index 0, ahead of everything whichChoice added.
			dataset.insert("    Dataset:", 0);
		}
        dataset.select(0);
		dataset.setVisible(true);
    }

    /** 
	 * Reset function. 
     */
    public void resetFunction() {
		// Same rebuild as resetMap, using the graph's function collection.
		function.setVisible(false);
        function.removeAll();
        if (cGraph == null)
			function.add("    Function:");
		else {
			// No functions gives header plus "New Function", two items, the case
			// showGraphFunctionDialog adjusts for.
			if (cGraph.function.getNFunctions() == 0)
				function.add("New Function");
			else function = cGraph.function.whichChoice(
				function, "All", "New Function");
			function.insert("    Function:", 0);
		}
        function.select(0);
		function.setVisible(true);
    }

    /** 
	 * Reset comment. 
     */
    public void resetComment() {
		// Same rebuild as resetDataset, using the graph's comment collection and the same extra
		// argument 0 to whichChoice.
		comment.setVisible(false);
        comment.removeAll();
        if (cGraph == null)
			comment.add("    Comment:");
		else {
			// No comments gives header plus "New Comment", two items, the case
			// showGraphCommentDialog adjusts for.
			if (cGraph.comment.getNComments() == 0)
				comment.add("New Comment");
			else comment = cGraph.comment.whichChoice(
				comment, "All", "New Comment", 0);
			comment.insert("    Comment:", 0);
		}
        comment.select(0);
		comment.setVisible(true);
    }

 
	/**
	 * Prepare for rDialog.
	 * @return true if no rDialog open and some graphs selected
	 */
	boolean prepareForRDialog() {
        // A non-empty message means the open child dialog refused to close, so no new child may
        // replace it and nothing is shown.
        if (ResetableDialog.tryToCloseRDialog(rDialog).length() > 0) 
            return false;
        // Refreshes cGraph so the child about to open works on the current last picked graph, not
        // one from an older reset.
        resetCGraph();
		// With no picked graph the user gets a message dialog instead, and the caller stops
		// because this returns false.
		if (cGraph == null) GUI.showBadNewsDialog(coPlot, this, 
			"You must pick a graph\nbefore you can edit it." , false, 
			coPlot.getScreenFontSize());
        return cGraph != null;
    }
	
	/**
	 * This shows the window at the current window's x 
	 * and the top of isVisibleLabel.
	 */
	private void myShowWindow(Window window) {
		// Places the child at this dialog's left edge and at the height of the Visible label,
		// which the layout puts below the rows of choices.
		O2.showWindow(window, getX(), isVisibleLabel.getY());
	}

	
//**********************************************************************
//**************** methods (primitives) useable in a macro *************
//***** for all primitives, "" (=success/valid values) or an error message is returned


	//Graph

	/** In PDEditGraph, this accesses the "graph" selectionChoice. */
	public String setGraph(String option) {
		// The choice goes back to its header first; option, not the current selection, decides
		// what opens, so a macro can pass the label directly. A label matching no branch, such as
		// the blank entry, opens nothing but is still recorded.
		graph.select(0); addToMacro("setGraph", String2.quote(option));
		if (       option.equals("Overview...")) showGraphDialog();
		else if (  option.equals("Title 1...")) showGraphTitleDialog(0);
		else if (  option.equals("Title 2...")) showGraphTitleDialog(1);
		else if (  option.equals("Drawing Order...")) showGraphDrawingOrderDialog();
		else if (  option.equals("Get...")) showGraphGetDialog();
		else if (  option.equals("Make Map...")) showMakeMapDialog();
		else if (  option.equals("Save As Drawing Objects...")) showGraphSaveAsDrawingObjectsDialog();
		return "";
	}

	/** In PDEditGraph, this accesses the "graph" selectionChoice. */
	public String getGraph() {return graph.getSelectedItem();}

	/**
	 * Pattern shared by every dialog opener below: prepareForRDialog may refuse (child still open
	 * or no graph picked); the wait cursor covers the child's construction, then the new child
	 * becomes rDialog, is placed beside this dialog and gets its focus.
	 */
	public void showGraphDialog() {
        if (!prepareForRDialog()) return;
		O2.setWaitCursor(this);
		rDialog = new PDGraph(coPlot, this, cGraph);
		O2.setDefaultCursor(this);
		myShowWindow(rDialog);
		GUI.setInitialFocus(rDialog);
	}

	/**
	 * The Make Map child receives cGraph, the last picked graph loaded by prepareForRDialog.
	 */
	public void showMakeMapDialog() {
        if (!prepareForRDialog()) return;
		O2.setWaitCursor(this);
		rDialog = new PDMakeMap(coPlot, this, cGraph);
		O2.setDefaultCursor(this);
		myShowWindow(rDialog);
		GUI.setInitialFocus(rDialog);
	}

	/**
	 * The Get child is built without cGraph, yet prepareForRDialog still requires a picked graph
	 * before it opens.
	 */
	public void showGraphGetDialog() {
        if (!prepareForRDialog()) return;
		O2.setWaitCursor(this);
		rDialog = new PDGraphGet(coPlot, this);
		O2.setDefaultCursor(this);
		myShowWindow(rDialog);
		GUI.setInitialFocus(rDialog);
	}

	/**
	 * Receives only the plot and this dialog; a picked graph is still required by
	 * prepareForRDialog.
	 */
	public void showGraphDrawingOrderDialog() {
        if (!prepareForRDialog()) return;
		O2.setWaitCursor(this);
		rDialog = new PDGraphDrawingOrder(coPlot, this);
		O2.setDefaultCursor(this);
		myShowWindow(rDialog);
		GUI.setInitialFocus(rDialog);
	}

	/**
	 * Receives only the plot and this dialog; a picked graph is still required by
	 * prepareForRDialog.
	 */
	public void showGraphSaveAsDrawingObjectsDialog() {
        if (!prepareForRDialog()) return;
		O2.setWaitCursor(this);
		rDialog = new PDGraphSaveAsDrawingObjects(coPlot, this);
		O2.setDefaultCursor(this);
		myShowWindow(rDialog);
		GUI.setInitialFocus(rDialog);
	}

	/**
	 * which comes from setGraph: 0 for "Title 1..." and 1 for "Title 2...".
	 */
	public void showGraphTitleDialog(int which) {
        if (!prepareForRDialog()) return;
		O2.setWaitCursor(this);
		rDialog = new PDGraphTitle(coPlot, this, which);
		O2.setDefaultCursor(this);
		myShowWindow(rDialog);
		GUI.setInitialFocus(rDialog);
	}


	//Map

	/** In PDEditGraph, this accesses the "map" selectionChoice. */
	public String setMap(int option) {
		// Selects first and records the call, then opens; showGraphMapDialog reads the selected
		// index, so the header is restored only after it returns.
		O2.select(map, option);
		addToMacro("setMap", "" + option);
		showGraphMapDialog();
		map.select(0);
		return "";
	}

	/** In PDEditGraph, this accesses the "map" selectionChoice. */
	public int getMap() {return map.getSelectedIndex();}

	public void showGraphMapDialog() {
		// Read before prepareForRDialog, which calls resetCGraph but not resetMap, so the
		// selection is still intact; prepareForRDialog runs even for the header, closing any child
		// or warning about missing picks.
		int which = map.getSelectedIndex();
        if (!prepareForRDialog()) return;
		// Index 0 is the header and -1 means nothing selected; neither opens a dialog.
		if (which <= 0) return;
		int nOptions = map.getItemCount();
		//the last option creates a new layer
		boolean justCreated = which == nOptions - 1;
		// Two items means only the header and "New Layer", which resetMap builds when the graph
		// has no layers; which 1 becomes 2, so the child gets index 1, while justCreated was
		// already set true from the original index.
		if (nOptions == 2 && which == 1) which++;
		O2.setWaitCursor(this);
		// which - 1 drops the header from the count; e.g. choice index 3 becomes child index 2.
		rDialog = new PDGraphMap(coPlot, this, cGraph, which - 1);
		O2.setDefaultCursor(this);
		// For the last entry the child is told to run its action for that index right after
		// construction and before it is shown.
		if (justCreated) ((PDGraphMap)rDialog).whichAction(which - 1);
		myShowWindow(rDialog);
		GUI.setInitialFocus(rDialog);
	}


	//Dataset

	/** In PDEditGraph, this accesses the "dataset" selectionChoice. */
	public String setDataset(int index) {
		// O2.select sets the requested index before the value is read back.
		O2.select(dataset, index);
		// Re-reads the index after O2.select so the macro line and the dialog use the index the
		// choice actually holds rather than the number passed in.
		index = getDataset();
		addToMacro("setDataset", "" + index);
		// Reset to the header before opening, since the index is already captured and passed to
		// the opener as a parameter.
		dataset.select(0);
		showGraphDatasetDialog(index);
		return "";
	}

	/** In PDEditGraph, this accesses the "dataset" selectionChoice. */
	public int getDataset() {return dataset.getSelectedIndex();}

	public void showGraphDatasetDialog(int which) {
		// Unlike the map and function openers, the header is rejected before prepareForRDialog, so
		// selecting it neither closes the open child nor warns about missing picks.
		if (which <= 0) return;
        if (!prepareForRDialog()) return;
		// Item count comes from the live choice, which keeps all its items even though its
		// selection was reset to the header.
		int nOptions = dataset.getItemCount();
		//the last option creates a new dataset
		boolean justCreated = which == nOptions - 1;
		// Two items means header plus "New Dataset"; which 1 becomes 2 and the child receives
		// index 1, with justCreated already true.
		if (nOptions == 2 && which == 1) which++;
		O2.setWaitCursor(this);
		rDialog = new PDGraphDataset(coPlot, this, cGraph, which - 1);
		O2.setDefaultCursor(this);
		if (justCreated) ((PDGraphDataset)rDialog).whichAction(which - 1);
		myShowWindow(rDialog);
		GUI.setInitialFocus(rDialog);
	}


	//Function

	/** In PDEditGraph, this accesses the "function" selectionChoice. */
	public String setFunction(int option) {
		// Same order as setMap: select, record, open from the selection, then restore the header.
		O2.select(function, option);
		addToMacro("setFunction", "" + option);
		showGraphFunctionDialog();
		function.select(0);
		return "";
	}


	/** In PDEditGraph, this accesses the "function" selectionChoice. */
	public int getFunction() {return function.getSelectedIndex();}

	public void showGraphFunctionDialog() {
		// Read before prepareForRDialog, which does not rebuild this choice, so the selection
		// survives the check.
		int which = function.getSelectedIndex();
        if (!prepareForRDialog()) return;
		if (which <= 0) return;
		int nOptions = function.getItemCount();
		//the last option creates a new function
		boolean justCreated = which == nOptions - 1;
		// Two items means header plus "New Function"; which 1 becomes 2 and the child receives
		// index 1, with justCreated already true.
		if (nOptions == 2 && which == 1) which++;
		O2.setWaitCursor(this);
		rDialog = new PDGraphFunction(coPlot, this, cGraph, which - 1);
		O2.setDefaultCursor(this);
		if (justCreated) ((PDGraphFunction)rDialog).whichAction(which - 1);
		myShowWindow(rDialog);
		GUI.setInitialFocus(rDialog);
	}


	//Axes

	/** In PDEditGraph, this accesses the "xAxis" selectionChoice. */
	public String setXAxis(String option) {
		// Axis 0 is used here, 1 in setYAxis, 2 in setZAxis and -1 in setAllAxes; the second
		// argument picks the part, e.g. "Grid 2..." calls showGraphAxisLineDialog(0, 5), where 1
		// is the axis line, 2 and 3 ticks, 4 and 5 grids and 6 the zero line.
		O2.select(xAxis, option);
		addToMacro("setXAxis", String2.quote(option));
		if (       option.equals("Overview...")) showGraphAxisDialog(0);
		else if (  option.equals("Title 1...")) showGraphAxisTitleDialog(0, 1);
		else if (  option.equals("Title 2...")) showGraphAxisTitleDialog(0, 2);
		else if (  option.equals("Labels...")) showGraphAxisLabelsDialog(0);
		else if (  option.equals("Axis Line...")) showGraphAxisLineDialog(0, 1);
		else if (  option.equals("Ticks 1...")) showGraphAxisLineDialog(0, 2);
		else if (  option.equals("Ticks 2...")) showGraphAxisLineDialog(0, 3);
		else if (  option.equals("Grid 1...")) showGraphAxisLineDialog(0, 4);
		else if (  option.equals("Grid 2...")) showGraphAxisLineDialog(0, 5);
		else if (  option.equals("Zero Line...")) showGraphAxisLineDialog(0, 6);
		// Header restored after the dialog opened; an unmatched label still ends here and returns
		// "".
		xAxis.select(0);
		return "";
	}

	/** In PDEditGraph, this accesses the "xAxis" selectionChoice. */
	public String getXAxis() {return xAxis.getSelectedItem();}

	/** In PDEditGraph, this accesses the "yAxis" selectionChoice. */
	public String setYAxis(String option) {
		// Same dispatch as setXAxis with axis 1; the strings must match AxisOptions exactly.
		O2.select(yAxis, option);
		addToMacro("setYAxis", String2.quote(option));
		if (       option.equals("Overview...")) showGraphAxisDialog(1);
		else if (  option.equals("Title 1...")) showGraphAxisTitleDialog(1, 1);
		else if (  option.equals("Title 2...")) showGraphAxisTitleDialog(1, 2);
		else if (  option.equals("Labels...")) showGraphAxisLabelsDialog(1);
		else if (  option.equals("Axis Line...")) showGraphAxisLineDialog(1, 1);
		else if (  option.equals("Ticks 1...")) showGraphAxisLineDialog(1, 2);
		else if (  option.equals("Ticks 2...")) showGraphAxisLineDialog(1, 3);
		else if (  option.equals("Grid 1...")) showGraphAxisLineDialog(1, 4);
		else if (  option.equals("Grid 2...")) showGraphAxisLineDialog(1, 5);
		else if (  option.equals("Zero Line...")) showGraphAxisLineDialog(1, 6);
		// Back to the header so the next selection of any option fires a new change.
		yAxis.select(0);
		return "";
	}

	/** In PDEditGraph, this accesses the "yAxis" selectionChoice. */
	public String getYAxis() {return yAxis.getSelectedItem();}

	/** In PDEditGraph, this accesses the "zAxis" selectionChoice. */
	public String setZAxis(String option) {
		// Same dispatch as setXAxis with axis 2.
		O2.select(zAxis, option);
		addToMacro("setZAxis", String2.quote(option));
		if (       option.equals("Overview...")) showGraphAxisDialog(2);
		else if (  option.equals("Title 1...")) showGraphAxisTitleDialog(2, 1);
		else if (  option.equals("Title 2...")) showGraphAxisTitleDialog(2, 2);
		else if (  option.equals("Labels...")) showGraphAxisLabelsDialog(2);
		else if (  option.equals("Axis Line...")) showGraphAxisLineDialog(2, 1);
		else if (  option.equals("Ticks 1...")) showGraphAxisLineDialog(2, 2);
		else if (  option.equals("Ticks 2...")) showGraphAxisLineDialog(2, 3);
		else if (  option.equals("Grid 1...")) showGraphAxisLineDialog(2, 4);
		else if (  option.equals("Grid 2...")) showGraphAxisLineDialog(2, 5);
		else if (  option.equals("Zero Line...")) showGraphAxisLineDialog(2, 6);
		zAxis.select(0);
		return "";
	}

	/** In PDEditGraph, this accesses the "zAxis" selectionChoice. */
	public String getZAxis() {return zAxis.getSelectedItem();}

	/** In PDEditGraph, this accesses the "allAxes" selectionChoice. */
	public String setAllAxes(String option) {
		// Same dispatch as setXAxis with axis -1, which each axis child receives in place of a
		// single axis index.
		O2.select(allAxes, option);
		addToMacro("setAllAxes", String2.quote(option));
		if (       option.equals("Overview...")) showGraphAxisDialog(-1);
		else if (  option.equals("Title 1...")) showGraphAxisTitleDialog(-1, 1);
		else if (  option.equals("Title 2...")) showGraphAxisTitleDialog(-1, 2);
		else if (  option.equals("Labels...")) showGraphAxisLabelsDialog(-1);
		else if (  option.equals("Axis Line...")) showGraphAxisLineDialog(-1, 1);
		else if (  option.equals("Ticks 1...")) showGraphAxisLineDialog(-1, 2);
		else if (  option.equals("Ticks 2...")) showGraphAxisLineDialog(-1, 3);
		else if (  option.equals("Grid 1...")) showGraphAxisLineDialog(-1, 4);
		else if (  option.equals("Grid 2...")) showGraphAxisLineDialog(-1, 5);
		else if (  option.equals("Zero Line...")) showGraphAxisLineDialog(-1, 6);
		allAxes.select(0);
		return "";
	}

	/** In PDEditGraph, this accesses the "allAxes" selectionChoice. */
	public String getAllAxes() {return allAxes.getSelectedItem();}

	/** This shows the X axis overview dialog. */
	public String pressXAxisOverview() {addToMacro("pressXAxisOverview", ""); showGraphAxisDialog(0); return "";}

	/** This shows the Y axis overview dialog. */
	public String pressYAxisOverview() {addToMacro("pressYAxisOverview", ""); showGraphAxisDialog(1); return "";}

	/** This shows the Z axis overview dialog. */
	public String pressZAxisOverview() {addToMacro("pressZAxisOverview", ""); showGraphAxisDialog(2); return "";}

	/** This shows the overview dialog for all axes. */
	public String pressAllAxesOverview() {addToMacro("pressAllAxesOverview", ""); showGraphAxisDialog(-1); return "";}

	/**
	 * The axis overview child gets the axis number but not cGraph; of the axis dialogs only the
	 * labels one receives cGraph.
	 */
	public void showGraphAxisDialog(int axis) {
        if (!prepareForRDialog()) return;
		O2.setWaitCursor(this);
		rDialog = new PDGraphAxis(coPlot, this, axis);
		O2.setDefaultCursor(this);
		myShowWindow(rDialog);
		GUI.setInitialFocus(rDialog);
	}

	/**
	 * dwhich is the part code from the set*Axis methods: 1 axis line, 2 and 3 ticks, 4 and 5
	 * grids, 6 zero line.
	 */
	public void showGraphAxisLineDialog(int axis, int dwhich) {
        if (!prepareForRDialog()) return;
		O2.setWaitCursor(this);
		rDialog = new PDGraphAxisLine(coPlot, this, axis, dwhich);
		O2.setDefaultCursor(this);
		myShowWindow(rDialog);
		GUI.setInitialFocus(rDialog);
	}

	/**
	 * dwhich is 1 for "Title 1..." and 2 for "Title 2...".
	 */
	public void showGraphAxisTitleDialog(int axis, int dwhich) {
        if (!prepareForRDialog()) return;
		O2.setWaitCursor(this);
		rDialog = new PDGraphAxisTitle(coPlot, this, axis, dwhich);
		O2.setDefaultCursor(this);
		myShowWindow(rDialog);
		GUI.setInitialFocus(rDialog);
	}

	/**
	 * which is the axis number (0, 1, 2 or -1) despite its name; this child also receives cGraph.
	 */
	public void showGraphAxisLabelsDialog(int which) {
        if (!prepareForRDialog()) return;
		O2.setWaitCursor(this);
		rDialog = new PDGraphAxisLabels(coPlot, this, cGraph, which);
		O2.setDefaultCursor(this);
		myShowWindow(rDialog);
		GUI.setInitialFocus(rDialog);
	}


    //Legend

	/** This accesses the "legend" button. */
	public String pressLegend() {addToMacro("pressLegend", ""); showGraphLegendDialog(); return "";}

	/**
	 * The legend child gets only the plot and this dialog; a picked graph is still required.
	 */
	public void showGraphLegendDialog() {
        if (!prepareForRDialog()) return;
		O2.setWaitCursor(this);
		rDialog = new PDGraphLegend(coPlot, this);
		O2.setDefaultCursor(this);
		myShowWindow(rDialog);
		GUI.setInitialFocus(rDialog);
	}


	//Comment

	/** In PDEditGraph, this accesses the "comment" selectionChoice. */
	public String setComment(int option) {
		O2.select(comment, option);
		addToMacro("setComment", "" + option);
		showGraphCommentDialog();
		comment.select(0);
		return "";
	}


	/** In PDEditGraph, this accesses the "comment" selectionChoice. */
	public int getComment() {return comment.getSelectedIndex();}

	/**
	 * Here the selection is read after prepareForRDialog; that call does not rebuild the comment
	 * choice, so the index is unchanged.
	 */
	public void showGraphCommentDialog() {
        if (!prepareForRDialog()) return;
		int which = comment.getSelectedIndex();
		if (which <= 0) return;
		int nOptions = comment.getItemCount();
		//the last option creates a new comment
		boolean justCreated = which == nOptions - 1;
		// Two items means header plus "New Comment"; which 1 becomes 2 and the child receives
		// index 1, with justCreated already true.
		if (nOptions == 2 && which == 1) which++;
		O2.setWaitCursor(this);
		rDialog = new PDGraphComment(coPlot, this, cGraph, which - 1);
		O2.setDefaultCursor(this);
		if (justCreated) ((PDGraphComment)rDialog).whichAction(which - 1);
		myShowWindow(rDialog);
		GUI.setInitialFocus(rDialog);
	}



	//Draw stuff

    /**
	 * This accesses the "isVisible" checkbox.
	 */
    public String setIsVisible(boolean is) {
        // No child-close check here; recording comes first, then the checkbox is set so keyboard
        // and macro calls keep it in step with the drawing.
        addToMacro("setIsVisible", "" + is);
        isVisible.setState(is);
        // Any pending redraw is cancelled before entries change and restarted by conditionalRedraw
        // afterwards.
        coPlot.cancelRedraw(); 
        int nT = drawing.getSize();
        // Each picked index is loaded into drawing.graph in turn and its visibility set;
        // afterwards the drawing's attribute fields hold the last picked entry.
        for (int i = 0; i < nT; i++) 
            if (drawing.getPicked(i)) {
                drawing.storageToAtt(i);
                drawing.graph.setVisible(is);
            }
        coPlot.conditionalRedraw();
        return "";
    }

    /** This accesses the "isVisible" checkbox. */
    public boolean getIsVisible() {return isVisible.getState();}

    /**
	 * This accesses the "group" textField.
     * The groups of the picked graphs will be changed.
	 * @param text The desired group.
	 * @return an error message or "" (no error)
     */
    public String setGroup(String text) {
        // Regrouping waits for the child to close; a refusal message is returned and nothing is
        // recorded.
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) 
            return msg;
		addToMacro("setGroup", String2.quote(text));
        return lowSetGroup(text);
    }
    
    /** This does the real work of setGroup. */
    String lowSetGroup(String text) {
        // The parsed number is passed through validateGroup, and the field and oGroup show the
        // validated value rather than the typed text.
        int col = drawing.validateGroup(String2.toInt(text));
        oGroup = "" + col;
        group.setText(oGroup);

        // A result of 0 or more means a redraw was stopped, so one must be started again below;
        // otherwise a redraw is started only if visibility changes.
        boolean needToRedraw = coPlot.cancelRedraw() >= 0; //if cancel worked, we'll need to redraw
        drawing.setGroupIfPicked(col);
        // A group missing from the visible list would hide the regrouped entries, so it is
        // appended; e.g. visible "0,1" and new group 5 gives "0,1,5" and forces a redraw.
        if (!drawing.isGroupVisible(col)) {
            needToRedraw = true;
            drawing.setVisibleGroups(drawing.getVisibleGroups() + "," + col);
        }
        if (needToRedraw)
            coPlot.conditionalRedraw();
        return "";
    }

    /**
	 * This accesses the "group" textField.
     * The cGraph groups won't be changed.
	 * @param text The desired group.
	 * @return ""
     */
    public String changeGroup(String text) {
        // Only the field and oGroup change; picked entries keep their groups until setGroup runs,
        // e.g. when Enter in the field fires actionListener.
        group.setText(text);
        if (!text.equals(oGroup)) {
            addToMacro("changeGroup", String2.quote(text)); 
        }
        oGroup = text;
        return "";
    }

    /** This accesses the "group" textField. */
	public String getGroup() {return group.getText();}

    /** This accesses the "groupPlus" button.
	 * @return an error message or "" (no error)
	 */
	public String pressGroupPlus() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) 
            return msg;
		addToMacro("pressGroupPlus", "");
        // String2.biggerInt receives the bounds 0 and 65535, defaultGroup, a step of 1 and the
        // current field text; its result goes through lowSetGroup, so picked entries are regrouped
        // and the group made visible.
        return lowSetGroup(String2.biggerInt(
            0, 65535, defaultGroup, 1, getGroup())); //max
	}

   /** This accesses the "groupMinus" button.
	 * @return an error message or "" (no error)
	 */
	public String pressGroupMinus() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) 
            return msg;
		addToMacro("pressGroupMinus", "");
        // Mirror of pressGroupPlus using String2.smallerInt with the same bounds, default and
        // step.
        return lowSetGroup(String2.smallerInt(
            0, 65535, defaultGroup, 1, getGroup())); //min
	}

	/** This accesses the "pickOne" button. */
	public String pressPickOne() {
		// The macro line is written before showPickOne runs, so it is recorded even if the open
		// child refuses to close.
		addToMacro("pressPickOne", ""); 
	    return showPickOne();
	}
    public String showPickOne() {
        // Pick dialogs only need the current child closed; unlike the edit dialogs they do not
        // require a picked graph. The 0 passed matches the type resetCGraph searches for.
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) 
            return msg;
        O2.setWaitCursor(this);
        rDialog = new PDPickOne(coPlot, this, 0);
        O2.setDefaultCursor(this);
        myShowWindow(rDialog);
        GUI.setInitialFocus(rDialog);
	    return "";
    }


    /** This accesses the "unpickOne" button. */
	public String pressUnpickOne() {
        // Recorded only after the child closes, so a refusal leaves no macro line.
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) 
            return msg;
		addToMacro("pressUnpickOne", "");
        O2.setWaitCursor(this);
        rDialog = new PDUnpickOne(coPlot, this, 0);
        O2.setDefaultCursor(this);
        myShowWindow(rDialog);
        GUI.setInitialFocus(rDialog);
	    return "";
	}

    /** This accesses the "pickBox" button. */
	public String pressPickBox() {
        // Same pattern as pressUnpickOne for the box picker, with type 0.
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) 
            return msg;
		addToMacro("pressPickBox", "");
        O2.setWaitCursor(this);
        rDialog = new PDPickBox(coPlot, this, 0);
        O2.setDefaultCursor(this);
        myShowWindow(rDialog);
        GUI.setInitialFocus(rDialog);
	    return "";
	}

    /** This accesses the "pickGroups" button. */
	public String pressPickGroups() {
        // Same pattern as pressUnpickOne for the group picker, with type 0.
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) 
            return msg;
		addToMacro("pressPickGroups", "");
        O2.setWaitCursor(this);
        rDialog = new PDPickGroups(coPlot, this, 0);
        O2.setDefaultCursor(this);
        myShowWindow(rDialog);
        GUI.setInitialFocus(rDialog);
	    return "";
	}

    /** This accesses the "pickList" button. */
	public String pressPickList() {
		// Recorded before the close check inside showPickList, unlike Pick Box and Pick Groups.
		addToMacro("pressPickList", ""); 
	    return showPickList();
	}
    public String showPickList() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) 
            return msg;
        O2.setWaitCursor(this);
        rDialog = new PDPickList(coPlot, this, 0);
        O2.setDefaultCursor(this);
        myShowWindow(rDialog);
        GUI.setInitialFocus(rDialog);
	    return "";
    }


    /** This accesses the "pickAll" button. */
	public String pressPickAll() {
        // Close check first; picking changes the drawing only after the child is gone.
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) 
            return msg;
		addToMacro("pressPickAll", "");
        O2.setWaitCursor(this);
        coPlot.cancelRedraw(); 
        // Picks type-0 entries in the currently visible groups, then reset refreshes cGraph, the
        // counts, menus and enable states.
        drawing.pickGroups(0, drawing.getVisibleGroups());
        O2.setDefaultCursor(this);
        reset(false, "");
        return "";
	}

    /** This accesses the "unpickAll" button. */
	public String pressUnpickAll() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) 
            return msg;
		addToMacro("pressUnpickAll", "");
        O2.setWaitCursor(this);
        coPlot.cancelRedraw(); 
        // After clearing, reset finds no picked graph and disables the controls that need one.
        drawing.clearPicked();
        O2.setDefaultCursor(this);
        reset(false, "");
        return "";
	}

    /** This accesses the "move" button. */
	public String pressMove() {
		// Recorded before prepareForRDialog, so the macro line is written even when no Move dialog
		// opens; the dialog starts from moveCopyX and moveCopyY.
		addToMacro("pressMove", ""); 
        if (!prepareForRDialog()) return "";
        if (cGraph == null) return "";
		O2.setWaitCursor(this);
		rDialog = new PDMove(coPlot, this, moveCopyX, moveCopyY);
		O2.setDefaultCursor(this);
		myShowWindow(rDialog);
		GUI.setInitialFocus(rDialog);
		return "";
	}
    
    /** This accesses the "copy" button. */
	public String pressCopy() {
		// Same order as pressMove, with the same starting point for the copies.
		addToMacro("pressCopy", ""); 
        if (!prepareForRDialog()) return "";
        if (cGraph == null) return "";
		O2.setWaitCursor(this);
		rDialog = new PDCopy(coPlot, this, moveCopyX, moveCopyY);
		O2.setDefaultCursor(this);
		myShowWindow(rDialog);
		GUI.setInitialFocus(rDialog);
		return "";
	}

    /** This accesses the "delete" button. */
	public String pressDelete() {
		// Picked entries are made invisible through lowMakeVisible(false) before the PDEditGraphD
		// child opens, which also switches the toggle label to "Make Visible".
		addToMacro("pressDelete", ""); 
        if (!prepareForRDialog()) return "";
        //make them invisible, too
        lowMakeVisible(false);
		O2.setWaitCursor(this);
		rDialog = new PDEditGraphD(coPlot, this);
		O2.setDefaultCursor(this);
		myShowWindow(rDialog);
		GUI.setInitialFocus(rDialog);
		return "";
	}

    /** This accesses the "moveOne" button. */
	public String pressMoveOne() {
		addToMacro("pressMoveOne", ""); 
        if (!prepareForRDialog()) return "";
		O2.setWaitCursor(this);
		// Move One receives no coordinates, unlike Move and Move All.
		rDialog = new PDMoveOne(coPlot, this);
		O2.setDefaultCursor(this);
		myShowWindow(rDialog);
		GUI.setInitialFocus(rDialog);
		return "";
	}

    /** This accesses the "moveAll" button. */
	public String pressMoveAll() {
		addToMacro("pressMoveAll", ""); 
        if (!prepareForRDialog()) return "";
		O2.setWaitCursor(this);
		// Starts from moveCopyX and moveCopyY, like Move and Copy.
		rDialog = new PDMoveAll(coPlot, this, moveCopyX, moveCopyY);
		O2.setDefaultCursor(this);
		myShowWindow(rDialog);
		GUI.setInitialFocus(rDialog);
		return "";
	}

    /** This accesses the "makeVisible" button. */
	public String pressMakeVisible() {
		addToMacro("pressMakeVisible", "");
        // The label holds the opposite of the last value given to lowMakeVisible, so it serves as
        // the toggle state; e.g. after Delete it reads "Make Visible" and a press passes true.
        boolean b = makeVisible.getLabel().equals("Make Visible");
        return lowMakeVisible(b);
   	}
    String lowMakeVisible(boolean visible) {
        // Flips the label to offer the opposite action, then asks coPlot for redraw type 2 with
        // the flag as a one-element string argument.
        makeVisible.setLabel(visible? "Make Invisible" : "Make Visible");
        coPlot.redraw(2, new String[] {"" + visible});
		return "";
  	}

    /** This accesses the "hide" button. */
	public String pressHide() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) 
            return msg;
		addToMacro("pressHide","");
		// Hiding is done entirely through coPlot's redraw request type 3 with no arguments;
		// nothing changes locally.
		coPlot.redraw(3, null);
        return "";
	}

    /** This accesses the "show" button. */
	public String pressShow() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) 
            return msg;
		addToMacro("pressShow","");
        coPlot.cancelRedraw(); 
        O2.setWaitCursor(this);
		// showPicked runs under the wait cursor, then lowMakeVisible(true) also makes the entries
		// visible and resets the toggle label to "Make Invisible".
		drawing.showPicked();
        O2.setDefaultCursor(this);
        lowMakeVisible(true);
        return "";
	}

    /** This accesses the "visibleGroups" button. */
	public String pressVisibleGroups() {
		addToMacro("pressVisibleGroups", ""); 
        if (!prepareForRDialog()) return "";
		O2.setWaitCursor(this);
		rDialog = new PDVisibleGroups(coPlot, this);
		O2.setDefaultCursor(this);
		myShowWindow(rDialog);
		GUI.setInitialFocus(rDialog);
		return "";
	}

    /** This accesses the "saveInFile" button. */
	public String pressSaveInFile() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) 
            return msg;
        addToMacro("pressSaveInFile", "");
        // Whatever the Save As dialog returns, with arguments 0 and true, becomes this method's
        // result, so its message reaches a macro caller.
        return coPlot.showSaveAsDialog(0, true);
    }


    /** This accesses the "undoAll" button. */
	public String pressUndoAll() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) 
            return msg;
		addToMacro("pressUndoAll","");
	    // Any pending redraw is cancelled before the drawing is replaced.
	    coPlot.cancelRedraw(); 
		if (undoDraw == null) {
			coPlot.setStatusLine(coPlot.pTranslate.nothingToUndo());
			return "";
		}
		O2.setWaitCursor(this);
	    // View saved before drawing.reset and reapplied last, so the restored drawing appears at
	    // the zoom and center the user had.
	    double oldZoom = drawing.getZoom();
	    double oldCenterX = coPlot.getCenterX();
		double oldCenterY = coPlot.getCenterY();
		// The drawing is emptied, then rebuilt by parsing the snapshot as draw-file input; only
		// the first getSize bytes of the backing array are snapshot data.
		drawing.reset();
		FileInput tank = new FileInput();
		tank.open(new ByteArrayInputStream(undoDraw.ar, 0, undoDraw.getSize())); 
		drawing.processDraw(tank);
		// Pick flags are restored after parsing so they apply to the entries just recreated, which
		// is what lets resetCGraph find the same last picked graph.
		drawing.setPickedArray(undoPicked);
		resetCGraph();
		reset(false, "");
		O2.setDefaultCursor(this);
	    coPlot.setZoomCenter(oldZoom, oldCenterX, oldCenterY);
		return "";
	}
    /** This sets up to allow pressUndoAll. */
	public String setupUndo() {
		// Snapshots only when the drawing allows Undo All; otherwise undoDraw stays null and each
		// later event that checks it tries again.
		if (drawing.getEnableUndoAll()) {
			coPlot.setStatusLine(coPlot.pTranslate.settingUpUndoAll());
			O2.setWaitCursor(this);
			// The whole drawing as draw-file bytes plus its picked flags; pressUndoAll replays
			// exactly these two.
			undoDraw = coPlot.getArrayByteWithDraw();
			undoPicked = drawing.getPickedArray();
			coPlot.setStatusLine(" ");
			O2.setDefaultCursor(this);
		}
		return "";
	}




    /** 
	 * Try to close this Dialog. 
	 * @return "" if the dialog has closed,
     * otherwise returns an error message why it hasn't closed.
     */
    public String tryToClose() {
        // Closing this dialog first requires the child to close; its refusal message is returned
        // and this dialog stays open.
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) 
            return msg;
		lowClose();
        return "";
	}

	/** 
	 * This adds a macro line (prefixed with "pdEditGraph.") via coPlot.
	 *
	 * @param methodName the name of the macro method that will be added to the file
	 * @param oneLineParams already quoted parameter for the method
	 */
	public void addToMacro(String methodName, String oneLineParams) {
		// Prefixing the name lets the macro file address this dialog's methods, which
		// processMethod later matches without the prefix.
		coPlot.addToMacro("pdEditGraph." + methodName, oneLineParams);
	}

    /** 
     * This returns a String showing how to use methodName.
     * @return "" if the method isn't recognized.
     */
    public static String isMethod(String methodName) {
        // Returns a short signature string for each name processMethod accepts directly; names
        // with a child prefix are passed to that child's isMethod after the prefix is stripped,
        // and "" means not recognized.
        if (                 methodName.equals("pressGraphOverview"))         return "s()";
        if (              methodName.equals("setGraph"))                      return "s(s)";
        if (              methodName.equals("getGraph"))                      return "s()";
    // Each prefix ends with its dot, so "pdGraph." never matches "pdGraphTitle.x" and the order of
    // the prefix checks does not matter; e.g. "pdGraphAxis.setFoo" is passed on as "setFoo".
    if (methodName.startsWith("pdGraph."))         {return PDGraph.            isMethod( String2.delete(methodName, 0, methodName.indexOf('.') + 1));}    
    if (methodName.startsWith("pdGraphTitle."))          {return PDGraphTitle.             isMethod( String2.delete(methodName, 0, methodName.indexOf('.') + 1));}   
    if (methodName.startsWith("pdGraphDrawingOrder.")) {return PDGraphDrawingOrder.isMethod( String2.delete(methodName, 0, methodName.indexOf('.') + 1));}   
    if (methodName.startsWith("pdGraphGet.")) {return PDGraphGet.      isMethod( String2.delete(methodName, 0, methodName.indexOf('.') + 1));} 
    if (methodName.startsWith("pdMakeMap."))          {return PDMakeMap.             isMethod(  String2.delete(methodName, 0, methodName.indexOf('.') + 1));}   
    if (methodName.startsWith("pdGraphSaveAsDrawingObjects."))          {return PDGraphSaveAsDrawingObjects.             isMethod(  String2.delete(methodName, 0, methodName.indexOf('.') + 1));}   
        // Map, dataset, function and comment entries take a choice index, matching the int
        // parameters of their set methods.
        if (              methodName.equals("setMap"))                        return "s(d)";
        if (              methodName.equals("getMap"))                        return "d()";
    if (methodName.startsWith("pdGraphMap."))         {return PDGraphMap.            isMethod( String2.delete(methodName, 0, methodName.indexOf('.') + 1));}   
        if (              methodName.equals("setDataset"))                    return "s(d)";
        if (              methodName.equals("getDataset"))                    return "d()";
    if (methodName.startsWith("pdGraphDataset."))         {return PDGraphDataset.            isMethod( String2.delete(methodName, 0, methodName.indexOf('.') + 1));}   
        if (              methodName.equals("setFunction"))                   return "s(d)";
        if (              methodName.equals("getFunction"))                   return "d()";
    if (methodName.startsWith("pdGraphFunction."))         {return PDGraphFunction.            isMethod( String2.delete(methodName, 0, methodName.indexOf('.') + 1));}   
        if (                 methodName.equals("pressXAxisOverview"))        return "s()";
        if (              methodName.equals("setXAxis"))                      return "s(s)";
        if (              methodName.equals("getXAxis"))                      return "s()";
        if (                 methodName.equals("pressYAxisOverview"))        return "s()";
        if (              methodName.equals("setYAxis"))                      return "s(s)";
        if (              methodName.equals("getYAxis"))                      return "s()";
        if (                 methodName.equals("pressZAxisOverview"))        return "s()";
        if (              methodName.equals("setZAxis"))                      return "s(s)";
        if (              methodName.equals("getZAxis"))                      return "s()";
        if (                 methodName.equals("pressAllAxesOverview"))      return "s()";
        if (              methodName.equals("setAllAxes"))                    return "s(s)";
        if (              methodName.equals("getAllAxes"))                    return "s()";
    if (methodName.startsWith("pdGraphAxis."))         {return PDGraphAxis.            isMethod( String2.delete(methodName, 0, methodName.indexOf('.') + 1));}   
    if (methodName.startsWith("pdGraphAxisLabels."))         {return PDGraphAxisLabels.            isMethod( String2.delete(methodName, 0, methodName.indexOf('.') + 1));}   
    if (methodName.startsWith("pdGraphAxisLine."))  {return PDGraphAxisLine. isMethod( String2.delete(methodName, 0, methodName.indexOf('.') + 1));}   
    if (methodName.startsWith("pdGraphAxisTitle.")) {return PDGraphAxisTitle.isMethod( String2.delete(methodName, 0, methodName.indexOf('.') + 1));}   
        if (              methodName.equals("pressLegend"))                   return "s()";
        if (                 methodName.equals("pressLegendOverview"))       return "s()";
    if (methodName.startsWith("pdGraphLegend."))         {return PDGraphLegend.            isMethod( String2.delete(methodName, 0, methodName.indexOf('.') + 1));}   
        if (              methodName.equals("setComment"))                    return "s(d)";
        if (              methodName.equals("getComment"))                    return "d()";
    if (methodName.startsWith("pdGraphComment."))         {return PDGraphComment.            isMethod( String2.delete(methodName, 0, methodName.indexOf('.') + 1));}   
        if (              methodName.equals("setIsVisible"))                  return "s(d)";
        if (              methodName.equals("getIsVisible"))                  return "d()";
        if (              methodName.equals("setGroup"))                    return "s(s)";
        if (              methodName.equals("changeGroup"))                   return "s(s)";
        if (              methodName.equals("getGroup"))                      return "s()";
        if (                 methodName.equals("pressGroupPlus"))           return "s()";
        if (                 methodName.equals("pressGroupMinus"))          return "s()";
        if (                 methodName.equals("pressPickOne"))             return "s()";
    if (methodName.startsWith("pdPickOne."))         {return PDPickOne.isMethod( String2.delete(methodName, 0, methodName.indexOf('.') + 1));}
        if (                 methodName.equals("pressUnpickOne"))           return "s()";
    if (methodName.startsWith("pdUnpickOne."))          {return PDUnpickOne.isMethod( String2.delete(methodName, 0, methodName.indexOf('.') + 1));}   
        if (                 methodName.equals("pressPickBox"))             return "s()";
    if (methodName.startsWith("pdPickBox."))         {return PDPickBox.isMethod( String2.delete(methodName, 0, methodName.indexOf('.') + 1));}
        if (                 methodName.equals("pressPickGroups"))          return "s()";
    if (methodName.startsWith("pdPickGroups."))         {return PDPickGroups.isMethod( String2.delete(methodName, 0, methodName.indexOf('.') + 1));}
        if (                 methodName.equals("pressPickList"))            return "s()";
    if (methodName.startsWith("pdPickList."))         {return PDPickList.isMethod( String2.delete(methodName, 0, methodName.indexOf('.') + 1));}
        if (                 methodName.equals("pressPickAll"))             return "s()";
        if (                 methodName.equals("pressUnpickAll"))           return "s()";
        if (                 methodName.equals("pressMove"))                return "s()";
    if (methodName.startsWith("pdMove."))         {return PDMove.isMethod( String2.delete(methodName, 0, methodName.indexOf('.') + 1));}
        if (                 methodName.equals("pressCopy"))                return "s()";
    if (methodName.startsWith("pdCopy."))         {return PDCopy.isMethod( String2.delete(methodName, 0, methodName.indexOf('.') + 1));}
        if (                 methodName.equals("pressDelete"))              return "s()";
    if (methodName.startsWith("pdEditGraphD."))         {return PDEditGraphD.isMethod( String2.delete(methodName, 0, methodName.indexOf('.') + 1));}
        if (                 methodName.equals("pressMoveOne"))             return "s()";
    if (methodName.startsWith("pdMoveOne."))         {return PDMoveOne.isMethod( String2.delete(methodName, 0, methodName.indexOf('.') + 1));}
        if (                 methodName.equals("pressMoveAll"))             return "s()";
    if (methodName.startsWith("pdMoveAll."))         {return PDMoveAll.isMethod( String2.delete(methodName, 0, methodName.indexOf('.') + 1));}
        if (                 methodName.equals("pressMakeVisible"))         return "s()";
        if (                 methodName.equals("pressHide"))                return "s()";
        if (                 methodName.equals("pressShow"))                return "s()";
        if (                 methodName.equals("pressVisibleGroups"))       return "s()";
    if (methodName.startsWith("pdVisibleGroups."))         {return PDVisibleGroups.isMethod( String2.delete(methodName, 0, methodName.indexOf('.') + 1));}
        if (                 methodName.equals("pressSaveInFile"))          return "s()";
        if (                 methodName.equals("pressUndoAll"))             return "s()";
        // pressCloseWindow is listed here and handled by processMethod, though this class does not
        // define it.
        if (                 methodName.equals("pressCloseWindow"))         return "s()";
        return "";
    }



    /** This is called by a macro script
     * to process a method.
     */
    public String processMethod(String methodName, String parameter[]) {

		//since undoDraw is null until the first change is made,
		//let setupUndo() set the undoDraw
		if (undoDraw == null) setupUndo();

    	// A null array counts as zero parameters; each name matches only with its exact count, so
    	// a wrong count falls through to the not-recognized message.
    	int nPar = parameter == null? 0 : parameter.length;
		if (methodName.equals("pressGraphOverview"   )        && nPar == 0) return setGraph("Overview...");
		if (methodName.equals("setGraph"     )       && nPar == 1) return setGraph(parameter[0]);
		if (methodName.equals("getGraph"     )       && nPar == 0) return getGraph();
        if (methodName.startsWith("pdGraph.")) {
            // The matching child opens only if rDialog is not already that type; if it still is
            // not (child refused to close or no graph picked), the command is dropped with "".
            if (!(rDialog instanceof PDGraph)) showGraphDialog();
            if (!(rDialog instanceof PDGraph)) return "";
            // The rest of the name after the first dot goes to the child together with the
            // unchanged parameters.
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameter);
        }
        if (methodName.startsWith("pdGraphTitle.")) {
            // Opens Title 1 by default when no title child is open.
            if (!(rDialog instanceof PDGraphTitle)) showGraphTitleDialog(0);
            if (!(rDialog instanceof PDGraphTitle)) return "";
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameter);
        }
        if (methodName.startsWith("pdGraphDrawingOrder.")) {
            if (!(rDialog instanceof PDGraphDrawingOrder)) showGraphDrawingOrderDialog();
            if (!(rDialog instanceof PDGraphDrawingOrder)) return "";
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameter);
        }
        if (methodName.startsWith("pdGraphGet.")) {
            if (!(rDialog instanceof PDGraphGet)) showGraphGetDialog();
            if (!(rDialog instanceof PDGraphGet)) return "";
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameter);
        }
        if (methodName.startsWith("pdMakeMap.")) {
            if (!(rDialog instanceof PDMakeMap)) showMakeMapDialog();
            if (!(rDialog instanceof PDMakeMap)) return "";
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameter);
        }
        if (methodName.startsWith("pdGraphSaveAsDrawingObjects.")) {
            if (!(rDialog instanceof PDGraphSaveAsDrawingObjects)) showGraphSaveAsDrawingObjectsDialog();
            if (!(rDialog instanceof PDGraphSaveAsDrawingObjects)) return "";
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameter);
        }
		if (methodName.equals("setMap"        )       && nPar == 1) return setMap(String2.toInt(parameter[0]));
		if (methodName.equals("getMap"        )       && nPar == 0) return "" + getMap();
        if (methodName.startsWith("pdGraphMap.")) {
            if (!(rDialog instanceof PDGraphMap)) {
                // Opens the map child through setMap(1), index 1 being the first entry after the
                // header; this also writes a setMap macro line, and setMap's return value is
                // passed back if the child still did not open.
                String error = setMap(1);
                if (!(rDialog instanceof PDGraphMap)) return error;
            }
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameter);
        }
		if (methodName.equals("setDataset"    )       && nPar == 1) return setDataset(String2.toInt(parameter[0]));
		if (methodName.equals("getDataset"    )       && nPar == 0) return "" + getDataset();
        if (methodName.startsWith("pdGraphDataset.")) {
            if (!(rDialog instanceof PDGraphDataset)) {
                // Same as the map case, with index 1 of the dataset choice.
                String error = setDataset(1);
                if (!(rDialog instanceof PDGraphDataset)) return error;
            }
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameter);
        }
		if (methodName.equals("setFunction"   )       && nPar == 1) return setFunction(String2.toInt(parameter[0]));
		if (methodName.equals("getFunction"   )       && nPar == 0) return "" + getFunction();
        if (methodName.startsWith("pdGraphFunction.")) {
            if (!(rDialog instanceof PDGraphFunction)) {
                // Same as the map case, with index 1 of the function choice.
                String error = setFunction(1);
                if (!(rDialog instanceof PDGraphFunction)) return error;
            }
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameter);
        }
        if (methodName.equals("pressXAxisOverview"    )       && nPar == 0) return setXAxis("Overview...");
        if (methodName.equals("setXAxis"      )       && nPar == 1) return setXAxis(parameter[0]);
        if (methodName.equals("getXAxis"      )       && nPar == 0) return getXAxis();
        if (methodName.equals("pressYAxisOverview")       && nPar == 0) return setYAxis("Overview...");
        if (methodName.equals("setYAxis"      )       && nPar == 1) return setYAxis(parameter[0]);
        if (methodName.equals("getYAxis"      )       && nPar == 0) return getYAxis();
        if (methodName.equals("pressZAxisOverview")       && nPar == 0) return setZAxis("Overview...");
        if (methodName.equals("setZAxis"      )       && nPar == 1) return setZAxis(parameter[0]);
        if (methodName.equals("getZAxis"      )       && nPar == 0) return getZAxis();
        if (methodName.equals("pressAllAxesOverview") && nPar == 0) return setAllAxes("Overview...");
        if (methodName.equals("setAllAxes"    )       && nPar == 1) return setAllAxes(parameter[0]);
        if (methodName.equals("getAllAxes"    )       && nPar == 0) return getAllAxes();
        if (methodName.startsWith("pdGraphAxis.")) {
            // With no axis child open, the X axis overview is opened as the default target.
            if (!(rDialog instanceof PDGraphAxis)) showGraphAxisDialog(0);
            if (!(rDialog instanceof PDGraphAxis)) return "";
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameter);
        }
        if (methodName.startsWith("pdGraphAxisLabels.")) {
            // Defaults to the X axis labels child.
            if (!(rDialog instanceof PDGraphAxisLabels)) showGraphAxisLabelsDialog(0);
            if (!(rDialog instanceof PDGraphAxisLabels)) return "";
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameter);
        }
        if (methodName.startsWith("pdGraphAxisLine.")) {
            // Defaults to the X axis line (part 1) child.
            if (!(rDialog instanceof PDGraphAxisLine)) showGraphAxisLineDialog(0, 1);
            if (!(rDialog instanceof PDGraphAxisLine)) return "";
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameter);
        }
        if (methodName.startsWith("pdGraphAxisTitle.")) {
            // Defaults to X axis Title 1.
            if (!(rDialog instanceof PDGraphAxisTitle)) showGraphAxisTitleDialog(0, 1);
            if (!(rDialog instanceof PDGraphAxisTitle)) return "";
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameter);
        }
        if (methodName.equals("pressLegend"   )    && nPar == 0) return pressLegend();
        // pressLegendOverview is accepted as another name for pressLegend.
        if (methodName.equals("pressLegendOverview")    && nPar == 0) return pressLegend();
        if (methodName.startsWith("pdGraphLegend.")) {
            if (!(rDialog instanceof PDGraphLegend)) showGraphLegendDialog();
            if (!(rDialog instanceof PDGraphLegend)) return "";
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameter);
        }
		if (methodName.equals("setComment"    )       && nPar == 1) return setComment(String2.toInt(parameter[0]));
		if (methodName.equals("getComment"    )       && nPar == 0) return "" + getComment();
        if (methodName.startsWith("pdGraphComment.")) {
            if (!(rDialog instanceof PDGraphComment)) {
                // Same as the map case, with index 1 of the comment choice.
                String error = setComment(1);
                if (!(rDialog instanceof PDGraphComment)) return error;
            }
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameter);
        }
        // The parameter text is read with String2.toBoolean before being applied.
        if (methodName.equals("setIsVisible"  )       && nPar == 1) return setIsVisible(String2.toBoolean(parameter[0]));
        if (methodName.equals("getIsVisible"  )       && nPar == 0) return "" + getIsVisible();
        if (methodName.equals("setGroup"      )       && nPar == 1) return setGroup(parameter[0]);
        if (methodName.equals("changeGroup"   )       && nPar == 1) return changeGroup(parameter[0]);
        if (methodName.equals("getGroup"      )       && nPar == 0) return getGroup();
        if (methodName.equals("pressGroupPlus")       && nPar == 0) return pressGroupPlus();
        if (methodName.equals("pressGroupMinus")      && nPar == 0) return pressGroupMinus();
        if (methodName.equals("pressPickOne"    )       && nPar == 0) return pressPickOne();
        if (methodName.startsWith("pdPickOne.")) {
            if (!(rDialog instanceof PDPickOne)) {
                // Opening goes through pressPickOne, so its macro line is written and its message
                // is returned if the child still did not open.
                String error = pressPickOne();
                if (!(rDialog instanceof PDPickOne)) return error;
            }
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameter);
        }
        if (methodName.equals("pressUnpickOne"    )       && nPar == 0) return pressUnpickOne();
        if (methodName.startsWith("pdUnpickOne.")) {
            if (!(rDialog instanceof PDUnpickOne)) {
                String error = pressUnpickOne();
                if (!(rDialog instanceof PDUnpickOne)) return error;
            }
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameter);
        }
        if (methodName.equals("pressPickBox"    )       && nPar == 0) return pressPickBox();
        if (methodName.startsWith("pdPickBox.")) {
            if (!(rDialog instanceof PDPickBox)) {
                String error = pressPickBox();
                if (!(rDialog instanceof PDPickBox)) return error;
            }
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameter);
        }
        if (methodName.equals("pressPickGroups"    )       && nPar == 0) return pressPickGroups();
        if (methodName.startsWith("pdPickGroups.")) {
            if (!(rDialog instanceof PDPickGroups)) {
                String error = pressPickGroups();
                if (!(rDialog instanceof PDPickGroups)) return error;
            }
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameter);
        }
        if (methodName.equals("pressPickList"    )       && nPar == 0) return pressPickList();
        if (methodName.startsWith("pdPickList.")) {
            if (!(rDialog instanceof PDPickList)) {
                String error = pressPickList();
                if (!(rDialog instanceof PDPickList)) return error;
            }
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameter);
        }
        if (methodName.equals("pressPickAll"    )       && nPar == 0) return pressPickAll();
        if (methodName.equals("pressUnpickAll"    )       && nPar == 0) return pressUnpickAll();
        if (methodName.equals("pressMove"    )          && nPar == 0) return pressMove();
        if (methodName.startsWith("pdMove.")) {
            if (!(rDialog instanceof PDMove)) {
                // pressMove records its macro line before checking, and returns "" when the dialog
                // cannot open.
                String error = pressMove();
                if (!(rDialog instanceof PDMove)) return error;
            }
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameter);
        }
        if (methodName.equals("pressCopy"    )          && nPar == 0) return pressCopy();
        if (methodName.startsWith("pdCopy.")) {
            if (!(rDialog instanceof PDCopy)) {
                String error = pressCopy();
                if (!(rDialog instanceof PDCopy)) return error;
            }
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameter);
        }
        if (methodName.equals("pressDelete"    )          && nPar == 0) return pressDelete();
        if (methodName.startsWith("pdEditGraphD.")) {
            if (!(rDialog instanceof PDEditGraphD)) {
                // pressDelete hides the picked entries before its child opens, so replaying a
                // pdEditGraphD command without that child open also makes them invisible.
                String error = pressDelete();
                if (!(rDialog instanceof PDEditGraphD)) return error;
            }
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameter);
        }
        if (methodName.equals("pressMoveOne"    )          && nPar == 0) return pressMoveOne();
        if (methodName.startsWith("pdMoveOne.")) {
            if (!(rDialog instanceof PDMoveOne)) {
                String error = pressMoveOne();
                if (!(rDialog instanceof PDMoveOne)) return error;
            }
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameter);
        }
        if (methodName.equals("pressMoveAll"    )          && nPar == 0) return pressMoveAll();
        if (methodName.startsWith("pdMoveAll.")) {
            if (!(rDialog instanceof PDMoveAll)) {
                String error = pressMoveAll();
                if (!(rDialog instanceof PDMoveAll)) return error;
            }
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameter);
        }
        if (methodName.equals("pressMakeVisible" )       && nPar == 0) return pressMakeVisible();
        if (methodName.equals("pressHide"        )       && nPar == 0) return pressHide();
        if (methodName.equals("pressShow"        )       && nPar == 0) return pressShow();
        if (methodName.equals("pressVisibleGroups" )     && nPar == 0) return pressVisibleGroups();
        if (methodName.startsWith("pdVisibleGroups.")) {
            if (!(rDialog instanceof PDVisibleGroups)) {
                String error = pressVisibleGroups();
                if (!(rDialog instanceof PDVisibleGroups)) return error;
            }
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameter);
        }
        if (methodName.equals("pressSaveInFile"        )       && nPar == 0) return pressSaveInFile();
        if (methodName.equals("pressUndoAll"       )  && nPar == 0) return pressUndoAll();
        if (methodName.equals("pressCloseWindow"   ) && nPar == 0) return pressCloseWindow();
        
        // Falls through here for unknown names and for known names given the wrong number of
        // parameters.
        return Translate.MethodNotRecognized + methodName + " with " + nPar + " parameters.";
    }


    PDEditGraph(CoPlot tCoPlot) {
        super(tCoPlot, "Edit : Graph", false);
        coPlot = tCoPlot;
        // The drawing and its path and graph array are fetched once here and used for the life of
        // the dialog.
        drawing = coPlot.drawing;
        path = drawing.path;
        graphArray = drawing.graphArray;
        setResizable(false); 
        setLayout(new GridBagLayout());

		keyListener = new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Every key press first makes sure a snapshot exists, so Undo All returns to the
				// drawing as it was before the first change made from this dialog.
				if (undoDraw == null) setupUndo();
				// Escape closes the dialog, and the event is consumed.
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					pressCloseWindow();
					e.consume(); //consume the key event so nothing else receives it
				} else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					Object source = e.getSource();
					// Enter on the checkbox flips its state through setIsVisible; on a button it
					// runs the same press method as a mouse press.
					if (       source == isVisible) setIsVisible(!getIsVisible());
					else if (  source == legend) pressLegend();
					else if (  source == groupPlus) pressGroupPlus();  
					else if (  source == groupMinus) pressGroupMinus(); 
					else if (  source == pickOne) pressPickOne(); 
					else if (  source == unpickOne) pressUnpickOne();
					else if (  source == pickBox) pressPickBox(); 
					else if (  source == pickGroups) pressPickGroups(); 
					else if (  source == pickList) pressPickList(); 
					else if (  source == unpickAll) pressUnpickAll();
					else if (  source == pickAll) pressPickAll(); 
					else if (  source == move) pressMove();
					else if (  source == copy) pressCopy();
					else if (  source == delete) pressDelete();
					else if (  source == moveOne) pressMoveOne();
					else if (  source == moveAll) pressMoveAll();
					else if (  source == hide) pressHide();
					else if (  source == show) pressShow();
					else if (  source == visibleGroups) pressVisibleGroups();
					else if (  source == makeVisible) pressMakeVisible();
					else if (  source == saveInFile) pressSaveInFile();
					else if (  source == undoAll) pressUndoAll();
					else if (  source == close) pressCloseWindow();
				} else if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) 
					e.consume(); //consume the key event so nothing else receives it
			}
		};

		// Enter in the group field is the only action source; it applies the typed text to the
		// picked entries through setGroup.
		actionListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (undoDraw == null) setupUndo();
				Object source = e.getSource();
				if (source == group) setGroup(getGroup());
			}
		};

		mouseListener = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				if (undoDraw == null) setupUndo();
				Object source = e.getSource();
				// Only buttons are handled on press; choices and the checkbox act through
				// itemListener, and the group field through actionListener.
				if (source instanceof O2Button) {
					if (       source == legend) pressLegend();
					else if (  source == groupPlus) pressGroupPlus();  
					else if (  source == groupMinus) pressGroupMinus(); 
					else if (  source == pickOne) pressPickOne(); 
					else if (  source == unpickOne) pressUnpickOne();
					else if (  source == pickBox) pressPickBox(); 
					else if (  source == pickGroups) pressPickGroups(); 
					else if (  source == pickList) pressPickList(); 
					else if (  source == unpickAll) pressUnpickAll();
					else if (  source == pickAll) pressPickAll(); 
					else if (  source == move) pressMove();
					else if (  source == copy) pressCopy();
					else if (  source == delete) pressDelete();
					else if (  source == moveOne) pressMoveOne();
					else if (  source == moveAll) pressMoveAll();
					else if (  source == hide) pressHide();
					else if (  source == show) pressShow();
					else if (  source == visibleGroups) pressVisibleGroups();
					else if (  source == makeVisible) pressMakeVisible();
					else if (  source == saveInFile) pressSaveInFile();
					else if (  source == undoAll) pressUndoAll();
					else if (  source == close) pressCloseWindow();
					// The press is consumed after the matching method runs, for any O2Button
					// source.
					e.consume(); 
				}
			}
			// Status-line help only; unlike the other handlers this one does not take an undo
			// snapshot.
			public void mouseEntered(MouseEvent e) {
				Object source = e.getSource();
				PTranslate pTranslate = coPlot.pTranslate;
				if (       source == group) coPlot.setStatusSpecify(pTranslate.theGroup());
				else if (  source == graph) coPlot.setStatusLine(pTranslate.editGraph());
				else if (  source == map) coPlot.setStatusLine(pTranslate.editMap());
				else if (  source == dataset) coPlot.setStatusLine(pTranslate.editDataset());
				else if (  source == function) coPlot.setStatusLine(pTranslate.editFunction());
				else if (  source == xAxis) coPlot.setStatusLine(pTranslate.editAxis1() + "X" + pTranslate.editAxis2());
				else if (  source == yAxis) coPlot.setStatusLine(pTranslate.editAxis1() + "Y" + pTranslate.editAxis2());
				else if (  source == zAxis) coPlot.setStatusLine(pTranslate.editAxis1() + "Z" + pTranslate.editAxis2());
				else if (  source == allAxes) coPlot.setStatusLine(pTranslate.editAxes());
				else if (  source == comment) coPlot.setStatusLine(pTranslate.editComment());
				else if (  source == isVisible) coPlot.setStatusLine(pTranslate.graphVisible());
				else if (  source == legend) coPlot.setStatusLine(pTranslate.editLegend());
				else if (  source == groupPlus) coPlot.setStatusPlus(pTranslate.theGroup());  
				else if (  source == groupMinus) coPlot.setStatusMinus(pTranslate.theGroup()); 
				else if (  source == pickOne) coPlot.setStatusPickOne(pTranslate.graph()); 
				else if (  source == unpickOne) coPlot.setStatusUnpickOne(pTranslate.graph());
				else if (  source == pickBox) coPlot.setStatusPickBox(pTranslate.graph()); 
				else if (  source == pickGroups) coPlot.setStatusPickGroups(pTranslate.graph()); 
				else if (  source == pickList) coPlot.setStatusPickList(pTranslate.graph()); 
				else if (  source == unpickAll) coPlot.setStatusUnpickAll(pTranslate.graph());
				else if (  source == pickAll) coPlot.setStatusPickAll(pTranslate.graph()); 
				else if (  source == move) coPlot.setStatusLine(pTranslate.scaleRotateMove());
				else if (  source == copy) coPlot.setStatusLine(pTranslate.makeCopies());
				else if (  source == delete) coPlot.setStatusLine(pTranslate.deleteAll());
				else if (  source == moveOne) coPlot.setStatusLine(pTranslate.moveOne());
				else if (  source == moveAll) coPlot.setStatusLine(pTranslate.moveAll());
				else if (  source == hide) coPlot.setStatusLine(pTranslate.hide());
				else if (  source == show) coPlot.setStatusLine(pTranslate.show());
				else if (  source == visibleGroups) coPlot.setStatusLine(pTranslate.visibleGroups());
				else if (  source == makeVisible) coPlot.setStatusLine(pTranslate.makeVisible());
				else if (  source == saveInFile) coPlot.setStatusLine(pTranslate.saveInDrawFile());
				else if (  source == undoAll) coPlot.setStatusLine(pTranslate.undoDialog());
				else if (  source == close) coPlot.setStatusLine(pTranslate.close());
			}
			// Clears the help text and also takes the undo snapshot if none exists yet.
			public void mouseExited(MouseEvent e) {
				if (undoDraw == null) setupUndo();
				coPlot.setStatusLine(" ");
			}
		};

		// Each choice change is routed to its set method with the current selection; those methods
		// record a macro line and put the header back.
		itemListener =  new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (undoDraw == null) setupUndo();
				Object source = e.getSource();
				if (       source == graph) setGraph(getGraph());
				else if (  source == map) setMap(getMap());
				else if (  source == dataset) setDataset(getDataset());
				else if (  source == function) setFunction(getFunction());
				else if (  source == xAxis) setXAxis(getXAxis());
				else if (  source == yAxis) setYAxis(getYAxis());
				else if (  source == zAxis) setZAxis(getZAxis());
				else if (  source == allAxes) setAllAxes(getAllAxes());
				else if (  source == comment) setComment(getComment());
				else if (  source == isVisible) setIsVisible(getIsVisible());
			}
		};

        // Item order matters only through the labels setGraph compares; the blank item at index 4
        // matches none of them and opens nothing.
        graph = new O2Choice();
		graph.add("    Graph:"); //not translated: a system-like button
		graph.add("Overview...");
		graph.add("Title 1...");
		graph.add("Title 2...");
		graph.add("");
		graph.add("Drawing Order...");
		graph.add("Get...");
		graph.add("Make Map...");
		graph.add("Save As Drawing Objects...");
		addListenersToChoice(graph);
		new O2Label(" Map: ");  //not translated: a system-like button
        // Left empty here; reset, called later in this constructor, fills it.
        map = new O2Choice();
		addListenersToChoice(map);
		new O2Label(" Dataset: ");  //not translated: a system-like button
        dataset = new O2Choice();
		addListenersToChoice(dataset);
		new O2Label(" Function: ");  //not translated: a system-like button
        function = new O2Choice();
		addListenersToChoice(function);
        xAxis = new O2Choice();
		xAxis.add("    X Axis:");  //not translated: a system-like button
		// Each axis choice gets its header, then the AxisOptions labels starting after chooseFrom.
		xAxis.add(AxisOptions, 1, AxisOptions.length - 1);
		addListenersToChoice(xAxis);
        yAxis = new O2Choice();
		yAxis.add("    Y Axis:");  //not translated: a system-like button
		yAxis.add(AxisOptions, 1, AxisOptions.length - 1);
		addListenersToChoice(yAxis);
        zAxis = new O2Choice();
		zAxis.add("    Z Axis:");  //not translated: a system-like button
		zAxis.add(AxisOptions, 1, AxisOptions.length - 1);
		addListenersToChoice(zAxis);
        allAxes = new O2Choice();
		allAxes.add("    All Axes:");  //not translated: a system-like button
		allAxes.add(AxisOptions, 1, AxisOptions.length - 1);
		addListenersToChoice(allAxes);
		// Left-aligned so its text lines up with the axis choices in the same column.
		legend = newButtonLeft("    Legend...");

		new O2Label(" Comment: ");  //not translated: a system-like button
        comment = new O2Choice();
		addListenersToChoice(comment);

		// Kept in a field because myShowWindow uses its y position to place child dialogs.
		isVisibleLabel = new O2Label(" Visible: "); 
		// Starts checked, but reset below sets the real state and enabled flag.
		isVisible = newCheckbox("", true);
		groupLabel = new O2Label(" Group: ");
        group =  new O2TextField("");
		// The field gets action and mouse listeners but no key listener, so Escape typed in it is
		// not handled by keyListener.
		group.addActionListener(actionListener);
		group.addMouseListener(mouseListener);
		groupPlus = newButton("+");
		groupMinus = newButton(" - ");  
		pickOne = newButton("Pick One...");  
		unpickOne = newButton("Unpick One...");
		pickBox = newButton("Pick Box...");  
		pickGroups = newButton("Pick Groups...");  
		pickList = newButton("Pick List...");
		pickAll = newButton("Pick All");  
		unpickAll = newButton("Unpick All");
		move = newButton("Move...");  
        copy = newButton("Copy..."); 
		delete = newButton("Delete...");  
		moveOne = newButton("Move One...");  
		moveAll = newButton("Move All...");
		// Initial label matches the state lowMakeVisible(true) would leave, offering to hide.
		makeVisible = newButton("Make Invisible");  
		hide = newButton("Hide");  
		show = newButton("Show");  
		visibleGroups = newButton("Visible Groups...");  
		saveInFile = newButton("Save In File...");  
		undoAll = newButton("Undo All");  
		// Enabled from the drawing's setting when the dialog is built; setupUndo checks the same
		// setting before each snapshot.
		undoAll.setEnabled(drawing.getEnableUndoAll());
		close = newButton("Close");

		// The window's close box goes through pressCloseWindow, like Escape and the Close button.
		addWindowListener(new WindowAdapter(){public void windowClosing(WindowEvent e) {pressCloseWindow();}});

        // Runs before layout so the map, dataset, function and comment choices have their items
        // and every control has its enabled state before packing.
        reset(false,  "");

		//*** layout the widgets
		int rowNum = 1;
        // O2.constrain places a component in the GridBagLayout; after the component come column,
        // row, width and height. The left choices occupy rows 2 to 6 in columns 1 and 2.
        O2.constrain(this, O2.getCorner(), 	            0, 0,        1, 1,  0, 0, 0, 17);
        O2.constrain(this, graph, 	                    1, ++rowNum, 2, 1,  0, 0, 0, 100);
        O2.constrain(this, map, 	                    1, ++rowNum, 2, 1,  0, 0, 0, 100);
        O2.constrain(this, dataset, 	                1, ++rowNum, 2, 1,  0, 0, 0, 100);
        O2.constrain(this, function, 	                1, ++rowNum, 2, 1,  0, 0, 0, 100);
        O2.constrain(this, comment, 	                1, ++rowNum, 2, 1,  0, 0, 0, 100);

        // Restarts the row count so the axis choices and Legend sit in rows 2 to 6 of columns 3 to
        // 5, beside the left choices.
        rowNum = 1;
        O2.constrain(this, xAxis, 	                    3, ++rowNum, 3, 1,  0, 0, 0, 100); 
        O2.constrain(this, yAxis, 	                    3, ++rowNum, 3, 1,  0, 0, 0, 100); 
        O2.constrain(this, zAxis, 	                    3, ++rowNum, 3, 1,  0, 0, 0, 100); 
        O2.constrain(this, allAxes, 	                    3, ++rowNum, 3, 1,  0, 0, 0, 100); 
        O2.constrain(this, legend,                      3, ++rowNum, 3, 1,  0, 0, 0, 100); 

        // Jumps to row 12, so the Visible and Group rows begin at 13 after a corner cell in row
        // 12.
        rowNum = 11;
        O2.constrain(this, O2.getCorner(), 	            0, ++rowNum, 1, 1,  0, 0, 0, 100);
        O2.constrain(this, isVisibleLabel,              1, ++rowNum, 1, 1,  0, 0, 0, 100);
        O2.constrain(this, isVisible,                   2, rowNum,   4, 1,  0, 0, 0, 100);
        O2.constrain(this, groupLabel,                  1, ++rowNum, 1, 1,  0, 0, 0, 100);
        O2.constrain(this, group,                  2, rowNum,  2, 1,
			0, 0, 0, 100);
        O2.constrain(this, groupPlus,                   4, rowNum,   1, 1,  0, 0, 0, 100);
        O2.constrain(this, groupMinus,                  5, rowNum,   1, 1,  0, 0, 0, 100);
        O2.constrain(this, O2.getCorner(), 	            3, ++rowNum, 1, 1,  1, 0, 0, 100); //spacer

		// Pick count and buttons start at row 16, leaving the spacer row above them.
		rowNum = 15;
        O2.constrain(this, nPickedLabel,               	1, ++rowNum, 5, 1,  0, 0, 0, 100);
        O2.constrain(this, pickOne,                     1, ++rowNum, 1, 1,  0, 0, 0, 100);
        O2.constrain(this, pickBox,                     2, rowNum,   1, 1,  0, 0, 0, 100);
        O2.constrain(this, pickList,                    3, rowNum,   3, 1,  0, 0, 0, 100);
        O2.constrain(this, unpickOne,                   1, ++rowNum, 1, 1,  0, 0, 0, 100);
        O2.constrain(this, pickGroups,                  3, rowNum,   3, 1,  0, 0, 0, 100);
        O2.constrain(this, unpickAll,                   1, ++rowNum, 1, 1,  0, 0, 0, 100);
        O2.constrain(this, pickAll,                     2, rowNum,   1, 1,  0, 0, 0, 100);
        O2.constrain(this, move,                        1, ++rowNum, 1, 1,  0, 0, 0, 100);
        O2.constrain(this, copy,                        2, rowNum,   1, 1,  0, 0, 0, 100);
        O2.constrain(this, delete,                      3, rowNum,   3, 1,  0, 0, 0, 100);
        O2.constrain(this, moveOne,                     1, ++rowNum, 1, 1,  0, 0, 0, 100);
        O2.constrain(this, moveAll,                     2, rowNum,   1, 1,  0, 0, 0, 100);
        O2.constrain(this, hide,                        1, ++rowNum, 1, 1,  0, 0, 0, 100);
        O2.constrain(this, show,                        2, rowNum,   1, 1,  0, 0, 0, 100);
        O2.constrain(this, makeVisible,                        3, rowNum,   3, 1,  0, 0, 0, 100);
        O2.constrain(this, saveInFile,          2, ++rowNum, 1, 1,  0, 0, 0, 100);
        O2.constrain(this, visibleGroups,                     3, rowNum,   3, 1,  0, 0, 0, 100);
        O2.constrain(this, undoAll,                     1, ++rowNum, 1, 1,  0, 0, 0, 17);
        O2.constrain(this, close,                       3, rowNum,   3, 1,  0, 0, 0, 13);

        // A corner cell after the last button row and past column 5 closes off the grid.
        O2.constrain(this, O2.getCorner(), 	            6, ++rowNum, 1, 1,  0, 0, 0, 17); 

		// Sizes the window to the laid-out components; the window cannot be resized afterwards.
		O2Window.pack(this);
    }
}
