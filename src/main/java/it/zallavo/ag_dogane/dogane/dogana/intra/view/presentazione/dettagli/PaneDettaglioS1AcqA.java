/*
 * Concrete S1 pane for annual purchase details, built with currency enabled. It keeps a typed
 * reference to its detail and fills the grid with eight addElemento calls, plus inValuta when the
 * base class asks for it.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS1AcqA;

public class PaneDettaglioS1AcqA extends PaneDettaglioS1 {

	private IDettaglioS1AcqA dettaglio;

	public PaneDettaglioS1AcqA(ControllorePresentazione presentazione, IDettaglioS1AcqA dettaglio) {
		super(presentazione, dettaglio, true, "Acquisto Annuale S1");
		this.dettaglio = dettaglio;
		costruisciPane();
	}

	@Override
	protected void sincroDettaglio() {
		// Re-casts the shared idettaglio, so the typed reference follows whatever detail the base
		// class currently holds.
		dettaglio = (IDettaglioS1AcqA)idettaglio;
	}

	@Override
	protected void generaElementiInterni() {}

	@Override
	protected void setElementiInterni() {}

	@Override
	protected void inserisciElementiInterni() {
		addElemento();
		addElemento();
		addElemento();
		addElemento();
		addElemento();
		addElemento();
		addElemento();
		addElemento();
	}

	@Override
	protected void setEditableInterno() {}

	@Override
	protected void addInValuta() {
		addElemento(inValuta);
	}
	
}
