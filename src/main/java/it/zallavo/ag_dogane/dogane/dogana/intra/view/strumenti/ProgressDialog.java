/*
 * Shows a borderless window holding a progress pane bound to a task. The constructor only stores
 * the task and sizes; showDialog builds the content and then shows it. The pane reports each
 * refresh to ActionBar, which disposes the window once the pane sends DONE.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.utility.Task;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JWindow;

public class ProgressDialog extends JWindow {
	private JPanel container;

	private int xDim;
	private int yDim;
	private ProgressPane progressPane;
	private Task task;

	public ProgressDialog(JFrame parametro, Object caller, Task task) {
		this(parametro, caller, task, 350, 150);
	}

	/**
	 * Creates a new ProgressDialog
	 */
	public ProgressDialog(JFrame parametro, Object caller, Task task, int xDim, int yDim) {
		super(parametro);
		this.task = task;
		this.xDim = xDim;
		this.yDim = yDim;
	}

	// costruisce e visualizza
	public void showDialog() {
		// costruisci has to run first because it creates container; visualizza on its own would
		// add a null container.
		costruisci();
		visualizza();
	}

	public void visualizza() {
		getContentPane().add(container);
		// Fixed screen position; pack then sizes the window to its contents.
		setLocation(200, 200);
		pack();
		setVisible(true);
	}

	/**
	 * Only hides the window; it is disposed when the task reports DONE.
	 */
	public void nascondi() {
		setVisible(false);
	}

	// costruisci
	private void costruisci() {
		container = new JPanel();
		container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
		progressPane = new ProgressPane(task, new ActionBar());
		progressPane.setBorder(BorderFactory.createEtchedBorder());
		container.add(progressPane);
	}

	// Interno che chiude la finestra al termine del task
	class ActionBar implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			// RUN events are ignored, and only DONE closes the window.
			if (ae.getID() == ProgressPane.DONE)			
				dispose();
		}
	}
}
