/*
 * Lays out a fixed-width label beside a single-line text field. Text, document, listener, margin
 * and focus calls are forwarded to the inner field rather than to the panel. setEditable switches
 * the field between a white editable look and a grey read-only look. setErrato turns an editable
 * field red or back to white and leaves a read-only field unchanged.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.FocusListener;
import java.awt.event.InputMethodListener;
import java.awt.event.KeyListener;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class PaneText extends JPanel {
	// textfield
	protected JTextField textField;

	// boolean traversable
	protected boolean traversable = false;

	/**
	 * Creates a new PaneText
	 */
	public PaneText(String label, int fieldWidth, int labelWidth) {
		// Left-aligned flow with a 3-pixel horizontal gap and a 1-pixel vertical gap.
		setLayout(new FlowLayout(FlowLayout.LEFT, 3, 1));
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
		JLabel etichetta = new JLabel(label);
		p.add(etichetta);
		// Only the width matters here, so rows built with the same labelWidth line their fields up
		// in one column.
		etichetta.setPreferredSize(new Dimension(labelWidth, 0));
		textField = new JTextField(fieldWidth);
		textField.setMargin(new Insets(5, 0, 5, 0));
		// fieldWidth is used both as the column count above and as the pixel width here; the
		// preferred size set here is what the layout uses.
		textField.setPreferredSize(new Dimension(fieldWidth, 22));
		textField.setBorder(new LineBorder(Color.gray));
		p.add(textField);
		add(p);
	}

	/**
	 * The cast holds because the constructor installs a FlowLayout.
	 */
	public void setLayoutSize(int i) {
		((FlowLayout) getLayout()).setVgap(1);
	}

	public void addTextFocusListener(FocusListener fl) {
		textField.addFocusListener(fl);
	}

	public void addInputMethodListener(InputMethodListener iml) {
		textField.addInputMethodListener(iml);
	}

	/**
	 * Overrides the panel's own method, so key listeners receive keystrokes typed in the field;
	 * the panel itself gets none.
	 */
	public void addKeyListener(KeyListener kl) {
		textField.addKeyListener(kl);
	}

	public void addDocumentListener(DocumentListener dl) {
		textField.getDocument().addDocumentListener(dl);
	}

	/**
	 * DocumentListeners added earlier through addDocumentListener stay on the old document, so
	 * they have to be added again after this call.
	 */
	public void setDocument(Document doc) {
		textField.setDocument(doc);
	}

	public void set(String s) {
		textField.setText(s);
	}

	public String get() {
		return textField.getText();
	}

	public void setEditable(boolean bool) {
		textField.setEditable(bool);

		// Read-only fields get grey text on the button colour; editable ones get the resource text
		// colour on white.
		if (!bool) {
			textField.setForeground(new Color(0x999999));
			textField.setBackground(Resources.COLORE_BOTTONI);
		} else {
			textField.setBackground(Color.white);
			textField.setForeground(Resources.COLORE_TESTO);
		}

	}

	public boolean getEditable() {
		return textField.isEditable();
	}

	/**
	 * imposto il campo come errato
	 */
	public void setErrato(boolean paramErrato) {
		// A read-only field keeps its grey look, so an error flag has no visible effect on it.
		if (textField.isEditable()) {
			if (paramErrato) {
				textField.setBackground(Color.red);
			} else {
				textField.setBackground(Color.white);
			}
		}
	}

	public void setMargin(Insets i) {
		textField.setMargin(i);
	}

	// richiedo il focus sul campo previsto
	public void requestFocus() {
		textField.requestFocus();
	}

	public void setBackground(Color bg) {
		// JPanel's constructor can call setBackground before textField is assigned. Those early
		// calls fall through to the panel, and every later call colours only the field.
		if (textField != null)
			textField.setBackground(bg);
		else
			super.setBackground(bg);
	}

}
