package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.Serializable;

/**
 * Classe aggregato record riga dettaglio comunicazione
 * 
 *
 */
public class RecTabDettaglio implements Serializable
{
	/**
	 * Fields are package-private because the wrapper classes in this package write them directly,
	 * without using the setters.
	 */
	int presentazione;
	int id;
	/**
	 * The wrappers also use this single flag for their own section flags.
	 */
	boolean sezione1;
	String periodicita;
	int valorePeriodicita;
	/**
	 * Defaults to false until setErrato is called.
	 */
	boolean errato;
	
	/**
	 * Imposta il presentatore
	 * 
	 * @param presentazione
	 */
	public void setPresentazione(int presentazione) {
		this.presentazione = presentazione;
	}

	/**
	 * Ritorna il presentatore
	 * 
	 * @return presentatore
	 */
	public int getPresentazione() {
		return presentazione;
	}

	/**
	 * Imposta Id
	 * 
	 * @param id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Ritorna Id
	 * 
	 * @return id
	 */
	public int getId() {
		return id;
	}

	/**
	 * Imposta sezione uno
	 * 
	 * @param sezione1
	 */
	public void setSezione1(boolean sezione1) {
		this.sezione1 = sezione1;
	}

	/**
	 * Ritorna vero se sezione uno
	 * 
	 * @return vero se sezione uno
	 */
	public boolean getSezione1() {
		return sezione1;
	}

	/**
	 * Imposta la periodicita' per il presentatore
	 * 
	 * @param periodicita
	 */
	public void setPeriodicita(String periodicita) {
		this.periodicita = periodicita;
	}

	/**
	 * Ritorna la periodicita' per il presentatore
	 * 
	 * @return periodicita'
	 */
	public String getPeriodicita() {
		return periodicita;
	}

  /**
   * Imposta il valore di periodicita' per il presentatore
   * 
   * @param valorePeriodicita
   */
	public void setValorePeriodicita(int valorePeriodicita) {
		this.valorePeriodicita = valorePeriodicita;
	}

	/**
	 * Ritorna il valore della periodicita'
	 * 
	 * @return valore periodicita'
	 */
	public int getValorePeriodicita() {
		return valorePeriodicita;
	}

	/**
	 * Imposta vero se errato
	 * 
	 * @param errato
	 */
	public void setErrato(boolean errato) {
		this.errato = errato;
	}

	/**
	 * Ritorna vero se errato
	 * 
	 * @return vero se errato
	 */
	public boolean getErrato() {
		return errato;
	}
}
