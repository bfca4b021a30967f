/*
 * Shows a small non-modal, fixed-size dialog whose one choice sets coPlot's screen font size. A
 * user's selection reaches setFontSize through the item listener, and a macro replay reaches the
 * same method through processMethod, whose names isMethod lists. Each setFontSize call records
 * itself with coPlot under the pdFontSize prefix, passes the matching GUI.FontSizes entry to
 * coPlot, and then refits the dialog to coPlot's dialog font. The key, mouse and window listeners
 * all close the dialog through pressCloseWindow.
 */
package com.selvinex;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PDFontSize extends BufferedResetableDialog {

    CoPlot coPlot;

    O2Label fontSizeLabel;
    /**
     * The selected index of this choice is used directly as an index into GUI.FontSizes, so its
     * items must stay in the same order as that array.
     */
    O2Choice fontSize;
    O2Button close;

    public void setInitialFocus() {
        fontSize.requestFocus();
    }

    KeyAdapter keyListener;
    void addListenersToChoice(O2Choice choice) {
        choice.addItemListener(itemListener);
        choice.addKeyListener(keyListener);
    }
    MouseListener mouseListener;
    ItemListener itemListener;


    /**
     * Returns the previous screen font size that coPlot.setScreenFontSize reports. The macro entry
     * is written before the size changes and carries the quoted string s.
     */
    public String setFontSize(String s) {
        coPlot.cancelRedraw();
        O2.select(fontSize, s);
        addToMacro("setFontSize", String2.quote(s));
        String oldValue = coPlot.setScreenFontSize(GUI.FontSizes[fontSize.getSelectedIndex()]);

        // and the changing fonts
        fontSizeLabel.setFont(coPlot.dialogFont);
        fontSize.setFont     (coPlot.dialogFont);
        O2Window.pack(this);

        return oldValue;
    }

    public String getFontSize() {
        return fontSize.getSelectedItem();
    }

    public void addToMacro(String method, String input) {
        coPlot.addToMacro("pdFontSize." + method, input);
    }

    /**
     * The text in parentheses holds one s for setFontSize, which takes one argument, and is empty
     * for the two methods that take none. Any other name gives an empty string.
     */
    public static String isMethod(String methodName) {
        if (methodName.equals("setFontSize"))        return "s(s)";
        if (methodName.equals("getFontSize"))        return "s()";
        if (methodName.equals("pressCloseWindow"))   return "s()";
        return "";
    }

    public String processMethod(String method, String[] input) {
        // A null input array counts as zero arguments. A wrong argument count, such as setFontSize
        // with none, falls through to the error string instead of throwing.
        int n = input == null? 0 : input.length;
        if (method.equals("setFontSize")        && n==1) return setFontSize(input[0]);
        if (method.equals("getFontSize")        && n==0) return getFontSize();
        if (method.equals("pressCloseWindow")   && n==0) return pressCloseWindow();
        return Translate.MethodNotRecognized + method + " with " + 
            n + " parameters.";
    }

    PDFontSize(CoPlot coPlot) {
        super(coPlot, "Screen : Font Size", false);
        this.coPlot = coPlot; 
        setResizable(false);
        setLayout(new GridBagLayout());

        keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                // Escape closes the dialog and is consumed. Enter acts only when the close button
                // has focus and is not consumed. Any other key is consumed only if coPlot accepts
                // it as a macro key.
                if (e.getKeyCode() == e.VK_ESCAPE) {
                    pressCloseWindow();
                    e.consume();
                } else if (e.getKeyCode() == e.VK_ENTER) { 
                    if (e.getSource() == close) 
                        pressCloseWindow();
                } else if (PDFontSize.this.coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) 
                    e.consume();
            }
        };
        mouseListener = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (e.getSource() == close)         pressCloseWindow();
                e.consume();
            }
        };

        itemListener = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // A user's choice goes back through setFontSize with the item's own text, so it is
                // recorded to the macro the same way as a replayed call.
                if (e.getSource() == fontSize) {
                    setFontSize(getFontSize());
                }
            }
        };


        O2Panel pr = O2.multiLineLabel(
            coPlot.pTranslate.fontSizeMessage(), 0, false, coPlot.getScreenFontSize());
        fontSizeLabel  = new O2Label("Font Size: ");
        fontSize     = GUI.fontSizeChoice(
            coPlot.getScreenFontSize());
        addListenersToChoice(fontSize);
        close        = new O2Button("Close");
        close.addMouseListener(mouseListener);
        close.addKeyListener(keyListener);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                pressCloseWindow();}});

        //constrain(container, component, gridx, gridy, gridwidth, gridHeight, 
        //  weightx, weighty, insets, anchor)
        O2.constrain(this, O2.getCorner()               , 0, 0, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, pr                     , 1, 1, 3, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, fontSizeLabel          , 1, 2, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, fontSize               , 2, 2, 1, 1, 0, 0, 0, 100);
        // This empty cell is the only one with weightx 1, so it takes any extra width. The corners
        // at (0,0) and (4,5) mark the outer edges of the grid.
        O2.constrain(this, O2.getCorner()               , 3, 3, 1, 1, 1, 0, 0, GridBagConstraints.WEST); //end stretchable
        O2.constrain(this, close             , 2, 4, 2, 1, 0, 0, 0, GridBagConstraints.EAST);
        O2.constrain(this, O2.getCorner()               , 4, 5, 1, 1, 0, 0, 0, GridBagConstraints.WEST);

        O2Window.pack(this);
    }

}
