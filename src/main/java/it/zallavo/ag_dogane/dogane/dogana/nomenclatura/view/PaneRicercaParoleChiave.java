package it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.controller.ControlloreNomenclatura;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain.BrokerNomenclature;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain.VectorDiRicerca;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view.modelli.ModelloTabellaTestiAutoEsplicativi;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Modal dialog for building a set of keywords for one year and listing the self-explanatory texts
 * that match all of them; "Vai a" jumps to the chosen text.
 */
public class PaneRicercaParoleChiave extends HelpDialog
{
	private JPanel esterno;
	private JPanel container;
	private PaneText textFieldKeyWord;
	private JButton bottoneAggiungi;
	private JButton bottoneRimuovi;
	private JList paroleChiave;
	private JList paroleChiaveSelezionate;
	private PaneScrollTabellaTesti tabella;
	
	/**
	 * Backing vector of the right-hand list; the JList reads this same vector, so every change
	 * must be followed by updateUI for the list to show it.
	 */
	private Vector listaSelezionate = new Vector();
	private Vector listaTesti;
	int anno;
	
	Vector listaParoleChiave;
	
	
	
	
	/**
	 * Costruttore
	 *
	 *
	 */

	public PaneRicercaParoleChiave(JFrame parent, int mioAnno)
	{
		super(ControlloreNomenclatura.getInstance(),"ParoleChiave.index","Ricerca per parole chiave",parent,true);
		anno=mioAnno;
		
		// The keyword list is loaded once for the year given to the constructor; it is not
		// reloaded while the dialog is open.
		listaParoleChiave=BrokerNomenclature.getInstance().getListaParoleChiave(anno);
		costruisci();

		addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					dispose();
				}
			});

		// The content is built before pack, so the packed size takes in all the panels.
		getContentPane().add(container);
		// The dialog is modal, so setVisible blocks the constructor until it is disposed.
		visualizza();
	}


	private void visualizza()
	{
		pack();
		
		setVisible(true);
	}

	private void costruisci()
	{
		esterno = new JPanel();
		
		textFieldKeyWord = new PaneText("Parola Chiave",10,130);
		textFieldKeyWord.addDocumentListener(new CodiceListener());

		// The JList shares listaParoleChiave, the vector returned by the broker, and does not copy
		// it.
		paroleChiave = new JList(listaParoleChiave);
		paroleChiave.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		JScrollPane jsc = new JScrollPane(paroleChiave);
		jsc.setPreferredSize(new Dimension(300, 150));
		
		// Built on listaSelezionate, so adds and removes on the vector show up only after
		// updateUI.
		paroleChiaveSelezionate = new JList(listaSelezionate);
		JScrollPane jsc2 = new JScrollPane(paroleChiaveSelezionate);
		jsc2.setPreferredSize(new Dimension(300, 150));

		bottoneAggiungi = new JButton(Resources.Icons.frecciaDX);
		bottoneAggiungi.addActionListener(new AggiungiListener());
		bottoneRimuovi=new JButton(Resources.Icons.frecciaSX);
		bottoneRimuovi.addActionListener(new RimuoviListener());

		JPanel pannelloCentrale=new JPanel();
		pannelloCentrale.setLayout(new BoxLayout(pannelloCentrale,BoxLayout.Y_AXIS));
		pannelloCentrale.add(bottoneAggiungi);
		pannelloCentrale.add(bottoneRimuovi);

		//tabella dei testi
		listaTesti=new Vector();
		// The table starts empty and is filled only when a keyword is added or removed.
		ModelloTabellaTestiAutoEsplicativi modello=new ModelloTabellaTestiAutoEsplicativi(listaTesti);
		
		tabella=new PaneScrollTabellaTesti(modello);
		
		tabella.setDimensionetabella(new Dimension(700, 180));
		
		esterno.add(jsc);
		esterno.add(pannelloCentrale);
		esterno.add(jsc2);
		

		container = new JPanel();
		container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
		container.add(textFieldKeyWord);
		container.add(esterno);
		container.add(tabella);
		container.add(
			new PaneDueBottoni("Vai a",
							   "Esci",
							   new GoToListener(),
							   new EsciListener()));
	}
	
	
	/**
	 * Classe interna: gestisce la ricerca della parola chiave digitata nella lista tramite proximity search,
	 * selezionandola con setSelectedValue
	 *
	 */
	private class CodiceListener implements DocumentListener
	{
		
		public void changedUpdate(DocumentEvent e)
		{
			/*Do nothing*/
		}

		public void insertUpdate(DocumentEvent e)
		{
			cercaCodice();
		}

		public void removeUpdate(DocumentEvent e)
		{
			cercaCodice();
		}

		private void cercaCodice()
		{

			// The text is uppercased before the search, so the lookup is done in upper case
			// whatever the user types.
			String parola=textFieldKeyWord.get().toUpperCase();

			// An empty field, for example after deleting all the text, leaves the current
			// selection unchanged.
			if (parola.length()!=0)		{
			
				//cerco la prima parola chiave corrispondente
				String parolaTrovata=BrokerNomenclature.getInstance().cercaPrimaParolaChiave(parola,anno);

				// When no keyword matches, the old selection stays where it was rather than being
				// cleared.
				if (parolaTrovata!=null)	{
					paroleChiave.setSelectedValue(parolaTrovata,true); //NB il secondo parametro indica lo scrolling automatico
					}
				}
			
		}
	}
	
	
	
	
	//Questo oggetto gestisce l'azione sul bottone AGGIUNGI
	private class AggiungiListener implements ActionListener
	{
		/**
		 * Adds the highlighted keyword once only; duplicates and clicks with nothing selected
		 * change nothing.
		 */
		public void actionPerformed(ActionEvent a)
		{
			//leggo la parola chiave selezionata
			String sel=(String)paroleChiave.getSelectedValue();
			
			if (sel!=null) {
				//se non e' gia' presente la aggiungo alle selezionate
				if (!(listaSelezionate.contains(sel)))	{
					listaSelezionate.add(sel);	//l'item selezionato viene aggiunto al vettore
					paroleChiaveSelezionate.updateUI(); //update della list con la scelta appena selezionata
					
					//visualizzo i testi associati alle parole chiave selezionate
					System.out.println("ANNO "+anno);
					// The matching texts are searched again from scratch with the whole list of
					// selected keywords, not just the new one.
					VectorDiRicerca v=ControllorePrincipale.getVectorTestiAuto(anno);
					Vector testi=v.ricercaParoleChiave(listaSelezionate);
					// The table model is replaced with the result of the search, so earlier rows
					// do not stay.
					tabella.getModel().aggiornaModelloTabella(testi);
					}
				}
				
		}
	}
	
	
	//Questo oggetto gestisce il comportamento del bottone RIMUOVI
	private class RimuoviListener implements ActionListener	{
		
		/**
		 * Removes every highlighted keyword and then searches again with the keywords that are
		 * left.
		 */
		public void actionPerformed(ActionEvent a)	{
			if (!(paroleChiaveSelezionate.isSelectionEmpty()))	{
				Object[] tmp=paroleChiaveSelezionate.getSelectedValues();
				if (tmp!=null)	{
					int l=tmp.length;
					
					for (int i=0; i<l; i++)	{
						//rimuovo la parola chiave
						listaSelezionate.remove(tmp[i]);
						}
					
				// After a removal the selection moves to the first row; if the list is now empty
				// no row can be selected.
				paroleChiaveSelezionate.setSelectedIndex(0);
				paroleChiaveSelezionate.updateUI(); //update della list con l'eliminazione appena selezionata
				}//end if
				
				//visualizzo i testi associati alle parole chiave selezionate
				VectorDiRicerca v=ControllorePrincipale.getVectorTestiAuto(anno);
				// With no keywords left, the table shows whatever ricercaParoleChiave returns for
				// an empty vector.
				Vector testi=v.ricercaParoleChiave(listaSelezionate);
				tabella.getModel().aggiornaModelloTabella(testi);
				}
				
		}
		
	}
	
	
	
	/**
	 * Classe interna: gestisce l'azione associata al tasto di uscita dall'interfaccia
	 *
	 */
	private class EsciListener implements ActionListener	{
		
		public void actionPerformed(ActionEvent a)	{
			
			dispose();
		}
		
	}
	
	
	/**
	 * Classe interna: gestisce l'azione associata al tasto di selezione di un testo
	 *
	 */
	private class GoToListener implements ActionListener
	{
		public void actionPerformed(ActionEvent a)
		{
		
			// getSelectedRow returns -1 when no row is selected; in that case the dialog stays
			// open and nothing happens.
			int index=tabella.getTable().getSelectedRow(); //leggo la riga selezionata
			
			
			if (index!=-1) { //se e' valida allora
				//vado al testo selezionato e chiudo la finestra
				ControlloreNomenclatura controllore=ControlloreNomenclatura.getInstance();
				// The row index is passed to the model without conversion, so it assumes the table
				// is neither sorted nor filtered.
				controllore.goToSelected(tabella.getModel().getCodiceTesto(index));
				
				dispose();

			}
		}
	}
	
	
}
