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
import java.awt.event.WindowListener;

/**
 * This is the abstract base class for dialogs that let the user choose
 * a marker type and a marker font.
 */
public abstract class PDMarkerType extends ResetableDialog {

    /**
     * 6 columns x 16 rows = 96 cells, one for each marker type 32..127, filled column by column.
     */
    private static final int nColumns = 6, nRows = 16, cellSize = 20;

    //set by constructor
    O2BufferedPanel panel = new O2BufferedPanel();
    O3ImageList imageList;
    O2Choice markerFont;
    O2Button  markerFontPlus, markerFontMinus, original, close;
    CoPlot coPlot; 
    AddToMacroRequestFocus parent;
    String macroPrefix;
    /**
     * Index 0..95 of the selected cell, equal to the marker type minus 32.
     */
    int lastIndex;
    int originalFont, originalChar;

    /**
     * Starting at 0 means the first click is never taken for a double click.
     */
    long lastTime = 0;

    //listeners
    KeyAdapter      keyListener;
    ActionListener  actionListener;
    MouseListener   mouseListener;
    ItemListener    itemListener;

    //*********************************************************************
    //*********************************************************************
    //the methods

    /** Indicate where the initial focus goes when the dialog is
        set visible. 
     */
    public void setInitialFocus() { 
        panel.requestFocus();
        markerFont.requestFocus();
    }

    /** 
     * This methods adds standard keyListener, mouse listener.
     *
     * @param label
     * @return a new button
     */
    O2Button newButton(String label) {
        O2Button button = new O2Button(label);
        button.addKeyListener(keyListener);
        button.addMouseListener(mouseListener);
        return button;
    }


    /**
     * This updates the image list.
     * <br>lowSetMarkerType is called for side affects (if any).
     *
     * @param type An ascii number between 32 and 127; out-of-range numbers are converted.
     * @return "" or error message
     */
    public String setMarkerType(int type) {
        // The macro records the type as given, before it is clamped.
        addToMacro("setMarkerType", "" + type);
        return setMarkerType2(type);
    }
    /**
     * This does not record a macro, so pressOriginal can reuse it and record only its own press.
     */
    private String setMarkerType2(int type) {

        //set to closest allowed number
        int newType = Math2.minMax(32, 127, type); 
        // Example: type 65 gives index 33, so column 33/16 = 2 and row 33%16 = 1. Type 200 is
        // clamped to 127, giving index 95, column 5, row 15.
        lastIndex = newType - 32;
        imageList.setSelected(lastIndex / nRows, lastIndex % nRows);

        return lowSetMarkerType(newType);
    }

    /** This is for the subclass so it can do something useful.
     * 
     * @param type The type that the markerType is set to.
     */
    String lowSetMarkerType(int type) {
        return "";
    }

    /** 
     * This returns the last marker type the user set.
     * 
     * @return result (an int from 32 to 127)
     */
    public int getMarkerType() {
        // This is read from lastIndex, not from the image list, so it is always within 32..127.
        return lastIndex + 32;
    }

    /** 
     * This updates the marker image list for use with the specified font,
     * and calls lowSetMarkerFont so a subclass can react.
     *
     * @param font the desired marker font number
     * @return ""
     */
    public String setMarkerFont(int font) {
        addToMacro("setMarkerFont", "" + font);
        return setMarkerFont2(font);
    }
    /**
     * The image file is "fs" + the text font name + ".gif", loaded from the directory in the
     * "cohort" system property. The current cell is kept selected.
     */
    private String setMarkerFont2(int font) { 
        markerFont.select(font);
        imageList.setImage(System.getProperty("cohort"), 
            "fs" + coPlot.drawing.path.getTextFontName(getMarkerFont()) + ".gif",
            25, 40, cellSize, cellSize, 
            nColumns, nRows, lastIndex / nRows, lastIndex % nRows);
        lowSetMarkerFont(getMarkerFont());
        return "";
    }

    /**
     * This is a hook for subclasses, called with the font number after the image list is reloaded.
     */
    String lowSetMarkerFont(int font) {
        return "";
    }
    
    /** 
     * This returns the marker font number currently selected.
     *
     * @return markerFont
     */
    public int getMarkerFont() {
        return markerFont.getSelectedIndex();
    }

    /**
     * This is called when the user presses the '+' 
     * button for the marker font.
     * <br>It assumes there is always a next choice (and always a previous choice).
     *
     * @return "" or error message .
     */
    public String pressMarkerFontPlus() {
        // There is no bounds check here. Going through setMarkerFont2 means only the press is
        // recorded, not an extra setMarkerFont.
        markerFont.select(getMarkerFont() + 1); 
        addToMacro("pressMarkerFontPlus", "");
        return setMarkerFont2(getMarkerFont());
    }

    /**
     * This is called when the user presses the '-' 
     * button for the marker font.
     * <br>It assumes there is always a previous choice (and always a next choice).
     *
     * @return "" or error message
     */
    public String pressMarkerFontMinus() {
        markerFont.select(getMarkerFont() - 1); 
        addToMacro("pressMarkerFontMinus", "");
        return setMarkerFont2(getMarkerFont());
    }

    /**
     * This is called when the user presses the 'Original' button.
     * <br>This isn't undoable (as coded).
     *
     * @return "" or error message
     */
    public String pressOriginal() {
        //this isn't undoable (as coded)
        addToMacro("pressOriginal", "");
        // Only values that differ from the originals are reset. Errors from both steps are joined
        // with String2.setError.
        String sb = "";
        if (getMarkerFont() != originalFont) 
            sb = setMarkerFont2(originalFont);

        //if it is current, don't recycle it
        if (getMarkerType() != originalChar) 
            sb = String2.setError(sb, setMarkerType2(originalChar));
        return sb;
    }

    /**
     * Call parent.requestFocus() and then dispose of this window.
     * @return ""
     */
    public String pressCloseWindow() {
        parent.requestFocus();  //before dispose
        return super.pressCloseWindow();
    }

    /**
     * Adds to the macros via parent.
     */
    public void addToMacro(String name, String parameters) { 
        parent.addToMacro(macroPrefix + name, parameters);
    }

    public static String isMethod(String name) {
        if (name.equals("setMarkerType"))       return "s(d)";
        if (name.equals("getMarkerType"))       return "d()";
        if (name.equals("setMarkerFont"))       return "s(d)";
        if (name.equals("getMarkerFont"))       return "d()";
        if (name.equals("pressMarkerFontPlus"))      return "s()";
        if (name.equals("pressMarkerFontMinus"))     return "s()";
        if (name.equals("pressOriginal"))           return "s()";
        if (name.equals("pressCloseWindow"))           return "s()";
        return ""; //"" indicates isMethod doesn't know about 'name'
    }

    /**
     * This processes a macro method call.
     * 
     * @param methodName
     * @param parameterS
     * @return result (still may be "" if no error)
     */
    public String processMethod(String methodName, String parameterS[]) {
        int nPar = parameterS == null? 0 : parameterS.length;
        if (      methodName.equals("setMarkerType") && nPar == 1) 
            return setMarkerType(String2.toInt(parameterS[0]));
        else if ( methodName.equals("getMarkerType") && nPar == 0) 
            return "" + getMarkerType(); 
        else if ( methodName.equals("setMarkerFont") && nPar == 1) 
            return setMarkerFont(String2.toInt(parameterS[0])); 
        else if ( methodName.equals("getMarkerFont") && nPar == 0) 
            return "" + getMarkerFont(); 
        else if ( methodName.equals("pressMarkerFontPlus") && nPar == 0) 
            return pressMarkerFontPlus(); 
        else if ( methodName.equals("pressMarkerFontMinus") && nPar == 0) 
            return pressMarkerFontMinus(); 
        else if ( methodName.equals("pressOriginal") && nPar == 0) 
            return pressOriginal(); 
        else if ( methodName.equals("pressCloseWindow") && nPar == 0) 
            return pressCloseWindow(); 
        return Translate.MethodNotRecognized + methodName + 
            " with " + nPar + " parameters.";
    }


    /**
     * The constructor.
     *
     * @param tCoPlot a reference a pCoPlot.
     * @param tParent the parent that receives focus and macro additions.
     * @param tAddToMacroPrefix this is used by addToMacro
     * @param title the dialog's title
     * @param tOriginalFont the original marker font
     * @param tOriginalChar the original marker type
     */
    public PDMarkerType(
        CoPlot tCoPlot, 
        AddToMacroRequestFocus tParent, 
        String tAddToMacroPrefix,
        String title, 
        int tOriginalFont, int tOriginalChar) {

        super(tCoPlot, title, false);
        coPlot = tCoPlot;
        parent = tParent;
        macroPrefix = tAddToMacroPrefix;
        originalFont = tOriginalFont;
        originalChar = tOriginalChar;       
    

        //a keyListener shared by lots of components
        keyListener = new KeyAdapter() { 
            public void keyPressed(KeyEvent ek) {
                if (ek.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    ek.consume();
                } else if (ek.getKeyCode() == KeyEvent.VK_ENTER) {
                    Object obj = ek.getSource();
                    if (obj == markerFontPlus)
                        pressMarkerFontPlus();
                    else if (obj == markerFontMinus)
                        pressMarkerFontMinus();
                    else if (obj == original)
                        pressOriginal();
                    else if (obj == close)
                        pressCloseWindow();
                } else if (coPlot.pressMacroKey(ek.getKeyCode(), ek.getModifiers())) {
                    ek.consume();
                }
            }
        };

        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object o = e.getSource();
                if (e.getSource() == imageList) {
                    // This is the column-by-column inverse of lastIndex / nRows and lastIndex %
                    // nRows.
                    int index = imageList.getSelectedColumn() * nRows +
                                imageList.getSelectedRow();
                    //doubleclick?
                    long nowTime = System.currentTimeMillis();
                    // A click on the cell that is already selected counts as a double click, which
                    // closes the dialog, if it comes within the double-click interval of the
                    // previous click. A click on a new cell selects it.
                    if (index == lastIndex) {
                        //check for double click (which is like pressing close)   
                        if (nowTime - lastTime < O2.getDoubleClickMS()) { //ms
                            pressCloseWindow();
                        }
                    } else {
                        setMarkerType(index + 32); 
                    }
                    // This is updated on every click, so clicking a new cell and then clicking it
                    // again quickly also closes the dialog.
                    lastTime = nowTime;
                }
            }
        };

        mouseListener = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                Object o = e.getSource();
                if (o instanceof O2Button) {
                    ((O2Button)o).requestFocus();
                    if (o == markerFontPlus)
                        pressMarkerFontPlus();
                    else if (o == markerFontMinus)
                        pressMarkerFontMinus();
                    else if (o == original)
                        pressOriginal();
                    else if (o == close)
                        pressCloseWindow();
                    e.consume();
                }
            }
            public void mouseEntered(MouseEvent e) {
                Object o = e.getSource();
                PTranslate pTranslate = coPlot.pTranslate;
                if (o == markerFont || o == markerFontPlus || o == markerFontMinus) 
                    coPlot.setStatusSpecify(pTranslate.theMarkerFont());
                else if (o == imageList) 
                    coPlot.setStatusSpecify(pTranslate.theMarkerType());
                else if (o == original) 
                    coPlot.setStatusLine(pTranslate.originalMarkerType());
                else if (o == close) 
                    coPlot.setStatusLine(pTranslate.close());
            }
            public void mouseExited(MouseEvent e) {
                coPlot.setStatusLine(" ");
            }
        };

        itemListener = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getSource() == markerFont) {
                    // A user choice goes through setMarkerFont, so it is recorded in the macro.
                    setMarkerFont(getMarkerFont());
                }
            }
        };

        //normal components
        O2Label label = new O2Label("Marker Font: ");

        // This must exist before imageList is built, because the image name comes from
        // getMarkerFont().
        markerFont = coPlot.drawing.path.fontChoice(originalFont);

        markerFont.addItemListener(itemListener);
        markerFont.addKeyListener(keyListener);
        markerFont.addMouseListener(mouseListener);

        markerFontPlus  = newButton("+");
        markerFontMinus = newButton("-");

        // This must be set before the image list is built, because its starting selection comes
        // from lastIndex.
        lastIndex = Math2.minMax(32, 127, originalChar) - 32;
        imageList = new O3ImageList(
            System.getProperty("cohort"), 
            "fs" + coPlot.drawing.path.getTextFontName(getMarkerFont()) + ".gif",
            25, 40, cellSize, cellSize,   //cellSize=20
            nColumns, nRows, lastIndex / nRows, lastIndex % nRows);
        imageList.addActionListener(actionListener);
        imageList.addMouseListener(mouseListener);
 
        original = newButton("Original");
        close    = newButton("Close");

        WindowListener windowListener = new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                pressCloseWindow();
            }
        };
        addWindowListener(windowListener);


        //layout
        //**** get components on screen ****
        panel.setLayout(new GridBagLayout());
        int row = 0;
        //0 +---------------------------------------------------------------+
        //1 | label markerFont markerFontPlus markerFontMinus               |
        O2.constrain(panel, O2.getCorner(),        0, row, 1,1, 0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, label,        1,++row, 1,1, 0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, markerFont,   2, row,  1,1, 1,0,0, 100);
        O2.constrain(panel, markerFontPlus,   3, row,  1,1, 0,0,0, 100);
        O2.constrain(panel, markerFontMinus,  4, row,  1,1, 0,0,0, 100);

        //2 | label                                                         |
        O2.constrain(panel, O2.getCorner(), 1, ++row, 1,1, 0,0,0, GridBagConstraints.WEST);

        //3 | imageList                                                     |
        O2.constrain(panel, imageList,    1, ++row, 4,1, 0,0,0, GridBagConstraints.CENTER);

        //4 | label                                                         |
        O2.constrain(panel, O2.getCorner(), 1, ++row, 1,1, 0,0,0, GridBagConstraints.WEST);

        //5 | original                                              close   |
        O2.constrain(panel, original,     1, ++row, 1,1, 0,0,0, GridBagConstraints.WEST);
        // close spans columns 2..4 so it can sit at the right edge under the plus and minus
        // buttons.
        O2.constrain(panel, close,        2, row, 3,1, 0,0,0, GridBagConstraints.EAST);

        //6 +---------------------------------------------------------------+
        O2.constrain(panel, O2.getCorner(),         5, ++row, 1,1, 0,0,0, GridBagConstraints.WEST);

        packO2BufferedPanel(panel, markerFont);
    }
}
