/*
 * Serializable bean for one exchange-rate row: a numeric id, the currency code, its name and the
 * rate, each set and read through plain accessors with no checks.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Tasso di cambio di una valuta (tabella CAMBIO).
 */
public class Cambio implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String codice;
	private String denominazione;
	/**
	 * The rate is held as a BigDecimal, so its scale stays exactly as set and nothing is rounded
	 * here.
	 */
	private BigDecimal valore;

	public Cambio() {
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

	public BigDecimal getValore() {
		return valore;
	}

	public void setValore(BigDecimal valore) {
		this.valore = valore;
	}
}
