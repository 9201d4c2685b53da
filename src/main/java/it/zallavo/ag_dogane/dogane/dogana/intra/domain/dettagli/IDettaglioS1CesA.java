package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

/**
 * 
 * Estende IDettaglio tramite un set limitato di proprietà che derivano da dettagli di tipo S1-CA.
 */
public interface IDettaglioS1CesA extends IDettaglio {

    /**
     * Sales have no currency fields, so this list carries only four entries.
     */
    final String[] nomiProprieta = {
        IVA, AMMONTARE, TRANSAZIONE, NOTE
    };

}
