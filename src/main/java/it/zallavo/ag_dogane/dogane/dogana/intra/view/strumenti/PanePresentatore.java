/*
 * Shows a dialog listing registry records in a table and remembers the one the user confirms. The
 * constructor stores the list, builds the table and an Ok/Annulla button bar, then shows the
 * dialog. Ok and a double-click both copy the selected row's record into presentatoreScelto and
 * close the dialog, while Annulla clears it, so callers read getChoosed once the dialog has
 * closed. Both selection paths rely on row i of the table matching element i of the vector, since
 * the table model is built from the same vector.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Anagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.ModelloTabellaAnagrafiche;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class PanePresentatore extends HelpDialog {

	/**
	 * Stays null until a row is confirmed; Annulla sets it back to null.
	 */
	protected Anagrafica presentatoreScelto;
	protected Vector listaPresentatori;
	protected JTable tabella;
	protected JPanel esterno;

	public PanePresentatore(IControlloreHelp controllore, Vector lista) {
		super(controllore, "GeneraScambi.index", "Selezionare il presentatore",
				ControllorePrincipale.getGuiPrincipale(), true);
		// Has to be assigned before generaElementi, which builds the table model from this vector.
		listaPresentatori = lista;
		generaElementi();
		visualizza();
	}

	protected void generaElementi() {
		ModelloTabellaAnagrafiche mod = new ModelloTabellaAnagrafiche(
				listaPresentatori);
		tabella = new JTable(mod);
		tabella.addMouseListener(new PresentatoreAdapter());
		PaneDueBottoni pb = new PaneDueBottoni("Ok", "Annulla", actionOk(),
				actionEsci());
		// The unbounded width lets BoxLayout stretch the bar across the dialog, while the 200 cap
		// stops it growing taller than that.
		pb.setMaximumSize(new Dimension(Integer.MAX_VALUE, 200));
		JScrollPane jsp = new JScrollPane(tabella);
		esterno = new JPanel();
		esterno.setLayout(new BoxLayout(esterno, BoxLayout.Y_AXIS));
		esterno.add(jsp);
		esterno.add(pb);
	}

	protected void visualizza() {
		getContentPane().add(esterno);
		setSize(300, 300);
		MetodiUtili.centerWindow(this);
		setVisible(true);
	}

	/**
	 * Returns null when the dialog was cancelled, or closed without a confirmed row.
	 */
	public Anagrafica getChoosed() {
		return presentatoreScelto;
	}

	private Action actionOk() {
		return new AbstractAction() {
			// Guard flag that ignores a second firing while this handler is still running; it is
			// cleared at the end.
			private boolean onLaunching = false;

			public void actionPerformed(ActionEvent e) {
				if (!onLaunching) {
					onLaunching = true;
					int sel = tabella.getSelectedRow();
					// getSelectedRow gives -1 when no row is selected; the dialog then stays open
					// and nothing is stored.
					if (sel != -1) {
						presentatoreScelto = (Anagrafica) listaPresentatori
								.elementAt(sel);
						dispose();
					}
					onLaunching = false;
				}
			}
		};
	}

	protected Action actionEsci() {
		return new AbstractAction() {
			private boolean onLaunching = false;

			public void actionPerformed(ActionEvent e) {
				if (!onLaunching) {
					onLaunching = true;
					presentatoreScelto = null;
					dispose();
					onLaunching = false;
				}
			}
		};
	}

	private class PresentatoreAdapter extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			// Only a double-click confirms; a single click just changes the table selection.
			if (e.getClickCount() == 2) {
				int sel = tabella.getSelectedRow();
				if (sel != -1) {
					presentatoreScelto = (Anagrafica) listaPresentatori
							.elementAt(sel);
					dispose();
				}
			}
		}
	}
}
