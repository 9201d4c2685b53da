/*
 * A modal dialog that switches the working user without leaving the application. The constructor
 * loads the registered user names into a combo box with a blank first entry. If no user exists, it
 * stops before any widgets are built, and callers can detect that through isNessunUtenteDefinito.
 * Pressing Ok runs cambiaUtente, which validates the fields and logs in the chosen user. It then
 * releases the previous user's preferences, lock and working state, and applies the new
 * configuration to the main controller. Any failure before the release leaves the current session
 * untouched and keeps the dialog open.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.gestioneutenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.BeanConfigurazioneClient;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.BlgGestioneLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.CodiciOperazioniLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneComboBox;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneTextPassword;
import it.zallavo.agenziadogane.intraweb.beans.AnagraficaUtenteBean;
import it.zallavo.agenziadogane.intraweb.beans.UserInWorkingBean;
import it.zallavo.agenziadogane.intraweb.utility.IPAdressUtility;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Nome del file        : PaneCambioUtente. java
 * Cambio dell'utente di lavoro senza uscire dall'applicazione: si effettua il login del nuovo
 * utente e se ne applicano le preferenze (obbligato attivo, menu, titolo) come all'avvio.
 */

public class PaneCambioUtente extends HelpDialog {
    /**
     * Cast to ControllorePrincipale in cambiaUtente, so the instance passed in must be that
     * concrete class.
     */
    private IControllorePrincipale controllore = null;

    private PaneComboBox cboUtente = null;
    private PaneTextPassword txtPassword = null;

    private JPanel container = null;
    // Bottoni di Ok e Annulla
    private PaneDueBottoni bottoni = null;
    // Pannello Inserimento dei dati del nuovo utente
    private JPanel inserisci = null;

    /**
     * User names for the combo box, with a blank first entry so that no user is preselected; it
     * stays null when the facade returns no users.
     */
    private Vector utenti = null;
    /**
     * Cleared when anything thrown while loading or building the dialog is caught; callers read it
     * through isFlagVisible.
     */
    private boolean flagVisible = true;
    // Determina se almeno un utente e' definito
    // per consentire a qualsiasi operazione
    private boolean flagNessunUtenteDefinito = false;

//----------------------------------------------------------------------------
    public PaneCambioUtente(IControllorePrincipale controllore) {
        // The dialog is modal and owned by the main window; the help key and title go to
        // HelpDialog.
        super(controllore, "GestioneUtenti.index", "Cambio utente", ControllorePrincipale.getGuiPrincipale(), true /* Finestra modale */);
        this.controllore = controllore;

        try {
            // Loading must come first, because creaElementi feeds utenti into the combo box and a
            // null utenti means there is nothing to choose.
            caricamentoDati();
            if (utenti == null) { // Nessun utente definito
                // Returns with the dialog empty; flagVisible stays true, so callers must check
                // isNessunUtenteDefinito to tell this case apart.
                setFlagNessunUtenteDefinito(true);
                return;
            }
            creaElementi();
            costruisciPane();
            visualizza();
        }
        catch (Throwable t) {
            // Any error or exception in loading or construction is swallowed here, and only this
            // flag reports it.
            setFlagVisible(false);
        }
    }

//----------------------------------------------------------------------------
    private void creaElementi() {
        cboUtente = new PaneComboBox("Utente", utenti, 120);

        txtPassword = new PaneTextPassword("Password", 20, 120);
        // Replaces the field's default document with the one from CheckDocument, built with the
        // argument 10.
        txtPassword.setDocument(CheckDocument.fixedDocumentSenzaSpazi(10));

        bottoni = new PaneDueBottoni("Ok", "Annulla", actionOk(), actionEsci(), Resources.OK_KEY, Resources.ESCI_KEY);
        // Height is capped at 250 while width is unbounded, so the vertical BoxLayout may stretch
        // the buttons sideways but not downward.
        bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));

        inserisci = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        inserisci.setLayout(layout);

        constraints.gridx = 0;
        constraints.gridy = 0;
        // The user combo sits on row 0, aligned left; the password field goes below it on row 1,
        // centred.
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(cboUtente, constraints);
        inserisci.add(cboUtente);

        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.anchor = GridBagConstraints.CENTER;
        layout.setConstraints(txtPassword, constraints);
        inserisci.add(txtPassword);
    }

//----------------------------------------------------------------------------
    private void costruisciPane() {
        JPanel verticale = new JPanel();
        verticale.setLayout(new BoxLayout(verticale, BoxLayout.Y_AXIS));
        verticale.setBorder(
          BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));
        verticale.add(inserisci);
        verticale.add(bottoni);

        container = new JPanel();
        container.add(verticale);
    }

//----------------------------------------------------------------------------
    private void visualizza() {
        getContentPane().add(container);
        setSize(500, 300);
        // pack resizes the window to the preferred size of its contents, so the final size follows
        // the components rather than 500x300.
        pack();
        MetodiUtili.centerWindow(this);
    }

//----------------------------------------------------------------------------
    private void caricamentoDati() {
        Vector appo = (Vector) DomainFacadeProxy.executeMethod("PaneCambioUtente.caricamentoDati()",
                        "leggiInfoUtentiRegistrati", null, null);

        int i = 0;
        int size = appo.size();

        // The blank entry is added only when the first real name arrives, so an empty result
        // leaves utenti null. For example, two users user1 and user2 give ["", "user1", "user2"].
        for (i = 0; i < size; i++) {
            if (utenti == null) {
                utenti = new Vector();
                utenti.add("");
            }

            utenti.add(((AnagraficaUtenteBean)appo.elementAt(i)).getUtente());
        }
    }

//----------------------------------------------------------------------------
    private Action actionOk() {
        Action a = new AbstractAction() {
            // Ignores a second activation that arrives while cambiaUtente is still running on the
            // same thread, for example from a nested event loop; it is reset once the call
            // returns.
            private boolean onLaunching = false;

            public void actionPerformed(ActionEvent e) {
                if (!onLaunching) {
                    onLaunching = true;
                    cambiaUtente();
                    onLaunching = false;
                }

            }
        };
        return a;
    }

//----------------------------------------------------------------------------
    private Action actionEsci() {
        Action a = new AbstractAction() {
            private boolean onLaunching = false;

            public void actionPerformed(ActionEvent e) {
                if (!onLaunching) {
                    onLaunching = true;
                    // Closes without changing anything; the active user and its lock are left as
                    // they were.
                    dispose();
                    onLaunching = false;
                }

            }
        };
        return a;
    }

//----------------------------------------------------------------------------
    public boolean isFlagVisible() {
        return flagVisible;
    }

//----------------------------------------------------------------------------
    private void setFlagVisible(boolean flag) {
        flagVisible = flag;
    }

//----------------------------------------------------------------------------
// Controllo che i campi obbligatori siano stati
// valorizzati (come nel login: l'utente admin puo' non avere password).
//----------------------------------------------------------------------------
    private boolean checkObbligatorietaCampi() {
        // The blank first entry of the combo box fails this check, so a user must actually be
        // chosen.
        if (((String) (cboUtente.getSelectedItem())).trim().equals("")) {
            MsgView.error("Utente: campo obbligatorio");
            cboUtente.requestFocus();

            return false;
        }

        // An empty password is rejected unless the trimmed user name equals admin in any letter
        // case, so "Admin " passes with no password.
        if (txtPassword.get().trim().equals("") &&
                    !(((String) (cboUtente.getSelectedItem())).trim()).equalsIgnoreCase("admin")) {
            MsgView.error("Password: campo obbligatorio");
            txtPassword.requestFocus();

            return false;
        }

        return true;
    }

//----------------------------------------------------------------------------
// Login del nuovo utente; se riesce, l'utente precedente viene liberato
// (preferenze salvate, lock e stato di lavoro rimossi, come all'uscita) e
// le impostazioni del nuovo utente vengono applicate come all'avvio.
//----------------------------------------------------------------------------
    private void cambiaUtente() {
        if (!checkObbligatorietaCampi()) {
            return;
        }

        ControllorePrincipale principale = (ControllorePrincipale) controllore;
        ConfigAvvio configPrecedente = principale.getConfigAvvio();
        String appoUtente = (String) cboUtente.getSelectedItem();

        // The match is trimmed and case-insensitive, so selecting "User1 " while "user1" is active
        // counts as the same user and nothing happens.
        if (appoUtente.trim().equalsIgnoreCase(configPrecedente.getUtente().trim())) {
            MsgView.info("L'utente selezionato e' gia' l'utente attivo.");
            return;
        }

        // Il cambio non e' consentito mentre l'utente attivo ha operazioni in corso
        // o e' in corso un'operazione bloccante.
        BlgGestioneLock blgGestioneLock = new BlgGestioneLock(principale, CodiciOperazioniLock.CAMBIO_UTENTE);
        // If the pre-lock checks fail, nothing has been changed yet, so returning here keeps the
        // current session intact.
        if (!blgGestioneLock.eseguiControlliPreLock()) {
            return;
        }

        ConfigAvvio config = (ConfigAvvio) DomainFacadeProxy.executeMethod("PaneCambioUtente.cambiaUtente()",
                "effettuaLogin",
                new Class[] { String.class, String.class },
                new Object[] { appoUtente, txtPassword.get() });
        // A null configuration means the login was rejected; the old user is still fully active
        // and the dialog stays open for another try.
        if (config == null) {
            MsgView.error("Credenziale d'accesso errate !");
            txtPassword.requestFocus();
            return;
        }

        // The return value is discarded; the installation type is then read statically from
        // BeanConfigurazioneClient.
        DomainFacadeProxy.getBeanConfigurazioneClient();
        boolean flagInstallSA =
            BeanConfigurazioneClient.getTipoInstallazione().equalsIgnoreCase("STAND-ALONE");

        // REGISTRO L'UTENTE CHE ENTRA (fallisce se e' gia' loggato da un'altra postazione)
        if (!flagInstallSA) {
            UserInWorkingBean userInWorking = (UserInWorkingBean) DomainFacadeProxy.executeMethod("PaneCambioUtente.cambiaUtente()",
                    "checkUserInWorking",
                    new Class[] { Boolean.class, String.class, String.class },
                    new Object[] { new Boolean(true), appoUtente, IPAdressUtility.getNomePC() });
            // Returning here still precedes any change to the outgoing user, so a refused
            // registration leaves the session as it was.
            if (userInWorking.getUtenteGiaLoggato()) {
                MsgView.error("ATTENZIONE: l'utente <" + userInWorking.getUtente() + "> risulta gia' loggato" + "\n" +
                        "dalla postazione " + userInWorking.getNomePostazione() + " !");
                return;
            }
        }

        // Chiude l'elenco eventualmente aperto dall'utente che esce
        principale.pulisci();

        // salva le preferenze dell'utente che esce
        if (principale.getObbligatoAttivo() != null)
            configPrecedente.setUltimoObbligatoSelezionato(principale.getObbligatoAttivo().getPIva());
        DomainFacadeProxy.executeMethod("PaneCambioUtente.cambiaUtente()", "updatePreferenzeUtente",
                new Class[] { ConfigAvvio.class }, new Object[] { configPrecedente });

        // In a stand-alone installation the new user was never registered as working, so the
        // outgoing user's lock and working status are not cleared either.
        if (!flagInstallSA) {
            DomainFacadeProxy.executeMethod("PaneCambioUtente.cambiaUtente()", "unLockUtente",
                    new Class[] { String.class }, new Object[] { configPrecedente.getUtente() });
            DomainFacadeProxy.executeMethod("PaneCambioUtente.cambiaUtente()", "setUserStatusWork",
                    new Class[] { Boolean.class, String.class, String.class },
                    new Object[] { new Boolean(false), configPrecedente.getUtente(), null });
        }

        // Impostazioni del nuovo utente, come all'avvio: apriObbligato aggiorna obbligato attivo,
        // albero, titolo e menu secondo il tipo del nuovo utente.
        principale.setConfigAvvio(config);
        // The anagrafica controller gets the same configuration object, so both controllers agree
        // on the active user before apriObbligato runs.
        principale.getControlloreAnagrafica().setConfigAvvio(config);
        AnagraficaObbligato obbligato = principale.caricaAnagraficaObbligatoAttivo();
        // With no active obbligato for the new user, null is passed to apriObbligato.
        principale.getControlloreAnagrafica().apriObbligato(obbligato != null ? obbligato.getPIva() : null);

        // The dialog is disposed only on this path; every earlier return leaves it open.
        dispose();
    }

//----------------------------------------------------------------------------
    public boolean isNessunUtenteDefinito() {
        return flagNessunUtenteDefinito;
    }

//----------------------------------------------------------------------------
    private void setFlagNessunUtenteDefinito(boolean flag) {
        flagNessunUtenteDefinito = flag;
    }
}
