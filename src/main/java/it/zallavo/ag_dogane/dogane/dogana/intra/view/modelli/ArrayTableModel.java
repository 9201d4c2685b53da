package it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli;

import java.util.Vector;

/**
 * Modello tabella le cui righe sono array; l'elemento selezionato e' il primo valore della riga.
 */
public class ArrayTableModel extends TableModelItem {
	
	/**
	 * Instantiates a new array table model.
	 */
	public ArrayTableModel() {
		super();
	}

	/**
	 * Unwraps the row returned by the parent, which here is a Vector of cell values, and returns
	 * its first cell as the selected item. A negative row yields null, but the parent is still
	 * called with that row before the check.
	 */
	public Object getSelectedItem(int row) {
		Vector item = (Vector) super.getSelectedItem(row);
		if (row>=0)
			return item.get(0);
		else
			return null;
	}

}
