/*
 * Holds one statistical value formula read from the IDEP archive: its code, its name and the
 * formula text, all strings with getters only.
 */
package it.zallavo.agenziadogane.intraweb.beans;

import java.io.Serializable;

/**
 * Formula del valore statistico letta dall'archivio IDEP.
 */
public class ValoreStatisticoIDEPBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String codiceformula;
	private String nomeformula;
	private String formula;

	public ValoreStatisticoIDEPBean() {
	}

	public String getCodiceformula() {
		return codiceformula;
	}

	public String getNomeformula() {
		return nomeformula;
	}

	public String getFormula() {
		return formula;
	}
}
