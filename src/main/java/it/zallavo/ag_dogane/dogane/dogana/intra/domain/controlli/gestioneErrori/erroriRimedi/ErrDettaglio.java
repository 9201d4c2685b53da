/*
 * Abstract base that only passes the message on; concrete subclasses such as ErrLogico supply the
 * class that StatoErroreDettaglio removes by exact match.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.erroriRimedi;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.Errore;

/**
 * Errore rilevato dai controlli su un dettaglio.
 */
public abstract class ErrDettaglio extends Errore {

	private static final long serialVersionUID = 1L;

	public ErrDettaglio(String msg) {
		super(msg);
	}
}
