package it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli;

import java.awt.FontMetrics;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TabellaDettagli extends JTable {
	
	/**
	 * Costruttore tabella dettagli.
	 * 
	 * @param dataModel the data model.
	 */
	public TabellaDettagli(AbstractTableModel dataModel) {
		super(dataModel);
	}

	/**
	 * Resize column widths.
	 */
	public void resizeColumnWidths() {
		// Columns are indexed by model position, so this assumes the view has not reordered or
		// hidden any columns.
		int numCol = getModel().getColumnCount();

		for (int col = 0; col < numCol; ++col)
			setUpSizeWidth(col, getMaxWidth(col));
	}

	/**
	 * Setup size width.
	 * 
	 * @param col
	 *            the col
	 * @param width
	 *            the width
	 */
	protected void setUpSizeWidth(int col, int width) {
		TableColumnModel colModel = getColumnModel();
		TableColumn tableColumn = colModel.getColumn(col);
		// Sets only the minimum width, so a column can still be widened but not narrowed below its
		// content.
		tableColumn.setMinWidth(width);
	}

	/**
	 * Gets the max width.
	 * 
	 * @param col
	 *            the col
	 * 
	 * @return the max width
	 */
	protected int getMaxWidth(int col) {
		int width = 0;
		FontMetrics headerMetrics = getFontMetrics(getTableHeader().getFont());
		int numRows = getModel().getRowCount();
		width = headerMetrics
				.stringWidth(getModel().getColumnName(col));

		// Column 0 is sized by its header alone. Other columns grow to fit their widest non-null
		// cell.
		if (col > 0) {
			FontMetrics metrics = getFontMetrics(this.getFont());
			for (int row = 0; row < numRows; ++row) {
				// Cell values are cast to String, so any other type in a column with index above 0
				// throws ClassCastException.
				String entry = (String) getModel().getValueAt(row, col);
				if (entry != null) {
					int thisWidth = metrics.stringWidth(entry);
					if (thisWidth > width)
						width = thisWidth;
				}
			}
		}
		return width;
	}
}
