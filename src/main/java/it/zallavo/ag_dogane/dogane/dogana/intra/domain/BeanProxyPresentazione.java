/*
 * Serializable carrier for one presentation's id, periodicity text and value, error flag and two
 * section flags, with no logic beyond plain accessors.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import java.io.Serializable;

public class BeanProxyPresentazione implements Serializable {

	private int id;

	private int valorePeriodicita;

	/**
	 * These are primitive booleans, unlike the nullable Boolean in BeanProxyDettaglio, so an unset
	 * flag reads as false and cannot be told apart from an explicit false.
	 */
	private boolean isSezione1;
	
	private boolean isSezione5;

	private boolean errato;

	private String periodicita;

	public boolean getErrato() {
		return this.errato;
	}

	public void setErrato(boolean errato) {
		this.errato = errato;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean getIsSezione1() {
		return isSezione1;
	}

	public void setIsSezione1(boolean isSezione1) {
		this.isSezione1 = isSezione1;
	}

	public String getPeriodicita() {
		return periodicita;
	}

	public void setPeriodicita(String periodicita) {
		this.periodicita = periodicita;
	}

	public int getValorePeriodicita() {
		return valorePeriodicita;
	}

	public void setValorePeriodicita(int valorePeriodicita) {
		this.valorePeriodicita = valorePeriodicita;
	}

	public boolean getIsSezione5() {
		return isSezione5;
	}

	public void setIsSezione5(boolean isSezione5) {
		this.isSezione5 = isSezione5;
	}

}
