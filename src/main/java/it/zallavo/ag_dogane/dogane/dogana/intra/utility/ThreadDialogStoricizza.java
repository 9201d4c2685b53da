package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;

/**
 * Same pattern as ThreadDialogBackupRestore, with a storicizzazione waiting dialog; only this
 * constructor exists, so both fields are always set.
 */
public class ThreadDialogStoricizza extends Thread {

    private ControllorePrincipale controllorePrincipale;

    private int                   tipoOperazione;

    // dialog x la visualizzazione dell'attesa storicizzazione
    private PaneWaitStoricizzazione paneAttesaOperazione = null;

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

        // istanzio il dialog x la visualizzazione dell' attesa storicizzazione
        this.paneAttesaOperazione = new PaneWaitStoricizzazione(this.controllorePrincipale, this.tipoOperazione);

        // visualizzo a video il dialog
        this.paneAttesaOperazione.setVisible(true);

    } // fine metodo

    /**
     * Permette di stoppare il thread
     */
    public void stopThread() { // start method

        // controllo che l'oggetto del dialog dell'attesa esista
        if (this.paneAttesaOperazione != null) {

            // dispongo l'oggetto
            this.paneAttesaOperazione.dispose();

            // inizializzo ad istanza null la variabile
            this.paneAttesaOperazione = null;

        } // fine if

    } // fine metodo

}
