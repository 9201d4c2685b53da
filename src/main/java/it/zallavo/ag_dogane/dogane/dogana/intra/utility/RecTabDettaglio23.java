package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.Serializable;

/**
 * Classe di supporto ai record di tipo dettaglio
 *
 *
 */
public class RecTabDettaglio23 implements Serializable
{
	/**
	 * Same layout as RecTabDettaglio, but it is a separate type. RecTabDettaglioProp23 wraps this
	 * class, not RecTabDettaglio.
	 */
	int presentazione;
	int id;
	/**
	 * Written directly by RecTabDettaglioProp23 through package access.
	 */
	boolean sezione1;
	String periodicita;
	int valorePeriodicita;
	boolean errato;

	/**
	 * Imposta la tipologia di presentazione
	 *
	 * @param presentazione
	 */
	public void setPresentazione(int presentazione) {
		this.presentazione = presentazione;
	}

	/**
	 * Ritorna la tipologia di presentazione
	 *
	 * @return valore presentazione
	 */
	public int getPresentazione() {
		return presentazione;
	}

	/**
	 * Imposta il codice identificativo della presentazione
	 *
	 * @param id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Ritorna il codice identificativo di presentazione
	 *
	 * @return id presentazione
	 */
	public int getId() {
		return id;
	}

	/**
	 * Imposta la sezione uno
	 *
	 * @param sezione1
	 */
	public void setSezione1(boolean sezione1) {
		this.sezione1 = sezione1;
	}

	/**
	 * Ritorna la sezione uno
	 *
	 * @return valore sezione
	 */
	public boolean getSezione1() {
		return sezione1;
	}

	/**
	 * Ritorna la tipologia di periodicita'
	 *
	 * @return tipo periodicita'
	 */
	public String getPeriodicita() {
		return periodicita;
	}

	/**
	 * Imposta la tipologia di periodicita'
	 *
	 * @param periodicita
	 */
	public void setPeriodicita(String periodicita) {
		this.periodicita = periodicita;
	}

	/**
	 * Ritorna la periodicita' della fornitura
	 *
	 * @return periodicita' della fornitura
	 */
	public int getValorePeriodicita() {
		return valorePeriodicita;
	}

	/**
	 * Imposta la periodicita' della fornitura
	 *
	 * @param valorePeriodicita
	 */
	public void setValorePeriodicita(int valorePeriodicita) {
		this.valorePeriodicita = valorePeriodicita;
	}

	/**
	 * Ritorna se il dettaglio presenta errori
	 *
	 * @return vero se presenta errori
	 */
	public boolean getErrato() {
		return errato;
	}

	/**
	 * Imposta se il dettaglio presenta errori
	 *
	 * @param errato
	 */
	public void setErrato(boolean errato) {
		this.errato = errato;
	}
}
