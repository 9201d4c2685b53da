package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePrincipale;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog modale di attesa durante la storicizzazione e il ripristino.
 */
public class PaneWaitStoricizzazione extends JDialog implements Runnable
{


    // RIFERIMENTO AL CONTROLLORE
    private IControllorePrincipale controllore;

    // RIFERIMENTO AL PANEL RELATIVO AL CONTENITORE
    private JPanel container;

    // RIFERIMENTO AL PANEL RELATIVO ALLA PANE PER L'IMMAGINE
    private JPanel pnlImage;

    // RIFERIMENTO AL PANEL RELATIVO ALLA PANE INFORMATIVA ED AL BOTTONE ANNULLA
    private JPanel inserisci;

    // RIFERIMENTO ALLA LABEL RELATIVA ALL'IMMAGINE
    private JLabel lblImage;

    // RIFERIMENTO ALLA LABEL
    private JLabel lblMessagge;

    // RIFERIMENTO ALLA LABEL
    private JLabel lblLineEmpty;
    
    // VARIABILE PER IL TIPO DI OPERAZIONE
    private int tipoOperazione;


    /**
     * Costruttore della classe.
     *
     * @param tipoOperazione tipo di operazione
     */
    public PaneWaitStoricizzazione(ControllorePrincipale principale, int tipoOperazione) {
        // eredito
        super(ControllorePrincipale.getGuiPrincipale(), "Attendere", true);
        // Must be set before visualizza(), because the thread started there reads it in run().
        this.tipoOperazione = tipoOperazione;
        // setto parametri base
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        // creo e compongo la grafica
        creaElementi();
        // creaElementi must run first: this method adds the inserisci panel built there.
        costruisciPane();
        // visualizzo il Dialog
        visualizza();
    }


    /**
     * Crea gli elementi che comporranno la grafica del dialog.
     */
    private void creaElementi() {
        GridBagLayout layout;
        GridBagConstraints constraints;

        // The icon is loaded from a file path, not from the classpath; if the file is missing the
        // label has no image and no error is raised.
        lblImage = new JLabel(new ImageIcon(Costanti.PATH_APPLICATION +
                                            "resources" +
                                            Costanti.FILE_SEPARATOR +
                                            "icons" +
                                            Costanti.FILE_SEPARATOR +
                                            "trasffile.gif"));
        pnlImage = new JPanel();
        pnlImage.add(lblImage);

        lblMessagge = new JLabel(" ");
        lblMessagge.setForeground(Color.black);
        lblLineEmpty = new JLabel(" ");

        inserisci = new JPanel();
        layout = new GridBagLayout();
        constraints = new GridBagConstraints();
        inserisci.setLayout(layout);
        constraints.gridx = 0; constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.CENTER;
        layout.setConstraints(pnlImage, constraints);
        inserisci.add(pnlImage);

        constraints.gridx = 0; constraints.gridy = 1;
        constraints.anchor = GridBagConstraints.CENTER;
        layout.setConstraints(lblLineEmpty, constraints);
        inserisci.add(lblLineEmpty);

        constraints.gridx = 0; constraints.gridy = 2;
        constraints.anchor = GridBagConstraints.CENTER;
        layout.setConstraints(lblMessagge, constraints);
        inserisci.add(lblMessagge);
    }


    /**
     * Costruisce la grafica del dialog.
     */
    private void costruisciPane() {
        JPanel panel = new JPanel();

        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(inserisci);

        container = new JPanel();
        container.add(panel);
    }


    /**
     * Compone il dialog e avvia il thread che imposta il messaggio.
     */
    private void visualizza() {
        // This dialog does not call setVisible, so it is not shown here; the caller has to display
        // it.
        getContentPane().add(container);
        setSize(300, 160);
        // posiziono il dialog al centro dello schermo
        MetodiUtili.centerWindow(this);

        // faccio partire il thread di esecuzione
        new Thread(this, "Thread Dialog").start();
    }


    /**
     * Restituisce un riferimento alla label dei messaggi.
     *
     * @return label dei messaggi
     */
    public JLabel getLabelMessaggi() {
        return lblMessagge;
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
                    dispose();
                    onLaunching = false;
                }
            } // actionPerformed
        };
    }


    /**
     * Imposta il messaggio di attesa in base al tipo di operazione.
     */
    public void run() {
        // controllo il tipo di operazione
        switch (tipoOperazione) {
            // Only 0 and 1 set a message; any other value leaves the label blank. This is called
            // from a separate thread, not the Swing event thread.
            case 0:
                lblMessagge.setText("Storicizzazione in corso... attendere");
                break;
            case 1:
                lblMessagge.setText("Ripristino in corso... attendere");
                break;
        }
     }


} // @@@ FINE DELLA CLASSE
