/*
 * Runs the dialog that moves or copies the drawing's picked items. The user gives an x and y
 * scale, a rotation, a copy count (copy mode only), an origin point and a destination point, and
 * OK passes them to the drawing's movePicked or copyPicked. A two-point PDragMouse on the plot
 * mirrors the origin and destination: dragging either end writes the text fields, and editing a
 * field moves the matching end. Every action records itself through addToMacro, and isMethod and
 * processMethod let a macro replay those actions by name. Each successful OK pushes its parameters
 * onto undo stacks, and pressUndo pops them in reverse.
 */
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

class PDMoveCopy extends BufferedResetableDialog {
    /**
     * The plot that owns the drawing; it supplies the marked points, status line, redraw control
     * and macro keys.
     */
    CoPlot coPlot;
    /**
     * The dialog that opened this one; it receives the macro entries and gets focus back and a
     * reset call when this dialog closes.
     */
    ResetableDialog parent;
    Drawing drawing;
    /**
     * Null until openPDragMouse runs at the end of the constructor; the lowSet origin and
     * destination methods call it without a check, so they must not run before then.
     */
    PDragMouse pDragMouse;  
    boolean moveMode;  //else copyMode

    //dialog items
    O2TextField xScale, yScale, rotate, nCopies, originX, originY, 
        destinationX, destinationY;
    /**
     * The last text applied or recorded for each field. The change methods compare against it to
     * decide whether a macro entry is needed. The origin and destination lowSet methods also use
     * it as the fallback for unusable input and as the other coordinate of a drag point.
     */
    String oXScale, oYScale, oRotate, oNCopies, oOriginX="", oOriginY="", 
        oDestinationX="", oDestinationY="";
    /**
     * Buttons beside each field: the 1 or 0 buttons reset a value, + and - step it, = copies the
     * origin coordinate into the destination, and OK, Undo and Close act on the whole dialog.
     */
    O2Button xScale1, xScalePlus, xScaleMinus, 
        yScale1, yScalePlus, yScaleMinus,
        rotate0, rotatePlus, rotateMinus,        
        nCopies1, nCopiesPlus, nCopiesMinus,
        originXPlus, originXMinus, 
        originYPlus, originYMinus, 
        destinationXEquals, destinationXPlus, destinationXMinus, 
        destinationYEquals, destinationYPlus, destinationYMinus,
        ok, undo, close;

    //undo info
    ArrayDouble last = new ArrayDouble();
    /**
     * Undo stack of picked entries, filled only in copy mode. Each copy pushes the drawing's
     * justPicked list in reverse, so popping restores the original order.
     */
    ArrayInt lastJustPicked = new ArrayInt();

/**
 * Puts the cursor in the x scale field, the first editable field in the layout.
 */
public void setInitialFocus() {xScale.requestFocus();}

/**
 * The three shared listeners are assigned in the constructor before any widget is built, because
 * newTextField and newButton attach them at creation time.
 */
KeyAdapter keyListener;
ActionListener actionListener;
MouseListener mouseListener;

/** newTextField creates a textfield with the dialog's listeners. */
O2TextField newTextField(String text, int fieldColumns) {
    O2TextField f = new O2TextField(text, fieldColumns);
    f.addActionListener(actionListener);
    f.addKeyListener(keyListener);
    return f;
}

/** newButton creates a button. */
O2Button newButton(String buttonLabel) {
    // Buttons react to mouse presses and to Enter or Escape through the shared listeners; no
    // action listener is attached, so activation comes only through those two.
    O2Button b = new O2Button(buttonLabel);
    b.addKeyListener(keyListener);
    b.addMouseListener(mouseListener);
    return b;
}

/** openPDragMouse adds the pDragMouse listener. */
void openPDragMouse(double x0, double y0) {
    //mark the origin and destination points
    coPlot.markedX.clear();
    coPlot.markedY.clear();
    coPlot.markedX.add(x0);
    coPlot.markedY.add(y0);
    coPlot.markedX.add(x0);
    coPlot.markedY.add(y0);
    pDragMouse = new PDragMouse(coPlot, 2, new ListenerID2() {
        public void changeTo(int point, double x, double y) {
            if (point == 0) {
                // Coordinates from a drag are formatted with String2.gen(value, 9, 0) before use,
                // the same format the lowSet methods store in the o fields.
                setOriginX(String2.gen(x, 9, 0));
                setOriginY(String2.gen(y, 9, 0));
            }
            if (point == 1) {
                setDestinationX(String2.gen(x, 9, 0));
                setDestinationY(String2.gen(y, 9, 0));
            }
        }
    });

}

/** closePDragMouse turns off pDragMouse. */
void closePDragMouse() {
    // pDragMouse is null only if openPDragMouse has not run, for example when closing happens
    // before the constructor finishes.
    if (pDragMouse != null)
        pDragMouse.close();
}

//**************** macro processing,  get/setXScale

  /** setXScale sets the xScale. */
  public String setXScale(String s) {
      addToMacro("setXScale", String2.quote(s));
      return lowSetXScale(s);
  }
  /** lowSetXScale sets the xScale. */
  String lowSetXScale(String s) {
    // The raw text is shown and remembered first, then parsed and rewritten in String2.gen(d, 13,
    // 0) form. A parsed result at or above 1E295 is replaced by 1, so unusable input falls back to
    // unit scale. Note that oXScale keeps the raw text, not the reformatted one.
    xScale.setText(s);
    oXScale = s;
    double d = String2.toDouble(xScale.getText());
    if (d >= 1E295) d = 1;
    xScale.setText(String2.gen(d, 13, 0)); 
    return "";
  }

  /** changeXScale changes the xScale. */
  public String changeXScale(String s) {
      // Applies typed text without parsing it. A macro entry is added only when the text differs
      // from the last recorded value, so pressOK can call this for every field without adding
      // duplicate entries for unchanged fields.
      xScale.setText(s);
      if (!s.equals(oXScale)) 
          addToMacro("changeXScale", String2.quote(s));
      oXScale = s;
      return "";
  }

  /** getXScale returns the xScale. */
  public String getXScale() {return xScale.getText(); } 

  /** pressXScale1 sets the xScale to 1. */
  public String pressXScale1() {return setXScale("1"); }
  /** pressXScalePlus increases the xScale. */
  public String pressXScalePlus() {
      // The + and - buttons record only their own name; on replay, the stepping is recomputed from
      // whatever text the field holds at that time.
      addToMacro("pressXScalePlus", ""); 
      return lowSetXScale(String2.bigger(getXScale()));}
  /** pressXScaleMinus decreases the xScale. */
  public String pressXScaleMinus() {
      addToMacro("pressXScaleMinus", "");
      return lowSetXScale(String2.smaller(getXScale()));}

//**************** get/setYScale

/** setYScale sets the yScale. */
public String setYScale(String s) {
    addToMacro("setYScale", String2.quote(s)); 
    return lowSetYScale(s);
}
/** lowSetYScale sets the yScale. */
String lowSetYScale(String s) {
    // Same parse-and-reformat path as lowSetXScale: a result at or above 1E295 is replaced by 1.
    yScale.setText(s);
    oYScale = s;
    double d = String2.toDouble(yScale.getText());
    if (d >= 1E295) d = 1;
    yScale.setText(String2.gen(d, 13, 0)); 
    return "";
}

/** changeYScale changes the yScale. */
public String changeYScale(String s) {
    yScale.setText(s);
    if (!s.equals(oYScale)) 
        addToMacro("changeYScale", String2.quote(s));
    oYScale = s;
    return "";
}
    
/** getYScale returns the yScale. */
public String getYScale() {return yScale.getText(); } 

/** pressYScale1 sets the yScale to 1. */
public String pressYScale1() {return setYScale("1"); }
/** pressYScalePlus increases the yScale. */
public String pressYScalePlus() {
    addToMacro("pressYScalePlus", ""); 
    return lowSetYScale(String2.bigger(getYScale()));}
/** pressYScaleMinus decreases the yScale. */
public String pressYScaleMinus() {
    addToMacro("pressYScaleMinus", ""); 
    return lowSetYScale(String2.smaller(getYScale()));}

//**************** get/setRotate

  /** setRotate sets the rotate. */
  public String setRotate(String s) {
      addToMacro("setRotate", String2.quote(s)); 
      return lowSetRotate(s);
  }
  /** lowSetRotate sets the rotate. */
  String lowSetRotate(String s) {
    // Same path as the scale setters, but the fallback for a result at or above 1E295 is 0
    // degrees, the no-rotation default.
    rotate.setText(s);
    oRotate = s;
    double d = String2.toDouble(rotate.getText());
    if (d >= 1E295) d = 0;
    rotate.setText(String2.gen(d, 13, 0)); 
    return "";
  }

  /** changeRotate changes the rotate. */
  public String changeRotate(String s) {
      rotate.setText(s);
      if (!s.equals(oRotate)) 
          addToMacro("changeRotate", String2.quote(s));
      oRotate = s;
      return "";
  }

  /** getRotate returns the rotate. */
  public String getRotate() {return rotate.getText(); } 

  /** pressRotate0 sets the rotate to 0. */
  public String pressRotate0() {return setRotate("0"); }
  /** pressRotatePlus increases the rotate. */
  public String pressRotatePlus() {
      addToMacro("pressRotatePlus", ""); 
      // Stepping uses String2.biggerAngle and smallerAngle instead of the generic bigger and
      // smaller used for the scales.
      return lowSetRotate(String2.biggerAngle(getRotate()));}
  /** pressRotateMinus decreases the rotate. */
  public String pressRotateMinus() {
      addToMacro("pressRotateMinus", ""); 
      return lowSetRotate(String2.smallerAngle(getRotate()));}


//**************** get/setNCopies

  /** setNCopies sets the nCopies. */
  public String setNCopies(String s) {
      addToMacro("setNCopies", String2.quote(s)); 
      return lowSetNCopies(s);
  }
  /** lowSetNCopies sets the nCopies. */
  String lowSetNCopies(String s) {
    // Normalized like the scales, with a fallback of 1. The value is reformatted by String2.gen,
    // and ok() later reads it with String2.toInt.
    nCopies.setText(s);
    oNCopies = s;
    double d = String2.toDouble(nCopies.getText());
    if (d >= 1E295) d = 1;
    nCopies.setText(String2.gen(d, 13, 0)); 
    return "";
  }

  /** changeNCopies changes the nCopies. */
  public String changeNCopies(String s) {
      nCopies.setText(s);
      if (!s.equals(oNCopies)) 
          addToMacro("changeNCopies", String2.quote(s));
      oNCopies = s;
      return "";
  }

  /** getNCopies returns the nCopies. */
  public String getNCopies() {return nCopies.getText(); } 

  /** pressNCopies1 sets the nCopies to 1. */
  public String pressNCopies1() {return setNCopies("1"); }
  /** pressNCopiesPlus increases the nCopies. */
  public String pressNCopiesPlus() {
      addToMacro("pressNCopiesPlus", ""); 
      // The stepping is done by String2.biggerInt and smallerInt with the fixed arguments 1,
      // 1000000, 1, 1 and the current text; the result goes through lowSetNCopies like typed
      // input.
      return lowSetNCopies(String2.biggerInt(1, 1000000, 1, 1, getNCopies()));}
  /** pressNCopiesMinus decreases the nCopies. */
  public String pressNCopiesMinus() {
      addToMacro("pressNCopiesMinus", ""); 
      return lowSetNCopies(String2.smallerInt(1, 1000000, 1, 1, getNCopies()));}

//**************** get/set OriginX/Y/destination X/Y

/** setOriginX sets the originX. */
public String setOriginX(String s) {
    addToMacro("setOriginX", String2.quote(s)); 
    return lowSetOriginX(s);
}

/** changeOriginX changes the originX. */
public String changeOriginX(String s) {
    // Unlike changeXScale, this one also runs the full lowSet path, so pressOK's change calls
    // reformat the origin and destination and move the drag points.
    if (!s.equals(oOriginX)) 
        addToMacro("changeOriginX", String2.quote(s));
    return lowSetOriginX(s);
}

/** lowSetOriginX sets the originX and moves the corresponding end of the 
 * pdrag mouse to the new point.
 *  */
public String lowSetOriginX(String s) {
    // A parsed result above 1E295 falls back to the previously stored originX, so bad input leaves
    // the point where it was. The value is stored in 9-digit form and shown in the field, then
    // drag point 0 is moved to (d, stored originY), keeping plot and fields in step.
    double d = String2.toDouble(s);
    if (d > 1E295) d = String2.toDouble(oOriginX);
    oOriginX = String2.gen(d, 9, 0);
    originX.setText(oOriginX);
    pDragMouse.lowMovePoint(0, d, String2.toDouble(oOriginY));
    return "";
}
    
/** getOriginX returns the originX. */
public String getOriginX() {return originX.getText(); } 

/** pressOriginXPlus increases the originX. */
public String pressOriginXPlus() {
    addToMacro("pressOriginXPlus", ""); 
    // The step size comes from drawing.getGridSize(), so the + and - buttons move the origin in
    // grid-sized steps; 1E300 is passed as the first argument to String2.biggerDouble.
    return lowSetOriginX(String2.biggerDouble(1E300, drawing.getGridSize(), getOriginX()));}
/** pressOriginXMinus decreases the originX. */
public String pressOriginXMinus() {
    addToMacro("pressOriginXMinus", ""); 
    return lowSetOriginX(String2.smallerDouble(1E300, drawing.getGridSize(), getOriginX()));}

/** setOriginY sets the originY. */
public String setOriginY(String s) {
    addToMacro("setOriginY", String2.quote(s)); 
    return lowSetOriginY(s);
}

/** changeOriginY changes the originY. */
public String changeOriginY(String s) {
    // Records only when the text differs from the last stored value, then always applies it, so
    // the drag point follows even when no macro entry is added.
    if (!s.equals(oOriginY)) 
        addToMacro("changeOriginY", String2.quote(s));
    return lowSetOriginY(s);
}

/** lowSetOriginY sets the originY and moves the corresponding end of the
 * pdrag mouse to the new point.
 */
public String lowSetOriginY(String s) {
    // Same rule as lowSetOriginX for the y axis: a result above 1E295 keeps the previous value,
    // and drag point 0 moves to (stored originX, d).
    double d = String2.toDouble(s);
    if (d > 1E295) d = String2.toDouble(oOriginY);
    oOriginY = String2.gen(d, 9, 0);
    originY.setText(oOriginY);
    pDragMouse.lowMovePoint(0, String2.toDouble(oOriginX), d);
    return "";
}
    
/** getOriginY returns the originY. */
public String getOriginY() {return originY.getText(); } 

/** pressOriginYPlus increases the originY. */
public String pressOriginYPlus() {
    addToMacro("pressOriginYPlus", ""); 
    return lowSetOriginY(String2.biggerDouble(1E300, drawing.getGridSize(), getOriginY()));}
/** pressOriginYMinus decreases the originY. */
public String pressOriginYMinus() {
    addToMacro("pressOriginYMinus", ""); 
    return lowSetOriginY(String2.smallerDouble(1E300, drawing.getGridSize(), getOriginY()));}

/** setDestinationX sets the destinationX. */
public String setDestinationX(String s) {
    addToMacro("setDestinationX", String2.quote(s)); 
    return lowSetDestinationX(s);
}

/** changeDestinationX changes the destinationX. */
public String changeDestinationX(String s) {
    if (!s.equals(oDestinationX)) 
        addToMacro("changeDestinationX", String2.quote(s));
    return lowSetDestinationX(s);
}

/** lowSetDestinationX sets the destinationX and moves the corresponding end of
 * the pdrag mouse to the new point.
 */
public String lowSetDestinationX(String s) {
    // Same rule for the destination: unusable input keeps the previous destinationX, and drag
    // point 1 moves to (d, stored destinationY).
    double d = String2.toDouble(s);
    if (d > 1E295) d = String2.toDouble(oDestinationX);
    oDestinationX = String2.gen(d, 9, 0);
    destinationX.setText(oDestinationX);
    pDragMouse.lowMovePoint(1, d, String2.toDouble(oDestinationY));
    return "";
}
    
/** getDestinationX returns the destinationX. */
public String getDestinationX() {return destinationX.getText(); } 

/** pressDestinationXEquals sets the destinationX to OriginX. */
public String pressDestinationXEquals() {
    // Copies the origin field's current text, which makes the x offset zero. Only this method's
    // name is recorded, so a replay copies whatever the origin holds at that time.
    addToMacro("pressDestinationXEquals", ""); 
    return lowSetDestinationX(getOriginX());}
/** pressDestinationXPlus increases the destinationX. */
public String pressDestinationXPlus() {
    addToMacro("pressDestinationXPlus", ""); 
    // Grid-sized step as for the origin buttons, applied to destination point 1.
    return lowSetDestinationX(String2.biggerDouble(1E300, drawing.getGridSize(), getDestinationX()));}
/** pressDestinationXMinus decreases the destinationX. */
public String pressDestinationXMinus() {
    addToMacro("pressDestinationXMinus", ""); 
    return lowSetDestinationX(String2.smallerDouble(1E300, drawing.getGridSize(), getDestinationX()));}

/** setDestinationY sets the destinationY. */
public String setDestinationY(String s) {
    addToMacro("setDestinationY", String2.quote(s)); 
    return lowSetDestinationY(s);
}

/** changeDestinationY changes the destinationY. */
public String changeDestinationY(String s) {
    if (!s.equals(oDestinationY)) 
        addToMacro("changeDestinationY", String2.quote(s));
    return lowSetDestinationY(s);
}

/** lowSetDestinationY sets the destinationY and moves the corresponding end of
 * the pdrag mouse to the new point.
 */
public String lowSetDestinationY(String s) {
    // Same rule as lowSetDestinationX: unusable input keeps the previous destinationY, and drag
    // point 1 moves to (stored destinationX, d).
    double d = String2.toDouble(s);
    if (d > 1E295) d = String2.toDouble(oDestinationY);
    oDestinationY = String2.gen(d, 9, 0);
    destinationY.setText(oDestinationY);
    pDragMouse.lowMovePoint(1, String2.toDouble(oDestinationX), d);
    return "";
}
    
/** getDestinationY returns the destinationY. */
public String getDestinationY() {return destinationY.getText(); } 

/** pressDestinationYEquals sets the destinationY to OriginY. */
public String pressDestinationYEquals() {
    // Copies the origin y text, which makes the y offset zero.
    addToMacro("pressDestinationYEquals", ""); 
    return lowSetDestinationY(getOriginY());}
/** pressDestinationYPlus increases the destinationY. */
public String pressDestinationYPlus() {
    addToMacro("pressDestinationYPlus", ""); 
    return lowSetDestinationY(String2.biggerDouble(1E300, drawing.getGridSize(), getDestinationY()));}
/** pressDestinationYMinus decreases the destinationY. */
public String pressDestinationYMinus() {
    addToMacro("pressDestinationYMinus", ""); 
    return lowSetDestinationY(String2.smallerDouble(1E300, drawing.getGridSize(), getDestinationY()));}


//**************** ok
    /** pressOK does the move or copy. */
    public String pressOK() {
        // Each field's current text is recorded as a change entry, only if it differs, before the
        // pressOK entry. A replayed macro therefore reproduces edits that were typed but never
        // committed with Enter. This pass also normalizes the origin and destination fields.
        changeXScale(getXScale());
        changeYScale(getYScale());
        changeRotate(getRotate());
        changeNCopies(getNCopies());
        changeOriginX(getOriginX());
        changeOriginY(getOriginY());
        changeDestinationX(getDestinationX());
        changeDestinationY(getDestinationY());
        addToMacro("pressOK", ""); 
        // The returned text is the drawing's error message, or empty on success, so a macro caller
        // can see failures.
        return ok();
    }
    /** ok does the move or copy. */
    String ok() {
        // These locals hide the fields of the same names, which is why the fields are read through
        // this. here; the other parameters are read straight from their text fields.
        double xScale = String2.toDouble(this.xScale.getText());
        double yScale = String2.toDouble(this.yScale.getText());
        double rotate = String2.toDouble(this.rotate.getText());
        int nCopies = String2.toInt(this.nCopies.getText());
        double oX = String2.toDouble(originX.getText());
        double oY = String2.toDouble(originY.getText());
        double dX = String2.toDouble(destinationX.getText());
        double dY = String2.toDouble(destinationY.getText());

        // A pending redraw is cancelled and wait cursors are set before the drawing is changed;
        // the cursors are restored in reverse order afterward, whether the operation succeeded or
        // not.
        coPlot.cancelRedraw();
        O2.setWaitCursor(coPlot);
        O2.setWaitCursor(this);
        String s = "";
        // In move mode nCopies is read but not passed to movePicked; copyPicked gets it as the
        // repeat count.
        if (moveMode)
            s = drawing.movePicked(oX, oY, dX, dY, xScale, yScale, rotate);
        else s = drawing.copyPicked(nCopies, oX, oY, dX, dY, xScale, yScale, rotate);
        O2.setDefaultCursor(this);
        O2.setDefaultCursor(coPlot);

        // An empty message means success. Only then are undo entries pushed and the points
        // advanced, so a failed operation leaves the undo stack and the fields unchanged.
        if (s.length() == 0) {  //no problems
            //save undo info
            int nPicked = drawing.justPicked.getSize();
            last.add(xScale);
            last.add(yScale);
            last.add(rotate);
            last.add(nCopies);
            last.add(oX);
            last.add(oY);
            last.add(dX);
            last.add(dY);
            last.add(nPicked);  //in justPicked
            if (!moveMode) {
                // Pushed from last to first so that popping in pressUndo yields the entries in
                // their original order. For example, justPicked [a, b, c] is pushed c, b, a and
                // popped a, b, c.
                for (int i = nPicked - 1; i >= 0; i--)
                    lastJustPicked.add(drawing.justPicked.get(i));
            }

            //advance origin and destination past the last copy
            double offsetX = nCopies * (dX - oX);
            double offsetY = nCopies * (dY - oY);
            // These go through the change methods, so the advanced points are recorded in the
            // macro when they differ and move both drag points.
            changeOriginX(String2.gen(oX + offsetX, 13, 0));
            changeOriginY(String2.gen(oY + offsetY, 13, 0));
            changeDestinationX(String2.gen(dX + offsetX, 13, 0));
            changeDestinationY(String2.gen(dY + offsetY, 13, 0));

            coPlot.conditionalRedraw(); 
            // Refreshes the Undo button's enabled state and count now that the stack has grown by
            // one operation.
            resetUndo();
        } else { //some problem
            coPlot.showBadNewsDialog(s);
        }
        return s;
    }
//**************** undo
    /** pressUndo undoes the last copy or move. 
     *    */
    public String pressUndo() {
        // The macro entry is added even when there is nothing to undo; in that case the method
        // returns right after the empty check.
        addToMacro("pressUndo", ""); 
        int nLast = last.getSize();
        if (nLast == 0) return "";


        O2.setWaitCursor(coPlot);
        O2.setWaitCursor(this);
        // Pops in the reverse of ok()'s push order: first the picked count, then dY, dX, oY, oX,
        // nCopies, rotate, yScale, xScale. The integer values were stored as doubles and are
        // rounded back.
        int nPicked = Math2.roundi(last.pop()); //in justPicked
        double dY = last.pop();
        double dX = last.pop();
        double oY = last.pop();
        double oX = last.pop();
        int nCopies = Math2.roundi(last.pop());
        double rotate = last.pop();
        double yScale = last.pop();
        double xScale = last.pop();
        // The fields are set back to the undone operation's parameters, as they were before ok()
        // advanced the points. Each set call also records a macro entry and moves the matching
        // drag point.
        setDestinationY(String2.gen(dY, 9, 0));
        setDestinationX(String2.gen(dX, 9, 0));
        setOriginY(String2.gen(oY, 9, 0));
        setOriginX(String2.gen(oX, 9, 0));
        setNCopies(nCopies + "");
        setRotate(String2.gen(rotate, 9, 0)); 
        setYScale(String2.gen(yScale, 9, 0));
        setXScale(String2.gen(xScale, 9, 0)); 
        // For a copy, justPicked is rebuilt from the saved entries (nPicked of them, in original
        // order) before undoCopyPicked runs. For a move, the original parameters are passed so
        // undoMovePicked can work from them.
        if (!moveMode) {
            drawing.justPicked.clear();
            for (int pick = 0; pick < nPicked; pick++)
                drawing.justPicked.add(lastJustPicked.pop());
            drawing.undoCopyPicked(nCopies);
        } else {
            drawing.undoMovePicked(oX, oY, dX, dY, xScale, yScale, rotate);
        }

        coPlot.conditionalRedraw();
        O2.setDefaultCursor(this);
        O2.setDefaultCursor(coPlot);

        resetUndo();
        return "";
    }

    /** resetUndo sets the undo button. */
    void resetUndo() {
        // Each operation on the stack takes nine values, so this is the number of undoable
        // operations; the button is disabled when it is zero.
        int nOps = last.getSize() / 9;
        undo.setEnabled(nOps > 0);
        undo.setLabel("Undo #" + String2.left(nOps + "", 5)); 
    }

//**************** close window
  /** pressCloseWindow closes the dialog. */
  public String pressCloseWindow() {
      // Focus returns to the parent dialog before the base class closes this one.
      parent.requestFocus();
      return super.pressCloseWindow();
  } 

  /** This closes the dialog. */
  public void lowClose() {
      // Clears the status line and removes the drag listener before the base close. The parent is
      // reset afterward so it reflects the drawing's new state.
      coPlot.setStatusLine(" ");
      closePDragMouse();
      super.lowClose();
      parent.reset(false, "");
  }
//****************


//macros
public void addToMacro(String name, String value) {
    // The prefix tells the parent's macro recorder which mode's dialog issued the entry, so a
    // replay can send it back to a dialog of the same mode.
    parent.addToMacro((moveMode? "pdMove." : "pdCopy.") + name, value);
}
/**
 * Returns the call shape of a macro-callable method: "s(s)" for one string argument and "s()" for
 * none, each returning a string. An empty result means the name is not callable by macro; the 1
 * and 0 reset buttons are absent because they record as set calls.
 */
public static String isMethod(String methodName) {
    if (methodName.equals("setXScale"))          return "s(s)";
    if (methodName.equals("changeXScale"))       return "s(s)";
    if (methodName.equals("getXScale"))          return "s()";
    if (methodName.equals("pressXScalePlus"))    return "s()";
    if (methodName.equals("pressXScaleMinus"))   return "s()";
    if (methodName.equals("setYScale"))          return "s(s)";
    if (methodName.equals("changeYScale"))       return "s(s)";
    if (methodName.equals("getYScale"))          return "s()";
    if (methodName.equals("pressYScalePlus"))    return "s()";
    if (methodName.equals("pressYScaleMinus"))   return "s()";
    if (methodName.equals("setRotate"))          return "s(s)";
    if (methodName.equals("changeRotate"))       return "s(s)";
    if (methodName.equals("getRotate"))          return "s()";
    if (methodName.equals("pressRotatePlus"))    return "s()";
    if (methodName.equals("pressRotateMinus"))   return "s()";
    if (methodName.equals("setNCopies"))         return "s(s)";
    if (methodName.equals("changeNCopies"))      return "s(s)";
    if (methodName.equals("getNCopies"))         return "s()";
    if (methodName.equals("pressNCopiesPlus"))   return "s()";
    if (methodName.equals("pressNCopiesMinus"))  return "s()";
    if (methodName.equals("setOriginX"))         return "s(s)";
    if (methodName.equals("changeOriginX"))      return "s(s)";
    if (methodName.equals("getOriginX"))         return "s()";
    if (methodName.equals("pressOriginXPlus"))   return "s()";
    if (methodName.equals("pressOriginXMinus"))  return "s()";
    if (methodName.equals("setOriginY"))         return "s(s)";
    if (methodName.equals("changeOriginY"))      return "s(s)";
    if (methodName.equals("getOriginY"))         return "s()";
    if (methodName.equals("pressOriginYPlus"))   return "s()";
    if (methodName.equals("pressOriginYMinus"))  return "s()";
    if (methodName.equals("setDestinationX"))    return "s(s)";
    if (methodName.equals("changeDestinationX")) return "s(s)";
    if (methodName.equals("getDestinationX"))    return "s()";
    if (methodName.equals("pressDestinationXEquals")) return "s()";
    if (methodName.equals("pressDestinationXPlus"))   return "s()";
    if (methodName.equals("pressDestinationXMinus"))  return "s()";
    if (methodName.equals("setDestinationY"))         return "s(s)";
    if (methodName.equals("changeDestinationY"))      return "s(s)";
    if (methodName.equals("getDestinationY"))         return "s()";
    if (methodName.equals("pressDestinationYEquals")) return "s()";
    if (methodName.equals("pressDestinationYPlus"))   return "s()";
    if (methodName.equals("pressDestinationYMinus"))  return "s()";
    if (methodName.equals("pressOK"))             return"s()";
    if (methodName.equals("pressUndo"))           return "s()";
    if (methodName.equals("pressCloseWindow"))    return "s()";
    return "";
}
/**
 * Both the name and the argument count must match, with a null array counting as zero arguments. A
 * mismatch falls through to the Translate.MethodNotRecognized message instead of throwing.
 * Dispatching through the public methods means a replay records itself again in the same way.
 */
public String processMethod(String name, String s[]) { //macro processing
    int sn = s == null? 0 : s.length;
    if (name.equals("setXScale")          && sn == 1) return setXScale(s[0]);
    if (name.equals("changeXScale")       && sn == 1) return changeXScale(s[0]);
    if (name.equals("getXScale")          && sn == 0) return getXScale();
    if (name.equals("pressXScalePlus")    && sn == 0) return pressXScalePlus();
    if (name.equals("pressXScaleMinus")   && sn == 0) return pressXScaleMinus();
    if (name.equals("setYScale")          && sn == 1) return setYScale(s[0]);
    if (name.equals("changeYScale")       && sn == 1) return changeYScale(s[0]);
    if (name.equals("getYScale")          && sn == 0) return getYScale();
    if (name.equals("pressYScalePlus")    && sn == 0) return pressYScalePlus();
    if (name.equals("pressYScaleMinus")   && sn == 0) return pressYScaleMinus();
    if (name.equals("setRotate")          && sn == 1) return setRotate(s[0]);
    if (name.equals("changeRotate")       && sn == 1) return changeRotate(s[0]);
    if (name.equals("getRotate")          && sn == 0) return getRotate();
    if (name.equals("pressRotatePlus")    && sn == 0) return pressRotatePlus();
    if (name.equals("pressRotateMinus")   && sn == 0) return pressRotateMinus();
    if (name.equals("setNCopies")         && sn == 1) return setNCopies(s[0]);
    if (name.equals("changeNCopies")      && sn == 1) return changeNCopies(s[0]);
    if (name.equals("getNCopies")         && sn == 0) return getNCopies();
    if (name.equals("pressNCopiesPlus")   && sn == 0) return pressNCopiesPlus();
    if (name.equals("pressNCopiesMinus")  && sn == 0) return pressNCopiesMinus();
    if (name.equals("setOriginX")         && sn == 1) return setOriginX(s[0]);
    if (name.equals("changeOriginX")      && sn == 1) return changeOriginX(s[0]);
    if (name.equals("getOriginX")         && sn == 0) return getOriginX();
    if (name.equals("pressOriginXPlus")   && sn == 0) return pressOriginXPlus();
    if (name.equals("pressOriginXMinus")  && sn == 0) return pressOriginXMinus();
    if (name.equals("setOriginY")         && sn == 1) return setOriginY(s[0]);
    if (name.equals("changeOriginY")      && sn == 1) return changeOriginY(s[0]);
    if (name.equals("getOriginY")         && sn == 0) return getOriginY();
    if (name.equals("pressOriginYPlus")   && sn == 0) return pressOriginYPlus();
    if (name.equals("pressOriginYMinus")  && sn == 0) return pressOriginYMinus();
    if (name.equals("setDestinationX")    && sn == 1) return setDestinationX(s[0]);
    if (name.equals("changeDestinationX") && sn == 1) return changeDestinationX(s[0]);
    if (name.equals("getDestinationX")    && sn == 0) return getDestinationX();
    if (name.equals("pressDestinationXEquals")  && sn == 0) return pressDestinationXEquals();
    if (name.equals("pressDestinationXPlus")    && sn == 0) return pressDestinationXPlus();
    if (name.equals("pressDestinationXMinus")   && sn == 0) return pressDestinationXMinus();
    if (name.equals("setDestinationY")          && sn == 1) return setDestinationY(s[0]);
    if (name.equals("changeDestinationY")       && sn == 1) return changeDestinationY(s[0]);
    if (name.equals("getDestinationY")          && sn == 0) return getDestinationY();
    if (name.equals("pressDestinationYEquals")  && sn == 0) return pressDestinationYEquals();
    if (name.equals("pressDestinationYPlus")    && sn == 0) return pressDestinationYPlus();
    if (name.equals("pressDestinationYMinus")   && sn == 0) return pressDestinationYMinus();
    if (name.equals("pressOK")             && sn == 0) return pressOK();
    if (name.equals("pressUndo")           && sn == 0) return pressUndo();
    if (name.equals("pressCloseWindow")    && sn == 0) return pressCloseWindow();
    return Translate.MethodNotRecognized + name + " with " + sn + " parameters."; 
}

    /** The constructor. */
    PDMoveCopy(CoPlot coPlot, ResetableDialog parent, boolean moveMode, 
            double x0, double y0) {
        // The dialog title follows the mode; the third argument to the base constructor is false.
        super(coPlot, moveMode? "Move" : "Copy", false);
        this.coPlot = coPlot;
        this.parent = parent;
        this.drawing = coPlot.drawing;
        // Picks left over from earlier work are cleared, so the size read after an operation
        // reflects only that operation.
        drawing.justPicked.clear();
        this.moveMode = moveMode;
        // A starting point above 1E295 is replaced by 0, so both drag points start at a usable
        // coordinate.
        if (x0 > 1E295) x0 = 0;
        if (y0 > 1E295) y0 = 0;

        //set up the dialog
        setResizable(false);
        setLayout(new GridBagLayout());

        // listeners  
        keyListener = new KeyAdapter() {
            // Escape closes the dialog from any field or button. Enter on a button runs that
            // button's action; Enter in a text field matches no button here and is left to the
            // action listener. Any other key is offered to coPlot.pressMacroKey and consumed only
            // if it was handled.
            public void keyPressed(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    event.consume();
                } else if (event.getKeyCode() == KeyEvent.VK_ENTER) {
                    Object src = event.getSource();
                    if (src == xScale1)             pressXScale1();
                    if (src == xScalePlus)           pressXScalePlus();
                    if (src == xScaleMinus)          pressXScaleMinus();
                    if (src == yScale1)             pressYScale1();
                    if (src == yScalePlus)           pressYScalePlus();
                    if (src == yScaleMinus)          pressYScaleMinus();
                    if (src == rotate0)            pressRotate0();
                    if (src == rotatePlus)          pressRotatePlus();
                    if (src == rotateMinus)         pressRotateMinus();
                    if (src == nCopies1)           pressNCopies1();
                    if (src == nCopiesPlus)         pressNCopiesPlus();
                    if (src == nCopiesMinus)        pressNCopiesMinus();
                    if (src == originXPlus)         pressOriginXPlus();
                    if (src == originXMinus)        pressOriginXMinus();
                    if (src == originYPlus)         pressOriginYPlus();
                    if (src == originYMinus)        pressOriginYMinus();
                    if (src == destinationXEquals)   pressDestinationXEquals();
                    if (src == destinationXPlus)     pressDestinationXPlus();
                    if (src == destinationXMinus)    pressDestinationXMinus();
                    if (src == destinationYEquals)   pressDestinationYEquals();
                    if (src == destinationYPlus)     pressDestinationYPlus();
                    if (src == destinationYMinus)    pressDestinationYMinus();
                    if (src == ok)                  pressOK();
                    if (src == undo)                pressUndo();
                    if (src == close)               pressCloseWindow();
                } else if (coPlot.pressMacroKey(event.getKeyCode(), event.getModifiers())) {
                    event.consume();
                }
            }
        };
        // Committing a text field re-applies its own text through the public set method, which
        // records it and normalizes it. Its o value is updated too, so pressOK will not record it
        // again.
        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object src = e.getSource();
                if (src == xScale      ) setXScale(getXScale()); 
                if (src == yScale      ) setYScale(getYScale()); 
                if (src == rotate      ) setRotate(getRotate()); 
                if (src == nCopies     ) setNCopies(getNCopies()); 
                if (src == originX     ) setOriginX(getOriginX()); 
                if (src == originY     ) setOriginY(getOriginY()); 
                if (src == destinationX) setDestinationX(getDestinationX()); 
                if (src == destinationY) setDestinationY(getDestinationY()); 
            }
        };
        mouseListener = new MouseAdapter() {
            // Acts on the mouse press rather than a full click. Only O2Button sources are handled
            // and consumed; text fields are not affected.
            public void mousePressed(MouseEvent event) {
                Object src = event.getSource();
                if (src instanceof O2Button) { 
                    if (src == xScale1)             pressXScale1();
                    if (src == xScalePlus)           pressXScalePlus();
                    if (src == xScaleMinus)          pressXScaleMinus();
                    if (src == yScale1)             pressYScale1();
                    if (src == yScalePlus)           pressYScalePlus();
                    if (src == yScaleMinus)          pressYScaleMinus();
                    if (src == rotate0)            pressRotate0();
                    if (src == rotatePlus)          pressRotatePlus();
                    if (src == rotateMinus)         pressRotateMinus();
                    if (src == nCopies1)           pressNCopies1();
                    if (src == nCopiesPlus)         pressNCopiesPlus();
                    if (src == nCopiesMinus)        pressNCopiesMinus();
                    if (src == originXPlus)         pressOriginXPlus();
                    if (src == originXMinus)        pressOriginXMinus();
                    if (src == originYPlus)         pressOriginYPlus();
                    if (src == originYMinus)        pressOriginYMinus();
                    if (src == destinationXEquals)   pressDestinationXEquals();
                    if (src == destinationXPlus)     pressDestinationXPlus();
                    if (src == destinationXMinus)    pressDestinationXMinus();
                    if (src == destinationYEquals)   pressDestinationYEquals();
                    if (src == destinationYPlus)     pressDestinationYPlus();
                    if (src == destinationYMinus)    pressDestinationYMinus();
                    if (src == ok)                  pressOK();
                    if (src == undo)                pressUndo();
                    if (src == close)               pressCloseWindow();
                    event.consume();
                }
            }
        };



        //set up the gui
        O2Label instructions = new O2Label(moveMode? 
            "1) Specify the scale and rotation values." : 
            "1) Specify the scale, rotation, and nCopies values.");

        O2Label xyScaleLabel = new O2Label("X Y Scale: ");
        xScale = newTextField("1", 9);
        xScalePlus = newButton("+");
        xScaleMinus = newButton("-");
        xScale1 = newButton("1");
        // Each o value starts as the field's initial text, so change methods add macro entries
        // only for values that differ from the defaults.
        oXScale = getXScale();
        yScale = newTextField("1", 9);
        yScalePlus = newButton("+");
        yScaleMinus = newButton("-");
        yScale1 = newButton("1");
        oYScale = getYScale();

        O2Label rotateLabel = new O2Label("Rotate (degrees): ");
        rotate = newTextField("0", 9);
        rotatePlus = newButton("+");
        rotateMinus = newButton("-");
        rotate0 = newButton("0");
        oRotate = getRotate();

        O2Label nCopiesLabel = new O2Label("n Copies: ");
        nCopies = newTextField("1", 9);
        nCopiesPlus = newButton("+");
        nCopiesMinus = newButton("-");
        nCopies1 = newButton("1");
        oNCopies = getNCopies();

        O2Label origHeader = new O2Label("2) Specify the origin and destination");
        O2Label dragHint = new O2Label("by dragging the base and/or tip of the arrow");
        O2Label xyHint = new O2Label("(or enter the x,y's below).");
        O2Label originXYLabel = new O2Label("Origin X Y: ");
        // Origin and destination both start at (x0, y0), matching the two coinciding drag points
        // set up by openPDragMouse.
        originX = newTextField(String2.gen(x0, 9, 0), 9);
        originXPlus = newButton("+");
        originXMinus = newButton("-");
        oOriginX = getOriginX();
        originY = newTextField(String2.gen(y0, 9, 0), 9);
        originYPlus = newButton("+");
        originYMinus = newButton("-");
        oOriginY = getOriginY();

        O2Label destinationXYLabel = new O2Label("Destination X Y: ");
        destinationX = newTextField(String2.gen(x0, 9, 0), 9);
        destinationXEquals = newButton("=");
        destinationXPlus = newButton("+");
        destinationXMinus = newButton("-");
        oDestinationX = getDestinationX();
        destinationY = newTextField(String2.gen(y0, 9, 0), 9);
        destinationYEquals = newButton("=");
        destinationYPlus = newButton("+");
        destinationYMinus = newButton("-");
        oDestinationY = getDestinationY();

        O2Label okHint = new O2Label("3) Click OK.  ");
        ok = newButton("OK");       

        O2Label undoHeader = new O2Label("4) ");
        O2Label plus = new O2Label("Then:");
        O2Label undoHint1 = new O2Label("Do it again (steps 1, 2, 3), or");
        O2Label undoHint2 = new O2Label("  Undo the last " + 
            (moveMode ? "Move" : "Copy") + ", or");
        // The Undo button is created with an empty label and set at once by resetUndo, which
        // disables it because the stack starts empty.
        undo = newButton(""); resetUndo(); //enable, set label
        O2Label closeHint = new O2Label("  Close this dialog box.");
        close = newButton("Close");

        //add to dlg
        addWindowListener(new WindowAdapter() {public void windowClosing(
                WindowEvent e) {pressCloseWindow();}}); 
        O2.constrain(this, O2.getCorner(),         0,  0,  1, 1, 0, 0, 0, 17);
        O2.constrain(this, instructions,           1,  1, 11, 1, 0, 0, 0, 17);
        O2.constrain(this, xyScaleLabel,           2,  2,  2, 1, 0, 0, 0, 17);
        O2.constrain(this, xScale,                 4,  2,  1, 1, 0, 0, 0, 100);
        O2.constrain(this, xScale1,                5,  2,  1, 1, 0, 0, 0, 100);
        O2.constrain(this, xScalePlus,             6,  2,  1, 1, 0, 0, 0, 100);
        O2.constrain(this, xScaleMinus,            7,  2,  1, 1, 0, 0, 0, 100);
        O2.constrain(this, yScale      ,           8,  2,  1, 1, 0, 0, 0, 100);
        O2.constrain(this, yScale1,                9,  2,  1, 1, 0, 0, 0, 100);
        O2.constrain(this, yScalePlus            , 10,  2,  1, 1, 0, 0, 0, 100);
        O2.constrain(this, yScaleMinus           , 11,  2,  1, 1, 0, 0, 0, 100);
        O2.constrain(this, rotateLabel,            2,  3,  2, 1, 0, 0, 0, 17);
        O2.constrain(this, rotate,                 4,  3,  5, 1, 0, 0, 0, 100);
        O2.constrain(this, rotate0,                9,  3,  1, 1, 0, 0, 0, 100);
        O2.constrain(this, rotatePlus,            10,  3,  1, 1, 0, 0, 0, 100);
        O2.constrain(this, rotateMinus,           11,  3,  1, 1, 0, 0, 0, 100);
        // The nCopies row is added only in copy mode; in move mode its widgets exist but are never
        // placed.
        if (!moveMode) {
        O2.constrain(this, nCopiesLabel,           2,  4,  2, 1, 0, 0, 0, 17);
        O2.constrain(this, nCopies,                4,  4,  5, 1, 0, 0, 0, 100);
        O2.constrain(this, nCopies1,               9,  4,  1, 1, 0, 0, 0, 100);
        O2.constrain(this, nCopiesPlus,           10,  4,  1, 1, 0, 0, 0, 100);
        O2.constrain(this, nCopiesMinus,          11,  4,  1, 1, 0, 0, 0, 100);
            }
        O2.constrain(this, O2.getCorner(),         1,  5,  1, 1, 0, 0, 0, 17);
        O2.constrain(this, origHeader,             1,  6, 11, 1, 0, 0, 0, 17);
        O2.constrain(this, dragHint,               2,  7, 10, 1, 0, 0, 0, 17);
        O2.constrain(this, xyHint,                 2,  8, 10, 1, 0, 0, 0, 17);
        O2.constrain(this, originXYLabel,          2,  9,  2, 1, 0, 0, 0, 17);
        O2.constrain(this, originX,                4,  9,  2, 1, 0, 0, 0, 100);
        O2.constrain(this, originXPlus,            6,  9,  1, 1, 0, 0, 0, 100);
        O2.constrain(this, originXMinus,           7,  9,  1, 1, 0, 0, 0, 100);
        O2.constrain(this, originY,                8,  9,  2, 1, 0, 0, 0, 100);
        O2.constrain(this, originYPlus,           10,  9,  1, 1, 0, 0, 0, 100);
        O2.constrain(this, originYMinus,          11,  9,  1, 1, 0, 0, 0, 100);
        O2.constrain(this, destinationXYLabel,     2, 10,  2, 1, 0, 0, 0, 17);
        O2.constrain(this, destinationX,           4, 10,  1, 1, 1, 0, 0, 100);
        O2.constrain(this, destinationXEquals,     5, 10,  1, 1, 0, 0, 0, 100);
        O2.constrain(this, destinationXPlus,       6, 10,  1, 1, 0, 0, 0, 100);
        O2.constrain(this, destinationXMinus,      7, 10,  1, 1, 0, 0, 0, 100);
        O2.constrain(this, destinationY,           8, 10,  1, 1, 1, 0, 0, 100);
        O2.constrain(this, destinationYEquals,     9, 10,  1, 1, 0, 0, 0, 100);
        O2.constrain(this, destinationYPlus,      10, 10,  1, 1, 0, 0, 0, 100);
        O2.constrain(this, destinationYMinus,     11, 10,  1, 1, 0, 0, 0, 100);
        O2.constrain(this, O2.getCorner(),         1, 11,  1, 1, 0, 0, 0, 17);
        O2.constrain(this, okHint,                 1, 12, 11, 1, 0, 0, 0, 17);
        O2.constrain(this, ok,                     4, 12,  1, 1, 0, 0, 0, 17);
        O2.constrain(this, O2.getCorner(),         1, 13,  1, 1, 0, 0, 0, 17);
        O2.constrain(this, undoHeader,             1, 14,  1, 1, 0, 0, 0, 17);
        O2.constrain(this, plus,                   2, 14, 10, 1, 0, 0, 0, 17);
        O2.constrain(this, undoHint1,              2, 15, 10, 1, 0, 0, 0, 17);
        O2.constrain(this, undo,                   2, 16,  1, 1, 0, 0, 0, 17);
        O2.constrain(this, undoHint2,              3, 16, 9, 1, 0, 0, 0, 17);
        O2.constrain(this, close,                  2, 17,  1, 1, 0, 0, 0, 17);
        O2.constrain(this, closeHint,              3, 17, 9, 1, 0, 0, 0, 17);
        O2.constrain(this, O2.getCorner(),        12, 18,  1, 1, 0, 0, 0, 17);

        //pack
        O2Window.pack(this);
        // Must come last: it creates pDragMouse, which the origin and destination setters require.
        // By this point every field and o value it may update already exists.
        openPDragMouse(x0, y0);
    }


}
