/*
 * Lists statistical values as code, description and formula, ordered by code with case ignored.
 * The constructor sorts the given vector itself. Refresh copies its input into a new vector, sorts
 * that copy and notifies listeners.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ValStat;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * ModelloTabellaValStat.
 */
public class ModelloTabellaValStat extends TableModelItem {

	/**
	 * Instantiates a new modello tabella val stat.
	 * 
	 * @param elencoValStat
	 *            the elenco val stat
	 */
	public ModelloTabellaValStat(Vector elencoValStat) {
		dataVector = elencoValStat;
		// The sort runs on the caller's own vector, which this model keeps as its rows.
		Collections.sort(dataVector, new OrdinaTabella());

		columnIdentifiers.add("Codice");
		columnIdentifiers.add("Descrizione");
		columnIdentifiers.add("Formula");
	}

	public Object getValueAt(int row, int col) {
		ValStat valStat = (ValStat) dataVector.elementAt(row);
		switch (col) {
		case 0:
			return valStat.getCodice();

		case 1:
			return valStat.getDenominazione();

		case 2:
			// The formula column shows whatever getValore returns, through toString and with no
			// reformatting.
			return valStat.getValore().toString();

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
			String s1 = ((ValStat) o1).getCodice();
			String s2 = ((ValStat) o2).getCodice();

			// Codes are compared in lower case, so "ab" and "AB" tie. Tied codes keep their
			// relative order, because Collections.sort is stable.
			return s1.toLowerCase().compareTo(s2.toLowerCase());
		}
	}
}
