/*
 * Builds a modal dialog that reports a database connection problem and lets the user only quit or
 * attempt a repair. The constructor assembles the panel and immediately shows it, blocking until
 * it closes. Subclasses change the closing text and the buttons by overriding the two hook methods
 * that the constructor calls. Every exit path shown here, including the close box, ends the JVM.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class DBProblemPanel extends JDialog {

	private JPanel panel;

	public DBProblemPanel(String frase) {
		super();
		setTitle("Intr@Web");
		// Closing the window ends the process like Ok does, so the application never keeps running
		// behind a dismissed dialog.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		// The hooks run from this constructor, so an override must not rely on subclass fields,
		// which are not yet initialised.
		costruisci(frase);
		visualizza();
	}

	public void costruisci(String frase) {
		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		JLabel titolo = new JLabel("Problema di connessione con il database:");
		JTextArea areaTesto = new JTextArea(frase, 4, 10);
		JScrollPane scrollPane = new JScrollPane(areaTesto);
		JPanel jp = getPanelloLabelChiusura();
		JPanel bottoni = getPannelloBottoni();
		// Inserisco i vari componenti gerarchizzati
		panel.add(titolo);
		panel.add(scrollPane);
		panel.add(jp);
		panel.add(bottoni);
	}

	protected void visualizza() {
		getContentPane().add(panel);
		pack();
		// pack() has already sized the dialog, so this centres it: on a 1920-pixel-wide screen a
		// 400-pixel dialog gets x = 760.
		setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - getWidth()) / 2, (Toolkit.getDefaultToolkit().getScreenSize().height - getHeight()) / 2);
		setResizable(false);
		setModal(true);
		// A modal dialog's setVisible blocks until it is hidden, so the constructor does not
		// return while the dialog is shown.
		setVisible(true);
	}

	protected JPanel getPanelloLabelChiusura() {
		JLabel label = new JLabel(getStringaChiusura());
		JPanel jp = new JPanel();
		jp.add(label);
		return jp;
	}

	protected String getStringaChiusura() {
		return "<html>Premere Ok e riavviare l\'applicazione per tentare di recuperare i dati.<br>Premendo Ripara Db l\'applicazione tenterà di riparare il DB ma si perderà<br>l\'ultima sessione di lavoro.";
	}

	protected JPanel getPannelloBottoni() {
		return new PaneDueBottoni("Ok", "Ripara DB", new OkAction(), new RestoreDbAction());
	}

	protected class OkAction implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			System.exit(0);
		}
	}

	/**
	 * Copia il DB di backup, chiude il DB e termina l'applicazione
	 */
	private class RestoreDbAction implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			System.out.println("DBProblemPanel::RestoreDbAction::actionPerformed");
			// The backup is copied first and the database shut down only after the user is told,
			// just before exiting.
			DomainFacadeProxy.executeMethod("DBProblemPanel.RestoreDbAction.actionPerformed()", "copiaDB", null, null);
			JOptionPane.showMessageDialog(DBProblemPanel.this, "Riavviare l\'applicazione Intr@Web 24.0.0.2", "Tentativo di riparazione effettuato", JOptionPane.INFORMATION_MESSAGE);
			DomainFacadeProxy.executeMethod("DBProblemPanel.RestoreDbAction.actionPerformed()", "shutDownDB", null, null);
			System.exit(0);
		}
	}
}
