package it.zallavo.agenziadogane.intraweb.beans;

import java.io.Serializable;

/**
 * Codice di nomenclatura combinata di un anno, letto dal file di aggiornamento.
 */
public class NomenclaturaCombinataBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive int, so an unset year reads 0.
	 */
	private int anno;
	private String codice;
	/**
	 * Defaults to false, so a record that never sets the flag reads as not needing the
	 * supplementary unit.
	 */
	private boolean flagUnitaSupplementare;

	public NomenclaturaCombinataBean() {
	}

	public int getAnno() {
		return anno;
	}

	public void setAnno(int anno) {
		this.anno = anno;
	}

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	/**
	 * Vero se il codice richiede l'unita' supplementare.
	 */
	public boolean getFlagUnitaSupplementare() {
		return flagUnitaSupplementare;
	}

	public void setFlagUnitaSupplementare(boolean flagUnitaSupplementare) {
		this.flagUnitaSupplementare = flagUnitaSupplementare;
	}
}
