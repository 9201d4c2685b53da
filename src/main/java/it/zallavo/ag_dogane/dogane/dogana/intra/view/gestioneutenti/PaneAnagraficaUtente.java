package it.zallavo.ag_dogane.dogane.dogana.intra.view.gestioneutenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva.FactoryControlloPIVA;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.BlgGestioneLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.CodiciOperazioniLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.IntraWebLockResult;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.LockEvent;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneComboBox;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
import it.zallavo.agenziadogane.intraweb.beans.AnagraficaUtenteBean;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;
import it.zallavo.agenziadogane.intraweb.utility.StringUtility;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Crea un pannello per inserire la composizione
 * dell'anagrafica di un nuovo utente o per modificare i dati di un utente esistente.<br>
 * E' possibile specificare se deve sostituire (modificare) un elemento nel Vector utenti
 * o inserire (aggiungere) un nuovo elemento.
 */
public class PaneAnagraficaUtente extends HelpDialog {

    /**
     * Kept as the main controller interface, but salvaDati() casts it to ControllorePrincipale for
     * the lock and to refresh the view.
     */
    private IControllorePrincipale controllore = null;
    private PaneText txtUtente = null;
    private PaneText txtPassword = null;
    private PaneText txtDescrizione = null;
    private PaneComboBox cboTipoUtente = null;
    private PaneText txtObbligatoAvvio = null;
    private PaneDueBottoni bottoni = null;
    private JPanel container = null;
    private JPanel panel = null;
    private JPanel inserisci = null;

    /**
     * This list is shared with the caller and changed in place: an insert appends a bean, and an
     * edit replaces the bean at posizioneElementoDaModificare.
     */
    private Vector datiUtenti = null;

    /**
     * 1 means insert, 2 means edit. Every other value goes through the edit branch of salvaDati().
     */
    private int tipoOperazione = 0;
    private int posizioneElementoDaModificare =  0;

    /**
     * Starts as true. It becomes false if building the dialog throws, and callers read it through
     * isFlagVisible() to decide whether to show the dialog.
     */
    private boolean flagVisible = true;
    /**
     * 
     * @param tipoOperazione tipoOperazione
     * @param posizioneElementoDaModificare posizioneElementoDaModificare
     * @param controllore controllore
     * @param datiUtenti datiUtenti
     * @param utenti utenti
     */
    public PaneAnagraficaUtente(
                                   final int tipoOperazione,
                                   final int posizioneElementoDaModificare,
                                   final IControllorePrincipale controllore,
                                   final Vector datiUtenti,
                                   final PaneGestioneUtenti utenti) {

        // Edit constructor: the fields are pre-filled from the bean at the given position in
        // datiUtenti.
        super(
                controllore,
                "GestioneUtenti.index",
                "Anagrafica utente",
                ControllorePrincipale.getGuiPrincipale(),
                true);

        this.tipoOperazione = tipoOperazione;
        this.posizioneElementoDaModificare = posizioneElementoDaModificare;
        this.datiUtenti = datiUtenti;
        this.controllore = controllore;

        // Any failure during construction, including a position outside the list, is caught here
        // and only recorded in flagVisible. This leaves a dialog that was never packed or centred.
        try {

            creaElementi(prelevaDatiDaModificare());
            costruisciPane();
            visualizza();
        } catch (Throwable t) {

            // Unlike PaneModificaPartner, visualizza() here does not call setVisible, so the
            // caller decides whether to show the dialog.
            setFlagVisible(false);
        }
    }


    /**
     * Costruttore senza elemento da modificare: i campi partono vuoti.
     * 
     * @param tipoOperazione tipoOperazione
     * @param controllore controllore
     * @param datiUtenti datiUtenti
     * @param utenti utenti
     */
    public PaneAnagraficaUtente(
            final int tipoOperazione,
            final IControllorePrincipale controllore,
            final Vector datiUtenti,
            final PaneGestioneUtenti utenti) {

        // Insert constructor: posizioneElementoDaModificare stays 0 and is not used while
        // tipoOperazione is 1.
        super(
                controllore,
                "GestioneUtenti.index",
                "Anagrafica utente",
                ControllorePrincipale.getGuiPrincipale(),
                true);

        this.tipoOperazione = tipoOperazione;
        this.datiUtenti = datiUtenti;
        this.controllore = controllore;

        try {

            creaElementi(null);
            costruisciPane();
            visualizza();
        } catch (Throwable t) {

            setFlagVisible(false);
        }
    }

    /**
     * Crea alcuni elementi grafici.
     */
    private void creaElementi(final AnagraficaUtenteBean bean) {

        //txtUtente crea e setta elemento campo Utente
        txtUtente = new PaneText("Id utente", 10, 90);
        txtUtente.setDocument(CheckDocument
                .fixedDocumentSenzaSpazi(10));
        txtUtente.set(bean != null && bean.getUtente() != null
                ?  bean.getUtente().trim() : "");
        // The built-in "admin" user can never be renamed. The comparison is exact, while
        // checkLogicaCampi ignores case.
        txtUtente.setEditable(!txtUtente.get().trim().equals("admin"));
        // The name before editing. It is null when inserting, and it is the key passed to
        // aggiornaUtente.
        setVecchioNomeUtente(bean != null ? bean.getUtente() : null);

        //txtPassword crea e setta elemento campo Password
        txtPassword = new PaneText("Password", 10, 90);
        txtPassword.setDocument(CheckDocument
                .fixedDocumentSenzaSpazi(10));
        txtPassword.set(bean != null && bean.getPassword() != null
                ? bean.getPassword().trim() : "");

        //txtDescrizione crea e setta elemento campo Descrizione
        txtDescrizione = new PaneText("Nome utente", 20, 90);
        txtDescrizione.setDocument(CheckDocument
                .fixedDocument(50));
        txtDescrizione.set(bean != null && bean.getDescrizione() != null
                 ? bean.getDescrizione().trim() : "");

        //cboTipoUtente crea e setta elemento campo TipoUtente
        cboTipoUtente = new PaneComboBox("Tipo", Costanti.TIPI_UTENTE, 50);
        // Index 0 means no type selected. checkObbligatorietaCampi rejects any value of 0 or less.
        cboTipoUtente.set(bean != null  && bean.getCodiceTipo() != null
                ? Integer.parseInt(bean.getCodiceTipo()) : 0);
        // The type combo is locked only when the built-in admin is edited with type 1, so that
        // user cannot lose that type.
        cboTipoUtente.setEnabled(
                !(getTipoOperazione() == 2
                        && cboTipoUtente.get() == 1
                        && txtUtente.get().trim().equals("admin")));

        //txtObbligatoAvvio crea e setta elemento campo PIVA obbligato
        txtObbligatoAvvio = new PaneText("PIVA obbligato", 11, 90);
        // Digits only, at most 11. Shorter values are left-padded with zeros before they are
        // checked and saved.
        txtObbligatoAvvio.setDocument(CheckDocument.fixedNumericDocument(
                11));
        txtObbligatoAvvio.set(bean != null && bean.getObbligatoImpostato() != null
                ? bean.getObbligatoImpostato() : "");

        //bottoni crea e setta elemento bottoni
        bottoni = new PaneDueBottoni("Salva", "Esci", actionSalvaDati(), actionEsci());
        bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));

        //inserisci crea e setta pannello con gridbag che contiene gli
         //elementi: txtUtente, txtPassword, txtDescrizione,
          //cboTipoUtente, txtObbligatoAvvio
        inserisci = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        inserisci.setLayout(layout);
          //1 riga 1 colonna
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(txtUtente, constraints);
        inserisci.add(txtUtente);
          //1 riga 2 colonna
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.EAST;
        layout.setConstraints(txtPassword, constraints);
        inserisci.add(txtPassword);
          //2 riga 1 colonna
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(txtDescrizione, constraints);
        inserisci.add(txtDescrizione);
          //2 riga 2 colonna
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.anchor = GridBagConstraints.EAST;
        layout.setConstraints(cboTipoUtente, constraints);
        inserisci.add(cboTipoUtente);
          //3 riga 1 colonna
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(txtObbligatoAvvio, constraints);
        inserisci.add(txtObbligatoAvvio);

        vecchiaPartitaIva = txtObbligatoAvvio.get().trim();
    }

    /**
     * Costruisce la panne.
     */
    private void costruisciPane() {

        panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBorder(BorderFactory
                .createTitledBorder(
                    BorderFactory.createLineBorder(Resources.COLORE_BOTTONI),
                    "Dati utente"));
        panel.add(inserisci);
        panel.add(bottoni);

        container  = new JPanel();
        container.add(panel);

        // Closing the window is routed through Terminator, which only calls dispose(). The data is
        // not saved.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new Terminator());
    }

    /**
     * Ritorna la posizione dell'elemento (AnagraficaUtenteBean)
      *all'interno del Vector <code> datiUtente: Vector
     * &lt;AnagraficaUtenteBean&gt; </code>
     * da modificare. Non ha alcun valore per inserimenti di un nuovo elemento.
     */
    private int getElementoDaModificare() {
        return posizioneElementoDaModificare;
    }

    /**
     * Visualizza la pane visualizzando anche alcuni dati
     */
    private void visualizza() {

        getContentPane().add(container);
        setSize(480, 300);
        pack();
        setResizable(false);
        MetodiUtili.centerWindow(this);
    }

    /**
     * Ritorna il tipo dell'operazione: 1 (inserimento)
     * oppure 2 (modifica).
     * Valore settato nel costruttore.
     */
    private int getTipoOperazione() {
        return tipoOperazione;
    }

    /**
     * @return <code>Vector</code> contenete elementi <code>AnagraficaUtenteBean</code>
     * Valore settato nel costruttore.
     */
    private Vector getDatiUtenti() {
        return datiUtenti;
    }

    /**
     * Il pannello è stato creato in modo visibile?
     */
    public boolean isFlagVisible() {
        return flagVisible;
    }

    /**
     * @return bean appropriato
     */
    private AnagraficaUtenteBean prelevaDatiDaModificare() {

        // Throws if the position is outside the list. The constructor catch turns this into
        // flagVisible false.
        return (AnagraficaUtenteBean) datiUtenti.elementAt(
                getElementoDaModificare());
    }

    /**
     * Imposta a <code> true </code> o <code> false </code> il flag di visibilità
     * del pannello utilizzato per determinare se questo è stato costruito
     * correttamente.
     */
    private void setFlagVisible(final boolean flagVisible) {
        this.flagVisible = flagVisible;
    }

    /**
     * verifica i singoli campi specifici dell'accesso;
     * (admin, nome utente già utilizzato e partita Iva obbligato)
     */
    private boolean checkLogicaCampi() {

        //utilizzo del nome utente ADMIN proibito
        if (!((getVecchioNomeUtente() != null)
                ? getVecchioNomeUtente().trim() : "").equalsIgnoreCase("admin")
                && txtUtente.get().trim().equalsIgnoreCase("admin")) {
            MsgView.error("ATTENZIONE: 'admin' e' il nome utente riservato"
                    + "\nsolo all'Administrator di Default");
            txtUtente.set("");
            txtUtente.requestFocus();
            return false;
        }

        // Only the user name is compared, ignoring case and surrounding spaces. When editing, the
        // entry being edited is skipped so that keeping the same name is allowed.
        if (controllaUtenteGiaRegistrato(txtUtente.get(), txtPassword.get())) {

            MsgView.error(
                    "ATTENZIONE: credenziali d'accesso gia' utilizzate");
            txtUtente.requestFocus();
            return false;
        }

        if (!txtObbligatoAvvio.get().trim().equals("")) {

            // Padding means an entry such as "123" is checked as "00000000123".
            if (!new FactoryControlloPIVA(false).checkItalia(
                    StringUtility.fillZeri(11,
                            txtObbligatoAvvio.get()))) {

                MsgView.error("Partita Iva obbligato non corretta.");
                txtObbligatoAvvio.requestFocus();
                return false;
            }
        }

        return true;
    }

    /**
     * verifica i singoli campi per verificare che non rimangano
     *vuoti (assenza parametri fondamentali)
     */
    private boolean checkObbligatorietaCampi() {

        //inserimento obligatorietà del parametro Utente
        if (txtUtente.get().trim().equals("")) {

                MsgView.error("Utente: campo obbligatorio");
                txtUtente.requestFocus();
                return false;
            }

        //inserimento obligatorietà del parametro Password
        if (txtPassword.get().trim().equals("")
                && !txtUtente.get().trim().equalsIgnoreCase("admin")) {

            MsgView.error("Password: campo obbligatorio");
            txtPassword.requestFocus();
            return false;
        }

        //inserimento obligatorietà del parametro Descrizione
        if (txtDescrizione.get().trim().equals("")) {

            MsgView.error("Descrizione: campo obbligatorio");
            txtDescrizione.requestFocus();
            return false;
        }

        //inserimento obligatorietà del parametro TipoUtente
        if (cboTipoUtente.get() <= 0) {

            MsgView.error("Tipo: campo obbligatorio");
            cboTipoUtente.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * vengono fatti i check preventivi su campi vuoti e illogici
     * se eseguiti con successo vengono inseriti i dati nelle variabili
     *richieste per eseguire l'inserimento dell'utente nel DB
     */
    private void salvaDati() {

        // Controllo l'obligatorietà dei campi
        if (!checkObbligatorietaCampi()) {
            return;
        }

        //Controllo la logica e i parametri dei campi
        if (!checkLogicaCampi()) {
            return;
        }

        String obbligatoImpostato = "";
        if (!txtObbligatoAvvio.get().trim().equals("")) {

            obbligatoImpostato = StringUtility.fillZeri(11,
                    txtObbligatoAvvio.get());
        }


        // Prelevo i dati dal Panel
        AnagraficaUtenteBean bean = new AnagraficaUtenteBean();
        bean.setUtente(txtUtente.get().trim());
        bean.setPassword(txtPassword.get().trim());
        bean.setDescrizione(txtDescrizione.get().trim());
        bean.setCodiceTipo(String.valueOf(cboTipoUtente.get()));
        bean.setObbligatoImpostato(obbligatoImpostato);

        // Utilizzo il controllore (attraverso il proxy)

        if (getTipoOperazione() == 1) {

            // Checks the database as well as the local list, because another workstation may have
            // inserted the same name since the list was loaded. In that case the dialog is closed
            // without saving.
            if (((Boolean) DomainFacadeProxy.executeMethod(
                    "PaneAnagraficaUtente.salvaDati()", "getUserExist",
                    new Class[] {String.class},
                    new Object[] {bean.getUtente()})).booleanValue()) {

                    MsgView.error("ATTENZIONE: l'utente " + bean.getUtente()
                            + " risulta" + "\n" + "gia' inserito da un'altra postazione."
                            + "\n" + "Impossibile procedere.");
                    dispose();
                    return;
            }


            //inserimento utente in lock
            BlgGestioneLock lock = new BlgGestioneLock(
                    (ControllorePrincipale) controllore,
                    CodiciOperazioniLock.AGGIUNGI_UTENTE, bean.getUtente());

            //eseguo i controlli preliminari al lock
            if (lock.eseguiControlliPreLock()) {

                IntraWebLockResult result = (IntraWebLockResult) DomainFacadeProxy.executeMethod(
                        "PaneAnagraficaUtente.salvaDati()", "lock",
                        new Class[] {LockEvent.class},
                        new Object[] {lock.getEventLock()});

                // If the lock is refused, the method returns before the insert. The dialog stays
                // open and the view is not refreshed.
                if (!result.getLockOK()) {

                    MsgView.error(result.getMessaggioErrore());
                    return;
                } else {

                    // inserisco l'utente
                    Boolean risultato = (Boolean) DomainFacadeProxy.executeMethod(
                            "PaneAnagraficaUtente.salvaDati()", "inserisciUtente",
                            new Class[] {AnagraficaUtenteBean.class},
                            new Object[] {bean});

                    // Se risultato true aggiungo il nuovo bean utente
                    if (risultato.booleanValue()) {
                        // The shared list is only extended after the database insert succeeds.
                        datiUtenti.add(bean);

                    } else {

                        MsgView.error("ATTENZIONE: si e' verificato un errore"
                                + "\ndurante il salvataggio dei dati");
                    }

                    // Unlock runs whether the insert succeeded or not. If the unlock fails, the
                    // method returns with the dialog still open.
                    result = (IntraWebLockResult) DomainFacadeProxy.executeMethod(
                            "PaneAnagraficaUtente.salvaDati()", "unLock",
                            new Class[] {LockEvent.class},
                            new Object[] {lock.getEventLock()});

                    if (!result.getLockOK()) {
                        MsgView.error(result.getMessaggioErrore());
                        return;
                    }
                }
            }

        // Modifica utente
        } else {
            // The previous name is sent so that the record can be found even if the user name was
            // changed.
            Boolean risultato = (Boolean) DomainFacadeProxy.executeMethod(
                    "PaneAnagraficaUtente.salvaDati()", "aggiornaUtente",
                    new Class[] { AnagraficaUtenteBean.class, String.class },
                    new Object[] { bean, getVecchioNomeUtente() });

            // Se risultato true modifico il Vector datiUtenti
            if (risultato.booleanValue()) {
                datiUtenti.setElementAt(bean, getElementoDaModificare());
            } else {

                MsgView.error("ATTENZIONE: si e' verificato un errore"
                        + "\ndurante il salvataggio dei dati");
            }
        }

        // aggiorna la vista
        final ControllorePrincipale cp = (ControllorePrincipale) controllore;
        // The anagraphic view is refreshed after every insert or edit that reaches this point.
        cp.getControlloreAnagrafica().aggiornaVista();

        dispose();
    }

    /*
     * Salva i dati dell'utente.
     */
    private Action actionSalvaDati() {
        return new AbstractAction() {
            private boolean onLaunching = false;


            public void actionPerformed(final ActionEvent e) {
                if (!onLaunching) {
                    onLaunching = true;

                    salvaDati();
                    onLaunching = false;
                }
            }
        };
    }

    /**
     * Controlla che ci sia effettivamente un Administrator registrato.
     */
    private boolean controllaPresenzaAdministrator() {

        boolean presente = false;

        int size = getDatiUtenti().size();

        for (int i = 0; i < size; i++) {

            // Because && binds tighter than ||, this means: every entry when inserting, and every
            // entry except the one being edited when editing.
            if (getTipoOperazione() == 1
                    || getTipoOperazione() == 2
                    && i != getElementoDaModificare()) {

                // Returns true if any other user has type code 1. A code that is not numeric
                // throws NumberFormatException.
                if (Integer.parseInt(
                        ((AnagraficaUtenteBean)
                                getDatiUtenti().elementAt(i)).
                        getCodiceTipo()) == 1) {

                    presente = true;
                    break;
                }
            }
        }

        return presente;
    }

    /**
     * @param utente - utente
     * @param password - password
     * @return true se il nome utente è già presente
     */
    private boolean controllaUtenteGiaRegistrato(
            final String utente,
            final String password) {

        boolean trovato = false;

        int size = getDatiUtenti().size();

        for (int i = 0; i < size; i++) {

            if (getTipoOperazione() == 1
                    || getTipoOperazione() == 2
                    && i != getElementoDaModificare()) {

                if (((AnagraficaUtenteBean)
                        getDatiUtenti().elementAt(i)).getUtente().trim().
                        equalsIgnoreCase(utente.trim())) {

                    trovato = true;
                    break;
                }
            }
        }

        return trovato;
    }

    /*
     * Esce dal pannello.
     */
    private Action actionEsci() {
        return new AbstractAction() {
            private boolean onLaunching = false;


            public void actionPerformed(final ActionEvent e) {
                if (!onLaunching) {
                    onLaunching = true;

                    dispose();
                    onLaunching = false;
                }
            }
        };
    }

    /**
     * @return vecchioNomeUtente
     */
    private String getVecchioNomeUtente() {
        return vecchioNomeUtente;
    }

    /**
     * @param vecchioNomeUtente vecchioNomeUtente
     */
    private void setVecchioNomeUtente(final String vecchioNomeUtente) {
        this.vecchioNomeUtente = vecchioNomeUtente;
    }

    /**
     * Declared after the constructors. Field initialisers still run before the constructor body,
     * so the value from setVecchioNomeUtente in creaElementi is not overwritten.
     */
    private String vecchioNomeUtente = "";

    private String vecchiaPartitaIva = "";

    /**
     * Chiude il pannello alla pressione della X.
     */
    class Terminator extends WindowAdapter {

        public void windowClosing(final WindowEvent e) {
            dispose();
        }
    }
}
