/*
 * Serializable row with pIva, pIvadelegato and two periodicity pairs, one for acq and one for ces,
 * each made of a string and an int value. RecTabObbligatoNew wraps an instance and forwards its
 * own accessors here, so this is where that data is actually stored.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.Serializable;

public class RecTabObbligato implements Serializable{
	String pIva;
	String pIvadelegato;
	String periodicitaacq;
	/**
	 * Both int values default to 0, so an unset value cannot be told apart from an explicit 0.
	 */
	int periodicitaacqval;
	String periodicitaces;
	int periodicitacesval;


	/**
	 * The setter is spelled setPIva but the getter is getpIva. RecTabObbligatoNew calls both
	 * spellings as written, so a rename must cover both sides.
	 */
	public void setPIva(String pIva) {this.pIva = pIva;}

	public String getpIva() {return this.pIva;}
	
	public void setPIvadelegato(String pIvadelegato) {
		this.pIvadelegato = pIvadelegato;
	}

	public String getpIvadelegato() {
		return pIvadelegato;
	}

	public void setPeriodicitaacq(String periodicitaacq) {
		this.periodicitaacq = periodicitaacq;
	}
	public String getPeriodicitaacq() {
		return periodicitaacq;
	}
	public void setPeriodicitaacqval(int periodicitaacqval) {
		this.periodicitaacqval = periodicitaacqval;
    }

    public int getPeriodicitaacqval() {
        return periodicitaacqval;
    }
	
	public void setPeriodicitaces(String periodicitaces) {
		this.periodicitaces = periodicitaces;
	}
	
	public String getPeriodicitaces() {
		return periodicitaces;
	}
	
	public void setPeriodicitacesval(int periodicitacesval) {
		this.periodicitacesval = periodicitacesval;
    }

    public int getPeriodicitacesval() {
        return periodicitacesval;
    }
	

}
