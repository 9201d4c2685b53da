package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

/**
 * Estende IDettaglio e IDettaglioSezione4 tramite un set limitato di proprietà che
 * derivano da dettagli di tipo S4_CT
 */
public interface IDettaglioS4CesT extends IDettaglio, IDettaglioSezione4 {

    /**
     * The contents are the same as IDettaglioS4CesM, so changes should be applied to both.
     */
    final String[] nomiProprieta = {
        SEZIONE_DOGANALE_PRESENTAZIONE, ANNOPRESENTAZIONE, PROGRESSIVO_PRESENTAZIONE, NUMERO_DETTAGLIO_PRESENTAZIONE,
        IVA, AMMONTARE,
        NUMERO_FATTURA, DATA_FATTURA, CODICE_SERVIZIO,
        MODALITA_EROGAZIONE, MODALITA_INCASSO, PAESE_PAGAMENTO, NOTE
    };
}
