package com.selvinex;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.TextArea;

/**
 * A small window that says a long task is working. getWorkingDialog shows it and runs the task
 * on its own thread; when the task is done, the window closes itself and the output window
 * (CoText) comes to the front. It cannot be closed while the task runs.
 */
class WorkingText extends ResetableDialog {

    CoPlot coPlot;
    ResetableDialog parent;
    CoText out;
    TextArea textArea;
    /** True once the task has ended. */
    private volatile boolean done = false;

    /** True once the task has ended. */
    public boolean isDone() {return done;}

    /** Refuses while the task runs; closes once it is done. */
    public String tryToClose() {
        if (!done) return "Please wait until \"" + getTitle() + "\" is done.";
        return super.tryToClose();
    }

    /** Called on the task's thread when the task ends: close, then show the output window. */
    void finished() {
        done = true;
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                lowClose();
                if (out != null) {
                    out.setVisible(true);
                    out.requestFocus();
                }
            }
        });
    }

    /**
     * The constructor (getWorkingDialog shows it and starts the task).
     *
     * @param tCoPlot the main window
     * @param tParent the dialog that started the task
     * @param tOut the output window the task writes to (may be null)
     * @param rows the text area's rows
     * @param cols the text area's columns
     * @param fontSize the text's font size
     * @param title the window's title (the task's name)
     */
    WorkingText(CoPlot tCoPlot, ResetableDialog tParent, CoText tOut, 
            int rows, int cols, int fontSize, String title) {
        super(tCoPlot, title, false);
        coPlot = tCoPlot;
        parent = tParent;
        out = tOut;
        textArea = new TextArea(title + ": working..." + String2.newline, 
            rows, cols, TextArea.SCROLLBARS_NONE);
        textArea.setEditable(false);
        textArea.setFont(new Font("SansSerif", Font.PLAIN, fontSize));
        setLayout(new BorderLayout());
        add(textArea, BorderLayout.CENTER);
        O2Window.pack(this);
    }

    /**
     * Shows a working window next to parent and runs task on a new thread; the window closes
     * itself when the task ends.
     *
     * @return the working window (see isDone)
     */
    static WorkingText getWorkingDialog(CoPlot coPlot, ResetableDialog parent, CoText out,
            final Runnable task, int rows, int cols, int fontSize, String title) {
        final WorkingText w = new WorkingText(coPlot, parent, out, rows, cols, fontSize, title);
        O2.showOffsetWindow(w, parent.getBounds());
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    task.run();
                } finally {
                    w.finished();
                }
            }
        });
        thread.start();
        return w;
    }

}
