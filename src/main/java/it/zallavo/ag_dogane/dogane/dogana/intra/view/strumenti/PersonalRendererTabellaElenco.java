package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * 
 * Renderer per le stampe delle tabelle di servizio (tassi di cambio, valori statistici, codici
 * merce): come RendererTabellaElenco, ma senza elenco di colonne, tutte allineate a sinistra.
 *
 */
public class PersonalRendererTabellaElenco extends DefaultTableCellRenderer implements TableCellRenderer {

	public PersonalRendererTabellaElenco() {
		super();
		// Opaque so the cell background is painted.
		setOpaque(true);
	}

	public Component getTableCellRendererComponent(
        JTable table,
        Object value,
        boolean isSelected,
        boolean hasFocus,
        int row,
        int col) {

		// Colour and font are reset on every call and ignore isSelected and hasFocus, so selected
		// cells look like the others.
		this.setForeground(Color.black);
		this.setFont(new Font("serif", Font.PLAIN, 12));

		if (value != null) {
			// A null value is shown as an empty cell.
			setText(value.toString());
		} else {
			setText("");
		}

		setHorizontalAlignment(DefaultTableCellRenderer.LEFT);

		return this;
	}
}
