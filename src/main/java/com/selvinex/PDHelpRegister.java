/*
 * Runs the Help : Register dialog, where the user enters a name and registration number for
 * CoPlot. Each entry reaches CoPlot through setYourName or setRegistrationNumber. Each of these
 * copies the text into CoPlot and then calls setMatch, which asks CoPlot whether it is registered
 * and shows Yes or No. On a match, setMatch also passes the pair to a CoStat instance and saves
 * its preferences. Every public action first asks the child dialog in rDialog to close, and
 * returns that dialog's non-empty message instead of acting. Closing commits both fields and saves
 * CoPlot's preferences, and may end the program.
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PDHelpRegister extends ResetableDialog {
    CoPlot coPlot;

    O2BufferedPanel     panel    = new O2BufferedPanel();
    O2TextField registrationNumber, yourName;
    /**
     * Last values committed by the setters, starting from CoPlot's stored values when the dialog
     * is built.
     */
    String oRegistrationNumber = "", oYourName = "";
    /**
     * Values the fields held when the dialog opened; only the constructor sets them, and Undo All
     * restores them.
     */
    String undoRegistrationNumber, undoYourName;
    O2Button            
        amIRegistered, yourNameASCII,
        undoAll,
        close;
    O2Label match;
    /**
     * Child dialog opened from here, such as the ASCII picker; each action tries to close it
     * before doing anything else.
     */
    ResetableDialog rDialog;

    /** Set the initial focus. */
    public void setInitialFocus() {
        yourName.requestFocus();
    }

    /** Set the Your Name value. */
    public String setYourName(String tyn) {
        // A non-empty string means the child dialog refused to close, so that message is returned
        // and no value changes.
        String tds = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tds.length() > 0) 
            return tds;

        yourName.setText(tyn);

        // The field, the saved copy and CoPlot are all updated before setMatch, because setMatch
        // reads the field text and CoPlot's registration state.
        oYourName = tyn;
        coPlot.setYourName(tyn);
        setMatch();
        return "";
    }

    /** Get the Your Name value. */
    public String getYourName() {return yourName.getText();}

    /** Press Your Name ASCII button. */
    public String pressYourNameASCII() {
        String tds = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tds.length() > 0) 
            return tds;


        // The ASCII picker is given the yourName field and is kept in rDialog, so the next action
        // here closes it first.
        rDialog = new TDASCII(coPlot, this, yourName); 
        O2.showOffsetWindow(rDialog, getBounds());
        GUI.setInitialFocus(rDialog);
        return "";
    }

    /** Set the Registration Number value. */
    public String setRegistrationNumber(String trn) {
        String tds = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tds.length() > 0) 
            return tds;

        oRegistrationNumber = trn;
        registrationNumber.setText(trn);
        coPlot.setRegistrationNumber(trn);
        setMatch();
        return "";
    }

    /** Get the Registration Number value. */
    public String getRegistrationNumber() {return registrationNumber.getText();}

    /** Press Am I Registered button. */
    public String pressAmIRegistered() {
        String tds = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tds.length() > 0) 
            return tds;

        // Re-committing both fields makes CoPlot check the text currently shown. Each setter
        // already runs setMatch, and it runs once more here after both values are in place.
        setYourName(getYourName());
        setRegistrationNumber(getRegistrationNumber());
        setMatch();
        return "";
    }

    /** 
     * Set <tt>match</tt> to notify if registration name and number match.
     * This method also sets the CoStat name and number, if possible. 
     */
    private void setMatch() {
        // Only a registered result touches CoStat; in either case CoPlot is asked to redraw at the
        // end.
        boolean match2 = coPlot.isRegistered();
        match.setText(match2? " Yes" : " No");
        if (match2) {
            O2.setWaitCursor(this);
            CoStat coStat = 
                coPlot.getCoStat(Math.max(1, coPlot.coStatUsingDatafileSlot));
            if (coStat != null) {             
                try {
                    // Only the low 30 bits of the number go to CoStat; for example, 1073741825
                    // (2^30 + 1) becomes 1. If the text does not parse as a long, the exception is
                    // thrown before any CoStat setter runs, so nothing is set.
                    long tl = Long.parseLong(getRegistrationNumber());
                    coStat.setRegistrationNumber("" + (tl & 0x3fffffffL)); 
                    coStat.setYourName(getYourName());
                    coStat.savePreferences();
                } catch (Exception e) {}
            }            
            match.setText(" Yes (CoStat is registered, too)");
            O2.setDefaultCursor(this);
        }
        coPlot.conditionalRedraw(); //CoPlot has changed
    }


    /** Press Undo All. */
    public String pressUndoAll() {
        String tds = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tds.length() > 0) 
            return tds;

        // Both setters rerun setMatch and update CoPlot, so undoing also changes the registration
        // status, and CoStat too when the restored pair matches.
        setYourName(undoYourName);
        setRegistrationNumber(undoRegistrationNumber);
        return "";
    }

    /** Try to close the dialog. */
    public String tryToClose() {
        String tds = ResetableDialog.tryToCloseRDialog(rDialog);
        if (tds.length() > 0) 
            return tds;

        lowClose();
        return "";
    }

    /** Official close method. */
    public void lowClose() {
        // Commits whatever the fields hold before saving preferences, so text that was never
        // confirmed with Enter is still kept.
        setYourName(getYourName());
        setRegistrationNumber(getRegistrationNumber());
        coPlot.savePreferences();

        // When CoPlot is unregistered and String2 reports expiry, the expiry notice is printed and
        // the whole program exits with status 1 instead of just closing the dialog.
        if (!coPlot.isRegistered() && String2.isExpired()) {
            String2.printExpired();
            System.exit(1);
        }

        super.lowClose();
    }

    /** This prevents PDHelpRegister from affecting macro text. */
    public void addToMacro(String command, String parameters) { }

    /** The constructor. */
    PDHelpRegister(CoPlot tCoPlot) {
        super(tCoPlot, "Help : Register", false); 
        coPlot = tCoPlot;

        // Escape closes the dialog and Enter acts on the focused button. Any other key is offered
        // to CoPlot as a macro key, and is consumed only if CoPlot handles it.
        KeyAdapter keyListener = new KeyAdapter() { 
            public void keyPressed(KeyEvent e) {
                if (      e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressCloseWindow();
                    e.consume();
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    Object source = e.getSource();
                    if (    source == amIRegistered) pressAmIRegistered();
                    if (    source == yourNameASCII) pressYourNameASCII();
                    if (        source == undoAll) pressUndoAll();
                    if (            source == close) pressCloseWindow();
                } else if (coPlot.pressMacroKey(e.getKeyCode(), e.getModifiers())) {
                    e.consume();
                }
            }
        };

        // Pressing Enter in a text field fires an action event, which commits only that field.
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (e.getSource() == yourName) setYourName( getYourName()); 
                if (e.getSource() == registrationNumber) setRegistrationNumber( getRegistrationNumber()); 
            }
        };

        // Buttons act on mouse press rather than on click, and only presses on O2Button sources
        // are consumed.
        MouseAdapter mouseListener = new MouseAdapter() { 
            public void mousePressed(MouseEvent e) {
                Object source = e.getSource();
                if (source instanceof O2Button) {
                    if (        source == amIRegistered) pressAmIRegistered();
                    else if (   source == yourNameASCII) pressYourNameASCII();
                    else if (       source == undoAll) pressUndoAll();
                    else if (           source == close) pressCloseWindow();
                    e.consume();
                }
            }
            // Hovering puts a translated hint in CoPlot's status line; mouseExited replaces it
            // with a single space.
            public void mouseEntered(MouseEvent e) {
                PTranslate pTranslate = coPlot.pTranslate;
                Object source = e.getSource();
                if (         source == yourName           ) coPlot.setStatusLine(pTranslate.yourName());
                else if (    source == registrationNumber ) coPlot.setStatusLine(pTranslate.registrationNumber());
                else if (    source == amIRegistered      ) coPlot.setStatusLine(pTranslate.amIRegistered());
                else if (    source == yourNameASCII      ) coPlot.setStatusLine(pTranslate.insertASCII());
                else if ( source == undoAll               ) coPlot.setStatusLine(pTranslate.undoDialog());
                else if ( source == close                 ) coPlot.setStatusLine(pTranslate.close());
            }
            public void mouseExited(MouseEvent e) {
                coPlot.setStatusLine(" "); 
            }
        };

        //construct the gui
        O2Panel lin1 = O2.multiLineLabel(Translate.helpRegister("CoPlot"), 
            0, false, coPlot.getScreenFontSize());
        O2Label yourNameT         = new O2Label("Your Name: ");
        oYourName                 = coPlot.getYourName();                
        yourName                  = new O2TextField(oYourName, 20);
        yourName.addActionListener(actionListener);
        yourName.addMouseListener(mouseListener);
        yourName.addKeyListener(  keyListener);
        // The undo copy is read back from the new field, so Undo All returns to the name CoPlot
        // held when the dialog opened.
        undoYourName              = getYourName();
        yourNameASCII             = new O2Button("A");
        yourNameASCII.addMouseListener(mouseListener);
        yourNameASCII.addKeyListener(keyListener);

        O2Label registrationNumberT  = new O2Label("Registration Number: ");
        oRegistrationNumber       = coPlot.getRegistrationNumber();
        registrationNumber        = new O2TextField(oRegistrationNumber, 15);
        registrationNumber.addActionListener(actionListener);
        registrationNumber.addMouseListener(mouseListener);
        registrationNumber.addKeyListener(  keyListener);
        undoRegistrationNumber    = getRegistrationNumber();
        amIRegistered             = new O2Button("Am I Registered? ", 0);
        amIRegistered.addMouseListener(mouseListener);
        amIRegistered.addKeyListener(keyListener);
        match                     = new O2Label("");
        // Runs during construction, after match exists and both fields are filled. The status
        // label is therefore correct on first display, and a matching pair is passed to CoStat
        // right away.
        setMatch();
        undoAll                   = new O2Button("Undo All");
        undoAll.addMouseListener(mouseListener);
        undoAll.addKeyListener(keyListener);
        close                     = new O2Button("Close");
        close.addMouseListener(mouseListener);
        close.addKeyListener(keyListener);

        //windows events
        addWindowListener(new WindowAdapter() {
            // Closing from the window frame goes through pressCloseWindow, the same path used by
            // Escape and the Close button.
            public void windowClosing(WindowEvent e) {
                pressCloseWindow();
            } 
        });


        panel.setLayout(new GridBagLayout()); 
        O2.constrain(panel, O2.getCorner(),
               0,0, 1,1, 0,0, 0, GridBagConstraints.CENTER);
        O2.constrain(panel, lin1,
              1,1, 3,1, 0,0, 0, GridBagConstraints.WEST);

        O2.constrain(panel, yourNameT,
              1,2, 1,1, 0,0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, yourName,
              2,2, 1,1, 1,0, 0, 100);
        O2.constrain(panel, yourNameASCII,
              3,2, 1,1, 0,0, 0, 100);

        O2.constrain(panel, registrationNumberT,
              1,3, 1,1, 0,0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, registrationNumber,
              2,3, 2,1, 0,0, 0, 100);

        O2.constrain(panel, amIRegistered,
              1,4, 1,1, 0,0, 0, 100);
        O2.constrain(panel, match,
              2,4, 2,1, 0,0, 0, 100);

        O2.constrain(panel, O2.getCorner(),
               0,5, 1,1, 0,0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, undoAll,
               1,6, 1,1, 0,0, 0, GridBagConstraints.WEST);
        O2.constrain(panel, close,
               2,6, 2,1, 0,0, 0, GridBagConstraints.EAST);
        O2.constrain(panel, O2.getCorner(),
               4,7, 1,1, 0,0, 0, GridBagConstraints.WEST);

        packO2BufferedPanel(panel, yourName);
    }


}
