/*
 * Holds one service code with its description and a validity range from annoDa to annoA. The
 * constructor turns null text into empty strings and parses both years from strings.
 */
package it.zallavo.ag_dogane.dogane.dogana.codiciServizi.domain;

import java.io.Serializable;

/**
 * Classe che modella i dati dei codici servizi.
 */
public class TestoCodiciServizi implements Serializable {
	
	private String codice;
	private String descrizione;
	private int annoDa;
	private int annoA;
	
	
	private static final long serialVersionUID = -6156682246992032571L;

	/**
	 * Crea un Nuovo codice servizio
	 */
	public TestoCodiciServizi(String cod, String descr, String ad, String aa) {
		super();
		codice = notNull(cod);
		descrizione = notNull(descr);
		// Both year strings must be decimal integers, or parseInt throws NumberFormatException and
		// no object is created.
		annoDa = Integer.parseInt(ad);
		annoA = Integer.parseInt(aa);
	}
	
	public String getDescrizione(){
		return descrizione;
	}
	
	/*
	 * ritorna l'attributo codice
	 */
	public String getCodice(){
		return codice;
	}
	
	/**
	 * Turns a null value into an empty string. A value that is not null comes back as it was
	 * passed in.
	 */
	protected String notNull(String cod){
		String appo = "";
		if (cod != null)
			appo = cod;
		return appo;
	}

	public int getAnnoA() {
		return annoA;
	}

	public void setAnnoA(int annoA) {
		this.annoA = annoA;
	}

	public int getAnnoDa() {
		return annoDa;
	}

	public void setAnnoDa(int annoDa) {
		this.annoDa = annoDa;
	}
}
