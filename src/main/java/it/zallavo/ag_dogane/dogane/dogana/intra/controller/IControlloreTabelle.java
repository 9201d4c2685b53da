package it.zallavo.ag_dogane.dogane.dogana.intra.controller;

/**
 * Interfaccia del controller relativo alla gestione 
 * delle Tabelle.
 * 
 * 
 */
public interface IControlloreTabelle extends IControlloreHelp {
	
	
	/**
	 * Import sezioni doganali.
	 */
	public void importSezioniDoganali();
	
	/**
	 * Import Province.
	 */
	public void importProvince();
	
	/**
	 * Import Paesi CEE.
	 */
	public void importPaesiCEE();
	
	/**
	 * Import Paesi Extra CEE.
	 */
	public void importPaesiExtraCEE();
	
	/**
	 * Import Nomenclature Combinate.
	 */
	public void importNomenclatureCombinate();
	
	/**
	 * Apre la gestione delle Province.
	 */
	public void visualizzaProvince();
	
	/**
	 * Apre la gestione delle Sezioni Doganali.
	 */
	public void visualizzaSezDoganali();
	
	/**
	 * Apre la gestione delle Nomenclature.
	 */
	public void visualizzaNomenclature();
	
	/**
	 * Apre la gestione dei Paesi CEE. 
	 */
	public void visualizzaPaesiCEE();
	
	/**
	 * Apre la gestione dei Paesi Extra CEE. 
	 */
	public void visualizzaPaesiExtraCEE();
}
