/*
 * A modal dialog that maintains a list of partners, each a VAT number and a name, in one of two
 * modes chosen by the constructor. In list mode a sortable, filterable table is shown with add,
 * search, cancel-search, edit, remove, export and exit commands. In detail mode only the two
 * fields and add/cancel buttons are shown; the VAT number is preset and read-only, and the dialog
 * closes after an insert. Each constructor sets its fields and then calls costruisciElementi and
 * visualizza in that order. The daDettaglio flag decides which widgets exist, so the table and its
 * model are built only in list mode. Storage goes through the controller, and the table model,
 * which keeps the filter and sort order, reloads from controllore.getListaPartners() after each
 * change.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.anagrafica;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreAnagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaPartner;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva.ControlloPIVA;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva.FactoryControlloPIVA;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.ModelloTabellaPartners;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItem;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.Bottone;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneTreBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.RemovingConfirmationPanel;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;
import javax.swing.table.JTableHeader;

/**
 * The dialog is built and shown from its constructors, so callers only need to create it.
 */
public class PanePartners extends HelpDialog {

	private IControlloreAnagrafica controllore;
	private JTable tabella;
	/**
	 * Initial partner data; it is read only in list mode, to build the table model.
	 */
	private Enumeration dati;
	private JPanel container;
	private PaneBottoni bottoni;
	private PaneText nuovaPIva;
	private PaneText nuovoNome;
	/**
	 * True in detail mode; it must be set before costruisciElementi runs, because layout,
	 * editability and the behaviour after an insert depend on it.
	 */
	private boolean daDettaglio = false;
	/**
	 * Preset VAT number; only the detail-mode constructor sets it.
	 */
	private String pIva;
	private Bottone bottoneAggiungi;
	
	/**
	 * Holds the rows, the current search filter and the column ordering; it exists only in list
	 * mode.
	 */
	private ModelloTabellaPartners modelloTabella;

	/**
	 * List mode: dati must be assigned before costruisciElementi, which passes it to the table
	 * model.
	 */
	public PanePartners(IControlloreAnagrafica controllore, Enumeration dati) {
		super(controllore, "Partner.index", "  Partners", ControllorePrincipale.getGuiPrincipale(), true);
		this.dati = dati;
		this.controllore = controllore;
		daDettaglio = false;

		costruisciElementi();

		visualizza();
	}
	
	/**
	 * Detail mode: the given VAT number fills the field, which is then made read-only.
	 */
	public PanePartners(IControlloreAnagrafica controllore, String pIva) {
		super(controllore, "InserimentoNuovoPartnerDaDettaglio", "  Nuovo Partner", ControllorePrincipale.getGuiPrincipale(), true);
		this.controllore = controllore;
		this.pIva = pIva;
		daDettaglio = true;
		costruisciElementi();
		visualizza();
	}

	protected void costruisciElementi() {
		// --------------------------------------------------------
		// Costruzione della parte da inserire nel panel principale
		// --------------------------------------------------------
		JPanel pInt = new JPanel();  
		pInt.setLayout(new BoxLayout(pInt, BoxLayout.Y_AXIS));
		pInt.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));
		
		nuovaPIva = new PaneText("Partita Iva", 11, 70);
		// The field accepts at most 14 characters.
		nuovaPIva.setDocument(CheckDocument.fixedDocument(14));
		nuovaPIva.setEditable(!daDettaglio);
		nuovaPIva.addTextFocusListener(new FocusPIva());
		nuovaPIva.setRequestFocusEnabled(true);
		// Only the detail-mode constructor sets pIva, so in list mode the field starts empty.
		if(pIva != null)
			nuovaPIva.set(pIva);
		
		nuovoNome = new PaneText("Denominazione", 20, 90);
		nuovoNome.setDocument(CheckDocument.fixedDocument(50));
		
    	
		if (!daDettaglio) {
			modelloTabella = new ModelloTabellaPartners(dati, null);
			tabella = new JTable(modelloTabella);
				
			tabella.setPreferredScrollableViewportSize(new Dimension(400, 180));
			tabella.setRowSelectionAllowed(true);
			JScrollPane scrollPane = new JScrollPane(tabella);
			scrollPane.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));

			setLargColonne();

			tabella.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			tabella.addMouseListener(new MyMouseAdapter());
			// A single click on a header sorts by that column; refresh then swaps the model so the
			// table shows the new order.
			tabella.getTableHeader().addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent me) {
					if(me.getClickCount() == 1) {
						int col = ((JTableHeader)me.getSource()).columnAtPoint(me.getPoint());
						if(col != -1) {
							modelloTabella.order(col); //ask to model to order values
							refresh(); //refresh the table
						}
					}
				}
			});

			PaneDueBottoni pTabella = new PaneDueBottoni("Modifica", "Rimuovi", new ModificaListener(), new RimuoviListener());

			pInt.add(scrollPane);
			pInt.add(pTabella);

			bottoni = new PaneTreBottoni("Aggiungi", "Ricerca", "Annulla ricerca", new AggiungiListener(), new RicercaListener(), new AnnullaRicercaListener());
			
			// per il tipo utente 3 sono disabilitati modifica, rimozione e inserimento
			if(((ControllorePrincipale)controllore.getControllorePresentazione().getControllorePrincipale()).getConfigAvvio().getTipoUtente()==3) {
				// Button indexes follow construction order: 0 and 1 of pTabella are Modifica and
				// Rimuovi, and 0 of bottoni is Aggiungi.
				pTabella.getBottone(0).setEnabled(false);
				pTabella.getBottone(1).setEnabled(false);
				bottoni.getBottone(0).setEnabled(false);
			}
		}else {
			// Detail mode uses Actions bound to Resources.OK_KEY and Resources.ESCI_KEY, so the
			// keys as well as the buttons trigger add and cancel.
			bottoni = new PaneDueBottoni("Aggiungi", "Annulla", actionAggiungi(), this.actionEsci(), Resources.OK_KEY, Resources.ESCI_KEY);
		}
		
		bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));	
		
		JPanel pIntBt = new JPanel();
		if (!daDettaglio) {

			// Three grid rows: the fields at row 0, the add/search buttons at row 1, and
			// export/exit right-aligned at row 2.
			GridBagLayout gridbag = new GridBagLayout();
			GridBagConstraints c = new GridBagConstraints();
			pIntBt.setLayout(gridbag);
			pIntBt.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));
			JPanel p1 = new JPanel();
			JPanel p2 = new JPanel();
			JPanel p3 = new JPanel();

			p1.add(nuovaPIva);
			p1.add(nuovoNome);
			p2.add(bottoni);
			p3.add(new PaneDueBottoni("Esporta", "Esci", new EsportaListener(), new EsciListener()));

			c.gridx = 0;
			c.gridy = 0;
			c.anchor = GridBagConstraints.CENTER;
			gridbag.setConstraints(p1, c);
			pIntBt.add(p1);
			c.gridx = 0;
			c.gridy = 1;
			c.anchor = GridBagConstraints.CENTER;
			gridbag.setConstraints(p2, c);
			pIntBt.add(p2);

			c.gridx = 0;
			c.gridy = 2;
			c.anchor = GridBagConstraints.EAST;
			gridbag.setConstraints(p3, c);
			pIntBt.add(p3);

			pInt.add(pIntBt);
		} else {
			pIntBt.setBorder(BorderFactory.createTitledBorder(new LineBorder(Resources.COLORE_SFONDO), "Nuovo Partner"));
			pIntBt.add(nuovaPIva);
			pIntBt.add(nuovoNome);
			pInt.add(pIntBt);
			pInt.add(bottoni);
		}
		
		// ------------------------------------------------
		// Costruzione dell'intero panel
		// ------------------------------------------------
		container = new JPanel();
		container.add(pInt);
	}
	
	public void visualizza() {
		getContentPane().add(container);
		setSize(480, 300);
		nuovaPIva.requestFocus();
		pack();
		MetodiUtili.centerWindow(this);
		setVisible(true);
	}
	
	
	/**
	 * True when at least one of the two fields is non-empty; with both empty, aggiungi does
	 * nothing.
	 */
	protected boolean nuovoPartner(){
		return (!(nuovaPIva.get().equals("") && nuovoNome.get().equals("")));
	}
	
	/**
	 * JTable.getSelectedRow gives the first selected row, so with several rows selected only that
	 * row's column 0, the VAT number, is returned.
	 */
	protected String selected(){
		int row = tabella.getSelectedRow();
		if(row != -1){
			return (String)tabella.getValueAt(row,0);
		}else
			return null;
	}
	
	private void refreshModel() {
		modelloTabella.refresh(controllore.getListaPartners());
	}

	
	/**
	 * Validates the VAT field, builds an AnagraficaPartner with the number upper-cased and marked
	 * correct, and asks the controller to store it.
	 */
	public void aggiungi(){
		if(nuovoPartner()){
			FactoryControlloPIVA fcPiva = new FactoryControlloPIVA(false);
			nuovaPIva.setErrato(false);
			String pIvaPartner = nuovaPIva.get();
			
			//controlli su partita iva
			if(!daDettaglio && pIvaPartner.equals("")) {
				nuovaPIva.setErrato(true);
				return;
			}
			
			// A non-zero code from the check means the number failed validation; numbers whose
			// trimmed text starts with "IT" in any case are also rejected.
			if(fcPiva.check(pIvaPartner, ' ', 0, "X", 0) != 0 || pIvaPartner.trim().substring(0, 2).toUpperCase().equals("IT")) {
				nuovaPIva.setErrato(true);
				return;
			}
			
			AnagraficaPartner partner = new AnagraficaPartner();
			partner.setPIva(nuovaPIva.get().toUpperCase());
			partner.setDenominazione(nuovoNome.get());
			partner.setCorretto(true);
			String tmpPiva = nuovaPIva.get();
			// The input is compared with its first two characters followed by a single "0" (for
			// "FR0000" the second argument is "FR0"); on a match the number is refused as all
			// zeros.
			if(ControlloPIVA.confrontaPIva(tmpPiva, tmpPiva.substring(0,2)+"0")){
				MsgView.error(" La Partita Iva di soli zeri non \n puo' essere inserita nella lista.");
				nuovaPIva.setErrato(true);
				return;
			}
			// A false result is reported as a duplicate; in either case the steps below still
			// clear the form or close the dialog.
			if(!controllore.insertPartner(partner, false)){
				MsgView.error("Partner gia' presente nella lista");
			}else{
				MsgView.info("Nuovo partner inserito nella lista");
			}
			// List mode reloads the table and clears both fields for the next entry; detail mode
			// closes the dialog.
			if(!daDettaglio) {
				refreshModel();
				nuovaPIva.set("");
				nuovoNome.set("");
			} else {
				dispose();
			}
			
			
			nuovaPIva.requestFocus();
		}
	}

	/**
	 * Does nothing for user type 3. Otherwise exactly one row must be selected; its VAT number and
	 * name are passed to PaneModificaPartner, and the table reloads after that constructor
	 * returns.
	 */
	private void modifica() {
		if(((ControllorePrincipale)controllore.getControllorePresentazione().getControllorePrincipale()).getConfigAvvio().getTipoUtente()!=3) {
			if(selected() != null){
				if(tabella.getSelectedRows().length != 1){
					MsgView.info("E' possibile modificare un solo partner");
				}else{
					String pIvaSelezionato = selected();
					String nomePartnerSelezionato = (String)tabella.getValueAt(tabella.getSelectedRow(),1);

					PaneModificaPartner fMod = new PaneModificaPartner(controllore, pIvaSelezionato, nomePartnerSelezionato, this);  
					refreshModel();
				}
			}else
				MsgView.info("Selezionare il partner da modificare dalla tabella");

			tabella.repaint(tabella.getBounds());
		}

	}

	/**
	 * Builds a filter partner from the upper-cased fields, with setConfrontaCorretto(false), and
	 * reloads the model through it.
	 */
	private void ricerca(){
		if(nuovaPIva.get().equals("") && nuovoNome.get().equals("")){
			MsgView.info("Indicare gli estremi di ricerca");
			nuovaPIva.requestFocus();
			return;
		}
		AnagraficaPartner partner = new AnagraficaPartner();
		partner.setPIva(nuovaPIva.get().toUpperCase());
		partner.setDenominazione(nuovoNome.get().toUpperCase());
		partner.setConfrontaCorretto(false);
		modelloTabella.setFiltro(partner);
		refreshModel();
		tabella.repaint(tabella.getBounds());
	}

	/**
	 * Drops the filter so that the full list reloads, then empties both fields.
	 */
	private void annullaRicerca(){
		modelloTabella.setFiltro(null);
		refreshModel();
		tabella.repaint(tabella.getBounds());
		nuovaPIva.set("");
		nuovoNome.set("");
	}
	
	private void esporta() {
		controllore.exportPartners();
	}
	
	
	//---------------------------------------------------------------------
	// 2. ACTION
	//---------------------------------------------------------------------

	private Action actionAggiungi() {
		// The onLaunching flag ignores a new event that arrives while aggiungi is still running.
		return new AbstractAction() {
			private boolean onLaunching = false;
			public void actionPerformed(ActionEvent evt) {
				if (onLaunching == false) {
					onLaunching = true;
					aggiungi();
					onLaunching = false;
				}
			}
		};
	}
	
	/**
	 * Same re-entry guard as actionAggiungi, around closing the dialog.
	 */
	private Action actionEsci() {
		return new AbstractAction() {
			private boolean onLaunching = false;
			public void actionPerformed(ActionEvent evt) {
				if (onLaunching == false) {
					onLaunching = true;
					dispose();
					onLaunching = false;
				}
			}
		};
	}

	private Action actionRicerca(){
		return new AbstractAction() {
			private boolean onLaunching = false;
			public void actionPerformed(ActionEvent evt) {
				if (onLaunching == false) {
					onLaunching = true;
					ricerca();
					onLaunching = false;
				}
			}
		};
	}

	private Action actionAnnullaRicerca(){
		return new AbstractAction() {
			private boolean onLaunching = false;
			public void actionPerformed(ActionEvent evt) {
				if (onLaunching == false) {
					onLaunching = true;
					annullaRicerca();
					onLaunching = false;
				}
			}
		};
	}
	
	//---------------------------------------------------------------------
	// 3. ACTION LISTENER
	//---------------------------------------------------------------------

	protected class AnnullaRicercaListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			annullaRicerca();
		}
	}

	protected class RicercaListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			ricerca();
		}
	}

	protected class EsportaListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			esporta();
		}
	}
	
	protected class EsciListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			dispose();
		}
	}	
	
	/**
	 * A double click on a row opens the edit dialog, like the Modifica button.
	 */
	protected class MyMouseAdapter extends MouseAdapter{
		
		public void mouseClicked(MouseEvent e){
			if(e.getClickCount() == 2){
				modifica();
			}
		}
	}

	//---------------------------------------------------------------------
	// 4.	BUTTON LISTENER
	//---------------------------------------------------------------------

	protected class ModificaListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			modifica();
		}
	}

	/**
	 * After confirmation, every selected row's VAT number is removed. The model reloads only after
	 * the loop, so the selected row indexes read inside the loop still match the table.
	 */
	protected class RimuoviListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			if(selected() != null){
				RemovingConfirmationPanel rc = new RemovingConfirmationPanel("Confermi la cancellazione ?");
				if(rc.getValue()=="Si") {
					for(int k = 0; k < tabella.getSelectedRows().length; k++) {
						controllore.removePartner((String)tabella.getValueAt(tabella.getSelectedRows()[k],0));
					}
					tabella.clearSelection();
					refreshModel();
				}
			}else
				MsgView.info("Selezionare il partner da rimuovere dalla tabella");
		}
	}	

	

	protected class AggiungiListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			aggiungi();
		}
	}

	/**
	 * Gaining focus clears the error mark left by a rejected insert.
	 */
	protected class FocusPIva implements FocusListener {

		public void focusGained(FocusEvent event) {
			nuovaPIva.setErrato(false);
		}

		public void focusLost(FocusEvent event) {

		}
		
	}
	
	/**
	 * Column 0, the VAT number, is capped at 150 pixels, and column 1 prefers 300. These widths
	 * must be set again whenever the columns are rebuilt.
	 */
	public void setLargColonne(){

		tabella.getColumnModel().getColumn(0).setPreferredWidth(150);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(300);
		tabella.getColumnModel().getColumn(0).setMaxWidth(150);
	}
	
	/**
	 * JTable.setModel does nothing when given the model it already has, so a temporary empty model
	 * is set first to force the columns and rows to rebuild; the widths are then applied again.
	 */
	public void refresh() {
		TableModelItem tmp = new TableModelItem();
		tabella.setModel(tmp);
		tabella.setModel(modelloTabella);
		setLargColonne();
	}

	
}
