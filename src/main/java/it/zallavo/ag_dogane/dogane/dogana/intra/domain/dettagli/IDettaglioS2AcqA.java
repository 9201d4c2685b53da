package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

/**
 * Estende IDettaglioSezione2 e IDettaglioAcquisto;
 * utilizzato per modellare la seguente tipologia di Sezione 2: S2
 * Acquisti - Dettagli A
 */
public interface IDettaglioS2AcqA extends IDettaglioAcquisto, IDettaglioSezione2 {

    /**
     * Section 2 lists start with the presentation year and sign, which a correction needs.
     */
    final String[] nomiProprieta = {
        ANNOPRESENTAZIONE, IVA, SEGNO, AMMONTARE, TASSO_DI_CAMBIO, IN_VALUTA, NOTE
    };
}
