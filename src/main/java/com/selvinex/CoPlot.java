package com.selvinex;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.MouseEvent;

/**
 * CoPlot is the main window: the menus, the toolbar, the canvas that shows the drawing, the
 * status line, the one open top-level dialog (rDialog), the redraw thread (CoPlotRedraw),
 * the marked points, macro recording and playing, and the preferences.
 *
 * <p>Dialogs are opened the way they open their own children:
 * tryToCloseRDialog(rDialog), O2.setWaitCursor, rDialog = new X(this),
 * O2.showOffsetWindow(rDialog, getBounds()), GUI.setInitialFocus(rDialog).
 * <p>Macros: addToMacro(fullName, params) appends "fullName(params)" while recording;
 * processMethod(fullName, params) plays one line: a top-level prefix (openDialog) opens its
 * dialog and hands it the rest; any other name goes to the open dialog.
 * <p>Redraw codes: see CoPlotRedraw.run.
 */
public class CoPlot extends Frame {

    /** The one Drawing of the run (File New/Open reset it and read into it). */
    public Drawing drawing;
    /** The canvas that shows nps's image. */
    public PCanvas canvas;
    /** The marked points; the last one is the floating '+' cursor. Never reassigned. */
    public final ArrayDouble markedX = new ArrayDouble();
    public final ArrayDouble markedY = new ArrayDouble();
    /** The texts of the screen language. */
    public PTranslate pTranslate;
    /** Screen : Automatic Redraw. */
    public boolean automaticRedrawMode = true;
    /** The name of the macro being played, "" if none. */
    public String macroIsPlaying = "";
    /** The font of the dialogs at the screen font size. */
    public Font dialogFont;
    /** The toolbar's "draw grid" box. */
    public O2Checkbox drawGridCheckbox;
    /** The directory of the last File : Open. */
    public String fileOpenDirectory = "";
    /** The .fnt files available (in System.getProperty("cohort")). */
    public O2ArrayString fntFileNames;
    /** The icon group names (Icons&lt;name&gt;.gif); null until setupIconFileNames(). */
    public String[] iconFileNames;
    /** The datafile slot a CoStat window is editing (0 none). */
    public int coStatUsingDatafileSlot = 0;
    /** The running working dialog (WorkingText), or null. */
    public WorkingText workingDialog;

    /** The one open top-level dialog, or null. */
    ResetableDialog rDialog;
    /** The redraw worker and its thread (null when idle). */
    CoPlotRedraw coPlotRedraw;
    Thread redrawThread;
    /** The text editor and output window (made when first asked for). */
    CoText coText;
    /** The CoStat windows of the datafile slots 1..15 (null until opened). */
    CoStat[] coStats = new CoStat[Drawing.NDatafiles + 1];
    /** The status line at the bottom of the window. */
    O2Label statusLine;
    /** The create dialog that receives the arrow keys, Enter and Esc, or null. */
    ArrowKeyListener arrowKeyListener;
    /** 0 = English, 1 = Portuguese. */
    int screenLanguage = 0;
    int screenFontSize = 12;
    String yourName = "", registrationNumber = "";
    int entityGroup = 0, entityIndex = 0;
    /** The style bits of the marked points, and whether they are shown now (XOR). */
    int markedStyle = 0;
    boolean markedPointsShown = false;
    /** The standalone marks of markOneLocation that are shown now: style, x, y triples. */
    final ArrayDouble oneLocationMarks = new ArrayDouble();
    /** The mark-all state (initializeMarkAll): on, type, usePicked, markPicked. */
    boolean markAll = false, markAllUsePicked = false, markAllMarkPicked = false;
    int markAllType = -1;
    /** The lines recorded while Macro : Record is on (null when not recording) and their file. */
    ArrayString macroRecording;
    String macroFileName = "";

    /** Starts the program: the main window on an empty drawing. */
    public static void main(String[] args) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** The constructor makes the drawing, the canvas and the redraw worker (no window layout yet). */
    public CoPlot() {
        super("CoPlot");
        drawing = new Drawing();
        drawing.datafileNameChangeListener = this;
        canvas = new PCanvas(this);
        coPlotRedraw = new CoPlotRedraw(this);
        pTranslate = new PTranslateEnglish();
        dialogFont = new Font("SansSerif", Font.PLAIN, screenFontSize);
        drawGridCheckbox = new O2Checkbox("Grid", false);
        fntFileNames = new O2ArrayString();
        statusLine = new O2Label(" ");
    }

    /* ---- menus, files, macros (internal) ---- */

    /** 
     * Opens the top-level dialog of a macro prefix (e.g. "pdCreatePath", "pdEditText",
     * "pdObjectsHide") the way its menu item does; "" or an error.
     */
    public String openDialog(String prefix) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Plays one macro line: routes fullName by its prefix (openDialog) or to rDialog; "" or an error. */
    public String processMethod(String fullName, String[] params) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** The signature code ("s(d,d)") of a macro name, by its prefix's class; "" if unknown. */
    public static String isMethod(String fullName) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** The datafileNameChangeListener call: "data.nameChange" refreshes the Datafile menu labels. */
    public String call(String name, String[] params) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** File : New: drawing.reset() on an empty drawing. */
    public String fileNew() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** File : Open: reads a .draw file (or imports another type) into the reset drawing. */
    public String fileOpen(String fullName) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Saves the drawing (or only the picked objects) as fileType to fullName; "" or error. */
    public String saveAs(String fullName, int fileType, boolean onlyPicked) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** File : Print. */
    public String filePrint() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** File : Exit: closes the dialogs and CoText, saves the preferences, ends the program. */
    public void exit() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Macro : Record: starts recording (fileName), or stops and writes the recorded lines. */
    public String macroRecord(String fileName) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Macro : Play: plays a macro file's lines through processMethod. */
    public String macroPlay(String fileName) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Datafile : slot: getCoStat(slot), its showData(), then shows it. */
    public String showDatafile(int slot) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Reads coplot.pref (Screen-menu settings, name, registration number, directories). */
    public void loadPreferences() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Writes coplot.pref. */
    public void savePreferences() {
        throw new UnsupportedOperationException("unwritten");
    }

    /* ---- redraw ---- */

    /** Starts CoPlotRedraw with code and params (may be null) on the worker thread (see the class comment). */
    public synchronized void redraw(int code, String[] params) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Screen : Redraw: redraw(9, null). */
    public void redraw() {
        redraw(9, null);
    }

    /** redraw(0, null) (draws only in automaticRedrawMode); returns "". */
    public String conditionalRedraw() {
        redraw(0, null);
        return "";
    }

    /** If a redraw runs: raise the cancel flag, join it, lower the flag; its code, else -1. */
    public int cancelRedraw() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Joins the running redraw (an animation is cancelled instead); no-op on the worker thread. */
    public void waitForRedraw() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Sets the NPS cancel flag. */
    public void lowerCancelRedraw(boolean cancel) {
        drawing.nps.setCancelRedraw(cancel);
    }

    /** Copies nps's image to the canvas, then the overlays (graph-array boxes, mark-all, marks); thread-safe. */
    public synchronized void copyImageToCanvas() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** setStatusLine(msg); redraw(10, null). */
    public void blinkJustPicked(String msg) {
        setStatusLine(msg);
        redraw(10, null);
    }

    /* ---- marked points ---- */

    /** Style bits (1 boxes, 2 lines, 4 box p0-p1, 8 arrow, 16 add-file, 32 box+arrow, 64 rectangle, 128 cursor); one hidden point. */
    public void initializeMarkedPoints(int style) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Erases the marks, clears the arrays, style 0. */
    public void deinitializeMarkedPoints() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Erases, appends x,y, draws the marks. */
    public void addMarkedPoint(double x, double y) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Erases, removes the last point, draws the marks. */
    public void popMarkedPoint() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Erases, sets point i (x >= 1e295 = hidden), draws the marks. */
    public void moveMarkedPoint(int i, double x, double y) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Erases, keeps only the last (cursor) point, draws the marks. */
    public void resetMarkedPoints1() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** XOR-toggles the display of the marked points. */
    public void drawMarkedPoints() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Sets the style only. */
    public void setMarkedStyle(int style) {markedStyle = style;}

    /** XOR-toggles one standalone mark; the same call again erases it. */
    public void markOneLocation(int style, double x, double y) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Shows blocks on every point of the visible objects of type (-1 any); usePicked: only picked == markPicked. */
    public void initializeMarkAll(int type, boolean usePicked, boolean markPicked) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Stops showing the mark-all blocks. */
    public void deinitializeMarkAll() {
        throw new UnsupportedOperationException("unwritten");
    }

    /* ---- keys and mouse ---- */

    /** The create dialog l receives Enter/Esc as clicks and the arrows move its cursor. */
    public void addArrowKeyListener(ArrowKeyListener l) {arrowKeyListener = l;}
    public void removeArrowKeyListener() {arrowKeyListener = null;}

    /** Moves the cursor up by gridSize (1 pixel if 0), or scrolls a little without a listener. */
    public void pressUp() {
        throw new UnsupportedOperationException("unwritten");
    }
    public void pressDown() {
        throw new UnsupportedOperationException("unwritten");
    }
    public void pressLeft() {
        throw new UnsupportedOperationException("unwritten");
    }
    public void pressRight() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** arrowKeyListener.clickMouse(cursor x, y, true). */
    public void pressEnter() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** arrowKeyListener.clickMouse(cursor x, y, false). */
    public void pressEsc() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Scroll one screen up / down / left / right; with Ctrl to the top / bottom / far left / far right. */
    public void pressPgUp() {
        throw new UnsupportedOperationException("unwritten");
    }
    public void pressPgDn() {
        throw new UnsupportedOperationException("unwritten");
    }
    public void pressHome() {
        throw new UnsupportedOperationException("unwritten");
    }
    public void pressEnd() {
        throw new UnsupportedOperationException("unwritten");
    }
    public void pressCtrlPgUp() {
        throw new UnsupportedOperationException("unwritten");
    }
    public void pressCtrlPgDn() {
        throw new UnsupportedOperationException("unwritten");
    }
    public void pressCtrlHome() {
        throw new UnsupportedOperationException("unwritten");
    }
    public void pressCtrlEnd() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** True if the key is bound to a macro action (played or recorded); the caller consumes it. */
    public boolean pressMacroKey(int keyCode, int modifiers) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Edits the object at x,y: clearPicked, pickOne(-1, x, y, false), open its type's Edit dialog. */
    public void lowRightPressMouse(double x, double y) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Records "rightPressMouse(x, y)" and calls lowRightPressMouse. */
    public String rightPressMouse(double x, double y) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Stores a click lock (which, lock). */
    public void clickLock(int which, boolean lock) {
        throw new UnsupportedOperationException("unwritten");
    }

    /* ---- zoom and centre ---- */

    /** The user point at the canvas centre. */
    public double getCenterX() {return drawing.nps.getCenterX();}
    public double getCenterY() {return drawing.nps.getCenterY();}

    /** Sets the zoom, keeping the centre; the caller redraws. */
    public void setZoom(double z) {drawing.nps.setZoom(z);}

    /** Sets the zoom and the centre, and redraws. */
    public void setZoomCenter(double z, double cx, double cy) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Recentres on cx,cy without redrawing (the caller redraws). */
    public void setUpperLeftPixel(double cx, double cy) {drawing.nps.setCenter(cx, cy);}

    /* ---- macros ---- */

    /** While recording, appends the line fullName(params) (params already quoted, comma separated). */
    public void addToMacro(String fullName, String params) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** The whole drawing serialized (Drawing.toPrintToAble) into bytes (undo snapshots). */
    public ArrayByte getArrayByteWithDraw() {
        throw new UnsupportedOperationException("unwritten");
    }

    /* ---- files ---- */

    /** Saves the drawing (and changed datafiles) to drawing's directory + name; "" or error. */
    public String fileSave() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** A file dialog, then saveAs; (0, true) saves the picked objects as .draw. */
    public String showSaveAsDialog(int fileType, boolean onlyPicked) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** The file type (for Drawing.addFile) of an extension such as ".draw" or ".cgm"; -1 if unknown. */
    public static int guessFileType(String ext) {
        throw new UnsupportedOperationException("unwritten");
    }

    /* ---- windows ---- */

    /** Shows msg in an error box without blocking (EventQueue.invokeLater); thread-safe. */
    public void showBadNewsDialog(String msg) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Closes the current (create) dialog and opens PDEditTxt(this, 8). */
    public String showEditBigTextDialog() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Closes the current dialog and opens PDEditTxt(this, 5). */
    public String showEditTextDialog() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Closes the current dialog and opens PDEditDimension. */
    public String showEditDimensionDialog() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Closes the current dialog and opens PDEditEllipse. */
    public String showEditEllipseDialog() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Closes the current dialog and opens PDEditGraph. */
    public String showEditGraphDialog() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Closes the current dialog and opens PDEditImage. */
    public String showEditImageDialog() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Closes the current dialog and opens PDEditPath. */
    public String showEditPathDialog() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Closes the current child dialog (PDEditTxt's window closing). */
    public void closeChildWindow() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** The child dialog was iconified (PDEditTxt). */
    public void minimizeChildWindow() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** Closes the working dialog w (if done), then d; "" or a refusal. */
    public String tryToCloseRDialog(ResetableDialog d, WorkingText w) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** "" if w is null or finished, else a busy message. */
    public String isWorkingDialogDone(WorkingText w) {
        return w == null || w.isDone()? "" : "Please wait until the working dialog is done.";
    }

    /** The shared CoText window (made when first asked for). */
    public CoText getCoText() {
        throw new UnsupportedOperationException("unwritten");
    }

    /** The CoStat window of a datafile slot; may be null. */
    public CoStat getCoStat(int slot) {
        throw new UnsupportedOperationException("unwritten");
    }

    /* ---- status line ---- */

    /** Shows s on the status line (thread-safe). */
    public void setStatusLine(String s) {
        throw new UnsupportedOperationException("unwritten");
    }

    /** The same as setStatusLine(s) (called from mouseExited). */
    public void setStatusLine(String s, MouseEvent e) {
        setStatusLine(s);
    }

    /** Shows x,y in drawing.getDisplayUnits() (0 user units, 1 inches, 2 cm). */
    public void setStatusXY(double x, double y) {
        throw new UnsupportedOperationException("unwritten");
    }

    public void setStatusPlus(String what) {
        setStatusLine(pTranslate.increase() + what + pTranslate.aLittleBit());}
    public void setStatusMinus(String what) {
        setStatusLine(pTranslate.decrease() + what + pTranslate.aLittleBit());}
    public void setStatusPlusGrid(String what) {
        setStatusLine(pTranslate.increase() + what + " " + pTranslate.byTheDrawingGridSize());}
    public void setStatusMinusGrid(String what) {
        setStatusLine(pTranslate.decrease() + what + " " + pTranslate.byTheDrawingGridSize());}
    public void setStatusSpecify(String what) {
        setStatusLine(pTranslate.specify() + what + ".");}
    public void setStatusSpecifyDC(String what) {
        setStatusLine(pTranslate.specify() + what + pTranslate.inDrawingCoordinates());}
    public void setStatusSpecifyDegrees(String what) {
        setStatusLine(pTranslate.specify() + what + pTranslate.inDegrees());}
    public void setStatusSpecifyPixels(String what) {
        setStatusLine(pTranslate.specifyPixels1() + what + pTranslate.specifyPixels2());}
    public void setStatusColor(String what) {
        setStatusLine(pTranslate.select() + what + pTranslate.fromAColorPalette());}
    public void setStatusChoice(String what) {
        setStatusLine(pTranslate.select() + what + pTranslate.fromAList());}
    public void setStatusWhite(String what) {
        setStatusLine(pTranslate.change() + what + pTranslate.toWhite());}
    public void setStatusBlack(String what) {
        setStatusLine(pTranslate.change() + what + pTranslate.toBlack());}
    public void setStatusDefault(String what) {
        setStatusLine(pTranslate.change() + what + pTranslate.toTheDefault());}
    public void setStatus0(String what) {
        setStatusLine(pTranslate.change() + what + pTranslate.to0());}
    public void setStatusNotDrawn(String what) {
        setStatusLine(pTranslate.change() + what + pTranslate.toNotDrawn());}
    public void setStatusPickOne(String typeName) {
        setStatusLine(pTranslate.pickOne1() + typeName + pTranslate.pickOne2());}
    public void setStatusUnpickOne(String typeName) {
        setStatusLine(pTranslate.unpickOne1() + typeName + pTranslate.unpickOne2());}
    public void setStatusPickAll(String typeName) {
        setStatusLine(pTranslate.pickAll1() + typeName + pTranslate.pickAll2());}
    public void setStatusUnpickAll(String typeName) {
        setStatusLine(pTranslate.unpickAll1() + typeName + pTranslate.unpickAll2());}
    public void setStatusPickBox(String typeName) {
        setStatusLine(pTranslate.pickAdditional() + typeName + pTranslate.objectsBySpecifyingABox());}
    public void setStatusPickGroups(String typeName) {
        setStatusLine(pTranslate.pickAdditional() + typeName + pTranslate.objectsBySpecifyingGroups());}
    public void setStatusPickColor(String typeName) {
        setStatusLine(pTranslate.pickAdditional() + typeName + pTranslate.objectsBySpecifyingTheirColor());}
    public void setStatusPickList(String typeName) {
        setStatusLine(pTranslate.pickList1() + typeName + pTranslate.pickList2() + typeName + 
            pTranslate.pickList3());}

    /* ---- fonts, language, preferences ---- */

    /** O2.multiLineLabel(s, 0, false, getScreenFontSize()). */
    public O2Panel multiLineLabel(String s) {
        return O2.multiLineLabel(s, 0, false, getScreenFontSize());
    }

    public int getScreenFontSize() {return screenFontSize;}

    /** Sets the screen font size (and dialogFont); returns the old size as text. */
    public String setScreenFontSize(int size) {
        String old = "" + screenFontSize;
        screenFontSize = size;
        dialogFont = new Font(dialogFont.getName(), Font.PLAIN, size);
        return old;
    }

    public Font getBoldDialogFont() {return dialogFont.deriveFont(Font.BOLD);}

    /** 0 = English, 1 = Portuguese. */
    public int getScreenLanguage() {return screenLanguage;}

    /** The lesson and quick-help texts of language lang (0 English, 1 Portuguese). */
    public static PTranslate2 getPTranslate2(int lang) {
        return lang == 1? new PTranslate2Portuguese() : new PTranslate2English();
    }

    /** The TTranslate2 of the screen language. */
    public TTranslate2 getTTranslate() {
        return screenLanguage == 1? new TTranslate2Portuguese() : new TTranslate2English();
    }

    public String getYourName() {return yourName;}
    public void setYourName(String s) {yourName = s;}
    public String getRegistrationNumber() {return registrationNumber;}
    public void setRegistrationNumber(String s) {registrationNumber = s;}

    /** The licence check: no registration scheme is in the program, so it always answers false. */
    public boolean isRegistered() {return false;}

    public int getEntityGroup() {return entityGroup;}
    public void setEntityGroup(int i) {entityGroup = i;}
    public int getEntityIndex() {return entityIndex;}
    public void setEntityIndex(int i) {entityIndex = i;}

    /** Fills iconFileNames with the icon groups found in System.getProperty("cohort"). */
    public void setupIconFileNames() {
        throw new UnsupportedOperationException("unwritten");
    }

}
