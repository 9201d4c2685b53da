package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

/**
 * Estende IDettaglio e IDettaglioSezione2. Viene utilizzato per
 * modellare la seguente tipologia di Sezione 2: S2 Cessioni -
 * Dettagli T
 */
public interface IDettaglioS2CesT extends IDettaglio, IDettaglioSezione2 {

    /**
     * The contents are the same as IDettaglioS2CesA; keep both aligned when you edit one.
     */
    final String[] nomiProprieta = {
        ANNOPRESENTAZIONE, IVA, SEGNO, AMMONTARE, NOTE
    };
}
