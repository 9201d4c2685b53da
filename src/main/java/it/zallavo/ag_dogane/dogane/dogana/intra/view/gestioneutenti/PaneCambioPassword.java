/*
 * A modal dialog for changing a user's password. The constructor loads the registered user names
 * from the domain facade and builds a user combo with old, new and confirm password fields. If no
 * user is returned, the constructor skips building the UI and only sets a flag. Pressing Ok runs
 * cambiaPassword, which validates the fields and makes remote checks: the user still exists, the
 * old password is right, and the user is not logged in elsewhere. It then locks, updates the
 * password and unlocks. isFlagVisible and isNessunUtenteDefinito let the caller see how
 * construction went.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.gestioneutenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.BeanConfigurazioneClient;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.BlgGestioneLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.CodiciOperazioniLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.IntraWebLockResult;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.LockEvent;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneComboBox;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneTextPassword;
import it.zallavo.agenziadogane.intraweb.beans.AnagraficaUtenteBean;
import it.zallavo.agenziadogane.intraweb.beans.UserInWorkingBean;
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
 * Nome del file        : PaneCambioPassword. java
 */

public class PaneCambioPassword extends HelpDialog {
    /**
     * creaElementi and cambiaPassword cast this to ControllorePrincipale, so any other
     * IControllorePrincipale implementation fails on those paths.
     */
    private IControllorePrincipale controllore = null;

    private PaneComboBox cboUtente = null;
    private PaneTextPassword txtOldPassword = null;
    private PaneTextPassword txtNewPassword = null;
    private PaneTextPassword txtConfirmPassword = null;

    private JPanel container = null;
    // Bottoni di Ok e Annulla
    private PaneDueBottoni bottoni = null;
    // Pannello Inserimento di tutti i dati su utente
    private JPanel inserisci = null;

    /**
     * Stays null until caricamentoDati sees at least one user; after that the first element is a
     * blank entry followed by user names, e.g. users A and B give ["", "A", "B"].
     */
    private Vector utenti = null;
    /**
     * Starts true and is set false only when the constructor catches a Throwable.
     */
    private boolean flagVisible = true;
    // Determina se almeno un utente e' definito
    // per consentire a qualsiasi operazione
    private boolean flagNessunUtenteDefinito = false;

//----------------------------------------------------------------------------
    public PaneCambioPassword(IControllorePrincipale controllore) {
        super(controllore, "CambioPassword.index", "Cambio password", ControllorePrincipale.getGuiPrincipale(), true /* Finestra modale */);
        this.controllore = controllore;

        // Any Throwable from loading or building the dialog is swallowed and recorded through
        // flagVisible instead of reaching the caller.
        try {
            caricamentoDati();
            // A null list means the service returned no users; returning here leaves every field
            // and panel null, so the dialog has no content.
            if (utenti == null) { // Nessun utente definito
                setFlagNessunUtenteDefinito(true);
                return;
            }
            creaElementi();
            costruisciPane();
            visualizza();
        }
        catch (Throwable t) {
            setFlagVisible(false);
        }
    }

//----------------------------------------------------------------------------
    private void creaElementi() {
        cboUtente = new PaneComboBox("Utente", utenti, 120);

        // Un utente non amministratore puo' cambiare solo la propria password
        if ((((ControllorePrincipale)controllore).getConfigAvvio()).getTipoUtente() != 1) {
            // The combo is preselected with the login name from the startup configuration and then
            // locked, so the cambiaPassword checks run against that user.
            String utente = (((ControllorePrincipale)controllore).getConfigAvvio()).getUtente();
            cboUtente.setSelectedItem(utente);
            cboUtente.setEnabled(false);
        }

        txtOldPassword = new PaneTextPassword("Vecchia password", 20, 120);
        // Each password field gets its own document from CheckDocument; a Swing Document shared
        // between fields would mirror the typed text across them.
        txtOldPassword.setDocument(CheckDocument.fixedDocumentSenzaSpazi(10));

        txtNewPassword = new PaneTextPassword("Nuova password", 20, 120);
        txtNewPassword.setDocument(CheckDocument.fixedDocumentSenzaSpazi(10));

        txtConfirmPassword = new PaneTextPassword("Conferma password", 20, 120);
        txtConfirmPassword.setDocument(CheckDocument.fixedDocumentSenzaSpazi(10));

        // Ok is wired to cambiaPassword through actionOk and Annulla to dispose through
        // actionEsci.
        bottoni = new PaneDueBottoni("Ok", "Annulla", actionOk(), actionEsci(), Resources.OK_KEY, Resources.ESCI_KEY);
        // Width is unbounded and height capped at 250, so the vertical BoxLayout in costruisciPane
        // can stretch the button bar sideways only.
        bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));

        inserisci = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        inserisci.setLayout(layout);

        // A single GridBag column, rows 0 to 3: the combo is anchored west and the password fields
        // are centred. Reusing one constraints object works because GridBagLayout.setConstraints
        // stores a copy.
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(cboUtente, constraints);
        inserisci.add(cboUtente);

        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.anchor = GridBagConstraints.CENTER;
        layout.setConstraints(txtOldPassword, constraints);
        inserisci.add(txtOldPassword);

        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.anchor = GridBagConstraints.CENTER;
        layout.setConstraints(txtNewPassword, constraints);
        inserisci.add(txtNewPassword);

        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.anchor = GridBagConstraints.CENTER;
        layout.setConstraints(txtConfirmPassword, constraints);
        inserisci.add(txtConfirmPassword);
    }

//----------------------------------------------------------------------------
    private void costruisciPane() {
        // A vertical box puts the input grid above the buttons, inside a line border in the button
        // colour.
        JPanel verticale = new JPanel();
        verticale.setLayout(new BoxLayout(verticale, BoxLayout.Y_AXIS));
        verticale.setBorder(
          BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));
        verticale.add(inserisci);
        verticale.add(bottoni);

        // The outer panel keeps JPanel's default FlowLayout, so the bordered box keeps its
        // preferred size instead of filling the content pane.
        container = new JPanel();
        container.add(verticale);
    }

//----------------------------------------------------------------------------
    private void visualizza() {
        getContentPane().add(container);
        // pack runs right after and resizes the dialog to its preferred size, which replaces the
        // 500x300 set here.
        setSize(500, 300);
        pack();
        // Centring comes after pack so that the final size is used.
        MetodiUtili.centerWindow(this);
    }

//----------------------------------------------------------------------------
    private void caricamentoDati() {
        // The result is expected to be a Vector of AnagraficaUtenteBean; a null result would throw
        // on size() below, and the constructor's catch would then set flagVisible to false.
        Vector appo = (Vector) DomainFacadeProxy.executeMethod("PaneCambioPassword.caricamentoDati()",
                        "leggiInfoUtentiRegistrati", null, null);

        int i = 0;
        int size = appo.size();

        for (i = 0; i < size; i++) {
            // The list and its leading blank entry are created lazily, so an empty result leaves
            // utenti null, which the constructor reads as no users defined.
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
            // Skips a second activation while cambiaPassword is still running from the first.
            private boolean onLaunching = false;

            public void actionPerformed(ActionEvent e) {
                if (!onLaunching) {
                    onLaunching = true;
                    cambiaPassword();
                    onLaunching = false;
                }

            }
        };
        return a;
    }

//----------------------------------------------------------------------------
    private Action actionEsci() {
        Action a = new AbstractAction() {
            // Same re-entry guard as the Ok action, around dispose.
            private boolean onLaunching = false;

            public void actionPerformed(ActionEvent e) {
                if (!onLaunching) {
                    onLaunching = true;
                    dispose();
                    onLaunching = false;
                }

            }
        };
        return a;
    }

//----------------------------------------------------------------------------
    public boolean isFlagVisible() {
        // Reports false when the constructor failed while loading or building the dialog.
        return flagVisible;
    }

//----------------------------------------------------------------------------
    private void setFlagVisible(boolean flag) {
        flagVisible = flag;
    }

//----------------------------------------------------------------------------
// Controllo che i campi obbligatori siano stati
// valorizzati.
//----------------------------------------------------------------------------
    private boolean checkObbligatorietaCampi() {
        // Selecting the leading blank entry fails here; the cast assumes every combo item is a
        // String.
        if (((String) (cboUtente.getSelectedItem())).trim().equals("")) {
            MsgView.error("Utente: campo obbligatorio");
            cboUtente.requestFocus();

            return false;
        }

        // The old password may be left empty only when the selected user is "admin", compared
        // ignoring case and surrounding spaces; the next two checks apply the same exemption.
        if (txtOldPassword.get().trim().equals("") &&
                    !(((String) (cboUtente.getSelectedItem())).trim()).equalsIgnoreCase("admin")) {
            MsgView.error("Vecchia password: campo obbligatorio");
            txtOldPassword.requestFocus();

            return false;
        }

        if (txtNewPassword.get().trim().equals("") &&
                    !(((String) (cboUtente.getSelectedItem())).trim()).equalsIgnoreCase("admin")) {
            MsgView.error("Nuova password: campo obbligatorio");
            txtNewPassword.requestFocus();

            return false;
        }

        if (txtConfirmPassword.get().trim().equals("") &&
                    !(((String) (cboUtente.getSelectedItem())).trim()).equalsIgnoreCase("admin")) {
            MsgView.error("Conferma password: campo obbligatorio");
            txtConfirmPassword.requestFocus();

            return false;
        }

        // The comparison is on trimmed text, so "abc " and "abc" match. For admin, two empty
        // fields also match, and validation passes.
        if (!txtNewPassword.get().trim().equals(txtConfirmPassword.get().trim())) {
            MsgView.error("ATTENZIONE: la nuova password non\ncoincide con la Conferma password");
            txtConfirmPassword.requestFocus();

            return false;
        }

        return true;
    }

//----------------------------------------------------------------------------
// Se tutti i controlli sono postivi, allora permette la
// memorizzazione della modifica apportata sui dati dell'
// utente.
//----------------------------------------------------------------------------
    private void cambiaPassword() {
        if (!checkObbligatorietaCampi()) {
            return;
        }

        // The passwords are sent as typed, without the trimming used in the checks above.
        String appoUtente = (String) cboUtente.getSelectedItem();
        String appoOldPassword = txtOldPassword.get();
        String appoNewPassword = txtNewPassword.get();

        // Done before any other remote call, so a user removed since the combo was loaded closes
        // the dialog at once.
        boolean flagUtenteNonEsiste = !((Boolean) DomainFacadeProxy.executeMethod("PaneCambioPassword.cambiaPassword()",
                                        "getUserExist", new Class[]{String.class}, new Object[]{appoUtente})).booleanValue();
        if (flagUtenteNonEsiste) { // L'utente e' stato cancellato da un'altra postazione ?
            MsgView.error("ATTENZIONE: e' probabile che l'utente da\nmodificare sia stato cancellato da un'altra\npostazione. Impossibile procedere.");
            dispose();

            return;
        }

        // The old password is verified by the facade. On failure the dialog stays open with focus
        // on the old password field.
        boolean flagCorrettezzaPassword = ((Boolean) DomainFacadeProxy.executeMethod("PaneCambioPassword.cambiaPassword()",
                                              "checkCorrettezzaPassword",
                                              new Class[]{String.class, String.class},
                                              new Object[]{appoUtente, appoOldPassword}))
                .booleanValue();
        if (!flagCorrettezzaPassword) {
            MsgView.error("ATTENZIONE: la vecchia password\nspecificata non e' corretta.");
            txtOldPassword.requestFocus();

            return;
        }

        String appoUtenteLoggato =
            ((ControllorePrincipale) controllore).getConfigAvvio().getUtente();
        DomainFacadeProxy.getBeanConfigurazioneClient();
        // Only installations whose type is not "STAND-ALONE" (case-insensitive) check whether the
        // target user is logged in elsewhere.
        boolean flagInstallSA =
            BeanConfigurazioneClient.getTipoInstallazione().equalsIgnoreCase("STAND-ALONE");

        if (!flagInstallSA) {
            // Changing one's own password skips this check, since the current user would always
            // show as logged in.
            if (!appoUtenteLoggato.equalsIgnoreCase(appoUtente)) {
                // L'utente da modificare e' attualmente loggato da una postazione ?
                UserInWorkingBean infoWork = (UserInWorkingBean) DomainFacadeProxy
                                    .executeMethod("PaneCambioPassword.cambiaPassword()", "getUserInWork",
                                                new Class[]{String.class}, new Object[]{appoUtente});

                // The dialog is not disposed here, so an administrator can still pick another
                // user.
                if (infoWork.getUtenteGiaLoggato()) {
                    MsgView.error("ATTENZIONE: non e' possibile modificare i dati\ndell'utente " + infoWork.getUtente() +
                                " poiche' risulta attualmente" + "\n" +
                                "loggato dalla postazione " +
                                infoWork.getNomePostazione() + ".");

                    return;
                }
            }
        }

        // The lock targets the password-change operation for this user name.
        BlgGestioneLock blgGestioneLock = new BlgGestioneLock((ControllorePrincipale) controllore,
                CodiciOperazioniLock.CAMBIO_PASSWORD_UTENTE, appoUtente);

        // When eseguiControlliPreLock returns false, no lock or update is attempted and execution
        // goes straight to dispose at the end.
        if (blgGestioneLock.eseguiControlliPreLock()) { // effettuo il lock
            // Existence is checked again just before locking, because the user may have been
            // deleted since the first check.
            flagUtenteNonEsiste = !((Boolean) DomainFacadeProxy.executeMethod("PaneCambioPassword.cambiaPassword()",
                                    "getUserExist", new Class[]{String.class}, new Object[]{appoUtente})).booleanValue();
            if (flagUtenteNonEsiste) { // L'utente e' stato cancellato da un'altra postazione?
                MsgView.error("ATTENZIONE: e' probabile che l'utente da\nmodificare sia stato cancellato da un'altra\npostazione. Impossibile procedere.");
                dispose();

                return;
            }

            // The password is updated only after the lock succeeds. The lock is released
            // whether or not the update reports success.
            IntraWebLockResult esitoLock = (IntraWebLockResult)DomainFacadeProxy.executeMethod("PaneGestioneUtenti.modificaUtente()",
                            "lock", new Class[] { LockEvent.class },
                            new Object[] { blgGestioneLock.getEventLock() });

            // If the lock is refused, its message is shown and the dialog stays open, with no
            // update made.
            if (!esitoLock.getLockOK()) {
                MsgView.error(esitoLock.getMessaggioErrore());
                return;
            }

            // The old password is sent again along with the new one.
            boolean flagPwModified = ((Boolean) DomainFacadeProxy.executeMethod("PaneCambioPassword.cambiaPassword()",
                                         "aggiornaPasswordUtente",
                                         new Class[] { String.class, String.class, String.class },
                                         new Object[] { appoUtente, appoOldPassword,
                                                 appoNewPassword })).booleanValue();
            // On failure the unlock result is not checked, and the dialog stays open so the user
            // can retry.
            if (!flagPwModified) {
                MsgView.error("ATTENZIONE: si e' verificato un errore\ndurante il salvataggio dei dati");
                DomainFacadeProxy.executeMethod("PaneCambioPassword.cambiaPassword()",
                        "unLock", new Class[] { LockEvent.class },
                        new Object[] { blgGestioneLock.getEventLock() });
                return;
            }
            else { // Sblocco la risorsa lockata
                // A failed unlock after a successful update shows the lock message and keeps the
                // dialog open, even though the password has already changed.
                esitoLock = (IntraWebLockResult)DomainFacadeProxy.executeMethod("PaneCambioPassword.cambiaPassword()",
                        "unLock", new Class[] { LockEvent.class },
                        new Object[] { blgGestioneLock.getEventLock() });
                if (!esitoLock.getLockOK()) {
                    MsgView.error(esitoLock.getMessaggioErrore());
                    return;
                }
            }
        }

        // Reached after a successful update and unlock, or when the pre-lock checks fail.
        dispose();
    }

//----------------------------------------------------------------------------
    public boolean isNessunUtenteDefinito() {
        // True when caricamentoDati found no users; the dialog was then left without content.
        return flagNessunUtenteDefinito;
    }

//----------------------------------------------------------------------------
    private void setFlagNessunUtenteDefinito(boolean flag) {
        flagNessunUtenteDefinito = flag;
    }
}
