/*
 * Zooms the drawing either to a box given by two corner points or by a typed or stepped zoom
 * factor. The corners appear both as text fields and as two draggable markers owned by a
 * PDragMouse. Dragging a marker calls setX1Y1/setX2Y2, and editing a field moves its marker
 * through the lowSet methods, so the field text, the o* copies and the marker stay in step. Each
 * user action is recorded through addToMacro, and isMethod/processMethod let a macro replay the
 * same public methods by name and argument count. pressOK pushes seven values per zoom onto a
 * stack, and pressUndo pops them to restore the earlier corners, zoom and center.
 */
package com.selvinex;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Dialog whose public String methods also serve as macro commands; the set, change and press
 * methods here return "", except pressOK, which returns its error text for the macro player.
 */
class PDDrawingZoomBox extends BufferedResetableDialog {

    /**
     * Owner plot; supplies the canvas, macro recorder, redraw control and the marked points that
     * show the box corners.
     */
    CoPlot coPlot; 
    Drawing drawing; 
    /**
     * The drawing's nps, cached in the constructor; used for image size, unit conversion and zoom
     * validation.
     */
    NPS nps;
    PDragMouse pDragMouse; 
    O2TextField x1, y1, x2, y2, zoomFactor;
    /**
     * Last committed text of each field. change* compares against these so that it records only
     * real edits, and lowSet* falls back to them when the input is not a number.
     */
    String oX1="", oY1="", oX2="", oY2="", oZoomFactor="";
    O2Button ok, undo, zoomIn, zoomOut, zoom1, close;
    int nPoints; 
    /**
     * Undo stack of seven-double groups, one group per successful pressOK; its size stays a
     * multiple of 7 because only pressOK adds values and pressUndo removes whole groups.
     */
    ArrayDouble last = new ArrayDouble();
        //store x1,y1, x2,y2, zoomFactor, and x,y of center for undo

    public void setInitialFocus() {x1.requestFocus(); }

    /**
     * Shows the zoom and the undo depth; e.g. 14 stored values give "Undo #2", and an empty stack
     * disables the button.
     */
    public void resetComponents(double zoom) {
        zoomFactor.setText(String2.gen(zoom, 9, 0));
        int n = last.getSize() / 7;
        undo.setLabel("Undo #" + n);
        undo.setEnabled(n > 0);
    }

    /**
     * Seeds coPlot's marked points with the two corners and then hands them to a new PDragMouse;
     * marker id 0 is (x1,y1) and id 1 is (x2,y2), matching the indices that lowSet* pass to
     * lowMovePoint.
     */
    void openPDragMouse(double x1, double y1, double x2, double y2) { 
        //markedX and markedY coordinates are added in pairs: 
        //  x1,y1, then x2,y2
        coPlot.markedX.clear();
        coPlot.markedY.clear();
        coPlot.markedX.add(x1);
        coPlot.markedY.add(y1);
        coPlot.markedX.add(x2);
        coPlot.markedY.add(y2);
        // Drag callback; it goes through setX1Y1/setX2Y2, so each marker move updates both fields
        // and is recorded as a macro step.
        ListenerID2 listener = new ListenerID2() { //move a point
            public void changeTo(int id, double x, double y) {  
                if (id == 0)
                    setX1Y1(String2.gen(x, 9, 0), String2.gen(y, 9, 0));
                if (id == 1)
                    setX2Y2(String2.gen(x, 9, 0), String2.gen(y, 9, 0));
            }
        };
        pDragMouse = new PDragMouse(coPlot, 1, listener);
    }

    /**
     * set* always records a macro step; change* records only when the text differs from the last
     * committed value. Both then apply the value via lowSet*.
     */
    public String setX1(String value) { addToMacro("setX1", String2.quote(value)); return lowSetX1(value); }
    public String changeX1(String value) { 
        if (!value.equals(oX1)) addToMacro("changeX1", String2.quote(value));
        return lowSetX1(value);
    }
    /**
     * Parses the text and falls back to oX1 when the value is above 1e295, the same not-a-number
     * case pressOK rejects. It then normalises the text with String2.gen and moves marker 0,
     * keeping its y from oY1. Needs pDragMouse, which exists from the end of the constructor until
     * lowClose.
     */
    public String lowSetX1(String xx) {
        double x = String2.toDouble(xx);
        if (x > 1e295)
           x = String2.toDouble(oX1);
        oX1 = String2.gen(x, 9, 0);
        x1.setText(oX1);
        pDragMouse.lowMovePoint(0, x, String2.toDouble(oY1)); //graphics
        return "";
    }
    public String getX1() { return x1.getText(); }

    public String setY1(String value) { addToMacro("setY1", String2.quote(value)); return lowSetY1(value); }
    public String changeY1(String value) {
        if (!value.equals(oY1)) addToMacro("changeY1", String2.quote(value));
        return lowSetY1(value);
    }
    /**
     * Y1 counterpart of lowSetX1; marker 0 keeps its x from oX1.
     */
    public String lowSetY1(String yy) {
        double y = String2.toDouble(yy);
        if (y > 1e295)
           y = String2.toDouble(oY1);
        oY1 = String2.gen(y, 9, 0);
        y1.setText(oY1);
        pDragMouse.lowMovePoint(0, String2.toDouble(oX1), y); //graphics
        return "";
    }
    public String getY1() { return y1.getText(); }

    /**
     * Sets both coordinates of corner 1 with one recorded step and one marker move, instead of two
     * separate half-updates.
     */
    public String setX1Y1(String xx, String yy) { 
        addToMacro("setX1Y1", String2.quote(xx) + ", " + String2.quote(yy)); 
        double x = String2.toDouble(xx);
        double y = String2.toDouble(yy);
        if (x > 1e295)
           x = String2.toDouble(oX1);
        if (y > 1e295)
           y = String2.toDouble(oY1);
        oX1 = String2.gen(x, 9, 0);
        oY1 = String2.gen(y, 9, 0);
        x1.setText(oX1);
        y1.setText(oY1);
        pDragMouse.lowMovePoint(0, x, y);  //graphics
        return "";
    }

    public String setX2(String value) { addToMacro("setX2", String2.quote(value)); return lowSetX2(value); }
    public String changeX2(String value) {
        if (!value.equals(oX2)) addToMacro("changeX2", String2.quote(value));
        return lowSetX2(value);
    }
    /**
     * Corner-2 counterpart of lowSetX1; it moves marker 1 and keeps its y from oY2.
     */
    public String lowSetX2(String xx) {
        double x = String2.toDouble(xx);
        if (x > 1e295)
           x = String2.toDouble(oX2);
        oX2 = String2.gen(x, 9, 0);
        x2.setText(oX2);
        pDragMouse.lowMovePoint(1, x, String2.toDouble(oY2));  //graphics
        return "";
    }
    public String getX2() { return x2.getText(); }

    public String setY2(String value) { addToMacro("setY2", String2.quote(value)); return lowSetY2(value); }
    public String changeY2(String value) {
        if (!value.equals(oY2)) addToMacro("changeY2", String2.quote(value));
        return lowSetY2(value);
    }
    /**
     * Corner-2 counterpart of lowSetY1; marker 1 keeps its x from oX2.
     */
    public String lowSetY2(String yy) {
        double y = String2.toDouble(yy);
        if (y > 1e295)
           y = String2.toDouble(oY2);
        oY2 = String2.gen(y, 9, 0);
        y2.setText(oY2);
        pDragMouse.lowMovePoint(1, String2.toDouble(oX2), y);  //graphics
        return "";
    }
    public String getY2() { return y2.getText(); }

    /**
     * Corner-2 counterpart of setX1Y1, moving marker 1.
     */
    public String setX2Y2(String xx, String yy) { 
        addToMacro("setX2Y2", String2.quote(xx) + ", " + String2.quote(yy)); 
        double x = String2.toDouble(xx);
        double y = String2.toDouble(yy);
        if (x > 1e295)
           x = String2.toDouble(oX2);
        if (y > 1e295)
           y = String2.toDouble(oY2);
        oX2 = String2.gen(x, 9, 0);
        oY2 = String2.gen(y, 9, 0);
        x2.setText(oX2);
        y2.setText(oY2);
        pDragMouse.lowMovePoint(1, x, y); //graphics
        return "";
    }

    /**
     * Zooms so the chosen box fills the view. The field values are recorded first and pressOK
     * second, so playback sets the same corners before zooming. The undo group is pushed before
     * the corners are moved.
     */
    public String pressOK() { 
        coPlot.cancelRedraw();

        //in case textfield value hasn't been recorded (before pressOK, so playback zooms to it)
        changeX1(getX1());
        changeY1(getY1());
        changeX2(getX2());
        changeY2(getY2());
        addToMacro("pressOK", "");

        Rectangle drawArea = coPlot.canvas.getBounds();
        double x1 = String2.toDouble(getX1()); 
        double y1 = String2.toDouble(getY1()); 
        double x2 = String2.toDouble(getX2()); 
        double y2 = String2.toDouble(getY2());
        double oldZoom = drawing.getZoom();
        // Point under the canvas center before zooming, saved so that undo can recenter there.
        double centerX = drawing.nps.pixelToPointX((int)(drawArea.width / 2));
        double centerY = drawing.nps.pixelToPointY((int)(drawArea.height / 2));
        String error = "";
        String errorIn = "ZoomBox.pressOK";
        // A coordinate above 1e295 aborts with a message; nothing is pushed and no zoom happens.
        if (x1 > 1e295)
           error = MustBe.aNumber(errorIn, "X1");
        else if (y1 > 1e295)
           error = MustBe.aNumber(errorIn, "Y1");
        else if (x2 > 1e295)
           error = MustBe.aNumber(errorIn, "X2");
        else if (y2 > 1e295)
           error = MustBe.aNumber(errorIn, "Y2");

        if (error.length() == 0) {
            //record old info in case user wants undo
            last.add(x1);
            last.add(y1);
            last.add(x2);
            last.add(y2);
            last.add(oldZoom);
            last.add(centerX); 
            last.add(centerY); 

            //do the zoom
            double oldWidth = nps.getImageWidth() * drawing.getZoom();
            double newSize1West = nps.userSizeToSize1X(Math.abs(x2 - x1));
            double zoom1  = oldWidth / newSize1West;

            // Same ratio for height. Math.min below keeps the tighter of the two, e.g. 4 and 3
            // give 3.
            double oldHeight = nps.getImageHeight() * drawing.getZoom();
            double newSize1North  = nps.userSizeToSize1Y(Math.abs(y2 - y1));
            double zoom2 = oldHeight / newSize1North;

            double w = x2-x1;  //may be <0
            double h = y2-y1;  //may be <0
            // Moves the corners a quarter of the way in from each side of the chosen box, e.g.
            // x1=0, x2=8 gives X1=2, X2=6, and y1=0, y2=4 gives Y1=3, Y2=1. These calls also
            // record macro steps.
            setX1Y1(
                String2.gen(x1 + w / 4, 9, 0),      //put rectangle in center
                String2.gen(y1 + 3*h / 4, 9, 0));
            setX2Y2(
                String2.gen(x1 + 3*w / 4, 9, 0), 
                String2.gen(y1 + h / 4, 9, 0));       
            // Uses the original corner values held in the locals, not the moved field values.
            double newZoom = nps.validateZoom(Math.min(zoom1, zoom2)); //not less than min
            resetComponents(newZoom);
            // Centers on the box midpoint, e.g. 0 and 8 give 4.
            coPlot.setZoomCenter(newZoom, (x1 + x2) / 2, (y1 + y2) / 2);
        } else {
            // The error is also returned, so a macro run sees it.
            coPlot.showBadNewsDialog(error);
        }

        return error;
    }

    /**
     * Restores the state saved by the latest pressOK. The step is recorded before the empty check,
     * so with an empty stack it only records itself and returns "".
     */
    public String pressUndo() { 
        addToMacro("pressUndo", "");
        int n = last.getSize();
        if (n == 0)
            return "";
        // Pops in reverse of the push order used in pressOK.
        double tcenterY = last.pop(); //centerY
        double tcenterX = last.pop(); //centerX
        double tzoom    = last.pop(); //oldZoom
        double ty2      = last.pop(); //y2
        double tx2      = last.pop(); //x2
        double ty1      = last.pop(); //y1
        double tx1      = last.pop(); //x1
        // Puts back the corners that were chosen for the zoom being undone.
        setX1Y1(String2.gen(tx1, 9, 0), String2.gen(ty1, 9, 0));
        setX2Y2(String2.gen(tx2, 9, 0), String2.gen(ty2, 9, 0));
        // Called after the pops, so the label shows the reduced count.
        resetComponents(tzoom);
        coPlot.setZoomCenter(tzoom, tcenterX, tcenterY);
        return "";
    }

    /**
     * Applies a typed zoom. oZoomFactor is updated first, so a following changeZoomFactor with the
     * same text is not recorded again.
     */
    public String setZoomFactor(String zoom) {
        zoomFactor.setText(zoom); 
        oZoomFactor = zoom; //b/c via macro
        addToMacro("setZoomFactor", String2.quote(zoom)); 
        lowSetZoom(String2.toDouble(zoom)); //do it
        return "";
    }
    /**
     * Shared by the typed zoom and the three zoom buttons. It validates, shows and applies the
     * zoom without adding an undo entry. It then places the box on the middle half of the resized
     * canvas and finishes with conditionalRedraw.
     */
    private void lowSetZoom(double oldNewZoom) {
        double newZoom = nps.validateZoom(oldNewZoom); //not less than min
        zoomFactor.setText(String2.gen(newZoom, 9, 0));
        coPlot.setZoom(newZoom);
        coPlot.cancelRedraw();

        //put pDragMouse in center in middle of resized canvas
        Rectangle drawArea = coPlot.canvas.getBounds();
        // Quarter and three-quarter pixel positions; e.g. a 400x300 canvas gives columns 100 and
        // 300 and rows 75 and 225.
        int w1 = drawArea.width / 4;
        int w3 = 3 * drawArea.width / 4;
        int h1 = drawArea.height / 4;
        int h3 = 3 * drawArea.height / 4;
        double newX1 = drawing.nps.pixelToPointX(w1);
        // Y1 comes from the row at three quarters (h3) and Y2 from the row at one quarter (h1), as
        // in the constructor.
        double newY1 = drawing.nps.pixelToPointY(h3);
        double newX2 = drawing.nps.pixelToPointX(w3);
        double newY2 = drawing.nps.pixelToPointY(h1);
        setX1Y1(String2.gen(newX1, 9, 0), String2.gen(newY1, 9, 0));
        setX2Y2(String2.gen(newX2, 9, 0), String2.gen(newY2, 9, 0)); 

        coPlot.conditionalRedraw();
    }
    /**
     * Records an edited but not yet applied zoom; unlike setZoomFactor it does not zoom.
     */
    public String changeZoomFactor(String zoom) {
        zoomFactor.setText(zoom);
        if (!zoom.equals(oZoomFactor)) 
            addToMacro("changeZoomFactor", String2.quote(zoom)); 
        oZoomFactor = zoom;
        return "";
    }
    public String getZoomFactor() { return zoomFactor.getText(); }

    /**
     * Doubles the current zoom, e.g. 3 becomes 6; like Zoom Out and Zoom 1, it adds no undo entry.
     */
    public String pressZoomIn() { addToMacro("pressZoomIn", "");
        lowSetZoom(drawing.getZoom() * 2); return ""; }

    /**
     * Halves the current zoom, e.g. 3 becomes 1.5, before lowSetZoom validates it.
     */
    public String pressZoomOut() { addToMacro("pressZoomOut", "");
        lowSetZoom(drawing.getZoom() / 2); return ""; }

    /**
     * Requests zoom 1, which still passes through validateZoom.
     */
    public String pressZoom1() { addToMacro("pressZoom1", "");
        lowSetZoom(1); return ""; } 

    /**
     * Clears the status line, closes the drag markers and nulls pDragMouse before the superclass
     * close.
     */
    public void lowClose() {
        coPlot.setStatusLine(" ");
        if (pDragMouse != null) {
            pDragMouse.close();
            pDragMouse = null;
        }
        super.lowClose();
    }
    /**
     * Records each step as "pdDrawingZoomBox." followed by the method name.
     */
    public void addToMacro(String methodName, String parameterString) {
        coPlot.addToMacro("pdDrawingZoomBox." + methodName, parameterString);
    }

    /** 
     * For MacroRecorder, this returns the return datatype (without name) and 
     * a parameter list. 
     * @return "" if unknown method, or
     *     e.g., "b(i)" returns a boolean and has one int parameter
     */
    public static String isMethod(String method) {
        // Entries must match those in processMethod; every method listed returns s and takes only
        // string parameters.
        if (method.equals("setX1"))                return "s(s)";  
        if (method.equals("changeX1"))             return "s(s)";
        if (method.equals("getX1"))                return "s()";  
        if (method.equals("setY1"))                return "s(s)";
        if (method.equals("changeY1"))             return "s(s)";
        if (method.equals("getY1"))                return "s()";
        if (method.equals("setX1Y1"))              return "s(s,s)";
        if (method.equals("setX2"))                return "s(s)";
        if (method.equals("changeX2"))             return "s(s)";
        if (method.equals("getX2"))                return "s()";
        if (method.equals("setY2"))                return "s(s)";
        if (method.equals("changeY2"))             return "s(s)";
        if (method.equals("getY2"))                return "s()";
        if (method.equals("setX2Y2"))              return "s(s,s)";
        if (method.equals("pressOK"))              return "s()";
        if (method.equals("pressUndo"))            return "s()";
        if (method.equals("setZoomFactor"))        return "s(s)";
        if (method.equals("changeZoomFactor"))     return "s(s)";
        if (method.equals("getZoomFactor"))        return "s()";
        if (method.equals("pressZoomIn"))          return "s()";
        if (method.equals("pressZoomOut"))         return "s()";
        if (method.equals("pressZoom1"))           return "s()";
        if (method.equals("pressCloseWindow"))     return "s()";
        return ""; 
    }

    /** 
     * This processes the method.
     * @param method the method name
     * @param p the parameters (or null for methods with no parameters)
     * @return s (String), or 
     *     a "method not recognized" message.
     */
    public String processMethod(String method, String[] p) {
        // A null parameter array counts as zero parameters. A call matches only when both the name
        // and the count agree; otherwise the not-recognized message is returned.
        int n = p == null? 0 : p.length;
        if (method.equals("setX1")         && n == 1) return setX1(p[0]);           
        if (method.equals("changeX1")      && n == 1) return changeX1(p[0]);
        if (method.equals("getX1")         && n == 0) return getX1();           
        if (method.equals("setY1")         && n == 1) return setY1(p[0]);
        if (method.equals("changeY1")      && n == 1) return changeY1(p[0]);
        if (method.equals("getY1")         && n == 0) return getY1();
        if (method.equals("setX1Y1")       && n == 2) return setX1Y1(p[0], p[1]);
        if (method.equals("setX2")         && n == 1) return setX2(p[0]);
        if (method.equals("changeX2")      && n == 1) return changeX2(p[0]);
        if (method.equals("getX2")         && n == 0) return getX2();           
        if (method.equals("setY2")         && n == 1) return setY2(p[0]);
        if (method.equals("changeY2")      && n == 1) return changeY2(p[0]);
        if (method.equals("getY2")         && n == 0) return getY2();
        if (method.equals("setX2Y2")       && n == 2) return setX2Y2(p[0], p[1]);
        if (method.equals("pressOK")       && n == 0) return pressOK();
        if (method.equals("pressUndo")     && n == 0) return pressUndo();
        if (method.equals("setZoomFactor") && n == 1) return setZoomFactor(p[0]);
        if (method.equals("changeZoomFactor")&&n == 1) return changeZoomFactor(p[0]);
        if (method.equals("getZoomFactor") && n == 0) return getZoomFactor();
        if (method.equals("pressZoomIn")   && n == 0) return pressZoomIn();
        if (method.equals("pressZoomOut")  && n == 0) return pressZoomOut();
        if (method.equals("pressZoom1")    && n == 0) return pressZoom1();
        if (method.equals("pressCloseWindow")&&n == 0) return pressCloseWindow();
        return Translate.MethodNotRecognized + method + " with " + n + " parameters.";
    }

    PDDrawingZoomBox(CoPlot coPlot1) {
        super(coPlot1, "Drawing : Zoom Box", false); 
        coPlot = coPlot1;
        drawing = coPlot.drawing;
        nps = drawing.nps;
        // Any pending plot redraw is cancelled while the dialog is built.
        coPlot.cancelRedraw();
        PTranslate ptranslate = coPlot.pTranslate;

        setResizable(false);
        setLayout(new GridBagLayout());
        
        // Escape closes the dialog, and Enter on a focused button acts like pressing it. Other
        // keys are offered to coPlot's macro keys and consumed if handled.
        KeyAdapter keyListener = new KeyAdapter() {
           public void keyPressed(KeyEvent e) {

               if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                   pressCloseWindow();
                   e.consume();

               } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                   Object source = e.getSource();
                   if (source == ok)       pressOK();
                   if (source == undo)     pressUndo();
                   if (source == zoomIn)   pressZoomIn();
                   if (source == zoomOut)  pressZoomOut();
                   if (source == zoom1)    pressZoom1();
                   if (source == close)    pressCloseWindow();

               } else if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) e.consume();
           }
        };

        // Enter in a text field commits it with set*, which always records a step; for zoomFactor
        // it also zooms.
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object source = e.getSource();
                if (source == x1)         setX1(getX1());
                if (source == y1)         setY1(getY1());
                if (source == x2)         setX2(getX2());
                if (source == y2)         setY2(getY2());
                if (source == zoomFactor) setZoomFactor(getZoomFactor());
            }
        };

        // Buttons act on mouse press, not on release or click.
        MouseAdapter mouseListener = new MouseAdapter() {
          public void mousePressed(MouseEvent e) {
            Object source = e.getSource();
            if (source instanceof O2Button) {
              if (source == ok)       pressOK();
              if (source == undo)     pressUndo();
              if (source == zoomIn)   pressZoomIn();
              if (source == zoomOut)  pressZoomOut();
              if (source == zoom1)    pressZoom1();
              if (source == close)    pressCloseWindow();
              e.consume();
            }
          }
        };

        O2Panel message1 = O2.multiLineLabel(ptranslate.zoomBoxMessage1(), 0, false, 
            coPlot.getScreenFontSize());

        // The initial box is the middle half of the canvas; e.g. 400x300 gives pixel columns 100
        // and 300 and rows 75 and 225.
        Rectangle drawArea = coPlot.canvas.getBounds();
        int w1 = drawArea.width / 4;
        int w3 = 3 * drawArea.width / 4;
        int h1 = drawArea.height / 4;
        int h3 = 3 * drawArea.height / 4;
        double newX1 = drawing.nps.pixelToPointX(w1);
        double newY1 = drawing.nps.pixelToPointY(h3);
        double newX2 = drawing.nps.pixelToPointX(w3);
        double newY2 = drawing.nps.pixelToPointY(h1);

        O2Label L_X1Y1 = new O2Label("     X1, Y1: ");
        x1 = new O2TextField(String2.gen(newX1, 9, 0), 9);
        x1.addActionListener(actionListener);
        x1.addKeyListener(keyListener);
        // The o* copies start as the field text, so the first change* compares against it.
        oX1 = getX1();
        y1 = new O2TextField(String2.gen(newY1, 9, 0), 9);
        y1.addActionListener(actionListener);
        y1.addKeyListener(keyListener);
        oY1 = getY1();

        O2Label L_X2Y2 = new O2Label("     X2, Y2: ");
        x2 = new O2TextField(String2.gen(newX2, 9, 0), 9);
        x2.addActionListener(actionListener);
        x2.addKeyListener(keyListener);
        oX2 = getX2();
        y2 = new O2TextField(String2.gen(newY2, 9, 0), 9);
        y2.addActionListener(actionListener);
        y2.addKeyListener(keyListener);
        oY2 = getY2();

        O2Panel message2 = O2.multiLineLabel(ptranslate.zoomBoxMessage2(), 0, false, 
            coPlot.getScreenFontSize());

        ok     = new O2Button("OK");
        ok.addMouseListener(mouseListener);
        ok.addKeyListener(keyListener);
        undo   = new O2Button("Undo #0");
        undo.addMouseListener(mouseListener);
        undo.addKeyListener(keyListener);

        O2Panel messageOr = O2.multiLineLabel(ptranslate.zoomBoxMessageOr(), 0,  false, 
            coPlot.getScreenFontSize());
        O2Label L_ZoomFactor = new O2Label("    Zoom Factor: ");
        zoomFactor = new O2TextField(String2.gen(coPlot.drawing.getZoom(), 9, 0), 18);
        zoomFactor.addActionListener(actionListener);
        zoomFactor.addKeyListener(keyListener);
        zoomIn = new O2Button("Zoom In");
        zoomIn.addMouseListener(mouseListener);
        zoomIn.addKeyListener(keyListener);
        zoomOut= new O2Button("Zoom Out");
        zoomOut.addMouseListener(mouseListener);
        zoomOut.addKeyListener(keyListener);
        zoom1  = new O2Button("Zoom 1");
        zoom1.addMouseListener(mouseListener);
        zoom1.addKeyListener(keyListener);
        close  = new O2Button("Close");
        close.addMouseListener(mouseListener);
        close.addKeyListener(keyListener);
        // Shows the current zoom and a disabled "Undo #0", because last is still empty.
        resetComponents(drawing.getZoom());

        addWindowListener(new WindowAdapter() {
                              public void windowClosing(WindowEvent e) {
                                  pressCloseWindow();
                              }
                          });

        O2.constrain(this, O2.getCorner(),        0,  0, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, message1,              1,  1, 3, 1, 0, 0, 0, GridBagConstraints.WEST);

        O2.constrain(this, L_X1Y1,                1,  2, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, x1,                    2,  2, 1, 1, 1, 0, 0, 100);
        O2.constrain(this, y1,                    3,  2, 1, 1, 1, 0, 0, 100);

        O2.constrain(this, L_X2Y2,                1,  3, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, x2,                    2,  3, 1, 1, 0, 0, 0, 100);
        O2.constrain(this, y2,                    3,  3, 1, 1, 0, 0, 0, 100);

        O2.constrain(this, O2.getCorner(),        0,  4, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, message2,              1,  5, 3, 1, 0, 0, 0, GridBagConstraints.WEST);

        O2.constrain(this, ok,                    2,  6, 1, 1, 0, 0, 0, GridBagConstraints.CENTER);
        O2.constrain(this, undo,                  3,  6, 1, 1, 0, 0, 0, 100);

        O2.constrain(this, O2.getCorner(),        0,  7, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, messageOr,             1,  8, 3, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, L_ZoomFactor,          1,  9, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, zoomFactor,            2,  9, 2, 1, 0, 0, 0, 100);
        O2.constrain(this, zoomIn,                1, 10, 1, 1, 0, 0, 0, GridBagConstraints.CENTER);
        O2.constrain(this, zoomOut,               2, 10, 1, 1, 0, 0, 0, GridBagConstraints.CENTER);
        O2.constrain(this, zoom1,                 3, 10, 1, 1, 0, 0, 0, GridBagConstraints.CENTER);

        O2.constrain(this, O2.getCorner(),        0,  11, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(this, close,                 3,  12, 1, 1, 0, 0, 0, GridBagConstraints.CENTER);
        O2.constrain(this, O2.getCorner(),        4,  13, 1, 1, 0, 0, 0, GridBagConstraints.WEST);
        // Sizes the dialog to its laid-out components.
        O2Window.pack(this);

        // Created last because its drag callback writes to the text fields built above.
        openPDragMouse(newX1, newY1, newX2, newY2);
    }
}
