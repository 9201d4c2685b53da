package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.Serializable;

/**
 * Classe aggregata record riga aggregato comunicazione
 * 
 *
 */
public class RecTabAggregato implements Serializable{
	/**
	 * Package-private, so other classes in this package can set the field directly without the
	 * setter.
	 */
	int aggregato;
	int dettaglio;
	
	/**
	 * Imposta numero aggregati
	 * 
	 * @param aggregato
	 */
	public void setAggregato(int aggregato) {
		this.aggregato = aggregato;
	}
	
	/**
	 * Ritorna il numero di aggregati
	 * 
	 * @return numero aggregati
	 */
	public int getAggregato() {
		return aggregato;
	}
	
	/**
	 * Imposta il numero di dettagli
	 * 
	 * @param dettaglio
	 */
	public void setDettaglio(int dettaglio) {
		this.dettaglio = dettaglio;
	}
	
	/**
	 * Ritorna il numero di dettagli
	 * 
	 * @return dettaglio
	 */
	public int getDettaglio() {
		return dettaglio;
	}
}
