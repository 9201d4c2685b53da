package it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioSezione3;

/**
 * Pagina caratteristiche dettaglio personalizzate per Cessioni.
 * 
 * 
 */
public class PaneDettaglioS4Ces extends PaneDettaglioS4 {

	/**
	 * Costruttore pagina dettaglio caratteristiche personalizzato per Cessioni.
	 * 
	 * @param ctrlPresentazione
	 *            Controllore presentazione.
	 * @param idettaglioSezione3
	 *            Dettaglio da modificare/aggiungere.
	 */
	public PaneDettaglioS4Ces(final ControllorePresentazione ctrlPresentazione,
			final IDettaglioSezione3 idettaglioSezione3) {
		super(ctrlPresentazione, idettaglioSezione3);
	}

	/** @see it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli.PaneDettaglioS4#addInValuta()
	 */
	@Override
	protected void addInValuta() {
		// Nessun elemento.
	}

	@Override
	protected void inserisciElementiInterni() {
		// Cessions have no currency card, so two empty cells keep the grid aligned with
		// acquisitions.
		this.addElemento();
		this.addElemento();
	}
}
