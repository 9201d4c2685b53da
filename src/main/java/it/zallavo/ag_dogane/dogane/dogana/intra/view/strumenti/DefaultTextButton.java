package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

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
 * Costruisce un pannello "standard" formato da : label di solo testo, text field
 * e bottone "...". Di default, premendo questo bottone viene
 * costruita una tabella "standard" all'interno di un JDialog.
 * Il modello della tabella e il frame proprietario vengono passati al costruttore
 * al momento dell'instanziazione. 
 */
public class DefaultTextButton extends JPanel {
	
	protected PaneTabellaNomenclature tabella;

	//PARAMETRI PASSATI AL COSTRUTTORE
	protected String descLabel;
	protected String descTabella;
	protected int numChar;
	protected int width;
	
	protected int columnHeigth;
	protected int[] columnWidth;  //larghezza di ciascun colonna
	//FINE PARAMETRI PASSATI AL COSTRUTTORE

	//COMPONENTI
	protected JTextField text;
	protected JLabel label;
	protected Bottone button;
	protected TableModelItem tableModel;
	
	//COMPONENTI CROSS-METHOD
	protected JDialog dialog;
	
	//COMPONENTI ESTERNI DA CUI E' INSTANZIATA
	protected JFrame ownerFrame;

	
	/**
	 * Il costruttore.
	 * @param descLabel                 la descrizione (a sinistra) del text
 	 * @param numChar                   numero di caratteri da vedere nel text
 	 * @param width                     larghezza del label
 	 * @param tableModel                il tableModel su cui costruisce la tabella
 	 * @param descTabella               la stringa contenente il titolo (la funzione) della tabella
 	 * @param columnWidth               un array indicante la lunghezza di ogni colonna della tabella
	 * @param columnHeigth              numero di righe di elementi da visualizzare nella tabella
	 * @param ownerFrame                il frame proprietario della finestra della tabella
 	 */
 	public DefaultTextButton(String descLabel, int numChar, int width,
 	                         TableModelItem tableModel, String descTabella,
 	                         int [] columnWidth, int columnHeigth, JFrame ownerFrame) {
  		
  		super();
  		
   		this.descLabel = descLabel;
  		this.numChar = numChar;
  		this.width = width;
  		this.descTabella = descTabella;
  		this.columnWidth = columnWidth;
  		this.columnHeigth = columnHeigth;
  		this.tableModel = tableModel;
  		this.ownerFrame = ownerFrame;
  		costruisciPane();
	}

	//PROTECTED o PUBLIC
	protected void costruisciPane() {
		// Lays out label, text field and "..." button left to right; built once from the
		// constructor, so fields used here must be assigned before costruisciPane runs.
		setLayout(new FlowLayout(FlowLayout.LEFT, 3, 1));
		
		//CREAZIONE COMPONENTI PANNELLO TABELLA
		JPanel panelTesto = new JPanel(new GridBagLayout());
		
		//BoxLayout
		panelTesto.setLayout(new BoxLayout(panelTesto, BoxLayout.X_AXIS));

		label = new JLabel(descLabel);

		
		//SETTO LA DIMENSIONE DEL LABEL
		Dimension dim = new Dimension(width, 0);
		// Preferred height 0 lets the BoxLayout row take its height from the text field; only the
		// width is fixed.
		label.setPreferredSize(dim);
		text = new JTextField(numChar);
		text.setMargin(new Insets(1, 0, 1, 0));
		text.setPreferredSize(new Dimension(numChar, 22));

		text.setBorder(new LineBorder(Color.gray));
		
		button = new Bottone("...", new ApriTabellaListener());
		// At this point the text field has not been laid out, so getHeight() returns 0 and this
		// size is replaced by the layout anyway.
		button.setSize(new Dimension(20, text.getHeight()));
		button.setMargin(new Insets(0, 0, 0, 0));
		// The button is kept out of focus traversal, so Tab moves between text fields only.
		button.setTraversable(false);
		button.setToolTipText("Apri tabella");
		//FINE CREAZIONE COMPONENTI PANNELLO TABELLA

		//COLLEGO I COMPONENTI AL PANNELLO
		panelTesto.add(label);
		panelTesto.add(text);

		panelTesto.add(button);

		//FINE COLLEGAMENTO COMPONENTI AL PANNELLO
		
		add(panelTesto);
	}
	
	/*
	 * Metodo che può essere sovrascritto. Sarà cura della classe che
	 * lo sovrascrive fissare quale pannello di filtraggio dei dati
	 * dovrà comparire all'interno della finestra. Se questo metodo ritorna
	 * null non viene visualizzato nessun pannello di filtraggio
	 */
	protected JPanel aggiungiPaneFiltro() {
		return null;
	}
	
	/**
	 * Only affects dialogs opened afterwards; the title is read each time the button is pressed.
	 */
	public void setTitolo(String descTabella) {
		this.descTabella = descTabella;
	}
	
	public void set(String text) {
		this.text.setText(text);
	}
	
	public String get() {
		return this.text.getText();
	}

	public void setDocument(Document doc) {
		text.setDocument(doc);
	}

	public void addTextFocusListener(FocusListener listener) {
		text.addFocusListener(listener);
		// The listener is also attached to the button, so a focus change between text and button
		// reaches it too.
		button.addFocusListener(listener);
	}	
	
	public void setEditable(boolean editable) {
		
		text.setEditable(editable);
		if(!editable) {
			text.setForeground(new Color(153, 153, 153));
			text.setBackground(Resources.COLORE_BOTTONI);
		} else {
			text.setBackground(Color.white);
			text.setForeground(Resources.COLORE_TESTO);
		}
		button.setEnabled(editable);
	}
	
	/**
	 * Only the button is toggled; the text field stays as it is, unlike setEditable.
	 */
	public void setEnabled(boolean enabled) {
		button.setEnabled(enabled);
	}
	
	
	public void setTextColors(Color foreground, Color background) {
		text.setBackground(background);
		text.setForeground(foreground);
	}

	/**
	 * Takes effect on the next opening of the table, because the dialog reads getTableModel() when
	 * it is built.
	 */
	public void setTableModel(TableModelItem tableModel) {
		this.tableModel = tableModel;
	}
	
	/**
	 * Subclasses can override this to choose what text is written back into the field for the
	 * selected item.
	 */
	protected String getString(Object object) {
		return object.toString();
	}
	
	public void setToolTipText(String toolTip) {
		text.setToolTipText(toolTip);
	}
	
	
	//COSTRUISCE LA TABELLA E GLI DA' VISUALIZZAZIONE
    protected class ApriTabellaListener implements ActionListener {

		/**
		 * A new modal dialog is built on every press; setVisible(true) blocks until it is
		 * disposed.
		 */
		public void actionPerformed(ActionEvent event) {
			
			//COSTRUZIONE DELLA TABELLA
			dialog = new JDialog(ownerFrame, descTabella, true);

			bottoni = new PaneDueBottoni("Ok", "Annulla", actionOk(),
											 actionAnnulla(), Resources.OK_KEY, Resources.ESCI_KEY);
			bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
			
			tabella = new PaneTabellaNomenclature(getTableModel(), descTabella,
									  			  columnWidth, columnHeigth, true);

			//AGGIUNGO IL DOUBLE CLICK PER CHIUDERE LA TABELLA AGGIUNGENDO IL COMPONENTE SELEZIONATO 
			tabella.addMouseListener(new DoubleClickListener());
			
			// The filter panel, when present, is added first so it sits above the table and the
			// buttons.
			JPanel panel = new JPanel(), panelFiltro = aggiungiPaneFiltro();
			
			if (panelFiltro != null) {
				panel.add(panelFiltro);
			}
			panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
			panel.add(tabella.getScroll());
			panel.add(bottoni);
			dialog.getContentPane().add(panel);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			
			dialog.addWindowListener(new WindowAdapter() {
				public void windowClosed(WindowEvent e) {
					text.requestFocus();
				}
			});

			//FISSO LA DIMENSIONE DELLA FINESTRA RIFERENDOMI ALLA LARGHEZZA COSTITUITA
            //DAI DIVERSI SETTAGGI RELATIVI ALLE SINGOLE COLONNE DI OGNI TABELLA!!!
			int lenghtColumnWidth = columnWidth.length, totalWidth = 0;
			
			for( int ii = 0; ii < lenghtColumnWidth; ii++ ) {
				totalWidth += columnWidth[ii];
			}
			if (panelFiltro != null) {
				dialog.setSize(550, 300);
			}
			else {
				dialog.setSize(totalWidth, 300);
			}

			//CENTRO LA FINESTRA DELLA TABELLA NEO-CREATA
			MetodiUtili.centerWindow(dialog);
            
			//RENDO VISIBILE LA TABELLA NELLA PROPRIA FINESTRA
			dialog.setVisible(true);
		}

		private PaneDueBottoni bottoni;
	
		private Action actionOk() {
			return new AbstractAction() {
	
				public void actionPerformed(ActionEvent e) {
					 getSelectedItem();
				}
			};
		}
		/**
		 * Only a non-null item from the model closes the dialog; otherwise Ok and double click
		 * leave it open.
		 */
		private void getSelectedItem() {
			
			if(tableModel.getSelectedItem(tabella.getSelectedIndex()) != null){
				 DefaultTextButton.this.set(
						 getString(tableModel.getSelectedItem(tabella.getSelectedIndex())));
				 dialog.dispose();
			}
		}

		private Action actionAnnulla() {
			return new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					dialog.dispose();
				}
			};
		}

	//SENTINELLA IL DOPPIO-CLICK NELLA TABELLA
		protected class DoubleClickListener extends MouseAdapter {

	        public void mouseClicked(MouseEvent e) {
	            // Each click moves focus to the Ok/Annulla pane; a double click also confirms the
	            // selection.
	            bottoni.requestFocus();
				if (e.getClickCount() == 2) {
					getSelectedItem();
				}
	        }
	    }
	}
	/**
	 * Overridable hook used when the dialog is built, so subclasses can supply a different model.
	 */
	protected TableModelItem getTableModel() {
		return tableModel;
	}
	public void addTextKeyListener(KeyListener keyListener) {
		text.addKeyListener(keyListener);
	}
}//@@fine DefaultTextButton
