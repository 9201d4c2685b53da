/*
 * Abstract serializable bean holding the registry data its subclasses share, with no logic of its
 * own: eleven text fields and one int, each reached through a plain getter and setter with no
 * checks. The reference number is written with setNumRiferimento but read with
 * getNumRifDesiserato.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import java.io.Serializable;

/**
 * Dati anagrafici comuni a obbligati, delegati e partner. Tutti i campi testo restano null finche'
 * non viene chiamato il relativo setter; il numero di riferimento vale 0.
 */
public abstract class Anagrafica implements Serializable {

	/**
	 * Fixed serialization version: changing it makes instances serialized with the old value
	 * impossible to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String pIva;
	private String denominazione;
	private String indirizzo;
	private String cap;
	private String citta;
	private String personaRiferimento;
	private String telefono;
	private String fax;
	private String codiceUA;
	private String sezDoganale;
	private String progSede;
	/**
	 * Numero di riferimento desiderato (colonna NUMRIF): da qui parte la ricerca del prossimo
	 * numero di riferimento libero.
	 */
	private int numRiferimento;

	public Anagrafica() {
		super();
	}

	public String getPIva() {
		return pIva;
	}

	public void setPIva(String pIva) {
		this.pIva = pIva;
	}

	public String getDenominazione() {
		return denominazione;
	}

	public void setDenominazione(String denominazione) {
		this.denominazione = denominazione;
	}

	public String getIndirizzo() {
		return indirizzo;
	}

	public void setIndirizzo(String indirizzo) {
		this.indirizzo = indirizzo;
	}

	/**
	 * Accessor names keep the upper-case CAP and PIva, while the fields are cap and pIva.
	 */
	public String getCAP() {
		return cap;
	}

	public void setCAP(String cap) {
		this.cap = cap;
	}

	public String getCitta() {
		return citta;
	}

	public void setCitta(String citta) {
		this.citta = citta;
	}

	public String getPersonaRiferimento() {
		return personaRiferimento;
	}

	public void setPersonaRiferimento(String personaRiferimento) {
		this.personaRiferimento = personaRiferimento;
	}

	public String getTelefono() {
		return telefono;
	}

	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getCodiceUA() {
		return codiceUA;
	}

	public void setCodiceUA(String codiceUA) {
		this.codiceUA = codiceUA;
	}

	public String getSezDoganale() {
		return sezDoganale;
	}

	public void setSezDoganale(String sezDoganale) {
		this.sezDoganale = sezDoganale;
	}

	public String getProgSede() {
		return progSede;
	}

	public void setProgSede(String progSede) {
		this.progSede = progSede;
	}

	/**
	 * Returns numRiferimento under a name that differs from its setter's, so JavaBeans
	 * introspection sees a read-only numRifDesiserato and a write-only numRiferimento.
	 */
	public int getNumRifDesiserato() {
		return numRiferimento;
	}

	public void setNumRiferimento(int numRiferimento) {
		this.numRiferimento = numRiferimento;
	}
}
