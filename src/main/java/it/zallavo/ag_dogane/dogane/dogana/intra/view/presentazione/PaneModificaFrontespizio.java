/*
 * Shows a dialog for editing the cover page (frontespizio) of an existing presentation through an
 * enabled PaneFrontespizio, with Ok and Annulla buttons. The constructor stores its inputs and
 * calls init, which builds the form and the buttons and then shows the dialog. On Ok, the code
 * checks the delegate against the lock service and the registry, or checks the obligated party
 * when no delegate VAT is entered. Only when these checks pass are the form edits applied, the
 * presentation handed to the controller and the dialog closed.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaDelegato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.BlgGestioneLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class PaneModificaFrontespizio extends HelpDialog {
	
	private PaneFrontespizio paneFrontespizio;
	
	private AbstractPresentazione presentazione;
	
	private Enumeration enumDelegati;
	
	private IControllorePrincipale controllorePrincipale;
	
	/**
	 * Reference number at opening, taken from the presentation before init builds the form.
	 */
	private String oldNumRif;
	
	/**
	 * Memorizzo la partita IVA iniziale del delegato
	 */
	private String valoreInizialePIVADelegato=null;
	
	public PaneModificaFrontespizio(
			IControllorePrincipale controllorePrincipale,
			AbstractPresentazione presentazione, JFrame frame, Enumeration enumDelegati) {
		
		super(controllorePrincipale,"ModificaFrontespizio.index","Modifica Frontespizio", frame,true);
		this.presentazione = presentazione;
		this.enumDelegati = enumDelegati;
		this.controllorePrincipale = controllorePrincipale;
		
		oldNumRif = presentazione.getNumRiferimento(); 
		
		init();
	}
	
	private void init(){
		JPanel paneExternal = new JPanel(new BorderLayout());
		// Enabled form seeded from the presentation's own frontespizio and reference number; the
		// delegates enumeration is handed to it as received.
		paneFrontespizio = 
			new PaneFrontespizio(
					this.presentazione.getFrontespizio(),
					true,
					false,
					presentazione.getNumRiferimento(),
					enumDelegati);
		
		// Trimmed value of the delegate VAT number at opening. As in actionOk, a null delegate
		// VAT counts as blank.
		valoreInizialePIVADelegato=presentazione.getFrontespizio().getPIvaDelegato()!=null?presentazione.getFrontespizio().getPIvaDelegato().trim():"";
		
		PaneDueBottoni paneDueBottoni = 
			new PaneDueBottoni("Ok","Annulla", actionOk(), actionAnnulla(),
					Resources.OK_KEY,Resources.ESCI_KEY);
		paneDueBottoni.setNextFocusableSx(paneFrontespizio);
		paneExternal.add(paneFrontespizio, BorderLayout.NORTH);
		paneExternal.add(paneDueBottoni);
		getContentPane().add(paneExternal);
		setSize(520, 350);
		pack();
		MetodiUtili.centerWindow(this);
		// Shown from inside the constructor, so the dialog appears as soon as it is built.
		setVisible(true);
	}
	
	private Action actionOk() {
		return new AbstractAction() {
			// Stops a second activation from running the checks while one is still in progress; it
			// is cleared at the end whether or not the checks passed.
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e) {
				if(!onLaunching){
					onLaunching=true;
					boolean esitoControllo=true;
					
					// A null delegate VAT counts as blank, so the else branch below checks the
					// obligated party instead.
					String pivaModificaDelegato=paneFrontespizio.getFrontespizio().getPIvaDelegato()!=null?paneFrontespizio.getFrontespizio().getPIvaDelegato().trim():"";
					if(!pivaModificaDelegato.equals("")){
						//  controllo del delegato  //
						BlgGestioneLock bgLock=new BlgGestioneLock((ControllorePrincipale)controllorePrincipale, 3, null, pivaModificaDelegato, null);
						if(bgLock.isDelegatoInUso(pivaModificaDelegato)){
							esitoControllo=false;
						}else{
							AnagraficaDelegato delegato=((ControllorePrincipale)controllorePrincipale).getControlloreAnagrafica().getDelegato(pivaModificaDelegato);
							// The delegate may have been deleted from another workstation after
							// the form was loaded; saving is refused rather than storing a cover
							// page that points at it.
							if(delegato==null){
								MsgView.error("ATTENZIONE: e' probabile che il delegato\nimpostato sia stato cancellato da un'altra\npostazione. Impossibile procedere.");
								esitoControllo=false;
							}
						}
					}else{
						//  controllo dell'obbligato  //
						String pivaModificaObbligato=paneFrontespizio.getFrontespizio().getPIva()!=null?paneFrontespizio.getFrontespizio().getPIva().trim():"";
						// Operation code 2 with only the obligated VAT; a pending deletion lock on
						// that party blocks the save.
						BlgGestioneLock bgLock=new BlgGestioneLock((ControllorePrincipale)controllorePrincipale, 2, pivaModificaObbligato, null, null);
						if(bgLock.isObbligatoInLockCancellazione(pivaModificaObbligato)){
							esitoControllo=false;
						}else{
							AnagraficaObbligato obbligato=((ControllorePrincipale)controllorePrincipale).getControlloreAnagrafica().getObbligato(pivaModificaObbligato);
							if(obbligato==null){
								MsgView.error("ATTENZIONE: e' probabile che l'obbligato\nimpostato sia stato cancellato da un'altra\npostazione. Impossibile procedere.");
								esitoControllo=false;
							}
						}
					}
					// After any failed check the dialog stays open and keeps the user's edits.
					if(esitoControllo){
							// Form edits go through setModifiche first, and then the whole
							// presentation is passed to updateFrontespizio.
							PaneModificaFrontespizio.this.paneFrontespizio.setModifiche();
							PaneModificaFrontespizio.this.controllorePrincipale.updateFrontespizio(presentazione);
							dispose();
					}
					onLaunching=false;
				}
			}
		};
	}
	
	private Action actionAnnulla() {
		return new AbstractAction() {
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e) {
				if(!onLaunching){
					onLaunching=true;
				// Cancel only closes the dialog; nothing entered in the form is applied.
				dispose();
				onLaunching=false;
				}
			}
		};
	}
	
	
	/**
	 * Closes the dialog without saving, like the Annulla action.
	 */
	protected class AnnullaListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			PaneModificaFrontespizio.this.dispose();
		}
	}
}
