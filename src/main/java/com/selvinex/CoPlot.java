package com.selvinex;

import java.awt.BorderLayout;
import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.RenderedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Properties;
import javax.imageio.ImageIO;
import javax.print.DocFlavor;
import javax.print.StreamPrintServiceFactory;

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

    /** The file types of guessFileType (for Drawing.addFile and File : Open). */
    public static final int DrawFile = 0, CGMFile = 1, DraFile = 2, ImageFile = 3;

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
    /** The macro prefix rDialog was opened for by openDialog ("" for the help windows). */
    String rDialogPrefix = "";
    /** The redraw worker and its thread (null when idle). */
    CoPlotRedraw coPlotRedraw;
    Thread redrawThread;
    /** The text editor and output window (made when first asked for). */
    CoText coText;
    /** The CoStat windows of the datafile slots 1..15 (null until opened). */
    CoStat[] coStats = new CoStat[Drawing.NDatafiles + 1];
    /** The status line at the bottom of the window, and its text. */
    O2Label statusLine;
    volatile String statusText = " ";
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
    /** The click locks of clickLock(which, lock). */
    final boolean[] clickLocks = new boolean[4];

    /** The menu items that change: Datafile : 1..15, the Screen check boxes. */
    MenuItem[] datafileItems = new MenuItem[Drawing.NDatafiles + 1];
    CheckboxMenuItem automaticRedrawItem, englishItem, portugueseItem;
    Scrollbar hScrollbar, vScrollbar;
    /** 
     * Held while the canvas is drawn on (the image and the XOR marks), and while a redraw is
     * started (not the window's own monitor: AWT locks that, too).
     */
    final Object canvasLock = new Object(), redrawLock = new Object();

    /** Starts the program: the main window on an empty drawing. */
    public static void main(String[] args) {
        start();
    }

    /**
     * Starts the program as main does: the preferences (coplot.pref in the user's home), the
     * main window on an empty drawing, shown, and drawn.
     */
    public static CoPlot start() {
        //the folder of the resource files, with its trailing separator
        String cohort = System.getProperty("cohort");
        if (cohort == null) 
            System.setProperty("cohort", File2.getCurrentDirectory());
        else if (!cohort.endsWith(File.separator)) 
            System.setProperty("cohort", cohort + File.separator);
        CoPlot coPlot = new CoPlot();
        coPlot.loadPreferences();
        coPlot.setVisible(true);
        coPlot.canvas.requestFocus();
        coPlot.afterNewDrawing();
        return coPlot;
    }

    /** The constructor makes the drawing, the canvas, the redraw worker and the window. */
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

        //the .fnt files in the cohort directory, and the fonts Path draws with Java's fonts
        String[] fnt = new File("" + System.getProperty("cohort")).list();
        java.util.TreeSet<String> fonts = new java.util.TreeSet<String>(
            Arrays.asList(Drawing.DefaultFonts));
        for (int i = 0; fnt != null && i < fnt.length; i++) 
            if (fnt[i].toLowerCase().endsWith(".fnt")) fonts.add(fnt[i]);
        for (String font : fonts) 
            fntFileNames.add(font);

        setMenuBar(makeMenuBar());
        setFont(dialogFont);
        setLayout(new BorderLayout());
        add(makeToolbar(), BorderLayout.NORTH);

        //the canvas with its scroll bars (they move the centre; lesson 3)
        hScrollbar = new Scrollbar(Scrollbar.HORIZONTAL);
        vScrollbar = new Scrollbar(Scrollbar.VERTICAL);
        AdjustmentListener scrollListener = new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                double xMin = drawing.getXMinBound(), yMax = drawing.getYMaxBound();
                if (e.getSource() == hScrollbar) 
                    scrollTo(xMin + hScrollbar.getValue() / scrollFactorX() + visibleX() / 2,
                        getCenterY());
                else scrollTo(getCenterX(), 
                    yMax - vScrollbar.getValue() / scrollFactorY() - visibleY() / 2);
            }
        };
        hScrollbar.addAdjustmentListener(scrollListener);
        vScrollbar.addAdjustmentListener(scrollListener);
        Panel center = new Panel(new BorderLayout());
        center.add(canvas, BorderLayout.CENTER);
        center.add(vScrollbar, BorderLayout.EAST);
        center.add(hScrollbar, BorderLayout.SOUTH);
        add(center, BorderLayout.CENTER);
        add(statusLine, BorderLayout.SOUTH);

        //the status line: while redrawing, a left click cancels, a right click peeks
        statusLine.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if ((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0) copyImageToCanvas();
                else cancelRedraw();
            }
        });

        //the canvas when no dialog is open: x,y on the status line, a right click edits
        canvas.setFocusable(true);
        canvas.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
                if (!isOpen(rDialog) && drawing.nps.getImageWidth() > 0)
                    setStatusXY(drawing.nps.pixelToPointX(e.getX()), 
                        drawing.nps.pixelToPointY(e.getY()));
            }
        });
        canvas.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                canvas.requestFocus();
                if (!isOpen(rDialog) && (e.getModifiers() & InputEvent.BUTTON3_MASK) != 0)
                    rightPressMouse(drawing.nps.pixelToPointX(e.getX()), 
                        drawing.nps.pixelToPointY(e.getY()));
            }
        });
        canvas.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                resetScrollbars();
                NPS nps = drawing.nps;
                if (isShowing() && (canvas.getWidth() != nps.getImageWidth() || 
                        canvas.getHeight() != nps.getImageHeight())) 
                    redraw();
            }
        });
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {exit();}
        });
        setSize(900, 720);
    }

    /* ---- the window: menus and toolbar ---- */

    /** Adds an item to menu; it runs action. */
    MenuItem addItem(Menu menu, String label, final Runnable action) {
        MenuItem item = new MenuItem(label);
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {action.run();}
        });
        menu.add(item);
        return item;
    }

    /** Adds an item to menu that opens the top-level dialog of a macro prefix (openMenuDialog). */
    void addDialogItem(Menu menu, String label, final String prefix) {
        addItem(menu, label, new Runnable() {
            public void run() {showError(openMenuDialog(prefix));}
        });
    }

    /** Adds an item to menu that opens a help window. */
    void addHelpItem(Menu menu, final int which) {
        addItem(menu, helpTitle(which), new Runnable() {
            public void run() {showError(showHelp(which));}
        });
    }

    /** The title of help window which (0..9: lessons 1-6, the quick helps, switching, register). */
    static String helpTitle(int which) {
        return which < 6? "Lesson " + (which + 1) + new String[] {
            " - Creating and Editing Drawing Objects", 
            " - The 'Edit', 'Drawing', and 'Screen' Menus", " - Shortcuts", " - Macros",
            " - Different Types of Drawings", " - Creating Graphs"}[which] :
            new String[] {"Plot your data on a graph", "Plot your data on a map", 
            "Switching from DOS CoPlot To Java CoPlot", "Register"}[which - 6];
    }

    /** The menu bar (the menu paths of the dialog titles and the help texts). */
    MenuBar makeMenuBar() {
        MenuBar menuBar = new MenuBar();

        Menu file = new Menu("File");
        addItem(file, "New", new Runnable() {public void run() {showError(fileNew());}});
        Menu open = new Menu("Open");
        String[] openNames = {"CoPlot (.draw)", "CoDraw DOS (.dra)", "CGM (.cgm)"};
        for (int i = 0; i < openNames.length; i++) {
            final int fi = i;
            addItem(open, openNames[i], new Runnable() {
                public void run() {showError(showOpenDialog(fi));}});
        }
        file.add(open);
        addItem(file, "Save", new Runnable() {public void run() {showError(pressSave());}});
        Menu saveAs = new Menu("Save As");
        String[] saveAsNames = {"CoPlot (.draw)", "GIF89a", "PCX"};
        for (int i = 0; i < saveAsNames.length; i++) {
            final int fi = i;
            addItem(saveAs, saveAsNames[i], new Runnable() {
                public void run() {showError(showSaveAsDialog(fi, false));}});
        }
        file.add(saveAs);
        addItem(file, "Print", new Runnable() {public void run() {showError(filePrint());}});
        file.addSeparator();
        addItem(file, "Exit", new Runnable() {public void run() {exit();}});
        menuBar.add(file);

        Menu edit = new Menu("Edit");
        addDialogItem(edit, "Any Type", "pdEditAnyType");
        addDialogItem(edit, "Big Text", "pdEditBigText");
        addDialogItem(edit, "Change Color", "pdChangeColor");
        addDialogItem(edit, "Dimension", "pdEditDimension");
        addDialogItem(edit, "Ellipse", "pdEditEllipse");
        addDialogItem(edit, "Graph", "pdEditGraph");
        addDialogItem(edit, "Graph Array", "pdEditGraphArray");
        addDialogItem(edit, "Image", "pdEditImage");
        addDialogItem(edit, "Path", "pdEditPath");
        addDialogItem(edit, "Text", "pdEditText");
        edit.addSeparator();
        Menu objects = new Menu("Objects");
        addDialogItem(objects, "Hide", "pdObjectsHide");
        addDialogItem(objects, "Show", "pdObjectsShow");
        addDialogItem(objects, "Delete", "pdObjectsDelete");
        addDialogItem(objects, "Move", "pdObjectsMove");
        addDialogItem(objects, "Copy", "pdObjectsCopy");
        edit.add(objects);
        addDialogItem(edit, "Pick One", "pdEditPickOne");
        addDialogItem(edit, "Points Move", "pdPointsMove");
        addDialogItem(edit, "Points Boxed Move", "pdPointsBoxMove");
        edit.addSeparator();
        addItem(edit, "Show CoText", new Runnable() {public void run() {
            CoText ct = getCoText();
            ct.setVisible(true);
            ct.toFront();}});
        menuBar.add(edit);

        Menu create = new Menu("Create");
        addDialogItem(create, "Bar Graph", "pdCreateBarGraph");
        addDialogItem(create, "Big Text", "pdCreateBigText");
        addDialogItem(create, "Dimension", "pdCreateDimension");
        addDialogItem(create, "Ellipse", "pdCreateEllipse");
        addDialogItem(create, "Graph", "pdCreateGraph");
        addDialogItem(create, "Graph Array", "pdCreateGraphArray");
        addDialogItem(create, "Image", "pdCreateImage");
        addDialogItem(create, "Path", "pdCreatePath");
        addDialogItem(create, "Pie Chart", "pdCreatePieChart");
        addDialogItem(create, "Rectangle", "pdCreateRectangle");
        addDialogItem(create, "Text", "pdCreateText");
        menuBar.add(create);

        Menu drawingMenu = new Menu("Drawing");
        addDialogItem(drawingMenu, "Coordinates", "pdDrawingCoordinates");
        addDialogItem(drawingMenu, "Groups", "pdDrawingGroups");
        addDialogItem(drawingMenu, "List Of Files", "pdListOfFiles");
        addDialogItem(drawingMenu, "Load Fonts", "pdLoadFonts");
        addDialogItem(drawingMenu, "Other", "pdDrawingOther");
        addDialogItem(drawingMenu, "Zoom Box", "pdDrawingZoomBox");
        menuBar.add(drawingMenu);

        Menu datafile = new Menu("Datafile");
        for (int slot = 1; slot <= Drawing.NDatafiles; slot++) {
            final int fSlot = slot;
            datafileItems[slot] = addItem(datafile, "" + slot, new Runnable() {
                public void run() {showError(showDatafile(fSlot));}});
        }
        menuBar.add(datafile);

        Menu macro = new Menu("Macro");
        MenuItem record = addItem(macro, "Record", new Runnable() {public void run() {
            String name = macroRecording != null? "" : O2.fileDialog(CoPlot.this, 
                "Macro : Record", FileDialog.SAVE, fileOpenDirectory, "coplot.macro");
            if (macroRecording != null || name.length() > 0) showError(macroRecord(name));}});
        record.setShortcut(new MenuShortcut('R', true));
        MenuItem play = addItem(macro, "Play", new Runnable() {public void run() {
            String name = O2.fileDialog(CoPlot.this, "Macro : Play", FileDialog.LOAD, 
                fileOpenDirectory, "*.macro");
            if (name.length() > 0) showError(macroPlay(name));}});
        play.setShortcut(new MenuShortcut('P', true));
        menuBar.add(macro);

        Menu screen = new Menu("Screen");
        addItem(screen, "Redraw", new Runnable() {public void run() {redraw();}});
        automaticRedrawItem = new CheckboxMenuItem("Automatic Redraw", automaticRedrawMode);
        screen.add(automaticRedrawItem);
        addDialogItem(screen, "Font Size", "pdFontSize");
        Menu language = new Menu("Language");
        englishItem = new CheckboxMenuItem("English", true);
        portugueseItem = new CheckboxMenuItem("Portuguese", false);
        language.add(englishItem);
        language.add(portugueseItem);
        screen.add(language);
        addDialogItem(screen, "Path Aliases", "pdPathAliases");
        ItemListener screenListener = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getSource() == automaticRedrawItem) {
                    automaticRedrawMode = automaticRedrawItem.getState();
                    savePreferences();
                } else setScreenLanguage(e.getSource() == portugueseItem? 1 : 0);
            }
        };
        automaticRedrawItem.addItemListener(screenListener);
        englishItem.addItemListener(screenListener);
        portugueseItem.addItemListener(screenListener);
        menuBar.add(screen);

        Menu help = new Menu("Help");
        for (int i = 0; i < 6; i++) addHelpItem(help, i);
        Menu quick = new Menu("Quick");
        addHelpItem(quick, 6);
        addHelpItem(quick, 7);
        help.add(quick);
        addHelpItem(help, 8);
        addHelpItem(help, 9);
        menuBar.add(help);
        return menuBar;
    }

    /**
     * The toolbar: the buttons the PTranslate ...Button() tips describe (text labels; each tip
     * shows on the status line), and the "draw grid" box.
     */
    Panel makeToolbar() {
        Panel toolbar = new Panel(new FlowLayout(FlowLayout.LEFT, 2, 2));
        final String[] labels = {"New", "Open", "Save", "Print", "Redraw", "Pick One", 
            "Move Points", "Move Objects", "Zoom +", "Zoom -", "Grid +", "Grid -"};
        final O2Button[] buttons = new O2Button[labels.length];
        MouseAdapter mouseListener = new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                PTranslate t = pTranslate;
                String[] tips = {t.newButton(), t.openButton(), t.saveButton(), 
                    t.printButton(), t.redrawButton(), t.pickOneButton(), 
                    t.movePointsButton(), t.moveObjectsButton(), t.zoomInButton(), 
                    t.zoomOutButton(), t.gridPlusButton(), t.gridMinusButton()};
                for (int i = 0; i < buttons.length; i++) 
                    if (e.getSource() == buttons[i]) setStatusLine(tips[i]);
                if (e.getSource() == drawGridCheckbox) setStatusLine(t.drawGrid());
            }
            public void mouseExited(MouseEvent e) {
                setStatusLine(" ");
            }
        };
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int i = Arrays.asList(buttons).indexOf(e.getSource());
                if      (i == 0) showError(fileNew());
                else if (i == 1) showError(showOpenDialog(0));
                else if (i == 2) showError(pressSave());
                else if (i == 3) showError(filePrint());
                else if (i == 4) redraw();
                else if (i == 5) showError(openDialog("pdEditPickOne"));
                else if (i == 6) showError(openDialog("pdPointsMove"));
                else if (i == 7) showError(openDialog("pdObjectsMove"));
                else if (i == 8 || i == 9) setZoomCenter(drawing.nps.validateZoom(
                    drawing.getZoom() * (i == 8? 2 : 0.5)), getCenterX(), getCenterY());
                else if (i >= 10) {
                    String gs = "" + drawing.getGridSize();
                    drawing.setGridSize(String2.toDouble(i == 10? 
                        String2.bigger15(gs) : String2.smaller15(gs)));
                    setStatusLine("Grid Size = " + String2.gen(drawing.getGridSize(), 9, 0));
                    if (drawing.getDrawGrid()) conditionalRedraw();
                }
            }
        };
        for (int i = 0; i < labels.length; i++) {
            buttons[i] = new O2Button(labels[i]);
            buttons[i].addActionListener(actionListener);
            buttons[i].addMouseListener(mouseListener);
            toolbar.add(buttons[i]);
        }
        drawGridCheckbox.addMouseListener(mouseListener);
        drawGridCheckbox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                cancelRedraw();
                drawing.setDrawGrid(drawGridCheckbox.getState());
                conditionalRedraw();
            }
        });
        toolbar.add(drawGridCheckbox);
        return toolbar;
    }

    /** Shows a non-empty error in the bad news box. */
    void showError(String error) {
        if (error != null && error.length() > 0) showBadNewsDialog(error);
    }

    /** True if d is a dialog that is open now. */
    static boolean isOpen(ResetableDialog d) {
        return d != null && !d.closed && d.isDisplayable();
    }

    /* ---- menus, files, macros (internal) ---- */

    /** A new top-level dialog for a macro prefix (as its menu item makes it), or null if unknown. */
    ResetableDialog newDialog(String prefix) {
        switch (prefix) {
            case "pdChangeColor":        return new PDChangeColor(this);
            case "pdCreateBarGraph":     return new PDCreateBarGraph(this);
            case "pdCreateBigText":      return new PDCreateBigText(this);
            case "pdCreateDimension":    return new PDCreateDimension(this);
            case "pdCreateEllipse":      return new PDCreateEllipse(this);
            case "pdCreateGraph":        return new PDCreateGraph(this);
            case "pdCreateGraphArray":   return new PDGraphArray(this, false);
            case "pdCreateImage":        return new PDCreateImage(this);
            case "pdCreatePath":         return new PDCreatePath(this);
            case "pdCreatePieChart":     return new PDCreatePieChart(this);
            case "pdCreateRectangle":    return new PDCreateRectangle(this);
            case "pdCreateText":         return new PDCreateText(this);
            case "pdDrawingCoordinates": return new PDDrawingCoordinates(this);
            case "pdDrawingGroups":      return new PDDrawingGroups(this);
            case "pdDrawingOther":       return new PDDrawingOther(this);
            case "pdDrawingZoomBox":     return new PDDrawingZoomBox(this);
            case "pdListOfFiles":        return new PDZip(this, "Drawing : List Of Files", prefix);
            case "pdLoadFonts":          return new PDLoadFonts(this);
            case "pdEditAnyType":        return new PDEditAnyType(this);
            case "pdEditBigText":        return new PDEditTxt(this, 8);
            case "pdEditDimension":      return new PDEditDimension(this);
            case "pdEditEllipse":        return new PDEditEllipse(this);
            case "pdEditGraph":          return new PDEditGraph(this);
            case "pdEditGraphArray":     return new PDGraphArray(this, true);
            case "pdEditImage":          return new PDEditImage(this);
            case "pdEditPath":           return new PDEditPath(this);
            case "pdEditPickOne":        return new PDEditPickOne(this);
            case "pdEditText":           return new PDEditTxt(this, 5);
            case "pdObjectsHide":        return new PDEditObjects(this, PDEditObjects.modeHide);
            case "pdObjectsShow":        return new PDEditObjects(this, PDEditObjects.modeShow);
            case "pdObjectsDelete":      return new PDEditObjects(this, PDEditObjects.modeDelete);
            case "pdObjectsMove":        return new PDObjectsMoveCopy(this, true);
            case "pdObjectsCopy":        return new PDObjectsMoveCopy(this, false);
            case "pdPointsMove":         return new PDPointsMove(this);
            case "pdPointsBoxMove":      return new PDPointsBoxedMove(this);
            case "pdFontSize":           return new PDFontSize(this);
            case "pdPathAliases":        return new PDPathAliases(this);
            default:                     return null;
        }
    }

    /** 
     * Opens the top-level dialog of a macro prefix (e.g. "pdCreatePath", "pdEditText",
     * "pdObjectsHide") the way its menu item does; "" or an error.
     */
    public String openDialog(String prefix) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) 
            return error;
        O2.setWaitCursor(this);
        try {
            ResetableDialog d = newDialog(prefix);
            if (d == null) 
                return Translate.MethodNotRecognized + prefix;
            return showDialog(d, prefix);
        } finally {
            O2.setDefaultCursor(this);
        }
    }

    /** The editors of one object type: opened from the Edit menu, they start with no object picked. */
    static final String TypeEditors = 
        " pdEditBigText pdEditDimension pdEditEllipse pdEditGraph pdEditImage pdEditPath pdEditText ";

    /** 
     * Opens the top-level dialog of prefix from its menu item: once the open dialog is closed,
     * an editor of one object type starts with no picks; "" or an error.
     */
    public String openMenuDialog(String prefix) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) 
            return error;
        if (TypeEditors.indexOf(" " + prefix + " ") >= 0) 
            drawing.clearPicked();
        return openDialog(prefix);
    }

    /** Makes d the open dialog (opened for prefix), shows it and gives it the focus; "". */
    String showDialog(ResetableDialog d, String prefix) {
        rDialog = d;
        rDialogPrefix = prefix;
        O2.showOffsetWindow(d, getBounds());
        GUI.setInitialFocus(d);
        return "";
    }

    /** Help : ... opens help window which (see helpTitle); "" or an error. */
    public String showHelp(int which) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) 
            return error;
        ResetableDialog d;
        switch (which) {
            case 0:  d = new PDHelpLesson1(this); break;
            case 1:  d = new PDHelpLesson2(this); break;
            case 2:  d = new PDHelpLesson3(this); break;
            case 3:  d = new PDHelpLesson4(this); break;
            case 4:  d = new PDHelpLesson5(this); break;
            case 5:  d = new PDHelpLesson6(this); break;
            case 6:  d = new PDHelpQuickGraph(this); break;
            case 7:  d = new PDHelpQuickMap(this); break;
            case 8:  d = new PDHelpSwitching(this); break;
            default: d = new PDHelpRegister(this); break;
        }
        return showDialog(d, "");
    }

    /** Plays one macro line: routes fullName by its prefix (openDialog) or to rDialog; "" or an error. */
    public String processMethod(String fullName, String[] params) {
        int nParams = params == null? 0 : params.length;
        int po = fullName.indexOf('.');
        if (po < 0) {
            //CoPlot's own macro methods
            if (fullName.equals("rightPressMouse") && nParams == 2) 
                return rightPressMouse(String2.toDouble(params[0]), String2.toDouble(params[1]));
        } else {
            String prefix = fullName.substring(0, po);
            if (isMethod(prefix + ".pressCloseWindow").length() > 0) {
                //a top-level dialog: open it (unless it is open), then hand it the rest
                if (!prefix.equals(rDialogPrefix) || !isOpen(rDialog)) {
                    String error = openDialog(prefix);
                    if (error.length() > 0) 
                        return error;
                }
                return rDialog.processMethod(fullName.substring(po + 1), params);
            }
            //a child's line (e.g. pdMoveAll.): the open dialog routes it
            if (isOpen(rDialog)) 
                return rDialog.processMethod(fullName, params);
        }
        return Translate.MethodNotRecognized + fullName + " with " + nParams + " parameters.";
    }

    /** The signature code ("s(d,d)") of a macro name, by its prefix's class; "" if unknown. */
    public static String isMethod(String fullName) {
        int po = fullName.indexOf('.');
        if (po < 0) 
            return fullName.equals("rightPressMouse")? "s(d,d)" : "";
        String m = fullName.substring(po + 1);
        switch (fullName.substring(0, po)) {
            case "pdChangeColor":        return PDChangeColor.isMethod(m);
            case "pdCreateBarGraph":     return PDCreateBarGraph.isMethod(m);
            case "pdCreateBigText":      return PDCreateBigText.isMethod(m);
            case "pdCreateDimension":    return PDCreateDimension.isMethod(m);
            case "pdCreateEllipse":      return PDCreateEllipse.isMethod(m);
            case "pdCreateGraph":        return PDCreateGraph.isMethod(m);
            case "pdCreateGraphArray":   
            case "pdEditGraphArray":     return PDGraphArray.isMethod(m);
            case "pdCreateImage":        return PDCreateImage.isMethod(m);
            case "pdCreatePath":         return PDCreatePath.isMethod(m);
            case "pdCreatePieChart":     return PDCreatePieChart.isMethod(m);
            case "pdCreateRectangle":    return PDCreateRectangle.isMethod(m);
            case "pdCreateText":         return PDCreateText.isMethod(m);
            case "pdDrawingCoordinates": return PDDrawingCoordinates.isMethod(m);
            case "pdDrawingGroups":      return PDDrawingGroups.isMethod(m);
            case "pdDrawingOther":       return PDDrawingOther.isMethod(m);
            case "pdDrawingZoomBox":     return PDDrawingZoomBox.isMethod(m);
            case "pdListOfFiles":        return PDZip.isMethod(m);
            case "pdLoadFonts":          return PDLoadFonts.isMethod(m);
            case "pdEditAnyType":        return PDEditAnyType.isMethod(m);
            case "pdEditText":
            case "pdEditBigText":        return PDEditTxt.isMethod(m);
            case "pdEditDimension":      return PDEditDimension.isMethod(m);
            case "pdEditEllipse":        return PDEditEllipse.isMethod(m);
            case "pdEditGraph":          return PDEditGraph.isMethod(m);
            case "pdEditImage":          return PDEditImage.isMethod(m);
            case "pdEditPath":           return PDEditPath.isMethod(m);
            case "pdEditPickOne":        return PDEditPickOne.isMethod(m);
            case "pdObjectsHide":
            case "pdObjectsShow":
            case "pdObjectsDelete":      return PDEditObjects.isMethod(m);
            case "pdObjectsMove":
            case "pdObjectsCopy":        return PDObjectsMoveCopy.isMethod(m);
            case "pdPointsMove":         return PDPointsMove.isMethod(m);
            case "pdPointsBoxMove":      return PDPointsBoxedMove.isMethod(m);
            case "pdFontSize":           return PDFontSize.isMethod(m);
            case "pdPathAliases":        return PDPathAliases.isMethod(m);
            default:                     return "";
        }
    }

    /** The datafileNameChangeListener call: "data.nameChange" refreshes the Datafile menu labels. */
    public String call(String name, String[] params) {
        if (!name.equals("data.nameChange")) 
            return Translate.MethodNotRecognized + name;
        for (int slot = 1; slot <= Drawing.NDatafiles; slot++) {
            String fileName = drawing.getDatafileName(slot);
            datafileItems[slot].setLabel(slot + (fileName.length() == 0? "" : 
                "  " + File2.namePart(fileName)));
        }
        return "";
    }

    /** File : New: drawing.reset() on an empty drawing. */
    public String fileNew() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) 
            return error;
        cancelRedraw();
        drawing.reset();
        drawing.setFileName("");
        return afterNewDrawing();
    }

    /** After File : New or Open: the title, the grid box, the Datafile menu, the centred view. */
    String afterNewDrawing() {
        setTitle(drawing.getFileName().length() == 0? "CoPlot" : 
            "CoPlot - " + drawing.getFileName());
        drawGridCheckbox.setState(drawing.getDrawGrid());
        call("data.nameChange", null);
        setZoomCenter(1, (drawing.getXMinBound() + drawing.getXMaxBound()) / 2,
            (drawing.getYMinBound() + drawing.getYMaxBound()) / 2);
        return "";
    }

    /** File : Open : ... : a file dialog for kind 0 (.draw), 1 (.dra) or 2 (.cgm), then fileOpen. */
    public String showOpenDialog(int kind) {
        String[] patterns = {"*.draw", "*.dra", "*.cgm"};
        String name = O2.fileDialog(this, "File : Open", FileDialog.LOAD, fileOpenDirectory, 
            patterns[kind]);
        return name.length() == 0? "" : fileOpen(name);
    }

    /** File : Open: reads a .draw file (or imports another type) into the reset drawing. */
    public String fileOpen(String fullName) {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) 
            return error;
        int fileType = guessFileType(File2.extensionPart(fullName));
        if (fileType != DrawFile && fileType != DraFile && fileType != CGMFile)
            return "Unrecognized file type:\n" + fullName;
        FileInput f = new FileInput();
        error = f.open(fullName);
        if (error.length() > 0) 
            return error;
        cancelRedraw();
        O2.setWaitCursor(this);
        drawing.reset();
        fileOpenDirectory = File2.dirPart(f.getFullFileName());
        drawing.setFileDirectory(fileOpenDirectory);
        //an imported file becomes a .draw file of the same name
        drawing.setFileName(File2.forceExtension(File2.namePart(fullName), ".draw"));
        error = drawing.readFile(f, fileType, false, drawing.getXMinBound(), 
            drawing.getXMaxBound(), drawing.getYMinBound(), drawing.getYMaxBound());
        O2.setDefaultCursor(this);
        afterNewDrawing();
        return error;
    }

    /** File : Save: fileSave, or Save As if the drawing has no name yet. */
    public String pressSave() {
        return drawing.getFileName().length() == 0? showSaveAsDialog(DrawFile, false) : fileSave();
    }

    /** 
     * Saves the drawing (or only the picked objects) as fileType (0 .draw, 1 GIF89a, 2 PCX)
     * to fullName; "" or error.
     */
    public String saveAs(String fullName, int fileType, boolean onlyPicked) {
        cancelRedraw();
        if (fileType == 0) {
            ArrayByte ab = new ArrayByte();
            String error = drawing.toPrintToAble(ab, onlyPicked);
            if (error.length() > 0) 
                return error;
            try {
                FileOutputStream out = new FileOutputStream(fullName);
                try {
                    out.write(ab.ar, 0, ab.getSize());
                } finally {
                    out.close();
                }
            } catch (Exception e) {
                return MustBe.throwable("CoPlot.saveAs", e);
            }
            if (!onlyPicked) {
                drawing.setFileDirectory(File2.dirPart(new File(fullName).getAbsolutePath()));
                drawing.setFileName(File2.namePart(fullName));
                setTitle("CoPlot - " + drawing.getFileName());
            }
            return "";
        }

        //an image of the whole drawing at zoom 1, 100 pixels per inch (no redraw meanwhile)
        O2.setWaitCursor(this);
        double zoom = drawing.getZoom(), cx = getCenterX(), cy = getCenterY();
        NPS nps = drawing.nps;
        String error = "";
        synchronized (redrawLock) {
            cancelRedraw();
            try {
                int w = Math2.minMax(1, 5000, Math2.roundi(nps.getSizeX() * 100));
                int h = Math2.minMax(1, 5000, Math2.roundi(nps.getSizeY() * 100));
                if (drawing.resetPath(w, h)) 
                    drawing.clearImage();
                nps.setZoom(1);
                nps.setCenter((drawing.getXMinBound() + drawing.getXMaxBound()) / 2, 
                    (drawing.getYMinBound() + drawing.getYMaxBound()) / 2);
                error = drawing.drawAll();
                Image image = nps.getImage();
                if (fileType == 1) {
                    if (!ImageIO.write((RenderedImage)image, "gif", new File(fullName)))
                        error = MustBe.error("CoPlot.saveAs", "No GIF writer.");
                } else {
                    FileOutput out = new FileOutput();
                    error = out.open(fullName);
                    if (error.length() == 0) 
                        error = new PCXEncoder(image, true, out).encode(nps);
                    String closeError = out.close();
                    if (error.length() == 0) error = closeError;
                }
            } catch (Exception e) {
                error = MustBe.throwable("CoPlot.saveAs", e);
            }
        }
        O2.setDefaultCursor(this);
        setZoomCenter(zoom, cx, cy);
        return error;
    }

    /** The page format of the drawing: page size (landscape if wider than high), no margins. */
    PageFormat getPageFormat(PrinterJob job) {
        double w = drawing.getPageWidth() * 72, h = drawing.getPageHeight() * 72;
        Paper paper = new Paper();
        paper.setSize(Math.min(w, h), Math.max(w, h));
        paper.setImageableArea(0, 0, paper.getWidth(), paper.getHeight());
        PageFormat pageFormat = job.defaultPage();
        pageFormat.setPaper(paper);
        pageFormat.setOrientation(w > h? PageFormat.LANDSCAPE : PageFormat.PORTRAIT);
        return pageFormat;
    }

    /** Prints the drawing on page 0: the NPS device ToGraphics2D, placed by the margins. */
    Printable printable = new Printable() {
        public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
            if (pageIndex > 0) 
                return NO_SUCH_PAGE;
            NPS nps = drawing.nps;
            synchronized (redrawLock) { //no redraw while nps draws on the page
                cancelRedraw();
                nps.setMargins(drawing.getLeftMargin(), drawing.getBottomMargin());
                nps.setTo(NPS.ToGraphics2D, (Graphics2D)g);
                try {
                    String error = drawing.drawAll();
                    if (error.length() > 0) 
                        Log.println(error);
                } finally {
                    nps.setTo(NPS.ToImage, null);
                }
            }
            return PAGE_EXISTS;
        }
    };

    /** 
     * File : Print: to the printer (with the print dialog); with no printer, to a PostScript
     * file chosen in a file dialog (printToFile).
     */
    public String filePrint() {
        PrinterJob job = PrinterJob.getPrinterJob();
        if (job.getPrintService() == null) {
            String name = O2.fileDialog(this, "File : Print (no printer: to a PostScript file)", 
                FileDialog.SAVE, drawing.getFileDirectory(), 
                File2.forceExtension(drawing.getFileName().length() == 0? "coplot" : 
                    drawing.getFileName(), ".ps"));
            return name.length() == 0? "" : printToFile(name);
        }
        job.setJobName(drawing.getFileName());
        job.setPrintable(printable, getPageFormat(job));
        if (!job.printDialog()) 
            return "";
        cancelRedraw();
        try {
            job.print();
        } catch (PrinterException e) {
            return MustBe.throwable("CoPlot.filePrint", e);
        }
        return "";
    }

    /** Prints the drawing to a PostScript file (the JDK's PostScript StreamPrintService); "" or error. */
    public String printToFile(String fullName) {
        StreamPrintServiceFactory[] factories = 
            StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
                DocFlavor.SERVICE_FORMATTED.PRINTABLE, "application/postscript");
        if (factories.length == 0) 
            return MustBe.error("CoPlot.printToFile", "No PostScript print service.");
        cancelRedraw();
        try {
            FileOutputStream out = new FileOutputStream(fullName);
            try {
                PrinterJob job = PrinterJob.getPrinterJob();
                job.setPrintService(factories[0].getPrintService(out));
                job.setPrintable(printable, getPageFormat(job));
                job.print();
            } finally {
                out.close();
            }
        } catch (Exception e) {
            return MustBe.throwable("CoPlot.printToFile", e);
        }
        return "";
    }

    /** File : Exit: closes the dialogs and CoText, saves the preferences, ends the program. */
    public void exit() {
        String error = close();
        if (error.length() > 0) 
            showBadNewsDialog(error);
        else System.exit(0);
    }

    /**
     * Closes the open dialog (unless it refuses), stops a macro recording (saving it), closes
     * CoText and the CoStat windows, saves the preferences and disposes the main window;
     * "" or the open dialog's refusal.
     */
    public String close() {
        String error = ResetableDialog.tryToCloseRDialog(rDialog);
        if (error.length() > 0) 
            return error;
        if (macroRecording != null) 
            macroRecord("");
        cancelRedraw();
        savePreferences();
        if (coText != null) 
            coText.dispose();
        for (int slot = 1; slot <= Drawing.NDatafiles; slot++) 
            if (coStats[slot] != null) coStats[slot].dispose();
        dispose();
        return "";
    }

    /** Macro : Record: starts recording (fileName), or stops and writes the recorded lines. */
    public String macroRecord(String fileName) {
        if (macroRecording == null) {
            macroRecording = new ArrayString();
            macroFileName = fileName;
            setStatusLine("Recording the macro " + fileName + 
                " (choose 'Macro : Record' again to stop).");
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < macroRecording.getSize(); i++) 
            sb.append(macroRecording.get(i)).append(String2.newline);
        macroRecording = null;
        try {
            FileOutputStream out = new FileOutputStream(macroFileName);
            try {
                out.write(sb.toString().getBytes("ISO-8859-1"));
            } finally {
                out.close();
            }
        } catch (Exception e) {
            return MustBe.throwable("CoPlot.macroRecord", e);
        }
        setStatusLine("The macro was saved in " + macroFileName + ".");
        return "";
    }

    /** 
     * Macro : Play: plays a macro file's lines through processMethod, each after the last
     * one's redraw; stops at a line that isn't recognized; "" or an error.
     */
    public String macroPlay(String fileName) {
        FileInput f = new FileInput();
        String error = f.open(fileName);
        if (error.length() > 0) 
            return error;
        FileParser parser = new FileParser();
        parser.openPascalStyle(f);
        macroIsPlaying = fileName;
        O2.setWaitCursor(this);
        try {
            while (parser.next()) {
                String command = parser.command.toString();
                if (command.endsWith("(")) 
                    command = command.substring(0, command.length() - 1);
                String[] params = new String[parser.params.getSize()];
                for (int i = 0; i < params.length; i++) 
                    params[i] = parser.params.get(i);
                String result = processMethod(command, params);
                // the group animation (20) ends by itself, so a played macro lets it run to its end
                Thread t = redrawThread;
                if (t != null && coPlotRedraw.getChangeWhat() == 20) join(t); 
                else waitForRedraw();
                if (result.startsWith(Translate.MethodNotRecognized)) {
                    error = parser.notRecognized("", "Macro : Play " + fileName + ":\n") + 
                        "\n" + result;
                    break;
                }
            }
        } catch (Throwable t) {
            error = MustBe.throwable("CoPlot.macroPlay", t);
        } finally {
            f.close();
            macroIsPlaying = "";
            O2.setDefaultCursor(this);
        }
        return error;
    }

    /** Datafile : slot: getCoStat(slot), its showData(), then shows it. */
    public String showDatafile(int slot) {
        CoStat coStat = getCoStat(slot);
        if (coStat == null) 
            return MustBe.between("CoPlot.showDatafile", "slot", slot, 1, Drawing.NDatafiles);
        coStatUsingDatafileSlot = slot;
        coStat.showData();
        if (!coStat.isVisible()) 
            O2.showOffsetWindow(coStat, getBounds());
        coStat.toFront();
        return "";
    }

    /** The preferences file: coplot.pref in the user's home directory. */
    static File preferencesFile() {
        return new File(System.getProperty("user.home"), "coplot.pref");
    }

    /** Reads coplot.pref (Screen-menu settings, name, registration number, directories). */
    public void loadPreferences() {
        File file = preferencesFile();
        if (!file.isFile()) 
            return;
        Properties p = new Properties();
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                p.load(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.println(MustBe.throwable("CoPlot.loadPreferences", e));
            return;
        }
        automaticRedrawMode = !"false".equals(p.getProperty("automaticRedrawMode"));
        automaticRedrawItem.setState(automaticRedrawMode);
        yourName = p.getProperty("yourName", "");
        registrationNumber = p.getProperty("registrationNumber", "");
        fileOpenDirectory = p.getProperty("fileOpenDirectory", "");
        for (int i = 1; i <= Drawing.getNPathAliases(); i++) {
            drawing.setPathAlias(i, p.getProperty("pathAlias" + i, ""));
            drawing.setRealPath(i, p.getProperty("realPath" + i, ""));
        }
        //these two save the preferences, so they come last
        int size = String2.toInt(p.getProperty("screenFontSize", "" + screenFontSize));
        if (size >= 6 && size <= 72) 
            setScreenFontSize(size);
        setScreenLanguage(String2.toInt(p.getProperty("screenLanguage", "0")) == 1? 1 : 0);
    }

    /** Writes coplot.pref. */
    public void savePreferences() {
        Properties p = new Properties();
        p.setProperty("automaticRedrawMode", "" + automaticRedrawMode);
        p.setProperty("screenFontSize", "" + screenFontSize);
        p.setProperty("screenLanguage", "" + screenLanguage);
        p.setProperty("yourName", yourName);
        p.setProperty("registrationNumber", registrationNumber);
        p.setProperty("fileOpenDirectory", fileOpenDirectory);
        for (int i = 1; i <= Drawing.getNPathAliases(); i++) {
            p.setProperty("pathAlias" + i, drawing.getPathAlias(i));
            p.setProperty("realPath" + i, drawing.getRealPath(i));
        }
        try {
            FileOutputStream out = new FileOutputStream(preferencesFile());
            try {
                p.store(out, "CoPlot preferences");
            } finally {
                out.close();
            }
        } catch (Exception e) {
            Log.println(MustBe.throwable("CoPlot.savePreferences", e));
        }
    }

    /* ---- redraw ---- */

    /** The codes of the redraws that loop until they are cancelled (the animations). */
    static boolean isAnimation(int code) {
        return code == 20 || (code >= 1095 && code <= 1098);
    }

    /** Starts CoPlotRedraw with code and params (may be null) on the worker thread (see the class comment). */
    public void redraw(int code, String[] params) {
        synchronized (redrawLock) {
            Thread t = redrawThread;
            if (t != null && t.isAlive()) {
                if (code == 0 || code == 9 || isAnimation(coPlotRedraw.getChangeWhat())) 
                    cancelRedraw();
                else waitForRedraw();
            }
            setStatusLine(CoPlotRedraw.drawingMsg);
            coPlotRedraw.reset(code, params);
            redrawThread = new Thread(new Runnable() {
                public void run() {
                    coPlotRedraw.run();
                    if (statusText.equals(CoPlotRedraw.drawingMsg)) 
                        setStatusLine(" ");
                }
            }, "CoPlotRedraw");
            redrawThread.start();
        }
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
        Thread t = redrawThread;
        if (t == null || !t.isAlive() || t == Thread.currentThread()) 
            return -1;
        lowerCancelRedraw(true);
        join(t);
        lowerCancelRedraw(false);
        return coPlotRedraw.getChangeWhat();
    }

    /** Joins the running redraw (an animation is cancelled instead); no-op on the worker thread. */
    public void waitForRedraw() {
        Thread t = redrawThread;
        if (t == null || t == Thread.currentThread()) 
            return;
        if (isAnimation(coPlotRedraw.getChangeWhat())) 
            cancelRedraw();
        else join(t);
    }

    /** Waits until thread t ends. */
    static void join(Thread t) {
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Sets the NPS cancel flag. */
    public void lowerCancelRedraw(boolean cancel) {
        drawing.nps.setCancelRedraw(cancel);
    }

    /** Copies nps's image to the canvas, then the overlays (graph-array boxes, mark-all, marks); thread-safe. */
    public void copyImageToCanvas() {
        synchronized (canvasLock) {
            Graphics g = canvas.getGraphics();
            if (g == null) 
                return;
            Image image = drawing.nps.getImage();
            if (image == null) {
                g.setColor(Color.white);
                g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
            } else g.drawImage(image, 0, 0, null);
            if (drawing.graphArrayBoxesActive) 
                drawGraphArrayBoxes(g);
            if (markAll) 
                drawMarkAll(g);
            g.setColor(Color.black);
            O2Graphics.setXORMode(g, Color.white);
            if (markedPointsShown) 
                drawMarks(g, markedStyle, markedX, markedY);
            for (int i = 0; i < oneLocationMarks.getSize(); i += 3) 
                drawOneLocation(g, oneLocationMarks, i);
            g.dispose();
        }
    }

    /** setStatusLine(msg); redraw(10, null). */
    public void blinkJustPicked(String msg) {
        setStatusLine(msg);
        redraw(10, null);
    }

    /* ---- marked points ---- */

    /** A Graphics of the canvas in XOR mode (null if the canvas can't be drawn on). */
    Graphics getXORGraphics() {
        Graphics g = canvas.getGraphics();
        if (g != null) {
            g.setColor(Color.black);
            O2Graphics.setXORMode(g, Color.white);
        }
        return g;
    }

    /** XOR-draws the marked points (in style) with g. */
    void drawMarks(Graphics g, int style, ArrayDouble xs, ArrayDouble ys) {
        NPS nps = drawing.nps;
        if (nps.getImageWidth() <= 0) 
            return;
        int n = Math.min(xs.getSize(), ys.getSize());
        int[] px = new int[n], py = new int[n];
        boolean[] shown = new boolean[n];
        for (int i = 0; i < n; i++) {
            shown[i] = xs.get(i) < 1e295 && ys.get(i) < 1e295;
            if (shown[i]) {
                px[i] = nps.pointToPixelX(xs.get(i));
                py[i] = nps.pointToPixelY(ys.get(i));
            }
        }
        for (int i = 0; i < n; i++) {
            if (!shown[i]) continue;
            if ((style & 1) != 0) g.drawRect(px[i] - 3, py[i] - 3, 6, 6);
            if ((style & 2) != 0 && i > 0 && shown[i - 1]) 
                g.drawLine(px[i - 1], py[i - 1], px[i], py[i]);
        }
        if ((style & (4 | 8 | 32 | 64)) != 0 && n >= 2 && shown[0] && shown[1]) {
            if ((style & (4 | 32)) != 0) drawBox(g, px[0], py[0], px[1], py[1]);
            if ((style & 8) != 0) drawArrow(g, px[0], py[0], px[1], py[1]);
            if ((style & 64) != 0 && shown[n - 1]) drawBox(g, px[0], py[0], px[n - 1], py[n - 1]);
        }
        if ((style & 32) != 0 && n >= 4 && shown[2] && shown[3]) 
            drawArrow(g, px[2], py[2], px[3], py[3]);
        if ((style & 16) != 0 && n >= 1 && shown[0]) { //where the file will be added
            g.drawRect(px[0] - 6, py[0] - 6, 12, 12);
            g.drawLine(px[0] - 5, py[0] - 5, px[0] + 5, py[0] + 5);
            g.drawLine(px[0] - 5, py[0] + 5, px[0] + 5, py[0] - 5);
        }
        if ((style & 128) != 0 && n >= 1 && shown[n - 1]) { //the '+' cursor
            g.drawLine(px[n - 1] - 8, py[n - 1], px[n - 1] + 8, py[n - 1]);
            g.drawLine(px[n - 1], py[n - 1] - 8, px[n - 1], py[n - 1] - 1);
            g.drawLine(px[n - 1], py[n - 1] + 1, px[n - 1], py[n - 1] + 8);
        }
    }

    /** Draws the rectangle with corners x1,y1 and x2,y2. */
    static void drawBox(Graphics g, int x1, int y1, int x2, int y2) {
        g.drawRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Draws an arrow from x1,y1 to x2,y2. */
    static void drawArrow(Graphics g, int x1, int y1, int x2, int y2) {
        g.drawLine(x1, y1, x2, y2);
        double angle = Math.atan2(y2 - y1, x2 - x1);
        for (int side = -1; side <= 1; side += 2) {
            double a = angle + Math.PI + side * Math.PI / 8;
            g.drawLine(x2, y2, x2 + Math2.roundi(10 * Math.cos(a)), 
                y2 + Math2.roundi(10 * Math.sin(a)));
        }
    }

    /** XOR-draws the one-location mark at index i of marks (style, x, y). */
    void drawOneLocation(Graphics g, ArrayDouble marks, int i) {
        ArrayDouble x = new ArrayDouble(), y = new ArrayDouble();
        x.add(marks.get(i + 1));
        y.add(marks.get(i + 2));
        drawMarks(g, (int)marks.get(i), x, y);
    }

    /** The graph-array cells (PDGraphArray): a box of the axis sizes around each graph centre. */
    void drawGraphArrayBoxes(Graphics g) {
        NPS nps = drawing.nps;
        int nColumns = drawing.getGraphArrayNColumns(), nRows = drawing.getGraphArrayNRows();
        double xSize = drawing.getGraphArrayXAxisSize(), ySize = drawing.getGraphArrayYAxisSize();
        double betweenColumns = drawing.getGraphArrayBetweenColumns();
        double betweenRows = drawing.getGraphArrayBetweenRows();
        double y = drawing.getGraphArrayCenterY() + (nRows - 1) * betweenRows / 2.0;
        g.setColor(Color.gray);
        for (int row = 0; row < nRows; row++, y -= betweenRows) {
            double x = drawing.getGraphArrayCenterX() - (nColumns - 1) * betweenColumns / 2.0;
            for (int column = 0; column < nColumns; column++, x += betweenColumns) 
                drawBox(g, nps.pointToPixelX(x - xSize / 2), nps.pointToPixelY(y - ySize / 2), 
                    nps.pointToPixelX(x + xSize / 2), nps.pointToPixelY(y + ySize / 2));
        }
    }

    /** The mark-all blocks: on every point of the visible objects of markAllType (-1 any). */
    void drawMarkAll(Graphics g) {
        NPS nps = drawing.nps;
        g.setColor(Color.red);
        for (int i = 0; i < drawing.getSize(); i++) {
            if ((markAllType >= 0 && drawing.getType(i) != markAllType) ||
                (markAllUsePicked && drawing.getPicked(i) != markAllMarkPicked) ||
                !drawing.isGroupVisible(drawing.getGroup(i)))
                continue;
            double[] points = drawing.getPoints(i);
            for (int p = 0; p + 1 < points.length; p += 2) 
                if (points[p] < 1e295 && points[p + 1] < 1e295) 
                    g.fillRect(nps.pointToPixelX(points[p]) - 2, nps.pointToPixelY(points[p + 1]) - 2, 
                        5, 5);
        }
    }

    /** Erases the marked points if they are shown. */
    void eraseMarkedPoints() {
        if (markedPointsShown) 
            drawMarkedPoints();
    }

    /** Style bits (1 boxes, 2 lines, 4 box p0-p1, 8 arrow, 16 add-file, 32 box+arrow, 64 rectangle, 128 cursor); one hidden point. */
    public void initializeMarkedPoints(int style) {
        synchronized (canvasLock) {
            eraseMarkedPoints();
            markedX.clear();
            markedY.clear();
            markedX.add(1e300);
            markedY.add(1e300);
            markedStyle = style;
            drawMarkedPoints();
        }
    }

    /** Erases the marks, clears the arrays, style 0. */
    public void deinitializeMarkedPoints() {
        synchronized (canvasLock) {
            eraseMarkedPoints();
            markedX.clear();
            markedY.clear();
            markedStyle = 0;
        }
    }

    /** Erases, appends x,y, draws the marks. */
    public void addMarkedPoint(double x, double y) {
        synchronized (canvasLock) {
            eraseMarkedPoints();
            markedX.add(x);
            markedY.add(y);
            drawMarkedPoints();
        }
    }

    /** Erases, removes the last point, draws the marks. */
    public void popMarkedPoint() {
        synchronized (canvasLock) {
            eraseMarkedPoints();
            if (markedX.getSize() > 0) {
                markedX.pop();
                markedY.pop();
            }
            drawMarkedPoints();
        }
    }

    /** Erases, sets point i (x >= 1e295 = hidden), draws the marks. */
    public void moveMarkedPoint(int i, double x, double y) {
        synchronized (canvasLock) {
            if (i < 0 || i >= markedX.getSize()) 
                return;
            eraseMarkedPoints();
            markedX.set(i, x);
            markedY.set(i, y);
            drawMarkedPoints();
        }
    }

    /** Erases, keeps only the last (cursor) point, draws the marks. */
    public void resetMarkedPoints1() {
        synchronized (canvasLock) {
            eraseMarkedPoints();
            int n = markedX.getSize();
            if (n > 1) {
                markedX.delete(0, n - 2);
                markedY.delete(0, n - 2);
            }
            drawMarkedPoints();
        }
    }

    /** XOR-toggles the display of the marked points. */
    public void drawMarkedPoints() {
        synchronized (canvasLock) {
            Graphics g = getXORGraphics();
            if (g != null) {
                drawMarks(g, markedStyle, markedX, markedY);
                g.dispose();
            }
            markedPointsShown = !markedPointsShown;
        }
    }

    /** Sets the style only. */
    public void setMarkedStyle(int style) {markedStyle = style;}

    /** XOR-toggles one standalone mark; the same call again erases it. */
    public void markOneLocation(int style, double x, double y) {
        synchronized (canvasLock) {
            int found = -1;
            for (int i = 0; i < oneLocationMarks.getSize(); i += 3) 
                if (oneLocationMarks.get(i) == style && oneLocationMarks.get(i + 1) == x && 
                    oneLocationMarks.get(i + 2) == y) found = i;
            int i = found >= 0? found : oneLocationMarks.getSize();
            if (found < 0) {
                oneLocationMarks.add(style);
                oneLocationMarks.add(x);
                oneLocationMarks.add(y);
            }
            Graphics g = getXORGraphics();
            if (g != null) {
                drawOneLocation(g, oneLocationMarks, i);
                g.dispose();
            }
            if (found >= 0) //it was shown: now it is erased
                oneLocationMarks.delete(found, found + 2);
        }
    }

    /** Shows blocks on every point of the visible objects of type (-1 any); usePicked: only picked == markPicked. */
    public void initializeMarkAll(int type, boolean usePicked, boolean markPicked) {
        markAllType = type;
        markAllUsePicked = usePicked;
        markAllMarkPicked = markPicked;
        markAll = true;
        copyImageToCanvas();
    }

    /** Stops showing the mark-all blocks. */
    public void deinitializeMarkAll() {
        if (!markAll) 
            return;
        markAll = false;
        copyImageToCanvas();
    }

    /* ---- keys and mouse ---- */

    /** The create dialog l receives Enter/Esc as clicks and the arrows move its cursor. */
    public void addArrowKeyListener(ArrowKeyListener l) {arrowKeyListener = l;}
    public void removeArrowKeyListener() {arrowKeyListener = null;}

    /** 
     * Moves the cursor (the last marked point) by dx,dy grid steps (1 pixel if gridSize is 0);
     * without an ArrowKeyListener, scrolls a little (a tenth of the screen).
     */
    void pressArrow(int dx, int dy) {
        if (arrowKeyListener == null) {
            scrollTo(getCenterX() + dx * visibleX() / 10, getCenterY() + dy * visibleY() / 10);
            return;
        }
        int last = markedX.getSize() - 1;
        if (last < 0) 
            return;
        double x = markedX.get(last), y = markedY.get(last);
        if (x >= 1e295 || y >= 1e295) { //a hidden cursor starts at the centre
            x = drawing.screenToGridX(canvas.getWidth() / 2);
            y = drawing.screenToGridY(canvas.getHeight() / 2);
        }
        double step = drawing.getGridSize() > 0? drawing.getGridSize() : 1 / pixelsPerUnit();
        moveMarkedPoint(last, x + dx * step, y + dy * step);
        setStatusXY(markedX.get(last), markedY.get(last));
    }

    /** Moves the cursor up by gridSize (1 pixel if 0), or scrolls a little without a listener. */
    public void pressUp() {pressArrow(0, 1);}
    public void pressDown() {pressArrow(0, -1);}
    public void pressLeft() {pressArrow(-1, 0);}
    public void pressRight() {pressArrow(1, 0);}

    /** The arrowKeyListener's click at the cursor (the last marked point), if it is shown. */
    void clickCursor(boolean leftButton) {
        int last = markedX.getSize() - 1;
        if (arrowKeyListener != null && last >= 0 && markedX.get(last) < 1e295 && 
                markedY.get(last) < 1e295) 
            arrowKeyListener.clickMouse(markedX.get(last), markedY.get(last), leftButton);
    }

    /** arrowKeyListener.clickMouse(cursor x, y, true). */
    public void pressEnter() {clickCursor(true);}

    /** arrowKeyListener.clickMouse(cursor x, y, false). */
    public void pressEsc() {clickCursor(false);}

    /** Scroll one screen up / down / left / right; with Ctrl to the top / bottom / far left / far right. */
    public void pressPgUp() {scrollTo(getCenterX(), getCenterY() + visibleY());}
    public void pressPgDn() {scrollTo(getCenterX(), getCenterY() - visibleY());}
    public void pressHome() {scrollTo(getCenterX() - visibleX(), getCenterY());}
    public void pressEnd() {scrollTo(getCenterX() + visibleX(), getCenterY());}
    public void pressCtrlPgUp() {scrollTo(getCenterX(), drawing.getYMaxBound() - visibleY() / 2);}
    public void pressCtrlPgDn() {scrollTo(getCenterX(), drawing.getYMinBound() + visibleY() / 2);}
    public void pressCtrlHome() {scrollTo(drawing.getXMinBound() + visibleX() / 2, getCenterY());}
    public void pressCtrlEnd() {scrollTo(drawing.getXMaxBound() - visibleX() / 2, getCenterY());}

    /** 
     * True if the key is bound to a macro action (Macro : Record and Play, by their menu
     * shortcuts), which is then done; the caller consumes the key.
     */
    public boolean pressMacroKey(int keyCode, int modifiers) {
        if ((modifiers & InputEvent.CTRL_MASK) == 0 || getMenuBar() == null) 
            return false;
        MenuItem item = getMenuBar().getShortcutMenuItem(
            new MenuShortcut(keyCode, (modifiers & InputEvent.SHIFT_MASK) != 0));
        if (item == null || !item.isEnabled()) 
            return false;
        ActionEvent e = new ActionEvent(item, ActionEvent.ACTION_PERFORMED, 
            item.getActionCommand(), modifiers);
        ActionListener[] listeners = item.getActionListeners();
        for (int i = 0; i < listeners.length; i++) 
            listeners[i].actionPerformed(e);
        return true;
    }

    /** 
     * Edits the object at x,y: if one is there, the open dialog is closed, then clearPicked, 
     * pickOne(-1, x, y, false), open its type's Edit dialog. A miss leaves the open dialog
     * (e.g. Edit : Pick One) and the picks as they are.
     */
    public void lowRightPressMouse(double x, double y) {
        cancelRedraw();
        ArrayBoolean picked = drawing.getPickedArray();
        drawing.clearPicked();
        int i = drawing.pickOne(-1, x, y, false);
        drawing.setPickedArray(picked);
        if (i >= 0) {
            String error = ResetableDialog.tryToCloseRDialog(rDialog);
            if (error.length() > 0) {
                showBadNewsDialog(error);
                return;
            }
            cancelRedraw();
            drawing.clearPicked();
            i = drawing.pickOne(-1, x, y, false);
        }
        if (i < 0) {
            setStatusLine("No object found.");
            return;
        }
        int type = drawing.getType(i);
        String error = openDialog(type == 0? "pdEditGraph" : type == 1? "pdEditPath" : 
            type == 3? "pdEditEllipse" : type == 4? "pdEditImage" : type == 5? "pdEditText" :
            type == 6? "pdEditDimension" : type == 8? "pdEditBigText" : "pdEditAnyType");
        if (error.length() > 0) 
            showBadNewsDialog(error);
        else blinkJustPicked("Found object #" + i + ".");
    }

    /** Records "rightPressMouse(x, y)" and calls lowRightPressMouse. */
    public String rightPressMouse(double x, double y) {
        addToMacro("rightPressMouse", String2.gen(x, 9, 0) + ", " + String2.gen(y, 9, 0));
        lowRightPressMouse(x, y);
        return "";
    }

    /** Stores a click lock (which, lock). */
    public void clickLock(int which, boolean lock) {
        if (which >= 0 && which < clickLocks.length) 
            clickLocks[which] = lock;
    }

    /* ---- zoom and centre ---- */

    /** The user point at the canvas centre. */
    public double getCenterX() {return drawing.nps.getCenterX();}
    public double getCenterY() {return drawing.nps.getCenterY();}

    /** Sets the zoom, keeping the centre; the caller redraws. */
    public void setZoom(double z) {
        drawing.nps.setZoom(z);
        resetScrollbars();
    }

    /** Sets the zoom and the centre, and redraws. */
    public void setZoomCenter(double z, double cx, double cy) {
        drawing.nps.setZoom(z);
        drawing.nps.setCenter(cx, cy);
        resetScrollbars();
        redraw();
    }

    /** Recentres on cx,cy without redrawing (the caller redraws). */
    public void setUpperLeftPixel(double cx, double cy) {
        drawing.nps.setCenter(cx, cy);
        resetScrollbars();
    }

    /** The canvas pixels per user unit at the current zoom (as NPS maps them). */
    double pixelsPerUnit() {
        return drawing.getZoom() * Math.min(
            Math.max(1, canvas.getWidth()) / (drawing.getXMaxBound() - drawing.getXMinBound()),
            Math.max(1, canvas.getHeight()) / (drawing.getYMaxBound() - drawing.getYMinBound()));
    }

    /** The width and height of the canvas in user units. */
    double visibleX() {return Math.max(1, canvas.getWidth()) / pixelsPerUnit();}
    double visibleY() {return Math.max(1, canvas.getHeight()) / pixelsPerUnit();}

    /** The scroll bars' units per user unit (1000 for the drawing's width or height). */
    double scrollFactorX() {return 1000 / (drawing.getXMaxBound() - drawing.getXMinBound());}
    double scrollFactorY() {return 1000 / (drawing.getYMaxBound() - drawing.getYMinBound());}

    /** 
     * Scrolls to centre cx,cy (kept so the screen stays on the drawing; a screen wider than
     * the drawing shows it centred) and redraws.
     */
    void scrollTo(double cx, double cy) {
        double xMin = drawing.getXMinBound(), xMax = drawing.getXMaxBound();
        double yMin = drawing.getYMinBound(), yMax = drawing.getYMaxBound();
        double vx = visibleX() / 2, vy = visibleY() / 2;
        cx = 2 * vx >= xMax - xMin? (xMin + xMax) / 2 : Math.max(xMin + vx, Math.min(xMax - vx, cx));
        cy = 2 * vy >= yMax - yMin? (yMin + yMax) / 2 : Math.max(yMin + vy, Math.min(yMax - vy, cy));
        setZoomCenter(drawing.getZoom(), cx, cy);
    }

    /** Sets the scroll bars to the part of the drawing on the screen. */
    void resetScrollbars() {
        if (hScrollbar == null) 
            return;
        double xMin = drawing.getXMinBound(), xMax = drawing.getXMaxBound();
        double yMax = drawing.getYMaxBound(), yMin = drawing.getYMinBound();
        double kx = scrollFactorX(), ky = scrollFactorY();
        double vx = visibleX(), left = getCenterX() - vx / 2;
        int visible = Math.max(1, Math2.roundi(vx * kx));
        hScrollbar.setValues(Math2.roundi((left - xMin) * kx), visible, 
            Math2.roundi((Math.min(xMin, left) - xMin) * kx), 
            Math2.roundi((Math.max(xMax, left + vx) - xMin) * kx));
        hScrollbar.setBlockIncrement(visible);
        hScrollbar.setUnitIncrement(Math.max(1, visible / 10));
        double vy = visibleY(), top = getCenterY() + vy / 2;
        visible = Math.max(1, Math2.roundi(vy * ky));
        vScrollbar.setValues(Math2.roundi((yMax - top) * ky), visible, 
            Math2.roundi((yMax - Math.max(yMax, top)) * ky), 
            Math2.roundi((yMax - Math.min(yMin, top - vy)) * ky));
        vScrollbar.setBlockIncrement(visible);
        vScrollbar.setUnitIncrement(Math.max(1, visible / 10));
    }

    /* ---- macros ---- */

    /** While recording, appends the line fullName(params) (params already quoted, comma separated). */
    public void addToMacro(String fullName, String params) {
        if (macroRecording != null) 
            macroRecording.add(fullName + "(" + params + ")");
    }

    /** The whole drawing serialized (Drawing.toPrintToAble) into bytes (undo snapshots). */
    public ArrayByte getArrayByteWithDraw() {
        ArrayByte ab = new ArrayByte();
        String error = drawing.toPrintToAble(ab, false);
        if (error.length() > 0) 
            Log.println(error);
        return ab;
    }

    /* ---- files ---- */

    /** Saves the drawing (and changed datafiles) to drawing's directory + name; "" or error. */
    public String fileSave() {
        if (drawing.getFileName().length() == 0) 
            return "The drawing has no name yet. Use 'File : Save As : CoPlot (.draw)'.";
        return saveAs(drawing.getFileDirectory() + drawing.getFileName(), DrawFile, false);
    }

    /** A file dialog, then saveAs; (0, true) saves the picked objects as .draw. */
    public String showSaveAsDialog(int fileType, boolean onlyPicked) {
        String ext = new String[] {".draw", ".gif", ".pcx"}[fileType];
        String name = drawing.getFileName().length() == 0? "untitled" + ext : 
            File2.forceExtension(drawing.getFileName(), ext);
        name = O2.fileDialog(this, onlyPicked? "Save In File" : 
            "File : Save As : " + new String[] {"CoPlot (.draw)", "GIF89a", "PCX"}[fileType], 
            FileDialog.SAVE, drawing.getFileDirectory(), name);
        if (name.length() == 0) 
            return "";
        if (File2.extensionPart(name).length() == 0) 
            name += ext;
        return saveAs(name, fileType, onlyPicked);
    }

    /** The file type (for Drawing.addFile) of an extension such as ".draw" or ".cgm"; -1 if unknown. */
    public static int guessFileType(String ext) {
        ext = ext.toUpperCase();
        if (ext.equals(".DRAW")) return DrawFile;
        if (ext.equals(".CGM"))  return CGMFile;
        if (ext.equals(".DRA"))  return DraFile;
        return Arrays.asList(Image2.allowedExtensions).contains(ext)? ImageFile : -1;
    }

    /* ---- windows ---- */

    /** Shows msg in an error box without blocking (EventQueue.invokeLater); thread-safe. */
    public void showBadNewsDialog(final String msg) {
        Log.println(msg);
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                GUI.showBadNewsDialog(CoPlot.this, isOpen(rDialog)? rDialog : null, msg, true, 
                    getScreenFontSize());
            }
        });
    }

    /** Closes the current (create) dialog and opens PDEditTxt(this, 8). */
    public String showEditBigTextDialog() {return openDialog("pdEditBigText");}

    /** Closes the current dialog and opens PDEditTxt(this, 5). */
    public String showEditTextDialog() {return openDialog("pdEditText");}

    /** Closes the current dialog and opens PDEditDimension. */
    public String showEditDimensionDialog() {return openDialog("pdEditDimension");}

    /** Closes the current dialog and opens PDEditEllipse. */
    public String showEditEllipseDialog() {return openDialog("pdEditEllipse");}

    /** Closes the current dialog and opens PDEditGraph. */
    public String showEditGraphDialog() {return openDialog("pdEditGraph");}

    /** Closes the current dialog and opens PDEditImage. */
    public String showEditImageDialog() {return openDialog("pdEditImage");}

    /** Closes the current dialog and opens PDEditPath. */
    public String showEditPathDialog() {return openDialog("pdEditPath");}

    /** Closes the current child dialog (PDEditTxt's window closing). */
    public void closeChildWindow() {
        if (isOpen(rDialog)) 
            showError(rDialog.pressCloseWindow());
    }

    /** The child dialog was iconified (PDEditTxt): the main window is iconified with it. */
    public void minimizeChildWindow() {
        setState(Frame.ICONIFIED);
    }

    /** Closes the working dialog w (if done), then d; "" or a refusal. */
    public String tryToCloseRDialog(ResetableDialog d, WorkingText w) {
        String error = isWorkingDialogDone(w);
        if (error.length() > 0) 
            return error;
        if (w != null) 
            w.tryToClose();
        if (w == workingDialog) 
            workingDialog = null;
        if (d != null) 
            d.lowClose();
        return "";
    }

    /** "" if w is null or finished, else a busy message. */
    public String isWorkingDialogDone(WorkingText w) {
        return w == null || w.isDone()? "" : "Please wait until the working dialog is done.";
    }

    /** The shared CoText window (made when first asked for). */
    public CoText getCoText() {
        if (coText == null) 
            coText = new CoText();
        return coText;
    }

    /** The CoStat window of a datafile slot; may be null. */
    public CoStat getCoStat(int slot) {
        if (slot < 1 || slot > Drawing.NDatafiles) 
            return null;
        if (coStats[slot] == null) 
            coStats[slot] = new CoStat(this, slot);
        return coStats[slot];
    }

    /* ---- status line ---- */

    /** Shows s on the status line (thread-safe: other threads hand it to the AWT thread). */
    public void setStatusLine(String s) {
        final String text = s == null || s.length() == 0? " " : s;
        statusText = text;
        if (EventQueue.isDispatchThread()) 
            statusLine.setText(text);
        else EventQueue.invokeLater(new Runnable() {
            public void run() {statusLine.setText(text);}
        });
    }

    /** The same as setStatusLine(s) (called from mouseExited). */
    public void setStatusLine(String s, MouseEvent e) {
        setStatusLine(s);
    }

    /** Shows x,y in drawing.getDisplayUnits() (0 user units, 1 inches, 2 cm). */
    public void setStatusXY(double x, double y) {
        int units = drawing.getDisplayUnits();
        if (units > 0) {
            double k = (units == 2? 2.54 : 1) / drawing.getScale();
            x = (x - drawing.getXMinBound()) * k;
            y = (y - drawing.getYMinBound()) * k;
        }
        setStatusLine("X = " + String2.gen(x, 6, 0) + ",  Y = " + String2.gen(y, 6, 0) + "  (" + 
            (units == 0? drawing.getUnitsName() : units == 1? "inches" : "cm") + ")");
    }

    /* ---- status line helpers ---- */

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

    /** 
     * Sets the screen font size: dialogFont, the main window's font (which the dialogs opened
     * later inherit), the menus and the status line; returns the old size as text.
     */
    public String setScreenFontSize(int size) {
        String old = "" + screenFontSize;
        screenFontSize = size;
        dialogFont = new Font(dialogFont.getName(), Font.PLAIN, size);
        setFont(dialogFont);
        getMenuBar().setFont(dialogFont);
        statusLine.setFont(dialogFont);
        validate();
        savePreferences();
        return old;
    }

    public Font getBoldDialogFont() {return dialogFont.deriveFont(Font.BOLD);}

    /** 0 = English, 1 = Portuguese. */
    public int getScreenLanguage() {return screenLanguage;}

    /** Screen : Language: 0 = English, 1 = Portuguese (pTranslate and the help texts). */
    public void setScreenLanguage(int lang) {
        screenLanguage = lang == 1? 1 : 0;
        pTranslate = screenLanguage == 1? new PTranslatePortuguese() : new PTranslateEnglish();
        englishItem.setState(screenLanguage == 0);
        portugueseItem.setState(screenLanguage == 1);
        savePreferences();
    }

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
        ArrayString names = new ArrayString();
        String[] files = new File("" + System.getProperty("cohort")).list();
        if (files != null) {
            Arrays.sort(files);
            for (int i = 0; i < files.length; i++) 
                if (files[i].startsWith("Icons") && files[i].toLowerCase().endsWith(".gif"))
                    names.add(files[i].substring(5, files[i].length() - 4));
        }
        iconFileNames = new String[names.getSize()];
        System.arraycopy(names.ar, 0, iconFileNames, 0, iconFileNames.length);
    }

}
