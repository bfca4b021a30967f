package com.selvinex;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A modeless question with Yes, No and Cancel buttons. A mouse press on a button or Enter 
 * on it calls pressYes, pressNo or pressCancel; Escape and the window's close box call 
 * pressCloseWindow, which is pressCancel. Subclasses override the press methods (which 
 * record themselves) and addToMacro.
 */
class YesNoDialog extends ResetableDialog {

    O2Button yes, no, cancel;
    O2TextField textField;

    /** Closes the dialog. @return "" */
    public String pressYes() {
        lowClose();
        return "";
    }

    /** Closes the dialog. @return "" */
    public String pressNo() {
        lowClose();
        return "";
    }

    /** Closes the dialog. @return "" */
    public String pressCancel() {
        lowClose();
        return "";
    }

    /** 
     * Closing the question (Escape, the window's close box) is Cancel, which the subclasses 
     * record and which brings their parent back.
     */
    public String pressCloseWindow() {
        return pressCancel();
    }

    public void setInitialFocus() {
        if (yes != null) 
            yes.requestFocus();
    }

    public static String isMethod(String methodName) {
        if (methodName.equals("pressYes"))         return "s()";
        if (methodName.equals("pressNo"))          return "s()";
        if (methodName.equals("pressCancel"))      return "s()";
        if (methodName.equals("pressCloseWindow")) return "s()";
        return "";
    }

    public String processMethod(String methodName, String[] params) {
        int nParams = params == null? 0 : params.length;
        if (methodName.equals("pressYes")         && nParams == 0) return pressYes();
        if (methodName.equals("pressNo")          && nParams == 0) return pressNo();
        if (methodName.equals("pressCancel")      && nParams == 0) return pressCancel();
        if (methodName.equals("pressCloseWindow") && nParams == 0) return pressCloseWindow();
        return Translate.MethodNotRecognized + methodName + " with " + nParams + " parameters.";
    }

    /** Calls the press method of button source (if it is one). */
    void press(Object source) {
        if      (source == yes)    pressYes();
        else if (source == no)     pressNo();
        else if (source == cancel) pressCancel();
    }

    /**
     * The constructor.
     *
     * @param message the question (lines separated by '\n')
     * @param yesLabel, noLabel, cancelLabel the button labels (null = no such button)
     * @param textFieldText the initial text of a text field below the message 
     *    (null = no text field)
     * @param fontSize the message's font size
     */
    YesNoDialog(Frame owner, String title, String message, String yesLabel, String noLabel, 
            String cancelLabel, String textFieldText, int fontSize) {
        super(owner, title, false);
        setResizable(false);

        KeyAdapter keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    e.consume();
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    press(e.getSource());
                    e.consume();
                }
            }
        };
        MouseAdapter mouseListener = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                press(e.getSource());
                e.consume();
            }
        };
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {pressCloseWindow();}
        });

        O2BufferedPanel panel = new O2BufferedPanel();
        O2.constrain(panel, O2.getCorner(), 0, 0, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, O2.multiLineLabel(message, 0, false, fontSize), 
                                            1, 1, 3, 1, 0, 0, 0, GridBagConstraints.WEST);
        int row = 2;
        if (textFieldText != null) {
            textField = new O2TextField(textFieldText, 30);
            textField.addKeyListener(keyListener);
            O2.constrain(panel, textField,  1, row++, 3, 1, 0, 0, 0, 100);
        }
        O2.constrain(panel, O2.getCorner(), 1, row++, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        String labels[] = {yesLabel, noLabel, cancelLabel};
        O2Button buttons[] = new O2Button[3];
        for (int i = 0; i < 3; i++) {
            if (labels[i] == null) 
                continue;
            buttons[i] = new O2Button(labels[i]);
            buttons[i].addKeyListener(keyListener);
            buttons[i].addMouseListener(mouseListener);
            O2.constrain(panel, buttons[i], 1 + i, row, 1, 1, 1, 0, 0, GridBagConstraints.CENTER);
        }
        yes = buttons[0];
        no = buttons[1];
        cancel = buttons[2];
        O2.constrain(panel, O2.getCorner(), 4, row + 1, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        packO2BufferedPanel(panel, yes);
    }
}
