package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreHelp;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Modal dialog showing a read-only text with two custom buttons and an "Esci" button.
 */
public class TextAreaDialog extends HelpDialog { 
	
	private JPanel container;

	private Object message;

	private JTextArea textArea;
	
	private String actionString;

	private ActionListener action;

	private PaneBottoni paneBottoni;
	
	/**
	 *
	 * Definisce un Dialog con una text area e tre bottoni:
	 * il primo esegue action2 (etichetta actionString2),
	 * il secondo esegue action (etichetta actionString),
	 * il terzo chiude il Dialog.
	 *
	 */
	public TextAreaDialog(IControlloreHelp controlloreHelp, String helpLabel, JFrame frame, Object message, Object title, 
			   String actionString, ActionListener action, String actionString2, ActionListener action2) {
		// The title is cast to String and the message is cast to String later in
		// costruisciElementi, so both must be String or null.
		super(controlloreHelp, helpLabel, (String)title, frame, true);
        this.message = message;
		// These assign the parameter to itself, so the fields stay null; only the button panel
		// receives the values.
		actionString = actionString;
		action = action;
		paneBottoni = new PaneTreBottoni(actionString2, actionString, "Esci", action2, action, new EsciListener());
	}

	public void showDialog() {
		costruisciElementi();
		visualizza();
	}

	/**
	 * The components are built on every call, so showDialog is meant to be called once per
	 * instance.
	 */
	protected void costruisciElementi() {

		// Costruisco il pannello a disposizione verticale per text area e bottoni
		container = new JPanel();
		container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
		container.setPreferredSize(new Dimension(650, 300));
		
		// Costruisco il text area col report
		textArea = new JTextArea((String)message);
		textArea.setEditable(false);
  		JScrollPane scrollPane = new JScrollPane(textArea);
  		container.add(scrollPane);

		// Aggiungo il pannello coi bottoni
		paneBottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
        container.add(paneBottoni);     
	}

	public void visualizza() {
		getContentPane().add(container);
		// The position is set before pack(), which changes only the size, so the dialog opens at
		// 200,200.
		setLocation(200,200);
		pack();
		setResizable(true);
		setVisible(true);
	}

	protected class EsciListener implements ActionListener {
		
		private boolean onLaunching = false;
				
		public void actionPerformed(ActionEvent e) {
			if(onLaunching) 
				return;
			onLaunching = true;
			dispose();
			onLaunching = false;
		}
	}
}
