package it.zallavo.ag_dogane.dogane.dogana.codiciServizi.domain;

/**
 * Contiene i testi Descrittivi di un codice servizio
 */
public class TestoServiziAutoEsplicativo extends TestoCodiciServizi {

	private static final long serialVersionUID = 7277156990109013366L;

	/**
	 * Crea un Nuovo codice servizio
	 * 
	 * @param cod String codice
	 * @param descr String descrizione
	 * @param ad anno di validità base
	 * @param aa anno di validità di chiusura
	 */
	public TestoServiziAutoEsplicativo(String cod, String descr, String ad, String aa ) {
		super(cod, descr , ad, aa);
	}
}
