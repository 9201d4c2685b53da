package it.zallavo.ag_dogane.dogane.dogana.intra.controller;

import javax.swing.JDialog;

/**
 * Interfaccia del controller relativo alla gestione 
 * delle richieste di Help.
 * 
 * 
 */
public interface IControlloreHelp {
	
	
	/**
	 * Mostra il contenuto di help relativo alla descrizione passata
	 * come argomento.
	 * 
	 * @param 	descrizione		Descrizione della pagina di help.
	 */
	public void viewHelp(String descrizione, javax.swing.JDialog dialog);


	/**
	 * Visualizza un argomento helpage specifico
	 * 
	 * @param 	argomento
	 * 				Nome dell'argomento da aprire.
	 */

	public void viewHelp (String argomento);
	
}
