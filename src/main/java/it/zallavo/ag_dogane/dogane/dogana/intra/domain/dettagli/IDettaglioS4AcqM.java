package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

/**
 * 
 * Estende IDettaglioSezione4 e IDettaglioAcquisto tramite un set limitato di proprietà che derivano da dettagli di tipo S4_AM.
 */
public interface IDettaglioS4AcqM extends IDettaglioSezione4, IDettaglioAcquisto {

    /**
     * The first four entries identify the Section 3 detail being corrected; the remaining entries
     * repeat the Section 3 purchase fields.
     */
    final String[] nomiProprieta = {
        SEZIONE_DOGANALE_PRESENTAZIONE, ANNOPRESENTAZIONE, PROGRESSIVO_PRESENTAZIONE, NUMERO_DETTAGLIO_PRESENTAZIONE,
        IVA, AMMONTARE, IN_VALUTA,
        NUMERO_FATTURA, DATA_FATTURA, CODICE_SERVIZIO,
        MODALITA_EROGAZIONE, MODALITA_INCASSO, PAESE_PAGAMENTO, NOTE
    };
}
