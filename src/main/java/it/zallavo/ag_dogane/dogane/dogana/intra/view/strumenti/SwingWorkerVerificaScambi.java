/*
 * Checks an exchanges file without importing it and shows the error report. For a non-CEE file,
 * construct first copies the file without its header line into a temporary ".appo" file. It then
 * validates the file through BrokerDettagliVerifica behind a progress dialog and shows the report
 * in a TextAreaDialog with print and save buttons. After that dialog returns, the parser is closed
 * and any temporary copy is deleted. validateResult is shared by construct and both listeners.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerDettagliVerifica;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.SwingWorker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

import javax.swing.JFileChooser;

public class SwingWorkerVerificaScambi extends SwingWorker {
	
	private File file = null;
	/**
	 * This default text is kept when validation returns false, so print and save then output this
	 * message.
	 */
	private String validateResult = "Errore nella verifica";
	private ControllorePrincipale controller;
	private boolean isScambiCee ;
	
	public SwingWorkerVerificaScambi(ControllorePrincipale cont, File file, boolean isScambiCee) {
		this.controller = cont;
		this.file = file;
		this.isScambiCee = isScambiCee;
	}
	
	public Object construct() {
		try {
			File fileScambi;
			// CEE files are validated as they are, while other files first lose their first line.
			if(isScambiCee)
				fileScambi=this.file;
			else 
				fileScambi = deleteTestataFromInterchange(this.file);
			
			//Lettura del parser, stampa del report
			BrokerDettagliVerifica brokerVerifica = new BrokerDettagliVerifica(fileScambi);
			
			ProgressDialog dialog = new ProgressDialog(ControllorePrincipale.getGuiPrincipale(),"In progress",brokerVerifica.getTaskVerifica());
			dialog.showDialog();

			long startTime=new Date().getTime();
			// A null result means validation has not run yet, so validate runs here. Otherwise the
			// existing result is taken and the progress dialog is hidden.
			if(brokerVerifica.getValidateResult()==null){
				boolean valReturn = brokerVerifica.validate();
				if(valReturn)
					validateResult = brokerVerifica.getValidateResult();
				else
					System.out.println("validate fallita");
			}
			else{
				validateResult = brokerVerifica.getValidateResult(); 
				dialog.nascondi();
			}
			long endTime=new Date().getTime();
			// Prints the elapsed milliseconds of the validation step to standard output.
			System.out.println("Tempo: "+(endTime-startTime));
           
			new TextAreaDialog(controller,"VerificaScambi.index", ControllorePrincipale.getGuiPrincipale(), 
								validateResult, "Report errori verifica file: "+file.toString() + " - " + "Versione 24.0.0.2 - Febbraio 2023",
	              			"Stampa",new StampaListener(),"Salva",new SalvaListener()).showDialog();
			// The parser is closed only after the report dialog returns. The temporary copy is
			// deleted after that, and only when construct created it.
			brokerVerifica.closeParser();
			// Se non è un file scambi CEE, il file di appoggio è temporaneo e deve essere rimosso.
			if(!isScambiCee)
				fileScambi.delete();
		} catch(Exception e) { e.printStackTrace(); }
		return null;
	}
	
	/**
	 * Metodo di utilità per la rimozione della testata presente in un file unico
	 * scambi di interchange.
	 *
	 * @param file il file di interchange
	 * @return il file di appoggio senza la riga di testata
	 */
	private File deleteTestataFromInterchange(File file) throws IOException{
		
		// The copy sits next to the source with ".appo" appended, e.g. "scambi.txt" becomes
		// "scambi.txt.appo". An existing file with that name is overwritten.
		File appoFile = new File(file.getPath()+".appo");
		
		String currentLine;
		BufferedReader br = new BufferedReader(new FileReader(file));
		BufferedWriter bw = new BufferedWriter(new FileWriter(appoFile));

		// Rimuove la prima riga di testata
		currentLine = br.readLine();
		// copia le righe rimanenti in un file appoggio
		while((currentLine = br.readLine()) != null){
			bw.write(currentLine);
			bw.write("\r\n");
		}
		br.close();
		bw.close();
		
		return appoFile;
	}
	
	private class StampaListener implements ActionListener {

		private boolean onLaunching = false;

		public void actionPerformed(ActionEvent e) {
			if (onLaunching)
				return;
			onLaunching = true;
			
			// Printing is delegated to the controller, which receives the current report text.
			controller.printValidateResult(validateResult);
			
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
			FileChooserHelp fileChooser = new FileChooserHelp(controller,"VerificaScambi.index",
							conf.getPath("salvaVerificaScambi"));

			String[] str = {".txt"};
			fileChooser.setFileFilter(new FileFilterExtension("File Testo (.txt)", str[0]));
			File fileChoose;
			FileWriter aFile;
			int res;
			boolean isForward = false;
			boolean showDialog = false;
			// Repeats the save dialog until a write succeeds or the user closes it without
			// approving. An IOException is printed and the dialog reopens.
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
							// lacks that suffix, e.g. "errori" becomes "errori.txt".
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
}
