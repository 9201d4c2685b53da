/*
 * Shows a dialog in which the user picks an import format from a table and sees its details before
 * confirming. showDialog must be called first: it builds the layout and then displays it, with the
 * selector and a read-only detail area side by side and the Ok/Esci buttons below. A single click
 * on the selector fills the detail area. Ok stores the chosen item in selected and disposes the
 * dialog, while Esci clears it. Callers read the outcome afterwards through getSelected and
 * getImportFileExtension.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.FormatoImport;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItem;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class SelectorViewDialogFormatoImport extends HelpDialog {
	
	private SelectorPane selectorPane;

	private JPanel container;

	private TableModelItem tableModel;

	/**
	 * Null until Ok confirms an item and reset to null by Esci, so a null result means nothing was
	 * chosen.
	 */
	private Object selected;

	private PaneDueBottoni buttonPane;
	
	public SelectorViewDialogFormatoImport(IControlloreHelp controlloreHelp, String helpLabel, JFrame frame, Object title, TableModelItem model) {
		super(controlloreHelp, helpLabel, (String)title, frame, true);
        this.tableModel = model;
        selected = null;
	} 

	public void showDialog() {

		// Building must come first, because visualizza adds the container built here to the
		// content pane.
		costruisci();

		visualizza();
	}

	public Object getSelected() {
		
		return selected;
	}

	private void costruisci() {

		// Costruisco il pannello a disposizione verticale per selezione, dettaglio e bottoni
		container = new JPanel();
		container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
		container.setPreferredSize(new Dimension(550, 350));
		
		JPanel top = new JPanel();
		top.setLayout(new BoxLayout(top, BoxLayout.X_AXIS));

		// Costruisco il pannello di selezione
		selectorPane = new SelectorPane(tableModel);
		selectorPane.setPreferredSize(new Dimension(300, 200));
		// When the selector gains focus, focus is passed straight on to the button pane.
		selectorPane.addFocusListener(new SelectorFocusListener());
		top.add(selectorPane);
		
		// Costruisco il text area di visualizzazione del dettaglio
		JTextArea textArea = new JTextArea(12, 15);
		textArea.setEditable(false);
  		top.add(new JScrollPane(textArea));

  		// The listener gets both the selector and the text area, so a click can refresh the
  		// details for the current selection.
  		selectorPane.addMouseListener(new SelectMouseAdapter(selectorPane, textArea));

		// Aggiungo il pannello al container principale
		container.add(top);
		
		// Costruisco i bottoni di "Ok" e "Esci"
		buttonPane = new PaneDueBottoni("Ok", "Esci", actionOk(), actionEsci(), Resources.OK_KEY, Resources.ESCI_KEY);
		// The width is unbounded but the height is capped, so the vertical BoxLayout cannot
		// stretch the button row to fill spare height.
		buttonPane.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
		container.add(buttonPane);
	}

	public void visualizza() {
		getContentPane().add(container);
		pack();
		setResizable(true);
		MetodiUtili.centerWindow(this);
		setVisible(true);
	}

	/**
	 * Expects selected to hold a FormatoImport, so call it only after Ok. A delimiter equal to
	 * Character.MAX_VALUE yields "xls" and any other delimiter gives "txt", e.g. ';' gives "txt".
	 */
	public String getImportFileExtension() {
		String extension = "txt";
		if(((FormatoImport)selected).getDelimitatore()==Character.MAX_VALUE) {
			extension = "xls";
		}
		
		return extension;
	}
	
	private Action actionOk() {
				
		return new AbstractAction() {

			// A nested call that arrives before the flag is reset returns without acting.
			private boolean onLaunching = false;

			public void actionPerformed(ActionEvent e) {
				if(onLaunching) 
					return;
				onLaunching = true;
				selected = selectorPane.getSelected();
				// With no item chosen, the dialog stays open and an error is shown, so the user
				// can pick again.
				if ( selected != null ) {					
					dispose();
				} else {
					MsgView.error("Nessun elemento selezionato.");
				}
				onLaunching = false;
			}};
	}		
	
	private Action actionEsci() {
		return new AbstractAction() {
			private boolean onLaunching = false;

			public void actionPerformed(ActionEvent e) {
				if(onLaunching) 
					return;
				onLaunching = true;
				selected = null;
				dispose();
				onLaunching = false;
			}};
	}
	
	public static class SelectMouseAdapter extends MouseAdapter {
		
		private JTextArea textArea;
		private SelectorPane selPane;
		
		public SelectMouseAdapter(SelectorPane selPane, JTextArea textArea) {
			this.selPane = selPane;
			this.textArea = textArea;
		}
		
		public void mouseClicked(MouseEvent e) {

			int clickCount = e.getClickCount();			
			// Only single clicks refresh the details. The selection is cast to FormatoImport and
			// used directly.
			if (clickCount == 1 ) { // Solo al singolo click
			
				FormatoImport itemSel = (FormatoImport) selPane.getSelected();

				StringBuffer buffer = new StringBuffer();
				String[] intestazioni = itemSel.getProprietaFormato();
				// Lists each format property numbered from 1, e.g. {"Codice","Valore"} becomes " 1
				// -> Codice\n 2 -> Valore\n".
				for(int i=0; i<intestazioni.length; i++)
					buffer.append(" " + (i+1) + " -> " + intestazioni[i] + "\n");
								
				textArea.setText(buffer.toString());			
			}
		}
	}

	/**
	 * Listener che sposta il focus sul pannello dei bottoni
	 * quando il pannello di selezione riceve il focus.
	 */
	protected class SelectorFocusListener extends FocusAdapter {
		public void focusGained( FocusEvent evt ) {
			buttonPane.requestFocus();
		}
	}
}
