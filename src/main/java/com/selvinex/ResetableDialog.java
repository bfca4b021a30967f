package com.selvinex;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.ScrollPane;
import java.awt.Toolkit;

/**
 * The base of CoPlot's dialogs (all modeless). Subclasses override addToMacro (prefixing
 * their name), isMethod and processMethod (for macros), tryToClose and lowClose (closing
 * their child dialog, resetting their parent), and reset (re-reading the drawing).
 */
public class ResetableDialog extends Dialog implements AddToMacroRequestFocus {

    /** Set by lowClose; a closed dialog is never closed again. */
    boolean closed = false;

    public ResetableDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        //the main window's font (Screen : Font Size); else the window's peer sets its own
        if (owner != null) setFont(owner.getFont());
    }

    /**
     * This tries to close d (a child dialog), unless it is null or already closed.
     *
     * @return "" if d is closed now, or d's message why it won't close
     */
    public static String tryToCloseRDialog(ResetableDialog d) {
        if (d == null || d.closed || !d.isDisplayable()) 
            return "";
        return d.tryToClose();
    }

    /**
     * This tries to close this dialog. Subclasses first close their child dialog, and 
     * return its message if it won't close.
     *
     * @return "" if closed, or an error message
     */
    public String tryToClose() {
        lowClose();
        return "";
    }

    /** This closes this dialog (safe to call again). */
    public void lowClose() {
        closed = true;
        setVisible(false);
        dispose();
    }

    /** The Close button, Escape and the window's close box: records the step, then tryToClose. */
    public String pressCloseWindow() {
        addToMacro("pressCloseWindow", "");
        return tryToClose();
    }

    /** Subclasses add "pdName." + method(params) to the macro. */
    public void addToMacro(String method, String params) {
    }

    /** 
     * This determines if methodName is a macro method of this class.
     * @return its signature (e.g., "s()"), or "" if not a method
     */
    public static String isMethod(String methodName) {
        if (methodName.equals("pressCloseWindow")) return "s()";
        return "";
    }

    /** This runs a macro method. @return "" or an error message */
    public String processMethod(String methodName, String[] params) {
        int nParams = params == null? 0 : params.length;
        if (methodName.equals("pressCloseWindow") && nParams == 0) return pressCloseWindow();
        return Translate.MethodNotRecognized + methodName + " with " + nParams + " parameters.";
    }

    /** This tells the dialog to re-read its values (from the drawing). */
    public void reset(boolean b, String s) {
    }

    /** This gives the initial focus to a component (see GUI.setInitialFocus). */
    public void setInitialFocus() {
        requestFocus();
    }

    /** This is for dialogs with an icon to reset. */
    public void resetIcon() {
    }

    /**
     * This adds panel to the dialog (in a ScrollPane if it is bigger than the screen)
     * and packs the dialog.
     *
     * @param sample a typical component, which sets the scrolling increment
     */
    public void packO2BufferedPanel(O2BufferedPanel panel, Component sample) {
        add(panel);
        addNotify(); //so the preferred sizes are known
        Dimension pref = panel.getPreferredSize();
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        int maxWidth = screen.width - 40, maxHeight = screen.height - 80;
        if (pref.width > maxWidth || pref.height > maxHeight) {
            remove(panel);
            ScrollPane scrollPane = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
            scrollPane.add(panel);
            int sb = 20; //room for a scroll bar
            scrollPane.setPreferredSize(new Dimension(
                Math.min(pref.width + sb, maxWidth), Math.min(pref.height + sb, maxHeight)));
            if (sample != null) {
                int unit = Math.max(1, sample.getPreferredSize().height);
                scrollPane.getVAdjustable().setUnitIncrement(unit);
                scrollPane.getHAdjustable().setUnitIncrement(unit);
            }
            add(scrollPane);
        }
        O2Window.pack(this);
    }
}
