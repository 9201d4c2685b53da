/*
 * Lists goods with code, description, combined nomenclature and a SI/NO correctness flag. The
 * constructor sets only the headers, and rows arrive through refresh, which rebuilds the vector
 * from an enumeration and orders it by code. Order sorts by any column using OrdinaTabella, which
 * compares the text that getValueAt displays.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaMerce;

import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

public class ModelloTabellaMerci extends TableModelItem
{

	/**
	 * Instantiates a new modello tabella merci.
	 * 
	 * @param elencoMerci
	 *            the elenco merci
	 */
	public ModelloTabellaMerci(Enumeration elencoMerci)
	{
		super();

		columnIdentifiers.add("Codice");
		columnIdentifiers.add("Descrizione");
		columnIdentifiers.add("Nomenclatura Combinata");
		columnIdentifiers.add("Corretto");

	}

	public Object getValueAt(int row, int col)
	{
		AnagraficaMerce merce = (AnagraficaMerce) dataVector.elementAt(row);
		switch (col)
		{
			case 0:
				return merce.getCodice().toUpperCase();

			case 1:
				return merce.getDescrizione();

			case 2:
				return merce.getNomenclComb();

			case 3:
				if (merce.getCorretto())
					return "SI";
				return "NO";

			default:
				return "";
		}
	}

	/**
	 * Refresh.
	 * 
	 * @param elencoMerci
	 *            the elenco merci
	 */
	public void refresh(Enumeration elencoMerci)
	{
		dataVector = new Vector();
		while (elencoMerci.hasMoreElements())
		{
			dataVector.add(elencoMerci.nextElement());
		}
		// The column 0 comparator, which is case-insensitive on the code, is applied before
		// listeners are notified.
		ordina(new OrdinaTabella(0));
		fireTableDataChanged();
	}

	/**
	 * Order.
	 * 
	 * @param col
	 *            the col
	 */
	public void order(int col)
	{
		ordina(new OrdinaTabella(col));
		fireTableDataChanged();
	}

	/**
	 * The Class OrdinaTabella.
	 */
	public class OrdinaTabella implements Comparator
	{

		/** The colonna. */
		int colonna;

		/**
		 * Instantiates a new ordina tabella.
		 * 
		 * @param colonna
		 *            the colonna
		 */
		public OrdinaTabella(int colonna)
		{
			this.colonna = colonna;
		}

		/**
		 * Each object is located with indexOf so that its displayed cell text can be compared with
		 * case ignored. For column 3 this puts NO before SI.
		 */
		public int compare(Object o1, Object o2)
		{
			String s1 = (String) getValueAt(dataVector.indexOf(o1), colonna);
			String s2 = (String) getValueAt(dataVector.indexOf(o2), colonna);
			return s1.toLowerCase().compareTo(s2.toLowerCase());
		}
	}
}
