package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.FileChooserHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.FileFilterExtension;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;

import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;

public class TassoImporter {

	private Vector lista = null;
	private FileChooserHelp chooser;
	private ConfigAvvio ca;

	/**
	 * The start directory is taken from the importPartners path, which is shared with the partners
	 * import.
	 */
	public TassoImporter(IControlloreHelp parent, String dirBase, ConfigAvvio ca) {

		this.ca = ca;
		this.chooser = new FileChooserHelp(parent, dirBase, ca.getPath("importPartners"));
		this.chooser.setDialogTitle("Import Tassi di Cambio da File");

		// il sistema disabilita l'utilizzo di tutti i filtri
		chooser.setAcceptAllFileFilterUsed(false);

		// aggiungo un filtro ai filtri di default
		chooser.addChoosableFileFilter(new FileFilterExtension("File Testo (.txt)", "txt"));

	}

	/**
	 * Returns null if the dialog is cancelled, the file is rejected or an error occurs, and the
	 * user sees an error message for every failure except cancelling. After a cancel, the list
	 * from the previous call is returned.
	 */
	public Vector read() {

		try {

			File fileDownload = null;

			if (this.chooser.showOpenDialog(ControllorePrincipale.getGuiPrincipale()) == JFileChooser.APPROVE_OPTION) {

				// recupero il file da importare
				fileDownload = this.chooser.getSelectedFile();

				// accetto solo file di testo esistenti
				if (fileDownload.getPath().endsWith(".txt")) {

					if (fileDownload.exists() == true) {

						// istanzio il reader per effettuare il parsing del file di input
						ParserBufferedReader prBRTassi = new ParserBufferedReader(fileDownload);

						lista = (new ParserImporterTassi(prBRTassi)).getTassi();

						// chiudo il flusso sul file sorgente
						prBRTassi.close();

					} else {

						lista = null;

						MsgView.error("Formato del file di import errato.");

					} // fine else-if

				} else {

					lista = null;

					MsgView.error("Formato del file di import errato.");

				} // end if

				// registro l'ultimo path utilizzato x la ricerca dei possibili file da importare
				ca.setPath("importPartners", fileDownload.getParent());

			} // fine if

		} catch (Throwable e) {

			MsgView.error("Formato del file di import errato.");

			e.printStackTrace();

		} // fine catch

		return (lista);
	}

}
