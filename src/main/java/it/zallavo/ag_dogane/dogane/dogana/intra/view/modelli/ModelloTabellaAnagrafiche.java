/*
 * Shows registry entries in VAT number and name columns. Each cell is read straight from an
 * Anagrafica object rather than from per-row arrays.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Anagrafica;

import java.util.Enumeration;
import java.util.Vector;

public class ModelloTabellaAnagrafiche extends TableModelItem {

	/**
	 * Instantiates a new modello tabella anagrafiche.
	 */
	public ModelloTabellaAnagrafiche(Enumeration elencoAnagrafiche) {
		super();
		columnIdentifiers.add("Partita Iva");
		columnIdentifiers.add("Denominazione");

		// Entries are appended to the existing row vector in the order the enumeration yields
		// them.
		while (elencoAnagrafiche.hasMoreElements())
			dataVector.add(elencoAnagrafiche.nextElement());
	}

	public ModelloTabellaAnagrafiche(Vector listaFiltrata) {
		super();
		columnIdentifiers.add("Partita Iva");
		columnIdentifiers.add("Denominazione");

		// The caller's vector becomes the row store itself, so it is shared with the table rather
		// than copied.
		dataVector = listaFiltrata;
	}

	public Object getValueAt(int row, int col) {
		Anagrafica anagrafica = (Anagrafica) dataVector.elementAt(row);
		switch (col) {
		case 0:
			return anagrafica.getPIva();

		case 1:
			return anagrafica.getDenominazione();

		default:
			return "";
		}
	}
}
