/*
 * Builds and runs an AWT editing dialog for the picked text objects of the current drawing,
 * switching to the big-text layout and macro prefix when currentType is 8. Button clicks, key
 * presses, text-field actions and choice changes all go through four shared listeners to public
 * set, change and press methods. Most of these first ask any open child dialog held in rDialog to
 * close, then record a macro command through addToMacro, then hand the change to coPlot.redraw
 * with a numeric code and string arguments. reset copies the drawing's current defaults back into
 * every control and enables or disables them by whether anything is picked. The first handled
 * event takes an undo snapshot when the drawing allows it, and pressUndoAll restores it; isMethod
 * and processMethod let a macro replay the same commands, forwarding prefixed ones to child
 * dialogs.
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
 * This displays the EditText or EditBigText (depending on the type of the first 
 *  of the currently selected objects)
 * dialog
 * and handles EditText or EditBigText properties pressItems.
 */
class PDEditTxt extends ResetableDialog {

    //components    
    CoPlot coPlot;
    /**
     * Taken from drawing.path in the constructor; it is needed before the components are built
     * because the text font choice comes from path.fontChoice rather than from a static factory.
     */
    Path path;
    /**
     * The shared model that reset reads defaults from and that the group, pick, show and undo code
     * changes directly, without going through a redraw code.
     */
    Drawing drawing;

    //information
    boolean objectsPicked = false; //because either inited to false or reset()
    /**
     * Decides the window title, the layout of the text row, the macro prefix and which text
     * control reset fills: 8 uses the Edit The Text button and "pdEditBigText.", and 5 fills the
     * single-line text field. It is also passed to every pick dialog and to
     * drawing.findLastOfTypeMaybePicked.
     */
    int currentType;        //which EditText is in use
    /**
     * Created on the first pressEditTheText and reused while it stays visible; tryToClose gives it
     * a chance to refuse before this dialog closes.
     */
    CoText coText; //will be instance or null
    /**
     * Refreshed by each reset from the first two entries of drawing.points, and handed as the
     * starting coordinates to the move, copy and move-all child dialogs.
     */
    double moveCopyX = 0, moveCopyY = 0;  //the x,y last used for move/copy/moveAll/...
    /**
     * Refreshed from drawing.group in reset and given to the group plus and minus steps as their
     * fallback value.
     */
    int defaultGroup = 0;
    /**
     * The dialog's working copy of the text, refreshed from drawing.characters by reset; the
     * big-text editor is filled from it and its change listener writes the edited text back into
     * it.
     */
    ArrayChar drawingCharacters = new ArrayChar();

    //components
    O2BufferedPanel panel = new O2BufferedPanel();
    /**
     * Each choice gets the item, key and mouse listeners through addListenersToChoice; their
     * selections are set from the drawing in reset.
     */
    O2Choice shapeType, vAlign, hAlign, shapeShadow, lineType, 
        textFont, textPosition;
    /**
     * Each field gets the action, key and mouse listeners through newTextField and starts empty
     * until reset fills it.
     */
    O2TextField shapeWidth, shapeHeight, shapeBorder, shapeAngle, 
        lineDashsize, lineWidth, text, textHeight, group;
    /**
     * The last value each field was set to by a low setter or a change method; a change method
     * records a macro command only when its text differs from this value, so repeating the same
     * text adds nothing. Example: with oShapeWidth "2", changeShapeWidth("2") records nothing,
     * while changeShapeWidth("3") records one command and stores "3".
     */
    String oShapeWidth    = "", oShapeHeight  = "", oShapeBorder = "",
        oShapeAngle    = "",
        oLineDashsize     = "", oLineWidth      = "",
        oText             = "",  oTextHeight    = "", 
        oGroup            = "";
    /**
     * Every button is made by newButton, so each one reports clicks to the shared mouse listener
     * and key presses to the shared key listener.
     */
    O2Button textAmpersand, textTag,
        shapeWidthPlus, shapeWidthMinus, shapeWidthDefault,
        shapeHeightPlus, shapeHeightMinus, shapeHeightDefault,
        shapeBorderPlus, shapeBorderMinus, shapeBorderDefault,
        shapeAnglePlus, shapeAngleMinus,
        backgroundColor, backgroundColorWhite, backgroundColorNotDrawn,
        lineColor, lineColorBlack, lineColorNotDrawn,
        lineDashsizePlus, lineDashsizeMinus,
        lineWidthPlus,  lineWidthMinus,
        editTheText, 
        textHeightPlus, textHeightMinus, 
        textColor, textColorBlack, textColorNotDrawn,
        groupPlus, groupMinus,
        pickOne,   unpickOne,  
        pickBox, pickGroups, pickList, pickColor, pickAll,
        unpickAll,  
        move, copy, delete,
        moveOne, moveAll, 
        hide,   show,    
        visibleGroups, makeVisible, 
        saveInFile,  
        undoAll,
        close;
    /**
     * Shows the picked-count message that reset builds from drawing.nOfTypePicked and
     * drawing.nOfTypeTotal.
     */
    O2Label nPickedLabel = new O2Label("");
    /**
     * The one child dialog this dialog keeps open at a time; each opener asks it to close first
     * and stops if it refuses, and processMethod tests its class to decide where a prefixed macro
     * command goes.
     */
    ResetableDialog rDialog;
    /**
     * Stays null until setupUndo captures the drawing; while it is null every listener and
     * processMethod try setupUndo again, and pressUndoAll reports nothing to undo.
     */
    ArrayByte undoDraw;
    /**
     * The picked flags captured alongside undoDraw and given back to the drawing after an undo
     * rebuilds it.
     */
    ArrayBoolean undoPicked;

    //listeners
    KeyAdapter keyListener; //for O2TextFields, O2Buttons and O2Choices
    /**
     * Handles Enter in the fields; assigned in the constructor before any field is made, since
     * newTextField attaches whatever this holds at that moment.
     */
    ActionListener actionListener; //for O2TextFields
    /**
     * Handles clicks; it is also attached to fields and choices, where no branch matches and the
     * only effect is the undo setup.
     */
    MouseListener mouseListener; //for O2TextFields, O2Buttons and O2Choices
    /**
     * Assigned before the choices are created because addListenersToChoice attaches the current
     * value of this field.
     */
    ItemListener itemListener; //for O2Choices

    /*
     * The constructor makes the window.
     */
    PDEditTxt(CoPlot coPlot, int currentType) {
        // The title depends only on currentType: 8 gives the big-text title, any other value the
        // plain text title.
        super(coPlot, currentType == 8? "Edit : Big Text" : "Edit : Text", false);
        this.coPlot = coPlot;
        // drawing and path must be set before the components below, because the font choice is
        // built from path.
        drawing = coPlot.drawing;
        path = drawing.path;
        this.currentType = currentType;

        //deal with keystrokes 
        keyListener = new KeyAdapter () {
            // Escape closes the dialog through lowClose; Enter re-applies the source field's text
            // through its setter; Page Down and Page Up step the numeric fields through the same
            // minus and plus methods as the buttons. Keys from any other source, or other keys,
            // only trigger the undo setup.
            public void keyPressed(KeyEvent e) {
                // The snapshot is taken before the event is acted on, so it holds the drawing as
                // it was before this dialog's first change.
                if (undoDraw == null)
                    setupUndo(); 
                Object source = e.getSource();
                int keyCode = e.getKeyCode();
                if (keyCode == KeyEvent.VK_ESCAPE) {
                    lowClose();
                } else if (keyCode == KeyEvent.VK_ENTER) {  
                    // Each setter is fed its own field's current text, so Enter on a field applies
                    // exactly what is typed there.
                    if      (source == shapeWidth        ) setShapeWidth(getShapeWidth());
                    else if (source == shapeHeight       ) setShapeHeight(getShapeHeight());
                    else if (source == shapeBorder       ) setShapeBorder(getShapeBorder());
                    else if (source == shapeAngle        ) setShapeAngle(getShapeAngle());
                    else if (source == lineDashsize      ) setLineDashsize(getLineDashsize());
                    else if (source == lineWidth         ) setLineWidth(getLineWidth());
                    else if (source == text              ) setText(getText());
                    else if (source == textHeight        ) setTextHeight(getTextHeight());
                    else if (source == group             ) setGroup(getGroup());
                } else if (keyCode == KeyEvent.VK_PAGE_DOWN) {
                    // The text and group fields have no branch here or under Page Up, so those
                    // keys leave them unchanged.
                    if      (source == shapeWidth        ) pressShapeWidthMinus();
                    else if (source == shapeHeight       ) pressShapeHeightMinus();
                    else if (source == shapeBorder       ) pressShapeBorderMinus();
                    else if (source == shapeAngle        ) pressShapeAngleMinus();
                    else if (source == lineDashsize      ) pressLineDashsizeMinus();
                    else if (source == lineWidth         ) pressLineWidthMinus();
                    else if (source == textHeight        ) pressTextHeightMinus();
                } else if (keyCode == KeyEvent.VK_PAGE_UP) {
                    // Same field-to-method mapping as Page Down, using the plus methods.
                    if      (source == shapeWidth        ) pressShapeWidthPlus();
                    else if (source == shapeHeight       ) pressShapeHeightPlus();
                    else if (source == shapeBorder       ) pressShapeBorderPlus();
                    else if (source == shapeAngle        ) pressShapeAnglePlus();
                    else if (source == lineDashsize      ) pressLineDashsizePlus();
                    else if (source == lineWidth         ) pressLineWidthPlus();
                    else if (source == textHeight        ) pressTextHeightPlus();
                }
            }
        };

        //deal with actions from O2TextFields
        actionListener = new ActionListener() {
            // Reached when a text field fires its action; dispatch is by source identity, the same
            // mapping as the Enter branch of the key listener.
            public void actionPerformed(ActionEvent e) {
                if (undoDraw == null)
                    setupUndo(); 
                // The source is compared by reference against each field, so only the fields
                // created in this constructor match.
                Object source = e.getSource();
                if      (source == shapeWidth        ) setShapeWidth(getShapeWidth());
                else if (source == shapeHeight       ) setShapeHeight(getShapeHeight());
                else if (source == shapeBorder       ) setShapeBorder(getShapeBorder());
                else if (source == shapeAngle        ) setShapeAngle(getShapeAngle());
                else if (source == lineDashsize      ) setLineDashsize(getLineDashsize());
                else if (source == lineWidth         ) setLineWidth(getLineWidth());
                else if (source == text              ) setText(getText());
                else if (source == textHeight        ) setTextHeight(getTextHeight());
                else if (source == group) setGroup(getGroup());
            }
        };

        //deal with buttons
        mouseListener = new MouseAdapter() {
            // Routes each button to its press method by reference comparison; sources that are
            // fields or choices match nothing and fall through.
            public void mouseClicked(MouseEvent e) {
                if (undoDraw == null)
                    setupUndo(); 
                Object source = e.getSource();
                if (source == textAmpersand        ) pressTextAmpersand();
                else if (source == textTag         ) pressTextTag();
                else if (source == backgroundColor ) pressBackgroundColor();
                else if (source == backgroundColorWhite) pressBackgroundColorWhite();
                else if (source == backgroundColorNotDrawn) pressBackgroundColorNotDrawn();
                else if (source == lineColor       ) pressLineColor();
                else if (source == lineColorBlack  ) pressLineColorBlack();
                else if (source == lineColorNotDrawn ) pressLineColorNotDrawn();
                else if (source == lineDashsizePlus) pressLineDashsizePlus();
                else if (source == lineDashsizeMinus) pressLineDashsizeMinus();
                else if (source == lineWidthPlus   ) pressLineWidthPlus();
                else if (source == lineWidthMinus  ) pressLineWidthMinus();
                else if (source == shapeWidthPlus    ) pressShapeWidthPlus();
                else if (source == shapeWidthMinus   ) pressShapeWidthMinus();
                else if (source == shapeWidthDefault ) pressShapeWidthDefault();
                else if (source == shapeHeightPlus   ) pressShapeHeightPlus();
                else if (source == shapeHeightMinus  ) pressShapeHeightMinus();
                else if (source == shapeHeightDefault) pressShapeHeightDefault();
                else if (source == shapeBorderPlus   ) pressShapeBorderPlus();
                else if (source == shapeBorderMinus  ) pressShapeBorderMinus();
                else if (source == shapeBorderDefault) pressShapeBorderDefault();
                else if (source == shapeAnglePlus    ) pressShapeAnglePlus();
                else if (source == shapeAngleMinus   ) pressShapeAngleMinus();
                else if (source == editTheText     ) pressEditTheText();
                else if (source == textHeightPlus  ) pressTextHeightPlus();
                else if (source == textHeightMinus ) pressTextHeightMinus();
                else if (source == textColor       ) pressTextColor();
                else if (source == textColorBlack  ) pressTextColorBlack();
                else if (source == textColorNotDrawn) pressTextColorNotDrawn();
                else if (source == groupPlus     ) pressGroupPlus();
                else if (source == groupMinus    ) pressGroupMinus();
                else if (source == pickOne       ) pressPickOne();
                else if (source == unpickOne     ) pressUnpickOne();
                else if (source == pickBox       ) pressPickBox();
                else if (source == pickGroups    ) pressPickGroups();
                else if (source == pickList      ) pressPickList();
                else if (source == pickColor     ) pressPickColor();
                else if (source == pickAll       ) pressPickAll();
                else if (source == unpickAll     ) pressUnpickAll();
                else if (source == move          ) pressMove();
                else if (source == copy          ) pressCopy();
                else if (source == delete        ) pressDelete();
                else if (source == moveOne       ) pressMoveOne();
                else if (source == moveAll       ) pressMoveAll();
                else if (source == makeVisible   ) pressMakeVisible();
                else if (source == hide          ) pressHide();
                else if (source == show          ) pressShow();
                else if (source == visibleGroups ) pressVisibleGroups();
                else if (source == saveInFile    ) pressSaveInFile();
                else if (source == undoAll   ) pressUndoAll();
                else if (source == close         ) pressCloseWindow();
            }
        };

        //deal with Choice items
        itemListener = new ItemListener() {
            // Passes each choice's current value back into its setter: shapeType by item name, the
            // others by index. The setter reselects that item, records the macro command and
            // redraws.
            public void itemStateChanged(ItemEvent e) {
                if (undoDraw == null)
                    setupUndo(); 
                Object source = e.getSource();
                if      (source == shapeType) setShapeType(getShapeType());    
                else if (source == vAlign)    setVAlign(getVAlign());
                else if (source == hAlign)    setHAlign(getHAlign());
                else if (source == shapeShadow)  setShapeShadow(getShapeShadow());
                else if (source == lineType)  setLineType(getLineType());
                else if (source == textFont)  setTextFont(getTextFont());
                else if (source == textPosition) setTextPosition(getTextPosition());
            }
        };

        // Labels are local to the constructor; only the controls they describe are kept in fields,
        // since reset and the setters never touch the labels.
        O2Label shapeTypeLabel      = new O2Label("Shape Type: ");  
        // Each choice comes from a factory, and its initial selection is overwritten when reset
        // selects the drawing's value.
        shapeType   = Path.shapeTypeChoice();        addListenersToChoice(shapeType);
        O2Label vAlignLabel = new O2Label("Shape V Align: "); 
        // The arguments given to these factories set only the starting selection, which reset then
        // replaces with the drawing's own values.
        vAlign      = Path.shapeVAlignChoice(10);   addListenersToChoice(vAlign);
        O2Label hAlignLabel = new O2Label("Shape H Align: "); 
        hAlign      = Path.shapeHAlignChoice(4);   addListenersToChoice(hAlign);
        O2Label shapeWidthLabel     = new O2Label("Shape Width: ");
        // Created empty; reset fills it with the drawing's value formatted the same way
        // lowSetShapeWidth formats its result.
        shapeWidth  = newTextField("");
        // The plus, minus and dot buttons map to the plus, minus and default press methods for the
        // same property.
        shapeWidthPlus       = newButton("+");
        shapeWidthMinus      = newButton(" - ");
        shapeWidthDefault    = newButton(" . ");
        O2Label shapeHeightLabel    = new O2Label("Shape Height: ");
        shapeHeight = newTextField("");
        shapeHeightPlus      = newButton("+");
        shapeHeightMinus     = newButton(" - ");
        shapeHeightDefault   = newButton(" . ");
        O2Label shapeBorderLabel    = new O2Label("Shape Border: ");
        shapeBorder = newTextField("");
        shapeBorderPlus      = newButton("+");
        shapeBorderMinus     = newButton(" - ");
        shapeBorderDefault   = newButton(" . ");
        O2Label shapeAngleLabel     = new O2Label("Shape Angle: "); 
        shapeAngle = newTextField("");
        shapeAnglePlus       = newButton("+");
        shapeAngleMinus      = newButton(" - ");
        O2Label shapeShadowLabel  = new O2Label("Shape Shadow: ");  
        // Its listeners are attached on the following line, as for the other choices.
        shapeShadow = Path.shapeShadowChoice(0);  
            addListenersToChoice(shapeShadow);

        O2Label backgroundColorLabel  = new O2Label("Background Color: ");
        // The color buttons start with empty labels; reset writes a color name into each, and the
        // press methods read that name back with Color2.nameToInt, so the label holds the dialog's
        // current color.
        backgroundColor              = newButton("");
        // Sets white through pressBackgroundColorWhite.
        backgroundColorWhite         = newButton("W");
        // The blank button is the not-drawn option, which sends -1.
        backgroundColorNotDrawn      = newButton(" ");
        O2Label lineColorLabel        = new O2Label("Line Color: ");
        lineColor                    = newButton("");
        // Sets black through pressLineColorBlack.
        lineColorBlack               = newButton("B");
        lineColorNotDrawn            = newButton(" ");
        O2Label lineTypeLabel         = new O2Label("Line Type: ");
        // Filled and re-selected by reset and by setLineColor when the line is set to not drawn.
        lineType     = Path.lineTypeChoice(0);   
            addListenersToChoice(lineType);
        O2Label lineDashsizeLabel  = new O2Label("Line Dashsize: ");
        // Dashsize and width have plus and minus buttons but no default button.
        lineDashsize = newTextField("");
        lineDashsizePlus    = newButton("+");
        lineDashsizeMinus   = newButton(" - ");
        O2Label lineWidthLabel        = new O2Label("Line Width: ");
        lineWidth         = newTextField("");
        lineWidthPlus       = newButton("+");
        lineWidthMinus      = newButton(" - ");

        //text (top)
        O2Label textColorLabel        = new O2Label("Text Color: ");
        // Opens the text color dialog seeded with the color named on its own label.
        textColor                    = newButton("");
        textColorBlack               = newButton("B");
        textColorNotDrawn            = newButton(" ");
        O2Label textLabel             = new O2Label("Text: ");
        // The only field made with the overload that sets a visible width, 15 columns, since it
        // holds the text itself.
        text              = newTextField("", 15);
        textAmpersand                = newButton("&");
        // Its label comes from Translate.tag; it opens the tag-insertion dialog aimed at the text
        // field.
        textTag                      = newButton(Translate.tag);
        // Only placed on the panel when currentType is 8, replacing the single-line field and its
        // two helper buttons.
        editTheText                  = newButton("Edit The Text");
        O2Label textFontLabel         = new O2Label("Text Font: ");
        // Unlike the other choices this one comes from an instance method of path.
        textFont          = path.fontChoice(0);           
            addListenersToChoice(textFont);
        O2Label textHeightLabel       = new O2Label("Text Height: ");
        textHeight        = newTextField("");
        textHeightPlus       = newButton("+");
        textHeightMinus      = newButton(" - ");
        O2Label textPositionLabel     = new O2Label("Text Position: ");
        textPosition = Path.shapeTextPositionChoice(0);  
            addListenersToChoice(textPosition);

        //group 
        O2Label groupLabel            = new O2Label("Group: ");
        // Holds an integer group number; lowSetGroup rewrites it with the validated value.
        group             = newTextField("");
        groupPlus       = newButton("+");
        groupMinus      = newButton(" - ");

        //pick
        pickOne = newButton("Pick One...");
        // Enabled by reset only while objects are picked.
        unpickOne = newButton("Unpick One...");
        pickBox = newButton("Pick Box...");
        pickGroups = newButton("Pick Groups...");
        pickList = newButton("Pick List...");
        pickColor = newButton("Pick Color...");
        pickAll = newButton("Pick All");
        unpickAll = newButton("Unpick All");

        //move/copy/delete
        move = newButton("Move...");
        copy = newButton("Copy...");
        delete = newButton("Delete...");
        moveOne = newButton("Move One...");
        moveAll = newButton("Move All...");

        //hide/show
        makeVisible   = newButton("Make Invisible");      //starts in 'visible' state
        // hide sends a redraw code directly; show changes the drawing first and then makes the
        // result visible.
        hide = newButton("Hide");
        show = newButton("Show");
        visibleGroups = newButton("Visible Groups...");

        //other
        saveInFile = newButton("Save In File...");
        // Its enabled state is read from the drawing once, here; reset does not touch it
        // afterwards.
        undoAll = newButton("Undo All"); 
        undoAll.setEnabled(drawing.getEnableUndoAll());
        // Routed to pressCloseWindow by the mouse listener.
        close = newButton("Close");

        //deal with the close button
        addWindowListener(new WindowAdapter() {
            // Minimising and closing are both handed to coPlot rather than handled by this dialog.
            public void windowIconified(WindowEvent e) { coPlot.minimizeChildWindow();}
            // The window close box goes through coPlot.closeChildWindow, not through tryToClose
            // directly.
            public void windowClosing(WindowEvent e) {coPlot.closeChildWindow();}        
        });

        //put the components in place
        reset(false, "");
        // Columns 0 to 7 are used; the O2.getCorner() items placed at the top, between sections
        // and at column 7 of the last row sit in rows 0, 11, 13, 18, 27, 29 and 39, which
        // separates the text, color and line, shape, group and action sections.
        panel.setLayout(new GridBagLayout());
        // Arguments after the component are grid column, row, column span and row span, then three
        // further numbers, then the anchor.
        O2.constrain(panel, O2.getCorner(),            0,  0, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, textColorLabel,            1,  1, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        // Value controls span columns 2 to 4 and their two small buttons take columns 5 and 6, so
        // every row ends at column 6.
        O2.constrain(panel, textColor,                 2,  1, 3, 1, 0, 0, 0, 100);
        O2.constrain(panel, textColorBlack,            5,  1, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, textColorNotDrawn,         6,  1, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, textLabel,                 1,  2, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        // For big text the Edit The Text button spans five columns, the same width as the field
        // plus the & and tag buttons (3 + 1 + 1), so the grid is the same in both layouts.
        if (currentType == 8) {
        O2.constrain(panel, editTheText,               2,  2, 5, 1, 0, 0, 0, 100);
        } else {
        O2.constrain(panel, text,                      2,  2, 3, 1, 0, 0, 0, 100);
        O2.constrain(panel, textAmpersand,             5,  2, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, textTag,                   6,  2, 1, 1, 0, 0, 0, 100);
        }
        // Row 3 is left empty in both layouts.
        O2.constrain(panel, textFontLabel,             1,  4, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, textFont,                  2,  4, 5, 1, 0, 0, 0, 100);
        O2.constrain(panel, textHeightLabel,           1,  5, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, textHeight,                2,  5, 3, 1, 0, 0, 0, 100);
        O2.constrain(panel, textHeightPlus,            5,  5, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, textHeightMinus,           6,  5, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, textPositionLabel,         1,  6, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, textPosition,              2,  6, 5, 1, 0, 0, 0, 100);

        O2.constrain(panel, O2.getCorner(),            0, 11, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        // The background color row mirrors the text color row: color button over three columns,
        // then the white and not-drawn buttons.
        O2.constrain(panel, backgroundColorLabel,      1, 12, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, backgroundColor,           2, 12, 3, 1, 0, 0, 0, 100);
        O2.constrain(panel, backgroundColorWhite,      5, 12, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, backgroundColorNotDrawn,   6, 12, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, O2.getCorner(),            1, 13, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, lineColorLabel,            1, 14, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, lineColor,                 2, 14, 3, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineColorBlack,            5, 14, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineColorNotDrawn,         6, 14, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineTypeLabel,             1, 15, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, lineType,                  2, 15, 5, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineDashsizeLabel,         1, 16, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, lineDashsize,              2, 16, 3, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineDashsizePlus,          5, 16, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineDashsizeMinus,         6, 16, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineWidthLabel,            1, 17, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, lineWidth,                 2, 17, 3, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineWidthPlus,             5, 17, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, lineWidthMinus,            6, 17, 1, 1, 0, 0, 0, 100);
      
        O2.constrain(panel, O2.getCorner(),            1, 18, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        // Choices span five columns, the full width a field and its two buttons occupy.
        O2.constrain(panel, shapeTypeLabel,            1, 19, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, shapeType,                 2, 19, 5, 1, 0, 0, 0, 100);
        O2.constrain(panel, vAlignLabel,               1, 20, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, vAlign,                    2, 20, 5, 1, 0, 0, 0, 100);
        O2.constrain(panel, hAlignLabel,               1, 21, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, hAlign,                    2, 21, 5, 1, 0, 0, 0, 100);
        O2.constrain(panel, shapeWidthLabel,           1, 22, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        // Width, height and border fields span only two columns to leave column 4 for their
        // default button.
        O2.constrain(panel, shapeWidth,                2, 22, 2, 1, 0, 0, 0, 100);
        O2.constrain(panel, shapeWidthDefault,         4, 22, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, shapeWidthPlus,            5, 22, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, shapeWidthMinus,           6, 22, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, shapeHeightLabel,          1, 23, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, shapeHeight,               2, 23, 2, 1, 0, 0, 0, 100);
        O2.constrain(panel, shapeHeightDefault,        4, 23, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, shapeHeightPlus,           5, 23, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, shapeHeightMinus,          6, 23, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, shapeBorderLabel,          1, 24, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, shapeBorder,               2, 24, 2, 1, 0, 0, 0, 100);
        O2.constrain(panel, shapeBorderDefault,        4, 24, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, shapeBorderPlus,           5, 24, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, shapeBorderMinus,          6, 24, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, shapeAngleLabel,           1, 25, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        // The angle field spans three columns since angle has no default button.
        O2.constrain(panel, shapeAngle,                2, 25, 3, 1, 0, 0, 0, 100);
        O2.constrain(panel, shapeAnglePlus,            5, 25, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, shapeAngleMinus,           6, 25, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, shapeShadowLabel,          1, 26, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, shapeShadow,               2, 26, 5, 1, 0, 0, 0, 100);

        O2.constrain(panel, O2.getCorner(),            0, 27, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, groupLabel,                1, 28, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        // The group row follows the same field-plus-two-buttons pattern as the numeric rows.
        O2.constrain(panel, group,                     2, 28, 3, 1, 0, 0, 0, 100);
        O2.constrain(panel, groupPlus,                 5, 28, 1, 1, 0, 0, 0, 100);
        O2.constrain(panel, groupMinus,                6, 28, 1, 1, 0, 0, 0, 100);

        O2.constrain(panel, O2.getCorner(),     3, 29, 1, 1, 1, 0, 0, 100);
        // The picked-count label spans all six value columns above the action buttons.
        O2.constrain(panel, nPickedLabel,       1, 30, 6, 1, 0, 0, 0, 100);   
        // Action buttons sit three to a row in columns 1, 2 and 3; the third one spans to column
        // 6.
        O2.constrain(panel, pickOne,            1, 31, 1, 1, 0,0,0, 100);
        O2.constrain(panel, pickBox,            2, 31, 1, 1, 0,0,0, 100);
        O2.constrain(panel, pickList,           3, 31, 4, 1, 0,0,0, 100);
        O2.constrain(panel, unpickOne,          1, 32, 1, 1, 0,0,0, 100);
        O2.constrain(panel, pickColor,          2, 32, 1, 1, 0,0,0, 100);
        O2.constrain(panel, pickGroups,         3, 32, 4, 1, 0,0,0, 100);
        O2.constrain(panel, unpickAll,          1, 33, 1, 1, 0,0,0, 100);
        O2.constrain(panel, pickAll,            2, 33, 1, 1, 0,0,0, 100);
        O2.constrain(panel, move,               1, 34, 1, 1, 0,0,0, 100);
        O2.constrain(panel, copy,               2, 34, 1, 1, 0,0,0, 100);
        O2.constrain(panel, delete,             3, 34, 4, 1, 0,0,0, 100);
        O2.constrain(panel, moveOne,            1, 35, 1, 1, 0,0,0, 100);
        O2.constrain(panel, moveAll,            2, 35, 1, 1, 0,0,0, 100);
        O2.constrain(panel, hide,               1, 36, 1, 1, 0,0,0, 100);
        O2.constrain(panel, show,               2, 36, 1, 1, 0,0,0, 100);
        O2.constrain(panel, makeVisible,        3, 36, 4, 1, 0,0,0, 100);
        // Row 37 leaves column 1 empty.
        O2.constrain(panel, saveInFile,         2, 37, 1, 1, 0,0,0, 100);  
        O2.constrain(panel, visibleGroups,      3, 37, 4, 1, 0,0,0, 100);
        // Undo is anchored west and close east on the last row of buttons.
        O2.constrain(panel, undoAll,            1, 38, 1, 1, 0,0,0, GridBagConstraints.WEST);   
        O2.constrain(panel, close,              3, 38, 4, 1, 0,0,0, GridBagConstraints.EAST);   
        O2.constrain(panel, O2.getCorner(),     7, 39, 1, 1, 0, 0, 0, GridBagConstraints.WEST);          

        packO2BufferedPanel(panel, lineType);
    }

    /** This sets the initial focus correctly */
    public void setInitialFocus() {
        // The panel takes focus first; textColor is enabled only while objects are picked, so
        // otherwise focus goes to pickOne, which reset never disables.
        panel.requestFocus();
        if      (textColor.isEnabled()) textColor.requestFocus();
        else                            pickOne.requestFocus();
    }

    /** This creates a new button and adds the key and mouse listeners to it. */
    O2Button newButton(String label) {
        // Attaching the key listener lets Escape close the dialog and lets Page Up and Page Down
        // act even while a button holds focus.
        O2Button b = new O2Button(label);
        b.addKeyListener(keyListener);
        b.addMouseListener(mouseListener);
        return b;
    }

    /** This creates a new textField and adds the action, key and mouse listeners to it. */
    O2TextField newTextField(String label) {
        // Both overloads attach the same three listeners; they differ only in the O2TextField
        // constructor used.
        O2TextField t = new O2TextField(label);
        t.addActionListener(actionListener);
        t.addKeyListener(keyListener);
        t.addMouseListener(mouseListener);
        return t;
    }

    /** This creates a new textField and adds the action, key and mouse listeners to it. */
    O2TextField newTextField(String label, int nVisible) {
        // Used only for the text field, to give it 15 visible columns.
        O2TextField t = new O2TextField(label, nVisible);
        t.addActionListener(actionListener);
        t.addKeyListener(keyListener);
        t.addMouseListener(mouseListener);
        return t;
    }

    /**
     * Choices get the item listener for selection changes plus the key and mouse listeners, so
     * Escape and the undo setup work from them too.
     */
    void addListenersToChoice(O2Choice choice) {
        choice.addItemListener(itemListener);
        choice.addKeyListener(keyListener);
        choice.addMouseListener(mouseListener);
    }
 
   
    /**
     * This is used to reset the properties from the current drawing
     * (e.g., after a property has been changed via a pressXXX()
     * method that wasn't in this dialog).
     *
     * @param force (This value isn't used.)
     * @param msg (This value isn't used.)
     */
    public void reset(boolean force, String msg) {
        // Called before any drawing field is read; the setters pass their changes to
        // coPlot.redraw, and the values read below come from the drawing only after this call.
        coPlot.waitForRedraw();

        //update pick-based items
        int lastVisible = drawing.findLastOfTypeMaybePicked(currentType);
        nPickedLabel.setText(Drawing.nPickedMessage(drawing.nOfTypePicked, 
            drawing.nOfTypeTotal, currentType));

        //update everything
        drawing.setDefaultsFrom(lastVisible);
        // This single flag drives the enabled state of almost every control set below.
        objectsPicked = drawing.picked;
        // Entries 0 and 1 of drawing.points become the x and y offered to the move, copy and
        // move-all dialogs.
        moveCopyX = drawing.points.get(0);
        moveCopyY = drawing.points.get(1);
        defaultGroup = drawing.group;
        // drawingCharacters is brought up to date with drawing.characters here, so a new big-text
        // editor starts from the text of the object just loaded.
        drawing.characters.clone(drawingCharacters);

        // The shape type is selected by name through Path.shapeTypeName; the other choices are
        // selected directly by their stored values.
        O2.select(shapeType, Path.shapeTypeName(drawing.shapeType));
        shapeType.setEnabled(objectsPicked);
        O2.select(vAlign, drawing.shapeVAlign);
        vAlign.setEnabled(objectsPicked);
        O2.select(hAlign, drawing.shapeHAlign);
        hAlign.setEnabled(objectsPicked);
        // Width, height and border use genMv with the "." argument and the other numbers use gen,
        // the same formats their low setters use, so the field text matches what a setter would
        // write back.
        shapeWidth.setText(String2.genMv(drawing.shapeWidth, 13, 0, "."));
        shapeWidth.setEnabled(objectsPicked);
        shapeWidthPlus.setEnabled(objectsPicked);
        shapeWidthMinus.setEnabled(objectsPicked);
        shapeWidthDefault.setEnabled(objectsPicked);
        shapeHeight.setText(String2.genMv(drawing.shapeHeight, 13, 0, "."));
        shapeHeight.setEnabled(objectsPicked);
        shapeHeightPlus.setEnabled(objectsPicked);
        shapeHeightMinus.setEnabled(objectsPicked);
        shapeHeightDefault.setEnabled(objectsPicked);
        shapeBorder.setText(String2.genMv(drawing.shapeBorder, 13, 0, "."));
        shapeBorder.setEnabled(objectsPicked);
        shapeBorderPlus.setEnabled(objectsPicked);
        shapeBorderMinus.setEnabled(objectsPicked);
        shapeBorderDefault.setEnabled(objectsPicked);
        shapeAngle.setText(String2.gen(drawing.shapeAngle, 13, 0));
        shapeAngle.setEnabled(objectsPicked);
        shapeAnglePlus.setEnabled(objectsPicked);
        shapeAngleMinus.setEnabled(objectsPicked);
        O2.select(shapeShadow, drawing.shapeShadow);
        shapeShadow.setEnabled(objectsPicked);

        backgroundColor.setLabel(Color2.intToName(drawing.backgroundColor));
        backgroundColor.setEnabled(objectsPicked);
        backgroundColorWhite.setEnabled(objectsPicked);
        backgroundColorNotDrawn.setEnabled(objectsPicked);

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

        // Only type 5 fills and enables the single-line text field, and only type 8 enables Edit
        // The Text; any other type leaves both as they were.
        if (currentType == 5) {
            text.setText(drawing.characters.toString());
            text.setEnabled(objectsPicked);
            textAmpersand.setEnabled(objectsPicked);
            textTag.setEnabled(objectsPicked);
        }
        if (currentType == 8) {
            editTheText.setEnabled(objectsPicked);
        } 

        // Text color, font, height and position are refreshed for every type.
        int tColor = drawing.textColor;
        textColor.setLabel(Color2.intToName(tColor));
        textColor.setEnabled(objectsPicked);
        textColorBlack.setEnabled(objectsPicked);
        textColorNotDrawn.setEnabled(objectsPicked);
        O2.select(textFont, drawing.textFont);
        textFont.setEnabled(objectsPicked);
        textHeight.setText(String2.gen(drawing.textHeight, 13, 0));
        textHeight.setEnabled(objectsPicked);
        textHeightPlus.setEnabled(objectsPicked);
        textHeightMinus.setEnabled(objectsPicked);
        O2.select(textPosition, drawing.textPosition);
        textPosition.setEnabled(objectsPicked);

        // The group number is shown as plain integer text, the form lowSetGroup also writes.
        group.setText(drawing.group + "");
        group.setEnabled(objectsPicked);
        groupPlus.setEnabled(objectsPicked);
        groupMinus.setEnabled(objectsPicked);

        // These need a selection to act on; pick buttons, visibleGroups, undoAll and close are not
        // changed by reset.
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
     * This sets the Shape Type.
     *
     * @param tShapeType the name of the shape type
     * @return the error message (or "" if no error)
     */
    public String setShapeType(String tShapeType) { 
        // tryToCloseRDialog returns a non-empty message when the open child dialog refuses to
        // close; the method then returns that message and changes nothing, the pattern most
        // setters and presses below share.
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        // When called from a macro this brings the choice in line with the argument; when called
        // from the item listener it reselects the item already chosen.
        O2.select(shapeType, tShapeType); 
        addToMacro("setShapeType", String2.quote(tShapeType));
        // The change reaches the drawing only through coPlot.redraw; each property has its own
        // code (180 to 187 for shape settings, 100 and 110 to 113 for background and line, 140 to
        // 144 and 151 for text).
        coPlot.redraw(180, new String[]{tShapeType});
        return "";
    }

    /** This returns the shape type (a String). */
    public String getShapeType() { return shapeType.getSelectedItem(); }


    /**
     * This sets the shape vertical alignment.
     *
     * @param index an int indicating the vertical alignment
     * @return the error message (or "" if no error)
     */
    public String setVAlign(int index) { 
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        // The redraw below sends the index read back from the choice after this selection, not the
        // raw argument.
        O2.select(vAlign, index);
        addToMacro("setVAlign", index + "");  
        // Code 181 carries the vertical alignment index as text.
        coPlot.redraw(181, new String[]{vAlign.getSelectedIndex() + ""});
        return "";
    }

    /** This returns the the vertical alignment index (an int). */
    public int getVAlign() { return vAlign.getSelectedIndex(); }


    /**
     * This sets the shape horizontal alignment.
     *
     * @param index an int indicating the horizontal alignment
     * @return the error message (or "" if no error)
     */
    public String setHAlign(int index) { 
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        O2.select(hAlign, index);
        addToMacro("setHAlign", index + "");  
        // Code 182 carries the horizontal alignment index as text.
        coPlot.redraw(182, new String[]{hAlign.getSelectedIndex() + ""});
        return "";  
    }

    /** This returns the the horizontal alignment index (an int). */
    public int getHAlign() { return hAlign.getSelectedIndex(); }

    /**
     * This sets the Shape Width of selected shapes (a String with 
     * a value or '.' (default)).
     *
     * @param tShapeWidth a String with a value or '.' (for use default)
     * @return the error message (or "" if no error)
     */
    public String setShapeWidth(String tShapeWidth) { 
        // The public setter checks the child dialog and records the raw text; lowSetShapeWidth
        // does the work, so the press methods can reuse it after recording their own command.
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        // The macro keeps the text as typed; replaying it runs the same parsing and validation
        // below, so the replayed result matches.
        addToMacro("setShapeWidth", String2.quote(tShapeWidth));
        return lowSetShapeWidth(tShapeWidth);
    }

    /** lowSetShapeWidth without macro and tryToClose */
    String lowSetShapeWidth(String tShapeWidth) {
        oShapeWidth = 
            String2.genMv(Drawing.validateShapeWidth(String2.toDouble(tShapeWidth)), 13, 0, ".");
        shapeWidth.setText(oShapeWidth);
        // Code 183 carries the normalised width text.
        coPlot.redraw(183, new String[]{oShapeWidth});
        return "";        
    }

    /**
     * This usually resets the Shape Width in the TextField of the dialog, without changing the lines.
     *
     * @param tShapeWidth a String with a value or '.' (for use default)
     * @return the error message (or "" if no error)
     */
    public String changeShapeWidth(String tShapeWidth) { 
        // Updates only the field and the remembered value; there is no redraw and no child dialog
        // check, and a macro command is recorded only when the text differs from oShapeWidth.
        shapeWidth.setText(tShapeWidth); 
        if (!tShapeWidth.equals(oShapeWidth))
            addToMacro("changeShapeWidth", String2.quote(tShapeWidth));  
        oShapeWidth = tShapeWidth;
        return "";        
    }

    /** This returns the the Shape Width (a String). */
    public String getShapeWidth() { return shapeWidth.getText(); }

    /** This increases the shape width and redraws. */
    public String pressShapeWidthPlus() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressShapeWidthPlus", "");
        // A parsed value above 1E295 is replaced by "1" instead of being stepped; otherwise
        // String2.bigger works on the field text, and lowSetShapeWidth then validates and formats
        // the result.
        double td = String2.toDouble(getShapeWidth());
        String s2 = td > 1E295? "1" :
            String2.bigger(getShapeWidth());
        return lowSetShapeWidth(s2);
    }

    /** This decreases the shape width and redraws. */
    public String pressShapeWidthMinus() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressShapeWidthMinus", "");
        double td = String2.toDouble(getShapeWidth());
        // Same guard as the plus step: above 1E295 the value becomes "1", otherwise
        // String2.smaller steps the text down.
        String s2 = td > 1E295? "1" :
            String2.smaller(getShapeWidth());
        return lowSetShapeWidth(s2);
    }

    /** This resets the shape width to default. */
    public String pressShapeWidthDefault() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressShapeWidthDefault", "");
        // Sends the literal "." through the same parse, validate and format path as typed input.
        return lowSetShapeWidth(".");
    }


    /**
     * This sets the Shape Height of selected shapes (a String with 
     * a value or '.' (default)).
     *
     * @param tShapeHeight a String with a value or '.' (for use default)
     * @return the error message (or "" if no error)
     */
    public String setShapeHeight(String tShapeHeight) { 
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("setShapeHeight", String2.quote(tShapeHeight));
        // Same split as the width setter: check and record here, apply in lowSetShapeHeight.
        return lowSetShapeHeight(tShapeHeight);
    }

    /** lowSetShapeHeight without tryToClose and macro */
    String lowSetShapeHeight(String tShapeHeight) {
        // Parsed, validated by Drawing.validateShapeHeight and formatted with genMv; the result is
        // stored, shown and sent with code 184.
        oShapeHeight = 
            String2.genMv(Drawing.validateShapeHeight(String2.toDouble(tShapeHeight)), 13, 0, ".");
        shapeHeight.setText(oShapeHeight);
        coPlot.redraw(184, new String[]{oShapeHeight});
        return "";        
    }

    /**
     * This usually resets the Shape Height in the TextField of the dialog, without changing the lines.
     *
     * @param tShapeHeight a String with a value or '.' (for use default)
     * @return the error message (or "" if no error)
     */
    public String changeShapeHeight(String tShapeHeight) { 
        // Field and remembered value only; recorded in the macro only when the text differs from
        // oShapeHeight.
        shapeHeight.setText(tShapeHeight);  
        if (!tShapeHeight.equals(oShapeHeight))
            addToMacro("changeShapeHeight", String2.quote(tShapeHeight)); 
        oShapeHeight = tShapeHeight;
        return "";        
    }

    /** This returns the the Shape Height (a String). */
    public String getShapeHeight() { return shapeHeight.getText(); }

    /** This increases the shape height and redraws. */
    public String pressShapeHeightPlus() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressShapeHeightPlus", "");
        double td = String2.toDouble(getShapeHeight());
        // Values above 1E295 become "1"; smaller ones are stepped up by String2.bigger.
        String s2 = td > 1E295? "1" :
            String2.bigger(getShapeHeight());
        return lowSetShapeHeight(s2);
    }

    /** This decreases the shape height and redraws. */
    public String pressShapeHeightMinus() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressShapeHeightMinus", "");
        double td = String2.toDouble(getShapeHeight());
        // Values above 1E295 become "1"; smaller ones are stepped down by String2.smaller.
        String s2 = td > 1E295? "1" :
            String2.smaller(getShapeHeight());
        return lowSetShapeHeight(s2);
    }

    /** This re-sets the shape height to default. */
    public String pressShapeHeightDefault() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressShapeHeightDefault", "");
        // Sends "." through lowSetShapeHeight, as the width default does.
        return lowSetShapeHeight(".");
    }


    /**
     * This sets the Shape Border of selected shapes (a String with 
     * a value or '.' (default)).
     *
     * @param tShapeBorder a String with a value or '.' (for use default)
     * @return the error message (or "" if no error)
     */
    public String setShapeBorder(String tShapeBorder) { 
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("setShapeBorder", String2.quote(tShapeBorder));
        // Checked and recorded here, applied by lowSetShapeBorder.
        return lowSetShapeBorder(tShapeBorder);
    }

    /** lowSetShapeBorder without tryToClose and macro */
    String lowSetShapeBorder(String tShapeBorder) {
        // Parsed, validated by Drawing.validateShapeBorder and formatted with genMv; the result
        // goes out with code 187.
        oShapeBorder = 
            String2.genMv(Drawing.validateShapeBorder(String2.toDouble(tShapeBorder)), 13, 0, ".");
        shapeBorder.setText(oShapeBorder);  
        coPlot.redraw(187, new String[]{oShapeBorder});
        return "";        
    }

    /**
     * This usually resets the Shape Border in the TextField of the dialog, without changing the lines.
     *
     * @param tShapeBorder a String with a value or '.' (for use default)
     * @return the error message (or "" if no error)
     */
    public String changeShapeBorder(String tShapeBorder) { 
        // Field and remembered value only; recorded only when the text differs from oShapeBorder.
        shapeBorder.setText(tShapeBorder);  
        if (!tShapeBorder.equals(oShapeBorder))
            addToMacro("changeShapeBorder", String2.quote(tShapeBorder)); 
        oShapeBorder = tShapeBorder;
        return "";        
    }

    /** This returns the the Shape Border (a String). */
    public String getShapeBorder() { return shapeBorder.getText(); }

    /** This increases the shape border and redraws. */
    public String pressShapeBorderPlus() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressShapeBorderPlus", "");
        double td = String2.toDouble(getShapeBorder());
        // Values above 1E295 become "1"; smaller ones are stepped up by String2.bigger.
        String s2 = td > 1E295? "1" :
            String2.bigger(getShapeBorder());
        return lowSetShapeBorder(s2);
    }

    /** This decreases the shape border and redraws. */
    public String pressShapeBorderMinus() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressShapeBorderMinus", "");
        double td = String2.toDouble(getShapeBorder());
        // Values above 1E295 become "1"; smaller ones are stepped down by String2.smaller.
        String s2 = td > 1E295? "1" :
            String2.smaller(getShapeBorder());
        return lowSetShapeBorder(s2);
    }

    /** This re-sets the shape border to default. */
    public String pressShapeBorderDefault() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressShapeBorderDefault", "");
        // Unlike the width and height defaults, the border default sends the literal "1".
        return lowSetShapeBorder("1");
    }


    /**
     * This sets the Shape Angle (degrees) of selected shapes.
     *
     * @param tShapeAngle a String with a value
     * @return the error message (or "" if no error)
     */
    public String setShapeAngle(String tShapeAngle) { 
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("setShapeAngle", String2.quote(tShapeAngle));
        // Checked and recorded here, applied by lowSetShapeAngle.
        return lowSetShapeAngle(tShapeAngle);
    }

    /** lowSetShapeAngle without tryToClose and macro */
    String lowSetShapeAngle(String tShapeAngle) {
        // Formatted with gen rather than genMv, after Drawing.validateShapeAngle; the result goes
        // out with code 185.
        oShapeAngle = 
            String2.gen(Drawing.validateShapeAngle(String2.toDouble(tShapeAngle)), 13, 0);
        shapeAngle.setText(oShapeAngle);  
        coPlot.redraw(185, new String[]{oShapeAngle});
        return "";        
    }

    /**
     * This usually resets the Shape Angle in the TextField of the dialog, without changing the lines.
     *
     * @param tShapeAngle a String with a value
     * @return the error message (or "" if no error)
     */
    public String changeShapeAngle(String tShapeAngle) { 
        // Field and remembered value only; recorded only when the text differs from oShapeAngle.
        shapeAngle.setText(tShapeAngle); 
        if (!tShapeAngle.equals(oShapeAngle))
            addToMacro("changeShapeAngle", String2.quote(tShapeAngle));  
        oShapeAngle = tShapeAngle;
        return "";        
    }

    /** This returns the the Shape Angle (a String). */
    public String getShapeAngle() { return shapeAngle.getText(); }

    /** This increases the shape angle and redraws. */
    public String pressShapeAnglePlus() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressShapeAnglePlus", "");
        // Angles step through String2.biggerAngle with no 1E295 guard, unlike the width, height
        // and border steps.
        return lowSetShapeAngle(String2.biggerAngle(getShapeAngle()));
    }

    /** This decreases the shape angle and redraws. */
    public String pressShapeAngleMinus() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressShapeAngleMinus", "");
        // Steps down through String2.smallerAngle, then validates and redraws as any typed angle
        // would.
        return lowSetShapeAngle(String2.smallerAngle(getShapeAngle()));
    }

 
    /**
     * This sets the type of shape shadow.
     *
     * @param index an int corresponding to an index in the shadow choices
     * @return the error message (or "" if no error)
     */
    public String setShapeShadow(int index) { 
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        O2.select(shapeShadow, index);
        addToMacro("setShapeShadow", index + "");
        // Code 186 carries the shadow index read back from the choice.
        coPlot.redraw(186, new String[]{shapeShadow.getSelectedIndex() + ""});
        return "";
    }

    /** This returns the the Shape Shadow option (an int). */
    public int getShapeShadow() { return shapeShadow.getSelectedIndex(); }

    
    /**
     * This sets the Background Color for selected objects.
     * 
     * @param color the int representation of the color
     */
    String setBackgroundColor(int color) { 
        // Records no macro command and checks no child dialog; the press methods do both before
        // calling it. The label is updated first so the dialog opened by pressBackgroundColor
        // later starts from this color.
        backgroundColor.setLabel(Color2.intToName(color));
        // Code 100 carries the color as an integer string followed by "false".
        coPlot.redraw(100, new String[]{color + "", "false"});
        return "";
    }
    
    /** This sets the Background Color to white for selected objects. */
    public String pressBackgroundColorWhite() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressBackgroundColorWhite", "");
        // 0xFFFFFF is white as packed RGB.
        setBackgroundColor(0xFFFFFF);
        return "";
    }
      
    /** This sets the Background Color to not-drawn -1 for selected objects. */
    public String pressBackgroundColorNotDrawn() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressBackgroundColorNotDrawn", "");
        // -1 is the value the not-drawn button sends for colors.
        setBackgroundColor(-1);
        return "";
    }
      
    /** This pops up the Background Color dialog for changing Background Color. */
    public String pressBackgroundColor() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressBackgroundColor", "");
        O2.setWaitCursor(this);
        // The color dialog is seeded from the label, parsed back with Color2.nameToInt; keeping it
        // in rDialog makes later commands close it first and lets processMethod forward
        // pdEditTxtBC commands to it.
        rDialog = new PDEditTxtBC(this, Color2.nameToInt(backgroundColor.getLabel()));
        O2.setDefaultCursor(this);
        // Shown offset from this dialog's bounds, then given initial focus.
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /**
     * This sets the Line Color for selected objects.
     * 
     * @param color an int with the RGB for the color
     */
    String setLineColor(int color) { 
        // Code 110 carries the color and "false"; here the redraw is requested before the label
        // changes, the reverse of the background and text color setters.
        coPlot.redraw(110, new String[]{color + "", "false"});
        lineColor.setLabel(Color2.intToName(color)); 
        
        // For a negative color the line type choice goes to index 0 and the dashsize and width
        // fields show 0.020 and 0.003; only the controls change, with no redraw, no macro command
        // and no update of oLineDashsize or oLineWidth.
        if (color < 0) {
            O2.select(lineType, 0);
            lineDashsize.setText(String2.gen(.020, 13, 0));
            lineWidth.setText(String2.gen(.003, 13, 0));
        }
        return "";
    }
    
    /** This sets the Line Color to black for selected objects. */
    public String pressLineColorBlack() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressLineColorBlack", "");
        // 0 is black as packed RGB.
        setLineColor(0);
        return "";
    }
    
    /** This sets the Line Color to not drawn (-1). */
    public String pressLineColorNotDrawn() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressLineColorNotDrawn", "");
        // -1 also triggers the control resets in setLineColor.
        setLineColor(-1);
        return "";
    }
      
    /** This pops up the Line Color dialog for changing Line Color. */
    public String pressLineColor() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressLineColor", "");
        O2.setWaitCursor(this);
        // Seeded from the line color label and kept in rDialog so pdEditTxtLC commands can be
        // forwarded.
        rDialog = new PDEditTxtLC(this, Color2.nameToInt(lineColor.getLabel()));
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /**
     * This sets the Line Type.
     *
     * @param index an int corresponding to an index in lineTypes
     * @return the error message (or "" if no error)
     */
    public String setLineType(int index) { 
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        O2.select(lineType, index);
        addToMacro("setLineType", index + "");
        // Code 111 carries the line type index read back from the choice.
        coPlot.redraw(111, new String[]{lineType.getSelectedIndex() + ""});
        return "";
    }

    /** This returns the the Line Type (an int). */
    public int getLineType() { return lineType.getSelectedIndex(); }


    /**
     * This sets the Line Dashsize for selected objects (a String with a double).
     *
     * @param tLineDashsize a String with a value
     * @return the error message (or "" if no error)
     */
    public String setLineDashsize(String tLineDashsize) { 
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("setLineDashsize", String2.quote(tLineDashsize));
        // Checked and recorded here, applied by lowSetLineDashsize.
        return lowSetLineDashsize(tLineDashsize);
    }

    /** lowSetLineDashsize without tryToClose and macro */
    String lowSetLineDashsize(String tLineDashsize) {
        // Parsed, validated by Drawing.validateLineDashsize and formatted with gen; the result
        // goes out with code 112.
        oLineDashsize = 
            String2.gen(Drawing.validateLineDashsize(String2.toDouble(tLineDashsize)), 13, 0);
        lineDashsize.setText(oLineDashsize);  
        coPlot.redraw(112, new String[]{oLineDashsize});
        return "";        
    }

    /**
     * This usually resets the Line Dashsize in the TextField of the dialog, without changing the lines.
     *
     * @param tLineDashsize a String with a value
     * @return the error message (or "" if no error)
     */
    public String changeLineDashsize(String tLineDashsize) { 
        // Field and remembered value only; recorded only when the text differs from oLineDashsize.
        lineDashsize.setText(tLineDashsize);  
        if (!tLineDashsize.equals(oLineDashsize))
            addToMacro("changeLineDashsize", String2.quote(tLineDashsize)); 
        oLineDashsize = tLineDashsize;
        return "";        
    }

    /** This returns the the Line Dashsize (a String). */
    public String getLineDashsize() { return lineDashsize.getText(); }

    /** This increases the line dashsize and redraws. */
    public String pressLineDashsizePlus() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressLineDashsizePlus", "");
        // No overflow guard here; String2.bigger steps the text, and validation happens in
        // lowSetLineDashsize.
        return lowSetLineDashsize(String2.bigger(getLineDashsize()));
    }

    /** This decreases the line dashsize and redraws. */
    public String pressLineDashsizeMinus() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressLineDashsizeMinus", "");
        return lowSetLineDashsize(String2.smaller(getLineDashsize()));
    }


    /**
     * This sets the Line Width for selected objects (a String with a double).
     *
     * @param tLineWidth a String with a value
     * @return the error message (or "" if no error)
     */
    public String setLineWidth(String tLineWidth) { 
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("setLineWidth", String2.quote(tLineWidth));
        // Checked and recorded here, applied by lowSetLineWidth.
        return lowSetLineWidth(tLineWidth);
    }

    /** lowSetLineWidth without tryToClose and macro */
    String lowSetLineWidth(String tLineWidth) {
        // Parsed, validated by Drawing.validateLineWidth and formatted with gen; the result goes
        // out with code 113.
        oLineWidth = 
            String2.gen(Drawing.validateLineWidth(String2.toDouble(tLineWidth)), 13, 0);
        lineWidth.setText(oLineWidth);  
        coPlot.redraw(113, new String[]{oLineWidth});
        return "";        
    }

    /**
     * This usually resets the Line Width in the TextField of the dialog, without changing the lines.
     *
     * @param tLineWidth a String with a value
     * @return the error message (or "" if no error)
     */
    public String changeLineWidth(String tLineWidth) { 
        // Field and remembered value only; recorded only when the text differs from oLineWidth.
        lineWidth.setText(tLineWidth);  
        if (!tLineWidth.equals(oLineWidth))
            addToMacro("changeLineWidth", String2.quote(tLineWidth));
        oLineWidth = tLineWidth;
        return "";        
    }

    /** This returns the the Line Width (a String). */
    public String getLineWidth() { return lineWidth.getText(); }

    /** This increases the line width and redraws. */
    public String pressLineWidthPlus() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressLineWidthPlus", "");
        // Stepped by String2.bigger with no guard, then validated in lowSetLineWidth.
        return lowSetLineWidth(String2.bigger(getLineWidth()));
    }

    /** This decreases the line width and redraws. */
    public String pressLineWidthMinus() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressLineWidthMinus", "");
        return lowSetLineWidth(String2.smaller(getLineWidth()));
    }


   /**
     * This sets the Text for selected objects.
     *
     * @param tText a String with the new text
     * @return the error message (or "" if no error)
     */
    public String setText(String tText) { 
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        // Unlike the numeric setters there is no low helper and no validation: the text is shown,
        // remembered and sent with code 151 exactly as given.
        text.setText(tText);
        oText = tText;
        addToMacro("setText", String2.quote(tText));  
        coPlot.redraw(151, new String[]{tText});
        return "";
    }

    /**
     * This usually resets the Text in the TextField of the dialog, without changing the lines.
     *
     * @param tText a String with a value
     * @return the error message (or "" if no error)
     */
    public String changeText(String tText) { 
        // Field and remembered value only; recorded only when the text differs from oText.
        text.setText(tText);  
        if (!tText.equals(oText))
            addToMacro("changeText", String2.quote(tText));
        oText = tText;
        return "";        
    }

    /** This returns the the Text (a String). */
    public String getText() { return text.getText(); }

    /** This pops up an editor for the bigText. */
    public String pressEditTheText() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        // The command is recorded before the type check, so it enters the macro even when the type
        // is not 8 and nothing opens.
        addToMacro("pressEditTheText", "");
        // Only the big-text type has an editor; for any other type the method returns an empty
        // message.
        if (currentType != 8) return "";

        //create or show the existing CoText
        if      (coText != null && coText.isVisible())
            coText.requestFocus();
        else {
            O2.setWaitCursor(this);
            // Any pending redraw is cancelled before a new editor session starts.
            coPlot.cancelRedraw();
            // A new session clears the editor with fileNew and loads drawingCharacters, so it
            // starts from the text reset last copied from the drawing.
            coText = coPlot.getCoText();
            coText.fileNew();
            coText.add(drawingCharacters);
            // The starting directory comes from the system property named cohort and the file name
            // is fixed as BigText.
            coText.setFileDirectory(System.getProperty("cohort"));
            coText.setFileName("BigText");
            // Each change in the editor replaces drawingCharacters and sends the whole text with
            // code 151, the same code setText uses, so edits reach the drawing as they are made.
            coText.setListenerS(new ListenerS() {
                public void changeTo(String s) {
                    drawingCharacters.assign(s); 
                    coPlot.redraw(151, new String[]{s});
                }
            });
            O2.setDefaultCursor(this);
            coText.setVisible(true);
        }

        return "";
    }


    /** This pops up a entity window to help choose an entity to insert. */
    public String pressTextAmpersand() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        O2.setWaitCursor(this);
        // The entity dialog receives the text field itself so it can insert its choice there, and
        // it opens to the left of this dialog rather than offset.
        rDialog = new PDEntity(coPlot, this, text);  
        O2.setDefaultCursor(this);
        O2.showLeftWindow(rDialog, getBounds());  
        GUI.setInitialFocus(rDialog);
        return "";
    }



    /** This pops up a tag window to help choose a tag to insert. */
    public String pressTextTag() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        O2.setWaitCursor(this);
        // The tag dialog also receives the text field and opens to the left.
        rDialog = new DInsertTag(coPlot, this, text);  
        O2.setDefaultCursor(this);
        O2.showLeftWindow(rDialog, getBounds());  
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /**
     * This sets the Text Color for selected objects.
     *
     * @param color the int representation of the color
     * @return the error message (or "" if no error)
     */ 
    String setTextColor(int color) {
        // Like setBackgroundColor, this records nothing and checks no child dialog; the label
        // changes first and code 140 carries the color and "false".
        textColor.setLabel(Color2.intToName(color));
        coPlot.redraw(140, new String[]{color + "", "false"});
        return "";
    }

    /** This sets the Text Color to black for selected objects. */
    public String pressTextColorBlack() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressTextColorBlack", "");
        // 0 is black as packed RGB.
        setTextColor(0);
        return "";
    }

    /** This sets the Text Color to not drawn (-1) for selected objects. */
    public String pressTextColorNotDrawn() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressTextColorNotDrawn", "");
        // -1 is the not-drawn value.
        setTextColor(-1);
        return "";
    }

    /** This pops up the textColor window for changing textColor. */
    public String pressTextColor() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressTextColor", "");
        O2.setWaitCursor(this);
        // Seeded from the text color label and kept in rDialog so pdEditTxtTC commands can be
        // forwarded.
        rDialog = new PDEditTxtTC(this, Color2.nameToInt(textColor.getLabel()));  
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());  
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /**
     * This sets the Text Font.
     *
     * @param index an int corresponding to an index in fonts
     * @return the error message (or "" if no error)
     */
    public String setTextFont(int index) { 
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        O2.select(textFont, index);
        addToMacro("setTextFont", index + "");
        // Code 141 carries the font index read back from the choice.
        coPlot.redraw(141, new String[]{textFont.getSelectedIndex() + ""});
        return "";
    }

    /** This returns the the Text Font (an int). */
    public int getTextFont() { return textFont.getSelectedIndex(); }

    /**
     * This sets the Text Height for selected objects (a String with a double).
     *
     * @param tTextHeight a String with a value
     * @return the error message (or "" if no error)
     */
    public String setTextHeight(String tTextHeight) { 
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("setTextHeight", String2.quote(tTextHeight));
        // Checked and recorded here, applied by lowSetTextHeight.
        return lowSetTextHeight(tTextHeight);
    }

    /** lowSetTextHeight without tryToClose and macro */
    String lowSetTextHeight(String tTextHeight) {
        // Parsed, validated by Drawing.validateTextHeight and formatted with gen; the result goes
        // out with code 144.
        oTextHeight = 
            String2.gen(Drawing.validateTextHeight(String2.toDouble(tTextHeight)), 13, 0);
        textHeight.setText(oTextHeight); 
        coPlot.redraw(144, new String[]{oTextHeight});  
        return "";
    }

    /**
     * This usually resets the Text Height in the TextField of the dialog, without changing the lines.
     *
     * @param tTextHeight a String with a value
     * @return the error message (or "" if no error)
     */
    public String changeTextHeight(String tTextHeight) {
        // Field and remembered value only; recorded only when the text differs from oTextHeight.
        textHeight.setText(tTextHeight);  
        if (!tTextHeight.equals(oTextHeight))
            addToMacro("changeTextHeight", String2.quote(tTextHeight));
        oTextHeight = tTextHeight;
        return "";        
    }

    /** This returns the the Text Height (a String). */
    public String getTextHeight() { return textHeight.getText(); }

    /** This increases the text height and redraws. */
    public String pressTextHeightPlus() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressTextHeightPlus", "");
        // Stepped by String2.bigger with no guard, then validated.
        return lowSetTextHeight(String2.bigger(getTextHeight()));
    }

    /** This decreases the text height and redraws. */
    public String pressTextHeightMinus() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressTextHeightMinus", "");
        return lowSetTextHeight(String2.smaller(getTextHeight()));
    }

    /**
     * This sets the Text Position.
     *
     * @param index an int corresponding to an index in textPositions
     * @return the error message (or "" if no error)
     */
    public String setTextPosition(int index) { 
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        O2.select(textPosition, index);
        addToMacro("setTextPosition", index + "");
        // Code 142 carries the text position index read back from the choice.
        coPlot.redraw(142, new String[]{textPosition.getSelectedIndex() + ""});
        return "";
    }

    /** This returns the the Text Position (an int). */
    public int getTextPosition() { return textPosition.getSelectedIndex(); }


    /**
     * This sets the Group for selected objects.
     *
     * @param tGroup a String with an integer
     * @return the error message (or "" if no error)
     */
    public String setGroup(String tGroup) { 
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("setGroup", String2.quote(tGroup));
        // Checked and recorded here, applied by lowSetGroup.
        return lowSetGroup(tGroup);
    }

    /** lowSetGroup without tryToClose and macro */
    String lowSetGroup(String tGroup) {                 
        // Unlike the other properties, the group is applied to the drawing here rather than
        // through a redraw code: the integer is validated by drawing.validateGroup, remembered,
        // shown and then set on the picked objects.
        int checkedGroup = drawing.validateGroup(String2.toInt(tGroup));
        oGroup = checkedGroup + "";
        group.setText(oGroup);     
        // The result of cancelRedraw decides whether a redraw is owed at the end: a negative
        // result gives 0, anything else gives 1.
        int needRedraw = coPlot.cancelRedraw() < 0? 0 : 1;

        drawing.setGroupIfPicked(checkedGroup);
        // A group that is not yet visible is appended to the visible-groups list, so the changed
        // objects stay on screen; for example, visible groups "0,1" and group 5 become "0,1,5",
        // and a redraw is then always requested.
        if (!drawing.isGroupVisible(checkedGroup)) {
            needRedraw = 1;
            drawing.setVisibleGroups(
                drawing.getVisibleGroups() + "," + checkedGroup);
        }

        // conditionalRedraw runs only when a redraw was cancelled above or the visible groups
        // changed.
        if (needRedraw == 1)
            coPlot.conditionalRedraw();
        return "";
    }

    /**
     * This sets the displayed Group for the current shape (must already be selected).
     *
     * @param tGroup a String with an integer
     * @return the error message (or "" if no error)
     */
    public String changeGroup(String tGroup) { 
        // Field and remembered value only; recorded only when the text differs from oGroup.
        group.setText(tGroup);         
        if (!tGroup.equals(oGroup))
            addToMacro("changeGroup", String2.quote(tGroup));
        oGroup = tGroup; 
        return "";
    }

    /** This returns the the Group (a String). */
    public String getGroup() { return group.getText(); }

    /** This increments the group value and redraws. */
    public String pressGroupPlus() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressGroupPlus", "");
        // Short.MAX_VALUE * 2 + 1 is 65535, so the step works between 0 and 65535 with
        // defaultGroup as the fallback and a step of 1; lowSetGroup then validates the result
        // again.
        return lowSetGroup(String2.biggerInt(
            0, Short.MAX_VALUE * 2 + 1,
            defaultGroup, 1, getGroup()));
    }

    /** This decrements the group value and redraws. */
    public String pressGroupMinus() {
        String s = tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressGroupMinus", "");
        // Same bounds, fallback and step as the plus step, moving down.
        return lowSetGroup(String2.smallerInt(
            0, Short.MAX_VALUE * 2 + 1,
            defaultGroup, 1, getGroup()));
    }


    /** This pops up a PDPickOne dialog. */
    public String pressPickOne() {
        // The command is recorded before showPickOne asks the child dialog to close, so it is in
        // the macro even if the child refuses; showPickOne stays public so the window can be
        // opened without recording.
        addToMacro("pressPickOne", "");
        return showPickOne();
    } 

    /** This is the low level method for creating and showing the PDPickOne window. */
    public String showPickOne() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        O2.setWaitCursor(this);
        // The pick dialog receives this dialog and currentType.
        rDialog = new PDPickOne(coPlot, this, currentType);  
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());  
        GUI.setInitialFocus(rDialog);
        return "";
    } 

    /** This pops up a PDUnpickOne dialog. */
    public String pressUnpickOne() {
        // Here, unlike pressPickOne, the child dialog is checked before the command is recorded.
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressUnpickOne", "");
        O2.setWaitCursor(this);
        rDialog = new PDUnpickOne(coPlot, this, currentType);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());  
        GUI.setInitialFocus(rDialog);
        return ""; 
    } 

    /** This pops up a PDPickBox dialog. */
    public String pressPickBox() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressPickBox", "");
        O2.setWaitCursor(this);
        rDialog = new PDPickBox(coPlot, this, currentType);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());  
        GUI.setInitialFocus(rDialog);
        return ""; 
    } 

    /** This pops up a PDPickGroups dialog. */
    public String pressPickGroups() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressPickGroups", "");
        O2.setWaitCursor(this);
        rDialog = new PDPickGroups(coPlot, this, currentType);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());  
        GUI.setInitialFocus(rDialog);
        return ""; 
    } 

    /** This pops up a PDPickList dialog. */
    public String pressPickList() {
        // Records, then delegates to showPickList, which does the child dialog check.
        addToMacro("pressPickList", "");
        return showPickList();
    } 

    /** This is the low level method for creating and showing the PDPickList window. */
    public String showPickList() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        O2.setWaitCursor(this);
        rDialog = new PDPickList(coPlot, this, currentType);  
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());  
        GUI.setInitialFocus(rDialog);
        return "";
    } 

    /** This pops up a PDPickColor dialog. */
    public String pressPickColor() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressPickColor", "");
        O2.setWaitCursor(this);
        rDialog = new PDPickColor(coPlot, this, currentType);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());  
        GUI.setInitialFocus(rDialog);
        return ""; 
    } 

    /** This presses the pickAll button (pick all shapes in visible groups). */
    public String pressPickAll() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressPickAll", "");
        O2.setWaitCursor(this);
        coPlot.cancelRedraw();
        // Picks every object of currentType in the currently visible groups, then reset refreshes
        // the count label and the enabled controls.
        drawing.pickGroups(currentType, drawing.getVisibleGroups());  
        O2.setDefaultCursor(this);
        reset(false, "");
        return "";
    }

    /** This presses the unpickAll button (unpick all shapes). */
    public String pressUnpickAll() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressUnpickAll", "");
        O2.setWaitCursor(this);
        coPlot.cancelRedraw();
        // Clears the selection; the following reset then disables every control that needs one.
        drawing.clearPicked();  
        O2.setDefaultCursor(this);
        reset(false, ""); 
        return "";
    }

    /** This presses the move button for the picked objects. */
    public String pressMove() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        // With nothing picked this returns an empty message before recording, so the command is
        // neither recorded nor acted on.
        if (!objectsPicked) return "";
        addToMacro("pressMove", "");
        O2.setWaitCursor(this);
        // The move dialog starts from the coordinates reset last took from drawing.points.
        rDialog = new PDMove(coPlot, this, moveCopyX, moveCopyY);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());  
        GUI.setInitialFocus(rDialog);
        return ""; 
    }

    /** This presses the copy button for the picked objects. */
    public String pressCopy() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        // Same early return as pressMove when nothing is picked.
        if (!objectsPicked) return "";
        addToMacro("pressCopy", "");
        O2.setWaitCursor(this);
        rDialog = new PDCopy(coPlot, this, moveCopyX, moveCopyY);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());  
        GUI.setInitialFocus(rDialog);
        return ""; 
    }

    /** This presses the delete button for the picked objects. */
    public String pressDelete() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressDelete", "");
        O2.setWaitCursor(this);
        // Before the delete dialog opens, lowMakeVisible(false) sends code 2 with "false" and sets
        // the toggle label to "Make Visible".
        lowMakeVisible(false);
        rDialog = new PDEditTxtD(coPlot, this);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());  
        GUI.setInitialFocus(rDialog);
        return ""; 
    } 

    /** This presses the 'moveOne' button for the picked objects. */
    public String pressMoveOne() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressMoveOne", "");
        O2.setWaitCursor(this);
        // Unlike move and copy, no starting coordinates are passed.
        rDialog = new PDMoveOne(coPlot, this);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds()); 
        GUI.setInitialFocus(rDialog);
        return ""; 
    }

    /** This presses the moveAll button. */
    public String pressMoveAll() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressMoveAll", "");
        O2.setWaitCursor(this);
        // Starts from the same coordinates as move and copy.
        rDialog = new PDMoveAll(coPlot, this, moveCopyX, moveCopyY);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds());  
        GUI.setInitialFocus(rDialog);
        return ""; 
    }

    /** This presses the makeVisible button. */
    public String pressMakeVisible() {
        addToMacro("pressMakeVisible", "");
        // The button label decides the direction: "Make Visible" calls lowMakeVisible(true), any
        // other label calls it with false, and lowMakeVisible then flips the label.
        return lowMakeVisible(makeVisible.getLabel().equals("Make Visible"));
    }

    /** This is the low level make visible/invisible method. */
    String lowMakeVisible(boolean tMakeVisible) {
        // Code 2 carries "true" or "false" as text; the label is set to the opposite action so the
        // next press reverses this one.
        makeVisible.setLabel(tMakeVisible? "Make Invisible" : "Make Visible");            
        coPlot.redraw(2, new String[]{tMakeVisible + ""});
        return "";            
    }

    /** This presses the hide button for the picked objects. */
    public String pressHide() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressHide", "");
        // Code 3 is sent with no arguments.
        coPlot.redraw(3, null);
        return "";
    } 

    /** This presses the show button. */
    public String pressShow() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressShow", "");
        coPlot.cancelRedraw();
        O2.setWaitCursor(this);
        // The picked objects are shown through the drawing directly, then lowMakeVisible(true)
        // sends code 2 and resets the label to "Make Invisible".
        drawing.showPicked();
        O2.setDefaultCursor(this);
        lowMakeVisible(true);
        return ""; 
    }

    /** This presses the visibleGroups menuItem. */
    public String pressVisibleGroups() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressVisibleGroups", "");
        O2.setWaitCursor(this);
        // Kept in rDialog so pdVisibleGroups commands can be forwarded to it.
        rDialog = new PDVisibleGroups(coPlot, this);
        O2.setDefaultCursor(this);
        O2.showOffsetWindow(rDialog, getBounds()); 
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /** This presses the saveInFile menuItem. */
    public String pressSaveInFile() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressSaveInFile", "");
        // Whatever message coPlot's save dialog returns is passed straight back, so a macro caller
        // sees it.
        return coPlot.showSaveAsDialog(0, true);
    } 

    /** This presses the undoAll menuItem. */
    public String pressUndoAll() {
        String s = ResetableDialog.tryToCloseRDialog(rDialog); if (s.length() > 0) return s;
        addToMacro("pressUndoAll", "");
        coPlot.cancelRedraw();
        // With no snapshot, because undo was disabled or setup never ran, only a status message
        // appears.
        if (undoDraw == null) {
            coPlot.setStatusLine(coPlot.pTranslate.nothingToUndo());
            return "";
        }
        O2.setWaitCursor(this);
        // Zoom and center are saved before the drawing is reset and restored after it is rebuilt,
        // so the view stays where it was.
        double oldZoom = drawing.getZoom();
        double oldCenterX = coPlot.getCenterX();
        double oldCenterY = coPlot.getCenterY();
        drawing.reset();
        FileInput dis = new FileInput();
        // Only the first getSize() bytes of the snapshot array are read, since the array can be
        // longer than its contents.
        dis.open(new ByteArrayInputStream(undoDraw.ar, 0, undoDraw.getSize()));
        drawing.processDraw(dis);
        // The picked flags are restored after processDraw rebuilds the objects, and reset then
        // reloads the controls from them.
        drawing.setPickedArray(undoPicked);
        reset(false, ""); //so correct items updated
        O2.setDefaultCursor(this);
        // The snapshot is kept, so pressing undo again returns to the same state.
        coPlot.setZoomCenter(oldZoom, oldCenterX, oldCenterY);
        return "";
    }

    /** This sets up the undo arrays for the undoAll menuItem. */
    public String setupUndo() {
        // Runs only when the drawing allows undo; otherwise undoDraw stays null, and each later
        // event or macro command calls this again.
        if (drawing.getEnableUndoAll()) {
            coPlot.setStatusLine(coPlot.pTranslate.settingUpUndoAll());
            O2.setWaitCursor(this);
            // The drawing is captured as bytes by coPlot and the picked flags as a separate array;
            // pressUndoAll needs both.
            undoDraw = coPlot.getArrayByteWithDraw();
            undoPicked = drawing.getPickedArray();
            coPlot.setStatusLine(" ");
            O2.setDefaultCursor(this);
        }
        return "";
    }


    /** This takes care of things done when the dialog is closed (by user or by program.) */
    public String tryToClose() {
        // The child dialog is asked to close but its answer does not stop this dialog from
        // closing.
        ResetableDialog.tryToCloseRDialog(rDialog); //regardless of its return value


        if (coText != null) {
            // The big-text editor can refuse to close; its message is returned and this dialog
            // stays open, otherwise the editor exits before lowClose.
            String s = coText.tryToCloseRDialog(); if (s.length() > 0) return s;
            coText.exit();
        }

        lowClose();
        return "";
    }

    /** This adds the currently chosen command to CoPlot's macro StringBuffer. */
    public void addToMacro(String command, String parameters) {
        // Commands are prefixed by type, so setText from the big-text dialog is recorded as
        // "pdEditBigText.setText" and from the text dialog as "pdEditText.setText".
        coPlot.addToMacro(
            (currentType == 8? "pdEditBigText." : "pdEditText.") + command, 
            parameters);
    }

    /** This is the method to look up documentation for methods used in the macro. */
    public static String isMethod(String command) {
        // Returns a signature code for each macro command, where the letter before the parentheses
        // is the result and the letters inside are the arguments: s is a String and d is the int
        // the setters and getters use. Unknown commands give "".
        if (command.equals("setShapeType"))        return "s(s)";
        if (command.equals("getShapeType"))        return "s()";
        if (command.equals("setVAlign"))           return "s(d)";
        if (command.equals("getVAlign"))           return "d()";
        if (command.equals("setHAlign"))           return "s(d)";
        if (command.equals("getHAlign"))           return "d()";
        if (command.equals("setShapeWidth"))       return "s(s)";
        if (command.equals("changeShapeWidth"))    return "s(s)";
        if (command.equals("getShapeWidth"))       return "s()";
        if (command.equals("pressShapeWidthPlus")) return "s()";
        if (command.equals("pressShapeWidthMinus")) return "s()";
        if (command.equals("pressShapeWidthDefault")) return "s()";
        if (command.equals("setShapeHeight"))      return "s(s)";
        if (command.equals("changeShapeHeight"))   return "s(s)";
        if (command.equals("getShapeHeight"))      return "s()";
        if (command.equals("pressShapeHeightPlus")) return "s()";
        if (command.equals("pressShapeHeightMinus")) return "s()";
        if (command.equals("pressShapeHeightDefault")) return "s()";
        if (command.equals("setShapeBorder"))      return "s(s)";
        if (command.equals("changeShapeBorder"))   return "s(s)";
        if (command.equals("getShapeBorder"))      return "s()";
        if (command.equals("pressShapeBorderPlus")) return "s()";
        if (command.equals("pressShapeBorderMinus")) return "s()";
        if (command.equals("pressShapeBorderDefault")) return "s()";
        if (command.equals("setShapeAngle"))    return "s(s)";
        if (command.equals("changeShapeAngle")) return "s(s)";
        if (command.equals("getShapeAngle"))    return "s()";
        if (command.equals("pressShapeAnglePlus")) return "s()";
        if (command.equals("pressShapeAngleMinus")) return "s()";
        if (command.equals("setShapeShadow"))      return "s(d)";
        if (command.equals("getShapeShadow"))      return "d()";
        if (command.equals("pressBackgroundColor"))    return "s()";
        if (command.equals("pressBackgroundColorWhite")) return "s()";
        if (command.equals("pressBackgroundColorNotDrawn")) return "s()";
        // A prefixed command is stripped up to and including its first dot and looked up in the
        // child dialog's own table, so "pdEditTxtBC.abc" is looked up as "abc".
        if (command.startsWith("pdEditTxtBC.")) 
            return PDEditTxtBC.isMethod(String2.delete(command, 0, command.indexOf('.') + 1));
        if (command.equals("pressLineColor"))    return "s()";
        if (command.equals("pressLineColorBlack")) return "s()";
        if (command.equals("pressLineColorNotDrawn")) return "s()";
        if (command.startsWith("pdEditTxtLC.")) 
            return PDEditTxtLC.isMethod(String2.delete(command, 0, command.indexOf('.') + 1));
        if (command.equals("setLineType"))      return "s(d)";
        if (command.equals("getLineType"))      return "d()";
        if (command.equals("setLineDashsize"))     return "s(s)";
        if (command.equals("changeLineDashsize"))  return "s(s)";
        if (command.equals("getLineDashsize"))     return "s()";
        if (command.equals("pressLineDashsizePlus")) return "s()";
        if (command.equals("pressLineDashsizeMinus")) return "s()";
        if (command.equals("setLineWidth"))        return "s(s)";
        if (command.equals("changeLineWidth"))     return "s(s)";
        if (command.equals("getLineWidth"))        return "s()";
        if (command.equals("pressLineWidthPlus"))  return "s()";
        if (command.equals("pressLineWidthMinus")) return "s()";
        if (command.equals("setText"))             return "s(s)";
        if (command.equals("changeText"))          return "s(s)";
        if (command.equals("getText"))             return "s()";
        if (command.equals("pressEditTheText"))          return "s()";
        if (command.equals("pressTextColor"))             return "s()";
        if (command.equals("pressTextColorBlack"))        return "s()";
        if (command.equals("pressTextColorNotDrawn"))     return "s()";
        if (command.startsWith("pdEditTxtTC.")) 
            return PDEditTxtTC.isMethod(String2.delete(command, 0, command.indexOf('.') + 1));
        if (command.equals("setTextFont"))     return "s(d)";
        if (command.equals("getTextFont"))     return "d()";
        if (command.equals("setTextHeight"))      return "s(s)";
        if (command.equals("changeTextHeight"))   return "s(s)";
        if (command.equals("getTextHeight"))      return "s()";
        if (command.equals("pressTextHeightPlus")) return "s()";
        if (command.equals("pressTextHeightMinus")) return "s()";
        if (command.equals("setTextPosition"))     return "s(d)";
        if (command.equals("getTextPosition"))     return "d()";
        if (command.equals("setGroup"))          return "s(s)";
        if (command.equals("changeGroup"))       return "s(s)";
        if (command.equals("getGroup"))          return "s()";
        if (command.equals("pressGroupPlus"))    return "s()";
        if (command.equals("pressGroupMinus"))   return "s()";
        if (command.equals("pressPickOne")) return "s()";
        if (command.startsWith("pdPickOne.")) 
            return PDPickOne.isMethod(String2.delete(command, 0, command.indexOf('.') + 1));
        if (command.equals("pressUnpickOne")) return "s()";
        if (command.startsWith("pdUnpickOne.")) 
            return PDUnpickOne.isMethod(String2.delete(command, 0, command.indexOf('.') + 1));
        if (command.equals("pressPickBox"))  return "s()";
        if (command.startsWith("pdPickBox.")) 
            return PDPickBox.isMethod(String2.delete(command, 0, command.indexOf('.') + 1));
        if (command.equals("pressPickGroups"))      return "s()";
        if (command.startsWith("pdPickGroups.")) 
            return PDPickGroups.isMethod(String2.delete(command, 0, command.indexOf('.') + 1));
        if (command.equals("pressPickColor"))  return "s()";
        if (command.startsWith("pdPickColor.")) 
            return PDPickColor.isMethod(String2.delete(command, 0, command.indexOf('.') + 1));
        if (command.equals("pressPickList"))  return "s()";
        if (command.startsWith("pdPickList.")) 
            return PDPickList.isMethod(String2.delete(command, 0, command.indexOf('.') + 1));

        if (command.equals("pressPickAll"))       return "s()";
        if (command.equals("pressUnpickAll"))     return "s()";
        if (command.equals("pressMove"))    return "s()";
        if (command.startsWith("pdMove.")) 
            return PDMove.isMethod(String2.delete(command, 0, command.indexOf('.') + 1));
        if (command.equals("pressCopy"))    return "s()";
        if (command.startsWith("pdCopy.")) 
            return PDCopy.isMethod(String2.delete(command, 0, command.indexOf('.') + 1));
        if (command.equals("pressDelete"))  return "s()";
        if (command.startsWith("pdEditTxtD.")) 
            return PDEditTxtD.isMethod(String2.delete(command, 0, command.indexOf('.') + 1));

        if (command.equals("pressMoveOne"))       return "s()";
        if (command.startsWith("pdMoveOne.")) 
            return PDMoveOne.isMethod(String2.delete(command, 0, command.indexOf('.') + 1));

        if (command.equals("pressMoveAll"))       return "s()";
        if (command.startsWith("pdMoveAll.")) 
            return PDMoveAll.isMethod(String2.delete(command, 0, command.indexOf('.') + 1));

        if (command.equals("pressMakeVisible"))      return "s()";
        if (command.equals("pressHide"))      return "s()";
        if (command.equals("pressShow"))      return "s()";
        if (command.equals("pressVisibleGroups"))       return "s()";
        if (command.startsWith("pdVisibleGroups.")) 
            return PDVisibleGroups.isMethod(String2.delete(command, 0, command.indexOf('.') + 1));
        if (command.equals("pressSaveInFile"))       return "s()";
        if (command.equals("pressUndoAll"))      return "s()";

        if (command.equals("pressCloseWindow")) return "s()";
        // Anything not matched, including an unknown prefix, gives "".
        return "";
    }


    /**
     * This executes a pdEditText commands from a macro.
     * 
     * @param command the command, see the list above
     * @param parameters the parameters for the command
     */
    public String processMethod(String command, String parameters[]) {
        // Macro replay takes the undo snapshot too, just as the listeners do, so a replayed
        // session can also be undone.
        if (undoDraw == null)
            setupUndo(); 
        // A null parameter array counts as zero parameters.
        int np = parameters == null? 0 : parameters.length;

        // Each command must match both its name and its parameter count; a known name with the
        // wrong count falls through to the error message at the end.
        if (command.equals("setShapeType") && np == 1) return setShapeType(parameters[0]);
        if (command.equals("getShapeType") && np == 0) return getShapeType(); 
        // Index arguments arrive as text and are converted with String2.toInt.
        if (command.equals("setVAlign") && np == 1) return setVAlign(String2.toInt(parameters[0]));
        // Getters that return int are turned into text so every result is a String.
        if (command.equals("getVAlign") && np == 0) return getVAlign() + "";
        if (command.equals("setHAlign") && np == 1) return setHAlign(String2.toInt(parameters[0]));
        if (command.equals("getHAlign") && np == 0) return getHAlign() + "";
        if (command.equals("setShapeWidth") && np == 1) return setShapeWidth(parameters[0]);
        if (command.equals("changeShapeWidth") && np == 1) return changeShapeWidth(parameters[0]);
        if (command.equals("getShapeWidth") && np == 0) return getShapeWidth();
        if (command.equals("pressShapeWidthPlus") && np == 0) return pressShapeWidthPlus();
        if (command.equals("pressShapeWidthMinus") && np == 0) return pressShapeWidthMinus();
        if (command.equals("pressShapeWidthDefault") && np == 0) return pressShapeWidthDefault();
        if (command.equals("setShapeHeight") && np == 1) return setShapeHeight(parameters[0]);
        if (command.equals("changeShapeHeight") && np == 1) return changeShapeHeight(parameters[0]);
        if (command.equals("getShapeHeight") && np == 0) return getShapeHeight();
        if (command.equals("pressShapeHeightPlus") && np == 0) return pressShapeHeightPlus();
        if (command.equals("pressShapeHeightMinus") && np == 0) return pressShapeHeightMinus();
        if (command.equals("pressShapeHeightDefault") && np == 0) return pressShapeHeightDefault();
        if (command.equals("setShapeBorder") && np == 1) return setShapeBorder(parameters[0]);
        if (command.equals("changeShapeBorder") && np == 1) return changeShapeBorder(parameters[0]);
        if (command.equals("getShapeBorder") && np == 0) return getShapeBorder();
        if (command.equals("pressShapeBorderPlus") && np == 0) return pressShapeBorderPlus();
        if (command.equals("pressShapeBorderMinus") && np == 0) return pressShapeBorderMinus();
        if (command.equals("pressShapeBorderDefault") && np == 0) return pressShapeBorderDefault();
        if (command.equals("setShapeAngle") && np == 1) return setShapeAngle(parameters[0]);
        if (command.equals("changeShapeAngle") && np == 1) return changeShapeAngle(parameters[0]);
        if (command.equals("getShapeAngle") && np == 0) return getShapeAngle();
        if (command.equals("pressShapeAnglePlus") && np == 0) return pressShapeAnglePlus();
        if (command.equals("pressShapeAngleMinus") && np == 0) return pressShapeAngleMinus();
        if (command.equals("setShapeShadow") && np == 1) return setShapeShadow(String2.toInt(parameters[0]));
        if (command.equals("getShapeShadow") && np == 0) return getShapeShadow() + "";
        if (command.equals("pressBackgroundColor")  && np == 0) return pressBackgroundColor();
        if (command.equals("pressBackgroundColorWhite")  && np == 0) return pressBackgroundColorWhite();
        if (command.equals("pressBackgroundColorNotDrawn")  && np == 0) return pressBackgroundColorNotDrawn();
        // For a prefixed command the matching child dialog must be open: if it is not, the opener
        // is pressed, and if the dialog still is not open (the current child refused to close) the
        // opener's message is returned instead.
        if (command.startsWith("pdEditTxtBC.")) {
            if (!(rDialog instanceof PDEditTxtBC)) {
                String s = pressBackgroundColor();
                if (!(rDialog instanceof PDEditTxtBC)) return s;
            } 
            // The prefix is removed and the rest is run by the child dialog with the same
            // parameters.
            return rDialog.processMethod(String2.delete(command, 0, command.indexOf('.') + 1), parameters);
        }
        if (command.equals("pressLineColor")  && np == 0) return pressLineColor();
        if (command.equals("pressLineColorBlack")  && np == 0) return pressLineColorBlack();
        if (command.equals("pressLineColorNotDrawn")  && np == 0) return pressLineColorNotDrawn();
        if (command.startsWith("pdEditTxtLC.")) {
            if (!(rDialog instanceof PDEditTxtLC)) {
                String s = pressLineColor();
                if (!(rDialog instanceof PDEditTxtLC)) return s;
            } 
            return rDialog.processMethod(String2.delete(command, 0, command.indexOf('.') + 1), parameters);
        }
        if (command.equals("setLineType") && np == 1) return setLineType(String2.toInt(parameters[0]));
        if (command.equals("getLineType") && np == 0) return getLineType() + "";
        if (command.equals("setLineDashsize") && np == 1) return setLineDashsize(parameters[0]);
        if (command.equals("changeLineDashsize") && np == 1) return changeLineDashsize(parameters[0]);
        if (command.equals("getLineDashsize") && np == 0) return getLineDashsize();
        if (command.equals("pressLineDashsizePlus") && np == 0) return pressLineDashsizePlus();
        if (command.equals("pressLineDashsizeMinus") && np == 0) return pressLineDashsizeMinus();
        if (command.equals("setLineWidth") && np == 1) return setLineWidth(parameters[0]);
        if (command.equals("changeLineWidth") && np == 1) return changeLineWidth(parameters[0]);
        if (command.equals("getLineWidth") && np == 0) return getLineWidth();
        if (command.equals("pressLineWidthPlus") && np == 0) return pressLineWidthPlus();
        if (command.equals("pressLineWidthMinus") && np == 0) return pressLineWidthMinus();
        if (command.equals("setText") && np == 1) return setText(parameters[0]);
        if (command.equals("changeText") && np == 1) return changeText(parameters[0]);
        if (command.equals("getText") && np == 0) return getText();
        if (command.equals("pressEditTheText") && np == 0)  return pressEditTheText();
        if (command.equals("pressTextColor")  && np == 0) return pressTextColor();
        if (command.equals("pressTextColorBlack")  && np == 0) return pressTextColorBlack();
        if (command.equals("pressTextColorNotDrawn")  && np == 0) return pressTextColorNotDrawn();
        if (command.startsWith("pdEditTxtTC.")) {
            if (!(rDialog instanceof PDEditTxtTC)) {
                String s = pressTextColor();
                if (!(rDialog instanceof PDEditTxtTC)) return s;
            } 
            return rDialog.processMethod(String2.delete(command, 0, command.indexOf('.') + 1), parameters);
        }
        if (command.equals("setTextFont") && np == 1) return setTextFont(String2.toInt(parameters[0]));
        if (command.equals("getTextFont") && np == 0) return getTextFont() + "";
        if (command.equals("setTextHeight") && np == 1) return setTextHeight(parameters[0]);
        if (command.equals("changeTextHeight") && np == 1) return changeTextHeight(parameters[0]);
        if (command.equals("getTextHeight") && np == 0) return getTextHeight();
        if (command.equals("pressTextHeightPlus") && np == 0) return pressTextHeightPlus();
        if (command.equals("pressTextHeightMinus") && np == 0) return pressTextHeightMinus();
        if (command.equals("setTextPosition") && np == 1) return setTextPosition(String2.toInt(parameters[0]));
        if (command.equals("getTextPosition") && np == 0) return getTextPosition() + "";
        if (command.equals("setGroup") && np == 1) return setGroup(parameters[0]);
        if (command.equals("changeGroup") && np == 1) return changeGroup(parameters[0]);
        if (command.equals("getGroup") && np == 0) return getGroup();
        if (command.equals("pressGroupPlus") && np == 0) return pressGroupPlus();
        if (command.equals("pressGroupMinus") && np == 0) return pressGroupMinus();

        if (command.equals("pressPickOne") && np == 0) return pressPickOne(); 
        // pressPickOne records its own command when it opens the dialog here, so replaying a
        // nested command may add an opener command to the macro being recorded.
        if (command.startsWith("pdPickOne.")) {
            if (!(rDialog instanceof PDPickOne)) {
                String s = pressPickOne();
                if (!(rDialog instanceof PDPickOne)) return s;
            } 
            return rDialog.processMethod(String2.delete(command, 0, command.indexOf('.') + 1), parameters);
        }
        if (command.equals("pressUnpickOne")   && np == 0) return pressUnpickOne();
        if (command.startsWith("pdUnpickOne.")) {
            if (!(rDialog instanceof PDUnpickOne)) {
                String s = pressUnpickOne();
                if (!(rDialog instanceof PDUnpickOne)) return s;
            } 
            return rDialog.processMethod(String2.delete(command, 0, command.indexOf('.') + 1), parameters);
        }
        if (command.equals("pressPickBox")  && np == 0)  return pressPickBox();
        if (command.startsWith("pdPickBox.")) {
            if (!(rDialog instanceof PDPickBox)) {
                String s = pressPickBox();
                if (!(rDialog instanceof PDPickBox)) return s;
            } 
            return rDialog.processMethod(String2.delete(command, 0, command.indexOf('.') + 1), parameters);
        }
        if (command.equals("pressPickGroups")  && np == 0) return pressPickGroups();
        if (command.startsWith("pdPickGroups.")) {
            if (!(rDialog instanceof PDPickGroups)) {
                String s = pressPickGroups();
                if (!(rDialog instanceof PDPickGroups)) return s;
            } 
            return rDialog.processMethod(String2.delete(command, 0, command.indexOf('.') + 1), parameters);
        }
        if (command.equals("pressPickColor")  && np == 0) return pressPickColor();
        if (command.startsWith("pdPickColor.")) {
            if (!(rDialog instanceof PDPickColor)) {
                String s = pressPickColor();
                if (!(rDialog instanceof PDPickColor)) return s;
            } 
            return rDialog.processMethod(String2.delete(command, 0, command.indexOf('.') + 1), parameters);
        }
        if (command.equals("pressPickList")  && np == 0) return pressPickList();
        if (command.startsWith("pdPickList.")) {
            if (!(rDialog instanceof PDPickList)) {
                String s = pressPickList();
                if (!(rDialog instanceof PDPickList)) return s;
            } 
            return rDialog.processMethod(String2.delete(command, 0, command.indexOf('.') + 1), parameters);
        }

        if (command.equals("pressPickAll")      && np == 0)  return pressPickAll();
        if (command.equals("pressUnpickAll")    && np == 0)  return pressUnpickAll();
        if (command.equals("pressMove")   && np == 0)  return pressMove();
        if (command.startsWith("pdMove.")) {
            if (!(rDialog instanceof PDMove)) {
                 // With nothing picked, pressMove returns "" without opening a dialog, so the
                 // nested command is dropped and "" is returned.
                 String s = pressMove(); 
                 if (!(rDialog instanceof PDMove)) return s;
            }
            return rDialog.processMethod(String2.delete(command, 0, command.indexOf('.') + 1), parameters);
        }
        if (command.equals("pressCopy")   && np == 0) return pressCopy();
        if (command.startsWith("pdCopy.")) {
            if (!(rDialog instanceof PDCopy)) {
                String s = pressCopy();
                if (!(rDialog instanceof PDCopy)) return s;
            } 
            return rDialog.processMethod(String2.delete(command, 0, command.indexOf('.') + 1), parameters);
        }
        if (command.equals("pressDelete")  && np == 0) return pressDelete();
        if (command.startsWith("pdEditTxtD.")) {
            if (!(rDialog instanceof PDEditTxtD)) {
                // pressDelete also runs lowMakeVisible(false) when it has to open the delete
                // dialog here.
                String s = pressDelete();
                if (!(rDialog instanceof PDEditTxtD)) return s;
            } 
            return rDialog.processMethod(String2.delete(command, 0, command.indexOf('.') + 1), parameters);
        }

        if (command.equals("pressMoveOne")   && np == 0) return pressMoveOne();  
        if (command.startsWith("pdMoveOne.")) {
            if (!(rDialog instanceof PDMoveOne)) {
                String s = pressMoveOne();
                if (!(rDialog instanceof PDMoveOne)) return s;
            } 
            return rDialog.processMethod(String2.delete(command, 0, command.indexOf('.') + 1), parameters);
        }

        if (command.equals("pressMoveAll")       && np == 0) return pressMoveAll();
        if (command.startsWith("pdMoveAll.")) {
            if (!(rDialog instanceof PDMoveAll)) {
                String s = pressMoveAll();
                if (!(rDialog instanceof PDMoveAll)) return s;
            } 
            return rDialog.processMethod(String2.delete(command, 0, command.indexOf('.') + 1), parameters);
        }

        if (command.equals("pressMakeVisible")      && np == 0) return pressMakeVisible();
        if (command.equals("pressHide")      && np == 0) return pressHide();
        if (command.equals("pressShow")      && np == 0) return pressShow();
        if (command.equals("pressVisibleGroups")       && np == 0) return pressVisibleGroups();
        if (command.startsWith("pdVisibleGroups.")) {
            if (!(rDialog instanceof PDVisibleGroups)) {
                String s = pressVisibleGroups();
                if (!(rDialog instanceof PDVisibleGroups)) return s;
            } 
            return rDialog.processMethod(String2.delete(command, 0, command.indexOf('.') + 1), parameters);
        }
        if (command.equals("pressSaveInFile")       && np == 0) return pressSaveInFile();
        if (command.equals("pressUndoAll")      && np == 0) return pressUndoAll();

        // Closing goes through pressCloseWindow, the same method the close button calls.
        if (command.equals("pressCloseWindow")   && np == 0) return pressCloseWindow();
        // Reached for unknown names and wrong parameter counts alike; for example setGroup with
        // two parameters produces the not-recognized message ending in "setGroup with 2
        // parameters."
        return Translate.MethodNotRecognized + command + " with " + np + " parameters.";

    }


}
