package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

/**
 * 
 * Estende IDettaglio e IDettaglioSezione3. Viene utilizzato per
 * modellare la seguente tipologia di Sezione 3: S3 Cessioni -
 * Dettagli T
 */
public interface IDettaglioS3CesT extends IDettaglio, IDettaglioSezione3 {

    /**
     * The trailing comma is legal Java and adds no extra entry to the array.
     */
    final String[] nomiProprieta = {
        IVA, AMMONTARE, NUMERO_FATTURA, DATA_FATTURA,
        CODICE_SERVIZIO, MODALITA_EROGAZIONE, MODALITA_INCASSO,
        PAESE_PAGAMENTO, NOTE,
    };
}
