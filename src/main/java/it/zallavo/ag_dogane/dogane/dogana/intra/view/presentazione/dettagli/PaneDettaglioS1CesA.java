/*
 * Panel for an annual S1 sale detail. It is built by PaneDettaglioS1 with the detail and the
 * title, adds no fields of its own, and keeps a typed copy of the detail.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS1CesA;

public class PaneDettaglioS1CesA extends PaneDettaglioS1 {

	private IDettaglioS1CesA dettaglio;

	public PaneDettaglioS1CesA(ControllorePresentazione controllore, IDettaglioS1CesA dettaglio) {

		super(controllore, dettaglio, false, "Cessione Annuale S1");

		this.dettaglio = dettaglio;

		costruisciPane();

	}

	/**
	 * Re-reads the inherited idettaglio into the typed field so the two references stay the same
	 * object.
	 */
	protected void sincroDettaglio() {
		this.dettaglio = (IDettaglioS1CesA) this.idettaglio;
	}

	protected void generaElementiInterni() {

	}

	protected void setElementiInterni() {

	}

	protected void inserisciElementiInterni() {

		// Nine addElemento calls with no arguments are the only elements this form adds; the data
		// hooks above and below do nothing.
		addElemento();
		addElemento();
		addElemento();
		addElemento();
		addElemento();
		addElemento();
		addElemento();
		addElemento();

		addElemento();

	}

	protected void setEditableInterno() {
	}

	protected void addInValuta() {
	}

}
