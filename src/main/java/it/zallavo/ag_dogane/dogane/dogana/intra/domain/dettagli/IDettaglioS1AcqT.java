package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

/**
 * 
 * Estende IDettaglioAcquisto tramite un set limitato di proprietà che derivano da dettagli di tipo S1-AT.
 */
public interface IDettaglioS1AcqT extends IDettaglioAcquisto {

    /**
     * Ordered field list for this variant; it adds NOMENCLATURA to the annual set.
     */
    final String[] nomiProprieta = {
        IVA, AMMONTARE, TASSO_DI_CAMBIO, IN_VALUTA, TRANSAZIONE, NOMENCLATURA, NOTE
    };
}
