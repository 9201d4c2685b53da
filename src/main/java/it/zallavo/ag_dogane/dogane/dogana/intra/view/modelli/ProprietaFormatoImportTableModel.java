package it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli;

import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.ChooserPane;

import java.util.Vector;

/**
 * Modello tabella proprieta formato import.
 */
public class ProprietaFormatoImportTableModel extends ChooserPane.ChooserTableModelNumbered {
	
	/**
	 * Instantiates a new proprieta formato import table model.
	 */
	public ProprietaFormatoImportTableModel() {
		super();
		columnIdentifiers = new Vector();
		columnIdentifiers.add("Nome");
	}

	/**
	 * Instantiates a new proprieta formato import table model.
	 * 
	 * @param data
	 *            the data
	 */
	public ProprietaFormatoImportTableModel(Object data[]) {
		super(data);
		columnIdentifiers = new Vector();
		columnIdentifiers.add("Nome");
	}

	/**
	 * The table model has a single numbered column, matching the one "Nome" column defined above.
	 */
	protected int getNumColumnCount() {
		return 1;
	}
}
