package it.zallavo.ag_dogane.dogane.dogana.intra.view.anagrafica;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreAnagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.ModelloTabellaAnagrafiche;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableAnagrafiche;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Base dialog for the lists of anagrafiche (obbligati or delegati): a table of P.IVA and
 * denominazione over dati. The subclasses set dati and controllore, call costruisciElementiComuni,
 * add their own paneBottoni to panel and panel to container, then call visualizza.
 */
public class PaneModificaAnagrafiche extends HelpDialog {

	protected Enumeration dati;
	protected IControlloreAnagrafica controllore;
	protected JTable tabella;
	protected PaneDueBottoni paneBottoni;
	protected JPanel panel;
	protected Container container;

	public PaneModificaAnagrafiche(IControlloreAnagrafica controllore, String helpIndex, String title) {
		// Modal: visualizza() blocks the caller until the dialog is disposed.
		super(controllore, helpIndex, title, ControllorePrincipale.getGuiPrincipale(), true);
		this.controllore = controllore;
	}

	/**
	 * Builds the table over dati (consumed here), the vertical panel holding it and the content
	 * pane reference; the buttons are left to the subclass.
	 */
	protected void costruisciElementiComuni() {
		tabella = new TableAnagrafiche(new ModelloTabellaAnagrafiche(dati));
		// Single selection, so selected() always refers to the one chosen row.
		tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tabella.setPreferredScrollableViewportSize(new Dimension(400, 180));
		tabella.getColumnModel().getColumn(0).setPreferredWidth(120);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(280);
		JScrollPane scrollPane = new JScrollPane(tabella);
		scrollPane.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));

		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));
		panel.add(scrollPane);

		container = getContentPane();
	}

	/**
	 * The dialog is modal, so setVisible(true) blocks until dispose() is called.
	 */
	protected void visualizza() {
		setSize(450, 300);
		// pack() replaces the size just set with the preferred size of the content.
		pack();
		MetodiUtili.centerWindow(this);
		setVisible(true);
	}

	/**
	 * @return the P.IVA (first column) of the selected row, or null when no row is selected
	 */
	protected String selected() {
		int row = tabella.getSelectedRow();
		if (row != -1) {
			// Column 0 is expected to hold the P.IVA as a String.
			return (String) tabella.getValueAt(row, 0);
		} else
			return null;
	}

	protected Action actionEsci() {
		return new AbstractAction() {
			private boolean onLaunching = false;

			public void actionPerformed(ActionEvent e) {
				// Ignores a repeated activation while dispose() is still running.
				if (!onLaunching) {
					onLaunching = true;
					dispose();
					onLaunching = false;
				}
			}
		};
	}
}
