/*
 * Carries one modalita' di erogazione record from the update file: code, start and end of
 * validity, and description, each a String with a getter and setter. A new instance has all four
 * fields null until they are set.
 */
package it.zallavo.agenziadogane.intraweb.beans;

import java.io.Serializable;

/**
 * Record di una modalita' di erogazione letto dal file di aggiornamento.
 */
public class ModalitaErogazioneBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String codice;
	/**
	 * Dates stay as the file's text. This bean parses nothing and does not check that the start
	 * comes before the end.
	 */
	private String dataInizio;
	private String dataFine;
	private String descrizione;

	public ModalitaErogazioneBean() {
	}

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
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

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}
}
