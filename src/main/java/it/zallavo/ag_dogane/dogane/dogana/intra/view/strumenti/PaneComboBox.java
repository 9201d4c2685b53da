package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.text.Document;

/**
 * Classe che rappresenta un JPanel contenente una JComboBox con il posizionamento standard di Intra.
 * 
 */
public class PaneComboBox extends JPanel {
	private JComboBox comboBox;
	private JLabel label;

	/**
	 * Costruttore 
	 * @param msg è la label di info.<br>
	 * @param table è un array contenente i valori della comboBox.<br>
	 * @param dim larghezza fissa della label.
	 */
	public PaneComboBox(String msg, Object[] table, int dim) {
		// A height of 0 in the preferred size fixes only the label width, so labels line up across
		// stacked panes.
		Dimension d = new Dimension(dim, 0);

		setLayout(new FlowLayout(FlowLayout.LEFT, 3, 1));
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
		label = new JLabel(msg);
		label.setPreferredSize(d);
		p.add(label);
		
		comboBox = new JComboBox(table);
		comboBox.setBorder(new CompoundBorder(
				new LineBorder(Color.gray), new EmptyBorder(1, 0, 1, 0)));
		comboBox.setUI((ComboBoxUI) IntraComboBoxUI.createUI(comboBox));
		// An empty array makes setSelectedIndex(0) throw, so callers must pass at least one value.
		comboBox.setSelectedIndex(0);
		p.add(comboBox);
		add(p);
	}

	/**
	 * Costruttore 
	 * @param msg è la label di info.<br>
	 * @param table è un Vector contenente i valori della comboBox.<br>
	 * @param dim larghezza fissa della label.
	 */
	public PaneComboBox(String msg, Vector table, int dim) {
		// The Vector is copied into an array, so later changes to it do not reach the combo box.
		this(msg, table.toArray(), dim);
	}

	/**
	 * Metodo che sostituisce i valori della comboBox con quelli dati.
	 * @param table è un array contenente i valori della comboBox.<br>
	 */
	public void setArray(Object[] table) {
		// The new values replace the model of the visible combo box, which keeps its UI and
		// listeners.
		comboBox.setModel(new DefaultComboBoxModel(table));
	}

	/**
	 * Metodo che imposta a 1 la distanza verticale del Layout.
	 * @param dim non utilizzato.
	 */
	public void setLayoutSize(int dim) {
		((FlowLayout) getLayout()).setVgap(1);
	}

	/**
	 * Metodo del listener che indica un cambiamento di selezione nella combobox.
	 * @param action
	 */
	public void addActionListener(ActionListener action) {
		comboBox.addActionListener(action);
	}

	/**
	 * Metodo che setta la scelta della comboBox in base ad un indice.
	 * @param i è l'indice desiderato.
	 */
	public void set(int i) {
		comboBox.setSelectedIndex(i);
	}

	/**
	 * Metodo che restituisce l'indice della selezione del chooser
	 * 
	 *@returns indice.
	 */
	public int get() {
		return comboBox.getSelectedIndex();
	}

	/**
	 * Metodo che restituisce l'oggetto nella selezione del chooser
	 * 
	 *@returns oggetto.
	 */
	public Object getSelectedItem() {
		return comboBox.getSelectedItem();
	}

	/**
	 * Metodo che setta la scelta della comboBox in base ad un oggetto.
	 * @param object è l'oggetto desiderato.
	 */
	public void setSelectedItem(Object object) {
		comboBox.setSelectedItem(object);
	}

	/**
	 * Metodo che setta la dimensione della comboBox.
	 * @param width larghezza.
	 * @param height altezza.
	 */
	public void setMaximumSize(int width, int height) {
		// setSize is overridden by the layout manager at the next layout pass.
		comboBox.setSize(width, height);
	}

	/**
	 * Metodo del listener che indica un cambiamento di selezione dell'item.
	 * @param i è il listener.
	 */
	public void addItemListener(ItemListener i) {
		comboBox.addItemListener(i);
	}

	/**
	 * Metodo del listener che indica un cambiamento di focus della combobox.
	 * @param i è il listener.
	 */
	public void addComboFocusListener(FocusListener i) {
		comboBox.addFocusListener(i);
	}

	/**
	 * Metodo che abilita o meno la comboBox.
	 * @param enabled true se la comboBox deve essere abilitata.
	 */
	public void setEnabled(boolean enabled) {
		comboBox.setEnabled(enabled);
	}

	/**
	 * Metodo che setta se la comboBox è editabile o meno.
	 * @param set è true se comboBox deve essere editabile.
	 */
	public void setEditable(boolean set) {
		comboBox.setEditable(set);
		// Focusability follows editability, so a read-only combo box is skipped when tabbing
		// through fields.
		comboBox.setFocusable(set);
	}

	/**
	 * Metodo che setta una dimensione massima sull'editor della comboBox.
	 * @param w larghezza.
	 * @param h altezza.
	 */
	public void setDim(int w, int h) {
		// The cast works only if the editor component is a JTextField, which holds for the default
		// editor.
		JTextField textfield = ((JTextField) comboBox.getEditor().getEditorComponent());
		textfield.setMaximumSize(new Dimension(w, h));
	}
	/**
	 * Metodo che setta il numero di colonne dell'editor della comboBox.
	 * @param col colonne caratteri.
	 */
	public void setTextLength(int col) {
		JTextField textfield = ((JTextField) comboBox.getEditor().getEditorComponent());
		textfield.setColumns(col);
		// The placeholder text "P" is set together with the column count, replacing any text in
		// the editor.
		textfield.setText("P");
	}

	/**
	 * Metodo che restituisce l'editor della comboBox.
	 */
	public ComboBoxEditor getEditor() {
		return comboBox.getEditor();
	}
	/**
	 * Metodo che determina se questo componente può ottenere il focus.
	 * 
	 * @returns false.
	 */
	public boolean isFocusTraversable() {
		// The panel itself never takes focus; focus goes to the inner combo box.
		return false;
	}
	/**
	 * Metodo che setta il background rosso se errato, altrimenti grigio chiaro.
	 *  @param error è il valore di errore (true or false).
	 */
	public void setErrato(boolean error) {
		if (error)
			comboBox.setBackground(Color.red);
		else
			comboBox.setBackground(Color.lightGray);
	}

	/**
	 * Metodo che imposta il documento dell'editor della comboBox.
	 *  @param doc è il documento selezionato.
	 */
	public void setDocument(Document doc) {
		((JTextField)comboBox.getEditor().getEditorComponent()).setDocument(doc);

	}

	/**
	 * Metodo che permette di settare un tooltip di informazione.
	 * @param text testo tooltip.
	 */
	public void setToolTipText(String text) {
		comboBox.setToolTipText(text);
	}

	/**
	 * Metodo che aggiorna il ComboboxModel.
	 * 
	 * @param table è un array di oggetti.
	 */
	public void updateModel(Object[] table) {
		// Keeps the previous selection when the model changes; if the item is missing from the new
		// table, the selection is not kept.
		Object selected = comboBox.getSelectedItem();
		ComboBoxModel model = new DefaultComboBoxModel(table);

		comboBox.setModel(model);
		comboBox.setSelectedItem(selected);
	}
}
