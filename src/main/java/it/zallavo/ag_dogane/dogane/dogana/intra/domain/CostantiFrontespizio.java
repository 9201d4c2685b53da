package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

/**
 * The same digit is reused across fields, so a value is only meaningful together with the field it
 * populates, e.g. "9" is second month for elenchi but both checked for flagPiva.
 */
public interface CostantiFrontespizio {
	// valori di popolazione campo elenchi
	
	/**
	 * valore di costante per Elenco primo mese
	 */
	public static final String ELENCO_PRIMO_MESE = "8";
	
	/**
	 * valore di costante per Elenco secondo mese
	 */
	public static final String ELENCO_SECONDO_MESE = "9";
	
	/**
	 * valore di costante per Elenco per intero periodo
	 */
	public static final String ELENCO_INTERO_PERIODO = "0";
	
	
	// valori di popolazione campo flagPiva
	/**
	 * valore di costante per no checked
	 */
	public static final String FLAGPIVA_NO_CHECK = "0";
	
	/**
	 * valore di costante per both checked
	 */
	public static final String FLAGPIVA_BOTH_CHECK = "9";
	
	/**
	 * valore di costante per Primo
	 */
	public static final String FLAGPIVA_PRIMO = "7";
	
	/**
	 * valore di costante per Cessazione
	 */
	public static final String FLAGPIVA_CESSAZIONE = "8";
	
	
}
