/*
 * Opens the user-management, change-user and change-password panes, all built on the main
 * controller passed in at construction. Each method creates a new pane, checks its visibility
 * flag, and then either shows it or reports an error. The two change methods first ask the pane
 * whether any user exists; if none does, they show a warning and open nothing. Help support comes
 * from the inherited ControlloreHelp.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.controller;

import it.zallavo.ag_dogane.dogane.dogana.intra.view.gestioneutenti.PaneCambioPassword;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.gestioneutenti.PaneCambioUtente;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.gestioneutenti.PaneGestioneUtenti;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;

public class ControlloreGestoreUtenti extends ControlloreHelp implements IControlloreGestoreUtenti {
    /**
     * Main controller handed to every pane this class builds; set once by the constructor and
     * never replaced afterwards.
     */
    private IControllorePrincipale controllorePrincipale=null;
    public ControlloreGestoreUtenti(IControllorePrincipale iControllorePrincipale) {
        this.controllorePrincipale=iControllorePrincipale;
    }

    /**
     * @see IControlloreGestoreUtenti#visualizzaPaneGestioneUtenti()
     */
    public void visualizzaPaneGestioneUtenti(){
        PaneGestioneUtenti pgu=new PaneGestioneUtenti(this.controllorePrincipale);
        // The pane sets its own flag while it is being built, so a pane that failed to prepare is
        // never shown; the user gets an error dialog instead.
        if (pgu.isFlagVisible())pgu.setVisible(true);
        else MsgView.error("Errore nella visualizzazione del pannello\nper la gestione degli utenti");
    }

    /**
     * @see IControlloreGestoreUtenti#cambiaUtente()
     */
    public void cambiaUtente(){
        PaneCambioUtente pgu=new PaneCambioUtente(this.controllorePrincipale);
        // The check runs before the visibility test, so with no users the pane is built but not
        // shown, and only the warning appears.
        if (pgu.isNessunUtenteDefinito()){
            MsgView.warning("Nessun utente definito !");
            return;
        }
        if (pgu.isFlagVisible())pgu.setVisible(true);
        else MsgView.error("Errore nella visualizzazione del pannello\nper il cambio utente");
    }

    /**
     * @see IControlloreGestoreUtenti#cambiaPassword()
     */
    public void cambiaPassword(){
        PaneCambioPassword pgu=new PaneCambioPassword(this.controllorePrincipale);
        // Same rule as for changing user: with no user defined, the password pane is not opened.
        if (pgu.isNessunUtenteDefinito()){
            MsgView.warning("Nessun utente definito !");
            return;
        }
        if (pgu.isFlagVisible()) pgu.setVisible(true);
        else MsgView.error("Errore nella visualizzazione del pannello\nper il cambio della password");
    }
}
