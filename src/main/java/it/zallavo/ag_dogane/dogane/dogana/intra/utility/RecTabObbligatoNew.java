/*
 * Wraps a RecTabObbligato and adds two flags, checkArrivi and checkSpedizioni, which both start
 * true in each constructor. Every pIva and periodicity accessor forwards to the wrapped record, so
 * that state lives there and is shared with anything else holding it. Each flag has three setters:
 * the no-argument one forces true, the boolean one stores its value, and the int one maps 1 to
 * true and any other value to false.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.Serializable;

public class RecTabObbligatoNew implements Serializable{
	/**
	 * Package-private so RecTabObbligato19 can read and replace it. A null passed to the second
	 * constructor makes every forwarding accessor throw NullPointerException.
	 */
	RecTabObbligato recTabObbligato;
	boolean checkArrivi, checkSpedizioni;

	public RecTabObbligatoNew() {
		super();
		this.recTabObbligato = new RecTabObbligato();
		checkArrivi = true;
		checkSpedizioni = true;
	}
	
	/**
	 * Stores ro as given, without copying it.
	 */
	public RecTabObbligatoNew(RecTabObbligato ro) {
		super();
		this.recTabObbligato = ro;
		checkArrivi = true;
		checkSpedizioni = true;
	}
	
	public boolean getCheckArrivi() {
	    return this.checkArrivi;
	}
	/**
	 * Only exactly 1 counts as true. For example, 1 gives true, while 0, 2 and -1 all give false.
	 */
	public void setCheckArrivi(int check) {
		if(check == 1)
			checkArrivi = true;
		else
			checkArrivi = false;
	}
	public void setCheckArrivi() {
		checkArrivi = true;
	}
	public void setCheckArrivi(boolean check) {
		checkArrivi = check;
	}
	
	public void setCheckSpedizioni() {
		checkSpedizioni = true;
	}
	
	public boolean getCheckSpedizioni() {
	    return this.checkSpedizioni;
	}
	/**
	 * Same rule as for arrivi: 1 gives true and any other int gives false.
	 */
	public void setCheckSpedizioni(int check) {
		if(check == 1)
			checkSpedizioni = true;
		else
			checkSpedizioni = false;
	}
	public void setCheckSpedizioni(boolean check) {
		checkSpedizioni = check;
	}
	
	public void setPIva(String pIva) {
		this.recTabObbligato.setPIva(pIva);
	}

	public String getpIva() {return this.recTabObbligato.getpIva();}
	
	public void setPIvadelegato(String pIvadelegato) {
		this.recTabObbligato.setPIvadelegato(pIvadelegato);
	}

	public String getpIvadelegato() {
		return this.recTabObbligato.getpIvadelegato();
	}

	public void setPeriodicitaacq(String periodicitaacq) {
		this.recTabObbligato.setPeriodicitaacq(periodicitaacq);
	}
	public String getPeriodicitaacq() {
		return this.recTabObbligato.getPeriodicitaacq();
	}
	public void setPeriodicitaacqval(int periodicitaacqval) {
		this.recTabObbligato.setPeriodicitaacqval(periodicitaacqval);
    }

    public int getPeriodicitaacqval() {
        return this.recTabObbligato.getPeriodicitaacqval();
    }
	
	public void setPeriodicitaces(String periodicitaces) {
		this.recTabObbligato.setPeriodicitaces(periodicitaces);
	}
	
	public String getPeriodicitaces() {
		return this.recTabObbligato.getPeriodicitaces();
	}
	
	/**
	 * Despite the parameter name, the value goes to the ces field, not the acq one.
	 */
	public void setPeriodicitacesval(int periodicitaacqval) {
		this.recTabObbligato.setPeriodicitacesval(periodicitaacqval);
    }

    public int getPeriodicitacesval() {
        return this.recTabObbligato.getPeriodicitacesval();
    }
	
}
