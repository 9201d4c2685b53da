package it.zallavo.ag_dogane.dogane.dogana.codiciServizi.domain;

import java.io.Serializable;

/**
 * Contiene i testi ufficiali di un codice servizio
 */

public class TestoServiziUfficiale extends TestoCodiciServizi implements Serializable{
	
	private String isNew;
	
	private static final long serialVersionUID = 3723671190839478146L;

	/**
	 * Crea un Nuovo codice servizio
	 * 
	 * @param cod String codice
	 * @param descr String descrizione
	 * @param ad anno di validità base
	 * @param aa anno di validità di chiusura
	 * @param in flag nuovo record
	 */
	public TestoServiziUfficiale(String cod, String descr, String ad, String aa, String in) {
		super(cod, descr , ad, aa);
		isNew = notNull(in);
	}
	
	/**
	 * Ritorna il flag che indica se il testo è nuovo
	 */
	public String isNew(){
		return isNew;
	}
}
