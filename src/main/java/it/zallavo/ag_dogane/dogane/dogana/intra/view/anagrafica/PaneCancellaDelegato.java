/*
 * Dialog for deleting a delegato: the user picks a row from the inherited table, with the button
 * or a double click, and the selected key goes through a lock cycle around a detail view.
 * visualizzaDatiPerCancellazione runs the pre-lock checks, reloads the delegato, takes a lock
 * through DomainFacadeProxy and shows PaneDelegato. It then lets refreshTabellaDelegati delete the
 * record if the remove button was pressed, and finally releases the lock. The
 * anagraficaDelegatoDaCancellare field carries the reloaded record from the first step to the
 * deletion.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.anagrafica;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControlloreAnagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreAnagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaDelegato;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.BlgGestioneLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.CodiciOperazioniLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.IntraWebLockResult;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.LockEvent;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.ModelloTabellaAnagrafiche;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class PaneCancellaDelegato extends PaneModificaAnagrafiche {

	private AnagraficaDelegato anagraficaDelegatoDaCancellare = null;
	/**
	 * Guard for the mouse handler, kept on the dialog rather than on the adapter; the button
	 * action has its own flag, so the two paths do not block each other.
	 */
	private boolean onLaunchingAtClick = false;


	// ------------------------------------------------------------------------------
	// Listeners
	// ------------------------------------------------------------------------------
	private Action actionCancellaDelegato() {
		return new AbstractAction() {
			private boolean onLaunching = false;
			public void actionPerformed(ActionEvent ae) {
				if (!onLaunching) {
					onLaunching = true;
					if (selected() != null) visualizzaDatiPerCancellazione();
					onLaunching = false;
				}
			}
		};
	}

	/**
	 * Cancella Delegato
	 * 
	 * @param vDati
	 * @param controllore
	 * 
	 */
	public PaneCancellaDelegato(Enumeration vDati, IControlloreAnagrafica controllore) {
		super(controllore, "CancellaDelegato.index", "Cancella Delegato");
		this.dati = vDati;
		this.controllore = controllore;
		costruisciElementiComuni();
		costruisciElementi();
		visualizza();
	}

	private void costruisciElementi() {
		tabella.addMouseListener(new MouseAdapterDelegato());

		paneBottoni = new PaneDueBottoni("Visualizza anagrafica", "Esci", actionCancellaDelegato(), actionEsci(), Resources.OK_KEY, Resources.ESCI_KEY);
		paneBottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE,250));

		panel.add(paneBottoni);
		container.add(panel);
	}

	private void visualizzaDatiPerCancellazione() {
		ControllorePrincipale contr = (ControllorePrincipale)controllore.getControllorePresentazione().getControllorePrincipale();
		String chiaveDelegato = selected();

		// The delegato key goes in the fourth argument and the other slots stay null; the
		// obbligato dialog puts its key in the third instead.
		BlgGestioneLock blgGL = new BlgGestioneLock(
				contr, 
				CodiciOperazioniLock.CANCELLA_ANAGRAFICA_DELEGATO, null, chiaveDelegato, null);
		boolean existEvent = blgGL.eseguiControlliPreLock();
		// When the pre-lock checks return false, this method does nothing further and takes no
		// lock.
		if (existEvent) {
			anagraficaDelegatoDaCancellare = 
				((ControlloreAnagrafica)controllore).getDelegato(chiaveDelegato);
			// A null reload means the record is gone: the user is told, the main view is refreshed
			// and the dialog closes, all before any lock is taken.
			if(anagraficaDelegatoDaCancellare == null){
				MsgView.error(
						"ATTENZIONE: e' probabile che l'anagrafica che\n" +
						"desidera cancellare sia stata gia' cancellata\n" +
						"da un'altra postazione. Impossibile procedere.");
				((ControlloreAnagrafica)controllore).aggiornaVista();
				dispose();
				return;
			}
			IntraWebLockResult lockResult = (IntraWebLockResult)DomainFacadeProxy.executeMethod(
					"PaneCancellaDelegato.visualizzaDatiPerCancellazione()",
					"lock",
					new Class[]{LockEvent.class},
					new Object[]{blgGL.getEventLock()});
			// When the lock is refused the method returns after showing the returned message, so
			// unLock is attempted only after a successful lock.
			if (!lockResult.getLockOK()) {
				MsgView.error(lockResult.getMessaggioErrore());
				return;
			}
			PaneDelegato pinfo = 
				new PaneDelegato(
						controllore, anagraficaDelegatoDaCancellare, 
						3, 
						ControllorePrincipale.getGuiPrincipale());
			// refreshTabellaDelegati reads the remove-button state of pinfo right after its
			// constructor returns, and the lock is released only after that step.
			refreshTabellaDelegati(pinfo);
			lockResult = (IntraWebLockResult)DomainFacadeProxy.executeMethod(
					"PaneCancellaDelegato.visualizzaDatiPerCancellazione()",
					"unLock",
					new Class[]{LockEvent.class},
					new Object[]{blgGL.getEventLock()});
			// A failed unLock is only reported; whatever refreshTabellaDelegati did stays in
			// effect.
			if (!lockResult.getLockOK()) {
				MsgView.error(lockResult.getMessaggioErrore());
				return;
			}
		}
	}
	
	private void refreshTabellaDelegati(PaneDelegato pinfo) {
		// The row index is read before any deletion, so the model row removed is the one selected.
		// The table row goes only when cancellaDelegato returns true, while the view is refreshed
		// whenever the remove button was pressed.
		int rowSelezionata = tabella.getSelectedRow();
		if (pinfo.isPressedRemoveButton()) {
			if (controllore.cancellaDelegato(anagraficaDelegatoDaCancellare)) {
				((ModelloTabellaAnagrafiche)tabella.getModel()).removeRow(rowSelezionata);
			}
			((ControlloreAnagrafica)controllore).aggiornaVista();
			pinfo = null;
		}
	}

	// ------------------------------------------------------------------------------
	// Mouse Adapters
	// ------------------------------------------------------------------------------
	private class MouseAdapterDelegato extends MouseAdapter{

		public void mouseClicked(MouseEvent e){
			if (!onLaunchingAtClick) {
				onLaunchingAtClick = true;
				paneBottoni.requestFocus();
				if (e.getClickCount() == 2) {
					if (selected() != null) visualizzaDatiPerCancellazione();
				}
				onLaunchingAtClick = false;
			}
		}
	}

}
