package com.selvinex;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** This defines the PDPathAliases dialog window (a guiFrame). */
class PDPathAliases extends ResetableDialog {

    CoPlot coPlot;
    Drawing drawing;

    /**
     * nMax must be assigned before the array initializers below, which use it as their length.
     */
    int nMax = Drawing.getNPathAliases();
    O2BufferedPanel panel = new O2BufferedPanel();
    O2TextField pathAlias[] = new O2TextField[nMax];
    O2TextField realPath[] = new O2TextField[nMax];
    O2Button    pathAliasASCII[] = new O2Button[nMax];
    O2Button    realPathASCII[] = new O2Button[nMax];
    /**
     * oPathAlias and oRealPath use the same 0-based index as the field arrays, while every public
     * method takes a 1-based "which".
     */
    String oPathAlias[]      = new String[nMax];
    String oRealPath[]       = new String[nMax];
    O2Button    suggestRealPaths;
    O2Button    close;
    ResetableDialog rDialog;  //a second level dialog

    public void setInitialFocus() {
        // realPath[0] assumes nMax is at least 1.
        panel.requestFocus();
        realPath[0].requestFocus();
    }

    /**
     * This sets the pathAlias.
     * 
     * @param which 1.. 
     * @param newPathAlias  the new path alias
     * @return "" if successful, or the error message
     */
    public String setPathAlias(int which, String newPathAlias) {
        // Only one second-level dialog may be open. If it refuses to close, its error is returned
        // and nothing here changes.
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0)
            return error;
        newPathAlias = Drawing.validatePathAlias(newPathAlias);

        if (which >= 1 && which <= nMax) {
            pathAlias[which - 1].setText(newPathAlias);
            // Unlike changePathAlias, this records a macro step even when the value is unchanged.
            addToMacro("setPathAlias", which + ", \"" + String2.addSlashToQuotes(newPathAlias) + "\"");
            // oPathAlias holds the last recorded value, which changePathAlias compares against.
            oPathAlias[which - 1] = newPathAlias;
        } else {
            return MustBe.between("pdPathAliases.setPathAlias", "which", 
                which, 1.0, nMax);
        }
        return "";
    }

    /**
     * This changes the pathAlias, adding it to the macro only if it
     * differs from the previous value.
     * 
     * @param which 1.. 
     * @param newPathAlias  the new path alias
     * @return "" if successful, or the error message
     */
    public String changePathAlias(int which, String newPathAlias) {
        // This does not close the second-level dialog first, so pressCloseWindow can call it while
        // a TDASCII dialog is open.
        newPathAlias = Drawing.validatePathAlias(newPathAlias);

        if (which >= 1 && which <= nMax) {
            pathAlias[which - 1].setText(newPathAlias);
            if (!newPathAlias.equals(oPathAlias[which - 1])) {
                addToMacro("changePathAlias", which + ", \"" + 
                    String2.addSlashToQuotes(newPathAlias) + "\"");
            }
            oPathAlias[which - 1] = newPathAlias;
        } else {
            return MustBe.between(
                "pdPathAliases.changePathAlias", "which", 
                which, 1.0, nMax);
        }
        return "";
    }

    /** This gets the pathAlias.
        Returns empty string if trouble. */
    public String getPathAlias(int which) {
        if (which >= 1 && which <= nMax)
            return pathAlias[which - 1].getText();
        else 
            return "";
    }

    /**
     * This handles a press of a pathAliasASCII button
     *
     * @param which 1..
     * @return "" if successful, or the error message
     */
    public String pressPathAliasASCII(int which) {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0)
            return error;
        if (which >= 1 && which <= nMax) {
            // The TDASCII dialog is given the text field itself, so its edits land in that field.
            rDialog = new TDASCII(coPlot, this, pathAlias[which - 1]); 
            O2.showOffsetWindow(rDialog, getBounds());
            GUI.setInitialFocus(rDialog);
            return "";
        }
        return "";
    }

    /**
     * This sets the realPath.
     * 
     * @param which 1.. 
     * @param newRealPath  the new real path
     * @return "" if successful, or the error message
     */
    public String setRealPath(int which, String newRealPath) {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0)
            return error;
        newRealPath = Drawing.validateRealPath(newRealPath);

        if (which >= 1 && which <= nMax) {
            realPath[which - 1].setText(newRealPath);
            addToMacro("setRealPath", which + ", \"" + String2.addSlashToQuotes(newRealPath) + "\"");
            oRealPath[which - 1] = newRealPath;
        } else {
            return MustBe.between("pdPathAliases.setRealPath", "which", 
                which, 1.0, nMax);
        }
        return "";
    }

    /**
     * This changes the realPath, adding it to the macro only if it
     * differs from the previous value.
     * 
     * @param which 1.. 
     * @param newRealPath  the new real path
     * @return "" if successful, or the error message
     */
    public String changeRealPath(int which, String newRealPath) {
        newRealPath = Drawing.validateRealPath(newRealPath);

        if (which >= 1 && which <= nMax) {
            realPath[which - 1].setText(newRealPath);
            if (!newRealPath.equals(oRealPath[which - 1])) {
                addToMacro("changeRealPath", which + ", \"" + 
                    String2.addSlashToQuotes(newRealPath) + "\"");
            }
            oRealPath[which - 1] = newRealPath;
        } else {
            return MustBe.between("pdPathAliases.changeRealPath", "which", 
                which, 1.0, nMax);
        }
        return "";
    }

    /** This gets the realPath.
        Returns empty string if trouble. */
    public String getRealPath(int which) {
        if (which >= 1 && which <= nMax)
            return realPath[which - 1].getText();
        else 
            return "";
    }

    /**
     * This handles a press of a realPathASCII button
     *
     * @param which 1..
     * @return "" if successful, or the error message
     */
    public String pressRealPathASCII(int which) {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0)
            return error;
        if (which >= 1 && which <= nMax) {
            rDialog = new TDASCII(coPlot, this, realPath[which - 1]); 
            O2.showOffsetWindow(rDialog, getBounds());
            GUI.setInitialFocus(rDialog);
            return "";
        }
        return "";
    }

    /**
     * This makes some suggestions for real paths (based on the dataFileNames
     * and any existing aliases).
     * 
     * @return "" if successful, or the error message
     */
    public String pressSuggestRealPaths() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0)
            return error;
        // The macro records only the button press, so a replay recomputes the suggestions from the
        // drawing's file list at that time.
        addToMacro("pressSuggestRealPaths", "");

        //if either is empty, clear both the pathAlias and realPath TextFields
        for (int i = 1; i <= nMax; i++) {
            if (getPathAlias(i).length() == 0 || 
                getRealPath(i).length() == 0) {
                realPath[i - 1].setText("");
                pathAlias[i - 1].setText("");
            }
        }

        //find dataFileNames that have directories and aren't already specified
        ArrayString fileNames = drawing.getListOfFiles();
        for (int f = 0; f < fileNames.getSize(); f++) {
            if (File2.hasDirPart(fileNames.get(f))) {
                String val = File2.dirPart(fileNames.get(f));

                //see if that realPath exists or find earliest blank one
                boolean exists = false;
                int firstBlank = 0;
                // Scanning downward from nMax leaves firstBlank at the lowest blank slot; with
                // slots 2 and 5 blank it ends as 2. A value of 0 means no slot is blank, so
                // nothing is entered.
                for (int i = nMax; i >= 1; i--) {  //must find earliest blank one
                    if (getRealPath(i).length() == 0)
                        firstBlank = i;
                    else if (getRealPath(i).equals(val))
                        exists = true; 
                }

                //if not exist and there is an firstBlank, enter it
                if (firstBlank > 0 && !exists) {
                    // Only the real path is filled in; the matching alias stays empty, and the
                    // drawing is not updated until pressCloseWindow.
                    realPath[firstBlank - 1].setText(val);
                }
            }
        }

        return "";
    }

    /** This tries to close the second level dialog (if any),
     * then closes this window.
     * 
     * @return "" if all okay, or the error message
     */
    public String tryToClose() {
        // Unlike pressCloseWindow, this does not copy the text fields into the drawing.
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0)
            return error;

        lowClose();
        return "";
    }

    /** 
     * PDPathAliases overrides this 
     * to ensure that pathAlias's and realPath's are set.
     * 
     * @return "" if all okay, or the error message
     */
    public String pressCloseWindow() {
        //ensure pathAliases are set
        for (int i = 1; i <= nMax; i++) {
            // changePathAlias and changeRealPath write the validated text back into the field, so
            // the getters on the next two lines hand the drawing validated values. They also
            // record a macro step only for values that differ from the last recorded ones.
            changePathAlias(i, getPathAlias(i));
            changeRealPath(i, getRealPath(i));
            drawing.setPathAlias(i, getPathAlias(i));
            drawing.setRealPath(i, getRealPath(i));
        }

        // The fields are committed to the drawing before the superclass closes the window.
        return super.pressCloseWindow();
    }

    public void addToMacro(String method, String params) {
        // Every recorded step is prefixed "pdPathAliases." so that a replay can route it back to
        // this dialog.
        coPlot.addToMacro("pdPathAliases." + method, params);
    }

    /** 
     * This returns the macro signature info (e.g., "s(d,s)") 
     * for a method that can be used in a macro.
     * 
     * @param shortName  the short name (e.g., setPathAlias) for a method that
     *   is intended to be used in a macro
     * @return The macro signature info (e.g., "s(d,s)")
     *   or "" if it isn't an appropriate method.
     */
    public static String isMethod(String shortName) {
// Each name listed here must have a branch with the matching parameter count in processMethod; "d"
// marks the 1-based index and "s" a string.
if (shortName.equals("setPathAlias")) return "s(d,s)";    
if (shortName.equals("changePathAlias")) return "s(d,s)";    
if (shortName.equals("getPathAlias")) return "s(d)";    
if (shortName.equals("setRealPath")) return "s(d,s)";    
if (shortName.equals("changeRealPath")) return "s(d,s)";    
if (shortName.equals("getRealPath")) return "s(d)";    
if (shortName.equals("pressSuggestRealPaths")) return "s()";    

if (shortName.equals("pressCloseWindow")) return "s()";    

return "";  }

    /** 
     * This is called when a macro tries to invoke a method 
     * on this object.
     * If the method doesn't return a value, return "".
     *
     * @param shortName
     * @param params may be null
     * @return the return value (for some methods, it is the empty string "")
     *     or an error message.
     */
    public String processMethod(String shortName, String params[]) {
        // A call matches only when both the name and the exact parameter count agree; otherwise it
        // falls through to the not-recognized message.
        int nParams = params == null? 0 : params.length;
        if (shortName.equals("setPathAlias") && 
            nParams == 2)
            return setPathAlias(
                String2.toInt(params[0]), 
                params[1]);
        if (shortName.equals("changePathAlias") && 
            nParams == 2)
            return changePathAlias(
                String2.toInt(params[0]), 
                params[1]);
        if (shortName.equals("getPathAlias") && 
            nParams == 1)
            return getPathAlias(
                String2.toInt(params[0]));

        if (shortName.equals("setRealPath") && 
            nParams == 2)
            return setRealPath(
                String2.toInt(params[0]), 
                params[1]);
        if (shortName.equals("changeRealPath") && 
            nParams == 2)
            return changeRealPath(
                String2.toInt(params[0]), 
                params[1]);
        if (shortName.equals("getRealPath") && 
            nParams == 1)
            return getRealPath(
                String2.toInt(params[0]));
        if (shortName.equals("pressSuggestRealPaths") && 
            nParams == 0)
            return pressSuggestRealPaths();

        if (shortName.equals("pressCloseWindow") && 
            nParams == 0)
            return pressCloseWindow();


        return Translate.MethodNotRecognized + shortName + 
            " with " + nParams + " parameters.";
    }

    /** Constructor. */
    PDPathAliases(CoPlot coPlot) {

        super(coPlot, "Screen : Path Aliases", false);
        this.coPlot = coPlot;
        drawing = this.coPlot.drawing;

        KeyAdapter keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    event.consume();
                } else if (event.getKeyCode() == KeyEvent.VK_ENTER) {
                    Object source = event.getSource();
                    for (int i = 0; i < nMax; i++) {
                        if (source == pathAliasASCII[i]) pressPathAliasASCII(i+1);
                        if (source == realPathASCII[i]) pressRealPathASCII(i+1);
                    }
                    if (source == close) pressCloseWindow();
                    if (source == suggestRealPaths) pressSuggestRealPaths();
                } else if (coPlot.pressMacroKey(event.getKeyCode(), event.getModifiers())) {
                    event.consume();
                }
            }
        };
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                Object source = event.getSource();
                for (int i = 0; i < nMax; i++) {
                    // Pressing Enter in a field re-sets it to its own validated text and records a
                    // setPathAlias or setRealPath step.
                    if (source == pathAlias[i])  setPathAlias(i+1, getPathAlias(i+1));
                    if (source == realPath[i])   setRealPath( i+1, getRealPath( i+1));
                }
            }
        };

        MouseAdapter mouseListener = new MouseAdapter() {
            public void mousePressed(MouseEvent event) {
                Object source = event.getSource();
                // Only buttons get this listener, so this check just guards the comparisons below.
                if (!(source instanceof O2Button))
                    return;
                for (int i = 0; i < nMax; i++) {
                    if (source == pathAliasASCII[i]) pressPathAliasASCII(i+1);
                    if (source == realPathASCII[i]) pressRealPathASCII(i+1);
                }
                if (source == close) pressCloseWindow();
                if (source == suggestRealPaths) pressSuggestRealPaths();
                event.consume();
            }
        };
  
        //populate the panel
        O2Panel headPanel = O2.multiLineLabel(this.coPlot.pTranslate.pathAliasesMessage(),
            0, false, this.coPlot.getScreenFontSize());
        O2Label pathAliasLabel = new O2Label("Path Alias:"); 
        O2Label realPathLabel = new O2Label("Real Path:"); 

        for (int i = 0; i < nMax; i++) {
            pathAlias[i] = new O2TextField(drawing.getPathAlias(i + 1), 14); 
            pathAlias[i].addActionListener(actionListener);
            pathAlias[i].addKeyListener(keyListener);
            // The baseline is read back from the field just created, so the field must exist
            // before this line.
            oPathAlias[i] = getPathAlias(i + 1); 
            realPath[i] = new O2TextField(drawing.getRealPath(i + 1), 14); 
            realPath[i].addActionListener(actionListener);
            realPath[i].addKeyListener(keyListener);
            oRealPath[i] = getRealPath(i + 1); 

            pathAliasASCII[i] = new O2Button("A"); 
            pathAliasASCII[i].addMouseListener(mouseListener);
            pathAliasASCII[i].addKeyListener(keyListener);
            realPathASCII[i] = new O2Button("A"); 
            realPathASCII[i].addMouseListener(mouseListener);
            realPathASCII[i].addKeyListener(keyListener);
        }
        suggestRealPaths = new O2Button("Suggest Real Paths");
            suggestRealPaths.addMouseListener(mouseListener);
            suggestRealPaths.addKeyListener(keyListener);
        close = new O2Button(Translate.closeButton);
            close.addMouseListener(mouseListener);
            close.addKeyListener(keyListener);

        //After all components are created, add window listener and pack
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                // Closing from the window frame also goes through pressCloseWindow, so field
                // values still reach the drawing.
                pressCloseWindow();
            }
        });
        panel.setLayout(new GridBagLayout());
        O2.constrain(panel, O2.getCorner(),     0, 0,        1, 1, 0, 0, 0, 17);
        O2.constrain(panel, headPanel,          1, 1,        5, 1, 0, 0, 0, 17);
        O2.constrain(panel, realPathLabel,      1, 2,        1, 1, 1, 0, 0, 17);
        O2.constrain(panel, pathAliasLabel,     4, 2,        1, 1, 1, 0, 0, 17);
        // Entry rows start at grid row 4, which leaves row 3 empty below the labels in row 2. The
        // real path sits in column 1 and the alias in column 4, matching their labels.
        for (int i = 0; i < nMax; i++) {
            O2.constrain(panel, realPath[i],          1, i+4,     1, 1, 0, 0, 0, 100);
            O2.constrain(panel, realPathASCII[i],     2, i+4,     1, 1, 0, 0, 0, 100);
            O2.constrain(panel, new O2Label(" = "),   3, i+4,     1, 1, 0, 0, 0, 10);
            O2.constrain(panel, pathAlias[i],         4, i+4,     1, 1, 0, 0, 0, 100);
            O2.constrain(panel, pathAliasASCII[i],    5, i+4,     1, 1, 0, 0, 0, 100);
        }
        O2.constrain(panel, O2.getCorner(),     0, nMax+4, 1, 1, 0, 0, 0, 17);
        O2.constrain(panel, suggestRealPaths,   1, nMax+5, 2, 1, 0, 0, 0, 10);
        O2.constrain(panel, close,              4, nMax+5, 2, 1, 0, 0, 0, 10);
        O2.constrain(panel, O2.getCorner(),     6, nMax+6, 1, 1, 0, 0, 0, 17);
        packO2BufferedPanel(panel, close);
    }

}
