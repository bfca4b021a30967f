/*
 * Shows one group of icons as a grid of 6 columns by 10 rows, lets the user pick a cell, and
 * reports each pick through lowSetName as a name of the form Icons:<group>:<index>. Here
 * lowSetName returns "". The constructor parses the starting name into an original group and
 * index, fills the group choice from CoPlot's icon file names, and loads Icons<group>.gif into an
 * O3ImageList. lastGroup and lastIndex record what is currently shown, so setGroup and setIndex
 * skip their work when nothing changes. Closing returns focus to the dialog that opened this one
 * and then resets that dialog.
 */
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

/**
 * PDIcons is an abstract class used by other classes to let the user
 * pick an icon.
 */
public abstract class PDIcons extends ResetableDialog {

    //constants
    private static final int leftSpace = 20; //space from left edge
    private static final int topSpace = 20;  //space from top edge
    /**
     * The grid has nColumns*nRows = 60 cells. Cell indexes run down each column first, so column =
     * index / nRows and row = index % nRows.
     */
    private static final int nColumns = 6;
    private static final int nRows = 10;
    private static final int cellSize = 34;

    O2BufferedPanel panel = new O2BufferedPanel();
    /**
     * Displays the current group's image and reports each cell selection as an action event.
     */
    O3ImageList  imageList;

    O2Choice        group;

    O2Button        groupPlus, groupMinus, original, close;
    CoPlot coPlot;
    ResetableDialog rDialog;

    /**
     * oName, oGroup and oIndex hold the name the dialog opened with and the group and index parsed
     * from it; pressOriginal uses them to restore that pick.
     */
    String oName;
    String lastGroup;
    String oGroup;
    int lastIndex,  oIndex;
    /**
     * Time of the previous grid selection, compared against the next selection to detect a
     * double-click.
     */
    long lastTime = 0; //for doubleClicks

    /**
     * The listeners are fields so that newButton can attach them. Each one must therefore be
     * created before the first newButton call, as the constructor does.
     */
    KeyAdapter keyListener;
    ActionListener actionListener;
    MouseListener mouseListener;
    ItemListener itemListener;

    /** Set the initial focus. */
    public void setInitialFocus() {
        panel.requestFocus();
        group.requestFocus();
    }

    O2Button newButton(String title) {
        O2Button temp = new O2Button(title);
        temp.addKeyListener(keyListener);
        temp.addMouseListener(mouseListener);
        return temp;
    }

    /** Set current index and return the resulting name. */
    public String setIndex(int index) {return setIndex2(index, true);}

    /** Set current index. 
     * @param tSetName true generates a name and returns that.  
     *   false returns "" and lowSetName must be called later.  */
    private String setIndex2(int index, boolean tSetName) {
        // The index goes to Math2.minMaxDef with the range 0 .. nColumns*nRows - 1 and a default
        // of 0 before it is used.
        index = Math2.minMaxDef(0, nColumns*nRows - 1, 0, index);

        // Reselecting the cell already shown returns "" without calling lowSetName.
        if (index == lastIndex) 
            return "";

        lastIndex = index;
        // Example: index 23 selects column 23 / 10 = 2 and row 23 % 10 = 3.
        imageList.setSelected(lastIndex / nRows, lastIndex % nRows);
        // For example, group X with index 23 produces the name Icons:X:23.
        if (tSetName) 
            return lowSetName("Icons:" + getGroup() + ":" + index);
        return "";
    }

    /** Get index. */
    public int getIndex() {return lastIndex;}

    /** Set current group and return the resulting name. */
    public String setGroup(String tGroup) {return setGroup2(tGroup, true);}

    /** Set current group. 
     * @param tSetName true generates a name and returns that.  
     *    false returns "" and lowSetName must be called later.*/
    private String setGroup2(String tGroup, boolean tSetName) {
        // The comparison below uses whatever the choice selects after this call, not tGroup
        // itself.
        group.select(tGroup);
        if (!getGroup().equals(lastGroup)) {
            lastGroup = getGroup();
            // Loads Icons<group>.gif, for example IconsX.gif, with the cohort system property as
            // the first argument and the current cell kept selected. The literals 20, 20, 34, 34,
            // 6, 10 have the same values as leftSpace, topSpace, cellSize, cellSize, nColumns and
            // nRows.
            imageList.setImage(System.getProperty("cohort"), 
                "Icons" + getGroup() + ".gif", 
                20, 20, //left, top
                34, 34, 6, 10,
                lastIndex / nRows, lastIndex % nRows);
            // A name is produced only when the group actually changed; an unchanged group returns
            // "".
            if (tSetName) 
                return lowSetName("Icons:" + getGroup() + ":" + getIndex());
        }
        return "";
    }

    /** Get group. */
    public String getGroup() {return group.getSelectedItem();}

    /** Press Group + button. */
    public String pressGroupPlus() {
        group.select(group.getSelectedIndex() + 1);
        // setGroup reloads the image and reports a new name only if the selection actually moved.
        setGroup(getGroup());
        return "";
    }

    /** Press Group - button. */
    public String pressGroupMinus() {
        group.select(group.getSelectedIndex() - 1);
        setGroup(getGroup());        
        return "";
    }

    /** This is called to set the name.  
     * This will be overridden by subclasses.
     */
    String lowSetName(String tName) {return "";}

    /** Press Original button. */
    public String pressOriginal() { 
        // Both setters run with tSetName false, so lowSetName is called once, with the original
        // name string exactly as given rather than one rebuilt from group and index.
        setGroup2(oGroup, false);
        setIndex2(oIndex, false);
        return lowSetName(oName);
    }

    /** Return the focus to the rDialog, then close this dialog. */
    public String pressCloseWindow() { 
        // Focus goes back to the opening dialog before this one closes.
        rDialog.requestFocus();
        return super.pressCloseWindow();
    }

    /** Official close method. */
    public void lowClose() {
        super.lowClose();
        // The opening dialog is reset only after this dialog's own close has run.
        rDialog.reset(false, "");
    }

    /** This prevents PDIcons from affecting macro text. */
    public void addToMacro(String command, String parameters) { }

    /** The constructor. */
    public PDIcons(CoPlot tCoPlot, ResetableDialog tRDialog, String tName) {
        super(tCoPlot, "Pick An Icon", false); 
        coPlot = tCoPlot;
        rDialog = tRDialog;
        oName = tName;

        keyListener = new KeyAdapter() { 
            public void keyPressed(KeyEvent e) {
                if (      e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    e.consume();
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    Object source = e.getSource();
                    if (source == groupPlus)   pressGroupPlus();
                    else if (source == groupMinus) pressGroupMinus();
                    else if (source == original)   pressOriginal();
                    else if (source == close)   pressCloseWindow();
                }
            }
        };
        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object source = e.getSource();
                // The selected column and row are converted back to an index; for example, column
                // 2, row 3 gives 2 * 10 + 3 = 23.
                if (source == imageList) {
                    //doubleClick?
                    int index = imageList.getSelectedColumn() * nRows +
                        imageList.getSelectedRow();
                    // A second selection of the cell already shown, within O2.getDoubleClickMS()
                    // milliseconds, closes the dialog; any other selection goes to setIndex.
                    // lastTime is updated on every selection, so a slow second click starts a new
                    // wait.
                    long now = System.currentTimeMillis();
                    if (index == lastIndex && now - lastTime < O2.getDoubleClickMS()) 
                        pressCloseWindow();
                    else
                        setIndex(index);
                    lastTime = now;
                }
            }
        };
        mouseListener = new MouseAdapter() { 
            public void mousePressed(MouseEvent e) {
                Object source = e.getSource();
                // A pressed button takes focus first, so keyboard focus follows the mouse; only
                // O2Button events are consumed.
                if (source instanceof O2Button) {
                    ((O2Button)source).requestFocus();
                    if (        source == groupPlus)   pressGroupPlus();
                    else if (   source == groupMinus)  pressGroupMinus();
                    else if (   source == original)    pressOriginal();
                    else if (   source == close)       pressCloseWindow();
                    e.consume();
                }
            }
            public void mouseEntered(MouseEvent e) {
                Object source = e.getSource();
                PTranslate pTranslate = coPlot.pTranslate;
                if (source       == imageList) coPlot.setStatusLine(pTranslate.pickIcon());
                else if (    source == group ||
                          source == groupPlus ||
                          source == groupMinus) 
                    coPlot.setStatusLine(pTranslate.selectIconGroup());
                else if (    source == original          ) coPlot.setStatusLine(pTranslate.originalIcon());
                else if (    source == close             ) coPlot.setStatusLine(pTranslate.close());
            }
            public void mouseExited(MouseEvent e) {
                coPlot.setStatusLine(" "); 
            }
        };
        itemListener = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // Picking a group from the list reloads the image and reports the new name through
                // setGroup.
                if (e.getSource() == group) setGroup(getGroup());
            }
        };

        //extract group and index from name
        //name format is "Icons:<group>:<index>", where <index> is 0 .. nColumns*nRows-1
        oGroup = "";
        oIndex = 0;
        // Example: "Icons:X:23" loses its Icons: prefix and becomes "X:23". The colon at position
        // 1 then splits it into group X and the text 23, which goes to String2.toInt. Without a
        // colon after the first character, the group stays "" and the index stays 0.
        String s0 = tName.trim();
        if (s0.startsWith("Icons:"))
            s0 = String2.copy(s0, 6, s0.length() - 6);
        int colon = s0.indexOf(':');
        if (colon > 0) {
            oGroup = String2.copy(s0, 0, colon);
            oIndex = String2.toInt(String2.copy(s0, colon + 1, s0.length() - (colon + 1)));
        }

        //construct the gui
        O2Label groupT        = new O2Label("Group: ");
        group                 = new O2Choice(); 
        // Icon file names are loaded on demand when CoPlot has none yet; group.add needs them
        // right after.
        if (coPlot.iconFileNames == null)
            coPlot.setupIconFileNames(); //temporarily for this dialog
        group.add(coPlot.iconFileNames, 0, coPlot.iconFileNames.length);
        group.select(oGroup);
        group.addItemListener(itemListener);
        group.addKeyListener(keyListener);
        group.addMouseListener(mouseListener);

        groupPlus             = newButton("+");
        groupMinus            = newButton("-");

        // oGroup is replaced by the item the choice actually selected. pressOriginal therefore
        // restores the group shown at startup, even when the parsed group was "".
        oGroup                = getGroup();
        lastGroup             = getGroup();
        // lastIndex is clamped the same way setIndex2 clamps, but oIndex is left as parsed;
        // setIndex2 clamps it again when Original is pressed.
        lastIndex             = Math2.minMaxDef(0, nColumns*nRows - 1, 0, oIndex);
        imageList             = new O3ImageList(System.getProperty("cohort"), 
                "Icons" + getGroup() + ".gif", 
                20, 20, //left, top
                34, 34, 6, 10,
                lastIndex / nRows, lastIndex % nRows);
        imageList.addActionListener(actionListener);
        imageList.addMouseListener( mouseListener);
        original              = newButton("Original");
        close                 = newButton("Close");

        //windows events
        addWindowListener(new WindowAdapter() {
            // Closing from the window frame also goes through pressCloseWindow, so focus still
            // returns to the opening dialog.
            public void windowClosing(WindowEvent e) {
                pressCloseWindow();
            } 
        });

        panel.setLayout(new GridBagLayout()); 
        O2.constrain(panel, O2.getCorner(),
               0,0, 1,1, 0,0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, groupT,
               1,1, 1,1, 0,0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, group,
               2,1, 1,1, 1,0, 0, 100);
        O2.constrain(panel, groupPlus,
               3,1, 1,1, 0,0, 0, 100);
        O2.constrain(panel, groupMinus,
               4,1, 1,1, 0,0, 0, 100);

        O2.constrain(panel, O2.getCorner(),
               1,2, 1,1, 0,0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, imageList,
               1,3, 4,1, 0,0, 0, GridBagConstraints.CENTER);

        O2.constrain(panel, O2.getCorner(),
               1,4, 1,1, 0,0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, original,
               1,5, 1,1, 0,0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, close,
               2,5, 3,1, 0,0, 0, GridBagConstraints.EAST);
        O2.constrain(panel, O2.getCorner(),
               5,6, 1,1, 0,0, 0, GridBagConstraints.WEST);

        //do layout
        packO2BufferedPanel(panel, group);
    }


}
