/*
 * Runs the Datafile menu from start to end: showDatafile(1) makes slot 1's CoStat window visible,
 * openASCII reads a comma separated file into it, and after exit the drawing's getDatafile(1) sees
 * the same rows. coPlot, drawing and write come from Program.
 */
package com.selvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import org.junit.Test;

/** The Datafile menu: Datafile : 1 shows CoStat for slot 1; its File : Open : ASCII fills the slot. */
public class DatafileMenuTest extends Program {

    @Test
    public void datafileOneOpensAnAsciiFileIntoSlotOne() throws Exception {
        File f = write("yields.txt", "plot, yield\n1, 2.5\n2, .\n3, 4\n");
        assertEquals("", coPlot.showDatafile(1));
        CoStat coStat = coPlot.getCoStat(1);
        assertTrue(coStat.isVisible());
        assertEquals("", coStat.openASCII(f.getPath()));
        // The drawing's datafile choice lists slot 1 by the file's name.
        assertEquals("1) yields.txt", drawing.datafileChoice(30).getItem(0));
        coStat.exit();
        assertFalse(coStat.isVisible());
        assertEquals("", drawing.getDatafile(1));
        assertEquals(3, drawing.datafile.nRows());
        assertEquals("yield", drawing.datafile.getName(2));
        // The "." in row 2 reads as missing.
        assertTrue(drawing.datafile.getDouble(2, 2) >= 1e295);
        assertEquals(4, drawing.datafile.getDouble(2, 3), 0);
    }
}
