package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

/**
 * Estende IDettaglioSezione2, IDettaglioAcquisto e IDettaglioMensile per
 * specializzarlo nei seguenti Acquisti - Dettaglio di tipo M
 */
public interface IDettaglioS2AcqM extends IDettaglioSezione2, IDettaglioMensile, IDettaglioAcquisto {

    /**
     * The monthly correction adds transaction, nomenclature and statistical value to the quarterly
     * set.
     */
    final String[] nomiProprieta = {
        ANNOPRESENTAZIONE, IVA, SEGNO, AMMONTARE, TASSO_DI_CAMBIO, IN_VALUTA, TRANSAZIONE, NOMENCLATURA, VALORE_STATISTICO, NOTE
    };
}
