/*
 * A non-modal dialog that shows and edits which drawing groups are visible. Typing in the text
 * field, the All, +, - and Undo All buttons, Enter and mouse presses all go through the public
 * press and set methods. Each of these records itself to the parent's macro and then calls
 * lowSetVisibleGroups, which applies the list to the drawing. The constructor builds the listeners
 * before the widgets that use them, and it collects the groups holding picked objects, which are
 * added to any list other than All. isMethod and processMethod let a macro replay the same public
 * methods by name.
 */
package com.selvinex;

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

/** Show which groups are currently visible, and allow user to change this. */


class PDVisibleGroups extends BufferedResetableDialog {


CoPlot coPlot; 
ResetableDialog  parent;
Drawing  drawing;

O2TextField visibleGroups;
/**
 * Last list written to the text field; changeVisibleGroups compares against it so an unchanged
 * value is not recorded again.
 */
String oVisibleGroups = "";
O2Button undoAll, close, visibleGroupsAll, visibleGroupsPlus, visibleGroupsMinus;

KeyAdapter keyListener;
ActionListener actionListener;
MouseListener mouseListener;
ItemListener itemListener;

/**
 * Set once in the constructor from the picked objects and appended to every explicit list, so
 * picked objects stay visible.
 */
String groupsWithPickedObjects;
/**
 * The visible groups when the dialog opened, which pressUndoAll restores.
 */
String originalGroups;
/**
 * Read once in the constructor, so later edits to the drawing are not reflected; the Minus button
 * uses it when All is visible.
 */
int lastGroupWithObjects;


/** This positions the focus at the first sensible widget to change. */
public void setInitialFocus() {visibleGroups.requestFocus();}


/** Make a button. */
O2Button newButton(String name) {
    // The listeners must already exist when this is called, which is why the constructor assigns
    // them before making any widget.
    O2Button b = new O2Button(name);
    b.addKeyListener(keyListener);
    b.addMouseListener(mouseListener);
    return b;
    }

/** Make a textField. */
O2TextField newTextField(String contents, int size) {
    O2TextField t = new O2TextField(contents, size);
    t.addActionListener(actionListener);
    t.addKeyListener(keyListener);
    t.addMouseListener(mouseListener);
    return t;
    }


public String setVisibleGroups(String list) {
    // The raw list is recorded before the picked groups are appended, so a replay makes the same
    // call and gets the same result.
    addToMacro("setVisibleGroups", String2.quote(list));    
    return lowSetVisibleGroups(list);
    }

private String lowSetVisibleGroups(String list) {
    coPlot.cancelRedraw();
    // A value of "all" is matched after trimming and ignoring case and gets nothing appended. For
    // example, "2,5" becomes "2,5," followed by the picked-groups string.
    if (!list.trim().toUpperCase().equals("ALL")) 
        list += "," + groupsWithPickedObjects;
    drawing.setVisibleGroups(list);
    // The field is refilled from the drawing, so it shows the drawing's own form of the list
    // rather than the typed text.
    oVisibleGroups = drawing.getVisibleGroups();
    visibleGroups.setText(oVisibleGroups);
    coPlot.conditionalRedraw();
    return "";
    }

public String changeVisibleGroups(String newVGroups) {
    // Only updates the field and the macro; the drawing changes when Enter in the field triggers
    // setVisibleGroups.
    visibleGroups.setText(newVGroups);
    if (!newVGroups.equals(oVisibleGroups))
        addToMacro("changeVisibleGroups", String2.quote(newVGroups));
    oVisibleGroups = newVGroups;
    return "";
    }

public String getVisibleGroups() { 
    return visibleGroups.getText(); 
    }

public String pressVisibleGroupsAll() { 
    addToMacro("pressVisibleGroupsAll", ""); 
    return lowSetVisibleGroups("All"); 
    }

public String pressVisibleGroupsPlus() { 
    addToMacro("pressVisibleGroupsPlus", ""); 
    coPlot.cancelRedraw();
    // When All is shown, lvg is -1, so the next group is "0". When the last visible group is 3,
    // the result is "4". The Math.max also turns any value below -1 into a request for "0".
    int lvg = drawing.getVisibleGroups().equals("All")? -1 : Math.max(-1, drawing.getLastVisibleGroup()); 
    lowSetVisibleGroups("" + (lvg + 1));      
    return "";
    }

public String pressVisibleGroupsMinus() { 
    addToMacro("pressVisibleGroupsMinus", ""); 
    coPlot.cancelRedraw();
    // When All is shown and lastGroupWithObjects is 6, lvg is 7 and the result is "6". When the
    // last visible group is 0 or lower, the result stays at "0".
    int lvg = drawing.getVisibleGroups().equals("All") ? lastGroupWithObjects + 1 : drawing.getLastVisibleGroup(); 
    lowSetVisibleGroups(lvg >= 1? "" + (lvg - 1) : "0");      
    return "";
    }

public String pressUndoAll() { 
    addToMacro("pressUndoAll", ""); 
    // Unless the original list was All, the picked groups are appended again here.
    return lowSetVisibleGroups(originalGroups); 
    }

public void lowClose() {
    // Focus returns to the parent before the dialog is closed.
    parent.requestFocus();
    super.lowClose(); 
    }


//**************************** MACRO **************************************

/** Add the command to the macro string. */
public void addToMacro(String methodName, String parameterList) {
    // The prefix lets the parent route a replayed command back to this dialog.
    parent.addToMacro("pdVisibleGroups." + methodName, parameterList);
     }  


/** Is this method recognized?
  * @param methodName
  * @return "" if unknown, "s()" if no parameters, "s(i)" if 1 integer 
         parameter, "s(s)" if 1 String parameter.
  */
public static String isMethod(String methodName) {
    if (methodName.equals("setVisibleGroups")) return "s(s)";
    if (methodName.equals("changeVisibleGroups")) return "s(s)";
    if (methodName.equals("getVisibleGroups")) return "s()";
    if (methodName.equals("pressVisibleGroupsAll")) return "s()";
    if (methodName.equals("pressVisibleGroupsPlus")) return "s()";
    if (methodName.equals("pressVisibleGroupsMinus")) return "s()";
    if (methodName.equals("pressUndoAll")) return "s()";
    if (methodName.equals("pressCloseWindow")) return "s()";
    return "";
    }

/** 
 * Process a method.
 *
 * @param methodName
 * @param parameters
 * @return "" if ok, or an error message
 */
public String processMethod(String methodName, String parameters[]) {
    // A null parameter array counts as zero parameters.
    int nPar = parameters == null? 0 : parameters.length;
    if           (methodName.equals("setVisibleGroups")       && nPar == 1) {             return setVisibleGroups(parameters[0]);
    } else if (  methodName.equals("changeVisibleGroups")       && nPar == 1) {             return changeVisibleGroups(parameters[0]);
    } else if (  methodName.equals("getVisibleGroups")       && nPar == 0) {             return getVisibleGroups();
    } else if (  methodName.equals("pressVisibleGroupsAll")          && nPar == 0) {             return pressVisibleGroupsAll();
    } else if (  methodName.equals("pressVisibleGroupsPlus")         && nPar == 0) {             return pressVisibleGroupsPlus();
    } else if (  methodName.equals("pressVisibleGroupsMinus")        && nPar == 0) {             return pressVisibleGroupsMinus();
    } else if (  methodName.equals("pressUndoAll")          && nPar == 0) {             return pressUndoAll();
    } else if (  methodName.equals("pressCloseWindow")     && nPar == 0) {                  return pressCloseWindow();
    } else {  
      // Reached when the name is unknown or when the parameter count does not match the method.
      return Translate.MethodNotRecognized + methodName + " with " + nPar + " parameters.";  
      }        
    } 


/** 
 * This creates the Visible Groups dialog.
 *
 * @param tCoPlot the CoPlot that requested this dialog
 * @param tParent the dialog that receives the macro commands
 */
PDVisibleGroups(CoPlot tCoPlot, ResetableDialog tParent) {
    super(tCoPlot, "Visible Groups", false);
    coPlot = tCoPlot;
    parent = tParent;
    drawing = coPlot.drawing;
    // Redraws are held off while the visible groups are being changed.
    coPlot.cancelRedraw(); //since visible groups in flux

    lastGroupWithObjects = drawing.getLastGroupWithObjects();    

    setResizable(false);
    setLayout(new GridBagLayout());


    //KeyListener    
    keyListener = new KeyAdapter() {
        // Escape closes the dialog. Enter on a focused button acts like pressing that button. Any
        // other key is offered to the macro key handler and consumed if that handler takes it.
        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE) { 
                pressCloseWindow(); 
                e.consume(); 
            } else if (e.getKeyCode() == KeyEvent.VK_ENTER) { 
                Object source = e.getSource();
                if (       source == undoAll)   pressUndoAll();
                else if (source == visibleGroupsAll) pressVisibleGroupsAll();
                else if (source == visibleGroupsPlus) pressVisibleGroupsPlus();
                else if (source == visibleGroupsMinus) pressVisibleGroupsMinus();
                else if (source == close)       pressCloseWindow();
            } else if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) {
                e.consume();
                }     
            }
        };

    //ActionListener    
    actionListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            // Enter in the text field applies the typed list and records it.
            if (e.getSource() == visibleGroups) setVisibleGroups(getVisibleGroups());
            }
        };

    //MouseListener    
    mouseListener = new MouseAdapter() {
        // Buttons act on mouse press rather than on click, and the event is then consumed.
        public void mousePressed(MouseEvent e) {
            Object source = e.getSource();
            if (source instanceof O2Button) {
                if (              source == undoAll)   pressUndoAll();
                else if (         source == visibleGroupsAll) pressVisibleGroupsAll();
                else if (         source == visibleGroupsPlus) pressVisibleGroupsPlus();
                else if (         source == visibleGroupsMinus) pressVisibleGroupsMinus();
                else if (         source == close)       pressCloseWindow();
                e.consume();
                }
            }           
        public void mouseEntered(MouseEvent e) {
            Object source = e.getSource();
            PTranslate p = coPlot.pTranslate;
            // Hovering over a widget shows its help text in the status line; leaving any widget
            // clears the line.
            if (              source == visibleGroups)    coPlot.setStatusLine(p.visibleGroups());
            else if (         source == undoAll)       coPlot.setStatusLine(p.undoDialog()); 
            else if (         source == visibleGroupsAll)    coPlot.setStatusLine(p.visibleGroupsAll()); 
            else if (         source == visibleGroupsPlus)    coPlot.setStatusLine(p.visibleGroupsPlus());
            else if (         source == visibleGroupsMinus)    coPlot.setStatusLine(p.visibleGroupsMinus());
            else if (         source == close)         coPlot.setStatusLine(p.close()); 
            }
        public void mouseExited(MouseEvent e) {
            coPlot.setStatusLine(" ");
            }
        };
    

    //***make the widgets exist
    coPlot.cancelRedraw(); //since visible groups in flux

    //find groups with picked objects
    ArrayBoolean bits = new ArrayBoolean();
    // One flag per group number, sized for groups 0 through 65535, all starting false.
    bits.setSizeAndValue(65536, false); 
    int n = drawing.getSize();
    for (int i = 0; i < n; i++) {
        // Loads the picked and group fields of the drawing for object i, which are read right
        // after this call.
        drawing.getBasicInfo(i);
        if (drawing.picked)
            bits.set(drawing.group, true);
        }
    // The string built from the flags that are set, holding each group with at least one picked
    // object once.
    groupsWithPickedObjects = bits.bitsToString();

    // The message quotes the picked-groups string, or uses the none text when no object is picked.
    O2Panel   pMessage = O2.multiLineLabel(
         coPlot.pTranslate.visibleGroupsMessage1() +
         (groupsWithPickedObjects.length() == 0? coPlot.pTranslate.visibleGroupsNone() : 
             "\"" + String2.copy(groupsWithPickedObjects, 0, 45) + "\"") +
         coPlot.pTranslate.visibleGroupsMessage2(),              
        0, false,
        coPlot.getScreenFontSize());
    O2Label   visibleGroupsLabel = new O2Label("Visible Groups: ");
    // The visible groups are captured before the field is filled, so that Undo All has a value to
    // restore.
    originalGroups = drawing.getVisibleGroups();
    visibleGroups    = newTextField(originalGroups, 15);
    visibleGroupsAll = newButton("All");
    visibleGroupsPlus= newButton("+");
    visibleGroupsMinus= newButton(" - ");
    undoAll       = newButton("Undo All"); 
    close         = newButton("Close"); 


    //WindowListener
    addWindowListener(
        new WindowAdapter() {
            // Closing from the window frame takes the same path as the Close button and Escape.
            public void windowClosing(WindowEvent e) {  pressCloseWindow(); }
            });
            

    //**** layout
    int y = 0;
    // The content spans grid columns 1 through 5, with corner widgets at column 0 and column 6
    // framing the grid.
    int left = 1, right = 5; 
    
                  O2.constrain(this, O2.getCorner(), 0,   y, 1, 1, 0, 0, 0, 17); 
    y++;          O2.constrain(this, pMessage,  left,     y, right - left + 1, 1, 0, 0, 0, 17); 

    y++;          O2.constrain(this, visibleGroupsLabel,    left, y, 1, 1, 0,0, 0,  17); 
    // tLeft advances one column for each widget, placing the field and the three buttons side by
    // side on this row.
    int tLeft;    O2.constrain(this, visibleGroups,         tLeft=left+1, y, 1, 1, 1, 0,0, 100); 
                  O2.constrain(this, visibleGroupsAll,      tLeft+=1, y, 1, 1, 0, 0,0, 100); 
                  O2.constrain(this, visibleGroupsPlus,     tLeft+=1, y, 1, 1, 0, 0,0, 100); 
                  O2.constrain(this, visibleGroupsMinus,     tLeft+=1, y, 1, 1, 0, 0,0, 100); 

    y++;          O2.constrain(this, O2.getCorner(), 0,  y, 1, 1, 0, 0,0, 17); 
    y++;          O2.constrain(this, undoAll, left,      y, 1, 1, 0, 0,0, 17); 
                  // Close spans the remaining four columns of the bottom row, next to Undo All.
                  O2.constrain(this, close,   left + 1,  y, 4, 1, 0, 0, 0, 13); 
    y++;          O2.constrain(this, O2.getCorner(),  right + 1, y, 1, 1, 0, 0,0, 17); 

    //show it
    O2Window.pack(this); 

    } //end PDVisibleGroups'constructor



} // end class PDVisibleGroups
