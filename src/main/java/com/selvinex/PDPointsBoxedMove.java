/*
 * Runs a non-resizable dialog that moves every point of the visible drawing objects that lies
 * inside a rectangle by the offset from a base mark to a tip mark, and keeps multi-level undo.
 * Four marks live in the plot's shared markedX and markedY lists, in the order box corner 1, box
 * corner 2, base and tip. Text fields, +/- buttons and mouse drags all reach the lowSet methods,
 * which format the value, show it and move the matching mark. The public set, change and press
 * methods first record themselves in the plot's macro, and processMethod and isMethod let a macro
 * replay them by name. pressOK stacks the old marks and the index of every moved point, so
 * pressUndo can pop one level at a time and shift those points back.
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

/**
 * Holds the state of one open dialog, which edits the drawing of the plot passed to the
 * constructor.
 */
class PDPointsBoxedMove  extends BufferedResetableDialog {

        /**
         * Supplies the drawing, the shared marks, macro recording, status line and redraw control.
         */
        CoPlot        coPlot;
        Drawing       drawing;
        /**
         * The same array as drawing.points; pressOK and pressUndo read and edit it right after
         * drawing.storageToAtt loads an object, then drawing.attToStorage writes it back.
         */
        ArrayDouble       points;
        /**
         * Shared with coPlot: index 0 and 1 are the box corners, 2 is the base and 3 is the tip;
         * pressOK takes the box and the shift from these marks, not from the text fields.
         */
        ArrayDouble       markedX, markedY;

        //undo info
        ArrayInt          objectN = new ArrayInt(); //for undo
        /**
         * Parallel to objectN: entry k is the point number (pair index, not array index) that
         * pressOK moved within object objectN[k].
         */
        ArrayInt          pointN  = new ArrayInt();
        /**
         * Used as a stack; its size is the number of undo levels shown on the Undo button.
         */
        ArrayInt          startsAt = new ArrayInt(); //for undo pop, index in objectN, pointN for beginning for each level (the top)
        /**
         * Holds 8 values per undo level, so level n's block begins at index n*8; pressUndo reads
         * by that offset and then pops the block from the end.
         */
        ArrayDouble       where8 = new ArrayDouble(); //0,1=box1X,Y  2,3=box2X,Y  4,5=baseX,Y  6,7=tipX,Y

        /**
         * Each field's text is replaced with the formatted value on every lowSet call.
         */
        O2TextField    boxX1,  boxY1,  boxX2,  boxY2,  baseX,  baseY,  tipX,  tipY;
        /**
         * Last accepted formatted text of each field: change methods compare against it to skip
         * recording an unchanged value, and lowSet methods fall back to it when the parsed value
         * is over 1E295. Each one is empty only until the constructor copies its field's first
         * text.
         */
        String         oBoxX1="", oBoxY1="", oBoxX2="", oBoxY2="", oBaseX="", oBaseY="", oTipX="", oTipY="";

        /**
         * Sixteen +/- buttons, one pair per coordinate, step a value by the drawing's grid size;
         * ok applies the move, undo reverses one level and close shuts the dialog.
         */
        O2Button  
                 boxX1Plus,  boxX1Minus,  boxY1Plus,  boxY1Minus,  boxX2Plus,  boxX2Minus,  
                 boxY2Plus,  boxY2Minus,  baseXPlus,  baseXMinus,  baseYPlus,  baseYMinus,  
                 tipXPlus,   tipXMinus,   tipYPlus,   tipYMinus,   ok, undo, close;
        /**
         * Show tip minus base in x and y, the shift that pressOK will apply; refreshed by resetDX
         * and resetDY whenever a base or tip coordinate is set.
         */
        O2Label   dx,  dy;

        /**
         * Null until openPDragMouse runs, and every lowSet method calls it, so no lowSet method
         * may run before that.
         */
        PDragMouse     pDragMouse;

        /**
         * Built in the constructor before any field or button, because newTextField and newButton
         * attach these listeners when each component is created.
         */
        KeyAdapter     keyListener;
        ActionListener actionListener;
        MouseListener  mouseListener;

    /**
     * With focus on OK, pressing Enter reaches keyListener with ok as the source and runs pressOK.
     */
    public void setInitialFocus() {ok.requestFocus(); }

    /**
     * Every field gets actionListener, so Enter applies its text, and keyListener for Escape and
     * macro keys; both listeners must already exist when this runs.
     */
    O2TextField newTextField(String s, int textFieldSize) {
        O2TextField tf = new O2TextField(s, textFieldSize);
        tf.addActionListener(actionListener);
        tf.addKeyListener(keyListener);
        return tf;
    }

    /**
     * Buttons get mouseListener, which acts on press, and keyListener, which maps Enter on the
     * button to the same action.
     */
    O2Button newButton(String s) {
        O2Button b = new O2Button(s);
        b.addKeyListener(keyListener); //set up keyboard
        b.addMouseListener(mouseListener); //to look for click
        return b;
    }



    /**
     * Refills the shared marks from the text fields in the order box 1, box 2, base, tip, so a
     * mark's index matches the which value in changeTo and the first argument of lowMovePoint.
     * Clearing first leaves exactly four marks even if the lists held earlier ones.
     */
    void openPDragMouse() {
        markedX.clear();
        markedY.clear();
        markedX.add(String2.toDouble(getBoxX1()));
        markedY.add(String2.toDouble(getBoxY1()));
        markedX.add(String2.toDouble(getBoxX2()));
        markedY.add(String2.toDouble(getBoxY2()));
        markedX.add(String2.toDouble(getBaseX()));
        markedY.add(String2.toDouble(getBaseY()));
        markedX.add(String2.toDouble(getTipX()));
        markedY.add(String2.toDouble(getTipY()));
        // Dragging a mark calls the setters, so drags update the fields and are recorded in the
        // macro. A which value outside 0..3 is ignored.
        pDragMouse = new PDragMouse(coPlot, 3, new ListenerID2() {
            // Each drag update calls two setters and so records two macro steps; the X setter
            // moves the mark with the old Y, then the Y setter moves it with the new X.
            public void changeTo(int which, double newX, double newY) {
                if        (which == 0) {setBoxX1( String2.gen(newX, 9, 0)); setBoxY1(String2.gen(newY, 9, 0));
                } else if (which == 1) {setBoxX2( String2.gen(newX, 9, 0)); setBoxY2(String2.gen(newY, 9, 0));
                } else if (which == 2) {setBaseX( String2.gen(newX, 9, 0)); setBaseY(String2.gen(newY, 9, 0));
                } else if (which == 3) {setTipX(  String2.gen(newX, 9, 0)); setTipY( String2.gen(newY, 9, 0));
                }
            }});
    }


        //these are like code at bottom, but for recording in the macro the specific actions
        //BoxX1
        public String setBoxX1(      String s) {addToMacro("setBoxX1",      String2.quote(s));return lowSetBoxX1(s);}    
        /**
         * Records only when the text differs from the last accepted value, but always applies it;
         * setBoxX1 above records on every call.
         */
        public String changeBoxX1(      String s){if (!s.equals(oBoxX1))  addToMacro("changeBoxX1",  String2.quote(s));return lowSetBoxX1(s);}  
        /**
         * Does the work for every BoxX1 entry point without recording: parses s, swaps a value
         * above 1E295 for the last accepted one, stores the formatted result as the new accepted
         * value, shows it, and moves mark 0 to it with the last accepted Y1. Example: with oBoxY1
         * at 5, lowSetBoxX1 of 3 moves mark 0 to (3, 5). Always returns an empty string.
         */
        public String lowSetBoxX1(      String s) {double d = String2.toDouble(s);if (d > 1E295)       d = String2.toDouble(oBoxX1); oBoxX1 = String2.gen(d, 9, 0);      boxX1.setText(oBoxX1);      pDragMouse.lowMovePoint(0, d,                      String2.toDouble(oBoxY1)); return "";}  
        public String getBoxX1()                {return boxX1.getText();}                    
        /**
         * Steps X1 up through String2.biggerDouble, given 1E300, the drawing's grid size and the
         * current text, then applies the result via lowSetBoxX1; the macro records the press, not
         * the resulting value, so a replay steps from whatever X1 is then.
         */
        public String pressBoxX1Plus()  {addToMacro("pressBoxX1Plus",  "");return lowSetBoxX1(String2.biggerDouble( 1E300, drawing.getGridSize(), getBoxX1()));}  
        /**
         * The minus buttons use String2.smallerDouble with the same arguments.
         */
        public String pressBoxX1Minus() {addToMacro("pressBoxX1Minus", "");return lowSetBoxX1(String2.smallerDouble(1E300, drawing.getGridSize(), getBoxX1()));}  
        //BoxY1
        public String setBoxY1(      String s) {addToMacro("setBoxY1",      String2.quote(s));return lowSetBoxY1(s);}    
        public String changeBoxY1(      String s){if (!s.equals(oBoxY1))  addToMacro("changeBoxY1",  String2.quote(s));return lowSetBoxY1(s);}  
        /**
         * Mirrors lowSetBoxX1 for Y: mark 0 keeps the last accepted X1 and takes the new Y.
         */
        public String lowSetBoxY1(      String s) {double d = String2.toDouble(s);if (d > 1E295) d = String2.toDouble(oBoxY1); oBoxY1 = String2.gen(d, 9, 0);                              boxY1.setText(oBoxY1);      pDragMouse.lowMovePoint(0, String2.toDouble(oBoxX1), d);        return "";}  
        public String getBoxY1()                {return boxY1.getText();}     
        public String pressBoxY1Plus()  {addToMacro("pressBoxY1Plus",  "");return lowSetBoxY1(String2.biggerDouble( 1E300, drawing.getGridSize(), getBoxY1()));}  
        public String pressBoxY1Minus() {addToMacro("pressBoxY1Minus", "");return lowSetBoxY1(String2.smallerDouble(1E300, drawing.getGridSize(), getBoxY1()));}  
        //BoxX2
        public String setBoxX2(      String s) {addToMacro("setBoxX2",      String2.quote(s));return lowSetBoxX2(s);}    
        public String changeBoxX2(      String s){if (!s.equals(oBoxX2))  addToMacro("changeBoxX2",  String2.quote(s));return lowSetBoxX2(s);}  
        /**
         * Works like lowSetBoxX1 but moves mark 1, the second box corner; the two corners may be
         * given in either order, since pressOK takes their min and max.
         */
        public String lowSetBoxX2(      String s) {double d = String2.toDouble(s);if (d > 1E295)        d = String2.toDouble(oBoxX2); oBoxX2 = String2.gen(d, 9, 0);      boxX2.setText(oBoxX2);      pDragMouse.lowMovePoint(1, d,                      String2.toDouble(oBoxY2)); return "";}  
        public String getBoxX2()                {return boxX2.getText();}                    
        public String pressBoxX2Plus()  {addToMacro("pressBoxX2Plus",  "");return lowSetBoxX2(String2.biggerDouble( 1E300, drawing.getGridSize(), getBoxX2()));}  
        public String pressBoxX2Minus() {addToMacro("pressBoxX2Minus", "");return lowSetBoxX2(String2.smallerDouble(1E300, drawing.getGridSize(), getBoxX2()));}  
        //BoxY2
        public String setBoxY2(      String s) {addToMacro("setBoxY2",      String2.quote(s));return lowSetBoxY2(s);}    
        public String changeBoxY2(      String s){if (!s.equals(oBoxY2))  addToMacro("changeBoxY2",  String2.quote(s));return lowSetBoxY2(s);}  
        /**
         * Mark 1 keeps the last accepted X2 and takes the new Y.
         */
        public String lowSetBoxY2(      String s) {double d = String2.toDouble(s);if (d > 1E295)        d = String2.toDouble(oBoxY2); oBoxY2 = String2.gen(d, 9, 0);      boxY2.setText(oBoxY2);      pDragMouse.lowMovePoint(1, String2.toDouble(oBoxX2), d); return "";}  
        public String getBoxY2()                {return boxY2.getText();}                  
        public String pressBoxY2Plus()  {addToMacro("pressBoxY2Plus",  "");return lowSetBoxY2(String2.biggerDouble( 1E300, drawing.getGridSize(), getBoxY2()));}  
        public String pressBoxY2Minus() {addToMacro("pressBoxY2Minus", "");return lowSetBoxY2(String2.smallerDouble(1E300, drawing.getGridSize(), getBoxY2()));}  
        //BaseX
        public String setBaseX(      String s) {addToMacro("setBaseX",      String2.quote(s));return lowSetBaseX(s);}    
        public String changeBaseX(      String s){if (!s.equals(oBaseX))  addToMacro("changeBaseX",  String2.quote(s));return lowSetBaseX(s);}  
        /**
         * Moves mark 2; the field is set before resetDX runs because resetDX reads the new text
         * back from the fields.
         */
        public String lowSetBaseX(      String s) {double d = String2.toDouble(s);if (d > 1E295)        d = String2.toDouble(oBaseX); oBaseX = String2.gen(d, 9, 0);      baseX.setText(oBaseX);      resetDX(); pDragMouse.lowMovePoint(2, d,                      String2.toDouble(oBaseY));  return "";}  
        public String getBaseX()                {return baseX.getText();}                    
        public String pressBaseXPlus()  {addToMacro("pressBaseXPlus",  "");return lowSetBaseX(String2.biggerDouble( 1E300, drawing.getGridSize(), getBaseX()));}
        public String pressBaseXMinus() {addToMacro("pressBaseXMinus", "");return lowSetBaseX(String2.smallerDouble(1E300, drawing.getGridSize(), getBaseX()));}
        //BaseY
        public String setBaseY(      String s) {addToMacro("setBaseY",      String2.quote(s));return lowSetBaseY(s);}    
        public String changeBaseY(      String s){if (!s.equals(oBaseY))  addToMacro("changeBaseY",  String2.quote(s));return lowSetBaseY(s);}  
        /**
         * Like lowSetBaseX but updates dy; for example, base Y 2 with tip Y 6 shows 4 as the
         * tip-base Y.
         */
        public String lowSetBaseY(      String s) {double d = String2.toDouble(s);if (d > 1E295)        d = String2.toDouble(oBaseY); oBaseY = String2.gen(d, 9, 0);      baseY.setText(oBaseY);      resetDY(); pDragMouse.lowMovePoint(2, String2.toDouble(oBaseX), d); return "";}  
        public String getBaseY()                {return baseY.getText();}                  
        public String pressBaseYPlus()  {addToMacro("pressBaseYPlus",  "");return lowSetBaseY(String2.biggerDouble( 1E300, drawing.getGridSize(), getBaseY()));}  
        public String pressBaseYMinus() {addToMacro("pressBaseYMinus", "");return lowSetBaseY(String2.smallerDouble(1E300, drawing.getGridSize(), getBaseY()));}  
        //TipX
        public String setTipX(      String s) {addToMacro("setTipX",      String2.quote(s));return lowSetTipX(s);}    
        public String changeTipX(      String s){if (!s.equals(oTipX))   addToMacro("changeTipX",   String2.quote(s));return lowSetTipX(s);}  
        /**
         * Moves mark 3 and refreshes dx; the same 1E295 fallback applies, to oTipX.
         */
        public String lowSetTipX(      String s) {double d = String2.toDouble(s);if (d > 1E295)        d = String2.toDouble(oTipX); oTipX = String2.gen(d, 9, 0);      tipX.setText(oTipX);      resetDX(); pDragMouse.lowMovePoint(3, d,                      String2.toDouble(oTipY));  return "";}  
        public String getTipX()                 {return tipX.getText();}                     
        public String pressTipXPlus()   {addToMacro("pressTipXPlus",  "");return lowSetTipX(String2.biggerDouble( 1E300, drawing.getGridSize(), getTipX()));}
        public String pressTipXMinus()  {addToMacro("pressTipXMinus", "");return lowSetTipX(String2.smallerDouble(1E300, drawing.getGridSize(), getTipX()));}
        //TipY
        public String setTipY(      String s) {addToMacro("setTipY",      String2.quote(s));return lowSetTipY(s);}    
        public String changeTipY(      String s){if (!s.equals(oTipY))   addToMacro("changeTipY",   String2.quote(s));return lowSetTipY(s);}  
        /**
         * Mark 3 keeps the last accepted tip X and takes the new Y, then dy is refreshed.
         */
        public String lowSetTipY(      String s) {double d = String2.toDouble(s);if (d > 1E295)        d = String2.toDouble(oTipY); oTipY = String2.gen(d, 9, 0);      tipY.setText(oTipY);      resetDY(); pDragMouse.lowMovePoint(3, String2.toDouble(oTipX), d);  return "";}  
        public String getTipY()                 {return tipY.getText();}                   
        public String pressTipYPlus()   {addToMacro("pressTipYPlus",  "");return lowSetTipY(String2.biggerDouble( 1E300, drawing.getGridSize(), getTipY()));}  
        public String pressTipYMinus()  {addToMacro("pressTipYMinus", "");return lowSetTipY(String2.smallerDouble(1E300, drawing.getGridSize(), getTipY()));}  

        /**
         * Shows tipX minus baseX from the current field text, computed with Math2.subtract; for
         * example, base 2 and tip 5 give 3.
         */
        private void resetDX() {dx.setText(String2.gen(Math2.subtract(String2.toDouble(getTipX()),  String2.toDouble(getBaseX())), 9, 0));}
        private void resetDY() {dy.setText(String2.gen(Math2.subtract(String2.toDouble(getTipY()),  String2.toDouble(getBaseY())), 9, 0));}
        
        
        /**
         * Moves every point of each visible object that lies inside the marked box, edges
         * included, by tip minus base. It then slides all four marks and fields by the same
         * amount, so the next OK repeats the move from the new position. Example: box
         * (0,0)-(10,10), base (2,2) and tip (5,6) give a shift of (3,4); point (4,4) goes to
         * (7,8), point (11,4) stays, and the box becomes (3,4)-(13,14), the base (5,6) and the tip
         * (8,10).
         */
        public String pressOK() {
            addToMacro("pressOK", "");

            // Paired with conditionalRedraw at the end, around all the field, mark and point
            // updates below.
            coPlot.cancelRedraw();

            //note last match marks
            //different from what box1 and box2 are set to later 
            double minX = Math.min(markedX.get(0), markedX.get(1));
            // Min and max let the corners be any opposite pair; corners (10,0) and (0,10) still
            // give x and y ranges of 0..10.
            double maxX = Math.max(markedX.get(0), markedX.get(1));
            double minY = Math.min(markedY.get(0), markedY.get(1));
            double maxY = Math.max(markedY.get(0), markedY.get(1));

            //how much move
            double dx = markedX.get(3) - markedX.get(2); //tipX - baseX
            double dy = markedY.get(3) - markedY.get(2);

            //record old values for undo
            for (int i = 0; i < 4; i++) {where8.add(markedX.get(i)); where8.add(markedY.get(i));} //doesn't include dx dy
   
            //move the box to reflect the most recent move
            lowSetBoxX1(String2.gen(markedX.get(0) + dx, 9, 0));
            // The lowSet calls here are not recorded, because replaying pressOK redoes them; each
            // Y setter runs after its X setter, so each mark's last lowMovePoint call carries both
            // new coordinates.
            lowSetBoxY1(String2.gen(markedY.get(0) + dy, 9, 0));
            lowSetBoxX2(String2.gen(markedX.get(1) + dx, 9, 0));
            lowSetBoxY2(String2.gen(markedY.get(1) + dy, 9, 0));
            lowSetBaseX(String2.gen(markedX.get(2) + dx, 9, 0));
            lowSetBaseY(String2.gen(markedY.get(2) + dy, 9, 0));
            lowSetTipX( String2.gen(markedX.get(3) + dx, 9, 0));
            lowSetTipY( String2.gen(markedY.get(3) + dy, 9, 0));

            //for undo, mark where this level starts
            startsAt.add(objectN.getSize());

            //look at all objects
            int tn = drawing.getSize();
            // Objects are visited in ascending order, and the points within each also ascend, so
            // each object's undo entries are contiguous and pressUndo can load and store each
            // object once.
            for (int i = 0; i < tn; i++) {
                //get the objects's info from storage
                drawing.storageToAtt(i);
                // An object whose group is hidden is not moved and adds no undo entries.
                if (!drawing.isGroupVisible(drawing.group)) {
                    continue;
                }
                boolean changed = false;

                //see if points are in box and move them, keeping a record for undo
                int size2 = points.getSize() / 2;
                // points holds x,y pairs, so j counts points and j2 is the array index of x; size2
                // halves the length with integer division, so an unpaired last value is skipped.
                for (int j = 0, j2 = 0; j < size2; j++, j2 += 2) {
                    double x = points.get(j2);
                    double y = points.get(j2 + 1);
                    // The test is inclusive, so a point lying exactly on an edge is moved.
                    if (x >= minX && x <= maxX && y >= minY && y <= maxY) {
                        //it's in the box
                        objectN.add(i);
                        // The pair index is stored rather than j2; pressUndo doubles it back to
                        // the array index.
                        pointN.add(j);
                        points.set(j2,     x + dx);
                        points.set(j2 + 1, y + dy);
                        changed = true;
                    }
                }

                //if changed, save object's info  to storage
                if (changed)
                    drawing.attToStorage(i);
            }

            // A level is pushed even when no point was inside the box, so undoing such a level
            // only restores the marks.
            resetUndo();
            coPlot.conditionalRedraw();
            return "";
        }

        /**
         * Reverses the most recent OK level: restores the four marks and fields from that level's
         * saved values and shifts the recorded points back by the same tip minus base. The press
         * is recorded in the macro even when there is nothing to undo.
         */
        public String pressUndo() {
            addToMacro("pressUndo", "");

            //is there anything to undo?
            if (startsAt.getSize() == 0) return "";

            coPlot.cancelRedraw();

            //get the level
            int level = startsAt.pop();
            // After the pop, the remaining level count times 8 is where this level's saved marks
            // start; with three levels, popping leaves 2, so the block is at where8 indices
            // 16..23.
            int offset = startsAt.getSize()*8;

            //read info; ignore box info
            double dX = where8.get(offset + 6)  - where8.get(offset + 4);
            // Both shifts are read by offset while the block is still in place, because the pops
            // below remove it.
            double dY = where8.get(offset + 7)  - where8.get(offset + 5);
            // Values come off the end in reverse of the order pressOK added them: tip Y first, box
            // X1 last.
            lowSetTipY( String2.gen(where8.pop(), 9, 0));
            lowSetTipX( String2.gen(where8.pop(), 9, 0));
            lowSetBaseY(String2.gen(where8.pop(), 9, 0));
            lowSetBaseX(String2.gen(where8.pop(), 9, 0));
            lowSetBoxY2(String2.gen(where8.pop(), 9, 0));
            lowSetBoxX2(String2.gen(where8.pop(), 9, 0));
            lowSetBoxY1(String2.gen(where8.pop(), 9, 0));
            lowSetBoxX1(String2.gen(where8.pop(), 9, 0));
            
            //get points at level and onward
            int oldObject = -1;
            // Pops entries back to the level's start, newest first; an object is loaded when its
            // first entry appears and stored when a different object appears or the loop ends.
            while (objectN.getSize() > level) {
                int object = objectN.pop();
                int point  = pointN.pop();
                if (object != oldObject) {
                    //a new object
                    if (oldObject != -1) drawing.attToStorage(oldObject); //store the object we were working on
                    drawing.storageToAtt(object); //new object
                    oldObject = object;
                }

                // Points are shifted back by subtracting the shift, not restored from saved
                // coordinates.
                int index = point * 2;
                points.set(index,     points.get(index)     - dX);
                points.set(index + 1, points.get(index + 1) - dY);
            }
            // Stores the last object handled; skipped when the level moved no points.
            if (oldObject != -1) drawing.attToStorage(oldObject);

            resetUndo();
            coPlot.conditionalRedraw();
            return "";
        }

        /**
         * Disables Undo when no level is stored and shows the level count, for example "Undo #2"
         * after two OKs.
         */
        void resetUndo() {
            undo.setEnabled(startsAt.getSize() > 0);
            undo.setLabel(new StringBuffer("Undo #").append(startsAt.getSize()).toString());
        }
        
        /**
         * Clears the status line and releases the drag handler, if it was opened, before the
         * plot's marking is taken down and the parent closes the dialog.
         */
        public void lowClose() {
            coPlot.setStatusLine(" ");
            if (pDragMouse != null) pDragMouse.close();
            coPlot.deinitializeMarkAll();
            super.lowClose();
        }

        /**
         * Each recorded step is the command with the prefix "pdPointsBoxMove." plus its parameter
         * text; setters pass their value through String2.quote first.
         */
        public void addToMacro(String command, String parameters) {
            coPlot.addToMacro("pdPointsBoxMove." + command, parameters);
        }

        /**
         * Reports the signature of each command that processMethod accepts: "s(s)" for one string
         * parameter, "s()" for none, and an empty string for any other name. Being static, it can
         * be asked without a dialog, and it lists the same names that processMethod dispatches.
         */
        public static String isMethod(String method) {
            if (method.equals("setBoxX1"))      return "s(s)";
            if (method.equals("changeBoxX1"))   return "s(s)";
            if (method.equals("getBoxX1"))      return "s()";
            if (method.equals("pressBoxX1Plus"))   return "s()";
            if (method.equals("pressBoxX1Minus"))   return "s()";
            if (method.equals("setBoxY1"))    return "s(s)";
            if (method.equals("changeBoxY1"))   return "s(s)";
            if (method.equals("getBoxY1"))      return "s()";
            if (method.equals("pressBoxY1Plus"))   return "s()";
            if (method.equals("pressBoxY1Minus"))   return "s()";
            if (method.equals("setBoxX2"))      return "s(s)";
            if (method.equals("changeBoxX2"))   return "s(s)";
            if (method.equals("getBoxX2"))      return "s()";
            if (method.equals("pressBoxX2Plus"))   return "s()";
            if (method.equals("pressBoxX2Minus"))   return "s()";
            if (method.equals("setBoxY2"))    return "s(s)";
            if (method.equals("changeBoxY2"))   return "s(s)";
            if (method.equals("getBoxY2"))      return "s()";
            if (method.equals("pressBoxY2Plus"))   return "s()";
            if (method.equals("pressBoxY2Minus"))   return "s()";
            if (method.equals("setBaseX"))      return "s(s)";
            if (method.equals("changeBaseX"))   return "s(s)";
            if (method.equals("getBaseX"))      return "s()";
            if (method.equals("pressBaseXPlus"))   return "s()";
            if (method.equals("pressBaseXMinus"))   return "s()";
            if (method.equals("setBaseY"))    return "s(s)";
            if (method.equals("changeBaseY"))   return "s(s)";
            if (method.equals("getBaseY"))      return "s()";
            if (method.equals("pressBaseYPlus"))   return "s()";
            if (method.equals("pressBaseYMinus"))   return "s()";
            if (method.equals("setTipX"))   return "s(s)";
            if (method.equals("changeTipX"))   return "s(s)";
            if (method.equals("getTipX"))      return "s()";
            if (method.equals("pressTipXPlus"))   return "s()";
            if (method.equals("pressTipXMinus"))   return "s()";
            if (method.equals("setTipY"))      return "s(s)";
            if (method.equals("changeTipY"))      return "s(s)";
            if (method.equals("getTipY"))      return "s()";
            if (method.equals("pressTipYPlus"))   return "s()";
            if (method.equals("pressTipYMinus"))   return "s()";
            if (method.equals("pressOK"))   return "s()";
            if (method.equals("pressUndo"))   return "s()";
            // pressCloseWindow is inherited from the parent dialog class.
            if (method.equals("pressCloseWindow"))   return "s()";
            return "";
        }

        /**
         * Runs a command by name only when its parameter count matches, with a null array counting
         * as zero. Anything else returns an error string; setTipX with two parameters gives
         * Translate.MethodNotRecognized followed by "setTipX with 2 parameters." Replayed steps go
         * through the public methods, so they are recorded again like user actions.
         */
        public String processMethod(String command, String[] paramArray) {
            int np = paramArray == null? 0 : paramArray.length;
            if (command.equals("setBoxX1") && np == 1)      return setBoxX1(paramArray[0]);
            if (command.equals("changeBoxX1") && np == 1)   return changeBoxX1(paramArray[0]);
            if (command.equals("getBoxX1") && np == 0)      return getBoxX1();
            if (command.equals("pressBoxX1Plus") && np == 0)   return pressBoxX1Plus();
            if (command.equals("pressBoxX1Minus") && np == 0)   return pressBoxX1Minus();
            if (command.equals("setBoxY1") && np == 1)    return setBoxY1(paramArray[0]);
            if (command.equals("changeBoxY1") && np == 1)   return changeBoxY1(paramArray[0]);
            if (command.equals("getBoxY1") && np == 0)      return getBoxY1();
            if (command.equals("pressBoxY1Plus") && np == 0)   return pressBoxY1Plus();
            if (command.equals("pressBoxY1Minus") && np == 0)   return pressBoxY1Minus();
            if (command.equals("setBoxX2") && np == 1)      return setBoxX2(paramArray[0]);
            if (command.equals("changeBoxX2") && np == 1)   return changeBoxX2(paramArray[0]);
            if (command.equals("getBoxX2") && np == 0)      return getBoxX2();
            if (command.equals("pressBoxX2Plus") && np == 0)   return pressBoxX2Plus();
            if (command.equals("pressBoxX2Minus") && np == 0)   return pressBoxX2Minus();
            if (command.equals("setBoxY2") && np == 1)    return setBoxY2(paramArray[0]);
            if (command.equals("changeBoxY2") && np == 1)   return changeBoxY2(paramArray[0]);
            if (command.equals("getBoxY2") && np == 0)      return getBoxY2();
            if (command.equals("pressBoxY2Plus") && np == 0)   return pressBoxY2Plus();
            if (command.equals("pressBoxY2Minus") && np == 0)   return pressBoxY2Minus();
            if (command.equals("setBaseX") && np == 1)      return setBaseX(paramArray[0]);
            if (command.equals("changeBaseX") && np == 1)   return changeBaseX(paramArray[0]);
            if (command.equals("getBaseX") && np == 0)      return getBaseX();
            if (command.equals("pressBaseXPlus") && np == 0)   return pressBaseXPlus();
            if (command.equals("pressBaseXMinus") && np == 0)   return pressBaseXMinus();
            if (command.equals("setBaseY") && np == 1)      return setBaseY(paramArray[0]);
            if (command.equals("changeBaseY") && np == 1)   return changeBaseY(paramArray[0]);
            if (command.equals("getBaseY") && np == 0)      return getBaseY();
            if (command.equals("pressBaseYPlus") && np == 0)   return pressBaseYPlus();
            if (command.equals("pressBaseYMinus") && np == 0)   return pressBaseYMinus();
            if (command.equals("setTipX") && np == 1)       return setTipX(paramArray[0]);
            if (command.equals("changeTipX") && np == 1)    return changeTipX(paramArray[0]);
            if (command.equals("getTipX") && np == 0)       return getTipX();
            if (command.equals("pressTipXPlus") && np == 0)    return pressTipXPlus();
            if (command.equals("pressTipXMinus") && np == 0)    return pressTipXMinus();
            if (command.equals("setTipY") && np == 1)       return setTipY(paramArray[0]);
            if (command.equals("changeTipY") && np == 1)    return changeTipY(paramArray[0]);
            if (command.equals("getTipY") && np == 0)       return getTipY();
            if (command.equals("pressTipYPlus") && np == 0)    return pressTipYPlus();
            if (command.equals("pressTipYMinus") && np == 0)    return pressTipYMinus();
            if (command.equals("pressOK") && np == 0)    return pressOK();
            if (command.equals("pressUndo") && np == 0)    return pressUndo();
            if (command.equals("pressCloseWindow") && np == 0)    return pressCloseWindow();
            return Translate.MethodNotRecognized + command + " with " + np + " parameters.";
        }

    /**
     * Takes the drawing's shared points and the plot's marks, prepares marking, creates the
     * listeners and then the fields and buttons with their first values, opens the drag handler,
     * and lays everything out.
     */
    PDPointsBoxedMove(CoPlot coPlot) {
        super(coPlot, "Edit : Points Boxed Move", false);
        this.coPlot = coPlot;
        drawing = this.coPlot.drawing;
        points = drawing.points;
        markedX = this.coPlot.markedX;
        markedY = this.coPlot.markedY;
        this.coPlot.cancelRedraw();
        // Paired with deinitializeMarkAll in lowClose.
        this.coPlot.initializeMarkAll(-1, false, false);

        setResizable(false);

        //assemble the window
        setLayout(new GridBagLayout());

        // Escape closes the dialog wherever focus is; Enter on a button runs that button's action;
        // any other key is offered to coPlot's macro keys and consumed only if handled. Enter in a
        // text field matches no button here and is handled by actionListener.
        keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {pressCloseWindow(); e.consume();return; //set up Escape -> close
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER) { //set up Enter -> equivalent button pushed
                    Object source = e.getSource();
                    if      (source == boxX1Plus)  pressBoxX1Plus();
                    if  (source == boxX1Minus) pressBoxX1Minus();
                    if        (source == boxY1Plus)  pressBoxY1Plus();
                    if  (source == boxY1Minus) pressBoxY1Minus();
                    if        (source == boxX2Plus)  pressBoxX2Plus();
                    if  (source == boxX2Minus) pressBoxX2Minus();
                    if        (source == boxY2Plus)  pressBoxY2Plus();
                    if  (source == boxY2Minus) pressBoxY2Minus();
                    if        (source == baseXPlus)  pressBaseXPlus();
                    if  (source == baseXMinus) pressBaseXMinus();
                    if        (source == baseYPlus)  pressBaseYPlus();
                    if  (source == baseYMinus) pressBaseYMinus();
                    if        (source == tipXPlus)   pressTipXPlus();
                    if  (source == tipXMinus)  pressTipXMinus();
                    if        (source == tipYPlus)   pressTipYPlus();
                    if  (source == tipYMinus)  pressTipYMinus();
                    if        (source == ok)         pressOK();
                    if        (source == undo)       pressUndo();
                    if        (source == close)      pressCloseWindow();
                } else if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) {
                    e.consume();
                }
            }
        };

        //user hits enter in a textField -> set that value
        actionListener = new ActionListener() {public void actionPerformed(ActionEvent e) {Object s = e.getSource();
            // Enter in a field applies its own text through the recording setter, so every Enter
            // is recorded even if the text is unchanged.
            if (s == boxX1)  {setBoxX1(getBoxX1());  }
            if (s == boxY1)  {setBoxY1(getBoxY1());  }
            if (s == boxX2)  {setBoxX2(getBoxX2());  }
            if (s == boxY2)  {setBoxY2(getBoxY2());  }
            if (s == baseX)  {setBaseX(getBaseX());  }
            if (s == baseY)  {setBaseY(getBaseY());  }
            if (s == tipX)   {setTipX( getTipX());   }
            if (s == tipY)   {setTipY( getTipY());   }
        }};

        //user clicks the mouse on a button
        mouseListener = new MouseAdapter() {
            // Acts on mouse press rather than click; only O2Button sources are handled, and their
            // events are consumed.
            public void mousePressed(MouseEvent evt) {
                Object s = evt.getSource();
                if (s instanceof O2Button) {
                    if        (s == boxX1Plus)  pressBoxX1Plus();   if   (s == boxX1Minus)  pressBoxX1Minus();
                    if        (s == boxY1Plus)  pressBoxY1Plus();   if   (s == boxY1Minus)  pressBoxY1Minus();
                    if        (s == boxX2Plus)  pressBoxX2Plus();   if   (s == boxX2Minus)  pressBoxX2Minus();
                    if        (s == boxY2Plus)  pressBoxY2Plus();   if   (s == boxY2Minus)  pressBoxY2Minus();
                    if        (s == baseXPlus)  pressBaseXPlus();   if   (s == baseXMinus)  pressBaseXMinus();
                    if        (s == baseYPlus)  pressBaseYPlus();   if   (s == baseYMinus)  pressBaseYMinus();
                    if        (s == tipXPlus)   pressTipXPlus();    if   (s == tipXMinus)   pressTipXMinus();
                    if        (s == tipYPlus)   pressTipYPlus();    if   (s == tipYMinus)   pressTipYMinus();
                    if        (s == ok)         pressOK();
                    if        (s == undo)       pressUndo();
                    if        (s == close)      pressCloseWindow();
                    evt.consume(); return;
                }
            }
        };

        // Row counter for the layout below; each filled row increments it.
        int cell=0;
        
        O2Panel p = coPlot.multiLineLabel(coPlot.pTranslate.pointsBoxedMove1());

        O2Label m1 = new O2Label("Box X1, Y1: ");
        // Fields start at fixed screen positions converted to grid units: box corners at screen
        // (20,100) and (100,20), the base at (40,40) and the tip at (80,80).
        boxX1 = newTextField(String2.gen(drawing.screenToGridX(20),9,0), 9);
        // Seeding the accepted value from the field gives lowSetBoxX1 a fallback and changeBoxX1 a
        // value to compare with before any edit.
        oBoxX1 = getBoxX1();
        boxX1Plus  = newButton("+");
        boxX1Minus = newButton("-");
        boxY1 = newTextField(String2.gen(drawing.screenToGridY(100),9,0), 9);
        oBoxY1 = getBoxY1();
        boxY1Plus  = newButton("+");
        boxY1Minus = newButton("-");

        O2Label m2 = new O2Label("Box X2, Y2: ");
        boxX2 = newTextField(String2.gen(drawing.screenToGridX(100),9,0), 9);
        oBoxX2 = getBoxX2();
        boxX2Plus  = newButton("+");
        boxX2Minus = newButton("-");
        boxY2 = newTextField(String2.gen(drawing.screenToGridY(20),9,0), 9);
        oBoxY2 = getBoxY2();
        boxY2Plus  = newButton("+");
        boxY2Minus = newButton("-");

        O2Panel p2 = coPlot.multiLineLabel(coPlot.pTranslate.pointsBoxedMove2());

        O2Label m3 = new O2Label("Base X, Y: ");
        baseX = newTextField(String2.gen(drawing.screenToGridX(40),9,0), 9);
        oBaseX = getBaseX();
        baseXPlus  = newButton("+");
        baseXMinus = newButton("-");
        baseY = newTextField(String2.gen(drawing.screenToGridY(40),9,0), 9);
        oBaseY = getBaseY();
        baseYPlus  = newButton("+");
        baseYMinus = newButton("-");

        O2Label m4 = new O2Label("Tip X, Y: ");
        tipX = newTextField(String2.gen(drawing.screenToGridX(80),9,0), 9);
        oTipX = getTipX();
        tipXPlus  = newButton("+");
        tipXMinus = newButton("-");
        tipY = newTextField(String2.gen(drawing.screenToGridY(80),9,0), 9);
        oTipY = getTipY();
        tipYPlus  = newButton("+");
        tipYMinus = newButton("-");

        O2Label m5 = new O2Label("Tip-Base X,Y: ");
        dx = new O2Label("");
        dy = new O2Label("");
        // Run only after the base and tip fields exist, since resetDX and resetDY read them.
        resetDX();
        resetDY();

        // OK, Undo and Close are built directly rather than through newButton, with the same mouse
        // and key listeners added by hand.
        ok = new O2Button("OK"); ok.addMouseListener(mouseListener); ok.addKeyListener(keyListener);
        O2Panel p3 = coPlot.multiLineLabel(coPlot.pTranslate.pointsBoxedMove3());
        O2Label m3b = new O2Label(coPlot.pTranslate.pointsBoxedMove3b());
        // pack sizes the button from this padded text, and the dialog is not resizable, so later
        // labels such as "Undo #12" must fit that width.
        undo = new O2Button("Undo #0    ", 0); undo.addMouseListener(mouseListener); undo.addKeyListener(keyListener);  undo.setEnabled(false);
        O2Label m3c = new O2Label(coPlot.pTranslate.pointsBoxedMove3c());
        close = new O2Button("Close");
        close.addMouseListener(mouseListener); close.addKeyListener(keyListener);

        // Closing from the window frame takes the same path as the Close button and Escape.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                pressCloseWindow();
            }});
        


        // Opened only now, after every field holds its first value, because it reads the fields
        // and every lowSet method calls pDragMouse.
        openPDragMouse();

        //place Components
        O2.constrain(this, O2.getCorner(), 0,cell, 1,1,  0,0,0, GridBagConstraints.CENTER); cell++;
        // Rows run top to bottom: instructions, box corner 1, box corner 2, base, tip, the
        // tip-base difference, more instructions and OK, then Undo and Close, each with a note;
        // extra O2.getCorner components sit in columns 0, 1 and 9.
        O2.constrain(this, p,            1,cell, 8,1,  0,0,0, GridBagConstraints.WEST);   cell++;
        O2.constrain(this, m1,           2,cell, 1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(this, boxX1,        3,cell, 1,1,  1,0,0, 100);
        O2.constrain(this, boxX1Plus,    4,cell, 1,1,  0,0,0, 100);
        O2.constrain(this, boxX1Minus,   5,cell, 1,1,  0,0,0, 100);
        O2.constrain(this, boxY1,        6,cell, 1,1,  1,0,0, 100);
        O2.constrain(this, boxY1Plus,    7,cell, 1,1,  0,0,0, 100);
        O2.constrain(this, boxY1Minus,   8,cell, 1,1,  0,0,0, 100);   cell++;

        O2.constrain(this, m2,           2,cell, 1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(this, boxX2,        3,cell, 1,1,  0,0,0, 100);
        O2.constrain(this, boxX2Plus,    4,cell, 1,1,  0,0,0, 100);
        O2.constrain(this, boxX2Minus,   5,cell, 1,1,  0,0,0, 100);
        O2.constrain(this, boxY2,        6,cell, 1,1,  0,0,0, 100);
        O2.constrain(this, boxY2Plus,    7,cell, 1,1,  0,0,0, 100);
        O2.constrain(this, boxY2Minus,   8,cell, 1,1,  0,0,0, 100);   cell++;

        O2.constrain(this, m3,           2,cell, 1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(this, baseX,        3,cell, 1,1,  0,0,0, 100);
        O2.constrain(this, baseXPlus,    4,cell, 1,1,  0,0,0, 100);
        O2.constrain(this, baseXMinus,   5,cell, 1,1,  0,0,0, 100);
        O2.constrain(this, baseY,        6,cell, 1,1,  0,0,0, 100);
        O2.constrain(this, baseYPlus,    7,cell, 1,1,  0,0,0, 100);
        O2.constrain(this, baseYMinus,   8,cell, 1,1,  0,0,0, 100);   cell++;

        O2.constrain(this, m4,           2,cell, 1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(this, tipX,         3,cell, 1,1,  0,0,0, 100);
        O2.constrain(this, tipXPlus,     4,cell, 1,1,  0,0,0, 100);
        O2.constrain(this, tipXMinus,    5,cell, 1,1,  0,0,0, 100);
        O2.constrain(this, tipY,         6,cell, 1,1,  0,0,0, 100);
        O2.constrain(this, tipYPlus,     7,cell, 1,1,  0,0,0, 100);
        O2.constrain(this, tipYMinus,    8,cell, 1,1,  0,0,0, 100);   cell++;

        O2.constrain(this, m5,           2,cell, 1,1,  0,0,0, GridBagConstraints.WEST);
        // dx and dy each span three columns, the width of a field plus its two buttons in the rows
        // above.
        O2.constrain(this, dx,           3,cell, 3,1,  0,0,0, 100);
        O2.constrain(this, dy,           6,cell, 3,1,  0,0,0, 100);   cell++;

        O2.constrain(this, O2.getCorner(), 1,cell, 1,1,  0,0,0, GridBagConstraints.WEST); cell++;
        O2.constrain(this, p2,           1,cell, 8,1,  0,0,0, GridBagConstraints.WEST);   cell++;

        O2.constrain(this, ok,           2,cell, 1,1,  0,0,0, GridBagConstraints.WEST);   cell++;
        O2.constrain(this, O2.getCorner(), 0,cell, 1,1,  0,0,0, GridBagConstraints.WEST); cell++;

        O2.constrain(this, p3,           1,cell, 8,1,  0,0,0, GridBagConstraints.WEST);   cell++;
        O2.constrain(this, undo,         2,cell, 1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(this, m3b,          3,cell, 6,1,  0,0,0, GridBagConstraints.WEST);   cell++;

        O2.constrain(this, close,        2,cell, 1,1,  0,0,0, GridBagConstraints.WEST);
        O2.constrain(this, m3c,          3,cell, 6,1,  0,0,0, GridBagConstraints.WEST);   cell++;

        O2.constrain(this, O2.getCorner(), 9,cell, 1,1,  0,0,0, GridBagConstraints.CENTER);

        // Sizes the window once; since setResizable(false) was called, this size stays.
        O2Window.pack(this);
    }
}
