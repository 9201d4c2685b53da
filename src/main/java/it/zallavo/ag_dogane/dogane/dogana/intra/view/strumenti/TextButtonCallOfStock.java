/*
 * Builds a labelled text field with a "..." button that opens a modal dialog listing call-off
 * stock rows, then writes the chosen row's text back into the field. costruisciPane overrides the
 * parent's hook and lays out the label, field and button in one row. The button's listener
 * refreshes the model and builds the table, an optional filter panel and Ok/Annulla buttons. The
 * dialog, table and field are parent fields shared by the listener, the two actions and the
 * double-click handler, and each press replaces the dialog and table.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.CallOffStockTableModel;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.PaneTabellaNomenclature;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItem;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * TextButtonCallOfStock.
 *
 */
public class TextButtonCallOfStock extends DefaultTextButton {

	/**
	 * serial. 
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Costruttore.
	 */
	public TextButtonCallOfStock(final String descLabel, final int numChar, final int width, final TableModelItem tableModel,
			final String descTabella, final int[] columnWidth, final int columnHeigth, final JFrame ownerFrameCall) {
		
		super(descLabel, numChar, width, tableModel, descTabella, columnWidth, columnHeigth, ownerFrameCall);
		
	}
	
	/**
	 * Metodo per la costruzione del Panel.
	 */
	@Override
	protected void costruisciPane() {
		
		super.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 1));
		// The BoxLayout set on the next line replaces this GridBagLayout, so the label, field and
		// button sit left to right in a single row.
		final JPanel aux = new JPanel(new GridBagLayout());
		aux.setLayout(new BoxLayout(aux, BoxLayout.X_AXIS));
		super.label = new JLabel(this.descLabel);
		// The label takes the width passed to the constructor; its zero height adds nothing,
		// because the row's height comes from the 22-pixel field.
		final Dimension dimension = new Dimension(super.width, 0);
		super.label.setPreferredSize(dimension);
		super.text = new JTextField(this.numChar);
		super.text.setMargin(new Insets(1, 0, 1, 0));
		// JTextField computes its preferred width from its numChar columns, so only the 22-pixel
		// height of this size is used.
		super.text.setPreferredSize(new Dimension(this.numChar, 22));
		super.text.setBorder(new LineBorder(Color.gray));
		
		super.button = new Bottone("...", new ApriTabellaCallOfStockListener());
		super.button.setSize(new Dimension(20, super.text.getHeight()));
		super.button.setMargin(new Insets(0, 0, 0, 0));
		super.button.setTraversable(false);
		super.button.setToolTipText("Apri tabella");		
		aux.add(super.label);
		aux.add(super.text);
		aux.add(super.button);
		super.add(aux);
		
	}
	
	/**
	 * Listener on open table.
	 */
	protected class ApriTabellaCallOfStockListener implements ActionListener {
		/**
		 * PaneDueBottoni Buttons.
		 */
		private PaneDueBottoni bottoni;
		
		/**
		 * Action performed.
		 *@param evt evt 
		 */
		public void actionPerformed(final ActionEvent evt) {
			// The dialog is modal: setVisible(true) at the end blocks until Ok, Annulla, a
			// double-click or the close control disposes it.
			dialog = new JDialog(ownerFrame, descTabella, true);
			bottoni = new PaneDueBottoni("Ok", "Annulla", actionOk(), actionAnnulla(),
					Resources.OK_KEY, Resources.ESCI_KEY);
			bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
			((CallOffStockTableModel) getTableModel()).refreshDataVector();
			tabella = new PaneTabellaNomenclature(getTableModel(), descTabella, columnWidth, 
					columnHeigth, true);
			tabella.addMouseListener(new DoubleClickListener());
			final JPanel appo2 = new JPanel();
			// The parent hook may return null, in which case only the table and the buttons are
			// stacked.
			JPanel pannelloFiltro = aggiungiPaneFiltro();
			if (pannelloFiltro != null) {
				appo2.add(pannelloFiltro);
			}
			appo2.setLayout(new BoxLayout(appo2, BoxLayout.Y_AXIS));
			appo2.add(tabella.getScroll());
			appo2.add(bottoni);
			
			dialog.getContentPane().add(appo2);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.addWindowListener(new WindowAdapter() {
				public void windowClosed(final WindowEvent e) {
					text.requestFocus();
				}
			});
			// Without a filter the width is the sum of the column widths, so {100, 200, 150} gives
			// a 450 x 300 dialog; with a filter a fixed 550 x 300 is used.
			int sum = 0;
			final int n = columnWidth.length;
			for (int c = 0; c < n; c++) {
				sum = sum + columnWidth[c];
			}
			if (pannelloFiltro != null) {
				dialog.setSize(550, 300);
			} else {
				dialog.setSize(sum, 300);
			}
			
			MetodiUtili.centerWindow(dialog);
			dialog.setVisible(true);
		
		}
		
		/**
		 * Action ok.
		 *
		 * @return the action
		 */
		private Action actionOk() {
			return new AbstractAction() {
	
				/**
				 * Action performed.
				 * 
				 * @param e ActionEvent
				 */
				public void actionPerformed(final ActionEvent e) {
					getSelectedItem();
				}
			};
		}
			
		/**
		 * Imposta nel campo l'elemento selezionato e chiude il dialogo.
		 */
		private void getSelectedItem() {
			// When the selected index yields no item, the field is left unchanged and the dialog
			// stays open.
			if (tableModel.getSelectedItem(tabella.getSelectedIndex()) != null) {
				set(getString(tableModel.getSelectedItem(tabella.getSelectedIndex())));
				dialog.dispose();
			}
		}
		
		/**
		 * Action annulla.
		 *
		 * @return the action
		 */
		private Action actionAnnulla() {
			return new AbstractAction() {
	
				/**
				 * Action performed.
				 * 
				 * @param e ActionEvent
				 */
				public void actionPerformed(final ActionEvent e) {
					dialog.dispose();
				}
			};
		}

		/**
		 * Double click listener.
		 */
		protected class DoubleClickListener extends MouseAdapter {
			/**
			 * Mouse clicked.
			 * @param e MouseEvent
			 */
			public void mouseClicked(final MouseEvent e) {
				// Every click moves focus to the button panel, and a double-click confirms the row
				// the same way Ok does.
				bottoni.requestFocus();
				if (e.getClickCount() == 2) {
					getSelectedItem();
				}
			}
		}
	}
}
