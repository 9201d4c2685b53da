package it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.ChooserPane;

import java.util.Vector;

public class ModelloTabellaPresentazione extends ChooserPane.ChooserTableModel {
	
	/**
	 * Instantiates a new modello tabella presentazione.
	 */
	public ModelloTabellaPresentazione() {
		// Passes null as the row data, leaving it to ChooserTableModel to decide what an empty
		// model holds.
		this(null);
	}

	/**
	 * Instantiates a new modello tabella presentazione.
	 * 
	 * @param data
	 *            the data
	 */
	public ModelloTabellaPresentazione(Vector data) {
		super(data);
		// Replaces whatever column list the parent constructor set with these three columns.
		columnIdentifiers = new Vector();
		columnIdentifiers.add("Codice");
		columnIdentifiers.add("Partita Iva");
		columnIdentifiers.add("Denominazione");
	}

	/**
	 * Gets the value at.
	 * 
	 * @param row
	 *            the row
	 * @param col
	 *            the col
	 * 
	 * @return the value at
	 */
	public Object getValueAt(int row, int col) {
		AbstractPresentazione presentazione = (AbstractPresentazione) dataVector
				.elementAt(row);
		String colValue = "";
		switch (col) {
		case 0:
			// The code column uses the presentation's toString. Any other column index returns an
			// empty string.
			colValue = presentazione.toString();
			break;

		case 1:
			colValue = presentazione.getFrontespizio().getPIva();
			break;

		case 2:
			colValue = presentazione.getFrontespizio().getAnagraficaObbligato()
					.getDenominazione();
			break;
		}
		return colValue;
	}
}
