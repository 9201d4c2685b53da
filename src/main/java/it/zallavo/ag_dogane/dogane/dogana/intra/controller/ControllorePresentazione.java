/*
 * Runs the user-facing side of one intra declaration presentation. It loads or creates the
 * frontespizio pane, applies detail edits through the current presentazione, imports details from
 * files, builds the scambi.cee and send files, maintains import formats and prints PDF reports.
 * Most methods share presentazione and panePresentazione, so frontespizio or frontespizioNuovo
 * must run before any detail operation. Server work goes through DomainFacadeProxy by operation
 * name. Multi-user operations follow one order: BlgGestioneLock pre-checks, a "lock" call, the
 * work, then "unLock". Nomenclature and service-code selections arrive through update and are
 * passed on to this controller's own observers.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.controller;

import com.lowagie.text.DocumentException;

import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.controller.ControlloreCodiciServizi;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Anagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaDelegato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.BeanConfigurazioneClient;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.FormatoImport;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione1;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione2;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione3;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione4;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione5;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoOperazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.CtrlMensile;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.erroriRimedi.ErrLogico;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerDettagliImport;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.FileSplitter;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.Tracciato;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.BlgGestioneLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.CodiciOperazioniLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.IntraWebLockResult;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.LockEvent;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.PrintingPane;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.ModelloTabellaCompleta;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.ModelloTabellaPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.PanePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.ChooserDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.ChooserDialogFormatoImport;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.FileChooserHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.FileFilterExtension;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.FiltroNome;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.NotEditableFileNameFileChooser;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneFormatoImport;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PanePreparaInvio;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PanePresentatore;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.RadioSelectorDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.RemovingConfirmationPanel;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.SelectorChooserDialogFormatoImport;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.SelectorViewDialogFormatoImport;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.controller.ControlloreNomenclatura;
import it.zallavo.ag_dogane.dogane.dogana.pdf.itext.PrintPdfIText;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.FileProperty;

import java.awt.Cursor;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Implements the presentation controller contract and observes the nomenclature and service-code
 * singletons; every accepted change to details ends by refreshing the frontespizio pane and asking
 * the main controller to update its tree.
 */
public class ControllorePresentazione extends ControlloreHelp implements IControllorePresentazione, Observer {
    /**
     * Many calls cast this to ControllorePrincipale, so at run time it must be that class and not
     * just any IControllorePrincipale.
     */
    private IControllorePrincipale controllorePrincipale;
    /**
     * Replaced on each controlliDatiStatistici call and bound to the frontespizio that is current
     * at that moment.
     */
    private CtrlMensile ctrlMensile;
    /**
     * Details chosen for copying, set by the view through setDettaglioDaCopiare; incolla does
     * nothing while it is null or empty.
     */
    private Vector daCopiare;
    /**
     * Details chosen for deletion, set through setDettagliDaCancellare; cancella enumerates it
     * without a null check, so it must be set first.
     */
    private Vector daCancellare;
    private String nomenclaturaSelezionata = "";
    /**
     * These two flags register this controller at most once with each selection singleton, however
     * many times selection is activated.
     */
    private boolean observerNomenclaturaAggiunto = false;
    private boolean observerCodiciServiziAggiunto = false;
    /**
     * Null until frontespizio or frontespizioNuovo builds it; the detail-editing methods call
     * refreshFrontespizio on it directly.
     */
    private PanePresentazione panePresentazione;
    private Periodicita periodicitaMensile;
    /**
     * Presentation being edited; it is null after annullaPresentazione or a failed
     * creaPresentazione, and importDettagli checks for that before using it.
     */
    private AbstractPresentazione presentazione;

    /**
     * The pane is not built here; a new one is created for each presentation when a frontespizio
     * is shown.
     */
    public ControllorePresentazione(IControllorePrincipale controllorePrincipale) {
        this.controllorePrincipale = controllorePrincipale;
        this.panePresentazione = null;
    }

    @Override
    public void annullaPresentazione() {
        // Only drops the reference; unlike chiudiPresentazione, it neither unlocks nor closes the
        // elenco.
        this.presentazione = null;
    }

    /**
     * Builds the send preparation pane over the main window and returns its isOperationExecuted
     * answer; inviaPresentazione marks lists as sent only when this is true.
     */
    public boolean apriFormPreparaInvio(Anagrafica presentatore, File fileInvio, boolean isUserDogane) {
        return (new PanePreparaInvio(controllorePrincipale,
            ControllorePrincipale.getGuiPrincipale(), presentatore, fileInvio, isUserDogane))
            .isOperationExecuted();
    }

    @Override
    public void attivaSelezioneNomenclatura(int tipoOperazione) {
        // Registration happens lazily on the first activation, so update receives selections only
        // after this method has run once.
        if (!observerNomenclaturaAggiunto) {
            ControlloreNomenclatura.getInstance().addObserver(this);
            observerNomenclaturaAggiunto = true;
        }
        ControlloreNomenclatura.getInstance().attivaSelezioneNomenclatura(tipoOperazione);
    }

    public void attivaSelezioneCodiciServizi(int tipoOperazione) {
        // Same one-time lazy registration as for nomenclature, but with the service-code
        // singleton; its notifications reach the same update method and are handled as a
        // nomenclature string.
        if (!observerCodiciServiziAggiunto) {
            ControlloreCodiciServizi.getInstance().addObserver(this);
            observerCodiciServiziAggiunto = true;
        }
        ControlloreCodiciServizi.getInstance().attivaSelezioneCodiceServizio(tipoOperazione);
    }

    @Override
    public void cancella(Sezione sezione) {
        // The section performs the removal, working through the daCancellare vector supplied
        // earlier.
        sezione.cancella(daCancellare.elements());
        panePresentazione.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        // Only a frontespizio already flagged errato is recounted, because removing details can
        // leave it with no erroneous detail; a correct one keeps its flag without a server query.
        if (sezione.getFrontespizio().isErrato()) {
            controllaFrontespizio(sezione);
        }
        panePresentazione.refreshFrontespizio();
        controllorePrincipale.updateAlbero();
    }

    @Override
    public boolean changeDettaglio(IDettaglio dettaglio) {
        // Returns whether presentazione accepted the change. The error state is recomputed and
        // stored whether or not the change was accepted.
        boolean modificato = false;
        ((Dettaglio)dettaglio).completo();
        // The detail is completed before it is handed over. Only an accepted change reopens it in
        // edit mode and refreshes the pane and tree.
        if (presentazione.changeDettaglio(dettaglio)) {
            modificato = true;
            ((Dettaglio)dettaglio).apriInModifica();
            panePresentazione.refreshFrontespizio();
            controllorePrincipale.updateAlbero();
        }
        ((Dettaglio)dettaglio).resetStatoErrore();
        // Section 3 details carry the frontespizio year as a decimal string, set before the second
        // completo call so that completion sees it.
        if (dettaglio.getTipo().getSezione() instanceof Sezione3) {
            ((Dettaglio)dettaglio).setAnnoPresentazione( Integer.toString(
                dettaglio.getTipo().getSezione().getFrontespizio().getAnnoPresentazione()) );
        }
        ((Dettaglio)dettaglio).completo();
        // resetStatoErrore has cleared old errors. A wrong statistical-value formula is then added
        // as an ErrLogico before chiudiModifica and setErrato, so isErrato below can reflect it.
        if (((Dettaglio)dettaglio).isTassoErrato()) {
            ((Dettaglio)dettaglio).getStatoErrore().addErrore(
                new ErrLogico("Errore nella formula del valore statistico") );
        }
        ((Dettaglio)dettaglio).chiudiModifica();

        ((Dettaglio)dettaglio).setErrato();

        // Sections 3 and 4 are reported to the server as one flag; details of sections 1, 2 and 5
        // send false.
        boolean sezione34 = (dettaglio.getTipo().getSezione() instanceof Sezione3)
            || (dettaglio.getTipo().getSezione() instanceof Sezione4);
        boolean errato = ((Dettaglio)dettaglio).isErrato();
        // Stores this detail's error flag, by frontespizio and detail DBID, before the
        // frontespizio is recounted, so the count that follows can include it.
        updateFlagDettaglioErrato( dettaglio.getTipo().getSezione().getFrontespizio().getDBID(),
            ((Dettaglio)dettaglio).getDBID(),
            sezione34,
            errato );

        controllaFrontespizio( dettaglio.getTipo().getSezione() );
        panePresentazione.refreshFrontespizio();
        controllorePrincipale.updateAlbero();
        return modificato;
    }

    /**
     * Releases the elenco lock through the main controller, then closes the current elenco and
     * turns off nomenclature selection; the presentazione field itself is kept.
     */
    public void chiudiPresentazione() {
        ((ControllorePrincipale)controllorePrincipale).unlockElenco();
        if (presentazione != null) {
            presentazione.chiudiElenco();
        }
        ControlloreNomenclatura.getInstance().setSelezioneNomenclaturaAttiva(false);
    }

    private void controllaFrontespizio(Sezione sezione) {
        // Asks the server how many erroneous details this frontespizio has, by its DBID. The
        // result is cast to Long, so the facade must return one.
        Long contaDettagli = (Long) DomainFacadeProxy.executeMethod(
            "Sezione.contaDettagliErrati",
            "contaDettagliErrati", new Class[]{Integer.class},
            new Object[]{new Integer(sezione.getFrontespizio().getDBID())});

        // Any positive count marks the frontespizio errato and zero marks it corretto: a count of
        // 3 gives errato, a count of 0 gives corretto.
        if (contaDettagli.intValue() > 0)
            sezione.getFrontespizio().setErrato();
        else
            sezione.getFrontespizio().setCorretto();
    }

    /**
     * Writes one detail's error state to the server. sezione34 tells whether the detail belongs to
     * section 3 or 4.
     */
    private void updateFlagDettaglioErrato( int frontespizioId, int dettaglioId, boolean sezione34, boolean errato ){
        DomainFacadeProxy.executeMethod(
            "Sezione.updateFlagDettaglioErrato",
            "updateFlagDettaglioErrato",
            new Class[]{Integer.class, Integer.class, Boolean.class, Boolean.class},
            new Object[]{
                new Integer(frontespizioId),
                new Integer(dettaglioId), new Boolean(sezione34), new Boolean(errato) } );
    }

    @Override
    public boolean controlliDatiStatistici(Dettaglio dettaglio) {
        // Runs the monthly checks on one detail and marks it as seen; the method returns true on
        // every path.
        boolean risultato = true;
        String messaggio = "";
        // A fresh CtrlMensile per call, so the checks always use the frontespizio of the
        // presentation open at call time.
        ctrlMensile = new CtrlMensile(presentazione.getFrontespizio());
        ctrlMensile.controlla(dettaglio);
        dettaglio.visualizzato = true;
        if ((messaggio != null) && (messaggio != "")) {
            MsgView.error(messaggio);
        }
        return risultato;
    }

    public void creaPresentazione(Frontespizio frontespizio) {
        // The main controller builds the presentation. A non-null result is shown through
        // frontespizio, while null clears the current presentation and the main view.
        AbstractPresentazione nuovaPresentazione = controllorePrincipale.creaPresentazione(frontespizio);
        if (nuovaPresentazione != null) {
            frontespizio(nuovaPresentazione);
        }
        else {
            presentazione = null;
            pulisci();
        }
    }

    @Override
    public void frontespizio(AbstractPresentazione presentazione) {

		System.out.println("frontespizio: Carica il frontespizio di una presentazione.");

		ControllorePrincipale controllore = (ControllorePrincipale)getControllorePrincipale();
		ControllorePrincipale.getGuiPrincipale().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // The previous presentation is closed and its elenco unlocked before the field is
        // overwritten; doing this afterwards would close the new one instead.
        chiudiPresentazione();
        this.presentazione = presentazione;
        // A new pane for each presentation, so nothing from a previous pane is carried over.
        panePresentazione = new PanePresentazione(this,
        ControllorePrincipale.getGuiPrincipale());
        panePresentazione.frontespizioVisualizzazione(presentazione);

		// The returned bean is discarded; the installation type is then read through the static
		// getter of BeanConfigurazioneClient.
		DomainFacadeProxy.getBeanConfigurazioneClient();
        // In a CLIENT-SERVER installation with an open elenco, the active obbligato is reopened
        // through the registry controller instead of adding the pane to the main window. The
        // comparison ignores case.
        if (BeanConfigurazioneClient.getTipoInstallazione().equalsIgnoreCase("CLIENT-SERVER") && ((ControllorePrincipale)getControllorePrincipale()).getStatoElenco()) {
            String pIvaObbligato = ((ControllorePrincipale)getControllorePrincipale()).getObbligatoAttivo().getPIva();
            ((ControllorePrincipale)getControllorePrincipale()).getControlloreAnagrafica().apriObbligato(pIvaObbligato);
        }
        else {
			controllore = (ControllorePrincipale)getControllorePrincipale();
            ControllorePrincipale.getGuiPrincipale().addPresentazione(panePresentazione);
        }

		controllore = (ControllorePrincipale)getControllorePrincipale();
        // Restores the cursor that was set to wait at the start of the method.
        ControllorePrincipale.getGuiPrincipale().setCursor(Cursor.getDefaultCursor());
    }

    @Override
    public void frontespizioNuovo() {
        // The pane is built before the checks, but it is added to the main window only when they
        // pass.
        panePresentazione = new PanePresentazione(this,
            ControllorePrincipale.getGuiPrincipale());

        AnagraficaObbligato obbligato = controllorePrincipale.getObbligatoAttivo();
        // The active obbligato is looked up again by partita IVA, because another workstation may
        // have deleted it. When it is missing, the registry view is reset with apriObbligato(null)
        // and no frontespizio is opened.
        if ( ((ControllorePrincipale)controllorePrincipale).getControlloreAnagrafica().getObbligato( obbligato.getPIva() ) == null ){
            MsgView.error("ATTENZIONE: e' probabile che l'obbligato\n" +
                "impostato sia stato cancellato da un'altra\n" +
                "postazione. Impossibile procedere.");
            ((ControllorePrincipale)controllorePrincipale).getControlloreAnagrafica().apriObbligato(null);
            return;
        }else{
            // A delegato that no longer exists is removed from the obbligato without a message, so
            // the new frontespizio starts with no delegato instead of stopping.
            AnagraficaDelegato delegato = obbligato.getDelegato();
            if ( (delegato != null)
                && ((ControllorePrincipale)controllorePrincipale).getControlloreAnagrafica().getDelegato( delegato.getPIva() ) == null ){
                obbligato.setDelegato( null );
            }
        }
        panePresentazione.frontespizioNuovo(controllorePrincipale.getObbligatoAttivo());
        ControllorePrincipale.getGuiPrincipale().addPresentazione(panePresentazione);
    }

    /**
     * Writes the chosen lists to scambi.cee in the working directory, then hands that file to
     * FileSplitter; the folder the user chose is not passed in. Returns true only when both
     * writing and splitting succeed.
     */
    private boolean generaScambiSuFloppy(Vector elenchiScelti,
        ConfigAvvio configAvvio) {
        File fileScambi = new File("./scambi.cee");
        boolean esito = false;
        if (new Tracciato().toFile(elenchiScelti, fileScambi,
            controllorePrincipale.getObbligatoAttivo())) {
            // The remembered scambiCee path becomes the parent of "./scambi.cee", which is ".".
            configAvvio.setPath("scambiCee", fileScambi.getParent());
            if (new FileSplitter(fileScambi).isEsito()) {
                MsgView.info("File generato correttamente");
                esito = true;
            }
            else {
                MsgView.error("Problemi nella generazione del file");
            }
        }
        else {
            MsgView.error("Problemi nella generazione del file");
        }
        // The temporary file is deleted on every outcome, success or failure.
        fileScambi.delete();
        return esito;
    }

    @Override
    public IControllorePrincipale getControllorePrincipale() {
        return controllorePrincipale;
    }

    public Enumeration getListaAnagraficaDelegati() {
        // Fetches the delegate list from the server with no arguments; the result is cast to
        // Vector and returned as an Enumeration.
        return ((Vector) DomainFacadeProxy.executeMethod(
            "ControllorePresentazione.getListaAnagraficaDelegati()",
            "getListaAnagraficaDelegati",
            null, null)).elements();
    }

    @Override
    public Vector getListaAnagraficaPartners() {
        return controllorePrincipale.getListaAnagraficaPartners();
    }

    public AbstractPresentazione getPresentazione() {
        return presentazione;
    }

    @Override
    public void importDettagli(ConfigAvvio configAvvio) {
        // Imports details from a file into one section of the open presentation, under a server
        // lock keyed on the declarant. The order is: modifiability check, lock key, pre-lock
        // checks, registry checks, lock, section choice, format choice, file choice, parse and
        // paste, unLock. Returns before the lock need no release; once locked, every path runs on
        // to unLock.
        boolean isControlloLock;
        if (presentazione != null) {
            // Approved or sent lists are refused, with the message in the else branch at the end.
            if (presentazione.isModificabile()) {
                IntraWebLockResult result = null;
                AnagraficaDelegato delegato = null;

                String idFrontespizio = presentazione.getFrontespizio().getPIva();
                String idDelegato = presentazione.getFrontespizio().getPIvaDelegato();
                String numProgressivo = presentazione.getNumRiferimento();
                Integer operazioneLock=null;

                String PIvaDichiarante = "";
                String TipoDic = "";
                String chiaveLock = "";
                // A non-blank delegate partita IVA makes the delegate the declarant; otherwise the
                // obbligato is. For reference number "7", delegate "111" gives key "111delegato7",
                // and a blank delegate with obbligato "222" gives "222obbligato7". Trimming makes
                // " 111 " and "111" produce the same key.
                if((presentazione.getFrontespizio().getPIvaDelegato() != null )&&(!presentazione.getFrontespizio().getPIvaDelegato().trim().equals("")))
                {
                	PIvaDichiarante = presentazione.getFrontespizio().getPIvaDelegato().trim();
                	TipoDic = "delegato";
                }
                else
                {
                	PIvaDichiarante = presentazione.getFrontespizio().getPIva().trim();
                	TipoDic = "obbligato";
                }
                // chiave di lock: partita IVA del dichiarante, tipo dichiarante e numero di riferimento
                chiaveLock = PIvaDichiarante + TipoDic + numProgressivo;

                // Builds the lock for LEGGI_DETTAGLI_DA_FILE. Here both partita IVA arguments are
                // null, so only the key identifies the elenco.
                operazioneLock = new Integer(CodiciOperazioniLock.LEGGI_DETTAGLI_DA_FILE);
                BlgGestioneLock blgLock = new BlgGestioneLock(((ControllorePrincipale)controllorePrincipale), operazioneLock.intValue(), null, null, chiaveLock);
                // When the pre-lock checks fail, the tree and main view are refreshed and the
                // import stops without requesting any lock.
                isControlloLock = blgLock.eseguiControlliPreLock();
                if (!isControlloLock) {
                    controllorePrincipale.updateAlbero();
                    pulisci();
                    return;
                }

                // Registry records may have been deleted from another workstation since the
                // presentation was opened. Each check below stops before the lock is taken and
                // refreshes the registry view.
                AnagraficaObbligato obbligato = ((ControllorePrincipale)controllorePrincipale).getControlloreAnagrafica().getObbligato( idFrontespizio );
                if (obbligato == null){
                    MsgView.error("ATTENZIONE: e' probabile che l'obbligato dell'elenco\n" +
                        "in cui desidera importare i dettagli da file sia stato\n" +
                        "cancellato da un'altra postazione. Impossibile procedere.");
                    ((ControllorePrincipale)controllorePrincipale).getControlloreAnagrafica().aggiornaVista();
                    return;
                }

                if (TipoDic.equalsIgnoreCase("delegato")) {
                    delegato = ((ControllorePrincipale)controllorePrincipale).getControlloreAnagrafica().getDelegato( idDelegato );
                    if (delegato == null){
                        MsgView.error("ATTENZIONE: e' probabile che il delegato presentatore\n" +
                            "dell'elenco in cui desidera importare i dettagli da file\n" +
                            "sia stato cancellato da un'altra postazione.\n" +
                            "Impossibile procedere.");
                        ((ControllorePrincipale)controllorePrincipale).getControlloreAnagrafica().aggiornaVista();
                        return;
                    }
                }

                // Stops if the main controller reports that the elenco is no longer present.
                if (!((ControllorePrincipale)controllorePrincipale).isElencoPresente()) {
                    ((ControllorePrincipale)controllorePrincipale).getControlloreAnagrafica().aggiornaVista();
                    return;
                }

                // Acquires the server lock. On refusal the server's message is shown, and nothing
                // is imported or unlocked.
                result = (IntraWebLockResult) DomainFacadeProxy.executeMethod(
                    "ControllorePresentazione.importDettagli()",
                    "lock",
                    new Class[]{LockEvent.class},
                    new Object[]{blgLock.getEventLock()});
                if (!result.getLockOK()) {
                    MsgView.error(result.getMessaggioErrore());
                    return;
                }

                Vector listaSezioni = new Vector();
                Sezione sezione = null;
                TipoDettaglio tipoDettaglio = null;
                Integer anno = null;
                FormatoImport formatoImport = null;


                // Offers only the sections valid for the operation type: sections 2 and 4 always,
                // 1 for acquisti-cessioni, 3 for servizi ricevuti-resi, 5 for cessione. A type
                // that is none of these offers just sections 2 and 4.
                TipoOperazione tipoOperazione = presentazione.getFrontespizio().getTipoOperazione();
                if ( tipoOperazione.isAcquistiCessioni() )
                    listaSezioni.add(presentazione.getElenco().getSezione1());
                listaSezioni.add(presentazione.getElenco().getSezione2());
                if (tipoOperazione.isServiziRicevutiResi())
                    listaSezioni.add(presentazione.getElenco().getSezione3());
                listaSezioni.add(presentazione.getElenco().getSezione4());
                if ( tipoOperazione.isCessione() )
                    listaSezioni.add(presentazione.getElenco().getSezione5());


                RadioSelectorDialog radioSelectorDialog = new RadioSelectorDialog(
                    this, "LeggiDaFile.index", ControllorePrincipale.getGuiPrincipale(),
                    "Selezione sezione", listaSezioni);
                // A null selection means the dialog closed without a choice; the code then skips
                // straight to unLock.
                sezione = (Sezione) radioSelectorDialog.getSelected();


                if (sezione != null) {
                    // A new detail is created only to learn the section's detail type, which
                    // together with the presentation year selects the import formats.
                    IDettaglio dettaglio = sezione.creaDettaglio();
                    tipoDettaglio = dettaglio.getTipo();
                    anno = new Integer(presentazione.getFrontespizio()
                        .getAnnoPresentazione());

                    Vector formatiImport = (Vector) DomainFacadeProxy.executeMethod(
                        "ControllorePresentazione.importDettagli()",
                        "getFormatoImport",
                        new Class[]{TipoDettaglio.class, Integer.class},
                        new Object[]{tipoDettaglio, anno});

                    SelectorViewDialogFormatoImport selectorViewDialogFormatoImport =
                        new SelectorViewDialogFormatoImport(this, "LeggiDaFile.index",
                            ControllorePrincipale.getGuiPrincipale(), 
                            "Formato Import", new ModelloTabellaCompleta(formatiImport));
                    selectorViewDialogFormatoImport.showDialog();

                    // The formats come from the server for this detail type and year. With none
                    // chosen, the import ends and the lock is released.
                    formatoImport = (FormatoImport) selectorViewDialogFormatoImport
                        .getSelected();
                    if (formatoImport != null) {
                        // The chooser opens in the last folder used for imports and accepts only
                        // the extension of the chosen format.
                        FileChooserHelp fileChooser = new FileChooserHelp(this, "LeggiDaFile.index", configAvvio.getPath(
                            "importDettagli"));
                        fileChooser.setAcceptAllFileFilterUsed(false);
                        fileChooser.addChoosableFileFilter(new FileFilterExtension(
                            selectorViewDialogFormatoImport
                            .getImportFileExtension()));
                        int return_value = fileChooser
                            .showOpenDialog(ControllorePrincipale
                            .getGuiPrincipale());
                        if (return_value == JFileChooser.APPROVE_OPTION) {
                            File importFile = fileChooser.getSelectedFile();
                            if (importFile != null) {
                                ControllorePrincipale.getGuiPrincipale().setCursor(
                                    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                                Vector listaDettagli = null;
                                // A parsing exception is printed and leaves listaDettagli null;
                                // that case only restores the cursor and shows the user no
                                // message.
                                try {
                                    listaDettagli = new BrokerDettagliImport(
                                        importFile).getDettagli(formatoImport,
                                        presentazione.getFrontespizio().getAnnoPresentazione());
                                }
                                catch (Exception e){
                                    e.printStackTrace();
                                }

                                if (listaDettagli != null) {
                                    // The parsed details are pasted into the chosen section, and
                                    // the file's folder becomes the starting folder next time.
                                    sezione.incolla(listaDettagli.elements());
                                    panePresentazione.refreshFrontespizio();
                                    configAvvio.setPath("importDettagli", importFile.getParent());

                                    if ( obbligato != null ){
                                        String propieta[] = formatoImport.getProprietaFormato();
                                        boolean impVS = false;
                                        if ( propieta != null ){
                                            // impVS becomes true when any property of the format
                                            // equals "Valore statistico", meaning the file
                                            // supplies a statistical value.
                                            for( int i = 0; i < propieta.length; i++ ){
                                                if ( propieta[i].toString().equals("Valore statistico")) {
                                                    impVS = true;
                                                }
                                            }
                                        }
                                        String msgViewWarning = "ATTENZIONE: Il valore statistico non verr\u00e0 indicato nella dichiarazione.\n" +
                                            "Se l\u2019obbligato supera i 20 milioni di arrivi e/o spedizioni occorre\n" +
                                            "modificare l\u2019anagrafica dello stesso.";
                                        // The warning appears when statistical values were
                                        // imported but the obbligato is not flagged, for the
                                        // presentation year, on this detail's side: acquisti for
                                        // purchases, cessioni for sales. The cursor is reset first
                                        // so the warning does not appear over a wait cursor.
                                        if ( impVS && dettaglio.getTipo().getTipoOperazione().isAcquisto() &&
                                            !( obbligato.isCheckedAcquisti( presentazione.getFrontespizio().getAnnoPresentazione() ) ) ) {
                                            ControllorePrincipale.getGuiPrincipale().setCursor(Cursor.getDefaultCursor());
                                            MsgView.warning(msgViewWarning);
                                        }
                                        else if (impVS && dettaglio.getTipo().getTipoOperazione().isCessione() &&
                                            !( obbligato.isCheckedCessioni( presentazione.getFrontespizio().getAnnoPresentazione() ) ) ) {
                                            ControllorePrincipale.getGuiPrincipale().setCursor(Cursor.getDefaultCursor());
                                            MsgView.warning(msgViewWarning);
                                        }
                                    }


                                    ControllorePrincipale.getGuiPrincipale().setCursor(Cursor.getDefaultCursor());
                                    MsgView.info("Import Dettagli eseguito correttamente.");
                                }
                                else
                                    ControllorePrincipale.getGuiPrincipale().setCursor(Cursor.getDefaultCursor());
                            }
                        }
                    }
                }

                // Releases the lock after every path that acquired it. A failed unLock shows the
                // server message and skips the final tree refresh.
                result = (IntraWebLockResult) DomainFacadeProxy.executeMethod(
                    "ControllorePresentazione.importDettagli()",
                    "unLock",
                    new Class[]{LockEvent.class},
                    new Object[]{blgLock.getEventLock()});
                if (!result.getLockOK()) {
                    MsgView.error(result.getMessaggioErrore());
                    return;
                }

            }
            else {
                // Reached when isModificabile is false; it returns without refreshing the tree or
                // main view.
                MsgView.error("Un elenco Approvato o Inviato non puo' essere modificato,\n" +
                    "a meno di una operazione di Rettifica.");
                return;
            }
        }
        else {
            new MsgView("Non \u00e8 stata selezionata nessuna presentazione");
        }
        // Reached after an import attempt that kept its lock cycle, or when no presentation was
        // open.
        controllorePrincipale.updateAlbero();

        pulisci();
    }

    @Override
    public void incolla(Sezione sezione) {
        System.out.println("ControllorePresentazione::incolla");
        // The checks look only at the first clipboard element. Any failed check blocks the whole
        // paste, and every reason is listed in one message.
        if ((daCopiare != null) && (daCopiare.size() != 0)) {
            panePresentazione.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            Dettaglio dettaglio = (Dettaglio) daCopiare.elementAt(0);
            System.out.println("ControllorePresentazione::incolla::dettaglio ID: " + dettaglio.getDBID());
            int errori = 0;
            String messaggi = "";
            // Source and target must be the same section class. Copying a Sezione2 detail into a
            // Sezione4 sets errori and adds the section message.
            boolean arrivoSez1 = sezione instanceof Sezione1;
            boolean arrivoSez2 = sezione instanceof Sezione2;
            boolean arrivoSez3 = sezione instanceof Sezione3;
            boolean arrivoSez4 = sezione instanceof Sezione4;
            boolean arrivoSez5 = sezione instanceof Sezione5;
            if (!( (dettaglio.getTipo().getSezione() instanceof Sezione1 && arrivoSez1)
                || (dettaglio.getTipo().getSezione() instanceof Sezione2 && arrivoSez2)
                || (dettaglio.getTipo().getSezione() instanceof Sezione3 && arrivoSez3)
                || (dettaglio.getTipo().getSezione() instanceof Sezione4 && arrivoSez4)
                || (dettaglio.getTipo().getSezione() instanceof Sezione5 && arrivoSez5))
                )
            {
                errori = 1;
                messaggi += "Sezione di partenza diversa da quella di arrivo.\n";
            }
            // The operation type codes must match as strings. For section 1, the periodicità of
            // the detail type must also equal that of the frontespizio.
            if ( !dettaglio.getTipo().getTipoOperazione().getTipo()
                .equals(sezione.getTipoOperazione().getTipo())) {
                errori = 1;
                messaggi += "Tipo operazione di partenza diversa da quella di arrivo.\n";
            }
            if (arrivoSez1) {
                if (!dettaglio.getTipo().getPeriodicita().getTipo()
                    .equals(presentazione.getFrontespizio().getPeriodicita().getTipo()))
                {
                    errori = 1;
                    messaggi += "Periodicita incompatibili.";
                }
            }
            if (errori != 0) {
                MsgView.error(messaggi);
            }
            else {
                sezione.incolla(daCopiare.elements());
            }
            // The cursor, pane and tree are refreshed whether or not the paste happened.
            panePresentazione.setCursor(Cursor.getPredefinedCursor(
                Cursor.DEFAULT_CURSOR));
            panePresentazione.refreshFrontespizio();
            controllorePrincipale.updateAlbero();
        }
    }

    @Override
    public boolean insertDettaglio(IDettaglio dettaglio) {
        // Completes the detail first, so an erroneous detail is rejected and never reaches the
        // presentation; the return value tells the caller whether it was added.
        boolean inserito = false;
        Dettaglio dett = (Dettaglio) dettaglio;
        dett.completo();
        if (!dett.isErrato()) {
            inserito = true;
            presentazione.addDettaglio(dettaglio);
            panePresentazione.refreshFrontespizio();
            controllorePrincipale.updateAlbero();
        }
        return inserito;
    }

    /**
     * Lets the user pick a presenter, then approved lists of that presenter, then writes them to
     * scambi.cee in a chosen folder. The chosen lists are marked as sent only after a successful
     * write.
     */
    public void generaScambi(ConfigAvvio configAvvio) {
        Vector v = null;
        boolean inviato = false;
        Vector elenchiScelti = null;
		Anagrafica presentatore = null;
        // An empty presenter list leads to the no-approved-lists message and a registry view
        // refresh.
        v = (Vector)DomainFacadeProxy.executeMethod("ControllorePresentazione.inviaPresentazione()",
            "getAnagrafichePresentatori", null, null);
        if (v.size() != 0) {
            PanePresentatore panePresentatore = new PanePresentatore(this, v);
			presentatore = panePresentatore.getChoosed();
            v = (Vector)DomainFacadeProxy.executeMethod("ControllorePresentazione.inviaPresentazione()",
                "getListaPresentazioniApprovate",
                new Class[]{Anagrafica.class},
                new Object[]{presentatore});
            // A null or empty list of approved presentations ends the method with no message.
            if ( (v != null) && (v.size() != 0) ) {
                ModelloTabellaPresentazione modello_tabella = new ModelloTabellaPresentazione(
                    v);
                ChooserDialog choiceDialog = new ChooserDialog(this, "GeneraScambi.index",
                    ControllorePrincipale.getGuiPrincipale(), "Scelta elenchi", modello_tabella,
                    600, 170, false);
                choiceDialog.showDialog();
                elenchiScelti = choiceDialog.getChoosed();
                if ( (elenchiScelti != null) && (elenchiScelti.size() > 0) ) {
                    NotEditableFileNameFileChooser fileChooser = new NotEditableFileNameFileChooser(this, "GeneraScambi.index",
                        configAvvio.getPath("scambiCee"),
                        "scambi.cee");
                    // The file name is fixed. Only the folder from getCurrentDirectory is used to
                    // place scambi.cee.
                    fileChooser.setDialogTitle("Salvataggio file scambi.cee");
                    fileChooser.setAcceptAllFileFilterUsed(false);
                    fileChooser.setFileFilter(new FiltroNome("scambi.cee", true));
                    File scambi = null;
                    inviato = false;
                    int ritorno;
                    boolean esci = false;
                    // Repeats the save dialog until a file is written or the dialog is cancelled;
                    // declining to overwrite or a failed write opens it again.
                    while (!inviato && !esci) {
                        ritorno = fileChooser
                            .showSaveDialog(ControllorePrincipale.getGuiPrincipale());
                        if (ritorno == JFileChooser.APPROVE_OPTION) {
                            File cartella = fileChooser.getCurrentDirectory();
                            if (cartella != null) {
                                ControllorePrincipale.getGuiPrincipale().setCursor(
                                    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                                // Folders whose absolute path starts with "A:" go through
                                // generaScambiSuFloppy instead of being written directly.
                                if (cartella.getAbsolutePath().startsWith("A:")) {
                                    inviato = generaScambiSuFloppy(elenchiScelti,
                                        configAvvio);
                                }
                                else {
                                    scambi = new File(cartella, "scambi.cee");
                                    // Writes when the file is absent, or when it exists and the
                                    // user answers Yes. A No leaves inviato false, so the loop
                                    // asks again.
                                    if  ((scambi.exists() && JOptionPane.showConfirmDialog(
                                        ControllorePrincipale.getGuiPrincipale(),
                                        "File scambi.cee gia' esistente.\nSovrascrivere?",
                                        "Message",
                                        JOptionPane.YES_NO_OPTION,
                                        JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) ||
                                        !scambi.exists()) {
                                            if (new Tracciato().toFile(elenchiScelti, scambi,
                                                controllorePrincipale.getObbligatoAttivo())) {
                                                configAvvio.setPath("scambiCee", scambi.getParent());
                                                MsgView.info("File generato correttamente");
                                                inviato = true;
                                            }
                                            else {
                                                MsgView.error("Problemi nella generazione del file");
                                            }
                                    }
                                }
                                ControllorePrincipale.getGuiPrincipale().setCursor(
                                    Cursor.getDefaultCursor());
                            }
                            else {
                                System.out.println("NULL");
                            }
                        }
                        else {
                            esci = true;
                        }
                    }
                }
            }
        }
        else {
            MsgView.info("Non ci sono elenchi approvati");
            ((ControllorePrincipale)getControllorePrincipale()).getControlloreAnagrafica().aggiornaVista();
        }

        // Each chosen presentation is marked sent, then the main view is cleared and the tree
        // repainted.
        if (inviato) {
            Enumeration en = elenchiScelti.elements();
            while (en.hasMoreElements()) {
                ( (AbstractPresentazione) en.nextElement()).setInviato();
            }
            controllorePrincipale.pulisci();
            controllorePrincipale.repaintAlbero();
        }
    }

    /**
     * Uses the same selection and save loop as generaScambi, without the overwrite prompt or
     * success message. The generated file then goes to preparaInvio, and the lists are marked sent
     * only when that pane reports success.
     */
    public void inviaPresentazione(ConfigAvvio configAvvio, boolean isUserDogane) {
        Vector v = null;
        boolean generato = false;
        Vector elenchiScelti = null;
		Anagrafica presentatore = null;

	    v = (Vector)DomainFacadeProxy.executeMethod(
            "ControllorePresentazione.inviaPresentazione()",
            "getAnagrafichePresentatori",
            null, null);

        File scambi = null;

        if (v.size() != 0) {
            PanePresentatore panePresentatore = new PanePresentatore(this, v);
			presentatore = panePresentatore.getChoosed();
            v = (Vector)DomainFacadeProxy.executeMethod(
                "ControllorePresentazione.inviaPresentazione()",
                "getListaPresentazioniApprovate",
                new Class[]{Anagrafica.class},
                new Object[]{presentatore});
            if ( (v != null) && (v.size() != 0) ) {
                ModelloTabellaPresentazione modello_tabella =
                    new ModelloTabellaPresentazione(v);
                ChooserDialog choiceDialog = new ChooserDialog(this, "GeneraScambi.index",
                    ControllorePrincipale.getGuiPrincipale(),
                    "Scelta elenchi", modello_tabella, 600, 170, false);
                choiceDialog.showDialog();
                elenchiScelti = choiceDialog.getChoosed();
                if ((elenchiScelti != null) && (elenchiScelti.size() > 0)) {
					NotEditableFileNameFileChooser fileChooser =
                        new NotEditableFileNameFileChooser(
                        this, "GeneraScambi.index",
                        configAvvio.getPath("scambiCee"),
                        "scambi.cee");
                    fileChooser.setDialogTitle("Salva File di Invio");
                    fileChooser.setAcceptAllFileFilterUsed(false);
                    fileChooser.setFileFilter(new FiltroNome("File di Invio", true));
					fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
                    generato = false;
                    int ritorno;
                    boolean esci = false;
                    while (!generato && !esci) {
                        ritorno = fileChooser
                            .showSaveDialog(ControllorePrincipale.getGuiPrincipale());
                        if (ritorno == JFileChooser.APPROVE_OPTION) {
                            File cartella = fileChooser.getCurrentDirectory();
                            if (cartella != null) {
                                ControllorePrincipale.getGuiPrincipale().setCursor(
                                    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                                if (cartella.getAbsolutePath().startsWith("A:")) {
                                    generato = generaScambiSuFloppy(elenchiScelti,
                                        configAvvio);
                                }
                                else {
                                    // An existing scambi.cee in the folder is overwritten without
                                    // asking.
                                    scambi = new File(cartella, "scambi.cee");
                                    if (new Tracciato().toFile(elenchiScelti, scambi,
                                        controllorePrincipale.getObbligatoAttivo())) {
                                            configAvvio.setPath("scambiCee", scambi.getParent());
                                            generato = true;
                                    }
                                    else {
                                        MsgView.error("Problemi nella generazione del file");
                                    }
                                }
                                ControllorePrincipale.getGuiPrincipale().setCursor(Cursor.getDefaultCursor());
                            }
                            else {
                                System.out.println("NULL");
                            }
                        }
                        else {
                            esci = true;
                        }
                    }
                }
            }
        }
        else {
            MsgView.info("Non ci sono elenchi approvati");
            ((ControllorePrincipale)getControllorePrincipale()).getControlloreAnagrafica().aggiornaVista();
        }

		if (generato) {
            // For a Dogane user, the presenter must have a sezione doganale. An empty one stops
            // before the send pane, leaving the generated file in place and the lists unmarked.
            if (isUserDogane &&
                presentatore.getSezDoganale().equals("")) {
                MsgView.info("Non \u00E8 possibile generare il file Invio. " +
                    "Non sono stati indicati il codice utente, " +
                    "la sezione doganale, il progressivo sede");
                return;
            }
            if (preparaInvio(scambi, presentatore, isUserDogane)) {
              Enumeration en = elenchiScelti.elements();
              while (en.hasMoreElements()) {
                  ( (AbstractPresentazione) en.nextElement()).setInviato();
              }
              controllorePrincipale.pulisci();
              controllorePrincipale.repaintAlbero();
            }
        }
    }

    /**
     * Opens the dialog for editing import formats while holding a server lock for
     * MODIFICA_FORMATO_FILE; when the pre-lock checks fail, nothing is shown.
     */
    public void modificaFormatoImport() {
        boolean isControlloLock;

        Integer operazioneLock = null;
        IntraWebLockResult result= null;

        operazioneLock = new Integer(CodiciOperazioniLock.MODIFICA_FORMATO_FILE);
        BlgGestioneLock blgLock = new BlgGestioneLock(((ControllorePrincipale)controllorePrincipale), operazioneLock.intValue());
        isControlloLock = blgLock.eseguiControlliPreLock();
        if (isControlloLock){
            result = (IntraWebLockResult) DomainFacadeProxy.executeMethod(
                "ControllorePresentazione.modificaFormatoImport()",
                "lock",
                new Class[]{LockEvent.class},
                new Object[]{blgLock.getEventLock()});
            // A lock refusal shows the server message and returns before any format is loaded.
            if (!result.getLockOK()) {
                MsgView.error(result.getMessaggioErrore());
                return;
            }

            // Unlike importDettagli, the formats are fetched with no type or year, so the dialog
            // lists them all.
            Vector formati = (Vector) DomainFacadeProxy.executeMethod(
            "ControllorePresentazione.modificaFormatoImport()",
                "getFormatoImport", null, null);

            SelectorChooserDialogFormatoImport selectorDialog =
                new SelectorChooserDialogFormatoImport(this,
                ControllorePrincipale.getGuiPrincipale(),
                "Modifica Formato Import", new ModelloTabellaCompleta(formati));
            selectorDialog.showDialog();

            // The lock is released once the dialog returns.
            result = (IntraWebLockResult) DomainFacadeProxy.executeMethod(
                "ControllorePresentazione.modificaFormatoImport()",
                "unLock",
                new Class[]{LockEvent.class},
                new Object[]{blgLock.getEventLock()});
            if (!result.getLockOK()) {
                MsgView.error(result.getMessaggioErrore());
                return;
            }
        }
    }

    @Override
    public IDettaglio nuovoDettaglio(Sezione sezione) {
        // The section creates the detail, so its type matches that section.
        return sezione.creaDettaglio();
    }

    /**
     * Creates import formats in a loop under a NUOVO_FORMATO_FILE server lock until the pane
     * reports that the user left, then releases the lock.
     */
    public void nuovoFormatoImport() {
        boolean isControlloLock;
        Integer operazioneLock = null;
        IntraWebLockResult result= null;

        operazioneLock = new Integer(CodiciOperazioniLock.NUOVO_FORMATO_FILE);
        BlgGestioneLock blgLock = new BlgGestioneLock(((ControllorePrincipale)controllorePrincipale), operazioneLock.intValue());
        isControlloLock = blgLock.eseguiControlliPreLock();
        if (isControlloLock){
            result = (IntraWebLockResult) DomainFacadeProxy.executeMethod(
                "ControllorePresentazione.nuovoFormatoImport()",
                "lock",
                new Class[]{LockEvent.class},
                new Object[]{blgLock.getEventLock()});
            if (!result.getLockOK()) {
                MsgView.error(result.getMessaggioErrore());
                return;
            }

            PaneFormatoImport paneFormato = new PaneFormatoImport(this,
                ControllorePrincipale.getGuiPrincipale());

            while (!paneFormato.uscito()) {
                // A null formato skips straight to reload, so the pane appears again.
                FormatoImport formato = paneFormato.getFormatoImport();

                if (formato != null) {
                    ChooserDialogFormatoImport choiceDialogFormatoImport = new
                        ChooserDialogFormatoImport(this,
                        ControllorePrincipale.getGuiPrincipale(),
                        formato);
                    // The chosen field names become the format's properties, as a String array in
                    // the order of the returned Vector. A null choice saves nothing this round.
                    Vector choosed = choiceDialogFormatoImport.getChoosed();
                    if (choosed != null) {
                        formato.setProprietaFormato((String[])choosed.toArray(new String[0]));
                        DomainFacadeProxy.executeMethod(
                            "ControllorePresentazione.nuovoFormatoImport()",
                            "insertFormatoImport",
                            new Class[]{FormatoImport.class},
                            new Object[]{formato});
                        MsgView.info("Formato Import creato.");
                    }
                    else {
                        System.out.println("nessun campo scelto");
                    }
                }
                // Reloads the pane before the exit check, so several formats can be created under
                // one lock.
                paneFormato.reload();
            }

            result = (IntraWebLockResult) DomainFacadeProxy.executeMethod(
                "ControllorePresentazione.nuovoFormatoImport()",
                "unLock",
                new Class[]{LockEvent.class},
                new Object[]{blgLock.getEventLock()});
            if (!result.getLockOK()) {
                MsgView.error(result.getMessaggioErrore());
                return;
            }
        }
    }

    /**
     * Logs the presenter and the user kind, then returns the result of the send preparation pane.
     */
    private boolean preparaInvio(File fileInvio, Anagrafica presentatore, boolean isUserDogane) {
        System.out.println("ControllorePresentazione::preparaInvio");
        System.out.println("ControllorePresentazione::preparaInvio::Presentatore: " + presentatore.getDenominazione());
        System.out.println("ControllorePresentazione::preparaInvio::isUserDogane: " + isUserDogane);
        return apriFormPreparaInvio(presentatore, fileInvio, isUserDogane);
    }

    @Override
    public void print(boolean[] stampa, AbstractPresentazione presentazione) {
    }

    @Override
    public void printIText(boolean[] selezioneStampa, AbstractPresentazione presentazione) {
        // Writes the selected parts of a presentation to a timestamped PDF under the stampe folder
        // and opens it. selezioneStampa needs at least six entries: index 0 is the frontespizio,
        // and 1 to 5 are sections 1 to 5.
        boolean isControlloLock;
        Integer operazioneLock = null;
        IntraWebLockResult result= null;

        // formatter names each file by date and time, and formatter2 gives only the date part used
        // to recognise today's prints. Month names are abbreviated in the default locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MMM-d-hh_mm_ss");
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MMM-d");
        try {
            FileProperty fp = new FileProperty();
            Date today = new Date();

            File f;
            // A print at 3:05:09 gets a name ending in "-03_05_09.pdf" after the date, since "hh"
            // is the 12-hour clock.
            String pathTarget = Costanti.PATH_APPLICATION + "stampe" + Costanti.FILE_SEPARATOR + formatter.format(today) + ".pdf";
            boolean append = true;

            f = new File(Costanti.PATH_APPLICATION + "stampe" + Costanti.FILE_SEPARATOR);
            // list returns null when the folder is missing, and in that case the folder is created
            // instead of cleaned.
            String[] contents = f.list();
            if (contents != null) {
                // rimuove le stampe non generate nella data odierna
                for (int i = 0; i < contents.length; i++) {
                    // A file is kept when its name contains today's "yyyy-MMM-d" string, so prints
                    // from earlier days are removed each time a new print starts.
                    if (contents[i].indexOf(formatter2.format(today)) == -1) {
                        File ftTmp = new File(Costanti.PATH_APPLICATION + "stampe" + Costanti.FILE_SEPARATOR + contents[i]);
                        ftTmp.delete();
                    }
                }
            }
            else f.mkdir();



            String idFrontespizio = presentazione.getFrontespizio().getPIva();
            String idDelegato = presentazione.getFrontespizio().getPIvaDelegato();
            String numProgressivo = presentazione.getNumRiferimento();
            String PIvaDichiarante = "";
            String TipoDic = "";
            String chiaveLock = "";

            // Same declarant choice and key as importDettagli: the trimmed delegate partita IVA
            // with "delegato" when present, otherwise the obbligato's with "obbligato", followed
            // by the reference number.
            if((presentazione.getFrontespizio().getPIvaDelegato() != null )&&(!presentazione.getFrontespizio().getPIvaDelegato().trim().equals("")))
            {
            	PIvaDichiarante = presentazione.getFrontespizio().getPIvaDelegato().trim();
            	TipoDic = "delegato";
            }
            else
            {
            	PIvaDichiarante = presentazione.getFrontespizio().getPIva().trim();
            	TipoDic = "obbligato";
            }

            chiaveLock = PIvaDichiarante + TipoDic + numProgressivo;

            operazioneLock = new Integer(CodiciOperazioniLock.STAMPA);
            // Unlike the import lock, this one also receives the obbligato and delegate partita
            // IVA.
            BlgGestioneLock blgLock = new BlgGestioneLock(((ControllorePrincipale)controllorePrincipale), operazioneLock.intValue(), idFrontespizio, idDelegato, chiaveLock);

            isControlloLock = blgLock.eseguiControlliPreLock();
            // When the pre-lock checks fail, no PDF is written and control falls through to the
            // unLock and open steps below.
            if (isControlloLock){

                // Each registry check below returns before locking and before any PDF is opened.
                AnagraficaObbligato obbligato = ((ControllorePrincipale)controllorePrincipale).getControlloreAnagrafica().getObbligato( idFrontespizio );
                if (obbligato == null){
                    MsgView.error("ATTENZIONE: e' probabile che l'obbligato di cui\n" +
                        "desidera stampare le informazioni sia stato\n" +
                        "cancellata da un'altra postazione. Impossibile procedere.");
                    ((ControllorePrincipale)controllorePrincipale).getControlloreAnagrafica().aggiornaVista();
                    return;
                }

                if (TipoDic.equalsIgnoreCase("delegato")) {
                    AnagraficaDelegato delegato = ((ControllorePrincipale)controllorePrincipale).getControlloreAnagrafica().getDelegato( idDelegato );
                    if (delegato == null){
                        MsgView.error("ATTENZIONE: e' probabile che il delegato associato\n" +
                            "al frontespizio di cui desidera stampare le informazioni\n" +
                            "sia stato cancellato da un'altra postazione.\n" +
                            "Impossibile procedere.");
                        ((ControllorePrincipale)controllorePrincipale).getControlloreAnagrafica().aggiornaVista();
                        return;
                    }
                }

                if (!((ControllorePrincipale)controllorePrincipale).isElencoPresente()) {
                    ((ControllorePrincipale)controllorePrincipale).getControlloreAnagrafica().aggiornaVista();
                    return;
                }

                result = (IntraWebLockResult) DomainFacadeProxy.executeMethod(
                    "ControllorePresentazione.print()",
                    "lock",
                    new Class[]{LockEvent.class},
                    new Object[]{blgLock.getEventLock()});
                if (!result.getLockOK()) {
                    MsgView.error(result.getMessaggioErrore());
                    return;
                }

                append = true;
                PrintPdfIText printPdf = new PrintPdfIText();
                // A selected frontespizio starts a new document (append false) through
                // openDocument. Without it, no openDocument call is made here, and the sections
                // reach pathTarget through printSezioni.
                if (selezioneStampa[0])
                    append = false;

                int prn = 0;

                if (selezioneStampa[0]){
                    printPdf.openDocument(pathTarget, append, null, null);
                    AnagraficaDelegato delegato = null;
                    // Picks the first delegate whose partita IVA equals the frontespizio's; when
                    // none matches, delegato stays null and is passed as null.
                    Enumeration ed = controllorePrincipale.getListaAnagraficaDelegati();
                    while( ed.hasMoreElements() ){
                        AnagraficaDelegato delCont = (AnagraficaDelegato )ed.nextElement();
                        if (delCont.getPIva().equals(presentazione.getFrontespizio().getPIvaDelegato())){
                            delegato = delCont;
                            break;
                        }
                    }
                    printPdf.printFrontespizio(presentazione.getFrontespizio(), delegato);
                    prn++;
                }

                // Each selected section with at least one detail is printed; a selected but empty
                // section gives an information message instead.
                if (selezioneStampa[1]) {
                    if ( presentazione.getElenco().getSezione1().getNumDettagli() > 0 )
                        printPdf.printSezioni(presentazione.getElenco().getSezione1(), presentazione.getFrontespizio(), pathTarget );
                    else
                        MsgView.info("La Sezione 1 non contiene dettagli.");
                }

                if (selezioneStampa[2]) {
                    if ( presentazione.getElenco().getSezione2().getNumDettagli() > 0 )
                        printPdf.printSezioni(presentazione.getElenco().getSezione2(), presentazione.getFrontespizio(), pathTarget );
                    else
                        MsgView.info("La Sezione 2 non contiene dettagli.");

                }

                if (selezioneStampa[3]) {
                    if ( presentazione.getElenco().getSezione3().getNumDettagli() > 0 )
                        printPdf.printSezioni(presentazione.getElenco().getSezione3(), presentazione.getFrontespizio(), pathTarget );
                    else
                        MsgView.info("La Sezione 3 non contiene dettagli.");
                }


                if (selezioneStampa[4]) {
                    if ( presentazione.getElenco().getSezione4().getNumDettagli() > 0 )
                        printPdf.printSezioni(presentazione.getElenco().getSezione4(), presentazione.getFrontespizio(), pathTarget );
                    else
                        MsgView.info("La Sezione 4 non contiene dettagli.");
                }

                // Section 5 is printed only when it is selected and the operation type is
                // acquisti-cessioni.
                if (selezioneStampa[5] && presentazione.getFrontespizio().getTipoOperazione().isAcquistiCessioni()) {
                    if ( presentazione.getElenco().getSezione5().getNumDettagli() > 0 )
                        printPdf.printSezioni(presentazione.getElenco().getSezione5(), presentazione.getFrontespizio(), pathTarget );
                    else
                        MsgView.info("La Sezione 5 non contiene dettagli.");
                }


                // closeDocument runs once, after all the selected parts.
                printPdf.closeDocument();
            }
            // A refusal from unLock shows the server message and skips opening the PDF.
            result = (IntraWebLockResult) DomainFacadeProxy.executeMethod(
                "ControllorePresentazione.print()",
                "unLock",
                new Class[]{LockEvent.class},
                new Object[]{blgLock.getEventLock()});
            if (!result.getLockOK()) {
                MsgView.error(result.getMessaggioErrore());
                return;
            }

            PrintPdfIText.openPdfFile(pathTarget);

        }
        catch (IOException e) {
            // IO and PDF errors are only printed to the console.
            e.printStackTrace();
        }
        catch (DocumentException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void pulisci() {
        // Clearing is left entirely to the main controller.
        controllorePrincipale.pulisci();
    }

    @Override
    public boolean rimuoviDettagli() {
        // Only asks for confirmation and removes nothing itself; it returns true only for the
        // answer "Si".
        if ( (new RemovingConfirmationPanel("Eliminare i dettagli selezionati ?")).
            getValue() == "Si") {
            return true;
        }
        return false;
    }

    @Override
    public boolean rimuoviDettaglio(int numero, IDettaglio dettaglio) {
        // The number appears in the question and is passed with the detail to the detail's own
        // section, which performs the removal. The pane and tree refresh only after a confirmed
        // removal.
        if ( (new RemovingConfirmationPanel("Eliminare dettaglio n." + numero + "?")).
            getValue() == "Si") {
            dettaglio.getTipo().getSezione().rimuoviDettaglio(numero, dettaglio);
            panePresentazione.refreshFrontespizio();
            controllorePrincipale.updateAlbero();
            return true;
        }
        return false;
    }

    public void selectDocuments(AbstractPresentazione presentazione) {
        // Opens the print selection pane for the given presentation and gives it this controller.
        new PrintingPane(this, presentazione);
    }

    private void selezionaNomenclatura(String nomenclatura){
        // Passes the selected code string on to this controller's observers, marking a change
        // first so the notification is delivered.
        System.out.println("Assegne il valore della nomenclatura selezionata: " + nomenclatura);
        setChanged();
        notifyObservers(nomenclatura);
    }

    @Override
    public void setDettagliDaCancellare(Vector dettagli) {
        // Keeps the caller's vector as given; cancella reads it later.
        daCancellare = dettagli;
    }

    @Override
    public void setDettaglioDaCopiare(Vector vDaCopiare) {
        daCopiare = vDaCopiare;
    }

    @Override
    public void update(Observable observable, Object obj) {
        // Notifications from both selection singletons must carry a String, otherwise this cast
        // throws ClassCastException.
        String nomenclatura = (String)obj;
        selezionaNomenclatura(nomenclatura);
    }

    @Override
    public void verificaPresenzaPartner(String pIva_paese_partner){
        // The partner check is left to the main controller.
        controllorePrincipale.verificaPresenzaPartner(pIva_paese_partner);
    }    
    
}
