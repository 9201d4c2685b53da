package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

/**
 *  Estende IDettaglioSezione2 e IDettaglioAcquisto. Viene utilizzato per
 * modellare la seguente tipologia di Sezione 2: S2 Acquisti -
 * Dettagli T
 *
 */
public interface IDettaglioS2AcqT extends IDettaglioAcquisto, IDettaglioSezione2 {

    /**
     * The contents are the same as IDettaglioS2AcqA; keep both aligned when you edit one.
     */
    final String[] nomiProprieta = {
        ANNOPRESENTAZIONE, IVA, SEGNO, AMMONTARE, TASSO_DI_CAMBIO, IN_VALUTA, NOTE
    };
}
