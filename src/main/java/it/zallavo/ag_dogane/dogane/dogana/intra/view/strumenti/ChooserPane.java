package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItem;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Gestore a coppia di tabelle senza modifica delle cella
 */
public class ChooserPane extends JPanel {

	/** Tabelle di sinistra e di destra */
	private JTable inTable, outTable;
	/** Bottoni di spostamento di vario tipo */
	private JButton inToOut, outToIn, inAllToOut, outAllToIn, up, down;

	/**
	 * Modello della tabella di sinistra (che si riferisce al db) che deve contenere tutti i valori meno gli fvOut
	 */
	private ChooserTableModel inTableModel;

	/**
	 * Modello della tabella di destra inizializzato nel costruttore (che si riferiscono a quelli selezionati)
	 */
	private ChooserTableModel outTableModel;

	/**
	 * Alias of outTableModel's data vector taken in refresh(); stays null until the first refresh,
	 * so getChoosed() returns null before any move or setTableModel call.
	 */
	private Vector outVect;

	/** Vettore di intero che rappresenta la larghezza delle prime n-1 colonne, perchè l'ultima è auto giustificata */
	private int[] width;

	/**
	 * When true, the left model gets a trailing "Vuoto" entry that the move listeners treat
	 * specially (never kept on the right when moved back).
	 */
	private boolean vuotoIsPresent;

	/**
	 * Compone il ChooserPane senza specificare modello e larghezza delle colonne.
	 */
	public ChooserPane(boolean vuotoIsPresent) {
		inTableModel = new ChooserTableModel();
		outTableModel = new ChooserTableModel();
		this.vuotoIsPresent = vuotoIsPresent;
		// Empty array means no column gets a max width; the loops in costruisci and refresh skip
		// it.
		width = new int[] {};
		costruisci();
	}

	/**
	 * Compone il ChooserPane con modello e larghezza delle colonne non specificata
	 */
	public ChooserPane(ChooserTableModel dbValues, ChooserTableModel standardValues, boolean vuotoIsPresent) {
		this(dbValues, standardValues, new int[] {}, vuotoIsPresent);
	}

	/**
	 * Compone il ChooserPane con modello e larghezza delle colonne come parametri del costruttore
	 */
	public ChooserPane(ChooserTableModel dbValues, ChooserTableModel standardValues, int[] width, boolean vuotoIsPresent) {

		// queste le heredo
		inTableModel = dbValues.diff(standardValues); // Tolgo qui i vettori in entrata :-)
		// The right table uses the caller's model directly; moves change its data vector in place.
		outTableModel = standardValues;
		this.vuotoIsPresent = vuotoIsPresent;
		if (vuotoIsPresent) {
			inTableModel.addVuoto();
		} // Se necessario aggiungo un elemento vuoto desunto

		this.width = width;

		costruisci();
	}

	public void setTableModel(ChooserTableModel dbValues, ChooserTableModel standardValues) {
		// queste le heredo
		inTableModel = dbValues.diff(standardValues); // Tolgo qui i vettori in entrata :-)
		outTableModel = standardValues;

		// addVuoto runs after diff, so a "Vuoto" inside standardValues never removes this added
		// one.
		if (vuotoIsPresent) {
			inTableModel.addVuoto();
		} // Se necessario aggiungo un elemento vuoto desunto

		// Unlike the constructor, this does not rebuild components; refresh swaps the new models
		// into the existing tables.
		refresh();
	}

	public void setWidth(int[] width) {
		// Only stored; the new widths take effect at the next refresh.
		this.width = width; // heredo le misure
	}

	/**
	 * Funzione privata che costruisce le componenti
	 */
	private void costruisci() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		JPanel parteInferiore = new JPanel();
		parteInferiore.setLayout(new BoxLayout(parteInferiore, BoxLayout.X_AXIS));

		inTable = new JTable(inTableModel);

		// totalWidth is accumulated but not read afterwards.
		int totalWidth = 0;

		if (width != null && width.length > 0) {

			// The last column is skipped so it absorbs the remaining width; with widths {40, 80}
			// only column 0 is capped at 40.
			for (int i = 0; i < width.length - 1; i++) {
				inTable.getColumnModel().getColumn(i).setMaxWidth(width[i]);
				totalWidth += width[i];
			}
		}

		inTable.setShowGrid(false);
		parteInferiore.add(new JScrollPane(inTable));

		JPanel tastiInterni = new JPanel();
		tastiInterni.setLayout(new BoxLayout(tastiInterni, BoxLayout.Y_AXIS));
		generaBottoni();
		tastiInterni.add(inToOut);
		tastiInterni.add(inAllToOut);
		tastiInterni.add(outAllToIn);
		tastiInterni.add(outToIn);
		parteInferiore.add(tastiInterni);

		outTable = new JTable(outTableModel);

		if (width != null && width.length > 0) {
			for (int i = 0; i < width.length - 1; i++) {
				outTable.getColumnModel().getColumn(i).setMaxWidth(width[i]);
			}
		}

		outTable.setShowGrid(false);

		parteInferiore.add(new JScrollPane(outTable));

		JPanel tastiUpDown = new JPanel();
		tastiUpDown.setLayout(new BoxLayout(tastiUpDown, BoxLayout.Y_AXIS));
		generaBottoniUpDown();
		tastiUpDown.add(up);
		tastiUpDown.add(down);
		parteInferiore.add(tastiUpDown);
		add(parteInferiore);
	}

	private void generaBottoni() {
		inToOut = new JButton(it.zallavo.agenziadogane.intraweb.utility.Resources.Icons.frecciaDX);
		inToOut.setMargin(new Insets(0, 0, 0, 0));
		InToOutListener t = new InToOutListener();
		inToOut.addActionListener(t);
		inAllToOut = new JButton(it.zallavo.agenziadogane.intraweb.utility.Resources.Icons.freccia2DX);
		inAllToOut.setMargin(new Insets(0, 0, 0, 0));
		InAllToOutListener a = new InAllToOutListener();
		inAllToOut.addActionListener(a);
		outAllToIn = new JButton(it.zallavo.agenziadogane.intraweb.utility.Resources.Icons.freccia2SX);
		outAllToIn.setMargin(new Insets(0, 0, 0, 0));
		OutAllToInListener b = new OutAllToInListener();
		outAllToIn.addActionListener(b);
		outToIn = new JButton(it.zallavo.agenziadogane.intraweb.utility.Resources.Icons.frecciaSX);
		outToIn.setMargin(new Insets(0, 0, 0, 0));
		OutToInListener c = new OutToInListener();
		outToIn.addActionListener(c);
	}

	private void generaBottoniUpDown() {
		up = new JButton(it.zallavo.agenziadogane.intraweb.utility.Resources.Icons.frecciaSU);
		up.setMargin(new Insets(0, 0, 0, 0));
		UpListener u = new UpListener();
		up.addActionListener(u);
		down = new JButton(it.zallavo.agenziadogane.intraweb.utility.Resources.Icons.frecciaGIU);
		down.setMargin(new Insets(0, 0, 0, 0));
		DownListener d = new DownListener();
		down.addActionListener(d);
	}

	/**
	 * Reset-ta le tabelle: si basa sulla creazione di un model vuoto -> settagio di quest ultima nella tabella a sinistra e la tabella a destra
	 * 
	 */
	protected void reset() {
		ChooserTableModel modelloVuoto = new ChooserTableModel();
		inTable.setModel(modelloVuoto);
		outTable.setModel(modelloVuoto);
	}

	/**
	 * Riempie tabelle e vettore secondo model
	 */
	protected void refresh() {
		// Riprendo e stampo i model nelle due tabelle
		ChooserTableModel modelloVuoto = new ChooserTableModel();
		// Setting a blank model first forces the table to see a model change even when
		// inTableModel is the same instance, so columns and rows are rebuilt.
		inTable.setModel(modelloVuoto);
		inTable.setModel(inTableModel);

		// Column max widths must be reapplied because setModel recreates the column model.
		if (width != null && width.length > 0) {
			for (int i = 0; i < width.length - 1; i++) {
				inTable.getColumnModel().getColumn(i).setMaxWidth(width[i]);
			}
		}

		outTable.setModel(modelloVuoto);
		outTable.setModel(outTableModel);

		if (width != null && width.length > 0) {
			for (int i = 0; i < width.length - 1; i++) {
				outTable.getColumnModel().getColumn(i).setMaxWidth(width[i]);
			}
		}

		// Keeps getChoosed() aligned with whatever the right model now holds.
		outVect = outTableModel.getVect();
	}

	/**
	 * Metodo publico di ritorno che restituisce l'indirizzo al vettore correntemente utilizzato nella tabella di destra
	 * 
	 */
	public Vector getChoosed() {
		return outVect;
	}

	public static class ChooserTableModelNumbered extends ChooserPane.ChooserTableModel {
		protected ChooserTableModelNumbered() {}

		public ChooserTableModelNumbered(Vector vect) {
			super(vect);
		}

		public ChooserTableModelNumbered(Object[] array) {
			super(array);
		}

		/**
		 * Column 0 is a 1-based row number: row 0 shows "1". Data columns are shifted left by one
		 * for the getNum* hooks.
		 */
		public final Object getValueAt(int row, int column) {
			if (column == 0) {
				return Integer.toString(row + 1);
			} else {
				return getNumValueAt(row, column - 1);
			}
		}

		protected Object getNumValueAt(int row, int column) {
			return dataVector.elementAt(row);
		}

		public final int getColumnCount() {
			return getNumColumnCount() + 1;
		}

		protected int getNumColumnCount() {
			return 1;
		}

		public final String getColumnName(int column) {
			if (column == 0) {
				return " ";
			} else {
				return getNumColumnName(column - 1);
			}
		}

		protected String getNumColumnName(int column) {
			// Compares against the total column count, which includes the number column, so an
			// index equal to the identifier count still reaches elementAt and throws.
			if (column > getColumnCount()) {
				return "";
			} else {
				return (String) columnIdentifiers.elementAt(column);
			}
		}
	}

	/**
	 * Single-column model whose rows are the data vector elements themselves; every column returns
	 * the same element.
	 */
	public static class ChooserTableModel extends TableModelItem {
		/**
		 * Settagio protected di costruttore
		 */

		protected ChooserTableModel() {
			// Aggiunge anche una colonna vuota per l'Header
			this((Vector) null);
		}

		/**
		 * Settaggio standard del Table Model: si passa un vettore di object
		 */

		public ChooserTableModel(Vector v) {
			dataVector = new Vector();
			columnIdentifiers = new Vector();
			columnIdentifiers.add(" ");
			if (v != null) {
				// Copies elements into a fresh vector so later moves do not alter the caller's
				// vector; a null vector gives an empty model.
				for (int i = v.size(), j = 0; j < i; j++) {
					dataVector.add(v.elementAt(j));
				}
			}
		}

		/**
		 * Settaggio standard del Table Model: da un Array
		 */

		public ChooserTableModel(Object[] ss) {
			dataVector = new Vector();
			columnIdentifiers = new Vector();
			columnIdentifiers.add(" ");
			for (int j = 0; j < ss.length; j++) {
				dataVector.add(ss[j]);
			}
		}

		/**
		 * Aggiunge in coda un valore Vuoto nel dataVector.
		 */
		void addVuoto() {
			// The literal "Vuoto" is the marker that isVuoto recognises; any real String value
			// equal to it is treated the same way.
			dataVector.add("Vuoto");
		}

		boolean isVuoto(int row) {
			if (dataVector.elementAt(row) instanceof String) {
				return ((String) dataVector.elementAt(row)).equals("Vuoto");
			} else {
				return false;
			}
		}

		/**
		 * Restiuisce il vettore correntemente utilizzato
		 */
		Vector getVect() {
			return dataVector;
		}

		/**
		 * <i>Override</i> che restituisce il dato della riga in <code>dataVector</code>
		 */

		public Object getValueAt(int row, int column) {
			return dataVector.elementAt(row);
		}

		public int getRowCount() {
			return dataVector.size();
		}

		public int getColumnCount() {
			return columnIdentifiers.size();
		}

		public String getColumnName(int column) {
			if (column > getColumnCount()) {
				return " ";
			} else {
				return (String) columnIdentifiers.elementAt(column);
			}
		}

		/**
		 * Funzione protetta che genera un intero model di classe vuoto e con vettore di intestazioni vuoto
		 */
		ChooserTableModel emptyModel() {
			ChooserTableModel msemp;

			try {
				// Needs an accessible no-argument constructor on the runtime class; any failure
				// yields null.
				msemp = (ChooserTableModel) getClass().newInstance(); // ..non è classe astratta, perciò il cast riesce!
			} catch (InstantiationException e) {
				return null;
			} catch (Exception e) {
				return null;
			}

			return msemp;
		}

		/**
		 * Metodo che toglie da questo model gli elementi uguali a quelli di m2
		 */

		public ChooserPane.ChooserTableModel diff(ChooserPane.ChooserTableModel m2) {

			// Scansiono lo standard: pesco elemento per elemento, e se questo coincide con uno
			// del db, lo rimuovo dal db
			boolean go = true;
			Vector v2 = m2.dataVector;

			for (int i2 = 0, j2 = v2.size(); i2 < j2; i2++) {
				boolean go2 = true;
				Object o1 = v2.elementAt(i2);
				// Removes only the first equal element per entry of m2, so duplicates in this
				// model survive once for each extra copy.
				for (int i1 = 0, j1 = dataVector.size(); i1 < j1 && go2; i1++) {
					if (dataVector.elementAt(i1).equals(o1)) {
						dataVector.remove(i1);
						go2 = false;
					}
				}
			}
			return this;
		}

		void getRow(ChooserPane.ChooserTableModel m, int row) {
			// Moves, not copies: the row leaves m and is appended at the end of this model.
			Object o = m.dataVector.remove(row);
			dataVector.add(o);
		}

		void copyRow(ChooserPane.ChooserTableModel m, int row) {
			Object o = m.dataVector.elementAt(row);
			dataVector.add(o);
		}

		void delRow(int row) {
			dataVector.removeElementAt(row);
		}

		void changeRows(int row1, int row2) {
			Object o1 = dataVector.elementAt(row1);
			dataVector.setElementAt(dataVector.elementAt(row2), row1);
			dataVector.setElementAt(o1, row2);
		}
	}

	/**
	 * Listener del frecciaGiu che si occupa del spostare l'elemento DOWN su fvOut
	 */

	protected class DownListener implements ActionListener {

		/**
		 * Guards against re-entrant clicks while the move and refresh are running.
		 */
		private boolean onLaunching = false;

		public void actionPerformed(ActionEvent e) {

			if (!onLaunching) {
				onLaunching = true;

				int lignes = outTable.getSelectedRowCount();

				if (lignes == 0) {
					onLaunching = false;
					return;
				}

				int[] sel = outTable.getSelectedRows();

				int max = outTable.getRowCount() - 1;

				// Walks from the bottom so a block at the end stays put: with rows 3,4 selected in
				// 5 rows, 4 cannot move, max becomes 3, so 3 stays too.
				for (int i = lignes - 1; i >= 0; i--) {
					if (sel[i] < max) {
						// Pre-increment updates sel so the new position is reselected after
						// refresh.
						outTableModel.changeRows(sel[i], ++sel[i]);
						max = sel[i];
					} else {
						max = sel[i] - 1;
					}
				}
				// L'aggiorno
				refresh();

				for (int i = 0; i < lignes; i++) {
					outTable.addRowSelectionInterval(sel[i], sel[i]);
				}

				onLaunching = false;
			}

		}
	}

	/**
	 * Listener del frecciaSU che si occupa del spostare l'elemento UP su fvOut
	 */

	protected class UpListener implements ActionListener {

		private boolean onLaunching = false;

		public void actionPerformed(ActionEvent e) {

			if (!onLaunching) {
				onLaunching = true;
				int lignes = outTable.getSelectedRowCount();

				if (lignes == 0) {
					onLaunching = false;
					return;
				}

				int[] sel = outTable.getSelectedRows();

				int min = 0;

				// Mirror of DownListener: a block already at the top does not shift, and min
				// tracks the highest free slot.
				for (int i = 0; i < lignes; i++) {
					if (sel[i] > min) {
						outTableModel.changeRows(sel[i], --sel[i]);
						min = sel[i];
					} else {
						min = sel[i] + 1;
					}
				}
				// L'aggiorno
				refresh();
				for (int i = 0; i < lignes; i++) {
					outTable.addRowSelectionInterval(sel[i], sel[i]);
				}

				onLaunching = false;
			}

		}
	}

	/**
	 * Listener del frecciaSX che si occupa del spostare l'elemento da fvOut su [ ]
	 */

	protected class OutToInListener implements ActionListener {
		private boolean onLaunching = false;
		public void actionPerformed(ActionEvent e) {

			if (!onLaunching) {
				onLaunching = true;
				int lignes = outTable.getSelectedRowCount();

				// Se nulla è stato selezionato termino
				if (lignes == 0) {
					onLaunching = false;
					return;
				}
				// Prendo i valori selezionati
				int[] sel = outTable.getSelectedRows();
				// cc counts rows already removed so later selected indices, sorted ascending, are
				// shifted down: rows 2 and 5 become 2 and 4.
				for (int i = 0, cc = 0; i < lignes; i++, cc++) {
					/*
					 * Se l'elemento è VUOTO viene rimosso e non aggiunto a sinistra
					 */
					int r = sel[i] - cc; // ogni riga già spostata fa scalare di uno gli indici successivi
					// A "Vuoto" moved back is dropped, since the left side already keeps its own.
					if (outTableModel.isVuoto(r)) {
						outTableModel.delRow(r);
					} else {
						// tolgo l'elemento selezionato dal outTableModel e lo metto in fondo a inTableModel
						inTableModel.getRow(outTableModel, r);
					}
				}
				// L'aggiorno
				refresh();

				onLaunching = false;
			}
		}
	}

	/**
	 * Listener del bottone che si occupa di spostare tutti gli elementi presenti in fvOut verso [ ]
	 */

	protected class OutAllToInListener implements ActionListener {
		private boolean onLaunching = false;
		public void actionPerformed(ActionEvent e) {
			if (!onLaunching) {
				onLaunching = true;
				// numero deglio elementi nel outModel
				// loop su di ql numero
				int nr = outTableModel.getRowCount();
				// Always takes row 0 because each step removes it; nr fixes the iteration count
				// before the model shrinks.
				for (int i = 0; i < nr; i++) {
					if (outTableModel.isVuoto(0)) {
						outTableModel.delRow(0);
					} else {
						// tolgo il primo elemento dal outTableModel e lo metto in fondo a inTableModel
						inTableModel.getRow(outTableModel, 0);
					}
				}
				// L'aggiorno
				refresh();

				onLaunching = false;
			}
		}
	}

	/**
	 * Listener del bottone che si occupa di spostare tutti gli elementi presenti in [ ] verso fvOut
	 */

	protected class InAllToOutListener implements ActionListener {
		private boolean onLaunching = false;
		public void actionPerformed(ActionEvent e) {

			if (!onLaunching) {
				onLaunching = true;
				// numero deglio elementi nel inTableModel
				// loop su di ql numero
				int nr = inTableModel.getRowCount();
				// indice del primo elemento non ancora saltato (i Vuoto restano a sinistra)
				int m = 0;
				for (int i = 0; i < nr; i++) {
					// "Vuoto" rows are stepped over with m and stay on the left; every other row
					// is removed at m, so m does not advance.
					if (!inTableModel.isVuoto(m)) {
						// tolgo il m-mo elemento dal inTableModel e lo metto in fondo a outTableModel
						outTableModel.getRow(inTableModel, m);
					} else {
						m++;
					}
				}
				// L'aggiorno
				refresh();

				onLaunching = false;
			}
		}
	}

	/**
	 * Listener del bottone che si occupa del spostare un elemento di [ ] verso fvOut
	 */

	protected class InToOutListener implements ActionListener {
		private boolean onLaunching = false;
		public void actionPerformed(ActionEvent e) {
			if (!onLaunching) {
				onLaunching = true;
				int lignes = inTable.getSelectedRowCount();
				// Se nulla è stato selezionato termino
				if (lignes == 0) {
					onLaunching = false;
					return;
				}
				// Prendo i valori selezionati
				int[] sel = inTable.getSelectedRows();
				// Iterativamente prendo l'elemento nella riga sel[i] e lo metto in fondo a outTableModel
				for (int i = 0, cc = 0; i < lignes; i++, cc++) {
					/*
					 * Un elemento VUOTO spostato viene rimpiazzato a sinistra
					 */
					int r = sel[i] - cc; // ogni riga già spostata fa scalare di uno gli indici successivi
					if (inTableModel.isVuoto(r)) {
						// A fresh "Vuoto" is appended at the end before removal, so the left side
						// keeps one and index r is unaffected.
						inTableModel.addVuoto();
					}
					outTableModel.getRow(inTableModel, r);
				}
				// L'aggiorno
				refresh();

				onLaunching = false;
			}
		}

	}
}
