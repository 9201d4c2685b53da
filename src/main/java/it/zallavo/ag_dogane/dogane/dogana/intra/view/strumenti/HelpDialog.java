/*
 * Dialog, owned by a frame or another dialog, that asks the controller to show help for its
 * current command when F1 is pressed. Two paths catch the key: a key listener on the dialog and a
 * root pane binding. Both read the command kept in the inner listener, so setCommand changes the
 * topic for both at once.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreHelp;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.Serializable;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

public class HelpDialog extends JDialog implements Serializable {

    private HelpListener listener;

    public HelpDialog(IControlloreHelp controller, String command, String title, JFrame owner, boolean modal) {
        super(owner, title, modal);
        this.listener = new HelpListener(controller, command);
        addKeyListener(this.listener);
        registraF1();
    }

    public HelpDialog(IControlloreHelp controller, String command, String title, JDialog owner, boolean modal) {
        super(owner, title, modal);
        this.listener = new HelpListener(controller, command);
        addKeyListener(this.listener);
        registraF1();
    }

    /**
     * The key listener only hears F1 while the dialog itself has the focus; the root pane binding
     * also hears it while one of the dialog's components has it.
     */
    private void registraF1() {
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), "Help");
        getRootPane().getActionMap().put("Help", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // The command is read when F1 is pressed, so a later setCommand is picked up, and
                // this dialog is passed as the owner of the help.
                listener.controller.viewHelp(listener.command, HelpDialog.this);
            }
        });
    }

    /**
     * Switches the help topic for both F1 paths without rebuilding the key bindings.
     */
    protected void setCommand(String command) {
		this.listener.setCommand(command);
		}

    private class HelpListener extends KeyAdapter implements Serializable {

		private transient IControlloreHelp controller;
		private String command;

		public HelpListener(IControlloreHelp controller, String command) {
			this.controller = controller;
			this.command = command;
		}

		public void setCommand(String command) {
			this.command = command;
	}

		public void keyPressed(KeyEvent e) {
			// Only the key code is checked, so F1 with a modifier held also opens help.
			if (e.getKeyCode() == KeyEvent.VK_F1)
				this.controller.viewHelp(this.command, HelpDialog.this);
		}
    }
}
