/*
 * Acts as the top-level Swing controller of an Intrastat client that reaches its server only
 * through DomainFacadeProxy.executeMethod, naming a server method and its argument types. The
 * constructor runs start-up in a fixed order: single-instance lock, server address registration,
 * login, checks on nomenclature years and partners, loading of the active obbligato and its
 * elenchi, then creation of the sub-controllers and the main window. Menu actions afterwards
 * mostly delegate to those sub-controllers and wrap server-side changes in a lock/unLock pair
 * built by BlgGestioneLock. State shared across calls includes the active obbligato, the lock key
 * and event of the elenco being edited, and static caches of nomenclature and service-code texts
 * filtered by year.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.controller;

import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.domain.TestoServiziAutoEsplicativo;
import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.domain.TestoServiziUfficiale;
import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.domain.VectorCodiciServizi;
import it.zallavo.ag_dogane.dogane.dogana.conversioneIdep.Migrazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Anagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.BeanConfigurazioneClient;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Cambio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ProxyPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ValStat;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva.ControlloPIVA;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ApplicationLocker;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BDBackUp;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BDStoricizza;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.CambioExporter;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ConvalidaRecords;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.FormattedStringPrinter;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ImportaIntraDb;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.MultipleFileReader;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.PaneProprietaSistema;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.PaneRegistrationIPAdressServer;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ParserBufferedReader;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.PrintableFormattedString;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.StampeOperazioniServizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.TassoImporter;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ValStatExporter;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ValStatImporter;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.encoder.FactoryEncoder;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.BeanOperazioneNonConsentita;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.BlgGestioneLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.CodiciOperazioniLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.IntraWebLockResult;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.LockEvent;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.OperazioniNonConsentite;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.PaneCancellaLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.BarraMenu;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.GUIPrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.anagrafica.PaneAnniStoricizzazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.anagrafica.PaneListaObbligati;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.anagrafica.PanePartners;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.gestioneutenti.PaneCancellaLogUtenti;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.gestioneutenti.PaneLoginUtente;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.PaneModificaFrontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli.PoolPaneDettagli;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.servizi.PaneCambio;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.servizi.PaneValStat;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.FileChooserHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.FiltroNome;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.LogoApplicazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.RemovingConfirmationPanel;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.SwingWorkerImportaScambi;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.SwingWorkerVerificaScambi;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain.TestoAutoEsplicativo;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain.TestoUfficiale;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain.VectorDiRicerca;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.FileProperty;
import it.zallavo.agenziadogane.intraweb.utility.FileUtility;
import it.zallavo.agenziadogane.intraweb.utility.FiltroIntraTemp;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;
import it.zallavo.agenziadogane.intraweb.utility.Messaggi;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;
import it.zallavo.agenziadogane.intraweb.utility.ZipUtility;
import it.zallavo.agenziadogane.intraweb.utility.view.IntraUIManager;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.math.BigDecimal;
import java.rmi.UnmarshalException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Applicazione intrastat<br>
 * 
 * La classe realizza un Controller principale dell applicazione intrastat.<br>
 * Realizza all avvio del programma l oggetto guiPrincipale<br>
 * Carica l'obbligato attivo e verifica la lista dei partners.<br>
 * Costruisce i Controllers relativi all albero, alle anagrafiche, alla
 * presentazione, alle tabelle e alla gestione utenti.<br>
 */
public class ControllorePrincipale extends ControlloreHelp implements IControllorePrincipale {

	// ---------------------------------------------------
	//
	// DECLARATIONS
	//
	// ---------------------------------------------------

	/**
	 * L Interfaccia principale dell applicata
	 */
	private static GUIPrincipale guiPrincipale = null;

	/**
	 * Pool dei pannelli dei dettagli
	 */
	private static PoolPaneDettagli poolPaneDettagli = null;

	/**
	 * Controlla l'albero presentazioni
	 */
	private ControlloreAlbero controlloreAlbero = null;

	/**
	 * Controllo della presentazione
	 */
	private ControllorePresentazione controllorePresentazione = null;

	/**
	 * Gestione anagrafiche
	 */
	private ControlloreAnagrafica controlloreAnagrafica = null;

	/**
	 * Gestione tabelle da importare
	 */
	private ControlloreTabelle controlloreTabelle = null;

	/**
	 * Gestione gestione utenti
	 */
	private ControlloreGestoreUtenti controlloreGestoreUtenti = null;

	/**
	 * Obbligato attivo
	 * 
	 * @see #getObbligatoAttivo()
	 * @see #setObbligatoAttivo(AnagraficaObbligato)
	 */
	private AnagraficaObbligato obbligato = null;
	private String res = null;

	/**
	 * Configurazioni dell avvio
	 */
	private ConfigAvvio configAvvio = null;

	/**
	 * partners rifiutati
	 */
	private Vector partnerRifiutati = new Vector();

	/**
	 * Built lazily on the first getOperazioniNonConsentite call from two resource files. It is
	 * static, so every instance and every static caller share the same table of operations that
	 * conflict with a lock.
	 */
	private static OperazioniNonConsentite operazioniNonConsentite = null;

	/**
	 * Key of the lock held on the elenco being edited, built in isElencoBloccato from presenter
	 * P.IVA, user type and reference number. The empty string means no elenco lock is held, and
	 * unlockElenco checks for that before calling the server.
	 */
	private String chiaveLockPresentazione = "";

	/**
	 * LockEvent that obtained the elenco lock. It is kept with chiaveLockPresentazione so
	 * unlockElenco can send the same event back to the server, and it is reset to null once the
	 * unlock succeeds.
	 */
	private LockEvent eventLock = null;

	public final static int WIDTH = 595;

	public final static int HEIGHT = 505;

	/**
	 * Full list of official nomenclature texts, loaded once in caricamentoDatiDaDB.
	 * getVectorTestiUfficiali reads it, so it must not be called before that load or it
	 * dereferences null.
	 */
	private static VectorDiRicerca vectorTestiUfficiali = null;

	/**
	 * Full list of self-explanatory nomenclature texts, loaded together with the official ones and
	 * filtered by getVectorTestiAuto.
	 */
	private static VectorDiRicerca vectorTestiAuto = null;

	/**
	 * One-slot cache holding the last result of getVectorTestiUfficiali. It is reused only while
	 * the requested year equals its getAnnoValidita, and a request for another year replaces it.
	 */
	private static VectorDiRicerca vectorTestiUfficialiFiltrato = null;

	/**
	 * One-slot, per-year cache for getVectorTestiAuto, following the same rule as the
	 * official-text cache.
	 */
	private static VectorDiRicerca vectorTestiAutoFiltrato = null;

	/**
	 * Full lists of official and self-explanatory service codes, loaded in caricamentoDatiDaDB and
	 * read by the two getVectorCodiciServizi methods.
	 */
	private static VectorCodiciServizi vectorCodiciServiziUfficiali, vectorCodiciServiziAuto;

	/**
	 * One-slot caches of the filtered service-code lists; each one holds only the year of its
	 * latest request.
	 */
	private static VectorCodiciServizi vectorCodiciServiziUfficialiFiltrato, vectorCodiciServiziAutoFiltrato;

	private String dirStoricizzazione = "backup_parziale";

	// ---------------------------------------------------
	//
	// CONSTRUCTOR
	//
	// ---------------------------------------------------

	/**
	 * Costruttore del Controller principale.<br>
	 * 
	 * Viene realizzata la gui principale.<br>
	 * Carica l'obbligato attivo e i dati dal database.<br>
	 * Costruisce i Controllers relativi all albero, alle anagrafiche, alla
	 * presentazione, alle tabelle e alla gestione utenti.<br>
	 * 
	 */
	public ControllorePrincipale() {
		
		// Every start-up failure ends in one of the three handlers below. Each handler shows a
		// message and calls System.exit(0), so a half-initialised controller never keeps running.
		try {
			/**
			 * controlla se esiste un'altra istanza dell'applicazione
			 */
			ApplicationLocker.acquire();

			IntraUIManager.initUIManager();

			// delete dir di aggiornamento precedente se esiste
			File fileDirAggiornamento = new File(Costanti.PATH_APPLICATION_UPDATE);
			// Removes a leftover update folder through the recursive deleteDir; a false result is
			// ignored and start-up goes on.
			if (fileDirAggiornamento.exists())
				ControllorePrincipale.deleteDir(fileDirAggiornamento);

			// Deleting the two obsolete logging files is best effort. Any exception is printed and
			// start-up continues.
			try {
				File fileLog4jJarNonUsato = new File(Costanti.PATH_LOG4J_JAR_TO_DELETE);
				if (fileLog4jJarNonUsato.exists())
					fileLog4jJarNonUsato.delete();
				File fileLog4jConfNonUsato = new File(Costanti.PATH_LOG4J_CONF_TO_DELETE);
				if (fileLog4jConfNonUsato.exists())
					fileLog4jConfNonUsato.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}

			/**
			 * Controllo la presenza dell'indirizzo IP del server se no lo faccio
			 * registrare
			 */
			DomainFacadeProxy domainFacadeProxy = new DomainFacadeProxy();

			// When the saved settings cannot be loaded, this loop keeps asking for the server
			// address until testConnectionServer accepts one. The only ways out are a successful
			// test or an exception.
			if (!domainFacadeProxy.caricaImpostazioni()) {
				int reply = 1;
				while (reply != 0) {
					BeanConfigurazioneClient configClient = DomainFacadeProxy.getBeanConfigurazioneClient();
					// The pane is prefilled with the address currently held in the client
					// configuration bean.
					PaneRegistrationIPAdressServer paneRegistrationIPAdressServer = new PaneRegistrationIPAdressServer(
							this, configClient.getIndirizzoIP());
					String indirizzoIP = paneRegistrationIPAdressServer.getIndirizzoIP();
					// The typed address is registered on every attempt, before it is tested.
					domainFacadeProxy.registraIndirizzoIP(indirizzoIP);
					if (domainFacadeProxy.testConnectionServer(paneRegistrationIPAdressServer.getIndirizzoIP())) {
						reply = 0;
					}
				}
			}

			/**
			 * Login utente e impostazioni
			 */
			if (!eseguiLoginUtente())
				System.exit(0);

			/**
			 * Recuperiamo l'anno in corso e vediamo se e' allineato alle
			 * Nomenclature.
			 */
			Date data = new Date();

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy");

			// The year compared with the nomenclature years is the one ApplicationLocker returns.
			int annoCosiInteger = ApplicationLocker.getAnno();
			System.out.println("anno: " + annoCosiInteger);

			// The server returns the years for which nomenclatures exist, as Integer elements.
			Vector anniNomenclature = (Vector) DomainFacadeProxy
					.executeMethod("ControllorePrincipale.ControllorePrincipale()", "getAnniNomenclature", new Class[] {}, new Object[] {});

			String annoCosiString = "";
			Enumeration enume = anniNomenclature.elements();
			boolean nomenclatureDisponibili = false;
			int annoNomenclaturaInteger;
			// Builds a '/'-separated list of years while scanning and stops at the first match.
			// Example: years A, B, C with current year B give '/A/B' and nomenclatureDisponibili
			// true. With no match, every year is appended: '/A/B/C'.
			while (enume.hasMoreElements()) {
				annoNomenclaturaInteger = ((Integer) enume.nextElement()).intValue();
				annoCosiString += "/" + annoNomenclaturaInteger;

				if (annoNomenclaturaInteger == annoCosiInteger) {
					nomenclatureDisponibili = true;
					break;
				}
			}
			// Drops the leading '/'. At least one year is needed here, otherwise substring(1) on
			// an empty string throws and the generic start-up handler exits.
			annoCosiString = annoCosiString.substring(1, annoCosiString.length());

			if (!nomenclatureDisponibili) {
				StringTokenizer col = new StringTokenizer(annoCosiString, "/");
				// ultimoAnno is the second token of the list, so the list must hold at least two
				// years or nextToken throws. Example: 'A/B/C' gives B.
				col.nextToken();
				String ultimoAnno = col.nextToken();
				MsgView
						.info("L'anno in corso "
								+ annoCosiInteger
								+ " non è allineato alle Nomenclature Combinate "
								+ annoCosiString
								+ ". \n"
								+ "L'applicazione dovrà essere aggiornata appena saranno disponibili gli\n"
								+ "upgrade sul sito www.agenziadogane.gov.it.\n"
								+ "\n"
								+ "In ogni caso l'applicazione a disposizione consente la compilazione:\n"
								+ " - degli elenchi mensili fino a Dicembre "
								+ ultimoAnno
								+ ";\n"
								+ " - degli elenchi trimestrali fino al 4° trimestre "
								+ ultimoAnno
								+ ";\n"
								+ " - degli elenchi annuali fino all'anno " + ultimoAnno + ".");
				// Only a console line is printed; start-up carries on after the message.
				System.out.println("Applicazione chiusa!");
			}

			/**
			 * Segnalazione presenza nuovi campi
			 */
			if (verificaPresenzaNuoviCampiGenerico())
				MsgView
						.info("ATTENZIONE: per ciascun soggetto obbligato occorre indicare la nuova periodicità degli elenchi Intrastat \n"
								+ "da presentare per l’anno 2018 in considerazione delle nuove soglie indicate nella scheda anagrafica.\n"
								+ "La compilazione dell’elenco trimestrale degli acquisti (beni e servizi) è da considerarsi  facoltativa.");

			/**
			 * Logo iniziale ON, caricamento dell'obbligato attivo e dei dati dal
			 * database
			 */
			LogoApplicazione.getInstance().logoInizialeStart();

			// Carico l'obbligato attivo
			obbligato = caricaAnagraficaObbligatoAttivo();

			// Must run after the obbligato is loaded, because it queries the elenchi of
			// getObbligatoAttivo. It must also run before the GUI is built, because it creates
			// controlloreAnagrafica, controlloreGestoreUtenti and controllorePresentazione, which
			// the next constructors receive.
			caricamentoDatiDaDB();

			// Effettua il check sui partners
			if (!verificaListaAnagraficaPartners()) {
				MsgView.info("Sono presenti codici iva non validi nella lista dei partner.");
				System.out.println("Applicazione chiusa!");
			}

			/**
			 * Viene istanziata la gui principale.<br>
			 * 
			 */
			guiPrincipale = new GUIPrincipale(this, controlloreAnagrafica, controlloreGestoreUtenti);

			// The detail-pane pool needs controllorePresentazione, which exists only after
			// caricamentoDatiDaDB.
			poolPaneDettagli = new PoolPaneDettagli(controllorePresentazione);

			/**
			 * Vista iniziale
			 */
			controlloreAlbero.init(guiPrincipale);

			// Gives MsgView the main window as its default owner before the window is shown.
			MsgView.setDefaultOwner(guiPrincipale);
			guiPrincipale.visualizza();

			/**
			 * imposta i menu secondo l'utente attivo e la tipologia di
			 * autorizzazione
			 */
			setMenuVisibility();

			// The title shows P.IVA and name of the active obbligato when one was loaded,
			// otherwise only the user name.
			String titolo = "";
			if (obbligato != null)
				titolo = "Intr@Web: " + obbligato.getPIva() + "  " + obbligato.getDenominazione() + " - utente: "
						+ configAvvio.getNomeUtente();
			else
				titolo = "Intr@Web - utente: " + configAvvio.getNomeUtente();

			guiPrincipale.setTitle(titolo);

			/**
			 * Pulisce la tabella progressivo
			 */
			pulisciTabellaProgressivo();

			/**
			 * Logo iniziale OFF
			 */
			LogoApplicazione.getInstance().logoInizialeEnd();
		} catch (GestoreEccezioni e) {
			// A GestoreEccezioni raised during start-up is reported as a server-access failure.
			MsgView.error(Messaggi.MESSAGGIO_ERRORE_ACCESSO_AI_SERVER);
			System.exit(0);
		} catch (UnmarshalException e) {
			// An UnmarshalException from the remote calls is logged and reported as a
			// client/server version mismatch.
			new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("ControllorePrincipale.Constructor():", e);

			MsgView.error("ATTENZIONE: la versione del client non corrisponde a quella del server.\n"
					+ "Allineare i componenti.");
			System.exit(0);
		} catch (Throwable t) {
			// Any other Throwable is logged, and the user is shown the path of the client error
			// log.
			new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("ControllorePrincipale.Constructor():", t);

			MsgView.error("ATTENZIONE: si e' verificato un errore nell' start-up.\n"
					+ "Per i dettagli consultare il file il seguente file log:\n" + Costanti.PATH_ASSOLUTO_FILE_LOG_ER_CLIENT);
			System.exit(0);
		}
	}

	/**
	 * No other line of this class assigns configAvvio, yet the constructor reads it right after
	 * login. So this setter must have been called by the time eseguiLoginUtente returns.
	 */
	public void setConfigAvvio(ConfigAvvio configAvvio) {
		this.configAvvio = configAvvio;
	}

	// ---------------------------------------------------
	//
	// IControllorePrincipale
	//
	// ---------------------------------------------------

	// ---------------------------------------------------
	//
	// VIEW METHODS
	//
	// ---------------------------------------------------

	/**
	 * Get method for obbligato attivo
	 * 
	 * @see #obbligato
	 * @see IControllorePrincipale#getObbligatoAttivo()
	 */
	public AnagraficaObbligato getObbligatoAttivo() {
		return obbligato;
	}

	/**
	 * Set method for obbligato attivo
	 * 
	 * @see #obbligato
	 * @param obbligato
	 *            obbligato
	 */
	public void setObbligatoAttivo(AnagraficaObbligato obbligato) {
		this.obbligato = obbligato;
	}

	/**
	 * Carica la lista delle presentazioni dell'obbligato attivo e crea i
	 * controller.<br>
	 * Carica i testi delle nomenclature e dei codici servizi.<br>
	 * 
	 */
	public void caricamentoDatiDaDB() {
		// Loads the elenchi of the active obbligato and appends the archived ones listed in the
		// local file through aggiornaLista, before the tree controller is built.
		Vector presentazioni = (Vector) DomainFacadeProxy.executeMethod("ControllorePrincipale.caricamentoDatiDaDB()",
				"getListaPresentazioni", new Class[] { AnagraficaObbligato.class }, new Object[] { getObbligatoAttivo() });

		presentazioni = aggiornaLista(presentazioni);

		// Order matters: the anagrafica controller receives the presentation and tree controllers,
		// so both are created before it.
		controlloreAlbero = new ControlloreAlbero(this, presentazioni);
		controllorePresentazione = new ControllorePresentazione(this);
		controlloreAnagrafica = new ControlloreAnagrafica(controllorePresentazione, controlloreAlbero, configAvvio);
		controlloreTabelle = new ControlloreTabelle(configAvvio);
		controlloreGestoreUtenti = new ControlloreGestoreUtenti(this);
		// caricato una volta sola e poi filtrato per anno in base alla chiamata
		vectorTestiAuto = getListaTestiAutoEsplicativi(1000);
		vectorTestiUfficiali = getListaTestiUfficiali(1000);
		vectorCodiciServiziAuto = getListaCodiciServiziAutoEsplicativi(1000);
		vectorCodiciServiziUfficiali = getListaCodiciServiziUfficiali(1000);

	}

	/**
	 * Chiede al server se occorre segnalare i nuovi campi
	 */
	private boolean verificaPresenzaNuoviCampiGenerico() {
		return ((Boolean) DomainFacadeProxy.executeMethod("ControllorePrincipale.verificaPresenzaNuoviCampiGenerico()",
				"verificaPresenzaNuoviCampiGenerico", null, null)).booleanValue();
	}

	/**
	 * Imposta la visibilita' dei menu secondo la presenza dell'obbligato
	 * attivo e il tipo di utente.<br>
	 */
	public void setMenuVisibility() {

		// tipoUtente 1 selects the Administrator menu set, 2 the Compilatore set, and any other
		// value the Visualizzatore set. apriFrontespizio uses the same mapping.
		if (getObbligatoAttivo() == null) {
			if (configAvvio.getTipoUtente() == 1)
				guiPrincipale.setMenuVisibility(BarraMenu.menuObbligatoNonSelezionatoAdministrator);
			else if (configAvvio.getTipoUtente() == 2)
				guiPrincipale.setMenuVisibility(BarraMenu.menuObbligatoNonSelezionatoCompilatore);
			else
				guiPrincipale.setMenuVisibility(BarraMenu.menuObbligatoNonSelezionatoVisualizzatore);
		} else {
			// With an obbligato open but no elenco, the 'presentazione chiusa' menu sets apply.
			if (configAvvio.getTipoUtente() == 1)
				guiPrincipale.setMenuVisibility(BarraMenu.menuPresentazioneChiusaAdministrator);
			else if (configAvvio.getTipoUtente() == 2)
				guiPrincipale.setMenuVisibility(BarraMenu.menuPresentazioneChiusaCompilatore);
			else
				guiPrincipale.setMenuVisibility(BarraMenu.menuPresentazioneChiusaVisualizzatore);
		}

		// Firma visibility does not depend on the user type; it comes from the client
		// configuration.
		setFirmaVisibility();
	}

	private void setFirmaVisibility() {

		// impostiamo la visibilita' della voce di menu firma
		BeanConfigurazioneClient configClient = DomainFacadeProxy.getBeanConfigurazioneClient();
		// Only the value 'si', in any letter case, shows the signature item. Null or any other
		// value hides it.
		String firma = configClient.getFirma();
		if (firma != null && firma.equalsIgnoreCase("si")) {
			guiPrincipale.setFirmaVisibility(true);
		} else {
			guiPrincipale.setFirmaVisibility(false);
		}

	}

	/**
	 * Action for information request.
	 * 
	 */
	public void informazioni() {

		// The dialog is modal and owned by the main window, so setVisible below blocks until OK
		// closes it.
		final JDialog dialog = new JDialog(guiPrincipale, "Informazioni", true);
		JPanel pannelloPadre = new JPanel();
		pannelloPadre.setLayout(new BoxLayout(pannelloPadre, BoxLayout.Y_AXIS));

		pannelloPadre.add(LogoApplicazione.getInstance().createLogoPanel(Resources.Icons.LogoInfo,
				"Versione 24.0.0.2 - Febbraio 2023"));
		pannelloPadre.add(Box.createVerticalStrut(10));

		JPanel eurostatPanel = new JPanel();
		eurostatPanel.setLayout(new BoxLayout(eurostatPanel, BoxLayout.Y_AXIS));

		JLabel finanziatoDa = new JLabel("Applicazione realizzata con il contributo di", JLabel.LEFT);
		finanziatoDa.setFont(new Font("Serif", Font.BOLD, 16));
		finanziatoDa.setForeground(new Color(24, 57, 132));
		eurostatPanel.add(finanziatoDa, "Center");

		JPanel eurostatPanel1 = new JPanel();
		JLabel eurostat = new JLabel("Eurostat", JLabel.CENTER);
		eurostat.setFont(new Font("Serif", Font.BOLD | Font.ITALIC, 20));
		eurostat.setForeground(new Color(24, 57, 132));
		eurostatPanel1.add(eurostat);
		eurostatPanel.add(eurostatPanel1);

		JPanel pannelloBottoni = new JPanel();

		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		pannelloBottoni.setLayout(gbl);

		/**
		 * Bottone OK
		 */
		AbstractAction chiudi = new AbstractAction("OK") {
			// Guard flag that ignores a second activation while dispose is still running.
			private boolean onLaunching = false;

			public void actionPerformed(ActionEvent e) {
				if (!onLaunching) {
					onLaunching = true;
					dialog.dispose();
					onLaunching = false;
				}
			}

		};
		JButton btnChiudi = new JButton(chiudi);
		pannelloBottoni.add(btnChiudi);

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbl.setConstraints(btnChiudi, gbc);

		pannelloBottoni.add(btnChiudi);

		pannelloPadre.add(eurostatPanel);
		pannelloPadre.add(pannelloBottoni);
		dialog.getContentPane().add(pannelloPadre);
		dialog.pack();
		MetodiUtili.centerWindow(dialog);
		dialog.setResizable(false);
		dialog.setVisible(true);
	}

	/**
	 * 
	 * @return guiPrincipale
	 * @see #guiPrincipale
	 */
	public static GUIPrincipale getGuiPrincipale() {
		return guiPrincipale;
	}

	/**
	 * 
	 * @return poolPaneDettagli
	 * @see #poolPaneDettagli
	 */
	public static PoolPaneDettagli getPoolPaneDettagli() {
		return poolPaneDettagli;
	}

	/**
	 * 
	 * Pulisce la tabella progressivo
	 */
	private void pulisciTabellaProgressivo() {
		// Asks the server to clear the progressivo table; the constructor calls it once, near the
		// end of start-up.
		DomainFacadeProxy.executeMethod("ControllorePrincipale.pulisciTabellaProgressivo()", "clearProgressivo", null, null);
	}

	// ---------------------------------------------------
	//
	// CONTROLLER COLLOQUIO
	//
	// ---------------------------------------------------

	/**
	 * Action Nuovo Elenco
	 * 
	 */
	public void nuovoElenco() {
		// Releases any elenco lock still held before a new frontespizio is opened, so the previous
		// elenco's lock does not outlive the switch.
		unlockElenco();
		if (getObbligatoAttivo() != null)
			controllorePresentazione.frontespizioNuovo();
		else
			MsgView.error("Nessun obbligato aperto !");
	}

	/**
	 * Apre il frontespizio della presentazione e imposta i menu secondo lo
	 * stato dell'elenco e il tipo di utente.<br>
	 * 
	 * @see ControllorePresentazione#frontespizio(AbstractPresentazione)
	 */
	public void apriFrontespizio(AbstractPresentazione p) {
		System.out.println("apriFrontespizio");
		// A null presentation changes no menu set, but firma visibility is still recomputed.
		// States are tested in the order corretto, errato, approvato, inviato, and only the first
		// that holds applies. A presentation in none of these states keeps its current menus.
		if (p != null) {
			controllorePresentazione.frontespizio(p);
			if (p.isCorretto()) {
				if (getConfigAvvio().getTipoUtente() == 1)
					guiPrincipale.setMenuVisibility(BarraMenu.menuPresentazioneApertaCorrettaAdministrator);
				else if (getConfigAvvio().getTipoUtente() == 2)
					guiPrincipale.setMenuVisibility(BarraMenu.menuPresentazioneApertaCorrettaCompilatore);
				else
					guiPrincipale.setMenuVisibility(BarraMenu.menuPresentazioneApertaCorrettaVisualizzatore);

			} else if (p.isErrato()) {
				if (getConfigAvvio().getTipoUtente() == 1)
					guiPrincipale.setMenuVisibility(BarraMenu.menuPresentazioneApertaErrataAdministrator);
				else if (getConfigAvvio().getTipoUtente() == 2)
					guiPrincipale.setMenuVisibility(BarraMenu.menuPresentazioneApertaErrataCompilatore);
				else
					guiPrincipale.setMenuVisibility(BarraMenu.menuPresentazioneApertaErrataVisualizzatore);

			} else if (p.isApprovato()) {
				if (getConfigAvvio().getTipoUtente() == 1)
					guiPrincipale.setMenuVisibility(BarraMenu.menuPresentazioneApertaApprovataAdministrator);
				else if (getConfigAvvio().getTipoUtente() == 2)
					guiPrincipale.setMenuVisibility(BarraMenu.menuPresentazioneApertaApprovataCompilatore);
				else
					guiPrincipale.setMenuVisibility(BarraMenu.menuPresentazioneApertaApprovataVisualizzatore);

			} else if (p.isInviato()) {
				if (getConfigAvvio().getTipoUtente() == 1)
					guiPrincipale.setMenuVisibility(BarraMenu.menuPresentazioneApertaInviataAdministrator);
				else if (getConfigAvvio().getTipoUtente() == 2)
					guiPrincipale.setMenuVisibility(BarraMenu.menuPresentazioneApertaInviataCompilatore);
				else
					guiPrincipale.setMenuVisibility(BarraMenu.menuPresentazioneApertaInviataVisualizzatore);

			}
		}
		setFirmaVisibility();
	}

	/**
	 * Azione di richiesta di modifica del frontespizio.<br>
	 * Viene verificato lo stato di modifica.<br>
	 */
	public void modificaFrontespizio() {
		// Clears the views and closes the open presentation before the selected one is checked.
		pulisci();
		/** elenco correntemente selezionato */
		AbstractPresentazione p = controlloreAlbero.getPresentazioneSelezionata();

		if (p != null) {
			// Approved or sent elenchi must first be unlocked through the dedicated actions before
			// they can be edited here.
			if (!p.isModificabile()) {
				MsgView.error("Un elenco Approvato o Inviato non puo' essere modificato,\n"
						+ "a meno di una operazione di Sblocca Approva o Sblocca Inviato.");
			} else {
				// isElencoBloccato returns true when the lock could not be taken, after it has
				// shown the reason. A false result means the lock is now held and recorded.
				if (isElencoBloccato(8))
					return;
				Vector v = (Vector) DomainFacadeProxy.executeMethod("ControllorePrincipale.modificaFrontespizio()",
						"getListaAnagraficaDelegati", null, null);

				// The lock taken above is released as soon as the pane constructor returns.
				new PaneModificaFrontespizio(this, p, guiPrincipale, v.elements());
				unlockElenco();
			}
		} else
			MsgView.error("Nessun elenco selezionato.");
	}

	/**
	 * Approva l'elenco corretto oppure sblocca l'elenco approvato.
	 */
	public void approvaSblocca() {
		System.out.println("ControllorePrincipale::approvaSblocca");

		// elenco correntemente selezionato
		AbstractPresentazione p = controlloreAlbero.getPresentazioneSelezionata();

		if (p != null) {
			/** verifica presenza elenco nel db **/
			if (!isElencoPresente()) {
				String piva = getObbligatoAttivo().getPIva();
				// apre l'obbligato
				getControlloreAnagrafica().apriObbligato(piva);
				return;
			}
			// Approved branch, which un-approves. The lock is taken first. Then aggregated details
			// are split back by disaggrega, the state returns to corretto, the tree is refreshed,
			// the elenco is closed and the lock is released.
			if (p.isApprovato()) { // sblocca approvazione

				if (isElencoBloccato(22))
					return;

				getGuiPrincipale().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); // operazione
				// lunga

				p.disaggrega();
				p.setCorretto();
				updateAlbero();
				pulisci();
				p.chiudiElenco();
				unlockElenco();
				MsgView.info("L'elenco puo' essere riaperto in modifica.");

			} else if (p.isCorretto()) { // approva
				// Corretto branch, which approves. The lock is taken first. An elenco whose five
				// section detail totals are all zero or negative is refused, and the lock is
				// released on that path as well as on a No answer.
				if (isElencoBloccato(21))
					return;
				if (p.getFrontespizio().getTotDettagliS1() <= 0 && p.getFrontespizio().getTotDettagliS2() <= 0
						&& p.getFrontespizio().getTotDettagliS3() <= 0 && p.getFrontespizio().getTotDettagliS4() <= 0
						&& p.getFrontespizio().getTotDettagliS5() <= 0) {
					MsgView.error("Elenco vuoto, operazione impossibile.");
					unlockElenco();
				} else if (JOptionPane.showOptionDialog(getGuiPrincipale(),
						"Approvare un elenco comporta l'aggregazione dei dettagli. Continuare?", "Approva", JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, null, null) == JOptionPane.YES_OPTION) {

					// aggrega returns false when some details stayed unaggregated because a sum
					// would exceed the allowed digits. Approval still goes ahead in that case;
					// only the message changes.
					if (p.aggrega())
						MsgView.info("Elenco approvato e Aggregazione dettagli effettuata.");
					else
						MsgView
								.info("Elenco approvato e Aggregazione dettagli effettuata.\n"
										+ "Attenzione: alcuni dettagli non sono stati aggregati perche' si superava il numero massimo di cifre.");
					// pulisci runs before setApprovato, so the open presentation is closed before
					// its state changes and the tree is updated.
					pulisci();
					p.setApprovato();
					updateAlbero();
					unlockElenco();
				} else
					unlockElenco();
			} else {
				// Errato and inviato elenchi end here without any lock being taken.
				MsgView.error("Elenco non corretto, operazione impossibile.");
			}

			getGuiPrincipale().setCursor(Cursor.getDefaultCursor());

			System.gc();
		}
	}

	/**
	 * Elenco correntemente selezionato.<br>
	 * Presentazione passa da inviata ad approvata
	 */
	public void sbloccaInviato() {
		// elenco correntemente selezionato
		AbstractPresentazione p = controlloreAlbero.getPresentazioneSelezionata();

		// Moves a sent elenco back to approved. No lock is taken here, unlike the other state
		// changes.
		if (p != null && p.isInviato()) {
			p.setApprovato();
			updateAlbero();
			pulisci();
		}
	}

	/**
	 * Aggiorna il frontespizio della presentazione, lo salva sul server e
	 * ridisegna l albero.
	 * 
	 * @param p :
	 *            Presentazione selezionata dall albero
	 */
	public void updateFrontespizio(AbstractPresentazione p) {

		// operation on model
		p.updateFrontespizio();

		// The model is updated first, then the whole presentation is sent to the server. Only
		// after that is the tree rebuilt from a fresh server list, so the tree shows the saved
		// state.
		DomainFacadeProxy.executeMethod("ControllorePrincipale.updateFrontespizio",
				"updateFrontespizio", new Class[] { AbstractPresentazione.class }, new Object[] { p });

		// view impact
		this.repaintAlbero();

		pulisci();
	}

	/**
	 * Delegate method for repaint tree.
	 * 
	 * @see ControlloreAlbero#repaintAlbero(Vector)
	 */
	public void repaintAlbero() {

		// Unlike caricamentoDatiDaDB and creaPresentazione, this list is not passed through
		// aggiornaLista, so archived elenchi from the local file are not appended here.
		Vector presentazioni = (Vector) DomainFacadeProxy.executeMethod("ControllorePrincipale.repaintAlbero",
				"getListaPresentazioni", new Class[] { AnagraficaObbligato.class }, new Object[] { getObbligatoAttivo() });
		controlloreAlbero.repaintAlbero(presentazioni);
	}

	/**
	 * Delegate method for repaint tree. As previous one but not calling server
	 * for fill presentazioni list.
	 */
	public void updateAlbero() {
		// Redraws from the tree controller's current data without a server round trip. It suits
		// presentation objects that were changed in memory.
		controlloreAlbero.update();
	}

	/**
	 * delegato al colloquio ,<br>
	 * cancella l elenco corrente fisicamente nel controller presentazione e
	 * nella view.
	 * 
	 * @see ControlloreAlbero#getPresentazioneSelezionata()
	 * @see ControllorePresentazione#annullaPresentazione()
	 * @see RemovingConfirmationPanel#getValue()
	 * @see AbstractPresentazione#getNumRiferimento()
	 */
	public void cancellaPresentazione() {

		AbstractPresentazione p = controlloreAlbero.getPresentazioneSelezionata();

		if (p != null) {

			String numRiferimento = p.getNumRiferimento();
			if (new RemovingConfirmationPanel("Vuoi cancellare l'elenco " + numRiferimento + " ?").getValue() == "Si") {
				/** verifica presenza elenco nel db **/
				if (!isElencoPresente()) {
					String piva = getObbligatoAttivo().getPIva();
					// apre l'obbligato
					getControlloreAnagrafica().apriObbligato(piva);
					return;
				}
				// Deletion requires the elenco lock; if the lock is refused the method stops
				// without deleting.
				if (isElencoBloccato(7))
					return;

				// Only a true server result leads to discarding the local presentation, reloading
				// the tree, releasing the lock and refreshing the anagrafica view. On false, the
				// lock stays recorded in chiaveLockPresentazione.
				if (((Boolean) DomainFacadeProxy.executeMethod("ControllorePrincipale.cancellaPresentazione()",
						"cancellaPresentazione", new Class[] { AbstractPresentazione.class }, new Object[] { p })).booleanValue()) {

					// operazione lunga
					getGuiPrincipale().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					controllorePresentazione.annullaPresentazione();
					repaintAlbero();
					getGuiPrincipale().setCursor(Cursor.getDefaultCursor());
					pulisci();
					unlockElenco();
					getControlloreAnagrafica().aggiornaVista();
				}
			}
		}
	}

	public void unlockElenco() {
		System.out.println("ControllorePrincipale::unlockElenco");
		// Nothing is released when no key is recorded; a null key and a blank key both count as no
		// lock.
		if (getChiaveLockPresentazione() != null && !getChiaveLockPresentazione().trim().equals("")) {
			IntraWebLockResult result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePresentazione.chiudiPresentazione",
					"unLock", new Class[] { LockEvent.class }, new Object[] { getEventLock() });
			// On a failed unLock the key and event are kept, so a later call retries with the same
			// LockEvent.
			if (!result.getLockOK()) {
				MsgView.error(result.getMessaggioErrore());
				return;
			}
			setEventLock(null);
			setChiaveLockPresentazione("");
		}
	}

	/**
	 * Richiede al modello la creazione di una nuova presentazione.<br>
	 * Verifica presenza presentazione nello stesso periodo.<br>
	 * Viene aggiornato l albero.<br>
	 * La nuova presentazione diventa quella correntemente selezionata.<br>
	 */
	public AbstractPresentazione creaPresentazione(Frontespizio f) {
		AbstractPresentazione p = null;

		// If the server already holds an elenco for the frontespizio's period, the user must
		// confirm. Any answer other than Yes returns null and creates nothing.
		if (((Boolean) DomainFacadeProxy.executeMethod("ControllorePrincipale.creaPresentazione()", "stessoPeriodo",
				new Class[] { Frontespizio.class }, new Object[] { f })).booleanValue()) {
			if (JOptionPane.showOptionDialog(getGuiPrincipale(), "E' gia' presente un elenco per questo periodo; continuare? ",
					"Periodo gia' esistente", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null) != JOptionPane.YES_OPTION)
				return p;
		}

		try {
			// A constructor failure is caught and turned into null, which leads to the error
			// message below.
			p = new ProxyPresentazione(f);
		} catch (Exception e) {
			p = null;
		}

		// Updates the reference counters of the anagrafiche on the server. This call runs whether
		// or not the presentation was created.
		DomainFacadeProxy.executeMethod("ControllorePrincipale.creaPresentazione", "updateNumRifAnagrafiche",
				new Class[] { Frontespizio.class }, new Object[] { f });

		// creazione ok
		if (p != null) {
			Vector v = (Vector) DomainFacadeProxy.executeMethod("ControllorePrincipale.creaPresentazione",
					"getListaPresentazioni", new Class[] { AnagraficaObbligato.class }, new Object[] { getObbligatoAttivo() });
			// The refreshed list goes through aggiornaLista, and then the new presentation is
			// selected in the tree.
			controlloreAlbero.repaintAlbero(aggiornaLista(v));
			controlloreAlbero.setPath(p);
			// Only tipoUtente 1 and 2 get the 'aperta corretta' menu set here; other user types
			// keep their current menus.
			if (getConfigAvvio().getTipoUtente() == 1)
				guiPrincipale.setMenuVisibility(BarraMenu.menuPresentazioneApertaCorrettaAdministrator);
			else if (getConfigAvvio().getTipoUtente() == 2)
				guiPrincipale.setMenuVisibility(BarraMenu.menuPresentazioneApertaCorrettaCompilatore);

			setFirmaVisibility();
		} else
			MsgView.error("Attenzione non e' stato possibile creare l'elenco.\n"
					+ "Se il problema dovesse ripresentarsi contattare l'assistenza.");
		return p;
	}

	/**
	 * Chiude l'applicazione, chiedendo conferma se la chiusura non e'
	 * forzata.<br>
	 * Salva le preferenze utente e chiude il database.<br>
	 */
	public void esci(int forzato) {
		// forzato 0 asks for confirmation and forzato 1 closes directly. Any other value leaves
		// the method with no effect.
		int button = 0;
		if (forzato == 0) {
			String msgQuit = "";
			BeanConfigurazioneClient configClient = DomainFacadeProxy.getBeanConfigurazioneClient();
			if (configClient.getTipoInstallazione().equalsIgnoreCase(
					"STAND-ALONE"))
				msgQuit = "Intr@Web in chiusura: l'applicazione necessita di\n"
						+ "qualche secondo per la chiusura del database";
			else
				msgQuit = "Intr@Web in chiusura: l'applicazione necessita di\n"
						+ "qualche secondo per la chiusura";

			// Option 0 is 'Ok'. Choosing 'Annulla' or closing the dialog yields a non-zero value,
			// and the exit is cancelled.
			button = JOptionPane.showOptionDialog(getGuiPrincipale(), msgQuit, "Chiusura applicazione",
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, new String[] { "Ok", "Annulla" }, null);
		}

		if (forzato == 1 || (forzato == 0 && button == 0)) {

			// Forces a repaint so the area under the dialog is redrawn before the slow shutdown
			// steps.
			getGuiPrincipale().update(getGuiPrincipale().getGraphics());

			getGuiPrincipale().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); // operazione
			// lunga

			// salva l'ultima preferenza
			if (getObbligatoAttivo() != null)
				configAvvio.setUltimoObbligatoSelezionato(getObbligatoAttivo().getPIva());

			// salva le preferenze utente
			DomainFacadeProxy.executeMethod("ControllorePrincipale.esci()", "updatePreferenzeUtente", new Class[] { ConfigAvvio.class },
					new Object[] { configAvvio });

			// Shutdown order: the last selected obbligato is written into the preferences and the
			// preferences are saved. Then, in any installation type other than STAND-ALONE, the
			// server-side user lock and the working flag are cleared.
			BeanConfigurazioneClient configClient = DomainFacadeProxy.getBeanConfigurazioneClient();
			if (!configClient.getTipoInstallazione().equalsIgnoreCase(
					"STAND-ALONE")) {
				DomainFacadeProxy.executeMethod("ControllorePrincipale.esci()", "unLockUtente", new Class[] { String.class }, new Object[] { configAvvio.getUtente() });
				DomainFacadeProxy.executeMethod("ControllorePrincipale.esci()", "setUserStatusWork", new Class[] { Boolean.class,
						String.class, String.class }, new Object[] { new Boolean(false), configAvvio.getUtente(), null });
			}

			// The database shutdown is the last server call of the exit sequence.
			DomainFacadeProxy.executeMethod("ControllorePrincipale.esci()", "shutDownDB", null, null);
			System.out.println("DB Down");
			try {
				// Releases the single-instance lock taken in the constructor, then deletes the
				// intrtemp files matched by FiltroIntraTemp under the first logical unit. When
				// getFirstUnitLogic returns an empty string, this cleanup is skipped.
				ApplicationLocker.release();
				if (!(getFirstUnitLogic().equals(""))) {
					File tmp = new File(getFirstUnitLogic() + "temp" + System.getProperty("file.separator") + "intrtemp");
					FilenameFilter filenameFilter = new FiltroIntraTemp();
					String[] list = tmp.list(filenameFilter);
					// tmp.list returns null when the folder does not exist, which gives zero
					// iterations.
					int index = (list != null) ? list.length : 0;
					for (int i = 0; i < index; i++) {
						new File(tmp.getAbsolutePath() + System.getProperty("file.separator") + list[i]).delete();
					}
				}
			} catch (IOException e) {
			}
			if (forzato == 1 || (forzato == 0 && button == 0))	// se true esco dall'applicazione
				System.exit(0);

		}
	}

	/**
	 * Pulizia delle view
	 */
	public void pulisci() {
		// Clears the main window, resets the menus to the no-elenco state for the current user,
		// and then closes the open presentation, in that order.
		getGuiPrincipale().pulisci();
		setMenuVisibility();
		controllorePresentazione.chiudiPresentazione();
	}

	/**
	 * Verifica la partita Iva sulla LISTA PARTNERS Se e richiesto, inserisce la
	 * nuova pIva nella lista dei PARTNERS
	 */
	public void verificaPresenzaPartner(String pIva) {

		// Drops the first two characters and trims, so pIva needs at least two characters.
		// Example: a value whose remaining part is '00000000000' counts as all zeros, and it is
		// never looked up or offered for insertion.
		String radiceIva = pIva.substring(2).trim();
		boolean tuttiZeri = true;
		int lunghezza = radiceIva.length();

		// determina se la pIva è tutta a zeri
		for (int i = 0; i < lunghezza; i++) {
			if (radiceIva.charAt(i) != '0')
				tuttiZeri = false;
		}

		// Values the user has already refused are kept in partnerRifiutati for the life of this
		// controller, so the question is not repeated.
		if (!partnerRifiutati.contains(pIva) && !tuttiZeri) {
			boolean trovato = false;
			for (Enumeration enumer = getListaPartners(); enumer.hasMoreElements();) {
				// Matching uses ControlloPIVA.confrontaPIva rather than equals, so the comparison
				// rule is defined there.
				if (ControlloPIVA.confrontaPIva(((Anagrafica) enumer.nextElement()).getPIva(), pIva))
					trovato = true;
			}
			if (!trovato) {

				Object options[] =  { "Si", "No"};
				// Yes opens the partner pane prefilled with the value; No records the refusal.
				if (JOptionPane.showOptionDialog(getGuiPrincipale(), "Vuoi inserire il nuovo Partner nella Lista ?",
						"Partner non presente nella lista", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options,
						null) == JOptionPane.YES_OPTION) {
					new PanePartners(controlloreAnagrafica, pIva);
				} else
					partnerRifiutati.add(pIva);
			}
		}
	}

	/**
	 * Invia richiesta di stampa al controllorePresentazione
	 * 
	 * @see ControllorePresentazione#selectDocuments(AbstractPresentazione)
	 */
	public void print() {
		// Passes the tree's current selection, which may be null.
		controllorePresentazione.selectDocuments(controlloreAlbero.getPresentazioneSelezionata());
	}

	public Enumeration getListaAnagraficaDelegati() {
		return ((Vector) DomainFacadeProxy.executeMethod("ControllorePrincipale.getListaAnagraficaDelegati()",
				"getListaAnagraficaDelegati", null, null)).elements();
	}

	public Vector getListaAnagraficaPartners() {
		// Fetches the partners of the active obbligato from the server on every call.
		// getListaPartners wraps this list as an Enumeration.
		return (Vector) DomainFacadeProxy.executeMethod("ControllorePrincipale.getListaAnagraficaPartners()",
				"getListaPartner", new Class[] { AnagraficaObbligato.class }, new Object[] { getObbligatoAttivo() });
	}

	public Enumeration getListaPartners() {
		return getListaAnagraficaPartners().elements();
	}

	/**
	 * Verifica sul server la lista dei partner dell'obbligato attivo
	 */
	public boolean verificaListaAnagraficaPartners() {
		// The server's answer decides whether start-up shows the warning about invalid partner VAT
		// codes.
		return ((Boolean) DomainFacadeProxy.executeMethod("ControllorePrincipale.verificaListaAnagraficaPartners()",
				"verificaListaPartner", new Class[] { AnagraficaObbligato.class }, new Object[] { getObbligatoAttivo() })).booleanValue();
	}

	/**
	 * Invia richiesta di import dei dettagli al ControllorePresentazione
	 */
	public void importDettagli() {
		// Clears only the presentation controller, unlike nuovoFormatoImport, which clears the
		// whole main view.
		controllorePresentazione.pulisci();
		controllorePresentazione.importDettagli(configAvvio);
	}

	/**
	 * Invia richiesta al ControllorePresentazione
	 */
	public void nuovoFormatoImport() {
		pulisci();
		controllorePresentazione.nuovoFormatoImport();
	}

	/**
	 * Invia richiesta al ControllorePresentazione
	 */
	public void modificaFormatoImport() {
		controllorePresentazione.pulisci();
		controllorePresentazione.modificaFormatoImport();
	}

	/**
	 * Verifica il presentatore del file scambi.cee e scrive il record di
	 * testa.
	 */
	public boolean creaRecordTesta(String valori[], File file) {
		try {
			// A null file, as from a cancelled chooser, returns false at once.
			if (file == null)
				return false;

			// Apre file e verifica il presentatore
			FileReader fr = new FileReader(file);
			BufferedReader bufferedReader = new BufferedReader(fr);
			ParserBufferedReader pbr = new ParserBufferedReader(bufferedReader);
			ConvalidaRecords interpret = new ConvalidaRecords(pbr);

			// The presenter read from the file must equal valori[2]. The head record is written
			// only after this check passes.
			String piva = interpret.getPresentatoreEffettivo(pbr);
			if (!piva.equals(valori[2])) {
				MsgView.error("Il presentatore del file scambi.cee non corrisponde\n" + "a quello selezionato!");
				return false;
			}
			/* gestisce gli output su file */
			FactoryEncoder.getRecordTesta(valori, file).code();
			// Remembers the folder under the key recordTesta for the next chooser.
			configAvvio.setPath("recordTesta", file.getParent());
		} catch (FileNotFoundException fex) {
			MsgView.error("File non trovato");
			return false;
		} catch (java.io.IOException ioex) {
			ioex.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Avvia l'applicazione di firma digitale secondo il sistema operativo
	 */
	public void firmaDigitale() {
		String OS = System.getProperty("os.name"); // nome OS
		try {
			// On Windows, FirmaDigitale.exe is started relative to the working directory. On Mac,
			// the bundle under PATH_APPLICATION is opened through /bin/sh with its path quoted.
			// Other systems only get a message.
			if (OS != null && OS.startsWith("Windows")) {
				Runtime.getRuntime().exec("." + File.separator + "FirmaDigitale.exe");
			} else if (OS != null && OS.startsWith("Mac")) {
				String cmd = "open \"" + Costanti.PATH_APPLICATION + "FirmaDigitale.app\"";
				String[] cmds = { "/bin/sh", "-c", cmd };
				Runtime.getRuntime().exec(cmds);
			} else {
				MsgView.info("Funzionalita' non disponibile per questo sistema operativo.");
			}

		} catch (java.lang.Exception e) {
			MsgView.info("Errore nell'esecuzione della Firma digitale.");
		}
	}

	/**
	 * Invia richiesta al ControllorePresentazione
	 * 
	 * @see ControllorePresentazione#inviaPresentazione(ConfigAvvio, boolean)
	 */
	public void inviaDogane() {
		// The boolean passed to inviaPresentazione is the only difference from inviaEntrate.
		controllorePresentazione.inviaPresentazione(configAvvio, true);
	}

	/**
	 * Invia richiesta al ControllorePresentazione
	 * 
	 * @see ControllorePresentazione#inviaPresentazione(ConfigAvvio, boolean)
	 */
	public void inviaEntrate() {
		controllorePresentazione.inviaPresentazione(configAvvio, false);
	}

	/**
	 * Invia richiesta al ControllorePresentazione
	 * 
	 * @see ControllorePresentazione#generaScambi(ConfigAvvio)
	 */
	public void generaScambi() {
		controllorePresentazione.generaScambi(configAvvio);
	}

	public void verifica() {
		System.out.println("verifica::VerificaScambi.cee");
		// The chooser opens at the folder last used for verification. Its key, verificaScambiCee,
		// is shared with verificaInterchange.
		FileChooserHelp fileChooser = new FileChooserHelp(this, "VerificaScambi.index", configAvvio.getPath("verificaScambiCee"));

		fileChooser.setDialogTitle("Verifica file scambi.cee");
		fileChooser.setFileFilter(new FiltroNome("scambi.cee", true));
		fileChooser.setAcceptAllFileFilterUsed(false);
		int returnVal = fileChooser.showOpenDialog(getGuiPrincipale());
		if (returnVal == JFileChooser.APPROVE_OPTION)
			verifica(fileChooser.getSelectedFile(), true);
	}

	public void verificaInterchange() {
		System.out.println("verifica::Interchange");
		FileChooserHelp fileChooser = new FileChooserHelp(this, "VerificaScambi.index", configAvvio.getPath("verificaScambiCee"));

		fileChooser.setDialogTitle("Verifica Interchange");
		// Same flow as verifica(), but with the *.I* name pattern, and scambi=false is passed on.
		fileChooser.setFileFilter(new FiltroNome("*.I*", false));
		fileChooser.setAcceptAllFileFilterUsed(false);
		int returnVal = fileChooser.showOpenDialog(getGuiPrincipale());
		if (returnVal == JFileChooser.APPROVE_OPTION)
			verifica(fileChooser.getSelectedFile(), false);
	}

	/**
	 * scambi selects the wording of the messages and is passed on to the worker: true for
	 * scambi.cee, false for Interchange files.
	 */
	public void verifica(File file, boolean scambi) {
		// null se viene premuto il cancella
		if (file != null) {
			/** salva l'ultimo path dello scambi */
			configAvvio.setPath("verificaScambiCee", file.getParent());
			try {
				// An empty file stops here with a message; otherwise the verification starts on
				// SwingWorkerVerificaScambi.
				if (MetodiUtili.isFileVuoto(file)) {
					MsgView.info("Il file " + (scambi ? "Scambi CEE" : "Interchange") + " risulta vuoto!\nImpossibile procedere con la verifica.");
					return;
				}
			} catch (java.lang.Throwable t) {
				MsgView.info("Errore nella lettura del file " + (scambi ? "Scambi CEE" : "Interchange")
						+ "!\nImpossibile procedere con la verifica");
			}

			/** partenza del thread di verifica */

			new SwingWorkerVerificaScambi(this, file, scambi).start();
		}
	}

	/**
	 * Avvia la verifica del file scambi.cee letto da piu' floppy
	 */
	public void verificaDaFloppyMultipli() {
		System.out.println("verificaDaFloppyMultipli::VerificaScambi.cee");

		try {
			// Reading from several files is handled by MultipleFileReader; any Throwable is
			// reported as a read error.
			new MultipleFileReader().verificaScambi(this);
		} catch (java.lang.Throwable t) {
			MsgView.info("Errore nella lettura del file Scambi CEE!\nImpossibile procedere con la verifica");
		}
	}

	/**
	 * Lancia la finestra di stampa risultati verifica
	 */
	public void printValidateResult(String risultatoVerifica) {
		new FormattedStringPrinter(new PrintableFormattedString("Risultati della verifica", risultatoVerifica));
	}

	/**
	 * 
	 * @see ControlloreTabelle#importSezioniDoganali()
	 */
	public void importSezioniDoganali() {
		String popupMessage = null;
		String msg = null;
		String msgOk = null;

		// Lock pattern shared by the table imports. BlgGestioneLock builds the LockEvent for this
		// operation code, and an operation already in progress returns silently. The server lock
		// must then be granted before the import, and the same event is sent to unLock afterwards.
		BlgGestioneLock bglob = new BlgGestioneLock(this, CodiciOperazioniLock.AGGIORNA_SEZIONI_DOGANALI);

		if (bglob.isLockInCorso())
			return;

		IntraWebLockResult result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.importSezioniDoganali",
				"lock", new Class[] { LockEvent.class }, new Object[] { bglob.getEventLock() });

		if (!result.getLockOK()) {
			MsgView.error(result.getMessaggioErrore());
			return;
		}

		controlloreTabelle.importSezioniDoganali();

		result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.importSezioniDoganali", "unLock", new Class[] { LockEvent.class },
				new Object[] { bglob.getEventLock() });

		if (!result.getLockOK()) {
			MsgView.error(result.getMessaggioErrore());
			return;
		}
	}

	/**
	 * 
	 * @see ControlloreTabelle#importProvince()
	 */
	public void importProvince() {
		String popupMessage = null;
		String msg = null;
		String msgOk = null;

		// Same lock, import and unLock sequence as importSezioniDoganali, with the province
		// operation code.
		BlgGestioneLock bglob = new BlgGestioneLock(this, CodiciOperazioniLock.AGGIORNA_PROVINCE);

		if (bglob.isLockInCorso())
			return;

		IntraWebLockResult result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.importProvince", "lock",
				new Class[] { LockEvent.class }, new Object[] { bglob.getEventLock() });

		if (!result.getLockOK()) {
			MsgView.error(result.getMessaggioErrore());
			return;
		}

		controlloreTabelle.importProvince();

		result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.importProvince", "unLock",
				new Class[] { LockEvent.class }, new Object[] { bglob.getEventLock() });

		if (!result.getLockOK()) {
			MsgView.error(result.getMessaggioErrore());
			return;
		}
	}

	/**
	 * 
	 * @see ControlloreTabelle#importPaesiCEE()
	 */
	public void importPaesiCEE() {
		String popupMessage = null;
		String msg = null;
		String msgOk = null;
		// Same sequence, keyed on the Paesi CEE operation code.
		BlgGestioneLock bglob = new BlgGestioneLock(this, CodiciOperazioniLock.AGGIORNA_PAESI_CEE);

		if (bglob.isLockInCorso())
			return;

		IntraWebLockResult result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.importPaesiCEE", "lock",
				new Class[] { LockEvent.class }, new Object[] { bglob.getEventLock() });

		if (!result.getLockOK()) {
			MsgView.error(result.getMessaggioErrore());
			return;
		}

		controlloreTabelle.importPaesiCEE();

		result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.importPaesiCEE", "unLock",
				new Class[] { LockEvent.class }, new Object[] { bglob.getEventLock() });

		if (!result.getLockOK()) {
			MsgView.error(result.getMessaggioErrore());
			return;
		}
	}

	/**
	 * 
	 * @see ControlloreTabelle#importPaesiExtraCEE()
	 */
	public void importPaesiExtraCEE() {
		String popupMessage = null;
		String msg = null;
		String msgOk = null;

		// Same sequence, keyed on the Paesi extra CEE operation code.
		BlgGestioneLock bglob = new BlgGestioneLock(this, CodiciOperazioniLock.AGGIORNA_PAESI_EXTRA_CEE);

		if (bglob.isLockInCorso())
			return;

		IntraWebLockResult result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.importPaesiExtraCEE",
				"lock", new Class[] { LockEvent.class }, new Object[] { bglob.getEventLock() });

		if (!result.getLockOK()) {
			MsgView.error(result.getMessaggioErrore());
			return;
		}

		controlloreTabelle.importPaesiExtraCEE();

		result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.importPaesiExtraCEE", "unLock",
				new Class[] { LockEvent.class }, new Object[] { bglob.getEventLock() });

		if (!result.getLockOK()) {
			MsgView.error(result.getMessaggioErrore());
			return;
		}
	}

	/**
	 * @see ControlloreTabelle#importNomenclatureCombinate()
	 */
	public void importNomenclatureCombinate() {
		String popupMessage = null;
		String msg = null;
		String msgOk = null;
		// Same sequence, keyed on the nomenclature operation code; the import itself runs in
		// ControlloreTabelle.
		BlgGestioneLock bglob = new BlgGestioneLock(this, CodiciOperazioniLock.AGGIORNA_NOMENCLATURE_COMBINATE);

		if (bglob.isLockInCorso())
			return;

		IntraWebLockResult result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.importNomenclatureCombinate",
				"lock", new Class[] { LockEvent.class }, new Object[] { bglob.getEventLock() });

		if (!result.getLockOK()) {
			MsgView.error(result.getMessaggioErrore());
			return;
		}

		controlloreTabelle.importNomenclatureCombinate();

		result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.importNomenclatureCombinate", "unLock",
				new Class[] { LockEvent.class }, new Object[] { bglob.getEventLock() });

		if (!result.getLockOK()) {
			MsgView.error(result.getMessaggioErrore());
			return;
		}
	}

	public void visualizzaProvince() {
		controlloreTabelle.visualizzaProvince();
	}

	public void visualizzaSezDoganali() {
		controlloreTabelle.visualizzaSezDoganali();
	}

	public void visualizzaNomenclature() {
		// operazione lunga
		getGuiPrincipale().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The only view action wrapped in a wait cursor.
		controlloreTabelle.visualizzaNomenclature();
		getGuiPrincipale().setCursor(Cursor.getDefaultCursor());
	}

	public void visualizzaPaesiCEE() {
		controlloreTabelle.visualizzaPaesiCEE();
	}

	public void visualizzaPaesiExtraCEE() {
		controlloreTabelle.visualizzaPaesiExtraCEE();
	}

	public void visualizzaModalitaPagamento() {
		controlloreTabelle.visualizzaModalitaPagamento();
	}

	public void visualizzaModalitaErogazione() {
		controlloreTabelle.visualizzaModalitaErogazione();
	}

	public void visualizzaCodiciServizi() {
		controlloreTabelle.visualizzaCodiciServizi();
	}

	/*
	 * Importa Modalita' di Pagamento
	 */
	public void importModalitaPagamento() {
		String popupMessage = null;
		String msg = null;
		String msgOk = null;

		// Same lock, import and unLock sequence, keyed on the payment-mode operation code.
		BlgGestioneLock bglob = new BlgGestioneLock(this, CodiciOperazioniLock.AGGIORNA_MODALITA_PAGAMENTO);

		if (bglob.isLockInCorso())
			return;

		IntraWebLockResult result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.importModalitaPagamento",
				"lock", new Class[] { LockEvent.class }, new Object[] { bglob.getEventLock() });

		if (!result.getLockOK()) {
			MsgView.error(result.getMessaggioErrore());
			return;
		}

		controlloreTabelle.importModalitaPagamento();

		result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.importModalitaPagamento", "unLock",
				new Class[] { LockEvent.class }, new Object[] { bglob.getEventLock() });

		if (!result.getLockOK()) {
			MsgView.error(result.getMessaggioErrore());
			return;
		}
	}

	/*
	 * Importa Condizioni di Erogazione
	 */
	public void importModalitaErogazione() {
		String popupMessage = null;
		String msg = null;
		String msgOk = null;

		// Same sequence, keyed on the erogazione-mode operation code.
		BlgGestioneLock bglob = new BlgGestioneLock(this, CodiciOperazioniLock.AGGIORNA_MODALITA_EROGAZIONE);

		if (bglob.isLockInCorso())
			return;

		IntraWebLockResult result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.importModalitaErogazione",
				"lock", new Class[] { LockEvent.class }, new Object[] { bglob.getEventLock() });

		if (!result.getLockOK()) {
			MsgView.error(result.getMessaggioErrore());
			return;
		}

		controlloreTabelle.importModalitaErogazione();

		result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.importModalitaErogazione", "unLock",
				new Class[] { LockEvent.class }, new Object[] { bglob.getEventLock() });

		if (!result.getLockOK()) {
			MsgView.error(result.getMessaggioErrore());
			return;
		}
	}

	/*
	 * Importa Tabella Classificazioni CPA
	 */
	public void importCodiceCPA() {
		String popupMessage = null;
		String msg = null;
		String msgOk = null;

		// Same sequence, keyed on the CPA-code operation code.
		BlgGestioneLock bglob = new BlgGestioneLock(this, CodiciOperazioniLock.AGGIORNA_CODICE_CPA);

		if (bglob.isLockInCorso())
			return;

		IntraWebLockResult result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.importCodiceCPA", "lock",
				new Class[] { LockEvent.class }, new Object[] { bglob.getEventLock() });

		if (!result.getLockOK()) {
			MsgView.error(result.getMessaggioErrore());
			return;
		}

		controlloreTabelle.importCodiceCPA();

		result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.importCodiceCPA", "unLock",
				new Class[] { LockEvent.class }, new Object[] { bglob.getEventLock() });

		if (!result.getLockOK()) {
			MsgView.error(result.getMessaggioErrore());
			return;
		}
	}

	public void importDatiIDEP() {
		Migrazione migrazione = null;
		BlgGestioneLock bglob = null;
		// The finally block sends unLock on every exit path, including the early return when an
		// operation is already in progress and the path where the lock was refused.
		try {
			bglob = new BlgGestioneLock(this, CodiciOperazioniLock.IMPORT_IDEP);
			if (bglob.isLockInCorso())
				return;

			IntraWebLockResult result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.importDatiIDEP()",
					"lock", new Class[] { LockEvent.class }, new Object[] { bglob.getEventLock() });
			if (!result.getLockOK())
				MsgView.error(result.getMessaggioErrore());
			else {
				// Migration runs only after the server granted the lock. Its failures are logged
				// and shown as a generic error.
				migrazione = new Migrazione(this);
				migrazione.avviaMigrazione();
			}

		} catch (java.lang.Throwable t) {
			new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("Migrazione.avviaMigrazione()", t);
			MsgView.error("Errore");
		} finally {
			IntraWebLockResult result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.importDatiIDEP()",
					"unLock", new Class[] { LockEvent.class }, new Object[] { bglob.getEventLock() });
			if (!result.getLockOK())
				MsgView.error(result.getMessaggioErrore());
		}
	}

	public void aggiornaSoftware() {
		String popupMessage = null;
		String msg = null;
		String msgOk = null;
		// The software update is guarded by its own operation lock, taken before the file chooser
		// opens.
		BlgGestioneLock bglob = new BlgGestioneLock(this, CodiciOperazioniLock.AGGIORNA_SOFTWARE);
		if (bglob.isLockInCorso())
			return;

		IntraWebLockResult result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.aggiornaSoftware()", "lock",
				new Class[] { LockEvent.class }, new Object[] { bglob.getEventLock() });
		if (!result.getLockOK()) {
			MsgView.error(result.getMessaggioErrore());
			return;
		}
		// The chooser opens at the folder last used for updates, and the new folder is stored
		// before unpacking.
		FileChooserHelp fileChooser = new FileChooserHelp(this, "AggiornaSoftware.index", configAvvio.getPath("aggiornaSoftware"));
		fileChooser.setDialogTitle("Aggiornamento Software");
		int returnVal = fileChooser.showOpenDialog(getGuiPrincipale());

		if (returnVal == JFileChooser.APPROVE_OPTION) {

			getGuiPrincipale().update(getGuiPrincipale().getGraphics());

			getGuiPrincipale().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			File file = fileChooser.getSelectedFile();
			// null se viene premuto il cancella
			if (file != null) {
				/** salva l'ultimo path dell'aggiornamento */
				configAvvio.setPath("aggiornaSoftware", file.getParent());
				FileUtility.eliminaDirectory(".");
				// The chosen archive is unpacked into ./update/, where the launch below looks for
				// intrawebupdate.jar.
				boolean ok = ZipUtility.decompress(file.getPath(), "." + File.separator + "update" + File.separator);

				getGuiPrincipale().update(getGuiPrincipale().getGraphics());

				getGuiPrincipale().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				if (ok) {
					try {
						if (JOptionPane.showOptionDialog(getGuiPrincipale(), "Si desidera procedere con l'aggiornamento del software ?",
								"Chiusura applicazione", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, new String[] { "Ok", "Annulla" }, null) == 0) {
							// Option 0 is 'Ok'. After the updater is launched, esci(1) closes
							// without asking and ends in System.exit(0).
							String OS = System.getProperty("os.name"); // nome OS
							// file jar aggiornato
							String updateFileName = "." + File.separator + "update" + File.separator + "intrawebupdate.jar";

							if (OS.startsWith("Win")) {
								{
									// The VM path is read from lax.nl.current.vm in
									// ./Intraweb.lax. It is wrapped in quotes when it contains a
									// space and is not already quoted.
									FileInputStream conffile = new FileInputStream("./Intraweb.lax");
									Properties p = new Properties();
									p.load(conffile);
									if(conffile!=null){
										conffile.close();
									}
									String vm = p.getProperty("lax.nl.current.vm");
									// se il percorso della vm contiene spazi lo
									// racchiude tra virgolette
									if (vm != null && vm.indexOf(" ") >= 0 && !vm.startsWith("\""))
										vm = "\"" + vm + "\"";

									// Windows 95 and 98 start the update through 'start'; other
									// Windows versions run the VM directly. Both use a 512 MB heap
									// and the update jar.
									if (OS.equalsIgnoreCase("Windows 98") || OS.equalsIgnoreCase("Windows 95"))
										Runtime.getRuntime().exec("start " + vm + " -Xmx512M" + " -jar " + updateFileName);
									else
										Runtime.getRuntime().exec(vm + " -Xmx512M" + " -jar " + updateFileName);
								}
							} else if (OS.startsWith("Mac")) {
								// On Mac the update jar is opened through /bin/sh with open.
								String cmd = "open \"" + updateFileName + "\"";
								String[] cmds = { "/bin/sh", "-c", cmd };
								Runtime.getRuntime().exec(cmds);
							}
							// chiusura forzata dell'applicazione
							esci(1);
						}
					} catch (java.lang.Exception e) {
						e.printStackTrace();
					} finally {
						result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.aggiornaSoftware()", "unLock",
								new Class[] { LockEvent.class }, new Object[] { bglob.getEventLock() });
						if (!result.getLockOK()) {
							MsgView.error(result.getMessaggioErrore());
							return;
						}
					}
				} else
					MsgView.error("Errore di decompressione");
			}
		}

		result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.aggiornaSoftware()", "unLock", new Class[] { LockEvent.class },
				new Object[] { bglob.getEventLock() });
		if (!result.getLockOK()) {
			MsgView.error(result.getMessaggioErrore());
			return;
		}
	}

	public static void main(String[] argv) {
		// Entry point: all start-up work, including the window, happens in the constructor.
		new ControllorePrincipale();
	}

	/**
	 * Carica l obbligato attivo: l'ultimo selezionato tra gli obbligati
	 * attivi.
	 */
	public AnagraficaObbligato caricaAnagraficaObbligatoAttivo() {
		// Passes 1 as the Integer argument, as the backup actions do. configAvvio then picks the
		// obbligato last selected, and the constructor also handles a null result.
		Vector anagraficaObbligati = (Vector) DomainFacadeProxy.executeMethod("ControllorePrincipale.caricaAnagraficaObbligatoAttivo()",
				"getListaAnagraficaObbligati", new Class[] { Integer.class }, new Object[] { new Integer(1) });
		return configAvvio.getAnagraficaUltimoObbligatoSelezionato(anagraficaObbligati);
	}

	public void richiestaApriTassiDiCambio() {
		pulisci();
		LockEvent eventLock = null;
		IntraWebLockResult result = null;
		BlgGestioneLock bgl = null;

		// Uses eseguiControlliPreLock instead of isLockInCorso, and a false result skips the whole
		// action silently. The controller passed in is read back from controllorePresentazione and
		// cast.
		bgl = new BlgGestioneLock((ControllorePrincipale) controllorePresentazione.getControllorePrincipale(), CodiciOperazioniLock.AGGIORNA_TASSI_CAMBIO);
		if (bgl.eseguiControlliPreLock()) {
			eventLock = bgl.getEventLock();
			result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.richiestaApriTassiDiCambio()", "lock",
					new Class[] { LockEvent.class }, new Object[] { eventLock });

			if (!result.getLockOK()) {
				MsgView.error(result.getMessaggioErrore());
				return;
			}
			Vector listaTassi = (Vector) DomainFacadeProxy.executeMethod("ControllorePrincipale.richiestaApriTassiDiCambio()", "getListaTassi",
					null, null);
			// The exchange-rate pane opens between lock and unLock, and the lock is released once
			// its constructor returns.
			new PaneCambio(this, listaTassi);

			result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.richiestaApriTassiDiCambio()", "unLock",
					new Class[] { LockEvent.class }, new Object[] { eventLock });

			if (!result.getLockOK()) {
				MsgView.error(result.getMessaggioErrore());
				return;
			}
		}
	}

	public void importTassiDiCambio() {
		TassoImporter tImporter = new TassoImporter(this, "ImportTasso.index", configAvvio);

		Vector tassi = tImporter.read();

		// A null or empty read, as from a cancelled import, ends without a message.
		if (tassi == null || tassi.size() == 0)
			return;

		DomainFacadeProxy.executeMethod("ControllorePrincipale.importTassiDiCambio()", "importTassi", new Class[] { Vector.class },
				new Object[] { tassi });

		MsgView.info("Import eseguito.");
		// Reopening the pane reloads and shows the imported rates under a fresh lock.
		richiestaApriTassiDiCambio();
	}

	public void exportTassiDiCambio() {
		Vector tassi = getListaTassi();

		// Export reads the list from the server. An empty list is refused with a message before
		// the exporter is created.
		if (tassi == null || tassi.size() == 0) {
			MsgView.info("Impossibile effettuare l'export. Non esistono occorrenze da esportare.");
		} else
			new CambioExporter(this, "ExportTassi.index", configAvvio, "exportTassi", "Export Tassi di cambio").export(tassi);
	}

	public void stampaTassiDiCambio() {
		Vector tassi = (Vector) DomainFacadeProxy.executeMethod("ControllorePrincipale.stampaTassiDiCambio()", "getListaTassi", null, null);

		if (tassi == null || tassi.size() <= 0) {
			MsgView.info("Non ci sono tassi di cambio da stampare");
		} else {
			new StampeOperazioniServizio(tassi, 1).avviaStampa();
		}
	}

	public void stampaCodiciMerci() {
		Vector merci = (Vector) DomainFacadeProxy.executeMethod("ControllorePrincipale.stampaCodiciMerci()", "getListaMerce",
				new Class[] { AnagraficaObbligato.class }, new Object[] { getObbligatoAttivo() });

		if (merci == null || merci.size() <= 0) {
			MsgView.info("Non ci sono codici merci da stampare");
		} else {
			new StampeOperazioniServizio(merci, 3).avviaStampa();
		}
	}

	public Vector getListaTassi() {
		return (Vector) DomainFacadeProxy.executeMethod("ControllorePrincipale.getListaTassi()", "getListaTassi", null, null);
	}

	public boolean insertTasso(Cambio cambio) {
		return ((Boolean) DomainFacadeProxy.executeMethod("ControllorePrincipale.insertTasso()", "addTasso", new Class[] { Cambio.class },
				new Object[] { cambio })).booleanValue();
	}

	public boolean removeTasso(int id) {
		Integer intId = new Integer(id);
		return ((Boolean) DomainFacadeProxy.executeMethod("ControllorePrincipale.removeTasso()", "removeTasso", new Class[] { Integer.class },
				new Object[] { intId })).booleanValue();
	}

	public boolean modificaTasso(int id, String vecchioCodice, String codice, String denominazione, String valore) {
		Integer intId = new Integer(id);
		return ((Boolean) DomainFacadeProxy.executeMethod("ControllorePrincipale.modificaTasso()", "modificaTasso", new Class[] { Integer.class,
				String.class, String.class, String.class, String.class }, new Object[] { intId, vecchioCodice, codice, denominazione, valore }))
				.booleanValue();
	}

	public void richiestaApriValStat() {
		pulisci();
		LockEvent eventLock = null;
		IntraWebLockResult result = null;
		BlgGestioneLock bgl = null;

		// Same pre-lock check and lock, pane, unLock sequence as richiestaApriTassiDiCambio, here
		// for the statistical-value formulas.
		bgl = new BlgGestioneLock((ControllorePrincipale) controllorePresentazione.getControllorePrincipale(), CodiciOperazioniLock.AGGIORNA_FORMULE_VALSTAT);
		if (bgl.eseguiControlliPreLock()) {
			eventLock = bgl.getEventLock();
			result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.richiestaApriValStat()", "lock",
					new Class[] { LockEvent.class }, new Object[] { eventLock });

			if (!result.getLockOK()) {
				MsgView.error(result.getMessaggioErrore());
				return;
			}

			Vector listaValStat = (Vector) DomainFacadeProxy.executeMethod("ControllorePrincipale.richiestaApriValStat()", "getListaValStat", null,
					null);
			new PaneValStat(this, listaValStat);

			result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.richiestaApriValStat()", "unLock",
					new Class[] { LockEvent.class }, new Object[] { eventLock });

			if (!result.getLockOK()) {
				MsgView.error(result.getMessaggioErrore());
				return;
			}
		}
	}

	public void importValStat() {
		ValStatImporter vsImporter = new ValStatImporter(this, "ImportValStat.index", configAvvio);

		Vector valStatDaImportare = vsImporter.read();

		if (valStatDaImportare == null || valStatDaImportare.size() == 0)
			return;

		DomainFacadeProxy.executeMethod("ControllorePrincipale.importValStat()", "importValStat", new Class[] { Vector.class },
				new Object[] { valStatDaImportare });

		MsgView.info("Import eseguito.");
		richiestaApriValStat(); /*
								 * la richiestaApriValStat() ricarica e
								 * visualizza la lista aggiornata
								 */
	}

	public void exportValStat() {
		Vector valstat = getListaValStat();

		if (valstat == null || valstat.size() == 0) {
			MsgView.info("Impossibile effettuare l'export. Non esistono occorrenze da esportare.");
		} else
			new ValStatExporter(this, "ExportValStat.index", configAvvio, "exportValStat", "Export Valori Statistici").export(valstat);
	}

	public void stampaValStat() {
		Vector valstat = getListaValStat();

		if (valstat == null || valstat.size() <= 0) {
			MsgView.info("Non ci sono valori statistici da stampare");
		} else {
			new StampeOperazioniServizio(valstat, 2).avviaStampa();
		}
	}

	public Vector getListaValStat() {
		return (Vector) DomainFacadeProxy.executeMethod("ControllorePrincipale.getListaValStat()", "getListaValStat", null, null);
	}

	public boolean insertValStat(ValStat valStat) {
		return ((Boolean) DomainFacadeProxy.executeMethod("ControllorePrincipale.insertValStat()", "addValStat", new Class[] { ValStat.class },
				new Object[] { valStat })).booleanValue();
	}

	public boolean removeValStat(ValStat valStat) {

		return ((Boolean) DomainFacadeProxy.executeMethod("ControllorePrincipale.removeValStat()", "removeValStat",
				new Class[] { ValStat.class }, new Object[] { valStat })).booleanValue();
	}

	public boolean modificaValStat(int id, String vecchioCodice, String codice, String denominazione, String formula) {

		Integer intId = new Integer(id);

		return ((Boolean) DomainFacadeProxy.executeMethod("ControllorePrincipale.modificaValStat()", "modificaValStat", new Class[] { Integer.class,
				String.class, String.class, String.class, String.class }, new Object[] { intId, vecchioCodice, codice, denominazione, formula }))
				.booleanValue();
	}

	/**
	 * Richiesta di storicizzazione: con l'obbligato attivo chiede al server
	 * gli anni da storicizzare e apre la finestra di selezione.
	 */
	public void richiestaStoricizzazione() {
		System.out.println("ControllorePrincipale::richiestaStoricizzazione");
		String popupMessage = null;
		String msg = null;
		String msgOk = null;
		BlgGestioneLock blg = null;
		try {
			// Archiving lock. The finally releases it on every path, and pulisci runs only after
			// the lock was granted.
			blg = new BlgGestioneLock(this, CodiciOperazioniLock.STORICIZZA_ELENCHI);
			if (blg.isLockInCorso())
				return;

			IntraWebLockResult result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.richiestaStoricizzazione()",
					"lock", new Class[] { LockEvent.class }, new Object[] { blg.getEventLock() });
			if (!result.getLockOK()) {
				MsgView.error(result.getMessaggioErrore());
				return;
			}

			pulisci();
			// Without an active obbligato only a message is shown, while the lock is still held.
			if (getObbligatoAttivo() == null) {
				MsgView.info("La storicizzazzione richiede un obbligato attivo.");
			} else {
				Vector listaAnni = (Vector) DomainFacadeProxy.executeMethod("ControllorePrincipale.richiestaStoricizzazione()",
						"getListaAnniDaStoricizzare", new Class[] { AnagraficaObbligato.class }, new Object[] { getObbligatoAttivo() });
				// The server returns the years that can be archived for the active obbligato, and
				// the pane handles the choice.
				new PaneAnniStoricizzazione(listaAnni, this, configAvvio);
			}

		} catch (java.lang.Throwable t) {
			new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("ControllorePrincipale.richiestaStoricizzazione()", t);
			MsgView.error("Errore");
		} finally {
			IntraWebLockResult result = (IntraWebLockResult)DomainFacadeProxy.executeMethod("ControllorePrincipale.richiestaStoricizzazione()",
					"unLock", new Class[] { LockEvent.class }, new Object[] { blg.getEventLock() });
			if (!result.getLockOK()) {
				MsgView.error(result.getMessaggioErrore());
				return;
			}
		}
	}

	public void richiestaRipristino() {
		System.out.println("ControllorePrincipale::richistaRipristino");
		String popupMessage = null;
		String msg = null;
		String msgOk = null;
		BlgGestioneLock blg = null;
		try {
			// Restore follows the archiving pattern with its own operation code. BDStoricizza
			// performs the restore for the active obbligato.
			blg = new BlgGestioneLock(this, CodiciOperazioniLock.RIPRISTINA_ELENCHI);
			if (blg.isLockInCorso())
				return;

			IntraWebLockResult result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.richiestaRipristino()", "lock",
					new Class[] { LockEvent.class }, new Object[] { blg.getEventLock() });
			if (!result.getLockOK()) {
				MsgView.error(result.getMessaggioErrore());
				return;
			}

			pulisci();
			if (getObbligatoAttivo() == null) {
				MsgView.info("Il ripristino richiede un obbligato attivo.");
			} else
				new BDStoricizza(this, getObbligatoAttivo(), configAvvio).ripristina();
		} catch (java.lang.Throwable t) {
			new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("ControllorePrincipale.richiestaRipristino()", t);
			MsgView.error("Errore");
		} finally {
			IntraWebLockResult result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePrincipale.richiestaRipristino()",
					"unLock", new Class[] { LockEvent.class }, new Object[] { blg.getEventLock() });
			if (!result.getLockOK()) {
				MsgView.error(result.getMessaggioErrore());
				return;
			}
		}
	}

	public void richiestaBackUpTotale() {
		pulisci();

		// Every obbligato fetched with argument 1 is handed to BDBackUp for the full backup.
		Vector listaObbligati = (Vector) DomainFacadeProxy.executeMethod("ControllorePrincipale.richiestaBackUpTotale()",
				"getListaAnagraficaObbligati", new Class[] { Integer.class }, new Object[] { new Integer(1) });

		new BDBackUp(this, configAvvio).backUpTotale(listaObbligati);
	}

	public void richiestaRestoreTotale() {
		System.out.println("ControllorePrincipale::richiestaRestoreTotale");
		pulisci();

		Vector listaObbligati = (Vector) DomainFacadeProxy.executeMethod("ControllorePrincipale.richiestaRestoreTotale()",
				"getListaAnagraficaObbligati", new Class[] { Integer.class }, new Object[] { new Integer(1) });

		new BDBackUp(this, configAvvio).restoreTotale();
	}

	public void richiestaBackUpSoggObbl() {

		pulisci();

		Vector listaObbligati = (Vector) DomainFacadeProxy.executeMethod("ControllorePrincipale.richiestaBackUpSoggObbl()",
				"getListaAnagraficaObbligati", new Class[] { Integer.class }, new Object[] { new Integer(1) });
		// Partial backup lets the user pick obbligati from the same server list.
		new PaneListaObbligati(listaObbligati.elements(), controlloreAnagrafica, this, configAvvio);

	}

	public void richiestaRestoreSoggObbl() {

		pulisci();

		new BDBackUp(this, configAvvio).restoreParziale();
	}

	public void richiestaImportaIntraDb() {
		pulisci();

		new ImportaIntraDb(this, getGuiPrincipale()).showSelectionPaneClient();
	}

	/**
	 * Login utente
	 */
	public boolean eseguiLoginUtente() {
		// The login pane is built with this controller. Its result is read right after the
		// constructor returns, and the reference is then dropped.
		PaneLoginUtente paneLogin = new PaneLoginUtente(this);
		boolean loginOK = paneLogin.isLoginOK();
		paneLogin = null;
		return loginOK;
	}

	public void apriMenuAiuto() {

	}	

	/*
	 * getter
	 */
	public ControlloreAnagrafica getControlloreAnagrafica() {
		return controlloreAnagrafica;
	}

	// restituisce la configurazione di avvio
	public ConfigAvvio getConfigAvvio() {

		return this.configAvvio;
	}

	// restituisce la cartella sulla prima unita' logica
	public String getFirstUnitLogic() {
		String retVal = "";
		String OS = System.getProperty("os.name"); // nome OS
		// Windows, in any letter case, maps to 'c:' plus the separator, and an OS name equal to
		// 'Mac OS' maps to a fixed volume path. Any other name, such as 'Mac OS X', gives an empty
		// string, which makes esci skip the temp cleanup.
		if (OS.toLowerCase().startsWith("windows")) {
			retVal = "c:" + System.getProperty("file.separator");
		} else if (OS.equalsIgnoreCase("Mac OS")) {
			retVal = "/Macintosh%20HD/";

		}
		return retVal;
	}

	public void importaScambiCee() {

		long debutTraitement = 0, finTraitement = 0;
		// Same chooser flow as verifica(), with its own remembered folder key importScambiCee. The
		// import itself runs on SwingWorkerImportaScambi.
		FileChooserHelp fileChooser = new FileChooserHelp(this, "ImportaScambi.index", configAvvio.getPath("importScambiCee"));
		fileChooser.setDialogTitle("Import file scambi.cee");
		fileChooser.setFileFilter(new FiltroNome("scambi.cee", true));
		fileChooser.setAcceptAllFileFilterUsed(false);
		int returnVal = fileChooser.showOpenDialog(getGuiPrincipale());
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fileChooser.getSelectedFile();
			if (file != null) {
				/** salva l'ultimo path dello scambi */
				configAvvio.setPath("importScambiCee", file.getParent());
				try {
					if (MetodiUtili.isFileVuoto(file)) {
						MsgView.info("Il file Scambi CEE risulta vuoto!\nImpossibile procedere con l'import.");
						return;
					}
				} catch (java.lang.Throwable t) {
					MsgView.info("Errore nella lettura del file Scambi CEE!\nImpossibile procedere con l'import");
				}

				/** partenza del thread di import */
				new SwingWorkerImportaScambi(this, file).start();
			}
		}
		System.out.println("fine");
	}

	public void importaScambiCeeDaPiuDischetti() {
		try {
			new MultipleFileReader().importaScambi(this);
		} catch (java.lang.Throwable t) {
			MsgView.info("Errore nella lettura del file Scambi CEE!\nImpossibile procedere con la verifica");
		}

	}

	/**
	 * Carica le descrizioni delle operazioni e l'elenco delle operazioni non
	 * consentite in presenza di un lock
	 */
	private static void caricaInfoOperzioniLock() {

		// The table is assigned before it is filled because parse reads its descriptions. For the
		// same reason, the descriptions must be loaded before the second file is parsed.
		operazioniNonConsentite = new OperazioniNonConsentite();
		FileUtility fileReader = null;

		try {

			// Descriptions are keyed by operation id as a String; parse uses them for both the
			// requested and the conflicting operation.
			Hashtable descrizioniOperazioni = new FileProperty().leggiFile(Costanti.PATH_ASSOLUTO_FILE_DESCR_OP_LOCK);
			operazioniNonConsentite.setDescrizioniOperazioni(descrizioniOperazioni);

			fileReader = new FileUtility();
			// Each line of the second file becomes one or more BeanOperazioneNonConsentita through
			// parse.
			Vector v = fileReader.leggiFile(Costanti.PATH_ASSOLUTO_FILE_OP_NON_CONS_LOCK);
			Vector elencoOperazioniNonConsentite = parse((v));

			operazioniNonConsentite.setElencoOperazioniNonConsentite(elencoOperazioniNonConsentite);
		} catch (java.lang.Throwable t) {
			// The lock rules are needed to run: any read or parse failure is shown, logged and
			// ends the application.
			MsgView.error(Messaggi.MESSAGGIO_ERRORE_LETTURA_FILE_LOCK);
			new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("ControllorePrincipale.caricaInfoOperzioniLock()", t);
			System.exit(0);
		}
	}

	public static OperazioniNonConsentite getOperazioniNonConsentite() {
		// Loads on first use, for both static and instance callers.
		if (operazioniNonConsentite == null)
			caricaInfoOperzioniLock();

		return operazioniNonConsentite;
	}

	private void setOperazioniNonConsentite(OperazioniNonConsentite operNonCons) {
		ControllorePrincipale.operazioniNonConsentite = operNonCons;
	}

	/**
	 * Righe nel formato id*idContrasto&applicatoSu[&5]|...
	 */
	private static Vector parse(Vector v) throws java.lang.Throwable {
		// Each line 'id*list' yields one bean per '|'-separated entry of list. An entry is
		// 'idContrasto&applicatoSu' with an optional '&5'. Example: '12*3&1|4&4&5' gives two beans
		// with requested id 12: one against 3, applied on the obbligato, and one against 4,
		// applied on the elenco with creazioneElenco true.
		Vector elencoOperazioniNonConsentite = new Vector();
		try {
			BeanOperazioneNonConsentita vo = null;
			StringTokenizer st = null;
			int size = v.size();
			for (int i = 0; i < size; i++) {
				// A line without '*' or without a part after it makes nextToken throw, and the
				// error is rethrown to caricaInfoOperzioniLock.
				st = new StringTokenizer((String) v.get(i), "*");
				String key = st.nextToken();
				Hashtable descrizioniOperazioni = operazioniNonConsentite.getDescrizioniOperazioni();
				String operazioniSubCorrelate = st.nextToken();
				StringTokenizer st1 = new StringTokenizer(operazioniSubCorrelate, "|");
				while (st1.hasMoreTokens()) {
					vo = new BeanOperazioneNonConsentita();
					vo.setIdOperazioneRichiesta(Integer.parseInt(key));
					// Descriptions are looked up by the id text; a missing key stores null.
					vo.setDescrizioneOperazioneRichiesta((String) descrizioniOperazioni.get(key));
					String operazioneCorrelata = st1.nextToken();

					StringTokenizer st2 = new StringTokenizer(operazioneCorrelata, "&");
					vo.setIdOperazioneInConstrasto(Integer.parseInt(st2.nextToken()));
					vo.setDescrizioneOperazioneInContrasto((String) descrizioniOperazioni.get(String.valueOf(vo.getIdOperazioneInConstrasto())));

					String applicatoSuString = st2.nextToken();

					vo.setCreazioneElenco(false);
					String operazioneRichiestaTemp = null;
					if (st2.hasMoreTokens()) {
						operazioneRichiestaTemp = st2.nextToken().trim();
						// Only a third token equal to '5' sets creazioneElenco; any other third
						// token is ignored.
						if (operazioneRichiestaTemp.equals("5"))
							vo.setCreazioneElenco(true);
					}

					// All four target flags are reset, then at most one is set: 1 for obbligato, 2
					// for delegato, 3 for obbligato del delegato, 4 for elenco. Any other code
					// leaves all four false.
					vo.setApplicatoSuObbligato(false);
					vo.setApplicatoSuDelegato(false);
					vo.setApplicatoSuObbligatoDelDelegato(false);
					vo.setApplicatoSuElenco(false);

					if (applicatoSuString.trim().equals("1"))
						vo.setApplicatoSuObbligato(true);
					else if (applicatoSuString.trim().equals("2"))
						vo.setApplicatoSuDelegato(true);
					else if (applicatoSuString.trim().equals("3"))
						vo.setApplicatoSuObbligatoDelDelegato(true);
					else
						if (applicatoSuString.trim().equals("4"))
						vo.setApplicatoSuElenco(true);

					elencoOperazioniNonConsentite.add(vo);
				}
			}
		} catch (java.lang.Throwable t) {
			throw t;
		}
		return elencoOperazioniNonConsentite;
	}

	/**
	 * Apre la finestra di cancellazione dei lock
	 */
	public void sbloccaLock() {
		new PaneCancellaLock(this).setVisible(true);
	}

	/**
	 * Apre la finestra di cancellazione dei log degli utenti presenti
	 */
	public void sbloccaUtente() {
		// Opens the log-clearing pane only when the server reports users in work.
		if (isLogAttivi())
			new PaneCancellaLogUtenti(this).setVisible(true);
		else
			MsgView.info("In questo momento non risultano utenti presenti");
	}

	private boolean isLogAttivi() {
		boolean attivi = true;
		// A null or empty list from getUsersInWork counts as no active users.
		Vector log = (Vector) DomainFacadeProxy.executeMethod("PaneLoginUtente.isLogAttivi()", "getUsersInWork", null, null);
		if (log == null || log.size() == 0)
			attivi = false;

		return attivi;
	}

	public boolean isElencoBloccato(int call) {
		boolean isImpostato = false;
		IntraWebLockResult result = null;
		String chiave = null;
		String pIvaPresentatore = null;
		String tipoUtenza = null;
		BlgGestioneLock bgl = null;
		// Reads the open presentation from controllorePresentazione, cast to ProxyPresentazione,
		// so a presentation must be open. call is the operation code handed to BlgGestioneLock.
		AbstractPresentazione presentazione = ((ProxyPresentazione) controllorePresentazione.getPresentazione());
		String progressivo = presentazione.getNumRiferimento();

		// The presenter is the delegate when the frontespizio has a non-blank delegate P.IVA,
		// otherwise the obbligato.
		if (presentazione.getFrontespizio().getPIvaDelegato() != null && !presentazione.getFrontespizio().getPIvaDelegato().trim().equals("")) {
			pIvaPresentatore = presentazione.getFrontespizio().getPIvaDelegato().trim();
			tipoUtenza = "delegato";
		} else {
			pIvaPresentatore = presentazione.getFrontespizio().getPIva().trim();
			tipoUtenza = "obbligato";
		}

		// Key format: presenter P.IVA, then 'delegato' or 'obbligato', then the reference number.
		// Example: delegate P with elenco 7 gives 'Pdelegato7', and the same string is kept in
		// chiaveLockPresentazione.
		chiave = pIvaPresentatore + tipoUtenza + progressivo;
		bgl = new BlgGestioneLock((ControllorePrincipale) controllorePresentazione.getControllorePrincipale(), call, null, null, chiave);
		// A failed pre-lock check and a refused lock both return true, telling the caller to stop.
		// Only a granted lock stores the key and event for unlockElenco.
		if (bgl.eseguiControlliPreLock()) {
			result = (IntraWebLockResult) DomainFacadeProxy.executeMethod("PanePresentazione.lockImpostato", "lock",
					new Class[] { LockEvent.class }, new Object[] { bgl.getEventLock() });

			if (!result.getLockOK()) {
				isImpostato = true;
				MsgView.error(result.getMessaggioErrore());
			} else {
				setChiaveLockPresentazione(chiave);
				setEventLock(bgl.getEventLock());
			}
		} else {
			isImpostato = true;
		}
		return isImpostato;
	}

	/**
	 * Controlla che essista la presentazione
	 * 
	 * @return true: esiste, false: non esiste.
	 */
	public boolean isElencoPresente() {

		boolean ok = true;
		Integer numeroRif = null;
		String pIvaPresentatore = null;

		AbstractPresentazione presentazione = ((ProxyPresentazione) controllorePresentazione.getPresentazione());
		// The reference number must parse as an integer, otherwise new Integer throws.
		numeroRif = new Integer(presentazione.getNumRiferimento());
		String tipoUtenza = null;
		Boolean esiste = null;
		String nominativo = null;
		// The existence check calls a different server method for a delegate presenter and for an
		// obbligato presenter; each takes the P.IVA and the reference number.
		if (presentazione.getFrontespizio().getPIvaDelegato() != null && !presentazione.getFrontespizio().getPIvaDelegato().trim().equals("")) {
			pIvaPresentatore = presentazione.getFrontespizio().getPIvaDelegato().trim();
			tipoUtenza = "delegato";
			esiste = (Boolean) DomainFacadeProxy.executeMethod("ControllorePrincipale.isElencoPresente", "esistePresentazionePerDelegatoNumRif",
					new Class[] { String.class, Integer.class }, new Object[] { pIvaPresentatore, numeroRif });
		} else {
			pIvaPresentatore = presentazione.getFrontespizio().getPIva().trim();
			tipoUtenza = "obbligato";
			esiste = (Boolean) DomainFacadeProxy.executeMethod("ControllorePrincipale.isElencoPresente", "esistePresentazionePerObbligatoNumRif",
					new Class[] { String.class, Integer.class }, new Object[] { pIvaPresentatore, numeroRif });
		}

		// A missing elenco is reported as probably deleted from another workstation, and the
		// method returns false.
		if (!esiste.booleanValue()) {
			MsgView.warning("ATTENZIONE: l'elenco n. " + presentazione.getNumRiferimento() + " del presentatore: " + "\n" + pIvaPresentatore
					+ " probabilmente e' stato cancellato da" + "\n" + "un'altra postazione.");
			ok = false;
		}

		return ok;
	}

	/**
	 * Richiede lo stato corrente di un elenco al server.
	 * 
	 * @return true, lo stato nella vista è stato aggiornato, false altrimenti.
	 */
	public boolean getStatoElenco() {

		boolean ok = true;
		String nominativo = null;
		String tipoUtenza = null;
		String pIvaPresentatore = null;
		Integer numeroRif = null;
		int stato = 0;

		AbstractPresentazione presentazione = ((ProxyPresentazione) controllorePresentazione.getPresentazione());
		numeroRif = new Integer(presentazione.getNumRiferimento());

		if (presentazione.getFrontespizio().getPIvaDelegato() != null && !presentazione.getFrontespizio().getPIvaDelegato().trim().equals("")) {
			pIvaPresentatore = presentazione.getFrontespizio().getPIvaDelegato().trim();
			tipoUtenza = "delegato";
			// The same server method receives the P.IVA in the second argument for a delegate and
			// in the first for an obbligato, with the other argument null.
			stato = ((Integer) DomainFacadeProxy.executeMethod("ControllorePrincipale.getStatoElenco()", "getStatoElenco", new Class[] { String.class,
					String.class, Integer.class }, new Object[] { null, pIvaPresentatore, numeroRif })).intValue();
		} else {
			pIvaPresentatore = presentazione.getFrontespizio().getPIva().trim();
			tipoUtenza = "obbligato";
			stato = ((Integer) DomainFacadeProxy.executeMethod("ControllorePrincipale.getStatoElenco()", "getStatoElenco", new Class[] { String.class,
					String.class, Integer.class }, new Object[] { pIvaPresentatore, null, numeroRif })).intValue();
		}

		// Returns false when the local state equals the server's. Any difference returns true,
		// with a warning only for approvato, inviato and corretto.
		if (presentazione.getFrontespizio().getStato() == stato)
			ok = false;
		else {
			ok = true;

			if (stato == Frontespizio.APPROVATO) {
				/**
				 * Elenco approvato da un'altra postazione
				 */
				MsgView.warning("ATTENZIONE: l'elenco n. " + presentazione.getNumRiferimento() + " del presentatore: " + "\n" + pIvaPresentatore
						+ " e' stato APPROVATO da un'altra postazione." + "\n" + "La vista sara' aggiornata.");
			} else if (stato == Frontespizio.INVIATO) {
				/**
				 * Elenco inviato da un'altra postazione
				 */
				MsgView.warning("ATTENZIONE: l'elenco n. " + presentazione.getNumRiferimento() + " del presentatore: " + "\n" + pIvaPresentatore
						+ " e' stato INVIATO da un'altra postazione." + "\n" + "La vista sara' aggiornata.");
			} else if (stato == Frontespizio.CORRETTO) {
				/**
				 * Elenco sbloccato da un'altra postazione
				 */
				MsgView.warning("ATTENZIONE: l'elenco n. " + presentazione.getNumRiferimento() + " del presentatore: " + pIvaPresentatore + "\n" +
						"e' stato SBLOCCATO dallo stato di APPROVATO da un'altra postazione." + "\n" + "La vista sara' aggiornata.");
			}
		}

		return ok;
	}

	/**
	 * @return Returns the eventLock.
	 */
	public LockEvent getEventLock() {
		return eventLock;
	}

	/**
	 * @param eventLock
	 *            The eventLock to set.
	 */
	public void setEventLock(LockEvent eventLock) {
		this.eventLock = eventLock;
	}

	/**
	 * @return Returns the chiaveLockPresentazione.
	 */
	public String getChiaveLockPresentazione() {
		return chiaveLockPresentazione;
	}

	/**
	 * @param chiaveLockPresentazione
	 *            The chiaveLockPresentazione to set.
	 */
	public void setChiaveLockPresentazione(String chiaveLockPresentazione) {
		this.chiaveLockPresentazione = chiaveLockPresentazione;
	}

	public VectorDiRicerca getListaTestiAutoEsplicativi(int anno) {
		Integer annoIngresso = new Integer(anno);
		// Fetches the self-explanatory texts for the given year as a VectorDiRicerca;
		// caricamentoDatiDaDB stores the result in the static field.
		return (VectorDiRicerca) DomainFacadeProxy.executeMethod("ControllerPrincipale.getListaTestiAutoEsplicativi()",
				"getTestiAutoesplicativi", new Class[] { Integer.class }, new Object[] { annoIngresso });

	}

	public VectorDiRicerca getListaTestiUfficiali(int anno) {
		Integer annoIngresso = new Integer(anno);
		return (VectorDiRicerca) DomainFacadeProxy.executeMethod("ControllerPrincipale.getListaTestiUfficiali()", "getTestiUfficiali",
				new Class[] { Integer.class }, new Object[] { annoIngresso });
	}

	public static VectorDiRicerca getVectorTestiUfficiali(int anno) {

		/**
		 * Controlla che l anno sia gia stato filtrato se e cosi ritorna
		 * l'istanza precedentemente filtrata
		 */
		if (vectorTestiUfficialiFiltrato != null && vectorTestiUfficialiFiltrato.getAnnoValidita() == anno) {
			return vectorTestiUfficialiFiltrato;
		}

		// Keeps the texts whose validity range annoDa..annoA contains anno, bounds included.
		// Example: a text with annoDa 5 and annoA 9 is kept for anno 5, 7 or 9 and dropped for 4
		// or 10.
		VectorDiRicerca newVector = new VectorDiRicerca(anno);
		int size = vectorTestiUfficiali.size();
		for (int i = 0; i < size; i++) {
			TestoUfficiale testo = (TestoUfficiale) vectorTestiUfficiali.get(i);
			if (testo.getAnnoDa() <= anno && testo.getAnnoA() >= anno)
				newVector.add(testo);

		}
		vectorTestiUfficialiFiltrato = newVector;

		return vectorTestiUfficialiFiltrato;
	}

	public static VectorDiRicerca getVectorTestiAuto(int anno) {

		// Controlla che l anno sia gia stato filtrato
		// Se e cosi ritorna l'istanza precedentemente filtrata
		if (vectorTestiAutoFiltrato != null && vectorTestiAutoFiltrato.getAnnoValidita() == anno) {
			return vectorTestiAutoFiltrato;
		}

		// Same inclusive range filter over the self-explanatory texts; the result replaces the
		// one-slot cache.
		VectorDiRicerca newVector = new VectorDiRicerca(anno);
		int size = vectorTestiAuto.size();
		for (int i = 0; i < size; i++) {
			TestoAutoEsplicativo testo = (TestoAutoEsplicativo) vectorTestiAuto.get(i);
			if (testo.getAnnoDa() <= anno && testo.getAnnoA() >= anno)
				newVector.add(testo);

		}
		vectorTestiAutoFiltrato = newVector;

		return vectorTestiAutoFiltrato;
	}

	public static VectorCodiciServizi getVectorCodiciServiziUfficiali(int anno) {

		/**
		 * Controlla che l anno sia gia stato filtrato se e cosi ritorna
		 * l'istanza precedentemente filtrata
		 */
		if (vectorCodiciServiziUfficialiFiltrato != null && vectorCodiciServiziUfficialiFiltrato.getAnnoValidita() == anno) {
			return vectorCodiciServiziUfficialiFiltrato;
		}

		VectorCodiciServizi newVector = new VectorCodiciServizi(anno);
		int size = vectorCodiciServiziUfficiali.size();
		for (int i = 0; i < size; i++) {
			TestoServiziUfficiale testo = (TestoServiziUfficiale) vectorCodiciServiziUfficiali.get(i);
			// Besides the inclusive year range, from the cutoff year in the condition onward only
			// codes of exactly five characters are kept. Example: a four-character code valid for
			// the year is kept below the cutoff and dropped at or above it.
			if (testo.getAnnoDa() <= anno && testo.getAnnoA() >= anno && !(anno >= 2018 && testo.getCodice().length() != 5))
				newVector.add(testo);

		}
		vectorCodiciServiziUfficialiFiltrato = newVector;

		return vectorCodiciServiziUfficialiFiltrato;
	}

	public static VectorCodiciServizi getVectorCodiciServiziAuto(int anno) {

		/**
		 * Controlla che l anno sia gia stato filtrato se e cosi ritorna
		 * l'istanza precedentemente filtrata
		 */
		if (vectorCodiciServiziAutoFiltrato != null && vectorCodiciServiziAutoFiltrato.getAnnoValidita() == anno) {
			return vectorCodiciServiziAutoFiltrato;
		}

		VectorCodiciServizi newVector = new VectorCodiciServizi(anno);
		int size = vectorCodiciServiziAuto.size();
		for (int i = 0; i < size; i++) {
			TestoServiziAutoEsplicativo testo = (TestoServiziAutoEsplicativo) vectorCodiciServiziAuto.get(i);
			// Same range rule and five-character rule as for the official service codes.
			if (testo.getAnnoDa() <= anno && testo.getAnnoA() >= anno && !(anno >= 2018 && testo.getCodice().length() != 5))
				newVector.add(testo);

		}
		vectorCodiciServiziAutoFiltrato = newVector;

		return vectorCodiciServiziAutoFiltrato;
	}

	public VectorCodiciServizi getListaCodiciServiziAutoEsplicativi(int anno) {
		Integer annoIngresso = new Integer(anno);
		return (VectorCodiciServizi) DomainFacadeProxy.executeMethod(
				"ControllerPrincipale.getListaCodiciServiziAutoEsplicativi()", "getCodiciServiziAutoesplicativi", new Class[] { Integer.class },
				new Object[] { annoIngresso });
	}

	public VectorCodiciServizi getListaCodiciServiziUfficiali(int anno) {
		Integer annoIngresso = new Integer(anno);
		return (VectorCodiciServizi) DomainFacadeProxy.executeMethod(
				"ControllerPrincipale.getListaCodiciServiziUfficiali()", "getCodiciServiziUfficiali", new Class[] { Integer.class },
				new Object[] { annoIngresso });
	}

	public void viewProprietaSistema() {
		new PaneProprietaSistema(this, true).setVisible(true);
	}

	// aggiunge alla lista gli elenchi storicizzati dell'obbligato attivo
	// elencati nel file resources/propertiesSto.txt
	public Vector aggiornaLista(Vector pres) {
		// Reads resources/propertiesSto.txt under the working directory. Nothing is read without
		// an active obbligato or when the file is missing.
		String rootAppl = System.getProperty("user.dir") + System.getProperty("file.separator");
		String stringaFile = rootAppl + "resources" + System.getProperty("file.separator") + "propertiesSto.txt";
		File fileProperties = new File(stringaFile);
		String stringa = "";
		if (getObbligatoAttivo() != null)
			if (fileProperties.exists()) {
				try {
					FileReader fr = new FileReader(fileProperties);
					BufferedReader buff = new BufferedReader(fr);
					while ((stringa = buff.readLine()) != null) {
						// A line of at least 15 characters whose characters 4 to 14 equal the
						// active P.IVA adds a placeholder presentation, whose year is the line's
						// first four characters. Shorter lines are skipped, and a non-numeric year
						// throws and is caught below.
						if (stringa.length() >= 15)
							if (stringa.substring(4, 15).equals(getObbligatoAttivo().getPIva()))
								pres.add(ProxyPresentazione.create(new Frontespizio(getObbligatoAttivo(), "", 0, Integer.parseInt(stringa
										.substring(0, 4)), null, null, 0, new BigDecimal(0), 0, new BigDecimal(0), 0, new BigDecimal(0), 0,
										new BigDecimal(0), 0, null, null, 0, -1, 0)));
					}
					buff.close();
					fr.close();
				} catch (Exception ex) {
					// Any read or parse error is logged, and entries added before it stay in the
					// list.
					new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("ThreadStoricizza.ripristina()", ex);
				}
			}
		// Returns the same Vector it received, now with the archived entries appended.
		return pres;
	}

	public static boolean deleteDir(File dir) {
		// Deletes depth-first, so children go before their directory. The first child that fails
		// stops the walk and returns false, leaving the remaining entries in place.
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				System.out.print("Elimino: " + children[i] + "... ");
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
				System.out.println("OK");
			}
		}
		// The directory is now empty so delete it
		return dir.delete();
	}
}
