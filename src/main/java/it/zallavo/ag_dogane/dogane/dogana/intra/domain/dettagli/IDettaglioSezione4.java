package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

/**
 * Sezione 4 del Dettaglio: estende la Sezione 3 con i riferimenti alla presentazione della Dichiarazione Intra
 *
 */
public interface IDettaglioSezione4 extends IDettaglioSezione3 {

	/**
	 * Restituisce la Sezione Doganale della presentazione.
	 *
	 * @return Sezione Doganale.
	 */
	public String getSezDoganalePresentazione();

	/**
	 * Restituisce il Progressivo della presentazione.
	 *
	 * @return Progressivo presentazione.
	 */
	public String getProgPresentazione();

	/**
	 * Restituisce il Progressivo Dettaglio della presentazione.
	 *
	 * @return Progressivo Dettaglio.
	 */
	public String getNumeroDettaglioPresentazione();

        /** Imposta il Progressivo Dettaglio della Sezione 3.
         *
         * @param numeroDettaglioPresentazione progressivo dettaglio
         */
	@Override
	public void setNumeroDettaglioPresentazione(String numeroDettaglioPresentazione);

 
}
