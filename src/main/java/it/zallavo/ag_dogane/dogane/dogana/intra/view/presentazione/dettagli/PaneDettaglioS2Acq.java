/*
 * Section 2 purchase detail panel: everything comes from PaneDettaglioS2 except that the currency
 * field is placed.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioSezione2;

import javax.swing.JPanel;

public class PaneDettaglioS2Acq extends PaneDettaglioS2 {

	public PaneDettaglioS2Acq(ControllorePresentazione controllore,
			IDettaglioSezione2 dettaglio) {

		super(controllore, dettaglio);
	}

	/**
	 * Adds inValuta to the given panel, which the sale variant leaves out.
	 */
	protected void addInValuta(JPanel paneCentrale) {

		paneCentrale.add(inValuta);
	}

}
