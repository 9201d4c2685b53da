package it.zallavo.ag_dogane.dogane.dogana.intra.controller;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Interfaccia del controller per Gestione degli Alberi.
 * 
 * 
 */
public interface IControlloreAlbero extends IControlloreHelp {
	
	
	/** tipo di visualizzazione albero per Anno */
	public static final String VISTA_ANNO  = "Anno";
	/** tipo di visualizzazione albero per Partita IVA */
	public static final String VISTA_PIVA  = "PIva";
	
	
	/**
	 * Apertura frontespizio.
	 */
	public void apriFrontespizio(AbstractPresentazione pres);
	
	
	/**
	 * Vista per Partita IVA. Esegue un reload dell'albero
	 * in modo tale da mostrare tutti i dati partizionati
	 * in base ai soggetti obbligati, avendo come elementi
	 * radice le partite IVA e come elementi intermedi
	 * gli anni.
	 */
	public DefaultMutableTreeNode vistaPerIva();
	
	
	/**
	 * Recupero la presentazione attualmente selezionata.
	 * Ritorna <code>null</code> se non vi sono voci selezionate.
	 * 
	 * @return	Ritorno la presentazione selezionata.
	 */
	public AbstractPresentazione getPresentazioneSelezionata();
	
	
	/**
	 * Modifica il path in base al criterio scelto.
	 * A path necessario per poter mostrare il dettaglio all'utente
	 * quando visualizzo per partita IVA.
	 * 
	 * @param 	pres	Presentazione dell'elemento.
	 */
	public void setPath(AbstractPresentazione pres);
	
	
	/**
	 * Pulisce l'albero.
	 */
	public void pulisci();
	
	
	/**
	 * Effettua un repaint dell'albero.
	 */
	public void repaintAlbero(Vector listaPresentazioni);
}
