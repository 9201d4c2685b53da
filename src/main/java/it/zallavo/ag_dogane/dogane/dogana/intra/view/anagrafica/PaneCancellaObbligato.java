/*
 * Dialog for deleting an obbligato, following the same lock cycle as the delegato dialog but with
 * an extra first step. Before any lock, obbligatoInUso asks, in a client-server installation,
 * which users are working on which obbligato. If another user has the selected one set, the
 * deletion is refused with that user's name. Otherwise the pre-lock checks, reload, lock,
 * PaneObbligato detail view, optional deletion in refreshTabellaObbligati and unLock run in that
 * order. The fields anagraficaObbligatoDaCancellare and utenteProprietarioObbligato carry values
 * from the checks to the later steps and to the message.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.anagrafica;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControlloreAnagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreAnagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.BeanConfigurazioneClient;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.BlgGestioneLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.CodiciOperazioniLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.IntraWebLockResult;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.LockEvent;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.ModelloTabellaAnagrafiche;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.agenziadogane.intraweb.beans.UserInWorkingBean;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class PaneCancellaObbligato extends PaneModificaAnagrafiche {

	private AnagraficaObbligato anagraficaObbligatoDaCancellare = null;
	private boolean onLaunchingAtClick = false;
	/**
	 * Set only by obbligatoInUso just before it returns true, and read only in the message that
	 * follows; it is not reset between runs.
	 */
	private String utenteProprietarioObbligato = "";
	/**
	 * Supplies the current user name that obbligatoInUso compares against.
	 */
	private ConfigAvvio configAvvio = null;
	
	/**
	 * Cancella Obbligato
	 * 
	 * @param vDati
	 * @param controllore
	 * 
	 */
	public PaneCancellaObbligato(Enumeration vDati, IControlloreAnagrafica controllore, ConfigAvvio aConfigAvvio) {
		super(controllore, "CancellaObbligato.index", "Cancella Obbligato");
		this.dati = vDati;
		this.controllore = controllore;
		// Stored before visualizza shows the dialog, because obbligatoInUso reads its user once a
		// row is chosen.
		this.configAvvio = aConfigAvvio;

		costruisciElementiComuni();
		costruisciElementi();
		visualizza();
	}

	private void costruisciElementi() {
		tabella.addMouseListener(new MouseAdapterObbligato());

		paneBottoni = new PaneDueBottoni("Visualizza anagrafica", "Esci", actionCancellaObbligato(), actionEsci(),
				Resources.OK_KEY, Resources.ESCI_KEY);
		paneBottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));

		panel.add(paneBottoni);
		container.add(panel);
	}

	// ------------------------------------------------------------------------------
	// Listeners
	// ------------------------------------------------------------------------------
	private Action actionCancellaObbligato() {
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

	// ------------------------------------------------------------------------------
	// Mouse Adapters
	// ------------------------------------------------------------------------------
	private class MouseAdapterObbligato extends MouseAdapter{

		public void mouseClicked(MouseEvent e){
			// Guard shared with visualizzaDatiPerCancellazione, which also clears it on each of
			// its early exits; the button action uses its own flag.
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

	// ------------------------------------------------------------------------------
	// Other
	// ------------------------------------------------------------------------------
	private void refreshTabellaObbligati(PaneObbligato pinfo) {
		// Same rule as the delegato dialog: the selected row index is captured first, the model
		// row goes only when cancellaObbligato succeeds, and the view is refreshed whenever remove
		// was pressed.
		int rowSelezionata = tabella.getSelectedRow();
		if (pinfo.isPressedRemoveButton()) {
			if (controllore.cancellaObbligato(anagraficaObbligatoDaCancellare)) {
				((ModelloTabellaAnagrafiche) tabella.getModel())
						.removeRow(rowSelezionata);
			}
			((ControlloreAnagrafica) controllore).aggiornaVista();
			pinfo = null;
		}
	}

	private void visualizzaDatiPerCancellazione() {
		String chiaveObbligato = selected();
		/**
		 * Controlli aggiuntivi per avvisare l'utente SOLO se esegue l'operazione di cancellazione
		 * quando l'obbligato e' gia' in uso da parte di un'altro utente
		 */
		if (obbligatoInUso(chiaveObbligato)) {
			// Reached when another user has this obbligato set: the message names that user, the
			// view is refreshed and the dialog stays open, with no lock taken.
			MsgView.error(
					"ATTENZIONE: l'obbligato risulta in uso da parte\n" +
					"dell'utente " + utenteProprietarioObbligato + "." + "\n" +
					"Per poter procedere l'utente " + utenteProprietarioObbligato + "\n" +
					" dovr\u00e0 cambiare obbligato o uscire dall'applicazione" + "\n" +
					"(o effettuare egli stesso la cancellazione)."
			);
			((ControlloreAnagrafica) controllore).aggiornaVista();
			onLaunchingAtClick = false;
			return;
		}
		ControllorePrincipale contr = (ControllorePrincipale) controllore
				.getControllorePresentazione().getControllorePrincipale();
		// The obbligato key goes in the third argument here, while the delegato dialog fills the
		// fourth.
		BlgGestioneLock blgGL = new BlgGestioneLock(contr,
				CodiciOperazioniLock.CANCELLA_ANAGRAFICA_OBBLIGATO, chiaveObbligato,
				null, null);
		// A false result ends the method with no reload and no lock.
		boolean existEvent = blgGL.eseguiControlliPreLock();

		if (existEvent) {
			anagraficaObbligatoDaCancellare = ((ControlloreAnagrafica) controllore)
					.getObbligato(chiaveObbligato);
			// A null reload means the record is gone: the user is warned, the view refreshed and
			// the dialog closed, all before any lock.
			if (anagraficaObbligatoDaCancellare == null) {
				MsgView.error("ATTENZIONE: e' probabile che l'anagrafica che\n"
								+ "desidera cancellare sia stata gia' cancellata\n"
								+ "da un'altra postazione. Impossibile procedere.");
				((ControlloreAnagrafica) controllore).aggiornaVista();
				onLaunchingAtClick = false;
				dispose();
				return;
			}
			IntraWebLockResult lockResult = (IntraWebLockResult) DomainFacadeProxy
					.executeMethod("PaneCancellaObbligato.visualizzaDatiPerCancellazione()",
							"lock", new Class[] { LockEvent.class },
							new Object[] { blgGL.getEventLock() });
			// A refused lock ends the method, so unLock runs only after a successful lock.
			if (!lockResult.getLockOK()) {
				MsgView.error(lockResult.getMessaggioErrore());
				onLaunchingAtClick = false;
				return;
			}
			PaneObbligato pinfo = new PaneObbligato(controllore,
					anagraficaObbligatoDaCancellare,
					3,
					ControllorePrincipale.getGuiPrincipale());
			// The remove-button state is read once PaneObbligato's constructor returns; the lock
			// stays held until after any deletion.
			refreshTabellaObbligati(pinfo);
			lockResult = (IntraWebLockResult) DomainFacadeProxy
					.executeMethod("PaneCancellaObbligato.visualizzaDatiPerCancellazione()",
							"unLock", new Class[] { LockEvent.class },
							new Object[] { blgGL.getEventLock() });
			if (!lockResult.getLockOK()) {
				MsgView.error(lockResult.getMessaggioErrore());
				onLaunchingAtClick = false;
				return;
			}
		}
	}

	private boolean obbligatoInUso(String obbligato) {
		boolean obbligatoEnUso = false;
		// prendo il tipo di configurazione attiva
		DomainFacadeProxy.getBeanConfigurazioneClient();
		// se l'installazione e' CLIENT-SERVER
		if (BeanConfigurazioneClient.getTipoInstallazione().equalsIgnoreCase("CLIENT-SERVER")) {
			// il Vector contiene un UserInWorkingBean per ogni utente al lavoro,
			// con l'obbligato da questi impostato
			Vector usersInWork = (Vector)DomainFacadeProxy.executeMethod(
				"PaneCancellaObbligato.obbligatoInUso()", "getUsersInWork", null, null);
			Object[] valori = null;
			// The first matching entry returns at once. Obbligato and user names compare
			// case-insensitively, and user names are also trimmed. For a current user ' U1' and an
			// entry 'u1' with the same obbligato, the entry counts as this user and the loop goes
			// on.
			for(int i = 0; i<usersInWork.size(); i++) {
				UserInWorkingBean usrWorkBean = (UserInWorkingBean)usersInWork.get(i);
				if (usrWorkBean.getObbligatoImpostato().equalsIgnoreCase(obbligato)) {
					if (!usrWorkBean.getUtente().trim().equalsIgnoreCase(this.configAvvio.getUtente().trim())) {
						utenteProprietarioObbligato = usrWorkBean.getUtente();
						return true;
					}
				}
			}
		} else { // altrimenti l'installazione e' STAND-ALONE
			// Any installation type other than CLIENT-SERVER, compared ignoring case, skips the
			// lookup and reports the obbligato as not in use.
			obbligatoEnUso = false;
		}
		return obbligatoEnUso;
	}

}
