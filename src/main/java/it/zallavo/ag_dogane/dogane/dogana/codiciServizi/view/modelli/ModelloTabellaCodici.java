package it.zallavo.ag_dogane.dogane.dogana.codiciServizi.view.modelli;

import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.domain.TestoCodiciServizi;
import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.domain.VectorCodiciServizi;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class ModelloTabellaCodici extends DefaultTableModel {
	
	/**
	 * Costruttore 
	 * @param vector
	 */
	public ModelloTabellaCodici(Vector vector) {
		// The given vector becomes the model's rows directly, with no copy made, so any change to
		// it shows in the table.
		dataVector = vector;
	}
	
	/**
	 * Restituisce codice/testo servizi
	 */
	public TestoCodiciServizi getSelectedItem(int row) {
		// Throws an index error for -1 or for any row beyond the data.
		return (TestoCodiciServizi) dataVector.elementAt(row);
	}
	
	/**
	 * Restituisce la descrizione del testo selezionato
	 * @param riga
	 * @return
	 */
	public String getDescrizioneTesto(int riga) {
		String descr = "";
		// For -1, meaning no row selected, the result is an empty string instead of an error.
		if (riga != -1) {
			descr = getSelectedItem(riga).getDescrizione();
		}
		return descr;
	}
	
	/**
	 * Restituisce il codice del testo selezionato
	 * @param riga
	 * @return
	 */
	public String getCodiceTesto(int riga) {
		String cod = "";
		if (riga != -1) {
			cod = getSelectedItem(riga).getCodice();
		}
		return cod;
	}
	
	/**
	 * Cerca un testo per codice
	 * @param codice
	 * @return
	 */
	public int ricercaCodice(String codice) {
		// The vector must be a VectorCodiciServizi, otherwise the cast throws ClassCastException.
		return ((VectorCodiciServizi) dataVector).ricercaTestoPerCodice(codice);
	}
	
	/**
	 * Aggioma il modello della tabella
	 * @param vector
	 */
	public void aggiornaModelloTabella(Vector vector) {
		dataVector = vector;
		// Tells the table the whole content has changed, so it can be redrawn with the new rows.
		fireTableDataChanged();
	}
		
}
