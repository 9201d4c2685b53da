/*
 * Variant with no in-currency card: both reserved cells are blanks, so later fields line up as in
 * the other variant.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioSezione3;

public class PaneDettaglioS3Ces extends PaneDettaglioS3 {

	public PaneDettaglioS3Ces(ControllorePresentazione controller, IDettaglioSezione3 d) {
		super(controller, d);
	}

	@Override
	protected void addInValuta() {
		// nessun elemento
	}

	@Override
	protected void inserisciElementiInterni() {
		addElemento();
		addElemento();
	}
}
