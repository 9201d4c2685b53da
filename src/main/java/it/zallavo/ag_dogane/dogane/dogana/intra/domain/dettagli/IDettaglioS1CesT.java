package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

/**
 * 
 * Estende IDettaglio tramite un set limitato di proprietà che derivano da dettagli di tipo S1-CT.
 * 
 */
public interface IDettaglioS1CesT extends IDettaglio {

    /**
     * The list matches the annual sales one; a change to one may need the other.
     */
    final String[] nomiProprieta = {
        IVA, AMMONTARE, TRANSAZIONE, NOTE
    };
}
