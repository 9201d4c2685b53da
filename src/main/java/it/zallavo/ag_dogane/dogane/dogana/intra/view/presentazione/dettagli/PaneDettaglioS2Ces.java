/*
 * Section 2 sale detail panel that inherits everything from PaneDettaglioS2 and places no currency
 * field.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioSezione2;

import javax.swing.JPanel;

public class PaneDettaglioS2Ces extends PaneDettaglioS2 {

	public PaneDettaglioS2Ces(ControllorePresentazione controllore,
			IDettaglioSezione2 dettaglio) {

		super(controllore, dettaglio);
	}

	/**
	 * Left empty, so the central panel gets no inValuta component, unlike the purchase variant.
	 */
	protected void addInValuta(JPanel paneCentrale) {

	}

}
