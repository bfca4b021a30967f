/*
 * Edits the map layers of every picked graph in the drawing, one layer at a time, where cWhich
 * indexes the which choice: 0 is All, 1 to nLayers are layers, and one past the last is New Layer.
 * Public set and press methods try to close the child dialog rDialog, record a macro step through
 * pdEditGraph, then mostly call change. change loads each picked graph with storageToAtt, writes
 * one attribute of layer cWhich and refreshes the widgets through resetComponents. Undo All
 * replays a drawing snapshot taken before the first action, and isMethod and processMethod let
 * macros replay steps by name.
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
 * Child dialogs such as the colour pickers are built with this dialog passed to them and are kept
 * in rDialog while they are open.
 */
class PDGraphMap extends ResetableDialog {
    CoPlot coPlot;
    PDEditGraph pdEditGraph;
    /**
     * This is coPlot.drawing; its storageToAtt(i) loads graph i into drawing.graph, which is how
     * each loop in this class reaches one picked graph at a time.
     */
    Drawing drawing;
    /**
     * Starts as the constructor's graph but is reassigned to drawing.graph inside every per-graph
     * loop, so after a loop it is the last picked graph loaded; whichChoice and resetComponents
     * then read layer data from that graph alone.
     */
    Graph graph;
    O2BufferedPanel panel = new O2BufferedPanel();
    /**
     * Taken from the drawing's getMP1FileChoice in the constructor; resetComponents selects the
     * item whose text equals the layer's file name.
     */
    O2Choice mapFile;
    /**
     * Items are All, one entry per layer, then New Layer, so getItemCount() is nLayers + 2; the
     * choice is rebuilt with whichChoice after each layer change.
     */
    O2Choice which;
    /**
     * Built by Path.lineTypeChoice; its selected index is stored as the layer's line type, with no
     * conversion.
     */
    O2Choice lineType;
    /**
     * Values run from 0 to nLayers + 1, and nLayers + 1 is the New Layer slot, which whichAction
     * turns into a real layer by inserting one in each picked graph that has that many layers.
     */
    int cWhich = 1; //index 1.., 0 means All
    /**
     * Holds one pending message: setError keeps only the first, and resetComponents shows it in a
     * dialog and then clears it.
     */
    String error = "";
    O2TextField objectDetail, lineDashsize, lineWidth, markerSize, textHeight, textDetail;
    /**
     * Last text seen in each field; the change methods compare against these so a macro step is
     * recorded only when the text differs, and the set and lowSet methods update them when they
     * apply new text.
     */
    String oObjectDetail = "", oLineDashsize = "", oLineWidth = "", oMarkerSize = "", 
        oTextHeight = "", oTextDetail = "";
    /**
     * Every button is made by newButton, so a click reaches mouseListener, which dispatches on the
     * source object; the md and blank buttons apply the mapDefault and notDrawn colour names.
     */
    O2Button whichPlus, whichMinus, objectHelp, textHelp,
        lineDashsizePlus, lineDashsizeMinus, lineWidthPlus, lineWidthMinus,
        markerSizePlus, markerSizeMinus, textHeightPlus, textHeightMinus,
        backgroundColor, 
            backgroundColorMapDefault, backgroundColorNotDrawn, 
        lineColor, 
            lineColorMapDefault, lineColorNotDrawn, 
        markerColor, 
            markerColorMapDefault, markerColorNotDrawn, 
        textColor, 
            textColorMapDefault, textColorNotDrawn, 
        up, down, copy, delete, undoAll, close;
    /**
     * Holds the help or colour dialog opened last; the press and set methods call
     * tryToCloseRDialog on it first and give up, returning its message, if that dialog will not
     * close.
     */
    ResetableDialog rDialog;
    /**
     * Codes passed to change to pick the one attribute it writes; they run from 0 to 11 in this
     * order, and any other value makes change set an internal error message.
     */
    private final static int 
        changeMapFile            = 0,
        changeObjectDetail        = changeMapFile + 1,
        changeLineType            = changeObjectDetail + 1,
        changeLineDashsize        = changeLineType + 1,
        changeLineWidth            = changeLineDashsize + 1,
        changeMarkerSize        = changeLineWidth + 1,
        changeTextDetail        = changeMarkerSize + 1,
        changeTextHeight        = changeTextDetail + 1,
        changeBackgroundColor    = changeTextHeight + 1,
        changeLineColor            = changeBackgroundColor + 1,
        changeMarkerColor        = changeLineColor + 1,
        changeTextColor            = changeMarkerColor + 1;
    /**
     * Snapshot of the drawing, with the picked flags below, taken by setupUndo; both stay null
     * until an action runs with undo enabled, and pressUndoAll rebuilds the drawing from them.
     */
    ArrayByte undoDraw;
    ArrayBoolean undoPicked;
    /**
     * Gives the map file choice the focus when the dialog opens.
     */
    public void setInitialFocus() {mapFile.requestFocus();}

    /**
     * These must be assigned before any component is made, because newButton, newTextField and
     * addListenersToChoice attach whatever the fields hold at that moment; the constructor assigns
     * them first.
     */
    KeyAdapter keyListener;
    ActionListener actionListener;
    MouseListener mouseListener;
    ItemListener itemListener;

    /**
     * Buttons get key and mouse listeners, so Escape and clicks reach this dialog's handlers.
     */
    O2Button newButton(String name) {
        O2Button tButton = new O2Button(name);
        tButton.addKeyListener(keyListener);
        tButton.addMouseListener(mouseListener);
        return tButton;
    } 
    /**
     * Text fields also get the action listener, so pressing Enter in one applies its text through
     * the matching set method.
     */
    O2TextField newTextField(String contents) {
        O2TextField textField = new O2TextField(contents);
        textField.addActionListener(actionListener);
        textField.addKeyListener(keyListener);
        textField.addMouseListener(mouseListener);
        return textField;
    }
    /**
     * Same as the one-argument form but with a column width, used for the two .list fields.
     */
    O2TextField newTextField(String contents, int width) {
        O2TextField textField = new O2TextField(contents, width);
        textField.addActionListener(actionListener);
        textField.addKeyListener(keyListener);
        textField.addMouseListener(mouseListener);
        return textField;
    }
    /**
     * Choices get item, key and mouse listeners; a selection change reaches itemListener, which
     * calls the matching set method.
     */
    void addListenersToChoice(O2Choice choice) {
        choice.addItemListener(itemListener);
        choice.addKeyListener(keyListener);
        choice.addMouseListener(mouseListener);
    }


    /**
     * Puts a status message made of the translated change text, the given label and the translated
     * map-default text into coPlot's status line.
     */
    void setStatusMapDefault(String axisLabel) {
        coPlot.setStatusLine(coPlot.pTranslate.change() + axisLabel + 
            coPlot.pTranslate.toMapDefault());
    }

    //******************************************************************        
    //resetComponents
    void resetComponents() {
        //select the mapFile item matching this layer's file (item 0 if none matches)
        int tWhich = mapFile.getItemCount() - 1;
        // Refreshes every widget from layer cWhich of the current graph. The loop walks the map
        // file items from the last one down and stops at the first equal to the layer's file, or
        // at item 0 if none matches; for items A, B, C and file B it tests C, then stops at index
        // 1.
        String fileName = graph.map.getMapFile(cWhich);
        while (tWhich > 0 && !mapFile.getItem(tWhich).equals(fileName)) 
            tWhich--;
        O2.select(mapFile, tWhich);      
        
        //enable the layer buttons based on the current layer
        int last = graph.map.getNLayers();
        whichPlus.setEnabled(cWhich < last);
        whichMinus.setEnabled(cWhich > 0);
        up.setEnabled(cWhich > 1 && cWhich <= last);
        down.setEnabled(cWhich > 0 && cWhich < last);
        copy.setEnabled(cWhich > 0 && cWhich <= last);
        delete.setEnabled(cWhich <= last);

        objectDetail.setText(graph.map.getObjectDetail(cWhich));   

        //background color-type             
        int tPatternColor = graph.map.getBackgroundColor(cWhich); 
        // Colour settings are shown as the button label, by name through Color2.intToName; change
        // later turns the label back into a number with Color2.nameToInt, so the label is the
        // dialog's copy of the chosen colour.
        backgroundColor.setLabel(Color2.intToName(tPatternColor));
        
        //line color-type             
        int tLineColor = graph.map.getLineColor(cWhich); 
        lineColor.setLabel(Color2.intToName(tLineColor));
        
        //line-type
        O2.select(lineType, graph.map.getLineType(cWhich));
        // Numbers are written back as text with String2.gen, the same format the lowSet methods
        // store in the old-text fields.
        lineDashsize.setText(String2.gen(graph.map.getLineDashsize(cWhich), 13, 0));
        lineWidth.setText(String2.gen(graph.map.getLineWidth(cWhich), 13, 0));

        //Marker color-type
        tLineColor = graph.map.getMarkerColor(cWhich); 
        markerColor.setLabel(Color2.intToName(tLineColor));
        markerSize.setText(String2.gen(graph.map.getMarkerSize(cWhich), 13, 0));

        //text color-type             
        tLineColor = graph.map.getTextColor(cWhich); 
        textColor.setLabel(Color2.intToName(tLineColor));
        textHeight.setText(String2.gen(graph.map.getTextHeight(cWhich), 13, 0));
        textDetail.setText(graph.map.getTextDetail(cWhich));   

        //show error?
        if (error.length() > 0) {
            GUI.showBadNewsDialog(coPlot, this, error, true, coPlot.getScreenFontSize());
            error = "";
        }

    }

    /**
     * Keeps the first message until resetComponents shows and clears it, so a later message cannot
     * replace the earlier one.
     */
    void setError(String s) {
        if (error.length() == 0)
            error = s;
    }

    /* *****************************************************************      
    change
    Applies the mapFile, objectDetail, lineType, lineColor, 
    lineDashsize, lineWidth, markerColor, markerSize,
    textHeight, textColor or textDetail change to layer cWhich
    of all picked graphs.
    */
    String change(int changeWhat) {
        //does General check
        error = newFirst();
        // newFirst has already shown its own dialog, so the message is handed back to the caller
        // and error is cleared, which keeps resetComponents from showing it a second time.
        if (error.length() > 0) {
            String msg = error;
            error = "";
            return msg;
        }

        //hides cursor lines
        coPlot.cancelRedraw();

        //loop through all selected graphs
        int n = drawing.getSize();
        // Each picked graph is loaded into drawing.graph and receives the same value for layer
        // cWhich, read again from the widget on each pass; graphs that are not picked are left as
        // they are.
        for (int i = 0; i < n; i++) {
            if (drawing.getPicked(i) == true) {
                drawing.storageToAtt(i);
                graph = drawing.graph;

                //make the lowSet change
                if (changeWhat == changeMapFile) 
                    graph.map.setMapFile(cWhich, mapFile.getSelectedItem());
                else if (changeWhat == changeObjectDetail)   
                    graph.map.setObjectDetail( cWhich, objectDetail.getText());   
                else if (changeWhat == changeLineType) 
                    graph.map.setLineType(cWhich, lineType.getSelectedIndex());         
                else if (changeWhat == changeLineDashsize)   
                    graph.map.setLineDashsize(cWhich, String2.toDouble(lineDashsize.getText()));   
                else if (changeWhat == changeLineWidth)   
                    graph.map.setLineWidth(cWhich, String2.toDouble(lineWidth.getText()));   
                else if (changeWhat == changeMarkerSize)   
                    graph.map.setMarkerSize(cWhich, String2.toDouble(markerSize.getText()));   
                else if (changeWhat == changeTextHeight)   
                    graph.map.setTextHeight(cWhich, String2.toDouble(textHeight.getText()));   
                else if (changeWhat == changeTextDetail)   
                    graph.map.setTextDetail( cWhich, textDetail.getText());   
                else if (changeWhat == changeBackgroundColor)
                    graph.map.setBackgroundColorNEM1( cWhich, 
                        Color2.nameToInt(getBackgroundColor()));
                else if (changeWhat == changeLineColor)   
                    graph.map.setLineColorNEM1( cWhich, 
                        Color2.nameToInt(getLineColor()));   
                else if (changeWhat == changeMarkerColor)   
                    graph.map.setMarkerColorNEM1( cWhich, 
                        Color2.nameToInt(getMarkerColor()));   
                else if (changeWhat == changeTextColor)   
                    graph.map.setTextColorNEM1( cWhich, 
                        Color2.nameToInt(getTextColor()));   
                else 
                    error = "pdGraphMap: Internal: change " + 
                        "mode=" + changeWhat + "!"; 
            }
        }
        
        //make changes visible
        resetComponents();
        // Redraws the plot once for all the graphs changed above, after the widgets have been
        // refreshed.
        coPlot.conditionalRedraw();

        // resetComponents has already shown and cleared any message the loop set, so this is
        // normally empty; callers pass it on as their own result.
        return error;
    }


    //******************************************************************          
    //which  plus minus      
    public String setWhich(int index) {
        // tryToCloseRDialog returns a non-empty message when the open child dialog will not close,
        // and the step then stops before it is recorded or applied. Most press and set methods
        // below start the same way.
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        O2.select(which, index);
        // The index is recorded before whichAction runs, so replaying the macro takes the same
        // path, including the New Layer insertion.
        addToMacro("setWhich", index + "");
        whichAction(getWhich());
        return "";
    }
    public int getWhich() {
        return which.getSelectedIndex();
    }
    public String pressWhichPlus() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        int index = getWhich();
        // getItemCount() - 2 is the number of layers, so plus stops at the last layer and never
        // reaches New Layer; with 2 layers the items are All, 1, 2, New Layer, and index 1 is the
        // highest that may step up, to 2.
        if (index < which.getItemCount() - 2) {
            addToMacro("pressWhichPlus", "");
            O2.select(which, index + 1);
            whichAction(index + 1);
        }
        return "";
    }
    public String pressWhichMinus() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        int index = which.getSelectedIndex();
        // Stops at index 0, the All entry.
        if (index > 0) {
            addToMacro("pressWhichMinus", "");
            O2.select(which, index - 1);
            whichAction(index - 1);
        }
        return "";
    }

    public void whichAction(int newWhich) {

        // Indexes outside the which choice are ignored, so an out-of-range macro argument changes
        // nothing.
        if (newWhich < 0 || newWhich >= which.getItemCount())
            return;

        cWhich = newWhich;
        //hides cursor lines
        coPlot.cancelRedraw();

        // Each picked graph is loaded in turn, and graph.map.insert is called at cWhich when
        // cWhich equals that graph's own nLayers + 1. With 2 layers, choosing index 3 inserts at
        // 3; a picked graph with a different layer count gets no insertion.
        int n = drawing.getSize();
        for (int i = 0; i < n; i++) {
            if (drawing.getPicked(i)) {
                drawing.storageToAtt(i);
                graph = drawing.graph;
                //"New Layer" selected? insert a new layer
                if (cWhich == graph.map.getNLayers() + 1) 
                    graph.map.insert(cWhich, 1);
            }
        }

        // Rebuilt from the last graph loaded so a newly inserted layer appears, then cWhich is
        // selected again in the rebuilt choice.
        which = graph.map.whichChoice(which, "All", "New Layer");
        O2.select(which, cWhich);
         
        //update pdEditGraph's map list
        pdEditGraph.resetMap();
     
        resetComponents();
    }


    //******************************************************************        
    //other buttons  
    public String pressUp() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        addToMacro("pressUp", "");
        // The step is recorded before this enabled check, so a press on a disabled button is still
        // recorded and, on replay, is checked again against the replayed state.
        if (!up.isEnabled()) return "";

        int n = drawing.getSize();
        for (int i = 0; i < n; i++) {
            if (drawing.getPicked(i)) {
                drawing.storageToAtt(i);
                graph = drawing.graph;
                // Each picked graph passes layer cWhich with target cWhich - 1, and cWhich is then
                // lowered by one so the selection stays on the moved layer; moving layer 3 leaves
                // 2 selected.
                graph.map.move(true, cWhich, cWhich, cWhich - 1);
            }
        }
        cWhich--;

        // Rebuilt from the last graph loaded, then cWhich is selected and given the focus so the
        // keyboard stays on the layer list.
        which = graph.map.whichChoice(which, "All", "New");
        O2.select(which, cWhich);
        which.requestFocus();
        pdEditGraph.resetMap();
        resetComponents();
        return "";
    }

    public String pressDown() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        addToMacro("pressDown", "");
        if (!down.isEnabled()) return "";

        //hides cursor lines
        coPlot.cancelRedraw();
          
        int n = drawing.getSize();
        for (int i = 0; i < n; i++) {
            if (drawing.getPicked(i)) {
                drawing.storageToAtt(i);
                graph = drawing.graph;

                //move down one
                graph.map.move(true, cWhich, cWhich, cWhich + 2);
            }
        }
        // Down passes cWhich + 2 as the target while the selection advances by one; for layer 2 of
        // 4 the call is move(true, 2, 2, 4) and layer 3 is selected afterwards. Up passes cWhich -
        // 1 instead.
        cWhich++;

        //finish it        
        which = graph.map.whichChoice(which, "All", "New");
        O2.select(which, cWhich);
        which.requestFocus();
        pdEditGraph.resetMap();
        resetComponents();
        return "";
    }

    public String pressCopy() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        addToMacro("pressCopy", "");
        if (!copy.isEnabled()) return "";

        //hides cursor lines
        coPlot.cancelRedraw();
         
        // The first move argument is false here and true in up and down; each picked graph passes
        // layer cWhich with target cWhich + 1, so copying layer 2 passes target 3.
        int n = drawing.getSize();
        for (int i = 0; i < n; i++) {
            if (drawing.getPicked(i)) {
                drawing.storageToAtt(i);
                graph = drawing.graph;

                //copy the object being edited down one
                graph.map.move(false, cWhich, cWhich, cWhich + 1);
            }
        }
        cWhich++; //the copy follows the original

        //finish it   
        which = graph.map.whichChoice(which, "All", "New");
        O2.select(which, cWhich);
        which.requestFocus();
        pdEditGraph.resetMap();
        resetComponents();
        return "";
    }

    public String pressDelete() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        addToMacro("pressDelete", "");
        if (!delete.isEnabled()) return "";

        //hides cursor lines
        coPlot.cancelRedraw();
        
        int n = drawing.getSize();
        for (int i = 0; i < n; i++) {
            if (drawing.getPicked(i)) {
                drawing.storageToAtt(i);
                graph = drawing.graph;

                // With All selected, every layer of each picked graph is removed by deleting the
                // range 1 to nLayers; otherwise only layer cWhich is removed.
                if (cWhich == 0)
                    graph.map.delete(1, graph.map.getNLayers());
                else
                    graph.map.delete(cWhich, cWhich);
            }
        }

        //lower cWhich so that the deleted object's previous object is shown
        if (cWhich != 0)
            cWhich--;
        
        //finish it
        which = graph.map.whichChoice(which, "All", "New");
        // After deleting layer 1 the selection becomes 0, All, and a delete made with All selected
        // leaves it at 0.
        O2.select(which, cWhich);
        pdEditGraph.resetMap();
        resetComponents();
        // The redraw's message is stored by setError; resetComponents has already run, so it is
        // shown at the next refresh, while this method returns an empty string.
        setError(coPlot.conditionalRedraw());
        return "";
    }


    //******************************************************************        
    //mapFile
    public String setMapFile(String s) {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        // The named item is selected first so a macro call shows the same file as a user's pick,
        // and the step is recorded with the name quoted.
        O2.select(mapFile, s);
        addToMacro("setMapFile", String2.quote(s));
        //hides cursor lines
        coPlot.cancelRedraw();

        // The file is set on the current graph right away so whichChoice and resetMap below show
        // the new file name; change then sets it again on every picked graph, this one included.
        graph.map.setMapFile(cWhich, s);

        which = graph.map.whichChoice(which, "All", "New");
        O2.select(which, cWhich);

        //update pdEditGraph's map list
        //if the map file changed, map name in pdEditGraph must change
        pdEditGraph.resetMap();

        // Returns change's result, which is newFirst's message when no layer exists.
        return change(changeMapFile);
    }
    public String getMapFile() {
        return mapFile.getSelectedItem();
    }

    //******************************************************************        
    //objectDetail
    public String setObjectDetail(String s) {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        objectDetail.setText(s); //because caller may be a macro
        oObjectDetail = s;
        // The raw text is recorded, not the validated one, so replay runs through
        // validateObjectDetail again; the field then shows the validated text, which is what
        // change reads.
        addToMacro("setObjectDetail", String2.quote(s));
        s = GraphMap.validateObjectDetail(s);
        objectDetail.setText(s); 
        return change(changeObjectDetail);
    }
    /**
     * Records edits to the field without touching any graph; a step is recorded only when the text
     * differs from the last one seen, so sending the same text twice adds one step.
     */
    public String changeObjectDetail(String s) {
        objectDetail.setText(s);
        if (!s.equals(oObjectDetail)) {
            addToMacro("changeObjectDetail", String2.quote(s));
        }
        oObjectDetail = s;
        return "";
    }
    public String getObjectDetail() {
        return objectDetail.getText();
    }
    public String pressObjectHelp() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        // Help is refused, with newFirst's dialog, while no layer exists; otherwise a help window
        // is opened and kept in rDialog so the next action closes it first.
        msg = newFirst();
        if (msg.length() > 0) return msg;
        DHelp helpDialog = new DHelp(coPlot, "Map Data Files - Object Detail",
            15, 40, false, false);
        rDialog = helpDialog;
        // Shared first paragraph explaining the .list syntax that the Object Detail field accepts.
        String hline1 =
            "Enter a comma-separated-value list of types\n" +
            "(for example, '1, 3, 5') or '.' for the default,\n" +
            "or 'all'. The list can include ranges of numbers\n" +
            "(for example, '1-3, 5').\n\n";
        // The text is chosen by the selected map file name: six plain names match exactly, and
        // detailed files match by prefix plus a name length of 8. An 8-character name starting
        // with ROAD gets the road list, while a shorter name starting with ROAD gets the
        // no-information text.
        String s = getMapFile();
        if (s.equals("OCEAN")) s = hline1 +

            "OCEAN contains oceans, seas, Great Lakes.\n" +

            "  Object Details:\n" +
            "    1=lines\n";
        else if (s.equals("LAKE")) s = hline1 +

            "LAKE contains major lakes.\n" +
            "  Object Details:\n" +

            "    1=lines and filled areas\n";
        else if (s.equals("RIVER")) s = hline1 + 

            "RIVER contains major rivers.\n" +
            "  Object Details:\n" +

            "    1=lines and filled areas\n";
        else if (s.equals("NATION")) s = hline1 + 

            "NATION contains all national boundaries.\n" +
            "  Object Details:\n" +
            "    1=lines and filled areas\n";
       else if (s.equals("STATE")) s =  hline1 + 

            "STATE contains U.S.A. states.\n" +
            "  Object Details:\n" +
            "    1=lines and filled areas\n";
        else if (s.equals("CITY")) s =  hline1 + 

            "CITY contains cities.\n" +
            "  Object Details:\n" +

            "    none\n";

        //detailed map data file
        else if (s.startsWith("OCEAN") && s.length() == 8) s =  hline1 +

            "OCEAN_xx contains lines.\n" +
            "  Object Details:\n" +
            "    1=U.S. Coastline including Great Lakes;\n" +
            "      also ocean and lake islands of all\n" +
            "      sizes.\n";
        else if (s.startsWith("LAKE") && s.length() == 8) s =  hline1 + 

            "LAKE__xx contains filled areas.\n" +
            "  Object Details:\n" + 
            "    1=Perennial lakes, reservoirs; >80 km.\n" + 
            "    2=Perennial lakes, reservoirs; 40-80 km.\n" + 
            "    3=Perennial lakes, reservoirs; 20-40 km.\n" + 
            "    4=Perennial lakes, reservoirs; 8-20 km.\n" + 
            "    5=Perennial lakes, reservoirs; 0-8 km.\n" + 
            "    6=Intermittent lakes, reservoirs; >80 km.\n" + 
            "    7=Interm. lakes, reservoirs; 40-80 km.\n" + 
            "    8=Interm. lakes, reservoirs; 20-40 km.\n" + 
            "    9=Interm. lakes, reservoirs; 8-20 km.\n" + 
            "    10=Interm. lakes, reservoirs; 0-8 km.\n" + 
            "    11=Marsh/swamp and salt marsh; all sizes\n" + 
            "    12=Dry lake and alkali flat; all sizes\n" + 
            "    13=Glacier; all sizes\n";
        else if (s.startsWith("RIVER") && s.length() == 8) s =  hline1 + 

            "RIVER_xx contains line and filled areas.\n" +
            "  Object Details:\n" + 
            "    1=River/stream ('double line' -> filled areas)\n" + 
            "      River/stream (single line); >350 km.\n" + 
            "    2=River/stream (single line); 200-350 km.\n" + 
            "    3=River/stream (single line); 100-200 km.\n" + 
            "    4=River/stream (single line); 40-100 km.\n" + 
            "    5=River/stream (single line); <40 km.\n" + 
            "      Braided stream; all sizes\n" + 
            "    6=Intermittent river/stream; >350 km.\n" + 
            "    7=Intermittent river/stream; 200-350 km.\n" + 
            "    8=Intermittent river/stream; 100-200 km.\n" + 
            "    9=Intermittent river/stream; 40-100 km.\n" + 
            "    10=Intermittent river/stream; <40 km.\n" + 
            "    11=Canal and ditch; all sizes\n" + 
            "    12=Intercoastal waterway\n";
        else if (s.startsWith("NATION") && s.length() == 8) s =  hline1 +

            "NATIONxx contains lines.\n" +
            "  Object Details:\n" +
            "    1=National, land and water boundaries\n";
        else if (s.startsWith("STATE") && s.length() == 8) s =  hline1 + 

            "STATE_xx contains lines.\n" +
            "  Object Details:\n" +
            "    1=State, land and water boundaries\n";
        else if (s.startsWith("COUNTY") && s.length() == 8) s = hline1 + 

            "COUNTYxx contains lines.\n" +
            "  Object Details:\n" +
            "    1=County, parish, AK borough\n";
        else if (s.startsWith("ROAD") && s.length() == 8) s =  hline1 + 

            "ROAD__xx contains lines.\n" + 
            "  Object Details:\n" + 
            "    1=Interstate; Major U.S.; limited access\n" + 
            "    2=Major State and other; limited access\n" + 
            "      Interstate, under construction\n" + 
            "    3=Other U.S.; >500km.\n" + 
            "    4=Other U.S.; <500km.\n" + 
            "    5=Parallel roads\n" + 
            "    6=State secondary, light duty; all weather\n" + 
            "    7=Unimproved (fair or dry weather)\n" + 
            "    8=Tunnel; Ferry\n";
        else if (s.startsWith("PARK") && s.length() == 8) s =  hline1 +

            "PARK__xx contains filled areas.\n" +
            "  Object Details:\n" + 
            "    1=National park; all sizes\n" + 
            "    2=National monument; all sizes\n" + 
            "    3=National seashore/lakeshore; all sizes\n" + 
            "    4=National recreation area; all sizes\n" + 
            "    5=National wilderness area; all sizes\n" + 
            "    6=National forest; all sizes\n" + 
            "    7=National grassland; all sizes\n" + 
            "    8=National wildlife refuge; all sizes\n" + 
            "    9=Federal Indian reservation; all sizes\n" + 
            "    10=Federal Military reservation; all sizes\n";
        else s = hline1 + 

            "(No information is available for the currently\n" +
            "selected map file.)\n";

        s += "\n[The End]\n";
        // Every help text ends with the same end marker; the window is then placed offset from
        // this dialog's bounds and given its initial focus.
        helpDialog.textArea.setText(s);
        O2.showOffsetWindow(helpDialog, getBounds());
        GUI.setInitialFocus(helpDialog);
        return "";
    }


    //******************************************************************        
    //textDetail               
    public String pressTextHelp() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        msg = newFirst();
        // Refused, like object help, while no layer exists.
        if (msg.length() > 0) return msg;
        DHelp helpDialog = new DHelp(coPlot, "Map Data Files - Text Detail",
            15, 40, false, false);
        rDialog = helpDialog;
        String hline1 =
            "Enter a comma-separated-value list of types\n" +
            "(for example, '1, 3, 5') or '.' for the default,\n" +
            "or 'all'. The list can include ranges of numbers\n" +
            "(for example, '1-3, 5').\n\n";
        // For text detail, any 8-character name that is not one of the plain names gets the
        // message that detailed files carry no text, whatever its prefix; an 8-character name
        // starting with COUNTY lands there.
        String s = getMapFile();
        if (s.equals("OCEAN")) s = hline1 + 

            "OCEAN contains oceans, seas, Great Lakes.\n" +
            "  Text Detail:\n" +
            "    2=ocean names\n" +
            "    5=major land names\n" +
            "    6=minor land names\n";
        else if (s.equals("LAKE")) s =  hline1 + 

            "LAKE contains major lakes.\n" +
            "  Text Detail:\n" +

            "    1=major names\n" +
            "    2=minor names\n";
        else if (s.equals("RIVER")) s = hline1 + 

            "RIVER contains major rivers.\n" +
            "  Text Detail:\n" +
            "    1=major names\n" +
            "    2=minor names\n";
        else if (s.equals("NATION")) s = hline1 + 

            "NATION contains all national boundaries.\n" +
            "  Text Detail:\n" +
            "    1=major names\n" +
            "    2=minor names\n";
        else if (s.equals("STATE")) s = hline1 + 

            "STATE contains U.S.A. states.\n" +
            "  Text Detail:\n" +
            "    1=state names\n";
        else if (s.equals("CITY")) s = hline1 +

            "CITY contains cities.\n" +
            "  Text Detail: (mostly by population)\n" +
            "    1=Major Capitals (large circle marker,\n" +
            "        filled if capital city)\n" +
            "    2= >=1,000,000 and all other Capitals\n" +
            "        (large circle marker, filled if\n" +
            "          capital city)\n" +
            "    3= >=500,000 (small circle marker)\n" +
            "    4= >=200,000 (small circle marker)\n" +
            "    5= >=100,000 (small circle marker)\n" +
            "    6= >=50,000 (dot marker)\n" +
            "    7= >=20,000 (dot marker)\n" +
            "    8= >=10,000 (dot marker)\n" +
            "    9= <10,000 or unknown population\n" +
            "       (dot marker)\n";

        //detailed map data files don't have text
        else if (s.length() == 8) s =
               "A detailed map data file is currently selected.\n" +
               "None of the detailed map data files have\n" +
               "any text data.\n";
        else s = hline1 + 

            "(No information is available for the currently\n" +
            "selected map file.)\n";

        s += "\n[The End]\n";
        helpDialog.textArea.setText(s);
        O2.showOffsetWindow(helpDialog, getBounds());
        GUI.setInitialFocus(helpDialog);
        return "";
    }    


    //******************************************************************        
    //background color, -type
    String setBackgroundColor(String name) {
        // Sets the label and applies it to every picked graph; it neither closes rDialog nor
        // records a step, which the md and notDrawn press methods do before calling it.
        backgroundColor.setLabel(name);
        return change(changeBackgroundColor);
    }
    public String getBackgroundColor() {
        // The label is the colour name that change converts with Color2.nameToInt.
        return backgroundColor.getLabel();
    }
    public String pressBackgroundColorMapDefault() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;

        addToMacro("pressBackgroundColorMapDefault", "");
        // mapDefault is handled as a colour name, so it travels through the label and
        // Color2.nameToInt like any other colour.
        setBackgroundColor("mapDefault");
        return "";
    }
    public String pressBackgroundColorNotDrawn() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;

        addToMacro("pressBackgroundColorNotDrawn", "");
        setBackgroundColor("notDrawn");
        return "";
    }
    public String pressBackgroundColor() {
        //super button-it's never on the rDialog
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        msg = newFirst();
        if (msg.length() > 0) return msg;
        addToMacro("pressBackgroundColor", "");

        // The picker starts from the current colour, converted from the button label; keeping it
        // in rDialog lets processMethod forward pdGraphMapBC steps to it and lets the next action
        // close it.
        rDialog = new PDGraphMapBC(this, 
            Color2.nameToInt(backgroundColor.getLabel()));
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }


    //******************************************************************        
    //line color, -type
    String setLineColor(String name) {
        // Sets the label and applies it through change; closing rDialog and recording are left to
        // the callers.
        lineColor.setLabel(name);
        return change(changeLineColor);
    }
    public String getLineColor() {
        return lineColor.getLabel();
    }
    public String pressLineColorMapDefault() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        addToMacro("pressLineColorMapDefault", "");
        setLineColor("mapDefault");
        return "";
    }
    public String pressLineColorNotDrawn() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        addToMacro("pressLineColorNotDrawn", "");
        setLineColor("notDrawn");
        return "";
    }
    public String pressLineColor() {
        //super button-it's never on the rDialog
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        msg = newFirst();
        if (msg.length() > 0) return msg;
        addToMacro("pressLineColor", "");
        // Line colour picker, kept in rDialog so pdGraphMapLC steps reach it.
        rDialog = new PDGraphMapLC(this, Color2.nameToInt(lineColor.getLabel()));
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }
    public String setLineType(int index) {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        // The index becomes the lineType selection, which change stores on every picked graph as
        // the layer's line type.
        O2.select(lineType, index); 
        addToMacro("setLineType", index + "");
        return change(changeLineType);
    }
    public int getLineType() {
        return lineType.getSelectedIndex();
    }

    public String setLineDashsize(String s) {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        addToMacro("setLineDashsize", String2.quote(s));
        return lowSetLineDashsize(s);
    }
    String lowSetLineDashsize(String s) {
        // Parses the text, passes it through validateLineDashsize and formats it with String2.gen,
        // storing the result as both the field text and the old text so a later changeLineDashsize
        // with the same text records nothing; change then applies it.
        oLineDashsize = String2.gen(
            GraphMap.validateLineDashsize(String2.toDouble(s)), 13, 0);
        lineDashsize.setText(oLineDashsize);
        return change(changeLineDashsize);
    }
    /**
     * Records the edited text when it differs from the last text seen and applies nothing to any
     * graph.
     */
    public String changeLineDashsize(String s) {
        lineDashsize.setText(s);
        if (!s.equals(oLineDashsize)) {
            addToMacro("changeLineDashsize", String2.quote(s));
        }
        oLineDashsize = s;
        return "";
    }
    public String getLineDashsize() {
        return lineDashsize.getText();
    }
    public String pressLineDashsizePlus() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        addToMacro("pressLineDashsizePlus", "");
        // String2.bigger works on the field text, and only the press is recorded, not the new
        // value, so replay recomputes the value from the replayed field text.
        return lowSetLineDashsize(String2.bigger(getLineDashsize()));
    }
    public String pressLineDashsizeMinus() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        addToMacro("pressLineDashsizeMinus", "");
        // Mirrors the plus button with String2.smaller and the same validation path.
        return lowSetLineDashsize(String2.smaller(getLineDashsize()));
    }

    public String setLineWidth(String s) {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        addToMacro("setLineWidth", String2.quote(s));
        return lowSetLineWidth(s);
    }
    String lowSetLineWidth(String s) {
        // Same path as lowSetLineDashsize, with validateLineWidth doing the checking.
        oLineWidth = String2.gen(
            GraphMap.validateLineWidth(String2.toDouble(s)), 13, 0);
        lineWidth.setText(oLineWidth);
        return change(changeLineWidth);
    }
    public String changeLineWidth(String s) {
        lineWidth.setText(s);
        if (!s.equals(oLineWidth)) {
            addToMacro("changeLineWidth", String2.quote(s));
        }
        oLineWidth = s;
        return "";
    }
    public String getLineWidth() {
        return lineWidth.getText();
    }
    public String pressLineWidthPlus() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        addToMacro("pressLineWidthPlus", "");
        // Like the dash size buttons, the press alone is recorded and the value is recomputed from
        // the field text.
        return lowSetLineWidth(String2.bigger(getLineWidth()));
    }
    public String pressLineWidthMinus() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        addToMacro("pressLineWidthMinus", "");
        return lowSetLineWidth(String2.smaller(getLineWidth()));
    }


    //******************************************************************        
    //marker color, -type
    String setMarkerColor(String name) {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        // Unlike the other colour setters, this one first tries to close rDialog and returns its
        // message if that fails.
        if (msg.length() > 0) return msg;
        markerColor.setLabel(name);
        return change(changeMarkerColor);
    }
    public String getMarkerColor() {
        return markerColor.getLabel();
    }
    public String pressMarkerColorMapDefault() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        addToMacro("pressMarkerColorMapDefault", "");
        setMarkerColor("mapDefault");
        return "";
    }
    public String pressMarkerColorNotDrawn() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        addToMacro("pressMarkerColorNotDrawn", "");
        setMarkerColor("notDrawn");
        return "";
    }
    public String pressMarkerColor() {
        //super button-it's never on the rDialog
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        msg = newFirst();
        if (msg.length() > 0) return msg;
        addToMacro("pressMarkerColor", "");
        // Marker colour picker, kept in rDialog so pdGraphMapMC steps reach it.
        rDialog = new PDGraphMapMC(this, Color2.nameToInt(markerColor.getLabel()));
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    public String setMarkerSize(String s) {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        addToMacro("setMarkerSize", String2.quote(s));
        return lowSetMarkerSize(s);
    }
    String lowSetMarkerSize(String s) {
        // Same path as lowSetLineDashsize, with validateMarkerSize doing the checking.
        oMarkerSize = String2.gen(
            GraphMap.validateMarkerSize(String2.toDouble(s)), 13, 0);
        markerSize.setText(oMarkerSize);
        return change(changeMarkerSize);
    }
    public String changeMarkerSize(String s) {
        markerSize.setText(s);
        if (!s.equals(oMarkerSize)) {
            addToMacro("changeMarkerSize", String2.quote(s));
        }
        oMarkerSize = s;
        return "";
    }
    public String getMarkerSize() {
        return markerSize.getText();
    }
    public String pressMarkerSizePlus() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        addToMacro("pressMarkerSizePlus", "");
        return lowSetMarkerSize(String2.bigger(getMarkerSize()));
    }
    public String pressMarkerSizeMinus() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        addToMacro("pressMarkerSizeMinus", "");
        return lowSetMarkerSize(String2.smaller(getMarkerSize()));
    }


    //******************************************************************        
    //text color, -type
    String setTextColor(String name) {
        // Sets the label and applies it to every picked graph; closing rDialog and recording are
        // left to the callers.
        textColor.setLabel(name);
        return change(changeTextColor);
    }
    public String getTextColor() {
        return textColor.getLabel();
    }
    public String pressTextColorMapDefault() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        addToMacro("pressTextColorMapDefault", "");
        setTextColor("mapDefault");
        return "";
    }
    public String pressTextColorNotDrawn() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        addToMacro("pressTextColorNotDrawn", "");
        setTextColor("notDrawn");
        return "";
    }
    public String pressTextColor() {
        //super button-it's never on the rDialog
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        msg = newFirst();
        if (msg.length() > 0) return msg;
        addToMacro("pressTextColor", "");
        // Text colour picker, kept in rDialog so pdGraphMapTC steps reach it.
        rDialog = new PDGraphMapTC(this, Color2.nameToInt(textColor.getLabel()));
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    public String setTextHeight(String s) {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        addToMacro("setTextHeight", String2.quote(s));
        return lowSetTextHeight(s);
    }
    String lowSetTextHeight(String s) {
        // Same path as lowSetLineDashsize, with validateTextHeight doing the checking.
        oTextHeight = String2.gen(
            GraphMap.validateTextHeight(String2.toDouble(s)), 13, 0);
        textHeight.setText(oTextHeight);
        return change(changeTextHeight);
    }
    public String changeTextHeight(String s) {
        textHeight.setText(s);
        if (!s.equals(oTextHeight)) {
            addToMacro("changeTextHeight", String2.quote(s));
        }
        oTextHeight = s;
        return "";
    }
    public String getTextHeight() {
        return textHeight.getText();
    }
    public String pressTextHeightPlus() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        addToMacro("pressTextHeightPlus", "");
        return lowSetTextHeight(String2.bigger(getTextHeight()));
    }
    public String pressTextHeightMinus() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        addToMacro("pressTextHeightMinus", "");
        return lowSetTextHeight(String2.smaller(getTextHeight()));
    }

    public String setTextDetail(String s) {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        textDetail.setText(s);
        oTextDetail = s;
        // As in setObjectDetail, the raw text is recorded before validateTextDetail runs, and the
        // field then shows the validated text that change reads.
        addToMacro("setTextDetail", String2.quote(s));
        s = GraphMap.validateTextDetail(s);
        textDetail.setText(s); 
        return change(changeTextDetail);
    }
    public String changeTextDetail(String s) {
        textDetail.setText(s);
        if (!s.equals(oTextDetail)) {
            addToMacro("changeTextDetail", String2.quote(s));
        }
        oTextDetail = s;
        return "";
    }
    public String getTextDetail() {
        return textDetail.getText();
    }



    //******************************************************************        
    //undo all  
    public String pressUndoAll() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        addToMacro("pressUndoAll", "");
        //hides cursor lines
        coPlot.cancelRedraw();

        // No snapshot exists, either because no action has run yet or because undo all is off, so
        // only the status line reports it.
        if (undoDraw == null) {
            coPlot.setStatusLine(coPlot.pTranslate.nothingToUndo());
            return "";
        }
        
        //otherwise do it            
        O2.setWaitCursor(this);

        //get the state before the change
        double oldZoom = drawing.getZoom();
        // Zoom and centre are saved before the drawing is rebuilt and are restored last with
        // setZoomCenter.
        double theCenterX = coPlot.getCenterX();
        double theCenterY = coPlot.getCenterY();
        // The drawing is cleared and rebuilt by parsing the snapshot bytes, then the picked flags
        // from the same moment are restored, so the same graphs are edited again.
        drawing.reset();
        FileInput fi = new FileInput();
        fi.open(new ByteArrayInputStream(
            undoDraw.ar, 0, undoDraw.getSize()));
        drawing.processDraw(fi);
        drawing.setPickedArray(undoPicked);
        // resetCGraph gives the graph pdEditGraph now edits; with none, the dialog reports it and
        // closes instead of reading layer data from it.
        graph = pdEditGraph.resetCGraph();
        if (graph == null) {
            GUI.showBadNewsDialog(coPlot, this, 
                MustBe.notNull("PDGraphMap.undo", "graph"),
                true, coPlot.getScreenFontSize());
            tryToClose();
            return "";
        }

        //keep the currently selected layer
        cWhich = which.getSelectedIndex();

        //set up everything
        which = graph.map.whichChoice(which, "All", "New Layer");
        // The layer index selected before the undo is reselected in the rebuilt choice. undoDraw
        // is left in place, so each later Undo All returns to the same first snapshot.
        O2.select(which, cWhich);
        pdEditGraph.resetMap();
        resetComponents();

        O2.setDefaultCursor(this);
        coPlot.setZoomCenter(oldZoom, theCenterX, theCenterY);

        return "";
    }
    public String setupUndo() {
        // Runs only when the drawing allows undo all; otherwise undoDraw stays null, so each later
        // action calls this again and Undo All reports nothing to undo.
        if (drawing.getEnableUndoAll()) {
            coPlot.setStatusLine(coPlot.pTranslate.settingUpUndoAll());
            O2.setWaitCursor(this);
            // Drawing bytes and picked flags are taken together, before the first change applies,
            // which is why the listeners and processMethod call this before they dispatch.
            undoDraw = coPlot.getArrayByteWithDraw();
            undoPicked = drawing.getPickedArray();
            coPlot.setStatusLine(" ");
            O2.setDefaultCursor(this);
        }
        return "";
    }

    public String tryToClose() {
        String msg = ResetableDialog.tryToCloseRDialog(rDialog);
        if (msg.length() > 0) return msg;
        // The child dialog is closed first; if it refuses, this dialog stays open and the message
        // is returned.
        lowClose();
        return "";
    }
    public void lowClose() {
        // Focus goes back to the graph editor before the dialog itself closes.
        pdEditGraph.requestFocus();
        super.lowClose();
    }

    /**
     *  Validate before doing anything.
     *
     * @return "" if passes validate.
     * @return error message specifying the cause and how to fix, 
     *    if fails validate.
     */
    String newFirst() {
        String s = "";  
        // Two items means only All and New Layer, so no layer exists; the message is shown here in
        // a dialog and also returned so callers stop.
        if (which.getItemCount() == 2) { //nothing before "New Layer"
            s = "No map layer objects exist.\n" +
                "Click on \"Which Map Layer: New Layer\"\n" +
                "to create a map layer object.";
            GUI.showBadNewsDialog(coPlot, this, s, false, coPlot.getScreenFontSize());
        }
        return s;
    }

    public void addToMacro(String methodName, String argsCSV) {
        // Steps are recorded under the pdGraphMap. prefix in pdEditGraph's macro, so this dialog's
        // setWhich is recorded as pdGraphMap.setWhich.
        pdEditGraph.addToMacro("pdGraphMap." + methodName, argsCSV);
    }

    public static String isMethod(String methodName) {
        // Returns a short code for each macro name this dialog accepts and an empty string for any
        // other; the codes line up with the method types, so setWhich, which takes an int and
        // returns a String, is listed as s(d), and getWhich as d().
        if (methodName.equals("setWhich"))                       return "s(d)";
        if (methodName.equals("getWhich"))                       return "d()";
        if (methodName.equals("pressWhichPlus"))                 return "s()";
        if (methodName.equals("pressWhichMinus"))                return "s()";
        if (methodName.equals("pressUp"))                        return "s()";
        if (methodName.equals("pressDown"))                      return "s()";
        if (methodName.equals("pressCopy"))                      return "s()";
        if (methodName.equals("pressDelete"))                    return "s()";
        if (methodName.equals("setMapFile"))                     return "s(s)";
        if (methodName.equals("getMapFile"))                     return "s()";
        if (methodName.equals("setObjectDetail"))                return "s(s)";
        if (methodName.equals("changeObjectDetail"))             return "s(s)";
        if (methodName.equals("getObjectDetail"))                return "s()";
        if (methodName.equals("pressBackgroundColor"))           return "s()";
        if (methodName.equals("pressBackgroundColorMapDefault")) return "s()";
        if (methodName.equals("pressBackgroundColorNotDrawn"))   return "s()";
        // Names with a child dialog prefix are checked by that dialog's own isMethod after
        // everything up to and including the first dot is removed, so pdGraphMapBC.x is checked as
        // x.
        if (methodName.startsWith("pdGraphMapBC."))              return PDGraphMapBC.isMethod(
            String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("pressLineColor"))                 return "s()";
        if (methodName.equals("pressLineColorMapDefault"))       return "s()";
        if (methodName.equals("pressLineColorNotDrawn"))         return "s()";
        if (methodName.startsWith("pdGraphMapLC."))              return PDGraphMapLC.isMethod(
            String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("setLineType"))                    return "s(d)";
        if (methodName.equals("getLineType"))                    return "d()";
        if (methodName.equals("setLineDashsize"))                return "s(s)";
        if (methodName.equals("changeLineDashsize"))             return "s(s)";
        if (methodName.equals("getLineDashsize"))                return "s()";
        if (methodName.equals("pressLineDashsizePlus"))          return "s()";
        if (methodName.equals("pressLineDashsizeMinus"))         return "s()";
        if (methodName.equals("setLineWidth"))                   return "s(s)";
        if (methodName.equals("changeLineWidth"))                return "s(s)";
        if (methodName.equals("getLineWidth"))                   return "s()";
        if (methodName.equals("pressLineWidthPlus"))             return "s()";
        if (methodName.equals("pressLineWidthMinus"))            return "s()";
        if (methodName.equals("pressMarkerColor"))               return "s()";
        if (methodName.equals("pressMarkerColorMapDefault"))     return "s()";
        if (methodName.equals("pressMarkerColorNotDrawn"))       return "s()";
        if (methodName.startsWith("pdGraphMapMC."))              return PDGraphMapMC.isMethod(
            String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("setMarkerSize"))                  return "s(s)";
        if (methodName.equals("changeMarkerSize"))               return "s(s)";
        if (methodName.equals("getMarkerSize"))                  return "s()";
        if (methodName.equals("pressMarkerSizePlus"))            return "s()";
        if (methodName.equals("pressMarkerSizeMinus"))           return "s()";
        if (methodName.equals("pressTextColor"))                 return "s()";
        if (methodName.equals("pressTextColorMapDefault"))       return "s()";
        if (methodName.equals("pressTextColorNotDrawn"))         return "s()";
        if (methodName.startsWith("pdGraphMapTC."))              return PDGraphMapTC.isMethod(
            String2.delete(methodName, 0, methodName.indexOf('.') + 1));
        if (methodName.equals("setTextHeight"))                  return "s(s)";
        if (methodName.equals("changeTextHeight"))               return "s(s)";
        if (methodName.equals("getTextHeight"))                  return "s()";
        if (methodName.equals("pressTextHeightPlus"))            return "s()";
        if (methodName.equals("pressTextHeightMinus"))           return "s()";
        if (methodName.equals("setTextDetail"))                  return "s(s)";
        if (methodName.equals("changeTextDetail"))               return "s(s)";
        if (methodName.equals("getTextDetail"))                  return "s()";
        if (methodName.equals("pressUndoAll"))                   return "s()";
        if (methodName.equals("pressCloseWindow"))               return "s()";
        return "";
    }

    public String processMethod(String methodName, String res[]) {

        //first time action?
        if (undoDraw == null) setupUndo();

        // A null argument array counts as zero arguments. Each name matches only with its exact
        // argument count; a mismatch falls through to the not-recognized message, so setWhich with
        // no arguments returns it with 0 parameters.
        int n = res == null? 0 : res.length;
        // Numeric arguments arrive as text and are parsed with String2.toInt before the call.
        if (         methodName.equals("setWhich")     && n == 1) return setWhich(String2.toInt(res[0]));
        else if (    methodName.equals("getWhich")     && n == 0) return getWhich() + "";
        else if (    methodName.equals("pressWhichPlus")
                                                       && n == 0) return pressWhichPlus();
        else if (    methodName.equals("pressWhichMinus")
                                                       && n == 0) return pressWhichMinus();
        else if (    methodName.equals("pressUp")      && n == 0) return pressUp();
        else if (    methodName.equals("pressDown")    && n == 0) return pressDown();
        else if (    methodName.equals("pressCopy")    && n == 0) return pressCopy();
        else if (    methodName.equals("pressDelete")  && n == 0) return pressDelete();
        else if (    methodName.equals("setMapFile")   && n == 1) return setMapFile(res[0]);
        else if (    methodName.equals("getMapFile")   && n == 0) return getMapFile();
        else if (    methodName.equals("setObjectDetail")   
                                                       && n == 1) return setObjectDetail(res[0]);
        else if (    methodName.equals("changeObjectDetail")   
                                                       && n == 1) return changeObjectDetail(res[0]);
        else if (    methodName.equals("getObjectDetail")
                                                       && n == 0) return getObjectDetail();
        else if (    methodName.equals("pressBackgroundColor")
                                                       && n == 0) return pressBackgroundColor();
        else if (    methodName.equals("pressBackgroundColorMapDefault")
                                                       && n == 0) return pressBackgroundColorMapDefault();
        else if (    methodName.equals("pressBackgroundColorNotDrawn")
                                                       && n == 0) return pressBackgroundColorNotDrawn();
        else if (    methodName.startsWith("pdGraphMapBC."))  {
            // A pdGraphMapBC step first opens the background picker when it is not already the
            // child dialog, then forwards the name without its prefix, together with the
            // arguments, with no count check here.
            if (rDialog instanceof PDGraphMapBC == false) pressBackgroundColor();
            return rDialog.processMethod(String2.delete(methodName, 0, 
                methodName.indexOf('.') + 1), res);
        }
        else if (    methodName.equals("pressLineColor")
                                                       && n == 0) return pressLineColor();
        else if (    methodName.equals("pressLineColorMapDefault")
                                                       && n == 0) return pressLineColorMapDefault();
        else if (    methodName.equals("pressLineColorNotDrawn")
                                                       && n == 0) return pressLineColorNotDrawn();
        else if (    methodName.startsWith("pdGraphMapLC."))  {
            // Same forwarding for the line colour picker.
            if (rDialog instanceof PDGraphMapLC == false) pressLineColor();
            return rDialog.processMethod(String2.delete(methodName, 0, 
                methodName.indexOf('.') + 1), res);
        }
        else if (    methodName.equals("setLineType")  && n == 1) return setLineType(String2.toInt(res[0]));
        else if (    methodName.equals("getLineType")  && n == 0) return getLineType() + "";
        else if (    methodName.equals("setLineDashsize")   
                                                       && n == 1) return setLineDashsize(res[0]);
        else if (    methodName.equals("changeLineDashsize")   
                                                       && n == 1) return changeLineDashsize(res[0]);
        else if (    methodName.equals("getLineDashsize")
                                                       && n == 0) return getLineDashsize();
        else if (    methodName.equals("pressLineDashsizePlus")
                                                       && n == 0) return pressLineDashsizePlus();
        else if (    methodName.equals("pressLineDashsizeMinus")
                                                       && n == 0) return pressLineDashsizeMinus();
        else if (    methodName.equals("setLineWidth")   
                                                       && n == 1) return setLineWidth(res[0]);
        else if (    methodName.equals("changeLineWidth")   
                                                       && n == 1) return changeLineWidth(res[0]);
        else if (    methodName.equals("getLineWidth")
                                                       && n == 0) return getLineWidth();
        else if (    methodName.equals("pressLineWidthPlus")
                                                       && n == 0) return pressLineWidthPlus();
        else if (    methodName.equals("pressLineWidthMinus")
                                                       && n == 0) return pressLineWidthMinus();
        else if (    methodName.equals("pressMarkerColor")
                                                       && n == 0) return pressMarkerColor();
        else if (    methodName.equals("pressMarkerColorMapDefault")
                                                       && n == 0) return pressMarkerColorMapDefault();
        else if (    methodName.equals("pressMarkerColorNotDrawn")
                                                       && n == 0) return pressMarkerColorNotDrawn();
        else if (    methodName.startsWith("pdGraphMapMC."))  {
            // Same forwarding for the marker colour picker.
            if (rDialog instanceof PDGraphMapMC == false) pressMarkerColor();
            return rDialog.processMethod(String2.delete(methodName, 0, 
                methodName.indexOf('.') + 1), res);
        }
        else if (    methodName.equals("setMarkerSize")   
                                                       && n == 1) return setMarkerSize(res[0]);
        else if (    methodName.equals("changeMarkerSize")   
                                                       && n == 1) return changeMarkerSize(res[0]);
        else if (    methodName.equals("getMarkerSize")
                                                       && n == 0) return getMarkerSize();
        else if (    methodName.equals("pressMarkerSizePlus")
                                                       && n == 0) return pressMarkerSizePlus();
        else if (    methodName.equals("pressMarkerSizeMinus")
                                                       && n == 0) return pressMarkerSizeMinus();
        else if (    methodName.equals("pressTextColor")
                                                       && n == 0) return pressTextColor();
        else if (    methodName.equals("pressTextColorMapDefault")
                                                       && n == 0) return pressTextColorMapDefault();
        else if (    methodName.equals("pressTextColorNotDrawn")
                                                       && n == 0) return pressTextColorNotDrawn();
        else if (    methodName.startsWith("pdGraphMapTC."))  {
            // Same forwarding for the text colour picker.
            if (rDialog instanceof PDGraphMapTC == false) pressTextColor();
            return rDialog.processMethod(String2.delete(methodName, 0, 
                methodName.indexOf('.') + 1), res);
        }
        else if (    methodName.equals("setTextHeight")   
                                                       && n == 1) return setTextHeight(res[0]);
        else if (    methodName.equals("changeTextHeight")   
                                                       && n == 1) return changeTextHeight(res[0]);
        else if (    methodName.equals("getTextHeight")
                                                       && n == 0) return getTextHeight();
        else if (    methodName.equals("pressTextHeightPlus")
                                                       && n == 0) return pressTextHeightPlus();
        else if (    methodName.equals("pressTextHeightMinus")
                                                       && n == 0) return pressTextHeightMinus();
        else if (    methodName.equals("setTextDetail")   
                                                       && n == 1) return setTextDetail(res[0]);
        else if (    methodName.equals("changeTextDetail")   
                                                       && n == 1) return changeTextDetail(res[0]);
        else if (    methodName.equals("getTextDetail")
                                                       && n == 0) return getTextDetail();
        else if (    methodName.equals("pressUndoAll") && n == 0) return pressUndoAll();
        else if (    methodName.equals("pressCloseWindow")         
                                                       && n == 0) return pressCloseWindow();
        return Translate.MethodNotRecognized + methodName + " with " + n + " parameters.";
    }


    /**
     * constructor
     */
    PDGraphMap(CoPlot coPlot, PDEditGraph pdEditGraph, 
            Graph graph, int initCWhich) { 
        super(coPlot, "Edit : Graph : Map", false);
        this.coPlot = coPlot;
        this.pdEditGraph = pdEditGraph;
        this.graph = graph;
        drawing = this.coPlot.drawing;
        // Any pending redraw is cancelled before the widgets are built.
        this.coPlot.cancelRedraw();

        //set up listeners
        keyListener = new KeyAdapter() {
            // Escape in any component closes the dialog the same way as the Close button.
            public void keyPressed(KeyEvent evt) {
                //escape closes the dialog
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE)
                    pressCloseWindow();
            }
        };
        actionListener = new ActionListener() {            
            public void actionPerformed(ActionEvent evt) {
                //first time action?
                if (undoDraw == null) setupUndo();
                // setupUndo runs before the field's text is applied, so the snapshot holds the
                // state before the first edit; Enter in a field applies its current text through
                // the set method, which records the step.
                Object source = evt.getSource(); //o2textfield
                if (source == objectDetail)
                    setObjectDetail(getObjectDetail());
                else if (source == lineDashsize)
                    setLineDashsize(getLineDashsize());
                else if (source == lineWidth)
                    setLineWidth(getLineWidth());
                else if (source == markerSize)
                    setMarkerSize(getMarkerSize());
                else if (source == textHeight)
                    setTextHeight(getTextHeight());
                else if (source == textDetail)
                    setTextDetail(getTextDetail());

            }
        };
        mouseListener = new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                //first time action?
                if (undoDraw == null) setupUndo();
                // Clicks are dispatched by comparing the source with each button field; a source
                // that matches none is ignored.
                Object source = evt.getSource(); //button
                if (source == whichPlus)
                    pressWhichPlus();
                else if (source == whichMinus)
                    pressWhichMinus();
                else if (source == up)
                    pressUp();
                else if (source == down)
                    pressDown();
                else if (source == copy)
                    pressCopy();
                else if (source == delete)
                    pressDelete();
                else if (source == objectHelp)
                    pressObjectHelp();
                else if (source == textHelp)
                    pressTextHelp();
                else if (source == backgroundColor)
                    pressBackgroundColor();
                else if (source == backgroundColorMapDefault)
                    pressBackgroundColorMapDefault();
                else if (source == backgroundColorNotDrawn)
                    pressBackgroundColorNotDrawn();
                else if (source == lineColor)
                    pressLineColor();
                else if (source == lineColorMapDefault)
                    pressLineColorMapDefault();
                else if (source == lineColorNotDrawn)
                    pressLineColorNotDrawn();
                else if (source == lineDashsizePlus)
                    pressLineDashsizePlus();
                else if (source == lineDashsizeMinus)
                    pressLineDashsizeMinus();
                else if (source == lineWidthPlus)
                    pressLineWidthPlus();
                else if (source == lineWidthMinus)
                    pressLineWidthMinus();
                else if (source == markerColor)
                    pressMarkerColor();
                else if (source == markerColorMapDefault)
                    pressMarkerColorMapDefault();
                else if (source == markerColorNotDrawn)
                    pressMarkerColorNotDrawn();
                else if (source == markerSizePlus)
                    pressMarkerSizePlus();
                else if (source == markerSizeMinus)
                    pressMarkerSizeMinus();
                else if (source == textColor)
                    pressTextColor();
                else if (source == textColorMapDefault)
                    pressTextColorMapDefault();
                else if (source == textColorNotDrawn)
                    pressTextColorNotDrawn();
                else if (source == textHeightPlus)
                    pressTextHeightPlus();
                else if (source == textHeightMinus)
                    pressTextHeightMinus();
                else if (source == undoAll)
                    pressUndoAll();
                else if (source == close)
                    pressCloseWindow();
            }
        };
        itemListener = new ItemListener() {            
            public void itemStateChanged(ItemEvent evt) {
                //first time action?
                if (undoDraw == null) setupUndo();
                // Choice changes call the set methods with the current selection, so a user's pick
                // and a macro step take one path.
                Object source = evt.getSource(); //choice
                if (source == mapFile) 
                    setMapFile(getMapFile());
                else if (source == which) 
                    setWhich(getWhich());
                else if (source == lineType) 
                    setLineType(getLineType());

            }
        };

        //main components     
        //which
        O2Label whichLabel = new O2Label("Which Map Layer: ");
        // The which choice is built before cWhich is set so the initial index can be clamped to
        // its items.
        which = graph.map.whichChoice(which, "All", "New Layer");
        // Clamps to 0 through itemCount - 1; with 3 layers there are 5 items, so a requested 7
        // becomes 4, the New Layer slot, and -1 becomes 0, All.
        initCWhich = Math2.minMax(0, which.getItemCount() - 1, initCWhich);
        cWhich = initCWhich;
        O2.select(which, cWhich);
        addListenersToChoice(which);
        whichPlus = newButton("+");
        whichMinus = newButton(" - ");
        objectHelp = newButton("Help");
        textHelp = newButton("Help");
        up = newButton("Up");
        down = newButton("Down");
        copy = newButton("Copy");
        delete = newButton("Delete");

        //mapFile
        O2Label mapFileLabel = new O2Label("Map File: ");
        // The map file list is the drawing's own choice object, with this dialog's listeners added
        // to it.
        mapFile = this.coPlot.drawing.getMP1FileChoice();
        addListenersToChoice(mapFile);

        //objectDetail
        O2Label objectDetailLabel = new O2Label("Object Detail (.list): ");
        // The object and text detail fields take a width because they hold .list text.
        objectDetail = newTextField("", 14);

        //backgroundColor        
        O2Label backgroundColorLabel = new O2Label("Background Color: ");
        // Colour buttons start with an empty label; resetComponents, called after all widgets
        // exist, sets it to the layer's colour name.
        backgroundColor = newButton("");
        backgroundColorMapDefault = newButton("md");
        backgroundColorNotDrawn = newButton(" ");

        //lineColor        
        O2Label lineColorLabel = new O2Label("Line Color: ");
        lineColor = newButton("");
        lineColorMapDefault = newButton("md");
        lineColorNotDrawn = newButton(" ");

        //lineType        
        O2Label lineTypeLabel = new O2Label("Line Type: ");
        // Created with index 0 selected; resetComponents selects the layer's own line type.
        lineType = Path.lineTypeChoice(0);
        addListenersToChoice(lineType);
        O2Label lineDashsizeLabel = new O2Label("Line Dashsize: ");
        lineDashsize = newTextField("");
        lineDashsizePlus = newButton("+");
        lineDashsizeMinus = newButton(" - ");
        O2Label lineWidthLabel = new O2Label("Line Width: ");
        lineWidth = newTextField("");
        lineWidthPlus = newButton("+");
        lineWidthMinus = newButton(" - ");

        //markerColor        
        O2Label markerColorLabel = new O2Label("Marker Color: ");
        markerColor = newButton("");
        markerColorMapDefault = newButton("md");
        markerColorNotDrawn = newButton(" ");
        O2Label markerSizeLabel = new O2Label("Marker Size: ");
        markerSize = newTextField("");
        markerSizePlus = newButton("+");
        markerSizeMinus = newButton(" - ");

        //textColor        
        O2Label textColorLabel = new O2Label("Text Color: ");
        textColor = newButton("");
        textColorMapDefault = newButton("md");
        textColorNotDrawn = newButton(" ");
        O2Label textHeightLabel = new O2Label("Text Height: ");
        textHeight = newTextField("");
        textHeightPlus = newButton("+");
        textHeightMinus = newButton(" - ");
        O2Label textDetailLabel = new O2Label("Text Detail (.list): ");
        textDetail = newTextField("", 14);

        //undoAll, close buttons
        undoAll = newButton("Undo All");
        // Undo All is usable only when the drawing enables it, the same flag setupUndo checks.
        undoAll.setEnabled(drawing.getEnableUndoAll());
        close = newButton("Close");

        //listeners
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                pressCloseWindow();
            }
        });
        // Fills the widgets from layer cWhich; it must come after every widget it writes to has
        // been created.
        resetComponents();

        //dot list label
        O2Label dotListLabel = new O2Label(coPlot.pTranslate.dotList());

        //set up panel
        panel.setLayout(new GridBagLayout());  
        // Each O2.constrain call adds one component to the panel's GridBagLayout, and the panel is
        // packed into the dialog once all are added.
        O2.constrain(panel, O2.getCorner(),
            0, 0, 1, 1,0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, O2.getCorner(),
            1, 3, 1, 1,0, 0, 0, GridBagConstraints.WEST);

        O2.constrain(panel, mapFileLabel, 
            1, 4, 1, 1,0, 0, 0, 100);
        O2.constrain(panel, mapFile, 
            2, 4, 3 + 3, 1,0, 0, 0, 100);

        O2.constrain(panel, objectDetailLabel, 
            1, 5, 1, 1,0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, objectDetail, 
            2, 5, 2 + 2, 1,0, 0, 0, 100);
        O2.constrain(panel, objectHelp, 
            6, 5, 1 + 1, 1,0, 0, 0, 100);

        O2.constrain(panel, O2.getCorner(),
            1, 6, 1, 1,0, 0, 0, GridBagConstraints.WEST);

        O2.constrain(panel, backgroundColorLabel, 
            1, 7, 1, 1,0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, backgroundColor, 
            2, 7, 2 + 2, 1,0, 0, 0, 100);
        O2.constrain(panel, backgroundColorMapDefault, 
            6, 7, 1, 1,0, 0, 0, 100);
        O2.constrain(panel, backgroundColorNotDrawn, 
            7, 7, 1, 1,0, 0, 0, 100);

        O2.constrain(panel, O2.getCorner(),
            1, 8, 1, 1,0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, lineColorLabel, 
            1, 9, 1, 1,0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, lineColor, 
            2, 9, 2 + 2, 1,0, 0, 0, 100);
        O2.constrain(panel, lineColorMapDefault, 
            6, 9, 1, 1,0, 0, 0, 100);
        O2.constrain(panel, lineColorNotDrawn, 
            7, 9, 1, 1,0, 0, 0, 100);

        O2.constrain(panel, lineTypeLabel, 
            1, 10, 1, 1,0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, lineType, 
            2, 10, 2 + 2 + 2, 1,0, 0, 0, 100);
        O2.constrain(panel, lineDashsizeLabel, 
            1, 11, 1, 1,0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, lineDashsize, 
            2, 11, 2 + 2, 1,0, 0, 0, 100);       
        O2.constrain(panel, lineDashsizePlus, 
            6, 11, 1, 1,0, 0, 0, 100);
        O2.constrain(panel, lineDashsizeMinus, 
            7, 11, 1, 1,0, 0, 0, 100);
        O2.constrain(panel, lineWidthLabel, 
            1, 12, 1, 1,0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, lineWidth, 
            2, 12, 2 + 2, 1,0, 0, 0, 100);       
        O2.constrain(panel, lineWidthPlus, 
            6, 12, 1, 1,0, 0, 0, 100);
        O2.constrain(panel, lineWidthMinus, 
            7, 12, 1, 1,0, 0, 0, 100);

        O2.constrain(panel, O2.getCorner(),
            1, 13, 1, 1,0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, markerColorLabel, 
            1, 14, 1, 1,0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, markerColor, 
            2, 14, 2 + 2, 1,0, 0, 0, 100);
        O2.constrain(panel, markerColorMapDefault, 
            6, 14, 1, 1,0, 0, 0, 100);
        O2.constrain(panel, markerColorNotDrawn, 
            7, 14, 1, 1,0, 0, 0, 100);

        O2.constrain(panel, markerSizeLabel, 
            1, 15, 1, 1,0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, markerSize, 
            2, 15, 2 + 2, 1,0, 0, 0, 100);       
        O2.constrain(panel, markerSizePlus, 
            6, 15, 1, 1,0, 0, 0, 100);
        O2.constrain(panel, markerSizeMinus, 
            7, 15, 1, 1,0, 0, 0, 100);

        O2.constrain(panel, O2.getCorner(),
            1, 16, 1, 1,0, 0, 0, GridBagConstraints.WEST);

        O2.constrain(panel, textDetailLabel, 
            1, 17, 1, 1,0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, textDetail, 
            2, 17, 2 + 2, 1,0, 0, 0, 100);       
        O2.constrain(panel, textHelp, 
            6, 17, 1 + 1, 1,0, 0, 0, 100);

        O2.constrain(panel, textColorLabel,  
            1, 18, 1, 1,0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, textColor,  
            2, 18, 2 + 2, 1,0, 0, 0, 100);
        O2.constrain(panel, textColorMapDefault, 
            6, 18, 1, 1,0, 0, 0, 100);
        O2.constrain(panel, textColorNotDrawn, 
            7, 18, 1, 1,0, 0, 0, 100);

        O2.constrain(panel, textHeightLabel, 
            1, 19, 1, 1,0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, textHeight, 
            2, 19, 2 + 2, 1,0, 0, 0, 100);       
        O2.constrain(panel, textHeightPlus, 
            6, 19, 1, 1,0, 0, 0, 100);
        O2.constrain(panel, textHeightMinus, 
            7, 19, 1, 1,0, 0, 0, 100);

        O2.constrain(panel, O2.getCorner(),
            1, 20, 1, 1,1, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, dotListLabel, 
            1, 21, 7, 1,0, 0, 0, GridBagConstraints.WEST);

        //bottom
        O2.constrain(panel, undoAll, 
            1, 22, 1, 1,0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, close, 
            5, 22, 1 + 2, 1,0, 0, 0, GridBagConstraints.EAST);

        O2.constrain(panel, O2.getCorner(),
            5, 23, 1, 1,1, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, O2.getCorner(),
            8, 23, 1, 1,0, 0, 0, GridBagConstraints.WEST);

        //north
        O2.constrain(panel, whichLabel, 
            1, 1, 1, 1,0, 0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, which, 
            2, 1, 2 + 2, 1,0, 0, 0, 100);
        O2.constrain(panel, whichPlus, 
            6, 1, 1, 1,0, 0, 0, 100);
        O2.constrain(panel, whichMinus, 
            7, 1, 1, 1,0, 0, 0, 100);

        O2.constrain(panel, up, 
            2, 2, 1, 1,1, 0, 0, 100);
        O2.constrain(panel, down, 
            3, 2, 1, 1,1, 0, 0, 100);
        O2.constrain(panel, copy, 
            4, 2, 1, 1,1, 0, 0, 100);
        O2.constrain(panel, delete, 
            5, 2, 1 + 2, 1,0, 0, 0, 100);

        packO2BufferedPanel(panel, close);
    }

}
