package com.selvinex;

import java.awt.Color;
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This controls the dialog box for picking objects for editing.
 */
class PDPickList extends BufferedResetableDialog {

    /**
     * The number of objects displayed on a page.
     * The layout is hard-wired for 10.
     */
    private static final int nPerPage = 10;

    /**
     * This is maximum number of pages.
     */
    private static final int maxPages = 50;

    /**
     * Number of entries in objectNumber, at most maxMax.
     */
    int nFound;
    int nPages;
    /**
     * Cap on listed objects; maxMax / nPerPage must not exceed maxPages.
     */
    int maxMax = 500;
    int currentPage = 1;
    /**
     * Field used as the loop counter in the constructor.
     */
    int i;
    CoPlot coPlot;
    Drawing drawing;

    /**
     * The drawing object number of each listed object.
     */
    ArrayInt objectNumber = new ArrayInt(maxMax + 1);

    ResetableDialog parent;
    int type; //the type of object to list, or -1 for all

    /**
     * These relate to each row on the current page.
     * Numbered 0..nPerPage-1.
     */
    O2TextField name[] = new O2TextField[nPerPage];
    String oName[] = new String[nPerPage]; //the last name set in each row
    O2Checkbox picked[] = new O2Checkbox[nPerPage];
    O2Button nameAmpersand[] = new O2Button[nPerPage];
    O2Button nameTag[] = new O2Button[nPerPage];

    O2Button page[] = new O2Button[maxPages];
    O2Button pickAll, unpickAll, undoAll, makeVisible, close;

    /**
     * Child dialog opened from a row's & or < > button; each action asks it to close first.
     */
    ResetableDialog rDialog;
    /**
     * Pick state of every drawing object when the dialog opened, used by 'undo all'.
     */
    ArrayBoolean oPicked;
    O2Label nPickedLabel;
    int cNPicked; //current number picked
    /**
     * Total read in the constructor and not updated afterwards.
     */
    int oNTotal;

    public void setInitialFocus() {picked[0].requestFocus();}

    public void resetComponents() {
        nPickedLabel.setText(Drawing.nPickedMessage(cNPicked, oNTotal, type));
    }

    /**
     * This picks or unpicks the object in one row of the current page.
     *
     * @param which 1..nPerPage
     * @param tPicked
     * @return "" or an error message
     */
    public String setPicked(int which, boolean tPicked) {
        // Each action first asks the open child dialog to close; if it refuses, its message is
        // returned and nothing else happens.
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        if (which < 1 || which > nPerPage)
            return MustBe.between("sdSort.setPicked", "which", which, 1.0, nPerPage);
        // Rows past the last listed object on a partial page hold no object.
        if (nPerPage * (currentPage - 1) + which - 1 >= nFound) return "";
        // The checkbox is set here too, so a macro-driven call shows the same state a click would.
        picked[which - 1].setState(tPicked);
        addToMacro("setPicked", which + ", " + tPicked);
        coPlot.cancelRedraw();
        // Rows map onto the listed objects page by page: page 3, row 4 reads index 10 * 2 + 3 = 23
        // of objectNumber.
        int objectN = objectNumber.get(nPerPage * (currentPage - 1) + which - 1);
        // The count moves only when the drawing's state really flips, so picking an already picked
        // object leaves cNPicked unchanged.
        if (drawing.getPicked(objectN) != tPicked) {
            cNPicked += tPicked ? 1 : -1;
            drawing.setPicked(objectN, tPicked);
        }
        coPlot.copyImageToCanvas();
        resetComponents();
        parent.reset(false, "");  //maybe pick list changed
        return "";
    }

    /**
     * Out-of-range rows report false.
     */
    public boolean getPicked(int which) {
        if (which < 1 || which > nPerPage) return false;
        return picked[which - 1].getState();
    }

    /**
     * This sets the name of the object in one row of the current page.
     *
     * @param which 1..nPerPage
     * @param newName
     * @return "" or an error message
     */
    public String setName(int which, String newName) {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        if (which < 1 || which > nPerPage)
            return MustBe.between("pdPickList.setName", "which", which, 1.0, nPerPage);

        //macro
        if (oName[which - 1] != null && !newName.equals(oName[which - 1]))
            addToMacro("setName", which + ", " + String2.quote(newName));

        name[which - 1].setText(newName);
        oName[which - 1] = newName;
        lowSetName(which); //setName of object
        return "";
    }

    /**
     * This is similar to setName(), but only records and applies
     * the name if it changed.
     *
     * @param which 1..nPerPage
     * @param newName
     * @return "" or an error message
     */
    public String changeName(int which, String newName) {
        if (which < 1 || which > nPerPage)
            return MustBe.between("classYYY.setName", "which", which, 1.0, nPerPage);
        name[which - 1].setText(newName);
        // oName is updated only after the comparison, so repeating the same text records and
        // applies nothing; a row with a null oName always applies.
        if (!newName.equals(oName[which - 1])) {
            addToMacro("changeName", which + ", \"" + String2.addSlashToQuotes(newName) + "\"");
            lowSetName(which);
        }
        oName[which - 1] = newName;
        return "";
    }


    /**
     * This is called by both setName and changeName to actually change the
     * current drawing object's name.
     *
     * @param which 1..nPerPage
     */
    void lowSetName(int which) {
        // An all-types list never renames, since loadPage disables its name fields.
        if (which < 1 || which > nPerPage || type == -1) return;

        //get current object
        int objectNumberIndex = (currentPage - 1) * nPerPage + which - 1;
        // Rows past the last listed object on a partial page hold no object.
        if (objectNumberIndex >= nFound)
           return;
        coPlot.cancelRedraw();
        int object = objectNumber.get(objectNumberIndex);
        // This fills drawing.type for the object; types 1 and 8 keep their names, matching the
        // rows loadPage leaves disabled.
        drawing.getBasicInfo(object);

        //change the object's name
        if (drawing.type == 1 ||
            drawing.type == 8) {
            //do nothing
        } else if (drawing.type == 0) {
            // All attributes are loaded before the text is replaced, so attToStorage writes the
            // object's other attributes back unchanged.
            drawing.storageToAtt(object);
            drawing.characters.assign(name[which - 1].getText());
            drawing.attToStorage(object);
        } else {
            // Other types are renamed through a coPlot redraw request that carries the object
            // number and the new text as strings.
            coPlot.redraw(19, new String[]{"" + object,
                name[which - 1].getText()});
        }
    }

    /**
     * This returns the name (description) of the drawing object
     * which is currently listed in row which, or "" if none.
     *
     * @param which 1..nperPage
     * @return the name of the drawing object
     */
    public String getName(int which) {
        if (which >= 1 && which <= nPerPage)
            return name[which - 1].getText();
        else return "";
    }

    /**
     * This is called when the Ampersand button is pressed.
     *
     * @param which 1..nperPage
     * @return "" or an error message
     */
    public String pressNameAmpersand(int which) {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        // The child dialog gets this row's text field to edit; an out-of-range row opens nothing
        // and still returns "".
        if (which >= 1 && which <= nPerPage) {
            //popup the 'get entity' dialog box;
            rDialog = new PDEntity(coPlot, this, name[which - 1]);
            O2.showOffsetWindow(rDialog, getBounds());
            GUI.setInitialFocus(rDialog);
        }
        return "";
    }

    /**
     * This is called when the Tag button is pressed.
     *
     * @param which 1..nperPage
     * @return "" or an error message
     */
    public String pressNameTag(int which) {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        if (which >= 1 && which <= nPerPage) {
            //popup the 'insert tag' dialog box;
            rDialog = new DInsertTag(coPlot, this, name[which - 1]);
            O2.showOffsetWindow(rDialog, getBounds());
            GUI.setInitialFocus(rDialog);
        }
        return "";
    }

    /**
     * This is called when the user presses a page button.
     *
     * @param which 1..nPages
     * @return "" or an error message
     */
    public String pressPage(int which) {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        // The press is recorded before the range check, so a page number that is out of range or
        // disabled still reaches the macro.
        addToMacro("pressPage", "" + which);
        // A disabled or out-of-range page is ignored without an error message.
        if (which < 1 || which > nPages || !page[which - 1].isEnabled()) return "";
        loadPage(which);
        return "";
    }

    /**
     * Shows page which: recolors the page buttons, fills each row from its listed object and
     * disables rows past nFound. A page outside 1..nPages, including any page when nothing was
     * found, is ignored.
     */
    private void loadPage(int which) {
        if (which < 1 || which > nPages) return;

        //page change
        page[currentPage - 1].setForeground(Color.black);  //old
        currentPage = which;
        page[currentPage - 1].setForeground(Color.red);     //new

        //set the name and picked state for each object on this page
        int objectNumberIndex = nPerPage * (currentPage - 1);
        for (int i = 0; i < nPerPage; i++) {
            //shown objects
            if (objectNumberIndex < nFound) {
                //load the object's attributes
                int object = objectNumber.get(objectNumberIndex);
                drawing.storageToAtt(object);

                //put object info in widgets
                picked[i].setEnabled(true);
                picked[i].setState(drawing.picked);
                // An all-types list prefixes each row with the type name; type 1 rows show a point
                // count of half the points size (8 values give 4 points) and both colors instead
                // of a name.
                String tName = (type == -1?
                    Drawing.getTypeName(drawing.type)  + ": " : "") +
                    (drawing.type == 1?
                        drawing.points.getSize() / 2 + " points, " +
                        "LC=" + Color2.intToName(drawing.lineColor) + ", " +
                        "BC=" + Color2.intToName(drawing.backgroundColor) :
                     drawing.type == 8 ?
                        String2.copy(drawing.characters.toString(), 0, 40) : //show only first 40 chars
                        drawing.characters.toString());
                name[i].setText(tName);
                boolean enabledName =
                    type != -1 &&
                    drawing.type != 1 &&
                    drawing.type != 8;
                name[i].setEnabled(enabledName);
                nameAmpersand[i].setEnabled(enabledName);
                nameTag[i].setEnabled(enabledName);
                // Remembers the text shown, which setName and changeName compare against to decide
                // whether the name changed.
                oName[i] = name[i].getText();
            } else {
            //not shown objects
                picked[i].setState(false);
                picked[i].setEnabled(false);
                name[i].setText("");
                name[i].setEnabled(false);
                nameAmpersand[i].setEnabled(false);
                nameTag[i].setEnabled(false);
            }
            objectNumberIndex++;
        }

    }

    /**
     * This is called when the user presses 'pick all'.
     * Note that 'pick all" will only pick the object's of this indicated
     * type (this.type).
     *
     * @return "" or an error message
     */
    public String pressPickAll() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressPickAll", "");
        lowSetAllPicked(true);
        return "";
    }

    /**
     * This is called when the user presses 'unpick all'.
     * Note that 'unpick all" will only unpick the object's of this indicated
     * type (this.type).
     *
     * @return "" or an error message
     */
    public String pressUnpickAll() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressUnpickAll", "");
        lowSetAllPicked(false);
        return "";
    }

    /**
     * Picks or unpicks every drawing object of this type, including those in hidden groups and
     * past maxMax, then recounts cNPicked from zero: the full count when picking, 0 when
     * unpicking.
     */
    private void lowSetAllPicked(boolean tPicked) {
        //pick or unpick
        coPlot.cancelRedraw();
        int nDrawingObjects = drawing.getSize();
        cNPicked = 0;
        for (int i = 0; i < nDrawingObjects; i++) {
            drawing.getBasicInfo(i);
            if (type == -1 || drawing.type == type) {
                drawing.setPicked(i, tPicked);
                if (tPicked) cNPicked++;
            }
        }

        //update local picked check boxes
        for (int i = 0; i < nPerPage; i++)
            picked[i].setState(tPicked);
        coPlot.copyImageToCanvas();
        resetComponents();
        parent.reset(false, "");  //maybe pick list changed
    }

    /**
     * This is called when the user presses 'undo all' (which undo's all
     * the picked/unpicked's that the user has specified since bringing up
     * the PDPickList dialog).
     *
     * @return "" or an error message
     */
    public String pressUndoAll() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressUndoAll", "");

        coPlot.cancelRedraw();
        int nDrawingObjects = drawing.getSize();
        cNPicked = 0;
        // Restores every object's pick state from the snapshot taken in the constructor and counts
        // the restored picks.
        for (int i = 0; i < nDrawingObjects; i++) {
            boolean op = oPicked.get(i);
            if (op) cNPicked++;
            drawing.setPicked(i, op);
        }
        // Rows may now disagree with the drawing on any line, so the current page is reloaded from
        // it.
        loadPage(currentPage);
        coPlot.copyImageToCanvas();
        resetComponents();
        parent.reset(false, "");  //maybe pick list changed
        return "";
    }

    /**
     * This is called when the user presses 'make visible' / 'make invisible'.
     *
     * @return "" or an error message
     */
    public String pressMakeVisible() {
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        addToMacro("pressMakeVisible", "");
        // The label names the next action, so "Make Visible" means the objects are hidden now and
        // should be shown.
        return lowMakeVisible(makeVisible.getLabel().equals("Make Visible"));
    }

    String lowMakeVisible(boolean tVisible) {
        //flip 'visible' value
        makeVisible.setLabel(tVisible? "Make Invisible" : "Make Visible");

        coPlot.redraw(2, new String[]{"" + tVisible});
        return "";
    }

    /**
     * This is called when the user presses the window's close button,
     * Escape, or 'Close'.
     *
     * @return "" or an error message
     */
    public String pressCloseWindow() {
        // Focus goes back to the parent before this dialog closes.
        parent.requestFocus();
        return super.pressCloseWindow();
    }

    /**
     * This is called when the user tries to close the PDPickList dialog box.
     * It closes unless an open child dialog prevents it.
     *
     * @return "" or an error message
     */
    public String tryToClose() {
        // A child dialog that refuses to close keeps this dialog open.
        String error = tryToCloseRDialog(rDialog);
        if (error.length() > 0) return error;
        lowClose();
        return "";
    }

    public void lowClose() {
        // Undoes the initializeMarkAll made in the constructor.
        coPlot.deinitializeMarkAll();
        super.lowClose();
        parent.reset(false, "");
    }


    /**
     * This adds the tag name and parameters to the parent's macro line.
     *
     * @param tag the method name
     * @param parameters
     */
    public void addToMacro(String tag, String parameters) {
        // The prefix lets the parent's macro line name this dialog's method.
        parent.addToMacro("pdPickList." + tag, parameters);
    }

    /**
     * This is called in response to macros.
     *
     * @param methodName
     * @return the calling sequence for this method in this class
     */
    public static String isMethod(String methodName) {
        // Each signature must match the parameter count processMethod accepts for the same name;
        // "" means the name is not handled here.
        if (methodName.equals("setName"))        return "s(d,s)";
        if (methodName.equals("changeName"))     return "s(d,s)";
        if (methodName.equals("getName"))        return "s(d)";
        if (methodName.equals("setPicked"))      return "s(d,d)";
        if (methodName.equals("getPicked"))      return "d(d)";
        if (methodName.equals("pressPage"))      return "s(d)";
        if (methodName.equals("pressPickAll"))   return "s()";
        if (methodName.equals("pressUnpickAll")) return "s()";
        if (methodName.equals("pressUndoAll"))   return "s()";
        if (methodName.equals("pressMakeVisible")) return "s()";
        if (methodName.equals("pressCloseWindow")) return "s()";
        return "";
    }

    /**
     * This is called in response to macros calling a method in this class.
     * It returns the result of trying to call the method with these parameters.
     *
     * @param methodName
     * @param parameters
     * @return "" or an error message
     */
    public String processMethod(String methodName, String parameters[]) {
        // A null parameter array counts as none.
        int nPar = parameters == null? 0 : parameters.length;

        if (methodName.equals("setName") && nPar == 2)
            return setName(String2.toInt(parameters[0]), parameters[1]);
        if (methodName.equals("changeName") && nPar == 2)
            return changeName(String2.toInt(parameters[0]), parameters[1]);
        if (methodName.equals("getName") && nPar == 1)
            return getName(String2.toInt(parameters[0]));
        if (methodName.equals("setPicked") && nPar == 2)
            return setPicked(String2.toInt(parameters[0]), String2.toBoolean(parameters[1]));
        // The boolean result is returned as the text "true" or "false".
        if (methodName.equals("getPicked") && nPar == 1)
            return "" + getPicked(String2.toInt(parameters[0]));
        if (methodName.equals("pressPage") && nPar == 1)
            return pressPage(String2.toInt(parameters[0]));
        if (methodName.equals("pressPickAll") && nPar == 0)
            return pressPickAll();
        if (methodName.equals("pressUnpickAll") && nPar == 0)
            return pressUnpickAll();
        if (methodName.equals("pressUndoAll") && nPar == 0)
            return pressUndoAll();
        if (methodName.equals("pressMakeVisible") && nPar == 0)
            return pressMakeVisible();
        if (methodName.equals("pressCloseWindow") && nPar == 0)
            return pressCloseWindow();

        // A known name with the wrong number of parameters also ends here.
        return Translate.MethodNotRecognized +
            methodName + " with " + nPar + " parameters.";
    }



    /**
     * Constructor
     *
     * @param tCoPlot a CoPlot
     * @param tParent a resetable dialog which will be reset when picks change
     * @param tType the type of object to list, or -1 for all
     */
    PDPickList(CoPlot tCoPlot, ResetableDialog tParent, int tType) {
        super(tCoPlot, "Pick List", false);
        coPlot = tCoPlot;
        drawing = coPlot.drawing;
        parent = tParent;
        type = tType;
        coPlot.cancelRedraw();

        //init the number of drawing objects info
        drawing.findLastOfTypeMaybePicked(type);
        // These counts come from findLastOfTypeMaybePicked; oNTotal stays fixed for the life of
        // the dialog while cNPicked follows later picks.
        cNPicked = drawing.nOfTypePicked; //current number picked
        oNTotal = drawing.nOfTypeTotal; //old number total

        // Paired with deinitializeMarkAll in lowClose.
        coPlot.initializeMarkAll(tType, true, false);

        //common initializations
        setResizable(false);
        setLayout(new GridBagLayout());

        KeyAdapter keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    event.consume();
                } else
                if (event.getKeyCode() == KeyEvent.VK_ENTER) {
                    Object obj = event.getSource();
                    for (int i = 0; i < nPages; i++)
                        if (obj == page[i]) pressPage(i + 1);
                    for (int i = 0; i < nPerPage; i++) {
                        if (obj == nameAmpersand[i]) pressNameAmpersand(i + 1);
                        if (obj == nameTag[i]) pressNameTag(i + 1);
                    }
                    if (obj == pickAll)   pressPickAll();
                    if (obj == unpickAll) pressUnpickAll();
                    if (obj == undoAll)   pressUndoAll();
                    if (obj == makeVisible) pressMakeVisible();
                    if (obj == close) pressCloseWindow();
                } else if (coPlot.pressMacroKey(event.getKeyCode(), event.getModifiers())) {
                    event.consume();
                } 
            }
        };

        //listener common to a lot of different widgets
        MouseAdapter mouseListener = new MouseAdapter() {
            // Buttons act on mouse press, not on release or an action event.
            public void mousePressed(MouseEvent event) {
                Object obj = event.getSource();
                for (int i = 0; i < nPages; i++)
                    if (obj == page[i]) pressPage(i + 1);
                for (int i = 0; i < nPerPage; i++) {
                    if (obj == nameAmpersand[i]) pressNameAmpersand(i + 1);
                    if (obj == nameTag[i]) pressNameTag(i + 1);
                }
                if (obj == pickAll)   pressPickAll();
                if (obj == unpickAll) pressUnpickAll();
                if (obj == undoAll)   pressUndoAll();
                if (obj == makeVisible) pressMakeVisible();
                if (obj == close) pressCloseWindow();
                event.consume();
            }
        };

        //an O2TextField changes directly when user presses enter
        ActionListener textFieldActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                Object obj = event.getSource();
                for (int i = 0; i < nPerPage; i++) {
                    // Enter in a name field applies whatever text the field holds now.
                    if (obj == name[i]) setName(i + 1, getName(i + 1));
                }
            }
        };

        //an O2Checkbox changes directly when user clicks checkbox
        ItemListener checkboxItemListener = new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                Object obj = event.getSource();
                for (int i = 0; i < nPerPage; i++) {
                    // The checkbox already shows its new state here, so reading it back and
                    // passing it on copies the click into the drawing and the macro.
                    if (obj == picked[i]) setPicked(i + 1, getPicked(i + 1));
                }
            }
        };



        //get the ones of this type into object number
        int nDrawingObjects = drawing.getSize();
        // Lists, in drawing order, the objects of this type (or all types, for -1) whose group is
        // visible.
        for (i = 0; i < nDrawingObjects; i++) {

            //look at this one
            drawing.getBasicInfo(i);

            //is another object to list?
            if ((type == -1 || drawing.type == type) &&
               drawing.isGroupVisible(drawing.group))
                 objectNumber.add(i);
            // The list stops at exactly maxMax objects; at 10 per page that is at most 500 / 10 =
            // 50 pages, which is why page holds maxPages buttons.
            if (objectNumber.getSize() >= maxMax) break;  //no need to check more
        }
        nFound = objectNumber.getSize();
        // Pages round up: 23 listed objects need 3 pages, the last showing 3 rows; no objects give
        // 0 pages.
        nPages = Math2.hiDiv(nFound, nPerPage);

        //remember which objects were picked, for 'undo all'
        oPicked = new ArrayBoolean();
        // The snapshot covers every drawing object, not only the listed ones, because 'undo all'
        // restores picks across the whole drawing.
        oPicked.setSizeAndValue(nDrawingObjects, false);
        for (i = 0; i < nDrawingObjects; i++)
            if (drawing.getPicked(i))
                oPicked.set(i, true);

        //create components
        O2Label title = new O2Label(
            "Pick the " + Drawing.getTypeName(type) + " objects you want to edit:");
        O2Label typePD = new O2Label("Picked", 1);
        O2Label namePD = new O2Label("Name");

        for (i = 0; i < nPerPage; i++) {
            picked[i] = new O2Checkbox("", false);
            picked[i].addItemListener(checkboxItemListener);
            picked[i].addKeyListener(keyListener);

            name[i] = new O2TextField("", 25);
            name[i].addActionListener(textFieldActionListener);
            name[i].addKeyListener(keyListener);

            nameAmpersand[i] = new O2Button("&");
            nameAmpersand[i].addMouseListener(mouseListener);
            nameAmpersand[i].addKeyListener(keyListener);

            nameTag[i] = new O2Button("< >");
            nameTag[i].addMouseListener(mouseListener);
            nameTag[i].addKeyListener(keyListener);
        }

        O2Label pageLabel = new O2Label("Page:");
        for (i = 0; i < nPages; i++) {
            page[i] = new O2Button("" + (i + 1));
            page[i].addMouseListener(mouseListener);
            page[i].addKeyListener(keyListener);
        }
        pickAll = new O2Button("Pick All");
        pickAll.addMouseListener(mouseListener);
        pickAll.addKeyListener(keyListener);
        unpickAll = new O2Button("Unpick All");
        unpickAll.addMouseListener(mouseListener);
        unpickAll.addKeyListener(keyListener);
        undoAll = new O2Button("Undo All");
        undoAll.addMouseListener(mouseListener);
        undoAll.addKeyListener(keyListener);
        close = new O2Button("Close");
        close.addMouseListener(mouseListener);
        close.addKeyListener(keyListener);
        O2Spacer separator = new O2Spacer(1, 1, Color.black);
        nPickedLabel = new O2Label("");
        makeVisible = new O2Button("Make Invisible");
        makeVisible.addMouseListener(mouseListener);
        makeVisible.addKeyListener(keyListener);

        //load page of data
        resetComponents();
        // With nothing found, nPages is 0 and loadPage(1) returns without touching the rows.
        loadPage(1);
        // Rows are hidden only when the whole list is shorter than one page; on later partial
        // pages loadPage disables empty rows instead.
        for (int i = nFound; i < nPerPage; i++) {
            picked[i].setVisible(false);
            name[i].setVisible(false);
            nameAmpersand[i].setVisible(false);
            nameTag[i].setVisible(false);
        }

        //window listener
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                pressCloseWindow();
            }
        });

        //lay out and pack
        int row = 0;
        O2.constrain(this, O2.getCorner(),   0,  row, 1,  1,    0, 0,  0,   GridBagConstraints.WEST);
        O2.constrain(this, title,            1,  row + 1, 15, 1, 0, 0, 0,   GridBagConstraints.WEST);
        row += 2;

        O2.constrain(this, O2.getCorner(),   0,  row, 1,  1,   0, 0,  0,  GridBagConstraints.WEST);
        O2.constrain(this, typePD,           1,  row + 1, 1,  1, 0, 0, 0, 100);
        O2.constrain(this, O2.getCorner(),   2,  row + 1, 1,  1, 0, 0, 0, 100);
        O2.constrain(this, namePD,           3,  row + 1, 10, 1, 0, 0, 0, GridBagConstraints.WEST);
        row += 2;

        for (i = 0; i < nPerPage; i++) {
            O2.constrain(this, O2.getCorner(), 0,  row, 1,   1,    0, 0,  0,  GridBagConstraints.WEST);
            O2.constrain(this, picked[i],      1,  row, 1,   1,    0, 0,  0,  GridBagConstraints.CENTER);
            O2.constrain(this, name[i],        3,  row, 11,  1,    0, 0,  0,  100);
            O2.constrain(this, nameAmpersand[i],14,row, 1,   1,    0,  0,  0,  100);
            O2.constrain(this, nameTag[i],     15, row, 1,   1,    0,  0,  0,  100);
            row++;
        }
        row++;
        // Page buttons are laid out only when there is more than one page.
        if (nPages > 1) {
            O2.constrain(this, pageLabel,    1,  row, 1,  1,    0,  0,  0,   GridBagConstraints.EAST);
            // Page buttons go in rows of 10 starting at column 3: index 10 lands at column 10 - 7
            // = 3 one row down, index 25 at 25 - 17 = 8 two rows down.
            for (i = 0; i < Math.min(10, nPages); i++)
                O2.constrain(this, page[i],  3 + i, row, 1, 1, 0,  0,  0,   100);

            for (i = 10; i < Math.min(20, nPages); i++)
                O2.constrain(this, page[i],  i - 7, row + 1, 1, 1, 0,  0,  0, 100);

            for (i = 20; i < Math.min(30, nPages); i++)
                O2.constrain(this, page[i], i - 17, row + 2, 1, 1, 0, 0,  0,   100);

            for (i = 30; i < Math.min(40, nPages); i++)
                O2.constrain(this, page[i], i - 27, row + 3, 1, 1, 0, 0,  0,   100);

            for (i = 40; i < Math.min(50, nPages); i++)
                O2.constrain(this, page[i], i - 37, row + 4, 1, 1, 0, 0,  0,   100);

        }
        // Five rows are always reserved for page buttons, enough for maxPages at 10 per row, so
        // the controls below keep their place.
        row += 5;
        O2.constrain(this, O2.getCorner(),  13, row, 1, 1, 1, 0, 0, 100);
        O2.constrain(this, pickAll,    1,  row + 1, 3, 1,   0,  0,  0,   GridBagConstraints.WEST);
        O2.constrain(this, unpickAll,  4,  row + 1, 4, 1,   0,  0,  0,   GridBagConstraints.CENTER);
        O2.constrain(this, undoAll,    8,  row + 1, 4, 1,   0,  0,  0,   GridBagConstraints.CENTER);
        O2.constrain(this, close,     12,  row + 1, 4, 1,   0,  0,  0,   GridBagConstraints.EAST);

        O2.constrain(this, O2.getCorner(), 0, row + 2, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, O2.getCorner(), 0, row + 3, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, separator,     1, row + 4, 15, 1,    0,  0, 0, 100);
        O2.constrain(this, nPickedLabel,   1, row + 5, 15, 1, 0,  0, 0, 100);
        O2.constrain(this, makeVisible,      1,  row + 6, 15, 1, 0,  0, 0, GridBagConstraints.WEST);
        O2.constrain(this, O2.getCorner(),   16, row + 7, 1, 1, 0,  0, 0, GridBagConstraints.WEST);
        O2Window.pack(this);
    }

}
