/*
 * A dialog that looks up reference texts by keyword for one year. The constructor loads that
 * year's keywords from the broker, builds the layout and then packs and shows the dialog. Typing
 * in the field moves the left list to the first matching keyword. The arrow buttons move keywords
 * into or out of the right-hand list. After each move, the year's auto texts are searched again
 * with the whole right-hand list, and the bottom table is reloaded with the result. "Vai a" passes
 * the code of the selected table row to the services controller and closes the dialog.
 */
package it.zallavo.ag_dogane.dogane.dogana.codiciServizi.view;

import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.controller.ControlloreCodiciServizi;
import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.domain.BrokerCodiciServizi;
import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.view.modelli.ModelloTabellaTestiAutoEsplicativi;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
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

public class PaneRicercaParoleChiave extends HelpDialog {

    /**
     * Reference year, fixed at construction. Every broker and controller lookup in this dialog
     * uses it.
     */
    int anno;

    //componenti grafici
    private JPanel esterno;
    private JPanel container;
    private PaneText textFieldKeyWord;
    private JButton bottoneAggiungi;
    private JButton bottoneRimuovi;

    //liste comuni
    private JList paroleChiave;
    private JList paroleChiaveSelezionate;

    //scrollpane con i testi di riferimento
    private PaneScrollTabellaCodici tabella;
    /**
     * Backing vector of the bottom table's model. It starts empty, so the table has no rows until
     * a keyword is added.
     */
    private Vector listaTesti;

    //Lista delle parole chiave
    Vector listaParoleChiave;
    /**
     * Backing vector of the right-hand JList. A JList built from a Vector reads the vector
     * directly but gets no change events, so each edit here is followed by updateUI.
     */
    private Vector listaSelezionate = new Vector();

    //costruttore

    public PaneRicercaParoleChiave( JFrame parent, int anno ) {

        // Passes the services controller, a help string, the title and the parent to HelpDialog.
        super( ControlloreCodiciServizi.getInstance(),
                "ParoleChiave.index",
               "Ricerca per parole chiave", parent, true );

        this.anno = anno;

        // Must run before costruisci, which wraps this vector in the left-hand JList.
        listaParoleChiave = BrokerCodiciServizi.getInstance().getListaParoleChiave( this.anno );

        costruisci();

        // Closing the window disposes the dialog instead of only hiding it.
        addWindowListener(new WindowAdapter() {public void windowClosing(WindowEvent e) {dispose();}});


        // container only exists after costruisci, so this add must come after that call.
        getContentPane().add( container );

        // Kept last so that pack sizes the dialog from the finished layout: two 300x150 lists, the
        // buttons and the 700x180 table.
        visualizza();
    }

    //mostra l' action dialog

	private void visualizza(){

        pack();

		this.show();
	}

    //costruisce gli oggetti
	
	private void costruisci() {
        esterno = new JPanel();

        //campo di testo per le parole chiave
        textFieldKeyWord = new PaneText( "Parola Chiave", 10, 130 );
        // Every insertion into or removal from the field triggers a keyword lookup.
        textFieldKeyWord.addDocumentListener( new CodiceListener() );

        //lista delle parole chiave disponibili

        paroleChiave = new JList( listaParoleChiave );

        // Single selection, so one click of the add button moves one keyword.
        paroleChiave.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

        JScrollPane scrollKeyWords = new JScrollPane( paroleChiave );

        scrollKeyWords.setPreferredSize( new Dimension( 300,150 ));

        //lista delle parole chiave selezionate

        paroleChiaveSelezionate = new JList( listaSelezionate );

        JScrollPane scrollKeyWordsSelected = new JScrollPane( paroleChiaveSelezionate );

        scrollKeyWordsSelected.setPreferredSize( new Dimension( 300,150 ));

         //bottone per aggiungere un testo alla lista dei selezionati

        bottoneAggiungi = new JButton( Resources.Icons.frecciaDX );
        // Right arrow moves a keyword to the selected list; the left arrow below takes it back.
        bottoneAggiungi.addActionListener( new AggiungiListener() );

        //bottone per togliere un testo alla lista dei selezionati

        bottoneRimuovi = new JButton( Resources.Icons.frecciaSX );
        bottoneRimuovi.addActionListener( new RimuoviListener() );


        //pannello che contiene i due bottoni aggiungi/rimuovi

        JPanel panellinoBottoni = new JPanel();
        panellinoBottoni.setLayout( new BoxLayout(panellinoBottoni, BoxLayout.Y_AXIS ));

        panellinoBottoni.add( bottoneAggiungi );
        panellinoBottoni.add( bottoneRimuovi );

        //tabella con i testi associati alle parole selezionate

        listaTesti = new Vector();

        // The table model wraps listaTesti; later contents arrive through aggiornaModelloTabella.
        tabella =
                    new PaneScrollTabellaCodici( new ModelloTabellaTestiAutoEsplicativi( listaTesti ) );

        tabella.setDimensionetabella( new Dimension( 700, 180 ) );

        esterno.add( scrollKeyWords );
        esterno.add( panellinoBottoni );
        esterno.add( scrollKeyWordsSelected  );

        container = new JPanel();

        container.setLayout( new BoxLayout( container, BoxLayout.Y_AXIS ));

        container.add( textFieldKeyWord );
        container.add( esterno );
        container.add( tabella );
        // The first button ("Vai a") runs GoToListener and the second ("Esci") runs EsciListener.
        container.add( new PaneDueBottoni( "Vai a", "Esci", new GoToListener(), new EsciListener()  ));

    }

    /**
     * Keeps the left list in step with what is typed in the keyword field.
     */
    private class CodiceListener implements DocumentListener {

		/**
		 * Fires only for attribute changes, so plain text edits are handled by the other two
		 * methods.
		 */
		public void changedUpdate(DocumentEvent e) {}
		
		public void insertUpdate(DocumentEvent e) {
			cercaCodice();
		}

		public void removeUpdate(DocumentEvent e) {
			cercaCodice();
		}

		//metodo chiamato per vedere se scorrere la lista alla parola chiave digitata

		private void cercaCodice() {

			String codice = textFieldKeyWord.get().toUpperCase();
			
			// Empty text, for example after deleting every character, leaves the current list
			// selection as it is.
			if( codice.length() == 0 ) return;
			
		    // The input is upper-cased first, so "tra" is searched as "TRA". A null result leaves
		    // the list unchanged. Otherwise the true flag below scrolls the list so the keyword is
		    // visible.
		    String keyWord = BrokerCodiciServizi.getInstance().cercaPrimaParolaChiave( codice, anno );
            
			if ( keyWord != null ) {

                paroleChiave.setSelectedValue( keyWord, true );
            }
		}
	}

    /**
     * Moves the keyword selected on the left into the selected list and refreshes the table.
     */
    private class AggiungiListener implements ActionListener {

        /**
         * Aggiunge alla lista delle parole chiave selezionate una parola chiave
         * precedentemente scelta ... in modo che tutti i testi automatici esplicativi associati
         * a quella parola vengano mostrati nella tabella della parte bassa del pannello
         */

        public void actionPerformed( ActionEvent e ) {

            String selezionato = (String) paroleChiave.getSelectedValue();

            //è prevista la selezione di una parola chiave alla volta

            if ( selezionato != null && (!listaSelezionate.contains( selezionato )) ) {

                // Nothing happens when no keyword is selected or it is already in the list, so
                // each keyword appears at most once.
                listaSelezionate.add( selezionato );

                // Needed because adding to the vector fires no list event.
                paroleChiaveSelezionate.updateUI();

                System.out.println("ANNO " + anno);

                //aggiornamento della tabella
                Vector v = ControllorePrincipale.getVectorTestiAuto( anno ).ricercaParoleChiave( listaSelezionate );
                
                // The search uses the whole selected list, not just the new keyword, and the table
                // model is replaced with the returned vector.
                tabella.getModel().aggiornaModelloTabella( v );

            }
        }
    }

    /**
     * Removes the selected entries from the right-hand list and reloads the table.
     */
    private class RimuoviListener implements ActionListener {

        public void actionPerformed( ActionEvent e ) {

            if ( !paroleChiaveSelezionate.isSelectionEmpty() ) {

                // The right-hand list keeps JList's default selection mode, so several keywords
                // can be removed in one click.
                Object[] selezionati = paroleChiaveSelezionate.getSelectedValues();

                if(selezionati != null) {
                	
                	int dim = selezionati.length;
                	
                	/*
                	 * i valori selezionati vengono eliminati
                	 * dall'interno della lista 
                	 */
                	
                	for( int i = 0; i <dim; i++ ){
                		
                		// Vector.remove deletes the first equal element, which is the only one
                		// because adding skips duplicates.
                		listaSelezionate.remove( selezionati[ i ] );
                		
                	}
                	
                	// The selection moves to the first remaining entry; when the list is now
                	// empty, JList ignores index 0.
                	paroleChiaveSelezionate.setSelectedIndex( 0 );
                	
                	paroleChiaveSelezionate.updateUI();

                }

                // Runs even when every keyword was removed, querying with an empty vector.
                this.removeSelected();
            }
        }

        private void removeSelected() {


            //aggiornamento della tabella
            Vector v = ControllorePrincipale.getVectorTestiAuto(anno).ricercaParoleChiave( listaSelezionate );
            
            tabella.getModel().aggiornaModelloTabella(v);
        }
    }

    // chiude il dialog

    private class EsciListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {

            dispose();
		}
	}

    private class GoToListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {

			// getSelectedRow is -1 when no row is selected; in that case nothing happens and the
			// dialog stays open.
			int riga = tabella.getTable().getSelectedRow();
			
			if (riga != -1) {
				
				// The code comes from the model row, and the dialog closes only after the
				// controller has been given it.
				ControlloreCodiciServizi.getInstance().goToSelected(tabella.getModel().getCodiceTesto(riga)); 

                dispose();
			}
		}
	}

}
