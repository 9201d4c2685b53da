/*
 * Carries one presentazione read from the IDEP archive: the header values, the per-section detail
 * counts and amounts, the ids given on insertion, and the names and values of the detail
 * properties. Every field is read only through a getter, and the class is Serializable.
 */
package it.zallavo.agenziadogane.intraweb.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Dati di una presentazione letta dall'archivio IDEP, con il dettaglio e le proprieta' in corso
 * di inserimento.
 */
public class PresentazioneIdepBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String obbligo;
	private String numriferimento;
	private String delego;
	private String anno;
	private String tipoperiodicita;
	private String valoreperiodicita;
	private String tipooperazione;
	/**
	 * Counts and amounts are strings, so this bean does no number parsing and no check of the
	 * totals.
	 */
	private String totdettaglisez1;
	private String ammontaresez1;
	private String totdettaglisez2;
	private String ammontaresez2;
	private String varcess;
	private String primomodello;
	private String stato;
	private String idp;
	private String idD;
	private String sezione1;
	private String nome;
	private String valore;
	/**
	 * These are raw List fields, so the compiler checks no element type. getNomi and getValori
	 * return these same references, so a caller that changes a list changes the bean.
	 */
	private List nomi;
	private List valori;

	public PresentazioneIdepBean() {
	}

	public String getObbligo() {
		return obbligo;
	}

	public String getNumriferimento() {
		return numriferimento;
	}

	public String getDelego() {
		return delego;
	}

	public String getAnno() {
		return anno;
	}

	public String getTipoperiodicita() {
		return tipoperiodicita;
	}

	public String getValoreperiodicita() {
		return valoreperiodicita;
	}

	public String getTipooperazione() {
		return tipooperazione;
	}

	public String getTotdettaglisez1() {
		return totdettaglisez1;
	}

	public String getAmmontaresez1() {
		return ammontaresez1;
	}

	public String getTotdettaglisez2() {
		return totdettaglisez2;
	}

	public String getAmmontaresez2() {
		return ammontaresez2;
	}

	public String getVarcess() {
		return varcess;
	}

	public String getPrimomodello() {
		return primomodello;
	}

	public String getStato() {
		return stato;
	}

	/**
	 * Identificativo numerico della presentazione inserita.
	 */
	public String getIdp() {
		return idp;
	}

	/**
	 * Identificativo numerico del dettaglio inserito.
	 */
	public String getIdD() {
		return idD;
	}

	public String getSezione1() {
		return sezione1;
	}

	public String getNome() {
		return nome;
	}

	public String getValore() {
		return valore;
	}

	/**
	 * Nomi delle proprieta' del dettaglio, nello stesso ordine di getValori().
	 */
	public List getNomi() {
		return nomi;
	}

	public List getValori() {
		return valori;
	}
}
