package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Same pattern as ThreadDialogBackupRestore, with a storicizzazione waiting dialog; only this
 * constructor exists, so both fields are always set.
 */
public class ThreadDialogStoricizza extends Thread {

    private ControllorePrincipale controllorePrincipale;

    private int                   tipoOperazione;

    // dialog x la visualizzazione dell'attesa storicizzazione
    private PaneWaitStoricizzazione paneAttesaOperazione = null;

    // indica se e' stato richiesto lo stop del thread
    private volatile boolean                 fermato              = false;

    /**
     * Costruttore
     * @param controllore
     *            ControllorePrincipale
     * @param tipoOp
     *            int
     */
    public ThreadDialogStoricizza(ControllorePrincipale controllore, int tipoOp) { // start
                                                                                   // method

        // setto il controllore applicazione
        this.controllorePrincipale = controllore;

        // setto il tipo di operazione da effettuare
        this.tipoOperazione = tipoOp;

    } // fine metodo

    /**
     * Metodo di run
     */
    @Override
    public void run() { // start method

        final PaneWaitStoricizzazione pane;

        synchronized (this) {

            // se lo stop e' gia' stato richiesto non visualizzo il dialog
            if (this.fermato) {
                return;
            }

            // istanzio il dialog x la visualizzazione dell' attesa storicizzazione
            this.paneAttesaOperazione = new PaneWaitStoricizzazione(this.controllorePrincipale, this.tipoOperazione);
            pane = this.paneAttesaOperazione;
        }

        // The dialog is modal, so setVisible blocks until it is disposed: a stop that comes
        // before the dialog is on screen is applied when it opens.
        pane.addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                if (fermato) {
                    pane.dispose();
                }
            }
        });

        // visualizzo a video il dialog
        pane.setVisible(true);

    } // fine metodo

    /**
     * Permette di stoppare il thread
     */
    public synchronized void stopThread() { // start method

        // segno la richiesta di stop
        this.fermato = true;

        // controllo che l'oggetto del dialog dell'attesa esista
        if (this.paneAttesaOperazione != null) {

            // dispongo l'oggetto
            this.paneAttesaOperazione.dispose();

            // inizializzo ad istanza null la variabile
            this.paneAttesaOperazione = null;

        } // fine if

    } // fine metodo

}
