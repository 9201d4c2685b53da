package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaMerce;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.PaneTabellaNomenclature;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItem;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItemCodiceMerce;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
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
import javax.swing.text.Document;

/**
 * Classe TextButtonCodiceMerce.
 *
 */
public class TextButtonCodiceMerce extends JPanel {

	/**
	 * tabella.
	 */
	protected PaneTabellaNomenclature tabella;

	/**
	 * descLabel.
	 */
	private String descLabel;

	/**
	 * descTabella.
	 */
	private String descTabella;

	/**
	 * numChar.
	 */
	private int numChar;

	/**
	 * width.
	 */
	private int width;

	/**
	 * columnHeigth.
	 */
	private int columnHeigth;

	/**
	 * columnWidth.
	 */
	private int[] columnWidth;

	/**
	 * text.
	 */
	private JTextField text;

	/**
	 * label.
	 */
	private JLabel label;

	/**
	 * button.
	 */
	private Bottone button;

	/**
	 * tablemodel.
	 */
	protected TableModelItem tableModel;

	/**
	 * dialog.
	 */
	private JDialog dialog;

	/**
	 * ownerFrame.
	 */
	private JFrame ownerFrame;

	/**
	 * nomenclatura.
	 */
	private TextButtonNomenclatura nomenclatura;

	/**
	 * dialogVar.
	 */
	private JDialog dialogVar;

	/**
	 * bottoniVar.
	 */
	private PaneDueBottoni bottoniVar;

	/**
	 * valoreVar.
	 */
	private PaneText valoreVar;

	/**
	 * valoreTassoVariabile.
	 */
	private String valoreTassoVariabile = "";

	/**
	 * Costruttore TextButtonCodiceMerce.
	 *
	 * @param descLabelPar
	 *            descLabelPar
	 * @param numCharPar
	 *            numCharPar
	 * @param widthPar
	 *            widthPar
	 * @param tableModelPar
	 *            tableModelPar
	 * @param descTabellaPar
	 *            descTabellaPar
	 * @param columnWidthPar
	 *            columnWidthPar
	 * @param columnHeigthPar
	 *            columnHeigthPar
	 * @param ownerFramePar
	 *            ownerFramePar
	 */
	private TextButtonCodiceMerce(final String descLabelPar, final int numCharPar, final int widthPar,
			final TableModelItem tableModelPar, final String descTabellaPar, final int[] columnWidthPar,
			final int columnHeigthPar, final JFrame ownerFramePar) {
		this.descLabel = descLabelPar;
		this.numChar = numCharPar;
		this.width = widthPar;
		this.descTabella = descTabellaPar;
		this.columnWidth = columnWidthPar;
		this.columnHeigth = columnHeigthPar;
		this.tableModel = tableModelPar;
		this.ownerFrame = ownerFramePar;
		costruisciPane();
	}

	/**
	 * Costruttore.
	 *
	 * @param tableModelPar
	 *            tableModelPar
	 * @param widthPar
	 *            widthPar
	 * @param nomenclaturaPar
	 *            nomenclaturaPar
	 */
	public TextButtonCodiceMerce(final TableModelItem tableModelPar, final int widthPar, final TextButtonNomenclatura nomenclaturaPar) {
		// Fixed setup for the warehouse code field: 10 columns of text and three table columns of
		// 100, 200 and 150, so the dialog opens 450 pixels wide.
		this("Codice Magazzino", 10, widthPar, tableModelPar,
				"Codice Magazzino", new int[] { 100, 200, 150 },
				150, ControllorePrincipale.getGuiPrincipale());
		// nomenclatura is assigned only after the delegated constructor has built the panel;
		// getSelectedItem writes to it, so passing null makes confirming a row fail.
		nomenclatura = nomenclaturaPar;
	}

	/**
	 * Costruisci Pane.
	 */
	protected void costruisciPane() {
		setLayout(new FlowLayout(FlowLayout.LEFT, 3, 1));
		final JPanel aux = new JPanel();
		aux.setLayout(new BoxLayout(aux, BoxLayout.X_AXIS));
		label = new JLabel(descLabel);
		final Dimension dimension = new Dimension(width, 0);
		label.setPreferredSize(dimension);
		text = new JTextField(numChar);
		text.setMargin(new Insets(1, 0, 1, 0));
		// JTextField uses the numChar columns for the preferred width, so only the 22-pixel
		// height applies.
		text.setPreferredSize(new Dimension(numChar, 22));
		text.setBorder(new LineBorder(Color.gray));
		button = new Bottone("...", new ApriTabellaListener());
		// text has not been laid out yet, so its height is still 0 here and this size has no
		// visible effect once the layout manager runs.
		button.setSize(new Dimension(20, text.getHeight()));
		button.setMargin(new Insets(0, 0, 0, 0));
		button.setTraversable(false);
		button.setToolTipText("Apri tabella");
		aux.add(label);
		aux.add(text);
		aux.add(button);
		add(aux);
	}

	/**
	 * Set titolo.
	 * 
	 * @param descTabellaPar
	 *            descTabellaPar
	 */
	public void setTitolo(final String descTabellaPar) {
		descTabella = descTabellaPar;
	}

	/**
	 * Set.
	 * 
	 * @param st
	 *            st
	 */
	public void set(final String st) {
		text.setText(st);
	}

	/**
	 * Get.
	 * 
	 * @return string
	 */
	public String get() {
		return text.getText();
	}

	/**
	 * Imposta il {@link Document} del campo di testo.
	 * @param d
	 */
	public void setDocument(final Document d) {
		text.setDocument(d);
	}

	/**
	 * Add text focus listener.
	 * 
	 * @param f
	 *            f
	 */
	public void addTextFocusListener(final FocusListener f) {
		text.addFocusListener(f);
		// The same focus listener is added to the button too, so moving between field and button
		// fires focus events on both.
		button.addFocusListener(f);
	}

	/**
	 * Add text key listener.
	 * 
	 * @param k
	 *            k
	 */
	public void addTextKeyListener(final KeyListener k) {
		text.addKeyListener(k);
	}

	/**
	 * Set editable.
	 * 
	 * @param b
	 *            b
	 */
	public void setEditable(final boolean b) {
		text.setEditable(b);
		// Read-only is shown with grey text and the button colour, and the lookup button is
		// disabled too, so the value cannot be chosen from the table.
		if (!b) {
			text.setForeground(new Color(153, 153, 153));
			text.setBackground(Resources.COLORE_BOTTONI);
		} else {
			text.setBackground(Color.white);
			text.setForeground(Resources.COLORE_TESTO);
		}
		button.setEnabled(b);
	}

	/**
	 * Abilita o disabilita il bottone.
	 * @param bool
	 */
	public void setEnabled(final boolean bool) {
		button.setEnabled(bool);
	}

	/**
	 * Set text colors.
	 * 
	 * @param newTextColor
	 *            newTextColor
	 * @param newBKGColor
	 *            newBKGColor
	 */
	public void setTextColors(final Color newTextColor, final Color newBKGColor) {
		text.setBackground(newBKGColor);
		text.setForeground(newTextColor);
	}

	/**
	 * Imposta il {@link TableModelItem}.
	 * @param model
	 */
	public void setTableModel(final TableModelItem model) {
		tableModel = model;
	}

	/**
	 * Imposta il tooltip del campo di testo.
	 * @param str
	 */
	public void setToolTipText(final String str) {
		text.setToolTipText(str);
	}

	/**
	 * Restituisce il {@link TableModelItem}.
	 * @return tableModel
	 */
	protected TableModelItem getTableModel() {
		((TableModelItemCodiceMerce) tableModel).refresh();
		return tableModel;
	}

	/**
	 * Private class Apri Tabella.
	 */
	protected class ApriTabellaListener implements ActionListener {
		/**
		 * Private Pane Di Botttoni.
		 */
		private PaneDueBottoni bottoni;

		/**
		 * Override method for the handler.
		 * 
		 * @param evt
		 *            ActionEvent
		 */
		public void actionPerformed(final ActionEvent evt) {
			System.out.println("Apro la tabella Merce");
			// The dialog is modal; setVisible at the end blocks until it is disposed.
			dialog = new JDialog(ownerFrame, descTabella, true);
			bottoni = new PaneDueBottoni("Ok", "Annulla", actionOk(),
					actionAnnulla(), Resources.OK_KEY, Resources.ESCI_KEY);
			bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
			System.out.println("Crea Tabella");
			tabella = new PaneTabellaNomenclature(getTableModel(),
					descTabella, columnWidth, columnHeigth, true);
			tabella.update(tabella.getGraphics());
			tabella.addMouseListener(new DoubleClickListener());
			final JPanel appo2 = new JPanel();

			appo2.setLayout(new BoxLayout(appo2, BoxLayout.Y_AXIS));
			appo2.add(tabella.getScroll());
			appo2.add(bottoni);

			dialog.getContentPane().add(appo2);
			// This fixed position is overridden by centerWindow below.
			dialog.setLocation(2 * 100, 2 * 100);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.addWindowListener(new WindowAdapter() {
				public void windowClosed(final WindowEvent e) {
					text.requestFocus();
				}
			});
			int sum = 0;
			final int n = columnWidth.length;
			for (int c = 0; c < n; c++) {
				sum = sum + columnWidth[c];
			}
			// The width is the sum of the column widths, 450 with the default columns.
			dialog.setSize(sum, 300);
			MetodiUtili.centerWindow(dialog);
			dialog.setVisible(true);
		}

		/**
		 * Bottone ok.
		 * 
		 * @return Action
		 */
		private Action actionOk() {
			return new AbstractAction() {

				/**
				 * Override method for the handler.
				 * 
				 * @param e
				 *            ActionEvent
				 */
				public void actionPerformed(final ActionEvent e) {
					getSelectedItem();
				}
			};
		}

		/**
		 * Imposta codice e nomenclatura della merce selezionata e chiude il dialogo.
		 */
		private void getSelectedItem() {
			if (tableModel.getSelectedItem(tabella.getSelectedIndex()) != null) {
				// The selected AnagraficaMerce sets both this field's code and the linked
				// nomenclature field before the dialog closes.
				final AnagraficaMerce selezione = (AnagraficaMerce) tableModel.getSelectedItem(tabella.getSelectedIndex());
				System.out.println("Elemento : " + selezione.getNomenclComb());
				// getObbligatoRiferimento must not be null, otherwise the log line throws before
				// any value is set.
				System.out.println("Elemento P.iva: "
						+ selezione.getObbligatoRiferimento().getPIva());
				set(selezione.getCodice());
				TextButtonCodiceMerce.this.nomenclatura.set(selezione
						.getNomenclComb());
				dialog.dispose();
			}
		}

		/**
		 * Bottone annulla.
		 * 
		 * @return Action
		 */
		private Action actionAnnulla() {
			return new AbstractAction() {

				/**
				 * Override method for the handler.
				 * 
				 * @param e
				 *            ActionEvent
				 */
				public void actionPerformed(final ActionEvent e) {
					dialog.dispose();
				}
			};
		}

		/**
		 * Private class Double click listener.
		 */
		protected class DoubleClickListener extends MouseAdapter {
			/**
			 * Override method for the handler.
			 * 
			 * @param e
			 *            MouseEvent
			 */
			public void mouseClicked(final MouseEvent e) {
				bottoni.requestFocus();
				if (e.getClickCount() == 2) {
					getSelectedItem();
				}
			}
		}
	}
}
