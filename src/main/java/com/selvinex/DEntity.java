package com.selvinex;

import java.awt.Choice;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A character-entity picker: choose a group of characters (e.g. Greek), then click a character
 * to choose it (a double click also closes the window). The choices are handed to the
 * subclass through lowSetGroup and lowSetIndex (PDEntity inserts the entity into its field).
 * The entity tables are Text's.
 */
class DEntity extends DSmallWindow {

    Choice group;
    List list;

    /** A hook: the group was chosen; "" or an error. */
    String lowSetGroup(int tGroup) {return "";}

    /** A hook: entity tIndex of the current group was chosen; "" or an error. */
    String lowSetIndex(int tIndex) {return "";}

    /** Chooses group tGroup and shows its entities. */
    public String setGroup(int tGroup) {
        if (tGroup < 0 || tGroup >= Text.entityGroupNames.length) tGroup = 0;
        group.select(tGroup);
        fillList(tGroup);
        return lowSetGroup(tGroup);
    }

    /** Shows the entities of group g: each one's character and name. */
    void fillList(int g) {
        list.removeAll();
        String[] names = Text.entityNames[g];
        for (int i = 0; i < names.length; i++) 
            list.add(Text.entityChars[g].charAt(i) + "   &" + names[i] + ";");
    }

    /** Chooses entity tIndex of the current group. */
    public String setIndex(int tIndex) {
        if (tIndex < 0 || tIndex >= list.getItemCount()) return "";
        list.select(tIndex);
        return lowSetIndex(tIndex);
    }

    /** Enter on the list chooses its selected entity. */
    boolean enterKey(Object source) {
        if (source == list) setIndex(list.getSelectedIndex());
        return true;
    }

    public void setInitialFocus() {
        list.requestFocus();
    }

    /**
     * The constructor.
     *
     * @param tCoPlot the main window
     * @param tParent the dialog that opened this one (not kept)
     * @param tGroup the group shown first
     * @param tIndex the entity selected first (it is not inserted)
     */
    DEntity(CoPlot tCoPlot, ResetableDialog tParent, int tGroup, int tIndex) {
        super(tCoPlot, "Insert Character Entity", false);

        group = new Choice();
        for (int i = 0; i < Text.entityGroupNames.length; i++) group.add(Text.entityGroupNames[i]);
        group.addKeyListener(keyListener);
        group.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                setGroup(group.getSelectedIndex());
            }
        });
        list = new List(16);
        list.addKeyListener(keyListener);
        list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 1) {
                    setIndex(list.getSelectedIndex());
                } else if (e.getClickCount() == 2) {
                    pressCloseWindow();
                }
            }
        });

        //show the group without telling the subclass (its fields aren't set yet)
        tGroup = tGroup >= 0 && tGroup < Text.entityGroupNames.length? tGroup : 0;
        group.select(tGroup);
        fillList(tGroup);
        if (tIndex >= 0 && tIndex < list.getItemCount()) list.select(tIndex);

        Panel top = new Panel();
        top.add(new O2Label("Group: "));
        top.add(group);
        packParts(top, list);
    }

}
