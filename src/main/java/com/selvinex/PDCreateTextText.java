/*
 * Collects the text for a new text object after its position has already been chosen, and hands it
 * to the PDCreateText instance that opened this dialog. Key, mouse and window events all lead into
 * the press methods. Each method that acts first asks the child dialog held in rDialog to close,
 * and returns that dialog's message instead if it will not. The & and tag buttons open that child
 * beside this dialog and give it the text field to insert into. OK copies the field's text to
 * pdCreateText, and Cancel sets that text to the empty string.
 */
package com.selvinex;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** The dialog for typing in the text and saying ok. */

class PDCreateTextText extends BufferedResetableDialog {
    CoPlot coPlot;
    PDCreateText pdCreateText;
    /**
     * Null until & or tag is first pressed; it is replaced only after tryToCloseRDialog has
     * returned empty for the previous child.
     */
    ResetableDialog rDialog;
    O2TextField text;
    O2Button textAmpersand, textTag, ok, close;

    /**
     * These are assigned in the constructor before any control is built, because newButton and
     * newTextField attach whatever these fields hold when they are called.
     */
    KeyAdapter keyListener;
    ActionListener actionListener;
    MouseListener mouseListener;
    ItemListener itemListener;
    public void setInitialFocus() {text.requestFocus();}
    /**
     * Buttons get no action listener, so they respond to Enter through keyListener and to a mouse
     * press, not to a finished click.
     */
    O2Button newButton(String caption) {
        O2Button b = new O2Button(caption);
        b.addKeyListener(keyListener);
        b.addMouseListener(mouseListener);
        return b;
    }
    /**
     * The field's own source matches none of keyListener's Enter branches, so accepting its text
     * is left to actionListener.
     */
    O2TextField newTextField(String caption, int len) {
        O2TextField textField = new O2TextField(caption, len);
        textField.addActionListener(actionListener);
        textField.addKeyListener(keyListener);
        return textField;
    }

    
    /**
     * If the child dialog will not close, its message is returned and the field is left unchanged;
     * otherwise this acts exactly as OK does after the field is filled.
     */
    public String setText(String caption) {
        String s = ResetableDialog.tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        text.setText(caption);
        doIt();
        return "";
    }
    public String getText() {return text.getText();}
   
    /**
     * The new PDEntity shares the text field and is kept in rDialog, so the next press or close
     * shuts it first.
     */
    public String pressTextAmpersand() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        O2.setWaitCursor(this);
        rDialog = new PDEntity(coPlot, this, text);
        O2.setDefaultCursor(this);
        O2.showLeftWindow(rDialog, this.getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    public String pressTextTag() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        O2.setWaitCursor(this);
        rDialog = new DInsertTag(coPlot, this, text);
        O2.setDefaultCursor(this);
        O2.showLeftWindow(rDialog, this.getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    public String pressOK() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        doIt();
        return "";
    }

    /**
     * After passing the text on, this sets pdCreateText's Y position to the value it already has,
     * so that setter runs again once the text has changed.
     */
    private void doIt() {
        pdCreateText.setText(getText());
        pdCreateText.setYPosition(pdCreateText.getYPosition());
    }

    /**
     * The text is cleared before the close is attempted, so it stays empty even when a child
     * refuses and this dialog stays open.
     */
    public String pressCloseWindow() {
        pdCreateText.setText("");
        return tryToClose();
    }
    public String tryToClose() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog);
        if (s.length() > 0) return s;
        return super.tryToClose();
    }

    /** This does nothing. */
    public void addToMacro(String objectName, String action) {}

    /** This does nothing. */
    public static String isMethod(String methodName) {return "";}

    /** This does nothing. */
    public String processMethod(String methodName, String attList[]) {return "";}

    PDCreateTextText(CoPlot coPlot, PDCreateText pdCreateText) {
        super(coPlot, "Create : Text : Enter The Text", false);
        this.coPlot = coPlot;
        this.pdCreateText = pdCreateText;
        setResizable(false);

        setLayout(new GridBagLayout());
        keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                // Escape cancels, Enter runs the focused button's action, and any other key goes
                // to coPlot as a macro key and is consumed only if coPlot takes it.
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    e.consume();
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    Object source = e.getSource();
                    if      (source == textAmpersand)  pressTextAmpersand();
                    else if (source == textTag)        pressTextTag(); 
                    else if (source == ok)             pressOK();
                    else if (source == close)          pressCloseWindow();
                } else if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) 
                    e.consume();
            } };
        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object source = e.getSource();
                // This writes the same text back through setText, so it follows pressOK's steps:
                // close the child, then pass the text on.
                if      (source == text)   setText(getText()); 
            } };
        mouseListener = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                Object source = e.getSource();
                if (source instanceof O2Button) {
                    if      (source == textAmpersand)  pressTextAmpersand();
                    else if (source == textTag)        pressTextTag(); 
                    else if (source == ok)             pressOK();
                    else if (source == close)          pressCloseWindow();
                    e.consume();
                }
            } };

        O2Label label1 = new O2Label(
            "You specified the position before entering the text.");
        O2Label label2 = new O2Label("Enter the text: ");
        text         = newTextField("", 18);
        textAmpersand= newButton("&");
        textTag      = newButton(Translate.tag);
        ok           = newButton("OK");
        close        = newButton("Cancel"); 

        addWindowListener(new WindowAdapter() {
            // Closing from the title bar takes the same path as Cancel and Escape, which clears
            // the text.
            public void windowClosing(WindowEvent e) {pressCloseWindow();} });
        int x=0, y=0;
        // Trace of x and y: corners land at (0,0), (0,2), (0,4) and (5,6); label1 is at (1,1)
        // across 4 columns; the text row is at y 3 in columns 1 to 4; and the buttons are at y 5.
        O2.constrain(this, O2.getCorner(),  x++,y++,1,1, 0,0,0, GridBagConstraints.WEST);
        O2.constrain(this, label1,          x,  y++,4,1, 0,0,0, GridBagConstraints.WEST);
        x=0;
        O2.constrain(this, O2.getCorner(),  x++,y++,1,1, 0,0,0, GridBagConstraints.WEST);

        O2.constrain(this, label2,          x++,y,  1,1, 0,0,0, GridBagConstraints.WEST);

        O2.constrain(this, text,            x++,y,  1,1, 1,0,0, 100);
        O2.constrain(this, textAmpersand,   x++,y,  1,1, 0,0,0, 100);
        O2.constrain(this, textTag,         x++,y++,1,1, 0,0,0, 100);
        x=0;
        O2.constrain(this, O2.getCorner(),  x++,y++,1,1, 0,0,0, 100);

        O2.constrain(this, ok,              x++,y,  1,1, 0,0,0, GridBagConstraints.WEST);
        // With x 2 and width 3, close covers the columns of text, textAmpersand and textTag above
        // it and sits at the EAST end of that span.
        O2.constrain(this, close,           x,  y++,3,1, 0,0,0, GridBagConstraints.EAST);
        // This moves x from 2 to 5, past the span of close, so the last corner is one column and
        // one row beyond every control.
        x+=3;
        O2.constrain(this, O2.getCorner(),  x++,y++,1,1, 0,0,0, GridBagConstraints.WEST);
        
        O2Window.pack(this);
    }
}
