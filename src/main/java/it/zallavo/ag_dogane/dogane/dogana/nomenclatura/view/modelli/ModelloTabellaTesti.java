/*
 * Table model whose rows are nomenclature text objects stored directly as the elements of the
 * inherited data vector, instead of as row vectors. Rows are read back by casting those elements,
 * and the subclasses supply the columns and cell values.
 */
package it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view.modelli;

import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain.TestoNomenclatura;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain.VectorDiRicerca;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class ModelloTabellaTesti extends DefaultTableModel {

	public TestoNomenclatura getSelectedItem(int index) {
		return ((TestoNomenclatura)dataVector.elementAt(index));
	}
	public String getDescrizioneTesto(int index) {

		String descrizione = "";

		// An index of -1, which means no row is selected, returns an empty string without any
		// lookup.
		if (index != -1)
			descrizione = getSelectedItem(index).getDescrizione();

		return descrizione;
	}
	public String getCodiceTesto(int index) {

		String codice = "";

		if (index != -1)
			codice = getSelectedItem(index).getCodice();

		return codice;
	}
	public int ricercaCodice(String cod) {
		// This works only when the vector passed in is a VectorDiRicerca, because the search is
		// delegated to that class.
		return ((VectorDiRicerca)dataVector).ricercaTestoPerCodice(cod);
	}
	public ModelloTabellaTesti(Vector dataVector) {
		super();
		this.dataVector = dataVector;
	}
	public void aggiornaModelloTabella(Vector dataVector){
		this.dataVector = dataVector;
		// Swapping the vector keeps the column identifiers, and the event makes any attached table
		// redraw every row.
		this.fireTableDataChanged();
	} 
}
