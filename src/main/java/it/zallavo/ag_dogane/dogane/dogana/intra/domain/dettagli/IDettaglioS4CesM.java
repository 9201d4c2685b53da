package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

/**
 * Estende IDettaglio e IDettaglioSezione4 tramite un set limitato di proprietà che
 * derivano da dettagli di tipo S4_CM.
 */
public interface IDettaglioS4CesM extends IDettaglio, IDettaglioSezione4 {

    /**
     * Sales version of the Section 4 list, without IN_VALUTA; the first four entries identify the
     * detail being corrected.
     */
    final String[] nomiProprieta = {
        SEZIONE_DOGANALE_PRESENTAZIONE, ANNOPRESENTAZIONE, PROGRESSIVO_PRESENTAZIONE, NUMERO_DETTAGLIO_PRESENTAZIONE,
        IVA, AMMONTARE,
        NUMERO_FATTURA, DATA_FATTURA, CODICE_SERVIZIO,
        MODALITA_EROGAZIONE, MODALITA_INCASSO, PAESE_PAGAMENTO, NOTE
    };
}
