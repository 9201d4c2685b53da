package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Nel JPanel vi è una JCheckBox affiancata da una label di info.
 * 
 */
public class PaneCheckBox extends JPanel {

	/**
	 * Exposed to subclasses so they can reach the checkbox directly.
	 */
	protected JCheckBox checkBox;
	/**
	 * COstruttore 
	 * @param msg è la label di info.<br>
	 * @param set è l'opzione di default per il checkbox (true or false).
	 */
	public PaneCheckBox(String msg, boolean set) {
		// The checkbox and its label are kept together in an X_AXIS box, and the outer FlowLayout
		// left-aligns that group.
		setLayout(new FlowLayout(FlowLayout.LEFT));
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
		// The checkbox has no text of its own; the message is a separate JLabel, so clicking the
		// message does not toggle the box.
		checkBox = new JCheckBox("", set);
		checkBox.setHorizontalAlignment(SwingConstants.LEFT);
		p.add(checkBox);
		p.add(new JLabel(msg));
		add(p);
	}

	/**
	 * Metodo che setta l'opzione di default per il checkbox (true or false)
	 * @param set è il valore di default del check.
	 */
	public void set(boolean set) {
		checkBox.setSelected(set);
	}
	/**
	 * Metodo che abilita o meno la checkbox.
	 * @param set è true se il check deve essere abilitato.
	 */
	public void setEnabled(boolean set) {
		// Only the inner checkbox changes state; the panel itself stays enabled.
		checkBox.setEnabled(set);
	}
	/**
	 * Metodo sorgente che indica se la checkbox è confermata o meno
	 */
	public boolean isSelected() {
		return checkBox.isSelected();
	}
	/**
	 * Metodo del listener che indica una modifica della selezione della checkbox.
	 * @param l il listener.
	 */
	public void addItemListener(ItemListener l) {
		checkBox.addItemListener(l);
	}

	/**
	 * Metodo del listener che indica un'azione sulla checkbox.
	 * @param action il listener.
	 */
	public void addActionListener(ActionListener action) {
		checkBox.addActionListener(action);
	}

	/**
	 * Metodo che stabilisce se disegnare l'indicatore del focus.
	 * @param painted true se l'indicatore del focus deve essere disegnato.
	 */
	public void setFocusPainted(boolean painted) {
		checkBox.setFocusPainted(painted);
	}

}
