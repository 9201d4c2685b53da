package it.zallavo.ag_dogane.dogane.dogana.codiciServizi.view;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * Crea la tabella 
 */

public class TabellaTestiAutoEsplicativi extends JTable {
	
	private static final Dimension DIM_TABELLA = new Dimension(700, 230);
	/**
	 * There are five widths here; setColumnWidths reads one per model column, so a model with more
	 * than five columns throws an index error.
	 */
	private static final int[] COLUMN_WIDTHS = {70, 530, 30,30,30};
	private DefaultTableModel model;
	private int selectedRow = -1;

	/**
	 * Costruttore
	 * @param model
	 */
	public TabellaTestiAutoEsplicativi(DefaultTableModel model) {
		super(model);
		this.model = model;
		// Several rows can be selected at once; setSelectedRow narrows the selection back down to
		// a single row.
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		setRowSelectionAllowed(true);
		setColumnSelectionAllowed(false);
		setColumnWidths();
		setPreferredScrollableViewportSize(DIM_TABELLA);
	}
	
	/**
	 * Setta le celle non editabili
	 * @param row
	 * @param column
	 * @return
	 */
	public boolean isCellEditable(int row, int column) {
	    // No cell can be edited, whatever model the table is given.
	    return false;
	   
	}
		
	/**
	 * Assegna la larghezza delle colonne alla tabella
	 */
	private void setColumnWidths() {
		int columnCount = getColumnCount();
		for (int i = 0; i < columnCount; i++)
			getColumnModel().getColumn(i).setPreferredWidth(COLUMN_WIDTHS[i]);
	}

	/**
	 * Setta la riga selezionata
	 * @param selectedRow
	 */
	public void setSelectedRow(int selectedRow) {
		// A value of -1 leaves the current selection unchanged rather than clearing it.
		if (selectedRow != -1) {
			getSelectionModel().clearSelection();
			setRowSelectionInterval(selectedRow, selectedRow);			
		}
	}
}
