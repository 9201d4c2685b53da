/*
 * Holds one partner of an obbligato read from the IDEP archive: VAT number, name, corretto and the
 * owning obbligato, all strings with getters only.
 */
package it.zallavo.agenziadogane.intraweb.beans;

import java.io.Serializable;

/**
 * Partner di un obbligato letto dall'archivio IDEP (tabella PsiPartners).
 */
public class PartnerIDEPBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String piva;
	private String denominazione;
	private String corretto;
	private String obbligato;

	public PartnerIDEPBean() {
	}

	public String getPiva() {
		return piva;
	}

	public String getDenominazione() {
		return denominazione;
	}

	public String getCorretto() {
		return corretto;
	}

	public String getObbligato() {
		return obbligato;
	}
}
