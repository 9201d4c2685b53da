/*
 * Four-column table model for TestoUfficiale rows: code, description, supplementary unit and
 * notes.
 */
package it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view.modelli;

import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain.TestoUfficiale;

import java.util.Vector;

public class ModelloTabellaTestiUfficiali extends ModelloTabellaTesti {

	public Object getValueAt(int rowIndex, int mColIndex) {
		TestoUfficiale testo = (TestoUfficiale)dataVector.elementAt(rowIndex);
		switch (mColIndex) {
			case 0 :
				return testo.getCodice();
			case 1 :
				return testo.getDescrizione();
			case 2 :
				return testo.getTipoUnitaSupplementare();
			case 3 :
				return testo.getNote();
		}
		// This is reached only for a column index outside 0–3.
		return "";
	}

	private void initColumnIdentifiers() {
		columnIdentifiers.add("Codice");
		columnIdentifiers.add("Descrizione");
		columnIdentifiers.add("Unita Supplementare");
		// The fourth header lines up with case 3 in getValueAt, so header order and case order
		// must change together.
		columnIdentifiers.add("Note");
	}
	
	public ModelloTabellaTestiUfficiali(Vector vector) {
		super(vector);
		initColumnIdentifiers();
	}
}
