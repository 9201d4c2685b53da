/*
 * The obligor counterpart of PaneModificaDelegato: a row in the table built by
 * PaneModificaAnagrafiche is opened for editing with the Modifica button or a double click.
 * visualizzaDatiPerModifica runs the pre-lock checks, reloads the record by its key and takes the
 * server lock through DomainFacadeProxy. It then opens PaneObbligato, writes the record into the
 * table model at the row selected at the start, and releases the lock. Unlike the delegate pane,
 * it also clears the shared click flag on its early exits.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.anagrafica;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControlloreAnagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreAnagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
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

public class PaneModificaObbligato extends PaneModificaAnagrafiche {
	
	/**
	 * Guards mouseClicked against a click that arrives while an earlier one is still being
	 * handled; cleared by mouseClicked and on the early returns of visualizzaDatiPerModifica.
	 */
	private boolean onLaunchingClick = false; 
	
	public PaneModificaObbligato(Enumeration dati, IControlloreAnagrafica controllore) {
		super(controllore, "ModificaObbligato.index", "Modifica Obbligato");			
		this.dati = dati;
		this.controllore = controllore;
		
		costruisciElementiComuni();
		costruisciElementi();
		visualizza();
	}
		
	private void costruisciElementi() {
		tabella.addMouseListener(new MouseAdapterObbligato());
		
		paneBottoni = new PaneDueBottoni("Modifica", "Esci", actionModificaObbligato(), actionEsci(), Resources.OK_KEY, Resources.ESCI_KEY);
		paneBottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
		panel.add(paneBottoni);
		
		container.add(panel);	
	}
	
	private Action actionModificaObbligato() {
		return new AbstractAction() {
			private boolean onLaunching = false;
			public void actionPerformed(ActionEvent event) {
				if (onLaunching) return;
				onLaunching = true;
				// Without a selected row the button does nothing.
				if (selected() != null) {					
					visualizzaDatiPerModifica();
				}
				onLaunching = false;
			}   
		};
	}
	
	private void visualizzaDatiPerModifica() {
		String chiave = selected();
		// The row is taken before editing, so the update goes to the row that was selected when
		// the edit began.
		int indiceRiga = tabella.getSelectedRow();
		//QUI l'oggetto selezionato va lockato
		BlgGestioneLock lockObbligato = new BlgGestioneLock((ControllorePrincipale)controllore.getControllorePresentazione().getControllorePrincipale(),
														    CodiciOperazioniLock.MODIFICA_ANAGRAFICA_OBBLIGATO,chiave, null, null);		
		// The obligor key is the third lock argument, unlike the delegate pane; if the pre-lock
		// checks fail, the method ends without any message from this code.
		if(lockObbligato.eseguiControlliPreLock()){
			// Reading the record before locking shows a record deleted at another workstation as
			// null.
			AnagraficaObbligato anagrafica = ((ControlloreAnagrafica)controllore).getObbligato(chiave);
			//se l'anagrafica e' stata cancellata da un'altra postazione
			if(anagrafica == null){
				MsgView.error("ATTENZIONE: e' probabile che l'anagrafica che\n"+"desidera modificare sia stata cancellata da\n"+"un'altra postazione. Impossibile procedere.");
				((ControlloreAnagrafica)controllore).aggiornaVista();
				// The flag is cleared before this window is disposed; when the call came from a
				// click, the caller clears it again on return.
				onLaunchingClick = false;
				dispose();
				return;
			}
			
			//LOCK
			IntraWebLockResult lockESITO = (IntraWebLockResult)DomainFacadeProxy.executeMethod("PaneModificaObbligato.visualizzaDatiPerModifica","lock",
					                                             new Class[]{LockEvent.class},new Object[]{lockObbligato.getEventLock()});
			// Without the lock, no dialog opens and the user sees the server's message.
			if(!lockESITO.getLockOK()){
				//NON LOCKATO
				MsgView.error(lockESITO.getMessaggioErrore());
				onLaunchingClick = false;
				return;
			}
			
			// The edit happens in PaneObbligato; afterwards the same record object is written back
			// at the saved row.
			new PaneObbligato(controllore,anagrafica,2,ControllorePrincipale.getGuiPrincipale());
			((ModelloTabellaAnagrafiche)tabella.getModel()).setSelectedItem(anagrafica,indiceRiga);
			//UNLOCK
			IntraWebLockResult unlockESITO = (IntraWebLockResult)DomainFacadeProxy.executeMethod("PaneModificaObbligato.visualizzaDatiPerModifica",
					                                      "unLock",new Class[]{LockEvent.class},new Object[]{lockObbligato.getEventLock()});
			// Unlock reuses the lock's event; on failure the repaint is skipped.
			if(!unlockESITO.getLockOK()){
				MsgView.error(unlockESITO.getMessaggioErrore());
				onLaunchingClick = false;
				return;
			}
			repaint();
		}
		
	}
	
	private class MouseAdapterObbligato extends MouseAdapter {
		
		public void mouseClicked(MouseEvent event) {
			if (onLaunchingClick) return;
			onLaunchingClick = true;
			// Unlike the delegate pane, focus does not move here; only a double click with a
			// selected row opens the editor.
			if (event.getClickCount() == 2 && selected() != null) 
				visualizzaDatiPerModifica(); 
			onLaunchingClick = false;
		}
	}
}
