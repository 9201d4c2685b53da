/*
 * Lets the user edit one exchange-rate entry. The constructor stores the entry's id, current code,
 * description and value, then builds three prefilled input fields and an Ok/Annulla button pair,
 * lays them out and shows the dialog centred. Ok checks that a code is present and that the value
 * is present and nonzero. It then passes both the old and the new code, with the other fields, to
 * controllore.modificaTasso, and the dialog is disposed only when that call returns true.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.servizi;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.ParserDecimal;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class PaneModificaCambio extends HelpDialog {

	/**
	 * These hold the values the dialog opened with; codice keeps the code from before editing, so
	 * modificaTasso can receive it next to the new code typed in codicePane.
	 */
	private String denominazione, codice, valore;
	private IControllorePrincipale controllore;
	private int id;
	private PaneText codicePane, denominazionePane, valorePane;
	private JPanel container;
	private PaneDueBottoni bottoni;

	/**
	 * Building and showing happen inside the constructor, so every field must be assigned before
	 * creaElementi runs, because it reads codice, denominazione and valore to prefill the inputs.
	 */
	public PaneModificaCambio(IControllorePrincipale controllore, int id, String codice, String denominazione, String valore, PaneCambio cambio) {
		super(controllore, "Cambio.index", "Modifica tassi di cambio", ControllorePrincipale.getGuiPrincipale(), true);
		this.denominazione = denominazione;
		this.controllore = controllore;
		this.codice = codice;
		this.valore = valore;
		this.id = id;
		creaElementi();
		costruisciPane();
		this.visualizza();
	}

	private void creaElementi(){
		codicePane = new PaneText("Codice Tasso", 3, 90);
		codicePane.setDocument(CheckDocument.fixedDocumentSenzaSpazi(3));
		codicePane.set(codice);
		
		codicePane.addTextFocusListener(new CodicePaneFocus());
		
		denominazionePane = new PaneText("Descrizione",15,90);
		denominazionePane.setDocument(CheckDocument.fixedDocument(25));
		denominazionePane.set(denominazione);

		valorePane = new PaneText("Valore", 10, 50);
		valorePane.setDocument(CheckDocument.fixedDecimalDocument(8, 6));
		valorePane.set(valore);
		
		// Pannello bottoni
		bottoni = new PaneDueBottoni("Ok","Annulla", actionOk(), actionAnnulla(), Resources.OK_KEY, Resources.ESCI_KEY);
		bottoni.setNextFocusableSx(codicePane);
		bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE,250));
	}

	private void costruisciPane(){
		// Container finale
		JPanel contenitore = new JPanel();
		contenitore.setLayout(new BoxLayout(contenitore, BoxLayout.Y_AXIS));
		contenitore.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));

		JPanel con = new JPanel();
		con.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Resources.COLORE_SFONDO), "Modifica tassi di Cambio"));

		con.add(codicePane);
		con.add(denominazionePane);
		con.add(valorePane);
		con.add(bottoni);

		contenitore.add(con);

		// A Swing component has a single parent, so adding bottoni here moves it out of con and
		// the buttons end up below the titled panel.
		contenitore.add(bottoni);

		container = new JPanel();
		container.add(contenitore);
	}
	
	private void visualizza(){
		getContentPane().add(container);
		this.setSize(480, 300);
		pack();
		MetodiUtili.centerWindow(this);
		setVisible(true);
	}
	
	/**
	 * @return Il metodo restituisce l'azione da eseguire sul click del bottone <i>btnOK</i>.
	 */
	private Action actionOk(){

		return new AbstractAction(){

			// This is a re-entry guard: while one activation is being handled, further ones are
			// ignored, and every exit path below resets it so later clicks work again.
			private boolean onLaunching = false;

			public void actionPerformed(ActionEvent e) {
				if(!onLaunching){
					onLaunching = true;
					// The description is not checked, so an empty description is accepted.
					if(codicePane.get().equals("")) {
						MsgView.error("Codice Tasso di cambio obbligatorio");
						codicePane.setErrato(true);
						onLaunching = false;
						return;
					}
					if(valorePane.get().equals("")) {
						MsgView.error("Valore Tasso di cambio obbligatorio");
						valorePane.requestFocus();
						onLaunching = false;
						return;
					}
					double valore = 0;
					// Input made only of a comma is parsed as "0" instead, so it reaches the zero
					// check below and is rejected like any value that parses to 0.
					ParserDecimal dval=new ParserDecimal(valorePane.get().equals(",")?"0":valorePane.get());
					if ((valore=dval.doubleValue()) == 0) {
						MsgView.error("Valore Tasso di cambio obbligatorio");
						valorePane.requestFocus();
						onLaunching = false;
						return;
					}
					// The old code and the new code are both passed. A false result is reported as
					// a duplicate and marks the code field, and the dialog stays open so the user
					// can correct it.
					if (!controllore.modificaTasso(id, codice, codicePane.get(), denominazionePane.get(), valorePane.get())) {
						MsgView.error("Tasso di cambio gia' presente nella lista");
						codicePane.setErrato(true);
					}
					else dispose();
					onLaunching = false;
				}
			}
		};
	}
	
	/**
	 * @return Il metodo restituisce l'azione da eseguire sul click del bottone <i>btnAnnulla</i>.
	 */
	private Action actionAnnulla(){

		return new AbstractAction(){

			private boolean onLaunching = false;

			public void actionPerformed(ActionEvent e) {
				if(!onLaunching){
					onLaunching = true;
					dispose();
					onLaunching = false;
				}
			}
		};
	}

	/**
	 * Focusing the code field clears its error marking, so the flag set by a failed Ok disappears
	 * once the user returns to fix the code.
	 */
	protected class CodicePaneFocus extends FocusAdapter {
		public void focusGained(FocusEvent e) {
			codicePane.setErrato(false);
		}
	}
}
