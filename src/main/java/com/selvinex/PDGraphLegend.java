/*
 * Runs the Edit : Graph : Legend dialog: it shows the legend settings of coPlot's current graph in
 * text fields, choices, color buttons and a checkbox, and turns edits into numbered coPlot.redraw
 * requests with string arguments. User input and macro replay take the same path: the listeners
 * and processMethod call the public set and press methods. Most of these first try to close the
 * child dialog held in rDialog, record themselves through addToMacro, then update their component
 * and ask for a redraw. The legend position can also be dragged through a PDragMouse that is
 * closed and reopened around every position change. A drawing snapshot from setupUndo lets
 * pressUndoAll rebuild the drawing and reload every component.
 */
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

/**
 * PDGraphLegend is the Pop Up Dialog (PD) which enables Edit : Graph : Legend.
 */
class PDGraphLegend extends ResetableDialog {
    /**
     * Parent dialog: it receives every macro line from addToMacro, supplies the replacement graph
     * after an undo, and gets focus back when this dialog closes.
     */
    PDEditGraph pdEditGraph;
    /**
     * Graph whose legend is read and edited; pressUndoAll replaces it, because the drawing is
     * rebuilt and the old object no longer belongs to it.
     */
    Graph graph;
    Drawing drawing;
    /**
     * Holds at most one pending message; setError only fills it while empty, and resetComponents
     * shows it and then clears it.
     */
    String error = "";
    CoText coText;
    /**
     * Single container for every control; the constructor lays it out on a grid bag and
     * setInitialFocus focuses it before the title field.
     */
    O2BufferedPanel panel = new O2BufferedPanel();
    O2Choice font, fontStyle, type, gridColors, shapeType, shapeVAlign, shapeHAlign, shapeShadow;
    /**
     * Scratch value reused by resetComponents for each of the three colors in turn, before the
     * color's name is written into its button label.
     */
    int tColor = 0;
    O2TextField title, height, angle, interline, exampleSize, 
        xPosition, yPosition,
        lineWidth, shapeBorder;
    public void setInitialFocus() {panel.requestFocus(); title.requestFocus(); }

    /**
     * Last value set or recorded for each text field; the change methods compare against these so
     * that repeating the same text adds no second macro line.
     */
    String oTitle = "", oHeight = "", oAngle = "", oInterline = "", 
        oExampleSize = "", oXPosition = "", oYPosition = "", 
        oLineWidth = "", oShapeBorder = "";
    O2Button 
        titleAmpersand, titleTag,
        order, xPositionPlus, xPositionMinus, yPositionPlus, yPositionMinus, 
        heightPlus, heightMinus, heightDefault,
        anglePlus, angleMinus, angle0, 
        interlinePlus, interlineMinus, interlineDefault, 
        exampleSizePlus, exampleSizeMinus, exampleSizeDefault, 
        lineWidthPlus, lineWidthMinus, lineWidthDefault, 
        shapeBorderPlus, shapeBorderMinus, shapeBorderDefault,
        textColor, textColorBlack, textColorNotDrawn,
        backgroundColor, backgroundColorWhite, backgroundColorNotDrawn,
        lineColor, lineColorBlack, lineColorNotDrawn,
        edit, resetToDefault, undoAll, close; 
    O2Checkbox useCustomLegend;
    ResetableDialog rDialog; //for type of window to appear on top of this one
    /**
     * Recreated by each openPDragMouse call and closed by closePDragMouse, so it always marks the
     * position last written into the x and y fields.
     */
    PDragMouse pDragMouse;

    ArrayByte undoDraw;              //always call setupUndo soon after Constructor
    /**
     * Picked-object state captured together with undoDraw, so pressUndoAll can restore the
     * selection along with the drawing.
     */
    ArrayBoolean undoPicked;
    CoPlot coPlot;

    KeyAdapter keyListener;
    ActionListener actionListener;
    MouseListener mouseListener;
    MouseListener pressListener;
    ItemListener itemListener;

/** 
 * This stores the first error, so resetComponents can show it.
 */  
  void setError(String e) {
      // Only the first error survives until resetComponents shows it; for example setError("a")
      // then setError("b") leaves "a".
      if (error.length() == 0) 
          error = e;
  }

    //constructor///////////////////////////////////////////////////////////////////////
    /** 
     * This is the constructor.
     */
    PDGraphLegend(CoPlot tPlot, PDEditGraph tPDEditGraph) {
        super(tPlot, "Edit : Graph : Legend", false); 
        this.coPlot = tPlot; //initialize before anything else
        this.pdEditGraph = tPDEditGraph;
        drawing = coPlot.drawing;  
        coPlot.cancelRedraw();
        // Runs before graph is read at the next step, so graph is taken from the drawing after
        // this call on the last picked object of type 0.
        drawing.storageToAtt(drawing.findLastOfTypePicked(0));
        graph = coPlot.drawing.graph;

        //keyListener
        keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE)
                    tryToClose();
            }
        };

        //actionListener
        actionListener = new ActionListener() {
            // Fires when Enter is pressed in a text field: the field's current text is passed back
            // through its public setter, so typed values get the same macro record, validation and
            // redraw as macro calls.
            public void actionPerformed(ActionEvent evt) {
                if (undoDraw == null) //the UI, not macros, will always setupUndo
                    setupUndo(); //soon after constructor
                Object o = evt.getSource();
                // Example: typing 14 in the height field and pressing Enter calls
                // setTheHeight("14"), which records the macro line, normalizes the value and
                // redraws.
                if (o == title) {
                    setTheTitle(getTheTitle());
                } else if (o == height) {
                    setTheHeight(getTheHeight());
                } else if (o == angle) {
                    setAngle(getAngle());
                } else if (o == interline) {
                    setInterline(getInterline());
                } else if (o == exampleSize) {
                    setExampleSize(getExampleSize());
                } else if (o == xPosition) {
                    setXPosition(getXPosition());
                } else if (o == yPosition) {
                    setYPosition(getYPosition());
                } else if (o == lineWidth) {
                    setLineWidth(getLineWidth());
                } else if (o == shapeBorder) {
                    setShapeBorder(getShapeBorder());
                } 
            }
        };

        // Button presses are handled by this separate listener, which is given this dialog so it
        // can call the press methods.
        pressListener = new PDGraphLegendMouseListener(this);

        //mouseListener
        mouseListener = new MouseAdapter() {
            // Shows a one-line help text for whichever control the pointer enters; components with
            // no branch here leave the status line unchanged.
            public void mouseEntered(MouseEvent evt) {
                Object o = evt.getSource();
                if (o == title) {
                    coPlot.setStatusLine(
                        "Title: Enter the text of the title (or Insert tags).", evt);
                } else if (o == titleAmpersand) {
                    coPlot.setStatusLine(
                        "Title &: Add 1 or more symbols in the title.", evt);
                } else if (o == titleTag) {
                    coPlot.setStatusLine(
                        "Title Tag: Insert variable names and values in the title.", evt);
                } else if (o == order) {
                    coPlot.setStatusLine(
                        "Order: Set the order that the columns will be displayed.", evt);
                } else if (o == xPosition) {
                    coPlot.setStatusLine(
                        "X Position: Enter the desired x position in data coordinates.  " +
                        "The default is near the middle of the graph.", evt);
                } else if (o == xPositionPlus) {
                    coPlot.setStatusLine(
                        "X Position +: Increase the x position.", evt);
                } else if (o == xPositionMinus) {
                    coPlot.setStatusLine(
                        "X Position -: Decrease the x position.", evt);
                } else if (o == yPosition) {
                    coPlot.setStatusLine(
                        "Y Position: Enter the desired y position in data coordinates.  " +
                        "The default is near the middle of the graph.", evt);
                } else if (o == yPositionPlus) {
                    coPlot.setStatusLine(
                        "Y Position +: Increase the y position.", evt);
                } else if (o == yPositionMinus) {
                    coPlot.setStatusLine(
                        "Y Position -: Decrease the y position.", evt);
                } else if (o == textColor) {
                    coPlot.setStatusLine(
                        "Text Color: Press to edit the text's color.", evt);
                } else if (o == textColorBlack) {
                    coPlot.setStatusLine(
                        "Text Color Black: Press to set the text's color to black.", evt);
                } else if (o == textColorNotDrawn) {
                    coPlot.setStatusLine(
                        "Text Color Not Drawn: Press to set the text's color to not drawn.", evt);
                } else if (o == font) {
                    coPlot.setStatusLine(
                        "Text Font: Choose the desired font for the text.", evt);
                } else if (o == fontStyle) {
                    coPlot.setStatusLine(
                        "Text Font Style: Choose the desired font style for the text.", evt);
                } else if (o == height) {
                    coPlot.setStatusLine(
                        "Text Height : Enter the desired text height in pixels.  " +
                        "Pixels are square dots on the computer screen.", evt);
                } else if (o == heightPlus) {
                    coPlot.setStatusLine(
                        "Text Height +: Increase the text height by .01 the current size.", evt);
                } else if (o == heightMinus) {
                    coPlot.setStatusLine(
                        "Text Height -: Similar to +, but decrease height.", evt);
                } else if (o == heightDefault) {
                    coPlot.setStatusLine(
                        "Text Height: Press to set the text height to be about 1 percent " +
                        "of the graph height.", evt);
                } else if (o == angle) {
                    coPlot.setStatusLine(
                        "Angle: Enter the angle (degrees) the text should be rotated.", evt);
                } else if (o == anglePlus) {
                    coPlot.setStatusLine(
                        "Angle +: Rotate the text clockwise a few degrees.", evt);
                } else if (o == angleMinus) {
                    coPlot.setStatusLine(
                        "Angle -: Rotate the text counterclockwise a few degrees.", evt);
                } else if (o == angle0) {
                    coPlot.setStatusLine(
                        "Angle 0: Set the angle of the text to zero.", evt);
                } else if (o == type) {
                    coPlot.setStatusLine(
                        "Type: Select the layout of the items within the legend.", evt);
                } else if (o == gridColors) {
                    coPlot.setStatusLine(
                        "Grid Colors: Select which colors the grid should use.", evt);
                } else if (o == interline) {
                    coPlot.setStatusLine(
                        "Interline: Enter the desired interline in pixels.", evt);
                } else if (o == interlinePlus) {
                    coPlot.setStatusLine(
                        "Interline +: Increase the interline by .01*the line height.", evt);
                } else if (o == interlineMinus) {
                    coPlot.setStatusLine(
                        "Interline -: Similar to +, but decrease interline.", evt);
                } else if (o == interlineDefault) {
                    coPlot.setStatusLine(
                        "Interline: Press to set the interline to be 1 line height.", evt);
                } else if (o == exampleSize) {
                    coPlot.setStatusLine(
                        "Example Size: Enter the desired exampleSize as a multiple of " +
                        "the default size.", evt);
                } else if (o == exampleSizePlus) {
                    coPlot.setStatusLine(
                        "Example Size +: Increase the exampleSize by .01*the current size.", evt);
                } else if (o == exampleSizeMinus) {
                    coPlot.setStatusLine(
                        "Example Size -: Similar to +, but decrease the exampleSize.", evt);
                } else if (o == exampleSizeDefault) {
                    coPlot.setStatusLine(
                        "Example Size: Press to set the exampleSize to be 1.", evt);
                } else if (o == backgroundColor) {
                    coPlot.setStatusLine(
                        "Background Color: Press to edit the background's color.", evt);
                } else if (o == backgroundColorWhite) {
                    coPlot.setStatusLine(
                        "Background Color White: Press to set the background's color to white.", evt);
                } else if (o == backgroundColorNotDrawn) {
                    coPlot.setStatusLine(
                        "Background Color Not Drawn: Press to set the background's color to not drawn.", evt);
                } else if (o == lineColor) {
                    coPlot.setStatusLine(
                        "Line Color: Press to edit the line's color.", evt);
                } else if (o == lineColorBlack) {
                    coPlot.setStatusLine(
                        "Line Color Black: Press to set the line's color to black.", evt);
                } else if (o == lineColorNotDrawn) {
                    coPlot.setStatusLine(
                        "Line Color Not Drawn: Press to set the line's color to not drawn.", evt);
                } else if (o == lineWidth) {
                    coPlot.setStatusLine(
                        "Line Width: Enter the desired lineWidth in pixels.", evt);
                } else if (o == lineWidthPlus) {
                    coPlot.setStatusLine(
                        "Line Width +: Increase the lineWidth by .01*the current size.", evt);
                } else if (o == lineWidthMinus) {
                    coPlot.setStatusLine(
                        "Line Width -: Similar to +, but decrease the lineWidth.", evt);
                } else if (o == lineWidthDefault) {
                    coPlot.setStatusLine(
                        "Line Width: Press to set the lineWidth to be 3/5 of exampleSize in pixels.", evt);
                } else if (o == shapeBorder) {
                    coPlot.setStatusLine(
                        "Shape Border: The width of the black/dark border drawn around the shape.", evt);
                } else if (o == shapeBorderPlus) {
                    coPlot.setStatusLine(
                        "Shape Border +: Increase the shapeBorder by .01*the current size.", evt);
                } else if (o == shapeBorderMinus) {
                    coPlot.setStatusLine(
                        "Shape Border -: Similar to +, but decrease the shapeBorder.", evt);
                } else if (o == shapeBorderDefault) {
                    coPlot.setStatusLine(
                        "Shape Border: Press to set the shapeBorder to be 1.", evt);
                } else if (o == shapeType) {
                    coPlot.setStatusLine(
                        "Shape Type: Select the graphical style of the shape.", evt);
                } else if (o == shapeVAlign) {
                    coPlot.setStatusLine(
                        "Shape V Align: Select the vertical alignment of the shape (relative to the x,y position).", evt);
                } else if (o == shapeHAlign) {
                    coPlot.setStatusLine(
                        "Shape H Align: Select the horizontal alignment of the shape (relative to the x,y position).", evt);
                } else if (o == shapeShadow) {
                    coPlot.setStatusLine(
                        "Shape Shadow: Select the style of the shadow (drop shadow) behind the shape.", evt);
                } else if (o == useCustomLegend) {
                    coPlot.setStatusLine(
                        "Use Custom Legend: Check this to use the custom text in place of the default legend.", evt);
                } else if (o == edit) {
                    coPlot.setStatusLine(
                        "Edit: Edit the custom text that replaces the default legend.", evt);
                } else if (o == resetToDefault) {
                    coPlot.setStatusLine(
                        "Reset to Default: Generate the default legend text in the custom legend.", evt);
                } else if (o == undoAll) {
                    coPlot.setStatusLine(
                        "Undo All: Undo all changes made to the legend.", evt);
                } else if (o == close) {
                    coPlot.setStatusLine(
                        "Close: Close this window.", evt);
                }
            }
            // Clears the help text by writing a single space when the pointer leaves any control.
            public void mouseExited(MouseEvent evt) {coPlot.setStatusLine(" ", evt);}
        };

        //itemListener
        itemListener = new ItemListener() {
            // Handles selection changes in the choices and the checkbox by sending the newly
            // selected value back through its setter, which reselects it, records a macro line and
            // redraws.
            public void itemStateChanged(ItemEvent evt) {
                if (undoDraw == null) //the UI, not macros, will always setupUndo
                    setupUndo(); //soon after constructor
                Object o = evt.getSource();
                if (o == font) 
                    setFontNumber(getFontNumber());
                else if (o == fontStyle) 
                    setFontStyle(getFontStyle());
                else if (o == type) 
                    setType(getType_2());
                else if (o == gridColors) 
                    setGridColors(getGridColors());
                else if (o == shapeType) 
                    setShapeType(getShapeType());
                else if (o == shapeVAlign) 
                    setShapeVAlign(getShapeVAlign());
                else if (o == shapeHAlign) 
                    setShapeHAlign(getShapeHAlign());
                else if (o == shapeShadow) 
                    setShapeShadow(getShapeShadow());
                // The checkbox is tested with its own if, after the else chain for the choices;
                // its state goes through setUseCustomLegend like a macro call would.
                if (o == useCustomLegend) 
                    setUseCustomLegend(getUseCustomLegend());
            }
        };


        //set up Components
        //title 
        O2Label al = new O2Label("Title: "); 
        // Text fields start empty; resetComponents fills them from graph.legend once all controls
        // exist.
        title = newTextField("", 15);
        titleAmpersand = newButton("&");
        // The tag button uses the shared Translate.tag label, and pressTitleTag opens DInsertTag
        // on the title field.
        titleTag = newButton(Translate.tag);
        order = newButton("Order...");
        order.setAlignment(0);

        //X Y position
        O2Label bl = new O2Label("Drag the block, or enter: ");
        O2Label b2l = new O2Label("X Position: ");
        O2Label b3l = new O2Label("Y Position: ");
        xPosition = newTextField("", 7);
        yPosition = newTextField("", 7);
        xPositionPlus = newButton("+");
        xPositionMinus = newButton("-");
        yPositionPlus = newButton("+");
        yPositionMinus = newButton("-");

        //textColor
        O2Label cl = new O2Label("Text Color: ");
        // The label of each color button is its only stored state: resetComponents and the color
        // setters write the color name there, and the getters and color dialogs read it back.
        textColor = newButton("");
        textColorBlack = newButton("B");
        // A button labeled with a blank stands for the not-drawn color.
        textColorNotDrawn = newButton(" ");

        //font
        O2Label dl = new O2Label("Text Font: ");
        // Font choices come prebuilt from the graph's path; the listeners are added afterward
        // because the choice is not made by a factory method here.
        font = graph.path.fontChoice(0);
        addListenersToChoice(font);

        //font style
        O2Label d2l = new O2Label("Text Font Style: ");
        fontStyle = graph.path.fontStyleChoice(0);
        addListenersToChoice(fontStyle);

        //height
        O2Label el = new O2Label("Text Height: ");
        height = newTextField("", 15);
        heightPlus = newButton("+");
        heightMinus = newButton("-");
        heightDefault = newButton(".");

        //angle
        O2Label fl = new O2Label("Angle: ");
        angle = newTextField("", 15);
        anglePlus = newButton("+");
        angleMinus = newButton("-");
        angle0 = newButton("0");

        //type
        O2Label gl = new O2Label("Type: ");
        // The item order fixes the index sent by setType to redraw: Horizontal is 0, Vertical 1
        // and Interlaced 2.
        type = new O2Choice();
        type.add("Horizontal");
        type.add("Vertical");
        type.add("Interlaced");
        addListenersToChoice(type);

        //gridColors
        O2Label hl = new O2Label("Grid Colors: ");
        // As with type, the index sent by setGridColors follows this order: Display Main Color is
        // 0, Display Bold Colors 1, Display All Colors 2.
        gridColors = new O2Choice();
        gridColors.add("Display Main Color");
        gridColors.add("Display Bold Colors");
        gridColors.add("Display All Colors");
        addListenersToChoice(gridColors);

        //interline
        O2Label il = new O2Label("Interline: ");
        interline = newTextField("", 15);
        interlinePlus = newButton("+");
        interlineMinus = newButton("-");
        interlineDefault = newButton(".");

        //example Size
        O2Label jl = new O2Label("Example Size: ");
        exampleSize = newTextField("", 15);
        exampleSizePlus = newButton("+");
        exampleSizeMinus = newButton("-");
        exampleSizeDefault = newButton(".");

        //backgroundColor
        O2Label kl = new O2Label("BackgroundColor:");
        backgroundColor = newButton("");
        backgroundColorWhite = newButton("W");
        backgroundColorNotDrawn = newButton(" ");

        //lineColor
        O2Label ll = new O2Label("Line Color: ");
        lineColor = newButton("");
        lineColorBlack = newButton("B");
        lineColorNotDrawn = newButton(" ");

        //line width
        O2Label nl = new O2Label("Line Width: ");
        lineWidth = newTextField("", 15);
        lineWidthPlus = newButton("+");
        lineWidthMinus = newButton("-");
        lineWidthDefault = newButton(".");

        //border
        O2Label shapeBorderLabel = new O2Label("Shape Border: ");
        shapeBorder = newTextField("", 15);
        shapeBorderPlus = newButton("+");
        shapeBorderMinus = newButton("-");
        shapeBorderDefault = newButton(".");

        //shapeType
        O2Label shapeTypeLabel = new O2Label("Shape Type: ");
        // The shape choices are built by Path; resetComponents later selects the legend's current
        // values in them, and setShapeType turns the selected name back into a number with
        // Path.shapeTypeNumber.
        shapeType = Path.shapeTypeChoice();
        addListenersToChoice(shapeType);

        //shapeVAlign    
        O2Label shapeVAlignLabel = new O2Label("Shape V Align: ");
        shapeVAlign = Path.shapeVAlignChoice(5);
        addListenersToChoice(shapeVAlign);

        //shapeHAlign    
        O2Label shapeHAlignLabel = new O2Label("Shape H Align: ");
        shapeHAlign = Path.shapeHAlignChoice(3);
        addListenersToChoice(shapeHAlign);

        //shapeShadow
        O2Label shapeShadowLabel = new O2Label("Shape Shadow: ");
        shapeShadow = Path.shapeShadowChoice(0);
        addListenersToChoice(shapeShadow);

        //custom legend
        O2Label knl = new O2Label("Custom Legend: ");
        edit = newButton("Edit");
        resetToDefault = newButton("Reset to default");
        // The checkbox is wired by hand with item, mouse and key listeners but not the press
        // listener, so its changes arrive only through itemStateChanged.
        useCustomLegend = new O2Checkbox("Use custom legend", false);
        useCustomLegend.addItemListener(itemListener);
        useCustomLegend.addMouseListener(mouseListener);
        useCustomLegend.addKeyListener(keyListener);

        //undo?
        undoAll = newButton("Undo All");
        // Undo All starts disabled when the drawing has undo-all turned off, which matches
        // setupUndo taking no snapshot in that case.
        undoAll.setEnabled(drawing.getEnableUndoAll());

        //close 
        close = newButton("Close");

        //window closing
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                tryToClose();
            }
        });

        //start up activities
        resetComponents();
        openPDragMouse();

        //add components to panel     
        panel.setLayout(new GridBagLayout());
        O2.constrain(panel, O2.getCorner(),0, 0,  1,1,  0,0,0, GridBagConstraints.WEST);

        O2.constrain(panel, al,           1,  1,  1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, title,        2,  1,  4,1,  0,0,0, 100);
        O2.constrain(panel, titleAmpersand,6, 1,  1,1,  0,0,0, 100);
        O2.constrain(panel, titleTag,     7,  1,  1,1,  0,0,0, 100);
        O2.constrain(panel, order,        1,  2,  1,1,  0,0,0, 100);

        O2.constrain(panel, O2.getCorner(),2, 3,  1,1,  1,0,0, GridBagConstraints.WEST);

        O2.constrain(panel, bl,            1, 4,  7,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, b2l,           1, 5,  1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, xPosition,     2, 5,  4,1,  0,0,0, 100);
        O2.constrain(panel, xPositionPlus, 6, 5,  1,1,  0,0,0, 100);
        O2.constrain(panel, xPositionMinus,7, 5,  1,1,  0,0,0, 100);
        O2.constrain(panel, b3l,           1, 6,  1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, yPosition,     2, 6,  4,1,  0,0,0, 100);
        O2.constrain(panel, yPositionPlus, 6, 6,  1,1,  0,0,0, 100);
        O2.constrain(panel, yPositionMinus,7, 6,  1,1,  0,0,0, 100);

        O2.constrain(panel, O2.getCorner(), 1, 7,  1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, cl,            1, 8,  1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, textColor,     2, 8,  4,1,  0,0,0, 100);
        O2.constrain(panel, textColorBlack,6, 8,  1,1,  0,0,0, 100);
        O2.constrain(panel, textColorNotDrawn,7,8,  1,1,  0,0,0, 100);

        O2.constrain(panel, dl,            1, 9,  1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, font,          2, 9,  6,1,  0,0,0, 100);

        O2.constrain(panel, d2l,           1,10,  1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, fontStyle,     2,10,  6,1,  0,0,0, 100);

        O2.constrain(panel, el,            1,11,  1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, height,        2,11,  3,1,  0,0,0, 100);
        O2.constrain(panel, heightDefault, 5,11,  1,1,  0,0,0, 100);
        O2.constrain(panel, heightPlus,    6,11,  1,1,  0,0,0, 100);
        O2.constrain(panel, heightMinus,   7,11,  1,1,  0,0,0, 100);

        O2.constrain(panel, O2.getCorner(), 1,12,  1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, gl,            1,13,  1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, type,          2,13,  6,1,  0,0,0, 100);

        O2.constrain(panel, il,            1,14,  1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, interline,     2,14,  3,1,  0,0,0, 100);
        O2.constrain(panel, interlineDefault, 5, 14,  1,1,  0,0,0, 100);
        O2.constrain(panel, interlinePlus, 6,14,  1,1,  0,0,0, 100);
        O2.constrain(panel, interlineMinus,7,14,  1,1,  0,0,0, 100);

        O2.constrain(panel, jl,            1,15,  1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, exampleSize,   2,15,  3,1,  0,0,0, 100);
        O2.constrain(panel, exampleSizeDefault, 5, 15,  1,1,  0,0,0, 100);
        O2.constrain(panel, exampleSizePlus,6,15,  1,1,  0,0,0, 100);
        O2.constrain(panel, exampleSizeMinus,7,15,  1,1,  0,0,0, 100);

        O2.constrain(panel, fl,            1,16,  1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, angle,         2,16,  3,1,  0,0,0, 100);
        O2.constrain(panel, angle0,        5,16,  1,1,  0,0,0, 100);
        O2.constrain(panel, anglePlus,     6,16,  1,1,  0,0,0, 100);
        O2.constrain(panel, angleMinus,    7,16,  1,1,  0,0,0, 100);

        O2.constrain(panel, hl,            1,17,  1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, gridColors,    2,17,  6,1,  0,0,0, 100);

        O2.constrain(panel, O2.getCorner(),1,18,  1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, kl,            1,19,  1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, backgroundColor,2,19,  4,1,  0,0,0, 100);
        O2.constrain(panel, backgroundColorWhite,6,19,  1,1,  0,0,0, 100);
        O2.constrain(panel, backgroundColorNotDrawn,7,19,  1,1,  0,0,0, 100);

        O2.constrain(panel, ll,            1,21,  1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, lineColor,     2,21,  4,1,  0,0,0, 100);
        O2.constrain(panel, lineColorBlack,6,21,  1,1,  0,0,0, 100);
        O2.constrain(panel, lineColorNotDrawn,7,21,  1,1,  0,0,0, 100);

        O2.constrain(panel, nl,            1,22,  1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, lineWidth,     2,22,  3,1,  0,0,0, 100);
        O2.constrain(panel, lineWidthDefault,5,22,  1,1,  0,0,0, 100);
        O2.constrain(panel, lineWidthPlus, 6,22,  1,1,  0,0,0, 100);
        O2.constrain(panel, lineWidthMinus,7,22,  1,1,  0,0,0, 100);

        O2.constrain(panel, shapeTypeLabel,1,23,  1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, shapeType,     2,23,  6,1,  0,0,0, 100);

        O2.constrain(panel, shapeVAlignLabel,1,24,  1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, shapeVAlign,   2,24,  6,1,  0,0,0, 100);

        O2.constrain(panel, shapeHAlignLabel,1,25,  1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, shapeHAlign,   2,25,  6,1,  0,0,0, 100);

        O2.constrain(panel, shapeBorderLabel,1,26,  1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, shapeBorder,   2,26,  3,1,  0,0,0, 100);
        O2.constrain(panel, shapeBorderDefault,5,26,  1,1,  0,0,0, 100);
        O2.constrain(panel, shapeBorderPlus, 6,26,  1,1,  0,0,0, 100);
        O2.constrain(panel, shapeBorderMinus,7,26,  1,1,  0,0,0, 100);

        O2.constrain(panel, shapeShadowLabel,1,27,  1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, shapeShadow,   2,27,  6,1,  0,0,0, 100);

        O2.constrain(panel, O2.getCorner(), 1,28,  1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, knl,           1,29,  1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, useCustomLegend,2,29,  4,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, edit,          6,29,  2,1,  0,0,0, 100);
        O2.constrain(panel, resetToDefault,2,30,  4,1,  0,0,0, 100);

        O2.constrain(panel, O2.getCorner(), 1,31,  1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, undoAll,       1,32,  1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(panel, close,         5,32,  3,1,  0,0,0, GridBagConstraints.EAST); 
        O2.constrain(panel, O2.getCorner(), 8,33,  1,1,  0,0,0, GridBagConstraints.WEST);

        // Packs the finished panel into the dialog together with the close button.
        packO2BufferedPanel(panel, close);
    }

    //base component creators
    O2Button newButton(String label) {
        // Buttons get the key listener, the press listener (which acts on a press) and the
        // status-line help.
        O2Button b = new O2Button(label);
        b.addKeyListener(keyListener);
        b.addMouseListener(pressListener);
        b.addMouseListener(mouseListener);
        return b;
    }

    /**
     * Text fields get the action listener for Enter, the Escape key listener and the status-line
     * help, but no press listener.
     */
    O2TextField newTextField(String s) {
        O2TextField tf = new O2TextField(s); 
        tf.addActionListener(actionListener);
        tf.addKeyListener(keyListener);
        tf.addMouseListener(mouseListener);
        return tf;
    }

    O2TextField newTextField(String s, int columns) {
        O2TextField tf = new O2TextField(s, columns);
        tf.addActionListener(actionListener);
        tf.addKeyListener(keyListener);
        tf.addMouseListener(mouseListener);
        return tf;
    }

    /**
     * Choices and the checkbox report through itemListener instead of the press listener, so a
     * selection change is handled as an item event.
     */
    void addListenersToChoice(O2Choice tChoice) {
        tChoice.addItemListener(itemListener);
        tChoice.addKeyListener(keyListener);
        tChoice.addMouseListener(mouseListener);
    }


    //xy position drag
/** 
 * This opens the PDragMouse so the legend's position can be dragged.
 */  
    void openPDragMouse() {
        // The marked lists are cleared first, so after this there is exactly one marked point: the
        // position currently shown in the x and y fields.
        coPlot.markedX.clear();  
        coPlot.markedY.clear();
        coPlot.markedX.add(String2.toDouble(getXPosition()));
        coPlot.markedY.add(String2.toDouble(getYPosition()));
        // Each drag end reports a new x,y; the index argument is ignored, and setXYPosition writes
        // the values, records the macro line and redraws.
        ListenerID2 lidm = new ListenerID2() {
            public void changeTo(int which, double newX, double newY) {
                setXYPosition(newX, newY);
            }
        };
        // Index 0 selects the first, and only, marked point added above.
        pDragMouse = new PDragMouse(coPlot, 0, lidm);
    }

/** 
 * This sets the x,y position of the legend relative to coordinates on graph
 */  
    public String setXYPosition(double x, double y) {
        // Does nothing but return the message when the child dialog refuses to close; the undo
        // snapshot is then taken before any change.
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        if (undoDraw == null) setupUndo();

        // Both coordinates are formatted with String2.gen using 9 as the digit argument, and the
        // rest of the method rereads these texts, so the macro records exactly what the fields
        // show.
        xPosition.setText(String2.gen(x, 9, 0));
        yPosition.setText(String2.gen(y, 9, 0));
        // Updating both old values here keeps later changeXPosition or changeYPosition calls with
        // the same text from adding duplicate macro lines.
        oXPosition = getXPosition();
        oYPosition = getYPosition();
        addToMacro("setXYPosition", getXPosition() + ", " + getYPosition()); 
        // DRAGGED sets both direction bits, so positionAction checks both coordinates and asks for
        // the combined redraw with two deltas.
        positionAction(DRAGGED);
        return "";
    }
/** 
 * This closes the pDragMouse.
 */
    void closePDragMouse() {
        // Relies on openPDragMouse having created pDragMouse; the constructor calls openPDragMouse
        // before the dialog can receive any event.
        pDragMouse.close();
    }

    //reset components
/** 
 * This resets all of the components (e.g., in response to a change in the Drawing)
 */  
    void resetComponents() {
        // Every control is reloaded from graph.legend, so this also serves after an undo, when
        // graph points at a freshly built object.
        title.setText(graph.legend.getTitle());

        // getXY fills legend.positionX and positionY, which are read on the next two lines.
        graph.legend.getXY();
        xPosition.setText(String2.gen(graph.legend.positionX, 9, 0));
        yPosition.setText(String2.gen(graph.legend.positionY, 9, 0));

        // Each color's integer is turned into its name for the button label, which later code
        // treats as the current color.
        tColor = graph.legend.getTextColor();
        textColor.setLabel(Color2.intToName(tColor));

        O2.select(font, graph.legend.getFont());
        O2.select(fontStyle, graph.legend.getFontStyle());
        height.setText(String2.gen(graph.legend.getHeight(), 13, 0));

        angle.setText(String2.gen(graph.legend.getAngle(), 13, 0));
        O2.select(type, graph.legend.getType());
        O2.select(gridColors, graph.legend.getGridColors());
        interline.setText(String2.gen(graph.legend.getInterline(), 13, 0));
        exampleSize.setText(String2.gen(graph.legend.getExampleSize(), 13, 0));

        tColor = graph.legend.getBackgroundColor();
        backgroundColor.setLabel(Color2.intToName(tColor));

        tColor = graph.legend.getLineColor();
        lineColor.setLabel(Color2.intToName(tColor));
        lineWidth.setText(String2.gen(graph.legend.getLineWidth(), 13, 0));

        shapeBorder.setText(String2.gen(graph.legend.getShapeBorder(), 13, 0));    
        // Shape type is stored as a number, so its name is looked up with Path.shapeTypeName
        // before selection; the alignment and shadow values are selected directly.
        O2.select(shapeType, Path.shapeTypeName(graph.legend.getShapeType()));
        O2.select(shapeVAlign, graph.legend.getShapeVAlign());
        O2.select(shapeHAlign, graph.legend.getShapeHAlign());
        O2.select(shapeShadow, graph.legend.getShapeShadow());

        useCustomLegend.setState(graph.legend.getUseCustomLegend());

        // Shows the message stored by setError, then clears it so the next reset does not show it
        // again.
        if (error.length() > 0) {
            GUI.showBadNewsDialog(coPlot, this, error, true, coPlot.getScreenFontSize());
            error = "";
        }
    }

    //title //////////////////////////////////////////////////////////////////////////
/** 
 * This sets graph.legend's title with tTitle.
 *
 * @param tTitle
 */ 
    public String setTheTitle(String tTitle) { 
        // The title is not validated; the raw text goes into the field, into oTitle and into the
        // redraw request as its only argument.
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        title.setText(tTitle);
        oTitle = tTitle;
        addToMacro("setTheTitle", String2.quote(tTitle));
        coPlot.redraw(1700, new String[]{tTitle});
        return "";
    }
/** 
 * This changes the title TextField (but not a PDraw graph legend).
 */  
    public String changeTheTitle(String newTitle) {
        // Updates only the field and the macro record, without a redraw; a repeated identical
        // title adds no macro line, because oTitle is compared first.
        title.setText(newTitle);
        if (!newTitle.equals(oTitle))
            addToMacro("changeTheTitle", String2.quote(newTitle));
        oTitle= newTitle;
        return "";
    }
/** 
 * This returns the graph.legend title.
 *
 * @return the graph.legend title
 */ 
    public String getTheTitle() {
        return title.getText();
    }
/** 
 * This opens PDEntity for adding symbols to the title.
 */  
    public String pressTitleAmpersand() {
        // Whatever dialog rDialog held is closed first; the entity dialog then becomes the one
        // tracked child, placed to the left of this window and editing the title field directly.
        String oops = tryToCloseRDialog(rDialog);       
        if (oops.length() > 0)
            return oops;
        rDialog = new PDEntity(coPlot, this, title);
        O2.showLeftWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }
/** 
 * This opens DInsertTag for inserting tags in the title.
 */ 
    public String pressTitleTag() {
        String oops = tryToCloseRDialog(rDialog);       
        if (oops.length() > 0)
            return oops;
        rDialog = new DInsertTag(coPlot, this, title);
        O2.showLeftWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }


    //order
    public String pressOrder() {
        // The macro line is written before the dialog opens, so replay reopens the order dialog
        // before any pdGraphLegendOrder. call is forwarded to it.
        String oops = tryToCloseRDialog(rDialog);       
        if (oops.length() > 0)
            return oops;
        addToMacro("pressOrder", "");
        rDialog = new PDGraphLegendOrder(coPlot, this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    //font ///////////////////////////////////////////////////////////////////////
/** 
 * This sets the fontNumber of graph.legend's font.  
 *
 * @param tFontNumber
 */ 
    public String setFontNumber(int tFontNumber) {
        String oops = tryToCloseRDialog(rDialog);       
        if (oops.length() > 0)
            return oops;
        // Selects by index; the redraw argument is read back from the choice afterward, so it
        // carries the index actually selected.
        O2.select(font, tFontNumber);
        addToMacro("setFontNumber", "" + tFontNumber);
        coPlot.redraw(1701, new String[]{"" + font.getSelectedIndex()});
        return "";
    }
/** 
 * This returns the fontNumber of graph.legend's font.
 *
 * @return the fontNumber of graph.legend's font
 */ 
    public int getFontNumber() {
        return font.getSelectedIndex();
    }

    //x position /////////////////////////////////////////////////////////////////////
/** 
 * For user macros: 
 * This sets xPosition of the legend.  In dataCoordinates.
 *
 * @param tXPosition
 * @return "" if ok, or an error message.
 */ 
    public String setXPosition(String tXPosition) { 
        // Records the text as given, quoted, then applies it through lowSetXPosition, which the
        // press buttons share.
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("setXPosition", String2.quote(tXPosition));
        return lowSetXPosition(tXPosition);
    }

    /**
     * Also called by the press buttons, which record their own macro line, so this path never
     * records setXPosition.
     */
    String lowSetXPosition(String tXPosition) {
        xPosition.setText(tXPosition);  //do 1st, so positionAction will see result 
        oXPosition= tXPosition;
        positionAction(MOVED_X);
        return "";
    }

/** 
 * This changes the xPosition TextField (but not a PDraw graph legend).
 */  
    public String changeXPosition(String newXPosition) {
        // Rewrites the field and macro record only; the legend moves when the text is applied
        // through setXPosition, Enter or a drag.
        xPosition.setText(newXPosition);
        if (!newXPosition.equals(oXPosition))
            addToMacro("changeXPosition", String2.quote(newXPosition));
        oXPosition= newXPosition;
        return "";
    }

/** 
 * This returns xPosition of the legend.  In dataCoordinates.
 *
 * @return the xPosition of the legend, in dataCoordinates.
 */ 
    public String getXPosition() {
        return xPosition.getText();
    }
    //x position increase
/** 
 * This increases xPosition.
 */  
    public String pressXPositionPlus() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressXPositionPlus", "");
        // The new text comes from String2.biggerDouble using the drawing's grid size, and is
        // applied through the shared low setter so the press appears once in the macro.
        String result = lowSetXPosition(String2.biggerDouble(1e300,
            drawing.getGridSize(), getXPosition()));
        return result; 
    }
    //x position decrease 
/** 
 * This decreases xPosition.
 */  
    public String pressXPositionMinus() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressXPositionMinus", "");
        // Mirrors the plus button, taking the new text from String2.smallerDouble with the same
        // grid size.
        String result = lowSetXPosition(String2.smallerDouble(1e300,
            drawing.getGridSize(), getXPosition()));
        return result;
    }

    //y position /////////////////////////////////////////////////////////////////////
/** 
 * For user macros: 
 * This sets yPosition of the legend.  In dataCoordinates.
 *
 * @param newYPosition
 * @return "" if ok, or an error message.
 */ 
    public String setYPosition(String newYPosition) { 
        // Same steps as setXPosition, applied to the y field with MOVED_Y.
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("setYPosition", String2.quote(newYPosition));
        return lowSetYPosition(newYPosition);
    }

    /**
     * The old y value is stored before the move, so a later changeYPosition with the same text
     * adds no macro line.
     */
    String lowSetYPosition(String newYPosition) {
        yPosition.setText(newYPosition);  //do 1st, so positionAction will see result 
        oYPosition = newYPosition;
        positionAction(MOVED_Y);
        return "";
    }

/** 
 * This changes the yPosition TextField (but not a PDraw graph legend).
 */  
    public String changeYPosition(String newYPosition) {
        yPosition.setText(newYPosition);
        if (!newYPosition.equals(oYPosition))
            addToMacro("changeYPosition", String2.quote(newYPosition));
        oYPosition = newYPosition;
        return "";
    }

/** 
 * This returns yPosition of the legend.  In dataCoordinates.
 *
 * @return the yPosition of the legend, in dataCoordinates.
 */ 
    public String getYPosition() {
        return yPosition.getText();
    }
    //y position increase
/** 
 * This increases yPosition.
 */  
    public String pressYPositionPlus() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressYPositionPlus", "");
        // Mirrors pressXPositionPlus for y.
        String result = lowSetYPosition(String2.biggerDouble(1e300,
            drawing.getGridSize(), getYPosition()));
        return result; 
    }
    //y position decrease 
/** 
 * This decreases yPosition.
 */  
    public String pressYPositionMinus() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressYPositionMinus", "");
        String result = lowSetYPosition(String2.smallerDouble(1e300,
            drawing.getGridSize(), getYPosition()));
        return result;
    }

    //positionAction
    static final int MOVED_X = 1, MOVED_Y = 2, DRAGGED = MOVED_X + MOVED_Y;
    /**
     * Turns the text in the position fields into a move of the legend by the difference from its
     * current position, then rebuilds the drag marker at the new place.
     */
    void positionAction(int whichDirection) {
        // The drag marker is closed first and reopened at the end, so it is rebuilt from the
        // fields' final text.
        closePDragMouse();
        String xPos = getXPosition();
        String yPos = getYPosition();
        double X = String2.toDouble(xPos);
        double Y = String2.toDouble(yPos);
        // Any pending redraw is canceled before the legend position is read for the difference.
        coPlot.cancelRedraw();

        double deltaX = 0, deltaY = 0;
        // A coordinate of 1e295 or more in the direction that moved makes the field show the
        // legend's default position instead; X and Y were read earlier, so the difference below
        // still uses the large value.
        if ((whichDirection & MOVED_X) == MOVED_X &&  X >= 1e295) {
            graph.legend.getDefaultXY();
            xPosition.setText(String2.gen(graph.legend.positionX, 9, 0));    
        }
        if ((whichDirection & MOVED_Y) == MOVED_Y && Y >= 1e295) {
            graph.legend.getDefaultXY();
            yPosition.setText(String2.gen(graph.legend.positionY, 9, 0));    
        }
        // Reloads positionX and positionY, so the differences below are measured from where the
        // legend stands now.
        graph.legend.getXY();
        // Values above 1e295 are passed through unchanged instead of as a difference. Example:
        // legend at x 10 and field 12 gives deltaX 2, sent as the text of 2.
        if (X > 1e295) deltaX = X; //pass as new values
        else deltaX = X - graph.legend.positionX;
        if (Y > 1e295) deltaY = Y;
        else deltaY = Y - graph.legend.positionY;

        // Each direction has its own redraw request: x only, y only, or both deltas for a drag.
        if (whichDirection == MOVED_X) {
            coPlot.redraw(1712, new String[]{String2.gen(deltaX, 9, 0)}); 
        } else if (whichDirection == MOVED_Y) {
            coPlot.redraw(1713, new String[]{String2.gen(deltaY, 9, 0)}); 
        } else if (whichDirection == DRAGGED) {
            coPlot.redraw(1799, new String[]{String2.gen(deltaX, 9, 0), String2.gen(deltaY, 9, 0)}); 
        }
        openPDragMouse();
    }    

    //textColor //////////////////////////////////////////////////////////////////////

    /** 
     * This sets the text color of graph.legend.
     *
     * @param colorName   The name of the text's color e.g., red
     */
    String setTextColor(String colorName) {
        // Package-level helper without a macro record or child-dialog check; the press methods do
        // those before calling it, and the label set here is what getTextColor later returns.
        textColor.setLabel(colorName);
        coPlot.redraw(1709, new String[]{"" + Color2.nameToInt(colorName)});
        return "";
    }
    /** 
     * This returns the text color of graph.legend.
     *
     * @return the text color of graph.legend.
     */  
    public String getTextColor() {
        return textColor.getLabel();
    }
    /**
     * Records the press, not the color, so replay repeats the button action; the name black is
     * converted to an integer in setTextColor for the redraw.
     */
    public String pressTextColorBlack() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressTextColorBlack", "");
        setTextColor("black");
        return "";
    }
    public String pressTextColorNotDrawn() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressTextColorNotDrawn", "");
        setTextColor("notDrawn");
        return "";
    }
    public String pressTextColor() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressTextColor", "");
        // The color dialog starts from the integer of the current label and becomes the tracked
        // child, so later color presses or sub-dialog calls close or reuse it.
        rDialog = new PDGraphLegendTC(this, Color2.nameToInt(textColor.getLabel()));
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    //font style /////////////////////////////////////////////////////////////////////
/** 
 * This sets the fontStyle of graph.legend's font.  
 *
 * @param tFontStyle
 */ 
    public String setFontStyle(String tFontStyle) {
        String oops = tryToCloseRDialog(rDialog);       
        if (oops.length() > 0)
            return oops;
        // Selects by the style's name and sends the resulting index to redraw, while the macro
        // records the name.
        O2.select(fontStyle, tFontStyle);
        addToMacro("setFontStyle", String2.quote(tFontStyle));
        coPlot.redraw(1702, new String[]{"" + fontStyle.getSelectedIndex()});
        return "";
    }

/** 
 * This returns the fontStyle of graph.legend's font.
 *
 * @return the fontStyle of graph.legend's font
 */ 
    public String getFontStyle() {
        return fontStyle.getSelectedItem();
    }


    //height /////////////////////////////////////////////////////////////////////
/** 
 * For user macros: 
 * This sets the height of graph.legend's font.
 *
 * @param tHeight
 */ 
    public String setTheHeight(String tHeight) { 
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("setTheHeight", String2.quote(tHeight));
        return lowSetTheHeight(tHeight);
    }
    String lowSetTheHeight(String tHeight) {
        // Text is parsed, passed through GraphLegend.validateHeight and reformatted with
        // String2.gen, so the field, oHeight and the redraw argument all hold the same normalized
        // text.
        oHeight = String2.gen(GraphLegend.validateHeight(String2.toDouble(tHeight)), 
            13, 0);
        height.setText(oHeight);
        coPlot.redraw(1703, new String[]{oHeight});
        return "";
    }

/** 
 * This changes the height TextField (but not a PDraw graph legend).
 */  
    public String changeHeight(String newHeight) {
        // A text differing from oHeight is recorded; the legend keeps its height until the text is
        // applied.
        height.setText(newHeight);
        if (!newHeight.equals(oHeight))
            addToMacro("changeHeight", String2.quote(newHeight));
        oHeight = newHeight;
        return "";
    }

/** 
 * This returns the height of graph.legend's font.
 *
 * @return the height of graph.legend's font
 */ 
    public String getTheHeight() {
        return height.getText();
    }
/** 
 * This increases the height of graph.legend's font.
 */  
    public String pressHeightPlus() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressHeightPlus", "");
        // String2.bigger works on the field text and its result goes through the same validation
        // as typed input.
        String result = lowSetTheHeight(String2.bigger(getTheHeight()));
        return result;
    }
/** 
 * This decreases the height of graph.legend's font.
 */  
    public String pressHeightMinus() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressHeightMinus", "");
        String result = lowSetTheHeight(String2.smaller(getTheHeight()));
        return result;
    }
/** 
 * This resets graph.legend's font height to default value.
 */  
    public String pressHeightDefault() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressHeightDefault", "");
        // A single dot goes down the same validation path as typed text, so the default value
        // comes from GraphLegend.validateHeight.
        String result = lowSetTheHeight(".");
        return result;
    }

    //angle /////////////////////////////////////////////////////////////////////
/** 
 * For user macros: 
 * This sets the angle of graph.legend's text.
 *
 * @param tAngle
 */ 
    public String setAngle(String tAngle) { 
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("setAngle", String2.quote(tAngle));
        return lowSetAngle(tAngle);
    }
    String lowSetAngle(String tAngle) {
        // Same normalization as height, using GraphLegend.validateAngle; the validated text is
        // also what the redraw receives.
        oAngle = String2.gen(GraphLegend.validateAngle(String2.toDouble(tAngle)), 
            13, 0);
        angle.setText(oAngle);
        coPlot.redraw(1704, new String[]{oAngle});
        return "";
    }

/** 
 * This changes the angle TextField (but not a PDraw graph legend).
 */  
    public String changeAngle(String newAngle) {
        angle.setText(newAngle);
        if (!newAngle.equals(oAngle))
            addToMacro("changeAngle", String2.quote(newAngle));
        oAngle = newAngle;
        return "";
    }

/** 
 * This returns the angle of graph.legend's text.
 *
 * @return the angle of graph.legend's text.
 */ 
    public String getAngle() {
        return angle.getText();
    }
/** 
 * This increases graph.legend's angle.
 */  
    public String pressAnglePlus() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressAnglePlus", "");
        // The step comes from String2.biggerAngle; the result is normalized by lowSetAngle like
        // any typed angle.
        String result = lowSetAngle(String2.biggerAngle(getAngle()));
        return result;
    }
/** 
 * This decreases graph.legend's angle.
 */  
    public String pressAngleMinus() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressAngleMinus", "");
        String result = lowSetAngle(String2.smallerAngle(getAngle()));
        return result;
    }
/** 
 * This resets graph.legend's angle to 0.
 */  
    public String pressAngle0() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressAngle0", "");
        // Zero is passed as text and still goes through validateAngle before it is shown and
        // drawn.
        String result = lowSetAngle("0");
        return result;
    }

    //type /////////////////////////////////////////////////////////////////////
/** 
 * This sets the type of graph.legend's type.  
 *
 * @param tType
 */ 
    public String setType(String tType) {
        String oops = tryToCloseRDialog(rDialog);       
        if (oops.length() > 0)
            return oops;
        // Selects by item name; the redraw receives the index, which follows the Horizontal,
        // Vertical, Interlaced order.
        O2.select(type, tType);
        addToMacro("setType", String2.quote(tType));
        // Passes the position of the selected item in the list, not its text.
        coPlot.redraw(1705, new String[]{"" + type.getSelectedIndex()});
        return "";
    }

/** 
 * This returns the type of graph.legend's type.
 *
 * @return the type of graph.legend's type
 */ 
    public String getType_2() {
        return type.getSelectedItem();
    }

    //gridColors /////////////////////////////////////////////////////////////////////

    public String setGridColors(String tGridColors) {
        String oops = tryToCloseRDialog(rDialog);       
        if (oops.length() > 0)
            return oops;
        O2.select(gridColors, tGridColors);
        addToMacro("setGridColors", String2.quote(tGridColors));
        // The redraw gets the selected index, while the macro keeps the name, so replay does not
        // depend on the list order.
        coPlot.redraw(1714, 
            new String[]{"" + gridColors.getSelectedIndex()});
        return "";
    }

    public String getGridColors() {
        return gridColors.getSelectedItem();
    }

    //interline /////////////////////////////////////////////////////////////////////
/** 
 * For user macros: 
 * This sets the interline of graph.legend's interline.
 *
 * @param tInterline
 */ 
    public String setInterline(String tInterline) { 
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("setInterline", String2.quote(tInterline));
        return lowSetInterline(tInterline);
    }
    String lowSetInterline(String tInterline) {
        // Normalized through GraphLegend.validateInterline, so the field shows the validated value
        // and not the raw text.
        oInterline = String2.gen(GraphLegend.validateInterline(String2.toDouble(tInterline)), 
             13, 0); 
        interline.setText(oInterline);
        coPlot.redraw(1706, new String[]{oInterline});
        return "";
    }

/** 
 * This changes the interline TextField (but not a PDraw graph legend).
 */  
    public String changeInterline(String newInterline) {
        interline.setText(newInterline);
        if (!newInterline.equals(oInterline))
            addToMacro("changeInterline", String2.quote(newInterline));
        oInterline = newInterline;
        return "";
    }

/** 
 * This returns the interline of graph.legend's interline.
 *
 * @return the interline of graph.legend's interline
 */ 
    public String getInterline() {
        return interline.getText();
    }
/** 
 * This increases graph.legend's interline.
 */  
    public String pressInterlinePlus() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressInterlinePlus", "");
        // The press is recorded by its own name, so the new value is computed again on replay from
        // the field's text at that time.
        String result = lowSetInterline(String2.bigger(getInterline()));
        return result;
    }
/** 
 * This decreases graph.legend's interline.
 */  
    public String pressInterlineMinus() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressInterlineMinus", "");
        String result = lowSetInterline(String2.smaller(getInterline()));
        return result;
    }

/** 
 * This resets graph.legend's interline to default value.
 */  
    public String pressInterlineDefault() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressInterlineDefault", "");
        // A dot is passed through the interline validation, which decides the default.
        String result = lowSetInterline(".");
        return result;
    }

    //exampleSize /////////////////////////////////////////////////////////////////////
/** 
 * For user macros: 
 * This sets the exampleSize of graph.legend's exampleSize.
 *
 * @param tExampleSize
 */ 
    public String setExampleSize(String tExampleSize) { 
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("setExampleSize", String2.quote(tExampleSize));
        return lowSetExampleSize(tExampleSize);
    }
    String lowSetExampleSize(String tExampleSize) {
        // Same validate-format-redraw sequence as the other numeric fields, using
        // GraphLegend.validateExampleSize.
        oExampleSize = String2.gen(GraphLegend.validateExampleSize(String2.toDouble(tExampleSize)), 
            13, 0);
        exampleSize.setText(oExampleSize);
        coPlot.redraw(1707, new String[]{oExampleSize});
        return "";
    }
/** 
 * This changes the exampleSize TextField (but not a PDraw graph legend).
 */  
    public String changeExampleSize(String newExampleSize) {
        exampleSize.setText(newExampleSize);
        if (!newExampleSize.equals(oExampleSize))
            addToMacro("changeExampleSize", String2.quote(newExampleSize));
        oExampleSize = newExampleSize;
        return "";
    }

/** 
 * This returns the exampleSize of graph.legend's exampleSize.
 *
 * @return the exampleSize of graph.legend's exampleSize
 */ 
    public String getExampleSize() {
        return exampleSize.getText();
    }
/** 
 * This increases graph.legend's exampleSize.
 */  
    public String pressExampleSizePlus() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressExampleSizePlus", "");
        String result = lowSetExampleSize(String2.bigger(getExampleSize()));
        return result;
    }
/** 
 * This decreases graph.legend's exampleSize.
 */  
    public String pressExampleSizeMinus() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressExampleSizeMinus", "");
        String result = lowSetExampleSize(String2.smaller(getExampleSize()));
        return result;
    }

/** 
 * This resets graph.legend's exampleSize to default value.
 */  
    public String pressExampleSizeDefault() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressExampleSizeDefault", "");
        // Uses the dot, like the other default buttons; validateExampleSize decides the value.
        String result = lowSetExampleSize(".");
        return result;
    }

    //backgroundColor /////////////////////////////////////////////////////////////////

    String setBackgroundColor(String colorName) {
        // The background button label is the stored state; the redraw receives the color's integer
        // from Color2.nameToInt.
        backgroundColor.setLabel(colorName);
        coPlot.redraw(1710, new String[]{"" + Color2.nameToInt(colorName)});
        return "";
    }

    public String getBackgroundColor() {
        return backgroundColor.getLabel();
    }

    public String pressBackgroundColorWhite() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressBackgroundColorWhite", "");
        // The macro records the button press, and the named color white becomes both label and
        // redraw argument.
        setBackgroundColor("white");
        return "";
    }
    public String pressBackgroundColorNotDrawn() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressBackgroundColorNotDrawn", "");
        setBackgroundColor("notDrawn");
        return "";
    }
    public String pressBackgroundColor() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressBackgroundColor", "");
        // Opens the background color dialog seeded with the integer of the current label; it
        // replaces any previous child dialog.
        rDialog = new PDGraphLegendBC(this, Color2.nameToInt(backgroundColor.getLabel()));
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    //lineColor /////////////////////////////////////////////////////////////////////
    String setLineColor(String colorName) {
        // Same pattern as the text color: the label is the state, and the redraw gets the integer
        // form of the name.
        lineColor.setLabel(colorName);
        coPlot.redraw(1711, new String[]{"" + Color2.nameToInt(colorName)});
        return "";
    }
    public String getLineColor() {
        return lineColor.getLabel();
    }
    public String pressLineColorBlack() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressLineColorBlack", "");
        setLineColor("black");
        return "";
    }
    public String pressLineColorNotDrawn() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressLineColorNotDrawn", "");
        setLineColor("notDrawn");
        return "";
    }
    public String pressLineColor() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressLineColor", "");
        // The line color dialog is tracked in rDialog like the other color dialogs, so a new press
        // or a forwarded call finds it there.
        rDialog = new PDGraphLegendLC(this, Color2.nameToInt(lineColor.getLabel()));
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    //lineWidth /////////////////////////////////////////////////////////////////////
/** 
 * For user macros: 
 * This sets the lineWidth of graph.legend's lineWidth.
 *
 * @param tLineWidth
 */ 
    public String setLineWidth(String tLineWidth) { 
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("setLineWidth", String2.quote(tLineWidth));
        return lowSetLineWidth(tLineWidth);
    }

    String lowSetLineWidth(String tLineWidth) {
        // Normalized through GraphLegend.validateLineWidth before the field, oLineWidth and the
        // redraw argument are set.
        oLineWidth = String2.gen(GraphLegend.validateLineWidth(String2.toDouble(tLineWidth)), 
            13, 0);
        lineWidth.setText(oLineWidth);
        coPlot.redraw(1708, new String[]{oLineWidth});
        return "";
    }

/** 
 * This changes the lineWidth TextField (but not a PDraw graph legend).
 */  
    public String changeLineWidth(String newLineWidth) {
        lineWidth.setText(newLineWidth);
        if (!newLineWidth.equals(oLineWidth))
            addToMacro("changeLineWidth", String2.quote(newLineWidth));
        oLineWidth = newLineWidth;
        return "";
    }

/** 
 * This returns the lineWidth of graph.legend's lineWidth.
 *
 * @return the lineWidth of graph.legend's lineWidth
 */ 
    public String getLineWidth() {
        return lineWidth.getText();
    }
/** 
 * This increases graph.legend's lineWidth.
 */  
    public String pressLineWidthPlus() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressLineWidthPlus", "");
        // Computed from the current field text by String2.bigger, then validated like typed input.
        String result = lowSetLineWidth(String2.bigger(getLineWidth()));
        return result;
    }
/** 
 * This decreases graph.legend's lineWidth.
 */  
    public String pressLineWidthMinus() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressLineWidthMinus", "");
        String result = lowSetLineWidth(String2.smaller(getLineWidth()));
        return result;
    }

/** 
 * This resets graph.legend's lineWidth to default value.
 */  
    public String pressLineWidthDefault() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressLineWidthDefault", "");
        // The dot goes through validateLineWidth, which settles the default value.
        String result = lowSetLineWidth(".");
        return result;
    }


    //shapeType /////////////////////////////////////////////////////////////////////
    public String setShapeType(String tShapeType) {
        String oops = tryToCloseRDialog(rDialog);       
        if (oops.length() > 0)
            return oops;
        // Selects by name; the redraw gets Path.shapeTypeNumber of the selected name, unlike the
        // other choices, which send their index.
        O2.select(shapeType, tShapeType);
        addToMacro("setShapeType", String2.quote(tShapeType));
        coPlot.redraw(1715, 
            new String[]{"" + Path.shapeTypeNumber(getShapeType())});
        return "";
    }

    public String getShapeType() {
        return shapeType.getSelectedItem();
    }

    //shapeBorder /////////////////////////////////////////////////////////////////////
/** 
 * For user macros: 
 * This sets the shapeBorder of graph.legend's shapeBorder.
 *
 * @param tShapeBorder
 */ 
    public String setShapeBorder(String tShapeBorder) { 
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("setShapeBorder", String2.quote(tShapeBorder));
        return lowSetShapeBorder(tShapeBorder);
    }

    String lowSetShapeBorder(String tShapeBorder) {
        // Normalized through GraphLegend.validateShapeBorder before display and redraw.
        oShapeBorder = String2.gen(GraphLegend.validateShapeBorder(String2.toDouble(tShapeBorder)), 
            13, 0);
        shapeBorder.setText(oShapeBorder);
        coPlot.redraw(1721, new String[]{oShapeBorder});
        return "";
    }

/** 
 * This changes the shapeBorder TextField (but not a PDraw graph legend).
 */  
    public String changeShapeBorder(String newShapeBorder) {
        shapeBorder.setText(newShapeBorder);
        if (!newShapeBorder.equals(oShapeBorder))
            addToMacro("changeShapeBorder", String2.quote(newShapeBorder));
        oShapeBorder = newShapeBorder;
        return "";
    }

/** 
 * This returns the shapeBorder of graph.legend's shapeBorder.
 *
 * @return the shapeBorder of graph.legend's shapeBorder
 */ 
    public String getShapeBorder() {
        return shapeBorder.getText();
    }
/** 
 * This increases graph.legend's shapeBorder.
 */  
    public String pressShapeBorderPlus() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressShapeBorderPlus", "");
        String result = lowSetShapeBorder(String2.bigger(getShapeBorder()));
        return result;
    }
/** 
 * This decreases graph.legend's shapeBorder.
 */  
    public String pressShapeBorderMinus() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressShapeBorderMinus", "");
        String result = lowSetShapeBorder(String2.smaller(getShapeBorder()));
        return result;
    }

/** 
 * This resets graph.legend's shapeBorder to 1.
 */  
    public String pressShapeBorderDefault() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressShapeBorderDefault", "");
        // Passes the text 1 rather than a dot, so this default is fixed here and still validated.
        String result = lowSetShapeBorder("1");
        return result;
    }

    //shapeVAlign /////////////////////////////////////////////////////////////////////
    public String setShapeVAlign(String tShapeVAlign) {
        String oops = tryToCloseRDialog(rDialog);       
        if (oops.length() > 0)
            return oops;
        // Selection by name; the redraw receives the index of the selected alignment.
        O2.select(shapeVAlign, tShapeVAlign);
        addToMacro("setShapeVAlign", String2.quote(tShapeVAlign));
        coPlot.redraw(1716, 
            new String[]{"" + shapeVAlign.getSelectedIndex()});
        return "";
    }

    public String getShapeVAlign() {
        return shapeVAlign.getSelectedItem();
    }

    //shapeHAlign /////////////////////////////////////////////////////////////////////
    public String setShapeHAlign(String tShapeHAlign) {
        String oops = tryToCloseRDialog(rDialog);       
        if (oops.length() > 0)
            return oops;
        O2.select(shapeHAlign, tShapeHAlign);
        addToMacro("setShapeHAlign", String2.quote(tShapeHAlign));
        // Like the vertical alignment, the redraw gets the index and the macro gets the name.
        coPlot.redraw(1717, 
            new String[]{"" + shapeHAlign.getSelectedIndex()});
        return "";
    }

    public String getShapeHAlign() {
        return shapeHAlign.getSelectedItem();
    }

    //shapeShadow /////////////////////////////////////////////////////////////////////
    public String setShapeShadow(String tShapeShadow) {
        String oops = tryToCloseRDialog(rDialog);       
        if (oops.length() > 0)
            return oops;
        O2.select(shapeShadow, tShapeShadow);
        addToMacro("setShapeShadow", String2.quote(tShapeShadow));
        // Shadow style is sent to redraw by its index in the choice built by Path.
        coPlot.redraw(1718, 
            new String[]{"" + shapeShadow.getSelectedIndex()});
        return "";
    }

    public String getShapeShadow() {
        return shapeShadow.getSelectedItem();
    }

    //useCustomLegend /////////////////////////////////////////////////////////////////////
/** 
 * This sets if the custom legend should be shown
 *
 * @param state (true or false)
 */
    public String setUseCustomLegend(boolean state) {
        String oops = tryToCloseRDialog(rDialog);       
        if (oops.length() > 0)
            return oops;
        // Sets the checkbox to match even when called from a macro, then sends the boolean as text
        // to redraw.
        useCustomLegend.setState(state);
        addToMacro("setUseCustomLegend", "" + state);
        coPlot.redraw(1720, new String[]{"" + state});
        return "";
    }
    public boolean getUseCustomLegend() {
        return useCustomLegend.getState();
    }

    //edit /////////////////////////////////////////////////////////////////////
/** 
 * This opens a CoText window with graph.legend's customLegendText. 
 */  
    public String pressEdit() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressEdit", "");

        // A visible editor is only brought to the front; otherwise a text window is obtained from
        // coPlot, loaded and shown.
        if (coText != null && coText.isVisible()) {
            coText.requestFocus();

        } else {
            O2.setWaitCursor(this);
            coPlot.cancelRedraw();
            // The editor is cleared with fileNew before the legend's custom text is added, so no
            // earlier content is kept.
            coText = coPlot.getCoText();
            coText.fileNew();
            coText.add(graph.legend.getCustomLegendText());
            // The directory comes from the system property named cohort, and the file name is
            // fixed, so saved text is found under that name.
            coText.setFileDirectory(System.getProperty("cohort"));
            coText.setFileName("CustomLegend");
            // When the editor reports a change, the full name it passes is sent to redraw as the
            // only argument.
            coText.setListenerS(new ListenerS() {
                public void changeTo(String fullName) {
                    coPlot.redraw(1719, new String[]{fullName});
                }
            });
            coText.setVisible(true);
            O2.setDefaultCursor(this);
        }
        return "";
    }

    //reset to default /////////////////////////////////////////////////////////////////////
/** 
 * This resets the custom legend to the default legend.  
 */  
    public String pressResetToDefault() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressResetToDefault", "");
        // The editor is refilled with the standard legend text only when one exists; the redraw
        // below runs either way.
        if (coText != null) {
            coText.fileNew();
            coText.setFileName("Custom Legend");
            coText.add(graph.legend.generateStandardText());
            if (coText.isVisible()) {
                coText.redraw();
                coText.requestFocus();
            }
        }
        // Sent with an empty argument array, so the custom legend reset reaches the drawing even
        // with no editor open.
        coPlot.redraw(1780, new String[]{});        
        return "";
    }

    //undoAll /////////////////////////////////////////////////////////////////////
/** 
 * This does a draw undo (revert to previous versions)
 *   (and resets all the components to reflect this draw).
 */  
    public String pressUndoAll() {
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        addToMacro("pressUndoAll", "");
        coPlot.cancelRedraw();        
        // No snapshot means setupUndo found undo-all disabled; the status line says so and nothing
        // changes.
        if (undoDraw == null) { 
            coPlot.setStatusLine(coPlot.pTranslate.nothingToUndo());
            return "";
        }
        O2.setWaitCursor(this);
        // Zoom and center are saved first, because drawing.reset and the reload below change them;
        // they are restored at the end.
        double oldZoom = drawing.getZoom();
        double oldX = coPlot.getCenterX();
        double oldY = coPlot.getCenterY();
        // The drawing is cleared before the saved draw bytes are parsed back in, so nothing from
        // the edited state remains.
        drawing.reset();
        FileInput fileInputStream = new FileInput();        
        // Reads only the first getSize bytes of the backing array, which hold the snapshot taken
        // by setupUndo.
        fileInputStream.open(new ByteArrayInputStream(undoDraw.ar, 0, undoDraw.getSize()));
        drawing.processDraw(fileInputStream);
        // The picked state saved with the snapshot is put back after the reload, so the same
        // objects stay selected.
        drawing.setPickedArray(undoPicked);
        closePDragMouse();
        // The drag marker belongs to the old drawing, so it is closed before the graph is
        // replaced; a null graph ends the dialog instead.
        graph = pdEditGraph.resetCGraph();
        if (graph == null) {
            GUI.showBadNewsDialog(coPlot, this, MustBe.notNull(
                "PDGraphLegend.undo", "graph"), true, coPlot.getScreenFontSize());
            tryToClose();
            return "";
        }
        // Reloads every control from the new graph and rebuilds the drag marker at its position.
        resetComponents();
        openPDragMouse();
        O2.setDefaultCursor(this);
        coPlot.setZoomCenter(oldZoom, oldX, oldY);
        return "";
    }

/** 
 * If undo is enabled, this stores the current draw and picked array
 * so pressUndoAll can return to them.
 */
    public String setupUndo() {
        // Captures the current draw as bytes and the picked array, but only when undo-all is on;
        // otherwise undoDraw stays null and callers keep calling this before each change.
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

    //closing /////////////////////////////////////////////////////////////////////
/** 
 * This closes this window, unless a dialog on top of it can't be closed.
 */  
    public String tryToClose() {
        // A non-empty message means the child dialog refused to close, and this window stays open.
        String oops = tryToCloseRDialog(rDialog);
        if (oops.length() > 0)
            return oops;
        lowClose();
        return ""; 
    }

/** 
 * This closes this window (already checked if ready to close).
 */  
    public void lowClose() {
        // The drag marker is closed and focus returned to the parent before the base class closes
        // the window.
        closePDragMouse();
        pdEditGraph.requestFocus();
        super.lowClose();
    }


      public void addToMacro(String method, String parameters) {
          // The prefix makes each recorded name match the form the parent routes back to
          // processMethod.
          pdEditGraph.addToMacro("pdGraphLegend." + method, parameters);
      }

    /**
     * Returns a signature for each name processMethod accepts: s stands for a string, and d for
     * the int, boolean and double values used here, so s(d) takes one such value and returns a
     * string. Unknown names return an empty string.
     */
    public static String isMethod(String methodName) {
        if (methodName.equals("setTheTitle"))         return "s(s)";
        if (methodName.equals("changeTheTitle"))         return "s(s)";
        if (methodName.equals("getTheTitle"))         return "s()";
        if (methodName.equals("pressOrder"))         return "s()";
        // Names with a sub-dialog prefix are answered by that dialog's isMethod after everything
        // through the first dot is removed; for example pdGraphLegendOrder.x asks about x.
        if (methodName.startsWith("pdGraphLegendOrder.")) return PDGraphLegendOrder.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("setXPosition"))         return "s(s)";
        if (methodName.equals("changeXPosition"))         return "s(s)";
        if (methodName.equals("getXPosition"))         return "s()";
        if (methodName.equals("pressXPositionPlus"))         return "s()";
        if (methodName.equals("pressXPositionMinus"))         return "s()";
        if (methodName.equals("setYPosition"))         return "s(s)";
        if (methodName.equals("changeYPosition"))         return "s(s)";
        if (methodName.equals("getYPosition"))         return "s()";
        if (methodName.equals("pressYPositionPlus"))         return "s()";
        if (methodName.equals("pressYPositionMinus"))         return "s()";
        if (methodName.equals("pressTextColor"))         return "s()";
        if (methodName.equals("pressTextColorBlack"))    return "s()";
        if (methodName.equals("pressTextColorNotDrawn"))       return "s()";
        if (methodName.startsWith("pdGraphLegendTC."))         return PDGraphLegendTC.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        // The font is addressed by index, so the parameter is numeric, while font style is
        // addressed by name.
        if (methodName.equals("setFontNumber"))         return "s(d)";
        if (methodName.equals("getFontNumber"))         return "d()";
        if (methodName.equals("setFontStyle"))         return "s(s)";
        if (methodName.equals("getFontStyle"))         return "s()";
        if (methodName.equals("setTheHeight"))         return "s(s)";
        if (methodName.equals("changeHeight"))         return "s(s)";
        if (methodName.equals("getTheHeight"))         return "s()";
        if (methodName.equals("pressHeightPlus"))         return "s()";
        if (methodName.equals("pressHeightMinus"))         return "s()";
        if (methodName.equals("pressHeightDefault"))         return "s()";
        if (methodName.equals("setAngle"))         return "s(s)";
        if (methodName.equals("changeAngle"))         return "s(s)";
        if (methodName.equals("getAngle"))         return "s()";
        if (methodName.equals("pressAnglePlus"))         return "s()";
        if (methodName.equals("pressAngleMinus"))         return "s()";
        if (methodName.equals("pressAngle0"))         return "s()";
        if (methodName.equals("setType"))         return "s(s)";
        if (methodName.equals("getType"))         return "s()";
        if (methodName.equals("setGridColors"))         return "s(s)";
        if (methodName.equals("getGridColors"))         return "s()";
        if (methodName.equals("setInterline"))         return "s(s)";
        if (methodName.equals("changeInterline"))         return "s(s)";
        if (methodName.equals("getInterline"))         return "s()";
        if (methodName.equals("pressInterlinePlus"))         return "s()";
        if (methodName.equals("pressInterlineMinus"))         return "s()";
        if (methodName.equals("pressInterlineDefault"))         return "s()";
        if (methodName.equals("setExampleSize"))         return "s(s)";
        if (methodName.equals("changeExampleSize"))         return "s(s)";
        if (methodName.equals("getExampleSize"))         return "s()";
        if (methodName.equals("pressExampleSizePlus"))         return "s()";
        if (methodName.equals("pressExampleSizeMinus"))         return "s()";
        if (methodName.equals("pressExampleSizeDefault"))         return "s()";
        if (methodName.equals("pressBackgroundColor"))         return "s()";
        if (methodName.equals("pressBackgroundColorWhite"))         return "s()";
        if (methodName.equals("pressBackgroundColorNotDrawn"))         return "s()";
        if (methodName.startsWith("pdGraphLegendBC."))         return PDGraphLegendBC.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressLineColor"))         return "s()";
        if (methodName.equals("pressLineColorBlack"))         return "s()";
        if (methodName.equals("pressLineColorNotDrawn"))         return "s()";
        if (methodName.startsWith("pdGraphLegendLC."))         return PDGraphLegendLC.isMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("setLineWidth"))         return "s(s)";
        if (methodName.equals("changeLineWidth"))         return "s(s)";
        if (methodName.equals("getLineWidth"))         return "s()";
        if (methodName.equals("pressLineWidthPlus"))         return "s()";
        if (methodName.equals("pressLineWidthMinus"))         return "s()";
        if (methodName.equals("pressLineWidthDefault"))         return "s()";
        if (methodName.equals("setShapeBorder"))         return "s(s)";
        if (methodName.equals("changeShapeBorder"))         return "s(s)";
        if (methodName.equals("getShapeBorder"))         return "s()";
        if (methodName.equals("pressShapeBorderPlus"))         return "s()";
        if (methodName.equals("pressShapeBorderMinus"))         return "s()";
        if (methodName.equals("pressShapeBorderDefault"))         return "s()";
        if (methodName.equals("setShapeType"))         return "s(s)";
        if (methodName.equals("getShapeType"))         return "s()";
        if (methodName.equals("setShapeVAlign"))         return "s(s)";
        if (methodName.equals("getShapeVAlign"))         return "s()";
        if (methodName.equals("setShapeHAlign"))         return "s(s)";
        if (methodName.equals("getShapeHAlign"))         return "s()";
        if (methodName.equals("setShapeShadow"))         return "s(s)";
        if (methodName.equals("getShapeShadow"))         return "s()";
        if (methodName.equals("setUseCustomLegend"))         return "s(d)";
        if (methodName.equals("getUseCustomLegend"))         return "d()";
        if (methodName.equals("pressEdit"))         return "s()";
        if (methodName.equals("pressResetToDefault"))         return "s()";
        if (methodName.equals("pressUndoAll"))    return "s()";
        if (methodName.equals("pressCloseWindow"))        return "s()";
        if (methodName.equals("setXYPosition"))               return "s(d,d)";
        return "";
    }
/**
 * This allows the running of this class's 'methods' by name, e.g., from macros.
 *
 * @return the method's result, or an error message if the method isn't recognized.
 */
public String processMethod(String methodName, String[] parameters) {
        // Macro replay takes the undo snapshot here, since macros bypass the listeners that
        // normally call setupUndo.
        if (undoDraw == null) 
            setupUndo();
        // A null array counts as zero parameters; each name matches only with its exact count, so
        // setAngle with two parameters falls through to the unrecognized message.
        int np = parameters == null? 0 : parameters.length;
        if      (methodName.equals("setTheTitle") && np==1)           return setTheTitle(parameters[0]);
        else if (methodName.equals("changeTheTitle") && np==1)           return changeTheTitle(parameters[0]);
        else if (methodName.equals("getTheTitle") && np==0)           return getTheTitle();
        else if (methodName.equals("pressOrder") && np==0)           return pressOrder();
        else if (methodName.startsWith("pdGraphLegendOrder.")) {
            // Opens the order dialog when a different child, or none, is tracked.
            if (!(rDialog instanceof PDGraphLegendOrder)) {
                String error = pressOrder();
                // pressOrder returns an error when the current child won't close; the message is
                // returned then.
                if (!(rDialog instanceof PDGraphLegendOrder)) return error;
            }
            // Everything through the first dot is removed, so pdGraphLegendOrder.x is passed to
            // the dialog as x with the same parameters.
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameters);
        }
        else if (methodName.equals("setXPosition") && np==1)           return setXPosition(parameters[0]);
        else if (methodName.equals("changeXPosition") && np==1)           return changeXPosition(parameters[0]);
        else if (methodName.equals("getXPosition") && np==0)           return getXPosition();
        else if (methodName.equals("pressXPositionPlus") && np==0)           return pressXPositionPlus();
        else if (methodName.equals("pressXPositionMinus") && np==0)           return pressXPositionMinus();
        else if (methodName.equals("setYPosition") && np==1)           return setYPosition(parameters[0]);
        else if (methodName.equals("changeYPosition") && np==1)           return changeYPosition(parameters[0]);
        else if (methodName.equals("getYPosition") && np==0)           return getYPosition();
        else if (methodName.equals("pressYPositionPlus") && np==0)           return pressYPositionPlus();
        else if (methodName.equals("pressYPositionMinus") && np==0)           return pressYPositionMinus();
        else if (methodName.equals("pressTextColor") && np==0)           return pressTextColor();
        else if (methodName.equals("pressTextColorBlack") && np==0)      return pressTextColorBlack();
        else if (methodName.equals("pressTextColorNotDrawn") && np==0)         return pressTextColorNotDrawn();
        else if (methodName.startsWith("pdGraphLegendTC.")) {
            // The text color dialog is opened by pressTextColor when rDialog holds some other kind
            // of dialog or none.
            if (rDialog instanceof PDGraphLegendTC)
            {}
            else pressTextColor();
            // The call is forwarded to whatever rDialog holds after pressTextColor, with the
            // prefix through the first dot removed.
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameters);
        } 
        else if (methodName.equals("setFontNumber") && np==1)           return setFontNumber(String2.toInt(parameters[0]));
        else if (methodName.equals("getFontNumber") && np==0)           return "" + getFontNumber();
        else if (methodName.equals("setFontStyle") && np==1)           return setFontStyle(parameters[0]);
        else if (methodName.equals("getFontStyle") && np==0)           return getFontStyle();
        else if (methodName.equals("setTheHeight") && np==1)           return setTheHeight(parameters[0]);
        else if (methodName.equals("changeHeight") && np==1)           return changeHeight(parameters[0]);
        else if (methodName.equals("getTheHeight") && np==0)           return getTheHeight();
        else if (methodName.equals("pressHeightPlus") && np==0)           return pressHeightPlus();
        else if (methodName.equals("pressHeightMinus") && np==0)           return pressHeightMinus();
        else if (methodName.equals("pressHeightDefault") && np==0)           return pressHeightDefault();
        else if (methodName.equals("setAngle") && np==1)           return setAngle(parameters[0]);
        else if (methodName.equals("changeAngle") && np==1)           return changeAngle(parameters[0]);
        else if (methodName.equals("getAngle") && np==0)           return getAngle();
        else if (methodName.equals("pressAnglePlus") && np==0)           return pressAnglePlus();
        else if (methodName.equals("pressAngleMinus") && np==0)           return pressAngleMinus();
        else if (methodName.equals("pressAngle0") && np==0)           return pressAngle0();
        else if (methodName.equals("setType") && np==1)           return setType(parameters[0]);
        else if (methodName.equals("getType") && np==0)           return getType_2();
        else if (methodName.equals("setGridColors") && np==1)           return setGridColors(parameters[0]);
        else if (methodName.equals("getGridColors") && np==0)           return getGridColors();
        else if (methodName.equals("setInterline") && np==1)           return setInterline(parameters[0]);
        else if (methodName.equals("changeInterline") && np==1)           return changeInterline(parameters[0]);
        else if (methodName.equals("getInterline") && np==0)           return getInterline();
        else if (methodName.equals("pressInterlinePlus") && np==0)           return pressInterlinePlus();
        else if (methodName.equals("pressInterlineMinus") && np==0)           return pressInterlineMinus();
        else if (methodName.equals("pressInterlineDefault") && np==0)           return pressInterlineDefault();
        else if (methodName.equals("setExampleSize") && np==1)           return setExampleSize(parameters[0]);
        else if (methodName.equals("changeExampleSize") && np==1)           return changeExampleSize(parameters[0]);
        else if (methodName.equals("getExampleSize") && np==0)           return getExampleSize();
        else if (methodName.equals("pressExampleSizePlus") && np==0)           return pressExampleSizePlus();
        else if (methodName.equals("pressExampleSizeMinus") && np==0)           return pressExampleSizeMinus();
        else if (methodName.equals("pressExampleSizeDefault") && np==0)           return pressExampleSizeDefault();
        else if (methodName.equals("pressBackgroundColor") && np==0)           return pressBackgroundColor();
        else if (methodName.equals("pressBackgroundColorWhite") && np==0)           return pressBackgroundColorWhite();
        else if (methodName.equals("pressBackgroundColorNotDrawn") && np==0)           return pressBackgroundColorNotDrawn();
        else if (methodName.startsWith("pdGraphLegendBC.")) {
            // Same routing as the text color dialog, using pressBackgroundColor to open the
            // background color dialog when needed.
            if (rDialog instanceof PDGraphLegendBC)
            {}
            else pressBackgroundColor();
            // Prefix through the first dot removed; the rest goes to the tracked dialog with the
            // given parameters.
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameters);
        } 
        else if (methodName.equals("pressLineColor") && np==0)           return pressLineColor();
        else if (methodName.equals("pressLineColorBlack") && np==0)           return pressLineColorBlack();
        else if (methodName.equals("pressLineColorNotDrawn") && np==0)           return pressLineColorNotDrawn();
        else if (methodName.startsWith("pdGraphLegendLC.")) {
            // Opens the line color dialog through pressLineColor unless that dialog is already the
            // tracked child.
            if (rDialog instanceof PDGraphLegendLC)
            {}
            else pressLineColor();
            // Forwards the shortened name and all parameters to rDialog.
            return rDialog.processMethod(String2.delete(methodName, 0, methodName.indexOf('.') + 1), parameters);
        } 
        else if (methodName.equals("setLineWidth") && np==1)           return setLineWidth(parameters[0]);
        else if (methodName.equals("changeLineWidth") && np==1)           return changeLineWidth(parameters[0]);
        else if (methodName.equals("getLineWidth") && np==0)           return getLineWidth();
        else if (methodName.equals("pressLineWidthPlus") && np==0)           return pressLineWidthPlus();
        else if (methodName.equals("pressLineWidthMinus") && np==0)           return pressLineWidthMinus();
        else if (methodName.equals("pressLineWidthDefault") && np==0)           return pressLineWidthDefault();
        else if (methodName.equals("setShapeBorder") && np==1)           return setShapeBorder(parameters[0]);
        else if (methodName.equals("changeShapeBorder") && np==1)           return changeShapeBorder(parameters[0]);
        else if (methodName.equals("getShapeBorder") && np==0)           return getShapeBorder();
        else if (methodName.equals("pressShapeBorderPlus") && np==0)           return pressShapeBorderPlus();
        else if (methodName.equals("pressShapeBorderMinus") && np==0)           return pressShapeBorderMinus();
        else if (methodName.equals("pressShapeBorderDefault") && np==0)           return pressShapeBorderDefault();
        else if (methodName.equals("setShapeType") && np==1)           return setShapeType(parameters[0]);
        else if (methodName.equals("getShapeType") && np==0)           return getShapeType();
        else if (methodName.equals("setShapeVAlign") && np==1)           return setShapeVAlign(parameters[0]);
        else if (methodName.equals("getShapeVAlign") && np==0)           return getShapeVAlign();
        else if (methodName.equals("setShapeHAlign") && np==1)           return setShapeHAlign(parameters[0]);
        else if (methodName.equals("getShapeHAlign") && np==0)           return getShapeHAlign();
        else if (methodName.equals("setShapeShadow") && np==1)           return setShapeShadow(parameters[0]);
        else if (methodName.equals("getShapeShadow") && np==0)           return getShapeShadow();
        else if (methodName.equals("setUseCustomLegend") && np==1)           return setUseCustomLegend(String2.toBoolean(parameters[0]));
        else if (methodName.equals("getUseCustomLegend") && np==0)           return "" + getUseCustomLegend();
        else if (methodName.equals("pressEdit") && np==0)           return pressEdit();
        else if (methodName.equals("pressResetToDefault") && np==0)           return pressResetToDefault();
        else if (methodName.equals("pressUndoAll") && np==0)      return pressUndoAll();
        else if (methodName.equals("pressCloseWindow") && np==0)        return pressCloseWindow();
        else if (methodName.equals("setXYPosition") && np==2)            return setXYPosition(
                 String2.toDouble(parameters[0]), String2.toDouble(parameters[1]));
        // Reached for unknown names and for known names with the wrong number of parameters; the
        // message includes both the name and the count.
        return Translate.MethodNotRecognized + methodName + " with " + np + " parameters.";
}
}
