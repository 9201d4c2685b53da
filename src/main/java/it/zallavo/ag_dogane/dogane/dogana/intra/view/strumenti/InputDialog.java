/*
 * Modal input dialog that shows one labelled text field with Ok and Esci buttons and returns what
 * was typed. getNumeric builds it, and the constructor lays it out and shows it. Because the
 * dialog is modal, setVisible blocks until the dialog closes. Only then does getNumeric read val.
 * Ok sets val to a non-empty entry; it stays null when the dialog is left any other way.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreHelp;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class InputDialog extends HelpDialog {

    private static final int DISTANZA_LABEL_TESTO = 35;
    private PaneText paneText;
	private JPanel container;	
    private String val = null;
    
	private InputDialog(IControlloreHelp controller, String helpID, JFrame ownFrame, Object label,
						Object title, int maxLen,  boolean numerico) {
        super(controller, helpID, (String) title, ownFrame, true);
		paneText = new PaneText((String) label, maxLen, DISTANZA_LABEL_TESTO);
		// numerico picks the numeric document from CheckDocument; both variants receive maxLen.
		if (numerico)
			paneText.setDocument(CheckDocument.fixedNumericDocument(maxLen));
		else
			paneText.setDocument(CheckDocument.fixedDocument(maxLen));

		
		costruisciElementi();
		// Must run last: it blocks here until the dialog closes, so every field has to be set up
		// before it.
		visualizza();
	 }

	public static String getNumeric(IControlloreHelp controller, String helpID, JFrame ownFrame, Object label, 
									Object title, int maxLen) {
		return new InputDialog(controller, helpID, ownFrame, label, title, maxLen, true).val;
	}

	protected void costruisciElementi() {

		JPanel panelCampi = new JPanel();
		
		panelCampi.setLayout(new BoxLayout(panelCampi, BoxLayout.Y_AXIS));
        paneText.setLayout(new FlowLayout(FlowLayout.CENTER));
		panelCampi.add(paneText);
		PaneDueBottoni bottoni = new PaneDueBottoni("Ok", "Esci", actionOk(),
										 actionEsci(), Resources.OK_KEY, Resources.ESCI_KEY);
		bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
		panelCampi.add(bottoni);
		container = new JPanel();
		container.add(panelCampi);
	}
	
	public void visualizza() {
		getContentPane().add(container);
		setLocation(200, 200);
		pack();
		setVisible(true);
	}

	private Action actionOk() {
		return new AbstractAction() {
			private boolean onLaunching = false;

			public void actionPerformed(ActionEvent e) {
				// onLaunching drops a second Ok that arrives while this one is still running.
				if (!this.onLaunching) {
					this.onLaunching = true;
					// An empty field leaves the dialog open and val unchanged.
					if(!paneText.get().equals("")){
						val = paneText.get();
						dispose();
					}
					this.onLaunching = false;
				}
			}
		};
	}

	private Action actionEsci() {
		return new AbstractAction() {
			private boolean onLaunching = false;

			public void actionPerformed(ActionEvent e) {
				if (!this.onLaunching) {
					this.onLaunching = true;
					dispose();
					this.onLaunching  = false;
				}
			}
		};
	}
}
