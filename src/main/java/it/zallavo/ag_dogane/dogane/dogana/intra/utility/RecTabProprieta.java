package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.Serializable;

/**
 * Una proprieta' (nome e valore) di un dettaglio; presentazione e dettaglio individuano la riga a
 * cui appartiene.
 */
public class RecTabProprieta implements Serializable {
	/**
	 * Plain data holder. presentazione and dettaglio identify the owning row and are 0 until set.
	 */
	int presentazione;
	int dettaglio;
	String nome;
	String valore;

	public void setPresentazione(int presentazione) {
		this.presentazione = presentazione;
	}

	public int getPresentazione() {
		return presentazione;
	}

	public void setDettaglio(int dettaglio) {
		this.dettaglio = dettaglio;
	}

	public int getDettaglio() {
		return dettaglio;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getNome() {
		return nome;
	}

	public void setValore(String valore) {
		this.valore = valore;
	}

	public String getValore() {
		return valore;
	}
}
