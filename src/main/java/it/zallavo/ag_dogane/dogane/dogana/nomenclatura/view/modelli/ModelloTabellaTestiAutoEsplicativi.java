/*
 * Three-column table model that shows the code, description and supplementary unit of each
 * TestoAutoEsplicativo row.
 */
package it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view.modelli;

import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain.TestoAutoEsplicativo;

import java.util.Vector;

public class ModelloTabellaTestiAutoEsplicativi extends ModelloTabellaTesti {

	public Object getValueAt(int rowIndex, int mColIndex) {
		// The value starts empty, so a column index outside 0–2 yields an empty string.
		String valore = "";
		// Every element of the vector must be a TestoAutoEsplicativo, or this cast fails.
		TestoAutoEsplicativo testo = (TestoAutoEsplicativo)dataVector.elementAt(rowIndex);
		switch (mColIndex) {
			case 0 :
				valore = testo.getCodice();
				break;
			case 1 :
				valore =  testo.getDescrizione();
				break;
			case 2 :
				valore =  testo.getTipoUnitaSupplementare();
				break;
		}
		return valore;
	}

	private void initColumnIdentifiers() {
		columnIdentifiers.add("Codice");
		columnIdentifiers.add("Descrizione");
		columnIdentifiers.add("Unita Supplementare");
	}
	
	public ModelloTabellaTestiAutoEsplicativi(Vector vector) {
		super(vector);
		// The headers are added after super, giving three columns that match the cases in
		// getValueAt.
		initColumnIdentifiers();
	}
}
