package com.selvinex;

import static org.junit.Assert.*;

import org.junit.Test;

/** The rules of the drawing model that the pick, move, hide/show and group dialogs rest on. */
public class DrawingRulesTest {

    /** Appends an object of type at the CSV points, in group, with characters s. */
    static void add(Drawing d, int type, int group, String points, String s) {
        d.setDefaults();
        d.setType(type);
        d.setGroup(group);
        d.setPoints(points);
        d.setCharacters(s);
        d.addAttToStorage();
    }

    /** The characters of the objects, in order (the objects' names). */
    static String order(Drawing d) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < d.getSize(); i++) sb.append(d.getCharacters(i));
        return sb.toString();
    }

    /** pickOne toggles the nearest eligible object in a visible group; pickBox; pickGroups. */
    @Test
    public void picking() {
        Drawing d = new Drawing();
        add(d, 1, 0, "0, 0, 10, 0", "a");          //a line: pickable along it
        add(d, 5, 1, "5, 1", "b");                 //nearer, but its group is hidden
        add(d, 3, 0, "5, 3", "c");
        d.setVisibleGroups("0");
        assertEquals(0, d.pickOne(-1, 6, 0.5, false));
        assertEquals(10, d.pickOneX, 0);           //the object's point nearest the click
        assertTrue(d.getPicked(0));
        assertEquals(2, d.pickOne(-1, 6, 0.5, false)); //a is picked now: the next nearest
        assertEquals(-1, d.pickOne(5, 6, 0.5, false)); //no visible text
        assertEquals(0, d.pickOne(1, 6, 0.5, true));   //unpick
        assertFalse(d.getPicked(0));
        assertEquals(0, d.justPicked.get(0));

        d.clearPicked();
        d.setVisibleGroups("All");
        assertEquals(2, d.pickBox(-1, 4, 0.5, 6, 4));  //b and c have a point in the box, a doesn't
        assertEquals(1, d.justPicked.get(0));
        d.undoJustPicked();
        assertEquals(0, d.findLastOfTypePicked(-1) + 1);

        d.setVisibleGroups("0");
        assertEquals(1, d.pickGroups(5, "1-3"));       //and makes groups 1-3 visible
        assertEquals("0-3", d.getVisibleGroups());
        d.findLastOfTypeMaybePicked(5);
        assertEquals(1, d.nOfTypePicked);
    }

    /** Group lists with ranges, "All" anywhere, and a trailing comma. */
    @Test
    public void groupsText() {
        Drawing d = new Drawing();
        d.setVisibleGroups("5, 0-2,  9-10,");
        assertEquals("0-2, 5, 9-10", d.getVisibleGroups());
        assertEquals(10, d.getLastVisibleGroup());
        d.setVisibleGroups("3,");
        assertEquals("3", d.getVisibleGroups());
        d.setVisibleGroups("all,5");
        assertEquals("All", d.getVisibleGroups());
        d.setVisibleGroups("");
        assertEquals(-1, d.getLastVisibleGroup());
    }

    /** move(first, last, dest) puts the block before the object that was at dest: hide/show undo. */
    @Test
    public void moveHideShow() {
        Drawing d = new Drawing();
        for (String s : new String[]{"a", "b", "c", "d", "e"}) add(d, 5, 0, "0, 0", s);
        d.move(3, 3, 0);                           //PDEditObjects hide of #3
        assertEquals("dabce", order(d));
        d.move(0, 0, 3 + 1);                       //its undo
        assertEquals("abcde", order(d));
        d.move(1, 1, d.getSize());                 //show of #1
        assertEquals("acdeb", order(d));
        d.move(d.getSize() - 1, d.getSize() - 1, 1);
        assertEquals("abcde", order(d));
        d.move(1, 2, 4);
        assertEquals("adbce", order(d));

        d.setPicked(1, true);
        d.setPicked(3, true);
        d.hidePicked();
        assertEquals("dcabe", order(d));
        assertEquals(2, d.showPicked());
        assertEquals("abedc", order(d));
        d.copy(1, 2, 0);
        assertEquals("beabedc", order(d));
        d.deletePicked();
        assertEquals("beabe", order(d));
    }

    /** Graphs and images are stored as clones, and object i's are used by reference after storageToAtt. */
    @Test
    public void storageClones() {
        Drawing d = new Drawing();
        d.setDefaults();
        d.image.setSize(2);
        d.setCharacters("a.gif");
        d.create("image", "1, 1");
        d.create("image", "2, 2");                 //the same current image, stored again
        d.storageToAtt(0);
        Image2 first = d.image;
        first.setSize(3);                          //changes object 0 without attToStorage
        d.storageToAtt(1);
        assertNotSame(first, d.image);
        assertEquals(2, d.image.getSize(), 0);
        d.storageToAtt(0);
        assertSame(first, d.image);
        assertEquals(3, d.image.getSize(), 0);

        d.copyObject(0, 1, 2);
        d.storageToAtt(2);
        assertNotSame(first, d.image);
        assertEquals(2, d.points.get(0), 0);
        assertEquals(3, d.points.get(1), 0);

        d.newGraph();
        d.create("graph", "4, 5");
        d.storageToAtt(3);
        assertEquals("Graph #1", d.characters.toString());
        assertEquals(4, d.graph.getCenterX(), 0);
        d.moveObject(3, 1, 1);
        d.storageToAtt(3);
        assertEquals(5, d.graph.getCenterX(), 0);
    }

    /** movePicked/undoMovePicked and copyPicked/undoCopyPicked (Move and Copy and their Undo). */
    @Test
    public void moveCopyPicked() {
        Drawing d = new Drawing();
        add(d, 1, 0, "1, 0, 2, 0", "a");
        add(d, 5, 0, "9, 9", "b");
        d.setPicked(0, true);
        assertEquals("", d.movePicked(1, 0, 1, 1, 2, 2, 90));   //about 1,0: doubled, turned, up 1
        d.storageToAtt(0);
        assertEquals(1, d.points.get(0), 1e-12);
        assertEquals(1, d.points.get(1), 1e-12);
        assertEquals(1, d.points.get(2), 1e-12);
        assertEquals(3, d.points.get(3), 1e-12);
        d.undoMovePicked(1, 0, 1, 1, 2, 2, 90);
        d.storageToAtt(0);
        assertEquals(2, d.points.get(2), 1e-12);
        assertEquals(0, d.points.get(3), 1e-12);
        assertTrue(d.movePicked(0, 0, 1, 1, 0, 1, 0).length() > 0);

        assertEquals("", d.copyPicked(2, 0, 0, 10, 0, 1, 1, 0));   //two copies, 10 apart
        assertEquals(4, d.getSize());
        d.storageToAtt(3);
        assertEquals(21, d.points.get(0), 1e-12);
        assertTrue(d.getPicked(3) && !d.getPicked(2) && !d.getPicked(0));
        d.undoCopyPicked(2);
        assertEquals(2, d.getSize());
        assertTrue(d.getPicked(0));
    }
}
