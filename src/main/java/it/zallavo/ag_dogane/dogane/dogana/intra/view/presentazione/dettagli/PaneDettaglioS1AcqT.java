/*
 * Quarterly S1 purchase detail panel that adds no fields of its own: it only keeps the typed
 * detail in step and pads the layout.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS1AcqT;

public class PaneDettaglioS1AcqT extends PaneDettaglioS1 {

    private IDettaglioS1AcqT dettaglio;
	
	/**
	 * The typed detail is stored before costruisciPane runs.
	 */
	public PaneDettaglioS1AcqT(ControllorePresentazione controllore, IDettaglioS1AcqT dettaglio) {
		super(controllore, dettaglio, false, "Acquisto Trimestrale S1");
		this.dettaglio=dettaglio;
		costruisciPane();
	}
	
	protected void sincroDettaglio() {
		dettaglio = (IDettaglioS1AcqT)idettaglio;
	}
	
	protected void generaElementiInterni() {
	}
	
	protected void setElementiInterni() {
	}
	
	/**
	 * Adds eight elements with no arguments, which fill the rows that the monthly panel uses for
	 * its own fields.
	 */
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


	protected void setEditableInterno() {
	}

	/**
	 * Places the inherited inValuta component through addElemento.
	 */
	protected void addInValuta() {
		this.addElemento(inValuta);
	}
}
