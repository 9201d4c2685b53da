/*
 * Carries one currency exchange rate read from the IDEP archive: code, name and value, all
 * strings, exposed only through getters and Serializable.
 */
package it.zallavo.agenziadogane.intraweb.beans;

import java.io.Serializable;

/**
 * Cambio di una valuta letto dall'archivio IDEP.
 */
public class CambioIdepBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String codicecambio;
	private String denominazione;
	private String valore;

	public CambioIdepBean() {
	}

	public String getCodicecambio() {
		return codicecambio;
	}

	public String getDenominazione() {
		return denominazione;
	}

	public String getValore() {
		return valore;
	}
}
