/*
 * Lays out a fixed-width label, a combo box and a text field in one row. Combo calls (listeners,
 * selection, visibility, enabling, sizing) go to the combo box, and text calls (content, document,
 * editability, key and focus listeners) go to the field. setEnabled therefore affects only the
 * combo, and setEditable affects only the text field. The combo starts on its first item.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.text.Document;

public class PaneTextCombo extends JPanel {
	// combo box
	protected JComboBox comboBox;

	// text field
	protected JTextField text;

	/**
	 * Creates a new PaneTextCombo
	 */
	public PaneTextCombo(String label, int txtWidth, Object[] items,
			int labelWidth) {
		// Only the width is used, to align this row's controls with other rows that share the same
		// labelWidth.
		Dimension padding = new Dimension(labelWidth, 0);
		setLayout(new FlowLayout(FlowLayout.LEFT, 3, 1));
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
		JLabel etichetta = new JLabel(label);
		p.add(etichetta);
		etichetta.setPreferredSize(padding);
		
		comboBox = new JComboBox(items);
		// Selecting index 0 makes JComboBox throw IllegalArgumentException when items is empty, so
		// at least one item is needed.
		comboBox.setSelectedIndex(0);
		// A grey outline with 1 pixel of vertical padding inside it.
		comboBox.setBorder(new CompoundBorder(new LineBorder(Color.gray),new EmptyBorder(1, 0, 1,0)));
		comboBox.setUI((ComboBoxUI) IntraComboBoxUI.createUI(comboBox));
		p.add(comboBox);

		text = new JTextField(txtWidth);
		// txtWidth is both the column count and the preferred pixel width; the preferred size
		// decides the layout.
		text.setPreferredSize(new Dimension(txtWidth, 22));
		text.setBorder(new LineBorder(Color.gray));
		p.add(text);
		add(p);
	}

	// addActionListener
	public void addActionListener(ActionListener al) {
		comboBox.addActionListener(al);
	}

	// getSelectedItem
	public Object getSelectedItem() {
		return comboBox.getSelectedItem();
	}

	// setSelectedItem
	public void setSelectedItem(String label) {
		// On a non-editable combo, a label that matches no item leaves the current selection
		// unchanged.
		comboBox.setSelectedItem(label);
	}

	public void setVisibleCombo(boolean bool) {
		comboBox.setVisible(bool);
	}

	public boolean isVisibleCombo() {
		return comboBox.isVisible();
	}

	// setMaximumSize
	public void setMaximumSize(int width, int height) {
		// Sets the combo's current size directly rather than a maximum, so a later layout pass can
		// resize it again.
		comboBox.setSize(width, height);
	}

	public void addItemListener(ItemListener il) {
		comboBox.addItemListener(il);
	}
	
	public void addComboFocusListener(FocusListener fl)
	{ comboBox.addFocusListener(fl); }

	// setEnabled
	public void setEnabled(boolean bool) {
		// The text field is unaffected; use setEditable to lock it.
		comboBox.setEnabled(bool);
	}

	// setEditable
	public void setEditable(boolean bool) {
		text.setEditable(bool);
		// Uses the same read-only colours as the other text panes: grey text on the button colour,
		// or the resource text colour on white when editable.
		if (!bool) {
			text.setForeground(new Color(0x999999));
			text.setBackground(Resources.COLORE_BOTTONI);
		} else {
			text.setBackground(Color.white);
			text.setForeground(Resources.COLORE_TESTO);
		}
	}

	// getEditable
	public boolean getEditable() {
		return text.isEditable();
	}

	// setText
	public void setText(String s) {
		text.setText(s);
	}

	// getText
	public String getText() {
		return text.getText();
	}

	// addTextFocusListener
	public void addTextFocusListener(FocusListener fl) {
		text.addFocusListener(fl);
	}

	// setDocument
	public void setDocument(Document doc) {
		// Key and focus listeners stay attached because they sit on the field, not on the
		// document.
		text.setDocument(doc);
	}

	// addTextKeyListener
	public void addTextKeyListener(KeyListener kl) {
		text.addKeyListener(kl);
	}

}
