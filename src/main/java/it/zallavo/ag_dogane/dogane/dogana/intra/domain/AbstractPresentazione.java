/*
 * Models a presentation whose status flags (corretto, errato, approvato, inviato) and reference
 * number all live in one Frontespizio, and every status getter and setter here delegates to it.
 * Subclasses supply the detail list and the aggregate and close operations. Extending Observable
 * lets views register, though nothing here raises a notification. The text forms combine the
 * periodicity, the zero-padded reference number and a delegate marker.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglio;

import java.io.Serializable;
import java.util.Observable;

public abstract class AbstractPresentazione extends Observable implements Serializable {
	
	/**
	 * A subclass must assign this before use, because every status method, getNumRiferimento and
	 * toString dereference it.
	 */
	protected Frontespizio frontespizio;
	
	/**
	 * A presentation stays editable only while it is neither approved nor sent, so an errato one
	 * can still be changed.
	 */
	public boolean isModificabile() {
		return !isApprovato() && !isInviato();
	}
	
	public boolean isCorretto() {
		return this.frontespizio.isCorretto();
	}
	
	public boolean isErrato() {
		return this.frontespizio.isErrato();
	}

	public boolean isApprovato() {
		return this.frontespizio.isApprovato();
	}

	public boolean isInviato() {
		return this.frontespizio.isInviato();
	}

	public void setCorretto() {
		this.frontespizio.setCorretto();
	}

	public void setErrato() {
		this.frontespizio.setErrato();
	}

	public void setApprovato() {
		this.frontespizio.setApprovato();
	}

	public void setInviato() {
		this.frontespizio.setInviato();
	}

	public boolean updateFrontespizio() {
		return this.frontespizio.update();
	}

	public Frontespizio getFrontespizio() {
		return this.frontespizio;
	}
	
	public abstract IElenco getElenco();

	public abstract void chiudiElenco();

	public abstract void addDettaglio(IDettaglio det);

	public abstract boolean changeDettaglio(IDettaglio det);

	public abstract boolean aggrega();

	public abstract void disaggrega();
	
	public String getNumRiferimento() {
		return formatNumRiferimento(this.frontespizio.getNumRif());
	}
	
	// numero di riferimento con zeri a sinistra fino a 6 cifre
	public static String formatNumRiferimento(int numero) {
		// Digits are copied right-aligned into a buffer of six zeros: for 42, size is 2 and the
		// loop fills c[4]='4' and c[5]='2', giving "000042".
		String str = String.valueOf(numero);
		char[] c = {'0','0','0','0','0','0'};
		int size = str.length();
		for (int i=6-size; i<6; i++) {
			c[i] = str.charAt(size-(6-i));
		}
		return new String(c);
	}

	public String toString() {
		String ris = getNumRiferimento();
		String t = "";
		Periodicita p = this.frontespizio.getPeriodicita();
		// Any type other than the two exact strings checked below, including the other Mensile
		// variants, falls back to "A"; the Mensile match needs the trailing spaces.
		String tp = "A";
		if (p.getTipo().equals("Mensile    "))
			tp = "M";
		else if (p.getTipo().equals("Trimestrale"))
			tp = "T";
		// Only the last two digits of the value are kept, so Mensile, value 3, reference 42 and a
		// delegate give "M-03-000042-d", and a value of 2024 gives "24".
		String vp = Integer.toString(p.getValore());
		if (vp.length() == 1)
			vp = "0" + vp;
		if (vp.length() > 2)
			vp = vp.substring(vp.length() - 2, vp.length());
		if (this.frontespizio.hasDelegato())
			t = "-d";
		return tp + "-" + vp + "-" + ris + t;
	}
	
	public String toStringObbligato(){
		String sep = "-";
		StringBuffer ret = new StringBuffer(this.toString());
		ret.append(sep);
		AnagraficaObbligato ao = this.frontespizio.getAnagraficaObbligato();
		ret.append(ao.getPIva());
		ret.append(sep);
		ret.append(ao.getDenominazione());
		return ret.toString();
	}

}
