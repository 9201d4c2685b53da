/*
 * Holds one goods code of an obbligato read from the IDEP archive: code, description,
 * nomenclaturacomb, corretto and obbligato. All are strings with getters only, and the class is
 * Serializable.
 */
package it.zallavo.agenziadogane.intraweb.beans;

import java.io.Serializable;

/**
 * Codice merce di un obbligato letto dall'archivio IDEP (tabella PsiGoodsCodes).
 */
public class MerceIDEPBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String codice;
	private String descrizione;
	private String nomenclaturacomb;
	private String corretto;
	private String obbligato;

	public MerceIDEPBean() {
	}

	public String getCodice() {
		return codice;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public String getNomenclaturacomb() {
		return nomenclaturacomb;
	}

	public String getCorretto() {
		return corretto;
	}

	public String getObbligato() {
		return obbligato;
	}
}
