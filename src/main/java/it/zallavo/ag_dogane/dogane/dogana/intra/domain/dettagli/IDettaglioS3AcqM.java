package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

/**
 * 
 * Estende IDettaglioSezione3 e IDettaglioAcquisto tramite un set limitato di proprietà che derivano da dettagli di tipo S3_AM.
 */
public interface IDettaglioS3AcqM extends IDettaglioSezione3, IDettaglioAcquisto {

    /**
     * Service purchase fields, with the invoice, service code and payment data in addition to the
     * amounts.
     */
    final String[] nomiProprieta = {
        IVA, AMMONTARE, IN_VALUTA,
        NUMERO_FATTURA, DATA_FATTURA, CODICE_SERVIZIO,
        MODALITA_EROGAZIONE, MODALITA_INCASSO, PAESE_PAGAMENTO, NOTE
    };
}
