/*
 * Implements a non-modal editor for the image objects in the CoPlot drawing. reset copies the
 * settings of the last image object of type 4, preferring a picked one, into the widgets and
 * enables them only while objects are picked. Each widget event becomes a set, change or press
 * method: that method validates the value, records it in the macro under the "pdEditImage." prefix
 * and asks coPlot to redraw with the new value as text. Picking, moving, copying, deleting and
 * color choice run in one sub-dialog at a time, held in rDialog, and most actions first try to
 * close that dialog and stop with its message if it refuses. The first mouse, action or item
 * event, or the first macro call, snapshots the drawing so that Undo All can rebuild it. isMethod
 * and processMethod expose the same methods by name for macro playback and forward prefixed names
 * to the matching sub-dialog.
 */
package com.selvinex;

import java.awt.FileDialog;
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
 * The widgets, the drawing and the sub-dialog held in rDialog share this dialog's state. Every
 * change made in the widgets reaches the drawing only through coPlot.redraw or through direct
 * drawing calls, and reset then reads the result back into the widgets.
 */
class PDEditImage extends ResetableDialog {

    /**
     * Owner of the drawing, the redraw queue, the macro recorder, the status line and the
     * file-open directory; every method here reaches the rest of the program through it.
     */
    CoPlot coPlot;
    /**
     * Copied from drawing.path in the constructor.
     */
    private Path        path;
    /**
     * The model being edited, taken from coPlot.drawing. reset reads defaults and picked state
     * from it, and the group, pick, show and undo methods change it directly instead of going
     * through a redraw code.
     */
    private Drawing     drawing;
    /**
     * Copy of drawing.picked, taken in reset; it decides which widgets are enabled, and pressMove
     * and pressCopy return at once while it is false.
     */
    private boolean     objectsPicked=false;

    /**
     * Starting offsets handed to the Move, Copy and Move All dialogs; reset reloads them from the
     * first two entries of drawing.points after drawing.setDefaultsFrom.
     */
    private double  moveCopyX=0, moveCopyY=0;
    /**
     * Group of the default object read in reset; the group plus and minus buttons pass it to
     * String2.biggerInt and smallerInt in the position where the margin buttons pass 0.
     */
    private int     defaultGroup = 0;
    /**
     * Directory that lowSetFileName and changeFileName prepend to a bare file name; reset and
     * those two methods update it whenever a non-icon file name carries its own directory part.
     */
    private String  defaultDirectory = "";
    /**
     * The panel that the constructor lays out with all widgets; setInitialFocus gives it focus
     * before passing focus to a field.
     */
    private O2BufferedPanel panel = new O2BufferedPanel();

    //all window objects
    O2TextField       fileName, size, angle, 
                    topMargin, bottomMargin, leftMargin, rightMargin, lineWidth, group;
    /**
     * Last text applied through a low-level setter or a change method for each text field; the
     * change methods compare against these so that a repeated identical value adds no second macro
     * entry.
     */
    private String  oFileName= "", oSize= "", oAngle= "", 
                    oTopMargin= "", oBottomMargin= "", oLeftMargin= "", 
                    oRightMargin= "", oLineWidth= "", oGroup= "";
    /**
     * browse acts as a one-shot menu of browse actions, while contrast and brightness hold ordered
     * levels that the plus and minus buttons step through by index.
     */
    O2Choice        browse, contrast, brightness;

    /**
     * For the three color buttons, the button label is the only record of the current color: reset
     * writes Color2.intToName of the image's color into it, and the color dialogs read it back
     * through Color2.nameToInt.
     */
    O2Button        fileNameASCII,
                    brightnessPlus, brightnessMinus,
                    contrastPlus, contrastMinus,
                    notDrawnColor, notDrawnColorWhite, notDrawnColorNotDrawn, 
                    backgroundColor, backgroundColorWhite, backgroundColorNotDrawn, 
                    lineColor, lineColorBlack, lineColorNotDrawn, 
                    sizePlus, sizeMinus, anglePlus, angleMinus,
                    topMarginPlus, topMarginMinus, bottomMarginPlus, bottomMarginMinus, 
                    leftMarginPlus, leftMarginMinus, rightMarginPlus, rightMarginMinus, 
                    lineWidthPlus, lineWidthMinus,
                    groupPlus, groupMinus,
                    pickOne, unpickOne, pickBox, pickGroups, pickColor, pickList,
                    unpickAll, pickAll, move, copy, delete, 
                    moveOne, moveAll, hide, show, visibleGroups, makeVisible,
                    saveInFile, undoAll, close;

    /**
     * Both checkboxes start checked in the constructor; reset overwrites them from the image when
     * the drawing has one.
     */
    O2Checkbox      negativeColors, paletteColorsOnly;

    private O2Label originalSize;           //The width x height of the image in pixels.
    /**
     * Shows the picked and total counts that Drawing.nPickedMessage formats in reset.
     */
    private O2Label nPickedLabel = new O2Label("");

    /**
     * The one open sub-dialog, or null. Every opener replaces it only after tryToCloseRDialog
     * returns an empty string, so at most one sub-dialog belongs to this editor at a time.
     */
    private ResetableDialog rDialog;
    
    //this remembers the initial state of the drawing for Undo All
    ArrayByte      undoDraw;
    /**
     * Picked flags saved together with undoDraw; pressUndoAll hands them back to
     * drawing.setPickedArray after rebuilding the drawing, so the selection returns with the
     * objects.
     */
    private ArrayBoolean   undoPicked;
  
     
    /**
     * Requesting focus for the panel first and then for a field leaves focus on the file name
     * field while it is enabled, which reset allows only when objects are picked, and on the Pick
     * One button otherwise.
     */
    public void setInitialFocus(){
        panel.requestFocus();
        if (fileName.isEnabled())
            fileName.requestFocus(); 
        else pickOne.requestFocus();
    }

    //*********************************************************
    //Helper methods for creating the widgets
    //*********************************************************

    /** Make a new button and add listeners */
    O2Button newButton(String label) {
        // Buttons get key and mouse listeners but no action listener; clicks are dispatched by
        // mouseListener, so a button left out of that listener's chain does nothing when clicked.
        O2Button oButton = new O2Button(label); 
        oButton.addKeyListener(keyListener);
        oButton.addMouseListener(mouseListener);
        return oButton;
    }
    
    /** Make a new oTextField and addListeners. */
    O2TextField newTextField(String s) {
        // Text fields get the action listener so that pressing Enter applies the typed value
        // through the matching set method; the mouse listener only serves to trigger setupUndo on
        // a first click.
        O2TextField oTextField = new O2TextField(s); 
        oTextField.addActionListener(actionListener);
        oTextField.addKeyListener(keyListener);
        oTextField.addMouseListener(mouseListener);
        return oTextField;
    }

    /** Make a new oTextField, adjusted to a maximum number of columns, and addListeners. */
    O2TextField newTextField(String s, int columns) {
        // Same wiring as the one-argument version; only the column count passed to O2TextField
        // differs, used for the file name field.
        O2TextField oTextField = new O2TextField(s, columns); 
        oTextField.addActionListener(actionListener);
        oTextField.addKeyListener(keyListener);
        oTextField.addMouseListener(mouseListener);
        return oTextField;
    }

    /** Add the listeners to an oChoice. */
    void addListenersToChoice(O2Choice oChoice) {
        // Choices report changes through itemListener; without it, selecting browse, contrast or
        // brightness would change only the widget and never the drawing.
        oChoice.addItemListener(itemListener);
        oChoice.addKeyListener(keyListener);
        oChoice.addMouseListener(mouseListener);
    }

   /**
    * Get the appropriate values for the widgets from the last image of the
    * drawing (a picked one if possible), and enable/disable widgets based on
    * whether any objects are picked.
    *
    * @param saveGoodValues not used here
    * @param errorMessage not used here
    */
    public void reset(boolean saveGoodValues, String errorMessage) {
        // Waits before reading anything from the drawing, so that the values shown come after any
        // redraw that is still pending.
        coPlot.waitForRedraw();

        // Index of the last object of type 4, preferring a picked one; setDefaultsFrom(n) below
        // copies that object's settings into the drawing's default fields, which the rest of reset
        // reads.
        int n = drawing.findLastOfTypeMaybePicked(4);

        //get nPickedLabel
        nPickedLabel.setText(Drawing.nPickedMessage(drawing.nOfTypePicked, 
            drawing.nOfTypeTotal, 4));

        //get default values from drawing
        drawing.setDefaultsFrom(n);
        // All enabling below depends on this flag; when nothing is picked, the fields still show
        // the defaults but cannot be edited.
        objectsPicked = drawing.picked;
        // The first two values of drawing.points become the starting offsets for the move and copy
        // dialogs.
        moveCopyX     = drawing.points.get(0); 
        moveCopyY     = drawing.points.get(1);
        defaultGroup  = drawing.group;

        // The file name is written even when the field will be disabled, so getFileName and the
        // directory logic below always see the default object's name.
        fileName.setText(drawing.characters.toString()); //always (even if not enabled)
        // Icon names, tested case-insensitively, never change defaultDirectory. A file name
        // without a directory part also leaves it alone, so a directory found earlier survives
        // until one of the fallbacks below replaces an empty value.
        if (!getFileName().toUpperCase().startsWith("ICONS:") &&
             File2.hasDirPart(this.getFileName()))
            defaultDirectory = File2.dirPart(this.getFileName());
        // Fallback order when no directory is known yet: the drawing's own file directory first,
        // then coPlot.fileOpenDirectory; each step runs only while defaultDirectory is still
        // empty.
        if (defaultDirectory.length() == 0)
            defaultDirectory = drawing.getFileDirectory();
        if (defaultDirectory.length() == 0)
            defaultDirectory = coPlot.fileOpenDirectory;
        // The file name field and its ASCII button follow the picked state like every other
        // editing widget.
        fileName.setEnabled(objectsPicked);
        fileNameASCII.setEnabled(objectsPicked);

        //get values of the image (or defaults)
        if (drawing.image != null) {
            // Without an image, only originalSize is cleared; the other fields keep whatever text
            // they showed before this reset.
            originalSize.setText(drawing.image.getWidth()+" x "+drawing.image.getHeight()+ " pixels");
            // Size and angle are formatted with String2.gen, the same formatting lowSetTheSize and
            // lowSetAngle apply, so a value read here matches one typed and validated later.
            size.setText(String2.gen(drawing.image.getSize(), 13, 0)); 
            angle.setText(String2.gen(drawing.image.getAngle(), 13, 0));  
            topMargin.setText(drawing.image.getTopMargin()+"");       
            bottomMargin.setText(drawing.image.getBottomMargin()+"");    
            leftMargin.setText(drawing.image.getLeftMargin()+"");     
            rightMargin.setText(drawing.image.getRightMargin() +"");   
            notDrawnColor.setLabel(Color2.intToName(drawing.image.getNotDrawnColor())); 
            negativeColors.setState(drawing.image.getNegativeColors());
            paletteColorsOnly.setState(drawing.image.getPaletteColorsOnly());
            O2.select(contrast, drawing.image.getContrast());
            O2.select(brightness, drawing.image.getBrightness());
            
            // The local ints shadow the button fields, which is why the labels are set through
            // this.backgroundColor and this.lineColor inside this block.
            int backgroundColor = drawing.image.getBackgroundColor();
            this.backgroundColor.setLabel(Color2.intToName(backgroundColor));
            int lineColor = drawing.image.getLineColor();
            this.lineColor.setLabel(Color2.intToName(lineColor));
            lineWidth.setText(String2.gen(drawing.image.getLineWidth(), 13, 0));
        } else {
            originalSize.setText("");
        }
        // One flag drives all of these widgets; a new editing widget must be added here or it
        // stays enabled while nothing is picked.
        browse.setEnabled(objectsPicked);
        size.setEnabled(objectsPicked); sizePlus.setEnabled(objectsPicked); sizeMinus.setEnabled(objectsPicked);
        angle.setEnabled(objectsPicked); anglePlus.setEnabled(objectsPicked); angleMinus.setEnabled(objectsPicked);
        topMargin.setEnabled(objectsPicked);  topMarginPlus.setEnabled(objectsPicked);  topMarginMinus.setEnabled(objectsPicked);
        bottomMargin.setEnabled(objectsPicked);  bottomMarginPlus.setEnabled(objectsPicked);  bottomMarginMinus.setEnabled(objectsPicked);
        leftMargin.setEnabled(objectsPicked); leftMarginPlus.setEnabled(objectsPicked); leftMarginMinus.setEnabled(objectsPicked);
        rightMargin.setEnabled(objectsPicked); rightMarginPlus.setEnabled(objectsPicked); rightMarginMinus.setEnabled(objectsPicked);
        notDrawnColor.setEnabled(objectsPicked); notDrawnColorWhite.setEnabled(objectsPicked); notDrawnColorNotDrawn.setEnabled(objectsPicked); 
        negativeColors.setEnabled(objectsPicked); paletteColorsOnly.setEnabled(objectsPicked);  
        contrast.setEnabled(objectsPicked); contrastPlus.setEnabled(objectsPicked); contrastMinus.setEnabled(objectsPicked);
        brightness.setEnabled(objectsPicked); brightnessPlus.setEnabled(objectsPicked); brightnessMinus.setEnabled(objectsPicked);
        backgroundColor.setEnabled(objectsPicked); backgroundColorWhite.setEnabled(objectsPicked); backgroundColorNotDrawn.setEnabled(objectsPicked); 
        lineColor.setEnabled(objectsPicked); lineColorBlack.setEnabled(objectsPicked); lineColorNotDrawn.setEnabled(objectsPicked); 
        lineWidth.setEnabled(objectsPicked); lineWidthPlus.setEnabled(objectsPicked); lineWidthMinus.setEnabled(objectsPicked);
        
        // The group field is filled outside the image block, so it shows drawing.group even when
        // the drawing has no image.
        group.setText(drawing.group+"");
        group.setEnabled(objectsPicked); groupPlus.setEnabled(objectsPicked); groupMinus.setEnabled(objectsPicked);
        unpickOne.setEnabled(objectsPicked); unpickAll.setEnabled(objectsPicked);
        move.setEnabled(objectsPicked);  copy.setEnabled(objectsPicked); delete.setEnabled(objectsPicked); 
        moveOne.setEnabled(objectsPicked); moveAll.setEnabled(objectsPicked);
        hide.setEnabled(objectsPicked); show.setEnabled(objectsPicked);
        makeVisible.setEnabled(objectsPicked);
        saveInFile.setEnabled(objectsPicked);
        
  } 

    //****************************************************************************
    //setFileName 
    //****************************************************************************

    /** This sets the fileName and saves it for posterity. */
    public String setFileName(String ts) {
        // A non-empty result means the open sub-dialog refused to close; it is returned unchanged
        // and nothing is applied or recorded.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        // The macro entry is written inside lowSetFileName rather than here, so setBrowse, which
        // calls this method after a file dialog, records the chosen name in the same way as typed
        // input.
        return lowSetFileName(ts);  
    }

    /** This sets the fileName (prefixed by the default directory if it has
     * no directory), records it in the macro and redraws.
     */
    String lowSetFileName(String ts) {
        // Surrounding spaces are removed before the directory test, so " map.gif " is handled like
        // "map.gif".
        ts = ts.trim();
        // Names beginning with ICONS:, in any case, pass through untouched. A name that has a
        // directory part updates defaultDirectory. A bare non-empty name gets defaultDirectory
        // prepended with no separator added here, and an empty name stays empty.
        if (!ts.toUpperCase().startsWith("ICONS:")) {
            if (File2.hasDirPart(ts)) 
                defaultDirectory = File2.dirPart(ts);
            else if (ts.length() > 0)
                ts = defaultDirectory + ts;
        }
        // The field and oFileName are set to the expanded name, so a later changeFileName with the
        // same text adds no macro entry.
        fileName.setText(ts); 
        oFileName = ts;
        // The expanded, quoted name is recorded rather than the raw input, so replay does not
        // depend on the defaultDirectory in effect at that time.
        addToMacro("setFileName", String2.quote(ts));

        // Redraw code 900 carries the expanded name as its single argument; this method itself
        // does not check that the file exists.
        coPlot.redraw(900, new String[]{ts});
        return ""; // to indicate success
    }

  
    /** This changes the text of the fileName oTextField without redrawing. */
    public String changeFileName(String newString) {
        // Applies the same directory rules as lowSetFileName but neither redraws nor closes the
        // sub-dialog; it suits typing that is not yet final.
        String ts = newString.trim();
        if (!ts.toUpperCase().startsWith("ICONS:")) {
            if (File2.hasDirPart(ts)) 
                defaultDirectory = File2.dirPart(ts);
            else if (ts.length() > 0)
                ts = defaultDirectory + ts;
       }
        fileName.setText(ts);
        // The macro gets an entry only when the expanded text differs from the last value set or
        // changed, so repeated identical calls add one entry at most.
        if (!ts.equals(oFileName)) 
          addToMacro("changeFileName", String2.quote(ts));
        oFileName = ts;
        return "";
    }

    /** Get the variable fileName set by this class. */
    public String getFileName() {
        return fileName.getText();
    }

    /** This is called when the fileNameASCII button is pressed. */
    public String pressFileNameASCII() {
        // Opens TDASCII with the fileName field itself; the field is passed as a target, not as
        // text, so the dialog can write into it.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        // Every sub-dialog is built, placed offset from this window's bounds and given initial
        // focus in this same order.
        rDialog = new TDASCII(coPlot, this, fileName);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    } 
    //****************************************************************************
    //setBrowse 
    //****************************************************************************

    /** This selects an item in the browse choice and shows the icon picker or
     * a file dialog; it doesn't need addToMacro.
     */
    public String setBrowse(String s) {
        // Unlike most actions, this one writes no macro entry of its own; the name picked in the
        // file dialog is recorded through setFileName.
        String s2 = tryToCloseRDialog(rDialog);
        if (s2.length() > 0) return s2;

        // The chosen item decides the branch: items starting with "Icons" open the icon picker,
        // and items starting with "*." are used as the file filter of a load dialog.
        O2.select(browse, s);
        
        //if icons, do it
        if (getBrowse().startsWith("Icons")) {
            // The wait cursor covers only the construction of the icon picker; the cursor returns
            // to normal before the window is shown.
            O2.setWaitCursor(this);
            // The current name is passed to the picker only when it starts with "Icons:" in
            // exactly that case; any other name gives the picker an empty string.
            rDialog = new PDEditImagePI(coPlot, this, 
                        getFileName().startsWith("Icons:")? getFileName(): "");
            O2.setDefaultCursor(this);
            O2.showOffsetWindow(rDialog, getBounds());
            GUI.setInitialFocus(rDialog);
        }

        //fileChooser
        if (getBrowse().startsWith("*.")) { //all that end in .???
            // The dialog opens in the directory of the current file name if it has one, and
            // otherwise in defaultDirectory.
            String dir = File2.hasDirPart(getFileName())? 
                    File2.dirPart(getFileName()): defaultDirectory;
            // getBrowse(), for example "*.gif", serves as the file pattern; the LOAD mode asks for
            // an existing file.
            String fName = O2.fileDialog(coPlot, "Get Image File Name", 
                FileDialog.LOAD, dir, getBrowse());

            // An empty result from the file dialog changes nothing. Afterwards browse goes back to
            // item 0, so the choice acts as a menu of actions and does not keep the last action
            // selected.
            if (fName.length() > 0) 
                setFileName(fName);
        }
                
        //go back to the first item
        browse.select(0);
        return "";
    }  

    /** Get the value of the browse choice. */
    public String getBrowse() {
        return browse.getSelectedItem();
    }

    //****************************************************************************
    //size
    //****************************************************************************
    
    /** 
     * This sets the Size oTextField to 'size', which gets validated by
     * Image2.validateSize.
     */
    public String setTheSize(String newString) {
        // Every press and set method opens with this same gate: a sub-dialog that refuses to close
        // blocks the action.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
              
        // The raw text is recorded before validation, so replay goes through Image2.validateSize
        // again and reaches the same value.
        addToMacro("setTheSize", String2.quote(newString));
        // The low-level setter is shared with the plus and minus buttons, which record their own
        // press entries instead of the resulting number.
        return lowSetTheSize(newString);
    }

    String lowSetTheSize(String newString) {
        // The text is parsed as a double; whatever Image2.validateSize returns for it is what gets
        // shown and drawn.
        double d = String2.toDouble(newString);
        // oSize stores the formatted validated value, so a later changeTheSize with that exact
        // text adds no macro entry.
        oSize = String2.gen(Image2.validateSize(d), 13, 0);
        size.setText(oSize); 

        // Redraw code 911 carries the formatted size as its single argument.
        coPlot.redraw(911, new String[]{oSize});
        return "";
    }

    /**
     * This changes the text of the Size oTextField without redrawing.
     */
    public String changeTheSize(String s) {
        // The text and oSize are updated without validation or redraw; validation happens only
        // when setTheSize or lowSetTheSize runs.
        size.setText(s);   
        if (!s.equals(oSize))
          addToMacro("changeTheSize", String2.quote(s));
        oSize = s;      
        return "";
    }

    /**
     * Get the text of the Size oTextField.
     */
    public String getTheSize() {
        return size.getText();
    }

    /** 
     * This gets the value of the Size oTextField, increases it
     * slightly and then redraws.
     */
    public String pressSizePlus() {
        // String2.bigger works on the current field text, so an unapplied edit in the field
        // becomes the base of the step.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        
        addToMacro("pressSizePlus", "");
        // Only "pressSizePlus" is recorded, with no value, so replay repeats the step from
        // whatever size is current at that point of the macro.
        return lowSetTheSize(String2.bigger(getTheSize()));
    }

    /** 
     * This gets the value of the Size oTextField, decreases it
     * slightly and then redraws.
     */
    public String pressSizeMinus() {
        // Mirrors pressSizePlus, with String2.smaller producing the next lower value; the result
        // is still validated in lowSetTheSize.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        
        addToMacro("pressSizeMinus", "");
        return lowSetTheSize(String2.smaller(getTheSize()));
    }

    //****************************************************************************
    //angle
    //****************************************************************************
    
    /** 
     * This sets the Angle oTextField to 'angle', which gets validated by
     * Image2.validateAngle.
     */
    public String setAngle(String newString) {
        // Same flow as setTheSize: gate, record the raw text, then validate and redraw in
        // lowSetAngle.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("setAngle", String2.quote(newString));
        return lowSetAngle(newString);
    }

    String lowSetAngle(String newString) {
        // The text is parsed as a double and passed through Image2.validateAngle before it is
        // formatted for the field.
        double d = String2.toDouble(newString);
        oAngle = String2.gen(Image2.validateAngle(d), 13, 0);
        angle.setText(oAngle);

        // Redraw code 912 carries the formatted angle.
        coPlot.redraw(912, new String[]{oAngle});
        return "";
    }

    /**
     * Field text and oAngle are updated without redraw; the macro gets an entry only when the text
     * differs from oAngle.
     */
    public String changeAngle(String s) {
        angle.setText(s);      
        if (!s.equals(oAngle))
          addToMacro("changeAngle", String2.quote(s));
        oAngle = s;      
        return "";
    }

    /**
     * Get the text of the Angle oTextField.
     */
    public String getAngle() {
        return angle.getText();
    }

    /** 
     * This gets the value of the Angle oTextField, increases it
     * slightly and then redraws.
     */
    public String pressAnglePlus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        
        addToMacro("pressAnglePlus", "");
        // Uses String2.biggerAngle, not the String2.bigger used for size and line width, so angles
        // follow their own stepping rule.
        return lowSetAngle(String2.biggerAngle(getAngle()));
    }

    /** 
     * This gets the value of the Angle oTextField, decreases it
     * slightly and then redraws.
     */
    public String pressAngleMinus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        
        addToMacro("pressAngleMinus", "");
        // String2.smallerAngle gives the next lower angle; lowSetAngle still validates it.
        return lowSetAngle(String2.smallerAngle(getAngle()));
    }

    //*******************************************************************************
    //topMargin
    //*******************************************************************************

    /** 
     * This sets the topMargin (in pixels), which gets validated by
     * Image2.validateTopMargin.
     */
    public String setTopMargin(String newString) {
        // The margin setters all follow one pattern: gate, record the raw text, then validate it
        // as an int in the matching low-level method.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("setTopMargin", String2.quote(newString));
        return lowSetTopMargin(newString);
    }

    String lowSetTopMargin(String s) {
        // The text is parsed as an int, so a fractional entry never reaches
        // Image2.validateTopMargin as a fraction; oTopMargin stores the validated number as text.
        int tm= Image2.validateTopMargin(String2.toInt(s));
        oTopMargin = tm+"";
        topMargin.setText(oTopMargin); 

        // Redraw code 901 carries the validated top margin; the other margins use 902 to 904 in
        // the same way.
        coPlot.redraw(901, new String[]{oTopMargin});
        return "";
    }

    /**
     * Stores the raw text, unvalidated, as oTopMargin; the macro entry appears only when it
     * differs from the previous value.
     */
    public String changeTopMargin(String s) {
        topMargin.setText(s);      
        if (!s.equals(oTopMargin))
          addToMacro("changeTopMargin", String2.quote(s));
        oTopMargin = s;      
        return "";
    }

    public String getTopMargin() {
        return topMargin.getText();
    }

    /** 
     * This increases the top margin by 5 pixels and then redraws.
     */
    public String pressTopMarginPlus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        
        addToMacro("pressTopMarginPlus", "");
        // The arguments 0, 1000000, 0 and 5 go to String2.biggerInt along with the field text; the
        // same four values are used for all four margins, and the result is still validated.
        return lowSetTopMargin(String2.biggerInt(0, 1000000, 0, 5, getTopMargin()));
    }

    /** 
     * This decreases the top margin by 5 pixels and then redraws.
     */
    public String pressTopMarginMinus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        
        addToMacro("pressTopMarginMinus", "");
        // Same arguments as the plus button, passed to String2.smallerInt; the result goes through
        // Image2.validateTopMargin before use.
        return lowSetTopMargin(String2.smallerInt(0, 1000000, 0, 5, getTopMargin()));
    }

    //*******************************************************************************
    //bottomMargin
    //*******************************************************************************

    /** 
     * This sets the bottomMargin (in pixels), which gets validated by
     * Image2.validateBottomMargin.
     */
    public String setBottomMargin(String newString) {
        // Bottom margin follows the top margin pattern exactly, with validateBottomMargin and
        // redraw code 902.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("setBottomMargin", String2.quote(newString));
        return lowSetBottomMargin(newString);
    }

    String lowSetBottomMargin(String s) {
        // Only the validated int, not the typed text, is written back to the field and to
        // oBottomMargin.
        int bm= Image2.validateBottomMargin(String2.toInt(s));
        oBottomMargin = bm+"";
        bottomMargin.setText(oBottomMargin); 

        coPlot.redraw(902, new String[]{oBottomMargin});
        return "";
    }

    public String changeBottomMargin(String s) {
        bottomMargin.setText(s);      
        if (!s.equals(oBottomMargin))
          addToMacro("changeBottomMargin", String2.quote(s));
        oBottomMargin = s;      
        return "";
    }

    public String getBottomMargin() {
        return bottomMargin.getText();
    }


    /** 
     * This increases the bottom margin by 5 pixels and then redraws.
     */
    public String pressBottomMarginPlus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        
        addToMacro("pressBottomMarginPlus", "");
        // Recording only the press name means replay steps from the bottom margin current at
        // replay time.
        return lowSetBottomMargin(String2.biggerInt(0, 1000000, 0, 5, getBottomMargin()));
    }

    /** 
     * This decreases the bottom margin by 5 pixels and then redraws.
     */
    public String pressBottomMarginMinus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        
        addToMacro("pressBottomMarginMinus", "");
        // The decrement uses the same four bound and step arguments as every margin button.
        return lowSetBottomMargin(String2.smallerInt(0, 1000000, 0, 5, getBottomMargin()));
    }

    //*******************************************************************************
    //leftMargin
    //*******************************************************************************

    /** 
     * This sets the leftMargin (in pixels), which gets validated by
     * Image2.validateLeftMargin.
     */
    public String setLeftMargin(String newString) {
        // Left margin follows the same pattern, with validateLeftMargin and redraw code 903.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("setLeftMargin", String2.quote(newString));
        return lowSetLeftMargin(newString);
    }

    String lowSetLeftMargin(String s) {
        // The local name bm is reused from the bottom margin method; it holds the validated left
        // margin.
        int bm= Image2.validateLeftMargin(String2.toInt(s));
        oLeftMargin = bm+"";
        leftMargin.setText(oLeftMargin); 

        coPlot.redraw(903, new String[]{oLeftMargin});
        return "";
    }

    /**
     * Stores the raw text and records it only when it differs from oLeftMargin; there is no
     * redraw.
     */
    public String changeLeftMargin(String s) {
        leftMargin.setText(s);      
        if (!s.equals(oLeftMargin))
          addToMacro("changeLeftMargin", String2.quote(s));
        oLeftMargin = s;      
        return "";
    }

    public String getLeftMargin() {
        return leftMargin.getText();
    }


    /** 
     * This increases the left margin by 5 pixels and then redraws.
     */
    public String pressLeftMarginPlus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        
        addToMacro("pressLeftMarginPlus", "");
        // Steps through String2.biggerInt with the shared margin arguments, then validates in
        // lowSetLeftMargin.
        return lowSetLeftMargin(String2.biggerInt(0, 1000000, 0, 5, getLeftMargin()));
    }

    /** 
     * This decreases the left margin by 5 pixels and then redraws.
     */
    public String pressLeftMarginMinus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        
        addToMacro("pressLeftMarginMinus", "");
        // Steps through String2.smallerInt with the shared margin arguments, then validates in
        // lowSetLeftMargin.
        return lowSetLeftMargin(String2.smallerInt(0, 1000000, 0, 5, getLeftMargin()));
    }

    //*******************************************************************************
    //rightMargin
    //*******************************************************************************

    /** 
     * This sets the rightMargin (in pixels), which gets validated by
     * Image2.validateRightMargin.
     */
    public String setRightMargin(String newString) {
        // Right margin follows the same pattern, with validateRightMargin and redraw code 904.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("setRightMargin", String2.quote(newString));
        return lowSetRightMargin(newString);
    }

    String lowSetRightMargin(String s) {
        // The text is parsed as an int and validated; the field and oRightMargin then show the
        // validated value.
        int bm= Image2.validateRightMargin(String2.toInt(s));
        oRightMargin = bm+"";
        rightMargin.setText(oRightMargin); 

        coPlot.redraw(904, new String[]{oRightMargin});
        return "";
    }

    /**
     * Stores the raw text for later comparison and records it only when it changed.
     */
    public String changeRightMargin(String s) {
        rightMargin.setText(s);      
        if (!s.equals(oRightMargin))
          addToMacro("changeRightMargin", String2.quote(s));
        oRightMargin = s;      
        return "";
    }

    public String getRightMargin() {
        return rightMargin.getText();
    }

    /** 
     * This increases the right margin by 5 pixels and then redraws.
     */
    public String pressRightMarginPlus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        
        addToMacro("pressRightMarginPlus", "");
        // Same stepping call as the other margin plus buttons.
        return lowSetRightMargin(String2.biggerInt(0, 1000000, 0, 5, getRightMargin()));
    }

    /** 
     * This decreases the right margin by 5 pixels and then redraws.
     */
    public String pressRightMarginMinus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        
        addToMacro("pressRightMarginMinus", "");
        // Same stepping call as the other margin minus buttons.
        return lowSetRightMargin(String2.smallerInt(0, 1000000, 0, 5, getRightMargin()));
    }

    //*******************************************************************************
    //notDrawnColor
    //*******************************************************************************

    String setNotDrawnColor(int bColor) {                                 
        // The label is updated before the redraw is queued, so pressNotDrawnColor, which reads the
        // label back, sees the new color; this method records no macro entry, which is left to its
        // callers.
        notDrawnColor.setLabel(Color2.intToName(bColor));
        // Redraw code 905 receives the color as a decimal int string; for example -1 goes as "-1"
        // and white as "16777215".
        coPlot.redraw(905, new String[]{"" + bColor});
        return "";
    }

    /** 
     * Set notDrawnColor to white.
     */
    public String pressNotDrawnColorWhite() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        
        addToMacro("pressNotDrawnColorWhite", "");
        // The macro entry is made before the color changes, and the entry holds only the press
        // name, since the color is fixed.
        this.setNotDrawnColor(16777215); //0xFFFFFF = white
        return "";
    }


    /** 
     * Set notDrawnColor to -1 (not drawn).
     */
    public String pressNotDrawnColorNotDrawn() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        
        addToMacro("pressNotDrawnColorNotDrawn", "");
        // -1 is the not-drawn value, per this method's doc; it travels unchanged through the label
        // and the redraw argument.
        this.setNotDrawnColor(-1);
        return "";
    }

    /** 
     * Show a color dialog and allow user to select a notDrawn color
     */
    public String pressNotDrawnColor() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        
        addToMacro("pressNotDrawnColor", "");
        O2.setWaitCursor(this);
        // The dialog starts from the color shown on the button label, converted back with
        // Color2.nameToInt, so the label must stay in step with the image.
        rDialog = new PDEditImageNDC(this, 
            Color2.nameToInt(notDrawnColor.getLabel())); 
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }
   
    //*******************************************************************************
    //Negative Colors  
    //*******************************************************************************     

    /** 
     * This sets the negativeColors check box, making it true or false.
     * This triggers a redraw.
     */
    public String setNegativeColors(boolean b) {
        // The gate runs first; if the sub-dialog refuses to close, neither the macro nor the
        // checkbox changes.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("setNegativeColors", b + "");

        // Setting the state from code keeps the checkbox right when this is reached from macro
        // replay rather than from a click.
        negativeColors.setState(b);

        // Redraw code 906 gets "true" or "false".
        coPlot.redraw(906, new String[]{b + ""});
        return "";
    }

    /** 
     * This gets the state of the negativeColors check box.
     */
    public boolean getNegativeColors() {
        return negativeColors.getState();
    }

    //*******************************************************************************
    //Palette Colors Only  
    //*******************************************************************************     

    /** 
     * This sets the paletteColorsOnly check box, making it true or false.
     * This triggers a redraw.
     */
    public String setPaletteColorsOnly(boolean b) {
        // Same flow as setNegativeColors: gate, macro entry with the boolean as text, checkbox
        // state, then redraw.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("setPaletteColorsOnly", b + "");

        paletteColorsOnly.setState(b);

        // Redraw code 914 gets "true" or "false".
        coPlot.redraw(914, new String[]{b + ""});
        return "";
    }

    /** 
     * This gets the state of the paletteColorsOnly check box.
     */
    public boolean getPaletteColorsOnly() {
        return paletteColorsOnly.getState();
    }

    //*******************************************************************************
    //Contrast 
    //*******************************************************************************     

    /** 
     * This sets the 'contrast' oChoice and triggers a redraw.
     */
    public String setContrast(String level) {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        // The redraw argument below is read back from the choice with getContrast(), so the
        // drawing gets the text of the item that actually became selected.
        O2.select(contrast, level); 
        // The requested level is recorded as given, quoted, after selection.
        addToMacro("setContrast", String2.quote(level));

        coPlot.redraw(907, new String[]{getContrast()});
        return "";
    }

    /** 
     * This gets the 'contrast' oChoice.
     */
    public String getContrast() {
        return contrast.getSelectedItem();
    }

    /** 
     * This is called when the contrastPlus button is pressed.
     */
    public String pressContrastPlus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        
        // Plus moves toward index 0. From the initial index 10, one press selects index 9, and at
        // index 0 the press does nothing and is not recorded.
        int sInt = contrast.getSelectedIndex();
        if (sInt > 0) {
            addToMacro("pressContrastPlus", "");
            // Contrast changes from the buttons use the same redraw code 907 as setContrast, with
            // the newly selected item's text.
            O2.select(contrast, sInt - 1); 
            coPlot.redraw(907, new String[]{getContrast()});
        }
        return "";
    } 
  
    /** 
     * This is called when the contrastMinus button is pressed.
     */
    public String pressContrastMinus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        
        int sInt = contrast.getSelectedIndex();
        // Minus moves toward the last item and stops there; a press at the last index neither
        // records nor redraws.
        if (sInt < contrast.getItemCount() - 1) {
            addToMacro("pressContrastMinus", "");
            O2.select(contrast, sInt + 1);
            coPlot.redraw(907, new String[]{getContrast()});
        }
        return "";
    } 

    //*******************************************************************************
    //Brightness 
    //*******************************************************************************     

    /** 
     * This sets the 'brightness' oChoice and triggers a redraw.
     */
    public String setBrightness(String level) {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        // Selection comes before the macro entry and the redraw, so getBrightness() below reports
        // the item actually selected.
        O2.select(brightness, level);
        addToMacro("setBrightness", String2.quote(level));
        coPlot.redraw(908, new String[]{getBrightness()});
        return "";
    }

    /** 
     * This gets the 'brightness' oChoice.
     */
    public String getBrightness() {
        return brightness.getSelectedItem();
    }

    /** 
     * This is called when the brightnessPlus button is pressed.
     */
    public String pressBrightnessPlus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        
        int sInt = brightness.getSelectedIndex();
        // As with contrast, plus means a lower index: index 10 becomes 9, and at 0 the press is
        // ignored without a macro entry.
        if (sInt > 0) {
            addToMacro("pressBrightnessPlus", "");
            O2.select(brightness, sInt - 1); 
            coPlot.redraw(908, new String[]{getBrightness()});
        }
        return "";
    } 
  
    /** 
     * This is called when the brightnessMinus button is pressed.
     */
    public String pressBrightnessMinus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        
        int sInt = brightness.getSelectedIndex();
        // Minus steps to the next higher index until getItemCount() - 1; redraw code 908 is shared
        // with setBrightness.
        if (sInt < brightness.getItemCount() - 1) {
            addToMacro("pressBrightnessMinus", "");
            O2.select(brightness, sInt + 1);
            coPlot.redraw(908, new String[]{getBrightness()});
        }
        return "";
    } 

    //****************************************************************************
    //backgroundColor
    //****************************************************************************

    String setBackgroundColor(int bColor) {                                 
        // Like setNotDrawnColor, it updates the label first and queues redraw code 913 with the
        // color as decimal text; it records no macro entry itself.
        backgroundColor.setLabel(Color2.intToName(bColor));
        coPlot.redraw(913, new String[]{bColor + ""});
        return "";
    }

    /** 
     * Set backgroundColor to white.
     */
    public String pressBackgroundColorWhite() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressBackgroundColorWhite", "");
        // White is passed as 16777215, so the redraw argument is "16777215" and the label shows
        // Color2.intToName of that value.
        this.setBackgroundColor(16777215); //0xFFFFFF = white
        return "";
    }


    /** 
     * Set backgroundColor to -1 (not drawn).
     */
    public String pressBackgroundColorNotDrawn() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressBackgroundColorNotDrawn", "");
        // -1 selects the not-drawn background and is sent as "-1".
        this.setBackgroundColor(-1);
        return "";
    }

    /** 
     * Show a color dialog and allow user to select a background color
     */
    public String pressBackgroundColor() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressBackgroundColor", "");
        // The picker starts from the color named on the button label.
        rDialog = new PDEditImageBC(this,
            Color2.nameToInt(backgroundColor.getLabel())); 
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }     

    //****************************************************************************
    //lineColor
    //****************************************************************************

    String setLineColor(int bColor) {                                 
        // The label is set before redraw code 909 is queued, keeping the label and the drawn line
        // color in step.
        lineColor.setLabel(Color2.intToName(bColor));
        coPlot.redraw(909, new String[]{bColor + ""});
        return "";
    }

    /** 
     * Set lineColor to black.
     */
    public String pressLineColorBlack() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressLineColorBlack", "");
        // Black is 0, so the redraw argument is "0".
        this.setLineColor(0);
        return "";
    }


    /** 
     * Set lineColor to -1 (not drawn).
     */
    public String pressLineColorNotDrawn() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressLineColorNotDrawn", "");
        // -1 marks the line as not drawn and is sent to the redraw as "-1".
        this.setLineColor(-1);
        return "";
    }

    /** 
     * Show a color dialog and allow user to select a line color
     */
    public String pressLineColor() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressLineColor", "");
        // Starts the line color picker at the color currently named on the lineColor button.
        rDialog = new PDEditImageLC(this,
            Color2.nameToInt(lineColor.getLabel())); 
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }     

    //*******************************************************************************
    //lineWidth
    //*******************************************************************************

    /** 
     * This sets the lineWidth, which gets validated by Image2.validateLineWidth.
     */
    public String setLineWidth(String newString) {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("setLineWidth", String2.quote(newString));
        return lowSetLineWidth(newString);
    }

    String lowSetLineWidth(String s) {
        // The text is parsed as a double, passed through Image2.validateLineWidth and formatted
        // with String2.gen like size and angle; redraw code 910 receives that formatted text.
        oLineWidth = String2.gen(Image2.validateLineWidth(
            String2.toDouble(s)), 13, 0);
        lineWidth.setText(oLineWidth);

        coPlot.redraw(910, new String[]{oLineWidth});
        return "";
    }

    /**
     * This changes the text of the lineWidth oTextField without redrawing.
     */
    public String changeLineWidth(String s) {
        // Changes the text without validation or redraw and records it only when it differs from
        // oLineWidth.
        lineWidth.setText(s);      
        if (!s.equals(oLineWidth))
          addToMacro("changeLineWidth", String2.quote(s));
        oLineWidth = s;      
        return "";
    }

    public String getLineWidth() {
        return lineWidth.getText();
    }

    public String pressLineWidthPlus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        
        addToMacro("pressLineWidthPlus", "");
        // Line width uses String2.bigger, the same stepping as size, on the current field text.
        return lowSetLineWidth(String2.bigger(getLineWidth()));
    }

    public String pressLineWidthMinus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        
        addToMacro("pressLineWidthMinus", "");
        // String2.smaller gives the next lower width, which lowSetLineWidth then validates.
        return lowSetLineWidth(String2.smaller(getLineWidth()));
    }

    //****************************************************************************
    // Group 
    //****************************************************************************
    /** 
     * This sets the group text oTextField.
     */
    public String setGroup(String newGroup) {
        // The raw text is recorded; lowSetGroup validates it through drawing.validateGroup.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        addToMacro("setGroup", String2.quote(newGroup));
        return lowSetGroup(newGroup);
    }

    String lowSetGroup(String newString) {
        // The group is validated by the drawing rather than by Image2, and the field and oGroup
        // show the validated int.
        int g = drawing.validateGroup(String2.toInt(newString));
        oGroup = g+"";
        group.setText(oGroup); 

        // The result of cancelRedraw decides whether a redraw is needed even when the group is
        // already visible: a non-negative result sets redraw.
        boolean redraw = coPlot.cancelRedraw() >= 0;
        // The group is applied to the drawing directly instead of through a redraw code.
        drawing.setGroupIfPicked(g);
        //make sure the new group is visible
        if (!drawing.isGroupVisible(g)) {
            redraw = true;
            // The new group is appended to the comma-separated visible list. For example, visible
            // groups "0,1" and a new group 3 become "0,1,3", so objects moved into group 3 do not
            // vanish from view.
            drawing.setVisibleGroups(
                drawing.getVisibleGroups() + "," + g);
        }
        // conditionalRedraw runs only when a redraw was cancelled above or the visible list grew.
        if (redraw)
            coPlot.conditionalRedraw();

        return "";
    } 

    /**
     * This changes the text of the group oTextField without redrawing.
     */
    public String changeGroup(String s) {
        // Stores the raw text and records it only when it differs from oGroup; the group is not
        // applied until setGroup or a plus or minus button.
        group.setText(s);
        if (!s.equals(oGroup))
          addToMacro("changeGroup", String2.quote(s));
        oGroup = s;
        return "";
    }

    /**
     * Get the current group oTextField.
     */
    public String getGroup() {
        return group.getText();
    }

    public String pressGroupPlus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        
        addToMacro("pressGroupPlus", "");
        // Steps by 1 with the bounds 0 and 65535 and defaultGroup in the slot where the margin
        // buttons pass 0; lowSetGroup then validates the result.
        return lowSetGroup(String2.biggerInt(0, 65535, defaultGroup, 1, getGroup()));
    }

    public String pressGroupMinus() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        
        addToMacro("pressGroupMinus", "");
        // Same arguments as pressGroupPlus, stepping down through String2.smallerInt.
        return lowSetGroup(String2.smallerInt(0, 65535, defaultGroup, 1, getGroup()));
    }

    //**********************************************************************
    // pick...
    //**********************************************************************

    public String pressPickOne() {
        // The macro entry is separated from showing the dialog, so showPickOne can open the dialog
        // without recording a press.
        addToMacro("pressPickOne", "");
        return showPickOne();
    }

    /**
     * Unlike the other pick openers, it writes no macro entry, which its callers handle; the gate
     * still runs here.
     */
    public String showPickOne() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
               
        O2.setWaitCursor(this);
        // Each pick dialog receives the object type 4, the same type that reset passes to
        // findLastOfTypeMaybePicked.
        rDialog = new PDPickOne(coPlot, this, 
            4);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    } 

    /**
     * Records the press only after the old dialog has closed, then opens the unpick dialog for
     * type 4.
     */
    public String pressUnpickOne() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
               
        addToMacro("pressUnpickOne", "");
        O2.setWaitCursor(this);
        rDialog = new PDUnpickOne(coPlot, this, 
            4);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }     

    /**
     * Same open sequence as the other pick dialogs, for a box selection of type 4 objects.
     */
    public String pressPickBox() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
               
        addToMacro("pressPickBox", "");
        O2.setWaitCursor(this);
        rDialog = new PDPickBox(coPlot, this, 
            4);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }   

    /**
     * Opens the group picker for type 4 objects after recording the press.
     */
    public String pressPickGroups() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
               
        addToMacro("pressPickGroups", "");
        O2.setWaitCursor(this);
        rDialog = new PDPickGroups(coPlot, this, 4);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
    return "";
    }   

    /**
     * Opens the color picker for type 4 objects after recording the press.
     */
    public String pressPickColor() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
               
        addToMacro("pressPickColor", "");
        O2.setWaitCursor(this);
        rDialog = new PDPickColor(coPlot, this, 4);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }   

    /**
     * As with pressPickOne, the macro entry is written here and the dialog is opened by the method
     * that writes none.
     */
    public String pressPickList() {
       addToMacro("pressPickList", "");
       return showPickList();
    }

    /**
     * The gate runs inside this opener, after pressPickList has already written its macro entry,
     * so a refusal still leaves that entry in the macro.
     */
    public String showPickList() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        O2.setWaitCursor(this);
        rDialog = new PDPickList(coPlot, this, 
                    4);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }    
    
    /**
     * Picks all type 4 objects in the currently visible groups directly in the drawing, with no
     * sub-dialog left open.
     */
    public String pressPickAll() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressPickAll", "");
        O2.setWaitCursor(this);
        // The pending redraw is cancelled before the pick state changes; reset then waits for
        // redraws and rereads everything.
        coPlot.cancelRedraw();         
        // Only visible groups are picked, so objects in hidden groups stay unpicked after Pick
        // All.
        drawing.pickGroups(4, drawing.getVisibleGroups());
        O2.setDefaultCursor(this);
        // reset is required here because picking changes which widgets are enabled and which
        // object supplies the defaults.
        reset(false, "");

        return "" ;
    }   

    /**
     * Clears every pick in the drawing, then reruns reset, which disables the editing widgets.
     */
    public String pressUnpickAll() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressUnpickAll", "");
        O2.setWaitCursor(this);
        coPlot.cancelRedraw();         
        // clearPicked has no type argument, unlike pickGroups in Pick All.
        drawing.clearPicked();
        O2.setDefaultCursor(this);
        reset(false, "");

        return "";
    }    

    //**************************************************************************
    // move.... 
    //**************************************************************************

    public String pressMove() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        // Returns quietly without a macro entry when nothing is picked, though reset also disables
        // the button in that case.
        if (!objectsPicked) return "";

        addToMacro("pressMove", "");
        O2.setWaitCursor(this);
        // The dialog starts from the moveCopyX and moveCopyY offsets that reset read from the
        // default object's points.
        rDialog = new PDMove(coPlot, this, moveCopyX, moveCopyY);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }   

    public String pressCopy() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        if (!objectsPicked) return "";

        addToMacro("pressCopy", "");
        O2.setWaitCursor(this);
        // Copy starts from the same offsets as Move.
        rDialog = new PDCopy(coPlot, this, moveCopyX, moveCopyY);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);    
        return "";
    }   

    /**
     * Unlike pressMove and pressCopy, it does not test objectsPicked here; reset disables the
     * button when nothing is picked.
     */
    public String pressDelete() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressDelete", "");
        O2.setWaitCursor(this);
        // Before the delete dialog opens, the picked objects are made invisible: the button label
        // becomes "Make Visible" and redraw code 2 runs with "false". No separate makeVisible
        // macro entry is written, because replaying pressDelete repeats this call.
        lowMakeVisible(false);
        rDialog = new PDEditImageD(coPlot, this);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }  

    public String pressMoveOne() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressMoveOne", "");
        O2.setWaitCursor(this);
        // The Move One dialog gets no offsets, unlike Move and Move All.
        rDialog   = new PDMoveOne(coPlot, this);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }
  
    public String pressMoveAll() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressMoveAll", "");
        O2.setWaitCursor(this);
        // Move All starts from the same offsets as Move and Copy.
        rDialog  = new PDMoveAll(coPlot, this, moveCopyX, moveCopyY);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }    

    //**************************************************************************
    //makeVisible, hide, show, visibleGroups 
    //**************************************************************************

    public String pressMakeVisible() {
        // This action skips the sub-dialog gate and toggles even while a sub-dialog is open.
        addToMacro("pressMakeVisible", "");
        // The label encodes the current state: "Make Visible" means the picked objects are hidden,
        // so pressing it passes true. The constructor starts with "Make Invisible", so the first
        // press passes false.
        return lowMakeVisible(makeVisible.getLabel().equals("Make Visible"));
    }

    String lowMakeVisible(boolean visible) {
        // After visible is true, the label offers the opposite action, "Make Invisible", and the
        // other way round.
        makeVisible.setLabel(visible ? "Make Invisible" : "Make Visible");
        // Redraw code 2 receives "true" or "false".
        coPlot.redraw(2, new String[]{visible+""});
        return "";
    }

    public String pressHide() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        
        addToMacro("pressHide", "");
        // Redraw code 3 is queued with null arguments rather than an empty array.
        coPlot.redraw(3, null);
        return "";
    }    


    public String pressShow() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        addToMacro("pressShow", "");
        // The pending redraw is cancelled before drawing.showPicked changes the objects;
        // lowMakeVisible then queues a fresh redraw with "true" and sets the label to "Make
        // Invisible".
        coPlot.cancelRedraw();
        O2.setWaitCursor(this);
        drawing.showPicked();
        O2.setDefaultCursor(this);
        lowMakeVisible(true);
        return "";
    }    
    
    /**
     * Opens the visible-groups dialog with no type argument, unlike the pick dialogs.
     */
    public String pressVisibleGroups() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
                
        addToMacro("pressVisibleGroups", "");
        O2.setWaitCursor(this);
        rDialog = new PDVisibleGroups(coPlot, this);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
   }  
    //**************************************************************************

    /** 
     * This is called when the saveInFile button is pressed.
     */
    public String pressSaveInFile() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        
        addToMacro("pressSaveInFile", "");
        // The save itself and its result message come from coPlot.showSaveAsDialog; this method
        // only gates and records the press.
        return coPlot.showSaveAsDialog(0, true);
    } 

   /**
     * This is called when the undoAll button is pressed.
     */
    public String pressUndoAll() {
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        // The press is recorded even when there turns out to be nothing to undo.
        addToMacro("pressUndoAll", "");
        coPlot.cancelRedraw();
        // undoDraw stays null when drawing.getEnableUndoAll() was false during setupUndo; the
        // status line then reports that there is nothing to undo.
        if (undoDraw == null) {
            coPlot.setStatusLine(coPlot.pTranslate.nothingToUndo());
            return "";
        }

        O2.setWaitCursor(this);
 
        //save the view
        double oldZoom = drawing.getZoom();
        // The zoom and center are saved before the rebuild, because drawing.reset and processDraw
        // would otherwise leave a different view.
        double oldXMax = coPlot.getCenterX();
        double oldYMax = coPlot.getCenterY();

        //clear the drawing and reprocess undoDraw
        drawing.reset();
        // Only the first getSize() bytes of undoDraw.ar are read, since the backing array can be
        // longer than the stored data.
        FileInput ti = new FileInput();
        // The saved bytes are reread as draw commands; undoDraw is not cleared afterwards, so a
        // second Undo All returns to the same snapshot.
        ti.open(new ByteArrayInputStream(undoDraw.ar,0,undoDraw.getSize()));
        // processDraw rebuilds the objects from the snapshot; the picked flags follow next, and
        // reset rereads the widgets from the rebuilt drawing.
        drawing.processDraw(ti);

        //get the saved undoPicked back
        drawing.setPickedArray(undoPicked);
          
        //reset things (some are now enabled that weren't before)
        reset(false, "");
    
        // The cursor returns to normal before the saved view is restored.
        O2.setDefaultCursor(this);

        //restore the view
        coPlot.setZoomCenter(oldZoom, oldXMax, oldYMax);
        // By this point the zoom and center captured before the rebuild have been restored.
        return "";
    }  
    
    /**
     * This saves the current drawing and picked state so that Undo All can
     * restore them. It is called before the first change is made.
     */
    public String setupUndo() {
        //set up to undo all
        if (drawing.getEnableUndoAll()) {
            // The status line is written only while the snapshot is taken, then blanked.
            coPlot.setStatusLine(coPlot.pTranslate.settingUpUndoAll());
            O2.setWaitCursor(this);
            // The snapshot holds the drawing as draw-command bytes from coPlot and the picked
            // flags as a separate array; pressUndoAll needs both.
            undoDraw    = coPlot.getArrayByteWithDraw();
            // The picked flags are taken at the same moment as the bytes, so the selection at undo
            // time matches the snapshot.
            undoPicked  = drawing.getPickedArray();
            // The status line is blanked with a single space rather than an empty string.
            coPlot.setStatusLine(" ");
            O2.setDefaultCursor(this);
        }
        return "";
    }  

    /**
     * This closes the window, unless a sub-dialog refuses to close.
     */
    public String tryToClose() {
        // The window closes only if the sub-dialog agrees to close; otherwise that dialog's
        // message is returned and lowClose is skipped.
        String s = tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;

        // lowClose does the actual closing once no sub-dialog blocks it.
        lowClose();
        return "";
    }

    //*********************************************************
    //listeners
    //*********************************************************
    
    private KeyAdapter keyListener = new KeyAdapter() {
        /** This closes the window when the ESCAPE key is pressed. */
        public void keyPressed(KeyEvent e) {
            // Every widget built by the helpers, and both checkboxes, share this listener, so
            // Escape in any of them tries to close the dialog.
            int code = e.getKeyCode();
            // Escape goes through tryToClose, so an open sub-dialog that refuses to close keeps
            // this window open too.
            if (code == KeyEvent.VK_ESCAPE) {
                tryToClose();
            }
        }
    };

    /**
     * Fires when Enter is pressed in a text field; each field applies its own current text through
     * its set method, which records the macro entry and redraws.
     */
    private ActionListener actionListener = new ActionListener() {
        public void actionPerformed(ActionEvent event) {
            // The snapshot is taken before the change is applied, so Undo All returns to the state
            // from before this first edit.
            if (undoDraw == null) setupUndo();
            Object source = event.getSource();
            // The sources are compared by identity with the field objects; a source that matches
            // none of them is ignored after the undo setup.
            if       (source == fileName)      setFileName(getFileName());
            else if  (source == size)          setTheSize(getTheSize());
            else if  (source == angle)         setAngle(getAngle());
            else if  (source == topMargin)     setTopMargin(getTopMargin());
            else if  (source == bottomMargin)  setBottomMargin(getBottomMargin());
            else if  (source == leftMargin)    setLeftMargin(getLeftMargin());
            else if  (source == rightMargin)   setRightMargin(getRightMargin());
            else if  (source == lineWidth)     setLineWidth(getLineWidth());
            else if  (source == group)         setGroup(getGroup());
        }
    };

    //the buttons have no action listener; clicks on them are handled here
    private MouseListener mouseListener = new MouseAdapter() {
        // Clicks on every listened widget arrive here, including text fields, choices and
        // checkboxes, which match no branch; a click on those still triggers setupUndo.
        public void mouseClicked(MouseEvent event) {
            // As in the other listeners, the undo snapshot precedes the button's action.
            if (undoDraw == null) setupUndo();
            Object source = event.getSource();
            // One branch per button; a new button needs a branch here, because buttons have no
            // action listener.
            if       (source == fileNameASCII)           pressFileNameASCII();
            else if  (source == sizePlus)                pressSizePlus();
            else if  (source == sizeMinus)               pressSizeMinus();
            else if  (source == anglePlus)               pressAnglePlus();
            else if  (source == angleMinus)              pressAngleMinus();
            else if  (source == topMarginPlus)           pressTopMarginPlus();
            else if  (source == topMarginMinus)          pressTopMarginMinus();
            else if  (source == bottomMarginPlus)        pressBottomMarginPlus();
            else if  (source == bottomMarginMinus)       pressBottomMarginMinus();
            else if  (source == leftMarginPlus)          pressLeftMarginPlus();
            else if  (source == leftMarginMinus)         pressLeftMarginMinus();
            else if  (source == rightMarginPlus)         pressRightMarginPlus();
            else if  (source == rightMarginMinus)        pressRightMarginMinus();
            else if  (source == notDrawnColor)           pressNotDrawnColor();
            else if  (source == notDrawnColorWhite)      pressNotDrawnColorWhite();
            else if  (source == notDrawnColorNotDrawn)   pressNotDrawnColorNotDrawn();
            else if  (source == contrastPlus)            pressContrastPlus();
            else if  (source == contrastMinus)           pressContrastMinus();
            else if  (source == brightnessPlus)          pressBrightnessPlus();
            else if  (source == brightnessMinus)         pressBrightnessMinus();
            else if  (source == backgroundColor)         pressBackgroundColor();
            else if  (source == backgroundColorWhite)    pressBackgroundColorWhite();
            else if  (source == backgroundColorNotDrawn) pressBackgroundColorNotDrawn();
            else if  (source == lineColor)               pressLineColor();
            else if  (source == lineColorBlack)          pressLineColorBlack();
            else if  (source == lineColorNotDrawn)       pressLineColorNotDrawn();
            else if  (source == lineWidthPlus)           pressLineWidthPlus();
            else if  (source == lineWidthMinus)          pressLineWidthMinus();
            else if  (source == groupPlus)               pressGroupPlus();
            else if  (source == groupMinus)              pressGroupMinus();
            else if  (source == pickOne)                 pressPickOne();
            else if  (source == unpickOne)               pressUnpickOne();
            else if  (source == pickBox)                 pressPickBox();
            else if  (source == pickGroups)              pressPickGroups();
            else if  (source == pickColor)               pressPickColor();
            else if  (source == pickList)                pressPickList();
            else if  (source == pickAll)                 pressPickAll();
            else if  (source == unpickAll)               pressUnpickAll();
            else if  (source == move)                    pressMove();
            else if  (source == copy)                    pressCopy();
            else if  (source == delete)                  pressDelete();
            else if  (source == moveOne)                 pressMoveOne();
            else if  (source == moveAll)                 pressMoveAll();
            else if  (source == makeVisible)             pressMakeVisible();
            else if  (source == hide)                    pressHide();
            else if  (source == show)                    pressShow();
            else if  (source == visibleGroups)           pressVisibleGroups();
            else if  (source == saveInFile)              pressSaveInFile();
            else if  (source == undoAll)                 pressUndoAll();
            else if  (source == close)                   pressCloseWindow();
        }
    };

    /**
     * Choices and checkboxes report their new state here; the handlers read the widget's current
     * value and pass it to the matching set method.
     */
    private ItemListener itemListener = new ItemListener() {
        public void itemStateChanged(ItemEvent event) {
            // Selecting an item is also a first edit that captures the undo snapshot.
            if (undoDraw == null) setupUndo();
            Object source = event.getSource();
            // Browse goes through setBrowse, which resets the choice to item 0 after acting.
            if       (source == browse)              setBrowse(getBrowse());
            else if  (source == contrast)            setContrast(getContrast());
            else if  (source == brightness)          setBrightness(getBrightness());
            else if  (source == negativeColors)      setNegativeColors(getNegativeColors());
            else if  (source == paletteColorsOnly)   setPaletteColorsOnly(getPaletteColorsOnly());  
        }
    };

  
  
  // * * * Add to macro * * * * * * * * * * * * * * * * * * * * * *

    public void addToMacro(String funcName, String value) {
        // Every entry gets the "pdEditImage." prefix; isMethod and processMethod receive names
        // without it, and prefixed sub-dialog names such as "pdPickOne.x" are forwarded with their
        // own prefix.
        coPlot.addToMacro("pdEditImage." + funcName, value);
    }

  // * * * Process method * * * * * * * * * * * * * * * * * *

    public static String isMethod(String methodName) {
         // The return value describes the call shape, such as "s(s)" for one string parameter and
         // a string result, or "s()" for none. An unknown name returns the empty string at the
         // end.
         if (methodName.equals("setFileName" )) return "s(s)";
        if (methodName.equals("changeFileName" )) return "s(s)";
        if (methodName.equals("getFileName" )) return "s()";
        if (methodName.equals("setTheSize" )) return "s(s)";
        if (methodName.equals("changeTheSize" )) return "s(s)";
        if (methodName.equals("getTheSize" )) return "s()";

        if (methodName.equals("pressSizePlus" )) return "s()";
        if (methodName.equals("pressSizeMinus" )) return "s()";

        if (methodName.equals("setAngle" )) return "s(s)";
        if (methodName.equals("changeAngle" )) return "s(s)";
        if (methodName.equals("getAngle" )) return "s()";
        if (methodName.equals("pressAnglePlus" )) return "s()";
        if (methodName.equals("pressAngleMinus" )) return "s()";
 
        if (methodName.equals("setTopMargin" )) return "s(s)";
        if (methodName.equals("changeTopMargin" )) return "s(s)";
        if (methodName.equals("getTopMargin" )) return "s()";
        if (methodName.equals("pressTopMarginPlus" )) return "s()";
        if (methodName.equals("pressTopMarginMinus" )) return "s()";
 
        if (methodName.equals("setBottomMargin" )) return "s(s)";
        if (methodName.equals("changeBottomMargin" )) return "s(s)";
        if (methodName.equals("getBottomMargin" )) return "s()";
        if (methodName.equals("pressBottomMarginPlus" )) return "s()";
        if (methodName.equals("pressBottomMarginMinus" )) return "s()";
 
        if (methodName.equals("setLeftMargin" )) return "s(s)";
        if (methodName.equals("changeLeftMargin" )) return "s(s)";
        if (methodName.equals("getLeftMargin" )) return "s()";
        if (methodName.equals("pressLeftMarginPlus" )) return "s()";
        if (methodName.equals("pressLeftMarginMinus" )) return "s()";
 
        if (methodName.equals("setRightMargin" )) return "s(s)";
        if (methodName.equals("changeRightMargin" )) return "s(s)";
        if (methodName.equals("getRightMargin" )) return "s()";
        if (methodName.equals("pressRightMarginPlus" )) return "s()";
        if (methodName.equals("pressRightMarginMinus" )) return "s()";
 
        if (methodName.equals("pressNotDrawnColor")) return "s()"; 
        if (methodName.equals("pressNotDrawnColorWhite")) return "s()"; 
        if (methodName.equals("pressNotDrawnColorNotDrawn")) return "s()"; 
        // A name with a sub-dialog prefix has the text up to and including the first dot removed
        // and is answered by that dialog's isMethod. For example, "pdEditImageNDC.x" is checked as
        // "x".
        if (methodName.startsWith("pdEditImageNDC.")) 
            return PDEditImageNDC.isMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1));

        // The boolean set and get methods use the shapes "s(d)" and "d()"; processMethod converts
        // their text parameter with String2.toBoolean and their result with + "".
        if (methodName.equals("setNegativeColors") )  return "s(d)";
        if (methodName.equals("getNegativeColors")) return "d()";
        if (methodName.equals("setPaletteColorsOnly") )  return "s(d)";
        if (methodName.equals("getPaletteColorsOnly")) return "d()";
        
        if (methodName.equals("setContrast")) return "s(s)";
        if (methodName.equals("getContrast")) return "s()";
        if (methodName.equals("pressContrastPlus")) return "s()";
        if (methodName.equals("pressContrastMinus")) return "s()";

        if (methodName.equals("setBrightness")) return "s(s)";
        if (methodName.equals("getBrightness")) return "s()";
        if (methodName.equals("pressBrightnessPlus")) return "s()";
        if (methodName.equals("pressBrightnessMinus")) return "s()";
        if (methodName.equals("pressBackgroundColor"))            return "s()"; 
        if (methodName.equals("pressBackgroundColorWhite"))            return "s()";
        if (methodName.equals("pressBackgroundColorNotDrawn"))            return "s()"; 
        // Background color names go to PDEditImageBC.isMethod after the prefix is removed, in the
        // same way.
        if (methodName.startsWith("pdEditImageBC."))
            return PDEditImageBC.isMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1));
        
        if (methodName.equals("pressLineColor"))            return "s()"; 
        if (methodName.equals("pressLineColorBlack"))            return "s()"; 
        if (methodName.equals("pressLineColorNotDrawn"))            return "s()"; 
        if (methodName.startsWith("pdEditImageLC."))
            return PDEditImageLC.isMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1));

        if (methodName.equals("setLineWidth")) return "s(s)";
        if (methodName.equals("changeLineWidth")) return "s(s)";
        if (methodName.equals("getLineWidth")) return "s()";
        if (methodName.equals("pressLineWidthPlus")) return "s()";
        if (methodName.equals("pressLineWidthMinus")) return "s()";
        
        if (methodName.equals("setGroup" )) return "s(s)";
        if (methodName.equals("changeGroup" )) return "s(s)";
        if (methodName.equals("getGroup" )) return "s()";
        if (methodName.equals("pressGroupPlus" )) return "s()";
        if (methodName.equals("pressGroupMinus" )) return "s()";

        if (methodName.equals("pressPickOne")) return "s()";
        // Every pick, move and visibility dialog is checked the same way, through its own static
        // isMethod.
        if (methodName.startsWith("pdPickOne."))
            return PDPickOne.isMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1));        

        if (methodName.equals("pressUnpickOne")) return "s()";
        if (methodName.startsWith("pdUnpickOne."))
            return PDUnpickOne.isMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1));        

        if (methodName.equals("pressPickBox")) return "s()";
        if (methodName.startsWith("pdPickBox."))
            return PDPickBox.isMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1));        

        if (methodName.equals("pressPickGroups")) return "s()";
        if (methodName.startsWith("pdPickGroups."))
            return PDPickGroups.isMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1));        

        if (methodName.equals("pressPickColor")) return "s()";
        if (methodName.startsWith("pdPickColor."))
            return PDPickColor.isMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1));        

        if (methodName.equals("pressPickList")) return "s()";
        if (methodName.startsWith("pdPickList."))
            return PDPickList.isMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1));        
        
        if (methodName.equals("pressPickAll")) return "s()";
        if (methodName.equals("pressUnpickAll")) return "s()";

        if (methodName.equals("pressMove")) return "s()";
        if (methodName.startsWith("pdMove."))
            return PDMove.isMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1));        
        
        if (methodName.equals("pressCopy")) return "s()";
        if (methodName.startsWith("pdCopy."))
            return PDCopy.isMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1));        

        if (methodName.equals("pressDelete")) return "s()"; 
        // The delete dialog's names carry the "pdEditImageD." prefix.
        if (methodName.startsWith("pdEditImageD."))
            return PDEditImageD.isMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1));        

        if (methodName.equals("pressMoveOne")) return "s()";
        if (methodName.startsWith("pdMoveOne."))
            return PDMoveOne.isMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1));        

        if (methodName.equals("pressMoveAll")) return "s()";
        if (methodName.startsWith("pdMoveAll."))
            return PDMoveAll.isMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1));        

        if (methodName.equals("pressMakeVisible")) return "s()";
        if (methodName.equals("pressHide")) return "s()";
        if (methodName.equals("pressShow")) return "s()";
        if (methodName.equals("pressVisibleGroups")) return "s()";
        if (methodName.startsWith("pdVisibleGroups."))
            return PDVisibleGroups.isMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1));

        if (methodName.equals("pressSaveInFile")) return "s()";
        if (methodName.equals("pressUndoAll")) return "s()";
        if (methodName.equals("pressCloseWindow")) return "s()";
  
        // The empty string means that the name is not a method of this dialog or of any forwarded
        // sub-dialog.
        return "";
    }    

    /**
     * Macro replay enters here; it mirrors isMethod, and a name is dispatched only when it is
     * followed by the expected number of parameters.
     */
    public String processMethod(String methodName, String params[]) {
        // A replayed macro takes the undo snapshot just as a first user event would.
        if (undoDraw == null) setupUndo();
        // A null params array counts as zero parameters, so the methods without arguments can be
        // called with null.
        int nParams = params == null? 0 : params.length;

        // The first match wins. A matching name with the wrong count falls through to the final
        // message; for example, "setAngle" with 0 parameters gives MethodNotRecognized followed by
        // "setAngle with 0 parameters.".
        if      (methodName.equals("setFileName") && nParams == 1) return setFileName(params[0]);
        else if (methodName.equals("changeFileName") && nParams == 1) return changeFileName(params[0]);
        else if (methodName.equals("getFileName") && nParams == 0) return getFileName();
        else if (methodName.equals("setTheSize") && nParams == 1) return setTheSize(params[0]);
        else if (methodName.equals("changeTheSize") && nParams == 1) return changeTheSize(params[0]);
        else if (methodName.equals("getTheSize") && nParams == 0) return getTheSize();

        else if (methodName.equals("pressSizePlus") && nParams == 0) return pressSizePlus();
        else if (methodName.equals("pressSizeMinus") && nParams == 0) return pressSizeMinus();

        else if (methodName.equals("setAngle") && nParams == 1) return setAngle(params[0]);
        else if (methodName.equals("changeAngle") && nParams == 1) return changeAngle(params[0]);
        else if (methodName.equals("getAngle") && nParams == 0) return getAngle();
        else if (methodName.equals("pressAnglePlus") && nParams == 0) return pressAnglePlus();
        else if (methodName.equals("pressAngleMinus") && nParams == 0) return pressAngleMinus();

        else if (methodName.equals("setTopMargin") && nParams == 1) return setTopMargin(params[0]);
        else if (methodName.equals("changeTopMargin") && nParams == 1) return changeTopMargin(params[0]);
        else if (methodName.equals("getTopMargin") && nParams == 0) return getTopMargin();
        else if (methodName.equals("pressTopMarginPlus") && nParams == 0) return pressTopMarginPlus();
        else if (methodName.equals("pressTopMarginMinus") && nParams == 0) return pressTopMarginMinus();

        else if (methodName.equals("setLeftMargin") && nParams == 1) return setLeftMargin(params[0]);
        else if (methodName.equals("changeLeftMargin") && nParams == 1) return changeLeftMargin(params[0]);
        else if (methodName.equals("getLeftMargin") && nParams == 0) return getLeftMargin();
        else if (methodName.equals("pressLeftMarginPlus") && nParams == 0) return pressLeftMarginPlus();
        else if (methodName.equals("pressLeftMarginMinus") && nParams == 0) return pressLeftMarginMinus();


        else if (methodName.equals("setBottomMargin") && nParams == 1) return setBottomMargin(params[0]);
        else if (methodName.equals("changeBottomMargin") && nParams == 1) return changeBottomMargin(params[0]);
        else if (methodName.equals("getBottomMargin") && nParams == 0) return getBottomMargin();
        else if (methodName.equals("pressBottomMarginPlus") && nParams == 0) return pressBottomMarginPlus();
        else if (methodName.equals("pressBottomMarginMinus") && nParams == 0) return pressBottomMarginMinus();


        else if (methodName.equals("setRightMargin") && nParams == 1) return setRightMargin(params[0]);
        else if (methodName.equals("changeRightMargin") && nParams == 1) return changeRightMargin(params[0]);
        else if (methodName.equals("getRightMargin") && nParams == 0) return getRightMargin();
        else if (methodName.equals("pressRightMarginPlus") && nParams == 0) return pressRightMarginPlus();
        else if (methodName.equals("pressRightMarginMinus") && nParams == 0) return pressRightMarginMinus();


        else if (methodName.equals("pressNotDrawnColor") && nParams == 0) return pressNotDrawnColor();
        else if (methodName.equals("pressNotDrawnColorWhite") && nParams == 0) return pressNotDrawnColorWhite();
        else if (methodName.equals("pressNotDrawnColorNotDrawn") && nParams == 0) return pressNotDrawnColorNotDrawn();
        else if (methodName.startsWith("pdEditImageNDC.")) {
            // If the not-drawn color dialog is not the current sub-dialog, it is opened first. If
            // it still is not afterwards, because the old dialog refused to close, the error from
            // the opener is returned instead of forwarding.
            if (!(rDialog instanceof PDEditImageNDC)) {
                String error = pressNotDrawnColor();
                if (!(rDialog instanceof PDEditImageNDC)) return error;
            }
          // The prefix through the first dot is removed, and the rest of the name goes to the
          // sub-dialog with the same params.
          return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1), params);         

        }

        else if (methodName.equals("setNegativeColors") && nParams == 1)  return setNegativeColors(String2.toBoolean(params[0]));
        else if (methodName.equals("getNegativeColors") && nParams == 0) return getNegativeColors() + "";
 
        else if (methodName.equals("setPaletteColorsOnly") && nParams == 1)  return setPaletteColorsOnly(String2.toBoolean(params[0]));
        else if (methodName.equals("getPaletteColorsOnly") && nParams == 0) return getPaletteColorsOnly() + "";
         
        else if (methodName.equals("setContrast") && nParams == 1) return setContrast(params[0]);
        else if (methodName.equals("getContrast") && nParams == 0) return getContrast();
        else if (methodName.equals("pressContrastPlus") && nParams == 0) return pressContrastPlus();
        else if (methodName.equals("pressContrastMinus") && nParams == 0) return pressContrastMinus();
 
        else if (methodName.equals("setBrightness") && nParams == 1) return setBrightness(params[0]);
        else if (methodName.equals("getBrightness") && nParams == 0) return getBrightness();
        else if (methodName.equals("pressBrightnessPlus") && nParams == 0) return pressBrightnessPlus();
        else if (methodName.equals("pressBrightnessMinus") && nParams == 0) return pressBrightnessMinus();

        else if (methodName.equals("pressBackgroundColor") && nParams == 0) return pressBackgroundColor();
        else if (methodName.equals("pressBackgroundColorWhite") && nParams == 0) return pressBackgroundColorWhite();
        else if (methodName.equals("pressBackgroundColorNotDrawn") && nParams == 0) return pressBackgroundColorNotDrawn();
        else if (methodName.startsWith("pdEditImageBC.")) {
            // The background color dialog is opened on demand and its error returned if opening
            // fails, as for the not-drawn color.
            if (!(rDialog instanceof PDEditImageBC)) {
                String error = pressBackgroundColor();
                if (!(rDialog instanceof PDEditImageBC)) return error;
            }
          // The call is forwarded to the background color dialog with the prefix removed.
          return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1), params);         
        }         

        else if (methodName.equals("pressLineColor") && nParams == 0) return pressLineColor();
        else if (methodName.equals("pressLineColorBlack") && nParams == 0) return pressLineColorBlack();
        else if (methodName.equals("pressLineColorNotDrawn") && nParams == 0) return pressLineColorNotDrawn();
        else if (methodName.startsWith("pdEditImageLC.")) {
            // The line color dialog follows the same open, check and forward sequence.
            if (!(rDialog instanceof PDEditImageLC)) {
                String error = pressLineColor();
                if (!(rDialog instanceof PDEditImageLC)) return error;
            }
          return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1), params);         
        }         

        else if (methodName.equals("setLineWidth") && nParams == 1) return setLineWidth(params[0]);
        else if (methodName.equals("changeLineWidth") && nParams == 1) return changeLineWidth(params[0]);
        else if (methodName.equals("getLineWidth") && nParams == 0) return getLineWidth();
        else if (methodName.equals("pressLineWidthPlus") && nParams == 0) return pressLineWidthPlus();
        else if (methodName.equals("pressLineWidthMinus") && nParams == 0) return pressLineWidthMinus();
        
        else if (methodName.equals("setGroup") && nParams == 1) return setGroup(params[0]);
        else if (methodName.equals("changeGroup") && nParams == 1) return changeGroup(params[0]);
        else if (methodName.equals("getGroup") && nParams == 0) return getGroup();
        else if (methodName.equals("pressGroupPlus") && nParams == 0) return pressGroupPlus();
        else if (methodName.equals("pressGroupMinus") && nParams == 0) return pressGroupMinus();

        else if (methodName.equals("pressPickOne") && nParams == 0) return pressPickOne();
        else if (methodName.startsWith("pdPickOne.")  ) {
            // The pick dialog is opened if it is not current, and the call is then forwarded to
            // whatever rDialog holds; opening it here also writes a pressPickOne macro entry.
            if      (!(rDialog instanceof PDPickOne)) 
                pressPickOne();
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1), params);         

        } 

        else if (methodName.equals("pressUnpickOne") && nParams == 0) return pressUnpickOne();
        else if (methodName.startsWith("pdUnpickOne.")  ) {
            // Unpick One forwards in the same way after opening its dialog when needed.
            if      (!(rDialog instanceof PDUnpickOne)) 
                pressUnpickOne();
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1), params);         

        } 

        else if (methodName.equals("pressPickBox") && nParams == 0) return pressPickBox();
        else if (methodName.startsWith("pdPickBox.")  ) {
            // Pick Box forwards in the same way after opening its dialog when needed.
            if      (!(rDialog instanceof PDPickBox)) 
                pressPickBox();
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1), params);         

        } 

        else if (methodName.equals("pressPickGroups") && nParams == 0) return pressPickGroups();
        else if (methodName.startsWith("pdPickGroups.")  ) {
            // Pick Groups forwards in the same way after opening its dialog when needed.
            if      (!(rDialog instanceof PDPickGroups)) 
                pressPickGroups();
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1), params);         

        } 

        else if (methodName.equals("pressPickColor") && nParams == 0) return pressPickColor();
        else if (methodName.startsWith("pdPickColor.")       ) {
            // Pick Color forwards in the same way after opening its dialog when needed.
            if      (!(rDialog instanceof PDPickColor)) 
                pressPickColor();
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1), params);         

        }    

        else if (methodName.equals("pressPickList") && nParams == 0) return pressPickList() ;
        else if (methodName.startsWith("pdPickList.")              ) {
            // Pick List forwards in the same way; pressPickList records its macro entry before the
            // dialog opens.
            if      (!(rDialog instanceof PDPickList)) pressPickList();
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1), params);         

        }    
   
        else if (methodName.equals("pressPickAll") && nParams == 0) return pressPickAll();
        else if (methodName.equals("pressUnpickAll") && nParams == 0) return pressUnpickAll();

        else if (methodName.equals("pressMove") && nParams == 0) return pressMove();
        else      if (methodName.startsWith("pdMove.")) {
            // pressMove opens nothing while no objects are picked.
            if      (!(rDialog instanceof PDMove)) pressMove();
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1), params);         

        }     

        else if (methodName.equals("pressCopy") && nParams == 0) return pressCopy();
        else      if (methodName.startsWith("pdCopy.")) {
            // Copy is opened on demand like Move and shares its objectsPicked check.
            if      (!(rDialog instanceof PDCopy)) pressCopy() ;
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1), params);         

        }     

        else if (methodName.equals("pressDelete") && nParams == 0) return pressDelete();
        else      if (methodName.startsWith("pdEditImageD."))
        {
            // Opening the delete dialog on demand also makes the picked objects invisible through
            // lowMakeVisible(false).
            if      (!(rDialog instanceof PDEditImageD)) pressDelete() ;
           return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1), params);         
        } 

        else if (methodName.equals("pressMoveOne") && nParams == 0) return pressMoveOne();
        else      if (methodName.startsWith("pdMoveOne.")) {
            // Move One checks that its dialog really opened and returns the opener's error
            // otherwise, as the color dialogs do.
            if (!(rDialog instanceof PDMoveOne)) {
                String error = pressMoveOne();
                if (!(rDialog instanceof PDMoveOne)) return error;
            }
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1), params);         

        }

        else if (methodName.equals("pressMoveAll") && nParams == 0) return pressMoveAll();
        else      if (methodName.startsWith("pdMoveAll.")) {
            // Move All is opened on demand before forwarding.
            if      (!(rDialog instanceof PDMoveAll)) pressMoveAll() ;
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1), params);         

        }     

        else if (methodName.equals("pressMakeVisible") && nParams == 0) return pressMakeVisible();
        else if (methodName.equals("pressHide") && nParams == 0) return pressHide();
        else if (methodName.equals("pressShow") && nParams == 0) return pressShow();
        else if (methodName.equals("pressVisibleGroups") && nParams == 0) return pressVisibleGroups();
        else if (methodName.startsWith("pdVisibleGroups.")) {
            // The visible-groups dialog is opened on demand before forwarding.
            if      (!(rDialog instanceof PDVisibleGroups)) pressVisibleGroups();
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.')+1), params);
        }

        else if (methodName.equals("pressSaveInFile") && nParams == 0) return pressSaveInFile();
        else if (methodName.equals("pressUndoAll") && nParams == 0) return pressUndoAll();
        else if (methodName.equals("pressCloseWindow") && nParams == 0) return pressCloseWindow();
        else return Translate.MethodNotRecognized + methodName + " with " + nParams + " parameters.";
    }        
    
  
    //****************************************************************************
    //Constructor
    //****************************************************************************
    /** Constructor */
    PDEditImage(CoPlot coPlot) {
        // The title is passed to the superclass; the third argument, per its comment, makes the
        // window non-modal, so the drawing stays usable while it is open.
        super(coPlot, "Edit : Image", false); //false=Non-Modal
    

      // coPlot has to be stored before drawing is read from it, and drawing before path.
      this.coPlot = coPlot;
      drawing = this.coPlot.drawing;
      path = drawing.path;
        
      //*** create all of the widgets
        //first, the window itself
      addWindowListener(new WindowAdapter() {
            // Closing the window from its frame goes through the same check as Escape, so an open
            // sub-dialog can block it.
            public void windowClosing(WindowEvent event) {
                tryToClose();
            }
        });
      
      ////the labels        
      O2Label fileNameLabel = new O2Label("File Name: "),
        browseLabel = new O2Label("     Browse: "),
        originalSizeLabel = new O2Label("     Original Size: "),
        sizeLabel = new O2Label("Size: "),
        angleLabel = new O2Label("Angle: "),
        cropMarginsLabel = new O2Label("Crop Margins (in pixels): "),
        leftLabel = new O2Label("     Left: "),
        rightLabel = new O2Label("     Right: "),
        topLabel = new O2Label("     Top: "),
        bottomLabel = new O2Label("     Bottom: "),     
        notDrawnColorLabel = new O2Label("NotDrawn Color: "),
        negativeColorsLabel = new O2Label("Negative Colors: "),
        paletteColorsOnlyLabel = new O2Label("Palette Colors Only: "),
        contrastLabel = new O2Label("Contrast: "),
        brightnessLabel = new O2Label("Brightness: "),
        backgroundColorLabel = new O2Label("Background Color: "),
        lineColorLabel = new O2Label("Line Color: "),
        lineWidthLabel = new O2Label("Line Width: "),
        groupLabel = new O2Label("Group: ");



      // All widgets must exist before reset runs further down, since reset writes into every one
      // of them.
      fileName  = newTextField("", 15);
      fileNameASCII = newButton("A");

      // The browse items come from Image2.browse; setBrowse acts on items that start with "Icons"
      // or "*.".
      String[] bs = Image2.browse;
      browse = new O2Choice(); 
      browse.add(bs, 0, bs.length);  
      addListenersToChoice(browse);   
   
      originalSize  = new O2Label(""); 
      size      = newTextField(""); 
      sizePlus  = newButton("+");
      sizeMinus = newButton(" - ");

      angle     = newTextField(""); 
      anglePlus = newButton("+");
      angleMinus = newButton(" - ");
      
      leftMargin  = newTextField(""); 
      leftMarginPlus =  newButton("+");
      leftMarginMinus = newButton(" - ");
      
      rightMargin  = newTextField(""); 
      rightMarginPlus =  newButton("+");
      rightMarginMinus = newButton(" - ");
      
      topMargin      = newTextField(""); 
      topMarginPlus   = newButton("+");
      topMarginMinus  = newButton(" - ");
      
      bottomMargin  = newTextField(""); 
      bottomMarginPlus =  newButton("+");
      bottomMarginMinus = newButton(" - ");
    
      notDrawnColor = newButton(""); 
      notDrawnColorWhite = newButton("W"); 
      notDrawnColorNotDrawn = newButton(" "); 

      // The checkboxes are wired by hand because no helper exists for them; they get the same
      // item, mouse and key listeners as the other widgets.
      negativeColors = new O2Checkbox("", true); //initial state
      negativeColors.addItemListener(itemListener);
      negativeColors.addMouseListener(mouseListener);
      negativeColors.addKeyListener(keyListener);
    
      paletteColorsOnly = new O2Checkbox("", true); //initial state
      paletteColorsOnly.addItemListener(itemListener);
      paletteColorsOnly.addMouseListener(mouseListener);
      paletteColorsOnly.addKeyListener(keyListener);
        
      // The choice items come from Image2.contrastLevels in order, and the plus and minus buttons
      // step through this order by index.
      contrast = new O2Choice();  
      for (int i=0;i<Image2.contrastLevels.length;i++) contrast.addItem(Image2.contrastLevels[i]);
      // Index 10 is the starting selection; reset replaces it with the image's contrast when an
      // image exists.
      O2.select(contrast, 10); //normal
      addListenersToChoice(contrast);
      contrastPlus = newButton("+");
      contrastMinus = newButton(" - ");

      brightness = new O2Choice();
      // The brightness choice is built from Image2.brightnessLevels in the same way, also starting
      // at index 10.
      for (int i=0;i<Image2.brightnessLevels.length;i++) brightness.addItem(Image2.brightnessLevels[i]);
      O2.select(brightness, 10);  //normal  
      addListenersToChoice(brightness);
      brightnessPlus = newButton("+");  
      brightnessMinus = newButton(" - ");

      backgroundColor = newButton("");
      backgroundColorWhite = newButton("W");
      backgroundColorNotDrawn = newButton(" "); 

      lineColor = newButton("");
      lineColorBlack = newButton("B");
      lineColorNotDrawn = newButton(" "); 

      lineWidth   = newTextField(""); 
      lineWidthPlus   = newButton("+");
      lineWidthMinus  = newButton(" - ");
    
      group      = newTextField("");
      groupPlus  = newButton("+");
      groupMinus = newButton(" - ");
 
      pickOne      = newButton("Pick One...");
      unpickOne     = newButton("Unpick One...");
      pickBox      = newButton("Pick Box...");
      pickGroups   = newButton("Pick Groups...");
      pickColor    = newButton("Pick Color...");
      pickList      = newButton("Pick List...");
      pickAll      = newButton("Pick All");
      unpickAll    = newButton("Unpick All");
      move          = newButton("Move...");
      copy          = newButton("Copy...");
      delete        = newButton("Delete...");
      moveOne      = newButton("Move One...");
      moveAll      = newButton("Move All...");
      // The label starts as "Make Invisible", matching the initial visible state, because
      // pressMakeVisible reads the label to decide which way to toggle.
      makeVisible      = newButton("Make Invisible"); //because initial state is model "Visible"
      hide          = newButton("Hide");   
      show          = newButton("Show");   
      visibleGroups = newButton("Visible Groups...");   
      saveInFile          = newButton("Save In File..."); 
      undoAll       = newButton("Undo All");
      // Undo All is enabled only when the drawing allows it, the same condition setupUndo checks
      // before taking a snapshot.
      undoAll.setEnabled(drawing.getEnableUndoAll());
      close         = newButton("Close");  


      //assemble widgets in container
      reset(false, ""); //updates all of the labels, fields, and buttons
      // reset has already run above, so the fields hold real values and the right enabled states
      // before they are placed.
      panel.setLayout(new GridBagLayout());
        // Column 0 holds only corner components; the labels sit in column 1 and the controls in
        // columns 2 to 5, which the gridx steps below keep.
        int gridx=0, gridy = 0;  //0 is the corner
        //row 0
            O2.constrain(panel, O2.getCorner(),   //corner
              0,  gridy,    /*x,y position in grid*/
              1,1,        /*gridwidth, gridheight*/
              0,0,        /*weightx, weighty*/
              0,         /*fill*/
              GridBagConstraints.WEST); /*anchor*/
        //row 1
            gridy++; gridx = 1;       
            O2.constrain(panel, fileNameLabel,  gridx++, gridy, 1,1, 0,0,0,GridBagConstraints.WEST);
            // The file name spans columns 2 to 4; the two extra increments move gridx from 3 to 5,
            // where the ASCII button goes.
            O2.constrain(panel, fileName,       gridx++, gridy, 3,1, 0, 0, 0, 100);
                gridx++;gridx++;
            O2.constrain(panel, fileNameASCII,   gridx++, gridy, 1,1,0, 0, 0, 100);
        //row 2 
            gridy++; gridx=1;          
            O2.constrain(panel, browseLabel,    gridx++,gridy,1,1, 0, 0, 0, GridBagConstraints.WEST);
            O2.constrain(panel, browse,         gridx++,gridy,4,1,0, 0, 0, 100);
        // row3 
            gridy++; gridx=1;   
            O2.constrain(panel, originalSizeLabel,  gridx++,gridy,1,1, 0, 0, 0, GridBagConstraints.WEST); 
            O2.constrain(panel, originalSize, gridx++,gridy,4,1,0,0,0, 100);
        //row 4
            gridy++; gridx=1; 
            O2.constrain(panel, O2.getCorner(), gridx++, gridy, 1,1, 0, 0, 0, GridBagConstraints.WEST);
        // row5 
            gridy++; gridx=1;  
            O2.constrain(panel, sizeLabel,      gridx++,gridy,1,1,0,0,0,GridBagConstraints.WEST);
            // Each value field spans columns 2 and 3, so one extra increment moves the plus button
            // to column 4 and the minus button to column 5; later rows repeat this.
            O2.constrain(panel, size,           gridx++,gridy,2,1,0, 0, 0, 100);
                gridx++;
            O2.constrain(panel, sizePlus,       gridx++,gridy,1,1,0,0,0, 100);
            O2.constrain(panel, sizeMinus,      gridx++,gridy,1,1,0,0,0, 100);
        //row 6 
            gridy++; gridx=1;  
            O2.constrain(panel, angleLabel,      gridx++,gridy,1,1,0,0,0,GridBagConstraints.WEST);
            O2.constrain(panel, angle,           gridx++,gridy,2,1,0, 0, 0, 100);
                gridx++;
            O2.constrain(panel, anglePlus,       gridx++,gridy,1,1,0,0,0, 100);
            O2.constrain(panel, angleMinus,      gridx++,gridy,1,1,0,0,0, 100); 
        //row 7 
            gridy++; gridx=1;  
            // The crop margins heading spans five columns as a section title above the four margin
            // rows.
            O2.constrain(panel, cropMarginsLabel,    gridx++,gridy,5,1,0,0,0,GridBagConstraints.WEST); 
        //row 8       
            gridy++; gridx=1;  
            O2.constrain(panel, leftLabel,       gridx++,gridy,1,1,0,0,0,GridBagConstraints.WEST);
            O2.constrain(panel, leftMargin,       gridx++,gridy,2,1,0,0,0, 100);
                gridx++;
            O2.constrain(panel, leftMarginPlus,       gridx++,gridy,1,1,0,0,0, 100);
            O2.constrain(panel, leftMarginMinus,       gridx++,gridy,1,1,0,0,0, 100);
        //row 9      
            gridy++; gridx=1;  
            O2.constrain(panel, rightLabel,       gridx++,gridy,1,1,0,0,0,GridBagConstraints.WEST);
            O2.constrain(panel, rightMargin,       gridx++,gridy,2,1,0,0,0, 100);
                gridx++;
            O2.constrain(panel, rightMarginPlus,       gridx++,gridy,1,1,0,0,0,100);
            O2.constrain(panel, rightMarginMinus,       gridx++,gridy,1,1,0,0,0, 100); 
        //row 10
            gridy++; gridx=1; 
            O2.constrain(panel, topLabel,       gridx++,gridy,1,1,0,0,0,GridBagConstraints.WEST);
            O2.constrain(panel, topMargin,       gridx++,gridy,2,1,0, 0, 0, 100);
                gridx++;
            O2.constrain(panel, topMarginPlus,       gridx++,gridy,1,1,0,0,0, 100);
            O2.constrain(panel, topMarginMinus,       gridx++,gridy,1,1,0,0,0, 100);
        //row 11
            gridy++; gridx=1; 
            O2.constrain(panel, bottomLabel,       gridx++,gridy,1,1,0,0,0,GridBagConstraints.WEST);
            O2.constrain(panel, bottomMargin,       gridx++,gridy,2,1,0, 0, 0, 100);
                gridx++;
            O2.constrain(panel, bottomMarginPlus,       gridx++,gridy,1,1,0,0,0, 100);
            O2.constrain(panel, bottomMarginMinus,       gridx++,gridy,1,1,0,0,0, 100);
        //row 12    
            gridy++; gridx=1;  
            O2.constrain(panel, notDrawnColorLabel,   gridx++,gridy,1,1,0,0,0, GridBagConstraints.WEST);
            O2.constrain(panel, notDrawnColor,  gridx++,gridy,2,1,0,0,0, 100);
                gridx++;
            O2.constrain(panel, notDrawnColorWhite, gridx++,gridy,1,1,0,0,0, 100);
            O2.constrain(panel, notDrawnColorNotDrawn, gridx++,gridy,1,1,0,0,0, 100);
       //row 13
            gridy++; gridx=1;   
            O2.constrain(panel, negativeColorsLabel,   gridx++,gridy,1,1,0,0,0, GridBagConstraints.WEST);
            O2.constrain(panel, negativeColors,  gridx++,gridy,4,1,0,0,0, 100);
       //row 14
            gridy++; gridx=1;   
            O2.constrain(panel, paletteColorsOnlyLabel,   gridx++,gridy,1,1,0,0,0, GridBagConstraints.WEST);
            O2.constrain(panel, paletteColorsOnly,  gridx++,gridy,4,1,0,0,0, 100);
       //row 15
            gridy++; gridx=1;    
            O2.constrain(panel, contrastLabel,      gridx++,gridy,1,1,0,0,0, 100);
            O2.constrain(panel, contrast,           gridx++,gridy,2,1,0,0,0, 100);
                gridx++;
            O2.constrain(panel, contrastPlus,       gridx++,gridy,1,1,0,0,0, 100);
            O2.constrain(panel, contrastMinus,      gridx++,gridy,1,1,0,0,0, 100);
       //row 16
            gridy++; gridx=1;    
            O2.constrain(panel, brightnessLabel,      gridx++,gridy,1,1,0,0,0, 100);
            O2.constrain(panel, brightness,           gridx++,gridy,2,1,0,0,0, 100);
                gridx++;
            O2.constrain(panel, brightnessPlus,       gridx++,gridy,1,1,0,0,0, 100);
            O2.constrain(panel, brightnessMinus,      gridx++,gridy,1,1,0,0,0, 100);
       //row 17
            gridy++; gridx=1; 
            O2.constrain(panel, O2.getCorner(), gridx++, gridy, 1,1, 0, 0, 0, GridBagConstraints.WEST);
       //row 18
            gridy++; gridx=1;    
            O2.constrain(panel, backgroundColorLabel,      gridx++,gridy,1,1,0,0,0, GridBagConstraints.WEST);
            O2.constrain(panel, backgroundColor,           gridx++,gridy,2,1,0,0,0, 100);
                gridx++;
            O2.constrain(panel, backgroundColorWhite,       gridx++,gridy,1,1,0,0,0, 100);
            O2.constrain(panel, backgroundColorNotDrawn,      gridx++,gridy,1,1,0,0,0, 100);
        //row 19
            gridy++; gridx=1;    
            O2.constrain(panel, lineColorLabel,      gridx++,gridy,1,1,0,0,0, GridBagConstraints.WEST);
            O2.constrain(panel, lineColor,           gridx++,gridy,2,1,0,0,0, 100);
                gridx++;
            O2.constrain(panel, lineColorBlack,       gridx++,gridy,1,1,0,0,0, 100);
            O2.constrain(panel, lineColorNotDrawn,      gridx++,gridy,1,1,0,0,0, 100);
        //row 20
            gridy++; gridx=1;    
            O2.constrain(panel, lineWidthLabel,      gridx++,gridy,1,1,0,0,0,GridBagConstraints.WEST);
            O2.constrain(panel, lineWidth,       gridx++,gridy,2,1,0, 0, 0, 100);
                gridx++;
            O2.constrain(panel, lineWidthPlus,       gridx++,gridy,1,1,0,0,0, 100);
            O2.constrain(panel, lineWidthMinus,       gridx++,gridy,1,1,0,0,0, 100);
        //row 21
            gridy++; gridx=3; 
            // This corner in column 3 is the only one with weightx 1, so extra width goes to that
            // column.
            O2.constrain(panel, O2.getCorner(), gridx++, gridy, 1,1, 1, 0, 0, 100);
        //row 22
            gridy++; gridx=1;    
            O2.constrain(panel, groupLabel,    gridx++,gridy,1,1,0,0,0,GridBagConstraints.WEST);
            O2.constrain(panel, group,        gridx++,gridy,2,1,0, 0, 0, 100);
                gridx++;
            O2.constrain(panel, groupPlus,       gridx++,gridy,1,1,0,0,0, 100);
            O2.constrain(panel, groupMinus,         gridx++,gridy,1,1,0,0,0, 100);
        //row 23
            gridy++; gridx=0;   
            // This corner starts at column 0 and separates the group row from the pick section.
            O2.constrain(panel, O2.getCorner(), gridx++, gridy, 1,1, 0, 0, 0, 100);
        //row 24
            gridy++; gridx=1;   
            // The picked-count label spans all five control columns, so long count messages have
            // room.
            O2.constrain(panel, nPickedLabel, gridx++,gridy, 5,1, 0,0,0, 100);
        //row 25
            gridy++; gridx=1;  
            O2.constrain(panel, pickOne, gridx++, gridy, 1,1, 0, 0, 0, 100);
            O2.constrain(panel, pickBox, gridx++, gridy, 1,1, 0, 0, 0, 100);
            // Pick List spans columns 3 to 5 so that the three pick columns line up with the two
            // value columns and the buttons above.
            O2.constrain(panel, pickList, gridx++, gridy, 3,1, 0, 0, 0, 100);
	    //row 26
            gridy++; gridx=1;  
            O2.constrain(panel, unpickOne, gridx++, gridy, 1,1, 0, 0, 0, 100);
            O2.constrain(panel, pickColor, gridx++, gridy, 1,1, 0, 0, 0, 100);
            O2.constrain(panel, pickGroups, gridx++, gridy, 3,1, 0, 0, 0, 100);
        //row 27
            gridy++; gridx=1;  
            O2.constrain(panel, unpickAll, gridx++, gridy, 1,1, 0, 0, 0, 100);
            O2.constrain(panel, pickAll, gridx++, gridy, 1,1, 0, 0, 0, 100);
        //row 28
            gridy++; gridx=1;  
            O2.constrain(panel, move, gridx++, gridy, 1,1, 0, 0, 0, 100);
            O2.constrain(panel, copy, gridx++, gridy, 1,1, 0, 0, 0, 100);
            O2.constrain(panel, delete, gridx++, gridy, 3,1, 0, 0, 0, 100);
        //row 29
            gridy++; gridx=1;  
            O2.constrain(panel, moveOne, gridx++, gridy, 1,1, 0, 0, 0, 100);
            O2.constrain(panel, moveAll, gridx++, gridy, 1,1, 0, 0, 0, 100);
        //row 30
            gridy++; gridx=1;  
            O2.constrain(panel, hide, gridx++, gridy, 1,1, 0, 0, 0, 100);
            O2.constrain(panel, show, gridx++, gridy, 1,1, 0, 0, 0, 100);
            O2.constrain(panel, makeVisible, gridx++, gridy, 3,1, 0, 0, 0, 100);
        //row 31
            gridy++; gridx=2;  
            O2.constrain(panel, saveInFile, gridx++, gridy, 1,1, 0, 0, 0, 100);
            O2.constrain(panel, visibleGroups, gridx++, gridy, 3,1, 0, 0, 0, 100);
        //row 32
            gridy++; gridx=1;   
            // Undo All is anchored west in column 1; column 2 is skipped, and Close spans columns
            // 3 to 5, anchored east.
            O2.constrain(panel, undoAll, gridx++,gridy,1,1,0,0,0, GridBagConstraints.WEST);
                gridx++;
            O2.constrain(panel, close,   gridx++,gridy,3,1,0,0,0,GridBagConstraints.EAST);
	//row 33
	    gridy++;
            // A corner in column 6 of the last row closes the grid on the right.
            O2.constrain(panel, O2.getCorner(), 6,gridy, 1,1, 0,0,0, GridBagConstraints.WEST);
                
        // lineColor is handed to packO2BufferedPanel, which sizes and packs the finished panel
        // into this dialog.
        packO2BufferedPanel(panel, lineColor); // maybe the widest object
  }
}
