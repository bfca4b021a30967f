/*
 * Drives the graph title, legend and comment dialogs of a running program from the edit-graph
 * dialog, and checks that each setting shows up as a statement in the graph's text and, for
 * colours, on screen. The first three tests share one pattern: capture the graph text, apply the
 * dialog actions, check the new statements, replay the recorded text, press Undo All in the dialog
 * handed back and expect the captured text again. The custom-legend test also goes through the
 * CoText window and the AWT event queue. The last test uses an unrecorded graph and only checks
 * that an empty Undo changes nothing.
 */
package com.selvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import org.junit.Before;
import org.junit.Test;

/** 
 * Edit : Graph's Title, Legend (with its Order) and Comment dialogs, done
 * as in GraphAxisDialogsTest: recorded, checked, played back, undone.
 */
public class GraphTextDialogsTest extends Program {

    /** Slot 1 holds the datafile yields.txt. */
    @Before
    public void loadYields() throws Exception {
        loadDatafile();
    }

    @Test
    public void graphTitleSetsTextHeightAndColor() throws Exception {
        // A recorded new graph is used so that assertReplays can play the edits back below.
        PDEditGraph edit = recordNewGraph();
        String before = graphText();
        assertEquals("", edit.setGraph("Title 1..."));
        PDGraphTitle d = (PDGraphTitle)edit.rDialog;
        assertEquals("", p(d, "setText", "Yield Trial"));
        assertEquals("", p(d, "setTheHeight", "1000"));
        // Asking for 1000 leaves 100 in the field, so the dialog caps the height; the next step
        // then sets an in-range 0.3.
        assertEquals("100", d.getTheHeight()); //GraphTitle.validateHeight
        assertEquals("", p(d, "setTheHeight", "0.3"));
        assertEquals("", p(d, "pressColor"));
        assertEquals("", p(d, "pdGraphTitleC.setColor", "255"));
        String after = graphText();
        assertTrue(after, after.contains("graph.title.text(\"Yield Trial\", \"\");"));
        // The second values here, 0.16 and 0, were never set by the test, so these checks hold
        // only while those defaults stay as they are.
        assertTrue(after, after.contains("graph.title.height(0.3, 0.16);"));
        assertTrue(after, after.contains("graph.title.color(255, 0);"));
        // 255 is 0x0000FF, so the title's new colour must now be drawn.
        assertTrue(shows(0x0000FF));

        // The replay hands back a title dialog, and Undo All pressed in it must restore the text
        // captured before any edit.
        d = (PDGraphTitle)assertReplays(after);
        assertEquals("", p(d, "pressUndoAll"));
        assertEquals(before, graphText());
        // After Undo All the title field shows "." rather than the typed title.
        assertEquals(".", d.getText());
    }

    @Test
    public void legendSetsTitleColorsAndOrder() throws Exception {
        PDEditGraph edit = recordNewGraph();
        String before = graphText();
        assertEquals("", edit.pressLegend());
        PDGraphLegend d = (PDGraphLegend)edit.rDialog;
        assertEquals("", p(d, "setTheTitle", "Plots"));
        assertEquals("", p(d, "pressTextColor"));
        assertEquals("", p(d, "pdGraphLegendTC.setColor", "255"));
        assertEquals("", p(d, "pressBackgroundColor"));
        assertEquals("", p(d, "pdGraphLegendBC.setColor", "16776960"));
        assertEquals("", p(d, "pressLineColor"));
        assertEquals("", p(d, "pdGraphLegendLC.setColor", "16711680"));
        assertEquals("", p(d, "pressOrder"));
        // Moving the tenth entry down swaps it with the eleventh, which is why the order below
        // reads ..., 9, 11, 10, 12.
        assertEquals("", p(d, "pdGraphLegendOrder.pressDown", "9")); //Dataset 1 before Function 10
        String height = d.getTheHeight();
        click(d.heightPlus); //the dialog's buttons act on a click
        // Only a change is checked, not the new value, so the button's step size does not matter
        // here.
        assertTrue(height, !height.equals(d.getTheHeight()));
        String after = graphText();
        assertTrue(after, after.contains("graph.legend.setTitle(\"Plots\");"));
        assertTrue(after, after.contains("graph.legend.setTextColor(255);"));
        assertTrue(after, after.contains("graph.legend.setBackgroundColor(16776960);"));
        assertTrue(after, after.contains("graph.legend.setLineColor(16711680);"));
        // The order is matched as a prefix, so the entries after 12 are not checked.
        assertTrue(after, after.contains("graph.legend.setOrder(\"1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 10, 12, "));
        // 16776960 is 0xFFFF00 and 16711680 is 0xFF0000, the background and line colours set
        // above.
        assertTrue(shows(0xFFFF00));
        assertTrue(shows(0xFF0000));

        d = (PDGraphLegend)assertReplays(after);
        assertEquals("", p(d, "pressUndoAll"));
        assertEquals(before, graphText());
    }

    @Test
    public void commentIsPlacedByAClickAndSetsTextAndColors() throws Exception {
        PDEditGraph edit = recordNewGraph();
        assertEquals("", edit.setComment(1)); //New Comment
        PDGraphComment d = (PDGraphComment)edit.rDialog;
        // Creating the comment already writes setNComments(1), so this capture is taken after it
        // and is the state Undo All returns to at the end.
        String made = graphText();
        assertTrue(made, made.contains("graph.comment.setNComments(1);"));
        assertEquals("", p(d, "setText", "Best plot"));
        assertEquals("", p(d, "pressTextColor"));
        assertEquals("", p(d, "pdGraphCommentTC.setColor", "16711680"));
        assertEquals("", p(d, "pressBackgroundColor"));
        assertEquals("", p(d, "pdGraphCommentBC.setColor", "16776960"));
        assertEquals("", p(d, "pressLineColor"));
        assertEquals("", p(d, "pdGraphCommentLC.setColor", "255"));

        //a click on the canvas at graph point (3, 3)
        Graph graph = d.graph;
        // where must return 0 for graph point (3, 3); the click below uses the whereX and whereY
        // it leaves behind, turned into canvas pixels by the drawing's NPS.
        assertEquals(0, graph.axis.where(3, 3, 0));
        NPS nps = coPlot.drawing.nps;
        coPlot.canvas.dispatchEvent(new MouseEvent(coPlot.canvas, MouseEvent.MOUSE_CLICKED, 0, 0, 
            nps.pointToPixelX(graph.axis.whereX), nps.pointToPixelY(graph.axis.whereY), 1, false, 
            MouseEvent.BUTTON1));
        // Converting to whole pixels and back moves the point a little, hence the 0.1 tolerance.
        assertEquals(3, String2.toDouble(d.getGraphX()), 0.1);
        assertEquals(3, String2.toDouble(d.getGraphY()), 0.1);

        String after = graphText();
        assertTrue(after, after.contains("graph.comment.text(\"Best plot\");"));
        assertTrue(after, after.contains("graph.comment.textColor(16711680);"));
        assertTrue(after, after.contains("graph.comment.backgroundColor(16776960);"));
        assertTrue(after, after.contains("graph.comment.lineColor(255);"));
        // The graphX statement is built from the dialog's own value, because the click only lands
        // near 3.
        assertTrue(after, after.contains("graph.comment.graphX(" + d.getGraphX() + ");"));
        assertTrue(shows(0xFFFF00));
        assertTrue(shows(0xFF0000));

        d = (PDGraphComment)assertReplays(after);
        assertEquals("", p(d, "pressUndoAll"));
        // Undo All goes back to the text just after the comment was made, not to the graph without
        // it.
        assertEquals(made, graphText());
    }

    /** The legend's custom text is edited in CoText (Edit), also after Reset To Default. */
    @Test
    public void legendCustomTextIsEditedInCoText() throws Exception {
        PDEditGraph edit = recordNewGraph();
        assertEquals("", edit.pressLegend());
        PDGraphLegend d = (PDGraphLegend)edit.rDialog;
        assertEquals("", p(d, "setUseCustomLegend", "true"));
        // Edit shows the CoText window, where typing goes into the legend's custom text.
        assertEquals("", p(d, "pressEdit"));
        CoText coText = coPlot.getCoText();
        assertTrue(coText.isVisible());
        coText.textArea.setText("North\nSouth"); //the user types
        // An empty task run with invokeAndWait returns only after events already on the AWT queue
        // have run, so any update the text change queued is done before the graph text is read.
        java.awt.EventQueue.invokeAndWait(() -> {});
        String t = graphText();
        assertTrue(t, t.contains("graph.legend.setUseCustomLegend(true);"));
        // The typed newline is written as the escape \n inside the quoted string.
        assertTrue(t, t.contains("graph.legend.setCustomLegendText(\"North\\nSouth\");"));
        // After Reset To Default, CoText still feeds the legend: the next typing must update the
        // graph again.
        assertEquals("", p(d, "pressResetToDefault"));
        assertEquals("plot", coText.textArea.getText()); //the Y column's name
        coText.textArea.setText("East");
        java.awt.EventQueue.invokeAndWait(() -> {});
        assertTrue(graphText().contains("graph.legend.setCustomLegendText(\"East\");"));
    }

    /** Legend : Order's Undo with nothing to undo does nothing. */
    @Test
    public void legendOrderUndoWithNothingToUndo() {
        // An unrecorded graph is enough, since nothing is replayed.
        PDEditGraph edit = newGraph(4, 5);
        assertEquals("", edit.pressLegend());
        String before = graphText();
        // Undo with no earlier order change must return no error and leave the graph text as it
        // was.
        assertEquals("", p(edit.rDialog, "pdGraphLegendOrder.pressUndo"));
        assertEquals(before, graphText());
    }
}
