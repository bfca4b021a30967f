package com.selvinex;

import java.awt.BorderLayout;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A window with a list of the equation functions and operators, and of the datafile's columns
 * as col(n). A click on an item inserts it into the equation (or keep-if) field at the caret;
 * the user then presses Enter in the field.
 */
class DInsertFunction extends ResetableDialog {

    /** The functions and operators of equations, as they are inserted. */
    static final String[] Functions = {
        "x", "pi", "e", "+", "-", "*", "/", "^", "(", ")", 
        "abs(", "sqrt(", "exp(", "ln(", "log10(", "sin(", "cos(", "tan(", 
        "asin(", "acos(", "atan(", "floor(", "ceil(", "round(", 
        "=", "!=", "<", "<=", ">", ">=", " and ", " or ", "not("};

    CoPlot coPlot;
    ResetableDialog parent;
    O2TextField field;
    /** The text each list item inserts. */
    ArrayString inserts = new ArrayString();
    List list;
    O2Button close;

    /** Inserts list item i into the field. */
    public String insertItem(int i) {
        if (i < 0 || i >= inserts.getSize()) return "";
        DInsertTag.insert(field, inserts.get(i));
        return "";
    }

    public void setInitialFocus() {
        list.requestFocus();
    }

    /** Closes this window and gives the focus back to the field. */
    public String pressCloseWindow() {
        field.requestFocus();
        return super.pressCloseWindow();
    }

    /**
     * The constructor.
     *
     * @param tCoPlot the main window
     * @param tParent the dialog that holds the field
     * @param data the datafile whose columns are offered, or null for none
     * @param tField the text field the items are inserted into
     */
    DInsertFunction(CoPlot tCoPlot, ResetableDialog tParent, Data data, O2TextField tField) {
        super(tCoPlot, "Insert Function", false);
        coPlot = tCoPlot;
        parent = tParent;
        field = tField;

        KeyAdapter keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    e.consume();
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    if (e.getSource() == close) pressCloseWindow();
                    else insertItem(list.getSelectedIndex());
                    e.consume();
                } else if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) 
                    e.consume();
            }
        };
        list = new List(16);
        for (int i = 0; i < Functions.length; i++) {
            list.add(Functions[i].trim());
            inserts.add(Functions[i]);
        }
        if (data != null) {
            for (int col = 1; col <= data.nCols(); col++) {
                list.add("col(" + col + ")   " + col + ") " + data.getName(col));
                inserts.add("col(" + col + ")");
            }
        }
        list.addKeyListener(keyListener);
        list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 1) insertItem(list.getSelectedIndex());
            }
        });
        close = new O2Button(Translate.closeButton);
        close.addKeyListener(keyListener);
        close.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                pressCloseWindow();
                e.consume();
            }
        });
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                pressCloseWindow();}});

        Panel buttons = new Panel();
        buttons.add(close);
        setLayout(new BorderLayout());
        add(coPlot.multiLineLabel(coPlot.pTranslate.insertFunction()), BorderLayout.NORTH);
        add(list, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        O2Window.pack(this);
    }

}
