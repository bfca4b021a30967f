/*
 * Lets the user pick a font file for each of the drawing's 15 font slots, with undo and macro
 * recording. Each slot has a choice list holding a blank entry followed by coPlot's font file
 * names. setFont and pressUndo do the work; the item, key and mouse listeners send user actions to
 * them, and processMethod sends macro calls to them. setFont pushes the slot's previous drawing
 * font onto two parallel undo stacks before changing it, and pressUndo pops and restores the
 * latest one. Every change is recorded as a macro under the "pdLoadFonts." prefix.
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * PDLoadFonts is invoked to set fonts for drawing's font0..font14.	
 */
class PDLoadFonts extends ResetableDialog {

    //set by constructor
    static final int nSlots = 15;
    CoPlot coPlot;
    /**
     * Taken from coPlot.drawing once, in the constructor; later font changes go to this object.
     */
    Drawing drawing;
    O2BufferedPanel panel = new O2BufferedPanel();

    //other
    O2Choice font[] = new O2Choice[nSlots];
    O2Button   undo, close;
    /**
     * Parallel stacks: entry k of undoWhich is a slot number and entry k of undoFont is that
     * slot's font before the change. setFont pushes to both and pressUndo pops from both, so their
     * sizes always match.
     */
    ArrayInt undoWhich = new ArrayInt();
    ArrayString undoFont = new ArrayString();

    //*********************************************************************
    //the methods

    /** Indicate where the initial focus goes when the dialog is
        set visible. 
     */
    public void setInitialFocus() { 
        panel.requestFocus();
        font[0].requestFocus();
    }

    /**
     * An out-of-range slot returns MustBe's error message and changes nothing. Otherwise the old
     * font is saved before the new one is applied; for example, setFont(3, "a.fnt") when slot 3
     * holds "b.fnt" pushes (3, "b.fnt") and relabels the button "Undo #1".
     */
    public String setFont(int which, String file) {
        if (which < 0 || which >= nSlots)
            return MustBe.between("pdLoadFonts.setFont", 
                "which", which, 0.0, nSlots - 1.0);
        // Any pending redraw is cancelled before the drawing changes, and conditionalRedraw is
        // called only after the new font is set.
        coPlot.cancelRedraw();
        undoWhich.add(which);
        undoFont.add(drawing.getFont(which));
        undo.setLabel("Undo #" + undoWhich.getSize());
        undo.setEnabled(true);

        O2.select(font[which], file);
        addToMacro("setFont", which + ", " + String2.quote(file));
        // The drawing gets whatever the choice now shows, not the raw file argument, so the
        // drawing and the list stay in step.
        drawing.setFont(which, font[which].getSelectedItem()); 
        coPlot.conditionalRedraw();
        return "";
    }

    public String getFont(int which) {
        if (which < 0 || which >= nSlots)
            return "";
        // Index 0 is the blank entry added in the constructor, so an unset slot returns "".
        return font[which].getSelectedItem(); //it can be ""
    }

    public String pressUndo() {
        // The call is recorded even when there is nothing to undo. Undoing pushes no new entry, so
        // an undo cannot itself be undone.
        addToMacro("pressUndo", "");
        if (undoWhich.getSize() <= 0) 
            return "";
        coPlot.cancelRedraw();
        int tWhich = undoWhich.pop();
        String tFont= undoFont.pop();
        undo.setLabel("Undo #" + undoWhich.getSize());
        // The button is disabled once the stacks are empty, matching its initial state.
        undo.setEnabled(undoWhich.getSize() > 0);

        // The choice and the drawing are both restored straight from the popped value.
        O2.select(font[tWhich], tFont);
        drawing.setFont(tWhich, tFont); 
        coPlot.conditionalRedraw();
        return "";
    }

    /**
     * Adds to the macros via coPlot.
     */
    public void addToMacro(String name, String parameters) { 
        coPlot.addToMacro("pdLoadFonts." + name, parameters);
    }

    /**
     * Returns a nonempty signature for each of the four names processMethod accepts, and "" for
     * any other name.
     */
    public static String isMethod(String name) {
        if (name.equals("setFont"))        return "s(d,s)";
        if (name.equals("getFont"))        return "s(d)";
        if (name.equals("pressUndo"))           return "s()";
        if (name.equals("pressCloseWindow"))       return "s()";
        return ""; //"" indicates isMethod doesn't know about 'name'
    }

    /**
     * This processes a macro method call.
     * 
     * @param methodName
     * @param parameterS
     * @return result (still may be "" if no error)
     */
    public String processMethod(String methodName, String parameterS[]) {
        // A null array counts as zero parameters. A call is dispatched only when both the name and
        // the parameter count match; anything else falls through to the not-recognized message.
        int nPar = parameterS == null? 0 : parameterS.length;
        if (      methodName.equals("setFont") && nPar == 2) 
            return setFont(String2.toInt(parameterS[0]), 
                                         parameterS[1]);
        else if ( methodName.equals("getFont") && nPar == 1) 
            return getFont(String2.toInt(parameterS[0])); 
        else if ( methodName.equals("pressUndo") && nPar == 0) 
            return pressUndo(); 
        else if ( methodName.equals("pressCloseWindow") && nPar == 0) 
            return pressCloseWindow(); 
        return Translate.MethodNotRecognized + methodName + 
            " with " + nPar + " parameters.";
    }


    /**
     * The constructor.
     *
     * @param tCoPlot a reference a pCoPlot
     */
    PDLoadFonts(CoPlot tCoPlot) {
        super(tCoPlot, "Drawing : Load Fonts", false);
        coPlot = tCoPlot;
        drawing = coPlot.drawing;
        O2ArrayString fntFileNames = coPlot.fntFileNames;

        //a keyListener shared by lots of components
        KeyAdapter keyListener = new KeyAdapter() { 
            // Escape closes the dialog; Enter triggers whichever button has focus. Other keys go
            // to coPlot's macro keys and are consumed only if coPlot handles them.
            public void keyPressed(KeyEvent ek) {
                if (ek.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    ek.consume();
                } else if (ek.getKeyCode() == KeyEvent.VK_ENTER) {
                    Object obj = ek.getSource();
                    if (obj == undo)
                        pressUndo();
                    else if (obj == close)
                        pressCloseWindow();
                } else if (coPlot.pressMacroKey(ek.getKeyCode(), ek.getModifiers())) {
                    ek.consume();
                }
            }
        };

        MouseAdapter mouseListener = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                Object o = e.getSource();
                // Only presses on the two buttons are acted on and consumed.
                if (o instanceof O2Button) {
                    if (o == undo)
                        pressUndo();
                    else if (o == close)
                        pressCloseWindow();
                    e.consume();
                }
            }
        };

        ItemListener itemListener = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // Finds the slot whose choice changed and sends its new selection through setFont,
                // so user picks get undo entries and macro records just like macro calls.
                for (int i = 0; i < nSlots; i++) {
                    if (e.getSource() == font[i]) {
                        setFont(i, getFont(i));
                    }
                }
            }
        };


        //normal components
        O2Panel mlLabel = O2.multiLineLabel(coPlot.pTranslate.loadFontsMessage(), 
            0, false, coPlot.getScreenFontSize());
        O2Label label[] = new O2Label[nSlots];
        for (int i = 0; i < nSlots; i++) {
            label[i] = new O2Label("" + i + ": ");

            font[i] = new O2Choice(19);
            // The blank first item lets a slot show no font.
            font[i].add("");
            font[i].add(fntFileNames.ar, 0, fntFileNames.getSize());
            // The +1 skips the blank entry; a font at position 2 of fntFileNames becomes item 3.
            // If indexOf returns -1 for a name not in the list, the blank item is selected.
            font[i].select(fntFileNames.indexOf(drawing.getFont(i), 0) + 1);
            font[i].addItemListener(itemListener);
            font[i].addKeyListener(keyListener);
        }
        undo  = new O2Button("Undo #0");
        // Disabled because both undo stacks start empty.
        undo.setEnabled(false);
        undo.addKeyListener(keyListener);
        undo.addMouseListener(mouseListener);
        close = new O2Button("Close");
        close.addKeyListener(keyListener);
        close.addMouseListener(mouseListener);

        WindowListener windowListener = new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                pressCloseWindow();
            }
        };
        addWindowListener(windowListener);


        //layout
        //**** get components on screen ****
        panel.setLayout(new GridBagLayout());
        int row = 0;
        //0 +---------------------------------------------------------+
        //1 | message                                                 |
        //  |                                                         |
        O2.constrain(panel, O2.getCorner(), 0, row, 1,1, 0,0,0, GridBagConstraints.WEST);
        // The message spans columns 1 to 3. Each following row pairs a slot label in column 1 with
        // its choice in column 2.
        O2.constrain(panel, mlLabel, 1,++row, 3,1, 0,0,0, 100);

        //2 | label fontChoice                                        |
        //  | label fontChoice                                        |
        //16 | label fontChoice                                        |
        for (int i = 0; i < nSlots; i++) {
            O2.constrain(panel, label[i], 1, ++row, 1,1, 0,0,0, GridBagConstraints.WEST);
            O2.constrain(panel, font[i],  2, row, 1,1, 0,0,0, GridBagConstraints.WEST);
        }

        //17 |                                                         |
        //18 | undo                                            close   |
        O2.constrain(panel, O2.getCorner(), 3, ++row, 1,1, 0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, undo,   1, ++row, 2,1, 0,0,0, 100);
        // Close sits at the right of the row shared with undo.
        O2.constrain(panel, close,  3, row, 1,1, 1,0,0, GridBagConstraints.EAST);

        //19 +---------------------------------------------------------+
        O2.constrain(panel, O2.getCorner(),  4, ++row, 1,1, 0,0,0, GridBagConstraints.WEST);

        packO2BufferedPanel(panel, font[0]);
    }

}
