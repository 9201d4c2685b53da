/*
 * Asks the user to confirm a deletion with Si/No buttons in a dialog owned by the main window,
 * with No preselected and focused on opening. getValue shows the dialog, waits for it to close and
 * returns the label of the button pressed.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class RemovingConfirmationPanel {
	
	private class OpenDialogListener extends WindowAdapter {
			public void windowOpened(WindowEvent e) {
		        super.windowOpened(e);
		        // all'apertura il focus va sul bottone "No"
				((JComponent)optionPane.getComponent(1)).getComponent(1).requestFocus();
		    }
		}

	private Object[] nomi = {"Si","No"};
	private JOptionPane optionPane;
	private JDialog dialog;
	
	public RemovingConfirmationPanel(String messaggio){
		optionPane =new JOptionPane(messaggio, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION, null, nomi, nomi[1]);
		dialog = optionPane.createDialog(ControllorePrincipale.getGuiPrincipale(),"Conferma cancellazione");
		dialog.addWindowListener(new OpenDialogListener());
	}
	
	public String getValue() {
		dialog.show();
		// Yields "Si" or "No", or null if the window is closed without pressing a button.
		return (String) optionPane.getValue();
	}	
}
