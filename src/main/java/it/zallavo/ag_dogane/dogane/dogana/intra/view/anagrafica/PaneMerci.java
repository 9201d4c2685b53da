/*
 * Shows the active obbligato's warehouse codes in a sortable table and lets the user add, edit,
 * remove and export them. The constructor first asks the domain facade to lock the obbligato with
 * the given lock event; if the lock fails it shows the error and disposes before building
 * anything. Otherwise it builds the widgets, registers a close handler that detaches the
 * nomenclature field and unlocks the same event, then shows the dialog. Every add and remove goes
 * through the IControlloreAnagrafica controller, after which the table is reloaded from
 * controllore.getListaMerci().
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.anagrafica;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreAnagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaMerce;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.BlgGestioneLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.IntraWebLockResult;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.LockEvent;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.ModelloTabellaMerci;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.Bottone;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.RemovingConfirmationPanel;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.TextButtonNomenclatura;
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;

/**
 * Lista dei codici magazzino dell'obbligato attivo, con inserimento, modifica (PaneModificaMerce),
 * rimozione ed export. L'obbligato resta bloccato (lock ricevuto dal controllore, gia' controllato)
 * finche' la finestra e' aperta.
 */
public class PaneMerci extends HelpDialog {

	/**
	 * Used for every read and write of the list, and to reach the presentation controller and the
	 * user type.
	 */
	private IControlloreAnagrafica controllore;
	private JTable tabella;
	/**
	 * Used only to fill the table once when the dialog is built; later reloads ask the controller
	 * for a fresh list.
	 */
	private Enumeration dati;
	private JPanel container;
	private PaneText nuovoCodice;
	private PaneText nuovaDescrizione;
	/**
	 * Stays registered as an observer of the presentation controller until the window-closed
	 * handler removes it.
	 */
	private TextButtonNomenclatura textNomenclComb;
	private Bottone bottoneAggiungi;

	/**
	 * Maps a table row index to its AnagraficaMerce through getSelectedItem and sorts the rows
	 * with order(col).
	 */
	private ModelloTabellaMerci modelloTabella;

	public PaneMerci(IControlloreAnagrafica controllore, Enumeration dati, final BlgGestioneLock lock) {
		// Not modal, so that the nomenclature window opened by the "..." button can be used while
		// the list is open (PaneModificaMerce disables this list in the same way).
		super(controllore, "Merce.index", "  Codici Magazzino", ControllorePrincipale.getGuiPrincipale(), false);
		this.dati = dati;
		this.controllore = controllore;

		// The facade call is made by method name ("lock") with a LockEvent parameter, and its
		// result is cast to IntraWebLockResult.
		IntraWebLockResult risLock = (IntraWebLockResult) DomainFacadeProxy.executeMethod("PaneMerci.PaneMerci()", "lock", new Class[] { LockEvent.class }, new Object[] { lock.getEventLock() });
		if (!risLock.getLockOK()) {
			MsgView.error(risLock.getMessaggioErrore());
			// Returning before costruisciElementi also skips registering the close handler, so no
			// unlock is attempted for a lock that was never obtained, and visualizza never runs.
			dispose();
			return;
		}

		costruisciElementi();

		// Once the list is closed, the nomenclature field stops observing the presentation
		// controller and the obbligato is unlocked.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// windowClosed fires after dispose(), whether the user pressed Esci or closed the window,
		// so both paths detach the field and unlock.
		addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				textNomenclComb.getControllerPresentazioneDaTextButtonNomenclatura().deleteObserver(textNomenclComb);
				// Unlocks with the same lock event that was locked; a failure can only be
				// reported, because the window is already gone.
				IntraWebLockResult risUnLock = (IntraWebLockResult) DomainFacadeProxy.executeMethod("PaneMerci.PaneMerci()", "unLock", new Class[] { LockEvent.class }, new Object[] { lock.getEventLock() });
				if (!risUnLock.getLockOK()) {
					MsgView.error(risUnLock.getMessaggioErrore());
				}
			}
		});
		visualizza();
	}

	protected void costruisciElementi() {
		// --------------------------------------------------------
		// Costruzione della parte da inserire nel panel principale
		// --------------------------------------------------------
		JPanel pInt = new JPanel();
		pInt.setLayout(new BoxLayout(pInt, BoxLayout.Y_AXIS));
		pInt.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));

		nuovoCodice = new PaneText("Cod. Magaz.", 16, 80);
		// Warehouse codes are limited to 25 characters by the field's document.
		nuovoCodice.setDocument(CheckDocument.fixedDocument(25));
		nuovoCodice.addTextFocusListener(new FocusCodice());
		nuovoCodice.setRequestFocusEnabled(true);

		nuovaDescrizione = new PaneText("Descrizione", 20, 80);
		nuovaDescrizione.setDocument(CheckDocument.fixedDocument(255));

		// The field observes the same presentation controller that the close handler later
		// detaches it from.
		textNomenclComb = new TextButtonNomenclatura((ControllorePresentazione) controllore.getControllorePresentazione(), 107, 1900);
		textNomenclComb.setDocument(CheckDocument.fixedNumericDocument(8));//lunghezza fissa a 8

		// The model ignores the enumeration in its constructor; refresh loads and sorts the rows.
		modelloTabella = new ModelloTabellaMerci(dati);
		modelloTabella.refresh(dati);
		tabella = new JTable(modelloTabella);

		tabella.setPreferredScrollableViewportSize(new Dimension(560, 180));
		tabella.setRowSelectionAllowed(true);
		JScrollPane scrollPane = new JScrollPane(tabella);
		scrollPane.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));

		// Must run after the JTable exists; it sets widths for columns 0 to 3.
		setLargColonne();

		tabella.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		tabella.addMouseListener(new MyMouseAdapter());
		tabella.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent me) {
				// A single click on a header sorts by that column; columnAtPoint gives -1 when the
				// click falls outside every column.
				if(me.getClickCount() == 1) {
					int col = ((JTableHeader)me.getSource()).columnAtPoint(me.getPoint());
					if(col != -1) {
						modelloTabella.order(col);
					}
				}
			}
		});

		// Modifica is button 0 and Rimuovi is button 1, the indexes disabled for viewer users
		// below.
		PaneDueBottoni pTabella = new PaneDueBottoni("Modifica", "Rimuovi", new ModificaListener(), new RimuoviListener());

		pInt.add(scrollPane);
		pInt.add(pTabella);

		bottoneAggiungi = new Bottone("Aggiungi", new AggiungiListener());

		// per il tipo utente 3 sono disabilitati modifica, rimozione e inserimento
		if(isUtenteVisualizzatore()) {
			pTabella.getBottone(0).setEnabled(false);
			pTabella.getBottone(1).setEnabled(false);
			bottoneAggiungi.setEnabled(false);
		}

		JPanel pIntBt = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		pIntBt.setLayout(gridbag);
		pIntBt.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));
		JPanel p1 = new JPanel();
		JPanel p2 = new JPanel();
		JPanel p3 = new JPanel();

		p1.add(nuovoCodice);
		p1.add(nuovaDescrizione);
		p1.add(textNomenclComb);
		p2.add(bottoneAggiungi);
		p3.add(new PaneDueBottoni("Esporta", "Esci", new EsportaListener(), new EsciListener()));

		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.CENTER;
		// setConstraints stores a copy of c, so the same object can be reused for the next row.
		gridbag.setConstraints(p1, c);
		pIntBt.add(p1);
		c.gridx = 0;
		c.gridy = 1;
		c.anchor = GridBagConstraints.CENTER;
		gridbag.setConstraints(p2, c);
		pIntBt.add(p2);

		c.gridx = 0;
		c.gridy = 2;
		// Anchoring the last row to the east places Esporta and Esci on the right, under the
		// centred rows above.
		c.anchor = GridBagConstraints.EAST;
		gridbag.setConstraints(p3, c);
		pIntBt.add(p3);

		pInt.add(pIntBt);

		// ------------------------------------------------
		// Costruzione dell'intero panel
		// ------------------------------------------------
		container = new JPanel();
		container.add(pInt);
	}

	public void visualizza() {
		getContentPane().add(container);
		setSize(640, 360);
		nuovoCodice.requestFocus();
		pack();
		MetodiUtili.centerWindow(this);
		setVisible(true);
	}

	/**
	 * Il campo nomenclatura di questa lista: PaneModificaMerce lo stacca dal controller di
	 * presentazione finche' e' aperta.
	 */
	public TextButtonNomenclatura getTextButtonNomenclatura() {
		return textNomenclComb;
	}

	/**
	 * Ricarica la lista dei codici magazzino dell'obbligato attivo.
	 */
	public void refreshModel() {
		// Reloads from the controller rather than from dati, because the enumeration was already
		// read when the table was first built.
		modelloTabella.refresh(controllore.getListaMerci());
	}

	private boolean isUtenteVisualizzatore() {
		// The user type comes from the startup configuration held by the main controller; type 3
		// is read-only.
		return ((ControllorePrincipale)controllore.getControllorePresentazione().getControllorePrincipale()).getConfigAvvio().getTipoUtente()==3;
	}

	/**
	 * getSelectedRow gives the first selected row, or -1 when none; callers treat a null result as
	 * "nothing selected".
	 */
	private AnagraficaMerce selected() {
		int row = tabella.getSelectedRow();
		return (AnagraficaMerce) modelloTabella.getSelectedItem(row);
	}

	public void aggiungi() {
		String codice = nuovoCodice.get();
		// Clears any red error mark left by a previous attempt before the checks run again.
		nuovoCodice.setErrato(false);
		// Same checks as PaneModificaMerce, stopping at the first failure.
		if (codice.equals("")) {
			MsgView.error("Codice Magazzino obbligatorio");
			nuovoCodice.setErrato(true);
			return;
		}
		if (textNomenclComb.get().equals("")) {
			MsgView.error("Nomenclatura combinata obbligatoria");
			textNomenclComb.requestFocus();
			return;
		}
		// The field's document already caps input at 8 characters, so this rejects shorter
		// entries, for example a 7-digit code.
		if (textNomenclComb.get().length() != 8) {
			MsgView.error("Nomenclatura combinata deve essere lunga 8 caratteri");
			textNomenclComb.requestFocus();
			return;
		}

		AnagraficaMerce merce = new AnagraficaMerce();
		// Code and nomenclature are stored upper-cased; the description as typed.
		merce.setCodice(codice.toUpperCase());
		merce.setDescrizione(nuovaDescrizione.get());
		merce.setNomenclComb(textNomenclComb.get().toUpperCase());
		merce.setCorretto(true);
		// With false the server refuses a code already in the list.
		if (!controllore.insertMerce(merce, false)) {
			MsgView.error("Codice Magazzino gia' presente nella lista");
			nuovoCodice.setErrato(true);
			return;
		}
		MsgView.info("Nuovo codice magazzino inserito nella lista");
		// Only after a successful insert are the list reloaded and the three fields cleared,
		// leaving them ready for the next code.
		refreshModel();
		nuovoCodice.set("");
		nuovaDescrizione.set("");
		textNomenclComb.set("");
		nuovoCodice.requestFocus();
	}

	private void modifica() {
		// Viewer users get no message here; this matters because a double click reaches this
		// method even though the buttons are disabled.
		if (!isUtenteVisualizzatore()) {
			if (selected() != null) {
				// The table allows multiple selection, so editing requires exactly one selected
				// row.
				if (tabella.getSelectedRows().length != 1) {
					MsgView.info("E' possibile modificare un solo codice magazzino");
				} else {
					// The edit dialog is not modal: it disables this list and refreshes it when it
					// closes.
					new PaneModificaMerce(controllore, selected(), this);
				}
			} else
				MsgView.info("Selezionare il codice magazzino da modificare dalla tabella");
		}
	}

	private void rimuovi() {
		if (selected() != null) {
			RemovingConfirmationPanel rc = new RemovingConfirmationPanel("Confermi la cancellazione ?");
			// Any answer other than "Si", including null, cancels; calling equals on the literal
			// avoids a null pointer.
			if ("Si".equals(rc.getValue())) {
				// The rows are collected first, because the model is reloaded only after the loop.
				int[] righe = tabella.getSelectedRows();
				Vector daRimuovere = new Vector();
				for (int k = 0; k < righe.length; k++) {
					daRimuovere.add(modelloTabella.getSelectedItem(righe[k]));
				}
				for (int k = 0; k < daRimuovere.size(); k++) {
					// Each failed removal is reported on its own, and the loop goes on with the
					// remaining items.
					if (!controllore.removeMerce((AnagraficaMerce) daRimuovere.get(k))) {
						MsgView.error("Non e' stato possibile rimuovere il codice magazzino "
								+ ((AnagraficaMerce) daRimuovere.get(k)).getCodice());
					}
				}
				// Clears the selection before reloading, so no row index is left selected over the
				// new contents.
				tabella.clearSelection();
				refreshModel();
			}
		} else
			MsgView.info("Selezionare il codice magazzino da rimuovere dalla tabella");
	}

	private void esporta() {
		controllore.exportMerci();
	}

	//---------------------------------------------------------------------
	// ACTION LISTENER
	//---------------------------------------------------------------------

	protected class AggiungiListener implements ActionListener{
		/**
		 * Ignores a click that arrives while an earlier aggiungi call from this listener is still
		 * running, which can only happen if a dialog opened during the call runs a nested event
		 * loop.
		 */
		private boolean onLaunching = false;
		public void actionPerformed(ActionEvent e){
			if (!onLaunching) {
				onLaunching = true;
				aggiungi();
				onLaunching = false;
			}
		}
	}

	protected class ModificaListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			modifica();
		}
	}

	protected class RimuoviListener implements ActionListener{
		private boolean onLaunching = false;
		public void actionPerformed(ActionEvent e){
			if (!onLaunching) {
				onLaunching = true;
				rimuovi();
				onLaunching = false;
			}
		}
	}

	protected class EsportaListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			esporta();
		}
	}

	protected class EsciListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			// dispose() triggers the window-closed handler, which unlocks the obbligato.
			dispose();
		}
	}

	protected class MyMouseAdapter extends MouseAdapter{
		public void mouseClicked(MouseEvent e){
			// A double click opens the editor through the same checks as the Modifica button.
			if(e.getClickCount() == 2){
				modifica();
			}
		}
	}

	protected class FocusCodice implements FocusListener {

		public void focusGained(FocusEvent event) {
			// Focusing the code field clears its error mark, so the user sees the field as fixed
			// as soon as they return to it.
			nuovoCodice.setErrato(false);
		}

		public void focusLost(FocusEvent event) {

		}
	}

	public void setLargColonne(){
		tabella.getColumnModel().getColumn(0).setPreferredWidth(150);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(250);
		tabella.getColumnModel().getColumn(2).setPreferredWidth(110);
		tabella.getColumnModel().getColumn(3).setPreferredWidth(50);
	}
}
