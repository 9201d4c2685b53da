/*
 * Table model for official service codes with two columns, Codice and Descrizione, read from the
 * TestoServiziUfficiale objects held in the inherited data vector.
 */
package it.zallavo.ag_dogane.dogane.dogana.codiciServizi.view.modelli;

import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.domain.TestoServiziUfficiale;

import java.util.Vector;

public class ModelloTabellaCodiciServiziUfficiali extends ModelloTabellaCodici{
	/**
	 * Costruttore
	 * @param vector
	 */
	public ModelloTabellaCodiciServiziUfficiali(Vector vector) {
		super(vector);
		// DefaultTableModel derives the column count from columnIdentifiers, so these two headers
		// make the table show two columns.
		initColumnIdentifiers();
	}
	
	/**
	 * Inizializza i Titolo delle Colonne
	 */
	private void initColumnIdentifiers() {
		columnIdentifiers.add("Codice");
		columnIdentifiers.add("Descrizione");
	}
	
	/**
	 * Estrae Codice/Servizio ufficiale
	 */
	public Object getValueAt(int row, int column) {
		// Every row must hold a TestoServiziUfficiale, or the cast throws ClassCastException.
		TestoServiziUfficiale testo = (TestoServiziUfficiale) 
										dataVector.elementAt(row);
		
		// Column 0 gives the code and column 1 the description. Any other column index returns an
		// empty string.
		switch (column) {
			case 0: return testo.getCodice();
			case 1: return testo.getDescrizione();
		}
		return "";
	}
	
	
}
