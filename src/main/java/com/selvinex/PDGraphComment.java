/*
 * Edits the comments attached to the picked graphs of a drawing from a single dialog. Keys, button
 * clicks, text-field actions and choice changes reach dispatchers that map the source component to
 * a set, press or change method. processMethod maps recorded macro names back to the same methods,
 * so live and replayed edits follow one path. Most value edits record a macro step through
 * pdEditGraph, send cWhich and the new value to coPlot.redraw, and then copy the comment's state
 * back into the controls through resetComponents or waitThenUpdateGUI. Shared state is cWhich (the
 * selected comment), graph (whose comments feed the controls), the child dialog in rDialog, and a
 * drawing snapshot that Undo All restores.
 */
package com.selvinex;

import java.awt.Component;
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
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;

class PDGraphComment extends ResetableDialog {

  CoPlot coPlot;
  PDEditGraph pdEditGraph;
  /**
   * Taken from coPlot.drawing in the constructor. Its picked objects are what up, down, copy,
   * delete and whichAction change, each loaded in turn through storageToAtt.
   */
  Drawing drawing;
  /**
   * Reassigned from drawing.graph each time a loop loads a picked object, so after such a loop it
   * refers to the last picked graph. resetComponents, resetText and clickOn all read it.
   */
  Graph graph;

  /**
   * Built in the constructor and registered on coPlot.canvas there. Both pass the pointer
   * position, converted from pixels by drawing.nps, to clickOn, so a drag keeps moving the
   * comment's position.
   */
  MouseMotionAdapter motionAdapter;
  MouseAdapter       mouseAdapter;
  //both are removed from the canvas in lowClose

  String error = ""; //this is cleared when a dialog is shown
  /**
   * cWhich is the index into the which choice. 1 to nComments pick one comment, and nComments + 1
   * is the New Comment entry. oWhich is the index selected when the dialog opened; pressUndoAll
   * restores it.
   */
  int oWhich, cWhich = 1; //0 means all comments
  O2BufferedPanel panel = new O2BufferedPanel();
  /**
   * clickEquals holds two items, index 0 for graph coordinates and index 1 for the nearest data
   * point. clickOn and the x/y key shortcuts depend on that order.
   */
  O2Choice  which,
            shapeType,        shapeHAlign,  shapeVAlign,   shapeShadow,
            lineType,         textFont,     textPosition,
            clickEquals;

  O2TextField graphX, graphY, graphZ,
            shapeWidth, shapeHeight, shapeBorder, shapeAngle,
            lineDashsize, lineWidth,
            text, textHeight;
  /**
   * Each holds the last text a low* or change* method wrote to its field. The change* methods
   * compare new text against these and add a macro step only when the text differs.
   */
  String          oText="", oGraphX="", oGraphY="", oGraphZ="", oTextHeight="",
                      oShapeWidth="", oShapeHeight="",
                      oShapeBorder="", oShapeAngle="", oLineDashsize="", oLineWidth="";

  O2Button    textDefault, textAmpersand, textTag,
            whichPlus, whichMinus, up, down, copy, delete,
            graphXPlus, graphXMinus, graphYPlus, graphYMinus, graphZPlus, graphZMinus,
            textHeightPlus, textHeightMinus, textHeightDefault,
            shapeWidthPlus, shapeWidthMinus, shapeWidthDefault,
            shapeHeightPlus, shapeHeightMinus, shapeHeightDefault,
            shapeBorderPlus, shapeBorderMinus, shapeBorderDefault,
            shapeAnglePlus, shapeAngleMinus, shapeAngle0,
            backgroundColor, backgroundColorWhite, backgroundColorNotDrawn,
            lineColor, lineColorBlack, lineColorNotDrawn,
            textColor, textColorBlack, textColorNotDrawn,
            lineDashsizePlus, lineDashsizeMinus, lineDashsizeDefault,
            lineWidthPlus, lineWidthMinus, lineWidthDefault,
            undoAll, close;
  /**
   * The child dialog opened last, for a color, an entity or a tag. Guarded actions pass it to
   * tryToCloseRDialog and return that error unchanged if it will not close. processMethod checks
   * its type before forwarding prefixed macro calls to it.
   */
  ResetableDialog rDialog;

  /**
   * Undo All snapshot: the drawing's bytes and picked flags, taken by setupUndo on the first
   * event. They stay null while drawing.getEnableUndoAll() is false. In that case each event calls
   * setupUndo again, and pressUndoAll only reports that there is nothing to undo.
   */
  ArrayByte undoDraw;
  ArrayBoolean undoPicked;
  /**
   * Every worker thread started by mouseListener synchronizes on this one object, so two quick
   * clicks run their press methods one after the other rather than at the same time.
   */
  private final Object pressLock = new Object();

  /**
   * Requests focus for the panel and then for clickEquals, so the click mode choice receives key
   * shortcuts first.
   */
  public void setInitialFocus() {
    panel.requestFocus();
    clickEquals.requestFocus();
  }

  /**
   * All buttons are made here and get the shared key and mouse listeners, which route their
   * shortcuts and clicks to the dispatchers below. The listener fields are instance initializers
   * that run before the constructor body, so they are already set when this is called.
   */
  O2Button newButton(String name) {
    O2Button b = new O2Button(name);
    b.addKeyListener(keyListener);
    b.addMouseListener(mouseListener);
    return b;
  }
  /**
   * Text fields also get the shared action listener, so committing the text calls the matching set
   * method with the field's current text.
   */
  O2TextField newTextField(String text) {
    O2TextField t = new O2TextField(text);
    t.addActionListener(actionListener);
    t.addKeyListener(keyListener);
    t.addMouseListener(mouseListener);
    return t;
  }
  /**
   * Same wiring as the one-argument form, plus a column count; the constructor uses this form for
   * every text field.
   */
  O2TextField newTextField(String text, int cols) {
    O2TextField t = new O2TextField(text, cols);
    t.addActionListener(actionListener);
    t.addKeyListener(keyListener);
    t.addMouseListener(mouseListener);
    return t;
  }
  /**
   * Choices get the item listener, so a new selection goes to the matching set method, plus the
   * same key and mouse listeners as buttons.
   */
  void addListenersToChoice(O2Choice ch) {
    ch.addItemListener(itemListener);
    ch.addKeyListener(keyListener);
    ch.addMouseListener(mouseListener);
  }
  /**
   * Shortcuts act only on the focused component they belong to. On which: p, m, u, d, c and D
   * step, move, copy or delete. On clickEquals: x and y pick the mode. On the color buttons: W or
   * B and space pick the quick colors. Any other key returns before consume, so ordinary typing
   * still reaches the component.
   */
  KeyAdapter keyListener = new KeyAdapter() {
    public void keyTyped(KeyEvent e) {
      // The snapshot is taken before the first change made through these controls, so Undo All can
      // return to the drawing as it was before this dialog edited it.
      if (undoDraw == null)
        setupUndo();
      Component c = e.getComponent();
      char ch = e.getKeyChar();

      if (c == which) {
             if (ch=='p')  pressWhichPlus();
        else if (ch=='m')  pressWhichMinus();
        else if (ch=='u')  pressUp();
        else if (ch=='d')  pressDown();
        else if (ch=='c')  pressCopy();
        else if (ch=='D')  pressDelete();
        else return;
      }

      else if (c == clickEquals) {
             // setClickEquals runs after select so the choice of mode is recorded in the macro
             // like a selection made with the mouse.
             if (ch=='x')  { clickEquals.select(0); setClickEquals(getClickEquals());}
        else if (ch=='y')  { clickEquals.select(1); setClickEquals(getClickEquals());}
        else return;
      }

      else if (c==backgroundColor) {
             // Uppercase W and B match the labels of the quick-color buttons, and space matches
             // the blank label of the not-drawn buttons built in the constructor.
             if (ch=='W')  pressBackgroundColorWhite();
        else if (ch==' ')  pressBackgroundColorNotDrawn();
        else return;
      }
      else if (c==lineColor) {
             if (ch=='B')  pressLineColorBlack();
        else if (ch==' ')  pressLineColorNotDrawn();
        else return;
      }
      else if (c==textColor) {
             if (ch=='B')  pressTextColorBlack();
        else if (ch==' ')  pressTextColorNotDrawn();
        else return;
      }
      else return;

      e.consume(); //the key was a shortcut
    }
  };

  /**
   * Runs when a text field commits. Each branch re-reads that field and passes the text to its set
   * method, which records it, reformats or validates it where that setter does, and redraws.
   */
  ActionListener actionListener = new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
      if (undoDraw == null)
        setupUndo();
      Object obj = evt.getSource();
           if (obj==text)                        setText(getText());
      else if (obj==graphX)                    setGraphX(getGraphX());
      else if (obj==graphY)                    setGraphY(getGraphY());
      else if (obj==graphZ)                    setGraphZ(getGraphZ());
      else if (obj==textHeight)            setTextHeight(getTextHeight());
      else if (obj==shapeWidth)          setShapeWidth(getShapeWidth());
      else if (obj==shapeHeight)        setShapeHeight(getShapeHeight());
      else if (obj==shapeBorder)        setShapeBorder(getShapeBorder());
      else if (obj==shapeAngle)          setShapeAngle(getShapeAngle());
      else if (obj==lineDashsize)      setLineDashsize(getLineDashsize());
      else if (obj==lineWidth)            setLineWidth(getLineWidth());
    }
  };

  /**
   * Each non-popup click hands its press to a new thread. Those threads run one at a time because
   * they all lock pressLock. Presses that wait for a redraw, as waitThenUpdateGUI does, therefore
   * run apart from the caller of mouseClicked.
   */
  MouseListener mouseListener = new MouseAdapter() {
    public void mouseClicked(final MouseEvent evt) {

      if (evt.isPopupTrigger())
        return;

      new Thread() {
        public void run() {
          synchronized (pressLock) {
          if (undoDraw == null)
            setupUndo();
          Object obj = evt.getSource();
          // Each branch returns after its press. A source not listed, such as a text field or a
          // choice that also carries this listener, falls through and nothing happens.
          if      (obj == whichPlus)               { pressWhichPlus();               return; }
          else if (obj == whichMinus)              { pressWhichMinus();              return; }
          else if (obj == up)                      { pressUp();                      return; }
          else if (obj == down)                    { pressDown();                    return; }
          else if (obj == copy)                    { pressCopy();                    return; }
          else if (obj == delete)                  { pressDelete();                  return; }
          else if (obj == graphXPlus)              { pressGraphXPlus();              return; }
          else if (obj == graphXMinus)             { pressGraphXMinus();             return; }
          else if (obj == graphYPlus)              { pressGraphYPlus();              return; }
          else if (obj == graphYMinus)             { pressGraphYMinus();             return; }
          else if (obj == graphZPlus)              { pressGraphZPlus();              return; }
          else if (obj == graphZMinus)             { pressGraphZMinus();             return; }
          else if (obj == textDefault)             { pressTextDefault();             return; }
          else if (obj == textAmpersand)           { pressTextAmpersand();           return; }
          else if (obj == textTag)                 { pressTextTag();                 return; }
          else if (obj == textColor)               { pressTextColor();               return; }
          else if (obj == textColorBlack)          { pressTextColorBlack();          return; }
          else if (obj == textColorNotDrawn)       { pressTextColorNotDrawn();       return; }
          else if (obj == textHeightPlus)          { pressTextHeightPlus();          return; }
          else if (obj == textHeightMinus)         { pressTextHeightMinus();         return; }
          else if (obj == textHeightDefault)       { pressTextHeightDefault();       return; }
          else if (obj == backgroundColor)         { pressBackgroundColor();         return; }
          else if (obj == backgroundColorWhite)    { pressBackgroundColorWhite();    return; }
          else if (obj == backgroundColorNotDrawn) { pressBackgroundColorNotDrawn(); return; }
          else if (obj == lineColor)               { pressLineColor();               return; }
          else if (obj == lineColorBlack)          { pressLineColorBlack();          return; }
          else if (obj == lineColorNotDrawn)       { pressLineColorNotDrawn();       return; }
          else if (obj == lineDashsizePlus)        { pressLineDashsizePlus();        return; }
          else if (obj == lineDashsizeMinus)       { pressLineDashsizeMinus();       return; }
          else if (obj == lineDashsizeDefault)     { pressLineDashsizeDefault();     return; }
          else if (obj == lineWidthPlus)           { pressLineWidthPlus();           return; }
          else if (obj == lineWidthMinus)          { pressLineWidthMinus();          return; }
          else if (obj == lineWidthDefault)        { pressLineWidthDefault();        return; }
          else if (obj == shapeWidthPlus)          { pressShapeWidthPlus();          return; }
          else if (obj == shapeWidthMinus)         { pressShapeWidthMinus();         return; }
          else if (obj == shapeWidthDefault)       { pressShapeWidthDefault();       return; }
          else if (obj == shapeHeightPlus)         { pressShapeHeightPlus();         return; }
          else if (obj == shapeHeightMinus)        { pressShapeHeightMinus();        return; }
          else if (obj == shapeHeightDefault)      { pressShapeHeightDefault();      return; }
          else if (obj == shapeBorderPlus)         { pressShapeBorderPlus();         return; }
          else if (obj == shapeBorderMinus)        { pressShapeBorderMinus();        return; }
          else if (obj == shapeBorderDefault)      { pressShapeBorderDefault();      return; }
          else if (obj == shapeAnglePlus)          { pressShapeAnglePlus();          return; }
          else if (obj == shapeAngleMinus)         { pressShapeAngleMinus();         return; }
          else if (obj == shapeAngle0)             { pressShapeAngle0();             return; }
          else if (obj == undoAll)                 { pressUndoAll();                 return; }
          else if (obj == close)                   { pressCloseWindow();             return; }
          }
        }
      }.start(); //a press may take time
    }
  };

  /**
   * Re-reads the selected index or item of the changed choice and hands it to the matching set
   * method. For which, that rebuilds the selection through whichAction.
   */
  ItemListener itemListener = new ItemListener() {
    public void itemStateChanged(ItemEvent evt) {
      if (undoDraw == null)
        setupUndo();
      Object obj = evt.getSource();
           if (obj == which)           setWhich(getWhich());
      else if (obj == shapeType)       setShapeType(getShapeType());
      else if (obj == shapeHAlign)    setShapeHAlign(getShapeHAlign());
      else if (obj == shapeVAlign)    setShapeVAlign(getShapeVAlign());
      else if (obj == shapeShadow)    setShapeShadow(getShapeShadow());
      else if (obj == lineType)        setLineType(getLineType());
      else if (obj == textFont)        setTextFont(getTextFont());
      else if (obj == textPosition)   setTextPosition(getTextPosition());
      else if (obj == clickEquals)     setClickEquals(getClickEquals());
    }
  };

  /**
   * Selects which2 in the which choice, records it, and then lets whichAction load the comment at
   * the choice's resulting index. whichAction ignores an index outside the choice.
   */
  public String setWhich(int which2) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    O2.select(which, which2);
    addToMacro("setWhich", "" + which2);
    whichAction(getWhich());
    return "";
  }
  public int getWhich() {return which.getSelectedIndex();}

  /**
   * Steps forward but never onto the New Comment entry. With 3 comments the choice holds 5 items
   * (All, 1, 2, 3, New Comment), so wh must be below 3 and the last step goes from 2 to 3. At the
   * limit, nothing is recorded or changed.
   */
  public String pressWhichPlus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    int wh = getWhich();
    if (wh < which.getItemCount() - 2) {
      addToMacro("pressWhichPlus", "");
      O2.select(which, wh + 1);
      whichAction(wh + 1);
    }
    return "";
  }
  /**
   * Steps back as far as 0, the All entry. At 0 nothing is recorded or changed.
   */
  public String pressWhichMinus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    int wh = getWhich();
    if (wh > 0) {
      addToMacro("pressWhichMinus", "");
      O2.select(which, wh - 1);
      whichAction(wh - 1);
    }
    return "";
  }
  /**
   * Loads every picked graph from storage. When the New Comment index, nComments + 1, is chosen,
   * each picked graph gets insert(cWhich, 1) on its comments. For example, with 2 comments
   * choosing index 3 calls insert(3, 1), after which index 3 names a real comment. The choice is
   * then rebuilt from the last loaded graph and the controls reloaded.
   */
  void whichAction(int which2) {
    if (which2 < 0 || which2 >= which.getItemCount())
      return;
    cWhich = which2;
    int n = 0;

    // Pending redraws are cancelled before the picked graphs' comment lists are changed.
    coPlot.cancelRedraw();
    int size = drawing.getSize();
    for (int i = 0; i < size; i++) {
      if (drawing.getPicked(i)) {
        // storageToAtt(i) loads object i so that drawing.graph refers to it; graph is updated from
        // that on every pass.
        drawing.storageToAtt(i);
        graph = drawing.graph;
        if (cWhich == graph.comment.getNComments() + 1) { //"New Comment" was chosen
          graph.comment.insert(cWhich, 1);
          n = 1;
        }
      }
    }
    graph.comment.whichChoice(which, "All", "New Comment", cWhich);

    // The edit-graph dialog's comment view is refreshed first, then this dialog's controls are
    // reloaded for the new cWhich.
    pdEditGraph.resetComment();
    resetComponents();
  }
  /**
   * Moves the selected comment one place earlier in every picked graph and keeps it selected. With
   * cWhich 3, move(true, 3, 3, 2) runs and cWhich becomes 2. up is enabled only for 1 < cWhich <=
   * nComments, so comment 1, All and New Comment do not move.
   */
  public String pressUp() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressUp", "");
    if (!up.isEnabled())
      return "";
    coPlot.cancelRedraw();

    int size = drawing.getSize();
    for (int i = 0; i < size; i++) {
      if (drawing.getPicked(i)) {
        drawing.storageToAtt(i);
        graph = drawing.graph;
        graph.comment.move(true, cWhich, cWhich, cWhich-1);
      }
    }
    // The selection follows the moved comment, which now sits one index lower.
    cWhich--;
    which = graph.comment.whichChoice(which, "All", "New", cWhich);
    which.requestFocus();
    resetComponents();
    pdEditGraph.resetComment();
    return "";
  }
  /**
   * Moves the selected comment one place later. The destination handed to move is cWhich + 2 while
   * the selection advances by one: with comment 2 of 4, move(true, 2, 2, 4) runs and cWhich ends
   * at 3. down is enabled only for 0 < cWhich < nComments.
   */
  public String pressDown() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressDown", "");
    if (!down.isEnabled())
      return "";
    coPlot.cancelRedraw();

    int size = drawing.getSize();
    for (int i = 0; i < size; i++) {
      if (drawing.getPicked(i)) {
        drawing.storageToAtt(i);
        graph = drawing.graph;
        graph.comment.move(true, cWhich, cWhich, cWhich+2);
      }
    }
    cWhich++;
    which = graph.comment.whichChoice(which, "All", "New", cWhich);
    which.requestFocus();
    resetComponents();
    pdEditGraph.resetComment();
    return "";
  }
  /**
   * Copies the selected comment in every picked graph, passing false to move and cWhich + 1 as the
   * destination, then selects cWhich + 1. Copying comment 2 leaves cWhich at 3. copy is enabled
   * only when one comment, not All or New Comment, is chosen.
   */
  public String pressCopy() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressCopy", "");
    if (!copy.isEnabled())
      return "";
    coPlot.cancelRedraw();

    int size = drawing.getSize();
    for (int i = 0; i < size; i++) {
      if (drawing.getPicked(i)) {
        drawing.storageToAtt(i);
        graph = drawing.graph;
        graph.comment.move(false, cWhich, cWhich, cWhich+1);
      }
    }
    cWhich++;
    which = graph.comment.whichChoice(which, "All", "New", cWhich);
    which.requestFocus();
    resetComponents();
    pdEditGraph.resetComment();
    return "";
  }
  /**
   * With All (cWhich 0), every comment from 1 to nComments is deleted in each picked graph;
   * otherwise only comment cWhich is. The selection then drops by one: deleting comment 1 leaves
   * cWhich 0 (All), and deleting comment 3 of 3 leaves 2. delete is enabled for any index up to
   * nComments, All included.
   */
  public String pressDelete() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressDelete", "");
    if (!delete.isEnabled())
      return "";
    coPlot.cancelRedraw();

    int size = drawing.getSize();
    for (int i = 0; i < size; i++) {
      if (drawing.getPicked(i)) {
        drawing.storageToAtt(i);
        graph = drawing.graph;
        if (cWhich == 0)
             graph.comment.delete(1, graph.comment.getNComments());
        else graph.comment.delete(cWhich, cWhich);
      }
    }

    // With All chosen, cWhich stays 0 after everything is removed.
    if (cWhich != 0)
      cWhich--;
    which = graph.comment.whichChoice(which, "All", "New", cWhich);
    resetComponents();
    pdEditGraph.resetComment();
    // After a delete, this method asks coPlot for a conditional redraw; up, down and copy do not.
    coPlot.conditionalRedraw();
    return "";
  }

  /**
   * Selects the mode and records it. Nothing is redrawn, because the mode is read only by the next
   * clickOn.
   */
  public String setClickEquals(String s) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    O2.select(clickEquals, s);
    addToMacro("setClickEquals", String2.quote(s));
    return "";
  }
  public String getClickEquals() {return clickEquals.getSelectedItem();}

  /**
   * Records the raw text as typed, then lowSetGraphX applies it. The plus and minus presses call
   * lowSetGraphX directly, so a macro holds the press alone and no extra set step.
   */
  public String setGraphX(String s) {
    addToMacro("setGraphX", String2.quote(s));
    return lowSetGraphX(s);
  }
  private String lowSetGraphX(String s) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    s = String2.genMv(String2.toDouble(s), 9, 0, ".");
    graphX.setText(s);
    oGraphX = s;
    coPlot.redraw(1400, new String[] {"" + cWhich, s});
    waitThenUpdateGUI();
    return "";
  }
  public String changeGraphX(String s) {  //to not do a redraw; for macro recording
    // Formatted the same way as lowSetGraphX, so a value replayed through this method matches what
    // a set would have shown.
    s = String2.genMv(String2.toDouble(s), 9, 0, ".");
    graphX.setText(s);
    // Compared after formatting, so "5" and "5.0" count as equal if genMv writes them alike, and
    // no step is recorded for them.
    if (!s.equals(oGraphX))
      addToMacro("changeGraphX", String2.quote(s));
    oGraphX = s;
    return "";
  }
  public String getGraphX() {return graphX.getText();}

  /**
   * Steps a graph coordinate on axis xyz (0 X, 1 Y, 2 Z, as the press methods pass). The value
   * goes through the axis type's linearize, then linearToNormal; Math2 takes the bigger or smaller
   * step with 0.5 and 0.01 in that space; the two conversions are then undone in reverse order, so
   * the result is back in the axis's own units. Unlike lowSetGraphX, the old text s is genMv's
   * last argument.
   */
  private String biggerSmallerXYZ(String s, int xyz, boolean isBigger) {
    int type = graph.axis.getType(xyz);
    double d = GraphAxis.linearize(type, String2.toDouble(s));
    d = graph.axis.linearToNormal(xyz, d);
    d = isBigger? Math2.biggerDouble(0.5, 0.01, d) : Math2.smallerDouble(0.5, 0.01, d);
    d = graph.axis.normalToLinear(xyz, d);
    d = GraphAxis.unlinearize(type, d);
    s = String2.genMv(d, 9, 0, s);
    return s;
  }

  /**
   * Records the press only. The stepped value still passes through lowSetGraphX, which checks the
   * child dialog, so a replayed press applies nothing while that dialog stays open.
   */
  public String pressGraphXPlus() {
    addToMacro("pressGraphXPlus", "");
    return lowSetGraphX(biggerSmallerXYZ(getGraphX(), 0, true));
  }
  public String pressGraphXMinus() {
    addToMacro("pressGraphXMinus", "");
    return lowSetGraphX(biggerSmallerXYZ(getGraphX(), 0, false));
  }

  public String setGraphY(String s) {
    addToMacro("setGraphY", String2.quote(s));
    return lowSetGraphY(s);
  }
  /**
   * Same flow as lowSetGraphX, for Y, with the value sent to its own redraw code.
   */
  private String lowSetGraphY(String s) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    s = String2.genMv(String2.toDouble(s), 9, 0, ".");
    graphY.setText(s);
    oGraphY = s;
    coPlot.redraw(1401, new String[] {"" + cWhich, s});
    waitThenUpdateGUI();
    return "";
  }
  /**
   * The Y counterpart of changeGraphX: the text is reformatted, shown without a redraw, and
   * recorded only if it differs from oGraphY.
   */
  public String changeGraphY(String s) {  //to not do a redraw; for macro recording
    s = String2.genMv(String2.toDouble(s), 9, 0, ".");
    graphY.setText(s);
    if (!s.equals(oGraphY))
      addToMacro("changeGraphY", String2.quote(s));
    oGraphY = s;
    return "";
  }
  public String getGraphY() {return graphY.getText();}
  /**
   * The step runs on axis index 1 through biggerSmallerXYZ, and the result goes to lowSetGraphY.
   */
  public String pressGraphYPlus() {
    addToMacro("pressGraphYPlus", "");
    return lowSetGraphY(biggerSmallerXYZ(getGraphY(), 1, true));
  }
  public String pressGraphYMinus() {
    addToMacro("pressGraphYMinus", "");
    return lowSetGraphY(biggerSmallerXYZ(getGraphY(), 1, false));
  }

  public String setGraphZ(String s) {
    addToMacro("setGraphZ", String2.quote(s));
    return lowSetGraphZ(s);
  }
  /**
   * Same flow as lowSetGraphX, for Z, with the value sent to its own redraw code.
   */
  private String lowSetGraphZ(String s) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    s = String2.genMv(String2.toDouble(s), 9, 0, ".");
    graphZ.setText(s);
    oGraphZ = s;
    coPlot.redraw(1402, new String[] {"" + cWhich, s});
    waitThenUpdateGUI();
    return "";
  }
  /**
   * The Z counterpart of changeGraphX: reformatted, shown without a redraw, and recorded only if
   * it differs from oGraphZ.
   */
  public String changeGraphZ(String s) {  //to not do a redraw; for macro recording
    s = String2.genMv(String2.toDouble(s), 9, 0, ".");
    graphZ.setText(s);
    if (!s.equals(oGraphZ))
      addToMacro("changeGraphZ", String2.quote(s));
    oGraphZ = s;
    return "";
  }
  public String getGraphZ() {return graphZ.getText();}
  /**
   * The step runs on axis index 2, so the Z axis type and its normal conversion decide the step
   * size.
   */
  public String pressGraphZPlus() {
    addToMacro("pressGraphZPlus", "");
    return lowSetGraphZ(biggerSmallerXYZ(getGraphZ(), 2, true));
  }
  public String pressGraphZMinus() {
    addToMacro("pressGraphZMinus", "");
    return lowSetGraphZ(biggerSmallerXYZ(getGraphZ(), 2, false));
  }

  /**
   * The choice holds shape type names. The macro keeps the name, while Path.shapeTypeNumber turns
   * it into the number sent to the redraw.
   */
  public String setShapeType(String s) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    O2.select(shapeType, s);
    addToMacro("setShapeType", String2.quote(s));
    int shapeType2 = Path.shapeTypeNumber(s);
    coPlot.redraw(1403, new String[] {"" + cWhich, "" + shapeType2});
    return "";
  }
  public String getShapeType() {
    return shapeType.getSelectedItem();
  }

  /**
   * The redraw receives the index the choice holds after selection, read back from shapeHAlign,
   * not the align argument itself.
   */
  public String setShapeHAlign(int align) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    O2.select(shapeHAlign, align);
    addToMacro("setShapeHAlign", "" + align);
    coPlot.redraw(1404, new String[] {"" + cWhich, "" + shapeHAlign.getSelectedIndex()});
    return "";
  }
  public int getShapeHAlign() {return shapeHAlign.getSelectedIndex();}

  /**
   * Same pattern as setShapeHAlign, for vertical alignment.
   */
  public String setShapeVAlign(int align) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    O2.select(shapeVAlign, align);
    addToMacro("setShapeVAlign", "" + align);
    coPlot.redraw(1405, new String[] {"" + cWhich, "" + shapeVAlign.getSelectedIndex()});
    return "";
  }
  public int getShapeVAlign() {return shapeVAlign.getSelectedIndex();}

  /**
   * Checks the child dialog before recording, so a blocked call leaves no macro step; then records
   * the raw text and applies it.
   */
  public String setShapeWidth(String s) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("setShapeWidth", String2.quote(s));
    return lowSetShapeWidth(s);
  }
  /**
   * Parses s, lets GraphComment.validateShapeWidth bound it, and formats it with genMv using 13, 0
   * and "." as its arguments. That formatted text, not s, becomes oShapeWidth, the field's text
   * and the redraw value. The default button sends "." down this path, so validateShapeWidth
   * decides what is stored.
   */
  String lowSetShapeWidth(String s) {
    oShapeWidth = String2.genMv(GraphComment.validateShapeWidth(String2.toDouble(s)), 13, 0, ".");
    shapeWidth.setText(oShapeWidth);
    coPlot.redraw(1406, new String[] {"" + cWhich, oShapeWidth});
    return "";
  }
  /**
   * The text is kept exactly as given in the field and in oShapeWidth, with no parsing or
   * validation, and is recorded only when it differs.
   */
  public String changeShapeWidth(String s) {  //to not do a redraw; for macro recording
    shapeWidth.setText(s);
    if (!s.equals(oShapeWidth))
      addToMacro("changeShapeWidth", String2.quote(s));
    oShapeWidth = s;
    return "";
  }
  public String getShapeWidth() {return shapeWidth.getText();}
  /**
   * Steps the field's text with String2.bigger. A field whose parsed value is above 1e295 is
   * replaced by 1 instead of being stepped.
   */
  public String pressShapeWidthPlus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressShapeWidthPlus", "");
    String s = getShapeWidth();
    s = String2.toDouble(s) > 1e295? "1" : String2.bigger(s);  //a missing value becomes 1
    return lowSetShapeWidth(s);
  }
  /**
   * Mirror of pressShapeWidthPlus using String2.smaller, with the same above-1e295 replacement by
   * 1.
   */
  public String pressShapeWidthMinus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressShapeWidthMinus", "");
    String s = getShapeWidth();
    s = String2.toDouble(s) > 1e295? "1" : String2.smaller(s);  //a missing value becomes 1
    return lowSetShapeWidth(s);
  }
  /**
   * Applies "." through lowSetShapeWidth; the validated, formatted result is what the field then
   * shows.
   */
  public String pressShapeWidthDefault() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressShapeWidthDefault", "");
    return lowSetShapeWidth(".");
  }

  /**
   * Height counterpart of setShapeWidth: the child dialog is checked first, then the raw text is
   * recorded and applied.
   */
  public String setShapeHeight(String s) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("setShapeHeight", String2.quote(s));
    return lowSetShapeHeight(s);
  }
  /**
   * Same parse, validate and genMv formatting as lowSetShapeWidth, using validateShapeHeight and
   * the height's own redraw code.
   */
  String lowSetShapeHeight(String s) {
    oShapeHeight = String2.genMv(GraphComment.validateShapeHeight(String2.toDouble(s)), 13, 0, ".");
    shapeHeight.setText(oShapeHeight);
    coPlot.redraw(1407, new String[] {"" + cWhich, oShapeHeight});
    return "";
  }
  /**
   * Keeps the given text unparsed in the field and oShapeHeight, and records it only when it
   * differs.
   */
  public String changeShapeHeight(String s) {  //to not do a redraw; for macro recording
    shapeHeight.setText(s);
    if (!s.equals(oShapeHeight))
      addToMacro("changeShapeHeight", String2.quote(s));
    oShapeHeight = s;
    return "";
  }
  public String getShapeHeight() {return shapeHeight.getText();}
  /**
   * String2.bigger steps the text; a parsed value above 1e295 is replaced by 1.
   */
  public String pressShapeHeightPlus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressShapeHeightPlus", "");
    String s = getShapeHeight();
    s = String2.toDouble(s) > 1e295? "1" : String2.bigger(s);  //a missing value becomes 1
    return lowSetShapeHeight(s);
  }
  /**
   * String2.smaller steps the text, with the same above-1e295 replacement by 1.
   */
  public String pressShapeHeightMinus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressShapeHeightMinus", "");
    String s = getShapeHeight();
    s = String2.toDouble(s) > 1e295? "1" : String2.smaller(s);  //a missing value becomes 1
    return lowSetShapeHeight(s);
  }
  /**
   * "." goes through validateShapeHeight inside lowSetShapeHeight.
   */
  public String pressShapeHeightDefault() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressShapeHeightDefault", "");
    return lowSetShapeHeight(".");
  }

  /**
   * Border counterpart of setShapeWidth: the child dialog is checked first, then the raw text is
   * recorded and applied.
   */
  public String setShapeBorder(String s) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("setShapeBorder", String2.quote(s));
    return lowSetShapeBorder(s);
  }
  /**
   * Same parse, validate and genMv formatting as the width and height, using validateShapeBorder
   * and the border's redraw code.
   */
  String lowSetShapeBorder(String s) {
    oShapeBorder = String2.genMv(GraphComment.validateShapeBorder(String2.toDouble(s)), 13, 0, ".");
    shapeBorder.setText(oShapeBorder);
    coPlot.redraw(1420, new String[] {"" + cWhich, oShapeBorder});
    return "";
  }
  /**
   * Stores the given text as is and records it only when it differs from oShapeBorder.
   */
  public String changeShapeBorder(String s) {  //to not do a redraw; for macro recording
    shapeBorder.setText(s);
    if (!s.equals(oShapeBorder))
      addToMacro("changeShapeBorder", String2.quote(s));
    oShapeBorder = s;
    return "";
  }
  public String getShapeBorder() {return shapeBorder.getText();}
  /**
   * String2.bigger steps the text; a parsed value above 1e295 is replaced by 1.
   */
  public String pressShapeBorderPlus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressShapeBorderPlus", "");
    String s = getShapeBorder();
    s = String2.toDouble(s) > 1e295? "1" : String2.bigger(s);  //a missing value becomes 1
    return lowSetShapeBorder(s);
  }
  /**
   * String2.smaller steps the text, with the same above-1e295 replacement by 1.
   */
  public String pressShapeBorderMinus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressShapeBorderMinus", "");
    String s = getShapeBorder();
    s = String2.toDouble(s) > 1e295? "1" : String2.smaller(s);  //a missing value becomes 1
    return lowSetShapeBorder(s);
  }
  /**
   * Unlike the width and height default buttons, which apply ".", the border's default button
   * applies 1.
   */
  public String pressShapeBorderDefault() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressShapeBorderDefault", "");
    return lowSetShapeBorder("1");
  }

  /**
   * Angle counterpart of setShapeWidth: the child dialog is checked first, then the raw text is
   * recorded and applied.
   */
  public String setShapeAngle(String s) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("setShapeAngle", String2.quote(s));
    return lowSetShapeAngle(s);
  }
  /**
   * Validated by GraphComment.validateShapeAngle and formatted with String2.gen, which is given no
   * "." argument as genMv is for the sizes.
   */
  String lowSetShapeAngle(String s) {
    oShapeAngle = String2.gen(GraphComment.validateShapeAngle(String2.toDouble(s)), 13, 0);
    shapeAngle.setText(oShapeAngle);
    coPlot.redraw(1408, new String[] {"" + cWhich, oShapeAngle});
    return "";
  }
  /**
   * Keeps the given text as is and records it only when it differs from oShapeAngle.
   */
  public String changeShapeAngle(String s) {  //to not do a redraw; for macro recording
    shapeAngle.setText(s);
    if (!s.equals(oShapeAngle))
      addToMacro("changeShapeAngle", String2.quote(s));
    oShapeAngle = s;
    return "";
  }
  public String getShapeAngle() {return shapeAngle.getText();}
  /**
   * String2.biggerAngle computes the step; its result still goes through validateShapeAngle.
   */
  public String pressShapeAnglePlus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressShapeAnglePlus", "");
    return lowSetShapeAngle(String2.biggerAngle(getShapeAngle()));
  }
  public String pressShapeAngleMinus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressShapeAngleMinus", "");
    return lowSetShapeAngle(String2.smallerAngle(getShapeAngle()));
  }
  /**
   * Sets the angle back to 0 through the same validation and redraw as a typed value.
   */
  public String pressShapeAngle0() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressShapeAngle0", "");
    return lowSetShapeAngle("0");
  }

  /**
   * The redraw receives the shadow index read back from the choice after selection.
   */
  public String setShapeShadow(int shadow) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    O2.select(shapeShadow, shadow);
    addToMacro("setShapeShadow", "" + shadow);
    coPlot.redraw(1409, new String[] {"" + cWhich, "" + shapeShadow.getSelectedIndex()});
    return "";
  }
  public int getShapeShadow() {return shapeShadow.getSelectedIndex();}

  /**
   * Records nothing itself; its callers add the macro step. The button's label carries the color
   * name, and Color2.nameToInt turns it into the int sent to the redraw.
   */
  String setBackgroundColor(String s) {
    backgroundColor.setLabel(s);
    coPlot.redraw(1410, new String[] {"" + cWhich, "" + Color2.nameToInt(s)});
    return "";
  }
  /**
   * Returns the name shown on the button, which resetComponents writes with Color2.intToName from
   * the comment's stored color.
   */
  public String getBackgroundColor() {return backgroundColor.getLabel();}
  /**
   * Records the press, then applies the white quick color through setBackgroundColor.
   */
  public String pressBackgroundColorWhite() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressBackgroundColorWhite", "");
    setBackgroundColor("white");
    return "";
  }
  /**
   * Records the press, then applies notDrawn through setBackgroundColor.
   */
  public String pressBackgroundColorNotDrawn() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressBackgroundColorNotDrawn", "");
    setBackgroundColor("notDrawn");
    return "";
  }
  /**
   * Needs at least one comment, which newFirst checks. It opens PDGraphCommentBC seeded with the
   * int of the current label's color. The dialog stays in rDialog, so the next guarded action
   * first tries to close it, and processMethod forwards pdGraphCommentBC calls to it.
   */
  public String pressBackgroundColor() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    error = newFirst();
    if (error.length() > 0) return error;

    addToMacro("pressBackgroundColor", "");
    rDialog = new PDGraphCommentBC(this, Color2.nameToInt(backgroundColor.getLabel()));
    O2.showOffsetWindow(rDialog, getBounds());
    GUI.setInitialFocus(rDialog);
    return "";
  }

  /**
   * Same pattern as setBackgroundColor: the label holds the name, and the redraw gets its int
   * value; the caller records the macro step.
   */
  String setLineColor(String s) {
    lineColor.setLabel(s);
    coPlot.redraw(1411, new String[] {"" + cWhich, "" + Color2.nameToInt(s)});
    return "";
  }
  public String getLineColor() {return lineColor.getLabel();}
  /**
   * Records the press, then applies black through setLineColor.
   */
  public String pressLineColorBlack() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressLineColorBlack", "");
    setLineColor("black");
    return "";
  }
  /**
   * Records the press, then applies notDrawn through setLineColor.
   */
  public String pressLineColorNotDrawn() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressLineColorNotDrawn", "");
    setLineColor("notDrawn");
    return "";
  }
  /**
   * Same flow as pressBackgroundColor, opening PDGraphCommentLC for the line color.
   */
  public String pressLineColor() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    error = newFirst();
    if (error.length() > 0) return error;

    addToMacro("pressLineColor", "");
    rDialog = new PDGraphCommentLC(this, Color2.nameToInt(lineColor.getLabel()));
    O2.showOffsetWindow(rDialog, getBounds());
    GUI.setInitialFocus(rDialog);
    return "";
  }

  /**
   * Selects by number and sends the choice's resulting index to the redraw.
   */
  public String setLineType(int lineTypeNumber) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    O2.select(lineType, lineTypeNumber);
    addToMacro("setLineType", "" + lineTypeNumber);
    coPlot.redraw(1412, new String[] {"" + cWhich, "" + lineType.getSelectedIndex()});
    return "";
  }
  public int getLineType() {return lineType.getSelectedIndex();}

  /**
   * Checks the child dialog before recording, then applies the raw text through
   * lowSetLineDashsize.
   */
  public String setLineDashsize(String s) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("setLineDashsize", String2.quote(s));
    return lowSetLineDashsize(s);
  }
  /**
   * Validated by GraphComment.validateLineDashsize and formatted with String2.gen and 13. The
   * default button's "." is handed to that validator.
   */
  String lowSetLineDashsize(String s) {
    oLineDashsize = String2.gen(GraphComment.validateLineDashsize(String2.toDouble(s)), 13, 0);
    lineDashsize.setText(oLineDashsize);
    coPlot.redraw(1413, new String[] {"" + cWhich, oLineDashsize});
    return "";
  }
  /**
   * Keeps the given text as is and records it only when it differs from oLineDashsize.
   */
  public String changeLineDashsize(String s) {  //to not do a redraw; for macro recording
    lineDashsize.setText(s);
    if (!s.equals(oLineDashsize))
      addToMacro("changeLineDashsize", String2.quote(s));
    oLineDashsize = s;
    return "";
  }
  public String getLineDashsize() {return lineDashsize.getText();}
  /**
   * Steps with String2.bigger directly, with no above-1e295 replacement; the validator bounds the
   * result.
   */
  public String pressLineDashsizePlus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressLineDashsizePlus", "");
    return lowSetLineDashsize(String2.bigger(getLineDashsize()));
  }
  public String pressLineDashsizeMinus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressLineDashsizeMinus", "");
    return lowSetLineDashsize(String2.smaller(getLineDashsize()));
  }
  /**
   * Applies "." through lowSetLineDashsize.
   */
  public String pressLineDashsizeDefault() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressLineDashsizeDefault", "");
    return lowSetLineDashsize(".");
  }

  /**
   * Checks the child dialog before recording, then applies the raw text through lowSetLineWidth.
   */
  public String setLineWidth(String s) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("setLineWidth", String2.quote(s));
    return lowSetLineWidth(s);
  }
  /**
   * Validated by GraphComment.validateLineWidth and formatted with String2.gen and 13 before it is
   * shown, stored and redrawn.
   */
  String lowSetLineWidth(String s) {
    oLineWidth = String2.gen(GraphComment.validateLineWidth(String2.toDouble(s)), 13, 0);
    lineWidth.setText(oLineWidth);
    coPlot.redraw(1414, new String[] {"" + cWhich, oLineWidth});
    return "";
  }
  /**
   * Keeps the given text as is and records it only when it differs from oLineWidth.
   */
  public String changeLineWidth(String s) {  //to not do a redraw; for macro recording
    lineWidth.setText(s);
    if (!s.equals(oLineWidth))
      addToMacro("changeLineWidth", String2.quote(s));
    oLineWidth = s;
    return "";
  }
  public String getLineWidth() {return lineWidth.getText();}
  /**
   * String2.bigger steps the text, and validateLineWidth bounds the result inside lowSetLineWidth.
   */
  public String pressLineWidthPlus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressLineWidthPlus", "");
    return lowSetLineWidth(String2.bigger(getLineWidth()));
  }
  public String pressLineWidthMinus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressLineWidthMinus", "");
    return lowSetLineWidth(String2.smaller(getLineWidth()));
  }
  /**
   * Applies "." through lowSetLineWidth.
   */
  public String pressLineWidthDefault() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressLineWidthDefault", "");
    return lowSetLineWidth(".");
  }

  /**
   * Checks the child dialog, records the text quoted, and applies it.
   */
  public String setText(String s) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("setText", String2.quote(s));
    return lowSetText(s);
  }
  /**
   * Text is neither validated nor reformatted. It is stored raw and redrawn, and waitThenUpdateGUI
   * then lets resetText rewrite the field from the comment's stored text.
   */
  String lowSetText(String s) {
    text.setText(s);
    oText = s;
    coPlot.redraw(1415, new String[] {"" + cWhich, s});
    waitThenUpdateGUI();
    return "";
  }
  /**
   * Stores the text with no redraw and records it only when it differs from oText.
   */
  public String changeText(String s) {  //to not do a redraw; for macro recording
    text.setText(s);
    if (!s.equals(oText))
      addToMacro("changeText", String2.quote(s));
    oText = s;
    return "";
  }

  public String getText() {return text.getText();}
  /**
   * Applies "." as the comment's text; resetText then shows ".=" followed by the Y value, or the Z
   * value on a graph with three visible axes.
   */
  public String pressTextDefault() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressTextDefault", "");
    return lowSetText(".");
  }
  /**
   * Needs at least one comment, which newFirst checks. PDEntity is built on the text field under a
   * wait cursor and stored in rDialog. Opening it adds no macro step.
   */
  public String pressTextAmpersand() { //shows PDEntity
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    error = newFirst();
    if (error.length() > 0) return error;

    O2.setWaitCursor(this);
    rDialog = new PDEntity(coPlot, this, text);
    O2.setDefaultCursor(this);
    O2.showLeftWindow(rDialog, getBounds());
    GUI.setInitialFocus(rDialog);
    return "";
  }
  /**
   * Same flow as pressTextAmpersand with DInsertTag. Both are placed with showLeftWindow, while
   * the color dialogs use showOffsetWindow.
   */
  public String pressTextTag() { //shows DInsertTag
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    error = newFirst();
    if (error.length() > 0) return error;

    O2.setWaitCursor(this);
    rDialog = new DInsertTag(coPlot, this, text);
    O2.setDefaultCursor(this);
    O2.showLeftWindow(rDialog, getBounds());
    GUI.setInitialFocus(rDialog);
    return "";
  }


  /**
   * The label holds the color name, and the redraw gets Color2.nameToInt of it; the caller records
   * the macro step.
   */
  String setTextColor(String s) {
    textColor.setLabel(s);
    coPlot.redraw(1416, new String[] {"" + cWhich, "" + Color2.nameToInt(s)});
    return "";
  }
  public String getTextColor() {return textColor.getLabel();}
  /**
   * Records the press, then applies black through setTextColor.
   */
  public String pressTextColorBlack() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressTextColorBlack", "");
    setTextColor("black");
    return "";
  }
  /**
   * Records the press, then applies notDrawn through setTextColor.
   */
  public String pressTextColorNotDrawn() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressTextColorNotDrawn", "");
    setTextColor("notDrawn");
    return "";
  }
  /**
   * Same flow as pressBackgroundColor, opening PDGraphCommentTC for the text color.
   */
  public String pressTextColor() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    error = newFirst();
    if (error.length() > 0) return error;

    addToMacro("pressTextColor", "");
    rDialog = new PDGraphCommentTC(this, Color2.nameToInt(textColor.getLabel()));
    O2.showOffsetWindow(rDialog, getBounds());
    GUI.setInitialFocus(rDialog);
    return "";
  }

  /**
   * The font choice comes from graph.path.fontChoice in the constructor; the redraw receives the
   * index it holds after selection.
   */
  public String setTextFont(int factor) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    O2.select(textFont, factor);
    addToMacro("setTextFont", "" + factor);
    coPlot.redraw(1417, new String[] {"" + cWhich, "" + textFont.getSelectedIndex()});
    return "";
  }
  public int getTextFont() {return textFont.getSelectedIndex();}

  /**
   * Checks the child dialog before recording, then applies the raw text through lowSetTextHeight.
   */
  public String setTextHeight(String s) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("setTextHeight", String2.quote(s));
    return lowSetTextHeight(s);
  }
  /**
   * Validated by GraphComment.validateTextHeight and formatted with String2.gen and 13 before it
   * is shown, stored and redrawn.
   */
  String lowSetTextHeight(String s) {
    oTextHeight = String2.gen(GraphComment.validateTextHeight(String2.toDouble(s)), 13, 0);
    textHeight.setText(oTextHeight);
    coPlot.redraw(1418, new String[] {"" + cWhich, oTextHeight});
    return "";
  }
  /**
   * Keeps the given text as is and records it only when it differs from oTextHeight.
   */
  public String changeTextHeight(String s) {  //to not do a redraw; for macro recording
    textHeight.setText(s);
    if (!s.equals(oTextHeight))
      addToMacro("changeTextHeight", String2.quote(s));
    oTextHeight = s;
    return "";
  }
  public String getTextHeight() {return textHeight.getText();}
  /**
   * String2.bigger steps the text, and the validator bounds the result inside lowSetTextHeight.
   */
  public String pressTextHeightPlus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressTextHeightPlus", "");
    return lowSetTextHeight(String2.bigger(getTextHeight()));
  }
  public String pressTextHeightMinus() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressTextHeightMinus", "");
    return lowSetTextHeight(String2.smaller(getTextHeight()));
  }
  /**
   * Applies "." through lowSetTextHeight.
   */
  public String pressTextHeightDefault() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressTextHeightDefault", "");
    return lowSetTextHeight(".");
  }

  /**
   * The macro keeps the item text, while the redraw receives the index that item has in the
   * choice.
   */
  public String setTextPosition(String s) {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    O2.select(textPosition, s);
    addToMacro("setTextPosition", String2.quote(s));
    coPlot.redraw(1419, new String[] {"" + cWhich, "" + textPosition.getSelectedIndex()});
    return "";
  }
  public String getTextPosition() {return textPosition.getSelectedItem();}

  /**
   * Rebuilds the drawing from the snapshot taken by setupUndo, puts the picked flags back, reloads
   * graph through pdEditGraph, and returns the selection to oWhich, the index selected when the
   * dialog opened. If the reloaded graph is null, an error dialog is shown and the dialog closes.
   */
  public String pressUndoAll() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    addToMacro("pressUndoAll", "");
    coPlot.cancelRedraw();
    // With no snapshot, as when undo is disabled, only a status message is shown.
    if (undoDraw == null) {
      coPlot.setStatusLine(coPlot.pTranslate.nothingToUndo());
      return "";
    }
    O2.setWaitCursor(this);

    //preserve zoom and center
    double oZoom = drawing.getZoom();
    // Zoom and center are read before the reset and put back at the end, so undoing leaves the
    // view where it was.
    double oCenterX = coPlot.getCenterX();
    double oCenterY = coPlot.getCenterY();

    drawing.reset();

    FileInput fi = new FileInput();
    // Only the first getSize() bytes of undoDraw.ar are read, and processDraw replays them into
    // the emptied drawing.
    fi.open(new ByteArrayInputStream(undoDraw.ar, 0, undoDraw.getSize()));
    drawing.processDraw(fi);
    // The picked flags are restored after processDraw, so the same objects are picked as when the
    // snapshot was taken.
    drawing.setPickedArray(undoPicked);

    // The marked point is closed before the reload and opened again only after graph and cWhich
    // are back, so updateMarkedPoint works on the reloaded graph.
    closeMarkedPoint();
    graph = pdEditGraph.resetCGraph();
    if (graph == null) {
      GUI.showBadNewsDialog(coPlot, this,
        MustBe.notNull("PDGraphComment.undo", "graph"),
        true, coPlot.getScreenFontSize());
      tryToClose();
      return "";
    }
    // Restoring oWhich means the comments seen right after undo are those selected when the dialog
    // opened.
    cWhich = oWhich;
    graph.comment.whichChoice(which, "All", "New Comment", cWhich);
    pdEditGraph.resetComment();

    openMarkedPoint();
    resetComponents();
    O2.setDefaultCursor(this);

    //restore zoom and center
    coPlot.setZoomCenter(oZoom, oCenterX, oCenterY);

    return "";
  }
  /**
   * Takes the snapshot only when drawing.getEnableUndoAll() is true, showing a status line and
   * wait cursor while the bytes are copied. Otherwise both fields stay null and the next event
   * calls this again.
   */
  public String setupUndo() {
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
   * Closes only if the child dialog closes; otherwise that dialog's error is returned and this
   * dialog stays open.
   */
  public String tryToClose() {
    String error = ResetableDialog.tryToCloseRDialog(rDialog);
    if (error.length() > 0) return error;

    lowClose();
    return "";
  }

  /**
   * Removes exactly the adapter instances the constructor registered, clears the status line and
   * returns focus to pdEditGraph before the superclass closes the window.
   */
  public void lowClose() {
    closeMarkedPoint();
    coPlot.canvas.removeMouseMotionListener(motionAdapter);
    coPlot.canvas.removeMouseListener(mouseAdapter);
    coPlot.setStatusLine(" ");
    pdEditGraph.requestFocus();
    super.lowClose();
  }

  /**
   * Copies comment cWhich of graph into every control; validate(cWhich) runs first so the getters
   * read checked values. With 3 comments: at 0 (All), only whichPlus and delete of these buttons
   * are enabled; at 3, whichMinus, up, copy and delete are; at 4 (New Comment), only whichMinus
   * is.
   */
  void resetComponents() {
    graph.comment.validate(cWhich);
    int nComments = graph.comment.getNComments();

    whichPlus.setEnabled(cWhich < nComments);
    whichMinus.setEnabled(cWhich > 0);

    up.setEnabled( cWhich > 1 && cWhich <= nComments);
    down.setEnabled(cWhich > 0 && cWhich < nComments);
    copy.setEnabled(cWhich > 0 && cWhich <= nComments);
    delete.setEnabled(cWhich <= nComments);

    // The three positions use String2.gen with 9, the same width the graph X, Y and Z setters use.
    graphX.setText(String2.gen(graph.comment.getGraphX(cWhich), 9, 0));
    graphY.setText(String2.gen(graph.comment.getGraphY(cWhich), 9, 0));
    graphZ.setText(String2.gen(graph.comment.getGraphZ(cWhich), 9, 0));

    O2.select(shapeType,  Path.    shapeTypeName(  graph.comment.getShapeType( cWhich)));
    O2.select(shapeHAlign, graph.comment.getShapeHAlign(cWhich));
    O2.select(shapeVAlign, graph.comment.getShapeVAlign(cWhich));
    // Width, height and border go through genMv with "." like their setters, while the angle uses
    // gen like lowSetShapeAngle.
    shapeWidth.setText( String2.genMv(graph.comment.getShapeWidth( cWhich), 13, 0, "."));
    shapeHeight.setText(String2.genMv(graph.comment.getShapeHeight(cWhich), 13, 0, "."));
    shapeBorder.setText(String2.genMv(graph.comment.getShapeBorder(cWhich), 13, 0, "."));
    shapeAngle.setText( String2.gen(  graph.comment.getShapeAngle( cWhich), 13, 0));
    O2.select(shapeShadow, graph.comment.getShapeShadow(cWhich));

    int color = graph.comment.getBackgroundColor(cWhich);
    backgroundColor.setLabel(Color2.intToName(color));

    color = graph.comment.getLineColor(cWhich);
    lineColor.setLabel(Color2.intToName(color));
    O2.select(lineType, graph.comment.getLineType(cWhich));
    lineDashsize.setText( String2.gen(graph.comment.getLineDashsize(cWhich), 13, 0));
    lineWidth.setText(    String2.gen(graph.comment.getLineWidth(cWhich),    13, 0));

    // resetText runs after graphY and graphZ are filled, since for a "." text it copies one of
    // them into the field.
    resetText();
    color = graph.comment.getTextColor(cWhich);
    textColor.setLabel(Color2.intToName(color));
    O2.select(textFont, graph.comment.getTextFont(cWhich));
    textHeight.setText(  String2.gen(graph.comment.getTextHeight(cWhich),  13, 0));
    O2.select(textPosition, graph.comment.getTextPosition(cWhich));

    // Moves marked point 0 to the comment's position; the marked point must already be open, as
    // the constructor and pressUndoAll arrange.
    updateMarkedPoint();

    // An error stored by setError is shown once here and then cleared, so the next reset does not
    // repeat it.
    if (error.length() > 0) {
      GUI.showBadNewsDialog(coPlot, this, error, true, coPlot.getScreenFontSize());
      error = "";
    }
  }
  /**
   * Shows the comment's text, except that a text of "." (after trimming) becomes ".=" plus the
   * field value. For example, on a graph with 2 visible axes and Y field "12.5", the field shows
   * ".=12.5".
   */
  void resetText() {
    String txt = graph.comment.getText(cWhich);
    if (txt.trim().equals("."))
      txt=".=" + (graph.nVisibleAxes == 3? graphZ.getText() : graphY.getText());
    text.setText(txt);
  }

  /**
   * Blocks until coPlot's redraw finishes, then refreshes the marked point, the text and the which
   * choice from the redrawn comment, and finally the edit-graph dialog's comment view.
   */
  void waitThenUpdateGUI() {
    coPlot.waitForRedraw();
    updateMarkedPoint();
    resetText();
    graph.comment.whichChoice(which, "All", "New Comment", cWhich);
    pdEditGraph.resetComment();
  }

  /**
   * Keeps only the first error reported before the next resetComponents; later messages are
   * dropped until that one has been shown.
   */
  void setError(String s) {
    if (error.length() == 0)
      error = s;
  }

  /**
   * The which choice holds only All and New Comment when no comment exists. In that case a dialog
   * explains how to make one, and the text is returned so callers stop before opening a child
   * dialog.
   */
  String newFirst() {
    if (which.getItemCount() == 2) {
      String s = 
        "No comment objects exist.\n" +
        "Click on \"Which Comment: New Comment\"\n" +
        "to create a comment object.";
      GUI.showBadNewsDialog(coPlot, this, s, false, coPlot.getScreenFontSize());
      return s;
    }
    return "";
  }

  /**
   * Sets the comment's position from a canvas click in point units. Mode 1 uses the nearest data
   * point's variables 1, 2 and 3; mode 0 uses the click converted to graph coordinates. Both end
   * in setGraphXYZ, which records, redraws and updates the controls.
   */
  public void clickOn(double clickedX, double clickedY) {
    if (undoDraw == null) 
      setupUndo();
    if (clickEquals.getSelectedIndex() == 1) {
      //find the nearest data point
      graph.dataset.setDistanceMode(true, clickedX, clickedY);
      graph.draw();
      graph.dataset.setDistanceMode(false, clickedX, clickedY);
      int dDataset = graph.dataset.getDistanceDataset();
      Data data = graph.dataset.getData(dDataset);
      if (data != null) {
        int dRow = graph.dataset.getDistanceRow();
        setGraphXYZ(
          data.getDouble(graph.dataset.getVariable1(dDataset), dRow),
          data.getDouble(graph.dataset.getVariable2(dDataset), dRow),
          data.getDouble(graph.dataset.getVariable3(dDataset), dRow));
      }
      
    } else {
      graph.axis.drawToGraphCoordinates(clickedX, clickedY);
      // A graphX at or above 1e295 means the click did not convert to a graph position, so nothing
      // is set.
      if (graph.axis.graphX < 1e295) {
        setGraphXYZ(graph.axis.graphX, graph.axis.graphY, graph.axis.graphZ);
      }
    }
  }

  /**
   * Sets up one marked point; updateMarkedPoint moves index 0, and closeMarkedPoint removes them.
   */
  void openMarkedPoint() {
    coPlot.initializeMarkedPoints(1);
  }

  /**
   * When axis.where returns 0 for the comment's position, the marked point goes to the resulting
   * whereX and whereY; any other result parks it at 1e300.
   */
  void updateMarkedPoint() {
    if (graph.axis.where(
         graph.comment.getGraphX(cWhich),
         graph.comment.getGraphY(cWhich),
         graph.comment.getGraphZ(cWhich)) == 0)
      coPlot.moveMarkedPoint(0, graph.axis.whereX, graph.axis.whereY);
    else coPlot.moveMarkedPoint(0, 1e300, 1e300); //move it out of sight
  }

  void closeMarkedPoint() {
    coPlot.deinitializeMarkedPoints();
  }

  //from clickOn or a macro
  public String setGraphXYZ(double x, double y, double z) {
    // Each coordinate is validated by GraphComment and then formatted to 9 digits before it is
    // shown, so the macro and the redraw both use the formatted texts.
    x = GraphComment.validateGraphX(x);
    y = GraphComment.validateGraphY(y);
    z = GraphComment.validateGraphZ(z);
    graphX.setText(String2.gen(x, 9, 0));
    graphY.setText(String2.gen(y, 9, 0));
    graphZ.setText(String2.gen(z, 9, 0));
    // The macro step holds the three texts joined by ", ", matching the s(d,d,d) signature
    // isMethod reports for setGraphXYZ.
    addToMacro("setGraphXYZ", getGraphX() + ", " + getGraphY() + ", " + getGraphZ());
    coPlot.redraw(1499, 
      new String[] {"" + cWhich, getGraphX(), getGraphY(), getGraphZ()});
    waitThenUpdateGUI();
    return "";
  }

  /**
   * Prefixes every step with "pdGraphComment.", so pressUp is recorded as "pdGraphComment.pressUp"
   * in the edit-graph macro.
   */
  public void addToMacro(String method, String parameters) {
    pdEditGraph.addToMacro("pdGraphComment." + method, parameters);
  }

  /**
   * Returns the signature of a callable name: return type, then parameter types in parentheses,
   * with s for String and d for the int or double arguments, as in "s(d,d,d)" for setGraphXYZ. An
   * unknown name returns an empty string.
   */
  public static String isMethod(String s) {
    if (s.equals("setWhich"))        return "s(d)";
    if (s.equals("getWhich"))        return "d()";
    if (s.equals("pressWhichPlus"))  return "s()";
    if (s.equals("pressWhichMinus")) return "s()";
    if (s.equals("pressUp"))         return "s()";
    if (s.equals("pressDown"))       return "s()";
    if (s.equals("pressCopy"))       return "s()";
    if (s.equals("pressDelete"))     return "s()";

    if (s.equals("setClickEquals"))  return "s(s)";
    if (s.equals("getClickEquals"))  return "s()";

    if (s.equals("setGraphX"))       return "s(s)";
    if (s.equals("changeGraphX"))    return "s(s)";
    if (s.equals("getGraphX"))       return "s()";
    if (s.equals("pressGraphXPlus")) return "s()";
    if (s.equals("pressGraphXMinus"))return "s()";

    if (s.equals("setGraphY"))       return "s(s)";
    if (s.equals("changeGraphY"))    return "s(s)";
    if (s.equals("getGraphY"))       return "s()";
    if (s.equals("pressGraphYPlus")) return "s()";
    if (s.equals("pressGraphYMinus"))return "s()";

    if (s.equals("setGraphZ"))       return "s(s)";
    if (s.equals("changeGraphZ"))    return "s(s)";
    if (s.equals("getGraphZ"))       return "s()";
    if (s.equals("pressGraphZPlus")) return "s()";
    if (s.equals("pressGraphZMinus"))return "s()";

    if (s.equals("setShapeType"))          return "s(s)";
    if (s.equals("getShapeType"))          return "s()";
    if (s.equals("setShapeHAlign"))       return "s(d)";
    if (s.equals("getShapeHAlign"))       return "d()";
    if (s.equals("setShapeVAlign"))       return "s(d)";
    if (s.equals("getShapeVAlign"))       return "d()";
    if (s.equals("setShapeWidth"))         return "s(s)";
    if (s.equals("changeShapeWidth"))      return "s(s)";
    if (s.equals("getShapeWidth"))         return "s()";
    if (s.equals("pressShapeWidthPlus"))   return "s()";
    if (s.equals("pressShapeWidthMinus"))  return "s()";
    if (s.equals("pressShapeWidthDefault"))return "s()";
    if (s.equals("setShapeHeight"))        return "s(s)";
    if (s.equals("changeShapeHeight"))     return "s(s)";
    if (s.equals("getShapeHeight"))        return "s()";
    if (s.equals("pressShapeHeightPlus"))  return "s()";
    if (s.equals("pressShapeHeightMinus")) return "s()";
    if (s.equals("pressShapeHeightDefault"))return "s()";
    if (s.equals("setShapeBorder"))        return "s(s)";
    if (s.equals("changeShapeBorder"))     return "s(s)";
    if (s.equals("getShapeBorder"))        return "s()";
    if (s.equals("pressShapeBorderPlus"))  return "s()";
    if (s.equals("pressShapeBorderMinus")) return "s()";
    if (s.equals("pressShapeBorderDefault"))return "s()";
    if (s.equals("setShapeAngle"))        return "s(s)";
    if (s.equals("changeShapeAngle"))     return "s(s)";
    if (s.equals("getShapeAngle"))        return "s()";
    if (s.equals("pressShapeAnglePlus"))  return "s()";
    if (s.equals("pressShapeAngleMinus")) return "s()";
    if (s.equals("pressShapeAngle0"))     return "s()";
    if (s.equals("setShapeShadow"))       return "s(d)";
    if (s.equals("getShapeShadow"))       return "d()";


    //backgroundColor 
    if (s.equals("pressBackgroundColor"))           return "s()";
    if (s.equals("pressBackgroundColorWhite"))      return "s()";
    if (s.equals("pressBackgroundColorNotDrawn"))   return "s()";
    // A name with the pdGraphCommentBC. prefix has everything up to and including its first dot
    // removed, and the rest is checked against PDGraphCommentBC.
    if (s.startsWith("pdGraphCommentBC."))          return PDGraphCommentBC.isMethod(   String2.delete(s, 0, s.indexOf('.') + 1));

    //lineColor 
    if (s.equals("pressLineColor"))           return "s()";
    if (s.equals("pressLineColorBlack"))      return "s()";
    if (s.equals("pressLineColorNotDrawn"))   return "s()";
    // Same forwarding as the background color, for names under the PDGraphCommentLC prefix.
    if (s.startsWith("pdGraphCommentLC."))    return PDGraphCommentLC.isMethod(    String2.delete(s, 0, s.indexOf('.') + 1));

    if (s.equals("setLineType"))       return "s(d)";
    if (s.equals("getLineType"))       return "d()";
    if (s.equals("setLineDashsize"))   return "s(s)";
    if (s.equals("changeLineDashsize"))return "s(s)";
    if (s.equals("getLineDashsize"))   return "s()";
    if (s.equals("pressLineDashsizePlus"))    return "s()";
    if (s.equals("pressLineDashsizeMinus"))   return "s()";
    if (s.equals("pressLineDashsizeDefault")) return "s()";
    if (s.equals("setLineWidth"))      return "s(s)";
    if (s.equals("changeLineWidth"))   return "s(s)";
    if (s.equals("getLineWidth"))      return "s()";
    if (s.equals("pressLineWidthPlus"))   return "s()";
    if (s.equals("pressLineWidthMinus"))  return "s()";
    if (s.equals("pressLineWidthDefault"))return "s()";

    if (s.equals("setText"))       return "s(s)";
    if (s.equals("changeText"))    return "s(s)";
    if (s.equals("getText"))       return "s()";
    if (s.equals("pressTextDefault")) return "s()";

    //textColor 
    if (s.equals("pressTextColor"))           return "s()";
    if (s.equals("pressTextColorBlack"))      return "s()";
    if (s.equals("pressTextColorNotDrawn"))   return "s()";
    // Same forwarding, for names under the PDGraphCommentTC prefix.
    if (s.startsWith("pdGraphCommentTC."))    return PDGraphCommentTC.isMethod(    String2.delete(s, 0, s.indexOf('.') + 1));

    if (s.equals("setTextFont"))       return "s(d)";
    if (s.equals("getTextFont"))       return "d()";
    if (s.equals("setTextHeight"))     return "s(s)";
    if (s.equals("changeTextHeight"))  return "s(s)";
    if (s.equals("getTextHeight"))     return "s()";
    if (s.equals("pressTextHeightPlus"))   return "s()";
    if (s.equals("pressTextHeightMinus"))  return "s()";
    if (s.equals("pressTextHeightDefault"))return "s()";
    if (s.equals("setTextPosition"))      return "s(s)";
    if (s.equals("getTextPosition")) return "s()";
    
    if (s.equals("pressUndoAll"))    return "s()";
    if (s.equals("pressCloseWindow"))   return "s()";
    if (s.equals("setGraphXYZ"))     return "s(d,d,d)";
    return "";
  }

  /**
   * Runs a recorded or scripted call by name. Both the name and the parameter count must match a
   * branch; for example, setWhich with no parameters falls through to the not-recognized message.
   * The undo snapshot is taken first, as for live events.
   */
  public String processMethod(String s, String p[]) {
    if (undoDraw == null)
      setupUndo();
    // A null parameter array counts as zero parameters, so no-argument calls can pass null.
    int n = p == null? 0 : p.length;
    if (s.equals("setWhich")      && n == 1) return setWhich(String2.toInt(p[0]));
    if (s.equals("getWhich")      && n == 0) return getWhich() + "";
    if (s.equals("pressWhichPlus")&& n == 0) return pressWhichPlus();
    if (s.equals("pressWhichMinus")&&n == 0) return pressWhichMinus();
    if (s.equals("pressUp")       && n == 0) return pressUp();
    if (s.equals("pressDown")     && n == 0) return pressDown();
    if (s.equals("pressCopy")     && n == 0) return pressCopy();
    if (s.equals("pressDelete")   && n == 0) return pressDelete();

    if (s.equals("setClickEquals")&& n == 1) return setClickEquals(p[0]);
    if (s.equals("getClickEquals")&& n == 0) return getClickEquals();

    if (s.equals("setGraphX")     && n == 1) return setGraphX(p[0]);
    if (s.equals("changeGraphX")  && n == 1) return changeGraphX(p[0]);
    if (s.equals("getGraphX")     && n == 0) return getGraphX();
    if (s.equals("pressGraphXPlus") && n == 0) return pressGraphXPlus();
    if (s.equals("pressGraphXMinus")&&n == 0) return pressGraphXMinus();

    if (s.equals("setGraphY")     && n == 1) return setGraphY(p[0]);
    if (s.equals("changeGraphY")  && n == 1) return changeGraphY(p[0]);
    if (s.equals("getGraphY")     && n == 0) return getGraphY();
    if (s.equals("pressGraphYPlus") && n == 0) return pressGraphYPlus();
    if (s.equals("pressGraphYMinus")&&n == 0) return pressGraphYMinus();

    if (s.equals("setGraphZ")     && n == 1) return setGraphZ(p[0]);
    if (s.equals("changeGraphZ")  && n == 1) return changeGraphZ(p[0]);
    if (s.equals("getGraphZ")     && n == 0) return getGraphZ();
    if (s.equals("pressGraphZPlus") && n == 0) return pressGraphZPlus();
    if (s.equals("pressGraphZMinus")&&n == 0) return pressGraphZMinus();

    if (s.equals("setShapeType")         && n == 1) return setShapeType( p[0]);
    if (s.equals("getShapeType")         && n == 0) return getShapeType();
    if (s.equals("setShapeHAlign")      && n == 1) return setShapeHAlign( String2.toInt(p[0]));
    if (s.equals("getShapeHAlign")      && n == 0) return getShapeHAlign() + "";
    if (s.equals("setShapeVAlign")      && n == 1) return setShapeVAlign( String2.toInt(p[0]));
    if (s.equals("getShapeVAlign")      && n == 0) return getShapeVAlign() + "";
    if (s.equals("setShapeWidth")        && n == 1) return setShapeWidth( p[0]);
    if (s.equals("changeShapeWidth")     && n == 1) return changeShapeWidth( p[0]);
    if (s.equals("getShapeWidth")        && n == 0) return getShapeWidth();
    if (s.equals("pressShapeWidthPlus")  && n == 0) return pressShapeWidthPlus();
    if (s.equals("pressShapeWidthMinus") && n == 0) return pressShapeWidthMinus();
    if (s.equals("pressShapeWidthDefault")&& n == 0) return pressShapeWidthDefault();
    if (s.equals("setShapeHeight")       && n == 1) return setShapeHeight( p[0]);
    if (s.equals("changeShapeHeight")    && n == 1) return changeShapeHeight( p[0]);
    if (s.equals("getShapeHeight")       && n == 0) return getShapeHeight() ;
    if (s.equals("pressShapeHeightPlus") && n == 0) return pressShapeHeightPlus();
    if (s.equals("pressShapeHeightMinus")&& n == 0) return pressShapeHeightMinus();
    if (s.equals("pressShapeHeightDefault")&& n == 0) return pressShapeHeightDefault();
    if (s.equals("setShapeBorder")       && n == 1) return setShapeBorder( p[0]);
    if (s.equals("changeShapeBorder")    && n == 1) return changeShapeBorder(p[0]);
    if (s.equals("getShapeBorder")       && n == 0) return getShapeBorder();
    if (s.equals("pressShapeBorderPlus") && n == 0) return pressShapeBorderPlus();
    if (s.equals("pressShapeBorderMinus")&& n == 0) return pressShapeBorderMinus();
    if (s.equals("pressShapeBorderDefault")&& n == 0) return pressShapeBorderDefault();
    if (s.equals("setShapeAngle")        && n == 1) return setShapeAngle( p[0]);
    if (s.equals("changeShapeAngle")     && n == 1) return changeShapeAngle( p[0]);
    if (s.equals("getShapeAngle")        && n == 0) return getShapeAngle();
    if (s.equals("pressShapeAnglePlus")  && n == 0) return pressShapeAnglePlus();
    if (s.equals("pressShapeAngleMinus") && n == 0) return pressShapeAngleMinus();
    if (s.equals("pressShapeAngle0")     && n == 0) return pressShapeAngle0();
    if (s.equals("setShapeShadow")     && n == 1) return setShapeShadow(String2.toInt(p[0]));
    if (s.equals("getShapeShadow")     && n == 0) return getShapeShadow() + "";

    if (s.equals("pressBackgroundColor")       && n == 0) return pressBackgroundColor();
    if (s.equals("pressBackgroundColorWhite")  && n == 0) return pressBackgroundColorWhite();
    if (s.equals("pressBackgroundColorNotDrawn")&&n==0) return pressBackgroundColorNotDrawn();
    // Prefixed calls need the background color dialog open. If rDialog holds some other dialog or
    // none, pressBackgroundColor opens it first (and stops on its error); the call is then
    // forwarded with the prefix stripped.
    if (s.startsWith("pdGraphCommentBC.")) {
      if (!(rDialog instanceof PDGraphCommentBC)) {
        String error = pressBackgroundColor();
        if (error.length() > 0) return error;
      }
      return rDialog.processMethod(String2.delete(s, 0, s.indexOf('.') + 1), p);
    }

    if (s.equals("pressLineColor")       && n == 0) return pressLineColor();
    if (s.equals("pressLineColorBlack")  && n == 0) return pressLineColorBlack();
    if (s.equals("pressLineColorNotDrawn")&&n==0) return pressLineColorNotDrawn();
    // Same as the background color branch, opening PDGraphCommentLC when rDialog is not one
    // already.
    if (s.startsWith("pdGraphCommentLC.")) {
      if (!(rDialog instanceof PDGraphCommentLC)) {
        String error = pressLineColor();
        if (error.length() > 0) return error;
      }
      return rDialog.processMethod(String2.delete(s, 0, s.indexOf('.') + 1), p);
    }
     
    if (s.equals("setLineType")     && n == 1) return setLineType(String2.toInt(p[0]));
    if (s.equals("getLineType")     && n == 0) return getLineType() + "";
    if (s.equals("setLineDashsize") && n == 1) return setLineDashsize(p[0]);
    if (s.equals("changeLineDashsize")&&n == 1)return changeLineDashsize(p[0]);
    if (s.equals("getLineDashsize") && n == 0) return getLineDashsize();
    if (s.equals("pressLineDashsizePlus")   &&n == 0) return pressLineDashsizePlus();
    if (s.equals("pressLineDashsizeMinus")  &&n == 0) return pressLineDashsizeMinus();
    if (s.equals("pressLineDashsizeDefault")&&n == 0) return pressLineDashsizeDefault();
    if (s.equals("setLineWidth")    && n == 1) return setLineWidth(p[0]);
    if (s.equals("changeLineWidth") && n == 1) return changeLineWidth(p[0]);
    if (s.equals("getLineWidth")    && n == 0) return getLineWidth();
    if (s.equals("pressLineWidthPlus")&&n == 0) return pressLineWidthPlus();
    if (s.equals("pressLineWidthMinus")&&n == 0) return pressLineWidthMinus();
    if (s.equals("pressLineWidthDefault")&&n == 0) return pressLineWidthDefault();
    
    if (s.equals("setText")       && n == 1) return setText(p[0]);
    if (s.equals("changeText")    && n == 1) return changeText(p[0]);
    if (s.equals("getText")       && n == 0) return getText();
    if (s.equals("pressTextDefault") && n == 0) return pressTextDefault();
    if (s.equals("pressTextColor")      && n == 0) return pressTextColor();
    if (s.equals("pressTextColorBlack") && n == 0) return pressTextColorBlack();
    if (s.equals("pressTextColorNotDrawn")&&n==0) return pressTextColorNotDrawn();
    // Same as the background color branch, opening PDGraphCommentTC when rDialog is not one
    // already.
    if (s.startsWith("pdGraphCommentTC.")) {
      if (!(rDialog instanceof PDGraphCommentTC)) {
        String error = pressTextColor();
        if (error.length() > 0) return error;
      }
      return rDialog.processMethod(String2.delete(s, 0, s.indexOf('.') + 1), p);
    }
    if (s.equals("setTextFont")   && n == 1) return setTextFont(String2.toInt(p[0]));
    if (s.equals("getTextFont")   && n == 0) return getTextFont() + "";
    if (s.equals("setTextHeight") && n == 1) return setTextHeight(p[0]);
    if (s.equals("changeTextHeight") && n == 1) return changeTextHeight(p[0]);
    if (s.equals("getTextHeight") && n == 0) return getTextHeight();
    if (s.equals("pressTextHeightPlus") && n == 0) return pressTextHeightPlus();
    if (s.equals("pressTextHeightMinus")&& n == 0) return pressTextHeightMinus();
    if (s.equals("pressTextHeightDefault")&& n == 0) return pressTextHeightDefault();

    if (s.equals("setTextPosition")&& n == 1) return setTextPosition(p[0]);
    if (s.equals("getTextPosition")   && n == 0) return getTextPosition();
    
    if (s.equals("pressUndoAll")   && n == 0) return pressUndoAll();
    if (s.equals("pressCloseWindow")  && n == 0) return pressCloseWindow();
    if (s.equals("setGraphXYZ")    && n == 3) return setGraphXYZ(String2.toDouble(p[0]), String2.toDouble(p[1]), String2.toDouble(p[2]));
    // Reports the unmatched name and how many parameters it came with.
    return Translate.MethodNotRecognized + s + " with " + n + " parameters.";
  }


  
  //******************************************************************************
  //*************** CONSTRUCTOR **********************************
  //******************************************************************************
  PDGraphComment(CoPlot coPlot, PDEditGraph pdEditGraph, Graph graph, int cWhich) {
    // The superclass is built first, then the fields, adapters and controls; the controls are
    // filled from comment cWhich, and only then are the adapters added to the canvas.
    super(coPlot, "Edit : Graph : Comment", false);
    this.coPlot = coPlot;
    this.pdEditGraph = pdEditGraph;
    this.graph = graph;
    this.drawing = this.coPlot.drawing;
    // Pending redraws are cancelled before the dialog starts reading graph's comments.
    this.coPlot.cancelRedraw();

    // Each drag event calls clickOn, so the comment follows the pointer while the button is held.
    motionAdapter = new MouseMotionAdapter() {
      public void mouseDragged(MouseEvent evt) {
        clickOn(drawing.nps.pixelToPointX(evt.getX()), drawing.nps.pixelToPointY(evt.getY()));
      }
    };

    mouseAdapter = new MouseAdapter() {
      public void mouseClicked(MouseEvent evt) {
        // Popup-trigger clicks are left to the canvas's own handling; any other click positions
        // the comment.
        if (!evt.isPopupTrigger())
          clickOn(drawing.nps.pixelToPointX(evt.getX()), drawing.nps.pixelToPointY(evt.getY()));
      }
    };

    //set up the GUI
    this.cWhich = cWhich;
    // The choice is built with the constructor's cWhich selected, and oWhich is read right after
    // so Undo All returns to this selection.
    which = this.graph.comment.whichChoice(which, "All", "New Comment", this.cWhich);
    addListenersToChoice(which);
    oWhich = getWhich();
    whichPlus    = newButton("+");
    whichMinus   = newButton(" - ");
    up       = newButton("Up");
    down     = newButton("Down");
    copy     = newButton("Copy");
    delete   = newButton("Delete");

    O2Label clickEquals0 = new O2Label("Click on the graph, or enter graph X,Y,Z: ");
    O2Label clickEquals1  = new O2Label("Click Equals: ");
    // Items are added in the order clickOn and the x/y shortcuts expect: 0 for graph coordinates,
    // 1 for the nearest data point.
    clickEquals = new O2Choice();
    clickEquals.addItem("Get graph coordinates");
    clickEquals.addItem("Get nearest data point");
    clickEquals.select(0);
    addListenersToChoice(clickEquals);

    O2Label graphX0  = new O2Label("Graph X: ");
    graphX = newTextField("", 9);
    graphXPlus     = newButton("+");
    graphXMinus    = newButton(" - ");

    O2Label graphY0  = new O2Label("Graph Y: ");
    graphY = newTextField("", 9);
    graphYPlus     = newButton("+");
    graphYMinus    = newButton(" - ");

    O2Label graphZ0  = new O2Label("Graph Z: ");
    graphZ = newTextField("", 9);
    graphZPlus     = newButton("+");
    graphZMinus    = newButton(" - ");

    O2Label backgroundColor0  = new O2Label("BackgroundColor:");
    backgroundColor      = newButton("");
    backgroundColorWhite = newButton("W");
    backgroundColorNotDrawn = newButton(" ");

    O2Label lineColor0  = new O2Label("Line Color: ");
    lineColor = newButton("");
    lineColorBlack = newButton("B");
    lineColorNotDrawn = newButton(" ");

    O2Label lineType0 = new O2Label("Line Type: ");
    lineType = Path.lineTypeChoice(0);
    addListenersToChoice(lineType);

    O2Label text0 = new O2Label("Text: ");
    text = newTextField("", 15);
    textAmpersand = newButton("&");
    textTag = newButton(Translate.tag);
    textDefault = newButton(".");

    O2Label textColor0 = new O2Label("Text Color: ");
    textColor = newButton("");
    textColorBlack = newButton("B");
    textColorNotDrawn = newButton(" ");

    O2Label shapeType0 = new O2Label("Shape Type: ");
    shapeType = Path.shapeTypeChoice();
    addListenersToChoice(shapeType);

    O2Label shapeVAlign0 = new O2Label("Shape V Align: ");
    shapeVAlign = Path.shapeVAlignChoice(0);
    addListenersToChoice(shapeVAlign);

    O2Label shapeHAlign0 = new O2Label("Shape H Align: ");
    shapeHAlign = Path.shapeHAlignChoice(0);
    addListenersToChoice(shapeHAlign);

    O2Label shapeWidth0  = new O2Label("Shape Width: ");
    shapeWidth = newTextField("", 9);
    shapeWidthPlus     = newButton("+");
    shapeWidthMinus    = newButton(" - ");
    shapeWidthDefault  = newButton(".");

    O2Label shapeHeight0  = new O2Label("Shape Height: ");
    shapeHeight = newTextField("", 9);
    shapeHeightPlus     = newButton("+");
    shapeHeightMinus    = newButton(" - ");
    shapeHeightDefault  = newButton(".");

    O2Label shapeBorder0  = new O2Label("Shape Border: ");
    shapeBorder = newTextField("", 9);
    shapeBorderPlus     = newButton("+");
    shapeBorderMinus    = newButton(" - ");
    shapeBorderDefault  = newButton(".");

    O2Label shapeAngleLabel  = new O2Label("Shape Angle: ");
    shapeAngle = newTextField("", 9);
    shapeAnglePlus     = newButton("+");
    shapeAngleMinus    = newButton(" - ");
    shapeAngle0        = newButton("0");

    O2Label shapeShadow0 = new O2Label("Shape Shadow: ");
    shapeShadow = Path.shapeShadowChoice(0);
    addListenersToChoice(shapeShadow);

    O2Label lineDashsize0  = new O2Label("Line Dashsize: ");
    lineDashsize = newTextField("", 9);
    lineDashsizePlus     = newButton("+");
    lineDashsizeMinus    = newButton(" - ");
    lineDashsizeDefault  = newButton(".");

    O2Label lineWidth0  = new O2Label("Line Width: ");
    lineWidth = newTextField("", 9);
    lineWidthPlus     = newButton("+");
    lineWidthMinus    = newButton(" - ");
    lineWidthDefault  = newButton(".");

    O2Label textFont0 = new O2Label("Text Font: ");
    textFont = this.graph.path.fontChoice(0);
    addListenersToChoice(textFont);

    O2Label textHeight0 = new O2Label("Text Height: ");
    textHeight = newTextField("", 9);
    textHeightPlus = newButton("+");
    textHeightMinus = newButton(" - ");
    textHeightDefault = newButton(".");

    O2Label textPosition0 = new O2Label("Text Position: ");
    textPosition = Path.shapeTextPositionChoice(0);
    addListenersToChoice(textPosition);

    undoAll  = newButton("Undo All");
    // Undo All is usable only when the drawing allows it, the same condition setupUndo checks.
    undoAll.setEnabled(drawing.getEnableUndoAll());   
    close    = newButton("Close");

    // Closing from the window frame goes through tryToClose, so an open child dialog that refuses
    // to close keeps this one open.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        tryToClose();
      }
    });

    //populate the GUI
    openMarkedPoint();
    // openMarkedPoint runs just before, which resetComponents needs because it ends by moving
    // marked point 0.
    resetComponents();

    // Registered after the controls are filled, so clickOn finds graph and the fields ready;
    // lowClose removes these same instances.
    coPlot.canvas.addMouseMotionListener(motionAdapter);
    coPlot.canvas.addMouseListener(      mouseAdapter);

    // The main rows start at row 3, leaving rows 1 and 2 for the comment selector and its buttons,
    // which are placed at the end.
    panel.setLayout(new GridBagLayout());
    int col = 1;
    int row = 3;

    O2.constrain(panel, O2.getCorner(), 0, 0, 1, 1, 0, 0, 0, 17);
    O2.constrain(panel, O2.getCorner(), col, row, 1,1, 0,0, 0, 17); row++;
    O2.constrain(panel, clickEquals0, col, row, 7,1, 0,0, 0, 17); row++;
    O2.constrain(panel, clickEquals1, col, row, 1,1, 0,0, 0, 17); 
                                      O2.constrain(panel, clickEquals,col+1, row, 6,1, 0,0, 0,100 ); row++;
    O2.constrain(panel, graphX0,      col, row, 1,1, 0,0, 0, 17); 
                                      O2.constrain(panel, graphX,     col+1, row, 4,1, 0,0, 0,100 ); 
                                      O2.constrain(panel, graphXPlus, col+5, row, 1,1, 0,0, 0,100 ); 
                                      O2.constrain(panel, graphXMinus,   col+6, row, 1,1, 0,0, 0,100 ); row++;
    O2.constrain(panel, graphY0,     col, row,    1,1,  0,0, 0, 17); 
                                      O2.constrain(panel, graphY,     col+1, row, 4,1, 0,0, 0,100 ); 
                                      O2.constrain(panel, graphYPlus, col+5, row, 1,1, 0,0, 0,100 ); 
                                      O2.constrain(panel, graphYMinus,   col+6, row, 1,1, 0,0, 0,100 ); row++;
    O2.constrain(panel, graphZ0,     col, row,    1,1,  0,0, 0, 17); 
                                      O2.constrain(panel, graphZ,     col+1, row, 4,1, 0,0, 0,100 ); 
                                      O2.constrain(panel, graphZPlus, col+5, row, 1,1, 0,0, 0,100 ); 
                                      O2.constrain(panel, graphZMinus,   col+6, row, 1,1, 0,0, 0,100 ); row++;
    O2.constrain(panel, O2.getCorner(), col, row, 1,1, 0,0, 0, 17); row++;


    O2.constrain(panel, textColor0,    col, row,     1,1,    0,0,    0,   17); 
                                        O2.constrain(panel, textColor,      col+1, row, 4,1, 0,0, 0,100 ); 
                                        O2.constrain(panel, textColorBlack,         col+5, row, 1,1, 0,0, 0,100 ); 
                                        O2.constrain(panel, textColorNotDrawn,      col+6, row, 1,1, 0,0, 0,100 ); row++;
    O2.constrain(panel, text0,         col, row,   1,1,    0,0,    0,   17); 
                                        O2.constrain(panel, text,           col+1, row, 3,1, 0,0, 0,100 ); 
                                        O2.constrain(panel, textDefault,          col+4, row, 1,1, 0,0, 0,100 ); 
                                        O2.constrain(panel, textAmpersand,       col+5, row, 1,1, 0,0, 0,100 ); 
                                        O2.constrain(panel, textTag,       col+6, row, 1,1, 0,0, 0,100 ); row += 3; //the next two rows stay empty
    O2.constrain(panel, textFont0,     col, row,    1,1,    0,0,    0,   17); 
                                        O2.constrain(panel, textFont,       col+1, row, 6,1, 0,0, 0,100 );row++;
    O2.constrain(panel, textHeight0,   col, row,    1,1,    0,0,    0,   17); 
                                        O2.constrain(panel, textHeight,     col+1, row, 3,1, 0,0, 0,100 ); 
                                        O2.constrain(panel, textHeightDefault,    col+4, row, 1,1, 0,0, 0,100 ); 
                                        O2.constrain(panel, textHeightPlus, col+5, row, 1,1, 0,0, 0,100 ); 
                                        O2.constrain(panel, textHeightMinus, col+6, row, 1,1, 0,0, 0,100 ); row++;
    O2.constrain(panel, textPosition0,   col, row,    1,1,    0,0,    0,   17); 
                                        O2.constrain(panel, textPosition,     col+1, row, 6,1, 0,0, 0,100 ); row++;
    O2.constrain(panel, O2.getCorner(), col, row, 1,1, 0,0, 0, 17); row++; //make obvious separation 
    O2.constrain(panel, backgroundColor0, col, row,  1,1,    0,0,    0,   17); 
                                        O2.constrain(panel, backgroundColor,         col+1, row, 4,1, 0,0, 0,100 ); 
                                        O2.constrain(panel, backgroundColorWhite,    col+5, row, 1,1, 0,0, 0,100 ); 
                                        O2.constrain(panel, backgroundColorNotDrawn, col+6, row, 1,1, 0,0, 0,100 ); row++;
    O2.constrain(panel, O2.getCorner(), col, row, 1,1, 0,0, 0, 17); row++; //make obvious separation 
    O2.constrain(panel, lineColor0,    col, row,     1,1,    0,0,    0,   17); 
                                        O2.constrain(panel, lineColor,         col+1, row, 4,1, 0,0, 0,100 ); 
                                        O2.constrain(panel, lineColorBlack,    col+5, row, 1,1, 0,0, 0,100 ); 
                                        O2.constrain(panel, lineColorNotDrawn, col+6, row, 1,1, 0,0, 0,100 ); row++;
    O2.constrain(panel, lineType0,     col, row,     1,1,    0,0,    0,   100); 
                                        O2.constrain(panel, lineType,       col+1, row, 6,1, 0,0, 0,100 );row++;
    O2.constrain(panel, lineDashsize0, col, row,  1,1,        0,0,    0,   17); 
                                        O2.constrain(panel, lineDashsize, col+1,row,3,1,0,0, 0, 100); 
                                        O2.constrain(panel, lineDashsizeDefault, col+4, row, 1,1, 0,0, 0,100 ); 
                                        O2.constrain(panel, lineDashsizePlus, col+5, row, 1,1, 0,0, 0,100 ); 
                                        O2.constrain(panel, lineDashsizeMinus, col+6, row, 1,1, 0,0, 0,100 ); row++;
    O2.constrain(panel, lineWidth0,    col, row,     1,1,    0,0,    0,   17); 
                                        O2.constrain(panel, lineWidth,      col+1,row,3,1,0,0, 0, 100); 
                                        O2.constrain(panel, lineWidthDefault, col+4, row, 1,1, 0,0, 0,100 ); 
                                        O2.constrain(panel, lineWidthPlus, col+5, row, 1,1, 0,0, 0,100 ); 
                                        O2.constrain(panel, lineWidthMinus, col+6, row, 1,1, 0,0, 0,100 ); row++;
    O2.constrain(panel, O2.getCorner(), col, row, 1,1, 0,0, 0, 17); row++; //make obvious separation 
    O2.constrain(panel, shapeType0,    col, row,     1,1,    0,0,    0,   17); 
                                        O2.constrain(panel, shapeType,      col+1, row, 6,1, 0,0, 0,100 ); row++;
    O2.constrain(panel, shapeVAlign0,  col, row,     1,1,    0,0,    0,   17); 
                                        O2.constrain(panel, shapeVAlign,    col+1, row, 6,1, 0,0, 0,100 ); row++;
    O2.constrain(panel, shapeHAlign0,  col, row,     1,1,    0,0,    0,   17); 
                                        O2.constrain(panel, shapeHAlign,    col+1, row, 6,1, 0,0, 0,100 ); row++;
    O2.constrain(panel, shapeWidth0,     col, row, 1,1,  0,0, 0, 17); 
                                        O2.constrain(panel, shapeWidth,      col+1,row,3,1,0,0, 0, 100); 
                                        O2.constrain(panel, shapeWidthDefault, col+4, row, 1,1, 0,0, 0,100 ); 
                                        O2.constrain(panel, shapeWidthPlus, col+5, row, 1,1, 0,0, 0,100 ); 
                                        O2.constrain(panel, shapeWidthMinus, col+6, row, 1,1, 0,0, 0,100 ); row++;
    O2.constrain(panel, shapeHeight0,     col, row, 1,1,  0,0, 0,17); 
                                        O2.constrain(panel, shapeHeight,      col+1,row,3,1,0,0, 0, 100); 
                                        O2.constrain(panel, shapeHeightDefault, col+4, row, 1,1, 0,0, 0,100 ); 
                                        O2.constrain(panel, shapeHeightPlus, col+5, row, 1,1, 0,0, 0,100 ); 
                                        O2.constrain(panel, shapeHeightMinus, col+6, row, 1,1, 0,0, 0,100 ); row++;
    O2.constrain(panel, shapeBorder0,     col, row, 1,1,  0,0, 0,17); 
                                        O2.constrain(panel, shapeBorder,      col+1,row,3,1,0,0, 0, 100); 
                                        O2.constrain(panel, shapeBorderDefault, col+4, row, 1,1, 0,0, 0,100 ); 
                                        O2.constrain(panel, shapeBorderPlus, col+5, row, 1,1, 0,0, 0,100 ); 
                                        O2.constrain(panel, shapeBorderMinus, col+6, row, 1,1, 0,0, 0,100 ); row++;
    O2.constrain(panel, shapeAngleLabel,  col, row, 1,1,  0,0, 0,17); 
                                        O2.constrain(panel, shapeAngle,       col+1,row,3,1,0,0, 0, 100); 
                                        O2.constrain(panel, shapeAngle0,        col+4, row, 1,1, 0,0, 0,100 ); 
                                        O2.constrain(panel, shapeAnglePlus,   col+5, row, 1,1, 0,0, 0,100 ); 
                                        O2.constrain(panel, shapeAngleMinus,     col+6, row, 1,1, 0,0, 0,100 ); row++;
    O2.constrain(panel, shapeShadow0,     col, row, 1,1,  0,0, 0,17); 
                                        O2.constrain(panel, shapeShadow,      col+1,row,6,1,0,0, 0, 100);   row++;
    O2.constrain(panel, undoAll,        col,  row, 1,1,  0,0,     0, 17);  
    O2.constrain(panel, close, col+4, row, 3,1, 0,0, 0, 13); row++;
    O2.constrain(panel, O2.getCorner(), col+7, row, 1,1, 0,0, 0, 17); 
    // The first two rows are filled now: the which choice with plus and minus, and below it up,
    // down, copy and delete.
    col = 1;
    row = 1;
    O2.constrain(panel, new O2Label("Which Comment: "), col, row, 1,1, 0,0, 0,17); 
                                        O2.constrain(panel, which,           col+1, row, 4,1, 0,0, 0,100 ); 
                                        O2.constrain(panel, whichPlus,         col+5, row, 1,1, 0,0, 0,100 ); 
                                        O2.constrain(panel, whichMinus,          col+6, row, 1,1, 0,0, 0,100 ); row++; 
    
    O2.constrain(panel, up,         col+1, row, 1,1, 1,0, 0,100 ); 
                                        O2.constrain(panel, down,           col+2, row, 1,1, 1,0, 0,100 ); 
                                        O2.constrain(panel, copy,         col+3, row, 1,1, 1,0, 0,100 ); 
                                        O2.constrain(panel, delete,          col+4, row, 3,1, 0,0, 0,100 );

    packO2BufferedPanel(panel, lineType);
  }
}
