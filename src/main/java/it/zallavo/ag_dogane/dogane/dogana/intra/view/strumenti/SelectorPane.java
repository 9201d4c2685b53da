package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItem;

import java.awt.BorderLayout;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Pannello di selezione di un elemento: una tabella (a selezione singola) sopra un
 * TableModelItem, le cui righe sono gli elementi stessi.
 */
public class SelectorPane extends JPanel {

	private JTable tabella;

	public SelectorPane(TableModelItem tableModel) {
		setLayout(new BorderLayout());
		tabella = new JTable(tableModel);
		// Single selection keeps getSelected() to one row.
		tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		add(new JScrollPane(tabella), BorderLayout.CENTER);
	}

	/**
	 * I click avvengono sulla tabella, quindi i mouse listener vengono registrati su di essa:
	 * chi li riceve legge la riga scelta con getSelected().
	 */
	public void addMouseListener(MouseListener listener) {
		// Overrides JPanel's method, so listeners are attached only to the table, never to the
		// panel.
		tabella.addMouseListener(listener);
	}

	/**
	 * @return l'elemento della riga selezionata, oppure null se nessuna riga e' selezionata
	 */
	public Object getSelected() {
		// getSelectedRow() gives -1 when nothing is selected, so the model's getSelectedItem must
		// accept -1.
		return ((TableModelItem) tabella.getModel()).getSelectedItem(tabella.getSelectedRow());
	}

	/**
	 * Sostituisce gli elementi mostrati (ad esempio dopo una rimozione); la selezione si azzera.
	 */
	public void setTableModel(TableModelItem tableModel) {
		tabella.setModel(tableModel);
	}
}
