package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * PAGINA PER LA GENERAZIONE DEL FILE SCAMBI
 * 
 */
public class PaneCostruisciScambiDaFloppy extends JDialog  {
	private JPanel panel;
	private JTextField text;
	private JButton button;
	private JLabel label;
	private int numeroDischetti;

	/**
	 * Costruttore che costruisce un pannello con all'interno la scelta del numero dei dischetti da leggere
	 */
	public PaneCostruisciScambiDaFloppy(JFrame owner) {
		super(owner, "Verifica File Scambi.cee", true);
		// The count stays 0 if the dialog is closed without a valid value, and callers read it
		// after the modal dialog returns.
		numeroDischetti = 0;

		generaElementi();
		addElementi();
		// The dialog is modal, so show() blocks the constructor until dispose() is called.
		visualizza();
	}
	/**
	 * Metodo per la costruzione degli oggetti 
	 */
	private void generaElementi() {
		label = new JLabel("Numero dischetti da leggere:");
		text = new JTextField(2);
		// The document accepts at most 2 numeric characters, so the count ranges from 1 to 99.
		text.setDocument(CheckDocument.fixedNumericDocument(2));

		panel = new JPanel();
		button = new JButton("Ok");
		button.addActionListener(new AppendiFileListener());
	}
	/**
	 * Metodo per l'inserimento degli oggetti nel pannello
	 */
	private void addElementi() {
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
		p.add(label);
		p.add(text);
		p.add(button);
		panel.add(p);
		getContentPane().add(panel);
	}
	/**
	 * Metodo per la visualizzazione
	 */
	private void visualizza() {
		pack();
		setLocationRelativeTo(getOwner());
		show();
	}
	//Metodi della classe
	/**
	 * Metodo per il recupero del numero di dischetti di cui è composto il file
	 */
	public int getNumeroDischetti() {
		return numeroDischetti;
	}
	/**
	 * Classe che gestisce l'evento
	 * 
	 */
	private class AppendiFileListener implements ActionListener {
		public void actionPerformed(ActionEvent event) { 
			String s = text.getText();
			// Empty input is ignored silently and the dialog stays open.
			if (s.length() == 0)
				return;
			else if (s.equals("0"))
				MsgView.error("Inserire un numero maggiore di zero");
			else {
				numeroDischetti = Integer.parseInt(s);
				dispose();
			}
		}
	}

}
