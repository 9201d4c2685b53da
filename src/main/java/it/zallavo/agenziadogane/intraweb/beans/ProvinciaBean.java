/*
 * Carries one province record from the provinces update file as four strings: code, name, and
 * start and end dates, each with a getter and setter. A new instance has every field null until
 * its setters are called.
 */
package it.zallavo.agenziadogane.intraweb.beans;

import java.io.Serializable;

/**
 * Record di una provincia letto dal file di aggiornamento delle province.
 */
public class ProvinciaBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String codice;
	private String denominazione;
	/**
	 * Dates are kept as text from the file. Nothing here parses them or checks that the start
	 * precedes the end.
	 */
	private String dataInizio;
	private String dataFine;

	public ProvinciaBean() {
	}

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public String getDenominazione() {
		return denominazione;
	}

	public void setDenominazione(String denominazione) {
		this.denominazione = denominazione;
	}

	public String getDataInizio() {
		return dataInizio;
	}

	public void setDataInizio(String dataInizio) {
		this.dataInizio = dataInizio;
	}

	public String getDataFine() {
		return dataFine;
	}

	public void setDataFine(String dataFine) {
		this.dataFine = dataFine;
	}
}
