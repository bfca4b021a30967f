package com.selvinex;

import java.awt.Color;
import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** This class is the dialog box used to a create an image in a drawing. */
class PDCreateImage extends BufferedResetableDialog implements ArrowKeyListener {

    CoPlot coPlot;
    private ArrayDouble markedX, markedY; //ref variables to coPlot's
    Drawing drawing; //for convenience

    private MouseMotionAdapter motionAdapter;
    private MouseAdapter mouseAdapter;
    private int oDrawingGetSize;

    //defaultDirectory specifies default directory to go to, when user asks to get 
    //  a filename and the filename doesn't have a specific directory in it
    private String defaultDirectory = ""; 

    private O2TextField fileName;
    private O2TextField xPosition, yPosition, groupForNewObjects;
    private String oFileName = "", oXPosition = "", oYPosition = "", 
        oGroupForNewObjects = "";
    O2Button fileNameASCII, edit, close, groupForNewObjectsPlus, groupForNewObjectsMinus, undo;
    private O2Choice browse;

    /** The last image used for an image object of the same type */
    private Image2 lastOfType = null;

    private ResetableDialog rDialog; //a data prompt dialog

    private KeyAdapter keyListener;
    private ActionListener actionListener;
    private MouseListener mouseListener;
    private ItemListener itemListener;

    /** focus on the fileName O2TextField. */
    public void setInitialFocus() {
        fileName.requestFocus();
    }

    /** Set up a button with the correct key and mouse listeners. */
    O2Button newButton(String text) {
        O2Button b = new O2Button(text);
        b.addKeyListener(keyListener);
        b.addMouseListener(mouseListener);
        return b;
    }

    /** Set up a textfield with the correct key and action listeners. */
    O2TextField newTextField(String text, int width) {
        O2TextField tf = new O2TextField(text, width);
        tf.addActionListener(actionListener);
        tf.addKeyListener(keyListener);
        return tf;
    }

    /** This sets the fileName (which isn't necessarily stored in the drawing yet). 
     * Methods starting with set always add to the macro (if not playing).
     * 
     * @param tFileName the new file name
     * @return "" or an error message (if the prompt dialog couldn't be closed).  
     */
    public String setFileName(String tFileName) {
        //if user is trying to set the dialog box's field, close prompt dialog box first
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        // Every set and press method first tries to close the prompt dialog. If that fails, the
        // action is abandoned and the error is returned.
        if (error.length() > 0)
            return error;

        return lowSetFileName(tFileName);
    }

    //lowSetFileName sets up the filename, asking for a file if it has wildcards
    String lowSetFileName(String tFileName) {
        //set the GUI object
        tFileName = tFileName.trim();
        fileName.setText(tFileName);
        // Unlike changeFileName, this always records the call, even when the name is unchanged.
        addToMacro("setFileName", String2.quote(tFileName));
        oFileName = tFileName;

        //branch based on wildcards
        if (tFileName.indexOf('*') >= 0 || 
            (tFileName.indexOf('?') > 0)) { //at pos>0
            //filename has "*.ext"?
            String fileDir = File2.hasDirPart(tFileName)?
                File2.dirPart(tFileName) :
                drawing.getFileDirectory();
            // A '*' anywhere, or a '?' after the first character, opens a file dialog. It starts
            // in the name's own directory, or in the drawing's directory if the name has none. The
            // chosen name goes back through setFileName and is recorded again.
            String tFileFullName = O2.fileDialog(coPlot, "Get Image File Name", 
                FileDialog.LOAD,
                fileDir, File2.namePart(tFileName));
            if (tFileFullName.length() > 0)
                setFileName(tFileFullName);

        } else if (tFileName.toUpperCase().startsWith("ICONS:")) {
            //image comes from Icons folder
        } else if (File2.hasDirPart(tFileName)) {
            // A name with a directory updates defaultDirectory but is kept as entered.
            defaultDirectory = File2.dirPart(tFileName);
        } else if (tFileName.length() > 0) {
            //it was just a filename, so add defaultDirectory
            changeFileName(defaultDirectory + tFileName);
        }

        return "";
    }

    /** This method changes the fileName (only in the GUI object).
     * It is also used by methods that take fileName as a parameter.
     * 
     * @return  "" 
     */
    public String changeFileName(String tFileName) {
        tFileName = tFileName.trim();

        if (tFileName.toUpperCase().startsWith("ICONS:")) {
            //image comes from Icons folder
        } else if (File2.hasDirPart(tFileName)) {
            // A name that includes a directory becomes the new default directory for later bare
            // names.
            defaultDirectory = File2.dirPart(tFileName);
        } else if (tFileName.length() > 0) {
            // A bare name gets defaultDirectory in front. For example, with a default of
            // "c:\pics\", "a.gif" becomes "c:\pics\a.gif".
            tFileName = defaultDirectory + tFileName;
        }

        //set the GUI object
        fileName.setText(tFileName);
        // Record in the macro only when the name actually changes. setXPosition, setYPosition and
        // clickMouse call this with an unchanged name on every use.
        if (!tFileName.equals(oFileName)) 
            addToMacro("changeFileName", String2.quote(tFileName));
        oFileName = tFileName;
        return "";
    }

    /** This returns the current text of the file name field. */
    public String getFileName() {
        return fileName.getText();
    }

    public String pressFileNameASCII() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) 
            return error;

        rDialog = new TDASCII(coPlot, this, fileName);
        // The prompt dialog is kept in rDialog so that later actions can close it first.
        O2.showOffsetWindow(rDialog, this.getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }
    
    public String setBrowse(String browse) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) 
            return error;

        O2.select(this.browse, browse);
        String tBrowse = getBrowse();
        if (tBrowse.startsWith("Icons")) {
            O2.setWaitCursor(this);
            // Pass the current name to the Icons picker only if it is already an Icons name.
            rDialog = new PDCreateImagePI(coPlot, this, 
                getFileName().toUpperCase().startsWith("ICONS:")?
                getFileName() : ""); 
            O2.setDefaultCursor(this);
            O2.showOffsetWindow(rDialog, this.getBounds());
            GUI.setInitialFocus(rDialog);
        }
        if (tBrowse.startsWith("*.")) {
            //get fileName to look in
            String fileDir = File2.hasDirPart(getFileName())? 
                File2.dirPart(getFileName()) : 
                defaultDirectory;
        
            String tFileFullName = O2.fileDialog(coPlot, "Get Image File Name", 
                FileDialog.LOAD, 
                fileDir, getBrowse()); 
            if (tFileFullName.length() > 0) {
                setFileName(tFileFullName);
                // The chosen file's directory becomes the default for later bare names.
                defaultDirectory = File2.dirPart(tFileFullName);
            }
        }
        // Put the prompt entry back as the selection, so choosing the same browse entry next time
        // is again a change.
        this.browse.select(0); //select the prompt once again
        return "";
    }
    public String getBrowse() {
        return browse.getSelectedItem();
    }


    /** This sets the xPosition (but not actual image object in drawing yet). 
     * Methods starting with set always add to the macro (if not playing).
     * 
     * @param oXPosition the new x position.
     * @return error ("" if no error)
     */
    public String setXPosition(String oXPosition) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) 
            return error;

        xPosition.setText(oXPosition);
        this.oXPosition = oXPosition;
        // The file name is recorded in the macro before the position, so that on replay the name
        // is already in place when positionAction creates the image.
        changeFileName(getFileName()); //ok if same name
        addToMacro("setXPosition", String2.quote(oXPosition));
        positionAction();
        return "";
    }
    /** This is like changeFileName (see) for xPosition.
     * 
     * @param oXPosition the new x position.
     * @return error ("" if no error)
     */
    public String changeXPosition(String oXPosition) {
        xPosition.setText(oXPosition);
        if (!oXPosition.equals(this.oXPosition)) 
            addToMacro("changeXPosition", String2.quote(oXPosition));
        this.oXPosition = oXPosition;
        return "";
    }
    /** This returns the current text of the x position field. */
    public String getXPosition() {
        return xPosition.getText();
    }

    /** This sets the yPosition (but not actual image object in drawing yet).
     * Methods starting with set always add to the macro (if not playing).
     * 
     * @param oYPosition the new y position.
     * @return error ("" if no error)
     */
    public String setYPosition(String oYPosition) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) 
            return error;

        yPosition.setText(oYPosition);
        this.oYPosition = oYPosition;
        changeFileName(getFileName()); //it's ok if it doesn't really change
        addToMacro("setYPosition", String2.quote(oYPosition));
        positionAction();
        return "";
    }
    /** This is like changeFileName (see) for yPosition.
     * 
     * @param oYPosition the new y position.
     * @return error ("" if no error)
     */
    public String changeYPosition(String oYPosition) {
        yPosition.setText(oYPosition);
        if (!oYPosition.equals(this.oYPosition)) 
            addToMacro("changeYPosition", String2.quote(oYPosition));
        this.oYPosition = oYPosition;
        return "";
    }
    /** This returns the current text of the y position field. */
    public String getYPosition() {
        return yPosition.getText();
    }
    /** Creates an image at the position in the x and y fields. */
    void positionAction() {
        // Text that does not parse as a usable number can yield a position that lowClickMouse then
        // ignores, through its 1e295 test.
        lowClickMouse(String2.toDouble(xPosition.getText()), 
            String2.toDouble(yPosition.getText()), true);
    }

    public String pressEdit() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) 
            return error;

        addToMacro("pressEdit", "");
        edit();
        return "";
    }
    void edit() {
        drawing.clearPicked();
        // The image just created is the last object in the drawing, so it is the one picked for
        // editing.
        drawing.setPicked(drawing.getSize() - 1, true);
        coPlot.showEditImageDialog();
    }

    /** This sets the group for new objects. 
     * Methods starting with set always add to the macro (if not playing).
     * 
     * @param group first parameter is the  group for new objects.
     * @return error ("" if no error)
     */
    public String setGroupForNewObjects(String group) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) 
            return error;
        addToMacro("setGroupForNewObjects", String2.quote(group));
        return lowSetGroupForNewObjects(group);
    }
    /** This does the work for SetGroupForNewObjects (without the opening rDialog check or addToMacro). */
    private String lowSetGroupForNewObjects(String group) {
        coPlot.cancelRedraw();
        drawing.setGroupForNewObjects(String2.toInt(group));
        // The value is read back from the drawing, so the field shows what the drawing actually
        // kept, not the raw text.
        oGroupForNewObjects = "" + drawing.getGroupForNewObjects();
        groupForNewObjects.setText(oGroupForNewObjects);
        return "";
    }
    /** This is like changeFileName (see) for Group For New Object.
     * 
     * @param oGroupForNewObjects the group for new objects.
     * @return error ("" if no error)
     */
    public String changeGroupForNewObjects(String oGroupForNewObjects) {
        groupForNewObjects.setText(oGroupForNewObjects);
        if (!oGroupForNewObjects.equals(this.oGroupForNewObjects)) 
            addToMacro("changeGroupForNewObjects", String2.quote(oGroupForNewObjects));
        this.oGroupForNewObjects = oGroupForNewObjects;
        return "";
    }
    /** This returns the drawing's group for new objects. */
    public String getGroupForNewObjects() {
        return "" + drawing.getGroupForNewObjects();
    }
    public String pressGroupForNewObjectsPlus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) 
            return error;

        addToMacro("pressGroupForNewObjectsPlus", "");
        // The group steps by 1 and stays within 0 to 65535.
        lowSetGroupForNewObjects(String2.biggerInt(0, 65535, 
           drawing.getGroupForNewObjects(), 1, getGroupForNewObjects()));
        return "";
    }
    public String pressGroupForNewObjectsMinus() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) 
            return error;

        addToMacro("pressGroupForNewObjectsMinus", "");
        lowSetGroupForNewObjects(String2.smallerInt(0, 65535, 
            drawing.getGroupForNewObjects(), 1, getGroupForNewObjects()));
        return "";
    }
    public String tryToClose() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0)
            return error;

        lowClose();
        return "";
    }
    /** 
     * Remove the listeners and marked points, then close down the current window. 
     */
    public void lowClose() {
        //removeListeners
        coPlot.canvas.removeMouseMotionListener(motionAdapter);
        coPlot.canvas.removeMouseListener(mouseAdapter);

        //set default status
        coPlot.setStatusLine(" ");

        //remove keyboard arrow key communication
        coPlot.removeArrowKeyListener();

        //remove marked points
        coPlot.deinitializeMarkedPoints();
        // Listeners, status line, arrow keys and marked points are all cleaned up before the
        // dialog itself closes.
        super.lowClose();
    }

    /**
     * This creates the image object where the mouse was clicked. 
     * The mouse click is relayed here indirectly.
     * If create is false, the object isn't created.
     *
     * @param x the position of the click
     * @param y the position of the click
     * @param create true to create the object (false means 'just moving')   
     */
    public String clickMouse(double x, double y, boolean create) {
        changeFileName(getFileName()); //ok if it's same name
        // changeFileName records the file name before this step, so a replayed click uses the same
        // file.
        addToMacro("clickMouse", 
            String2.gen(x, 9, 0) + ", " + String2.gen(y, 9, 0) + ", " + create);
        lowClickMouse(x, y, create);
        return "";
    }
    /** This does the work for clickMouse (without addToMacro). */
    public void lowClickMouse(double x, double y, boolean create) {
        //ignore invalid positions
        if (x >= 1e295 || y >= 1e295) 
            return;

        //set the xPosition and yPosition
        xPosition.setText(String2.gen(x, 13, 0));
        yPosition.setText(String2.gen(y, 13, 0));
        // The position fields are updated even when create is false, so a right click only moves
        // the marker and fills in x and y. Positions at or above 1e295 are ignored before reaching
        // this point.
        if (create) {
            //close prompt Dialog
            if (ResetableDialog.tryToCloseRDialog(rDialog).length() > 0) 
                return;

            //create the image object   
            String name = fileName.getText().trim();
            if (name.length() == 0) {
                GUI.showBadNewsDialog(coPlot, this, 
                    "The File Name field is empty.", false, coPlot.getScreenFontSize());            
                return;
            }
            // Names starting with "Icons:" skip the file lookup and the extension check. This test
            // is case-sensitive, whereas the other Icons checks in this class compare in upper
            // case.
            if (!name.startsWith("Icons:")) {
                // An empty result means the file could not be found, either as given or relative
                // to the drawing's file directory.
                String fullFileName = File2.whereIsFile(name, drawing.getFileDirectory());
                if (fullFileName.length() == 0) {
                    GUI.showBadNewsDialog(coPlot, this, 
                        MustBe.error("Create Image", 
                            Translate.FileNotFound + name + "."), 
                        false, coPlot.getScreenFontSize());
                    return;
                }

                //is the extension allowed
                String ext = File2.extensionPart(fullFileName);
                String ext1 = ext.toUpperCase();
                // This is a linear search. w ends equal to the array length only when nothing
                // matched. The extension is upper-cased first, so it matches only entries stored
                // in upper case.
                int w = 0;
                while (w < Image2.allowedExtensions.length &&
                    !ext1.equals(Image2.allowedExtensions[w]))
                    w++;
                if (w == Image2.allowedExtensions.length) {
                    GUI.showBadNewsDialog(coPlot, this, 
                    MustBe.error("Create Image",
                        "Image files with the extension '" + ext + 
                            "' are not supported."), 
                    false, coPlot.getScreenFontSize());
                    return;
                }
            }

            // Any pending redraw is cancelled before the drawing is changed.
            coPlot.cancelRedraw();
            O2.setWaitCursor(this);
            // The marker follows the point where the image is placed.
            coPlot.moveMarkedPoint(0, x, y);
            // The order matters here: newImage starts a fresh image, the clone then overwrites its
            // attributes with the last image's, and only after that does setFileName put in the
            // new name. Moving setFileName earlier would let the cloned name replace it.
            drawing.characters.assign(name);
            drawing.group = drawing.groupForNewObjects;
            drawing.newImage();
            if (lastOfType != null) {
                lastOfType.clone(drawing.image); //it is now the image object's attributes
            }
            drawing.image.setFileName(name); //and new filename
            drawing.create("image", 
                String2.gen(x, 13, 0) + ", " + String2.gen(y, 13, 0));
            int drawingGetSize = drawing.getSize(); //store result to avoid repeatedly computing it.
            // Undo can only reach objects added since this dialog opened. For example, if the
            // drawing held 10 objects at open and two images were created, the size is 12 and the
            // label reads "Undo #2".
            int canUndo = drawingGetSize - oDrawingGetSize;
            undo.setLabel("Undo #" + canUndo + "    ");
            undo.setEnabled(canUndo > 0);

            //redraw current group; be smart about redraw
            int tGroup = String2.toInt(getGroupForNewObjects());
            // If the group is visible, only the new object (the last index) is redrawn. If it is
            // hidden, the group is added to the visible groups and a full conditional redraw
            // follows, so the new image can be seen.
            if (drawing.isGroupVisible(tGroup))
                coPlot.redraw(1, new String[]{"" + (drawingGetSize - 1)});
            else {
                drawing.setVisibleGroups(drawing.getVisibleGroups() + "," + tGroup);
                coPlot.conditionalRedraw();
            }
            // During macro playback, wait for the redraw so the next macro step sees the finished
            // drawing.
            if (coPlot.macroIsPlaying.length() > 0) 
                coPlot.waitForRedraw();
            O2.setDefaultCursor(this);

            // Edit becomes available once at least one image exists in this session.
            edit.setEnabled(true); //first image created in this session enables edit
        }
        coPlot.setStatusXY(x, y);
    }

    public String pressUndo() {
        addToMacro("pressUndo", "");
        int drawingGetSize = drawing.getSize();
        // Objects that existed before the dialog opened are never undone. Unlike the other press
        // methods, this does not try to close the prompt dialog first.
        if (drawingGetSize <= oDrawingGetSize)
            return "";
        coPlot.redraw(7, new String[]{"" + (drawingGetSize-1)});
        // The count is one less than before the undo because the object undone here no longer
        // counts.
        int canUndo = drawingGetSize - oDrawingGetSize - 1;
        undo.setLabel("Undo #" + canUndo + "    ");
        undo.setEnabled(canUndo > 0);
        edit.setEnabled(canUndo > 0);
        return "";
    }

    /**
     * Every macro entry from this dialog is prefixed with "pdCreateImage.".
     */
    public void addToMacro(String method, String parameters) {coPlot.addToMacro("pdCreateImage." + method, parameters);}
    /**
     * This returns the call signature for a macro method name, or "" if the name is not one of
     * this dialog's methods.
     */
    public static String isMethod(String lcMethod) {
        if (lcMethod.equals("setFileName")) return "s(s)";
        if (lcMethod.equals("changeFileName")) return "s(s)";
        if (lcMethod.equals("getFileName")) return "s()";
        if (lcMethod.equals("setXPosition")) return "s(s)";
        if (lcMethod.equals("changeXPosition")) return "s(s)";
        if (lcMethod.equals("getXPosition")) return "s()";
        if (lcMethod.equals("setYPosition")) return "s(s)";
        if (lcMethod.equals("changeYPosition")) return "s(s)";
        if (lcMethod.equals("getYPosition")) return "s()";
        if (lcMethod.equals("pressEdit")) return "s()";
        if (lcMethod.equals("pressUndo")) return "s()";
        if (lcMethod.equals("pressCloseWindow")) return "s()";

        if (lcMethod.equals("setGroupForNewObjects")) return "s(s)";
        if (lcMethod.equals("changeGroupForNewObjects")) return "s(s)";
        if (lcMethod.equals("getGroupForNewObjects")) return "s()";
        if (lcMethod.equals("pressGroupForNewObjectsPlus")) return "s()";
        if (lcMethod.equals("pressGroupForNewObjectsMinus")) return "s()";

        if (lcMethod.equals("clickMouse")) return "s(d,d,d)";
        return "";
    }
    public String processMethod (String lcMethod, String parameters[]) {
        // A null parameter array counts as zero parameters. Each method matches only with its
        // exact parameter count.
        int nPar = parameters == null? 0 : parameters.length;
        if (lcMethod.equals("setFileName") && nPar == 1)
            return setFileName(parameters[0]);
        if (lcMethod.equals("changeFileName") && nPar == 1)
            return changeFileName(parameters[0]);
        if (lcMethod.equals("getFileName") && nPar == 0)
            return getFileName();
        if (lcMethod.equals("setXPosition") && nPar == 1)
            return setXPosition(parameters[0]);
        if (lcMethod.equals("changeXPosition") && nPar == 1)
            return changeXPosition(parameters[0]);
        if (lcMethod.equals("getXPosition") && nPar == 0)
            return getXPosition();
        if (lcMethod.equals("setYPosition") && nPar == 1)
            return setYPosition(parameters[0]);
        if (lcMethod.equals("changeYPosition") && nPar == 1)
            return changeYPosition(parameters[0]);
        if (lcMethod.equals("getYPosition") && nPar == 0)
            return getYPosition();
        if (lcMethod.equals("pressEdit") && nPar == 0)
            return pressEdit();
        if (lcMethod.equals("pressUndo") && nPar == 0)
            return pressUndo();
        if (lcMethod.equals("pressCloseWindow") && nPar == 0)
            return pressCloseWindow();
        if (lcMethod.equals("setGroupForNewObjects") && nPar == 1)
            return setGroupForNewObjects(parameters[0]);
        if (lcMethod.equals("changeGroupForNewObjects") && nPar == 1)
            return changeGroupForNewObjects(parameters[0]);
        if (lcMethod.equals("getGroupForNewObjects") && nPar == 0)
            return getGroupForNewObjects();
        if (lcMethod.equals("pressGroupForNewObjectsPlus") && nPar == 0)
            return pressGroupForNewObjectsPlus();
        if (lcMethod.equals("pressGroupForNewObjectsMinus") && nPar == 0)
            return pressGroupForNewObjectsMinus();

        if (lcMethod.equals("clickMouse") && nPar == 3)
            return clickMouse(String2.toDouble(parameters[0]), String2.toDouble(parameters[1]), String2.toBoolean(parameters[2]));
        // An unknown name, or a known name with the wrong number of parameters, gets this message
        // instead of an exception.
        return Translate.MethodNotRecognized + lcMethod + " with " + nPar + " parameters.";
    }


    /** The constructor. */
    PDCreateImage(CoPlot coPlot) { 
        super(coPlot, "Create : Image", false); 
        this.coPlot = coPlot;        
        markedX = coPlot.markedX; markedY = coPlot.markedY;
        drawing = coPlot.drawing;
        coPlot.cancelRedraw();

        //start from the attributes of the last image in the drawing
        int i = drawing.findLastOfType(4);
        // i is negative when the drawing holds no matching object, and then lastOfType stays null.
        if (i >= 0) {
            // The found object's attributes are loaded into drawing.image, which is kept as the
            // template for new images.
            drawing.storageToAtt(i);
            lastOfType = drawing.image;
        }
        // This is the drawing size at open, which is the lower limit for undo.
        oDrawingGetSize = drawing.getSize();

        //set up the Dialog
        setResizable(false); 
        setLayout(new GridBagLayout());
        keyListener = new KeyAdapter() {public void keyPressed(KeyEvent evt) {
            // Escape closes the dialog. Enter activates the focused button. Any other key is
            // offered to the macro keys.
            if      (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {pressCloseWindow(); evt.consume();}
            else if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                Object source = evt.getSource();
                if      (source == fileNameASCII)          pressFileNameASCII();
                else if (source == edit)                   pressEdit();
                else if (source == close)                  pressCloseWindow();
                else if (source == groupForNewObjectsPlus) pressGroupForNewObjectsPlus();
                else if (source == groupForNewObjectsMinus) pressGroupForNewObjectsMinus();
                else if (source == undo)                   pressUndo();
            }
            else if (coPlot.pressMacroKey(evt.getKeyCode(), evt.getModifiers())) evt.consume();
        }};

        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Object source = evt.getSource();
                // Pressing Enter in a field applies its current text through the matching set
                // method, which records it in the macro.
                if      (source == fileName)            setFileName(getFileName());
                else if (source == xPosition)           setXPosition(getXPosition());
                else if (source == yPosition)           setYPosition(getYPosition());
                else if (source == groupForNewObjects)  setGroupForNewObjects(groupForNewObjects.getText());
            }
        };

        mouseListener = new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                Object source = evt.getSource();
                // Only button presses are handled here and then consumed. The text fields are
                // handled by the action listener.
                if (source instanceof O2Button) {
                    if      (source == fileNameASCII)      pressFileNameASCII();
                    else if (source == edit)               pressEdit();
                    else if (source == close)              pressCloseWindow();
                    else if (source == groupForNewObjectsPlus)  pressGroupForNewObjectsPlus();
                    else if (source == groupForNewObjectsMinus) pressGroupForNewObjectsMinus();
                    else if (source == undo)               pressUndo();
                    evt.consume();
                }
            }
        };

        itemListener = new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                Object source = evt.getSource();
                if      (source == browse)   setBrowse(getBrowse());
            }
        };

        O2Panel multiLineLabel = O2.multiLineLabel(coPlot.pTranslate.imageDescription(), 0, false, coPlot.getScreenFontSize());

        O2Label label02 = new O2Label("1) Enter the image file's name: ");
        O2Label label02a = new O2Label("File Name: ");
        // With no earlier image, the field starts as the drawing's directory plus "*.*". Pressing
        // Enter in it then opens a file dialog.
        fileName = newTextField(lastOfType == null? drawing.getFileDirectory() + "*.*" :
            lastOfType.getFileName(), 18);

        // The default directory comes from the initial name's directory (unless it is an Icons
        // name). If that is empty, it falls back to the drawing's file directory, then to coPlot's
        // file-open directory.
        if (!getFileName().toUpperCase().startsWith("ICONS:")) 
        {
            if (File2.hasDirPart(getFileName()))
                defaultDirectory = File2.dirPart(getFileName());
        }
        if (defaultDirectory.length() == 0)
            defaultDirectory = drawing.getFileDirectory();
        if (defaultDirectory.length() == 0)
            defaultDirectory = coPlot.fileOpenDirectory;

        fileNameASCII = newButton("A");

        O2Label label02b = new O2Label("    Browse: ");
        browse = new O2Choice();
        browse.add(Image2.browse, 0, Image2.browse.length); 
        browse.addItemListener(itemListener);
        browse.addKeyListener(keyListener);

        O2Label label03 = new O2Label("2) Click on the center point (or enter x,y below).");
        O2Label label03a = new O2Label("X Y Position: ");
        xPosition = newTextField("", 9);
        yPosition = newTextField("", 9);

        O2Label label04 = new O2Label("3) ");
        O2Label label04a = new O2Label("Then:");
        O2Label label05 = new O2Label("Create another image object (steps 1 and 2), or");
        O2Label label06 = new O2Label("Edit the object you just created, or");
        edit = newButton("Edit");
        edit.setEnabled(false);
        O2Label label07 = new O2Label("Delete the object you just created, or");
        // Undo is built directly rather than through newButton, so its key and mouse listeners are
        // added by hand.
        undo = new O2Button("Undo #0    ", 0);
        undo.addKeyListener(keyListener);
        undo.addMouseListener(mouseListener);
        undo.setEnabled(false);
        O2Label label08 = new O2Label("Close this dialog box.");
        close = newButton("Close");

        O2Spacer spacer2 = new O2Spacer(1, 1, Color.black);

        O2Label label10 = new O2Label("Group For New Objects: ");        
        groupForNewObjects = newTextField(""+drawing.getGroupForNewObjects(), 6);
        groupForNewObjectsPlus = newButton("+");
        groupForNewObjectsMinus = newButton("-");

        //addListeners
        addWindowListener(new WindowAdapter() {public void windowClosing(WindowEvent evt) {pressCloseWindow();}});

        //lay out the GUI
        O2.constrain(this, O2.getCorner(), 0,  0,  1, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, multiLineLabel, 1,  1,  7, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, O2.getCorner(), 1,  2,  1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, label02,        1,  3,  7, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, label02a,       2,  5,  2, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, fileName,       4,  5,  3, 1, 0, 0, 0, 100);
        O2.constrain(this, fileNameASCII,  7,  5,  1, 1, 0, 0, 0, 100);
        O2.constrain(this, label02b,       2,  6,  2, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, browse,         4,  6,  4, 1, 0, 0, 0, 100); 
        O2.constrain(this, O2.getCorner(), 1,  7,  1, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, label03,        1,  8,  7, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, label03a,       2, 10,  2, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, xPosition,      4, 10,  1, 1, 1, 0, 0, 100);
        O2.constrain(this, yPosition,      5, 10,  3, 1, 0, 0, 0, 100);
        O2.constrain(this, O2.getCorner(), 5, 12,  1, 1, 1, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, label04,        1, 13,  1, 1, 0, 0, 0, GridBagConstraints.WEST);         
        O2.constrain(this, label04a,       2, 13,  6, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, label05,        2, 14,  6, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, edit,           2, 15,  1, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, label06,        4, 15,  4, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, undo,           2, 16,  1, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, label07,        4, 16,  4, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, close,          2, 17,  1, 1, 0, 0, 0, GridBagConstraints.WEST);         
        O2.constrain(this, label08,        4, 17,  4, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, O2.getCorner(), 3, 18,  1, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, spacer2,        1, 19,  4, 1, 0, 0, 0, 100);
        O2.constrain(this, label10,        1, 20,  4, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2.constrain(this, groupForNewObjects,          5, 20, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, groupForNewObjectsPlus,      6, 20, 1, 1, 0, 0, 0, 100);        
        O2.constrain(this, groupForNewObjectsMinus,     7, 20, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, O2.getCorner(), 8, 21,  1, 1, 0, 0, 0, GridBagConstraints.WEST); 
        O2Window.pack(this);      

        //create initial markedPoint and addArrowKeyListener
        coPlot.initializeMarkedPoints(128);
        coPlot.addArrowKeyListener(this);

        //the canvas listeners move the marker and pass clicks to clickMouse
        coPlot.canvas.addMouseMotionListener(motionAdapter = new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent evt) { 
                // Mouse positions are converted from screen to grid coordinates before use.
                double x = drawing.screenToGridX(evt.getX());
                double y = drawing.screenToGridY(evt.getY());
                // Marked point 0 is the marker that follows the mouse.
                coPlot.moveMarkedPoint(0, x, y); 
                coPlot.setStatusXY(x, y);
            }  //mouseMoved
        });
        coPlot.canvas.addMouseListener(mouseAdapter = new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                double x = drawing.screenToGridX(evt.getX());
                double y = drawing.screenToGridY(evt.getY());
                // A right-button press only moves the position. Any other button creates an image.
                clickMouse(x, y, (evt.getModifiers() & InputEvent.BUTTON3_MASK) == 0);
            }  //mousePressed
        });
    }  //end of PDCreateImage constructor

}  //end of PDCreateImage class
