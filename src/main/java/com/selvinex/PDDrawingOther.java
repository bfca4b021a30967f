/*
 * Shows and edits the miscellaneous drawing settings of the Drawing held by CoPlot: the author
 * text, the minimum line width, the colour mode and seven on/off options. Key, mouse, item and
 * action listeners route user input to the same public methods that macro replay reaches through
 * processMethod, and isMethod reports a signature string for each of those names. Most setters
 * follow the same steps: ask tryToCloseRDialog to close any open child dialog, update the control,
 * record a "pdDrawingOther." macro entry, then push the value into the drawing between
 * cancelRedraw and conditionalRedraw. The constructor captures the starting values into the undo
 * fields, and pressUndoAll writes them back.
 */
package com.selvinex;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** This class handles the graph's PDDrawingOther dialog. */
class PDDrawingOther extends BufferedResetableDialog {
     /**
      * Maps a method name to a short signature string: a return letter, then parameter letters in
      * parentheses. Setters that take a boolean are tagged "s(d)" and boolean getters "d()". The
      * names listed here must match the names processMethod accepts, so adding or renaming a
      * scriptable method means editing both places.
      */
     public static String isMethod(String line) {
         if (line.equals(                "setAuthor")) return                    "s(s)";
    else if (line.equals(             "changeAuthor")) return                    "s(s)";
    else if (line.equals(                 "getAuthor")) return                    "s()";

    else if (line.equals(       "setMinimumLineWidth")) return                    "s(s)";
    else if (line.equals(    "changeMinimumLineWidth")) return                    "s(s)";
    else if (line.equals(        "getMinimumLineWidth")) return                 "s()";
    else if (line.equals("pressMinimumLineWidthPlus"))  return                         "s()";
    else if (line.equals("pressMinimumLineWidthMinus")) return                           "s()";

    else if (line.equals(           "setDrawColorsAs")) return                      "s(s)";
    else if (line.equals(              "getDrawColorsAs")) return                                       "s()";

    else if (line.equals(        "setUseSystemFonts")) return                        "s(d)";
    else if (line.equals(               "getUseSystemFonts")) return                         "d()";

    else if (line.equals(        "setDrawBoldMarkers")) return                            "s(d)";
    else if (line.equals(              "getDrawBoldMarkers")) return                            "d()";

    else if (line.equals( "setDrawLinesThroughMarkers")) return                           "s(d)";
    else if (line.equals(       "getDrawLinesThroughMarkers")) return                           "d()";

    else if (line.equals(    "setDrawErrorBarsThroughMarkers")) return                              "s(d)";
    else if (line.equals( "getDrawErrorBarsThroughMarkers")) return                                  "d()";

    else if (line.equals(              "setDrawCapsOnErrorBars")) return                    "s(d)";
    else if (line.equals(       "getDrawCapsOnErrorBars")) return                                "d()";

    else if (line.equals(      "setMissingValuesMakeGaps")) return                 "s(d)";
    else if (line.equals(           "getMissingValuesMakeGaps")) return                     "d()";

    else if (line.equals(                "setEnableUndoAll")) return                          "s(d)";
    else if (line.equals(               "getEnableUndoAll")) return                                   "d()";

    else if (line.equals(                "pressUndoAll")) return                "s()";

    else if (line.equals(              "pressCloseWindow")) return                       "s()";

    // An empty string tells the caller the name is not a scriptable method of this dialog.
    return "";
}

    /**
     * The owning application object. It supplies the drawing, macro recording, redraw control,
     * status line and the translated status texts.
     */
    CoPlot coPlot;
    /**
     * Copied once from coPlot.drawing in the constructor. If coPlot.drawing is reassigned later,
     * this dialog keeps editing the object it captured.
     */
    Drawing drawing;

    /**
     * Text fields whose contents are applied to the drawing only on Enter, through the set
     * methods, or for the author also in lowClose.
     */
    O2TextField minimumLineWidth, author;
    /**
     * setAuthor, changeAuthor and pressUndoAll keep oAuthor equal to the last text they handled.
     * lowClose compares it with the field to decide whether a typed author still needs committing.
     */
    String oMinimumLineWidth = "", oAuthor = ""; //used to detect changes
    /**
     * Field texts captured right after construction. pressUndoAll restores exactly these strings.
     */
    String 
        undoMinimumLineWidth, 
        undoAuthor; 
    /**
     * Its items are "Colors", "Grays" and "Black", and the drawing receives the selected index,
     * not the label.
     */
    O2Choice drawColorsAs;
    /**
     * Selected index at the moment the dialog opened.
     */
    int    undoDrawColorsAs;
    O2Checkbox useSystemFonts, drawBoldMarkers, 
        drawLinesThroughMarkers, drawErrorBarsThroughMarkers, 
        drawCapsOnErrorBars, missingValuesMakeGaps, enableUndoAll;
    /**
     * Checkbox states at the moment the dialog opened. Each pairs with the checkbox of the same
     * suffix in pressUndoAll.
     */
    boolean undoUseSystemFonts, undoDrawBoldMarkers, 
        undoDrawLinesThroughMarkers, undoDrawErrorBarsThroughMarkers, 
        undoDrawCapsOnErrorBars, undoMissingValuesMakeGaps, undoEnableUndoAll;
    O2Button authorASCII,
        minimumLineWidthPlus, minimumLineWidthMinus,
        undoAll, close;
    
    /**
     * The child dialog most recently opened by pressAuthorASCII, or null before the first one.
     * Every action that changes settings first asks tryToCloseRDialog to close it.
     */
    ResetableDialog rDialog;

    /**
     * Builds every control from the drawing's current values, records each starting value as its
     * undo value, wires the shared listeners to each control and lays out the grid.
     */
    PDDrawingOther(CoPlot coPlot) {

        super(coPlot, "Drawing : Other", false);
        this.coPlot = coPlot;
        // Cached so that every setter works on the same drawing object.
        drawing = this.coPlot.drawing;

        setResizable(false);
        setLayout(new GridBagLayout());

        //define kl, al, mouse, and il
        KeyAdapter kl = new KeyAdapter() {
            // Escape closes the dialog, and Enter activates whichever control has focus. Any other
            // key is offered to coPlot as a macro key and consumed only when coPlot handles it.
            public void keyPressed(KeyEvent e) {                
                if (e.getKeyCode()==KeyEvent.VK_ESCAPE) {
                    pressCloseWindow(); //do first
                    // Consumed after closing so that no other listener also acts on the Escape
                    // press.
                    e.consume();
                } else if (e.getKeyCode()==KeyEvent.VK_ENTER) {
                    Object source = e.getSource();
                    // A checkbox is toggled by calling its setter with the negated state. The
                    // macro therefore records the explicit new value rather than a toggle.
                    if (source == useSystemFonts)           
                        setUseSystemFonts(!getUseSystemFonts());
                    if (source == drawBoldMarkers)           
                       setDrawBoldMarkers(!getDrawBoldMarkers());
                    if (source == drawLinesThroughMarkers)           
                        setDrawLinesThroughMarkers(!getDrawLinesThroughMarkers());
                    if (source == drawErrorBarsThroughMarkers)           
                        setDrawErrorBarsThroughMarkers(!getDrawErrorBarsThroughMarkers());
                    if (source == drawCapsOnErrorBars)           
                       setDrawCapsOnErrorBars(!getDrawCapsOnErrorBars());
                    if (source == missingValuesMakeGaps)           
                       setMissingValuesMakeGaps(!getMissingValuesMakeGaps());
                    if (source == enableUndoAll)           
                        setEnableUndoAll(!getEnableUndoAll());
                    // Buttons receive the same calls here as from a mouse press, so keyboard and
                    // mouse give identical results and macro entries.
                    if (source == authorASCII)             pressAuthorASCII();
                    if (source == minimumLineWidthPlus)    pressMinimumLineWidthPlus();
                    if (source == minimumLineWidthMinus)   pressMinimumLineWidthMinus();
                    if (source == undoAll)                 pressUndoAll();
                    if (source == close)                   pressCloseWindow();
                } else { //macro keys?  
                    // getModifiers is passed so that coPlot can tell plain keys from modified ones
                    // when matching macro keys.
                    if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers()))
                        e.consume();
                }
            }
        };
        // Fires when Enter is pressed in a text field. Re-setting the field's own text turns
        // typing into a committed set call with its macro entry.
        ActionListener al = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (e.getSource() == author)           setAuthor(getAuthor());
                if (e.getSource() == minimumLineWidth) setMinimumLineWidth(getMinimumLineWidth());
            }
        };
        MouseAdapter mouse = new MouseAdapter() { 
            public void mousePressed(MouseEvent e) { 
                Object source = e.getSource();
                // Buttons act on press, not on release or click. Only button presses are consumed,
                // so other controls still get normal mouse handling.
                if (source instanceof O2Button) {
                    if (source == authorASCII)           pressAuthorASCII();
                    else if (source == minimumLineWidthPlus)  pressMinimumLineWidthPlus();
                    else if (source == minimumLineWidthMinus) pressMinimumLineWidthMinus();
                    else if (source == undoAll)          pressUndoAll();
                    else if (source == close)            pressCloseWindow();
                    e.consume(); 
                }
            }
            // Shows help text for the control under the pointer. The width field and its plus and
            // minus buttons share the minimumLineWidth text but use different coPlot status
            // methods.
            public void mouseEntered(MouseEvent e) {
                PTranslate pTranslate = coPlot.pTranslate;
                Object source = e.getSource();
                if (     source == author)                     coPlot.setStatusLine(pTranslate.author());            
                else if (source == minimumLineWidth)           coPlot.setStatusSpecifyDC(pTranslate.minimumLineWidth());           
                else if (source == drawColorsAs)               coPlot.setStatusLine(pTranslate.drawColorsAs());           
                else if (source == useSystemFonts)             coPlot.setStatusLine(pTranslate.systemFonts());           
                else if (source == drawBoldMarkers)            coPlot.setStatusLine(pTranslate.drawBoldMarkers());
                else if (source == drawLinesThroughMarkers)    coPlot.setStatusLine(pTranslate.drawLinesThroughMarkers());
                else if (source == drawErrorBarsThroughMarkers)coPlot.setStatusLine(pTranslate.drawErrorBarsThroughMarkers());
                else if (source == drawCapsOnErrorBars)        coPlot.setStatusLine(pTranslate.drawCapsOnErrorBars());
                else if (source == missingValuesMakeGaps)      coPlot.setStatusLine(pTranslate.missingValuesMakeGaps());
                else if (source == enableUndoAll)              coPlot.setStatusLine(pTranslate.enableUndoAll());
                else if (source == authorASCII)                coPlot.setStatusLine(pTranslate.insertASCII());
                else if (source == minimumLineWidthPlus)       coPlot.setStatusPlus(pTranslate.minimumLineWidth());
                else if (source == minimumLineWidthMinus)      coPlot.setStatusMinus(pTranslate.minimumLineWidth());
                else if (source == undoAll)                    coPlot.setStatusLine(pTranslate.undoDialog());
                else if (source == close)                      coPlot.setStatusLine(pTranslate.close());
            }
            // A single space rather than an empty string is written to the status line.
            public void mouseExited(MouseEvent e) {
                    coPlot.setStatusLine(" ");
            }
        };
        // Fires after the user changes the choice or a checkbox. The setter re-applies the
        // control's new state, which records the macro entry and updates the drawing. Calling
        // setState again with the same value leaves the control unchanged.
        ItemListener il = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getSource() == drawColorsAs)               setDrawColorsAs(getDrawColorsAs());
                if (e.getSource() == useSystemFonts)             setUseSystemFonts(getUseSystemFonts());
                if (e.getSource() == drawBoldMarkers)            setDrawBoldMarkers(getDrawBoldMarkers());
                if (e.getSource() == drawLinesThroughMarkers)    setDrawLinesThroughMarkers(getDrawLinesThroughMarkers());
                if (e.getSource() == drawErrorBarsThroughMarkers)setDrawErrorBarsThroughMarkers(getDrawErrorBarsThroughMarkers());
                if (e.getSource() == drawCapsOnErrorBars)        setDrawCapsOnErrorBars(getDrawCapsOnErrorBars());
                if (e.getSource() == missingValuesMakeGaps)      setMissingValuesMakeGaps(getMissingValuesMakeGaps());
                if (e.getSource() == enableUndoAll)              setEnableUndoAll(getEnableUndoAll());
            }
        };

        //components
        O2Label label = new O2Label("Author: ");  
        // Starting from the drawing's author means lowClose sees no change until the user edits
        // the field.
        oAuthor = drawing.getAuthor(); //a local remember of previous value
        author = new O2TextField(oAuthor, 20);  
        author.addActionListener(al); 
        author.addMouseListener(mouse);
        author.addKeyListener(kl);
        // Read back from the field, so the undo value is the exact text the field holds.
        undoAuthor = getAuthor();
        authorASCII = new O2Button("A");
        authorASCII.addMouseListener(mouse);
        authorASCII.addKeyListener(kl);

        O2Label label1 = new O2Label("Minimum Line Width: ");  
        // The text comes from String2.gen applied to the drawing's value. That formatted text, not
        // the raw number, becomes undoMinimumLineWidth.
        minimumLineWidth = new O2TextField(String2.gen(drawing.getMinimumLineWidth(), 9, 0), 15); 
        minimumLineWidth.addActionListener(al);   
        minimumLineWidth.addMouseListener(mouse);
        minimumLineWidth.addKeyListener(kl);
        undoMinimumLineWidth = getMinimumLineWidth();
        minimumLineWidthPlus = new O2Button("+");
        minimumLineWidthPlus.addMouseListener(mouse);
        minimumLineWidthPlus.addKeyListener(kl);
        minimumLineWidthMinus = new O2Button("-");
        minimumLineWidthMinus.addMouseListener(mouse);
        minimumLineWidthMinus.addKeyListener(kl);

        O2Label label2 = new O2Label("Draw Colors As: ");
        drawColorsAs = new O2Choice();
        // The item order defines the index stored in the drawing. Reordering these lines changes
        // what saved indexes mean.
        drawColorsAs.add("Colors");        
        drawColorsAs.add("Grays");        
        drawColorsAs.add("Black");       
        // Selects the item matching the drawing's current colour mode before the undo index is
        // read on the next line.
        O2.select(drawColorsAs, drawing.getDrawColorsAs());
        drawColorsAs.addItemListener(il);
        drawColorsAs.addMouseListener(mouse);
        drawColorsAs.addKeyListener(kl);
        // Read only after the selection above, so it holds the drawing's index rather than the
        // default first item.
        undoDrawColorsAs = drawColorsAs.getSelectedIndex();

        // Each checkbox starts from the drawing's current value, and its undo flag is read back
        // from the checkbox right after its listeners are attached.
        useSystemFonts = new O2Checkbox("Try to use system fonts *",
            drawing.getUseSystemFonts());
        useSystemFonts.addItemListener(il);
        useSystemFonts.addMouseListener(mouse);
        useSystemFonts.addKeyListener(kl);
        undoUseSystemFonts = getUseSystemFonts();

        drawBoldMarkers = new O2Checkbox("Draw bold markers",
            drawing.getDrawBoldMarkers());
        drawBoldMarkers.addItemListener(il);
        drawBoldMarkers.addMouseListener(mouse);
        drawBoldMarkers.addKeyListener(kl);
        undoDrawBoldMarkers = getDrawBoldMarkers();

        drawLinesThroughMarkers = new O2Checkbox("Draw lines through markers",
            drawing.getDrawLinesThroughMarkers());
        drawLinesThroughMarkers.addItemListener(il);
        drawLinesThroughMarkers.addMouseListener(mouse);
        drawLinesThroughMarkers.addKeyListener(kl);
        undoDrawLinesThroughMarkers = getDrawLinesThroughMarkers();

        drawErrorBarsThroughMarkers = new O2Checkbox("Draw error bars through markers",
            drawing.getDrawErrorBarsThroughMarkers());
        drawErrorBarsThroughMarkers.addItemListener(il);
        drawErrorBarsThroughMarkers.addMouseListener(mouse);
        drawErrorBarsThroughMarkers.addKeyListener(kl);
        undoDrawErrorBarsThroughMarkers = getDrawErrorBarsThroughMarkers();

        drawCapsOnErrorBars = new O2Checkbox("Draw caps on error bars *",
            drawing.getDrawCapsOnErrorBars());
        drawCapsOnErrorBars.addItemListener(il);
        drawCapsOnErrorBars.addMouseListener(mouse);
        drawCapsOnErrorBars.addKeyListener(kl);
        undoDrawCapsOnErrorBars = getDrawCapsOnErrorBars();

        missingValuesMakeGaps = new O2Checkbox("Missing values make gaps *",
            drawing.getMissingValuesMakeGaps());
        missingValuesMakeGaps.addItemListener(il);
        missingValuesMakeGaps.addMouseListener(mouse);
        missingValuesMakeGaps.addKeyListener(kl);
        undoMissingValuesMakeGaps = getMissingValuesMakeGaps();

        enableUndoAll = new O2Checkbox("Enable Undo All *",
            drawing.getEnableUndoAll());
        enableUndoAll.addItemListener(il);
        enableUndoAll.addMouseListener(mouse);
        enableUndoAll.addKeyListener(kl);
        undoEnableUndoAll = getEnableUndoAll();

        // Explains the asterisk on the options whose default state is checked.
        O2Label label3 = new O2Label("* = default is 'checked'");

        undoAll = new O2Button("Undo All");
        undoAll.addMouseListener(mouse);
        undoAll.addKeyListener(kl);
        close = new O2Button("Close");
        close.addMouseListener(mouse);
        close.addKeyListener(kl);

        // The window's close box follows the same path as the Close button and Escape, so closing
        // behaves the same however it is triggered.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                pressCloseWindow();
            }
        });

        // The second integer argument advances by one for each visual row, from the author row
        // down to the Undo All / Close row. Corners from O2.getCorner occupy the first and last
        // cells.
        O2.constrain(this, O2.getCorner(),                                0, 0,1,1,0,0,0,10);
        O2.constrain(this, label,                                         1, 1,1,1,0,0,0,17);  //left  justified
        O2.constrain(this, author,                                        2, 1,3,1,0,0,0,100);
        O2.constrain(this, authorASCII,                                   5, 1,1,1,0,0,0,100);
        O2.constrain(this, label1,                                        1, 2,1,1,0,0,0,17);  //left  justified
        O2.constrain(this, minimumLineWidth,                              2, 2,2,1,1,0,0,100);
        O2.constrain(this, minimumLineWidthPlus,                          4, 2,1,1,0,0,0,100);
        O2.constrain(this, minimumLineWidthMinus,                         5, 2,1,1,0,0,0,100);
        O2.constrain(this, label2,                                        1, 3,1,1,0,0,0,17);  //left  justified
        O2.constrain(this, drawColorsAs,                                  2, 3,4,1,0,0,0,100);
        O2.constrain(this, useSystemFonts,                                1, 4,5,1,0,0,0,17);  //left  justified
        O2.constrain(this, drawBoldMarkers,                               1, 5,5,1,0,0,0,17);    
        O2.constrain(this, drawLinesThroughMarkers,                       1, 6,5,1,0,0,0,17);    
        O2.constrain(this, drawErrorBarsThroughMarkers,                   1, 7,5,1,0,0,0,17);    
        O2.constrain(this, drawCapsOnErrorBars,                           1, 8,5,1,0,0,0,17);    
        O2.constrain(this, missingValuesMakeGaps,                         1, 9,5,1,0,0,0,17);    
        O2.constrain(this, enableUndoAll,                                 1,10,5,1,0,0,0,17);    
        O2.constrain(this, label3,                                        1,11,5,1,0,0,0,17);  //left  justified
        O2.constrain(this, undoAll,                                       1,12,1,1,0,0,0,17);    
        O2.constrain(this, close,                                         3,12,3,1,0,0,0,13);
        O2.constrain(this, O2.getCorner(),                                6,13,1,1,0,0,0,17);

        // Sizes the dialog to its laid-out components; setResizable(false) above keeps that size
        // fixed.
        O2Window.pack(this);

    }

    /**
     * Puts the caret in the author field when the dialog is shown.
     */
    public void setInitialFocus() {
       author.requestFocus();
    }

    
    /**
     * Commits an author value. It returns the child dialog's refusal message without changing
     * anything, or "" after updating the field, oAuthor, the macro and the drawing. Updating
     * oAuthor stops lowClose from committing the same text a second time.
     */
    public String setAuthor(String value) {
        String message = tryToCloseRDialog(rDialog);
        if (message.length() > 0) return message;

        author.setText(value);                 
        oAuthor = value; //a local remember of previous value
        addToMacro("setAuthor", String2.quote(value));

        coPlot.cancelRedraw();
        // The drawing receives the field's text after setText, which is the value just passed in.
        drawing.setAuthor(author.getText());
        coPlot.conditionalRedraw();
        return "";
    }

    
    /**
     * Mirrors typing into the field without touching the drawing. A macro entry is added only when
     * the text differs from oAuthor, so replaying the same text twice records it once. It does not
     * close the child dialog.
     */
    public String changeAuthor(String value) {
        author.setText(value);                 
        if (!value.equals(oAuthor)) addToMacro("changeAuthor", String2.quote(value));
        oAuthor = value; //a local remember of previous value
        return "";
    }

    
    public String getAuthor() {
        return author.getText();
    }

    
    /**
     * Opens the character picker tied to the author field, offset from this dialog's bounds. Any
     * earlier picker is closed first, so at most one is open at a time. The press itself is not
     * recorded in the macro.
     */
    public String pressAuthorASCII() {
        String message = tryToCloseRDialog(rDialog); 
        if (message.length() > 0) return message;
        rDialog = new TDASCII(coPlot, this, author); 
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    
    /**
     * Records the raw text as both oMinimumLineWidth and the macro argument, then applies it
     * through lowSetMinimumLineWidth.
     */
    public String setMinimumLineWidth(String value) {
        String message = tryToCloseRDialog(rDialog);
        if (message.length() > 0) return message;

        oMinimumLineWidth = value;
        addToMacro("setMinimumLineWidth", String2.quote(value));

        return lowSetMinimumLineWidth(value);
    }

    /** The low level alternative to setMinimumLineWidth(String value). */
    String lowSetMinimumLineWidth(String value) {
        coPlot.cancelRedraw();
        drawing.setMinimumLineWidth(String2.toDouble(value));
        minimumLineWidth.setText(String2.gen(drawing.getMinimumLineWidth(), 13, 0));
        coPlot.conditionalRedraw();
        return "";
    }

    
    /**
     * Typing counterpart of setMinimumLineWidth. It updates only the field and oMinimumLineWidth,
     * and records a macro entry only when the text differs from the previous one.
     */
    public String changeMinimumLineWidth(String value) {
        minimumLineWidth.setText(value);                 
        if (!value.equals(oMinimumLineWidth)) addToMacro("changeMinimumLineWidth", String2.quote(value));
        oMinimumLineWidth = value; //a local remember of previous value
        return "";
    }

    
    public String getMinimumLineWidth() {
        return minimumLineWidth.getText();
    }

    
    /**
     * The macro records the press rather than the resulting number. On replay, the step is applied
     * to whatever width is showing at that time.
     */
    public String pressMinimumLineWidthPlus() {
        String message = tryToCloseRDialog(rDialog);
        if (message.length() > 0) return message;

        addToMacro("pressMinimumLineWidthPlus", "");
        // String2.bigger works on the field's current text, so an uncommitted typed value is the
        // starting point of the step.
        return lowSetMinimumLineWidth(String2.bigger(getMinimumLineWidth()));
    }

    
    /**
     * Mirror of pressMinimumLineWidthPlus, using String2.smaller on the current text.
     */
    public String pressMinimumLineWidthMinus() {
        String message = tryToCloseRDialog(rDialog);
        if (message.length() > 0) return message;

        addToMacro("pressMinimumLineWidthMinus", "");
        return lowSetMinimumLineWidth(String2.smaller(getMinimumLineWidth()));
    }     

    
    /**
     * Selects the item by its label and records that label in the macro, but passes the selected
     * index to the drawing.
     */
    public String setDrawColorsAs(String s) {
        String message = tryToCloseRDialog(rDialog);
        if (message.length() > 0) return message;
                                               
        O2.select(drawColorsAs, s);
        addToMacro("setDrawColorsAs", String2.quote(s));

        coPlot.cancelRedraw();
        drawing.setDrawColorsAs(drawColorsAs.getSelectedIndex());
        coPlot.conditionalRedraw();
        return "";
    }

    
    /**
     * Returns the label, which setDrawColorsAs accepts, so a get followed by a set round-trips.
     */
    public String getDrawColorsAs() {
        return drawColorsAs.getSelectedItem();
    }

    
    /**
     * Sets the checkbox before updating the drawing. Redraws are cancelled during the change and
     * conditionally resumed afterwards. The four boolean setters below follow the same pattern.
     */
    public String setUseSystemFonts(boolean b) {
        String message = tryToCloseRDialog(rDialog);
        if (message.length() > 0) return message;
                                               
        useSystemFonts.setState(b);
        // Concatenation with "" records the value as "true" or "false", which processMethod turns
        // back into a boolean with String2.toBoolean.
        addToMacro("setUseSystemFonts", "" + b);

        coPlot.cancelRedraw();
        drawing.setUseSystemFonts(b);
        coPlot.conditionalRedraw();
        return "";
    }

    
    public boolean getUseSystemFonts() {
        return useSystemFonts.getState();
    }     

    
    public String setDrawBoldMarkers(boolean b) {
        String message = tryToCloseRDialog(rDialog);
        if (message.length() > 0) return message;
                                               
        drawBoldMarkers.setState(b);
        addToMacro("setDrawBoldMarkers", "" + b);

        coPlot.cancelRedraw();
        drawing.setDrawBoldMarkers(b);
        coPlot.conditionalRedraw();
        return "";
    }

    
    public boolean getDrawBoldMarkers() {
        return drawBoldMarkers.getState();
    }     

    
    public String setDrawLinesThroughMarkers(boolean b) {
        String message = tryToCloseRDialog(rDialog);
        if (message.length() > 0) return message;
                                               
        drawLinesThroughMarkers.setState(b);
        addToMacro("setDrawLinesThroughMarkers", "" + b);

        coPlot.cancelRedraw();
        drawing.setDrawLinesThroughMarkers(b);
        coPlot.conditionalRedraw();
        return "";
    }

    
    public boolean getDrawLinesThroughMarkers() {
        return drawLinesThroughMarkers.getState();
    }     

    
    public String setDrawErrorBarsThroughMarkers(boolean b) {
        String message = tryToCloseRDialog(rDialog);
        if (message.length() > 0) return message;
                                               
        drawErrorBarsThroughMarkers.setState(b);
        addToMacro("setDrawErrorBarsThroughMarkers", "" + b);

        coPlot.cancelRedraw();
        drawing.setDrawErrorBarsThroughMarkers(b);
        coPlot.conditionalRedraw();
        return "";
    }

    
    public boolean getDrawErrorBarsThroughMarkers() {
        return drawErrorBarsThroughMarkers.getState();
    }     

    
    public String setDrawCapsOnErrorBars(boolean b) {
        String message = tryToCloseRDialog(rDialog);
        if (message.length() > 0) return message;
                                               
        drawCapsOnErrorBars.setState(b);
        addToMacro("setDrawCapsOnErrorBars", "" + b);

        coPlot.cancelRedraw();
        drawing.setDrawCapsOnErrorBars(b);
        coPlot.conditionalRedraw();
        return "";
    }

    
    public boolean getDrawCapsOnErrorBars() {
        return drawCapsOnErrorBars.getState();
    }     

    
    public String setMissingValuesMakeGaps(boolean b) {
        String message = tryToCloseRDialog(rDialog);
        if (message.length() > 0) return message;
                                               
        missingValuesMakeGaps.setState(b);
        addToMacro("setMissingValuesMakeGaps", "" + b);

        coPlot.cancelRedraw();
        drawing.setMissingValuesMakeGaps(b);
        coPlot.conditionalRedraw();
        return "";
    }

    
    public boolean getMissingValuesMakeGaps() {
        return missingValuesMakeGaps.getState();
    }     

    
    /**
     * Unlike the other boolean setters, this one stores the flag without calling cancelRedraw or
     * conditionalRedraw.
     */
    public String setEnableUndoAll(boolean b) {
        String message = tryToCloseRDialog(rDialog);
        if (message.length() > 0) return message;
 
        enableUndoAll.setState(b);
        addToMacro("setEnableUndoAll", "" + b);

        drawing.setEnableUndoAll(b);
        return "";
    }

    
    public boolean getEnableUndoAll() {
        return enableUndoAll.getState();
    }     

    
    /**
     * Writes every captured starting value straight into the drawing and its control. It bypasses
     * the setters, so the macro gets only the single pressUndoAll entry. All the writes sit inside
     * one cancelRedraw/conditionalRedraw pair.
     */
    public String pressUndoAll() {
        String message = tryToCloseRDialog(rDialog);
        if (message.length() > 0) return message;

        addToMacro("pressUndoAll", "");
        coPlot.cancelRedraw();
        // The undo width is stored as text and is parsed again here, the same way
        // lowSetMinimumLineWidth parses typed input.
        drawing.setMinimumLineWidth(String2.toDouble(undoMinimumLineWidth));
        minimumLineWidth.setText(undoMinimumLineWidth); //reflect it in the dialog
        // Resetting oMinimumLineWidth and oAuthor makes later change calls and lowClose compare
        // against the restored text.
        oMinimumLineWidth = undoMinimumLineWidth;

        drawing.setAuthor(undoAuthor);
        author.setText(undoAuthor); //reflect it in the dialog
        oAuthor = undoAuthor;

        drawing.setDrawColorsAs(undoDrawColorsAs);
        // Selection by index matches how undoDrawColorsAs was captured.
        drawColorsAs.select(undoDrawColorsAs);
        drawing.setUseSystemFonts(undoUseSystemFonts);
        useSystemFonts.setState(undoUseSystemFonts);
        drawing.setDrawBoldMarkers(undoDrawBoldMarkers);
        drawBoldMarkers.setState(undoDrawBoldMarkers);
        drawing.setDrawLinesThroughMarkers(undoDrawLinesThroughMarkers);
        drawLinesThroughMarkers.setState(undoDrawLinesThroughMarkers);
        drawing.setDrawErrorBarsThroughMarkers(undoDrawErrorBarsThroughMarkers);
        drawErrorBarsThroughMarkers.setState(undoDrawErrorBarsThroughMarkers);
        drawing.setDrawCapsOnErrorBars(undoDrawCapsOnErrorBars);
        drawCapsOnErrorBars.setState(undoDrawCapsOnErrorBars);
        drawing.setMissingValuesMakeGaps(undoMissingValuesMakeGaps);
        missingValuesMakeGaps.setState(undoMissingValuesMakeGaps);
        drawing.setEnableUndoAll(undoEnableUndoAll);
        enableUndoAll.setState(undoEnableUndoAll);
        
        coPlot.conditionalRedraw();
        return "";  
    }   
  

    /**
     * Refuses to close while the child dialog refuses, returning its message. Otherwise it closes
     * and returns "".
     */
    public String tryToClose() {
        String message = tryToCloseRDialog(rDialog);
        if (message.length() > 0) return message;
        lowClose();
        return "";
    }

    /** This closes without checking, so only call this if you know the close
     * will be allowed.  This makes the changes associated with the dialog
     * (no way to undo it). */
    public void lowClose() {
        // An author typed without pressing Enter is committed through setAuthor, with its macro
        // entry, before the window goes away.
        if(!oAuthor.equals(getAuthor()))              setAuthor(getAuthor());
        super.lowClose();
    }

    
    /**
     * Every macro entry from this dialog is prefixed with "pdDrawingOther." so replay can send it
     * back to processMethod here.
     */
    public void addToMacro(String method, String parameters) {
        coPlot.addToMacro("pdDrawingOther." + method, parameters);
    }

    
    /**
     * Macro replay entry point. It matches the name and the exact parameter count, then calls the
     * same public method the user would trigger. Boolean arguments are parsed with
     * String2.toBoolean, and boolean results are returned as "true" or "false". For example,
     * ("setDrawBoldMarkers", {"true"}) calls setDrawBoldMarkers(true) and returns "" on success.
     */
    public String processMethod(String method, String[] parameters) {
    // A null parameter array counts as zero parameters, so only the no-argument methods can match
    // it.
    int np = parameters==null? 0 : parameters.length;
         // A known name with the wrong number of parameters falls through every branch to the
         // error message at the end.
         if (method.equals("setAuthor") && np == 1) 
    return setAuthor(parameters[0]);
    else if (method.equals("changeAuthor") && np == 1) 
    return changeAuthor(parameters[0]);
    else if (method.equals("getAuthor") && np == 0) 
    return getAuthor();

    else if (method.equals("setMinimumLineWidth") && np == 1) 
    return setMinimumLineWidth(parameters[0]);
    else if (method.equals("changeMinimumLineWidth") && np == 1) 
    return changeMinimumLineWidth(parameters[0]);
    else if (method.equals("getMinimumLineWidth") && np == 0) 
    return getMinimumLineWidth();
    else if (method.equals("pressMinimumLineWidthPlus") && np == 0) 
    return pressMinimumLineWidthPlus();
    else if (method.equals("pressMinimumLineWidthMinus") && np == 0) 
    return pressMinimumLineWidthMinus();

    else if (method.equals("setDrawColorsAs") && np == 1) 
    return setDrawColorsAs(parameters[0]);
    else if (method.equals("getDrawColorsAs") && np == 0) 
    return getDrawColorsAs();

    else if (method.equals("setUseSystemFonts") && np == 1) 
    return setUseSystemFonts(String2.toBoolean(parameters[0]));
    else if (method.equals("getUseSystemFonts") && np == 0) 
    return getUseSystemFonts() + "";

    else if (method.equals("setDrawBoldMarkers") && np == 1) 
    return setDrawBoldMarkers(String2.toBoolean(parameters[0]));
    else if (method.equals("getDrawBoldMarkers") && np == 0) 
    return getDrawBoldMarkers() + "";

    else if (method.equals("setDrawLinesThroughMarkers") && np == 1) 
    return setDrawLinesThroughMarkers(String2.toBoolean(parameters[0]));
    else if (method.equals("getDrawLinesThroughMarkers") && np == 0) 
    return getDrawLinesThroughMarkers() + "";

    else if (method.equals("setDrawErrorBarsThroughMarkers") && np == 1) 
    return setDrawErrorBarsThroughMarkers(String2.toBoolean(parameters[0]));
    else if (method.equals("getDrawErrorBarsThroughMarkers") && np == 0) 
    return getDrawErrorBarsThroughMarkers() + "";

    else if (method.equals("setDrawCapsOnErrorBars") && np == 1) 
    return setDrawCapsOnErrorBars(String2.toBoolean(parameters[0]));
    else if (method.equals("getDrawCapsOnErrorBars") && np == 0) 
    return getDrawCapsOnErrorBars() + "";

    else if (method.equals("setMissingValuesMakeGaps") && np == 1) 
    return setMissingValuesMakeGaps(String2.toBoolean(parameters[0]));
    else if (method.equals("getMissingValuesMakeGaps") && np == 0) 
    return getMissingValuesMakeGaps() + "";

    else if (method.equals("setEnableUndoAll") && np == 1) 
    return setEnableUndoAll(String2.toBoolean(parameters[0]));
    else if (method.equals("getEnableUndoAll") && np == 0) 
    return getEnableUndoAll() + "";

    else if (method.equals("pressUndoAll") && np == 0) 
    return pressUndoAll();

    else if (method.equals("pressCloseWindow") && np == 0) 
    return pressCloseWindow();


    else return Translate.MethodNotRecognized + method + 
        " with " + np + " parameters.";
    }     

}
