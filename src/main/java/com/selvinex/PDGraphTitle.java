package com.selvinex;

import java.awt.GridBagConstraints;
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

/** This is the pop-up dialog window used to change a GraphTitle. See PDEditGraph for more details. */
class PDGraphTitle extends BufferedResetableDialog {

    CoPlot coPlot;  //the windows use this to communicate with each other
    PDEditGraph pdEditGraph; //the editGraph window that formed this window
    Drawing drawing;  //convenience, so no need for coPlot.
    Graph graph;  //convenience. graph = drawing.graph

    String error = "";

    O2Choice part;   //all, Title 1 or Title 2
    O2Choice font;   //the font that will be used
    O2Choice fontStyle;   //the font style that will be used
    O2Choice hAlign;   //the horizontal alignment that will be used
    int allParts = -1; //the cPart value that indicates all parts
    int cPart = 0;     //the current part: 0, 1 or allParts
    int tColor = 0;

    O2TextField text; //the actual text of the title
    O2TextField height, angle;
    O2TextField xPosition, yPosition; //X and Y position of the title 
    String oText = "", oHeight = "", oAngle = "", oXPosition = "", oYPosition = "";  //the old value for the textfields

    O2Button textDefault, textAmpersand, textTag,
        xPositionPlus, xPositionMinus, 
        yPositionPlus, yPositionMinus, 
        heightPlus, heightMinus, anglePlus, angleMinus, 
        color, colorBlack, colorNotDrawn, undoAll, close;

    ResetableDialog rDialog; //the currently open dialog window 

    PDragMouse pDragMouse;  

     //this stores what was in coPlot's drawing when this dialog opened
     ArrayByte undoDraw;   
     ArrayBoolean undoPicked;

    /** Set the initial focus. */
    public void setInitialFocus() {text.requestFocus();}

    /** Used by the constructor to make an O2Button. */
    O2Button newButton(String text) {
        // Every control shares the same three listeners, so the listeners tell controls apart only
        // by comparing the event source.
        O2Button b = new O2Button(text);
        b.addKeyListener(keyListener);
        b.addMouseListener(mouseListener);
        return b;
    }

    /** Used by the constructor to make an O2TextField. */
    O2TextField newTextField(String text) {
        O2TextField tf = new O2TextField(text);
        tf.addActionListener(actionListener);
        tf.addKeyListener(keyListener);
        tf.addMouseListener(mouseListener);
        return tf;
    }

    /** Used by the constructor to make an O2TextField. */
    O2TextField newTextField(String text, int columns) {
        O2TextField tf = new O2TextField(text, columns);
        tf.addActionListener(actionListener);
        tf.addKeyListener(keyListener);
        tf.addMouseListener(mouseListener);
        return tf;
    }

    /** Used to set these 3 listeners for an O2Choice. */
    void addListenersToChoice(O2Choice p) {
        p.addItemListener(itemListener);
        p.addKeyListener(keyListener);
        p.addMouseListener(mouseListener);
    }

    /** This points the PDragMouse to this graphTitle. */
    void openPDragMouse() {
        // With all parts selected there is no single position to drag, so no drag target is made.
        // pDragMouse exists only while cPart is 0 or 1.
        if (cPart == allParts) return;
        coPlot.markedX.clear();
        coPlot.markedY.clear();
        // The current field values are parsed to place the drag marker, so the fields must be
        // filled first. The constructor calls resetComponents before this.
        coPlot.markedX.add(String2.toDouble(getXPosition())); 
        coPlot.markedY.add(String2.toDouble(getYPosition()));
        // The drag callback goes through setXYPosition, so dragging is recorded in the macro just
        // like typed input.
        pDragMouse = new PDragMouse(coPlot, 0, new ListenerID2() {
            public void changeTo(int num, double x, double y) {
                setXYPosition(x, y);
            }
        });
    }

    /** This is public so other classes can do this without using a mouse. 
     * This variant includes macroRecording. */
    public String setXYPosition(double x, double y) {

        //abort?
        String s = tryToCloseRDialog(rDialog);
        // A non-empty result means the child dialog did not close, so the whole action is
        // abandoned and that message is returned. Every public action follows this pattern.
        if (s.length() > 0) 
            return s;

        if (undoDraw == null) 
            setupUndo();

        // The fields are written before recording, so the macro holds the formatted text shown to
        // the user rather than the raw doubles.
        xPosition.setText(String2.gen(x, 9, 0));
        yPosition.setText(String2.gen(y, 9, 0));
        oXPosition = getXPosition();        
        oYPosition = getYPosition();        

        addToMacro("setXYPosition", getXPosition() + ", " + getYPosition());
        positionAction(3); 
        return "";
    }

    /** This stops the PDragMouse (if cPart==allParts, it is already stopped). */
    void closePDragMouse() {
        // Must be called with the same cPart that was used to open. That is why setPart closes
        // before cPart changes and reopens after it.
        if (cPart == allParts) return;
        pDragMouse.close();
    }

    /** This resets all of the components of this dialog from the current part of the title.
     * This is called when a new part is selected or after an undo.
     */
    void resetComponents() {
        // Waits for pending redraws so the title values read below are current. positionAction
        // later parses xPosition as a number.
        coPlot.waitForRedraw(); //so e.g., xPosition is a true and valid number (which will be tested by positionAction)
        text.setText(graph.title.getText(cPart));
        // Fills graph.title.positionX and positionY, which are read on the next two lines.
        graph.title.getPositionXY(cPart);
        xPosition.setText(String2.gen(graph.title.positionX, 9, 0));
        yPosition.setText(String2.gen(graph.title.positionY, 9, 0));
        xPosition.setEnabled(cPart != allParts);
        yPosition.setEnabled(cPart != allParts);
        tColor = graph.title.getColor(cPart);
        color.setLabel(Color2.intToName(tColor));
        O2.select(font, graph.title.getFont(cPart));
        O2.select(fontStyle, graph.title.getFontStyle(cPart));
        height.setText(String2.gen(graph.title.getHeight(cPart), 13, 0));
        angle.setText(String2.gen(graph.title.getAngle(cPart), 13, 0));
        O2.select(hAlign, graph.title.getHAlign(cPart));  //Left, Center, Right
        // A pending error is shown once, after the fields are refreshed, and then cleared.
        if (error.length() > 0) {
            GUI.showBadNewsDialog(coPlot, this, error, true, coPlot.getScreenFontSize());
            error = ""; //show only once
        }
    }

    /** This is used when an error needs to be reported to the user. 
     * But no new error is set if one is already pending. */
    void setError(String msg) { 
        // Only the first error is kept until resetComponents shows it. Later messages are dropped.
        if (error.length() == 0)
            error = msg;
    }


//**************  Part

    /** This is public so other classes can do this without using a dialog window. */
    public String setPart(String newPart) {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        O2.select(part, newPart);
        addToMacro("setPart", String2.quote(newPart));
        closePDragMouse();
        // Choice index 0 is "(All)", so index 1 maps to part 0, index 2 to part 1, and index 0 to
        // allParts (-1).
        cPart = part.getSelectedIndex()-1;
        resetComponents();
        openPDragMouse();
        return "";
    }

    /** This is public so other classes can do this without using a dialog window. */
    public String getPart() {return part.getSelectedItem();}

    
//**************  Text

    /** This is public so other classes can do this without using a dialog window. */
    public String setText(String newText) {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("setText", String2.quote(newText));
        return lowSetText(newText);
    }

    /**
     * Applies the text without recording it. oText is updated so that a later changeText with the
     * same text is not recorded again.
     */
    String lowSetText(String newText) {
        text.setText(newText);
        oText = newText;
        String subCommand[] = {"" + cPart, newText};
        coPlot.redraw(1800, subCommand);
        return "";
    }

     /** This is public so other classes can do this without using a dialog window. */
     public String changeText(String newText) {
         text.setText(newText);
         // Only updates the field and records the edit when it differs from the last applied or
         // recorded text. No redraw happens until setText.
         if (!newText.equals(oText))
             addToMacro("changeText", String2.quote(newText));
         oText = newText;
         return "";
     }

    /** This is public so other classes can do this without using a dialog window. */
    public String getText() {return text.getText();}

    /** This is public so other classes can do this without using a dialog window. */
    public String pressTextDefault() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressTextDefault", "");
        return lowSetText(".");
    }

    /** This is public so other classes can do this without using a dialog window. */
    public String pressTextAmpersand() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        // The wait cursor covers building the child dialog, which is kept in rDialog so later
        // actions can try to close it first.
        O2.setWaitCursor(this);
        rDialog = new PDEntity(coPlot, this, text);
        O2.setDefaultCursor(this);
        O2.showLeftWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /** This opens a dialog for inserting a tag into the text.
     * This is public so other classes can do this without using a dialog window. */
    public String pressTextTag() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        O2.setWaitCursor(this);
        rDialog = new DInsertTag(coPlot, this, text);
        O2.setDefaultCursor(this);
        O2.showLeftWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

//**************  X position

    /** This is public so other classes can do this without using a dialog window. */
    public String setXPosition(String newX) {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("setXPosition", String2.quote(newX));
        return lowSetXPosition(newX);
    }

    String lowSetXPosition(String newX) {
        xPosition.setText(newX);
        oXPosition = newX;
        positionAction(1);
        return "";
    }

    /**
     * Same pattern as changeText: the field is updated and the change recorded, but nothing is
     * redrawn.
     */
    public String changeXPosition(String newX) {
        xPosition.setText(newX);
        if (!newX.equals(oXPosition))
            addToMacro("changeXPosition", String2.quote(newX));
        oXPosition = newX;
        return "";
    }

    /** This is public so other classes can do this without using a dialog window. */
    public String getXPosition() {return xPosition.getText();}

    /** This is public so other classes can do this without using a dialog window. */
    public String pressXPositionPlus() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressXPositionPlus", "");
        // The step size comes from the drawing's grid size.
        return lowSetXPosition(String2.biggerDouble(1E300, drawing.getGridSize(), getXPosition()));
    }
    /** This is public so other classes can do this without using a dialog window. */
    public String pressXPositionMinus() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressXPositionMinus", "");
        return lowSetXPosition(String2.smallerDouble(1E300, drawing.getGridSize(), getXPosition()));
    }

//**************  Y position

    /** This is public so other classes can do this without using a dialog window. */
    public String setYPosition(String newY) {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("setYPosition", String2.quote(newY));
        return lowSetYPosition(newY);
    }

    String lowSetYPosition(String newY) {
        yPosition.setText(newY);
        oYPosition = newY;
        positionAction(2);
        return "";
    }

    /**
     * Same pattern as changeXPosition, for y.
     */
    public String changeYPosition(String newY) {
        yPosition.setText(newY);
        if (!newY.equals(oYPosition))
            addToMacro("changeYPosition", String2.quote(newY));
        oYPosition = newY;
        return "";
    }

    /** This is public so other classes can do this without using a dialog window. */
    public String getYPosition() {return yPosition.getText();}

    /** This is public so other classes can do this without using a dialog window. */
    public String pressYPositionPlus() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressYPositionPlus", "");
        // The step size comes from the drawing's grid size, as for x.
        return lowSetYPosition(String2.biggerDouble(1E300, drawing.getGridSize(), getYPosition()));
    }
    /** This is public so other classes can do this without using a dialog window. */
    public String pressYPositionMinus() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressYPositionMinus", "");
        return lowSetYPosition(String2.smallerDouble(1E300, drawing.getGridSize(), getYPosition()));
    }

    /** This handles all position changes.
     * tDone is 1 if x changed, 2 if y changed, 3 if both changed.
     * This doesn't need macro recording since the callers record it.
     */
    void positionAction(int tDone) {
        // The drag target is closed first and reopened at the end, because openPDragMouse seeds
        // its marker from the text fields, which this method may rewrite.
        closePDragMouse();
        String tx = getXPosition();
        String ty = getYPosition();
        double dx = String2.toDouble(tx);
        double dy = String2.toDouble(ty);
        // Pending redraws are cancelled before reading the title's position, so that the offsets
        // below are computed against a settled position.
        coPlot.cancelRedraw();  //there can be pending redraws for GraphTitle
        // A value of 1E295 or more in a field that changed resets both fields to the title's
        // default position. The raw dx and dy read above are still used for the redraw below.
        if (((tDone & 1) == 1 && dx >= 1E295) ||
            ((tDone & 2) == 2 && dy >= 1E295)) {
            graph.title.getDefaultXY();
            xPosition.setText(String2.gen(graph.title.positionX, 9, 0));
            yPosition.setText(String2.gen(graph.title.positionY, 9, 0));
        }

        //make command change dx dy relative to existing positions
        graph.title.getPositionXY(cPart);
        // Offsets are sent relative to the title's current position, so the redraw moves the title
        // by the difference. For example, with the title at x=2.0 and 2.5 entered, dx becomes 0.5.
        // Values above 1E295 are passed through unchanged rather than turned into an offset.
        dx = dx >  1E295? dx : dx - graph.title.positionX;
        dy = dy >  1E295? dy : dy - graph.title.positionY;
        if (tDone == 1) {
            String subCommand[] = {"" + cPart, String2.gen(dx, 9, 0)};
            coPlot.redraw(1807, subCommand);
        } else if (tDone == 2) {
            String subCommand[] = {"" + cPart, String2.gen(dy, 9, 0)};
            coPlot.redraw(1808, subCommand);
        } else if (tDone == 3) {
            String subCommand[] = {"" + cPart, String2.gen(dx, 9, 0), String2.gen(dy, 9, 0)};
            coPlot.redraw(1899, subCommand);
        }
        openPDragMouse();
    }

//**************  Color

    String setColor(String colorString) {
        // Records nothing itself. Each caller records its own command.
        color.setLabel(colorString);
        String subCommand[] = {"" + cPart, "" + Color2.nameToInt(colorString)};
        coPlot.redraw(1806, subCommand);
        return "";
    }

    /** This is public so other classes can do this without using a dialog window. */
    public String getColor() {return color.getLabel();}

    /** This is public so other classes can do this without using a dialog window. */
    public String pressColorBlack() { 
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressColorBlack", "");
        setColor("black"); 
        return ""; 
    }

    /** This is public so other classes can do this without using a dialog window. */
    public String pressColorNotDrawn() { 
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressColorNotDrawn", "");
        setColor("notDrawn"); 
        return ""; 
    }

    /** This is public so other classes can do this without using a dialog window. */
    public String pressColor() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        // Only the opening is recorded here. Choices made in the colour dialog reach the macro
        // through the pdGraphTitleC-prefixed methods.
        addToMacro("pressColor", ""); //add this to the macro at the point of opening
        rDialog = new PDGraphTitleC(this, Color2.nameToInt(color.getLabel())); 
        O2.showOffsetWindow(rDialog, getBounds());  
        GUI.setInitialFocus(rDialog);
        return ""; 
    }


//**************  Font

    /** This is public so other classes can do this without using a dialog window. */
    public String setFontNumber(int newFont) {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        O2.select(font, newFont);
        addToMacro("setFontNumber", "" + newFont);
        String subCommand[] = {"" + cPart, "" + getFontNumber()};
        coPlot.redraw(1801, subCommand);
        return "";
    }

    /** This is public so other classes can do this without using a dialog window. */
    public int getFontNumber() {return font.getSelectedIndex();}


    /** This is public so other classes can do this without using a dialog window. */
    public String setFontStyle(String newStyle) {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        O2.select(fontStyle, newStyle);
        addToMacro("setFontStyle", String2.quote(newStyle));
        String subCommand[] = {"" + cPart, "" + fontStyle.getSelectedIndex()};
        coPlot.redraw(1802, subCommand);
        return "";
    }

    /** This is public so other classes can do this without using a dialog window. */
    public String getFontStyle() {return fontStyle.getSelectedItem();}


//**************  Height

    /** This is public so other classes can do this without using a dialog window. */
    public String setTheHeight(String newHeight) {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("setTheHeight", String2.quote(newHeight));
        return lowSetTheHeight(newHeight);
    }

    String lowSetTheHeight(String newHeight) {
        double d = String2.toDouble(newHeight);
        // The validated value is reformatted and written back, so the field, oHeight and the
        // redraw command all carry the same corrected text.
        d = GraphTitle.validateHeight(d);
        oHeight = String2.gen(d, 13, 0);
        height.setText(oHeight);
        String subCommand[] = {"" + cPart, oHeight};
        coPlot.redraw(1803, subCommand);
        return "";
    }

    /**
     * Same pattern as changeText. No validation or redraw happens until setTheHeight.
     */
    public String changeTheHeight(String newHeight) {
        height.setText(newHeight);
        if (!newHeight.equals(oHeight))
            addToMacro("changeTheHeight", String2.quote(newHeight));
        oHeight = newHeight;
        return "";
    }

    /** This is public so other classes can do this without using a dialog window. */
    public String getTheHeight() {return height.getText();}

    /** This is public so other classes can do this without using a dialog window. */
    public String pressHeightPlus() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressHeightPlus", "");
        return lowSetTheHeight(String2.bigger(getTheHeight()));
    }
    /** This is public so other classes can do this without using a dialog window. */
    public String pressHeightMinus() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressHeightMinus", "");
        return lowSetTheHeight(String2.smaller(getTheHeight()));
    }

//**************  Angle

    /** This is public so other classes can do this without using a dialog window. */
    public String setAngle(String newAngle) {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("setAngle", String2.quote(newAngle));
        return lowSetAngle(newAngle);
    }

    String lowSetAngle(String newAngle) {
        double d = String2.toDouble(newAngle);
        // The validated angle is written back to the field, so the field shows the value actually
        // applied.
        d = graph.title.validateAngle(d);
        oAngle = String2.gen(d, 13, 0);
        angle.setText(oAngle);
        String subCommand[] = {"" + cPart, oAngle};
        coPlot.redraw(1804, subCommand);
        return "";
    }

    /**
     * Same pattern as changeText. No validation or redraw happens until setAngle.
     */
    public String changeAngle(String newAngle) {
        angle.setText(newAngle);
        if (!newAngle.equals(oAngle))
            addToMacro("changeAngle", String2.quote(newAngle));
        oAngle = newAngle;
        return "";
    }

    /** This is public so other classes can do this without using a dialog window. */
    public String getAngle() {return angle.getText();}

    /** This is public so other classes can do this without using a dialog window. */
    public String pressAnglePlus() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressAnglePlus", "");
        return lowSetAngle(String2.biggerAngle(getAngle()));
    }
    /** This is public so other classes can do this without using a dialog window. */
    public String pressAngleMinus() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressAngleMinus", "");
        return lowSetAngle(String2.smallerAngle(getAngle()));
    }


//**************  Horizontal Align

    /** This is public so other classes can do this without using a dialog window. */
    public String setHAlign(String newHAlign) {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        O2.select(hAlign, newHAlign);
        addToMacro("setHAlign", String2.quote(newHAlign));
        String subCommand[] = {"" + cPart, "" + hAlign.getSelectedIndex()};
        coPlot.redraw(1805, subCommand);
        return "";
    }

    /** This is public so other classes can do this without using a dialog window. */
    public String getHAlign() {return hAlign.getSelectedItem();}


//**************  Other

    /** This is public so other classes can do this without using a dialog window. */
    public String pressUndoAll() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressUndoAll", "");
        // Cancelling here keeps a queued redraw from applying an edit after the drawing is
        // restored.
        coPlot.cancelRedraw();  //needed to stop pending redraws
        // undoDraw is null until setupUndo has stored a snapshot. setupUndo stores nothing when
        // undo is disabled.
        if (undoDraw == null) {
            coPlot.setStatusLine(coPlot.pTranslate.nothingToUndo());
            return "";
        }

        O2.setWaitCursor(this);  

        //store current zoom and center
        double zoom = drawing.getZoom();
        double centerX = coPlot.getCenterX();
        double centerY = coPlot.getCenterY();

        //reset drawing
        drawing.reset();

        FileInput file = new FileInput();
        file.open(new ByteArrayInputStream(undoDraw.ar, 0, undoDraw.getSize())); //0=offset
        drawing.processDraw(file);
        // The picks are restored along with the drawing, so the selection matches the snapshot.
        drawing.setPickedArray(undoPicked);
        closePDragMouse();
        // processDraw rebuilt the drawing, so the old graph reference no longer refers to the
        // restored graph. It has to be fetched again through pdEditGraph.
        graph = pdEditGraph.resetCGraph();
        if (graph == null) {
            GUI.showBadNewsDialog(coPlot, this, MustBe.notNull("PDGraphTitle.undo", 
                "graph"), true, coPlot.getScreenFontSize());
            // Closing is attempted through tryToClose, so a child dialog is still given the chance
            // to close first.
            tryToClose();  //problems are so serious it isn't safe to continue
            return ""; 
        }

        resetComponents();
        openPDragMouse();

        O2.setDefaultCursor(this);

        //restore current zoom and center
        coPlot.setZoomCenter(zoom, centerX, centerY); 
        return "";
    }

    /** This is public so other classes can do this without using a dialog window. 
     * If undo is enabled, this stores the current drawing and picks for pressUndoAll. */
    public String setupUndo() {
        // Nothing is stored when undo is disabled, so pressUndoAll then only reports that there is
        // nothing to undo.
        if (drawing.getEnableUndoAll()) { 
            coPlot.setStatusLine(coPlot.pTranslate.settingUpUndoAll());
            O2.setWaitCursor(this);

            // The snapshot is taken lazily, on the first key, action, mouse or item event or the
            // first macro call. It is not taken in the constructor. Calling this again overwrites
            // the earlier snapshot.
            undoDraw = coPlot.getArrayByteWithDraw(); //replace it, even if not null
            undoPicked = drawing.getPickedArray();
            coPlot.setStatusLine(" ");  

            O2.setDefaultCursor(this);
        }
        return "";
    }

    /** This is public so other classes can do this without using a dialog window. */
    public String tryToClose() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        lowClose();
        return "";    
    }

    /** This closes this window. */
    public void lowClose() {
        // The drag target is stopped and focus returned to the editing window before the dialog
        // itself closes.
        closePDragMouse();
        pdEditGraph.requestFocus();
        super.lowClose();  
    }    

    /** Add a command to the macro. */
    public void addToMacro(String command, String attributes) {
        // Every recorded command is prefixed so it can be routed back here. For example, "setText"
        // is recorded as "pdGraphTitle.setText".
        pdEditGraph.addToMacro("pdGraphTitle." + command, attributes);
    }

    /** This indicates if name refers to a PDGraphTitle or PDGraphTitleC method. 
     *
     * @param name
     * @return a String indicating the method's signature
     *      ("s(s)" for returns string, takes string parameter; "d" for a number)
     *      or "" if it isn't a method.
     */
    public static String isMethod(String name) {
        if (name.equals("setPart")) return "s(s)";
        if (name.equals("getPart")) return "s()";
        if (name.equals("setText")) return "s(s)";
        if (name.equals("changeText")) return "s(s)";
        if (name.equals("getText")) return "s()";
        if (name.equals("pressTextDefault")) return "s()";
        if (name.equals("setXPosition")) return "s(s)";
        if (name.equals("changeXPosition")) return "s(s)";
        if (name.equals("getXPosition")) return "s()";
        if (name.equals("pressXPositionPlus")) return "s()";
        if (name.equals("pressXPositionMinus")) return "s()";
        if (name.equals("setYPosition")) return "s(s)";
        if (name.equals("changeYPosition")) return "s(s)";
        if (name.equals("getYPosition")) return "s()";
        if (name.equals("pressYPositionPlus")) return "s()";
        if (name.equals("pressYPositionMinus")) return "s()";
        if (name.equals("pressColor")) return "s()";
        if (name.equals("pressColorBlack")) return "s()";
        if (name.equals("pressColorNotDrawn")) return "s()";
        // The pdGraphTitleC prefix is stripped and the rest is looked up in PDGraphTitleC. The
        // signatures listed here must stay in step with the names and parameter counts accepted by
        // processMethod.
        if (name.startsWith("pdGraphTitleC.")) return PDGraphTitleC.isMethod(
            String2.delete(name, 0, name.indexOf('.') + 1));
        if (name.equals("setFontNumber")) return "s(d)";
        if (name.equals("getFontNumber")) return "d()";
        if (name.equals("setFontStyle")) return "s(s)";
        if (name.equals("getFontStyle")) return "s()";
        if (name.equals("setTheHeight")) return "s(s)";
        if (name.equals("changeTheHeight")) return "s(s)";
        if (name.equals("getTheHeight")) return "s()";
        if (name.equals("pressHeightPlus")) return "s()";
        if (name.equals("pressHeightMinus")) return "s()";
        if (name.equals("setAngle")) return "s(s)";
        if (name.equals("changeAngle")) return "s(s)";
        if (name.equals("getAngle")) return "s()";
        if (name.equals("pressAnglePlus")) return "s()";
        if (name.equals("pressAngleMinus")) return "s()";
        if (name.equals("setHAlign")) return "s(s)";
        if (name.equals("getHAlign")) return "s()";
        if (name.equals("pressUndoAll")) return "s()";
        if (name.equals("pressCloseWindow")) return "s()";
        if (name.equals("setXYPosition")) return "s(d,d)"; 
        return "";
    }

    /** This processes a name(parameters) method call.
     * @param name
     * @return the method's result, or an error message if name(parameters) wasn't recognized.
     */
    public String processMethod(String name, String parameters[]) {
        // The snapshot is taken before the first macro-driven change, so replayed edits can be
        // undone like interactive ones.
        if (undoDraw == null) setupUndo();
         //tryToCloseRDialog is done on a per method basis so consistent with GUI
        int np = parameters == null? 0 : parameters.length;
        if (name.equals("setPart")                && np == 1) return setPart(parameters[0]);
        if (name.equals("getPart")                && np == 0) return getPart();
        if (name.equals("setText")                && np == 1) return setText(parameters[0]);
        if (name.equals("changeText")             && np == 1) return changeText(parameters[0]);
        if (name.equals("getText")                && np == 0) return getText();
        if (name.equals("pressTextDefault")       && np == 0) return pressTextDefault();
        if (name.equals("setXPosition")           && np == 1) return setXPosition(parameters[0]);
        if (name.equals("changeXPosition")        && np == 1) return changeXPosition(parameters[0]);
        if (name.equals("getXPosition")           && np == 0) return getXPosition();
        if (name.equals("pressXPositionPlus")     && np == 0) return pressXPositionPlus();
        if (name.equals("pressXPositionMinus")    && np == 0) return pressXPositionMinus();
        if (name.equals("setYPosition")           && np == 1) return setYPosition(parameters[0]);
        if (name.equals("changeYPosition")        && np == 1) return changeYPosition(parameters[0]);
        if (name.equals("getYPosition")           && np == 0) return getYPosition();
        if (name.equals("pressYPositionPlus")     && np == 0) return pressYPositionPlus();
        if (name.equals("pressYPositionMinus")    && np == 0) return pressYPositionMinus();
        if (name.equals("pressColor")             && np == 0) return pressColor();
        if (name.equals("pressColorBlack")        && np == 0) return pressColorBlack();
        if (name.equals("pressColorNotDrawn")     && np == 0) return pressColorNotDrawn();
        // The prefix is stripped and the call forwarded to the colour dialog, which is opened
        // first if it isn't already. For example, "pdGraphTitleC.abc" is forwarded as "abc".
        if (name.startsWith("pdGraphTitleC.")) {
            if (!(rDialog instanceof PDGraphTitleC)) { //open the dialog if not already open
                String error = pressColor();
                if (!(rDialog instanceof PDGraphTitleC)) return error;
            }
            return rDialog.processMethod(String2.delete(name,  0, name.indexOf('.') + 1), parameters);
        }
        if (name.equals("setFontNumber")          && np == 1) return setFontNumber(String2.toInt(parameters[0]));
        if (name.equals("getFontNumber")          && np == 0) return "" + getFontNumber();
        if (name.equals("setFontStyle")           && np == 1) return setFontStyle(parameters[0]);
        if (name.equals("getFontStyle")           && np == 0) return getFontStyle();
        if (name.equals("setTheHeight")           && np == 1) return setTheHeight(parameters[0]);
        if (name.equals("changeTheHeight")        && np == 1) return changeTheHeight(parameters[0]);
        if (name.equals("getTheHeight")           && np == 0) return getTheHeight();
        if (name.equals("pressHeightPlus")        && np == 0) return pressHeightPlus();
        if (name.equals("pressHeightMinus")       && np == 0) return pressHeightMinus();
        if (name.equals("setAngle")               && np == 1) return setAngle(parameters[0]);
        if (name.equals("changeAngle")            && np == 1) return changeAngle(parameters[0]);
        if (name.equals("getAngle")               && np == 0) return getAngle();
        if (name.equals("pressAnglePlus")         && np == 0) return pressAnglePlus();
        if (name.equals("pressAngleMinus")        && np == 0) return pressAngleMinus();
        if (name.equals("setHAlign")              && np == 1) return setHAlign(parameters[0]);
        if (name.equals("getHAlign")              && np == 0) return getHAlign();
        if (name.equals("pressUndoAll")           && np == 0) return pressUndoAll();
        if (name.equals("pressCloseWindow")       && np == 0) return pressCloseWindow();
        if (name.equals("setXYPosition")          && np == 2) return setXYPosition(
            String2.toDouble(parameters[0]), String2.toDouble(parameters[1]));
        return Translate.MethodNotRecognized + name + " with " + np + " parameters.";
     }

    /** This listens to the keyboard for this dialog and its components. */
    KeyAdapter keyListener = new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
            if (undoDraw == null)
                 setupUndo();

            //ESCAPE is pressed
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                pressCloseWindow();
                e.consume();

            //some component has the focus and 'enter' is pressed
            } else if (e.getKeyCode() == KeyEvent.VK_ENTER) { 
                Object source = e.getSource();
                // Enter on a text field does nothing here, because actionListener handles it. Only
                // buttons are dispatched by source.
                if (source == textDefault)                    pressTextDefault();
                else if (source == textAmpersand)             pressTextAmpersand();
                else if (source == textTag)                   pressTextTag();
                else if (source == xPositionPlus)             pressXPositionPlus();
                else if (source == xPositionMinus)            pressXPositionMinus();
                else if (source == yPositionPlus)             pressYPositionPlus();
                else if (source == yPositionMinus)            pressYPositionMinus();
                else if (source == heightPlus)                pressHeightPlus();
                else if (source == heightMinus)               pressHeightMinus();
                else if (source == anglePlus)                 pressAnglePlus();
                else if (source == angleMinus)                pressAngleMinus();
                else if (source == color)                     pressColor();
                else if (source == colorBlack)                pressColorBlack();
                else if (source == colorNotDrawn)             pressColorNotDrawn();
                else if (source == undoAll)                   pressUndoAll();
                else if (source == close)                     pressCloseWindow();
                //if source is a textfield, the action is handled by actionListener
                
            } else if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) {
                e.consume();
            }
        }
    };

    /** This responds to action on textfields. */
    ActionListener actionListener = new ActionListener() {      
        public void actionPerformed(ActionEvent e) {
            if (undoDraw == null)
                 setupUndo();

            Object source = e.getSource();
            // Each field is applied using its own current text, which is both recorded and
            // redrawn.
            if (source == text)
                setText(getText());
            else if (source == height)
                setTheHeight(getTheHeight());
            else if (source == angle)
                setAngle(getAngle());
            else if (source == xPosition)
                setXPosition(getXPosition()); 
            else if (source == yPosition)
                setYPosition(getYPosition()); 
        }
    };

    /** This responds to mouse actions for this dialog and its components. */
    MouseListener mouseListener = new MouseAdapter() {
        public void mousePressed(MouseEvent e) {
            if (undoDraw == null)
                 setupUndo();
            //mouse clicked on a button?     
            Object source = e.getSource();
            if (source instanceof O2Button) {
                if (source == textDefault)                    pressTextDefault();
                else if (source == textAmpersand)             pressTextAmpersand();
                else if (source == textTag)                   pressTextTag();
                else if (source == xPositionPlus)             pressXPositionPlus();
                else if (source == xPositionMinus)            pressXPositionMinus();
                else if (source == yPositionPlus)             pressYPositionPlus();
                else if (source == yPositionMinus)            pressYPositionMinus();
                else if (source == heightPlus)                pressHeightPlus();
                else if (source == heightMinus)               pressHeightMinus();
                else if (source == anglePlus)                 pressAnglePlus();
                else if (source == angleMinus)                pressAngleMinus();
                else if (source == color)                     pressColor();
                else if (source == colorBlack)                pressColorBlack();
                else if (source == colorNotDrawn)             pressColorNotDrawn();
                else if (source == undoAll)                   pressUndoAll();
                else if (source == close)                     pressCloseWindow();
                // Every press on a button is consumed, including a button not listed above.
                e.consume();
            }     //consume all mouse presses on buttons
        }

        /** This responds to mouseEntered; it provides information about the component */
        public void mouseEntered(MouseEvent e) {
            Object source = e.getSource();
            PTranslate pTranslate = coPlot.pTranslate;
            if (source == text)                               coPlot.setStatusSpecify(pTranslate.theText());
            else if (source == height)                        coPlot.setStatusSpecifyDC(pTranslate.theTextHeight());
            else if (source == angle)                         coPlot.setStatusSpecifyDegrees(pTranslate.theTextAngle());
            else if (source == xPosition)                     coPlot.setStatusLine(pTranslate.specifyXPosition());
            else if (source == yPosition)                     coPlot.setStatusLine(pTranslate.specifyYPosition());

            else if (source == part)                          coPlot.setStatusLine(pTranslate.whichAxisPart());
            else if (source == font)                          coPlot.setStatusChoice(pTranslate.theTextFont());
            else if (source == fontStyle)                     coPlot.setStatusLine(pTranslate.chooseTextStyle());
            else if (source == hAlign)                        coPlot.setStatusLine(pTranslate.chooseTextHAlign());
            else if (source == textDefault)                   coPlot.setStatusDefault(pTranslate.theText());
            else if (source == textAmpersand)                 coPlot.setStatusLine(pTranslate.insertEntity());
            else if (source == textTag)                       coPlot.setStatusLine(pTranslate.insertHTMLTag());
            else if (source == xPositionPlus)                 coPlot.setStatusPlusGrid(pTranslate.thePositionX());
            else if (source == xPositionMinus)                coPlot.setStatusMinusGrid(pTranslate.thePositionX());
            else if (source == yPositionPlus)                 coPlot.setStatusPlusGrid(pTranslate.thePositionY());
            else if (source == yPositionMinus)                coPlot.setStatusMinusGrid(pTranslate.thePositionY());
            else if (source == heightPlus)                    coPlot.setStatusPlus(pTranslate.theTextHeight());
            else if (source == heightMinus)                   coPlot.setStatusMinus(pTranslate.theTextHeight());
            else if (source == anglePlus)                     coPlot.setStatusPlus(pTranslate.theTextAngle());
            else if (source == angleMinus)                    coPlot.setStatusMinus(pTranslate.theTextAngle());
            else if (source == color)                         coPlot.setStatusColor(pTranslate.theTextColor());
            else if (source == colorBlack)                    coPlot.setStatusBlack(pTranslate.theTextColor());
            else if (source == colorNotDrawn)                 coPlot.setStatusNotDrawn(pTranslate.theTextColor());
            else if (source == undoAll)                       coPlot.setStatusLine(pTranslate.undoDialog());
            else if (source == close)                         coPlot.setStatusLine(pTranslate.close());
        }

        /** This responds to the mouse exiting; it clears any status line text. */
        public void mouseExited(MouseEvent e) {
            if (undoDraw == null)
                 setupUndo();
            coPlot.setStatusLine(" ");
        }
    };

    /** This responds to itemStateChanged in choices for this dialog. */
    ItemListener itemListener = new ItemListener() { 
        public void itemStateChanged(ItemEvent e) { 
            if (undoDraw == null)
                 setupUndo();
            Object source = e.getSource();
            // Setting the choice to the value it already shows still records the change and
            // redraws.
            if (source == part)
                setPart(getPart());
            else if (source == font)
                setFontNumber(getFontNumber());
            else if (source == fontStyle)
                setFontStyle(getFontStyle());
            else if (source == hAlign)
                setHAlign(getHAlign());
        }    
    };

    /** This creates a PDGraphTitle. 
     *
     * @param coPlot the large plot (where the image already is)
     * @param pdEditGraph   the pdEditGraph window that formed this window
     * @param cPart 0 or 1, or -1 to indicate all parts
     */
    PDGraphTitle(CoPlot coPlot, PDEditGraph pdEditGraph, int cPart) {

        super(coPlot, "Edit : Graph : Title", false);
        this.coPlot = coPlot;
        this.pdEditGraph = pdEditGraph;
        drawing = coPlot.drawing;
        coPlot.cancelRedraw();  //needed since do getAtt in here; there can be pending redraws
        // The picked graph's attributes are loaded before drawing.graph is read, so graph refers
        // to the picked graph. The pending redraws were cancelled first because they could
        // interfere with this read.
        drawing.storageToAtt(drawing.findLastOfTypePicked(0));
        graph = drawing.graph;

        setResizable(false);
        setLayout(new GridBagLayout());

        //*** create the window components
        O2Label labelWhichPart = new O2Label("Which Part: ");
        part = new O2Choice(); 
        part.addItem("(All)");
        part.addItem("Title 1");
        part.addItem("Title 2");
        // The part choice lists "(All)" first, so part cPart is shown at choice index cPart + 1.
        this.cPart = Math2.minMaxDef(-1, 1, 0, cPart);
        O2.select(part, this.cPart + 1);
        addListenersToChoice(part);


        O2Label labelText = new O2Label    ("Text: ");
        text = newTextField("", 18);
        textDefault   = newButton(".");
        textAmpersand = newButton("&");
        textTag = newButton(Translate.tag);

        O2Label labelDrag = new O2Label(   "Drag the title, or enter: ");
        O2Label labelXY = new O2Label(   "X Y Position: ");
        xPosition = newTextField("", 9);
        yPosition = newTextField("", 9);
        xPositionPlus  = newButton("+");
        xPositionMinus = newButton("-");
        yPositionPlus  = newButton("+");
        yPositionMinus = newButton("-");

        O2Label labelColor = new O2Label(  "Color: ");
        color = newButton("");
        colorBlack    = newButton("B");
        colorNotDrawn = newButton(" ");
        O2Label labelFont = new O2Label(   "Font: ");
        // The font and style choices are built by the graph's path, so their indices match what
        // getFont and getFontStyle return.
        font = graph.path.fontChoice(0); //indent=0
        addListenersToChoice(font);
        O2Label labelFontStyle = new O2Label("Font Style: ");
        fontStyle = graph.path.fontStyleChoice(0); //indent=0
        addListenersToChoice(fontStyle);
        O2Label labelHeight = new O2Label(   "Height: ");
        height = newTextField("", 18);
        heightPlus     = newButton("+");
        heightMinus    = newButton(" - ");
        O2Label labelAngle = new O2Label(   "Angle: ");
        angle  = newTextField("", 18);
        anglePlus      = newButton("+");
        angleMinus     = newButton(" - ");
        O2Label labelHAlign = new O2Label(   "H Align: ");
        hAlign = new O2Choice();
        hAlign.addItem("Left");
        hAlign.addItem("Center");
        hAlign.addItem("Right");
        addListenersToChoice(hAlign);
        undoAll = newButton("Undo All");
        // The button is disabled when undo is off, but pressUndoAll can still be reached from a
        // macro.
        undoAll.setEnabled(drawing.getEnableUndoAll());
        close = newButton("Close");

        //*** respond to user's use of the window close widget
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                pressCloseWindow();
            }
        });

        //*** Get the starting text, etc.  This also sets up xPosition etc.
        resetComponents();     

        //start drawing the target
        openPDragMouse();

        //*** add the components to the window
        int row = 2;   int cols = 10;

        O2.constrain(this, O2.getCorner(),            0, 0, 1, 1, 0,0, 0,     GridBagConstraints.WEST);

        // Corner pieces with horizontal weight 1 in columns 2 and 5 absorb extra width, so the
        // fields in those columns stretch.
        O2.constrain(this, O2.getCorner(),            2, 2, 1, 1, 1,0, 0,   100); //stretch columns
        O2.constrain(this, O2.getCorner(),            5, 2, 1, 1, 1,0, 0,   100); //stretch columns
                
        O2.constrain(this, labelText,  1, ++row, 1, 1, 0,0, 0,            GridBagConstraints.WEST);
        O2.constrain(this, text,       2,row, 4, 1, 0,0, 0,   100);
        O2.constrain(this, textDefault,         6,row, 1, 1, 0,0, 0,          100);
        O2.constrain(this, textAmpersand,       7,row, 1, 1, 0,0, 0,          100);
        O2.constrain(this, textTag,             8,row, 1, 1, 0,0, 0,          100);

        // Row jumps to 6, so the drag label always starts on row 6 regardless of the rows used
        // above.
        row = 6;
        O2.constrain(this, labelDrag,   1, row, cols-2, 1, 0,0, 0,      GridBagConstraints.WEST);
        O2.constrain(this, labelXY,      1, ++row, 1, 1, 0,0, 0,          GridBagConstraints.WEST);
        O2.constrain(this, xPosition,   2,row, 1, 1, 0,0, 0,   100);
        O2.constrain(this, xPositionPlus,        3,row, 1, 1, 0,0, 0,          100);
        O2.constrain(this, xPositionMinus,       4,row, 1, 1, 0,0, 0,          100);
        O2.constrain(this, yPosition,   5,row, 2, 1, 0,0, 0,   100);
        O2.constrain(this, yPositionPlus,        7,row, 1, 1, 0,0, 0,          100);
        O2.constrain(this, yPositionMinus,       8,row, 1, 1, 0,0, 0,          100);

        O2.constrain(this, labelColor, 1, ++row, 1, 1, 0,0, 0,     GridBagConstraints.WEST);
        O2.constrain(this, color, 2,row, 5, 1, 0,0, 0,    100);
        O2.constrain(this, colorBlack,           7,row, 1, 1, 0,0, 0,          100);
        O2.constrain(this, colorNotDrawn,        8,row, 1, 1, 0,0, 0,          100);

        O2.constrain(this, labelFont, 1, ++row, 1, 1, 0,0, 0,     GridBagConstraints.WEST);
        O2.constrain(this, font, 2,row, cols-3, 1, 0,0, 0,    100);

        O2.constrain(this, labelFontStyle, 1, ++row, 1, 1, 0,0, 0,     GridBagConstraints.WEST);
        O2.constrain(this, fontStyle, 2,row, cols-3, 1, 0,0, 0,    100);

        O2.constrain(this, labelHeight, 1, ++row, 1, 1, 0,0, 0,    GridBagConstraints.WEST);
        O2.constrain(this, height, 2,row, cols-5, 1, 0,0, 0,   100);
        O2.constrain(this, heightPlus,           7,row, 1, 1, 0,0, 0,          100);
        O2.constrain(this, heightMinus,          8,row, 1, 1, 0,0, 0,          100);

        O2.constrain(this, labelAngle, 1, ++row, 1, 1, 0,0, 0,   GridBagConstraints.WEST);
        O2.constrain(this, angle, 2,row, cols-5, 1, 0,0, 0,  100);
        O2.constrain(this, anglePlus,            7,row, 1, 1, 0,0, 0,          100);
        O2.constrain(this, angleMinus,           8,row, 1, 1, 0,0, 0,          100);

        O2.constrain(this, labelHAlign, 1, ++row, 1, 1, 0,0, 0,    GridBagConstraints.WEST);
        O2.constrain(this, hAlign, 2,row, cols-3, 1, 0,0, 0,   100);

        O2.constrain(this, undoAll,                   1,++row, 1, 1, 0,0, 0,    GridBagConstraints.WEST);
        O2.constrain(this, close,                      6,row, 3, 1, 0,0, 0,    GridBagConstraints.EAST);

        O2.constrain(this, O2.getCorner(),             9, ++row, 1, 1, 0,0, 0,  GridBagConstraints.WEST); //blank bottom corner

        // The part chooser is placed on row 1, above the text row, even though it is added last.
        O2.constrain(this, labelWhichPart, 1, 1, 1, 1, 0,0, 0,     GridBagConstraints.WEST);
        O2.constrain(this, part, 2, 1, cols-3, 1, 0,0, 0,    100);

        // Packing happens after all components are placed and the fields are filled, so the size
        // fits their contents.
        O2Window.pack(this);
    }

}
