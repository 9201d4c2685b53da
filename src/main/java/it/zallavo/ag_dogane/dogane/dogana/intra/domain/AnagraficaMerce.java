package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import java.io.Serializable;

/**
 * Anagrafica di una merce dell'obbligato: codice interno, descrizione e nomenclatura combinata.
 */
public class AnagraficaMerce implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays 0 until setId is called.
	 */
	private int id;
	private String codice;
	private String descrizione;
	private String nomenclComb;
	/**
	 * Indica se l'occorrenza e' stata considerata (=true) o meno (=false) in una determinata fase.
	 */
	private boolean corretto;
	/**
	 * Serialized together with the merce, so AnagraficaObbligato must be serializable as well.
	 */
	private AnagraficaObbligato obbligato; // l'obbligato di riferimento della merce

	public AnagraficaMerce() {
		super();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public String getNomenclComb() {
		return nomenclComb;
	}

	public void setNomenclComb(String nomenclComb) {
		this.nomenclComb = nomenclComb;
	}

	/**
	 * false until setCorretto(true) is called.
	 */
	public boolean getCorretto() {
		return corretto;
	}

	public void setCorretto(boolean corretto) {
		this.corretto = corretto;
	}

	public AnagraficaObbligato getObbligatoRiferimento() {
		return obbligato;
	}

	public void setObbligatoRiferimento(AnagraficaObbligato ao) {
		this.obbligato = ao;
	}
}
