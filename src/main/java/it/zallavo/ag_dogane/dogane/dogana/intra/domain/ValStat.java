/*
 * Serializable bean for one statistical-value formula. DBValStat reads its code, name and formula
 * to write a row, and after an insert it stores the generated id back through setId.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import java.io.Serializable;

/**
 * Formula del valore statistico (tabella VALORESTATISTICO): codice, nome e formula come testo.
 */
public class ValStat implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Zero until it is set. DBValStat uses it as the key when it removes the row.
	 */
	private int id;
	private String codice;
	private String denominazione;
	private String valore; // la formula

	public ValStat() {
		super();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getValore() {
		return valore;
	}

	public void setValore(String valore) {
		this.valore = valore;
	}
}
