/*
 * Adds four Periodicita values (acquisti beni, servizi ricevuti, cessioni beni, servizi resi) and
 * three flags on top of RecTabObbligatoNew. The inherited recTabObbligato still holds the string
 * and int periodicity fields. When built from an existing RecTabObbligatoNew, it shares that
 * object's RecTabObbligato and sets isVersioneMinore19 to true; the no-argument form leaves the
 * flag false. checkAcquistiBeni and checkCessioniBeni are kept apart from the inherited
 * checkArrivi and checkSpedizioni.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;

public class RecTabObbligato19 extends RecTabObbligatoNew {

	/**
	 * Declared explicitly, so deserialization checks this value instead of one computed from the
	 * class's shape.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * All four start null until set; nothing here derives them from the inherited string
	 * periodicity fields.
	 */
	private Periodicita periodicitaAcquistiBeni, periodicitaServiziRicevuti, periodicitaCessioniBeni, periodicitaServiziResi;
	/**
	 * All three flags start false.
	 */
	private boolean checkAcquistiBeni = false, checkCessioniBeni = false, isVersioneMinore19 = false;
	
	public RecTabObbligato19() {
		super();
	}
	
	/**
	 * Takes only rton's RecTabObbligato, without copying it. rton's checkArrivi and
	 * checkSpedizioni are not carried over; the superclass constructor resets both to true.
	 */
	public RecTabObbligato19(RecTabObbligatoNew rton) {
		super(rton.recTabObbligato);
		setVersioneMinore19(true);
	}
	
	/**
	 * Swaps the shared record by direct field access, which works because the field is
	 * package-private in the superclass.
	 */
	public void setRecTabObbligato(RecTabObbligato recTabObbligato) {
		this.recTabObbligato = recTabObbligato;
	}

	public Periodicita getPeriodicitaAcquistiBeni() {
		return periodicitaAcquistiBeni;
	}
	public void setPeriodicitaAcquistiBeni(Periodicita periodicitaAcquistiBeni) {
		this.periodicitaAcquistiBeni = periodicitaAcquistiBeni;
	}
	public Periodicita getPeriodicitaServiziRicevuti() {
		return periodicitaServiziRicevuti;
	}
	public void setPeriodicitaServiziRicevuti(Periodicita periodicitaServiziRicevuti) {
		this.periodicitaServiziRicevuti = periodicitaServiziRicevuti;
	}
	public Periodicita getPeriodicitaCessioniBeni() {
		return periodicitaCessioniBeni;
	}
	public void setPeriodicitaCessioniBeni(Periodicita periodicitaCessioniBeni) {
		this.periodicitaCessioniBeni = periodicitaCessioniBeni;
	}
	public Periodicita getPeriodicitaServiziResi() {
		return periodicitaServiziResi;
	}
	public void setPeriodicitaServiziResi(Periodicita periodicitaServiziResi) {
		this.periodicitaServiziResi = periodicitaServiziResi;
	}

	public boolean isCheckAcquistiBeni() {
		return checkAcquistiBeni;
	}

	public void setCheckAcquistiBeni(boolean checkAcquistiBeni) {
		this.checkAcquistiBeni = checkAcquistiBeni;
	}

	public boolean isCheckCessioniBeni() {
		return checkCessioniBeni;
	}

	public void setCheckCessioniBeni(boolean checkCessioniBeni) {
		this.checkCessioniBeni = checkCessioniBeni;
	}

	public boolean isVersioneMinore19() {
		return isVersioneMinore19;
	}

	public void setVersioneMinore19(boolean isVersioneMinore19) {
		this.isVersioneMinore19 = isVersioneMinore19;
	}
}
