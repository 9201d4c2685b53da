/*
 * Plain serializable record carrying an id, a code, a formula name and the formula text; each
 * setter stores its value as given, with no checks.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.Serializable;

/**
 * Riga della tabella VALORESTATISTICO (codiceformula, nomeformula, formula) nel backup totale.
 */
public class RecTabValoreStatistico implements Serializable {
	/**
	 * Fields have package access, so classes in this package can also read them directly.
	 */
	int id;
	String codice;
	String nomeFormula;
	String formula;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public String getCodice() {
		return codice;
	}

	public void setNomeFormula(String nomeFormula) {
		this.nomeFormula = nomeFormula;
	}

	public String getNomeFormula() {
		return nomeFormula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public String getFormula() {
		return formula;
	}
}
