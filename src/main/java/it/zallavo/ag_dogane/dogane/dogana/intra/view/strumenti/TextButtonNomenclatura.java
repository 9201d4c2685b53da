package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.text.Document;

/**
 * TextButtonNomenclatura. Implementa un oggetto, la cui interfaccia grafica, e` composta da:
 * <BR> un campo di testo, e
 * <BR> un bottone.
 * Gestisce la comunicazione tra il componente grafico e il controller di presentazione, al fine di attivare 
 * la selezione della nomenclatura.
 */
public class TextButtonNomenclatura extends JPanel implements Observer {
	private Bottone bottone;
	private int anno;
	private JTextField text;
	private ControllorePresentazione controller;

	/**
	 * Costruttore standard della classe
	 */
	public TextButtonNomenclatura(ControllorePresentazione controller, int larghezzaLabel, int anno) {
		super();
		this.controller = controller;
		this.anno=anno;
		controller.addObserver(this);
		setLayout(new FlowLayout(FlowLayout.LEFT, 3, 1));
		JPanel panelButton = new JPanel();
		panelButton.setLayout(new BoxLayout(panelButton, BoxLayout.X_AXIS));
		JLabel label = new JLabel("Nom. Combinata");
		Dimension dimensioni = new Dimension(larghezzaLabel, 0);
		label.setPreferredSize(dimensioni);
		text = new JTextField(8);
		text.setMargin(new Insets(1, 0, 1, 0));
		text.setPreferredSize(new Dimension(8, 22));
		text.setBorder(new LineBorder(Color.gray));
		bottone = new Bottone("...", new NomenclaturaListener());
		bottone.setSize(new Dimension(20, text.getHeight()));
		bottone.setMargin(new Insets(0, 0, 0, 0));
		bottone.setTraversable(false);
		bottone.setToolTipText("Apri tabella nomenclature");
		panelButton.add(label);
		panelButton.add(text);
		panelButton.add(bottone);
		add(panelButton);
	}

	/**
	 * Ritorna Stringa immessa nel campo di testo
	 * @return String
	 */
	public String get() {
		return text.getText();
	}

	/**
	 * Ritorna l'attuale controller di presentazione memorizzato
	 * @return
	 */
	public ControllorePresentazione getControllerPresentazioneDaTextButtonNomenclatura() {
		return controller;
	}

	/**
	 * Setta testo da visualizzare nel campo di testo
	 * @param newText
	 */
	public void set(String newText) {
		text.setText(newText);
	}

	/**
	 * Setta il document per il campo di testo
	 * @param document
	 */
	public void setDocument(Document document) {
		text.setDocument(document);
	}

	/**
	 * Aggiunge un focus listener
	 * @param listener
	 */
	public void addTextFocusListener(FocusListener listener) {
		text.addFocusListener(listener);
		bottone.addFocusListener(listener);
	}

	/**
	 * Setta la componente grafica in sola lettura oppure editabile
	 * @param b
	 */
	public void setEditable(boolean b) {
		text.setEditable(b);
		if (!b) {
			text.setForeground(new Color(153,153,153));
			text.setBackground(Resources.COLORE_BOTTONI);
		}
		else {
			text.setBackground(Color.white);
			text.setForeground(Resources.COLORE_TESTO);
		}
		bottone.setEnabled(b);
	}

	/**
	 * Metodo invocato dall'observable in corrispondenza degli eventi di 
	 * notifica del controller di presentazione
	 * @param o
	 * @param arg
	 */
	public void update(Observable o, Object arg) {
		// arg must be a String, since it is cast and written straight into the field.
		System.out.println("TextButtonNomenclatura.update: "+arg);
		// Brings the main window forward, because the selection window may be covering it.
		ControllorePrincipale.getGuiPrincipale().toFront(); 
		set((String)arg);
		// Focus is requested later so that the request runs after the current event has been fully
		// processed.
		SwingUtilities.invokeLater(
				new Runnable() {
					public void run() {
						text.requestFocus(); 
					}
				}
		);
	}

	/**
	 * Changes only the year passed on the next button press. The text that is already shown is
	 * left as it is.
	 */
	public void setAnno(int anno) {
		this.anno=anno;
	}

	/**
	 * Classe interna. Implementa l'evento associato alla pressione
	 * del bottone di richiesta della nomenclatura combinata. Notifica 
	 * al controller di presentazione la richiesta
	 */
	private class NomenclaturaListener implements ActionListener {

		/**
		 * Metodo invocato al verificarsi dell'evento sul bottone
		 * @param e
		 */
		public void actionPerformed(ActionEvent e) {
			System.out.println("Scelta della nomenclatura nel listener legato alla pressione del bottone");
			String nomenclaturaSelezionata=null;
			// For year 1900 the string is fixed, so this branch always calls the controller with
			// 1900. In effect it does the same as the else branch.
			if (anno==1900)
			{
				String anno_nomenclatura="1900";
				nomenclaturaSelezionata=anno_nomenclatura;
				if(nomenclaturaSelezionata!=null)
				{
					if (!nomenclaturaSelezionata.equals(""))
						controller.attivaSelezioneNomenclatura(Integer.parseInt(nomenclaturaSelezionata));//lancio la finestra per la scelta della nomenclatura 
					else
						MsgView.info("Non ci sono Nomenclature Combinate relative all'anno selezionato.");
				}
			}
			else
			{
				controller.attivaSelezioneNomenclatura(anno);//lancio la finestra per la scelta della nomenclatura 
			}
		}//fine Metodo actionPerformed
	}
}
