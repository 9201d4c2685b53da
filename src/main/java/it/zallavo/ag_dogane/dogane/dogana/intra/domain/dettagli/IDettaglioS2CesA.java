package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

/**
 * 
 * Estende IDettaglio e IDettaglioSezione2. Viene utilizzato per
 * modellare la seguente tipologia di Sezione 2: S2 Cessioni - Dettagli
 * A
 */
public interface IDettaglioS2CesA extends IDettaglio, IDettaglioSezione2 {

    /**
     * Sales corrections carry no currency fields, unlike purchases.
     */
    final String[] nomiProprieta = {
        ANNOPRESENTAZIONE, IVA, SEGNO, AMMONTARE, NOTE
    };
}
