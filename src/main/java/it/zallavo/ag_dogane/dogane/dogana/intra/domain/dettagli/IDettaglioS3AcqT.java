package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

/**
 * 
 * Estende IDettaglioAcquisto e IDettaglioSezione3 e viene utilizzato per modellare la seguente
 * tipologia di Sezione 3: S3 - Acquisti - Dettagli T
 */
public interface IDettaglioS3AcqT extends IDettaglioAcquisto, IDettaglioSezione3 {

    /**
     * The contents are the same as IDettaglioS3AcqM, so changes should be applied to both.
     */
    final String[] nomiProprieta = {
        IVA, AMMONTARE, IN_VALUTA,
         NUMERO_FATTURA, DATA_FATTURA, CODICE_SERVIZIO,
        MODALITA_EROGAZIONE, MODALITA_INCASSO, PAESE_PAGAMENTO, NOTE
    };
}
