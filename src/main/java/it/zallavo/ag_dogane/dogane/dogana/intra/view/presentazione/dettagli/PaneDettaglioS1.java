/*
 * Abstract Swing detail pane for S1 records. It lays its cells out in a seven-row, two-column grid
 * and hands the insertion of fields to subclasses through inserisciElementiInterni. It sends focus
 * to partitaIva, both as the initial focus and as the next focusable component.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglio;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.SwingUtilities;

public abstract class PaneDettaglioS1 extends AbstractPaneDettaglio {

	public PaneDettaglioS1(ControllorePresentazione presentazione, IDettaglio dettaglio, boolean conValuta,
			String titolo) {
		super(presentazione, dettaglio, conValuta, titolo);
		// Seven rows of two columns, with no gaps, hold the label and field pairs added by
		// subclasses.
		setLayout(new GridLayout(7, 2, 0, 0));
	}

	/**
	 * Aggiunge il campo inValuta in base alla tipologia di dettaglio.
	 */
	protected abstract void addInValuta();

	@Override
	protected void inserisciElementi() {
		inserisciElementiInterni();
	}

	/**
	 * Inserisce gli elementi delle sottoclassi.
	 */
	protected abstract void inserisciElementiInterni();

	@Override
	public void setFocus() {
		// The focus request is queued on the event dispatch thread, so it runs after the events
		// already pending there.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				partitaIva.requestDefaultFocus();
			}
		});
	}

	@Override
	public Component getNextFocusable() {
		return partitaIva;
	}

}
