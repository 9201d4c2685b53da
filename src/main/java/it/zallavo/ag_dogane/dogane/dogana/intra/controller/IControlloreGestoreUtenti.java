/*
 * Controller contract for user management; extending the help contract obliges implementers to
 * also provide both viewHelp methods.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.controller;

public interface IControlloreGestoreUtenti extends IControlloreHelp {
	
	
	public void visualizzaPaneGestioneUtenti();
	
	
	/**
	 * Cambio utente ( rientro)
	 */
	public void cambiaUtente();
	
	
	/**
	 * Cambio password
	 */
	public void cambiaPassword();

}
