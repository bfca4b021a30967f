/*
 * Non-modal dialog that lets the user pick a graph type, a datafile, a label column, up to twelve
 * data columns and the titles, then creates a bar graph object in the drawing at a clicked or
 * typed center point. User actions arrive through the listener classes and the anonymous listeners
 * built in the constructor. The public set and press methods first try to close any open child
 * dialog, mostly record a macro call, and then do the work in a low* method, so processMethod
 * replays the same path. The object count at opening drives Undo and Edit. lowClose saves the
 * choices into the drawing and detaches what the constructor attached.
 */
package com.selvinex;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;

class PDCreateBarGraph extends ResetableDialog 
  implements ArrowKeyListener {

  /**
   * Puts keyboard focus on the graph type choice, which sits in the top input row of the layout.
   */
  public void setInitialFocus() {
    graphType.requestFocus();
  }

  /**
   * Item labels of the graph type choice. lowClickMouse compares the selection against them to
   * choose the representation, and treats any label starting with "Horizontal" as a rotated graph,
   * so new horizontal types need that prefix.
   */
  static final String AGrouped      = "Grouped",
                      AStacked      = "Stacked",
                      A100          = "100%",
                      HGrouped      = "Horizontal Grouped",
                      HStacked      = "Horizontal Stacked",
                      H100          = "Horizontal 100%";
  /**
   * Axis numbers passed to columnChoice: XAxis for the labels choice and YAxis for each data
   * column choice.
   */
  static final int     XAxis = 0,
                      YAxis = 1;

  CoPlot coPlot;
  Drawing drawing;
  ArrayDouble markedX, markedY;
  /**
   * Kept so lowClose can remove exactly the canvas listeners the constructor added.
   */
  MouseMotionAdapter motionAdapter;
  MouseAdapter mouseAdapter;

  String error =  "";
  int lastOfType;

  /**
   * Sizes the per-row arrays below. It must stay declared before them because Java runs field
   * initializers in order, and changing it after construction would not resize the arrays.
   */
  int maxDataColumn = 12;
  O2BufferedPanel panel = new O2BufferedPanel();

 
  O2Choice graphType;
  O2Choice datafile, labelsColumn;
  /**
   * One choice per data row. A selected index of 0 is treated as no column, both by lowClickMouse
   * and by the blank buttons.
   */
  O2Choice[] dataColumn = new O2Choice[maxDataColumn];
  O2TextField graphTitle, yAxisTitle;
  /**
   * Last text seen for each field, so the change* methods record a macro entry only when the text
   * really changed.
   */
  String oGraphTitle =  "", oYAxisTitle =  "";
  O2TextField centerX, centerY;
  String oCenterX = "", oCenterY = "";
  O2TextField  groupForNewObjects;
  String oGroupForNewObjects =  "";
  /**
   * Per-row buttons that blank, step up or step down the matching data column choice.
   * GraphButtonMouseListener and GraphKeyListener find the row by scanning these arrays.
   */
  O2Button[] dataColumnBlank = new O2Button[maxDataColumn]; 
  O2Button[] dataColumnPlus = new O2Button[maxDataColumn]; 
  O2Button[] dataColumnMinus = new O2Button[maxDataColumn]; 
  O2Button graphTypePlus, graphTypeMinus;
  O2Button labelsColumnBlank, labelsColumnPlus, labelsColumnMinus;
  O2Button graphTitleDefault, graphTitleAmpersand, graphTitleTag;
  O2Button yAxisTitleDefault, yAxisTitleAmpersand, yAxisTitleTag;
  O2Button groupForNewObjectsPlus, groupForNewObjectsMinus;
  O2Button edit, undo, close;
  /**
   * The child dialog opened by an & or tag button, if any. The set and press methods here first
   * ask it to close and stop with its error if it does not.
   */
  ResetableDialog rDialog;
  ArrayBoolean rowOk = new ArrayBoolean();

  /**
   * Number of drawing objects when the dialog opened. Anything beyond it was added here, and that
   * is what Undo removes and Edit opens.
   */
  int oNObjects;

  /**
   * Shared listeners attached by newButton, newTextField and addListenersToChoice. They must exist
   * before those helpers run, which is why the constructor builds them first.
   */
  KeyAdapter keyListener;
  ActionListener actionListener;
  MouseListener mouseListener;
  ItemListener itemListener;


  /**
   * Creates a button wired to the shared key and mouse listeners, so both Enter and clicks reach
   * the press methods.
   */
  O2Button newButton(String s) {
    O2Button button = new O2Button(s);
    button.addKeyListener(keyListener);
    button.addMouseListener(mouseListener);
    return button;
  }

  /**
   * Text field wired so Enter fires the action listener, which commits the text through the
   * matching set method, and so keys reach GraphKeyListener.
   */
  O2TextField newTextField(String s) {
    O2TextField field = new O2TextField(s);
    field.addActionListener(actionListener);
    field.addKeyListener(keyListener);
    return field;
  }

  O2TextField newTextField(String s, int columns) {
    O2TextField field = new O2TextField(s, columns);
    field.addActionListener(actionListener);
    field.addKeyListener(keyListener);
    return field;
  }

  /**
   * Selection changes go to itemListener and keys to GraphKeyListener.
   */
  void addListenersToChoice(O2Choice choice) {
    choice.addItemListener(itemListener);
    choice.addKeyListener(keyListener);
  }
  


  /**
   * Rebuilds the label and data column choices for the selected datafile. With no datafile the
   * choices are emptied, and are created first if still null. Otherwise the labels choice gets 1,
   * and data row col gets col + 2 when that column exists, else 0, as the last columnChoice
   * argument. With 4 columns, Data 1 to 3 get 2, 3 and 4, and every later row gets 0.
   */
  void resetColumnChoices() {
    int df = getDatafile();
    // Loads the datafile into drawing.datafile, which the rest of this method reads.
    drawing.getDatafile(df);
    if (drawing.datafile == null) {
      if (labelsColumn == null) labelsColumn = new O2Choice();
      labelsColumn.removeAll();
      for (int col = 0; col < maxDataColumn; col++) {
        if (dataColumn[col] == null) dataColumn[col] = new O2Choice();
        dataColumn[col].removeAll();
      }
      return;
    }

    int nCol = drawing.datafile.nCols();
    labelsColumn = 
      drawing.datafile.columnChoice(labelsColumn, null, XAxis, null, 1);
    for (int col = 0; col < maxDataColumn; col++) {
      dataColumn[col] = 
        drawing.datafile.columnChoice(dataColumn[col], "", YAxis, null, 
          col + 2 <= nCol? col + 2 : 0);
    }
  }

 
  /**
   * Only the selection changes here; lowClickMouse reads it when the next graph is made.
   */
  public String setGraphType(String gt) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    O2.select(graphType, gt);
    addToMacro("setGraphType", gt);
    return "";
  }
  public String getGraphType() {return graphType.getSelectedItem(); }
  /**
   * Steps the graph type selection by one. The macro entry is recorded before the change, and
   * going past the first or last item is left to O2.select.
   */
  public String pressGraphTypePlus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressGraphTypePlus", "");
    O2.select(graphType, graphType.getSelectedIndex() + 1);
    return "";
  }
  public String pressGraphTypeMinus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressGraphTypeMinus", "");
    O2.select(graphType, graphType.getSelectedIndex() - 1);
    return "";
  }

 
  /**
   * Datafile numbers are one-based here and in getDatafile, while the choice is zero-based, so
   * datafile 1 is item 0.
   */
  public String setDatafile(int df) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("setDatafile", "" + df);
    return lowSetDatafile(df);
  }
  /**
   * Does the work without recording a macro entry. It also rebuilds the column choices because
   * their contents depend on the datafile.
   */
  String lowSetDatafile(int df) {
    O2.select(datafile, df-1);
    resetColumnChoices();
    return "";
  }
  public int getDatafile() {return datafile.getSelectedIndex() + 1;}

 
  /**
   * Unlike the datafile, the labels column number is the choice index itself. Index 0 is the item
   * pressLabelsColumnBlank selects, and lowClickMouse then uses no labels.
   */
  public String setLabelsColumn(int col) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("setLabelsColumn", "" + col);
    O2.select(labelsColumn, col);
    return "";
  }
  public int getLabelsColumn() {return labelsColumn.getSelectedIndex();}
  public String pressLabelsColumnBlank() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressLabelsColumnBlank", "");
    O2.select(labelsColumn, 0);
    return "";
  }
  public String pressLabelsColumnPlus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressLabelsColumnPlus", "");
    O2.select(labelsColumn, getLabelsColumn() + 1);
    return "";
  }
  public String pressLabelsColumnMinus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressLabelsColumnMinus", "");
    O2.select(labelsColumn, getLabelsColumn() - 1);
    return "";
  }


  /**
   * dc is the one-based data row (1 to maxDataColumn) and col is the index to select in that row's
   * choice.
   */
  public String setDataColumn(int dc, int col) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("setDataColumn", dc + ", " + col);
    return lowSetDataColumn(dc, col);
  }
  /**
   * Rejects rows outside 1..maxDataColumn with a MustBe.between message instead of indexing the
   * array. For example, dc 13 with 12 rows returns that message and changes nothing.
   */
  String lowSetDataColumn(int dc, int col) {
    if (dc < 1 || dc > maxDataColumn) 
      return MustBe.between("PDCreateBarGraph.setDataColumn", "Which", dc, 1.0, maxDataColumn);
    O2.select(dataColumn[dc - 1], col);
    return "";
  }
  /**
   * Returns 0 for an out-of-range row, the same value as an unselected row, so lowClickMouse
   * simply skips it.
   */
  public int getDataColumn(int dc) {
    if (dc < 1 || dc > maxDataColumn) return 0;
    return dataColumn[dc - 1].getSelectedIndex();
  }
  public String pressDataColumnBlank(int dc) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressDataColumnBlank", "" + dc);
    return lowSetDataColumn(dc, 0);
  }
  /**
   * Plus and minus read the current index and select one more or one less. The row check happens
   * in lowSetDataColumn, after the macro entry is recorded.
   */
  public String pressDataColumnPlus(int dc) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressDataColumnPlus", "" + dc);
    return lowSetDataColumn(dc, getDataColumn(dc) + 1);
  }
  public String pressDataColumnMinus(int dc) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressDataColumnMinus", "" + dc);
    return lowSetDataColumn(dc, getDataColumn(dc) - 1);
  }

 
  /**
   * Commit path used when Enter is pressed in the title field. lowSetGraphTitle also updates
   * oGraphTitle, so a following changeGraphTitle with the same text adds no duplicate macro entry.
   */
  public String setGraphTitle(String s) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("setGraphTitle", String2.quote(s));
    return lowSetGraphTitle(s);
  }
  String lowSetGraphTitle(String s) {
    graphTitle.setText(s);
    oGraphTitle = s;
    return "";
  }

 
  /**
   * Records a macro call only when the text differs from oGraphTitle, so repeated calls with the
   * same text add one entry at most.
   */
  public String changeGraphTitle(String s) {
    graphTitle.setText(s);
    if (!s.equals(oGraphTitle))
      addToMacro("changeGraphTitle", String2.quote(s));
    oGraphTitle = s;
    return  "";
  }

  public String getGraphTitle() {return graphTitle.getText();}
  /**
   * Sets the title to "." through the low path, so only the press itself is recorded.
   */
  public String pressGraphTitleDefault() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressGraphTitleDefault", "");
    return lowSetGraphTitle(".");
  }
  /**
   * Opens a PDEntity child dialog tied to the title field, placed beside this dialog, and stores
   * it in rDialog so the next action can close it. The wait cursor covers its construction, and
   * this press records no macro entry.
   */
  public String pressGraphTitleAmpersand() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    O2.setWaitCursor(this);
    rDialog = new PDEntity(coPlot, this, graphTitle);
    O2.setDefaultCursor(this);
    O2.showLeftWindow(rDialog, getBounds());
    GUI.setInitialFocus(rDialog);
    return "";
  }
  /**
   * Same flow as the & button, but with a DInsertTag child dialog.
   */
  public String pressGraphTitleTag() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    O2.setWaitCursor(this);
    rDialog = 
      new DInsertTag(coPlot, this, graphTitle);
    O2.setDefaultCursor(this);
    O2.showLeftWindow(rDialog, getBounds());
    GUI.setInitialFocus(rDialog);
    return "";
  }

 
  /**
   * The Y axis title methods mirror the graph title ones, with oYAxisTitle as the remembered
   * value.
   */
  public String setYAxisTitle(String s) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("setYAxisTitle", String2.quote(s));
    return lowSetYAxisTitle(s);
  }
  String lowSetYAxisTitle(String s) {
    yAxisTitle.setText(s);
    oYAxisTitle = s;
    return "";
  }

 
  public String changeYAxisTitle(String s) {
    yAxisTitle.setText(s);
    if (!s.equals(oYAxisTitle))
      addToMacro("changeYAxisTitle", String2.quote(s));
    oYAxisTitle = s;
    return  "";
  }

  public String getYAxisTitle() {return yAxisTitle.getText();}
  public String pressYAxisTitleDefault() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressYAxisTitleDefault", "");
    return lowSetYAxisTitle(".");
  }
  public String pressYAxisTitleAmpersand() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    O2.setWaitCursor(this);
    rDialog = new PDEntity(coPlot, this, yAxisTitle);
    O2.setDefaultCursor(this);
    O2.showLeftWindow(rDialog, getBounds());
    GUI.setInitialFocus(rDialog);
    return "";
  }
  public String pressYAxisTitleTag() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    O2.setWaitCursor(this);
    rDialog = 
      new DInsertTag(coPlot, this, yAxisTitle);
    O2.setDefaultCursor(this);
    O2.showLeftWindow(rDialog, getBounds());
    GUI.setInitialFocus(rDialog);
    return "";
  }




 
  /**
   * Committing a typed center X both stores the value and, through lowSetCenterX, creates a graph
   * at the typed point.
   */
  public String setCenterX(String xString) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("setCenterX", String2.quote(xString));
    return lowSetCenterX(xString);
  }
  /**
   * Before placing, the Y field's current text goes through changeCenterY, so an edited but
   * uncommitted Y is recorded in the macro ahead of the placement. positionAction then reads both
   * fields and places the graph.
   */
  String lowSetCenterX(String xString) {
    centerX.setText(xString);
    oCenterX = xString;
    changeCenterY(getCenterY());
    positionAction();
    return "";
  }
  
 
  /**
   * Records only real changes, like changeGraphTitle, and does not place a graph.
   */
  public String changeCenterX(String xString) {
    centerX.setText(xString);
    if (!xString.equals(oCenterX))
      addToMacro("changeCenterX", String2.quote(xString));
    oCenterX = xString;
    return  "";
  }

  
  public String getCenterX() {return centerX.getText();}

 
  public String setCenterY(String yString) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("setCenterY", String2.quote(yString));
    return lowSetCenterY(yString);
  }
  /**
   * Mirror of lowSetCenterX: it flushes the X field through changeCenterX, then places the graph.
   */
  String lowSetCenterY(String yString) {
    centerY.setText(yString);
    oCenterY = yString;
    changeCenterX(getCenterX());
    positionAction();
    return "";
  }
  
 
  public String changeCenterY(String yString) {
    centerY.setText(yString);
    if (!yString.equals(oCenterY))
      addToMacro("changeCenterY", String2.quote(yString));
    oCenterY = yString;
    return  "";
  }
  
  public String getCenterY() {return centerY.getText();}

  void positionAction() {
    lowClickMouse(String2.toDouble( centerX.getText()), 
      String2.toDouble( centerY.getText()), true);
  }

 
  /**
   * Records the click with both coordinates formatted by String2.gen and the create flag, then
   * runs lowClickMouse. The entry is recorded even when lowClickMouse later ignores the point or
   * stops on an error.
   */
  public String clickMouse(double x, double y, boolean create) {
    addToMacro("clickMouse", 
      String2.gen(x, 9, 0) + ", " +
      String2.gen(y, 9, 0) + ", " +
      create);
    lowClickMouse(x, y, create);
    return "";
  }
  /**
   * Updates the center fields and the status line for every on-grid point. With create true it
   * then validates the selections and builds the graph. Any validation error is shown in a dialog
   * and nothing is created.
   */
  public void lowClickMouse(double x, double y, boolean create) {
    //ignore points that are off the grid
    if (x >= 1E295 || y >= 1E295) return;  
    centerX.setText(String2.gen(x, 9, 0));
    centerY.setText(String2.gen(y,9, 0));
    coPlot.setStatusXY(x, y);

    // A right-button press passes false and stops here, so it only moves the center fields.
    if (!create) return;

    // A child dialog that does not close also stops creation without a message, after the center
    // fields have been updated.
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return; 

    // Pending redraws are cancelled before the drawing is changed, and conditionalRedraw is called
    // once at the end.
    coPlot.cancelRedraw();
    String graphTag = "CreateBarGraph";
    String oGraphType = getGraphType();
    //dataset representation codes: 43 grouped, 44 stacked, 45 100%
    int representation = 
      oGraphType.equals(AGrouped) || oGraphType.equals(HGrouped)? 
        43 :
      oGraphType.equals(AStacked) || oGraphType.equals(HStacked)? 
        44 :
      oGraphType.equals(A100) || oGraphType.equals(H100)? 
        45 :
        43;
    // horizontal comes from the prefix alone, so "Horizontal 100%" gives representation 45 with
    // horizontal true.
    boolean horizontal = 
      oGraphType.startsWith("Horizontal");
    drawing.getDatafile(getDatafile());
    Data data = drawing.datafile;
    // error is the local declared above, so messages collect across the checks below and are shown
    // together.
    if (drawing.datafile == null) error += "No datafile has been selected.";

    //validate the column number to determine nDatasets
    int nDatasets = 0;
    // Data columns are collected in row order with blanks skipped. Rows 1 and 3 set to columns 2
    // and 5, with row 2 blank, give nDatasets 2 and dataVars "2,5".
    StringBuffer dataVars = new StringBuffer();
    if (error.length() == 0) {
      for (int col = 1; col <= maxDataColumn; col++) {
        int tdc = getDataColumn(col);
        if (tdc > 0) {
          nDatasets++;
          dataVars.append(getDataColumn(col) + ",");
        }
      }
      if (nDatasets == 0) {
        error += "No data columns have been selected.";
      } else {
        // Trimmed only when something was appended, since deleteCharAt on an empty buffer would
        // throw.
        dataVars.deleteCharAt(dataVars.length() - 1); //remove last ,
      }
    }

    // Both checks feed one message. With no datafile the column loop is skipped, so only the
    // datafile message appears.
    if (error.length() > 0) {
      GUI.showBadNewsDialog(coPlot, this, error, false, 
        coPlot.getScreenFontSize());
      return;
    }

    //create the graph
    drawing.newGraph();
    Graph graph = drawing.graph;
    drawing.picked = false;

    //drawing
    graph.setType(0);

    //title
    graph.title.setText(0, getGraphTitle());
    // Horizontal graphs rotate the whole graph by 270 degrees and turn and move the title to
    // match, using fixed radius and theta values.
    if (horizontal) {
      graph.setAngle(270.0);
      graph.title.radius("2.02800394476934, 1.87211110781385");
      graph.title.theta("-233.01709307365533, -229.3323139831885"); 
      graph.title.setAngle(0, 90.0);
    }


    //use labels column if specified
    int labelCol = getLabelsColumn();
    // With a labels column, the column's name becomes axis 0's title and the first up to 100 row
    // values become its labels. The text starts with a comma and each quoted value is followed by
    // one, so rows A and B give a leading comma, quoted A, quoted B and a trailing comma.
    if (labelCol > 0) {
      graph.axis.title1.setText(0, data.getName(labelCol));
      StringBuffer sb = new StringBuffer(",");
      // Caps the labels at 100 rows. With 250 rows only rows 1 to 100 are used, and with 0 rows
      // the text is a lone comma.
      int min = Math.min(100, data.nRows());
      for (int row = 1; row <= min; row++) {
        sb.append(String2.quote(data.getFormattedString(labelCol, row)));
        sb.append(',');
      }
      graph.axis.labels.setText(0, sb.toString());
    }
    // These axis 0 settings apply whether or not a labels column was chosen.
    graph.axis.labels.setDrawFirstLabel(0, false);
    graph.axis.labels.setDrawLastLabel(0, false);

    graph.axis.labels.setAngle(0, 315.0);
    graph.axis.labels.setHAlign(0, 0);
    graph.axis.labels.setDivision(0, "1");
    graph.axis.ticks1.setColor(0, -1);
    graph.axis.ticks2.setColor(0, -1);

    // For horizontal graphs, axis 0's titles and labels are re-angled and repositioned.
    if (horizontal) {
      //reposition axis 0 titles and labels
      graph.axis.title1.setRadius(0, .8);
      graph.axis.title2.setRadius(0, 1.118033988749895);        
      graph.axis.title2.setTheta(0, 10.304846468766023);
      graph.axis.title1.setAngle(0, 180.0);
      graph.axis.title2.setAngle(0, 180.0);
      graph.axis.labels.setAngle(0, 90.0);
      graph.axis.labels.setHAlign(0, 2);    
    }

    //Y axis 
    graph.axis.title1.setText(1, getYAxisTitle());
    
    // The 100% types get a "%" suffix on axis 1's labels.
    if (representation == 45) 
      graph.axis.labels.setSuffix(1, "%");

    // Horizontal graphs make axis 1's titles, labels and ticks visible, and re-angle its titles
    // and labels.
    if (horizontal) {
      //X axis   (was Y usually)
      graph.axis.title1.setVisible(1, 1);
      graph.axis.title2.setVisible(1, 1);
      graph.axis.title1.setRadius(1, .3);
      graph.axis.title2.setRadius(1, .5);
      graph.axis.title1.setTheta(1, 0.0);
      graph.axis.title2.setTheta(1, 0.0);
      graph.axis.labels.setHAlign(1, 1);
      graph.axis.labels.setAngle(1, 90.0);
      graph.axis.labels.setVisible(1, 1);
      graph.axis.ticks1.setVisible(1, 1);
      graph.axis.ticks2.setVisible(1, 1);
    }

    //dataset
    graph.dataset.setNDatasets(nDatasets);
    graph.dataset.setDatafile(0, getDatafile());
    graph.dataset.variable2(dataVars.toString());
    graph.dataset.setRepresentation(0, representation);
    graph.dataset.setFillType(0, 0);
    int datasetNumber = 0;
    // Colours are spread evenly over the brightColor range. datasetNumber counts 1..nDatasets and
    // the fraction is (datasetNumber - 0.5) / nDatasets, so 2 datasets get 0.25 and 0.75, and 4
    // get 0.125, 0.375, 0.625 and 0.875. Indexes start at 1 here, while the shared settings above
    // use 0.
    for (int col = 1; col <= maxDataColumn; col++) {
      int tdc = getDataColumn(col);
      if (tdc > 0) 
        graph.dataset.setBackgroundColor(++datasetNumber, 
          Color2.brightColor((datasetNumber - 0.5) / nDatasets, 0));
    }

    // Horizontal graphs also move and rotate the legend.
    graph.legend.setExampleSize(0.333);
    if (horizontal) {
      graph.legend.setEncodedX(-1.0);
      graph.legend.setEncodedY(1.41666666667);
      graph.legend.setAngle(90.0);
    }


    //make sure the group for new objects is visible
    int objectGroup = drawing.groupForNewObjects;
    // If the group for new objects is hidden, it is appended to the visible group list so the new
    // graph can be seen. For example, visible "1,2" with group 5 becomes "1,2,5".
    if (!drawing.isGroupVisible(objectGroup)) {
      drawing.setVisibleGroups(drawing.getVisibleGroups() + "," + objectGroup);
    }
    // The point is passed as "x,y" text with Java's full double formatting, not the 9-digit form
    // shown in the fields.
    drawing.create("graph", 
      "" + x + "," + y);


    // The label counts objects added since the dialog opened. If it opened with 10 objects and two
    // creations follow, getSize() is 12 and the label reads Undo #2.
    undo.setLabel("Undo #" + String2.left("" + (drawing.getSize() - oNObjects), 5));
    undo.setEnabled(true);
    edit.setEnabled(true);

    coPlot.conditionalRedraw();
  }

 
  /**
   * Opens the edit dialog on the last object in the drawing. It does nothing when no object has
   * been added since the dialog opened.
   */
  public String pressEdit() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressEdit", "");

    coPlot.cancelRedraw(); //cancel any pending redraw
    // With no objects added since opening, there is nothing of this dialog's own to edit.
    if (drawing.getSize() == oNObjects) return "";
 
    drawing.clearPicked();
    drawing.setPicked(drawing.getSize() - 1, true);
    coPlot.showEditGraphDialog();
    return "";
  }

 
  /**
   * Deletes the last drawing object, one per press, until the count is back to what it was at
   * opening, and then reports that there is nothing to undo. From Undo #2, one press leaves Undo
   * #1 with both buttons enabled, and a second leaves 0 and disables them.
   */
  public String pressUndo() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressUndo", "");

    coPlot.cancelRedraw(); //cancel any pending redraw
    if (drawing.getSize() == oNObjects) {
      coPlot.setStatusLine(coPlot.pTranslate.nothingToUndo());
      return "";
    }
    drawing.delete(drawing.getSize() - 1, drawing.getSize() - 1);
 
    int n = drawing.getSize() - oNObjects;
    undo.setLabel("Undo #" + String2.left("" + n, 5));
    undo.setEnabled(n > 0);
    edit.setEnabled(n > 0);


    coPlot.conditionalRedraw();
    return "";
  }

 
  public String setGroupForNewObjects(String gs) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("setGroupForNewObjects", String2.quote(gs));
    return lowSetGroupForNewObjects(gs);
  }
  /**
   * Parses the text with String2.toInt, sets it on the drawing and reads the value back. The field
   * and oGroupForNewObjects therefore show what the drawing holds, not the raw text.
   */
  private String lowSetGroupForNewObjects(String gs) {
    coPlot.cancelRedraw(); //cancel any pending redraw
    drawing.setGroupForNewObjects(String2.toInt(gs));
    oGroupForNewObjects = "" + drawing.getGroupForNewObjects();
    groupForNewObjects.setText(oGroupForNewObjects);
    return "";
  }

 
  /**
   * Records only real changes, like the title change methods. It updates just the field and the
   * remembered text; the drawing's group changes only through the set and press paths.
   */
  public String changeGroupForNewObjects(String gs) {
    groupForNewObjects.setText(gs);
    if (!gs.equals(oGroupForNewObjects))
      addToMacro("changeGroupForNewObjects", String2.quote(gs));
    oGroupForNewObjects = gs;
    return  "";
  }

  /**
   * Reads the drawing's value, not the field, so typing that has not been committed is not
   * returned.
   */
  public String getGroupForNewObjects() {
    return "" + drawing.getGroupForNewObjects();
  }
  /**
   * Computes the next group with String2.biggerInt, given bounds 0 and 65535 and the current
   * value, and applies it through the low path.
   */
  public String pressGroupForNewObjectsPlus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressGroupForNewObjectsPlus", "");
    return lowSetGroupForNewObjects(
      String2.biggerInt(0, 65535, drawing.getGroupForNewObjects(), 1, 
        getGroupForNewObjects()));
  }
  public String pressGroupForNewObjectsMinus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    addToMacro("pressGroupForNewObjectsMinus", "");
    return lowSetGroupForNewObjects(
      String2.smallerInt(0, 65535, drawing.getGroupForNewObjects(), 1,
        getGroupForNewObjects()));
  }

 
  /**
   * Closes only if the child dialog closes; otherwise it returns that dialog's error and this
   * dialog stays open.
   */
  public String tryToClose() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;
    lowClose();
    return "";
  }

  /**
   * Saves the graph type, datafile and both titles into the drawing, where the constructor reads
   * them to preselect the same values next time. It then detaches the canvas listeners, the arrow
   * key listener and the marked points the constructor set up, before the superclass closes the
   * window.
   */
  public void lowClose() {
    //save some values for next time
    drawing.lastBarGraphGraphType = getGraphType();
    drawing.lastBarGraphDatafile = getDatafile();
    drawing.lastBarGraphGraphTitle = getGraphTitle();
    drawing.lastBarGraphYAxisTitle = getYAxisTitle();

    coPlot.canvas.removeMouseMotionListener(motionAdapter);
    coPlot.canvas.removeMouseListener(mouseAdapter);
    coPlot.setStatusLine(" ");
    coPlot.removeArrowKeyListener();
    coPlot.deinitializeMarkedPoints();
    super.lowClose();
  }

  /**
   * Every entry from this dialog goes to CoPlot's macro under this prefix; pressUndo, for example,
   * becomes pdCreateBarGraph.pressUndo.
   */
  public void addToMacro(String methodName, String parameters) {
    coPlot.addToMacro("pdCreateBarGraph." + methodName, parameters);
  }

  PDCreateBarGraph(CoPlot coPlot) {
    //open the dialog
    super(coPlot, "Create : Bar Graph", false); 

    this.coPlot = coPlot;
    markedX = coPlot.markedX;
    markedY = coPlot.markedY;
    drawing = coPlot.drawing;
    // Snapshot of the object count; Undo and Edit only act when the drawing holds more than this.
    oNObjects = drawing.getSize();
    coPlot.cancelRedraw(); //clear any pending redraw

    lastOfType = drawing.findLastOfType(0);

  
    //setup the listeners  
    keyListener = new GraphKeyListener(this);
    // Enter in a text field commits its text through the matching set method, which records the
    // macro and, for the center fields, places a graph.
    actionListener = new ActionListener () {
      public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == graphTitle) {
          setGraphTitle(getGraphTitle());
        } else if (source == yAxisTitle) {
          setYAxisTitle(getYAxisTitle());
        } else if (source == centerX) {
          setCenterX(getCenterX());
        } else if (source == centerY) {
          setCenterY(getCenterY());
        } else if (source == groupForNewObjects) {
          setGroupForNewObjects(groupForNewObjects.getText());
        }
      }
    }; 
    mouseListener = new GraphButtonMouseListener(this);
    // Choice changes are forwarded to the set methods with the new selection, so user picks are
    // recorded like macro calls. A datafile change also rebuilds the column choices.
    itemListener = new ItemListener () {
      public void itemStateChanged(ItemEvent e) {
        Object source = e.getSource();
        
        if (source == graphType) {
          setGraphType(getGraphType());
        } else if (source == datafile) {
          setDatafile(getDatafile());
        } else if (source == labelsColumn) {
          setLabelsColumn(getLabelsColumn());
        }
        for (int col = 0; col < maxDataColumn; col++) {
          if (source == dataColumn[col]) {
            setDataColumn(col + 1, getDataColumn(col + 1));
          }
        }
      }
    }; 


    //The dialog's components
    O2Panel k = O2.multiLineLabel(coPlot.pTranslate.barGraphDescription(),
      0, false, coPlot.getScreenFontSize());

    O2Label l1 = new O2Label("1) Set the bar graph's attributes:");
    O2Label l2 = new O2Label("Graph Type: ");
    graphType = new O2Choice();
    graphType.add(AGrouped);
    graphType.add(AStacked);
    graphType.add(A100);
    graphType.add(HGrouped);
    graphType.add(HStacked);
    graphType.add(H100);
    // Preselects the values lowClose saved when the dialog was last closed.
    O2.select(graphType, drawing.lastBarGraphGraphType);
    addListenersToChoice(graphType);
    graphTypePlus = newButton("+");
    graphTypeMinus = newButton("-");
    O2Label l3 = new O2Label("Datafile: ");
    datafile = drawing.datafileChoice(27);
    // lastBarGraphDatafile is one-based, hence the - 1.
    O2.select(datafile, drawing.lastBarGraphDatafile - 1);
    addListenersToChoice(datafile);
    O2Label leftColPad = new O2Label("   Labels: ");
    labelsColumnBlank = newButton("  ");
    labelsColumnPlus  = newButton("+");
    labelsColumnMinus = newButton("-");
    O2Label[] leftColPad2 = new O2Label[maxDataColumn];
    for (int col = 0; col < maxDataColumn; col++) {
      leftColPad2[col] = new O2Label("   Data " + (col+1) + ": ");
      dataColumnBlank[col] = newButton("  ");
      dataColumnPlus[col] = newButton("+");
      dataColumnMinus[col] = newButton("-");
    }
    // resetColumnChoices creates or fills labelsColumn and dataColumn, so their listeners can only
    // be added after it.
    resetColumnChoices();
    addListenersToChoice(labelsColumn);
    for (int col = 0; col < maxDataColumn; col++) 
      addListenersToChoice(dataColumn[col]);
    O2Label l4 = new O2Label("Graph Title: ");
    graphTitle = newTextField(drawing.lastBarGraphGraphTitle, 15);
    // The remembered titles start equal to the preset text, so a first change call with unchanged
    // text records nothing.
    oGraphTitle = getGraphTitle();
    graphTitleDefault   = newButton(".");
    graphTitleAmpersand = newButton("&");
    graphTitleTag       = newButton(Translate.tag);
    O2Label l5 = new O2Label("Y Axis Title: ");
    yAxisTitle = newTextField(drawing.lastBarGraphYAxisTitle, 15);
    oYAxisTitle = getYAxisTitle();
    yAxisTitleDefault   = newButton(".");
    yAxisTitleAmpersand = newButton("&");
    yAxisTitleTag       = newButton(Translate.tag);
    O2Label l6 = new O2Label(
      "2) Click on the center point (or enter x,y below).");
    O2Label l7 = new O2Label("Center X Y: ");
    centerX = newTextField("", 7);
    centerY = newTextField("", 7);
    O2Label l8 = new O2Label("3) Then,");
    O2Label l9 = new O2Label("Create another bar graph (step 1), or");
    O2Label l10 = new O2Label("Edit the graph you just created, or");
    O2Label l11 = new O2Label("Delete the graph you just created, or");
    O2Label l12 = new O2Label("Close this dialog box.");
    edit = newButton("Edit");
    // Edit and Undo start disabled because nothing has been created yet; lowClickMouse enables
    // them.
    edit.setEnabled(false);
    undo = newButton("Undo #0    ");
    undo.setEnabled(false);
    close = newButton("Close");



    O2Spacer spacer = new O2Spacer(1, 1, Color.black);
    O2Label groupLabel = new O2Label("Group For New Objects: ");
    groupForNewObjects = 
      newTextField("" + drawing.getGroupForNewObjects(), 6);
    groupForNewObjectsPlus = newButton("+");
    groupForNewObjectsMinus = newButton("-");

    //close listener
    addWindowListener(new GraphWindowCloser(this));

    //layout the dialog's components
    panel.setLayout(new GridBagLayout());                    // X Y W H
    // Each O2.constrain call places a component at grid column X and row Y, spanning W by H cells.
    // The data rows fill rows 8 to 19, one per index col.
    O2.constrain(panel, O2.getCorner(),                      0,0,1,1, 0,0,0,17);
    O2.constrain(panel, k,                                   1,1,7,1, 0,0,0,17);
    O2.constrain(panel, l1,                                  1,2,7,1, 0,0,0,17);
    O2.constrain(panel, l2,                                  2,3,1,1, 0,0,0,17);
    O2.constrain(panel, graphType,                           3,3,3,1, 0,0,0,100);
    O2.constrain(panel, graphTypePlus,                       6,3,1,1, 0,0,0,100);
    O2.constrain(panel, graphTypeMinus,                      7,3,1,1, 0,0,0,100);
    O2.constrain(panel, l4,                                  2,4,1,1, 0,0,0,17);
    O2.constrain(panel, graphTitle,                          3,4,2,1, 0,0,0,100);
    O2.constrain(panel, graphTitleDefault,                   5,4,1,1, 0,0,0,100);
    O2.constrain(panel, graphTitleAmpersand,                 6,4,1,1, 0,0,0,100);
    O2.constrain(panel, graphTitleTag,                       7,4,1,1, 0,0,0,100);
    O2.constrain(panel, l5,                                  2,5,1,1, 0,0,0,17);
    O2.constrain(panel, yAxisTitle,                          3,5,2,1, 0,0,0,100);
    O2.constrain(panel, yAxisTitleDefault,                   5,5,1,1, 0,0,0,100);
    O2.constrain(panel, yAxisTitleAmpersand,                 6,5,1,1, 0,0,0,100);
    O2.constrain(panel, yAxisTitleTag,                       7,5,1,1, 0,0,0,100);
    O2.constrain(panel, l3,                                  2,6,1,1, 0,0,0,17);
    O2.constrain(panel, datafile,                            3,6,5,1, 0,0,0,100);
    O2.constrain(panel, leftColPad,                          2,7,1,1, 0,0,0,17);
    O2.constrain(panel, labelsColumn,                        3,7,2,1, 0,0,0,100);
    O2.constrain(panel, labelsColumnBlank,                   5,7,1,1, 0,0,0,100);
    O2.constrain(panel, labelsColumnPlus,                    6,7,1,1, 0,0,0,100);
    O2.constrain(panel, labelsColumnMinus,                   7,7,1,1, 0,0,0,100);
    for (int col = 0; col < maxDataColumn; col++) {
      O2.constrain(panel, leftColPad2[col],                  2,8+col,1,1, 0,0,0,17);
      O2.constrain(panel, dataColumn[col],                   3,8+col,2,1, 0,0,0,100);
      O2.constrain(panel, dataColumnBlank[col],              5,8+col,1,1, 0,0,0,100);
      O2.constrain(panel, dataColumnPlus[col],               6,8+col,1,1, 0,0,0,100);
      O2.constrain(panel, dataColumnMinus[col],              7,8+col,1,1, 0,0,0,100);
    }

    O2.constrain(panel, O2.getCorner(),                    0,24,1,1, 0,0,0,100);
    O2.constrain(panel, l6,                                1,25,7,1, 0,0,0,17);
    O2.constrain(panel, l7,                                2,26,1,1, 0,0,0,17);
    O2.constrain(panel, centerX,                           3,26,1,1, 1,0,0,100);
    O2.constrain(panel, centerY,                           4,26,4,1, 0,0,0,100);
    O2.constrain(panel, O2.getCorner(),                    4,27,1,1, 1,0,0,100);
    O2.constrain(panel, l8,                                1,28,7,1, 0,0,0,17);
    O2.constrain(panel, l9,                                2,29,6,1, 0,0,0,17);
    O2.constrain(panel, edit,                              2,30,1,1, 0,0,0,17);
    O2.constrain(panel, l10,                               3,30,5,1, 0,0,0,17);
    O2.constrain(panel, undo,                              2,31,1,1, 0,0,0,17);
    O2.constrain(panel, l11,                               3,31,5,1, 0,0,0,17);
    O2.constrain(panel, close,                             2,32,1,1, 0,0,0,17);
    O2.constrain(panel, l12,                               3,32,5,1, 0,0,0,17);
    O2.constrain(panel, O2.getCorner(),                    1,33,1,1, 0,0,0,17);
    O2.constrain(panel, spacer,                            1,34,3,1, 0,0,0,100);
    O2.constrain(panel, groupLabel,                        1,35,3,1, 0,0,0,17);
    O2.constrain(panel, groupForNewObjects,                4,35,2,1, 0,0,0,100);
    O2.constrain(panel, groupForNewObjectsPlus,            6,35,1,1, 0,0,0,100);
    O2.constrain(panel, groupForNewObjectsMinus,           7,35,1,1, 0,0,0,100);
    O2.constrain(panel, O2.getCorner(),                    8,36,1,1, 0,0,0,17);
    
    //place the dialog
    packO2BufferedPanel(panel, datafile);

    // Marked points and the arrow key listener serve the canvas handlers below; lowClose undoes
    // both.
    coPlot.initializeMarkedPoints(128);
    coPlot.addArrowKeyListener(this);

    // Canvas listeners are added last, after the dialog is packed, and are kept in fields so
    // lowClose can remove these exact instances.
    motionAdapter = new GraphMouseMotionHandler(this);
    coPlot.canvas.addMouseMotionListener(motionAdapter);
    mouseAdapter = new GraphMouseClickHandler(this);
    coPlot.canvas.addMouseListener(mouseAdapter);
  }

  /**
   * Describes the macro-callable methods by signature. The letter before the parentheses stands
   * for the return type and each letter inside for a parameter: s for String, and d for the int,
   * double and boolean values. An unknown name returns "". The names listed are the ones
   * processMethod dispatches.
   */
  static public String isMethod(String methodName) {
    if (methodName.equals("setGraphType")) return  "s(s)";
    if (methodName.equals("getGraphType")) return  "s()";
    if (methodName.equals("pressGraphTypePlus")) return  "s()";
    if (methodName.equals("pressGraphTypeMinus")) return  "s()";
    if (methodName.equals("setDatafile")) return  "s(d)";
    if (methodName.equals("getDatafile")) return  "d()";
    if (methodName.equals("setLabelsColumn")) return  "s(d)";
    if (methodName.equals("getLabelsColumn")) return  "d()";
    if (methodName.equals("pressLabelsColumnBlank")) return  "s()";
    if (methodName.equals("pressLabelsColumnPlus")) return  "s()";
    if (methodName.equals("pressLabelsColumnMinus")) return  "s()";
    if (methodName.equals("setDataColumn")) return  "s(d,d)";
    if (methodName.equals("getDataColumn")) return  "d(d)";
    if (methodName.equals("pressDataColumnBlank")) return  "s(d)";
    if (methodName.equals("pressDataColumnPlus")) return  "s(d)";
    if (methodName.equals("pressDataColumnMinus")) return  "s(d)";
    if (methodName.equals("setGraphTitle")) return  "s(s)";
    if (methodName.equals("changeGraphTitle")) return  "s(s)"; 
    if (methodName.equals("getGraphTitle")) return  "s()";
    if (methodName.equals("pressGraphTitleDefault")) return  "s()";
    if (methodName.equals("setYAxisTitle")) return  "s(s)";
    if (methodName.equals("changeYAxisTitle")) return  "s(s)"; 
    if (methodName.equals("getYAxisTitle")) return  "s()";
    if (methodName.equals("pressYAxisTitleDefault")) return  "s()";
    if (methodName.equals("setCenterX")) return  "s(s)";
    if (methodName.equals("changeCenterX")) return  "s(s)";
    if (methodName.equals("getCenterX")) return  "s()";
    if (methodName.equals("setCenterY")) return  "s(s)";
    if (methodName.equals("changeCenterY")) return "s(s)";
    if (methodName.equals("getCenterY")) return  "s()";
    if (methodName.equals("pressEdit")) return  "s()";
    if (methodName.equals("pressUndo")) return  "s()";
    if (methodName.equals("setGroupForNewObjects")) 
      return  "s(s)";
    if (methodName.equals("changeGroupForNewObjects")) 
      return  "s(s)";
    if (methodName.equals("getGroupForNewObjects")) 
      return  "s()";
    if (methodName.equals("pressGroupForNewObjectsPlus")) 
      return  "s()";
    if (methodName.equals("pressGroupForNewObjectsMinus")) 
      return  "s()";
    if (methodName.equals("pressCloseWindow")) return  "s()";

    if (methodName.equals("clickMouse")) return  "s(d,d,d)";
    return "";
  }

  public String processMethod(String methodName, String[] parameter) {
    int n = parameter == null? 0 : parameter.length;
    if (methodName.equals("setGraphType") && n == 1) return setGraphType(parameter[0]);
    if (methodName.equals("getGraphType") && n == 0) return getGraphType();
    if (methodName.equals("pressGraphTypePlus") && n == 0) return pressGraphTypePlus();
    if (methodName.equals("pressGraphTypeMinus") && n == 0) return pressGraphTypeMinus();
    if (methodName.equals("setDatafile") && n == 1) return setDatafile(String2.toInt(parameter[0]));
    if (methodName.equals("getDatafile") && n == 0) return "" + getDatafile();
    if (methodName.equals("setLabelsColumn") && n == 1) return setLabelsColumn(String2.toInt(parameter[0]));
    if (methodName.equals("getLabelsColumn") && n == 0) return "" + getLabelsColumn();
    if (methodName.equals("pressLabelsColumnBlank") && n == 0) return pressLabelsColumnBlank();
    if (methodName.equals("pressLabelsColumnPlus") && n == 0) return pressLabelsColumnPlus();
    if (methodName.equals("pressLabelsColumnMinus") && n == 0) return pressLabelsColumnMinus();
    if (methodName.equals("setDataColumn") && n == 2) return setDataColumn(String2.toInt(parameter[0]), String2.toInt(parameter[1]));
    if (methodName.equals("getDataColumn") && n == 1) return "" + getDataColumn(String2.toInt(parameter[0]));
    if (methodName.equals("pressDataColumnBlank") && n == 1) return pressDataColumnBlank(String2.toInt(parameter[0]));
    if (methodName.equals("pressDataColumnPlus") && n == 1) return pressDataColumnPlus(String2.toInt(parameter[0]));
    if (methodName.equals("pressDataColumnMinus") && n == 1) return pressDataColumnMinus(String2.toInt(parameter[0]));
    if (methodName.equals("setGraphTitle") && n == 1) return setGraphTitle(parameter[0]);
    if (methodName.equals("changeGraphTitle") && n == 1) return changeGraphTitle(parameter[0]);
    if (methodName.equals("getGraphTitle") && n == 0) return getGraphTitle();
    if (methodName.equals("pressGraphTitleDefault") && n == 0) return pressGraphTitleDefault();
    if (methodName.equals("setYAxisTitle") && n == 1) return setYAxisTitle(parameter[0]);
    if (methodName.equals("changeYAxisTitle") && n == 1) return changeYAxisTitle(parameter[0]);
    if (methodName.equals("getYAxisTitle") && n == 0) return getYAxisTitle();
    if (methodName.equals("pressYAxisTitleDefault") && n == 0) return pressYAxisTitleDefault();
    if (methodName.equals("setCenterX") && n == 1) return setCenterX(parameter[0]);
    if (methodName.equals("changeCenterX") && n == 1) return changeCenterX(parameter[0]);
    if (methodName.equals("getCenterX") && n == 0) return getCenterX();
    if (methodName.equals("setCenterY") && n == 1) return setCenterY(parameter[0]);
    if (methodName.equals("changeCenterY") && n == 1) return changeCenterY(parameter[0]);
    if (methodName.equals("getCenterY") && n == 0) return getCenterY();
    if (methodName.equals("pressEdit") && n == 0) return pressEdit();
    if (methodName.equals("pressUndo") && n == 0) return pressUndo();
    if (methodName.equals("pressCloseWindow") && n == 0) return pressCloseWindow();
    if (methodName.equals("setGroupForNewObjects") && n == 1) return setGroupForNewObjects(parameter[0]);
    if (methodName.equals("changeGroupForNewObjects") && n == 1) return changeGroupForNewObjects(parameter[0]);
    if (methodName.equals("getGroupForNewObjects") && n == 0) return getGroupForNewObjects();
    if (methodName.equals("pressGroupForNewObjectsPlus") && n == 0) return pressGroupForNewObjectsPlus();
    if (methodName.equals("pressGroupForNewObjectsMinus") && n == 0) return pressGroupForNewObjectsMinus();

    // The create flag is parsed with String2.toBoolean, matching the true or false text that
    // clickMouse records.
    if (methodName.equals("clickMouse") && n == 3) 
      return clickMouse(String2.toDouble(parameter[0]), String2.toDouble(parameter[1]), String2.toBoolean(parameter[2]));
    return Translate.MethodNotRecognized + methodName + " with " + n + " parameters.";
  }

} //end of PDCreateBarGraph class
