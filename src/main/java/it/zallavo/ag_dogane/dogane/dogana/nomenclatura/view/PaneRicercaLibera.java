package it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.controller.ControlloreNomenclatura;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view.modelli.ModelloTabellaTestiAutoEsplicativi;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Pannello di dialogo contenente la tabella di risultato della ricerca libera.
 */
public class PaneRicercaLibera extends HelpDialog {

	/**
	 * Istruzioni per la ricerca.
	 */
	private static final String LEGENDA = 
		"<html><font face=\"arial\" size=-2>" +
		"Inserire le parole da utilizzare per la ricerca.";
	
	/**
	 * Anno per il quale effettuare la ricerca.
	 */
	private int anno;
	
	/**
	 * Pannello contenente tutti gli elementi sottostanti.
	 */
	private JPanel esterno;
	
	/**
	 * Pannello contenente esterno.
	 */
	private JPanel container;
	
	/**
	 * Field di ricerca delle nomenclature.
	 */
	private PaneText textFieldKeyWord;
	
	/**
	 * Il pannello scroll della tabella TESTI.
	 */
	private PaneScrollTabellaTesti tabella;

	/**
	 * Lista dei testi individuati dalla ricerca libera.
	 */
	private Vector listaTesti;

	/**
	 * Lista iniziale del modello della tabella.
	 */
	private Vector listaSelezionate = new Vector();

	/**
	 * Costruttore.
	 * @param owner			finestra padre.
	 * @param annoInput		anno di riferimento.
	 */
	public PaneRicercaLibera(JFrame owner, int annoInput) {
		// Modal dialog; "TestoLibero.index" is the help key passed to HelpDialog.
		super(ControlloreNomenclatura.getInstance(), "TestoLibero.index",
				"Ricerca Testi", owner, true);
		this.anno = annoInput;
		
		costruisciElementi();
		visualizza(anno);
	}

	/**
	 * Costruisce gli elementi del pannello.
	 */
	public void costruisciElementi() {
		esterno = new JPanel();
		// fixeddocument for the textfield;
		
		textFieldKeyWord = new PaneText("Parole Chiave", 10, 90);
		// The keyword field accepts at most 30 characters.
		textFieldKeyWord.setDocument(CheckDocument.fixedDocument(30));
		
		JButton apply = new JButton("Cerca");
		apply.addActionListener(new CercaTestoListener());
		JLabel legenda = new JLabel("<html><font face=\"arial\" size=-2>Inserire le parole da utilizzare per la ricerca.");
		
		JPanel panRicerca = new JPanel();
		panRicerca.setLayout(new FlowLayout(FlowLayout.LEFT));
		panRicerca.add(textFieldKeyWord);
		panRicerca.add(apply);
		panRicerca.add(legenda);
		
		JPanel wrapper = new JPanel();
		wrapper.add(panRicerca);
		
		// The table starts from an empty list and is filled by aggiornaModelloTabella after each
		// search.
		tabella = new PaneScrollTabellaTesti(
				new ModelloTabellaTestiAutoEsplicativi(listaSelezionate));
		tabella.setDimensionetabella(new Dimension(700, 180));		
		PaneDueBottoni bottoniFinezza = new PaneDueBottoni("Vai a", "Esci", new GoToListener(), 
				new EsciListener());
		esterno.setLayout(new BoxLayout(esterno, BoxLayout.Y_AXIS));
		esterno.add(wrapper);
		esterno.add(tabella);
		esterno.add(bottoniFinezza);
			
		container = new JPanel();
		container.add(esterno);
	}

	/**
	 * @param anno
	 */
	public void visualizza(int anno) {
		// The dialog is modal, so setVisible blocks until it is disposed.
		this.anno = anno;
		getContentPane().add(container);
		this.pack();
		this.setVisible(true);
	}
	
	/**
	 * Implementa il listener per il pulsante ESCI.
	 */
	private class EsciListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent et) {
			dispose();
		}
	}

	/**
	 * Implementa il listener per il pulsante VAI A.
	 */
	private class GoToListener implements ActionListener {
		/**
		 * Se esiste un testo selezionato ne passa il codice alla finestra
		 * principale facendola andare sul testo in questione.
		 */
		@Override
		public void actionPerformed(ActionEvent et) {
			// Nothing happens when no row is selected or the row has no code; the dialog closes
			// only after a jump to a valid code.
			int selectRow = tabella.getTable().getSelectedRow();
			if (selectRow != -1) {
				ControlloreNomenclatura con =
					ControlloreNomenclatura.getInstance();
				if (tabella.getModel().getCodiceTesto(
						selectRow) != null && !tabella.getModel().
						getCodiceTesto(selectRow).equals("")) {
					con.goToSelected(tabella.getModel().getCodiceTesto(
						selectRow));
					dispose();
				}
			}
		}
	}
		
	/**
	 * Implementa il listener per il pulsante CERCA della ricerca libera.
	 */
	private class CercaTestoListener implements ActionListener {
		/**
		 * Al click del pulsante CERCA si occupa di cercare se esistono dei
		 * testi con le caratteristiche inserite dall'utente.
		 */
		@Override
		public void actionPerformed(ActionEvent et) {
			String k = textFieldKeyWord.get();
			// Empty input is ignored. Input made only of spaces gives an empty keyword vector that
			// is still passed to the search.
			if (k.length() != 0) {
				cercaParola(createKeywordsVector(k));
			}
		}
		
		/**
		 * 
		 * @param keyWord	stringa di parole chiave separate da spazi.
		 * @return			vetor di parole chiave.
		 */
		private Vector createKeywordsVector(String keyWord) {
			Vector result = new Vector();
			// Keywords are split on spaces only, and repeated spaces give no empty keywords.
			StringTokenizer token = new StringTokenizer(keyWord, " ");
			while(token.hasMoreTokens()) {
				result.add(token.nextToken());
			}
			return result;
		}
		
		private void cercaParola(Vector se) {
			// The search runs on the self-explanatory texts of the dialog's year, and its result
			// replaces the table contents.
			Vector trovati = ControllorePrincipale.getVectorTestiAuto(anno)
					.ricercaTestoLiberoAutoEsplicativi(se);
			tabella.getModel().aggiornaModelloTabella(trovati);
		}
	}
}
