/*
 * Runs the import of an exchanges file as a background job, guarded by an application lock for the
 * import operation. construct returns at once if that lock is already in progress. Otherwise it
 * acquires the lock through DomainFacadeProxy and hands the file to BrokerDettagliImportScambi
 * behind a progress dialog. It then shows the textual outcome in a TextAreaDialog whose buttons
 * print it to PDF or save it as text. Afterwards the lock is released and the active obbligato's
 * registry is reopened, and any exception releases the lock with a freshly built event.
 * validateResult is shared by construct and both listeners.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import com.lowagie.text.DocumentException;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Phrase;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerDettagliImportScambi;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.BlgGestioneLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.CodiciOperazioniLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.IntraWebLockResult;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.LockEvent;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.SwingWorker;
import it.zallavo.ag_dogane.dogane.dogana.pdf.itext.PrintPdfIText;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFileChooser;

public class SwingWorkerImportaScambi extends SwingWorker {
	
	private File file = null;
	/**
	 * This default text is kept when validation returns false, so print and save then output this
	 * message.
	 */
	private String validateResult = "Errore nell'import";
	private ControllorePrincipale controller;
	public SwingWorkerImportaScambi(ControllorePrincipale cont, File file) {
		this.controller = cont;
		this.file = file;
	}
	
	public Object construct() {
		try {
			BlgGestioneLock gestioneLock = new BlgGestioneLock(controller, CodiciOperazioniLock.IMPORT_SCAMBI_CEE);
			// A lock already in progress ends the job silently, before any lock is requested.
			if(gestioneLock.isLockInCorso()) return null;
		
			// "lock" is invoked by name with the event from gestioneLock. A refused lock shows the
			// returned message and aborts before the file is read.
			IntraWebLockResult lockResult = (IntraWebLockResult)DomainFacadeProxy.executeMethod("SwingWorkerImportaScambi.construct()","lock", new Class[]{LockEvent.class} , new Object[]{gestioneLock.getEventLock()});
			if(!lockResult.getLockOK()){
				MsgView.error(lockResult.getMessaggioErrore());
				return null;
			}
	//		Lettura del parser e import degli scambi
			BrokerDettagliImportScambi brokerImportScambi = new BrokerDettagliImportScambi(file,controller);
			
			ProgressDialog dialog = new ProgressDialog(ControllorePrincipale.getGuiPrincipale(),"In progress",brokerImportScambi.getTaskVerifica());
			dialog.showDialog();
			long startTime=new Date().getTime();
			// A null result means the broker has not validated yet, so validate runs here.
			// Otherwise the result already available is taken and the progress dialog is hidden.
			if(brokerImportScambi.getValidateResult()==null){
				boolean valReturn = brokerImportScambi.validate();
				if(valReturn)
					validateResult = brokerImportScambi.getValidateResult();
				else
					System.out.println("import fallita");
			}
			else{
				validateResult = brokerImportScambi.getValidateResult(); 
				dialog.nascondi();
			}
			long endTime=new Date().getTime();
			// Prints the elapsed milliseconds between the two timestamps to standard output.
			System.out.println("Tempo di Importa scambi.cee:(SwingWorkerImportaScambi)::"+(endTime-startTime));
		
			// The result dialog is created and shown here, and the unlock below happens only after
			// showDialog returns.
			new TextAreaDialog(controller,"ImportScambi.index", ControllorePrincipale.getGuiPrincipale(), 
								validateResult, "Risultato dell'operazione di input del file: "+file.toString() + " - " + "Versione 24.0.0.2 - Febbraio 2023",
	              			"Stampa",new StampaListener(),"Salva",new SalvaListener()).showDialog();
			
			//UNLOCK
			lockResult = (IntraWebLockResult) DomainFacadeProxy.executeMethod("SwingWorkerImportaScambi.construct()","unLock", new Class[]{LockEvent.class} , new Object[]{gestioneLock.getEventLock()});
			// A failed unlock shows its message and skips the registry refresh.
			if(!lockResult.getLockOK()){
				MsgView.error(lockResult.getMessaggioErrore());
				return null;
			}	     		
			//Si fa il refresh dell'anagrafica
			controller.getControlloreAnagrafica().apriObbligato(controller.getObbligatoAttivo().getPIva());
		} catch(Exception e) { 
			// Builds a new LockEvent from the startup configuration and user instead of using
			// gestioneLock, which is not in scope inside the catch block.
			LockEvent evLock = new LockEvent(controller.getConfigAvvio(), 13, controller.getConfigAvvio().getUtente());
			Object[] parametri = {evLock};
			DomainFacadeProxy.executeMethod("SwingWorkerImportaScambi.construct()","unLock", new Class[]{LockEvent.class} , parametri);
			
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Prints validateResult as it stands when the button is pressed. The flag drops nested calls
	 * made before it resets.
	 */
	private class StampaListener implements ActionListener {

		private boolean onLaunching = false;

		public void actionPerformed(ActionEvent e) {
			if (onLaunching)
				return;
			onLaunching = true;
			
			stampaIText(validateResult);
			
			onLaunching = false;
		}
	}

	private class SalvaListener implements ActionListener {

		private boolean onLaunching = false;

		public void actionPerformed(ActionEvent e) {
			if (onLaunching)
				return;
			onLaunching = true;

			ConfigAvvio conf = new ConfigAvvio();
			FileChooserHelp fileChooser = new FileChooserHelp(controller,"ImportScambi.index",
							conf.getPath("salvaVerificaScambi"));

			String[] str = {".txt"};
			fileChooser.setFileFilter(new FileFilterExtension("File Testo (.txt)", str[0]));
			File fileChoose;
			FileWriter aFile;
			int res;
			boolean isForward = false;
			boolean showDialog = false;
			// Repeats the save dialog until a write succeeds or the user closes it with any option
			// other than approve. An IOException is printed and the dialog reopens.
			while (!isForward && !showDialog) {
				res = fileChooser.showSaveDialog(ControllorePrincipale.getGuiPrincipale());
				if (res == JFileChooser.APPROVE_OPTION) {
					try {
						fileChoose = fileChooser.getSelectedFile();

						// se è stato scelto come filtro *.txt (FileFilterExtension)
						// e se il nome selezionato dall'utente non termina con .txt
						// allora l'estensione va aggiunta.
						if (fileChooser.getFileFilter().getDescription().equals(
								"*" + str[0])) {
							String name = fileChoose.getName();
							// Appends ".txt" when the name is shorter than four characters or
							// lacks that suffix, e.g. "report" becomes "report.txt" while
							// "report.txt" is kept. The length test comes first so the substring
							// index never goes negative.
							if(name.length() < 4 || !name.substring(name.length()-4).equals(str[0])) 
								fileChoose = new File(fileChoose.getParent(), fileChoose.getName() + str[0]);
						}

						// Stores the chosen folder under "salvaVerificaScambi" in the controller's
						// configuration.
						controller.getConfigAvvio().setPath("salvaVerificaScambi", fileChoose.getParent());

						BufferedWriter bw = new BufferedWriter(new FileWriter(fileChoose));
						bw.write(validateResult);
						bw.close();
						aFile = null;
						isForward = true;
					} catch (IOException ioException) {
						ioException.printStackTrace();
					}
				} else {
					showDialog = true;
				}
			}
			onLaunching = false;
		}
	} 
	
	private void stampaIText(String testo){
		
		PrintPdfIText pdfIText = new PrintPdfIText();
		String nomeFile = pdfIText.generateFileName();	
		try {
			// The header has no page number, while the footer's true flag appends the page number
			// after "Pagina ".
			HeaderFooter header = new HeaderFooter(new Phrase("Diagnostica", PrintPdfIText.HELVETICA_12_BOLD), false);
			HeaderFooter footer = new HeaderFooter(new Phrase("Pagina ", PrintPdfIText.HELVETICA_12_BOLD), true);
			footer.setAlignment(PrintPdfIText.ALIGN_RIGHT);
			pdfIText.openDocument(nomeFile, false, header, footer);
			// Each line of the result becomes its own paragraph, and the PDF is opened only after
			// the document is closed.
			Vector testoLines = PrintPdfIText.splitTextInLine(testo);
			
			for(Iterator it=testoLines.iterator();it.hasNext();){
				pdfIText.addObj(pdfIText.generateParagraph((String)it.next(), 10, false, 10f));
			}	
			pdfIText.closeDocument();
			PrintPdfIText.openPdfFile(nomeFile);
			
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
