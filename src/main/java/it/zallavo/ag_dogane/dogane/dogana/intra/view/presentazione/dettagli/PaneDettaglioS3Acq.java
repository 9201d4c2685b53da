/*
 * Variant whose two reserved cells hold the in-currency card followed by a blank cell.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioSezione3;

public class PaneDettaglioS3Acq extends PaneDettaglioS3 {

	public PaneDettaglioS3Acq(ControllorePresentazione controller, IDettaglioSezione3 d) {
		super(controller, d);
	}

	@Override
	protected void addInValuta() {
		addElemento(cardInValuta);
	}

	@Override
	protected void inserisciElementiInterni() {
		// Two addElemento calls here keep the later fields in the same grid cells as the other
		// variant.
		addInValuta();
		addElemento();
	}
}
