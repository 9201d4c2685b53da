package it.zallavo.ag_dogane.dogane.dogana.intra.controller;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaDelegato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaMerce;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaPartner;

import java.util.Enumeration;

/**
 * Interfaccia del controller per l'Anagrafica.
 * 
 * 
 */
public interface IControlloreAnagrafica extends IControlloreHelp {
	
	
	/**
	 * Each richiesta method starts a user-driven flow, while the matching methods that take a bean
	 * perform the change and return whether it succeeded.
	 */
	public void richiestaNuovoObbligato();
	
	
	/**
	 * Returns true when the obligated party has been stored, false otherwise.
	 */
	public boolean nuovoObbligato (AnagraficaObbligato obbligato);
	
	public void richiestaApriObbligato();
	
	/**
	 * The identifier selects the obligated party to show.
	 */
	public void apriObbligato(String idSoggObbligato);

	/**
	 * Returns true when the change has been saved, false otherwise.
	 */
	public boolean updateObbligato(AnagraficaObbligato obbligato);
	
	public void apriModificaObbligato();

	
	public void richiestaCancellazioneObbligato();
	
	
	/**
	 * Returns true when the obligated party has been removed, false otherwise.
	 */
	public boolean cancellaObbligato(AnagraficaObbligato obbligato);
	
	
	/**
	 * Looks up the obligated party by identifier.
	 */
	public AnagraficaObbligato getObbligato(String idObbligato);
	
	/**
	 * The delegate is looked up through the obligated party's identifier, not its own.
	 */
	public AnagraficaDelegato getDelegato (String idObbligato);
	
	
	/**
	 * True when an obligated party with this identifier exists.
	 */
	public boolean obbligatoPresente(String idObbligato);
	
	public void aggiornaVista();

	/**
	 * restituisce la lista dei delegati presenti sul sistema
	 * @return 	l'enumerazione dei delegati
	 */
	public Enumeration getListaAnagraficaDelegati();
	

	/**
	 * Starts the flow to open the delegates.
	 */
	public void richiestaApriDelegato();
	
	public boolean updateDelegato(AnagraficaDelegato delegato);
	
	public boolean nuovoDelegato (AnagraficaDelegato delegato);
	
	
	public void richiestaNuovoDelegato();
	
	/**
	 * The parameter is the obligated party's identifier, as in getDelegato.
	 */
	public boolean delegatoPresente(String idObbligato);
	
	public void richiestaCancellazioneDelegato ();
	
	/**
	 * Returns true when the delegate has been removed, false otherwise.
	 */
	public boolean cancellaDelegato(AnagraficaDelegato delegato);

	/**
	 * Apertura richiesta gestione Partners.
	 */
	public void richiestaApriPartners();

	/**
	 * Inserimento partner su anagrafica.
	 * 
	 * @param	partner		Partner da inserire nell'anagrafica.
	 * @return	Ritorno <code>true</code> se l'anagrafica è stata aggiornata,
	 * 			<code>false</code> altrimenti.
	 */
	public boolean insertPartner(AnagraficaPartner partner, boolean mostraMessaggio);

	/**
	 * Modifica Partner.
	 * 
	 * @param 	pIvaVecchia	Vecchia partita IVA del partner.
	 * @param 	pIvaNuova	Nuova partita IVA del partner.
	 * @param 	denominazione	Nuova denominazione del partner.
	 * 
	 * @return	Ritorno <code>true</code> se l'anagrafica dei partners
	 * 			è stata correttamente aggiornata, <code>false</code>
	 * 			altrimenti.
	 */
	public boolean modificaPartner(String pIvaVecchia, String pIvaNuova, String denominazione);

	/**
	 * Rimozione partner.
	 * 
	 * @param	codPartner	Codice del partner.
	 * @return	Ritorno <code>true</code> se il partner è stato correttamente
	 * 			rimosso, <code>false</code> altrimenti.
	 */
	public boolean removePartner(String codPartner);

	/**
	 * Enumeration of the partners in the registry.
	 */
	public Enumeration getListaPartners();
	
	/**
	 * Importazione partners.
	 */
	public void importPartners();
	
	/**
	 * Esportazione Partners.
	 */
	public void exportPartners();
	
	/**
	 * Apertura richiesta gestione Merci.
	 */
	public void richiestaApriMerci();

	/**
	 * Inserimento Merce.
	 * 
	 * @param 	nuovaMerce	Merce da inserire nell'anagrafica.
	 * 
	 * @return	Ritorno <code>true</code> se la merce è stata correttamente
	 * 			aggiunta all'anagrafica, <code>false</code> altrimenti.
	 */
	public boolean insertMerce(AnagraficaMerce nuovaMerce, boolean mostraMessaggio);
	
	/**
	 * Modifica Merce.
	 * 
	 * @param 	merce	Merce da modificare.
	 * @param 	codice	Nuovo codice della merce.
	 * @param 	descrizione	Nuova descrizione della merce.
	 * @param 	nomenclatura	Nuova nomenclatura combinata della merce.
	 * 
	 * @return	Ritorno <code>true</code> se la merce è stata correttamente
	 * 			modificata, <code>false</code> altrimenti.
	 */
	public boolean modificaMerce(AnagraficaMerce merce, String codice, String descrizione, String nomenclatura);

	/**
	 * Rimozione di una merce.
	 * 
	 * @param 	merce	Merce da rimuovere.
	 */
	public boolean removeMerce(AnagraficaMerce merce);
	
	/**
	 * Restituisco l'enumerazione delle merci.
	 * @return	L'enumeration delle merci.
	 */
	public Enumeration getListaMerci();
	
	/**
	 * Importazione merci.
	 */
	public void importMerci();
	
	/**
	 * Esportazione merci.
	 */
	public void exportMerci();
	
	/**
	 * Restituisce il riferimento al controllore delle presentazioni.
	 * 
	 * @return	Ritorno il riferimento al controllore delle presentazioni.
	 */
	public IControllorePresentazione getControllorePresentazione();
}
