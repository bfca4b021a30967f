/*
 * A dialog for building a path by clicking points on the plot canvas or typing coordinates, then
 * storing the finished path as a new object in the drawing. Mouse and keyboard handlers and macro
 * playback all lead to lowClickMouse, which edits the marked-point arrays it shares with coPlot.
 * The last marked point follows the cursor as a rubber-band end point. Repeating the last fixed
 * point ends the path and copies the fixed points into the drawing. Every public set, change and
 * press method records itself through addToMacro, so processMethod can replay a session. The
 * constructor attaches listeners to the canvas and lowClose must remove them.
 */
package com.selvinex;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** This dialog lets the user create a path. */
class PDCreatePath extends BufferedResetableDialog implements ArrowKeyListener {

//properties
CoPlot coPlot;
Drawing drawing;
/**
 * These hold the same array objects as coPlot.markedX and coPlot.markedY, so coPlot's add, pop and
 * move calls change what this dialog reads. The final entry is the rubber-band point, and an entry
 * with x >= 1e295 separates subpaths.
 */
ArrayDouble markedX, markedY;
MouseMotionAdapter motionAdapter;
MouseAdapter mouseAdapter;
/**
 * lastOfType is read once when the dialog opens and gives the defaults for each new path.
 * oDrawingGetSize is the drawing's size at that moment and is the base for the undo count.
 */
int lastOfType, oDrawingGetSize;

//display widgets
O2TextField xPosition, yPosition, groupForNewObjects;
/**
 * These hold the last text recorded for each field, so the change methods only add a macro entry
 * when the text has really changed.
 */
String oXPosition = "", oYPosition = "", oGroupForNewObjects = "";
O2Button removeLastPoint, closePath, makeSubpath, edit, close, 
    groupForNewObjectsPlus, groupForNewObjectsMinus,
    undo;
ItemListener itemListener;


/** This sets the initial focus. */
public void setInitialFocus() {
    xPosition.requestFocus();
}

/** This creates a new button and adds my listeners. */
O2Button newButton(String label) {
    O2Button tButton = new O2Button(label);
    tButton.addKeyListener(keyListener);
    tButton.addMouseListener(mouseListener);
    return tButton;
}

/** This creates a new text field and adds my listeners. */
O2TextField newTextField(String contents, int columns) {
    O2TextField tField = new O2TextField(contents, columns);
    tField.addActionListener(actionListener);
    tField.addKeyListener(keyListener);
    return tField;
}

//action listeners and key listeners
KeyAdapter keyListener = new KeyAdapter() {
    // Escape closes the dialog. Enter acts like a press on whichever button has focus. Any other
    // key goes to coPlot.pressMacroKey and is consumed only when that call reports that it handled
    // the key.
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            pressCloseWindow();
            e.consume();
        } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            Object source = e.getSource();
            if      (source == removeLastPoint) pressRemoveLastPoint();
            else if (source == closePath) pressClosePath();
            else if (source == makeSubpath) pressMakeSubpath();
            else if (source == edit) pressEdit();
            else if (source == close) pressCloseWindow();
            else if (source == groupForNewObjectsPlus) pressGroupForNewObjectsPlus();
            else if (source == groupForNewObjectsMinus) pressGroupForNewObjectsMinus();
            else if (source == undo) pressUndo();
        } else if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) e.consume();
    }};

/**
 * Pressing Enter in a text field commits its contents through the matching set method, which
 * records the value and applies it.
 */
ActionListener actionListener = new ActionListener() {
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if      (source == xPosition) setXPosition(getXPosition());
        else if (source == yPosition) setYPosition(getYPosition());
        else if (source == groupForNewObjects) 
            setGroupForNewObjects(groupForNewObjects.getText()); 
    }};

MouseListener mouseListener = new MouseAdapter() {
    public void mousePressed(MouseEvent e) {
        Object source = e.getSource();
        // The buttons act on mouse press rather than on action events, and the event is consumed
        // so that it is not handled again elsewhere.
        if (source instanceof O2Button) {
            if      (source == removeLastPoint) pressRemoveLastPoint();
            else if (source == closePath) pressClosePath();
            else if (source == makeSubpath) pressMakeSubpath();
            else if (source == edit) pressEdit();
            else if (source == close) pressCloseWindow();
            else if (source == groupForNewObjectsPlus) pressGroupForNewObjectsPlus();
            else if (source == groupForNewObjectsMinus) pressGroupForNewObjectsMinus();
            else if (source == undo) pressUndo();
            e.consume();
        }
    }};

/** This macro-checks the textField's and other GUI elements and records a macro (if needed). */
void macroCheckStrings() {
    // Text the user edited but did not commit is recorded as change calls before a set call is
    // recorded, so a replayed macro fills the fields in the same order.
    changeXPosition(getXPosition());
    changeYPosition(getYPosition());
}

//public set/get methods -- make changes to the data
public String setXPosition(String s) {xPosition.setText(s); oXPosition = s; macroCheckStrings();
    // oXPosition is updated before macroCheckStrings, so that check records nothing for x and only
    // records a pending y edit. Then the set is recorded and the point is applied as a new click.
    addToMacro("setXPosition", String2.quote(s)); positionAction(); return "";}
public String changeXPosition(String s) {
    xPosition.setText(s); 
    // Only a real difference from the last recorded text is recorded, so setting the same text
    // twice gives one macro entry.
    if (!s.equals(oXPosition)) addToMacro("changeXPosition", String2.quote(s)); 
    oXPosition = s; 
    return ""; 
}
public String getXPosition() {return xPosition.getText();}

public String setYPosition(String s) {yPosition.setText(s); oYPosition = s; macroCheckStrings();
    addToMacro("setYPosition", String2.quote(s)); positionAction(); return "";}
public String changeYPosition(String s) {
    yPosition.setText(s); 
    if (!s.equals(oYPosition)) addToMacro("changeYPosition", String2.quote(s)); 
    oYPosition = s; 
    return ""; 
}
public String getYPosition() {return yPosition.getText();}

void positionAction() {
    // Both fields are parsed and passed to lowClickMouse as a new point, following the same path
    // as a left click at those grid coordinates.
    lowClickMouse(String2.toDouble(xPosition.getText()), String2.toDouble(yPosition.getText()), true);
}

/** This removes the last marked point. */
public String pressRemoveLastPoint() {
    addToMacro("pressRemoveLastPoint", ""); 
    removeLastPoint(); 
    coPlot.canvas.requestFocus();
    return "";
}

void removeLastPoint() {
    // With one entry, only the rubber-band point is left and there is no fixed point to remove.
    if (markedX.getSize() <= 1) return;
    // A non-new click at the current rubber-band position pops the last entry and moves the
    // previous one, the last fixed point, to where the rubber-band was. For example, [a, b,
    // cursor] becomes [a, cursor].
    lowClickMouse(markedX.peek(-1), markedY.peek(-1), false);
}

/** This closes the current subpath by going back to its first point. */
public String pressClosePath() {
    addToMacro("pressClosePath", "");
    int lastI = markedX.getSize() - 1;
    // At least two fixed points plus the rubber-band (size 3) are needed. This matches the
    // closePath enable rule in resetButtons.
    if (lastI <= 1) return "";

    //back up past the points of the current subpath to the previous subpath marker (x >= 1e295);
    //the first point of the current subpath follows it
    double mouseX = markedX.peek(-1);
    double mouseY = markedY.peek(-1);
    // If no marker is found, pFirst ends at -1, so pFirst+1 is 0, the first point of the whole
    // path. Example: [a, 1e300, c, d, cursor] stops at index 1, so the subpath restarts at c.
    int pFirst = lastI - 1; while (pFirst >= 0 && markedX.ar[pFirst] < 1e295) pFirst--; 
    // Clicking the first point as a new point fixes a copy of it after the last fixed point and
    // appends a fresh rubber-band entry.
    lowClickMouse(markedX.ar[pFirst+1], markedY.ar[pFirst+1], true);
    // The new rubber-band entry was placed at the subpath's first point, so it is moved back to
    // where the cursor was before the close.
    coPlot.moveMarkedPoint(markedX.getSize()-1, mouseX, mouseY);
    coPlot.canvas.requestFocus();
    return "";
}

/** This starts a new subpath. */
public String pressMakeSubpath() {
    addToMacro("pressMakeSubpath", "");
    int lastI = markedX.getSize() - 1;
    // Nothing is done when there are no fixed points, or when the entry before the rubber-band is
    // already a marker, which would give an empty subpath.
    if (lastI <= 0 || (lastI >= 1 && markedX.ar[lastI-1] >= 1e295)) return ""; //no open subpath to end
    coPlot.drawMarkedPoints();
    // The rubber-band point is copied to the end and its old slot becomes the marker. For example,
    // [a, b, cursor] becomes [a, b, 1e300, cursor].
    markedX.add(markedX.ar[lastI]);
    markedY.add(markedY.ar[lastI]);
    markedX.ar[lastI] = 1e300;
    markedY.ar[lastI] = 3;
    coPlot.drawMarkedPoints();
    coPlot.canvas.requestFocus();
    return "";
}

/** This picks the object just created and shows the edit path dialog. */
public String pressEdit() {
    addToMacro("pressEdit", "");
    edit();
    return "";
}
void edit() {
    drawing.clearPicked();
    // The object added by the most recent path completion is the last one in the drawing, so it is
    // the one picked.
    drawing.setPicked(drawing.getSize() - 1, true);  //the object we just added
    coPlot.showEditPathDialog();
}

/** This sets the groupNumber for new objects. */
public String setGroupForNewObjects(String s) {
    addToMacro("setGroupForNewObjects", String2.quote(s));
    return lowSetGroupForNewObjects(s);
}
private String lowSetGroupForNewObjects(String s) {
    coPlot.cancelRedraw();
    // The text is parsed to an int and handed to the drawing. The field then shows what the
    // drawing actually stored, which may differ from the text typed.
    drawing.setGroupForNewObjects(String2.toInt(s));
    oGroupForNewObjects = "" + drawing.getGroupForNewObjects(); 
    groupForNewObjects.setText(oGroupForNewObjects);
    return "";
}
public String changeGroupForNewObjects(String s) {
    groupForNewObjects.setText(s); 
    // Only the field text and the recorded value are updated. The drawing's group is changed only
    // by a later set call.
    if (!s.equals(oGroupForNewObjects)) addToMacro("changeGroupForNewObjects", String2.quote(s)); 
    oGroupForNewObjects = s; 
    return "";
}
public String getGroupForNewObjects() {return "" + drawing.getGroupForNewObjects();}
public String pressGroupForNewObjectsPlus() {
    addToMacro("pressGroupForNewObjectsPlus", "");
    // The current group, a step of 1 and the bounds 0 and 65535 are passed to String2.biggerInt.
    // The resulting text is applied without recording a set call, because the press itself was
    // recorded.
    return lowSetGroupForNewObjects(String2.biggerInt(0, 65535, 
        drawing.getGroupForNewObjects(), 1, getGroupForNewObjects()));
}
public String pressGroupForNewObjectsMinus() {
    addToMacro("pressGroupForNewObjectsMinus", "");
    return lowSetGroupForNewObjects(String2.smallerInt(0, 65535, 
        drawing.getGroupForNewObjects(), 1, getGroupForNewObjects()));
}

/** This removes the canvas listeners and marked points, then closes the dialog. 
 */
public void lowClose() {
    // The canvas listeners added by the constructor are removed here. Otherwise they would keep
    // changing the shared marked points after the dialog closes.
    coPlot.canvas.removeMouseMotionListener(motionAdapter);
    coPlot.canvas.removeMouseListener(mouseAdapter);
    coPlot.setStatusLine(" ");
    coPlot.removeArrowKeyListener();
    coPlot.deinitializeMarkedPoints();
    super.lowClose();
}

/** This marks a point in the marked points/line (called by key press or by mouse press)
 * and records it in the macro.
 * 
 * @param x the coordinates on the plot
 * @param isNewPoint
 */
public String clickMouse(double x, double y, boolean isNewPoint) {
    addToMacro("clickMouse", String2.gen(x, 9, 0) + ", " + String2.gen(y, 9, 0) + 
        ", " + isNewPoint);
    lowClickMouse(x, y, isNewPoint);
    return "";
}

/** This is the low level clickMouse(). 
 * Points with x or y >= 1e295 are ignored.
 */
public void lowClickMouse(double x, double y, boolean isNewPoint) {

    if (!(x >= 1e295) && !(y >= 1e295)) {
        xPosition.setText(String2.gen(x, 13, 0));
        yPosition.setText(String2.gen(y, 13, 0));
        // lastI is the rubber-band index. A new point equal to peek(-2), the last fixed point,
        // ends the path. So a double click ends it, because the first press fixes point P and the
        // second press at P matches it.
        int lastI = markedX.getSize() - 1;

        //not a new point: remove the last point and move the end point here
        if (!isNewPoint) {
            if (lastI > 0) {
                coPlot.popMarkedPoint();  //remove the last point
                // After the pop, index lastI - 1 is the new last entry, and it becomes the
                // rubber-band at the clicked spot.
                coPlot.moveMarkedPoint(lastI - 1, x, y);
            }

        } else { //it's a new point 

            //if same location as the previous point, end the path
            if (lastI > 0 && x == markedX.peek(-2) && y == markedY.peek(-2)) {

                //add the line to the plot
                coPlot.cancelRedraw();
                drawing.setDefaultsFrom(lastOfType);
                drawing.group = drawing.groupForNewObjects; 
                drawing.picked = false;
                // The type value is the same one the constructor passes to findLastOfType, so the
                // defaults come from the last object of this same type.
                drawing.type = 1;
                drawing.points.clear();
                //add the points
                for (int i = 0; i < lastI; i++) {
                    // Only indices below lastI are copied, so the rubber-band entry is left out.
                    // Subpath markers are copied along with the x,y pairs they sit between.
                    drawing.points.add(markedX.ar[i]);
                    drawing.points.add(markedY.ar[i]);
                }
                // The marked points are reset only after the copy loop, because the loop reads
                // markedX.ar and markedY.ar directly.
                coPlot.resetMarkedPoints1();

                int polygonI = 1;   
                drawing.addAttToStorage(); 

                //update 'undo' stuff
                int nUndoable = drawing.getSize() - oDrawingGetSize;
                // The count is the number of objects added since the dialog opened. For example,
                // opening with 5 objects and finishing 2 paths gives "Undo #2".
                undo.setLabel("Undo #" + nUndoable + "    ");
                undo.setEnabled(nUndoable > 0);

                //redraw new obj if it will be visible
                int gfno = String2.toInt(getGroupForNewObjects());
                // If the new object's group is hidden, that group is added to the visible list so
                // the new path can be seen.
                if (drawing.isGroupVisible(gfno)) 
                     coPlot.redraw(1, new String[]{"" + (drawing.getSize() - 1)}); 
                else {drawing.setVisibleGroups(drawing.getVisibleGroups() + "," + 
                        gfno); coPlot.conditionalRedraw();}
                // The code waits here for the redraw to finish before the edit button is enabled
                // and the buttons are reset.
                coPlot.waitForRedraw();

                //and perhaps edit
                edit.setEnabled(true);

            //it's a new point
            } else {
                // The rubber-band entry is fixed at the clicked spot, and a new rubber-band entry
                // is appended for the mouse motion handler to move.
                coPlot.moveMarkedPoint(lastI, x, y);  //refine last end point of marked line
                coPlot.addMarkedPoint(x, y);          //new start&end point of marked line
                lastI++;
            }
        }
        resetButtons();
        coPlot.setStatusXY(x,y);
    }
}

/** This enables/disables buttons. */
void resetButtons() {
    int size = markedX.getSize();
    // A size above 1 means at least one fixed point exists. A size above 2, meaning two fixed
    // points, is needed to close a path.
    removeLastPoint.setEnabled(size > 1);
    makeSubpath.setEnabled(size > 1); 
    closePath.setEnabled(size > 2); 
}

/** This undos a created object. */
public String pressUndo() {
    addToMacro("pressUndo", "");
    int drawingSize = drawing.getSize();
    // Nothing is undone below the size the drawing had when the dialog opened, so objects made
    // before then cannot be removed here.
    if (drawingSize <= oDrawingGetSize) return "";
    coPlot.redraw(7, new String[]{"" + (drawingSize - 1)});
    // The counts below assume the drawing is one object shorter after the redraw call. For
    // example, a drawing of size 7 with a base of 5 gives "Undo #1".
    int nUndoable = drawingSize - oDrawingGetSize - 1;
    undo.setLabel("Undo #" + nUndoable + "    ");
    undo.setEnabled(nUndoable > 0);
    edit.setEnabled(nUndoable > 0);
    return "";
}


//macro support /////////////////////////////////////////////////////////////////////////////

/** This adds a call of one of this dialog's methods to the macro. */
public void addToMacro(String methodName, String parameters) {
    // The "pdCreatePath." prefix lets coPlot send recorded calls back to this dialog's
    // processMethod.
    coPlot.addToMacro("pdCreatePath." + methodName, parameters);
}

/** This says if the method name is legitimate. */
public static String isMethod(String methodName) {
    // The returned string encodes the return and parameter types. An empty string marks a name
    // that is not a method of this dialog.
    if      (methodName.equals("setXPosition"))              return "s(s)"; 
    else if (methodName.equals("changeXPosition"))           return "s(s)"; 
    else if (methodName.equals("getXPosition"))              return "s()"; 
    else if (methodName.equals("setYPosition"))              return "s(s)"; 
    else if (methodName.equals("changeYPosition"))           return "s(s)"; 
    else if (methodName.equals("getYPosition"))              return "s()"; 

    else if (methodName.equals("pressRemoveLastPoint"))      return "s()"; 
    else if (methodName.equals("pressClosePath"))            return "s()"; 
    else if (methodName.equals("pressMakeSubpath"))          return "s()"; 
    else if (methodName.equals("pressEdit"))                 return "s()"; 
    else if (methodName.equals("pressUndo"))                 return "s()"; 
    else if (methodName.equals("pressCloseWindow"))          return "s()"; 

    else if (methodName.equals("setGroupForNewObjects"))               return "s(s)"; 
    else if (methodName.equals("changeGroupForNewObjects"))            return "s(s)"; 
    else if (methodName.equals("getGroupForNewObjects"))               return "s()"; 
    else if (methodName.equals("pressGroupForNewObjectsPlus"))         return "s()"; 
    else if (methodName.equals("pressGroupForNewObjectsMinus"))        return "s()"; 

    else if (methodName.equals("clickMouse"))                return "s(d,d,d)"; //x, y, isNewPoint

    return "";  //otherwise, it is not a valid method
}

/** This processes (executes) the specified method. 
 * See isMethod for a list of supported methods. 
 * @return results from the method (or just "" if nothing to return).
 */
public String processMethod(String methodName, String[] parameters) {
    // A null parameter array counts as zero parameters. A name with the wrong count falls through
    // to the not-recognized message.
    int nParameters = parameters == null? 0 : parameters.length;
    if      (methodName.equals("setXPosition")       && nParameters==1)   return setXPosition(parameters[0]); 
    else if (methodName.equals("changeXPosition")    && nParameters==1)   return changeXPosition(parameters[0]); 
    else if (methodName.equals("getXPosition")       && nParameters==0)   return getXPosition(); 
    else if (methodName.equals("setYPosition")       && nParameters==1)   return setYPosition(parameters[0]); 
    else if (methodName.equals("changeYPosition")    && nParameters==1)   return changeYPosition(parameters[0]); 
    else if (methodName.equals("getYPosition")       && nParameters==0)   return getYPosition(); 

    else if (methodName.equals("pressRemoveLastPoint") && nParameters==0)      return pressRemoveLastPoint(); 
    else if (methodName.equals("pressClosePath")       && nParameters==0)      return pressClosePath(); 
    else if (methodName.equals("pressMakeSubpath")     && nParameters==0)      return pressMakeSubpath(); 
    else if (methodName.equals("pressEdit")            && nParameters==0)      return pressEdit(); 
    else if (methodName.equals("pressUndo")            && nParameters==0)      return pressUndo(); 
    else if (methodName.equals("pressCloseWindow")     && nParameters==0)      return pressCloseWindow(); 

    else if (methodName.equals("setGroupForNewObjects")   && nParameters==1)   return setGroupForNewObjects(parameters[0]); 
    else if (methodName.equals("changeGroupForNewObjects")&& nParameters==1)   return changeGroupForNewObjects(parameters[0]); 
    else if (methodName.equals("getGroupForNewObjects")   && nParameters==0)   return getGroupForNewObjects(); 
    else if (methodName.equals("pressGroupForNewObjectsPlus")  && nParameters==0)return pressGroupForNewObjectsPlus(); 
    else if (methodName.equals("pressGroupForNewObjectsMinus") && nParameters==0)return pressGroupForNewObjectsMinus(); 

    else if (methodName.equals("clickMouse")    && nParameters==3)//x, y, isNewPoint
        return clickMouse(String2.toDouble(parameters[0]), String2.toDouble(parameters[1]), String2.toBoolean(parameters[2])); 

    else return Translate.MethodNotRecognized + methodName + " with " + nParameters + " parameters.";
}

/** The constructor sets the layout of the components of the path dialog box. 
 */
PDCreatePath(CoPlot tCoPlot) {
    super(tCoPlot, "Create : Path", false);
    coPlot = tCoPlot;
    // References are taken rather than copies, so later changes coPlot makes to the marked points
    // are seen through these fields.
    markedX = coPlot.markedX;
    markedY = coPlot.markedY;
    drawing = coPlot.drawing;
    coPlot.cancelRedraw();
    lastOfType = drawing.findLastOfType(1);
    // This is the base for undo. Only objects added after this point count as undoable.
    oDrawingGetSize = drawing.getSize();
    setResizable(false);
    setLayout(new GridBagLayout());
         
    //create the widgets
    O2Panel pathDescriptionPanel = O2.multiLineLabel(coPlot.pTranslate.pathDescription(), 0, false, coPlot.getScreenFontSize());
    O2Label createLabel = new O2Label("1) Click on points (or enter x y's below);");
    O2Label createLabel2 = new O2Label("or double click to end the path.");
    O2Label positionLabel = new O2Label("X Y Position: ");
    xPosition = newTextField("", 9);
    yPosition = newTextField("", 9);

    removeLastPoint = newButton("Remove Last Point");
    closePath = newButton("Close Path");
    makeSubpath = newButton("Make Subpath");
    // This must run after the three point buttons are created and before any points are marked,
    // which leaves all three disabled.
    resetButtons(); //enable/disable the point buttons

    O2Label cont1Label = new O2Label("2) ");
    O2Label cont2Label = new O2Label("Then:");
    O2Label createAnotherLabel = new O2Label("Create another path (step 1), or");
    O2Label editLabel = new O2Label("Edit the path you just created, or");
    edit = newButton("Edit");
    edit.setEnabled(false);
    O2Label undoLabel = new O2Label("Delete the object you just created, or");
    // The undo button is built directly rather than through newButton, so its key and mouse
    // listeners are added by hand just below.
    undo = new O2Button("Undo #0    ", 0);
    undo.addKeyListener(keyListener);
    undo.addMouseListener(mouseListener);
    undo.setEnabled(false);
    O2Label closeLabel = new O2Label("Close this dialog box.");
    close = newButton("Close"); 

    O2Spacer spacer = new O2Spacer(1,1,Color.black);
    O2Label groupForNewObjectsLabel = new O2Label("Group For New Objects: ");
    groupForNewObjects = newTextField("" + drawing.getGroupForNewObjects(), 6); 
    groupForNewObjectsPlus  = newButton("+");
    groupForNewObjectsMinus = newButton("-");

    //add to grid 
    O2.constrain(this, 
             O2.getCorner(),               0,  0,  1, 1,    0, 0, 0, 17);
    O2.constrain(this, 
             pathDescriptionPanel,         1,  1,  7, 1,    0, 0, 0, 17);
    O2.constrain(this, 
             O2.getCorner(),               5,  2,  1, 1,    1, 0, 0, 17);
    O2.constrain(this, 
             createLabel,                  1,  3,  7, 1,    0, 0, 0, 17);
    O2.constrain(this, 
             createLabel2,                 2,  4,  6, 1,    0, 0, 0, 17);
    O2.constrain(this, 
             positionLabel,                2,  5,  2, 1,    0, 0, 0, 17);
    O2.constrain(this, 
             xPosition,                    4,  5,  1, 1,    1, 0, 0, 100); //big w-expand
    O2.constrain(this, 
             yPosition,                    5,  5,  3, 1,    0, 0, 0, 100);
    O2.constrain(this, 
             removeLastPoint,              4,  6,  4, 1,    0, 0, 0, 100);
    O2.constrain(this, 
             closePath,                    4,  7,  4, 1,    0, 0, 0, 100);
    O2.constrain(this,                                                                              
             makeSubpath,                  4,  8,  4, 1,    0, 0, 0, 100);
    O2.constrain(this, 
             O2.getCorner(),               1,  9, 1,  1,    0, 0, 0, 17);
    O2.constrain(this,                                                                                
             cont1Label,                   1, 10, 1,  1,    0, 0, 0, 17);
    O2.constrain(this,                                                                                 
             cont2Label,                   2, 10, 6,  1,    0, 0, 0, 17);
    O2.constrain(this,                                                                                 
             createAnotherLabel,           2, 11, 6,  1,    0, 0, 0, 17);
    O2.constrain(this, 
             edit,                         2, 12, 1,  1,    0, 0, 0, 17);
    O2.constrain(this, 
             editLabel,                    4, 12, 4,  1,    0, 0, 0, 17);
    O2.constrain(this, 
             undo,                         2, 13, 1,  1,    0, 0, 0, 17);
    O2.constrain(this, 
             undoLabel,                    4, 13, 4,  1,    0, 0, 0, 17);
    O2.constrain(this, 
             close,                        2, 14, 1,  1,    0, 0, 0, 17);
    O2.constrain(this, 
             closeLabel,                   4, 14, 4,  1,    0, 0, 0, 17);
    O2.constrain(this, 
             O2.getCorner(),               3, 15, 1,  1,    0, 0, 0, 17);
    O2.constrain(this, 
             spacer,                       1, 16, 4,  1,    0, 0, 0, 100);
    O2.constrain(this, 
             groupForNewObjectsLabel,      1, 17, 4,  1,    0, 0, 0, 17);
    O2.constrain(this, 
             groupForNewObjects,           5, 17, 1,  1,    0, 0, 0, 100);
    O2.constrain(this, 
             groupForNewObjectsPlus,       6, 17, 1,  1,    0, 0, 0, 100);
    O2.constrain(this, 
             groupForNewObjectsMinus,      7, 17, 1,  1,    0, 0, 0, 100);
    O2.constrain(this, 
             O2.getCorner(),               8, 18, 1, 1,    0, 0, 0, 17);

    addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent e) {pressCloseWindow();} }); //user clicked the 'X'
    O2Window.pack(this);
    // The shared marked-point arrays are set up before the canvas listeners are added, since both
    // handlers read markedX right away.
    coPlot.initializeMarkedPoints(130);
    coPlot.addArrowKeyListener(this);

    //mouse motion
    motionAdapter = new MouseMotionAdapter() {
        public void mouseMoved(MouseEvent e) {
            double x = drawing.screenToGridX(e.getX());
            double y = drawing.screenToGridY(e.getY());
            // The last entry, the rubber-band point, follows the cursor, so the segment being
            // drawn is shown before it is clicked.
            coPlot.moveMarkedPoint(markedX.getSize()-1, x, y);
            coPlot.setStatusXY(x, y);
        }};
    coPlot.canvas.addMouseMotionListener(motionAdapter);

    //mouse press (a right click is not a new point)
    mouseAdapter = new MouseAdapter() {public void mousePressed(MouseEvent e) {
        double x = drawing.screenToGridX(e.getX());
        double y = drawing.screenToGridY(e.getY());
        // A left click adds a point. A right click (BUTTON3) is passed as not new, so it removes
        // the last fixed point like Remove Last Point does.
        clickMouse(x, y, (e.getModifiers() & InputEvent.BUTTON3_MASK) == 0);
    }};
    coPlot.canvas.addMouseListener(mouseAdapter);
}


}
