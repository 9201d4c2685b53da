/*
 * A Swing panel pairs a label, a text field and a "..." button for entering a statistical value.
 * The button opens a modal dialog listing the table model's rows. Picking a row with Ok or a
 * double click takes its formula and reads the amount (with its sign), net mass and supplementary
 * unit from the linked panes. When the formula contains D or E, a second modal dialog asks for
 * those values. CtrlFormula then evaluates the formula, and the absolute result, rounded to two
 * decimals with a comma, is written into the text field. The fields dialog, tabella,
 * formulaD/formulaE and valoreD/valoreE carry state between the nested listener and the variables
 * dialog.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ValStat;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.CtrlFormula;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.PaneTabellaNomenclature;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItem;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItemValoreStatistico;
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
import java.util.Stack;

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
 * 
 * Campo di testo accompagnato con bottone
 * per l'inserimento del valore statistico
 *
 */

public class TextButtonValoreStatistico extends JPanel {
	/**
	 * Rebuilt each time the button opens the dialog; getSelectedItem reads the selected row from
	 * it.
	 */
	protected PaneTabellaNomenclature tabella;
	private String descLabel;				// descrizione del JLabel
	private String descTabella;				// descrizione della tabella
	private int numChar;					// numero di caratteri Campo di testo
	private int width;						// larghezza del JLabel
	private int columnHeigth;
	/**
	 * Used both as the table column widths and, summed, as the selection dialog width.
	 */
	private int[] columnWidth;
	private JTextField text;
	private JLabel label;
	private Bottone button;
	protected TableModelItem tableModel; 	//Contiene gli item della tabella
	private JDialog dialog;					//finestra di selezione dalla tabella
	private JFrame ownerFrame;
	private PaneTextCombo ammontare;
	private JDialog dialogVar;
	private PaneDueBottoni bottoniVar;
	private PaneText valoreVarD;
	private PaneText valoreVarE;
	/**
	 * Raw text from the variables dialog; an empty string means the value was not confirmed.
	 */
	private String valoreD = "";
	private String valoreE = "";
	private PaneText massaNetta; //can be null
	private PaneText unitaSupplementare;
	private boolean sezione1 = true;
	
	/**
	 * Set by getSelectedItem before attivaDialogValoreVariabile runs, which reads them to decide
	 * which inputs to show and validate.
	 */
	boolean formulaD;
	boolean formulaE;

	//Costruttore privato usato dai costruttori pubblici
	private TextButtonValoreStatistico(String descLabel, int numChar, int width, TableModelItem tableModel, String descTabella, int[] columnWidth, int columnHeigth, JFrame ownerFrame) {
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
	
	public TextButtonValoreStatistico(TableModelItem tableModel, int width, PaneTextCombo ammontare, PaneText unitaSupplementare, PaneText massaNetta, boolean sezione1){
		// With these defaults the table columns are 100, 200 and 100 pixels, so the selection
		// dialog is 400 pixels wide. The extra fields are assigned after costruisciPane has
		// already run, which is fine because it does not read them.
		this("Val. Statistico", 10, width, tableModel, "Valori Statistici", new int[]{100,200,100}, 150, ControllorePrincipale.getGuiPrincipale() );
		this.ammontare=ammontare;
		this.unitaSupplementare = unitaSupplementare;
		this.massaNetta = massaNetta;
		this.sezione1 = sezione1;
	}

	/**
	 * costruisce il campo di testo e lo aggiunge a TextButtonValoreStatistico
	 */
	protected void costruisciPane() {
		this.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 1));
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.X_AXIS));
		this.label = new JLabel(descLabel);
		// Only the width matters here: it lines the label up to a fixed column.
		Dimension d = new Dimension(width, 0);
		this.label.setPreferredSize(d);
		this.text = new JTextField(numChar);
		this.text.setMargin(new Insets(1, 0, 1, 0));
		// JTextField uses the numChar columns for the preferred width, so only the 22-pixel
		// height applies.
		this.text.setPreferredSize(new Dimension(numChar,22));
		this.text.setBorder(new LineBorder(Color.gray));
		this.button = new Bottone("...", new ApriTabellaListener());
		button.setSize(new Dimension(20, text.getHeight()));
		button.setMargin(new Insets(0, 0, 0, 0));
		this.button.setTraversable(false);
		this.button.setToolTipText("Apri tabella");
		pane.add(label);
		pane.add(text);
		pane.add(button);
		this.add(pane);
	}
	
	public void setTitolo(String title)
	{
		descTabella = title;
	}
		
	public void set(String text){
		this.text.setText(text);
	}

	public String get(){
		return text.getText();
	} 
	
	public void setDocument(Document document){
		text.setDocument(document);
	}
	
	public void addTextFocusListener(FocusListener focusListener){
		text.addFocusListener(focusListener);
		button.addFocusListener(focusListener);
	}
	
	public void addTextKeyListener(KeyListener keyListener){
		text.addKeyListener(keyListener);
	}
	
	/**
	 * A read-only field is greyed out and its button disabled, so the table cannot be opened to
	 * overwrite the value.
	 */
	public void setEditable(boolean editable){
		text.setEditable(editable);
		if(!editable){
			text.setForeground(new Color(153,153,153));
			text.setBackground(Resources.COLORE_BOTTONI);
		}else{
			text.setBackground(Color.white);
			text.setForeground(Resources.COLORE_TESTO);
		}
		button.setEnabled(editable);
	}
	
	public boolean getEditable(){
		return text.isEditable();
	}
	
	/**
	 * Only the button is affected; the text field keeps its current editable state.
	 */
	public void setEnabled(boolean enabled){
		button.setEnabled(enabled);
	}
	
	public void setTextColors(Color foreground, Color background){
		text.setBackground(background);
		text.setForeground(foreground);
	}
	
	public void setTableModel(TableModelItem tableModel){
		this.tableModel = tableModel;
	}
	
	public void setToolTipText(String toolTipText){
		this.text.setToolTipText(toolTipText);
	}
	
	protected TableModelItem getTableModel(){
		
		// The cast requires the model to be a TableModelItemValoreStatistico, otherwise a
		// ClassCastException is thrown; refresh runs before each display of the table.
		TableModelItemValoreStatistico tableModelItemValoreStatistico = ((TableModelItemValoreStatistico)tableModel);
		tableModelItemValoreStatistico.refresh();
		
		return tableModel;
	}
	
	//************************ DIALOG VARIABILI ****************************************
	
	private void attivaDialogValoreVariabile(){
		// Cleared first so values from an earlier selection cannot be reused.
		valoreE = "";
		valoreD = "";
		// Modal and owned by the selection dialog, so setVisible at the end blocks, and
		// getSelectedItem resumes only after this dialog is disposed.
		dialogVar = new JDialog(dialog, "Valori formula variabile",	true);
		bottoniVar = new PaneDueBottoni("Ok", "Annulla", actionOkVar(), actionAnnullaVar(), Resources.OK_KEY, Resources.ESCI_KEY);
		bottoniVar.setMaximumSize(new Dimension(Integer.MAX_VALUE,350));

		if(formulaD){
			valoreVarD = new PaneText("Valore D", 12, 100);
			valoreVarD.setDocument(CheckDocument.fixedDecimalDocument(13, 2));
		}
		
		if(formulaE){
			valoreVarE = new PaneText("Valore E", 12, 100);
			valoreVarE.setDocument(CheckDocument.fixedDecimalDocument(13, 2));
		}
		
		JPanel container = new JPanel();
		container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
		if(formulaD)
			container.add(valoreVarD);
		if(formulaE)
			container.add(valoreVarE);
		container.add(bottoniVar);
		dialogVar.getContentPane().add(container);
		dialogVar.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// On close, both values are cleared and focus returns to the selection dialog.
		dialogVar.addWindowListener(new WindowAdapter(){
			public void windowClosed(WindowEvent event) {
				valoreE = "";
				valoreD = "";
				dialog.requestFocus();
			}
		});
		dialogVar.setSize(250, 150);
		MetodiUtili.centerWindow(dialogVar);
		dialogVar.setVisible(true);
	}

	private Action actionOkVar(){
		return new AbstractAction(){
			public void actionPerformed(ActionEvent event){
				// An empty value or a lone separator keeps the dialog open with an error; a value
				// is stored only once it passes both checks.
				if(formulaD){
					if(valoreVarD.get().equals("")){
						MsgView.error("Valore della variabile D obbligatoria");
						return;
					}
					if(valoreVarD.get().equals(",") || valoreVarD.get().equals(".")){
						MsgView.error("Valore della variabile D non valido");
						return;
					}
					valoreD = valoreVarD.get();
				}
				
				if(formulaE){
					if(valoreVarE.get().equals("")){
						MsgView.error("Valore della variabile E obbligatoria");
						return;
					}
					if(valoreVarE.get().equals(",") || valoreVarE.get().equals(".")){
						MsgView.error("Valore della variabile E non valido");
						return;
					}
					valoreE = valoreVarE.get();
				}
				
				dialogVar.dispose();

			}
		};
	}
	
	private Action actionAnnullaVar(){
		return new AbstractAction(){
			public void actionPerformed(ActionEvent event){
				// Leaving both values empty makes getSelectedItem abort without computing.
				valoreE = "";
				valoreD = "";
				dialogVar.dispose();
			}
		};
	}

	//********************************************************************************

	protected class ApriTabellaListener implements ActionListener{
		private PaneDueBottoni bottoni;

		public void actionPerformed(ActionEvent event){
			//INIZIALIZZAZIONE Dialog
			dialog = new JDialog(ownerFrame, descTabella, true);
			bottoni = new PaneDueBottoni("Ok", "Annulla", actionOk(), actionAnnulla(), Resources.OK_KEY, Resources.ESCI_KEY);
			bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE,250));
			tabella = new PaneTabellaNomenclature(getTableModel(), descTabella, columnWidth, columnHeigth, true);
			tabella.addMouseListener(new DoubleClickListener());
			JPanel container = new JPanel();
			container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
			container.add(tabella.getScroll());
			container.add(bottoni);
			dialog.getContentPane().add(container);
			dialog.setLocation(200, 200);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.addWindowListener(new WindowAdapter(){
				public void windowClosed(WindowEvent event) {
					text.requestFocus();
				}
			});
			// Dialog width is the sum of the column widths, for example 100+200+100 = 400, with a
			// fixed height of 300.
			int length = columnWidth.length;
			int sum = 0;
			for(int index=0; index<length; index++)
				sum += columnWidth[index];
			dialog.setSize(sum, 300);
			MetodiUtili.centerWindow(dialog);
			dialog.setVisible(true);
		}

		private Action actionOk(){
			return new AbstractAction(){
				public void actionPerformed(ActionEvent event){
					getSelectedItem();
				}
			};
		}

		private void getSelectedItem(){
			//calcola il valore statistico con la formula selezionata e lo scrive nel campo di testo
			String formula = "";
			
			// With no valid row selected, nothing happens and the dialog stays open.
			if(tableModel.getSelectedItem(tabella.getSelectedIndex())==null)
				return;
			
			formula = ((ValStat)tableModel.getSelectedItem(tabella.getSelectedIndex())).getValore();

			BigDecimal importo = null;	//Ammontare . Segno
			BigDecimal massa = null;	// Massa netta
			BigDecimal S;				//Unita` supplementare
			BigDecimal D = new BigDecimal("0");			//Valore della variabile D, se presente
			BigDecimal E = new BigDecimal("0");			//Valore della variabile E, se presente
			
			// Conversioni per la formula
			if(ammontare!=null && ammontare.getText()!=null && !ammontare.getText().equalsIgnoreCase("") && !ammontare.getText().equalsIgnoreCase(",") && !ammontare.getText().equalsIgnoreCase("."))
				importo = new BigDecimal(ammontare.getText().replace(',', '.'));
			else{ 
				importo = new BigDecimal(0); 
			}
			
			massa = new BigDecimal(0); //Inizializzo
			if(massaNetta!=null && massaNetta.get()!=null && !massaNetta.get().equalsIgnoreCase("") )
				massa = new BigDecimal(massaNetta.get().replace(',', '.'));
			
			S = new BigDecimal(0); //Inizializzo
			if(unitaSupplementare!=null && unitaSupplementare.get()!=null && !unitaSupplementare.get().equalsIgnoreCase(""))
				S = new BigDecimal(unitaSupplementare.get().replace(',', '.'));
			
			// applica il segno dell'ammontare
			if(ammontare!=null && ammontare.getText()!=null && !ammontare.getText().equalsIgnoreCase("") && ((String)ammontare.getSelectedItem()).equals("-"))
				importo = importo.negate();
			 			
			// Any D/d or E/e anywhere in the formula string counts as a variable.
			formulaD = (formula.indexOf("D") != -1 || formula.indexOf("d") != -1);
			formulaE = (formula.indexOf("E") != -1 || formula.indexOf("e") != -1);
			
			if(formulaD || formulaE){
				attivaDialogValoreVariabile();
				// If both values are empty the user cancelled, so the selection dialog stays open.
				// If only one was given, the other stays 0.
				if(valoreD.equals("") && valoreE.equals(""))
					return;
				D = new BigDecimal(valoreD.equals("")?"0":valoreD.replace(',', '.'));
				E = new BigDecimal(valoreE.equals("")?"0":valoreE.replace(',', '.'));
			}
			
			// trasfInNP turns the formula into a stack that valutaExp evaluates using the five
			// operands.
			CtrlFormula ctrl = new CtrlFormula(importo, S, massa, D, E);
			Stack stackInverso = ctrl.trasfInNP(formula);
			BigDecimal result = null;
			try {
				result = ctrl.valutaExp(stackInverso);
			} catch (CtrlFormula.ExceptionDivByZero e) {
				MsgView.error("Impossibile applicare la formula: la variabile in essa presente si riferisce ad un campo non valorizzato");
				return;
			} catch (Throwable e) {
				MsgView.error(e.getMessage());
				return;
			}
			// The sign is dropped and the value rounded half up to two decimals, e.g. -12.345
			// becomes 12.35.
			result = (result.abs()).setScale(2, BigDecimal.ROUND_HALF_UP);
			
			ParserDecimal parser = new ParserDecimal(result.toString());
			// More than 13 integer digits is rejected and the dialog stays open.
			if(parser.getNumberIntegerDigits()>13){
				MsgView.error("Valore calcolato eccede i limiti ammessi");
				return;
			}
			
			// The dot becomes a comma, e.g. 12.35 is written as "12,35"; the dialog closes only
			// after a successful write.
			String val = result.toString();
			set(val.replace('.', ','));
			
			dialog.dispose();
		}

		private Action actionAnnulla(){
			return new AbstractAction(){
				public void actionPerformed(ActionEvent event){
					// Closes without changing the text field.
					dialog.dispose();
				}
			};
		}

		protected class DoubleClickListener extends MouseAdapter{
			public void mouseClicked(MouseEvent event){
				// A single click only moves focus to the buttons; a double click acts like Ok on
				// the row under selection.
				bottoni.requestFocus();
				if(event.getClickCount()==2) //Se doppio click
					getSelectedItem();
			}
		}
	}
}
