package it.zallavo.agenziadogane.intraweb.beans;

import java.io.Serializable;

/**
 * Codice CPA di un anno, letto dal file di aggiornamento dei codici CPA.
 */
public class CodiceCPABean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive int, so a bean whose year was never set reads 0, not null.
	 */
	private int anno;
	private String codice;

	public CodiceCPABean() {
	}

	public int getAnno() {
		return anno;
	}

	public void setAnno(int anno) {
		this.anno = anno;
	}

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}
}
