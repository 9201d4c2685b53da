package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

/**
 * Estende IDettaglio e IDettaglioSezione5 per i dettagli di tipo S5_CT.
 */
public interface IDettaglioS5CesT extends IDettaglio, IDettaglioSezione5 {

    /**
     * The contents are the same as IDettaglioS5CesM, so edit both together.
     */
    final String[] nomiProprieta = {
        IVA, FLAG_CALLOFFSTOCK,
        IVA_SOST, NOTE
    };
}
