/*
 * Lets the user edit one statistical-value formula entry, given its id, code, description and
 * formula, which prefill three input fields. Ok runs its checks in order: a code is required, the
 * code must not be used by another entry in controllore.getListaValStat(), and a formula is
 * required. The formula must then pass CtrlFormula's formal check and be evaluated without an
 * exception. Only then is controllore.modificaValStat called, and the dialog is disposed only if
 * it returns true. Focusing the code field clears any error marking left by a failed check.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.servizi;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ValStat;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.CtrlFormula;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.util.Stack;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class PaneModificaValStat extends HelpDialog {

	/**
	 * These hold the values the dialog opened with; codice is the code from before editing, and it
	 * is passed to modificaValStat together with the edited one.
	 */
	private String nome, codice, valore;
	private IControllorePrincipale controllore;
	private int id;
	private PaneText nuovoCodice, nuovoNome, nuovoValore;
	private JPanel container;
	private PaneDueBottoni bottoni;

	/**
	 * Building and showing happen inside the constructor, so every field must already be assigned
	 * when creaElementi reads them to prefill the inputs.
	 */
	public PaneModificaValStat(IControllorePrincipale controllore, int id, String codice, String nome, String valore, PaneValStat stat) {
		super(controllore, "ValStat.index", "Modifica Formula Valore Statistico", ControllorePrincipale.getGuiPrincipale(), true);
		this.nome = nome;
		this.controllore = controllore;
		this.codice = codice;
		this.valore = valore;
		this.id = id;
		creaElementi();
		costruisciPane();
		this.visualizza();
	}
	
	private void creaElementi() {
		nuovoCodice = new PaneText("Codice",3,50);
		nuovoCodice.setDocument(CheckDocument.fixedDocument(3));
		nuovoCodice.set(codice);
		nuovoCodice.addTextFocusListener(new CodicePaneFocus());

		nuovoNome = new PaneText("Descrizione",15,90);
		nuovoNome.setDocument(CheckDocument.fixedDocument(25));
		nuovoNome.set(nome);

		nuovoValore = new PaneText("Formula",10,50);
		nuovoValore.setDocument(CheckDocument.fixedDocument(25));
		nuovoValore.set(valore);

		// Pannello bottoni
		bottoni = new PaneDueBottoni("Ok","Annulla", actionOk(), actionAnnulla(), Resources.OK_KEY, Resources.ESCI_KEY);
		bottoni.setNextFocusableSx(nuovoCodice);
		bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE,250));
	}

	private void costruisciPane(){
		JPanel contenitore = new JPanel();
		contenitore.setLayout(new BoxLayout(contenitore,BoxLayout.Y_AXIS));
		contenitore.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));

		JPanel con = new JPanel();
		con.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Resources.COLORE_SFONDO), "Modifica formula valore statistico"));
		
		con.add(nuovoCodice);
		con.add(nuovoNome);
		con.add(nuovoValore);
		con.add(bottoni);

		contenitore.add(con);

		// This second add moves bottoni out of con, since a Swing component can have only one
		// parent, so the buttons sit below the titled panel.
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

			// This is a re-entry guard: repeated activations are ignored until the current one
			// finishes, and it is reset once at the end whatever the outcome.
			private boolean onLaunching = false;

			public void actionPerformed(ActionEvent e) {
				if(!onLaunching){
					onLaunching = true;
					String codiceN = nuovoCodice.get();
					String nomeN = nuovoNome.get();
					String valoreN = nuovoValore.get();

					// inizio controlli
					boolean messo = true;

					// controllo codice
					if (nuovoCodice.get().equals("")) {
						MsgView.error("Codice Formula Valore Statistico obbligatorio");
						nuovoCodice.setErrato(true);
						messo = false;
					}
					if (messo) {
						// The match on the code ignores case. An entry with the same id is the one
						// being edited, so keeping its own code is allowed. For example, if the
						// entry with id 4 is edited to "abc" while entry 4 holds "ABC", the check
						// passes; if entry 7 holds "abc", the check fails. One message is shown
						// for each conflicting entry.
						Vector listaValStat = controllore.getListaValStat();
						for (int i = 0; i < listaValStat.size(); ++i) {
							ValStat vs = (ValStat)listaValStat.get(i);
							if (vs.getCodice().equalsIgnoreCase(codiceN)) {
								if (vs.getId() != id) {
									MsgView.error("Formula Valore Statistico gia' presente nella lista");
									messo = false;
								}
							}
						}
						if (!messo) nuovoCodice.setErrato(true);
					}
					if (messo) {
						// Controllo Formula
						if (nuovoValore.get().equals("")) {
							MsgView.error("Formula Valore Statistico obbligatoria");
							nuovoValore.requestFocus();
							messo = false;
						}
					}
					if (messo) {
						// controllo formula valore statistico
						CtrlFormula ctrl = new CtrlFormula(new BigDecimal("1"),new BigDecimal("1"),new BigDecimal("1"),new BigDecimal("1"),new BigDecimal("1"));
						String esito = ctrl.contrFormale(nuovoValore.get());
						// A non-null result is the error text to show; null means the formal check
						// passed and the formula goes on to evaluation.
						if (esito != null) {
							MsgView.error(esito);
							messo = false;
						}
						else {
							Stack cp = ctrl.trasfInNP(nuovoValore.get());
							try {
								// Any exception from the evaluation blocks the save, and its
								// message is shown to the user as the error.
								ctrl.valutaExp(cp);
							} catch (Exception exc){
								MsgView.error(exc.getMessage());
								messo = false;
							}
						}
						if (messo) {
						    // Modifica formula valore statistico
							if (controllore.modificaValStat(id, codice, codiceN, nomeN, valoreN.replace('.', ','))) {
								dispose();
							}
							else {
								MsgView.error("Non e' stato possibile modificare la formula del valore statistico");
							}
						}
					}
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

	protected class CodicePaneFocus extends FocusAdapter {
		public void focusGained(FocusEvent e) {
			nuovoCodice.setErrato(false);
		}
	}
}
