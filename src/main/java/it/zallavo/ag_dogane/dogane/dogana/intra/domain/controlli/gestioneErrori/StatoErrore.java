package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Contenitore degli errori rilevati, nell'ordine in cui sono stati aggiunti.
 */
public class StatoErrore implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Raw Vector of Errore objects, kept protected because subclasses remove from it directly.
	 * addErrore accepts duplicates and null.
	 */
	protected Vector errori = new Vector();

	public void addErrore(Errore errore) {
		errori.add(errore);
	}

	public boolean isEmpty() {
		return errori.isEmpty();
	}

	/**
	 * Gli elementi sono oggetti Errore.
	 */
	public Enumeration elements() {
		return errori.elements();
	}
}
