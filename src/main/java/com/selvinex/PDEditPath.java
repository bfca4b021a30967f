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
 * PDEditPath is the dialog box for editing the characteristics of Paths.
 */
class PDEditPath extends ResetableDialog {


CoPlot coPlot;
Drawing drawing;
O2BufferedPanel panel = new O2BufferedPanel(); 
Path path;
/**
 * Mirrors drawing.picked as read by the last reset. pressMove and pressCopy return early when it
 * is false.
 */
boolean objectsPicked = false;

double moveCopyX = 0, moveCopyY = 0; //default offsets offered by the move, copy and moveAll dialogs
int defaultGroup = 0; //default for the group +/- buttons

O2Choice pathType, fillType,   lineType,  
    arrowTypeStart,     arrowTypeFinish;


O2TextField fillSize,   fillLinewidth,   lineDashsize,  lineWidth,  
    arrowHeadsize,      arrowAngle,      markerSize,    group;

/**
 * Each field holds the last value applied or recorded for its text field. The changeX methods
 * record only when the text differs from it. They start as "", so the first keystroke that leaves
 * text in a field is always recorded.
 */
String oFillSize = "", oFillLinewidth = "", oLineDashsize = "", oLineWidth = "", 
        oArrowHeadsize = "", oArrowAngle = "", oMarkerSize = "", oGroup = "";
         

O2Button fillSizePlus,      fillSizeMinus,
    fillLinewidthPlus,      fillLinewidthMinus,
    lineDashsizePlus,       lineDashsizeMinus,
    lineWidthPlus,          lineWidthMinus,
    arrowHeadsizePlus,      arrowHeadsizeMinus,
    arrowAnglePlus,         arrowAngleMinus,
    markerSizePlus,         markerSizeMinus,
    groupPlus,              groupMinus,
    pickOne,  unpickOne,  pickBox,  pickGroups,  pickList,  pickColor,  
    unpickAll,  pickAll,  move,  copy,  delete,  insertPoint,  deletePoint,  
    moveOnePoint,  moveOne,  moveAll,  breakPath,  joinPaths,    hide,  show,  visibleGroups,  makeVisible,
    saveInFile, undoAll, close,
    backgroundColor,   backgroundColorWhite,   backgroundColorNotDrawn,
    fillColor,         fillColorBlack,         fillColorNotDrawn,
    lineColor,         lineColorBlack,         lineColorNotDrawn,
    markerColor,       markerColorBlack,       markerColorNotDrawn,
    markerBackgroundColor, markerBackgroundColorWhite, markerBackgroundColorNotDrawn,
    markerType;

O2Label nPickedLabel = new O2Label();
/**
 * Only one child dialog is tracked. Each press method closes the old one through tryToCloseRDialog
 * before this reference is replaced.
 */
ResetableDialog rDialog; // child window
/**
 * Drawing snapshot made by setupUndo. It stays null until the first applied change, and stays null
 * for good when Undo All is disabled.
 */
ArrayByte undoDraw;
ArrayBoolean undoPicked;
/**
 * The current marker font and type live here rather than in a control, because the markerType
 * button shows only a label built from them.
 */
int cMarkerFont, cMarkerType;

KeyAdapter keyListener;
ActionListener actionListener;
MouseListener mouseListener;
ItemListener itemListener;

/**
 * This sets things in motion.
 *
 */
PDEditPath(CoPlot tcoPlot) {
    super(tcoPlot, "Edit : Path", false); //modelessly
    coPlot = tcoPlot;
    drawing = coPlot.drawing;
    path = drawing.path;

    //typing in a textfield records the change
    keyListener = new KeyAdapter() {
        public void keyReleased(KeyEvent event) {
            Object source = event.getSource();
            // Buttons and choices also carry this key listener, but their sources match none of
            // these tests, so their key releases do nothing here.
            if (source == fillSize) changeFillSize(getFillSize());
            else if (source == fillLinewidth) changeFillLinewidth(getFillLinewidth());
            else if (source == lineDashsize) changeLineDashsize(getLineDashsize());
            else if (source == lineWidth) changeLineWidth(getLineWidth());
            else if (source == arrowHeadsize) changeArrowHeadsize(getArrowHeadsize());
            else if (source == arrowAngle) changeArrowAngle(getArrowAngle());
            else if (source == markerSize) changeMarkerSize(getMarkerSize());
            else if (source == group) changeGroup(getGroup());
        }
    };

    //pressing Enter in a textfield applies the value
    actionListener = new ActionListener() {
        public void actionPerformed(ActionEvent event) {
            // The first applied change takes the Undo All snapshot, so the snapshot holds the
            // drawing as it was before this dialog altered anything. The key listener skips this
            // step because it changes only the field text and the macro.
            if (undoDraw == null) setupUndo();
            Object source = event.getSource();
            if (source == fillSize) setFillSize(getFillSize());
            else if (source == fillLinewidth) setFillLinewidth(getFillLinewidth());
            else if (source == lineDashsize) setLineDashsize(getLineDashsize());
            else if (source == lineWidth) setLineWidth(getLineWidth());
            else if (source == arrowHeadsize) setArrowHeadsize(getArrowHeadsize());
            else if (source == arrowAngle) setArrowAngle(getArrowAngle());
            else if (source == markerSize) setMarkerSize(getMarkerSize());
            else if (source == group) setGroup(getGroup());
        }
    };

    //clicking a button presses it
    mouseListener = new MouseAdapter() {
        public void mouseClicked(MouseEvent event) {
            Object source = event.getSource();
            // Text fields and choices also carry this mouse listener. Clicks on them return here,
            // before setupUndo, so they take no snapshot and trigger no action.
            if (!(source instanceof O2Button)) return;
            if (undoDraw == null) setupUndo();
            if (source == backgroundColor) pressBackgroundColor();
            else if (source == backgroundColorWhite) pressBackgroundColorWhite();
            else if (source == backgroundColorNotDrawn) pressBackgroundColorNotDrawn();
            else if (source == fillColor) pressFillColor();
            else if (source == fillColorBlack) pressFillColorBlack();
            else if (source == fillColorNotDrawn) pressFillColorNotDrawn();
            else if (source == fillSizePlus) pressFillSizePlus();
            else if (source == fillSizeMinus) pressFillSizeMinus();
            else if (source == fillLinewidthPlus) pressFillLinewidthPlus();
            else if (source == fillLinewidthMinus) pressFillLinewidthMinus();
            else if (source == lineColor) pressLineColor();
            else if (source == lineColorBlack) pressLineColorBlack();
            else if (source == lineColorNotDrawn) pressLineColorNotDrawn();
            else if (source == lineDashsizePlus) pressLineDashsizePlus();
            else if (source == lineDashsizeMinus) pressLineDashsizeMinus();
            else if (source == lineWidthPlus) pressLineWidthPlus();
            else if (source == lineWidthMinus) pressLineWidthMinus();
            else if (source == arrowAnglePlus) pressArrowAnglePlus();
            else if (source == arrowAngleMinus) pressArrowAngleMinus();
            else if (source == arrowHeadsizePlus) pressArrowHeadsizePlus();
            else if (source == arrowHeadsizeMinus) pressArrowHeadsizeMinus();
            else if (source == markerColor) pressMarkerColor();
            else if (source == markerColorBlack) pressMarkerColorBlack();
            else if (source == markerColorNotDrawn) pressMarkerColorNotDrawn();
            else if (source == markerBackgroundColor) pressMarkerBackgroundColor();
            else if (source == markerBackgroundColorWhite) pressMarkerBackgroundColorWhite();
            else if (source == markerBackgroundColorNotDrawn) pressMarkerBackgroundColorNotDrawn();
            else if (source == markerType) pressMarkerType();
            else if (source == markerSizePlus) pressMarkerSizePlus();
            else if (source == markerSizeMinus) pressMarkerSizeMinus();
            else if (source == groupPlus) pressGroupPlus();
            else if (source == groupMinus) pressGroupMinus();
            else if (source == pickOne) pressPickOne();
            else if (source == unpickOne) pressUnpickOne();
            else if (source == pickBox) pressPickBox();
            else if (source == pickGroups) pressPickGroups();
            else if (source == pickList) pressPickList();
            else if (source == pickColor) pressPickColor();
            else if (source == pickAll) pressPickAll();
            else if (source == unpickAll) pressUnpickAll();
            else if (source == move) pressMove();
            else if (source == copy) pressCopy();
            else if (source == delete) pressDelete();
            else if (source == insertPoint) pressInsertPoint();
            else if (source == deletePoint) pressDeletePoint();
            else if (source == moveOnePoint) pressMoveOnePoint();
            else if (source == moveOne) pressMoveOne();
            else if (source == moveAll) pressMoveAll();
            else if (source == breakPath) pressBreakPath();
            else if (source == joinPaths) pressJoinPaths();
            else if (source == makeVisible) pressMakeVisible();
            else if (source == hide) pressHide();
            else if (source == show) pressShow();
            else if (source == visibleGroups) pressVisibleGroups();
            else if (source == saveInFile) pressSaveInFile();
            else if (source == undoAll) pressUndoAll();
            else if (source == close) pressCloseWindow();
        }
    };

    //changing a choice applies the selection
    itemListener = new ItemListener() {
        public void itemStateChanged(ItemEvent event) {
            // Choices apply the new value at once, so the snapshot must be taken before the set
            // method redraws.
            if (undoDraw == null) setupUndo();
            Object source = event.getSource();
            if (source == pathType) setPathType(getPathType());
            else if (source == fillType) setFillType(getFillType());
            else if (source == lineType) setLineType(getLineType());
            else if (source == arrowTypeStart) setArrowTypeStart(getArrowTypeStart());
            else if (source == arrowTypeFinish) setArrowTypeFinish(getArrowTypeFinish());
        }
    };

    O2Label pathTypeLabel = new O2Label("Path Type: ");
    pathType = new O2Choice();
    // The order of these items fixes the index that setPathType sends to the redraw. Reordering
    // them changes which path type each label applies.
    pathType.add("Line");
    pathType.add("Spline");
    pathType.add("Bezier");
    addListenersToChoice(pathType);
    O2Label backgroundColorLabel = new O2Label("Background Color: ");
    backgroundColor = newButton("");
    backgroundColorWhite = newButton("W");
    backgroundColorNotDrawn = newButton(" ");
    O2Label fillColorLabel = new O2Label("Fill Color: ");
    fillColor = newButton("");
    fillColorBlack = newButton("B");
    fillColorNotDrawn = newButton(" ");
    O2Label fillTypeLabel = new O2Label("Fill Type: ");
    fillType = Path.fillTypeChoice(0);
    addListenersToChoice(fillType);
    O2Label fillSizeLabel = new O2Label("Fill Size: ");
    fillSize = newTextField("");
    fillSizePlus = newButton("+");
    fillSizeMinus = newButton(" - ");
    O2Label fillLinewidthLabel = new O2Label("Fill Linewidth: ");
    fillLinewidth = newTextField("");
    fillLinewidthPlus = newButton("+");
    fillLinewidthMinus = newButton(" - ");
    O2Label lineColorLabel = new O2Label("Line Color: ");
    lineColor = newButton("");
    lineColorBlack = newButton("B");
    lineColorNotDrawn = newButton(" ");
    O2Label lineTypeLabel = new O2Label("Line Type: ");
    lineType = Path.lineTypeChoice(0);
    addListenersToChoice(lineType);
    O2Label lineDashsizeLabel = new O2Label("Line Dashsize: ");
    lineDashsize = newTextField("");
    lineDashsizePlus = newButton("+");
    lineDashsizeMinus = newButton(" - ");
    O2Label lineWidthLabel = new O2Label("Line Width: ");
    lineWidth = newTextField("");
    lineWidthPlus = newButton("+");
    lineWidthMinus = newButton(" - ");
    O2Label arrowTypeStartLabel = new O2Label("Arrow Type Start: ");
    arrowTypeStart = path.arrowTypeChoice();
    addListenersToChoice(arrowTypeStart);
    O2Label arrowTypeFinishLabel = new O2Label("Arrow Type Finish: ");
    arrowTypeFinish = path.arrowTypeChoice();
    addListenersToChoice(arrowTypeFinish);
    O2Label arrowAngleLabel = new O2Label("Arrow Angle: ");
    arrowAngle = newTextField("");
    arrowAnglePlus = newButton("+");
    arrowAngleMinus = newButton(" - ");
    O2Label arrowHeadsizeLabel = new O2Label("Arrow Headsize: ");
    arrowHeadsize = newTextField("");
    arrowHeadsizePlus = newButton("+");
    arrowHeadsizeMinus = newButton(" - ");
    O2Label markerColorLabel = new O2Label("Marker Color: ");
    markerColor = newButton("");
    markerColorBlack = newButton("B");
    markerColorNotDrawn = newButton(" ");
    O2Label markerBackgroundLabel = new O2Label("Marker Background:");
    markerBackgroundColor = newButton("");
    markerBackgroundColorWhite = newButton("W");
    markerBackgroundColorNotDrawn = newButton(" ");
    O2Label markerTypeLabel = new O2Label("Marker Type: ");
    markerType = newButton("");
    O2Label markerSizeLabel = new O2Label("Marker Size: ");
    markerSize = newTextField("");
    markerSizePlus = newButton("+");
    markerSizeMinus = newButton(" - ");
    O2Label groupLabel = new O2Label("Group: ");
    group = newTextField("");
    groupPlus = newButton("+");
    groupMinus = newButton(" - ");
    pickOne = newButton("Pick One...");
    unpickOne = newButton("Unpick One...");
    pickBox = newButton("Pick Box...");
    pickGroups = newButton("Pick Groups...");
    pickList = newButton("Pick List...");
    pickColor = newButton("Pick Color...");
    pickAll = newButton("Pick All");
    unpickAll = newButton("Unpick All");
    move = newButton("Move...");
    copy = newButton("Copy...");
    delete = newButton("Delete...");
    insertPoint = newButton("Insert Point...");
    deletePoint = newButton("Delete Point...");
    moveOnePoint = newButton("Move One Point...");
    moveOne = newButton("Move One...");
    moveAll = newButton("Move All...");
    breakPath = newButton("Break Path...");
    joinPaths = newButton("Join Paths...");
    // The visibility toggle state is kept only in this label. pressMakeVisible compares it with
    // "Make Visible", and lowMakeVisible writes "Make Visible" or "Make Invisible", so these
    // strings must stay identical.
    makeVisible = newButton("Make Invisible");
    hide = newButton("Hide");
    show = newButton("Show");
    visibleGroups = newButton("Visible Groups...");
    saveInFile = newButton("Save In File...");
    undoAll = newButton("Undo All");
    // Enabled once here from the drawing's setting. reset never changes it.
    undoAll.setEnabled(drawing.getEnableUndoAll());
    close = newButton("Close");

    addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent event) {
            pressCloseWindow();
        }
    });
    // reset runs before the layout, so every control has its starting text, selection and enabled
    // state when the panel is packed.
    reset(false, "");

    //layout the gui
    panel.setLayout(new GridBagLayout());      int cy=0; 
    // cy is the current grid row. It is incremented after the last component of each row and after
    // each corner component placed between sections.
    O2.constrain(panel, O2.getCorner(),            0, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST);  cy++;

    O2.constrain(panel, pathTypeLabel, 
                                                   1, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
    O2.constrain(panel, pathType, 
                                                   2, cy, 4, 1, 0, 0, 0, 100); cy++;

    O2.constrain(panel, O2.getCorner(),            0, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST);  cy += 5; //rows 3..6 are unused

    O2.constrain(panel, backgroundColorLabel,      
                                                   1, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
    O2.constrain(panel, backgroundColor,           
                                                   2, cy, 2, 1, 0, 0, 0, 100);
    O2.constrain(panel, backgroundColorWhite,      
                                                   4, cy, 1, 1, 0, 0, 0, 100);
    O2.constrain(panel, backgroundColorNotDrawn,   
                                                   5, cy, 1, 1, 0, 0, 0, 100); cy++;
    O2.constrain(panel, O2.getCorner(),            0, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST);  cy++;

    O2.constrain(panel, fillColorLabel,            
                                                   1, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
    O2.constrain(panel, fillColor,                 
                                                   2, cy, 2, 1, 0, 0, 0, 100); 
    O2.constrain(panel, fillColorBlack,            
                                                   4, cy, 1, 1, 0, 0, 0, 100); 
    O2.constrain(panel, fillColorNotDrawn,         
                                                   5, cy, 1, 1, 0, 0, 0, 100); cy++;
    
    O2.constrain(panel, fillTypeLabel,             
                                                   1, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST);   
    O2.constrain(panel, fillType,                  
                                                   2, cy, 4, 1, 0, 0, 0, 100); cy++;
    
    O2.constrain(panel, fillSizeLabel,             
                                                   1, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
    O2.constrain(panel, fillSize,                  
                                                   2, cy, 2, 1, 0, 0, 0, 100); 
    O2.constrain(panel, fillSizePlus,              
                                                   4, cy, 1, 1, 0, 0, 0, 100); 
    O2.constrain(panel, fillSizeMinus,             
                                                   5, cy, 1, 1, 0, 0, 0, 100); cy++;

    O2.constrain(panel, fillLinewidthLabel,        
                                                   1, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST);   
    O2.constrain(panel, fillLinewidth,             
                                                   2, cy, 2, 1, 0, 0, 0, 100); 
    O2.constrain(panel, fillLinewidthPlus,         
                                                   4, cy, 1, 1, 0, 0, 0, 100); 
    O2.constrain(panel, fillLinewidthMinus,        
                                                   5, cy, 1, 1, 0, 0, 0, 100); cy++;
    
    O2.constrain(panel, O2.getCorner(),            0, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST);  cy++;
    O2.constrain(panel, lineColorLabel,              
                                                   1, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST);   
    O2.constrain(panel, lineColor,                 
                                                   2, cy, 2, 1, 0, 0, 0, 100); 
    O2.constrain(panel, lineColorBlack,            
                                                   4, cy, 1, 1, 0, 0, 0, 100); 
    O2.constrain(panel, lineColorNotDrawn,         
                                                   5, cy, 1, 1, 0, 0, 0, 100); cy++;
    
    O2.constrain(panel, lineTypeLabel,             
                                                   1, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST);   
    O2.constrain(panel, lineType,                  
                                                   2, cy, 4, 1, 0, 0, 0, 100); cy++;
    
    O2.constrain(panel, lineDashsizeLabel,         
                                                   1, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST);   
    O2.constrain(panel, lineDashsize,              
                                                   2, cy, 2, 1, 0, 0, 0, 100); 
    O2.constrain(panel, lineDashsizePlus,          
                                                   4, cy, 1, 1, 0, 0, 0, 100); 
    O2.constrain(panel, lineDashsizeMinus,         
                                                   5, cy, 1, 1, 0, 0, 0, 100); cy++;
    
    O2.constrain(panel, lineWidthLabel,            
                                                   1, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST);  
    O2.constrain(panel, lineWidth,                 
                                                   2, cy, 2, 1, 0, 0, 0, 100); 
    O2.constrain(panel, lineWidthPlus,             
                                                   4, cy, 1, 1, 0, 0, 0, 100); 
    O2.constrain(panel, lineWidthMinus,            
                                                   5, cy, 1, 1, 0, 0, 0, 100); cy++;

    O2.constrain(panel, O2.getCorner(),            0, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST);  cy++;
    O2.constrain(panel, arrowTypeStartLabel,         
                                                   1, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST);   
    O2.constrain(panel, arrowTypeStart,            
                                                   2, cy, 4, 1, 0, 0, 0, 100); cy++;
    
    O2.constrain(panel, arrowTypeFinishLabel,      
                                                   1, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST);   
    O2.constrain(panel, arrowTypeFinish,           
                                                   2, cy, 4, 1, 0, 0, 0, 100); cy++;

    O2.constrain(panel, arrowAngleLabel,           
                                                   1, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST);   
    O2.constrain(panel, arrowAngle,                
                                                   2, cy, 2, 1, 0, 0, 0, 100); 
    O2.constrain(panel, arrowAnglePlus,            
                                                   4, cy, 1, 1, 0, 0, 0, 100); 
    O2.constrain(panel, arrowAngleMinus,           
                                                   5, cy, 1, 1, 0, 0, 0, 100); cy++;
    
    O2.constrain(panel, arrowHeadsizeLabel,        
                                                   1, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST);   
    O2.constrain(panel, arrowHeadsize,             
                                                   2, cy, 2, 1, 0, 0, 0, 100); 
    O2.constrain(panel, arrowHeadsizePlus,         
                                                   4, cy, 1, 1, 0, 0, 0, 100); 
    O2.constrain(panel, arrowHeadsizeMinus,        
                                                   5, cy, 1, 1, 0, 0, 0, 100); cy++;
    O2.constrain(panel, O2.getCorner(),            0, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST);  cy++;
    O2.constrain(panel, markerColorLabel,          
                                                   1, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST);   
    O2.constrain(panel, markerColor,               
                                                   2, cy, 2, 1, 0, 0, 0, 100); 
    O2.constrain(panel, markerColorBlack,          
                                                   4, cy, 1, 1, 0, 0, 0, 100); 
    O2.constrain(panel, markerColorNotDrawn,       
                                                   5, cy, 1, 1, 0, 0, 0, 100); cy++;

    O2.constrain(panel, markerBackgroundLabel,     
                                                   1, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST);   
    O2.constrain(panel, markerBackgroundColor,     
                                                   2, cy, 2, 1, 0, 0, 0, 100); 
    O2.constrain(panel, markerBackgroundColorWhite,
                                                   4, cy, 1, 1, 0, 0, 0, 100); 
    O2.constrain(panel, markerBackgroundColorNotDrawn, 
                                                   5, cy, 1, 1, 0, 0, 0, 100); cy++;
    
    O2.constrain(panel, markerTypeLabel,           
                                                   1, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST);   
    O2.constrain(panel, markerType,                
                                                   2, cy, 4, 1, 0, 0, 0, 100); cy++;
    
    O2.constrain(panel, markerSizeLabel,           
                                                   1, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST);   
    O2.constrain(panel, markerSize,                
                                                   2, cy, 2, 1, 0, 0, 0, 100); 
    O2.constrain(panel, markerSizePlus,            
                                                   4, cy, 1, 1, 0, 0, 0, 100); 
    O2.constrain(panel, markerSizeMinus,           
                                                   5, cy, 1, 1, 0, 0, 0, 100); cy++;

    O2.constrain(panel, O2.getCorner(),            3, cy, 1, 1, 1, 0, 0, GridBagConstraints.WEST);  cy++;

    O2.constrain(panel, groupLabel,                1, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST);   
    O2.constrain(panel, group,                     2, cy, 2, 1, 0, 0, 0, 100); 
    O2.constrain(panel, groupPlus,                 4, cy, 1, 1, 0, 0, 0, 100); 
    O2.constrain(panel, groupMinus,                5, cy, 1, 1, 0, 0, 0, 100); cy++;

    O2.constrain(panel, O2.getCorner(),            0, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST);  cy++;
    O2.constrain(panel, nPickedLabel,              1, cy, 5, 1, 0, 0, 0, 100); cy++;
    O2.constrain(panel, pickOne,                   1, cy, 1, 1, 0, 0, 0, 100);   
    O2.constrain(panel, pickBox,                   2, cy, 1, 1, 0, 0, 0, 100); 
    O2.constrain(panel, pickList,                  3, cy, 3, 1, 0, 0, 0, 100); cy++;
    O2.constrain(panel, unpickOne,                 1, cy, 1, 1, 0, 0, 0, 100); 
    O2.constrain(panel, pickColor,                 2, cy, 1, 1, 0, 0, 0, 100); 
    O2.constrain(panel, pickGroups,                3, cy, 3, 1, 0, 0, 0, 100); cy++;
    O2.constrain(panel, unpickAll,                 1, cy, 1, 1, 0, 0, 0, 100); 
    O2.constrain(panel, pickAll,                   2, cy, 1, 1, 0, 0, 0, 100); cy++;
    

    O2.constrain(panel, move,                      1, cy, 1, 1, 0, 0, 0, 100); 
    O2.constrain(panel, copy,                      2, cy, 1, 1, 0, 0, 0, 100); 
    O2.constrain(panel, delete,                    3, cy, 3, 1, 0, 0, 0, 100); cy++;
    O2.constrain(panel, moveOne,                   1, cy, 1, 1, 0, 0, 0, 100); 
    O2.constrain(panel, moveAll,                   2, cy, 1, 1, 0, 0, 0, 100); 
    O2.constrain(panel, moveOnePoint,              3, cy, 3, 1, 0, 0, 0, 100); cy++;
    O2.constrain(panel, hide,                      1, cy, 1, 1, 0, 0, 0, 100); 
    O2.constrain(panel, show,                      2, cy, 1, 1, 0, 0, 0, 100); 
    O2.constrain(panel, makeVisible,               3, cy, 3, 1, 0, 0, 0, 100); cy++;
    O2.constrain(panel, insertPoint,               1, cy, 1, 1, 0, 0, 0, 100); 
    O2.constrain(panel, deletePoint,               2, cy, 1, 1, 0, 0, 0, 100); cy++;
    O2.constrain(panel, breakPath,                 1, cy, 1, 1, 0, 0, 0, 100); 
    O2.constrain(panel, joinPaths,                 2, cy, 1, 1, 0, 0, 0, 100); cy++;
    O2.constrain(panel, saveInFile,                2, cy, 1, 1, 0, 0, 0, 100); 
    O2.constrain(panel, visibleGroups,             3, cy, 3, 1, 0, 0, 0, 100); cy++;
    O2.constrain(panel, undoAll,                   1, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
    O2.constrain(panel, close,                     3, cy, 3, 1, 0, 0, 0, GridBagConstraints.EAST); cy++;
    O2.constrain(panel, O2.getCorner(),            6, cy, 1, 1, 0, 0, 0, GridBagConstraints.WEST); 
    packO2BufferedPanel(panel, lineType);
}

/**
 * The panel takes focus first. pathType takes it only when reset enabled it, that is when objects
 * are picked; otherwise pickOne takes it, which reset never disables.
 */
public void setInitialFocus() {panel.requestFocus();
    if (pathType.isEnabled()) pathType.requestFocus();
    else pickOne.requestFocus();
}

/**
 * newButton routines make the GUI more compact (and maintainable).
 *
 */
O2Button newButton(String s) {
    // Buttons also get the key listener, but only the mouse listener acts on them.
    O2Button button = new O2Button(s);
    button.addKeyListener(keyListener); 
    button.addMouseListener(mouseListener);
    return button;
}

/**
 * newTextField routines make the GUI more compact (and maintainable).
 *
 */
O2TextField newTextField(String s) {
    // Text fields also get the mouse listener, which ignores any source that is not an O2Button.
    O2TextField textField = new O2TextField(s);
    textField.addActionListener(actionListener); 
    textField.addKeyListener(keyListener); 
    textField.addMouseListener(mouseListener);
    return textField;
}

/**
 * newTextField routines make the GUI more compact (and maintainable).
 *
 */
O2TextField newTextField(String s, int columns) {
    O2TextField textField = new O2TextField(s, columns);
    textField.addActionListener(actionListener); 
    textField.addKeyListener(keyListener); 
    textField.addMouseListener(mouseListener);
    return textField;
}

/**
 * addListenersToChoice routines make the GUI more compact (and maintainable).
 *
 */
void addListenersToChoice(O2Choice choice) {
    // Choices act through the item listener. Their key and mouse events fall through the other
    // listeners without effect.
    choice.addItemListener(itemListener);
    choice.addKeyListener(keyListener); 
    choice.addMouseListener(mouseListener);
}

/**
 * This initializes the GUI variables to correspond to the 
 * current drawing's 'default' characteristics (taken from the last
 * path, picked if possible) and enables the controls only
 * if objects are picked.
 *
 * @param setStatusLine   not used here
 * @param ignoredMessage  not used here
 */
public void reset(boolean setStatusLine, String ignoredMessage) {
    // The drawing's fields are read only after waitForRedraw returns.
    coPlot.waitForRedraw();
    // ld is passed to setDefaultsFrom, which fills the drawing fields read by the rest of reset.
    // The 1 selects paths, as in the pick dialogs opened below.
    int ld = drawing.findLastOfTypeMaybePicked(1); //1 = paths
    nPickedLabel.setText(Drawing.nPickedMessage( 
        drawing.nOfTypePicked, drawing.nOfTypeTotal, 1));
    drawing.setDefaultsFrom(ld);
    // Every editing control below is enabled only when this is true. The pick buttons,
    // visibleGroups, undoAll and close are not touched here, so they stay enabled even when
    // nothing is picked.
    objectsPicked = drawing.picked;  
    // Points 0 and 1 of the drawing become the offsets later handed to the move, copy and move-all
    // dialogs.
    moveCopyX = drawing.points.get(0);
    moveCopyY = drawing.points.get(1);
    // Kept as the fallback for the group + and - buttons.
    defaultGroup = drawing.group;

    pathType.select(drawing.pathType);
    pathType.setEnabled(objectsPicked);

    backgroundColor.setLabel(Color2.intToName(drawing.backgroundColor));
    backgroundColor.setEnabled(objectsPicked);
    backgroundColorWhite.setEnabled(objectsPicked);
    backgroundColorNotDrawn.setEnabled(objectsPicked);

    fillColor.setLabel(Color2.intToName(drawing.fillColor));
    fillColor.setEnabled(objectsPicked);
    fillColorBlack.setEnabled(objectsPicked);
    fillColorNotDrawn.setEnabled(objectsPicked);

    fillType.select(drawing.fillType);
    fillType.setEnabled(objectsPicked);

    // reset does not update oFillSize or the other o-fields. The next keystroke is therefore
    // compared with the last value applied or typed in this dialog, not with the text shown here.
    fillSize.setText(String2.gen(drawing.fillSize, 13, 0));
    fillSize.setEnabled(objectsPicked);
    fillSizePlus.setEnabled(objectsPicked);
    fillSizeMinus.setEnabled(objectsPicked);

    fillLinewidth.setText(String2.gen(drawing.fillLinewidth, 13, 0));
    fillLinewidth.setEnabled(objectsPicked);
    fillLinewidthPlus.setEnabled(objectsPicked);
    fillLinewidthMinus.setEnabled(objectsPicked);

    lineColor.setLabel(Color2.intToName(drawing.lineColor));
    lineColor.setEnabled(objectsPicked);
    lineColorBlack.setEnabled(objectsPicked);
    lineColorNotDrawn.setEnabled(objectsPicked);

    lineType.select(drawing.lineType);
    lineType.setEnabled(objectsPicked);

    lineDashsize.setText(String2.gen(drawing.lineDashsize, 13, 0));
    lineDashsize.setEnabled(objectsPicked);
    lineDashsizePlus.setEnabled(objectsPicked);
    lineDashsizeMinus.setEnabled(objectsPicked);

    lineWidth.setText(String2.gen(drawing.lineWidth, 13, 0));
    lineWidth.setEnabled(objectsPicked);
    lineWidthPlus.setEnabled(objectsPicked);
    lineWidthMinus.setEnabled(objectsPicked);

    arrowTypeStart.select(drawing.arrowTypeStart);  
    arrowTypeStart.setEnabled(objectsPicked);
    arrowTypeFinish.select(drawing.arrowTypeFinish);  
    arrowTypeFinish.setEnabled(objectsPicked);

    // arrowAngle and group use plain concatenation, the same form lowSetArrowAngle and lowSetGroup
    // write. The double values use String2.gen(value, 13, 0), as the low set methods do.
    arrowAngle.setText(drawing.arrowAngle + "");
    arrowAngle.setEnabled(objectsPicked);
    arrowAnglePlus.setEnabled(objectsPicked);
    arrowAngleMinus.setEnabled(objectsPicked);

    arrowHeadsize.setText(String2.gen(drawing.arrowHeadsize, 13, 0));
    arrowHeadsize.setEnabled(objectsPicked);
    arrowHeadsizePlus.setEnabled(objectsPicked);
    arrowHeadsizeMinus.setEnabled(objectsPicked);

    markerColor.setLabel(Color2.intToName(drawing.markerColor));
    markerColor.setEnabled(objectsPicked);
    markerColorBlack.setEnabled(objectsPicked);
    markerColorNotDrawn.setEnabled(objectsPicked);

    markerBackgroundColor.setLabel(Color2.intToName(drawing.markerBackgroundColor));
    markerBackgroundColor.setEnabled(objectsPicked);
    markerBackgroundColorWhite.setEnabled(objectsPicked);
    markerBackgroundColorNotDrawn.setEnabled(objectsPicked);

    // Both fields must be set before resetMarkerTypeLabel builds the label from them.
    cMarkerFont = drawing.markerFont;
    cMarkerType = drawing.markerType;
    resetMarkerTypeLabel();
    markerType.setEnabled(objectsPicked);

    markerSize.setText(String2.gen(drawing.markerSize, 13, 0));
    markerSize.setEnabled(objectsPicked);
    markerSizePlus.setEnabled(objectsPicked);
    markerSizeMinus.setEnabled(objectsPicked);

    group.setText(drawing.group + "");
    group.setEnabled(objectsPicked);
    groupPlus.setEnabled(objectsPicked);
    groupMinus.setEnabled(objectsPicked);

    unpickOne.setEnabled(objectsPicked);
    unpickAll.setEnabled(objectsPicked);
    move.setEnabled(objectsPicked);
    copy.setEnabled(objectsPicked);
    delete.setEnabled(objectsPicked);
    insertPoint.setEnabled(objectsPicked);
    deletePoint.setEnabled(objectsPicked);
    moveOnePoint.setEnabled(objectsPicked);
    moveOne.setEnabled(objectsPicked);
    moveAll.setEnabled(objectsPicked);
    breakPath.setEnabled(objectsPicked);
    joinPaths.setEnabled(objectsPicked);
    hide.setEnabled(objectsPicked);
    show.setEnabled(objectsPicked);
    makeVisible.setEnabled(objectsPicked);
    saveInFile.setEnabled(objectsPicked);
}

/**
 * This sets the markerType button's label to reflect 
 *   cMarkerFont and cMarkerType. 
 *
 */  
private void resetMarkerTypeLabel(){
    // The label is "font name #type", built from cMarkerFont and cMarkerType.
    markerType.setLabel(drawing.path.getTextFontName(cMarkerFont) + " #" + cMarkerType);
}

/**
 * Use this 
 * (not pathType.select) 
 * to addToMacro and 
 * redraw when the user changes the setting.
 *
 */
public String setPathType(String choiceLabel) {
    // Every action first asks the open child dialog to close. If it refuses, its message is
    // returned and nothing is recorded or changed.
    String errorInMethod = tryToCloseRDialog(rDialog);
    if (errorInMethod.length() > 0) return errorInMethod;
    pathType.select(choiceLabel);
    // The label text is recorded, quoted, so replay selects the item by name. The redraw that
    // follows receives the selected index.
    addToMacro("setPathType", String2.quote(choiceLabel));

    //halt thread and update the current drawing
    coPlot.redraw(150,
        new String[] {pathType.getSelectedIndex() + ""});
    return "";
}
/**
 * Returns the item label, matching setPathType's String parameter. The other choice getters return
 * indexes instead.
 */
public String getPathType() {return pathType.getSelectedItem(); }

/**
 * This sets the background color and the backgroundColor button's label. 
 * This doesn't record anything in the macro -- that's up to the
 *   calling function (there are differing choices).
 */
String setBackgroundColor(int color) {
    // The button label is the only place this dialog keeps the current background color.
    // pressBackgroundColor reads it back with nameToInt to seed the color dialog, so the label has
    // to change with every color change.
    backgroundColor.setLabel(Color2.intToName(color));
    coPlot.redraw(100, 
        new String[] {color + "", "false"});
    return "";
}

/**
 * This sets the background color to white and addToMacro. 
 *
 */
public String pressBackgroundColorWhite() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;
   addToMacro("pressBackgroundColorWhite", "");

   // 16777215 is 0xFFFFFF, RGB white. The press is recorded first, so the macro holds the press
   // rather than the color number.
   setBackgroundColor(16777215);
   return "";
}

/**
 * This sets the background color to none and addToMacro.
 *
 */
public String pressBackgroundColorNotDrawn() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;
   addToMacro("pressBackgroundColorNotDrawn", "");

   // A negative color means not drawn.
   setBackgroundColor(-1);
   return "";
}

/**
 *  This responds to pressing the backgroundColor button.
 */
public String pressBackgroundColor() {
    String errorInMethod = tryToCloseRDialog(rDialog);
    if (errorInMethod.length() > 0) return errorInMethod;
    addToMacro("pressBackgroundColor", "");

    // The wait cursor covers only the child dialog's construction and is restored before the
    // dialog is shown.
    O2.setWaitCursor(this);
    // The child dialog starts from the color parsed back out of the button label.
    rDialog = new PDEditPathBC(this, 
        Color2.nameToInt(backgroundColor.getLabel())); 
    O2.setDefaultCursor(this);
    // Child dialogs open offset from this dialog's bounds.
    O2.showOffsetWindow(rDialog, this.getBounds());
    GUI.setInitialFocus(rDialog);
    return "";
}

        
/**
 * This sets the fill color and the fillColor button's label. 
 * This doesn't record anything in the macro -- that's up to the
 *   calling function (there are differing choices).
 *
 * @param color  the new value for fillColor.
 *   If color is negative (not drawn), this also selects fillType item 1
 *   and sets fillSize and fillLinewidth to non zero defaults.
 */
String setFillColor(int color) {
    coPlot.redraw(101, 
        new String[] {color + "", "false"});
    fillColor.setLabel(Color2.intToName(color));
    // For a not-drawn fill, fillType item 1 is selected and the size fields get nonzero text.
    // These calls only change the controls: nothing here sends the new sizes to the drawing, and
    // oFillSize and oFillLinewidth keep their old values.
    if (color < 0) {
        fillType.select(1);
        fillSize.setText(String2.gen(.1, 13, 0));
        fillLinewidth.setText(String2.gen(.003, 13, 0));
    }
    return "";
}

/**
 * This sets the fill color to black and addToMacro.
 *
 */
public String pressFillColorBlack() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;
   addToMacro("pressFillColorBlack", "");

   // 0 is black, matching the "B" button.
   setFillColor(0);
   return "";
}

/**
 * This sets the fill color to none and addToMacro.
 *
 */
public String pressFillColorNotDrawn() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;
   addToMacro("pressFillColorNotDrawn", "");

   setFillColor(-1);
   return "";
}

/**
 *  This responds to pressing the fillColor button.
 */
public String pressFillColor() {
    String errorInMethod = tryToCloseRDialog(rDialog);
    if (errorInMethod.length() > 0) return errorInMethod;
    addToMacro("pressFillColor", "");

    O2.setWaitCursor(this);
    rDialog = new PDEditPathFC(this, Color2.nameToInt(fillColor.getLabel())); 
    O2.setDefaultCursor(this);
    O2.showOffsetWindow(rDialog, this.getBounds());
    GUI.setInitialFocus(rDialog);
    return "";
}        

/**
 * Use this 
 * (not fillType.select) 
 * to addToMacro and 
 * redraw when the user changes the setting.
 *
 */
public String setFillType(int fillType) {
    String errorInMethod = tryToCloseRDialog(rDialog);
    if (errorInMethod.length() > 0) return errorInMethod;
    // The choice is selected by index. isMethod declares setFillType as "s(d)", and processMethod
    // converts the macro text with String2.toInt. The redraw then uses getSelectedIndex, so it
    // sends what the choice actually shows.
    this.fillType.select(fillType);
    addToMacro("setFillType", fillType + "");

    //halt thread and update the current drawing
    coPlot.redraw(102,
        new String[] {this.fillType.getSelectedIndex() + ""});
    return "";
}
/**
 * Returns the selected index, the same form setFillType takes.
 */
public int getFillType() {return fillType.getSelectedIndex(); }

/**
 * Use this when the user sets fillSize (including with a macro)
 * (not fillSize.setText)
 * to addToMacro and apply the validated value.
 *
 * @param text .
 */
public String setFillSize(String text) {
    String errorInMethod = tryToCloseRDialog(rDialog);
    if (errorInMethod.length() > 0) return errorInMethod;
    // The raw text is recorded before validation, so replay goes through the same validation path.
    addToMacro("setFillSize", String2.quote(text));
    return lowSetFillSize(text);
}

/**
 * Use this to set fill size (e.g., when user presses OK).
 * (not fillSize.setText)
 * It doesn't addToMacro.
 *
 * @param text .
 */
String lowSetFillSize(String text) {

    //ensure a valid value 
    double dbl = String2.toDouble(text);
    // Validation can replace the typed value. The field is then rewritten with the validated,
    // formatted value.
    dbl = Drawing.validateFillSize(dbl);
    // oFillSize holds the formatted, validated value, so a later changeFillSize with that same
    // text is not recorded a second time.
    oFillSize = String2.gen(dbl, 13, 0);
    fillSize.setText(oFillSize);

    //halt thread and update the current drawing
    coPlot.redraw(103, new String[] {oFillSize});
    return "";
}
        
/**
 * This is called when the user makes an interactive change 
 * to the fillSize textfield. 
 * The purpose of this is to record the change in the macro 
 * (make sure that unchanged values don't get recorded).
 *
 * @param o The value (fillSize), as a String
 */
public String changeFillSize(String o) {
    // setText lets macro replay show the recorded text; during typing it only rewrites what is
    // already there. The comparison drops key releases that leave the text unchanged, such as
    // arrow keys. Nothing is validated or redrawn here.
    fillSize.setText(o);
    if (!o.equals(oFillSize))
        addToMacro("changeFillSize", String2.quote(o));
    oFillSize = o;
    return "";
}

/**
 * Use this to get the app's display value of fillSize.
 * (not fillSize.getText)
 *
 * @return result
 */
public String getFillSize() {return fillSize.getText();}

/**
 * This responds to pressing the fillSize Plus button.
 * This addToMacro("pressFillSizePlus", "");
 */
public String pressFillSizePlus() {
     String errorInMethod = tryToCloseRDialog(rDialog);
     if (errorInMethod.length() > 0) return errorInMethod;
     addToMacro("pressFillSizePlus", "");
    // The macro records the press, not the resulting value, so replay steps from whatever text the
    // field holds at that time.
    return lowSetFillSize(String2.bigger(getFillSize()));
}

/**
 * This responds to pressing the fillSize Minus button.
 * This addToMacro("pressFillSizeMinus", "");
 */
public String pressFillSizeMinus() {
     String errorInMethod = tryToCloseRDialog(rDialog);
     if (errorInMethod.length() > 0) return errorInMethod;
     addToMacro("pressFillSizeMinus", "");
    return lowSetFillSize(String2.smaller(getFillSize()));
}

/**
 * Use this when the user sets fillLinewidth (including with a macro)
 * (not fillLinewidth.setText)
 * to addToMacro and apply the validated value.
 *
 * @param text 
 */
public String setFillLinewidth(String text) {
    String errorInMethod = tryToCloseRDialog(rDialog);
    if (errorInMethod.length() > 0) return errorInMethod;
    addToMacro("setFillLinewidth", String2.quote(text));
    return lowSetFillLinewidth(text);
}

/**
 * Use this to set fill linewidth (e.g., when user presses OK).
 * (not fillLinewidth.setText)
 * It doesn't addToMacro.
 *
 * @param text .
 */
String lowSetFillLinewidth(String text) {

    //ensure a valid value 
    double dbl = String2.toDouble(text);
    dbl = Drawing.validateFillLinewidth(dbl);
    oFillLinewidth = String2.gen(dbl, 13, 0);
    fillLinewidth.setText(oFillLinewidth);

    //halt thread and update the current drawing
    coPlot.redraw(104, new String[] {oFillLinewidth});
    return "";
}

/**
 * This is called when the user makes an interactive change 
 * to the fillLinewidth textfield. 
 * The purpose of this is to record the change in the macro 
 * (make sure that unchanged values don't get recorded).
 *
 * @param o The value (fillLinewidth), as a String
 */
public String changeFillLinewidth(String o) {
    fillLinewidth.setText(o);
    if (!o.equals(oFillLinewidth))
        addToMacro("changeFillLinewidth", String2.quote(o));
    oFillLinewidth = o;
    return "";
}

/**
 * Use this to get the app's display value of the fillLinewidth.
 * (not fillLinewidth.getText)
 *
 * @return result
 */
public String getFillLinewidth() {return fillLinewidth.getText();}

/**
 * This responds to pressing the fillLinewidth Plus button.
 * This addToMacro("pressFillLinewidthPlus", "");
 */
public String pressFillLinewidthPlus() {
     String errorInMethod = tryToCloseRDialog(rDialog);
     if (errorInMethod.length() > 0) return errorInMethod;
     addToMacro("pressFillLinewidthPlus", "");
    return lowSetFillLinewidth(String2.bigger(getFillLinewidth()));
}

/**
 * This responds to pressing the fillLinewidth Minus button.
 * This addToMacro("pressFillLinewidthMinus", "");
 */
public String pressFillLinewidthMinus() {
     String errorInMethod = tryToCloseRDialog(rDialog);
     if (errorInMethod.length() > 0) return errorInMethod;
     addToMacro("pressFillLinewidthMinus", "");
    return lowSetFillLinewidth(String2.smaller(getFillLinewidth()));
}

/**
 * This sets the line color and the lineColor button's label. 
 * This doesn't record anything in the macro -- that's up to the
 *   calling function (there are differing choices).
 *
 * @param color the new line color.
 *   If color is negative (not drawn), this also selects lineType item 0
 *   and sets lineDashsize and lineWidth to non zero defaults.
 */
String setLineColor(int color) {
    coPlot.redraw(110, 
        new String[] {color + "", "false"});
    lineColor.setLabel(Color2.intToName(color));
    // A not-drawn line selects lineType item 0 and fills in the dash size and width text. As in
    // setFillColor, only the controls change, not the drawing or the o-fields.
    if (color < 0) {
        lineType.select(0);
        lineDashsize.setText(String2.gen(.02, 13, 0));
        lineWidth.setText(String2.gen(.003, 13, 0));
    }
    return "";
}

/**
 * This sets the line color to black and addToMacro.
 *
 */
public String pressLineColorBlack() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;
   addToMacro("pressLineColorBlack", "");

   setLineColor(0);
   return "";
}

/**
 * This sets the line color to none and addToMacro.
 *
 */
public String pressLineColorNotDrawn() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;
   addToMacro("pressLineColorNotDrawn", "");

   setLineColor(-1);
   return "";
}

/**
 *  This responds to pressing the lineColor button.
 */
public String pressLineColor() {
    String errorInMethod = tryToCloseRDialog(rDialog);
    if (errorInMethod.length() > 0) return errorInMethod;
    addToMacro("pressLineColor", "");

    O2.setWaitCursor(this);
    rDialog = new PDEditPathLC(this, Color2.nameToInt(lineColor.getLabel())); 
    O2.setDefaultCursor(this);
    O2.showOffsetWindow(rDialog, this.getBounds());
    GUI.setInitialFocus(rDialog);
    return "";
}

/**
 * Use this 
 * (not lineType.select) 
 * to addToMacro and 
 * redraw() when the user changes the setting.
 *
 * @param lineType     0..n-1 value
 */
public String setLineType(int lineType) {
    String errorInMethod = tryToCloseRDialog(rDialog);
    if (errorInMethod.length() > 0) return errorInMethod;
    // Selected by index, as in setFillType; the redraw reads the index back from the choice.
    this.lineType.select(lineType);
    addToMacro("setLineType", lineType + "");

    //halt thread and update the current drawing
    coPlot.redraw(111, 
        new String[] {this.lineType.getSelectedIndex() + ""});
    return "";
}
/**
 * Returns the selected index, the same form setLineType takes.
 */
public int getLineType() {return lineType.getSelectedIndex(); }

/**
 * Use this when the user sets lineDashsize (including with a macro)
 * (not lineDashsize.setText)
 * to addToMacro and apply the validated value.
 *
 * @param text 
 */
public String setLineDashsize(String text) {
    String errorInMethod = tryToCloseRDialog(rDialog);
    if (errorInMethod.length() > 0) return errorInMethod;
    addToMacro("setLineDashsize", String2.quote(text));
    return lowSetLineDashsize(text);
}

/**
 * Use this to set line dashsize (e.g., when user presses OK).
 * It doesn't addToMacro.
 *
 * @param text .
 */
String lowSetLineDashsize(String text) {

    //ensure a valid value 
    double dbl = String2.toDouble(text);
    dbl = Drawing.validateLineDashsize(dbl);
    oLineDashsize = String2.gen(dbl, 13, 0);
    lineDashsize.setText(oLineDashsize);

    //halt thread and update the current drawing
    coPlot.redraw(112, new String[] {oLineDashsize});
    return "";
}

/**
 * This is called when the user makes an interactive change 
 * to the lineDashsize textfield. 
 * The purpose of this is to record the change in the macro 
 * (make sure that unchanged values don't get recorded).
 *
 * @param o The value (lineDashsize), as a String
 */
public String changeLineDashsize(String o) {
    lineDashsize.setText(o);
    if (!o.equals(oLineDashsize))
        addToMacro("changeLineDashsize", String2.quote(o));
    oLineDashsize = o;
    return "";
}

/**
 * Use this to get the app's display value of the lineDashsize.
 * (not lineDashsize.getText)
 *
 * @return result
 */
public String getLineDashsize() {return lineDashsize.getText();}

/**
 * This responds to pressing the lineDashsize Plus button.
 * This addToMacro("pressLineDashsizePlus", "");
 */
public String pressLineDashsizePlus() {
     String errorInMethod = tryToCloseRDialog(rDialog);
     if (errorInMethod.length() > 0) return errorInMethod;
     addToMacro("pressLineDashsizePlus", "");
    return lowSetLineDashsize(String2.bigger(getLineDashsize()));
}

/**
 * This responds to pressing the lineDashsize Minus button.
 * This addToMacro("pressLineDashsizeMinus", "");
 */
public String pressLineDashsizeMinus() {
     String errorInMethod = tryToCloseRDialog(rDialog);
     if (errorInMethod.length() > 0) return errorInMethod;
     addToMacro("pressLineDashsizeMinus", "");
    return lowSetLineDashsize(String2.smaller(getLineDashsize()));
}

/**
 * Use this when the user sets lineWidth (including with a macro)
 * (not lineWidth.setText)
 * to addToMacro and apply the validated value.
 *
 * @param text 
 */
public String setLineWidth(String text) {
    String errorInMethod = tryToCloseRDialog(rDialog);
    if (errorInMethod.length() > 0) return errorInMethod;
    addToMacro("setLineWidth", String2.quote(text));
    return lowSetLineWidth(text);
}

/**
 * Use this to set a drawing's line width (e.g., when user presses OK).
 *
 * @param text .
 */
String lowSetLineWidth(String text) {        

    //ensure a valid value 
    double dbl = String2.toDouble(text);
    dbl = Drawing.validateLineWidth(dbl);
    oLineWidth = String2.gen(dbl, 13, 0);
    lineWidth.setText(oLineWidth);

    //halt thread and update the current drawing
    coPlot.redraw(113, new String[] {oLineWidth});
    return "";
}
        
/**
 * This is called when the user makes an interactive change 
 * to the lineWidth textfield. 
 * The purpose of this is to record the change in the macro 
 * (make sure that unchanged values don't get recorded).
 *
 * @param o The value (lineWidth), as a String
 */
public String changeLineWidth(String o) {
    lineWidth.setText(o);
    if (!o.equals(oLineWidth))
        addToMacro("changeLineWidth", String2.quote(o));
    oLineWidth = o;
    return "";
}

/**
 * This gets the line width for drawing.
 *
 * @return the line width text as shown to the user.
 */
public String getLineWidth() {return lineWidth.getText();}

/**
 * This responds to pressing the lineWidth Plus button.
 * This addToMacro("pressLineWidthPlus", "");
 */
public String pressLineWidthPlus() {
     String errorInMethod = tryToCloseRDialog(rDialog);
     if (errorInMethod.length() > 0) return errorInMethod;
     addToMacro("pressLineWidthPlus", "");
    return lowSetLineWidth(String2.bigger(getLineWidth()));
}

/**
 * This responds to pressing the lineWidth Minus button.
 * This addToMacro("pressLineWidthMinus", "");
 */
public String pressLineWidthMinus() {
     String errorInMethod = tryToCloseRDialog(rDialog);
     if (errorInMethod.length() > 0) return errorInMethod;
     addToMacro("pressLineWidthMinus", "");
    return lowSetLineWidth(String2.smaller(getLineWidth()));
}

/**
 * Use this 
 * (not arrowTypeStart.select) 
 * to addToMacro and 
 * redraw when the user changes the setting.
 *
 * @param arrowTypeStart       0..n-1 value
 */
public String setArrowTypeStart(int arrowTypeStart) {
    String errorInMethod = tryToCloseRDialog(rDialog);
    if (errorInMethod.length() > 0) return errorInMethod;
    this.arrowTypeStart.select(arrowTypeStart);
    addToMacro("setArrowTypeStart", arrowTypeStart + "");

    //halt thread and update the current drawing
    coPlot.redraw(121,
        new String[] {this.arrowTypeStart.getSelectedIndex() + ""});
    return "";
}
/**
 * Returns the selected index, the same form setArrowTypeStart takes.
 */
public int getArrowTypeStart() {return arrowTypeStart.getSelectedIndex(); }

/**
 * Use this 
 * (not arrowTypeFinish.select) 
 * to addToMacro and 
 * redraw when the user changes the setting.
 *
 */
public String setArrowTypeFinish(int arrowTypeFinish) {
    String errorInMethod = tryToCloseRDialog(rDialog);
    if (errorInMethod.length() > 0) return errorInMethod;
    // Selected by index; the start and finish arrows are kept in separate choices and sent with
    // different redraw codes.
    this.arrowTypeFinish.select(arrowTypeFinish);
    addToMacro("setArrowTypeFinish", arrowTypeFinish + "");

    //halt thread and update the current drawing
    coPlot.redraw(124,
        new String[] {this.arrowTypeFinish.getSelectedIndex() + ""});
    return "";
}
public int getArrowTypeFinish() {return arrowTypeFinish.getSelectedIndex(); }

/**
 * Use this when the user sets arrowHeadsize (including with a macro)
 * (not arrowHeadsize.setText)
 * to addToMacro and apply the validated value.
 *
 * @param text .
 */
public String setArrowHeadsize(String text) {
    String errorInMethod = tryToCloseRDialog(rDialog);
    if (errorInMethod.length() > 0) return errorInMethod;
    addToMacro("setArrowHeadsize", String2.quote(text));
    return lowSetArrowHeadsize(text);
}

/**
 * Use this to set arrow headsize (e.g., when user presses OK).
 * (not arrowHeadsize.setText)
 * It doesn't addToMacro.
 *
 * @param text .
 */
String lowSetArrowHeadsize(String text) {

    //ensure a valid value 
    double dbl = String2.toDouble(text);
    dbl = Drawing.validateArrowHeadsize(dbl);
    oArrowHeadsize = String2.gen(dbl, 13, 0);
    arrowHeadsize.setText(oArrowHeadsize);

    //halt thread and update the current drawing
    coPlot.redraw(122, new String[] {oArrowHeadsize});
    return "";
}
        
/**
 * This is called when the user makes an interactive change 
 * to the arrowHeadsize textfield. 
 * The purpose of this is to record the change in the macro 
 * (make sure that unchanged values don't get recorded).
 *
 * @param o The value (arrowHeadsize), as a String
 */
public String changeArrowHeadsize(String o) {
    arrowHeadsize.setText(o);
    if (!o.equals(oArrowHeadsize))
        addToMacro("changeArrowHeadsize", String2.quote(o));
    oArrowHeadsize = o;
    return "";
}

/**
 * This returns the arrow headsize text as shown to the user.
 *
 */
public String getArrowHeadsize() {return arrowHeadsize.getText();}

/**
 * This responds to pressing the arrowHeadsize Plus button.
 * This addToMacro("pressArrowHeadsizePlus", "");
 */
public String pressArrowHeadsizePlus() {
     String errorInMethod = tryToCloseRDialog(rDialog);
     if (errorInMethod.length() > 0) return errorInMethod;
     addToMacro("pressArrowHeadsizePlus", "");
    return lowSetArrowHeadsize(String2.bigger(getArrowHeadsize()));
}

/**
 * This responds to pressing the arrowHeadsize Minus button.
 * This addToMacro("pressArrowHeadsizeMinus", "");
 */
public String pressArrowHeadsizeMinus() {
     String errorInMethod = tryToCloseRDialog(rDialog);
     if (errorInMethod.length() > 0) return errorInMethod;
     addToMacro("pressArrowHeadsizeMinus", "");
    return lowSetArrowHeadsize(String2.smaller(getArrowHeadsize()));
}

/**
 * Use this when the user sets arrowAngle (including with a macro)
 * (not arrowAngle.setText)
 * to addToMacro and apply the validated value.
 *
 * @param text .
 */
public String setArrowAngle(String text) {
    String errorInMethod = tryToCloseRDialog(rDialog);
    if (errorInMethod.length() > 0) return errorInMethod;
    addToMacro("setArrowAngle", String2.quote(text));
    return lowSetArrowAngle(text);
 }

/**
 * Use this to set arrow angle (e.g., when user presses OK).
 * (not arrowAngle.setText)
 * It doesn't addToMacro.
 *
 * @param text .
 */
String lowSetArrowAngle(String text) {

    //ensure a valid value 
    int ii = String2.toInt(text);
    // The arrow angle is an int. It is parsed with toInt and stepped by biggerAngle and
    // smallerAngle, not by the double helpers.
    ii = Drawing.validateArrowAngle(ii);
    oArrowAngle = ii + "";
    arrowAngle.setText(oArrowAngle);

    //halt thread and update the current drawing
    coPlot.redraw(123, new String[] {oArrowAngle});
    return "";
 }
        
/**
 * This is called when the user makes an interactive change 
 * to the arrowAngle textfield. 
 * The purpose of this is to record the change in the macro 
 * (make sure that unchanged values don't get recorded).
 *
 * @param o The value (arrowAngle), as a String
 */
public String changeArrowAngle(String o) {
    arrowAngle.setText(o);
    if (!o.equals(oArrowAngle))
        addToMacro("changeArrowAngle", String2.quote(o));
    oArrowAngle = o;
    return "";
}

/**
 * This gets the arrow angle (as a String).
 *
 * @return the arrow angle text as shown to the user.
 */
public String getArrowAngle() {return arrowAngle.getText();}

/**
 * This responds to pressing the arrowAngle Plus button.
 * This addToMacro("pressArrowAnglePlus", "");
 */
public String pressArrowAnglePlus() {
     String errorInMethod = tryToCloseRDialog(rDialog);
     if (errorInMethod.length() > 0) return errorInMethod;
     addToMacro("pressArrowAnglePlus", "");
    // biggerAngle and smallerAngle step the angle text; the result still passes through
    // validateArrowAngle.
    return lowSetArrowAngle(String2.biggerAngle(getArrowAngle())); 
}

/**
 * This responds to pressing the arrowAngle Minus button.
 * This addToMacro("pressArrowAngleMinus", "");
 */
public String pressArrowAngleMinus() {
     String errorInMethod = tryToCloseRDialog(rDialog);
     if (errorInMethod.length() > 0) return errorInMethod;
     addToMacro("pressArrowAngleMinus", "");
    return lowSetArrowAngle(String2.smallerAngle(getArrowAngle())); 
}

/**
 * This sets the marker color and the markerColor button's label. 
 * This doesn't record anything in the macro -- that's up to the
 *   calling function (there are differing choices).
 *
 * @param color  the new markerColor.
 *    If color is negative (not drawn), this also shows font 3 #52 
 *    on the markerType button and sets markerSize to a non zero default.
 */
String setMarkerColor(int color) {
    coPlot.redraw(130, 
        new String[] {color + "", "false"});
    markerColor.setLabel(Color2.intToName(color));
    if (color < 0) {
        // For a not-drawn marker, only the button label and the size text change. cMarkerFont and
        // cMarkerType keep their values, so the next resetMarkerTypeLabel shows them again.
        markerType.setLabel(drawing.path.getTextFontName(3) + " #" + 52);
        markerSize.setText(String2.gen(.1, 13, 0));
    }
    return "";
}

/**
 * This sets the marker color to black and addToMacro.
 *
 */
public String pressMarkerColorBlack() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;
   addToMacro("pressMarkerColorBlack", "");

   setMarkerColor(0);
   return "";
}

/**
 * This sets the marker color to none and addToMacro.
 *
 */
public String pressMarkerColorNotDrawn() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;
   addToMacro("pressMarkerColorNotDrawn", "");

   setMarkerColor(-1);
   return "";
}

/**
 *  This responds to pressing the markerColor button.
 */
public String pressMarkerColor() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;
   addToMacro("pressMarkerColor", "");
   
   O2.setWaitCursor(this);
   rDialog = new PDEditPathMC(this, Color2.nameToInt(markerColor.getLabel())); 
   O2.setDefaultCursor(this);
   O2.showOffsetWindow(rDialog, this.getBounds());
   GUI.setInitialFocus(rDialog);
   return "";
}

/**
 * This sets the marker background color and the 
 * markerBackgroundColor button's label. 
 * This doesn't record anything in the macro -- that's up to the
 *   calling function (there are differing choices).
 *
 */
String setMarkerBackgroundColor(int color) {
    coPlot.redraw(134, new String[] {color + ""});
    markerBackgroundColor.setLabel(Color2.intToName(color));
    return "";
}

/**
 * This sets the marker background color to white and addToMacro.
 *
 */
public String pressMarkerBackgroundColorWhite() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;
   addToMacro("pressMarkerBackgroundColorWhite", "");

   setMarkerBackgroundColor(16777215);
   return "";
}

/**
 * This sets the marker background color to none and addToMacro.
 *
 */
public String pressMarkerBackgroundColorNotDrawn() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;
   addToMacro("pressMarkerBackgroundColorNotDrawn", "");

   setMarkerBackgroundColor(-1);
   return "";
}

/**
 *  This responds to pressing the markerBackgroundColor button.
 */
public String pressMarkerBackgroundColor() {
    String errorInMethod = tryToCloseRDialog(rDialog);
    if (errorInMethod.length() > 0) return errorInMethod;
    addToMacro("pressMarkerBackgroundColor", "");

    O2.setWaitCursor(this);
    rDialog = new PDEditPathMBC(this, 
        Color2.nameToInt(markerBackgroundColor.getLabel())); 
    O2.setDefaultCursor(this);
    O2.showOffsetWindow(rDialog, this.getBounds());
    GUI.setInitialFocus(rDialog);
    return "";
}

/**
 * Use this when the caller sets the markerFont.
 * It validates the font, updates the markerType label and redraws.
 *
 */
public String setMarkerFont(int markerFont) {
    // Nothing is recorded here. The label is rebuilt from the validated font, so it always matches
    // what is sent to the redraw.
    cMarkerFont = Drawing.validateMarkerFont(markerFont);
    resetMarkerTypeLabel();

    //halt thread and update the current drawing
    coPlot.redraw(131,
        new String[] {cMarkerFont + ""});
    return "";
}
public int getMarkerFont() {return cMarkerFont;}

/**
 * This brings up a markerType dialog to get the user's selection.
 *
 */
public String pressMarkerType() {
    String errorInMethod = tryToCloseRDialog(rDialog);
    if (errorInMethod.length() > 0) return errorInMethod;
    addToMacro("pressMarkerType", "");

    O2.setWaitCursor(this);
    rDialog = new PDEditPathMT(this); 
    O2.setDefaultCursor(this);
    O2.showOffsetWindow(rDialog, this.getBounds());
    GUI.setInitialFocus(rDialog);
    return "";
}
/**
 * Sets the marker type. 
 * It validates the type, updates the markerType label and redraws.
 *
 */
public String setMarkerType(int markerType) {
    // Nothing is recorded here. The label is rebuilt from the validated type, so it always matches
    // what is sent to the redraw.
    cMarkerType = Drawing.validateMarkerType(markerType);
    resetMarkerTypeLabel();

    //halt thread and update the current drawing
    coPlot.redraw(132,
        new String[] {cMarkerType + ""});
    return "";
}
public int getMarkerType() {return cMarkerType;}

/**
 * Use this when the user sets markerSize (including with a macro)
 * (not markerSize.setText)
 * to addToMacro and apply the validated value.
 *
 * @param text .
 */
public String setMarkerSize(String text) {
    addToMacro("setMarkerSize", String2.quote(text));
    return lowSetMarkerSize(text);
}

/**
 * Use this to set marker size (e.g., when user presses OK).
 * (not markerSize.setText)
 * It doesn't addToMacro.
 *
 * @param text .
 */
String lowSetMarkerSize(String text) {

    //ensure a valid value 
    double dbl = String2.toDouble(text);
    dbl = Drawing.validateMarkerSize(dbl);
    oMarkerSize = String2.gen(dbl, 13, 0);
    markerSize.setText(oMarkerSize);

    //halt thread and update the current drawing
    coPlot.redraw(133, new String[] {oMarkerSize});
    return "";
}
        
/**
 * This is called when the user makes an interactive change 
 * to the markerSize textfield. 
 * The purpose of this is to record the change in the macro 
 * (make sure that unchanged values don't get recorded).
 *
 * @param o The value (markerSize), as a String
 */
public String changeMarkerSize(String o) {
    markerSize.setText(o);
    if (!o.equals(oMarkerSize))
        addToMacro("changeMarkerSize", String2.quote(o));
    oMarkerSize = o;
    return "";
}

/**
 * Use this to get the app's display value of markerSize.
 * (not markerSize.getText)
 *
 * @return result
 */
public String getMarkerSize() {return markerSize.getText();}

/**
 * This responds to pressing the markerSize Plus button.
 * This addToMacro("pressMarkerSizePlus", "");
 */
public String pressMarkerSizePlus() {
    addToMacro("pressMarkerSizePlus", "");
    return lowSetMarkerSize(String2.bigger(getMarkerSize())); 
}

/**
 * This responds to pressing the markerSize Minus button.
 * This addToMacro("pressMarkerSizeMinus", "");
 */
public String pressMarkerSizeMinus() {
    addToMacro("pressMarkerSizeMinus", "");
    return lowSetMarkerSize(String2.smaller(getMarkerSize())); 
}

/**
 * Use this when the user sets group (including with a macro)
 * (not group.setText)
 * to addToMacro and apply the validated value.
 *
 * @param text 
 */
public String setGroup(String text) {
    addToMacro("setGroup", String2.quote(text));
    return lowSetGroup(text);
}

/**
 * Use this to set group (e.g., when user presses OK).
 * (not group.setText)
 * It doesn't addToMacro.
 *
 * @param text 
 */
String lowSetGroup(String text) {

    //ensure a valid value  
    int ii = String2.toInt(text);
    // Unlike the other validators, group validation is called on the drawing instance.
    ii = drawing.validateGroup(ii);
    oGroup = ii + "";
    group.setText(oGroup);

    //set the group of the Picked elements
    boolean redraw = coPlot.cancelRedraw() >= 0; //cancel any redraw in progress
    // redraw is already true here when cancelRedraw returned a non-negative value. The method then
    // ends with conditionalRedraw even if the group was already visible.
    drawing.setGroupIfPicked(ii);

    //add this group to visible groups
    if (!drawing.isGroupVisible(ii)) {
        // A group that is not visible is appended to the visible-groups list; for example "0,2"
        // with group 5 becomes "0,2,5". That change also forces the redraw.
        redraw = true; 
        drawing.setVisibleGroups(drawing.getVisibleGroups() + "," + ii);
    }
    // When cancelRedraw returned a negative value and the group was already visible, no redraw is
    // started.
    if (redraw)
        coPlot.conditionalRedraw();
    return "";
}

/**
 * This is called when the user makes an interactive change 
 * to the group textfield. 
 * The purpose of this is to record the change in the macro 
 * (make sure that unchanged values don't get recorded).
 * 
 * @param o The value (group), as a String
 */
public String changeGroup(String o) {
    group.setText(o);
    if (!o.equals(oGroup))
        addToMacro("changeGroup", String2.quote(o));
    oGroup = o;
    return "";
}

/**
 * Use this to get the app's display value of group.
 *
 * @return result
 */
public String getGroup() {return group.getText();}

/**
 * This responds to pressing the group Plus button.
 * This addToMacro("pressGroupPlus", "");
 */
public String pressGroupPlus() {
    addToMacro("pressGroupPlus", "");
    // 0 and 65535 bound the stepped group number, and defaultGroup comes from the last reset. The
    // result still goes through lowSetGroup's own validation.
    return lowSetGroup(String2.biggerInt(0, 65535, defaultGroup, 1, getGroup())); 
}

/**
 * This responds to pressing the group Minus button.
 * This addToMacro("pressGroupMinus", "");
 */
public String pressGroupMinus() {
    addToMacro("pressGroupMinus", "");
    return lowSetGroup(String2.smallerInt(0, 65535, defaultGroup, 1, getGroup())); 
}

/**
 * This responds to the pickOne button.
 * 
 */
public String pressPickOne() {
    addToMacro("pressPickOne", "");
    // The press is recorded here, and the dialog is shown by showPickOne, which can be called
    // alone to open the dialog without adding a macro line.
    return showPickOne();
}

/**
 * This is the part of pressPickOne that displays the dialog. 
 * It doesn't addToMacro.
 */
public String showPickOne() {
    String errorInMethod = tryToCloseRDialog(rDialog);
    if (errorInMethod.length() > 0) return errorInMethod;

    O2.setWaitCursor(this);
    // 1 selects paths, as in reset.
    rDialog = new PDPickOne(coPlot, this, 1);
    O2.setDefaultCursor(this);
    O2.showOffsetWindow(rDialog, this.getBounds());
    GUI.setInitialFocus(rDialog);
    return "";
}

/**
 * This responds to the unpickOne button.
 *
 */
public String pressUnpickOne() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;
   addToMacro("pressUnpickOne", "");

   O2.setWaitCursor(this);
   rDialog = new PDUnpickOne(coPlot, this, 1); 
   O2.setDefaultCursor(this);
   O2.showOffsetWindow(rDialog, this.getBounds());
   GUI.setInitialFocus(rDialog);
   return "";
}

/**
 * This responds to the pickBox button.
 */
public String pressPickBox() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;
   addToMacro("pressPickBox", "");

   O2.setWaitCursor(this);
   rDialog = new PDPickBox(coPlot, this, 1); 
   O2.setDefaultCursor(this);
   O2.showOffsetWindow(rDialog, this.getBounds());
   GUI.setInitialFocus(rDialog);
   return "";
}

/**
 * This responds to the pickGroups button.
 */
public String pressPickGroups() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;
   addToMacro("pressPickGroups", "");

   O2.setWaitCursor(this);
   rDialog = new PDPickGroups(coPlot, this, 1); 
   O2.setDefaultCursor(this);
   O2.showOffsetWindow(rDialog, this.getBounds());
   GUI.setInitialFocus(rDialog);
   return "";
}

/**
 * This responds to the pickList button.
 * 
 */
public String pressPickList() {
    addToMacro("pressPickList", "");
    return showPickList();
}

/**
 * This is the part of pressPickList that displays the dialog. 
 * It doesn't addToMacro.
 */
public String showPickList() {
    String errorInMethod = tryToCloseRDialog(rDialog);
    if (errorInMethod.length() > 0) return errorInMethod;

    O2.setWaitCursor(this);
    rDialog = new PDPickList(coPlot, this, 1);
    O2.setDefaultCursor(this);
    O2.showOffsetWindow(rDialog, this.getBounds());
    GUI.setInitialFocus(rDialog);
    return "";
}

/**
 * This responds to the pickColor button.
 */
public String pressPickColor() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;
   addToMacro("pressPickColor", "");

   O2.setWaitCursor(this);
   rDialog = new PDPickColor(coPlot, this, 1); 
   O2.setDefaultCursor(this);
   O2.showOffsetWindow(rDialog, this.getBounds());
   GUI.setInitialFocus(rDialog);
   return "";
}

/**
 * This responds to the pickAll button by picking the paths in all visible groups.
 */
public String pressPickAll() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;
   addToMacro("pressPickAll", "");

   O2.setWaitCursor(this); //"wait"
   // The redraw is cancelled before the picked set changes. reset then refreshes the count label
   // and the enabled state.
   coPlot.cancelRedraw();
   // Only paths in the currently visible groups are picked.
   drawing.pickGroups(1, drawing.getVisibleGroups());
   O2.setDefaultCursor(this);
   reset(false, "");  
   return "";
}

/**
 * This responds to the unpickAll button.
 */
public String pressUnpickAll() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;
   addToMacro("pressUnpickAll", "");

   O2.setWaitCursor(this); //"wait"
   coPlot.cancelRedraw();
   drawing.clearPicked();
   O2.setDefaultCursor(this);
   reset(false, "");  
   return "";
}

/**
 * This responds to the move button.
 *
 */
public String pressMove() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;

   // With nothing picked, this returns "" without recording or opening the dialog.
   if (!objectsPicked) return ""; 
   addToMacro("pressMove", "");

   O2.setWaitCursor(this);
   // The offered offsets are the ones read from the drawing by the last reset.
   rDialog = new PDMove(coPlot, this, moveCopyX, moveCopyY); 
   O2.setDefaultCursor(this);
   O2.showOffsetWindow(rDialog, this.getBounds());
   GUI.setInitialFocus(rDialog);
   return "";
}

/**
 * This responds to the copy button.
 *
 */
public String pressCopy() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;

   if (!objectsPicked) return ""; 

   addToMacro("pressCopy", "");
   O2.setWaitCursor(this);
   rDialog = new PDCopy(coPlot, this, moveCopyX, moveCopyY); 
   O2.setDefaultCursor(this);
   O2.showOffsetWindow(rDialog, this.getBounds());
   GUI.setInitialFocus(rDialog);
   return "";
}

/**
 * This responds to the delete button.
 *
 */
public String pressDelete() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;

   addToMacro("pressDelete", "");
   O2.setWaitCursor(this);
   // Before the delete dialog opens, the visibility toggle is sent false, so the button then reads
   // "Make Visible". This call adds no separate macro line.
   lowMakeVisible(false);
   rDialog = new PDEditPathD(coPlot, this); 
   O2.setDefaultCursor(this);
   O2.showOffsetWindow(rDialog, this.getBounds());
   GUI.setInitialFocus(rDialog);
   return "";
}

/**
 * This responds to the insertPoint button.
 *
 */
public String pressInsertPoint() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;
   addToMacro("pressInsertPoint", "");

   O2.setWaitCursor(this);
   rDialog = new PDEditPathIP(coPlot, this); 
   O2.setDefaultCursor(this);
   O2.showOffsetWindow(rDialog, this.getBounds());
   GUI.setInitialFocus(rDialog);
   return "";
}

/**
 * This responds to the deletePoint button.
 *
 */
public String pressDeletePoint() {
    String errorInMethod = tryToCloseRDialog(rDialog);
    if (errorInMethod.length() > 0) return errorInMethod;
    addToMacro("pressDeletePoint", "");

    O2.setWaitCursor(this);
    rDialog = new PDEditPathDP(coPlot, this); 
    O2.setDefaultCursor(this);
    O2.showOffsetWindow(rDialog, this.getBounds());
    GUI.setInitialFocus(rDialog);
    return "";
}

/**
 * This responds to the moveOnePoint button.
 *
 */
public String pressMoveOnePoint() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;
   addToMacro("pressMoveOnePoint", "");

   O2.setWaitCursor(this);
   rDialog = new PDMoveOnePoint(coPlot, this);
   O2.setDefaultCursor(this);
   O2.showOffsetWindow(rDialog, this.getBounds());
   GUI.setInitialFocus(rDialog);
   return "";
}

/**
 * This responds to the moveOne button.
 *
 */
public String pressMoveOne() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;

   addToMacro("pressMoveOne", "");
   O2.setWaitCursor(this);
   rDialog = new PDMoveOne(coPlot, this); 
   O2.setDefaultCursor(this);
   O2.showOffsetWindow(rDialog, this.getBounds());
   GUI.setInitialFocus(rDialog);
   return "";
}

/**
 * This responds to the moveAll button.
 *
 */
public String pressMoveAll() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;
   addToMacro("pressMoveAll", "");

   O2.setWaitCursor(this);
   rDialog = new PDMoveAll(coPlot, this, moveCopyX, moveCopyY);
   O2.setDefaultCursor(this);
   O2.showOffsetWindow(rDialog, this.getBounds());
   GUI.setInitialFocus(rDialog);
   return "";
}

/**
 * This responds to the breakPath button.
 *
 */
public String pressBreakPath() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;
   addToMacro("pressBreakPath", "");

   O2.setWaitCursor(this);
   rDialog = new PDEditPathBP(coPlot, this); 
   O2.setDefaultCursor(this);
   O2.showOffsetWindow(rDialog, this.getBounds());
   GUI.setInitialFocus(rDialog);
   return "";
}

/**
 * This responds to the joinPaths button.
 *
 */
public String pressJoinPaths() {
    String errorInMethod = tryToCloseRDialog(rDialog);
    if (errorInMethod.length() > 0) return errorInMethod;
    addToMacro("pressJoinPaths", "");

    O2.setWaitCursor(this);
    rDialog = new PDEditPathJP(coPlot, this); 
    O2.setDefaultCursor(this);
    O2.showOffsetWindow(rDialog, this.getBounds());
    GUI.setInitialFocus(rDialog);
    return "";
   }

/**
 * This responds to pressing the makeVisible button (which toggles state). 
 * This addToMacro("pressMakeVisible", "");
 */
public String pressMakeVisible() {
    addToMacro("pressMakeVisible", "");
    // A label of "Make Visible" means the last state sent was false, so this press sends true.
    // lowMakeVisible then flips the label.
    return lowMakeVisible(makeVisible.getLabel().equals("Make Visible"));
}

/**
 * This sets the makeVisible button's label and redraws with the given 
 * visibility state. It doesn't addToMacro.
 */
String lowMakeVisible(boolean makeVisible) {
    // The label names the opposite of the state just sent to the redraw.
    this.makeVisible.setLabel(makeVisible ? "Make Invisible" : "Make Visible");
    coPlot.redraw(2, 
        new String[] {makeVisible + ""});
    return "";
}

/**
 * This responds to the hide button.
 *
 */
public String pressHide() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;
   addToMacro("pressHide", "");
   coPlot.redraw(3, null);
   return "";
}

/**
 * This responds to the show button.
 */
public String pressShow() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;
   addToMacro("pressShow", "");

   coPlot.cancelRedraw();
   O2.setWaitCursor(this);
   drawing.showPicked();
   O2.setDefaultCursor(this);
   // After showPicked, the toggle is sent true, so its label reads "Make Invisible" again.
   lowMakeVisible(true);
   return "";
}

/**
 * This responds to the visibleGroups button.
 *
 */
public String pressVisibleGroups() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;
   
   addToMacro("pressVisibleGroups", "");
   O2.setWaitCursor(this);
   rDialog = new PDVisibleGroups(coPlot, this); 
   O2.setDefaultCursor(this);
   O2.showOffsetWindow(rDialog, this.getBounds());
   GUI.setInitialFocus(rDialog);
   return "";
}

/**
 * This responds to the saveInFile button.
 *
 */
public String pressSaveInFile() {
    String errorInMethod = tryToCloseRDialog(rDialog);
    if (errorInMethod.length() > 0) return errorInMethod;

    addToMacro("pressSaveInFile", "");
    // The save dialog's result string is returned unchanged as this method's result.
    return coPlot.showSaveAsDialog(0, true);
}

/**
 * This responds to the undoAll button.
 *
 */
public String pressUndoAll() {
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;
   addToMacro("pressUndoAll", "");
   // The redraw is cancelled before the undo test, so it stops even when there is nothing to undo.
   coPlot.cancelRedraw();

   // undoDraw is still null if Undo All is disabled or no change has been applied since the dialog
   // opened. In that case only the status line changes.
   if (undoDraw == null) {
       coPlot.setStatusLine(coPlot.pTranslate.nothingToUndo()); 
       return "";
   }

   O2.setWaitCursor(this);
   // Zoom and center are read before drawing.reset and put back with setZoomCenter after the
   // reload, so the view returns to where it was.
   double zoom = drawing.getZoom();
   double cx = coPlot.getCenterX();
   double cy = coPlot.getCenterY();
   drawing.reset();
   FileInput fi = new FileInput();
   // Only the first getSize() bytes of the backing array hold the saved drawing, so the stream is
   // limited to them.
   fi.open(new ByteArrayInputStream(undoDraw.ar, 0, undoDraw.getSize()));
   drawing.processDraw(fi);
       // The picked flags are restored after processDraw has rebuilt the drawing. reset then
       // refreshes every control from the restored state.
       drawing.setPickedArray(undoPicked);
       reset(false, "");  //resets the GUI
   O2.setDefaultCursor(this);
   coPlot.setZoomCenter(zoom, cx, cy);

   // undoDraw is kept, so pressing Undo All again returns to the same snapshot, not to the state
   // after the first undo.
   return ""; //successful
}

/**
 * If undoAll is enabled, this saves a copy of the drawing and pickedArray
 * so that pressUndoAll can restore them. 
 * It is called before the first change is made.
 */
public String setupUndo() {
    // When Undo All is disabled in the drawing, nothing is saved and undoDraw stays null. Each
    // later change then calls setupUndo again, which only rechecks the flag.
    if (drawing.getEnableUndoAll()) {
        // The status line shows a message while the snapshot is built and is reset to " "
        // afterwards.
        coPlot.setStatusLine(coPlot.pTranslate.settingUpUndoAll()); 
        O2.setWaitCursor(this);
        // The snapshot is taken only once per dialog: every caller checks for a null undoDraw
        // first, and nothing in this class sets it back to null.
        undoDraw = coPlot.getArrayByteWithDraw();
        undoPicked = drawing.getPickedArray();
        coPlot.setStatusLine(" ");
        O2.setDefaultCursor(this);
    }
    return ""; //successful
}

/**
 * This responds to the close button and the window's close box.
 *
 */
public String tryToClose() {
   // The child dialog is closed first. If it refuses, this window stays open and the message is
   // returned.
   String errorInMethod = tryToCloseRDialog(rDialog);
   if (errorInMethod.length() > 0) return errorInMethod;

   lowClose();
   return "";
}

/**
 * This adds a PDEditPath method call to the macro.
 */
public void addToMacro(String methodName, String params) {
    // Every recorded name gets the "pdEditPath." prefix. Child dialogs' recorded names carry their
    // own prefixes, which processMethod and isMethod strip before forwarding.
    coPlot.addToMacro("pdEditPath." + methodName, params);
}


    /** 
     * This returns the signature of the method (e.g., "s(s)"),
     * or "" if PDEditPath can't process it.
     */
    public static String isMethod(String methodName) {
        // A signature gives the return type and then the parameter types. Here "s" is a String and
        // "d" an int, as with setFillType(int) returning "s(d)" and getFillType returning "d()".
        if (methodName.equals("setPathType"))             return "s(s)";
        if (methodName.equals("getPathType"))             return "s()";
        if (methodName.equals("pressBackgroundColor"))    return "s()";
        if (methodName.equals("pressBackgroundColorWhite"))    return "s()";
        if (methodName.equals("pressBackgroundColorNotDrawn"))    return "s()";
        // Names for a child dialog are passed on with everything through the first '.' removed, so
        // "pdEditPathBC.x" is checked as "x".
        if (methodName.startsWith("pdEditPathBC."))       
            return PDEditPathBC.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressFillColor"))    return "s()";
        if (methodName.equals("pressFillColorBlack"))    return "s()";
        if (methodName.equals("pressFillColorNotDrawn"))    return "s()";
        if (methodName.startsWith("pdEditPathFC."))       
            return PDEditPathFC.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("setFillType"))             return "s(d)";
        if (methodName.equals("getFillType"))             return "d()";
        if (methodName.equals("setFillSize"))             return "s(s)";
        if (methodName.equals("changeFillSize"))          return "s(s)";
        if (methodName.equals("getFillSize"))             return "s()";
        if (methodName.equals("pressFillSizePlus"))       return "s()";
        if (methodName.equals("pressFillSizeMinus"))      return "s()";
        if (methodName.equals("setFillLinewidth"))        return "s(s)";
        if (methodName.equals("changeFillLinewidth"))     return "s(s)";
        if (methodName.equals("getFillLinewidth"))        return "s()";
        if (methodName.equals("pressFillLinewidthPlus"))  return "s()";
        if (methodName.equals("pressFillLinewidthMinus")) return "s()";
        if (methodName.equals("pressLineColor"))    return "s()";
        if (methodName.equals("pressLineColorBlack"))    return "s()";
        if (methodName.equals("pressLineColorNotDrawn"))    return "s()";
        if (methodName.startsWith("pdEditPathLC."))       
            return PDEditPathLC.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("setLineType"))             return "s(d)";
        if (methodName.equals("getLineType"))             return "d()";
        if (methodName.equals("setLineDashsize"))         return "s(s)";
        if (methodName.equals("changeLineDashsize"))      return "s(s)";
        if (methodName.equals("getLineDashsize"))         return "s()";
        if (methodName.equals("pressLineDashsizePlus"))   return "s()";
        if (methodName.equals("pressLineDashsizeMinus"))  return "s()";
        if (methodName.equals("setLineWidth"))            return "s(s)";
        if (methodName.equals("changeLineWidth"))         return "s(s)";
        if (methodName.equals("getLineWidth"))            return "s()";
        if (methodName.equals("pressLineWidthPlus"))      return "s()";
        if (methodName.equals("pressLineWidthMinus"))     return "s()";
        if (methodName.equals("setArrowTypeStart"))       return "s(d)";
        if (methodName.equals("getArrowTypeStart"))       return "d()";
        if (methodName.equals("setArrowTypeFinish"))      return "s(d)";
        if (methodName.equals("getArrowTypeFinish"))      return "d()";
        if (methodName.equals("setArrowHeadsize"))        return "s(s)";
        if (methodName.equals("changeArrowHeadsize"))     return "s(s)";
        if (methodName.equals("getArrowHeadsize"))        return "s()";
        if (methodName.equals("pressArrowHeadsizePlus"))  return "s()";
        if (methodName.equals("pressArrowHeadsizeMinus")) return "s()";
        if (methodName.equals("setArrowAngle"))           return "s(s)";
        if (methodName.equals("changeArrowAngle"))        return "s(s)";
        if (methodName.equals("getArrowAngle"))           return "s()";
        if (methodName.equals("pressArrowAnglePlus"))     return "s()";
        if (methodName.equals("pressArrowAngleMinus"))    return "s()";
        if (methodName.equals("pressMarkerColor")) return "s()";
        if (methodName.equals("pressMarkerColorBlack")) return "s()";
        if (methodName.equals("pressMarkerColorNotDrawn")) return "s()";
        if (methodName.startsWith("pdEditPathMC."))       
            return PDEditPathMC.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressMarkerBackgroundColor")) return "s()";
        if (methodName.equals("pressMarkerBackgroundColorWhite")) return "s()";
        if (methodName.equals("pressMarkerBackgroundColorNotDrawn")) return "s()";
        if (methodName.startsWith("pdEditPathMBC."))       
            return PDEditPathMBC.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("setMarkerFont")) return "s(d)";
        if (methodName.equals("getMarkerFont")) return "d()";
        if (methodName.equals("pressMarkerType")) return "s()";
        if (methodName.startsWith("pdEditPathMT."))       
            return PDEditPathMT.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("setMarkerSize")) return "s(s)";
        if (methodName.equals("changeMarkerSize"))        return "s(s)";
        if (methodName.equals("getMarkerSize"))    return "s()";
        if (methodName.equals("pressMarkerSizePlus"))      return "s()";
        if (methodName.equals("pressMarkerSizeMinus"))     return "s()";
        if (methodName.equals("setGroup"))             return "s(s)";
        if (methodName.equals("changeGroup")) return "s(s)";
        if (methodName.equals("getGroup"))      return "s()";
        if (methodName.equals("pressGroupPlus"))             return "s()";
        if (methodName.equals("pressGroupMinus")) return "s()";
        if (methodName.equals("pressPickOne"))      return "s()";
        if (methodName.startsWith("pdPickOne."))       
            return PDPickOne.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressUnpickOne"))      return "s()";
        if (methodName.startsWith("pdUnpickOne."))       
            return PDUnpickOne.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressPickBox"))      return "s()";
        if (methodName.startsWith("pdPickBox."))       
            return PDPickBox.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressPickGroups"))      return "s()";
        if (methodName.startsWith("pdPickGroups."))       
            return PDPickGroups.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressPickList"))      return "s()";
        if (methodName.startsWith("pdPickList."))       
            return PDPickList.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressPickColor"))      return "s()";
        if (methodName.startsWith("pdPickColor."))       
            return PDPickColor.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressPickAll"))      return "s()";
        if (methodName.equals("pressUnpickAll"))      return "s()";
        if (methodName.equals("pressMove"))      return "s()";
        if (methodName.startsWith("pdMove."))       
            return PDMove.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressCopy"))      return "s()";
        if (methodName.startsWith("pdCopy."))       
            return PDCopy.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressDelete"))      return "s()";
        if (methodName.startsWith("pdEditPathD."))       
            return PDEditPathD.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressInsertPoint"))      return "s()";
        if (methodName.startsWith("pdEditPathIP."))       
            return PDEditPathIP.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressDeletePoint"))      return "s()";
        if (methodName.startsWith("pdEditPathDP."))       
            return PDEditPathDP.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressMoveOnePoint"))      return "s()";
        if (methodName.startsWith("pdMoveOnePoint."))       
            return PDMoveOnePoint.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressMoveOne"))      return "s()";
        if (methodName.startsWith("pdMoveOne."))       
            return PDMoveOne.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressMoveAll"))      return "s()";
        if (methodName.startsWith("pdMoveAll."))       
            return PDMoveAll.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressBreakPath"))      return "s()";
        if (methodName.startsWith("pdEditPathBP."))     
            return PDEditPathBP.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressJoinPaths"))      return "s()";
        if (methodName.startsWith("pdEditPathJP."))     
            return PDEditPathJP.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressMakeVisible"))              return "s()";
        if (methodName.equals("pressHide"))              return "s()";
        if (methodName.equals("pressShow"))              return "s()";
        if (methodName.equals("pressVisibleGroups"))              return "s()";
        if (methodName.startsWith("pdVisibleGroups."))       
            return PDVisibleGroups.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressSaveInFile"))              return "s()";
        if (methodName.equals("pressUndoAll"))              return "s()";
        if (methodName.equals("pressCloseWindow"))        return "s()";
        // "" tells the caller this name is not handled by PDEditPath.
        return "";
    }

    /** 
     * This processes the method. 
     * isMethod should be called first to ensure that the method 
     * is known.
     * PDEditPath does its part, and passes methods for a child dialog 
     * on to that dialog (opening it first if needed).
     *
     * @param methodName the method's name
     * @param params the method's parameters (may be null)
     * @return an emptyString is valid. Anything else is an error message.
     */
    public String processMethod(String methodName, String params[]) {

        // Macro replay also takes the Undo All snapshot, before the first replayed change reaches
        // the drawing.
        if (undoDraw == null) setupUndo();
        // A null params array counts as zero parameters.
        int nParams = params == null? 0 : params.length;

        // Each name matches only with its exact parameter count. A known name with another count
        // falls through to the error message at the end.
        if (methodName.equals("setPathType") && nParams == 1)            return setPathType(params[0]); 
        if (methodName.equals("getPathType") && nParams == 0)            return getPathType(); 
        if (methodName.equals("pressBackgroundColor") && nParams == 0)   return pressBackgroundColor(); 
        if (methodName.equals("pressBackgroundColorWhite") && nParams == 0)   return pressBackgroundColorWhite(); 
        if (methodName.equals("pressBackgroundColorNotDrawn") && nParams == 0)   return pressBackgroundColorNotDrawn(); 
        if (methodName.startsWith("pdEditPathBC.")) {
            // If the matching child dialog is not the one open, its press method opens it first;
            // that records the press and closes any other child. The call is then forwarded with
            // the prefix through the first '.' removed.
            if (!(rDialog instanceof PDEditPathBC)) {
                String error = pressBackgroundColor();
                if (!(rDialog instanceof PDEditPathBC)) return error;
            } 
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressFillColor") && nParams == 0)   return pressFillColor(); 
        if (methodName.equals("pressFillColorBlack") && nParams == 0)   return pressFillColorBlack(); 
        if (methodName.equals("pressFillColorNotDrawn") && nParams == 0)   return pressFillColorNotDrawn(); 
        if (methodName.startsWith("pdEditPathFC.")) {
            if (!(rDialog instanceof PDEditPathFC)) {
                String error = pressFillColor();
                if (!(rDialog instanceof PDEditPathFC)) return error;
            } 
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        // Int parameters arrive as macro text and are converted with String2.toInt before the int
        // setter is called.
        if (methodName.equals("setFillType")         && nParams == 1)    return setFillType(String2.toInt(params[0])); 
        if (methodName.equals("getFillType")         && nParams == 0)    return "" + getFillType(); 
        if (methodName.equals("setFillSize")         && nParams == 1)    return setFillSize(params[0]); 
        if (methodName.equals("changeFillSize")      && nParams == 1)    return changeFillSize(params[0]); 
        if (methodName.equals("getFillSize")         && nParams == 0)    return  getFillSize(); 
        if (methodName.equals("pressFillSizePlus")   && nParams == 0)    return pressFillSizePlus(); 
        if (methodName.equals("pressFillSizeMinus")  && nParams == 0)    return pressFillSizeMinus();
        if (methodName.equals("setFillLinewidth")    && nParams == 1)    return setFillLinewidth(params[0]);
        if (methodName.equals("changeFillLinewidth") && nParams == 1)    return changeFillLinewidth(params[0]); 
        if (methodName.equals("getFillLinewidth")    && nParams == 0)    return  getFillLinewidth();
        if (methodName.equals("pressFillLinewidthPlus")  && nParams == 0)return pressFillLinewidthPlus(); 
        if (methodName.equals("pressFillLinewidthMinus") && nParams == 0)return pressFillLinewidthMinus(); 
        if (methodName.equals("pressLineColor") && nParams == 0)   return pressLineColor(); 
        if (methodName.equals("pressLineColorBlack") && nParams == 0)   return pressLineColorBlack(); 
        if (methodName.equals("pressLineColorNotDrawn") && nParams == 0)   return pressLineColorNotDrawn(); 
        if (methodName.startsWith("pdEditPathLC.")) {
            if (!(rDialog instanceof PDEditPathLC)) {
                String error = pressLineColor();
                if (!(rDialog instanceof PDEditPathLC)) return error;
            } 
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("setLineType")         && nParams == 1)    return setLineType(String2.toInt(params[0])); 
        if (methodName.equals("getLineType")         && nParams == 0)    return "" + getLineType(); 
        if (methodName.equals("setLineDashsize")     && nParams == 1)    return setLineDashsize(params[0]); 
        if (methodName.equals("changeLineDashsize")  && nParams == 1)    return changeLineDashsize(params[0]); 
        if (methodName.equals("getLineDashsize")     && nParams == 0)    return  getLineDashsize(); 
        if (methodName.equals("pressLineDashsizePlus")  && nParams == 0) return pressLineDashsizePlus(); 
        if (methodName.equals("pressLineDashsizeMinus") && nParams == 0) return pressLineDashsizeMinus(); 
        if (methodName.equals("setLineWidth")        && nParams == 1)    return setLineWidth(params[0]); 
        if (methodName.equals("changeLineWidth")     && nParams == 1)    return changeLineWidth(params[0]); 
        if (methodName.equals("getLineWidth")        && nParams == 0)    return  getLineWidth(); 
        if (methodName.equals("pressLineWidthPlus")   && nParams == 0)   return pressLineWidthPlus(); 
        if (methodName.equals("pressLineWidthMinus")  && nParams == 0)   return pressLineWidthMinus(); 
        if (methodName.equals("setArrowTypeStart")    && nParams == 1)   return setArrowTypeStart(String2.toInt(params[0])); 
        if (methodName.equals("getArrowTypeStart")    && nParams == 0)   return "" + getArrowTypeStart(); 
        if (methodName.equals("setArrowTypeFinish")   && nParams == 1)   return setArrowTypeFinish(String2.toInt(params[0])); 
        if (methodName.equals("getArrowTypeFinish")   && nParams == 0)   return "" + getArrowTypeFinish(); 
        if (methodName.equals("setArrowHeadsize")     && nParams == 1)   return setArrowHeadsize(params[0]); 
        if (methodName.equals("changeArrowHeadsize")  && nParams == 1)   return changeArrowHeadsize(params[0]); 
        if (methodName.equals("getArrowHeadsize")     && nParams == 0)   return  getArrowHeadsize(); 
        if (methodName.equals("pressArrowHeadsizePlus")  && nParams == 0)return pressArrowHeadsizePlus(); 
        if (methodName.equals("pressArrowHeadsizeMinus") && nParams == 0)return pressArrowHeadsizeMinus(); 
        if (methodName.equals("setArrowAngle")        && nParams == 1)   return setArrowAngle(params[0]); 
        if (methodName.equals("changeArrowAngle")     && nParams == 1)   return changeArrowAngle(params[0]); 
        if (methodName.equals("getArrowAngle")        && nParams == 0)   return  getArrowAngle(); 
        if (methodName.equals("pressArrowAnglePlus")  && nParams == 0)   return pressArrowAnglePlus(); 
        if (methodName.equals("pressArrowAngleMinus") && nParams == 0)   return pressArrowAngleMinus(); 
        if (methodName.equals("pressMarkerColor") && nParams == 0) return pressMarkerColor(); 
        if (methodName.equals("pressMarkerColorBlack") && nParams == 0) return pressMarkerColorBlack(); 
        if (methodName.equals("pressMarkerColorNotDrawn") && nParams == 0) return pressMarkerColorNotDrawn(); 
        if (methodName.startsWith("pdEditPathMC.")) {
            if (!(rDialog instanceof PDEditPathMC)) {
                String error = pressMarkerColor();
                if (!(rDialog instanceof PDEditPathMC)) return error;
            } 
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressMarkerBackgroundColor") && nParams == 0) return pressMarkerBackgroundColor(); 
        if (methodName.equals("pressMarkerBackgroundColorWhite") && nParams == 0) return pressMarkerBackgroundColorWhite(); 
        if (methodName.equals("pressMarkerBackgroundColorNotDrawn") && nParams == 0) return pressMarkerBackgroundColorNotDrawn(); 
        if (methodName.startsWith("pdEditPathMBC.")) {
            if (!(rDialog instanceof PDEditPathMBC)) {
                String error = pressMarkerBackgroundColor();
                if (!(rDialog instanceof PDEditPathMBC)) return error;
            } 
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("setMarkerFont")         && nParams == 1) return setMarkerFont(String2.toInt(params[0])); 
        if (methodName.equals("getMarkerFont")         && nParams == 0) return ""+getMarkerFont(); 
        if (methodName.equals("pressMarkerType") && nParams == 0) return pressMarkerType(); 
        if (methodName.startsWith("pdEditPathMT.")) {
            if (!(rDialog instanceof PDEditPathMT)) {
                String error = pressMarkerType();
                if (!(rDialog instanceof PDEditPathMT)) return error;
            } 
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("setMarkerSize")        && nParams == 1)     return setMarkerSize(params[0]); 
        if (methodName.equals("changeMarkerSize")     && nParams == 1)     return changeMarkerSize(params[0]); 
        if (methodName.equals("getMarkerSize") && nParams == 0)    return  getMarkerSize(); 
        if (methodName.equals("pressMarkerSizePlus")  && nParams == 0)     return pressMarkerSizePlus(); 
        if (methodName.equals("pressMarkerSizeMinus") && nParams == 0)     return pressMarkerSizeMinus(); 
        if (methodName.equals("setGroup")             && nParams == 1)     return setGroup(params[0]); 
        if (methodName.equals("changeGroup")          && nParams == 1)     return changeGroup(params[0]); 
        if (methodName.equals("getGroup")             && nParams == 0)     return  getGroup(); 
        if (methodName.equals("pressGroupPlus")       && nParams == 0)     return pressGroupPlus(); 
        if (methodName.equals("pressGroupMinus")      && nParams == 0)     return pressGroupMinus(); 
        if (methodName.equals("pressPickOne")         && nParams == 0)           return pressPickOne(); 
        if (methodName.startsWith("pdPickOne.")) {
            if (!(rDialog instanceof PDPickOne)) {
                String error = pressPickOne();
                if (!(rDialog instanceof PDPickOne)) return error;
            } 
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressUnpickOne")         && nParams == 0)           return pressUnpickOne(); 
        if (methodName.startsWith("pdUnpickOne.")) {
            if (!(rDialog instanceof PDUnpickOne)) {
                String error = pressUnpickOne();
                if (!(rDialog instanceof PDUnpickOne)) return error;
            } 
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressPickBox")         && nParams == 0)           return pressPickBox(); 
        if (methodName.startsWith("pdPickBox.")) {
            if (!(rDialog instanceof PDPickBox)) {
                String error = pressPickBox();
                if (!(rDialog instanceof PDPickBox)) return error;
            } 
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressPickGroups")         && nParams == 0)           return pressPickGroups(); 
        if (methodName.startsWith("pdPickGroups.")) {
            if (!(rDialog instanceof PDPickGroups)) {
                String error = pressPickGroups();
                if (!(rDialog instanceof PDPickGroups)) return error;
            } 
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressPickList")         && nParams == 0)           return pressPickList(); 
        if (methodName.startsWith("pdPickList.")) {
            if (!(rDialog instanceof PDPickList)) {
                String error = pressPickList();
                if (!(rDialog instanceof PDPickList)) return error;
            } 
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressPickColor")         && nParams == 0)           return pressPickColor(); 
        if (methodName.startsWith("pdPickColor.")) {
            if (!(rDialog instanceof PDPickColor)) {
                String error = pressPickColor();
                if (!(rDialog instanceof PDPickColor)) return error;
            } 
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressPickAll")         && nParams == 0)           return pressPickAll(); 
        if (methodName.equals("pressUnpickAll")       && nParams == 0)           return pressUnpickAll(); 
        if (methodName.equals("pressMove")         && nParams == 0)           return pressMove(); 
        if (methodName.startsWith("pdMove.")) {
            if (!(rDialog instanceof PDMove)) {
                String error = pressMove(); 
                if (!(rDialog instanceof PDMove)) return error;
            }
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressCopy")         && nParams == 0)           return pressCopy(); 
        if (methodName.startsWith("pdCopy.")) {
            if (!(rDialog instanceof PDCopy)) {
                String error = pressCopy(); 
                if (!(rDialog instanceof PDCopy)) return error;
            }
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressDelete")         && nParams == 0) return pressDelete(); 
        if (methodName.startsWith("pdEditPathD.")) {
            if (!(rDialog instanceof PDEditPathD)) {
                String error = pressDelete();
                if (!(rDialog instanceof PDEditPathD)) return error;
            } 
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressInsertPoint")         && nParams == 0) return pressInsertPoint(); 
        if (methodName.startsWith("pdEditPathIP.")) {
            if (!(rDialog instanceof PDEditPathIP)) {
                String error = pressInsertPoint();
                if (!(rDialog instanceof PDEditPathIP)) return error;
            } 
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressDeletePoint")         && nParams == 0) return pressDeletePoint(); 
        if (methodName.startsWith("pdEditPathDP.")) {
            if (!(rDialog instanceof PDEditPathDP)) {
                String error = pressDeletePoint();
                if (!(rDialog instanceof PDEditPathDP)) return error;
            } 
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressMoveOnePoint")         && nParams == 0) return pressMoveOnePoint(); 
        if (methodName.startsWith("pdMoveOnePoint.")) {
            if (!(rDialog instanceof PDMoveOnePoint)) {
                String error = pressMoveOnePoint();
                if (!(rDialog instanceof PDMoveOnePoint)) return error;
            } 
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressMoveOne")         && nParams == 0) return pressMoveOne(); 
        if (methodName.startsWith("pdMoveOne.")) {
            if (!(rDialog instanceof PDMoveOne)) {
                String error = pressMoveOne();
                if (!(rDialog instanceof PDMoveOne)) return error;
            } 
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressMoveAll")         && nParams == 0) return pressMoveAll(); 
        if (methodName.startsWith("pdMoveAll.")) {
            if (!(rDialog instanceof PDMoveAll)) {
                String error = pressMoveAll();
                if (!(rDialog instanceof PDMoveAll)) return error;
            } 
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressBreakPath")         && nParams == 0) return pressBreakPath(); 
        if (methodName.startsWith("pdEditPathBP.")) {
            if (!(rDialog instanceof PDEditPathBP)) {
                String error = pressBreakPath();
                if (!(rDialog instanceof PDEditPathBP)) return error;
            } 
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressJoinPaths")         && nParams == 0) return pressJoinPaths(); 
        if (methodName.startsWith("pdEditPathJP.")) {
            if (!(rDialog instanceof PDEditPathJP)) {
                String error = pressJoinPaths();
                if (!(rDialog instanceof PDEditPathJP)) return error;
            } 
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressMakeVisible") && nParams == 0) return pressMakeVisible(); 
        if (methodName.equals("pressHide")        && nParams == 0) return pressHide(); 
        if (methodName.equals("pressShow")        && nParams == 0) return pressShow(); 
        if (methodName.equals("pressVisibleGroups") && nParams == 0) return pressVisibleGroups(); 
        if (methodName.startsWith("pdVisibleGroups.")) {
            if (!(rDialog instanceof PDVisibleGroups)) {
                String error = pressVisibleGroups();
                if (!(rDialog instanceof PDVisibleGroups)) return error;
            } 
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressSaveInFile")  && nParams == 0) return pressSaveInFile(); 
        if (methodName.equals("pressUndoAll")     && nParams == 0) return pressUndoAll(); 
        if (methodName.equals("pressCloseWindow") && nParams == 0) return pressCloseWindow();
        // Any call not matched above, including a known name with the wrong parameter count,
        // returns this message instead of "".
        return Translate.MethodNotRecognized + methodName + " with " + nParams + " parameters."; 
    }

}
