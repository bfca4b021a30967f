/*
 * A focusable lightweight grid picker: it draws an image or a placeholder grid, marks one cell of
 * an nColumns x nRows grid, and reports choices to action listeners. setImage stores the geometry
 * and the selection, then reads the file; paint draws the image or placeholder, then the selection
 * rings and the focus border. Mouse and key presses go through setSelected and then fireAction,
 * whose command is "column,row". The selection may lie outside the grid: isValidCell then hides
 * it, and arrow keys restart from cell 0,0.
 */
package com.selvinex;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import javax.imageio.ImageIO;

/**
 * A grid picker over a .gif image: the cells start at pixel (left, top) and are 
 * cellWidth x cellHeight. A mouse press on a cell, an arrow key or Enter selects a cell 
 * and fires an ActionEvent (the callers detect double clicks). setSelected fires nothing.
 * If the .gif isn't there, a blank grid is drawn in its place (for "palette.gif", 
 * the cells show the Color2 palette colors).
 */
public class O3ImageList extends Component {

    /**
     * This is null when the file is absent or unreadable, or when ImageIO finds no reader (read
     * returns null), and paint then draws the placeholder.
     */
    private Image image;
    private String gifName;
    /**
     * The pixel offset of cell 0,0, the cell size and the grid size, used alike by painting,
     * hit-testing and getPreferredSize.
     */
    private int left, top, cellWidth, cellHeight, nColumns, nRows;
    /**
     * These may lie outside the grid; such a selection isn't drawn.
     */
    private int selectedColumn, selectedRow;
    private ActionListener actionListener;

    public O3ImageList(String dir, String gifName, int left, int top, int cellWidth, 
            int cellHeight, int nColumns, int nRows, int selectedColumn, int selectedRow) {
        setFocusable(true);
        // Enabling these makes the process* methods run even with no listener registered.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK | 
            AWTEvent.FOCUS_EVENT_MASK);
        setImage(dir, gifName, left, top, cellWidth, cellHeight, nColumns, nRows, 
            selectedColumn, selectedRow);
    }

    /** This loads dir + gifName and sets the grid and the selected cell. */
    public void setImage(String dir, String gifName, int left, int top, int cellWidth, 
            int cellHeight, int nColumns, int nRows, int selectedColumn, int selectedRow) {
        this.gifName = gifName;
        this.left = left;
        this.top = top;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.nColumns = nColumns;
        this.nRows = nRows;
        this.selectedColumn = selectedColumn;
        this.selectedRow = selectedRow;
        // Cleared first, so a failed read never leaves the previous image showing.
        image = null;
        // With a null dir, gifName is used as given, resolved against the working directory unless
        // absolute.
        File file = dir == null? new File(gifName) : new File(dir, gifName);
        try {
            // A missing file throws nothing and logs nothing; only the placeholder appears.
            if (file.isFile()) 
                image = ImageIO.read(file);
        } catch (Exception e) {
            // A read failure is logged, and image stays null.
            Log.println("O3ImageList can't read " + file + ": " + e);
        }
        // A new image can change the preferred size.
        invalidate();
        repaint();
    }

    /** Selects a cell; an invalid cell (e.g., -1, 0) shows no selection. */
    public void setSelected(int column, int row) {
        selectedColumn = column;
        selectedRow = row;
        repaint();
    }

    public int getSelectedColumn() {return selectedColumn;}
    public int getSelectedRow()    {return selectedRow;}

    public synchronized void addActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    public synchronized void removeActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.remove(actionListener, l);
    }

    public Dimension getPreferredSize() {
        // The +1 makes room for the last grid line, since drawRect covers cellWidth+1 pixels; e.g.
        // left 60, 10 columns of 20 gives 261.
        int w = left + nColumns * cellWidth + 1;
        int h = top  + nRows    * cellHeight + 1;
        if (image != null) {
            // A larger image widens or heightens the component.
            w = Math.max(w, image.getWidth(null));
            h = Math.max(h, image.getHeight(null));
        }
        return new Dimension(w, h);
    }

    public Dimension getMinimumSize() {return getPreferredSize();}

    private boolean isValidCell(int column, int row) {
        return column >= 0 && column < nColumns && row >= 0 && row < nRows;
    }

    public void paint(Graphics g) {
        g.setColor(Color.white);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (image != null) {
            // The image is drawn at 0,0, not at left,top, so the grid offsets are taken as
            // positions within the image; "this" repaints as the image loads.
            g.drawImage(image, 0, 0, this);
        } else {
            //the placeholder: a blank grid
            boolean palette = gifName.equalsIgnoreCase("palette.gif");
            for (int row = 0; row < nRows; row++) {
                for (int col = 0; col < nColumns; col++) {
                    int x = left + col * cellWidth, y = top + row * cellHeight;
                    // Row-major index; e.g. column 3, row 2 with 10 columns gives 23.
                    int index = row * nColumns + col;
                    //cells 4..9 of the palette aren't colors (see PDPickColor)
                    if (palette && (index < 4 || index > 9) && index < Color2.palette.length) {
                        g.setColor(Color2.intToColor(Color2.indexToInt(index)));
                        g.fillRect(x, y, cellWidth, cellHeight);
                    }
                    g.setColor(Color.lightGray);
                    g.drawRect(x, y, cellWidth, cellHeight);
                }
            }
        }
        // A black outer ring and a white inner ring keep the selection visible on both dark and
        // light cells.
        if (isValidCell(selectedColumn, selectedRow)) {
            int x = left + selectedColumn * cellWidth, y = top + selectedRow * cellHeight;
            g.setColor(Color.black);
            g.drawRect(x, y, cellWidth, cellHeight);
            g.setColor(Color.white);
            g.drawRect(x + 1, y + 1, cellWidth - 2, cellHeight - 2);
        }
        if (hasFocus()) {
            g.setColor(Color.darkGray);
            // The focus border runs around the whole component, not only the grid.
            g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        }
    }

    private void fireAction() {
        // A local copy, so a concurrent removeActionListener can't change it between the test and
        // the call.
        ActionListener l = actionListener;
        if (l != null) 
            l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, 
                selectedColumn + "," + selectedRow));
    }

    protected void processMouseEvent(MouseEvent e) {
        // MouseListeners get every event first; only an enabled press selects.
        super.processMouseEvent(e);
        if (e.getID() != MouseEvent.MOUSE_PRESSED || !isEnabled()) 
            return;
        requestFocus();
        int x = e.getX() - left, y = e.getY() - top;
        // The sign is tested before dividing, because integer division rounds toward zero: x = -5
        // would give column 0.
        if (x < 0 || y < 0) 
            return;
        // Example: left 60, cells of 20, a click at x=105 gives x=45 and column 2.
        int col = x / cellWidth, row = y / cellHeight;
        // Presses right of or below the grid change nothing and fire nothing.
        if (!isValidCell(col, row)) 
            return;
        setSelected(col, row);
        fireAction();
    }

    protected void processKeyEvent(KeyEvent e) {
        // KeyListeners run first, and one that consumes the key stops the navigation.
        super.processKeyEvent(e);
        if (e.getID() != KeyEvent.KEY_PRESSED || e.isConsumed()) 
            return;
        int col = selectedColumn, row = selectedRow;
        // With no valid selection, arrows and Enter act on cell 0,0.
        if (!isValidCell(col, row)) {
            col = 0; 
            row = 0;
        }
        switch (e.getKeyCode()) {
            // Moves are clamped at the edges; a press at an edge still fires, with the same cell.
            case KeyEvent.VK_LEFT:  col = Math.max(0, col - 1); break;
            case KeyEvent.VK_RIGHT: col = Math.min(nColumns - 1, col + 1); break;
            case KeyEvent.VK_UP:    row = Math.max(0, row - 1); break;
            case KeyEvent.VK_DOWN:  row = Math.min(nRows - 1, row + 1); break;
            // Enter fires again for the current cell.
            case KeyEvent.VK_ENTER: break;
            // Other keys are left unconsumed and not acted on here.
            default: return;
        }
        // Consumed, so later handling of this event ignores it.
        e.consume();
        setSelected(col, row);
        fireAction();
    }

    protected void processFocusEvent(FocusEvent e) {
        super.processFocusEvent(e);
        // The repaint adds or removes the focus border.
        repaint();
    }
}
