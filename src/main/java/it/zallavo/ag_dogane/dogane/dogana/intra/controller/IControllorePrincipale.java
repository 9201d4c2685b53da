package it.zallavo.ag_dogane.dogane.dogana.intra.controller;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Cambio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ValStat;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Interfaccia del controller principale per l'applicazione.
 * 
 * 
 */
public interface IControllorePrincipale extends IControlloreHelp
{
	

	
	/**
	 * Loads the data from the database.
	 */
	public void caricamentoDatiDaDB();
	
	public void importDatiIDEP();
	
	public void importDettagli();
	
	public void nuovoFormatoImport();
	
	public void modificaFormatoImport();
	
	/**
	 * Returns whether the header record for the given party was written to the file.
	 */
	public boolean creaRecordTesta(String[] partita, File file);
	
	/**
	 * Verifica di frontespizi selezionati.
	 */
	public void verifica();
	
	/**
	 * Verifica il file in input mostrando il numero dei blocchi
	 * in esso contenuti.
	 * 
	 * @param 	file			File sul quale eseguire la verifica.
	 * @param 	verificaZip		<code>true</code> se è stata eseguita
	 * 							la funzionalità di 'verifica da zip'.
	 */
	public void verifica(File file, boolean verificaZip);
	
	/**
	 * Entry Point per verifica floppies multipli.
	 */
	public void verificaDaFloppyMultipli();
	
	/**
	 * Entry Point per la firma digitale delle presentazioni.
	 */
	public void firmaDigitale();
	
	/**
	 * Invio alle dogane.
	 */
	public void inviaDogane();
	
	/**
	 * Invio all'agenzia delle entrate.
	 */
	public void inviaEntrate();

	/**
	 * Avvia la procedura di verifica interchange.
	 */
	public void verificaInterchange();
	
	/**
	 * Mostra l'oggetto AnagraficaObbligato mostrato sul Frontespizio.
	 * 
	 * @return	L'AnagraficaObbligato mostrato sul Frontespizio.
	 */
	public AnagraficaObbligato getObbligatoAttivo();

	/**
	 * @return 		la lista dei soggetti delegati contenuti nell'anagrafica dei soggetti delegati.
	 */
	public Enumeration getListaAnagraficaDelegati();
	
	/**
	 * Apre il frontespizio della presentazione passata come parametro.
	 * @param pres	presentazione da aprire.
	 */
	public void apriFrontespizio(AbstractPresentazione pres);
	
	/**
	 * Mostra frontespizio che sarà in modalità modifica.
	 */
	public void modificaFrontespizio();
	
	/**
	 * Aggiornamento frontespizio.
	 */
	public void updateFrontespizio(AbstractPresentazione pres);
	
	/**
	 * Starts the creation of a new list.
	 */
	public void nuovoElenco();
	
	/**
	 * Builds a presentation from the given cover page.
	 */
	public AbstractPresentazione creaPresentazione(Frontespizio fronte);
	
	/**
	 * Gestisce la richiesta con la quale l'operatore chiede di cancellare un elenco.
	 */
	public void cancellaPresentazione();
	
	/**
	 * Gestisce la richiesta di approvazione o sblocco di un elenco.
	 */
	public void approvaSblocca();
	
	/**
	 * Gestisce la richiesta di sblocco di un elenco inviato.
	 */
	public void sbloccaInviato();
	
	/**
	 * Effettua un repaint dell'albero.
	 */
	public void repaintAlbero();
	
	/**
	 * Refreshes the tree.
	 */
	public void updateAlbero();
	
	/**
	 * Restituisce la lista dell'anagrafica dei partner.
	 */
	public Vector getListaAnagraficaPartners();
	
	/**
	 * Enumeration view of the partners, beside the Vector from getListaAnagraficaPartners.
	 */
	public Enumeration getListaPartners(); 
	
	/**
	 * Checks that the partner with this identifier is in the registry.
	 */
	public void verificaPresenzaPartner(String idPartner);
	
	/**
	 * The import methods below load reference tables, and the visualizza methods show them; the
	 * same set is declared in IControlloreTabelle.
	 */
	public void importProvince();
	
	public void importPaesiCEE();
	
	public void importPaesiExtraCEE();
	
	public void importNomenclatureCombinate();
	
	public void importSezioniDoganali();
	
	public void visualizzaProvince();
	
	public void visualizzaPaesiCEE();
	
	public void visualizzaPaesiExtraCEE();
	
	public void visualizzaNomenclature();
	
	public void visualizzaSezDoganali();
	
	/**
	 * Apre gestione tabelle per tassi di cambio.
	 */
	public void richiestaApriTassiDiCambio();
	
	/**
	 * Importa tassi di cambio.
	 */
	public void importTassiDiCambio();
	
	/**
	 * Esporta tassi di cambio.
	 */
	public void exportTassiDiCambio();

	/**
	 * Stampa tassi di cambio.
	 */
	public void stampaTassiDiCambio();

	/**
	 * Recupera la lista dei tassi di cambio.
	 * 
	 * @return	Vector	Lista dei tassi di cambio.
	 */
	public Vector getListaTassi();

	/**
	 * Inserisce selezione su tassi di cambio.
	 * 
	 * @param 	tasso	Selezione da aggiungere ai tassi di cambio.
	 * @return	Ritorno <code>true</code> se la selezione e' stata inserita correttamente
	 * 			sui tassi, <code>false</code> altrimenti.
	 */
	public boolean insertTasso(Cambio tasso);

	/**
	 * Rimuove selezione dai tassi di cambio.
	 * 
	 * @param 	indice	Indice della selezione nei tassi di cambio.
	 * @return 	Ritorna <code>true</code> se la selezione correntemente presente
	 * 			sui tassi di cambio puo' essere rimossa, <code>false</code> altrimenti.
	 */
	public boolean removeTasso(int indice);

	/**
	 * Modifica selezione su tassi di cambio.
	 * 
	 * @param 	id				Identificativo del tasso di cambio da modificare.
	 * @param 	vecchioCodice	Codice del tasso prima della modifica.
	 * @param 	codice			Nuovo codice del tasso.
	 * @param 	denominazione	Nuova denominazione del tasso.
	 * @param 	valore			Nuovo valore del cambio.
	 * 
	 * @return	Ritorno <code>true</code> se l'aggiornamento della selezione sui tassi
	 * 			di cambio e' stato eseguito, <code>false</code> altrimenti.
	 */
	public boolean modificaTasso(int id,
								 String vecchioCodice, 
								 String codice, 
								 String denominazione, 
								 String valore);

	
	/**
	 * Apre gestione tabelle per ValStat.
	 */
	public void richiestaApriValStat();
	
	/**
	 * Importa ValoriStatistici.
	 */
	public void importValStat();
	
	/**
	 * Esporta ValoriStatistici.
	 */
	public void exportValStat();

	/**
	 * Stampa ValoriStatistici.
	 */
	public void stampaValStat();

	/**
	 * Stampa "CodiciMerci"
	 */
	public void stampaCodiciMerci();
	
	/**
	 * Recupera la lista dei ValoriStatistici
	 * 
	 * @return	Vector	Lista dei ValoriStatistici
	 */
	public Vector getListaValStat();

	/**
	 * Inserisce selezione su ValoriStatistici
	 * 
	 * @param 	vStat	Selezione da aggiungere ai ValoriStatistici
	 * @return	Ritorno <code>true</code> se la selezione e' stata inserita correttamente
	 * 			sui valori statistici
	 */
	public boolean insertValStat(ValStat vStat);

	/**
	 * Rimuove selezione dai valori statistici.
	 * 
	 * @param 	vStat	Selezione da rimuovere dai valori statistici.
	 * @return 	Ritorna <code>true</code> se la selezione correntemente presente
	 * 			nei valori statistici puo' essere rimossa, <code>false</code> altrimenti.
	 */
	public boolean removeValStat(ValStat vStat);
	
	/**
	 * modifica selezione su valStat
	 * @param id	identificativo del valore statistico
	 * @param vecchioCodice	codice prima della modifica
	 * @param codice	nuovo codice
	 * @param denominazione	nuova denominazione
	 * @param formula	nuova formula del valore statistico
	 * @return	Ritorna <code>true</code> se la selezione correntemente presente
	 * 			nei valori statistici puo' essere modificata, <code>false</code> altrimenti.
	 */
	public boolean modificaValStat(int id, String vecchioCodice, String codice, String denominazione, String formula);
	
	/**
	 * Richiesta di storicizzazione GC.
	 */
	public void richiestaStoricizzazione();
	
	/**
	 * Richiesta di rispristino storico GC.
	 */
	public void richiestaRipristino();
	
	/**
	 * Richiesta backup totale.
	 */
	public void richiestaBackUpTotale();

	/**
	 * Richiesta restore totale.
	 */
	public void richiestaRestoreTotale();
	
	/**
	 * Richiesta back-up SoggObbl
	 */
	public void richiestaBackUpSoggObbl();

	/**
	 * Richiesta restore SoggObbl.
	 */
	public void richiestaRestoreSoggObbl();
	
	/**
	 * Pulisce dati su memoria principale.
	 */
	public void pulisci();
	
	/**
	 * Visualizza menu di aiuto.
	 */
	public void apriMenuAiuto();
	
	/**
	 * Aggiornamento software.
	 */
	public void aggiornaSoftware();
	
	/**
	 * Stampa di buffer di testo o selezioni di un albero.
	 */
	public void print();
	
	/**
	 * Procedura di terminazione dell'applicazione.
	 */
	public void esci(int rispostaMsg);
	
	/**
	 * Mostra i riferimenti e le informazioni sul prodotto.
	 */
	public void informazioni();
	
	/**
	 * Importa scambi CEE.
	 */
	public void importaScambiCee();

	
	/**
	 * Import scambi CEE su più dischetti.
	 */
	public void importaScambiCeeDaPiuDischetti();

	
	/**
	 * Sblocco del lock per l'approvazione.
	 */
	public void sbloccaLock();
	
	/**
	 * Visualizza le proprietà del sistema.
	 */
	public void viewProprietaSistema();
	
	/**
	 * Sblocco di un utente.
	 */
	public void sbloccaUtente();
	
	/**
	 * Visualizza modalita' di pagamento.
	 */
	public void visualizzaModalitaPagamento();
	/**
	 * Visualizza modalita' di erogazione.
	 */
	public void visualizzaModalitaErogazione(); 
	/**
	 * Visualizza codici servizi.
	 */
	public void visualizzaCodiciServizi();

	/**
	 * Import modalita' pagamento
	 */
	public void importModalitaPagamento();

	/**
	 * Import modalita' di erogazione.
	 */
	public void importModalitaErogazione(); 
	
	/**
	 * Import codice CPA.
	 */
	public void importCodiceCPA();

	/**
	 * Generates the trade records.
	 */
	public void generaScambi();
	
	/**
	 * Starts the request to import an Intra database.
	 */
	public void richiestaImportaIntraDb();

}// class
