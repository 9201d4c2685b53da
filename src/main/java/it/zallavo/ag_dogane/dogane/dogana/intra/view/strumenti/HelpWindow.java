package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;

import javax.help.BadIDException;
import javax.help.HelpSet;
import javax.help.JHelp;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class HelpWindow {

	/**
	 * Created eagerly when the class loads, so the help set is searched for once.
	 */
	private static HelpWindow singletone = new HelpWindow();
	private HelpSet helpSet;
	private JHelp helpViewer;
	
	private JDialog helpDialog;
	private JFrame helpFrame;
	
	/**
	 * costruttore
	 */
	private HelpWindow() {
		costruisciFinestraHelp();
	}
	
	/**
	 * Prelievo istanza di HelpWindow 
	 * @return l'istanza di HelpWindow
	 */
	public static HelpWindow getInstance() {
		return singletone;
	}
	
	/**
	 * carico l'helpset da impiegare nelle finestre di aiuto.
	 */
	private void costruisciFinestraHelp() {
		//CARICO I FILE DI HELP DALL'APPOSITO DIRECTORY DOVE DEVONO TRO-
		//VARSI I FILE CHE COSTITUISCONO L'HELP DEI SINGOLI FRAME.
        
		try {
            // When the file is not found, helpSet stays null and the JHelp built later has no
            // content.
            URL url = HelpSet.findHelpSet(null, "IntraWebHelp.hs");

            if (url != null) {
				System.out.println("HelpWindow::url: " + url.getPath());
				this.helpSet = new HelpSet(null, url);
            }
		} 
		catch (Exception ee) {
			ee.printStackTrace();
		}				
	}
	
	/**
	 * imposta l'id dell'aiuto sul visualizzatore 
	 */
	private void setHelpID(String helpID) throws IOException {		
		this.helpViewer.setCurrentID(helpID);
	}

	/**
	 * ritorna l'aiuto JHelp 
	 * @param helpID id dell'aiuto
	 * @return JHelp
	 */
	public JHelp getHelp(String helpID) {
		try {
			//CREO LA MATRICE DELL'HELP
			this.helpViewer = new JHelp(this.helpSet);
			setHelpID(helpID);
		}
		catch(IOException ioe) {
			MsgView.error("File di help non trovato");
		}
		catch(BadIDException bid) {
			MsgView.error("File di help non trovato");
		}
		// If the id is rejected, the viewer is still returned, with the error already shown.
		return this.helpViewer;
		}
	
	private void garbageCollect() {
		this.helpViewer = null;
		this.helpFrame = null;
		this.helpDialog = null;
		System.gc();
	}
	
	/**
	 * visualizza l'help nell'id specificato
	 * @param helpID id dell'aiuto da visualizzare
	 * @param parent finestra genitore della finestra di aiuto
	 */
	public void viewHelp(String helpID, JDialog parent) {
		// Closes any open help window first so that only one is visible at a time.
		if (this.helpFrame != null && this.helpFrame.isShowing())
			this.helpFrame.dispose();
		if (this.helpDialog != null && this.helpDialog.isShowing())
			this.helpDialog.dispose();
		this.helpDialog = new JDialog(parent, "Intr@Web Help", false);
		this.helpDialog.addWindowListener(new HelpWindowAdapter());
		//AGGIUNGO l'HELP e visualizzo la finestra
		this.helpDialog.getContentPane().add(getHelp(helpID));
	  this.helpDialog.setSize(800, 600);
		this.helpDialog.setVisible(true);
	}

	/**
	 * visualizza l'help nel id specificato
	 * @param helpID id dell'aiuto da visualizzare
	 */
	public void viewHelp(String helpID) {
		// The frame is reused, but a listener is added on every call, so they accumulate.
		if (this.helpFrame == null)
			this.helpFrame = new JFrame("Intr@Web Help");
		this.helpFrame.addWindowListener(new HelpWindowAdapter());
		this.helpFrame.setIconImage(Resources.Icons.browserZallavo.getImage());
		this.helpFrame.setContentPane(getHelp(helpID));
		this.helpFrame.setSize(800, 600);
		this.helpFrame.setVisible(true);
	}

	private class HelpWindowAdapter extends WindowAdapter {
		
		/**
		 * Closing drops all references to the windows so the next request rebuilds them.
		 */
		public void windowClosing(WindowEvent e) {
			e.getWindow().dispose();
			HelpWindow.this.garbageCollect();
		}
	}
}//@@fine HelpWindow
