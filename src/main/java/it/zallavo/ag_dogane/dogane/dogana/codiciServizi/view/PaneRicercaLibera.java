/*
 * Dialog for free-text search of the self-explanatory texts of one year. The user types keywords;
 * Cerca splits them on spaces, asks the year's text store for matches and loads the results into
 * the table model. Vai a passes the selected row's code to the nomenclature controller and closes
 * the dialog. The constructor builds the panels and then shows them through visualizza.
 */
package it.zallavo.ag_dogane.dogane.dogana.codiciServizi.view;

import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.view.modelli.ModelloTabellaTestiAutoEsplicativi;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.controller.ControlloreNomenclatura;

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

public class PaneRicercaLibera extends HelpDialog {
	private static final String LEGENDA = "<html><font face=\"arial\" size=-2>Inserire le parole da utilizzare per la ricerca.";
	private int anno;	
	private JPanel esterno;
	private JPanel container;
	private PaneText textFieldKeyWord;
	private PaneScrollTabellaCodici tabella;
	private Vector listaTesti;
	/**
	 * Starts empty so the table model has rows to show before the first search.
	 */
	private Vector listaSelezionate = new Vector();

	public PaneRicercaLibera( JFrame frame, int anno ) {
		super( ControlloreNomenclatura.getInstance(), "TestoLibero.index", "Ricerca Testi", frame, true );
		this.anno = anno;
		costruisciElementi();
		visualizza( anno );
	}

	public void costruisciElementi() {
		esterno = new JPanel();
		textFieldKeyWord = new PaneText( "Parole Chiave", 10, 90 );
		textFieldKeyWord.setDocument( CheckDocument.fixedDocument( 30 ) );
		JButton cerca = new JButton( "Cerca" );
		cerca.addActionListener( new CercaTestoListener() );
		JLabel legenda = new JLabel( LEGENDA );

		JPanel parChiave = new JPanel();
		parChiave.setLayout( new FlowLayout( FlowLayout.LEFT ) );
		parChiave.add( textFieldKeyWord );
		parChiave.add ( cerca );
		parChiave.add ( legenda );
		JPanel centro = new JPanel();
		centro.add( parChiave );

		tabella = new PaneScrollTabellaCodici( new ModelloTabellaTestiAutoEsplicativi( listaSelezionate ) );
		tabella.setDimensionetabella( new Dimension( 700, 180 ) );

		PaneDueBottoni bottoni = new PaneDueBottoni( "Vai a", "Esci", new GoToListener(), new EsciListener() );

		esterno.setLayout( new BoxLayout( esterno, BoxLayout.Y_AXIS ) );
		esterno.add( centro );
		esterno.add( tabella );
		esterno.add( bottoni );
		container = new JPanel();
		container.add( esterno );
	}

	public void visualizza( int anno ) {
		// Searches use this year, which visualizza can change after construction.
		this.anno = anno;
		getContentPane().add( container );
		pack();
		setVisible( true );
	}

	/**
	 * Listener del bottone (Cerca)
	 */
	private class CercaTestoListener implements ActionListener {
		public void actionPerformed( ActionEvent e ) {
			String sTmp = textFieldKeyWord.get();
			// Empty input is ignored; input of only spaces still passes through, with an empty
			// keyword list.
			if( sTmp.length() != 0 ) {
				Vector vParole = createKeywordsVector( sTmp );
				cercaParola( vParole );
			}
		}

		/**
		 * StringTokenizer skips repeated delimiters, so "acqua  minerale" yields the two keywords
		 * "acqua" and "minerale".
		 */
		private Vector createKeywordsVector( String keywords ) {
			Vector vParole = new Vector();
			StringTokenizer st = new StringTokenizer( keywords, " " );
			while( st.hasMoreTokens() )
				vParole.add( st.nextToken() );
			return vParole;
		}

		private void cercaParola( Vector vParole ) {
			// Looks up the text store for the dialog's year and runs the search on it; the results
			// replace the table's content.
			Vector vTestiTrovati = ControllorePrincipale.getVectorTestiAuto( anno )
					.ricercaTestoLiberoAutoEsplicativi( vParole );
			tabella.getModel().aggiornaModelloTabella( vTestiTrovati );
		}
	}

	/**
	 * Listener dei bottoni (vai a)
	 */
	private class GoToListener implements ActionListener {
		public void actionPerformed( ActionEvent e ) {
			int row = tabella.getTable().getSelectedRow();
			// -1 means no row is selected, so the click does nothing.
			if( row != -1 ) {
				ControlloreNomenclatura cntr = ControlloreNomenclatura.getInstance();
				//Vai al codice del testo selezionato
				if( ( tabella.getModel().getCodiceTesto( row ) != null ) && 
					( !( tabella.getModel().getCodiceTesto( row ).equals( "" ) ) ) ) {
					cntr.goToSelected( tabella.getModel().getCodiceTesto( row ) );
					dispose();
				}
			}
		} 
	}

	/**
	 * Listener dei bottoni (Esci)
	 */
	private class EsciListener implements ActionListener {
		public void actionPerformed( ActionEvent e ) {
			// Closes the dialog without moving to any code.
			dispose();
		}		
	}
}
