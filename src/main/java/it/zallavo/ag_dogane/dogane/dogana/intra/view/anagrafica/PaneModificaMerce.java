/*
 * Dialog for editing one stock item: its warehouse code, description and eight-digit combined
 * nomenclature, prefilled from the item being changed. While it is open, the parent PaneMerci is
 * disabled and its nomenclature field is removed from the observers of the presentation
 * controller. chiusuraDialog reverses both steps and refreshes the parent. Every way of closing
 * (successful Ok, Annulla, the window's close button) calls dispose and then chiusuraDialog. Ok
 * validates the fields in turn, stopping at the first failure, then checks that no other item uses
 * the code, and only then asks the controller to save.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.anagrafica;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreAnagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaMerce;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.TextButtonNomenclatura;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class PaneModificaMerce extends HelpDialog {
	
	/**
	 * The item being edited: its values prefill the fields, and its id lets the duplicate check
	 * skip the item itself.
	 */
	private AnagraficaMerce oldMerce;
	/**
	 * Parent list window, kept disabled while this dialog is open and restored by chiusuraDialog.
	 */
	private PaneMerci paneMerci;
	private IControlloreAnagrafica controllore;
	private PaneText codicePane;
	private PaneText nomePane;
	private JPanel container;
	private PaneDueBottoni bottoni;
	protected TextButtonNomenclatura textNomenclComb;
	
	public PaneModificaMerce(IControlloreAnagrafica controllore, AnagraficaMerce oldMerce, PaneMerci paneMerci) {
		super(controllore, "Merce.index", "Modifica Magazzino", paneMerci, false);
		this.paneMerci = paneMerci;
		// The parent is disabled first, so it takes no input until chiusuraDialog re-enables it.
		this.paneMerci.setEnabled(false);

		// The parent's nomenclature field stops observing the presentation controller while this
		// dialog is open. chiusuraDialog adds it back, so every close path has to go through that
		// method.
		this.paneMerci.getTextButtonNomenclatura().getControllerPresentazioneDaTextButtonNomenclatura().deleteObserver(this.paneMerci.getTextButtonNomenclatura());	
		
		
		this.oldMerce = oldMerce;
		this.controllore = controllore;
		creaElementi();
		costruisciPane();
		visualizza();
	}

	private void creaElementi() {
		codicePane = new PaneText("Cod. Magaz.", 16, 80);
		codicePane.setDocument(CheckDocument.fixedDocument(25));
		codicePane.set(oldMerce.getCodice());
		// Focusing the code field clears the error marking that a failed check in actionOk put on
		// it.
		codicePane.addTextFocusListener(new CodicePaneFocus());
		nomePane = new PaneText("Descrizione", 20, 80);
		nomePane.setDocument(CheckDocument.fixedDocument(255));
		nomePane.set(oldMerce.getDescrizione());
		textNomenclComb = new TextButtonNomenclatura((ControllorePresentazione)this.controllore.getControllorePresentazione(), 107, 1900);
		textNomenclComb.setDocument(CheckDocument.fixedNumericDocument(8));//lunghezza fissa a 8
		textNomenclComb.set(oldMerce.getNomenclComb());
		bottoni = new PaneDueBottoni("Ok", "Annulla", actionOk(), actionAnnulla(),	Resources.OK_KEY, Resources.ESCI_KEY);
 		bottoni.setNextFocusableSx(codicePane);
		bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
	}

	private void costruisciPane() {
		JPanel panel = new JPanel ();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS)); 
		panel.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));

		JPanel panel1 = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		panel1.setLayout(gridbag);
		panel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Resources.COLORE_SFONDO), "Aggiorna codice magazzino"));

		
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(codicePane, c);
		panel1.add(codicePane);
		
		c.gridx = 0;
		c.gridy = 1;
		c.anchor = GridBagConstraints.EAST;
		gridbag.setConstraints(nomePane, c); 
		panel1.add(nomePane);
		
		c.gridx = 1;
		c.gridy = 0;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(textNomenclComb, c);
		panel1.add(textNomenclComb);
		
		c.gridx = 2;
		c.gridy = 0;
		c.anchor = GridBagConstraints.CENTER;
		gridbag.setConstraints(textNomenclComb, c); 
		panel1.add(bottoni);
		
		panel.add(panel1);
		// A Swing component has only one parent, so adding bottoni here takes it out of panel1 and
		// places it below the titled box.
		panel.add(bottoni);
		container = new JPanel(); 
		container.add(panel); 
		// The close button does nothing by default; Terminator handles it so that closing the
		// window also restores the parent.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new Terminator());

	} 
	
	private void visualizza() {
		getContentPane().add(container);
		setSize(480, 300);
		pack();
		MetodiUtili.centerWindow(this);
		setVisible(true);
	}

	private Action actionOk() {
		return new AbstractAction() {
			private boolean onLaunching = false;
			public void actionPerformed(ActionEvent event) {
				if (onLaunching) return;
				onLaunching = true;
				String nomeMerce = nomePane.get();
				String codiceMerce = codicePane.get();
				boolean esitoControllo = true;
				// Only an exactly empty code is rejected; a code made only of spaces passes this
				// check.
				if (codicePane.get().equals("")) {
					MsgView.error("Codice Magazzino obbligatorio");
					codicePane.setErrato(true);
					esitoControllo = false;
				}
				
				if(esitoControllo && textNomenclComb.get().equals("")){
					MsgView.error("Nomenclatura combinata obbligatoria");
					textNomenclComb.requestFocus();
					esitoControllo = false;
				}
				
				// Runs only after the empty test passes, so a partial value, for example five
				// digits, gets this message rather than the previous one.
				if(esitoControllo && textNomenclComb.get().length() != 8){
					MsgView.error("Nomenclatura combinata deve essere lunga 8 caratteri");
					textNomenclComb.requestFocus();
					esitoControllo = false;					
				}
				
				if (esitoControllo) {
					// Case-insensitive duplicate check over the controller's item list, skipping
					// the item being edited. If item 7 is changed to ab12 while item 5 has AB12,
					// the change is rejected, but item 7 keeping its own code passes.
					Enumeration listaMerci = controllore.getListaMerci();
					while (listaMerci.hasMoreElements()) {
						AnagraficaMerce nuovaMerce = (AnagraficaMerce)listaMerci.nextElement();
						if (nuovaMerce.getCodice().equalsIgnoreCase(codiceMerce) && nuovaMerce.getId() != oldMerce.getId()) {
							MsgView.error("Codice Magazzino gia' presente nella lista");
							esitoControllo = false;
						}
					}
					if (!esitoControllo)
						codicePane.setErrato(true);
				}
				if (esitoControllo) {
					// Code and nomenclature are saved upper-cased and the description as typed; if
					// the controller reports failure, the dialog stays open.
					boolean modificato = controllore.modificaMerce(oldMerce, codiceMerce.toUpperCase(), nomeMerce, textNomenclComb.get().toUpperCase());	
					if (modificato) {
						dispose();
						// Only once the dialog has closed is the parent re-enabled and observed again.
						chiusuraDialog();
					} else
						MsgView.error("Non e' stato possibile modificare il magazzino");
				}
				
				// Reached on every path, so a rejected entry can be corrected and Ok pressed
				// again.
				onLaunching = false;
			}   
		};
	}

	private Action actionAnnulla() {
		return new AbstractAction() {
			private boolean onLaunching = false;
			public void actionPerformed(ActionEvent event) {
				if (onLaunching) return;
				onLaunching = true;
				// Cancelling saves nothing and restores the parent the same way a successful Ok
				// does.
				dispose();
				chiusuraDialog();
				onLaunching = false;
			}   
		};
	}
	
	/**
	 * Undoes what the constructor did to the parent: it registers the parent's nomenclature field
	 * as an observer again, re-enables the parent, reloads its model and gives it focus.
	 */
	private void chiusuraDialog(){

		this.paneMerci.getTextButtonNomenclatura().getControllerPresentazioneDaTextButtonNomenclatura().addObserver(this.paneMerci.getTextButtonNomenclatura());
		
		this.paneMerci.setEnabled(true);
		this.paneMerci.refreshModel();
		this.paneMerci.requestFocus();
	}
	
	protected class CodicePaneFocus extends FocusAdapter {
		public void focusGained(FocusEvent event) {
			codicePane.setErrato(false);
		}
	}
	
	class Terminator extends WindowAdapter {
		/**
		 * Same teardown as Annulla, needed because the default close operation is disabled.
		 */
		public void windowClosing (WindowEvent e) {
			dispose();
			chiusuraDialog();
		}
	}
	
	
}
