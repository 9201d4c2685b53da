package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

/**
 * Estende IDettaglio e IDettaglioSezione3 e rappresenta un dettaglio di tipo
 * M della tipologia di Sezione 3: S3 - Cessioni - Dettagli M,
 * senza i campi relativi agli acquisti
 * 
 */
public interface IDettaglioS3CesM extends IDettaglio, IDettaglioSezione3 {

    /**
     * Like the purchase version but without IN_VALUTA, since sales carry no foreign currency
     * amount.
     */
    final String[] nomiProprieta = {
        IVA, AMMONTARE, NUMERO_FATTURA, DATA_FATTURA, CODICE_SERVIZIO,
        MODALITA_EROGAZIONE, MODALITA_INCASSO, PAESE_PAGAMENTO, NOTE
    };
}
