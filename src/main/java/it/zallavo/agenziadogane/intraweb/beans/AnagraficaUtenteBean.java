package it.zallavo.agenziadogane.intraweb.beans;

import java.io.Serializable;

/**
 * Dati anagrafici di un utente registrato (tabella UTENTI), passati tra client e server.
 */
public class AnagraficaUtenteBean implements Serializable {

	/**
	 * Client and server must carry the same serialVersionUID, or Java deserialization of this bean
	 * fails with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String utente;
	private String password;
	private String descrizione;
	/**
	 * Held as text, so the administrator check compares with the string "1", not the number 1.
	 */
	private String codiceTipo;
	private String obbligatoImpostato;

	public AnagraficaUtenteBean() {
	}

	public String getUtente() {
		return utente;
	}

	public void setUtente(String utente) {
		this.utente = utente;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	/**
	 * Tipo utente come stringa numerica, indice di Costanti.TIPI_UTENTE (1 = amministratore).
	 */
	public String getCodiceTipo() {
		return codiceTipo;
	}

	public void setCodiceTipo(String codiceTipo) {
		this.codiceTipo = codiceTipo;
	}

	/**
	 * Partita IVA dell'obbligato impostato all'avvio, di 11 cifre con zeri a sinistra, o "".
	 */
	public String getObbligatoImpostato() {
		return obbligatoImpostato;
	}

	public void setObbligatoImpostato(String obbligatoImpostato) {
		this.obbligatoImpostato = obbligatoImpostato;
	}
}
