/*
 * Lists user accounts with id, name and user type. Order sorts the rows case-insensitively by the
 * text shown in a chosen column. Refresh swaps in a new list by reference.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli;

import it.zallavo.agenziadogane.intraweb.beans.AnagraficaUtenteBean;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.util.Comparator;
import java.util.Vector;

public class ModelloTabellaUtenti extends TableModelItem {

	public ModelloTabellaUtenti(Vector elenco) {
		super();
		definisciNomiColonne();
		dataVector = elenco;
	}

	private void definisciNomiColonne() {
		columnIdentifiers.add("Id utente");
		columnIdentifiers.add("Nome utente");
		columnIdentifiers.add("Tipologia utente");
	}

	public Object getValueAt(int riga, int colonna) {
		AnagraficaUtenteBean utente = (AnagraficaUtenteBean) dataVector.elementAt(riga);
		switch (colonna) {
		case 0:
			return utente.getUtente();

		case 1:
			return utente.getDescrizione();

		case 2:
			// The type code is parsed as an index into Costanti.TIPI_UTENTE, so "2" gives
			// TIPI_UTENTE[2]. A non-numeric code throws NumberFormatException, and an out-of-range
			// number throws an index exception.
			return Costanti.TIPI_UTENTE[Integer.parseInt(utente.getCodiceTipo())];

		default:
			return "";
		}
	}

	/**
	 * Refresh.
	 * 
	 * @param elencoUtenti
	 *            the elenco utenti
	 */
	public void refresh(Vector elencoUtenti) {
		dataVector = elencoUtenti;
		fireTableDataChanged();
	}

	public void order(int col) {
		ordina(new OrdinaTabella(col));
		fireTableDataChanged();
	}

	public class OrdinaTabella implements Comparator {
		int colonna;

		public OrdinaTabella(int colonna) {
			this.colonna = colonna;
		}

		/**
		 * Both objects are located with indexOf to read the cell that getValueAt would display.
		 * Sorting on column 2 therefore uses the type label, not the raw code.
		 */
		public int compare(Object o1, Object o2) {
			String s1 = (String) getValueAt(dataVector.indexOf(o1), colonna);
			String s2 = (String) getValueAt(dataVector.indexOf(o2), colonna);
			return s1.toLowerCase().compareTo(s2.toLowerCase());
		}
	}
}
