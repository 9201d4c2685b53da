package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/* start class */
public class ThreadDialogBackupRestore extends Thread {

	/**
	 * Set only by the two-argument constructor. The other constructors leave it null and
	 * tipoOperazione at 0, and those values are passed to the dialog in run.
	 */
	private ControllorePrincipale controllorePrincipale;

	private int tipoOperazione;

	// dialog x la visualizzazione del dialog di attesa backup e restore
	private PaneWaitBackUPRestore paneAttesaOperazione = null;

	// indica che stopThread e' gia' stato invocato
	private volatile boolean fermato = false;

	/** 
	 * Costruttore
	 * @param controllore ControllorePrincipale 
	 * @param tipoOp int 
	 */ 
	public ThreadDialogBackupRestore(ControllorePrincipale controllore, int tipoOp) { 

		// setto il controllore applicazione
		this.controllorePrincipale = controllore;

		// setto il tipo di operazione da effettuare
		this.tipoOperazione = tipoOp;

	} // fine metodo 

	/** 
	 * Costruttore
	 * @param target Runnable 
	 */ 
	public ThreadDialogBackupRestore(Runnable target) { 

		super(target);

	} // fine metodo 

	/** 
	 * Costruttore
	 * @param group ThreadGroup 
	 * @param target Runnable 
	 */ 
	public ThreadDialogBackupRestore(ThreadGroup group, Runnable target) { 

		super(group, target);

	} // fine metodo 

	/** 
	 * Costruttore
	 * @param name String 
	 */ 
	public ThreadDialogBackupRestore(String name) { 

		super(name);

	} // fine metodo 

	/** 
	 * Costruttore
	 * @param group ThreadGroup 
	 * @param name String 
	 */ 
	public ThreadDialogBackupRestore(ThreadGroup group, String name) { 

		super(group, name);

	} // fine metodo 

	/** 
	 * Costruttore
	 * @param target Runnable 
	 * @param name String 
	 */ 
	public ThreadDialogBackupRestore(Runnable target, String name) { 

		super(target, name);

	} // fine metodo 

	/** 
	 * Costruttore
	 * @param group ThreadGroup 
	 * @param target Runnable 
	 * @param name String 
	 */ 
	public ThreadDialogBackupRestore(ThreadGroup group, Runnable target, String name) { 

		super(group, target, name);

	} // fine metodo 

	/**
	 * Metodo di run
	 */
	public void run() { //start method

		final PaneWaitBackUPRestore pane;

		synchronized (this) {

			// se il thread e' gia' stato fermato non visualizzo nulla
			if (this.fermato) {
				return;
			}

			// istanzio il dialog x la visualizzazione dell' attesa backup e restore
			this.paneAttesaOperazione = new PaneWaitBackUPRestore(this.controllorePrincipale, this.tipoOperazione);
			pane = this.paneAttesaOperazione;

		}

		// The dialog is modal, so setVisible blocks until it is disposed: a stop that comes
		// before the dialog is on screen is applied when it opens.
		pane.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				if (fermato) {
					pane.dispose();
				}
			}
		});

		// visualizzo a video il dialog
		pane.setVisible(true);

	} //fine metodo

	/**
	 * Permette di stoppare il thread
	 */
	public synchronized void stopThread() { //start method

		this.fermato = true;

		// controllo che l'oggetto del dialog dell'attesa esista
		if (this.paneAttesaOperazione != null) {

			// dispongo l'oggetto 
			this.paneAttesaOperazione.dispose();

			// inizializzo ad istanza null la variabile
			this.paneAttesaOperazione = null;

		} //fine if

	} //fine metodo

} /* fine classe */
