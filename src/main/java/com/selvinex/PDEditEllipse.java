/*
 * Builds and runs a non-modal editing dialog for the drawing's objects of type 3, the ellipses.
 * Each text field, choice and button edits one property. The edit goes through a public method
 * that first closes any open child dialog held in rDialog, then records a macro step, then asks
 * coPlot for a numbered redraw. reset copies values from the drawing into the widgets and enables
 * them only while objects are picked. isMethod and processMethod let a recorded macro replay the
 * same methods and forward prefixed steps to child dialogs. setupUndo takes a byte snapshot
 * lazily, and pressUndoAll uses it to rebuild the drawing.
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
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;

/** This handles the gui for the Drawing's Ellipse PDE */
class PDEditEllipse extends ResetableDialog {

    /**
     * The owning application object. Every edit here ends in one of its redraw, cancelRedraw or
     * conditionalRedraw calls, and each macro step is recorded through its addToMacro.
     */
    CoPlot coPlot;
    /**
     * Taken from coPlot.drawing in the constructor. reset reads the default values and the pick
     * state from it. The pick, group, show and undo actions change it directly instead of going
     * through a numbered redraw.
     */
    Drawing drawing;
    /**
     * Taken from drawing.path; only the constructor uses it, to build the arrow type and font
     * choices.
     */
    Path path;
    /**
     * Copy of drawing.picked as of the last reset. Every property widget and most action buttons
     * are enabled with this flag, and pressMove and pressCopy return early without recording when
     * it is false.
     */
    boolean objectsPicked = false;
    /**
     * Reference point handed to the move, copy and move-all dialogs; reset reads it from entries 0
     * and 1 of drawing.points.
     */
    double moveCopyX = 0, moveCopyY = 0; //from the drawing's points
    /**
     * Group number from the drawing as of the last reset; pressGroupPlus and pressGroupMinus pass
     * it to String2.biggerInt and smallerInt together with the current field text.
     */
    int defaultGroup = 0;

    /**
     * Holds every widget. The constructor lays them out on a GridBagLayout and packs the panel,
     * and setInitialFocus focuses it before choosing a field.
     */
    O2BufferedPanel panel = new O2BufferedPanel();

    /**
     * Drop-down choices holding indexes. addListenersToChoice gives each one the item listener,
     * which commits a new selection through the matching set method.
     */
    O2Choice fillType, lineType, arrowTypeStart, arrowTypeFinish, textFont,
        textPosition;
    /**
     * Text fields built with newTextField, so pressing Enter in any of them reaches
     * actionListener, which has a branch for each of these 17 fields.
     */
    O2TextField fillSize, fillLinewidth, lineDashsize, lineWidth, arrowHeadsize,
        arrowAngle,
        ellipseAngle, ellipseSkew, ellipseSize, ellipseInnerSize, ellipseWidth,
        ellipseStart, ellipseFinish, ellipseNSides, text, textHeight, group;
    /**
     * Last text committed or entered for each text field. Each change method compares against it
     * and records a macro step only when the text differs; for example, entering 0.2 twice in
     * ellipseSize records changeEllipseSize once. oText and oTextHeight start as null, so their
     * first change is always recorded because equals(null) is false. reset does not update these
     * copies.
     */
    String oFillSize = "", oFillLinewidth = "", oLineDashsize = "",
        oLineWidth = "", oArrowHeadsize = "", oArrowAngle = "",
        oEllipseAngle = "", oEllipseSkew = "", oEllipseSize = "",
        oEllipseInnerSize = "", oEllipseWidth = "", oEllipseStart = "",
        oEllipseFinish = "", oEllipseNSides = "", oText, oTextHeight, oGroup = "";
    /**
     * Buttons that belong to single properties, each paired with a press method below; reset
     * enables or disables every one of them together with its field.
     */
    O2Button textAmpersand, textTag,
        ellipseSizePlus, ellipseSizeMinus,
        ellipseInnerSizePlus, ellipseInnerSizeMinus,
        ellipseWidthPlus, ellipseWidthMinus,
        ellipseStartPlus, ellipseStartMinus,
        ellipseFinishPlus, ellipseFinishMinus,
        ellipseAnglePlus, ellipseAngleMinus,
        ellipseSkewPlus, ellipseSkewMinus,
        fillSizePlus, fillSizeMinus,
        fillLinewidthPlus, fillLinewidthMinus,
        lineDashsizePlus, lineDashsizeMinus,
        lineWidthPlus, lineWidthMinus,
        arrowHeadsizePlus, arrowHeadsizeMinus,
        arrowAnglePlus, arrowAngleMinus,
        textColor, textColorBlack, textColorNotDrawn,
        textHeightPlus, textHeightMinus,
        groupPlus, groupMinus;
    /**
     * Pick, move, visibility, save, undo and close buttons. reset toggles only some of them;
     * pickOne, pickBox, pickGroups, pickList, pickColor, pickAll, visibleGroups, undoAll and close
     * are left as the constructor made them.
     */
    O2Button pickOne, unpickOne, pickBox, pickGroups, pickList, pickColor,
        unpickAll, pickAll,
        move, copy, delete,
        moveOne, moveAll,
        hide, show, visibleGroups, makeVisible,
        saveInFile,
        undoAll, close;
    /**
     * Color buttons carry the current color name as their label. The chooser press methods read
     * that label back with Color2.nameToInt to seed the chooser, so the label is also where the
     * shown color is kept.
     */
    O2Button backgroundColor, backgroundColorWhite, backgroundColorNotDrawn;
    O2Button fillColor, fillColorBlack, fillColorNotDrawn;
    O2Button lineColor, lineColorBlack, lineColorNotDrawn;
    /**
     * Shows the text from Drawing.nPickedMessage, refreshed on each reset.
     */
    O2Label nPickedLabel = new O2Label("");

    /**
     * The one child dialog open at a time. Each action first calls tryToCloseRDialog on it and
     * returns that message unchanged if it is not empty. processMethod checks its class before
     * forwarding a prefixed macro step.
     */
    ResetableDialog rDialog;
    /**
     * Byte copy of the whole drawing made by setupUndo. It is null until the first snapshot, which
     * is why the listeners and processMethod call setupUndo while it is null, and pressUndoAll
     * reports nothing to undo in that state.
     */
    ArrayByte undoDraw;
    /**
     * Pick state saved together with undoDraw and put back by pressUndoAll after the drawing is
     * rebuilt.
     */
    ArrayBoolean undoPicked;
    /**
     * The listeners are shared by all widgets. The constructor must assign them before any widget
     * is made, because newButton, newTextField and addListenersToChoice attach whatever these
     * fields hold at that moment.
     */
    KeyAdapter keyListener;

    ActionListener actionListener;
    MouseListener mouseListener;
    ItemListener itemListener;
    /**
     * This sets the focus on what ever component is appropriate for the dialog.
     */
    public void setInitialFocus() {
        // The panel is asked for focus first. Then ellipseSize takes it if reset enabled it, which
        // happens only while objects are picked; otherwise pickOne, which reset never disables.
        panel.requestFocus();
        if (ellipseSize.isEnabled())
            ellipseSize.requestFocus();
        else pickOne.requestFocus();
    }

    /** 
     * This creates a new button with this dialog's key and mouse listeners.
     */
    O2Button newButton(String text) { 
        // Every button shares the same key and mouse listener instances; nothing button-specific
        // is attached here.
        O2Button b = new O2Button(text);
        b.addKeyListener(keyListener);
        b.addMouseListener(mouseListener);
        return b;
    }

    /** 
     * This creates a new textField with this dialog's action, key and mouse listeners.
     */
    O2TextField newTextField(String text) {
        // Adds the action listener as well, so pressing Enter in the field reaches actionListener,
        // which commits the text through the matching set method.
        O2TextField tf = new O2TextField(text);
        tf.addActionListener(actionListener);
        tf.addKeyListener(keyListener);
        tf.addMouseListener(mouseListener);
        return tf;
    }

    /** 
     * This creates a new textField with this dialog's action, key and mouse listeners.
     */
    O2TextField newTextField(String text, int columns) {
        // Same as the one-argument form with a column count added; the constructor uses it only
        // for the text field, with 15 columns.
        O2TextField tf = new O2TextField(text, columns);
        tf.addActionListener(actionListener);
        tf.addKeyListener(keyListener);
        tf.addMouseListener(mouseListener);
        return tf;
    }

    /** 
     * This adds this dialog's item, key and mouse listeners to a Choice.
     */
    void addListenersToChoice(O2Choice choice) { 
        // Choices come ready-made from Path, so listeners are added afterwards here instead of at
        // creation; the item listener turns a selection into the matching set call.
        choice.addItemListener(itemListener);
        choice.addKeyListener(keyListener);
        choice.addMouseListener(mouseListener);
    }

    /**
     * This sets the fields in this dialog based on the drawing.
     * The parameters are not used here.
     */
    public void reset(boolean fullReset, String changed) {
        // Waits for a redraw in progress before reading from the drawing, since the redraws
        // started by this dialog change the values read below.
        coPlot.waitForRedraw();

        //default (by pd) or picked objects
        int whichObject = drawing.findLastOfTypeMaybePicked(3);
        nPickedLabel.setText(Drawing.nPickedMessage(
            drawing.nOfTypePicked, drawing.nOfTypeTotal, 3));
        drawing.setDefaultsFrom(whichObject);
        // Every property widget below is enabled with this flag. With nothing picked, the dialog
        // shows the default values and leaves only picking and the other untouched buttons usable.
        objectsPicked = drawing.picked;

        // The x and y of the first point become the reference passed to PDMove, PDCopy and
        // PDMoveAll.
        moveCopyX = drawing.points.get(0);
        moveCopyY = drawing.points.get(1);
        defaultGroup = drawing.group;

        // Numbers are written with String2.gen using the same arguments as the low set methods, so
        // text shown after reset and text shown after an edit have one format.
        ellipseSize.setText(String2.gen(drawing.ellipseSize, 13, 0));
        ellipseSize.setEnabled(objectsPicked);
        ellipseSizePlus.setEnabled(objectsPicked);
        ellipseSizeMinus.setEnabled(objectsPicked);

        ellipseInnerSize.setText(String2.gen(drawing.ellipseInnerSize, 13, 0));
        ellipseInnerSize.setEnabled(objectsPicked);
        ellipseInnerSizePlus.setEnabled(objectsPicked);
        ellipseInnerSizeMinus.setEnabled(objectsPicked);

        ellipseWidth.setText(String2.gen(drawing.ellipseWidth, 13, 0));
        ellipseWidth.setEnabled(objectsPicked);
        ellipseWidthPlus.setEnabled(objectsPicked);
        ellipseWidthMinus.setEnabled(objectsPicked);

        ellipseStart.setText(String2.gen(drawing.ellipseStart, 13, 0));
        ellipseStart.setEnabled(objectsPicked);
        ellipseStartPlus.setEnabled(objectsPicked);
        ellipseStartMinus.setEnabled(objectsPicked);

        ellipseFinish.setText(String2.gen(drawing.ellipseFinish, 13, 0));
        ellipseFinish.setEnabled(objectsPicked);
        ellipseFinishPlus.setEnabled(objectsPicked);
        ellipseFinishMinus.setEnabled(objectsPicked);

        // nSides has no + and - buttons, so only its field is toggled.
        ellipseNSides.setText(String2.gen(drawing.ellipseNSides, 13, 0));
        ellipseNSides.setEnabled(objectsPicked);

        ellipseAngle.setText(String2.gen(drawing.ellipseAngle, 13, 0));
        ellipseAngle.setEnabled(objectsPicked);
        ellipseAnglePlus.setEnabled(objectsPicked);
        ellipseAngleMinus.setEnabled(objectsPicked);

        ellipseSkew.setText(String2.gen(drawing.ellipseSkew, 13, 0));
        ellipseSkew.setEnabled(objectsPicked);
        ellipseSkewPlus.setEnabled(objectsPicked);
        ellipseSkewMinus.setEnabled(objectsPicked);

        // Colors appear as names through Color2.intToName; the direct-color and not-drawn buttons
        // of each row follow the same flag.
        backgroundColor.setLabel(Color2.intToName(drawing.backgroundColor));
        backgroundColor.setEnabled(objectsPicked);
        backgroundColorWhite.setEnabled(objectsPicked);
        backgroundColorNotDrawn.setEnabled(objectsPicked);

        fillColor.setLabel(Color2.intToName(drawing.fillColor));
        fillColor.setEnabled(objectsPicked);
        fillColorBlack.setEnabled(objectsPicked);
        fillColorNotDrawn.setEnabled(objectsPicked);

        // O2.select sets a choice by index; fill type, line type, both arrow types, font and text
        // position are all kept as indexes.
        O2.select(fillType, drawing.fillType);
        fillType.setEnabled(objectsPicked);

        fillSize.setText(String2.gen(drawing.fillSize, 13, 0));
        fillSize.setEnabled(objectsPicked);
        fillSizePlus.setEnabled(objectsPicked);
        fillSizeMinus.setEnabled(objectsPicked);

        fillLinewidth.setText(String2.gen(drawing.fillLinewidth, 13, 0));
        fillLinewidth.setEnabled(objectsPicked);
        fillLinewidthPlus.setEnabled(objectsPicked);
        fillLinewidthMinus.setEnabled(objectsPicked);

        lineColor.setLabel(Color2.intToName(drawing.lineColor));
        lineColor.setEnabled(objectsPicked);
        lineColorBlack.setEnabled(objectsPicked);
        lineColorNotDrawn.setEnabled(objectsPicked);

        O2.select(lineType, drawing.lineType);
        lineType.setEnabled(objectsPicked);

        lineDashsize.setText(String2.gen(drawing.lineDashsize, 13, 0));
        lineDashsize.setEnabled(objectsPicked);
        lineDashsizePlus.setEnabled(objectsPicked);
        lineDashsizeMinus.setEnabled(objectsPicked);

        lineWidth.setText(String2.gen(drawing.lineWidth, 13, 0));
        lineWidth.setEnabled(objectsPicked);
        lineWidthPlus.setEnabled(objectsPicked);
        lineWidthMinus.setEnabled(objectsPicked);

        O2.select(arrowTypeStart, drawing.arrowTypeStart);
        arrowTypeStart.setEnabled(objectsPicked);

        O2.select(arrowTypeFinish, drawing.arrowTypeFinish);
        arrowTypeFinish.setEnabled(objectsPicked);

        arrowHeadsize.setText(String2.gen(drawing.arrowHeadsize, 13, 0));
        arrowHeadsize.setEnabled(objectsPicked);
        arrowHeadsizePlus.setEnabled(objectsPicked);
        arrowHeadsizeMinus.setEnabled(objectsPicked);

        // arrowAngle is written with plain string concatenation, the same form lowSetArrowAngle
        // writes, instead of String2.gen.
        arrowAngle.setText("" + drawing.arrowAngle);
        arrowAngle.setEnabled(objectsPicked);
        arrowAnglePlus.setEnabled(objectsPicked);
        arrowAngleMinus.setEnabled(objectsPicked);

        // characters is turned into a String with toString. The text has no + and - buttons; the
        // ampersand and tag buttons follow its flag instead.
        text.setText(drawing.characters.toString());
        text.setEnabled(objectsPicked);
        textAmpersand.setEnabled(objectsPicked);
        textTag.setEnabled(objectsPicked);

        textColor.setLabel(Color2.intToName(drawing.textColor));
        textColor.setEnabled(objectsPicked);
        textColorBlack.setEnabled(objectsPicked);
        textColorNotDrawn.setEnabled(objectsPicked);

        O2.select(textFont, drawing.textFont);
        textFont.setEnabled(objectsPicked);

        textHeight.setText(String2.gen(drawing.textHeight, 13, 0));
        textHeight.setEnabled(objectsPicked);
        textHeightPlus.setEnabled(objectsPicked);
        textHeightMinus.setEnabled(objectsPicked);

        // The text position comes from drawing.ellipseTextPosition, and setTextPosition sends the
        // chosen index with redraw 162.
        O2.select(textPosition, drawing.ellipseTextPosition);
        textPosition.setEnabled(objectsPicked);

        // group is written with plain concatenation, the same form lowSetGroup writes.
        group.setText("" + drawing.group);
        group.setEnabled(objectsPicked);
        groupPlus.setEnabled(objectsPicked);
        groupMinus.setEnabled(objectsPicked);

        // Only these action buttons follow the pick. The pick buttons, pickAll, visibleGroups,
        // undoAll and close are not touched here, so a pick can be made with nothing yet picked.
        unpickOne.setEnabled(objectsPicked);
        unpickAll.setEnabled(objectsPicked);
        move.setEnabled(objectsPicked);
        copy.setEnabled(objectsPicked);
        delete.setEnabled(objectsPicked);
        moveOne.setEnabled(objectsPicked);
        moveAll.setEnabled(objectsPicked);
        hide.setEnabled(objectsPicked);
        show.setEnabled(objectsPicked);
        makeVisible.setEnabled(objectsPicked);
        saveInFile.setEnabled(objectsPicked);
    }

    /** 
     * This sets the new value of the named variable.
     *
     * @return result ("" if everything is fine)
     */
    public String setEllipseSize(String ttext) {
        // The public set methods share one order: close the child dialog, record the raw text,
        // then apply it. If rDialog refuses to close, its message is returned and nothing is
        // recorded or changed.
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        // The raw text is quoted into the macro, so replay sends the same string through the same
        // validation.
        addToMacro("setEllipseSize", String2.quote(ttext));
        return lowSetEllipseSize(ttext);
    }

    /**
     * Shared by the set method and the + and - presses and never records anything itself, so each
     * user action is recorded once. It parses the text as a double, lets
     * Drawing.validateEllipseSize adjust it, formats the result and keeps it as the last committed
     * text. It then shows that text and asks coPlot for redraw 160 with it.
     */
    String lowSetEllipseSize(String ttext) {
        oEllipseSize = String2.gen(
            Drawing.validateEllipseSize(String2.toDouble(ttext)), 13, 0);
        ellipseSize.setText(oEllipseSize);
        // The redraw number picks which property coPlot applies, and the value travels as a
        // one-element String array. Each property in this class has its own number.
        coPlot.redraw(160, new String[]{oEllipseSize});
        return "";
    }

    /**
     * This is called when the user changes (and enters) the textField.
     *
     * @return result ("" if everything is fine)
     */
    public String changeEllipseSize(String ttext) {
        // Called while the user edits without committing: the text is shown and remembered, but
        // nothing is validated or redrawn. A step is recorded only when the text differs from the
        // last remembered one.
        ellipseSize.setText(ttext);
        if (!ttext.equals(oEllipseSize)) 
            addToMacro("changeEllipseSize", String2.quote(ttext));
        oEllipseSize = ttext;
        return "";
    }

    /**
     * This gets the ttext of the ellipse size widget.
     */
    public String getEllipseSize() {
        // Returns the raw field text without validation; processMethod returns it as the result of
        // a getEllipseSize step.
        return ellipseSize.getText();
    }

    /**
     * This responds to a press on the "+" button.
     */
    public String pressEllipseSizePlus() {
        // Records the press itself rather than the new value, so replay steps from whatever the
        // field holds at that time. String2.bigger turns the current text into the next larger
        // value, which then goes through the same validation as typed text.
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressEllipseSizePlus", "");
        return lowSetEllipseSize(String2.bigger(getEllipseSize()));
    }

    /**
     * This responds to a press on the "-" button.
     */
    public String pressEllipseSizeMinus() {
        // Mirror of the plus press using String2.smaller; the stepped text is still passed through
        // validateEllipseSize before it is shown.
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressEllipseSizeMinus", "");
        return lowSetEllipseSize(String2.smaller(getEllipseSize()));
    }

    /** 
     * This sets the new value of the named variable.
     *
     * @return result ("" if everything is fine)
     */
    public String setEllipseInnerSize(String ttext) {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("setEllipseInnerSize", String2.quote(ttext));
        return lowSetEllipseInnerSize(ttext);
    }

    /**
     * Same steps as lowSetEllipseSize, using validateEllipseInnerSize and redraw 161.
     */
    String lowSetEllipseInnerSize(String ttext) {
        oEllipseInnerSize = String2.gen(
            Drawing.validateEllipseInnerSize(String2.toDouble(ttext)), 13, 0);
        ellipseInnerSize.setText(oEllipseInnerSize);
        coPlot.redraw(161, new String[]{oEllipseInnerSize});
        return "";
    }

    /**
     * This is called when the user changes (and enters) the textField.
     *
     * @return result ("" if everything is fine)
     */
    public String changeEllipseInnerSize(String ttext) {
        // Shows and remembers the text only; the inner size is applied when the field is committed
        // through setEllipseInnerSize.
        ellipseInnerSize.setText(ttext);
        if (!ttext.equals(oEllipseInnerSize)) 
            addToMacro("changeEllipseInnerSize", String2.quote(ttext));
        oEllipseInnerSize = ttext;
        return "";
    }

    /**
     * This gets the ttext of the ellipseInnerSize widget.
     */
    public String getEllipseInnerSize() {
        return ellipseInnerSize.getText();
    }

    /**
     * This responds to a press on the "+" button.
     */
    public String pressEllipseInnerSizePlus() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressEllipseInnerSizePlus", "");
        // The inner size steps with String2.bigger and smaller like the outer size.
        return lowSetEllipseInnerSize(String2.bigger(getEllipseInnerSize()));
    }

    /**
     * This responds to a press on the "-" button.
     */
    public String pressEllipseInnerSizeMinus() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressEllipseInnerSizeMinus", "");
        return lowSetEllipseInnerSize(String2.smaller(getEllipseInnerSize()));
    }

    /** 
     * This sets the new value of the named variable.
     *
     * @return result ("" if everything is fine)
     */
    public String setEllipseWidth(String ttext) {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("setEllipseWidth", String2.quote(ttext));
        return lowSetEllipseWidth(ttext);
    }

    /**
     * Same steps as lowSetEllipseSize, using validateEllipseWidth and redraw 163; number 162
     * belongs to setTextPosition, not to an ellipse size.
     */
    String lowSetEllipseWidth(String ttext) {
        oEllipseWidth = String2.gen(
            Drawing.validateEllipseWidth(String2.toDouble(ttext)), 13, 0);
        ellipseWidth.setText(oEllipseWidth);
        coPlot.redraw(163, new String[]{oEllipseWidth});
        return "";
    }

    /**
     * This is called when the user changes (and enters) the textField.
     *
     * @return result ("" if everything is fine)
     */
    public String changeEllipseWidth(String ttext) {
        // Shows and remembers the text only; a step is recorded when it differs from
        // oEllipseWidth.
        ellipseWidth.setText(ttext);
        if (!ttext.equals(oEllipseWidth)) 
            addToMacro("changeEllipseWidth", String2.quote(ttext));
        oEllipseWidth = ttext;
        return "";
    }

    /**
     * This gets the ttext of the ellipseWidth widget.
     */
    public String getEllipseWidth() {
        return ellipseWidth.getText();
    }

    /**
     * This responds to a press on the "+" button.
     */
    public String pressEllipseWidthPlus() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressEllipseWidthPlus", "");
        return lowSetEllipseWidth(String2.bigger(getEllipseWidth()));
    }

    /**
     * This responds to a press on the "-" button.
     */
    public String pressEllipseWidthMinus() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressEllipseWidthMinus", "");
        return lowSetEllipseWidth(String2.smaller(getEllipseWidth()));
    }

    /** 
     * This sets the new value of the named variable.
     *
     * @return result ("" if everything is fine)
     */
    public String setEllipseStart(String ttext) {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("setEllipseStart", String2.quote(ttext));
        return lowSetEllipseStart(ttext);
    }

    /**
     * Same steps as lowSetEllipseSize, using validateEllipseStart and redraw 164.
     */
    String lowSetEllipseStart(String ttext) {
        oEllipseStart = String2.gen(
            Drawing.validateEllipseStart(String2.toDouble(ttext)), 13, 0);
        ellipseStart.setText(oEllipseStart);
        coPlot.redraw(164, new String[]{oEllipseStart});
        return "";
    }

    /**
     * This is called when the user changes (and enters) the textField.
     *
     * @return result ("" if everything is fine)
     */
    public String changeEllipseStart(String ttext) {
        // Shows and remembers the text only; a step is recorded when it differs from
        // oEllipseStart.
        ellipseStart.setText(ttext);
        if (!ttext.equals(oEllipseStart)) 
            addToMacro("changeEllipseStart", String2.quote(ttext));
        oEllipseStart = ttext;
        return "";
    }

    /**
     * This gets the ttext of the ellipseStart widget.
     */
    public String getEllipseStart() {
        return ellipseStart.getText();
    }

    /**
     * This responds to a press on the "+" button.
     */
    public String pressEllipseStartPlus() {
        // The start value is stepped with String2.biggerInt instead of String2.bigger.
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressEllipseStartPlus", "");
        // The fixed arguments are -1000000000, 1000000000, 0 and 15, followed by the field text.
        // The minus press passes the same ones, so the two stay symmetric.
        return lowSetEllipseStart(
            String2.biggerInt(-1000000000, 1000000000, 0, 15, getEllipseStart()));
    }

    /**
     * This responds to a press on the "-" button.
     */
    public String pressEllipseStartMinus() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressEllipseStartMinus", "");
        // Same arguments as the plus press with String2.smallerInt; the result is validated by
        // validateEllipseStart like typed text.
        return lowSetEllipseStart(
            String2.smallerInt(-1000000000, 1000000000, 0, 15, getEllipseStart()));
    }

    /** 
     * This sets the new value of the named variable.
     *
     * @return result ("" if everything is fine)
     */
    public String setEllipseFinish(String ttext) {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("setEllipseFinish", String2.quote(ttext));
        return lowSetEllipseFinish(ttext);
    }

    /**
     * Same steps as lowSetEllipseSize, using validateEllipseFinish and redraw 165.
     */
    String lowSetEllipseFinish(String ttext) {
        oEllipseFinish = String2.gen(
            Drawing.validateEllipseFinish(String2.toDouble(ttext)), 13, 0);
        ellipseFinish.setText(oEllipseFinish);
        coPlot.redraw(165, new String[]{oEllipseFinish});
        return "";
    }

    /**
     * This is called when the user changes (and enters) the textField.
     *
     * @return result ("" if everything is fine)
     */
    public String changeEllipseFinish(String ttext) {
        // Shows and remembers the text only; a step is recorded when it differs from
        // oEllipseFinish.
        ellipseFinish.setText(ttext);
        if (!ttext.equals(oEllipseFinish)) 
            addToMacro("changeEllipseFinish", String2.quote(ttext));
        oEllipseFinish = ttext;
        return "";
    }

    /**
     * This gets the ttext of the ellipseFinish widget.
     */
    public String getEllipseFinish() {
        return ellipseFinish.getText();
    }

    /**
     * This responds to a press on the "+" button.
     */
    public String pressEllipseFinishPlus() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressEllipseFinishPlus", "");
        // Same call as the start buttons except that the third argument is 360 instead of 0; both
        // finish presses pass 360.
        return lowSetEllipseFinish(
            String2.biggerInt(-1000000000, 1000000000, 360, 15, getEllipseFinish()));
    }

    /**
     * This responds to a press on the "-" button.
     */
    public String pressEllipseFinishMinus() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressEllipseFinishMinus", "");
        return lowSetEllipseFinish(
            String2.smallerInt(-1000000000, 1000000000, 360, 15, getEllipseFinish()));
    }

    /** 
     * This sets the new value of the named variable.
     *
     * @return result ("" if everything is fine)
     */
    public String setEllipseNSides(String ttext) {
        // Unlike the other set methods this one has no low helper. The raw text is shown and
        // stored in oEllipseNSides before the step is recorded, then parsed as an int, validated
        // and shown again. oEllipseNSides keeps the raw text rather than the validated number, so
        // a later change with that same raw text records nothing.
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;

        ellipseNSides.setText(ttext);
        oEllipseNSides = ttext;
        addToMacro("setEllipseNSides", String2.quote(ttext));

        // nSides is parsed with String2.toInt, so it is handled as a whole number, and only the
        // validated value reaches the field and redraw 166.
        int nSides = Drawing.validateEllipseNSides(String2.toInt(ttext));
        ellipseNSides.setText("" + nSides);
        coPlot.redraw(166, new String[]{"" + nSides});
        return "";
    }

    /**
     * This is called when the user changes (and enters) the textField.
     *
     * @return result ("" if everything is fine)
     */
    public String changeEllipseNSides(String ttext) {
        // Shows and remembers the text only; a step is recorded when it differs from
        // oEllipseNSides.
        ellipseNSides.setText(ttext);
        if (!ttext.equals(oEllipseNSides)) 
            addToMacro("changeEllipseNSides", String2.quote(ttext));
        oEllipseNSides = ttext;
        return "";
    }

    /**
     * This gets the ttext of the ellipseNSides widget.
     */
    public String getEllipseNSides() {
        return ellipseNSides.getText();
    }

    /** 
     * This sets the new value of the named variable.
     *
     * @return result ("" if everything is fine)
     */
    public String setEllipseAngle(String ttext) {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("setEllipseAngle", String2.quote(ttext));
        return lowSetEllipseAngle(ttext);
    }

    /**
     * Same steps as lowSetEllipseSize, using validateEllipseAngle and redraw 167.
     */
    String lowSetEllipseAngle(String ttext) {
        oEllipseAngle = String2.gen(
            Drawing.validateEllipseAngle(String2.toDouble(ttext)), 13, 0);
        ellipseAngle.setText(oEllipseAngle);
        coPlot.redraw(167, new String[]{oEllipseAngle});
        return "";
    }

    /**
     * This is called when the user changes (and enters) the textField.
     *
     * @return result ("" if everything is fine)
     */
    public String changeEllipseAngle(String ttext) {
        // Shows and remembers the text only; a step is recorded when it differs from
        // oEllipseAngle.
        ellipseAngle.setText(ttext);
        if (!ttext.equals(oEllipseAngle)) 
            addToMacro("changeEllipseAngle", String2.quote(ttext));
        oEllipseAngle = ttext;
        return "";
    }

    /**
     * This gets the ttext of the ellipseAngle widget.
     */
    public String getEllipseAngle() {
        return ellipseAngle.getText();
    }

    /**
     * This responds to a press on the "+" button.
     */
    public String pressEllipseAnglePlus() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressEllipseAnglePlus", "");
        // The ellipse angle steps with String2.biggerInt using the same fixed arguments as the
        // start buttons: -1000000000, 1000000000, 0 and 15.
        return lowSetEllipseAngle(
            String2.biggerInt(-1000000000, 1000000000, 0, 15, getEllipseAngle()));
    }

    /**
     * This responds to a press on the "-" button.
     */
    public String pressEllipseAngleMinus() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressEllipseAngleMinus", "");
        return lowSetEllipseAngle(
            String2.smallerInt(-1000000000, 1000000000, 0, 15, getEllipseAngle()));
    }

    /** 
     * This sets the new value of the named variable.
     *
     * @return result ("" if everything is fine)
     */
    public String setEllipseSkew(String ttext) {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("setEllipseSkew", String2.quote(ttext));
        return lowSetEllipseSkew(ttext);
    }

    /**
     * Same steps as lowSetEllipseSize, using validateEllipseSkew and redraw 168.
     */
    String lowSetEllipseSkew(String ttext) {
        oEllipseSkew = String2.gen(
            Drawing.validateEllipseSkew(String2.toDouble(ttext)), 13, 0);
        ellipseSkew.setText(oEllipseSkew);
        coPlot.redraw(168, new String[]{oEllipseSkew});
        return "";
    }

    /**
     * This is called when the user changes (and enters) the textField.
     *
     * @return result ("" if everything is fine)
     */
    public String changeEllipseSkew(String ttext) {
        // Shows and remembers the text only; a step is recorded when it differs from oEllipseSkew.
        ellipseSkew.setText(ttext);
        if (!ttext.equals(oEllipseSkew)) 
            addToMacro("changeEllipseSkew", String2.quote(ttext));
        oEllipseSkew = ttext;
        return "";
    }

    /**
     * This gets the ttext of the ellipseSkew widget.
     */
    public String getEllipseSkew() {
        return ellipseSkew.getText();
    }

    /**
     * This responds to a press on the "+" button.
     */
    public String pressEllipseSkewPlus() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressEllipseSkewPlus", "");
        // The skew steps with the same biggerInt and smallerInt arguments as the angle and start
        // buttons.
        return lowSetEllipseSkew(
            String2.biggerInt(-1000000000, 1000000000, 0, 15, getEllipseSkew()));
    }

    /**
     * This responds to a press on the "-" button.
     */
    public String pressEllipseSkewMinus() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressEllipseSkewMinus", "");
        return lowSetEllipseSkew(
            String2.smallerInt(-1000000000, 1000000000, 0, 15, getEllipseSkew()));
    }

    /**
     * This handles the backgroundColor.
     *
     * @param icolor the color as an int
     */
    String setBackgroundColor(int icolor) {
        // Not public and records nothing: each caller has already recorded its own press step. The
        // int is sent as text together with a second value "false", and the label is updated after
        // the redraw request.
        coPlot.redraw(100, 
            new String[]{"" + icolor, "false"});
        backgroundColor.setLabel(Color2.intToName(icolor));
        return "";
    }

    /**
     * This responds to the backgroundColor "White" button.
     */
    public String pressBackgroundColorWhite() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressBackgroundColorWhite", "");
        // The value passed for the White button; pressBackgroundColorNotDrawn passes -1 instead.
        setBackgroundColor(16777215);
        return "";
    }

    /**
     * This responds to the backgroundColor "NotDrawn" button.
     */
    public String pressBackgroundColorNotDrawn() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressBackgroundColorNotDrawn", "");
        // -1 is the value these color methods use for not drawn; setFillColor and setLineColor
        // test for it with icolor < 0.
        setBackgroundColor(-1);
        return "";
    }

    /**
     * This responds to the backgroundColor button: show a dialog to get the
     *   user to choose a new color for the object.
     */
    public String pressBackgroundColor() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressBackgroundColor", "");
        // The wait cursor covers building the chooser, which is seeded from the label's current
        // name through Color2.nameToInt and shown offset from this dialog's bounds. processMethod
        // forwards later steps prefixed pdEditEllipseBC. to it.
        O2.setWaitCursor(this);
        rDialog = new PDEditEllipseBC(this, 
            Color2.nameToInt(backgroundColor.getLabel()));
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /**
     * This handles the fillColor.
     *
     * @param icolor the color as an int
     */
    String setFillColor(int icolor) {
        // Any pending redraw is cancelled first; a single redraw 101 is then sent after the
        // widgets are updated.
        coPlot.cancelRedraw();
        fillColor.setLabel(Color2.intToName(icolor));
        // For a not-drawn fill (any negative value) the fill type becomes index 1, and the size
        // and linewidth fields get .1 and .003. Only the shown text changes: oFillSize and
        // oFillLinewidth keep their old values, and no separate fill type, size or linewidth
        // redraw is sent here.
        if (icolor < 0) {
            //not drawn
            O2.select(fillType, 1);
            fillSize.setText(String2.gen(.1,     13, 0));
            fillLinewidth.setText(String2.gen(.003, 13, 0));
        }
        coPlot.redraw(101, 
            new String[]{"" + icolor, "false"});
        return "";
    }

    /**
     * This responds to the fillColor "Black" button.
     */
    public String pressFillColorBlack() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressFillColorBlack", "");
        // 0 is the value each color row passes for its Black button.
        setFillColor(0);
        return "";
    }

    /**
     * This responds to the fillColor "NotDrawn" button.
     */
    public String pressFillColorNotDrawn() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressFillColorNotDrawn", "");
        setFillColor(-1); //this sets fill type
        return "";
    }

    /**
     * This responds to the fillColor button: show a dialog to get the
     *   user to choose a new color for the object.
     */
    public String pressFillColor() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressFillColor", "");
        O2.setWaitCursor(this);
        // Works like pressBackgroundColor, with PDEditEllipseFC seeded from the fill color label;
        // steps prefixed pdEditEllipseFC. are forwarded to it.
        rDialog = new PDEditEllipseFC(this, 
            Color2.nameToInt(fillColor.getLabel()));
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /** 
     * This sets the new value of the named variable.
     *
     * @return result ("" if everything is fine)
     */
    public String setFillType(int ichoice) {
        // Choice set methods select the index first, record it, and then send redraw 102 with
        // fillType.getSelectedIndex(), the index the choice shows after O2.select, rather than the
        // ichoice argument itself.
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        O2.select(fillType, ichoice);
        addToMacro("setFillType", "" + ichoice);
        coPlot.redraw(102, 
            new String[]{"" + fillType.getSelectedIndex()});
        return "";
    }

    /**
     * This gets the value of the select widget.
     */
    public int getFillType() {
        // Returns the selected index; processMethod turns it into a string for the macro result.
        return fillType.getSelectedIndex();
    }

    /** 
     * This sets the new value of the named variable.
     *
     * @return result ("" if everything is fine)
     */
    public String setFillSize(String ttext) {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("setFillSize", String2.quote(ttext));
        return lowSetFillSize(ttext);
    }

    /**
     * Same steps as lowSetEllipseSize, using validateFillSize and redraw 103.
     */
    String lowSetFillSize(String ttext) {
        oFillSize = String2.gen(
            Drawing.validateFillSize(String2.toDouble(ttext)), 13, 0);
        fillSize.setText(oFillSize);
        coPlot.redraw(103, new String[]{oFillSize});
        return "";
    }

    /**
     * This is called when the user changes (and enters) the textField.
     *
     * @return result ("" if everything is fine)
     */
    public String changeFillSize(String ttext) {
        // Shows and remembers the text only; a step is recorded when it differs from oFillSize.
        fillSize.setText(ttext);
        if (!ttext.equals(oFillSize)) 
            addToMacro("changeFillSize", String2.quote(ttext));
        oFillSize = ttext;
        return "";
    }

    /**
     * This gets the ttext of the size widget.
     */
    public String getFillSize() {
        return fillSize.getText();
    }

    /**
     * This responds to a press on the "+" button.
     */
    public String pressFillSizePlus() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressFillSizePlus", "");
        return lowSetFillSize(String2.bigger(getFillSize()));
    }

    /**
     * This responds to a press on the "-" button.
     */
    public String pressFillSizeMinus() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressFillSizeMinus", "");
        return lowSetFillSize(String2.smaller(getFillSize()));
    }

    /** 
     * This sets the new value of the named variable.
     *
     * @return result ("" if everything is fine)
     */
    public String setFillLinewidth(String ttext) {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("setFillLinewidth", String2.quote(ttext));
        return lowSetFillLinewidth(ttext);
    }

    /**
     * Same steps as lowSetEllipseSize, using validateFillLinewidth and redraw 104.
     */
    String lowSetFillLinewidth(String ttext) {
        oFillLinewidth = String2.gen(
            Drawing.validateFillLinewidth(String2.toDouble(ttext)), 13, 0);
        fillLinewidth.setText(oFillLinewidth);
        coPlot.redraw(104, new String[]{oFillLinewidth});
        return "";
    }

    /**
     * This is called when the user changes (and enters) the textField.
     *
     * @return result ("" if everything is fine)
     */
    public String changeFillLinewidth(String ttext) {
        // Shows and remembers the text only; a step is recorded when it differs from
        // oFillLinewidth.
        fillLinewidth.setText(ttext);
        if (!ttext.equals(oFillLinewidth)) 
            addToMacro("changeFillLinewidth", String2.quote(ttext));
        oFillLinewidth = ttext;
        return "";
    }

    /**
     * This gets the ttext of the linewidth widget.
     */
    public String getFillLinewidth() {
        return fillLinewidth.getText();
    }

    /**
     * This responds to a press on the "+" button.
     */
    public String pressFillLinewidthPlus() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressFillLinewidthPlus", "");
        return lowSetFillLinewidth(String2.bigger(getFillLinewidth()));
    }

    /**
     * This responds to a press on the "-" button.
     */
    public String pressFillLinewidthMinus() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressFillLinewidthMinus", "");
        return lowSetFillLinewidth(String2.smaller(getFillLinewidth()));
    }

    /**
     * This handles the lineColor.
     *
     * @param icolor the color as an int
     */
    String setLineColor(int icolor) {
        // Same pattern as setFillColor except that no pending redraw is cancelled first. For a
        // negative color the line type becomes index 0, and the dashsize and width fields get 0.02
        // and 0.003 as shown text only, without updating oLineDashsize or oLineWidth. The color
        // then goes out with redraw 110.
        lineColor.setLabel(Color2.intToName(icolor));
        if (icolor < 0) {
            //not drawn
            O2.select(lineType, 0);
            lineDashsize.setText(String2.gen(0.02,  13, 0));
            lineWidth.setText(String2.gen(0.003,  13, 0));
        }
        coPlot.redraw(110, new String[]{"" + icolor, "false"});
        return "";
    }

    /**
     * This responds to the lineColor "Black" button.
     */
    public String pressLineColorBlack() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressLineColorBlack", "");
        setLineColor(0);
        return "";
    }

    /**
     * This responds to the lineColor "NotDrawn" button.
     */
    public String pressLineColorNotDrawn() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressLineColorNotDrawn", "");
        setLineColor(-1);  //sets lineType
        return "";
    }

    /**
     * This responds to the lineColor button: show a dialog to get the  
     *   user to choose a new color for the object.
     */
    public String pressLineColor() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressLineColor", "");
        O2.setWaitCursor(this);
        // Works like pressBackgroundColor, with PDEditEllipseLC seeded from the line color label;
        // steps prefixed pdEditEllipseLC. are forwarded to it.
        rDialog = new PDEditEllipseLC(this, 
            Color2.nameToInt(lineColor.getLabel()));
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /** 
     * This sets the new value of the named variable.
     *
     * @return result ("" if everything is fine)
     */
    public String setLineType(int ichoice) {
        // Same order as setFillType, with redraw 111 carrying lineType's selected index.
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        O2.select(lineType, ichoice);
        addToMacro("setLineType", "" + ichoice);
        coPlot.redraw(111, 
            new String[]{"" + lineType.getSelectedIndex()});
        return "";
    }

    /**
     * This gets the value of the select widget.
     */
    public int getLineType() {
        return lineType.getSelectedIndex();
    }

    /** 
     * This sets the new value of the named variable.
     *
     * @return result ("" if everything is fine)
     */
    public String setLineDashsize(String ttext) {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("setLineDashsize", String2.quote(ttext));
        return lowSetLineDashsize(ttext);
    }

    /**
     * Same steps as lowSetEllipseSize, using validateLineDashsize and redraw 112.
     */
    String lowSetLineDashsize(String ttext) {
        oLineDashsize = String2.gen(
            Drawing.validateLineDashsize(String2.toDouble(ttext)), 13, 0);
        lineDashsize.setText(oLineDashsize);
        coPlot.redraw(112, new String[]{oLineDashsize});
        return "";
    }

    /**
     * This is called when the user changes (and enters) the textField.
     *
     * @return result ("" if everything is fine)
     */
    public String changeLineDashsize(String ttext) {
        // Shows and remembers the text only; a step is recorded when it differs from
        // oLineDashsize.
        lineDashsize.setText(ttext);
        if (!ttext.equals(oLineDashsize)) 
            addToMacro("changeLineDashsize", String2.quote(ttext));
        oLineDashsize = ttext;
        return "";
    }

    /**
     * This gets the ttext of the dashsize widget.
     */
    public String getLineDashsize() {
        return lineDashsize.getText();
    }

    /**
     * This responds to a press on the "+" button.
     */
    public String pressLineDashsizePlus() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressLineDashsizePlus", "");
        return lowSetLineDashsize(String2.bigger(getLineDashsize()));
    }

    /**
     * This responds to a press on the "-" button.
     */
    public String pressLineDashsizeMinus() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressLineDashsizeMinus", "");
        return lowSetLineDashsize(String2.smaller(getLineDashsize()));
    }

    /** 
     * This sets the new value of the named variable.
     *
     * @return result ("" if everything is fine)
     */
    public String setLineWidth(String ttext) {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("setLineWidth", String2.quote(ttext));
        return lowSetLineWidth(ttext);
    }

    /**
     * Same steps as lowSetEllipseSize, using validateLineWidth and redraw 113.
     */
    String lowSetLineWidth(String ttext) {
        oLineWidth = String2.gen(
            Drawing.validateLineWidth(String2.toDouble(ttext)), 13, 0);
        lineWidth.setText(oLineWidth);
        coPlot.redraw(113, new String[]{oLineWidth});
        return "";
    }

    /**
     * This is called when the user changes (and enters) the textField.
     *
     * @return result ("" if everything is fine)
     */
    public String changeLineWidth(String ttext) {
        // Shows and remembers the text only; a step is recorded when it differs from oLineWidth.
        lineWidth.setText(ttext);
        if (!ttext.equals(oLineWidth)) 
            addToMacro("changeLineWidth", String2.quote(ttext));
        oLineWidth = ttext;
        return "";
    }

    /**
     * This gets the ttext of the linewidth widget.
     */
    public String getLineWidth() {
        return lineWidth.getText();
    }

    /**
     * This responds to a press on the "+" button.
     */
    public String pressLineWidthPlus() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressLineWidthPlus", "");
        return lowSetLineWidth(String2.bigger(getLineWidth()));
    }

    /**
     * This responds to a press on the "-" button.
     */
    public String pressLineWidthMinus() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressLineWidthMinus", "");
        return lowSetLineWidth(String2.smaller(getLineWidth()));
    }

    /** 
     * This sets the new value of the named variable.
     *
     * @return result ("" if everything is fine)
     */
    public String setArrowTypeStart(int ichoice) {
        // Same order as setFillType, with redraw 121 carrying the start arrow's selected index.
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        O2.select(arrowTypeStart, ichoice);
        addToMacro("setArrowTypeStart", "" + ichoice);
        coPlot.redraw(121, 
            new String[]{"" + arrowTypeStart.getSelectedIndex()});
        return "";
    }

    /**
     * This gets the value of the select widget.
     */
    public int getArrowTypeStart() {
        return arrowTypeStart.getSelectedIndex();
    }

    /** 
     * This sets the new value of the named variable.
     *
     * @return result ("" if everything is fine)
     */
    public String setArrowTypeFinish(int ichoice) {
        // Same order as setFillType, with redraw 124; the head size and arrow angle use 122 and
        // 123, between the two arrow types.
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        O2.select(arrowTypeFinish, ichoice);
        addToMacro("setArrowTypeFinish", "" + ichoice);
        coPlot.redraw(124, 
            new String[]{"" + arrowTypeFinish.getSelectedIndex()});
        return "";
    }

    /**
     * This gets the value of the select widget.
     */
    public int getArrowTypeFinish() {
        return arrowTypeFinish.getSelectedIndex();
    }

    /** 
     * This sets the new value of the named variable.
     *
     * @return result ("" if everything is fine)
     */
    public String setArrowHeadsize(String ttext) {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("setArrowHeadsize", String2.quote(ttext));
        return lowSetArrowHeadsize(ttext);
    }

    /**
     * Same steps as lowSetEllipseSize, using validateArrowHeadsize and redraw 122.
     */
    String lowSetArrowHeadsize(String ttext) {
        oArrowHeadsize = String2.gen(
            Drawing.validateArrowHeadsize(String2.toDouble(ttext)), 13, 0);
        arrowHeadsize.setText(oArrowHeadsize);
        coPlot.redraw(122, new String[]{oArrowHeadsize});
        return "";
    }

    /**
     * This is called when the user changes (and enters) the textField.
     *
     * @return result ("" if everything is fine)
     */
    public String changeArrowHeadsize(String ttext) {
        // Shows and remembers the text only; a step is recorded when it differs from
        // oArrowHeadsize.
        arrowHeadsize.setText(ttext);
        if (!ttext.equals(oArrowHeadsize)) 
            addToMacro("changeArrowHeadsize", String2.quote(ttext));
        oArrowHeadsize = ttext;
        return "";
    }

    /**
     * This gets the ttext of the headsize widget.
     */
    public String getArrowHeadsize() {
        return arrowHeadsize.getText();
    }

    /**
     * This responds to a press on the "+" button.
     */
    public String pressArrowHeadsizePlus() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressArrowHeadsizePlus", "");
        return lowSetArrowHeadsize(String2.bigger(getArrowHeadsize()));
    }

    /**
     * This responds to a press on the "-" button.
     */
    public String pressArrowHeadsizeMinus() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressArrowHeadsizeMinus", "");
        return lowSetArrowHeadsize(String2.smaller(getArrowHeadsize()));
    }

    /** 
     * This sets the new value of the named variable.
     *
     * @return result ("" if everything is fine)
     */
    public String setArrowAngle(String ttext) {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("setArrowAngle", String2.quote(ttext));
        return lowSetArrowAngle(ttext);
    }

    /**
     * Works in ints: the text is parsed with String2.toInt, validated with validateArrowAngle and
     * stored as plain digits instead of a String2.gen string. Field, oArrowAngle and redraw 123
     * all get that digit string.
     */
    String lowSetArrowAngle(String ttext) {
        int angle = Drawing.validateArrowAngle(String2.toInt(ttext));
        oArrowAngle = "" + angle;
        arrowAngle.setText(oArrowAngle);
        coPlot.redraw(123, new String[]{oArrowAngle});
        return "";
    }

    /**
     * This is called when the user changes (and enters) the textField.
     *
     * @return result ("" if everything is fine)
     */
    public String changeArrowAngle(String ttext) {
        // Shows and remembers the text only; a step is recorded when it differs from oArrowAngle.
        arrowAngle.setText(ttext);
        if (!ttext.equals(oArrowAngle)) 
            addToMacro("changeArrowAngle", String2.quote(ttext));
        oArrowAngle = ttext;
        return "";
    }

    /**
     * This gets the ttext of the angle widget.
     */
    public String getArrowAngle() {
        return arrowAngle.getText();
    }

    /**
     * This responds to a press on the "+" button.
     */
    public String pressArrowAnglePlus() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressArrowAnglePlus", "");
        // Only the arrow angle uses String2.biggerAngle and smallerAngle; the result still passes
        // through lowSetArrowAngle's validation.
        return lowSetArrowAngle(String2.biggerAngle(getArrowAngle()));
    }

    /**
     * This responds to a press on the "-" button.
     */
    public String pressArrowAngleMinus() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressArrowAngleMinus", "");
        return lowSetArrowAngle(String2.smallerAngle(getArrowAngle()));
    }

    /** 
     * This sets the new value of the named variable.
     *
     * @return result ("" if everything is fine)
     */
    public String setText(String ttext) {
        // The text is not validated. The field, oText and redraw 151 all get the string as given,
        // and the step is recorded after the field and oText are updated.
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        text.setText(ttext);
        oText = ttext;
        addToMacro("setText", String2.quote(ttext));
        coPlot.redraw(151, new String[]{ttext});
        return "";
    }

    /**
     * This is called when the user changes (and enters) the textField.
     *
     * @return result ("" if everything is fine)
     */
    public String changeText(String ttext) {
        // Shows and remembers the text only; since oText starts as null, the first change always
        // records a step.
        text.setText(ttext);
        if (!ttext.equals(oText)) 
            addToMacro("changeText", String2.quote(ttext));
        oText = ttext;
        return "";
    }

    /**
     * This gets the ttext of the text widget.
     */
    public String getText() {
        return text.getText();
    }

    /**
     * This responds to the textAmpersand button: show a dialog to get the
     * user to select a variable to be inserted in the text.
     */
    public String pressTextAmpersand() {
        // No macro step is recorded for this press, and isMethod has no entry for it. PDEntity is
        // handed the text field itself, and it is shown to the left of this dialog rather than
        // offset.
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        O2.setWaitCursor(this);
        rDialog = new PDEntity(coPlot, this, text);
        O2.setDefaultCursor(this);
        O2.showLeftWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /**
     * This responds to the textTag button: show a dialog to get the
     * user to select a tag.
     */
    public String pressTextTag() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        O2.setWaitCursor(this);
        // Like pressTextAmpersand: nothing is recorded, DInsertTag gets the text field, and it is
        // shown with O2.showLeftWindow.
        rDialog = new DInsertTag(coPlot, this, text);
        O2.setDefaultCursor(this);
        O2.showLeftWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /**
     * This handles the textColor.
     *
     * @param icolor the color as an int
     */
    String setTextColor(int icolor) {
        // The label is set before redraw 140. A negative color changes no other text setting here,
        // unlike the fill and line colors.
        textColor.setLabel(Color2.intToName(icolor));
        coPlot.redraw(140, 
            new String[]{"" + icolor, "false"});
        return "";
    }

    /**
     * This responds to the textColor "Black" button.
     */
    public String pressTextColorBlack() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressTextColorBlack", "");
        // 0 is passed for Black, as in the fill and line rows.
        setTextColor(0);
        return "";
    }

    /**
     * This responds to the textColor "NotDrawn" button.
     */
    public String pressTextColorNotDrawn() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressTextColorNotDrawn", "");
        setTextColor(-1);
        return "";
    }

    /**
     * This responds to the textColor button: show a dialog to get the  
     *   user to choose a new color for the object.
     */
    public String pressTextColor() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressTextColor", "");
        O2.setWaitCursor(this);
        // Works like pressBackgroundColor, with PDEditEllipseTC seeded from the text color label;
        // steps prefixed pdEditEllipseTC. are forwarded to it.
        rDialog = new PDEditEllipseTC(this, 
            Color2.nameToInt(textColor.getLabel()));
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /** 
     * This sets the new value of the named variable.
     *
     * @return result ("" if everything is fine)
     */
    public String setTextFont(int ichoice) {
        // Same order as setFillType, with redraw 141 carrying the font index.
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        O2.select(textFont, ichoice);
        addToMacro("setTextFont", "" + ichoice);
        coPlot.redraw(141, 
            new String[]{"" + textFont.getSelectedIndex()});
        return "";
    }

    /**
     * This gets the value of the select widget.
     */
    public int getTextFont() {
        return textFont.getSelectedIndex();
    }

    /** 
     * This sets the new value of the named variable.
     *
     * @return result ("" if everything is fine)
     */
    public String setTextHeight(String ttext) {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("setTextHeight", String2.quote(ttext));
        return lowSetTextHeight(ttext);
    }

    /**
     * Same steps as lowSetEllipseSize, using validateTextHeight and redraw 144.
     */
    String lowSetTextHeight(String ttext) {
        oTextHeight = String2.gen(
            Drawing.validateTextHeight(String2.toDouble(ttext)), 13, 0);
        textHeight.setText(oTextHeight);
        coPlot.redraw(144, new String[]{oTextHeight});
        return "";
    }

    /**
     * This is called when the user changes (and enters) the textField.
     *
     * @return result ("" if everything is fine)
     */
    public String changeTextHeight(String ttext) {
        // Shows and remembers the text only; since oTextHeight starts as null, the first change
        // always records a step.
        textHeight.setText(ttext);
        if (!ttext.equals(oTextHeight)) 
            addToMacro("changeTextHeight", String2.quote(ttext));
        oTextHeight = ttext;
        return "";
    }

    /**
     * This gets the ttext of the height widget.
     */
    public String getTextHeight() {
        return textHeight.getText();
    }

    /**
     * This responds to a press on the "+" button.
     */
    public String pressTextHeightPlus() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressTextHeightPlus", "");
        return lowSetTextHeight(String2.bigger(getTextHeight()));
    }

    /**
     * This responds to a press on the "-" button.
     */
    public String pressTextHeightMinus() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressTextHeightMinus", "");
        return lowSetTextHeight(String2.smaller(getTextHeight()));
    }

    /** 
     * This sets the new value of the named variable.
     *
     * @return result ("" if everything is fine)
     */
    public String setTextPosition(int ichoice) {
        // Same order as setFillType, with redraw 162 carrying the text position index.
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        O2.select(textPosition, ichoice);
        addToMacro("setTextPosition", "" + ichoice);
        coPlot.redraw(162, 
            new String[]{"" + textPosition.getSelectedIndex()});
        return "";
    }

    /**
     * This gets the value of the select widget.
     */
    public int getTextPosition() {
        return textPosition.getSelectedIndex();
    }

    /** 
     * This sets the new value of the named variable.
     *
     * @return result ("" if everything is fine)
     */
    public String setGroup(String ttext) {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("setGroup", String2.quote(ttext));
        return lowSetGroup(ttext);
    }

    /**
     * Group changes go straight to the drawing instead of through a numbered redraw. validateGroup
     * is called on the drawing instance, unlike the static validators above, and the validated
     * value is written back as plain digits.
     */
    String lowSetGroup(String ttext) {
        int igroup = drawing.validateGroup(String2.toInt(ttext));
        oGroup = "" + igroup;
        group.setText(oGroup);
        boolean redraw = true;
        // A negative result from cancelRedraw means nothing was pending, so no redraw is needed
        // unless the group is made visible below. If one was pending, it is cancelled here and
        // replaced by the conditional redraw at the end.
        if (coPlot.cancelRedraw() < 0) 
            redraw = false; //there was no redraw

        // The validated group goes to setGroupIfPicked; the visibility check below runs whether or
        // not anything is picked.
        drawing.setGroupIfPicked(igroup);
        // A hidden group is appended to the visible list, so objects put in it remain shown. For
        // example, visible groups "0,1" and new group 4 give "0,1,4". Adding the group also forces
        // the redraw.
        if (!drawing.isGroupVisible(igroup)) {
            redraw = true;
            drawing.setVisibleGroups(drawing.getVisibleGroups() + "," + igroup);
        }
        if (redraw) coPlot.conditionalRedraw();

        return "";
    }

    /**
     * This is called when the user changes (and enters) the textField.
     *
     * @return result ("" if everything is fine)
     */
    public String changeGroup(String ttext) {
        group.setText(ttext);
        if (!ttext.equals(oGroup)) 
            addToMacro("changeGroup", String2.quote(ttext));
        oGroup = ttext;
        return "";
    }

    /**
     * This gets the ttext of the group widget.
     */
    public String getGroup() {
        return group.getText();
    }

    /**
     * This responds to a press on the "+" button.
     */
    public String pressGroupPlus() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressGroupPlus", "");
        // Group stepping passes 0, 65535, defaultGroup and 1 with the field text; the minus press
        // uses the same arguments with smallerInt.
        return lowSetGroup(String2.biggerInt(0, 65535, defaultGroup, 1, getGroup()));
    }

    /**
     * This responds to a press on the "-" button.
     */
    public String pressGroupMinus() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressGroupMinus", "");
        return lowSetGroup(String2.smallerInt(0, 65535, defaultGroup, 1, getGroup()));
    }

    /** This is a macro-recordable method equivalent to clicking the pickOne button */
    public String pressPickOne() {
        // The step is recorded before showPickOne tries to close rDialog, so it stays in the macro
        // even when the dialog cannot open. showPickOne is public, so the dialog can be shown
        // without recording.
        addToMacro("pressPickOne", "");
        return showPickOne();
    }

    /** This shows the PDPickOne dialog (the part of pressPickOne that isn't recordable). */
    public String showPickOne() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        O2.setWaitCursor(this);
        // The 3 is the same type code reset passes to findLastOfTypeMaybePicked.
        rDialog = new PDPickOne(coPlot, this, 3);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /**
     * This responds to a press on the unpickOne button.
     */
    public String pressUnpickOne() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressUnpickOne", "");
        O2.setWaitCursor(this);
        // PDUnpickOne gets the same coPlot, this dialog and type code 3 as PDPickOne; steps
        // prefixed pdUnpickOne. are forwarded to it.
        rDialog = new PDUnpickOne(coPlot, this, 3);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /**
     * This responds to a press on the pickBox button.
     */
    public String pressPickBox() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressPickBox", "");
        O2.setWaitCursor(this);
        // Opens the box-picking dialog for type 3; unlike pressPickOne, the step is recorded only
        // after rDialog has closed.
        rDialog = new PDPickBox(coPlot, this, 3);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /**
     * This responds to a press on the pickGroups button.
     */
    public String pressPickGroups() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressPickGroups", "");
        O2.setWaitCursor(this);
        // Opens PDPickGroups for type 3; steps prefixed pdPickGroups. are forwarded to it.
        rDialog = new PDPickGroups(coPlot, this, 3);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /** This is a macro-recordable method equivalent to clicking the pickList button */
    public String pressPickList() {
        // Split the same way as pressPickOne: the recorded step comes first and showPickList does
        // the unrecorded work.
        addToMacro("pressPickList", "");
        return showPickList();
    }

    /** This shows the PDPickList dialog (the part of pressPickList that isn't recordable). */
    public String showPickList() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        O2.setWaitCursor(this);
        rDialog = new PDPickList(coPlot, this, 3);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /**
     * This responds to a press on the pickColor button.
     */
    public String pressPickColor() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressPickColor", "");
        O2.setWaitCursor(this);
        // Opens PDPickColor for type 3; steps prefixed pdPickColor. are forwarded to it.
        rDialog = new PDPickColor(coPlot, this, 3);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /**
     * This responds to a press on the pickAll button.
     */
    public String pressPickAll() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressPickAll", "");
        O2.setWaitCursor(this);
        // A pending redraw is cancelled. Then every type 3 object in the visible groups is picked,
        // and reset reloads the widgets, enabling them if anything got picked.
        coPlot.cancelRedraw();
        drawing.pickGroups(3, drawing.getVisibleGroups());
        O2.setDefaultCursor(this);
        reset(false, "");
        return "";
    }

    /**
     * This responds to a press on the unpickAll button.
     */
    public String pressUnpickAll() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressUnpickAll", "");
        O2.setWaitCursor(this);
        coPlot.cancelRedraw();
        // After the pick is cleared, reset disables the property widgets and the pick-dependent
        // buttons.
        drawing.clearPicked();
        O2.setDefaultCursor(this);
        reset(false, "");
        return "";
    }

    /**
     * This responds to a press on the move button.
     */
    public String pressMove() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        if (!objectsPicked) return ""; //shouldn't happen since btn disabled if !objectsPicked
        addToMacro("pressMove", "");
        O2.setWaitCursor(this);
        // PDMove gets the reference point read at the last reset; pressPickAll and pressUnpickAll
        // both call reset, so the point follows those picks.
        rDialog = new PDMove(coPlot, this, moveCopyX, moveCopyY);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /**
     * This responds to a press on the copy button.
     */
    public String pressCopy() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        if (!objectsPicked) return ""; //shouldn't happen since btn disabled if !objectsPicked
        addToMacro("pressCopy", "");
        O2.setWaitCursor(this);
        // PDCopy gets the same reference point as PDMove.
        rDialog = new PDCopy(coPlot, this, moveCopyX, moveCopyY);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /**
     * This responds to a press on the delete button.
     */
    public String pressDelete() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressDelete", "");
        O2.setWaitCursor(this);
        // Before PDEditEllipseD opens, the picked objects are made invisible through redraw 2 with
        // false, and the button label becomes Make Visible.
        lowMakeVisible(false);
        rDialog = new PDEditEllipseD(coPlot, this);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /**
     * This responds to a press on the moveOne button.
     */
    public String pressMoveOne() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressMoveOne", "");
        O2.setWaitCursor(this);
        // PDMoveOne is given only coPlot and this dialog, not the reference point.
        rDialog = new PDMoveOne(coPlot, this);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /**
     * This responds to a press on the moveAll button.
     */
    public String pressMoveAll() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressMoveAll", "");
        O2.setWaitCursor(this);
        // PDMoveAll gets the same reference point as PDMove and PDCopy.
        rDialog = new PDMoveAll(coPlot, this, moveCopyX, moveCopyY);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /**
     * This responds to a press on the makeVisible button.
     */
    public String pressMakeVisible() {
        // The label names the action the button will take, so "Make Visible" means the objects are
        // hidden now and true is passed to show them. No child dialog is closed first.
        addToMacro("pressMakeVisible", "");
        return lowMakeVisible(
            makeVisible.getLabel().equals("Make Visible")); //if true, it is now invisible
    }

    //sets the picked objects' visibility without recording a macro step
    String lowMakeVisible(boolean visible) {
        //label->opposite
        makeVisible.setLabel(visible ? "Make Invisible" : "Make Visible"); 
        // Redraw 2 carries the new visibility as the string "true" or "false".
        coPlot.redraw(2, new String[]{"" + visible});
        return "";
    }

    /**
     * This responds to a press on the hide button.
     */
    public String pressHide() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressHide", "");
        // Redraw 3 takes no values, so null goes instead of an array; the make-visible label is
        // left as it is.
        coPlot.redraw(3, null);   
        return "";
    }

    /**
     * This responds to a press on the show button.
     */
    public String pressShow() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressShow", "");
        coPlot.cancelRedraw();
        O2.setWaitCursor(this);
        // showPicked changes the drawing directly. lowMakeVisible(true) then sends redraw 2 with
        // true and sets the label back to Make Invisible.
        drawing.showPicked();
        O2.setDefaultCursor(this);
        lowMakeVisible(true);
        return "";
    }

    /**
     * This responds to a press on the visibleGroups button.
     */
    public String pressVisibleGroups() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressVisibleGroups", "");
        O2.setWaitCursor(this);
        rDialog = new PDVisibleGroups(coPlot, this);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /**
     * This responds to a press on the saveInFile button.
     */
    public String pressSaveInFile() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressSaveInFile", "");
        // The save-as dialog's result string is returned as this method's result.
        return coPlot.showSaveAsDialog(0, true); 
    }

    /**
     * This responds to a press on the undoAll button.
     */
    public String pressUndoAll() {
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        addToMacro("pressUndoAll", "");
        // A pending redraw is cancelled first. With no snapshot, the status line reports it and
        // the drawing is left alone.
        coPlot.cancelRedraw();
        if (undoDraw == null) {
            coPlot.setStatusLine(coPlot.pTranslate.nothingToUndo());
            return "";
        }
        O2.setWaitCursor(this);

        //rebuild the drawing from the saved copy
        double oldZoom = drawing.getZoom(), 
            oldCenterX = coPlot.getCenterX(),
            oldCenterY = coPlot.getCenterY();
        drawing.reset();
        //!!!undoDraw isn't reset so can be used again
        FileInput pdsp = new FileInput(); 
        // Reads only the first getSize bytes of undoDraw.ar. The snapshot is read without being
        // cleared, so Undo All can be pressed again and returns to the same state.
        pdsp.open(new ByteArrayInputStream(undoDraw.ar, 0, undoDraw.getSize()));
        drawing.processDraw(pdsp);
        // The pick state is restored after the drawing is rebuilt, and reset then refreshes the
        // widgets from it.
        drawing.setPickedArray(undoPicked);
        reset(false, "");

        O2.setDefaultCursor(this);
        coPlot.setZoomCenter(oldZoom, oldCenterX, oldCenterY);
        return "";
    }

    /*
     * This saves a copy of the drawing and the picked array, needed for UNDO,
     * if undo is enabled.
     */
    public String setupUndo() {
        // Does nothing when the drawing has undo disabled, which leaves undoDraw null, so the
        // listeners and processMethod call this again on every later action. When undo is enabled
        // it stores the whole drawing as bytes plus the pick array, with a status message shown
        // meanwhile.
        if (drawing.getEnableUndoAll()) {
            coPlot.setStatusLine(coPlot.pTranslate.settingUpUndoAll());
            O2.setWaitCursor(this);
            undoDraw = coPlot.getArrayByteWithDraw();
            undoPicked = drawing.getPickedArray();
            coPlot.setStatusLine(" ");
            O2.setDefaultCursor(this);
        }
        return "";
    }

    /**
     * This tries to close this window.
     *
     * @return result ("" if everything is fine, or an explanation if can't close)
     */
    public String tryToClose() {
        // This window closes only after the child dialog agrees; otherwise its message is
        // returned, and the window listener shows it as an error.
        String result = tryToCloseRDialog(rDialog);
        if (result.length() > 0) return result;
        lowClose();
        return "";
    }

    /** A convenience method to call coPlot.addToMacro(), 
     * which adds a method to the macro, if a macro is being recorded. 
     * This prepends pdEditEllipse. to the method. 
     */
    public void addToMacro(String methodName, String params) {
        // Each step is stored as pdEditEllipse. plus the method name; for example, pressHide
        // becomes pdEditEllipse.pressHide with empty params.
        coPlot.addToMacro("pdEditEllipse." + methodName, params);
    }

    /** This returns the signature of a macro-callable method
     *  (e.g., "s(s)", "s()", "s(d)", "d()"), or "" if it isn't a method here.
     */
    public static String isMethod(String methodName) {
        // Signatures give the return type, then the argument types: s for String and d for the int
        // choice indexes. A name with a child prefix such as pdPickOne. is cut after the first dot
        // and handed to that child's isMethod. An unknown name gives the empty string.
        if (methodName.equals("setEllipseSize")) return "s(s)";
        if (methodName.equals("changeEllipseSize")) return "s(s)";
        if (methodName.equals("getEllipseSize")) return "s()";
        if (methodName.equals("pressEllipseSizePlus")) return "s()";
        if (methodName.equals("pressEllipseSizeMinus")) return "s()";
        if (methodName.equals("setEllipseInnerSize")) return "s(s)";
        if (methodName.equals("changeEllipseInnerSize")) return "s(s)";
        if (methodName.equals("getEllipseInnerSize")) return "s()";
        if (methodName.equals("pressEllipseInnerSizePlus")) return "s()";
        if (methodName.equals("pressEllipseInnerSizeMinus")) return "s()";
        if (methodName.equals("setEllipseWidth")) return "s(s)";
        if (methodName.equals("changeEllipseWidth")) return "s(s)";
        if (methodName.equals("getEllipseWidth")) return "s()";
        if (methodName.equals("pressEllipseWidthPlus")) return "s()";
        if (methodName.equals("pressEllipseWidthMinus")) return "s()";
        if (methodName.equals("setEllipseStart")) return "s(s)";
        if (methodName.equals("changeEllipseStart")) return "s(s)";
        if (methodName.equals("getEllipseStart")) return "s()";
        if (methodName.equals("pressEllipseStartPlus")) return "s()";
        if (methodName.equals("pressEllipseStartMinus")) return "s()";
        if (methodName.equals("setEllipseFinish")) return "s(s)";
        if (methodName.equals("changeEllipseFinish")) return "s(s)";
        if (methodName.equals("getEllipseFinish")) return "s()";
        if (methodName.equals("pressEllipseFinishPlus")) return "s()";
        if (methodName.equals("pressEllipseFinishMinus")) return "s()";
        if (methodName.equals("setEllipseNSides")) return "s(s)";
        if (methodName.equals("changeEllipseNSides")) return "s(s)";
        if (methodName.equals("getEllipseNSides")) return "s()";
        if (methodName.equals("setEllipseAngle")) return "s(s)";
        if (methodName.equals("changeEllipseAngle")) return "s(s)";
        if (methodName.equals("getEllipseAngle")) return "s()";
        if (methodName.equals("pressEllipseAnglePlus")) return "s()";
        if (methodName.equals("pressEllipseAngleMinus")) return "s()";
        if (methodName.equals("setEllipseSkew")) return "s(s)";
        if (methodName.equals("changeEllipseSkew")) return "s(s)";
        if (methodName.equals("getEllipseSkew")) return "s()";
        if (methodName.equals("pressEllipseSkewPlus")) return "s()";
        if (methodName.equals("pressEllipseSkewMinus")) return "s()";
        if (methodName.equals( "pressBackgroundColor")) return "s()";
        if (methodName.equals( "pressBackgroundColorWhite")) return "s()";
        if (methodName.equals( "pressBackgroundColorNotDrawn")) return "s()";
        // Everything up to and including the first dot is cut off; for "pdEditEllipseBC.xyz",
        // indexOf('.') + 1 is 16, and "xyz" is what the chooser's isMethod sees.
        if (methodName.startsWith("pdEditEllipseBC.")) 
            return PDEditEllipseBC.isMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals( "pressFillColor")) return "s()";
        if (methodName.equals( "pressFillColorBlack")) return "s()";
        if (methodName.equals( "pressFillColorNotDrawn")) return "s()";
        if (methodName.startsWith("pdEditEllipseFC.")) 
            return PDEditEllipseFC.isMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        // Choice setters take a number and choice getters return one; every other entry is s(s) or
        // s().
        if (methodName.equals("setFillType")) return "s(d)";
        if (methodName.equals("getFillType")) return "d()";
        if (methodName.equals("setFillSize")) return "s(s)";
        if (methodName.equals("changeFillSize")) return "s(s)";
        if (methodName.equals("getFillSize")) return "s()";
        if (methodName.equals("pressFillSizePlus")) return "s()";
        if (methodName.equals("pressFillSizeMinus")) return "s()";
        if (methodName.equals("setFillLinewidth")) return "s(s)";
        if (methodName.equals("changeFillLinewidth")) return "s(s)";
        if (methodName.equals("getFillLinewidth")) return "s()";
        if (methodName.equals("pressFillLinewidthPlus")) return "s()";
        if (methodName.equals("pressFillLinewidthMinus")) return "s()";
        if (methodName.equals( "pressLineColor")) return "s()";
        if (methodName.equals( "pressLineColorBlack")) return "s()";
        if (methodName.equals( "pressLineColorNotDrawn")) return "s()";
        if (methodName.startsWith("pdEditEllipseLC.")) 
            return PDEditEllipseLC.isMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("setLineType")) return "s(d)";
        if (methodName.equals("getLineType")) return "d()";
        if (methodName.equals("setLineDashsize")) return "s(s)";
        if (methodName.equals("changeLineDashsize")) return "s(s)";
        if (methodName.equals("getLineDashsize")) return "s()";
        if (methodName.equals("pressLineDashsizePlus")) return "s()";
        if (methodName.equals("pressLineDashsizeMinus")) return "s()";
        if (methodName.equals("setLineWidth")) return "s(s)";
        if (methodName.equals("changeLineWidth")) return "s(s)";
        if (methodName.equals("getLineWidth")) return "s()";
        if (methodName.equals("pressLineWidthPlus")) return "s()";
        if (methodName.equals("pressLineWidthMinus")) return "s()";
        if (methodName.equals("setArrowTypeStart")) return "s(d)";
        if (methodName.equals("getArrowTypeStart")) return "d()";
        if (methodName.equals("setArrowTypeFinish")) return "s(d)";
        if (methodName.equals("getArrowTypeFinish")) return "d()";
        if (methodName.equals("setArrowHeadsize")) return "s(s)";
        if (methodName.equals("changeArrowHeadsize")) return "s(s)";
        if (methodName.equals("getArrowHeadsize")) return "s()";
        if (methodName.equals("pressArrowHeadsizePlus")) return "s()";
        if (methodName.equals("pressArrowHeadsizeMinus")) return "s()";
        if (methodName.equals("setArrowAngle")) return "s(s)";
        if (methodName.equals("changeArrowAngle")) return "s(s)";
        if (methodName.equals("getArrowAngle")) return "s()";
        if (methodName.equals("pressArrowAnglePlus")) return "s()";
        if (methodName.equals("pressArrowAngleMinus")) return "s()";
        if (methodName.equals("setText")) return "s(s)";
        if (methodName.equals("changeText")) return "s(s)";
        if (methodName.equals("getText")) return "s()";
        if (methodName.equals( "pressTextColor")) return "s()";
        if (methodName.equals( "pressTextColorBlack")) return "s()";
        if (methodName.equals( "pressTextColorNotDrawn")) return "s()";
        if (methodName.startsWith("pdEditEllipseTC.")) 
            return PDEditEllipseTC.isMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("setTextFont")) return "s(d)";
        if (methodName.equals("getTextFont")) return "d()";
        if (methodName.equals("setTextHeight")) return "s(s)";
        if (methodName.equals("changeTextHeight")) return "s(s)";
        if (methodName.equals("getTextHeight")) return "s()";
        if (methodName.equals("pressTextHeightPlus")) return "s()";
        if (methodName.equals("pressTextHeightMinus")) return "s()";
        if (methodName.equals("setTextPosition")) return "s(d)";
        if (methodName.equals("getTextPosition")) return "d()";
        if (methodName.equals("setGroup")) return "s(s)";
        if (methodName.equals("changeGroup")) return "s(s)";
        if (methodName.equals("getGroup")) return "s()";
        if (methodName.equals("pressGroupPlus")) return "s()";
        if (methodName.equals("pressGroupMinus")) return "s()";
        if (methodName.equals("pressPickOne")) return "s()";
        // Each pick, move and visibility dialog is checked the same way, by its lower-case prefix.
        if (methodName.startsWith("pdPickOne.")) 
            return PDPickOne.isMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressUnpickOne")) return "s()";
        if (methodName.startsWith("pdUnpickOne.")) 
            return PDUnpickOne.isMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressPickBox")) return "s()";
        if (methodName.startsWith("pdPickBox.")) 
            return PDPickBox.isMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressPickGroups")) return "s()";
        if (methodName.startsWith("pdPickGroups.")) 
            return PDPickGroups.isMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressPickList")) return "s()";
        if (methodName.startsWith("pdPickList.")) 
            return PDPickList.isMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressPickColor")) return "s()";
        if (methodName.startsWith("pdPickColor.")) 
            return PDPickColor.isMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressPickAll")) return "s()";
        if (methodName.equals("pressUnpickAll")) return "s()";
        if (methodName.equals("pressMove")) return "s()";
        if (methodName.startsWith("pdMove.")) 
            return PDMove.isMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressCopy")) return "s()";
        if (methodName.startsWith("pdCopy.")) 
            return PDCopy.isMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressDelete")) return "s()";
        if (methodName.startsWith("pdEditEllipseD.")) 
            return PDEditEllipseD.isMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressMoveOne")) return "s()";
        if (methodName.startsWith("pdMoveOne.")) 
            return PDMoveOne.isMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressMoveAll")) return "s()";
        if (methodName.startsWith("pdMoveAll.")) 
            return PDMoveAll.isMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressMakeVisible")) return "s()";
        if (methodName.equals("pressHide")) return "s()";
        if (methodName.equals("pressShow")) return "s()";
        if (methodName.equals("pressVisibleGroups")) return "s()";
        if (methodName.startsWith("pdVisibleGroups.")) 
            return PDVisibleGroups.isMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        // The last three entries take no arguments and return a string, like the other press
        // methods.
        if (methodName.equals( "pressSaveInFile")) return "s()";
        if (methodName.equals( "pressUndoAll")) return "s()";
        if (methodName.equals( "pressCloseWindow")) return "s()";
        return "";
    }

    /** 
     * This runs a macro method.
     *
     * @param methodName The name the method.
     * @param params an array of parameters (may be null if there are none)
     * @return a string describing the result ("" if success). */
    public String processMethod(String methodName, String[] params) {
        // The undo snapshot is taken before the first replayed step, as the listeners do for user
        // actions. A name matches only with the right parameter count; otherwise it falls through
        // to the not-recognized message, so setGroup with 2 parameters yields that message naming
        // 2 parameters.
        if (undoDraw == null) setupUndo();
        // A null params array counts as zero parameters, so zero-argument steps can be replayed
        // without an array.
        int npar = params == null? 0 : params.length;
        // Results pass straight back: the empty string on success, a refusal message from a child
        // dialog, or the field text for get steps.
        if (methodName.equals("setEllipseSize") && npar == 1) return setEllipseSize(params[0]);
        if (methodName.equals("changeEllipseSize") && npar == 1) return changeEllipseSize(params[0]);
        if (methodName.equals("getEllipseSize") && npar == 0) return getEllipseSize();
        if (methodName.equals("pressEllipseSizePlus") && npar == 0) return pressEllipseSizePlus();
        if (methodName.equals("pressEllipseSizeMinus") && npar == 0) return pressEllipseSizeMinus();
        if (methodName.equals("setEllipseInnerSize") && npar == 1) return setEllipseInnerSize(params[0]);
        if (methodName.equals("changeEllipseInnerSize") && npar == 1) return changeEllipseInnerSize(params[0]);
        if (methodName.equals("getEllipseInnerSize") && npar == 0) return getEllipseInnerSize();
        if (methodName.equals("pressEllipseInnerSizePlus") && npar == 0) return pressEllipseInnerSizePlus();
        if (methodName.equals("pressEllipseInnerSizeMinus") && npar == 0) return pressEllipseInnerSizeMinus();
        if (methodName.equals("setEllipseWidth") && npar == 1) return setEllipseWidth(params[0]);
        if (methodName.equals("changeEllipseWidth") && npar == 1) return changeEllipseWidth(params[0]);
        if (methodName.equals("getEllipseWidth") && npar == 0) return getEllipseWidth();
        if (methodName.equals("pressEllipseWidthPlus") && npar == 0) return pressEllipseWidthPlus();
        if (methodName.equals("pressEllipseWidthMinus") && npar == 0) return pressEllipseWidthMinus();
        if (methodName.equals("setEllipseStart") && npar == 1) return setEllipseStart(params[0]);
        if (methodName.equals("changeEllipseStart") && npar == 1) return changeEllipseStart(params[0]);
        if (methodName.equals("getEllipseStart") && npar == 0) return getEllipseStart();
        if (methodName.equals("pressEllipseStartPlus") && npar == 0) return pressEllipseStartPlus();
        if (methodName.equals("pressEllipseStartMinus") && npar == 0) return pressEllipseStartMinus();
        if (methodName.equals("setEllipseFinish") && npar == 1) return setEllipseFinish(params[0]);
        if (methodName.equals("changeEllipseFinish") && npar == 1) return changeEllipseFinish(params[0]);
        if (methodName.equals("getEllipseFinish") && npar == 0) return getEllipseFinish();
        if (methodName.equals("pressEllipseFinishPlus") && npar == 0) return pressEllipseFinishPlus();
        if (methodName.equals("pressEllipseFinishMinus") && npar == 0) return pressEllipseFinishMinus();
        if (methodName.equals("setEllipseNSides") && npar == 1) return setEllipseNSides(params[0]);
        if (methodName.equals("changeEllipseNSides") && npar == 1) return changeEllipseNSides(params[0]);
        if (methodName.equals("getEllipseNSides") && npar == 0) return getEllipseNSides();
        if (methodName.equals("setEllipseAngle") && npar == 1) return setEllipseAngle(params[0]);
        if (methodName.equals("changeEllipseAngle") && npar == 1) return changeEllipseAngle(params[0]);
        if (methodName.equals("getEllipseAngle") && npar == 0) return getEllipseAngle();
        if (methodName.equals("pressEllipseAnglePlus") && npar == 0) return pressEllipseAnglePlus();
        if (methodName.equals("pressEllipseAngleMinus") && npar == 0) return pressEllipseAngleMinus();
        if (methodName.equals("setEllipseSkew") && npar == 1) return setEllipseSkew(params[0]);
        if (methodName.equals("changeEllipseSkew") && npar == 1) return changeEllipseSkew(params[0]);
        if (methodName.equals("getEllipseSkew") && npar == 0) return getEllipseSkew();
        if (methodName.equals("pressEllipseSkewPlus") && npar == 0) return pressEllipseSkewPlus();
        if (methodName.equals("pressEllipseSkewMinus") && npar == 0) return pressEllipseSkewMinus();
        if (methodName.equals("pressBackgroundColor") && npar == 0) return pressBackgroundColor();
        if (methodName.equals("pressBackgroundColorWhite") && npar == 0) return pressBackgroundColorWhite();
        if (methodName.equals("pressBackgroundColorNotDrawn") && npar == 0) return pressBackgroundColorNotDrawn();
        // A step for the background chooser first opens it if rDialog holds some other dialog or
        // none. If pressing still leaves no chooser, the press result, such as the old dialog's
        // refusal, is returned. The press records its own step as it opens the chooser.
        if (methodName.startsWith("pdEditEllipseBC.")) {
            if (!(rDialog instanceof PDEditEllipseBC)) {
                String error = pressBackgroundColor();
                if (!(rDialog instanceof PDEditEllipseBC)) return error;
            }
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressFillColor") && npar == 0) return pressFillColor();
        if (methodName.equals("pressFillColorBlack") && npar == 0) return pressFillColorBlack();
        if (methodName.equals("pressFillColorNotDrawn") && npar == 0) return pressFillColorNotDrawn();
        if (methodName.startsWith("pdEditEllipseFC.")) {
            if (!(rDialog instanceof PDEditEllipseFC)) {
                String error = pressFillColor();
                if (!(rDialog instanceof PDEditEllipseFC)) return error;
            }
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        // Choice indexes arrive as strings and are parsed with String2.toInt; get results are
        // turned back into strings by concatenation.
        if (methodName.equals("setFillType") && npar == 1) return setFillType(String2.toInt(params[0]));
        if (methodName.equals("getFillType") && npar == 0) return "" + getFillType();
        if (methodName.equals("setFillSize") && npar == 1) return setFillSize(params[0]);
        if (methodName.equals("changeFillSize") && npar == 1) return changeFillSize(params[0]);
        if (methodName.equals("getFillSize") && npar == 0) return getFillSize();
        if (methodName.equals("pressFillSizePlus") && npar == 0) return pressFillSizePlus();
        if (methodName.equals("pressFillSizeMinus") && npar == 0) return pressFillSizeMinus();
        if (methodName.equals("setFillLinewidth") && npar == 1) return setFillLinewidth(params[0]);
        if (methodName.equals("changeFillLinewidth") && npar == 1) return changeFillLinewidth(params[0]);
        if (methodName.equals("getFillLinewidth") && npar == 0) return getFillLinewidth();
        if (methodName.equals("pressFillLinewidthPlus") && npar == 0) return pressFillLinewidthPlus();
        if (methodName.equals("pressFillLinewidthMinus") && npar == 0) return pressFillLinewidthMinus();
        if (methodName.equals("pressLineColor") && npar == 0) return pressLineColor();
        if (methodName.equals("pressLineColorBlack") && npar == 0) return pressLineColorBlack();
        if (methodName.equals("pressLineColorNotDrawn") && npar == 0) return pressLineColorNotDrawn();
        if (methodName.startsWith("pdEditEllipseLC.")) {
            if (!(rDialog instanceof PDEditEllipseLC)) {
                String error = pressLineColor();
                if (!(rDialog instanceof PDEditEllipseLC)) return error;
            }
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("setLineType") && npar == 1) return setLineType(String2.toInt(params[0]));
        if (methodName.equals("getLineType") && npar == 0) return "" + getLineType();
        if (methodName.equals("setLineDashsize") && npar == 1) return setLineDashsize(params[0]);
        if (methodName.equals("changeLineDashsize") && npar == 1) return changeLineDashsize(params[0]);
        if (methodName.equals("getLineDashsize") && npar == 0) return getLineDashsize();
        if (methodName.equals("pressLineDashsizePlus") && npar == 0) return pressLineDashsizePlus();
        if (methodName.equals("pressLineDashsizeMinus") && npar == 0) return pressLineDashsizeMinus();
        if (methodName.equals("setLineWidth") && npar == 1) return setLineWidth(params[0]);
        if (methodName.equals("changeLineWidth") && npar == 1) return changeLineWidth(params[0]);
        if (methodName.equals("getLineWidth") && npar == 0) return getLineWidth();
        if (methodName.equals("pressLineWidthPlus") && npar == 0) return pressLineWidthPlus();
        if (methodName.equals("pressLineWidthMinus") && npar == 0) return pressLineWidthMinus();
        if (methodName.equals("setArrowTypeStart") && npar == 1) return setArrowTypeStart(String2.toInt(params[0]));
        if (methodName.equals("getArrowTypeStart") && npar == 0) return "" + getArrowTypeStart();
        if (methodName.equals("setArrowTypeFinish") && npar == 1) return setArrowTypeFinish(String2.toInt(params[0]));
        if (methodName.equals("getArrowTypeFinish") && npar == 0) return "" + getArrowTypeFinish();
        if (methodName.equals("setArrowHeadsize") && npar == 1) return setArrowHeadsize(params[0]);
        if (methodName.equals("changeArrowHeadsize") && npar == 1) return changeArrowHeadsize(params[0]);
        if (methodName.equals("getArrowHeadsize") && npar == 0) return getArrowHeadsize();
        if (methodName.equals("pressArrowHeadsizePlus") && npar == 0) return pressArrowHeadsizePlus();
        if (methodName.equals("pressArrowHeadsizeMinus") && npar == 0) return pressArrowHeadsizeMinus();
        if (methodName.equals("setArrowAngle") && npar == 1) return setArrowAngle(params[0]);
        if (methodName.equals("changeArrowAngle") && npar == 1) return changeArrowAngle(params[0]);
        if (methodName.equals("getArrowAngle") && npar == 0) return getArrowAngle();
        if (methodName.equals("pressArrowAnglePlus") && npar == 0) return pressArrowAnglePlus();
        if (methodName.equals("pressArrowAngleMinus") && npar == 0) return pressArrowAngleMinus();
        if (methodName.equals("setText") && npar == 1) return setText(params[0]);
        if (methodName.equals("changeText") && npar == 1) return changeText(params[0]);
        if (methodName.equals("getText") && npar == 0) return getText();
        if (methodName.equals("pressTextColor") && npar == 0) return pressTextColor();
        if (methodName.equals("pressTextColorBlack") && npar == 0) return pressTextColorBlack();
        if (methodName.equals("pressTextColorNotDrawn") && npar == 0) return pressTextColorNotDrawn();
        if (methodName.startsWith("pdEditEllipseTC.")) {
            if (!(rDialog instanceof PDEditEllipseTC)) {
                String error = pressTextColor();
                if (!(rDialog instanceof PDEditEllipseTC)) return error;
            }
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("setTextFont") && npar == 1) return setTextFont(String2.toInt(params[0]));
        if (methodName.equals("getTextFont") && npar == 0) return "" + getTextFont();
        if (methodName.equals("setTextHeight") && npar == 1) return setTextHeight(params[0]);
        if (methodName.equals("changeTextHeight") && npar == 1) return changeTextHeight(params[0]);
        if (methodName.equals("getTextHeight") && npar == 0) return getTextHeight();
        if (methodName.equals("pressTextHeightPlus") && npar == 0) return pressTextHeightPlus();
        if (methodName.equals("pressTextHeightMinus") && npar == 0) return pressTextHeightMinus();
        if (methodName.equals("setTextPosition") && npar == 1) return setTextPosition(String2.toInt(params[0]));
        if (methodName.equals("getTextPosition") && npar == 0) return "" + getTextPosition();
        if (methodName.equals("setGroup") && npar == 1) return setGroup(params[0]);
        if (methodName.equals("changeGroup") && npar == 1) return changeGroup(params[0]);
        if (methodName.equals("getGroup") && npar == 0) return getGroup();
        if (methodName.equals("pressGroupPlus") && npar == 0) return pressGroupPlus();
        if (methodName.equals("pressGroupMinus") && npar == 0) return pressGroupMinus();
        if (methodName.equals("pressPickOne") && npar == 0) return pressPickOne();
        // Opening goes through pressPickOne, which records its step before it tries to close
        // rDialog.
        if (methodName.startsWith("pdPickOne.")) {
            if (!(rDialog instanceof PDPickOne)) {
                String error = pressPickOne();
                if (!(rDialog instanceof PDPickOne)) return error;
            }
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressUnpickOne") && npar == 0) return pressUnpickOne();
        if (methodName.startsWith("pdUnpickOne.")) {
            if (!(rDialog instanceof PDUnpickOne)) {
                String error = pressUnpickOne();
                if (!(rDialog instanceof PDUnpickOne)) return error;
            }
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressPickBox") && npar == 0) return pressPickBox();
        if (methodName.startsWith("pdPickBox.")) {
            if (!(rDialog instanceof PDPickBox)) {
                String error = pressPickBox();
                if (!(rDialog instanceof PDPickBox)) return error;
            }
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressPickGroups") && npar == 0) return pressPickGroups();
        if (methodName.startsWith("pdPickGroups.")) {
            if (!(rDialog instanceof PDPickGroups)) {
                String error = pressPickGroups();
                if (!(rDialog instanceof PDPickGroups)) return error;
            }
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressPickList") && npar == 0) return pressPickList();
        if (methodName.startsWith("pdPickList.")) {
            if (!(rDialog instanceof PDPickList)) {
                String error = pressPickList();
                if (!(rDialog instanceof PDPickList)) return error;
            }
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressPickColor") && npar == 0) return pressPickColor();
        if (methodName.startsWith("pdPickColor.")) {
            if (!(rDialog instanceof PDPickColor)) {
                String error = pressPickColor();
                if (!(rDialog instanceof PDPickColor)) return error;
            }
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressPickAll") && npar == 0) return pressPickAll();
        if (methodName.equals("pressUnpickAll") && npar == 0) return pressUnpickAll();
        if (methodName.equals("pressMove") && npar == 0) return pressMove();
        // pressMove returns an empty result without opening PDMove when nothing is picked, so the
        // check after it returns that empty string for an empty pick.
        if (methodName.startsWith("pdMove.")) {
            if (!(rDialog instanceof PDMove)) {
                String error = pressMove();
                if (!(rDialog instanceof PDMove)) return error;
            }
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressCopy") && npar == 0) return pressCopy();
        if (methodName.startsWith("pdCopy.")) {
            if (!(rDialog instanceof PDCopy)) {
                String error = pressCopy();
                if (!(rDialog instanceof PDCopy)) return error;
            }
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressDelete") && npar == 0) return pressDelete();
        // pressDelete hides the picked objects before PDEditEllipseD opens, so a replayed delete
        // step has the same visible effect.
        if (methodName.startsWith("pdEditEllipseD.")) {
            if (!(rDialog instanceof PDEditEllipseD)) {
                String error = pressDelete();
                if (!(rDialog instanceof PDEditEllipseD)) return error;
            }
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressMoveOne") && npar == 0) return pressMoveOne();
        if (methodName.startsWith("pdMoveOne.")) {
            if (!(rDialog instanceof PDMoveOne)) {
                String error = pressMoveOne();
                if (!(rDialog instanceof PDMoveOne)) return error;
            }
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressMoveAll") && npar == 0) return pressMoveAll();
        if (methodName.startsWith("pdMoveAll.")) {
            if (!(rDialog instanceof PDMoveAll)) {
                String error = pressMoveAll();
                if (!(rDialog instanceof PDMoveAll)) return error;
            }
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressMakeVisible") && npar == 0) return pressMakeVisible();
        if (methodName.equals("pressHide") && npar == 0) return pressHide();
        if (methodName.equals("pressShow") && npar == 0) return pressShow();
        if (methodName.equals("pressVisibleGroups") && npar == 0) return pressVisibleGroups();
        if (methodName.startsWith("pdVisibleGroups.")) {
            if (!(rDialog instanceof PDVisibleGroups)) {
                String error = pressVisibleGroups();
                if (!(rDialog instanceof PDVisibleGroups)) return error;
            }
            return rDialog.processMethod(
                String2.delete(methodName, 0, methodName.indexOf('.') + 1), params);
        }
        if (methodName.equals("pressSaveInFile") && npar == 0) return pressSaveInFile();
        if (methodName.equals("pressUndoAll") && npar == 0) return pressUndoAll();
        if (methodName.equals("pressCloseWindow") && npar == 0) return pressCloseWindow();
        // The message is Translate.MethodNotRecognized followed by the name and the count, for
        // example "... foo with 2 parameters."
        return Translate.MethodNotRecognized + methodName + " with " + npar + " parameters.";
    }


    /**
     * This creates the GUI.
     */
    PDEditEllipse(CoPlot coPlot) {
        // drawing and path are read from coPlot here, so the dialog edits the drawing coPlot held
        // when it was built.
        super(coPlot, "Edit : Ellipse", false);
        this.coPlot = coPlot;
        drawing = this.coPlot.drawing;
        path = drawing.path;

        // Key events go to a PDEditEllipse$1 given this dialog; it must exist before the factory
        // methods run.
        keyListener = new PDEditEllipse$1(this);

        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The undo snapshot is taken lazily on the first committed edit, before that edit
                // is applied.
                if (undoDraw == null) setupUndo();
                Object source = evt.getSource();
                // Enter in a field commits its current text through the matching set method, which
                // validates, records and redraws. The text is read back with the get method, and
                // each of the 17 text fields has a branch.
                if (source == fillSize) 
                    setFillSize(getFillSize());
                else if (source == fillLinewidth) 
                    setFillLinewidth(getFillLinewidth());
                else if (source == lineDashsize) 
                    setLineDashsize(getLineDashsize());
                else if (source == lineWidth) 
                    setLineWidth(getLineWidth());
                else if (source == arrowHeadsize) 
                    setArrowHeadsize(getArrowHeadsize());
                else if (source == arrowAngle) 
                    setArrowAngle(getArrowAngle());
                else if (source == ellipseAngle) 
                    setEllipseAngle(getEllipseAngle());
                else if (source == ellipseSkew) 
                    setEllipseSkew(getEllipseSkew());
                else if (source == ellipseSize) 
                    setEllipseSize(getEllipseSize());
                else if (source == ellipseInnerSize) 
                    setEllipseInnerSize(getEllipseInnerSize());
                else if (source == ellipseWidth) 
                    setEllipseWidth(getEllipseWidth());
                else if (source == ellipseStart) 
                    setEllipseStart(getEllipseStart());
                else if (source == ellipseFinish) 
                    setEllipseFinish(getEllipseFinish());
                else if (source == ellipseNSides) 
                    setEllipseNSides(getEllipseNSides());
                else if (source == text) 
                    setText(getText());
                else if (source == textHeight) 
                    setTextHeight(getTextHeight());
                else if (source == group) 
                    setGroup(getGroup());
        }};

        // Mouse events go to a PDEditEllipse$3 given this dialog.
        mouseListener = new PDEditEllipse$3(this);

        itemListener = new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                // The same lazy snapshot. A new selection is committed by passing the choice's own
                // index back to its set method, which selects it again, records it and redraws;
                // all six choices have a branch.
                if (undoDraw == null) setupUndo();
                Object source = evt.getSource();
                if (source == fillType) 
                    setFillType(getFillType());
                else if (source == lineType) 
                    setLineType(getLineType());
                else if (source == arrowTypeStart) 
                    setArrowTypeStart(getArrowTypeStart());
                else if (source == arrowTypeFinish) 
                    setArrowTypeFinish(getArrowTypeFinish());
                else if (source == textFont) 
                    setTextFont(getTextFont());
                else if (source == textPosition) 
                    setTextPosition(getTextPosition());
        }};

        //make the widgets    
        O2Label ellipseSizeLabel = new O2Label("Ellipse Size: ");
        // Widgets are built in the order of their rows. Each text field starts empty and is filled
        // by the reset call near the end of the constructor.
        ellipseSize = newTextField("");
        ellipseSizePlus = newButton("+");
        ellipseSizeMinus = newButton(" - ");
        O2Label ellipseInnerSizeLabel = new O2Label("Ellipse Inner Size: ");
        ellipseInnerSize = newTextField("");
        ellipseInnerSizePlus = newButton("+");
        ellipseInnerSizeMinus = newButton(" - ");
        O2Label ellipseWidthLabel = new O2Label("Ellipse Width: ");
        ellipseWidth = newTextField("");
        ellipseWidthPlus = newButton("+");
        ellipseWidthMinus = newButton(" - ");
        O2Label ellipseNSidesLabel = new O2Label("Ellipse nSides: ");
        ellipseNSides = newTextField("");
        O2Label ellipseStartLabel = new O2Label("Ellipse Start: ");
        ellipseStart = newTextField("");
        ellipseStartPlus = newButton("+");
        ellipseStartMinus = newButton(" - ");
        O2Label ellipseFinishLabel = new O2Label("Ellipse Finish: ");
        ellipseFinish = newTextField("");
        ellipseFinishPlus = newButton("+");
        ellipseFinishMinus = newButton(" - ");
        O2Label ellipseAngleLabel = new O2Label("Ellipse Angle: ");
        ellipseAngle = newTextField("");
        ellipseAnglePlus = newButton("+");
        ellipseAngleMinus = newButton(" - ");
        O2Label ellipseSkewLabel = new O2Label("Ellipse Skew: ");
        ellipseSkew = newTextField("");
        ellipseSkewPlus = newButton("+");
        ellipseSkewMinus = newButton(" - ");
        O2Label backgroundColorLabel = new O2Label("Background Color: ");
        backgroundColor = newButton("");
        backgroundColorWhite = newButton("W");
        // Each not-drawn button has a blank label, while the W and B buttons set white or black.
        backgroundColorNotDrawn = newButton(" ");
        O2Label fillColorLabel = new O2Label("Fill Color: ");
        fillColor = newButton("");
        fillColorBlack = newButton("B");
        fillColorNotDrawn = newButton(" ");
        O2Label fillTypeLabel = new O2Label("Fill Type: ");
        // The fill and line type choices come from static Path factories given 0, the arrow and
        // font choices from the path instance, and the text position from
        // Path.ellipseTextPositionChoice.
        fillType = Path.fillTypeChoice(0);
        addListenersToChoice(fillType);
        O2Label fillSizeLabel = new O2Label("Fill Size: ");
        fillSize = newTextField("");
        fillSizePlus = newButton("+");
        fillSizeMinus = newButton(" - ");
        O2Label fillLinewidthLabel = new O2Label("Fill Linewidth: ");
        fillLinewidth = newTextField("");
        fillLinewidthPlus = newButton("+");
        fillLinewidthMinus = newButton(" - ");
        O2Label lineColorLabel = new O2Label("Line Color: ");
        lineColor = newButton("");
        lineColorBlack = newButton("B");
        lineColorNotDrawn = newButton(" ");
        O2Label lineTypeLabel = new O2Label("Line Type: ");
        lineType = Path.lineTypeChoice(0);
        addListenersToChoice(lineType);
        O2Label lineDashsizeLabel = new O2Label("Line Dashsize: ");
        lineDashsize = newTextField("");
        lineDashsizePlus = newButton("+");
        lineDashsizeMinus = newButton(" - ");
        O2Label lineWidthLabel = new O2Label("Line Width: ");
        lineWidth = newTextField("");
        lineWidthPlus = newButton("+");
        lineWidthMinus = newButton(" - ");
        O2Label arrowTypeStartLabel = new O2Label("Arrow Type Start: ");
        arrowTypeStart = path.arrowTypeChoice();
        addListenersToChoice(arrowTypeStart);
        O2Label arrowTypeFinishLabel = new O2Label("Arrow Type Finish: ");
        arrowTypeFinish = path.arrowTypeChoice();
        addListenersToChoice(arrowTypeFinish);
        O2Label arrowHeadsizeLabel = new O2Label("Arrow Headsize: ");
        arrowHeadsize = newTextField("");
        arrowHeadsizePlus = newButton("+");
        arrowHeadsizeMinus = newButton(" - ");
        O2Label arrowAngleLabel = new O2Label("Arrow Angle: ");
        arrowAngle = newTextField("");
        arrowAnglePlus = newButton("+");
        arrowAngleMinus = newButton(" - ");
        O2Label textColorLabel = new O2Label("Text Color: ");
        textColor = newButton("");
        textColorBlack = newButton("B");
        textColorNotDrawn = newButton(" ");
        O2Label textLabel = new O2Label("Text: ");
        text = newTextField("", 15);
        textAmpersand = newButton("&");
        // The tag button's label comes from Translate.tag.
        textTag = newButton(Translate.tag);
        O2Label textFontLabel = new O2Label("Text Font: ");
        textFont = path.fontChoice(0);
        addListenersToChoice(textFont);
        O2Label textHeightLabel = new O2Label("Text Height: ");
        textHeight = newTextField("");
        textHeightPlus = newButton("+");
        textHeightMinus = newButton(" - ");
        O2Label textPositionLabel = new O2Label("Text Position: ");
        textPosition = Path.ellipseTextPositionChoice();
        addListenersToChoice(textPosition);
        O2Label groupLabel = new O2Label("Group: ");
        group = newTextField("");
        groupPlus = newButton("+");
        groupMinus = newButton(" - ");

        pickOne = newButton("Pick One...");
        unpickOne = newButton("Unpick One...");
        pickBox = newButton("Pick Box...");
        pickGroups = newButton("Pick Groups...");
        pickList = newButton("Pick List...");
        pickColor = newButton("Pick Color...");
        pickAll = newButton("Pick All");
        unpickAll = newButton("Unpick All");
        move = newButton("Move...");
        copy = newButton("Copy...");
        delete = newButton("Delete...");
        moveOne = newButton("Move One...");
        moveAll = newButton("Move All...");
        // Starts as Make Invisible; lowMakeVisible flips the label each time, and pressMakeVisible
        // reads it to choose the direction.
        makeVisible = newButton("Make Invisible");
        hide = newButton("Hide");
        show = newButton("Show");        
        visibleGroups = newButton("Visible Groups...");
        saveInFile = newButton("Save In File...");
        undoAll = newButton("Undo All");
        // Undo All is enabled only if the drawing allows undo when the dialog is built, and reset
        // never changes it.
        undoAll.setEnabled(drawing.getEnableUndoAll());
        close = newButton("Close");

        //make the window listener
        addWindowListener(new WindowAdapter() {
            // Closing the window goes through tryToClose, so a child dialog that refuses to close
            // keeps this one open and its message is shown.
            public void windowClosing(WindowEvent evt) {
                String result = tryToClose();
                if (result.length() > 0) CoEDialog.error2(PDEditEllipse.this, result);
        }});
        //show the current values
        reset(false, "");

        //let's do layout
        panel.setLayout(new GridBagLayout());
        // Layout runs after reset has filled the widgets. Each O2.constrain call gives column and
        // row, then spans and further values passed as given. Labels sit in column 1, fields from
        // column 3, and the + and - buttons in columns 5 and 6. O2.getCorner() fills the corners
        // and the spacer rows.
        O2.constrain(panel, O2.getCorner(),                       0, 0,  1, 1, 0, 0, 0,17);
        O2.constrain(panel, ellipseSizeLabel,                     1, 5,  2, 1, 0, 0, 0,17);
        O2.constrain(panel, ellipseSize,                          3, 5,  2, 1, 0, 0, 0,100);
        O2.constrain(panel, ellipseSizePlus,                      5, 5,  1, 1, 0, 0, 0,100);
        O2.constrain(panel, ellipseSizeMinus,                     6, 5,  1, 1, 0, 0, 0,100);
        O2.constrain(panel, ellipseInnerSizeLabel,                1, 6,  2, 1, 0, 0, 0,17);
        O2.constrain(panel, ellipseInnerSize,                     3, 6,  2, 1, 0, 0, 0,100);
        O2.constrain(panel, ellipseInnerSizePlus,                 5, 6,  1, 1, 0, 0, 0,100);
        O2.constrain(panel, ellipseInnerSizeMinus,                6, 6,  1, 1, 0, 0, 0,100);
        O2.constrain(panel, ellipseWidthLabel,                    1, 7,  2, 1, 0, 0, 0,17);
        O2.constrain(panel, ellipseWidth,                         3, 7,  2, 1, 0, 0, 0,100);
        O2.constrain(panel, ellipseWidthPlus,                     5, 7,  1, 1, 0, 0, 0,100);
        O2.constrain(panel, ellipseWidthMinus,                    6, 7,  1, 1, 0, 0, 0,100);
        O2.constrain(panel, ellipseNSidesLabel,                   1, 8,  2, 1, 0, 0, 0,17);
        // nSides and the choices span four columns, since they have no + and - buttons beside
        // them.
        O2.constrain(panel, ellipseNSides,                        3, 8,  4, 1, 0, 0, 0,100);
        O2.constrain(panel, ellipseStartLabel,                    1, 9,  1, 1, 0, 0, 0,17);
        O2.constrain(panel, ellipseStart,                         3, 9,  2, 1, 0, 0, 0,100);
        O2.constrain(panel, ellipseStartPlus,                     5, 9,  1, 1, 0, 0, 0,100);
        O2.constrain(panel, ellipseStartMinus,                    6, 9,  1, 1, 0, 0, 0,100);
        O2.constrain(panel, ellipseFinishLabel,                   1, 10, 2, 1, 0, 0, 0,17);
        O2.constrain(panel, ellipseFinish,                        3, 10, 2, 1, 0, 0, 0,100);
        O2.constrain(panel, ellipseFinishPlus,                    5, 10, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, ellipseFinishMinus,                   6, 10, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, ellipseAngleLabel,                    1, 11, 2, 1, 0, 0, 0,17);
        O2.constrain(panel, ellipseAngle,                         3, 11, 2, 1, 0, 0, 0,100);
        O2.constrain(panel, ellipseAnglePlus,                     5, 11, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, ellipseAngleMinus,                    6, 11, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, ellipseSkewLabel,                     1, 12, 2, 1, 0, 0, 0,17);
        O2.constrain(panel, ellipseSkew,                          3, 12, 2, 1, 0, 0, 0,100);
        O2.constrain(panel, ellipseSkewPlus,                      5, 12, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, ellipseSkewMinus,                     6, 12, 1, 1, 0, 0, 0,100);
        // Spacer rows 13, 15, 20, 25 and 30 separate the ellipse, background, fill, line, arrow
        // and text blocks.
        O2.constrain(panel, O2.getCorner(),                       1, 13, 1, 1, 0, 0, 0,17);
        O2.constrain(panel, backgroundColorLabel,                 1, 14, 2, 1, 0, 0, 0,17);
        O2.constrain(panel, backgroundColor,                      3, 14, 2, 1, 0, 0, 0,100);
        O2.constrain(panel, backgroundColorWhite,                 5, 14, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, backgroundColorNotDrawn,              6, 14, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, O2.getCorner(),                       1, 15, 1, 1, 0, 0, 0,17);
        O2.constrain(panel, fillColorLabel,                       1, 16, 2, 1, 0, 0, 0,17);
        O2.constrain(panel, fillColor,                            3, 16, 2, 1, 0, 0, 0,100);
        O2.constrain(panel, fillColorBlack,                       5, 16, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, fillColorNotDrawn,                    6, 16, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, fillTypeLabel,                        1, 17, 2, 1, 0, 0, 0,17);
        O2.constrain(panel, fillType,                             3, 17, 4, 1, 0, 0, 0,100);
        O2.constrain(panel, fillSizeLabel,                        1, 18, 2, 1, 0, 0, 0,100);
        O2.constrain(panel, fillSize,                             3, 18, 2, 1, 0, 0, 0,100);
        O2.constrain(panel, fillSizePlus,                         5, 18, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, fillSizeMinus,                        6, 18, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, fillLinewidthLabel,                   1, 19, 2, 1, 0, 0, 0,17);
        O2.constrain(panel, fillLinewidth,                        3, 19, 2, 1, 0, 0, 0,100);
        O2.constrain(panel, fillLinewidthPlus,                    5, 19, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, fillLinewidthMinus,                   6, 19, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, O2.getCorner(),                       1, 20, 1, 1, 0, 0, 0,17);
        O2.constrain(panel, lineColorLabel,                       1, 21, 2, 1, 0, 0, 0,17);
        O2.constrain(panel, lineColor,                            3, 21, 2, 1, 0, 0, 0,100);
        O2.constrain(panel, lineColorBlack,                       5, 21, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, lineColorNotDrawn,                    6, 21, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, lineTypeLabel,                        1, 22, 2, 1, 0, 0, 0,17);
        O2.constrain(panel, lineType,                             3, 22, 4, 1, 0, 0, 0,100);
        O2.constrain(panel, lineDashsizeLabel,                    1, 23, 2, 1, 0, 0, 0,17);
        O2.constrain(panel, lineDashsize,                         3, 23, 2, 1, 0, 0, 0,100);
        O2.constrain(panel, lineDashsizePlus,                     5, 23, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, lineDashsizeMinus,                    6, 23, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, lineWidthLabel,                       1, 24, 2, 1, 0, 0, 0,17);
        O2.constrain(panel, lineWidth,                            3, 24, 2, 1, 0, 0, 0,100);
        O2.constrain(panel, lineWidthPlus,                        5, 24, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, lineWidthMinus,                       6, 24, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, O2.getCorner(),                       1, 25, 1, 1, 0, 0, 0,17);
        O2.constrain(panel, arrowTypeStartLabel,                  1, 26, 2, 1, 0, 0, 0,17);
        O2.constrain(panel, arrowTypeStart,                       3, 26, 4, 1, 0, 0, 0,100);
        O2.constrain(panel, arrowTypeFinishLabel,                 1, 27, 2, 1, 0, 0, 0,100);
        O2.constrain(panel, arrowTypeFinish,                      3, 27, 4, 1, 0, 0, 0,100);
        O2.constrain(panel, arrowHeadsizeLabel,                   1, 28, 2, 1, 0, 0, 0,17);
        O2.constrain(panel, arrowHeadsize,                        3, 28, 2, 1, 0, 0, 0,100);
        O2.constrain(panel, arrowHeadsizePlus,                    5, 28, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, arrowHeadsizeMinus,                   6, 28, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, arrowAngleLabel,                      1, 29, 2, 1, 0, 0, 0,17);
        O2.constrain(panel, arrowAngle,                           3, 29, 2, 1, 0, 0, 0,100);
        O2.constrain(panel, arrowAnglePlus,                       5, 29, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, arrowAngleMinus,                      6, 29, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, O2.getCorner(),                       1, 30, 1, 1, 0, 0, 0,17);
        O2.constrain(panel, textColorLabel,                       1, 31, 2, 1, 0, 0, 0,17);
        O2.constrain(panel, textColor,                            3, 31, 2, 1, 0, 0, 0,100);
        O2.constrain(panel, textColorBlack,                       5, 31, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, textColorNotDrawn,                    6, 31, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, textLabel,                            1, 32, 2, 1, 0, 0, 0,100);
        O2.constrain(panel, text,                                 3, 32, 2, 1, 0, 0, 0,100);
        O2.constrain(panel, textAmpersand,                        5, 32, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, textTag,                              6, 32, 1, 1, 0, 0, 0,100);
        // Row 33 is left empty between the text field and the font choice.
        O2.constrain(panel, textFontLabel,                        1, 34, 2, 1, 0, 0, 0,17);
        O2.constrain(panel, textFont,                             3, 34, 4, 1, 0, 0, 0,100);
        O2.constrain(panel, textHeightLabel,                      1, 35, 2, 1, 0, 0, 0,17);
        O2.constrain(panel, textHeight,                           3, 35, 2, 1, 0, 0, 0,100);
        O2.constrain(panel, textHeightPlus,                       5, 35, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, textHeightMinus,                      6, 35, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, textPositionLabel,                    1, 36, 2, 1, 0, 0, 0,17);
        O2.constrain(panel, textPosition,                         3, 36, 4, 1, 0, 0, 0,100);
        // The only constraint with 1 as its seventh argument; all others pass 0 there.
        O2.constrain(panel, O2.getCorner(),                       4, 37, 1, 1, 1, 0, 0,100);
        O2.constrain(panel, groupLabel,                           1, 38, 1, 1, 0, 0, 0,17);
        O2.constrain(panel, group,                                3, 38, 2, 1, 0, 0, 0,100);
        O2.constrain(panel, groupPlus,                            5, 38, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, groupMinus,                           6, 38, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, O2.getCorner(),                       4, 39, 1, 1, 0, 0, 0,100);
        // The pick count spans all six columns above the pick buttons.
        O2.constrain(panel, nPickedLabel,                         1, 40, 6, 1, 0, 0, 0,100);
        O2.constrain(panel, pickOne,                              1, 41, 2, 1, 0, 0, 0,100);
        O2.constrain(panel, pickBox,                              3, 41, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, pickList,                             4, 41, 3, 1, 0, 0, 0,100);
        O2.constrain(panel, unpickOne,                            1, 42, 2, 1, 0, 0, 0,100);
        O2.constrain(panel, pickColor,                            3, 42, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, pickGroups,                           4, 42, 3, 1, 0, 0, 0,100);
        O2.constrain(panel, unpickAll,                            1, 43, 2, 1, 0, 0, 0,100);
        O2.constrain(panel, pickAll,                              3, 43, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, move,                                 1, 44, 2, 1, 0, 0, 0,100);
        O2.constrain(panel, copy,                                 3, 44, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, delete,                               4, 44, 3, 1, 0, 0, 0,100);
        O2.constrain(panel, moveOne,                              1, 45, 2, 1, 0, 0, 0,100);
        O2.constrain(panel, moveAll,                              3, 45, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, hide,                                 1, 46, 2, 1, 0, 0, 0,100);
        O2.constrain(panel, show,                                 3, 46, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, makeVisible,                          4, 46, 3, 1, 0, 0, 0,100);
        O2.constrain(panel, saveInFile,                           3, 47, 1, 1, 0, 0, 0,100);
        O2.constrain(panel, visibleGroups,                        4, 47, 3, 1, 0, 0, 0,100);
        // undoAll and close share the last button row, and a final corner sits at column 7, row
        // 49.
        O2.constrain(panel, undoAll,                              1, 48, 2, 1, 0, 0, 0,17);
        O2.constrain(panel, close,                                4, 48, 3, 1, 0, 0, 0,13);
        O2.constrain(panel, O2.getCorner(),                       7, 49, 1, 1, 0, 0, 0,17);
        // The panel is packed into the dialog, with lineType passed as given.
        packO2BufferedPanel(panel, lineType);
    }

}
