/*
 * Lays out a fixed-width label beside a masked password field that echoes '*'. It follows the same
 * forwarding pattern and the same editable and error colouring as the plain text pane. get copies
 * the entered characters into a new String, so the field's contents always come back as a String.
 * Unlike the plain text pane, setBackground is not overridden here, so it colours the panel rather
 * than the field.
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
import javax.swing.JPasswordField;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class PaneTextPassword extends JPanel {
	// textfield
	protected JPasswordField textFieldPassword;

	// boolean traversable
	protected boolean traversable = false;

	/**
	 * Creates a new PaneTextPassword
	 */
	public PaneTextPassword(String label, int fieldWidth, int labelWidth) {
		// Left-aligned flow with a 3-pixel horizontal gap and a 1-pixel vertical gap.
		setLayout(new FlowLayout(FlowLayout.LEFT, 3, 1));
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
		JLabel etichetta = new JLabel(label);
		p.add(etichetta);
		etichetta.setPreferredSize(new Dimension(labelWidth, 0));
		textFieldPassword = new JPasswordField(fieldWidth);
		textFieldPassword.setEchoChar('*');
		// Only 1 pixel of vertical margin, compared with 5 in the plain text pane.
		textFieldPassword.setMargin(new Insets(1, 0, 1, 0));
		// fieldWidth is both the column count and the preferred pixel width; the preferred size
		// decides the layout.
		textFieldPassword.setPreferredSize(new Dimension(fieldWidth, 22));
		textFieldPassword.setBorder(new LineBorder(Color.gray));
		p.add(textFieldPassword);
		add(p);
	}

	/**
	 * The cast holds because the constructor installs a FlowLayout.
	 */
	public void setLayoutSize(int i) {
		((FlowLayout) getLayout()).setVgap(1);
	}

	public void addTextFocusListener(FocusListener fl) {
		textFieldPassword.addFocusListener(fl);
	}

	public void addInputMethodListener(InputMethodListener iml) {
		textFieldPassword.addInputMethodListener(iml);
	}

	/**
	 * Overrides the panel's method, so listeners receive keys typed in the password field.
	 */
	public void addKeyListener(KeyListener kl) {
		textFieldPassword.addKeyListener(kl);
	}

	public void addDocumentListener(DocumentListener dl) {
		textFieldPassword.getDocument().addDocumentListener(dl);
	}

	/**
	 * Listeners added earlier through addDocumentListener stay on the replaced document.
	 */
	public void setDocument(Document doc) {
		textFieldPassword.setDocument(doc);
	}

	public void set(String s) {
		textFieldPassword.setText(s);
	}

	public String get() {
		// getPassword returns the typed characters as a char array, which is turned into a String
		// here.
		return new String(textFieldPassword.getPassword());
	}

	public void setEditable(boolean bool) {
		textFieldPassword.setEditable(bool);

		if (!bool) {
			
			textFieldPassword.setForeground(new Color(0x999999));
			textFieldPassword.setBackground(Resources.COLORE_BOTTONI);
		} else {
			textFieldPassword.setBackground(Color.white);
			textFieldPassword.setForeground(Resources.COLORE_TESTO);
		}

	}

	public boolean getEditable() {
		return textFieldPassword.isEditable();
	}

	/**
	 * imposto il campo come errato
	 */
	public void setErrato(boolean paramErrato) {
		// Error colouring applies only while the field is editable; a read-only field keeps its
		// grey look.
		if (textFieldPassword.isEditable()) {
			if (paramErrato) {
				textFieldPassword.setBackground(Color.red);
			} else {
				textFieldPassword.setBackground(Color.white);
			}
		}
	}

	public void setMargin(Insets i) {
		textFieldPassword.setMargin(i);
	}

	// richiedo il focus sul campo previsto
	public void requestFocus() {
		textFieldPassword.requestFocus();
	}

}
