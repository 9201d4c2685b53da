/*
 * Opens a file chooser at the given path and binds F1 to ask the controller for help on a fixed
 * command, passing the enclosing dialog as owner.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreHelp;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public class FileChooserHelp extends JFileChooser {

	private IControlloreHelp controller;
	
	public FileChooserHelp(IControlloreHelp controller, String command, String path) {
		super(path);
		this.controller = controller;
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets F1 fire while focus sits on any of the chooser's
		// inner fields or lists, not only on the chooser itself.
		getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).
						put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), "Generico");
		getActionMap().put("Generico", helpAction(command));
	}

	private JDialog getOwner() {
		// The window is looked up when F1 is pressed, after the chooser has been placed in a
		// window.
		return (JDialog)SwingUtilities.windowForComponent(this);
	}

	private Action helpAction(final String command) {
		return new AbstractAction() {
			private boolean onLaunching = false;
			
			public void actionPerformed(ActionEvent e) {
				controller.viewHelp(command, getOwner());
				}
			};
	}	
}
