package it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaPartner;

import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

public class ModelloTabellaPartners extends TableModelItem
{

	/** The filtro. */
	AnagraficaPartner filtro;

	/**
	 * Instantiates a new modello tabella partners.
	 * 
	 * @param elencoPartners
	 *            the elenco partners
	 */
	public ModelloTabellaPartners(Enumeration elencoPartners, AnagraficaPartner filtro)
	{
		super();

		columnIdentifiers.add("Partita Iva");
		columnIdentifiers.add("Denominazione");
		columnIdentifiers.add("Corretto");
		this.filtro = filtro;
		// With a null filter every partner is kept, otherwise only those for which like(filtro)
		// holds.
		dataVector = getListaFiltrata(elencoPartners);
	}

	public Object getValueAt(int row, int col)
	{
		AnagraficaPartner partner = (AnagraficaPartner) dataVector.elementAt(row);
		switch (col)
		{
			case 0:
				return partner.getPIva().toUpperCase();

			case 1:
				return partner.getDenominazione();

			case 2:
				if (partner.getCorretto())
					return "SI";
				else
					return "NO";

			default:
				return "";
		}
	}

	/**
	 * Refresh.
	 * 
	 * @param elencoPartners
	 *            the elenco partners
	 */
	public void refresh(Enumeration elencoPartners)
	{
		int size = dataVector.size();
		dataVector = new Vector();
		// The new Vector built on the previous line is replaced at once, so only the filtered list
		// is used.
		dataVector = getListaFiltrata(elencoPartners);
		fireTableRowsInserted(size, size);
		fireTableRowsDeleted(size - 1, size - 1);
	}

	/**
	 * Gets the lista filtrata.
	 * 
	 * @param elencoPartners
	 *            the elenco partners
	 * 
	 * @return the lista filtrata
	 */
	private Vector getListaFiltrata(Enumeration elencoPartners)
	{
		Vector listaFiltrata = new Vector();
		AnagraficaPartner partner;
		for (Enumeration e = elencoPartners; e.hasMoreElements();)
		{
			partner = (AnagraficaPartner) e.nextElement();
			if (filtro != null && partner.like(filtro))
				listaFiltrata.add(partner);
			else if (filtro == null)
				listaFiltrata.add(partner);
		}
		return listaFiltrata;
	}

	/**
	 * Sets the filtro.
	 * 
	 * @param filtro
	 *            the new filtro
	 */
	public void setFiltro(AnagraficaPartner filtro)
	{
		// Only stores the filter. The rows change on the next refresh, not here.
		this.filtro = filtro;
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

		public int compare(Object o1, Object o2)
		{
			String s1 = (String) getValueAt(dataVector.indexOf(o1), colonna);
			String s2 = (String) getValueAt(dataVector.indexOf(o2), colonna);
			return s1.toLowerCase().compareTo(s2.toLowerCase());
		}
	}
}
