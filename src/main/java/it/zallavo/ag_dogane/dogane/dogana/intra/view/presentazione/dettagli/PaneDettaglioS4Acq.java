package it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioSezione3;

/**
 * Pagina caratteristiche dettaglio personalizzate per Acquisti.
 * 
 * 
 */
public class PaneDettaglioS4Acq extends PaneDettaglioS4 {

	/**
	 * Costruttore pagina dettaglio caratteristiche personalizzato per Acquisti.
	 * 
	 * @param ctrlPresentazione
	 *            Controllore presentazione.
	 * @param idettaglioSezione3
	 *            Dettaglio da modificare/aggiungere.
	 */
	public PaneDettaglioS4Acq(final ControllorePresentazione ctrlPresentazione,
			final IDettaglioSezione3 idettaglioSezione3) {
		super(ctrlPresentazione, idettaglioSezione3);
	}

	/** @see it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli.PaneDettaglioS4#addInValuta()
	 */
	@Override
	protected void addInValuta() {
		// Acquisitions show the foreign-currency amount card.
		this.addElemento(cardInValuta);
	}

	@Override
	protected void inserisciElementiInterni() {
		this.addInValuta();
		// Pads to the two cells the base layout expects here.
		this.addElemento();
	}

}
