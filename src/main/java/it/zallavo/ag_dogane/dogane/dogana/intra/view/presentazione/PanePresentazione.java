/*
 * Panel that hosts a presentation's cover page (frontespizio) in one of three modes, chosen by
 * which frontespizio method the caller invokes: creating a new list for an obligated party,
 * viewing an existing one with buttons that open its sections, or editing it in place. Creating a
 * list validates the form and checks that the presenting party is neither in use nor deleted. It
 * then takes a lock keyed on party and reference number through DomainFacadeProxy, reconciles the
 * reference number with the next free one, and creates the presentation through
 * ControllorePresentazione before unlocking. The detail buttons swap a PaneSezioni into the centre
 * of the BorderLayout.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Anagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaDelegato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.BlgGestioneLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.CodiciOperazioniLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.IntraWebLockResult;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.LockEvent;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.GUIPrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.Bottone;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.agenziadogane.intraweb.utility.StringUtility;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class PanePresentazione extends JPanel {

	/**
	 * Current occupant of the centre region in view mode; mostraDettagli replaces it.
	 */
	private JPanel paneDettagli;

	private ControllorePresentazione controllorePresentazione;

	private GUIPrincipale guiPrincipale;

	private AbstractPresentazione presentazione;

	private PaneFrontespizio paneFrontespizio;

	/**
	 * Delegates list read once from the controller at construction and passed to each
	 * PaneFrontespizio this panel builds.
	 */
	private Enumeration enumDelegati;

	public PanePresentazione(ControllorePresentazione st, GUIPrincipale gui) {
		this.controllorePresentazione = st;
		this.guiPrincipale = gui;
		this.enumDelegati = st.getListaAnagraficaDelegati();
		this.setLayout(new BorderLayout());
	}

	/**
	 * New-list mode: the form starts from the obligated party's data, and the centre holds
	 * Conferma and Annulla.
	 */
	public void frontespizioNuovo(AnagraficaObbligato obbligato) {
		JPanel p = new JPanel(new FlowLayout());
		paneFrontespizio = new PaneFrontespizio(obbligato, enumDelegati);
		p.add(paneFrontespizio);
		this.add(p, BorderLayout.NORTH);
		this.add(getButtonConferma(), BorderLayout.CENTER);

		// Help a F1 per il nuovo elenco
		p.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1,0), "NuovoElenco");
		p.getActionMap().put("NuovoElenco", helpAction("NuovoElenco.index"));
	}

	/**
	 * View mode: read-only form in the north, detail buttons in the centre; presentazione is set
	 * first because building the buttons reads it.
	 */
	public void frontespizioVisualizzazione(AbstractPresentazione pres) {
		System.out.println("frontespizioVisualizzazione");
		this.presentazione = pres;
		paneDettagli = getButtonDettagli();
		this.add(getPaneFrontespizio(false), BorderLayout.NORTH);
		this.add(paneDettagli, BorderLayout.CENTER);

		// Help a F1 per la gestione del dettaglio
		this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1,0),"GestioneDettaglio");
		this.getActionMap().put("GestioneDettaglio", helpAction("GestioneDettaglio.index"));
	}

	/**
	 * Edit mode: enabled form with OK and Annulla; OK only copies the form edits and saves
	 * nothing.
	 */
	public void frontespizioModifica(AbstractPresentazione pres) {
		this.presentazione = pres;
		this.add(getPaneFrontespizio(true), BorderLayout.NORTH);
		this.add(getButtonConfermaModifica(), BorderLayout.CENTER);
	}

	/**
	 * Assumes one of the three mode methods has already created paneFrontespizio.
	 */
	public void requestFocus() {
		paneFrontespizio.requestFocus();
	}

	private void confermaCreazioneElenco() {
		String messaggioErrore = "";

		// Each missing field adds its own line, so every problem is reported together in a single
		// error dialog.
		if (paneFrontespizio.tipoVuoto()) {
			messaggioErrore += "Inserire Tipo Operazione.\n";
		}
		if (paneFrontespizio.valorePeriodoVuoto()) {
			messaggioErrore += "Selezionare valore periodicita'.\n";
		}
		if (paneFrontespizio.valoreElencoVuoto()) {
			messaggioErrore += "Selezionare il Contenuto dell'elenco.\n";
		}

		if (messaggioErrore.equals("")) {
			Frontespizio front = paneFrontespizio.getFrontespizio();

			// A null result means the presenter is in use or no longer in the registry; creation
			// ends before any lock is taken.
			Anagrafica a = getPresentatoreNonLock();
			if (a == null) {
				return;
			}

			String valorePidRiferimento = "";
			String tipoPid = "";

			String valoreRiferimento = StringUtility.fillZeri(6,	String.valueOf(front.getNumRif()));

			if (!front.getPIvaDelegato().trim().equals("")) {
				valorePidRiferimento = front.getPIvaDelegato();
				tipoPid = "delegato";
			} else {
				valorePidRiferimento = front.getPIva();
				tipoPid = "obbligato";
			}

			// Lock key is the delegate VAT when entered, otherwise the obligated VAT, then the
			// party type word, then the reference number passed through fillZeri with width 6; for
			// example obligated VAT 01234567890 with reference 42 gives 01234567890obbligato
			// followed by the filled 42.
			String valorePid = valorePidRiferimento + tipoPid + valoreRiferimento;
			int tipoEsecuzioneLock = CodiciOperazioniLock.CREAZIONE_ELENCO;

			//Provo a lockare
			BlgGestioneLock bgLock = new BlgGestioneLock((ControllorePrincipale) this.controllorePresentazione.getControllorePrincipale(),tipoEsecuzioneLock, null, null, valorePid);
            
			// Controllo se esisteno lock condivisi o esclusivi
			if (bgLock.eseguiControlliPreLock()) {
			
				IntraWebLockResult lockResult = (IntraWebLockResult) DomainFacadeProxy.executeMethod("PanePresentazione.confermaCreazioneElenco()", "lock",
						new Class[] { LockEvent.class },new Object[] { bgLock.getEventLock() });
				
				// A refused lock is reported with the service's own message and creation stops.
				if (!lockResult.getLockOK()) {
					MsgView.error(lockResult.getMessaggioErrore());
					return;
				}

				// Next reference number the server reports for this presenter, read while the lock
				// is held.
				int maxNumRif = ((Integer) DomainFacadeProxy.executeMethod("PanePresentazione.confermaCreazioneElenco()","nextNumRiferimento",
						new Class[] { Anagrafica.class }, new Object[] {a})).intValue();
	
				// When the entered number differs from that next number, the lock is released and
				// the form switches to the automatic number. The whole procedure then restarts,
				// repeating validation, presenter checks and locking with the new value.
				if (maxNumRif != front.getNumRif()) {
					// Sblocco l'utente
					
					IntraWebLockResult lockResultUnLock = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePresentazione.chiudiPresentazione",
							"unLock", new Class[] { LockEvent.class },new Object[] { bgLock.getEventLock() });
					
					if (!lockResultUnLock.getLockOK()) {
						MsgView.error(lockResultUnLock.getMessaggioErrore());
						return;
					}
					
					paneFrontespizio.setAutomaticNumRif();
					confermaCreazioneElenco();
					
				} else {
					Integer numRif = new Integer((front.getNumRif()));
					Boolean numRifMinore = (Boolean) DomainFacadeProxy.executeMethod("PanePresentazione.getButtonConferma()", "numRifMinore",
									new Class[] { String.class, Integer.class },
									new Object[] {valorePidRiferimento, numRif });
					// The server reports the number as lower than the highest used so far; the
					// user must confirm, and choosing No clears the panel instead of creating the
					// list.
					if (numRifMinore.booleanValue() == true) {
						Object[] possibilities = { "Si", "No" };
						int scelta = JOptionPane
								.showOptionDialog(
										ControllorePrincipale.getGuiPrincipale(),
										"Attenzione si sta creando un elenco con numero riferimento\nminore del massimo finora utilizzato. Continuare ?",
										"Numero riferimento minore", JOptionPane.YES_NO_OPTION,
										JOptionPane.QUESTION_MESSAGE, null,
										possibilities, null);
						if (scelta == JOptionPane.YES_OPTION) {
							controllorePresentazione.creaPresentazione(paneFrontespizio.getFrontespizio());
						} else {
							controllorePresentazione.pulisci();
						}
					} else {
						controllorePresentazione.creaPresentazione(paneFrontespizio.getFrontespizio());
					}
				}
				
				// Sblocco l'utente
				IntraWebLockResult lockResultUnLock = (IntraWebLockResult) DomainFacadeProxy.executeMethod("ControllorePresentazione.chiudiPresentazione",
						"unLock", new Class[] { LockEvent.class },new Object[] { bgLock.getEventLock() });
				
				// Reached after creation or after the user declined; an unlock failure is only
				// reported.
				if (!lockResultUnLock.getLockOK()) {
					MsgView.error(lockResultUnLock.getMessaggioErrore());
					return;
				}
				
			}

		} else {
			MsgView.error(messaggioErrore);
		}
	}
	
	
	/**
	 * Returns the party that presents the list: the delegate when a delegate VAT is entered,
	 * otherwise the obligated party, or null if that party is in use or missing. The obligated
	 * party is read from the registry in both cases, so a missing obligated party stops creation
	 * even when a delegate presents.
	 */
	private Anagrafica getPresentatoreNonLock(){
		// 1 = obbligato, 0 = delegato
		int tipoSoggetto=1;
		AnagraficaObbligato ob=null;
		AnagraficaDelegato del=null;
		Frontespizio front = paneFrontespizio.getFrontespizio();
		ControllorePrincipale cp=(ControllorePrincipale) this.controllorePresentazione.getControllorePrincipale();
		if (!front.getPIvaDelegato().trim().equals("")) {
			tipoSoggetto=0;
			String pivaDelegato=front.getPIvaDelegato();
			//  controllo del delegato  //
			BlgGestioneLock bgLock=new BlgGestioneLock((ControllorePrincipale)this.controllorePresentazione.getControllorePrincipale(), CodiciOperazioniLock.CREAZIONE_ELENCO, null, pivaDelegato, null);
			// Delegate in use: this code returns null without a message.
			if(bgLock.isDelegatoInUso(pivaDelegato)){
				return null;
			}else{
				del=cp.getControlloreAnagrafica().getDelegato(pivaDelegato);
				if(del==null){
					MsgView.error("ATTENZIONE: e' probabile che il delegato\nimpostato sia stato cancellato da un'altra\npostazione. Impossibile procedere.");
					return null;
				}
			}
		}else{
		tipoSoggetto=1;
		String pivaObbligato=front.getPIva();
		BlgGestioneLock bgLock=new BlgGestioneLock((ControllorePrincipale)this.controllorePresentazione.getControllorePrincipale(), CodiciOperazioniLock.CREAZIONE_ELENCO, pivaObbligato, null, null);
		// The obligated branch only checks use here; the existence check below serves both
		// branches.
		if(bgLock.isObbligatoInUso(pivaObbligato)){
			return null;
		}
		}
	//	obbligato //
		ob=cp.getControlloreAnagrafica().getObbligato(front.getPIva());
		if(ob==null){
			MsgView.error("ATTENZIONE: e' probabile che l'obbligato\nimpostato sia stato cancellato da un'altra\npostazione. Impossibile procedere.");
			return null;
		}
		Anagrafica presentatore = null;
		// tipoSoggetto is 0 only when a delegate VAT was entered.
		if (tipoSoggetto == 1) {
			presentatore = ob;
		} else {
			presentatore = del;
		}
		return presentatore;
	}

	public void refreshFrontespizio() {
		paneFrontespizio.setElementi();
	}

	/**
	 * Rebuilds paneFrontespizio on every call, so the field refers to the latest form; abilita
	 * decides whether it can be edited.
	 */
	private JPanel getPaneFrontespizio(boolean abilita) {
		JPanel pane = new JPanel(new FlowLayout());
		paneFrontespizio = new PaneFrontespizio(presentazione.getFrontespizio(), abilita, false,
						presentazione.getNumRiferimento(), enumDelegati);
		pane.add(paneFrontespizio);
		return pane;
	}

	/**
	 * Swaps the centre panel; the callers then call guiPrincipale.visualizza to refresh the
	 * display. Needs paneDettagli to be set, which only view mode does.
	 */
	protected void mostraDettagli(JPanel pane) {
		this.remove(paneDettagli);
		paneDettagli = pane;
		this.add(paneDettagli, BorderLayout.CENTER);
	}

	private JPanel getButtonDettagli() {
		JPanel pane = new JPanel(new FlowLayout());
		Bottone btnModifica = new Bottone("Modifica Dettagli",new AbstractAction("Modifica Dettagli") {
					private boolean onLaunching=false;
					public void actionPerformed(ActionEvent e) {
						
						if(!onLaunching){
							onLaunching=true;
						
						// If the list was removed in the meantime, the active obligated party is
						// reopened instead of the details being shown.
						if (!((ControllorePrincipale)controllorePresentazione.getControllorePrincipale()).isElencoPresente()) {
							// elenco non piu' presente: si riapre l'obbligato attivo
							((ControllorePrincipale)controllorePresentazione.getControllorePrincipale()).getControlloreAnagrafica().apriObbligato(((ControllorePrincipale)controllorePresentazione.getControllorePrincipale()).getObbligatoAttivo().getPIva());
							onLaunching=false;
							return;
						}
						// A list blocked for operation 6 cannot be edited; returning keeps the
						// current view.
						if(((ControllorePrincipale)controllorePresentazione.getControllorePrincipale()).isElencoBloccato(6))
						{
							onLaunching=false;
							return;
						}						
						// The wait cursor covers the building of the sections panel, which happens
						// on this same thread.
						setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						PaneSezioni p = new PaneSezioni(presentazione, true,controllorePresentazione);
						mostraDettagli(p);
						guiPrincipale.visualizza();
						p.requestFocus();
						setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						onLaunching=false;
					}
				}
				});		
				
		// Three separate rules can disable editing: user type 3, a presentation year before 2022
		// read from the controller's current presentation, and a non-modifiable presentation. Only
		// the first rule can enable the button, so any one of them is enough to disable it.
		if(((ControllorePrincipale)controllorePresentazione.getControllorePrincipale()).getConfigAvvio().getTipoUtente()==3 ){
			btnModifica.setEnabled(false);
		}else {
			btnModifica.setEnabled(true);		
		}
			
		if(controllorePresentazione.getPresentazione().getFrontespizio().getAnnoPresentazione()<2022){
			btnModifica.setEnabled(false);	
		}
 		
 		pane.add(btnModifica);
		if(!presentazione.isModificabile()){
			btnModifica.setEnabled(false);
		}
		
		Bottone btnVisualizza = new Bottone("Visualizza Dettagli",new AbstractAction("Visualizza Dettagli") {
					private boolean onLaunching=false;
					public void actionPerformed(ActionEvent e) {
						if(!onLaunching){
							onLaunching=true;
						if (!((ControllorePrincipale)controllorePresentazione.getControllorePrincipale()).isElencoPresente()) {
							// elenco non piu' presente: si riapre l'obbligato attivo
							((ControllorePrincipale)controllorePresentazione.getControllorePrincipale()).getControlloreAnagrafica().apriObbligato(((ControllorePrincipale)controllorePresentazione.getControllorePrincipale()).getObbligatoAttivo().getPIva());
							onLaunching=false;
							return;
						}
						setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						// Same as Modifica but read-only and without the block check, so viewing
						// is still possible while the list is blocked.
						PaneSezioni p = new PaneSezioni(presentazione, false,controllorePresentazione);
						mostraDettagli(p);
						guiPrincipale.visualizza();
						p.requestFocus();
						setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						onLaunching=false;
				}
					}
				});
		pane.add(btnVisualizza);
		return pane;
	}

	private JPanel getButtonConferma() {
		JPanel pane = new JPanel(new FlowLayout());
		Bottone btnOk = new Bottone("Conferma",new AbstractAction("Conferma") {
			private boolean onLaunching=false;

			public void actionPerformed(ActionEvent e) {
				if(!onLaunching){
					onLaunching=true;
					// A repeated click cannot start a second creation while
					// confermaCreazioneElenco, including its dialogs and its retry, is still
					// running.
					confermaCreazioneElenco();
					onLaunching=false;
				}
				}
			});
		pane.add(btnOk);
		// Annulla clears the panel through the controller.
		Bottone btnAnnulla = new Bottone("Annulla", new AnnullaListener());
		pane.add(btnAnnulla);
		btnAnnulla.setTraversable(false);
		return pane;
	}

	private JPanel getButtonConfermaModifica() {
		JPanel pane = new JPanel(new FlowLayout());
		Bottone btnOk = new Bottone("OK",new AbstractAction("OK") {
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e) {
						// Applies the form edits to the frontespizio only; no checks or saving
						// happen here.
						paneFrontespizio.setModifiche();
				}
			});
		pane.add(btnOk);
		Bottone btnAnnulla = new Bottone("Annulla", new AnnullaListener());
		pane.add(btnAnnulla);
		return pane;
	}

	/**
	 * Cancel behaviour shared by new and edit modes: the controller clears the panel.
	 */
	protected class AnnullaListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			controllorePresentazione.pulisci();
		}
	}
	
	// Gestione help guidato a F1
	private Action helpAction(final String strTopic) {
        // The help topic is fixed when the action is created; each F1 press asks the controller to
        // show it.
        return new AbstractAction() {
            private boolean onLaunching=false;
            public void actionPerformed(ActionEvent ae) {
                controllorePresentazione.viewHelp(strTopic);
            }
        };
    }
}
