/*
 * A panel for browsing one year's service codes. It has a code field, a tabbed pane with the code
 * table and a read-only description area. Typing a code scrolls the active table to it; selecting
 * a row shows its description and writes its code back into the field. The flags moveScroller and
 * textFieldIsChanging stop these two listeners from triggering each other. A tab change refills
 * the field and the area from the active table's first selected row.
 */
package it.zallavo.ag_dogane.dogane.dogana.codiciServizi.view;

import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.domain.VectorCodiciServizi;
import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.view.modelli.ModelloTabellaCodici;
import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.view.modelli.ModelloTabellaCodiciServiziUfficiali;
import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.view.modelli.ModelloTabellaTestiAutoEsplicativi;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
import it.zallavo.agenziadogane.intraweb.utility.Resources;
import it.zallavo.agenziadogane.intraweb.utility.StringUtility;

import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PaneTabellaCodici extends JPanel{

	//componenti grafici

	private int anno;
	private JTabbedPane tabbedPane;
	private PaneText codiceTextField;
	private JScrollPane scrollUfficiali;
	private JScrollPane scrollEsplicativi;
	private PaneScrollTabellaCodici codiciServiziUfficiali;
	private PaneScrollTabellaCodici codiciServiziAutoEsplicativi;
	
	//text area di riferimento
	
	private JTextArea textArea;
	private JPanel pannelloTextArea;
	
	//variabili locali per il controllo
	private boolean moveScroller = true;
	/**
	 * Set to true while typing drives the scroll. moveToSelected selects a row, which fires
	 * valueChanged. The flag makes that listener skip writing the field, which Swing forbids
	 * during the field's own document notification.
	 */
	private boolean textFieldIsChanging = false;

    //vettori con i testi di riferimento (ufficiali e auto esplicativi)

    private VectorCodiciServizi vettoreCodiciServiziUfficiali;
	private VectorCodiciServizi vettoreCodiciServiziAuto;
	
	public PaneTabellaCodici( int anno ){
		
		super();
		
		this.anno = anno;
		
		costruisciElementi();
		
		inserisciElementi();
	}
	
	
	private void costruisciElementi(){
	
		codiceTextField = new PaneText("Codice Servizio",7, 130);
		codiceTextField.setDocument(CheckDocument.fixedNumericDocument( 8 ));
		codiceTextField.addDocumentListener( new CodiceListener() );
		
		tabbedPane = new JTabbedPane();
		
		// Added before any tab exists, so it also fires when the first tab is added.
		tabbedPane.addChangeListener( new TabChangeListener() );
		
		// Must run before inserisciElementi, which puts the panel created here into the tabbed
		// pane.
		setAnno( anno );
        
	    //Text area con la descrizione del testo selezionato
		
		pannelloTextArea = new JPanel();

		pannelloTextArea.setBorder(BorderFactory.createTitledBorder("Descrizione Servizio"));

		textArea = new JTextArea(5,65);
		
		textArea.setLineWrap( true );
		textArea.setWrapStyleWord( true );

        textArea.setBackground( Resources.COLORE_BOTTONI );

		textArea.setEditable( false );
		
		JScrollPane scroller = new JScrollPane(textArea);
		
		pannelloTextArea.add( scroller );
	
	}
	
	/**
	 * Rigenera i vettori dei testi di riferimento e crea le tabelle
	 * con i modelli corrispondenti
	 * 
	 * @param anno anno di riferimento
	 */
	
	public void setAnno( int anno ){
		
		// Each call creates new table panels, each with its own selection listener. refreshModello
		// reloads the existing models instead.
		vettoreCodiciServiziUfficiali = ControllorePrincipale.getVectorCodiciServiziUfficiali(anno);

		codiciServiziUfficiali =
			new PaneScrollTabellaCodici( new ModelloTabellaCodiciServiziUfficiali( vettoreCodiciServiziUfficiali ));
		
		codiciServiziUfficiali.addSelectionListener( new TestoSelectionListener() );

		vettoreCodiciServiziAuto = ControllorePrincipale.getVectorCodiciServiziAuto( anno );

		codiciServiziAutoEsplicativi =
				new PaneScrollTabellaCodici( new ModelloTabellaTestiAutoEsplicativi( vettoreCodiciServiziAuto ));
			
		codiciServiziAutoEsplicativi.addSelectionListener( new TestoSelectionListener() );

	}
	
	
	private void inserisciElementi(){
		
		JPanel elementi = new JPanel();
		
		// Only the official-codes panel becomes a tab. The auto-explanatory panel still receives
		// mouse listeners and model reloads.
		tabbedPane.add("Codici Servizi", codiciServiziUfficiali);

        elementi.setLayout( new BoxLayout( elementi, BoxLayout.Y_AXIS ) );
		
		elementi.add( codiceTextField );
		elementi.add( tabbedPane );
	
		elementi.add( Box.createVerticalStrut( 20 ));
		
		elementi.add( pannelloTextArea );

        add( elementi );
    }
	
	public Vector getCodiciSelezionati(){
		
		// Returns one item per selected row of the active table, in row order, taken from the
		// model's getSelectedItem. The vector is empty when no row is selected.
		Vector vToRet = new Vector();
		
		TabellaTestiAutoEsplicativi tabellaAttiva = getTabellaAttiva();
		
		int[] selectedRows = tabellaAttiva.getSelectedRows();
		
		int dim = selectedRows.length;
		
		for( int i = 0; i < dim; i++ ){

			vToRet.add(((ModelloTabellaCodici)tabellaAttiva.getModel()).getSelectedItem( selectedRows[i]));
		}
		
		return vToRet;
	}

	public void goToSelected( String codice ){
		
		// Assumes every tab is a PaneScrollTabellaCodici.
		PaneScrollTabellaCodici panelSelected = (PaneScrollTabellaCodici) tabbedPane.getSelectedComponent();
		
		panelSelected.moveToSelected( codice );
	}
	
	private TabellaTestiAutoEsplicativi getTabellaAttiva(){
		
		PaneScrollTabellaCodici attivo =(PaneScrollTabellaCodici) tabbedPane.getSelectedComponent();
		
		return attivo.getTable();

	}

    public void addMouseListener( MouseListener listener ) {
	
	    // Registers the listener on both tables rather than on this panel.
	    codiciServiziUfficiali.addMouseListener( listener );
	    codiciServiziAutoEsplicativi.addMouseListener( listener );
    }

    /**
     * Metodo richiamato per regenerare i modelli delle due tabelle in base all' anno
     * @param anno anno di riferimento
     */

    public void refreshModello( int anno ){

        // Reloads both models in place, so the existing tab and listeners stay attached. The anno
        // field is not changed here.
        vettoreCodiciServiziUfficiali = ControllorePrincipale.getVectorCodiciServiziUfficiali( anno );

		ModelloTabellaCodiciServiziUfficiali modelloUff =
            (ModelloTabellaCodiciServiziUfficiali)codiciServiziUfficiali.getModel();

        modelloUff.aggiornaModelloTabella( vettoreCodiciServiziUfficiali );
			
		vettoreCodiciServiziAuto =
            ControllorePrincipale.getVectorCodiciServiziAuto( anno );

		ModelloTabellaTestiAutoEsplicativi modelloEsplicativi =
            (ModelloTabellaTestiAutoEsplicativi)codiciServiziAutoEsplicativi.getModel();

        modelloEsplicativi.aggiornaModelloTabella( vettoreCodiciServiziAuto );

		updateUI();
    }


    private class CodiceListener implements DocumentListener {
		
		public void changedUpdate(DocumentEvent e) {
		}
		
		public void insertUpdate(DocumentEvent e) {
			cercaCodice();
		}

		public void removeUpdate(DocumentEvent e) {
			cercaCodice();
		}

		//metodo chiamato per vedere se scorrere la tabella relativa al codice

		private void cercaCodice() {
			
			// Set before scrolling; see the field comment for why.
			textFieldIsChanging = true;
			
			if( moveScroller ){
			
				PaneScrollTabellaCodici panelSelected = (PaneScrollTabellaCodici)tabbedPane.getSelectedComponent();
				
				// The raw field text goes to the model's ricercaCodice; a code it does not find
				// leaves the table unchanged.
				panelSelected.moveToSelected( codiceTextField.get());

			}			
			textFieldIsChanging = false;
		}
	}

	private class TestoSelectionListener implements ListSelectionListener {
	
		public void valueChanged(ListSelectionEvent e) {

			// Reset to true at the end, so typing scrolls again once this event has been handled.
			moveScroller = false;

			TabellaTestiAutoEsplicativi tabella = getTabellaAttiva();

			ModelloTabellaCodici modelloTabella =(ModelloTabellaCodici)tabella.getModel();
			
			int riga = tabella.getSelectedRow();
			
			if( riga != -1 ){
				
				// The description always follows the selected row, whichever way it was selected.
				textArea.setText( modelloTabella.getDescrizioneTesto(  riga ));
			
				// The field is rewritten only when the selection came from the table itself, not
				// from typing.
				if( !textFieldIsChanging ){
					
					codiceTextField.set( modelloTabella.getCodiceTesto( tabella.getSelectedRow()));
				}
			}
			moveScroller = true;
		}
	}

	private class TabChangeListener implements ChangeListener{

		public TabChangeListener(){
		}
		
		public void stateChanged( ChangeEvent e ){
			
			TabellaTestiAutoEsplicativi tabella = getTabellaAttiva();
					
			int[] righeSelezionate = tabella.getSelectedRows();
			
			// Only the first selected row is used: with rows 3 and 5 selected, row 3 fills the
			// area and the field. With no selection, both are cleared.
			if( righeSelezionate.length >0 && righeSelezionate[0]!=-1 ){

				int primaRiga = righeSelezionate[0];
			
				textArea.setText( ((ModelloTabellaCodici)tabella.getModel()).getDescrizioneTesto( primaRiga ));
			
				// The code passes through StringUtility.filtraSpazi before it is written into the
				// field.
				codiceTextField.set( StringUtility.filtraSpazi( ((ModelloTabellaCodici)tabella.getModel()).getCodiceTesto( primaRiga )));
								    			
		
			}else{
				
				textArea.setText( "" );
				codiceTextField.set( "" );				
			}
			}
		}
}
