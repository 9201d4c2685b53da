package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

/**
 * Sezione 3 del Dettaglio usata per la gestione delle fatture per la funzione della 3° sezione della Dichiarazione Intra
 *
 */
public interface IDettaglioSezione3 extends IDettaglio {

	/**
	 * Restituisce il Numero Fattura.
	 *
	 * @return Numero Fattura.
	 */
	public String getNumeroFattura();

	/**
	 * Restituisce la Data Fattura.
	 *
	 * @return Data Fattura.
	 */
	public String getDataFattura();

	/**
	 * Restituisce il Codice Servizio.
	 *
	 * @return Codice Servizio.
	 */
	public String getCodiceServizio();

	/**
	 * Restituisce la Modalità Erogazione.
	 *
	 * @return Modalità Erogazione.
	 */
	public String getModalitaErogazione();

	/**
	 * Restituisce la Modalità Incasso.
	 *
	 * @return Modalità Incasso.
	 */
	public String getModalitaIncasso();

	/**
	 * Restituisce il Paese Pagamento.
	 *
	 * @return Paese Pagamento.
	 */
	public String getPaesePagamento();


}
