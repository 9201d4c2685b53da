package it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneComboBox;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.controller.ControlloreNomenclatura;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain.BrokerNomenclature;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain.TestoNomenclatura;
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
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public class GUINomenclatura extends JFrame {

	/**
	 * Barra del Menu.
	 */
	private JMenuBar menuBar;

	/**
	 * Tool bar.
	 */
	private JToolBar toolbar;

	/**
	 * Pannello della tabella delle nomenclature.
	 */
	private PaneTabellaTesti tabella;

	/**
	 * Pannello con i bottoni.
	 */
	private PaneDueBottoni bottoni;

	/**
	 * Combo box dell'anno.
	 */
	private PaneComboBox comboAnno;

	private boolean selezioneAttiva = false;

	/**
	 * Costruttore, inizializza tutte le variabili membro della classe.
	 */
	public GUINomenclatura(int anno) {
		super("Nomenclature combinate");
		this.addWindowListener(new WindowAdapter() {
			/**
			 * chiamo l'esci del controller al termine della visualizzazione delle nomenclature.
			 */
			@Override
			public void windowClosing(WindowEvent arg0) {
				chiudi();
			}
		});

		this.setIconImage(Resources.Icons.browserZallavo.getImage());

		this.costruisciElementi(anno);
		this.inserisciElementi();
		this.visualizza();
		this.refreshPannello(anno);
		this.comboAnno.addItemListener(new AnniListener());
		// The key listener sits on the frame, so F1 reaches it only when the frame itself has the
		// focus.
		this.addKeyListener(new F1HelpListener());
	}

	private void chiudi() {
		ControlloreNomenclatura.getInstance().esci();
	}

	/**
	 * Costruisce gli elementi conteneti all'interno.
	 */
	private void costruisciElementi(int anno) {
		// creo la barra del menu e la toolbar, collegate al controller
		this.menuBar = new JMenuBar();
		this.toolbar = new JToolBar();
		new BarraMenuNomenclature(ControlloreNomenclatura.getInstance(), this.menuBar, this.toolbar);

		// The combo lists the years the broker has available; the requested year is then selected
		// as an Integer to match them.
		this.comboAnno = new PaneComboBox("Anno", BrokerNomenclature.getInstance().getAnniNomenclature(), 30);
		this.comboAnno.setBackground(new Color(204, 204, 204));
		this.comboAnno.setSelectedItem(new Integer(anno));

		// tabella delle nomenclature con cui inizializzo il pannello
		this.tabella = new PaneTabellaTesti(anno);
		this.tabella.addMouseListener(new RowSelectionListener());

		// creo il pannello con i due bottoni ... Ok e Esci
		this.bottoni = new PaneDueBottoni("Ok", "Esci", new OkListener(), new EsciListener());
	}

	/**
	 * Mette gli elementi dentro all'interfaccia grafica e all'interno della stessa.
	 */
	private void inserisciElementi() {
		this.setJMenuBar(menuBar);

		JPanel bigPanel = new JPanel(); // contiene tutti i pannelli
		bigPanel.setLayout(new BoxLayout(bigPanel, BoxLayout.Y_AXIS));
		JPanel top = new JPanel(new BorderLayout());
		// The year combo is added to the toolbar after the menu buttons, so it appears at the end
		// of the bar.
		toolbar.add(comboAnno, BorderLayout.EAST);
		top.add(toolbar, BorderLayout.NORTH);
		JPanel conten = new JPanel();
		conten.setLayout(new BoxLayout(conten, BoxLayout.Y_AXIS));
		conten.add(tabella);
		bigPanel.add(top);
		bigPanel.add(conten);
		bigPanel.add(bottoni);
		this.getContentPane().add(bigPanel);
	}

	/**
	 * Visualizza l'interfaccia grafica.
	 */
	private void visualizza() {
		this.setSize(800, 600);
		this.setVisible(true);
	}

	/**
	 * Restituisce le nomenclature selezionate nella tabella.
	 * 
	 * @return vettore delle nomenclature selezionate
	 */
	public Vector getNomenclatureSelezionate() {
		return this.tabella.getNomenclatureSelezionate();
	}

	/**
	 * Interroga il pannello della tabella affinche' vada sul testo specificato
	 * 
	 * @param string
	 */
	public void goToSelected(String string) {
		this.tabella.goToSelected(string);
	}

	/**
	 * @param anno
	 */
	public void refreshPannello(int anno) {
		// Guards against calls made before costruisciElementi has created the table. Keeps the
		// controller's year in step with the table.
		if (this.tabella != null) {
			this.tabella.refreshModello(anno);
			ControlloreNomenclatura.getInstance().changeAnno(anno);
		}
	}

	/**
	 * Invia le informazioni della nomenclatura selezionata al controller.
	 *  
	 */
	private void sendNomenclaturaSelezionata() {
		// Only a single selected entry with an eight-character code is sent to the controller;
		// other selections are ignored.
		Vector vNomenclatura = getNomenclatureSelezionate();
		if (vNomenclatura.size() == 1) {
			if (((TestoNomenclatura) vNomenclatura.firstElement()).getCodice().length() == 8) {
				ControlloreNomenclatura.getInstance().letturaNomenclatura(
						((TestoNomenclatura) vNomenclatura.firstElement()).getCodice());
			}
		} else if (vNomenclatura.size() > 1) {
		}
	}

	/**
	 * Abilita la selezione della nomenclatura e disabilita la combo dell'anno.
	 * 
	 * @param b
	 */
	public void setSelezioneAttiva(boolean b) {
		// Selection mode enables the Ok button and locks the year combo, so the year cannot change
		// while picking an entry.
		this.selezioneAttiva = b;
		this.bottoni.getBottone(0).setEnabled(b);
		this.comboAnno.setEnabled(!b);
	}

	public void setComboAttiva(boolean b) {
		this.comboAnno.setEnabled(b);
	}

	/**
	 * Ottiene le note dei capitoli per la nomenclatura selezionata.
	 * 
	 * @param anno
	 * @return testo delle note, null se non e' selezionata una sola nomenclatura
	 */
	public String getNoteCapitoli(int anno) {
		Vector vNomenclature = getNomenclatureSelezionate();
		String textNote = null;
		if (vNomenclature.size() == 1) {
			TestoNomenclatura nomenclatura = (TestoNomenclatura) vNomenclature.firstElement();
			// Notes are looked up by code and chapter in the official texts for the given year,
			// which may differ from the table's year.
			textNote = ControllorePrincipale.getVectorTestiUfficiali(anno)
					.getTestoInformativo(nomenclatura.getCodice(), nomenclatura.getCapitolo());
		}
		return textNote;
	}

	private class F1HelpListener extends KeyAdapter {

		@Override
		public void keyPressed(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_F1) {
				ControlloreNomenclatura.getInstance().viewHelp("VisualizzaNomenclatura.index");
			}
		}
	}

	private class RowSelectionListener extends MouseAdapter {

		@Override
		public void mouseClicked(MouseEvent e) {
			// A double click acts only while selection mode is on; Ok sends the selection whatever
			// the mode.
			if (e.getClickCount() == 2 && selezioneAttiva) {
				sendNomenclaturaSelezionata();
			}
		}
	}

	/**
	 * Listner per la combo box degli anni.
	 */
	private class AnniListener implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent e) {
			// Fires for both deselection and selection, so one change of year can refresh the
			// table twice.
			int anno = ((Integer) comboAnno.getSelectedItem()).intValue();
			refreshPannello(anno);
		}
	}

	/**
	 * Listner per il pulsante che invoca l'opzione esci.
	 */
	private class EsciListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			chiudi();
		}
	}

	/**
	 * Listner per il pulsante che invia la nomenclatura selezionata.
	 */
	private class OkListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			sendNomenclaturaSelezionata();
		}
	}

}
