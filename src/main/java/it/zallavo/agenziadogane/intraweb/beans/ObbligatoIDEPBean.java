/*
 * Holds one obbligato's settings read from the IDEP archive for the OBBLIGATO table: VAT number,
 * the delegate's VAT number, a type and a value of periodicity for acquisti and for cessioni, and
 * two check values. All are strings with getters only.
 */
package it.zallavo.agenziadogane.intraweb.beans;

import java.io.Serializable;

/**
 * Impostazioni di un obbligato lette dall'archivio IDEP, per la tabella OBBLIGATO.
 */
public class ObbligatoIDEPBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String iva;
	private String ivaDelegati;
	private String periodicitaAcq;
	private String periodicitaAcqVal;
	private String periodicitaCes;
	private String periodicitaCesVal;
	private String checkArrivi;
	private String checkSpedizioni;

	public ObbligatoIDEPBean() {
	}

	public String getIva() {
		return iva;
	}

	/**
	 * Partita IVA del delegato, o "" se non c'e' delegato.
	 */
	public String getIvaDelegati() {
		return ivaDelegati;
	}

	/**
	 * The four periodicity getters are spelled getPeriodiciTaacq, getPeriodiciTaacqval,
	 * getPeriodiciTaces and getPeriodiciTacesval, not after their fields, so callers must use
	 * these names.
	 */
	public String getPeriodiciTaacq() {
		return periodicitaAcq;
	}

	public String getPeriodiciTaacqval() {
		return periodicitaAcqVal;
	}

	public String getPeriodiciTaces() {
		return periodicitaCes;
	}

	public String getPeriodiciTacesval() {
		return periodicitaCesVal;
	}

	public String getCheckArrivi() {
		return checkArrivi;
	}

	public String getCheckSpedizioni() {
		return checkSpedizioni;
	}
}
