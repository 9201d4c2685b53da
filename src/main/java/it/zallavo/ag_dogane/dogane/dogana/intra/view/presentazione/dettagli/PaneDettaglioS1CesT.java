/*
 * Panel for a quarterly S1 sale detail. It reuses the inherited PaneDettaglioS1 cards, leaves
 * every data hook empty and keeps only a typed reference to the detail.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS1CesT;

public class PaneDettaglioS1CesT extends PaneDettaglioS1 {

	private IDettaglioS1CesT dettaglio;

	public PaneDettaglioS1CesT(ControllorePresentazione controllore, IDettaglioS1CesT dettaglio) {

		super(controllore, dettaglio, false, "Cessione Trimestrale S1");

		this.dettaglio = dettaglio;

		costruisciPane();

	}

	/**
	 * Re-reads the inherited idettaglio into the typed field.
	 */
	protected void sincroDettaglio() {
		this.dettaglio = (IDettaglioS1CesT) this.idettaglio;
	}

	protected void generaElementiInterni() {

	}

	protected void setElementiInterni() {

	}

	protected void inserisciElementiInterni() {

		// Places the inherited VAT, amount (with its currency combo hidden), transaction-nature,
		// goods-code and nomenclature cards, followed by eight argument-less addElemento calls.
		addElemento(cardPartitaIva);
		ammontare.setVisibleCombo(false);
		addElemento(ammontare);
		addElemento(cardNaturaTransazione);

		addElemento(cardCodiceMerce);
		addElemento(cardNomenclatura);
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
