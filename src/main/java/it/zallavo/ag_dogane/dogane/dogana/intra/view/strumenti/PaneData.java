package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ApplicationLocker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.plaf.ComboBoxUI;

/**
 * Questa classe rappresenta una data. Viene utilizzata quando abbiamo bisogno
 * di rappresentare tutti gli attributi di una data: anno, mese, giorno. Ognuno
 * di questi attributi è rappresentato come un combobox che hanno le seguenti
 * regole:<li>se nel combobox MESI non vi è nessuna selezione, allora il
 * combobox GIORNI contiene 31 giorni.</li> <li>se nel combobox MESI è
 * selezionato febbraio e l'anno scelto è divisibile per 4, allora i giorni
 * del combobox GIORNI devono essere 29.</li>
 */
public class PaneData extends JPanel {
	/** Etichetta rappresentata come messaggio */
	private JLabel label;
	/**
	 * Componente grafico che rappresenta tutti gli anni disponibili nella
	 * definizione di una data
	 */
	private JComboBox cmbAnni;
	/**
	 * Componente grafico che rappresenta tutti i mesi disponibili nella
	 * definizione di una data
	 */
	private JComboBox cmbMesi;
	/**
	 * Componente grafico che rappresenta tutti i giorni disponibili nella
	 * definizione di una data
	 */
	private JComboBox cmbGiorni;
	/** Tabella delle stringhe che costituiscono gli anni */
	private String[] anni;
	/** Tabella delle stringhe che costituiscono i mesi */
	private String[] mesi = { "  ", "01", "02", "03", "04", "05", "06", "07",
			"08", "09", "10", "11", "12" };
	/** Tabella delle stringhe che costituiscono i giorni */
	private String[] giorni;
	/** Tabella con i giorni che costituiscono ogni mese */
	private int giorniPerMese[] = new int[] { 31, 28, 31, 30, 31, 30, 31, 31,
			30, 31, 30, 31 };

	/**
	 * Costruttore: crea una data utilizzando la stringa
	 * <code>msg</code> e la dimensione <code>dim</code> come titolo della
	 * data
	 * 
	 * @param msg
	 *            Stringa che rappresenta il messaggio della data
	 * @param dim
	 *            Dimensione che rappresenta la larghezza del messaggio della
	 *            data
	 */
	public PaneData(String msg, int dim) {
		JPanel pane = new JPanel();

		pane.setLayout(new BoxLayout(pane, BoxLayout.X_AXIS));

		// Day, month and year combo boxes are laid out side by side after a fixed-width label.
		setLayout(new FlowLayout(FlowLayout.LEFT, 3, 1));

		buildAnni();

		Dimension d = new Dimension(dim, 0);
		label = new JLabel(msg);
		label.setPreferredSize(d);

		pane.add(label);

		cmbAnni = new JComboBox(anni);
		cmbAnni.setBorder(BorderFactory.createCompoundBorder());
		cmbAnni.setSelectedIndex(0);
		cmbAnni.setBorder(new CompoundBorder(new LineBorder(Color.gray),
				new EmptyBorder(1, 0, 1, 0)));
		cmbAnni.setUI((ComboBoxUI) IntraComboBoxUI.createUI(cmbAnni));
		// The listener reads cmbMesi and cmbGiorni, which are created after it; it must not fire
		// before those assignments are made.
		cmbAnni.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				String itemMese = (String) cmbMesi.getSelectedItem();
				if (itemMese == null
						|| itemMese.trim().equals("")) {
					buildGiorni(-1);
					cmbGiorni.setModel(new DefaultComboBoxModel(giorni));
					return;
				}
				
				String itemGiorno = (String) cmbGiorni.getSelectedItem();
				buildGiorni(Integer.parseInt(itemMese));
				cmbGiorni.setModel(new DefaultComboBoxModel(giorni));
				if (itemGiorno == null
						|| itemGiorno.trim().equals(""))
					return;
				
				// Index equals day number because index 0 is the blank entry; for example, 31 in a
				// 30-day month selects index 30.
				int maxItem = cmbGiorni.getModel().getSize() - 1;
				if (maxItem < Integer.parseInt(itemGiorno)) {
					cmbGiorni.setSelectedIndex(maxItem);
					return;
				} else {
					cmbGiorni.setSelectedItem(itemGiorno);
					return;
				}
			}
		});

		cmbMesi = new JComboBox(new DefaultComboBoxModel(mesi));
		cmbMesi.setBorder(BorderFactory.createCompoundBorder());
		cmbMesi.setSelectedIndex(0);
		// Months and days start disabled; only setEnable(true) turns them on, while the year can
		// be chosen at once.
		cmbMesi.setEnabled(false);
		cmbMesi.setBorder(new CompoundBorder(new LineBorder(Color.gray),
				new EmptyBorder(1, 0, 1, 0)));
		cmbMesi.setUI((ComboBoxUI) IntraComboBoxUI.createUI(cmbMesi));
		cmbMesi.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				String itemMese = (String) cmbMesi.getSelectedItem();
				if (itemMese == null
						|| itemMese.trim().equals("")) {
					buildGiorni(-1);
					cmbGiorni.setModel(new DefaultComboBoxModel(giorni));
					return;
				}

				String itemGiorno = (String) cmbGiorni.getSelectedItem();
				buildGiorni(Integer.parseInt(itemMese));
				cmbGiorni.setModel(new DefaultComboBoxModel(giorni));
				if (itemGiorno == null
						|| itemGiorno.trim().equals(""))
					return;

				int maxItem = cmbGiorni.getModel().getSize() - 1;
				if (maxItem < Integer.parseInt(itemGiorno)) {
					cmbGiorni.setSelectedIndex(maxItem);
					return;
				} else {
					cmbGiorni.setSelectedItem(itemGiorno);
					return;
				}
			}
		});

		// Builds 31 days while no month is selected; by this point cmbAnni exists, so getAnno()
		// inside buildGiorni works.
		buildGiorni(-1);
		cmbGiorni = new JComboBox(giorni);
		cmbGiorni.setBorder(BorderFactory.createCompoundBorder());
		cmbGiorni.setSelectedIndex(0);
		cmbGiorni.setEnabled(false);
		cmbGiorni.setBorder(new CompoundBorder(new LineBorder(Color.gray),
				new EmptyBorder(1, 0, 1, 0)));
		cmbGiorni.setUI((ComboBoxUI) IntraComboBoxUI.createUI(cmbGiorni));

		pane.add(cmbGiorni);
		pane.add(cmbMesi);
		pane.add(cmbAnni);
		add(pane);

	}

	/**
	 * Costruisce il combobox degli anni partendo dall'anno 2009 e arrivando
	 * all'anno corrente, in ordine decrescente dopo una voce vuota
	 */
	private void buildAnni() {
		// Years run from the current year down to 2009, with a blank entry first; for example,
		// with 2011 the list is "", "2011", "2010", "2009".
		int anno = ApplicationLocker.getAnno();
		int annoInizio = 2009;
		int n = anno - annoInizio + 1;
		int nAnno = 1;
		int annoCicle = 0;

		anni = new String[n + 1];
		anni[0] = "";
		for (int i = 0; i < n && annoCicle <= anno; ++i) {
			annoCicle = (annoInizio + i);
			// nAnno starts at 1, so index n+1-nAnno fills the array from the end, putting the
			// oldest year last.
			anni[n + 1 - nAnno++] = Integer.toString(annoCicle);
		}
	}

	/**
	 * Costruisce il combobox dei giorni dato un mese scelto in input. <br>
	 * I valori accettabili sul mese sono i seguenti:
	 * <ul>
	 * <li><code>-1</code>: costruisce il combobox con 31 giorni</li>
	 * <li><code>1</code>: costruisce i giorni per il mese di gennaio</li>
	 * <li><code>...</code></li>
	 * <li><code>12</code>: costruisce i giorni per il mese di dicembre</li>
	 * </ul>
	 * 
	 * @param month
	 *            Il mese riferito alla costruzione del combobox dei giorni
	 */
	private void buildGiorni(int month) {
		int dim = 31;
		if (month > 0)
			dim = giorniPerMese[month - 1];

		// With no year selected, itemAnno is 1, which is not divisible by 4, so February gets 28
		// days.
		int itemAnno = 1;
		if (getAnno() != null
				&& !getAnno().trim().equals(""))
			itemAnno = Integer.parseInt(getAnno());

		// Leap years are tested only as divisible by 4, giving 29 days; the century rule is not
		// applied.
		if (month == 2 && itemAnno % 4 == 0)
			dim = dim + 1;

		// Index 0 is blank and days are zero-padded to two digits, for example "01" to "31".
		giorni = new String[dim + 1];
		giorni[0] = "";
		for (int i = 1; i <= dim; ++i)
			giorni[i] = ((i < 10) ? "0" : "") + i;

	}

	/**
	 * Restituisce l'anno scelto al momento nella definizione della data
	 * 
	 * @return L'anno scelto al momento nella definizione della data
	 */
	public String getAnno() {
		return (String) cmbAnni.getSelectedItem();
	}

	/**
	 * Restituisce il mese scelto al momento nella definizione della data
	 * 
	 * @return Il mese scelto al momento nella definizione della data
	 */
	public String getMese() {
		return (String) cmbMesi.getSelectedItem();
	}

	/**
	 * Restituisce il giorno scelto al momento nella definizione della data
	 * 
	 * @return Il giorno scelto al momento nella definizione della data
	 */
	public String getGiorno() {
		return (String) cmbGiorni.getSelectedItem();
	}

	/**
	 * Imposta l'<code>anno</code> rappresentativo della data nel combobox
	 * ANNI
	 * 
	 * @param anno
	 *            L'anno che ha questa data
	 */
	public void setAnno(String anno) {
		cmbAnni.setSelectedItem(anno);
	}

	/**
	 * Imposta il <code>mese</code> rappresentativo della data nel combobox
	 * MESI
	 * 
	 * @param mese
	 *            Il mese che ha questa data
	 */
	public void setMese(String mese) {
		cmbMesi.setSelectedItem(mese);
	}

	/**
	 * Imposta il <code>giorno</code> rappresentativo della data nel
	 * combobox GIORNI
	 * 
	 * @param giorno
	 *            Il giorno che ha questa data
	 */
	public void setGiorno(String giorno) {
		// A value missing from the current day list, such as "31" in a 30-day month, leaves the
		// selection unchanged.
		cmbGiorni.setSelectedItem(giorno);
	}
	
	/**
	 * Imposta FocusListener sui singoli componenti
     **/
    public void addDataFocusListener(FocusListener c){
        cmbGiorni.addFocusListener(c);
        cmbMesi.addFocusListener(c);
        cmbAnni.addFocusListener(c);
    }

    /**
     * Abilita / Disabilita Componenti
     **/
    public void setEnable(boolean b){
        this.cmbAnni.setEnabled(b);
        this.cmbMesi.setEnabled(b);
        this.cmbGiorni.setEnabled(b);
    }
}
