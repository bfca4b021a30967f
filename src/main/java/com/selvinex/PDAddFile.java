package com.selvinex;

import java.awt.Color;
import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;

/** X Position must be set before Y Position. */
class PDAddFile extends BufferedResetableDialog 
    implements ArrowKeyListener {


/**
 * Only entries starting with "*." open a file dialog; the "---" entries are headings. Text after
 * the first space is dropped, so "*.dxf (AutoCad)" becomes "*.dxf".
 */
public static final String browseTypes[] = new String[] {
    "--- Choose From ---", 
    "*.*",
    "*.draw (CoPlot)",
    "--- Image Files ---",
    "*.gif",
    "*.jpg",
    "*.pcx",
    "*.png",
    "*.ppm",  //portable pixel map
    "--- Vector Files ---",
    "*.cgm",
    "*.dra (DOS CoDraw)",
    "*.dxf (AutoCad)",
    "*.eps (Adobe Illustrator)",
    "*.gra (DOS CoPlot)",
    "*.grg (DOS CoPlot Group)",
    "*.wmf",
};
/** CoPlot */
CoPlot coPlot;

/** The calling pdEditAnyType. */
PDEditAnyType pdEditAnyType;

/** Drawing stores the drawing. */
Drawing drawing; 

/** The temporary X of the to-be-added files. */
ArrayDouble markedX;

/** The temporary Y of the to-be-added files. */
ArrayDouble markedY;

/** The mouseMotionListener to move markedPoints. */
MouseMotionAdapter motionAdapter;

/** The mouseListener to click at markedPoints. */
MouseAdapter mouseAdapter;

/** The size of the drawing when this was first opened. */
int oDrawingGetSize;

/** The widgets */
O2TextField fileName, xPosition, yPosition;
/**
 * The last value recorded for each field, so the change methods add a macro line only when the
 * text differs.
 */
String oFileName = "", oXPosition = "", oYPosition = "";
O2Button fileNameASCII, close, undo;
O2Choice browse;

//the currently open sub-dialog, if any
ResetableDialog rDialog; 

KeyAdapter keyListener;
ActionListener actionListener;
MouseListener mouseListener;
ItemListener itemListener;

/**
 * The drawing's picked state, captured just before the first add and restored on close; null until
 * something is added.
 */
private ArrayBoolean oPickedArray;
/**
 * Parallel undo stacks: each add pushes one entry onto both, and pressUndo pops one from both.
 */
private ArrayInt undoDrawingSize = new ArrayInt();          //the drawing size before each add
private ArrayInt undoDatafilesAreNull = new ArrayInt();     
 //set bit i means datafile i+1 was null before the add


/** 
 * setInitialFocus.
 */
public void setInitialFocus() { 
    fileName.requestFocus();
}

/**
 * Create a new button and addKeyListener and mouseListener.
 * 
 * @param tLabel
 * @return o2Button
 */
O2Button newButton(String tLabel) {
    O2Button tButton = new O2Button(tLabel);
    tButton.addKeyListener(keyListener);
    tButton.addMouseListener(mouseListener);
    return tButton;
}

/**
 * Create a new textfield, addActionListener, and addKeyListener.
 * 
 * @param tText
 * @param tColumns
 * @return o2TextField
 */
O2TextField newTextField(String tText, int tColumns) {
    O2TextField tTextField = new O2TextField(tText, tColumns);
    tTextField.addActionListener(actionListener);
    tTextField.addKeyListener(keyListener);
    return tTextField;
}

/** 
 * This is called to set the fileName. 
 * It may be called by actionListener and by setBrowse.
 *
 * @param tFileName
 * @return "" if successful or an error message if not.
 */
public String setFileName(String tFileName) {
   
    // An open sub-dialog must close first; if it refuses, its message is returned and nothing
    // changes.
    String tError = ResetableDialog.tryToCloseRDialog(rDialog);
    if (tError.length() > 0)  
        return tError;

    return lowSetFileName(tFileName);
}    

/** 
 * This does the work of setFileName. 
 * See the documentation for setFileName. 
 *
 * @param tFileName
 * @return "" if successful or an error message if not.
 */
String lowSetFileName(String tFileName) {
   
    fileName.setText(tFileName);
    // The pattern is recorded as typed; a name chosen below is recorded again through setFileName.
    addToMacro("setFileName", String2.quote(tFileName));
    oFileName = tFileName;
    // A '*' anywhere or a '?' after the first character opens a file dialog instead of taking the
    // name as is.
    if (tFileName.indexOf('*') >= 0 || tFileName.indexOf('?') > 0) {
        String tDir = File2.dirPart(tFileName);
        if (tDir.length() == 0)
            tDir = drawing.getFileDirectory();
        String tFile = O2.fileDialog(coPlot, "Get File Name",
            FileDialog.LOAD, tDir, File2.namePart(tFileName));
        // An empty result means the dialog was cancelled, so the pattern stays in the field.
        if (tFile.length() > 0)
            setFileName(tFile);
    }
    return "";
}

/** 
 * This is called to change the fileName (change the String in the widget
 * and add it to the macro).
 *
 * @param tFileName
 * @return "" if successful or an error message if not.
 */
public String changeFileName(String tFileName) {
   
    fileName.setText(tFileName);
    if (!tFileName.equals(oFileName)) {
        addToMacro("changeFileName", String2.quote(tFileName));
    }
    oFileName = tFileName;
    return "";
}

/**
 * This gets the fileName.
 * 
 * @return fileName
 */
public String getFileName() {
    return fileName.getText();
}

/**
 * This pops up a rDialog to set the fileName
 *
 * @return "" if successful or an error message if not.
 */
public String pressFileNameASCII() {
  
    String tError = ResetableDialog.tryToCloseRDialog(rDialog);
    if (tError.length() > 0)  
        return tError;

    rDialog = new TDASCII(coPlot, this, fileName); 
    O2.showOffsetWindow(rDialog, getBounds());
    GUI.setInitialFocus(rDialog);
    return "";
}

/**
 * This is called to set the browse Choice (and pop up the file chooser).
 * It may be called by itemListener and the gui.
 *
 * @param tBrowse  
 * @return "" if successful or an error message if not.
 */
public String setBrowse(String tBrowse) {
    
    String tError = ResetableDialog.tryToCloseRDialog(rDialog);
    if (tError.length() > 0)  
        return tError;

    // The selection is read back, so the result is whatever select left chosen, not tBrowse
    // itself.
    O2.select(browse, tBrowse);
    tBrowse = getBrowse();
    if (tBrowse.startsWith("*.")) {
        int spacePo = tBrowse.indexOf(' ');
        if (spacePo > 0)
            tBrowse = tBrowse.substring(0, spacePo);
        String dir = File2.dirPart(getFileName());
        if (dir.length() == 0)
            dir = drawing.getFileDirectory();
        // This local shadows the fileName field; the widget is reached only through getFileName
        // and setFileName.
        String fileName = O2.fileDialog(coPlot, "Get the File Name", 
            FileDialog.LOAD, dir, tBrowse);
        if (fileName.length() > 0)
            setFileName(fileName);
    }
    // Going back to the heading lets the same type be chosen again and still fire an item event.
    browse.select(0);
    return "";
}

/**
 * This gets the browse choice.
 * 
 * @return browse
 */
public String getBrowse() {
    return browse.getSelectedItem();
}

/** 
 * X Position must be set before Y Position. 
 * This is called to set the xPosition. 
 * It may be called by actionListener.
 *
 * @param tXPosition
 * @return "" if successful or an error message if not.
 */
public String setXPosition(String tXPosition) {
  
    String tError = ResetableDialog.tryToCloseRDialog(rDialog);
    if (tError.length() > 0)  
        return tError;

    xPosition.setText(tXPosition);
    oXPosition = tXPosition;
    // Records any edit pending in the file name field first, so a replayed macro adds the same
    // file.
    changeFileName(getFileName()); 
    addToMacro("setXPosition", String2.quote(tXPosition));
    // Setting a position adds the file immediately.
    positionAction();
    return "";
}    

/** 
 * This is called to change the xPosition.
 * Just change it in the widget and add to the macro.
 *
 * @param tXPosition 
 * @return a String with any remark or problem
 */
public String changeXPosition(String tXPosition) {
  
    xPosition.setText(tXPosition);
    if (!tXPosition.equals(oXPosition))
        addToMacro("changeXPosition", String2.quote(tXPosition));
    oXPosition = tXPosition;
    return "";
}

/**
 * This gets the xPosition.
 * 
 * @return xPosition
 */
public String getXPosition() {
    return xPosition.getText();
}

/** 
 * X Position must be set before Y Position. 
 * This is called to set the yPosition. 
 * It may be called by actionListener.
 *
 * @param tYPosition 
 * @return "" if successful or an error message if not.
 */
public String setYPosition(String tYPosition) {
  
    String tError = ResetableDialog.tryToCloseRDialog(rDialog);
    if (tError.length() > 0)  
        return tError;

    yPosition.setText(tYPosition);
    oYPosition = tYPosition;
    changeFileName(getFileName()); 
    addToMacro("setYPosition", String2.quote(tYPosition));
    positionAction();
    return "";
}    

/** 
 * This is called to change the yPosition.
 * Just change it in the widget and add to the macro.
 *
 * @param tYPosition 
 * @return a String with any remark or problem
 */
public String changeYPosition(String tYPosition) {
  
    yPosition.setText(tYPosition);
    if (!tYPosition.equals(oYPosition))
        addToMacro("changeYPosition", String2.quote(tYPosition));
    oYPosition = tYPosition;
    return "";
}

/**
 * This gets the yPosition.
 * 
 * @return yPosition
 */
public String getYPosition() {
    return yPosition.getText();
}

/** 
 * Common action for setting position:
 * adds the file at the x,y in the position fields.
 */
void positionAction() {
    // Text that reads as 1e295 or more is ignored by lowClickMouse, so nothing is added.
    lowClickMouse(String2.toDouble(xPosition.getText()), 
                  String2.toDouble(yPosition.getText()), 
                  true);
}

/**
 * This is called to try to close this dialog. 
 *
 * @return "" if successful or a message if not.
 */
public String tryToClose() {
    String tError = ResetableDialog.tryToCloseRDialog(rDialog);
    if (tError.length() > 0)  
        return tError;

    lowClose();  
    return "";
}

/** 
 * Clean up and close the window.
 */
public void lowClose() {
    // The old picked state comes back first, then the objects added since opening (oDrawingGetSize
    // to size-1) are marked as picked; with no adds the range is empty.
    drawing.setPickedArray(oPickedArray);
    drawing.setPickedSeries(oDrawingGetSize, drawing.getSize() - 1, true);
    // Canvas listeners are removed before the window closes so later canvas events don't reach
    // this dialog.
    coPlot.canvas.removeMouseMotionListener(motionAdapter);
    coPlot.canvas.removeMouseListener(mouseAdapter);
    coPlot.setStatusLine(" ");
    coPlot.removeArrowKeyListener();
    coPlot.deinitializeMarkedPoints();
    super.lowClose();
    pdEditAnyType.reset(false, "");
}

/**
 * This is called from MouseListener to add a file to the drawing
 * (if doAdd) or just to the temporary graphics (if !doAdd).
 *
 * @param tX the x position in the drawing, or a huge value if not valid
 * @param tY the y position in the drawing, or a huge value if not valid
 * @param doAdd is true if the actual files should be added, false if not
 * @return a String with any remark or problem
 */
public String clickMouse(double tX, double tY, boolean doAdd) {
  
    changeFileName(getFileName());
    addToMacro("clickMouse", 
        String2.gen(tX, 9, 0) + ", " + String2.gen(tY, 9, 0) + ", " + doAdd);
    lowClickMouse(tX, tY, doAdd);
    return "";
}   
  
/**
 * This is a convenience to show a bad news dialog. 
 */
void showBadNewsDialog(String error) {
    GUI.showBadNewsDialog(coPlot,
        this, error, false, coPlot.getScreenFontSize());
}

/**
 * This actually adds the file to the drawing at the clicked position.
 *
 * @param tX the x position in the drawing, or a huge value if invalid
 * @param tY the y position in the drawing, or a huge value if invalid
 * @param doAdd is true if the actual file should be added, false if not
 */
public void lowClickMouse(double tX, double tY, boolean doAdd) {
    // A coordinate of 1e295 or more marks an invalid point; nothing changes, not even the status
    // line.
    if (tX >= 1e295 ||
        tY >= 1e295)
        return;

    // Set even when !doAdd (right click), so a later Enter in a position field uses this point.
    xPosition.setText(String2.gen(tX, 13, 0));
    yPosition.setText(String2.gen(tY, 13, 0));
    if (doAdd) {

        String tError = ResetableDialog.tryToCloseRDialog(rDialog);
        // If a sub-dialog won't close, the add is skipped without a message.
        if (tError.length() > 0)  
            return;

        tError = "";
        String tFileName = fileName.getText().trim();

        String errorIntro = "Add File:\n";

        //filename present?
        if (tFileName.length() == 0) {
            tError = "The File Name field is empty.";
            showBadNewsDialog(tError);
            return;
        }
              
        //if no file extension, use ".draw"
        String tExt = File2.extensionPart(tFileName);
        // A name with no extension gets ".draw", e.g. "map" becomes "map.draw".
        if (tExt.length() == 0) {
            tFileName += ".draw";
            tExt = ".draw";
        }

        //maybe the file exists?
        String tFullName = File2.whereIsFile(tFileName, drawing.getFileDirectory());
        if (tFullName.length() == 0) {
            showBadNewsDialog(errorIntro + Translate.FileNotFound + tFileName + ".");
            return;
        }

        //does CoPlot understand the file type?
        int tFileType = CoPlot.guessFileType(tExt);

        // -1 means the extension maps to no file type known to CoPlot.
        if (tFileType == -1) {
            showBadNewsDialog(errorIntro + "Unrecognized file type:\n" + tExt);
            return;
        }

        //get X point
        double tXPosition = String2.toDouble(getXPosition());
        if (tXPosition > 1e295) {
            showBadNewsDialog(errorIntro + "X Position not specified.");
            return;
        }

        //get Y point
        double tYPosition = String2.toDouble(getYPosition());
        if (tYPosition > 1e295) {
            showBadNewsDialog(errorIntro + "Y Position not specified.");
            return;
        }
      
        //clear the current marked point temp image
        coPlot.cancelRedraw();
        O2.setWaitCursor(this);
        O2.setWaitCursor(coPlot);
        coPlot.moveMarkedPoint(0, tX, tY);

        //remember what's needed for undo
        int tFlags = 0;
        // Bit i of tFlags is set when datafile i+1 is still null after getDatafile tries to load
        // it; e.g. tFlags 5 means datafiles 1 and 3. Fifteen bits fit in an int.
        for (int i = 0; i < 15; i++) {
            drawing.getDatafile(i + 1); //loads it (if not already loaded)
            if (drawing.datafile == null)
                tFlags = IntBits.set(i, tFlags, true);
        }
        // Pushed before addFile, so a failed add still gets an undo entry; undo then deletes
        // nothing because the size hasn't grown.
        undoDatafilesAreNull.add(tFlags);
        undoDrawingSize.add(drawing.getSize());

        // The label shows how many adds can be undone.
        undo.setLabel("Undo #" + 
            String2.left("" + undoDrawingSize.getSize(), 4));
        undo.setEnabled(true);

        //actually add the file to the drawing
        if (oPickedArray == null) oPickedArray = drawing.getPickedArray();
        tError = drawing.addFile(tFullName, tFileType, 
            tXPosition, tYPosition, 1e300);
        if (tError.length() > 0)
            showBadNewsDialog(tError);

        //show the file is added, turn off the image of the current marked point,
        //and go back to the normal cursor.
        O2.setDefaultCursor(this);
        O2.setDefaultCursor(coPlot);
        coPlot.conditionalRedraw();
    }
      
    coPlot.setStatusXY(tX, tY);
}

/**
 * This is called to undo the previous addfile.
 * @return "" if successful or an error message if not
 */
public String pressUndo() {

    // Recorded even when there is nothing to undo, so replay makes the same calls.
    addToMacro("pressUndo", "");
    if (undoDrawingSize.getSize() == 0) 
        return "";

    //remove the image immediately
    coPlot.cancelRedraw();

    // oSize is the drawing size just before the add being undone.
    int oSize = undoDrawingSize.pop();
    int nSize = drawing.getSize();
    int newSize = undoDrawingSize.getSize();
    undo.setLabel("Undo #" + 
        String2.left("" + newSize, 4));
    undo.setEnabled(newSize > 0);

    //handle setDatafile/removDatafile
    int flags = undoDatafilesAreNull.pop();
    // The datafile is cleared, then setDatafile(i+1) is called for each bit set when the add was
    // made.
    drawing.datafile = null;    //clear everything
    for (int i = 0; i < 15; i++)
        if (IntBits.get(i, flags))
            drawing.setDatafile(i + 1);
    // Listeners are told the datafile names may have changed.
    if (drawing.datafileNameChangeListener != null)
        drawing.datafileNameChangeListener.call("data.nameChange", null);

    // Deletes the objects the add appended; e.g. oSize 10 and nSize 14 deletes 10..13.
    if (nSize > oSize) {
        drawing.delete(oSize, nSize - 1);
        coPlot.conditionalRedraw();
    }
    return "";
}

/**
 * This prints a line in the macro file that will get this dialog.
 * This adds "pdAddFile." to the beginning of tMethodName.
 */
public void addToMacro(String tMethodName, String tParams) {
    // E.g. "setXPosition" is recorded as "pdAddFile.setXPosition".
    pdEditAnyType.addToMacro("pdAddFile." + tMethodName, tParams);
}


/**
 * This tests if tMethodName may be called.
 *
 * @param tMethodName the name of the method
 * @return a signature hint if tMethodName is a legit method, 
 *   or "" if it is not.
 */
public static String isMethod(String tMethodName) {
    // The hint gives the return type and parameter types. Keep this list in step with
    // processMethod.
    if (tMethodName.equals("setFileName"))       
        return "s(s)";  
    if (tMethodName.equals("changeFileName"))    
        return "s(s)";  
    if (tMethodName.equals("getFileName"))       
        return "s()";
    if (tMethodName.equals("setXPosition"))         
        return "s(s)";  
    if (tMethodName.equals("changeXPosition"))      
        return "s(s)";  
    if (tMethodName.equals("getXPosition"))         
        return "s()";
    if (tMethodName.equals("setYPosition"))         
        return "s(s)";  
    if (tMethodName.equals("changeYPosition"))      
        return "s(s)";  
    if (tMethodName.equals("getYPosition"))         
        return "s()";

    if (tMethodName.equals("pressUndo"))         
        return "s()";
    if (tMethodName.equals("pressCloseWindow"))  
        return "s()";  
    if (tMethodName.equals("clickMouse"))  
        return "s(d,d,d)";  //x, y, add?
    return "";
}

/**
 * This runs this method with the specified parameters.
 *
 * @param tMethodName the name of the method to be run
 * @param tParams the parameters for the method
 * @return "" if successful or a message if not
 */
public String processMethod(String tMethodName, String[] tParams) {
    // A null tParams counts as no parameters; a name with the wrong parameter count falls through
    // to the error message.
    int nParams = tParams == null? 0 : tParams.length;
    if (tMethodName.equals("setFileName") && nParams==1) 
        return setFileName(tParams[0]);
    if (tMethodName.equals("changeFileName") && nParams==1) 
        return changeFileName(tParams[0]);
    if (tMethodName.equals("getFileName") && nParams==0) 
        return getFileName();
    if (tMethodName.equals("setXPosition") && nParams==1) 
        return setXPosition(tParams[0]);
    if (tMethodName.equals("changeXPosition") && nParams==1) 
        return changeXPosition(tParams[0]);
    if (tMethodName.equals("getXPosition") && nParams==0) 
        return getXPosition();
    if (tMethodName.equals("setYPosition") && nParams==1) 
        return setYPosition(tParams[0]);
    if (tMethodName.equals("changeYPosition") && nParams==1) 
        return changeYPosition(tParams[0]);
    if (tMethodName.equals("getYPosition") && nParams==0) 
        return getYPosition();

    if (tMethodName.equals("pressUndo") && nParams==0) 
        return pressUndo();
    if (tMethodName.equals("pressCloseWindow") && nParams==0) 
        return pressCloseWindow();
    // The third parameter is parsed as a boolean: doAdd.
    if (tMethodName.equals("clickMouse") && nParams==3) 
        return clickMouse(String2.toDouble(tParams[0]), String2.toDouble(tParams[1]),
            String2.toBoolean(tParams[2]));

    return Translate.MethodNotRecognized + tMethodName + " with " + nParams + " parameters.";
}

/**
 * This is the constructor for PDAddFile.
 *
 * @param cp the coPlot that created this
 * @param pdet the PDEditAnyType that created this
 */
PDAddFile(CoPlot cp, PDEditAnyType pdet) {
    super(cp, "Add File", false);
    coPlot = cp;
    pdEditAnyType = pdet;
    markedX = coPlot.markedX;
    markedY = coPlot.markedY;
    drawing = coPlot.drawing;
    coPlot.cancelRedraw();
    // Kept so lowClose can pick every object added while this dialog was open.
    oDrawingGetSize = drawing.getSize();

    //prepare to layout the dialog box
    setResizable(false);
    setLayout(new GridBagLayout());

    // Must exist before newTextField and newButton below, which attach keyListener, actionListener
    // and mouseListener to each widget.
    keyListener = new PDAddFileKeyListener(this);

    //define actionListener
    actionListener = new ActionListener() { 
        public void actionPerformed(ActionEvent e) {
            Object obj = e.getSource();
            if      (obj == fileName)  setFileName(getFileName());
            else if (obj == xPosition) setXPosition(getXPosition());
            else if (obj == yPosition) setYPosition(getYPosition());
        }
    };
                  
    //define mouseListener for the buttons
    mouseListener = new PDAddFileButtonMouseListener(this);

    //pull down list Listener
    itemListener = new ItemListener() {
        public void itemStateChanged(ItemEvent e) {
            Object source = e.getSource();
            if (source == browse)
                setBrowse(getBrowse());
        }
    };
    
    //create the dialog box's widgets          
    O2Panel topLabel = O2.multiLineLabel(
        coPlot.pTranslate.addFileDescription(), 
        0, false, coPlot.getScreenFontSize());
         
    O2Label fileNameHelp = new O2Label("1) Enter the file's name: ");
    O2Label fileNameLabel = new O2Label("File Name: ");
    fileName = newTextField(
        drawing.getFileDirectory() + "*.draw", 18);
    fileNameASCII = newButton("A");
    O2Label orBrowseLabel = new O2Label("    Browse: ");

    browse = new O2Choice(browseTypes.length);
    browse.add(browseTypes, 0, browseTypes.length);
    browse.addItemListener(itemListener);
    browse.addKeyListener(keyListener);

    O2Label xyHelp = new O2Label("2) Click on the center point (or enter x,y below).");
    O2Label xyLabel = new O2Label("X Y Position: ");
    xPosition = newTextField("", 9);
    yPosition = newTextField("", 9);

    O2Label doneHelp = new O2Label("3) ");
    O2Label doneHelp2 = new O2Label("Then:");
    O2Label doneHelp3 = new O2Label("Add another file (steps 1 and 2), or");
    O2Label doneHelp4 = new O2Label("Delete the objects you just created, or");
    // The trailing spaces give the packed button room for counts written later with
    // String2.left(..., 4).
    undo = new O2Button("Undo #0    ", 0);
        undo.addKeyListener(keyListener);  
        undo.addMouseListener(mouseListener);  
        undo.setEnabled(false);
    O2Label doneHelp5 = new O2Label("Close this dialog box.");
    close = newButton("Close");
    O2Spacer spacer = new O2Spacer(1, 1, Color.black);

    addWindowListener(new PDAddFileWindowListener(this));

    //put the widgets in the window
    O2.constrain(this, O2.getCorner(), 0, 0, 1, 1, 0,0, 0, GridBagConstraints.WEST);
    O2.constrain(this, topLabel, 1, 1, 7, 1, 0,0, 0, GridBagConstraints.WEST);

    O2.constrain(this, fileNameHelp, 1, 3, 7, 1, 0,0, 0, GridBagConstraints.WEST);
    O2.constrain(this, fileNameLabel, 2, 5, 2, 1, 0,0, 0, GridBagConstraints.WEST);
    O2.constrain(this, fileName, 4, 5, 3, 1, 0,0, 0, 100);
    O2.constrain(this, fileNameASCII, 7, 5, 1, 1, 0,0, 0, 100);
    O2.constrain(this, orBrowseLabel, 2, 6, 2, 1, 0,0, 0, GridBagConstraints.WEST);
    O2.constrain(this, browse, 4, 6, 4, 1, 0,0, 0, 100);

    O2.constrain(this, O2.getCorner(), 1, 7, 1, 1, 0,0, 0, GridBagConstraints.WEST);

    O2.constrain(this, xyHelp, 1, 8, 7, 1, 0,0, 0, GridBagConstraints.WEST);

    O2.constrain(this, xyLabel, 2, 10, 2, 1, 0,0, 0, GridBagConstraints.WEST);
    O2.constrain(this, xPosition, 4, 10, 1, 1, 1, 0, 0, 100);
    O2.constrain(this, yPosition, 5, 10, 3, 1, 0,0, 0, 100);
   
    O2.constrain(this, O2.getCorner(), 5, 12, 1, 1, 1, 0, 0, GridBagConstraints.WEST);
    O2.constrain(this, doneHelp, 1, 13, 1, 1, 0,0, 0, GridBagConstraints.WEST);
    O2.constrain(this, doneHelp2, 2, 13, 6, 1, 0,0, 0, GridBagConstraints.WEST);
    O2.constrain(this, doneHelp3, 2, 14, 6, 1, 0,0, 0, GridBagConstraints.WEST);
    O2.constrain(this, undo, 2, 16, 1, 1, 0,0, 0, GridBagConstraints.WEST);
    O2.constrain(this, doneHelp4, 4, 16, 4, 1, 0,0, 0, GridBagConstraints.WEST);
    O2.constrain(this, close, 2, 17, 1, 1, 0,0, 0, GridBagConstraints.WEST);
    O2.constrain(this, doneHelp5, 4, 17, 4, 1, 0,0, 0, GridBagConstraints.WEST);

    O2.constrain(this, O2.getCorner(), 8, 18, 1, 1, 0,0, 0, GridBagConstraints.WEST);

    O2Window.pack(this);

    //do work to allow use of MouseMotionListener and MouseListener
    coPlot.initializeMarkedPoints(16);
    coPlot.addArrowKeyListener(this);

    //define mouseMotionListener
    motionAdapter = new PDAddFileCanvasMotionListener(this);
    // Added after packing; lowClose removes both canvas listeners.
    coPlot.canvas.addMouseMotionListener(motionAdapter);
  
    //define mouseListener
    mouseAdapter = new PDAddFileCanvasMouseListener(this);
    coPlot.canvas.addMouseListener(mouseAdapter);

}

}
