/*
 * Combines the base, monthly and Section 2 detail contracts for monthly sale details.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

/**
 * Estende IDettaglio, IDettaglioSezione2 e IDettaglioMensile
 */
public interface IDettaglioS2CesM extends IDettaglio, IDettaglioMensile, IDettaglioSezione2 {

    /**
     * Labels of the properties this detail kind carries, in this order.
     */
    final String[] nomiProprieta = {
        ANNOPRESENTAZIONE, IVA, SEGNO, AMMONTARE, TRANSAZIONE, NOMENCLATURA, VALORE_STATISTICO, NOTE
    };
}
