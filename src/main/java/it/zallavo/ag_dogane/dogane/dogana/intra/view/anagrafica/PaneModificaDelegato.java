/*
 * Shows the table of delegate records built by PaneModificaAnagrafiche and lets the user open one
 * for editing, either with the Modifica button or by double-clicking a row. Both paths lead to
 * visualizzaDatiPerModifica. That method runs the pre-lock checks, reloads the record by its key
 * and takes a server lock through DomainFacadeProxy. It then opens a PaneDelegato on the record,
 * writes the record back into the table model at the row selected when editing began, and releases
 * the lock. The constructor sets dati and controllore before the superclass building step runs,
 * then adds its own buttons to the shared panel and shows the window.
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

public class PaneModificaDelegato extends PaneModificaAnagrafiche {
	
	/**
	 * Set while a table click is being handled, so a further click that reaches mouseClicked
	 * before the first one returns is ignored.
	 */
	private boolean onLaunchingAtClick = false; 
	
	public PaneModificaDelegato(Enumeration dati, IControlloreAnagrafica controllore) {
		super(controllore, "ModificaDelegato.index", "Modifica Delegato");		
		this.dati = dati;		
		this.controllore = controllore;
		costruisciElementiComuni();
		costruisciElementi();
		visualizza();
	}
		
	private void costruisciElementi() {
		tabella.addMouseListener(new MouseAdapterDelegato());
		
		paneBottoni = new PaneDueBottoni("Modifica", "Esci", actionModificaDelegato(), actionEsci(),	Resources.OK_KEY, Resources.ESCI_KEY); 
		paneBottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
		panel.add(paneBottoni);
		
		container.add(panel); 
	}
	
	private Action actionModificaDelegato() {
		return new AbstractAction() {
			private boolean onLaunching = false;
			public void actionPerformed(ActionEvent event) {
				// Per-action guard: an activation that arrives while the previous one is still
				// inside this handler returns at once, and with no selected row the button does
				// nothing.
				if (onLaunching) return;
				onLaunching = true;
				if (selected() != null) {					
					visualizzaDatiPerModifica();
				}
				onLaunching = false;
			}   
		};
	}
	
	private void visualizzaDatiPerModifica() {
		System.out.println("visualizzaDatiPerModifica");
		String chiave = selected();
		// The row index is read before the edit dialog opens, so the edited record is written back
		// to the row that was selected at that moment.
		int indiceRiga = tabella.getSelectedRow();
		//QUI l'oggetto selezionato va lockato
		BlgGestioneLock lockDelegato = new BlgGestioneLock((ControllorePrincipale)controllore.getControllorePresentazione().getControllorePrincipale(),
														   CodiciOperazioniLock.MODIFICA_ANAGRAFICA_DELEGATO,null, chiave, null);		
		// The delegate key is the fourth lock argument here, whereas the obligor pane passes its
		// key as the third; if the pre-lock checks fail, the method ends without any message from
		// this code.
		if(lockDelegato.eseguiControlliPreLock()){
			System.out.println("si tenta di prelevare l'anagrafica dell'obbligato di cui si desidera modificare i dati");
			// The record is read again before locking, so a delegate deleted from another
			// workstation since the table was loaded shows up as null.
			AnagraficaDelegato anagrafica = ((ControlloreAnagrafica)controllore).getDelegato(chiave);
			//se l'anagrafica e' stata cancellata da un'altra postazione
			if(anagrafica == null){
				MsgView.error("ATTENZIONE: e' probabile che l'anagrafica che\n"+"desidera modificare sia stata cancellata da\n"+"un'altra postazione. Impossibile procedere.");
				((ControlloreAnagrafica)controllore).aggiornaVista();
				// After the view is refreshed, this selection window closes, because its table may
				// still list the deleted record.
				dispose();
				return;
			}
			
			//LOCK
			IntraWebLockResult lockESITO = (IntraWebLockResult)DomainFacadeProxy.executeMethod("PaneModificaDelegato.visualizzaDatiPerModifica","lock", 
													                                            new Class[]{LockEvent.class},new Object[]{lockDelegato.getEventLock()});			
			// A refused lock ends the method here, before any edit dialog opens, and the user sees
			// the server's message.
			if(!lockESITO.getLockOK()){
				//NON LOCKATO
				MsgView.error(lockESITO.getMessaggioErrore());
				return;
			}
			
			System.out.println("visualizzazione della Dialog con i dati da modificare");
			new PaneDelegato(controllore,anagrafica,2,ControllorePrincipale.getGuiPrincipale());
			// Once the PaneDelegato constructor returns, the record object passed to it is stored
			// in the table model at the saved row.
			System.out.println("si aggiorna il model della tabella");
			((ModelloTabellaAnagrafiche)tabella.getModel()).setSelectedItem(anagrafica,indiceRiga);
			
			//UNLOCK
			IntraWebLockResult unlockESITO = (IntraWebLockResult)DomainFacadeProxy.executeMethod("PaneModificaDelegato.visualizzaDatiPerModifica","unLock",
			                                                     new Class[]{LockEvent.class},new Object[]{lockDelegato.getEventLock()});
			// Unlock reuses the same LockEvent as the lock; if it fails, the error is shown and
			// the repaint is skipped.
			if(!unlockESITO.getLockOK()){
				MsgView.error(unlockESITO.getMessaggioErrore());
				return;
			}
			repaint();
		}
		
	}
	
	private class MouseAdapterDelegato extends MouseAdapter {
		
		public void mouseClicked(MouseEvent event) {
			// Shared guard, separate from the button's own flag; it is cleared again after the
			// call, whatever path visualizzaDatiPerModifica took.
			if (onLaunchingAtClick) return;
			onLaunchingAtClick = true;
			// Focus moves to the button pane on every click, single or double, before the
			// double-click test.
			paneBottoni.requestFocus(); 
			// Only a double click with a selected row opens the editor.
			if (event.getClickCount() == 2 && selected() != null) 
				visualizzaDatiPerModifica(); 
			onLaunchingAtClick = false;
		}
	}
	
}
