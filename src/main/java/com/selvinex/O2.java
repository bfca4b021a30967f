package com.selvinex;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;

/**
 * O2 holds the static helpers the dialogs share: grid-bag layout, window placement,
 * cursors, choices, the file dialog and the clipboard.
 */
public final class O2 {

    /** The keys that close a window (Escape). */
    public static final KeyStrokes CLOSE_WINDOW_KEY_STROKES = 
        new KeyStrokes(new AWTKeyStroke[] {
            AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_ESCAPE, 0)});

    /** A set of key strokes that a KeyEvent can be matched against. */
    public static final class KeyStrokes {
        private final AWTKeyStroke[] strokes;

        KeyStrokes(AWTKeyStroke[] strokes) {this.strokes = strokes;}

        /** Returns true if the (key pressed) event is one of the key strokes. */
        public boolean match(KeyEvent e) {
            AWTKeyStroke k = AWTKeyStroke.getAWTKeyStroke(e.getKeyCode(), e.getModifiersEx());
            for (int i = 0; i < strokes.length; i++)
                if (strokes[i].equals(k)) 
                    return true;
            return false;
        }
    }

    private O2() {}

    /**
     * This adds comp to c with GridBagConstraints made from the parameters.
     * An anchor of 100 stretches the component horizontally (fill HORIZONTAL, anchor CENTER);
     * any other anchor is a GridBagConstraints anchor with no fill.
     *
     * @param insets the gap (in pixels) on every side of comp
     */
    public static void constrain(Container c, Component comp, int gridx, int gridy,
            int gridwidth, int gridheight, int weightx, int weighty, int insets, int anchor) {
        if (!(c.getLayout() instanceof GridBagLayout)) 
            c.setLayout(new GridBagLayout());
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = gridx;
        g.gridy = gridy;
        g.gridwidth = gridwidth;
        g.gridheight = gridheight;
        g.weightx = weightx;
        g.weighty = weighty;
        g.insets = new Insets(insets, insets, insets, insets);
        if (anchor == 100) {
            g.fill = GridBagConstraints.HORIZONTAL;
            g.anchor = GridBagConstraints.CENTER;
        } else {
            g.fill = GridBagConstraints.NONE;
            g.anchor = anchor;
        }
        c.add(comp, g);
    }

    /** Returns a new small empty component, used to pad the corners of a grid. */
    public static Component getCorner() {
        return new O2Spacer(8, 8);
    }

    /**
     * Returns a panel with one O2Label per line of text.
     *
     * @param align Label.LEFT, CENTER or RIGHT
     * @param b not used (every caller passes false)
     * @param fontSize the font size, in points
     */
    public static O2Panel multiLineLabel(String text, int align, boolean b, int fontSize) {
        O2Panel panel = new O2Panel();
        panel.setLayout(new GridLayout(0, 1));
        panel.setFont(new Font("Dialog", Font.PLAIN, fontSize));
        String lines[] = text.split("\n", -1);
        for (int i = 0; i < lines.length; i++) 
            panel.add(new O2Label(lines[i], align));
        return panel;
    }

    /** Selects item in c; an unknown item is ignored. No event is fired. */
    public static void select(O2Choice c, String item) {
        c.select(item);
    }

    /** Selects index in c; an out-of-range index is ignored. No event is fired. */
    public static void select(O2Choice c, int index) {
        c.select(index);
    }

    /** Shows the wait cursor over c. */
    public static void setWaitCursor(Component c) {
        c.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    /** Shows the default cursor over c. */
    public static void setDefaultCursor(Component c) {
        c.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /** Shows w down and to the right of the parent's bounds (kept on the screen). */
    public static void showOffsetWindow(Window w, Rectangle parentBounds) {
        showWindow(w, parentBounds.x + 30, parentBounds.y + 30);
    }

    /** Shows w to the left of the parent's bounds (kept on the screen). */
    public static void showLeftWindow(Window w, Rectangle parentBounds) {
        showWindow(w, parentBounds.x - w.getWidth(), parentBounds.y);
    }

    /** Moves w to x,y (kept on the screen) and shows it. */
    public static void showWindow(Window w, int x, int y) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        x = Math.max(0, Math.min(x, screen.width  - w.getWidth()));
        y = Math.max(0, Math.min(y, screen.height - w.getHeight()));
        w.setLocation(x, y);
        w.setVisible(true);
    }

    /**
     * This shows a (modal) AWT FileDialog.
     *
     * @param mode FileDialog.LOAD or SAVE
     * @param dir the starting directory
     * @param nameOrPattern a file name, or a pattern like "*.zip" (maybe followed by a 
     *    space and a description) which filters the files shown
     * @return the full name of the chosen file, or "" if cancelled
     */
    public static String fileDialog(Frame owner, String title, int mode, String dir, 
            String nameOrPattern) {
        FileDialog fd = new FileDialog(owner, title, mode);
        if (dir != null && dir.length() > 0) 
            fd.setDirectory(dir);
        String name = nameOrPattern == null? "" : nameOrPattern.trim();
        if (name.startsWith("*.")) {
            int po = name.indexOf(' ');
            if (po > 0) 
                name = name.substring(0, po);
            final String ext = name.substring(1).toLowerCase();
            if (!ext.equals(".*")) 
                fd.setFilenameFilter((d, n) -> n.toLowerCase().endsWith(ext));
        }
        fd.setFile(name);
        fd.setVisible(true);
        String file = fd.getFile();
        if (file == null || file.length() == 0) 
            return "";
        String tDir = fd.getDirectory();
        return tDir == null? file : tDir + file;
    }

    /** Returns the double click interval (ms). */
    public static int getDoubleClickMS() {
        Object o = Toolkit.getDefaultToolkit().getDesktopProperty("awt.multiClickInterval");
        return o instanceof Integer? ((Integer)o).intValue() : 500;
    }

    /** Puts s on the system clipboard. */
    public static void setClipboard(String s) {
        StringSelection ss = new StringSelection(s);
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, ss);
    }
}
