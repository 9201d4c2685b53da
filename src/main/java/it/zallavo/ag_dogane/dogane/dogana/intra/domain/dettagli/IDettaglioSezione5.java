package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

/**
 * Sezione 5 del Dettaglio usata per la gestione delle fatture per la funzione della Sezione 5 della Dichiarazione
 * Intra
 *
 */
public interface IDettaglioSezione5 extends IDettaglio {

        /**
	 * Restituisce il flag Call Off Stock.
	 *
	 * @return flag Call Off Stock.
	 */
	@Override
	public String getFlagCallOffStock();
        
        /**
	 * Restituisce la Partita Iva Nuovo Destinatario.
	 *
	 * @return Partita Iva Nuovo Destinatario.
	 */
	@Override
	public String getIvaSostituto();

    

}
