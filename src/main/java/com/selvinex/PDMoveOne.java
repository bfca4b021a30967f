/*
 * Runs a dialog that moves the picked objects of a drawing one at a time, either by dragging
 * marked points on the plot or by typing or stepping X and Y coordinates. At construction the
 * first two stored values of each picked object, used as its x and y, are copied into coPlot's
 * marked points, and objectN holds each one's drawing index, so one order number indexes objectN,
 * markedX and markedY alike. Every accepted move reaches lowSetPosition, which updates the fields,
 * pushes an offset onto three parallel undo stacks and moves the marked point; pressUndo pops
 * them. Public actions record themselves through addToMacro, and processMethod replays them by
 * name.
 */
package com.selvinex;

import java.awt.GridBagConstraints;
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

/** Move One dialog window for CoPlot. */
class PDMoveOne extends BufferedResetableDialog {

    // from constructor
  CoPlot coPlot;
  Path path;
  Drawing drawing;
  /**
   * Dialog that lowClose resets after this one closes.
   */
  ResetableDialog parent;
  
  ArrayInt objectN = new ArrayInt(); //drawing indices of the picked objects
  /**
   * undoWhich, undoDX and undoDY act as parallel stacks: lowSetPosition pushes to all three and
   * pressUndo pops all three, so they always keep the same length.
   */
  ArrayInt undoWhich = new ArrayInt(); //objectN indices of the moves
    //not yet undone
  ArrayDouble undoDX = new ArrayDouble(); //x offset of each move
  ArrayDouble undoDY = new ArrayDouble(); //y offset of each move

  // moveOne
  String objectNumberText = "    Object Number (1..n): ";
  O2Label objectNumber; //label is changed
  O2Label positionXLabel;
  O2Label positionYLabel;
  O2TextField positionX;
  O2TextField positionY;
  /**
   * Last text committed to positionX; changePositionX records a macro step only when the typed
   * text differs from it, and the setters and pressUndo keep it in step with the field.
   */
  String oPositionX = ""; //previous text showing in positionX
  String oPositionY = ""; //previous text showing in positionY
  O2Button positionXPlus;
  O2Button positionXMinus;
  O2Button positionYPlus;
  O2Button positionYMinus;

  O2Button undo;

  O2Button close;

  //mouse drag
  PDragMouse pDragMouse;

  //listeners
  KeyAdapter   keyListener;
  ActionListener       actionListener;
  MouseListener        mouseListener;

  /**
   * Focus starts on Close, so Enter or Escape pressed at once reaches keyListener and closes the
   * dialog.
   */
  public void setInitialFocus() {
    close.requestFocus();
  }


  /**
   * Text fields get all three listeners, so pressing Enter in one fires actionListener and commits
   * its value through setPositionX or setPositionY.
   */
  O2TextField newTextField(String text, int nChar) {
      O2TextField o=new O2TextField(text, nChar);
      o.addActionListener(actionListener);
      o.addKeyListener(keyListener);
      o.addMouseListener(mouseListener);
      return o;
    }
  
  /**
   * Buttons get no action listener; they act through mousePressed in mouseListener and through
   * Enter in keyListener.
   */
  O2Button newButton(String text) {
      O2Button o=new O2Button(text);
      o.addKeyListener(keyListener);
      o.addMouseListener(mouseListener);
      return o;
    }

  /**
   * Reads coPlot and drawing, so both must be set first. markedX and markedY are cleared so their
   * indices line up with objectN: the k-th picked object found while scanning gets order k. For
   * example, if objects 2 and 5 are picked, objectN becomes [2, 5] and order 1 refers to object 5.
   */
  void openPDragMouse() {
    coPlot.markedX.clear();
    coPlot.markedY.clear();
    int n = drawing.getSize();
    for (int i = 0; i < n; i++)
      if (drawing.getPicked(i)) {
          drawing.storageToAtt(i); //load the object's points
        objectN.add(i); //remember the drawing index
        coPlot.markedX.add(drawing.points.get(0)); //copy from points to
          //markedX
        coPlot.markedY.add(drawing.points.get(1));
      }

    // Each drag reported by PDragMouse arrives as an order number and new coordinates and goes
    // through setPosition, so drags are recorded in the macro like typed moves.
    ListenerID2 pdMoveListener = new ListenerID2() {
      public void changeTo(int observationNumber, double x, double y) {
        setPosition(observationNumber, x, y);
      }
    };
    pDragMouse = new PDragMouse(coPlot, 0, pdMoveListener);
  }

  /**
   * Called by tryToClose so the drag handler opened in the constructor is shut down before the
   * dialog closes.
   */
  void closePDragMouse() {
    pDragMouse.close();
  }

  //moveOne methods
  public String setPositionX(String x) {
    // Commits any pending edit in the Y field to the macro first, so a replay sees the Y value
    // this move will read.
    changePositionY(getPositionY());
    addToMacro("setPositionX", String2.quote(x));
    return lowSetPositionX(x);
  }

  /**
   * Shared by setPositionX and the X step buttons; it adds nothing to the macro itself. A parse
   * result above 1e295 leaves everything unchanged. With no move yet there is no object to move,
   * so only the field text changes; otherwise the object of the last undo entry goes to the new x
   * and the current Y text.
   */
  String lowSetPositionX(String x) {
    double dx = String2.toDouble(x);
    if (dx > 1e295)
      return "";
    coPlot.cancelRedraw();
    positionX.setText(String2.gen(dx, 13, 0));
    oPositionX = positionX.getText(); //save old
    if (undoWhich.getSize() == 0)
      return "";
    return lowSetPosition(undoWhich.peek( -1), dx,
                          String2.toDouble(getPositionY()));
  }

  /**
   * Only reformats the field and records the change; it never moves an object. The recording test
   * compares the raw input with oPositionX, so input that differs from the saved text is recorded
   * even if it formats to the same value.
   */
  public String changePositionX(String x) {
    double dx = String2.toDouble(x);
    if (dx > 1e295)
      return "";
    positionX.setText(String2.gen(dx, 13, 0));
      //it is nec to change to general representation, rather than
      //just transferring from setting
    if (!x.equals(oPositionX)) //record if changed
      addToMacro("changePositionX", String2.quote(getPositionX()));
    oPositionX = getPositionX();
    return "";
  }

  public String getPositionX() {
    return positionX.getText();
  }

  /**
   * Commits pending Y text, records the press, then passes the value String2.biggerDouble derives
   * from the grid size and the current X text through lowSetPositionX, so the same rejection and
   * no-object rules apply.
   */
  public String pressPositionXPlus() {
    changePositionY(getPositionY());
    addToMacro("pressPositionXPlus", "");
    return lowSetPositionX(String2.biggerDouble(1e300, drawing.getGridSize(),
                                                getPositionX()));
  }

  /**
   * Mirror of pressPositionXPlus using String2.smallerDouble.
   */
  public String pressPositionXMinus() {
    changePositionY(getPositionY());
    addToMacro("pressPositionXMinus", "");
    return lowSetPositionX(String2.smallerDouble(1e300, drawing.getGridSize(),
                                                 getPositionX()));
  }

  /**
   * Y counterpart of setPositionX: commits pending X text before recording and moving.
   */
  public String setPositionY(String y) {
    changePositionX(getPositionX());
    addToMacro("setPositionY", String2.quote(y));
    return lowSetPositionY(y);
  }

  /**
   * Y counterpart of lowSetPositionX; the x used for the move is read from the X field as it
   * stands.
   */
  String lowSetPositionY(String y) {
    double dy = String2.toDouble(y);
    if (dy > 1e295)
      return "";
    coPlot.cancelRedraw();
    positionY.setText(String2.gen(dy, 13, 0));
    oPositionY = positionY.getText();
    if (undoWhich.getSize() == 0)
      return "";
    return lowSetPosition(undoWhich.peek( -1), String2.toDouble(getPositionX()),
                          dy);
  }

  /**
   * Y counterpart of changePositionX; it reformats and records but never moves an object.
   */
  public String changePositionY(String y) {
    double dy = String2.toDouble(y);
    if (dy > 1e295)
      return "";
    positionY.setText(String2.gen(dy, 13, 0));
    if (!y.equals(oPositionY)) //record if changed
      addToMacro("changePositionY", String2.quote(getPositionY()));
    oPositionY = getPositionY();
    return "";
  }

  public String getPositionY() {
    return positionY.getText();
  }

  /**
   * Commits pending X text, then steps Y the way pressPositionXPlus steps X.
   */
  public String pressPositionYPlus() {
    changePositionX(getPositionX());
    addToMacro("pressPositionYPlus", "");
    return lowSetPositionY(String2.biggerDouble(1e300, drawing.getGridSize(),
                                                getPositionY()));
  }

  public String pressPositionYMinus() {
    changePositionX(getPositionX());
    addToMacro("pressPositionYMinus", "");
    return lowSetPositionY(String2.smallerDouble(1e300, drawing.getGridSize(),
                                                 getPositionY()));
  }

  /**
   * Moves from dragging or from a macro's setPosition are added to the macro here.
   */
  public String setPosition(int order, double x, double y) {
    // The order is written as-is and the coordinates through String2.gen(…, 9, 0), matching the
    // three parameters processMethod parses back.
    addToMacro("setPosition", order + ", " + String2.gen(x, 9, 0) + ", " + String2.gen(y, 9, 0));
    return lowSetPosition(order, x, y);
  }

  /**
   * This sets the position of an object.
   *
   * @param order the index into objectN and coPlot.markedX/Y
   *
   */
  String lowSetPosition(int order, double x, double y) {
    // The pending redraw is cancelled even when the order or coordinates are rejected below.
    coPlot.cancelRedraw();
    // Rejects orders outside 0..objectN.getSize()-1 and coordinates above 1e295, returning without
    // pushing an undo entry.
    if (order < 0 || order >= objectN.getSize())
      return "";
    if (x > 1e295 || y > 1e295)
      return "";

    positionX.setText(String2.gen(x, 13, 0)); //display x,y
    positionY.setText(String2.gen(y, 13, 0));
    oPositionX = getPositionX(); //save old
    oPositionY = getPositionY(); //save old

    int thisObject = objectN.get(order); //drawing index of the object
    objectNumber.setText(objectNumberText + (thisObject + 1)); //display 1-based object #

    // The controls start disabled and pressUndo disables them again when the stacks empty, so each
    // accepted move re-enables them.
    positionXLabel.setEnabled(true);
    positionYLabel.setEnabled(true);
    positionX.setEnabled(true);
    positionY.setEnabled(true);
    positionXPlus.setEnabled(true);
    positionYPlus.setEnabled(true);
    positionXMinus.setEnabled(true);
    positionYMinus.setEnabled(true);

    // Offsets are taken from the object's stored first point, not from its current marked
    // position. Example: stored (2, 1) moved to (5, 3) gives dx = 3, dy = 2.
    drawing.storageToAtt(thisObject); //retrieve stored values
    double dx = x - drawing.points.get(0); //offset from stored x
    double dy = y - drawing.points.get(1); //offset from stored y

    // Example: the first move of order 0, with offset (3, 2), pushes (0, 0, 0) then (0, 3, 2) and
    // the label reads Undo #2; a second move of order 0 pushes one more entry, making Undo #3.
    if (undoWhich.getSize() == 0 || undoWhich.peek( -1) != order) {
      //a zero-offset entry starts the moves of a different object
      undoWhich.add(order);
      undoDX.add(0.0);
      undoDY.add(0.0);
    }
    undoWhich.add(order);
    undoDX.add(dx); //these indicate difference
    undoDY.add(dy);
    undo.setLabel("Undo #" + undoWhich.getSize());
    undo.setEnabled(true);
    // Moves the marked point to the absolute x, y; pressUndo later subtracts the pushed offset
    // from it. The redraw below gets the 0-based drawing index, unlike the 1-based label.
    coPlot.moveMarkedPoint(order, x, y);

    //show the object number and offsets
    coPlot.redraw(5,
                  new String[]{thisObject + "", String2.gen(dx, 9, 0),
                  String2.gen(dy, 9, 0)});
    return "";
  }

  /**
   * The press is recorded before the empty check, so a press with nothing to undo still appears in
   * the macro.
   */
  public String pressUndo() {
    addToMacro("pressUndo", "");

    if (undoWhich.getSize() == 0) {
      return ""; //nothing to undo
    }

    coPlot.cancelRedraw();
    // Pops all three stacks together so they keep equal length.
    int undoO = undoWhich.pop(); //the order that will be undone
    double dx = undoDX.pop(); //offsets that will be undone
    double dy = undoDY.pop();
    // Subtracting the popped offset from the marked point gives the new position. Continuing the
    // example, marked (5, 3) minus (3, 2) returns to (2, 1); popping the zero-offset entry after
    // it moves nothing but changes which object is shown.
    double x = coPlot.markedX.get(undoO) - dx; //go back to previous point
    double y = coPlot.markedY.get(undoO) - dy;
    coPlot.moveMarkedPoint(undoO, x, y);

    boolean undoWhichNotEmpty = undoWhich.getSize() > 0;

    String panelOPositionX; //string displayed in textField
    String panelOPositionY; //string displayed in textField
    // The fields show the object at the new top of the stack: when it is the one just undone, the
    // position it moved back to; otherwise that object's stored first point from the drawing.
    if (undoWhichNotEmpty) {
        int previousObject=undoWhich.peek(-1);
        
        int thisObject=objectN.get(previousObject);
      objectNumber.setText(objectNumberText + (thisObject + 1)); //display
        //1-based object number

      //same object: show the position it was just moved back to
      panelOPositionX=String2.gen(x,13,0);
      panelOPositionY=String2.gen(y,13,0);
      if (undoO != previousObject) {
        //other object: show its stored position
        drawing.storageToAtt(thisObject); //points of that object
        panelOPositionX=String2.gen(drawing.points.get(0), 13, 0);
        panelOPositionY=String2.gen(drawing.points.get(1), 13, 0);
      }
        oPositionX = panelOPositionX;
        oPositionY = panelOPositionY;

      
    } else { //stack is empty, no coordinates, undo gets disabled
      // With the stacks empty there is no current object, so the fields are blanked and all
      // position controls and Undo are disabled until the next move.
      objectNumber.setText(objectNumberText); //no more undos
      oPositionX = "";
      oPositionY = "";
      positionXLabel.setEnabled(false);
      positionYLabel.setEnabled(false);
      positionX.setEnabled(false);
      positionY.setEnabled(false);
      positionXPlus.setEnabled(false);
      positionYPlus.setEnabled(false);
      positionXMinus.setEnabled(false);
      positionYMinus.setEnabled(false);
      undo.setEnabled(false);
    }
      // Runs in both branches, writing the chosen text or blanks into the fields.
      positionX.setText(oPositionX);
      positionY.setText(oPositionY);

    undo.setLabel("Undo #" + undoWhich.getSize()); //set to size of undoWhich

    // The redraw gets the undone object's 0-based drawing index and the negated offsets, the
    // motion just applied.
    coPlot.redraw(5,
                  new String[]{objectN.get(undoO) + "",
                  String2.gen( -dx, 9, 0), String2.gen( -dy, 9, 0)});
    return "";
  }

    /**
     * The drag handler is closed before the dialog itself.
     */
    public String tryToClose() {
        closePDragMouse();
        lowClose();
        return "";
    }
    
  /** Closes the dialog and resets the parent dialog. */
  public void lowClose() {
      super.lowClose();
      parent.reset(false, "");
  }


  public void addToMacro(String methodName, String parameter) {
      // Each recorded step is prefixed with pdMoveOne., so pressUndo is recorded as
      // pdMoveOne.pressUndo with an empty parameter.
      coPlot.addToMacro("pdMoveOne." + methodName, parameter);
  }

  /**
   * Gets the parameter signature of a pdMoveOne method that can be used in a macro.
   * @param startsWith the method name
   * @return the signature, or "" if it isn't such a method
   */
  public static String isMethod(String startsWith) {
    // Matching uses equals, so only exact names succeed, and the list holds the same thirteen
    // names processMethod dispatches. setPosition is listed as s(d,d,d) though processMethod reads
    // its first value with String2.toInt. Example: isMethod("setPositionX") returns s(s); an
    // unknown name returns an empty string.
    if (startsWith.equals("setPositionX")) return
        "s(s)";
    if (startsWith.equals("changePositionX")) return
        "s(s)";
    if (startsWith.equals("getPositionX")) return
        "s()";
    if (startsWith.equals("pressPositionXPlus")) return
        "s()";
    if (startsWith.equals("pressPositionXMinus")) return
        "s()";
    if (startsWith.equals("setPositionY")) return
        "s(s)";
    if (startsWith.equals("changePositionY")) return
        "s(s)";
    if (startsWith.equals("getPositionY")) return
        "s()";
    if (startsWith.equals("pressPositionYPlus")) return
        "s()";
    if (startsWith.equals("pressPositionYMinus")) return
        "s()";
    if (startsWith.equals("setPosition")) return
        "s(d,d,d)";
    if (startsWith.equals("pressUndo")) return
        "s()";
    if (startsWith.equals("pressCloseWindow")) return
        "s()";
    return "";
  }

  /** Calls the named method with the given parameters. */
  public String processMethod(String command, String params[]) {
    // A null params array counts as zero parameters. A command runs only when both name and count
    // match: setPosition with 1, 2.5, 3 calls setPosition(1, 2.5, 3), while setPosition with two
    // params falls through to the not-recognized message.
    int nParams = params == null? 0 : params.length;
    //moveOne
    if (     command.equals("setPositionX") && nParams==1)       return setPositionX(params[0]);
    if (     command.equals("changePositionX") && nParams==1)    return changePositionX(params[0]);
    if (     command.equals("getPositionX") && nParams==0)       return getPositionX();
    if (     command.equals("pressPositionXPlus") && nParams==0) return pressPositionXPlus();
    if (     command.equals("pressPositionXMinus") && nParams==0)return pressPositionXMinus();
    if (     command.equals("setPositionY") && nParams==1)       return setPositionY(params[0]);
    if (     command.equals("changePositionY") && nParams==1)    return changePositionY(params[0]);
    if (     command.equals("getPositionY") && nParams==0)       return getPositionY();
    if (     command.equals("pressPositionYPlus") && nParams==0) return pressPositionYPlus();
    if (     command.equals("pressPositionYMinus") && nParams==0)return pressPositionYMinus();
    if (     command.equals("setPosition") && nParams==3)        return setPosition(String2.toInt(params[0]), String2.toDouble(params[1]), String2.toDouble(params[2]));
    if (     command.equals("pressUndo") && nParams==0)          return pressUndo();
    if (     command.equals("pressCloseWindow") && nParams==0)   return pressCloseWindow();
    return Translate.MethodNotRecognized + command + " with " + nParams + " parameters.";
  }

  PDMoveOne(CoPlot tCoPlot,  ResetableDialog tParent) {
    super(tCoPlot, "Move One", false);

    //save parameters
    coPlot = tCoPlot; //before pDragMouse
    drawing = coPlot.drawing;
    path = drawing.path;
    parent = tParent;

    // Called before the listeners and components exist, so it may only use coPlot and drawing.
    openPDragMouse();

    //window behavior
    setResizable(false);

    //prepare to make the panel
    setLayout(new GridBagLayout());

    //listeners
    keyListener = new KeyAdapter() {
        // Escape closes and is consumed, Enter triggers whichever button has focus without being
        // consumed, and any other key is consumed only when coPlot.pressMacroKey reports it
        // handled it.
        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                pressCloseWindow();
                e.consume(); //I handled it. No more processing.
            } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                Object source = e.getSource();
                if (source == positionXPlus)
                  pressPositionXPlus();
                else if (source == positionXMinus)
                  pressPositionXMinus();
                else if (source == positionYPlus)
                  pressPositionYPlus();
                else if (source == positionYMinus)
                  pressPositionYMinus();
                else if (source == close)
                  pressCloseWindow();
                else if (source == undo)
                  pressUndo();
            } else if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) {
                  e.consume();
            }
        }
    };

    // Fires when Enter is pressed in a text field, committing its text as a move.
    actionListener = new ActionListener() {
      //for positionX and positionY
      public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        if (source == positionX)
          setPositionX(getPositionX());
        else if (source == positionY)
          setPositionY(getPositionY());
      }
    };

    mouseListener = new MouseAdapter() {
        //mouse clicks         
        public void mousePressed(MouseEvent e) {
            Object source = e.getSource();
            if (source instanceof O2Button) {
              if (     source == positionXPlus)  pressPositionXPlus();
              else if (source == positionXMinus) pressPositionXMinus();
              else if (source == positionYPlus)  pressPositionYPlus();
              else if (source == positionYMinus) pressPositionYMinus();
              else if (source == undo)           pressUndo();
              else if (source == close)          pressCloseWindow();
              e.consume();
            }
        }

        // Shows a status hint for the control under the pointer; mouseExited clears it to a space.
        public void mouseEntered(MouseEvent e) {
            Object source = e.getSource();
            // set the status bar
            PTranslate pt = coPlot.pTranslate;
            if (     source == positionX)      coPlot.setStatusSpecifyDC(pt.thePositionX());
            else if (source == positionY)      coPlot.setStatusSpecifyDC(pt.thePositionY());
            else if (source == positionXPlus)  coPlot.setStatusPlusGrid(pt.thePositionX());
            else if (source == positionXMinus) coPlot.setStatusMinusGrid(pt.thePositionX());
            else if (source == positionYPlus)  coPlot.setStatusPlusGrid(pt.thePositionY());
            else if (source == positionYMinus) coPlot.setStatusMinusGrid(pt.thePositionY());
            else if (source == undo)           coPlot.setStatusLine(pt.undoLastChange());
            else if (source == close)          coPlot.setStatusLine(pt.close());
        }

        public void mouseExited(MouseEvent e) {
            coPlot.setStatusLine(" ");
        }
    };

    //make and add the components to the panel

    O2Panel label0 = O2.multiLineLabel(coPlot.pTranslate.moveOne1(), 0, false, coPlot.getScreenFontSize());
    // Starts with no number; lowSetPosition and pressUndo append the 1-based drawing index.
    objectNumber = new O2Label(objectNumberText);

    O2Panel label1 = O2.multiLineLabel(coPlot.pTranslate.moveOne2(), 0, false, coPlot.getScreenFontSize());
    positionXLabel = new O2Label("    Position X: ");
    // Position controls stay disabled until the first accepted move.
    positionXLabel.setEnabled(false);
    positionX = newTextField("", 9);
    positionX.setEnabled(false);
    positionXPlus = newButton("+");
    positionXPlus.setEnabled(false);
    positionXMinus = newButton("-");
    positionXMinus.setEnabled(false);
    positionYLabel = new O2Label("    Position Y: ");
    positionYLabel.setEnabled(false);
    positionY = newTextField("", 9);
    positionY.setEnabled(false);
    positionYPlus = newButton("+");
    positionYPlus.setEnabled(false);
    positionYMinus = newButton("-");
    positionYMinus.setEnabled(false);

    // Undo starts disabled with a count of zero, matching the empty stacks.
    undo = newButton("Undo #0");
    undo.setEnabled(false);

    close = newButton("Close");

    //handle windowClosing
    addWindowListener(new WindowAdapter() {
      // Closing from the window frame takes the same path as the Close button.
      public void windowClosing(WindowEvent e) {
        pressCloseWindow();
      }
    });

    O2.constrain(this, O2.getCorner(), 0, 0, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
    O2.constrain(this, label0,         1, 1, 4, 1, 0, 0, 0, GridBagConstraints.WEST);

    O2.constrain(this, objectNumber,   1, 3, 4, 1, 0, 0, 0, 100);

    O2.constrain(this, O2.getCorner(), 0, 4, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
    O2.constrain(this, label1,         1, 5, 4, 1, 0, 0, 0, GridBagConstraints.WEST);

    O2.constrain(this, positionXLabel, 1, 8, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
    O2.constrain(this, positionX,      2, 8, 1, 1, 1, 0, 0, 100);
    O2.constrain(this, positionXPlus,  3, 8, 1, 1, 0, 0, 0, 100);
    O2.constrain(this, positionXMinus, 4, 8, 1, 1, 0, 0, 0, 100);

    O2.constrain(this, positionYLabel, 1, 9, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
    O2.constrain(this, positionY,      2, 9, 1, 1, 0, 0, 0, 100);
    O2.constrain(this, positionYPlus,  3, 9, 1, 1, 0, 0, 0, 100);
    O2.constrain(this, positionYMinus, 4, 9, 1, 1, 0, 0, 0, 100);

    O2.constrain(this, O2.getCorner(), 0, 10,1,1,0,0,0,GridBagConstraints.WEST); //blank line above the buttons
    O2.constrain(this, undo,           1, 11, 1, 1, 0, 0, 0, 100);
    O2.constrain(this, close,          2, 11, 1, 1, 0, 0, 0, GridBagConstraints.CENTER);

    O2.constrain(this, O2.getCorner(), 5, 12, 1, 1, 0, 0, 0, GridBagConstraints.WEST);

    //size the window
    O2Window.pack(this);

  }

}
