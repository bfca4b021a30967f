/*
 * Dialog that saves the current drawing and then packs every file the drawing lists into one .zip
 * archive, or copies that list to the clipboard. It works in two stages: pressSaveTheDrawing saves
 * through coPlot, fills listOfFiles and the list widget, and enables the other controls;
 * createZipFile then resolves the name in nameForZipFile and writes each listed file as a
 * compressed entry. Most actions record themselves through addToMacro, and isMethod plus
 * processMethod let a macro replay them by name and parameter count. PDZipKeyAdapter,
 * PDZipMouseAdapter and PDZipWindowAdapter route user events to the press methods.
 */
package com.selvinex;

import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class PDZip extends BufferedResetableDialog {

    CoPlot coPlot;
    String pdClassName;
    Drawing drawing;

    O2Button saveTheDrawing, browse, createZipFile, putOnClipboard, close;
    O2TextField nameForZipFile;
    /**
     * Last name known to this dialog, compared by changeNameForZipFile to decide whether a name
     * change is worth recording in the macro.
     */
    String oNameForZipFile = "";
    O2List list;
    /**
     * Stays null until the drawing has been saved once here, so it doubles as the flag that blocks
     * a second save and makes createZipFile do nothing before then.
     */
    ArrayString listOfFiles;

    public void setInitialFocus() {
        saveTheDrawing.requestFocus();
    }

    public String pressSaveTheDrawing() {
        addToMacro("pressSaveTheDrawing", "");
        // Only the first successful save fills the list; later presses are still recorded but
        // change nothing.
        if (listOfFiles != null)
            return "";
        coPlot.cancelRedraw();
        String s = coPlot.fileSave();
        // A non-empty result from fileSave is an error message; listOfFiles stays null so the user
        // can press the button again.
        if (s.length() > 0) {
            coPlot.showBadNewsDialog(s);
            return s;
        }

        //set up the list of files  
        listOfFiles = drawing.getListOfFiles();
        for (int i = 0; i < listOfFiles.getSize(); i++)
            list.add(listOfFiles.get(i));

        //set enable now
        saveTheDrawing.setEnabled(false);
        list.setEnabled(true);
        list.requestFocus();
        nameForZipFile.setEnabled(true);
        browse.setEnabled(true);
        createZipFile.setEnabled(true);
        putOnClipboard.setEnabled(true);
        return "";
    }

    /**
     * Builds the default archive path from the drawing's directory and file name, with the
     * extension forced to .zip.
     */
    public String getSuggestedNameForZipFile() {
        return File2.forceExtension(
               coPlot.drawing.getFileDirectory() + 
               coPlot.drawing.getFileName(), 
               ".zip");
    }

    /**
     * Reached when Enter is pressed in the text field or a macro replays it; unlike
     * changeNameForZipFile it records unconditionally and writes the archive at once.
     */
    public String setNameForZipFile(String name) {
        nameForZipFile.setText(name);
        oNameForZipFile = name;
        addToMacro("setNameForZipFile", String2.quote(name));
        return createZipFile();
    }

    public String changeNameForZipFile(String newName) {
        nameForZipFile.setText(newName);
        // Recording only real changes keeps repeated presses of Create Zip File from filling the
        // macro with identical name steps.
        if (!newName.equals(oNameForZipFile))
            addToMacro("changeNameForZipFile", String2.quote(newName));
        oNameForZipFile = newName;
        return "";
    }

    public String getNameForZipFile() {
        return nameForZipFile.getText();
    }

    /**
     * Not recorded in the macro and not dispatched by processMethod; a name picked here reaches a
     * macro only through the changeNameForZipFile call that pressCreateZipFile makes.
     */
    public String pressBrowse() {
        //suggest oNameForZipFile
        if (getNameForZipFile().trim().length() == 0) {
            oNameForZipFile = getSuggestedNameForZipFile();
            nameForZipFile.setText(oNameForZipFile);
        }

        //get the dir for the open dialog
        String startDir = File2.hasDirPart(getNameForZipFile())? 
            File2.dirPart(getNameForZipFile()) :
            coPlot.drawing.getFileDirectory();
        if (startDir.length() == 0)
            startDir = File2.getCurrentDirectory();

        //get the name
        String s = O2.fileDialog(coPlot, "Name For Zip File", FileDialog.SAVE,
            startDir, "*.zip");
        // An empty result means the dialog was cancelled, so the field keeps its previous text.
        if (s.length() == 0)
            return "";

        //set nameForZipFile
        s = File2.forceExtension(s, ".zip");
        nameForZipFile.setText(s);
        oNameForZipFile = s;
        return "";
    }

    public String pressCreateZipFile() { 
        // Recording the current text first means a replayed macro sets the same name before it
        // creates the archive.
        changeNameForZipFile(getNameForZipFile()); 

        addToMacro("pressCreateZipFile", "");
        return createZipFile();
    }

    public String createZipFile() {
        if (listOfFiles == null)
            return ""; 

        //make the zip file;
        String msg = pdClassName + ".createZipFile";
        String err = "";
        O2.setWaitCursor(this);
        try {
            // Name resolution: a bare name such as plots gets the drawing's directory, for example
            // /work/ giving /work/plots; if the drawing has no directory either, the current
            // directory is prefixed; then the .zip extension is forced and written back to the
            // field.
            String oName = getNameForZipFile().trim();

            //Is there a name for the zip file?
            if (err.length() == 0) {
                if (File2.namePart(oName).length() == 0)
                    err = MustBe.notNull(msg, "Name For Zip File");
                else {
                    //add directory?
                    if (!File2.hasDirPart(oName))
                        oName = coPlot.drawing.getFileDirectory() + oName;
                    if (!File2.hasDirPart(oName))
                        oName = File2.getCurrentDirectory() + oName;
                    oName = File2.forceExtension(oName, ".zip");
                    nameForZipFile.setText(oName);
                    oNameForZipFile = oName;
                }
            }

            //write the zip file with the files
            if (err.length() == 0) {
                // Files are copied through this 1024-byte buffer, so large files are never held in
                // memory whole.
                byte buffer[] = new byte[1024];
                ZipOutputStream out = new ZipOutputStream(new FileOutputStream(oName));
                out.setLevel(Deflater.BEST_COMPRESSION);
                try {
                    for (int i = 0; i < listOfFiles.getSize(); i++) {
                        String s = listOfFiles.get(i); //each fileName
                        // Drive information is dropped from each entry name, while the full path
                        // is still used below to read the file and its modification time.
                        String shortS = File2.removeDriveInfo(s);
                        ZipEntry ze = new ZipEntry(shortS);
                        ze.setTime((new File(s)).lastModified());
                        out.putNextEntry(ze);
                        FileInputStream in = new FileInputStream(s);
                        // Closing the input in finally releases each file even when a read or
                        // write fails partway.
                        try {
                            int len; //bytes read
                            while ((len = in.read(buffer)) > 0) 
                                out.write(buffer, 0, len); 
                        } finally {
                            in.close();
                        }
                        out.closeEntry();
                    }
                } catch (Throwable t) {
                    // A failure on any file stops the loop, but the archive stream is still closed
                    // on the next line; a failure opening or closing the stream itself is caught
                    // by the outer handler.
                    err = MustBe.throwable(msg, t);
                }
                out.close();
            }
        } catch (Throwable t) {
            err = MustBe.throwable(msg, t);
        }
        // The cursor is restored on both paths before any dialog is shown.
        O2.setDefaultCursor(this); 

        if (err.length() == 0) {
            coPlot.setStatusLine(".zip file successfully saved.");
            tryToClose();
        } else {
            coPlot.setStatusLine("An error occurred while saving the .zip file.");
            coPlot.showBadNewsDialog(err);
        }
        // Empty on success, otherwise the message also shown in the error dialog.
        return err;
    }

    public String pressPutOnClipboard() {
        addToMacro("pressPutOnClipboard", "");
        String s = "";
        int n = list.getItemCount();
        for (int i = 0; i < n; i++)
            s += list.getItem(i) + (i < n - 1? ",\n" : "\n");
        O2.setClipboard(s);
        return "";
    }

    //macro methods
    public void addToMacro(String shortMethodName, String param) {
        coPlot.addToMacro(pdClassName + "." + shortMethodName, param);
    }


    //method translation routines
    public static String isMethod(String method) {
        // Each recognised name maps to its signature, s() for no arguments and s(s) for one string
        // argument; an empty result marks a name macros cannot call.
        if (method.equals("pressSaveTheDrawing")) return "s()";
        if (method.equals("setNameForZipFile")) return "s(s)";
        if (method.equals("changeNameForZipFile")) return "s(s)";
        if (method.equals("getNameForZipFile")) return "s()";
        if (method.equals("pressCreateZipFile")) return "s()";
        if (method.equals("pressPutOnClipboard")) return "s()";
        if (method.equals("pressCloseWindow")) return "s()";
        return "";
    }

    /**
     * Dispatch requires both the name and the argument count to match, so a known name with the
     * wrong count falls through to the not-recognised message.
     */
    public String processMethod(String s, String params[]) {
        int n = params == null? 0 : params.length;

        if (s.equals("pressSaveTheDrawing") && n == 0) return pressSaveTheDrawing();
        if (s.equals("setNameForZipFile") && n == 1) return setNameForZipFile(params[0]);
        if (s.equals("changeNameForZipFile") && n == 1) return changeNameForZipFile(params[0]);
        if (s.equals("getNameForZipFile") && n == 0) return getNameForZipFile();
        if (s.equals("pressCreateZipFile") && n == 0) return pressCreateZipFile();
        if (s.equals("pressPutOnClipboard") && n == 0) return pressPutOnClipboard();
        if (s.equals("pressCloseWindow") && n == 0) return pressCloseWindow();
        return Translate.MethodNotRecognized + s + " with " + n + " parameters.";
    }

    /*PDZip constructor*/
    PDZip(CoPlot coPlot, String title, String pdClassName) {
    super(coPlot, title, false);
    this.coPlot = coPlot;
    drawing = this.coPlot.drawing;
    this.pdClassName = pdClassName;

    //do layout
    setResizable(false);
    setLayout(new GridBagLayout());

    //adapters
    PDZipKeyAdapter keyAdapter = new PDZipKeyAdapter(this);
    ActionListener textFieldActionListener = new ActionListener() {
        public void actionPerformed(ActionEvent event) {
            if      (event.getSource() == nameForZipFile)   setNameForZipFile(getNameForZipFile());
        }};
    PDZipMouseAdapter mouseAdapter = new PDZipMouseAdapter(this);  //for buttons

    O2Panel p1 = O2.multiLineLabel(coPlot.pTranslate.saveAsZipMessage1() + "\n" +
        "     (" + coPlot.drawing.getFileDirectory() + coPlot.drawing.getFileName() + ").",
        0, false, coPlot.getScreenFontSize());
    saveTheDrawing = new O2Button("Save The Drawing");
    saveTheDrawing.addMouseListener(mouseAdapter); //button
    saveTheDrawing.addKeyListener(keyAdapter); //button
    O2Panel p2 = O2.multiLineLabel(coPlot.pTranslate.saveAsZipMessage2(), 
        0, false, coPlot.getScreenFontSize());
    list = new O2List(10);
    // Every control except Save The Drawing and Close starts disabled; pressSaveTheDrawing enables
    // them once the file list is known.
    list.setEnabled(false);
    O2Label label1 = new O2Label("Name For Zip File: ");
    nameForZipFile = new O2TextField(getSuggestedNameForZipFile(), 20);
    nameForZipFile.addActionListener(textFieldActionListener); //nameForZipFile
    nameForZipFile.addKeyListener(keyAdapter); //textField
    nameForZipFile.setEnabled(false);
    browse = new O2Button("Browse");
    browse.addMouseListener(mouseAdapter); //button
    browse.addKeyListener(keyAdapter); //button
    browse.setEnabled(false);
    createZipFile = new O2Button("Create Zip File");
    createZipFile.addMouseListener(mouseAdapter); //button
    createZipFile.addKeyListener(keyAdapter); //button
    createZipFile.setEnabled(false);
    putOnClipboard = new O2Button("Put List On Clipboard");
    putOnClipboard.addMouseListener(mouseAdapter); //button
    putOnClipboard.addKeyListener(keyAdapter); //button
    putOnClipboard.setEnabled(false);
    close = new O2Button("Close");
    close.addMouseListener(mouseAdapter); //button
    close.addKeyListener(keyAdapter); //button
    addWindowListener(new PDZipWindowAdapter(this));

    //set layout   //x, y, width, height
    O2.constrain(this, O2.getCorner(),       0,  0, 1, 1, 0,0,0, GridBagConstraints.WEST); 
    O2.constrain(this, p1,                   1,  1, 4, 1, 0,0,0, 100); 
    O2.constrain(this, saveTheDrawing,       2,  2, 1, 1, 0,0,0, 100); 
    O2.constrain(this, O2.getCorner(),       1,  3, 1, 1, 1,0,0, GridBagConstraints.WEST); 
    O2.constrain(this, p2,                   1,  4, 4, 1, 0,0,0, 100); 
    O2.constrain(this, list,                 2,  5, 3, 1, 0,0,0, 100); 
    O2.constrain(this, putOnClipboard,       2,  6, 2, 1, 0,0,0, GridBagConstraints.WEST); 
    O2.constrain(this, O2.getCorner(),       3,  7, 1, 1, 1,0,0, GridBagConstraints.WEST); 
    O2.constrain(this, label1,               2,  8, 1, 1, 0,0,0, GridBagConstraints.WEST); 
    O2.constrain(this, nameForZipFile,       3,  8, 2, 1, 0,0,0, 100); 
    O2.constrain(this, createZipFile,        2,  9, 1, 1, 0,0,0, 100); 
    O2.constrain(this, browse,               4,  9, 1, 1, 0,0,0, 100); 
    O2.constrain(this, O2.getCorner(),       0, 10, 1, 1, 0,0,0, GridBagConstraints.WEST); 
    O2.constrain(this, close,                4, 11, 1, 1, 0,0,0, 100); 
    O2.constrain(this, O2.getCorner(),       5, 12, 1, 1, 0,0,0, GridBagConstraints.WEST); 

    O2Window.pack(this); 
     
}    //end PDZip constructor
 
}
