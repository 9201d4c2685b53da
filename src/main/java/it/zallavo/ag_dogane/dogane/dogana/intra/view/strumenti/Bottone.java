/*
 * A JButton whose listener runs both on a mouse click and on the Enter key, and which can be
 * removed from keyboard focus traversal with setTraversable.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class Bottone extends JButton {
	private boolean traversable = true;
	
	public Bottone(String nome, ActionListener listener) {
		super(nome);
		setBorderPainted(true);
		addActionListener(listener);
		// Binding Enter with WHEN_FOCUSED makes the key act like a click only while this button
		// holds focus, so pressing Enter in another field does not fire it.
		registerKeyboardAction(listener,
        KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
        JComponent.WHEN_FOCUSED);
	}
	
	public Bottone(String nome, Icon icon , ActionListener listener) {
		super(nome,icon);
		setBorderPainted(true);
		addActionListener(listener);
		registerKeyboardAction(listener,
        KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
        JComponent.WHEN_FOCUSED);
	}

	public void setTraversable(boolean valore) {
		traversable = valore;
	}
	/**
	 * Swing's focus handling asks this method, so returning false keeps Tab navigation from
	 * landing on the button; the default is true.
	 */
	public boolean isFocusTraversable() {
		return traversable;
	}

}
