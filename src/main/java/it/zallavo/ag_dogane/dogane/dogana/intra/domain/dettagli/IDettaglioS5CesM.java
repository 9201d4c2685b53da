package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

/**
 * 
 * Estende IDettaglio e IDettaglioSezione5 tramite un set limitato di proprietà che derivano da dettagli di tipo S5_CM.
 */
public interface IDettaglioS5CesM extends IDettaglio, IDettaglioSezione5 {

    /**
     * Call-off stock detail; IVA_SOST holds the VAT number of the new recipient.
     */
    final String[] nomiProprieta = {
        IVA, FLAG_CALLOFFSTOCK,
        IVA_SOST, NOTE
    };
}
