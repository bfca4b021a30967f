package com.selvinex;

/** 
 * An entity chooser that inserts the chosen entity into a text field
 * and remembers the chosen group and index in the CoPlot.
 * For the documentation, see the super class.
 */
public class PDEntity extends DEntity {
    CoPlot coPlot;
    ResetableDialog rDialog;
    O2TextField textField;

    /**
     * Stores the index, then inserts the entity from the remembered group into the text field.
     */
    String lowSetIndex(int tindex) {
        coPlot.setEntityIndex(tindex);
        Text.insertEntity(coPlot.getEntityGroup(), tindex, textField);
        return "";
    }

    String lowSetGroup(int tgroup) {
        coPlot.setEntityGroup(tgroup); 
        return ""; 
    }

/** 
  * This is the constructor for PDEntity.
  *
  * @param         tcp the associated CoPlot
  * @param         trDialog the associated dialog
  * @param         ttextField the text field the entity is inserted into
  */
    public PDEntity(CoPlot tcp, ResetableDialog trDialog, O2TextField ttextField) {
        // The chooser opens on the group and index last chosen in this CoPlot.
        super(tcp, trDialog, tcp.getEntityGroup(), tcp.getEntityIndex());
        coPlot=tcp;
        rDialog=trDialog;
        textField=ttextField;
    }
  
}
