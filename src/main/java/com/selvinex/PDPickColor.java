package com.selvinex;

import java.awt.Color;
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

/**
 * Dialog for choosing the color of the picked points of one point type, from a 10 x 15 palette or
 * from custom red/green/blue values, with undo. Every user action goes through a public method
 * that records itself in the parent's macro.
 */
public class PDPickColor extends ResetableDialog {

    private final static int nColumns = 10, nRows = 15, cellSize = 20;

    CoPlot coPlot;
    Drawing drawing;
    ResetableDialog parent;
    int type; //the point type being colored
    O3ImageList imageList;

    O2BufferedPanel panel = new O2BufferedPanel();
    O2TextField red, green, blue;
    String oRed = "", oGreen = "", oBlue = "";  //old/current values
    O2Button redPlus, redMinus, greenPlus, greenMinus, bluePlus, blueMinus;
    O2Button apply, undo, close, makeVisible;
    O2Spacer sample;
    O2Label nPickedLabel = new O2Label("");

    KeyAdapter keyListener;  
    ActionListener actionListener;    
    MouseListener mouseListener;
    ItemListener itemListener;

    ArrayInt undoList = new ArrayInt();
    int nUndo = 0; //number of changes
    int lastIndex;
    int oNPicked, oNTotal;  //initial counts for the nPicked label

    /**
     * This sets the initial focus Component for this window.
     */
    public void setInitialFocus() {
        // Initial focus goes to the palette, so arrow keys and Enter act on it first.
        imageList.requestFocus();
    }

    /**
     * Convenience method for making a set of TextFields,
     * all with the same listeners and width.
     */
    O2TextField newTextField(String initialValue) {
        O2TextField tf = new O2TextField(initialValue, 7);
        tf.addActionListener(actionListener);
        tf.addKeyListener(keyListener);
        tf.addMouseListener(mouseListener);
        return tf;
    }

    /** Convenience method for making a set of Buttons, 
     * all with the same listeners. 
     */
    O2Button newButton(String text) {
        O2Button button = new O2Button(text);
        button.addKeyListener(keyListener);
        button.addMouseListener(mouseListener);
        return button;
    }

    /** Public way to call this method. */
    public String setColor(int color) {
        addToMacro("setColor", 
            Color2.intToColor2Name(color));  
        return mediumSetColor(color);
    }

    /**
     * This does the medium work of the setColor command.
     */
    String mediumSetColor(int color) {

        //update red/green/blue textfields
        lowSetRGB(color); 

        //update screen
        lastIndex = Color2.intToClosestIndex(color);
        // Palette cells run row by row, nColumns wide. For example, index 23 selects column 3, row
        // 2.
        imageList.setSelected(lastIndex % nColumns, lastIndex / nColumns);

        //update drawing data
        return lowSetColor(color);
    }

    /**
     * This does the low work of the setColor command.
     */
    String lowSetColor(int color) {
        //set the color for the picked points
        int nMoved = drawing.pickColor(type, color);

        //store it for undo
        for (int i = 0; i < nMoved; i++) 
            undoList.add(drawing.justPicked.get(i));
        // Each change pushes a frame of the nMoved point indices, then nMoved, then the color.
        // pressUndo pops them in the reverse order, so the push order here must match it.
        undoList.add(nMoved);
        undoList.add(color);
        nUndo++;
        resetUndo();

        //reset the parent
        parent.reset(false, "");
        //tell CoPlot to update the canvas and write the Image
        coPlot.copyImageToCanvas();

        return "";
    }

    /** For macros, return the current color as an int. */
    public int getColor() {
        // lastIndex changes only through setColor, a palette click and undo. After Apply with
        // custom RGB values, this still returns the last palette cell's color.
        return Color2.indexToInt(lastIndex);
    }

    /**
     * This sets the RGB values.
     * if color is &lt;0, white is used.
     */
    void lowSetRGB(int color) {
        // 16777215 is 0xFFFFFF, white.
        if (color < 0) color = 16777215;
        lowSetRed(Color2.red(color) + "");
        lowSetGreen(Color2.green(color) + "");
        lowSetBlue(Color2.blue(color) + "");
        updateSample();
    }


    /**
     * This updates the sample's color from the RGB values.
     */
    void updateSample() {
        sample.setBackground(Color2.intToColor(
            Color2.rgbToInt(String2.toInt(getRed()), 
                            String2.toInt(getGreen()), 
                            String2.toInt(getBlue()))));
        sample.myRepaint();
    }

    /** The public version of this method (for macros). */
    public String setRed(String newRed) {
        addToMacro("setRed", String2.quote(newRed));
        return lowSetRed(newRed);
    }

    /** This doesn't add to the macro. */
    String lowSetRed(String newRed) {
        // Out-of-range input is clamped to 0..255. oRed keeps the clamped text that changeRed
        // compares against.
        int red = Math2.minMax(0, 255, String2.toInt(newRed));
        oRed = red + "";
        this.red.setText(oRed);
        updateSample();
        return "";
    }

    /** For macros and indirectly for actionPerformed. */
    public String changeRed(String toValue) {
        // Only a value that differs from the current one is recorded, so repeated applies do not
        // fill the macro. The raw text is compared before clamping, so "300" is recorded even
        // though 255 is what gets stored.
        if (!toValue.equals(oRed)) 
            addToMacro("changeRed", String2.quote(toValue));
        lowSetRed(toValue);
        return "";
    }

    /** For macros. */
    public String getRed() {
        return red.getText();
    }

    /** For macros, increment the value. */
    public String pressRedPlus() {
        addToMacro("pressRedPlus", "");
        return lowSetRed(String2.biggerInt(
            0, 255, 255, 8, getRed()));
    }

    /** For macros, decrement the value. */
    public String pressRedMinus() {
        addToMacro("pressRedMinus", "");
        return lowSetRed(String2.smallerInt(
            0, 255, 255, 8, getRed()));
    }
        
    /** The public version of this method (for macros). */
    public String setGreen(String newGreen) {
        addToMacro("setGreen", String2.quote(newGreen));
        return lowSetGreen(newGreen);
    }

    /** This doesn't add to the macro. */
    String lowSetGreen(String newGreen) {
        int green = Math2.minMax(0, 255, String2.toInt(newGreen));
        oGreen = green + "";
        this.green.setText(oGreen);
        updateSample();
        return "";
    }

    /** For macros and indirectly for actionPerformed. */
    public String changeGreen(String toValue) {
        // Only a value that differs from the current one is recorded. The raw text is compared
        // before clamping.
        if (!toValue.equals(oGreen)) 
            addToMacro("changeGreen", String2.quote(toValue));
        lowSetGreen(toValue);
        return "";
    }

    /** For macros. */
    public String getGreen() {
        return green.getText();
    }

    /** For macros, increment the value. */
    public String pressGreenPlus() {
        addToMacro("pressGreenPlus", "");
        return lowSetGreen(String2.biggerInt(
            0, 255, 255, 8, getGreen()));
    }

    /** For macros, decrement the value. */
    public String pressGreenMinus() {
        addToMacro("pressGreenMinus", "");
        return lowSetGreen(String2.smallerInt(
            0, 255, 255, 8, getGreen()));
    }
        
    /** The public version of this method (for macros). */
    public String setBlue(String newBlue) {
        addToMacro("setBlue", String2.quote(newBlue));
        return lowSetBlue(newBlue);
    }

    /** This doesn't add to the macro. */
    String lowSetBlue(String newBlue) {
        int blue = Math2.minMax(0, 255, String2.toInt(newBlue));
        oBlue = blue + "";
        this.blue.setText(oBlue);
        updateSample();
        return "";
    }

    /** For macros and indirectly for actionPerformed. */
    public String changeBlue(String toValue) {
        // Only a value that differs from the current one is recorded. The raw text is compared
        // before clamping.
        if (!toValue.equals(oBlue)) 
            addToMacro("changeBlue", String2.quote(toValue));
        lowSetBlue(toValue);
        return "";
    }

    /** For macros. */
    public String getBlue() {
        return blue.getText();
    }

    /** For macros, increment the value. */
    public String pressBluePlus() {
        addToMacro("pressBluePlus", "");
        return lowSetBlue(String2.biggerInt(
            0, 255, 255, 8, getBlue()));
    }

    /** For macros, decrement the value. */
    public String pressBlueMinus() {
        addToMacro("pressBlueMinus", "");
        return lowSetBlue(String2.smallerInt(
            0, 255, 255, 8, getBlue()));
    }
        

    /** For macros. */
    public String pressApply() {
        // These run first so that typed values are recorded ahead of the press (a replay applies
        // them) and clamped to 0..255 before they are read back for the color below.
        changeRed(getRed());
        changeGreen(getGreen());
        changeBlue(getBlue());
        addToMacro("pressApply", "");
        return lowSetColor(Color2.rgbToInt(
            String2.toInt(getRed()), 
            String2.toInt(getGreen()), 
            String2.toInt(getBlue())));
    }

    /** For macros, undo the last change. */
    public String pressUndo() {
        addToMacro("pressUndo", "");
        // With nothing to undo, the press is still recorded in the macro but changes nothing.
        if (nUndo <= 0)
            return "";

        // The frame's entries come off in reverse push order: color first, then the count, then
        // the point indices.
        int color = undoList.pop();
        lastIndex = Color2.intToClosestIndex(color);
        imageList.setSelected(lastIndex % nColumns, lastIndex / nColumns);
        lowSetRGB(color);

        //set pickedOnes
        int nMoved = undoList.pop();
        // Clearing justPicked first means it does not keep indices from the change being undone.
        drawing.justPicked.clear();
        for (int i = 0; i < nMoved; i++) 
            drawing.setPicked(undoList.pop(), false);

        //reset the undo button
        nUndo--;
        resetUndo();

        //reset the parent
        parent.reset(false, "");
        //tell CoPlot to update the canvas and write the Image
        coPlot.copyImageToCanvas();

        return "";
    }

    /** 
     * This is used to keep the nPicked label and the undo button
     * consistent with the current state of affairs.
     */
    private void resetUndo() {
        // Each undo frame holds nMoved indices plus 2 entries, so size - 2 * nUndo is the number
        // of points moved so far. For example, changes moving 3 and 5 points give size 12 and
        // nUndo 2, so 8 points are added to oNPicked.
        nPickedLabel.setText(Drawing.nPickedMessage(
            oNPicked + undoList.getSize() - 2 * nUndo, oNTotal, type));
        undo.setLabel(String2.center("Undo #" + nUndo, 11));
        undo.setEnabled(nUndo > 0);
    }


    /** For macros. */
    public String pressMakeVisible() {
        addToMacro("pressMakeVisible", "");
        // The label shows the next action. "Make Visible" means the points are now invisible, so
        // pressing it asks for visible = true.
        return lowMakeVisible(makeVisible.getLabel().equals("Make Visible"));
    }

    /** This makes the selected points visible (or invisible). */
    String lowMakeVisible(boolean visible) {
        makeVisible.setLabel(visible? "Make Invisible" : "Make Visible");
        coPlot.redraw(2,
            new String[]{visible + ""});
        return "";
    }


    /** 
     * This executes when the user presses the close button for this 
     * window.  
     */
    public String pressCloseWindow() {
        parent.requestFocus();  //the parent should receive keystrokes then
        return super.pressCloseWindow();
    }

    /**
     * This closes the window and clears the marking of all points.
     */
    public void lowClose() {
        // This undoes the initializeMarkAll done in the constructor.
        coPlot.deinitializeMarkAll();
        coPlot.setStatusLine(" ");
        super.lowClose();

        // The parent is reset after the window is gone, so it reflects the final picked state.
        parent.reset(false, "");
    }


    /** Add this to the macro. */
    public void addToMacro(String a, String b) {
        // The "pdPickColor." prefix lets the parent route replayed calls back to this dialog.
        parent.addToMacro("pdPickColor." + a, b);
    }


    /** Returns the signature code of a macro-callable method, or "" if unknown. */
    public static String isMethod(String methodSafeName) {
        if (methodSafeName.equals("setColor"))             return "s(d)";
        if (methodSafeName.equals("getColor"))             return "d()";
        if (methodSafeName.equals("setRed"))               return "s(s)";
        if (methodSafeName.equals("changeRed"))            return "s(s)";
        if (methodSafeName.equals("getRed"))               return "s()";
        if (methodSafeName.equals("pressRedPlus"))         return "s()";
        if (methodSafeName.equals("pressRedMinus"))        return "s()";
        if (methodSafeName.equals("setGreen"))             return "s(s)";
        if (methodSafeName.equals("changeGreen"))          return "s(s)";
        if (methodSafeName.equals("getGreen"))             return "s()";
        if (methodSafeName.equals("pressGreenPlus"))       return "s()";
        if (methodSafeName.equals("pressGreenMinus"))      return "s()";
        if (methodSafeName.equals("setBlue"))              return "s(s)";
        if (methodSafeName.equals("changeBlue"))           return "s(s)";
        if (methodSafeName.equals("getBlue"))              return "s()";
        if (methodSafeName.equals("pressBluePlus"))        return "s()";
        if (methodSafeName.equals("pressBlueMinus"))       return "s()";
        if (methodSafeName.equals("pressApply"))           return "s()";
        if (methodSafeName.equals("pressUndo"))            return "s()";
        if (methodSafeName.equals("pressCloseWindow"))     return "s()";
        if (methodSafeName.equals("pressMakeVisible"))     return "s()";
        return "";
    }

    /** Runs the named macro method with the given parameters. */
    public String processMethod(String methodName, String[] bp) {
        // A null parameter array counts as zero parameters. Each method matches only with its
        // exact count; anything else returns the not-recognized message.
        int np = bp == null? 0 : bp.length;
        if (methodName.equals("setColor") && np == 1)
            return setColor(Color2.nameToInt(bp[0]));
        if (methodName.equals("getColor") && np == 0)
            return "" + getColor();
        if (methodName.equals("setRed") && np == 1)
            return setRed(bp[0]);
        if (methodName.equals("changeRed") && np == 1)
            return changeRed(bp[0]);
        if (methodName.equals("getRed") && np == 0)
            return getRed();
        if (methodName.equals("pressRedPlus") && np == 0)
            return pressRedPlus();
        if (methodName.equals("pressRedMinus") && np == 0)
            return pressRedMinus();
        if (methodName.equals("setGreen") && np == 1)
            return setGreen(bp[0]);
        if (methodName.equals("changeGreen") && np == 1)
            return changeGreen(bp[0]);
        if (methodName.equals("getGreen") && np == 0)
            return getGreen();
        if (methodName.equals("pressGreenPlus") && np == 0)
            return pressGreenPlus();
        if (methodName.equals("pressGreenMinus") && np == 0)
            return pressGreenMinus();
        if (methodName.equals("setBlue") && np == 1)
            return setBlue(bp[0]);
        if (methodName.equals("changeBlue") && np == 1)
            return changeBlue(bp[0]);
        if (methodName.equals("getBlue") && np == 0)
            return getBlue();
        if (methodName.equals("pressBluePlus") && np == 0)
            return pressBluePlus();
        if (methodName.equals("pressBlueMinus") && np == 0)
            return pressBlueMinus();
        if (methodName.equals("pressApply") && np == 0)
            return pressApply();
        if (methodName.equals("pressUndo") && np == 0)
            return pressUndo();
        if (methodName.equals("pressMakeVisible") && np == 0)
            return pressMakeVisible();
        if (methodName.equals("pressCloseWindow") && np == 0)
            return pressCloseWindow();
        return Translate.MethodNotRecognized + methodName + 
            " with " + np + " parameters.";
    }


    /**
     * This constructor creates a Dialog to pick the color of points.
     *
     * @param coPlot the main CoPlot window.
     * @param parent parent is the window that called this.
     * @param type the point type being colored.
     */
    public PDPickColor(CoPlot coPlot, ResetableDialog parent, int type) {
        super(coPlot, "Pick Color", false);
        this.coPlot = coPlot;
        drawing = this.coPlot.drawing;
        this.parent = parent;
        this.type = type;

        // oNPicked and oNTotal must be captured before any change, because resetUndo counts every
        // later change on top of them.
        this.coPlot.cancelRedraw();
        //make sure there is a point with maybePicked[type]==true
        drawing.findLastOfTypeMaybePicked(this.type);
        oNPicked = drawing.nOfTypePicked;
        oNTotal = drawing.nOfTypeTotal;

        this.coPlot.initializeMarkAll(this.type, true, false);

        //keyListener
        keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                // Escape closes the window. Enter presses the focused button. Any other key is
                // offered to CoPlot as a possible macro key.
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    evt.consume();
                } else if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    //which button/textfield?
                    Object source = evt.getSource();
                    if (source == redPlus) {
                       pressRedPlus();
                    } else if (source == redMinus) {
                       pressRedMinus();
                    } else if (source == greenPlus) {
                       pressGreenPlus();
                    } else if (source == greenMinus) {
                       pressGreenMinus();
                    } else if (source == bluePlus) {
                       pressBluePlus();
                    } else if (source == blueMinus) {
                       pressBlueMinus();
                    } else if (source == apply) {
                       pressApply();
                    } else if (source == undo) {
                       pressUndo();
                    } else if (source == close) {
                       pressCloseWindow();
                    } else if (source == makeVisible) { 
                       pressMakeVisible();
                    }

                } else if (PDPickColor.this.coPlot.pressMacroKey(
                        evt.getKeyCode(), evt.getModifiers())) 
                    evt.consume();
            } 
        };

        //configure what happens to user actions
        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {

                //which textField/imageList?
                Object source = evt.getSource();
                // Enter in a text field records the value and clamps it to 0..255.
                if (source == red) {
                   setRed(getRed());
                } else if (source == green) {
                   setGreen(getGreen());
                } else if (source == blue) {
                   setBlue(getBlue());
                } else if (source == imageList) {
                   //set color
                   int index = imageList.getSelectedRow() * nColumns +
                               imageList.getSelectedColumn();

                   //indices 4..9 are not selectable colors
                   if (index >= 4 && index <= 9) {
                       //just reselect the old index
                       imageList.setSelected(lastIndex % nColumns, 
                                             lastIndex / nColumns);
                   } else {
                       //selected a true color
                       setColor(Color2.indexToInt(index));
                   }
                }
            }
        };

        //configure what happens with mouse events
        mouseListener = new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                Object source = evt.getSource();
                // Only buttons react to presses. Presses on text fields and the palette are left
                // to their other listeners.
                if (!(source instanceof O2Button)) return;

                //which button?  
                if (source == redPlus) {
                   pressRedPlus();
                } else if (source == redMinus) {
                   pressRedMinus();
                } else if (source == greenPlus) {
                   pressGreenPlus();
                } else if (source == greenMinus) {
                   pressGreenMinus();
                } else if (source == bluePlus) {
                   pressBluePlus();
                } else if (source == blueMinus) {
                   pressBlueMinus();
                } else if (source == apply) {
                   pressApply();
                } else if (source == undo) {
                   pressUndo();
                } else if (source == close) {
                   pressCloseWindow();
                } else if (source == makeVisible) { 
                   pressMakeVisible();
                }
                evt.consume();
            }


            public void mouseEntered(MouseEvent evt) {
                evt.getSource();
            }

            public void mouseExited(MouseEvent evt) { 
                 PDPickColor.this.coPlot.setStatusLine(" ");
            }
        };

        //instructions
        int n = getFont().getSize();
        O2Panel instructionsLabel = 
            O2.multiLineLabel(this.coPlot.getTTranslate().clickColor(), 0, false, n);

        //imageList
        lastIndex = 0x02; //initial value
        imageList = new O3ImageList(System.getProperty("cohort"), 
            "palette.gif", 60, cellSize, cellSize, cellSize,
            nColumns, nRows, lastIndex % nColumns, lastIndex / nColumns);
        imageList.addActionListener(actionListener);

        //custom color
        O2Label customLabel = new O2Label("Custom color:  ");
        O2Label redLabel    = new O2Label("    Red: ");
        red = newTextField("");
        redPlus = newButton(" + ");
        redMinus = newButton(" - ");

        O2Label greenLabel = new O2Label("    Green: ");
        green = newTextField("");
        greenPlus = newButton("+");
        greenMinus = newButton("-");

        O2Label blueLabel = new O2Label("    Blue: ");
        blue = newTextField("");
        bluePlus = newButton("+");
        blueMinus = newButton("-");

        sample = new O2Spacer();
        // sample and the three text fields must exist before this, since updateSample reads the
        // fields and paints sample.
        lowSetRGB(0);
        apply = newButton("Apply");

        //undo button
        undo = newButton("");
        undo.setEnabled(false);
        // undo must exist before resetUndo, which sets its label and enabled state.
        resetUndo();

        //close button
        close = newButton("Close");

        //make visible button
        O2Spacer spacer = new O2Spacer(1, 1, Color.black);
        // Points start visible, so the first press offers to hide them.
        makeVisible = newButton("Make Invisible");

        //close the window
        addWindowListener(new WindowAdapter() { 
            public void windowClosing(WindowEvent evt) {    
                pressCloseWindow();
            }
        });

        //panel    
        panel.setLayout(new GridBagLayout());
        O2.constrain(panel, O2.getCorner(), 
                0, 0, 1, 1, 0, 0, 0, 17);
        O2.constrain(panel, instructionsLabel, 
                1, 1, 5, 1, 0, 0, 0, 17);
        O2.constrain(panel, new O2Spacer(5, 5), 
                1, 2, 5, 1, 0, 0, 0, 17);
        O2.constrain(panel, imageList, 
                1, 3, 5, 1, 0, 0, 0, 100);
        O2.constrain(panel, O2.getCorner(), 
                1, 4, 1, 1, 0, 0, 0, 17);

        O2.constrain(panel, customLabel, 
                1, 5, 1, 1, 0, 0, 0, 17);
        O2.constrain(panel, sample, 
                2, 5, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, apply, 
                3, 5, 2, 1, 0, 0, 0, 10);

        O2.constrain(panel, redLabel, 
                1, 6, 1, 1, 0, 0, 0, 17);
        O2.constrain(panel, red, 
                2, 6, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, redPlus, 
                3, 6, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, redMinus, 
                4, 6, 1, 1, 0, 0, 0, 100);

        O2.constrain(panel, greenLabel, 
                1, 7, 1, 1, 0, 0, 0, 17);
        O2.constrain(panel, green, 
                2, 7, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, greenPlus,
                3, 7, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, greenMinus, 
                4, 7, 1, 1, 0, 0, 0, 100);

        O2.constrain(panel, blueLabel, 
                1, 8, 1, 1, 0, 0, 0, 17);
        O2.constrain(panel, blue, 
                2, 8, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, bluePlus, 
                3, 8, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, blueMinus, 
                4, 8, 1, 1, 0, 0, 0, 100);

        O2.constrain(panel, O2.getCorner(), 
                1, 10, 1, 1, 0, 0, 0, 17);
        O2.constrain(panel, undo, 
                1, 11, 4, 1, 0, 0, 0, 10);
        O2.constrain(panel, close, 
                5, 11, 1, 1, 1, 0, 0, 10);

        O2.constrain(panel, O2.getCorner(), 
                0, 13, 1, 1, 0, 0, 0, 17);
        O2.constrain(panel, spacer,    
                1, 14, 5, 1, 0, 0, 0, 100);
        O2.constrain(panel, nPickedLabel, 
                1, 15, 5, 1, 0, 0, 0, 100);
        O2.constrain(panel, makeVisible, 
                1, 16, 5, 1, 0, 0, 0, 17);

        O2.constrain(panel, O2.getCorner(), 
                6, 17, 1, 1, 0, 0, 0, 17);

        //show the form
        packO2BufferedPanel(panel, bluePlus);
    }

}
