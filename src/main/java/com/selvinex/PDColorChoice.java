package com.selvinex;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The base of the colour-choice dialogs (PDEditPathLC, PDGraphTitleC, PDChangeColorOld, ...):
 * the user picks a colour from the 10 x 15 palette (a double click also closes the dialog),
 * or types red, green, blue values and presses Apply, or goes back to the original colour.
 * Each choice is handed to the owner through lowSetColor, which the subclass binds to the
 * owner's set...Color method. Macro lines are recorded as parent's addToMacro(macroPrefix +
 * method, params), e.g. "pdEditEllipseBC.setColor(...)" inside the owner's prefix; the owner
 * routes them back here through processMethod.
 */
public abstract class PDColorChoice extends ResetableDialog {

    private final static int nColumns = 10, nRows = 15, cellSize = 20;

    CoPlot coPlot;
    /** The owner, which opened this dialog and routes its macro lines. */
    ResetableDialog parent;
    /** The prefix of this dialog's macro lines, e.g. "pdEditEllipseBC.". */
    String macroPrefix;
    /** The colour the dialog started with, and the current choice (0xRRGGBB, -1 = not drawn). */
    int originalColor, color;

    O3ImageList imageList;
    O2BufferedPanel panel = new O2BufferedPanel();
    O2TextField red, green, blue;
    String oRed = "", oGreen = "", oBlue = "";  //old/current values
    O2Button redPlus, redMinus, greenPlus, greenMinus, bluePlus, blueMinus;
    O2Button apply, original, close;
    O2Spacer sample;

    KeyAdapter keyListener;  
    ActionListener actionListener;    
    MouseListener mouseListener;

    /** The palette index of the current colour (-1 if it isn't a palette colour). */
    int lastIndex;
    /** The time of the last palette click (for double clicks). */
    long lastTime = 0;

    /**
     * The constructor builds the palette, the red/green/blue fields and the buttons 
     * (the caller shows the dialog).
     *
     * @param tCoPlot the main window
     * @param tParent the owner
     * @param tMacroPrefix the macro prefix, e.g. "pdEditEllipseBC."
     * @param title the window's title
     * @param initialColor the owner's current colour
     */
    PDColorChoice(CoPlot tCoPlot, ResetableDialog tParent, String tMacroPrefix, 
            String title, int initialColor) {
        super(tCoPlot, title, false);
        coPlot = tCoPlot;
        parent = tParent;
        macroPrefix = tMacroPrefix;
        originalColor = initialColor;
        color = initialColor;

        keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                // Escape closes the window. Enter presses the focused button. Any other key is
                // offered to CoPlot as a possible macro key.
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    evt.consume();
                } else if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    pressButton(evt.getSource());
                } else if (coPlot.pressMacroKey(evt.getKeyCode(), evt.getModifiers())) 
                    evt.consume();
            } 
        };

        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Object source = evt.getSource();
                // Enter in a text field records the value and clamps it to 0..255.
                if (source == red) {
                   setRed(getRed());
                } else if (source == green) {
                   setGreen(getGreen());
                } else if (source == blue) {
                   setBlue(getBlue());
                } else if (source == imageList) {
                   int index = imageList.getSelectedRow() * nColumns +
                               imageList.getSelectedColumn();
                   long now = System.currentTimeMillis();
                   //indices 4..9 are not selectable colors
                   if (index >= 4 && index <= 9) 
                       imageList.setSelected(lastIndex % nColumns, lastIndex / nColumns);
                   else if (index == lastIndex && now - lastTime < O2.getDoubleClickMS()) 
                       pressCloseWindow(); //a double click chooses the color and closes
                   else {
                       setColor(Color2.indexToInt(index));
                       lastIndex = index; //the cell clicked, even if an earlier cell has its color
                   }
                   lastTime = now;
                }
            }
        };

        mouseListener = new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                // Only buttons react to presses; the palette and fields have other listeners.
                if (!(evt.getSource() instanceof O2Button)) return;
                pressButton(evt.getSource());
                evt.consume();
            }
            public void mouseEntered(MouseEvent evt) {
                if (evt.getSource() == imageList) 
                    coPlot.setStatusLine(coPlot.pTranslate.clickToPickAColor());
            }
            public void mouseExited(MouseEvent evt) { 
                coPlot.setStatusLine(" ");
            }
        };

        //imageList
        lastIndex = Color2.intToIndex(color);
        imageList = new O3ImageList(System.getProperty("cohort"), 
            "palette.gif", 60, cellSize, cellSize, cellSize,
            nColumns, nRows, lastIndex % nColumns, lastIndex / nColumns);
        imageList.addActionListener(actionListener);
        imageList.addMouseListener(mouseListener);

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
        lowSetRGB(color);
        apply = newButton("Apply");
        original = newButton("Original");
        close = newButton("Close");

        addWindowListener(new WindowAdapter() { 
            public void windowClosing(WindowEvent evt) {    
                pressCloseWindow();
            }
        });

        //panel    
        panel.setLayout(new GridBagLayout());
        O2.constrain(panel, O2.getCorner(), 0, 0, 1, 1, 0, 0, 0, 17);
        O2.constrain(panel, imageList,      1, 1, 5, 1, 0, 0, 0, 100);
        O2.constrain(panel, O2.getCorner(), 1, 2, 1, 1, 0, 0, 0, 17);
        O2.constrain(panel, customLabel,    1, 3, 1, 1, 0, 0, 0, 17);
        O2.constrain(panel, sample,         2, 3, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, apply,          3, 3, 2, 1, 0, 0, 0, 10);
        O2.constrain(panel, redLabel,       1, 4, 1, 1, 0, 0, 0, 17);
        O2.constrain(panel, red,            2, 4, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, redPlus,        3, 4, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, redMinus,       4, 4, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, greenLabel,     1, 5, 1, 1, 0, 0, 0, 17);
        O2.constrain(panel, green,          2, 5, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, greenPlus,      3, 5, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, greenMinus,     4, 5, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, blueLabel,      1, 6, 1, 1, 0, 0, 0, 17);
        O2.constrain(panel, blue,           2, 6, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, bluePlus,       3, 6, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, blueMinus,      4, 6, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, O2.getCorner(), 1, 7, 1, 1, 0, 0, 0, 17);
        O2.constrain(panel, original,       1, 8, 4, 1, 0, 0, 0, 10);
        O2.constrain(panel, close,          5, 8, 1, 1, 1, 0, 0, 10);
        O2.constrain(panel, O2.getCorner(), 6, 9, 1, 1, 0, 0, 0, 17);

        //show the form
        packO2BufferedPanel(panel, bluePlus);
    }

    /** This sets the initial focus Component for this window: the palette. */
    public void setInitialFocus() {
        imageList.requestFocus();
    }

    /** A text field with the dialog's listeners. */
    O2TextField newTextField(String initialValue) {
        O2TextField tf = new O2TextField(initialValue, 7);
        tf.addActionListener(actionListener);
        tf.addKeyListener(keyListener);
        tf.addMouseListener(mouseListener);
        return tf;
    }

    /** A button with the dialog's listeners. */
    O2Button newButton(String text) {
        O2Button button = new O2Button(text);
        button.addKeyListener(keyListener);
        button.addMouseListener(mouseListener);
        return button;
    }

    /** This presses the button source (a mouse press or Enter). */
    void pressButton(Object source) {
        if      (source == redPlus)    pressRedPlus();
        else if (source == redMinus)   pressRedMinus();
        else if (source == greenPlus)  pressGreenPlus();
        else if (source == greenMinus) pressGreenMinus();
        else if (source == bluePlus)   pressBluePlus();
        else if (source == blueMinus)  pressBlueMinus();
        else if (source == apply)      pressApply();
        else if (source == original)   pressOriginal();
        else if (source == close)      pressCloseWindow();
    }

    /** The owner's callback: applies the chosen colour to the owner; "" or an error. */
    abstract String lowSetColor(int tColor);

    /** Chooses tColor (records setColor, updates the palette and fields, calls lowSetColor). */
    public String setColor(int tColor) {
        addToMacro("setColor", Color2.intToColor2Name(tColor));
        return mediumSetColor(tColor);
    }

    /** This shows tColor in the palette and the fields and hands it to the owner. */
    String mediumSetColor(int tColor) {
        color = tColor;
        lowSetRGB(tColor);
        // A colour which isn't in the palette (a custom or a negative one) selects no cell.
        lastIndex = Color2.intToIndex(tColor);
        imageList.setSelected(lastIndex % nColumns, lastIndex / nColumns);
        return lowSetColor(tColor);
    }

    /** The current colour. */
    public int getColor() {return color;}

    /** For macros: back to the colour the dialog started with. */
    public String pressOriginal() {
        addToMacro("pressOriginal", "");
        return mediumSetColor(originalColor);
    }

    /** For macros: the red/green/blue values become the colour. */
    public String pressApply() {
        // These run first so that typed values are recorded ahead of the press (a replay applies
        // them) and clamped to 0..255 before they are read back for the color below.
        changeRed(getRed());
        changeGreen(getGreen());
        changeBlue(getBlue());
        addToMacro("pressApply", "");
        return mediumSetColor(Color2.rgbToInt(
            String2.toInt(getRed()), String2.toInt(getGreen()), String2.toInt(getBlue())));
    }

    /** This sets the RGB values (a negative colour shows white). */
    void lowSetRGB(int tColor) {
        if (tColor < 0) tColor = 0xFFFFFF;
        lowSetRed(Color2.red(tColor) + "");
        lowSetGreen(Color2.green(tColor) + "");
        lowSetBlue(Color2.blue(tColor) + "");
    }

    /** This updates the sample's color from the RGB values. */
    void updateSample() {
        sample.setBackground(Color2.intToColor(Color2.rgbToInt(
            String2.toInt(getRed()), String2.toInt(getGreen()), String2.toInt(getBlue()))));
        sample.myRepaint();
    }

    /** The public version of this method (for macros). */
    public String setRed(String newRed) {
        addToMacro("setRed", String2.quote(newRed));
        return lowSetRed(newRed);
    }

    /** This doesn't add to the macro; the value is clamped to 0..255. */
    String lowSetRed(String newRed) {
        oRed = Math2.minMax(0, 255, String2.toInt(newRed)) + "";
        red.setText(oRed);
        updateSample();
        return "";
    }

    /** For macros and pressApply: records the value only if it changed. */
    public String changeRed(String toValue) {
        if (!toValue.equals(oRed)) 
            addToMacro("changeRed", String2.quote(toValue));
        return lowSetRed(toValue);
    }

    /** For macros. */
    public String getRed() {return red.getText();}

    /** For macros, increment the value. */
    public String pressRedPlus() {
        addToMacro("pressRedPlus", "");
        return lowSetRed(String2.biggerInt(0, 255, 255, 8, getRed()));
    }

    /** For macros, decrement the value. */
    public String pressRedMinus() {
        addToMacro("pressRedMinus", "");
        return lowSetRed(String2.smallerInt(0, 255, 255, 8, getRed()));
    }

    /** The public version of this method (for macros). */
    public String setGreen(String newGreen) {
        addToMacro("setGreen", String2.quote(newGreen));
        return lowSetGreen(newGreen);
    }

    /** This doesn't add to the macro; the value is clamped to 0..255. */
    String lowSetGreen(String newGreen) {
        oGreen = Math2.minMax(0, 255, String2.toInt(newGreen)) + "";
        green.setText(oGreen);
        updateSample();
        return "";
    }

    /** For macros and pressApply: records the value only if it changed. */
    public String changeGreen(String toValue) {
        if (!toValue.equals(oGreen)) 
            addToMacro("changeGreen", String2.quote(toValue));
        return lowSetGreen(toValue);
    }

    /** For macros. */
    public String getGreen() {return green.getText();}

    /** For macros, increment the value. */
    public String pressGreenPlus() {
        addToMacro("pressGreenPlus", "");
        return lowSetGreen(String2.biggerInt(0, 255, 255, 8, getGreen()));
    }

    /** For macros, decrement the value. */
    public String pressGreenMinus() {
        addToMacro("pressGreenMinus", "");
        return lowSetGreen(String2.smallerInt(0, 255, 255, 8, getGreen()));
    }

    /** The public version of this method (for macros). */
    public String setBlue(String newBlue) {
        addToMacro("setBlue", String2.quote(newBlue));
        return lowSetBlue(newBlue);
    }

    /** This doesn't add to the macro; the value is clamped to 0..255. */
    String lowSetBlue(String newBlue) {
        oBlue = Math2.minMax(0, 255, String2.toInt(newBlue)) + "";
        blue.setText(oBlue);
        updateSample();
        return "";
    }

    /** For macros and pressApply: records the value only if it changed. */
    public String changeBlue(String toValue) {
        if (!toValue.equals(oBlue)) 
            addToMacro("changeBlue", String2.quote(toValue));
        return lowSetBlue(toValue);
    }

    /** For macros. */
    public String getBlue() {return blue.getText();}

    /** For macros, increment the value. */
    public String pressBluePlus() {
        addToMacro("pressBluePlus", "");
        return lowSetBlue(String2.biggerInt(0, 255, 255, 8, getBlue()));
    }

    /** For macros, decrement the value. */
    public String pressBlueMinus() {
        addToMacro("pressBlueMinus", "");
        return lowSetBlue(String2.smallerInt(0, 255, 255, 8, getBlue()));
    }

    /** The Close button, Escape, the close box and a double click on the palette. */
    public String pressCloseWindow() {
        parent.requestFocus();  //the parent should receive keystrokes then
        return super.pressCloseWindow();
    }

    /** Records method(params) in the owner's macro, with this dialog's prefix. */
    public void addToMacro(String method, String params) {
        parent.addToMacro(macroPrefix + method, params);
    }

    /** The signature code of a macro method of the colour choices ("s(s)"...), "" if unknown. */
    public static String isMethod(String methodName) {
        if (methodName.equals("setColor"))         return "s(d)";
        if (methodName.equals("getColor"))         return "d()";
        if (methodName.equals("setRed"))           return "s(s)";
        if (methodName.equals("changeRed"))        return "s(s)";
        if (methodName.equals("getRed"))           return "s()";
        if (methodName.equals("pressRedPlus"))     return "s()";
        if (methodName.equals("pressRedMinus"))    return "s()";
        if (methodName.equals("setGreen"))         return "s(s)";
        if (methodName.equals("changeGreen"))      return "s(s)";
        if (methodName.equals("getGreen"))         return "s()";
        if (methodName.equals("pressGreenPlus"))   return "s()";
        if (methodName.equals("pressGreenMinus"))  return "s()";
        if (methodName.equals("setBlue"))          return "s(s)";
        if (methodName.equals("changeBlue"))       return "s(s)";
        if (methodName.equals("getBlue"))          return "s()";
        if (methodName.equals("pressBluePlus"))    return "s()";
        if (methodName.equals("pressBlueMinus"))   return "s()";
        if (methodName.equals("pressApply"))       return "s()";
        if (methodName.equals("pressOriginal"))    return "s()";
        if (methodName.equals("pressCloseWindow")) return "s()";
        return "";
    }

    /** Plays one macro method of this dialog; "" or an error. */
    public String processMethod(String methodName, String[] params) {
        // A null parameter array counts as zero parameters. Each method matches only with its
        // exact count; anything else returns the not-recognized message.
        int np = params == null? 0 : params.length;
        if (np == 1) {
            String p = params[0];
            if (methodName.equals("setColor"))    return setColor(Color2.nameToInt(p));
            if (methodName.equals("setRed"))      return setRed(p);
            if (methodName.equals("changeRed"))   return changeRed(p);
            if (methodName.equals("setGreen"))    return setGreen(p);
            if (methodName.equals("changeGreen")) return changeGreen(p);
            if (methodName.equals("setBlue"))     return setBlue(p);
            if (methodName.equals("changeBlue"))  return changeBlue(p);
        } else if (np == 0) {
            if (methodName.equals("getColor"))         return "" + getColor();
            if (methodName.equals("getRed"))           return getRed();
            if (methodName.equals("pressRedPlus"))     return pressRedPlus();
            if (methodName.equals("pressRedMinus"))    return pressRedMinus();
            if (methodName.equals("getGreen"))         return getGreen();
            if (methodName.equals("pressGreenPlus"))   return pressGreenPlus();
            if (methodName.equals("pressGreenMinus"))  return pressGreenMinus();
            if (methodName.equals("getBlue"))          return getBlue();
            if (methodName.equals("pressBluePlus"))    return pressBluePlus();
            if (methodName.equals("pressBlueMinus"))   return pressBlueMinus();
            if (methodName.equals("pressApply"))       return pressApply();
            if (methodName.equals("pressOriginal"))    return pressOriginal();
            if (methodName.equals("pressCloseWindow")) return pressCloseWindow();
        }
        return Translate.MethodNotRecognized + methodName + 
            " with " + np + " parameters.";
    }

}
