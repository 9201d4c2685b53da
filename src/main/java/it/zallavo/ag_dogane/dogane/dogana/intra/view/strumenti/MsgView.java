/*
 * Shows modal messages through JOptionPane, plus a database-failure dialog that ends the
 * application. The static fields hold the parent component for the dialogs: setDefaultOwner sets
 * both, and most static helpers use oldOwner. Each showMessageDialog call blocks until the user
 * dismisses it.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.Errore;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.StatoErrore;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class MsgView {

	/**
	 * Default parent for the dialogs; in this class only setDefaultOwner assigns it.
	 */
	private static Component oldOwner;
	/**
	 * Parent for the error-list dialog. It is reset to oldOwner after each such dialog, so the
	 * next one starts from the default.
	 */
	private static Component owner;

	public MsgView() {
	}

	/**
	 * Costruttore che dato in ingresso uno StatoErrore stampa a video tutti i
	 * messaggi di errore in esso contenuti
	 */
	public MsgView(StatoErrore err) {
		// An empty StatoErrore shows nothing and leaves owner unchanged. Otherwise each element is
		// cast to Errore and adds its message and a newline. Errors with messages A and B produce
		// the text A, newline, B, newline in a single dialog.
		if (!err.isEmpty()) {
			Enumeration e = err.elements();
			StringBuffer sb = new StringBuffer();
			while (e.hasMoreElements()) {
				Errore er = (Errore) e.nextElement();
				sb.append(er.getMsg());
				sb.append("\n");
			}
			JOptionPane.showMessageDialog(owner, sb.toString(), "Errore",
					JOptionPane.ERROR_MESSAGE);
			owner = oldOwner;
		}
	}

	/**
	 * Costruttore che dato in ingresso un messaggio lo stampa a video
	 */
	public MsgView(String msg) {
		JOptionPane.showMessageDialog(oldOwner, msg, "Info",
				JOptionPane.INFORMATION_MESSAGE);

	}

	public static void setDefaultOwner(Component comp) {
		oldOwner = comp;
		owner = comp;
	}
	public static void error(String msg) {
		JOptionPane.showMessageDialog(oldOwner, msg,
				"Errore", JOptionPane.ERROR_MESSAGE);
	}

	public static void errorDB(String msg) {
		JOptionPane.showMessageDialog(oldOwner, msg,
				"Errore sul db. Attendere un minuto circa", JOptionPane.ERROR_MESSAGE);
	}
	/**
	 * Metodo che dato in ingresso un messaggio lo stampa a video
	 */
	public static void info(String msg) {
		JOptionPane.showMessageDialog(oldOwner, msg,
				"Info", JOptionPane.INFORMATION_MESSAGE);
	}
	/**
	 * Metodo che dato in ingresso un messaggio lo stampa a video
	 */
	public static void info(Component owner, String msg) {
		JOptionPane.showMessageDialog(owner, msg,
				"Info", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Metodo che dato in ingresso un messaggio lo stampa a video
	 */
	public static void warning(String msg) {
		JOptionPane.showMessageDialog(oldOwner, msg,
				"Warning", JOptionPane.WARNING_MESSAGE);
	}
	/**
	 *	popup che avvisa della mancanza di connessione al db
	 */
	public static void dbException(String eccezione) {
		// Closing the window and pressing Ok both call System.exit(0), so this dialog ends the
		// whole application instead of returning to the caller.
		JDialog popUp=new JDialog();
		popUp.setTitle("Intr@Web");
		popUp.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				System.exit(0);
			}
		});

		JPanel paneElemPopUp=new JPanel();
		paneElemPopUp.setLayout(new BoxLayout(paneElemPopUp,BoxLayout.Y_AXIS));
		JLabel labelTesto1=new JLabel("Problema di connessione con il database:");
		// Four rows by twenty columns, wrapped in a scroll pane so that a long exception text can
		// still be read.
		JTextArea textPane=new JTextArea(eccezione,4,20);
		JScrollPane scrollPane=new JScrollPane(textPane);
		JLabel labelTesto2=new JLabel("Se il problema dovesse persistere contattare l'assistenza.");
		JLabel labelTesto3=new JLabel("Premere Ok per chiudere l'applicazione.");
		JPanel paneButton=new JPanel();
		Bottone button=new Bottone("Ok",new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.exit(0);
			}
		});
		paneButton.add(button);
		paneElemPopUp.add(labelTesto1);
		paneElemPopUp.add(scrollPane);
		paneElemPopUp.add(labelTesto2);
		paneElemPopUp.add(labelTesto3);
		paneElemPopUp.add(paneButton);
		popUp.getContentPane().add(paneElemPopUp);
		popUp.pack();
		// The dialog is centred after pack, once its size is known: on a 1920-pixel-wide screen, a
		// 400-pixel dialog gets x = (1920 - 400) / 2 = 760.
		popUp.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width-popUp.getWidth())/2,
				(Toolkit.getDefaultToolkit().getScreenSize().height-popUp.getHeight())/2);
		popUp.show();
		popUp.setResizable(false);
	}

}
