package com.selvinex;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;

/**
 * Stand-in for CoStat, a separate statistics and datafile-editor program that CoPlot opens for
 * a datafile slot (Datafile : n). This small window shows the slot's datafile as a table, and
 * its File : Open : ASCII reads a plain text datafile (a header line of column names, then rows
 * of numbers separated by tabs, commas or spaces; "." for missing) into the slot through Data;
 * its File : Exit closes the window, keeping the data in the slot, and redraws the drawing.
 */
public class CoStat extends Frame {

    CoPlot coPlot;
    /** The datafile slot (1..15) this window edits. */
    int slot;
    TextArea textArea;
    String yourName = "", registrationNumber = "";

    /** The constructor makes the (hidden) window for datafile slot tSlot; showData() fills it. */
    public CoStat(CoPlot tCoPlot, int tSlot) {
        super("CoStat - Datafile " + tSlot);
        coPlot = tCoPlot;
        slot = tSlot;
        textArea = new TextArea("", 20, 72, TextArea.SCROLLBARS_BOTH);
        textArea.setEditable(false);
        textArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
        MenuItem openASCII = new MenuItem("ASCII...");
        openASCII.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                FileDialog fd = new FileDialog(CoStat.this, "File : Open : ASCII", FileDialog.LOAD);
                fd.setVisible(true);
                if (fd.getFile() != null) {
                    String error = openASCII(fd.getDirectory() + fd.getFile());
                    if (error.length() > 0) coPlot.showBadNewsDialog(error);
                }
            }
        });
        MenuItem exit = new MenuItem("Exit");
        exit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                exit();}});
        Menu open = new Menu("Open");
        open.add(openASCII);
        Menu file = new Menu("File");
        file.add(open);
        file.add(exit);
        MenuBar menuBar = new MenuBar();
        menuBar.add(file);
        setMenuBar(menuBar);
        setLayout(new BorderLayout());
        add(textArea, BorderLayout.CENTER);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exit();}});
        pack();
    }

    /** Reads an ASCII datafile into the slot and shows it; "" or an error. */
    public String openASCII(String fullName) {
        Data data = new Data();
        String error = data.readASCII(fullName);
        if (error.length() > 0) return error;
        Drawing drawing = coPlot.drawing;
        drawing.setDatafileName(slot, fullName);
        drawing.datafile = data;
        drawing.setDatafile(slot);
        if (drawing.datafileNameChangeListener != null)
            drawing.datafileNameChangeListener.call("data.nameChange", null);
        showData();
        return "";
    }

    /** Shows the slot's datafile (column names, then the rows) in the text area. */
    void showData() {
        Drawing drawing = coPlot.drawing;
        drawing.getDatafile(slot);
        Data data = drawing.datafile;
        StringBuilder sb = new StringBuilder();
        if (data == null) {
            sb.append("(Datafile " + slot + " is empty. Use File : Open : ASCII.)");
        } else {
            sb.append(drawing.getDatafileName(slot) + "\n");
            for (int col = 1; col <= data.nCols(); col++) 
                sb.append(col == 1? "" : "\t").append(data.getName(col));
            sb.append("\n");
            for (int row = 1; row <= data.nRows(); row++) {
                for (int col = 1; col <= data.nCols(); col++) 
                    sb.append(col == 1? "" : "\t").append(data.getFormattedString(col, row));
                sb.append("\n");
            }
        }
        textArea.setText(sb.toString());
    }

    /** File : Exit: hides the window (the slot keeps its datafile) and redraws the drawing, whose graphs may use it. */
    public void exit() {
        setVisible(false);
        if (coPlot.coStatUsingDatafileSlot == slot) coPlot.coStatUsingDatafileSlot = 0;
        coPlot.conditionalRedraw();
    }

    public void setRegistrationNumber(String s) {registrationNumber = s;}

    public void setYourName(String s) {yourName = s;}

    /** Writes the name and registration number to costat.pref in the user's home directory. */
    public void savePreferences() {
        try {
            FileWriter fw = new FileWriter(new File(System.getProperty("user.home"), "costat.pref"));
            fw.write("yourName=" + yourName + "\nregistrationNumber=" + registrationNumber + "\n");
            fw.close();
        } catch (Exception e) {
            Log.println("CoStat.savePreferences: " + e);
        }
    }

}
