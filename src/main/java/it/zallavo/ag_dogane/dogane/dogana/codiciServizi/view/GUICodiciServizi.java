/*
 * Frame that lists the service codes of one year, with a year combo in the toolbar, a table of
 * codes, and Ok/Esci buttons. The constructor builds the parts, lays them out and shows the frame,
 * then loads the table for the given year; only after that does it attach the combo's listener. In
 * selection mode, a double-click or Ok sends the single selected code to the controller and closes
 * the frame. Closing the window, Esci and the File menu exit all go through the controller's esci.
 */
package it.zallavo.ag_dogane.dogane.dogana.codiciServizi.view;

import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.controller.ControlloreCodiciServizi;
import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.domain.TestoCodiciServizi;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneComboBox;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public class GUICodiciServizi extends JFrame {

	private JMenuBar menuBar;
	private JToolBar toolbar;
	private PaneTabellaCodici tabella;
	private PaneDueBottoni bottoni;
	private PaneComboBox comboAnno;
	/**
	 * True while the frame is used to choose a code; it gates double-click selection and mirrors
	 * the Ok button's enabled state.
	 */
	private boolean selezioneAttiva = false;

	public GUICodiciServizi( int anno ) {
		super( "Codici CPA" );
		addWindowListener( new WindowAdapter() {
			public void windowClosing( WindowEvent e ) {
				chiudi();
			}
		} );
		setIconImage( Resources.Icons.browserZallavo.getImage() );
		costruisciElementi( anno );
		inserisciElementi();
		visualizza();
		// The year listener is attached after this call, so the setSelectedItem calls made while
		// building and refreshing do not start a second refresh.
		refreshPannello( anno );
		comboAnno.addItemListener( new AnniListener() );
		// F1 opens the help topic only while the frame itself receives key events.
		addKeyListener( new F1HelpListener() );
	}
  
	private class F1HelpListener extends KeyAdapter {
		public void keyPressed( KeyEvent ke ) {
			if( ke.getKeyCode() == KeyEvent.VK_F1 )
				ControlloreCodiciServizi.getInstance().viewHelp( "VisualizzacodiciServizi.index" );
		}
	}

	private void chiudi() {
		ControlloreCodiciServizi.getInstance().esci();
	}

	private class EsciListener implements ActionListener {
		public void actionPerformed( ActionEvent e ) {
			chiudi();
		}		
	}	

	private void costruisciElementi( int anno ) {
		//Menu, toolBar e comboBox
		menuBar = new JMenuBar();
		toolbar = new JToolBar();
		new BarraMenuCodiciServizi( ControlloreCodiciServizi.getInstance(), menuBar, toolbar );
		//Inizializzo la ComboBox con gli anni e la stessa verra inserita in una riga della Toolbar
		Calendar calendario = Calendar.getInstance();
		// The combo offers only the current calendar year and the one before it.
		int aInt = calendario.get( Calendar.YEAR );
		comboAnno = new PaneComboBox( "Anno:  ", new Integer[] {
			new Integer( aInt ),
			new Integer( aInt - 1 )
		}, 40);
		comboAnno.setBackground( new Color( 204, 204, 204 ) );
		comboAnno.setSelectedItem( new Integer( anno ) );
		// Pannello con il bottone ("Ok" e "Esci") e la tabella
		tabella = new PaneTabellaCodici( anno );
		// The mouse listener is attached to the table pane so that a double-click there can pick
		// the selected row.
		tabella.addMouseListener( new RowSelectionListener() );
		bottoni = new PaneDueBottoni( "Ok", "Esci", new OkListener(), new EsciListener() );
	}

	private class RowSelectionListener extends MouseAdapter {
		public void mouseClicked( MouseEvent e ) {
			// A double-click is ignored unless selection mode is active, the same condition that
			// enables Ok.
			if( e.getClickCount() == 2 && selezioneAttiva )
				sendcodiciServiziSelezionata();
		}
	}

	private class OkListener implements ActionListener {
		public void actionPerformed( ActionEvent e ) {
			sendcodiciServiziSelezionata();
		}		
	}

	private void inserisciElementi() {
		setJMenuBar( menuBar );

		JPanel container = new JPanel();
		container.setLayout( new BoxLayout( container, BoxLayout.Y_AXIS ) );
		JPanel toolbarPanel = new JPanel( new BorderLayout() );
		toolbar.add( comboAnno, BorderLayout.EAST );
		toolbarPanel.add( toolbar, BorderLayout.NORTH );

		// Pannello centrale con la tabella, seguito dal pannello dei bottoni (ok ed esci)
		JPanel centro = new JPanel();
		centro.setLayout( new BoxLayout( centro, BoxLayout.Y_AXIS ) );
		centro.add( tabella );
		container.add( toolbarPanel );
		container.add( centro );
		container.add( bottoni );
		getContentPane().add( container );
	}

	private void visualizza() {
		//Dimensioni della finestra
		setSize( 800, 600 );
		//Finestra visibile
		setVisible( true );
	}

	public Vector getCodiciServiziSelezionati() {
		return tabella.getCodiciSelezionati();
	}

	public void goToSelected( String codice ) {
		tabella.goToSelected( codice );
	}

	public void refreshPannello( int anno ) {
		//Setta l'anno nella comboBox
		comboAnno.setSelectedItem( new Integer( anno ) );
		//Aggiorna la tabella
		if( tabella != null ) {
			tabella.refreshModello( anno );
			//Aggiorna il campo anno dell'oggetto in ControlloreCodiciServizi
			ControlloreCodiciServizi.getInstance().changeAnno( anno );
		}
	}

	/**
	 * Example: a single selected row with code "12345" (5 characters) is sent to
	 * letturaCodiciServizi and the frame closes; a 4-character code, no selection or several rows
	 * leave it open.
	 */
	private void sendcodiciServiziSelezionata()
	{
		Vector vcs = getCodiciServiziSelezionati();
		if( vcs.size() == 1 )
		{
			String tmp;
			//Controllo la lunghezza del codiceServizio: deve essere o 5 o 6 cifre
			tmp=((TestoCodiciServizi)vcs.firstElement()).getCodice();

			if( tmp.length() == 5 || tmp.length() == 6 )
			{
				ControlloreCodiciServizi.getInstance().letturaCodiciServizi(((TestoCodiciServizi)vcs.firstElement()).getCodice());
				chiudi();
			}
		}
		else if( vcs.size() > 1 )
		{
			//Non e' possibile
		}
	}

	/**
	 * Entering selection mode enables Ok and locks the year combo, so the year cannot change while
	 * a code is being chosen.
	 */
	public void setSelezioneAttiva( boolean b ) {
		selezioneAttiva = b;
		bottoni.getBottone( 0 ).setEnabled( b );
		comboAnno.setEnabled( !b );
	}

	public void setComboAttiva( boolean b ) {
		comboAnno.setEnabled( b );
	}

	private class AnniListener implements ItemListener {	
		//Chiamato quando cambia l'anno selezionato
		public void itemStateChanged( ItemEvent ie ) {
			// A selection change fires both a DESELECTED and a SELECTED event; handling only
			// SELECTED refreshes once per change.
			if( ie.getStateChange() == ItemEvent.SELECTED ) {
				int newAnno = ( (Integer)comboAnno.getSelectedItem() ).intValue();
				refreshPannello( newAnno );
			}
		}
	}
}
