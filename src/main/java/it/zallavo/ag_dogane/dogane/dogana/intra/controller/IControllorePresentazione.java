package it.zallavo.ag_dogane.dogane.dogana.intra.controller;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglio;

import java.util.Vector;

/**
 * Interfaccia del controller per la creazione delle presentazioni.
 * 
 * 
 */
public interface IControllorePresentazione extends IControlloreHelp {
	
	
	/**
	 * Contiene una callback al frontespizio nella modalità di creazione di un
	 * nuovo elenco.
	 */
	public void frontespizioNuovo();
	
	
	/**
	 * Contiene una callback alla gestione del frontespizio in fase di presentazione.
	 * 
	 * @param	presentazione	Presentazione.
	 */
	public void frontespizio(AbstractPresentazione presentazione);
	
	
	/**
	 * Inserimento nuovo dettaglio relativo alla presentazione.
	 * 
	 * @param 	dettaglio		Dettaglio di tipo Arrivi/Spedizioni.
	 * @return	Ritorno <code>true</code> se l'inserimento è stato eseguito,
	 * 			<code>false</code> in caso di errore durante l'inserimento.
	 */
	public boolean insertDettaglio(IDettaglio dettaglio);
	
	
	/**
	 * Metodo che modifica un dettaglio.
	 * 
	 * @param dettaglio					Dettaglio modificato.
	 * @return	Ritorno <code>true</code> se la modifica è stata eseguita correttamente,
	 * 			<code>false</code> altrimenti.
	 */
	public boolean changeDettaglio(IDettaglio dettaglio);
	
	
	/**
	 * Creazione di un nuovo dettaglio.
	 * 
	 * @param sez		Sezione ( 11 12 21 22 ).
	 * @return	Ritorna il dettaglio di una sezione:
	 */
	public IDettaglio nuovoDettaglio(Sezione sez);
	
	
	/**
	 * Rimuove un dettaglio da una sezione.
	 * 
	 * @param	indice			Indice del dettaglio da rimuovere.
	 * @param	dettaglio		Dettaglio da rimuovere.
	 * @return	Ritorno <code>true</code> se durante la rimozione è stato
	 * 			eseguito correttamente il cascade in caso di presentazione
	 * 			con dettagli statistici.
	 */
	public boolean rimuoviDettaglio(int indice, IDettaglio dettaglio);
	
	
	/**
	 * Rimozione di tutti i dettagli nella presentazione selezionata
	 * <code>AbstractPresentazione</code>.
	 * 
	 * @return	Ritorna <code>true</code> se il frontespizio è stato aggiornato.
	 */
	public boolean rimuoviDettagli();
	
	
	/**
	 * Cancellazione dei dettagli di una sezione.
	 * 
	 * @param 	sezioni		Sezione interessata.
	 */
	public void cancella(Sezione sezioni);
	
	
	/**
	 * Stores the selected details, which cancella then removes.
	 */
	public void setDettagliDaCancellare(Vector selezione);
	
	/**
	 * Checks the statistical data of a detail and returns the outcome.
	 */
	public boolean controlliDatiStatistici(Dettaglio det);
	
	/**
	 * Importa i dettagli nella presentazione.
	 * @param cfg		informazioni di configurazione per l'importazione.
	 */
	public void importDettagli(ConfigAvvio cfg);
	
   	/**
   	 * Clears the data held for the presentation.
   	 */
   	public void pulisci();
    
    public void annullaPresentazione();
    	
	/**
	 * Checks that the partner with this identifier is in the registry.
	 */
	public void verificaPresenzaPartner(String idPartner);
	
	public Vector getListaAnagraficaPartners();
	
	
	/**
	 * Pastes the details stored by setDettaglioDaCopiare into the given section.
	 */
	public void incolla(Sezione sigla);
	
	
	/**
	 * Stampa a Video oppure su stampante del frontespizio e dei relati dettagli.
	 * 
	 * @param selezioneSigle	flags sigle
	 * @param pres			presentazione
	 */
	public void print(boolean[] selezioneSigle, AbstractPresentazione pres);
	
	/**
	 * Stampa a Video oppure su stampante del frontespizio e dei relati dettagli.
	 * 
	 * @param selezioneSigle	flags sigle
	 * @param pres			presentazione
	 */
	public void printIText(boolean[] selezioneSigle, AbstractPresentazione pres);
	
	/**
	 * Stores the details to be pasted later by incolla.
	 */
	public void setDettaglioDaCopiare(Vector copiedDettaglio);
	
	
	/**
	 * Attiva selezione Nomenclatura
	 * @param sigla
	 */
	public void attivaSelezioneNomenclatura(int sigla);
	
	/**
	 * Restituisce il riferimento al controllore principale.
	 * 
	 * @return	Ritorno il riferimento al controllore principale.
	 */
	public IControllorePrincipale getControllorePrincipale();
}
