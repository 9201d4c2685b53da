package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

/**
 * 
 * 
 * Estende IDettaglioAcquisto tramite un set limitato di proprietà che derivano da dettagli di tipo S1-A.
 */
public interface IDettaglioS1AcqA extends IDettaglioAcquisto {

    /**
     * Ordered field list for this variant; order and contents decide which properties it exposes.
     */
    final String[] nomiProprieta = {
        IVA, AMMONTARE, TASSO_DI_CAMBIO, IN_VALUTA, TRANSAZIONE, NOTE
    };
}
