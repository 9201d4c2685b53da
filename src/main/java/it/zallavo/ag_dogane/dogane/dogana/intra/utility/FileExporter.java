/*
 * Writes a list to a user-chosen text file, one line per element, and lets subclasses turn each
 * element into a record. The constructor prepares a save dialog that starts in the folder
 * remembered under the config id. export shows the dialog, confirms any overwrite, writes each
 * record through write, and stores the chosen folder back under the same id. bwr is open only
 * during export, so write works only when called from there.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.FileChooserHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.FileFilterExtension;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public abstract class FileExporter {
	private Vector lista = null;
	private FileChooserHelp chooser;
	private ConfigAvvio configAvvio;
	private BufferedWriter bwr = null;
	private String idConfig = "";

	protected FileExporter() {
		super();
	}

	/**
	 * The dialog accepts only .txt files and opens in the folder last saved for id.
	 */
	public FileExporter(IControlloreHelp helpController,String tipoDichiarazione,ConfigAvvio config,String id, String titoloDialogo) {
		configAvvio = config;
		chooser = new FileChooserHelp(helpController,tipoDichiarazione,configAvvio.getPath(id));
		chooser.setDialogTitle(titoloDialogo);
		chooser.setAcceptAllFileFilterUsed(false);
		chooser.addChoosableFileFilter(new FileFilterExtension("File Testo (.txt)","txt"));
		idConfig = id;
	}

	public void export(Vector lista){		
		// A null or empty list does nothing: no dialog and no file.
		if ((lista != null) && (lista.size() != 0)) {
			try {
				if (chooser.showSaveDialog(ControllorePrincipale.getGuiPrincipale()) == JFileChooser.APPROVE_OPTION) {
					File fileSelezionato = chooser.getSelectedFile();
					String nomefile = fileSelezionato.getAbsolutePath();
					// A name with no dot gets ".txt" appended; a name containing any dot is kept
					// as typed.
					if (nomefile.lastIndexOf(".") == -1) {
						String nome = nomefile + ".txt";
						fileSelezionato = new File(nome);
					}
					// Writes when the file is new, or when it exists and the user agrees to
					// overwrite; answering no ends silently.
					if (fileSelezionato != null
							&& ((fileSelezionato.exists() && JOptionPane
									.showConfirmDialog(
											ControllorePrincipale
													.getGuiPrincipale(),
											"File gia' esistente.\nSovrascrivere?",
											"Message",
											JOptionPane.YES_NO_OPTION,
											JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) || !fileSelezionato
									.exists())) {
						fileSelezionato.createNewFile();
						bwr = new BufferedWriter(new FileWriter(fileSelezionato));
						int sizeLista = lista.size();
						for (int i = 0; i < sizeLista; i++) {
							write(this.getDettaglio(lista.elementAt(i)));
						}
						bwr.close();
						configAvvio.setPath(idConfig, fileSelezionato.getParent());
						MsgView.info("File generato correttamente");
					}						
				}
			} catch (Throwable t) {
				MsgView.error("Problemi nella generazione del file");
				t.printStackTrace();
			}
		}
	}		

	protected abstract RecordFileExporter getTitolo();

	protected abstract RecordFileExporter getDettaglio(Object o);

	/**
	 * Null records are skipped; every other record is ended with CR LF.
	 */
	public void write(RecordFileExporter r) throws IOException {
		if (r != null) {
			String riga = r.toString();
			riga += '\r';
			riga += '\n';
			bwr.write(riga);
		}
	}
}
