/*
 * Shows the dialog that reports that the server could not be reached and displays the current
 * server IP address, split into four read-only numeric fields. The constructor splits the address,
 * builds the widgets, stacks them, and shows the dialog, in that order. Modifica makes the fields
 * editable. Ok checks that all four are filled, joins them with dots into ipAdress and disposes
 * the dialog. Annulla asks for confirmation and then terminates the process. The caller reads the
 * result with getIndirizzoIP, which stays empty unless Ok completed.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.GUIPrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneTreBottoni;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * La presente classe consente di visualizzare in modifica
 * l'indirizzo IP del server RMI di Intra@Web.
 */
public class PaneRegistrationIPAdressServer extends HelpDialog
{

    // RIFERIMENTO AL PAN RELATIVO AL FATTORE X DELL'INDIRIZZO IP
    private PaneText paneIPAdress01;

    // RIFERIMENTO AL PAN RELATIVO AL FATTORE Y DELL'INDIRIZZO IP
    private PaneText paneIPAdress02;

    // RIFERIMENTO AL PAN RELATIVO AL FATTORE Z DELL'INDIRIZZO IP
    private PaneText paneIPAdress03;

    // RIFERIMENTO AL PAN RELATIVO AL FATTORE W DELL'INDIRIZZO IP
    private PaneText paneIPAdress04;

    // RIFERIMENTO AL PAN CONTENITORE
    private JPanel container;

    // RIFERIMENTO AI BOTTONI
    private PaneTreBottoni bottoni;

    // RIFERIMENTO AL PAN RELATIVO AI MESSAGGI INFORMATIVI
    private JPanel panelMessaggi;

    // RIFERIMENTO AL PAN RELATIVO AI BOTTONI
    private JPanel panelBottoni;

    // RIFERIMENTO AL PAN RELATIVO ALL'INSERIMENTO DEI DATI
    private JPanel inserisci;

    // VARIABILE PER L'OTTENIMENTO DELL'INDIRIZZO IP
    private String ipAdress;

    // ARRAY RELATIVO AL CLASSE, DELL'IP, CHE VIENE PASSATO AL COSTRUTTORE
    // PRESUMENDO CHE SIA ESATTO, ALMENO NELLE SUE CIFRE NUMERICHE
    private String[] ip;

    /**
     * Used as the parent of the confirmation dialog opened by Annulla.
     */
    private PaneRegistrationIPAdressServer thisDialog;


    /**
     * Costruttore della classe
     *
     * @param principale RIFERIMENTO AL CONTROLLORE PRINCIPALE
     * @param indirizzoIP INDIRIZZO IP
     */
    public PaneRegistrationIPAdressServer(IControllorePrincipale principale
            , String indirizzoIP) {
        super(principale, "Introduzione.index"
	      , "Intr@Web 24.0.0.2"
                , new GUIPrincipale(Resources.Icons.browserZallavo.getImage())
                , true);
        // init
        ipAdress = "";
        // Each slot starts as an empty string so that suddividiIndirizzoIP can append characters
        // to it; a missing part stays "" and is later caught by the Ok check.
        ip = new String[]{"", "", "", ""};
        // The window's close button does nothing, so the dialog ends only through Ok (dispose) or
        // Annulla (System.exit).
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        // splitto nelle sue componenti l'indirizzo IP passato
        // al costruttore
        suddividiIndirizzoIP(indirizzoIP);

        // creo gli elementi grafici
        creaElementi();
        // compongo gli elementi grafici
        costruisciPane();
        // visualizzo il Dialog
        visualizza();
        // Assigned only after visualizza() has returned.
        thisDialog = this;
    }


    /**
     * Metodo che serve per settare le quattro componenti dell'indirizzo IP,
     * prendendo le componenti dalla stringa passata al costruttore
     *
     * @param indirizzoIP contiene l'indirizzo IP
     */
    private void suddividiIndirizzoIP(String indirizzoIP) {
        // The argument must not be null, and surrounding blanks are removed before splitting.
        String indirizzoPulito = indirizzoIP.trim();
        // ipIndex is the slot of ip being filled; each dot moves it to the next slot, so the input
        // may contain at most three dots for the four-slot array.
        int ipIndex = 0;
        for (int pos = 0; pos < indirizzoPulito.length(); pos++) {
            // Dots are separators and are never copied; digits are not validated here.
            if (indirizzoPulito.charAt(pos) == '.') {
                ipIndex++;
            } else {
                ip[ipIndex] += indirizzoPulito.charAt(pos);
            }
        }
    }


    /**
     * Crea gli elementi che comporranno la grafica del dialog.
     */
    private void creaElementi() {
        GridBagLayout layout;
        GridBagConstraints constraints;

        // Thirteen one-column rows (gridy 0 to 12), all anchored WEST, so the message lines are
        // left-aligned; the rows holding " " act as vertical spacers.
        panelMessaggi = new JPanel();
        layout = new GridBagLayout();
        constraints = new GridBagConstraints();
        panelMessaggi.setLayout(layout);

        JLabel label = new JLabel("Non e' stato possibile accedere al server per uno dei seguenti motivi: ");
        constraints.gridx = 0; constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.WEST;
        // GridBagLayout.setConstraints stores a copy of the constraints, so reusing and changing
        // the same object for the next label does not alter earlier ones.
        layout.setConstraints(label, constraints);
        panelMessaggi.add(label);

        label = new JLabel("a) il server potrebbe essere spento;");
        constraints.gridx = 0; constraints.gridy = 1;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(label, constraints);
        panelMessaggi.add(label);

        label = new JLabel("b) potrebbe essersi verificato un errore di rete;");
        constraints.gridx = 0; constraints.gridy = 2;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(label, constraints);
        panelMessaggi.add(label);

        label = new JLabel("c) il server RMI potrebbe essere spento o in errore;");
        constraints.gridx = 0; constraints.gridy = 3;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(label, constraints);
        panelMessaggi.add(label);

        label = new JLabel("d) il programma server di IntraWeb potrebbe non essere in esecuzione;");
        constraints.gridx = 0; constraints.gridy = 4;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(label, constraints);
        panelMessaggi.add(label);

        label = new JLabel("e) un firewall sulla rete impedisce la connessione;");
        constraints.gridx = 0; constraints.gridy = 5;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(label, constraints);
        panelMessaggi.add(label);

        label = new JLabel("f) l'indirizzo IP del server specificato sotto potrebbe essere errato.");
        constraints.gridx = 0; constraints.gridy = 6;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(label, constraints);
        panelMessaggi.add(label);

        label = new JLabel(" ");
        constraints.gridx = 0; constraints.gridy = 7;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(label, constraints);
        panelMessaggi.add(label);

        label = new JLabel("Risolvere il problema e riavviare l'applicazione. In particolare se si e'");
        constraints.gridx = 0; constraints.gridy = 8;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(label, constraints);
        panelMessaggi.add(label);

        label = new JLabel("nel caso f) premere il tasto Modifica e inserire il nuovo indirizzo IP");
        constraints.gridx = 0; constraints.gridy = 9;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(label, constraints);
        panelMessaggi.add(label);

        label = new JLabel("del server. Poi premere il tasto OK.");
        constraints.gridx = 0; constraints.gridy = 10;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(label, constraints);
        panelMessaggi.add(label);

        label = new JLabel("Premendo il tasto Annulla l'applicazione verra' terminata.");
        constraints.gridx = 0; constraints.gridy = 11;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(label, constraints);
        panelMessaggi.add(label);

        label = new JLabel(" ");
        constraints.gridx = 0; constraints.gridy = 12;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(label, constraints);
        panelMessaggi.add(label);

        // The address fields get their own GridBagLayout; they share gridy 11 and differ only in
        // gridx 0 to 3, which places them side by side on a single row.
        inserisci = new JPanel();
        layout = new GridBagLayout();
        constraints = new GridBagConstraints();
        inserisci.setLayout(layout);

        paneIPAdress01 = new PaneText("", 3, 4);
        // The document is installed before set() stores the value, so the part from ip[0] goes
        // into the document that remains in use.
        paneIPAdress01.setDocument(CheckDocument.fixedNumericDocument(3));
        paneIPAdress01.set(ip[0]);
        // The fields start read-only; only the Modifica action makes them editable.
        paneIPAdress01.setEditable(false);
        constraints.gridx = 0; constraints.gridy = 11;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(paneIPAdress01, constraints);
        inserisci.add(paneIPAdress01);

        paneIPAdress02 = new PaneText("", 3, 4);
        paneIPAdress02.setDocument(CheckDocument.fixedNumericDocument(3));
        paneIPAdress02.set(ip[1]);
        paneIPAdress02.setEditable(false);
        constraints.gridx = 1; constraints.gridy = 11;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(paneIPAdress02, constraints);
        inserisci.add(paneIPAdress02);

        paneIPAdress03 = new PaneText("", 3, 4);
        paneIPAdress03.setDocument(CheckDocument.fixedNumericDocument(3));
        paneIPAdress03.set(ip[2]);
        paneIPAdress03.setEditable(false);
        constraints.gridx = 2; constraints.gridy = 11;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(paneIPAdress03, constraints);
        inserisci.add(paneIPAdress03);

        paneIPAdress04 = new PaneText("", 3, 4);
        paneIPAdress04.setDocument(CheckDocument.fixedNumericDocument(3));
        paneIPAdress04.set(ip[3]);
        paneIPAdress04.setEditable(false);
        constraints.gridx = 3; constraints.gridy = 11;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(paneIPAdress04, constraints);
        inserisci.add(paneIPAdress04);

        // The three actions are created here, once, so each button keeps one action instance and
        // that instance's onLaunching flag.
        bottoni = new PaneTreBottoni("Ok", "Modifica", "Annulla", actionOk(), actionModifica(), actionAnnulla());
        // Caps the button panel's height at 250 while leaving its width unbounded.
        bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
        panelBottoni = new JPanel();
        panelBottoni.add(bottoni);
    }


    /**
     * Costruisce la grafica del dialog.
     */
    private void costruisciPane() {
        JPanel panel = new JPanel();

        // Stacks messages, address fields and buttons from top to bottom inside a border coloured
        // with Resources.COLORE_BOTTONI.
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));
        panel.add(panelMessaggi);
        panel.add(inserisci);
        panel.add(panelBottoni);

        // Wrapping the box in a default JPanel, which uses FlowLayout, keeps it at its preferred
        // size instead of stretching it to fill the content pane.
        container = new JPanel();
        container.add(panel);
    }


    /**
     * Visualizza il dialog per la modifica dell'indirizzo IP.
     */
    private void visualizza() {
        getContentPane().add(container);
        // pack() then resizes the dialog to its preferred size, replacing the 650x300 set here.
        setSize(650, 300);
        pack();
        // posiziono il dialog al centro dello schermo
        MetodiUtili.centerWindow(this);

        // Centering runs after pack() so it uses the final size, and setVisible comes last, once
        // the content is complete.
        setVisible(true);
    }


    /**
     * E' l'Action relativa al click del bottone.
     */
    private Action actionOk() {
        return new AbstractAction() {
            // Each action carries its own onLaunching flag, which ignores a new event while the
            // previous one is still being handled. Every exit path resets it, so later clicks work
            // again.
            private boolean onLaunching = false;
            public void actionPerformed(ActionEvent ev) {
                if (!onLaunching) {
                    onLaunching = true;
                    // The four fields are checked in order, and only the first empty one is
                    // reported. Example: "192.168..1" stops at the third field and moves focus
                    // there.
                    if (paneIPAdress01.get().equals("")) {
                        // The warning is parented to the main GUI returned by
                        // ControllorePrincipale.getGuiPrincipale(), not to this dialog.
                        JOptionPane.showMessageDialog(ControllorePrincipale.getGuiPrincipale()
                                                      , "Indirizzo IP: campo obbligatorio"
                                                      , "Intr@Web"
                                                      , JOptionPane.WARNING_MESSAGE);
                        paneIPAdress01.requestFocus();
                        // The flag is reset before the early return; without this every later Ok
                        // click would be ignored.
                        onLaunching = false;
                        return ;
                    }
                    if (paneIPAdress02.get().equals("")) {
                        JOptionPane.showMessageDialog(ControllorePrincipale.getGuiPrincipale()
                                                      , "Indirizzo IP: campo obbligatorio"
                                                      , "Intr@Web"
                                                      , JOptionPane.WARNING_MESSAGE);
                        paneIPAdress02.requestFocus();
                        onLaunching = false;
                        return ;
                    }
                    if (paneIPAdress03.get().equals("")) {
                        JOptionPane.showMessageDialog(ControllorePrincipale.getGuiPrincipale()
                                                      , "Indirizzo IP: campo obbligatorio"
                                                      , "Intr@Web"
                                                      , JOptionPane.WARNING_MESSAGE);
                        paneIPAdress03.requestFocus();
                        onLaunching = false;
                        return ;
                    }
                    if (paneIPAdress04.get().equals("")) {
                        JOptionPane.showMessageDialog(ControllorePrincipale.getGuiPrincipale()
                                                      , "Indirizzo IP: campo obbligatorio"
                                                      , "Intr@Web"
                                                      , JOptionPane.WARNING_MESSAGE);
                        paneIPAdress04.requestFocus();
                        onLaunching = false;
                        return ;
                    }
                    ipAdress = paneIPAdress01.get().trim() + "." +
                               paneIPAdress02.get().trim() + "." +
                               paneIPAdress03.get().trim() + "." +
                               paneIPAdress04.get().trim();
                    // Closing the dialog here is the only path that leaves a non-empty ipAdress
                    // for getIndirizzoIP.
                    dispose();
                    onLaunching = false;
                }
            } // actionPerformed
        };
    }


    /**
     * E' l'Action relativa al click del bottone.
     */
    private Action actionModifica() {
        return new AbstractAction() {
            private boolean onLaunching = false;
            public void actionPerformed(ActionEvent ev) {
                if (!onLaunching) {
                    onLaunching = true;
                    // Disables the button at index 1 of the three-button panel, then unlocks all
                    // four fields and puts the cursor in the first.
                    bottoni.getBottone(1).setEnabled(false);
                    paneIPAdress01.setEditable(true);
                    paneIPAdress02.setEditable(true);
                    paneIPAdress03.setEditable(true);
                    paneIPAdress04.setEditable(true);
                    paneIPAdress01.requestFocus();
                    onLaunching = false;
                }
            } // actionPerformed
        };
    }


    /**
     * E' l'Action relativa al click del bottone.
     */
    private Action actionAnnulla() {
        return new AbstractAction() {
            private boolean onLaunching = false;
            public void actionPerformed(ActionEvent ev) {
                if (!onLaunching) {
                    onLaunching = true;
                    // The dialog offers OK and Cancel, but the result is compared with YES_OPTION;
                    // in JOptionPane both YES_OPTION and OK_OPTION are 0, so pressing OK passes
                    // the test.
                    if (JOptionPane.showConfirmDialog(thisDialog
                                                        , "ATTENZIONE: scegliendo Annulla l'applicazione" + "\n" +
                                                          "sara' terminata. Si conferma l'operazione ?"
                                                        , "Warning"
                                                        , JOptionPane.OK_CANCEL_OPTION) == JOptionPane.YES_OPTION) {
                        // Ends the whole JVM with status 0; nothing after this line runs.
                        System.exit(0);
                    }
                    // Reached when the user cancels or closes the confirmation, which leaves the
                    // dialog open and the action usable again.
                    onLaunching = false;
                }
            } // actionPerformed
        };
    }


	/**
	 * Restituisce l'indirizzo IP del server
	 *
	 * @return INDIRIZZO IP
	 */
	public String getIndirizzoIP() {

		// Returns "" when the dialog ended without a successful Ok, otherwise the dotted string
		// built by actionOk.
		return ipAdress;
    }

} // @@@ FINE DELLA CLASSE
