package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import java.io.Serializable;

/**
 * Voce di una tabella di ricerca (codici CPA, modalita' di erogazione e di pagamento) con il suo
 * periodo di validita'.
 */
public class BeanCampoRicerca implements Serializable {

	private static final long serialVersionUID = 1L;

	private String codice;
	private String descrizione;
	private String dataInizio;
	private String dataFine;

	/**
	 * This is the only place the fields are set, so an instance does not change after
	 * construction. Both dates are kept as text.
	 */
	public BeanCampoRicerca(String codice, String descrizione, String dataInizio, String dataFine) {
		this.codice = codice;
		this.descrizione = descrizione;
		this.dataInizio = dataInizio;
		this.dataFine = dataFine;
	}

	public String getCodice() {
		return codice;
	}

	public String getDescrizione() {
		return descrizione;
	}

	// The pick-list (DefaultTextButton) writes the selected item's text into the field: the code.
	public String toString() {
		return codice;
	}
}
