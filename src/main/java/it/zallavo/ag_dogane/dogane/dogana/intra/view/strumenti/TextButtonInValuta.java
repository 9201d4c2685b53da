package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Cambio;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.PaneTabellaNomenclature;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItem;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItemInValuta;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.ParserDecimal;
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
import java.math.BigDecimal;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;
import javax.swing.text.Document;

/**
 * TextButtonInValuta. Implementa un oggetto composto da un campo 
 * di testo, un bottone e una tabella dei tassi di cambio.
 */

public class TextButtonInValuta extends JPanel  {
	protected PaneTabellaNomenclature tabella;
	private String descLabel;
	private String descTabella;
	private int numChar;
	private int width;
	private int columnHeigth;
	private int[] columnWidth;
	private JTextField text;
	private JLabel label;
	private Bottone button;
	protected TableModelItem tableModel;
	private JDialog dialog;
	private JFrame ownerFrame;
	private PaneTextCombo ammontare;	
	
	// dialogo per l'immissione del tasso di cambio variabile
	private JDialog dialogVar ;
	private PaneDueBottoni bottoniVar;
	private PaneText valoreVar ;
	private String valoreTassoVariabile="";

	/**
	 * Costruttore
	 */
	private TextButtonInValuta(String descLabel, int numChar, int width, TableModelItem tableModel, String descTabella, int[] columnWidth, int columnHeigth, JFrame ownerFrame) {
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

	/**
	 * The three column widths add up to 400, so the rates dialog opens 400 pixels wide. ammontare
	 * is set after this(...) has built the panel. It is read only when a rate is confirmed, never
	 * while the panel is being built.
	 */
	public TextButtonInValuta(TableModelItem dataInItem, int larghezza, PaneTextCombo ammontare) {
		this("In Valuta", 10, larghezza, dataInItem, "Tassi di Cambio", new int[]{100, 200, 100}, 150, ControllorePrincipale.getGuiPrincipale());
		this.ammontare = ammontare;
		
	}

	
	/**
	 * Costruisce interfaccia grafica
	 */
	protected void costruisciPane() {
		setLayout(new FlowLayout(FlowLayout.LEFT, 3, 1));
		JPanel panelButton = new JPanel();
		panelButton.setLayout(new BoxLayout(panelButton, BoxLayout.X_AXIS));
		label = new JLabel(descLabel);
		Dimension dimensioni = new Dimension(width, 0);
		label.setPreferredSize(dimensioni);
		text = new JTextField(numChar);
		text.setMargin(new Insets(1, 0, 1, 0));
		text.setPreferredSize(new Dimension(numChar, 22));
		text.setBorder(new LineBorder(Color.gray));
		button = new Bottone("...", new ApriTabellaListener());
		button.setSize(new Dimension(20, text.getHeight()));
		button.setMargin(new Insets(0, 0, 0, 0));
		button.setTraversable(false);
		button.setToolTipText("Apri tabella");
		panelButton.add(label);
		panelButton.add(text);
		panelButton.add(button);
		add(panelButton);
	}

	/**
	 * Aggiorna la label assegnata alla tabella
	 * @param newDesc
	 */
	public void setTitolo(String newDesc) {
		this.descTabella = newDesc;
	}

	/**
	 * Setta testo del campo
	 * @param newText
	 */
	public void set(String newText) {
		text.setText(newText);
	}

	/**
	 * Ritorna testo del campo
	 * @return String
	 */
	public String get() {
		return text.getText();
	}

	/**
	 * Setta Document del campo di testo di default
	 * @param document
	 */
	public void setDocument(Document document) {
		text.setDocument(document);
	}

	/**
	 * Aggiunge un listener agli eventi di tipo focus sul campo
	 * di testo
	 * @param textListener
	 */
	public void addTextFocusListener(FocusListener textListener) {
		text.addFocusListener(textListener);
		button.addFocusListener(textListener);
	}

	/**
	 * Aggiunge un listener agli eventi di tipo key sul campo di testo
	 * @param keyListener
	 */
	public void addTextKeyListener(KeyListener keyListener) {
		text.addKeyListener(keyListener);
	}

	/**
	 * Setta il flag di modificabilita` del testo
	 * @param b
	 */
	public void setEditable(boolean b) {
		text.setEditable(b);
		if (!b) {
			text.setForeground(new Color(153,153,153));
			text.setBackground(Resources.COLORE_BOTTONI);
		}
		else {
			text.setBackground(Color.white);
			text.setForeground(Resources.COLORE_TESTO);
		}
		button.setEnabled(b);
	}

	public boolean getEditable() {
		return text.isEditable();
	}

	/**
	 * Setta il flag di abilitazione del bottone
	 */
	public void setEnabled(boolean b) {
		button.setEnabled(b);
	}

	/**
	 * Setta i colori del testo
	 * @param foreground
	 * @param background
	 */
	public void setTextColors(Color foreground, Color background) {
		text.setBackground(background);
		text.setForeground(foreground);
	}

	/**
	 * Setta il modello dati
	 * @param newTableModel
	 */
	public void setTableModel(TableModelItem newTableModel) {
		this.tableModel = newTableModel;
	}

	public void setToolTipText(String mess) {
		text.setToolTipText(mess);
	}

	/**
	 * Ripristina modello dati corretto
	 */
	protected TableModelItem getTableModel() {
		((TableModelItemInValuta)tableModel).refresh();
		// The model must be a TableModelItemInValuta. It is refreshed every time the table opens,
		// so the rates shown are current.
		return tableModel;
	}

	/**
	 * Ritorna un BigDecimal a partire dall'item selezionato
	 * @param item
	 * @return BigDecimal
	 */
	protected BigDecimal getBigDecimal(Cambio item) {
		return item.getValore();
	}

	/**
	 * Classe interna. Listener associato alla pressione del bottone
	 */
	protected class ApriTabellaListener implements ActionListener {
		private PaneDueBottoni bottoni;
		
		
		/**
		 * Metodo invocato dal listener.
		 * @param e
		 */
		public void actionPerformed(ActionEvent e) {
			// Each button press builds a new modal dialog and stores it in the field.
			// getSelectedItem, the cancel action and the variable-rate dialog all reach the open
			// table through that field.
			dialog = new JDialog(ownerFrame, descTabella, true);
			bottoni = new PaneDueBottoni("Ok", "Annulla", actionOk(), actionAnnulla(), Resources.OK_KEY, Resources.ESCI_KEY);
			bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
			tabella = new PaneTabellaNomenclature(getTableModel(), descTabella, columnWidth, columnHeigth, true);
        	tabella.addMouseListener(new DoubleClickListener());
        	JPanel panel = new JPanel();
        	panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        	panel.add(tabella.getScroll());
	        panel.add(bottoni);
        	dialog.getContentPane().add(panel);
        	dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        	dialog.addWindowListener(new WindowAdapter() {
        		public void windowClosed(WindowEvent e) {
        			text.requestFocus();
        		}
        	});
			// Sums the column widths so that every column fits without horizontal scrolling. With
			// {100, 200, 100} this gives 400.
			int length = columnWidth.length;
			int width = 0;
			for (int i=0; i<length; i++)
				width += columnWidth[i];
        	dialog.setSize(width, 300);
            MetodiUtili.centerWindow(dialog);
			// The dialog is modal, so this call blocks until the dialog is disposed.
			dialog.setVisible(true);
		}

		/**
		 * Implementa bottone ok
		 * @return Action
		 */
		private Action actionOk() {
			return new AbstractAction() {
				public void actionPerformed(ActionEvent event) {
					getSelectedItem();
				}
			};
		}
		

		/**
		 * Used by both the Ok button and a double click. It returns with the dialog still open and
		 * both fields untouched when no row is selected, when the variable rate is cancelled, or
		 * when the result has more than 13 integer digits.
		 */
		private void getSelectedItem()
		{
			BigDecimal value = null;
			if(tableModel.getSelectedItem(tabella.getSelectedIndex())==null)
				return;
			
			//se viene selezionato il cambio variabile (codice 999) il valore viene richiesto immettendo il tasso
			Cambio item = ((Cambio) tableModel.getSelectedItem(tabella.getSelectedIndex()));
			
			// Code "999" is the variable rate. Its value is typed in by the user rather than taken
			// from the table row.
			if(item.getCodice().equalsIgnoreCase("999")){
				String val= getValoreVariabile();
				if (val.equals("")) {
					return;
				}
				else
				{
					// The user types a comma as the decimal separator. BigDecimal needs a dot, so
					// the comma is swapped before parsing.
					value=new BigDecimal(val.replace(',','.'));
				}
			}
			else
			{
				value =	getBigDecimal(item);
			}
			// Commas and zeros are stripped before the length test. This means "", "0" and "0,00"
			// all count as empty, and the foreign-currency field gets overwritten.
			boolean emptyvaluta = (get().trim().replaceAll(",","").replaceAll("0","").length()==0)?true:false;
			BigDecimal bigDecimal;
			// se il campo in valuta e` vuoto, lo si calcola a partire dall'ammontare
			if(emptyvaluta){
				// Foreign value = amount × rate, rounded half-up to 2 decimals. For example
				// "100,00" × 1.5 gives 150.00, which is shown as "150,00".
				if(ammontare.getText().trim().length()==0) {
					MsgView.error("Ammontare obbligatorio");
					return;
				}
				bigDecimal = new BigDecimal((ammontare.getText()).replace(',','.')).multiply(value).setScale(2, BigDecimal.ROUND_HALF_UP);
				ParserDecimal pDec = new ParserDecimal(bigDecimal.toString());
				if(pDec.getNumberIntegerDigits() > 13) {
					MsgView.error("Valore calcolato eccede i limiti ammessi");
					return;
				}
				set(bigDecimal.toString().replace('.',','));
			}
			else
			{
				//il valore trovato diventa un nuovo divisore
				//dividendo= campo valuta in cui si e' scritto direttamente il valore in valuta di destinazione
				bigDecimal = new BigDecimal((get()).replace(',','.')).divide(value, 2, BigDecimal.ROUND_HALF_UP);
				ParserDecimal pDec = new ParserDecimal(bigDecimal.toString());
				if(pDec.getNumberIntegerDigits() > 13) {
					MsgView.error("Valore calcolato eccede i limiti ammessi");
					return;
				}
				ammontare.setText(bigDecimal.toString().replace('.', ','));
			}

			
			// The dialog is closed only after a value has been written to one of the two fields.
			dialog.dispose();			
		}
		
		private Action actionAnnulla() {
			return new AbstractAction() {
				public void actionPerformed(ActionEvent event) {
					dialog.dispose();
				}
			};
		}
		
		/**
     	 * Classe che implementa l'evento del doppio click sul mouse
     	 */
    	protected class DoubleClickListener extends MouseAdapter {
    		/**
    		 * Metodo da eseguire con doppio click
    		 * @param e
    		 */
    		public void mouseClicked(MouseEvent e) {
    			// Every click moves focus to the Ok/Annulla buttons, so the keyboard shortcuts act
    			// on the dialog.
    			bottoni.requestFocus();
        		if (e.getClickCount() == 2) {
        			getSelectedItem();
        		}
        	}
    	} // class DoubleClickListener
	}
	
	/**
	 * Blocks on the modal input dialog. An empty string means the user cancelled, and the caller
	 * then aborts the selection.
	 */
	private String getValoreVariabile() {
		valoreTassoVariabile="";
		attivaDialogValoreVariabile();
		return valoreTassoVariabile;
	}

	private void attivaDialogValoreVariabile() {
		// The owner is the table dialog, so this dialog stays above it. Being modal, it blocks
		// getValoreVariabile until it is disposed.
		dialogVar = new JDialog(dialog, "Valore tasso variabile", true);
		bottoniVar = new PaneDueBottoni("Ok", "Annulla", actionOkVar(), actionAnnullaVar(), Resources.OK_KEY, Resources.ESCI_KEY);
		bottoniVar.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
		
		
		valoreVar = new PaneText("Valore", 12, 100);
		valoreVar.setDocument(CheckDocument.fixedDecimalDocument(8,6));
		
		
		JPanel panel = new JPanel();
    	panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    	
    	panel.add(valoreVar);
        panel.add(bottoniVar);
        
    	dialogVar.getContentPane().add(panel);
    	dialogVar.setLocation(200,200);
    	dialogVar.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    	dialogVar.addWindowListener(new WindowAdapter() {
    		public void windowClosed(WindowEvent e) {
    			// Gives focus back to the table dialog, which is still open under this one.
    			dialog.requestFocus();
    		}
    	});
    	
    	
    	dialogVar.setSize(250,100);
		
    	
    	dialogVar.setVisible(true);
    	
		
	
		
	}
	
	private Action actionOkVar() {
		return new AbstractAction() {
			public void actionPerformed(ActionEvent event) {
				if(valoreVar.get().equals("")){
					MsgView.error("Valore Tasso di cambio obbligatorio");
					return;
				}
				// A lone comma is parsed as "0". A zero rate is rejected so that the division that
				// follows never receives a zero divisor.
				ParserDecimal num = new ParserDecimal(valoreVar.get().equals(",") ? "0" : valoreVar.get());
				if(num.doubleValue() == 0.0) {
					MsgView.error("Valore Tasso di cambio obbligatorio");
					return;
				}
				// Stored as typed, comma included. getSelectedItem converts the comma before
				// parsing.
				valoreTassoVariabile =valoreVar.get(); 
				dialogVar.dispose();
			}
		};
	}
	
	private Action actionAnnullaVar() {
		return new AbstractAction() {
			public void actionPerformed(ActionEvent event) {
				// The empty string is the cancel signal that getSelectedItem checks for.
				valoreTassoVariabile="";
				dialogVar.dispose();
			}
		};
	}
}
