package it.zallavo.agenziadogane.intraweb.beans;

import java.io.Serializable;

/**
 * Stato di lavoro di un utente in installazione client-server: chi e' collegato, da quale
 * postazione e con quale obbligato.
 */
public class UserInWorkingBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String utente;
	private String nomeCompleto;
	private String nomePostazione;
	private String obbligatoImpostato;
	/**
	 * True when the access found the user already connected elsewhere. In that case utenteLoggato
	 * is not the flag to read.
	 */
	private boolean utenteGiaLoggato;
	/**
	 * Has a setter but no getter, so as a bean property it is write-only.
	 */
	private boolean utenteLoggato;

	public UserInWorkingBean() {
	}

	public String getUtente() {
		return utente;
	}

	public void setUtente(String utente) {
		this.utente = utente;
	}

	public String getNomeCompleto() {
		return nomeCompleto;
	}

	public void setNomeCompleto(String nomeCompleto) {
		this.nomeCompleto = nomeCompleto;
	}

	public String getNomePostazione() {
		return nomePostazione;
	}

	public void setNomePostazione(String nomePostazione) {
		this.nomePostazione = nomePostazione;
	}

	public String getObbligatoImpostato() {
		return obbligatoImpostato;
	}

	public void setObbligatoImpostato(String obbligatoImpostato) {
		this.obbligatoImpostato = obbligatoImpostato;
	}

	/**
	 * Vero se l'utente risultava gia' collegato da una postazione quando e' stato letto.
	 */
	public boolean getUtenteGiaLoggato() {
		return utenteGiaLoggato;
	}

	public void setUtenteGiaLoggato(boolean utenteGiaLoggato) {
		this.utenteGiaLoggato = utenteGiaLoggato;
	}

	/**
	 * Segna che la registrazione dell'utente al lavoro e' riuscita in questa richiesta. E' distinto
	 * da utenteGiaLoggato, che resta falso per un accesso andato a buon fine.
	 */
	public void setUtenteLoggato(boolean utenteLoggato) {
		this.utenteLoggato = utenteLoggato;
	}
}
