package it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioSezione5;

/**
 * Pane dettaglio di cessione per la quinta sezione.
 */
public class PaneDettaglioS5Ces extends PaneDettaglioS5 {

    
    /**
     * Costruttore.
     * 
     * @param ctr
     *            controller
     * @param dett
     *            dettaglio associato al dettaglio
     */
    public PaneDettaglioS5Ces(final ControllorePresentazione ctr, final IDettaglioSezione5 dett) {
        super(ctr, dett);
    }

    @Override
	protected void addInValuta() {
		
	}
    
    @Override
	protected void inserisciElementiInterni() {
	    // The two arguments-free calls each add one element to the grid, filling the slots this
	    // subclass owns.
	    addElemento();
	    addElemento();
		};

}
