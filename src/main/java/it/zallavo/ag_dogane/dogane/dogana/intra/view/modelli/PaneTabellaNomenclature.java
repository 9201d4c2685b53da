/*
 * Shows a TableModelItem in a TableAnagrafiche table inside a scroll pane, and opens that scroll
 * pane in a modal dialog or in a HelpDialog. The dialog's width is the sum of the preferred column
 * widths and its height is the value passed in. Clicking a column header asks the model to order
 * by that column, then refresh swaps the models and sets the column widths again.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;

public class PaneTabellaNomenclature extends JPanel {

	private String title;

	private JScrollPane scroll;

	/**
	 * Sum of the preferred column widths, used as the dialog width; for example, widths {120, 80}
	 * give 200.
	 */
	private int totalWidth;

	private int heigth;

	private TableAnagrafiche table;

	private TableModelItem model;

	private int[] width;

	/**
	 * Each index of width is looked up with getColumn, so width must not have more entries than
	 * the model has columns; selezionabile only turns row selection on or off.
	 */
	public PaneTabellaNomenclature(TableModelItem model, String title, int[] width, int heigth, boolean selezionabile) {
		this.title = title;
		this.heigth = heigth;
		this.model = model;
		this.width = width;
		totalWidth = 0;
		table = new TableAnagrafiche(this.model);

		table.setRowSelectionAllowed(selezionabile);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		table.getTableHeader().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent ev) {
				if (ev.getClickCount() == 1) {
					JTableHeader listaHeader = (JTableHeader) ev.getSource();
					int col = listaHeader.columnAtPoint(ev.getPoint());
					// columnAtPoint returns -1 when the click is past the last column, so such
					// clicks do not reorder.
					if (col != -1) {
						PaneTabellaNomenclature.this.model.order(col);
						refresh();
					}
				}
			}
		});
		scroll = new JScrollPane(table);

		for (int i = 0; i < width.length; i++) {
			table.getColumnModel().getColumn(i).setPreferredWidth(width[i]);
			totalWidth += width[i];
		}
	}

	public void addMouseListener(MouseAdapter ma) {
		table.addMouseListener(ma);
	}

	public JScrollPane getScroll() {
		return scroll;
	}

	public int getSelectedIndex() {
		return table.getSelectedRow();
	}

	public void refresh() {
		TableModelItem emptyModel = new TableModelItem();
		// Setting a throwaway empty model first makes the table drop its current columns before
		// the ordered model is set back, so the preferred widths are applied again below.
		table.setModel(emptyModel);
		table.setModel(model);
		if (width != null && width.length > 0) {
			for (int i = 0; i < width.length; i++) {
				table.getColumnModel().getColumn(i).setPreferredWidth(width[i]);
				totalWidth += width[i];
			}
		}
	}

	public void visualizza() {
		// The dialog is modal, so setVisible blocks the caller until it is closed; the shared
		// scroll pane is moved into this dialog's content pane.
		JDialog d = new JDialog(ControllorePrincipale.getGuiPrincipale(), title, true);
		d.getContentPane().add(scroll);

		d.setSize(totalWidth, heigth);
		MetodiUtili.centerWindow(d);
		d.setVisible(true);
	}

	public void visualizzaConHelp(IControlloreHelp con, String argomento) {
		HelpDialog hDialog = new HelpDialog(con, argomento, title, ControllorePrincipale.getGuiPrincipale(), false);
		hDialog.getContentPane().add(scroll);
		hDialog.setSize(totalWidth, heigth);
		hDialog.setLocation(200, 200);
		MetodiUtili.centerWindow(hDialog);
		hDialog.setVisible(true);
	}

	public TableAnagrafiche getTable() {
		return table;
	}

}
