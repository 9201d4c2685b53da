package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import javax.swing.JPanel;

/**
 * Versione di DBProblemPanel usata quando si verifica un tentativo di ascesso concorrente al database. In questo caso viene stampato all'utente un messaggio di alert a indicare che è probabilmente in
 * esecuzione una seconda istanza del'applicazione.
 */

public class DBInUseProblemPanel extends DBProblemPanel {
	/**
	 * The dialog is built and shown modally inside the superclass constructor.
	 */
	public DBInUseProblemPanel(String frase) {
		super(frase);
	}

	/**
	 * Only Ok, which exits; repair is not offered when the database is in use.
	 */
	protected JPanel getPannelloBottoni() {
		Bottone ok = new Bottone("Ok", new OkAction());
		JPanel jp = new JPanel();
		jp.add(ok);
		return jp;
	}

	protected String getStringaChiusura() {
		return "<html>Premere OK e controllare che l\'applicazione non sia gia\' in esecuzione";
	}
}
