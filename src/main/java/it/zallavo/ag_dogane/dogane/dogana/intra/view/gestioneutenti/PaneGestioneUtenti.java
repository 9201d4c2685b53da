/*
 * A modal dialog manages registered users: a table loaded from leggiInfoUtentiRegistrati, buttons
 * to add, modify, remove or exit, and a double-click shortcut for modify. If anything in the
 * constructor throws, the dialog is only flagged through isFlagVisible instead of failing. Modify
 * and remove follow the same order for each user. First they check that the user is not logged in
 * at another workstation, skipped in a STAND-ALONE installation. Then they run the lock pre-checks
 * and confirm the user still exists. Last they take a server lock, do the work and unlock. The
 * user vector is shared with PaneAnagraficaUtente, which receives it along with this dialog, and
 * the table is refreshed from it after that dialog returns.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.gestioneutenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.BeanConfigurazioneClient;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.BlgGestioneLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.CodiciOperazioniLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.IntraWebLockResult;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.LockEvent;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.ModelloTabellaUtenti;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.Bottone;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneTreBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.RemovingConfirmationPanel;
import it.zallavo.agenziadogane.intraweb.beans.AnagraficaUtenteBean;
import it.zallavo.agenziadogane.intraweb.beans.UserInWorkingBean;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.table.JTableHeader;

public class PaneGestioneUtenti extends HelpDialog {

	private IControllorePrincipale controllore = null;
	private JPanel container = null;
	private PaneBottoni bottoni = null;
	private JScrollPane scrollPaneTabellaUtenti = null;
	private JTable tabellaUtenti = null;
	private ModelloTabellaUtenti modelloTabellaUtenti = null;
	/**
	 * Vector of AnagraficaUtenteBean from the facade. It backs the table model, is handed to
	 * PaneAnagraficaUtente, and is indexed by the selected row in modificaUtente.
	 */
	private Vector datiUtenti = null;
	/**
	 * Stays true unless construction failed.
	 */
	private boolean flagVisible = true;

	public PaneGestioneUtenti(IControllorePrincipale controllore) {

		super (controllore,
				"GestioneUtenti.index",
				"Gestione Utenti",
				ControllorePrincipale.getGuiPrincipale(),
				true);

		this.controllore = controllore;

		// Loading comes first because creaElementi builds the model from datiUtenti. The table and
		// layout must exist before visualizza adds the container.
		try {

			leggiDatiUtenti();
			creaElementi();
			costruisciPane();
			visualizza();

		} catch (Throwable e) {
			// Any Throwable, including a load error rethrown by leggiDatiUtenti, leaves the object
			// built but flagged. The dialog is then not meant to be shown.
			setFlagVisible(false);
		}  //end try/catch

	}  //end Costruttore

	private void creaElementi() {

		bottoni = new PaneTreBottoni("Aggiungi",
				"Modifica",
				"Rimuovi",
				new AggiungiListener(),
				new ModificaListener(),
				new RimuoviListener());
		// A fourth "Esci" button is appended to the three-button panel, which is why the field is
		// cast back to PaneTreBottoni.
		Bottone b=new Bottone("Esci",new EsciListener());
		((PaneTreBottoni)bottoni).addBottone(b);
		bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
		modelloTabellaUtenti = new ModelloTabellaUtenti(datiUtenti);
		tabellaUtenti = new JTable(modelloTabellaUtenti);
		tabellaUtenti.setPreferredScrollableViewportSize(new Dimension(480, 200));
		tabellaUtenti.setRowSelectionAllowed(true);
		scrollPaneTabellaUtenti = new JScrollPane(tabellaUtenti);
		scrollPaneTabellaUtenti.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));
		impostaLarghezzaColonne();

		// Single selection means at most one row is selected, so the multi-row checks in modify
		// and remove see one row or none.
		tabellaUtenti.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// A double-click on a row runs the same path as the Modifica button.
		tabellaUtenti.addMouseListener(new GestoreMouseSuTabella());
		tabellaUtenti.getTableHeader().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 1) {
					JTableHeader h = (JTableHeader)e.getSource();
					int column = h.columnAtPoint(e.getPoint());
					if (column != -1) {
						// Reordering happens in the model. A click outside any column (-1) is
						// ignored.
						modelloTabellaUtenti.order(column);
					}  //end if
				}  //end if
			}  //end mouseClicked
		});  //end MouseAdapter

	}  //end creaElementi

	private void costruisciPane() {

		JPanel tabellaUtenti = new JPanel();
		tabellaUtenti.setLayout(new BoxLayout(tabellaUtenti, BoxLayout.Y_AXIS));
		tabellaUtenti.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));
		tabellaUtenti.add(scrollPaneTabellaUtenti);
		tabellaUtenti.add(bottoni);

		container = new JPanel();
		container.add(tabellaUtenti);

		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new Terminator());

	}  //end costruisciPane

	private void visualizza() {

		getContentPane().add(container);
		setSize(500, 315);
		MetodiUtili.centerWindow(this);

	}  //end visualizza

	private void impostaLarghezzaColonne() {

		tabellaUtenti.getColumnModel().getColumn(0).setPreferredWidth(150);
		tabellaUtenti.getColumnModel().getColumn(1).setPreferredWidth(200);
		tabellaUtenti.getColumnModel().getColumn(2).setPreferredWidth(150);

	}  //end impostaLarghezzaColonne

	private Action actionAnnulla() {
			return new AbstractAction() {
				private boolean onLaunching = false;
				@Override
				public void actionPerformed(ActionEvent e) {
					if (!onLaunching) {
						onLaunching = true;
						dispose();
						onLaunching = false;
					} //end if
				}  //end actionPerformed
			};
	}  //end actionAnnulla

	private void aggiungiUtente() {

		// The first argument is 1 here and 2 in modificaUtente. The table is refreshed from the
		// same vector passed to the editor once setVisible returns.
		PaneAnagraficaUtente utente = new PaneAnagraficaUtente(1, controllore, datiUtenti, this);
		if (utente.isFlagVisible()) {
			utente.setVisible(true);
    		modelloTabellaUtenti.refresh(datiUtenti);
    		tabellaUtenti.clearSelection();
    	} else {
    		// Shown when the editor flagged its own construction as failed. The table is left
    		// untouched.
    		MsgView.error("Errore nella visualizzazione della dialog");
		}  //end if

	}  //end aggiungiUtente

	private void modificaUtente() {

	    if (tabellaUtenti.getSelectedRowCount() == 0) {
	        MsgView.error("Nessuna riga selezionata !");
	     return;
	    }  //end if

	    if (tabellaUtenti.getSelectedRowCount() > 1) {
	        MsgView.error("Selezionare solo una riga");
	     return;
		 }  //end if

	    // The selected row index is used directly as an index into datiUtenti to get the user
	    // name.
	    String userDaModificare = ((AnagraficaUtenteBean)datiUtenti.elementAt(tabellaUtenti.getSelectedRow())).getUtente();

	    // The logged-in user from the startup configuration is compared to the target, so users
	    // can edit themselves even while logged in.
	    String userLoggato = ((ControllorePrincipale)controllore).getConfigAvvio().getUtente();

	    // The returned bean is not used. The installation type is then read through
	    // BeanConfigurazioneClient's static getter.
	    DomainFacadeProxy.getBeanConfigurazioneClient();

	    // Controllo che l'utente da modificare non sia gia' loggato altrove:
	    // il controllo non si fa in Stand-Alone ne' quando l'utente modifica se stesso
  		 if (!(BeanConfigurazioneClient.getTipoInstallazione().equalsIgnoreCase("STAND-ALONE") ||
  		 						                       userLoggato.equalsIgnoreCase(userDaModificare))) {

            // This check runs before any lock is taken, so returning here needs no unlock.
            UserInWorkingBean userInWork = (UserInWorkingBean)DomainFacadeProxy.executeMethod("PaneGestioneUtenti.modificaUtente()",
                                                                                       "getUserInWork",
                                                                                       new Class[] {String.class},
                                                                                       new Object[] {userDaModificare});
            if (userInWork.getUtenteGiaLoggato()) {
                MsgView.error("ATTENZIONE: non e' possibile modificare i dati\n" +
                                        "dell'utente " + userInWork.getUtente() + " poiche' risulta attualmente" + "\n" +
                                        "loggato dalla postazione " + userInWork.getNomePostazione() + ".");

               return;                       
            } //end if
         } //end if

	    // The lock is scoped to the MODIFICA_UTENTE operation and the chosen user name. If the
	    // pre-lock checks fail, the method simply ends with no message.
	    BlgGestioneLock gestoreLock = new BlgGestioneLock((ControllorePrincipale)controllore,
	    										                         CodiciOperazioniLock.MODIFICA_UTENTE,
	    										                         userDaModificare);

	    if (gestoreLock.eseguiControlliPreLock()) {
			 Boolean userEsiste = (Boolean)DomainFacadeProxy.executeMethod("PaneGestioneUtenti.modificaUtente()",
			                                                    "getUserExist",
	                                                               new Class[] {String.class},
	                                                               new Object[] {userDaModificare});
	        // The user no longer exists, so the whole management dialog is closed rather than just
	        // the edit.
	        if (!userEsiste.booleanValue()) {
	        	MsgView.error("ATTENZIONE: e' probabile che l'utente da\n" +
			                            "modificare sia stato cancellato da un'altra\n" +
			                            "postazione. Impossibile procedere.");
	           dispose();
	          return;
	        }  //end if

			 IntraWebLockResult lockOK = (IntraWebLockResult)DomainFacadeProxy.executeMethod("PaneGestioneUtenti.modificaUtente()",
	                                                                                 "lock",
	                                                                                 new Class[] {LockEvent.class},
	                                                                                 new Object[] {gestoreLock.getEventLock()});
			// When the lock is refused the server's error text is shown and the editor never
			// opens, so no unlock is attempted.
			if (!lockOK.getLockOK()) {
				MsgView.error(lockOK.getMessaggioErrore());
			  return;
			}  //end if

		 // Mode 2 with the selected row index opens the editor on an existing user.
		 PaneAnagraficaUtente utente = new PaneAnagraficaUtente(2, tabellaUtenti.getSelectedRow(),
		                                                        controllore, datiUtenti, this);
        if (utente.isFlagVisible()) {
           utente.setVisible(true);
           modelloTabellaUtenti.refresh(datiUtenti);
           tabellaUtenti.clearSelection();
        } else {
        	MsgView.error("Errore nella visualizzazione della dialog");
        } //end if

			// Unlock runs after the editor step, whether or not the editor could be shown,
			// releasing the lock taken above.
			IntraWebLockResult unlockOK = (IntraWebLockResult)DomainFacadeProxy.executeMethod("PaneGestioneUtenti.modificaUtente()",
			                                                                             "unLock",
			                                                                             new Class[] {LockEvent.class},
			                                                                             new Object[] {gestoreLock.getEventLock()});
			if (!unlockOK.getLockOK()) {
				MsgView.error(unlockOK.getMessaggioErrore());
			  return;
			}  //end if

	    }  //end if

	}  //end modificaUtente

	private void rimuoviUtenti() {

	    if (tabellaUtenti.getSelectedRowCount() == 0) {
	        MsgView.error("Nessuna riga selezionata !");
	     return;
	    }  //end if

		int[] righeSelezionate = tabellaUtenti.getSelectedRows();
		Vector elementiDaRimuovere = new Vector();
		for (int i = 0; i < righeSelezionate.length; i++) {
			AnagraficaUtenteBean element = (AnagraficaUtenteBean)modelloTabellaUtenti.getSelectedItem(righeSelezionate[i]);
			// A type code of "1" marks an administrator. If it is the user "admin"
			// (case-insensitive, spaces trimmed), the whole removal stops before confirmation. For
			// example, selecting "admin" with code "1" removes nobody. Integer.parseInt throws on
			// a non-numeric code.
			if (Integer.parseInt(element.getCodiceTipo()) == 1) {  //Livello Amministrativo=Administrator
				if (element.getUtente().trim().equalsIgnoreCase("admin")) {
  	             MsgView.error("ATTENZIONE: risulta selezionato per la cancellazione\n" +
  	                           "l'Administrator di Default! Impossibile procedere.");
                  return;
  	          } //end if
            } //end if
			elementiDaRimuovere.add(element);
        } //end for

   	// Confirmation is asked once for the whole set.
   	RemovingConfirmationPanel pannelloConferma = new RemovingConfirmationPanel("Confermi la cancellazione ?");
	   String valore = pannelloConferma.getValue();
		if (valore == "Si") {
			int dim = elementiDaRimuovere.size();
			// Users are processed one at a time. Any return inside the loop leaves users already
			// deleted in earlier rounds deleted. The final refresh and selection clear run only
			// when the loop finishes.
			for (int i = 0; i < dim; i++) {
			    String userDaRimuovere = null; 
			    AnagraficaUtenteBean user = ((AnagraficaUtenteBean)elementiDaRimuovere.elementAt(i));
			    userDaRimuovere = user.getUtente(); 

             DomainFacadeProxy.getBeanConfigurazioneClient();
             // Controllo che l'utente non sia gia' loggato altrove (non in Stand-Alone)
             if (!(BeanConfigurazioneClient.getTipoInstallazione().equalsIgnoreCase("STAND-ALONE"))) {
                 UserInWorkingBean userInWork = (UserInWorkingBean)DomainFacadeProxy.executeMethod("PaneGestioneUtenti.rimuoviUtenti()",
                                                                                            "getUserInWork",
                                                                                            new Class[] {String.class},
                                                                                            new Object[] {userDaRimuovere});
                 if (userInWork.getUtenteGiaLoggato()) {
			              MsgView.error("ATTENZIONE: non e' possibile modificare i dati\n" +
					                                  "dell'utente " + userInWork.getUtente() + " poiche' risulta attualmente" + "\n" +
					                                  "loggato dalla postazione " + userInWork.getNomePostazione() + ".");

                	return;	
                 }  //end if
             }  //end if
			    
			    // Same lock sequence as modify, but with the CANCELLA_UTENTE operation code. A
			    // user whose pre-lock checks fail is skipped and the loop goes on.
			    BlgGestioneLock gestoreLock = new BlgGestioneLock((ControllorePrincipale)controllore,
																														CodiciOperazioniLock.CANCELLA_UTENTE,
																														userDaRimuovere);
			    if (gestoreLock.eseguiControlliPreLock()) {
			    	Boolean userEsiste = (Boolean)DomainFacadeProxy.executeMethod("PaneGestioneUtenti.rimuoviUtenti()",
                                                                          "getUserExist",
                                                                          new Class[] {String.class},
                                                                          new Object[] {userDaRimuovere});
                if (!userEsiste.booleanValue()) {
                	MsgView.error("ATTENZIONE: e' probabile che l'utente da\n" +
				                            "modificare sia stato cancellato da un'altra\n" +
				                            "postazione. Impossibile procedere.");
                   dispose();
                  return;
                }  //end if

            	IntraWebLockResult lockOK = (IntraWebLockResult)DomainFacadeProxy.executeMethod("PaneGestioneUtenti.rimuoviUtenti()",
    			                                                                                 "lock",
			                                                                                     new Class[] {LockEvent.class},
			                                                                                     new Object[] {gestoreLock.getEventLock()});
				if (!lockOK.getLockOK()) {
					MsgView.error(lockOK.getMessaggioErrore());
				  return;
				}  //end if

            // On success the bean is removed only from the model's data vector. On failure an
            // error is shown, but the unlock below still runs and the loop goes on.
            Boolean result = (Boolean)DomainFacadeProxy.executeMethod("PaneGestioneUtenti.rimuoviUtenti()",
                                                                      "rimuoviUtente",
                                                                      new Class[] {AnagraficaUtenteBean.class},
                                                                      new Object[] {user});
            if (result.booleanValue()) {
        	    modelloTabellaUtenti.getDataVector().remove(user);
            } else {
            	MsgView.error("ATTENZIONE: si e' verificato un errore\n" +
    			                        "durante la cancellazione dei dati.");
            }  //end if - else

				// Each user's lock is released before the next user is handled.
				IntraWebLockResult unlockOK = (IntraWebLockResult)DomainFacadeProxy.executeMethod("PaneGestioneUtenti.rimuoviUtenti()",
  			                                                                                       "unLock",
  			                                                                                       new Class[] {LockEvent.class},
  			                                                                                       new Object[] {gestoreLock.getEventLock()});
				if (!unlockOK.getLockOK()) {
					MsgView.error(unlockOK.getMessaggioErrore());
				  return;
				}  //end if

        }  //end if

			} //end for
			// The model is refreshed with its own data vector, which now lacks the users deleted
			// in this run.
			modelloTabellaUtenti.refresh(modelloTabellaUtenti.getDataVector());
			tabellaUtenti.clearSelection();
		}  //end if

	}  //end rimuoviUtenti

	class Terminator extends WindowAdapter {
		@Override
		public void windowClosing(WindowEvent e)  // window is closing
		{
			dispose();
		}  //end windowClosing
	}  //end Terminator

	class AggiungiListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			aggiungiUtente();
		} //end actionPerformed
	}  //end AggiungiListener
	class EsciListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			dispose();
		} //end actionPerformed
	}  //end EsciListener

	class RimuoviListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			rimuoviUtenti();
		}  //end actionPerformed
	}  //end RimuoviListener

	class ModificaListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			modificaUtente();
		}  //end actionPerformed
	}  //end ModificaListener

	class GestoreMouseSuTabella extends MouseAdapter
	{

	  @Override
	public void mouseClicked(MouseEvent e)
	  {
	     // Only a double-click triggers modify. A single click just selects the row.
	     if (e.getClickCount() == 2) {
	        modificaUtente();
	     } //end if

	     return;
	  }  //end mouseClicked

	}  //end GestoreMouseSuTabella


/**
 * @param flagVisible flagVisible da settare internamente a false.
 */
private void setFlagVisible(boolean flagVisible) {
	this.flagVisible = flagVisible;
}


/**
 * @return Returns the flagVisible.
 */
public boolean isFlagVisible() {
	// False when the constructor caught an error while loading or building the dialog.
	return flagVisible;
}

	/**
	 * Invoca, attraverso il facade, la logica interna per la lettura delle informazioni che riguardano gli utenti.
	 *
	 * @throws Throwable
	 */
	private void leggiDatiUtenti() throws Throwable {

		try {

			// The Vector cast assumes the facade returns a Vector for this call.
			datiUtenti = (Vector)DomainFacadeProxy.executeMethod("PaneCambioPassword.caricamentoDati()",
																"leggiInfoUtentiRegistrati",
																null,
																null);
		} catch(Throwable e) {
			// Rethrown unchanged, so the constructor's catch sets the visibility flag.
			throw e;
		}  //end try/catch

	}  //end leggiDatiUtenti

}  //end PaneGestioneUtenti
