/*
 * Serializable row for one goods entry: an int id, codice, descrizione, nomenclaturacomb and
 * obbligato strings, and a corretto flag. Each accessor only stores or returns its field, with no
 * checks.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.Serializable;

public class RecTabMerce implements Serializable{
	/**
	 * Fields are package-private, so other classes in this package can set them without going
	 * through the setters.
	 */
	int id;
	String codice;
	String descrizione;
	String nomenclaturacomb;
	String obbligato;
	/**
	 * Stays false until setCorretto is called.
	 */
	boolean corretto;

	public void setId(int id) {
		this.id = id;
	}

    public int getId() {
        return id;
    }
	public void setCodice(String codice) {
		this.codice = codice;
	}

    public String getCodice() {
        return codice;
    }

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}
    
	public String getDescrizione() {
		return descrizione;
	}
	public void setNomenclaturacomb(String nomenclaturacomb) {
		this.nomenclaturacomb = nomenclaturacomb;
	}
	
	public String getNomenclaturacomb() {
		return nomenclaturacomb;
	}
	public void setObbligato(String obbligato) {
		this.obbligato = obbligato;
	}
	
	public String getObbligato() {
		return obbligato;
	}
	public void setCorretto(boolean corretto) {
		this.corretto = corretto;
	}
	
	public boolean getCorretto() {
		return corretto;
	}

}
