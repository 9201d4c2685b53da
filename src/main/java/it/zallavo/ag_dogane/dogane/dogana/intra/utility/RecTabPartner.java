/*
 * Serializable partner row holding pIva, denominazione, an obbligato string and a corretto flag,
 * with plain accessors and no checks.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.Serializable;

public class RecTabPartner implements Serializable{

	String pIva;
	String denominazione;
	/**
	 * Stays false until setCorretto is called.
	 */
	boolean corretto;
	String obbligato;
	
	
	/**
	 * The setter is spelled setPIva while the getter is getpIva; callers must use each spelling as
	 * written.
	 */
	public void setPIva(String pIva) {
		this.pIva = pIva;
	}

	public String getpIva() {
		return pIva;
	}

	public void setDenominazione(String denominazione) {
		this.denominazione = denominazione;
	}
	
	public String getDenominazione() {
		return denominazione;
	}

	public void setCorretto(boolean corretto) {
		this.corretto = corretto;
	}
	
	public boolean getCorretto() {
		return corretto;
	}
	
	public void setObbligato(String obbligato) {
		this.obbligato = obbligato;
	}
	
	public String getObbligato() {
		return obbligato;
	}
}
