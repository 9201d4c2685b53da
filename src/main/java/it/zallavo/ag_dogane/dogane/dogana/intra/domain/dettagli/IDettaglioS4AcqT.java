package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

/**
 * Estende IDettaglioAcquisto e IDettaglioSezione4 tramite un set limitato di proprietà che derivano da dettagli di tipo S4_AT.
 */
public interface IDettaglioS4AcqT extends IDettaglioAcquisto, IDettaglioSezione4 {

    /**
     * The contents are the same as IDettaglioS4AcqM, so changes should be applied to both.
     */
    final String[] nomiProprieta = {
        SEZIONE_DOGANALE_PRESENTAZIONE, ANNOPRESENTAZIONE, PROGRESSIVO_PRESENTAZIONE, NUMERO_DETTAGLIO_PRESENTAZIONE,
        IVA, AMMONTARE, IN_VALUTA,
        NUMERO_FATTURA, DATA_FATTURA, CODICE_SERVIZIO,
        MODALITA_EROGAZIONE, MODALITA_INCASSO, PAESE_PAGAMENTO, NOTE
    };
}
