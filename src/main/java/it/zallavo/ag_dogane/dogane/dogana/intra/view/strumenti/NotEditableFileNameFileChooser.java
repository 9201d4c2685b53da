/*
 * Opens a file chooser whose file name is fixed to a given value. After the superclass builds the
 * dialog, the file-name text field is filled in and removed from its container, and the label
 * reading "Nome File" is removed as well. Both lookups walk the component tree depth-first,
 * starting from the chooser itself.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreHelp;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Chooser che imposta il nome file dato e rimuove dalla finestra il campo
 * e l'etichetta relativi al nome file, in modo che non sia modificabile.
 * 
 */
public class NotEditableFileNameFileChooser extends FileChooserHelp {

	private JTextField text;
	private String nomefile;

	public NotEditableFileNameFileChooser(IControlloreHelp controller,
			String chiave, String titolo, String nomefile) {
		super(controller, chiave, titolo);
		// nomefile must be assigned before textFieldFileNameRemove runs, because that method
		// writes it into the field it finds.
		this.nomefile = nomefile;
		textFieldFileNameRemove();
		labelFileNameRemove();
	}

	private void textFieldFileNameRemove() {
		text = findTextField(this);
		if (text != null) {
			// The text is set before the field is detached, so the field still holds the fixed
			// name after it leaves the window.
			text.setText(nomefile);
			text.getParent().remove(text);
		}
	}

	private void labelFileNameRemove() {
		JLabel label = findLabel(this);
		if (label != null) {
			label.getParent().remove(label);
		}
	}

	/**
	 * Returns the first JTextField met in depth-first component order, or null when there is none.
	 */
	private JTextField findTextField(Container c) {
		if (c != null) {
			if (c instanceof JTextField) {
				return (JTextField) c;
			}

			int i, n = c.getComponentCount();
			for (i = 0; i < n; ++i) {
				Component comp = c.getComponent(i);
				if (comp instanceof JTextField) {
					return (JTextField) comp;
				}
				if (comp instanceof Container) {
					JTextField jt = findTextField((Container) comp);
					if (jt != null) {
						return jt;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Same depth-first search, but a label matches only when its text is exactly "Nome File".
	 */
	private JLabel findLabel(Container c) {
		if (c != null) {
			if (c instanceof JLabel
					&& ((JLabel) c).getText().equals("Nome File")) {
				return (JLabel) c;
			}

			int i, n = c.getComponentCount();
			for (i = 0; i < n; ++i) {
				Component comp = c.getComponent(i);
				if (comp instanceof JLabel
						&& ((JLabel) comp).getText().equals("Nome File")) {
					return (JLabel) comp;
				}
				if (comp instanceof Container) {
					JLabel jl = findLabel((Container) comp);
					if (jl != null && jl.getText().equals("Nome File"))
						return jl;
				}
			}
		}
		return null;
	}
}
