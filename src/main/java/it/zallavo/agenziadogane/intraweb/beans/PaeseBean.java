package it.zallavo.agenziadogane.intraweb.beans;

import java.io.Serializable;

/**
 * Record di un paese letto dal file di aggiornamento dei paesi CEE o extra CEE.
 */
public class PaeseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String codicePaeseIntra;
	private String denominazione;
	/**
	 * Both validity dates are text, just as read from the file, for CEE and extra CEE records
	 * alike.
	 */
	private String dataInizioValidita;
	private String dataFineValidita;
	/**
	 * The only field with no setter, so the bean's setters never fill it.
	 */
	private String entrataCee;

	public PaeseBean() {
	}

	public String getCodicePaeseIntra() {
		return codicePaeseIntra;
	}

	public void setCodicePaeseIntra(String codicePaeseIntra) {
		this.codicePaeseIntra = codicePaeseIntra;
	}

	public String getDenominazione() {
		return denominazione;
	}

	public void setDenominazione(String denominazione) {
		this.denominazione = denominazione;
	}

	public String getDataInizioValidita() {
		return dataInizioValidita;
	}

	public void setDataInizioValidita(String dataInizioValidita) {
		this.dataInizioValidita = dataInizioValidita;
	}

	public String getDataFineValidita() {
		return dataFineValidita;
	}

	public void setDataFineValidita(String dataFineValidita) {
		this.dataFineValidita = dataFineValidita;
	}

	/**
	 * Data di ingresso nella CEE; il file di aggiornamento non la riporta.
	 */
	public String getEntrataCee() {
		return entrataCee;
	}
}
