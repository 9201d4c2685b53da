/*
 * Lists exchange rates as code, name and euro rate. The rows are sorted by code through
 * OrdinaTabella when the model is built and on every refresh, and refresh then tells listeners
 * that all data changed.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Cambio;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * Modello tabella cambi.
 */
public class ModelloTabellaCambi extends TableModelItem {
	
	/**
	 * Instantiates a new modello tabella cambi.
	 * 
	 * @param elencoCambi
	 *            the elenco cambi
	 */
	public ModelloTabellaCambi(Vector elencoCambi) {
		dataVector = elencoCambi;
		// Sorting the passed vector in place also reorders the caller's list, since it is the same
		// object.
		Collections.sort(dataVector, new OrdinaTabella());

		columnIdentifiers.add("Codice");
		columnIdentifiers.add("Descrizione");
		columnIdentifiers.add("1 Euro =");
	}

	public Object getValueAt(int row, int col) {
		Cambio cambio = (Cambio) dataVector.elementAt(row);
		switch (col) {
		case 0:
			return cambio.getCodice();

		case 1:
			return cambio.getDenominazione();

		case 2:
			// Code 999 shows D instead of a rate. Any other code shows its value with the decimal
			// point turned into a comma, so 1.0823 becomes 1,0823.
			if (cambio.getCodice().equalsIgnoreCase("999"))
				return "D";
			else
				return cambio.getValore().toString().replace('.', ',');

		default:
			return "";
		}
	}

	/**
	 * Refresh.
	 * 
	 * @param elencoAnagrafiche
	 *            the elenco anagrafiche
	 */
	public void refresh(Vector elencoAnagrafiche) {
		// A fresh vector is filled so that the sort below leaves the caller's list in its original
		// order.
		dataVector = new Vector();
		int lenListaAnagrafiche = elencoAnagrafiche.size();
		for (int i = 0; i < lenListaAnagrafiche; i++)
			dataVector.add(elencoAnagrafiche.elementAt(i));
		Collections.sort(dataVector, new OrdinaTabella());
		fireTableDataChanged();
	}

	/**
	 * The Class OrdinaTabella.
	 */
	public static class OrdinaTabella implements Comparator {
		
		public int compare(Object o1, Object o2) {
			String s1 = ((Cambio) o1).getCodice();
			String s2 = ((Cambio) o2).getCodice();

			return s1.toLowerCase().compareTo(s2.toLowerCase());
		}
	}
}
